/*
 * Resolves grid clicks for moving a whole day: every item starting on the clicked cell's date that
 * the move step helper accepts becomes a source, and a clicked cell becomes the one destination.
 * The helper from stepEngine keeps the sources and the target between clicks. Single-item hooks do
 * nothing.
 */
package com.renvalor.hruilib.HUT.operations.clickresolvers;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HUT.IHRSchdGridItem;
import com.renvalor.hruilib.HUT.operations.CellGridClickResolver;

public class MoveDayGridResolver extends CellGridClickResolver  {

    @Override
    protected void removeSources() {
        // Removes every item of the cell from the sources; a null list is skipped.
        if (items != null) {
            for (IHRSchdGridItem item : items) {
                stepEngine.getMoveStepHelper().removeSource(item);
            }
        }
    }

    @Override
    protected boolean removeStepTargets() {
        return stepEngine.getMoveStepHelper().removeEmployeeDate(empDateIdent);
    }

    @Override
    protected void removeAllTargets() {
        stepEngine.getMoveStepHelper().removeAllEmployeeDates();
    }

    @Override
    protected boolean isSourceCell(errorInfo err) {
        if (items != null) {
            for (IHRSchdGridItem item : items) {
                // Items on other days are skipped before isSource is called; the first accepted
                // item ends the search with true.
                if (item.getGridStartDate().equals(empDateIdent.getDate()) &&
                        stepEngine.getMoveStepHelper().isSource(item, err)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void removeSource(IHRSchdGridItem item) {
        // do nothing: we are not able to select single items with the click ...
    }

    @Override
    protected boolean shouldCancelIfSourceNotValid() {
        return false;
    }

    @Override
    protected boolean shouldClearTargets() {
        return true;
    }

    @Override
    protected boolean shouldClearSources() {
        return false;
    }

    @Override
    protected boolean shouldEditItem() {
        return false;
    }

    @Override
    protected boolean addItemAsSource(IHRSchdGridItem item, errorInfo err) {
        // do nothing: we are not able to select single items with the click
        return false;
    }

    @Override
    protected boolean addItemsAsSources(errorInfo err) {
        boolean result = false;
        // The result reflects only the last matching addSource; a cell without matching items
        // returns false.
        for (IHRSchdGridItem item : items) {
            if (item.getGridStartDate().equals(empDateIdent.getDate()) &&
                        stepEngine.getMoveStepHelper().isSource(item, err)) {
                result = stepEngine.getMoveStepHelper().addSource(item, err);
            }
        }
        return result;
    }

    @Override
    protected boolean addCellAsTarget(errorInfo err) {
        boolean res = false;
        if (stepEngine.getMoveStepHelper().isTarget(empDateIdent, err)) {
            // Clearing before adding keeps one destination: clicking cell X and then cell Y leaves
            // only Y. A rejected cell leaves the earlier target in place.
            stepEngine.getMoveStepHelper().removeAllEmployeeDates();
            res = stepEngine.getMoveStepHelper().addEmployeeDate(empDateIdent, err);
        }
        return res;
    }

}
