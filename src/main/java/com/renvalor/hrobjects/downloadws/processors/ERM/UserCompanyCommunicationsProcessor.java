/*
 * Stores company communications for the executing user. For a "GetCompanyCommunicationJob", each
 * element of the "comunicazioni" array is matched to the stored HRUserCompanyCommunication by user
 * id and the element's "id". The web values are then applied over it, and it is stamped and
 * written. The sync table is registered together with the user id, and the loop stops at the first
 * error.
 */
package com.renvalor.hrobjects.downloadws.processors.ERM;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.ERM.HRUserCompanyCommunication;
import com.renvalor.hrobjects.downloadws.processors.HRJobsProcessorJSON;

import org.json.JSONArray;

public class UserCompanyCommunicationsProcessor extends HRJobsProcessorJSON {

	public UserCompanyCommunicationsProcessor() {}
	
	@Override
	protected void processJSON(Context poContext, IDownloadJob poSingleDownloadJob,
			IProgressPublisher poProgressPublisher, errorInfo poErrorInfo) throws Exception 
	{
		
		if (poErrorInfo.isAllOk()) {
			
			String lsJobFamily = poSingleDownloadJob.getJobName();
            switch (lsJobFamily)
            {
                case "GetCompanyCommunicationJob":
                {
                    JSONArray laMessages = this.getResponse().getJSONArray("comunicazioni");

                    HRUserCompanyCommunication loMessage = new HRUserCompanyCommunication();
                    // The table is registered together with the executing user id, the same id set
                    // on every message below.
                    this.getSyncContext().getSyncManager().addSyncTable(HRUserCompanyCommunication.getTableNameSTATIC(), this.getExecutionUserId());

                    for (int nIndex = 0; nIndex < laMessages.length() && poErrorInfo.isAllOk(); nIndex++)
                    {
                        JSONObjectExt loMessageJson = JSONObjectExt.getCopy(laMessages.getJSONObject(nIndex));

                        // The element's "id" becomes the item id in the message key.
                        String lsId = loMessageJson.getString("id");

                        loMessage.emptyValues();
                        loMessage.setUserId(this.getExecutionUserId());
                        loMessage.setItemId(lsId);
                        // Reads the stored message with this user and item id before
                        // fromWebServiceValues is applied. An error from the lookup ends the loop.
                        loMessage.getByPrimaryKey(poErrorInfo);

                        if(!poErrorInfo.isAllOk())
                            break;

                        loMessage.fromWebServiceValues(loMessageJson);
                        // The sync stamp is set on each message after its web values are filled
                        // and right before it is written.
                        this.getSyncContext().setSyncStamp(loMessage);
                        loMessage.doReplace(poErrorInfo);
                    }
                    break;
                } //case
            } //switch
        } //if (poErrorInfo.isAllOk())
    } //processJSON
}
