package com.renvalor.zcontrolslib.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.StringRes;

import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.zcontrolslib.R;
import com.renvalor.zcontrolslib.inputfilters.SimpleTextWatcher;

/**
 * Base for form inputs: it inflates its own EditText inside a TextInputLayout and uses the layout
 * hint as the title.
 */
@Deprecated
public abstract class InputAndTitleView extends TextInputLayout {

    protected EditText textInput;
    protected int inputType;
    protected boolean formatZero;
    protected OnFocusLostListener focusLostListener;
    protected OnInputTextChange inputTextChangeListener;

    /**
     * Construct a new InputAndTitleView given the specifed parameters
     *
     * @param context {@link Context}
     */
    public InputAndTitleView(Context context) {
        super(context);
        init(null);
    }

    /**
     * Construct a new InputAndTitleView given the specifed parameters
     *
     * @param context {@link Context}
     * @param attrs   {@link AttributeSet}
     */
    public InputAndTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * Construct a new InputAndTitleView given the specifed parameters
     *
     * @param context      {@link Context}
     * @param attrs        {@link AttributeSet}
     * @param defStyleAttr default style attribute
     */
    public InputAndTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    /**
     * init view from xml configuration
     *
     * @param attrs {@link AttributeSet}
     */
    private void init(AttributeSet attrs) {
        // Inflated content is added to this layout; textInput must exist before setEnabled, which
        // the super constructor may call, can reach it, hence the null check there.
        inflate(getContext(), R.layout.layout_edittext_and_title, this);
        setOrientation(VERTICAL);

        textInput = findViewById(R.id.tv_text_input);

        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.FormsCustomView);
            setTitle(a.getString(R.styleable.FormsCustomView_title));
            // Without the attribute the input defaults to plain text; formatZero defaults to true
            // and is only stored here for subclasses.
            inputType = a.getInt(R.styleable.FormsCustomView_android_inputType, InputType.TYPE_CLASS_TEXT);
            formatZero = a.getBoolean(R.styleable.FormsCustomView_formatZero, true);
            textInput.setInputType(inputType);
            a.recycle();
        }
    }

    /**
     * Set input text change listener.
     * This listener is notified when input text has changed.
     *
     * @param listener {@link OnInputTextChange }
     */
    public void setOnTextChange(OnInputTextChange listener) {
        this.inputTextChangeListener = listener;
    }

    /**
     * Set focus lost listener.
     * This lister is notified when input field lost focus.
     *
     * @param listener {@link OnFocusLostListener}
     */
    public void setOnFocusLostListener(OnFocusLostListener listener) {
        this.focusLostListener = listener;
    }

    /**
     * get text content of input
     *
     * @return String containing input text
     */
    public String getText() {
        // Never returns null, because EditText.getText() gives an Editable even when empty.
        return textInput.getText().toString();
    }

    /**
     * set text content of input
     *
     * @param text string to set
     */
    public void setText(String text) {
        textInput.setText(text);
    }

    /**
     * set text content of input
     *
     * @param text string resource identifier
     */
    public void setText(@StringRes int text) {
        textInput.setText(text);
    }

    /**
     * set label for this input
     *
     * @param label string resource identifier
     */
    public void setTitle(@StringRes int label) {
        // The title is the floating hint of the TextInputLayout, not a separate label view.
        this.setHint(getContext().getString(label));
    }

    /**
     * set label for this input
     *
     * @param title label text
     */
    public void setTitle(String title) {
        this.setHint(title);
    }

    /**
     * reset input content
     */
    public void reset() {
        textInput.setText("");
    }

    /**
     * set filters for this input
     *
     * @param filters InputFilter
     */
    public void setFilters(InputFilter[] filters) {
        this.textInput.setFilters(filters);
    }

    /**
     * set selected position in input field
     *
     * @param position position to select
     */
    public void setSelection(int position) {
        this.textInput.setSelection(position);
    }

    /**
     * disable input editing
     */
    public void disableEdit() {
        // The same flags as setEnabled(false), set directly on the input, so the outer layout
        // itself stays enabled.
        textInput.setFocusable(false);
        textInput.setFocusableInTouchMode(false);
        textInput.setClickable(false);
        textInput.setCursorVisible(false);
        textInput.setEnabled(false);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The field can still be null if the super constructor calls setEnabled before init has
        // run.
        if(textInput != null) {
            textInput.setEnabled(enabled);
            textInput.setClickable(enabled);
            textInput.setFocusable(enabled);
            textInput.setFocusableInTouchMode(enabled);
            textInput.setCursorVisible(enabled);
        }
    }

    /**
     * to acquire/release focus
     *
     * @param acquireOrRelease true if it has to acquire focus, otherwise false
     */
    public void acquireFocus(boolean acquireOrRelease) {
        if (acquireOrRelease) {
            textInput.requestFocus();
        } else {
            textInput.clearFocus();
        }
    }

    /**
     * hide virtual keyboard attached to this view
     *
     * @param view View
     */
    protected void hideKeyboard(View view) {
        // Uses the window token of the given view, so the view must be attached for the keyboard
        // to hide.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * show virtual keyboard attached to this view
     *
     * @param view View
     */
    protected void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(view, 0);
        }
    }

    /**
     * Subclasses attach this to textInput to forward the final text of each change to the
     * registered listener, if any.
     */
    protected class EditTextWatcher extends SimpleTextWatcher {

        @Override
        public void afterTextChanged(Editable editable) {
            if(inputTextChangeListener != null) {
                inputTextChangeListener.onTextChange(editable.toString());
            }
        }
    }

    /**
     * Interface used to notify input text changed.
     */
    public interface OnInputTextChange {

        /**
         * called when input text is changed
         *
         * @param text String containing input text
         */
        public void onTextChange(String text);
    }

    /**
     * Interface used to notify input focus is lost
     */
    public interface OnFocusLostListener {

        /**
         * called when input focus is lost
         */
        public void onFocusLostListener();
    }
}
