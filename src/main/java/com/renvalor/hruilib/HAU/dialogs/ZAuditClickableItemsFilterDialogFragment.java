/*
 * Shows a dialog where the user picks one reporting type to narrow a clickable-items list, editing
 * an HRAuditClickableItemsFilter in place. The filter comes from the fragment arguments on first
 * creation and from the saved state after that. onCreate builds the spinner adapter and starts a
 * background load of the logged user's reporting types; the result fills the adapter with a
 * leading "all" entry and preselects the entry matching the filter. Spinner picks write straight
 * into the filter. The positive button calls savePreviousState and notifies the listener only when
 * isStateChanged is true, while onDismiss calls restorePreviousState on every dismissal.
 */
package com.renvalor.hruilib.HAU.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.hrobjects.HAU.HRAuditClickableItemsFilter;
import com.renvalor.hrobjects.HAU.HRAuditReportingType;
import com.renvalor.hrobjects.HAU.HRAuditReportingTypeIdent;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hruilib.R;

import java.util.List;

/**
 * Dialog fragment for filtering Clickable items
 */
@Deprecated
public class ZAuditClickableItemsFilterDialogFragment extends DialogFragment {

    /**
     * Tag under where bundles are serialized in order to hold the current selected reporting type
     * for a device orientation set
     */
    private static final String CURRENT_FILTER_TAG = "selectedReportingType";

    /**
     * Adapter for {@link HRAuditReportingType} listing
     */
    private ArrayAdapter<HRAuditReportingType> adapter;

    /**
     * {@link Spinner} for filling this dialog content
     */
    private Spinner spinner;

    /**
     * @see OnZAuditClickableItemsFilterChangedListener
     */
    private OnZAuditClickableItemsFilterChangedListener onFilterChangedListener;

    /**
     * Instance of current selected {@link HRAuditClickableItemsFilter} to apply when
     * {@link OnZAuditClickableItemsFilterChangedListener#onFilterChanged(HRAuditClickableItemsFilter)} is invoked
     * by the user
     */
    private HRAuditClickableItemsFilter filter;

    /**
     * Creates a new instance of {@link ZAuditClickableItemsFilterDialogFragment} with some
     * arguments fragment arguments given by the specified {@link HRAuditClickableItemsFilter}
     *
     * @param currentlySelectedFilter currently selected filter
     * @return a new instance of {@link ZAuditClickableItemsFilterDialogFragment}
     */
    public static ZAuditClickableItemsFilterDialogFragment newInstance(HRAuditClickableItemsFilter currentlySelectedFilter) {
        ZAuditClickableItemsFilterDialogFragment instance = new ZAuditClickableItemsFilterDialogFragment();
        Bundle arguments = new Bundle();
        // Stored under the same key that onSaveInstanceState uses, so onCreate reads it the same
        // way whichever bundle it gets.
        arguments.putParcelable(CURRENT_FILTER_TAG, currentlySelectedFilter);
        instance.setArguments(arguments);
        return instance;
    }

