/*
 * Sends one ERMCheckAnswer straight away to the ERM "usws_fmosendcheckanswers" call, without the
 * queue. injectSelfParameters wraps the answer in a single-operation SendCheckAnswersParameter at
 * API level 2. It encodes that message with HealthCheckSerializationMgr and registers the encoded
 * payload and key as parameter injectors. deserialize parses the reply as a
 * SendCheckAnswersResponse, as the queued client does.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.ERM.ERMCheckAnswer;
import com.renvalor.hrobjects.ERM.HealthCheckSerializationMgr;
import com.renvalor.hrprotobuf.erm.HrWsErmSendCheckAnswers;
import com.renvalor.hrremotedatalib.ws.HRwsERMSendCheckAnswerResponse;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

import java.util.Collections;

public class HRwsERMSendCheckAnswerClientOnline extends HRWebServiceMobileClient {

    /**
     * The answer to send, fixed at construction; its proto and send status are read only when
     * parameters are injected.
     */
    private ERMCheckAnswer answer;

    public HRwsERMSendCheckAnswerClientOnline(ERMCheckAnswer answer) {
        super(Collections.singletonList(HRWebApplication.ERM),"usws_fmosendcheckanswers");
        this.answer = answer;
    }

    /**
     * Any failure while building or encoding, including a failed initialize, is caught, printed
     * and added to error_info instead of thrown, so callers must check error_info before
     * executing. When initialize fails, neither injector is added.
     */
    @Override
    public void injectSelfParameters(errorInfo error_info) {
        super.injectSelfParameters(error_info);
        try {
            HrWsErmSendCheckAnswers.SendCheckAnswersParameter proto = HrWsErmSendCheckAnswers.SendCheckAnswersParameter.newBuilder()
                    .setApiLevel(2)
                    .addOperations(HrWsErmSendCheckAnswers.SendCheckAnswersParameter.Operation.newBuilder()
                            .setStatus(this.answer.getProto_RecordSendStatus())
                            .setRecord(this.answer.toProto())
                    )
                    .build();

            HealthCheckSerializationMgr serializationMgr = new HealthCheckSerializationMgr();
            if(serializationMgr.initialize(proto)) {
                this.addParameterInjector(serializationMgr.getPayloadParameterInjector());
                this.addParameterInjector(serializationMgr.getKeyParameterInjector());
            } else {
                throw new Exception("Wrong payload");
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            error_info.addError(ex);
        }
    }

    @Override
    protected IZWebServiceResponse deserialize(String json) throws Exception {
        HRwsERMSendCheckAnswerResponse ws_auth_response = new HRwsERMSendCheckAnswerResponse();
        ws_auth_response.setRawResponse(json);
        ws_auth_response.writePayload(HrWsErmSendCheckAnswers.SendCheckAnswersResponse.parseFrom(ws_auth_response.decodeAsProtobufByteArray()));
        return ws_auth_response;
    }
}
