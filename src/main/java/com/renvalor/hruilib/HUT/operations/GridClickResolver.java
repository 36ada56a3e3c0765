package com.renvalor.hruilib.HUT.operations;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HUT.IHRSchdGridItem;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.operations.IHREmployeeDateIdent;
import com.renvalor.hrobjects.operations.HREmployeeDateIdent;
import com.renvalor.hruilib.HUT.operations.clickresolvers.CopyDayClickResolver;
import com.renvalor.hruilib.HUT.operations.clickresolvers.CopyItemsClickResolver;
import com.renvalor.hruilib.HUT.operations.clickresolvers.CreateActivityClickResolver;
import com.renvalor.hruilib.HUT.operations.clickresolvers.CreateJustificationClickResolver;
import com.renvalor.hruilib.HUT.operations.clickresolvers.CreateShiftClickResolver;
import com.renvalor.hruilib.HUT.operations.clickresolvers.DeleteDayClickResolver;
import com.renvalor.hruilib.HUT.operations.clickresolvers.DeleteItemsClickResolver;
import com.renvalor.hruilib.HUT.operations.clickresolvers.EditItemClickResolver;
import com.renvalor.hruilib.HUT.operations.clickresolvers.MoveDayGridResolver;
import com.renvalor.hruilib.HUT.operations.clickresolvers.MoveItemsClickResolver;
import com.renvalor.hruilib.HUT.stephelpers.StepHelper;

import java.util.List;

/**
 * GridClickResolver is responsible for converting the user click on grid's gesture (cell or item based) to a transformed action defined by the current active stepHelper
 */
public abstract class GridClickResolver {

    // ClickResult: contains the data describing how the grid should react to the interaction

    public static class ClickResult {

        // the state is calculated by the click resolver and a new state (in grid listener) is raised
        protected int newState;


        /**
         * Resolvers start from -1 and leave it there when the click changes nothing.
         */
        public int getNewState() {
            return newState;
        }


        // should the targets list be cleared before they are eventually filled again?
        protected boolean clearTargets;

        public boolean shouldClearTargets() {
            return clearTargets;
        }


        // should the sources list should be cleared before they are eventually filled again?
        protected boolean clearSources;

        public boolean shouldClearSources() {
            return clearSources;
        }


        // should the action to be cancelled?
        protected boolean cancelStep;

        public boolean shouldCancelStep() {
            return cancelStep;
        }



        // if not null, the step edition has to be performed in grid
        protected StepHelper runningStepHelper;

        /**
         * Resolvers set runningStepHelper only when shouldEditItem() is true and a source or
         * target was actually added.
         */
        public boolean shouldOpenEditorForStepHelper() {
            return runningStepHelper != null;
        }

        public StepHelper getRunningStepHelper() {
            return runningStepHelper;
        }

    }

    // CreateClickResolver: creates the instance of the correct clickResolver to be used against the current stepHelper

    public static GridClickResolver createClickResolver(StepEngine stepEngine, List<IHRSchdGridItem> IHRSchdGridItems, IHRDate currentDate, IHREmpIdent mEmpIdent) {

        // The concrete resolver depends only on the running step helper's type. Any other type
        // returns null before any field is set, so callers must check for null.
        GridClickResolver result;

        // the resolver depends on the type of the running step helper
        switch (stepEngine.getRunningStep().getStepHelperType()) {
            case StepHelper.COPY_DAY_HELPER:
                result = new CopyDayClickResolver();
                break;
            case StepHelper.MOVE_DAY_HELPER:
                result = new MoveDayGridResolver();
                break;
            case StepHelper.DELETE_DAY_HELPER:
                result = new DeleteDayClickResolver();
                break;
            case StepHelper.COPY_ITEMS_HELPER:
                result = new CopyItemsClickResolver();
                break;
            case StepHelper.MOVE_ITEMS_HELPER:
                result = new MoveItemsClickResolver();
                break;
            case StepHelper.DELETE_ITEMS_HELPER:
                result = new DeleteItemsClickResolver();
                break;
            case StepHelper.CREATE_ACTIVITY_ITEM_HELPER:
                result = new CreateActivityClickResolver();
                break;
            case StepHelper.EDIT_ITEM_HELPER:
                result = new EditItemClickResolver();
                break;
            case StepHelper.CREATE_SHIFT_ITEM_HELPER:
                result = new CreateShiftClickResolver();
                break;
            case StepHelper.CREATE_JUSTIFICATION_ITEM_HELPER:
                result = new CreateJustificationClickResolver();
                break;
            default:
                return null;
        }

        //l'engine viene utilizzato per memorizzare la fonte dati da qui
        result.stepEngine = stepEngine;

        // Get the items to be displayed(not necessarilly all in grid pool)
        result.items = IHRSchdGridItems;


        //memorizzo l'identificazione univoca del giorno sul quale è stato fatto click
        result.empDateIdent = new HREmployeeDateIdent(mEmpIdent, currentDate);

        return result;
    }



    // Variables declarations

    protected StepEngine stepEngine;

    protected List<IHRSchdGridItem> items;

    protected IHREmployeeDateIdent empDateIdent;


    // Helper methods (abstract)

    protected abstract boolean isSourceCell(errorInfo ei);

    protected abstract boolean addCellAsTarget(errorInfo ei);

    /**
     * In the shown resolvers, cell driven grids use addItemsAsSources, while item driven grids use
     * addItemAsSource with the clicked item.
     */
    protected abstract boolean addItemsAsSources(errorInfo ei);

    protected abstract boolean addItemAsSource(IHRSchdGridItem item, errorInfo ei);

    protected abstract void removeSources();

    /**
     * Used by item driven grids to drop only the clicked item. removeSources drops all of them.
     */
    protected abstract void removeSource(IHRSchdGridItem item);

    protected abstract void removeAllTargets();

    /**
     * The result decides whether the grid goes back to state 4. False leaves the state at -1.
     */
    protected abstract boolean removeStepTargets();



    // Step specific flags/methods (abstract)

    protected abstract boolean shouldClearTargets();

    protected abstract boolean shouldClearSources();

    /**
     * Consulted only when adding a source fails, to decide whether the whole step is cancelled.
     */
    protected abstract boolean shouldCancelIfSourceNotValid();

    /**
     * Together with a successful add, this decides whether the step helper is returned so the grid
     * opens its editor.
     */
    protected abstract boolean shouldEditItem();



    // ClickResolver (cell driven)

    public abstract ClickResult resolveCellClick(int currentState, errorInfo ei);

    public abstract ClickResult resolveCellLongClick(int currentState, errorInfo ei);



    // ClickResolver (item driven)

    public abstract ClickResult resolveItemClick(int currentState, IHRSchdGridItem item, errorInfo ei);

    public abstract ClickResult resolveItemLongClick(int currentState, IHRSchdGridItem item, errorInfo ei);

}
