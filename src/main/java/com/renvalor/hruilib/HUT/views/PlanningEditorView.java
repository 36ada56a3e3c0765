/*
 * Abstract base view for editing a planned activity; the caller sets the schedule group, person,
 * date and lister that subclasses work with, and subclasses implement load, prepareStepForSave and
 * restoreStep. The person's full name is shown as the toolbar title and the date as the subtitle.
 * The toolbar's only handled menu item is cancel, which is routed to
 * OnPlanningActivityActionListener. invalidateTitle and inflateMenu do nothing until a subclass
 * assigns activityEditorToolbar.
 */
package com.renvalor.hruilib.HUT.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.Toolbar;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HUT.IHRSchdGroupIdent;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrobjects.HUT.HRPlanningLister;
import com.renvalor.hruilib.R;

/**
 * Vista di base per editare una planned activity.
 */
public abstract class PlanningEditorView extends RelativeLayout implements Toolbar.OnMenuItemClickListener {
	/**
	 * Built in init from the view's context and used by inflateMenu to fill the toolbar menu.
	 */
	protected MenuInflater menuInflater;

	protected Toolbar activityEditorToolbar;

	protected IHRSchdGroupIdent schedIdent;
	protected IHRPersonInfo personInfo;
	protected IHRDate date;

	protected HRPlanningLister lister;

	/**
	 * Starts true, so the view claims touches by default and its parent's onTouchEvent does not
	 * receive them.
	 */
	private boolean consumeTouchEvents = true;

	protected PlanningEditorView.OnPlanningActivityActionListener onPlanningActivityActionListener;

	public interface OnPlanningActivityActionListener {
		void onCancel();
	}

	/**
	 * Every constructor calls init, which creates menuInflater.
	 */
	public PlanningEditorView(Context context) {
		super(context);
		init(context, null);
	}

	public PlanningEditorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public PlanningEditorView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		menuInflater = new MenuInflater(context);
	}

	public void setSchedGroup(IHRSchdGroupIdent schedGroupIdent) {
		this.schedIdent = schedGroupIdent;
	}

	public void setPersonInfo(IHRPersonInfo personInfo) {
		this.personInfo = personInfo;

		// If activityEditorToolbar is not assigned yet, the title is not shown; invalidateTitle
		// must be called again once it is.
		invalidateTitle();
	}

	public void setDate(IHRDate date) {
		this.date = date;

		invalidateTitle();
	}

	public void setLister(HRPlanningLister lister) {
		this.lister = lister;
	}

	public void setConsumeTouchEvents(boolean consumeTouchEvents) {
		this.consumeTouchEvents = consumeTouchEvents;
	}

	public void setOnPlanningActivityActionListener(PlanningEditorView.OnPlanningActivityActionListener onPlanningActivityActionListener) {
		this.onPlanningActivityActionListener = onPlanningActivityActionListener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When true is returned for ACTION_DOWN, the rest of the gesture is delivered here as
		// well.
		return super.onTouchEvent(event) ||
				this.consumeTouchEvents;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		boolean handled = false;
		// Any other item id returns false. Cancel counts as handled even when no listener is set.
		if (item.getItemId() == R.id.cancel_planned_activity_menu_item) {
			if (this.onPlanningActivityActionListener != null){
				this.onPlanningActivityActionListener.onCancel();
			}
			handled = true;
		}

		return handled;
	}

	protected void invalidateTitle() {
		if (this.activityEditorToolbar != null) {
			if (this.personInfo != null) {
				// Title and subtitle are updated separately, so a null person or date leaves the
				// previous text in place.
				this.activityEditorToolbar.setTitle(this.personInfo.getSbjInfo().getFriendlyFullName(getContext()));
			}
			if (this.date != null) {
				this.activityEditorToolbar.setSubtitle(this.date.toLongString());
			}
		}
	}

	public void inflateMenu() {
		if (this.activityEditorToolbar != null) {
			((MenuBuilder) this.activityEditorToolbar.getMenu()).setDefaultShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
			this.activityEditorToolbar.getMenu().clear();

			this.menuInflater.inflate(R.menu.menu_planner_activity_editor, this.activityEditorToolbar.getMenu());

			this.activityEditorToolbar.setOnMenuItemClickListener(this);
		}
	}

	public abstract void load();

	public abstract boolean prepareStepForSave(errorInfo error);
	public abstract boolean restoreStep();
}
