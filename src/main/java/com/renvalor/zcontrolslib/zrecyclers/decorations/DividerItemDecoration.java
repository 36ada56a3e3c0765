/*
 * Base for RecyclerView dividers: it loads the table_divider drawable, tints it, and stores a
 * thickness that subclasses use in draw. The drawOver flag picks which RecyclerView callback
 * paints. With false, onDraw paints beneath the children; with true, onDrawOver paints above them,
 * so each frame draws the divider exactly once.
 */
package com.renvalor.zcontrolslib.zrecyclers.decorations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.zcontrolslib.R;

public abstract class DividerItemDecoration extends RecyclerView.ItemDecoration {
    protected Drawable divider;
    protected float dividerThickness;
    protected boolean drawOver = false;

    public DividerItemDecoration(Context context)
    {
        divider = ContextCompat.getDrawable(context, R.drawable.table_divider);
    }

    public void setDividerThickness(float thickness)
    {
        dividerThickness = thickness;
    }

    public void setDividerColor(int color)
    {
        // SRC_ATOP paints the color only where the drawable is opaque, so its shape and alpha stay
        // and only its color changes.
        divider.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    public void setDrawOver(boolean enable)
    {
        drawOver = enable;
    }
    protected abstract void draw(Canvas c, RecyclerView parent, RecyclerView.State state);

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state)
    {
        if(!drawOver)
            draw(c, parent, state);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state)
    {
        if(drawOver)
            draw(c, parent, state);
    }
}
