/*
 * Robolectric tests of the teamwork listers on the App database. Diaries are filtered by date
 * range, status, main entity and workflow group, budgets are grouped per entity with a version
 * count, and monthly balances are summed per activity. Helpers store diary and budget requests
 * through doReplace and balance rows through raw SQL, so each test builds its own data on the
 * databases opened in setUp. The last tests drive teamwork UI classes: the label width of the
 * totals grid, the empty row of a monthly budget, and two budget lists that must show a toast when
 * their load fails.
 */
package com.renvalor.hrobjects.GTL;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.GTL.IHRBalanceTMW;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.IHRRequest.RequestStatus;
import com.renvalor.hrinterfaces.IHRRequest.WorkflowModule;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrobjects.HRUser;
import com.renvalor.hrobjects.HRWorkflowGroupIdent;
import com.renvalor.hrobjects.TestApp;
import com.renvalor.hrobjects.appmodel.AppModelDataLoader;
import com.renvalor.zobjects.app.ZPrefsContext;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;

/** Teamwork diaries, budgets and balances as the teamwork screens list them from the App database. */
@RunWith(RobolectricTestRunner.class)
public class TeamworkListsTest
{
    /**
     * The month most fixtures fall in; every budget spans MAR_1 to the last day of March.
     */
    private static final HRDate MAR_1 = new HRDate(2024, 3, 1);

    @Before
    public void setUp()
    {
        // The context returned with the opened databases initializes ZPrefsContext, whose site
        // environment the balance test reads.
        Context context = TestApp.openDatabases();
        ZPrefsContext.get().initialize(context);
    }

    /**
     * Stores a diary for company C1 on the given job order, covering start to start plus six days,
     * e.g. MAR_1 gives 1 to 7 March; doReplace must succeed or the test fails here.
     */
    private static void diary(int nr, String jobOrder, IHRDate start, RequestStatus status)
    {
        HRRequestTMW_Diary d = new HRRequestTMW_Diary();
        d.emptyValues();
        d.setReqNumber(nr);
        d.setCompanyId("C1");
        d.setEntityTypeId(IHREntity.EntityType.JobOrder);
        d.setEntityValue(jobOrder);
        d.setStartDate(start);
        d.setEndDate(start.addDays(6));
        d.setStatus(status);
        assertTrue(d.doReplace(new errorInfo()));
    }

    /**
     * Every budget covers all of March, so budgets differ only in job order, version and status.
     */
    private static void budget(int nr, String jobOrder, int version, RequestStatus status)
    {
        HRRequestTMW_Budget b = new HRRequestTMW_Budget();
        b.emptyValues();
        b.setReqNumber(nr);
        b.setCompanyId("C1");
        b.setEntityTypeId(IHREntity.EntityType.JobOrder);
        b.setEntityValue(jobOrder);
        b.setStartDate(MAR_1);
        b.setEndDate(MAR_1.getLastDayOfMonth());
        b.setVersionNr(version);
        b.setStatus(status);
        assertTrue(b.doReplace(new errorInfo()));
    }

    private static HREntity jobOrder(String value)
    {
        HREntity e = new HREntity();
        e.emptyValues();
        e.setCompanyId("C1");
        e.setEntityType(IHREntity.EntityType.JobOrder);
        e.setEntityValue(value);
        return e;
    }

    /**
     * Turns a result list into its request numbers, in list order, so whole orderings can be
     * compared with Arrays.asList.
     */
    private static List<Integer> numbers(List<? extends HRRequestTMW> requests)
    {
        List<Integer> result = new ArrayList<>();
        for (HRRequestTMW r : requests)
            result.add(r.getReqNumber());
        return result;
    }

