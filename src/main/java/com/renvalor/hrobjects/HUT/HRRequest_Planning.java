/*
 * Data access object for rows of workflow_requests belonging to one request source, adding
 * planning_agreed to the base request fields. The SQL strings and the bind and read methods all
 * share one fixed column order, with req_source and req_number as the key. populate lazily builds
 * the HRPlanningRequest and, when its details are populated, looks up the source employee's
 * subject to cache its subject info. populateDetails then loads the events once, and only after
 * populate has built the request.
 */
package com.renvalor.hrobjects.HUT;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.HREmployee;
import com.renvalor.hrobjects.HRRequest;
import com.renvalor.hrobjects.HRSbjInfo;
import com.renvalor.hrobjects.HRSubject;

/**
 * definitions of code override methods for shift change request
 */
public class HRRequest_Planning extends HRRequest
{
    /**
     * Part of the primary key and the full-iterator filter. It must be set before any bind,
     * because every bind method calls getAppCode on it.
     */
    protected IHRRequest.RequestSource req_source;
    protected boolean planning_agreed;
    protected HRPlanningRequest req;
    /**
     * Filled only by populate, and only when the request details, employee and subject lookups all
     * succeed; otherwise it stays null.
     */
    protected HRSbjInfo src_sbj_info;

    public String getTableName() { return getTableNameSTATIC(); }
    public String getSelectString() { return getSelectStringSTATIC(); }
    public IHRRequest.RequestSource getReqSource() { return req_source; }
    public void setReqSource(IHRRequest.RequestSource req_source) { this.req_source = req_source; }
    public boolean getPlanningAgreed() { return planning_agreed; }
    public void setPlanningAgreed(boolean planning_agreed) { this.planning_agreed = planning_agreed; }

    /////////////////////////////////////////////////////////////////////////////
    protected boolean bindAllColumns(DbStatement stm, errorInfo err)
    {
        stm.bind(req_source.getAppCode(), 1, err);
        stm.bind(req_number, 2, err);
        stm.bind(company_id, 3, err);
        stm.bind(emp_id, 4, err);
        stm.bind(status.getAppCode(), 5, err);
        stm.bind(start_date, 6, err);
        stm.bind(end_date, 7, err);
        stm.bind(notes, 8, err);
        stm.bind(allow_modify, 9, err);
        stm.bind(allow_cancel, 10, err);
        stm.bind(local_modified_old, 11, err);
        stm.bind(planning_agreed, 12, err);
        stm.bind(sync_stamp, 13, err);
        stm.bind(local_modified, 14, err);
        stm.bind(server_crc, 15, err);

        return true;
    }

    ///////////////////////////////////////////////////////////////////////////////////
    protected boolean bindStatementByPrimaryKey(DbStatement stm, errorInfo err)
    {
        stm.bind(req_source.getAppCode(), 1, err);
        stm.bind(req_number, 2, err);
        return true;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////
    protected boolean bindForFullUpdate(DbStatement stm, errorInfo err)
    {
        stm.bind(company_id, 1, err);
        stm.bind(emp_id, 2, err);
        stm.bind(status.getAppCode(), 3, err);
        stm.bind(start_date, 4, err);
        stm.bind(end_date, 5, err);
        stm.bind(notes, 6, err);
        stm.bind(allow_modify, 7, err);
        stm.bind(allow_cancel, 8, err);
        stm.bind(local_modified_old, 9, err);
        stm.bind(planning_agreed, 10, err);
        stm.bind(sync_stamp, 11, err);
        stm.bind(local_modified, 12, err);
        stm.bind(server_crc, 13, err);

        stm.bind(req_source.getAppCode(), 14, err);
        stm.bind(req_number, 15, err);

        return true;
    }

    ///////////////////////////////////////////////////////////////////////////////////
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo err)
    {
        // Query parameters are numbered from 0 here, while statement binds above are numbered from
        // 1.
        query.setParameter(req_source.getAppCode(), 0);
        query.setParameter(req_number, 1);
        return true;
    }

    protected boolean bindFullIterator(DbBaseQuery query, errorInfo err)
    {
        // Only the source is bound, matching the single placeholder in getFullIteratorString.
        query.setParameter(req_source.getAppCode(), 0);
        return true;
    }

    ////////////////////////////////////////////////////////////////////////////////////
    protected void getDbValues(DbBaseQuery query)
    {
        // The row's source must equal this object's req_source. A mismatch throws instead of
        // overwriting it, so req_source is never read from the row.
        if (this.req_source != IHRRequest.RequestSource.fromAppCode(query.getValue(0, IHRRequest.RequestSource.getAppCodeTYPE())))
            IllegalConditionException.throwNew();

        // Indices 1 to 14 follow the column order of the select strings, shifted down by one from
        // the bind positions.
        req_number = query.getValue(1, req_number);
        // Company and employee ids are trimmed of padding before they are stored in the fields.
        company_id = query.getValue(2, company_id).trim();
        emp_id = query.getValue(3, emp_id).trim();
        status = IHRRequest.RequestStatus.fromAppCode(query.getValue(4, IHRRequest.RequestStatus.getAppCodeTYPE()));
        start_date = query.getValue(5, start_date);
        end_date = query.getValue(6, end_date);
        notes = query.getValue(7, notes);
        allow_modify = query.getValue(8, allow_modify);
        allow_cancel = query.getValue(9, allow_cancel);
        local_modified_old = query.getValue(10, local_modified_old);
        planning_agreed = query.getValue(11, planning_agreed);
        sync_stamp = query.getValue(12, sync_stamp);
        local_modified = query.getValue(13, local_modified);
        server_crc = query.getValue(14, server_crc);
    }

