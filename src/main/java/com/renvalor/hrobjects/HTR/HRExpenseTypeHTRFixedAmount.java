/*
 * Maps one row of expense_types_htr_fixed_amounts, keyed by company_id, type_id and row_nr. The
 * row holds an amount in a currency that applies to an expense type between a start and an end
 * date. Rows are filled from web-service JSON, from protobuf, by copying another instance, or from
 * the database through the DbSyncableDao bind and read hooks, each of which keeps the column order
 * of its SQL string. emptyValues gives zero dates, a zero amount and an empty currency, and
 * getValidRange wraps the current dates in a range object.
 */
package com.renvalor.hrobjects.HTR;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrprotobuf.HrCommonData;
import com.renvalor.hrprotobuf.htr.HrHtrData;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import org.json.JSONException;

public class HRExpenseTypeHTRFixedAmount extends DbSyncableDao {
    protected String company_id;
    protected String type_id;
    /**
     * Third key part, which tells apart several amounts of the same expense type; it is always set
     * by the caller and never derived here.
     */
    protected int row_nr;
    protected IHRDate start_date;
    protected IHRDate end_date;
    protected double amount;
    protected String currency_id;

    public int getFieldCount() { return getFieldCountSTATIC(); }
    public String getTableName() { return getTableNameSTATIC(); }
    public String getSelectString() { return getSelectStringSTATIC(); }
    public String getCompanyId() { return company_id; }
    public void setCompanyId(String pvalue) { company_id = pvalue; }
    public String getTypeId() { return type_id; }
    public void setTypeId(String pvalue) { type_id = pvalue; }
    public int getRowNr() { return row_nr; }
    public void setRowNr(int pvalue) { row_nr = pvalue; }
    public IHRDate getStartDate() { return start_date; }
    public void setStartDate(IHRDate pvalue) { start_date = pvalue; }
    public IHRDate getEndDate() { return end_date; }
    public void setEndDate(IHRDate pvalue) { end_date = pvalue; }
    public double getAmount() { return amount; }
    public void setAmount(double pvalue) { amount = pvalue; }
    public String getCurrencyId() { return currency_id; }
    public void setCurrencyId(String pvalue) { currency_id = pvalue; }


