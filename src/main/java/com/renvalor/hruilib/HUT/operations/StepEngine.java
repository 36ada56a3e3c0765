/*
 * StepEngine collects edits to the planning grid as steps inside one Operation for the logged-in
 * user. startStep creates the operation when needed, builds the helper for the requested step
 * type, adds that helper's current step to the operation and makes the helper the running step.
 * apply and undo pass the shared stepCallback to the running helper, and cancelAllSteps cancels
 * every helper and can also drop the running step. saveAndSendOperation hands the operation to
 * HUT_SendOperationTask and resets the engine once it is enqueued, while CancelStepTask deletes a
 * stored step in the background and only then updates the operation in memory. The observer and
 * the planning lister should be set before steps start, because the observer is attached when an
 * operation is created and every helper is built on the lister.
 */
package com.renvalor.hruilib.HUT.operations;

import android.content.Context;
import android.os.AsyncTask;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HUT.IHRSchdGridItem;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.operations.IStep;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HUT.HRPlanningCheckHelper;
import com.renvalor.hrobjects.HUT.HRPlanningLister;
import com.renvalor.hrobjects.asynctasks.HUT.HUT_SendOperationTask;
import com.renvalor.hrobjects.operations.HUT.Step_HRPlanningGridActivity_Create;
import com.renvalor.hrobjects.operations.HUT.Step_HRPlanningGridActivity_Update;
import com.renvalor.hrobjects.operations.HUT.Step_HRPlanningGridReason_Create;
import com.renvalor.hrobjects.operations.HUT.Step_HRPlanningGridShift_Create;
import com.renvalor.hrobjects.operations.HUT.Step_HRPlanningGrid_Copy;
import com.renvalor.hrobjects.operations.HUT.Step_HRPlanningGrid_Delete;
import com.renvalor.hrobjects.operations.HUT.Step_HRPlanningGrid_Move;
import com.renvalor.hrobjects.operations.Operation;
import com.renvalor.hrobjects.operations.Step;
import com.renvalor.hruilib.HUT.stephelpers.CopyItemsStepHelper;
import com.renvalor.hruilib.HUT.stephelpers.CopyStepHelper;
import com.renvalor.hruilib.HUT.stephelpers.CreateActivityStepHelper;
import com.renvalor.hruilib.HUT.stephelpers.CreateJustificationStepHelper;
import com.renvalor.hruilib.HUT.stephelpers.CreateShiftStepHelper;
import com.renvalor.hruilib.HUT.stephelpers.DeleteItemsStepHelper;
import com.renvalor.hruilib.HUT.stephelpers.DeleteStepHelper;
import com.renvalor.hruilib.HUT.stephelpers.EditItemStepHelper;
import com.renvalor.hruilib.HUT.stephelpers.MoveItemsStepHelper;
import com.renvalor.hruilib.HUT.stephelpers.MoveStepHelper;
import com.renvalor.hruilib.HUT.stephelpers.StepHelper;
import com.renvalor.hruilib.R;

import java.util.List;
import java.util.Stack;

public class StepEngine {

    /**
     * Working operation that receives new steps; null until startNewOperationIfNecessary or
     * setClonedOperation runs, and set back to null after enqueueing or when its last step is
     * removed.
     */
    private Operation operation;
    /**
     * Set only by setClonedOperation: it keeps the operation that was passed in, while operation
     * holds a copy made from it; removeStepFromOriginalOperation deletes steps from this one.
     */
    private Operation originalOperation;
    private HRPlanningLister planningLister;
    private Operation.OperationStepObserver operationStepObserver;
    private StepHelper.ApplyCallback stepCallback;
    private CopyStepHelper copyStepHelper;
    private MoveStepHelper moveStepHelper;
    private DeleteStepHelper deleteStepHelper;
    private CopyItemsStepHelper copyItemsStepHelper;
    private MoveItemsStepHelper moveItemsStepHelper;
    private DeleteItemsStepHelper deleteItemsStepHelper;
    private CreateActivityStepHelper createActivityStepHelper;
    private EditItemStepHelper editItemStepHelper;
    private CreateShiftStepHelper createShiftStepHelper;
    private CreateJustificationStepHelper createJustificationStepHelper;
    /**
     * Helper last started by startStep or picked again by undo; apply dereferences it without a
     * null check, so callers test hasRunningStep first.
     */
    private StepHelper runningStep;
    /**
     * Undo stack of helpers, recreated whenever a new or cloned operation is set up so undo cannot
     * reach helpers of an earlier operation.
     */
    private Stack<StepHelper> stepHelperStack;
    /**
     * Makes sure onOperationAdded fires once per operation; it is reset whenever the operation is
     * discarded, enqueued or replaced by a clone.
     */
    private boolean isOperationAdded;

