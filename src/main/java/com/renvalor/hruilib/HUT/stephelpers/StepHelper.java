package com.renvalor.hruilib.HUT.stephelpers;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HUT.IHRSchdGridItem;
import com.renvalor.hrinterfaces.operations.IStepObject;
import com.renvalor.hrobjects.operations.Step;
import com.renvalor.hruilib.HUT.tasks.ApplyStepTask;
import com.renvalor.hruilib.HUT.tasks.RollbackStepTask;

import java.util.List;

/**********************************************************************************
 * Abstract class defining shared behavior  for step helper classes
 *
 *
 * All sub classes of StepHelper should implement, among others:
 *    - isSource(item): tests if the argument is a source of the specified operation
 *    - addSource(item): adds an element as a source of the operation
 *    - removeSource(item): removes an element as a source of the operation
 **********************************************************************************/

public abstract class StepHelper {

    /*
     * Types of step helpers
     */
    public static final int COPY_DAY_HELPER = 0;
    /**
     * Values are fixed identifiers returned by getStepHelperType(); changing one alters how
     * callers tell helper kinds apart.
     */
    public static final int MOVE_DAY_HELPER = 1;
    public static final int DELETE_DAY_HELPER = 2;
    public static final int COPY_ITEMS_HELPER = 3;
    public static final int MOVE_ITEMS_HELPER = 4;
    public static final int DELETE_ITEMS_HELPER = 5;
    public static final int CREATE_ACTIVITY_ITEM_HELPER = 6;
    public static final int EDIT_ITEM_HELPER = 7;
    public static final int CREATE_SHIFT_ITEM_HELPER = 8;
    public static final int CREATE_JUSTIFICATION_ITEM_HELPER = 9;

    /*
     * Callback for applying operation
     */
    public interface ApplyCallback{
        /**
         * Called after a successful apply or reapply with the step's removed and added objects.
         */
        void onStepApplied(Step step, List<IStepObject> removedObjects, List<IStepObject> addedObjects);
        /**
         * Called when apply stopped because the step still has pending options; errors carry the
         * reason.
         */
        void onStepNeedOptions(Step step, errorInfo errors);
        void onStepApplyError(errorInfo errors);
        /**
         * Called after a successful rollback, again with the step's removed and added objects.
         */
        void onStepRollback(Step step, List<IStepObject> removedObjects, List<IStepObject> addedObjects);
        void onStepRollbackError(errorInfo errors);

    }

    /**
     * Only a flag toggled by start() and cancel(); apply() and rollback() never read it.
     */
    private boolean running;


    public StepHelper(){

    }

    public void start(){
        this.running = true;
    }

    public boolean isRunning() {
        return running;
    }

    public void cancel(){
        this.running = false;
    }


    /**
     * Runs asynchronously on the step returned now by getCurrentStep(); the result arrives only
     * through the callback, which may be null.
     */
    public final void apply(ApplyCallback callback){
        ApplyStepTask task = new ApplyStepTask();
        task.setCallback(callback);
        task.execute(getCurrentStep());
    }


    /**
     * Rolls back the current step asynchronously; unlike apply, there is no validation first.
     */
    public final void rollback(ApplyCallback callback){
        RollbackStepTask task = new RollbackStepTask();
        task.setCallback(callback);
        task.execute(getCurrentStep());
    }


    public abstract int getStepHelperType();
    public abstract Step getCurrentStep();
    /**
     * Returns whether item is a source of the operation; error receives details when it is not.
     */
    public abstract boolean isSource(IHRSchdGridItem item, errorInfo error);
    public abstract boolean addSource(IHRSchdGridItem item, errorInfo error);
    public abstract boolean removeSource(IHRSchdGridItem item);
    /**
     * Expected to report whether the collected sources allow apply() to run.
     */
    public abstract boolean canApply();

}
