/*
 * Resolves grid clicks for creating an activity: the clicked cell's employee and date are stored
 * in the create-activity step helper as the place for the new entry. Sources play no part, so
 * every source hook returns false or does nothing.
 */
package com.renvalor.hruilib.HUT.operations.clickresolvers;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HUT.IHRSchdGridItem;
import com.renvalor.hruilib.HUT.operations.CellGridClickResolver;

public class CreateActivityClickResolver extends CellGridClickResolver {

    @Override
    protected boolean removeStepTargets() {
        // Clearing means nulling both employee and date; the method returns true regardless of
        // what was stored.
        stepEngine.getCreateActivityStepHelper().setEmployee(null);
        stepEngine.getCreateActivityStepHelper().setDate(null);
        return true;
    }

    @Override
    protected void removeAllTargets() {
        stepEngine.getCreateActivityStepHelper().setEmployee(null);
        stepEngine.getCreateActivityStepHelper().setDate(null);
    }

    @Override
    protected boolean addCellAsTarget(errorInfo err) {
        boolean res = false;
        // A cell with an empty employee identifier is refused and leaves the helper untouched;
        // otherwise a later click overwrites the earlier employee and date.
        if (!empDateIdent.getEmpIdent().isEmpty()) {
            stepEngine.getCreateActivityStepHelper().setEmployee(empDateIdent.getEmpIdent());
            stepEngine.getCreateActivityStepHelper().setDate(empDateIdent.getDate());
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
        // Answers true, as do the other create resolvers, while the copy resolvers answer false.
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
