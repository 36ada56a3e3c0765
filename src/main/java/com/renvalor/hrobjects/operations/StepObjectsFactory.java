/*
 * Maps a step object type code to a new planning-grid object, clears it with emptyValues and
 * returns it as an IStepObject; codes 1, 2 and 3 give an activity, a shift and a reason.
 */
package com.renvalor.hrobjects.operations;

import com.renvalor.dblib.DbDao;
import com.renvalor.hrinterfaces.operations.IStepObject;
import com.renvalor.hrobjects.HUT.HRPlanningGridActivity;
import com.renvalor.hrobjects.HUT.HRPlanningGridReason;
import com.renvalor.hrobjects.HUT.HRPlanningGridShift;

/**
 * Creates an empty step object of a step object type: 1 activity, 2 shift, 3 reason.
 */
public class StepObjectsFactory
{
    public static IStepObject createObject (int object_type)
    {
        DbDao result = null;
        switch (object_type) {
            case 1:
                result = new HRPlanningGridActivity ();
                break;
            case 2:
                result = new HRPlanningGridShift ();
                break;
            case 3:
                result = new HRPlanningGridReason ();
                break;
        }
        // Any other code leaves result null, so null is returned without calling emptyValues.
        if (result != null)
            result.emptyValues ();
        return (IStepObject) result;
    }
}
