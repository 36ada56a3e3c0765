/*
 * Applies the server reply to a batch of sent HR communication requests. The base parser does the
 * row-by-row processing and calls getLogicalKey and setLogicalKey to pair each local row, by row
 * uid, with the key carried in the matching reply record. This class adds handling of the
 * attachment part of the reply after that base processing.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HRBidirectionalQueuableDao;
import com.renvalor.hrobjects.HRC.dataobjects.HRCommunicationRequest;
import com.renvalor.hrobjects.HRC.dataobjects.HRCommunicationRequestSE;
import com.renvalor.hrprotobuf.hrc.HrHrcData;
import com.renvalor.hrremotedatalib.ws.HRwsHRCSendRequestResponse;

public class HRwsHRCSendRequestParser extends HRWebServiceParserBidirectionalProtobufMapped<HRwsHRCSendRequestResponse, HrHrcData.HRCommunicationRequestIdent>
{
    HRwsHRCSendRequestParser()
    {
        super(new HRCommunicationRequest(null), new HRCommunicationRequestSE(), (short)3);
    }

    @Override
    protected void processDataArray(HRwsHRCSendRequestResponse response, DbSyncContext syncContext, errorInfo ei) throws Exception
    {
        super.processDataArray(response, syncContext, ei);
        if (!ei.isAllOk()) return;

        // Runs only after the request records were processed without error.
        processAttachmentsResponse(response.getPayload().getAttachmentsResponse(), ei);
        if (!ei.isAllOk()) return;
    }

    @Override
    public void parseResponse(HRwsHRCSendRequestResponse response, DbSyncContext syncContext, IProgressPublisher progressPublisher, errorInfo ei) throws Exception
    {
        super.parseResponse(response, syncContext, progressPublisher, ei);
    }

    @Override
    protected HrHrcData.HRCommunicationRequestIdent getLogicalKey(HRwsHRCSendRequestResponse response, String row_uuid)
    {
        // Linear search over the reply records; only the record's row uid is trimmed before
        // comparison, and null is returned when no record matches.
        for(HrHrcData.HRCommunicationRequestRecord record: response.getRecords())
            if(StringUtilities.Equal(record.getRowUid().trim(), row_uuid))
                return record.getKey();
        return null;
    }

    @Override
    protected void setLogicalKey(HRBidirectionalQueuableDao element, HrHrcData.HRCommunicationRequestIdent key)
    {
        ((HRCommunicationRequest)element).setKeyFromProto(key);
    }
}
