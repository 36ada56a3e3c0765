/*
 * Supplies activity-plan events by merging operator activities with shift reasons and sorting by
 * reference date, then start time. Shift reasons are fetched only if the first fetch left errInfo
 * clear. The list is still sorted after an error, though the base provider then discards it.
 */
package com.renvalor.hrobjects.HUT;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.enums.HRPlanningType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HRPlanningEventProvider_Activity extends HRPlanningEventProvider {

    public HRPlanningEventProvider_Activity() {
        super(HRPlanningType.ActivityPlan);
    }

    @Override
    public List<HRPlanningEvent> getPlanningEventsByRange(IHREmpIdent empident, IHRDateRange range, errorInfo errInfo) {
        List<HRPlanningEvent> events = new ArrayList<>();

        events.addAll(HRPlanningEventsLister.getEvents_Activity_Operator(empident,range,errInfo));
        if(errInfo.isAllOk()) {
            events.addAll(HRPlanningEventsLister.getEvents_Shift_Reasons(empident,range,errInfo));
        }

        Collections.sort(events);

        return events;
    }

}
