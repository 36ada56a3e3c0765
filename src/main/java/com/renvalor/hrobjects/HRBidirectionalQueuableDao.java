/*
 * Keeps a bidirectional record's edit rights in step with two things: whether the record is
 * waiting in the service queue, and its numeric local_modified status. The queue state is fetched
 * lazily and cached in service_checked/service_queued. It is re-fetched after a reset, which
 * iterateOnSelf does on each new row. processDataFromWebServiceResponse drives an import:
 * initialize, then for each protobuf record emptyValues, fromProto and doReplace, then
 * synchronize, stopping at the first error. Static helpers compute the next negative local draft
 * number and test a status for error values, and getErrorDao loads a companion error row through
 * the factoryNewError hook.
 */
package com.renvalor.hrobjects;

import com.google.protobuf.GeneratedMessageV3;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbSelect;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHRBidirectionalQueuableDao;
import com.renvalor.hrremotedatalib.ws.HRWebServiceResponseProtobufBidirectionalOLD;

import java.util.List;

public abstract class HRBidirectionalQueuableDao extends DbBidirectionalDao implements IHRBidirectionalQueuableDao {

    /**
     * When false, the next isServiceQueued call queries the queue; when true, service_queued is
     * returned as is.
     */
    protected boolean service_checked = false;
    protected boolean service_queued;

    /**
     * Queries HRQueueTask only while service_checked is false, so errors reach result only on that
     * first call; later calls return the cached flag until forceServiceChecked or iterateOnSelf
     * clears it.
     */
    public boolean isServiceQueued(errorInfo result) {
        if (!service_checked)
            checkQueue(result);

        return service_queued;
    }

    public void checkQueue(errorInfo errorInfo) {
        service_queued = HRQueueTask.isObjectQueued(this, errorInfo);
        // Set whatever errorInfo holds after the lookup, so the value from a failed lookup also
        // stays cached until reset.
        service_checked = true;
    }

    @Override
    public boolean isServiceQueued() {
        // Any error from the lookup goes into a throwaway errorInfo and is lost to the caller.
        return isServiceQueued(new errorInfo());
    }

    /**
     * Marks the record queued without asking HRQueueTask, so canUpdate, canDelete and
     * canLocalDelete return false until the flag is cleared.
     */
    public void forceServiceQueued() {
        service_checked = true;
        service_queued = true;
    }

    /**
     * Clears service_checked so the next isServiceQueued call queries the queue again.
     */
    public void forceServiceChecked() {
        service_checked = false;
    }

    @Override
    public boolean canUpdate() {
        // Accepts nine status values and still refuses a queued record; e.g. local_modified 3 or
        // -8 (the isDeleted values) gives false whatever the queue says.
        return (local_modified == -9 ||
                local_modified == 0 ||
                local_modified == 1 ||
                local_modified == 2 ||
                local_modified == 5 ||
                local_modified == -1 ||
                local_modified == -2 ||
                local_modified == -3 ||
                local_modified == -5) &&  !isServiceQueued();
    }

    @Override
    public boolean canDelete() {
        // Narrower than canUpdate: it drops -9, 1 and -1, exactly the statuses for which
        // isServerPersistent returns false.
        return (local_modified == 0 ||
                local_modified == 2 ||
                local_modified == 5 ||
                local_modified == -2 ||
                local_modified == -3 ||
                local_modified == -5) &&  !isServiceQueued();
    }

    @Override
    public boolean canLocalDelete() {
        return super.canLocalDelete() && !isServiceQueued();
    }

    public boolean isDeleted() {
        return local_modified == 3 || local_modified == -8;
    }

    @Override
    public boolean hasErrorStatus() {
        return hasErrorStatus(local_modified);
    }

    /**
     * Static so callers can test a raw status without a DAO; only -1, -2, -3 and -5 count as
     * errors.
     */
    public static boolean hasErrorStatus(short status) {
        return (status == -3 ||
                status == -2 ||
                status == -1 ||
                status == -5);
    }

    public boolean isPendingCondition() {
        // Any positive status is pending, e.g. 1, 2, 3 or 5; zero and every negative value are
        // not.
        return local_modified > 0;
    }

    public boolean isServerPersistent() {
        return local_modified != -9 &&
                local_modified != 1 &&
                local_modified != -1;
    }

