/*
 * Lists operations as expandable header rows, each followed by its step rows, and keeps that flat
 * list in step with an Operation observer. The code treats allItems as the full row list and
 * visibleItems as the rows being shown; step rows are put into visibleItems only under an expanded
 * header. setOperations rebuilds both lists and refills stepStatusQueue. The onOperation and
 * onStep callbacks insert or remove rows in both lists, shift positions with incrementList, update
 * the queue, notify the RecyclerView and tell the listener that steps changed. Binding styles
 * headers by their expanded state and steps by their status, and stepStatusQueue decides which
 * action buttons appear.
 */
package com.renvalor.hruilib.HUT.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.paint.PaintUtils;
import com.renvalor.hrinterfaces.operations.IStep;
import com.renvalor.hrobjects.operations.Operation;
import com.renvalor.hrobjects.operations.Step;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.dialogs.GenericMessageDialogFragment;
import com.renvalor.hruilib.decorations.ExpandableItemDecoration;
import com.renvalor.zcontrolslib.adapters.ExpandableRecyclerAdapter;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

import java.util.ArrayList;
import java.util.List;

public class ExpandableOperationsStepsAdapter extends ExpandableRecyclerAdapter<ExpandableRecyclerAdapter.ListItem> implements Operation.OperationStepObserver, ExpandableItemDecoration.ItemsOffsetProvider {

    /**
     * Receives button taps on step rows and a notice after each structural change made through the
     * observer callbacks.
     */
    public interface OnStepActionListener {

        void onStepsChanged();

        void onReapplyStep(Step step);

        void onCancelStep(Step step);

        void onFixStepOptions(Step step);
    }

    /**
     * Fragment tag for the dialog that shows a failed step's info.
     */
    private static final String ERROR_DIALOG = "errorDialog";

    /**
     * View types for the two row kinds. Creation and binding treat any type other than TYPE_STEP
     * as an operation header.
     */
    private static final int TYPE_OPERATION = 1000;
    private static final int TYPE_STEP = 2000;

    /**
     * Stays null when the adapter is built with a context that is not a FragmentActivity.
     */
    private FragmentManager fragmentManager;
    private OnStepActionListener onStepActionListener;
    /**
     * Consulted during binding through canReapply, canCancel and canFixOption to decide button
     * visibility. It is kept in step with every add and remove of a step row.
     */
    private StepStatusQueue stepStatusQueue;

    public void setOnStepActionListener(OnStepActionListener onStepActionListener) {
        this.onStepActionListener = onStepActionListener;
    }

    /**
     * setItems must run first so that allItems holds the new rows. The queue is then cleared and
     * refilled with every step in list order.
     */
    public void setOperations(List<Operation> operations) {
        setItems(convertToExpandableList(operations));
        stepStatusQueue.clear();
        for (ListItem listItem : allItems) {
            if (listItem.ItemType == TYPE_STEP) {
                stepStatusQueue.addStep(((StepItem) listItem).step);
            }
        }
    }

    /**
     * Builds a new list on each call, holding only the step rows of allItems in list order,
     * whether their header is expanded or not.
     */
    public List<StepItem> getItems() {
        List<StepItem> steps = new ArrayList<>();
        for (ListItem listItem : allItems) {
            if (listItem instanceof StepItem) {
                steps.add((StepItem)listItem);
            }
        }
        return steps;
    }

    class OperationViewHolder extends HeaderViewHolder {

        TextView operationDesc;
        TextView operationTimeStamp;
        ProgressBar enqueueNotifier;

        OperationViewHolder(View itemView) {
            super(itemView);

            operationDesc = itemView.findViewById(R.id.operation_desc);
            operationTimeStamp = itemView.findViewById(R.id.execution_timestamp);
            enqueueNotifier = itemView.findViewById(R.id.enqueued_notifier);
        }

    }

    class StepViewHolder extends RecyclerView.ViewHolder {
        TextView stepDesc;
        TextView button1;
        TextView button2;
        ImageView confirmedIcon;

        StepViewHolder(View view) {
            super(view);

            stepDesc = view.findViewById(R.id.step_desc);
            button1 = view.findViewById(R.id.button_1);
            button2 = view.findViewById(R.id.button_2);
            confirmedIcon = view.findViewById(R.id.confirmed_icon);
        }
    }

