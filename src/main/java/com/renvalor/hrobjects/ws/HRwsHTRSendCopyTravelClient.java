/*
 * Queueable client that asks the HTR service to copy one travel, identified by an HTRTravelIdent.
 * PrepareCall must run before PushCallParameters because it fills p_payload, which is then sent as
 * pOPERATIONS. deserialize parses the protobuf reply, and ProcessData hands it to
 * HRwsHTRSendCopyTravelParser along with the executing user's id and name, which writes the copied
 * travel locally.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrprotobuf.htr.HrHtrData;
import com.renvalor.hrprotobuf.htr.HrWsHtrSendCopyDataTravel;
import com.renvalor.hrremotedatalib.ws.HRwsHTRSendCopyTravelResponse;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;
import com.renvalor.zobjects.webservices.ProtobufUtils;

public class HRwsHTRSendCopyTravelClient extends HRWebServiceMobileClientQueueable {

    /**
     * Ident of the travel to copy; when null, the call is skipped instead of sent.
     */
    private HrHtrData.HTRTravelIdent param;

    public HRwsHTRSendCopyTravelClient(HrHtrData.HTRTravelIdent param){
        // Calls this() first so the HTR application and service name are set before param is
        // stored.
        this();
        this.param = param;
    }

    public void PrepareCall(DbSyncContext sync_context, errorInfo info) {
        // If info already holds errors, no payload is built, but the base PrepareCall below still
        // runs.
        if (info.isAllOk()) {
            if (param != null){
                try{
                    // The ident is wrapped in a SendCopyTravelParameter; compression is requested
                    // unless no_require_compression is set.
                    p_payload = ProtobufUtils.serialize(
                            HrWsHtrSendCopyDataTravel.SendCopyTravelParameter.newBuilder().setIdent(param)
                                    .build(),
                            !no_require_compression);
                    // Records whether the serialized payload actually ended up compressed, rather
                    // than assuming the requested setting took effect.
                    is_payload_compressed = ProtobufUtils.isPayloadCompressed(p_payload);
                    setSyncx(sync_context);
                } catch (Exception e){
                    // A serialization failure is recorded in info instead of being thrown, so the
                    // base PrepareCall still runs.
                    info.addError(QualifyException(e));
                }
            } else {
                // With no ident, the payload is set to empty and the execution is skipped, so
                // nothing is sent.
                p_payload = "";
                SkipExecution();
            }
        }
        // Every path through this method reaches the base PrepareCall, with the same info.
        super.PrepareCall(info);
    }

    @Override
    protected void PushCallParameters() throws Exception{
        super.PushCallParameters();
        // Base parameters are pushed first, then the payload prepared in PrepareCall.
        PushParameter("pOPERATIONS", p_payload);
    }

    @Override
    protected void ProcessData(errorInfo info) throws Exception {
        // The reply is parsed only if the call left info without errors.
        if (info.isAllOk()) {
            new HRwsHTRSendCopyTravelParser(getExecutionUserId(),getExecutionUsername()).parseResponse(
                    (HRwsHTRSendCopyTravelResponse) getResponseObject(),
                    getSyncContext(),
                    getProgressPublisher(),
                    info);
        }
    }

    @Override
    protected IZWebServiceResponse deserialize(String str_response_proto) throws Exception {
        HRwsHTRSendCopyTravelResponse obj_response = new HRwsHTRSendCopyTravelResponse();
        obj_response.setRawResponse(str_response_proto);
        obj_response.writePayload(HrWsHtrSendCopyDataTravel.SendCopyTravelResponse.parseFrom(obj_response.decodeAsProtobufByteArray()));
        return obj_response;
    }

    public HRwsHTRSendCopyTravelClient() {
        super(HRWebApplication.HTR, "hftr_fwsmosendcopytravel");
    }
}