    /**
     * Imposta un OperationStepObserver, che notificherà con callback i cambi di stato di
     * una operazione e delle steps contenutevi.
     *
     * @param operationStepObserver operation step observer da settare
     */
    public void setOperationStepObserver(Operation.OperationStepObserver operationStepObserver) {
        this.operationStepObserver = operationStepObserver;
    }

    /**
     * Imposta il planningLister
     *
     * @param planningLister planning lister da settare
     */
    public void setPlanningLister(HRPlanningLister planningLister) {
        this.planningLister = planningLister;
    }

    /**
     * Inizializza l'operation, se non esiste
     */
    protected void startNewOperationIfNecessary() {
        // When no user is logged in nothing is created, so operation keeps its previous value,
        // possibly null.
        if (HRAppBasket.get().getLoggedUser() != null) {
            // An existing operation is reused, so consecutive steps pile up in the same operation
            // until it is sent or emptied.
            if (operation == null) {
                stepHelperStack = new Stack<>();
                operation = Operation.createOperation(HRAppBasket.get().getLoggedUser().getUserId(), 1);
                operation.setOperationStepObserver(operationStepObserver);
            }

            // Announcing is separate from creating so that an operation that exists but was never
            // announced, such as the copy made by setClonedOperation, is still reported once on
            // the next start.
            if (operationStepObserver != null && !isOperationAdded) {
                isOperationAdded = true;
                operationStepObserver.onOperationAdded(operation);
            }
        }
    }

    /**
     * Keeps the given operation as originalOperation and continues work on a copy of it; both get
     * the current observer, and the flag is cleared so the copy is announced on the next startStep
     * or addStepToCurrentOperation.
     */
    public void setClonedOperation(Operation operation) {
        if (HRAppBasket.get().getLoggedUser() != null) {
            originalOperation = operation;
            stepHelperStack = new Stack<>();
            originalOperation.setOperationStepObserver(operationStepObserver);
            this.operation = Operation.createOperation(operation);
            this.operation.setOperationStepObserver(operationStepObserver);
            this.isOperationAdded = false;
        }
    }

    /**
     * Rimuove una generica step dall'operation <code>operation</code>
     *
     * @param step step  da rimuovere
     */
    public void removeStepFromOperation(Step step) {
        // The delete runs in a background task; the step is removed from the operation in memory
        // only in onPostExecute and only on success. The target operation is captured now, so a
        // later change of the field does not redirect the task.
        CancelStepTask task = new CancelStepTask();
        task.setOperation(operation);
        task.execute(step);
    }

    /**
     * Rimuove una generica step dall'operation <code>originalOperation</code>
     *
     * @param step step  da rimuovere
     */
    public void removeStepFromOriginalOperation(Step step) {
        CancelStepTask task = new CancelStepTask();
        task.setOperation(originalOperation);
        task.execute(step);
    }

    /**
     * Salva la richiesta in temporaneo
     *
     * @param context  context di riferimento
     * @param callback callback richiamato quando l'operazione è stata messa in temporaneo, per l'apply sul server
     */
    public void saveAndSendOperation(final Context context, final SaveAndSendOperationCallback callback) {
        // The send runs asynchronously; engine state changes only when the task reports that the
        // operation was enqueued.
        HUT_SendOperationTask task = new HUT_SendOperationTask();
        task.setSendOperationCallback(new HUT_SendOperationTask.SendOperationCallback() {
            @Override
            public void onOperationEnqueued() {
                // Dropping the operation means the next startStep builds a new one, and clearing
                // the flag lets that one be announced.
                operation = null;
                isOperationAdded = false;
                if (callback != null) {
                    callback.onOperationEnqueued();
                    // The undo stack is cleared after the caller has been notified, so the
                    // callback still sees it as it was.
                    if (StepEngine.this.stepHelperStack != null) {
                        StepEngine.this.stepHelperStack.clear();
                    }
                }
            }

            @Override
            public void onOperationSendError(errorInfo error) {
                // On a send error the operation, the flag and the undo stack are left as they are,
                // so the same operation can be sent again.
                if (callback != null) {
                    callback.onOperationSendError(error);
                }
            }
        });
        task.setShowWait(context, R.string.planner_sending_data);
        task.execute();
    }

