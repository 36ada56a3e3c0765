/*
 * Exercises the shift planner's steps for a logged planner. setUp writes user 1 with its planning
 * configs and employee E1, logs in, loads the SCHEDMP module config and gives the test's
 * StepEngine a planning lister. It also builds a requirement of group G1 and job order J1 over
 * days 1 to 10 of one month, and planned() and e1() place grid items and employee-days in that
 * month. Each step test starts a step by index and works through the matching helper's source,
 * target and canApply checks, in an order that matters because the answers change as items are
 * added. Other tests read a stored planner shift back through the lister, answer option dialogs
 * through StepOptionsChecker, including across rotation, and watch operations being added and
 * removed.
 */
package com.renvalor.hruilib.HUT;

import androidx.appcompat.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.renvalor.commonobjects.authentication.UserCredentials;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRSubject;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HREmployee;
import com.renvalor.hrobjects.HRUser;
import com.renvalor.hrobjects.HUT.HRCompanyConfigHUT;
import com.renvalor.hrobjects.HUT.HRPlanningDaoRequirement;
import com.renvalor.hrobjects.HUT.HRPlanningGridActivity;
import com.renvalor.hrobjects.HUT.HRPlanningGridShift;
import com.renvalor.hrobjects.HUT.HRPlanningDaoShift;
import com.renvalor.hrobjects.HUT.HRPlanningLister;
import com.renvalor.hrobjects.HUT.HRSchdGroupHUT;
import com.renvalor.hrobjects.HUT.HRUserManagedEmployeeHUT;
import com.renvalor.hrobjects.HUT.HRUserManagedSchdGroupHUT;
import com.renvalor.hrobjects.HUT.HRUserConfigHUT;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.TestApp;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.appmodel.AppModelDataLoader;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;
import com.renvalor.hrobjects.operations.HREmployeeDateIdent;
import com.renvalor.hrobjects.operations.Operation;
import com.renvalor.hrobjects.operations.Step;
import com.renvalor.hruilib.HUT.fragments.StepOptionsChecker;
import com.renvalor.hruilib.HUT.operations.StepEngine;
import com.renvalor.hruilib.HUT.stephelpers.CopyStepHelper;
import com.renvalor.hruilib.HUT.stephelpers.CreateActivityStepHelper;
import com.renvalor.hruilib.HUT.stephelpers.CreateJustificationStepHelper;
import com.renvalor.hruilib.HUT.stephelpers.CreateShiftStepHelper;
import com.renvalor.hruilib.HUT.stephelpers.DeleteStepHelper;
import com.renvalor.hruilib.HUT.stephelpers.MoveStepHelper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The shift planner's steps as the step engine starts them for the logged planner: which grid
 * items may be picked, where they may go, when a step may be applied and how its options are asked.
 */
@RunWith(RobolectricTestRunner.class)
public class PlannerStepsTest
{
    /**
     * The one employee used everywhere, E1 of company C1.
     */
    private static final HREmpIdent E1 = new HREmpIdent("C1", "E1");
    /**
     * JUnit builds a new instance for each test, so each test gets its own engine.
     */
    private final StepEngine engine = new StepEngine();
    /**
     * Built in setUp; planned() and the delete test attach grid items to it.
     */
    private HRPlanningDaoRequirement requirement;

    @Before
    public void setUp() throws Exception
    {
        TestApp.openDatabases();
        TestApp.installModel("\"modules\":[{\"modulecode\":\"SCHEDMP\"}]");
        TestApp.exec("insert into users (user_id, user_name, password, company_img_path) values (1, 'planner', '', '')");
        HRUserConfigHUT userConfig = new HRUserConfigHUT();
        userConfig.emptyValues();
        userConfig.setUserId(1);
        userConfig.setDefaultCompanyId("C1");
        HRCompanyConfigHUT companyConfig = new HRCompanyConfigHUT();
        companyConfig.emptyValues();
        companyConfig.setCompanyId("C1");
        HREmployee employee = new HREmployee();
        employee.setCompanyId("C1");
        employee.setEmpId("E1");
        employee.setCompanySbjId("C1");
        employee.setSubjectId("S1");
        employee.setHireDate(new HRDate(2000, 1, 1));
        employee.setResignDate(new HRDate(2099, 12, 31));
        errorInfo ei = new errorInfo();
        // The writes stop at the first failure.
        assertTrue(userConfig.doReplace(ei) && companyConfig.doReplace(ei) && employee.doReplace(ei));
        UserCredentials credentials = new UserCredentials();
        credentials.setUsername("planner");
        HRAppBasket.get().setLoggedUser(credentials, ei);
        HRUser user = HRAppBasket.get().getLoggedUser();
        // The SCHEDMP config is loaded for the logged user, with null for the subject and
        // employees.
        AppModelDataLoader.loadModuleConfig(user, null, null, AppConfiguration.getModel().getModule("SCHEDMP"), ei);
        assertTrue(ei.toString(), ei.isAllOk());
        engine.setPlanningLister(new HRPlanningLister());

        // a requirement of job order J1 from the 1st to the 10th of March 2030
        requirement = new HRPlanningDaoRequirement();
        // Kept in memory only; no doReplace writes it.
        requirement.emptyValues();
        requirement.setRowUuid("R1");
        requirement.setActivityCompanyId("C1");
        requirement.setSchdGroupId("G1");
        requirement.setJobOrderId("J1");
        requirement.setActivityId("WELD");
        requirement.setStartDate(new HRDate(2030, 3, 1));
        requirement.setEndDate(new HRDate(2030, 3, 10));
    }

