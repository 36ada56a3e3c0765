/*
 * Maps rows of the table htr_travel_advance_se, each keyed by company, employee, year, travel
 * number and row number, and carrying the inherited status fields infos, has_warnings, has_errors
 * and sync_stamp. Each bind method fills placeholders in the same order as the matching SQL string
 * from the definitions section, and getDbValues reads columns in the order of the select strings.
 * The static purge method deletes many rows at once, either for listed travels or by a date range.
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
import com.renvalor.hrobjects.HTR.workobjects.HTRTravelIdentList;
import com.renvalor.hrprotobuf.htr.HrHtrData;

import java.util.Collections;

public class HTRTravelAdvanceSE extends HRDbBidirectionalSE {

	/**
	 * These five fields form the primary key used by the delete, existence, select-by-key and
	 * update strings.
	 */
	protected String company_id;
	protected String employee_id;
	protected int year;
	protected int travel_nr;
	protected int row_nr;

	//	returns the fields count
	public int getFieldCount() {
		return getFieldCountSTATIC();
	}

	//	returns the table name
	@Override
	public String getTableName() {
		return getTableNameSTATIC();
	}

	//	returns the select query string
	@Override
	public String getSelectString() {
		return getSelectStringSTATIC();
	}

	//	getters
	public String getCompanyId() {
		return company_id;
	}

	public String getEmployeeId() {
		return employee_id;
	}

	public int getYear() {
		return year;
	}

	public int getTravelNr() {
		return travel_nr;
	}

	public int getRowNr() {
		return row_nr;
	}

	//	setters
	public void setCompanyId(String company_id) {
		this.company_id = company_id;
	}

	public void setEmployeeId(String employee_id) {
		this.employee_id = employee_id;
	}

	public void setYear(int year) {
		this.year = year;
	}

	public void setTravelNr(int travel_nr) {
		this.travel_nr = travel_nr;
	}

	public void setRowNr(int row_nr) {
		this.row_nr = row_nr;
	}

	//	required methods
	@Override
	protected boolean bindAllColumns(DbStatement p_stmt, errorInfo err) {
		// Positions 1 to 9 follow the column order of the insert and replace strings. Bind
		// problems are reported through err, and the method itself returns true.
		p_stmt.bind(company_id,	1, err).bind(employee_id, 2, err).bind(year, 3, err).bind(travel_nr, 4, err).bind(row_nr, 5, err).bind(infos, 6, err).bind(has_warnings, 7, err).bind(has_errors, 8, err).bind(sync_stamp, 9, err);
		return true;
	}

	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement p_stmt, errorInfo err) {
		// Positions 1 to 5 match the five key placeholders of the delete and existence strings.
		p_stmt.bind(company_id,	1, err).bind(employee_id, 2, err).bind(year, 3, err).bind(travel_nr, 4, err).bind(row_nr, 5, err);
		return true;
	}

	@Override
	protected boolean bindForFullUpdate(DbStatement p_stmt, errorInfo err) {
		// The update string sets the four status columns before its where clause, so status values
		// take positions 1 to 4 and the key takes 5 to 9. Swapping these groups would write key
		// values into status columns.
		p_stmt.bind(infos, 1, err).bind(has_warnings, 2, err).bind(has_errors, 3, err).bind(sync_stamp, 4, err).bind(company_id, 5, err);
		p_stmt.bind(employee_id, 6, err).bind(year, 7, err).bind(travel_nr, 8, err).bind(row_nr, 9, err);
		return true;
	}

	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery p_qry, errorInfo err) {
		// Query parameters are zero-based here, while DbStatement binds are one-based.
		p_qry.setParameter(company_id, 0);
		p_qry.setParameter(employee_id, 1);
		p_qry.setParameter(year, 2);
		p_qry.setParameter(travel_nr, 3);
		p_qry.setParameter(row_nr, 4);
		return true;
	}

	@Override
	protected boolean bindFullIterator(DbBaseQuery p_qry, errorInfo err) {
		// Only four parameters are set because the full-iterator string leaves out row_nr, so it
		// returns every advance row of one travel.
		p_qry.setParameter(company_id, 0);
		p_qry.setParameter(employee_id, 1);
		p_qry.setParameter(year, 2);
		p_qry.setParameter(travel_nr, 3);
		return true;
	}

	@Override
	protected void getDbValues(DbBaseQuery p_qry) {
		// Indexes 0 to 8 follow the column order of the select strings. The string key values are
		// trimmed of surrounding whitespace.
		company_id = p_qry.getValue(0, company_id).trim();
		employee_id = p_qry.getValue(1, employee_id).trim();
		year = p_qry.getValue(2, year);
		travel_nr = p_qry.getValue(3, travel_nr);
		row_nr = p_qry.getValue(4, row_nr);
		infos = p_qry.getValue(5, infos);
		has_warnings = p_qry.getValue(6, has_warnings);
		has_errors = p_qry.getValue(7, has_errors);
		sync_stamp = p_qry.getValue(8, sync_stamp);
	}

	@Override
	public DbDao factoryNew() {
		return new HTRTravelAdvanceSE();
	}

	@Override
	public void setPrimaryKeyFromSourceDao(DbBidirectionalDao p_inputPK) {
		// The argument must be an HTRTravelAdvance, or the cast throws ClassCastException. Only
		// its five key fields are copied.
		HTRTravelAdvance raw = (HTRTravelAdvance)p_inputPK;
		this.company_id = raw.company_id;
		this.employee_id = raw.employee_id;
		this.year = raw.year;
		this.travel_nr = raw.travel_nr;
		this.row_nr = raw.row_nr;
	}

	/**
	 * Returns the row count reported by executeUpdateDelete. A non-empty travelIdentList decides
	 * the mode, and dateRange is used only when the list is null or empty.
	 */
	public static int purge(int maxRows, IHRDateRange dateRange, HTRTravelIdentList travelIdentList, errorInfo err) {
		DbStatement stmt = DbSelector.get().createStatement();
		StringBuilder sql = new StringBuilder();
		sql.append("delete from ").append(getTableNameSTATIC()).append("\n");
		sql.append("where");
		// Builds one parenthesised group of four conditions per listed travel, joined by "or". For
		// example, two travels give two groups and eight placeholders.
		if(travelIdentList != null && !travelIdentList.isEmpty()) {
			sql.append("\n")
				.append("(")
				.append(StringUtilities.join(" or ", Collections.nCopies(travelIdentList.getProtoArray().size(), "(company_id = ? and employee_id = ? and year = ? and travel_nr = ?)")))
				.append("\n)");
		} else {
			// Deletes rows whose travel head overlaps the date range, and also rows with no row of
			// the same full key in the HTRTravelAdvance table. The subqueries refer to the outer
			// table by its full name because the delete gives it no alias.
			sql.append("\nexists (")
				.append("\n  select 1 from ").append(HTRTravelHead.getTableNameSTATIC()).append(" x")
				.append("\n  where x.company_id = ").append(getTableNameSTATIC()).append(".company_id")
				.append("\n  and x.employee_id = ").append(getTableNameSTATIC()).append(".employee_id")
				.append("\n  and x.year = ").append(getTableNameSTATIC()).append(".year")
				.append("\n  and x.travel_nr = ").append(getTableNameSTATIC()).append(".travel_nr")
				.append("\n  and x.end_date >= ? and x.start_date <= ?")
				.append("\n)")
				.append("\nor not exists (")
				.append("\n  select 1 from ").append(HTRTravelAdvance.getTableNameSTATIC()).append(" y")
				.append("\n  where y.company_id = ").append(getTableNameSTATIC()).append(".company_id")
				.append("\n  and y.employee_id = ").append(getTableNameSTATIC()).append(".employee_id")
				.append("\n  and y.year = ").append(getTableNameSTATIC()).append(".year")
				.append("\n  and y.travel_nr = ").append(getTableNameSTATIC()).append(".travel_nr")
				.append("\n  and y.row_nr = ").append(getTableNameSTATIC()).append(".row_nr")
				.append("\n)");
		}
		stmt.setSqlString(sql.toString());

		int col=1;
		// The bind order must match the placeholders: four values per travel, in list order,
		// starting at position 1.
		if(travelIdentList != null && !travelIdentList.isEmpty()) {
			for (HrHtrData.HTRTravelIdent travelIdent : travelIdentList.getProtoArray()) {
				stmt.bind(travelIdent.getEmployee().getCompanyId().trim(), col++, err)
					.bind(travelIdent.getEmployee().getEmployeeId().trim(), col++, err)
					.bind(travelIdent.getYear(), col++, err)
					.bind(travelIdent.getTravelNr(), col++, err);
			}
		} else {
			// The first placeholder compares x.end_date with the range start, and the second
			// compares x.start_date with the range end. For example, a range of days 10 to 20
			// matches a travel from day 5 to 12, since 12 >= 10 and 5 <= 20.
			stmt.bind(dateRange.getStartDate(), col++, err)
				.bind(dateRange.getEndDate(), col++, err);
		}

		return stmt.executeUpdateDelete(err);
	}

	//	definitions
	public final static int getFieldCountSTATIC() {
		// Must equal the nine columns named in the select strings and read by getDbValues.
		return 9;
	}

	public final static String getSelectStringSTATIC() {
		return "select company_id, employee_id, year, travel_nr, row_nr, infos, has_warnings, has_errors, sync_stamp from " + getTableNameSTATIC() + " ";
	}

	public final static String getTableNameSTATIC() {
		return "htr_travel_advance_se";
	}

	@Override
	protected String getDeleteString() {
		// Its placeholder order is the one bindStatementByPrimaryKey fills.
		return "delete from htr_travel_advance_se where company_id = ? AND  employee_id = ? AND  year = ? AND  travel_nr = ? AND  row_nr = ? ";
	}

	@Override
	protected String getExistenceQueryString() {
		// Returns a single boolean-valued row telling whether a row with this key exists.
		return "select exists(select 1 from htr_travel_advance_se where company_id = ? AND  employee_id = ? AND  year = ? AND  travel_nr = ? AND  row_nr = ?  limit 1)";
	}

	@Override
	protected String getFullIteratorString() {
		// Has no row_nr filter, which matches the four parameters set by bindFullIterator.
		return "select company_id, employee_id, year, travel_nr, row_nr, infos, has_warnings, has_errors, sync_stamp from htr_travel_advance_se WHERE company_id = ? AND  employee_id = ? AND  year = ? AND  travel_nr = ? ";
	}

	@Override
	protected String getInsertString() {
		return "insert into htr_travel_advance_se(company_id, employee_id, year, travel_nr, row_nr, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getReplaceString() {
		// "replace into" is MySQL syntax: an existing row with the same primary key is removed
		// before the new row is inserted.
		return "replace into htr_travel_advance_se(company_id, employee_id, year, travel_nr, row_nr, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString() {
		return "select company_id, employee_id, year, travel_nr, row_nr, infos, has_warnings, has_errors, sync_stamp from htr_travel_advance_se where company_id = ? AND  employee_id = ? AND  year = ? AND  travel_nr = ? AND  row_nr = ? ";
	}

	@Override
	protected String getUpdateString() {
		// The set list comes before the key, which is why bindForFullUpdate uses its own order.
		return "update htr_travel_advance_se set infos = ?,  has_warnings = ?,  has_errors = ?,  sync_stamp = ? where company_id = ? AND  employee_id = ? AND  year = ? AND  travel_nr = ? AND  row_nr = ? ";
	}
}