    /**
     * Imposta la stepCallback di questa step
     *
     * @param callback callback da impostare
     */
    public void setStepCallback(StepHelper.ApplyCallback callback) {
        this.stepCallback = callback;
    }

    /**
     * Avvia una step:
     * <p>
     * 1. verifica se esiste l'operation, in caso crea una nuova
     * 2. setta in base al tipo di step il rispettivo helper, aggiunge le step di sua competenza e imposta il runningStep.
     *
     * @param stepType type step da avviare
     */
    public void startStep(int stepType) {
        // Ensures an operation exists before the switch, because every case adds a step to it.
        // Every case follows the same order: build the helper on planningLister, call start() so
        // the helper has a current step, add that step to the operation, then make the helper the
        // running step. Starting the same type twice replaces the stored helper, but both steps
        // stay in the operation. An unknown type may still create and announce an operation, and
        // it leaves runningStep unchanged.
        startNewOperationIfNecessary();

        switch (stepType) {
            case StepHelper.COPY_DAY_HELPER: // copia
                copyStepHelper = CopyStepHelper.createStepHelper(planningLister);
                copyStepHelper.start();
                operation.addStep(copyStepHelper.getCurrentStep());
                runningStep = copyStepHelper;
                break;
            case StepHelper.MOVE_DAY_HELPER: // sposta
                moveStepHelper = MoveStepHelper.createStepHelper(planningLister);
                moveStepHelper.start();
                operation.addStep(moveStepHelper.getCurrentStep());
                runningStep = moveStepHelper;
                break;
            case StepHelper.DELETE_DAY_HELPER: // cancella
                deleteStepHelper = DeleteStepHelper.createStepHelper(planningLister);
                deleteStepHelper.start();
                operation.addStep(deleteStepHelper.getCurrentStep());
                runningStep = deleteStepHelper;
                break;
            case StepHelper.COPY_ITEMS_HELPER: // copia elementi
                copyItemsStepHelper = CopyItemsStepHelper.createStepHelper(planningLister);
                copyItemsStepHelper.start();
                operation.addStep(copyItemsStepHelper.getCurrentStep());
                runningStep = copyItemsStepHelper;
                break;
            case StepHelper.MOVE_ITEMS_HELPER: // sposta elementi
                moveItemsStepHelper = MoveItemsStepHelper.createStepHelper(planningLister);
                moveItemsStepHelper.start();
                operation.addStep(moveItemsStepHelper.getCurrentStep());
                runningStep = moveItemsStepHelper;
                break;
            case StepHelper.DELETE_ITEMS_HELPER: // cancella elementi
                deleteItemsStepHelper = DeleteItemsStepHelper.createStepHelper(planningLister);
                deleteItemsStepHelper.start();
                operation.addStep(deleteItemsStepHelper.getCurrentStep());
                runningStep = deleteItemsStepHelper;
                break;
            case StepHelper.CREATE_ACTIVITY_ITEM_HELPER: // crea attività
                createActivityStepHelper = CreateActivityStepHelper.createStepHelper(planningLister);
                createActivityStepHelper.start();
                operation.addStep(createActivityStepHelper.getCurrentStep());
                runningStep = createActivityStepHelper;
                break;
            case StepHelper.EDIT_ITEM_HELPER: // modifica elemento
                editItemStepHelper = EditItemStepHelper.createStepHelper(planningLister);
                editItemStepHelper.start();
                operation.addStep(editItemStepHelper.getCurrentStep());
                runningStep = editItemStepHelper;
                break;
            case StepHelper.CREATE_SHIFT_ITEM_HELPER: // crea turno
                createShiftStepHelper = CreateShiftStepHelper.createStepHelper(planningLister);
                createShiftStepHelper.start();
                operation.addStep(createShiftStepHelper.getCurrentStep());
                runningStep = createShiftStepHelper;
                break;
            case StepHelper.CREATE_JUSTIFICATION_ITEM_HELPER: // crea giustificativo
                createJustificationStepHelper = CreateJustificationStepHelper.createStepHelper(planningLister);
                createJustificationStepHelper.start();
                operation.addStep(createJustificationStepHelper.getCurrentStep());
                runningStep = createJustificationStepHelper;
                break;
        }
    }

