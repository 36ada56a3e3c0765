/*
 * Client for the HTR credit-card transactions service: it gives its base class the service name
 * and progress message resources and turns the raw reply into a response object.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;
import com.renvalor.hrprotobuf.htr.HrWsHtrGetCreditCardTransactions;
import com.renvalor.hrremotedatalib.ws.HRwsHTRGetCreditCardTransactionsResponse;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

public class HRwsHTRGetCreditCardTransanctionsClient extends HRWebServiceMobileClientCrc
{
	@Override
	protected int getExecutionStringRes ()
	{
		return R.string.htr_credit_card_transactions_data_downloading;
	}

	@Override
	protected int getProcessStringRes ()
	{
		return R.string.htr_credit_card_transactions_data_processing;
	}

	public HRwsHTRGetCreditCardTransanctionsClient ()
	{
		super(HRWebApplication.HTR, "hftr_fwsmogetcredcardtrans");
	}
	
	/**
	 * Stores the raw text, decodes it to protobuf bytes and parses them as
	 * GetCreditCardTransResponse; a parse failure is thrown to the caller.
	 */
	@Override
	protected IZWebServiceResponse deserialize(String rawResponse) throws Exception
	{
		HRwsHTRGetCreditCardTransactionsResponse ret = new HRwsHTRGetCreditCardTransactionsResponse();
		
		ret.setRawResponse(rawResponse);
		
		ret.writePayload(HrWsHtrGetCreditCardTransactions.GetCreditCardTransResponse.parseFrom(ret.decodeAsProtobufByteArray()));
		
		return ret;
	}
}
