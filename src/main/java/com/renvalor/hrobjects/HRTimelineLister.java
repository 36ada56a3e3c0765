/*
 * Gathers the items shown on the timeline for one user or approver over a date range, following
 * the active filters. It first reads the active object provider to decide whether overtimes,
 * anomalies and stamps are fetched. It then appends overtimes, anomalies (optionally merged by a
 * grouping helper), requests and stamps, in that order. The shared errorInfo is checked between
 * steps, and once it reports a failure the method returns null instead of a partial list.
 */
package com.renvalor.hrobjects;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRNanoTimer;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HRW.IHRAnomaliesContainer;
import com.renvalor.hrinterfaces.IChipFilterItemProvider;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.ITimelineItem;
import com.renvalor.hrobjects.HRW.HRRequestHRW;
import com.renvalor.hrobjects.HRW.HRWFutureRequestHelper;
import com.renvalor.hrobjects.HRW.HRWMergedAnomaly;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceAnomalies;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceOvertimes;
import com.renvalor.hrobjects.HRW.HRWorkFlowObjectTimelineFilter;
import com.renvalor.hrobjects.HRW.HRWorkFlowTimelineAttendanceStamp;

import java.util.ArrayList;
import java.util.List;

public class HRTimelineLister
{
    public static List<? extends ITimelineItem> list(Context baseCtx,
                                                     int userId,
                                                     boolean isApprover,
                                                     IHRDateRange dateRange,
                                                     HRTimelineFilter filter,
                                                     errorInfo error)
    {
        List<ITimelineItem> result = new ArrayList<>();

        boolean retrieveAttendanceOvertimes = false;
        boolean retrieveAttendanceAnomalies = false;
        boolean retrieveAttendanceStamps = false;
        // Only the first active HRWorkFlowObjectTimelineFilter sets the flags. If none is active,
        // overtimes, anomalies and stamps all stay off and only requests are listed.
        for (IChipFilterItemProvider item :filter.getActiveFilters())
        {
            if (item instanceof HRWorkFlowObjectTimelineFilter)
            {
                retrieveAttendanceOvertimes = item.getItemByKey(1).getEnabled();

                retrieveAttendanceAnomalies =   item.getItemByKey(2).getEnabled() ||
                                                item.getItemByKey(3).getEnabled();

                // the stamp item may be missing from the workflow object filter
                retrieveAttendanceStamps =      item.getItemByKey(5) != null &&
                                                item.getItemByKey(5).getEnabled();

                break;
            }
        }
        new HRNanoTimer();

        if (retrieveAttendanceOvertimes)
        {
            List<HRWorkFlowAttendanceOvertimes> overtimes = HRWorkFlowAttendanceOvertimes.list(isApprover, userId, dateRange, filter, error);
            if (error.isAllOk())
            {
                for (HRWorkFlowAttendanceOvertimes item : overtimes)
                {
                    if (filter.getHRWorkflowTodoTimelineFilter().getItemByKey(1).getEnabled() && !item.isTodo(isApprover))
                        continue;
                    item.loadTargetReasons(isApprover, error);
                    if (!error.isAllOk())
                        break;
                    result.add(item);
                }
            }
        }

        if (error.isAllOk() && retrieveAttendanceAnomalies && !(isApprover && filter.getHRWorkflowTodoTimelineFilter().getItemByKey(1).getEnabled()))
        {
            List<HRWorkFlowAttendanceAnomalies> anomalies = HRWorkFlowAttendanceAnomalies.doListHRW(isApprover, userId, dateRange, filter, error);

            if (error.isAllOk() && anomalies.size() > 0)
            {
                boolean onlyTodo = filter.getHRWorkflowTodoTimelineFilter().getItemByKey(1).getEnabled();
                List<IHRAnomaliesContainer> temp = new ArrayList<>();

                // The grouping helper is used only when the group items provider exists and its
                // item 2 is enabled.
                HRWFutureRequestHelper anomGrouper = (filter.getHRWorkflowGroupItemsTimelineFilter() != null &&
                        filter.getHRWorkflowGroupItemsTimelineFilter().getItemByKey(2).getEnabled()) ?
                        HRWFutureRequestHelper.factoryTimelineLister() : null;

                for (HRWorkFlowAttendanceAnomalies item : anomalies)
                {
                    if (onlyTodo && !item.isTodo(isApprover))
                        continue;

                    errorInfo tempError = new errorInfo();
                    boolean addedInHelper = false;

                    // An anomaly goes to the helper only when canAddAnomaly succeeds without error
                    // and addAnomaly then also succeeds. Otherwise it stays a single entry, and
                    // its tempError never reaches the caller's error.
                    if (anomGrouper != null &&
                            anomGrouper.canAddAnomaly(item, tempError) && tempError.isAllOk())
                    {
                        anomGrouper.addAnomaly(item, tempError);
                        addedInHelper = tempError.isAllOk();
                    }
                    if (!addedInHelper)
                        temp.add(item);
                }
                if (anomGrouper != null)
                {
                    // Groups holding one anomaly are unwrapped, so only real merges of two or more
                    // appear as a merged item.
                    for (HRWMergedAnomaly merged : anomGrouper.getMergedAnomalies())
                    {
                        if (merged.getAnomalies().size() > 1)
                            temp.add(merged);
                        else
                            temp.addAll(merged.getAnomalies());
                    }
                }

                for (IHRAnomaliesContainer item : temp)
                {
                    item.loadTargetReasons(isApprover, error);
                    if (!error.isAllOk())
                        break;
                    result.add(item);
                }
            }
        }

        if (error.isAllOk())
        {
            List<IHRRequest> rows = HRRequestsLister.list(isApprover, userId, dateRange, filter, error);
            if (error.isAllOk() && rows.size() > 0)
            {
                for (IHRRequest item : rows)
                {
                    // Only HRRequestHRW rows are kept, and other request types are dropped.
                    if (item instanceof HRRequestHRW)
                    {
                        switch (item.getReqSource())
                        {
                            // cancellations without a target request are skipped
                            case Attendance_Cancel_MissingStamp:
                            case Attendance_Cancel_Justification:
                            {
                                // This continue targets the for loop, not the switch, so
                                // result.add is skipped. getTargetRequest may also set error,
                                // which makes the method return null further down.
                                if ( ((HRRequestHRW) item).getTargetRequest(error) == null)
                                    continue;
                            }break;
                        }

                        result.add(item);
                    }
                }
            }
        }

        // Any failure above discards all items collected so far.
        if (!error.isAllOk())
            result = null;

        if (retrieveAttendanceStamps && !filter.getHRWorkflowTodoTimelineFilter().getItemByKey(1).getEnabled())
        {
            List<HRWorkFlowTimelineAttendanceStamp> resultStamp = HRWorkFlowTimelineAttendanceStamp.listWorkFlowAttendanceStampsByUser(isApprover, userId, dateRange, filter, error);
            if (!error.isAllOk())
                return null;
            if (result != null && resultStamp != null && !resultStamp.isEmpty())
                result.addAll(resultStamp);
        }

        return result;
    }
}
