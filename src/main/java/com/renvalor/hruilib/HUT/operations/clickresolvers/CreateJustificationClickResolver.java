/*
 * Resolves grid clicks for creating a justification by storing the clicked cell's employee and
 * date in the create-justification step helper. It mirrors CreateActivityClickResolver and
 * CreateShiftClickResolver but uses its own helper, so each operation keeps its own chosen cell.
 * No sources are used.
 */
package com.renvalor.hruilib.HUT.operations.clickresolvers;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HUT.IHRSchdGridItem;
import com.renvalor.hruilib.HUT.operations.CellGridClickResolver;

public class CreateJustificationClickResolver extends CellGridClickResolver {

    @Override
    protected boolean removeStepTargets() {
        // Resets both fields and returns true in every case, even if nothing was stored.
        stepEngine.getCreateJustificationStepHelper().setEmployee(null);
        stepEngine.getCreateJustificationStepHelper().setDate(null);
        return true;
    }

    @Override
    protected void removeAllTargets() {
        stepEngine.getCreateJustificationStepHelper().setEmployee(null);
        stepEngine.getCreateJustificationStepHelper().setDate(null);
    }

    @Override
    protected boolean addCellAsTarget(errorInfo err) {
        boolean res = false;
        // Only a cell with a non-empty employee identifier becomes the target; for an empty one
        // the method returns false and the helper keeps its previous employee and date.
        if (!empDateIdent.getEmpIdent().isEmpty()) {
            stepEngine.getCreateJustificationStepHelper().setEmployee(empDateIdent.getEmpIdent());
            stepEngine.getCreateJustificationStepHelper().setDate(empDateIdent.getDate());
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
        return true;
    }

    @Override
    protected boolean shouldClearSources() {
        return false;
    }

    @Override
    protected boolean shouldEditItem() {
        // Answers true, unlike the copy, move and delete resolvers.
        return true;
    }

    @Override
    protected void removeSource(IHRSchdGridItem item) {
    }

    @Override
    protected void removeSources()  {
    }
}
