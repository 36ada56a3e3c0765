/*
 * Supplies shift-plan events: operator shifts, plus shift reasons when the first fetch succeeded
 * and the hutProtoTransport2 feature is enabled. The merged list is sorted by reference date, then
 * start time, so each day manager receives its events in time order.
 */
package com.renvalor.hrobjects.HUT;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.enums.HRPlanningType;
import com.renvalor.hrobjects.app.AppConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HRPlanningEventProvider_Shift extends HRPlanningEventProvider {

    public HRPlanningEventProvider_Shift() {
        super(HRPlanningType.ShiftPlan);
    }

    @Override
    public List<HRPlanningEvent> getPlanningEventsByRange(IHREmpIdent empident, IHRDateRange range, errorInfo errInfo) {
        List<HRPlanningEvent> events = new ArrayList<>();

        events.addAll(HRPlanningEventsLister.getEvents_Shift_Operator(empident,range,errInfo));
        if(errInfo.isAllOk() && AppConfiguration.getModel().getFeature("hutProtoTransport2").isEnabled()) {
            events.addAll(HRPlanningEventsLister.getEvents_Shift_Reasons(empident,range,errInfo));
        }

        Collections.sort(events);

        return events;
    }
}
