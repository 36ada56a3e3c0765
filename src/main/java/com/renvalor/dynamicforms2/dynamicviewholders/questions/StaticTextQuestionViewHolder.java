/*
 * Shows a read-only text question: a title, a value, an optional check box, a tap action for mail
 * or phone values, and an optional link icon. bindQuestion sets everything that depends on the
 * question. bindNodeStateAnswer syncs the check box with the node's checked state and writes user
 * toggles back to the node. The LinkHelper is created on first need and reused on later binds of
 * the same holder.
 */
package com.renvalor.dynamicforms2.dynamicviewholders.questions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvalor.dynamicforms2.R;
import com.renvalor.dynamicforms2.dynamicobjects.answers.QuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicStaticQuestion;
import com.renvalor.dynamicforms2.dynamicviewholders.links.LinkHelper;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;
import com.renvalor.dynamicforms2.engine.treenodes.QuestionTreeNode;
import com.renvalor.dynamicforms2.engine.treenodes.StaticQuestionTreeNode;

import java.util.Collections;
import java.util.List;

/**
 * Holder of a static question showing a text value: title, value (html when the question asks
 * for it), an optional check box for checkable questions, and a mail or phone action.
 */
public class StaticTextQuestionViewHolder extends BaseSingleQuestionViewHolder<DynamicStaticQuestion, QuestionAnswer>
{
    private final TextView titleView;
    private final TextView valueView;
    private final CheckBox checkBox;
    private final ImageView linkIcon;
    /**
     * Created on the first bind whose question has a link, then reused; it stays null for holders
     * that never show a link.
     */
    private LinkHelper linkHelper;

    protected StaticTextQuestionViewHolder(View itemView)
    {
        super(itemView);
        titleView = itemView.findViewById(R.id.question_title);
        valueView = itemView.findViewById(R.id.question_value);
        checkBox = itemView.findViewById(R.id.question_checkbox);
        linkIcon = itemView.findViewById(R.id.link_icon);
    }

    @Override
    public List<? extends View> getViewTargetsForMarginAttributes()
    {
        // Margin attributes go to the title only.
        return Collections.singletonList(titleView);
    }

    public static StaticTextQuestionViewHolder createViewHolder(Context context, ViewGroup parent)
    {
        View itemView = LayoutInflater.from(context).inflate(R.layout.forms_layout_static_question_text, parent, false);
        return new StaticTextQuestionViewHolder(itemView);
    }

    @Override
    protected void bindQuestion(final DynamicStaticQuestion question)
    {
        titleView.setText(question.getQuestionTitle());
        titleView.setVisibility(TextUtils.isEmpty(question.getQuestionTitle()) ? View.GONE : View.VISIBLE);

        String value = question.getValueAsString();
        // HTML is parsed only when the question asks for it and the value is not null; a null
        // value goes to setText and shows nothing.
        if (question.isResolveHtmlTags() && value != null)
            valueView.setText(Html.fromHtml(value));
        else
            valueView.setText(value);

        // The check box is only hidden here; bindNodeStateAnswer still sets its checked state and
        // listener.
        checkBox.setVisibility(question.isCheckable() ? View.VISIBLE : View.GONE);

        // The value itself becomes the address or number, so an empty value gets no action; for
        // example, the phone type with value "0123456" opens the dialer on a tel URI of that
        // number.
        if (question.isHasIntent() && !TextUtils.isEmpty(value))
        {
            final Intent intent;
            switch (question.getIntentType())
            {
                case DynamicStaticQuestion.INTENT_TYPE_MAIL:
                    intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", value, null));
                    break;
                case DynamicStaticQuestion.INTENT_TYPE_PHONE:
                    intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", value, null));
                    break;
                // Unknown intent types leave intent null, which removes the click listener below.
                default:
                    intent = null;
                    break;
            }
            valueView.setOnClickListener(intent == null ? null : new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    getContext().startActivity(intent);
                }
            });
        }
        else
            valueView.setOnClickListener(null);

        if (question.hasLink())
        {
            // The helper is tied to linkIcon, so one helper serves every later bind of this
            // holder.
            if (linkHelper == null)
                linkHelper = new LinkHelper(getContext(), linkIcon);
            linkHelper.bindLink(getNode(), question.getLink());
        }
        else
            linkIcon.setVisibility(View.GONE);
    }

    @Override
    protected void bindNodeStateAnswer(final QuestionTreeNode node, QuestionAnswer answer)
    {
        // The old listener is removed before setChecked, so restoring the stored state does not
        // fire it and write back into a node the holder was bound to earlier.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(node.getNodeState().isChecked());
        // Nodes bound to this holder must be StaticQuestionTreeNode instances, or the cast in the
        // listener fails on the first toggle.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                ((StaticQuestionTreeNode) node).setNodeChecked(isChecked);
            }
        });
    }

    @Override
    public void bindItemNodeEnabledStatus(DynamicObjectTreeNode node)
    {
        // A disabled value view no longer reacts to taps, so the mail or phone action is blocked
        // along with the check box.
        checkBox.setEnabled(node.getNodeState().isEnabled());
        valueView.setEnabled(node.getNodeState().isEnabled());
    }
}
