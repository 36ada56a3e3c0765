/*
 * Resolves the status color for a car fleet history event by mapping its event type to a color
 * resource and reading that color from the given context.
 */
package com.renvalor.hruilib.HCF.helpers;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.renvalor.hrinterfaces.HCF.IHRCarFleetHistoryEvent;
import com.renvalor.hruilib.R;

public class CarfleetEventColorResolver {
	public static int getColorForEvent(Context ctx, IHRCarFleetHistoryEvent event) {
		int colorResId = 0;
		// Only the event type is read from the event. Each of the ten handled types has its own
		// color resource, and no two cases share one.
		switch (event.getEventType()) {
			case IHRCarFleetHistoryEvent.TYPE_RESERVATION:
				colorResId = R.color.car_reservation_color;
				break;
			case IHRCarFleetHistoryEvent.TYPE_ACCIDENT:
				colorResId = R.color.car_accident_color;
				break;
			case IHRCarFleetHistoryEvent.TYPE_FAILURE:
				colorResId = R.color.car_failure_color;
				break;
			case IHRCarFleetHistoryEvent.TYPE_DEADLINE:
				colorResId = R.color.car_deadline_color;
				break;
			case IHRCarFleetHistoryEvent.TYPE_MAINTENANCE:
				colorResId = R.color.car_maintenance_color;
				break;
			case IHRCarFleetHistoryEvent.TYPE_REFUEL:
				colorResId = R.color.car_refuel_color;
				break;
			case IHRCarFleetHistoryEvent.TYPE_FINE:
				colorResId = R.color.car_fine_color;
				break;
			case IHRCarFleetHistoryEvent.TYPE_TOLL:
				colorResId = R.color.car_toll_color;
				break;
			case IHRCarFleetHistoryEvent.TYPE_USER_ASSIGNMENT:
				colorResId = R.color.car_user_assignment_color;
				break;
			case IHRCarFleetHistoryEvent.TYPE_DETECTION:
				colorResId = R.color.car_detection_color;
				break;
		}

		// ctx must be able to resolve this library's color resources, because the color is read
		// through ContextCompat against it.
		return ContextCompat.getColor(ctx, colorResId);
	}
}
