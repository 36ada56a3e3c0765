/*
 * Downloads HR workflow reasons differentially from the hfws_fmogetreasons service. Besides the
 * base parameters it sends a month range around today, and it tags the parsed reply with the task
 * ident.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;
import com.renvalor.hrprotobuf.hrw.HrWsHrwGetReasons;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

public class HRwsHRWGetReasonsClient extends HRWebServiceMobileClientDifferential
{
    public HRwsHRWGetReasonsClient()
    {
        super(HRWebApplication.HRW, "hfws_fmogetreasons");
    }

    @Override
    public void injectSelfParameters(errorInfo ei)
    {
        super.injectSelfParameters(ei);

        // Built from today's date with offsets -1 and 1, so the range moves with the day the
        // client runs.
        addParameterInjector(HRDate.today().toMonthRange(-1, 1));
    }

    @Override
    protected IZWebServiceResponse deserialize(String rawResponse) throws Exception
    {
        HRwsHRWGetReasonsResponse ws_response = new HRwsHRWGetReasonsResponse();
        ws_response.setRawResponse(rawResponse);
        // The task ident is attached before the payload is parsed, so it is already set if parsing
        // throws.
        ws_response.setTaskId(getTaskIdent());
        ws_response.writePayload(HrWsHrwGetReasons.GetReasonsResponse.parseFrom(ws_response.decodeAsProtobufByteArray()));
        return ws_response;
    }

    @Override
    protected int getExecutionStringRes()
    {
        return R.string.hrw_reasons_data_downloading;
    }
    @Override
    protected int getProcessStringRes()
    {
        return R.string.hrw_reasons_data_processing;
    }
}
