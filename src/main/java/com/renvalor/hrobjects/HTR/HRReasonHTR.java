/*
 * Maps rows of the reasons_htr table to objects and back, each instance holding one reason
 * identified by five key strings plus a description, six flags and the sync stamp. The overridden
 * SQL-text getters at the end give each statement's shape, and the bind methods fill the
 * placeholders in exactly the order those texts list them. getDbValues reads a result row back in
 * the select column order. fromProto and setIdent load values from protobuf messages, and getIdent
 * rebuilds the key message. The static doList runs its own query for the reasons an employee is
 * linked to, with optional narrowing filters.
 */
package com.renvalor.hrobjects.HTR;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.HTR.IHRReasonHTR;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrprotobuf.htr.HrHtrData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Row object for one reason; the key is company_id, selection_tag, module_id, process_id and
 * reason_id, and the remaining fields are the non-key columns.
 */
public class HRReasonHTR extends DbSyncableDao implements IHRReasonHTR {
    protected String company_id;
    protected String selection_tag;
    protected String module_id;
    protected String process_id;
    protected String reason_id;
    protected String description;
    /**
     * The six booleans map one-to-one to table columns of the same names and are written by every
     * bind and read in getDbValues.
     */
    protected boolean has_accounting_references;
    protected boolean has_mandatory_references;
    protected boolean has_mandatory_notes;
    protected boolean has_mileage_refunds_expense;
    protected boolean has_expense;
    protected boolean allow_travel_only_expense;
    /**
     * Package-private and not filled by any method in this class, so the getter returns whatever
     * the field holds.
     */
    List<HRReasonHTRContractualTreatment> contractualTreatments;

    /**
     * Delegates to the static count, which must stay equal to the number of columns in the select,
     * insert and replace texts (13).
     */
    public int getFieldCount() {
        return getFieldCountSTATIC();
    }
    @Override
    public String getTableName() {
        return getTableNameSTATIC();
    }
    @Override
    public String getSelectString() {
        return getSelectStringSTATIC();
    }



    public String getCompanyId() {
        return company_id;
    }
    public void setCompanyId(String companyId) {
        this.company_id = companyId;
    }

    public String getSelectionTag() {
        return selection_tag;
    }
    public void setSelectionTag(String selectionTag) {
        this.selection_tag = selectionTag;
    }

    public String getModuleId() {
        return module_id;
    }
    public void setModuleId(String moduleId) {
        this.module_id = moduleId;
    }

    public String getProcessId() {
        return process_id;
    }
    public void setProcessId(String processId) {
        this.process_id = processId;
    }

    public String getReasonId() {
        return reason_id;
    }
    public void setReasonId(String reasonId) {
        this.reason_id = reasonId;
    }

    public String getDescription() {
        return description;
    }
    public void setDescription(String description) {
        this.description = description;
    }

    public boolean getHasAccountingReferences() {
        return has_accounting_references;
    }
    public void setHasAccountingReferences(boolean hasAccountingReferences) {
        this.has_accounting_references = hasAccountingReferences;
    }

    public boolean getHasMandatoryReferences() {
        return has_mandatory_references;
    }
    public void setHasMandatoryReferences(boolean hasMandatoryReferences) {
        this.has_mandatory_references = hasMandatoryReferences;
    }

    public boolean getHasMandatoryNotes() {
        return has_mandatory_notes;
    }
    public void setHasMandatoryNotes(boolean hasMandatoryNotes) {
        this.has_mandatory_notes = hasMandatoryNotes;
    }

    public boolean getHasMileageRefundsExpense() {
        return has_mileage_refunds_expense;
    }
    public void setHasMileageRefundsExpense(boolean hasMileageRefundsExpense) {
        this.has_mileage_refunds_expense = hasMileageRefundsExpense;
    }

    public boolean getHasExpense() {
        return has_expense;
    }
    public void setHasExpense(boolean hasExpense) {
        this.has_expense = hasExpense;
    }

