/*
 * Stores team-workflow allowance requests in a local database table and moves them between that
 * table, the server's protobuf records and the request UI. Each row is keyed by request source
 * plus request number. Rows reach memory in three ways: through list(), which loads rows for one
 * employee and caches related objects via doLoadData; through the static factories, which build a
 * new local draft; or through processProtoArray, which replaces rows from downloaded records.
 * customSyncTables then deletes rows in scope that the current sync did not stamp. The int
 * behaviour, derived from the reason type and the day span, decides whether quantity is treated as
 * hours or events in validation, totals and captions.
 */
package com.renvalor.hrobjects.GTL;

import android.content.Context;

import com.google.protobuf.GeneratedMessageV3;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commoninterfaces.datetime.IHRYearMonth;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.GTL.IHRRequestAllowanceUI;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReason;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonCause;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonHRW_ApproverInfo;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonHRW_ReasonInfo;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonInfo;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonInfoDetail;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonJobOrder;
import com.renvalor.hrinterfaces.HRW.IHREmployeeShiftHRW;
import com.renvalor.hrinterfaces.HRW.IHRFutureRequestUI;
import com.renvalor.hrinterfaces.HRW.IHROvertimeElementsManager;
import com.renvalor.hrinterfaces.HRW.IHRRequestHRW;
import com.renvalor.hrinterfaces.HRW.IHRRequestJustificationBehaviourItem;
import com.renvalor.hrinterfaces.HRW.IHRWMissingStampMgr;
import com.renvalor.hrinterfaces.HRW.IHRWorkflowRequestUI;
import com.renvalor.hrinterfaces.IHRDbBidirectionalSE;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.IHRReason;
import com.renvalor.hrinterfaces.IHRRelatedSubject;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrinterfaces.customtypes.IHRStampPair;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRBidirectionalQueuableDaoUID;
import com.renvalor.hrobjects.HRDbBidirectionalSE;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HREmployeeReason;
import com.renvalor.hrobjects.HRPersonInfo;
import com.renvalor.hrobjects.HRW.HRRequestJustificationBehaviourItem;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.ws.HRProtobufConverters;
import com.renvalor.hrobjects.ws.HRwsGTLSendRequestsAllowanceTMWClient;
import com.renvalor.hrprotobuf.HrCommonData;
import com.renvalor.hrprotobuf.HrEmployee;
import com.renvalor.hrprotobuf.HrUser;
import com.renvalor.hrprotobuf.gtl.HrGtlData;
import com.renvalor.hrremotedatalib.ProtobufConverters;
import com.renvalor.zinterfaces.dms.IZDmsEntryContainer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/**
 * One allowance request row. The protected fields map the 18 table columns, bound in the order of
 * the SQL strings at the end of the class. The package-level fields below them are in-memory
 * caches that are filled only by list, doLoadData or the factories, never by getDbValues or
 * fromProto.
 */
public class HRRequestAllowanceTMW extends HRBidirectionalQueuableDaoUID implements IHRRequestAllowanceUI
{
    //---------------
    // PROPERTIES
    //---------------
    protected IHRRequest.RequestSource req_source;
    /**
     * Second half of the composite key with req_source. setNextLocalDraftNumber assigns it for
     * local drafts, numbering only among rows of the Teamwork_Allowance source.
     */
    protected int req_number;
    protected String company_id;
    protected String emp_id;
    /**
     * Employee reason id, trimmed when read from the database or proto. An empty value fails both
     * validateReason and validateRequest.
     */
    protected String hr_reason_id;
    /**
     * Holds one of the JustificationBehaviours constants. It decides whether quantity is read as
     * hours (Quantity_Hours or Quantity_Hours_Non_One_Day) or as events (Quantity_Event). It is
     * set from the reason type in setReason and SetDataFromProto.
     */
    protected int behaviour;
    protected IHRRequest.RequestStatus status;
    /**
     * The private factory sets start_date and end_date to the same day. getRefMonth reads its
     * month from start_date, and the totals count days from start_date to end_date.
     */
    protected IHRDate start_date;
    protected IHRDate end_date;
    /**
     * Per-day amount. For hour behaviours setQuantity_Hours stores a minute count here and
     * getQuantity_Hours rounds it to an int. For events it is used as-is, fractions included.
     */
    protected float quantity;
    protected String notes;
    protected int user_id;
    protected IHRDateTime insert_datetime;
    /**
     * Server-provided flag. It is ANDed into both canChange and canRequestUserCancel, so false
     * blocks editing and user cancel whatever the local state.
     */
    protected boolean allow_modify;

    //----------------------
    // NON MAPPED PROPERTIES
    //----------------------
    IHRRequestTMW request_tmw;
    /**
     * Cached by doLoadData or passed in by the factory; getPersonInfo returns it as-is.
     */
    IHRPersonInfo person_info;
    IHREmployeeReason reason;
    /**
     * Result of HRUsersLockedTMW.getIsLockedByUser for the logged user and this employee.
     * canChange and canRequestUserCancel both require it to be true.
     */
    boolean canChangeEmployee;
    /**
     * Error DAO cached by doLoadData through getErrorDao. It stays null for factory-built
     * requests, which makes hasRequestError return false.
     */
    HRDbBidirectionalSE error;

    //-------------
    // CONSTRUCTOR
    //-------------
    public HRRequestAllowanceTMW()
    {
        super();
        // Fixes the source before any query, so bindFullIterator filters on Teamwork_Allowance.
        // getDbValues and fromProto overwrite it with the stored or downloaded source.
        req_source = IHRRequest.RequestSource.Teamwork_Allowance;
    }

    // methods forwarded to public statics

    public int                      getFieldCount   ()  { return getFieldCountSTATIC(); }
    public String                   getTableName    ()  { return getTableNameSTATIC(); }
    public String                   getSelectString ()  { return getSelectStringSTATIC(); }

    //-------------
    // ACCESSORS
    //-------------
    public    IHRRequest.RequestSource      getReqSource                        () { return req_source; }
    public    void                          setReqSource                        (IHRRequest.RequestSource _source) { this.req_source = _source; }
    public    int                           getReqNumber                        () { return req_number; }
    public    void                          setReqNumber                        (int _num) { this.req_number = _num; }

    public    String                        getCompanyId                        () { return company_id; }
    public    void                          setCompanyId                        (String _val) { this.company_id = _val; }
    public    String                        getEmpId                            () { return emp_id; }
    public    void                          setEmpId                            (String _val) { this.emp_id = _val; }
    public    String                        getHrReasonId                       () { return hr_reason_id; }
    public    void                          setHrReasonId                       (String _val) { this.hr_reason_id = _val; }
    public    int                           getJustificationBehaviour           () { return behaviour; }
    public    void                          setJustificationBehaviour           (int _val) { this.behaviour = _val; }
    /**
     * Always throws: this request type has no user-selectable behaviour. The int overload,
     * setReason and SetDataFromProto are the ways behaviour gets set.
     */
    public    void                          setJustificationBehaviour           (IHRRequestJustificationBehaviourItem _item) { IllegalConditionException.throwNew(); } // behaviour is not selectable from the UI
    public    IHRRequest.RequestStatus      getStatus                           () { return status; }
    public    void                          setStatus                           (IHRRequest.RequestStatus _val) { this.status = _val; }
    public    IHRDate                       getStartDate                        () { return start_date; }
    public    void                          setStartDate                        (IHRDate _date) {  this.start_date = _date; }
    public    IHRDate                       getEndDate                          () { return end_date; }
    public    void                          setEndDate                          (IHRDate _date) { this.end_date = _date; }
    public    float                         getQuantity                         () { return quantity; }
    public    void                          setQuantity                         (float _val){ this.quantity = _val; }
    public    String                        getNotes                            () { return notes; }
    public    void                          setNotes                            (String _msg) { this.notes = _msg; }
    public    int                           getUserId                           () { return user_id; }
    public    void                          setUserId                           (int _val) { this.user_id = _val; }
    public    IHRDateTime                   getInsertDatetime                   () { return insert_datetime; }
    public    void                          setInsertDatetime                   (IHRDateTime _datetime) { this.insert_datetime = _datetime; }
    public    boolean                       getAllowModify                      () { return allow_modify; }
    public    void                          setAllowModify                      (boolean _allow) {  this.allow_modify = _allow; }

