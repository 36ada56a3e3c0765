/*
 * Wraps the protobuf timecards response and passes its embedded differential response to the base
 * class.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.hrw.HrWsHrwGetTimecards;

public class HRwsHRWGetTimecardsResponse extends HRWebServiceResponseDifferentialProtobuf<HrWsHrwGetTimecards.HRWGetTimecardsResponse> {

    @Override
    protected WebServiceResponses.WebServiceResponseDifferential extractWebServiceResponseDiff(HrWsHrwGetTimecards.HRWGetTimecardsResponse arg_ws_response) {
        return arg_ws_response.getResponse();
    }

}
