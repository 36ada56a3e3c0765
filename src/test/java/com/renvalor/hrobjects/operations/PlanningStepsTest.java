/*
 * Exercises planning steps inside operations. A step is added to an operation of user 1, applied
 * to the App database, listed back through Operation.list, rolled back, turned into web-service
 * JSON and rebuilt from that JSON. shift, stored and applyShiftCreate are shared helpers, and
 * CalendarProcessorsTest uses shift as well. stored returns null when no planner row with the UUID
 * exists. The remaining tests check refusals: an activity update with no target, a copy to a date
 * already targeted, an unknown transaction id, and a copy blocked by missing skills until its
 * option is answered.
 */
package com.renvalor.hrobjects.operations;

import com.renvalor.commonobjects.UUIDUtils;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.hrinterfaces.operations.IStep;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HREmployee;
import com.renvalor.hrobjects.HRSbjIdent;
import com.renvalor.hrobjects.HRSbjInfo;
import com.renvalor.hrobjects.HRUser;
import com.renvalor.hrobjects.HUT.HRCompanyConfigHUT;
import com.renvalor.hrobjects.HUT.HRPlanningCheckHelper;
import com.renvalor.hrobjects.HUT.HRPlanningGridActivity;
import com.renvalor.hrobjects.HUT.HRPlanningLister;
import com.renvalor.hrobjects.HUT.HRUserConfigHUT;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.appmodel.AppModelDataLoader;
import com.renvalor.hrobjects.HUT.HRActivityRequirementResolver;
import com.renvalor.hrobjects.HUT.HRPlanningGridShift;
import com.renvalor.hrobjects.TestApp;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.operations.HUT.Step_HRPlanningGridActivity_Update;
import com.renvalor.hrobjects.operations.HUT.Step_HRPlanningGridShift_Create;
import com.renvalor.hrobjects.operations.HUT.Step_HRPlanningGrid_Copy;
import com.renvalor.hrobjects.operations.HUT.Step_HRPlanningGrid_Delete;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.*;

/**
 * Planning operations over the App database: a step applied and stored with its operation, read
 * back, undone, sent to the web service and rebuilt from what was sent.
 */
@RunWith(RobolectricTestRunner.class)
public class PlanningStepsTest
{
    @Before
    public void openDatabases()
    {
        TestApp.openDatabases();
    }

    /**
     * Builds an unsaved planner shift of employee E1 in company C1 and group G1, dated 4 March
     * 2030. The random row UUID makes every call a distinct row. crc becomes the server CRC, which
     * callers use to tell shifts apart or to stand for a change on the server.
     */
    public static HRPlanningGridShift shift(long crc)
    {
        HRPlanningGridShift shift = new HRPlanningGridShift();
        shift.emptyValues();
        shift.setRowUuid(UUIDUtils.getRandomUniqueIdentifier_WithoutSeparators());
        shift.setIsPlanner(true);
        shift.setItemDate(new HRDate(2030, 3, 4));
        shift.setCompanyId("C1");
        shift.setEmpId("E1");
        shift.setPlanCompanyId("C1");
        shift.setSchdGroupId("G1");
        shift.setShiftId("MORNING");
        shift.setServerCrc(crc);
        return shift;
    }

    static HRPlanningGridShift stored(HRPlanningGridShift shift)
    {
        HRPlanningGridShift read = new HRPlanningGridShift();
        read.setRowUuid(shift.getRowUuid());
        read.setIsPlanner(true);
        // getByPrimaryKey's boolean separates found from missing; the DAO is returned only when
        // the row was found.
        return read.getByPrimaryKey(new errorInfo()) ? read : null;
    }

    /** A shift-create step applied in a new operation of user 1, ready to be sent. */
    static Step_HRPlanningGridShift_Create applyShiftCreate(HRPlanningGridShift shift)
    {
        // User 1 and the second argument 1 are the same pair Operation.list(1, 1) reads back in
        // the first test.
        Operation operation = Operation.createOperation(1, 1);
        Step_HRPlanningGridShift_Create step = new Step_HRPlanningGridShift_Create();
        // The step joins its operation before anything else; getFather later returns that
        // operation.
        operation.addStep(step);
        step.addShift(shift);
        // Marks validation as passed, so apply is reached without calling validate.
        step.setValidationSuccess();
        errorInfo ei = new errorInfo();
        assertTrue(ei.toString(), step.apply(ei));
        return step;
    }