    /**
     * A grid activity of the requirement, assigned to E1 on the given day of the requirement's
     * month.
     */
    private HRPlanningGridActivity planned(int day)
    {
        return new HRPlanningGridActivity(requirement, E1, new HRDate(2030, 3, day));
    }

    /**
     * E1 on the given day of the same month, used as a target cell.
     */
    private static HREmployeeDateIdent e1(int day)
    {
        return new HREmployeeDateIdent(E1, new HRDate(2030, 3, day));
    }

    @Test
    public void copyTakesSourcesOfOneDayAndTargetsWithinTheirRequirement()
    {
        engine.startStep(0);
        CopyStepHelper copy = engine.getCopyStepHelper();
        errorInfo ei = new errorInfo();
        // No target is accepted before a source is chosen.
        assertFalse(copy.isTarget(e1(5), ei));
        assertTrue(copy.isSource(planned(4), ei));
        assertTrue(copy.addSource(planned(4), ei));
        // A chosen source still counts as a source; planned(6) does not, because the sources must
        // share the day of the first one, day 4.
        assertTrue(copy.isSource(planned(4), ei));
        assertFalse(copy.isSource(planned(6), ei));
        assertFalse(copy.canApply());
        assertTrue(copy.isTarget(e1(5), new errorInfo()));
        // Day 5 lies inside the requirement's days 1 to 10 and is a target; day 11 is past its end
        // and is not.
        assertFalse(copy.isTarget(e1(11), new errorInfo()));
        assertTrue(copy.addEmployeeDate(e1(5), new errorInfo()));
        // Once added, day 5 is no longer offered as a target, and with one source and one target
        // the step can apply.
        assertFalse(copy.isTarget(e1(5), new errorInfo()));
        assertTrue(copy.canApply());
    }

    @Test
    public void moveTakesSourcesOfOneDayAndTargetsWithinTheirRequirement()
    {
        // Move keeps the same rules as copy: no target before a source, sources from one day,
        // targets within the requirement, and canApply only when both are chosen.
        engine.startStep(1);
        MoveStepHelper move = engine.getMoveStepHelper();
        errorInfo ei = new errorInfo();
        assertFalse(move.isTarget(e1(5), ei));
        assertTrue(move.addSource(planned(4), ei));
        assertTrue(move.isSource(planned(4), ei));
        assertFalse(move.isSource(planned(6), ei));
        assertFalse(move.isTarget(e1(11), new errorInfo()));
        assertFalse(move.canApply());
        assertTrue(move.addEmployeeDate(e1(5), new errorInfo()));
        assertTrue(move.canApply());
    }

    @Test
    public void deleteRefusesARequirementAndNeedsAnItem()
    {
        engine.startStep(2);
        DeleteStepHelper delete = engine.getDeleteStepHelper();
        errorInfo ei = new errorInfo();
        // A grid activity built without an employee stands for the requirement itself; it is
        // refused, and the first error carries the id checked below.
        assertFalse(delete.addSource(new HRPlanningGridActivity(requirement, new HRDate(2030, 3, 4)), ei));
        assertEquals(R.string.hut_cannot_select_requirement_as_target, ei.getFirstErrorItem().getNativeErrorMessageId());
        assertFalse(delete.canApply());
        // An employee's activity is accepted and lets the step apply.
        assertTrue(delete.addSource(planned(4), new errorInfo()));
        assertTrue(delete.canApply());
    }

