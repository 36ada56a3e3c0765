/*
 * Handles "GetTokensJob". Each element of the response's "tokens" array is written as an HRToken.
 * The HRSubject that the token points to is then loaded by company and subject id, given the
 * capitalized name and surname from the same element, and written back. Any error ends the loop at
 * once.
 */
package com.renvalor.hrobjects.downloadws.processors.ERM;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.ERM.HRToken;
import com.renvalor.hrobjects.HRSubject;
import com.renvalor.hrobjects.downloadws.processors.StartupDownloadJobProcessorJSON;

import java.util.List;

import org.json.JSONArray;

public class TokensProcessor extends StartupDownloadJobProcessorJSON 
{
		
	/**
	 * JSON keys in each token element that carry the subject's name and surname. They are read
	 * from the raw element, not from HRToken.
	 */
	private static final String JSON_NAME = "anname";
	private static final String JSON_SURNAME = "ansurname";
	
	public TokensProcessor() {}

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
				case "GetTokensJob":
				{
							
					// Both instances are reused across iterations and reset with emptyValues
					// before each use.
					HRToken loToken = new HRToken();
					HRSubject loSubject = new HRSubject();
					
					// Only the token table is registered with the sync manager here.
					this.getSyncContext().getSyncManager().addSyncTable(HRToken.getTableNameSTATIC());
					
					this.getSyncContext().setSyncStamp(loToken);
					JSONArray loJsonTokens = this.getResponse().getJSONArray("tokens");
					JSONObjectExt loTokenJson;
					
					for (int nIndex = 0; nIndex<loJsonTokens.length() && poErrorInfo.isAllOk(); nIndex++) {
						
						loTokenJson = JSONObjectExt.getCopy(loJsonTokens.getJSONObject(nIndex));
						loToken.emptyValues();
						loToken.fromWebServiceValues(loTokenJson);
	
						loToken.doReplace(poErrorInfo);
						
						// Stops before touching the subject if the token write recorded an error.
						if (!poErrorInfo.isAllOk())
							break;
						
						loSubject.emptyValues();
						loSubject.setCompanyId(loToken.getSbjCompanyId());
						loSubject.setSubjectId(loToken.getSubjectId());
						
						// Loads the stored subject for the token's company and subject ids before
						// its names are overwritten. An error from this load ends the loop.
						loSubject.getByPrimaryKey(poErrorInfo);
						
						if (!poErrorInfo.isAllOk())
							break;
						
						// Example: an element with "ansurname" and "anname" sets the subject's
						// surname and name through the capitalizing setters, and doReplace then
						// writes the subject.
						loSubject.setSurnameCapitalized(loTokenJson.getString(JSON_SURNAME));
						loSubject.setNameCapitalized(loTokenJson.getString(JSON_NAME));
						loSubject.doReplace(poErrorInfo);
						
					} //for
		
					break;
				} //case
			} //switch
		} //if (poErrorInfo.isAllOk()) 

	} //processJSON

	@Override
	protected void addManagedModulesCodes(List<String> poModulesCodes) 
	{
		poModulesCodes.add("AP011");
		poModulesCodes.add("AP401");
	} //addManagedModulesCodes
	
} //TokensProcessor
