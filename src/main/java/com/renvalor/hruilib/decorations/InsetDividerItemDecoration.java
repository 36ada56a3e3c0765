/*
 * A divider decoration whose drawable is resolved from the theme's listDividerInset attribute. The
 * inherited default drawable stays when getDrawable returns null.
 */
package com.renvalor.hruilib.decorations;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.renvalor.hruilib.R;

public class InsetDividerItemDecoration extends DividerItemDecoration {
  public InsetDividerItemDecoration(Context context, int orientation) {
    super(context, orientation);

    TypedValue typedValue = new TypedValue();
    // Passing true follows attribute references, so resourceId names the final drawable resource.
    context.getTheme().resolveAttribute(R.attr.listDividerInset, typedValue, true);

    Drawable divider = context.getDrawable(typedValue.resourceId);
    if (divider != null)
      setDrawable(divider);
  }
}
