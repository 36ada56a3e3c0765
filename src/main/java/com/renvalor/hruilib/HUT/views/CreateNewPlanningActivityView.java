/*
 * Specialises the planning activity editor for adding a new activity. Each load starts with no
 * activity and selects a job order, either the given ident or the first one loaded. A fresh
 * activity is built whenever a requirement is chosen. On save the base checks run first, and only
 * then is the activity handed to the step helper; restoreStep takes it back out.
 */
package com.renvalor.hruilib.HUT.views;

import android.content.Context;
import android.util.AttributeSet;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HUT.IHRJobOrderIdent;
import com.renvalor.hrobjects.HUT.HRJobOrderHUT;
import com.renvalor.hrobjects.HUT.HRPlanningDaoRequirement;
import com.renvalor.hrobjects.HUT.HRPlanningGridActivity;
import com.renvalor.hruilib.HUT.stephelpers.CreateActivityStepHelper;

import java.util.List;

public class CreateNewPlanningActivityView extends PlanningActivityView
{
	/**
	 * Optional job order to preselect; when null, the first loaded job order is used instead.
	 */
	private IHRJobOrderIdent jobOrderIdent;

	private CreateActivityStepHelper createActivityStepHelper;

	public void setCreateActivityStepHelper(CreateActivityStepHelper createActivityStepHelper)
	{
		this.createActivityStepHelper = createActivityStepHelper;
	}

	public void setJobOrderIdent(IHRJobOrderIdent jobOrderIdent)
	{
		this.jobOrderIdent = jobOrderIdent;
	}

	public CreateNewPlanningActivityView(Context context)
	{
		super(context);
	}

	public CreateNewPlanningActivityView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public CreateNewPlanningActivityView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	public void load()
	{
		// Cleared before the base load so that an activity built earlier cannot pass the save
		// check of a new session.
		gridActivity = null;
		super.load();
	}

	@Override
	protected void onRequirementsLoaded(List<HRPlanningDaoRequirement> requirements)
	{
		super.onRequirementsLoaded(requirements);
	}

	@Override
	protected void onJobOrdersLoaded(List<HRJobOrderHUT> jobOrders)
	{
		super.onJobOrdersLoaded(jobOrders);

		HRJobOrderHUT jobOrderToSelect;
		// With no ident and an empty or null list, null is passed to setSelectedItem, which still
		// starts a requirements fetch with a null job order ident.
		if (jobOrderIdent==null)
			jobOrderToSelect = jobOrders!=null && jobOrders.size()>0 ? jobOrders.get(0) : null;
		else
		{
			// Probe carrying only the two id fields, used to find the matching entry in the
			// adapter; setSelectedItem requests requirements for it even if no row matches.
			jobOrderToSelect = new HRJobOrderHUT();
			jobOrderToSelect.setCompanyId(jobOrderIdent.getCompanyId());
			jobOrderToSelect.setJobOrderId(jobOrderIdent.getJobOrderId());
		}

		int position = jobOrdersAdapter.setSelectedItem(jobOrderToSelect);

		if (position>=0)
			jobOrdersView.scrollToPosition(position);
	}

	@Override
	protected void onRequirementSelected(HRPlanningDaoRequirement requirement, boolean gridStandardTimes)
	{
		errorInfo errorInfo = new errorInfo();

		// The picker times are overwritten with the requirement's grid times whatever
		// gridStandardTimes says.
		gridActivity = new HRPlanningGridActivity(requirement, date);
		gridActivity.setEmployee(personInfo.getEmpInfo().getEmpIdent(), errorInfo);

		if (gridActivity!=null)
		{
			timeStart.setTime(gridActivity.getGridStartTime());
			timeEnd.setTime(gridActivity.getGridEndTime());
		}
	}

	@Override
	public boolean prepareStepForSave(errorInfo errorInfo)
	{
		boolean toReturn = super.prepareStepForSave(errorInfo);

		// Short-circuit: addActivity is not called when the base validation failed.
		toReturn = toReturn && createActivityStepHelper.addActivity(gridActivity, errorInfo);

		return toReturn;
	}

	@Override
	public boolean restoreStep()
	{
		return createActivityStepHelper.removeActivity(gridActivity);
	}
}
