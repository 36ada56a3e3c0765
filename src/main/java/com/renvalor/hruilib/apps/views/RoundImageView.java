/*
 * Rounded image view that flattens a LayerDrawable into one bitmap wrapped in a RoundedDrawable
 * before passing it to the parent. Any other drawable goes to the parent unchanged, and the
 * constructors only pass through.
 */
package com.renvalor.hruilib.apps.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;

import com.makeramen.roundedimageview.RoundedDrawable;
import com.makeramen.roundedimageview.RoundedImageView;

public class RoundImageView extends RoundedImageView {
	public RoundImageView(Context context) {
		super(context);
	}

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public RoundImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		if (drawable instanceof LayerDrawable) {
			super.setImageDrawable(new RoundedDrawable(RoundedDrawable.drawableToBitmap(drawable)));
		} else {
			super.setImageDrawable(drawable);
		}

	}
}
