package com.renvalor.dynamicforms.questions;

import com.renvalor.dynamicforms.questions.views.DocumentQuestionView;
import com.renvalor.dynamicforms.questions.views.GenericAttachmentQuestionView;

/**
 * An attachment question for documents (pdf, text and office documents unless "attachmentTypes"
 * says otherwise).
 */
public class DynamicDocumentQuestion extends DynamicGenericAttachmentQuestion {

    @Override
    protected GenericAttachmentQuestionView makeBytesAttachmentView() {
        // Defaults apply only when the JSON listed no types. They are added here, so a question
        // saved to the DMS never gets them.
        if (attachmentTypes.isEmpty()) {
            attachmentTypes.add("pdf");
            attachmentTypes.add("text");
            attachmentTypes.add("document");
        }
        return new DocumentQuestionView();
    }
}
