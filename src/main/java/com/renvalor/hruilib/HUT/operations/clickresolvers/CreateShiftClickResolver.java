/*
 * Resolves grid clicks for creating a shift: a click on a cell with an employee stores that
 * employee and the cell's date in the create-shift step helper as the target. The target is one
 * pair that each accepted click replaces, and all source hooks are inert.
 */
package com.renvalor.hruilib.HUT.operations.clickresolvers;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HUT.IHRSchdGridItem;
import com.renvalor.hruilib.HUT.operations.CellGridClickResolver;

public class CreateShiftClickResolver extends CellGridClickResolver {

    @Override
    protected boolean removeStepTargets() {
        // Nulls the stored employee and date and reports true whether or not anything was set.
        stepEngine.getCreateShiftStepHelper().setEmployee(null);
        stepEngine.getCreateShiftStepHelper().setDate(null);
        return true;
    }

    @Override
    protected void removeAllTargets() {
        stepEngine.getCreateShiftStepHelper().setEmployee(null);
        stepEngine.getCreateShiftStepHelper().setDate(null);
    }

    @Override
    protected boolean addCellAsTarget(errorInfo err) {
        boolean res = false;
        // The date is stored only together with a non-empty employee identifier; a click on a cell
        // with no employee returns false.
        if (!empDateIdent.getEmpIdent().isEmpty()) {
            stepEngine.getCreateShiftStepHelper().setEmployee(empDateIdent.getEmpIdent());
            stepEngine.getCreateShiftStepHelper().setDate(empDateIdent.getDate());
            res = true;
        }
        return res;
    }

    @Override
    protected boolean addItemAsSource(IHRSchdGridItem item, errorInfo err) {
        return false;
    }

    @Override
    protected boolean addItemsAsSources(errorInfo err) {
        return false;
    }

    @Override
    protected boolean isSourceCell(errorInfo err) {
        return false;
    }

    @Override
    protected boolean shouldCancelIfSourceNotValid() {
        return false;
    }

    @Override
    protected boolean shouldClearTargets() {
        // Answers true, as MoveDayGridResolver does too.
        return true;
    }

    @Override
    protected boolean shouldClearSources() {
        return false;
    }

    @Override
    protected boolean shouldEditItem() {
        return true;
    }

    @Override
    protected void removeSource(IHRSchdGridItem item) {
    }

    @Override
    protected void removeSources()  {
    }
}
