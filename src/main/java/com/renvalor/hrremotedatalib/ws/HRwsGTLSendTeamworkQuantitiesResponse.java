/*
 * Adapts the send-quantities reply to the older bidirectional base. That base takes a third type
 * parameter for a service-specific error type. Errors are returned in that native form, and
 * getErrorResponse converts each one into the shared RecordErrorResponse shape.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.gtl.HrGtlData;
import com.renvalor.hrprotobuf.gtl.HrWsGtlSendQuantitiesTmw;

import java.util.List;

public class HRwsGTLSendTeamworkQuantitiesResponse
      extends
         HRWebServiceResponseProtobufBidirectionalOLD<HrWsGtlSendQuantitiesTmw.SendQuantitiesResponse,
                                                      HrGtlData.ProductionQuantitiesItemData,
                                                      HrWsGtlSendQuantitiesTmw.SendQuantitiesResponse.Error>
{
   @Override
   protected WebServiceResponses.WebServiceResponse extractWebServiceResponse(HrWsGtlSendQuantitiesTmw.SendQuantitiesResponse p_object)
   {
      return p_object.getResponse();
   }

   @Override
   public List<HrWsGtlSendQuantitiesTmw.SendQuantitiesResponse.Error> getErrors()
   {
      // These are the native Error messages, not RecordErrorResponse; use getErrorResponse to
      // convert each one.
      return getPayload().getErrorsList();
   }

   @Override
   public List<HrGtlData.ProductionQuantitiesItemData> getRecords()
   {
      return getPayload().getRecordsList();
   }

    @Override
    public WebServiceResponses.RecordErrorResponse getErrorResponse(HrWsGtlSendQuantitiesTmw.SendQuantitiesResponse.Error p_error)
    {

        // Builds a fresh RecordErrorResponse for each call. The accepted flag, error level, code
        // and description are copied from the error's nested response. The identifier is the row
        // uid from the error's key. For example, an error with error code 5 and row uid 42 becomes
        // a record error with code 5 and identifier 42.
        WebServiceResponses.RecordErrorResponse l_rer =
              WebServiceResponses.RecordErrorResponse.newBuilder()
                                                     .setAccepted(p_error.getResponse().getAccepted())
                                                     .setErrorLevel(p_error.getResponse().getErrorLevel())
                                                     .setErrorCode(p_error.getResponse().getErrorCode())
                                                     .setErrorDescription(p_error.getResponse().getErrorDescription())
                                                     .setIdentifier(p_error.getKey().getRowUid())
                                                     .build();
        return l_rer;
    }
}
