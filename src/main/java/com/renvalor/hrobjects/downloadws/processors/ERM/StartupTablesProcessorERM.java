/*
 * Loads startup reference tables inside a transaction opened for each job. "GetCommonTableJob"
 * writes countries, cities and currencies from one JSON payload. "GetStampReasonJob" and
 * "GetStampReasonJobOLD" write stamp causes from the "causes" or "causali" array.
 * "jobERMgetExchangeRates" hands its payload to HRwsERMGetExchangeRatesParser. Each table step is
 * guarded by poErrorInfo, so a failure skips the later steps, and the transaction is committed
 * only when no error was recorded.
 */
package com.renvalor.hrobjects.downloadws.processors.ERM;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbSelector;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HRCity;
import com.renvalor.hrobjects.HRCountry;
import com.renvalor.hrobjects.HRCurrency;
import com.renvalor.hrobjects.TandA.HRStampCause;
import com.renvalor.hrobjects.downloadws.processors.StartupDownloadJobBaseProcessor;
import com.renvalor.hrobjects.ws.HRwsERMGetExchangeRatesParser;
import com.renvalor.hrremotedatalib.ws.HRwsERMGetExchangeRatesResponse;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

public class StartupTablesProcessorERM extends StartupDownloadJobBaseProcessor 
{

	public StartupTablesProcessorERM() {}
	
	@Override
	protected void internalProcessJobs(Context poContext,
			IDownloadJob poSingleDownloadJob,
			IProgressPublisher poProgressPublisher, errorInfo poErrorInfo)
			throws Exception 
	{
		
		if (poErrorInfo.isAllOk()) 
		{
			// beginTransaction can record an error itself. In that case no job runs and the
			// rollback branch below is taken.
			DbSelector.get().beginTransaction(poErrorInfo);
			if (poErrorInfo.isAllOk()) 
			{
				String lsJobFamily = poSingleDownloadJob.getJobName();
				switch (lsJobFamily) 
				{
					case "GetCommonTableJob":
						this.processCommonTables(poContext, poSingleDownloadJob, poErrorInfo);
						break;
					// The old and current stamp-reason jobs share processStampReason. The boolean
					// chooses the JSON array name and the parsing variant passed to HRStampCause.
					case "GetStampReasonJobOLD":
						this.processStampReason(poContext, poSingleDownloadJob, true, poErrorInfo);
						break;
					case "GetStampReasonJob":
						this.processStampReason(poContext, poSingleDownloadJob, false, poErrorInfo);
						break;
					// The braces give this case its own scope for loResponse and loParser.
					case "jobERMgetExchangeRates":
					{
						HRwsERMGetExchangeRatesResponse loResponse = (HRwsERMGetExchangeRatesResponse) poSingleDownloadJob.readPayload(poContext);
						HRwsERMGetExchangeRatesParser loParser = new HRwsERMGetExchangeRatesParser();
						loParser.parseResponse(loResponse, this.getSyncContext(), poProgressPublisher, poErrorInfo);
						break;
					} //case
					
				} //switch
			} //if (poErrorInfo.isAllOk()) 
			
			// Example: if the currencies write fails after countries and cities succeeded,
			// poErrorInfo is set, so rollBack also discards the country and city rows written by
			// this job.
			if (poErrorInfo.isAllOk()) 
				DbSelector.get().commit(poErrorInfo);
			else 
				DbSelector.get().rollBack(poErrorInfo);
		} //if (poErrorInfo.isAllOk()) 
	} //internalProcessJobs
	
