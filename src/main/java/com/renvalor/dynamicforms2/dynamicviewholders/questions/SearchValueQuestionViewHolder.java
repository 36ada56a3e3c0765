/*
 * Shows a values-search question as a single picker and keeps the answer's description, attribute
 * and value in step with the picked item. A search activity, named by the same theme attribute
 * used in the multi-value holder, receives the picker through a memory bundle under that holder's
 * keys. If exactly one option exists and the node is required, that option is picked and written
 * to the answer while values are bound. Errors appear on the picker when validation fails or when
 * a required answer is empty.
 */
package com.renvalor.dynamicforms2.dynamicviewholders.questions;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.dynamicforms2.R;
import com.renvalor.dynamicforms2.dynamicobjects.answers.QuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicValuesSearchQuestion;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;
import com.renvalor.dynamicforms2.engine.treenodes.MultiValuesQuestionTreeNode;
import com.renvalor.dynamicforms2.multivalues.DynamicFilterableItem;
import com.renvalor.dynamicforms2.multivalues.DynamicItemValueDefinition;
import com.renvalor.dynamicforms2.multivalues.DynamicRowValues;
import com.renvalor.dynamicforms2.multivalues.DynamicRowValuesList;
import com.renvalor.dynamicforms2.multivalues.valueslist.ValuesSearchRowsValuesList;
import com.renvalor.zcontrolslib.material.helpers.TextInputLayoutHelper;
import com.renvalor.zcontrolslib.views.SearchablePickerView;

import java.util.Collections;
import java.util.List;

/**
 * This question holder holds the {@link com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicValuesSearchQuestion}
 * behaviour when it's shown as a single selection.
 * To use this question, please set in your app theme the attribute
 * {@link com.renvalor.dynamicforms2.R.attr#dynamicFormsSearchValueActivityClassName}
 * to the class name of the search activity.
 */
public class SearchValueQuestionViewHolder extends MultiValuesQuestionViewHolder<DynamicValuesSearchQuestion> {

    /**
     * Holds the hint, helper text, error state and current selection; it is the only view that
     * takes margin attributes.
     */
    private final SearchablePickerView searchablePickerView;
    /**
     * Left null when the theme names a class that cannot be loaded, because the exception is only
     * printed.
     */
    private Class<?> searchActivityClass;

