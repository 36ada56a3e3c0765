package com.renvalor.downloadmanager.downloadmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadmanager.IDownloadManager;
import com.renvalor.downloadmanagerinterfaces.downloadmanager.IProcessDataWork;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadUnit;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IJobsProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton class that provides methods for managing downloads.
 * This class provides a DownloadUnitsQueue which handles internally enqueuing/dequeuing logic
 * This class implements IDownloadManager
 */
public class DownloadManager implements IDownloadManager {
    /** The unique instance of the class. */
    private static DownloadManager instance = null;
    /** The queue of the download units */
    private DownloadUnitsQueue queue;
    /** The queue of processors to run */
    private ProcessDataQueue processors_queue;

    /**
     * Class constructor
     */
    private DownloadManager() {
    // This constructor is intentionally empty, nothing special is needed here
    }

    /**
     * Get the unique class instance
     * @return singleton instance of the class
     */
    public static DownloadManager get() {
        // The instance is created lazily on first call and the check is not synchronized, so the
        // first call should come from a single thread.
        if( instance == null) {    // It is the first time I try to access
            instance = new DownloadManager(); // create the unique instance of the singleton class
        }
        return(instance);
    }

    /**
     * Inits the download manager class by creating the queues and registering the result receivers
     */
    public void initialize(Context context) {
        // initialize must run before any queue method, since every queue call goes through these
        // fields and they start out null.
        queue = new DownloadUnitsQueue();
        // Calling initialize again replaces both queues and drops any units or processors already
        // enqueued.
        processors_queue = new ProcessDataQueue();
        // Register all broadcast receivers
        IntentFilter intentDownloadFilter = new IntentFilter(DownloadService.RESULT_ACTION);
        // Each call registers a new pair of receivers and never unregisters them, so a second
        // initialize makes every result broadcast wake the services twice.
        DownloadResultsReceiver download_receiver = new DownloadResultsReceiver();
        LocalBroadcastManager.getInstance(context).registerReceiver(download_receiver, intentDownloadFilter);

        // The two receivers relay work back and forth: a download result wakes ProcessDataService,
        // and a processing result wakes DownloadService again.
        IntentFilter intentProcessFilter = new IntentFilter(ProcessDataService.RESULT_ACTION);
        ProcessDataResultsReceiver process_receiver = new ProcessDataResultsReceiver();
        LocalBroadcastManager.getInstance(context).registerReceiver(process_receiver, intentProcessFilter);
    }

    @Override
    public void pullDownUIPriorityUnits(Context context) {
        // Only queue.pulldown() is called here; the context argument is not used.
        queue.pulldown();
    }

    /**
     * Add a download unit with UI priority
     * @param download_unit the downloadUnit to enqueue
     * @return true if no user interaction is required otherwise false. Notice that this is the return type of
     * downloadUnit.hasPreviousData() method
     */
    @Override
    public boolean addDownloadUnitUIPriority(Context context, IDownloadUnit download_unit) {
        // Priority 1 is the UI level, ahead of high priority 5 and the default 9, so a lower
        // number is served first.
        return addUnit(context, download_unit, 1);
    }

    /**
     * Add a download unit with high priority
     * @param download_unit the downloadUnit to enqueue
     * @return true if no user interaction is required otherwise false. Notice that this is the return type of
     * downloadUnit.hasPreviousData() method
     */
    @Override
    public boolean addDownloadUnitHighPriority(Context context, IDownloadUnit download_unit) {
        // Priority 5 sits between the UI level 1 and the default level 9.
        return addUnit(context, download_unit, 5);
    }

    @Override
    public boolean addDownloadUnit(Context context, IDownloadUnit download_unit) {
        // Default priority is the one with value 9, which is less than the one with value 5 and 1
        // which are the reserved ones for UI priority and high priority users.
        return addUnit(context, download_unit, 9);
    }

    @Override
    public boolean removeUnit(IDownloadUnit downloadUnit) {
        // Only the download units queue is touched; processors already created from this unit stay
        // in processors_queue.
        return queue.remove(downloadUnit);
    }

