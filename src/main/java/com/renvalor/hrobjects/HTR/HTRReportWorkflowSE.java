/*
 * Maps the htr_report_workflow_se table, which holds infos, has_warnings, has_errors and
 * sync_stamp for each workflow row. It uses the same four-column key as HTRReportWorkflow.
 * setPrimaryKeyFromSourceDao ties an instance to a workflow row by copying that row's key. purge
 * removes an employee's rows, either for given reports or for reports overlapping a date range. As
 * in the workflow class, the SQL strings and the bind and read methods match columns by position
 * alone.
 */
package com.renvalor.hrobjects.HTR;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HRDbBidirectionalSE;
import com.renvalor.hrobjects.HTR.workobjects.HTRReportIdentList;
import com.renvalor.hrprotobuf.htr.HrHtrData;

import java.util.Collections;

/**
 * The status fields infos, has_warnings, has_errors and sync_stamp are inherited; only the key is
 * declared here.
 */
public class HTRReportWorkflowSE extends HRDbBidirectionalSE
{
    protected String report_company_id; // PK
    protected int report_year; // PK
    protected int report_nr; // PK
    protected int user_id; // PK

    public int getFieldCount()
    {
        return HTRReportWorkflowSE.getFieldCountSTATIC( );
    }

    @Override
    public String getTableName()
    {
        return HTRReportWorkflowSE.TABLENAME;
    }

    @Override
    public String getSelectString()
    {
        return HTRReportWorkflowSE.getSelectStringSTATIC( );
    }

    /* *********************************** */
    /* Column report_company_id, PK */
    /* *********************************** */

    public String getReportCompanyId()
    {
        return this.report_company_id;
    }
    public void setReportCompanyId(String _value)
    {
        this.report_company_id = _value;
    }

    /* *********************************** */
    /* Column report_year, PK */
    /* *********************************** */

    public int getReportYear()
    {
        return this.report_year;
    }
    public void setReportYear(int _value)
    {
        this.report_year = _value;
    }

    /* *********************************** */
    /* Column report_nr, PK */
    /* *********************************** */

    public int getReportNr()
    {
        return this.report_nr;
    }
    public void setReportNr(int _value)
    {
        this.report_nr = _value;
    }

    /* *********************************** */
    /* Column user_id, PK */
    /* *********************************** */

    public int getUserId()
    {
        return this.user_id;
    }
    public void setUserId(int _value)
    {
        this.user_id = _value;
    }

    /**
     * Positions 1 to 8 follow the column list of getInsertString and getReplaceString.
     */
    @Override
    protected boolean bindAllColumns(DbStatement _st, errorInfo _ei)
    {
        _st.bind(this.report_company_id, 1, _ei);
        _st.bind(this.report_year, 2, _ei);
        _st.bind(this.report_nr, 3, _ei);
        _st.bind(this.user_id, 4, _ei);
        _st.bind(this.infos, 5, _ei);
        _st.bind(this.has_warnings, 6, _ei);
        _st.bind(this.has_errors, 7, _ei);
        _st.bind(this.sync_stamp, 8, _ei);
    
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement _st, errorInfo _ei)
    {
        _st.bind(this.report_company_id, 1, _ei);
        _st.bind(this.report_year, 2, _ei);
        _st.bind(this.report_nr, 3, _ei);
        _st.bind(this.user_id, 4, _ei);
    
        return true;
    }

    /**
     * The four SET values take positions 1 to 4 and the key takes 5 to 8, as in getUpdateString.
     */
    @Override
    protected boolean bindForFullUpdate(DbStatement _st, errorInfo _ei)
    {
        _st.bind(this.infos, 1, _ei);
        _st.bind(this.has_warnings, 2, _ei);
        _st.bind(this.has_errors, 3, _ei);
        _st.bind(this.sync_stamp, 4, _ei);
    
        // Bind WHERE clause
        _st.bind(this.report_company_id, 5, _ei);
        _st.bind(this.report_year, 6, _ei);
        _st.bind(this.report_nr, 7, _ei);
        _st.bind(this.user_id, 8, _ei);
    
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery _q, errorInfo _ei)
    {
        _q.setParameter(this.report_company_id, 0);
        _q.setParameter(this.report_year, 1);
        _q.setParameter(this.report_nr, 2);
        _q.setParameter(this.user_id, 3);
    
    
    
        return true;
    }

    /**
     * Binds the report key only, so the full iterator returns every user's status row for one
     * report.
     */
    @Override
    protected boolean bindFullIterator(DbBaseQuery _q, errorInfo _ei)
    {
        _q.setParameter(this.report_company_id, 0);
        _q.setParameter(this.report_year, 1);
        _q.setParameter(this.report_nr, 2);
    
    
        return true;
    }

    /**
     * Reads columns 0 to 7 in getSelectStringSTATIC order; only the company id is trimmed.
     */
    @Override
    protected void getDbValues(DbBaseQuery _q)
    {
        this.report_company_id = _q.getValue(0, this.report_company_id).trim();
        this.report_year = _q.getValue(1, this.report_year);
        this.report_nr = _q.getValue(2, this.report_nr);
        this.user_id = _q.getValue(3, this.user_id);
        this.infos = _q.getValue(4, this.infos);
        this.has_warnings = _q.getValue(5, this.has_warnings);
        this.has_errors = _q.getValue(6, this.has_errors);
        this.sync_stamp = _q.getValue(7, this.sync_stamp);
    }

    @Override
    public DbDao factoryNew()
    {
        return new HTRReportWorkflowSE();
    }