    //-----------
    // METHODS
    //-----------
    // overrides HRBidirectionalQueuableDaoUID
    protected boolean bindAllColumns(DbStatement _stmt, errorInfo _error)
    {
        // Binds all 18 columns at positions 1–18 in the column order of getInsertString and
        // getReplaceString. req_source and status are bound by app code, so both must be non-null.
        // emptyValues and the constructor give them values.
        _stmt
            .bind   (this.req_source.getAppCode()        , 1, _error)
            .bind   (this.req_number                     , 2, _error)
            .bind   (this.row_uid                        , 3, _error)
            .bind   (this.company_id                     , 4, _error)
            .bind   (this.emp_id                         , 5, _error)
            .bind   (this.hr_reason_id                   , 6, _error)
            .bind   (this.behaviour                      , 7, _error)
            .bind   (this.status.getAppCode()            , 8, _error)
            .bind   (this.start_date                     , 9, _error)
            .bind   (this.end_date                       ,10, _error)
            .bind   (this.quantity                       ,11, _error)
            .bind   (this.notes                          ,12, _error)
            .bind   (this.user_id                        ,13, _error)
            .bind   (this.insert_datetime                ,14, _error)
            .bind   (this.allow_modify                   ,15, _error)
            .bind   (this.local_modified                 ,16, _error)
            .bind   (this.server_crc                     ,17, _error)
            .bind   (this.sync_stamp                     ,18, _error);

        // Returns true unconditionally; any bind failure is recorded in _error, which the caller
        // must check.
        return true;
    }

    // overrides HRBidirectionalQueuableDaoUID
    protected boolean bindStatementByPrimaryKey(DbStatement _stmt, errorInfo _error)
    {
        // Binds the two key parts at positions 1 and 2, matching the where clauses of the delete,
        // existence and select-by-key strings.
        _stmt.bind   (this.req_source.getAppCode()        , 1, _error)
             .bind   (this.req_number                     , 2, _error);

        return true;
    }

    // overrides HRBidirectionalQueuableDaoUID
    protected boolean bindForFullUpdate(DbStatement _stmt, errorInfo _error)
    {
        // getUpdateString lists the 16 non-key columns in its set clause and the two key columns
        // last in its where clause. That is why the key is bound here at 17 and 18 rather than at
        // 1 and 2.
        _stmt
            .bind   (this.row_uid                        , 1, _error)
            .bind   (this.company_id                     , 2, _error)
            .bind   (this.emp_id                         , 3, _error)
            .bind   (this.hr_reason_id                   , 4, _error)
            .bind   (this.behaviour                      , 5, _error)
            .bind   (this.status.getAppCode()            , 6, _error)
            .bind   (this.start_date                     , 7, _error)
            .bind   (this.end_date                       , 8, _error)
            .bind   (this.quantity                       , 9, _error)
            .bind   (this.notes                          ,10, _error)
            .bind   (this.user_id                        ,11, _error)
            .bind   (this.insert_datetime                ,12, _error)
            .bind   (this.allow_modify                   ,13, _error)
            .bind   (this.local_modified                 ,14, _error)
            .bind   (this.server_crc                     ,15, _error)
            .bind   (this.sync_stamp                     ,16, _error)
            .bind   (this.req_source.getAppCode()        ,17, _error)
            .bind   (this.req_number                     ,18, _error);
        return true;
    }

    // overrides HRBidirectionalQueuableDaoUID
    protected boolean bindQueryByPrimaryKey(DbBaseQuery _query, errorInfo _error)
    {
        // Query parameters are zero-based (0 and 1), unlike DbStatement binds, which start at 1.
        _query.setParameter(this.req_source.getAppCode() ,0);
        _query.setParameter(this.req_number,1);
        return true;
    }

    // overrides HRBidirectionalQueuableDaoUID
    protected boolean bindFullIterator(DbBaseQuery _query, errorInfo _error)
    {
        //----------------------------------------------------------------------
        // Filter by "req_source"
        //----------------------------------------------------------------------
        _query.setParameter(this.req_source.getAppCode(),0);
        return true;
    }

    // overrides HRBidirectionalQueuableDaoUID
    protected void getDbValues(DbBaseQuery _query)
    {
        // Reads indexes 0–17 in the column order of the select strings, converting the stored app
        // codes back into RequestSource and RequestStatus enums.
        this.req_source =                   IHRRequest.RequestSource.fromAppCode( _query.getValue(0,IHRRequest.RequestSource.getAppCodeTYPE()));
        this.req_number =                   _query.getValue(1, this.req_number);
        // The id columns are trimmed so they compare equal to the trimmed values fromProto stores.
        // notes is read untrimmed.
        this.row_uid =			            _query.getValue(2, this.row_uid).trim();
        this.company_id =	                _query.getValue(3, this.company_id).trim();
        this.emp_id = 			            _query.getValue(4, this.emp_id).trim();
        this.hr_reason_id =		            _query.getValue(5, this.hr_reason_id).trim();
        this.behaviour =                    _query.getValue(6, this.behaviour);
        this.status =                       IHRRequest.RequestStatus.fromAppCode( _query.getValue(7,IHRRequest.RequestStatus.getAppCodeTYPE()));
        this.start_date =		            _query.getValue(8, this.start_date);
        this.end_date =			            _query.getValue(9, this.end_date);
        this.quantity =			            _query.getValue(10, this.quantity);
        this.notes =			            _query.getValue(11, this.notes);
        this.user_id =		                _query.getValue(12, this.user_id);
        this.insert_datetime =			    _query.getValue(13, this.insert_datetime);
        this.allow_modify =	                _query.getValue(14, this.allow_modify);
        this.local_modified =	            _query.getValue(15, this.local_modified);
        this.server_crc =					_query.getValue(16, this.server_crc);
        this.sync_stamp =					_query.getValue(17, this.sync_stamp);
    }

    // overrides HRBidirectionalQueuableDaoUID
    public DbDao factoryNew()
    {
        // Returns a blank instance of this type for the base DAO machinery; none of its fields are
        // set beyond the constructor's req_source.
        return new HRRequestAllowanceTMW();
    }

    // overrides HRBidirectionalQueuableDaoUID
    public void emptyValues()
    {
        // The base reset runs first, then this class's columns get defaults. req_source and
        // req_number are not reset here. Both dates become zero dates, which validateRequest
        // rejects as missing. status becomes ServerDraft.
        super.emptyValues();

        this.company_id =		        "";
        this.emp_id =		            "";
        this.hr_reason_id =		        "";
        this.behaviour =		        0;
        this.status =                   IHRRequest.RequestStatus.ServerDraft;
        this.start_date =		        HRDate.zero();
        this.end_date =		            HRDate.zero();
        this.quantity =		            0;
        this.notes =		            "";
        this.user_id =              	0;
        this.insert_datetime =          HRDateTime.zero();
        this.allow_modify =		        false;
    }

    /**
     * Builds a new HREmpIdent from the current company and employee ids on every call, so later
     * changes to those fields are reflected.
     */
    public IHREmpIdent getEmpIdent() { return new HREmpIdent(this.company_id, this.emp_id); }

    // implements HRBidirectionalQueuableDaoUID
    // override: we have double primary key, let's call our special drafter
    protected void setNextLocalDraftNumber(errorInfo _error)
    {
        // The base draft setup runs first. The request number is only drawn when that step left
        // _error clean.
        super.setNextLocalDraftNumber(_error);

        if (_error.isAllOk())
        {
            // The table key is (req_source, req_number), so the next draft number is searched only
            // among rows with the Teamwork_Allowance source. Numbers used by other sources in the
            // same table do not affect it.
            String validity_filter = "req_source = " + IHRRequest.RequestSource.Teamwork_Allowance.getAppCode();
            this.req_number = getNextLocalDraftNumber(getTableNameSTATIC(), "req_number", validity_filter, _error);
        }
    }

    //-----------------------------
    // IMPLEMENTS DbBidirectionalDao
    //-----------------------------

    public void cloneValues(DbBidirectionalDao _source)
    {
        throw new RuntimeException("NOT IMPLEMENTED !");
    }

