/*
 * Gives a queueable record a string row UID that also serves as its service queue identifier. A
 * fresh random UID replaces the negative local draft number and is also regenerated whenever
 * values are emptied. The record can be loaded by that UID and reported back as a RecordSendStatus
 * carrying it.
 */
package com.renvalor.hrobjects;

import com.renvalor.commonobjects.UUIDUtils;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.dblib.DbSelect;
import com.renvalor.dblib.DbSelector;
import com.renvalor.hrobjects.ws.BidirectionalErrorItem;
import com.renvalor.hrremotedatalib.ProtobufConverters;

public abstract class HRBidirectionalQueuableDaoUID extends HRBidirectionalQueuableDao {

    /**
     * Doubles as the queue key returned by getServiceQueueId.
     */
    protected String row_uid;

    public String getRowUID() {
        return row_uid;
    }

    @Deprecated
    public String getRowUid() {
        return row_uid;
    }

    public void setRowUID(String _row_uid) {
        row_uid = _row_uid;
    }

    @Override
    public String getServiceQueueId() {
        return row_uid;
    }

    /**
     * Genera UID
     */
    protected void generateUID() {
        row_uid = UUIDUtils.getRandomUniqueIdentifier();
    }

    @Override
    public void emptyValues() {
        super.emptyValues();
        // Every emptyValues call gets a new UID, so rows filled afterwards keep it unless the
        // loading code sets row_uid itself.
        generateUID();
    }

    @Override
    protected void setNextLocalDraftNumber(errorInfo errorInfo) {
        // A new record is identified by a random UID, not by a number from
        // getNextLocalDraftNumber.
        generateUID();
    }

    public WebServiceResponses.RecordSendStatus getProto_RecordSendStatus() {
        // Status is derived from this record by ProtobufConverters and paired with the current
        // row_uid.
        WebServiceResponses.RecordSendStatus.Builder res = WebServiceResponses.RecordSendStatus.newBuilder()
                .setStatus(ProtobufConverters.getRecordStatus(this))
                .setIdentifier(row_uid);

        return res.build();
    }

    public boolean getByRowUid(String _row_uid, errorInfo errorInfo) {
        // An empty or null UID returns false without querying and leaves errorInfo untouched.
        if (StringUtilities.isEmpty(_row_uid))
            return false;

        DbSelect select = DbSelector.get(getDbID()).createSelect();
        // Relies on getSelectString ending in a space so "where" is separated from the table name.
        select.setSqlString(getSelectString() + "where row_uid = ?");
        select.setParameter(_row_uid, 0);

        if (!select.select(errorInfo))
            return false;

        if (!errorInfo.isAllOk()) //la select può riuscire lasciando comunque un errore in errorInfo
            return false;

        // Only the first row of the result is read into the fields.
        getDbValues(select);

        select.close(errorInfo);

        // Marks the object as loaded from the database and unchanged.
        isSerialized = true;
        isDirty = false;

        return true;
    }


    /**
     * Empty by default; subclasses override it to apply an error item.
     */
    public void updateFromWebServiceErrorItem(BidirectionalErrorItem webServiceErrorItem, errorInfo errorInfo) throws Exception {
    }

}
