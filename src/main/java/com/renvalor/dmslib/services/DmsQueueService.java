/*
 * Background worker that drains the download queues of every registered IDmsService.
 * wakeDownloadService starts it and sets a static awake flag so repeated wake calls do nothing.
 * onHandleIntent clears that flag once all services have run. For each service it either enters
 * the foreground with a progress notification or leaves it, then runs execute. execute loops while
 * the service still has pending documents: it fetches a batch, runs it, trims the cache, rereads
 * each item's status and broadcasts the completed and failed ids. The DmsAlarmManager alarm is
 * cancelled while a service can download, and restarted when it cannot or hits a retryable error.
 */
package com.renvalor.dmslib.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renvalor.commonobjects.android.AppForegroundStatusHelper;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.logger.StackTraceUtils;
import com.renvalor.dmslib.DmsDao;
import com.renvalor.dmslib.DmsFileCleanup;
import com.renvalor.dmslib.DmsQueueServiceConfig;
import com.renvalor.dmslib.R;
import com.renvalor.dmslib.interfaces.IDmsDao;
import com.renvalor.dmslib.interfaces.IDmsService;
import com.renvalor.platformapis.CrashReportApis;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class DmsQueueService extends IntentService {
    public static final String RUN_IN_FOREGROUND_EXTRA = "runInForeground";

    public static final String END_DEQUEUE_ACTION = "com.renvalor.dmslib.END_DEQUEUE_DMS";//Costante associata al canale di broadcast che segnala la fine della coda
    public static final String DEQUEUE_ERROR_INFO = "errorInfo";
    public static final String DEQUEUE_SERVICE_TYPE = "type";
    public static final String DOWNLOADED_DOCUMENTS_IDS = "downloadedDocumentsIds";

    public static final String ERROR_DOCUMENTS_IDS = "errorDocumentsIds";
    private static final String FOREGROUND_NOTIFICATION_CHANNEL_ID = "com.renvalor.queue.foregroundnotificationchannel";
    /**
     * The id is incremented before each use, so the first foreground notification gets 4344 and
     * each later run gets a fresh id.
     */
    private static final AtomicInteger foregroundNotificationId = new AtomicInteger(4343);
    /**
     * Set when a start request is issued and cleared only after onHandleIntent has gone through
     * all services, so wake calls made while work is in progress return false.
     */
    private static boolean isServiceAwake = false;

    public DmsQueueService() {
        super(DmsQueueService.class.getName());
    }

    /**
     * Start the service.
     *
     * @param context         Context used to start the service
     * @param runInForeground true to start the service in foreground
     * @return true if service has been started, false if it was already awake.
     */
    public static boolean wakeDownloadService(Context context, boolean runInForeground) {

        //wakeUp service not reentrant
        if (!isServiceAwake) {

            Intent i = new Intent(context, DmsQueueService.class);
            // The same key is read back in onHandleIntent, where a missing value defaults to true.
            i.putExtra(DmsQueueService.RUN_IN_FOREGROUND_EXTRA, runInForeground);

            //if UI thread is available, we can start the service immediately
            boolean isAppInForeground = AppForegroundStatusHelper.isAppInForeground(context);

            // A service can be started in foreground when the activity is backgrounded as of API 26,
            // but we need to post a notification within 5 seconds of the service being created.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && runInForeground) {
                isServiceAwake = true;
                String foregroundState = isAppInForeground ? "foreground" : "background";
                String message = "DmsService requested to start in foreground. App is currently in " + foregroundState + "\n"
                        + StackTraceUtils.getCurrentStackTrace();
                Logger.LogInformation("LOG_TAG_UI", message);
                CrashReportApis.get().log(Log.INFO, "DmsService", message);
                context.startForegroundService(i);
            } else if (isAppInForeground) {
                isServiceAwake = true;
                // Below API 26, or when foreground was not requested, the service is started only
                // if the app is in the foreground. For example, runInForeground false with the app
                // backgrounded starts nothing and returns false.
                context.startService(i);
            }
            // True only when one of the two branches above issued a start.
            return isServiceAwake;
        } else {
            return false;
        }
    }

    /**
     * Register a service to be called on wakeup.
     *
     * @param type    Identifies the service
     * @param service Service implementation
     */
    public static void registerService(Integer type, IDmsService service) {
        // A service registered with an existing type replaces the previous one.
        DmsQueueServiceConfig.get().putService(type, service);
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

        // A null intent or a missing extra makes the run foreground by default.
        boolean runInForeground = true;
        if (null != intent) {
            runInForeground = intent.getBooleanExtra(RUN_IN_FOREGROUND_EXTRA, true);
        }

        // Force execution in foreground if requested.
        if (runInForeground) {
            // Entering the foreground here posts the notification that a service started through
            // startForegroundService must show.
            startForeground(foregroundNotificationId.incrementAndGet(), getForegroundNotification());
        } else {
            // Passing true also removes any notification left over from an earlier foreground run.
            stopForeground(true);
        }

        if (DmsQueueServiceConfig.get().getServices() != null) {
            for (IDmsService service : DmsQueueServiceConfig.get().getServices()) {
                execute(service, runInForeground);
            }
        }

        // Cleared only after every service's loop has ended, so a new wake request can start the
        // service again.
        isServiceAwake = false;
    }

    private void execute(IDmsService service, boolean runInForeground) {
        //lets still check if we can download or not
        if (!service.canDownloadDocuments()) {
            // When the service cannot download now, the alarm is rescheduled so the download is
            // tried again later, and this service is skipped.
            DmsAlarmManager.get().restartAlarm();
            return;
        }

        DmsAlarmManager.get().cancelAlarm();

        errorInfo err = new errorInfo();
        // The same err object is passed to every call in the loop, so a non-retryable error does
        // not end the loop by itself.
        while (service.hasPendingDocuments(err)) {

            List<DmsDao> dmsItemsToDownload = service.getDmsItemsToDownload(err);

            //let's execute the service calls
            service.executeService(dmsItemsToDownload, err);

            //retryable error, do not continue
            if (!err.isAllOk() && err.canRetry()) {

                // A retryable error stops this service's loop and relies on the alarm for the
                // retry; no broadcast is sent for this batch.
                DmsAlarmManager.get().restartAlarm();
                break;
            }
            //Cleanup Routine
            if (err.isAllOk()) {
                // Cache trimming runs only after an error-free batch and may itself set err.
                DmsFileCleanup.Cleanup(service.getRequestOriginator(), err);
            }

            List<Integer> completedIds = new ArrayList<>();
            List<Integer> failedIds = new ArrayList<>();
            for (DmsDao dmsAttachment : dmsItemsToDownload) {
                //rileggo info con stato potrebbe avere refreshato il file
                dmsAttachment.getByPrimaryKey(err);
                // The record is reloaded because executeService may have changed its status. Items
                // left pending or retrying go into neither list.
                if (dmsAttachment.getDownloadStatus() == IDmsDao.STATUS_DONE) {
                    completedIds.add(dmsAttachment.getId());
                } else if (dmsAttachment.getDownloadStatus() == IDmsDao.STATUS_ERROR) {
                    failedIds.add(dmsAttachment.getId());
                }
            }

            // Trasform the List<Integer> to int[] to send to the broadcast
            int[] downloadedIdsArray = new int[completedIds.size()];
            // The lists are copied into int arrays, which Intent extras accept directly.
            for (int i = 0; i < completedIds.size(); i++)
                downloadedIdsArray[i] = (completedIds.get(i));

            int[] errorDownloadedIdsArray = new int[failedIds.size()];
            for (int i = 0; i < failedIds.size(); i++)
                errorDownloadedIdsArray[i] = (failedIds.get(i));

            Intent tmpIntent = new Intent(END_DEQUEUE_ACTION);
            // Carries err as it stands after the cleanup and the status rereads.
            tmpIntent.putExtra(DEQUEUE_ERROR_INFO, err);
            tmpIntent.putExtra(DEQUEUE_SERVICE_TYPE, service.getType());
            tmpIntent.putExtra(DOWNLOADED_DOCUMENTS_IDS, downloadedIdsArray);
            tmpIntent.putExtra(ERROR_DOCUMENTS_IDS, errorDownloadedIdsArray);
            // The local broadcast reaches only receivers registered inside this app process.
            LocalBroadcastManager.getInstance(DmsQueueService.this).sendBroadcast(tmpIntent);
        }

    }

    private Notification getForegroundNotification() {
        // Below API 26 no channel is created; the channel id is still set on the builder.
        NotificationManager notificationManager = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // The channel is created only once, with low importance and no badge, so later calls
            // reuse it.
            if (notificationManager != null && notificationManager.getNotificationChannel(FOREGROUND_NOTIFICATION_CHANNEL_ID) == null) {
                NotificationChannel notificationChannel = new NotificationChannel(FOREGROUND_NOTIFICATION_CHANNEL_ID, getString(R.string.queue_service_channel_title), NotificationManager.IMPORTANCE_LOW);
                notificationChannel.setShowBadge(false);
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        // setProgress(0, 0, true) shows an indeterminate bar, since no download total is known.
        return new NotificationCompat.Builder(this, FOREGROUND_NOTIFICATION_CHANNEL_ID)
                .setAutoCancel(true)
                .setChannelId(FOREGROUND_NOTIFICATION_CHANNEL_ID)
                .setContentTitle(getString(R.string.dms_module_name))
                .setContentText(getString(R.string.downloading_documents))
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setProgress(0, 0, true)
                .build();
    }
}
