/*
 * Builds the protobuf payload for advancing workflow requests. Each putElement call turns one
 * workflow action into an Operation holding the request record plus an operation for each of the
 * request's attachments, and appends it to the shared builder. The DMS ids of those attachments
 * are gathered for getAttachments, and buildProto produces the message from everything appended so
 * far.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.hrobjects.HRW.HRRequestAttachmentHRW;
import com.renvalor.hrobjects.HRW.HRRequestWorkFlowActionHRW;
import com.renvalor.hrprotobuf.HrEnums;
import com.renvalor.hrprotobuf.hrw.HrHrwData;
import com.renvalor.hrprotobuf.hrw.HrWsHrwAdvRequests;
import com.renvalor.hrremotedatalib.ProtobufConverters;
import com.renvalor.hrremotedatalib.ws.HRWebServicePayloadParameterProtobuf;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

class HRwsHRWAdvanceRequestsParameter
    extends HRWebServicePayloadParameterProtobuf<HrWsHrwAdvRequests.AdvanceRequestsParameter>
{
    private HrWsHrwAdvRequests.AdvanceRequestsParameter.Builder builder;
    /**
     * Set of DMS ids across all operations, so an id shared by several requests is reported once.
     */
    private HashSet<Integer> attachments_list;

    public HRwsHRWAdvanceRequestsParameter()
    {
        builder = HrWsHrwAdvRequests.AdvanceRequestsParameter.newBuilder();
        attachments_list = new HashSet<>();
    }

    @Override
    protected HrWsHrwAdvRequests.AdvanceRequestsParameter factoryProtoFromBytes(byte[] data) throws Exception
    {
        return HrWsHrwAdvRequests.AdvanceRequestsParameter.parseFrom(data);
    }


    @Override
    protected HrWsHrwAdvRequests.AdvanceRequestsParameter buildProto()
    {
        return builder.build();
    }

    @Override
    public void putElement(DbDao element, errorInfo ei)
    {
        HRRequestWorkFlowActionHRW wfaction = (HRRequestWorkFlowActionHRW) element;

        HrWsHrwAdvRequests.AdvanceRequestsParameter.Operation.Builder operationBuilder = HrWsHrwAdvRequests.AdvanceRequestsParameter.Operation.newBuilder();

        // The record carries the workflow key, the local action converted to the protobuf enum by
        // its number, the local notes and the server CRC formatted as hex.
        operationBuilder.setRequest(
                HrWsHrwAdvRequests.AdvanceRequestsParameter.Operation.RequestOperation.newBuilder()
                    .setStatus(wfaction.getProto_RecordSendStatus())
                    .setRecord(HrHrwData.AdvanceRequestRecord.newBuilder()
                        .setKey(wfaction.getRequestWorkflowIdent())
                        .setAction(HrEnums.WorkflowRequestAction.forNumber(wfaction.getLocalAction()))
                        .setNotes(wfaction.getLocalNotes())
                        .setCrc(ProtobufConverters.buildCrcHex(wfaction.getServerCrc()))));

        //attachments
        DbIteratorContainer iterator = new DbIteratorContainer();
        HRRequestAttachmentHRW requestAttachment = new HRRequestAttachmentHRW();
        // Attachments are selected by the same workflow key as the request record; the iterator
        // container created above is new for each call, so each action's walk starts afresh.
        requestAttachment.setRequestFromProto(wfaction.getRequestWorkflowIdent());

        // Stops when the iteration ends or as soon as an error is recorded, in which case the
        // operation is still appended with the attachments read so far.
        while (requestAttachment.iterateWebService(iterator, ei) && ei.isAllOk())
        {
            operationBuilder.addAttachments(HrWsHrwAdvRequests.AdvanceRequestsParameter.Operation.RequestAttachmentOperation.newBuilder()
                .setStatus(requestAttachment.getProto_RecordSendStatus())
                .setRecord(requestAttachment.toProto())
            );
            attachments_list.add(requestAttachment.getDmsId());
        }

        builder.addOperations(operationBuilder);
    }

    @Override
    public List<Integer> getAttachments()
    {
        return new ArrayList<>(attachments_list);
    }

    @Override
    public boolean hasElements()
    {
        // True once putElement has appended at least one operation.
        return builder != null && builder.getOperationsList().size() > 0;
    }
}
