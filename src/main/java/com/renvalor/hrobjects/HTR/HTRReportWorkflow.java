/*
 * Maps one row of the htr_report_workflow table and fills it from server workflow records during
 * sync. A row is keyed by report company id, year, report number and user id. The SQL strings near
 * the end, the bind methods and getDbValues must list columns in the same order, because every
 * parameter and result value is matched by position alone. processProtoArray writes each incoming
 * record here and into the report head table, then registers its DMS entry. customSyncTable later
 * deletes this user's rows whose sync stamp is older than the current sync level.
 */
package com.renvalor.hrobjects.HTR;

import android.content.Context;

import com.google.protobuf.GeneratedMessageV3;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HRBidirectionalQueuableDaoUID;
import com.renvalor.hrobjects.HTR.workobjects.HTRReportIdentList;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.webservices.HRWebAppUserInfoParser;
import com.renvalor.hrprotobuf.htr.HrHtrData;
import com.renvalor.hrprotobuf.htr.HrHtrDataExpense;
import com.renvalor.hrremotedatalib.ProtobufConverters;
import com.renvalor.zobjects.dms.ZDms;

import java.util.Collections;
import java.util.List;

/**
 * Row object whose inherited row_uid, local_modified, server_crc and sync_stamp fields are bound
 * and read alongside its own; one instance is reused as a scratch buffer when many records are
 * processed.
 */
public class HTRReportWorkflow extends HRBidirectionalQueuableDaoUID
{
    /**
     * The four key columns together identify a row; the first three name the report and user_id
     * lets the same report hold one row per user.
     */
    protected String report_company_id; // PK
    protected int report_year; // PK
    protected int report_nr; // PK
    protected int user_id; // PK
    protected boolean allow_approve;
    protected boolean allow_reject;
    protected boolean allow_cancel;
    protected String local_notes;
    /**
     * fromProto never sets this, so rows written through processProtoArray keep the -1 placed by
     * emptyValues.
     */
    protected int local_action;
    protected IHRDateTime last_modify;

    public int getFieldCount()
    {
        return HTRReportWorkflow.getFieldCountSTATIC( );
    }

    @Override
    public String getTableName()
    {
        return HTRReportWorkflow.TABLENAME;
    }

