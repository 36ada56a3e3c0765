/*
 * A background job: compute off the main thread, then handle result, error or null.
 */
package com.renvalor.hruilib.asyncjob;

import android.os.Bundle;

import com.renvalor.commonobjects.error.errorInfo;

public interface AsyncJob<T> {

    T onExecuteInBackground(Bundle args, errorInfo errorInfo);
    void onJobExecuted(T data);
    void onJobError(errorInfo errorInfo);
    void onNullResult();
}