    //----------------
    // METHODS (Dao)
    //----------------
    public static int customSyncTables(int _user_id, HRTargetsHRW _targets, IHRDateRange _range, DbSyncContext _ctx, errorInfo _error)
    {
        //--------------------------
        // Delete not touched records
        //--------------------------
        DbStatement stmt = DbSelector.get().createStatement();

        // Deletes rows that fall in the synced range, belong to employees the user manages with
        // is_TMW = 1, and were not stamped at the current sync level. Overlap means end_date >=
        // range start and start_date <= range end, so a row spanning the range start is also
        // removed. Placeholder order: range start, range end, user id, sync level, then one
        // company/employee pair per target.
        StringBuilder statement = new StringBuilder();
        statement.append( " delete from " );
        statement.append( getTableNameSTATIC() );
        statement.append( "\nwhere end_date >= ? and start_date <= ?" );

        // employees in user scope
        statement.append( "\nand exists (" );
        statement.append( "\n     select 1 from " );
        // The subquery refers to the outer table by its full name because the delete statement
        // gives it no alias.
        statement.append( HRUserManagedEmployeesGTL.getTableNameSTATIC() );
        statement.append( " x " );
        statement.append( "\n     where x.user_id = ? and x.company_id = " );
        statement.append( getTableNameSTATIC() );
        statement.append( ".company_id" );
        statement.append( "\n     and x.emp_id = " );
        statement.append( getTableNameSTATIC() );
        statement.append( ".emp_id" );
        statement.append( "\n     and x.is_TMW = 1" );
        statement.append( "\n)" );

        // not touched it during sync
        statement.append( "\nand sync_stamp < ?" );

        // restrict to the target employees, if any
        if( _targets != null && _targets.getEmpIdentList() != null && _targets.getEmpIdentList().getEmpIdents() != null && _targets.getEmpIdentList().getEmpIdents().size() > 0 )
        {
            // Adds one "(company_id = ? and emp_id = ?)" group per target, joined with " or ".
            // With two targets the clause reads "and ((company_id = ? and emp_id = ?) or
            // (company_id = ? and emp_id = ?))". Without targets, every in-scope employee is
            // affected.
            statement.append( "\nand (" );
            String s = "(company_id = ? and emp_id = ?)";

            String[] tmp = new String[ _targets.getEmpIdentList().getEmpIdents().size() ];
            for( int i = 0; i < tmp.length; i++ )
                tmp[i] = s;

            statement.append(StringUtilities.join(" or ", Arrays.asList(tmp)));
            statement.append("\n)");
        }

        stmt.setSqlString(statement.toString());

        //-------
        // Bind
        //-------
        stmt
            .bind(_range.getStartDate()      , 1, _error)
            .bind(_range.getEndDate()        , 2, _error)
            .bind(_user_id                   , 3, _error)
            .bind(_ctx.getSyncLevel(_error)  , 4, _error);

        // bind the target employees, if any
        if( _targets != null && _targets.getEmpIdentList() != null && _targets.getEmpIdentList().getEmpIdents() != null && _targets.getEmpIdentList().getEmpIdents().size() > 0 )
        {
            // Positions 1–4 are taken by the fixed parameters, so target pairs start at 5. Each
            // target consumes two positions in iteration order (5/6, 7/8, and so on), matching the
            // placeholder groups built from the same list.
            int count = 5;
            Iterator<IHREmpIdent> it = _targets.getEmpIdentList().getEmpIdents().iterator();
            while( it.hasNext() )
            {
                IHREmpIdent emp = it.next();
                stmt.bind(emp.getCompanyId(), count++, _error);
                stmt.bind(emp.getEmpId(), count++, _error);
            }
        }

        //-------
        // Exec
        //-------
        int affected_rows = stmt.executeUpdateDelete(_error);

        // Returns the number of rows removed as reported by executeUpdateDelete.
        return affected_rows;
    }



    /**
     * Lists one employee's allowance rows whose dates overlap the parent request's range. A row is
     * included only when the diary detail table has a row with the parent's source and number for
     * the same employee whose local_modified is not 2. Rows whose own local_modified is 3 or -8
     * are excluded. Results are ordered by req_number, then start_date. Returns null on any error,
     * otherwise a possibly empty list.
     */
    public static List<IHRRequestAllowanceUI> list(IHRRequestTMW _request_tmw, IHREmpIdent _ident, errorInfo _error)
    {
        List<IHRRequestAllowanceUI>         result = new ArrayList<IHRRequestAllowanceUI>();

        StringBuilder statement = new StringBuilder();
        statement.append("select a.* from ");
        statement.append(getTableNameSTATIC());
        statement.append(" a");
        // Same overlap test as customSyncTables: the row must end on or after the parent's start
        // and begin on or before its end.
        statement.append("\nwhere a.end_date >= ? and a.start_date <= ?");
		statement.append("\nand a.company_id = ? and a.emp_id = ?");

        // Correlated subquery tying each allowance row to the parent request's diary detail for
        // the same employee.
        statement.append("\nand exists (");
        statement.append("\n     select 1 from ");
        statement.append(HRRequestDiaryDetailTMW.getTableNameSTATIC());
        statement.append(" x ");
        statement.append("\n     where x.req_source = ? and x.req_number = ? and x.company_id = a.company_id and x.emp_id = a.emp_id");
        statement.append("\n     and not x.local_modified in (");
        statement.append(2);
        statement.append(")");
        statement.append("\n)");

        // The string concatenation 3 + "," yields "3,", so the finished clause reads "not
        // a.local_modified in (3,-8)".
        statement.append("\n and not a.local_modified in (");
        statement.append(3 + ",");
        statement.append(-8);
        statement.append(")");

        statement.append("\n order by a.req_number, a.start_date");

        DbIteratorContainer cntr = new DbIteratorContainer();
        cntr.setQryString(statement.toString());

        DbQuery query = cntr.getStmtIterate();

        // Zero-based parameters: 0–1 are the parent's dates, 2–3 the employee, and 4–5 the
        // parent's source code and number for the subquery.
        query
            .setParameter(_request_tmw.getStartDate()    , 0)
            .setParameter(_request_tmw.getEndDate()      , 1)
            .setParameter(_ident.getCompanyId()   		 , 2)
            .setParameter(_ident.getEmpId()   		 	 , 3)

            .setParameter(_request_tmw.getReqSource().getAppCode()     , 4)
            .setParameter(_request_tmw.getReqNumber()                  , 5);

        query.open(_error);
        if (_error.isAllOk())
        {
            // current is replaced by each iterateOnNew result. The loop stops when that result is
            // null or _error is set.
            HRRequestAllowanceTMW current = new HRRequestAllowanceTMW();

            while( (current = (HRRequestAllowanceTMW) current.iterateOnNew(cntr,_error)) != null && _error.isAllOk())
            {
                // Each loaded row gets its caches filled and its parent linked before being added.
                // A doLoadData failure breaks the loop, and the method then returns null.
                current.doLoadData( _error );
                if (!_error.isAllOk()) break;
                current.request_tmw = _request_tmw;
                result.add(current);
            }
        }

        return !_error.isAllOk()? null : result;
    }

    // implements HRBidirectionalQueuableDaoUID
    protected HRDbBidirectionalSE factoryNewError()
    {
        // Supplies the error DAO type that getErrorDao returns in doLoadData.
        return new HRRequestAllowanceTMWSE();
    }

    // loads the related objects kept in memory
    public void doLoadData( errorInfo _error )
    {
        // cache person info
        person_info = HRPersonInfo.createByEmployee(getEmpIdent(), _error);
        if (!_error.isAllOk()) return;

        // cache reason info
        HREmployeeReason reason = new HREmployeeReason();
        reason.emptyValues();
        reason.setHREmpIdent(getEmpIdent());
        reason.setHrReasonId(this.hr_reason_id);
        reason.getByPrimaryKey(_error);
        if (!_error.isAllOk()) return;

        this.reason = reason;

        // cache error state
        this.error = getErrorDao(_error);
        if (!_error.isAllOk()) return;

        // Loads the lock row for this employee by key. An error here stops the load before
        // canChangeEmployee is computed.
        HRUsersLockedTMW lock = new HRUsersLockedTMW();
        lock.setCompanyId(company_id);
        lock.setEmpId(emp_id);
        lock.getByPrimaryKey(_error);
        if (!_error.isAllOk()) return;

        // cache employee lock
        HRAppBasket b = HRAppBasket.get();
        // The logged user comes from the HRAppBasket singleton, so HRAppBasket.get() must already
        // have a logged user here.
        int logged_user = b.getLoggedUser().getUserId();
        canChangeEmployee = HRUsersLockedTMW.getIsLockedByUser(logged_user, getEmpIdent(), _error);

    }