    /**
     * sourceDao must be an HTRReportWorkflow or the cast throws ClassCastException; the four key
     * fields are copied as they are, the company id without trimming.
     */
    @Override
    public void setPrimaryKeyFromSourceDao(DbBidirectionalDao sourceDao)
    {
        final HTRReportWorkflow source = (HTRReportWorkflow) sourceDao;
        this.report_company_id = source.report_company_id;
        this.report_year = source.report_year;
        this.report_nr = source.report_nr;
        this.user_id = source.user_id;
    }

    /**
     * Deletes employeeId's rows, either for the listed reports or, when the list is null or empty,
     * for reports whose head overlaps validRange, which must then be non-null. Unlike
     * HTRReportWorkflow.customSyncTable, there is no sync_stamp test, and rows without a report
     * head are kept. Returns the result of executeUpdateDelete.
     */
    public static int purge(int employeeId, IHRDateRange validRange, HTRReportIdentList reportIdentList, errorInfo ei)
    {
        DbStatement st = DbSelector.get().createStatement();

        StringBuilder sb = new StringBuilder();
        sb.append(" delete from ").append(HTRReportWorkflowSE.getTableNameSTATIC());
        sb.append("\nwhere user_id = ?");

        if (reportIdentList != null && !reportIdentList.isEmpty())
        {
            sb.append("\nand (");
            // Three idents add nine placeholders, bound at positions 2 to 10 after employeeId.
            sb.append(StringUtilities.join(" or ", Collections.nCopies(reportIdentList.getProtoArray().size(),
                    "(report_company_id = ? and report_year = ? and report_nr = ?)")));
            sb.append("\n)");
        }
        else
        {
            sb.append("\nand exists (");
            sb.append("\n  select 1 from ").append(HTRReportHead.getTableNameSTATIC()).append(" x ");
            sb.append("\n  where x.company_id = ").append(HTRReportWorkflowSE.getTableNameSTATIC()).append(".report_company_id");
            sb.append("\n  and x.year = ").append(HTRReportWorkflowSE.getTableNameSTATIC()).append(".report_year");
            sb.append("\n  and x.report_nr = ").append(HTRReportWorkflowSE.getTableNameSTATIC()).append(".report_nr");
            // Overlap test: the first placeholder takes the range start and the second the range
            // end, so a head from Feb 20 to Mar 5 matches a range of Mar 1 to Mar 31.
            sb.append("\n  and x.end_date >= ? and x.start_date <= ?");
            sb.append("\n)");
        }

        st.setSqlString(sb.toString());

        // Binding starts at 1 because user_id is the first placeholder here.
        int b = 1;
        st.bind(employeeId, b++, ei);
        // Must repeat the condition of the SQL branch, so that the bind count matches the
        // placeholders.
        if (reportIdentList != null && !reportIdentList.isEmpty())
        {
            for(HrHtrData.HTRReportIdent item : reportIdentList.getProtoArray())
            {
                st.bind(item.getCompanyId().trim(), b++, ei);
                st.bind(item.getYear(), b++, ei);
                st.bind(item.getReportNr(), b++, ei);
            }
        }
        else
        {
            st.bind(validRange.getStartDate(), b++, ei);
            st.bind(validRange.getEndDate(), b++, ei);
        }

        return st.executeUpdateDelete(ei);
    }

    private static final String TABLENAME = "htr_report_workflow_se";
    /**
     * Must equal the eight columns in the select, insert and replace strings.
     */
    private static final int FIELDCOUNT = 8;

    @SuppressWarnings("WeakerAccess")
    public static final String getSelectStringSTATIC()
    {
        return "select report_company_id, report_year, report_nr, user_id, infos, has_warnings, has_errors, sync_stamp from " + TABLENAME + " ";
    }

    @SuppressWarnings("WeakerAccess")
    public static final int getFieldCountSTATIC()
    {
        return FIELDCOUNT;
    }

    @SuppressWarnings("WeakerAccess")
    public static final String getTableNameSTATIC()
    {
        return TABLENAME;
    }

    @Override
    protected String getDeleteString()
    {
        return "delete from htr_report_workflow_se where report_company_id = ? AND  report_year = ? AND  report_nr = ? AND  user_id = ? ";
    }

    @Override
    protected String getExistenceQueryString()
    {
        return "select exists(select 1 from htr_report_workflow_se where report_company_id = ? AND  report_year = ? AND  report_nr = ? AND  user_id = ?  limit 1)";
    }

    @Override
    protected String getFullIteratorString()
    {
        return "select report_company_id, report_year, report_nr, user_id, infos, has_warnings, has_errors, sync_stamp from htr_report_workflow_se WHERE report_company_id = ? AND  report_year = ? AND  report_nr = ? ";
    }

    @Override
    protected String getInsertString()
    {
        return "insert into htr_report_workflow_se(report_company_id, report_year, report_nr, user_id, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString()
    {
        return "replace into htr_report_workflow_se(report_company_id, report_year, report_nr, user_id, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString()
    {
        return "select report_company_id, report_year, report_nr, user_id, infos, has_warnings, has_errors, sync_stamp from htr_report_workflow_se where report_company_id = ? AND  report_year = ? AND  report_nr = ? AND  user_id = ? ";
    }

    @Override
    protected String getUpdateString()
    {
        return "update htr_report_workflow_se set infos = ?,  has_warnings = ?,  has_errors = ?,  sync_stamp = ? where report_company_id = ? AND  report_year = ? AND  report_nr = ? AND  user_id = ? ";
    }
}
