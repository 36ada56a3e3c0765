/*
 * Defines the object a step works on. It carries a type code and converts between local JSON and
 * separate source and target web-service payloads. It keeps a CRC that can be refreshed from its
 * own state or from a given JSONObject, and isUnchanged is checked against it. stepReplace and
 * stepDelete receive the IStep concerned together with an errorInfo.
 */
package com.renvalor.hrinterfaces.operations;

import androidx.annotation.IntDef;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.json.JSONException;
import org.json.JSONObject;

public interface IStepObject {
    @SuppressWarnings("WeakerAccess")
    int STEP_OBJECT_TYPE_UNSPECIFIED = 0;
    @SuppressWarnings("WeakerAccess")
    int STEP_OBJECT_TYPE_PLANNING_ACTIVITY_HUT = 1;
    @SuppressWarnings("WeakerAccess")
    int STEP_OBJECT_TYPE_PLANNING_SHIFT_HUT = 2;
    @SuppressWarnings("WeakerAccess")
    int STEP_OBJECT_TYPE_PLANNING_REASON_HUT = 3;

    /**
     * Restricts getStepObjectType to the unspecified code and the activity, shift and reason HUT
     * codes, numbered 0 to 3.
     */
    @IntDef({STEP_OBJECT_TYPE_UNSPECIFIED, STEP_OBJECT_TYPE_PLANNING_ACTIVITY_HUT, STEP_OBJECT_TYPE_PLANNING_SHIFT_HUT, STEP_OBJECT_TYPE_PLANNING_REASON_HUT})
    @Retention(RetentionPolicy.SOURCE)
    @interface StepObjectType {
    }

    @StepObjectType int getStepObjectType();

    @SuppressWarnings("unused")
    JSONObjectExt stepSourceToWebServiceValues() throws JSONException;

    @SuppressWarnings("unused")
    JSONObjectExt stepTargetToWebServiceValues() throws JSONException;

    void fromWebServiceSourcePayload(JSONObject json) throws JSONException;

    @SuppressWarnings("unused")
    void fromWebServiceTargetPayload(JSONObject json) throws JSONException;

    boolean isUnchanged(errorInfo eiError);

    /**
     * Two overloads: one refreshes the CRC from the object itself, the other from the JSONObject
     * passed in.
     */
    void refreshCrc();

    void refreshCrc(JSONObject joStepObject);

    String getJSONArrayTag();

    void stepReplace(IStep s, errorInfo eiError);

    /**
     * fromJson returns an IStepObject so calls can be chained, and the suppression allows callers
     * to ignore that result.
     */
    @SuppressWarnings("UnusedReturnValue")
    IStepObject fromJson(JSONObject joStepObject);

    JSONObject toJson();

    void stepDelete(IStep s, errorInfo eiError);


    /**
     * fillCalculatedFields has no parameters, so it can only work from data the object already
     * holds.
     */
    void fillCalculatedFields();
}
