/*
 * Checks HRWorkflowGroupsMgr, the workflow group DAOs and their customSyncTable purges against one
 * fixture built in setUp. The fixture holds three groups (two in the attendance module, one in
 * timesheets), the levels user 7 manages them at over dated periods, the employees in each group,
 * and a subject and employee row that tie E7 to user 7. The group, managed and member helpers each
 * write one row with doReplace and fail the test if that write fails. All dates are offsets from
 * TODAY, so the fixture has the same shape on whatever day the tests run.
 */
package com.renvalor.hrobjects;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRRequest.WorkflowModule;
import com.renvalor.hrinterfaces.IHRWorkflowGroupInfo;
import com.renvalor.hrinterfaces.IHRWorkflowGroupInfoList;
import com.renvalor.hrinterfaces.IHRWorkflowGroupIdent;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceHolidays;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceShifts;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.*;

/**
 * The groups a workflow manager handles, their employees, and the purge of the managed employees'
 * timecard rows at the end of a sync.
 */
@RunWith(RobolectricTestRunner.class)
public class WorkflowGroupsTest
{
    /**
     * The managing user's id. setUp also binds it to subject S7, which makes E7 the manager's own
     * employee.
     */
    private static final int USER = 7;
    /**
     * Every fixture date and every queried range is an offset from this value.
     */
    private static final IHRDate TODAY = HRDate.today();
    private Context context;

    @Before
    public void setUp()
    {
        // Must run first, because every helper below writes through the databases it initializes.
        context = TestApp.openDatabases();
        group(WorkflowModule.WF_Attendance, "PROC", "G1", "Office");
        group(WorkflowModule.WF_Attendance, "CARTELLINO", "G2", "Timecard");
        group(WorkflowModule.WF_Timesheet, "PROC", "G3", "Sheets");
        // G1 is managed at level 1 up to today and at level 3 afterwards
        managed(WorkflowModule.WF_Attendance, "PROC", "G1", 1, TODAY.addDays(-60), TODAY);
        // The level-1 period ends on TODAY and the level-3 period starts the day after. A range
        // therefore touches one period or both, depending on whether it runs past TODAY.
        managed(WorkflowModule.WF_Attendance, "PROC", "G1", 3, TODAY.addDays(1), TODAY.addDays(60));
        // G2 belongs to the CARTELLINO process, the timecard groups that the manager test expects
        // getManagedGroups to leave out.
        managed(WorkflowModule.WF_Attendance, "CARTELLINO", "G2", 2, TODAY.addDays(-60), TODAY.addDays(60));
        managed(WorkflowModule.WF_Timesheet, "PROC", "G3", 1, TODAY.addDays(-60), TODAY.addDays(60));
        member("E1", WorkflowModule.WF_Attendance, "PROC", "G1");
        member("E2", WorkflowModule.WF_Attendance, "PROC", "G1");
        member("E3", WorkflowModule.WF_Attendance, "CARTELLINO", "G2");
        // E7 is the manager's own employee, also in G1
        member("E7", WorkflowModule.WF_Attendance, "PROC", "G1");
        // USER is passed as a bound value; exec turns each argument into a string before binding
        // it.
        TestApp.exec("insert into subjects (company_id, subject_id, user_id) values ('C1', 'S7', ?)", USER);
        TestApp.exec("insert into employees (company_id, emp_id, company_sbj_id, subject_id) values ('C1', 'E7', 'C1', 'S7')");
    }

    private static void group(WorkflowModule module, String process, String group, String description)
    {
        HRWorkflowGroups g = new HRWorkflowGroups();
        g.emptyValues();
        g.setWfModule(module);
        g.setProcessId(process);
        g.setGroupId(group);
        g.setDescription(description);
        // Each write gets a fresh errorInfo; only the boolean result is checked.
        assertTrue(g.doReplace(new errorInfo()));
    }

    private static void managed(WorkflowModule module, String process, String group, int level, IHRDate start, IHRDate end)
    {
        HRUserManagedWorkflowGroups m = new HRUserManagedWorkflowGroups();
        m.emptyValues();
        m.setUserId(USER);
        m.setWfModule(module);
        m.setProcessId(process);
        m.setGroupId(group);
        m.setLevel(level);
        m.setStartDate(start);
        m.setEndDate(end);
        assertTrue(m.doReplace(new errorInfo()));
    }

    private static void member(String emp, WorkflowModule module, String process, String group)
    {
        HREmployeeWorkflowGroups e = new HREmployeeWorkflowGroups();
        e.emptyValues();
        e.setCompanyId("C1");
        e.setEmpId(emp);
        e.setWfModule(module);
        e.setProcessId(process);
        e.setGroupId(group);
        // Every membership spans TODAY-60 to TODAY+60, the window that the later range tests
        // reason about.
        e.setStartDate(TODAY.addDays(-60));
        e.setEndDate(TODAY.addDays(60));
        assertTrue(e.doReplace(new errorInfo()));
    }

