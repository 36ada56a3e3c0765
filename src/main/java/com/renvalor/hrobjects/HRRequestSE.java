/*
 * Stores per-request result rows (infos text, warning and error flags, sync stamp) in
 * workflow_requests_se, keyed by request source and request number. It overrides its base class's
 * hooks with the SQL for each operation and with binders that fill those statements, where
 * statement positions count from 1 and query parameters from 0. The source is always written as
 * its app code and rebuilt through fromAppCode when read. setPrimaryKeyFromSourceDao copies the
 * key from an HRRequest. The static purge deletes the rows of one employee, period and source by
 * matching them against the request table.
 */
package com.renvalor.hrobjects;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRRequest;

public class HRRequestSE extends HRDbBidirectionalSE
{
    protected IHRRequest.RequestSource req_source;
    protected int           req_number;

//===========
//  Constants
//===========
    public static final String getTableNameSTATIC()
    {
        return "workflow_requests_se"; // Override (se_)
    }

    @Override
    public String getTableName()
    {
        return getTableNameSTATIC();
    }

    public static final String getSelectStringSTATIC()
    {
        return 
            "select req_source, req_number, infos, has_warnings, has_errors, sync_stamp from "+getTableNameSTATIC()+" "
            ;
    }

    @Override
    public String getSelectString()
    {
        return getSelectStringSTATIC();
    }

//=======================
//    Accessors-Modifiers
//=======================
	public IHRRequest.RequestSource getReqSource() {
		return req_source;
	}

	public void setReqSource(IHRRequest.RequestSource req_source) {
		this.req_source = req_source;
	}

	public int getReqNumber() {
		return req_number;
	}

	public void setReqNumber(int req_number) {
		this.req_number = req_number;
	}

//=========
//    Methods
//=========
   @Override
    protected String getDeleteString()
    {
        return "delete from "+getTableNameSTATIC()+" where req_source = ? AND  req_number = ? ";    // Override (se_)
    }

    @Override
    protected String getExistenceQueryString()
    {
        return "select exists(select 1 from "+getTableNameSTATIC()+" where req_source = ? AND  req_number = ?  limit 1)";    // Override (se_)
    }

    /**
     * Filters by source alone, and bindFullIterator sets only that one parameter, so iteration
     * returns every row of one request source.
     */
    @Override
    protected String getFullIteratorString()
    {
        return 
            "select req_source, req_number, infos, has_warnings, has_errors, sync_stamp from "+getTableNameSTATIC()+" WHERE req_source = ? "
            ;
    }

    @Override
    protected String getInsertString()
    {
        // Column order here and in getReplaceString is the same, which lets bindAllColumns fill
        // both statements with positions 1 to 6.
        return 
             "insert into "+getTableNameSTATIC()
               +"(req_source, req_number, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?)"
             ;
    }

    @Override
    protected String getReplaceString()
    {
        return 
             "replace into "+getTableNameSTATIC()
               +"(req_source, req_number, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?)"
             ;
    }

    @Override
    protected String getSelectByPrimaryKeyString()
    {
        return 
            "select req_source, req_number, infos, has_warnings, has_errors, sync_stamp from "+getTableNameSTATIC()
               +" where req_source = ? AND  req_number = ? "
             ;
    }

    @Override
    protected String getUpdateString()
    {
        return "update "+getTableNameSTATIC()+" set infos = ?,  has_warnings = ?,  has_errors = ?,  sync_stamp = ? where req_source = ? AND  req_number = ? ";     // Override (se_)
    }