    @Override
    public boolean iterateOnSelf(DbIteratorContainer result, errorInfo errorInfo, DbDao.DeserializationLevel deserializationLevel) {
        boolean ok = super.iterateOnSelf(result, errorInfo, deserializationLevel);
        // il nuovo record va ricontrollato in coda alla prossima richiesta
        if (ok) service_checked = false;
        return ok;
    }

    /**
     *
     * @param bidiResponse webServiceResponse
     * @param syncLevel livello di sincronizzazione
     * @param isSync se sono in sync o preview
     * @param syncContext syncContext
     * @param result esito
     */
    public void processDataFromWebServiceResponse(HRWebServiceResponseProtobufBidirectionalOLD bidiResponse, short syncLevel, boolean isSync, DbSyncContext syncContext, errorInfo result) {
        // Does nothing if result already holds an error; a null record list also returns before
        // the sync stamp or initialize step is touched.
        if (!result.isAllOk())
            return;

        List<GeneratedMessageV3> records = bidiResponse.getRecords();
        if (records == null)
            return;

        // Stamped once before the loop; the same object is then refilled and written for every
        // record.
        syncContext.setSyncStamp(this);
        processDataFromWebServiceResponse_initialize(syncLevel, syncContext, result);
        if (!result.isAllOk())
            return;

        for(GeneratedMessageV3 message : records) {
            if (!result.isAllOk())
                break;

            // Clearing first keeps values from the previous record from leaking into fields a
            // message does not set.
            emptyValues();
            fromProto(message);

            doReplace(result);
        }

        if (!result.isAllOk())
            return;

        // Runs only when every record was replaced without error.
        processDataFromWebServiceResponse_synchronize(syncLevel, syncContext, result);
    }

    protected void fromProto(GeneratedMessageV3 message) {
        // The base reads nothing from the message and just resets the status to 0; subclasses
        // override it to copy fields.
        local_modified = 0;
    }

    /**
     *
     * @param table tabella
     * @param column colonna del numero bozza
     * @param extraWhere condizione aggiuntiva
     * @param errorInfo esito
     * @return prossimo numero bozza locale (negativo)
     */
    public static int getNextLocalDraftNumber(String table, String column, String extraWhere, errorInfo errorInfo) {
        StringBuilder str = new StringBuilder();
        // Takes the lowest existing negative value and subtracts 1: with -1 and -4 stored, min is
        // -4 and the result -5; with none, coalesce gives 0 and the result -1.
        str.append("select coalesce(min(" + column + "),0)-1 as nr");
        str.append(" from " + table);
        str.append(" where " + column + " < 0");

        if (!StringUtilities.isEmpty(extraWhere)) {
            // extraWhere is appended as raw SQL joined with "and", so it must be a complete
            // condition.
            str.append(" and " + extraWhere);
        }

        DbSelect abstractDbSelect = DbSelector.get().createSelect();
        abstractDbSelect.setSqlString(str.toString());
        abstractDbSelect.select(errorInfo);

        // On error it returns 0, which never collides with a real result, since that is always -1
        // or lower.
        int LocalDraftNumber = (errorInfo.isAllOk())? abstractDbSelect.getValue(0,0) : 0;

        // Runs whether or not the select succeeded.
        abstractDbSelect.close(errorInfo);

        return LocalDraftNumber;
    }


    /**
     * The base has no protobuf form and returns null.
     */
    public GeneratedMessageV3 toProto() {
        return null;
    }

    protected HRDbBidirectionalSE getErrorDao(errorInfo errorInfo) {
        // Returns the error row only when a factory exists, the row sharing this record's primary
        // key is found, and errorInfo stays clean; otherwise null.
        HRDbBidirectionalSE item_se = factoryNewError();
        if (null != item_se) {
            item_se.setPrimaryKeyFromSourceDao(this);
            boolean find = item_se.getByPrimaryKey(errorInfo);
            if (errorInfo.isAllOk() && find)
                return item_se;
        }

        return null;
    }

    /**
     * Default hook returns null, so getErrorDao returns null unless a subclass supplies an error
     * DAO.
     */
    protected HRDbBidirectionalSE factoryNewError() {
        return null;
    }
}