    @Test
    public void diariesFollowTheFiltersThatAreSet()
    {
        diary(1, "J1", MAR_1, RequestStatus.Pending);
        diary(2, "J2", new HRDate(2024, 3, 8), RequestStatus.LocalDraft);
        diary(3, "J1", new HRDate(2024, 4, 1), RequestStatus.Pending);
        // one that straddles the range end is not inside it
        diary(4, "J1", new HRDate(2024, 3, 29), RequestStatus.Pending);
        errorInfo err = new errorInfo();
        HRRequestTMWFilter filter = new HRRequestTMWFilter();
        // With no filter all four come back, newest start first: 3 (1 April), 4 (29 March), 2 (8
        // March), 1 (1 March).
        assertEquals(Arrays.asList(3, 4, 2, 1), numbers(HRRequestTMWLister.getAllRequestsDiary(filter, err)));

        filter.setDateRange(new HRDateRange(MAR_1, MAR_1.getLastDayOfMonth()));
        // The March range keeps only 2 and 1: diary 3 starts in April, and diary 4 runs from 29
        // March to 4 April.
        assertEquals(Arrays.asList(2, 1), numbers(HRRequestTMWLister.getAllRequestsDiary(filter, err)));
        filter.setRequestStatus(RequestStatus.Pending);
        // Adding the Pending status drops 2, a LocalDraft; the filters narrow together.
        assertEquals(Arrays.asList(1), numbers(HRRequestTMWLister.getAllRequestsDiary(filter, err)));
        // The status is cleared, so only the range and the J2 entity filter decide, leaving diary
        // 2.
        filter.setRequestStatus(null);
        filter.setMainEntity(jobOrder("J2"));
        assertEquals(Arrays.asList(2), numbers(HRRequestTMWLister.getAllRequestsDiary(filter, err)));
        // J2 belongs to the teamwork group P1/G1
        TestApp.exec("insert into entities (company_id, entity_type_id, entity_value, is_tmw) values ('C1', 1, 'J2', 1)");
        TestApp.exec("insert into entities_workflow_groups (company_id, entity_type_id, entity_value, wf_module_id, process_id, group_id) values ('C1', 1, 'J2', 'TW', 'P1', 'G1')");
        // The P1/G1 teamwork group matches J2 through the two rows inserted just above, so diary 2
        // is still listed.
        filter.setWorkGroupIdent(new HRWorkflowGroupIdent(WorkflowModule.WF_Teamwork, "P1", "G1"));
        assertEquals(Arrays.asList(2), numbers(HRRequestTMWLister.getAllRequestsDiary(filter, err)));
        // err is checked once, after every call in the test has had the chance to add to it.
        assertTrue(err.toString(), err.isAllOk());
    }

    @Test
    public void budgetVersionsAreGroupedAndCountedUnderTheStatusFilter()
    {
        // J1 gets two versions, 1 approved and 2 pending; J2 gets one pending version.
        budget(1, "J1", 1, RequestStatus.Approved);
        budget(2, "J1", 2, RequestStatus.Pending);
        budget(3, "J2", 1, RequestStatus.Pending);
        errorInfo err = new errorInfo();
        HRRequestTMWFilter filter = new HRRequestTMWFilter();
        filter.setDateRange(new HRDateRange(MAR_1, MAR_1.getLastDayOfMonth()));
        Map<String, Integer> versions = new HashMap<>();
        // Each grouped row stands for one entity, and getVersionsCount tells how many versions it
        // covers, e.g. 2 for J1.
        for (HRRequestTMW_Budget b : HRRequestTMWLister.getAllRequestsBudget(filter, err))
            versions.put(b.getEntityValue(), b.getVersionsCount());
        assertEquals(2, (int) versions.get("J1"));
        assertEquals(1, (int) versions.get("J2"));

        // Under Pending only J1's version 2 counts, so J1 drops to 1 while both entities are still
        // listed.
        filter.setRequestStatus(RequestStatus.Pending);
        versions.clear();
        for (HRRequestTMW_Budget b : HRRequestTMWLister.getAllRequestsBudget(filter, err))
            versions.put(b.getEntityValue(), b.getVersionsCount());
        assertEquals(1, (int) versions.get("J1"));
        assertEquals(2, versions.size());

        // every version, newest first, and the next list is grouped again
        filter.setRequestStatus(null);
        filter.setMainEntity(jobOrder("J1"));
        // The versioned list gives both J1 budgets, version 2 (request 2) before version 1.
        assertEquals(Arrays.asList(2, 1), numbers(HRRequestTMWLister.getAllRequestsBudgetWithVersion(filter, err)));
        // The grouped list under the same filter gives one row again for J1.
        assertEquals(1, HRRequestTMWLister.getAllRequestsBudget(filter, err).size());
        assertTrue(err.toString(), err.isAllOk());
    }

    /**
     * Row number for each balance insert, increased before use, so the first row written is 1.
     */
    private static int row = 0;