    ///////////////////////////////////////////////////////////////////////////////////////
    public DbDao factoryNew()
    {
        // The copy keeps req_source, so objects made by the factory bind and check the same
        // source.
        HRRequest_Planning res = new HRRequest_Planning();
        res.req_source = this.req_source;
        return res;
    }

    public void emptyValues()
    {
        super.emptyValues();
        planning_agreed = false;
    }

    public void cloneValues(DbBidirectionalDao source)
    {
        super.cloneValues(source);
        HRRequest_Planning src = (HRRequest_Planning)source;
        planning_agreed = src.planning_agreed;
    }

    //////////////////////////////////////////////////////////////////////////////////////
    public void CreateLocalDraft(IHREmpIdent src_emp_ident, IHRDate start_end_date, boolean planning_agreed, errorInfo err)
    {
        // The single date becomes a one-day range for the base draft. planning_agreed is set after
        // the base call so it holds the caller's value.
        super.CreateLocalDraft(src_emp_ident, start_end_date.toOneDayRange(), err);
        this.planning_agreed = planning_agreed;
    }

    ///////////////////////////////////////////////////////////////////////////////////////////////
    public void populate()
    {
        // The request is built only once, so later calls do nothing while req is set.
        if (req == null)
        {
            req = HRPlanningRequest.createFromRequest(this);

            if (req.isDaoPopulated()) {
                // Only the first detail's source company and employee are used. Each lookup gets a
                // fresh errorInfo, so a failure is silent and just leaves src_sbj_info null.
                HRRequest_PlanningDetail dao_detail = req.getDaoDetails().get(0);
                HREmployee hre = new HREmployee();
                hre.setCompanyId(dao_detail.getSrcCompanyId());
                hre.setEmpId(dao_detail.getSrcEmpId());
                if(hre.getByPrimaryKey(new errorInfo())) {
                    HRSubject subject = new HRSubject();
                    subject.setCompanyId(hre.getCompanySbjId());
                    subject.setSubjectId(hre.getSubjectId());
                    if (subject.getByPrimaryKey(new errorInfo())) {
                        src_sbj_info = subject.getSbjInfo();
                    }
                }
            }
        }
    }

    private boolean detailsPopulated = false;
    protected void populateDetails()
    {
        // detailsPopulated is set only when req exists, so a call before populate does nothing and
        // can be repeated later.
        if (detailsPopulated) return;
        if (req != null)
        {
            errorInfo err = new errorInfo();

            // Events are materialized from the request detail only when the detail objects were
            // not populated. Errors collected in err are discarded.
            req.PopulateEvents(err);
            if (!req.isDaoPopulated()) {
                req.MaterializeEventsFromRequestDetail(err);
            }

            detailsPopulated = true;
        }
    }

    /**
     * True only for Approved or Rejected status.
     */
    public boolean getEventByShift() {
        IHRRequest.RequestStatus status = getStatus();
        return (status == IHRRequest.RequestStatus.Approved || status == IHRRequest.RequestStatus.Rejected);
    }
    ////////////////////////////////////////////////////// statics
    public static final String getSelectStringSTATIC()
    {
        // Columns are listed in the order that getDbValues reads by index, 0 to 14.
        return "select req_source, req_number, company_id, emp_id, status, start_date, end_date, notes, allow_modify, allow_cancel, local_modified_old, planning_agreed, sync_stamp, local_modified, server_crc from workflow_requests ";
    }
    public static final String getTableNameSTATIC()
    {
        return "workflow_requests";
    }
    protected String getDeleteString()
    {
    // Like the existence, select-by-key and update strings, this addresses a row by the pair
    // req_source and req_number.
    return "delete from workflow_requests where req_source = ? AND  req_number = ? ";
    }
    protected String getExistenceQueryString()
    {
    return "select exists(select 1 from workflow_requests where req_source = ? AND  req_number = ?  limit 1)";
    }
    protected String getFullIteratorString()
    {
    // Lists the same columns as the plain select but keeps only rows of one source, bound by
    // bindFullIterator.
    return "select req_source, req_number, company_id, emp_id, status, start_date, end_date, notes, allow_modify, allow_cancel, local_modified_old, planning_agreed, sync_stamp, local_modified, server_crc from workflow_requests WHERE req_source = ? ";
    }
    protected String getInsertString()
    {
    return "insert into workflow_requests(req_source, req_number, company_id, emp_id, status, start_date, end_date, notes, allow_modify, allow_cancel, local_modified_old, planning_agreed, sync_stamp, local_modified, server_crc) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }
    /**
     * Returns null because this object declares no JSON array tag.
     */
    public String getJSONArrayTag()
    {
    return null;
    }
    protected String getReplaceString()
    {
    // replace into inserts the row or overwrites an existing row with the same unique key, and it
    // uses the same bind order as the insert.
    return "replace into workflow_requests(req_source, req_number, company_id, emp_id, status, start_date, end_date, notes, allow_modify, allow_cancel, local_modified_old, planning_agreed, sync_stamp, local_modified, server_crc) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }
    protected String getSelectByPrimaryKeyString()
    {
    return "select req_source, req_number, company_id, emp_id, status, start_date, end_date, notes, allow_modify, allow_cancel, local_modified_old, planning_agreed, sync_stamp, local_modified, server_crc from workflow_requests where req_source = ? AND  req_number = ? ";
    }
    protected String getUpdateString()
    {
    return "update workflow_requests set company_id = ?,  emp_id = ?,  status = ?,  start_date = ?,  end_date = ?,  notes = ?,  allow_modify = ?,  allow_cancel = ?,  local_modified_old = ?,  planning_agreed = ?,  sync_stamp = ?,  local_modified = ?,  server_crc = ? where req_source = ? AND  req_number = ? ";
    }
    ////////////////////////////////////////////////////////////////////////////////////////////////
}
