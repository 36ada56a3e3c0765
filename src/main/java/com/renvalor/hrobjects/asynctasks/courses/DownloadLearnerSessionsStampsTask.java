/*
 * Declares a callback interface for learner stamp download outcomes, while both task steps do no
 * work and the online step returns false. The class holds no callback field, so neither interface
 * method is called here.
 */
package com.renvalor.hrobjects.asynctasks.courses;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.asynctasks.HRWebserviceAsyncTask;

public class DownloadLearnerSessionsStampsTask extends HRWebserviceAsyncTask<Void> {

    public interface LearnerStampsDownloaderCallback {
        void onLearnerStampsDownloadSuccess();
        void onLearnerStampsDownloadError( errorInfo errorInfo );
    }

    @Override
    protected void doLocalOperations(errorInfo errorInfo, Void... voids) {
    }

    @Override
    protected boolean doOnlineOperations(errorInfo errorInfo, Void... voids) {

        return false;
    }

}
