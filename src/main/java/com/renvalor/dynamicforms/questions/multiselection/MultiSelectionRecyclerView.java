/*
 * Keeps its own copy of the selected rows and renders the inherited shownValues through a private
 * RowsAdapter, each row a compound button plus the text from getRowText. Every row tap goes to
 * onRowTapped. When no compound button is shown, it reports the row to the OnItemsActionsListener.
 * Otherwise it updates the selection under the maxAnswers rule, redraws all rows and sends a fresh
 * copy of the selection to the OnSelectionChangedListener. A button's checked state comes only
 * from the selection list, set at each bind.
 */
package com.renvalor.dynamicforms.questions.multiselection;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.frameworktypes.FrameworkTypes;
import com.renvalor.dynamicforms.ValuesConverters;
import com.renvalor.dynamicforms.listelements.DynamicItemValueDefinition;
import com.renvalor.dynamicforms.listelements.DynamicRowValues;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of rows that can be selected: with a compound button (check box, or radio button when
 * one answer only is allowed) a tap toggles the row's selection, up to maxAnswers rows (0 for no
 * limit); without one a tap reports the row as picked.
 */
public class MultiSelectionRecyclerView extends RowsRecyclerView {

    public interface OnSelectionChangedListener {
        void onSelectionChanged(List<DynamicRowValues> selected);
    }

    public interface OnItemsActionsListener {
        void onItemSelected(DynamicRowValues values);

        void onItemRemoved(DynamicRowValues values);
    }

    /**
     * Starts empty and is replaced by a copy in setSelectedValues; getSelectedValues also returns
     * a copy, so no outside list ever shares it.
     */
    private List<DynamicRowValues> selectedValues = new ArrayList<>();
    private boolean hasCompoundButton;
    /**
     * 1 means single choice shown with radio buttons; 0 or less means no limit.
     */
    private int maxAnswers;
    private OnSelectionChangedListener onSelectionChangedListener;
    private OnItemsActionsListener onItemsActionsListener;
    private final RowsAdapter adapter = new RowsAdapter();

    public MultiSelectionRecyclerView(Context context) {
        this(context, null);
    }

    public MultiSelectionRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(adapter);
    }

    public void setSelectedValues(List<DynamicRowValues> selectedValues) {
        this.selectedValues = selectedValues != null ? new ArrayList<>(selectedValues) : new ArrayList<DynamicRowValues>();
        adapter.notifyDataSetChanged();
    }

    public List<DynamicRowValues> getSelectedValues() {
        // A copy, so callers and listeners cannot change the selection behind the view.
        return new ArrayList<>(selectedValues);
    }

    public void setHasCompoundButton(boolean hasCompoundButton) {
        this.hasCompoundButton = hasCompoundButton;
        adapter.notifyDataSetChanged();
    }

    public void setMaxAnswers(int maxAnswers) {
        // Nothing is redrawn here, and the radio or check box kind is chosen when a holder is
        // created, so holders made earlier keep their kind.
        this.maxAnswers = maxAnswers;
    }

    public void setListOrientationHorizontal(boolean horizontal) {
        // Replaces the layout manager on each call, never reversing item order.
        setLayoutManager(new LinearLayoutManager(getContext(),
                horizontal ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL, false));
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        this.onSelectionChangedListener = listener;
    }

    public void setOnItemActionsListener(OnItemsActionsListener listener) {
        this.onItemsActionsListener = listener;
    }

    /** Text of a row: its visible, text-compatible columns, in definition order. */
    static String getRowText(DynamicRowValues row, List<DynamicItemValueDefinition> definitions) {
        // Entries are joined with " - " only between them. For example, visible text columns
        // holding A1 and North plus a hidden one give "A1 - North"; with no such columns the text
        // is empty.
        StringBuilder text = new StringBuilder();
        for (DynamicItemValueDefinition definition : definitions) {
            if (definition.isVisible() && FrameworkTypes.isTextCompatible(definition.getType())) {
                if (text.length() > 0)
                    text.append(" - ");
                text.append(ValuesConverters.getValueAsString(row.get(definition.getName()), definition.getType()));
            }
        }
        return text.toString();
    }

    private void onRowTapped(DynamicRowValues row) {
        if (!hasCompoundButton) {
            if (onItemsActionsListener != null)
                onItemsActionsListener.onItemSelected(row);
            return;
        }
        // With maxAnswers 2 and rows a and b selected, tapping a deselects it and tapping c does
        // nothing, since the list is full. With maxAnswers 1, tapping c replaces the selection
        // with c.
        if (selectedValues.contains(row)) {
            selectedValues.remove(row);
        } else if (maxAnswers == 1) {
            selectedValues.clear();
            selectedValues.add(row);
        } else if (maxAnswers <= 0 || selectedValues.size() < maxAnswers) {
            selectedValues.add(row);
        }
        // The redraw and the listener call happen even when a tap at the limit left the selection
        // unchanged.
        adapter.notifyDataSetChanged();
        if (onSelectionChangedListener != null)
            onSelectionChangedListener.onSelectionChanged(getSelectedValues());
    }

    private class RowsAdapter extends RecyclerView.Adapter<RowHolder> {

        @NonNull
        @Override
        public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            CompoundButton button = maxAnswers == 1 ? new RadioButton(parent.getContext()) : new CheckBox(parent.getContext());
            // Not clickable, so taps reach the row's listener and the box shows only what the
            // selection holds.
            button.setClickable(false);
            TextView text = new TextView(parent.getContext());
            row.addView(button);
            row.addView(text);
            return new RowHolder(row, button, text);
        }

        @Override
        public void onBindViewHolder(@NonNull RowHolder holder, int position) {
            final DynamicRowValues row = shownValues.get(position);
            holder.text.setText(getRowText(row, definitions));
            holder.button.setVisibility(hasCompoundButton ? View.VISIBLE : View.GONE);
            // Set on every bind because holders are reused; contains matches rows by equals.
            holder.button.setChecked(selectedValues.contains(row));
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onRowTapped(row);
                }
            });
        }

        @Override
        public int getItemCount() {
            return shownValues.size();
        }
    }

    private static class RowHolder extends RecyclerView.ViewHolder {
        final CompoundButton button;
        final TextView text;

        RowHolder(View itemView, CompoundButton button, TextView text) {
            super(itemView);
            this.button = button;
            this.text = text;
        }
    }
}
