/*
 * Maps one row of the company_currencies table, keyed by company id and row number, onto a
 * syncable DAO that also carries a sync stamp. Each SQL string supplied to the superclass pairs
 * with a bind method that fills its placeholders in the same column order, and getDbValues reads
 * result columns back in the select order. The proto methods fill the same fields from an
 * exchange-rates response entry. A static helper lists the company ids reachable by a logged-in
 * user through employee history.
 */
package com.renvalor.hrobjects;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HTR.HREmployeeHistoryHTR;
import com.renvalor.hrprotobuf.erm.HrWsErmGetExchangeRates;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.ArrayList;
import java.util.List;

public class HRCompanyCurrency extends DbSyncableDao {

	protected String company_id;
	protected int row_nr;
	protected String currency_id;
	/**
	 * Defaults to 1 in emptyValues; neither proto method sets it.
	 */
	protected int level;
	/**
	 * emptyValues sets this to the minimum date and end_date to the maximum, so a new row's valid
	 * range is unbounded.
	 */
	protected IHRDate start_date;
	protected IHRDate end_date;
	protected int unitar_decs;
	protected int amount_decs;

	@Override
	public String getTableName() {
		return getTableNameSTATIC();
	}

	@Override
	public String getSelectString() {
		return getSelectStringSTATIC();
	}

    //region Property Accessors.
	public String getCompanyId() { return this.company_id; }
	public void setCompanyId(String company_id) { this.company_id = company_id; }
	public int getRowNr() { return this.row_nr; }
	public void setRowNr(int row_nr) { this.row_nr = row_nr; }
	public String getCurrencyId() { return this.currency_id; }
	public void setCurrencyId(String currency_id) { this.currency_id = currency_id; }
	public int getLevel() { return this.level; }
	public void setLevel(int level) { this.level = level; }
	public IHRDate getStartDate() { return this.start_date; }
	public void setStartDate(IHRDate start_date) { this.start_date = start_date; }
	public IHRDate getEndDate() { return this.end_date; }
	public void setEndDate(IHRDate end_date) { this.end_date = end_date; }
	public int getUnitaryDecimals() { return this.unitar_decs; }
	public void setUnitaryDecimals(int unitar_decs) { this.unitar_decs = unitar_decs; }
	public int getAmountDecimals() { return this.amount_decs; }
	public void setAmountDecimals(int amount_decs) { this.amount_decs = amount_decs; }
    //endregion