    protected SearchValueQuestionViewHolder(@NonNull View itemView) {
        super(itemView);

        searchablePickerView = itemView.findViewById(R.id.searchable_picker_view);

        TypedValue typedValue = new TypedValue();
        // resolveRefs is true, so a theme reference to a string resource is followed to the class
        // name itself.
        getContext().getTheme().resolveAttribute(R.attr.dynamicFormsSearchValueActivityClassName, typedValue, true);
        try {
            searchActivityClass = Class.forName(typedValue.string.toString());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<? extends View> getViewTargetsForMarginAttributes() {
        return Collections.singletonList(searchablePickerView);
    }

    public static SearchValueQuestionViewHolder createViewHolder(Context context, ViewGroup parent) {
        View root = LayoutInflater.from(context)
                .inflate(R.layout.forms_layout_question_value_search, parent, false);
        return new SearchValueQuestionViewHolder(root);
    }

    @Override
    protected void bindQuestionAttributes(final DynamicValuesSearchQuestion question) {
        // the 'title' of the question is the hint for the picker
        searchablePickerView.setHint(question.getQuestionTitle());
        // Helper text is turned on only when the question asks for it and the description is not
        // empty.
        if(question.isDisplayHelper()) {
            //the description is the help description
            searchablePickerView.setHelperText(question.getQuestionDescription());
            searchablePickerView.setHelperTextEnabled(!TextUtils.isEmpty(question.getQuestionDescription()));
        } else
            searchablePickerView.setHelperTextEnabled(false);

        // Subtitles are shown only when the question names a subtitle field.
        searchablePickerView.setShowSubtitle(!question.getSubtitleField().isEmpty());
        // Any earlier error is turned off when attributes are rebound; the validity and
        // requirement bindings may set it again.
        searchablePickerView.setErrorEnabled(false);
    }

    @Override
    protected void bindQuestionValues(DynamicValuesSearchQuestion question,
                                      List<DynamicItemValueDefinition> valuesDefinition,
                                      DynamicRowValuesList<DynamicValuesSearchQuestion> items) {

        List<DynamicFilterableItem> filterableItems = items.convertToFilterableItems();
        // For example, one option on a required node is picked at once, while two options, or one
        // option on an optional node, leave the picker untouched.
        if(filterableItems.size() == 1 && getNode().evaluateRequirement()) {
            if(getAnswer() != null) {
                DynamicFilterableItem item = filterableItems.get(0);
                searchablePickerView.setSelectedItem(item);
                getAnswer().setAnswerDescription(item.getItemViewTitle(getContext()));
                // The whole row is stored as the answer attribute next to its key, exactly as the
                // selection listener does.
                Object key = items.getKeyFromFilterableItem(item);
                getAnswer().setAnswerAttribute(items.getItemByKey(key));
                getAnswer().setAnswerValue(key);
            }
        }
        // The intent is built once per bind here, so one bundle is registered per bind rather than
        // per search.
        searchablePickerView.setSearchableData(filterableItems, buildSearchIntent());
    }

    @Override
    protected void bindNodeStateAnswer(final MultiValuesQuestionTreeNode node, final QuestionAnswer answer, final DynamicRowValuesList<DynamicValuesSearchQuestion> items) {
        //the listener is removed so that setting the selection does not trigger onItemSelected
        searchablePickerView.setOnItemSelectedListener(null);
        // Clearing the selection is allowed only when the node is not required.
        searchablePickerView.setAllowNoSelection(!getNode().evaluateRequirement());
        if(!answer.isDefault())
            searchablePickerView.setSelectedItem(items.getFilterableItemFromKey(answer.getValue()));
        else
            searchablePickerView.setSelectedItem(null);

        searchablePickerView.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(IFilterableItem item, TextView itemView) {
                answer.setAnswerDescription(item.getItemViewTitle(getContext()));
                // The cast holds for items that came from this list's convertToFilterableItems.
                Object key = items.getKeyFromFilterableItem((DynamicFilterableItem) item);
                answer.setAnswerAttribute(items.getItemByKey(key));
                answer.setAnswerValue(key);
            }

            @Override
            public void onNoSelection(TextView view) {
                // Clearing the picker returns the answer to its default state.
                answer.resetValue();
            }
        });
    }

    @Override
    public DynamicRowValuesList<DynamicValuesSearchQuestion> convertToTypedList(List<DynamicRowValues> list) {
        ValuesSearchRowsValuesList valuesList = new ValuesSearchRowsValuesList(getQuestion());
        valuesList.addAll(list);
        return valuesList;
    }

    @Override
    public DynamicRowValuesList<DynamicValuesSearchQuestion> createEmptyList() {
        return new ValuesSearchRowsValuesList(getQuestion());
    }

    /**
     * Builds the intent that opens the search activity.
     * The picker is passed as item provider through a {@link MemoryBundle}
     * registered in the {@link MemoryBundleMap}.
     *
     * @return The intent containing the bundle key
     */
    private Intent buildSearchIntent() {
        Intent result = new Intent(getContext(), searchActivityClass);
        MemoryBundle bundle = new MemoryBundle();
        // No subtitle extra is sent here; subtitles are set on the picker itself in
        // bindQuestionAttributes.
        bundle.put(SearchMultiValuesQuestionViewHolder.ITEM_PROVIDER, searchablePickerView);
        result.putExtra(SearchMultiValuesQuestionViewHolder.ITEM_PROVIDER_KEY, MemoryBundleMap.getInstance().addBundle(bundle));
        return result;
    }

    @Override
    public void bindItemNodeValidity(DynamicObjectTreeNode node, boolean valid, String validationMessage) {
        // Only a failed validation touches the picker; a valid result leaves its current error
        // state as it is.
        if (!valid) {
            TextInputLayoutHelper.setErrorStatus(searchablePickerView, validationMessage);
        }
    }

    @Override
    public void bindItemNodeRequirement(DynamicObjectTreeNode node) {
        // Marks the field with the required-field error when the node is required and the answer
        // holds no value.
        if(node.getNodeState().isRequired() && !getAnswer().hasValue()){
            TextInputLayoutHelper.setErrorStatus(searchablePickerView, R.string.required_field);
        }
    }

    @Override
    public void bindItemNodeEnabledStatus(DynamicObjectTreeNode node) {
        searchablePickerView.setEnabled(node.getNodeState().isEnabled());
    }
}
