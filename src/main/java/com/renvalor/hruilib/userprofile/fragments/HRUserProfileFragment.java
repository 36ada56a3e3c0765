/*
 * Shows the user's profile items as a vertical list inside a dashboard and opens the screen that
 * belongs to an item when it is tapped. A HRUserProfileHelper must be given through setHelper
 * before the view is created, because onCreateView reads its manager for the adapter. The helper
 * is kept across recreation through the memory bundle. refreshData asks the same manager to load
 * in the background and then redraws the list.
 */
package com.renvalor.hruilib.userprofile.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.hrinterfaces.userprofile.IHRUserProfileItem;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.fragments.DashboardListsFragment;
import com.renvalor.hruilib.userprofile.HRUserProfileHelper;
import com.renvalor.hruilib.userprofile.HRUserProfileItemsAdapter;

public class HRUserProfileFragment
        extends DashboardListsFragment
        implements HRUserProfileItemsAdapter.OnItemSelectedListener {

    /**
     * Key under which the helper is stored in, and read back from, the memory bundle.
     */
    private static final String USER_PROFILE_HELPER_TAG = "userProfileHelperTag";
    private HRUserProfileHelper helper;
    private HRUserProfileItemsAdapter adapter;
    private RecyclerView rvUserProfileItems;

    /**
     * The argument bundle stays empty: the helper is not passed through arguments, so callers must
     * also call setHelper.
     */
    public static HRUserProfileFragment newInstance() {
        Bundle arguments = new Bundle();

        HRUserProfileFragment fragment = new HRUserProfileFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Must run before onCreateView, which calls helper.getManager(). After recreation the helper
     * comes back through onRestoreMemoryData instead.
     */
    public void setHelper(HRUserProfileHelper helper) {
        this.helper = helper;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_profile_dashboard, container, false);

        rvUserProfileItems = view.findViewById(R.id.rv_user_profile_items);

        // The adapter reads from the helper's manager. Data that refreshData loads into that
        // manager shows up once notifyDataSetChanged is called.
        adapter = new HRUserProfileItemsAdapter(getContext());
        adapter.setManager(helper.getManager());
        adapter.setItemSelectedListener(this);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout manager and adapter are attached here rather than in onCreateView. The list
        // is vertical and not reversed.
        rvUserProfileItems.setLayoutManager(new LinearLayoutManager(
                requireContext(),
                LinearLayoutManager.VERTICAL,
                false));

        rvUserProfileItems.setAdapter(adapter);
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle memoryBundle) {
        super.onSaveMemoryData(memoryBundle);
        memoryBundle.put(USER_PROFILE_HELPER_TAG, helper);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle memoryBundle) {
        super.onRestoreMemoryData(memoryBundle);
        // Reads back the object that onSaveMemoryData stored under the same key, cast to the
        // helper type.
        helper = (HRUserProfileHelper) memoryBundle.get(USER_PROFILE_HELPER_TAG);
    }

    @Override
    public void onItemSelected(IHRUserProfileItem item) {
        // The helper turns the selected item into an Intent, which is started from this fragment's
        // context.
        Intent intent = helper.getActionIntent(item, getContext());
        startActivity(intent);
    }

    @Override
    public void refreshData() {
        // The errorInfo passed as the second argument reaches onExecuteInBackground as error. The
        // manager fills it while loading, and it is then returned and handed on to onJobExecuted.
        createAsyncJobManager(new SimpleAsyncJob<errorInfo>() {

            @Nullable
            @Override
            public errorInfo onExecuteInBackground(@Nullable Bundle bundle, @Nullable errorInfo error) {
                helper.getManager().doLoadData(error);
                return error;
            }

            @Override
            public void onJobExecuted(@Nullable errorInfo error) {
                // The list is redrawn only when loading reports no error. adapter is null until
                // onCreateView has run.
                if (error.isAllOk() && adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }, new errorInfo()).execute();
    }
}
