/*
 * Deletes one expense through its document manager on a background job. Both objects are fixed in
 * the constructor, and deleteExpense runs doDeleteExpense as a SimpleAsyncJob, notifying the
 * callback only when the deletion returns true.
 */
package com.renvalor.hruilib.HTR.activities.editors.helpers;

import android.content.Context;
import android.os.Bundle;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerUI;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseUI;
import com.renvalor.hruilib.asyncjob.AsyncJobManager;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.zcontrolslib.utlis.HostActivityResolver;

public class ExpenseDeleteHelper
{
    private IHTRDocumentManagerUI documentManagerUI;
    private IHTRExpenseUI expenseUI;

    public ExpenseDeleteHelper(IHTRDocumentManagerUI documentManagerUI, IHTRExpenseUI expenseUI)
    {
        this.documentManagerUI = documentManagerUI;
        this.expenseUI = expenseUI;
    }

    public void deleteExpense(Context context, errorInfo errorInfo, final DeleteExpenseCallback callback)
    {
        SimpleAsyncJob<Boolean> expenseDeleterAsyncJob = new SimpleAsyncJob<Boolean>()
        {
            @Override
            public Boolean onExecuteInBackground(Bundle pars, errorInfo errInfo)
            {
                // The Boolean returned by doDeleteExpense becomes the job result that
                // onJobExecuted receives.
                return documentManagerUI.doDeleteExpense(expenseUI, errInfo);
            }

            @Override
            public void onJobExecuted(Boolean result)
            {
                // The callback runs only on success. When the deletion returns false, nothing is
                // called, and any error detail is left in the errorInfo given to the job.
                if (result)
                    callback.onExpenseDeleted();
            }
        };
        AsyncJobManager.create(HostActivityResolver.getFragmentActivityOrThrow(context, this.getClass()), null, expenseDeleterAsyncJob, errorInfo)
                       .execute();
    }

    public interface DeleteExpenseCallback
    {
        void onExpenseDeleted();
    }
}
