/*
 * Implements a single-choice question picked through a SearchablePickerView, with the chosen row's
 * key as the value. init turns selectableValues into filterable items built from the titleField
 * and subtitleField columns, each identified by its key's hash code. getItemFromIdentity uses that
 * number to map a picked item back to its row. currentlySelectedValue holds the chosen row, set
 * either by setValue or by the picker's listener. bindView pushes it into the picker together with
 * the title, the enabled flag, the item list and a search Intent.
 */
package com.renvalor.dynamicforms.questions.views;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.adapters.IIdentityItem;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dynamicforms.R;
import com.renvalor.dynamicforms.listelements.DynamicFilterableItem;
import com.renvalor.dynamicforms.listelements.DynamicRowValues;
import com.renvalor.zcontrolslib.views.SearchablePickerView;

import java.util.ArrayList;
import java.util.List;

public class SearchQuestionView extends GenericListQuestionView {

    private SearchablePickerView searchablePickerView;
    private List<DynamicFilterableItem> searchList;
    private Class<?> searchActivityClass;
    private String titleField;
    private String subtitleField;
    /**
     * Row currently chosen; null when nothing is selected or when the given key matched no row.
     */
    private DynamicRowValues currentlySelectedValue;

    public void setSearchActivityClass(Class<?> searchActivityClass)
    {
        this.searchActivityClass = searchActivityClass;
    }

    public void setTitleField(String titleField) {
        this.titleField = titleField;
    }

    public void setSubtitleField(String subtitleField) {
        this.subtitleField = subtitleField;
    }


    /**
     * Must run after selectableValues and titleField are set, since searchList is built only here;
     * rows without a title value add null entries.
     */
    public void init() {
        if(selectableValues != null)
        {
            searchList = new ArrayList<>();
            for (DynamicRowValues dynamicRowValues : selectableValues) {

                DynamicFilterableItem dynamicFilterableItem = getFilterableItemFromSelectableValue(dynamicRowValues);
                searchList.add(dynamicFilterableItem);

            }
        }

    }

    @Override
    public List<Object> getValue() {
        // Reads the picker, not currentlySelectedValue, so before inflation the result is empty
        // even after setValue.
        List<Object> out = new ArrayList<>();
        if(hasValue()) {
            DynamicRowValues dynamicRowValues = getItemFromIdentity((DynamicFilterableItem)searchablePickerView.getSelectedItem());
            if(dynamicRowValues != null)
                out.add(dynamicRowValues.getKey());
        }

        return out;
    }

    @Override
    public void setValue(List<Object> values) {

        // Without selectable values nothing is matched or reported, and the previous selection
        // stays.
        if(selectableValues != null)
        {
            currentlySelectedValue = null;
            // Only the first given key is used, compared with equals; an empty list leaves the
            // selection null.
            for (int i = 0; i < selectableValues.size() && values.size() > 0; i++) {
                if (selectableValues.get(i).getKey().equals(values.get(0))) {
                    currentlySelectedValue = selectableValues.get(i);
                    break;
                }
            }

            if(currentlySelectedValue != null)
                notifyValueChanged(currentlySelectedValue.getKey(), false);
            else
                notifyValueChanged(null, false);
        }

        bindView();
    }

    @Override
    protected void bindView() {

        if(searchablePickerView != null)
        {
            if(title != null)
                searchablePickerView.setTitle(title.toString());
            else
                searchablePickerView.setTitle(null);

            searchablePickerView.setEnabled(isEnabled);
            // A new search Intent, and with it a new registered bundle, is built on every bind.
            searchablePickerView.setSearchableData(searchList, buildSearchIntent());
            searchablePickerView.setSelectedItem(getFilterableItemFromSelectableValue(currentlySelectedValue));
            
            if(searchablePickerView != null)
            {
                if(currentlySelectedValue != null)
                    searchablePickerView.setSelectedItem(getFilterableItemFromSelectableValue(currentlySelectedValue));
                else
                    searchablePickerView.setSelectedItem(null);
            }

        }
    }

