/*
 * Declares a scanned-code question: fromJSON reads whether the decoded text is shown, and
 * makeQuestionView hands that flag, the formats from getCodeFormats, a scanned-message string and
 * an icon to a new code view. The answer keeps the scanned text, and toViewValue turns a null
 * answer into an empty string.
 */
package com.renvalor.dynamicforms.questions;

import android.content.Context;

import com.google.zxing.integration.android.IntentIntegrator;
import com.renvalor.dynamicforms.R;
import com.renvalor.dynamicforms.questions.views.CodeQuestionView;
import com.renvalor.dynamicforms.questions.views.QuestionView;

import org.json.JSONObject;

import java.util.Collection;
import java.util.Collections;

/**
 * A question answered by scanning a QR code (its text); unless "visibleCodeContent" is set the
 * field shows only that a code was read.
 */
public class DynamicQRCodeQuestion extends DynamicSingleValueQuestion {

    private static final String jsVisibleContent = "visibleCodeContent";

    private boolean visibleContent;

    @Override
    public boolean fromJSON(JSONObject sourceJson) {
        if (!super.fromJSON(sourceJson))
            return false;
        visibleContent = sourceJson.optBoolean(jsVisibleContent, false);
        return true;
    }

    /** The code formats the scanner reads. */
    protected Collection<String> getCodeFormats() {
        // The list holds only the scanning library's QR format constant; a subclass can accept
        // other formats by overriding this method.
        return Collections.singletonList(IntentIntegrator.QR_CODE);
    }

    @Override
    public int getDataType() {
        return 0;
    }

    @Override
    public QuestionView makeQuestionView(Context context) {
        CodeQuestionView view = new CodeQuestionView();
        view.setVisibleContent(visibleContent);
        view.setDesiredBarcodeFormats(getCodeFormats());
        view.setScannedStringId(R.string.dynamic_forms_code_scanned);
        view.setIconId(R.drawable.icon_qrcode_2);
        return view;
    }

    @Override
    protected Object toViewValue(Object answerValue) {
        return answerValue != null ? answerValue.toString() : "";
    }

    @Override
    protected boolean willDrawTitle() {
        // Unlike its single-value parent, which returns false, this question asks for its title to
        // be drawn.
        return true;
    }
}
