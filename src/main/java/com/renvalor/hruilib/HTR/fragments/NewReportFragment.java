/*
 * A fragment lets the user choose the year and month for a new expense report from a spinner.
 * onCreate reads the expense module config. onStart loads the allowed months in a background job,
 * fills the spinner with them and selects either the earlier choice or the config's default month.
 * The spinner listener maps each pick back to a year-month in currentlySelected. validate then
 * checks that field before the caller goes on.
 */
package com.renvalor.hruilib.HTR.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvalor.commoninterfaces.adapters.IIdentityItem;
import com.renvalor.commoninterfaces.datetime.IHRYearMonth;
import com.renvalor.commonobjects.adapers.IdentityItemsSelectableListUtils;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTRExpense;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.zcontrolslib.adapters.IdentityArrayAdapter;
import com.renvalor.zcontrolslib.material.widgets.MaterialSpinner;

import java.util.List;

public class NewReportFragment extends HRFragment
{
    private MaterialSpinner yearMonthSpinner;
    /**
     * Holds the chosen month across spinner picks and reloads; null means nothing has been chosen
     * yet.
     */
    private IHRYearMonth currentlySelected;
    private IdentityArrayAdapter yearMonthAdapter;
    private HRModuleConfigHTRExpense config;
    /**
     * Maps between year-month objects and the identity items the spinner shows; it is only set
     * after the first load finishes, so picks made before then cannot be mapped.
     */
    private IdentityItemsSelectableListUtils<IHRYearMonth> yearMonths;

    public NewReportFragment()
    {

    }

    public IHRYearMonth getCurrentlySelected()
    {
        return currentlySelected;
    }

    public void setCurrentlySelected(IHRYearMonth currentlySelected)
    {
        this.currentlySelected = currentlySelected;
    }

    public static NewReportFragment newInstance()
    {
        Bundle args = new Bundle();
        NewReportFragment fragment = new NewReportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The "EXPENSE" module's config is cast to HRModuleConfigHTRExpense; a module with another
        // config type would throw a ClassCastException here.
        config = (HRModuleConfigHTRExpense) AppConfiguration.getModel().getModule("EXPENSE").getModuleConfig();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.htr_fragment_new_report, container, false);
        yearMonthSpinner = view.findViewById(R.id.year_month_spinner);
        yearMonthSpinner.setOnIdentityItemSelectedListener(new MaterialSpinner.OnIdentityItemSelectedListener()
        {
            @Override
            public void onIdentityItemSelected(View v, IIdentityItem item)
            {
                // Converts the spinner's identity item back into the year-month object from the
                // loaded list.
                IHRYearMonth yearMonth = yearMonths.getItemFromIdentity(item);
                setCurrentlySelected(yearMonth);
            }
        });
        return view;
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // The months are reloaded each time the fragment starts, and an earlier choice is kept
        // because currentlySelected is read again when the load finishes.
        loadData();
    }

    public boolean validate()
    {
        // With no month chosen, the spinner is marked with the mandatory-field error and the
        // caller receives false.
        if(getCurrentlySelected() == null)
        {
            setErrorConditionOnView(yearMonthSpinner, R.string.mandatory_field);
            return false;
        }
        return true;
    }

    private void loadData()
    {
        errorInfo ers = new errorInfo();

        createAsyncJobManager(new SimpleAsyncJob<List<IHRYearMonth>>()
        {
            @Override
            public List<IHRYearMonth> onExecuteInBackground(Bundle params, errorInfo ers)
            {
                // Runs off the main thread; problems are reported through the errorInfo that the
                // job supplies.
                return config.doListAllowedNewReportMonths(ers);
            }

            @Override
            public void onJobExecuted(List<IHRYearMonth> results)
            {
                // Populate report year/month dropdown
                yearMonths = new IdentityItemsSelectableListUtils<IHRYearMonth>(results);
                yearMonthAdapter = new IdentityArrayAdapter(getContext(), yearMonths.createIdentityList(getContext()));
                yearMonthSpinner.setArrayAdapter(yearMonthAdapter);
                // The earlier choice wins when it exists; on the first load, with nothing chosen,
                // the config's default month is used instead.
                IIdentityItem selectedYearMonth = yearMonths.getIdentityFromItem(getCurrentlySelected() == null ?
                        config.defaultNewReportMonth() : getCurrentlySelected());
                // The stored selection is re-read through the list, so it now points at the list's
                // own item for that identity.
                setCurrentlySelected(yearMonths.getItemFromIdentity(selectedYearMonth));
                // The spinner is set only when an identity was found; otherwise it keeps its
                // current state.
                if (selectedYearMonth != null)
                    yearMonthSpinner.setSelectedItem(selectedYearMonth);
            }
        }, ers).execute();
    }
}