	/**
	 * Writes three sections in a fixed order: countries, then cities, then currencies. Each
	 * section reuses one entity instance reset with emptyValues and runs only if the earlier
	 * sections left poErrorInfo clean.
	 */
	private void processCommonTables(Context poContext, IDownloadJob poSingleDownloadJob, errorInfo poErrorInfo) throws Exception 
	{
		// The payload is cast to JSONObjectExt, so a payload of any other type throws
		// ClassCastException here.
		JSONObjectExt loJsonObject = (JSONObjectExt) poSingleDownloadJob.readPayload(poContext);
		
		//Country
		if (poErrorInfo.isAllOk())
		{
			JSONArray loCountriesArray = loJsonObject.getJSONArray("countries");
			
			HRCountry loCountry = new HRCountry();
			this.getSyncContext().setSyncStamp(loCountry);
			
			// The country table is registered with the sync manager before its rows are written.
			// The currency section does the same for its own table.
			this.getSyncContext().getSyncManager().addSyncTable(loCountry.getTableName());
			
			// Each of these loops stops at the first write that records an error. An empty array
			// writes nothing.
			for (int nIndex = 0; nIndex<loCountriesArray.length() && poErrorInfo.isAllOk(); nIndex++) 
			{
				JSONObjectExt loCountryJson = JSONObjectExt.getCopy(loCountriesArray.getJSONObject(nIndex));
				loCountry.emptyValues();
				loCountry.fromWebServiceValues(loCountryJson);
				
				// Countries for which isBanned is true are skipped and never written.
				if(!loCountry.isBanned())
					loCountry.doReplace(poErrorInfo);
			} //for
		}
		
		if (poErrorInfo.isAllOk())
		{
			JSONArray loCitiesArray = loJsonObject.getJSONArray("cities");
			
			HRCity loCity = new HRCity();
			this.getSyncContext().setSyncStamp(loCity);
			
			for (int nIndex = 0; nIndex<loCitiesArray.length() && poErrorInfo.isAllOk(); nIndex++) 
			{
				JSONObjectExt loCityJson = JSONObjectExt.getCopy(loCitiesArray.getJSONObject(nIndex));
				loCity.emptyValues();
				loCity.fromWebServiceValues(loCityJson);
				loCity.doReplace(poErrorInfo);
			} //for
		}
		
		if (poErrorInfo.isAllOk())
		{
			JSONArray loCurrenciesArray = loJsonObject.getJSONArray("currencies");
			
			HRCurrency loCurrency = new HRCurrency();
			this.getSyncContext().setSyncStamp(loCurrency);
			
			this.getSyncContext().getSyncManager().addSyncTable(loCurrency.getTableName());
			
			for (int nIndex = 0; nIndex<loCurrenciesArray.length() && poErrorInfo.isAllOk(); nIndex++) 
			{
				JSONObjectExt loCurrencyJson = JSONObjectExt.getCopy(loCurrenciesArray.getJSONObject(nIndex));
				loCurrency.emptyValues();
				loCurrency.fromWebServiceValues(loCurrencyJson);
				loCurrency.doReplace(poErrorInfo);
			} //for
		}
		
	} //processCommonTables
	
	/**
	 * pbOld picks both the array key and the parsing variant. For example, "GetStampReasonJobOLD"
	 * passes true, so rows are read from "causali" and parsed with fromWebServiceValues(json,
	 * true).
	 */
	private void processStampReason(Context poContext, IDownloadJob poSingleDownloadJob, boolean pbOld, errorInfo poErrorInfo) throws Exception 
	{
		JSONObjectExt loJsonObject = (JSONObjectExt) poSingleDownloadJob.readPayload(poContext);

		if (poErrorInfo.isAllOk()) 
		{
			String lsLabel = pbOld ? "causali" : "causes";
			JSONArray loStampReasonArray = loJsonObject.getJSONArray(lsLabel);
			
			HRStampCause loStampReason = new HRStampCause();
			this.getSyncContext().setSyncStamp(loStampReason);
			
			// The table is registered through the static table name, so no instance lookup is
			// needed.
			this.getSyncContext().getSyncManager().addSyncTable(HRStampCause.getTableNameSTATIC());
			
			for (int nIndex = 0; nIndex<loStampReasonArray.length() && poErrorInfo.isAllOk(); nIndex++) 
			{
				// Each element fills the same HRStampCause instance, which is then written with
				// doReplace. The loop stops at the first error.
				loStampReason.fromWebServiceValues(loStampReasonArray.getJSONObject(nIndex), pbOld);
				loStampReason.doReplace(poErrorInfo);
			} //for
		}
	} //processStampReason
	
	@Override
	protected void addManagedModulesCodes(List<String> poModulesCodes) 
	{
		// Appends the eight codes to the caller's list, keeping entries that are already there.
		String[] loArray = new String[] {"AP010","AP011","AP012","AP400","AP401","TRAVEL","EXPENSE","PAYIMP"};
		poModulesCodes.addAll(Arrays.asList(loArray));
	} //addManagedModulesCodes	
	
	@Override
	protected boolean isTransactionManaged() 
	{
		// Returns true, matching the begin, commit and rollback done in internalProcessJobs.
		return true;
	} //isTransactionManaged
	
} //StartupTablesProcessorERM
