/*
 * Builds one HRDailyTandA for each date that has attendance stamps or a shift, for one employee
 * over a set of dates. Providers are chosen from the web application at construction.
 * getDailyTandAList fetches the stamps, groups them by date, attaches the shifts, resolves each
 * day and returns the days sorted by Julian day. It returns null when cError is not OK.
 */
package com.renvalor.hrobjects.TandA;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHRDayShift;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrinterfaces.TandA.IHRAttendanceShiftProvider;
import com.renvalor.hrinterfaces.TandA.IHRAttendanceStampsProvider;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceShifts;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceStamps;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class HRRangeTandA {
	private IHRAttendanceShiftProvider shiftProvider;
	private IHRAttendanceStampsProvider stampsProvider;
	private HRWebApplication webApplication;
	private TreeSet<IHRDate> dates;
	
	public HRRangeTandA(HRWebApplication webApplication, TreeSet<IHRDate> dates) {
		this.webApplication = webApplication;
		this.dates = dates;
		this.factoryProviders();
	}

	/**
	 * Only HRW assigns providers. For any other value both stay null, so getDailyTandAList needs
	 * an HRW instance whenever dates is non-empty.
	 */
	private void factoryProviders() {
		switch (this.webApplication) {
		case HRW:
			this.stampsProvider = new HRWorkFlowAttendanceStamps();
			this.shiftProvider = new HRWorkFlowAttendanceShifts();
			break;
		}
	}

	
	public List<HRDailyTandA> getDailyTandAList(IHREmpIdent cIdent, IHRStamp.StampKind filter, errorInfo cError) {
		List<HRDailyTandA> retList = new ArrayList<>();
		
		// Null or empty dates skip every provider call, and the result is an empty list if cError
		// was already OK on entry.
		if(this.dates != null && this.dates.size() != 0) {
			Map<IHRDate, HRDailyTandA> dailyMap = new HashMap<>();
			List<IHRStamp> attendanceStamps = this.stampsProvider.getAttendanceStamps(cIdent, this.dates, filter, cError);
			if(cError.isAllOk()) {
				for (IHRStamp attendanceStamp : attendanceStamps) {
					HRDailyTandA dailyTandA = null;
					// Stamps are grouped by item date, and a day object is created the first time
					// its date appears.
					if(dailyMap.containsKey(attendanceStamp.getItemDate())) {
						dailyTandA = dailyMap.get(attendanceStamp.getItemDate());
					}
					else {
						dailyTandA = new HRDailyTandA(attendanceStamp.getItemDate());
					}
					dailyTandA.attendance_stamps.add(attendanceStamp);
					dailyMap.put(attendanceStamp.getItemDate(), dailyTandA);
				}
				// Shifts are fetched only after stamps load without error. A date that has a shift
				// but no stamps still gets its own day object.
				Map<IHRDate, IHRDayShift> attendanceShifts = this.shiftProvider.getAttendanceShifts(cIdent, this.dates, cError);
				if(cError.isAllOk()) {
					for (Map.Entry<IHRDate, IHRDayShift> attendanceShift : attendanceShifts.entrySet()) {
						HRDailyTandA dailyTandA = null;
						if(dailyMap.containsKey(attendanceShift.getKey())) {
							dailyTandA = dailyMap.get(attendanceShift.getKey());
						}
						else {
							dailyTandA = new HRDailyTandA(attendanceShift.getKey());
						}
						dailyTandA.dayShift = attendanceShift.getValue();
						dailyMap.put(attendanceShift.getKey(), dailyTandA);
					}
					for (Map.Entry<IHRDate, HRDailyTandA> dailyValue : dailyMap.entrySet()) {
						// Each day resolves with its own fresh errorInfo, so one day's failure
						// neither reaches cError nor stops the others; that day keeps
						// resolved_stamps null.
						dailyValue.getValue().doResolveTandA(new errorInfo());
						retList.add(dailyValue.getValue());
					}
					Collections.sort(retList, new Comparator<HRDailyTandA>() {
						@Override
						public int compare(HRDailyTandA dailyA, HRDailyTandA dailyB) {
							// Subtracting Julian days sorts ascending: days 100 and 103 give -3,
							// so day 100 comes first.
							return dailyA.getItemDate().getJulianDay() - dailyB.getItemDate().getJulianDay();
						}
					});
				}				
			}
		}
		// Any error on cError at the end yields null, including an error that was already set
		// before the call.
		return cError.isAllOk() ? retList : null;
	}
	
}