    /**
     * Cancella una specifica step
     *
     * @param stepType step da cancellare
     */
    protected void cancelStep(int stepType) {
        // Each helper field is filled only after startStep has run for its type, so the null
        // checks skip types that were never started; an unknown type does nothing. The field keeps
        // the cancelled helper, so its getter still returns it.
        switch (stepType) {
            case StepHelper.COPY_DAY_HELPER:
                if (copyStepHelper != null)
                    copyStepHelper.cancel();
                break;
            case StepHelper.MOVE_DAY_HELPER:
                if (moveStepHelper != null)
                    moveStepHelper.cancel();
                break;
            case StepHelper.DELETE_DAY_HELPER:
                if (deleteStepHelper != null)
                    deleteStepHelper.cancel();
                break;
            case StepHelper.COPY_ITEMS_HELPER:
                if (copyItemsStepHelper != null)
                    copyItemsStepHelper.cancel();
                break;
            case StepHelper.MOVE_ITEMS_HELPER:
                if (moveItemsStepHelper != null)
                    moveItemsStepHelper.cancel();
                break;
            case StepHelper.DELETE_ITEMS_HELPER:
                if (deleteItemsStepHelper != null)
                    deleteItemsStepHelper.cancel();
                break;
            case StepHelper.CREATE_ACTIVITY_ITEM_HELPER:
                if (createActivityStepHelper != null)
                    createActivityStepHelper.cancel();
                break;
            case StepHelper.EDIT_ITEM_HELPER:
                if (editItemStepHelper != null)
                    editItemStepHelper.cancel();
                break;
            case StepHelper.CREATE_SHIFT_ITEM_HELPER:
                if (createShiftStepHelper != null)
                    createShiftStepHelper.cancel();
                break;
            case StepHelper.CREATE_JUSTIFICATION_ITEM_HELPER:
                if (createJustificationStepHelper != null)
                    createJustificationStepHelper.cancel();
                break;
        }
    }

    /**
     * Cancella tutte le step
     *
     * @param removeStepFromOperation se <code>true</code>, viene rimossa anche la corrente running step
     */
    public void cancelAllSteps(boolean removeStepFromOperation) {
        // Every one of the ten helper types is cancelled, whichever of them is running.
        cancelStep(StepHelper.COPY_DAY_HELPER);
        cancelStep(StepHelper.MOVE_DAY_HELPER);
        cancelStep(StepHelper.DELETE_DAY_HELPER);
        cancelStep(StepHelper.COPY_ITEMS_HELPER);
        cancelStep(StepHelper.MOVE_ITEMS_HELPER);
        cancelStep(StepHelper.DELETE_ITEMS_HELPER);
        cancelStep(StepHelper.CREATE_ACTIVITY_ITEM_HELPER);
        cancelStep(StepHelper.EDIT_ITEM_HELPER);
        cancelStep(StepHelper.CREATE_SHIFT_ITEM_HELPER);
        cancelStep(StepHelper.CREATE_JUSTIFICATION_ITEM_HELPER);

        // The running step is removed only if removal was requested and an observer is set. For
        // example, an operation with three steps keeps two, while an operation with a single step
        // drops to zero: the observer is told it was removed and the engine forgets it, so the
        // next startStep creates a new one.
        if (removeStepFromOperation && operationStepObserver != null) {
            if (runningStep != null && operation != null) {
                operation.removeStep(runningStep.getCurrentStep());
                if (operation.getStepsCount() == 0) {
                    if (operationStepObserver != null) {
                        operationStepObserver.onOperationRemoved(operation);
                    }
                    isOperationAdded = false;
                    operation = null;
                }
            }
        }
        // Cleared in every case, so hasRunningStep returns false after any cancel.
        runningStep = null;
    }

    public CopyStepHelper getCopyStepHelper() {
        return copyStepHelper;
    }

    public MoveStepHelper getMoveStepHelper() {
        return moveStepHelper;
    }

    public DeleteStepHelper getDeleteStepHelper() {
        return deleteStepHelper;
    }

    public CopyItemsStepHelper getCopyItemsStepHelper() {
        return copyItemsStepHelper;
    }

