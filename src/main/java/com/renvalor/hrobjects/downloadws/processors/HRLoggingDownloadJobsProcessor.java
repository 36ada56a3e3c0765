/*
 * Adds post-run module logging to the base transaction flow. Before the jobs run, a subclass lists
 * the module codes it manages. After the base has synced and committed or rolled back, a log
 * transaction is opened for the stored user and this processor's section. Then each listed module
 * that is available is logged and has its user configuration reloaded.
 */
package com.renvalor.hrobjects.downloadws.processors;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrobjects.HRPostLoginInfoLog;
import com.renvalor.hrobjects.HRUser;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.ArrayList;
import java.util.List;

public abstract class HRLoggingDownloadJobsProcessor extends HRBaseJobsProcessor
{
	//UNSERIALIZED
	private List<String> managedModuleCodes;
	/**
	 * Section number passed to the log; the shown subclasses use 1 for configuration and 2 for
	 * startup downloads.
	 */
	private int section;
	
	public HRLoggingDownloadJobsProcessor(int section)
	{
		this.managedModuleCodes = new ArrayList<String>();
		this.section = section;
	}

	//CALLBACK - BEGIN TRANSACTION + PRE PROCESS JOBS
	@Override
	public void onPreProcessJobs(Context context, errorInfo error)
	{
		super.onPreProcessJobs(context, error);
		
		// Called after the base has set up the transaction and sync context; subclasses append
		// their codes to the list.
		addManagedModulesCodes(this.managedModuleCodes);
	}

	//CALLBACK - POST PROCESS JSON + END TRANSACTION
	@Override
	public void onPostProcessJobs(Context context, errorInfo error)
	{
		// Runs first, so the transaction is already committed or rolled back before any logging
		// happens.
		super.onPostProcessJobs(context, error);
		
		// Lookup and log failures collect here instead of in error, so they do not turn the
		// download into a failure.
		errorInfo internal_error = new errorInfo();
		HRPostLoginInfoLog info_log = new HRPostLoginInfoLog();
		// The user comes from the stored login credentials, not from the job's username parameter.
		String username = ZPrefsContext.get().getCredentials().getUsername();
		int user_id = HRUser.getUserIdByName(username, internal_error);
		
		info_log.init_log_trans(user_id, this.section, this.managedModuleCodes, internal_error);
		
		for (String moduleCode : this.managedModuleCodes)
		{
			IModule module = AppConfiguration.getModel().getModule(moduleCode);
			// Unavailable modules are neither logged nor reloaded.
			if (module.isAvailable())
			{
				// Receives both the run's error and the internal one, so the log entry can reflect
				// whether the download succeeded.
				info_log.write_log_trans(module.getDeliveringWebApp().getAppCode(), module.getModuleCode(), error, internal_error);
				module.loadUserConfig();
			}
		}
	}

	protected abstract void addManagedModulesCodes(List<String> managed_modules_codes);
}
