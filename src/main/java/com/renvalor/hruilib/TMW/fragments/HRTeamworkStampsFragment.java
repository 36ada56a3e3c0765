/*
 * Shows a grid of stamps for the shared dataset's current employee. Previous and next buttons move
 * that employee and are visible only when viewType is 0. updateViewFromDatasets goes through
 * refresh, which binds a reused adapter to the company config and stampsDataSet and then redraws
 * the grid with one fixed row and one fixed column. empIdent is written to and read from the saved
 * instance state so it survives fragment recreation.
 */
package com.renvalor.hruilib.TMW.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvalor.hrinterfaces.GTL.IHRRequestTMW_Diary;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrobjects.GTL.HRCompanyConfigTMW;
import com.renvalor.hrobjects.GTL.HRModuleConfigGTL_TMW;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.TMW.adapters.TeamworkStampsAdapter;
import com.renvalor.hruilib.TMW.views.TMWStampsGridView;
import com.renvalor.zcontrolslib.datagrid.DataGridDecorator;
import com.renvalor.zcontrolslib.datagrid.DataGridView;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;

public class HRTeamworkStampsFragment extends HRTeamworkDiaryDetailFragment {

    /**
     * Bundle key under which empIdent is saved and restored.
     */
    private static final String EMP_IDENT_TAG = "empIdent";
    private IHREmpIdent empIdent;
    private View empSelector;
    private View employeeLabel;
    private TextView employeeSelector;
    private TeamworkStampsAdapter adapter;
    private TMWStampsGridView stampsGridView;

    public static HRTeamworkStampsFragment newInstance(IHRRequestTMW_Diary request, int viewType) {
        HRTeamworkStampsFragment fragment = new HRTeamworkStampsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("request", request);
        bundle.putInt("viewType", viewType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // empIdent is restored only when the fragment is recreated from saved state.
        if (savedInstanceState != null) {
            empIdent = savedInstanceState.getParcelable(EMP_IDENT_TAG);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putParcelable(EMP_IDENT_TAG, empIdent);
    }

    @Override
    public void updateViewFromDatasets() {
        refresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teamwork_stamps, container, false);

        employeeLabel = view.findViewById(R.id.employee_selector_label);
        empSelector = view.findViewById(R.id.employee_selector);
        employeeSelector = empSelector.findViewById(R.id.object_selector);

        empSelector.findViewById(R.id.selector_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dataset decides whether a move happened. When it reports none, no selection
                // change fires. isDataReloadingRequested is true only for the length of the
                // triggerSelectionChanged call.
                if (getCurrentDataset().moveToNextEmployee()) {
                    isDataReloadingRequested = true;
                    triggerSelectionChanged();
                    isDataReloadingRequested = false;
                }
            }
        });

        empSelector.findViewById(R.id.selector_previous).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getCurrentDataset().moveToPreviousEmployee()) {
                    isDataReloadingRequested = true;
                    triggerSelectionChanged();
                    isDataReloadingRequested = false;
                }
            }
        });

        // Cells are drawn with a transparent background and a border whose width comes from a
        // dimension resource and whose colour comes from a theme attribute.
        DataGridDecorator decorator = new DataGridDecorator();
        decorator.setBackgroundColor(Color.TRANSPARENT);
        decorator.setBorderWidth(getContext().getResources().getDimension(R.dimen.sheet_cell_border_width));
        decorator.setBorderColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorComponentStroke));

        stampsGridView = (TMWStampsGridView) view.findViewById(R.id.stamps_grid);
        stampsGridView.init(150, 150, decorator);
        // FIT_CONTENT is the draw behaviour chosen for the stamps grid.
        stampsGridView.setDrawGridBehavior(DataGridView.DrawGridBehavior.FIT_CONTENT);

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The employee selector and its label appear only for view type 0.
        empSelector.setVisibility(viewType == 0 ? View.VISIBLE : View.GONE);
        employeeLabel.setVisibility(viewType == 0 ? View.VISIBLE : View.GONE);

    }

    private void refresh() {

        // The adapter is created once a context is available and reused, so each refresh only
        // swaps its data set.
        if (adapter == null && getContext() != null) {
            adapter = new TeamworkStampsAdapter(getContext());
        }

        // The adapter's data is replaced only when a company config exists for the request's
        // company and an adapter has been created. Otherwise it keeps its previous data set.
        HRModuleConfigGTL_TMW tmwConfig = (HRModuleConfigGTL_TMW) AppConfiguration.getModel().getModule("TMWAPP").getModuleConfig();
        HRCompanyConfigTMW companyConfig = tmwConfig.getCompanyConfigTMW(request.getCompanyId());
        if (companyConfig != null && adapter != null) {
            adapter.setDataSet(companyConfig, stampsDataSet);
        }

        // refresh can run while the fragment is not attached, so all view updates are skipped in
        // that case.
        if (isAdded()) {
            empSelector.setVisibility(viewType == 0 ? View.VISIBLE : View.GONE);
            employeeLabel.setVisibility(viewType == 0 ? View.VISIBLE : View.GONE);

            // The name shown changes only when the dataset has a current employee; otherwise the
            // previous text stays.
            if (getCurrentDataset().hasCurrentEmployee())
                employeeSelector.setText(getCurrentDataset().getCurrentEmployee().getSbjInfo().getFriendlyFullName(getContext()));

            stampsGridView.setAdapter(adapter);

            // Pins the first row and first column as headers, then has the grid recompute rows and
            // columns before redrawing.
            stampsGridView.setFixedRow(1);
            stampsGridView.setFixedCol(1);
            stampsGridView.invalidateRowsColumns();
            stampsGridView.invalidate();
        }
    }
}
