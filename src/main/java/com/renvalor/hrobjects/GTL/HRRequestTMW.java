/*
 * Holds one request record of the teamwork_requests table, tied to a company and an entity (type
 * plus value), with a status, a start/end date span, notes and flags for editing, cancelling,
 * local changes and budget versions. Concrete subclasses supply the request source and the send
 * serialization, while this class fills its fields from web-service JSON, resets them in
 * emptyValues and reads a calculated worked-rows flag from a query. The date list, range and
 * reference month are all derived from start_date and end_date. Lookups query the tables for this
 * request's entity, for all entities with requests overlapping a range, and for the last diary
 * request with the same source, period and entity. Queue membership is looked up on first use and
 * cached until emptyValues clears it.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRYearMonth;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.GTL.IHREntityList;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.HRQueueTask;

import java.util.List;

import org.json.JSONException;

/**
 * Abstract: each concrete class gives getReqSource, which the queue check and the diary lookup
 * both use, and serializeToWebService_SendRequest.
 */
public abstract class HRRequestTMW extends DbSyncableDao implements IHRRequestTMW
{
    // BUDGET keys
    static final String JSON_BDG_DAILY_CRC   = "daily_crc";
    static final String JSON_BDG_WEEKLY_CRC  = "weekly_crc";
    static final String JSON_BDG_MONTHLY_CRC = "monthly_crc";
    static final String JSON_BDG_NOTE_REQUEST = "noterequest";

    //#### MEMBERS ####################################################################################################################
    protected String company_id;
    /**
     * Together with company_id and entity_value this identifies the entity the request is for, and
     * the same three values form the key used by getHREmpIdentList and the joins and filters
     * below.
     */
    protected IHREntity.EntityType entity_type_id;
    protected String entity_value;
    protected   int req_number;
    protected   IHRRequest.RequestStatus  status;
    /**
     * start_date and end_date bound the request; getRange, getDates and getRefMoth are all
     * computed from them on each call, so changing either date changes all three results.
     */
    protected   IHRDate start_date;
    protected   IHRDate end_date;
    protected   String notes;
    protected   boolean allow_modify;
    protected   boolean allow_cancel;
    protected   boolean local_modified;                       //  If (1) means that the record has been saving locally from the user and tracked for the queue.
    protected   boolean bdg_is_current_version;
    protected   boolean bdg_is_zero_version;                  //  this flag is setted from appServer to give indication that the record is a "zero version" of a image on the server where the giusctificativo is zero.
    protected   int     bdg_version_nr;                       // Budget version are direct-incremental, when 0 the object has not been yet synced with the server (no budget calculation are available)
    /**
     * A Boolean rather than a boolean so that null can mean not yet looked up; isEnqueued fills it
     * on its first call and emptyValues sets it back to null.
     */
    private Boolean is_enqueued;

    private static final int fieldCount = 16;
    //----------------------------------------------------------------------------------------------------------------------
    private static final String JSON_company_id   = "idcompany";
    private static final String JSON_entity_type_id = "entity_type_id";
    private static final String JSON_entity_value = "entity_value";
    private static final String JSON_req_number   = "nrcodrich";
    private static final String JSON_status   = "anesito";
    private static final String JSON_start_date   = "dtstartvl";
    private static final String JSON_end_date = "dtendvl";
    private static final String JSON_req_notes = "mnnote";
    private static final String JSON_allow_modify   = "canupdate";
    private static final String JSON_sent   = "flsend";

    //-----------------------------------------------------------------------------------------------------------------------
    // in memory fields (not used for serialization)
    private boolean exist_worked_modified_rows;


    //###### GETTERS ##################################################################
    @Override
    public String getTableName() {return getTableNameSTATIC();}

    @Override
    public int getReqNumber() {return req_number;}
    public void setReqNumber(int parVal) {req_number = parVal;}

    @Override
    public String getCompanyId() { return company_id; }
    public void setCompanyId(String parVal) { company_id = parVal; }

    @Override
    public IHREntity.EntityType getEntityTypeId() { return entity_type_id; }
    public void setEntityTypeId(IHREntity.EntityType parVal) { entity_type_id = parVal; }

    @Override
    public String getEntityValue() { return entity_value; }
    public void setEntityValue(String parVal) { entity_value = parVal; }

    @Override
    public IHRDate getStartDate() { return start_date; }
    public void setStartDate(IHRDate parVal) { start_date = parVal; }

