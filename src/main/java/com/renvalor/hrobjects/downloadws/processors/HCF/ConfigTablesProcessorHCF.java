/*
 * Turns a downloaded configuration response into local rows. The user_profile object fills a
 * user-config record and refreshes base tables for the "CARAPP" module, and two of its booleans
 * are stored as generic configuration values. Then the garage_pool_booking and garage_pool_return
 * rows are written as availability rows, and the assigned_cars rows as assignments. Each stage
 * runs only while the shared errInfo is still ok, so the first failure stops all later tables. The
 * user id read back from the profile record owns every sync table registered here.
 */
package com.renvalor.hrobjects.downloadws.processors.HCF;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrinterfaces.HCF.IHRGarage;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HCF.HRCarFleetUserAssigned;
import com.renvalor.hrobjects.HCF.HRGarageUserAvailability;
import com.renvalor.hrobjects.HCF.HRUserConfigHCF;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.app.GenericValue;
import com.renvalor.hrobjects.downloadws.processors.ConfigDownloadJobsProcessorJSON;
import com.renvalor.hrobjects.webservices.HRWebAppUserInfoParser;

import java.util.List;

import org.json.JSONArray;

public class ConfigTablesProcessorHCF extends ConfigDownloadJobsProcessorJSON {
	private static final String JSON_POOL_LEAVING = "flpoolleaving";
	private static final String JSON_POOL_RETURN = "flpoolreturn";

	@Override
protected void processJSON(Context context, IDownloadJob downloadJob, IProgressPublisher progressPublisher,
		errorInfo errInfo)
	throws Exception
	{
		// Only the "GetConfigHCFJob" name does any work; every other job name reaches the default
		// branch and nothing is written.
		if (!errInfo.isAllOk()) return;
		String jobName = downloadJob.getJobName();
		switch (jobName) {
		case "GetConfigHCFJob":
			processConfig(context, downloadJob, errInfo);
	    	break;
			default:
				break;
		}
	}
	private void processConfig(Context context, IDownloadJob downloadJob, errorInfo errInfo) throws Exception {
		if (!errInfo.isAllOk()) return;
		
		HRUserConfigHCF tParamsObj=new HRUserConfigHCF();
		HRWebAppUserInfoParser tParser = new HRWebAppUserInfoParser();
		JSONObjectExt tProfileValues=JSONObjectExt.getCopy(getResponse().getJSONObject("user_profile"));
		
		// The record is cleared, filled from the profile and written before
		// updateTablesFromWebServiceValues runs. getUserId() read later depends on this fill.
		tParamsObj.emptyValues();
		tParamsObj.fromWebServiceValues(tProfileValues);
		tParamsObj.doReplace(errInfo);
		//Aggiornamento campi base con i dati restituiti dal WS
		tParser.updateTablesFromWebServiceValues(tProfileValues,
				HRWebApplication.HCF, true, "CARAPP", errInfo);
		
		if (errInfo.isAllOk()) {
			GenericValue tGVHCF=new GenericValue();
			// Both flags are keyed by the "configuration" section, the HCF application code and
			// the logged user's ident, and each write reports into the same errInfo.
			tGVHCF.writeValueBoolean("configuration", HRWebApplication.HCF.getCode(), HRAppBasket.get().getLoggedUser().getIdent(),"hcf_pool_leaving", 
					tProfileValues.getBoolean(JSON_POOL_LEAVING), errInfo);
			tGVHCF.writeValueBoolean("configuration", HRWebApplication.HCF.getCode(), HRAppBasket.get().getLoggedUser().getIdent(),"hcf_pool_return", 
					tProfileValues.getBoolean(JSON_POOL_RETURN) ,errInfo);

			if (errInfo.isAllOk()) {
				HRGarageUserAvailability tAssignedObj = new HRGarageUserAvailability();
				// The table is registered for the profile's user, and the object is stamped and
				// given that user once. The same object is reused for every row of both garage
				// arrays, so this setup applies to all of them.
				getSyncContext().getSyncManager().addSyncTable(HRGarageUserAvailability.getTableNameSTATIC(), tParamsObj.getUserId());
				getSyncContext().setSyncStamp(tAssignedObj);
				tAssignedObj.setUserId(tParamsObj.getUserId());

				// Source is a property of the reused object, not of the JSON row. Booking rows are
				// written as Pickup until the setter below switches it to Return, so that switch
				// must stay after the first loop.
				tAssignedObj.setSource(IHRGarage.SourceType.Pickup);
				JSONArray tRows = getResponse().getJSONArray("garage_pool_booking");

				JSONObjectExt tRowValues = null;
				// errInfo is part of the loop condition, so the first failing doReplace skips the
				// remaining rows. An empty array writes nothing and leaves errInfo unchanged.
				for (int i = 0; i < tRows.length()  && errInfo.isAllOk(); i++) {
					tRowValues = JSONObjectExt.getCopy(tRows.getJSONObject(i));
					tAssignedObj.emptyValues();
					tAssignedObj.fromWebServiceValues(tRowValues);
					tAssignedObj.doReplace(errInfo);
				}
				if (errInfo.isAllOk()) {
					tAssignedObj.setSource(IHRGarage.SourceType.Return);
					tRows = getResponse().getJSONArray("garage_pool_return");
					for (int i = 0; i < tRows.length()  && errInfo.isAllOk(); i++) {
						tRowValues = JSONObjectExt.getCopy(tRows.getJSONObject(i));
						tAssignedObj.emptyValues();
						tAssignedObj.fromWebServiceValues(tRowValues);
						tAssignedObj.doReplace(errInfo);
					}
					if (errInfo.isAllOk()) {
						//Assegnazioni
						HRCarFleetUserAssigned tAssignedCarsObj = new HRCarFleetUserAssigned();
						getSyncContext().getSyncManager().addSyncTable(HRCarFleetUserAssigned.getTableNameSTATIC(), tParamsObj.getUserId());
						getSyncContext().setSyncStamp(tAssignedCarsObj);
						tAssignedCarsObj.setUserId(tParamsObj.getUserId());

						tRows = getResponse().getJSONArray("assigned_cars");

						tRowValues = null;
						for (int i = 0; i < tRows.length()  && errInfo.isAllOk(); i++) {
							tRowValues = JSONObjectExt.getCopy(tRows.getJSONObject(i));
							tAssignedCarsObj.emptyValues();
							// Row numbers are 1-based and follow array order: element 0 is written
							// as row 1, element 4 as row 5.
							tAssignedCarsObj.setRowNr(i+1);
							tAssignedCarsObj.fromWebServiceValues(tRowValues);
							tAssignedCarsObj.doReplace(errInfo);
						}
						// Runs after the loop even when a row has failed, because only the loop
						// itself checks errInfo.
						HRCarFleetUserAssigned.invalidateStatus();
					}

				}
			}
		}
	}

	@Override
protected void addManagedModulesCodes(List<String> theCodes) {
		// The same module code is passed to updateTablesFromWebServiceValues in processConfig.
		theCodes.add("CARAPP");
	}


}