    public MoveItemsStepHelper getMoveItemsStepHelper() {
        return moveItemsStepHelper;
    }

    public DeleteItemsStepHelper getDeleteItemsStepHelper() {
        return deleteItemsStepHelper;
    }

    public CreateActivityStepHelper getCreateActivityStepHelper() {
        return createActivityStepHelper;
    }

    public EditItemStepHelper getEditItemStepHelper() {
        return editItemStepHelper;
    }

    public CreateShiftStepHelper getCreateShiftStepHelper() {
        return createShiftStepHelper;
    }

    public CreateJustificationStepHelper getCreateJustificationStepHelper() {
        return createJustificationStepHelper;
    }

    /**
     * Ottiene se è presente o meno la running step
     *
     * @return <code>true</code> (se presente), <code>false</code> altrimenti
     */
    public boolean hasRunningStep() {
        return runningStep != null;
    }

    /**
     * Permette di effettuare un action di "apply" del commit,
     * "apply" dipende dallo stepHelper che si sta utilizzando
     */
    public void apply() {
        // Precondition: a running step must exist, otherwise this throws a NullPointerException.
        runningStep.apply(stepCallback);
    }

    /**
     * Permette di effettuare un action di "undo", "undo" dipende dallo stepHelper
     * che si sta utilizzando
     */
    public boolean undo() {
        // pop followed by push reads the top of the stack without removing it, so the same helper
        // can be rolled back again until removeLastFromUndoableStack takes it off. The helper also
        // becomes the running step, so a later apply or cancel acts on it. Returns false when the
        // stack is missing or empty.
        boolean res = false;
        if (stepHelperStack != null && !stepHelperStack.empty()) {
            runningStep = stepHelperStack.pop();
            stepHelperStack.push(runningStep);
            runningStep.rollback(stepCallback);
            res = true;
        }
        return res;
    }

    /**
     * Cancella ultima step
     */
    public void removeLastFromUndoableStack() {
        // Stack.pop throws EmptyStackException on an empty stack, so this needs at least one
        // pushed helper.
        if (stepHelperStack != null) {
            stepHelperStack.pop();
        }
    }

    /**
     * Aggiunge ultima step
     */
    public void addLastToUndoableStack() {
        // Pushes whatever runningStep holds, null included; the stack must already exist, meaning
        // an operation has been created or cloned.
        if (stepHelperStack != null) {
            stepHelperStack.push(runningStep);
        }
    }

    /**
     * Crea un "resolver" capace di iniziare un'azione in base alla tipologia di click.
     *
     * @param selectedEvents eventi selezionati
     * @param clickPosition  data del click
     * @param groupId        identificativo dipendente
     * @return instance di {@link GridClickResolver}
     */
    public GridClickResolver createStepClickResolver(List<IHRSchdGridItem> selectedEvents, IHRDate clickPosition, IHREmpIdent groupId) {
        // Passes this engine in, so the resolver can start steps through startStep and the other
        // public methods.
        GridClickResolver resolver = GridClickResolver.createClickResolver(this, selectedEvents, clickPosition, groupId);
        return resolver;
    }

    public StepHelper getRunningStep() {
        return runningStep;
    }

