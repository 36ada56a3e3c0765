package com.renvalor.hruilib.hrbase.decorations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

/**
 * This class is used to add a custom divider below the first item of a list shown in a bottom sheet
 * dialog container
 */
public class BottomSheetListDividerDecoration extends DividerItemDecoration {

    // Instance variables
    private Rect bounds = new Rect();


    /**
     * Package-private, so callers outside this package go through get().
     */
    BottomSheetListDividerDecoration(Context context) {
        super(context, DividerItemDecoration.VERTICAL);
    }

    public static BottomSheetListDividerDecoration get(Context context) {
        return new BottomSheetListDividerDecoration(context);
    }


    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Skips drawing for an empty list or when the theme gives no divider drawable, so
        // getDrawable() is non-null below.
        if (parent.getChildCount() > 0 && getDrawable() != null) {
            // Init the drawing settings
            int left;
            int right;
            int top;
            int bottom;

            // Save the canvas current state
            c.save();

            // Check if we have to clip rect
            if (parent.getClipToPadding()) {
                left = parent.getPaddingLeft();
                right = parent.getWidth() - parent.getPaddingRight();

                // The clip uses the padded area so the divider never draws into the padding when
                // clipToPadding is on.
                c.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
            } else {
                left = 0;
                right = parent.getWidth();
            }

            // Get the first child view
            View child = parent.getChildAt(0);

            // Get the view bounds
            parent.getDecoratedBoundsWithMargins(child, bounds);

            // Calculate the top and bottom position of the divider
            bottom = bounds.bottom + Math.round(child.getTranslationY());
            // The divider occupies the bottom of the first item's decorated bounds, e.g. a bottom
            // of 120 with a 2px drawable spans 118 to 120, matching the offset reserved in
            // getItemOffsets.
            top = bottom - getDrawable().getIntrinsicHeight();

            // Draw the divider below the first item of the list
            getDrawable().setBounds(left, top, right, bottom);
            getDrawable().draw(c);

            // Restore the canvas to its initial state
            c.restore();
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Check if we don't have the divider drawable
        if (getDrawable() == null) {
            // Don't set any offset
            outRect.set(0, 0, 0, 0);
        } else {
            // Get the view adapter position
            int position = parent.getChildAdapterPosition(view);
            // Only adapter position 0 gets room for the divider; other items keep outRect as
            // passed in.
            if (position == 0) {
                // Add the offset for the view
                outRect.set(0, 0, 0, getDrawable().getIntrinsicHeight());
            }
        }
    }
}
