/*
 * Maps one row of payment_types_htr, keyed by company_id and payment_type_id, and loads it from
 * the local database, a JSON web-service record or a protobuf message. The SQL strings and bind
 * methods come in pairs: each bind method fills placeholders in the exact order of its statement,
 * and getDbValues reads columns in select-list order. doList adds a computed per-employee flag
 * through an exists subquery, and isAllowed combines that flag with can_add. The item-view methods
 * show the description as title, short title and filter text.
 */
package com.renvalor.hrobjects.HTR;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.HTR.IHRPaymentTypeHTR;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrprotobuf.htr.HrHtrData;
import com.renvalor.hrprotobuf.htr.HrHtrEnums;
import com.renvalor.zobjects.webservices.ProtobufUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class HRPaymentTypeHTR extends DbSyncableDao implements IHRPaymentTypeHTR {

    public boolean isAllowed()
    {
        // is_allowed is set only by doList, so an object loaded any other way reports not allowed
        // even when can_add is true.
        return can_add && is_allowed;
    }

    protected String company_id;

    public String getCompanyId() {
        return company_id;
    }

    public void setCompanyId(String company_id) {
        this.company_id = company_id;
    }

    protected String payment_type_id;

    public String getPaymentTypeId() {
        return payment_type_id;
    }

    public void setPaymentTypeId(String payment_type_id) {
        this.payment_type_id = payment_type_id;
    }

    protected String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    protected HrHtrEnums.HTRPaymentChargeMode charge_mode;

    public HrHtrEnums.HTRPaymentChargeMode getChargeMode() {
        return charge_mode;
    }

    public void setChargeMode(HrHtrEnums.HTRPaymentChargeMode charge_mode) {
        this.charge_mode = charge_mode;
    }

    protected boolean can_add;

    public boolean getCanAdd() {
        return can_add;
    }

    public void setCanAdd(boolean can_add) {
        this.can_add = can_add;
    }

    public int getFieldCount() {
        return getFieldCountSTATIC();
    }

    @Override
    protected boolean bindAllColumns(DbStatement ds, errorInfo err) {
        // Positions 1 to 6 follow the column order of both the insert and replace strings; the
        // method returns true whatever happens, so callers must check err.
        ds
                .bind(company_id, 1, err)
                .bind(payment_type_id, 2, err)
                .bind(description, 3, err)
                .bind(
                        ProtobufUtils.getEnumValue(charge_mode),
                        4,
                        err
                )
                .bind(can_add, 5, err)
                .bind(sync_stamp, 6, err);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement ds, errorInfo err) {
        // Binds only the two key parts, in the order company then type, matching the key
        // placeholders of the delete and existence strings.
        ds
                .bind(company_id, 1, err)
                .bind(payment_type_id, 2, err);
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement ds, errorInfo err) {
        // The four SET values come first and the key parts last, matching the placeholder order of
        // the update string.
        ds
                .bind(description, 1, err)
                .bind(
                        ProtobufUtils.getEnumValue(charge_mode),
                        2,
                        err
                )
                .bind(can_add, 3, err)
                .bind(sync_stamp, 4, err)
                .bind(company_id, 5, err)
                .bind(payment_type_id, 6, err);
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery q, errorInfo err) {
        // Query parameters are zero-based, unlike the one-based DbStatement binds above.
        q.setParameter(company_id, 0);
        q.setParameter(payment_type_id, 1);
        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery q, errorInfo err) {
        // Only the company filter is bound, so the full iteration returns every payment type of
        // that company.
        q.setParameter(company_id, 0);
        return true;
    }

    protected void getDbValues(DbBaseQuery q, int startingIndex) {
        // Each column is read at startingIndex plus its select-list position, and the string
        // columns are trimmed so trailing padding never reaches the key fields.
        company_id = q.getValue(0 + startingIndex, company_id).trim();
        payment_type_id = q.getValue(1 + startingIndex, payment_type_id).trim();
        description = q.getValue(2 + startingIndex, description).trim();
        // The value is written as the enum's integer through ProtobufUtils.getEnumValue and read
        // back with forNumber, which returns null for a number the protobuf enum does not define.
        charge_mode =
                HrHtrEnums.HTRPaymentChargeMode.forNumber(
                        q.getValue(3 + startingIndex, 0)
                );
        can_add = q.getValue(4 + startingIndex, can_add);
        sync_stamp = q.getValue(5 + startingIndex, sync_stamp);
    }

    @Override
    protected void getDbValues(DbBaseQuery q) {
        getDbValues(q, 0);
    }

    @Override
    public DbDao factoryNew() {
        return new HRPaymentTypeHTR();
    }

    @Override
    public void emptyValues() {
        super.emptyValues();
        description = "";
        // Resets to UNRECOGNIZED with can_add false, so an emptied object is not addable.
        charge_mode = HrHtrEnums.HTRPaymentChargeMode.UNRECOGNIZED;
        can_add = false;
    }

    public void fromWebServiceValues(
            JSONObjectExt jo,
            String company
    ) throws JSONException {
        // The company comes from the caller, not from the JSON, and web-service types are always
        // charged to the employee and always addable.
        company_id = company;

        // If one of these reads throws JSONException, company_id has already been overwritten.
        payment_type_id = jo.getString(JSON_payment_type_id);
        description = jo.getString(JSON_description);

        charge_mode =
                HrHtrEnums.HTRPaymentChargeMode.PaymentChargeEmployee;

        can_add = true;
    }

    // FromProto
    public void SetKeyFromProto(HrHtrData.HTRPaymentTypeIdent idkey) {
        // Both key parts are trimmed, in the same way as on the database read.
        company_id = idkey.getCompanyId().trim();
        payment_type_id = idkey.getTypeId().trim();
    }

    public void fromProto(HrHtrData.HTRPaymentTypeData payo) {
        SetKeyFromProto(payo.getId());
        description = payo.getDescription().trim();
        charge_mode = payo.getChargeMode();
        can_add = payo.getCanAdd();
    }

    @Override
    public HrHtrData.HTRPaymentTypeIdent getIdent() {
        // Builds a new protobuf key from the two key fields on every call.
        return HrHtrData.HTRPaymentTypeIdent.newBuilder()
                .setCompanyId(this.company_id)
                .setTypeId(this.payment_type_id)
                .build();
    }

    public static List<HRPaymentTypeHTR> doList(
            IHREmpIdent ident,
            errorInfo err
    ) {
        List<HRPaymentTypeHTR> lst = new ArrayList<HRPaymentTypeHTR>();
        DbIteratorContainer dic = new DbIteratorContainer();
        DbQuery dq = dic.getStmtIterate();
        dq.setSqlString(SQL_LIST_BY_EMPLOYEE);
        // Indexes 0 and 1 fill the employee's company and id in the exists subquery, and index 2
        // fills the outer company filter; the employee's company is used for both.
        dq.setParameter(ident.getCompanyId(), 0)
                .setParameter(ident.getEmpId(), 1)
                .setParameter(ident.getCompanyId(), 2);
        dq.open(err);
        HRPaymentTypeHTR p = new HRPaymentTypeHTR();
        // iterateOnNew returns a new object for each row and null when the rows run out; the row's
        // leading columns come through a.*, so the table's column order must match the order
        // getDbValues reads.
        p = (HRPaymentTypeHTR) p.iterateOnNew(dic, err);
        while (p != null && err.isAllOk()) {
            // The computed _is_allowed column follows the six table columns, so its zero-based
            // index equals getFieldCountSTATIC(), which is 6.
            if (err.isAllOk()) p.is_allowed = dq.getValue(getFieldCountSTATIC(), false);
            if (err.isAllOk()) lst.add(p);
            p = (HRPaymentTypeHTR) p.iterateOnNew(dic, err);
        }
        dq.close(err);
        // Any error discards the partial results, so callers get either the full list or an empty
        // list with err set.
        if (!err.isAllOk())
        {
            lst.clear();
        }
        return lst;
    }

    @Override
    public String getFilterTarget() {
        return description;
    }

    @Override
    public boolean hasItemViewSubtitle() {
        return false;
    }

    @Override
    public String getItemViewSubtitle(Context ctx) {
        return null;
    }

    @Override
    public boolean hasItemViewDescription() {
        return false;
    }

    @Override
    public String getItemViewDescription(Context ctx) {
        return null;
    }

    @Override
    public String getItemViewTitle(Context ctx) {
        return description;
    }

    @Override
    public String getItemViewShortTitle(Context ctx) {
        return description;
    }

    @Override
    public String getItemIdentityValue() {
        // Protobuf messages hash by value, so two objects with the same company and type id give
        // the same identity string.
        return String.valueOf(getIdent().hashCode());
    }

    public static final int getFieldCountSTATIC() {
        // Matches the six columns of the select, insert and replace strings; doList also uses this
        // value as the index of the extra computed column.
        return 6;
    }

    public static final String getSelectStringSTATIC() {
        return "select company_id, payment_type_id, description, charge_mode, can_add, sync_stamp from payment_types_htr ";
    }

    public static final String getTableNameSTATIC() {
        return "payment_types_htr";
    }

    public static final String JSON_description = "description";
    public static final String JSON_payment_type_id = "payment_type_id";

    //Campo calcolato: indica se esiste un'associazione del tipo di pagamento con il dipendente in HREmployeePaymentTypeHTR
    private boolean is_allowed;

    // Query esistenza oggetto, per chiave primaria
    @Override
    protected String getExistenceQueryString() {
        // The inner limit 1 stops at the first match, and the outer exists returns a single
        // boolean row.
        return "select exists(select 1 from payment_types_htr where company_id = ? AND  payment_type_id = ?  limit 1)";
    }

    //Delete statement
    @Override
    protected String getDeleteString() {
        return "delete from payment_types_htr where company_id = ? AND  payment_type_id = ? ";
    }

    //Insert statement, in formato bindAllColumns
    @Override
    protected String getInsertString() {
        return "insert into payment_types_htr(company_id, payment_type_id, description, charge_mode, can_add, sync_stamp) values(?, ?, ?, ?, ?, ?)";
    }

    //Update statement, in formato bindForFullUpdate
    @Override
    protected String getUpdateString() {
        return "update payment_types_htr set description = ?,  charge_mode = ?,  can_add = ?,  sync_stamp = ? where company_id = ? AND  payment_type_id = ? ";
    }

    //Full iterator string, in formato bindFullIterator
    @Override
    protected String getFullIteratorString() {
        return "select company_id, payment_type_id, description, charge_mode, can_add, sync_stamp from payment_types_htr WHERE company_id = ? ";
    }

    // Nome tabella
    @Override
    public String getTableName() {
        return getTableNameSTATIC();
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select company_id, payment_type_id, description, charge_mode, can_add, sync_stamp from payment_types_htr where company_id = ? AND  payment_type_id = ? ";
    }

    @Override
    public String getSelectString() {
        return getSelectStringSTATIC();
    }

    @Override
    protected String getReplaceString() {
        // Bound like the insert string by bindAllColumns; in SQLite, replace deletes any row that
        // conflicts on a unique constraint before inserting, so it serves as an upsert.
        return "replace into payment_types_htr(company_id, payment_type_id, description, charge_mode, can_add, sync_stamp) values(?, ?, ?, ?, ?, ?)";
    }

    //La SQL string per la lista completa dei tipi di pagamento di un dipendente
    public static final String SQL_LIST_BY_EMPLOYEE =
            "select a.*"
                    + "\n,exists ("
                    + " select 1 from " + HREmployeePaymentTypeHTR.getTableNameSTATIC() + " b"
                    + "\n where b.company_id = ? and b.employee_id = ?"
                    + "\n and b.payment_type_company_id = a.company_id and b.payment_type_id = a.payment_type_id"
                    + "\n) as _is_allowed"
                    + "\nfrom " + getTableNameSTATIC() + " a"
                    + "\nwhere a.company_id = ?"
            ;
}
