package com.renvalor.hrobjects.operations;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.operations.IHREmployeeDateIdent;
import com.renvalor.hrinterfaces.operations.IStepObject;
import com.renvalor.hrinterfaces.operations.IStepObject_EmployeeDate_Move;

/**
 * Step that moves its sources to the target employee-date; the moved objects become its targets,
 * and rollback deletes them and writes the sources back.
 */
public abstract class Step_EmployeeDate_Move extends Step
{
    public boolean canAddSource (IStepObject_EmployeeDate_Move source, errorInfo err)
    {
        return source.stepCanBeSelectedForMove (this, err);
    }

    /**
     * Every source must be movable to the employee-date, which must not be a target yet.
     */
    public boolean canAddTarget (IHREmployeeDateIdent target, errorInfo err)
    {
        boolean result = !step_targets.contains (target);
        for (IStepObject source : sources)
            result = result && ((IStepObject_EmployeeDate_Move) source).stepCanBeMovedTo (this, target, err);
        return result;
    }

    @Override
    protected boolean execute_apply (errorInfo err)
    {
        for (IStepObject source : sources) {
            // Recorded as removed before its moves, so it is listed even if a move fails.
            objects_removed.add (source);
            // One moved object per source and target: 2 sources to 3 employee-dates give 6.
            for (IHREmployeeDateIdent target : step_targets) {
                IStepObject moved = ((IStepObject_EmployeeDate_Move) source).stepMoveTo (this, target, err);
                if (!err.isAllOk ())
                    return false;
                targets.add (moved);
                objects_added.add (moved);
            }
        }
        return true;
    }

    @Override
    protected boolean execute_rollback (errorInfo err)
    {
        // The moved objects are deleted first and the sources written back after; a failed delete
        // stops before any source is written back.
        for (IStepObject target : targets) {
            target.stepDelete (this, err);
            if (!err.isAllOk ())
                return false;
            objects_removed.add (target);
        }
        for (IStepObject source : sources) {
            source.stepReplace (this, err);
            if (!err.isAllOk ())
                return false;
            objects_added.add (source);
        }
        return true;
    }
}
