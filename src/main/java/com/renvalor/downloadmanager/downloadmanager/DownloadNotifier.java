package com.renvalor.downloadmanager.downloadmanager;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadUnit;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IJobsProcessor;

import java.util.List;

/**
 * Global system component that provides download notifications related to the work done by downloadUnits and their jobs
 * Always use this class to provide notification of download process
 */
public class DownloadNotifier {
    /**
     * These tags go only to Logger; they never appear in the broadcast extras.
     */
    private static final String JOB_NOTIFIER = "JOB NOTIFIER";
    private static final String UNIT_NOTIFIER = "UNIT NOTIFIER";

    /**
     * The key used inside Intent extra parameter map to identify job information
     */
    public static final String JOB_NAME  = "jobName";
    /**
     * Job broadcasts use these keys, while unit broadcasts use the UNIT_ keys, so receivers can
     * tell them apart by which result extra is present.
     */
    public static final String JOB_INFO = "jobInfo";
    public static final String JOB_RESULT = "jobResult";
    public static final String JOB_TARGETS = "jobTargets";
    /**
     * The keys used inside Intent extra parameter map to identify downloadUnit information
     */
    public static final String UNIT_NAME = "unitName";
    public static final String UNIT_RESULT = "unitResult";
    public static final String UNIT_INFO = "unitInfo";
    public static final String UNIT_PROCESSOR_NAME = "processorName";
    public static final String UNIT_PROCESSED_TARGETS = "unitTargets";

    /**
     * Constants used to identify the download job result
     */
    public static final int JOB_NOT_DOWNLOADED_CODE = 10;
    public static final int JOB_DOWNLOAD_ERROR_CODE = 20;
    public static final int JOB_NOT_PROCESSED_CODE = 30;
    public static final int JOB_PROCESS_OK_CODE = 0;
    public static final int JOB_PROCESS_ERROR_CODE = 40;

    /**
     * Constants used to identify the download unit results
     */
    public static final int UNIT_EVERYTHING_PROCESSED = 100; //everything was processed
    public static final int UNIT_NOTHING_PROCESSED = 110;  //There have been not errors but nothing has been processed
    public static final int UNIT_IMPOSSIBLE_PROCESSING = 120; //unit processing is not possible
    public static final int UNIT_NO_JOB_TO_PROCESS = 130; //There's no job to process for this unit
    public static final int UNIT_NOTHING_TO_PROCESS = 140;  //There are jobs but nothing to process inside them


    /**
     * The name of the broadcast action
     */
    public static final String DOWNLOAD_MANAGER_NOTIFICATION_ACTION = "com.renvalor.donwloadmanager.NOTIFICATION";
    /**
     * The singleton instance of the class
     */
    private static DownloadNotifier instance = new DownloadNotifier();

    /**
     * Gets the DownloadNotifier current instance
     * @return the DownloadNotifier current instance
     */
    public static DownloadNotifier get() {
        return(instance);
    }

    /**
     * To be called from the downloadUnit if it's not possible to download data
     * @param context this is the android context to use to create the notification
     * @param downloadJob the download job information to send to the notification
     * @param info information about the error that caused the download job not to be done
     */
    public void notifyNotDownloaded(Context context, IDownloadJob downloadJob, errorInfo info) {
        // Each notifier adds one item to the caller's info, so passing the same info to several
        // notifiers makes it build up items.
        errorItem error = new errorItem();
        error.setNativeErrorMessage("Not downloaded");
        error.setErrorNumber(JOB_NOT_DOWNLOADED_CODE);
        // Not downloaded is added as a warning, not an error.
        info.addWarning(error);
        Intent i = createJobNotifierIntent(JOB_NOT_DOWNLOADED_CODE, downloadJob, info);
        Logger.LogDebug(JOB_NOTIFIER, "%1$s : %2$s", downloadJob.getJobName(), info.toString(context));
        LocalBroadcastManager.getInstance(context).sendBroadcast(i);
    }

    /**
     * To be called from the downloadUnit after an error has occurred in downloading data
     * @param context this is the android context to use to create the notification
     * @param downloadJob the download job information to send to the notification
     * @param info information about the error that caused the download job not to be done
     */
    public void notifyDownloadError(Context context, IDownloadJob downloadJob, errorInfo info) {
        errorItem error = new errorItem();
        error.setNativeErrorMessage("Download error");
        error.setErrorNumber(JOB_DOWNLOAD_ERROR_CODE);
        // Only the download error is added as an error, so after this call info.isAllOk() is
        // expected to be false.
        info.addError(error);
        Intent i = createJobNotifierIntent(JOB_DOWNLOAD_ERROR_CODE, downloadJob, info);
        Logger.LogDebug(JOB_NOTIFIER, "%1$s : %2$s", downloadJob.getJobName(), info.toString(context));
        LocalBroadcastManager.getInstance(context).sendBroadcast(i);
    }

