/*
 * Apply deletes each source in order and records it in objects_removed; rollback replaces each
 * source in order and records it in objects_added. Both loops stop at the first error in err.
 */
package com.renvalor.hrobjects.operations;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.operations.IStepObject;
import com.renvalor.hrinterfaces.operations.IStepObject_Delete;

/**
 * Step that deletes its sources; rollback writes them back.
 */
public abstract class Step_Delete extends Step
{
    public boolean canAddSource (IStepObject_Delete source, errorInfo err)
    {
        return source.stepCanBeSelectedForDelete (this, err);
    }

    @Override
    protected boolean execute_apply (errorInfo err)
    {
        for (IStepObject source : sources) {
            source.stepDelete (this, err);
            // Sources already deleted stay deleted and recorded, later ones are not touched, and
            // false is returned.
            if (!err.isAllOk ())
                return false;
            objects_removed.add (source);
        }
        return true;
    }

    @Override
    protected boolean execute_rollback (errorInfo err)
    {
        for (IStepObject source : sources) {
            source.stepReplace (this, err);
            if (!err.isAllOk ())
                return false;
            objects_added.add (source);
        }
        return true;
    }
}
