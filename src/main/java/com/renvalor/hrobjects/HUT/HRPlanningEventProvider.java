/*
 * Base for calendar providers of planning events. A subclass fetches the logged-in employee's
 * events for a date range, and this class groups them into one HRPlanningEventMgr per day. The
 * employee identity is read from the SCHEDAPP module's configuration, so that configuration must
 * be loaded. Each subclass passes a planning type, whose app code becomes part of the provider id.
 */
package com.renvalor.hrobjects.HUT;

import android.content.Context;

import com.renvalor.commoninterfaces.calendar.IZCalendarEventProvider;
import com.renvalor.commoninterfaces.calendar.IZCalendarEventsMgr;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.error.IErrorInfo;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.enums.HRPlanningType;
import com.renvalor.hrobjects.app.AppConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class HRPlanningEventProvider implements IZCalendarEventProvider {

    /**
     * Added to the planning type's app code, so each type gets its own id; an app code of 2 gives
     * 1102.
     */
    private static final int PROVIDER_UID_BASE = 1100;

    private HRPlanningType plan_type;

    public HRPlanningEventProvider(HRPlanningType type) {
        this.plan_type = type;
    }

    /**
     * Implementations report problems through errInfo, which the caller checks before using the
     * list.
     */
    public abstract List<HRPlanningEvent> getPlanningEventsByRange(IHREmpIdent empident, IHRDateRange range, errorInfo errInfo);

    @Override
    public List<? extends IZCalendarEventsMgr> provideEventsManagerByDateRange(Context context, IHRDateRange range, IErrorInfo errorInfo) {
        List<IZCalendarEventsMgr> evmgr = new ArrayList<>();
        // Keyed by Julian day number, so events whose date objects differ but fall on the same day
        // share one manager.
        HashMap<Integer, HRPlanningEventMgr> calendar_events = new HashMap<>();

        IHREmpIdent empident = AppConfiguration.getModel().getModule("SCHEDAPP").getModuleConfig().getLoggedPersonInfo().getEmpInfo().getEmpIdent();
        // The cast requires the caller's error object to be an errorInfo; the fetch writes its
        // status there.
        List<HRPlanningEvent> events = getPlanningEventsByRange(empident, range, (errorInfo)errorInfo);

        // On error the fetched events are discarded and an empty list is returned, with the error
        // left in errorInfo.
        if(errorInfo.isAllOk()) {
            // one manager per day, keyed by julian day
            for (HRPlanningEvent rs : events) {
                IHRDate sdate = rs.getRefDate();
                Integer jday = sdate.getJulianDay();
                if (!calendar_events.containsKey(jday)) {
                    HRPlanningEventMgr hrmgr = new HRPlanningEventMgr();
                    hrmgr.setRefDate(sdate);
                    hrmgr.addEvent(rs);
                    calendar_events.put(jday, hrmgr);
                } else {
                    calendar_events.get(jday).addEvent(rs);
                }
            }

            // HashMap iteration order is unspecified, so the day managers come back in no
            // particular date order; events inside each manager keep the order of the fetched
            // list.
            evmgr.addAll(calendar_events.values());
        }
        return evmgr;
    }

    @Override
    public int getProviderUID() {
        return PROVIDER_UID_BASE+plan_type.getAppCode();
    }

    @Override
    public String getProviderTitle() {
        return "Scheduling";
    }

    @Override
    public int getProviderColor(Context context) {
        return 0;
    }
}
