/*
 * Shared binding for attachment questions backed by a document store, drawn on the
 * AttachmentsImagesView from the item layout. bindQuestion pushes the question's attachment
 * context into the view and keeps its DMS configuration. When that configuration is present, it
 * also pushes the originator and user id. bindNodeStateAnswer then asks the subclass for an entry
 * container over the stored configuration and the answer, hands it to the view and starts loading
 * its documents.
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
import com.renvalor.zcontrolslib.attachmentsselector.AttachmentsImagesView;
import com.renvalor.zinterfaces.dms.IZDmsEntryContainer;

import java.util.Collections;
import java.util.List;

public abstract class DmsAttachmentsQuestionViewHolder<AnswerType extends QuestionAnswer>
        extends BaseSingleQuestionViewHolder<DynamicGenericAttachmentQuestion, AnswerType>
{
    private final AttachmentsImagesView attachmentsImagesView;
    /**
     * Written by bindQuestion and read by bindNodeStateAnswer. It is null until bindQuestion runs
     * or when the question has no configuration, and it is passed on to createEntryContainer as is
     * in both cases.
     */
    private DmsConfiguration configuration;

    protected DmsAttachmentsQuestionViewHolder(View itemView)
    {
        super(itemView);

        attachmentsImagesView = itemView.findViewById( R.id.attachments_view );
    }

    @Override
    public List<? extends View> getViewTargetsForMarginAttributes()
    {
        // Margins go to the view's default empty view rather than to the whole attachments view.
        return Collections.singletonList(attachmentsImagesView.getDefaultEmptyView());
    }

    @Override
    protected void bindQuestion(DynamicGenericAttachmentQuestion question)
    {
        attachmentsImagesView.setAttachmentContext( question.getAttachmentsContext() );

        configuration = question.getDmsConfiguration();

        if (configuration != null)
        {
            attachmentsImagesView.setAttachmentOriginator( configuration.getAttachmentOriginator() );
            attachmentsImagesView.setAttachmentUserId( configuration.getUserId() );
        }
    }

    @Override
    protected void bindNodeStateAnswer(QuestionTreeNode node, AnswerType answer)
    {
        IZDmsEntryContainer container = createEntryContainer(configuration, answer);
        attachmentsImagesView.setDmsEntryContainer(container);
        container.doLoadDocuments(new errorInfo());
    }

    @Override
    public void bindItemNodeEnabledStatus(DynamicObjectTreeNode node)
    {
        attachmentsImagesView.setEnabled(node.getNodeState().isEnabled());
    }

    /**
     * Subclasses choose a single or multiple container to match their answer type; configuration
     * may be null here.
     */
    protected  abstract IZDmsEntryContainer createEntryContainer(DmsConfiguration configuration, AnswerType answer);
}
