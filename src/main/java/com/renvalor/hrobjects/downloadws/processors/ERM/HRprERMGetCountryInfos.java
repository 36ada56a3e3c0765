/*
 * Writes zip codes or provinces for one country inside a transaction it opens itself. The jobs
 * "jobERMgetZipCodes" and "jobERMgetProvince" each build a parser with the job's "CountryKey" and
 * feed it the payload. The transaction is committed only when poErrorInfo is still clean and
 * rolled back otherwise; it is also rolled back before any exception is rethrown.
 */
package com.renvalor.hrobjects.downloadws.processors.ERM;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSelector;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.downloadws.processors.HRBaseJobsProcessor;
import com.renvalor.hrobjects.ws.HRwsERMGetProvinceParser;
import com.renvalor.hrobjects.ws.HRwsERMGetZipCodesParser;
import com.renvalor.hrremotedatalib.ws.HRwsERMGetProvinceResponse;
import com.renvalor.hrremotedatalib.ws.HRwsERMGetZipCodesResponse;

public class HRprERMGetCountryInfos extends HRBaseJobsProcessor 
{

	@Override
	protected boolean isTransactionManaged() 
	{
		// Returns true, matching the begin, commit and rollback that internalProcessJobs performs
		// itself.
		return true;
	} // isTransactionManaged
	
	public HRprERMGetCountryInfos() {}
	
	@Override
	protected void internalProcessJobs(Context poContext,
			IDownloadJob poSingleDownloadJob,
			IProgressPublisher poProgressPublisher, errorInfo poErrorInfo)
			throws Exception 
	{
		
		//Verifico l'errore e intercetto il job che devo elaborare
		if (poErrorInfo.isAllOk()) 
		{
			
			DbSelector.get().beginTransaction(poErrorInfo);
			try {
			
			// beginTransaction can itself record an error. In that case the job is skipped and the
			// rollback branch below runs.
			if (poErrorInfo.isAllOk()) 
			{
				//Nome del job da elaborare
				String lsDownloadJob = poSingleDownloadJob.getJobName();
				//Processamento del job
				switch (lsDownloadJob)
				{
				// Job names other than the two cases match nothing in the switch. Nothing is
				// written, and the empty transaction is committed.
				case "jobERMgetZipCodes": 
				{
					HRwsERMGetZipCodesParser loParser = new HRwsERMGetZipCodesParser(poSingleDownloadJob.getParameters().getString("CountryKey"));
					HRwsERMGetZipCodesResponse loResponse = (HRwsERMGetZipCodesResponse) poSingleDownloadJob.readPayload(poContext);
					loParser.parseResponse(loResponse, this.getSyncContext(), poProgressPublisher, poErrorInfo);
					break;
				} //case
				
				case "jobERMgetProvince": 
				{
					HRwsERMGetProvinceParser loParser = new HRwsERMGetProvinceParser(poSingleDownloadJob.getParameters().getString("CountryKey"));
					HRwsERMGetProvinceResponse loResponse = (HRwsERMGetProvinceResponse) poSingleDownloadJob.readPayload(poContext);
					loParser.parseResponse(loResponse, this.getSyncContext(), poProgressPublisher, poErrorInfo);
					break;
				} //case
				
				
				} //switch
				
			} //if (poErrorInfo.isAllOk()) 
			
			} catch (Exception e) {
				// Rolls back before rethrowing, so an exception during parsing discards the rows
				// written so far in this transaction. The caller still receives the original
				// exception.
				DbSelector.get().rollBack(poErrorInfo);
				throw e;
			}
			// Example: the province parser records an error in poErrorInfo without throwing.
			// Control then reaches this point and takes the rollBack branch.
			if (poErrorInfo.isAllOk()) 
				DbSelector.get().commit(poErrorInfo);
			else 
				DbSelector.get().rollBack(poErrorInfo);
		} //if (poErrorInfo.isAllOk())
	} //internalProcessJobs
	
	
} //HRprERMGetCountryInfos
