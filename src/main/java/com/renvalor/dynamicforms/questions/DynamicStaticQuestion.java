/*
 * Builds a read-only item from JSON: fromJSON reads the framework type name, display flags, an
 * optional value converted to that type and an optional link, and makeQuestionView copies them all
 * onto a new static view. The shown value is the well known value named by valueKey when that
 * lookup gives a non-null result, else the JSON value. A linked item is kept off the main layout
 * and is reached through its link.
 */
package com.renvalor.dynamicforms.questions;

import android.content.Context;

import com.renvalor.commonobjects.frameworktypes.FrameworkTypes;
import com.renvalor.dynamicforms.ValuesConverters;
import com.renvalor.dynamicforms.questions.links.Link;
import com.renvalor.dynamicforms.questions.views.QuestionView;
import com.renvalor.dynamicforms.questions.views.StaticQuestionView;

import org.json.JSONObject;

/**
 * A read-only item of a form: the "value" of framework type "frameworkType" (or the well known
 * value named by "valueKey"), shown as text, image, check box, colour, location or link
 * ("hasIntent", "intentType"); "resolveHtmlTags" shows text as HTML, "emphasis" in bold. With a
 * "link" it is not drawn in the form but opened from a link on another question's header.
 */
public class DynamicStaticQuestion extends DynamicSingleValueQuestion {

    private static final String jsLink = "link";
    private static final String jsFrameworkType = "frameworkType";
    private static final String jsHasIntent = "hasIntent";
    private static final String jsIntentType = "intentType";
    private static final String jsValueKey = "valueKey";
    private static final String jsValue = "value";
    private static final String jsResolveHtml = "resolveHtmlTags";
    private static final String jsEmphasis = "emphasis";

    private int frameworkType;
    private boolean hasIntent;
    private int intentType;
    private boolean resolveHtmlTags;
    private boolean emphasis;
    private String valueKey;
    private Object value;
    private Link link;

    @Override
    public boolean fromJSON(JSONObject sourceJson) {
        if (!super.fromJSON(sourceJson))
            return false;
        try {
            // The type is read first because the value below is converted with it; without
            // "frameworkType" the name "string" is looked up.
            frameworkType = FrameworkTypes.getType(sourceJson.optString(jsFrameworkType, "string"));
            hasIntent = sourceJson.optBoolean(jsHasIntent, false);
            intentType = sourceJson.optInt(jsIntentType, 0);
            resolveHtmlTags = sourceJson.optBoolean(jsResolveHtml, false);
            emphasis = sourceJson.optBoolean(jsEmphasis, false);
            valueKey = sourceJson.optString(jsValueKey, "");
            if (sourceJson.has(jsValue))
                value = ValuesConverters.getValueFromJSON(sourceJson, jsValue, frameworkType);
            if (sourceJson.has(jsLink))
                link = Link.fromJSON(sourceJson.getJSONObject(jsLink), this);
        } catch (Exception e) {
            // A failure in the value conversion or in Link.fromJSON makes the whole load report
            // false, as a failure of the parent does.
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public boolean isLinked() {
        return link != null;
    }

    public Link getLink() {
        return link;
    }

    @Override
    public boolean isStatic() {
        return true;
    }

    @Override
    public boolean canDrawOnMainLayout() {
        return !isLinked();
    }

    @Override
    public int getDataType() {
        // The data type is the configured framework type, the same one the JSON value was
        // converted with.
        return frameworkType;
    }

    @Override
    public QuestionView makeQuestionView(Context context) {
        StaticQuestionView view = new StaticQuestionView();
        view.setFrameworkType(frameworkType);
        view.setHasIntent(hasIntent);
        view.setIntentType(intentType);
        view.setResolveHtmlTags(resolveHtmlTags);
        view.setNeedEmphasis(emphasis);
        // An empty valueKey skips the lookup; a lookup that yields null falls back to the JSON
        // value, and with neither the view gets no value.
        Object knownValue = valueKey.isEmpty() ? null : getKnownValue(valueKey);
        Object shownValue = knownValue != null ? knownValue : value;
        if (shownValue != null)
            view.setValue(shownValue);
        return view;
    }
}
