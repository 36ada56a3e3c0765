/*
 * Queues stamps for later upload instead of sending them now. The online step does nothing; the
 * local step prepares the GTL stamp service when that web app is enabled, and then the ERM stamp
 * service. Each service is queued unless its preparation marks execution as skipped. The
 * registered callback hears only that something was queued.
 */
package com.renvalor.hrobjects.asynctasks.apps;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.app.HRPrefsContext;
import com.renvalor.hrobjects.asynctasks.HRWebserviceAsyncTask;
import com.renvalor.hrobjects.webservices.HRWS_ERM_SendStamps;
import com.renvalor.hrobjects.webservices.HRWS_GTL_SendStamps;

public class HR_StampBulkSendTask extends HRWebserviceAsyncTask<Void> {

    public interface Callback {
        void onTaskEnqueued();
    }

    /**
     * Set once either service has been queued without error; onPostExecute reports only when it is
     * true, so a run with nothing to send produces no callback.
     */
    private boolean webservice_enqueued = false;

    private HR_StampBulkSendTask.Callback cb;

    @Override
    protected boolean doOnlineOperations(errorInfo altErr, Void... voids) {
        return true; // Nessuna operazione online: le timbrature vengono solo accodate in doLocalOperations
    }

    @Override
    protected void doLocalOperations(errorInfo err, Void... voids) {
        if (HRPrefsContext.get().hasWebApp(HRWebApplication.GTL)) {
            HRWS_GTL_SendStamps ws_gtl = new HRWS_GTL_SendStamps();
            ws_gtl.PrepareCall(err);
            // Any GTL preparation or queueing error returns early, so ERM stamps are not handled
            // in that run.
            if (!err.isAllOk())
                return;

            ws_gtl.resetPayload();
            if (!ws_gtl.isExecutionSkipped()) {
                ws_gtl.QueueWebserviceTask(err);
                if (!err.isAllOk())
                    return;

                webservice_enqueued = true;
            }
        }

        HRWS_ERM_SendStamps ws_erm = new HRWS_ERM_SendStamps();
        ws_erm.PrepareCall(err);
        if (!err.isAllOk())
            return;

        ws_erm.resetPayload();
        if (!ws_erm.isExecutionSkipped()) {
            ws_erm.QueueWebserviceTask(err);
            if (err.isAllOk())
                webservice_enqueued = true;
        }
    }

    @Override
    protected void onPostExecute(errorInfo err) {
        super.onPostExecute(err);
        if (cb == null)
            return;

        if (webservice_enqueued)
            cb.onTaskEnqueued();
    }

    public void RegisterCallback(Callback cb){
        this.cb = cb;
    }
}
