/*
 * Base AsyncJob whose error and null-result callbacks do nothing, so subclasses override only the
 * rest.
 */
package com.renvalor.hruilib.asyncjob;

import com.renvalor.commonobjects.error.errorInfo;

public abstract class SimpleAsyncJob<T> implements AsyncJob<T> {

    @Override
    public void onJobError(errorInfo errorInfo) {

    }

    @Override
    public void onNullResult() {

    }
}
