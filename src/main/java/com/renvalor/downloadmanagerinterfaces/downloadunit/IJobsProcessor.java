/*
 * Processes downloaded jobs, with hooks around the whole batch and around each job, and
 * onNoProcessData for a job that has no data to process.
 */
package com.renvalor.downloadmanagerinterfaces.downloadunit;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;

public interface IJobsProcessor {
    /**
     * Reserved processor name, separate from any real processor class name.
     */
    String NO_PROCESSOR_NEEDED = "noProcessor";

    IDownloadUnit getNextDownloadUnit();

    void onPreProcessJobs(Context context,errorInfo info);

    void onPreProcessJob(Context context, IDownloadJob downloadJob, errorInfo info);

    void processJob(Context context, IDownloadJob downloadJob, IProgressPublisher progressPublisher, errorInfo info);

    void onPostProcessJob(Context context, IDownloadJob downloadJob, errorInfo info);

    void onPostProcessJobs(Context context, errorInfo info);

    void onNoProcessData(Context context, IDownloadJob downloadJob, errorInfo info);

    boolean notifyObserversOnError();
}
