/*
 * Fetches ERM health check answers: deserialize decodes the raw reply into protobuf bytes, parses
 * a GetCheckAnswersResponse and stores it in the response wrapper. Two string resources supply the
 * texts for the download and processing phases.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;
import com.renvalor.hrprotobuf.erm.HrWsErmGetCheckAnswers;
import com.renvalor.hrremotedatalib.ws.HRwsERMGetCheckAnswerResponse;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

/**
 * {@link HRWebServiceMobileClientCrc} adapted for ERM_GetCheckAnswer.
 */
public class HRwsERMGetCheckAnswerClient extends HRWebServiceMobileClientCrc {

    public HRwsERMGetCheckAnswerClient() {
        super(HRWebApplication.ERM, "usws_fmogetcheckanswers");
    }

    @Override
    protected IZWebServiceResponse deserialize(String rawResponse) throws Exception {

        HRwsERMGetCheckAnswerResponse resp = new HRwsERMGetCheckAnswerResponse();
        resp.setRawResponse(rawResponse);
        HrWsErmGetCheckAnswers.GetCheckAnswersResponse payload =
                HrWsErmGetCheckAnswers.GetCheckAnswersResponse.parseFrom(resp.decodeAsProtobufByteArray());
        resp.writePayload(payload);
        return resp;
    }

    @Override
    protected int getExecutionStringRes() {
        // Returns resource ids for the download and processing texts, which the base class uses.
        return R.string.erm_health_check_answers_data_downloading;
    }

    @Override
    protected int getProcessStringRes() {
        return R.string.erm_health_check_answers_data_processing;
    }
}
