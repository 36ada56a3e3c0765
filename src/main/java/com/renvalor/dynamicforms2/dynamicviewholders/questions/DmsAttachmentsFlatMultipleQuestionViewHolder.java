/*
 * A flat attachment holder whose answer is an IntegerArrayQuestionAnswer. It builds its entry
 * container with GenericDmsEntryContainer.create from the question's DMS configuration and that
 * answer. All other binding comes from the base class.
 */
package com.renvalor.dynamicforms2.dynamicviewholders.questions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvalor.dynamicforms2.R;
import com.renvalor.dynamicforms2.dynamicobjects.answers.questions.IntegerArrayQuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.questions.dms.DmsConfiguration;
import com.renvalor.dynamicforms2.dynamicobjects.questions.dms.GenericDmsEntryContainer;
import com.renvalor.zinterfaces.dms.IZDmsEntryContainer;

/**
 * Flat layout variant of the multi-attachment question; the answer is an integer array, so the
 * container can hold several DMS entries.
 */
public class DmsAttachmentsFlatMultipleQuestionViewHolder
        extends DmsAttachmentsFlatQuestionViewHolder<IntegerArrayQuestionAnswer>
{
    protected DmsAttachmentsFlatMultipleQuestionViewHolder (View itemView)
    {
        super(itemView);
    }

    @Override
    protected IZDmsEntryContainer createEntryContainer(DmsConfiguration configuration, IntegerArrayQuestionAnswer answer)
    {
        // Called by the base class on each node bind; the configuration may be null when the
        // question has none.
        return GenericDmsEntryContainer.create(configuration, answer);
    }

    public static DmsAttachmentsFlatMultipleQuestionViewHolder createViewHolder(Context context, ViewGroup parent){
        // Inflated with parent for its layout parameters but not attached, because RecyclerView
        // attaches item views itself.
        View root = LayoutInflater.from(context).inflate(R.layout.forms_layout_question_attachments_flat, parent, false);
        return new DmsAttachmentsFlatMultipleQuestionViewHolder(root);
    }
}
