/*
 * Shows one budget request's filter values as read-only text: its date range, status and main
 * entity. The request arrives as a Parcelable argument through newInstance and can also come from
 * a saved-state Bundle or the memory bundle. onViewCreated fills the fields from it and labels the
 * entity field with the config description for the request's company.
 */
package com.renvalor.hruilib.TMW.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.hrobjects.GTL.HRModuleConfigGTL_TMW;
import com.renvalor.hrobjects.GTL.HRRequestTMW_Budget;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;

public class HRTeamworkRequestsBudgetVersionDetailFragment extends HRFragment{

    private TextInputEditText txDateFilter;
    private TextInputEditText txStatusFilter;
    private TextInputEditText txMainEntityFilter;
    private TextInputLayout txMainEntityFilterLayout;
    private static final String REQUEST_BUDGET = "requestBudget";
    private HRRequestTMW_Budget request;
    private HRModuleConfigGTL_TMW config;


    public static HRTeamworkRequestsBudgetVersionDetailFragment newInstance(HRRequestTMW_Budget request) {
        HRTeamworkRequestsBudgetVersionDetailFragment fragment = new HRTeamworkRequestsBudgetVersionDetailFragment();

        Bundle args = new Bundle();
        args.putParcelable(REQUEST_BUDGET,request);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved-state Bundle holding the key is used first, and the fragment arguments are used
        // otherwise.
        if (savedInstanceState != null && savedInstanceState.containsKey(REQUEST_BUDGET)) {
            request = savedInstanceState.getParcelable(REQUEST_BUDGET);
        } else if (getArguments() != null) {
            Bundle args = getArguments();
            request = args.getParcelable(REQUEST_BUDGET);
        }
    }

    @Override
    protected void onSaveMemoryData(@NonNull MemoryBundle memoryBundle) {
        super.onSaveMemoryData(memoryBundle);
        memoryBundle.put(REQUEST_BUDGET,request);

    }

    @Override
    protected void onRestoreMemoryData(@NonNull MemoryBundle memoryBundle) {
        super.onRestoreMemoryData(memoryBundle);
        // The request from onCreate is replaced only when the memory bundle holds the key.
        if (memoryBundle.containsKey(REQUEST_BUDGET)) {
            request = (HRRequestTMW_Budget) memoryBundle.get(REQUEST_BUDGET);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through a LayoutInflater built from the context rather than the one passed in.
        View layout = LayoutInflater.from(getContext()).inflate(R.layout.fragment_teamwork_requests_budget_filter_detail, container, false);
        txDateFilter = layout.findViewById(R.id.date_filter);
        txStatusFilter = layout.findViewById(R.id.request_status_filter);
        txMainEntityFilter = layout.findViewById(R.id.main_entity_filter);
        txMainEntityFilterLayout = layout.findViewById(R.id.main_entity_filter_layout);

        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // request must be non-null here, since its range and status are read without checks.
        txDateFilter.setText(request.getRange().toString(getContext(),R.string.request_date_range_format));
        txStatusFilter.setText(request.getStatus().toString(getContext()));

        config = (HRModuleConfigGTL_TMW) AppConfiguration.getModel().getModule("TMWAPP").getModuleConfig();
        // The hint is the entity description for this request's company, or empty when the config
        // is null.
        txMainEntityFilterLayout.setHint(config != null ? config.getMainEntityDescription(request.getCompanyId()) : "");
        // String.valueOf turns a null description into the text "null" rather than leaving the
        // field empty.
        txMainEntityFilter.setText(String.valueOf(request.getEntityDescription()));
    }
}
