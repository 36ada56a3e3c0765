/*
 * Parses a list question whose answer is picked through a search screen. fromJSON reads the two
 * display field names only after the parent's parsing succeeds. makeQuestionView hands those
 * names, the activity class registered for the whole process and the parent's selectable rows to a
 * SearchQuestionView, then calls its init.
 */
package com.renvalor.dynamicforms.questions;

import android.content.Context;

import com.renvalor.dynamicforms.questions.views.QuestionView;
import com.renvalor.dynamicforms.questions.views.SearchQuestionView;

import org.json.JSONObject;

/**
 * A list question whose row is chosen in the registered search activity; rows are shown by their
 * "titleField" and "subtitleField" columns.
 */
public class DynamicValuesSearchQuestion extends DynamicMultiValuesQuestion {

    private static final String jsTitleField = "titleField";
    private static final String jsSubtitleField = "subtitleField";

    /**
     * Static, so one registration serves every instance; views built before
     * registerSearchActivityClass runs get null.
     */
    private static Class<?> searchActivityClass;

    private String titleField, subtitleField;

    public static void registerSearchActivityClass(Class<?> activityClass) {
        searchActivityClass = activityClass;
    }

    @Override
    public boolean fromJSON(JSONObject sourceJson) {
        // A false from the parent ends parsing before the two field names are read, leaving them
        // as they were.
        if (!super.fromJSON(sourceJson))
            return false;
        // Missing keys give empty strings, never null.
        titleField = sourceJson.optString(jsTitleField, "");
        subtitleField = sourceJson.optString(jsSubtitleField, "");
        return true;
    }

    @Override
    public QuestionView makeQuestionView(Context context) {
        SearchQuestionView view = new SearchQuestionView();
        view.setSearchActivityClass(searchActivityClass);
        view.setTitleField(titleField);
        view.setSubtitleField(subtitleField);
        view.setSelectableValues(getSelectableValues());
        view.init();
        return view;
    }

    @Override
    protected boolean willDrawTitle() {
        return true;
    }
}
