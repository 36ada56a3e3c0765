/*
 * Adapts the send-check-answers reply to the bidirectional response base. It exposes the status
 * block, the per-record errors and the echoed answer records, each from its own field of the
 * message.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.erm.CheckFormData;
import com.renvalor.hrprotobuf.erm.HrWsErmSendCheckAnswers;

import java.util.List;

public class HRwsERMSendCheckAnswerResponse extends HRWebServiceResponseProtobufBidirectional<HrWsErmSendCheckAnswers.SendCheckAnswersResponse,
                                                                                              CheckFormData.CheckAnswerRecord>
{

   @Override
   public List<WebServiceResponses.RecordErrorResponse> getErrors()
   {
      // The errors and the records below are both taken from the payload the base class holds.
      return getPayload().getErrorsList();
   }

   @Override
   public List<CheckFormData.CheckAnswerRecord> getRecords()
   {
      return getPayload().getRecordsList();
   }

   @Override
   protected WebServiceResponses.WebServiceResponse extractWebServiceResponse(HrWsErmSendCheckAnswers.SendCheckAnswersResponse p_object)
   {
      return p_object.getResponse();
   }
}
