/*
 * Declares a read-only question showing an HTML page: fromJSON keeps the "value" text, and
 * makeQuestionView passes it as it is to a new HTML view.
 */
package com.renvalor.dynamicforms.questions;

import android.content.Context;

import com.renvalor.dynamicforms.questions.views.QuestionView;
import com.renvalor.dynamicforms.questions.views.StaticHtmlQuestionView;

import org.json.JSONObject;

/**
 * A read-only HTML page shown in the form; "value" holds the page, Base64 encoded.
 */
public class DynamicStaticHtmlQuestion extends DynamicSingleValueQuestion {

    private static final String jsValue = "value";

    private String html;

    @Override
    public boolean fromJSON(JSONObject sourceJson) {
        if (!super.fromJSON(sourceJson))
            return false;
        // Without "value" the field stays null, and the view is then created with no value set.
        html = sourceJson.optString(jsValue, null);
        return true;
    }

    @Override
    public boolean isStatic() {
        return true;
    }

    @Override
    public int getDataType() {
        return 14;
    }

    @Override
    public QuestionView makeQuestionView(Context context) {
        StaticHtmlQuestionView view = new StaticHtmlQuestionView();
        if (html != null)
            view.setValue(html);
        return view;
    }
}
