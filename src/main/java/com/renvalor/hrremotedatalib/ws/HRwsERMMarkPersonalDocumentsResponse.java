/*
 * Adapts the mark-personal-documents reply to the bidirectional response base, using the reply
 * type itself as the record type. Only the status block and the per-record error list come from
 * the message.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.erm.HrWsErmMarkPersonalDocuments;

import java.util.List;

public class HRwsERMMarkPersonalDocumentsResponse
      extends
         HRWebServiceResponseProtobufBidirectional<HrWsErmMarkPersonalDocuments.MarkPersonalDocumentsResponse,
                                                   HrWsErmMarkPersonalDocuments.MarkPersonalDocumentsResponse>
{
   @Override
   public List<WebServiceResponses.RecordErrorResponse> getErrors()
   {      
      // The errors are read from getPayload() rather than from an argument, so they reflect
      // whichever payload the base currently holds.
      return getPayload().getErrorsList();
   }

   @Override
   protected WebServiceResponses.WebServiceResponse extractWebServiceResponse(HrWsErmMarkPersonalDocuments.MarkPersonalDocumentsResponse p_object)
   {
      return p_object.getResponse();
   }

   /**
    * Callers get null here, not an empty list, and must check before iterating.
    */
   @Override
   public List<HrWsErmMarkPersonalDocuments.MarkPersonalDocumentsResponse> getRecords()
   {
      // No se utiliza
      return null;
   }


}
