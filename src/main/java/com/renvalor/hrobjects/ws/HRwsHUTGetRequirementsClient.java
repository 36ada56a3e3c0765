/*
 * Web service client for the HUT planning requirements download. It targets the endpoint named in
 * the constructor for the HUT application, gives the progress message resources for downloading
 * and processing, and parses the reply into a typed protobuf response.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;
import com.renvalor.hrprotobuf.hut.HrWsHutGetRequirements;
import com.renvalor.hrremotedatalib.ws.HRwsHUTGetRequirementsResponse;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

public class HRwsHUTGetRequirementsClient extends HRWebServiceMobileClientCrc
{
  public HRwsHUTGetRequirementsClient()
  {
    super( HRWebApplication.HUT, "huws_fmogetrequirements" );
  }


  @Override
  protected int getExecutionStringRes()
  {
    return R.string.hut_requirements_data_downloading;
  }


  @Override
  protected int getProcessStringRes()
  {
    return R.string.hut_requirements_data_processing;
  }


  @Override
  protected IZWebServiceResponse deserialize( String serializedResponse ) throws Exception
  {
    HRwsHUTGetRequirementsResponse response = new HRwsHUTGetRequirementsResponse();
    // The raw reply is stored first, then decoded to protobuf bytes and parsed as plan
    // requirements.
    response.setRawResponse( serializedResponse );
    response.writePayload( HrWsHutGetRequirements.GetPlanRequirementsResponse.parseFrom( response.decodeAsProtobufByteArray() ) );

    return response;
  }
}
