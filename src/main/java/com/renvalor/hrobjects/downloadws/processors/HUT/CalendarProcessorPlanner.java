package com.renvalor.hrobjects.downloadws.processors.HUT;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrinterfaces.HUT.IHRPlanningWindowIdent;
import com.renvalor.hrinterfaces.HUT.IHRSchdGroupIdent;
import com.renvalor.hrobjects.HRCarFleetUnavailability;
import com.renvalor.hrobjects.HUT.HRActivityAvailableShiftHUT;
import com.renvalor.hrobjects.HUT.HRPlanningDaoActivity;
import com.renvalor.hrobjects.HUT.HRPlanningDaoReason;
import com.renvalor.hrobjects.HUT.HRPlanningDaoRequirement;
import com.renvalor.hrobjects.HUT.HRPlanningDaoShift;
import com.renvalor.hrobjects.HUT.HRPlanningDaoShiftTask;
import com.renvalor.hrobjects.HUT.HRPlanningProcessedHUT;
import com.renvalor.hrobjects.HUT.HRPlanningPublishedHUT;
import com.renvalor.hrobjects.HUT.HRPlanningWindowIdent;
import com.renvalor.hrobjects.HUT.HRPlanningWindowIdentList;
import com.renvalor.hrobjects.HUT.HRTargetsHUT;
import com.renvalor.hrobjects.downloadws.processors.HRBaseJobsProcessor;
import com.renvalor.hrprotobuf.HrCarFleetUnavailable;
import com.renvalor.hrprotobuf.hut.HrWsHutGetCalendar;
import com.renvalor.hrprotobuf.hut.HutPlanning;
import com.renvalor.hrprotobuf.hut.HutPlanningActivity;
import com.renvalor.hrprotobuf.hut.HutPlanningShift;
import com.renvalor.hrremotedatalib.ws.HRwsHUTGetPlanCalendarResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Stores the planner calendar of one schedule group window (planner rows, is_planner = 1) and then
 * purges, inside that window, the rows this download did not refresh. The payload is either the
 * protobuf response of the new client or the JSON response of the old service.
 */
public class CalendarProcessorPlanner extends HRBaseJobsProcessor {

    @Override
    protected void internalProcessJobs(Context context, IDownloadJob job, IProgressPublisher progressPublisher, errorInfo result) throws Exception {
        if (!result.isAllOk())
            return;

        switch (job.getJobName()) {
            case "GetPlannerCalendarJob": {
                IHRDateRange range = job.getParameters().getDateRange("DateRangeParamKey");
                HRTargetsHUT targets = job.getParameters().getObject("TargetsParamKey", new HRTargetsHUT());

                // One window per target group (the unit sends one), all on the job's range.
                HRPlanningWindowIdentList windows = new HRPlanningWindowIdentList();
                for (IHRSchdGroupIdent group : targets.getSchdGroupIdentList().getIdents())
                    windows.addIdent(new HRPlanningWindowIdent(group, range));

                Object payload = job.readPayload(context);
                if (payload instanceof HRwsHUTGetPlanCalendarResponse)
                    processProto(((HRwsHUTGetPlanCalendarResponse) payload).getPayload(), windows, result);
                else
                    processJSON((JSONObjectExt) payload, windows, result);
                break;
            }
        }
    }

