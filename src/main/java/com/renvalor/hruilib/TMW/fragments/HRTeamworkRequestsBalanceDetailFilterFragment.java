/*
 * Fills a filter header for the balance detail screen with the selected entity and the date range
 * passed in. Entity and range come from the saved state when it is present, otherwise from the
 * arguments set by newInstance. They are written back in onSaveInstanceState so they survive
 * recreation. The main-entity label comes from the TMW module configuration, looked up by the
 * entity's company.
 */
package com.renvalor.hruilib.TMW.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.hrobjects.GTL.HREntity;
import com.renvalor.hrobjects.GTL.HRModuleConfigGTL_TMW;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;

public class HRTeamworkRequestsBalanceDetailFilterFragment extends HRFragment {

    private static final String FILTER_BALANCE_DATE_RANGE_TAG = "filterBalance";
    private static final String ENTITY_BALANCE_TAG = "entityBalance";

    private HREntity entity;
    private HRDateRange rangeDate;
    private HRModuleConfigGTL_TMW config;

    public HRTeamworkRequestsBalanceDetailFilterFragment() {
    }

    public static HRTeamworkRequestsBalanceDetailFilterFragment newInstance(HREntity entity, HRDateRange validDateRange) {
        HRTeamworkRequestsBalanceDetailFilterFragment fragment = new HRTeamworkRequestsBalanceDetailFilterFragment();
        Bundle args = new Bundle();
        args.putParcelable(ENTITY_BALANCE_TAG, entity);
        args.putParcelable(FILTER_BALANCE_DATE_RANGE_TAG, validDateRange);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Saved state takes precedence over the arguments; both hold the same two keys.
        if (savedInstanceState!=null) {
            entity = savedInstanceState.getParcelable(ENTITY_BALANCE_TAG);
            rangeDate = savedInstanceState.getParcelable(FILTER_BALANCE_DATE_RANGE_TAG);
        } else if (getArguments()!=null) {
            entity = getArguments().getParcelable(ENTITY_BALANCE_TAG);
            rangeDate = getArguments().getParcelable(FILTER_BALANCE_DATE_RANGE_TAG);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(ENTITY_BALANCE_TAG, entity);
        outState.putParcelable(FILTER_BALANCE_DATE_RANGE_TAG, rangeDate);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teamwork_balance_filter, container, false);

        TextInputEditText fromEditText = view.findViewById(R.id.tmw_balance_date_filter_from);
        TextInputEditText toEditText = view.findViewById(R.id.tmw_balance_date_filter_to);
        TextInputLayout toEditLayout = view.findViewById(R.id.tmx_balance_date_filter_to_layout);
        TextInputLayout fromEditLayout = view.findViewById(R.id.tmw_balance_date_filter_from_layout);
        TextInputLayout mainEntityFilterLayout = view.findViewById(R.id.tmw_balance_main_entity_filter_layout);
        TextInputLayout workgroupFilterLayout = view.findViewById(R.id.tmw_balance_workgroup_filter_layout);


        // Only the start field is used, so the "to" input and its layout are hidden.
        toEditLayout.setVisibility(View.GONE);
        toEditText.setVisibility(View.GONE);

        TextInputEditText mainEntityFilter = view.findViewById(R.id.tmw_balance_main_entity_filter);
        TextInputEditText workgroupFilter = view.findViewById(R.id.tmw_balance_workgroup_filter);


        fromEditLayout.setHint(getString(R.string.teamwork_requests_filter_dates_range_hint));
        // Read from the "TMWAPP" module; the cast throws ClassCastException if that module's
        // config has another type.
        this.config = (HRModuleConfigGTL_TMW) AppConfiguration.getModel().getModule("TMWAPP").getModuleConfig();

        // The hint is the configured main-entity label for the entity's company, or empty when no
        // entity was passed.
        mainEntityFilterLayout.setHint(entity !=null ?
                config.getMainEntityDescription(entity.getCompanyId()) : "");
        // The workgroup field reuses the date-range hint, which matches the formatted range it
        // displays below.
        workgroupFilterLayout.setHint(getResources().getString(R.string.teamwork_requests_filter_dates_range_hint));

        if (rangeDate !=null) {
            // The start field shows only the year of the range start. The full range, formatted
            // with request_date_range_format and upper-cased, goes into the workgroup field.
            fromEditText.setText(String.valueOf(rangeDate.getStartDate().getYear()));
            workgroupFilter.setText(rangeDate.
                    toString(getContext(), R.string.request_date_range_format).
                    toUpperCase());

        }

        // Without an entity, the field keeps whatever the layout defines.
        if(entity !=null) {
            mainEntityFilter.setText(entity.getEntityDescription());
        }

        return view;
    }
}
