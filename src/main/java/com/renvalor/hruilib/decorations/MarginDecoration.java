/*
 * Gives every item the same margin on the sides chosen by an orientation bit mask. The size comes
 * from a dimension resource, in pixels.
 */
package com.renvalor.hruilib.decorations;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MarginDecoration extends RecyclerView.ItemDecoration {
  /**
   * These are bit flags. VERTICAL | HORIZONTAL (3) applies the margin to all four sides.
   */
  public static final int VERTICAL = 1;
  public static final int HORIZONTAL = 2;


  private int marginOffset;
  private int orientation;


  public MarginDecoration(Context context, int marginOffset) {
    this(context, VERTICAL, marginOffset);
  }

  public MarginDecoration(Context context, int orientation, int marginOffset) {
    this.orientation = orientation;
    // The argument is a dimension resource id, not a pixel count. It is converted once here, to
    // whole pixels.
    this.marginOffset = context.getResources().getDimensionPixelSize(marginOffset);
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    // Sides that are not selected keep whatever values outRect already held.
    if ((orientation & VERTICAL) == VERTICAL) {
      outRect.top = marginOffset;
      outRect.bottom = marginOffset;
    }

    if ((orientation & HORIZONTAL) == HORIZONTAL) {
      outRect.left = marginOffset;
      outRect.right = marginOffset;
    }
  }
}