    private void processProto(HrWsHutGetCalendar.GetPlanCalendarResponse payload, HRPlanningWindowIdentList windows, errorInfo result) {
        DbSyncContext ctx = getSyncContext();

        HRPlanningDaoShift shift = new HRPlanningDaoShift();
        for (HutPlanningShift.ShiftPlanCalendarData item : payload.getShiftPlanningList()) {
            if (!result.isAllOk()) return;
            shift.emptyValues();
            shift.setIsPlanner(true);
            shift.fromProto(item);
            ctx.setSyncStamp(shift);
            shift.doReplace(result);
        }

        HRPlanningDaoActivity activity = new HRPlanningDaoActivity();
        for (HutPlanningActivity.ActivityPlanCalendarData item : payload.getActPlanningList()) {
            if (!result.isAllOk()) return;
            activity.emptyValues();
            activity.setIsPlanner(true);
            activity.fromProto(item);
            ctx.setSyncStamp(activity);
            activity.doReplace(result);
        }

        // The periods of a car are numbered from 0 in the order they arrive, as in the JSON path.
        Map<String, Integer> carRows = new HashMap<>();
        HRCarFleetUnavailability car = new HRCarFleetUnavailability();
        for (HrCarFleetUnavailable.CarFleetUnavailableData item : payload.getCarsUnavailableList()) {
            if (!result.isAllOk()) return;
            car.emptyValues();
            car.fromProto(item);
            String carKey = car.getCompanyId() + "\u0000" + car.getCarId();
            int rowNr = carRows.containsKey(carKey) ? carRows.get(carKey) + 1 : 0;
            carRows.put(carKey, rowNr);
            car.setRowNr(rowNr);
            ctx.setSyncStamp(car);
            car.doReplace(result);
        }

        HRPlanningDaoReason reason = new HRPlanningDaoReason();
        for (HutPlanning.SchdPlanReasonCalendarDataOLD item : payload.getReasonsPlanningList()) {
            if (!result.isAllOk()) return;
            reason.emptyValues();
            reason.fromProto(item);
            ctx.setSyncStamp(reason);
            reason.doReplace(result);
        }

        // Requirements, published and processed plans and available shifts come from their own
        // services in this transport, so only the tables written above are purged.
        for (IHRPlanningWindowIdent window : windows.getIdents()) {
            if (result.isAllOk())
                HRPlanningDaoShift.deletePlannerOldData(window.getDateRange(), window.getSchdGroupIdent(), ctx, result);
            if (result.isAllOk())
                HRPlanningDaoActivity.deletePlannerOldData(window.getDateRange(), window.getSchdGroupIdent(), ctx, result);
        }
        if (result.isAllOk())
            HRCarFleetUnavailability.customSyncTable(windows, ctx, result);
        if (result.isAllOk())
            HRPlanningDaoReason.customSyncTable(windows, ctx, result);
    }

    private void processJSON(JSONObjectExt response, HRPlanningWindowIdentList windows, errorInfo result) throws Exception {
        DbSyncContext ctx = getSyncContext();
        int apiLevel = response.optInt("api_level", 0);

        // Same sections, in the same order, as the answer of the planning operations service.
        HRPlanningDaoRequirement.ProcessDataFromWebServiceResponse(response, ctx, result);
        if (result.isAllOk())
            HRPlanningDaoRequirement.customSyncTables(windows, ctx, result);
        if (result.isAllOk())
            HRPlanningDaoShift.ProcessDataFromWebServiceResponse(response, apiLevel, true, getExecutionUserId(), ctx, result);
        if (result.isAllOk())
            HRPlanningDaoShiftTask.ProcessDataFromWebServiceResponse(response, apiLevel, true, ctx, result);
        if (result.isAllOk())
            HRPlanningDaoActivity.ProcessDataFromWebServiceResponse(response, apiLevel, true, getExecutionUserId(), ctx, result);

        // Tasks are purged before their shifts, since their purge finds them through the shift.
        for (IHRPlanningWindowIdent window : windows.getIdents()) {
            if (result.isAllOk())
                HRPlanningDaoShiftTask.deletePlannerOldData(window.getDateRange(), window.getSchdGroupIdent(), ctx, result);
            if (result.isAllOk())
                HRPlanningDaoShift.deletePlannerOldData(window.getDateRange(), window.getSchdGroupIdent(), ctx, result);
            if (result.isAllOk())
                HRPlanningDaoActivity.deletePlannerOldData(window.getDateRange(), window.getSchdGroupIdent(), ctx, result);
        }

        if (result.isAllOk())
            HRPlanningPublishedHUT.ProcessDataFromWebServiceResponse(response, ctx, result);
        if (result.isAllOk())
            HRPlanningPublishedHUT.customSyncTable(windows, ctx, result);
        if (result.isAllOk())
            HRPlanningProcessedHUT.ProcessDataFromWebServiceResponse(response, ctx, result);
        if (result.isAllOk())
            HRPlanningProcessedHUT.customSyncTable(windows, ctx, result);
        if (result.isAllOk())
            HRCarFleetUnavailability.ProcessDataFromWebServiceResponse(response, ctx, result);
        if (result.isAllOk())
            HRCarFleetUnavailability.customSyncTable(windows, ctx, result);
        if (result.isAllOk())
            HRPlanningDaoReason.ProcessDataFromWebServiceResponse(response, ctx, result);
        if (result.isAllOk())
            HRPlanningDaoReason.customSyncTable(windows, ctx, result);
        if (result.isAllOk())
            HRActivityAvailableShiftHUT.ProcessDataFromWebServiceResponse(response, ctx, result);
        if (result.isAllOk())
            HRActivityAvailableShiftHUT.customSyncTable(windows, ctx, result);
    }
}
