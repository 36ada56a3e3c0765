/*
 * Abstract base for rows of the workflow timeline: it inflates the shared customizable area and
 * fills it from an IHRWorkflowTimelineItem, taking title, description, approver employee details,
 * a deadline badge and the status color from it. It also holds two actions for subclasses.
 * saveRequest validates a request and then creates it on an AsyncTask. sendRequests starts the
 * send task. Their results come back through the abstract onRequestSaved and onRequestsEnqueued.
 * While a save runs, the item's context actions are disabled, which also turns off the swipe and
 * expandable areas.
 */
package com.renvalor.hruilib.HRW.viewholders;

import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HRW.IHRRequestHRW;
import com.renvalor.hrinterfaces.HRW.IHRWorkflowRequestUI;
import com.renvalor.hrinterfaces.HRW.IHRWorkflowTimelineItem;
import com.renvalor.hrinterfaces.IHRModuleConfig;
import com.renvalor.hrinterfaces.IHRRequestIdent;
import com.renvalor.hrinterfaces.ITimelineItem;
import com.renvalor.hrobjects.asynctasks.HRW.HRW_SendRequestTask;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.viewholders.TimelineViewHolder;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;
import com.renvalor.zcontrolslib.views.swipeexpandable.SwipeExpandableLayout;

/**
 * Base ViewHolder for Workflow timeline
 */
public abstract class WorkflowAbsTimelineViewHolder extends TimelineViewHolder {
	/**
	 * Set in bindCustomizableArea; color getters and area checks read it, so they depend on a bind
	 * having run.
	 */
	protected IHRWorkflowTimelineItem workflowTimelineItem;
	private ImageView leftIconView;
	protected ImageView topLeftIcon;
	protected TextView numberNotificationView;
	private TextView userDetailsView;
	private TextView timeView;
	protected TextView descriptionView;
	protected ImageView infoButton;
	protected ImageView attachButton;
	protected ImageView notesButton;
	/**
	 * Decides whether employee details are shown and is passed to isTodo when choosing the
	 * deadline badge.
	 */
	protected final boolean isApprover;
	protected ProgressBar enqueuedNotifierBar;

	/**
	 * Listener for callback actions in timeline Workflow
	 */
	public interface OnWorkflowHolderActionListener extends OnTimelineHolderActionListener {
		/**
		 * Open Request info
		 */
		void onShowRequestInfoView(IHRRequestIdent request);

		/**
		 * Open request detail
		 */
		void onShowRequestDetail(IHRRequestHRW request);

		/**
		 * Refresh timeline
		 */
		void onTimelineRefresh();

		/**
		 * Invalidate all items
		 */
		void invalidateAllItems();
	}

	/**
	 * Create a WorkflowAbsTimelineViewHolder
	 *
	 * @param itemView
	 */
	public WorkflowAbsTimelineViewHolder(View itemView, boolean isApprover, IHRModuleConfig config) {
		super(itemView);

		this.isApprover = isApprover;
	}

	@Override
	protected View inflateCustomizableArea(SwipeExpandableLayout parentScrollView) {
		// The icon and badge views are looked up in the whole row, the rest only in the area just
		// inflated.
		View customizableArea = parentScrollView.inflateMainLayoutResource(R.layout.hrw_layout_cutomizable_area);

		leftIconView = itemView.findViewById(R.id.item_icon);
		topLeftIcon = itemView.findViewById(R.id.top_left_icon);
		numberNotificationView = itemView.findViewById(R.id.number_notification);
		userDetailsView = customizableArea.findViewById(R.id.tv_user_details);
		timeView = customizableArea.findViewById(R.id.time_tv);
		descriptionView = customizableArea.findViewById(R.id.description_tv);
		infoButton = customizableArea.findViewById(R.id.info_button);
		infoButton.setImageResource(R.drawable.icon_ef46__z_info);
		attachButton = customizableArea.findViewById(R.id.attach_button);
		attachButton.setImageResource(R.drawable.icon_attach);
		notesButton = customizableArea.findViewById(R.id.notes_button);
		notesButton.setImageResource(R.drawable.icon_f3ff__z_sheet_of_paper);
		enqueuedNotifierBar = customizableArea.findViewById(R.id.enqueued_notifier);

		return customizableArea;
	}

