/*
 * Drains a persisted DMS upload queue in a background IntentService, calling a per-webapp send
 * helper for each queued task inside a document-database transaction and saving status, retry
 * count and last info back on the queue row. wakeQueueService issues at most one start while the
 * static isServiceAwake flag is set, and onHandleIntent clears it once executeService stops
 * reporting pending retries. Each pass walks all tasks, stops early when connectivity is lost,
 * broadcasts END_DEQUEUE with the merged errors when any task ran, then posts notifications and
 * NOTIFY_DEQUEUE broadcasts for at most one completed, notify-enabled task per webapp.
 */
package com.renvalor.hruilib.services;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.collection.ArrayMap;
import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.android.AppForegroundStatusHelper;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.ServiceErrorReporting;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.logger.StackTraceUtils;
import com.renvalor.commonobjects.net.ConnectivityManager;
import com.renvalor.dblib.DbID;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHRDmsUploadSendHelper;
import com.renvalor.hrinterfaces.messages.ITaskResponse;
import com.renvalor.hrobjects.dms.HRDmsUploadQueue;
import com.renvalor.hrobjects.webservices.HRQueueableSendHelperFactory;
import com.renvalor.hruilib.R;
import com.renvalor.platformapis.CrashReportApis;
import com.renvalor.zinterfaces.IZTask;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class HRDmsUploadQueueService extends IntentService {
    /**
     * Extra key read in onHandleIntent; when the extra or the whole intent is missing, the run
     * defaults to foreground mode.
     */
    public static final String RUN_IN_FOREGROUND_EXTRA = "runForeground";
    /**
     * A task whose retry counter has reached this value is marked Error and saved without being
     * executed again.
     */
    private static final int MAX_RETRY_COUNT = 1000;
    /**
     * Incremented before each use, so the first foreground run posts id 4445 and every later run
     * gets a new id.
     */
    private static final AtomicInteger foregroundNotificationId = new AtomicInteger(4444);
    /**
     * Set when a start request is issued and cleared only after onHandleIntent finishes, so
     * requests made during a run start nothing.
     */
    private static boolean isServiceAwake = false;

    /**
     * Returns true only when a start was requested; it returns false when the service is already
     * awake, or on API 26+ when a background-mode start is asked while the app is in the
     * background.
     */
    public static boolean wakeQueueService(Context context, boolean runForeground) {
        boolean result = false;
        if (!isServiceAwake) {
            Intent intent = new Intent(context,HRDmsUploadQueueService.class);
            intent.putExtra(RUN_IN_FOREGROUND_EXTRA, runForeground);
            boolean appIsInForeground = AppForegroundStatusHelper.isAppInForeground(context);
            // On API 26+ a foreground request uses startForegroundService, which is allowed from
            // the background; otherwise the service is started while the app is in the
            // foreground or before API 26, and false is returned when nothing was started.
            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) && runForeground) {
                isServiceAwake = true;
                // The caller's stack trace is logged so each foreground start can be traced to
                // whoever requested it.
                String log = HRDmsUploadQueueService.class.getName()
                        + " requested to start in foreground. "
                        +"App is currently in "
                        + (appIsInForeground ? "foreground" : "background")
                        + "\n" + StackTraceUtils.getCurrentStackTrace();
                Logger.LogInformation("LOG_TAG_UI",log);
                CrashReportApis.get().log(Log.INFO,HRDmsUploadQueueService.class.getName(),log);
                context.startForegroundService(intent);
                result = true;
            } else if (appIsInForeground || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                isServiceAwake = true;
                context.startService(intent);
                result = true;
            }
        }
        return result;
    }

    public HRDmsUploadQueueService() {
        super(HRDmsUploadQueueService.class.getName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        boolean runInForeground = true;
        if (intent != null) {
            runInForeground = intent.getBooleanExtra(RUN_IN_FOREGROUND_EXTRA, true);
        }
        if (runInForeground) {
            // A service launched with startForegroundService must call startForeground promptly,
            // so this happens before any queue work.
            startForeground(foregroundNotificationId.incrementAndGet(), getForegroundNotification());
        } else {
            // The true argument also removes any notification tied to earlier foreground state.
            stopForeground(true);
        }
        boolean keepRunning = true;
        while (keepRunning) keepRunning = executeService(runInForeground);
        isServiceAwake = false;
    }

    /**
     * Runs one pass over the queue; returns true only when iteration reached the end and some task
     * is Retrying, while a lost connection breaks out with false even if retries were pending.
     */
    private boolean executeService(boolean showNotifications) {
        boolean result = false;
        // Keyed by webapp: only the first completed, notify-enabled task of each webapp in a pass
        // is notified.
        Map<Object, DmsUploadTaskInfoContainer> taskNotificationContainer = new ArrayMap<>();
        errorInfo info = new errorInfo();
        // Collects every executed task's info for the END_DEQUEUE broadcast; info itself only
        // receives database iteration and update errors.
        errorInfo allInfo = new errorInfo();
        HRDmsUploadQueue queueObj = new HRDmsUploadQueue();
        // Keeps the cursor position between iterateTasks calls, which load the next row into the
        // single queueObj instance.
        DbIteratorContainer iterator = new DbIteratorContainer();
        boolean retryPending = false;
        int runnedTasks = 0;
        while (true) {
            if (!queueObj.iterateTasks(iterator,info)) {
                // All tasks processed: run again only if some task has to be retried
                result = retryPending;
                break;
            }
            // Ends the pass with result still false, so onHandleIntent stops instead of looping
            // offline.
            if (!ConnectivityManager.get().isConnected())
                break;
            // A capped task is saved with doUpdate and skipped; it does not count in runnedTasks
            // or allInfo.
            if (queueObj.getRetries()>=MAX_RETRY_COUNT) {
                queueObj.setTaskStatus(IZTask.TaskStatus.Error);
                queueObj.setLastInfo(getString(R.string.queue_service_max_retry_count_reached));
                queueObj.doUpdate(info);
                continue;
            }
            DmsUploadTaskResponse taskResponse = executeTask(queueObj);
            runnedTasks++;
            errorInfo taskInfo = taskResponse.info;
            boolean completed;
            // Outcomes: no errors with run_again gives Retrying, no errors otherwise gives Done, a
            // retryable error gives Retrying, any other error gives Error; every error is also
            // reported.
            if (!taskInfo.hasErrors()) {
                if (taskResponse.run_again) {
                    queueObj.setTaskStatus(IZTask.TaskStatus.Retrying);
                    retryPending = true;
                } else {
                    queueObj.setTaskStatus(IZTask.TaskStatus.Done);
                }
                completed = true;
            } else {
                if (taskInfo.canRetry()) {
                    queueObj.setTaskStatus(IZTask.TaskStatus.Retrying);
                    retryPending = true;
                    // Retryable failures are not completed, so they produce no notification in
                    // this pass.
                    completed = false;
                } else {
                    queueObj.setTaskStatus(IZTask.TaskStatus.Error);
                    completed = true;
                }
                ServiceErrorReporting.report(this,"upload_dms_service",queueObj.getWebappValue(), taskInfo);
            }
            queueObj.setLastRun(HRDateTime.now());
            // The counter grows on every execution, successes included, so it counts runs rather
            // than failures.
            queueObj.setRetries(queueObj.getRetries()+1);
            queueObj.setLastInfo(taskInfo.toString());
            // Persists status, last run, retries and last info set above in a single write.
            queueObj.doReplace(info);
            allInfo.add(taskInfo);
            // Notification is decided only on the first completed task per webapp; a later task of
            // the same webapp is ignored even if its outcome differs.
            if (completed && !taskNotificationContainer.containsKey(queueObj.getWebApp())) {
                if (taskResponse.notify) {
                    taskNotificationContainer.put(queueObj.getWebApp(),
                            new DmsUploadTaskInfoContainer(queueObj,taskResponse));
                }
            }
        }
        // Sent only when at least one task was executed; capped tasks skipped above do not count.
        if (runnedTasks > 0) {
            Intent intent = new Intent("com.renvalor.hruilib.END_DEQUEUE");
            intent.putExtra("errorInfo", allInfo);
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        Intent intent;
        NotificationManager manager = null;
        // A system notification, tagged with the queue uid and identified by the DMS id, is posted
        // only for failures, while the in-app NOTIFY_DEQUEUE broadcast is sent for every entry
        // with an error flag.
        for (DmsUploadTaskInfoContainer taskInfoContainer : taskNotificationContainer.values()) {
            if (!taskInfoContainer.isAllOk()) {
                // Fetched lazily, only when the first failure notification is needed.
                if (manager == null)  manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                manager.notify(taskInfoContainer.queueUid,taskInfoContainer.dmsId,taskInfoContainer.getNotificationBuilder(manager).build());
            }
            intent =  new Intent("com.renvalor.hruilib.NOTIFY_DEQUEUE");
            intent.putExtra("notifyMsg", taskInfoContainer.getNotificationMessage());
            intent.putExtra("notifyTaskName",taskInfoContainer.taskType);
            intent.putExtra("notifyTaskError",!taskInfoContainer.isAllOk());
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        }
        return result;
    }

    /**
     * Result of executeTask: info holds connection, transaction and execution errors, ws_info
     * holds web service errors, and run_again and notify come from the send helper.
     */
    public static class DmsUploadTaskResponse implements ITaskResponse {
        String description;
        errorInfo info;
        errorInfo ws_info;
        boolean run_again;
        boolean notify;
        public DmsUploadTaskResponse(String description, errorInfo info, errorInfo ws_info, boolean run_again, boolean notify) {
            this.description = description;
            this.info = info;
            this.ws_info = ws_info;
            this.run_again = run_again;
            this.notify = notify;
        }

        @Override
        public String getDescription() {
            return description;
        }

        @Override
        public errorInfo getInfo() {
            return info;
        }

        @Override
        public errorInfo getWsInfo() {
            return ws_info;
        }
    }

    /**
     * Creates the HR sync context and opens a Doc transaction; if either fails, no helper runs and
     * the response has an empty description with run_again and notify false.
     */
    private DmsUploadTaskResponse executeTask(HRDmsUploadQueue currentTask){
        //Connessione
        errorInfo connectionInfo = new errorInfo();
        errorInfo wsInfo = new errorInfo();
        String description = "";
        DbSyncContext syncContext = new DbSyncContext();
        syncContext.create("HR", connectionInfo);
        boolean run_again = false;
        boolean notify = false;
        if (connectionInfo.isAllOk()) {
            DbSelector.get(DbID.Doc).beginTransaction(connectionInfo);
            if (connectionInfo.isAllOk()) {
                // The helper is picked by the task's webapp; when none exists an error is added
                // and the transaction is rolled back.
                IHRDmsUploadSendHelper sendHelper = HRQueueableSendHelperFactory.factoryWebService(currentTask.getWebApp());
                if (sendHelper != null) {
                    notify = sendHelper.hasNotify();
                    description = sendHelper.getDescription(this);
                    sendHelper.setSyncx(syncContext);
                    sendHelper.LoadWebserviceParameters(currentTask,connectionInfo);
                    //Esecuzione
                    sendHelper.ExecuteWebserviceMobile(connectionInfo);
                    // A helper asking to run again makes executeService mark the task Retrying
                    // even without errors.
                    run_again = sendHelper.needRunAgain();
                    if (sendHelper.hasWebServiceErrors()) {
                        wsInfo = sendHelper.getWebServiceErrorInfo();
                    }
                } else {
                    connectionInfo.addError("unknown send attachments webservice for webapp "+currentTask.getWebApp().getCode());
                }
                // Commit depends only on connectionInfo, so errors reported solely through wsInfo
                // do not roll back.
                if (connectionInfo.isAllOk()) {
                    DbSelector.get(DbID.Doc).commit(connectionInfo);
                } else {
                    DbSelector.get(DbID.Doc).rollBack(connectionInfo);
                }
            }

        }
        return new DmsUploadTaskResponse(description,connectionInfo,wsInfo,run_again,notify);
    }

    /**
     * Builds the ongoing notification for startForeground, creating its low-importance channel
     * once on API 26+; the progress bar is indeterminate.
     */
    private Notification getForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (manager != null) {
                if (manager.getNotificationChannel("com.renvalor.queue.foregroundnotificationchannel")==null)
                {
                    NotificationChannel channel = new NotificationChannel(
                            "com.renvalor.queue.foregroundnotificationchannel",
                            getString(com.renvalor.dmslib.R.string.queue_service_channel_title),
                            NotificationManager.IMPORTANCE_LOW);
                    channel.setShowBadge(false);
                    manager.createNotificationChannel(channel);
                }
            }
        }
        return new NotificationCompat.Builder(this, "com.renvalor.queue.foregroundnotificationchannel")
                .setAutoCancel(true)
                .setChannelId("com.renvalor.queue.foregroundnotificationchannel")
                .setContentTitle(getString(com.renvalor.dmslib.R.string.dms_module_name))
                .setContentText(getString(com.renvalor.dmslib.R.string.uploading_documents))
                .setSmallIcon(android.R.drawable.stat_sys_upload)
                .setProgress(0,0,true)
                .build();
    }

    /**
     * Copies the task's type, uid and DMS id at construction, since the same queueObj instance is
     * refilled for every row of the pass.
     */
    private class DmsUploadTaskInfoContainer {
        private DmsUploadTaskResponse response;
        private final String taskType;
        private final String queueUid;
        private final int dmsId;
        public DmsUploadTaskInfoContainer(HRDmsUploadQueue task, DmsUploadTaskResponse response) {
            this.response = response;
            this.taskType = task.getTaskType();
            this.queueUid = task.getQueueUid();
            this.dmsId = task.getDmsId();
        }

        /**
         * On API 26+ the channel is created once, named after the app, with default importance;
         * older versions build without a channel.
         */
        private NotificationCompat.Builder getNotificationBuilder(NotificationManager manager) {
            String notificationMsg = getNotificationMessage();
            NotificationCompat.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (manager.getNotificationChannel("serviceSendQueueNotificationChannel")==null) {
                    String appName = ZPrefsContext.get().getAppName();
                    NotificationChannel channel = new NotificationChannel(
                            "serviceSendQueueNotificationChannel",
                            appName,
                            NotificationManager.IMPORTANCE_DEFAULT);
                    channel.setShowBadge(false);
                    manager.createNotificationChannel(channel);
                }
                builder = new NotificationCompat.Builder(HRDmsUploadQueueService.this, "serviceSendQueueNotificationChannel");
            } else {
                builder =  new NotificationCompat.Builder(HRDmsUploadQueueService.this);
            }
            builder
                    .setContentTitle(ZPrefsContext.get().getAppName())
                    .setSmallIcon(R.drawable.icon_send)
                    .setContentText(notificationMsg)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(notificationMsg));
            return builder;
        }

        /**
         * Clean execution with web service errors gives the logical web service message with the
         * error text, clean execution without them gives success, Logical execution errors give
         * the logical errors message, and any other failure the unrecoverable message; each
         * includes the helper description.
         */
        private String getNotificationMessage() {
            errorInfo executeInfo = this.response.info;
            errorInfo wsErrorInfo = this.response.ws_info;
            if (executeInfo.isAllOk()) {
                if (wsErrorInfo.hasErrors()) {
                    // Errori logici di esecuzione del web service
                    return String.format(getString(R.string.queue_service_notify_logical_webservice_error),response.description,wsErrorInfo.toString(HRDmsUploadQueueService.this));
                } else {
                    //Successo
                    return String.format(getString(R.string.queue_service_notify_success),response.description);
                }
            } else {
                if (executeInfo.hasErrorType(IErrorItem.errorType.Logical)) {
                    // Errori logici di esecuzione del web service
                    return String.format(getString(R.string.queue_service_notify_logical_errors),response.description);
                } else {
                    // Errori di sincronizzazione
                    return String.format(getString(R.string.queue_service_notify_unrecoverable_errors),response.description);
                }
            }
        }

        /**
         * True only when both execution and web service info are clean; this decides the system
         * notification and the notifyTaskError flag.
         */
        public boolean isAllOk() {
            return response!=null
                    && response.info.isAllOk()
                    && response.ws_info.isAllOk();
        }
    }
}