    @Override
    protected boolean bindAllColumns(DbStatement statement, errorInfo err) {
        // Positions 1-8 follow the insert and replace column lists. True is returned whatever the
        // binds leave in err.
        statement
            .bind(company_id, 1, err)
            .bind(type_id, 2, err)
            .bind(row_nr, 3, err)
            .bind(start_date, 4, err)
            .bind(end_date, 5, err)
            .bind(amount, 6, err)
            .bind(currency_id, 7, err)
            .bind(sync_stamp, 8, err);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo err) {
        
        // Binds the three key columns for the where clause of the delete, existence and
        // select-by-key strings.
        statement
            .bind(company_id, 1, err)
            .bind(type_id, 2, err)
            .bind(row_nr, 3, err);

            
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement statement, errorInfo err) {
        // Data columns come first and keys last because getUpdateString sets start_date through
        // sync_stamp before its where clause. Positions 1-5 and 6-8 must keep that split.
        statement
            .bind(start_date, 1, err)
            .bind(end_date, 2, err)
            .bind(amount, 3, err)
            .bind(currency_id, 4, err)
            .bind(sync_stamp, 5, err)
            .bind(company_id, 6, err)
            .bind(type_id, 7, err)
            .bind(row_nr, 8, err);
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo err) {

        query.setParameter(company_id, 0);
        query.setParameter(type_id, 1);
        query.setParameter(row_nr, 2);
        
            
        return true;
    }
    @Override
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo err) {
        // The two keys match the two placeholders of getFullIteratorString, so iteration returns
        // every fixed-amount row of one expense type.
        query.setParameter(company_id, 0);
        query.setParameter(type_id, 1);
        return true;
    }
    @Override
    protected void getDbValues(DbBaseQuery query) {
        company_id = query.getValue(0, company_id).trim();
        type_id = query.getValue(1, type_id).trim();
        // row_nr, the dates, amount and sync_stamp are read untrimmed; only the string columns are
        // trimmed.
        row_nr = query.getValue(2, row_nr);
        start_date = query.getValue(3, start_date);
        end_date = query.getValue(4, end_date);
        amount = query.getValue(5, amount);
        currency_id = query.getValue(6, currency_id).trim();
        sync_stamp = query.getValue(7, sync_stamp);
    }
    @Override
    public DbDao factoryNew() {
        return new HRExpenseTypeHTRFixedAmount();
    }
    @Override
    public void emptyValues() {
        // Runs the base reset before the fixed-amount defaults, so a fresh instance ends up with
        // non-null dates and currency.
        super.emptyValues();
        start_date = HRDate.zero();
        end_date = HRDate.zero();
        amount = 0;
        currency_id = "";
    }
    public void cloneValues(HRExpenseTypeHTRFixedAmount value) {
        company_id = value.company_id;
        type_id = value.type_id;
        row_nr = value.row_nr;
        // Dates are cloned so later changes to one object's dates don't reach the other. A null
        // end_date is copied as null, and sync_stamp is not copied.
        start_date = value.start_date.clone();
        end_date = value.end_date != null ? value.end_date.clone() : null;
        amount = value.amount;
        currency_id = value.currency_id;
    }
    
    /**
     * company_id and row_nr come from the caller and type_id from the "expense_type_id" key. A
     * missing key surfaces as JSONException.
     */
    public void fromWebServiceValues(JSONObjectExt fixedAmountObject, int schema_version, String company_id, int fixedAmountRowNr) throws JSONException {
        this.company_id = company_id;
        this.type_id = fixedAmountObject.getString("expense_type_id");
        this.row_nr = fixedAmountRowNr;
        // Amount and currency are read only from schema version 3 on. With schema_version 3 both
        // are read; with 2 or lower the fields keep their previous values, for example 0 and ""
        // after emptyValues.
        if (schema_version > 2) {
            this.amount = fixedAmountObject.getDouble("amount");
            this.currency_id = fixedAmountObject.getString("currency_id");
        }
        //Permanent validity
        this.start_date = HRvalues.DateTime.getMinDate();
        this.end_date = HRvalues.DateTime.getMaxDate();

    }
    @Override
    public boolean SetKeyForParent(DbDao parent) {
        // The cast fails for any parent that is not HRExpenseTypeHTR. row_nr is left unchanged, so
        // the caller still has to assign it.
        HRExpenseTypeHTR par_obj = (HRExpenseTypeHTR) parent;
        company_id = par_obj.getCompanyId();
        type_id = par_obj.getTypeId();
        return true;
    }
    private void SetParentKeyFromProto(HrHtrData.HTRExpenseTypeIdent parentKey){
        company_id = parentKey.getCompanyId().trim();
        type_id = parentKey.getTypeId().trim();
    }
    public void SetCurrencyFromProto(HrCommonData.CurrencyIdent parentKey){
        currency_id = parentKey.getId().trim();
    }
    /**
     * row_nr comes from the caller, not from the message. The dates go through
     * ProtobufConverters.parse, and the currency id is trimmed like the key ids.
     */
    public void fromProto(HrHtrData.HTRExpenseTypeIdent parentKey, int row_nr,  HrHtrData.HTRExpenseTypeData.FixedAmount fixedAmount){
        SetParentKeyFromProto(parentKey);
        this.setRowNr(row_nr);
        this.start_date = ProtobufConverters.parse(fixedAmount.getStartDate());
        this.end_date = ProtobufConverters.parse(fixedAmount.getEndDate());
        this.amount = fixedAmount.getAmount();
        this.SetCurrencyFromProto(fixedAmount.getCurrency());    
    }
    /**
     * Builds a new range from the current start and end dates on each call, so it picks up later
     * setter changes only when called again.
     */
    public IHRDateRange getValidRange() {
        return new HRDateRange(start_date, end_date);
    }
	
	
	
    /**
     * Eight columns: three key parts and five data columns, including sync_stamp.
     */
    public static final int getFieldCountSTATIC() { return 8; }
    public static final String getSelectStringSTATIC() {return "select company_id, type_id, row_nr, start_date, end_date, amount, currency_id, sync_stamp from expense_types_htr_fixed_amounts ";}
    public static final String getTableNameSTATIC() { return "expense_types_htr_fixed_amounts"; }

    @Override
    protected String getDeleteString() { return "delete from expense_types_htr_fixed_amounts where company_id = ? AND  type_id = ? AND  row_nr = ? "; }
    @Override
    protected String getExistenceQueryString() { return "select exists(select 1 from expense_types_htr_fixed_amounts where company_id = ? AND  type_id = ? AND  row_nr = ?  limit 1)"; }
    @Override
    protected String getFullIteratorString() { return "select company_id, type_id, row_nr, start_date, end_date, amount, currency_id, sync_stamp from expense_types_htr_fixed_amounts WHERE company_id = ? AND  type_id = ? "; }
    @Override
    protected String getInsertString() { return "insert into expense_types_htr_fixed_amounts(company_id, type_id, row_nr, start_date, end_date, amount, currency_id, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?)"; }
    @Override
    protected String getReplaceString() { return "replace into expense_types_htr_fixed_amounts(company_id, type_id, row_nr, start_date, end_date, amount, currency_id, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?)"; }
    @Override
    protected String getSelectByPrimaryKeyString() { return "select company_id, type_id, row_nr, start_date, end_date, amount, currency_id, sync_stamp from expense_types_htr_fixed_amounts where company_id = ? AND  type_id = ? AND  row_nr = ? "; }
    @Override
    protected String getUpdateString() { return "update expense_types_htr_fixed_amounts set start_date = ?,  end_date = ?,  amount = ?,  currency_id = ?,  sync_stamp = ? where company_id = ? AND  type_id = ? AND  row_nr = ? "; }
}
