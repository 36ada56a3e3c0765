/*
 * Filter panel for the planner, made of an employee search box, a schedule-group list and a
 * job-order list, each list with its own search box. setPlanningFilter starts LoadSchedGroupsTask,
 * which fills the group list, picks or restores the selected group and then starts
 * LoadJobOrdersTask. That task fills the job orders with an "all" entry first, reconciles the
 * selection and reports the result through onFilterChanged. The one planningFilter object is
 * changed in place by clicks and tasks and is passed to the listener. setDateRange should come
 * before setPlanningFilter, because both tasks read dateRange on their background threads.
 */
package com.renvalor.hruilib.HUT.views;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.HUT.HRJobOrderHUT;
import com.renvalor.hrobjects.HUT.HRModuleConfigHUT;
import com.renvalor.hrobjects.HUT.HRPlanningFilter;
import com.renvalor.hrobjects.HUT.HRPlanningLister;
import com.renvalor.hrobjects.HUT.HRSchdGroupHUT;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.HUT.adapters.PlanningGroupsFilterAdapter;
import com.renvalor.hruilib.HUT.adapters.PlanningJobOrdersFilterAdapter;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.zcontrolslib.material.widgets.MaterialSearchView;

import java.util.List;

public class PlanningFilterView extends ConstraintLayout {
	public interface OnFilterChangedListener {
		void onFilterChanged(HRPlanningFilter planningFilter, HRSchdGroupHUT schedGroup, HRJobOrderHUT jobOrder);
		void onEmployeeFilterChanged(String query);
	}

	private HRSchdGroupHUT selectedSchedGroup;
	/**
	 * A null value means no single job order is selected, i.e. the "all" entry.
	 */
	private HRJobOrderHUT selectedJobOrder;
	private HRPlanningFilter planningFilter;
	/**
	 * Both tasks call this lister from their background threads.
	 */
	private HRPlanningLister planningLister = new HRPlanningLister();
	private PlanningGroupsFilterAdapter planningGroupsFilterAdapter;
	private PlanningJobOrdersFilterAdapter planningJobOrdersFilterAdapter;
	private OnFilterChangedListener onFilterChangedListener;
	private IHRDateRange dateRange;

	public PlanningFilterView(Context context) {
		super(context);
		init(context, null);
	}

	public PlanningFilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public PlanningFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	public HRSchdGroupHUT getSelectedSchedGroup() {
		return selectedSchedGroup;
	}

	public HRJobOrderHUT getSelectedJobOrder() {
		return selectedJobOrder;
	}

	public void setDateRange(IHRDateRange dateRange) {
		this.dateRange = dateRange;
	}

	public void setPlanningFilter(HRPlanningFilter planningFilter) {
		this.planningFilter = planningFilter;

		// The same filter object is kept and changed by later clicks, so the caller sees those
		// changes.
		new PlanningFilterView.LoadSchedGroupsTask().execute(planningFilter);
	}

	public void setOnFilterChangedListener(OnFilterChangedListener onFilterChangedListener) {
		this.onFilterChangedListener = onFilterChangedListener;
	}

