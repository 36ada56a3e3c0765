package com.renvalor.downloadmanager.downloadmanager;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.services.PublisherJobIntentService;
import com.renvalor.downloadmanager.R;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadUnit;

import java.util.ArrayList;
import java.util.List;

/**
 * Service that reads the download jobs queue
 * in order to perform download jobs and send the jobs data to the downloadManager queue for data processing
 */
public class DownloadService extends PublisherJobIntentService {
    /**
     * Unique job ID for this service
     */
    private static final int JOB_ID = 1010;
    /**
     * Action identifier for intents that carry service result
     */
    public static final String RESULT_ACTION = DownloadService.class.getName()+".RESULT";
    /**
     * Internal counter
     */
    private static int counter = 0;

    /**
     * Convenience method for enqueuing work in to this service.
     */
    public static void enqueueWork(Context context, Intent work) {
        // Every call uses the same JOB_ID, so all work is funneled into one DownloadService queue.
        enqueueWork(context, DownloadService.class, JOB_ID, work);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // counter counts onHandleWork calls currently in progress; it is raised here and lowered
        // at the end.
        counter++;
        Log.d(getClass().getSimpleName(),
                "Number of units to dequeue = " +
                DownloadManager.get().getEnqueuedUnitsCount());
        DownloadNotifier downloadNotifier = DownloadNotifier.get();
        // The loop drains the whole queue in one pass, so units added while it runs are picked up
        // in this same call.
        while(DownloadManager.get().hasEnqueuedUnits()) {
            // Peek the next unit to process, it is removed from the queue once done
            IDownloadUnit downloadUnit = DownloadManager.get().peekNextUnit();
            // Store the last unit tag that was peeked from queue, it will be used to fill extras informations
            updatePublisherTag(downloadUnit.getTag());
            // Get the list of jobs to download information for
            List<IDownloadJob> jobs = downloadUnit.configureJobs(this);
            // Unlike the synchronous path, each job gets its own errorInfo, so one failed job does
            // not mark the jobs after it as failed.
            ArrayList<IDownloadJob> done_jobs = new ArrayList<>();
            // Run all the jobs of the download unit
            for (IDownloadJob job: jobs) {
                downloadUnit.setRequirements(job);
                errorInfo info = new errorInfo();
                if (job.shouldDownload()) {
                    downloadUnit.onPreRunJob(this, job);
                    downloadUnit.runJob(this, job, this, info);
                    if (info.isAllOk()) {
                        done_jobs.add(job);
                    }
                    else {
                        downloadUnit.report_error(this, job, info);
                        downloadNotifier.notifyDownloadError(this, job, info);
                    }
                    downloadUnit.onPostRunJob(this, job, info);
                }
                else {
                    // Skipped jobs still get a notification but no pre or post run callbacks.
                    downloadNotifier.notifyNotDownloaded(this, job, info);
                }
            }
            // The processor is enqueued before the broadcast, so ProcessDataService finds it when
            // it wakes.
            if (done_jobs.size() > 0) {
                // Enqueue the processor for the downloaded jobs
                DownloadManager.get().addProcessor(downloadUnit, done_jobs);
                Intent i = new Intent(RESULT_ACTION);
                // Send a broadcast to the process service so the process procedure can start
                LocalBroadcastManager.getInstance(this).sendBroadcast(i);
            }
            else {
                // Notify that no job of the unit was downloaded successfully
                downloadNotifier.notifyNoJobToProcess(this, downloadUnit, downloadUnit.getTag());
            }
            // The unit is removed only after all its jobs have finished, and removal is by
            // identity with the peeked unit, so a unit that throws is left in the queue.
            DownloadManager.get().removeUnit(downloadUnit);
        }
        Log.d(getClass().getSimpleName(), "TERMINATED");
        counter--;
    }

    /**
     * Gets the string message to send as notification body when the foreground service starts
     * @param context the context passed by parameter
     * @return the message to be send as foreground service notification
     */
    @Override
    protected String getStartNotificationMessage(Context context) {
        return(context.getString(R.string.please_wait));
    }

    /**
     * Gets the string to send as notification title when the foreground service starts
     * @param context the context passed by parameter
     * @return the title of the foreground service notification
     */
    @Override
    protected String getNotificationTitle(Context context) { return(context.getString(R.string.download_data)); }

    /**
     * Reschedule the work for later execution
     */
    @Override
    protected void rescheduleWork() {
        // Work is rescheduled with an empty intent, since onHandleWork reads the shared queue and
        // never the intent.
        enqueueWork(this, new Intent());
    }

    /**
     * Gets the small icon resource to be displayed in the foreground service notification
     */
    @Override
    protected int getNotificationSmallIconRes() {
        return android.R.drawable.stat_sys_download;
    }
}
