/*
 * Inflates the check box layout and passes its check box id to the shared boolean holder, which
 * does all of the binding.
 */
package com.renvalor.dynamicforms2.dynamicviewholders.questions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvalor.dynamicforms2.R;

/**
 * Question holder for a yes/no question shown as a check box (CheckBox).
 */
public class CheckboxQuestionViewHolder extends BooleanQuestionViewHolder
{
    protected CheckboxQuestionViewHolder(View itemView)
    {
        super(itemView, R.id.question_checkbox);
    }

    public static CheckboxQuestionViewHolder createViewHolder(Context context, ViewGroup parent)
    {
        // Inflated with parent for its layout parameters but not attached, because RecyclerView
        // attaches item views itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.forms_layout_question_checkbox, parent, false);
        return new CheckboxQuestionViewHolder(itemView);
    }
}