	private void init(Context context, AttributeSet attrs) {
		// Attaching to this layout makes the inflated children this view's own, so the
		// findViewById calls below can find them.
		LayoutInflater.from(context).inflate(R.layout.hut_layout_planning_filter, this, true);

		RecyclerView schedGroupsList = findViewById(R.id.sched_groups_list);
		RecyclerView jobOrdersList = findViewById(R.id.job_orders_list);

		schedGroupsList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
		schedGroupsList.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));

		jobOrdersList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
		jobOrdersList.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));

		MaterialSearchView employeeSearchView = findViewById(R.id.employee_search_view);
		employeeSearchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextChange(String query) {
				if (onFilterChangedListener != null) {
					// The query is only forwarded; this view does no employee filtering itself.
					onFilterChangedListener.onEmployeeFilterChanged(query);
				}

				return true;
			}
		});

		MaterialSearchView groupsSearchView = findViewById(R.id.group_search_view);
		// The module config is looked up by that key and cast. Its group description fills the
		// placeholder in the hint.
		HRModuleConfigHUT moduleConfig = (HRModuleConfigHUT) AppConfiguration.getModel().getModule("SCHEDMP").getModuleConfig();
		groupsSearchView.setHint(String.format(context.getString(R.string.planning_filter_select_sched_group), moduleConfig.getCompanyConfigHUT().getSchdGroupDescription(getContext())));
		groupsSearchView.setHintEnabled(true);
		groupsSearchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextChange(String query) {
				// Only narrows the visible rows; planningFilter is not touched.
				planningGroupsFilterAdapter.filter(query);

				return true;
			}
		});

		MaterialSearchView jobOrdersSearchView = findViewById(R.id.job_orders_search_view);
		jobOrdersSearchView.setOnQueryTextListener(new MaterialSearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextChange(String query) {
				planningJobOrdersFilterAdapter.filter(query);

				return true;
			}
		});

		this.planningGroupsFilterAdapter = new PlanningGroupsFilterAdapter();
		schedGroupsList.setAdapter(this.planningGroupsFilterAdapter);
		this.planningGroupsFilterAdapter.setOnItemClickListener(new ClickableListRecyclerAdapter.OnItemClickListener<HRSchdGroupHUT>() {
			@Override
			public void onItemClick(HRSchdGroupHUT schedGroup) {
				// Clicking the already-selected group does nothing. Otherwise the filter is
				// cleared and holds just the new group. The listener is not called here but only
				// after LoadJobOrdersTask finishes.
				if (!planningFilter.getSchdGroupIdents().contains(schedGroup.getIdent())) {
					selectedSchedGroup = schedGroup;

					planningFilter.getSchdGroupIdents().clear();
					planningGroupsFilterAdapter.setSelected(schedGroup.getIdent());

					planningFilter.addSchdGroupIdent(schedGroup.getIdent());

					// The job-order idents stay in the filter. LoadJobOrdersTask keeps the chosen
					// job order if the new group's list still has it.
					new PlanningFilterView.LoadJobOrdersTask().execute(planningFilter);
				}
			}

			@Override
			public void onItemLongClick(HRSchdGroupHUT item) {

			}
		});

		this.planningJobOrdersFilterAdapter = new PlanningJobOrdersFilterAdapter();
		jobOrdersList.setAdapter(this.planningJobOrdersFilterAdapter);
		this.planningJobOrdersFilterAdapter.setOnItemClickListener(new ClickableListRecyclerAdapter.OnItemClickListener<HRJobOrderHUT>() {
			@Override
			public void onItemClick(HRJobOrderHUT jobOrder) {
				// isAllJobOrder marks the entry whose company and job-order ids are both empty, as
				// LoadJobOrdersTask inserts at index 0.
				boolean isAllJobOrder = jobOrder.getCompanyId().equals("") && jobOrder.getJobOrderId().equals("");

				if (isAllJobOrder) {
					selectedJobOrder = null;
				} else {
					selectedJobOrder = jobOrder;
				}

				// Worked cases: with no restriction, clicking "all" does nothing, while a specific
				// order adds its ident. With a restriction, clicking the same order does nothing,
				// while a different order or "all" replaces it.
				if ((!planningFilter.hasJobOrderIdents() && !isAllJobOrder) || (planningFilter.hasJobOrderIdents() && !planningFilter.getJobOrderIdents().contains(jobOrder.getIdent()))) {
					if (planningFilter.hasJobOrderIdents()) {
						planningFilter.getJobOrderIdents().clear();
					}

					planningJobOrdersFilterAdapter.setSelected(jobOrder.getIdent());

					if (isAllJobOrder) {
						planningFilter.setJobOrderIdents(null);
					} else {
						planningFilter.addJobOrderIdent(jobOrder.getIdent());
					}

					if (onFilterChangedListener != null) {
						onFilterChangedListener.onFilterChanged(planningFilter, selectedSchedGroup, selectedJobOrder);
					}
				}
			}

			@Override
			public void onItemLongClick(HRJobOrderHUT item) {

			}
		});
	}

	private class LoadSchedGroupsTask extends AsyncTask<HRPlanningFilter, Void, List<HRSchdGroupHUT>> {
		@Override
		protected List<HRSchdGroupHUT> doInBackground(HRPlanningFilter... params) {
			errorInfo error = new errorInfo();

			// Only the job-order idents are copied, so the current group selection is not passed
			// to zoomSchdGroups.
			HRPlanningFilter filter = new HRPlanningFilter();
			filter.setJobOrderIdents(params[0].getJobOrderIdents());
			List<HRSchdGroupHUT> schdGroups = planningLister.zoomSchdGroups(filter, dateRange, error);

			if (error.isAllOk()) {
				return schdGroups;
			}

			// On error, onPostExecute leaves the old list, the selection and the filter unchanged.
			return null;
		}

		@Override
		protected void onPostExecute(List<HRSchdGroupHUT> schedGroups) {
			super.onPostExecute(schedGroups);

			if (schedGroups != null && schedGroups.size() > 0) {
				planningGroupsFilterAdapter.setItems(schedGroups);

				// Without a group in the filter, the first group becomes selected. Otherwise the
				// first ident is matched, and if no group matches, selectedSchedGroup keeps its
				// previous value.
				if (!planningFilter.hasSchdGroupIdents() && schedGroups.size() > 0) {
					planningFilter.addSchdGroupIdent(schedGroups.get(0).getIdent());
					selectedSchedGroup = schedGroups.get(0);
				} else {
					for (HRSchdGroupHUT schedGroup : schedGroups) {
						if (schedGroup.getIdent().equals(planningFilter.getSchdGroupIdents().get(0))) {
							selectedSchedGroup = schedGroup;

							break;
						}
					}
				}

				// The highlighted row is always the filter's first group ident.
				planningGroupsFilterAdapter.setSelected(planningFilter.getSchdGroupIdents().get(0));

				new PlanningFilterView.LoadJobOrdersTask().execute(planningFilter);
			}
		}
	}

	private class LoadJobOrdersTask extends AsyncTask<HRPlanningFilter, Void, List<HRJobOrderHUT>> {
		/**
		 * Captured on the calling thread so that doInBackground can build the "all" entry.
		 */
		private Context context;

		public LoadJobOrdersTask() {
			this.context = getContext();
		}

		@Override
		protected List<HRJobOrderHUT> doInBackground(HRPlanningFilter... params) {
			errorInfo error = new errorInfo();

			List<HRJobOrderHUT> jobOrders = planningLister.zoomJobOrders(params[0], dateRange, error);

			if (error.isAllOk()) {
				// Index 0 always holds the "all" entry, so a successful result is never empty.
				jobOrders.add(0, HRJobOrderHUT.allJobOrder(this.context));

				return jobOrders;
			}

			return null;
		}

		@Override
		protected void onPostExecute(List<HRJobOrderHUT> jobOrders) {
			super.onPostExecute(jobOrders);

			if (jobOrders != null) {
				planningJobOrdersFilterAdapter.setItems(jobOrders);

				// When the filter already has an ident that is missing from the new list, the
				// restriction is dropped and selectedJobOrder is cleared.
				if (!planningFilter.hasJobOrderIdents() && jobOrders.size() > 0) {
					HRJobOrderHUT jobOrder = jobOrders.get(0);

					if (jobOrder.getCompanyId().equals("") && jobOrder.getJobOrderId().equals("")) {
						planningFilter.setJobOrderIdents(null);
						selectedJobOrder = null;
					} else {
						planningFilter.addJobOrderIdent(jobOrders.get(0).getIdent());
						selectedJobOrder = jobOrders.get(0);
					}
				} else {
					boolean mustReset = true;

					for (HRJobOrderHUT jobOrder : jobOrders) {
						// Only the filter's first job-order ident is compared against the list.
						if (jobOrder.getIdent().equals(planningFilter.getJobOrderIdents().get(0))) {
							selectedJobOrder = jobOrder;
							mustReset = false;
							break;
						}
					}

					if (mustReset) {
						planningFilter.setJobOrderIdents(null);
						selectedJobOrder = null;
					}
				}

				// Nothing is highlighted by ident when the filter has no job-order restriction.
				planningJobOrdersFilterAdapter.setSelected(planningFilter.hasJobOrderIdents() ? planningFilter.getJobOrderIdents().get(0) : null);

				if (onFilterChangedListener != null) {
					// This runs after every successful job-order load, including the first load
					// and each group click. It is the only way a group change reaches the
					// listener.
					onFilterChangedListener.onFilterChanged(planningFilter, selectedSchedGroup, selectedJobOrder);
				}
			}
		}
	}
}
