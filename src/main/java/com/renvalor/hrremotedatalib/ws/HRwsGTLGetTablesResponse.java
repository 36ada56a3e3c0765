/*
 * Adapts the GTL tables protobuf reply to the CRC response base by returning the
 * WebServiceResponseCrc block from its response field.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.gtl.HrWsGtlGetTables;

public class HRwsGTLGetTablesResponse extends HRWebServiceResponseProtobufCrc<HrWsGtlGetTables.GetTableResponseGTL>
{
   @Override
   protected WebServiceResponses.WebServiceResponseCrc extractWebServiceResponseCrc(HrWsGtlGetTables.GetTableResponseGTL p_object)
   {
      return p_object.getResponse();
   }
}
