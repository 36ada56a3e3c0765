/*
 * Shows a searchable list of rows in a dialog and reports the chosen rows to a listener. The
 * caller sets the definitions, selectable rows, current selection and answer limit before the
 * dialog is created. These four survive recreation through the retained memory bundle, but the
 * listener does not. When more than one answer is allowed, OK and Cancel buttons are added and OK
 * sends the selection collected from change events. A row reported through onItemSelected replaces
 * the selection with that single row, sends it and closes the dialog. Typing in the search view
 * filters the list.
 */
package com.renvalor.dynamicforms.questions.views.searchfragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.dynamicforms.R;
import com.renvalor.dynamicforms.listelements.DynamicItemValueDefinition;
import com.renvalor.dynamicforms.listelements.DynamicRowValues;
import com.renvalor.dynamicforms.questions.multiselection.MultiSelectionRecyclerView;
import com.renvalor.zcontrolslib.retainedobjects.ZRetainedDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class SearchValuesDialogFragment
    extends ZRetainedDialogFragment
{
    /**
     * Keys for the memory bundle; save and restore must use the same ones.
     */
    private static final String DEFINITIONS_TAG       = "definitions";
    private static final String SELECTABLE_VALUES_TAG = "selectableValues";
    private static final String SELECTED_VALUES_TAG   = "selectedValues";
    private static final String MAX_ANSWERS_TAG       = "maxAnswers";

    private List<DynamicItemValueDefinition> definitions;
    private List<DynamicRowValues>           selectableValues;
    private List<DynamicRowValues>           selectedValues;
    /**
     * With 1, rows have no compound button and there are no dialog buttons. With 3, rows get
     * compound buttons and OK/Cancel are added. With 0, rows get compound buttons but there is no
     * OK button.
     */
    private int                              maxAnswers;

    /**
     * This field is not saved in the memory bundle, so after recreation it is null until set
     * again. Every callback checks for that.
     */
    private OnValuesSelectedListener onValuesSelectedListener;


    public void setDefinitions(List<DynamicItemValueDefinition> definitions)
    {
        this.definitions = definitions;
    }


    public void setSelectableValues(List<DynamicRowValues> selectableValues)
    {
        this.selectableValues = selectableValues;
    }


    public void setSelectedValues(List<DynamicRowValues> selectedValues)
    {
        this.selectedValues = selectedValues;
    }


    public void setMaxAnswers(int maxAnswers)
    {
        this.maxAnswers = maxAnswers;
    }


    public void setOnValuesSelectedListener(OnValuesSelectedListener listener)
    {
        this.onValuesSelectedListener = listener;
    }


    @Override
    protected void onSaveMemoryData(MemoryBundle bundle)
    {
        super.onSaveMemoryData(bundle);

        // List references are stored as they are, so the restored dialog shares these lists.
        bundle.put(DEFINITIONS_TAG, definitions);
        bundle.put(SELECTABLE_VALUES_TAG, selectableValues);
        bundle.put(SELECTED_VALUES_TAG, selectedValues);
        bundle.put(MAX_ANSWERS_TAG, maxAnswers);
    }


    @Override
    protected void onRestoreMemoryData(MemoryBundle bundle)
    {
        super.onRestoreMemoryData(bundle);

        // The unchecked casts rely on the types that onSaveMemoryData wrote under each key.
        definitions = (List<DynamicItemValueDefinition>) bundle.get(DEFINITIONS_TAG);
        selectableValues = (List<DynamicRowValues>) bundle.get(SELECTABLE_VALUES_TAG);
        selectedValues = (List<DynamicRowValues>) bundle.get(SELECTED_VALUES_TAG);
        // The Integer is unboxed, so the entry written in onSaveMemoryData must be present.
        maxAnswers = (Integer) bundle.get(MAX_ANSWERS_TAG);
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        LayoutInflater inflater               =
                LayoutInflater.from(getContext());
        // No parent is given because the AlertDialog supplies its own container for the view.
        View           dialogView             = inflater.inflate(R.layout.layout_search_values_dialog,
                                                                 null, false);
        AlertDialog.Builder alertDialogBuilder =
                new AlertDialog.Builder(getContext());
        alertDialogBuilder.setView(dialogView);

        // Cancel has no listener, so it only closes the dialog without notifying anyone.
        if (maxAnswers > 1)
        {
            alertDialogBuilder.setNegativeButton(android.R.string.cancel, null)
                              .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener()
                              {
                                  @Override
                                  public void onClick(DialogInterface dialogInterface, int which)
                                  {
                                      if (onValuesSelectedListener != null)
                                      {
                                          // Sends whatever selectedValues holds at this point: the
                                          // list passed in, or the latest list from
                                          // onSelectionChanged. It can be null if neither was ever
                                          // set.
                                          onValuesSelectedListener.onValuesSelected(selectedValues);
                                      }
                                  }
                              });
        }

        final MultiSelectionRecyclerView multiSelectionRecyclerView =
                dialogView.findViewById(R.id.list_view);

        if (multiSelectionRecyclerView != null)
        {
            multiSelectionRecyclerView.setDefinitions(definitions);
            multiSelectionRecyclerView.setValues(selectableValues);
            multiSelectionRecyclerView.setSelectedValues(selectedValues);
            // A compound button is shown for every limit except exactly 1; the limit itself is
            // also passed to the list.
            multiSelectionRecyclerView.setHasCompoundButton(maxAnswers != 1);
            multiSelectionRecyclerView.setMaxAnswers(maxAnswers);
            multiSelectionRecyclerView.addItemDecoration(new DividerItemDecoration(getContext(),
                                                                                   DividerItemDecoration.VERTICAL));
            multiSelectionRecyclerView.setOnSelectionChangedListener(new MultiSelectionRecyclerView.OnSelectionChangedListener()
            {
                @Override
                public void onSelectionChanged(List<DynamicRowValues> newSelection)
                {
                    // The selection is replaced with the list's own reference rather than merged.
                    selectedValues = newSelection;
                }
            });
            multiSelectionRecyclerView.setOnItemActionsListener(new MultiSelectionRecyclerView.OnItemsActionsListener()
            {
                @Override
                public void onItemSelected(DynamicRowValues values)
                {
                    // A new one-row list is built, so the list originally passed in is not
                    // modified.
                    selectedValues = new ArrayList<>();
                    selectedValues.add(values);

                    if (onValuesSelectedListener != null)
                    {
                        onValuesSelectedListener.onValuesSelected(selectedValues);
                    }

                    // The dialog is dismissed only after the listener has been notified.
                    dismiss();
                }


                @Override
                public void onItemRemoved(DynamicRowValues values)
                {
                    // doing nothing
                }
            });
        }

        SearchView searchView = dialogView.findViewById(R.id.search_view);

        if (searchView != null)
        {
            searchView.setOnQueryTextListener(
                    new SearchView.OnQueryTextListener()
                    {
                        @Override
                        public boolean onQueryTextSubmit(String query)
                        {
                            // Returning false leaves submit to SearchView's default handling;
                            // filtering already happens on every change.
                            return false;
                        }


                        @Override
                        public boolean onQueryTextChange(String newText)
                        {
                            if (multiSelectionRecyclerView != null)
                            {
                                multiSelectionRecyclerView.filter(newText);
                            }

                            // Returning true marks each text change as handled after the list is
                            // filtered.
                            return true;
                        }
                    });
        }

        return alertDialogBuilder.create();
    }
}
