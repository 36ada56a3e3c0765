/*
 * Feeds a canned JSON answer from the mobile operations web service into the client's ProcessData
 * and checks how each step of a saved planning operation takes its status from it. setUp builds
 * one operation of four applied grid-shift create steps and keeps them in steps, and the answer
 * strings cite those steps' transaction uids. The test then reloads the operation from the
 * database and looks each step up by that uid. setUp must therefore run before answer builds any
 * text.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrinterfaces.operations.IStep;
import com.renvalor.hrobjects.TestApp;
import com.renvalor.hrobjects.operations.Operation;
import com.renvalor.hrobjects.operations.PlanningStepsTest;
import com.renvalor.hrobjects.operations.Step;
import com.renvalor.hrobjects.operations.HUT.Step_HRPlanningGridShift_Create;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

/** The web service's answer about the steps of a sent planning operation. */
@RunWith(RobolectricTestRunner.class)
public class OperationsAnswerTest
{
    /** The operations client holding the answer the servlet gave. */
    static class Answered extends HRWebServiceMobileOperations
    {
        /**
         * Skips the network: the constructor deserializes the given JSON straight into z_response,
         * so a following ProcessData call reads this text in place of a servlet reply.
         */
        Answered(String answer) throws Exception
        {
            super(HRWebApplication.ERM, "huws_fmoexeplanedits", 1);
            z_response = deserialize(answer);
        }
    }

    private final List<Step> steps = new ArrayList<>();

    @Before
    public void setUp()
    {
        TestApp.openDatabases();
        Operation operation = Operation.createOperation(1, 1);
        // Each step is validated and applied before it is kept, and the assertTrue on apply stops
        // setUp at once if a step cannot be saved.
        for (int i = 0; i < 4; i++) {
            Step_HRPlanningGridShift_Create step = new Step_HRPlanningGridShift_Create();
            operation.addStep(step);
            step.addShift(PlanningStepsTest.shift(i));
            step.setValidationSuccess();
            assertTrue(step.apply(new errorInfo()));
            steps.add(step);
        }
    }

    private String answer(int i, boolean accepted, String level, String options)
    {
        // Builds one error entry for step i, with level in error_type and options appended as a
        // further field before the closing brace, so options must be empty or start with a comma.
        // The message carries a trailing space, which the getInfos assertion shows trimmed: code
        // 12 and "denied " read back as "12 - denied".
        return "{\"transaction_uid\":\"" + steps.get(i).getTransUuid() + "\",\"accepted\":" + accepted + ",\"error_type\":\"" + level
                + "\",\"error_code\":12,\"error_message\":\"denied \"" + options + "}";
    }

    private static Step read(Operation operation, Step step)
    {
        return operation.getStepByTransUUID(step.getTransUuid());
    }

    @Test
    public void eachAnsweredStepTakesItsStatusAndTheOthersAreNotExecuted() throws Exception
    {
        String option = ",\"options\":[{\"tag\":\"HUT0001\",\"type\":\"boolean\"}]";
        errorInfo ei = new errorInfo();
        new Answered("{\"status\":\"OK\",\"errors\":[" + answer(0, true, "I", "") + "," + answer(1, false, "W", option) + ","
                + answer(2, false, "E", option) + "]}").ProcessData(ei);
        assertTrue(ei.toString(), ei.isAllOk());

        // Reloads the first operation listed for the same two ids given to createOperation, so the
        // assertions see stored statuses rather than the in-memory steps.
        Operation operation = Operation.list(1, 1, ei).get(0);
        assertEquals(IStep.STEP_STATUS_DONE, read(operation, steps.get(0)).getStepStatus());
        Step options = read(operation, steps.get(1));
        assertEquals(IStep.STEP_STATUS_OPTIONS, options.getStepStatus());
        assertTrue(options.hasPendingOptions());
        assertEquals("12 - denied", options.getInfos());
        assertEquals(IStep.STEP_STATUS_ERROR, read(operation, steps.get(2)).getStepStatus());
        assertTrue(read(operation, steps.get(2)).getHasErrors());
        // Step 3 has no entry in the answer and is asserted non-executed, while the error step
        // alone makes statusErrors true for the whole operation.
        assertEquals(IStep.STEP_STATUS_NONEXECUTED, read(operation, steps.get(3)).getStepStatus());
        assertTrue(operation.statusErrors());

        ei = new errorInfo();
        // An answer with status OK but no errors array is asserted to report an error.
        new Answered("{\"status\":\"OK\"}").ProcessData(ei);
        assertTrue(ei.hasErrors());
    }
}
