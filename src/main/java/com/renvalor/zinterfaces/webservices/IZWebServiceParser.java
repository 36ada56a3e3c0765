/*
 * Parses one typed web-service response within a DbSyncContext, with a progress publisher and an
 * errorInfo passed along.
 */
package com.renvalor.zinterfaces.webservices;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;

public interface IZWebServiceParser<T extends IZWebServiceResponse> {

    void parseResponse( T response , DbSyncContext syncContext , IProgressPublisher progressPublisher , errorInfo error ) throws Exception ;

}
