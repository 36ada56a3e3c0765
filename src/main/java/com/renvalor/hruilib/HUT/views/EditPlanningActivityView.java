/*
 * Specialises the planning activity editor for changing an existing activity taken from the step
 * helper's source. Once job orders load, the activity's own job order is selected, which loads its
 * requirements. The activity's times are then put on the pickers and its requirement is
 * reselected, which rebuilds the activity with those times. setEditItemStepHelper must be called
 * with a planning activity source before loading, since both load callbacks dereference
 * gridActivity.
 */
package com.renvalor.hruilib.HUT.views;

import android.content.Context;
import android.util.AttributeSet;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.HUT.HRJobOrderHUT;
import com.renvalor.hrobjects.HUT.HRPlanningDaoRequirement;
import com.renvalor.hrobjects.HUT.HRPlanningGridActivity;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;
import com.renvalor.hruilib.HUT.stephelpers.EditItemStepHelper;

import java.util.List;

public class EditPlanningActivityView extends PlanningActivityView
{
	private EditItemStepHelper editItemStepHelper;

	public void setEditItemStepHelper(EditItemStepHelper editItemStepHelper)
	{
		this.editItemStepHelper = editItemStepHelper;
		if (editItemStepHelper.getSource() instanceof HRPlanningGridActivity)
			gridActivity = (HRPlanningGridActivity) editItemStepHelper.getSource();
	}

	public EditPlanningActivityView(Context context)
	{
		super(context);
	}

	public EditPlanningActivityView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	public EditPlanningActivityView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
	}

	@Override
	protected void onRequirementsLoaded(List<HRPlanningDaoRequirement> requirements)
	{
		super.onRequirementsLoaded(requirements);

		timeStart.setTime(gridActivity.getGridStartTime());
		timeEnd.setTime(gridActivity.getGridEndTime());
		// Order matters: the pickers are set first, and passing false makes onRequirementSelected
		// copy those picker times into the rebuilt activity instead of the requirement's grid
		// times.
		int position = requirementsAdapter.setSelectedItem(gridActivity.getRequirement(), false);

		if (position>=0)
			requirementsView.scrollToPosition(position);
	}

	@Override
	protected void onJobOrdersLoaded(List<HRJobOrderHUT> jobOrders)
	{
		super.onJobOrdersLoaded(jobOrders);

		// Probe carrying only the company and job order ids of the edited activity;
		// setSelectedItem also starts loading that job order's requirements.
		HRJobOrderHUT jobOrderToSelect = new HRJobOrderHUT();
		jobOrderToSelect.setCompanyId(gridActivity.getActivityCompanyId());
		jobOrderToSelect.setJobOrderId(gridActivity.getJobOrderId());

		int position = jobOrdersAdapter.setSelectedItem(jobOrderToSelect);

		if (position>=0)
			jobOrdersView.scrollToPosition(position);
	}

	@Override
	protected void onRequirementSelected(HRPlanningDaoRequirement requirement, boolean gridStandardTimes)
	{
		errorInfo errorInfo = new errorInfo();

		// The row UUID is carried over so the replacement object keeps the identity of the row
		// being edited.
		String rowUuid = gridActivity.getRowUuid();
		gridActivity = new HRPlanningGridActivity(requirement, date);
		gridActivity.setEmployee(personInfo.getEmpInfo().getEmpIdent(), errorInfo);
		gridActivity.setRowUuid(rowUuid);

		// True when the user clicks a requirement in the list; false on the initial reselection
		// from onRequirementsLoaded.
		if (gridStandardTimes)
		{
			timeStart.setTime(gridActivity.getGridStartTime());
			timeEnd.setTime(gridActivity.getGridEndTime());
		}
		else
		{
			gridActivity.setActivityStart(new HRSpecializedTime(timeStart.getTime()));
			gridActivity.setActivityEnd(new HRSpecializedTime(timeEnd.getTime()));
		}
	}

	@Override
	public boolean prepareStepForSave(errorInfo errorInfo)
	{
		boolean toReturn = super.prepareStepForSave(errorInfo);

		toReturn = toReturn && editItemStepHelper.addTarget(gridActivity, errorInfo);

		return toReturn;
	}

	@Override
	public boolean restoreStep()
	{
		return editItemStepHelper.removeActivity(gridActivity);
	}
}
