/*
 * Shows a DMS attachment question in an AttachmentsFlatView. The question bind sets the attachment
 * context and, when the question has a DMS configuration, the originator and user id, and keeps
 * that configuration. The node bind then asks the subclass for an entry container built from the
 * kept configuration and the answer, gives it to the view and loads its documents. The question
 * must therefore be bound before the node, so the container is built with the current
 * configuration.
 */
package com.renvalor.dynamicforms2.dynamicviewholders.questions;

import android.view.View;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dynamicforms2.R;
import com.renvalor.dynamicforms2.dynamicobjects.answers.QuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicGenericAttachmentQuestion;
import com.renvalor.dynamicforms2.dynamicobjects.questions.dms.DmsConfiguration;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;
import com.renvalor.dynamicforms2.engine.treenodes.QuestionTreeNode;
import com.renvalor.zcontrolslib.attachmentsselector.AttachmentsFlatView;
import com.renvalor.zinterfaces.dms.IZDmsEntryContainer;

import java.util.Collections;
import java.util.List;

/**
 * Base for DMS attachment questions shown as a flat list without previews; subclasses choose how
 * the answer maps to an entry container.
 */
public abstract class DmsAttachmentsFlatQuestionViewHolder<AnswerType extends QuestionAnswer>
        extends BaseSingleQuestionViewHolder<DynamicGenericAttachmentQuestion, AnswerType>
{
    private final AttachmentsFlatView attachmentsFlatView;
    /**
     * Set on each question bind and read on the next node bind; null when the question has no DMS
     * configuration.
     */
    private DmsConfiguration configuration;

    protected DmsAttachmentsFlatQuestionViewHolder(View itemView)
    {
        super(itemView);

        attachmentsFlatView = itemView.findViewById( R.id.attachments_flat_view );
    }

    @Override
    public List<? extends View> getViewTargetsForMarginAttributes()
    {
        return Collections.singletonList(attachmentsFlatView);
    }

    @Override
    protected void bindQuestion(DynamicGenericAttachmentQuestion question)
    {
        attachmentsFlatView.setAttachmentContext( question.getAttachmentsContext() );

        configuration = question.getDmsConfiguration();

        // The originator and user id are set only when a configuration exists.
        if (configuration != null)
        {
            attachmentsFlatView.setAttachmentOriginator( configuration.getAttachmentOriginator() );
            attachmentsFlatView.setAttachmentUserId( configuration.getUserId() );
        }
    }

    @Override
    protected void bindNodeStateAnswer(QuestionTreeNode node, AnswerType answer)
    {
        // A new container is made on every node bind and replaces the one the view held for the
        // previous item.
        IZDmsEntryContainer container = createEntryContainer(configuration, answer);
        attachmentsFlatView.setDmsEntryContainer(container);
        container.doLoadDocuments(new errorInfo());
    }

    @Override
    public void bindItemNodeEnabledStatus(DynamicObjectTreeNode node)
    {
        // Only the enabled state is bound; this holder adds no validity or requirement errors of
        // its own.
        attachmentsFlatView.setEnabled(node.getNodeState().isEnabled());
    }

    protected abstract IZDmsEntryContainer createEntryContainer(DmsConfiguration configuration, AnswerType answer);
}