    @Override
    protected boolean bindAllColumns(DbStatement statement, errorInfo err_info)
    {
        // Bind failures are reported only through err_info; the method returns true regardless, so
        // callers must check err_info.
        statement.bind(req_source.getAppCode(), 1, err_info).bind(req_number, 2, err_info).bind(infos, 3,err_info).
                bind(has_warnings, 4, err_info).bind(has_errors, 5, err_info).bind(sync_stamp, 6, err_info);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo err_info)
    {
        statement.bind(req_source.getAppCode(), 1, err_info).bind(req_number, 2, err_info);
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement statement, errorInfo err_info)
    {
        // The SET values take positions 1 to 4 and the key takes 5 and 6, matching getUpdateString
        // where the WHERE clause comes last; reordering either side misassigns columns.
        statement.bind(infos, 1, err_info).bind(has_warnings, 2,err_info).bind(has_errors, 3, err_info)
         .bind(sync_stamp, 4, err_info);
        // WHERE clause
        statement.bind(req_source.getAppCode(), 5, err_info).bind(req_number, 6, err_info);
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo err_info)
    {
        // Query parameters are zero-based, unlike statement binds, so the source is 0 and the
        // number 1 for the same two placeholders.
        query.setParameter(req_source.getAppCode(), 0);
        query.setParameter(req_number, 1);
        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo err_info)
    {
        query.setParameter(req_source.getAppCode(), 0);
        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery query)
    {
        // Indexes 0 to 5 follow the column order shared by every select string here, so adding or
        // moving a column means changing these reads too.
        req_source =  IHRRequest.RequestSource.fromAppCode(query.getValue(0, IHRRequest.RequestSource.getAppCodeTYPE()));
        req_number =  query.getValue(1, req_number);
        
        infos = query.getValue(2, infos);
        has_warnings = query.getValue(3, has_warnings);
        has_errors = query.getValue(4, has_errors);
        sync_stamp = query.getValue(5, sync_stamp);
    }

    @Override
    public DbDao factoryNew()
    {
        return new HRRequestSE();
    }

    @Override
    public void emptyValues()
    {
        // Only the content fields are reset; the key fields and sync_stamp keep their values.
        infos = "";
        has_errors = false;
        has_warnings = false;
    }

    @Override
    public void setPrimaryKeyFromSourceDao(DbBidirectionalDao source_dao)
    {
        // The cast throws ClassCastException for any source that is not an HRRequest, and only the
        // two key fields are copied.
        HRRequest src_request = (HRRequest)source_dao;
        req_source = src_request.getReqSource();
        req_number = src_request.getReqNumber();
    }

    
    /**
     * Delete from workflow_requests_se all records for a certain employee within a certain 
     * date range and with a certain request type. 
     * 
     * @param ident Employee identity to filter
     * @param drange Date range to filter
     * @param source Type of request to filter
     * @param err_info   Error info
     * @return Count of deleted records
     */
    public static int purge(IHREmpIdent ident, IHRDateRange drange ,IHRRequest.RequestSource source, errorInfo err_info)
    {
        DbStatement st = DbSelector.get().createStatement();
        // Matches requests whose period overlaps the range: end on or after its start and start on
        // or before its end. The match is on req_number and req_source, so rows of other request
        // sources are kept.
        st.setSqlString("delete from "+getTableNameSTATIC()+"\n"
             + "where exists (\n"
             + "  select 1 from "+HRRequest.getTableNameSTATIC()+" x \n"
             + "  where x.end_date >= ? and x.start_date <= ?\n"
             + "  and x.company_id = ? and x.emp_id = ?\n"
             + "  and x.req_source = ? and x.req_number = "+getTableNameSTATIC()+".req_number\n"
             + "  and x.req_source = "+getTableNameSTATIC()+".req_source\n"
             + ")");
        // Bind order follows the placeholders: range start, range end, company, employee, source.
        // For example, a range from day 1 to day 10 matches a request from day 8 to day 15, since
        // 15 is not before 1 and 8 is not after 10.
        st.bind(drange.getStartDate(),1,err_info)
        .bind(drange.getEndDate(), 2, err_info)
        .bind(ident.getCompanyId(), 3, err_info)
        .bind(ident.getEmpId(), 4, err_info)
        .bind(source.getAppCode(), 5, err_info);
        return st.executeUpdateDelete(err_info);
    }
    
}
