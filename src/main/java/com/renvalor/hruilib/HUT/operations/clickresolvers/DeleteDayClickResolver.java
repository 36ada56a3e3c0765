package com.renvalor.hruilib.HUT.operations.clickresolvers;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HUT.IHRSchdGridItem;
import com.renvalor.hruilib.HUT.operations.CellGridClickResolver;

/**
 * Click resolver for deleting a whole day: a click takes every valid item in the cell as a source.
 * This operation has no target.
 */
public class DeleteDayClickResolver extends CellGridClickResolver {

    @Override
    protected void removeSources() {
        if (items != null) {
            for (IHRSchdGridItem item : items) {
                // Removal is done per item on the shared delete helper; a null item list means
                // nothing was selected.
                stepEngine.getDeleteStepHelper().removeSource(item);
            }
        }
    }

    @Override
    protected void removeSource(IHRSchdGridItem item) {
        // do nothing: we are not able to select single items with the click ...
    }

    @Override
    protected boolean removeStepTargets() {
        return false; // no targets to remove for this operation
    }

    @Override
    protected void removeAllTargets() {
        // nothing to remove
    }

    @Override
    protected boolean isSourceCell(errorInfo err) {
        if (items != null) {
            for (IHRSchdGridItem item : items) {
                // Unlike the copy and move resolvers there is no start-date filter, so any valid
                // item in the cell, even one starting on an earlier day, makes it a source.
                if (stepEngine.getDeleteStepHelper().isSource(item, err)) {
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
        // do nothing, we are not able to choose single items with this click
        return false;
    }

    @Override
    protected boolean addItemsAsSources(errorInfo err) {
        boolean result = false;
        // Items must be non-null here. The result reflects only the last addSource call.
        for (IHRSchdGridItem item : items) {
            if (stepEngine.getDeleteStepHelper().isSource(item, err)) {
                result = stepEngine.getDeleteStepHelper().addSource(item, err);
            }
        }
        return result;
    }

    @Override
    protected boolean addCellAsTarget(errorInfo err) {
        // no items can be the target of this operation
        return false;
    }

}
