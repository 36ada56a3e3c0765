/*
 * Checks that the planner and operator calendar processors store a downloaded calendar. Before
 * each download, two shifts of the window are stored. Afterwards, the shift the answer repeats
 * must still be there and the other must be gone. process writes the payload into the job and runs
 * the processor's pre, per-job and post steps in that order on one errorInfo. json and proto build
 * the same kind of answer for the JSON and protobuf transports.
 */
package com.renvalor.hrobjects.downloadws;

import android.content.Context;

import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HUT.HRPlanningDaoShiftTask;
import com.renvalor.hrobjects.HUT.HRPlanningGridShift;
import com.renvalor.hrobjects.HUT.HRSchdGroupIdent;
import com.renvalor.hrobjects.HUT.HRTargetsHUT;
import com.renvalor.hrobjects.TestApp;
import com.renvalor.hrobjects.downloadws.processors.HRBaseJobsProcessor;
import com.renvalor.hrobjects.downloadws.processors.HUT.CalendarProcessorOperator;
import com.renvalor.hrobjects.downloadws.processors.HUT.CalendarProcessorPlanner;
import com.renvalor.hrobjects.downloadws.units.HUT.CalendarDownloadUnitOperator;
import com.renvalor.hrobjects.downloadws.units.HUT.CalendarDownloadUnitPlanner;
import com.renvalor.hrobjects.operations.PlanningStepsTest;
import com.renvalor.hrprotobuf.HrEmployee;
import com.renvalor.hrprotobuf.hut.HrWsHutGetCalendar;
import com.renvalor.hrprotobuf.hut.HutPlanningActivity;
import com.renvalor.hrprotobuf.hut.HutPlanningShift;
import com.renvalor.hrremotedatalib.ProtobufConverters;
import com.renvalor.hrremotedatalib.ws.HRwsHUTGetPlanCalendarResponse;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.*;

