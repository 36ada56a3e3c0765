/*
 * Audit-style subsection styling. The left padding comes from an audit-specific dimension and the
 * right from the shared right sub-padding. Subsections past the base offset get the surface color
 * whatever their depth.
 */
package com.renvalor.dynamicforms.policies;

import android.content.Context;
import android.view.ViewGroup;

import com.renvalor.dynamicforms.R;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

/** Rules used for HAU custom subsections */
public class FormSubsectionsGraphicHAUDefaultPolicy extends FormSubsectionsGraphicPolicy {
    public static final String TITLE = "auditDefault";

    @Override
    protected int getLeftSidePaddingForSubsections(Context context) {
        // Casting getDimension truncates the float, so 12.7px becomes 12, whereas the default
        // policy's getDimensionPixelSize rounds.
        return (int) context.getResources().getDimension(R.dimen.audit_dynamic_section_left_sub_padding);
    }

    @Override
    protected int getRightSidePaddingForSubsections(Context context) {
        return (int) context.getResources().getDimension(R.dimen.dynamic_section_right_sub_padding);
    }

    @Override
    protected void applyBackgroundColorToSubsections(Context context, ViewGroup layout, int depth) {
        //  In HAU form all subsections background is the overall surface color
        layout.setBackgroundColor(ThemeColorHelper.getThemeColor(context, R.attr.colorSurface));
    }
}