    @Test
    public void applyWritesTheShiftAndStoresTheStepThatListReadsBack()
    {
        HRPlanningGridShift shift = shift(0x12);
        Step_HRPlanningGridShift_Create step = applyShiftCreate(shift);

        assertNotNull(stored(shift));
        assertEquals(1, step.getAddedObjects().size());
        // assertSame: the step keeps the very shift object it was given, not a copy.
        assertSame(shift, step.getAddedObjects().get(0));

        errorInfo ei = new errorInfo();
        List<Operation> operations = Operation.list(1, 1, ei);
        assertTrue(ei.isAllOk());
        assertEquals(1, operations.size());
        assertEquals(1, operations.get(0).getSteps().size());
        // The step read back has the same concrete class, pending status and transaction UUID, and
        // its result equals the original shift.
        Step read = operations.get(0).getSteps().get(0);
        assertTrue(read instanceof Step_HRPlanningGridShift_Create);
        assertEquals(IStep.STEP_STATUS_PENDING, read.getStepStatus());
        assertEquals(step.getTransUuid(), read.getTransUuid());
        HRPlanningGridShift readShift = (HRPlanningGridShift) read.getResults().get(0);
        assertEquals(shift, readShift);
        assertEquals("MORNING", readShift.getShiftId());
        assertTrue(operations.get(0).statusCanSend());

        // undoing the create deletes the shift again
        assertTrue(read.rollback(ei));
        assertNull(stored(shift));
        // The rollback of a create reports the shift as a removed object.
        assertEquals(1, read.getRemovedObjects().size());
    }

    @Test
    public void rollbackOfADeleteWritesTheSourcesBack()
    {
        HRPlanningGridShift shift = shift(0x12);
        errorInfo ei = new errorInfo();
        // The shift is stored first, so the delete works on an existing row.
        assertTrue(shift.doReplace(ei));

        Operation operation = Operation.createOperation(1, 1);
        Step_HRPlanningGrid_Delete step = new Step_HRPlanningGrid_Delete();
        operation.addStep(step);
        step.setResolver(new HRActivityRequirementResolver());
        step.addSource(shift);
        assertTrue(ei.toString(), step.apply(ei));
        assertNull(stored(shift));
        assertEquals(1, step.getRemovedObjects().size());

        // Rolling back the delete writes the shift again and reports it as an added object,
        // mirroring the create rollback above.
        assertTrue(ei.toString(), step.rollback(ei));
        assertNotNull(stored(shift));
        assertEquals(1, step.getAddedObjects().size());
    }

    @Test
    public void activityUpdateWithoutTheNewActivityAsksForIt()
    {
        Step_HRPlanningGridActivity_Update step = new Step_HRPlanningGridActivity_Update();
        Operation.createOperation(1, 1).addStep(step);
        // The source is a bare activity and no new activity is set, so apply fails with
        // hut_select_a_target.
        step.setSource(new HRPlanningGridActivity());
        errorInfo ei = new errorInfo();
        assertFalse(step.apply(ei));
        assertEquals(R.string.hut_select_a_target, ei.getFirstErrorItem().getNativeErrorMessageId());
    }

    @Test
    public void copyRefusesADateThatIsAlreadyATarget()
    {
        Step_HRPlanningGrid_Copy step = new Step_HRPlanningGrid_Copy();
        // Targets are compared by employee and date: an equal but separate ident for 4 March is
        // refused, while 5 March is accepted.
        step.addTarget(new HREmployeeDateIdent(new HREmpIdent("C1", "E1"), new HRDate(2030, 3, 4)));
        errorInfo ei = new errorInfo();
        assertFalse(step.canAddTarget(new HREmployeeDateIdent(new HREmpIdent("C1", "E1"), new HRDate(2030, 3, 4)), ei));
        assertTrue(step.canAddTarget(new HREmployeeDateIdent(new HREmpIdent("C1", "E1"), new HRDate(2030, 3, 5)), ei));
    }

    @Test
    public void sentStepIsRebuiltWithTheCurrentCrcAndItsAnsweredOptions() throws Exception
    {
        HRPlanningGridShift shift = shift(0x12);
        Step_HRPlanningGridShift_Create step = applyShiftCreate(shift);
        // the web service asks a question about the step
        errorInfo ei = new errorInfo();
        // A boolean option tagged HUT0001 arrives from the web service. While it is unanswered,
        // toWebServiceValues sends an empty options array.
        step.processWebServiceOptions(new JSONObject("{\"options\":[{\"tag\":\"HUT0001\",\"type\":\"" + StepOption.OPTION_TYPE_BOOLEAN + "\",\"description\":\"go on?\"}]}"), ei);
        assertTrue(ei.isAllOk());
        assertTrue(step.hasPendingOptions());
        assertEquals(0, step.toWebServiceValues().getJSONArray(Step.js_options).length());
        StepOption_Boolean option = (StepOption_Boolean) step.getOption("HUT0001");
        // The value and the answered flag are both set; only then does hasPendingOptions turn
        // false.
        option.setValue(true);
        option.setAnswered(true);
        assertFalse(step.hasPendingOptions());

        // The whole operation's JSON is taken before the crc changes, so it carries 0x12.
        JSONObjectExt sent = step.getFather().toWebServiceValues();
        // the server's copy of the shift changed meanwhile
        shift.setServerCrc(0x99);
        assertTrue(shift.doReplace(ei));

        // A fresh Operation rebuilds its steps from the sent JSON. The expected crc 0x99 shows the
        // shift is read again from the database, not taken from the JSON.
        Operation rebuilt = new Operation();
        rebuilt.refreshStepItemsCrc(sent);
        assertEquals(1, rebuilt.getSteps().size());
        Step again = rebuilt.getSteps().get(0);
        assertEquals(step.getTransUuid(), again.getTransUuid());
        assertEquals(IStep.STEP_STATUS_PENDING, again.getStepStatus());
        assertEquals(0x99, ((HRPlanningGridShift) again.getResults().get(0)).getServerCrc());
        // The answered state of HUT0001 survives the rebuild.
        assertTrue(again.getOption("HUT0001").isAnswered());
    }

