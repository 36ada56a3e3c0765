/*
 * Resolves grid clicks for copying a whole day: the items starting on a clicked cell's date become
 * copy sources, and a clicked cell's employee-date becomes a copy target. Every hook works through
 * the copy step helper from stepEngine, which keeps the chosen sources and targets between clicks.
 * Single items cannot be picked, so their hooks do nothing.
 */
package com.renvalor.hruilib.HUT.operations.clickresolvers;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HUT.IHRSchdGridItem;
import com.renvalor.hruilib.HUT.operations.CellGridClickResolver;

public class CopyDayClickResolver extends CellGridClickResolver {

    @Override
    protected void removeSources() {
        // Skips a cell without items; otherwise each item is removed with no date check.
        if (items != null) {
            for (IHRSchdGridItem item : items) {
                stepEngine.getCopyStepHelper().removeSource(item);
            }
        }
    }

    @Override
    protected boolean removeStepTargets() {
        return stepEngine.getCopyStepHelper().removeEmployeeDate(empDateIdent);
    }

    @Override
    protected void removeAllTargets() {
        stepEngine.getCopyStepHelper().removeAllEmployeeDates();
    }

    @Override
    protected boolean isSourceCell(errorInfo err) {
        if (items != null) {
            for (IHRSchdGridItem item : items) {
                // The date test comes first, so isSource is only asked about items starting on the
                // clicked day.
                if (item.getGridStartDate().equals(empDateIdent.getDate()) &&
                        stepEngine.getCopyStepHelper().isSource(item, err)) {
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
        // do nothing: we are not able to select single items with the click
        return false;
    }

    @Override
    protected boolean addItemsAsSources(errorInfo err) {
        // Keeps only the result of the last matching addSource: if two matching adds return true
        // then false, the method returns false, and with no match it stays false.
        boolean result = false;
        for (IHRSchdGridItem item : items) {
            if (item.getGridStartDate().equals(empDateIdent.getDate()) &&
                        stepEngine.getCopyStepHelper().isSource(item, err)) {
                result = stepEngine.getCopyStepHelper().addSource(item, err);
            }
        }
        return result;
    }

    @Override
    protected boolean addCellAsTarget(errorInfo err) {
        boolean res = false;
        // Earlier targets stay in place, unlike in the move resolvers, so several destination
        // cells can be collected.
        if (stepEngine.getCopyStepHelper().isTarget(empDateIdent, err)) {
            res = stepEngine.getCopyStepHelper().addEmployeeDate(empDateIdent, err);
        }
        return res;
    }

}
