/*
 * Client for the HRC configuration download. It targets a single-element list holding the HRC
 * application, decodes the reply into a protobuf payload, and supplies the string resources for
 * the download and processing steps.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;
import com.renvalor.hrprotobuf.hrc.HrWsHrcGetConfig;
import com.renvalor.hrremotedatalib.ws.HRwsHRCGetConfigResponse;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

import java.util.Collections;

public class HRwsHRCGetConfigClient
  extends HRWebServiceMobileClientCrc {

  public HRwsHRCGetConfigClient() {
    super(Collections.singletonList(HRWebApplication.HRC), "hfco_fmogetconfig");
  }

  @Override protected IZWebServiceResponse deserialize(String result) throws Exception {
    HRwsHRCGetConfigResponse response = new HRwsHRCGetConfigResponse();
    response.setRawResponse(result);
    // The protobuf bytes are decoded from the raw text stored just before, so the two calls must
    // stay in this order.
    HrWsHrcGetConfig.HRCGetConfigResponse payload = HrWsHrcGetConfig.HRCGetConfigResponse.parseFrom(response.decodeAsProtobufByteArray());
    response.writePayload(payload);
    return response;
  }

  @Override
  protected int getExecutionStringRes() {
    return R.string.hrc_communication_config_data_downloading;
  }

  @Override
  protected int getProcessStringRes() {
    return R.string.hrc_communication_config_data_processing;
  }
}
