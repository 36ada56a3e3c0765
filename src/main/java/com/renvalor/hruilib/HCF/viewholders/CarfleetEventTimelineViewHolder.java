/*
 * Shows car fleet history events as timeline rows built on TimelineViewHolder, filling a title, a
 * description and an icon, and choosing the font icon, drawable and status color from the event
 * type. bindCustomizableArea stores the bound event. getFontIconResourceId, getImageResourceId,
 * hasErrorCondition, getStatusColor and onErrorIconClicked all read that stored event, so each of
 * them needs an earlier bind with a car fleet event. The expandable area and the swipe buttons are
 * turned off. Tapping the error icon reads the event's source record by primary key and shows that
 * record's details in a dialog.
 */
package com.renvalor.hruilib.HCF.viewholders;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.hrinterfaces.HCF.IHRCarFleetHistoryEvent;
import com.renvalor.hrinterfaces.ITimelineItem;
import com.renvalor.hrobjects.HCF.HRCarFleetAccidentSE;
import com.renvalor.hrobjects.HCF.HRCarFleetFailureSE;
import com.renvalor.hrobjects.HCF.HRCarFleetFineSE;
import com.renvalor.hrobjects.HCF.HRCarFleetMaintenanceDeadlineSE;
import com.renvalor.hrobjects.HCF.HRCarFleetMaintenanceHistorySE;
import com.renvalor.hrobjects.HCF.HRCarFleetRefuelSE;
import com.renvalor.hrobjects.HCF.HRCarFleetTelemetrySE;
import com.renvalor.hrobjects.HCF.HRCarFleetTollSE;
import com.renvalor.hrobjects.HRDbBidirectionalSE;
import com.renvalor.hruilib.HCF.helpers.CarfleetEventColorResolver;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.dialogs.GenericMessageDialogFragment;
import com.renvalor.hruilib.apps.viewholders.TimelineViewHolder;
import com.renvalor.zcontrolslib.utlis.HostActivityResolver;
import com.renvalor.zcontrolslib.views.swipeexpandable.SwipeExpandableLayout;

public class CarfleetEventTimelineViewHolder extends TimelineViewHolder {

	private TextView titleView;
	private TextView descriptionView;
	private ImageView iconView;

	/**
	 * This is set only when the bound item is a car fleet event. Binding an item of another type
	 * leaves the previously stored event in place.
	 */
	private IHRCarFleetHistoryEvent carFleetHistoryEvent;

	/**
	 * The activity is resolved from the item view's context at construction. Its fragment manager
	 * is used to show the error dialog.
	 */
	private FragmentActivity hostActivity;

	public CarfleetEventTimelineViewHolder(View itemView) {
		super(itemView);
		hostActivity = HostActivityResolver.getFragmentActivityOrThrow(itemView.getContext(), this.getClass());
	}

	protected View inflateCustomizableArea(SwipeExpandableLayout swipeExpandableLayout) {
		// Inflates the row's main area and caches its title, description and icon views, which
		// bindCustomizableArea fills on every bind.
		View areaLayout = swipeExpandableLayout.inflateMainLayoutResource(R.layout.hcf_layout_timeline_event_cutomizable_area);
		titleView = areaLayout.findViewById(R.id.title_view);
		descriptionView = areaLayout.findViewById(R.id.description_view);
		iconView = areaLayout.findViewById(R.id.icon_view);
		return areaLayout;
	}

	protected void bindCustomizableArea(ITimelineItem item) {
		// Items of any other type are skipped, so the cached views keep whatever they showed
		// before.
		if (item instanceof IHRCarFleetHistoryEvent) {
			carFleetHistoryEvent = (IHRCarFleetHistoryEvent) item;
			titleView.setText(carFleetHistoryEvent.getHistoryTitle(getContext()));
			descriptionView.setText(carFleetHistoryEvent.getHistoryEventDescription(getContext()));
			setLeftViewIcon(iconView);
		}
	}

	/**
	 * Both the expandable area and the swipe-button area are disabled, which is why their inflate
	 * and bind methods below are empty.
	 */
	protected boolean hasExpandableArea(ITimelineItem item) {
		return false;
	}

	protected void inflateExpandableLayout(SwipeExpandableLayout swipeExpandableLayout) {

	}

	protected void bindExpandableArea(ITimelineItem item) {

	}

	protected boolean hasSwipeButtonArea(ITimelineItem item) {
		return false;
	}

	protected void inflateButtonsLayout(SwipeExpandableLayout swipeExpandableLayout) {

	}

	protected void bindSwipeButtons(ITimelineItem item) {

	}

	protected int getFontIconColor(Context context) {
		return ContextCompat.getColor(context, R.color.timeline_text_color);
	}

	protected boolean showCheckBox() {
		return false;
	}

	protected String getFontIconString() {
		return null;
	}

	protected int getFontIconResourceId() {
		// An event type that no case matches returns 0. Reservation and user assignment share one
		// icon string: for example, TYPE_USER_ASSIGNMENT yields R.string.z_car_rental, the same as
		// TYPE_RESERVATION.
		int textId=0;
		switch(carFleetHistoryEvent.getEventType()){
			case IHRCarFleetHistoryEvent.TYPE_RESERVATION:
				textId=R.string.z_car_rental;
				break;
			case IHRCarFleetHistoryEvent.TYPE_ACCIDENT:
				textId=R.string.z_crashed_car;
				break;
			case IHRCarFleetHistoryEvent.TYPE_FAILURE:
				textId=R.string.z_tow_truck;
				break;
			case IHRCarFleetHistoryEvent.TYPE_DEADLINE:
				textId=R.string.z_appointment_reminders;
				break;
			case IHRCarFleetHistoryEvent.TYPE_MAINTENANCE:
				textId=R.string.z_maintenance;
				break;
			case IHRCarFleetHistoryEvent.TYPE_REFUEL:
				textId=R.string.z_gas_station;
				break;
			case IHRCarFleetHistoryEvent.TYPE_FINE:
				textId=R.string.z_fine_print;
				break;
			case IHRCarFleetHistoryEvent.TYPE_TOLL:
				textId=R.string.z_card_in_use;
				break;
			case IHRCarFleetHistoryEvent.TYPE_USER_ASSIGNMENT:
				textId=R.string.z_car_rental;
				break;
			case IHRCarFleetHistoryEvent.TYPE_DETECTION:
				textId=R.string.z_speedometer;
				break;
		}
		return textId;
	}

