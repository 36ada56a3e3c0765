package com.renvalor.dynamicforms.questions;

import android.content.Context;

import com.renvalor.dynamicforms.questions.views.GenericAttachmentQuestionView;
import com.renvalor.dynamicforms.questions.views.GenericDmsAttachmentQuestionView;
import com.renvalor.dynamicforms.questions.views.QuestionView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A question answered with an attached file of the kinds listed in "attachmentTypes" (image, pdf,
 * text, document...): its bytes, or, with "saveToDms", the id of the document saved in the DMS.
 */
public class DynamicGenericAttachmentQuestion extends DynamicSingleValueQuestion {

    private static final String jsAllowedAttachmentsTypes = "attachmentTypes";
    private static final String jsSaveToDms = "saveToDms";

    protected List<String> attachmentTypes = new ArrayList<>();
    protected boolean saveToDms;

    @Override
    public boolean fromJSON(JSONObject sourceJson) {
        if (!super.fromJSON(sourceJson))
            return false;
        // Read before the data type or view is chosen: it switches between storing the DMS
        // document id and storing the file bytes.
        saveToDms = sourceJson.optBoolean(jsSaveToDms, false);
        JSONArray types = sourceJson.optJSONArray(jsAllowedAttachmentsTypes);
        // A missing or non-array "attachmentTypes" leaves the list as it is, which a subclass may
        // later fill with its defaults.
        if (types != null)
            for (int i = 0; i < types.length(); i++)
                attachmentTypes.add(types.optString(i));
        return true;
    }

    @Override
    public int getDataType() {
        // One code for the DMS document id, the other for the bytes.
        return saveToDms ? 3 : 15;
    }

    /** The view for an attachment kept as bytes in the answer. */
    protected GenericAttachmentQuestionView makeBytesAttachmentView() {
        return new GenericAttachmentQuestionView();
    }

    @Override
    public QuestionView makeQuestionView(Context context) {
        if (saveToDms) {
            GenericDmsAttachmentQuestionView view = new GenericDmsAttachmentQuestionView();
            view.setEnabledAttachmentsHandlers(attachmentTypes);
            return view;
        }
        // Made before the handlers are set, so a subclass can still fill attachmentTypes inside
        // makeBytesAttachmentView.
        GenericAttachmentQuestionView view = makeBytesAttachmentView();
        view.setEnabledAttachmentsHandlers(attachmentTypes);
        return view;
    }

    /**
     * Binds the attachment views again, so that they show documents downloaded meanwhile.
     */
    public void invalidateAttachmentQuestionViews() {
        // getView binds the view again each time it is called
        for (QuestionView questionView : questionViews)
            questionView.getView();
    }
}
