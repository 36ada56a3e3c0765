package com.renvalor.dynamicforms.policies;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renvalor.dynamicforms.R;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

/** Define margin and colors for nested subsections */
public abstract class FormSubsectionsGraphicPolicy implements IFormPolicy {
    /**
     * Key under which the subsections graphic policy is looked up.
     */
    public static final String jsSubsectionsGraphicPolicy = "formSubsectionsGraphicPolicy";

    // Number of depth levels subtracted before applying the subsection background
    public static final int OFFSET_LEVEL_DEPTH = 2;

    /** Add background color to the current view */
    public void addBackgroundColorToView(Context context, ViewGroup layout, int depth) {
        // For example, depth 3 becomes 1 and goes to the subclass, while depths 0 to 2 all get the
        // plain surface color.
        depth -= OFFSET_LEVEL_DEPTH;
        // Up to the offset levels apply only the surface background
        if (depth <= 0) {
            layout.setBackgroundColor(ThemeColorHelper.getThemeColor(context, R.attr.colorSurface));
        } else {
            applyBackgroundColorToSubsections(context, layout, depth);
        }
    }

    /**
     * Receives the depth already reduced by OFFSET_LEVEL_DEPTH, so it is always at least 1.
     */
    protected abstract void applyBackgroundColorToSubsections(Context context, ViewGroup layout,
                                                              int depth);

    /** Define specific margin and padding for subsections */
    public void addPaddingToView(Context context, ViewGroup layout, int depth, boolean isRootSection) {
        // Every section gets the default side padding unless the subsection rule below applies.
        int extraMarginTopBottom = (int) context.getResources().getDimension(R.dimen.nested_sections_top_bottom_margin);
        int extraMarginLeft = (int) context.getResources().getDimension(R.dimen.dynamic_section_default_side_padding);
        int extraMarginRight = (int) context.getResources().getDimension(R.dimen.dynamic_section_default_side_padding);
        int defaultTopPadding = (int) context.getResources().getDimension(R.dimen.dynamic_section_default_top_padding);

        // Add extra padding on subsections left and right sides
        if (!isRootSection && depth > 1) {
            extraMarginLeft = getLeftSidePaddingForSubsections(context);
            extraMarginRight = getRightSidePaddingForSubsections(context);
        }

        // Layout margins
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = extraMarginTopBottom;
        layoutParams.bottomMargin = extraMarginTopBottom;
        layout.setPadding(extraMarginLeft, defaultTopPadding, extraMarginRight, defaultTopPadding);
        // Replaces the layout params, so the layout is expected to sit inside a LinearLayout.
        layout.setLayoutParams(layoutParams);
    }

    protected abstract int getLeftSidePaddingForSubsections(Context context);

    protected abstract int getRightSidePaddingForSubsections(Context context);
}
