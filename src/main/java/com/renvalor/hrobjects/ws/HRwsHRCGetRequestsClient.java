/*
 * Client for downloading HRC requests. It is built for a single-element list holding the HRC
 * application, parses the reply into a typed response carrying the protobuf payload, and returns
 * its own strings for the download and processing steps.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;
import com.renvalor.hrprotobuf.hrc.HrWsHrcGetRequests;
import com.renvalor.hrremotedatalib.ws.HRwsHRCGetRequestsResponse;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

import java.util.Collections;

public class HRwsHRCGetRequestsClient
  extends HRWebServiceMobileClientCrc {

  public HRwsHRCGetRequestsClient() {
    super(Collections.singletonList(HRWebApplication.HRC), "hfco_fmogetrequests");
  }

  @Override protected IZWebServiceResponse deserialize(String result) throws Exception {
    HRwsHRCGetRequestsResponse response = new HRwsHRCGetRequestsResponse();
    response.setRawResponse(result);
    // The raw reply must be stored first because the protobuf bytes are decoded from it. The
    // parsed message is then written back as the payload.
    HrWsHrcGetRequests.HRCGetRequestsResponse payload = HrWsHrcGetRequests.HRCGetRequestsResponse.parseFrom(response.decodeAsProtobufByteArray());
    response.writePayload(payload);
    return response;
  }

  /**
   * Both string resources are returned to the base client, one for the execution step and one for
   * processing.
   */
  @Override
  protected int getExecutionStringRes() {
    return R.string.hrc_get_requests_data_downloading;
  }

  @Override
  protected int getProcessStringRes() {
    return R.string.hrc_get_requests_data_processing;
  }
}