    /**
     * Sets an {@link OnZAuditClickableItemsFilterChangedListener} which will handle
     * for any new selection from the dialog selections
     *
     * @param listener a reference to an {@link OnZAuditClickableItemsFilterChangedListener}
     */
    public void setOnFilterChangedListener(OnZAuditClickableItemsFilterChangedListener listener) {
        this.onFilterChangedListener = listener;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the filter as currently edited, including a spinner pick not yet applied, so a
        // recreated dialog shows the same pick.
        outState.putParcelable(CURRENT_FILTER_TAG, filter);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved state takes priority over the arguments; both bundles hold the filter under
        // CURRENT_FILTER_TAG.
        Bundle auditFilter = savedInstanceState == null ? getArguments() : savedInstanceState;
        filter = auditFilter.getParcelable(CURRENT_FILTER_TAG);

        // Both the closed spinner and its drop-down rows show only the description; each has its
        // own row layout.
        adapter = new ArrayAdapter<HRAuditReportingType>(getContext(), android.R.layout.simple_spinner_item) {

            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                // Inflation happens only when the spinner passes no recycled view; a recycled view
                // is refilled as is.
                if (convertView == null)
                    convertView = LayoutInflater
                            .from(getContext())
                            .inflate(R.layout.hau_layout_reporting_type_spinner_selection, parent, false);

                TextView icon = convertView.findViewById(R.id.reporting_type_icon);
                TextView description = convertView.findViewById(R.id.reporting_type_description);

                HRAuditReportingType reportType = getItem(position);

                if (reportType != null) {
                    // INVISIBLE hides the icon but keeps its space in the row.
                    icon.setVisibility(View.INVISIBLE);
                    description.setText(reportType.getReportingTypeDesc());
                }

                return convertView;
            }

            @Override
            public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                // Drop-down rows use the selectables layout rather than the selection layout used
                // by getView.
                if (convertView == null)
                    convertView = LayoutInflater
                            .from(getContext())
                            .inflate(R.layout.hau_layout_reporting_type_spinner_selectables, parent, false);

                TextView description = convertView.findViewById(R.id.reporting_type_description);
                TextView icon = convertView.findViewById(R.id.reporting_type_icon);

                HRAuditReportingType reportType = getItem(position);

                if (reportType != null) {
                    description.setText(reportType.getReportingTypeDesc());
                    icon.setVisibility(View.INVISIBLE);
                }

                return convertView;
            }
        };

        // The load finishes later on the main thread, and onPostExecute uses the spinner, which
        // onCreateDialog assigns.
        loadReportingTypesAsync();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.clickable_items_list_filter_title);
        builder.setPositiveButton(R.string.apply_filter, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface butt, int which) {
                // With no change or no listener nothing is applied, and the button still closes
                // the dialog as AlertDialog buttons do.
                if (filter.isStateChanged() && onFilterChangedListener != null) {
                    // Runs before the listener is called and before the restorePreviousState call
                    // that onDismiss makes once the dialog closes.
                    filter.savePreviousState();
                    onFilterChangedListener.onFilterChanged(filter);
                }
            }
        });
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                ZAuditClickableItemsFilterDialogFragment.this.dismiss();
            }
        });

        // Inflated with no parent because the AlertDialog supplies the container through setView.
        View layout = getActivity().getLayoutInflater().inflate(R.layout.hau_layout_clickable_items_filter_dialog, null);
        builder.setView(layout);

        spinner = layout.findViewById(R.id.reporting_types_spinner);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions follow the adapter, so once loaded, position 0 is the "all" entry and
                // later positions are the fetched types in list order.
                HRAuditReportingType selectedReportingType = adapter.getItem(position);

                if (selectedReportingType != null) {
                    // Built for every pick, but only the else branch stores it.
                    final HRAuditReportingTypeIdent newSelectedFilter = new HRAuditReportingTypeIdent(selectedReportingType.getReportingTypeId());

                    // An empty id marks the "all reporting types" entry
                    if (selectedReportingType.getReportingTypeId().isEmpty()) {
                        // Picking "all" (id "") clears the ident and turns filtering off; picking
                        // a type with id "B" stores an ident of "B" and turns filtering on.
                        filter.setReportingTypeIdent(null);
                        filter.setFilterByReportingType(false);
                    } else {
                        filter.setReportingTypeIdent(newSelectedFilter);
                        filter.setFilterByReportingType(true);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });
        return builder.create();
    }

    /**
     * Executes an {@link AsyncObservableTask} for getting a list of {@link HRAuditReportingType}
     */
    private void loadReportingTypesAsync() {
        // The Integer parameter carries the logged user's id passed to execute.
        new AsyncObservableTask<Integer, Void, List<HRAuditReportingType>>() {

            @Override
            protected List<HRAuditReportingType> doInBackground(Integer... ids) {
                errorInfo err = new errorInfo();
                return HRAuditReportingType.list(ids[0], err);
            }

            @Override
            protected void onPostExecute(List<HRAuditReportingType> reportingTypes) {
                super.onPostExecute(reportingTypes);

                // Clearing first keeps a repeated load from stacking entries.
                adapter.clear();
                HRAuditReportingType allReportingTypesItem = new HRAuditReportingType();
                // When the fragment is no longer attached, getContext() may be null, so nothing is
                // added and the adapter stays empty.
                if (isAdded()) {
                    allReportingTypesItem.setReportingTypeDesc(getContext().getString(R.string.all_reporting_types_filter_selection));
                    allReportingTypesItem.setReportingTypeId("");
                    adapter.add(allReportingTypesItem);
                    adapter.addAll(reportingTypes);
                }
                // The adapter is attached only after it is filled, so the spinner never shows a
                // partial list.
                spinner.setAdapter(adapter);

                // With adapter ids ["", "A", "B"] and a filter ident of "B", the loop stops at i =
                // 2 and selects it; with a null ident nothing matches and the spinner stays on
                // position 0, the "all" entry.
                for (int i = 0; i < adapter.getCount(); i++) {
                    HRAuditReportingType item = adapter.getItem(i);
                    if (item != null && filter.getReportingTypeIdent() != null && item.getReportingTypeId().equals(filter.getReportingTypeIdent().getReportingTypeId())) {
                        spinner.setSelection(i);
                        break;
                    }
                }
            }

        }.execute(HRAppBasket.get().getLoggedUser().getUserId());
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs for cancel, back and outside taps as well as after apply.
        filter.restorePreviousState();
        super.onDismiss(dialog);
    }

    /**
     * Listener interface which will listen for {@link HRAuditClickableItemsFilter} being changed events
     * when the dialog is accepted
     */
    public interface OnZAuditClickableItemsFilterChangedListener {

        /**
         * Callback method which will be executed when the user applies a {@link HRAuditClickableItemsFilter}
         */
        void onFilterChanged(HRAuditClickableItemsFilter filter);
    }
}
