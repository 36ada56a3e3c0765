/*
 * Draws a vertical strip just past the right edge of every attached child, spanning the parent's
 * padded height, for lists laid out horizontally. The strip starts after the child's right margin
 * and is dividerThickness pixels wide. This class adds no item offsets, so the strip lies on
 * whatever space follows the child.
 */
package com.renvalor.zcontrolslib.zrecyclers.decorations;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalDividerItemDecoration extends DividerItemDecoration {

    public HorizontalDividerItemDecoration(Context context) {
        super(context);
    }

    @Override
    protected void draw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            // Children of a RecyclerView carry RecyclerView.LayoutParams, which makes this cast
            // hold.
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)
                    child.getLayoutParams();

            // Example: right 100, rightMargin 4, thickness 2.6 gives left 104 and right 106, as
            // the cast truncates 2.6 to 2.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + (int) dividerThickness;

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    public static HorizontalDividerItemDecoration createDecor(Context context, float thickness, int color, boolean drawOver)
    {
        HorizontalDividerItemDecoration decor = new HorizontalDividerItemDecoration(context);
        decor.setDividerThickness(thickness);
        decor.setDividerColor(color);
        //let it draw over/under the children
        decor.setDrawOver(drawOver);
        return decor;
    }
}
