/*
 * Adapter for a list of workflow attendance overtime records, built on
 * ClickableListRecyclerAdapter. Binding goes entirely through the base class, so this type adds no
 * row-specific behaviour of its own.
 */
package com.renvalor.hruilib.HRW.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceOvertimes;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;

public class DashboardApproverOvertimeAdapter extends ClickableListRecyclerAdapter<HRWorkFlowAttendanceOvertimes, DashboardApproverOvertimeAdapter.OvertimeViewHolder> {

    @Override
    protected void onBindViewHolder(OvertimeViewHolder holder, HRWorkFlowAttendanceOvertimes data) {
        super.onBindViewHolder(holder, data);
    }

    @Override
    public OvertimeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * Holds only the item view and caches no child views.
     */
    class OvertimeViewHolder extends RecyclerView.ViewHolder {
        public OvertimeViewHolder(View itemView) {
            super(itemView);
        }
    }
}
