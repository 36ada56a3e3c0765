/*
 * Shows a values-selector question as a grid of checkboxes whose column count comes from the
 * question. The inner adapter gets the rows and the name of the column used for labels. It keeps
 * the checked row keys and their labels in two lists and passes both to a listener after every
 * toggle. This holder's listener copies the two lists into the answer. Restoring a saved answer
 * first detaches that listener, then loads the saved keys into the adapter.
 */
package com.renvalor.dynamicforms2.dynamicviewholders.questions;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.dynamicforms2.R;
import com.renvalor.dynamicforms2.dynamicobjects.answers.QuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicValuesSelectorQuestion;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;
import com.renvalor.dynamicforms2.engine.treenodes.MultiValuesQuestionTreeNode;
import com.renvalor.dynamicforms2.multivalues.DynamicItemValueDefinition;
import com.renvalor.dynamicforms2.multivalues.DynamicRowValues;
import com.renvalor.dynamicforms2.multivalues.DynamicRowValuesList;
import com.renvalor.dynamicforms2.multivalues.valueslist.ValuesSelectorRowsValuesList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This viewholder holds the {@link com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicValuesSelectorQuestion}
 * behaviour when it's shown as a multiple selection of checkboxes.
 * This view is inflated from the forms_layout_question_value_multi_selector layout.
 */
public class SelectorMultiValuesQuestionViewHolder extends MultiValuesQuestionViewHolder<DynamicValuesSelectorQuestion>{

    /**
     * Static, so every instance of this holder draws checkbox views from one shared pool.
     */
    private final static RecyclerView.RecycledViewPool selectorViewPool = new RecyclerView.RecycledViewPool();
    private final RecyclerView multiSelectorView;
    private final SelectorCheckBoxesAdapter adapter;

    protected SelectorMultiValuesQuestionViewHolder(@NonNull View itemView) {
        super(itemView);

        multiSelectorView = itemView.findViewById(R.id.multi_selector_view);
        multiSelectorView.setRecycledViewPool(selectorViewPool);

        adapter = new SelectorCheckBoxesAdapter();
        multiSelectorView.setAdapter(adapter);
    }

    @Override
    public List<? extends View> getViewTargetsForMarginAttributes() {
        return Collections.singletonList(multiSelectorView);
    }

    public static SelectorMultiValuesQuestionViewHolder createViewHolder(Context context, ViewGroup parent) {
        View root = LayoutInflater.from(context)
                .inflate(R.layout.forms_layout_question_value_multi_selector, parent, false);
        return new SelectorMultiValuesQuestionViewHolder(root);
    }

    @Override
    protected void bindQuestionAttributes(DynamicValuesSelectorQuestion question) {
        // The number of columns equals the question's items per row; for example 3 lays out six
        // options as two rows of three.
        GridLayoutManager layoutManager = new GridLayoutManager(multiSelectorView.getContext(), question.getItemsPerRow(), GridLayoutManager.VERTICAL, false);
        multiSelectorView.setLayoutManager(layoutManager);
    }

    @Override
    protected void bindQuestionValues(DynamicValuesSelectorQuestion question,
                                      List<DynamicItemValueDefinition> valuesDefinition,
                                      DynamicRowValuesList<DynamicValuesSelectorQuestion> items) {

        // The description field names the row column whose value becomes each checkbox label.
        adapter.setValues(items, question.getDescriptionField());
    }

