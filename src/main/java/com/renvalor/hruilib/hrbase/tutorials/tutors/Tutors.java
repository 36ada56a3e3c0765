/*
 * Shows a tutorial step as a full-screen translucent dialog fragment, whose view dims the screen,
 * clears and frames a rectangle around the highlighted view, and draws the text and the complete
 * icon. show closes any earlier overlay and captures the view's on-screen bounds once. It then
 * hands those bounds and the text to a new OverlayDialogFragment, which keeps a back reference to
 * this Tutors. close clears that reference before dismissing, so a late tap or cancel reaches
 * nothing. Taps come back to onOverlayTapped, which leaves moving on to the listener.
 */
package com.renvalor.hruilib.hrbase.tutorials.tutors;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Shows one tutorial step at a time: a dimmed overlay that leaves the highlighted view uncovered and
 * framed, with the step text beside it. A tap on the complete icon ends the tutorial, a tap anywhere
 * else goes to the next step, or ends the tutorial after the last one.
 */
public class Tutors
{
	private static final String DIALOG_TAG = "tutorsOverlay";
	/**
	 * ARGB black with alpha 0xB0, so the screen under the overlay stays partly visible.
	 */
	private static final int DIM_COLOR = 0xB0000000;

	/**
	 * Resource ids where 0 means a default: the paint's own text size, a 2 px line, no spacing and
	 * no complete icon.
	 */
	private final int textSizeRes;
	private final int completeIconRes;
	private final int spacingRes;
	private final int lineWidthRes;
	private final boolean cancelable;
	private TutorialListener listener;
	private OverlayDialogFragment overlay;

	Tutors(int textSizeRes, int completeIconRes, int spacingRes, int lineWidthRes, boolean cancelable)
	{
		this.textSizeRes = textSizeRes;
		this.completeIconRes = completeIconRes;
		this.spacingRes = spacingRes;
		this.lineWidthRes = lineWidthRes;
		this.cancelable = cancelable;
	}

	public void setListener(TutorialListener listener)
	{
		this.listener = listener;
	}

	/**
	 * The bounds are read once here, so the frame does not follow the view if it moves while the
	 * step is shown.
	 */
	public void show(FragmentManager fragmentManager, View highlightedView, String text, boolean isLast)
	{
		// Closing first keeps at most one overlay on screen.
		close();
		Rect viewBounds = new Rect();
		highlightedView.getGlobalVisibleRect(viewBounds);
		overlay = new OverlayDialogFragment();
		overlay.tutors = this;
		overlay.viewBounds = viewBounds;
		overlay.text = text;
		overlay.isLast = isLast;
		overlay.setCancelable(cancelable);
		overlay.show(fragmentManager, DIALOG_TAG);
	}

	public void close()
	{
		if (overlay != null)
		{
			// The reference is cleared before dismissing so that the dismissed fragment's taps and
			// cancel are ignored.
			overlay.tutors = null;
			overlay.dismissAllowingStateLoss();
			overlay = null;
		}
	}

	/**
	 * Checked in order: no listener closes, the icon gives onComplete, the last step gives
	 * onCompleteAll, anything else gives onNext. With a listener, the overlay stays up until the
	 * listener calls show or close.
	 */
	private void onOverlayTapped(boolean onCompleteIcon, boolean isLast)
	{
		if (listener == null)
		{
			close();
		}
		else if (onCompleteIcon)
		{
			listener.onComplete();
		}
		else if (isLast)
		{
			listener.onCompleteAll();
		}
		else
		{
			listener.onNext();
		}
	}

	/**
	 * The overlay of one step; it is not restored after a recreation, since its tutorial is gone.
	 */
	public static class OverlayDialogFragment extends DialogFragment
	{
		/**
		 * Set directly by show rather than stored in arguments, so after a recreation tutors is
		 * null.
		 */
		private Tutors tutors;
		private Rect viewBounds;
		private String text;
		private boolean isLast;

		@NonNull
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState)
		{
			Dialog dialog = new Dialog(requireContext(), android.R.style.Theme_Translucent_NoTitleBar);
			// A recreated fragment has no tutorial, so it is dismissed without showing a dialog.
			if (tutors == null)
			{
				setShowsDialog(false);
				dismissAllowingStateLoss();
				return dialog;
			}
			dialog.setContentView(new OverlayView(requireContext()));
			dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return dialog;
		}

