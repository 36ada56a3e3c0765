/*
 * Marks personal documents as read on the server through the bidirectional queueable base, which
 * is given an HRUserPersonalDocument as its record type. This class supplies only the parts that
 * differ: the request builder from factoryPayloadParameter, the reply handler from factoryParser,
 * and protobuf decoding of the raw response. doEnqueueCall is the entry point that prepares and
 * queues the call.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.ERM.HRUserPersonalDocument;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrprotobuf.erm.HrWsErmMarkPersonalDocuments;
import com.renvalor.hrremotedatalib.ws.HRwsERMMarkPersonalDocumentsResponse;
import com.renvalor.zinterfaces.webservices.IPayloadParameter;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

public class HRwsERMMarkPersonalDocumentsClient extends HRWebServiceMobileClientQueueableBidirectional {
    public HRwsERMMarkPersonalDocumentsClient() {
        super(HRWebApplication.ERM, "usws_fwbmarkpersonaldocuments", new HRUserPersonalDocument());
    }

    @Override
    protected IPayloadParameter factoryPayloadParameter() {
        // Returns a new, empty parameter each time it is called.
        return new HRwsERMMarkPersonalDocumentsParameter();
    }

    @Override
    protected HRWebServiceParserBidirectional factoryParser() {
        return new HRwsERMMarkPersonalDocumentsParser();
    }

    @Override
    protected IZWebServiceResponse deserialize(String rawresponse) throws Exception {
        HRwsERMMarkPersonalDocumentsResponse response = new HRwsERMMarkPersonalDocumentsResponse();
        response.setRawResponse(rawresponse);
        // The raw text is decoded to protobuf bytes and parsed into the typed response the parser
        // expects.
        response.writePayload(HrWsErmMarkPersonalDocuments.MarkPersonalDocumentsResponse.parseFrom(response.decodeAsProtobufByteArray()));
        return response;
    }

    public static void doEnqueueCall(){
        // Runs only when the feature is enabled and passes a null sync context. Preparation errors
        // are logged and the task is not queued.
        if(AppConfiguration.getModel().getFeature("erm_mark_personal_documents").isEnabled()) {
            errorInfo mError = new errorInfo();
            HRwsERMMarkPersonalDocumentsClient mWSClient = new HRwsERMMarkPersonalDocumentsClient();
            mWSClient.PrepareCall(null, mError);
            if (mError.isAllOk())
                mWSClient.QueueWebserviceTask(mError);
            else
                Logger.Log(HRwsERMMarkPersonalDocumentsClient.class.getSimpleName(), mError);
        }
    }

    @Override
    public boolean hasNotify() {
        return false;
    }
}
