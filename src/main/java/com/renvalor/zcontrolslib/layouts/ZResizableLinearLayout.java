/*
 * Lets the user resize the first child of a LinearLayout by dragging with a set number of fingers,
 * changing that child's layout weight. Horizontal and vertical weights are tracked separately;
 * getOrientation picks which one a drag updates and setFirstChildWeight applies. Both weights are
 * loaded from shared preferences on attach and stored on detach, keyed by activity name, and also
 * carried across instance state saves through SavedState. onInterceptTouchEvent takes gestures
 * with the configured finger count from the children and hands them to the inner touch listener.
 */
package com.renvalor.zcontrolslib.layouts;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.renvalor.zcontrolslib.R;

public class ZResizableLinearLayout extends LinearLayout {
    /**
     * Preferences file shared by all instances; keys are the activity name plus an orientation
     * tag.
     */
    private static final String RESIZEABLE_LAYOUT_SHARED_PREF = "layoutWeights";

    private static final String HORIZONTAL_WEIGHT_TAG = ".horizontal";
    private static final String VERTICAL_WEIGHT_TAG = ".vertical";

    private int gesturePointerCount;

    /**
     * Weights per orientation; 0 means unset and setFirstChildWeight then uses
     * defaultFirstChildWeight.
     */
    private float currentHorizontalWeight;
    private float currentVerticalWeight;
    /**
     * Bounds on the applied weight; a max of 0 disables the upper bound, while the lower bound
     * always applies, so with the default 0 a negative weight becomes 0.
     */
    private float minFirstChildWeight;
    private float maxFirstChildWeight;
    private float defaultFirstChildWeight;

    private boolean allowUserLayoutResize;
    private boolean hasWeightsPersistence;

    /**
     * Static, so each constructed instance reassigns it and all instances share one file.
     */
    private static SharedPreferences layoutSharedPrefs;
    /**
     * Empty unless the context is an Activity, so layouts outside activities share the keys
     * ".horizontal" and ".vertical".
     */
    private String activityName = "";

    public ZResizableLinearLayout(Context context) {
        super(context);
        init(context, null);
    }

    public ZResizableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ZResizableLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Enables or disables resizing layout by user.
     * @param allowUserLayoutResize boolean to set if user can resize layout.
     */
    public void setAllowUserLayoutResize(boolean allowUserLayoutResize) {
        this.allowUserLayoutResize = allowUserLayoutResize;
    }

    private void init(Context context, AttributeSet attrs) {
        this.setOnTouchListener(new OnResizeTouchListener());

        TypedArray attributesArray = context.obtainStyledAttributes(attrs, R.styleable.ZResizableLinearLayout);
        try {
            // Defaults: no bounds, first child weight 1, two fingers, resizing and persistence on.
            minFirstChildWeight = attributesArray.getFloat(R.styleable.ZResizableLinearLayout_minFirstChildWeight, 0);
            maxFirstChildWeight = attributesArray.getFloat(R.styleable.ZResizableLinearLayout_maxFirstChildWeight, 0);
            defaultFirstChildWeight = attributesArray.getFloat(R.styleable.ZResizableLinearLayout_defaultFirstChildWeight, 1f);
            gesturePointerCount = attributesArray.getInt(R.styleable.ZResizableLinearLayout_gesturePointerCount, 2);
            allowUserLayoutResize = attributesArray.getBoolean(R.styleable.ZResizableLinearLayout_allowUserLayoutResize, true);
            hasWeightsPersistence = attributesArray.getBoolean(R.styleable.ZResizableLinearLayout_hasWeightsPersistence, true);
        } finally {
            attributesArray.recycle();
        }

        layoutSharedPrefs = context.getSharedPreferences(RESIZEABLE_LAYOUT_SHARED_PREF, Context.MODE_PRIVATE);

        if (context instanceof Activity) {
            activityName = ((Activity) context).getLocalClassName();
        }
    }

