/*
 * Multi-select question answered by picking rows from a fixed list of DynamicRowValues through a
 * search dialog and showing them as removable chips in a left-aligned flow layout. The answer is
 * the list of row keys: setValue stores keys in values, and bindView rebuilds
 * currentlySelectedValues by matching each selectable row's key against them, so
 * setSelectableValues must come before setValue. Dialog picks and chip removals go the other way:
 * they change currentlySelectedValues, derive values from it with getValue, rebuild the chips and
 * notify with true, whereas setValue notifies with false. setView then toggles the hint against
 * the end line.
 */
package com.renvalor.dynamicforms.questions.views;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.xiaofeng.flowlayoutmanager.Alignment;
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager;
import com.renvalor.commoninterfaces.adapters.Chip;
import com.renvalor.commonobjects.frameworktypes.FrameworkTypes;
import com.renvalor.dynamicforms.R;
import com.renvalor.dynamicforms.listelements.DynamicItemValueDefinition;
import com.renvalor.dynamicforms.listelements.DynamicRowValues;
import com.renvalor.dynamicforms.questions.multiselection.ChipValueView;
import com.renvalor.dynamicforms.questions.views.searchfragments.OnValuesSelectedListener;
import com.renvalor.dynamicforms.questions.views.searchfragments.SearchValuesDialogFragment;
import com.renvalor.zcontrolslib.adapters.ChipsRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChipsQuestionView extends OnActivityQuestionView<List<Object>> {

    /**
     * Keys of the answer; null until setValue or a user selection assigns it, and bindView reads
     * it.
     */
    private List<Object> values;
    /**
     * Full set of rows that can be chosen; bindView matches keys against it and the search dialog
     * lists it.
     */
    private List<DynamicRowValues> selectableValuesSet;
    /**
     * Rows currently chosen; hasValue and getValue read it. bindView clears and refills it in
     * place, while a dialog selection replaces the whole list.
     */
    private List<DynamicRowValues> currentlySelectedValues;
    private ChipsRecyclerAdapter chipRecyclerAdapter;
    private TextView hint;
    private View lineEnd;

    private static final String SEARCH_FRAGMENT_TAG = "searchFragment";
    private String chipField1, chipField2;
    /**
     * -1 means the field type has not been resolved yet; getChips looks it up by field name and
     * caches it, and retries on the next call if no definition was found.
     */
    private int chipFieldType1 = -1, chipFieldType2 = -1;
    /**
     * Read once in onViewInflated to pick the button label, and passed to the dialog each time it
     * opens.
     */
    private int maxAnswers;
    private List<DynamicItemValueDefinition> definitions;

    public ChipsQuestionView()
    {
        currentlySelectedValues = new ArrayList<>();
    }

    public void setChipField1(String chipField1) {
        this.chipField1 = chipField1;
    }

    public void setChipField2(String chipField2) {
        this.chipField2 = chipField2;
    }

    public void setDefinitions(List<DynamicItemValueDefinition> definitions) {
        this.definitions = definitions;
    }

    public void setSelectableValues(List<DynamicRowValues> values) {
        this.selectableValuesSet = values;
    }

    public void setMaxAnswers(int maxAnswers) {
        this.maxAnswers = maxAnswers;
    }

    @Override
    public int getLayoutResource() {
        return R.layout.question_layout_chip_values;
    }

    @Override
    protected void onViewInflated(View view) {
        lineEnd = view.findViewById(R.id.line_end);
        hint = view.findViewById(R.id.hint);
        hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSearchDialog();
            }
        });
        TextView addSearchItemView = view.findViewById(R.id.add_search_item);
        // A single answer shows the search label and several show the plus sign; since this is
        // decided at inflation, a later setMaxAnswers does not change the label.
        if(maxAnswers==1)
            addSearchItemView.setText(R.string.z_search);
        else
            addSearchItemView.setText(R.string.z_plus_math);
        addSearchItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSearchDialog();
            }
        });

        RecyclerView chipsValuesView = view.findViewById(R.id.chips_values);

        chipsValuesView.setAdapter(chipRecyclerAdapter = new ChipsRecyclerAdapter(context));
        chipRecyclerAdapter.setOnChipRemovedListener(new ChipsRecyclerAdapter.OnChipRemovedListener() {
            @Override
            public void onChipRemoved(Chip chip) {
                // Only ChipValueView chips, as built by getChips, carry the row to remove.
                if(chip instanceof ChipValueView)
                {
                    // Relies on DynamicRowValues equality to find the row; the new selection is
                    // sent through notifyValueChanged, as for a dialog selection.
                    currentlySelectedValues.remove(((ChipValueView) chip).getValue());
                    // values is recomputed from the remaining rows so that a later bindView does
                    // not restore the removed chip.
                    values = getValue();
                    chipRecyclerAdapter.setChips(getChips());

                    notifyValueChanged(getValue(), true);
                    setView();
                }
            }
        });

        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        flowLayoutManager.setAutoMeasureEnabled(true);
        flowLayoutManager.setAlignment(Alignment.LEFT);

        // The divider draws nothing because onDraw is empty; it only adds a chip_offset gap above
        // and to the right of each chip.
        chipsValuesView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL) {
            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

            }

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                outRect.top = (int) context.getResources().getDimension(R.dimen.chip_offset);
                outRect.right = (int) context.getResources().getDimension(R.dimen.chip_offset);
            }
        });

        chipsValuesView.setLayoutManager(flowLayoutManager);
    }

    private void openSearchDialog()
    {
        SearchValuesDialogFragment searchValuesDialogFragment = new SearchValuesDialogFragment();
        searchValuesDialogFragment.setDefinitions(definitions);
        searchValuesDialogFragment.setSelectableValues(selectableValuesSet);
        // The current list is handed to the dialog, and the list it returns replaces it in the
        // listener below.
        searchValuesDialogFragment.setSelectedValues(currentlySelectedValues);
        searchValuesDialogFragment.setMaxAnswers(maxAnswers);
        searchValuesDialogFragment.setOnValuesSelectedListener(new OnValuesSelectedListener() {
            @Override
            public void onValuesSelected(List<DynamicRowValues> selValues) {
                // The keys are derived from the new rows: rows with keys 3 and 7 give values [3,
                // 7], which is also the value sent to the listeners.
                currentlySelectedValues = selValues;
                values = getValue();
                chipRecyclerAdapter.setChips(getChips());

                notifyValueChanged(getValue(), true);
                setView();
            }
        });

        searchValuesDialogFragment.show(hostActivity.getSupportFragmentManager(), SEARCH_FRAGMENT_TAG);
    }

    @Override
    protected void setViewDescription(String description) {
        hint.setHint(description);
    }

    @Override
    public boolean hasValue() {
        return currentlySelectedValues !=null && currentlySelectedValues.size()>0;
    }

    /**
     * Both error methods are empty, so this question shows no error state.
     */
    @Override
    public void setErrorCondition(String errorCondition) {

    }

    @Override
    public void clearErrorCondition() {

    }

    /**
     * Builds a new list on each call, with keys in the order of currentlySelectedValues.
     */
    @Override
    public List<Object> getValue() {
        List<Object> list = new ArrayList<>();
        for (DynamicRowValues dynamicRowValues : currentlySelectedValues)
            list.add(dynamicRowValues.getKey());

        return list;
    }

    @Override
    public void setValue(List<Object> value) {
        values = value;
        // false marks a change set by code; selections made by the user notify with true.
        notifyValueChanged(value, false);

        bindView();
    }

    @Override
    public void resetValue() {

        // An empty key list makes bindView clear the selection and show the hint again.
        setValue(new ArrayList<Object>());
    }

    @Override
    protected void bindView() {
        // Cleared first so that rows whose keys left values are dropped. The order follows
        // selectableValuesSet, not values: values [7, 3] over rows with keys 3, 5, 7 selects rows
        // 3 then 7, and keys with no matching row are ignored.
        currentlySelectedValues.clear();

        for (DynamicRowValues dynamicRowValues : selectableValuesSet)
            if(values.contains(dynamicRowValues.getKey()))
                currentlySelectedValues.add(dynamicRowValues);

        // The adapter and the views used by setView are null before inflation, so bindView can run
        // earlier without building chips.
        if(chipRecyclerAdapter!=null)
            chipRecyclerAdapter.setChips(getChips());

        setView();
    }

    private void setView()
    {
        if (hint != null && lineEnd != null)
        {
            if (currentlySelectedValues != null && currentlySelectedValues.size() > 0) {
                hint.setVisibility(View.GONE);
                lineEnd.setVisibility(View.VISIBLE);
            }
            else
            {
                hint.setVisibility(View.VISIBLE);
                lineEnd.setVisibility(View.GONE);
            }
        }
    }

    private List<ChipValueView> getChips()
    {
        // Each field type is resolved lazily here, since definitions may be set after
        // construction.
        if(chipFieldType1 == -1)
        {
            DynamicItemValueDefinition dynamicItemValueDefinition = DynamicItemValueDefinition.findDefinitionByName(definitions,chipField1);

            if(dynamicItemValueDefinition != null)
                chipFieldType1 = dynamicItemValueDefinition.getType();
        }


        if(chipFieldType2 == -1)
        {
            DynamicItemValueDefinition dynamicItemValueDefinition = DynamicItemValueDefinition.findDefinitionByName(definitions,chipField2);

            if(dynamicItemValueDefinition != null)
                chipFieldType2 = dynamicItemValueDefinition.getType();
        }

        List<ChipValueView> list = new ArrayList<>();

        // The loop variable is a row and shadows the key list field of the same name.
        for (DynamicRowValues values : currentlySelectedValues)
        {
            ChipValueView chipValueView = new ChipValueView();
            chipValueView.setValue(values);
            chipValueView.setChipField1(chipField1);
            chipValueView.setChipField2(chipField2);

            // chipField1 and chipField2 are dereferenced here, so both must be set before chips
            // are built; a type is passed to the chip only when its field name is not empty and
            // the type is text-compatible.
            if(!chipField1.equals("") && FrameworkTypes.isTextCompatible(chipFieldType1))
                chipValueView.setChipType1(chipFieldType1);
            if(!chipField2.equals("") && FrameworkTypes.isTextCompatible(chipFieldType2))
                chipValueView.setChipType2(chipFieldType2);

            list.add(chipValueView);
        }

        return list;
    }
}
