/*
 * Maps one row of expense_types_htr_reasons, which links an expense type to one reason, between
 * fields, SQL and protobuf. Its seven-column primary key is the expense type's company_id and
 * type_id plus the five reason identity fields. Rows are built from a query through getDbValues or
 * from two protobuf idents through fromProto, and are written back through the bind methods paired
 * with the SQL strings at the end. getReason and getExpenseType load the linked records on demand
 * by primary key and cache them per object, while the static list reads every row of the table.
 */
package com.renvalor.hrobjects.HTR;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrprotobuf.htr.HrHtrData;

import java.util.ArrayList;
import java.util.List;

public class HRExpenseTypeHTRReason extends DbSyncableDao
{
    /**
     * All seven string fields form the primary key, so the only non-key column is the inherited
     * sync_stamp.
     */
    protected String     company_id;
    protected String     type_id;
    /**
     * The reason key: its own company id, kept apart from company_id, plus selection tag, module,
     * process and reason id.
     */
    protected String     reason_company_id;
    protected String     reason_selection_tag;
    protected String     reason_module_id;
    protected String     reason_process_id;
    protected String     reason_id;

    /**
     * Caches for getExpenseType and getReason; they stay null until a lookup succeeds and are not
     * part of the database row.
     */
    private HRExpenseTypeHTR expense_type;
    private HRReasonHTR reason;

    public int getFieldCount()
    {
        return getFieldCountSTATIC();
    }

    public String getTableName()
    {
        return getTableNameSTATIC();
    }
    public String getSelectString()
    {
        return getSelectStringSTATIC();
    }

    // fill simpleType
    public String getCompanyId() { return company_id; }
    public void setCompanyId(String company_id) { this.company_id = company_id;     }
    public String getTypeId() { return type_id; }
    public void setTypeId(String type_id) { this.type_id = type_id;     }
    public String getReasonCompanyId() { return reason_company_id; }
    public void setReasonCompanyId(String reason_company_id) { this.reason_company_id = reason_company_id;     }
    public String getReasonSelectionTag() { return reason_selection_tag; }
    public void setReasonSelectionTag(String reason_selection_tag) { this.reason_selection_tag = reason_selection_tag;     }
    public String getReasonModuleId() { return reason_module_id; }
    public void setReasonModuleId(String reason_module_id) { this.reason_module_id = reason_module_id;     }
    public String getReasonProcessId() { return reason_process_id; }
    public void setReasonProcessId(String reason_process_id) { this.reason_process_id = reason_process_id;     }
    public String getReasonId() { return reason_id; }
    public void setReasonId(String reason_id) { this.reason_id = reason_id;     }

