/*
 * Abstract contract for applying extra margins around a question's links, given the whole link
 * list, one link view and its LinearLayout container.
 */
package com.renvalor.dynamicforms.policies;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.renvalor.dynamicforms.questions.links.Link;

import java.util.List;

/** Defines how to compute extra margins for links */
public abstract class FormLinkMarginsPolicy implements IFormPolicy {

    public static final String jsLinkMarginsPolicy = "formLinkMarginsPolicy";

    public abstract void addExtraMarginToLink(Context context, List<Link> links, View linkView, LinearLayout parent);
}
