package com.renvalor.zcontrolslib.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * This class is a custom view that contains an EditText and a TextView. This view handles data
 * via a String value.
 *
 * @deprecated Use {@link InputAndTitleView}.
 */
@Deprecated
public class TextInputAndTitleView extends InputAndTitleView {

    public TextInputAndTitleView(Context context) {
        super(context);
        init();
    }

    public TextInputAndTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextInputAndTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    // register a text watcher on the EditText and handle focus loss
    private void init() {
        // Each constructor calls init once, so only one watcher is registered.
        EditTextWatcher watcher = new EditTextWatcher();
        textInput.addTextChangedListener(watcher);

        // when the editText loses focus, hide the keyboard and call the focusLostListener
        textInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // Gaining focus does nothing here; only focus loss hides the keyboard and
                // notifies.
                if (!hasFocus) {
                    hideKeyboard(view);
                    if (focusLostListener != null) {
                        focusLostListener.onFocusLostListener();
                    }
                }
            }
        });
    }
}
