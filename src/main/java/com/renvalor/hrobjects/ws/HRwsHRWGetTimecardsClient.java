/*
 * Web service client for a user's timecards that names the HRW application and its service
 * endpoint, supplies the text resources shown during download and processing, and turns the raw
 * reply into a typed response.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;
import com.renvalor.hrprotobuf.hrw.HrWsHrwGetTimecards;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

public class HRwsHRWGetTimecardsClient extends HRWebServiceMobileClientDifferential
{

  public HRwsHRWGetTimecardsClient()
  {
    super(HRWebApplication.HRW, "hfws_fmogettimecard2");
  }

  @Override
  protected int getProcessStringRes()
  {
    return R.string.hrw_user_timecards_data_processing;
  }

  @Override
  protected int getExecutionStringRes()
  {
    return R.string.hrw_user_timecards_data_downloading;
  }

  @Override
  protected IZWebServiceResponse deserialize(String rawResponse) throws Exception
  {
    HRwsHRWGetTimecardsResponse response = new HRwsHRWGetTimecardsResponse();

    response.setRawResponse(rawResponse);
    response.setTaskId(getTaskIdent());
    // The raw text and task id are set first because the bytes parsed here come from the
    // response's own decodeAsProtobufByteArray.
    response.writePayload(HrWsHrwGetTimecards.HRWGetTimecardsResponse.parseFrom(response.decodeAsProtobufByteArray()));

    return response;
  }
}
