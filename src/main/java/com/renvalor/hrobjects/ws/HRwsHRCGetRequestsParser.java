/*
 * Downloads HR communication requests and their configurations from a web service response and
 * stores them locally. parseResponse first lets the base parser check the response. It then walks
 * the request records, saving each with its decoded answer form and registering its attachment ids
 * as known DMS entries. Next it does the same for the communication records, which update an
 * existing configuration looked up by key. Every step reports through the shared errorInfo, and a
 * failure ends the loop it occurs in; afterwards the request table is registered as synced for
 * this user and a purge runs.
 */
package com.renvalor.hrobjects.ws;

import com.google.protobuf.InvalidProtocolBufferException;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.dynamicformsprotobuf.FormsAnswerForm;
import com.renvalor.hrobjects.HRC.dataobjects.HRCommunicationConfig;
import com.renvalor.hrobjects.HRC.dataobjects.HRCommunicationRequest;
import com.renvalor.hrobjects.HRC.dataobjects.HRCommunicationRequestSE;
import com.renvalor.hrprotobuf.hrc.HrHrcData;
import com.renvalor.hrprotobuf.hrc.HrWsHrcGetRequests;
import com.renvalor.hrremotedatalib.ws.HRwsHRCGetRequestsResponse;
import com.renvalor.zobjects.dms.ZDms;
import com.renvalor.zobjects.webservices.ZWebServiceParser;

import java.util.HashSet;

public class HRwsHRCGetRequestsParser extends ZWebServiceParser<HRwsHRCGetRequestsResponse>
{
    /**
     * Owner of the downloaded rows, written into every request and configuration before it is
     * saved and used when registering the synced table.
     */
    private int user_id;
    /**
     * Recorded as the user on each DMS entry created for an attachment.
     */
    private String  username;

    public HRwsHRCGetRequestsParser(int userId, String username)
    {
        user_id = userId;
        this.username = username;
    }

    @Override
    public void parseResponse(HRwsHRCGetRequestsResponse response, DbSyncContext syncContext, IProgressPublisher progressPublisher, errorInfo ei) throws Exception {
        super.parseResponse(response, syncContext, progressPublisher, ei);
        if (!ei.isAllOk())
            return;

        FormsAnswerForm.FormAnswer answer;
        // One request object is reused for all records; emptyValues at the top of each pass clears
        // what the previous record left behind.
        HRCommunicationRequest request = new HRCommunicationRequest(null);

        for (HrHrcData.HRCommunicationRequestRecord requestProto : response.getPayload().getRequestsList())
        {
            request.emptyValues();
            request.fromProto(requestProto);
            request.setUserId(user_id);
            syncContext.setSyncStamp(request);

            // The answer form travels as serialized bytes inside the record; a parse failure is
            // turned into an error so the check below stops the loop.
            try {answer = FormsAnswerForm.FormAnswer.parseFrom(requestProto.getData().getAnswerNew());} catch (InvalidProtocolBufferException e)
            {
                ei.addError("HrHrcData.HRCommunicationRequestRecord.AnswerNew invalid proto");
                answer = null;
            }

            if (!ei.isAllOk() || answer == null)
                break;

            request.setAnswerNewData(answer);
            request.doReplace(ei);
            if (!ei.isAllOk())
                break;

            //attachments: create the known dms entries
            HashSet<Integer> attachments = new HashSet<>();
            // Collecting into a set first means an id that appears twice in one answer creates
            // only one DMS entry.
            attachments.addAll(HRProtobufConverters.getAttachmentsIds(answer, false));
            for (Integer dmsID : attachments)
            {
                ZDms.createKnownDmsEntry(dmsID, username, ei);
                if (!ei.isAllOk())
                    break;
            }
        }

        //do same for bdcs
        FormsAnswerForm.FormAnswer answerBdc;
        HRCommunicationConfig config = new HRCommunicationConfig(null);

        for (HrHrcData.HRCommunicationDataRecord requestBdcProto : response.getPayload().getCommunicationsList())
        {
            config.emptyValues();
            config.setUserId(user_id);
            config.setKeyFromProto(requestBdcProto.getKey());
            // The configuration is loaded by primary key before its answer data is replaced, and a
            // failed lookup stops the loop.
            config.getByPrimaryKey(ei);
            if (!ei.isAllOk())
                break;

            try {answerBdc = FormsAnswerForm.FormAnswer.parseFrom(requestBdcProto.getData().getAnswerBdc());}
            catch (InvalidProtocolBufferException e)
            {
                ei.addError("HrHrcData.HRCommunicationDataRecord.AnswerBdc invalid proto");
                answerBdc = null;
            }
            if (!ei.isAllOk() || answerBdc == null)
                break;

            config.setAnswerData(answerBdc);
            config.doReplace(ei);
            if (!ei.isAllOk())
                break;

            //attachments
            for (Integer dmsId : HRProtobufConverters.getAttachmentsIds(answerBdc, false))
            {
                ZDms.createKnownDmsEntry(dmsId, username, ei);
                if (!ei.isAllOk())
                    break;
            }
        }

        // register synced table
        syncContext.getSyncManager().addSyncTable(HRCommunicationRequest.getTableNameSTATIC(), user_id);
        new HRCommunicationRequestSE().purge(ei);
    }
}
