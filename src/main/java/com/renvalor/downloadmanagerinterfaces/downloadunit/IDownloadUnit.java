/*
 * A download unit, identified by its tag, builds its jobs in configureJobs and runs each one
 * through the pre-run, run and post-run hooks, with report_error for a failing job.
 */
package com.renvalor.downloadmanagerinterfaces.downloadunit;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;

import java.util.List;

public interface IDownloadUnit  {

    String getTag();

    List<IDownloadJob> configureJobs(Context context);

    boolean isSynchronizedWithProcessor();

    String getProcessorName();

    void onPreRunJob(Context context,IDownloadJob downloadJob);

    /**
     * Returns an IDownloadJob instead of void, so the job that comes out of the run is handed back
     * to the caller.
     */
    IDownloadJob runJob(Context context, IDownloadJob downloadJob, IProgressPublisher progressPublisher, errorInfo info);

    void onPostRunJob(Context context,IDownloadJob job,errorInfo info);

    void report_error(Context context, IDownloadJob job, errorInfo info);

    boolean hasPreviousData(Context context);

    IDownloadUnit setIgnoreCache(boolean ignoreCache);

    void setRequirements(IDownloadJob downloadJob);
}