    /**
     * Binds the seven key columns and then sync_stamp at positions 1 to 8, in the column order of
     * getInsertString and getReplaceString.
     */
    protected boolean bindAllColumns(DbStatement stmt, errorInfo info)
    {
        stmt.bind(company_id, 1, info);
        stmt.bind(type_id, 2, info);
        stmt.bind(reason_company_id, 3, info);
        stmt.bind(reason_selection_tag, 4, info);
        stmt.bind(reason_module_id, 5, info);
        stmt.bind(reason_process_id, 6, info);
        stmt.bind(reason_id, 7, info);
        stmt.bind(sync_stamp, 8, info);
        return true;
    }
    /**
     * Binds the seven key columns at positions 1 to 7 for the where clauses of getDeleteString,
     * getExistenceQueryString and getSelectByPrimaryKeyString.
     */
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo info)
    {
        stmt.bind(company_id, 1, info);
        stmt.bind(type_id, 2, info);
        stmt.bind(reason_company_id, 3, info);
        stmt.bind(reason_selection_tag, 4, info);
        stmt.bind(reason_module_id, 5, info);
        stmt.bind(reason_process_id, 6, info);
        stmt.bind(reason_id, 7, info);
        return true;
    }
    /**
     * getUpdateString sets only sync_stamp, so it takes position 1 and the seven key columns shift
     * to positions 2 to 8.
     */
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo info)
    {
        stmt.bind(sync_stamp, 1, info);
        stmt.bind(company_id, 2, info);
        stmt.bind(type_id, 3, info);
        stmt.bind(reason_company_id, 4, info);
        stmt.bind(reason_selection_tag, 5, info);
        stmt.bind(reason_module_id, 6, info);
        stmt.bind(reason_process_id, 7, info);
        stmt.bind(reason_id, 8, info);
        return true;
    }

    /**
     * The same seven key values go to zero-based query indexes 0 to 6.
     */
    protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo info)
    {
        qry.setParameter(company_id, 0);
        qry.setParameter(type_id, 1);
        qry.setParameter(reason_company_id, 2);
        qry.setParameter(reason_selection_tag, 3);
        qry.setParameter(reason_module_id, 4);
        qry.setParameter(reason_process_id, 5);
        qry.setParameter(reason_id, 6);
        return true;
    }
    /**
     * Binds six values, every key column except reason_id, to match getFullIteratorString.
     * Iterating therefore yields all reason ids under one expense type and one combination of
     * reason company, tag, module and process.
     */
    protected boolean bindFullIterator(DbBaseQuery qry, errorInfo info)
    {
        qry.setParameter(company_id, 0);
        qry.setParameter(type_id, 1);
        qry.setParameter(reason_company_id, 2);
        qry.setParameter(reason_selection_tag, 3);
        qry.setParameter(reason_module_id, 4);
        qry.setParameter(reason_process_id, 5);
        return true;
    }
    /**
     * Reads indexes 0 to 7 in the column order of the select strings, trimming all seven strings;
     * sync_stamp is read last.
     */
    protected void getDbValues(DbBaseQuery qry)
    {
        company_id =  qry.getValue(0, company_id).trim();
        type_id =  qry.getValue(1, type_id).trim();
        reason_company_id =  qry.getValue(2, reason_company_id).trim();
        reason_selection_tag =  qry.getValue(3, reason_selection_tag).trim();
        reason_module_id =  qry.getValue(4, reason_module_id).trim();
        reason_process_id =  qry.getValue(5, reason_process_id).trim();
        reason_id =  qry.getValue(6, reason_id).trim();
        sync_stamp =  qry.getValue(7, sync_stamp);
    }

    public DbDao factoryNew() 
    {
        return new HRExpenseTypeHTRReason();
    }

    /**
     * Sets only the expense type part of the key from the parent, which must be an
     * HRExpenseTypeHTR or the cast fails. The five reason fields must still be set, for example
     * through SetReasonFromProto.
     */
    public boolean SetKeyForParent(DbDao parentClass) {
        HRExpenseTypeHTR row = (HRExpenseTypeHTR) parentClass;
        this.setCompanyId(row.getCompanyId());
        this.setTypeId ( row.getTypeId());
        return true;
    }

    public void SetParentKeyFromProto(HrHtrData.HTRExpenseTypeIdent parent) {
        this.company_id = parent.getCompanyId().trim();
        this.type_id = parent.getTypeId().trim();
    }

    /**
     * The ident's company id goes to reason_company_id, not company_id; the two columns are
     * separate, so they can hold different companies.
     */
    public void SetReasonFromProto(HrHtrData.HTRReasonIdent reason_id) {
        this.reason_company_id = reason_id.getCompanyId().trim();
        this.reason_selection_tag = reason_id.getSelectionTag().trim();
        this.reason_module_id = reason_id.getModuleId().trim();
        this.reason_process_id = reason_id.getProcessId().trim();
        this.reason_id = reason_id.getReasonId().trim();
    }

    /**
     * The two setters touch disjoint fields, so together they fill all seven key columns;
     * sync_stamp is left unchanged.
     */
    public void fromProto(HrHtrData.HTRExpenseTypeIdent parent, HrHtrData.HTRReasonIdent msg ){
        SetParentKeyFromProto(parent);
        SetReasonFromProto( msg );
    }

    /**
     * The reason lookup uses this row's reason_company_id. The result is cached
     * only when info reports success, so a failed lookup returns null and is retried on the next
     * call.
     */
    public HRReasonHTR getReason(errorInfo info) {
        if (reason==null) {
            HRReasonHTR tmp = new HRReasonHTR();
            tmp.emptyValues();
            tmp.setCompanyId(this.getReasonCompanyId());
            tmp.setSelectionTag(this.getReasonSelectionTag());
            tmp.setModuleId(this.getReasonModuleId());
            tmp.setProcessId(this.getReasonProcessId());
            tmp.setReasonId(this.getReasonId());

            tmp.getByPrimaryKey( info );
            if (info.isAllOk()) { this.reason = tmp; }
        }
        return this.reason;
    }

    /**
     * Caches the same way as getReason, keyed by company_id and type_id: after a failed lookup the
     * field stays null, null is returned and the next call retries. Once cached, the object is
     * returned even if the key fields change later.
     */
    public HRExpenseTypeHTR getExpenseType(errorInfo info) {
        if (expense_type==null) {
            HRExpenseTypeHTR tmp = new HRExpenseTypeHTR();
            tmp.emptyValues();
            tmp.setCompanyId(this.getCompanyId());
            tmp.setTypeId(this.getTypeId());
            tmp.getByPrimaryKey( info );
            if (info.isAllOk()) { this.expense_type = tmp; }
        }
        return expense_type;
    }


    /**
     * Reads the whole table with no where clause, across all companies and expense types. The loop
     * stops at the first null from iterateOnNew or as soon as info reports an error; rows read
     * before an error are still returned, so callers must check info.
     */
    public static List<HRExpenseTypeHTRReason> list(errorInfo info ) {
        List<HRExpenseTypeHTRReason> r = new ArrayList<HRExpenseTypeHTRReason>();
        DbIteratorContainer cont = new DbIteratorContainer();
        cont.setQryString( HRExpenseTypeHTRReason.getSelectStringSTATIC() );
        cont.getStmtIterate().open( info );
        HRExpenseTypeHTRReason dao = new HRExpenseTypeHTRReason();
        while (info.isAllOk()) {
            dao =  (HRExpenseTypeHTRReason) dao.iterateOnNew(cont,info);
            if (null==dao) break;
            r.add( dao );
        }
        return r;
    }




    // statics
    public static final int getFieldCountSTATIC() {return 8;}
    public static final String getSelectStringSTATIC()
    {
        return "select company_id, type_id, reason_company_id, reason_selection_tag, reason_module_id, reason_process_id, reason_id, sync_stamp from expense_types_htr_reasons ";
    }

    public static final String getTableNameSTATIC(){
        return "expense_types_htr_reasons";
    }

    protected String getDeleteString()
    {
        return "delete from expense_types_htr_reasons where company_id = ? AND  type_id = ? AND  reason_company_id = ? AND  reason_selection_tag = ? AND  reason_module_id = ? AND  reason_process_id = ? AND  reason_id = ? ";
    }

    protected String getExistenceQueryString()
    {
        return "select exists(select 1 from expense_types_htr_reasons where company_id = ? AND  type_id = ? AND  reason_company_id = ? AND  reason_selection_tag = ? AND  reason_module_id = ? AND  reason_process_id = ? AND  reason_id = ?  limit 1)";
    }

    protected String getFullIteratorString()
    {
        return "select company_id, type_id, reason_company_id, reason_selection_tag, reason_module_id, reason_process_id, reason_id, sync_stamp from expense_types_htr_reasons WHERE company_id = ? AND  type_id = ? AND  reason_company_id = ? AND  reason_selection_tag = ? AND  reason_module_id = ? AND  reason_process_id = ? ";
    }

    protected String getInsertString()
    {
        return "insert into expense_types_htr_reasons(company_id, type_id, reason_company_id, reason_selection_tag, reason_module_id, reason_process_id, reason_id, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?)";
    }

    protected String getReplaceString()
    {
        return "replace into expense_types_htr_reasons(company_id, type_id, reason_company_id, reason_selection_tag, reason_module_id, reason_process_id, reason_id, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?)";
    }

    protected String getSelectByPrimaryKeyString()
    {
        return "select company_id, type_id, reason_company_id, reason_selection_tag, reason_module_id, reason_process_id, reason_id, sync_stamp from expense_types_htr_reasons where company_id = ? AND  type_id = ? AND  reason_company_id = ? AND  reason_selection_tag = ? AND  reason_module_id = ? AND  reason_process_id = ? AND  reason_id = ? ";
    }

    /**
     * Every other column is part of the key, so an update can only refresh sync_stamp.
     */
    protected String getUpdateString()
    {
        return "update expense_types_htr_reasons set sync_stamp = ? where company_id = ? AND  type_id = ? AND  reason_company_id = ? AND  reason_selection_tag = ? AND  reason_module_id = ? AND  reason_process_id = ? AND  reason_id = ? ";
    }
}
