/*
 * Adapter for requests an approver sees on the dashboard, built on ClickableListRecyclerAdapter.
 * Binding goes entirely through the base class, so this class only fixes the data and holder
 * types.
 */
package com.renvalor.hruilib.HRW.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.hrinterfaces.HRW.IHRRequestHRW;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;

public class DashboardApproverRequestsAdapter extends ClickableListRecyclerAdapter<IHRRequestHRW, DashboardApproverRequestsAdapter.ApproverRequestViewHolder> {

    @Override
    protected void onBindViewHolder(ApproverRequestViewHolder holder, IHRRequestHRW data) {
        super.onBindViewHolder(holder, data);
    }

    @Override
    public ApproverRequestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    /**
     * Wraps the item view only; no child views are looked up.
     */
    class ApproverRequestViewHolder extends RecyclerView.ViewHolder {

        public ApproverRequestViewHolder(View itemView) {
            super(itemView);
        }
    }
}
