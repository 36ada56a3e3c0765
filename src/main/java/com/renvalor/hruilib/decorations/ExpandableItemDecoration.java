/*
 * Draws a horizontal divider under each visible RecyclerView child, using the drawable from the
 * theme's list divider attribute. For adapter positions the provider flags, the divider starts a
 * fixed dimension in from the left, and the strip to its left is painted with the background color
 * given to the constructor.
 */
package com.renvalor.hruilib.decorations;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hruilib.R;

/**
 * It's similar to {@link DividerItemDecoration} and shares the same ATTRS
 */
public class ExpandableItemDecoration extends DividerItemDecoration {
  /**
   * This is the theme attribute read in the constructor; index 0 of the styled array maps to it.
   */
  private static final int[] ATTRS = new int[] {
          android.R.attr.listDivider
  };

  private Drawable divider;
  private Paint noDividerAreaPaint;
  private float leftOffset;
  /**
   * Asked, for each adapter position while drawing, whether that row's divider is inset.
   */
  private ItemsOffsetProvider itemsOffsetProvider;
  /**
   * Reused for every child on every draw, so no rect is allocated per frame.
   */
  private Rect bounds = new Rect();


  public ExpandableItemDecoration(Context context, ItemsOffsetProvider itemsOffsetProvider, int backgroundColor) {
    super(context, VERTICAL);

    this.leftOffset = context.getResources().getDimension(R.dimen.expandable_item_divider_left_offset);

    this.itemsOffsetProvider = itemsOffsetProvider;

    final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);

    divider = styledAttributes.getDrawable(0);

    // The array is recycled once the drawable has been read, and it must not be used after this.
    styledAttributes.recycle();

    noDividerAreaPaint = new Paint();
    noDividerAreaPaint.setColor(backgroundColor);
  }


  @Override
  public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
    canvas.save();

    final int left;
    final int right;

    // With clip-to-padding on, dividers span only the padded content area and the canvas is
    // clipped to it. Otherwise they run from edge to edge.
    if (parent.getClipToPadding()) {
      left = parent.getPaddingLeft();
      right = parent.getWidth() - parent.getPaddingRight();
      canvas.clipRect(left, parent.getPaddingTop(), right,
              parent.getHeight() - parent.getPaddingBottom());
    } else {
      left = 0;
      right = parent.getWidth();
    }

    final int childCount = parent.getChildCount();
    for (int i = 0; i < childCount; i++) {
      final View child = parent.getChildAt(i);
      parent.getDecoratedBoundsWithMargins(child, bounds);


      boolean hasItemOffset = itemsOffsetProvider.dividerHasLeftItemOffset(parent.getChildAdapterPosition(child));

      final int localLeft = left + (hasItemOffset ? ((int) leftOffset) : 0);
      // Adding translationY keeps the divider attached to its row while the row animates.
      final int bottom = bounds.bottom + Math.round(child.getTranslationY());
      // The divider sits flush with the row's bottom edge and uses the drawable's intrinsic
      // height. For example, a bottom of 200 and a height of 2 give a top of 198.
      final int top = bottom - divider.getIntrinsicHeight();
      divider.setBounds(localLeft, top, right, bottom);
      divider.draw(canvas);

      // Fills from x 0 up to where the inset starts, so the gap left of an inset divider shows the
      // background color. For example, a leftOffset of 72.0 with left at 0 gives localLeft 72, so
      // the rect spans 0 to 72.
      if (hasItemOffset)
        canvas.drawRect(0, top, localLeft, bottom, noDividerAreaPaint);
    }
    canvas.restore();
  }

  public interface ItemsOffsetProvider {
    boolean dividerHasLeftItemOffset(int position);
  }

}