    /**
     * Run synchronously downloadUnit passed by parameter
     * @param context the android context
     * @param downloadUnit the downloadUnit to be run
     * @param process_details details about the way the process was run
     * @param info info about the results of the process
     */
    @Override
    public void runSyncDownloadUnit(Context context, IDownloadUnit downloadUnit, IProgressPublisher process_details, errorInfo info) {
        // This runs on the caller's thread and skips both the queue and DownloadService.
        internalRunSyncDownloadUnit(context, downloadUnit, process_details, info);
    }

    /**
     * Internal method that runs synchronously downloadUnit passed by parameter. This is necessary to allow
     * Recursive calls when downloadUnits requires a next downloadUnit to be run
     * @param context the android context
     * @param downloadUnit the downloadUnit to be run
     * @param process_details details about the way the process was run
     * @param info info about the results of the process
     */
    public static void internalRunSyncDownloadUnit(Context context, IDownloadUnit downloadUnit, IProgressPublisher process_details, errorInfo info) {
        // One errorInfo is shared across every job and every chained unit, so once a job fails,
        // isAllOk stays false for the jobs after it as far as this code shows.
        List<IDownloadJob> jobs = downloadUnit.configureJobs(context);
        IDownloadUnit next_unit;
        // Run all the jobs of the download unit
        List<IDownloadJob> done_jobs = new ArrayList<>();
        for (IDownloadJob job: jobs) {
            // Requirements are set before shouldDownload, so that check can depend on them.
            downloadUnit.setRequirements(job);
            if (job.shouldDownload()) {
                downloadUnit.onPreRunJob(context, job);
                downloadUnit.runJob(context, job, process_details, info);
                // Only jobs whose run left info all ok are handed to the processor later.
                if (info.isAllOk()) {
                    done_jobs.add(job);
                }
                else {
                    downloadUnit.report_error(context, job, info);
                }
                // onPostRunJob runs whether or not the job succeeded, but only for jobs that were
                // actually run.
                downloadUnit.onPostRunJob(context, job, info);
            }
        }

        // If the downloadUnit is provided with a processor that will process the downloaded data, then do it here
        if(!downloadUnit.getProcessorName().equals("noProcessor")) {
            // Run the processor
            IJobsProcessor processor = ProcessorsFactory.createProcessor(downloadUnit.getProcessorName());
            // A processor name the factory does not resolve is treated like "noProcessor", with no
            // processing and no chained unit.
            if (processor != null) {
                processor.onPreProcessJobs(context, info);
                for (IDownloadJob job : done_jobs) {
                    processor.onPreProcessJob(context, job, info);
                    // Jobs that do not need processing still get the pre and post callbacks, with
                    // onNoProcessData in place of processJob.
                    if (job.shouldProcessData(context)) {
                        processor.processJob(context, job, process_details, info);
                        if (info.isAllOk()) {
                            // The cache is updated only after successful processing, so a failed
                            // job is downloaded and processed again on the next run.
                            job.updateCache();
                        }
                    }
                    else {
                        processor.onNoProcessData(context, job, info);
                    }
                    processor.onPostProcessJob(context, job, info);
                }
                processor.onPostProcessJobs(context, info);
                // A unit is chained only when the whole run, downloads included, ended all ok.
                next_unit = info.isAllOk() ? processor.getNextDownloadUnit() : null;
            }
            else {
                next_unit = null;
            }
        }
        else {
            next_unit = null;
        }

        // Check if there's a next unit to be run
        if (next_unit != null) {
            // Chained units recurse with the same info, so a long chain grows the call stack by
            // one frame per unit.
            internalRunSyncDownloadUnit(context, next_unit, process_details, info);
        }
    }

    /**
     * Clear the download queue
     */
    @Override
    public void clearDownloadQueue() {
        // Both queues are cleared, including processors for data that was already downloaded.
        queue.clear();
        processors_queue.clear();
    }

