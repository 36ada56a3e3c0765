/*
 * Shows the logged user's expense history as a timeline, loaded in the background through the
 * current filter and sorted with TimelineItemsComparator. The filter and the first visible row
 * survive recreation, and the options-menu filter dialog replaces the filter and reloads,
 * scrolling to today. After each load, scrolling uses the first that applies: the remembered row,
 * today when scrollToNow is set, then scrollDate. Item, month header and empty-view clicks go to
 * the host when it implements OnHistoryItemClickedListener.
 */
package com.renvalor.hruilib.HTR.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.IHRZTravelHistoryExpense;
import com.renvalor.hrinterfaces.ITimelineItem;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HTR.HRTravelExpenseHistoryFilter;
import com.renvalor.hrobjects.HTR.HRTravelHistoryExpenseLister;
import com.renvalor.hrobjects.TimelineItemsComparator;
import com.renvalor.hruilib.HTR.dialogs.ExpenseFilterDialog;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.adapters.TimelineRecyclerAdapter;
import com.renvalor.hruilib.apps.views.TimelineRecyclerView;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.hruilib.hrbase.views.HRSupportedEmptyRecyclerView;

import java.util.Collections;
import java.util.List;

public class ZTravelExpenseHistoryListFragment extends HRFragment {

	/**
	 * Keys for the job's argument Bundle and for saved state; FILTER_TAG serves both.
	 */
	private static final String USER_ID_TAG = "userId";
	private static final String EXPENSE_DIALOG_TAG = "expenseDialogTag";
	private static final String FILTER_TAG = "currentFilterTag";
	private static final String LIST_POSITON_TAG = "listPositionTag";

	private TimelineRecyclerView expenseHistoryRV;
	private TimelineRecyclerAdapter expenseHistoryAdapter;
	private HRTravelExpenseHistoryFilter currentFilter;
	/**
	 * True until a load scrolls to today; set again by a filter change or updateList(true).
	 */
	private boolean scrollToNow = true;
	/**
	 * -1 means no row to restore; item and header clicks set it, and the next load that uses it
	 * clears it.
	 */
	private int firstVisiblePosition = -1;
	private OnHistoryItemClickedListener onHistoryItemClickedListener;
	/**
	 * Last-resort scroll target; it is never cleared, so every load that reaches this case scrolls
	 * there.
	 */
	private HRDate scrollDate;

	public interface OnHistoryItemClickedListener {
		void onHistoryItemClicked(IHRZTravelHistoryExpense expense);

		void onMonthTotalClicked(IHRDate date);

		void onNewItemRequested();
	}

	/**
	 * Use this factory method to create a new instance of
	 * this fragment.
	 *
	 * @return A new instance of fragment ZTravelExpenseHistoryListFragment.
	 */
	public static ZTravelExpenseHistoryListFragment newInstance() {
		return new ZTravelExpenseHistoryListFragment();
	}