    @Override
    protected void bindNodeStateAnswer(final MultiValuesQuestionTreeNode node, final QuestionAnswer answer, final DynamicRowValuesList<DynamicValuesSelectorQuestion> answers) {

        // Detached first, so loading the saved keys cannot write them back into the answer.
        adapter.setOnSelectionChangedListener(null);
        if(!answer.isDefault())
            adapter.setSelectedItems((List<Object>) answer.getValue(), getContext());
        else
            adapter.setSelectedItems(new ArrayList<>(), getContext());

        adapter.setOnSelectionChangedListener(new OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(List<Object> selectedItemsValues, List<String> selectedItemsDescription) {
                // Both lists are the adapter's own lists, passed as they stand.
                answer.setAnswerDescription(selectedItemsDescription);
                answer.setAnswerValue(selectedItemsValues);
            }
        });
    }

    @Override
    public DynamicRowValuesList<DynamicValuesSelectorQuestion> convertToTypedList(List<DynamicRowValues> list) {
        ValuesSelectorRowsValuesList valuesList = new ValuesSelectorRowsValuesList(getQuestion());
        valuesList.addAll(list);
        return valuesList;
    }

    @Override
    public DynamicRowValuesList<DynamicValuesSelectorQuestion> createEmptyList() {
        return new ValuesSelectorRowsValuesList(getQuestion());
    }

    @Override
    public void bindItemNodeEnabledStatus(DynamicObjectTreeNode node) {
        // Only stored and redrawn; each checkbox takes the flag when it is bound.
        adapter.setItemsEnabled(node.getNodeState().isEnabled());
    }

    /**
     * Adapter used by the multiselector view.
     */
    private static class SelectorCheckBoxesAdapter extends RecyclerView.Adapter<CheckBoxViewHolder> {

        private DynamicRowValuesList<DynamicValuesSelectorQuestion> values;
        private String descriptionKey;
        private OnSelectionChangedListener onSelectionChangedListener;
        /**
         * Keys of the checked rows; onBindViewHolder checks a box when its row key is in this
         * list.
         */
        private List<Object> selectedItems = new ArrayList<>();
        /**
         * Labels of the checked rows; it can be shorter than selectedItems when a label is missing
         * or is not a String.
         */
        private List<String> selectedItemsDescription = new ArrayList<>();
        /**
         * False until setItemsEnabled is called, so boxes bound before that are disabled.
         */
        private boolean itemsEnabled;

        public void setOnSelectionChangedListener(OnSelectionChangedListener onSelectionChangedListener) {
            this.onSelectionChangedListener = onSelectionChangedListener;
        }

        public void setValues(DynamicRowValuesList<DynamicValuesSelectorQuestion> values, String descriptionKey) {
            this.values = values;
            this.descriptionKey = descriptionKey;
            notifyDataSetChanged();
        }

        /**
         * setValues must run first, since each key is looked up in the rows, and the list given
         * must not be null because it is iterated.
         */
        public void setSelectedItems(List<Object> values, Context context) {
            this.selectedItems = values;
            selectedItemsDescription.clear();
            // Keys with no matching row are skipped; for example keys [a, x] with no row for x
            // give one label.
            for(Object value : values) {
                if(this.values.getFilterableItemFromKey(value) != null)
                    selectedItemsDescription.add(this.values.getFilterableItemFromKey(value).getItemViewTitle(context));
            }
            // Only a non-empty selection triggers a redraw here.
            if(selectedItems != null && !selectedItems.isEmpty())
                notifyDataSetChanged();
        }

        @NonNull
        @Override
        public CheckBoxViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.forms_layout_selector_checkbox, parent, false);

            return new CheckBoxViewHolder(root);
        }

        @Override
        public void onBindViewHolder(@NonNull final CheckBoxViewHolder holder, int position) {
            final DynamicRowValues rowValues = values.get(position);
            // The label comes from the configured column of this row and may be null.
            final Object descriptionValue = rowValues.get(descriptionKey);

            // Removed before setChecked, so binding a recycled view does not fire the listener
            // left from the row it showed before.
            holder.checkBox.setOnCheckedChangeListener(null);

            // The text is set only when the row has a value in the label column.
            if(descriptionValue != null)
                holder.checkBox.setText(descriptionValue.toString());

            holder.checkBox.setEnabled(itemsEnabled);

            holder.checkBox.setChecked(selectedItems.contains(rowValues.getKey()));
            holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The contains check stops a key from being added twice when a box is checked
                    // again.
                    if (isChecked && !selectedItems.contains((rowValues.getKey()))) {
                        selectedItems.add(rowValues.getKey());
                        // Only String labels are recorded; any other value is shown through
                        // toString but left out of the label list.
                        if(descriptionValue instanceof String)
                            selectedItemsDescription.add((String)descriptionValue);
                    } else if (!isChecked) {
                        selectedItems.remove(rowValues.getKey());
                        // Removes the first equal label, which may belong to another row if two
                        // rows share the same text.
                        selectedItemsDescription.remove(descriptionValue);
                    }

                    // Sends the adapter's own lists after every toggle, including one that leaves
                    // nothing checked.
                    if (onSelectionChangedListener != null)
                        onSelectionChangedListener.onSelectionChanged(selectedItems, selectedItemsDescription);
                }
            });

        }

        @Override
        public int getItemCount() {
            // Zero until setValues has been called.
            return values == null ? 0 : values.size();
        }

        public void setItemsEnabled(boolean itemsEnabled) {
            this.itemsEnabled = itemsEnabled;
            notifyDataSetChanged();
        }
    }

    private static class CheckBoxViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once per view, so rebinding reuses the same checkbox.
         */
        CheckBox checkBox;

        public CheckBoxViewHolder(@NonNull View itemView) {
            super(itemView);

            checkBox = itemView.findViewById(R.id.selector_checkbox);
        }
    }

    /**
     * Receives the checked keys and their labels as two lists after each change.
     */
    private interface OnSelectionChangedListener {
        void onSelectionChanged(List<Object> selectedItemsValues, List<String> selectedItemsDescription);
    }
}
