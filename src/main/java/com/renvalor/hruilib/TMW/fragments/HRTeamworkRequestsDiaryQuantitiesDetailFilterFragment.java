/*
 * Shows the request's date range and main entity above one list that holds either entity tuples
 * (process tab) or production quantities (quantity tab), plus a text box that filters whichever
 * list is showing. Tab selection, filter typing and updateView all find the active tab by passing
 * the TabLayout's selected position to getTab. A click on an item stores it as current in the
 * inherited quantitiesDataset and runs validation. It then opens the unsaved-data dialog or fires
 * the selection change at once. onCreateView builds the adapters, and onViewCreated fills the
 * header and then loads both lists through updateViewFromDatasets.
 */
package com.renvalor.hruilib.TMW.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.hrinterfaces.GTL.IHRCompanyConfigTMW;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW_Diary;
import com.renvalor.hrobjects.GTL.HRCompanyProductionQuantity;
import com.renvalor.hrobjects.GTL.HREntitiesTupleTMW;
import com.renvalor.hrobjects.GTL.HRModuleConfigGTL_TMW;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.TMW.activities.HRTeamworkDiaryDetailActivity;
import com.renvalor.hruilib.TMW.adapters.TeamworkEntityTupleListAdapter;
import com.renvalor.hruilib.TMW.adapters.TeamworkQuantitiesListAdapter;
import com.renvalor.hruilib.TMW.views.TeamworkNotesPanel;
import com.renvalor.hruilib.apps.dialogs.PositiveNegativeGenericMessageDialogFragment;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;

public class HRTeamworkRequestsDiaryQuantitiesDetailFilterFragment extends HRTeamworkDiaryDetailFragment implements TeamworkNotesPanel.OnSaveNotesListener {

    /**
     * Keys returned by getTab and matched by the string switches below.
     */
    private static final String TAB_PROCESS = "process";
    private static final String TAB_QUANTITY = "quantity";
    private TextInputEditText dateRangeView;
    private TextInputEditText mainEntityLabel;
    private TextInputLayout mainEntityLayout;
    private TabLayout filterTabs;
    private RecyclerView entityListView;
    private EditText filterText;
    private TextInputLayout iconFilterLayout;
    private TeamworkQuantitiesListAdapter adapterQuantities;
    private TeamworkEntityTupleListAdapter adapterTuple;
    /**
     * When true, an item click opens the unsaved-data dialog instead of firing the selection
     * change directly; it is false until setCanAskToSave changes it.
     */
    private boolean canAskToSave = false;

    /**
     * Stores the request and view type in the fragment arguments under the keys "request" and
     * "viewType".
     */
    public static HRTeamworkRequestsDiaryQuantitiesDetailFilterFragment newInstance(IHRRequestTMW_Diary request, int viewType) {
        HRTeamworkRequestsDiaryQuantitiesDetailFilterFragment fragment = new HRTeamworkRequestsDiaryQuantitiesDetailFilterFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("request", request);
        bundle.putInt("viewType", viewType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teamwork_request_diary_quantities_detail_filter, container, false);

        dateRangeView = view.findViewById(R.id.date_range_text);
        mainEntityLabel = view.findViewById(R.id.main_entity_description_label);
        mainEntityLayout = view.findViewById(R.id.main_entity_layout);

        filterTabs = view.findViewById(R.id.filter_tabs);
        // The tab strip is visible only in ByQuantityEmp mode. In ByQuantity and None it is
        // hidden, so getTab gives the process list unless position 1 is selected.
        switch (config.getQuantityMode()) {
            case ByQuantity:
            case None:
                filterTabs.setVisibility(View.GONE);
                break;
            case ByQuantityEmp:
                filterTabs.setVisibility(View.VISIBLE);
                break;
        }
        // Switching tabs swaps the shared list's adapter, highlights the dataset's current item
        // and sets the matching hint. entityListView is assigned further down, but this listener
        // only runs on later tab changes.
        filterTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                String tabName = getTab(tab.getPosition());

                switch (tabName) {
                    case TAB_PROCESS:
                        entityListView.setAdapter(adapterTuple);
                        adapterTuple.setSelectedItem(quantitiesDataset.getCurrentTuple());
                        filterText.setHint(R.string.teamwork_tuple_filter_hint);
                        break;
                    case TAB_QUANTITY:
                        // The quantity branch is guarded by the mode, so outside ByQuantityEmp,
                        // selecting tab 1 leaves the previous adapter in place.
                        if (config.getQuantityMode() == IHRCompanyConfigTMW.QuantityMode.ByQuantityEmp) {
                            entityListView.setAdapter(adapterQuantities);
                            adapterQuantities.setSelectedItem(quantitiesDataset.getCurrentQuantity());
                            filterText.setHint(R.string.teamwork_quantity_filter_hint);
                        }
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        entityListView = view.findViewById(R.id.entities_list);
        entityListView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));

