/*
 * Creates a TMW diary request for a date range and entity on the server, then reads the stored
 * request back for the callback. The online step wraps the webservice call and the table sync in
 * one database transaction. The local step runs only once the webservice is marked executed, and
 * it queries the request by entity and period into newRequest. setEntity must be called before
 * execute, because both steps read the entity.
 */
package com.renvalor.hrobjects.asynctasks.GTL;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW_Diary;
import com.renvalor.hrobjects.GTL.HREntity;
import com.renvalor.hrobjects.GTL.HRRequestTMW_Diary;
import com.renvalor.hrobjects.asynctasks.HRWebserviceAsyncTask;
import com.renvalor.hrobjects.webservices.HRWS_GTL_CreateRequestDiaryTMW;

public class GTL_CreateRequestDiaryTMWSendTask extends HRWebserviceAsyncTask<IHRDateRange> {


    private CreateRequestDiaryTMWCallback callback;
    private HREntity entity;
    private HRRequestTMW_Diary newRequest;

    public interface CreateRequestDiaryTMWCallback {
         void onCreateRequestDiaryTMWListener(IHRRequestTMW_Diary request ,errorInfo errors);
    }


    public void RegisterCallback(CreateRequestDiaryTMWCallback callback) {
        this.callback = callback;
    }

    public void setEntity(HREntity entity) {
        this.entity = entity;
    }


	@Override
	protected boolean doOnlineOperations(errorInfo errors, IHRDateRange... params) {
        // A null range skips everything, so no transaction is opened.
        if(params[0] != null){

            DbSyncContext syncContext = new DbSyncContext();
            syncContext.create("HR", errors);

            if(errors.isAllOk()) {
                // The transaction opens before the call, so a failing call or sync still has to
                // reach the rollback branch below to close it.
                DbContext.get().beginTransaction(errors);
                HRWS_GTL_CreateRequestDiaryTMW call = new HRWS_GTL_CreateRequestDiaryTMW();
                call.PrepareCall(params[0], entity ,syncContext, errors);
                call.ExecuteWebserviceMobile(errors);
                if (errors.isAllOk()) {
                    syncContext.getSyncManager().syncTables(errors, false);
                }
                // Commits only when both the call and syncTables left no errors; any error from
                // either rolls back what the sync wrote.
                if(errors.isAllOk()) {
                    DbContext.get().commit(errors);
                } else {
                    DbContext.get().rollBack(errors);
                }
            }

        }
		return true;
	}

    @Override
    protected void doLocalOperations(errorInfo errors, IHRDateRange... params) {
        if(!isWebserviceExecuted) return;
        if(errors.isAllOk()){
            HRRequestTMW_Diary request = new HRRequestTMW_Diary();
            request.setStartDate(params[0].getStartDate());
            request.setEndDate(params[0].getEndDate());
            request.setEntityTypeId(entity.getEntityType());
            request.setEntityValue(entity.getEntityValue());
            // The lookup is keyed by the same range and entity type and value that were sent to
            // the server.
            newRequest = (HRRequestTMW_Diary) request.getRequestByEntityAndPeriod(errors);
            newRequest.setMainEntityDesc(entity.getEntityDescription());
        }
    }

    @Override
    protected void onPostExecute(errorInfo errors) {
        super.onPostExecute(errors);
        // If the webservice did not run, the callback is not invoked at all; if it ran with
        // errors, newRequest stays null and the callback gets null with the errors.
        if (callback!= null && isWebserviceExecuted)
            callback.onCreateRequestDiaryTMWListener(newRequest,errors);
    }
}
