/*
 * Contract for a helper that queues a web service task as an IZQueueTask and runs the mobile web
 * service call. It also keeps error info, a notify flag and a run-again flag that callers can
 * query or set.
 */
package com.renvalor.zinterfaces;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;

public interface IZQueableSendHelper
{

    IZQueueTask QueueWebserviceTask(boolean runAgain, errorInfo errorInfo);

    IZQueueTask QueueWebserviceTask(errorInfo errorInfo);

    /**
     * The fullest overload, which also takes a task priority, a delay in milliseconds and a
     * Wi-Fi-only flag.
     */
    IZQueueTask QueueWebserviceTask(IZTask.TaskPriority priority, long delayInMillis, boolean runAgain, boolean wifiOnly, errorInfo errorInfo);

    void ExecuteWebserviceMobile(errorInfo errorInfo);

    boolean hasWebServiceErrors();
    errorInfo getWebServiceErrorInfo();
    void putWebServiceErrorInfo(errorInfo errorInfo);

    boolean hasNotify();

    void RunAgain();

    boolean needRunAgain();

    void setSyncx(DbSyncContext syncx);

    String getDescription(Context context);

    String getCustomSuccessMessage(Context context);
}