	protected Drawable getImage() {
		return null;
	}

	protected int getImageResourceId() {
		// As with the font icon, an unmatched type returns 0, and reservation and user assignment
		// both map to R.drawable.icon_f2ef.
		int resId=0;
		switch (carFleetHistoryEvent.getEventType()){
			case IHRCarFleetHistoryEvent.TYPE_RESERVATION:
				resId=R.drawable.icon_f2ef;
				break;
			case IHRCarFleetHistoryEvent.TYPE_ACCIDENT:
				resId=R.drawable.icon_f00c__z_crashed_car;
				break;
			case IHRCarFleetHistoryEvent.TYPE_FAILURE:
				resId=R.drawable.icon_eb2c__z_tow_truck;
				break;
			case IHRCarFleetHistoryEvent.TYPE_DEADLINE:
				resId=R.drawable.icon_f152__z_appointment_reminders;
				break;
			case IHRCarFleetHistoryEvent.TYPE_MAINTENANCE:
				resId=R.drawable.icon_maintenance;
				break;
			case IHRCarFleetHistoryEvent.TYPE_REFUEL:
				resId=R.drawable.icon_ee97__z_gas_station;
				break;
			case IHRCarFleetHistoryEvent.TYPE_FINE:
				resId=R.drawable.icon_ee47;
				break;
			case IHRCarFleetHistoryEvent.TYPE_TOLL:
				resId=R.drawable.icon_f60b__z_card_in_use;
				break;
			case IHRCarFleetHistoryEvent.TYPE_USER_ASSIGNMENT:
				resId=R.drawable.icon_f2ef;
				break;
			case IHRCarFleetHistoryEvent.TYPE_DETECTION:
				resId=R.drawable.icon_ea7f;
				break;
		}
		return resId;
	}

	@Override
	protected boolean isStatusViewFilledCircle(ITimelineItem item) {
		return true;
	}

	@Override
	protected boolean hasErrorCondition() {
		// The error state comes from the stored event, so this method requires an earlier bind
		// with a car fleet event.
		return carFleetHistoryEvent.hasError();
	}

	@Override
	protected int getStatusColor(Context context) {
		// The status dot takes the same per-type color that CarfleetEventColorResolver gives for
		// the stored event.
		return CarfleetEventColorResolver.getColorForEvent(context, carFleetHistoryEvent);
	}

	@Override
	protected void onErrorIconClicked() {
		super.onErrorIconClicked();

		// Only event types backed by a source record get an SE instance. Reservation and user
		// assignment leave it null, so tapping the error icon on those rows shows no dialog.
		HRDbBidirectionalSE eventSourceSE=null;
		switch (carFleetHistoryEvent.getEventType()){
			case IHRCarFleetHistoryEvent.TYPE_RESERVATION:
				// no source record to show for this event type
				break;
			case IHRCarFleetHistoryEvent.TYPE_ACCIDENT:
				eventSourceSE=new HRCarFleetAccidentSE();
				break;
			case IHRCarFleetHistoryEvent.TYPE_FAILURE:
				eventSourceSE=new HRCarFleetFailureSE();
				break;
			case IHRCarFleetHistoryEvent.TYPE_DEADLINE:
				eventSourceSE=new HRCarFleetMaintenanceDeadlineSE();
				break;
			case IHRCarFleetHistoryEvent.TYPE_MAINTENANCE:
				eventSourceSE=new HRCarFleetMaintenanceHistorySE();
				break;
			case IHRCarFleetHistoryEvent.TYPE_REFUEL:
				eventSourceSE=new HRCarFleetRefuelSE();
				break;
			case IHRCarFleetHistoryEvent.TYPE_FINE:
				eventSourceSE=new HRCarFleetFineSE();
				break;
			case IHRCarFleetHistoryEvent.TYPE_TOLL:
				eventSourceSE=new HRCarFleetTollSE();
				break;
			case IHRCarFleetHistoryEvent.TYPE_USER_ASSIGNMENT:
				// no source record to show for this event type
				break;
			case IHRCarFleetHistoryEvent.TYPE_DETECTION:
				eventSourceSE=new HRCarFleetTelemetrySE();
				break;
		}
		if(eventSourceSE!=null) {
			// The SE copies its primary key from the event. The event object must therefore also
			// be a DbBidirectionalDao, or this cast throws.
			eventSourceSE.setPrimaryKeyFromSourceDao((DbBidirectionalDao) carFleetHistoryEvent);
			errorInfo infoRead = new errorInfo();
			// The dialog is shown only when the read succeeds and the error info reports
			// everything as fine. If either check fails, the tap does nothing more.
			if (eventSourceSE.getByPrimaryKey(infoRead) && infoRead.isAllOk()) {
				String infos=eventSourceSE.getInfos();
				// The dialog takes the event's history title as its title and the source record's
				// info text as its message.
				GenericMessageDialogFragment.newInstance(carFleetHistoryEvent.getHistoryTitle(getContext()), infos).show(hostActivity.getSupportFragmentManager(), "showErrorFragment");
			}
		}
	}
}