    /**
     * Inserts one balance row from the given month's first day to its last, with ent_1 the job
     * order and ent_2 the activity; minutes are stored as milliseconds, e.g. 60 becomes 3600000.
     */
    private static void balance(IHRBalanceTMW.AdjustmentType type, String jobOrder, String activity, IHRDate month, int minutes)
    {
        // the sync writes every entity column, empty when unused
        TestApp.exec("insert into balance_gtl_tmw (row_nr, type_id, company_id, start_date, end_date, ent_1, ent_2, minute, adjustment_id, emp_company_id, emp_id, "
                + "ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20) "
                + "values (?, ?, 'C1', ?, ?, ?, ?, ?, '', '', '', '', '', '', '', '', '', '', '', '', '', '', '', '', '', '', '', '', '')",
                ++row, type.getCode(), month.toDbField(), month.getLastDayOfMonth().toDbField(), jobOrder, activity, minutes * 60000L);
    }

    @Test
    public void consumedBalanceAlsoCountsInternalRowsPerMonth() throws Exception
    {
        // the teamwork configuration as the login loads it: job order first, activity second
        TestApp.exec("insert into config_gtl (environment, entity_view_format_TSH, qr_format, qr_field_sep, qr_check_sep) values (?, 1, 1, '', '')", ZPrefsContext.get().getSiteEnvironment());
        // User 7 with teamwork allowed, and a company config for "000000", which the entity type
        // rows below also use.
        HRUserConfigGTL userConfig = new HRUserConfigGTL();
        userConfig.emptyValues();
        userConfig.setUserId(7);
        userConfig.setAllowTMW(true);
        assertTrue(userConfig.doReplace(new errorInfo()));
        HRCompanyConfigTMW company = new HRCompanyConfigTMW();
        company.emptyValues();
        company.setCompanyId("000000");
        assertTrue(company.doReplace(new errorInfo()));
        // Entity type 1 (job order) is marked as the main diary entity in order 1, and type 2
        // (activity) as the dependent one in order 2.
        TestApp.exec("insert into entity_types_config_tmw (company_id, order_id, entity_type_id, description, tmw_main_diary) values ('000000', 1, 1, 'Job order', 1)");
        TestApp.exec("insert into entity_types_config_tmw (company_id, order_id, entity_type_id, description, tmw_dep_diary) values ('000000', 2, 2, 'Activity', 1)");
        IModule module = TestApp.installModel("\"modules\":[{\"modulecode\":\"TMWAPP\"}]").getModule("TMWAPP");
        HRUser user = new HRUser();
        user.emptyValues();
        user.setUserId(7);
        errorInfo err = new errorInfo();
        // The module configuration is loaded for user 7 from these rows, and the load must leave
        // err clean before any balance is listed.
        AppModelDataLoader.loadModuleConfig(user, null, null, module, err);
        assertTrue(err.toString(), err.isAllOk());

        HRDate april = new HRDate(2024, 4, 1);
        balance(IHRBalanceTMW.AdjustmentType.Cons, "J1", "A1", MAR_1, 60);
        balance(IHRBalanceTMW.AdjustmentType.Internal, "J1", "A1", MAR_1, 30);
        balance(IHRBalanceTMW.AdjustmentType.Cons, "J1", "A1", april, 15);
        balance(IHRBalanceTMW.AdjustmentType.Cons, "J1", "A2", MAR_1, 10);
        balance(IHRBalanceTMW.AdjustmentType.Budget, "J1", "A1", MAR_1, 500);
        balance(IHRBalanceTMW.AdjustmentType.Cons, "J2", "A1", MAR_1, 45);

        HRDateRange year = new HRDateRange(new HRDate(2024, 1, 1), new HRDate(2024, 12, 31));
        Map<String, Long> totals = new HashMap<>();
        // Expected sums per month and activity: March A1 is 60 Cons plus 30 Internal = 90, April
        // A1 is 15 and March A2 is 10; the Budget row and J2's 45 stay out.
        for (HRBalanceTMW b : HRBalanceTMWLister.getBalanceByMainEntityAndType(jobOrder("J1"), IHRBalanceTMW.AdjustmentType.Cons, year, err))
            totals.put(b.getMonth() + "/" + b.getEntityByType(IHREntity.EntityType.Activity), b.getTotalMinute().toMinutes());
        Map<String, Long> expected = new HashMap<>();
        expected.put("3/A1", 90L);
        expected.put("4/A1", 15L);
        expected.put("3/A2", 10L);
        assertEquals(expected, totals);

        // The Budget type gives just its own 500-minute row; the Internal 30 of the same month and
        // activity is not added to it.
        List<HRBalanceTMW> budget = HRBalanceTMWLister.getBalanceByMainEntityAndType(jobOrder("J1"), IHRBalanceTMW.AdjustmentType.Budget, year, err);
        assertEquals(1, budget.size());
        assertEquals(500, budget.get(0).getTotalMinute().toMinutes());
        assertTrue(err.toString(), err.isAllOk());
    }

