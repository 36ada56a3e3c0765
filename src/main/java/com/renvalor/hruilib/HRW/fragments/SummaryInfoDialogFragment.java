package com.renvalor.hruilib.HRW.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.renvalor.hrobjects.HRW.HRRequestWorkFlowInfo;
import com.renvalor.hruilib.HRW.views.SummaryInfoListView;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.retainedobjects.ZRetainedDialogFragment;

import java.util.List;

/**
 * Dialog showing a list of workflow info entries; the data is set by setter, not arguments, and is
 * not saved in a Bundle.
 */
public class SummaryInfoDialogFragment extends ZRetainedDialogFragment {
    private List<HRRequestWorkFlowInfo> workFlowList;

    public void setSummaryInfoData(List<HRRequestWorkFlowInfo> list) {
        workFlowList = list;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getContext());

        SummaryInfoListView summaryContainer = (SummaryInfoListView) inflater.inflate(R.layout.hrw_dialog_request_summary, null);
        // The list may be null if setSummaryInfoData was not called before the dialog is built.
        summaryContainer.setData(workFlowList, getContext());
        return new AlertDialog.Builder(this.requireContext()).setView(summaryContainer).create();
    }

}
