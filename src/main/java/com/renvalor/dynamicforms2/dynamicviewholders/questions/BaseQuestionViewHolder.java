/*
 * Splits a holder's binding into two steps. bindAttributes stores the question and passes it to
 * bindQuestion. bindNodeState takes the answer from the node, casts it to the holder's answer type
 * and passes it to bindNodeStateAnswer. Both entry points are final, so subclasses only fill in
 * the two hooks, and they reach the values bound last through getQuestion and getAnswer.
 */
package com.renvalor.dynamicforms2.dynamicviewholders.questions;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.dynamicforms2.dynamicobjects.DynamicQuestion;
import com.renvalor.dynamicforms2.dynamicobjects.answers.QuestionAnswer;
import com.renvalor.dynamicforms2.dynamicviewholders.BaseViewHolder;
import com.renvalor.dynamicforms2.engine.treenodes.QuestionTreeNode;

/**
 * Base for question holders: splits the binding into the question's attributes and the answer
 * held by the question's node, and keeps both for the subclasses.
 */
public abstract class BaseQuestionViewHolder<Node extends QuestionTreeNode, Question extends DynamicQuestion, Answer extends QuestionAnswer>
        extends BaseViewHolder<Node, Question>
{
    private Question question;
    private Answer answer;

    protected BaseQuestionViewHolder(View itemView)
    {
        super(itemView);
    }

    protected Question getQuestion()
    {
        return question;
    }

    protected Answer getAnswer()
    {
        return answer;
    }

    @Override
    protected final void bindAttributes(Question question, RecyclerView.RecycledViewPool sharedViewPool)
    {
        this.question = question;
        bindQuestion(question);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected final void bindNodeState(Node questionNode)
    {
        // The answer is stored before the hook runs, so getAnswer already returns it inside
        // bindNodeStateAnswer and in later requirement checks.
        this.answer = (Answer) questionNode.getQuestionAnswer();
        bindNodeStateAnswer(questionNode, this.answer);
    }

    protected abstract void bindQuestion(Question question);

    protected abstract void bindNodeStateAnswer(Node node, Answer answer);
}
