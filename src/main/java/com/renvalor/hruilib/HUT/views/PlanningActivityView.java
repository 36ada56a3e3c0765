/*
 * Provides the shared editor screen for a planned activity: a horizontal list of job orders, a
 * filterable horizontal list of requirements, and start and end time pickers. Data flows in a
 * chain. load resets the form and fetches job orders in a background task, choosing a job order
 * fetches its requirements, and choosing a requirement calls onRequirementSelected, where
 * subclasses build gridActivity. The time pickers then write into gridActivity, and
 * prepareStepForSave checks it before subclasses store it. The empty hooks let subclasses
 * preselect items once each list arrives.
 */
package com.renvalor.hruilib.HUT.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.hrinterfaces.HUT.IHRJobOrderIdent;
import com.renvalor.hrobjects.HUT.HRJobOrderHUT;
import com.renvalor.hrobjects.HUT.HRPlanningDaoRequirement;
import com.renvalor.hrobjects.HUT.HRPlanningFilter;
import com.renvalor.hrobjects.HUT.HRPlanningGridActivity;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.zcontrolslib.adapters.filters.ZFilter;
import com.renvalor.zcontrolslib.material.helpers.TextInputLayoutHelper;
import com.renvalor.zcontrolslib.material.widgets.MaterialSearchView;
import com.renvalor.zcontrolslib.views.TimePickerView;

import java.util.ArrayList;
import java.util.List;

abstract public class PlanningActivityView extends PlanningEditorView
{
	protected RecyclerView requirementsView;
	protected RecyclerView plannedDayItemsView;
	protected RecyclerView jobOrdersView;

	protected MaterialSearchView searchRequirementsView;

	protected TimePickerView timeStart;
	protected TimePickerView timeEnd;

	/**
	 * Activity being edited; it stays null until a subclass assigns it, and the pickers and the
	 * save check all go through it.
	 */
	protected HRPlanningGridActivity gridActivity;

	protected RequirementsAdapter requirementsAdapter;
	protected JobOrdersAdapter jobOrdersAdapter;

	public PlanningActivityView(Context context)
	{
		super(context);
		init(context, null);
	}

