/*
 * Downloads the HTR user travel configuration through the CRC-based mobile client. It supplies the
 * service name, the string resources shown while the data is downloading and while it is
 * processing, and the step that decodes the reply into a GetConfigTravelResponse payload.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;
import com.renvalor.hrprotobuf.htr.HrWsHtrGetConfigTravel;
import com.renvalor.hrremotedatalib.ws.HRwsHTRGetConfigResponse;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

/**
 * Download the user config from server with CRC.
 */
public class HRwsHTRGetConfigClient extends HRWebServiceMobileClientCrc {

  public HRwsHTRGetConfigClient () {
    super (HRWebApplication.HTR, "hftr_fwsmogetconfigtravel");
  }

  @Override
  protected IZWebServiceResponse deserialize (String xmlresponse) throws Exception {
    HRwsHTRGetConfigResponse response = new HRwsHTRGetConfigResponse ();
    response.setRawResponse (xmlresponse);
    // The raw text is set before decoding because the bytes are read back from this response.
    // Invalid protobuf data makes parseFrom throw.
    response.writePayload (HrWsHtrGetConfigTravel.GetConfigTravelResponse.parseFrom (response.decodeAsProtobufByteArray ()));
    return response;
  }

  @Override
  protected int getExecutionStringRes () {
    // These are resource ids, not text; the base class resolves them to the messages it shows.
    return R.string.htr_user_config_data_downloading;
  }

  @Override
  protected int getProcessStringRes () {
    return R.string.htr_user_config_data_processing;
  }

}
