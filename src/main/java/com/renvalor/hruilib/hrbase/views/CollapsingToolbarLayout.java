/*
 * Material CollapsingToolbarLayout whose default style attribute is this library's
 * collapsingToolbarStyle, so themes can style it through that attribute; no behavior is added.
 */
package com.renvalor.hruilib.hrbase.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvalor.hruilib.R;

public class CollapsingToolbarLayout extends com.google.android.material.appbar.CollapsingToolbarLayout {

    /**
     * Used only by the two shorter constructors. The three-argument constructor passes the given
     * attribute through.
     */
    private static final int DEF_STYLE_ATTR = R.attr.collapsingToolbarStyle;

    public CollapsingToolbarLayout(@NonNull Context context) {
        this(context, null);
    }

    public CollapsingToolbarLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, DEF_STYLE_ATTR);
    }

    public CollapsingToolbarLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
