/*
 * Adapts the credit card transactions reply to the CRC response base class.
 * extractWebServiceResponseCrc is its only override and returns the reply's response field as the
 * WebServiceResponseCrc.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.htr.HrWsHtrGetCreditCardTransactions;

public class HRwsHTRGetCreditCardTransactionsResponse extends HRWebServiceResponseProtobufCrc<HrWsHtrGetCreditCardTransactions.GetCreditCardTransResponse> {

    @Override
    protected WebServiceResponses.WebServiceResponseCrc extractWebServiceResponseCrc(HrWsHtrGetCreditCardTransactions.GetCreditCardTransResponse response) {
        return response.getResponse();
    }
}