/**
 * A downloaded calendar stored by its processor: the shifts of the answer refreshed, the ones of
 * the window it no longer holds removed, over the JSON and the protobuf transport.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarProcessorsTest
{
    /**
     * 1 to 10 March 2030. PlanningStepsTest.shift dates every shift on 4 March, inside this
     * window.
     */
    private static final HRDateRange RANGE = new HRDateRange(new HRDate(2030, 3, 1), new HRDate(2030, 3, 10));

    private Context context;

    @Before
    public void setUp()
    {
        context = TestApp.openDatabases();
    }

    /** A stale and a refreshed shift of the window, stored before the download. */
    private HRPlanningGridShift[] storeShifts(boolean planner)
    {
        // Shifts with crc 1 and 2, each with a new random row UUID, so every call adds two rows
        // instead of replacing earlier ones.
        HRPlanningGridShift[] shifts = { PlanningStepsTest.shift(1), PlanningStepsTest.shift(2) };
        for (HRPlanningGridShift shift : shifts) {
            shift.setIsPlanner(planner);
            assertTrue(shift.doReplace(new errorInfo()));
        }
        return shifts;
    }

    private static boolean stored(HRPlanningGridShift shift)
    {
        HRPlanningGridShift read = new HRPlanningGridShift();
        read.setRowUuid(shift.getRowUuid());
        // The read uses the planner flag together with the row UUID, so the flag must match the
        // one the shift was stored with.
        read.setIsPlanner(shift.getIsPlanner());
        return read.getByPrimaryKey(new errorInfo());
    }

    private void process(HRBaseJobsProcessor processor, IDownloadJob job, Object payload)
    {
        job.writePayload(context, payload);
        errorInfo ei = new errorInfo();
        // All three steps share one errorInfo, so an error in any of them fails the final check.
        processor.onPreProcessJobs(context, ei);
        processor.processJob(context, job, null, ei);
        processor.onPostProcessJobs(context, ei);
        assertTrue(ei.toString(), ei.isAllOk());
    }

    private static JSONObjectExt json(HRPlanningGridShift refreshed) throws Exception
    {
        JSONObjectExt answer = new JSONObjectExt();
        answer.put("api_level", 1);
        JSONArray shifts = new JSONArray();
        if (refreshed != null)
            shifts.put(refreshed.toWebServiceValues().put("user_id", 1));
        answer.put("shift_planning", shifts);
        return answer;
    }

    private static HRwsHUTGetPlanCalendarResponse proto(HRPlanningGridShift refreshed)
    {
        HRwsHUTGetPlanCalendarResponse response = new HRwsHUTGetPlanCalendarResponse();
        // The answer repeats only the refreshed shift's row UUID and date, with employee E1 of C1,
        // group G1, shift NIGHT and crc 2.
        response.writePayload(HrWsHutGetCalendar.GetPlanCalendarResponse.newBuilder()
                .setResponse(WebServiceResponses.WebServiceResponseCrc.newBuilder()
                        .setResponse(WebServiceResponses.WebServiceResponse.newBuilder().setStatus(WebServiceResponses.ResponseStatus.OK)))
                .addShiftPlanning(HutPlanningShift.ShiftPlanCalendarData.newBuilder()
                        .setRowUuid(refreshed.getRowUuid())
                        .setDate(ProtobufConverters.parse(refreshed.getItemDate()))
                        .setEmployee(HrEmployee.HREmployeeIdent.newBuilder().setCompanyId("C1").setEmployeeId("E1"))
                        .setGroup(HutPlanningActivity.SchdGroupActivityIdent.newBuilder().setCompanyId("C1").setGroupId("G1"))
                        .setShift(HutPlanningShift.HUTShiftIdent.newBuilder().setShiftId("NIGHT"))
                        .setCrc("2"))
                .build());
        return response;
    }

    private static IDownloadJob plannerJob(Context context)
    {
        // Targets schedule group G1 of C1 over RANGE, the group the stored shifts carry; only the
        // first configured job is used.
        return new CalendarDownloadUnitPlanner(new HRTargetsHUT(new HRSchdGroupIdent("C1", "G1")), RANGE).configureJobs(context).get(0);
    }

    private static IDownloadJob operatorJob(Context context)
    {
        // The operator unit takes a list of ranges and an empty string; only its first configured
        // job is used.
        return new CalendarDownloadUnitOperator(Collections.singletonList(RANGE), "").configureJobs(context).get(0);
    }

    @Test
    public void plannerKeepsTheRefreshedShiftsOfTheWindowAndDropsTheOthers() throws Exception
    {
        HRPlanningGridShift[] shifts = storeShifts(true);
        // A JSON answer that repeats shifts[1]: shifts[0] is expected to be removed and shifts[1]
        // kept.
        process(new CalendarProcessorPlanner(), plannerJob(context), json(shifts[1]));
        assertFalse(stored(shifts[0]));
        assertTrue(stored(shifts[1]));

        // A new pair with new UUIDs for the protobuf round, while shifts[1] from the JSON round
        // stays stored.
        shifts = storeShifts(true);
        process(new CalendarProcessorPlanner(), plannerJob(context), proto(shifts[1]));
        assertFalse(stored(shifts[0]));
        assertTrue(stored(shifts[1]));
    }

    @Test
    public void operatorKeepsTheRefreshedShiftsOfTheRangeAndDropsTheOthers() throws Exception
    {
        HRPlanningGridShift[] shifts = storeShifts(false);
        process(new CalendarProcessorOperator(), operatorJob(context), proto(shifts[1]));
        assertFalse(stored(shifts[0]));
        assertTrue(stored(shifts[1]));

        // An empty answer over the same range removes the shift that the previous round kept.
        process(new CalendarProcessorOperator(), operatorJob(context), json(null));
        assertFalse(stored(shifts[1]));
    }

    @Test
    public void plannerKeepsTheRefreshedTaskOfAShiftAndDropsItsOtherTask() throws Exception
    {
        HRPlanningGridShift[] shifts = storeShifts(true);
        // Two tasks, rows 1 and 2, hang on the refreshed shift's UUID.
        for (int nr = 1; nr <= 2; nr++) {
            HRPlanningDaoShiftTask task = new HRPlanningDaoShiftTask();
            task.emptyValues();
            task.setRowUuid(shifts[1].getRowUuid());
            task.setIsPlanner(true);
            task.setRowNr(nr);
            assertTrue(task.doReplace(new errorInfo()));
        }
        JSONObjectExt answer = json(shifts[1]);
        // The answer lists only task row 1 of that shift, so row 2 is expected to be dropped and
        // row 1 kept.
        answer.put("task_planning", new JSONArray().put(new JSONObjectExt().put("row_uuid", shifts[1].getRowUuid())
                .put("row_nr", 1).put("rqmt_id", "").put("task_id", "T1").put("desc", "").put("color", "").put("crc", "1")));
        process(new CalendarProcessorPlanner(), plannerJob(context), answer);
        assertEquals(1, TestApp.count(HRPlanningDaoShiftTask.getTableNameSTATIC() + " where row_nr = 1"));
        assertEquals(0, TestApp.count(HRPlanningDaoShiftTask.getTableNameSTATIC() + " where row_nr = 2"));
    }
}