    //-------------------
    // STATIC FACTORIES
    //-------------------
    public static IHRWorkflowRequestUI factoryNew(IHRRequestTMW _request_tmw, IHREmpIdent _ident,  int logged_user, errorInfo _error )
    {
        // Returns null when the person lookup fails or yields null; otherwise delegates to the
        // private factory.
        HRPersonInfo person_info = HRPersonInfo.createByEmployee(_ident,_error);
        if (!_error.isAllOk() || person_info == null) return null;

        IHRRequestAllowanceUI request = factoryNew( person_info, _request_tmw, logged_user, _error);
        return request;
    }

    // point of interconnection for factories
    private static IHRRequestAllowanceUI factoryNew( IHRPersonInfo _info, IHRRequestTMW _request_tmw,int logged_user,errorInfo _error)
    {
        // Builds a new local draft for the employee in _info. Both dates are set to the last day
        // of the parent's reference month: a February reference month gives start and end both on
        // February's last day, a one-day request. behaviour starts as 0 (Undefined) until
        // setReason is called.
        HRRequestAllowanceTMW result = new HRRequestAllowanceTMW();
        result.emptyValues();
        result.CreateLocalDraft(_error);

        result.setCompanyId(_info.getEmpInfo().getEmpIdent().getCompanyId());
        result.setEmpId(_info.getEmpInfo().getEmpIdent().getEmpId());
        result.setJustificationBehaviour( 0 );

        result.setStartDate(_request_tmw.getRefMoth().getLastDayOfMonth());
        result.setEndDate(_request_tmw.getRefMoth().getLastDayOfMonth());

        result.setUserId( logged_user );
        result.setInsertDatetime(HRDateTime.now());
        result.setAllowModify( true );

        // attached objects (to save roundtrips to the DB)
        HRRequestAllowanceTMW tmw_result = result;
        // Attaches the objects that doLoadData would otherwise read from the database, so the new
        // request can be shown without another query.
        tmw_result.person_info = _info;
        tmw_result.request_tmw = _request_tmw;

        // Placeholder reason with an empty id, so getReason is non-null. validateReason still
        // fails until setReason replaces it.
        HREmployeeReason reason = new HREmployeeReason();
        reason.emptyValues();
        reason.setHREmpIdent(tmw_result.getEmpIdent());
        reason.setHrReasonId("");
        tmw_result.reason = reason;

        // Lock status is computed for the logged_user argument here, whereas doLoadData uses
        // HRAppBasket's logged user.
        tmw_result.canChangeEmployee = HRUsersLockedTMW.getIsLockedByUser(logged_user, result.getEmpIdent(), _error);

        return result;
    }

    /**
     * Prepares the allowance web-service client and returns early if preparation sets an error. It
     * then queues the call and marks the given request as service-queued. The cast requires the
     * argument to be an HRRequestAllowanceTMW.
     */
    public static void doSendAllowance(IHRWorkflowRequestUI _request_to_save, errorInfo _error) {
        HRwsGTLSendRequestsAllowanceTMWClient call = new HRwsGTLSendRequestsAllowanceTMWClient();
        call.PrepareCall(null, _error);
        if (!_error.isAllOk()) return;

        call.QueueWebserviceTask(_error);
        ((HRRequestAllowanceTMW)_request_to_save).forceServiceQueued();
    }

    /**
     * Uses this instance as a reusable buffer. For each record it resets the fields, fills them
     * from the proto, stamps them with the sync level and replaces the row. Stamping is what keeps
     * these rows out of customSyncTables' delete. The loop stops at the first error, leaving
     * earlier records written; afterwards this object holds the last record processed.
     */
    public void processProtoArray( List<HrGtlData.TMWRequestAllowanceRecord> _obj, DbSyncContext _ctx, errorInfo _error) {
        //----------------
        // Use the records
        //----------------
        Iterator<HrGtlData.TMWRequestAllowanceRecord> it = _obj.iterator();
        while (it.hasNext()) {
            //--------------------
            // Step by step replace
            //--------------------
            this.emptyValues();
            this.fromProto(it.next());

            //-------
            // Store
            //-------
            _ctx.setSyncStamp(this);
            this.doReplace(_error);
            if (!_error.isAllOk()) break;
            if (!_error.isAllOk()) break;
        }
    }

    @Override
    public void fromProto(GeneratedMessageV3 _obj) {
        // The base class reads its own fields first; the fields of this type are then set from the
        // typed record.
        super.fromProto(_obj);

        // The cast throws ClassCastException for any other message type.
        HrGtlData.TMWRequestAllowanceRecord o = (HrGtlData.TMWRequestAllowanceRecord) _obj;

        this.row_uid                        = o.getRowUid().trim();
        // The server sends the CRC as a hex string; it is trimmed and parsed into server_crc.
        this.server_crc                     = ProtobufConverters.parseCrcHex(o.getCrc().trim());

        SetKeyFromProto(o.getKey());
        SetDataFromProto(o.getData());
    }

    private void SetKeyFromProto(HrCommonData.WorkflowRequestIdent _ident)
    {
        // Downloaded key fields: the request number, and the request type converted to
        // RequestSource.
        this.req_number                 = _ident.getRequestNr();
        this.req_source                 = HRProtobufConverters.parse(_ident.getRequestType());
    }

    private void SetDataFromProto(HrGtlData.TMWRequestAllowanceData _data) {
        //-------------------------------
        // Set from proto
        //-------------------------------
        this.setReasonFromProto(_data.getReason());
        this.status                         = HRProtobufConverters.parse(_data.getReqStatus());
        this.start_date                     = ProtobufConverters.parse(_data.getStartDate());
        this.end_date                       = ProtobufConverters.parse(_data.getEndDate());
        // Behaviour is derived, not stored on the server. Reason type "R" gives Quantity_Hours
        // when start equals end and Quantity_Hours_Non_One_Day otherwise. "Q" gives
        // Quantity_Event. Anything else gives Undefined, which validateRequest reports as an
        // invalid reason.
        this.behaviour                      = getJustificationBehaviourByDownloadFields(_data.getReasonType().trim(), this.start_date.equals(this.end_date));
        this.quantity                       = _data.getQuantity();
        // notes is copied untrimmed, unlike the id fields.
        this.notes                          = _data.getNotes();
        this.user_id                        = _data.getUser().getUserId();
        this.insert_datetime                = ProtobufConverters.parse(_data.getInsertDatetime());
        this.allow_modify                   = _data.getAllowModify();
    }

    private void setReasonFromProto(HrCommonData.EmployeeReasonIdent _reason) {
        // The reason id is trimmed, then the nested employee ident fills company_id and emp_id.
        this.hr_reason_id                   = _reason.getReasonId().trim();
        setEmployeeFromProto(_reason.getEmployee());
    }

    private void setEmployeeFromProto(HrEmployee.HREmployeeIdent _employee) {
        this.company_id                     = _employee.getCompanyId().trim();
        this.emp_id                         = _employee.getEmployeeId().trim();
    }

    @Override
    public HrGtlData.TMWRequestAllowanceRecord toProto() {
        // Mirrors fromProto. Protobuf string setters throw NullPointerException on null, so
        // row_uid, notes and the id fields must be non-null; emptyValues sets them to empty
        // strings. The reason type is recomputed from behaviour by getReasonType.
        HrGtlData.TMWRequestAllowanceRecord.Builder result = HrGtlData.TMWRequestAllowanceRecord.newBuilder()
            .setRowUid(this.row_uid)
            .setCrc(ProtobufConverters.buildCrcHex(this.server_crc))
            .setKey(getWorkflowRequestAllowanceKey())
            .setData(getTMWRequestAllowanceData());

        return result.build();
    }

    /**
     * Converts req_source back to the proto request type and pairs it with req_number.
     */
    private HrCommonData.WorkflowRequestIdent getWorkflowRequestAllowanceKey() {
        HrCommonData.WorkflowRequestIdent.Builder result = HrCommonData.WorkflowRequestIdent.newBuilder()
            .setRequestType(HRProtobufConverters.parse(req_source))
            .setRequestNr(this.req_number);
        return result.build();
    }

