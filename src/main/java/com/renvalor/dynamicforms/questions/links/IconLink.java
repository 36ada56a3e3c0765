/*
 * Shows a link as the library's link icon, with the link text as its accessibility content
 * description and ICON_LINK_TAG as its tag among the host header's views.
 */
package com.renvalor.dynamicforms.questions.links;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.renvalor.dynamicforms.R;

/**
 * A link shown as an icon on the host question's header.
 */
public class IconLink extends Link {

    public static final String ICON_LINK_TAG = "iconLink";

    @Override
    protected View makeLinkView(Context context) {
        ImageView imageView = new ImageView(context);
        imageView.setImageResource(R.drawable.dynamic_forms_link_icon);
        imageView.setContentDescription(linkText);
        imageView.setTag(ICON_LINK_TAG);
        return imageView;
    }
}
