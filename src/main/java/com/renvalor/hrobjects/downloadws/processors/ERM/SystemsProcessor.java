/*
 * Stores the "systems" array of a "GetSystemJob" response as HRSystem rows inside a transaction it
 * opens itself. Once those rows are committed and the job carries a "dateRangeKey" range, it
 * queues a TokensDownloadUnit for that range with the DownloadManager. The response JSON comes
 * from getResponse of the JSON base processor. Other job names are ignored.
 */
package com.renvalor.hrobjects.downloadws.processors.ERM;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbSelector;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.ERM.HRSystem;
import com.renvalor.hrobjects.downloadws.processors.StartupDownloadJobProcessorJSON;
import com.renvalor.hrobjects.downloadws.units.ERM.TokensDownloadUnit;

import java.util.List;

import org.json.JSONArray;

public class SystemsProcessor extends StartupDownloadJobProcessorJSON 
{

	public SystemsProcessor() {}
	
	@Override
	protected void processJSON(Context poContext, IDownloadJob poSingleDownloadJob,
			IProgressPublisher poProgressPublisher,
			errorInfo poErrorInfo) throws Exception 
	{
		
		if (poErrorInfo.isAllOk()) 
		{
			
			String lsJobFamily = poSingleDownloadJob.getJobName();
			switch (lsJobFamily) 
			{
				case "GetSystemJob":
				{
							
					// The transaction is opened only for this job. If beginTransaction records an
					// error, the writes are skipped and the rollback branch runs.
					DbSelector.get().beginTransaction(poErrorInfo);
					
					if (poErrorInfo.isAllOk()) 
					{
						HRSystem loSystem = new HRSystem();
						// The system table is registered with the sync manager before the stamp is
						// set and any row is written.
						this.getSyncContext().getSyncManager().addSyncTable(HRSystem.getTableNameSTATIC());
						this.getSyncContext().setSyncStamp(loSystem);
						// Each element of the "systems" array is copied and written with
						// doReplace. The loop stops at the first error, and an empty array writes
						// nothing.
						JSONArray loJsonTokens = this.getResponse().getJSONArray("systems");
						JSONObjectExt loSystemJson;
						for (int nIndex = 0; nIndex<loJsonTokens.length() && poErrorInfo.isAllOk(); nIndex++) {
							
							loSystemJson = JSONObjectExt.getCopy(loJsonTokens.getJSONObject(nIndex));
							loSystem.fromWebServiceValues(loSystemJson);
		
							loSystem.doReplace(poErrorInfo);
							
						} //for
					} //if (poErrorInfo.isAllOk()) 
					
					// The commit happens before the token unit is queued, so the chained download
					// is added only when the system rows were stored without error.
					if (poErrorInfo.isAllOk()) 
						DbSelector.get().commit(poErrorInfo);
					else 
						DbSelector.get().rollBack(poErrorInfo);
					
					if (poErrorInfo.isAllOk()) 
					{
						IHRDateRange loDateRange = poSingleDownloadJob.getParameters().getDateRange("dateRangeKey");
						
						// Without a "dateRangeKey" parameter no token download is queued. A job
						// that carries a range queues exactly one TokensDownloadUnit built on that
						// range.
						if(loDateRange != null)
						{
							TokensDownloadUnit loTokensDownloadUnit = new TokensDownloadUnit(loDateRange);
							DownloadManager.get().addDownloadUnit(poContext, loTokensDownloadUnit);
						}
						
					} //if (poErrorInfo.isAllOk()) 
		
					break;
				} //case
			} //switch
		} //if (poErrorInfo.isAllOk()) 

	} //processJSON

	@Override
	protected void addManagedModulesCodes(List<String> poModulesCodes) 
	{
		// Appends these two codes to the caller's list.
		poModulesCodes.add("AP011");
		poModulesCodes.add("AP401");
	} //addManagedModulesCodes	
	
	@Override
	protected boolean isTransactionManaged() 
	{
		return true;
	} //isTransactionManaged
	
} //SystemsProcessor