    /**
     * Add a downloadUnit to the download units queue and start the download service to execute downloads
     * @param download_unit the downloadUnit to enqueue
     * @return true if no user interaction is required otherwise false. Notice that this is the return type of
     * downloadUnit.hasPreviousData() method;
     */
    private boolean addUnit(Context context, IDownloadUnit download_unit, int priority) {
        // The service is started only when enqueue returns true; when it returns false nothing new
        // is started.
        if(queue.enqueue(download_unit, priority)) {
            // If the unit was enqueued, then start the service for the download work queue
            DownloadService.enqueueWork(context, new Intent());
        }
        // hasPreviousData is checked after enqueueing and does not affect whether the unit was
        // queued.
        return( download_unit.hasPreviousData(context) );
    }

    /**
     * Adds a unit to the download queue without starting the download service
     * @param unit the unit to add to the download queue
     */
    public void addUnit(IDownloadUnit unit, int priority) {
        // Nothing starts the service here, so the unit waits until a later enqueueWork or a result
        // broadcast wakes DownloadService.
        queue.enqueue(unit, priority);
    }

    @Override
    public boolean hasEnqueuedUnitByTag(String tag) {
        return(queue.hasEnqueuedUnitByTag(tag));
    }

    /**
     * Returns the enqueued units number in the queue
     * @return the number of enqueued downloadUnits
     */
    @Override
    public int getEnqueuedUnitsCount() {
        return queue.count();
    }

    /**
     * Checks if the download manager has enqueued units to process
     * @return true if enqueued units are present, false if no units exists
     */
    @Override
    public boolean hasEnqueuedUnits() {
        return queue.hasEnqueuedUnits();
    }

    /**
     * Returns the next available download unit in the queue
     * @return the next available downloadUnit
     */
    @Override
    public IDownloadUnit peekNextUnit() {
        return queue.peek();
    }

    /**
     * Adds a default IProcessDataWork implementation to the ProcessorsQueue class to manage later the execution of processors
     * @param unit the download unit used to perform the new process
     * @param jobs the jobs that need to be processed
     */
    public void addProcessor(IDownloadUnit unit, List<IDownloadJob> jobs) {
        // DownloadService calls this once per unit that has at least one downloaded job.
        processors_queue.enqueue(ProcessDataWork.factory(unit, jobs));
    }

    /**
     * Returns the number of enqueued processors to run
     * @return the number of queue processors to run
     */
    @Override
    public int getEnqueuedProcessorsCount() {
        return processors_queue.count();
    }

    /**
     * Checks if the download manager has enqueued processors to run
     * @return true if enqueued processors are present, false if no processors exists
     */
    @Override
    public boolean hasEnqueuedProcessors() {
        return processors_queue.hasEnqueuedWorks();
    }

    @Override
    public boolean hasEnqueuedProcessorByTag(String tag){
        return processors_queue.hasEnqueuedWorkByTag(tag);
    }

    /**
     * Returns the next available download processor in queue to process
     * @return the next available process data work
     */
    @Override
    public IProcessDataWork peekNextProcessor() {
        return processors_queue.peek();
    }

    /**
     * Removes the process data work passed by parameter from the queue
     * @param downloader the process data work to be removed from the queue
     */
    @Override
    public boolean removeProcessor(IProcessDataWork downloader) {
        return processors_queue.remove(downloader);
    }

    /**
     * Receiver that handles data download as it is finished
     */
    private class DownloadResultsReceiver extends BroadcastReceiver {
        /**
         * This callback is called when a download job result is presented
         * This serves later to launch the ProcessDataService
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // The received intent is ignored; each broadcast simply enqueues another round of
            // processing work.
            Log.d(getClass().getSimpleName(), "wake process data service intent received");
            ProcessDataService.enqueueWork(context, new Intent());
        }
    }

    /**
     * Receiver that handles data processor as it is finished
     */
    private class ProcessDataResultsReceiver extends BroadcastReceiver {
        /**
         * This callback is called when a process data result is presented
         * This serves later to launch the DownloadService
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d(getClass().getSimpleName(), "wake download service intent received");
            // Once processing finishes, DownloadService is woken to drain any units added in the
            // meantime.
            DownloadService.enqueueWork(context, new Intent());
        }
    }
}
