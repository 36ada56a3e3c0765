/*
 * Passes a view's touch events both to a pinch-scale detector and to a gesture detector, and
 * forwards each recognized gesture to an empty package-private do* hook that a subclass overrides.
 * The scale detector sees every event first, and the gesture detector's result decides whether the
 * event is consumed.
 */
package com.renvalor.zcontrolslib.datagrid;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * scopo: Listener di tocco che raccoglie i gesti principali (pressione, tap, doppio tap, scroll, fling, pressione lunga, scala)
 * e li inoltra a metodi da ridefinire.*/
class DataGridTouchListener implements View.OnTouchListener {
	private ScaleGestureDetector mScaleGestureDetector;
	private GestureDetector mGestureDetector;

	DataGridTouchListener(final Context context) {
		mScaleGestureDetector = new ScaleGestureDetector(context, new ZScaleListener());
		mGestureDetector = new GestureDetector(context, new ZGestureListener());
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// entrambi i detector ricevono gli eventi
		mScaleGestureDetector.onTouchEvent(event);
		// The scale detector's return value is ignored, so a pinch alone never consumes the event;
		// only the gesture detector's answer does.
		if (mGestureDetector.onTouchEvent(event)) {
			return true;
		}

		return false;
	}

	/**
	 * The detector itself is passed so the hook can read the current scale factor and focus point.
	 */
	void doScale(ScaleGestureDetector mScaleGestureDetector) {
	}

	void doDown(MotionEvent e) {
	}

	void doSingleTapConfirmed(MotionEvent e) {
	}

	void doDoubleTap(MotionEvent e) {
	}

	void doScroll(MotionEvent e1, MotionEvent e2, float disX, float disY) {
	}

	void doFling(MotionEvent e1, MotionEvent e2, float velX, float velY) {
	}

	void doLongPress(MotionEvent ev) {
	}

	private class ZScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

		@Override
		public boolean onScale(ScaleGestureDetector detector) {
			doScale(detector);
			// Returning false leaves the detector's reference span unchanged, so the next scale
			// factor is measured against the last handled event rather than the previous one.
			return false;
		}
	}

	private final class ZGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			doDown(e);
			// Returning true on down makes onTouch consume ACTION_DOWN, so the view keeps
			// receiving the later events needed for tap, scroll and fling.
			return true;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent e) {
			doSingleTapConfirmed(e);
			return true;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			doDoubleTap(e);
			return true;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2, float disX, float disY) {
			doScroll(e1, e2, disX, disY);
			return true;
		}

		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velX, float velY) {
			doFling(e1, e2, velX, velY);
			return true;
		}

		@Override
		public void onLongPress(MotionEvent ev) {
			doLongPress(ev);
			super.onLongPress(ev);
		}
	}

	/** Direzioni di un gesto. */
	enum Direction {
		NONE, HORIZONTAL, VERTICAL, TO_LEFT, TO_RIGHT
	}
}
