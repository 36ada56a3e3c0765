/*
 * Decides if the app may run: debug builds run anywhere, internal builds not on rooted devices,
 * production builds neither on rooted devices nor on emulators, any other build never.
 */
package com.renvalor.hruilib.apps.utils;

import com.renvalor.hrinterfaces.appmodel.IBuildContext;
import com.renvalor.hrinterfaces.appmodel.IDeviceContext;

public class DeviceContext {

	public static boolean canAppRunOnContext(IDeviceContext deviceContext, IBuildContext buildContext) {
		if (buildContext.isDebug()) {
			return true;
		} else if (buildContext.isInternal()) {
			return !deviceContext.isRooted();
		} else if (buildContext.isProduction()) {
			return !(deviceContext.isRooted() || deviceContext.isEmulator());
		} else {
			return false;
		}
	}

}
