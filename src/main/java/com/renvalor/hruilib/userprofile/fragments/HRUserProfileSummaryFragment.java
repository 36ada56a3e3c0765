/*
 * Shows a single user profile item in a HRUserProfileSummaryView. The item is given through
 * setItem and kept across recreation through the memory bundle. It is pushed into the view both
 * when the view is created and on every resume.
 */
package com.renvalor.hruilib.userprofile.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.hrinterfaces.userprofile.IHRUserProfileItem;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.hruilib.userprofile.views.HRUserProfileSummaryView;

public class HRUserProfileSummaryFragment extends HRFragment {

    private static final String USER_PROFILE_ITEM_TAG = "userProfileItemTag";
    private IHRUserProfileItem item;
    private HRUserProfileSummaryView summaryView;

    public void setItem(IHRUserProfileItem item) {
        this.item = item;
    }

    public static HRUserProfileSummaryFragment newInstance() {
        return new HRUserProfileSummaryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_profile_summary_fragment, container, false);
        summaryView = view.findViewById(R.id.user_profile_summary);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The item must already be set here, because the summary view reads its view type as soon
        // as it receives it.
        refreshData();
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle memoryBundle) {
        super.onSaveMemoryData(memoryBundle);
        memoryBundle.put(USER_PROFILE_ITEM_TAG, item);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle memoryBundle) {
        super.onRestoreMemoryData(memoryBundle);
        // Restores the item that onSaveMemoryData stored under the same key.
        item = (IHRUserProfileItem) memoryBundle.get(USER_PROFILE_ITEM_TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshData();
    }

    /**
     * Needs onCreateView to have run first, since summaryView is only assigned there.
     */
    public void refreshData() {
        summaryView.setItem(item);
    }
}
