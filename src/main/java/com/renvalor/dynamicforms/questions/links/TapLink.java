/*
 * Shows a link as text: the link text, or the library's more-info string when it is empty
 * (Link.fromJSON gives an empty string when "linkText" is missing), tagged with TAP_LINK_TAG.
 */
package com.renvalor.dynamicforms.questions.links;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.renvalor.dynamicforms.R;

/**
 * A link shown as tappable text on the host question's header.
 */
public class TapLink extends Link {

    public static final String TAP_LINK_TAG = "tapLink";

    @Override
    protected View makeLinkView(Context context) {
        TextView textView = new TextView(context);
        textView.setText(linkText.isEmpty() ? context.getString(R.string.dynamic_forms_link_more_info) : linkText);
        textView.setTag(TAP_LINK_TAG);
        return textView;
    }
}
