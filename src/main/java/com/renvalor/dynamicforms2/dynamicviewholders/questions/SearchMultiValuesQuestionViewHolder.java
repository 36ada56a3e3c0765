/*
 * Shows a values-search question as a set of chips and writes the chosen keys and their titles
 * into the question's answer. The empty view and the add button both open a search activity whose
 * class is read from a theme attribute. The live chip selector is handed to that activity through
 * a memory bundle, and the activity is told whether to show subtitles. The chip selector reports
 * each change back to this holder. Three views switch visibility on whether the answer is still
 * default: the empty view when it is, the chips and add button when it is not.
 */
package com.renvalor.dynamicforms2.dynamicviewholders.questions;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.dynamicforms2.R;
import com.renvalor.dynamicforms2.dynamicobjects.answers.QuestionAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicValuesSearchQuestion;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;
import com.renvalor.dynamicforms2.engine.treenodes.MultiValuesQuestionTreeNode;
import com.renvalor.dynamicforms2.multivalues.DynamicItemValueDefinition;
import com.renvalor.dynamicforms2.multivalues.DynamicRowValues;
import com.renvalor.dynamicforms2.multivalues.DynamicRowValuesList;
import com.renvalor.dynamicforms2.multivalues.valueslist.ValuesSearchRowsValuesList;
import com.renvalor.zcontrolslib.material.widgets.MaterialMultiSelectorChips;
import com.renvalor.zcontrolslib.views.DefaultEmptyView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This question holder holds the {@link com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicValuesSearchQuestion}
 * behaviour when it's shown as a multiselection.
 * To use this question, please set in your app theme the attribute
 * {@link com.renvalor.dynamicforms2.R.attr#dynamicFormsSearchValueActivityClassName}
 * to the class name of the search activity.
 */
public class SearchMultiValuesQuestionViewHolder extends MultiValuesQuestionViewHolder<DynamicValuesSearchQuestion> {

    /**
     * Bundle and intent keys shared with the search activity; SearchValueQuestionViewHolder reuses
     * ITEM_PROVIDER and ITEM_PROVIDER_KEY, so renaming them changes both holders.
     */
    public final static String ITEM_PROVIDER = "itemProvider";
    public final static String ITEM_PROVIDER_KEY = "itemProviderKey";
    /**
     * Intent extra holding a boolean that tells the search activity whether to show item
     * subtitles.
     */
    public final static String SHOW_SUBTITLES = "showSubtitles";

    /**
     * Shown only while the answer is default; clicking it starts a selection the same way the add
     * button does.
     */
    private final DefaultEmptyView emptyView;
    /**
     * Shown, along with addButton, only once the answer holds at least one selected key.
     */
    private final MaterialMultiSelectorChips multiSelectorChips;
    private final Button addButton;
    /**
     * Resolved once per holder in the constructor; if the named class cannot be loaded the
     * exception is only printed and the field stays null.
     */
    private Class<?> searchActivityClass;

    protected SearchMultiValuesQuestionViewHolder(@NonNull View itemView) {
        super(itemView);

        emptyView = itemView.findViewById(R.id.empty_selection);
        multiSelectorChips = itemView.findViewById(R.id.multi_chip_selector);
        addButton = itemView.findViewById(R.id.add_button);

        TypedValue typedValue = new TypedValue();
        // The final argument makes resolveAttribute follow a reference, so the theme may point at
        // a string resource instead of giving a literal class name.
        getContext().getTheme().resolveAttribute(R.attr.dynamicFormsSearchValueActivityClassName, typedValue, true);
        try {
            searchActivityClass = Class.forName(typedValue.string.toString());
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<? extends View> getViewTargetsForMarginAttributes() {
        // Margin attributes go to the empty view and the chips but not to the add button.
        return Arrays.asList(emptyView, multiSelectorChips);
    }

    public static SearchMultiValuesQuestionViewHolder createViewHolder(Context context, ViewGroup parent) {
        View root = LayoutInflater.from(context)
                .inflate(R.layout.forms_layout_question_multi_value_search, parent, false);
        return new SearchMultiValuesQuestionViewHolder(root);
    }

    @Override
    protected void bindQuestionAttributes(final DynamicValuesSearchQuestion question) {
        // Falls back to the library's generic add label when the question defines no button text
        // of its own.
        if(question.hasAddButtonDescription())
            addButton.setText(question.getAddButtonDescription());
        else
            addButton.setText(R.string.add);

        // The empty view uses the question description as its title, because in this state it is
        // the only visible view.
        emptyView.setTitle(question.getQuestionDescription());
    }

    @Override
    protected void bindQuestionValues(final DynamicValuesSearchQuestion question,
                                      List<DynamicItemValueDefinition> valuesDefinition,
                                      final DynamicRowValuesList<DynamicValuesSearchQuestion> items) {
        // Converted once per bind and captured by both click listeners, so a later bind replaces
        // the listeners together with the list they offer.
        final List filterableItems = items.convertToFilterableItems();
        // Each click builds a new intent, so every click registers a fresh bundle in
        // MemoryBundleMap.
        emptyView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        multiSelectorChips.startSelection(
                                filterableItems,
                                buildSearchIntent(!question.getSubtitleField().isEmpty())
                        );

                    }
                }
        );
        addButton.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        multiSelectorChips.startSelection(
                                filterableItems,
                                buildSearchIntent(!question.getSubtitleField().isEmpty())
                        );
                    }
                }
        );
    }

    @Override
    protected void bindNodeStateAnswer(final MultiValuesQuestionTreeNode node,
                                       final QuestionAnswer answer,
                                       final DynamicRowValuesList<DynamicValuesSearchQuestion> answers) {

        // For example, a default answer leaves only the empty view visible, and a non-default one
        // shows the chips plus the add button.
        emptyView.setVisibility(answer.isDefault() ? View.VISIBLE : View.GONE);
        multiSelectorChips.setVisibility(answer.isDefault() ? View.GONE : View.VISIBLE);
        addButton.setVisibility(answer.isDefault() ? View.GONE : View.VISIBLE);

        // The listener is detached before the stored selection is pushed in, so restoring cannot
        // reach a listener bound to this or an earlier answer.
        multiSelectorChips.setOnSelectionChangedListener(null);
        if(!answer.isDefault())
            multiSelectorChips.setSelectedItems(answers.getFilterableItemsFromKeys((List<Object>) answer.getValue()));
        else
            multiSelectorChips.setSelectedItems(null);

        multiSelectorChips.setOnSelectionChangedListener(new MaterialMultiSelectorChips.OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(List<IFilterableItem> selectedItems) {
                // Deselecting the last chip resets the answer to default, which the visibility
                // update below turns back into the empty view.
                if(selectedItems.size() == 0)
                    answer.resetValue();
                else {
                    // If the keys cannot be resolved to a list, the answer is left as it was.
                    List<Object> values = answers.getKeysFromFilterableItems(selectedItems);
                    if (values != null) {
                        List<String> descriptions = new ArrayList<>();
                        for (Object value : values) {
                            // One description per key, in the same order as the keys, so the
                            // answer's value and description lists line up.
                            descriptions.add(answers
                                    .getFilterableItemFromKey(value)
                                    .getItemViewTitle(getContext()));
                        }
                        answer.setAnswerDescription(descriptions);
                        answer.setAnswerValue(values);
                    }
                }

                // Recomputed after each change with the same rule used when binding.
                emptyView.setVisibility(answer.isDefault() ? View.VISIBLE : View.GONE);
                multiSelectorChips.setVisibility(answer.isDefault() ? View.GONE : View.VISIBLE);
                addButton.setVisibility(answer.isDefault() ? View.GONE : View.VISIBLE);
            }
        });
    }

    @Override
    public DynamicRowValuesList<DynamicValuesSearchQuestion> convertToTypedList(List<DynamicRowValues> list) {
        // Wraps the plain rows in the search-specific list tied to the current question, which
        // supplies the key and filterable-item lookups used above.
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
     * The selector is passed as item provider through a {@link MemoryBundle}
     * registered in the {@link MemoryBundleMap}.
     *
     * @param showSubtitles True to show subtitles in the search view
     * @return The intent containing the bundle key
     */
    private Intent buildSearchIntent(final boolean showSubtitles) {
        Intent result = new Intent(getContext(), searchActivityClass);
        MemoryBundle bundle = new MemoryBundle();
        // The chip selector object itself goes into the bundle, so the search activity works on
        // the live widget held in memory rather than on copied data.
        bundle.put(ITEM_PROVIDER, multiSelectorChips);
        // addBundle registers the bundle and returns the key that the activity reads back under
        // ITEM_PROVIDER_KEY.
        result.putExtra(ITEM_PROVIDER_KEY, MemoryBundleMap.getInstance().addBundle(bundle));
        result.putExtra(SHOW_SUBTITLES, showSubtitles);
        return result;
    }

    @Override
    public void bindItemNodeEnabledStatus(DynamicObjectTreeNode node) {
        // All three widgets follow the node's enabled state, including the one currently hidden.
        multiSelectorChips.setEnabled(node.getNodeState().isEnabled());
        emptyView.setEnabled(node.getNodeState().isEnabled());
        addButton.setEnabled(node.getNodeState().isEnabled());
    }
}
