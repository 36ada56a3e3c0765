/*
 * Background job service that drains the processor queue held by DownloadManager. Each pass peeks
 * the next work, runs its processor over every download job between the pre/post hooks, reports
 * each outcome through DownloadNotifier, then removes the work. When all jobs succeed, the
 * processor may return a follow-up download unit, which is added back to DownloadManager at low
 * priority and announced with a local broadcast. The loop ends only when DownloadManager reports
 * no processors left, so works added during a pass are handled by the same call.
 */
package com.renvalor.downloadmanager.downloadmanager;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.observablemanager.ObservableManager;
import com.renvalor.commonobjects.services.PublisherJobIntentService;
import com.renvalor.downloadmanager.R;
import com.renvalor.downloadmanagerinterfaces.downloadmanager.IProcessDataWork;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadUnit;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IJobsProcessor;

import java.util.ArrayList;
import java.util.List;

public class ProcessDataService extends PublisherJobIntentService {
    private static final String LOG_TAG = ProcessDataService.class.getSimpleName();

    /**
     * Unique job ID for this service.
     */
    private static final int JOB_ID = 1011;

    /**
     * Action of the local broadcast sent each time a processor chains a new download unit.
     */
    public static final String RESULT_ACTION = ProcessDataService.class.getName() + ".RESULT";

    /**
     * The intent's contents are never read by onHandleWork, which takes everything from
     * DownloadManager's queue, so any intent works as a trigger.
     */
    public static void enqueueWork(Context context, Intent work) {
        enqueueWork(context, ProcessDataService.class, JOB_ID, work);
    }

    private static int counter = 0;

    /**
     * Called when work is enqueued.
     * Processes all the enqueued processors until the processor queue is empty.
     * @param work intent with work to do.
     */
    @Override
    protected void onHandleWork(@NonNull Intent work) {
        counter++;

        Log.d(getClass().getSimpleName(), "Number of processors to dequeue = " + DownloadManager.get().getEnqueuedProcessorsCount());
        Context context = this;
        DownloadNotifier downloadNotifier = DownloadNotifier.get();

        // The work is only peeked here and removed after processing, so it stays in the processor
        // queue for the whole pass.
        while (DownloadManager.get().hasEnqueuedProcessors())
        {
            IProcessDataWork processDataWork = DownloadManager.get().peekNextProcessor();

            String downloadUnitTAG = processDataWork.getUnitTag();

            updatePublisherTag(downloadUnitTAG);

            IDownloadUnit chainedDownloadUnit = null;

            // needProcessor is true when at least one job wants its data processed; otherwise only
            // a nothing-to-process notification is sent.
            if (processDataWork.needProcessor(context)) {
                IJobsProcessor processor = null;
                // A work whose processor name was empty or "noProcessor" has no processor, so
                // processor stays null and the impossible-processing branch runs.
                if (processDataWork.hasProcessor())
                    processor = ProcessorsFactory.createProcessor(processDataWork.getProcessorClassName());

                if (processor != null) {
                    List<String> targets = new ArrayList<>();
                    List<IDownloadJob> downloadJobs = processDataWork.getDownloadJobs();

                    // Collects the errors from the overall hooks and from onNoProcessData, and
                    // each job's errorInfo is added to it after the job.
                    errorInfo processesErrorInfo = new errorInfo();

                    processor.onPreProcessJobs(context, processesErrorInfo);
                    for (IDownloadJob job : downloadJobs) {
                        errorInfo jobErrorInfo = new errorInfo();

                        processor.onPreProcessJob(context, job, jobErrorInfo);

                        // Checked again per job because needProcessor only proves that at least
                        // one job qualifies.
                        if (job.shouldProcessData(context)) {
                            processor.processJob(context, job, this, jobErrorInfo);

                            // A failed job still updates its cache and contributes targets when
                            // the processor asks for observers to be notified on error; otherwise
                            // it gets only an error notification and its targets are dropped.
                            if (jobErrorInfo.isAllOk() || processor.notifyObserversOnError()) {
                                // Update the job cache when processing succeeded or errors are notified to observers
                                job.updateCache();

                                downloadNotifier.notifyProcessOkAndDataChanged(context, job, jobErrorInfo);
                                targets.addAll(job.getTargets());
                            } else  {
                                // Send notification to user
                                downloadNotifier.notifyProcessingError(context, job, jobErrorInfo);
                            }
                        } else {
                            // Should not process data
                            processor.onNoProcessData(context, job, processesErrorInfo);
                            downloadNotifier.notifyNotProcessed(context, job, jobErrorInfo);
                        }

                        // The post hook runs for every job, processed or not, before that job's
                        // errors are merged.
                        processor.onPostProcessJob(context, job, jobErrorInfo);
                        processesErrorInfo.add(jobErrorInfo);
                    }
                    processor.onPostProcessJobs(context, processesErrorInfo);

                    // get next download
                    if (processesErrorInfo.isAllOk()) {
                        chainedDownloadUnit = processor.getNextDownloadUnit();
                    }

                    // With a chained unit neither final notification is sent nor are observers
                    // told. Example: two jobs, only one yielding target "a", no chain →
                    // notifyEverythingProcessed with ["a"].
                    if (chainedDownloadUnit == null) {
                        if (targets.size() > 0) {
                            downloadNotifier.notifyEverythingProcessed(context, downloadUnitTAG, processor, targets);

                            // Notify the job result using ObservableManager mechanics
                            ObservableManager.get().notifyObservers(targets);
                        } else {
                            downloadNotifier.notifyNothingProcessed(context, downloadUnitTAG, processor);
                        }
                    }
                } else {
                    downloadNotifier.notifyImpossibleProcessing(context, downloadUnitTAG);
                }
            } else {
                // Send notification about no process data
                downloadNotifier.notifyNothingToProcess(context, downloadUnitTAG);
            }

            // Removal happens on every path and before addUnit, so this work no longer counts as a
            // queued processor when the chained unit is added.
            DownloadManager.get().removeProcessor(processDataWork);

            if (chainedDownloadUnit != null){
                Logger.LogDebug(LOG_TAG, "%1$s processor %2$s chain next download unit %3$s." ,
                        processDataWork.getUnitTag(),
                        processDataWork.getProcessorClassName(),
                        chainedDownloadUnit.getClass().getName());

                // Chained units always enter the download queue at PRIORITY_LOW, whatever the
                // priority of the unit that produced them.
                DownloadManager.get().addUnit(chainedDownloadUnit, DownloadUnitsQueue.PRIORITY_LOW);

                // Broadcast the result
                Intent result = new Intent(RESULT_ACTION);
                LocalBroadcastManager.getInstance(context).sendBroadcast(result);
            }
        }

        Log.d(getClass().getSimpleName(), "TERMINATED");
        counter--;
    }

    @Override
    protected String getStartNotificationMessage(Context context) {
        return context.getString(R.string.please_wait);
    }

    @Override
    protected String getNotificationTitle(Context context) {
        return context.getString(R.string.download_data);
    }

    /**
     * Schedules a fresh empty intent; that is enough because processing state lives in
     * DownloadManager, not in the intent.
     */
    @Override
    protected void rescheduleWork() {
        ProcessDataService.enqueueWork(this, new Intent());
    }


    @Override
    protected int getNotificationSmallIconRes() {
        return android.R.drawable.stat_sys_download;
    }
}
