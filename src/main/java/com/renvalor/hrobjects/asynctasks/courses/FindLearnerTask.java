/*
 * Base for tasks that find a course learner. Subclasses set sbjIdent from their online lookup,
 * doLocalOperations loads the matching CourseLearner by primary key, and onPostExecute reports
 * found or not found to an optional callback. A learner counts as found only when it was loaded
 * and the error info is clean.
 */
package com.renvalor.hrobjects.asynctasks.courses;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHRSbjIdent;
import com.renvalor.hrobjects.asynctasks.HRWebserviceAsyncTask;
import com.renvalor.hrobjects.courses.CourseLearner;

public abstract class FindLearnerTask<T> extends HRWebserviceAsyncTask<T> {

    public interface FindLearnerCallback {
        void onLearnerFound( CourseLearner courseLearner );
        void onLearnerNotFound( errorInfo errorInfo );
    }

    /**
     * Written by subclasses; stays null when their lookup is skipped or returns nothing.
     */
    protected IHRSbjIdent sbjIdent;

    private CourseLearner courseLearner;

    private FindLearnerCallback findLearnerCallback;

    public void setFindLearnerCallback(FindLearnerCallback cb ) {
        findLearnerCallback = cb;
    }

    @Override
    protected void doLocalOperations(errorInfo errorInfo, T... mails) {
        // Skips the load when an earlier step already recorded an error or no identity was set.
        if( errorInfo.isAllOk() ) {
            if (sbjIdent != null) {
                CourseLearner cl = new CourseLearner();
                // Cleared first, then only the company and subject ids from sbjIdent are set as
                // the key for getByPrimaryKey.
                cl.emptyValues();
                cl.setCompanySbjId(sbjIdent.getCompanyId());
                cl.setSubjectId(sbjIdent.getSubjectId());
                // Kept only if the lookup returns true and adds no error; otherwise courseLearner
                // stays null.
                if (cl.getByPrimaryKey(errorInfo) && errorInfo.isAllOk())
                    courseLearner = cl;
            }
        }
    }

    @Override
    protected void onPostExecute(errorInfo errorInfo) {
        super.onPostExecute(errorInfo);

        if( findLearnerCallback != null ){
            if( errorInfo.isAllOk() && courseLearner != null )
                findLearnerCallback.onLearnerFound( courseLearner );
            else
                findLearnerCallback.onLearnerNotFound( errorInfo );
        }
    }
}
