/*
 * Resolves grid clicks for editing one item, which is kept as the source in the edit-item step
 * helper. Unlike the other resolvers, each accepted click replaces the previous source. It answers
 * true for shouldCancelIfSourceNotValid, shouldClearSources and shouldEditItem.
 */
package com.renvalor.hruilib.HUT.operations.clickresolvers;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HUT.IHRSchdGridItem;
import com.renvalor.hruilib.HUT.operations.ItemGridClickResolver;

public class EditItemClickResolver extends ItemGridClickResolver {

    @Override
    protected void removeSources() {
        stepEngine.getEditItemStepHelper().removeAll();
    }

    @Override
    protected void removeSource(IHRSchdGridItem item) {
        stepEngine.getEditItemStepHelper().removeSource(item);
    }

    @Override
    protected boolean addItemAsSource(IHRSchdGridItem item, errorInfo err) {
        boolean res = false;
        if (stepEngine.getEditItemStepHelper().isSource(item, err)) {
            // Clearing before adding keeps one item selected: picking A and then B leaves only B.
            // Nothing is cleared when isSource rejects the item.
            stepEngine.getEditItemStepHelper().removeAll();
            res = stepEngine.getEditItemStepHelper().addSource(item, err);
        }
        return res;
    }

    @Override
    protected boolean removeStepTargets() {
        // do nothing
        return false;
    }

    @Override
    protected void removeAllTargets() {
        // do nothing
    }

    @Override
    protected boolean addCellAsTarget(errorInfo err) {
        // do nothing
        return false;
    }

    @Override
    protected boolean addItemsAsSources(errorInfo err) {
        return false;
    }

    @Override
    protected boolean isSourceCell(errorInfo err) {
        // Every cell counts as a source cell; no date or helper check is made here.
        return true;
    }

    @Override
    protected boolean shouldCancelIfSourceNotValid() {
        return true;
    }

    @Override
    protected boolean shouldClearTargets() {
        return false;
    }

    @Override
    protected boolean shouldClearSources() {
        return true;
    }

    @Override
    protected boolean shouldEditItem() {
        return true;
    }

}
