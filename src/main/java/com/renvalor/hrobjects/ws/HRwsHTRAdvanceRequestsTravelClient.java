/*
 * Client for the HTR advance-request travel service. It gives the base a service name and an
 * HTRTravelWorkflow. It creates the parameter that gathers outgoing travel operations and the
 * parser that applies the reply. It decodes the reply text into a protobuf-backed response.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HTR.HTRTravelWorkflow;
import com.renvalor.hrprotobuf.htr.HrWsHtrAdvRequestsTravel;
import com.renvalor.hrremotedatalib.ws.HRwsHTRAdvanceRequestsTravelResponse;
import com.renvalor.zinterfaces.webservices.IPayloadParameter;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

/**
 * HTR implementation of advance requests travel web service
 */
public class HRwsHTRAdvanceRequestsTravelClient extends HRWebServiceMobileClientQueueableBidirectional {

  public HRwsHTRAdvanceRequestsTravelClient () {
    super (HRWebApplication.HTR, "hftr_fwsmoappreqstravel", new HTRTravelWorkflow ());
  }

  @Override
  protected IPayloadParameter factoryPayloadParameter () {
    // A fresh parameter is returned each time, so each send starts with no operations.
    return new HRwsHTRAdvanceRequestsTravelParameter ();
  }

  @Override
  protected HRWebServiceParserBidirectional factoryParser () {
    return new HRwsHTRAdvanceRequestsTravelParser ();
  }

  @Override
  protected IZWebServiceResponse deserialize (String xmlresponse) throws Exception {
    HRwsHTRAdvanceRequestsTravelResponse result = new HRwsHTRAdvanceRequestsTravelResponse ();
    result.setRawResponse (xmlresponse);
    // The raw reply is stored first and then decoded from the same object. A payload that is not a
    // valid AdvanceRequestTravelResponse makes parseFrom throw.
    result.writePayload (HrWsHtrAdvRequestsTravel.AdvanceRequestTravelResponse.parseFrom (result.decodeAsProtobufByteArray ()));
    return result;
  }

}
