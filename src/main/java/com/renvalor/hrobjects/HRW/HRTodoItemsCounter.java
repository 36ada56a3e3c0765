/*
 * Counts to-do items for the home screen, either from the user's own timeline or from the approver
 * timeline. Each count is stored as a pair [count, deadline-warning count] under a category key.
 * Each calculate method lists the timeline through the AP100 or AP110 module's navigation range
 * and a default filter adjusted for that role. It then overwrites only the keys it computes, so
 * key 1 holds whichever method ran last. getCount reads a value back, with 0 for anything not
 * calculated.
 */
package com.renvalor.hrobjects.HRW;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HRW.IHRAnomaliesContainer;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.ITimelineItem;
import com.renvalor.hrobjects.HRTimelineFilter;
import com.renvalor.hrobjects.HRTimelineLister;
import com.renvalor.hrobjects.HRUser;
import com.renvalor.hrobjects.app.AppConfiguration;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HRTodoItemsCounter
{

//  private member variables
	private HashMap<Integer, List<Integer>> itemsCounts = new HashMap<Integer, List<Integer>>();


// public methods
	public void calculateCountsForUser(Context context, HRUser user, errorInfo err)
	{
		// Date sets are used so that an anomaly category counts distinct dates. For example, two
		// error anomalies on the same date give an error count of 1, and a deadline count of 2 if
		// both warn.
		Set<Object> errorDates = new HashSet<>();
		Set<Object> infoDates = new HashSet<>();
		Set<Object> overtimeDates = new HashSet<>();

		HRModuleConfigHRW moduleConfig = (HRModuleConfigHRW) AppConfiguration.getModel().getModule("AP100").getModuleConfig();
		IHRDateRange queryRange = moduleConfig.getNavigationInfoRange(false);

		HRTimelineFilter filter = HRTimelineFilter.getDefaultFilters(context, user.getUserId(), false, queryRange, null, err);
		// The workflow-object filter item keyed 4 is switched off before listing, so whatever that
		// item selects is left out of the user counts.
		filter.getHRWorkFlowObjectTimelineFilter().getItemByKey(4).setEnabled(false);

		int errorDeadlineCount = 0;
		int infoDeadlineCount = 0;
		int requestDeadlineCount = 0;
		int overtimeDeadlineCount = 0;

		// A null timeline leaves every counter at zero, but the zero pairs are still stored below.
		List<? extends ITimelineItem> timeline = HRTimelineLister.list(context, user.getUserId(), false, queryRange, filter, err);

		if (timeline != null)
		{
			for (ITimelineItem item : timeline)
			{
				if (item instanceof IHRAnomaliesContainer)
				{
					IHRAnomaliesContainer anomaly = (IHRAnomaliesContainer) item;
					if (anomaly.isTodo(false))
					{
						switch (anomaly.getLevel())
						{
							case ERROR:
								errorDates.addAll(anomaly.getReferenceDates());
								if (anomaly.isDeadlineWarning())
									errorDeadlineCount++;
								break;
							case INFORMATIONAL:
								infoDates.addAll(anomaly.getReferenceDates());
								if (anomaly.isDeadlineWarning())
									infoDeadlineCount++;
								break;
							default:
								break;
						}
					}
				}
				else if (item instanceof HRWorkFlowAttendanceOvertimes)
				{
					HRWorkFlowAttendanceOvertimes overtime = (HRWorkFlowAttendanceOvertimes) item;
					if (overtime.isTodo(false))
					{
						overtimeDates.add(overtime.getItemDate());
						// Key 1 in the user case counts to-do overtime items, not distinct dates.
						requestDeadlineCount++;
						if (overtime.isDeadlineWarning())
							overtimeDeadlineCount++;
					}
				}
			}
		}

		// key 2: anomaly errors, key 3: informational anomalies, key 1: overtimes
		itemsCounts.put(2, Arrays.asList(errorDates.size(), errorDeadlineCount));
		itemsCounts.put(3, Arrays.asList(infoDates.size(), infoDeadlineCount));
		itemsCounts.put(1, Arrays.asList(requestDeadlineCount, overtimeDeadlineCount));
	}

	public void calculateCountsForApprover(Context context, HRUser user, errorInfo err)
	{
		Set<Object> overtimeDates = new HashSet<>();

		int pendingRequestCount = 0;
		int pendingRequestDeadlineCount = 0;
		int overtimeCount = 0;
		int overtimeDeadlineCount = 0;

		HRModuleConfigHRW moduleConfig = (HRModuleConfigHRW) AppConfiguration.getModel().getModule("AP110").getModuleConfig();
		IHRDateRange queryRange = moduleConfig.getNavigationInfoRange(true);

		HRTimelineFilter filter = HRTimelineFilter.getDefaultFilters(context, user.getUserId(), true, queryRange, null, err);
		// The approver listing turns off filter item 2 and keeps only the Pending request status,
		// so the listing returns only pending requests.
		filter.getHRWorkFlowObjectTimelineFilter().getItemByKey(2).setEnabled(false);
		filter.getHRReqStatusTimelineFilter().setAllEnabled(false);
		filter.getHRReqStatusTimelineFilter().getItemByKey(IHRRequest.RequestStatus.Pending.getAppCode()).setEnabled(true);

		List<? extends ITimelineItem> timeline = HRTimelineLister.list(context, user.getUserId(), true, queryRange, filter, err);

		if (timeline != null)
		{
			for (ITimelineItem item : timeline)
			{
				if (item instanceof HRRequestHRW)
				{
					HRRequestHRW request = (HRRequestHRW) item;
					if (request.isTodo(true))
					{
						// A request is counted only if its date range overlaps the navigation
						// range configured for its employee. An overtime is counted only if its
						// single date lies inside that range.
						if (moduleConfig.getNavigationInfoEmployeeRange(request.getEmpIdent()).intersectRange(request.getDateRange()))
						{
							pendingRequestCount++;
							if (request.isDeadlineWarning())
								pendingRequestDeadlineCount++;
						}
					}
				}
				else if (item instanceof HRWorkFlowAttendanceOvertimes)
				{
					HRWorkFlowAttendanceOvertimes overtime = (HRWorkFlowAttendanceOvertimes) item;
					if (overtime.isTodo(true) && moduleConfig.getNavigationInfoEmployeeRange(overtime.getHREmpIdent()).containsDate(overtime.getItemDate()))
					{
						overtimeDates.add(overtime.getItemDate());
						overtimeCount++;
						if (overtime.isDeadlineWarning())
							overtimeDeadlineCount++;
					}
				}
			}
		}

		// key 4: pending requests to approve, key 1: overtimes
		itemsCounts.put(4, Arrays.asList(pendingRequestCount, pendingRequestDeadlineCount));
		itemsCounts.put(1, Arrays.asList(overtimeCount, overtimeDeadlineCount));
	}

	public int getCount(int mode, int deadlineWarning)
	{
		// deadlineWarning is an index into the pair, 0 for the count and 1 for the deadline count.
		// An unknown key, or an index of 2 or more, returns 0 instead of failing.
		if (itemsCounts.containsKey(mode) && (itemsCounts.get(mode).size() > deadlineWarning))
			return itemsCounts.get(mode).get(deadlineWarning);
		else
			return 0;
	}
}
