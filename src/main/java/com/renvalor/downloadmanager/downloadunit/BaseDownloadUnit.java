/*
 * Abstract base for download units that keeps three flags (processor sync, cache bypass, forced
 * resync) and builds shared behaviour on them. hasPreviousData asks the subclass's configureJobs
 * for its jobs and checks the cache of each one. createDefaultJobBuilder starts a
 * DownloadJob.Builder that carries the current cache flag. Units compare equal by tag, and errors
 * are forwarded to ServiceErrorReporting under the job's name.
 */
package com.renvalor.downloadmanager.downloadunit;

import android.content.Context;

import com.renvalor.commonobjects.error.ServiceErrorReporting;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadUnit;

import java.util.List;

/**
 * Basic implementation of IDownloadUnit interface.
 * Provides common functionalities to download units such as cache and download job element creation
 */
public abstract class BaseDownloadUnit implements IDownloadUnit {

    private static final int DEFAULT_PAYLOAD_LOCATION = 0;

    protected boolean synchronize_with_processor = false;
    protected boolean ignoreCache = false;
    protected boolean forceResync = false;

    @Override
    public boolean isSynchronizedWithProcessor() {
        return synchronize_with_processor;
    }

    @Override
    public boolean hasPreviousData(Context context) {
        // Starts as true, so an empty job list counts as having previous data.
        boolean hasPreviousData = true;

        if (!ignoreCache) {
            List<IDownloadJob> jobs = configureJobs(context);
            // Stops at the first job without previous data
            for (IDownloadJob job : jobs) {
                if (!job.hasPreviousData()) {
                    hasPreviousData = false;
                    break;
                }
            }
        } else {
            // When the cache is ignored, no jobs are built and the unit is treated as having
            // nothing cached.
            hasPreviousData = false;
        }

        return hasPreviousData;
    }

    @Override
    public IDownloadUnit setIgnoreCache(boolean ignore_cache) {
        this.ignoreCache = ignore_cache;
        return this;
    }

    public IDownloadUnit setForceResync(boolean force_resync) {
        this.forceResync = force_resync;
        return this;
    }

    /**
     * The cache flag is copied when the builder is created, so setIgnoreCache must be called
     * before this to affect the jobs it produces.
     */
    protected DownloadJob.Builder createDefaultJobBuilder() {
        DownloadJob.Builder downloadJobBuilder = new DownloadJob.Builder()
                .ignoringCache(ignoreCache)
                .withPayloadLocation(DEFAULT_PAYLOAD_LOCATION)
                .withPayloadType(1);
        return downloadJobBuilder;
    }

    @Override
    public boolean equals(Object o) {
        // Two units are equal whenever the other's tag equals this one's, whatever their concrete
        // class.
        return (o instanceof IDownloadUnit) && (((IDownloadUnit) o).getTag().equals(getTag()));
    }

    @Override
    public void report_error(Context ctx, IDownloadJob job, errorInfo info) {
        ServiceErrorReporting.report(ctx, "download_unit", job.getJobName(), info);
    }
}