    private HrGtlData.TMWRequestAllowanceData getTMWRequestAllowanceData() {
        // The reason type sent is derived from behaviour. Quantity_Hours and
        // Quantity_Hours_Non_One_Day both send "R", so the one-day distinction travels only
        // through the dates.
        HrGtlData.TMWRequestAllowanceData.Builder result = HrGtlData.TMWRequestAllowanceData.newBuilder()
            .setReason(getEmployeeReasonToProto())
            .setReasonType(getReasonType())
            .setReqStatus(HRProtobufConverters.parse(this.status))
            .setStartDate(ProtobufConverters.parse(this.start_date))
            .setEndDate(ProtobufConverters.parse(this.end_date))
            .setQuantity(this.quantity)
            .setNotes(this.notes)
            .setUser(getUserToProto())
            .setInsertDatetime(ProtobufConverters.parse(this.insert_datetime))
            .setAllowModify(this.allow_modify);

        return result.build();
    }

    private HrUser.HRUserIdent getUserToProto() {
        // Only the user id is sent.
        HrUser.HRUserIdent.Builder result = HrUser.HRUserIdent.newBuilder()
            .setUserId(this.user_id);
        return result.build();
    }

    private HrCommonData.EmployeeReasonIdent getEmployeeReasonToProto() {
        // Nests the employee ident inside the reason ident, the same shape setReasonFromProto
        // reads back.
        HrCommonData.EmployeeReasonIdent.Builder result = HrCommonData.EmployeeReasonIdent.newBuilder()
            .setReasonId(this.hr_reason_id)
            .setEmployee(getEmployeeToProto());
        return result.build();
    }

    private HrEmployee.HREmployeeIdent getEmployeeToProto() {
        // Company and employee ids are sent as stored in the fields.
        HrEmployee.HREmployeeIdent.Builder result = HrEmployee.HREmployeeIdent.newBuilder()
            .setCompanyId(this.company_id)
            .setEmployeeId(this.emp_id);
        return result.build();
    }

    //------------------------------
    // ENUMERATIONS
    //------------------------------
    private static int getJustificationBehaviourByDownloadFields(String reason_type, boolean is_one_day) {
        // Switching on a null String throws NullPointerException, so callers must pass a non-null
        // reason type. The fromProto path always passes a trimmed, non-null value.
        switch (reason_type) {
            case "Q":
                return JustificationBehaviours.Quantity_Event;
            case "R":
                return is_one_day
                    ? JustificationBehaviours.Quantity_Hours
                    : JustificationBehaviours.Quantity_Hours_Non_One_Day;
        }

        return JustificationBehaviours.Undefined;
    }

    /**
     * Maps the justification behaviour back to the server reason type.
     * @return "R" for hour quantities, "Q" for event quantities, otherwise an empty string
     */
    protected String getReasonType() {
        // Inverse of getJustificationBehaviourByDownloadFields, used when building the proto.
        // Undefined and any other value give an empty string.
        switch(this.behaviour) {
            case JustificationBehaviours.Quantity_Hours_Non_One_Day:
            case JustificationBehaviours.Quantity_Hours:
                return "R";

            case JustificationBehaviours.Quantity_Event:
                return "Q";
        }

        return "";
    }

    //--------------------------
    // Constants
    //--------------------------
    private static class JustificationBehaviours {
        /**
         * Default behaviour for new drafts and for reason types other than "Q" or "R".
         */
        public static final int Undefined = 0;

        // integer constant representing the behaviour of the employee reason
        // selected in the request with R type  (HrReason) and a single day mapped
        public static final int Quantity_Hours = 8;

        // integer constant representing the behaviour of the employee reason
        // selected in the request with R type (HrReason) and more than a single requested day
        public static final int Quantity_Hours_Non_One_Day = 9;

        // integer constant representing the behaviour of the employee reason
        // selected in the request with Q type (Incident)
        public static final int Quantity_Event = 10;

    }

    // overrides implements IHRRequestAllowanceUI
    public boolean validateReason( errorInfo _error )
    {
        // Adds a Reason-tagged validation error and returns false when no reason id is set. An id
        // that is merely set passes; it is not checked against the reason list.
        if (StringUtilities.isEmpty(this.hr_reason_id))
        {
            errorItem error_item = new errorItem();

            error_item.setTag(HRRequestAllowanceTMW.Tag.Reason);
            error_item.setErrorType( IErrorItem.errorType.Validation );
            error_item.setNativeErrorMessageId( R.string.gtl_tmw_request_allowance_reason_is_mandatory_error);
            _error.addError(error_item);

            return false;
        }

        return true;
    }

    // implements IHRRequestAllowanceUI
    public boolean  validateRequest (errorInfo _error)
    {
        // Collects every failing check into _error instead of stopping at the first, so the UI can
        // flag several fields at once. Each error carries a Tag value identifying its field.
        boolean is_valid = true;

        // The zero date set by emptyValues counts as missing, like null.
        if (getStartDate() == null || getStartDate().isZero())
        {
            errorItem item = new errorItem();

            item.setTag(HRRequestAllowanceTMW.Tag.StartDate);
            item.setErrorType( IErrorItem.errorType.Validation );
            item.setNativeErrorMessageId( R.string.gtl_tmw_request_allowance_start_date_not_valid_error);
            _error.addError(item);

            is_valid = false;
        }

        if (getEndDate() == null || getEndDate().isZero())
        {
            errorItem item = new errorItem();

            item.setTag(HRRequestAllowanceTMW.Tag.EndDate);
            item.setErrorType( IErrorItem.errorType.Validation );
            item.setNativeErrorMessageId( R.string.gtl_tmw_request_allowance_end_date_not_valid_error);
            _error.addError(item);

            is_valid = false;
        }

        // An end before the start is tagged on StartDate. This check is skipped when either date
        // is null.
        if (getEndDate() != null && getStartDate() != null && getEndDate().before(getStartDate()))
        {
            errorItem item = new errorItem();

            item.setTag(HRRequestAllowanceTMW.Tag.StartDate);
            item.setErrorType( IErrorItem.errorType.Validation );
            item.setNativeErrorMessageId( R.string.gtl_tmw_request_allowance_date_range_not_valid_error);
            _error.addError(item);

            is_valid = false;
        }

        // Dereferences request_tmw, so the parent must be set. Both dates must fall inside the
        // parent request's range.
        if (!getAllowedDateRange().containsDate(getStartDate()) || !getAllowedDateRange().containsDate(getEndDate()))
        {
            errorItem item = new errorItem();

            item.setTag(HRRequestAllowanceTMW.Tag.DateOutOfRange);
            item.setErrorType( IErrorItem.errorType.Validation );
            item.setNativeErrorMessageId( R.string.gtl_tmw_request_allowance_date_out_of_range_error);
            _error.addError(item);

            is_valid = false;
        }

        // This else-if chain reports at most one of: missing reason, unusable behaviour, or
        // missing quantity.
        if (StringUtilities.isEmpty(hr_reason_id)) {
            errorItem error_item = new errorItem();

            error_item.setTag(HRRequestAllowanceTMW.Tag.Reason);
            error_item.setErrorType( IErrorItem.errorType.Validation );
            error_item.setNativeErrorMessageId( R.string.gtl_tmw_request_allowance_reason_is_mandatory_error);
            _error.addError(error_item);

            is_valid = false;
        }
        else if (!hasQuantity_Hours() && !hasQuantity_Event()) {
            errorItem error_item = new errorItem();

            error_item.setTag(HRRequestAllowanceTMW.Tag.Behaviour);
            error_item.setErrorType( IErrorItem.errorType.Validation );
            error_item.setNativeErrorMessageId( R.string.gtl_tmw_request_allowance_reason_not_valid_error);
            _error.addError(error_item);

            is_valid = false;
        }
        else if (hasQuantity_Hours() && (getQuantity_Hours() == null || getQuantity_Hours().isZero())) {
            errorItem error_item = new errorItem();

            error_item.setTag(HRRequestAllowanceTMW.Tag.QuantityHours);
            error_item.setErrorType( IErrorItem.errorType.Validation );
            error_item.setNativeErrorMessageId( R.string.gtl_tmw_request_allowance_quantity_hours_is_mandatory_error);
            _error.addError(error_item);

            is_valid = false;
        }
        else if (hasQuantity_Event() && getQuantity_Event() < 0.01) {
            errorItem error_item = new errorItem();

            error_item.setTag(HRRequestAllowanceTMW.Tag.QuantityDays);
            error_item.setErrorType( IErrorItem.errorType.Validation );
            error_item.setNativeErrorMessageId( R.string.gtl_tmw_request_allowance_quantity_days_is_mandatory_error);
            _error.addError(error_item);

            is_valid = false;
        }

        // check notes
        if (hasMandatoryNotes() && StringUtilities.isEmpty(notes))
        {
            errorItem error_item = new errorItem();

            error_item.setTag(HRRequestAllowanceTMW.Tag.Notes);
            error_item.setErrorType( IErrorItem.errorType.Validation );
            error_item.setNativeErrorMessageId( R.string.gtl_tmw_request_allowance_notes_is_mandatory_error);
            _error.addError(error_item);

            is_valid = false;
        }

        // The early return skips validateReason once errors exist. Reaching it means hr_reason_id
        // is non-empty, so validateReason returns true and no error is added twice.
        if(!is_valid) return false;

        // check reason
        if (!validateReason(_error))
            is_valid = false;

        return is_valid;
    }

