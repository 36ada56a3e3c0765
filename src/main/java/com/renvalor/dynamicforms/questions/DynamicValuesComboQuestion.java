/*
 * Adds description columns to a list question shown as a drop-down. fromJSON reads the columns,
 * and makeQuestionView gives a new view the rows, which the parent loads once, together with those
 * columns, then calls init.
 */
package com.renvalor.dynamicforms.questions;

import android.content.Context;

import com.renvalor.dynamicforms.questions.views.ComboListQuestionView;
import com.renvalor.dynamicforms.questions.views.QuestionView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A list question shown as a drop-down of one choice; each row is described by the columns in
 * "descriptionField" (one name or an array of names).
 */
public class DynamicValuesComboQuestion extends DynamicMultiValuesQuestion {

    private static final String jsComboDescField = "descriptionField";

    private final List<String> descriptionFields = new ArrayList<>();

    @Override
    public boolean fromJSON(JSONObject sourceJson) {
        if (!super.fromJSON(sourceJson))
            return false;
        // An array adds each of its names, and a single value adds one name; for example
        // "descriptionField": "name" gives [name]. Without the key the list stays empty.
        JSONArray fields = sourceJson.optJSONArray(jsComboDescField);
        if (fields != null) {
            for (int i = 0; i < fields.length(); i++)
                descriptionFields.add(fields.optString(i));
        } else if (sourceJson.has(jsComboDescField)) {
            descriptionFields.add(sourceJson.optString(jsComboDescField));
        }
        return true;
    }

    @Override
    public QuestionView makeQuestionView(Context context) {
        ComboListQuestionView view = new ComboListQuestionView();
        view.setSelectableValues(getSelectableValues());
        view.setDescriptionFields(descriptionFields);
        view.init();
        return view;
    }

    @Override
    protected boolean willDrawTitle() {
        return true;
    }
}
