/*
 * Activity that picks entity tuples to add to a teamwork request. Callers build its intent with a
 * getIntentFor method, which packs the request, the filling mode name, an allow flag and the keys
 * already on the request. onCreate reads the request and sets up a list that stays in selection
 * mode. loadTuples then fetches the company's viewable tuples in the background, drops those whose
 * keys were passed in, and shows the rest. The save item returns the selected tuples with
 * RESULT_OK, and the clear item finishes with RESULT_CANCELED.
 */
package com.renvalor.hruilib.TMW.dialogs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.hrinterfaces.GTL.IHRFillingModeTMW;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW_Diary;
import com.renvalor.hrobjects.GTL.HRCompanyConfigTMW;
import com.renvalor.hrobjects.GTL.HREntitiesTupleTMW;
import com.renvalor.hrobjects.GTL.HRModuleConfigGTL_TMW;
import com.renvalor.hrobjects.GTL.HRRequestTMW_Budget;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.TMW.adapters.TeamworkEntityTuplesMultiSelectionAdapter;
import com.renvalor.hruilib.hrbase.activities.HRActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for picking the processes (entity tuples) to add to a teamwork request. It lists the
 * tuples the company configuration makes available, less those the request already shows, and
 * returns the chosen ones under "selectedTuple".
 */
public class HRAddProcessToRequestDialogFragment extends HRActivity {

    /**
     * Public key of the parcelable list put in the result intent, so callers read the chosen
     * tuples back with this same constant.
     */
    public static final String SELECTED_TUPLE_EXTRA = "selectedTuple";

    private static final String REQUEST_EXTRA = "request";
    private static final String FILLING_MODE_EXTRA = "fillingMode";
    private static final String ALLOW_TUPLES_EXTRA = "allowTuples";
    private static final String EXISTING_TUPLES_EXTRA = "existingTuples";

    private IHRRequestTMW request;
    private TeamworkEntityTuplesMultiSelectionAdapter adapter;

    /**
     * Uses Diary mode, and tuples are allowed if either flag is set. For example, false for new
     * works and true for relations gives true.
     */
    public static Intent getIntentForHours(Context context, IHRRequestTMW_Diary request, boolean allowNewWorks, boolean allowRelations, ArrayList<Integer> existingTuplesKeys) {
        return getIntent(context, request, IHRFillingModeTMW.Mode.Diary, allowNewWorks || allowRelations, existingTuplesKeys);
    }

    /**
     * Packs the same Diary mode and combined flag as the hours intent.
     */
    public static Intent getIntentForQuantities(Context context, IHRRequestTMW_Diary request, boolean allowNewWorks, boolean allowRelations, ArrayList<Integer> existingTuplesKeys) {
        return getIntent(context, request, IHRFillingModeTMW.Mode.Diary, allowNewWorks || allowRelations, existingTuplesKeys);
    }

    /**
     * Passes an empty key list, so no budget tuple is filtered out as already present.
     */
    public static Intent getIntentForBudget(Context context, HRRequestTMW_Budget request, boolean allowBudgetFromRelations) {
        return getIntent(context, request, IHRFillingModeTMW.Mode.Budget, allowBudgetFromRelations, new ArrayList<Integer>());
    }

    private static Intent getIntent(Context context, Parcelable request, IHRFillingModeTMW.Mode mode, boolean allowTuples, ArrayList<Integer> existingTuplesKeys) {
        Intent intent = new Intent(context, HRAddProcessToRequestDialogFragment.class);
        intent.putExtra(REQUEST_EXTRA, request);
        // The mode travels by name and loadTuples parses it back with Mode.valueOf, so both ends
        // must use the same enum constant.
        intent.putExtra(FILLING_MODE_EXTRA, mode.name());
        intent.putExtra(ALLOW_TUPLES_EXTRA, allowTuples);
        intent.putIntegerArrayListExtra(EXISTING_TUPLES_EXTRA, existingTuplesKeys);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_add_process_to_request);

