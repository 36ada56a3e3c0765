/*
 * Lets the user drag a split inside a ConstraintLayout by moving a Guideline child with a gesture
 * that uses a set number of fingers, and remembers the split per activity and orientation in
 * shared preferences. init reads the bounds, default, finger count and flags from attributes.
 * onViewAdded picks up the Guideline, loads any stored percentage and applies it through
 * setChildrenPercentageRatio. The inner touch listener turns finger movement into a new
 * currentPercentage and reapplies it, while onInterceptTouchEvent takes gestures with the
 * configured finger count away from the children. The value is written back on detach or by the
 * public setters.
 */
package com.renvalor.zcontrolslib.layouts;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.renvalor.zcontrolslib.R;

public class ZResizableConstraintLayout extends ConstraintLayout {
    /**
     * Name of the preferences file that holds the stored percentages; keys inside it are the
     * activity name plus an orientation tag.
     */
    private static final String RESIZEABLE_LAYOUT_SHARED_PREF = "layoutWeights.08.00.customizable.onlyScheduling";

    public static final String HORIZONTAL = "horizontal";
    public static final String VERTICAL = "vertical";

    /**
     * Upper cap applied during dragging, so the guideline stays just short of the far edge.
     */
    public static final float MAX_PERCENTAGE = 0.99999F;
    private static final String VERTICAL_PERCENTAGE_TAG = ".vertical";
    private static final String HORIZONTAL_PERCENTAGE_TAG = ".horizontal";

    /**
     * Number of fingers a gesture must use to count as a resize; read from attributes, 2 by
     * default.
     */
    private int gesturePointerCount;

    /**
     * Guideline fraction chosen by the user or loaded from preferences; 0 means none yet, and
     * setChildrenPercentageRatio then uses the default ratio.
     */
    private float currentPercentage;
    /**
     * Bounds for the guideline fraction; a value of 0, the attribute default, disables that bound.
     */
    private float minFirstChildPercentage;
    private float maxFirstChildPercentage;
    private float defaultChildrenPercentageRatio;

    private String layoutOrientation;
    private boolean allowUserLayoutResize;
    private boolean hasWeightsPersistence;

    /**
     * Static, so each constructed instance reassigns it and all instances read and write the same
     * file.
     */
    private static SharedPreferences layoutSharedPrefs;
    /**
     * Stays null when the context is not an Activity, and string concatenation then starts the
     * keys with "null".
     */
    private String activityName;

    /**
     * Last Guideline added as a child; null until one is added, which is why the touch listener
     * and setChildrenPercentageRatio check it.
     */
    private Guideline guideline;

    public ZResizableConstraintLayout(Context context) {
        super(context);
        init(context, null);
    }

    public ZResizableConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ZResizableConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Enables or disables resizing layout by user.
     * @param allowUserLayoutResize boolean to set if user can resize layout.
     */
    @SuppressWarnings("unused")
    public void setAllowUserLayoutResize(boolean allowUserLayoutResize) {
        this.allowUserLayoutResize = allowUserLayoutResize;
    }

    private void init(Context context, AttributeSet attrs) {
        // This listener receives the touches that reach this layout itself, including gestures
        // that onInterceptTouchEvent takes from the children.
        this.setOnTouchListener(new OnResizeTouchListener());

        // Attributes are read inside try so the TypedArray is recycled even if a lookup throws.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ZResizableConstraintLayout);
        try {
            minFirstChildPercentage = typedArray.getFloat(R.styleable.ZResizableConstraintLayout_minFirstChildPercentage, 0f);
            maxFirstChildPercentage = typedArray.getFloat(R.styleable.ZResizableConstraintLayout_maxFirstChildPercentage, 0f);
            defaultChildrenPercentageRatio = typedArray.getFloat(R.styleable.ZResizableConstraintLayout_defaultChildrenPercentageRatio, 1f);
            gesturePointerCount = typedArray.getInt(R.styleable.ZResizableConstraintLayout_gesturePointerCount, 2);
            layoutOrientation = typedArray.getString(R.styleable.ZResizableConstraintLayout_layoutOrientation);
            allowUserLayoutResize = typedArray.getBoolean(R.styleable.ZResizableConstraintLayout_allowUserLayoutResize, true);
            hasWeightsPersistence = typedArray.getBoolean(R.styleable.ZResizableConstraintLayout_hasChildrenRatioPersistence, true);
        } finally {
            typedArray.recycle();
        }

        // A missing or empty orientation falls back to horizontal; elsewhere any value other than
        // "horizontal" is treated as vertical.
        layoutOrientation = TextUtils.isEmpty(layoutOrientation) ? HORIZONTAL : layoutOrientation;
        layoutSharedPrefs = context.getSharedPreferences(RESIZEABLE_LAYOUT_SHARED_PREF, Context.MODE_PRIVATE);

        if (context instanceof Activity) {
            activityName = ((Activity) context).getLocalClassName();
        }
    }

