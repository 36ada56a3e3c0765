/*
 * Builds the list item for an attachment question that holds one document, its answer being a
 * single integer. The factory inflates forms_layout_question_single_attachment. The inherited
 * bindNodeStateAnswer calls createEntryContainer to wrap the configuration and answer in a
 * GenericSingleDmsEntryContainer. It differs from the flat single holder only in its layout and
 * base class.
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

public class DmsAttachmentsSingleQuestionViewHolder
        extends DmsAttachmentsQuestionViewHolder<IntegerQuestionAnswer>
{
    protected DmsAttachmentsSingleQuestionViewHolder (View itemView)
    {
        super(itemView);
    }

    @Override
    protected IZDmsEntryContainer createEntryContainer(DmsConfiguration configuration, IntegerQuestionAnswer answer)
    {
        return GenericSingleDmsEntryContainer.create(configuration, answer );
    }

    public static DmsAttachmentsSingleQuestionViewHolder createViewHolder(Context context, ViewGroup parent){
        // Inflated without attaching to parent, which only supplies layout parameters.
        View root = LayoutInflater.from(context).inflate(R.layout.forms_layout_question_single_attachment, parent, false);
        return new DmsAttachmentsSingleQuestionViewHolder(root);
    }
}
