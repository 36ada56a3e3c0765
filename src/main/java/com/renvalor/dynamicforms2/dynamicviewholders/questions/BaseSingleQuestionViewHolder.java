package com.renvalor.dynamicforms2.dynamicviewholders.questions;

import android.view.View;

import com.renvalor.dynamicforms2.dynamicobjects.DynamicQuestion;
import com.renvalor.dynamicforms2.dynamicobjects.answers.QuestionAnswer;
import com.renvalor.dynamicforms2.engine.treenodes.QuestionTreeNode;

/**
 * Base for holders of a question whose node is a plain {@link QuestionTreeNode}.
 */
public abstract class BaseSingleQuestionViewHolder<Question extends DynamicQuestion, Answer extends QuestionAnswer>
        extends BaseQuestionViewHolder<QuestionTreeNode, Question, Answer>
{
    /**
     * Fixes the node type, so subclasses receive a plain QuestionTreeNode in bindNodeStateAnswer.
     */
    protected BaseSingleQuestionViewHolder(View itemView)
    {
        super(itemView);
    }
}