    @Test
    public void creatingNeedsTheDateAndTheEmployeeAndTakesOneShift()
    {
        // Creating an activity needs both a date and an employee before canApply. The
        // justification below gets them in the other order, which shows that neither one alone is
        // enough.
        engine.startStep(6);
        CreateActivityStepHelper activity = engine.getCreateActivityStepHelper();
        activity.setDate(new HRDate(2030, 3, 4));
        assertFalse(activity.canApply());
        activity.setEmployee(E1);
        assertTrue(activity.canApply());

        engine.startStep(9);
        CreateJustificationStepHelper justification = engine.getCreateJustificationStepHelper();
        justification.setEmployee(E1);
        assertFalse(justification.canApply());
        justification.setDate(new HRDate(2030, 3, 4));
        assertTrue(justification.canApply());

        // Creating a shift has the same two needs and then takes one shift; a second shift on the
        // same date is refused with its own error id.
        engine.startStep(8);
        CreateShiftStepHelper shift = engine.getCreateShiftStepHelper();
        shift.setDate(new HRDate(2030, 3, 4));
        assertFalse(shift.canApply());
        shift.setEmployee(E1);
        assertTrue(shift.canApply());
        HRPlanningGridShift morning = new HRPlanningGridShift(), evening = new HRPlanningGridShift();
        morning.setItemDate(new HRDate(2030, 3, 4));
        evening.setItemDate(new HRDate(2030, 3, 4));
        assertTrue(shift.addShift(morning, new errorInfo()));
        errorInfo ei = new errorInfo();
        assertFalse(shift.addShift(evening, ei));
        assertEquals(R.string.hut_planning_cannot_create_more_than_one_shift_error, ei.getFirstErrorItem().getNativeErrorMessageId());
    }

    @Test
    public void aPlannedShiftOnTheGridKeepsItsShift()
    {
        // Writes a subject, group G1, user 1's management of G1 and of E1 over the year, and one
        // planner shift of E1 on day 4, all before the grid is read.
        HRSubject subject = new HRSubject();
        subject.emptyValues();
        subject.setCompanyId("C1");
        subject.setSubjectId("S1");
        subject.setSurname("Rossi");
        subject.setName("Mario");
        HRSchdGroupHUT group = new HRSchdGroupHUT();
        group.emptyValues();
        group.setCompanyId("C1");
        group.setSchdGroupId("G1");
        HRUserManagedSchdGroupHUT managedGroup = new HRUserManagedSchdGroupHUT();
        managedGroup.emptyValues();
        managedGroup.setUserId(1);
        managedGroup.setSchdGroupCompanyId("C1");
        managedGroup.setSchdGroupId("G1");
        managedGroup.setStartDate(new HRDate(2030, 1, 1));
        managedGroup.setEndDate(new HRDate(2030, 12, 31));
        HRUserManagedEmployeeHUT managedEmployee = new HRUserManagedEmployeeHUT();
        managedEmployee.emptyValues();
        managedEmployee.setUserId(1);
        managedEmployee.setCompanyId("C1");
        managedEmployee.setEmpId("E1");
        managedEmployee.setStartDate(new HRDate(2030, 1, 1));
        managedEmployee.setEndDate(new HRDate(2030, 12, 31));
        HRPlanningDaoShift shift = new HRPlanningDaoShift();
        shift.emptyValues();
        shift.setRowUuid("U1");
        shift.setIsPlanner(true);
        shift.setItemDate(new HRDate(2030, 3, 4));
        shift.setCompanyId("C1");
        shift.setEmpId("E1");
        shift.setPlanCompanyId("C1");
        shift.setSchdGroupId("G1");
        shift.setShiftId("M1");
        shift.setDescription("Morning");
        // The start is built from the DB value 6 × 3,600,000 = 21,600,000 and must come back
        // unchanged through toDbField.
        shift.setShiftStart(HRSpecializedTime.buildFromDbField(6 * 3600000));
        shift.setServerCrc(77);
        errorInfo ei = new errorInfo();
        assertTrue(subject.doReplace(ei) && group.doReplace(ei) && managedGroup.doReplace(ei) && managedEmployee.doReplace(ei) && shift.doReplace(ei));

        // The lister is asked for E1 on day 4; each stored field checked below must carry over
        // into the grid shift.
        List<HRPlanningGridShift> grid = new HRPlanningLister().listGridShifts(e1(4), ei);
        assertTrue(ei.toString(), ei.isAllOk());
        assertEquals(1, grid.size());
        assertEquals("U1", grid.get(0).getRowUuid());
        assertEquals("M1", grid.get(0).getShiftId());
        assertEquals("Morning", grid.get(0).getDescription());
        assertEquals(6 * 3600000, grid.get(0).getShiftStart().toDbField());
        assertEquals(77, grid.get(0).getServerCrc());
    }

