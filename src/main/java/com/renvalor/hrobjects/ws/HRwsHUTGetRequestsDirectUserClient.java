/*
 * Web service client for the HUT direct-user request download. It calls the endpoint named in the
 * constructor for the HUT application, supplies the progress messages shown while downloading and
 * processing, and turns the raw reply into a typed response.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;
import com.renvalor.hrprotobuf.hut.HrWsHutGetRequests;
import com.renvalor.hrremotedatalib.ws.HRwsHUTGetRequestsDirectUserResponse;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

import java.util.Collections;

public class HRwsHUTGetRequestsDirectUserClient extends HRWebServiceMobileClientCrc
{
  public HRwsHUTGetRequestsDirectUserClient()
  {
    super( Collections.singletonList( HRWebApplication.HUT ), "huws_fmogetrequests2" );
  }


  @Override
  protected int getExecutionStringRes()
  {
    return R.string.hut_user_requests_data_downloading;
  }


  @Override
  protected int getProcessStringRes()
  {
    return R.string.hut_user_requests_data_processing;
  }


  @Override
  protected IZWebServiceResponse deserialize( String serializedResponse ) throws Exception
  {
    // The raw text is kept on the response before its protobuf bytes are decoded and parsed into
    // the payload.
    HRwsHUTGetRequestsDirectUserResponse response = new HRwsHUTGetRequestsDirectUserResponse();
    response.setRawResponse( serializedResponse );
    response.writePayload( HrWsHutGetRequests.HUTGetRequestsResponse.parseFrom( response.decodeAsProtobufByteArray() ) );

    return response;
  }
}
