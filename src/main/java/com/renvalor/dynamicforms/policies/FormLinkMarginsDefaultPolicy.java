package com.renvalor.dynamicforms.policies;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.renvalor.dynamicforms.questions.links.Link;

import java.util.List;

/** Does not add any extra margins in the links */
public class FormLinkMarginsDefaultPolicy extends FormLinkMarginsPolicy {

    /**
     * Leaves the existing layout params of both views unchanged.
     */
    @Override
    public void addExtraMarginToLink(Context context, List<Link> links, View linkView, LinearLayout parent) {
        return;
    }
}
