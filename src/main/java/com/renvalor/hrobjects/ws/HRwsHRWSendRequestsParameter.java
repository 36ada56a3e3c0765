/*
 * Builds the send-requests protobuf payload one request at a time. Each putElement call adds one
 * operation holding the request's send status and record plus one entry per attachment found for
 * it. The builder collects the operations until buildProto produces the message. The attachment
 * DMS ids are gathered in a set across all calls so getAttachments can report them afterwards.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.hrobjects.HRW.HRRequestAttachmentHRW;
import com.renvalor.hrobjects.HRW.HRRequestHRW;
import com.renvalor.hrprotobuf.hrw.HrWsHrwSendRequests;
import com.renvalor.hrprotobuf.hrw.HrWsHrwSendRequests.SendRequestsParameter;
import com.renvalor.hrprotobuf.hrw.HrWsHrwSendRequests.SendRequestsParameter.Operation.RequestAttachmentOperation;
import com.renvalor.hrprotobuf.hrw.HrWsHrwSendRequests.SendRequestsParameter.Operation.RequestOperation;
import com.renvalor.hrremotedatalib.ws.HRWebServicePayloadParameterProtobuf;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

class HRwsHRWSendRequestsParameter extends HRWebServicePayloadParameterProtobuf<HrWsHrwSendRequests.SendRequestsParameter> {
    private SendRequestsParameter.Builder builder;
    /**
     * A set, so a DMS id seen on several attachments is listed once.
     */
    private HashSet<Integer> attachments_list;

    HRwsHRWSendRequestsParameter() {
        super();
        builder = SendRequestsParameter.newBuilder();
        attachments_list = new HashSet<>();
    }

    @Override
    protected SendRequestsParameter factoryProtoFromBytes(byte[] arg_bytes) throws Exception {
        return SendRequestsParameter.parseFrom(arg_bytes);
    }

    @Override
    protected SendRequestsParameter buildProto() {
        return builder.build();
    }

    // putElement PROTO
    @Override
    public void putElement(DbDao arg_dbDao, errorInfo arg_error) {
        // The DAO must be an HRRequestHRW; any other type fails this cast.
        HRRequestHRW request = (HRRequestHRW) arg_dbDao;

        SendRequestsParameter.Operation.Builder operationBuilder = SendRequestsParameter.Operation.newBuilder();
        operationBuilder
                .setRequest(RequestOperation.newBuilder()
                        .setStatus(request.getProto_RecordSendStatus())
                        .setRecord(request.toProto()));

        DbIteratorContainer iterator = new DbIteratorContainer();
        HRRequestAttachmentHRW request_attachment = new HRRequestAttachmentHRW();
        request_attachment.SetKeyForParent(request);
        // Attachments are read through the web-service iterator with the request as parent key;
        // iteration stops on the first error, keeping the attachments added so far.
        while(request_attachment.iterateWebService(iterator, arg_error) && arg_error.isAllOk()) {

            operationBuilder.addAttachments(
                    RequestAttachmentOperation.newBuilder()
                        .setStatus(request_attachment.getProto_RecordSendStatus())
                        .setRecord(request_attachment.toProto()));
            // Each added attachment's DMS id is recorded so the caller can fetch the files after
            // the payload is built.
            attachments_list.add(request_attachment.getDmsId());
        }

        builder.addOperations(operationBuilder);
    }

    @Override
    public List<Integer> getAttachments() {
        // Returns a new list each time; its order follows the HashSet and not the order of
        // insertion.
        return new ArrayList<>(attachments_list);
    }

    @Override
    public boolean hasElements() {
        // True once putElement has added at least one operation, even if that request had no
        // attachments.
        return builder != null && builder.getOperationsList().size() > 0;
    }
}
