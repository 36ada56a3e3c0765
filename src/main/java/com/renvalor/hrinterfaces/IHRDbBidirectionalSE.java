/*
 * Sync status entry that reports warnings, errors and info text, and can convert itself into an
 * errorInfo.
 */
package com.renvalor.hrinterfaces;

import com.renvalor.commonobjects.error.errorInfo;

public interface IHRDbBidirectionalSE {

    boolean hasWarnings();

    boolean hasErrors();

    String getInfos();

    errorInfo buildErrorInfo();

}