    // implements IHRRequestAllowanceUI
    public void createRequest (errorInfo _error)
    {
        // Flags the row through setLocalStatusUpdate before writing it with replace, so it is
        // written with its updated local status.
        this.setLocalStatusUpdate();
        this.doReplace(_error);
    }

    // implements IHRRequestAllowanceUI
    public void doUserCancel (errorInfo _error)
    {
        // Does nothing for rows never saved. A saved row is deleted outright when canLocalDelete
        // allows it, otherwise it is flagged for deletion and rewritten. If neither is allowed, it
        // throws.
        if (isSerialized())
        {
            if (canLocalDelete()) this.doDelete(_error);
            else if (canDelete())
            {
                this.setLocalStatusDelete();
                this.doReplace(_error);
            }
            else IllegalConditionException.throwNew();
        }
    }

    // implements IHRRequestAllowanceUI
    public void doApproverCancel (errorInfo _error )
    {
        // This request type has no approver side: approver cancel, notes, approve and reject all
        // throw, and the canRequestApprover* queries return false.
        IllegalConditionException.throwNew();
    }

    // implements IHRRequestAllowanceUI
    public void doApproverChangeNotes (String _msg, errorInfo _error)
    {
        IllegalConditionException.throwNew();
    }

    // implements IHRRequestAllowanceUI
    public void doApproverApprove( errorInfo _error )
    {
        IllegalConditionException.throwNew();
    }

    // implements IHRRequestAllowanceUI
    public void doApproverReject(errorInfo error)
    {
        IllegalConditionException.throwNew();
    }

    // implements IHRRequestAllowanceUI
    public boolean canChange()
    {
        // Editing needs all three: the base canUpdate, the server's allow_modify flag and the
        // employee lock for the user.
        return canUpdate() && allow_modify && canChangeEmployee;
    }

    //-------------------------------
    // IMPLEMENTS IHRRequestAllowanceUI
    //-------------------------------
    // implements IHRRequestAllowanceUI
    public List<IHREmployeeReason> getReasons( errorInfo _error )
    {
        // Offers only the employee's reasons with Allowance timesheet usage.
        return HREmployeeReason.list( getEmpIdent(), IHRReason.TimesheetUsage.Allowance, _error );
    }

    // implements IHRRequestAllowanceUI
    public boolean hasQuantity_Hours()
    {
        // Both hour behaviours count as hours; they differ only in how they were derived from the
        // dates.
        return getJustificationBehaviour() == JustificationBehaviours.Quantity_Hours || getJustificationBehaviour() == JustificationBehaviours.Quantity_Hours_Non_One_Day;
    }

    // implements IHRRequestAllowanceUI
    public boolean hasQuantity_Event()
    {
        return getJustificationBehaviour() == JustificationBehaviours.Quantity_Event;
    }

    // implements IHRRequestAllowanceUI
    public boolean canRequestSend()
    {
        // same pre-conditions as canChange
        return canChange();
    }

    // implements IHRRequestAllowanceUI
    public boolean canRequestUserCancel()
    {
        // Same gate as canChange, but built on canDelete instead of canUpdate.
        return canDelete() && allow_modify && canChangeEmployee;
    }

    // implements IHRRequestAllowanceUI
    public IHRPersonInfo getPersonInfo()
    {
        return person_info;
    }

    // implements IHRRequestAllowanceUI
    public IHREmployeeReason getReason()
    {
        return reason;
    }

    // implements IHRRequestAllowanceUI
    public void setReason( IHREmployeeReason _item, errorInfo _error )
    {
        reason = _item;
        hr_reason_id = _item.getHrReasonId();
        // Passes true for the one-day flag, so an "R" reason chosen here always yields
        // Quantity_Hours, whatever the dates. The cast requires an HREmployeeReason, and a null
        // _item throws.
        behaviour = getJustificationBehaviourByDownloadFields(((HREmployeeReason)_item).getReasonTypeId(), true);
    }

    // implements IHRRequestAllowanceUI
    public IHRDateRange getAllowedDateRange()
    {
        // Requires request_tmw; it is null for rows loaded without list or the factories.
        return request_tmw.getRange();
    }

    // implements IHRRequestAllowanceUI
    public void setDate( IHRDate _date )
    {
        IllegalConditionException.throwNew();
    }

    // implements IHRRequestAllowanceUI
    public String getNotes_Free()
    {
        return notes;
    }

    // implements IHRRequestAllowanceUI
    public void setNotes_Free( String _msg )
    {
        notes = _msg;
    }

    // implements IHRRequestAllowanceUI
    public void setNotes_Listed( IHREmployeeReasonCause _item )
    {
        IllegalConditionException.throwNew();
    }

    // implements IHRRequestAllowanceUI
    public IHRRequestJustificationBehaviourItem getJustificationBehaviourItem()
    {
        // Wraps the current int behaviour in a new item on each call.
        return new HRRequestJustificationBehaviourItem(behaviour);
    }

    // implements IHRRequestAllowanceUI
    public void setStartTime( IHRSpecializedTime _time )
    {
        IllegalConditionException.throwNew();
    }

    // implements IHRRequestAllowanceUI
    public void setEndTime( IHRSpecializedTime _time )
    {
        IllegalConditionException.throwNew();
    }

    // implements IHRRequestAllowanceUI
    public void setTime( IHRSpecializedTime _time )
    {
        IllegalConditionException.throwNew();
    }

    // implements IHRRequestAllowanceUI
    public void setIsPreNot( boolean _val )
    {
        IllegalConditionException.throwNew();
    }

    // implements IHRRequestAllowanceUI
    public void setIsPostNot( boolean _val )
    {
        IllegalConditionException.throwNew();
    }

    // implements IHRRequestAllowanceUI
    public IHRStamp.Direction getDirection()
    {
        // Allowances have no stamp direction; setDirection throws.
        return IHRStamp.Direction.Unspecified;
    }

    // implements IHRRequestAllowanceUI
    public void setDirection( IHRStamp.Direction _val )
    {
        IllegalConditionException.throwNew();
    }

    // implements IHRRequestAllowanceUI
    public IHRInterval getQuantity_Hours()
    {
        // one interval for each day
        return new HRInterval(0,0, Math.round(quantity),0,0);
    }

    // implements IHRRequestAllowanceUI
    public void setQuantity_Hours( IHRInterval _val )
    {
        // Stores the interval as its minute count. getQuantity_Hours rebuilds an interval from the
        // rounded quantity.
        quantity = _val.toMinutes();
    }

    // implements IHRRequestAllowanceUI
    public float getQuantity_Event()
    {
        // one event for each day
        return quantity;
    }

    // implements IHRRequestAllowanceUI
    public void setQuantity_Event( float _val )
    {
        // Stores the value unrounded; validation rejects values below 0.01.
        quantity = _val;
    }

    // implements IHRRequestAllowanceUI
    public void setTargetApproverUserId( int _val )
    {
        IllegalConditionException.throwNew();
    }

    // implements IHRRequestAllowanceUI
    public void setJobOrder( IHREmployeeReasonJobOrder _item )
    {
        IllegalConditionException.throwNew();
    }

