package com.renvalor.hruilib.HCF.helpers;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.renvalor.hrinterfaces.HCF.IHRCarFleetHistoryEvent;
import com.renvalor.hruilib.R;

/**
 * Maps a history event's numeric type to its status color. The type codes 0 to 9 must stay in step
 * with the switches in CarfleetEventTimelineViewHolder.
 */
public class CarfleetEventColorResolver {
	public static int getColorForEvent(Context ctx, IHRCarFleetHistoryEvent event) {
		int colorResId = 0;
		switch (event.getEventType()) {
			case 0:
				colorResId = R.color.car_reservation_color;
				break;
			case 1:
				colorResId = R.color.car_accident_color;
				break;
			case 2:
				colorResId = R.color.car_failure_color;
				break;
			case 3:
				colorResId = R.color.car_deadline_color;
				break;
			case 4:
				colorResId = R.color.car_maintenance_color;
				break;
			case 5:
				colorResId = R.color.car_refuel_color;
				break;
			case 6:
				colorResId = R.color.car_fine_color;
				break;
			case 7:
				colorResId = R.color.car_toll_color;
				break;
			case 8:
				colorResId = R.color.car_user_assignment_color;
				break;
			case 9:
				colorResId = R.color.car_detection_color;
				break;
		}

		// An event type outside 0 to 9 leaves colorResId at 0, which is passed straight to
		// ContextCompat.getColor.
		return ContextCompat.getColor(ctx, colorResId);
	}
}
