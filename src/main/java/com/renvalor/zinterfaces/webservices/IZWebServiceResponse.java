/*
 * Read-only view of a web-service reply: check code, error codes and texts, OK/KO status, a
 * no-change flag, API level, compression, execution time, and a dump to a base path.
 */
package com.renvalor.zinterfaces.webservices;

import com.renvalor.commonobjects.error.errorItem;

public interface IZWebServiceResponse {

    long getCheckCode() throws Exception;

    int getErrorCode();
    String getErrorCodeString();
    errorItem getErrorItem();

    String getErrorDescription();

    boolean hasNoChanges();

    boolean KO();

    boolean OK();

    @Override
    String toString() ;

    int APIlevel();

    void dump(String basePath);

    boolean isResponseCompressed();

    String getFormattedErrorMessage();

    int getExecutionTime();
}
