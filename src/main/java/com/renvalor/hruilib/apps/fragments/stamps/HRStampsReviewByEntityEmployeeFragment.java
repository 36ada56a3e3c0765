/*
 * Shows today's per-entity/per-employee stamping summary as a vertical list. Each time the view is
 * created, an async job asks the stamps module config for the summary over today's one-day range.
 * When the job finishes, the result is stored in a field and shown through a newly built adapter.
 * That field is also saved and restored through the base class's memory-bundle hooks. The adapter
 * built last is exposed through getAdapter.
 */
package com.renvalor.hruilib.apps.fragments.stamps;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.hrinterfaces.GTL.IHRStampsEntityEmployee;
import com.renvalor.hrobjects.HRModuleConfigStamps;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.adapters.HRStampsEntityEmployeeAdapter;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.fragments.HRModuleFragment;

import java.util.ArrayList;
import java.util.List;

public class HRStampsReviewByEntityEmployeeFragment extends HRModuleFragment {

    /**
     * Key under which the summary list is put into and read back from the memory bundle.
     */
    private final String ENTITIES_EMPLOYEES_TAG = "entitiesEmployees";

    /**
     * Stays null until the first job completes or a memory bundle restores it.
     */
    private List<IHRStampsEntityEmployee> entityEmployeeDaos;

    private RecyclerView recyclerView;

    /**
     * Rebuilt on each job completion, so callers of getAdapter must not keep an older reference.
     */
    private HRStampsEntityEmployeeAdapter entitiesEmployeesRecyclerAdapter;

    public static HRStampsReviewByEntityEmployeeFragment newInstance(String oid) {

        HRStampsReviewByEntityEmployeeFragment fragment = new HRStampsReviewByEntityEmployeeFragment();

        fragment.setArguments(HRModuleFragment.newModuleFragmentArguments(oid));

        return fragment;
    }

    /**
     * Narrows the base class's shared moduleConfig; if that config is of another type, the cast
     * throws ClassCastException.
     */
    protected HRModuleConfigStamps getModuleConfig() {

        return (HRModuleConfigStamps) moduleConfig;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_hr_entities_employees_stampings, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        // The layout manager is set here because the adapter is only attached later, when the
        // fetch completes.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);

        // Fetches on every view creation, so any list restored from memory is replaced once the
        // new job completes.
        fetchStampings();
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle memoryBundle) {

        super.onSaveMemoryData(memoryBundle);

        memoryBundle.put(ENTITIES_EMPLOYEES_TAG, entityEmployeeDaos);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle memoryBundle) {

        super.onRestoreMemoryData(memoryBundle);

        // Unchecked cast of whatever was stored under the key; this is null when nothing was
        // saved.
        entityEmployeeDaos = (List<IHRStampsEntityEmployee>)memoryBundle.get(ENTITIES_EMPLOYEES_TAG);
    }

    private void fetchStampings() {

        final errorInfo errInfo = new errorInfo();

        SimpleAsyncJob<List<IHRStampsEntityEmployee>> job = new SimpleAsyncJob<List<IHRStampsEntityEmployee>>() {

            @Override
            public List<IHRStampsEntityEmployee> onExecuteInBackground(Bundle data, errorInfo errInfo) {

                List<IHRStampsEntityEmployee> entitiesEmployees = new ArrayList<IHRStampsEntityEmployee>();

                // With no module config, the job returns an empty list, so the screen shows no
                // rows instead of failing.
                if (getModuleConfig() != null) {

                    // Failures from the query are written into the errInfo that is also handed to
                    // the job manager below.
                    entitiesEmployees.addAll(getModuleConfig().listActivitySummary(HRDate.today().toOneDayRange(), errInfo));
                }

                return entitiesEmployees;
            }

            @Override
            public void onJobExecuted(List<IHRStampsEntityEmployee> entitiesEmployees) {

                entityEmployeeDaos = entitiesEmployees;

                // A new adapter is created per result rather than updating an existing one, so the
                // list always matches the latest fetch.
                entitiesEmployeesRecyclerAdapter = new HRStampsEntityEmployeeAdapter(getActivity());
                entitiesEmployeesRecyclerAdapter.setEntitesEmployees(entityEmployeeDaos);
                recyclerView.setAdapter(entitiesEmployeesRecyclerAdapter);

                entitiesEmployeesRecyclerAdapter.notifyDataSetChanged();
            }
        };

        // The job is created together with the shared errInfo and started right away.
        HRStampsReviewByEntityEmployeeFragment.this.createAsyncJobManager(job, errInfo).execute();
    }

    @Override
    public String getActivityTitleOverride(Context context) {

        return context.getString(R.string.ent_emp_stampings_title);
    }

    //-------------------------------------
    // Expose functions
    //-------------------------------------

    public HRStampsEntityEmployeeAdapter getAdapter() {

        // Returns null until the first fetch completes.
        return entitiesEmployeesRecyclerAdapter;
    }
}