	@Override
	protected boolean bindAllColumns(DbStatement stmt, errorInfo info) {
		// Positions 1 to 9 follow the column list of both the insert and the replace strings, with
		// sync_stamp last; changing either side alone misaligns every value.
		stmt.bind(company_id, 1, info).bind(row_nr, 2, info).bind(currency_id, 3, info).bind(level, 4, info).bind(start_date, 5, info).bind(end_date, 6, info).bind(unitar_decs, 7, info).bind(amount_decs, 8, info).bind(sync_stamp, 9, info);
		return true;
	}

	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo info) {
		// Shared by the delete and existence statements, whose WHERE clauses list company_id
		// before row_nr.
		stmt.bind(company_id, 1, info).bind(row_nr, 2, info);
		return true;
	}

	@Override
	protected boolean bindForFullUpdate(DbStatement stmt, errorInfo info) {
		// The update string puts the data columns and sync_stamp in SET and the key in WHERE, so
		// the key binds last at positions 8 and 9.
		stmt.bind(currency_id, 1, info).bind(level, 2, info).bind(start_date, 3, info).bind(end_date, 4, info).bind(unitar_decs, 5, info).bind(amount_decs, 6, info).bind(sync_stamp, 7, info).bind(company_id, 8, info).bind(row_nr, 9, info);
		return true;
	}

	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo info) {
		// Query parameters are zero-based, while DbStatement binds start at 1.
		query.setParameter(company_id, 0);
		query.setParameter(row_nr, 1);
		return true;
	}

	@Override
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo info) {
		// The full iterator filters only by company, so it walks every row of one company.
		query.setParameter(company_id, 0);
		return true;
	}

	@Override
	protected void getDbValues(DbBaseQuery query) {
		// Indexes 0 to 8 match the select column order; string keys are trimmed here and in
		// SetKeyFromProto, so keys from either source compare alike.
		company_id = query.getValue(0,company_id).trim();
		row_nr = query.getValue(1,row_nr);
		currency_id = query.getValue(2,currency_id).trim();
		level = query.getValue(3,level);
		start_date = query.getValue(4,start_date);
		end_date = query.getValue(5,end_date);
		unitar_decs = query.getValue(6,unitar_decs);
		amount_decs = query.getValue(7,amount_decs);
		sync_stamp = query.getValue(8, sync_stamp);
	}

	@Override
	public DbDao factoryNew() {
		return new HRCompanyCurrency();
	}

	@Override
	public void emptyValues() {
		// The superclass resets inherited state first; the key fields are not assigned here.
		super.emptyValues();
		currency_id = "";
		level = 1;
		start_date = HRvalues.DateTime.getMinDate();
		end_date = HRvalues.DateTime.getMaxDate();
		amount_decs = 0;
		unitar_decs = 0;
	}

	public IHRDateRange getValidRange() {
		// Spans exactly the stored start and end dates; after emptyValues it covers the minimum to
		// the maximum date.
		return new HRDateRange(start_date,end_date);
	}

	/**
	 * Sets only the key, so one entry can be located by company and row before or without copying
	 * its data.
	 */
	public void SetKeyFromProto(HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyData proto){
		this.company_id = proto.getCompanyId().trim();
		this.row_nr = proto.getRowNr();
	}

	/**
	 * level and sync_stamp are left as they were, since the proto entry supplies no value for them
	 * here.
	 */
	public void SetDataFromProto(HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyData proto){
		this.currency_id = proto.getCurrencyId();
		this.start_date = ProtobufConverters.parse(proto.getStartDate());
		this.end_date = ProtobufConverters.parse(proto.getEndDate());
		this.amount_decs = proto.getAmountValueDecimals();
		this.unitar_decs = proto.getUnitaryValueDecimals();
	}

	public void fromProto(HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyData proto){
		// Key first, then data; together they fill every field except level and sync_stamp.
		SetKeyFromProto(proto);
		SetDataFromProto(proto);
	}

	/**
	 * Joins history rows to existing companies, then to employees by company and employee id, then
	 * to subjects through the employee's subject company and subject id, keeping companies whose
	 * subject has the given user id; returns an empty list if opening fails.
	 */
	public static List<String> getCompaniesByUserHTR(int loggedUserId,errorInfo info){
		List<String> dest = new ArrayList<>();
		DbQuery mQry = DbSelector.get().createQuery();
		mQry.setSqlString("select distinct x.company_id\n" +
				"from (\n" +
				"select company_id, employee_id from " + HREmployeeHistoryHTR.getTableNameSTATIC() + " a\n" +
				") x\n" +
				"join " + HRCompany.getTableNameSTATIC() + " b on b.company_id = x.company_id\n" +
				"join " + HREmployee.getTableNameSTATIC() + " e on e.company_id = x.company_id and e.emp_id = x.employee_id\n" +
				"join " + HRSubject.getTableNameSTATIC() + " s on s.company_id = e.company_sbj_id and s.subject_id = e.subject_id\n" +
				"and s.user_id = ?"
		);
		// The only placeholder, the user id in the last join condition.
		mQry.setParameter(loggedUserId,0);
		mQry.open(info);
		if(info.isAllOk()){
			while(mQry.ReadNext(info) == DbQuery.QueryStatus.Ready) {
				// Stops at the first read error and returns the ids read so far.
				if(!info.isAllOk()) break;
				dest.add(mQry.getValue(0,""));
			}
			if(info.isAllOk())
				mQry.close(info);
		}
		return dest;
	}

	public static final String getSelectStringSTATIC() {
		// The trailing space lets a clause be appended directly to this string.
		return "select company_id, row_nr, currency_id, level, start_date, end_date, unitar_decs, amount_decs, sync_stamp from company_currencies ";
	}

	public static final String getTableNameSTATIC() {
		return "company_currencies";
	}

	@Override
	protected String getDeleteString() {
		return "delete from company_currencies where company_id = ? AND  row_nr = ? ";
	}

	@Override
	protected String getExistenceQueryString() {
		// Yields a single boolean column, true when a row with this key exists.
		return "select exists(select 1 from company_currencies where company_id = ? AND  row_nr = ?  limit 1)";
	}

	@Override
	protected String getFullIteratorString() {
		return "select company_id, row_nr, currency_id, level, start_date, end_date, unitar_decs, amount_decs, sync_stamp from company_currencies WHERE company_id = ? ";
	}

	@Override
	protected String getInsertString() {
		return "insert into company_currencies(company_id, row_nr, currency_id, level, start_date, end_date, unitar_decs, amount_decs, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getReplaceString() {
		// Replace into writes the row whether or not one with the same key already exists,
		// overwriting the old values.
		return "replace into company_currencies(company_id, row_nr, currency_id, level, start_date, end_date, unitar_decs, amount_decs, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString() {
		return "select company_id, row_nr, currency_id, level, start_date, end_date, unitar_decs, amount_decs, sync_stamp from company_currencies where company_id = ? AND  row_nr = ? ";
	}

	@Override
	protected String getUpdateString() {
		return "update company_currencies set currency_id = ?,  level = ?,  start_date = ?,  end_date = ?,  unitar_decs = ?,  amount_decs = ?,  sync_stamp = ? where company_id = ? AND  row_nr = ? ";
	}

}
