/*
 * Calls the ERM web service "usws_fwbmorevokessocert" and reads a reply that carries only a
 * generic protobuf WebServiceResponse. The static doRevoke builds a client, prepares the call and
 * runs it only if preparation left the error info clean. Callers read the outcome from that same
 * errorInfo.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;
import com.renvalor.hrremotedatalib.ws.HRWebServiceResponseProtobufVoid;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

public class HRwsERMRevokeSSOCertClient extends HRWebServiceMobileClient
{

    public HRwsERMRevokeSSOCertClient() {
        super(HRWebApplication.ERM,"usws_fwbmorevokessocert");
    }

    @Override
    protected int getExecutionStringRes() {
        return R.string.erm_revoke_sso_cert_execute;
    }

    @Override
    protected int getProcessStringRes() {
        return R.string.erm_revoke_sso_cert_processing;
    }

    @Override
    protected IZWebServiceResponse deserialize(String _ws_response) throws Exception {
        HRWebServiceResponseProtobufVoid response= new HRWebServiceResponseProtobufVoid();
        response.setRawResponse(_ws_response);
        response.writePayload(WebServiceResponses.WebServiceResponse.parseFrom( response.decodeAsProtobufByteArray()));
        return response;
    }

    public static void doRevoke(errorInfo error_info){
        HRwsERMRevokeSSOCertClient client=new HRwsERMRevokeSSOCertClient();
        client.PrepareCall( error_info );
        // Skipping execution after a failed PrepareCall means an error already recorded is never
        // followed by a network call.
        if(error_info.isAllOk()) {
            client.ExecuteWebserviceMobile(error_info);
        }
    }


}
