/*
 * Web service client for the HUT tables download on the endpoint named in the constructor. It
 * supplies the progress message resources and decodes the reply as JSON rather than protobuf.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;

public class HRwsHUTGetTablesClient extends HRWebServiceMobileClientCrc
{
  public HRwsHUTGetTablesClient()
  {
    super( HRWebApplication.HUT, "huws_fmogettables2" );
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
    // The whole reply text is decoded straight into a JSON response object.
    return new ZWebServiceResponseJSON().decode( serializedResponse );
  }
}
