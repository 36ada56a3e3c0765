/*
 * Stores the company notifications delivered by GetCompanyNotificationJob for the executing user,
 * choosing the path by the "erm_mark_user_notifications" feature in the app configuration. When
 * the feature is off, each entry of the "notifiche" array is merged into local HRUserNotification
 * rows one at a time. When it is on, the whole typed response goes to
 * HRwsERMGetUserNotificationsParser. Both paths report failures through the shared Err object.
 */
package com.renvalor.hrobjects.downloadws.processors.ERM;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.ERM.HRUserNotification;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.HRBaseJobsProcessor;
import com.renvalor.hrobjects.ws.HRwsERMGetUserNotificationsParser;
import com.renvalor.hrremotedatalib.ws.HRwsERMGetUserNotificationsResponse;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;

import org.json.JSONArray;

public class UserNotificationsProcessor extends HRBaseJobsProcessor {

    @Override
	protected void internalProcessJobs(Context context, IDownloadJob job, IProgressPublisher progressPublisher, errorInfo Err) throws Exception {
		// Le eccezioni di readPayload o parseResponse non vengono catturate; si procede solo se Err è ok.
		if (Err.isAllOk()) {
            switch (job.getJobName()) {
                case "GetCompanyNotificationJob":
                    if (!AppConfiguration.getModel().getFeature("erm_mark_user_notifications").isEnabled()) {
                        // the message cannot be marked as read, so must check against local db items.
                        ZWebServiceResponseJSON wsRSP = (ZWebServiceResponseJSON) job.readPayload(context);
                        JSONArray jarr_notification = wsRSP.getPayload().getJSONArray("notifiche");
                        JSONObjectExt jnotification;
                        // One notification object is reused for every entry; emptyValues at the
                        // top of each pass clears the previous entry before the key is set.
                        HRUserNotification notification = new HRUserNotification();
                        int i_item_nr;
                        // The loop also stops as soon as doReplace leaves Err not ok, so entries
                        // after a failing one are not written.
                        for (int i = 0; i < jarr_notification.length() && Err.isAllOk(); i++){
                            jnotification = JSONObjectExt.getCopy(jarr_notification.getJSONObject(i));
                            i_item_nr = jnotification.getInt("id");
                            notification.emptyValues();
                            notification.setUserId(getExecutionUserId());
                            // The key is the executing user plus the entry's "id". The lookup runs
                            // before the web values are applied, and a lookup error breaks out
                            // without writing this entry.
                            notification.setItemNr(i_item_nr);
                            notification.getByPrimaryKey(Err);
                            if (!Err.isAllOk())
                                break;
                            notification.fromWebServiceValues(jnotification);
                            // setSyncStamp is called after fromWebServiceValues, so the stamp is
                            // the last value put on the row before doReplace.
                            getSyncContext().setSyncStamp(notification);
                            notification.doReplace(Err);
                        }
                    }
                    else {
                        // the message can be marked as read, so can download them
                        HRwsERMGetUserNotificationsParser parser = new HRwsERMGetUserNotificationsParser(getExecutionUserId());
                        parser.parseResponse((HRwsERMGetUserNotificationsResponse) job.readPayload(context), getSyncContext(), progressPublisher, Err);
                    }
                    break;
            }
        }
	}

}