    @Override
    public int getLayoutResource() {
        return R.layout.question_layout_searchable;
    }


    @Override
    protected void onViewInflated(View view)
    {
        searchablePickerView = view.findViewById(R.id.search_layout);
        // The subtitle line is shown only when a subtitle column name is configured.
        searchablePickerView.setShowSubtitle(!StringUtilities.isEmpty(subtitleField));
        searchablePickerView.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(IFilterableItem item, TextView field) {

                DynamicFilterableItem selectedItem = (DynamicFilterableItem) item;
                // A cleared picker reports null, and so does a picked item that matches no row.
                if(selectedItem == null)
                {
                    notifyValueChanged(null, true);
                    currentlySelectedValue = null;
                }
                else
                {
                    currentlySelectedValue = getItemFromIdentity(selectedItem);

                    if(currentlySelectedValue != null)
                        notifyValueChanged(currentlySelectedValue.getKey(), true);
                    else
                        notifyValueChanged(null, true);
                }
            }

            @Override
            public void onNoSelection(TextView field) {

            }
        });
    }

    @Override
    protected void setViewDescription(String description)
    {
        // Runs once from getView after onViewInflated, so the picker exists; helper text is turned
        // off for an empty description.
        searchablePickerView.setHelperText(description);
        searchablePickerView.setHelperTextEnabled(!TextUtils.isEmpty(description));
    }

    @Override
    public boolean hasValue() {
        return searchablePickerView != null && searchablePickerView.getSelectedItem() != null;
    }

    /**
     * Both error methods need the view inflated, since searchablePickerView is assigned only in
     * onViewInflated.
     */
    @Override
    public void setErrorCondition(String errorMessage) {
        searchablePickerView.setErrorEnabled(true);
        searchablePickerView.setError(errorMessage);
    }

    @Override
    public void clearErrorCondition() {
        searchablePickerView.setErrorEnabled(false);
    }


    private DynamicRowValues getItemFromIdentity(IIdentityItem identityItem)
    {
        int idValue;
        for (DynamicRowValues dynamicRowValues : selectableValues) {

            // Matches when the item identity equals the decimal text of a key's hashCode, e.g. key
            // "A" has hash code 65 and matches identity "65"; with colliding hash codes the first
            // row in selectableValues wins.
            idValue = dynamicRowValues.getKey().hashCode();
            if(String.valueOf(idValue).equals(identityItem.getItemIdentity()))
                return dynamicRowValues;

        }
        return null;
    }


    private DynamicFilterableItem getFilterableItemFromSelectableValue(DynamicRowValues dynamicRowValues)
    {
        if(dynamicRowValues == null)
            return null;

        // Title and subtitle come from the row's columns named by titleField and subtitleField,
        // converted with toString.
        Object title = dynamicRowValues.get(titleField);
        String titleString = null;
        if(title != null)
            titleString = title.toString();

        String subtitleString = null;
        Object subtitle = dynamicRowValues.get(subtitleField);
        if(subtitle != null)
            subtitleString = subtitle.toString();

        // A row without a title value yields no item, even if it has a subtitle.
        if(titleString == null)
            return null;

        // The key's hashCode becomes the item's identity, the number getItemFromIdentity compares
        // against.
        return new DynamicFilterableItem(dynamicRowValues.getKey().hashCode(),
                titleString, subtitleString, dynamicRowValues.getFilterTarget());
    }

    private Intent buildSearchIntent()
    {
        // The picker itself goes into a MemoryBundle registered with the MemoryBundleMap
        // singleton, and only the returned key travels in the Intent under itemProviderKey, so the
        // search activity receives a lookup key rather than the object.
        Intent searchIntent = new Intent(this.context, searchActivityClass);
        MemoryBundle memoryBundle = new MemoryBundle();
        memoryBundle.put("itemProvider", searchablePickerView);
        searchIntent.putExtra("itemProviderKey", MemoryBundleMap.getInstance().addBundle(memoryBundle));
        return searchIntent;
    }
}