    @Override
    public String getSelectString()
    {
        return HTRReportWorkflow.getSelectStringSTATIC( );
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

    /* *********************************** */
    /* Column allow_approve */
    /* *********************************** */

    public boolean getAllowApprove()
    {
        return this.allow_approve;
    }
    public void setAllowApprove(boolean _value)
    {
        this.allow_approve = _value;
    }

    /* *********************************** */
    /* Column allow_reject */
    /* *********************************** */

    public boolean getAllowReject()
    {
        return this.allow_reject;
    }
    public void setAllowReject(boolean _value)
    {
        this.allow_reject = _value;
    }

    /* *********************************** */
    /* Column allow_cancel */
    /* *********************************** */

    public boolean getAllowCancel()
    {
        return this.allow_cancel;
    }
    public void setAllowCancel(boolean _value)
    {
        this.allow_cancel = _value;
    }

    /* *********************************** */
    /* Column local_notes */
    /* *********************************** */

    public String getLocalNotes()
    {
        return this.local_notes;
    }
    public void setLocalNotes(String _value)
    {
        this.local_notes = _value;
    }

    /* *********************************** */
    /* Column local_action */
    /* *********************************** */

    public int getLocalAction()
    {
        return this.local_action;
    }
    public void setLocalAction(int _value)
    {
        this.local_action = _value;
    }

    /* *********************************** */
    /* Column last_modify */
    /* *********************************** */

    public IHRDateTime getLastModify()
    {
        return this.last_modify;
    }
    public void setLastModify(IHRDateTime _value)
    {
        this.last_modify = _value;
    }

    /**
     * Binds every column at positions 1 to 14, in the order of the column list in getInsertString
     * and getReplaceString; errors go into _ei and the method returns true regardless.
     */
    @Override
    protected boolean bindAllColumns(DbStatement _st, errorInfo _ei)
    {
        _st.bind(this.report_company_id, 1, _ei);
        _st.bind(this.report_year, 2, _ei);
        _st.bind(this.report_nr, 3, _ei);
        _st.bind(this.user_id, 4, _ei);
        _st.bind(this.row_uid, 5, _ei);
        _st.bind(this.allow_approve, 6, _ei);
        _st.bind(this.allow_reject, 7, _ei);
        _st.bind(this.allow_cancel, 8, _ei);
        _st.bind(this.local_notes, 9, _ei);
        _st.bind(this.local_action, 10, _ei);
        _st.bind(this.last_modify, 11, _ei);
        _st.bind(this.local_modified, 12, _ei);
        _st.bind(this.server_crc, 13, _ei);
        _st.bind(this.sync_stamp, 14, _ei);
    
        return true;
    }

    /**
     * Binds only the four key columns at positions 1 to 4, matching the four placeholders of
     * key-only statements such as getDeleteString.
     */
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
     * Follows getUpdateString: the ten SET columns take positions 1 to 10 and the key columns 11
     * to 14, so adding a column shifts every key position.
     */
    @Override
    protected boolean bindForFullUpdate(DbStatement _st, errorInfo _ei)
    {
        _st.bind(this.row_uid, 1, _ei);
        _st.bind(this.allow_approve, 2, _ei);
        _st.bind(this.allow_reject, 3, _ei);
        _st.bind(this.allow_cancel, 4, _ei);
        _st.bind(this.local_notes, 5, _ei);
        _st.bind(this.local_action, 6, _ei);
        _st.bind(this.last_modify, 7, _ei);
        _st.bind(this.local_modified, 8, _ei);
        _st.bind(this.server_crc, 9, _ei);
        _st.bind(this.sync_stamp, 10, _ei);
    
        // Bind WHERE clause
        _st.bind(this.report_company_id, 11, _ei);
        _st.bind(this.report_year, 12, _ei);
        _st.bind(this.report_nr, 13, _ei);
        _st.bind(this.user_id, 14, _ei);
    
        return true;
    }

    /**
     * Query parameters are numbered from 0 here, while the statement binds above start at 1.
     */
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
     * Binds only the report key, so the iterator from getFullIteratorString walks that report's
     * rows for every user.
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
     * Reads the 14 columns in getSelectStringSTATIC order starting at startIndex, so the same
     * columns can be read from a wider result; with startIndex 5, report_company_id comes from
     * column 5 and sync_stamp from column 18. String columns are trimmed, matching the trimmed
     * company ids that setReportIdent stores and customSyncTable binds.
     */
    public void getDbValues(DbBaseQuery _q, int startIndex)
    {
        this.report_company_id = _q.getValue(startIndex + 0, this.report_company_id).trim();
        this.report_year = _q.getValue(startIndex + 1, this.report_year);
        this.report_nr = _q.getValue(startIndex + 2, this.report_nr);
        this.user_id = _q.getValue(startIndex + 3, this.user_id);
        this.row_uid = _q.getValue(startIndex + 4, this.row_uid).trim();
        this.allow_approve = _q.getValue(startIndex + 5, this.allow_approve);
        this.allow_reject = _q.getValue(startIndex + 6, this.allow_reject);
        this.allow_cancel = _q.getValue(startIndex + 7, this.allow_cancel);
        this.local_notes = _q.getValue(startIndex + 8, this.local_notes).trim();
        this.local_action = _q.getValue(startIndex + 9, this.local_action);
        this.last_modify = _q.getValue(startIndex + 10, this.last_modify);
        this.local_modified = _q.getValue(startIndex + 11, this.local_modified);
        this.server_crc = _q.getValue(startIndex + 12, this.server_crc);
        this.sync_stamp = _q.getValue(startIndex + 13, this.sync_stamp);
    }

    @Override
    protected void getDbValues(DbBaseQuery _q)
    {
        this.getDbValues(_q,0);
    }

    @Override
    public DbDao factoryNew()
    {
        return new HTRReportWorkflow();
    }

    /**
     * Resets the row before reuse; processProtoArray calls it before each fromProto, so fields the
     * proto does not fill cannot carry values over from the previous record.
     */
    @Override
    public void emptyValues()
    {
        super.emptyValues();
        this.allow_cancel = false;
        this.allow_approve = false;
        this.allow_reject = false;
        this.local_action = -1;
        this.local_notes = "";
        this.last_modify = HRDateTime.zero();
    }

    @Override
    public void cloneValues(DbBidirectionalDao source)
    {
        IllegalConditionException.throwNew("NOT IMPLEMENTED !");
    }

    /**
     * Leaves user_id out; the ident carries only company, year and report number.
     */
    public HrHtrData.HTRReportIdent getReportIdent()
    {
        return HrHtrData.HTRReportIdent.newBuilder()
                .setCompanyId(this.report_company_id)
                .setYear(this.report_year)
                .setReportNr(this.report_nr)
                .build();
    }

    public void setReportIdent(HrHtrData.HTRReportIdent value)
    {
        this.report_company_id = value.getCompanyId().trim();
        this.report_year = value.getYear();
        this.report_nr = value.getReportNr();
    }

    /**
     * src must be an HTRWorkflowReportRecord or the cast throws ClassCastException. user_id and
     * local_action are not touched, so the caller sets user_id afterwards, as processProtoArray
     * does.
     */
    @Override
    public void fromProto(GeneratedMessageV3 src)
    {
        super.fromProto(src);
        HrHtrDataExpense.HTRWorkflowReportRecord r = (HrHtrDataExpense.HTRWorkflowReportRecord) src;
        this.row_uid = this.getRowUID();
        // The CRC arrives as a hex string and is stored in parsed form.
        this.server_crc = ProtobufConverters.parseCrcHex(r.getCrc().trim());
        this.setReportIdent(r.getKey());
        this.allow_cancel = r.getData().getCanCancel();
        this.allow_approve = r.getData().getCanApprove();
        this.allow_reject = r.getData().getCanReject();
        this.last_modify = ProtobufConverters.parse(r.getLastModify());
        this.local_notes = r.getData().getNotes().trim();
    }

    @Override
    public GeneratedMessageV3 toProto()
    {
        IllegalConditionException.throwNew("NOT IMPLEMENTED !");
        return null;
    }

    /**
     * Deletes rows of userId whose sync_stamp is below the context's sync level. With a non-empty
     * reportIdentList only the listed reports are affected. Otherwise the delete covers reports
     * whose head overlaps range, plus rows whose report head is missing, so range must be non-null
     * in that case. Returns the result of executeUpdateDelete.
     */
    public static int customSyncTable(
            int userId, IHRDateRange range, HTRReportIdentList reportIdentList,
            DbSyncContext context, errorInfo ei)
    {
        DbStatement st = DbSelector.get().createStatement();

        StringBuilder sb = new StringBuilder();
        sb.append(" delete from ").append(HTRReportWorkflow.getTableNameSTATIC());
        sb.append("\nwhere sync_stamp < ?");
        sb.append("\nand user_id = ?");

        if (reportIdentList != null && !reportIdentList.isEmpty())
        {
            sb.append("\nand (");
            // One parenthesised key test per ident, joined by or; two idents yield six
            // placeholders, bound at positions 3 to 8 below.
            sb.append(StringUtilities.join(" or ", Collections.nCopies(reportIdentList.getProtoArray().size(),
                    "(report_company_id = ? and report_year = ? and report_nr = ?)")));
            sb.append("\n) ");
        }
        else
        {
            sb.append("\nand (");

            sb.append("\nexists (");
            sb.append("\n  select 1 from ").append(HTRReportHead.getTableNameSTATIC()).append(" x ");
            sb.append("\n  where x.company_id = ").append(HTRReportWorkflow.getTableNameSTATIC()).append(".report_company_id");
            sb.append("\n  and x.year = ").append(HTRReportWorkflow.getTableNameSTATIC()).append(".report_year");
            sb.append("\n  and x.report_nr = ").append(HTRReportWorkflow.getTableNameSTATIC()).append(".report_nr");
            // Overlap test: a head from Feb 20 to Mar 5 matches a range of Mar 1 to Mar 31,
            // because its end is not before the range start and its start is not after the range
            // end.
            sb.append("\n  and x.end_date >= ? and x.start_date <= ?");
            sb.append("\n )");

            // Rows whose report head no longer exists are deleted whatever their dates, since the
            // date test cannot apply to them.
            sb.append("\nor not exists (");
            sb.append("\n  select 1 from ").append(HTRReportHead.getTableNameSTATIC()).append(" y ");
            sb.append("\n  where y.company_id = ").append(HTRReportWorkflow.getTableNameSTATIC()).append(".report_company_id");
            sb.append("\n  and y.year = ").append(HTRReportWorkflow.getTableNameSTATIC()).append(".report_year");
            sb.append("\n  and y.report_nr = ").append(HTRReportWorkflow.getTableNameSTATIC()).append(".report_nr");
            sb.append("\n )");

            sb.append("\n)");
        }

        st.setSqlString(sb.toString());
        // Positions 1 and 2 follow the order of the where clause; the remaining placeholders start
        // at 3.
        st.bind(context.getSyncLevel(ei), 1, ei);
        st.bind(userId, 2, ei);
        int b = 3;
        // Must repeat the condition of the SQL branch above, so that the number of binds matches
        // the placeholders.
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
            st.bind(range.getStartDate(), b++, ei);
            st.bind(range.getEndDate(), b++, ei);
        }
        return st.executeUpdateDelete(ei);
    }

