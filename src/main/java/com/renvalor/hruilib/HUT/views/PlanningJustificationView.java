/*
 * Justification editor. load clears the chosen reason and sets both time pickers to the current
 * time, then loads the common reasons in the background into the list. Tapping a row stores that
 * reason in selectedReason and highlights the row. prepareStepForSave checks for a reason and both
 * times, builds a reason for the employee over the editor's date and hands it to the step helper.
 * restoreStep asks the same helper to remove its reasons. The helper must be set before either is
 * called, and date, personInfo and lister come from the base editor.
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

import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.datetime.HRDateTimeRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.hrobjects.HRCommonReason;
import com.renvalor.hrobjects.HUT.HRPlanningGridReason;
import com.renvalor.hruilib.HUT.stephelpers.CreateJustificationStepHelper;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.zcontrolslib.material.helpers.TextInputLayoutHelper;
import com.renvalor.zcontrolslib.views.TimePickerView;

import java.util.List;

/**
 * Editor that creates a justification: the employee's reason for the day, picked from the common
 * reasons, between a start and an end time.
 */
public class PlanningJustificationView extends PlanningEditorView
{
	private RecyclerView reasonsView;
	private ReasonsAdapter reasonsAdapter;
	private TimePickerView timeStart;
	private TimePickerView timeEnd;

	private CreateJustificationStepHelper createJustificationStepHelper;
	/**
	 * Null until a row is tapped, and set back to null on each load.
	 */
	private HRCommonReason selectedReason;

	public PlanningJustificationView(Context context)
	{
		super(context);
		init(context);
	}

	public PlanningJustificationView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init(context);
	}

	public PlanningJustificationView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context)
	{
		// Inflated with attachToRoot true, so the findViewById calls below search this view's own
		// children.
		LayoutInflater.from(context).inflate(R.layout.hut_layout_planner_justification_editor, this, true);

		// activityEditorToolbar is a base-editor field, filled here from this layout.
		activityEditorToolbar = findViewById(R.id.activity_editor_toolbar);
		timeStart = findViewById(R.id.time_start);
		timeEnd = findViewById(R.id.time_end);

		reasonsView = findViewById(R.id.reasons_list_view);
		reasonsView.setLayoutManager(new LinearLayoutManager(context));
		reasonsAdapter = new ReasonsAdapter();
		reasonsView.setAdapter(reasonsAdapter);
	}

	public void setCreateJustificationStepHelper(CreateJustificationStepHelper createJustificationStepHelper)
	{
		this.createJustificationStepHelper = createJustificationStepHelper;
	}

	@Override
	public void load()
	{
		// The choice, the highlight and the items are all cleared before loading, so a reload
		// never keeps a reason from the previous list.
		selectedReason = null;
		// Both pickers start at the same time, so the range is empty until the user changes one of
		// them.
		timeStart.setTime(HRDateTime.now().getTime());
		timeEnd.setTime(HRDateTime.now().getTime());
		reasonsAdapter.setSelectedPosition(RecyclerView.NO_POSITION);
		reasonsAdapter.clearItems();
		new LoadReasonsTask().execute();
	}

	@Override
	public boolean prepareStepForSave(errorInfo errorInfo)
	{
		boolean toReturn = true;

		// Every check runs even after an earlier one fails, so errorInfo can hold both a reason
		// error and a time error.
		if (selectedReason == null)
		{
			toReturn = false;
			errorItem error = new errorItem();
			error.setNativeErrorMessageId(R.string.planner_select_a_justification);
			errorInfo.addError(error);
		}

		if (timeStart.getTime() == null || timeEnd.getTime() == null)
		{
			toReturn = false;
			// Only one picker is marked: the start picker if it has no time, otherwise the end
			// picker.
			TextInputLayoutHelper.setErrorStatus(timeStart.getTime() == null ? timeStart : timeEnd, R.string.planner_select_time);
			errorItem error = new errorItem();
			error.setNativeErrorMessageId(R.string.planner_select_time);
			errorInfo.addError(error);
		}

		if (toReturn)
		{
			// Each picked time is added to the editor's date. For example, 09:00 and 13:00 give a
			// range from 09:00 to 13:00 on that day.
			HRDateTimeRange range = new HRDateTimeRange(date.addTime(timeStart.getTime()), date.addTime(timeEnd.getTime()));
			HRPlanningGridReason reason = new HRPlanningGridReason(selectedReason, personInfo.getEmpInfo().getEmpIdent(), range);
			// The helper's result decides success, and it reports its own errors into the same
			// errorInfo.
			toReturn = createJustificationStepHelper.addReason(reason, errorInfo);
		}

		return toReturn;
	}

	@Override
	public boolean restoreStep()
	{
		// The helper's result is returned as is.
		return createJustificationStepHelper.removeReasons();
	}

	private class ReasonViewHolder extends RecyclerView.ViewHolder
	{
		TextView description;

		ReasonViewHolder(View itemView)
		{
			super(itemView);
			description = itemView.findViewById(R.id.choice_description);
		}
	}

	private class ReasonsAdapter extends ClickableListRecyclerAdapter<HRCommonReason, ReasonViewHolder>
	{
		private int selectedPosition = RecyclerView.NO_POSITION;

		@Override
		public ReasonViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
		{
			View view = LayoutInflater.from(getContext()).inflate(R.layout.hut_layout_planning_choice_item, parent, false);
			return new ReasonViewHolder(view);
		}

		@Override
		public void onBindViewHolder(ReasonViewHolder holder, int position)
		{
			super.onBindViewHolder(holder, position);

			// The row is highlighted only when its position matches selectedPosition, so recycled
			// rows drop a stale highlight.
			holder.itemView.setSelected(position == selectedPosition);
			holder.description.setText(getItemAt(position).getDescription());
		}

		@Override
		protected boolean onItemClick(HRCommonReason item, int position)
		{
			selectedReason = item;
			setSelectedPosition(position);
			return false;
		}

		/**
		 * Only the old and new rows are rebound. For example, moving from row 2 to row 5 rebinds
		 * both rows. NO_POSITION is negative and skips its side.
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

	private class LoadReasonsTask extends AsyncObservableTask<Void, Void, List<HRCommonReason>>
	{
		@Override
		protected List<HRCommonReason> doInBackground(Void... voids)
		{
			// Errors go into a fresh errorInfo that is never read afterwards.
			return lister.zoomCommonReasons(new errorInfo());
		}

		@Override
		protected void onPostExecute(List<HRCommonReason> reasons)
		{
			super.onPostExecute(reasons);

			// A null result leaves the list empty, as load cleared it.
			if (reasons != null)
				reasonsAdapter.setItems(reasons);
		}
	}
}
