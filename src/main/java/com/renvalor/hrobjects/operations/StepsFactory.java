package com.renvalor.hrobjects.operations;

import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.hrobjects.operations.HUT.Step_HRPlanningGridActivity_Create;
import com.renvalor.hrobjects.operations.HUT.Step_HRPlanningGridActivity_Update;
import com.renvalor.hrobjects.operations.HUT.Step_HRPlanningGridReason_Create;
import com.renvalor.hrobjects.operations.HUT.Step_HRPlanningGridShift_Create;
import com.renvalor.hrobjects.operations.HUT.Step_HRPlanningGrid_Copy;
import com.renvalor.hrobjects.operations.HUT.Step_HRPlanningGrid_Delete;
import com.renvalor.hrobjects.operations.HUT.Step_HRPlanningGrid_Move;

import org.json.JSONException;

/**
 * Creates the step of a step type, new, from a stored row, or as a copy of another step.
 */
public class StepsFactory
{
    public static Step createStep (int step_type)
    {
        // These numbers are the stored step types, so a new step class needs a case here.
        switch (step_type) {
            case 1:
                return new Step_HRPlanningGrid_Move ();
            case 2:
                return new Step_HRPlanningGrid_Delete ();
            case 3:
                return new Step_HRPlanningGrid_Copy ();
            case 4:
                return new Step_HRPlanningGridActivity_Create ();
            case 5:
                return new Step_HRPlanningGridActivity_Update ();
            case 6:
                return new Step_HRPlanningGridShift_Create ();
            case 7:
                return new Step_HRPlanningGridReason_Create ();
        }
        // An unknown type returns null; both cloning factories call methods on the result right
        // away.
        return null;
    }

    /**
     * The step stored in dao, with its objects and options read back from the payload.
     */
    public static Step factoryStepCloningDao (StepDao dao)
    {
        Step result = createStep (dao.getStepType ());
        result.cloneDaoValues (dao);
        // A payload that does not parse is only logged, and the step keeps just its stored dao
        // values.
        try {
            result.deserializePayload ();
        }
        catch (JSONException ex) {
            Logger.Log (ex);
        }
        return result;
    }

    /**
     * A new step of the same type with the objects, options, helper and resolver of step, to be
     * applied again.
     */
    public static Step factoryStepCloningValues (Step step)
    {
        Step result = createStep (step.getStepType ());
        // The new step takes the objects, options, helper and resolver of step, so it can be
        // applied again.
        result.cloneValues (step);
        return result;
    }
}