    public boolean getAllowTravelOnlyExpense() {
        return allow_travel_only_expense;
    }
    public void setAllowTravelOnlyExpense(boolean allowTravelOnlyExpense) {
        this.allow_travel_only_expense = allowTravelOnlyExpense;
    }

    public List<HRReasonHTRContractualTreatment> getContractualTreatments() {
        return contractualTreatments;
    }

    /**
     * Positions are 1-based and follow the column list of the insert and replace texts: five key
     * columns, description, six flags, then sync_stamp at 13. The return value is always true;
     * bind problems are left in err.
     */
    @Override
    protected boolean bindAllColumns(DbStatement stmt, errorInfo err) {
        stmt.bind(company_id, 1, err);
        stmt.bind(selection_tag, 2, err);
        stmt.bind(module_id, 3, err);
        stmt.bind(process_id, 4, err);
        stmt.bind(reason_id, 5, err);
        stmt.bind(description, 6, err);
        stmt.bind(has_accounting_references, 7, err);
        stmt.bind(has_mandatory_references, 8, err);
        stmt.bind(has_mandatory_notes, 9, err);
        stmt.bind(has_mileage_refunds_expense, 10, err);
        stmt.bind(has_expense, 11, err);
        stmt.bind(allow_travel_only_expense, 12, err);
        stmt.bind(sync_stamp, 13, err);
        return true;
    }