    /**
     * For each record, updates the employee tables from its employee data, writes this workflow
     * row, then writes the matching HTRReportHead row from the same record. It then registers a
     * DMS entry for the head's DMS id. Processing stops at the first error in ei, and rows already
     * written for earlier records stay. After the loop this object holds the last written record's
     * values.
     */
    public void processProtoArray(List<HrHtrDataExpense.HTRWorkflowReportRecord> freshArray, int userId,
                                  String dmsDeviceFolder, DbSyncContext context, Context androidContext,
                                  errorInfo ei)
    {
        // User friendly DMS Entry title
        final String dmsTitle = androidContext != null
                ? androidContext.getString(R.string.htr_report_summary_dms_doc_title)
                : null;
        // Employee parser
        HRWebAppUserInfoParser userParser = new HRWebAppUserInfoParser();
        // One head object serves every record and is reset by emptyValues each time.
        final HTRReportHead headObj = new HTRReportHead();
        for (HrHtrDataExpense.HTRWorkflowReportRecord item : freshArray)
        {
            userParser.updateTablesFromProto(item.getData().getEmployee(), ei);
            if (!ei.isAllOk()) break;

            this.emptyValues();
            this.fromProto(item);
            this.setUserId(userId);
            // Stamped before doReplace, so the written row carries the stamp that customSyncTable
            // compares against the sync level.
            context.setSyncStamp(this);
            // A replace inserts or overwrites the row with the same key, so a record seen twice
            // keeps the later values.
            this.doReplace(ei);
            if (!ei.isAllOk()) break;

            headObj.emptyValues();
            headObj.fromProto(item);
            context.setSyncStamp(headObj);
            headObj.doReplace(ei);
            if (!ei.isAllOk()) break;

            // dmsTitle is null when no Android context was passed.
            ZDms.factoryKnownDmsEntry(headObj.getDmsId(), dmsTitle, dmsDeviceFolder, ei);
            if (!ei.isAllOk()) break;
        }
    }


