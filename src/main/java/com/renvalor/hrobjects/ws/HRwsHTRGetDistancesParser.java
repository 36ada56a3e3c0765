/*
 * Writes a distances reply into two local tables: general distances and customer location
 * distances. After the base parser has handled the response, both tables are registered with the
 * sync manager. Each proto record is then copied into one reused record object, stamped by the
 * sync context and written with doReplace. All distances are written before any customer location
 * distance.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HTR.HTRCustomerLocationDistance;
import com.renvalor.hrobjects.HTR.HTRDistance;
import com.renvalor.hrprotobuf.htr.HrHtrData;
import com.renvalor.hrprotobuf.htr.HrHtrDataTravel;
import com.renvalor.hrremotedatalib.ws.HRwsHTRGetDistancesResponse;
import com.renvalor.zobjects.webservices.ZWebServiceParser;

public class HRwsHTRGetDistancesParser extends ZWebServiceParser<HRwsHTRGetDistancesResponse> {

    private int user_id;
    private String username;

    public HRwsHTRGetDistancesParser(int loggedInUserId, String loggedInUserName) {
        super();
        this.user_id = loggedInUserId;
        this.username = loggedInUserName;
    }

    @Override
    public void parseResponse(HRwsHTRGetDistancesResponse response, DbSyncContext syncContext, IProgressPublisher progressPublisher, errorInfo e) throws Exception {

        super.parseResponse(response, syncContext, progressPublisher, e);

        if (e.isAllOk()) {
            // get ready...
            HTRDistance tmpRecord = new HTRDistance();
            HTRCustomerLocationDistance tmpRecord2 = new HTRCustomerLocationDistance();
            // Both tables are registered before any row is written, even when their lists are
            // empty.
            syncContext.getSyncManager().addSyncTable(HTRDistance.getTableNameSTATIC());
            syncContext.getSyncManager().addSyncTable(HTRCustomerLocationDistance.getTableNameSTATIC());

            // store data on DB
            for (HrHtrData.HTRDistanceData protoRecord : response.getPayload().getDistancesList()) {

                // The check comes at the top of each pass, so a failed write stops the loop before
                // the next record. For example, if the third distance fails, the first two stay
                // written and the customer location loop also stops on its first pass.
                if (!e.isAllOk())
                    break;
                // Resets the shared object so that each row is filled from its own proto record.
                tmpRecord.emptyValues();
                tmpRecord.fromProto(protoRecord);
                syncContext.setSyncStamp(tmpRecord);
                tmpRecord.doReplace(e);
            }

            for (HrHtrDataTravel.HTRCustomerLocationDistanceRecord protoRecord : response.getPayload().getCustomerLocationDistancesList()) {

                if (!e.isAllOk())
                    break;
                tmpRecord2.emptyValues();
                tmpRecord2.fromProto(protoRecord);
                syncContext.setSyncStamp(tmpRecord2);
                tmpRecord2.doReplace(e);
            }
        }

    }


}
