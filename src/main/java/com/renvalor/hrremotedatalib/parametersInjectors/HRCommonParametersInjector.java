/*
 * Collects four common request parameters (language, compression flag, device id and app id)
 * through chained setters, then pushes them under fixed keys into whatever container is passed to
 * inject. getDefault fills language and device id from the shared preferences context and turns
 * compression on, so callers only supply the app id.
 */
package com.renvalor.hrremotedatalib.parametersInjectors;

import com.renvalor.zinterfaces.parametersinjectors.IParameterInjector;
import com.renvalor.zinterfaces.webservices.IParameterInjectable;
import com.renvalor.zobjects.app.ZPrefsContext;

public class HRCommonParametersInjector implements IParameterInjector {

	private static final String PARAM_LANGUAGE 		= "pIDLANG";
	private static final String PARAM_COMPRESSION 	= "pFLCOMPRESS";
	private static final String PARAM_DEVICE_ID 	= "pIDDEVICE";
	private static final String PARAM_APP_ID 		= "pIDAPP";
	
	private String idLanguage;
	private boolean useCompression;
	private String idDevice;
	private String appId;
	
	public HRCommonParametersInjector setIdLanguage(String idLanguage) {
		this.idLanguage = idLanguage;
		return this;
	}

	public HRCommonParametersInjector setUseCompression(boolean useCompression) {
		this.useCompression = useCompression;
		return this;
	}

	public HRCommonParametersInjector setIdDevice(String idDevice) {
		this.idDevice = idDevice;
		return this;
	}

	public HRCommonParametersInjector setAppId(String appId) {
		this.appId = appId;
		return this;
	}
	
	/**
	 * Reads the context once per value and stores the results, so later preference changes do not
	 * reach an injector that already exists.
	 */
	public static HRCommonParametersInjector getDefault(String appId) {
		return new HRCommonParametersInjector()
				.setIdLanguage(ZPrefsContext.get().getSiteLanguage())
				.setUseCompression(true)
				.setIdDevice(ZPrefsContext.get().getDeviceId())
				.setAppId(appId);
	}
	
	@Override
	public void inject(IParameterInjectable parametersContainer) throws Exception {
		
		// Fields never set are pushed as they are: null for the strings, false for compression.
		parametersContainer.PushParameter(PARAM_LANGUAGE, idLanguage);
		parametersContainer.PushParameter(PARAM_COMPRESSION, useCompression);
		parametersContainer.PushParameter(PARAM_DEVICE_ID, idDevice);
		parametersContainer.PushParameter(PARAM_APP_ID, appId);
		
	}
	
	@Override
	public String toString() {
		return 	PARAM_LANGUAGE + " = " + idLanguage + "\n" +
				PARAM_COMPRESSION + " = " + useCompression + "\n" +
				PARAM_DEVICE_ID + " = " + idDevice + "\n" +
				PARAM_APP_ID + " = " + appId;
	}
	
}
