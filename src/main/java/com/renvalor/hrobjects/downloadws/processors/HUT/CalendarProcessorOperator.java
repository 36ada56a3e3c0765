/*
 * Stores an operator calendar download for the job "GetOperatorCalendarJob" and then purges the
 * operator rows of the job's date range. internalProcessJobs reads the payload and sends it down
 * one of two paths. A protobuf answer goes to processProto, which writes people, shifts and
 * activities. Any other payload is treated as the old JSON answer and handed to the shift, shift
 * task and activity parsers. Both paths share one DbSyncContext and one errorInfo, and each step
 * runs only while that errorInfo is still all ok, so the first failure skips everything after it,
 * including the purge.
 */
package com.renvalor.hrobjects.downloadws.processors.HUT;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.geopoint.GeoPoint;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HUT.HRPlanningDaoActivity;
import com.renvalor.hrobjects.HUT.HRPlanningDaoShift;
import com.renvalor.hrobjects.HUT.HRPlanningDaoShiftTask;
import com.renvalor.hrobjects.HUT.HRSubjectAddressHUT;
import com.renvalor.hrobjects.downloadws.processors.HRBaseJobsProcessor;
import com.renvalor.hrobjects.webservices.HRWebAppUserInfoParser;
import com.renvalor.hrprotobuf.UserBlocks;
import com.renvalor.hrprotobuf.hut.HrWsHutGetCalendar;
import com.renvalor.hrprotobuf.hut.HutPlanningActivity;
import com.renvalor.hrprotobuf.hut.HutPlanningShift;
import com.renvalor.hrremotedatalib.ws.HRwsHUTGetPlanCalendarResponse;

/**
 * Stores the operator calendar of one date range (operator rows, is_planner = 0) with the people
 * it names, then purges the operator rows of that range that this download did not refresh. The
 * payload is either the protobuf response of the new client or the JSON response of the old
 * service.
 */
public class CalendarProcessorOperator extends HRBaseJobsProcessor {

    @Override
    protected void internalProcessJobs(Context context, IDownloadJob job, IProgressPublisher progressPublisher, errorInfo result) throws Exception {
        // A failure reported before this processor runs stops it before any payload is read.
        if (!result.isAllOk())
            return;

        switch (job.getJobName()) {
            // Any other job name falls through the switch and writes nothing.
            case "GetOperatorCalendarJob": {
                // The range only bounds the purge below; the stored rows are whatever the payload
                // holds.
                IHRDateRange range = job.getParameters().getDateRange("DateRangeParamKey");
                DbSyncContext ctx = getSyncContext();

                Object payload = job.readPayload(context);
                // The runtime type of the payload picks the transport; anything that is not the
                // protobuf response is cast to the JSON object.
                if (payload instanceof HRwsHUTGetPlanCalendarResponse) {
                    processProto(((HRwsHUTGetPlanCalendarResponse) payload).getPayload(), result);
                } else {
                    JSONObjectExt response = (JSONObjectExt) payload;
                    // A response without api_level counts as level 0, and that level is passed to
                    // each of the three parsers.
                    int apiLevel = response.optInt("api_level", 0);
                    // The false argument selects operator rows, as the protobuf path does with
                    // setIsPlanner(false).
                    HRPlanningDaoShift.ProcessDataFromWebServiceResponse(response, apiLevel, false, getExecutionUserId(), ctx, result);
                    if (result.isAllOk())
                        HRPlanningDaoShiftTask.ProcessDataFromWebServiceResponse(response, apiLevel, false, ctx, result);
                    if (result.isAllOk())
                        HRPlanningDaoActivity.ProcessDataFromWebServiceResponse(response, apiLevel, false, getExecutionUserId(), ctx, result);
                }

                // Tasks are purged before their shifts, since their purge finds them through the
                // shift.
                if (result.isAllOk())
                    HRPlanningDaoShiftTask.deleteOperatorOldData(range, ctx, result);
                if (result.isAllOk())
                    HRPlanningDaoShift.deleteOperatorOldData(range, ctx, result);
                if (result.isAllOk())
                    HRPlanningDaoActivity.deleteOperatorOldData(range, ctx, result);
                break;
            }
        }
    }

    /**
     * Writes users and their start addresses first, then shifts, then activities, and returns at
     * the first error; no shift tasks come from this transport.
     */
    private void processProto(HrWsHutGetCalendar.GetPlanCalendarResponse payload, errorInfo result) {
        DbSyncContext ctx = getSyncContext();

        // As in the JSON path, the people of the calendar refresh the user tables and their start
        // address; they are the logged user's own data only when the user ids match.
        HRWebAppUserInfoParser userParser = new HRWebAppUserInfoParser();
        // One DAO instance per table is reused for every item, and emptyValues clears the previous
        // item's fields before the next is filled.
        HRSubjectAddressHUT address = new HRSubjectAddressHUT();
        for (HrWsHutGetCalendar.PlanCalendarEmployeeBlock employee : payload.getEmployeesList()) {
            if (!result.isAllOk()) return;
            UserBlocks.UserBlock user = employee.getUserData();
            // The flag is true only for the employee whose user id equals the executing user's id,
            // so only that block counts as the logged user's own data.
            userParser.updateTablesFromProto(user, user.getUser().getId().getUserId() == getExecutionUserId(), "SCHEDAPP", result);
            if (!result.isAllOk()) return;
            address.emptyValues();
            address.setCompanyId(user.getSubject().getId().getCompanyId().trim());
            address.setSubjectId(user.getSubject().getId().getSubjectId().trim());
            // The existing address row is loaded first so that columns this loop does not set keep
            // their stored values when doReplace writes the row back.
            address.getByPrimaryKey(result);
            if (!result.isAllOk()) return;
            address.setStartAddress(employee.getStartAddress().trim());
            // The coordinates arrive as trimmed ISO 6709 text and are parsed into a GeoPoint.
            address.setStartCoordinates(GeoPoint.parseISO6709(employee.getStartCoordinates().trim()));
            address.doReplace(result);
        }

        HRPlanningDaoShift shift = new HRPlanningDaoShift();
        for (HutPlanningShift.ShiftPlanCalendarData item : payload.getShiftPlanningList()) {
            if (!result.isAllOk()) return;
            shift.emptyValues();
            shift.setIsPlanner(false);
            shift.fromProto(item);
            // The row is stamped by the shared sync context before it is written, so it is stored
            // with this download's stamp.
            ctx.setSyncStamp(shift);
            shift.doReplace(result);
        }

        HRPlanningDaoActivity activity = new HRPlanningDaoActivity();
        for (HutPlanningActivity.ActivityPlanCalendarData item : payload.getActPlanningList()) {
            if (!result.isAllOk()) return;
            activity.emptyValues();
            activity.setIsPlanner(false);
            activity.fromProto(item);
            ctx.setSyncStamp(activity);
            activity.doReplace(result);
        }
    }
}
