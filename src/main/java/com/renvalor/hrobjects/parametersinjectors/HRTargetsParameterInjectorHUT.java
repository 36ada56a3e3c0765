/*
 * Sends HUT targets as pTARGETS, serialized according to a planning type fixed at construction.
 */
package com.renvalor.hrobjects.parametersinjectors;

import com.renvalor.hrinterfaces.enums.HRPlanningType;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HUT.HRTargetsHUT;

import org.json.JSONException;

public class HRTargetsParameterInjectorHUT extends HRTargetsParameterInjector {

    private HRPlanningType plan_type;
    private HRTargetsHUT targets;

    public HRTargetsParameterInjectorHUT(HRTargetsHUT targets, HRPlanningType plan_type) {
        super(HRWebApplication.HUT);
        this.plan_type = plan_type;
        this.targets = targets;
    }

    /**
     * Serialization here is driven by the planning type, not by the web application stored in the
     * base class.
     */
    @Override
    protected String getSerializedString() throws JSONException {
        return targets.serializeToWebService(plan_type);
    }
}
