/*
 * Resolves grid clicks for copying single chosen items: an item is added as a source only when it
 * starts on the clicked cell's date, and a clicked cell's employee-date is added as a target.
 * State lives in the copy-items step helper from stepEngine. Whole-cell source selection is off,
 * so removeSources and addItemsAsSources do nothing.
 */
package com.renvalor.hruilib.HUT.operations.clickresolvers;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HUT.IHRSchdGridItem;
import com.renvalor.hruilib.HUT.operations.ItemGridClickResolver;

public class CopyItemsClickResolver extends ItemGridClickResolver {

    @Override
    protected void removeSources() {
        // do nothing:
    }

    @Override
    protected void removeSource(IHRSchdGridItem item) {
        // Sources are dropped one item at a time here, the counterpart of addItemAsSource.
        stepEngine.getCopyItemsStepHelper().removeSource(item);
    }

    @Override
    protected boolean removeStepTargets() {
        // Removes just the clicked cell's employee-date and returns the helper's answer.
        return stepEngine.getCopyItemsStepHelper().removeEmployeeDate(empDateIdent);
    }

    @Override
    protected void removeAllTargets() {
        stepEngine.getCopyItemsStepHelper().removeAllEmployeeDates();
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
                        stepEngine.getCopyItemsStepHelper().isSource(item, err)) {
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
        return false;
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
        // An item from another day is refused before the helper is consulted; when both checks
        // pass, the helper's addSource result is returned.
        if (item.getGridStartDate().equals(empDateIdent.getDate()) &&
                stepEngine.getCopyItemsStepHelper().isSource(item, err)) {
            return stepEngine.getCopyItemsStepHelper().addSource(item, err);
        }
        return false;
    }

    @Override
    protected boolean addCellAsTarget(errorInfo err) {
        boolean res = false;
        // No earlier target is cleared, so several destinations can accumulate, unlike in
        // MoveItemsClickResolver.
        if (stepEngine.getCopyItemsStepHelper().isTarget(empDateIdent, err)) {
            res = stepEngine.getCopyItemsStepHelper().addEmployeeDate(empDateIdent, err);
        }
        return res;
    }

}
