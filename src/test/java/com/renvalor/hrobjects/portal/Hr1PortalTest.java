/*
 * Runs the HR1 timecard flow end to end. Each test logs in and downloads December 2026's user
 * configuration and timecard, then builds rows locally, pushes them with the timecard send client
 * and checks the outcome through table counts. The first test stores two permit items and expects
 * the send to accept the weekday one and refuse the Sunday one. The second test creates a meal
 * expense through the day's business objects and sends it, then moves it to the next day and reads
 * it back there.
 */
package com.renvalor.hrobjects.portal;

import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonprotobuf.DateTimeTypes;
import com.renvalor.hrobjects.HR1.HR1DayHead;
import com.renvalor.hrobjects.HR1.HR1UserDayItem;
import com.renvalor.hrobjects.HR1.workobjects.HR1Factory;
import com.renvalor.hrinterfaces.HR1.IHREmployeeExpenseTypeHR1;
import com.renvalor.hrinterfaces.HR1.workinterfaces.IHR1ExpenseReportItemBO;
import com.renvalor.hrobjects.downloadws.units.HR1.HRduHR1GetDataTimecard;
import com.renvalor.hrobjects.downloadws.units.HR1.HRduHR1StartupUserConfig;
import com.renvalor.hrobjects.ws.HRwsHR1SendDataTimecardClient;
import com.renvalor.hrprotobuf.HrEmployee;
import com.renvalor.hrprotobuf.hr1.HrHr1Data;

import org.junit.Test;

import static com.renvalor.hrobjects.TestApp.count;
import static org.junit.Assert.*;

/** HR1 monthly data: a month's days downloaded, permits sent (one on a Sunday refused). */
public class Hr1PortalTest extends PortalTest
{
    @Test
    public void monthDownloadedAndItemsSentOneRefused() throws Exception
    {
        // The range covers all 31 days of December, which the day-head count below depends on.
        HRDateRange december = new HRDateRange(new HRDate(2026, 12, 1), new HRDate(2026, 12, 31));
        login("demo", "demo1234");
        download(new HRduHR1StartupUserConfig(december));
        download(new HRduHR1GetDataTimecard(december));
        // One day head per calendar day is expected, so a partial timecard download fails here.
        assertEquals(31, count(HR1DayHead.getTableNameSTATIC()));

        // a 90 minutes permit on Monday 14th (accepted), the same on Sunday 13th (refused)
        for (int day : new int[] { 14, 13 })
        {
            HR1UserDayItem item = new HR1UserDayItem();
            item.emptyValues();
            // The record is built like one received from the server. Row uid NEW-14 or NEW-13 lets
            // the asserts find it later, and row number -1 leaves it unnumbered, since the
            // accepted row is expected back with row_nr 1. The date is the epoch day plus 2440587
            // as Julian days: 14 December 2026 is epoch day 20801 and is sent as 2461388.
            item.fromProto(HrHr1Data.HR1UserDayItemRecord.newBuilder().setRowUid("NEW-" + day).setCrc("0")
                    .setKey(HrHr1Data.HR1DayItemIdent.newBuilder().setRowNr(-1).setKey(HrHr1Data.HR1DayIdent.newBuilder()
                            .setDate(DateTimeTypes.Date.newBuilder().setJulianDays((int) (java.time.LocalDate.of(2026, 12, day).toEpochDay() + 2440587)))
                            .setEmployee(HrEmployee.HREmployeeIdent.newBuilder().setCompanyId("000001").setEmployeeId("0000000001"))))
                    .setData(HrHr1Data.HR1DayItemData.newBuilder().setReasonId("PER").setDuration(90)).build());
            // local_modified 1 marks the item as a local change; the asserts below expect 0 once
            // it is accepted and -1 once it is refused.
            item.setLocalModified((short) 1);
            errorInfo ei = new errorInfo();
            // doReplace stores the item, and the loop order saves Monday before Sunday.
            item.doReplace(ei);
            ok(ei);
        }
        HRwsHR1SendDataTimecardClient send = new HRwsHR1SendDataTimecardClient();
        errorInfo ei = new errorInfo();
        // PrepareCall runs before ExecuteWebserviceMobile and both share one errorInfo, so the
        // send's error state is the one checked next.
        send.PrepareCall(sync(), ei);
        send.ExecuteWebserviceMobile(ei);
        ok(ei);
        String items = HR1UserDayItem.getTableNameSTATIC();
        // The accepted Monday row has been numbered 1 and has local_modified back at 0.
        assertEquals(1, count(items + " where row_uid = 'NEW-14' and local_modified = 0 and row_nr = 1"));
        // The refused Sunday row stays local with -1, and its reason is stored in the items
        // table's _se companion, matched by text on the next line.
        assertEquals(1, count(items + " where row_uid = 'NEW-13' and local_modified = -1"));
        assertEquals(1, count(items + "_se where infos like '%not for rest days%'"));

    }

