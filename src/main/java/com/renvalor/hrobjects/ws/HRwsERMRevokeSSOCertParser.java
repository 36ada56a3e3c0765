/*
 * Parser for the revoke-certificate response that adds no behaviour of its own. parseResponse
 * forwards every argument unchanged to ZWebServiceParser, so whatever the base parser does with
 * this response is all that happens.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrremotedatalib.ws.HRWebServiceResponseProtobufVoid;
import com.renvalor.zobjects.webservices.ZWebServiceParser;

public class HRwsERMRevokeSSOCertParser extends ZWebServiceParser<HRWebServiceResponseProtobufVoid> {

    public HRwsERMRevokeSSOCertParser()  {
    }

    @Override
    public void parseResponse(HRWebServiceResponseProtobufVoid response, DbSyncContext dbSyncContext, IProgressPublisher progressPublisher, errorInfo error) throws Exception {
        super.parseResponse( response, dbSyncContext, progressPublisher, error );
    }

}
