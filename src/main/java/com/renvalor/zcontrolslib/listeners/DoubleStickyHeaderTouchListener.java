/*
 * Turns taps on the sticky headers drawn by a DoubleHeaderItemDecoration into calls to subclass
 * callbacks. Every event the RecyclerView offers for interception goes to a GestureDetector, and
 * its listener asks the decoration which header, if any, lies under the touch point.
 */
package com.renvalor.zcontrolslib.listeners;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.zcontrolslib.decorations.DoubleHeaderItemDecoration;

public abstract class DoubleStickyHeaderTouchListener extends RecyclerView.SimpleOnItemTouchListener {

    private class SingleTapGestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {

            // Returning true when the tap lands on either header lets the detector's result take
            // the event in onInterceptTouchEvent. A tap anywhere else returns false, so the list
            // items still get the touch.
            return (decoration.getPrimaryHeaderIdAtPosition(motionEvent.getX(), motionEvent.getY()) > -1
                    || decoration.getSecondaryHeaderIdAtPosition(motionEvent.getX(), motionEvent.getY()) > -1);

        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {

            // The primary header is checked first, so a point reported by both goes to
            // onHeaderClick. Any value above -1 counts as a hit.
            int primaryHeaderPosition = decoration.getPrimaryHeaderIdAtPosition(e.getX(), e.getY());

            if (primaryHeaderPosition > -1) {
                onHeaderClick(primaryHeaderPosition);
                return true;
            }

            int secondaryHeaderPosition = decoration.getSecondaryHeaderIdAtPosition(e.getX(), e.getY());

            if (secondaryHeaderPosition > -1) {
                onSecondaryHeaderClick(secondaryHeaderPosition);
                return true;
            }

            return false;
        }
    }

    private final GestureDetector gestureDetector;

    private final DoubleHeaderItemDecoration decoration;

    public DoubleStickyHeaderTouchListener(Context context, DoubleHeaderItemDecoration decoration) {
        this.gestureDetector = new GestureDetector(context, new SingleTapGestureListener());
        this.decoration = decoration;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        return gestureDetector.onTouchEvent(e);
    }

    protected abstract void onSecondaryHeaderClick(int headerPosition);

    protected abstract void onHeaderClick(int headerPosition);
}
