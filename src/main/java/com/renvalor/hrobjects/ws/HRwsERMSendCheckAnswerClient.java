/*
 * Queueable, bidirectional client for the ERM "usws_fmosendcheckanswers" call, built around
 * ERMCheckAnswer records. The base class collects records into the parameter from
 * factoryPayloadParameter, and the parser from factoryParser handles the reply. PrepareCall passes
 * the built payload to HealthCheckSerializationMgr, which replaces it with an encoded payload and
 * an encoded key. PushCallParameters then sends that key as "pKEY", so PrepareCall must run first.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.ERM.ERMCheckAnswer;
import com.renvalor.hrobjects.ERM.HealthCheckSerializationMgr;
import com.renvalor.hrprotobuf.erm.HrWsErmSendCheckAnswers;
import com.renvalor.hrremotedatalib.ws.HRwsERMSendCheckAnswerResponse;
import com.renvalor.zinterfaces.webservices.IPayloadParameter;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

public class HRwsERMSendCheckAnswerClient extends HRWebServiceMobileClientQueueableBidirectional {

    public HRwsERMSendCheckAnswerClient() {
        super(HRWebApplication.ERM,"usws_fmosendcheckanswers",new ERMCheckAnswer());
    }

    @Override
    protected IZWebServiceResponse deserialize(String json) throws Exception {
        HRwsERMSendCheckAnswerResponse ws_auth_response = new HRwsERMSendCheckAnswerResponse();
        ws_auth_response.setRawResponse(json);
        ws_auth_response.writePayload(HrWsErmSendCheckAnswers.SendCheckAnswersResponse.parseFrom(ws_auth_response.decodeAsProtobufByteArray()));
        return ws_auth_response;
    }

    @Override
    protected IPayloadParameter factoryPayloadParameter() {
        return new HRwsERMSendCheckAnswerParameter();
    }

    @Override
    protected HRWebServiceParserBidirectional factoryParser() {
        return new HRwsERMSendCheckAnswerParser();
    }

    /**
     * If the serialization manager cannot initialize from the payload, the call is skipped rather
     * than sent unencoded. When the base has already set skip_execution, the payload is left as it
     * is.
     */
    @Override
    public void PrepareCall(DbSyncContext dbSyncContext, errorInfo error_info)    {
        super.PrepareCall(dbSyncContext, error_info);
        if(!skip_execution) {
            HealthCheckSerializationMgr serializationMgr = new HealthCheckSerializationMgr();
            if(serializationMgr.initialize(p_payload)) {
                p_payload = serializationMgr.getEncodedPayload();
                p_str_1 = serializationMgr.getEncodedKey();
            }
            else SkipExecution();
        }
    }

    /**
     * The "pKEY" value is the key that PrepareCall stored in p_str_1. PrepareCall sets it only
     * when serialization succeeded.
     */
    @Override
    protected void PushCallParameters() throws Exception {
        super.PushCallParameters();
        PushParameter("pKEY",p_str_1);
    }
}
