/*
 * Builds a stamp's caption: the direction text for attendance stamps, the operation caption for
 * production stamps, and an empty string for any other stamp type.
 */
package com.renvalor.hruilib.apps.adapters;

import android.content.Context;

import com.renvalor.hrinterfaces.IHRStamp;

public class StampingsViewUtils {

	public static String getUnifiedDirectionOperationCaption(Context context, IHRStamp stamp) {
		String s = "";
		switch(stamp.getStampType()) {
			case Attendance:
				s = stamp.getDirection().toString(context);
				break;
			case Production:				
				s = stamp.getProduction().getOperation().getCaption(context);
				break;
		}
		
		return s;
	}
}
