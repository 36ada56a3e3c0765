/*
 * Lets a registered listener consume touch events before this RelativeLayout and its children
 * handle them.
 */
package com.renvalor.hruilib.TMW.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class TMWInputFragmentLayout extends RelativeLayout {

    private OnDispatchedEventListener listener;

    public TMWInputFragmentLayout(Context context) {
        super(context);
    }

    public TMWInputFragmentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TMWInputFragmentLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * When intercept returns true, the event counts as handled and normal dispatch, including to
     * child views, is skipped; with no listener, every event dispatches normally.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(listener != null && listener.intercept(ev)){
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setOnDispatchedEventListener(OnDispatchedEventListener listener) {
        this.listener = listener;
    }

    public interface OnDispatchedEventListener {
        boolean intercept(MotionEvent event);
    }
}
