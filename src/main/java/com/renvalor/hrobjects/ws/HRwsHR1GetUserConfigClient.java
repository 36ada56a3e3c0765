/*
 * Client for the HR1 user configuration web service, fixed to its application and service name in
 * the constructor.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrprotobuf.hr1.HrWsHr1GetConfig;
import com.renvalor.hrremotedatalib.ws.HRwsHR1GetUserConfigResponse;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

public class HRwsHR1GetUserConfigClient extends HRWebServiceMobileClientCrc {
  public HRwsHR1GetUserConfigClient() {
    super(HRWebApplication.HR1, "h1xt_fgetconfig_ws");
  }

  @Override protected IZWebServiceResponse deserialize(String result) throws Exception {
    HRwsHR1GetUserConfigResponse response = new HRwsHR1GetUserConfigResponse();
    response.setRawResponse(result);
    // The raw reply is stored first because the protobuf bytes are decoded from it. The parsed
    // message is then written back as the response payload.
    HrWsHr1GetConfig.GetConfigResponse payload = HrWsHr1GetConfig.GetConfigResponse.parseFrom(response.decodeAsProtobufByteArray());
    response.writePayload(payload);
    return response;
  }

}