    /** Answers the option dialogs with the given buttons, in turn, and tells what the checker said. */
    private List<String> answer(Step step, int... buttons)
    {
        // Each call uses a new resumed activity, so dialogs from one call are not found by the
        // next.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        List<String> outcome = new ArrayList<>();
        // The listener records each confirm or cancel in the order the checker reports it.
        StepOptionsChecker.checkStepOptions(step, activity, new StepOptionsChecker.OnOptionCheckedListener()
        {
            @Override public void onStepConfirmed(Step s) { outcome.add("confirmed"); }
            @Override public void onStepCancel(Step s) { outcome.add("cancelled"); }
        });
        for (int button : buttons)
        {
            // Before each click the looper is idled so that the option dialog, tagged
            // "stepOptionDialog", has been shown and can be found; one click is made for each
            // given button.
            shadowOf(Looper.getMainLooper()).idle();
            DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("stepOptionDialog");
            ((AlertDialog) dialog.getDialog()).getButton(button).performClick();
        }
        // A last idle lets the outcome of the final click reach the listener.
        shadowOf(Looper.getMainLooper()).idle();
        return outcome;
    }

    private Step stepAsking(String options) throws Exception
    {
        // Always a create-shift step (index 8); its options are fed as a JSON object that wraps
        // the given array as {"options": ...}.
        engine.startStep(8);
        Step step = engine.getCreateShiftStepHelper().getCurrentStep();
        errorInfo ei = new errorInfo();
        step.processWebServiceOptions(new JSONObject("{\"options\":" + options + "}"), ei);
        assertTrue(ei.isAllOk());
        return step;
    }

    @Test
    public void noToAMandatoryOptionCancelsAndYesGoesOnToTheNextOne() throws Exception
    {
        // The first option has no mandatory key; the second has mandatory set to false.
        String options = "[{\"tag\":\"HUT0001\",\"type\":\"boolean\",\"description\":\"Skills missing\"},"
                + "{\"tag\":\"HUT0002\",\"type\":\"boolean\",\"description\":\"Overtime\",\"mandatory\":false}]";
        // No on the first option cancels. Yes on it followed by No on the optional second
        // confirms. An empty array confirms without any dialog being clicked.
        assertEquals(List.of("cancelled"), answer(stepAsking(options), DialogInterface.BUTTON_NEGATIVE));
        assertEquals(List.of("confirmed"), answer(stepAsking(options), DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE));
        assertEquals(List.of("confirmed"), answer(stepAsking("[]")));
    }

    @Test
    public void theOptionDialogAsksTheSameOptionAfterRotation() throws Exception
    {
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        // The listener is null because only the dialog is checked here.
        StepOptionsChecker.checkStepOptions(stepAsking("[{\"tag\":\"HUT0001\",\"type\":\"boolean\",\"description\":\"Skills missing\"}]"), controller.get(), null);
        shadowOf(Looper.getMainLooper()).idle();
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreation, the dialog found by its tag must still show the first option's
        // description.
        DialogFragment dialog = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("stepOptionDialog");
        assertEquals("Skills missing", ((TextView) dialog.getDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void removingTheOnlyStepEndsTheOperationSoTheNextStepStartsANewOne() throws Exception
    {
        List<Operation> added = new ArrayList<>(), removed = new ArrayList<>();
        // Only operation additions and removals are recorded; step events are ignored.
        engine.setOperationStepObserver(new Operation.OperationStepObserver()
        {
            @Override public void onStepAdded(Operation oper, Step step) { }
            @Override public void onStepRemoved(Operation oper, Step step, int row_nr) { }
            @Override public void onOperationAdded(Operation oper) { added.add(oper); }
            @Override public void onOperationRemoved(Operation oper) { removed.add(oper); }
        });
        // Starting step 2 adds an operation, and removing its only step removes that operation.
        // The removal can arrive later, so the loop idles the looper every 20 ms for up to 10
        // seconds until it is reported.
        engine.startStep(2);
        engine.removeStepFromOperation(engine.getDeleteStepHelper().getCurrentStep());
        for (long end = System.currentTimeMillis() + 10000; removed.isEmpty(); Thread.sleep(20))
        {
            assertTrue("the operation is not removed", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Starting the step again must add a second operation, a different object from the removed
        // one.
        engine.startStep(2);
        assertEquals(2, added.size());
        assertNotSame(added.get(0), added.get(1));
    }
}
