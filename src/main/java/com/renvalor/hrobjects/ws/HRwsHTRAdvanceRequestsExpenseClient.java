/*
 * Client for the HTR advance-request expense service. It names the remote service and passes an
 * HTRReportWorkflow to the queueable bidirectional base. It also supplies the factories for the
 * outgoing parameter and the reply parser. It turns the raw reply into a typed response whose
 * payload is a decoded protobuf message.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HTR.HTRReportWorkflow;
import com.renvalor.hrprotobuf.htr.HrWsHtrAdvRequestsExpense;
import com.renvalor.hrremotedatalib.ws.HRwsHTRAdvanceRequestsExpenseResponse;
import com.renvalor.zinterfaces.webservices.IPayloadParameter;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

/**
 * HTR implementation of advance requests expense web service
 */
public class HRwsHTRAdvanceRequestsExpenseClient extends HRWebServiceMobileClientQueueableBidirectional {

  public HRwsHTRAdvanceRequestsExpenseClient () {
    super (HRWebApplication.HTR, "hftr_fwsmoappreqsexpense", new HTRReportWorkflow ());
  }

  @Override
  protected IPayloadParameter factoryPayloadParameter () {
    // A new parameter is returned on each call, so the operations collected for one send are not
    // carried into the next.
    return new HRwsHTRAdvanceRequestsExpenseParameter ();
  }

  @Override
  protected HRWebServiceParserBidirectional factoryParser () {
    return new HRwsHTRAdvanceRequestsExpenseParser ();
  }

  @Override
  protected IZWebServiceResponse deserialize (String xmlresponse) throws Exception {
    HRwsHTRAdvanceRequestsExpenseResponse result = new HRwsHTRAdvanceRequestsExpenseResponse ();
    result.setRawResponse (xmlresponse);
    // The raw text is stored on the response before it is decoded from that same object. A payload
    // that is not a valid AdvanceRequestExpenseResponse makes parseFrom throw, and the exception
    // propagates to the caller.
    result.writePayload (HrWsHtrAdvRequestsExpense.AdvanceRequestExpenseResponse.parseFrom (result.decodeAsProtobufByteArray ()));
    return result;
  }

}