    /**
     * To be called from the downloadUnit after downloading data with ok result but data wasn't meant to be processed
     * @param downloadJob the download job information to send to the notification
     * @param info information about the reasons why the data didn't get processed
     */
    public void notifyNotProcessed(Context context, IDownloadJob downloadJob, errorInfo info) {
        errorItem error = new errorItem();
        error.setNativeErrorMessage("Not processed");
        error.setErrorNumber(JOB_NOT_PROCESSED_CODE);
        // Not processed is only informational, with the same severity as a data-changed notice.
        info.addInfo(error);
        Intent i = createJobNotifierIntent(JOB_NOT_PROCESSED_CODE, downloadJob, info);
        Logger.LogDebug(JOB_NOTIFIER, "%1$s : %2$s", downloadJob.getJobName(), info.toString(context));
        LocalBroadcastManager.getInstance(context).sendBroadcast(i);
    }

    /**
     * To be called by the downloadUnit in case processing data has returned an error
     * @param context passed android context to use to create the notification
     * @param downloadJob the download job information to send to the notification
     * @param info information about the reasons why the data didn't get processed
     */
    public void notifyProcessingError(Context context, IDownloadJob downloadJob, errorInfo info) {
        errorItem error = new errorItem();
        error.setNativeErrorMessage("Processing error");
        error.setErrorNumber(JOB_PROCESS_ERROR_CODE);
        // Processing errors are added as warnings, not errors, unlike download errors.
        info.addWarning(error);
        Intent i = createJobNotifierIntent(JOB_PROCESS_ERROR_CODE, downloadJob, info);
        Logger.LogDebug(JOB_NOTIFIER, "%1$s : %2$s", downloadJob.getJobName(), info.toString(context));
        LocalBroadcastManager.getInstance(context).sendBroadcast(i);
    }

    /**
     * To be called from the downloadUnit after processing download data and processing was ok AND the data has changed
     * with respect to the previous run
     * @param context passed android context to use to create the notification
     * @param downloadJob the download job information to send to the notification
     * @param info information about the processing results
     */
    public void notifyProcessOkAndDataChanged(Context context, IDownloadJob downloadJob, errorInfo info) {
        errorItem error = new errorItem();
        error.setNativeErrorMessage("Data changed");
        // Success uses code 0 and is recorded as info.
        error.setErrorNumber(JOB_PROCESS_OK_CODE);
        info.addInfo(error);
        Intent i = createJobNotifierIntent(JOB_PROCESS_OK_CODE, downloadJob, info);
        Logger.LogDebug(JOB_NOTIFIER, "%1$s : %2$s", downloadJob.getJobName(), info.toString(context));
        LocalBroadcastManager.getInstance(context).sendBroadcast(i);
    }

    /**
     * To be called from the downloadManager after a no-error process for the enqueued units in queue has ended but no data has changed
     * @param context passed android context to use to create the notification
     * @param unitName the name given to the unit process
     * @param processor the processor that was used to process data
     */
    public void notifyNothingProcessed(Context context, String unitName, IJobsProcessor processor) {
        // Unit notifications build a new errorInfo instead of reusing a job's info, so they carry
        // only this one item.
        errorInfo info = new errorInfo();
        errorItem error = new errorItem();
        error.setNativeErrorMessage("Nothing processed");
        error.setErrorNumber(UNIT_NOTHING_PROCESSED);
        info.addInfo(error);
        Intent i = new Intent(DOWNLOAD_MANAGER_NOTIFICATION_ACTION)
                .putExtra(UNIT_RESULT, UNIT_NOTHING_PROCESSED)
                .putExtra(UNIT_INFO, info)
                .putExtra(UNIT_PROCESSOR_NAME, processor.getClass().getName())
                .putExtra(UNIT_NAME, unitName);
        Logger.LogDebug(UNIT_NOTIFIER, "%1$s : %2$s", unitName, info.toString(context));
        LocalBroadcastManager.getInstance(context).sendBroadcast(i);
    }

    /**
     * To be called from the downloadManager if dequeued download unit has not all the previous data satisfied to perform a new process
     * @param context passed android context to use to create the notification
     * @param unitName the name given to the unit process
     */
    public void notifyImpossibleProcessing(Context context, String unitName) {
        errorInfo info = new errorInfo();
        errorItem error = new errorItem();
        error.setNativeErrorMessage("Impossible processing");
        error.setErrorNumber(UNIT_IMPOSSIBLE_PROCESSING);
        info.addInfo(error);
        Intent i = new Intent(DOWNLOAD_MANAGER_NOTIFICATION_ACTION)
                .putExtra(UNIT_RESULT, UNIT_IMPOSSIBLE_PROCESSING)
                .putExtra(UNIT_INFO, info)
                .putExtra(UNIT_NAME, unitName);
        Logger.LogDebug(UNIT_NOTIFIER, "%1$s : %2$s", unitName, info.toString(context));
        LocalBroadcastManager.getInstance(context).sendBroadcast(i);
    }

