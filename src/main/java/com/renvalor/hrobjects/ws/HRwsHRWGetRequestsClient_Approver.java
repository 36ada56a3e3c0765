/*
 * Remote client for the approver request-download web service. The constructor binds it to the HRW
 * web application and a service name, and deserialize turns the raw payload into a typed approver
 * response.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;
import com.renvalor.hrprotobuf.hrw.HrWsHrwGetRequestsApprover;
import com.renvalor.hrremotedatalib.ws.HRwsHRWGetRequestsResponse_Approver;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

/**
 * Client remoto del WebService HRW di recupero richieste per il modulo HRW approver
 */
public class HRwsHRWGetRequestsClient_Approver extends HRWebServiceMobileClientCrc
{
  public HRwsHRWGetRequestsClient_Approver()
  {
    super(HRWebApplication.HRW, "hfws_fmogetappreqs2");
  }

  @Override
  protected IZWebServiceResponse deserialize(String payload) throws Exception
  {
    // The raw payload is stored on the response before decoding, then the decoded protobuf bytes
    // are parsed as GetRequestsApproverResponse. A parse failure propagates as an exception out of
    // deserialize.
    HRwsHRWGetRequestsResponse_Approver response = new HRwsHRWGetRequestsResponse_Approver();
    response.setRawResponse(payload);
    response.writePayload(HrWsHrwGetRequestsApprover.GetRequestsApproverResponse.parseFrom(response.decodeAsProtobufByteArray()));
    return response;
  }

  @Override
  protected int getProcessStringRes()
  {
    return R.string.hrw_approver_requests_data_processing;
  }

  @Override
  protected int getExecutionStringRes()
  {
    return -1;
  }
}