        // The request is needed both by the adapter setup below and by loadTuples for the company
        // id and entity type.
        request = (IHRRequestTMW) getIntent().getParcelableExtra(REQUEST_EXTRA);

        Toolbar toolbar = findViewById(R.id.hr_toolbar);
        toolbar.setTitle(R.string.teamwork_add_process_title);
        toolbar.inflateMenu(R.menu.menu_generic_save);
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // ok_item and clear_item come from the generic save menu inflated above.
                if (item.getItemId() == R.id.ok_item) {
                    returnSelection();
                } else if (item.getItemId() == R.id.clear_item) {
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }
                // Returns true for every item, so the toolbar treats each click as handled.
                return true;
            }
        });

        adapter = new TeamworkEntityTuplesMultiSelectionAdapter();
        // The request's entity type is set on the adapter before any items arrive.
        adapter.setMainEntityType(request.getEntityTypeId());
        // The list opens already in selection mode: a tap selects or deselects a process.
        adapter.setSelectionModeActivable(false);
        adapter.startSelectionMode();
        RecyclerView list = findViewById(R.id.entities_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);

        // Runs only after the adapter is attached, so onPostExecute always has a list to fill.
        loadTuples();
    }

    private void loadTuples() {
        final IHRFillingModeTMW.Mode mode = IHRFillingModeTMW.Mode.valueOf(getIntent().getStringExtra(FILLING_MODE_EXTRA));
        final boolean allowTuples = getIntent().getBooleanExtra(ALLOW_TUPLES_EXTRA, false);
        // May be null if the extra is missing, and the filter below then keeps every tuple.
        final ArrayList<Integer> existingKeys = getIntent().getIntegerArrayListExtra(EXISTING_TUPLES_EXTRA);

        AsyncObservableTask<Void, Void, List<HREntitiesTupleTMW>> task = new AsyncObservableTask<Void, Void, List<HREntitiesTupleTMW>>() {
            @Override
            protected List<HREntitiesTupleTMW> doInBackground(Void... params) {
                List<HREntitiesTupleTMW> available = new ArrayList<>();
                // When tuples are not allowed, the list stays empty and saving returns an empty
                // selection.
                if (!allowTuples) {
                    return available;
                }
                // The module config is looked up by its code and cast to the teamwork type. The
                // company config is then chosen by the request's company.
                HRModuleConfigGTL_TMW moduleConfig = (HRModuleConfigGTL_TMW) AppConfiguration.getModel().getModule("TMWAPP").getModuleConfig();
                HRCompanyConfigTMW companyConfig = moduleConfig.getCompanyConfigTMW(request.getCompanyId());
                List<HREntitiesTupleTMW> tuples = HREntitiesTupleTMW.getAllViewableTupleByConfig(companyConfig, request, mode, new errorInfo());
                if (tuples != null) {
                    for (HREntitiesTupleTMW tuple : tuples) {
                        // The request already shows the tuples whose identifiers were passed in.
                        if (existingKeys == null || !existingKeys.contains(tuple.getUniqueIdentifier())) {
                            // Descriptions are built only for tuples that are kept, using the
                            // request's entity type.
                            tuple.buildTupleDescription(request.getEntityTypeId());
                            available.add(tuple);
                        }
                    }
                }
                return available;
            }

            @Override
            protected void onPostExecute(List<HREntitiesTupleTMW> tuples) {
                super.onPostExecute(tuples);
                // The tuples found replace the adapter's items.
                adapter.setItems(tuples);
            }
        };
        // Registered with the base activity before it runs.
        registerAsyncTask(task);
        task.execute();
    }

    private void returnSelection() {
        Intent result = new Intent();
        // The selection is copied into an ArrayList because putParcelableArrayListExtra accepts
        // only that type.
        result.putParcelableArrayListExtra(SELECTED_TUPLE_EXTRA, new ArrayList<>(adapter.getSelectedItems()));
        setResult(Activity.RESULT_OK, result);
        finish();
    }
}
