/*
 * Handles personal-document mark replies entirely through the bidirectional protobuf base,
 * configured with the document record, its SE companion and a short of -1.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.hrobjects.ERM.HRUserPersonalDocument;
import com.renvalor.hrobjects.ERM.HRUserPersonalDocumentSE;
import com.renvalor.hrremotedatalib.ws.HRwsERMMarkPersonalDocumentsResponse;

public class HRwsERMMarkPersonalDocumentsParser extends HRWebServiceParserBidirectionalProtobuf<HRwsERMMarkPersonalDocumentsResponse> {

    HRwsERMMarkPersonalDocumentsParser(){
        super(new HRUserPersonalDocument(), new HRUserPersonalDocumentSE(), (short) -1);
    }

}
