/*
 * Client for the positions service, limited to the ERM application through a one-element list.
 * injectSelfParameters adds the employee identification list as a protobuf parameter. deserialize
 * turns the reply into an HRwsERMGetPositionsResponse, and the string resources label the progress
 * steps.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHREmpIdentList;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HREmpIdentListProtobuf;
import com.renvalor.hrobjects.R;
import com.renvalor.hrprotobuf.erm.HrWsErmGetPositions;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

import java.util.Collections;

public class HRwsERMGetPositionsClient extends HRWebServiceMobileClientCrc {

    private IHREmpIdentList empIdentList;

    public HRwsERMGetPositionsClient(IHREmpIdentList p_empIdentList) {
        super(Collections.singletonList (HRWebApplication.ERM), "usws_fwbmogetpositions");
        empIdentList = p_empIdentList;
    }

    @Override
    public void injectSelfParameters(errorInfo error_info) {
        // The base result in error_info is not checked before the steps below.
        super.injectSelfParameters(error_info);

        // An unpopulated employee list calls SkipExecution, and the method still goes on to add
        // the injector below.
        if (!empIdentList.isPopulated())
            SkipExecution();

        addParameterInjector(HREmpIdentListProtobuf.factory(empIdentList).getParameterInjectorGetPositionsERM());
    }

    @Override
    protected IZWebServiceResponse deserialize(String p_value) throws Exception {
        // The raw reply is stored before it is decoded into the payload.
        HRwsERMGetPositionsResponse response = new HRwsERMGetPositionsResponse();
        response.setRawResponse(p_value);
        response.writePayload(HrWsErmGetPositions.ERMGetPositionsResponse.parseFrom(response.decodeAsProtobufByteArray()));
        return response;
    }

    @Override
    protected int getExecutionStringRes() {
        return R.string.erm_positions_data_downloading;
    }

    @Override
    protected int getProcessStringRes() {
        return R.string.erm_positions_data_processing;
    }

}
