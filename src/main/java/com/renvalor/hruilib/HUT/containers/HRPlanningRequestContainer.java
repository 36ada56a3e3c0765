/*
 * Pairs an HRRequest_Planning with an HRPlanningRequest so both travel as one value; the
 * constructor stores the references as given and no method replaces them.
 */
package com.renvalor.hruilib.HUT.containers;

import com.renvalor.hrobjects.HUT.HRPlanningRequest;
import com.renvalor.hrobjects.HUT.HRRequest_Planning;

public class HRPlanningRequestContainer {
    private HRRequest_Planning requestPlanning;
    private HRPlanningRequest planningRequest;

    public HRPlanningRequestContainer(HRRequest_Planning requestPlanning, HRPlanningRequest planningRequest) {
        this.requestPlanning = requestPlanning;
        this.planningRequest = planningRequest;
    }

    public HRRequest_Planning getRequestPlanning() {
        return requestPlanning;
    }

    public HRPlanningRequest getPlanningRequest() {
        return planningRequest;
    }
}