	public ZTravelExpenseHistoryListFragment() {
		// Required empty public constructor
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof OnHistoryItemClickedListener)
			this.onHistoryItemClickedListener = (OnHistoryItemClickedListener) context;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		// On recreation the filter and row are restored; the default filter covers both first
		// creation and a missing saved filter.
		if (savedInstanceState != null) {
			currentFilter = savedInstanceState.getParcelable(FILTER_TAG);
			firstVisiblePosition = savedInstanceState.getInt(LIST_POSITON_TAG);
		}
		if (currentFilter == null) {
			currentFilter = HRTravelExpenseHistoryFilter.getDefault();
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Each start reloads with the current filter; onViewCreated also loads, so a fresh view
		// loads twice.
		loadExpenses();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View layout = inflater.inflate(R.layout.htr_old_fragment_history, container, false);
		expenseHistoryRV = layout.findViewById(R.id.rv_ztr_history);
		return layout;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		expenseHistoryRV.setOnEmptyViewClickedListener(new HRSupportedEmptyRecyclerView.OnEmptyViewClickedListener() {
			@Override
			public void onEmptyViewClicked() {
				if (onHistoryItemClickedListener != null)
					onHistoryItemClickedListener.onNewItemRequested();
			}
		});

		expenseHistoryRV.setLayoutManager(new LinearLayoutManager(getContext(),
				LinearLayoutManager.VERTICAL, false));
		expenseHistoryAdapter = new TimelineRecyclerAdapter(getContext());
		expenseHistoryAdapter.setOnItemActionListener(new TimelineRecyclerAdapter.SimpleOnItemActionListener() {
			@Override
			public void onItemClick(ITimelineItem timelineItem) {
				super.onItemClick(timelineItem);
				// Remembers the first fully visible row so the list returns there on the next
				// reload; the cast requires timeline items to be expenses.
				firstVisiblePosition = ((LinearLayoutManager)expenseHistoryRV.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
				if(onHistoryItemClickedListener != null)
					onHistoryItemClickedListener.onHistoryItemClicked((IHRZTravelHistoryExpense) timelineItem);
			}
		});
		expenseHistoryRV.setAdapter(expenseHistoryAdapter);
		expenseHistoryRV.addOnTimelineHeaderClickListener(new TimelineRecyclerView.OnTimelineHeaderClickListener() {
			@Override
			public void onTimelineHeaderClick(int timelineHeaderId) {
				// Header ids are dates in database-field form, turned back into the month's date.
				HRDate date = HRDate.buildFromDbField(timelineHeaderId);
				onMonthTotalClicked(date);
			}
		});

		loadExpenses();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putParcelable(FILTER_TAG, currentFilter);
		// findFirstCompletelyVisibleItemPosition gives -1 when no row is fully visible, which
		// matches the 'nothing to restore' value.
		outState.putInt(LIST_POSITON_TAG, ((LinearLayoutManager)expenseHistoryRV.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
	}

	private void loadExpenses() {
		// The user id and filter are copied into a Bundle so the background job reads them from
		// its params, not from fields.
		Bundle arguments = new Bundle();
		arguments.putInt(USER_ID_TAG, HRAppBasket.get().getLoggedUser().getUserId());
		arguments.putParcelable(FILTER_TAG, currentFilter);

		errorInfo error = new errorInfo();
		createAsyncJobManager(arguments, new SimpleAsyncJob<List<IHRZTravelHistoryExpense>>() {

			@Override
			public List<IHRZTravelHistoryExpense> onExecuteInBackground(Bundle params, errorInfo error) {
				int userId = params.getInt(USER_ID_TAG);
				HRTravelExpenseHistoryFilter currentFilter =
						params.getParcelable(FILTER_TAG);
				// A null filter gives a null list, which is passed to the adapter as is. The
				// lister reports failures into the job's errorInfo.
				if (currentFilter != null) {
					List<IHRZTravelHistoryExpense> listExpenses = HRTravelHistoryExpenseLister.list(currentFilter, userId, error);
					Collections.sort(listExpenses, new TimelineItemsComparator(
							true));
					return listExpenses;
				}
				return null;
			}

			@Override
			public void onJobExecuted(List<IHRZTravelHistoryExpense> listExpenses) {
				expenseHistoryAdapter.setData(listExpenses);
				// With 20 rows, a remembered row 5 is put at the top and the value is reset to -1.
				// A row outside 0..19 falls through to the today or scrollDate cases.
				if (firstVisiblePosition > -1 && firstVisiblePosition < expenseHistoryAdapter.getItemCount()) {
					LinearLayoutManager layoutManager = (LinearLayoutManager)expenseHistoryRV.getLayoutManager();
					if(layoutManager != null)
						layoutManager.scrollToPositionWithOffset(firstVisiblePosition, 0);
					firstVisiblePosition = -1;
				} else if (scrollToNow) {
					scrollToDate(HRDate.today());
					scrollToNow = false;
				} else if (scrollDate != null) {
					scrollToDate(scrollDate);
				}
			}

		}, error).execute();
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.menu_travel_history , menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.filter_item) {
			ExpenseFilterDialog expenseFilterDialog = ExpenseFilterDialog.newInstance(currentFilter);
			expenseFilterDialog.setOnFilterChangedListener(onFilterChangedListener);
			expenseFilterDialog.show(getChildFragmentManager(), EXPENSE_DIALOG_TAG);
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * A new filter forces the reloaded list to scroll to today.
	 */
	private ExpenseFilterDialog.OnFilterChangedListener onFilterChangedListener = new ExpenseFilterDialog.OnFilterChangedListener() {
		@Override
		public void onFilterChanged(HRTravelExpenseHistoryFilter filter) {
			currentFilter = filter;
			scrollToNow = true;
			loadExpenses();
		}
	};

	/**
	 * Public reload; the flag decides whether the result scrolls to today when no remembered row
	 * takes precedence.
	 */
	public void updateList(boolean scrollToNow) {
		this.scrollToNow = scrollToNow;
		loadExpenses();
	}

	public void scrollToDate(IHRDate date) {
		expenseHistoryRV.scrollToDate(date);
	}

	public void onMonthTotalClicked(IHRDate date) {
		// Remembers the first fully visible row, as an item click does, before forwarding the
		// month date.
		firstVisiblePosition = ((LinearLayoutManager) expenseHistoryRV.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
		if(onHistoryItemClickedListener != null)
			onHistoryItemClickedListener.onMonthTotalClicked(date);
	}

	public void setScrollDate(HRDate scrollDate) {
		this.scrollDate = scrollDate;
	}

	public void publishMessage(String message) {
		// Does nothing before onCreateView has set the list view.
		if(expenseHistoryRV != null)
			expenseHistoryRV.setEmptyViewMessage(message);
	}

	public void restoreMessage() {
		if(expenseHistoryRV != null)
			expenseHistoryRV.restoreEmptyViewMessage();
	}
}
