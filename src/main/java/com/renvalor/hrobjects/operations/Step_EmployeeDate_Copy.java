/*
 * Copies every source onto every target employee-date through the source's own stepCopyTo. Each
 * copy is appended to both targets and objects_added. Rollback deletes each copy and records it in
 * objects_removed. canAddTarget checks a target only against the sources present at that moment.
 */
package com.renvalor.hrobjects.operations;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.operations.IHREmployeeDateIdent;
import com.renvalor.hrinterfaces.operations.IStepObject;
import com.renvalor.hrinterfaces.operations.IStepObject_EmployeeDate_Copy;

/**
 * Step that copies each source onto each target employee-date; the copies become its targets and
 * rollback deletes them.
 */
public abstract class Step_EmployeeDate_Copy extends Step
{
    public boolean canAddSource (IStepObject_EmployeeDate_Copy source, errorInfo err)
    {
        return source.stepCanBeSelectedForCopy (this, err);
    }

    /**
     * Every source must be copyable to the employee-date, which must not be a target yet.
     */
    public boolean canAddTarget (IHREmployeeDateIdent target, errorInfo err)
    {
        // A target already present fails at once; && short-circuits, so after the first false no
        // further source is asked and no more reasons reach err.
        boolean result = !step_targets.contains (target);
        for (IStepObject source : sources)
            result = result && ((IStepObject_EmployeeDate_Copy) source).stepCanBeCopiedTo (this, target, err);
        return result;
    }

    @Override
    protected boolean execute_apply (errorInfo err)
    {
        for (IStepObject source : sources) {
            // One copy is made for each source and target pair: 2 sources and 3 targets give 6
            // copies.
            for (IHREmployeeDateIdent target : step_targets) {
                IStepObject copy = ((IStepObject_EmployeeDate_Copy) source).stepCopyTo (this, target, err);
                if (!err.isAllOk ())
                    return false;
                targets.add (copy);
                objects_added.add (copy);
            }
        }
        return true;
    }

    @Override
    protected boolean execute_rollback (errorInfo err)
    {
        for (IStepObject target : targets) {
            target.stepDelete (this, err);
            if (!err.isAllOk ())
                return false;
            objects_removed.add (target);
        }
        return true;
    }
}
