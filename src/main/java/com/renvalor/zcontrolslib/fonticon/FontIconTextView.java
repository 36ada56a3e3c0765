package com.renvalor.zcontrolslib.fonticon;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * This is the main {@code TextView} subclass. You can use it with an XML layout to draw font icons
 * in your app's drawables.
 * <p/>
 * Usage example:
 * <pre>
 * {@code
 * <com.renvalor.zcontrolslib.fonticon.FontIconTextView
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
public class FontIconTextView extends AppCompatTextView {

    public FontIconTextView(Context context) {
        super(context);
    }

    public FontIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Compound drawables are set up only at runtime, since the layout editor preview cannot
        // supply what CompoundDrawables.init needs; the one-argument constructor has no
        // attributes, so it never sets them up.
        if (!isInEditMode()) {
            CompoundDrawables.init(context, attrs, this);
        }
    }

    public FontIconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (!isInEditMode()) {
            CompoundDrawables.init(context, attrs, this);
        }
    }

    /**
     * Call after changing the drawables so CompoundDrawables can redraw them for this view.
     */
    public void updateCompoundDrawables() {
        CompoundDrawables.update(this);
    }

    /**
     * Same as updateCompoundDrawables, but for the start/end (relative) drawables.
     */
    public void updateCompoundDrawablesRelative() {
        CompoundDrawables.updateRelative(this);
    }
}
