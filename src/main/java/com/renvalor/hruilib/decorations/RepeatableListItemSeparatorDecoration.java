/*
 * Works like the inset divider but resolves listDividerRepeatableItems from the theme. The
 * drawable replaces the default list divider only when getDrawable returns non-null.
 */
package com.renvalor.hruilib.decorations;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.renvalor.hruilib.R;

public class RepeatableListItemSeparatorDecoration extends DividerItemDecoration {
  public RepeatableListItemSeparatorDecoration(Context context, int orientation) {
    super(context, orientation);

    TypedValue typedValue = new TypedValue();
    // Passing true follows attribute references to the final resource id.
    context.getTheme().resolveAttribute(R.attr.listDividerRepeatableItems, typedValue, true);

    Drawable divider = context.getDrawable(typedValue.resourceId);
    if (divider != null)
      setDrawable(divider);
  }
}
