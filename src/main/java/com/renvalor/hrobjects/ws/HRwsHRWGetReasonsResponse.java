package com.renvalor.hrobjects.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.hrw.HrWsHrwGetReasons;

/**
 * Risposta del WebService HRW di recupero dati per modulo HRW: causali e ricevitori
 */
public class HRwsHRWGetReasonsResponse extends HRWebServiceResponseDifferentialProtobuf<HrWsHrwGetReasons.GetReasonsResponse>
{
  /**
   * The differential envelope (resync and end-of-data flags) is taken from the response field of
   * the protobuf message.
   */
  @Override
  protected WebServiceResponses.WebServiceResponseDifferential extractWebServiceResponseDiff(HrWsHrwGetReasons.GetReasonsResponse getReasonsResponse)
  {
    return getReasonsResponse.getResponse();
  }
}