	@Override
	protected void bindCustomizableArea(ITimelineItem item) {
		// Every item bound here must implement IHRWorkflowTimelineItem or the cast throws.
		workflowTimelineItem = (IHRWorkflowTimelineItem)item;

		timeView.setText(workflowTimelineItem.getItemTitle(getContext()));

		/* Do default actions */
		setupDescriptionTextView(item, descriptionView);

		// Styling is reset by setupDescriptionTextView before the text is set, so a subclass
		// override can restyle the description.
		descriptionView.setText(workflowTimelineItem.getItemDescription(getContext()));

		if (isApprover) {
			userDetailsView.setText(((IHRWorkflowTimelineItem)item).getEmployeeInfos(getContext(), isApprover));
			userDetailsView.setVisibility(View.VISIBLE);
		}

		// Badge choice for to-do items: urgent or warning shows the day count, red if urgent
		// (checked first, so it wins when both hold) and yellow otherwise; expired shows the error
		// icon; else neither. Items that are not to-do hide both.
		if (workflowTimelineItem.isTodo(isApprover)) {
			if (workflowTimelineItem.isDeadlineUrgent() || workflowTimelineItem.isDeadlineWarning()) {
				// Fills the deadline format string with daysToEndOfDeadline().
				numberNotificationView.setText(String.format(getContext().getString(R.string.timeline_deadline_numbers_format), workflowTimelineItem.daysToEndOfDeadline()));
				numberNotificationView.setVisibility(View.VISIBLE);
				topLeftIcon.setVisibility(View.INVISIBLE);

				if (workflowTimelineItem.isDeadlineUrgent()) {
					numberNotificationView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_timeline_number_notification_red));
					numberNotificationView.setTextColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorOnPrimary));
				} else if (workflowTimelineItem.isDeadlineWarning()) {
					numberNotificationView.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.background_timeline_number_notification_yellow));
					numberNotificationView.setTextColor(ThemeColorHelper.getThemeColor(getContext(), R.attr.colorOnSurface));
				}
			} else if (workflowTimelineItem.isDeadlineExpired()) {
				topLeftIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon_error));
				topLeftIcon.setVisibility(View.VISIBLE);
				numberNotificationView.setVisibility(View.INVISIBLE);
			} else {
				topLeftIcon.setVisibility(View.INVISIBLE);
				numberNotificationView.setVisibility(View.INVISIBLE);
			}
		} else {
			/* Hide notfication */
			topLeftIcon.setVisibility(View.INVISIBLE);
			numberNotificationView.setVisibility(View.INVISIBLE);
		}

		/* Set the left icon */
		setLeftViewIcon(leftIconView);
	}

	@Override
	protected String getFontIconString() {
		// No font glyph is supplied; the left icon is set through setLeftViewIcon during bind.
		return null;
	}

	@Override
	protected int getStatusColor(Context context) {
		// Status color and icon color both come from the bound item's getColor.
		return workflowTimelineItem.getColor(context);
	}

	@Override
	protected int getFontIconColor(Context context) {
		return workflowTimelineItem.getColor(context);
	}

	/**
	 * Validate the request and start an AsyncTask to save it asynchronously
	 * @param request
	 */
	protected void saveRequest(IHRWorkflowRequestUI request) {
		// A null request is ignored. Validation runs on the calling thread; on failure the
		// errorInfo text is shown as a toast and no task starts.
		if (request != null) {
			errorInfo error = new errorInfo();

			if (request.validateRequest(error)) {
				new SaveRequestTask().execute(request);
			} else {
				Toast.makeText(getContext(), error.toString(getContext()), Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Start an AsyncTask to send the all requests
	 */
	protected void sendRequests() {
		// A new task each call, since an AsyncTask instance can execute only once. Both the
		// enqueued and the nothing-enqueued outcomes refresh through onRequestsEnqueued; a send
		// error only shows a toast.
		HRW_SendRequestTask task = new HRW_SendRequestTask();
		task.setSendRequestCallback(new HRW_SendRequestTask.SendRequestCallback() {
			@Override
			public void onRequestEnqueued() {
				onRequestsEnqueued();
			}

			@Override
			public void onRequestSendError(errorInfo error) {
				Toast.makeText(getContext(), error.toString(getContext()), Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onNoRequestEnqueued() {
				onRequestsEnqueued();
			}
		});

		task.execute();
	}

	/**
	 * Refresh visual status for the timeline after send, or after a failed save
	 */
	protected abstract void onRequestsEnqueued();

	/**
	 * Refresh visual status for the timeline after task
	 *
	 * @param request
	 */
	protected abstract void onRequestSaved(IHRWorkflowRequestUI request);

	/**
	 * Resets color and typeface so a recycled row does not keep styling set for an earlier item;
	 * subclasses can override to style it.
	 */
	protected void setupDescriptionTextView(ITimelineItem item, TextView descriptionView) {
		/* Reset to standard color */
		descriptionView.setTextColor(ContextCompat.getColor(getContext(), R.color.timeline_text_color));
		/* Reset to standard typeface */
		descriptionView.setTypeface(Typeface.DEFAULT);
	}

	/**
	 * Marks the item's actions disabled and then notifies, so the row is redrawn while
	 * hasSwipeButtonArea and hasExpandableArea return false.
	 */
	protected void disableContextActionsAndInvalidate() {
		workflowTimelineItem.disableContextActions();
		notifyChanged();
	}

	@Override
	protected boolean hasErrorCondition() {
		return false;
	}

	@Override
	protected boolean hasSwipeButtonArea(ITimelineItem item) {
		// Swipe buttons and the expandable area both disappear once the item's context actions are
		// disabled.
		return !workflowTimelineItem.hasDisabledContextActions();
	}

	@Override
	protected boolean hasExpandableArea(ITimelineItem item) {
		return !workflowTimelineItem.hasDisabledContextActions();
	}

	/**
	 * AsyncTask to save current request
	 * On finish call {@link #onRequestSaved(IHRWorkflowRequestUI)}
	 */
	protected class SaveRequestTask extends AsyncTask<IHRWorkflowRequestUI, Void, errorInfo> {
		/**
		 * Written in doInBackground and read in onPostExecute, which AsyncTask runs after the
		 * background work returns.
		 */
		private IHRWorkflowRequestUI request;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Runs on the UI thread before the save starts, so the row's actions are off for the
			// whole save.
			disableContextActionsAndInvalidate();
		}

		@Override
		protected errorInfo doInBackground(IHRWorkflowRequestUI... request) {
			errorInfo error = new errorInfo();

			// Only the first argument is used; saveRequest always passes exactly one request.
			this.request = request[0];
			// Failures are reported into the errorInfo, which onPostExecute checks with isAllOk().
			this.request.createRequest(error);

			return error;
		}

		@Override
		protected void onPostExecute(errorInfo result) {
			super.onPostExecute(result);

			if (result.isAllOk()) {
				onRequestSaved(request);
			} else {
				Toast.makeText(getContext(), result.toString(getContext()), Toast.LENGTH_SHORT).show();
				// Refresh anyway, so the item gets back the actions disabled in onPreExecute
				onRequestsEnqueued();
			}
		}
	}
}
