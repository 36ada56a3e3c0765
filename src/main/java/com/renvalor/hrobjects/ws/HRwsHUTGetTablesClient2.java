/*
 * Web service client for the HUT tables download on its own endpoint name. It shares the progress
 * messages of the JSON tables client but returns a protobuf-based typed response, and it passes
 * the HUT application as a one-element list.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;
import com.renvalor.hrprotobuf.hut.HrWsHutGetTables;
import com.renvalor.hrremotedatalib.ws.HRwsHUTGetTablesResponse2;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

import java.util.Collections;

public class HRwsHUTGetTablesClient2 extends HRWebServiceMobileClientCrc
{
  public HRwsHUTGetTablesClient2()
  {
    super( Collections.singletonList( HRWebApplication.HUT ), "huws_fmogettables3" );
  }


  @Override
  protected int getExecutionStringRes()
  {
    return R.string.hut_tables_data_downloading;
  }


  @Override
  protected int getProcessStringRes()
  {
    return R.string.hut_tables_data_processing;
  }


  @Override
  protected IZWebServiceResponse deserialize( String serializedResponse ) throws Exception
  {
    // The raw reply is saved on the response, then decoded to protobuf bytes and parsed into the
    // tables payload.
    HRwsHUTGetTablesResponse2 response = new HRwsHUTGetTablesResponse2();
    response.setRawResponse( serializedResponse );
    response.writePayload( HrWsHutGetTables.HUTGetTablesResponse.parseFrom( response.decodeAsProtobufByteArray() ) );

    return response;
  }
}
