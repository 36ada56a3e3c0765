/*
 * Client for the HTR web application's hftr_fwsmogetdatatravel service. The constructor hands both
 * to the HRWebServiceMobileClientCrc base, and deserialize wraps the raw reply in an
 * HRwsHTRGetDataTravelResponse carrying the parsed GetDataTravelResponse message. Two string
 * resource ids label the downloading and processing stages.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;
import com.renvalor.hrprotobuf.htr.HrWsHtrGetDataTravel;
import com.renvalor.hrremotedatalib.ws.HRwsHTRGetDataTravelResponse;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

public class HRwsHTRGetDataTravelClient extends HRWebServiceMobileClientCrc{

    public HRwsHTRGetDataTravelClient() {
        super(HRWebApplication.HTR,
                "hftr_fwsmogetdatatravel");
    }

    @Override
    protected IZWebServiceResponse deserialize(String rawresponse) throws Exception {
        HRwsHTRGetDataTravelResponse toReturn = new HRwsHTRGetDataTravelResponse();
        toReturn.setRawResponse(rawresponse);
        // The raw text is stored before decodeAsProtobufByteArray is called, since that call takes
        // no argument and works on the same object; an invalid message makes parseFrom throw out
        // of deserialize.
        toReturn.writePayload( HrWsHtrGetDataTravel.GetDataTravelResponse.parseFrom(toReturn.decodeAsProtobufByteArray()) );
        return toReturn;
    }

    @Override
    protected int getExecutionStringRes() {
        return R.string.htr_travel_data_downloading;
    }

    @Override
    protected int getProcessStringRes() {
        return R.string.htr_travel_data_processing;
    }
}
