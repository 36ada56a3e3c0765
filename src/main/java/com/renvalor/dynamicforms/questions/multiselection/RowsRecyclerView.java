/*
 * Keeps a full list of row values and a filtered list of the rows to show, inside a vertical list.
 * Each setter or filter call rebuilds this state and then asks the attached adapter, if there is
 * one, to redraw. setValues resets the shown rows to all rows, so an earlier filter no longer
 * applies until filter is called again.
 */
package com.renvalor.dynamicforms.questions.multiselection;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.dynamicforms.listelements.DynamicItemValueDefinition;
import com.renvalor.dynamicforms.listelements.DynamicRowValues;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A vertical list of rows described by value definitions, of which only those matching the last
 * filter text are shown.
 */
public abstract class RowsRecyclerView extends RecyclerView {

    /**
     * Kept as passed by setDefinitions, not copied, so later changes to the caller's list are seen
     * here.
     */
    protected List<DynamicItemValueDefinition> definitions = new ArrayList<>();
    protected List<DynamicRowValues> values = new ArrayList<>();
    protected List<DynamicRowValues> shownValues = new ArrayList<>();

    public RowsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setDefinitions(List<DynamicItemValueDefinition> definitions) {
        this.definitions = definitions != null ? definitions : new ArrayList<DynamicItemValueDefinition>();
        notifyRowsChanged();
    }

    public void setValues(List<DynamicRowValues> values) {
        // A copy is taken so that changes to the caller's list do not alter the rows held here;
        // null becomes an empty list.
        this.values = values != null ? new ArrayList<>(values) : new ArrayList<DynamicRowValues>();
        this.shownValues = new ArrayList<>(this.values);
        notifyRowsChanged();
    }

    /** Shows only the rows whose filter text contains the given text, case ignored. */
    public void filter(String text) {
        // A null text becomes "", which every target contains, so null or empty text shows all
        // rows again. Both sides are lowered with Locale.ROOT, so the match does not depend on the
        // device language; for example, "AB" matches the target "xaby".
        String lower = text == null ? "" : text.toLowerCase(Locale.ROOT);
        shownValues = new ArrayList<>();
        for (DynamicRowValues row : values)
            if (row.getFilterTarget().toLowerCase(Locale.ROOT).contains(lower))
                shownValues.add(row);
        notifyRowsChanged();
    }

    protected void notifyRowsChanged() {
        // With no adapter set, the lists still change but there is nothing to refresh.
        if (getAdapter() != null)
            getAdapter().notifyDataSetChanged();
    }
}
