/*
 * Writes the "documenti" array of a GetPersonalDocumentsJob response into the executing user's
 * HRUserPersonalDocument rows, after registering that table for syncing under the user id. Each
 * entry is looked up by user and document id, filled from its JSON, stamped and replaced.
 */
package com.renvalor.hrobjects.downloadws.processors.ERM;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.ERM.HRUserPersonalDocument;
import com.renvalor.hrobjects.downloadws.processors.HRJobsProcessorJSON;

import org.json.JSONArray;

public class UserPersonalDocumentsProcessor extends HRJobsProcessorJSON{

    @Override
	protected void processJSON(Context context, IDownloadJob job, IProgressPublisher progressPublisher, errorInfo Err) throws Exception {
		if (Err.isAllOk()) {
			switch (job.getJobName()) {
				case "GetPersonalDocumentsJob": {
					JSONArray jarr_doc = getResponse().getJSONArray("documenti");
					JSONObjectExt jdoc;
					HRUserPersonalDocument app = new HRUserPersonalDocument();
					String id;
					// Registered before the loop, so the table is queued for sync even when the
					// array is empty.
					getSyncContext().getSyncManager().addSyncTable(HRUserPersonalDocument.getTableNameSTATIC(), getExecutionUserId());
					for (int i = 0; i < jarr_doc.length() && Err.isAllOk(); i++) {
						jdoc = JSONObjectExt.getCopy(jarr_doc.getJSONObject(i));
						id = jdoc.getString("id");
						app.emptyValues();
						app.setUserId(getExecutionUserId());
						app.setItemId(id);
						app.getByPrimaryKey(Err);
						if (!Err.isAllOk()) {
							// A failed lookup ends the whole method, leaving earlier documents
							// written and later ones untouched.
							return;
						}
						app.fromWebServiceValues(jdoc);
						getSyncContext().setSyncStamp(app);
						app.doReplace(Err);
					}
					break;
				}
			}
		}
	}

}
