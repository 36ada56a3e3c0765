/*
 * Renders a DynamicTextQuestion as a Material text field and keeps its StringQuestionAnswer in
 * step with what the user types. bindQuestion sets up the field from the question: hint, end icon,
 * helper text, counter, input type, filters and padding when focus is lost. bindNodeStateAnswer
 * puts the stored answer into the field and then attaches a watcher that writes each edit back.
 * When barcode input is allowed, the end icon starts a ZXing scan through the host activity, which
 * must implement IStartActivityDelegate. The scan result returns through onActivityResult, is
 * matched against the last request code, and is written into the answer before the holder rebinds.
 */
package com.renvalor.dynamicforms2.dynamicviewholders.questions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.renvalor.commoninterfaces.intents.IActivityResultListener;
import com.renvalor.commoninterfaces.intents.IStartActivityDelegate;
import com.renvalor.dynamicforms2.R;
import com.renvalor.dynamicforms2.dynamicobjects.answers.questions.StringQuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicTextQuestion;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;
import com.renvalor.dynamicforms2.engine.treenodes.QuestionTreeNode;
import com.renvalor.zcontrolslib.inputfilters.SimpleTextWatcher;
import com.renvalor.zcontrolslib.material.helpers.TextInputLayoutHelper;
import com.renvalor.zcontrolslib.utlis.HostActivityResolver;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Implements IActivityResultListener so that the host activity can pass a scan result to this
 * holder once the holder has registered itself under a request code.
 */
