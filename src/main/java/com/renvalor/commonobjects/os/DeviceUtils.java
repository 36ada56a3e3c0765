package com.renvalor.commonobjects.os;

import android.content.Context;

import com.renvalor.platformapis.CommonApis;
import com.renvalor.platformapis.interfaces.ICommonApisInterface;

/**
 * A single eager instance caches three device flags. All of them stay false until initialize is
 * called with a context. If the platform interface is unavailable, the flags keep whatever values
 * they had before.
 */
public class DeviceUtils {
	
	private static DeviceUtils instance = new DeviceUtils();
	private boolean isRooted = false;
	private boolean isEmulator = false;
	private boolean isDebuggable = false;
	
	public static DeviceUtils getInstance() {
		return instance;
	}
	
	public boolean isRooted() {
		return isRooted;
	}
	public boolean isEmulator() {
		return isEmulator;
	}
	public boolean isDebuggable() {
		return isDebuggable;
	}
	
	private DeviceUtils(){}
	
	public void initialize(Context context){
		// The three checks run once here; the getters only return the cached results.
		ICommonApisInterface commonApisInterface = CommonApis.get().ensureApisInterface(context);
		if(commonApisInterface != null){
			isRooted = commonApisInterface.isRootedDevice(context);
			isEmulator = commonApisInterface.isEmulatorDevice(context);
			isDebuggable = commonApisInterface.isAppDebuggable(context);
		}
	}	
}
