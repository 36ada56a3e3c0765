/*
 * Builds the protobuf payload for sending HR communication requests. putElement is called for each
 * queued request and appends a request operation with its send status, record and local action,
 * while gathering the attachment ids found in its answer form. buildProto turns the accumulated
 * builder into the message to send, and getAttachments reports the gathered ids.
 */
package com.renvalor.hrobjects.ws;

import com.google.protobuf.InvalidProtocolBufferException;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbDao;
import com.renvalor.dynamicformsprotobuf.FormsAnswerForm;
import com.renvalor.hrobjects.HRC.dataobjects.HRCommunicationRequest;
import com.renvalor.hrprotobuf.hrc.HrWsHrcSendRequests;
import com.renvalor.hrremotedatalib.ws.HRWebServicePayloadParameterProtobuf;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class HRwsHRCSendRequestParameter
        extends HRWebServicePayloadParameterProtobuf<HrWsHrcSendRequests.HRCSendRequestsParameter>
{
    private HrWsHrcSendRequests.HRCSendRequestsParameter.Builder builder;
    /**
     * A set, so an attachment referenced by several requests is listed once.
     */
    private HashSet<Integer> attachments_list;

    public HRwsHRCSendRequestParameter()
    {
        builder = HrWsHrcSendRequests.HRCSendRequestsParameter.newBuilder();
        attachments_list = new HashSet<>();
    }

    @Override
    protected HrWsHrcSendRequests.HRCSendRequestsParameter factoryProtoFromBytes(byte[] data) throws Exception
    {
        return HrWsHrcSendRequests.HRCSendRequestsParameter.parseFrom(data);
    }

    @Override
    protected HrWsHrcSendRequests.HRCSendRequestsParameter buildProto()
    {
        return builder.build();
    }

    @Override
    public void putElement(DbDao element, errorInfo ei)
    {
        // The cast means only HRCommunicationRequest elements may be passed in.
        HRCommunicationRequest request = (HRCommunicationRequest)element;

        builder.addRequests(HrWsHrcSendRequests.HRCSendRequestsParameter.RequestOperation.newBuilder()
            .setStatus(request.getProto_RecordSendStatus())
            .setRecord(request.toProto())
            .setAction(HRProtobufConverters.parse(request.getLocalAction()))
        );

        try
        {
            // A failure while reading attachment ids is recorded in ei, but the operation added
            // above stays in the builder.
            attachments_list.addAll(HRProtobufConverters.getAttachmentsIds(request.getAnswerNewData(), true));
        }
        catch (Exception baex)
        {
            ei.addError(baex);
        }
    }

    @Override
    public boolean hasElements()
    {
        // False until putElement has added at least one request operation.
        return builder != null && builder.getRequestsList() != null && builder.getRequestsList().size() > 0;
    }

    @Override
    public List<Integer> getAttachments()
    {
        // Returns a new list built from the set; its order follows HashSet iteration and is not
        // fixed.
        return new ArrayList<>(attachments_list);
    }

    //add proto to string method
    @Override
    public String toString()
    {
        String result = super.toString() + "\n";

        FormsAnswerForm.FormAnswer answerObject;

        for (HrWsHrcSendRequests.HRCSendRequestsParameter.RequestOperation operation : param.getRequestsList())
        {
            answerObject = null;
            // Records whose answer bytes do not parse add nothing to the text instead of failing
            // the whole dump.
            try {answerObject = FormsAnswerForm.FormAnswer.parseFrom(operation.getRecord().getData().getAnswerNew());} catch (InvalidProtocolBufferException e) {}

            if(answerObject != null)
                result += answerObject.toString();
        }

        return result;

    }
}