    /** A meal the portal holds, moved by its editor from Monday 14th to Tuesday 15th and saved, is Tuesday's. */
    @Test
    public void sentExpenseMovedToAnotherDayStaysWithItsData() throws Exception
    {
        HRDateRange december = new HRDateRange(new HRDate(2026, 12, 1), new HRDate(2026, 12, 31));
        login("demo", "demo1234");
        download(new HRduHR1StartupUserConfig(december));
        download(new HRduHR1GetDataTimecard(december));
        // PWAP1 is loaded after both downloads and before the day is opened through HR1Factory.
        loadConfig("PWAP1");
        errorInfo ei = new errorInfo();
        // factoryFromDay opens the 14th and its expense manager adds a new item; one errorInfo
        // collects errors from both calls.
        IHR1ExpenseReportItemBO meal = HR1Factory.factoryFromDay(new HRDate(2026, 12, 14), ei).getExpenseReportItemMgr().doAddExpenseReportItem(ei);
        ok(ei);
        // Picks the MEAL type from the types offered. If none matches, no type is set and the MEAL
        // assert on the 15th fails.
        for (IHREmployeeExpenseTypeHR1 type : meal.getExpenseReportItemUI().getExpenseTypeList())
            if (type.getIdent().getExpenseId().equals("MEAL"))
                meal.getExpenseReportItemUI().setExpenseType(type);
        meal.getExpenseReportItemUI().setValue(12.5);
        meal.doSave(ei);
        HRwsHR1SendDataTimecardClient send = new HRwsHR1SendDataTimecardClient();
        send.PrepareCall(sync(), ei);
        send.ExecuteWebserviceMobile(ei);
        ok(ei);
        // Exactly one expense row with local_modified 0 is expected after the send.
        assertEquals(1, count("hr1_attendance_expenses where local_modified = 0"));

        // The meal is read back fresh from the 14th instead of reusing the saved object, so the
        // move starts from the sent state; get(0) takes the first item listed for that day.
        meal = HR1Factory.factoryFromDay(new HRDate(2026, 12, 14), ei).getExpenseReportItemMgr().getExpenseReportItems().get(0);
        // The move goes through the owning day's manager and doSave then stores it; the checks
        // below open the 15th to see that the type and the value came along.
        meal.getOwner().getExpenseReportItemMgr().doMoveItemTo(meal, new HRDate(2026, 12, 15), ei);
        meal.doSave(ei);
        ok(ei);
        java.util.List<? extends IHR1ExpenseReportItemBO> tuesday = HR1Factory.factoryFromDay(new HRDate(2026, 12, 15), ei).getExpenseReportItemMgr().getExpenseReportItems();
        ok(ei);
        assertEquals(1, tuesday.size());
        assertEquals("MEAL", tuesday.get(0).getExpenseReportItemUI().getExpenseId());
        // A delta of 0 demands exactly 12.5.
        assertEquals(12.5, tuesday.get(0).getExpenseReportItemUI().getValue(), 0);
    }
}