    /**
     * Binds only the five key columns, in the order used by the delete, existence and
     * select-by-key WHERE clauses.
     */
    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo err) {
        stmt.bind(company_id, 1, err);
        stmt.bind(selection_tag, 2, err);
        stmt.bind(module_id, 3, err);
        stmt.bind(process_id, 4, err);
        stmt.bind(reason_id, 5, err);
        return true;
    }

    /**
     * Order differs from bindAllColumns because the update text puts the eight SET values first
     * (description through sync_stamp) and the five key columns last, in its WHERE clause at
     * positions 9 to 13.
     */
    @Override
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo err) {
        stmt.bind(description, 1, err);
        stmt.bind(has_accounting_references, 2, err);
        stmt.bind(has_mandatory_references, 3, err);
        stmt.bind(has_mandatory_notes, 4, err);
        stmt.bind(has_mileage_refunds_expense, 5, err);
        stmt.bind(has_expense, 6, err);
        stmt.bind(allow_travel_only_expense, 7, err);
        stmt.bind(sync_stamp, 8, err);
        stmt.bind(company_id, 9, err);
        stmt.bind(selection_tag, 10, err);
        stmt.bind(module_id, 11, err);
        stmt.bind(process_id, 12, err);
        stmt.bind(reason_id, 13, err);
        return true;
    }

    /**
     * Query parameters here are 0-based, unlike the 1-based statement binds, so company_id goes to
     * index 0 and reason_id to index 4.
     */
    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo err) {
        query.setParameter(company_id, 0);
        query.setParameter(selection_tag, 1);
        query.setParameter(module_id, 2);
        query.setParameter(process_id, 3);
        query.setParameter(reason_id, 4);
        return true;
    }

    /**
     * Binds only four key parts, matching the full-iterator text, so iteration returns every
     * reason under this object's company, selection tag, module and process.
     */
    @Override
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo err) {
        query.setParameter(company_id, 0);
        query.setParameter(selection_tag, 1);
        query.setParameter(module_id, 2);
        query.setParameter(process_id, 3);
        return true;
    }

    /**
     * colStartIndex lets the same reader start at any column of a wider row; for example, with
     * colStartIndex 13, company_id is read from column 13 and sync_stamp from column 25. Offsets
     * follow the select column order.
     */
    protected void getDbValues(DbBaseQuery dbQuery, int colStartIndex) {
        // Each current field value is passed as the second argument, and the five key strings and
        // description are trimmed.
        company_id = dbQuery.getValue(colStartIndex + 0, company_id).trim();
        selection_tag = dbQuery.getValue(colStartIndex + 1, selection_tag).trim();
        module_id = dbQuery.getValue(colStartIndex + 2, module_id).trim();
        process_id = dbQuery.getValue(colStartIndex + 3, process_id).trim();
        reason_id = dbQuery.getValue(colStartIndex + 4, reason_id).trim();
        description = dbQuery.getValue(colStartIndex + 5, description).trim();
        // Flags are not trimmed; they come back through the boolean overload of getValue.
        has_accounting_references = dbQuery.getValue(colStartIndex + 6, has_accounting_references);
        has_mandatory_references = dbQuery.getValue(colStartIndex + 7, has_mandatory_references);
        has_mandatory_notes = dbQuery.getValue(colStartIndex + 8, has_mandatory_notes);
        has_mileage_refunds_expense = dbQuery.getValue(colStartIndex + 9, has_mileage_refunds_expense);
        has_expense = dbQuery.getValue(colStartIndex + 10, has_expense);
        allow_travel_only_expense = dbQuery.getValue(colStartIndex + 11, allow_travel_only_expense);
        // sync_stamp is inherited from the syncable base class and comes last, at offset 12.
        sync_stamp = dbQuery.getValue(colStartIndex + 12, sync_stamp);
    }
    /**
     * A plain row starts at column 0, the layout produced by the select texts below.
     */
    @Override
    protected void getDbValues(DbBaseQuery dbQuery) {
        getDbValues(dbQuery, 0);
    }
    @Override
    public DbDao factoryNew() {
        return new HRReasonHTR();
    }

    /**
     * Only description and the six flags are reset here; the key fields are left to the superclass
     * call or to later assignment.
     */
    @Override
    public void emptyValues() {
        super.emptyValues();
        description = "";
        has_accounting_references=false;
        has_mandatory_references=false;
        has_mandatory_notes=false;
        has_mileage_refunds_expense=false;
        has_expense=false;
        allow_travel_only_expense=false;

    }

    /**
     * The key comes from the message's ident and is trimmed by setIdent; description is trimmed as
     * well, and the flags are copied as they are. sync_stamp is not touched.
     */
    public void fromProto(HrHtrData.HTRReasonData data) {
        setIdent(data.getId());
        description = data.getDescription().trim();
        has_accounting_references = data.getHasAccountingReferences();
        has_mandatory_references = data.getHasMandatoryReferences();
        has_mandatory_notes = data.getHasMandatoryNotes();
        has_mileage_refunds_expense = data.getHasMileageRefundsExpense();
        has_expense = data.getHasExpense();
        allow_travel_only_expense = data.getAllowTravelOnlyExpense();
    }

    /**
     * Builds a fresh key message from the five key fields each time it is called.
     */
    @Override
    public HrHtrData.HTRReasonIdent getIdent() {
        HrHtrData.HTRReasonIdent.Builder builder = HrHtrData.HTRReasonIdent.newBuilder();
        builder.setCompanyId(company_id);
        builder.setSelectionTag(selection_tag);
        builder.setModuleId(module_id);
        builder.setProcessId(process_id);
        builder.setReasonId(reason_id);
        return builder.build();
    }

    /**
     * Trims each key part, so padded values from the message compare equal to the trimmed values
     * read by getDbValues.
     */
    public void setIdent(HrHtrData.HTRReasonIdent ident) {
        this.company_id = ident.getCompanyId().trim();
        this.selection_tag = ident.getSelectionTag().trim();
        this.module_id = ident.getModuleId().trim();
        this.process_id = ident.getProcessId().trim();
        this.reason_id = ident.getReasonId().trim();
    }

    /**
     * Protobuf messages hash by content, so two objects with the same five key values yield the
     * same identity string.
     */
    @Override
    public String getItemIdentityValue() {
        return String.valueOf(getIdent().hashCode());
    }

    @Override
    public String getItemViewDescription(Context ctx) {
        return null;
    }

    /**
     * Title and short title both show the description, while the description and subtitle slots
     * return null and report themselves absent below.
     */
    @Override
    public String getItemViewShortTitle(Context ctx) {
        return description;
    }

    @Override
    public String getItemViewSubtitle(Context ctx) {
        return null;
    }

    @Override
    public String getItemViewTitle(Context ctx) {
        return description;
    }

    @Override
    public boolean hasItemViewDescription() {
        return false;
    }

    @Override
    public boolean hasItemViewSubtitle() {
        return false;
    }

    /**
     * Returns the reasons linked to the employee in empIdent for the given selection tag, module
     * and process, sorted by reason_id. An empty reasonId, a null allow_travel_only_expense or a
     * null or empty ctIdentList each drop their filter. On any error the list comes back empty,
     * never null.
     */
    public static List<IHRReasonHTR> doList(IHREmpIdent empIdent,
                                            String selTag,
                                            IHRRequest.WorkflowModule module,
                                            String processId,
                                            List<HrHtrData.HTRContractualTreatmentIdent> ctIdentList,
                                            String reasonId,
                                            Boolean allow_travel_only_expense,
                                            errorInfo err) {

        List<IHRReasonHTR> reasonList = new ArrayList<>();

        // The container carries the hand-built query text into the iterator that iterateOnNew
        // later reads from.
        DbIteratorContainer iteratorContainer = new DbIteratorContainer();

        StringBuilder strBuilder = new StringBuilder();
        // Running index of the next 0-based query parameter; binds below must follow the same
        // order as the placeholders appended here.
        int paramIndex = 0;
        strBuilder.append("select a.* from ");
        strBuilder.append(HRReasonHTR.getTableNameSTATIC());
        strBuilder.append(" a ");
        // Keeps only reasons that have a row in the employee-reason table matching all five key
        // parts for this employee's company and id.
        strBuilder.append("\nwhere exists ( ");
        strBuilder.append("\n  select 1 from ");
        strBuilder.append(HREmployeeReasonHTR.getTableNameSTATIC());
        strBuilder.append(" x ");
        strBuilder.append("\n  where x.reason_company_id = a.company_id");
        strBuilder.append("\n  and x.reason_selection_tag = a.selection_tag");
        strBuilder.append("\n  and x.reason_module_id = a.module_id");
        strBuilder.append("\n  and x.reason_process_id = a.process_id");
        strBuilder.append("\n  and x.reason_id = a.reason_id");
        strBuilder.append("\n  and x.company_id = ?");
        strBuilder.append("\n  and x.employee_id = ?");
        strBuilder.append("\n) ");
        // These three placeholders always come after the two employee placeholders, giving
        // parameter indexes 2, 3 and 4.
        strBuilder.append("\nand a.selection_tag = ? ");
        strBuilder.append("\nand a.module_id = ? ");
        strBuilder.append("\nand a.process_id = ? ");

        if (!StringUtilities.isEmpty(reasonId)) {
            strBuilder.append("\nand a.reason_id = ? ");
        }
        // A Boolean is used so that null can mean "no filter on this column" rather than false.
        if (allow_travel_only_expense != null) {
            strBuilder.append("\nand a.allow_travel_only_expense = ? ");
        }
        // keep reasons linked to one of the given contractual treatments, or linked to none at all
        if ((ctIdentList != null) && (ctIdentList.size() > 0)) {
            strBuilder.append("\nand ");
            strBuilder.append("\n( exists (");
            strBuilder.append("\n  select 1 from ");
            strBuilder.append(HRReasonHTRContractualTreatment.getTableNameSTATIC());
            strBuilder.append(" y ");
            strBuilder.append("\n  where y.company_id = a.company_id");
            strBuilder.append("\n  and y.selection_tag = a.selection_tag");
            strBuilder.append("\n  and y.module_id = a.module_id");
            strBuilder.append("\n  and y.process_id = a.process_id");
            strBuilder.append("\n  and y.reason_id = a.reason_id");
            strBuilder.append("\n  and (");
            // One placeholder pair per contractual treatment, joined with "or"; for example, two
            // idents give "(pair) or (pair)" and four more parameters.
            strBuilder.append(
                    StringUtilities.join(
                            " or ",
                            Collections.nCopies(
                                    ctIdentList.size(),
                                    "(y.contractual_treatment_company_id = ? and y.contractual_treatment_id = ?)"
                            )
                    )
            );
            strBuilder.append(" ) ");
            strBuilder.append("\n  ) ");

            strBuilder.append("\nor  ");

            // Together with the exists clause above, this keeps a reason that has no contractual
            // treatment rows at all, so unrestricted reasons are still listed.
            strBuilder.append("\n not exists (");
            strBuilder.append("\n  select 1 from ");
            strBuilder.append(HRReasonHTRContractualTreatment.getTableNameSTATIC());
            strBuilder.append(" z ");
            strBuilder.append("\n  where z.company_id = a.company_id");
            strBuilder.append("\n  and z.selection_tag = a.selection_tag");
            strBuilder.append("\n  and z.module_id = a.module_id");
            strBuilder.append("\n  and z.process_id = a.process_id");
            strBuilder.append("\n  and z.reason_id = a.reason_id");
            strBuilder.append("\n  ) ");

            // Closes the parenthesis opened before the exists clause, so the "or" cannot widen the
            // filters joined with "and" earlier.
            strBuilder.append("\n) ");

        }
        strBuilder.append("\norder by reason_id");

        iteratorContainer.setQryString(strBuilder.toString());

        // Parameters must be set in the same order the optional clauses were appended. For
        // example, with a reasonId, no flag and two treatments, indexes 0 to 5 hold company,
        // employee, tag, module code, process and reason, and 6 to 9 hold two pairs.
        DbQuery iterator = iteratorContainer.getStmtIterate();
        iterator.setParameter(empIdent.getCompanyId(), paramIndex++);
        iterator.setParameter(empIdent.getEmpId(), paramIndex++);
        iterator.setParameter(selTag, paramIndex++);
        // The module enum is stored through its HR code, not through its name.
        iterator.setParameter(module.getHRcode(), paramIndex++);
        iterator.setParameter(processId, paramIndex++);
        // Uses the same emptiness test as the clause above, so placeholder and parameter counts
        // always agree.
        if (!StringUtilities.isEmpty(reasonId)) {
            iterator.setParameter(reasonId, paramIndex++);
        }
        if (allow_travel_only_expense != null) {
            iterator.setParameter(allow_travel_only_expense.booleanValue(), paramIndex++);
        }
        if ((ctIdentList != null) && (ctIdentList.size() > 0)) {
            for (HrHtrData.HTRContractualTreatmentIdent ctIdent :
                    ctIdentList) {
                iterator.setParameter(ctIdent.getCompanyId(), paramIndex++);
                iterator.setParameter(ctIdent.getContractualTreatmentId(), paramIndex++);
            }
        }

        // Nothing is read when opening fails; the empty list is returned after the check at the
        // end.
        iterator.open(err);
        if (err.isAllOk()) {
            HRReasonHTR obj = new HRReasonHTR();
            while (true) {
                // Each call returns a new object for the next row, or null when the rows run out,
                // which ends the loop.
                obj = (HRReasonHTR) obj.iterateOnNew(iteratorContainer, err);
                if ((obj != null) && err.isAllOk()) {
                    reasonList.add(obj);
                } else break;
            }
        }
        // A failure part-way through discards the rows already collected, so callers never get a
        // partial list.
        if (!err.isAllOk()) {
            reasonList.clear();
        }
        return reasonList;
    }

    @Override
    public String getFilterTarget() {
        return description;
    }

    /**
     * Compares only the five key fields through StringUtilities.Equal, so two reasons with
     * different descriptions or flags are still equal. A non-HRReasonHTR or null argument gives
     * false.
     */
    @Override
    public boolean equals(Object obj) {
        boolean b = false;
        if (obj instanceof HRReasonHTR) {
            HRReasonHTR reason = (HRReasonHTR) obj;
            b = true;
            b &= StringUtilities.Equal(reason.getCompanyId(), getCompanyId());
            b &= StringUtilities.Equal(reason.getSelectionTag(), getSelectionTag());
            b &= StringUtilities.Equal(reason.getModuleId(), getModuleId());
            b &= StringUtilities.Equal(reason.getProcessId(), getProcessId());
            b &= StringUtilities.Equal(reason.getReasonId(), getReasonId());
        }
        return b;
    }


    /**
     * Must match the 13 columns bound in bindAllColumns and read in getDbValues.
     */
    public static final int getFieldCountSTATIC() { return  13; }
    /**
     * Column order here fixes the offsets used by getDbValues.
     */
    public static final String getSelectStringSTATIC() { return "select company_id, selection_tag, module_id, process_id, reason_id, description, has_accounting_references, has_mandatory_references, has_mandatory_notes, has_mileage_refunds_expense, has_expense, allow_travel_only_expense, sync_stamp from reasons_htr "; }
    public static final String getTableNameSTATIC() { return "reasons_htr"; }
    /**
     * The five placeholders follow the key order bound by bindStatementByPrimaryKey.
     */
    @Override protected String getDeleteString() { return "delete from reasons_htr where company_id = ? AND  selection_tag = ? AND  module_id = ? AND  process_id = ? AND  reason_id = ? "; }
    @Override protected String getExistenceQueryString() { return "select exists(select 1 from reasons_htr where company_id = ? AND  selection_tag = ? AND  module_id = ? AND  process_id = ? AND  reason_id = ?  limit 1)"; }
    /**
     * Four placeholders, filled by bindFullIterator; reason_id is left open so every reason in the
     * group is returned.
     */
    @Override protected String getFullIteratorString() { return "select company_id, selection_tag, module_id, process_id, reason_id, description, has_accounting_references, has_mandatory_references, has_mandatory_notes, has_mileage_refunds_expense, has_expense, allow_travel_only_expense, sync_stamp from reasons_htr WHERE company_id = ? AND  selection_tag = ? AND  module_id = ? AND  process_id = ? "; }
    @Override protected String getInsertString() { return "insert into reasons_htr(company_id, selection_tag, module_id, process_id, reason_id, description, has_accounting_references, has_mandatory_references, has_mandatory_notes, has_mileage_refunds_expense, has_expense, allow_travel_only_expense, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"; }
    /**
     * Same column order as the insert text, so bindAllColumns serves both.
     */
    @Override protected String getReplaceString() { return "replace into reasons_htr(company_id, selection_tag, module_id, process_id, reason_id, description, has_accounting_references, has_mandatory_references, has_mandatory_notes, has_mileage_refunds_expense, has_expense, allow_travel_only_expense, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"; }
    @Override protected String getSelectByPrimaryKeyString() { return "select company_id, selection_tag, module_id, process_id, reason_id, description, has_accounting_references, has_mandatory_references, has_mandatory_notes, has_mileage_refunds_expense, has_expense, allow_travel_only_expense, sync_stamp from reasons_htr where company_id = ? AND  selection_tag = ? AND  module_id = ? AND  process_id = ? AND  reason_id = ? "; }
    /**
     * SET values come first and key columns last, the layout bindForFullUpdate follows.
     */
    @Override protected String getUpdateString() { return "update reasons_htr set description = ?,  has_accounting_references = ?,  has_mandatory_references = ?,  has_mandatory_notes = ?,  has_mileage_refunds_expense = ?,  has_expense = ?,  allow_travel_only_expense = ?,  sync_stamp = ? where company_id = ? AND  selection_tag = ? AND  module_id = ? AND  process_id = ? AND  reason_id = ? "; }

}
