/*
 * Default subsection styling: both side paddings read the same default side padding dimension.
 * Every subsection past the base offset gets the theme surface color, so the background never
 * changes with depth. addPaddingToView and addBackgroundColorToView in the base class call these
 * hooks.
 */
package com.renvalor.dynamicforms.policies;

import android.content.Context;
import android.view.ViewGroup;

import com.renvalor.dynamicforms.R;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

/** Apply default subsection margin and colors */
public class FormSubsectionsGraphicDefaultPolicy extends FormSubsectionsGraphicPolicy {

    @Override
    protected int getLeftSidePaddingForSubsections(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.dynamic_section_default_side_padding);
    }

    @Override
    protected int getRightSidePaddingForSubsections(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.dynamic_section_default_side_padding);
    }

    @Override
    protected void applyBackgroundColorToSubsections(Context context, ViewGroup layout, int depth) {
        //  In default form all subsections background is the overall surface color
        layout.setBackgroundColor(ThemeColorHelper.getThemeColor(context, R.attr.colorSurface));
    }
}
