/*
 * Base for form question views: it holds the shared state (context, title, description, enabled
 * flag, index, question and change listener) and drives the view lifecycle. getView inflates the
 * subclass layout once and lets the subclass find its widgets in onViewInflated. It then applies
 * the description, and calls bindView on that call and on every later call so the widgets reflect
 * the current fields. Subclasses report value changes through notifyValueChanged, which clears any
 * error once a value exists before informing the listener.
 */
package com.renvalor.dynamicforms.questions.views;

import android.content.Context;
import android.view.View;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dynamicforms.DynamicObjectUtils;
import com.renvalor.dynamicforms.DynamicQuestion;
import com.renvalor.dynamicforms.interfaces.IDynamicInflatableView;
import com.renvalor.dynamicforms.interfaces.IQuestionView;

import java.util.List;

/**
 * The superclass for all question UI implementations.
 *
 * @param <ValueType> The class used to store the value shown by this question.
 */

public abstract class QuestionView<ValueType> implements IDynamicInflatableView, IQuestionView<ValueType>
{
    public interface OnValueChangedListener
    {
        /**
         * userInitiated is true for changes coming from the user's interaction and false for
         * values set in code.
         */
        void onValueChanged(Object value, boolean userInitiated);
    }

    protected boolean isEnabled;
    private String description;
    protected int index;
    protected CharSequence title;
    protected View view;
    protected Context context;
    protected OnValueChangedListener onValueChangedListener;
    protected DynamicQuestion question;


    protected abstract void onViewInflated(View view);

    public abstract boolean hasValue();

    public abstract void setErrorCondition(String message);

    public abstract void clearErrorCondition();

    public void setIndex(int index)
    {
        this.index = index;
    }

    public void setQuestion(DynamicQuestion question)
    {
        this.question = question;
    }

    @Override
    public void setContext(Context context)
    {
        this.context = context;
    }

    protected abstract void setViewDescription(String description);

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setEnabled(boolean enabled)
    {
        this.isEnabled = enabled;
    }

    public void setOnValueChangedListener(OnValueChangedListener onValueChangedListener)
    {
        this.onValueChangedListener = onValueChangedListener;
    }

    @Override
    public View getView()
    {
        if (view == null)
        {
            // Inflation happens only on the first call, so onViewInflated and setViewDescription
            // run once and a description set afterwards is not reapplied.
            view = View.inflate(context, getLayoutResource(), null);
            DynamicObjectUtils.lapTimer("inflate", this);
            onViewInflated(view);
            DynamicObjectUtils.lapTimer("onViewInflated", this);
            setViewDescription(description);
            DynamicObjectUtils.lapTimer("setViewDescription", this);
        }
        bindView();
        DynamicObjectUtils.lapTimer("bindView", this);
        return view;
    }

    protected abstract void bindView();

    /**
     * Only checks presence; the error argument is not used here.
     */
    public boolean isValueValid(errorInfo error) { return hasValue(); }

    public void notifyValueChanged(Object value, boolean isUserAction)
    {
        // Clearing first means a question that now holds a value leaves its error state before the
        // listener runs.
        if (hasValue())
            clearErrorCondition();

        if(onValueChangedListener != null)
            onValueChangedListener.onValueChanged(value, isUserAction);
    }

    protected boolean hasKnownValue(String identity)
    {
        // Requires setQuestion to have been called, otherwise question is null.
        return question.hasKnownValue(identity);
    }

    protected Object getKnownValue(String identity)
    {
        return question.getKnownValue(identity);
    }

    public void setTitle(CharSequence title)
    {
        this.title = title;
        // Rebinds at once, so subclass bindView implementations are called here even before the
        // view is inflated.
        this.bindView();
    }

    @Override
    public void setDefaultValue(List<Object> defaultValue)
    {
        // Uses only the first element, with an unchecked cast; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        setValue((ValueType) defaultValue.get(0));
    }
}