    /**
     * fragmentManager is only taken from a FragmentActivity. Any other context leaves it null.
     */
    public ExpandableOperationsStepsAdapter(Context context) {
        super(context);

        if (context instanceof FragmentActivity) {
            FragmentActivity fragmentActivity = (FragmentActivity) context;
            fragmentManager = fragmentActivity.getSupportFragmentManager();
        }

        stepStatusQueue = new StepStatusQueue();
        setMode(1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_STEP) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_planner_operation_item, parent, false);
            return new OperationViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_planner_step_item, parent, false);
            return new StepViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemType = holder.getItemViewType();
        if (itemType != TYPE_STEP) {

            OperationViewHolder operationHolder = (OperationViewHolder) holder;
            Operation operation = ((OperationItem)visibleItems.get(position)).operation;

            // The expanded and collapsed branches each set the background, both text colors and
            // the spinner tint. A recycled header therefore never keeps the colors of its previous
            // state.
            float alpha = ResourcesCompat.getFloat(context.getResources(), R.dimen.alpha_emphasis_lowest);
            int obscureColor = ThemeColorHelper.getThemeColor(context, R.attr.colorSecondary);
            obscureColor = PaintUtils.adjustAlpha(obscureColor, alpha);
            if (isExpanded(position)) {
                int foregroundColor = ThemeColorHelper.getThemeColor(context, R.attr.colorOnSecondary);

                operationHolder.itemView.setBackgroundColor(obscureColor);
                operationHolder.operationDesc.setTextColor(foregroundColor);
                operationHolder.operationTimeStamp.setTextColor(foregroundColor);
                operationHolder.enqueueNotifier.getIndeterminateDrawable().setColorFilter(foregroundColor, PorterDuff.Mode.SRC_ATOP);
            } else {

                int foregroundColor = ThemeColorHelper.getThemeColor(context, R.attr.colorOnBackground);

                operationHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
                operationHolder.operationDesc.setTextColor(foregroundColor);
                operationHolder.operationTimeStamp.setTextColor(foregroundColor);
                operationHolder.enqueueNotifier.getIndeterminateDrawable().setColorFilter(foregroundColor, PorterDuff.Mode.SRC_ATOP);
            }
            operationHolder.operationDesc.setText(operation.getOperationDescription(context));
            // The long form of the operation's reference time is inserted into a format string
            // resource.
            operationHolder.operationTimeStamp.setText(String.format(context.getString(R.string.planner_operation_executed_timestamp), operation.getRefDatetime().toLongString()));
            // INVISIBLE rather than GONE keeps the spinner's space, so the header layout does not
            // shift when queuing starts or ends.
            operationHolder.enqueueNotifier.setVisibility(operation.isServiceQueued() ? View.VISIBLE : View.INVISIBLE);
        } else {

            StepViewHolder stepHolder = (StepViewHolder) holder;
            final Step step = ((StepItem)visibleItems.get(position)).step;

            stepHolder.stepDesc.setText(step.getStepDescription(context));
            // Each status branch sets the row's click listener and the visibility of both buttons
            // and the icon, because holders are reused across rows of different status.
            switch (step.getStepStatus()) {
                case IStep.STEP_STATUS_DONE: {
                    stepHolder.itemView.setOnClickListener(null);
                    stepHolder.stepDesc.setTextColor(ThemeColorHelper.getThemeColor(context, R.attr.colorSecondary));
                    stepHolder.button1.setVisibility(View.INVISIBLE);
                    stepHolder.button2.setVisibility(View.INVISIBLE);
                    stepHolder.confirmedIcon.setVisibility(View.VISIBLE);
                    break;
                }

                case IStep.STEP_STATUS_PENDING: {
                    stepHolder.itemView.setOnClickListener(null);
                    stepHolder.stepDesc.setTextColor(ThemeColorHelper.getThemeColor(context, R.attr.colorOnPrimary));
                    // canReapply and canCancel are false for this status, so both buttons stay
                    // hidden and their text and listeners are not set.
                    stepHolder.button1.setVisibility(stepStatusQueue.canReapply(step) ? View.VISIBLE : View.INVISIBLE);
                    stepHolder.button2.setVisibility(stepStatusQueue.canCancel(step) ? View.VISIBLE : View.INVISIBLE);
                    stepHolder.confirmedIcon.setVisibility(View.GONE);
                    break;
                }

                // A step that was not executed can be reapplied or cancelled. Each button is shown
                // only if the queue allows it, and the listeners capture this row's step.
                case IStep.STEP_STATUS_NONEXECUTED: {
                    stepHolder.itemView.setOnClickListener(null);
                    stepHolder.stepDesc.setTextColor(ContextCompat.getColor(context, R.color.color_theme_yellow));
                    stepHolder.button1.setText(R.string.planner_step_button_apply);
                    stepHolder.button1.setTextColor(ThemeColorHelper.getThemeColor(context, R.attr.colorOnSecondary));
                    stepHolder.button1.setBackgroundColor(ThemeColorHelper.getThemeColor(context, R.attr.colorSecondary));
                    stepHolder.button1.setVisibility(stepStatusQueue.canReapply(step) ? View.VISIBLE : View.INVISIBLE);
                    stepHolder.button1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onStepActionListener != null) {
                                onStepActionListener.onReapplyStep(step);
                            }
                        }
                    });

                    stepHolder.button2.setText(R.string.planner_step_button_cancel);
                    stepHolder.button2.setTextColor(ThemeColorHelper.getThemeColor(context, R.attr.colorOnError));
                    stepHolder.button2.setBackgroundColor(ThemeColorHelper.getThemeColor(context, R.attr.colorError));
                    stepHolder.button2.setVisibility(stepStatusQueue.canCancel(step) ? View.VISIBLE : View.INVISIBLE);
                    stepHolder.button2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onStepActionListener != null) {
                                onStepActionListener.onCancelStep(step);
                            }
                        }
                    });

                    stepHolder.confirmedIcon.setVisibility(View.GONE);
                    break;
                }

                // A failed step gets a row-wide tap that opens a dialog with the step's info. Only
                // the cancel button can appear.
                case IStep.STEP_STATUS_ERROR:
                    stepHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GenericMessageDialogFragment.newInstance(context.getString(R.string.error), step.getInfos()).show(fragmentManager, ERROR_DIALOG);
                        }
                    });
                    stepHolder.stepDesc.setTextColor(ThemeColorHelper.getThemeColor(context, R.attr.colorError));
                    stepHolder.button1.setVisibility(View.INVISIBLE);
                    stepHolder.button2.setText(R.string.planner_step_button_cancel);
                    stepHolder.button2.setTextColor(ThemeColorHelper.getThemeColor(context, R.attr.colorOnError));
                    stepHolder.button2.setBackgroundColor(ThemeColorHelper.getThemeColor(context, R.attr.colorError));
                    stepHolder.button2.setVisibility(stepStatusQueue.canCancel(step) ? View.VISIBLE : View.INVISIBLE);
                    stepHolder.button2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onStepActionListener != null) {
                                onStepActionListener.onCancelStep(step);
                            }
                        }
                    });

                    stepHolder.confirmedIcon.setVisibility(View.GONE);
                    break;

                // A step waiting for options offers fix-options and cancel, each shown only if the
                // queue allows it, both in the yellow theme.
                case IStep.STEP_STATUS_OPTIONS:
                    stepHolder.itemView.setOnClickListener(null);
                    stepHolder.stepDesc.setTextColor(ContextCompat.getColor(context, R.color.color_theme_yellow));
                    stepHolder.button1.setVisibility(stepStatusQueue.canFixOption(step) ? View.VISIBLE : View.INVISIBLE);
                    stepHolder.button2.setVisibility(stepStatusQueue.canCancel(step) ? View.VISIBLE : View.INVISIBLE);
                    stepHolder.confirmedIcon.setVisibility(View.GONE);
                    stepHolder.button2.setText(R.string.planner_step_button_cancel);
                    stepHolder.button2.setTextColor(ContextCompat.getColor(context, R.color.color_theme_on_yellow));
                    stepHolder.button2.setBackgroundColor(ContextCompat.getColor(context, R.color.color_theme_yellow));
                    stepHolder.button2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onStepActionListener != null) {
                                onStepActionListener.onCancelStep(step);
                            }
                        }
                    });

                    stepHolder.button1.setText(R.string.planner_step_button_fix_options);
                    stepHolder.button1.setTextColor(ContextCompat.getColor(context, R.color.color_theme_on_yellow));
                    stepHolder.button1.setBackgroundColor(ContextCompat.getColor(context, R.color.color_theme_yellow));
                    stepHolder.button1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (onStepActionListener != null) {
                                onStepActionListener.onFixStepOptions(step);
                            }
                        }
                    });
                    break;

                // Any other status shows the description only, with both buttons hidden and no tap
                // action.
                default: {
                    stepHolder.itemView.setOnClickListener(null);
                    stepHolder.stepDesc.setTextColor(ThemeColorHelper.getThemeColor(context, R.attr.colorOnPrimary));
                    stepHolder.button1.setVisibility(View.INVISIBLE);
                    stepHolder.button2.setVisibility(View.INVISIBLE);
                    stepHolder.confirmedIcon.setVisibility(View.GONE);
                    break;
                }
            }
        }
    }

    /**
     * The header is marked changed so it is rebound with its new expanded colors. The rebind
     * happens on the next layout pass, after super has changed the expanded state.
     */
    @Override
    public boolean toggleExpandedItems(int position, boolean expand) {
        notifyItemChanged(position);
        return super.toggleExpandedItems(position, expand);
    }

    /**
     * Flattens each operation into its header followed by its steps. For example, operations A
     * with two steps and B with one step give [A, step, step, B, step].
     */
    private static List<ListItem> convertToExpandableList(List<Operation> operations) {
        List<ListItem> listItems = new ArrayList<>();
        for (Operation operation : operations) {
            OperationItem operationItem = new OperationItem();
            operationItem.operation = operation;
            listItems.add(operationItem);

            for (Step step : operation.getSteps()) {
                StepItem stepItem = new StepItem();
                stepItem.step = step;
                listItems.add(stepItem);
            }
        }
        return listItems;
    }

    /**
     * Counts the step rows that directly follow the header, stopping at the next header or the
     * list end. For example, with a header at 4, steps at 5 and 6 and a header at 7, the result is
     * 2.
     */
    private static int countStepRows(List<ListItem> items, int headerIndex) {
        int count = 0;
        while (headerIndex + count + 1 < items.size() && items.get(headerIndex + count + 1).ItemType == TYPE_STEP) {
            count++;
        }
        return count;
    }

    @Override
    public void onOperationAdded(Operation operation) {
        // Insert before the first operation with a higher number, or at the end
        int maxIndex = 0;
        // maxIndex ends one past the last row before the first header with a higher operation
        // number. For example, headers with number 1 at 0 (steps at 1 and 2) and number 3 at 3:
        // adding number 2 stops at i=3, giving 3. An equal number is placed after the existing
        // one.
        int numItems = allItems.size();
        for (int i = 0; i < numItems; i++) {
            ListItem item = allItems.get(i);
            if (item.ItemType == TYPE_OPERATION) {
                OperationItem operationItem = (OperationItem) item;
                if (operationItem.operation.getOperNr() > operation.getOperNr()) {
                    break;
                }
            }
            maxIndex = i + 1;
        }

        // The same scan runs separately on visibleItems, because collapsed step rows are absent
        // there and positions differ.
        int visibleMaxIndex = 0;
        int numVisibleItems = visibleItems.size();
        for (int i = 0; i < numVisibleItems; i++){
            ListItem item = visibleItems.get(i);
            if (item.ItemType == TYPE_OPERATION) {
                OperationItem operationItem = (OperationItem) item;
                if (operationItem.operation.getOperNr() > operation.getOperNr()) {
                    break;
                }
            }
            visibleMaxIndex = i + 1;
        }

        OperationItem operationItem = new OperationItem();
        operationItem.operation = operation;

        allItems.add(maxIndex, operationItem);
        visibleItems.add(visibleMaxIndex, operationItem);
        incrementList(maxIndex, visibleMaxIndex, 1, true);

        notifyItemInserted(visibleMaxIndex);

        // Steps are added one at a time through onStepAdded. Each step therefore sends its own
        // notifications and onStepsChanged before the final call below.
        for (Step step : operation.getSteps()) {
            onStepAdded(operation, step);
        }

        if (onStepActionListener != null) {
            onStepActionListener.onStepsChanged();
        }
    }

    @Override
    public void onOperationRemoved(Operation operation) {
        // Steps are removed in ascending order, and each removal shifts the later items, so the
        // next step is always at stepIndex 0.
        int steps = operation.getStepsCount();
        for (int i = 0; i < steps; i++) {
            onStepRemoved(operation, operation.getSteps().get(i), 0);
        }

        // A new wrapper finds the existing header because OperationItem equality compares the
        // wrapped operation. The header must be present in both lists.
        OperationItem operationItem = new OperationItem();
        operationItem.operation = operation;

        // Both lookups run after the step rows are gone, so they return the header's current
        // positions.
        int allItemsIndex = allItems.indexOf(operationItem);
        int visibleItemsIndex = visibleItems.indexOf(operationItem);

        allItems.remove(allItemsIndex);
        visibleItems.remove(visibleItemsIndex);
        incrementList(allItemsIndex, visibleItemsIndex, -1, true);

        // The listener hears one onStepsChanged per removed step plus this final one.
        notifyItemRemoved(visibleItemsIndex);

        if (onStepActionListener != null) {
            onStepActionListener.onStepsChanged();
        }
    }

    @Override
    public void onStepAdded(Operation operation, Step step) {
        OperationItem operationItem = new OperationItem();
        operationItem.operation = operation;

        // Found by equality on the wrapped operation. The header must already be in allItems.
        int allOperationIndex = allItems.indexOf(operationItem);

        StepItem stepItem = new StepItem();
        stepItem.step = step;

        // The step goes at the end of the operation's block of step rows. Example: a header at 4
        // followed by 2 step rows places the step at 7, which is queue index 2.
        int allStepIndex = allOperationIndex + countStepRows(allItems, allOperationIndex) + 1;
        allItems.add(allStepIndex, stepItem);

        // A step row enters visibleItems only when its header is expanded. Otherwise -1 is passed
        // on, and no row insertion is notified.
        int visibleOperationIndex = visibleItems.indexOf(operationItem);
        int indexOfAddedStepItem = -1;
        if (isExpanded(visibleOperationIndex)) {
            indexOfAddedStepItem = visibleOperationIndex + countStepRows(visibleItems, visibleOperationIndex) + 1;
            visibleItems.add(indexOfAddedStepItem, stepItem);
        }
        incrementList(allStepIndex, indexOfAddedStepItem, 1, false);
        // The queue index is the step's offset inside its own operation. For example, header at 4
        // and new step at 7 gives 2.
        stepStatusQueue.addStep(step, allStepIndex - allOperationIndex - 1);

        if (indexOfAddedStepItem >= 0) {
            notifyItemInserted(indexOfAddedStepItem);
        }

        // The header is rebound because the step insertion changes its operation's data.
        notifyItemChanged(visibleOperationIndex);

        if (onStepActionListener != null) {
            onStepActionListener.onStepsChanged();
        }
    }

    @Override
    public void onStepRemoved(Operation operation, Step step, int stepIndex) {
        OperationItem operationItem = new OperationItem();
        operationItem.operation = operation;
        int allOperationIndex = allItems.indexOf(operationItem);
        // The row is located from stepIndex, the step's offset within its operation, not by step
        // equality.
        int allStepIndex = allOperationIndex + stepIndex + 1;

        StepItem stepItem = new StepItem();
        stepItem.step = step;

        allItems.remove(allStepIndex);

        int visibleOperationIndex = visibleItems.indexOf(operationItem);
        int indexOfRemovedStepItem = -1;
        if (isExpanded(visibleOperationIndex)) {
            indexOfRemovedStepItem = visibleOperationIndex + stepIndex + 1;
            visibleItems.remove(indexOfRemovedStepItem);
        }
        incrementList(allStepIndex, indexOfRemovedStepItem, -1, false);
        stepStatusQueue.removeStep(step);

        if (indexOfRemovedStepItem >= 0) {
            notifyItemRemoved(indexOfRemovedStepItem);
        }

        // All rows from the header to the end are rebound, because every row after the removed one
        // has moved up by one.
        notifyItemRangeChanged(visibleOperationIndex, visibleItems.size() - visibleOperationIndex);

        if (onStepActionListener != null) {
            onStepActionListener.onStepsChanged();
        }
    }

    /**
     * Returns true only when this row and the next are both steps. For rows [header, step, step,
     * header], only position 1 gives true, so the last step of a group and every header return
     * false.
     */
    @Override
    public boolean dividerHasLeftItemOffset(int position) {
        return (position >= 0 && getItemCount() > position + 1 && getItemViewType(position) == TYPE_STEP && getItemViewType(position + 1) == TYPE_STEP);
    }

    /**
     * Equality compares only the wrapped operation. The indexOf lookups in the observer callbacks
     * rely on this to find the existing row from a new wrapper.
     */
    private static class OperationItem extends ListItem {
        Operation operation;

        OperationItem() {
            super(TYPE_OPERATION);
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof OperationItem && ((OperationItem) other).operation.equals(this.operation);
        }
    }

    /**
     * Public, so callers of getItems can read each row's step. Equality compares the wrapped step.
     */
    public static class StepItem extends ListItem {
        Step step;

        StepItem() {
            super(TYPE_STEP);
        }

        public Step getStep() {
            return step;
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof StepItem && ((StepItem) other).step.equals(this.step);
        }
    }
}