    /**
     * Attaches a new HRPlanningCheckHelper built on planningLister to the given step. Move,
     * delete, copy, activity create and activity update also receive the lister's resolver, while
     * shift and reason creation get only the helper. Each cast relies on the type code matching
     * the step's class, and other types are left untouched. planningLister must be set before this
     * is called.
     */
    public void prepareStep(Step currentStep) {
        switch (currentStep.getStepType()) {
            case IStep.STEP_TYPE_HUT_MOVE: // sposta
                Step_HRPlanningGrid_Move moveStep = (Step_HRPlanningGrid_Move) currentStep;
                moveStep.setHelper(new HRPlanningCheckHelper(planningLister));
                moveStep.setResolver(planningLister.getResolver());
                break;
            case IStep.STEP_TYPE_HUT_DELETE: // cancella
                Step_HRPlanningGrid_Delete deleteStep = (Step_HRPlanningGrid_Delete) currentStep;
                deleteStep.setHelper(new HRPlanningCheckHelper(planningLister));
                deleteStep.setResolver(planningLister.getResolver());
                break;
            case IStep.STEP_TYPE_HUT_COPY: // copia
                Step_HRPlanningGrid_Copy copyStep = (Step_HRPlanningGrid_Copy) currentStep;
                copyStep.setHelper(new HRPlanningCheckHelper(planningLister));
                copyStep.setResolver(planningLister.getResolver());
                break;
            case IStep.STEP_TYPE_HUT_ACTIVITY_CREATE: // crea attività
                Step_HRPlanningGridActivity_Create createStep = (Step_HRPlanningGridActivity_Create) currentStep;
                createStep.setHelper(new HRPlanningCheckHelper(planningLister));
                createStep.setResolver(planningLister.getResolver());
                break;
            case IStep.STEP_TYPE_HUT_ACTIVITY_UPDATE: // modifica attività
                Step_HRPlanningGridActivity_Update updateStep = (Step_HRPlanningGridActivity_Update) currentStep;
                updateStep.setHelper(new HRPlanningCheckHelper(planningLister));
                updateStep.setResolver(planningLister.getResolver());
                break;
            case IStep.STEP_TYPE_HUT_SHIFT_CREATE: // crea turno
                Step_HRPlanningGridShift_Create createShiftStep = (Step_HRPlanningGridShift_Create) currentStep;
                createShiftStep.setHelper(new HRPlanningCheckHelper(planningLister));
                break;
            case IStep.STEP_TYPE_HUT_REASON_CREATE: // crea giustificativo
                Step_HRPlanningGridReason_Create createJustifyStep = (Step_HRPlanningGridReason_Create) currentStep;
                createJustifyStep.setHelper(new HRPlanningCheckHelper(planningLister));
                break;
        }
    }

    /**
     * Unlike startStep this never creates an operation, so with no operation the step is ignored.
     * The operation is announced before the step is added, so observers learn about the operation
     * before any of its steps.
     */
    public void addStepToCurrentOperation(Step nextStep) {
        if (operation != null) {
            if (!this.isOperationAdded && operationStepObserver != null) {
                operationStepObserver.onOperationAdded(operation);
                this.isOperationAdded = true;
            }
            operation.addStep(nextStep);
        }
    }

    /**
     * SaveAndSendOperationCallback richiamato quando l'operazione è stata messa in temporaneo,
     * per l'apply sul server
     */
    public interface SaveAndSendOperationCallback {
        /**
         * Called once the operation has been enqueued; by then the engine has already forgotten
         * it.
         */
        void onOperationEnqueued();

        /**
         * Called when enqueueing fails; the engine keeps its operation.
         */
        void onOperationSendError(errorInfo errorInfo);
    }

    /**
     * Inner class so it can update the engine's observer flag and operation field after a delete.
     * As an AsyncTask, each instance can be executed only once, which is why every removal call
     * creates a new one.
     */
    private class CancelStepTask extends AsyncTask<Step, Void, errorInfo> {
        /**
         * The operation the task works on: either the working or the original operation, chosen by
         * the caller.
         */
        private Operation operation;
        private boolean operationDeleted;
        private Step stepToDelete;

        public void setOperation(Operation operation) {
            this.operation = operation;
        }

        @Override
        protected errorInfo doInBackground(Step... currentSteps) {
            errorInfo error = new errorInfo();
            if (operation != null) {
                currentSteps[0].doDelete(error);
                int stepsCount = operation.getStepsCount();
                boolean removeOperation = stepsCount == 1;
                if (error.isAllOk()) {
                    stepToDelete = currentSteps[0];
                }
                if (removeOperation) {
                    operation.doDelete(error);
                    if (error.isAllOk()) {
                        operationDeleted = true;
                    }
                } else {
                    operation.doReplace(error);
                }
            }
            return error;
        }

        @Override
        protected void onPostExecute(errorInfo errorInfo) {
            super.onPostExecute(errorInfo);
            if (errorInfo.isAllOk()) {
                if (stepToDelete != null) {
                    operation.removeStep(stepToDelete);
                }
                if (operationDeleted) {
                    if (operationStepObserver != null) {
                        operationStepObserver.onOperationRemoved(operation);
                    }
                    // The flag is cleared for any deleted operation, whether it was the working
                    // one or the original.
                    isOperationAdded = false;
                    // The task's own operation field shadows the engine's field of the same name,
                    // so the engine's field is cleared explicitly when it is the deleted operation.
                    if (StepEngine.this.operation == operation) {
                        StepEngine.this.operation = null;
                    }
                }
            }
        }
    }
}
