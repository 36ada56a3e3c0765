/*
 * A numeric keypad laid out as a grid that types into an EditText supplied through
 * setInputEditText rather than into a field of its own. Construction reads styled attributes into
 * the button texts, button behaviours, validation bit flags and failure animation. onFinishInflate
 * then binds the buttons and wires their click listeners from those values, so the values must be
 * set before it runs. Digit clicks insert the button label over the current selection, and delete
 * removes text around the caret. Validation then runs on input, on focus loss or from a custom
 * button, depending on the flags, and subclasses may swap the layout and override validate and
 * rearrangeValidText.
 */
package com.renvalor.zcontrolslib.views;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;

import androidx.gridlayout.widget.GridLayout;

import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.zcontrolslib.R;

public class NumPadView extends GridLayout implements View.OnClickListener,
                                                      View.OnFocusChangeListener {
    /**
     * Called after the text passes validate; the value passed is the EditText's text after
     * rearrangeValidText has been written back. triggeredByButton is true only when validation
     * came from a custom button set to try validation, or from a caller passing true.
     */
    public interface OnValidTextInputListener {
        public void onValidTextInput(EditText sender, CharSequence currentValue,
                                     Boolean triggeredByButton);
    }

    /**
     * Called when validate rejects the text; if text clearing is flagged, the value passed is
     * already empty.
     */
    public interface OnInvalidTextInputListener {
        public void onInvalidTextInput(EditText sender, CharSequence currentValue);
    }

    /**
     * Values for customButtonBehaviour and custom2ButtonBehaviour, read from the styled attributes
     * or set through the setters; onFinishInflate switches on them to choose each custom button's
     * click listener.
     */
    protected static final int CUSTOM_BUTTON_TRY_VALIDATION = 0;
    protected static final int CUSTOM_BUTTON_CUSTOM_LISTENER = 1;
    protected static final int CUSTOM_BUTTON_TEXT = 2;
    protected static final int CUSTOM_BUTTON_DISABLED = 3;

    /**
     * Bit flags combined into validationFlag with bitwise OR, so each is a distinct power of two;
     * for example, 1 | 4 = 5 validates on focus loss and animates on failure.
     */
    protected static final int VALIDATE_ON_LOST_FOCUS = 1;
    protected static final int VALIDATE_ON_INPUT = 2;
    protected static final int ANIMATE_ON_INVALIDATION = 4;
    protected static final int CLEAR_TEXT_ON_INVALIDATATION = 8;

    /**
     * Zero sets no flag, so by default validation runs only when a custom button or a caller asks
     * for it.
     */
    protected static final int DEFAULT_VALIDATION_FLAG = 0;

    private Button zero;
    private Button one;
    private Button two;
    private Button three;
    private Button four;
    private Button five;
    private Button six;
    private Button seven;
    private Button eight;
    private Button nine;
    private Button ok;
    private Button custom3;
    private Button custom2;
    private Button custom4;
    private Button delete;

    /**
     * The external field the keypad edits; it is null until setInputEditText runs, and while it is
     * null, clicks and focus events do nothing.
     */
    private EditText inputEditText;
    private OnValidTextInputListener onValidTextInputListener;
    private OnInvalidTextInputListener onInvalidTextInputListener;
    private Animation invalidAnimation;

    private String customButtonText;
    private String custom2ButtonText;
    private int validationFlag;
    /**
     * When true, the next digit click clears the field before inserting and then resets this to
     * false, so the first key replaces the existing value.
     */
    private boolean cleanInput;
    private boolean clearOnGotFocus;
    /**
     * CUSTOM_BUTTON_* values: the first drives the ok button and the second drives custom3.
     */
    private int customButtonBehaviour;
    private int custom2ButtonBehaviour;
    private OnClickListener onCustomButtonClickListener;
    private OnClickListener onCustom2ButtonClickListener;


    public void setOnValidTextInputListener(OnValidTextInputListener onValidTextInputListener) {
        this.onValidTextInputListener = onValidTextInputListener;
    }

    public void setOnInvalidTextInputListener(
        OnInvalidTextInputListener onInvalidTextInputListener) {
        this.onInvalidTextInputListener = onInvalidTextInputListener;
    }

    /**
     * Stores the label only; the ok button reads it in onFinishInflate, so a call after inflation
     * leaves the shown text unchanged. The same holds for the second label and for both behaviour
     * setters.
     */
    public void setCustomButtonText(String customButtonText) {
        this.customButtonText = customButtonText;
    }

    public void setCustom2ButtonText(String custom2ButtonText) {
        this.custom2ButtonText = custom2ButtonText;
    }

    /**
     * Registers this view as focus listener only if VALIDATE_ON_LOST_FOCUS is already set, so a
     * flag added later does not enable focus validation for this field.
     */
    public void setInputEditText(EditText inputEditText, boolean cleanInput) {
        this.inputEditText = inputEditText;
        this.cleanInput = cleanInput;
        if (this.hasValidationFlag(VALIDATE_ON_LOST_FOCUS)) {
            this.inputEditText.setOnFocusChangeListener(this);
        }


        // Keeps the system soft keyboard from opening on focus, since the keypad supplies the
        // input; older releases mark the field with a null input type instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.inputEditText.setShowSoftInputOnFocus(false);
        } else {
            this.inputEditText.setRawInputType(InputType.TYPE_NULL);
        }

        // Clears the field at once when both clearOnGotFocus and cleanInput are true; with
        // cleanInput alone, the clearing waits for the first digit click.
        if (this.clearOnGotFocus && cleanInput) {
            this.inputEditText.setText(null);
        }


    }

    public void setOnCustomButtonClickListener(OnClickListener onCustomButtonClickListener) {
        this.onCustomButtonClickListener = onCustomButtonClickListener;
        // After inflation the button is already bound, so a listener set later is attached here.
        if (this.ok != null && this.customButtonBehaviour == CUSTOM_BUTTON_CUSTOM_LISTENER) {
            this.ok.setOnClickListener(onCustomButtonClickListener);
        }
    }

    /**
     * Works like the first custom button setter, but for custom3, which is bound to the
     * button_custom_4 view.
     */
    public void setOnCustom2ButtonClickListener(OnClickListener onCustom2ButtonClickListener) {
        this.onCustom2ButtonClickListener = onCustom2ButtonClickListener;
        if (this.custom3 != null && this.custom2ButtonBehaviour == CUSTOM_BUTTON_CUSTOM_LISTENER) {
            this.custom3.setOnClickListener(onCustom2ButtonClickListener);
        }
    }

    /**
     * Flags only accumulate; no method here removes one.
     */
    public void addValidationFlag(int flag) {
        this.validationFlag = this.validationFlag | flag;
    }

    public void setInvalidAnimation(Animation invalidAnimation) {
        this.invalidAnimation = invalidAnimation;
    }

    public void setClearOnGotFocus(boolean clearOnGotFocus) {
        this.clearOnGotFocus = clearOnGotFocus;
    }

    public void setCustomButtonBehaviour(int customButtonBehaviour) {
        this.customButtonBehaviour = customButtonBehaviour;
    }

    public void setCustom2ButtonBehaviour(int custom2ButtonBehaviour) {
        this.custom2ButtonBehaviour = custom2ButtonBehaviour;
    }

    /**
     * The framework calls onFinishInflate only for views inflated from XML, so this code-only
     * constructor calls it to bind the buttons. With null attrs, every attribute falls back to its
     * default.
     */
    public NumPadView(Context context) {
        super(context);
        this.init(context, null);
        onFinishInflate();
    }

    public NumPadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    public NumPadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context, attrs);
    }

    /**
     * Inflates the keypad layout into this grid and then copies the styled attributes into fields,
     * which onFinishInflate reads afterwards.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(this.layoutToInflate(), this, true);
        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs,
                                                                          R.styleable.NumPadView, 0,
                                                                          0);
        this.customButtonText = attributes.getString(R.styleable.NumPadView_customButtonText);
        this.custom2ButtonText = attributes.getString(R.styleable.NumPadView_custom2ButtonText);
        this.validationFlag = attributes.getInteger(R.styleable.NumPadView_validation,
                                                    DEFAULT_VALIDATION_FLAG);
        // -1 marks a missing animation attribute; loadAnimation then throws NotFoundException,
        // which is logged. invalidAnimation stays null, so no animation plays on failure.
        int animationId = attributes.getResourceId(R.styleable.NumPadView_invalidAnimation, -1);

        try {
            this.invalidAnimation = AnimationUtils.loadAnimation(context, animationId);
        } catch (Resources.NotFoundException nfe) {
            Logger.Log(nfe);
        }

        this.clearOnGotFocus = attributes.getBoolean(R.styleable.NumPadView_clearOnGotFocus, false);


        // Both custom buttons default to disabled, which leaves them with no click listener.
        this.customButtonBehaviour = attributes.getInt(R.styleable.NumPadView_customButtonBehaviour,
                                                       CUSTOM_BUTTON_DISABLED);
        this.custom2ButtonBehaviour = attributes
                .getInt(R.styleable.NumPadView_custom2ButtonBehaviour, CUSTOM_BUTTON_DISABLED);


        // Returns the TypedArray to the framework; its values must not be read after this.
        attributes.recycle();

    }

    /**
     * Subclasses override this to inflate a different layout. That layout must keep every digit,
     * delete and ok id, since these buttons are used without null checks.
     */
    protected int layoutToInflate() {
        return R.layout.layout_numpad;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.zero = findViewById(R.id.button_zero);
        this.one = findViewById(R.id.button_one);
        this.two = findViewById(R.id.button_two);
        this.three = findViewById(R.id.button_three);
        this.four = findViewById(R.id.button_four);
        this.five = findViewById(R.id.button_five);
        this.six = findViewById(R.id.button_six);
        this.seven = findViewById(R.id.button_seven);
        this.eight = findViewById(R.id.button_eight);
        this.nine = findViewById(R.id.button_nine);
        // custom3 holds the view with id button_custom_4 and custom4 holds the view with id
        // button_custom_2; custom3 is the one given the second custom button's text and behaviour.
        this.custom3 = findViewById(R.id.button_custom_4);
        this.custom4 = findViewById(R.id.button_custom_2);
        this.delete = findViewById(R.id.button_delete);
        this.ok = findViewById(R.id.button_ok);

        // Digits and delete share onClick, which picks out delete by its id and treats any other
        // button as text to insert.
        this.zero.setOnClickListener(this);
        this.one.setOnClickListener(this);
        this.two.setOnClickListener(this);
        this.three.setOnClickListener(this);
        this.four.setOnClickListener(this);
        this.five.setOnClickListener(this);
        this.six.setOnClickListener(this);
        this.seven.setOnClickListener(this);
        this.eight.setOnClickListener(this);
        this.nine.setOnClickListener(this);
        this.delete.setOnClickListener(this);
        // by the time the OK button is set, all these attributes should have already been set
        this.ok.setText(this.customButtonText);
        // A behaviour value outside the four constants matches no case and leaves the button
        // without a listener set here.
        switch (this.customButtonBehaviour) {
            case CUSTOM_BUTTON_CUSTOM_LISTENER:
                // Null unless setOnCustomButtonClickListener ran before inflation finished.
                this.ok.setOnClickListener(this.onCustomButtonClickListener);
                break;

            case CUSTOM_BUTTON_TEXT:
                // The button then acts like a digit: onClick inserts its label into the field.
                this.ok.setOnClickListener(this);
                break;

            case CUSTOM_BUTTON_DISABLED:
                this.ok.setOnClickListener(null);
                break;

            case CUSTOM_BUTTON_TRY_VALIDATION:
                this.ok.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (inputEditText != null) {
                            // Passes true so the valid listener can tell a button press apart from
                            // validation on input or on focus loss.
                            triggerValidation(inputEditText.getText(), true);
                        }
                    }
                });
                break;
        }


        // Present only in layouts that contain button_custom_4; when it is absent, the second
        // custom button's settings have no effect.
        if (this.custom3 != null) {
            this.custom3.setText(this.custom2ButtonText);
            switch (this.custom2ButtonBehaviour) {
                case CUSTOM_BUTTON_CUSTOM_LISTENER:
                    this.custom3.setOnClickListener(this.onCustom2ButtonClickListener);
                    break;

                case CUSTOM_BUTTON_TEXT:
                    this.custom3.setOnClickListener(this);
                    break;

                case CUSTOM_BUTTON_DISABLED:
                    this.custom3.setOnClickListener(null);
                    break;

                case CUSTOM_BUTTON_TRY_VALIDATION:
                    this.custom3.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (inputEditText != null) {
                                triggerValidation(inputEditText.getText(), true);
                            }
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Handles the digit buttons, delete and any CUSTOM_BUTTON_TEXT button; every view other than
     * delete must be a Button, because its text is inserted.
     */
    @Override
    public void onClick(View view) {
        if (this.inputEditText != null && this.inputEditText.isEnabled()) {
            Editable editable = this.inputEditText.getText();
            int start = this.inputEditText.getSelectionStart();
            int end = this.inputEditText.getSelectionEnd();
            // Delete works forward when the selection ends before the end of the text and backward
            // otherwise. For example, with "123" and the caret at 1 it removes "2", and with the
            // caret at 3 it removes "3". A selected range is removed in either case, and an empty
            // field changes nothing.
            if (view.getId() == R.id.button_delete) {
                if (end < this.inputEditText.getText().length()) {
                    if (start == end) {
                        editable.delete(start, end + 1);
                    } else {
                        editable.delete(start, end);
                    }
                } else if (start > 0) {
                    if (start == end) {
                        editable.delete(start - 1, end);
                    } else {
                        editable.delete(start, end);
                    }
                }
            } else {
                // The first insert after setInputEditText with cleanInput wipes the old value and
                // inserts at position 0.
                if (cleanInput) {
                    editable.clear();
                    cleanInput = false;
                    start = 0;
                    end = 0;
                }
                // Replaces the selection with the label, or inserts at the caret when start equals
                // end.
                editable.replace(start, end, ((Button) view).getText());

            }
            // Writes the edited Editable back while keeping the view's selection state.
            this.inputEditText.setTextKeepState(editable);
            if (this.hasValidationFlag(VALIDATE_ON_INPUT)) {
                // Passes false because this path is typing, not a validation button.
                triggerValidation(editable, false);
            }
        }
    }

    /**
     * Validates only when focus is lost and only when VALIDATE_ON_LOST_FOCUS is set; gaining focus
     * does nothing here.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (inputEditText == null) {
            return;
        }

        if (!hasFocus) {
            if (this.hasValidationFlag(VALIDATE_ON_LOST_FOCUS)) {
                triggerValidation(inputEditText.getText(), false);
            }
        }
    }

    /**
     * setInputEditText must have run first, since inputEditText is used here and in
     * triggerValidation(boolean) without a null check.
     */
    public void clearText() {
        this.inputEditText.setText(null);
    }

    public void triggerValidation(boolean forUserButtonClick) {
        triggerValidation(inputEditText.getText(), forUserButtonClick);
    }

    /**
     * Validation runs even with no EditText, but the result then has no effect. On success the
     * field gets the rearranged text before the valid listener fires. On failure, the animation
     * needs both a loaded animation and ANIMATE_ON_INVALIDATION, clearing needs
     * CLEAR_TEXT_ON_INVALIDATATION, and the invalid listener runs last, so it sees the field after
     * any clearing.
     */
    public void triggerValidation(CharSequence text, Boolean forUserButtonClick) {
        boolean isValid = this.validate(text);
        if (this.inputEditText != null) {
            if (isValid) {
                this.inputEditText.setText(rearrangeValidText(text));
                if (this.onValidTextInputListener != null) {
                    this.onValidTextInputListener
                            .onValidTextInput(inputEditText, inputEditText.getText(),
                                              forUserButtonClick);
                }
            } else {

                if (this.invalidAnimation != null && this.hasValidationFlag(ANIMATE_ON_INVALIDATION)) {
                    this.inputEditText.startAnimation(this.invalidAnimation);
                }

                if (this.hasValidationFlag(CLEAR_TEXT_ON_INVALIDATATION)) {
                    this.inputEditText.setText(null);
                }

                if (this.onInvalidTextInputListener != null) {
                    this.onInvalidTextInputListener.onInvalidTextInput(this.inputEditText,
                                                                       this.inputEditText
                                                                               .getText());
                }
            }


        }

    }

    /**
     * Hook for subclasses; the base accepts any text, so the invalid branch is never taken unless
     * this is overridden.
     */
    protected boolean validate(CharSequence text) {
        return true;
    }


    /**
     * Hook applied to valid text before it is written back to the field; the base returns it
     * unchanged.
     */
    protected CharSequence rearrangeValidText(CharSequence text) {
        return text;
    }

    /**
     * Uses INVISIBLE rather than GONE so the grid keeps its cell layout. custom3 and custom4 may
     * be absent in a subclass layout, as in onFinishInflate.
     */
    public void disableNumPadViewButtons() {

        // The ok button is not hidden here, so it stays visible and keeps its listener while the
        // rest of the pad is invisible.
        this.zero.setVisibility(INVISIBLE);
        this.one.setVisibility(INVISIBLE);
        this.two.setVisibility(INVISIBLE);
        this.three.setVisibility(INVISIBLE);
        this.four.setVisibility(INVISIBLE);
        this.five.setVisibility(INVISIBLE);
        this.six.setVisibility(INVISIBLE);
        this.seven.setVisibility(INVISIBLE);
        this.eight.setVisibility(INVISIBLE);
        this.nine.setVisibility(INVISIBLE);
        this.delete.setVisibility(INVISIBLE);
        if (this.custom4 != null) {
            this.custom4.setVisibility(INVISIBLE);
        }
        if (this.custom2 != null) {
            this.custom2.setVisibility(INVISIBLE);
        }
        if (this.custom3 != null) {
            this.custom3.setVisibility(INVISIBLE);
        }

    }

    /**
     * Mirrors disableNumPadViewButtons and likewise leaves ok untouched.
     */
    public void enableNumPadViewButtons() {

        this.zero.setVisibility(VISIBLE);
        this.one.setVisibility(VISIBLE);
        this.two.setVisibility(VISIBLE);
        this.three.setVisibility(VISIBLE);
        this.four.setVisibility(VISIBLE);
        this.five.setVisibility(VISIBLE);
        this.six.setVisibility(VISIBLE);
        this.seven.setVisibility(VISIBLE);
        this.eight.setVisibility(VISIBLE);
        this.nine.setVisibility(VISIBLE);
        this.delete.setVisibility(VISIBLE);
        if (this.custom4 != null) {
            this.custom4.setVisibility(VISIBLE);
        }
        if (this.custom2 != null) {
            this.custom2.setVisibility(VISIBLE);
        }
        if (this.custom3 != null) {
            this.custom3.setVisibility(VISIBLE);
        }

    }

    /**
     * True only when every bit of flag is set. With validationFlag 5, flag 4 gives 5 | 4 = 5,
     * which is true, while flag 2 gives 7, which is false; a flag of 0 always returns true.
     */
    private boolean hasValidationFlag(int flag) {
        return (this.validationFlag | flag) == this.validationFlag;
    }


}