public class TextQuestionViewHolder extends BaseSingleQuestionViewHolder<DynamicTextQuestion, StringQuestionAnswer>
        implements IActivityResultListener
{
    private final TextInputLayout textInputLayout;

    private final TextInputEditText textInputEditText;

    /**
     * Resolved from the item view's context and used both to launch the scanner and as the result
     * delegate.
     */
    private final Activity hostActivity;

    /**
     * Kept so the same watcher can be removed before the field text is reset on rebind or recycle;
     * otherwise the reset text would be written into whichever answer the old watcher captured.
     */
    private SimpleTextWatcher textWatcher;

    private final IStartActivityDelegate startActivityDelegate;

    /**
     * Shared by every instance, so holders on screen together each get a distinct code; the first
     * scan in the process uses 1084 because incrementAndGet adds before it returns.
     */
    private static final AtomicInteger requestCodeGenerator = new AtomicInteger(1083);

    /**
     * Holds the code of this holder's latest scan; onActivityResult ignores results that carry any
     * other code.
     */
    private int currentRequestCode;

    /**
     * Fails at construction with IllegalArgumentException if the host activity is not an
     * IStartActivityDelegate, so the error appears when the holder is built rather than when the
     * user first taps scan.
     */
    protected TextQuestionViewHolder(View itemView)
    {
        super(itemView);
        this.textInputLayout = itemView.findViewById(R.id.text_input_layout);
        this.textInputEditText = itemView.findViewById(R.id.text_input_edit_text);
        this.hostActivity = HostActivityResolver.getActivityOrThrow(itemView.getContext(), this.getClass());

        if (!(this.hostActivity instanceof IStartActivityDelegate))
            throw new IllegalArgumentException(TextQuestionViewHolder.class.getName() + " must be used within an " + IStartActivityDelegate.class.getName() + " context");
        else
            this.startActivityDelegate = (IStartActivityDelegate) this.hostActivity;
    }

    /**
     * The TextInputLayout is the only view that receives margin attributes.
     */
    @NonNull
    @Override
    public List<? extends View> getViewTargetsForMarginAttributes()
    {
        return Collections.singletonList(this.textInputLayout);
    }

    @NonNull
    @Override
    public List<? extends TextInputLayout> getViewTargetsForInputLayoutAttributes()
    {
        return Collections.singletonList(this.textInputLayout);
    }

    /**
     * Inflates with attachToRoot false, so the parent supplies layout params but does not get the
     * view as a child.
     */
    public static TextQuestionViewHolder createViewHolder(Context context, ViewGroup parent)
    {
        LayoutInflater viewInflater = LayoutInflater.from(context);

        View itemView = viewInflater.inflate(R.layout.forms_layout_question_text_input, parent, false);

        return new TextQuestionViewHolder(itemView);
    }

    @Override
    protected void bindQuestion(final DynamicTextQuestion question)
    {
        this.textInputLayout.setHint(question.getQuestionTitle());

        // Both branches set the end icon mode explicitly, because a reused holder would otherwise
        // keep the icon left by its previous question.
        if (question.isAllowFromBarcode())
        {
            this.textInputLayout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM);
            this.textInputLayout.setEndIconDrawable(R.drawable.icon_qrcode_2);
            this.textInputLayout.setEndIconOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Each scan gets a fresh request code so the result can be routed back to this holder
                    TextQuestionViewHolder.this.currentRequestCode = requestCodeGenerator.incrementAndGet();
                    // Registration happens before the scan starts, so a listener is already in
                    // place when the result arrives.
                    TextQuestionViewHolder.this.startActivityDelegate.registerResultListener(TextQuestionViewHolder.this.currentRequestCode, TextQuestionViewHolder.this);
                    IntentIntegrator barcodeScannerIntegrator = new IntentIntegrator(TextQuestionViewHolder.this.hostActivity);
                    barcodeScannerIntegrator.setRequestCode(TextQuestionViewHolder.this.currentRequestCode);
                    barcodeScannerIntegrator.initiateScan();
                }
            });
        }
        else
        {
            this.textInputLayout.setEndIconMode(TextInputLayout.END_ICON_CLEAR_TEXT);
        }

        if (question.isDisplayHelper())
        {
            this.textInputLayout.setHelperText(question.getQuestionDescription());
            // A description that is null or empty hides the helper line even when isDisplayHelper
            // is true.
            this.textInputLayout.setHelperTextEnabled(!TextUtils.isEmpty(question.getQuestionDescription()));
        }
        else
            this.textInputLayout.setHelperTextEnabled(false);

        if (question.isDisplayCounter())
        {
            // The counter shows only for a positive limit; for example, a max length of 0 with
            // isDisplayCounter true shows no counter.
            this.textInputLayout.setCounterEnabled(question.getMaxTextLength() > 0);
            this.textInputLayout.setCounterMaxLength(question.getMaxTextLength());
        }
        else
            this.textInputLayout.setCounterEnabled(false);

        // Clears any error left by an earlier binding, because bindItemNodeValidity and
        // bindItemNodeRequirement only ever set an error.
        this.textInputLayout.setErrorEnabled(false);

        this.textInputEditText.setInputType(this.getInputType(question));
        this.textInputEditText.setSingleLine(!question.isMultiLine());

        // Only multi-line questions get a two-line minimum height; single-line fields keep their
        // current minimum.
        if (question.isMultiLine())
            this.textInputEditText.setMinLines(2);

        // The whole filter array is replaced, so filters from a previous question never carry
        // over, and an empty array removes them all.
        InputFilter[] textInputFilters = this.buildFilters(question);
        this.textInputEditText.setFilters(textInputFilters);

        // When a padding rule exists, the padded text replaces the field text on blur, and the
        // attached watcher then stores that padded value in the answer. Without a rule, the
        // listener is cleared so a reused holder drops the old one.
        if (question.getPaddingTextRule() != null)
        {
            this.textInputEditText.setOnFocusChangeListener(new View.OnFocusChangeListener()
            {
                @Override
                public void onFocusChange(View v, boolean hasFocus)
                {
                    if (!hasFocus)
                    {
                        if (TextQuestionViewHolder.this.textInputEditText.getText() != null)
                        {
                            String currentText = TextQuestionViewHolder.this.textInputEditText.getText().toString();
                            TextQuestionViewHolder.this.textInputEditText.setText(question.getPaddingTextRule().padString(currentText));
                        }
                    }
                }
            });
        }
        else
            this.textInputEditText.setOnFocusChangeListener(null);
    }

    /**
     * Maps the question's mask to a keyboard type; any mask other than email, phone or URL falls
     * back to plain text.
     */
    private int getInputType(DynamicTextQuestion question)
    {
        switch (question.getMask())
        {
            case DynamicTextQuestion.MASK_EMAIL:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
            case DynamicTextQuestion.MASK_PHONE:
                return InputType.TYPE_CLASS_PHONE;
            case DynamicTextQuestion.MASK_URL:
                return InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI;
            default:
                return InputType.TYPE_CLASS_TEXT;
        }
    }

    private InputFilter[] buildFilters(DynamicTextQuestion question)
    {
        // Sizes the array to the filters that apply. For example, max length 50 with all-caps
        // gives 2, with LengthFilter(50) at index 0 and AllCaps at 1; neither option gives an
        // empty array.
        int nFilters = (question.getMaxTextLength() > 0 ? 1 : 0) + (question.isTextAllCaps() ? 1 : 0);
        int filterIndex = 0;

        InputFilter[] filterArray = new InputFilter[nFilters];

        if (question.getMaxTextLength() > 0)
            filterArray[filterIndex++] = new InputFilter.LengthFilter(question.getMaxTextLength());

        if (question.isTextAllCaps())
            filterArray[filterIndex++] = new InputFilter.AllCaps();

        return filterArray;
    }

    @Override
    protected void bindNodeStateAnswer(QuestionTreeNode nodeState, final StringQuestionAnswer answer)
    {
        // The old watcher is removed before setText, because it still points at the previously
        // bound answer and would otherwise receive this text.
        this.textInputEditText.removeTextChangedListener(this.textWatcher);

        // A default answer shows an empty field instead of its stored value.
        if (!answer.isDefault())
        {
            this.textInputEditText.setText(answer.getValue());
        }
        else
        {
            this.textInputEditText.setText(null);
        }

        // The new watcher captures this binding's answer, so each later edit is stored there as
        // the full current text.
        this.textWatcher = new SimpleTextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                super.afterTextChanged(s);
                answer.setValue(s.toString());
            }
        };

        this.textInputEditText.addTextChangedListener(this.textWatcher);
    }

    /**
     * Detaches and drops the watcher, so a recycled holder stops writing into the answer it last
     * showed.
     */
    @Override
    public void onHolderRecycled()
    {
        super.onHolderRecycled();
        this.textInputEditText.removeTextChangedListener(this.textWatcher);
        this.textWatcher = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Unregisters before parsing the result, so the listener is released whether the scan
        // succeeded or was cancelled.
        if (requestCode == this.currentRequestCode)
        {
            this.startActivityDelegate.unregisterResultListener(this.currentRequestCode);

            IntentResult barcodeScannerResult = IntentIntegrator.parseActivityResult(resultCode, data);

            // A cancelled scan gives a result without contents, which leaves the answer as it was.
            if (barcodeScannerResult != null && barcodeScannerResult.getContents() != null)
            {
                this.getAnswer().setValue(barcodeScannerResult.getContents());
                // The answer was changed directly, not through the field, so the node state is
                // rebound afterwards.
                this.rebindNodeState();
            }
        }
    }

    /**
     * Sets an error only when the node is invalid; the error is cleared on the next bindQuestion.
     */
    @Override
    public void bindItemNodeValidity(DynamicObjectTreeNode nodeState, boolean isValid, String validationError)
    {
        if (!isValid)
            TextInputLayoutHelper.setErrorStatus(this.textInputLayout, validationError);
    }

    @Override
    public void bindItemNodeRequirement(DynamicObjectTreeNode nodeState)
    {
        // Flags the field only when the node is required and the answer has no value yet.
        if (nodeState.getNodeState().isRequired() && !this.getAnswer().hasValue())
            TextInputLayoutHelper.setErrorStatus(this.textInputLayout, R.string.required_field);
    }

    @Override
    public void bindItemNodeEnabledStatus(DynamicObjectTreeNode nodeState)
    {
        this.textInputLayout.setEnabled(nodeState.getNodeState().isEnabled());
    }
}
