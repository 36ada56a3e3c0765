/*
 * Reports build facts: a timestamp built from one constant, so it never changes at run time, and a
 * build-kind label chosen in the order debug, internal, production, or null when none holds.
 */
package com.renvalor.hruilib.apps.utils;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.hrobjects.appmodel.CurrentBuildContext;

public class BuildUtils {
	
	public static IHRDateTime getBuildTimeStamp() {
	    return new HRDateTime(1646130397554L);
 	}

	public static String getBuildTypeString() {
		CurrentBuildContext currentBuildContext = CurrentBuildContext.get();
		if (currentBuildContext.isDebug()) {
			return "debug";
		} else if (currentBuildContext.isInternal()) {
			return "internal";
		} else if (currentBuildContext.isProduction()) {
			return "production";
		} else {
			return null;
		}
	}

}