    // implements IHRRequestAllowanceUI
    public void setIsRestShift( boolean _val )
    {
        IllegalConditionException.throwNew();
    }

    // implements IHRRequestAllowanceUI
    public void setShift( IHREmployeeShiftHRW _item )
    {
        IllegalConditionException.throwNew();
    }

    // implements IHRRequestAllowanceUI
    public void setShiftStartTime( IHRSpecializedTime _time, int _record_index )
    {
        IllegalConditionException.throwNew();
    }

    // implements IHRRequestAllowanceUI
    public void setShiftEndTime( IHRSpecializedTime _time, int _record_index )
    {
        IllegalConditionException.throwNew();
    }

    // implements IHRRequestAllowanceUI
    public void setInfo_Free( IHREmployeeReasonInfo _item, String _val )
    {
        IllegalConditionException.throwNew();
    }

    // implements IHRRequestAllowanceUI
    public void setInfo_Listed( IHREmployeeReasonInfoDetail _item )
    {
        IllegalConditionException.throwNew();
    }

    // implements IHRRequestAllowanceUI
    public void setApproverNotes( String _val )
    {
        IllegalConditionException.throwNew();
    }

    // implements IHRRequestAllowanceUI
    public boolean hasRequestError()
    {
        // False when no error DAO has been cached, as for factory-built requests.
        return error != null && error.hasErrors();
    }

    // implements IHRRequestAllowanceUI
    public IHRDbBidirectionalSE getErrorSE( errorInfo _error )
    {
        // Returns the DAO cached by doLoadData without querying; it is null if doLoadData did not
        // reach that step.
        return this.error;
    }

    // implements IHRRequestAllowanceUI
    public IHRYearMonth getRefMonth()
    {
        // Uses start_date alone. The factory puts both dates in the parent's reference month.
        return this.start_date.getYearMonth();
    }

    // implements IHRRequestAllowanceUI
    // override
    public String getQuantityCaption(Context _ctx)
    {
        // Uses the hours-and-minutes caption for both hour behaviours, which differs from the
        // plain hours caption in getFormattedQuantityCaption. Undefined behaviour gives an empty
        // string.
        switch(behaviour)
        {
            case JustificationBehaviours.Quantity_Hours_Non_One_Day:
            case JustificationBehaviours.Quantity_Hours: return _ctx.getResources().getString(R.string.request_allowance_quantity_hours_mins_caption_gtl_tmw);
            case JustificationBehaviours.Quantity_Event: return _ctx.getResources().getString(R.string.request_allowance_quantity_days_caption_gtl_tmw);
            default:;
        }

        return "";
    }

    /**
     * Gets a boolean value indicating whether there's a useful Total Quantity to show
     * for this request.
     */
    public boolean hasTotalQuantity_Hours() {
        // Both total checks just repeat the per-day checks.
        return this.hasQuantity_Hours();
    }

    /**
     * Gets the Total Quantity Hours for this request.
     * @return The total quantity hours of this request.
     */
    public IHRInterval getTotalQuantity_Hours() {
        // Rounds the per-day quantity before multiplying by daysTo + 1. For example, quantity 2.4
        // with daysTo of 2 gives 2 × 3 = 6 in the interval's third field.
        int days = this.start_date.daysTo(this.end_date) + 1;
        return new HRInterval(0, 0, Math.round(quantity) * days, 0, 0);
    }

    /**
     * Gets a boolean value indicating whether there's a useful Total Quantity Days to show
     * for this request.
     */
    public boolean hasTotalQuantity_Event() { return this.hasQuantity_Event(); }

    /**
     * Gets the Total Quantity Days for this request.
     * @return The total quantity days of this request.
     */
    public float getTotalQuantity_Events() {
        // Events are not rounded. For example, 1.5 per day with daysTo of 2 gives 1.5 × 3 = 4.5.
        return (this.start_date.daysTo(this.end_date) + 1) * this.getQuantity_Event(); }

    // implements IHRRequestAllowanceUI
    public void doSendAttachments( errorInfo _error )
    {
        IllegalConditionException.throwNew();
    }

    // implements IHRRequestAllowanceUI
    public String getFormattedQuantity(Context context) {
        // Hours are shown through the interval's short string and events through Float.toString,
        // so 1 shows as "1.0". Undefined behaviour yields an empty quantity, but the format string
        // is still applied.
        String quantity = hasQuantity_Hours()
            ? getQuantity_Hours().toShortString()
            : hasQuantity_Event()
                ? Float.toString(getQuantity_Event())
                : "";

        // Fills the shared format string with the quantity text and the short caption.
        return context.getString( R.string.hr_request_allowance_gtl_tmw_formatted_quantity, quantity, getFormattedQuantityCaption(context));
    }

    // implements IHRRequestAllowanceUI
    public String getFormattedTotalQuantity(Context context) {
        String quantity = hasQuantity_Hours()
            ? getTotalQuantity_Hours().toShortString()
            : hasQuantity_Event()
                ? Float.toString(getTotalQuantity_Events())
                : "";

        // Same format as getFormattedQuantity, applied to the multi-day totals.
        return context.getString( R.string.hr_request_allowance_gtl_tmw_formatted_quantity, quantity, getFormattedQuantityCaption(context));
    }

    /**
     * Gets the formatted request's quantity caption for this request.
     * @param context Any Android's Context.
     * @return The formatted request's quantity caption for this request.
     */
    private String getFormattedQuantityCaption(Context context) {
        // Like getQuantityCaption, but hours use the plain hours caption. Undefined behaviour
        // gives an empty caption.
        switch(behaviour)
        {
            case JustificationBehaviours.Quantity_Hours_Non_One_Day:
            case JustificationBehaviours.Quantity_Hours: return context.getResources().getString(R.string.request_allowance_quantity_hours_caption_gtl_tmw);
            case JustificationBehaviours.Quantity_Event: return context.getResources().getString(R.string.request_allowance_quantity_days_caption_gtl_tmw);
            default:;
        }

        return "";
    }

    //----------------------------
    // TABLE STRUCTURE STATICS
    //----------------------------
    public static final int                     getFieldCountSTATIC ()   { return  18;}
    /**
     * The column order here must match getDbValues' indexes 0–17 and the 18 returned by
     * getFieldCountSTATIC.
     */
    public static final String                  getSelectStringSTATIC ()
    {
        return
            "select req_source, req_number, row_uid, company_id, emp_id, hr_reason_id, behaviour, status, start_date, end_date, quantity, notes, user_id, insert_datetime, allow_modify, local_modified, server_crc, sync_stamp from hr_requests_allowance_gtl_tmw ";
    }
    /**
     * The same table name is hard-coded in the SQL strings below, so a rename must touch both.
     */
    public static final String                  getTableNameSTATIC  ()   { return "hr_requests_allowance_gtl_tmw"; }

    //----------------------------
    // SQL STRINGS
    //----------------------------
    protected String getDeleteString() { return "delete from hr_requests_allowance_gtl_tmw where req_source = ? AND  req_number = ? "; }
    /**
     * Existence check by the composite key, with the same two placeholders as the delete.
     */
    protected String getExistenceQueryString() { return "select exists(select 1 from hr_requests_allowance_gtl_tmw where req_source = ? AND  req_number = ?  limit 1)"; }
    /**
     * Full iteration is limited to one source; bindFullIterator supplies it as parameter 0.
     */
    protected String getFullIteratorString() { return "select req_source, req_number, row_uid, company_id, emp_id, hr_reason_id, behaviour, status, start_date, end_date, quantity, notes, user_id, insert_datetime, allow_modify, local_modified, server_crc, sync_stamp from hr_requests_allowance_gtl_tmw WHERE req_source = ? "; }
    /**
     * Eighteen placeholders, one per column, bound in order by bindAllColumns.
     */
    protected String getInsertString() { return "insert into hr_requests_allowance_gtl_tmw(req_source, req_number, row_uid, company_id, emp_id, hr_reason_id, behaviour, status, start_date, end_date, quantity, notes, user_id, insert_datetime, allow_modify, local_modified, server_crc, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"; }
    /**
     * replace into inserts the row or overwrites the one with the same key, so processProtoArray
     * and createRequest can write without checking existence first.
     */
    protected String getReplaceString() { return "replace into hr_requests_allowance_gtl_tmw(req_source, req_number, row_uid, company_id, emp_id, hr_reason_id, behaviour, status, start_date, end_date, quantity, notes, user_id, insert_datetime, allow_modify, local_modified, server_crc, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"; }
    protected String getSelectByPrimaryKeyString() { return "select req_source, req_number, row_uid, company_id, emp_id, hr_reason_id, behaviour, status, start_date, end_date, quantity, notes, user_id, insert_datetime, allow_modify, local_modified, server_crc, sync_stamp from hr_requests_allowance_gtl_tmw where req_source = ? AND  req_number = ? "; }
    /**
     * The key columns come last in the where clause, which is why bindForFullUpdate binds them at
     * 17 and 18.
     */
    protected String getUpdateString() { return "update hr_requests_allowance_gtl_tmw set row_uid = ?,  company_id = ?,  emp_id = ?,  hr_reason_id = ?,  behaviour = ?,  status = ?,  start_date = ?,  end_date = ?,  quantity = ?,  notes = ?,  user_id = ?,  insert_datetime = ?,  allow_modify = ?,  local_modified = ?,  server_crc = ?,  sync_stamp = ? where req_source = ? AND  req_number = ? "; }

