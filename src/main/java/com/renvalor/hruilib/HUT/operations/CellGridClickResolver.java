/*
 * Turns clicks on a cell-driven schedule grid, where the whole cell acts as the source, into the
 * next grid state number and a ClickResult. Each resolver takes the current state number and calls
 * the subclass hooks (isSourceCell, addItemsAsSources, addCellAsTarget, removeSources,
 * removeStepTargets, removeAllTargets), which change the step running in stepEngine. It then sets
 * the new state and the clear, cancel and editor flags. Item clicks are decided from the cell
 * described by ei, with states 2, 3 and 5 grouped with 0, 1 and 4, and long clicks behave like
 * single clicks.
 */
package com.renvalor.hruilib.HUT.operations;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HUT.IHRSchdGridItem;

public abstract class CellGridClickResolver extends GridClickResolver {


    // ClickResolver (cell driven)

    @Override
    public ClickResult resolveCellClick(int currentState, errorInfo ei) {

        // newState stays -1 whenever no branch sets it, for example for an unlisted state or a
        // failed add, so the caller must handle -1.
        ClickResult result = new ClickResult();
        // -1: undefined state
        result.newState = -1;

        // Becomes true only when a source or target was actually added, so a failed add never
        // opens the editor below.
        boolean actionStepExecuted = false;

        // Any state other than 4, 1 or 0 returns -1 with every flag false.
        switch (currentState) {
            case 4:
                // NOTE: items CAN'T be source of single operations in cell driven grids
                if (isSourceCell(ei)) {
                    // From state 4 on a source cell, success moves to state 0. On failure the
                    // state stays -1 and the subclass decides whether the step is cancelled.
                    if (addItemsAsSources(ei)) {

                        result.newState = 0;
                        result.clearSources = shouldClearSources();
                        actionStepExecuted = true;
                    } else {

                        result.cancelStep = shouldCancelIfSourceNotValid();
                    }
                } else {

                    // A click on a non-source cell adds the cell as a target and moves to state 1.
                    // If the add fails, nothing is set.
                    if (addCellAsTarget(ei)) {

                        // source not involved, is like click on single operations
                        result.newState = 1;
                        result.clearTargets = shouldClearTargets();
                        actionStepExecuted = true;
                    }
                }
                // A non-null runningStepHelper makes shouldOpenEditorForStepHelper true for the
                // caller.
                if (shouldEditItem() && actionStepExecuted) {

                    // getting the step to be executed in step engine
                    result.runningStepHelper = stepEngine.getRunningStep();
                }
                break;
            case 1:
                if (removeStepTargets()) {

                    result.newState = 4;
                }
                break;
            case 0:
                // Sources are removed before the hasSources check, so that check sees the step
                // after the removal.
                removeSources();

                result.newState = 4;

                // When no source remains, the targets are removed too and the step is cancelled,
                // so no targets are left without a source.
                if (!stepEngine.getRunningStep().getCurrentStep().hasSources()) {

                    removeAllTargets();

                    result.clearTargets = true;
                    result.cancelStep = true;
                }
                break;
        }

        return result;
    }

    /**
     * A long click gives exactly the same result as a single click.
     */
    @Override
    public ClickResult resolveCellLongClick(int currentState, errorInfo ei) {
        // si fa il resolve della action come se fosse un click singolo
        return resolveCellClick(currentState, ei);
    }



























    @Override
    public ClickResult resolveItemClick(int currentState, IHRSchdGridItem item, errorInfo ei) {
        // NOTE: this method should be refactored

        ClickResult result = new ClickResult();
        // -1: undefined state
        result.newState = -1;

        boolean actionStepExecuted = false;

        switch (currentState) {
            // State 2 is handled the same as state 0: drop all sources, return to 4, and cancel if
            // none remain.
            case 0:
            case 2:
                removeSources();
                result.newState = 4;
                if (!stepEngine.getRunningStep().getCurrentStep().hasSources()) {
                    removeAllTargets();
                    result.clearTargets = true;
                    result.cancelStep = true;
                }
                break;
            case 1:
            case 3:
                // State 3 joins state 1. If removeStepTargets returns false, the state stays -1.
                if (removeStepTargets()) {
                    result.newState = 4;
                }
                break;
            // State 5 behaves like state 4. All sources of the cell are added together, not just
            // the clicked item.
            case 4:
            case 5:
                if (isSourceCell(ei)) {
                    if (addItemsAsSources(ei)) {

                        result.newState = 0;
                        result.clearSources = shouldClearSources();
                        actionStepExecuted = true;
                    } else {

                        result.cancelStep = shouldCancelIfSourceNotValid();
                    }
                } else {

                    if (addCellAsTarget(ei)) {
                        result.newState = 1;
                        result.clearTargets = shouldClearTargets();
                        actionStepExecuted = true;
                    }
                }
                if (shouldEditItem() && actionStepExecuted) {

                    // getting the step to be executed in step engine
                    result.runningStepHelper = stepEngine.getRunningStep();
                }
                break;

        }

        return result;
    }

    /**
     * A long click on an item is resolved as a single item click.
     */
    @Override
    public ClickResult resolveItemLongClick(int currentState, IHRSchdGridItem item, errorInfo ei) {
        // si fa il resolve della action come se fosse un click singolo
        return resolveItemClick(currentState, item, ei);
    }

}