    /**
     * This reports a unit that has jobs but found nothing inside them to process; it sends no
     * processor name, like notifyImpossibleProcessing.
     */
    public void notifyNothingToProcess(Context context, String unitName) {
        errorInfo info = new errorInfo();
        errorItem error = new errorItem();
        error.setNativeErrorMessage("Nothing to process");
        error.setErrorNumber(UNIT_NOTHING_TO_PROCESS);
        info.addInfo(error);
        Intent i = new Intent(DOWNLOAD_MANAGER_NOTIFICATION_ACTION)
                .putExtra(UNIT_RESULT, UNIT_NOTHING_TO_PROCESS)
                .putExtra(UNIT_INFO, info)
                .putExtra(UNIT_NAME, unitName);
        Logger.LogDebug(UNIT_NOTIFIER, "%1$s : %2$s", unitName, info.toString(context));
        LocalBroadcastManager.getInstance(context).sendBroadcast(i);
    }

    /**
     * To be called from the downloadManager if no job configuration was possible for dequeued download unit
     * @param context passed android context to use to create the notification
     * @param unit the unit to be executed
     * @param logName the name given to the unit process
     */
    public void notifyNoJobToProcess(Context context, IDownloadUnit unit, String logName) {
        errorInfo info = new errorInfo();
        errorItem error = new errorItem();
        error.setNativeErrorMessage("No job to process");
        error.setErrorNumber(UNIT_NO_JOB_TO_PROCESS);
        info.addInfo(error);
        Intent i = new Intent(DOWNLOAD_MANAGER_NOTIFICATION_ACTION)
                .putExtra(UNIT_RESULT, UNIT_NO_JOB_TO_PROCESS)
                .putExtra(UNIT_INFO, info)
                .putExtra(UNIT_NAME, unit.getTag());
        Logger.LogDebug(UNIT_NOTIFIER, "%1$s : %2$s", logName, info.toString(context));
        LocalBroadcastManager.getInstance(context).sendBroadcast(i);
    }

    /**
     * To be called from the downloadManager after a no-error process for the enqueued units in queue has ended AND some data has changed
     * @param context passed android context to use to create the notification
     * @param unitName the name given to the unit process
     * @param processor the processor that was used to process data
     */
    public void notifyEverythingProcessed(Context context, String unitName, IJobsProcessor processor, List<String> targets) {
        errorInfo info = new errorInfo();
        errorItem error = new errorItem();
        error.setNativeErrorMessage("Everything processed");
        error.setErrorNumber(UNIT_EVERYTHING_PROCESSED);
        info.addInfo(error);
        // The empty array is used only as a type hint for toArray, which then returns a String[]
        // that Intent can carry.
        String[] dataValues = new String[0];
        Intent i = new Intent(DOWNLOAD_MANAGER_NOTIFICATION_ACTION)
                .putExtra(UNIT_RESULT, UNIT_EVERYTHING_PROCESSED)
                .putExtra(UNIT_INFO, info)
                .putExtra(UNIT_PROCESSOR_NAME, processor.getClass().getName())
                .putExtra(UNIT_PROCESSED_TARGETS, targets.toArray(dataValues))
                .putExtra(UNIT_NAME, unitName);
        Logger.LogDebug(UNIT_NOTIFIER, "%1$s : %2$s", unitName, info.toString(context));
        LocalBroadcastManager.getInstance(context).sendBroadcast(i);
    }

    /**
     * Helper method that creates an Intent used to send job broadcasts
     * @param result the result of the job to sent
     * @param downloadJob the download job that emitted the broadcast
     * @param info the info of the results produced by the record
     * @return the initialized Intent to post to the broadcast manager
     */
    private static Intent createJobNotifierIntent(int result, IDownloadJob downloadJob, errorInfo info) {
        String[] dataValues = new String[0];
        return(new Intent(DownloadNotifier.DOWNLOAD_MANAGER_NOTIFICATION_ACTION)
                .putExtra(JOB_NAME, downloadJob.getJobName())
                .putExtra(JOB_TARGETS, downloadJob.getTargets().toArray(dataValues))
                .putExtra(JOB_INFO, info)
                .putExtra(JOB_RESULT, result));
    }

}
