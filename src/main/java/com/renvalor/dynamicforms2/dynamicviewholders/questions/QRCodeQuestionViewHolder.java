/*
 * Inflates the QR code question layout and binds nothing: the question, answer and enabled-state
 * hooks are all empty. The holder therefore shows only what the layout itself contains and never
 * writes to its string answer.
 */
package com.renvalor.dynamicforms2.dynamicviewholders.questions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvalor.dynamicforms2.R;
import com.renvalor.dynamicforms2.dynamicobjects.answers.questions.StringQuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicQRCodeQuestion;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;
import com.renvalor.dynamicforms2.engine.treenodes.QuestionTreeNode;

@SuppressWarnings({"unused", "RedundantSuppression"})
public class QRCodeQuestionViewHolder extends BaseSingleQuestionViewHolder<DynamicQRCodeQuestion, StringQuestionAnswer> {

    protected QRCodeQuestionViewHolder(View itemView) {
        super(itemView);
    }

    // The layout is inflated without attaching it to the parent, leaving attachment to
    // RecyclerView.
    public static QRCodeQuestionViewHolder createViewHolder(Context context, ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.forms_layout_question_qrcode, parent, false);
        return new QRCodeQuestionViewHolder(view);
    }

    @Override
    protected void bindQuestion(DynamicQRCodeQuestion question) {

    }

    @Override
    protected void bindNodeStateAnswer(QuestionTreeNode nodeState, StringQuestionAnswer answer) {

    }

    // The enabled state does not change any view in this holder.
    @Override
    public void bindItemNodeEnabledStatus(DynamicObjectTreeNode nodeState) {

    }
}
