/*
 * Bidirectional protobuf parser for send-check-answers replies, built with ERMCheckAnswer,
 * ERMCheckAnswerSE and (short)-1 passed to the base.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrobjects.ERM.ERMCheckAnswer;
import com.renvalor.hrobjects.ERM.ERMCheckAnswerSE;
import com.renvalor.hrremotedatalib.ws.HRwsERMSendCheckAnswerResponse;

public class HRwsERMSendCheckAnswerParser extends HRWebServiceParserBidirectionalProtobuf<HRwsERMSendCheckAnswerResponse> {

    public HRwsERMSendCheckAnswerParser() {
        super(new ERMCheckAnswer(), new ERMCheckAnswerSE(),(short)-1);
    }

}
