/*
 * Resolves grid clicks for moving single chosen items: an item on the clicked cell's date is added
 * as a source when the move-items step helper accepts it, and a clicked cell replaces any earlier
 * destination. Whole-cell selection is off, so removeSources and addItemsAsSources do nothing.
 * Items are removed one by one through removeSource.
 */
package com.renvalor.hruilib.HUT.operations.clickresolvers;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HUT.IHRSchdGridItem;
import com.renvalor.hruilib.HUT.operations.ItemGridClickResolver;

public class MoveItemsClickResolver extends ItemGridClickResolver {

    @Override
    protected void removeSources() {
       // do nothing
    }

    @Override
    protected void removeSource(IHRSchdGridItem item) {
        stepEngine.getMoveItemsStepHelper().removeSource(item);
    }

    @Override
    protected boolean removeStepTargets() {
        // Drops only the clicked cell's employee-date; removeAllTargets empties the whole list.
        return stepEngine.getMoveItemsStepHelper().removeEmployeeDate(empDateIdent);
    }

    @Override
    protected void removeAllTargets() {
        stepEngine.getMoveItemsStepHelper().removeAllEmployeeDates();
    }

    @Override
    protected boolean addItemsAsSources(errorInfo err) {
        // in this case there are selected single items, not all of them
        return false;
    }

    @Override
    protected boolean isSourceCell(errorInfo err) {
        if (items != null) {
            for (IHRSchdGridItem item : items) {
                if (item.getGridStartDate().equals(empDateIdent.getDate()) &&
                        stepEngine.getMoveItemsStepHelper().isSource(item, err)) {
                    return true;
                }
            }
        }
        return false;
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
        boolean res = false;
        // An item whose grid start date differs from the clicked date is refused without
        // consulting the helper.
        if (item.getGridStartDate().equals(empDateIdent.getDate()) &&
                stepEngine.getMoveItemsStepHelper().isSource(item, err)) {
            res = stepEngine.getMoveItemsStepHelper().addSource(item, err);
        }
        return res;

    }

    @Override
    protected boolean addCellAsTarget(errorInfo err) {
        boolean res = false;
        if (stepEngine.getMoveItemsStepHelper().isTarget(empDateIdent, err)) {
            // The target list is emptied only after isTarget accepts the cell, so a rejected click
            // keeps the previous destination; if cells X and then Y are accepted, only Y remains.
            stepEngine.getMoveItemsStepHelper().removeAllEmployeeDates();
            res = stepEngine.getMoveItemsStepHelper().addEmployeeDate(empDateIdent, err);
        }
        return res;
    }

}
