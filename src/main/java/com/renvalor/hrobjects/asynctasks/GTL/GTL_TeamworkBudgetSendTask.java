/*
 * Sends a teamwork budget request to the server in the background and reports the outcome to a
 * listener. doOnlineOperations opens an HR sync context and a transaction, calls the budget
 * webservice and then the budget-request webservice, syncs tables, and commits or rolls back
 * depending on the shared errorInfo. doLocalOperations then adds a logical error when stored
 * request errors exist, and onPostExecute hands the final errorInfo to the listener. setRequest
 * must be called before the task runs, since both calls and the error lookup read the request.
 */
package com.renvalor.hrobjects.asynctasks.GTL;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.GTL.HRRequestTMWErrors;
import com.renvalor.hrobjects.GTL.HRRequestTMW_Budget;
import com.renvalor.hrobjects.asynctasks.HRWebserviceAsyncTask;
import com.renvalor.hrobjects.webservices.HRWS_GTL_SendBudget;
import com.renvalor.hrobjects.webservices.HRWS_GTL_SendRequestTMW_Budget;

public class GTL_TeamworkBudgetSendTask extends HRWebserviceAsyncTask<IHRDateRange> {

    /**
     * Optional; when null, onPostExecute finishes without notifying anyone.
     */
    private OnSendBudgetCallback listener;
    private HRRequestTMW_Budget request;


    public interface OnSendBudgetCallback {
        void onSendBudgetCallback(errorInfo errorInfo);
    }

    @Override
    protected boolean doOnlineOperations(errorInfo errorInfo, IHRDateRange... args) {
        boolean result = true;
        DbSyncContext dbSyncContext = new DbSyncContext();
        dbSyncContext.create("HR", errorInfo);

        if (errorInfo.isAllOk()) {
            DbContext.get().beginTransaction(errorInfo);
            if (errorInfo.isAllOk()) {
                HRWS_GTL_SendBudget sendBudget = new HRWS_GTL_SendBudget();
                // The second webservice call runs only if this first call leaves errorInfo clean,
                // and table sync runs only after both calls succeed.
                sendBudget.PrepareCall(request, dbSyncContext, errorInfo);
                sendBudget.ExecuteWebserviceMobile(errorInfo);
                if (errorInfo.isAllOk()) {
                    HRWS_GTL_SendRequestTMW_Budget sendRequestBudget = new HRWS_GTL_SendRequestTMW_Budget();
                    sendRequestBudget.PrepareCall(request, dbSyncContext, errorInfo);
                    sendRequestBudget.ExecuteWebserviceMobile(errorInfo);
                    if (errorInfo.isAllOk()) {
                        dbSyncContext.getSyncManager().syncTables(errorInfo, false);
                    }
                }
                // Any failure in the calls or the sync leads to a rollback, so nothing from a
                // partly failed send is committed in this transaction.
                if (errorInfo.isAllOk()) {
                    DbSelector.get().commit(errorInfo);
                } else {
                    DbSelector.get().rollBack(errorInfo);
                }
            }
        }

        // result is never changed, so the method returns true; failures reach callers only through
        // errorInfo.
        return result;
    }

    @Override
    protected void doLocalOperations(errorInfo errorInfo, IHRDateRange... args) {
        // Verify if it is necessary to generate logical errors.
        boolean hasServerErrors = HRRequestTMWErrors.existsError(request, errorInfo);
        // The logical error is added only if the error lookup itself succeeded; a failed lookup
        // leaves its own error in errorInfo instead.
        if (errorInfo.isAllOk()) {
            if (hasServerErrors) {
                errorItem errorItem = new errorItem();
                errorItem.setErrorType(IErrorItem.errorType.Logical);
                errorItem.setNativeErrorMessage("Server errors");
                errorInfo.addError(errorItem);
            }
        }
    }

    @Override
    protected void onPostExecute(errorInfo errorInfo) {
        super.onPostExecute(errorInfo);
        if (listener != null) {
            listener.onSendBudgetCallback(errorInfo);
        }
    }

    // region Getters/Setters

    public void setOnBudgetCallback(OnSendBudgetCallback listener) {
        this.listener = listener;
    }

    public void setRequest(HRRequestTMW_Budget request) {
        this.request = request;
    }


    // endregion
}
