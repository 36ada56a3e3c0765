/*
 * An AppCompatEditText that, when inflated from XML, turns text-valued compound drawable
 * attributes into font icons; the code-only constructor has no attributes, so it creates none.
 */
package com.renvalor.zcontrolslib.fonticon;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * An {@code EditText} whose compound drawables may be font icons given as text, as in
 * {@link FontIconTextView}.
 */
public class FontIconEditText extends AppCompatEditText {

    public FontIconEditText(Context context) {
        super(context);
    }

    public FontIconEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // No icons are built in the layout editor preview.
        if (!isInEditMode()) {
            CompoundDrawables.init(context, attrs, this);
        }
    }

    public FontIconEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (!isInEditMode()) {
            CompoundDrawables.init(context, attrs, this);
        }
    }

    /**
     * Call after changing the text size or colour; only the left, top, right and bottom drawables
     * are restyled.
     */
    public void updateCompoundDrawables() {
        CompoundDrawables.update(this);
    }
}
