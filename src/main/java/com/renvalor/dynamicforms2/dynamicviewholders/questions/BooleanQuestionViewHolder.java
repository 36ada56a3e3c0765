/*
 * Binds a yes/no answer to one compound button, found by an id that the subclass passes in. The
 * question bind sets the title and clears the error. The node bind sets the checked state and
 * installs a listener that writes each toggle back to the answer. Validity and requirement calls
 * only add errors, and bindQuestion's setError(null) is the only place they are removed.
 */
package com.renvalor.dynamicforms2.dynamicviewholders.questions;

import android.view.View;
import android.widget.CompoundButton;

import com.renvalor.dynamicforms2.R;
import com.renvalor.dynamicforms2.dynamicobjects.answers.questions.BooleanQuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicBooleanQuestion;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;
import com.renvalor.dynamicforms2.engine.treenodes.QuestionTreeNode;

import java.util.Collections;
import java.util.List;

/**
 * Base for the holders of a yes/no question shown as a compound button (switch or check box),
 * bound to a BooleanQuestionAnswer.
 */
public abstract class BooleanQuestionViewHolder extends BaseSingleQuestionViewHolder<DynamicBooleanQuestion, BooleanQuestionAnswer>
{
    private final CompoundButton compoundButton;

    protected BooleanQuestionViewHolder(View itemView, int compoundButtonId)
    {
        super(itemView);
        // The id comes from the subclass, so one base serves both switch and check box layouts;
        // the view must exist inside itemView.
        this.compoundButton = itemView.findViewById(compoundButtonId);
    }

    @Override
    public List<? extends View> getViewTargetsForMarginAttributes()
    {
        return Collections.singletonList(this.compoundButton);
    }

    @Override
    protected void bindQuestion(DynamicBooleanQuestion question)
    {
        this.compoundButton.setText(question.getQuestionTitle());
        // Clears an error left from the item that this recycled holder showed before.
        this.compoundButton.setError(null);
    }

    @Override
    protected void bindNodeStateAnswer(QuestionTreeNode nodeState, final BooleanQuestionAnswer answer)
    {
        // The listener is removed first, so showing the stored value does not write it back.
        this.compoundButton.setOnCheckedChangeListener(null);
        // A default answer shows as unchecked even if its value is true, and so does a null value,
        // because Boolean.TRUE.equals(null) is false.
        this.compoundButton.setChecked(!answer.isDefault() && Boolean.TRUE.equals(answer.getValue()));
        this.compoundButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // Writes to the answer captured at this bind, so a recycled holder only ever
                // changes the answer it was last bound to.
                answer.setValue(isChecked);
            }
        });
    }

    @Override
    public void bindItemNodeValidity(DynamicObjectTreeNode nodeState, boolean isValid, String validationError)
    {
        // A valid state leaves any existing error in place; only the next question bind clears it.
        if (!isValid)
            this.compoundButton.setError(validationError);
    }

    @Override
    public void bindItemNodeRequirement(DynamicObjectTreeNode nodeState)
    {
        // Shows the required message only when the node is required and the answer holds no value.
        if (nodeState.getNodeState().isRequired() && !this.getAnswer().hasValue())
            this.compoundButton.setError(getContext().getString(R.string.required_field));
    }

    @Override
    public void bindItemNodeEnabledStatus(DynamicObjectTreeNode nodeState)
    {
        this.compoundButton.setEnabled(nodeState.getNodeState().isEnabled());
    }
}
