/*
 * Common base for these download units. It supplies a tag taken from the runtime class name and
 * empty pre-run and post-run hooks. It also provides the default job builder that every subclass
 * starts from in configureJobs.
 */
package com.renvalor.hrobjects.downloadws.units;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbCacheManager;
import com.renvalor.dblib.DbCacheParamsHash;
import com.renvalor.downloadmanager.downloadunit.BaseDownloadUnit;
import com.renvalor.downloadmanager.downloadunit.DownloadJob;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.zobjects.app.ZPrefsContext;

public abstract class HRBaseDownloadUnit extends BaseDownloadUnit {

    public static final String USERNAME_PARAM_KEY = "username";

    @Override
    public String getTag() {
        return getClass().getName();
    }

    @Override
    public void onPreRunJob(Context context, IDownloadJob job) {}

    @Override
    public void onPostRunJob(Context context, IDownloadJob downloadUnitJob, errorInfo info) {}

    @Override
    protected DownloadJob.Builder createDefaultJobBuilder() {
        return super.createDefaultJobBuilder()
                .useCacheManager(new DbCacheManager())
                .useParamsHash(new DbCacheParamsHash())
                .withParam(USERNAME_PARAM_KEY, ZPrefsContext.get().getSiteUsername());
    }
}
