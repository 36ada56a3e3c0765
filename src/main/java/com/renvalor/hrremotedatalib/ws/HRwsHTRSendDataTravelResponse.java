/*
 * Wraps the travel send-data reply for the bidirectional response base class. Errors come from the
 * payload's errors list, and HTRTravelHeadRecord records come from its travelHeaders list. The
 * status block is taken from the reply's response field.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.htr.HrHtrDataTravel;
import com.renvalor.hrprotobuf.htr.HrWsHtrSendDataTravel;

import java.util.List;

public class HRwsHTRSendDataTravelResponse extends HRWebServiceResponseProtobufBidirectional<HrWsHtrSendDataTravel.SendDataTravelResponse, HrHtrDataTravel.HTRTravelHeadRecord> {

    @Override
    public List<WebServiceResponses.RecordErrorResponse> getErrors() {
        return getPayload().getErrorsList();
    }

    @Override
    public List<HrHtrDataTravel.HTRTravelHeadRecord> getRecords() {
        // Records are the travel headers; protobuf returns an empty list, not null, when the reply
        // has none.
        return getPayload().getTravelHeadersList();
    }

    @Override
    protected WebServiceResponses.WebServiceResponse extractWebServiceResponse(HrWsHtrSendDataTravel.SendDataTravelResponse response) {
        return response.getResponse();
    }
}
