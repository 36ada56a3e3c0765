/*
 * Base for tasks that load a list of person info records. doInBackground opens a
 * DbIteratorContainer, clears the shared list field and calls the subclass's
 * populatePersonInfoList, which can assign notSortedPersonInfoList and record problems in the
 * given errorInfo. onPostExecute then hands that list and the same errorInfo to the listener.
 */
package com.renvalor.hrobjects.asynctasks.apps;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrobjects.HRModuleConfigStamps;
import com.renvalor.hrobjects.asynctasks.HRAsyncTask;

import java.lang.ref.WeakReference;
import java.util.List;

public abstract class HR_PersonInfoListLoadTask extends HRAsyncTask<Void, errorInfo> {

    /**
     * Held weakly so the task does not keep the listener alive; if the listener has been collected
     * by the time the task ends, the result is dropped.
     */
    private WeakReference<OnPersonInfoListLoadTaskListener> listener;

    protected List<? extends IHRPersonInfo> notSortedPersonInfoList;
    protected final HRModuleConfigStamps config;

    protected HR_PersonInfoListLoadTask(HRModuleConfigStamps config) {
        this.config = config;
    }

    public void setOnLoadListener(OnPersonInfoListLoadTaskListener listener) {
        this.listener = new WeakReference<>(listener);
    }

    @Override
    protected errorInfo doInBackground(Void... voids) {
        DbIteratorContainer conn = new DbIteratorContainer();
        errorInfo altErrorInfo = new errorInfo();
        // Reset so that a subclass that fails before assigning the field reports null rather than
        // a stale list.
        notSortedPersonInfoList = null;
        populatePersonInfoList(conn, altErrorInfo);
        return altErrorInfo;
    }

    @Override
    protected void onPostExecute(errorInfo altErrorInfo) {
        super.onPostExecute(altErrorInfo);
        // Both a missing registration and a collected listener mean no notification.
        if (listener != null && listener.get() != null) {
            listener.get().onPersonInfoListLoadTaskResponse(notSortedPersonInfoList, altErrorInfo);
        }
    }

    //Avvisare all'esterno che Ã¨ avvenuto il caricamento della lista mediante l'interfaccia OnPersonInfoListLoadTaskListener
    public interface OnPersonInfoListLoadTaskListener {
        void onPersonInfoListLoadTaskResponse(List<? extends IHRPersonInfo> personInfoList, errorInfo altErrorInfo);
    }

     protected abstract void populatePersonInfoList(DbIteratorContainer conn, errorInfo altErrorInfo);
}