    /**
     * Example: horizontal, current 0, default 1, max 0.7, min 0.3 gives weight 1, then min(1, 0.7)
     * = 0.7, then max(0.7, 0.3) = 0.7. Setting the layout params again makes the parent lay out
     * with the new weight.
     */
    private void setFirstChildWeight() {
        float weight = (getOrientation() == HORIZONTAL) ? currentHorizontalWeight : currentVerticalWeight;
        weight = (weight == 0) ? defaultFirstChildWeight : weight;
        // With no children the chosen weight is dropped, though the fields keep their values.
        if (getChildCount() > 0) {
            LayoutParams layoutParams = ((LayoutParams) getChildAt(0).getLayoutParams());
            if (maxFirstChildWeight > 0) {
                weight = Math.min(weight, maxFirstChildWeight);
            }
            layoutParams.weight = Math.max(weight, minFirstChildWeight);
            getChildAt(0).setLayoutParams(layoutParams);
        }
    }

    /* PUBLIC FUNCTIONS */
    /**
     * Resets layout weights with default values.
     */
    @SuppressWarnings("unused")
    public void resetWeights() {
        // Both orientations are reset in the fields only; the detach save is what writes them to
        // preferences.
        currentHorizontalWeight = defaultFirstChildWeight;
        currentVerticalWeight = defaultFirstChildWeight;
        // Repeats the clamping of setFirstChildWeight on the default value directly.
        if (getChildCount() > 0) {
            float weight = defaultFirstChildWeight;
            LayoutParams layoutParams = ((LayoutParams) getChildAt(0).getLayoutParams());
            if (maxFirstChildWeight > 0) {
                weight = Math.min(weight, maxFirstChildWeight);
            }
            layoutParams.weight = Math.max(weight, minFirstChildWeight);
            getChildAt(0).setLayoutParams(layoutParams);
        }
    }
    /* PUBLIC FUNCTIONS */