    @Override
    public void onViewAdded(View view){
        super.onViewAdded(view);

        // Only a Guideline child is tracked, and adding a second one replaces the first; the
        // stored value is applied as soon as inflation adds it.
        if(view instanceof Guideline) {
            guideline = (Guideline)view;

            if(hasWeightsPersistence && allowUserLayoutResize){
                currentPercentage = getCurrentPercentageFromPreferences(layoutOrientation.equals(HORIZONTAL) ? HORIZONTAL_PERCENTAGE_TAG : VERTICAL_PERCENTAGE_TAG);
            }
            setChildrenPercentageRatio();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Saves before detaching so the split can be loaded again the next time a guideline is
        // added; skipped unless both flags are on.
        if (hasWeightsPersistence && allowUserLayoutResize) {
            putCurrentPercentageToPreferences();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Sets default layout weight.
     * @param defaultChildrenPercentageRatio value of default weight.
     */
    @SuppressWarnings("unused")
    public ZResizableConstraintLayout setDefaultChildrenPercentageRatio(float defaultChildrenPercentageRatio) {
        this.defaultChildrenPercentageRatio = defaultChildrenPercentageRatio;
        return this;
    }

    /**
     * Picks currentPercentage, or the default ratio when it is 0, then clamps. Example: current 0,
     * default 1, max 0.8, min 0.2 gives min(1, 0.8) = 0.8, then max(0.8, 0.2) = 0.8. The max clamp
     * is skipped when currentPercentage is 1 or more, while the min clamp applies whenever min is
     * positive.
     */
    private void setChildrenPercentageRatio() {
        float fixedPercentage = (currentPercentage != 0) ? currentPercentage : defaultChildrenPercentageRatio;

        if (maxFirstChildPercentage > 0 && currentPercentage < 1f) {
            fixedPercentage = Math.min(fixedPercentage, maxFirstChildPercentage);
        }
        if (minFirstChildPercentage > 0) {
            fixedPercentage = Math.max(fixedPercentage, minFirstChildPercentage);
        }

        if(guideline != null) {
            guideline.setGuidelinePercent(fixedPercentage);
        }
    }

    /* PUBLIC FUNCTIONS */
    /**
     * Resets layout weights with persisted values.
     */
    public void resetPercentages(){
        // Reads the stored value for the active orientation and passes it to
        // setPersistencePercentage, which writes it back and applies it.
        setPersistencePercentage(getCurrentPercentageFromPreferences(layoutOrientation.equals(HORIZONTAL) ? HORIZONTAL_PERCENTAGE_TAG : VERTICAL_PERCENTAGE_TAG));
    }
    /**
     * Sets provided value to current weight and persist value.
     * @param weight new weight for layout.
     */
    @SuppressWarnings("unused")
    public void setPersistencePercentage(float weight) {
        // Rejects values outside 0..1; NaN fails both comparisons and is ignored too.
        if(!(weight >= 0 && weight <= 1)){ return; }
        this.currentPercentage = weight;
        // Stored even when user resizing is off, unlike the detach path, which needs both flags.
        if (hasWeightsPersistence) {
            putCurrentPercentageToPreferences();
        }
        setChildrenPercentageRatio();
    }
    /**
     * Shows provided value on the guideline without changing the current weight.
     * The current weight is persisted first.
     * @param weight new weight for layout.
     */
    public void setTemporaryPercentage(float weight){
        if(guideline == null || !(weight >= 0 && weight <= 1)) { return; }
        // Stores the unchanged currentPercentage, whatever the persistence flag, then moves the
        // guideline directly without the min and max clamps; the next setChildrenPercentageRatio
        // call, such as a drag step, puts it back at currentPercentage.
        putCurrentPercentageToPreferences();
        guideline.setGuidelinePercent(weight);
    }
    /**
     * Restores layout weights with last persisted values.
     */
    public void restorePersistencePercentage() {
        // Unlike resetPercentages, this only reads and applies; nothing is written back.
        currentPercentage = getCurrentPercentageFromPreferences(layoutOrientation.equals(HORIZONTAL) ? HORIZONTAL_PERCENTAGE_TAG : VERTICAL_PERCENTAGE_TAG);
        setChildrenPercentageRatio();
    }
    /* PUBLIC FUNCTIONS */

    /* PRIVATE/PERSISTENCE FUNCTIONS */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true takes the event from the children, so touches with the configured finger
        // count resize the layout and all others reach the children.
        return  ev.getPointerCount() == gesturePointerCount;
    }

    /**
     * GETS current saved weight for specific activity and orientation.
     * @param sharedPrefName tag for shared preferences to modify only one orientation.
     * @return float with layout weight. Equals to defaultChildrenPercentageRatio if no preferences saved.
     */
    public float getCurrentPercentageFromPreferences(String sharedPrefName){
        // Returns defaultChildrenPercentageRatio when nothing is stored under activity name plus
        // tag.
        return layoutSharedPrefs.getFloat(activityName + sharedPrefName, defaultChildrenPercentageRatio);
    }

    private void putCurrentPercentageToPreferences(){
        SharedPreferences.Editor editor = layoutSharedPrefs.edit();

        // Writes only the key for the current orientation; apply commits asynchronously.
        editor.putFloat(activityName + (layoutOrientation.equals(HORIZONTAL) ? HORIZONTAL_PERCENTAGE_TAG : VERTICAL_PERCENTAGE_TAG), currentPercentage);
        editor.apply();
    }
    /* PRIVATE/PERSISTENCE FUNCTIONS */

    private class OnResizeTouchListener implements OnTouchListener {
        /**
         * Anchor and latest finger positions in pixels; 0 in an anchor is treated as unset and
         * replaced by the next move position.
         */
        private float globalTouchPositionX = 0;
        private float globalTouchCurrentPositionX = 0;
        private float globalTouchPositionY = 0;
        private float globalTouchCurrentPositionY = 0;

        private static final int ACTION_INDEX = 0;

        @Override
        public boolean onTouch(View v, MotionEvent ev) {
            // Returning false leaves the touch unhandled when there is nothing to resize or
            // resizing is off.
            if (getChildCount() == 0 || guideline == null || !allowUserLayoutResize) {
                return false;
            }

            int action;
            View child = getChildAt(0);

            if (ev.getPointerCount() == gesturePointerCount) {
                action = ev.getActionMasked();
                switch (action) {
                    // ACTION_DOWN carries one pointer, so this case runs only when
                    // gesturePointerCount is 1.
                    case MotionEvent.ACTION_DOWN:
                        globalTouchPositionX = ev.getX(ACTION_INDEX);
                        globalTouchPositionY = ev.getY(ACTION_INDEX);

                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        globalTouchPositionX = ev.getX(ACTION_INDEX);
                        globalTouchPositionY = ev.getY(ACTION_INDEX);
                        break;
                    // Clearing the anchor makes the next matching move take its own position as
                    // the anchor.
                    case MotionEvent.ACTION_POINTER_UP:
                        globalTouchPositionX = 0;
                        globalTouchPositionY = 0;
                        break;
                    case MotionEvent.ACTION_UP:
                        globalTouchCurrentPositionY = 0;
                        globalTouchCurrentPositionX = 0;

                        break;
                    case MotionEvent.ACTION_MOVE:

                        if (globalTouchPositionX == 0) {
                            globalTouchPositionX = ev.getX(ACTION_INDEX);
                        }
                        if (globalTouchPositionY == 0) {
                            globalTouchPositionY = ev.getY(ACTION_INDEX);
                        }
                        globalTouchCurrentPositionX = ev.getX(ACTION_INDEX);
                        globalTouchCurrentPositionY = ev.getY(ACTION_INDEX);

                        // Seeds the fraction from the guideline's own layout params the first
                        // time, so the drag starts from where the guideline actually is.
                        if (currentPercentage == 0) {
                            currentPercentage = ((LayoutParams) guideline.getLayoutParams()).guidePercent;
                        }
                        float percentage;
                        if(layoutOrientation.equals(HORIZONTAL)) {
                            // Pixel delta over the first child's width, scaled by the current
                            // fraction. Example: width 500, finger moved 50 px right, fraction
                            // 0.4: 50 / 500 * 0.4 = 0.04, new fraction 0.44. The anchor then moves
                            // to the current position so each event adds only its own step.
                            percentage = (globalTouchCurrentPositionX - globalTouchPositionX) / child.getWidth() * currentPercentage;
                            globalTouchPositionX = ev.getX(ACTION_INDEX);

                            // Capped at MAX_PERCENTAGE here; the attribute bounds are applied in
                            // setChildrenPercentageRatio.
                            currentPercentage = Math.min(currentPercentage + percentage, MAX_PERCENTAGE);
                        } else {
                            percentage = (globalTouchCurrentPositionY - globalTouchPositionY) / child.getHeight() * currentPercentage;
                            globalTouchPositionY = ev.getY(ACTION_INDEX);

                            currentPercentage = Math.min(currentPercentage + percentage, MAX_PERCENTAGE);
                        }
                        setChildrenPercentageRatio();
                        break;
                    default:
                        // Other actions, such as cancel, are reported as unhandled.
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
}
