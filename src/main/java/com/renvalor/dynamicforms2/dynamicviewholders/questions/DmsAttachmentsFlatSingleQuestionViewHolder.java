/*
 * Builds the list item for an attachment question whose answer is a single integer, shown in the
 * flat attachments layout. The static factory inflates forms_layout_question_attachments_flat and
 * wraps the root view. When the inherited binding needs a container, createEntryContainer supplies
 * a GenericSingleDmsEntryContainer built from the DMS configuration and that one answer.
 */
package com.renvalor.dynamicforms2.dynamicviewholders.questions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renvalor.dynamicforms2.R;
import com.renvalor.dynamicforms2.dynamicobjects.answers.questions.IntegerQuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.questions.dms.DmsConfiguration;
import com.renvalor.dynamicforms2.dynamicobjects.questions.dms.GenericSingleDmsEntryContainer;
import com.renvalor.zinterfaces.dms.IZDmsEntryContainer;

public class DmsAttachmentsFlatSingleQuestionViewHolder
        extends DmsAttachmentsFlatQuestionViewHolder<IntegerQuestionAnswer>
{
    protected DmsAttachmentsFlatSingleQuestionViewHolder (View itemView)
    {
        super(itemView);
    }

    @Override
    protected IZDmsEntryContainer createEntryContainer(DmsConfiguration configuration, IntegerQuestionAnswer answer)
    {
        return GenericSingleDmsEntryContainer.create(configuration, answer);
    }

    public static DmsAttachmentsFlatSingleQuestionViewHolder createViewHolder(Context context, ViewGroup parent){
        // The parent only supplies layout parameters; the inflated view is not attached to it
        // here.
        View root = LayoutInflater.from(context).inflate(R.layout.forms_layout_question_attachments_flat, parent, false);
        return new DmsAttachmentsFlatSingleQuestionViewHolder(root);
    }
}