    @Override
    public IHRDate getEndDate() { return end_date; }
    public void setEndDate(IHRDate parVal) { end_date = parVal; }

    @Override
    public String getNotes() {return notes;}
    @Override
    public void setNotes(String parVal) { notes = parVal; }

    @Override
    public IHRRequest.RequestStatus getStatus() {return status;}
    public void setStatus(IHRRequest.RequestStatus parVal) { status = parVal; }

    @Override
    public boolean getAllowModify() { return allow_modify; }
    public void setAllowModify(boolean parVal) { allow_modify = parVal; }

    public boolean getAllowCancel() { return allow_cancel; }
    public void setAllowCancel(boolean parVal) { allow_cancel = parVal; }

    public boolean getLocalModified() { return local_modified; }
    public void setLocalModified(boolean parVal) { local_modified = parVal; }

    //###### OVERRIDES ##################################################################
    @Override
    public void emptyValues()
    {
        // The base reset runs first and these defaults follow; company_id and req_number are not
        // reset here.
        super.emptyValues();

        // A fresh record is a JobOrder entity with empty value, zero dates, LocalDraft status, and
        // modify and cancel both allowed.
        entity_type_id = IHREntity.EntityType.JobOrder;
        entity_value = "";
        start_date = HRDate.zero();
        end_date = HRDate.zero();
        notes = "";
        status = IHRRequest.RequestStatus.LocalDraft;
        allow_modify = true;
        allow_cancel = true;

        // System info
        local_modified = false;
        bdg_is_current_version = false;
        bdg_is_zero_version = false;
        bdg_version_nr = 0;

        // Workedobject
        exist_worked_modified_rows = false;
        is_enqueued = null;

    }

    //###### METHODS ##################################################################
    // Return if exists worked modified rows (in one of the start-end dates)
    @Override
    public boolean existWorkedModifiedRows() { return exist_worked_modified_rows; }


    //-----------------------------------------------------------------------------------------------------------------------
    protected void fromWebServiceValue(JSONObjectExt jObj) throws JSONException
    {
        company_id = jObj.getString(JSON_company_id);
        entity_type_id = IHREntity.EntityType.fromHRcode(jObj.getInt(JSON_entity_type_id));
        entity_value = jObj.getString(JSON_entity_value);

        req_number = jObj.getInt(JSON_req_number);
        status     = IHRRequest.RequestStatus.fromHRcodeHRW(jObj.getString(JSON_status));
        start_date = jObj.getHRDate(JSON_start_date);
        end_date   = jObj.getHRDate(JSON_end_date);
        notes = jObj.getString(JSON_req_notes);
        allow_modify = jObj.getBoolean(JSON_allow_modify);
        // allow_cancel is not read from the payload: every record loaded from the web service
        // starts with cancel disabled.
        allow_cancel = false;

        // Example: a payload whose anesito maps to Pending with flsend false becomes ServerDraft,
        // while the same status with flsend true stays Pending.
        if (this.status == IHRRequest.RequestStatus.Pending  &&  !jObj.getBoolean(JSON_sent))
        {
            // A pending request not yet sent is treated as a server draft
            this.status = IHRRequest.RequestStatus.ServerDraft;
        }
    }

    //-----------------------------------------------------------------------------------------------------------------------
    // Calculated from start/end dates
    public List<IHRDate> getDates() {return getRange().getDayList(); }
    @Override
    public IHRDateRange getRange() {return new HRDateRange(start_date, end_date); }
    /**
     * Only start_date is used, so a request whose span crosses into the next month still reports
     * the month it starts in.
     */
    @Override
    public IHRYearMonth getRefMoth() { return start_date.getYearMonth(); }


    //-----------------------------------------------------------------------------------------------------------------------
    protected void fetchCalculatedFields(DbQuery query)
    {
        // Expects the query's row to carry a column named exist_worked_modified_rows, with false
        // passed as the second argument.
        exist_worked_modified_rows = query.getValue("exist_worked_modified_rows", false);
    }

    //-----------------------------------------------------------------------------------------------------------------------
    public IHREntityList getHREmpIdentList()
    {
        // The list holds at most one entity: the one whose primary key is this request's company,
        // type and value; if the lookup reports an error the list is returned empty and the error
        // is dropped.
        IHREntityList identList = new HREntityList();

        HREntity entity = new HREntity();
        errorInfo err = new errorInfo();

        entity.setCompanyId(company_id);
        entity.setEntityValue(entity_value);
        entity.setEntityType(entity_type_id);
        entity.getByPrimaryKey(err);
        if (err.isAllOk()) identList.addEntities(entity);

        return identList;
    }

