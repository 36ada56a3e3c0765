/*
 * Runs the save, detach, delete and send operations over a fixed set of document-manager objects.
 * Each operation runs as a SimpleAsyncJob launched through AsyncJobManager against the activity
 * resolved from the given Context. The background step loops over the stored list, and
 * onJobExecuted calls that operation's one-method callback. The callbacks ignore the Boolean the
 * background step returns. Detach and delete can also queue an expense data send through
 * HRwsHTRSendDataExpenseClient once their loop has finished.
 */
package com.renvalor.hruilib.HTR.activities.editors.helpers;

import android.content.Context;
import android.os.Bundle;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerContainer;
import com.renvalor.hrobjects.ws.HRwsHTRSendDataExpenseClient;
import com.renvalor.hruilib.asyncjob.AsyncJobManager;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.zcontrolslib.utlis.HostActivityResolver;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DocumentManagerActionHelper
{
    /**
     * Every job iterates this list. Because it is a CopyOnWriteArrayList, iterating it on the
     * background thread cannot fail if the list is changed at the same time.
     */
    private List<IHTRDocumentManagerBO> documentsManagerBO;

    public DocumentManagerActionHelper (IHTRDocumentManagerBO documentManagerBO)
    {
        // Wraps the single object in a one-element list so that both constructors share the same
        // copying path.
        this(Collections.singletonList(documentManagerBO));
    }

    public DocumentManagerActionHelper(List<IHTRDocumentManagerBO> documentsManagerBO)
    {
        // Copies the caller's list, so later changes to that list do not change what the jobs
        // process.
        this.documentsManagerBO = new CopyOnWriteArrayList<>(documentsManagerBO);
    }

    public void saveDocumentsManager(Context context, errorInfo errorInfo, final DocumentsSaveCallback callback)
    {
        SimpleAsyncJob<Boolean> documentManagerSaverAsyncJob = new SimpleAsyncJob<Boolean>()
        {
            @Override
            public Boolean onExecuteInBackground(Bundle pars, errorInfo errInfo)
            {
                // Saves every object in order with the same errInfo. A failure does not stop the
                // loop, and the job still returns true.
                for (IHTRDocumentManagerBO documentManagerBO : documentsManagerBO)
                    documentManagerBO.doSaveManager(errInfo);

                return true;
            }

            @Override
            public void onJobExecuted(Boolean result)
            {
                callback.onDocumentsManagerSaved();
            }
        };
        // The caller's errorInfo is handed to the job manager. The background methods work on the
        // errInfo that the job passes them.
        AsyncJobManager.create(HostActivityResolver.getFragmentActivityOrThrow(context, this.getClass()), null, documentManagerSaverAsyncJob, errorInfo)
                       .execute();
    }

    public void detachDocumentsManager(Context context, final boolean alsoSendData, errorInfo errorInfo, final DocumentsDetachCallback callback)
    {
        SimpleAsyncJob<Boolean> documentDetacherAsyncJob = new SimpleAsyncJob<Boolean>()
        {
            @Override
            public Boolean onExecuteInBackground(Bundle pars, errorInfo errInfo)
            {
                // Counts a detach only if errInfo is still all OK right after it. If errInfo keeps
                // an earlier error, later detaches are done but not counted, so with three
                // managers and the second failing, only the first is counted.
                int detachedExpenseCount = 0;
                for (IHTRDocumentManagerBO documentManagerBO : documentsManagerBO)
                {
                    IHTRDocumentManagerContainer container = documentManagerBO.getContainer();
                    // Managers without a container, or whose container refuses the detach, are
                    // skipped and add no error.
                    if (container != null && container.canDetachDocumentManager(documentManagerBO))
                    {
                        container.doDetachDocumentManager(documentManagerBO, errInfo);

                        if (errInfo.isAllOk())
                            ++detachedExpenseCount;
                    }
                }

                // Queue the data send only when something was actually detached
                if (detachedExpenseCount > 0 && alsoSendData)
                {
                    // The send has its own errorInfo, so errors left by the detach loop do not
                    // block PrepareCall or the queuing. Its outcome is merged into errInfo
                    // afterwards.
                    errorInfo sendDataInfo = new errorInfo();
                    HRwsHTRSendDataExpenseClient wsClient = new HRwsHTRSendDataExpenseClient();
                    wsClient.PrepareCall(null, sendDataInfo);
                    if (sendDataInfo.isAllOk())
                        wsClient.QueueWebserviceTask(sendDataInfo);

                    errInfo.add(sendDataInfo);
                }
                // The result covers both the detach and the send errors, but onJobExecuted does
                // not look at it.
                return errInfo.isAllOk();
            }

            @Override
            public void onJobExecuted(Boolean result)
            {
                callback.onDocumentsManagerDetached();
            }
        };
        AsyncJobManager.create(HostActivityResolver.getFragmentActivityOrThrow(context, this.getClass()), null, documentDetacherAsyncJob, errorInfo)
                       .execute();
    }

    public void deleteDocumentsManager(Context context, errorInfo errorInfo, final DocumentsDeleteCallback callback)
    {
        SimpleAsyncJob<Boolean> documentManagerDeleterAsyncJob = new SimpleAsyncJob<Boolean>()
        {
            @Override
            public Boolean onExecuteInBackground(Bundle pars, errorInfo errInfo)
            {
                // Managers that refuse deletion are skipped without an error. The first failed
                // deletion stops the loop, so the managers after it are not touched.
                for (IHTRDocumentManagerBO documentManagerBO : documentsManagerBO)
                {
                    if (documentManagerBO.canDeleteManager())
                        documentManagerBO.doDeleteManager(errInfo);

                    if (!errInfo.isAllOk())
                        break;
                }

                // Queue the data send once every deletion succeeded
                if (errInfo.isAllOk())
                {
                    // This send shares errInfo and needs no count of deleted managers. An empty
                    // list, or one where every manager refuses deletion, still queues the send.
                    HRwsHTRSendDataExpenseClient wsClient = new HRwsHTRSendDataExpenseClient();
                    wsClient.PrepareCall(null, errInfo);

                    if (errInfo.isAllOk())
                        wsClient.QueueWebserviceTask(errInfo);
                }

                return errInfo.isAllOk();
            }

            @Override
            public void onJobExecuted(Boolean result)
            {
                callback.onDocumentsManagerDeleted();
            }
        };
        AsyncJobManager.create(HostActivityResolver.getFragmentActivityOrThrow(context, this.getClass()), null, documentManagerDeleterAsyncJob, errorInfo)
                       .execute();
    }

    public void sendDocumentsManager(Context context, errorInfo errorInfo, final DocumentsSendCallback callback)
    {
        SimpleAsyncJob<Boolean> documentManagerSenderAsyncJob = new SimpleAsyncJob<Boolean>()
        {
            @Override
            public Boolean onExecuteInBackground(Bundle pars, errorInfo errInfo)
            {
                // Despite the method name, this loop calls no web service itself; it runs the
                // draft save on each manager that allows it. The outer context is captured here. A
                // failure does not stop the loop.
                for (IHTRDocumentManagerBO documentManagerBO : documentsManagerBO)
                    if (documentManagerBO.canUserSaveDraft(context, errInfo))
                        documentManagerBO.doUserSaveDraft(errInfo);

                return errInfo.isAllOk();
            }

            @Override
            public void onJobExecuted(Boolean result)
            {
                callback.onDocumentsManagerSendEnqueued();
            }
        };
        AsyncJobManager.create(HostActivityResolver.getFragmentActivityOrThrow(context, this.getClass()), null, documentManagerSenderAsyncJob, errorInfo)
                       .execute();
    }

    /**
     * One callback interface per operation. Each is invoked from onJobExecuted with no result
     * argument.
     */
    public interface DocumentsSaveCallback
    {
        void onDocumentsManagerSaved();
    }

    public interface DocumentsDetachCallback
    {
        void onDocumentsManagerDetached();
    }

    public interface DocumentsDeleteCallback
    {
        void onDocumentsManagerDeleted();
    }

    public interface DocumentsSendCallback
    {
        void onDocumentsManagerSendEnqueued();
    }
}
