package com.renvalor.zcontrolslib.fonticon;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A {@code TextView} that draws its text (the icon characters) with the icon font of
 * {@link FontIconTypefaceHolder}.
 */
public class FontIconView extends AppCompatTextView {

    public FontIconView(Context context) {
        super(context);
        init();
    }

    public FontIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FontIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The layout editor preview has no initialized typeface holder.
        if (!isInEditMode()) {
            // Applied after super has read the XML attributes, so it replaces any typeface set
            // there.
            setTypeface(FontIconTypefaceHolder.getTypeface());
        }
    }
}
