/*
 * Answers with the keys of rows chosen from selectableValuesSet, shown in an image-and-text list.
 * values holds the answer keys, and bindView rebuilds currentlySelectedValues by keeping each
 * selectable row whose key is in values, while getValue maps the rows back to keys. Picking
 * happens in ListSelectionActivity: definitions and rows go to it as a sticky EventBus event, and
 * the chosen rows come back as another sticky event read in onActivityResult. The setters must run
 * before onViewInflated, which copies them into the recycler view.
 */
package com.renvalor.dynamicforms.questions.views;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renvalor.dynamicforms.R;
import com.renvalor.dynamicforms.listelements.DynamicItemValueDefinition;
import com.renvalor.dynamicforms.listelements.DynamicRowValues;
import com.renvalor.dynamicforms.questions.activities.ListSelectionActivity;
import com.renvalor.dynamicforms.questions.multiselection.ImageTextMultiSelectionRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ImageTextListQuestionView extends IntentQuestionView<List<Object>> {

    private List<DynamicItemValueDefinition> definitions;
    private List<Object> values;
    private String imageField;
    private String titleField;
    private String subtitleField;
    private int maxAnswers;

    private TextView hint;

    private List<DynamicRowValues> selectableValuesSet;
    private ImageTextMultiSelectionRecyclerView recyclerView;
    /**
     * Rows shown as selected; the recycler view is handed this same list, and getValue and
     * hasValue read it.
     */
    private List<DynamicRowValues> currentlySelectedValues = new ArrayList<>();

    public void setDefinitions(List<DynamicItemValueDefinition> definitions) {
        this.definitions = definitions;
    }

    public void setSelectableValues(List<DynamicRowValues> selectableValues) {
        this.selectableValuesSet = selectableValues;
    }

    public void setMaxAnswers(int maxAnswers) {
        this.maxAnswers = maxAnswers;
    }

    public void setImageField(String imageField) {
        this.imageField = imageField;
    }

    public void setTitleField(String titleField) {
        this.titleField = titleField;
    }

    public void setSubtitleField(String subtitleField) {
        this.subtitleField = subtitleField;
    }


    @Override
    public List<Object> getValue() {
        List<Object> keyValues = new ArrayList<>();
        for (DynamicRowValues values : currentlySelectedValues) {
            keyValues.add(values.getKey());
        }
        return keyValues;
    }

    @Override
    public void setValue(List<Object> value) {
        this.values = value;
        notifyValueChanged(value, false);
        bindView();
    }

    @Override
    public void resetValue() {
        setValue(new ArrayList<>());
    }

    @Override
    protected void bindView() {
        currentlySelectedValues.clear();
        // selectableValuesSet must be set before any bind. Keys in values that match no selectable
        // row are dropped, so getValue then returns fewer keys than were set: values [1, 9] with
        // rows keyed 1 and 2 selects only row 1.
        for (DynamicRowValues values : selectableValuesSet) {
            if (this.values != null && this.values.contains(values.getKey()))
                currentlySelectedValues.add(values);
        }
        if (recyclerView != null && currentlySelectedValues != null) {
            recyclerView.setValues(currentlySelectedValues);
            setView();
        }
    }


    @Override
    public int getLayoutResource() {
        return R.layout.question_layout_image_text_list;
    }

    @Override
    protected void onViewInflated(View view) {
        hint = (TextView) view.findViewById(R.id.hint);
        hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSelectionActivity();
            }
        });
        recyclerView = (ImageTextMultiSelectionRecyclerView) view.findViewById(R.id.list_view);
        recyclerView.setItemImageField(imageField);
        recyclerView.setItemTitleField(titleField);
        recyclerView.setItemSubtitleField(subtitleField);
        recyclerView.setDefinitions(definitions);
        // With maxAnswers of 1 rows cannot be removed in the list and no decorations are drawn;
        // any other value, including 0, allows removal.
        recyclerView.setItemsRemovable(maxAnswers != 1);
        recyclerView.setDrawDecorations(maxAnswers != 1);
        recyclerView.setValues(currentlySelectedValues);
        recyclerView.setOnItemsActionsListener(new ImageTextMultiSelectionRecyclerView.OnItemsActionsListener() {
            @Override
            public void onItemSelected(DynamicRowValues values) {
                openSelectionActivity();
            }

            @Override
            public void onItemRemoved(DynamicRowValues values) {
                // Removal updates the local selection and notifies the value change.
                currentlySelectedValues.remove(values);
                // values is rewritten from the remaining rows so that a later bindView keeps the
                // removal.
                ImageTextListQuestionView.this.values = getValue();
                notifyValueChanged(getValue(), true);
                setView();
            }
        });
    }

    private void openSelectionActivity() {
        Intent intent = new Intent(context, ListSelectionActivity.class);
        intent.putExtra("imageField", imageField);
        intent.putExtra("titleField", titleField);
        intent.putExtra("subtitleField", subtitleField);
        ListSelectionActivity.DefinitionsValuesContainer container = new ListSelectionActivity.
                DefinitionsValuesContainer();
        container.definitions = definitions;
        container.values = selectableValuesSet;
        // The lists travel as a sticky event rather than as intent extras; only the three field
        // names go as extras.
        EventBus.getDefault().postSticky(container);
        startActivityForResult(intent);
    }

    private void setView() {
        if (currentlySelectedValues != null && currentlySelectedValues.size() > 0) {
            hint.setVisibility(View.GONE);
        } else {
            hint.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void setViewDescription(String description) {
        hint.setHint(description);
    }

    @Override
    public boolean hasValue() {
        return currentlySelectedValues != null && currentlySelectedValues.size() > 0;
    }

    @Override
    public void setErrorCondition(String error) {

    }

    @Override
    public void clearErrorCondition() {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            // Any OK result is handled whatever its request code, and the chosen rows are read
            // from the sticky ValuesContainer rather than from data.
            ListSelectionActivity.ValuesContainer valuesContainer = EventBus.getDefault().
                    getStickyEvent(ListSelectionActivity.ValuesContainer.class);
            List<DynamicRowValues> selectedValues = valuesContainer.selectedValues;
            // A single-answer question replaces its selection; otherwise returned rows are merged
            // in, skipping rows already present by equals, so with [A] selected and [A, B]
            // returned the result is [A, B].
            if (maxAnswers == 1) {
                currentlySelectedValues.clear();
            }
            for (DynamicRowValues values : selectedValues) {
                if (!currentlySelectedValues.contains(values)) {
                    currentlySelectedValues.add(values);
                }
            }
            // The recycler view gets the list again and values is rebuilt from it, as in
            // onItemRemoved, so a later bindView keeps the new selection.
            recyclerView.setValues(currentlySelectedValues);
            this.values = getValue();
            notifyValueChanged(getValue(), true);
            setView();
        }
    }

}