        filterText = view.findViewById(R.id.item_filter);
        iconFilterLayout = view.findViewById(R.id.item_filter_layout);
        // Each text change filters only the adapter of the currently selected tab. The other
        // adapter keeps its last filter.
        filterText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String tab = getSelectedTab();

                switch (tab) {
                    case TAB_PROCESS:
                        adapterTuple.filter(s);
                        break;
                    case TAB_QUANTITY:
                        adapterQuantities.filter(s);
                        break;
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        // Clearing the text goes through the watcher above, which filters the current adapter with
        // an empty sequence.
        iconFilterLayout.setEndIconOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filterText.setText("");
            }
        });

        // The tuple adapter is given the request's entity type as the main entity type.
        adapterTuple = new TeamworkEntityTupleListAdapter(getContext());
        adapterTuple.setMainEntityType(request.getEntityTypeId());
        // Tuple click: the tuple becomes current in the dataset and validation runs. Then either
        // the save prompt appears or the selection change fires, depending on canAskToSave.
        adapterTuple.setOnItemClickListener(new ClickableListRecyclerAdapter.OnItemClickListener<HREntitiesTupleTMW>() {
            @Override
            public void onItemClick(HREntitiesTupleTMW item) {
                quantitiesDataset.setCurrentTuple(item);
                triggerCheckForValidation();
                if (canAskToSave)
                    AskToSave();
                else
                    triggerSelectionChanged();
            }

            @Override
            public void onItemLongClick(HREntitiesTupleTMW item) {

            }
        });

        adapterQuantities = new TeamworkQuantitiesListAdapter(getContext());
        adapterQuantities.setOnItemClickListener(new ClickableListRecyclerAdapter.OnItemClickListener<HRCompanyProductionQuantity>() {
            @Override
            public void onItemClick(HRCompanyProductionQuantity item) {
                quantitiesDataset.setCurrentQuantity(item);
                triggerCheckForValidation();
                if (canAskToSave)
                    AskToSave();
                else
                    triggerSelectionChanged();
            }

            @Override
            public void onItemLongClick(HRCompanyProductionQuantity item) {

            }
        });

        return view;
    }

    /**
     * Sets the generic hint first, and a tab-specific hint replaces it when a branch applies. It
     * then refills both adapters. Because both share entityListView, newList scrolls only the list
     * of the selected tab.
     */
    private void updateView(boolean newList) {
        filterText.setHint(R.string.teamwork_request_filter_label);

        entityListView.setVisibility(View.VISIBLE);
        String currentTab = getSelectedTab();
        switch (currentTab) {
            case TAB_PROCESS:
                entityListView.setAdapter(adapterTuple);
                adapterTuple.setSelectedItem(quantitiesDataset.getCurrentTuple());
                filterText.setHint(R.string.teamwork_tuple_filter_hint);
                break;
            case TAB_QUANTITY:
                if (config.getQuantityMode() == IHRCompanyConfigTMW.QuantityMode.ByQuantityEmp) {
                    entityListView.setAdapter(adapterQuantities);
                    adapterQuantities.setSelectedItem(quantitiesDataset.getCurrentQuantity());
                    filterText.setHint(R.string.teamwork_quantity_filter_hint);
                }
                break;
        }

        // Example: with newList true and the process tab selected, the tuple list scrolls to its
        // selection and the quantities list is refilled without scrolling. The quantities list is
        // refilled only in ByQuantityEmp mode.
        notifyTupleAdapter(newList && getSelectedTab().equals(TAB_PROCESS));

        if (config.getQuantityMode() == IHRCompanyConfigTMW.QuantityMode.ByQuantityEmp) {
            notifyQuantitiesAdapter(newList && getSelectedTab().equals(TAB_QUANTITY));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        dateRangeView.setText(request.getRange().toString(getContext(), R.string.request_date_range_format));

        // Reads the module config registered as "TMWAPP" and uses its per-company description as
        // the main-entity field hint.
        HRModuleConfigGTL_TMW tmwConfig = (HRModuleConfigGTL_TMW) AppConfiguration.getModel().getModule("TMWAPP").getModuleConfig();
        mainEntityLayout.setHint(tmwConfig.getMainEntityDescription(request.getCompanyId()));

        mainEntityLabel.setText(request.getEntityDescription());

        updateViewFromDatasets();
    }

    /**
     * Clears and refills the tuple adapter from the dataset; null tuples leave the list empty.
     * Scrolling happens only for a new list and a selected position of zero or more.
     */
    private void notifyTupleAdapter(boolean isNewList) {
        adapterTuple.clearItems();
        if (quantitiesDataset.getTuples() != null) {
            adapterTuple.addItems(quantitiesDataset.getTuples());
            if (isNewList) {
                int currentPosition = adapterTuple.getSelectedItemPosition();
                if (currentPosition >= 0) {
                    entityListView.smoothScrollToPosition(currentPosition);
                }
            }
        }
    }

    /**
     * Same clear, refill and optional scroll as notifyTupleAdapter, applied to the quantities
     * adapter.
     */
    private void notifyQuantitiesAdapter(boolean isNewList) {
        adapterQuantities.clearItems();
        if (quantitiesDataset.getQuantities() != null) {
            adapterQuantities.addItems(quantitiesDataset.getQuantities());
            if (isNewList) {
                int currentPosition = adapterQuantities.getSelectedItemPosition();
                if (currentPosition >= 0) {
                    entityListView.smoothScrollToPosition(currentPosition);
                }
            }
        }
    }

    @Override
    public void updateViewFromDatasets() {
        // Dataset-driven refreshes always count as a new list, so the selected item is scrolled
        // into view.
        updateView(true);
    }

    @Override
    public void onSaveNotes(String notes, int position) {
        // Writes the notes into the current employee's request detail and marks that employee as
        // changed. It then fires the selection change and redraws without scrolling.
        getCurrentDataset().getCurrentEmployee().getRequestDetail().setNotes(notes);
        getCurrentDataset().marksCurrentEmployeeAsChanged();
        triggerSelectionChanged();
        updateView(false);
    }

    private String getSelectedTab() {
        return getTab(filterTabs.getSelectedTabPosition());
    }

    /**
     * Yes calls triggerSelectionChanged(true) and No calls triggerSelectionChanged(false). The
     * fragment manager comes from casting the context, so the fragment must be hosted in an
     * HRTeamworkDiaryDetailActivity or the cast throws.
     */
    public void AskToSave() {
        PositiveNegativeGenericMessageDialogFragment dialog = PositiveNegativeGenericMessageDialogFragment.newInstance(
                R.string.teamwork_unsaved_data_warning, R.string.teamwork_unsaved_local_data_question, PositiveNegativeGenericMessageDialogFragment.YES_NO_TYPE);
        dialog.setOnButtonPressedListener(new PositiveNegativeGenericMessageDialogFragment.OnButtonPressedListener() {
            @Override
            public void onPositiveResponse() {
                triggerSelectionChanged(true);
            }

            @Override
            public void onNegativeResponse() {
                triggerSelectionChanged(false);
            }
        });
        dialog.show(((HRTeamworkDiaryDetailActivity) getContext()).getSupportFragmentManager(), "unsavedDataFragment");
    }

    /**
     * Controls whether item clicks prompt through AskToSave.
     */
    public void setCanAskToSave(boolean canAskToSave) {
        this.canAskToSave = canAskToSave;
    }

    // Tab 1 is the quantities tab; every other position shows the processes
    private String getTab(int position) {
        switch (position) {
            case 1:
                return TAB_QUANTITY;
            default:
                return TAB_PROCESS;
        }
    }
}
