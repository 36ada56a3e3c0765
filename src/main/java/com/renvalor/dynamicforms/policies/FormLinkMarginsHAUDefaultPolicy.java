package com.renvalor.dynamicforms.policies;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.renvalor.dynamicforms.R;
import com.renvalor.dynamicforms.questions.links.IconLink;
import com.renvalor.dynamicforms.questions.links.Link;
import com.renvalor.dynamicforms.questions.links.TapLink;

import java.util.List;

/** Adds extra margins to the tap link and the link container depending on the presence of icon links. */
public class FormLinkMarginsHAUDefaultPolicy extends FormLinkMarginsPolicy {

    /**
     * Key used to select this policy by name.
     */
    public static final String TITLE = "auditDefault";

    @Override
    public void addExtraMarginToLink(Context context, List<Link> links, View linkView, LinearLayout parent) {

        // Both flags are checked over the whole list, so mixed lists count as containing both
        // kinds.
        boolean containsIconLink = hasLinks(links, IconLink.class);
        boolean containsTapLink = hasLinks(links, TapLink.class);

        // Add extra margin on tap link if no icon link is present
        if (containsTapLink && !containsIconLink) {
            int extraMarginTop = (int) context.getResources().getDimension(R.dimen.static_question_taplink_top_extra_margin);
            RelativeLayout.LayoutParams lpTap = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            lpTap.setMargins(0, 0, 0, extraMarginTop);
            // Replaces any previous layout params on the link view with RelativeLayout params, so
            // the view is expected to sit inside a RelativeLayout.
            linkView.setLayoutParams(lpTap);
        }

        // Add bottom margin on link container, unless only icon links are present
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int extraMargin = (int) context.getResources().getDimension(R.dimen.static_question_taplink_bottom_extra_margin);
        // If is single icon link (and eventual legend text label) don't add bottom margin
        extraMargin = !containsTapLink && containsIconLink ? 0 : extraMargin;
        lp.setMargins(0, 0, 0, extraMargin);
        // Parent params are always replaced, dropping any earlier width or margins.
        parent.setLayoutParams(lp);
    }

    private boolean hasLinks(List<Link> links, Class<? extends Link> clazz) {
        for (Link link : links) {
            if (clazz.isInstance(link)) return true;
        }
        return false;
    }
}
