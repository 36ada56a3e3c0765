/*
 * Sends HRW targets as pTARGETS, serialized for the HRW web application.
 */
package com.renvalor.hrobjects.parametersinjectors;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;

import org.json.JSONException;

public class HRTargetsParameterInjectorHRW extends HRTargetsParameterInjector {

    private HRTargetsHRW targets;

    public HRTargetsParameterInjectorHRW(HRTargetsHRW targets) {
        super(HRWebApplication.HRW);
        this.targets = targets;
    }

    /**
     * Uses the same application constant passed to the base constructor to choose the
     * serialization form.
     */
    @Override
    protected String getSerializedString() throws JSONException {
        return targets.serializeToWebService(HRWebApplication.HRW);
    }
}
