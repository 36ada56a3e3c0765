/*
 * Pairs a job's result with the error info delivered alongside it.
 */
package com.renvalor.hruilib.asyncjob;

import com.renvalor.commonobjects.error.errorInfo;

class AsyncTaskInfo<T> {

    T data;
    errorInfo info;
}