	public PlanningActivityView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context, attrs);
	}

	public PlanningActivityView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	/**
	 * Inflates the layout into this view and wires the pickers, lists and their listeners; it runs
	 * from each constructor after the superclass one.
	 */
	private void init(Context context, AttributeSet attrs)
	{
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.hut_layout_planner_activity_editor, this, true);

		activityEditorToolbar = findViewById(R.id.activity_editor_toolbar);

		timeStart = findViewById(R.id.time_start);
		timeStart.setOnTimeChangedListener(new TimePickerView.OnTimeChangedListener()
		{
			@Override
			public boolean onTimeChanged(IHRTime time)
			{
				// With no activity yet, the new time stays only in the picker.
				if (gridActivity!=null)
					gridActivity.setActivityStart(new HRSpecializedTime(time));
				return true;
			}
		});

		timeEnd = findViewById(R.id.time_end);
		timeEnd.setOnTimeChangedListener(new TimePickerView.OnTimeChangedListener()
		{
			@Override
			public boolean onTimeChanged(IHRTime time)
			{
				if (gridActivity!=null)
					gridActivity.setActivityEnd(new HRSpecializedTime(time));
				return true;
			}
		});

		plannedDayItemsView = findViewById(R.id.day_items_list_view);
		// Only a layout manager is set here; no adapter is attached to this list in this class.
		plannedDayItemsView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

		jobOrdersView = findViewById(R.id.job_orders_list_view);
		jobOrdersView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
		jobOrdersView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL));
		jobOrdersAdapter = new JobOrdersAdapter();
		jobOrdersAdapter.setOnItemClickListener(new ClickableListRecyclerAdapter.OnItemClickListener<HRJobOrderHUT>()
		{
			@Override
			public void onItemClick(HRJobOrderHUT item)
			{
				onJobOrderSelected(item);
			}

			@Override
			public void onItemLongClick(HRJobOrderHUT item)
			{

			}
		});
		jobOrdersView.setAdapter(jobOrdersAdapter);

		searchRequirementsView = findViewById(R.id.requirements_filter);
		// Each change to the query text re-filters the requirements list through
		// RequirementsAdapter.filter.
		searchRequirementsView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener()
		{
			@Override
			public boolean onQueryTextChange(String newText)
			{
				requirementsAdapter.filter(newText);
				return true;
			}
		});

		requirementsView = findViewById(R.id.requirements_list_view);
		requirementsView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
		requirementsView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.HORIZONTAL));
		requirementsAdapter = new RequirementsAdapter();
		requirementsAdapter.setOnItemClickListener(new ClickableListRecyclerAdapter.OnItemClickListener<HRPlanningDaoRequirement>()
		{
			@Override
			public void onItemClick(HRPlanningDaoRequirement item)
			{
				// User clicks pass true for gridStandardTimes; EditPlanningActivityView then
				// resets the pickers to the requirement's grid times.
				onRequirementSelected(item, true);
			}

			@Override
			public void onItemLongClick(HRPlanningDaoRequirement item)
			{

			}
		});
		requirementsView.setAdapter(requirementsAdapter);
	}

	@Override
	public void load()
	{
		// Both pickers start at the current time, and both selections are cleared before the job
		// orders are fetched again.
		timeStart.setTime(HRDateTime.now().getTime());
		timeEnd.setTime(HRDateTime.now().getTime());
		jobOrdersAdapter.clearSelection();
		requirementsAdapter.clearSelection();
		requirementsAdapter.filter("");
		loadData();
	}

	/**
	 * Fetching job orders starts the load chain; requirements are loaded only after a job order is
	 * selected.
	 */
	protected void loadData()
	{
		new LoadJobOrdersTask().execute();
	}

	/**
	 * Called after the adapter has received a non-null job order list; subclasses use it to
	 * preselect a job order.
	 */
	protected void onJobOrdersLoaded(List<HRJobOrderHUT> jobOrders)
	{

	}

	/**
	 * Runs for adapter clicks and for setSelectedItem; each call starts a new requirements fetch
	 * for that job order.
	 */
	protected void onJobOrderSelected(HRJobOrderHUT jobOrder)
	{
		new LoadRequirementsTask().execute(jobOrder);
	}

	/**
	 * Called after the requirements adapter has received a non-null list.
	 */
	protected void onRequirementsLoaded(List<HRPlanningDaoRequirement> requirements)
	{

	}

	/**
	 * Subclasses build gridActivity here; gridStandardTimes says whether the requirement's own
	 * times should replace the picker times.
	 */
	protected void onRequirementSelected(HRPlanningDaoRequirement item, boolean gridStandardTimes)
	{

	}

	@Override
	public boolean prepareStepForSave(errorInfo errorInfo)
	{
		// All checks run so that every problem is reported at once. For example, if
		// getGridStartTime returns null and the end time is set, the result is false, with one
		// error in errorInfo and an error mark on timeStart only.
		boolean toReturn = true;

		// Without an activity, only the select-a-requirement error is added and the time checks
		// are skipped.
		if (gridActivity==null)
		{
			toReturn = false;
			errorItem error = new errorItem();
			error.setNativeErrorMessageId(R.string.planner_select_a_requirement);
			errorInfo.addError(error);
		}
		else
		{
			if (gridActivity.getGridStartTime()==null)
			{
				toReturn = false;
				TextInputLayoutHelper.setErrorStatus(timeStart, R.string.planner_select_time);
				errorItem error = new errorItem();
				error.setNativeErrorMessageId(R.string.planner_select_time);
				errorInfo.addError(error);
			}

			if (gridActivity.getGridEndTime()==null)
			{
				toReturn = false;
				TextInputLayoutHelper.setErrorStatus(timeEnd, R.string.planner_select_time);
				errorItem error = new errorItem();
				error.setNativeErrorMessageId(R.string.planner_select_time);
				errorInfo.addError(error);
			}
		}

		return toReturn;
	}

	private class RequirementViewHolder extends RecyclerView.ViewHolder
	{
		TextView requirementDescription;
		TextView daysDescription;
		TextView notSatisfiedRequirementIndicator;

		RequirementViewHolder(View itemView)
		{
			super(itemView);
			requirementDescription = itemView.findViewById(R.id.requirement_description);
			daysDescription = itemView.findViewById(R.id.requirement_days);
			notSatisfiedRequirementIndicator = itemView.findViewById(R.id.not_satisfied_indicator);
		}
	}

	/**
	 * Adds text filtering and a single highlighted row to the click adapter; selectedPosition is
	 * an index into the currently shown, possibly filtered, items.
	 */
	protected class RequirementsAdapter extends ClickableListRecyclerAdapter<HRPlanningDaoRequirement, RequirementViewHolder>
	{
		private ZFilter<HRPlanningDaoRequirement> filter;
		private int selectedPosition = RecyclerView.NO_POSITION;

		RequirementsAdapter()
		{
			filter = new ZFilter<>();
			// Queries are split on spaces into separate tokens before matching.
			filter.getPolicy().setTokenizeConstraints(true).addTokenizer(" ");
			filter.setOnItemsFilteredListener(new ZFilter.OnItemsFilteredListener<HRPlanningDaoRequirement>()
			{
				@Override
				public void onItemsFiltered(List<HRPlanningDaoRequirement> results)
				{
					// A null result leaves the shown list as it was; otherwise the shown items are
					// replaced by the filtered results.
					if (results!=null)
					{
						items.clear();
						items.addAll(results);
						notifyDataSetChanged();
					}
				}
			});
		}

		@Override
		public void setItems(List<? extends HRPlanningDaoRequirement> items)
		{
			super.setItems(items);
			// The filter gets its own copy, so clearing and refilling the shown items in the
			// filter listener cannot change the list it filters from.
			filter.setOriginalItems(new ArrayList<>(items));
		}

		@Override
		public RequirementViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			LayoutInflater inflater = LayoutInflater.from(getContext());
			View view = inflater.inflate(R.layout.hut_layout_requirement_item, parent, false);
			return new RequirementViewHolder(view);
		}

		@Override
		public void onBindViewHolder(RequirementViewHolder holder, int position)
		{
			super.onBindViewHolder(holder, position);

			// Only the row at selectedPosition is drawn as selected; setSelectedPosition rebinds
			// the old and new rows so this runs for both.
			holder.itemView.setSelected(position==selectedPosition);

			holder.requirementDescription.setText(getItemAt(position).getActivityHUT().getShortDesc());
			holder.daysDescription.setText(getItemAt(position).getAltDaysDescription(getContext()));
			// The indicator shows only for requirements whose materialization is not satisfied.
			holder.notSatisfiedRequirementIndicator.setVisibility(getItemAt(position).isMaterializationSatisfied() ? View.GONE : View.VISIBLE);
		}

		@Override
		protected boolean onItemClick(HRPlanningDaoRequirement item, int position)
		{
			super.onItemClick(item, position);
			setSelectedPosition(position);
			// Returns false so that the click listener set in init still runs.
			return false;
		}

		/**
		 * Example: moving from row 2 to row 5 notifies both rows, so row 2 loses its highlight and
		 * row 5 gains it; negative positions such as NO_POSITION are not notified.
		 */
		private void setSelectedPosition(int newSelectedPosition)
		{
			int previousSelectedPosition = selectedPosition;

			if (previousSelectedPosition>=0)
				notifyItemChanged(previousSelectedPosition);

			selectedPosition = newSelectedPosition;

			if (newSelectedPosition>=0)
				notifyItemChanged(newSelectedPosition);
		}

		public int setSelectedItem(HRPlanningDaoRequirement item, boolean forceStandardTimes)
		{
			// The hook runs before the lookup, so a requirement missing from the list is still
			// passed to onRequirementSelected but gets position -1, no highlight and no scroll by
			// callers.
			onRequirementSelected(item, forceStandardTimes);
			int newPosition = getItemPosition(item);
			setSelectedPosition(newPosition);
			return newPosition;
		}

		public void clearSelection()
		{
			notifyItemChanged(selectedPosition);
			// -1 equals RecyclerView.NO_POSITION, the same as the initial value.
			selectedPosition = -1;
		}

		public void filter(String toFilter)
		{
			filter.filter(toFilter);
		}
	}

	private class LoadRequirementsTask extends AsyncObservableTask<HRJobOrderHUT, Void, List<HRPlanningDaoRequirement>>
	{
		@Override
		protected List<HRPlanningDaoRequirement> doInBackground(HRJobOrderHUT... jobOrders)
		{
			// A null or missing job order becomes a null ident, which is still passed to the
			// lister.
			IHRJobOrderIdent jobOrderIdent = jobOrders!=null && jobOrders.length>0 && jobOrders[0]!=null ? jobOrders[0].getIdent() : null;

			return lister.zoomRequirements(date, jobOrderIdent);
		}

		@Override
		protected void onPostExecute(List<HRPlanningDaoRequirement> requirements)
		{
			super.onPostExecute(requirements);

			// A null result keeps the previous list and skips the hook.
			if (requirements!=null)
			{
				requirementsAdapter.setItems(requirements);
				onRequirementsLoaded(requirements);
			}
		}
	}

	private class JobOrderViewHolder extends RecyclerView.ViewHolder
	{
		TextView jobOrderDescription;

		JobOrderViewHolder(View itemView)
		{
			super(itemView);

			jobOrderDescription = itemView.findViewById(R.id.job_order_description);
		}
	}

	protected class JobOrdersAdapter extends ClickableListRecyclerAdapter<HRJobOrderHUT, JobOrderViewHolder>
	{
		/**
		 * Single highlighted row, tracked the same way as in RequirementsAdapter.
		 */
		private int selectedPosition = RecyclerView.NO_POSITION;

		@Override
		public JobOrderViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			LayoutInflater inflater = LayoutInflater.from(getContext());
			View view = inflater.inflate(R.layout.hut_layout_job_order_item, parent, false);
			return new JobOrderViewHolder(view);
		}

		@Override
		public void onBindViewHolder(JobOrderViewHolder holder, int position)
		{
			super.onBindViewHolder(holder, position);

			holder.itemView.setSelected(position==selectedPosition);
			holder.jobOrderDescription.setText(getItemAt(position).getDescription());
		}

		@Override
		protected boolean onItemClick(HRJobOrderHUT item, int position)
		{
			super.onItemClick(item, position);
			setSelectedPosition(position);
			return false;
		}

		private void setSelectedPosition(int newSelectedPosition)
		{
			int previousSelectedPosition = selectedPosition;

			if (previousSelectedPosition>=0)
				notifyItemChanged(previousSelectedPosition);

			selectedPosition = newSelectedPosition;

			if (newSelectedPosition>=0)
				notifyItemChanged(newSelectedPosition);
		}

		public int setSelectedItem(HRJobOrderHUT item)
		{
			// As in the requirements adapter, the hook runs first, so requirements are fetched
			// even when the job order is not found in the list.
			onJobOrderSelected(item);
			int newPosition = getItemPosition(item);
			setSelectedPosition(newPosition);
			return newPosition;
		}

		public void clearSelection()
		{
			notifyItemChanged(selectedPosition);
			selectedPosition = -1;
		}
	}

	private class LoadJobOrdersTask extends AsyncObservableTask<Void, Void, List<HRJobOrderHUT>>
	{
		@Override
		protected List<HRJobOrderHUT> doInBackground(Void... voids)
		{
			errorInfo errorInfo = new errorInfo();

			HRPlanningFilter filter = new HRPlanningFilter();
			// Job orders are limited to this schedule group, this employee and the single day of
			// date.
			filter.addSchdGroupIdent(schedIdent);
			filter.addEmpIdent(personInfo.getEmpInfo().getEmpIdent());

			return lister.zoomJobOrders(filter, date.toOneDayRange(), errorInfo);
		}

		@Override
		protected void onPostExecute(List<HRJobOrderHUT> jobOrders)
		{
			super.onPostExecute(jobOrders);

			// A null result leaves the list and selection untouched, and onJobOrdersLoaded is not
			// called.
			if (jobOrders!=null)
			{
				jobOrdersAdapter.setItems(jobOrders);
				onJobOrdersLoaded(jobOrders);
			}
		}
	}
}
