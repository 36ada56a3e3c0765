/*
 * Static helpers that size and position a header view the list does not own, for the list's width,
 * and paint it onto a canvas at a chosen offset. HeaderItemDecoration calls layout before reading
 * the header's height or drawing it.
 */
package com.renvalor.zcontrolslib.decorations;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Measuring and drawing of header views that are not children of the list.
 */
final class HeaderViews {

    private HeaderViews() {
    }

    /**
     * Measures and lays out the header for the width of the list.
     */
    static void layout(RecyclerView parent, View header) {
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        // The list's full width, less its horizontal padding, bounds the header's width, and a
        // header without layout params fills that width.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int childWidth = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingLeft() + parent.getPaddingRight(),
                lp != null ? lp.width : ViewGroup.LayoutParams.MATCH_PARENT);
        // The parent height is unspecified, so a wrap-content header is measured at its natural
        // height.
        int childHeight = ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                parent.getPaddingTop() + parent.getPaddingBottom(),
                lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT);
        header.measure(childWidth, childHeight);
        // Placed at the list's left padding and top 0, so getHeight now returns the measured
        // height used for item offsets.
        header.layout(parent.getPaddingLeft(), 0, parent.getPaddingLeft() + header.getMeasuredWidth(), header.getMeasuredHeight());
    }

    static void draw(Canvas canvas, View header, float left, float top) {
        // save and restore keep the translation from carrying over to whatever the canvas draws
        // next.
        canvas.save();
        canvas.translate(left, top);
        header.draw(canvas);
        canvas.restore();
    }
}
