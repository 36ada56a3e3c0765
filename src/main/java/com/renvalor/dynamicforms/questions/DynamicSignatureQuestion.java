/*
 * Declares a single-value question with a fixed data type code whose view opens the signature
 * activity registered through the static setter. Registration must happen before makeQuestionView,
 * since each new view receives the class held at that moment.
 */
package com.renvalor.dynamicforms.questions;

import android.content.Context;

import com.renvalor.dynamicforms.questions.views.QuestionView;
import com.renvalor.dynamicforms.questions.views.SignatureQuestionView;

/**
 * A question answered with a signature drawn in the registered signature activity (image bytes).
 */
public class DynamicSignatureQuestion extends DynamicSingleValueQuestion {

    private static Class<?> signatureActivityClass;

    public static void registerSignatureActivityClass(Class<?> activityClass) {
        signatureActivityClass = activityClass;
    }

    @Override
    public int getDataType() {
        return 19;
    }

    @Override
    public QuestionView makeQuestionView(Context context) {
        SignatureQuestionView view = new SignatureQuestionView();
        view.setSignatureActivityClass(signatureActivityClass);
        return view;
    }
}