    /** The diary's totals grid of a company that shows no total but the stamps sizes its label column on the stamps row. */
    @Test
    public void totalsGridWithOnlyTheStampsRowSizesItsLabels()
    {
        // An empty company config leaves only the stamps row in the grid, so the widest text of
        // column 0 is that row's label.
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        HRCompanyConfigTMW company = new HRCompanyConfigTMW();
        company.emptyValues();
        com.renvalor.hruilib.TMW.adapters.TeamworkDiaryTotalByDateDataGridAdapter totals = new com.renvalor.hruilib.TMW.adapters.TeamworkDiaryTotalByDateDataGridAdapter(context);
        totals.setCompanyConfig(company);
        assertEquals(context.getString(com.renvalor.hruilib.R.string.teamwork_sheet_stamps_total), totals.getColumnMaxText(0));
    }

    /** A monthly budget offers its first row, and one more after rows month after month that leave no gap. */
    @Test
    public void monthlyBudgetOffersARowWhenNoneIsMissing()
    {
        HRDate feb1 = new HRDate(2024, 2, 1);
        // The range runs from 1 January to 29 February 2024, two whole months.
        com.renvalor.hruilib.TMW.datasets.TeamworkBudgetInputDataSet_Monthly budget = new com.renvalor.hruilib.TMW.datasets.TeamworkBudgetInputDataSet_Monthly(new HRDateRange(new HRDate(2024, 1, 1), feb1.getLastDayOfMonth()));
        budget.setData(new ArrayList<HRBudgetTMW_Monthly>());
        // With no rows at all, a first row can be added.
        assertTrue(budget.canAddEmptyRow());
        List<HRBudgetTMW_Monthly> rows = new ArrayList<>();
        for (HRDate start : new HRDate[] { new HRDate(2024, 1, 1), feb1 })
        {
            HRBudgetTMW_Monthly row = new HRBudgetTMW_Monthly();
            row.emptyValues();
            row.setStartDate(start);
            row.setEndDate(start.getLastDayOfMonth());
            rows.add(row);
        }
        // January and February rows cover the range without a gap, yet another row is still
        // offered.
        budget.setData(rows);
        assertTrue(budget.canAddEmptyRow());
    }

    /** Opens the screen while the budget requests cannot be read (the workflow groups they join are gone) and returns the message it shows. */
    private static CharSequence failedBudgetLoadMessage(androidx.fragment.app.Fragment screen) throws Exception
    {
        // The module is given a new, empty teamwork config so the screen has one when it starts.
        TestApp.installModel("\"modules\":[{\"modulecode\":\"TMWAPP\"}]").getModule("TMWAPP").setModuleConfig(new HRModuleConfigGTL_TMW());
        TestApp.exec("drop table workflow_groups");
        // A plain AppCompatActivity hosts the fragment, and commitNow attaches it at once instead
        // of on a later looper pass.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();
        // Polls up to 500 times with 10 ms sleeps, about five seconds, running the main looper
        // each time so a toast from the load can appear; it stops at the first toast.
        for (int i = 0; i < 500 && ShadowToast.getTextOfLatestToast() == null; i++)
        {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // Returns null if no toast came in time, which fails the assertNotNull of the caller.
        return ShadowToast.getTextOfLatestToast();
    }

    /** The budget requests list tells the user of a load that fails instead of crashing on it. */
    @Test
    public void budgetRequestsListShowsAFailedLoad() throws Exception
    {
        assertNotNull(failedBudgetLoadMessage(com.renvalor.hruilib.TMW.fragments.HRTeamworkRequestsBudgetListFragment.newInstance()));
    }

    /** So does the list of a budget's versions. */
    @Test
    public void budgetVersionsListShowsAFailedLoad() throws Exception
    {
        // The budget whose versions the list opens: job order J1 in March, company C1.
        HRRequestTMW_Budget b = new HRRequestTMW_Budget();
        b.emptyValues();
        b.setCompanyId("C1");
        b.setEntityTypeId(IHREntity.EntityType.JobOrder);
        b.setEntityValue("J1");
        b.setStartDate(MAR_1);
        b.setEndDate(MAR_1.getLastDayOfMonth());
        assertNotNull(failedBudgetLoadMessage(com.renvalor.hruilib.TMW.fragments.HRTeamworkRequestsBudgetDetailFilterFragment.newInstance(b)));
    }
}
