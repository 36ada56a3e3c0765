/*
 * Remote client for the user request-download web service. It wraps the HRW web application in a
 * single-element list for the base constructor, and deserialize decodes the payload into a typed
 * user response. It supplies string resources for both the downloading and the processing phase.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;
import com.renvalor.hrprotobuf.hrw.HrWsHrwGetRequestsUser;
import com.renvalor.hrremotedatalib.ws.HRwsHRWGetRequestsResponse_User;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

import java.util.Collections;

/**
 * Client remoto del WebService HRW di recupero richieste per il modulo HRW user
 */
public class HRwsHRWGetRequestsClient_User extends HRWebServiceMobileClientCrc
{
  public HRwsHRWGetRequestsClient_User()
  {
    super(Collections.singletonList(HRWebApplication.HRW), "hfws_fmogetrequests2");
  }

  @Override
  protected IZWebServiceResponse deserialize(String payload) throws Exception
  {
    // Same sequence as the approver client: the raw payload is stored first, then the
    // protobuf-decoded bytes are parsed as GetRequestsUserResponse.
    HRwsHRWGetRequestsResponse_User response = new HRwsHRWGetRequestsResponse_User();
    response.setRawResponse(payload);
    response.writePayload(HrWsHrwGetRequestsUser.GetRequestsUserResponse.parseFrom(response.decodeAsProtobufByteArray()));
    return response;
  }

  @Override
  protected int getExecutionStringRes()
  {
    return R.string.hrw_user_requests_data_downloading;
  }

  @Override
  protected int getProcessStringRes()
  {
    return R.string.hrw_user_requests_data_processing;
  }
}
