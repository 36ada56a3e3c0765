/*
 * Shows the logged-in user's expense totals for one month, with two tabs that switch the same list
 * between totals by expense type and totals by currency. The month comes from the creation
 * arguments or the saved state. onCreateView builds a new adapter, the tabs and a month header,
 * applies the first tab's view type, then starts a background job. That job builds the month's
 * totals for the user and hands the result to the adapter.
 */
package com.renvalor.hruilib.HTR.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HTR.HRTravelMonthlyTotalLister;
import com.renvalor.hruilib.HTR.adapters.HRTravelCurrencyTotalsAdapter;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;

public class ZTravelMonthlyTotalFragment extends HRFragment {

	/**
	 * The adapter is created in onCreateView, and both the tab handling and the job callback rely
	 * on it existing.
	 */
	private @NonNull
	HRTravelCurrencyTotalsAdapter totalsAdapter;

	/**
	 * These strings also serve as the tab tags, which setViewTypeByTab matches on.
	 */
	private static final String CURRENCY_VIEW_TYPE_TAG = "currencyViewType";
	private static final String EXPENSE_VIEW_TYPE_TAG = "expenseViewType";
	private static final String USER_ID_TAG = "userIdTag";
	private static final String DATE_TAG = "dateTag";

	private IHRDate date;

	public static ZTravelMonthlyTotalFragment newInstance(IHRDate date) {
		Bundle args = new Bundle();
		ZTravelMonthlyTotalFragment fragment = new ZTravelMonthlyTotalFragment();
		args.putParcelable(DATE_TAG, date);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// get data
		if (getArguments() != null) {
			// The arguments are checked first, and newInstance always sets them, so the saved
			// state is read only for an instance created without arguments.
			date = getArguments().getParcelable(DATE_TAG);
		} else if (savedInstanceState != null) {
			date = savedInstanceState.getParcelable(DATE_TAG);
		}

	}

	@Override
	public String getActivityTitleOverride(@NonNull Context context) {
		return context.getString(R.string.expenses_total);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.htr_fragment_old_totals, container, false);
		TabLayout tabs = view.findViewById(R.id.tabs);
		RecyclerView totalsRecyclerView = view.findViewById(R.id.rv_totals);
		totalsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		totalsRecyclerView.setAdapter(totalsAdapter = new HRTravelCurrencyTotalsAdapter(getContext()));

		// Expense types sit at index 0 and currencies at index 1; index 0 sets the initial view.
		tabs.addTab(tabs.newTab().setText(getString(R.string.expense_types_total)).setTag(EXPENSE_VIEW_TYPE_TAG));
		tabs.addTab(tabs.newTab().setText(getString(R.string.currencies_total)).setTag(CURRENCY_VIEW_TYPE_TAG));

		tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				setViewTypeByTab(tab);
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				setViewTypeByTab(tab);
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
				setViewTypeByTab(tab);
			}
		});

		//set header
		TextView monthTotalHeaderTitle = view.findViewById(R.id.header_container_title);
		// date must have been set in onCreate; a null date makes this call throw.
		monthTotalHeaderTitle.setText(StringUtilities.capitalize(date.toMonthYearString()));

		// The listener was attached after the tabs were added, so the first tab's view type is
		// applied here directly.
		setViewTypeByTab(tabs.getTabAt(0));
		loadAdapterDataAsync();

		return view;
	}

	private void setViewTypeByTab(@NonNull TabLayout.Tab tab) {
		// A tab without a String tag, or with an unknown one, leaves the adapter's view type
		// unchanged.
		if (tab.getTag() != null && tab.getTag() instanceof String) {
			switch ((String) tab.getTag()) {
				case EXPENSE_VIEW_TYPE_TAG:
					totalsAdapter.setViewType(HRTravelCurrencyTotalsAdapter.EXPENSE_VIEW_TYPE);
					break;
				case CURRENCY_VIEW_TYPE_TAG:
					totalsAdapter.setViewType(HRTravelCurrencyTotalsAdapter.CURRENCY_VIEW_TYPE);
					break;
			}
		}
	}

	private void loadAdapterDataAsync() {
		// The job reads the user id and the month from this Bundle rather than from fields.
		Bundle data = new Bundle();
		data.putInt(USER_ID_TAG, HRAppBasket.get().getLoggedUser().getUserId());
		data.putParcelable(DATE_TAG, date);

		errorInfo jobError = new errorInfo();
		SimpleAsyncJob<HRTravelMonthlyTotalLister> adapterDataRetrieveJob = new SimpleAsyncJob<HRTravelMonthlyTotalLister>() {
			@Override
			public HRTravelMonthlyTotalLister onExecuteInBackground(Bundle data, errorInfo error) {

				int userId = data.getInt(USER_ID_TAG);
				IHRDate date = data.getParcelable(DATE_TAG);

				// A user id of 0 or a missing date skips the query and yields a null lister.
				if (userId != 0 && date != null) {
					return HRTravelMonthlyTotalLister.initializeListerData(userId, date, error);
				}
				return null;
			}

			@Override
			public void onJobExecuted(HRTravelMonthlyTotalLister dataLister) {
				// Whatever the job returns goes to the adapter, including null.
				totalsAdapter.setData(dataLister);
			}
		};

		createAsyncJobManager(data, adapterDataRetrieveJob, jobError).execute();
	}

	@Override
	public void onSaveInstanceState(@NonNull Bundle outState) {
		super.onSaveInstanceState(outState);
		// The month is kept so that onCreate can recover it when no arguments are present.
		outState.putParcelable(DATE_TAG, date);
	}
}
