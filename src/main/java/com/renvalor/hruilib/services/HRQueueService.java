/*
 * Drains a stored queue of tasks by handing each one to a web-service helper chosen by its task
 * type. Each task runs inside a database transaction, and its outcome is written back to the task
 * row. Results are then reported through local broadcasts and, on failure, through system
 * notifications. wakeQueueService starts the service and sets the shared static isServiceAwake
 * flag. onHandleIntent repeats executeService until a pass no longer asks for an immediate rerun,
 * then restarts or cancels the HRQueueAlarmManager alarm and clears the flag.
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
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.logger.StackTraceUtils;
import com.renvalor.commonobjects.net.ConnectivityManager;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHRQueuableSendHelper;
import com.renvalor.hrinterfaces.messages.ITaskResponse;
import com.renvalor.hrobjects.HRQueueTask;
import com.renvalor.hrobjects.webservices.HRQueueableSendHelperFactory;
import com.renvalor.hruilib.R;
import com.renvalor.platformapis.CrashReportApis;
import com.renvalor.zinterfaces.IZTask;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class HRQueueService extends IntentService {
    public static final String RUN_IN_FOREGROUND_EXTRA = "runForeground";

    public static final String SERVICE_QUEUE_NOTIFICATION_CHANNEL = "serviceSendQueueNotificationChannel";
    public static final String DEQUEUE_ERROR_INFO = "errorInfo";
    public static final String END_DEQUEUE_ACTION = "com.renvalor.hruilib.END_DEQUEUE";
    public static final String NOTIFY_DEQUEUE_ACTION = "com.renvalor.hruilib.NOTIFY_DEQUEUE";
    public static final String NOTIFY_MESSAGE = "notifyMsg";
    public static final String NOTIFY_TASK_NAME = "notifyTaskName";
    public static final String NOTIFY_TASK_ERROR = "notifyTaskError";

    /**
     * Set to true by wakeQueueService before it asks the system to start the service, and reset
     * only when onHandleIntent ends, so repeated wake calls during a run start nothing.
     */
    private static boolean isServiceAwake = false;
    /**
     * Incremented before each use, so the first foreground run posts id 4243 and every later run
     * gets a new id.
     */
    private static final AtomicInteger foregroundNotificationId = new AtomicInteger(4242);

    /**
     * The three trigger values are ordered on purpose: executeService merges outcomes with
     * Math.max, so a pass where one task asks to run again (2) and another can retry later (1)
     * returns 2 and reruns immediately.
     */
    private static final int TRIGGER_STOP = 0;
    private static final int TRIGGER_DELAYED = 1;
    private static final int TRIGGER_IMMEDIATE = 2;
    /**
     * Tasks whose retry counter has reached this value are marked Error without being sent again.
     */
    private static final int MAX_RETRY_COUNT = 1000;


    public HRQueueService() {
        super(HRQueueService.class.getName());
    }

    /**
     * Returns true only when a start was requested. On Android 8 and later, a background start is
     * attempted only while the app is in the foreground, since the platform restricts background
     * service starts. Otherwise nothing starts and false is returned.
     */
    public static boolean wakeQueueService(Context context, boolean runInForeground)
    {
        boolean res = false;

//      solo se è spento, accendilo
        if(!isServiceAwake)
        {
            Intent i = new Intent(context,HRQueueService.class);
            i.putExtra(RUN_IN_FOREGROUND_EXTRA, runInForeground);

            boolean appInForeground = AppForegroundStatusHelper.isAppInForeground(context);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && runInForeground) {
                // The flag is raised before the start call, so a second wake that arrives before
                // onHandleIntent runs is ignored.
                isServiceAwake = true;
                String message = "QueueService requested to start in foreground. App is currently in " + (appInForeground ? "foreground" : "background") + "\n" + StackTraceUtils.getCurrentStackTrace();
                Logger.LogInformation("LOG_TAG_UI", message);
                CrashReportApis.get().log(Log.INFO, "QueueService", message);
                // A service started this way must call startForeground soon after, which
                // onHandleIntent does when the extra is true.
                context.startForegroundService(i);

                res = true; //foreground
            } else if (appInForeground || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                isServiceAwake = true;
                context.startService(i);

                res = true; //background
            }
        }
        return res;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // A missing intent or extra is treated as a foreground run.
        boolean runInForeground = true;
        if(intent != null) {
            runInForeground = intent.getBooleanExtra(RUN_IN_FOREGROUND_EXTRA, true);
        }

        // A non-foreground run removes any foreground notification left by an earlier run.
        if (runInForeground)
            startForeground(foregroundNotificationId.incrementAndGet(), getForegroundNotification());
        else
            stopForeground(true); // true = remove the notification

        boolean doContinue = true;
        // Only TRIGGER_IMMEDIATE keeps the loop going. The other results end it after scheduling
        // the next wake-up (delayed) or cancelling it (stop).
        while(doContinue)
        {
            switch (executeService(runInForeground))
            {
                case TRIGGER_IMMEDIATE:
                    doContinue = true;
                    break;
                case TRIGGER_DELAYED:
                    doContinue = false;
                    HRQueueAlarmManager.get().restartAlarm();
                    break;
                case TRIGGER_STOP:
                default:
                    doContinue = false;
                    HRQueueAlarmManager.get().cancelAlarm();
                    break;
            }
        }
        // Cleared only after the loop, so wakeQueueService can start the service again.
        isServiceAwake = false;
    }


    /**
     * Makes one pass over the queued tasks and returns the most urgent trigger any task produced,
     * starting from TRIGGER_STOP when there are no tasks.
     */
    private int executeService(boolean runInForeground) {

        int result = TRIGGER_STOP;
        int count = 0;
        // Keyed by task type, so at most one notified result per type is kept in each pass.
        Map<String, TaskInfoContainer> uniqueTaskContainer = new ArrayMap<>();

        errorInfo infoMobile = new errorInfo();
        errorInfo infoGlobal = new errorInfo();

        HRQueueTask queueTasks = new HRQueueTask();
        DbIteratorContainer dic = new DbIteratorContainer();

        // Each successful iteration leaves the current task's data in queueTasks; infoMobile
        // collects database errors from iterating and updating.
        while (queueTasks.iterateTasks(dic, infoMobile))
        {
            // Losing connectivity stops the whole pass, including tasks not yet reached, and asks
            // for a delayed retry.
            if(!ConnectivityManager.get().isConnected())
            {
//              se arrivo qui è perchè ha provato a sincronizzare senza avere Internet
                result = Math.max(result, TRIGGER_DELAYED);
                break;
            }
            // Exhausted tasks are marked Error and skipped before executeTask. They do not add to
            // count and are not notified.
            if (queueTasks.getRetries() >= MAX_RETRY_COUNT) {
//              se arrivo qui ho provato troppe volte e non ce l'ho fatta, "mi arrendo"
                queueTasks.setStatus(IZTask.TaskStatus.Error);
                queueTasks.setLastInfo(getString(R.string.queue_service_max_retry_count_reached));
                queueTasks.doUpdate(infoMobile); //setta lo stato a Error
                continue;
            }

            TaskResponse response = executeTask(queueTasks);
            count++;

            boolean executed = false;

            // Success with run_again leaves the task Retrying and forces an immediate new pass.
            // Plain success marks it Done.
            if (!response.info.hasErrors())
            {
                // export executed successfully

                //se il WS richiede di essere rilanciato
                if (response.run_again)
                {
                    queueTasks.setStatus(IZTask.TaskStatus.Retrying);
                    int tmpState = TRIGGER_IMMEDIATE;
                    result = Math.max(result, tmpState);
                }
                else
                {
                    queueTasks.setStatus(IZTask.TaskStatus.Done);
                }
                executed = true;
            }
            else
            {
                // A retriable failure stays Retrying and only asks for a delayed pass. It is not
                // marked executed, so it produces no notification yet.
                if (response.info.canRetry())
                {
                    queueTasks.setStatus(IZTask.TaskStatus.Retrying);

                    int tmpState = TRIGGER_DELAYED;
                    result = Math.max(result, tmpState);
                }
                else
                {
                    queueTasks.setStatus(IZTask.TaskStatus.Error);
                    executed = true;
                }
                // Both retriable and final failures are reported.
                ServiceErrorReporting.report(this, "upload_service", queueTasks.getTaskType(), response.info);
            }

            // This bookkeeping runs for every executed task, including successes, so the retry
            // counter also counts successful runs.
            queueTasks.setLastRun(HRDateTime.now());
            queueTasks.setRetries(queueTasks.getRetries() + 1);
            queueTasks.setLastInfo(response.info.toString());
            queueTasks.doUpdate(infoMobile);

            // Collects every task's errors for the END_DEQUEUE broadcast.
            infoGlobal.add(response.info);

            if (executed)
            {
//              se il task di quel tipo non è già stato notificato e non devo nascondere la notifica
                if (!uniqueTaskContainer.containsKey(queueTasks.getTaskType()) && response.notify)
                    uniqueTaskContainer.put(queueTasks.getTaskType(), new TaskInfoContainer(queueTasks, response));
            }
        }

        // The summary broadcast goes out only if at least one task was actually executed, not
        // merely skipped for retries or cut off by missing connectivity.
        if(count > 0) {
            Intent localIntent = new Intent(END_DEQUEUE_ACTION);
            localIntent.putExtra(DEQUEUE_ERROR_INFO, infoGlobal);

            LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
        }

        // notifica l'utente delle tipologie di azioni gestite
        NotificationManager nm = null;
        // Each kept result always gets a local NOTIFY_DEQUEUE broadcast, but a system notification
        // only when its database or web-service info has errors.
        for (TaskInfoContainer tic : uniqueTaskContainer.values()) {
            if(!tic.isAllOk())
            {
                if (nm == null) {
                    nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                }
                // The id is the task row id, so each failed task gets its own notification entry.
                nm.notify(tic.notificationId, tic.getNotificationBuilder(nm).build());
            }

            //invia l'evento di notifica della action end
            Intent localIntent = new Intent(NOTIFY_DEQUEUE_ACTION);
            localIntent.putExtra(NOTIFY_MESSAGE, tic.getNotificationMessage());
            localIntent.putExtra(NOTIFY_TASK_NAME, tic.taskType);
            localIntent.putExtra(NOTIFY_TASK_ERROR, !tic.isAllOk());

            LocalBroadcastManager.getInstance(this).sendBroadcast(localIntent);
        }

        return result;
    }

    /**
     * Builds the low-importance, indeterminate-progress notification required for foreground runs.
     * On Android 8 and later it creates its channel the first time if missing.
     */
    private Notification getForegroundNotification() {
        String notificationChannelId = "com.renvalor.queue.foregroundnotificationchannel";

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationManager notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
            if(notificationManager != null) {
                NotificationChannel notificationChannel = notificationManager.getNotificationChannel(notificationChannelId);
                if(notificationChannel == null) {
                    notificationChannel = new NotificationChannel(notificationChannelId, getString(R.string.queue_service_channel_title), NotificationManager.IMPORTANCE_LOW);
                    notificationChannel.setShowBadge(false);
                    notificationManager.createNotificationChannel(notificationChannel);
                }
            }
        }

        NotificationCompat.Builder notification = new NotificationCompat.Builder(this, notificationChannelId)
                .setAutoCancel(true)
                .setChannelId(notificationChannelId)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(getString(R.string.sending_data))
                .setSmallIcon(android.R.drawable.stat_sys_upload)
                .setProgress(0,0,true);
        return notification.build();
    }

    /**
     * Runs one task against its helper inside a transaction on the "HR" sync context. Errors that
     * should roll back go into info. Logical errors from the web service come back separately in
     * ws_info and do not prevent the commit.
     */
    private TaskResponse executeTask(HRQueueTask queueTask)
    {
        // create db sync context
        errorInfo info = new errorInfo();
        errorInfo ws_info = new errorInfo();

        DbSyncContext syncx = new DbSyncContext();

        syncx.create("HR", info);

        String description = "";
        boolean notify = true;
        boolean run_again = false;
        String forced_success_message = "";

        // If creating the sync context failed, no transaction is started and the response carries
        // the default description and flags with the errors in info.
        if(info.isAllOk())
            DbSelector.get().beginTransaction(info);

        if(info.isAllOk())
        {
            IHRQueuableSendHelper helper = HRQueueableSendHelperFactory.factoryWebService(queueTask.getTaskType());

            // An unknown task type is recorded as an error, which leads to the rollback below.
            if(helper == null)
                info.addError(new errorItem("unknown task type"));
            else
            {
                // These values are read before the web service runs, so they are available for
                // notification even if execution fails.
                notify = helper.hasNotify();
                description = helper.getDescription(this);
                forced_success_message = helper.getCustomSuccessMessage(this);

                helper.setSyncx(syncx);
                helper.LoadWebserviceParameters(queueTask, info);
                helper.ExecuteWebserviceMobile(info);

                // needRunAgain is read after execution, since the helper decides it from the
                // call's result.
                run_again = helper.needRunAgain();

                if(helper.hasWebServiceErrors()) {
                    ws_info = helper.getWebServiceErrorInfo();
                }
            }

            // Local tables are synced only after a clean web-service call, and the transaction is
            // committed only if that sync also succeeded; any error rolls everything back.
            if(info.isAllOk())
            {
                syncx.getSyncManager().syncTables(info, false);
            }

            if(info.isAllOk())
                DbSelector.get().commit(info);
            else
                DbSelector.get().rollBack(info);
        }

        return new TaskResponse(description, forced_success_message, notify, run_again, info, ws_info);
    }

    /**
     * Pairs a finished task's type and row id with its response so that notification text and
     * error state can be derived later.
     */
    private class TaskInfoContainer {
        private TaskResponse response;
        private final String taskType;
        private final int notificationId;

        public TaskInfoContainer(HRQueueTask task, TaskResponse response) {
            this.response = response;
            this.taskType = task.getTaskType();
            this.notificationId = (int) task.getRowId();
        }

        /**
         * Picks the text by error source. Database or transport errors give the logical or
         * unrecoverable message. A clean run with web-service errors gives the web-service message
         * with those errors. A clean run otherwise uses the helper's custom success text, or the
         * generic success text when that is empty.
         */
        private String getNotificationMessage()
        {
            String msg;

            errorInfo einf = response.info;
            errorInfo ews = response.ws_info;

            if(einf.isAllOk())
            {
                if(ews.hasErrors()) //gli errori "gestiti" son gestiti nel webservice
                    msg = String.format(getString(R.string.queue_service_notify_logical_webservice_error), response.description, ews.toString(HRQueueService.this));
                else if(StringUtilities.isEmpty(response.forced_success_message))
                    msg = String.format(getString(R.string.queue_service_notify_success), response.description);
                else
                    msg = response.forced_success_message;
            }
            else
            {
                // Logical error items get a separate message from all other failures.
                boolean logical_error = einf.hasErrorType(IErrorItem.errorType.Logical);

                if(logical_error)
                    msg = String.format(getString(R.string.queue_service_notify_logical_errors), response.description);
                else
                    msg = String.format(getString(R.string.queue_service_notify_unrecoverable_errors), response.description);
            }
            return msg;
        }

        /**
         * On Android 8 and later, creates the default-importance queue channel the first time
         * before building on it. Older versions use the channel-less builder.
         */
        private NotificationCompat.Builder getNotificationBuilder(NotificationManager nm)
        {
            String msg = getNotificationMessage();

            NotificationCompat.Builder builder;

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if(nm.getNotificationChannel(SERVICE_QUEUE_NOTIFICATION_CHANNEL) == null) {
                    CharSequence name = ZPrefsContext.get().getAppName();
                    NotificationChannel nc = new NotificationChannel(SERVICE_QUEUE_NOTIFICATION_CHANNEL, name, NotificationManager.IMPORTANCE_DEFAULT);
                    nc.setShowBadge(false);
                    nm.createNotificationChannel(nc);
                }

                builder = new NotificationCompat.Builder(HRQueueService.this, SERVICE_QUEUE_NOTIFICATION_CHANNEL);
            } else
                builder = new NotificationCompat.Builder(HRQueueService.this);

            builder.setContentTitle(ZPrefsContext.get().getAppName())
                    .setSmallIcon(R.drawable.icon_send)
                    .setContentText(msg)
                    .setStyle(new NotificationCompat.BigTextStyle()
                            .bigText(msg));

            return builder;
        }

        /**
         * A missing response, or errors in either info or ws_info, counts as a failure.
         */
        public boolean isAllOk() {
            return response != null && response.info.isAllOk() && response.ws_info.isAllOk();
        }
    }

    /**
     * The outer service reads these package-private fields directly; the getters serve callers
     * that only see ITaskResponse.
     */
    public class TaskResponse implements ITaskResponse
    {
        String description;
        String forced_success_message;
        boolean notify;
        boolean run_again;
        errorInfo info;
        errorInfo ws_info;

        public TaskResponse(String description, String forced_success_message, boolean notify, boolean run_again, errorInfo info, errorInfo ws_info) {
            this.description = description;
            this.forced_success_message = forced_success_message;
            this.notify = notify;
            this.run_again = run_again;
            this.info = info;
            this.ws_info = ws_info;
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
}
