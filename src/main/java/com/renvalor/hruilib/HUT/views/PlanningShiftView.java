/*
 * Shift editor. load clears the choice and the list, then loads in the background the shifts
 * available to the employee on the editor's date within the schedule group. Tapping a row keeps
 * that shift in selectedShift and highlights it. prepareStepForSave wraps the chosen shift and the
 * employee identifier into gridShift and adds it through the step helper. restoreStep removes that
 * same gridShift. The helper must be set before saving or restoring.
 */
package com.renvalor.hruilib.HUT.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.hrobjects.HUT.HRActivityAvailableShiftHUT;
import com.renvalor.hrobjects.HUT.HRPlanningFilter;
import com.renvalor.hrobjects.HUT.HRPlanningGridShift;
import com.renvalor.hruilib.HUT.stephelpers.CreateShiftStepHelper;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;

import java.util.List;

/**
 * Editor that creates a shift: it lists the shifts available to the employee on the day, in the
 * scheduling group, and adds the one picked to the create-shift step.
 */
public class PlanningShiftView extends PlanningEditorView
{
	private RecyclerView shiftsView;
	private ShiftsAdapter shiftsAdapter;

	private CreateShiftStepHelper createShiftStepHelper;
	/**
	 * Null until a row is tapped, and cleared on each load.
	 */
	private HRActivityAvailableShiftHUT selectedShift;
	/**
	 * The shift last handed to the helper. It stays null after load until a save gets past the
	 * selection check, and restoreStep passes that value as is.
	 */
	private HRPlanningGridShift gridShift;

	public PlanningShiftView(Context context)
	{
		super(context);
		init(context);
	}

	public PlanningShiftView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public PlanningShiftView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context)
	{
		LayoutInflater.from(context).inflate(R.layout.hut_layout_planner_shift_editor, this, true);

		activityEditorToolbar = findViewById(R.id.activity_editor_toolbar);

		shiftsView = findViewById(R.id.shifts_list_view);
		shiftsView.setLayoutManager(new LinearLayoutManager(context));
		shiftsAdapter = new ShiftsAdapter();
		shiftsView.setAdapter(shiftsAdapter);
	}

	public void setCreateShiftStepHelper(CreateShiftStepHelper createShiftStepHelper)
	{
		this.createShiftStepHelper = createShiftStepHelper;
	}

	@Override
	public void load()
	{
		selectedShift = null;
		// gridShift is cleared together with the choice, so a restore after a reload does not
		// refer to a shift built from the old list.
		gridShift = null;
		shiftsAdapter.setSelectedPosition(RecyclerView.NO_POSITION);
		shiftsAdapter.clearItems();
		new LoadShiftsTask().execute();
	}

	@Override
	public boolean prepareStepForSave(errorInfo errorInfo)
	{
		// Without a choice the method returns at once and the helper is not called.
		if (selectedShift == null)
		{
			errorItem error = new errorItem();
			error.setNativeErrorMessageId(R.string.planner_select_a_shift);
			errorInfo.addError(error);
			return false;
		}

		// Each save builds a new gridShift, which replaces the reference restoreStep will use
		// next.
		gridShift = new HRPlanningGridShift(selectedShift, personInfo.getEmpInfo().getEmpIdent());
		// Success is whatever the helper returns, and the helper reports into the same errorInfo.
		return createShiftStepHelper.addShift(gridShift, errorInfo);
	}

	@Override
	public boolean restoreStep()
	{
		// Drops the shift added by a previous save attempt, so the step holds at most one.
		return createShiftStepHelper.removeShift(gridShift);
	}

	private class ShiftViewHolder extends RecyclerView.ViewHolder
	{
		TextView description;

		ShiftViewHolder(View itemView)
		{
			super(itemView);
			description = itemView.findViewById(R.id.choice_description);
		}
	}

	private class ShiftsAdapter extends ClickableListRecyclerAdapter<HRActivityAvailableShiftHUT, ShiftViewHolder>
	{
		private int selectedPosition = RecyclerView.NO_POSITION;

		@Override
		public ShiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			View view = LayoutInflater.from(getContext()).inflate(R.layout.hut_layout_planning_choice_item, parent, false);
			return new ShiftViewHolder(view);
		}

		@Override
		public void onBindViewHolder(ShiftViewHolder holder, int position)
		{
			super.onBindViewHolder(holder, position);

			HRActivityAvailableShiftHUT shift = getItemAt(position);
			holder.itemView.setSelected(position == selectedPosition);
			// Uses the shift's own description when its DAO is present, otherwise falls back to
			// the shift id.
			holder.description.setText(shift.getShiftDAO() != null ? shift.getShiftDAO().getDescription() : shift.getShiftId());
		}

		@Override
		protected boolean onItemClick(HRActivityAvailableShiftHUT item, int position)
		{
			selectedShift = item;
			setSelectedPosition(position);
			return false;
		}

		/**
		 * Rebinds only the previous and new rows. For example, moving from row 0 to row 3 rebinds
		 * rows 0 and 3, and NO_POSITION skips its side.
		 */
		void setSelectedPosition(int position)
		{
			int previous = selectedPosition;
			selectedPosition = position;
			if (previous >= 0)
				notifyItemChanged(previous);
			if (position >= 0)
				notifyItemChanged(position);
		}
	}

	private class LoadShiftsTask extends AsyncObservableTask<Void, Void, List<HRActivityAvailableShiftHUT>>
	{
		@Override
		protected List<HRActivityAvailableShiftHUT> doInBackground(Void... voids)
		{
			// The filter is narrowed to this editor's schedule group and employee. toOneDayRange
			// then limits the search to the editor's date.
			HRPlanningFilter filter = new HRPlanningFilter();
			filter.addSchdGroupIdent(schedIdent);
			filter.addEmpIdent(personInfo.getEmpInfo().getEmpIdent());

			// Errors go into a fresh errorInfo that is never read afterwards.
			return lister.zoomActivityAvailableShifts(filter, date.toOneDayRange(), new errorInfo());
		}

		@Override
		protected void onPostExecute(List<HRActivityAvailableShiftHUT> shifts)
		{
			super.onPostExecute(shifts);

			// A null result leaves the list empty, as load cleared it.
			if (shifts != null)
				shiftsAdapter.setItems(shifts);
		}
	}
}