    private static final String TABLENAME = "htr_report_workflow";
    /**
     * Must equal the 14 columns listed in the select, insert and replace strings.
     */
    private static final int FIELDCOUNT = 14;

    @SuppressWarnings("WeakerAccess")
    public static final String getSelectStringSTATIC()
    {
        return "select report_company_id, report_year, report_nr, user_id, row_uid, allow_approve, allow_reject, allow_cancel, local_notes, local_action, last_modify, local_modified, server_crc, sync_stamp from " + TABLENAME + " ";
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
        return "delete from htr_report_workflow where report_company_id = ? AND  report_year = ? AND  report_nr = ? AND  user_id = ? ";
    }

    @Override
    protected String getExistenceQueryString()
    {
        return "select exists(select 1 from htr_report_workflow where report_company_id = ? AND  report_year = ? AND  report_nr = ? AND  user_id = ?  limit 1)";
    }

    @Override
    protected String getFullIteratorString()
    {
        // Filters by report only, matching the three parameters bound by bindFullIterator.
        return "select report_company_id, report_year, report_nr, user_id, row_uid, allow_approve, allow_reject, allow_cancel, local_notes, local_action, last_modify, local_modified, server_crc, sync_stamp from htr_report_workflow WHERE report_company_id = ? AND  report_year = ? AND  report_nr = ? ";
    }

    @Override
    protected String getInsertString()
    {
        return "insert into htr_report_workflow(report_company_id, report_year, report_nr, user_id, row_uid, allow_approve, allow_reject, allow_cancel, local_notes, local_action, last_modify, local_modified, server_crc, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString()
    {
        return "replace into htr_report_workflow(report_company_id, report_year, report_nr, user_id, row_uid, allow_approve, allow_reject, allow_cancel, local_notes, local_action, last_modify, local_modified, server_crc, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString()
    {
        return "select report_company_id, report_year, report_nr, user_id, row_uid, allow_approve, allow_reject, allow_cancel, local_notes, local_action, last_modify, local_modified, server_crc, sync_stamp from htr_report_workflow where report_company_id = ? AND  report_year = ? AND  report_nr = ? AND  user_id = ? ";
    }

    @Override
    protected String getUpdateString()
    {
        return "update htr_report_workflow set row_uid = ?,  allow_approve = ?,  allow_reject = ?,  allow_cancel = ?,  local_notes = ?,  local_action = ?,  last_modify = ?,  local_modified = ?,  server_crc = ?,  sync_stamp = ? where report_company_id = ? AND  report_year = ? AND  report_nr = ? AND  user_id = ? ";
    }
}
