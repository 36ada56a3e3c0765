/*
 * Binds a yes/no question to a switch: the factory inflates the switch layout and hands its switch
 * id to BooleanQuestionViewHolder.
 */
package com.renvalor.dynamicforms2.dynamicviewholders.questions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvalor.dynamicforms2.R;

/**
 * Question holder for a yes/no question shown as a switch (SwitchMaterial).
 */
public class SwitchQuestionVIewHolder extends BooleanQuestionViewHolder
{
    protected SwitchQuestionVIewHolder(View itemView)
    {
        // The id has to exist in forms_layout_question_switch, the layout that createViewHolder
        // inflates.
        super(itemView, R.id.question_switch);
    }

    public static SwitchQuestionVIewHolder createViewHolder(Context context, ViewGroup parent)
    {
        View itemView = LayoutInflater.from(context).inflate(R.layout.forms_layout_question_switch, parent, false);
        return new SwitchQuestionVIewHolder(itemView);
    }
}