    @Test
    public void managerSeesItsGroupsAtTheirHighestLevelButNotTheTimecardOnes()
    {
        HRWorkflowGroupsMgr mgr = new HRWorkflowGroupsMgr();
        errorInfo err = new errorInfo();
        mgr.initialize(USER, null, err);
        assertTrue(err.toString(), err.isAllOk());

        // This range crosses TODAY, so it overlaps both of G1's periods. The single entry returned
        // is G1 at level 3, the higher of the two, and G2 is absent.
        IHRWorkflowGroupInfoList groups = mgr.getManagedGroups(WorkflowModule.WF_Attendance, new HRDateRange(TODAY.addDays(-10), TODAY.addDays(10)));
        assertEquals(1, groups.getList().size());
        IHRWorkflowGroupInfo office = groups.getList().get(0);
        assertEquals("G1", office.getIdent().getGroupId());
        assertEquals("Office", office.getDescription());
        assertEquals(3, office.getLevel());
        // A range that ends on TODAY overlaps only the level-1 period, so the reported level drops
        // to 1.
        assertEquals(1, mgr.getManagedGroups(WorkflowModule.WF_Attendance, new HRDateRange(TODAY.addDays(-10), TODAY)).getList().get(0).getLevel());

        Set<String> employees = new HashSet<>();
        // Single-day range on TODAY. E3 is only in G2, which is not returned here, so the set
        // holds G1's three members, E7 included.
        for (IHREmpIdent e : mgr.getManagedEmployees(WorkflowModule.WF_Attendance, new HRDateRange(TODAY, TODAY)).getEmpIdents())
            employees.add(e.getEmpId());
        assertEquals(new HashSet<>(java.util.Arrays.asList("E1", "E2", "E7")), employees);

        // G3 gives the manager a timesheet group; no travel group exists in the fixture.
        assertTrue(mgr.hasManagedGroups(WorkflowModule.WF_Timesheet));
        assertFalse(mgr.hasManagedGroups(WorkflowModule.WF_Travel));

        // one chip per group, none selected until the manager picks one
        HRWorkflowGroupTimelineFilter chips = new HRWorkflowGroupTimelineFilter(context, groups);
        assertFalse(chips.isSelected());
        // Chips are looked up by the group ident's hashCode. Enabling the chip for G1 is what
        // makes the filter report a selection.
        chips.getItemByKey(office.getIdent().hashCode()).setEnabled(true);
        assertTrue(chips.isSelected());
        assertEquals(office, chips.getEnabledGroupItems().get(0));
    }

    @Test
    public void syncPurgesOnlyStaleRowsOfTheManagedGroupsOtherEmployees()
    {
        errorInfo err = new errorInfo();
        DbSyncContext sync = new DbSyncContext();
        assertTrue(sync.create("HRW", err));
        // fresh is this sync's level. Rows stamped with it count as refreshed by this sync, and
        // rows stamped 0 count as stale.
        int fresh = sync.getSyncLevel(err);
        // Five rows go into each of the two tables, one per employee. Only E2's rows carry the
        // current level.
        for (String table : new String[]{HRWorkFlowAttendanceShifts.getTableNameSTATIC(), HRWorkFlowAttendanceHolidays.getTableNameSTATIC()})
            for (String emp : new String[]{"E1", "E2", "E3", "E7", "E9"})
                TestApp.exec("insert into " + table + " (company_id, emp_id, item_date, sync_stamp) values ('C1', ?, ?, ?)",
                        emp, TODAY.toDbField(), emp.equals("E2") ? fresh : 0);

        HRWorkflowGroupIdent g1 = new HRWorkflowGroupIdent(WorkflowModule.WF_Attendance, "PROC", "G1");
        HRDateRange range = new HRDateRange(TODAY.addDays(-5), TODAY.addDays(5));
        // Each call is expected to delete exactly one row: E1's, the only stale row of a G1 member
        // other than the manager.
        assertEquals(1, HRWorkFlowAttendanceShifts.customSyncTable(g1, range, USER, sync, err));
        assertEquals(1, HRWorkFlowAttendanceHolidays.customSyncTable(g1, range, USER, sync, err));
        assertTrue(err.toString(), err.isAllOk());
        // E1 is gone; E2 was refreshed by this sync, E3 and E9 are in no group of G1, E7 is the manager
        assertEquals(0, TestApp.count(HRWorkFlowAttendanceShifts.getTableNameSTATIC() + " where emp_id = 'E1'"));
        // Five rows minus E1's leaves four.
        assertEquals(4, TestApp.count(HRWorkFlowAttendanceShifts.getTableNameSTATIC()));
        // The holidays table keeps the same four rows.
        assertEquals(4, TestApp.count(HRWorkFlowAttendanceHolidays.getTableNameSTATIC() + " where emp_id <> 'E1'"));
    }

    @Test
    public void groupMembersOverlappingTheRangeAreFoundAndPurgedWhenStale()
    {
        errorInfo err = new errorInfo();
        DbSyncContext sync = new DbSyncContext();
        assertTrue(sync.create("HRW", err));
        // the memberships end in 60 days: a range running past that still overlaps them
        List<IHRWorkflowGroupIdent> g1 = Collections.<IHRWorkflowGroupIdent>singletonList(new HRWorkflowGroupIdent(WorkflowModule.WF_Attendance, "PROC", "G1"));
        // The range starts 50 days ahead, inside the memberships, and ends after them; the test
        // expects one entry back for G1.
        assertEquals(1, HREmployeeWorkflowGroups.getPersonInfoForGroups(g1, new HRDateRange(TODAY.addDays(50), TODAY.addDays(70)), err).size());
        // E1's stale membership lies inside the synced range of a managed group
        assertEquals(1, HREmployeeWorkflowGroups.customSyncTable(new HREmpIdent("C1", "E1"), new HRDateRange(TODAY.addDays(-60), TODAY.addDays(60)), USER, sync, err));
        assertTrue(err.toString(), err.isAllOk());
    }
}
