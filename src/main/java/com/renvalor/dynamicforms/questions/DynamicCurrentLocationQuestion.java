package com.renvalor.dynamicforms.questions;

import android.content.Context;

import com.renvalor.dynamicforms.questions.views.CurrentLocationQuestionView;
import com.renvalor.dynamicforms.questions.views.QuestionView;

import org.json.JSONObject;

/**
 * A question answered with the device's current location (a geo point): "hideCoordinates" hides
 * the coordinates text, "showMapButton" opens the registered map activity, "alwaysOpenedMap"
 * keeps the inline map open.
 */
public class DynamicCurrentLocationQuestion extends DynamicSingleValueQuestion {

    private static final String jsHideCoordinates = "hideCoordinates";
    private static final String jsShowMapButton = "showMapButton";
    private static final String jsAlwaysOpenedMap = "alwaysOpenedMap";

    /**
     * These are static, so one registration serves every question of this kind.
     */
    private static Class<?> mapActivityClass;
    private static String geoPointTag;

    private boolean hideCoordinates, showMapButton, alwaysOpenedMap;

    /**
     * Registers the activity showing a geo point on a map and the extra that carries the point.
     */
    public static void registerMapActivityClass(Class<?> activityClass, String pointTag) {
        mapActivityClass = activityClass;
        geoPointTag = pointTag;
    }

    @Override
    public boolean fromJSON(JSONObject sourceJson) {
        if (!super.fromJSON(sourceJson))
            return false;
        hideCoordinates = sourceJson.optBoolean(jsHideCoordinates, false);
        // This is decided while parsing, so registerMapActivityClass must run before fromJSON, or
        // the button stays hidden for questions already parsed.
        showMapButton = sourceJson.optBoolean(jsShowMapButton, false) && mapActivityClass != null;
        alwaysOpenedMap = sourceJson.optBoolean(jsAlwaysOpenedMap, false);
        return true;
    }

    @Override
    public int getDataType() {
        // This is the geo point type code of AnswerValues.
        return 21;
    }

    @Override
    public QuestionView makeQuestionView(Context context) {
        CurrentLocationQuestionView view = new CurrentLocationQuestionView();
        view.setHideGeographicCoordinates(hideCoordinates);
        view.setShowMapButton(showMapButton);
        view.setAlwaysOpenedMap(alwaysOpenedMap);
        // This is passed even when nothing was registered; the button is then off, but the view
        // still receives the null class.
        view.setMapActivityClass(mapActivityClass, geoPointTag);
        return view;
    }
}