		@Override
		public void onCancel(@NonNull DialogInterface dialog)
		{
			super.onCancel(dialog);
			// Fires when the overlay is cancelable and is cancelled, and is reported as
			// onComplete.
			if (tutors != null && tutors.listener != null)
			{
				tutors.listener.onComplete();
			}
		}

		private class OverlayView extends View
		{
			private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
			private final Drawable completeIcon;
			private final int spacing;
			private final Rect iconBounds = new Rect();
			private final int[] location = new int[2];

			OverlayView(Context context)
			{
				super(context);
				// Drawing into its own software layer lets the CLEAR paint erase the dim to
				// transparent, so the screen under the dialog shows through.
				setLayerType(LAYER_TYPE_SOFTWARE, null);
				clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
				linePaint.setStyle(Paint.Style.STROKE);
				linePaint.setColor(Color.WHITE);
				linePaint.setStrokeWidth(tutors.lineWidthRes != 0 ? getResources().getDimension(tutors.lineWidthRes) : 2);
				textPaint.setColor(Color.WHITE);
				if (tutors.textSizeRes != 0)
				{
					textPaint.setTextSize(getResources().getDimension(tutors.textSizeRes));
				}
				spacing = tutors.spacingRes != 0 ? getResources().getDimensionPixelSize(tutors.spacingRes) : 0;
				completeIcon = tutors.completeIconRes != 0 ? ContextCompat.getDrawable(context, tutors.completeIconRes) : null;
			}

			@Override
			protected void onDraw(Canvas canvas)
			{
				super.onDraw(canvas);
				canvas.drawColor(DIM_COLOR);
				getLocationOnScreen(location);
				// The global bounds are shifted into view coordinates and grown by the spacing.
				// For a view at (100,300)-(300,400), an overlay at (0,50) and a spacing of 8, the
				// hole is (92,242)-(308,358).
				RectF hole = new RectF(viewBounds);
				hole.offset(-location[0], -location[1]);
				hole.inset(-spacing, -spacing);
				canvas.drawRect(hole, clearPaint);
				canvas.drawRect(hole, linePaint);

				// Kept at least 1 so the layout still gets a positive width when the view is
				// narrower than twice the spacing.
				int textWidth = Math.max(1, getWidth() - 2 * spacing);
				StaticLayout textLayout = new StaticLayout(text == null ? "" : text, textPaint, textWidth, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
				// The text goes below the view, or above it when there is no room left below.
				float textTop = hole.bottom + spacing;
				if (textTop + textLayout.getHeight() > getHeight())
				{
					// For a height of 1000, a hole bottom of 900, a spacing of 8 and text 150
					// high, 908 + 150 > 1000, so the text moves above the hole; clamping at 0 can
					// make it overlap the hole.
					textTop = Math.max(0, hole.top - spacing - textLayout.getHeight());
				}
				canvas.save();
				canvas.translate(spacing, textTop);
				textLayout.draw(canvas);
				canvas.restore();

				if (completeIcon != null)
				{
					// Falls back to 48 px when the drawable has no intrinsic width, drawn as a
					// square in the top end corner, inset by the spacing.
					int size = completeIcon.getIntrinsicWidth() > 0 ? completeIcon.getIntrinsicWidth() : 48;
					// Kept for the touch test; it stays empty when there is no icon, so no tap
					// ever counts as being on the icon.
					iconBounds.set(getWidth() - spacing - size, spacing, getWidth() - spacing, spacing + size);
					completeIcon.setBounds(iconBounds);
					completeIcon.draw(canvas);
				}
			}

			@Override
			public boolean onTouchEvent(MotionEvent event)
			{
				// Only the finger lifting acts, and every event is consumed by returning true.
				if (event.getAction() == MotionEvent.ACTION_UP && tutors != null)
				{
					tutors.onOverlayTapped(iconBounds.contains((int) event.getX(), (int) event.getY()), isLast);
				}
				return true;
			}
		}
	}
}
