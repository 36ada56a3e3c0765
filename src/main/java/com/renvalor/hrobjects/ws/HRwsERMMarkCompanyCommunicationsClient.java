/*
 * Collects the logged-in user's company communication records that are not yet queued, packs them
 * into a protobuf request, queues the call, and then applies the server's per-record results
 * locally. PrepareCall walks the records, fills an HRwsERMMarkCompanyCommunicationsParameter and
 * records each queue id. PushCallParameters sends the serialized payload, deserialize turns the
 * raw reply into a typed protobuf response, and ProcessData hands that response to
 * HRwsERMMarkCompanyCommunicationsParser. PushCallParameters reads the p_payload and
 * is_payload_compressed fields that PrepareCall sets, so PrepareCall must run first.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.ERM.HRUserCompanyCommunication;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrprotobuf.erm.HrWsErmMarkCompanyCommunications;
import com.renvalor.hrremotedatalib.ws.HRwsERMMarkCompanyCommunicationsResponse;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;

public class HRwsERMMarkCompanyCommunicationsClient extends HRWebServiceMobileClientQueueable {
    public HRwsERMMarkCompanyCommunicationsClient() {
        // Binds the client to the ERM application and this service name.
        super(HRWebApplication.ERM, "usws_fwbmomarkcompanycommunications");
    }

    /**
     * Errors carry through: if error is already set, nothing is collected, yet super.PrepareCall
     * still runs with it.
     */
    public void PrepareCall(DbSyncContext syncContext, int userId, errorInfo error) {
        if (error.isAllOk()) {
            try {
                HRwsERMMarkCompanyCommunicationsParameter request = new HRwsERMMarkCompanyCommunicationsParameter();

                HRUserCompanyCommunication master = new HRUserCompanyCommunication();
                master.setWebServiceUserId(userId);

                DbIteratorContainer container = new DbIteratorContainer();
                // Each pass loads the next record for userId into master. The loop ends when
                // iteration returns null or sets an error; after an error, the payload below is
                // left unset.
                while ((master = master.iterateWebService(container, 1, error)) != null && error.isAllOk()) {
                    // Records already queued are skipped so the same mark is not sent twice. The
                    // queue id is recorded only after putElement succeeds, which ties each sent
                    // operation to its record.
                    if (!master.isServiceQueued()){
                        request.putElement(master, error);
                        if (error.isAllOk()) {
                            addObjectId(master.getServiceQueueId());
                        }
                    }
                }


                if (error.isAllOk()) {
                    if (request.hasElements()) {
                        p_payload = request.serialize();
                        is_payload_compressed = request.isCompressed();
                    } else {
                        // With nothing to send, the payload is emptied and the call is skipped
                        // rather than sent empty.
                        p_payload = "";
                        SkipExecution();
                    }
                }

                // The sync context is stored even when it is null, which is what doEnqueueCall
                // passes.
                setSyncx(syncContext);
            } catch (Exception e) {
                error.addError(QualifyException(e));
            }
        }

        super.PrepareCall(error);
    }

    @Override
    protected void PushCallParameters() throws Exception {
        super.PushCallParameters();

        /*
            USED PARAMETERS

            `P`.`pOPERATIONS`
        */

        PushParameter("pOPERATIONS", p_payload);
    }

    @Override
    protected void ProcessData(errorInfo error) throws Exception {
        if (error.isAllOk()) {
            // Results are applied for the user the call runs as; that user is not read from the
            // response.
            HRwsERMMarkCompanyCommunicationsParser parser = new HRwsERMMarkCompanyCommunicationsParser(getExecutionUserId());
            parser.parseResponse((HRwsERMMarkCompanyCommunicationsResponse) getResponseObject(), getSyncContext(), getProgressPublisher(), error);
        }
    }

    @Override
    protected IZWebServiceResponse deserialize(String rawresponse) throws Exception {
        HRwsERMMarkCompanyCommunicationsResponse response = new HRwsERMMarkCompanyCommunicationsResponse();
        response.setRawResponse(rawresponse);
        // The raw text is decoded to protobuf bytes before parsing, and a malformed body makes
        // parseFrom throw out of deserialize.
        response.writePayload(HrWsErmMarkCompanyCommunications.MarkCompanyCommunicationsResponse.parseFrom(response.decodeAsProtobufByteArray()));
        return response;
    }

    public static void doEnqueueCall(){
        // Does nothing unless the feature is enabled. On a preparation error the task is not
        // queued and the error is logged instead.
        if(AppConfiguration.getModel().getFeature("erm_mark_company_communications").isEnabled()) {
            errorInfo mError = new errorInfo();
            HRwsERMMarkCompanyCommunicationsClient mWSClient = new HRwsERMMarkCompanyCommunicationsClient();
            mWSClient.PrepareCall(null, HRAppBasket.get().getLoggedUser().getUserId(), mError);
            if (mError.isAllOk())
                mWSClient.QueueWebserviceTask(mError);
            else
                Logger.Log(HRwsERMMarkCompanyCommunicationsClient.class.getSimpleName(), mError);
        }
    }

    @Override
    public boolean hasNotify() {
        return false;
    }
}
