/*
 * Shows a read-only image question in a form list. The factory inflates the image layout and
 * builds the holder. bindQuestion sets the title and decodes the question's resolved value into
 * the ImageView when that value is a byte array. The node's enabled flag is copied onto the image.
 * There is no answer to bind.
 */
package com.renvalor.dynamicforms2.dynamicviewholders.questions;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvalor.dynamicforms2.R;
import com.renvalor.dynamicforms2.dynamicobjects.answers.QuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicStaticQuestion;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;
import com.renvalor.dynamicforms2.engine.treenodes.QuestionTreeNode;

import java.util.Collections;
import java.util.List;

/**
 * Holder of a static question whose value is an image, given as the bytes of an encoded bitmap.
 */
public class StaticImageQuestionViewHolder extends BaseSingleQuestionViewHolder<DynamicStaticQuestion, QuestionAnswer>
{
    private final TextView titleView;
    private final ImageView imageView;

    protected StaticImageQuestionViewHolder(View itemView)
    {
        super(itemView);
        titleView = itemView.findViewById(R.id.question_title);
        imageView = itemView.findViewById(R.id.question_image);
    }

    @Override
    public List<? extends View> getViewTargetsForMarginAttributes()
    {
        // Only the image receives the margin attributes; the title is not in the list.
        return Collections.singletonList(imageView);
    }

    public static StaticImageQuestionViewHolder createViewHolder(Context context, ViewGroup parent)
    {
        // Inflated with attachToRoot false, so the parent's layout params are applied but the view
        // is not added to the parent here.
        View itemView = LayoutInflater.from(context).inflate(R.layout.forms_layout_static_question_image, parent, false);
        return new StaticImageQuestionViewHolder(itemView);
    }

    @Override
    protected void bindQuestion(DynamicStaticQuestion question)
    {
        titleView.setText(question.getQuestionTitle());
        // A null or empty title is hidden with GONE, so an untitled image has no blank row above
        // it.
        titleView.setVisibility(TextUtils.isEmpty(question.getQuestionTitle()) ? View.GONE : View.VISIBLE);

        Object value = question.getResolvedValue();
        // Any other value, null included, clears the image, so a holder rebound from another
        // question does not keep showing that question's picture.
        if (value instanceof byte[])
        {
            byte[] data = (byte[]) value;
            // decodeByteArray returns null for bytes it cannot decode, and setImageBitmap(null)
            // then leaves the view empty.
            imageView.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.length));
        }
        else
            imageView.setImageDrawable(null);
    }

    @Override
    protected void bindNodeStateAnswer(QuestionTreeNode node, QuestionAnswer answer)
    {
        // a static image has no answer
    }

    @Override
    public void bindItemNodeEnabledStatus(DynamicObjectTreeNode node)
    {
        // Only the image follows the node's enabled flag; the title is left unchanged.
        imageView.setEnabled(node.getNodeState().isEnabled());
    }
}