    /* PRIVATE/PERSISTENCE FUNCTIONS */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Loaded on attach; setFirstChildWeight does nothing if there is still no child.
        if (hasWeightsPersistence && allowUserLayoutResize) {
            currentHorizontalWeight = getCurrentWeightFromPreferences(HORIZONTAL_WEIGHT_TAG);
            currentVerticalWeight = getCurrentWeightFromPreferences(VERTICAL_WEIGHT_TAG);
            setFirstChildWeight();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Saves both weights as the view leaves the window, under the same two flags as the load.
        if (hasWeightsPersistence && allowUserLayoutResize) {
            putCurrentWeightsToPreferences();
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();

        // The two weights ride on top of the superclass state so they survive a save and restore
        // of the view hierarchy.
        SavedState savedState = new SavedState(superState);
        savedState.horizontalWeight = currentHorizontalWeight;
        savedState.verticalWeight = currentVerticalWeight;

        return savedState;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state came from onSaveInstanceState above; the superclass gets back
        // only its own wrapped state.
        SavedState savedState = (SavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        currentHorizontalWeight = savedState.horizontalWeight;
        currentVerticalWeight = savedState.verticalWeight;

        // Request layout
        setFirstChildWeight();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes the event from the children, so only touches with the configured
        // finger count resize the layout.
        return  ev.getPointerCount() == gesturePointerCount;
    }

    /**
     * Gets current first child weight. If there's no saved weight, defaultFirstChildWeight will be set.
     * @param weightTag tag for shared preferences to modify only one orientation.
     * @return float with layout weight.
     */
    private float getCurrentWeightFromPreferences(String weightTag){
        // Falls back to defaultFirstChildWeight when the key is absent.
        return layoutSharedPrefs.getFloat(activityName + weightTag, defaultFirstChildWeight);
    }

    /**
     * Persists current layout weights to preferences.
     */
    private void putCurrentWeightsToPreferences(){
        SharedPreferences.Editor editor = layoutSharedPrefs.edit();
        // Both orientations are written together, so a drag in one keeps the other's last value.
        editor.putFloat(activityName + HORIZONTAL_WEIGHT_TAG, currentHorizontalWeight);
        editor.putFloat(activityName + VERTICAL_WEIGHT_TAG, currentVerticalWeight);
        editor.apply();
    }
    /* PRIVATE/PERSISTENCE FUNCTIONS */

    private class OnResizeTouchListener implements OnTouchListener {
        /**
         * Anchor and latest finger positions in pixels; 0 in an anchor is treated as unset.
         */
        private float globalTouchPositionX = 0;
        private float globalTouchCurrentPositionX = 0;
        private float globalTouchPositionY = 0;
        private float globalTouchCurrentPositionY = 0;

        private static final int ACTION_INDEX = 0;

        @Override
        public boolean onTouch(View v, MotionEvent ev) {
            // Returning false leaves the touch unhandled when there is no child or resizing is
            // off.
            if (getChildCount() == 0 || !allowUserLayoutResize) {
                return false;
            }

            int action;
            View child = getChildAt(0);

            if (ev.getPointerCount() == gesturePointerCount) {
                action = ev.getActionMasked();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                        globalTouchPositionX = ev.getX(ACTION_INDEX);
                        globalTouchPositionY = ev.getY(ACTION_INDEX);

                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        globalTouchPositionX = ev.getX(ACTION_INDEX);
                        globalTouchPositionY = ev.getY(ACTION_INDEX);
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        globalTouchPositionX = 0;
                        globalTouchPositionY = 0;
                        break;
                    case MotionEvent.ACTION_UP:
                        globalTouchCurrentPositionY = 0;
                        globalTouchCurrentPositionX = 0;

                        break;
                    case MotionEvent.ACTION_MOVE:

                        // An unset anchor takes the current position, so the first move after a
                        // reset adds no step.
                        if (globalTouchPositionX == 0) {
                            globalTouchPositionX = ev.getX(ACTION_INDEX);
                        }
                        if (globalTouchPositionY == 0) {
                            globalTouchPositionY = ev.getY(ACTION_INDEX);
                        }
                        globalTouchCurrentPositionX = ev.getX(ACTION_INDEX);
                        globalTouchCurrentPositionY = ev.getY(ACTION_INDEX);

                        // The step uses the weight as currently applied to the child, after
                        // clamping, rather than the stored field. Example: width 300, weight 1,
                        // move 30 px: 30 / 300 * 1 = 0.1, new weight 1.1. The width itself changes
                        // with the weight, so equal pixel moves give different steps.
                        LayoutParams layoutParams = (LayoutParams) child.getLayoutParams();
                        float weight;
                        if (getOrientation() == HORIZONTAL) {
                            weight = (globalTouchCurrentPositionX - globalTouchPositionX) / child.getWidth() * layoutParams.weight;
                            globalTouchPositionX = ev.getX(ACTION_INDEX);
                            // No cap here; setFirstChildWeight applies the bounds.
                            currentHorizontalWeight = layoutParams.weight + weight;
                        }
                        else {
                            weight = (globalTouchCurrentPositionY - globalTouchPositionY) / child.getHeight() * layoutParams.weight;
                            globalTouchPositionY = ev.getY(ACTION_INDEX);
                            currentVerticalWeight = layoutParams.weight + weight;
                        }
                        setFirstChildWeight();
                        break;
                    default:
                        return false;
                }
                return true;
            } else {
                // A touch with a different finger count clears only the X anchor and current X,
                // and is still consumed.
                globalTouchCurrentPositionX = 0;
                globalTouchPositionX = 0;
            }
            return true;
        }
    }

    /**
     * Carries the two weights through a Parcel; writeToParcel and the Parcel constructor must keep
     * the same order, horizontal then vertical.
     */
    private static class SavedState extends BaseSavedState {
        float horizontalWeight;
        float verticalWeight;

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            horizontalWeight = in.readFloat();
            verticalWeight = in.readFloat();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeFloat(horizontalWeight);
            out.writeFloat(verticalWeight);
        }

        /**
         * Android finds this field by name to rebuild a SavedState from a Parcel.
         */
        public static final Parcelable.Creator CREATOR =
                new Parcelable.Creator() {
                    public SavedState createFromParcel(Parcel in) {
                        return new SavedState(in);
                    }
                    public SavedState[] newArray(int size) {
                        return new SavedState[size];
                    }
                };
    }
}
