/*
 * Saves one stamp in the background by calling its doSave, then passes that same stamp and the
 * resulting error info to a weakly held listener.
 */
package com.renvalor.hrobjects.asynctasks.apps;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.HRStampData;
import com.renvalor.hrobjects.asynctasks.HRAsyncTask;

import java.lang.ref.WeakReference;

public class HR_StampSaveTask extends HRAsyncTask<Void, errorInfo> {

    private HRStampData stamp;

    /**
     * Weak so that a pending save does not keep the listener alive; a collected listener simply
     * misses the result, while the save itself still runs.
     */
    private WeakReference<OnStampSaveListener> stampSaveListener;

    public void setStampSaveListener(OnStampSaveListener listener) {
        stampSaveListener = new WeakReference<>(listener);
    }

    /**
     * The stamp must not be null, because doInBackground calls doSave on it without a check.
     */
    public HR_StampSaveTask(HRStampData stamp) {
        this.stamp = stamp;
    }

    @Override
    protected errorInfo doInBackground(Void... voids) {
        errorInfo altErrorInfo = new errorInfo();
        stamp.doSave(altErrorInfo);
        return altErrorInfo;
    }

    @Override
    protected void onPostExecute(errorInfo altErrorInfo) {
        super.onPostExecute(altErrorInfo);
        if (stampSaveListener != null && stampSaveListener.get() != null) {
            stampSaveListener.get().onStampSaveResponse(stamp, altErrorInfo);
        }
    }

    //Comunicare all'esterno che il salvataggio evento Ã¨ terminato
    public interface OnStampSaveListener {
        void onStampSaveResponse(HRStampData stamp, errorInfo altErrorInfo);
    }
}