    //-----------------------------------------------------------------------------------------------------------------------
    public static IHREntityList getAllFirstEntitiesList(IHRDateRange range, IHRRequest.RequestSource reqSource, errorInfo err)
    {
        // Collects distinct entities flagged is_TMW = 1 that have at least one request of the
        // given source overlapping the range; for a range of the 10th to the 20th, a request from
        // the 5th to the 12th matches because its start is on or before the 20th and its end on or
        // after the 10th.
        IHREntityList entityList = new HREntityList();
        DbIteratorContainer iterator = new DbIteratorContainer();

        iterator.setQryString(
                "select distinct b.* " +
                "from " + HRRequestTMW.getTableNameSTATIC() + " a \n" +
                " inner join entities b on a.company_id = b.company_id and a.entity_type_id = b.entity_type_id and a.entity_value = b.entity_value and b.is_TMW = 1 \n" +
                " where a.start_date <= ? and a.end_date >= ? and a.req_source = ?");
        DbQuery stmt = iterator.getStmtIterate();
        // Parameter indexes are zero-based and follow the placeholder order: range end, range
        // start, then the source's app code.
        stmt .setParameter(range.getEndDate(), 0)
             .setParameter(range.getStartDate(), 1)
             .setParameter(reqSource.getAppCode(), 2);
        stmt.open(err);
        if (err.isAllOk())
        {
            HREntity entity = new HREntity();
            while (true)
            {
                // iterateOnNew yields a new entity per row and null after the last one; the loop
                // also stops at the first error.
                entity = (HREntity)entity.iterateOnNew(iterator, err);
                if (entity == null  ||  !err.isAllOk()) break;
                entityList.addEntities(entity);
            }
        }

        // On any error the entities gathered so far are discarded and null is returned.
        return err.isAllOk() ? entityList : null;
    }

    //-----------------------------------------------------------------------------------------------------------------------
    // Get if object is queued
    @Override
    public boolean isEnqueued()
    {
        // The fresh errorInfo is never checked, so whatever the queue lookup returns is cached and
        // reused until emptyValues runs.
        if (is_enqueued == null) is_enqueued = HRQueueTask.isRequestQueued(getReqSource(), getReqNumber(), new errorInfo());
        return is_enqueued;
    }

    //-----------------------------------------------------------------------------------------------------------------------
    // Get the last diary request with the same source, period and entity
    @Override
    public IHRRequestTMW getRequestByEntityAndPeriod(errorInfo err)
    {
        // Stays null when no row matches or the query fails; the caller must check err to tell the
        // two apart.
        HRRequestTMW_Diary result = null;

        DbIteratorContainer iterator = new DbIteratorContainer();
        // Matches the exact same start and end dates, not overlapping ones, plus source, entity
        // type code and entity value.
        iterator.setQryString(
            getSelectString() +
            " where req_source = ? and start_date = ? and end_date = ? and entity_type_id = ? and entity_value = ?");
        DbQuery stmt = iterator.getStmtIterate();
        stmt .setParameter(this.getReqSource().getAppCode(), 0)
             .setParameter(this.getStartDate(), 1)
             .setParameter(this.getEndDate(), 2)
             .setParameter(this.getEntityTypeId().getHRcode(), 3)
             .setParameter(this.getEntityValue(), 4);
        stmt.open(err);
        if (err.isAllOk())
        {
            HRRequestTMW_Diary diary = new HRRequestTMW_Diary();
            while (true)
            {
                // Each row overwrites result, so the diary returned is the last row the iterator
                // yields.
                diary = (HRRequestTMW_Diary) diary.iterateOnNew(iterator, err);
                if (diary == null  ||  !err.isAllOk()) break;
                result = diary;
            }
        }

        return result;
    }


    //.....................................................................................................................
    // DB management
    protected static int getFieldCount() { return fieldCount; }
    /**
     * Same table name returned by getTableName and used in the join of getAllFirstEntitiesList.
     */
    public static final String getTableNameSTATIC() { return "teamwork_requests"; }


    //#########################################################################################
    // ABSTRACTS
    public abstract JSONObjectExt serializeToWebService_SendRequest(errorInfo err) throws Exception;
    @Override
    public abstract IHRRequest.RequestSource getReqSource();

}
