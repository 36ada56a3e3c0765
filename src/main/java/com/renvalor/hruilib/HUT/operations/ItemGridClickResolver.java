/*
 * Turns clicks on an item-driven schedule grid into the next state number and a ClickResult, using
 * subclass hooks that change the step running in stepEngine. Here single items are sources. An
 * item click on a source cell adds just that item through addItemAsSource and moves to state 2. A
 * second item click in state 2 removes that item and moves to 5. Cell clicks can only add targets
 * or clear them. Long clicks are resolved exactly like single clicks.
 */
package com.renvalor.hruilib.HUT.operations;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HUT.IHRSchdGridItem;

public abstract class ItemGridClickResolver extends GridClickResolver {


    // ClickResolver (cell driven)

    @Override
    public ClickResult resolveCellClick(int currentState, errorInfo ei) {

        // newState stays -1 for unhandled states and failed adds, and the caller must handle that
        // value.
        ClickResult result = new ClickResult();
        // -1: undefined state
        result.newState = -1;

        // Set only after a successful add, so the editor is requested only when something was
        // added.
        boolean actionStepExecuted = false;

        switch (currentState) {
            case 4:
                // A click on a source cell does nothing here: only an item click can add a source,
                // so newState stays -1.
                if (!isSourceCell(ei)) {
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
            // State 5 repeats the state 4 logic exactly.
            case 5:
                if (!isSourceCell(ei)) {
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
            // In state 1 or 3, a cell click tries to clear the step targets and returns to state 4
            // on success.
            case 1:
            case 3:
                if (removeStepTargets()) {

                    result.newState = 4;
                }
                break;
        }

        return result;
    }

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

        // States 0 and 1 are not listed for item clicks and return -1 with no flags set.
        switch (currentState) {
            case 4:
            case 5:
                if (isSourceCell(ei)) {
                    // Only the clicked item becomes a source, and success moves to state 2.
                    if (addItemAsSource(item, ei)) {

                        result.newState = 2;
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
            // Only state 3 clears targets from an item click. In state 1 an item click has no
            // effect.
            case 3:
                if (removeStepTargets()) {

                    result.newState = 4;
                }
                break;

            case 2:
                // Only the clicked item is removed, and the result is state 5 rather than 4. If
                // that was the last source, the targets are also cleared and the step is
                // cancelled.
                removeSource(item);

                result.newState = 5;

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
     * A long click on an item is resolved as a single item click.
     */
    @Override
    public ClickResult resolveItemLongClick(int currentState, IHRSchdGridItem item, errorInfo ei) {
        // si fa il resolve della action come se fosse un click singolo
        return resolveItemClick(currentState, item, ei);
    }


}
