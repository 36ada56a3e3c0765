/*
 * Draws a horizontal line just below every attached child, spanning the parent's width inside its
 * left and right padding, for lists laid out vertically. Each line begins after the child's bottom
 * margin and is dividerThickness pixels tall. No item offsets are added, so the line lies on
 * whatever space follows the child.
 */
package com.renvalor.zcontrolslib.zrecyclers.decorations;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VerticalDividerItemDecoration extends DividerItemDecoration {



    public VerticalDividerItemDecoration(Context context) {
        super(context);
    }

    @Override
    protected void draw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();
            // Example: bottom 200, bottomMargin 0, thickness 1.5 gives top 200 and bottom 201; a
            // thickness below 1 truncates to zero height and draws nothing visible.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top +  (int)dividerThickness;
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }



    public static VerticalDividerItemDecoration createDecor(Context context, float thickness, int color, boolean drawOver)
    {
        // Returns a fully configured decoration, so callers only need to add it to the
        // RecyclerView.
        VerticalDividerItemDecoration decor = new VerticalDividerItemDecoration(context);
        decor.setDividerThickness(thickness);
        decor.setDividerColor(color);
        decor.setDrawOver(drawOver);
        return decor;
    }
}
