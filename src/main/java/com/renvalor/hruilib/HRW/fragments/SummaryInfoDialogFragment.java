/*
 * Builds an alert dialog around a summary list view filled with workflow info entries.
 * setSummaryInfoData must run before the dialog is built, because onCreateDialog reads the field
 * directly.
 */
package com.renvalor.hruilib.HRW.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.hrobjects.HRW.HRRequestWorkFlowInfo;
import com.renvalor.hruilib.HRW.views.SummaryInfoListView;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.retainedobjects.ZRetainedDialogFragment;

import java.util.List;

/**
 * Dialog showing a list of workflow info entries; the data is set by setter, not arguments, and a
 * recreated dialog gets it back from the memory bundle.
 */
public class SummaryInfoDialogFragment extends ZRetainedDialogFragment {
    private static final String WORK_FLOW_LIST_TAG = "workFlowList";

    /**
     * Held only in memory; it lasts across recreation through the save and restore memory hooks
     * under WORK_FLOW_LIST_TAG.
     */
    private List<HRRequestWorkFlowInfo> workFlowList;

    public void setSummaryInfoData(List<HRRequestWorkFlowInfo> list) {
        workFlowList = list;
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle bundle) {
        super.onSaveMemoryData(bundle);
        bundle.put(WORK_FLOW_LIST_TAG, workFlowList);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle bundle) {
        super.onRestoreMemoryData(bundle);
        workFlowList = bundle.get(WORK_FLOW_LIST_TAG);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        // Inflated with no parent because the alert dialog supplies the container once the view is
        // set; the list view then gets the entries and the context.
        SummaryInfoListView summaryContainer = (SummaryInfoListView) inflater.inflate(R.layout.hrw_dialog_request_summary, null);
        summaryContainer.setData(workFlowList, getContext());
        return new AlertDialog.Builder(this.requireContext()).setView(summaryContainer).create();
    }

}
