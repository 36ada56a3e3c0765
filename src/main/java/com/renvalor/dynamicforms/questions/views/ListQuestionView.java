/*
 * Presents a list question as a multi-selection RecyclerView whose value is the list of keys of
 * the selected rows. Before the view is inflated, the keys live in the values field. After
 * onViewInflated, getValue reads the recycler instead, and the recycler's selection-changed
 * callback copies the keys back into values and reports a user-initiated change. setValue stores
 * keys and reports a non-user change, and bindView maps them onto the matching rows of
 * selectableValues and pushes those rows into the recycler.
 */
package com.renvalor.dynamicforms.questions.views;

import android.view.View;

import com.renvalor.dynamicforms.R;
import com.renvalor.dynamicforms.listelements.DynamicItemValueDefinition;
import com.renvalor.dynamicforms.listelements.DynamicRowValues;
import com.renvalor.dynamicforms.questions.multiselection.MultiSelectionRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ListQuestionView extends GenericListQuestionView
{
    private List<DynamicItemValueDefinition> definitions;
    private int maxAnswers;
    private MultiSelectionRecyclerView multiSelectionRecyclerView;
    /**
     * Selected keys; getValue falls back to them while the recycler does not exist, and bindView
     * matches them against selectableValues.
     */
    private List<Object> values;
    /**
     * Rebuilt on each bindView from the rows of selectableValues whose key appears in values, kept
     * in selectableValues order.
     */
    private List<DynamicRowValues> selectedValues = new ArrayList<>();
    private boolean orientationHorizontal = false;

    /**
     * Definitions, max answers and orientation are copied into the recycler only in
     * onViewInflated, so these setters take effect only when called before the view is first
     * inflated.
     */
    public void setDefinitions(List<DynamicItemValueDefinition> definitions)
    {
        this.definitions = definitions;
    }

    public void setMaxAnswers(int maxAnswers)
    {
        this.maxAnswers = maxAnswers;
    }

    public void setOrientationHorizontal(boolean orientationHorizontal)
    {
        this.orientationHorizontal = orientationHorizontal;
    }

    @Override
    protected void onViewInflated(View view)
    {
        multiSelectionRecyclerView = view.findViewById(R.id.listValues);
        multiSelectionRecyclerView.setNestedScrollingEnabled(false);
        multiSelectionRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        multiSelectionRecyclerView.setHasCompoundButton(true);
        multiSelectionRecyclerView.setDefinitions(definitions);
        multiSelectionRecyclerView.setValues(selectableValues);
        multiSelectionRecyclerView.setMaxAnswers(maxAnswers);
        multiSelectionRecyclerView.setListOrientationHorizontal(orientationHorizontal);
        multiSelectionRecyclerView.setOnSelectionChangedListener(new MultiSelectionRecyclerView.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(List<DynamicRowValues> selected) {
                // Converts the rows to their keys, e.g. selected rows with keys 3 and 7 give [3,
                // 7], which becomes both the stored value and the reported change.
                List<Object> keys = new ArrayList<>();
                for (DynamicRowValues dynamicRowValues : selected) {
                    keys.add(dynamicRowValues.getKey());
                }
                values = keys;
                notifyValueChanged(keys, true);
            }
        });
    }

    @Override
    public boolean hasValue()
    {
        // True only when at least one key is selected; getValue builds a fresh list on each call,
        // so the list is built twice here.
        return getValue() != null && getValue().size() > 0;
    }

    @Override
    public int getLayoutResource()
    {
        return R.layout.question_layout_values_list_question;
    }

    @Override
    public List<Object> getValue()
    {
        List<Object> valuesOut = new ArrayList<>();
        // Once inflated, the recycler's current selection wins over the stored values field.
        if(multiSelectionRecyclerView != null)
        {
            List<DynamicRowValues> selectedValues = multiSelectionRecyclerView.getSelectedValues();
            for (DynamicRowValues element : selectedValues)
                valuesOut.add(element.getKey());
        }
        else if(values != null)
            valuesOut.addAll(values);
        return valuesOut;
    }

    @Override
    public void setValue(List<Object> values)
    {
        this.values = values;
        notifyValueChanged(values, false);
        bindView();
    }

    @Override
    protected void bindView()
    {
        // Keys in values that match no row in selectableValues are dropped, and with values null
        // nothing is selected.
        selectedValues.clear();
        if(selectableValues != null)
            for (DynamicRowValues element : selectableValues)
                if (values != null && values.contains(element.getKey()))
                    this.selectedValues.add(element);

        if(multiSelectionRecyclerView != null && selectedValues != null)
            multiSelectionRecyclerView.setSelectedValues(selectedValues);
    }

    @Override
    public void setErrorCondition(String message)
    {

    }

    @Override
    protected void setViewDescription(String description)
    {

    }

    @Override
    public void clearErrorCondition()
    {

    }


}