    //----------------------------
    // IMPLEMENT IHRWorkflowRequestUI DEFAULT
    //----------------------------
    public List<IHRRequestJustificationBehaviourItem> getAllowedJustificationBehaviourItems() { return null; }
    /**
     * The remaining interface members report features this request type lacks: they return null,
     * false or 0, and the setters ignore their input. The exceptions are those returning true:
     * person info, start and end dates, quantity caption and reason selection.
     */
    public IHRSpecializedTime getShiftStartTime( int index) { return null; }
    public IHRSpecializedTime getShiftEndTime( int index) { return null; }
    /**
     * Returns true even for rows whose person_info was never cached.
     */
    public boolean hasPersonInfo() { return true; }
    public IHRRequestHRW getRequest() { return null; }
    public boolean hasDate_Start() { return true; }
    public boolean hasDate_End() { return true; }
    public boolean hasTime_Start() { return false; }
    public boolean hasTime_End() { return false; }
    public IHRSpecializedTime getStartTime() { return null; }
    public IHRSpecializedTime getEndTime() { return null; }
    public IHREmployeeReasonCause getNotes_Listed() { return null; }
    public List<IHREmployeeReasonCause> getListedNotes() { return null; }
    public String getNationalIdentifier() { return null; }
    public void setNationalIdentifier(String _val) { }
    public boolean hasNationalIdentifier() { return false; }
    public IHRRelatedSubject getRelatedSubject() { return null; }
    public void setRelatedSubject(IHRRelatedSubject _item) { }
    public boolean hasRelatedSubject() { return false; }
    public boolean mayHasAttachments() {return false; }
    public boolean hasAttachments() { return false; }
    public boolean maySendAttachments() {return false; }
    public boolean canSendAttachments() {return false; }
    public IZDmsEntryContainer getAttachments() { return null; }
    public boolean hasAttachmentsContext() { return false; }
    public String getAttachmentsContext() { return null; }
    public String getCancelBannerCaption(Context context) { return ""; }
    public boolean hasCancelBanner() { return false; }
    public IHRDate getEventDate() { return null; }
    public void setEventDate(IHRDate _date) { }
    public boolean hasEventDate() { return false; }
    public IHRDate getTargetDate() { return null; }
    public boolean hasOvertimeElements() { return false; }
    public IHROvertimeElementsManager getOvertimeElementsManager() { return null; }
    public boolean hasPreNot() { return false; }
    public boolean getIsPreNot() { return false; }
    public boolean hasPostNot() { return false; }
    public boolean getIsPostNot() { return false; }
    public boolean hasTime() { return false; }
    public IHRSpecializedTime getTime() { return null; }
    public boolean hasDate() { return false; }
    public IHRDate getDate() { return null; }
    public boolean hasDirection() { return false; }
    public List<IHRStampPair> getStampPairs() { return null; }
    public boolean hasAttendanceStampBar() { return false; }
    public boolean hasAttendanceDayShift() { return false; }
    public boolean hasJobOrder() { return false; }
    public IHREmployeeReasonJobOrder getJobOrder() { return null; }
    public List<IHREmployeeReasonJobOrder> getJobOrders() { return null; }
    public boolean hasTargetApprovers() { return false; }
    public boolean hasMandatoryTargetApprover() { return false; }
    public int getTargetApproverUserId() { return 0; }
    public List<IHREmployeeReasonHRW_ApproverInfo> getTargetApprovers() { return null; }
    public boolean hasShiftId() { return false; }
    public String getShiftId() { return null; }
    public IHREmployeeShiftHRW getShift() { return null; }
    public List<IHREmployeeShiftHRW> getListedShifts(errorInfo _error) { return null; }
    public boolean hasRestShift() { return false; }
    public boolean getIsRestShift() { return false; }
    /**
     * This is the only default here returning a non-zero number.
     */
    public int getNotesBehaviour() { return 1; }
    public boolean hasJustificationBehaviour() { return false; }
    public String getApproverNotes() { return null; }
    public boolean hasMandatoryApproverNotesApprove() { return false; }
    public boolean validateOnApprove(errorInfo _error) { return true; }
    public boolean hasMandatoryApproverNotesReject() { return false; }
    public boolean validateOnReject(errorInfo _error) { return true; }
    public boolean hasMandatoryApproverNotesCancel() { return false; }
    public boolean validateOnCancel(errorInfo _error) { return true; }
    public boolean hasWorkflowError() { return false; }
    public boolean hasQuantityCaption() { return true; }
    public boolean viewCompany() { return false; }
    public List<IHRRelatedSubject> doListRelatedSubjects(errorInfo _error) { return null; }
    @Override
    public boolean canShowWorkflowInfo() { return false; }
    public String getReasonDisclaimer() { return null; }
    public boolean hasReasonDisclaimer() { return false; }
    /**
     * Reason selection is on, and setReason is what turns the chosen reason into a behaviour.
     */
    public boolean hasReasonSelection() { return true; }
    public IHRInterval getDuration() { return null; }
    public boolean canChangeJustificationBehaviour() { return false; }
    public IHRWMissingStampMgr getMissingStampMgr() { return null; }
    public boolean canRequestApproverCancel() { return false; }
    public boolean canRequestApproverApprove() { return false; }
    public boolean canRequestApproverReject() { return false; }
    public boolean canRequestChangeApproverNotes() { return false; }
    public List<IHRFutureRequestUI> getFutureRequests() { return null; }
    public boolean hasFutureRequests() { return false; }
    public TreeSet<IHRDate> getReferencedDates() { return null; }
    public boolean hasMissingStampMgr() { return false; }
    public boolean hasInfos(Context context) { return false; }
    public List<IHREmployeeReasonHRW_ReasonInfo> getInfosConfig(Context context) { return null; }
    public boolean hasMandatoryInfos() { return false; }
    public String getInfo_Free(IHREmployeeReasonInfo _info) { return null; }
    public IHREmployeeReasonInfoDetail getInfo_Listed(IHREmployeeReasonInfo _info) { return null; }
    public boolean hasMandatoryJobOrder() { return false; }
    public String getShiftDescription(Context context) { return null; }
    public String getShiftStampsCaption(int dayShiftIndex, Context context) { return null; }
    public boolean hasRefMonth() { return false; }
    public boolean hasShiftStampPairs() { return false;  }
    /**
     * Returns false, which disables the notes check in validateRequest.
     */
    public boolean hasMandatoryNotes() { return false;  }

    //-- NESTED TYPES -----------------------------------------------------------------------------------------------------------------------------------------------------------------
    protected static class Tag
    {
        /**
         * Values passed to errorItem.setTag so each validation error names the field it concerns.
         * The source lists them out of numeric order; each value is distinct.
         */
        public static final int None                        = 0;
        public static final int StartDate                = 1;
        public static final int EndDate                	= 2;
        public static final int QuantityHours              = 4;
        public static final int QuantityDays              = 5;
        public static final int Reason                   = 3;
        public static final int DateOutOfRange             = 8;
        public static final int Notes                   = 7;
        public static final int Behaviour                   = 6;

    }
}