    @Test
    public void missingSkillsAskAnOptionThatLetsTheCopyThroughOnceAnswered() throws Exception
    {
        // the planner module of user 1, whose company checks the operators' skills
        TestApp.installModel("\"modules\":[{\"modulecode\":\"SCHEDMP\"}]");
        // User 1 defaults to company C1, C1 does not bypass the operator check, and E1 is employed
        // from 2000 to 2099, so the 2030 dates fall within employment.
        HRUserConfigHUT userConfig = new HRUserConfigHUT();
        userConfig.emptyValues();
        userConfig.setUserId(1);
        userConfig.setDefaultCompanyId("C1");
        HRCompanyConfigHUT companyConfig = new HRCompanyConfigHUT();
        companyConfig.emptyValues();
        companyConfig.setCompanyId("C1");
        companyConfig.setBypassOperCheck(false);
        HREmployee employee = new HREmployee();
        employee.setCompanyId("C1");
        employee.setEmpId("E1");
        employee.setCompanySbjId("C1");
        employee.setSubjectId("S1");
        employee.setHireDate(new HRDate(2000, 1, 1));
        employee.setResignDate(new HRDate(2099, 12, 31));
        errorInfo ei = new errorInfo();
        // && stops at the first failed write, leaving that failure's error in ei.
        assertTrue(userConfig.doReplace(ei) && companyConfig.doReplace(ei) && employee.doReplace(ei));
        HRUser user = new HRUser();
        user.setUserId(1);
        // Loaded after the rows are written, so the SCHEDMP configuration of user 1 can read them.
        AppModelDataLoader.loadModuleConfig(user, null, null, AppConfiguration.getModel().getModule("SCHEDMP"), ei);
        assertTrue(ei.toString(), ei.isAllOk());

        // an activity of E1 copied to the next day; E1 holds none of its skills
        HRPlanningGridActivity activity = new HRPlanningGridActivity();
        activity.emptyValues();
        activity.setRowUuid("A1");
        activity.setIsPlanner(true);
        activity.setCompanyId("C1");
        activity.setEmpId("E1");
        activity.setItemDate(new HRDate(2030, 3, 4));
        activity.setActivityCompanyId("C1");
        activity.setJobOrderId("J1");
        activity.setActivityId("WELD");
        activity.setSbjInfo(new HRSbjInfo(new HRSbjIdent("C1", "S1"), "Ann", "Rossi"));
        Step_HRPlanningGrid_Copy step = new Step_HRPlanningGrid_Copy();
        Operation.createOperation(1, 1).addStep(step);
        step.setHelper(new HRPlanningCheckHelper(new HRPlanningLister()));
        step.addSource(activity);
        step.addTarget(new HREmployeeDateIdent(new HREmpIdent("C1", "E1"), new HRDate(2030, 3, 5)));

        // The first validate fails with errors, leaves the step a draft and raises a pending
        // option.
        assertFalse(step.validate(ei));
        assertTrue(ei.hasErrors());
        assertTrue(step.hasPendingOptions());
        assertEquals(IStep.STEP_STATUS_DRAFT, step.getStepStatus());

        // The first pending option is cast to a boolean option and answered true.
        StepOption_Boolean option = (StepOption_Boolean) step.getPendingOptions().get(0);
        option.setValue(true);
        option.setAnswered(true);
        // A new errorInfo, because the old one still holds the refusal.
        ei = new errorInfo();
        assertTrue(ei.toString(), step.validate(ei));
        assertEquals(IStep.STEP_STATUS_PENDING, step.getStepStatus());
        // The answered option is sent with tag HUT0002.
        assertEquals("HUT0002", step.toWebServiceValues().getJSONArray(Step.js_options).getJSONObject(0).getString("tag"));
    }

    @Test
    public void unknownTransactionIsAnError()
    {
        errorInfo ei = new errorInfo();
        // The return value is ignored; only the recorded error is checked.
        StepDao.getByTransUUID("no-such-step", ei);
        assertTrue(ei.hasErrors());
    }
}
