package com.renvalor.zcontrolslib.fonticon;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ToggleButton;

/**
 * A {@code ToggleButton} subclass. You can use it with an XML layout to draw font icons
 * in your app's drawables.
 * <p/>
 * Usage example:
 * <pre>
 * {@code
 * <com.renvalor.zcontrolslib.fonticon.FontIconToggleButton
 *          android:layout_width="wrap_content"
 *          android:layout_height="wrap_content"
 *          android:text="@string/text"
 *          android:drawableLeft="@string/my_drawable"
 *          android:textAppearance="@style/TextAppearance.AppCompat.Medium"
 *          android:textSize="18sp"
 *          android:textColor="@android:color/white" />
 * }
 * </pre>
 */
public class FontIconToggleButton extends ToggleButton {

    public FontIconToggleButton(Context context) {
        super(context);
    }

    public FontIconToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Skipped in the layout editor preview; the one-argument constructor has no attributes and
        // never calls init.
        if (!isInEditMode()) {
            CompoundDrawables.init(context, attrs, this);
        }
    }

    public FontIconToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (!isInEditMode()) {
            CompoundDrawables.init(context, attrs, this);
        }
    }

    /**
     * Call after changing the drawables so CompoundDrawables can redraw them for this button.
     */
    public void updateCompoundDrawables() {
        CompoundDrawables.update(this);
    }

    /**
     * Relative (start/end) counterpart of updateCompoundDrawables.
     */
    public void updateCompoundDrawablesRelative() {
        CompoundDrawables.updateRelative(this);
    }
}
