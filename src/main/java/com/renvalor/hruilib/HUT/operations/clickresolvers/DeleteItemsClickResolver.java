/*
 * Resolves grid clicks for deleting single items: a chosen item is added as a source when it
 * starts on the clicked cell's date and the delete-items step helper accepts it. Deletion has no
 * destination, so every target hook does nothing or returns false. Whole-cell selection through
 * addItemsAsSources is off.
 */
package com.renvalor.hruilib.HUT.operations.clickresolvers;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HUT.IHRSchdGridItem;
import com.renvalor.hruilib.HUT.operations.ItemGridClickResolver;

public class DeleteItemsClickResolver extends ItemGridClickResolver {

    @Override
    protected void removeSources() {
        // do nothing
    }

    @Override
    protected void removeSource(IHRSchdGridItem item) {
        // Removes the given item from the helper's sources; removeSources does nothing, so sources
        // are dropped one at a time.
        stepEngine.getDeleteItemsStepHelper().removeSource(item);
    }

    @Override
    protected boolean removeStepTargets() {
        return false;
    }

    @Override
    protected void removeAllTargets() {
        // do nothing
    }

    @Override
    protected boolean addItemsAsSources(errorInfo err) {
        // In this case is allowed to select only one item at a time
        return false;
    }

    @Override
    protected boolean isSourceCell(errorInfo err) {
        if (items != null) {
            // Reports true on the first item of the cell that starts on the clicked date and
            // passes isSource; an empty or null list gives false.
            for (IHRSchdGridItem item : items) {
                if (item.getGridStartDate().equals(empDateIdent.getDate()) &&
                        stepEngine.getDeleteItemsStepHelper().isSource(item, err)) {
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
        boolean res = false;
        // The date check runs first, so an item from another day is never passed to isSource.
        if (item.getGridStartDate().equals(empDateIdent.getDate()) &&
                stepEngine.getDeleteItemsStepHelper().isSource(item, err)) {
            res = stepEngine.getDeleteItemsStepHelper().addSource(item, err);
        }
        return res;
    }

    @Override
    protected boolean addCellAsTarget(errorInfo err) {
        return false;
    }

}
