/*
 * Client for the HTR guest-search web service, registered under a fixed service name. The
 * deserialize method decodes the raw response string into protobuf bytes, parses a
 * SearchGuestExpenseResponse from them, and stores it as the payload of the typed response.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;
import com.renvalor.hrprotobuf.htr.HrWsHtrSearchGuestsExpense;
import com.renvalor.hrremotedatalib.ws.HRwsHTRSearchGuestsExpenseResponse;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

public class HRwsHTRSearchGuestsExpenseClient extends HRWebServiceMobileClient
{

  public HRwsHTRSearchGuestsExpenseClient()
  {
    super(HRWebApplication.HTR, "hftr_fwsmosearchguestsexpense");
  }

	@Override
	protected IZWebServiceResponse deserialize(String pResponse) throws Exception
	{
    HRwsHTRSearchGuestsExpenseResponse retValue = new HRwsHTRSearchGuestsExpenseResponse();
    // The raw text is stored first, because decodeAsProtobufByteArray works on the response object
    // rather than on the string argument.
    retValue.setRawResponse(pResponse);
    byte[] bytevector = retValue.decodeAsProtobufByteArray();
    HrWsHtrSearchGuestsExpense.SearchGuestExpenseResponse hrResponse = HrWsHtrSearchGuestsExpense.SearchGuestExpenseResponse.parseFrom(bytevector);
    retValue.writePayload(hrResponse);
    return retValue;
	}

  @Override
  protected int getExecutionStringRes()
  {
    // Android string resource ids shown while data is downloading and while it is being processed.
    return R.string.htr_search_guests_data_downloading;
  }

  @Override
  protected int getProcessStringRes() { return R.string.htr_search_guests_data_processing; }

}
