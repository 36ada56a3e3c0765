/*
 * Holds one day's time-and-attendance data: the date, the planned day shift, the raw attendance
 * stamps and, once computed, the resolved stamp pairs. HRRangeTandA fills attendance_stamps and
 * dayShift directly and then calls doResolveTandA. resolved_stamps stays null until that call
 * succeeds. While it is null, getTaggedStamps merges the planned and attendance stamps itself;
 * after that, it converts the resolved pairs.
 */
package com.renvalor.hrobjects.TandA;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHRDayShift;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrinterfaces.customtypes.IHRStampPair;
import com.renvalor.hrinterfaces.customtypes.IHRStampPairTandA;
import com.renvalor.hrinterfaces.customtypes.IHRTaggedStamp;
import com.renvalor.hrobjects.customtypes.HRStamp;
import com.renvalor.hrobjects.customtypes.HRStampComparator;
import com.renvalor.hrobjects.customtypes.HRStampPair;
import com.renvalor.hrobjects.customtypes.HRStampPairTandA;
import com.renvalor.hrobjects.customtypes.HRTaggedStamp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HRDailyTandA {
	// nel conteggio sono ancora da tenere in conto le richieste di assenza giustificative
	protected IHRDate item_date;	
	protected IHRDayShift dayShift;
	protected List<IHRStamp> attendance_stamps;
	/**
	 * This stays null until doResolveTandA succeeds, and getTaggedStamps treats null as the signal
	 * to tag the raw stamps instead.
	 */
	protected List<IHRStampPairTandA> resolved_stamps;
	
	public HRDailyTandA(IHRDate itemDate) {
		this.item_date = itemDate;
		this.dayShift = null;
		this.attendance_stamps = new ArrayList<>();
		this.resolved_stamps = null;
	}
	
	public IHRDate getItemDate() {
		return this.item_date;
	}
	public IHRDayShift getDayShift() {
		return this.dayShift;
	}
	public List<IHRStamp> getAttendanceStamps() {
		return this.attendance_stamps;
	}
	public List<IHRStampPairTandA> getResolvedStamps() {
		return this.resolved_stamps;
	}
	/**
	 * A new list is returned on each call. It is empty, never null, when no shift is set.
	 */
	public List<IHRStampPair> getPlannedStampPairs() {
		List<IHRStampPair> plannedStampPairs = new ArrayList<>();
		if(this.dayShift != null) {
			plannedStampPairs.addAll(this.dayShift.getStampPairs());
		}
		return plannedStampPairs;
	}
	protected void doResolveTandA(errorInfo cError) {
		// da integrare con le richieste di assenza giustificative
		List<IHRStampPair> plannedStampPairs = this.getPlannedStampPairs();
		if(plannedStampPairs != null) {
			// Attendance stamps are paired first. If pairing returns null or sets an error on
			// cError, resolved_stamps keeps its previous value.
			List<IHRStampPair> attendanceStampPairs = HRStampPair.getStampPairs(this.attendance_stamps, cError);
			if(attendanceStampPairs != null && cError.isAllOk()) {
				this.resolved_stamps = HRStampPairTandA.doResolveTandA(plannedStampPairs, attendanceStampPairs, true);
			}
		}
	}
	public List<IHRTaggedStamp> getTaggedStamps() {
		List<IHRTaggedStamp> retList = new ArrayList<>();
		if(this.resolved_stamps == null) {
			// da integrare con le richieste di assenza giustificative
			List<IHRStampPair> plannedStampPairs = this.getPlannedStampPairs();
			if(plannedStampPairs != null) {
				List<IHRStamp> plannedStamps = HRStamp.buildFromStampPairs(plannedStampPairs, this.item_date);
				List<IHRTaggedStamp> plannedTaggedStamps = HRTaggedStamp.buildFromStamps(plannedStamps);
				// Planned stamps get value 1 at tag position 2, and attendance stamps get value 2
				// there, so the two sources stay apart after merging. Both get -1 at position 1.
				List<IHRTaggedStamp> setTagValueForAll = HRTaggedStamp.setTagValueForAll(plannedTaggedStamps, 2, 1);
				setTagValueForAll = HRTaggedStamp.setTagValueForAll(setTagValueForAll, 1, -1);
				retList.addAll(setTagValueForAll);
			}
			if(this.attendance_stamps != null) {
				List<IHRTaggedStamp> attendanceTaggedStamps = HRTaggedStamp.buildFromStamps(this.attendance_stamps);
				List<IHRTaggedStamp> setTagValueForAll = HRTaggedStamp.setTagValueForAll(attendanceTaggedStamps, 2, 2);
				setTagValueForAll = HRTaggedStamp.setTagValueForAll(setTagValueForAll, 1, -1);
				retList.addAll(setTagValueForAll);
			}
			// The merged list is ordered by HRStampComparator, so planned and attendance stamps
			// interleave instead of staying in two blocks.
			Collections.sort(retList, new HRStampComparator());
		}
		else {
			// Once pairs are resolved, the tagged stamps come only from them, dated with
			// item_date.
			retList = HRStampPairTandA.toTaggedStamps(this.resolved_stamps, this.item_date);
		}
		return retList;
	}
	
	
	
	
}
