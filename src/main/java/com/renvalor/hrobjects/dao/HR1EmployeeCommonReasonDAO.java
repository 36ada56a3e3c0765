/*
 * Maps one row of employee_common_reasons_hr1, keyed by company, employee, reason and row number,
 * to fields and back. The get...String methods supply each SQL statement, and the matching bind...
 * method fills its placeholders, so the bind order must follow the column order of that statement
 * exactly. getDbValues reads rows back in the same order as the select strings, and the full
 * iterator lists all rows for one company, employee and reason. Equality, hashing and toString use
 * the four key fields only, so rows that differ in dates, flags or notes still compare equal.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.ArrayList;
import java.util.List;

public abstract class HR1EmployeeCommonReasonDAO extends DbSyncableDao {

	protected String company_id;
	protected String employee_id;
	protected String reason_id;
	/**
	 * The fourth key part; it separates rows sharing company, employee and reason, and unlike the
	 * other key fields it is an int.
	 */
	protected int row_nr;
	protected String description;
	/**
	 * Start and end dates are IHRDate values; emptyValues sets both to HRDate.zero() rather than
	 * null.
	 */
	protected IHRDate start_date;
	protected IHRDate end_date;
	protected boolean enabled;
	protected String notes;
	protected boolean is_planned_contrib;
	protected boolean has_related_subject;
	protected boolean allow_rest_days;
	protected int category_id;
	protected boolean allow_multiple_insert;
	protected int use_rule;
	protected boolean is_smartworking;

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

	/**
	 * Prefix "r" gives "r.company_id, r.employee_id, ..., r.sync_stamp " for use in joined
	 * selects; null gives bare names as used by getSelectStringSTATIC.
	 */
	public static String getColumnsStringSTATIC(String prefix) {
		return String.format(
			"%1$scompany_id, %1$semployee_id, %1$sreason_id, %1$srow_nr, %1$sdescription, %1$sstart_date, %1$send_date, %1$senabled, %1$snotes, %1$sis_planned_contrib, %1$shas_related_subject, %1$sallow_rest_days, %1$scategory_id, %1$sallow_multiple_insert, %1$suse_rule, %1$sis_smartworking, %1$ssync_stamp ",
			prefix != null ? prefix + "." : ""
		);
	}

	public static String getSelectStringSTATIC() {
		return "select " + getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + " ";
	}


	public String
	getCompanyId() {
		return this.company_id;
	};
	public void
	setCompanyId(String aValue) {
		this.company_id = aValue;
	};

	public String
	getEmployeeId() {
		return this.employee_id;
	};
	public void
	setEmployeeId(String aValue) {
		this.employee_id = aValue;
	};

	public String
	getReasonId() {
		return this.reason_id;
	};
	public void
	setReasonId(String aValue) {
		this.reason_id = aValue;
	};

	public int
	getRowNr() {
		return this.row_nr;
	};
	/**
	 * row_nr is part of the key, so changing it retargets the key-based statements and changes
	 * equals and hashCode, as the other key setters do.
	 */
	public void
	setRowNr(int aValue) {
		this.row_nr = aValue;
	};

	public String
	getDescription() {
		return this.description;
	};
	public void
	setDescription(String aValue) {
		this.description = aValue;
	};

	public IHRDate
	getStartDate() {
		return this.start_date;
	};
	public void
	setStartDate(IHRDate aValue) {
		this.start_date = aValue;
	};

	public IHRDate
	getEndDate() {
		return this.end_date;
	};
	public void
	setEndDate(IHRDate aValue) {
		this.end_date = aValue;
	};

	public boolean
	getEnabled() {
		return this.enabled;
	};
	public void
	setEnabled(boolean aValue) {
		this.enabled = aValue;
	};

	public String
	getNotes() {
		return this.notes;
	};
	public void
	setNotes(String aValue) {
		this.notes = aValue;
	};

	public boolean
	getIsPlannedContrib() {
		return this.is_planned_contrib;
	};
	public void
	setIsPlannedContrib(boolean aValue) {
		this.is_planned_contrib = aValue;
	};

	public boolean
	getHasRelatedSubject() {
		return this.has_related_subject;
	};
	public void
	setHasRelatedSubject(boolean aValue) {
		this.has_related_subject = aValue;
	};

	public boolean
	getAllowRestDays() {
		return this.allow_rest_days;
	};
	public void
	setAllowRestDays(boolean aValue) {
		this.allow_rest_days = aValue;
	};

	public int
	getCategoryId() {
		return this.category_id;
	};
	public void
	setCategoryId(int aValue) {
		this.category_id = aValue;
	};

	public boolean
	getAllowMultipleInsert() {
		return this.allow_multiple_insert;
	};
	public void
	setAllowMultipleInsert(boolean aValue) {
		this.allow_multiple_insert = aValue;
	};

	public int
	getUseRule() {
		return this.use_rule;
	};
	public void
	setUseRule(int aValue) {
		this.use_rule = aValue;
	};

	public boolean
	getIsSmartworking() {
		return this.is_smartworking;
	};
	public void
	setIsSmartworking(boolean aValue) {
		this.is_smartworking = aValue;
	};

	@Override
	protected boolean
	bindAllColumns(DbStatement s, errorInfo info) {
		// Positions 1 to 17 follow the column list of getInsertString and getReplaceString; a
		// column added to the table needs a bind here, in those strings and in getDbValues.
		s.bind(this.company_id, 1, info);
		s.bind(this.employee_id, 2, info);
		s.bind(this.reason_id, 3, info);
		s.bind(this.row_nr, 4, info);
		s.bind(this.description, 5, info);
		s.bind(this.start_date, 6, info);
		s.bind(this.end_date, 7, info);
		s.bind(this.enabled, 8, info);
		s.bind(this.notes, 9, info);
		s.bind(this.is_planned_contrib, 10, info);
		s.bind(this.has_related_subject, 11, info);
		s.bind(this.allow_rest_days, 12, info);
		s.bind(this.category_id, 13, info);
		s.bind(this.allow_multiple_insert, 14, info);
		s.bind(this.use_rule, 15, info);
		s.bind(this.is_smartworking, 16, info);
		s.bind(this.sync_stamp, 17, info);

		return true;
	}

	@Override
	protected boolean
	bindStatementByPrimaryKey(DbStatement s, errorInfo info) {
		// Binds the four key parts at 1 to 4, the order of the where clause in getDeleteString and
		// getExistenceQueryString.
		s.bind(this.company_id, 1, info);
		s.bind(this.employee_id, 2, info);
		s.bind(this.reason_id, 3, info);
		s.bind(this.row_nr, 4, info);

		return true;
	}

	@Override
	protected boolean
	bindForFullUpdate(DbStatement s, errorInfo info) {
		// The twelve non-key columns and sync_stamp take positions 1 to 13 for the set list of
		// getUpdateString, then company_id 14, employee_id 15, reason_id 16 and row_nr 17 fill the
		// where clause.
		int i=1; s.bind(this.description, i++, info);
		s.bind(this.start_date, i++, info);
		s.bind(this.end_date, i++, info);
		s.bind(this.enabled, i++, info);
		s.bind(this.notes, i++, info);
		s.bind(this.is_planned_contrib, i++, info);
		s.bind(this.has_related_subject, i++, info);
		s.bind(this.allow_rest_days, i++, info);
		s.bind(this.category_id, i++, info);
		s.bind(this.allow_multiple_insert, i++, info);
		s.bind(this.use_rule, i++, info);
		s.bind(this.is_smartworking, i++, info);
		s.bind(this.sync_stamp, i++, info);
		s.bind(this.company_id, i++, info);
		s.bind(this.employee_id, i++, info);
		s.bind(this.reason_id, i++, info);
		s.bind(this.row_nr, i++, info);

		return true;
	}

	@Override
	protected boolean
	bindQueryByPrimaryKey(DbBaseQuery q, errorInfo info) {
		// 0-based parameters 0 to 3 for getSelectByPrimaryKeyString, in the same key order as the
		// statement binds.
		q.setParameter(this.company_id, 0);
		q.setParameter(this.employee_id, 1);
		q.setParameter(this.reason_id, 2);
		q.setParameter(this.row_nr, 3);
		return true;
	}

	@Override
	protected boolean
	bindFullIterator(DbBaseQuery q, errorInfo info) {
		// row_nr is left out because getFullIteratorString filters on the first three key parts
		// only, so iteration returns every row number for that reason.
		q.setParameter(this.company_id, 0);
		q.setParameter(this.employee_id, 1);
		q.setParameter(this.reason_id, 2);

		return true;
	}

	public void getDbValues(DbBaseQuery q, int c) {
		// Starts at column c so this row can be read from the middle of a wider result; the five
		// string columns are trimmed, while ints, booleans and dates are taken as returned.
		this.company_id = q.getValue(c++, this.company_id).trim();
		this.employee_id = q.getValue(c++, this.employee_id).trim();
		this.reason_id = q.getValue(c++, this.reason_id).trim();
		this.row_nr = q.getValue(c++, this.row_nr);
		this.description = q.getValue(c++, this.description).trim();
		this.start_date = q.getValue(c++, this.start_date);
		this.end_date = q.getValue(c++, this.end_date);
		this.enabled = q.getValue(c++, this.enabled);
		this.notes = q.getValue(c++, this.notes).trim();
		this.is_planned_contrib = q.getValue(c++, this.is_planned_contrib);
		this.has_related_subject = q.getValue(c++, this.has_related_subject);
		this.allow_rest_days = q.getValue(c++, this.allow_rest_days);
		this.category_id = q.getValue(c++, this.category_id);
		this.allow_multiple_insert = q.getValue(c++, this.allow_multiple_insert);
		this.use_rule = q.getValue(c++, this.use_rule);
		this.is_smartworking = q.getValue(c++, this.is_smartworking);
		this.sync_stamp = q.getValue(c++, this.sync_stamp);
	}

	@Override
	public void getDbValues(DbBaseQuery q) {
		// Offset 0 suits the select strings of this class, where company_id is the first column.
		getDbValues(q, 0);
	}

	@Override
	public void
	emptyValues() {
		// Everything except the four key fields is reset: strings to "", flags to false, ints to
		// 0, dates to HRDate.zero().
		super.emptyValues();
		this.description = "";
		this.start_date = HRDate.zero();
		this.end_date = HRDate.zero();
		this.enabled = false;
		this.notes = "";
		this.is_planned_contrib = false;
		this.has_related_subject = false;
		this.allow_rest_days = false;
		this.category_id = 0;
		this.allow_multiple_insert = false;
		this.use_rule = 0;
		this.is_smartworking = false;
	}

	@Override
	public String toString() {
		List<String> obj_desc = new ArrayList<String>();
		obj_desc.add(this.company_id);
		obj_desc.add(this.employee_id);
		obj_desc.add(this.reason_id);
		// row_nr goes through String.valueOf, so company C1, employee E7, reason R2, row 3 give
		// "C1/E7/R2/3".
		obj_desc.add(String.valueOf(this.row_nr));
		return StringUtilities.join("/", obj_desc);
	}

	@Override
	public int
	hashCode() {
		// Derived from the key string, so it changes whenever a key field changes; an object used
		// as a map key should keep its key fields fixed.
		return toString().hashCode();
	}

	@Override
	public boolean
	equals(Object obj) {
		// Tested against the abstract base, so instances of any subclass are compared by key; null
		// returns false.
		if(!(obj instanceof HR1EmployeeCommonReasonDAO))
			return false;

		HR1EmployeeCommonReasonDAO item = (HR1EmployeeCommonReasonDAO) obj;

		if (!StringUtilities.Equal(item.company_id, this.company_id)) return false;
		if (!StringUtilities.Equal(item.employee_id, this.employee_id)) return false;
		if (!StringUtilities.Equal(item.reason_id, this.reason_id)) return false;
		// row_nr is a primitive int, so == compares its value directly.
		if (!(item.row_nr == this.row_nr)) return false;

		return true;
	}

	public static int
	getFieldCountSTATIC() {
		// Sixteen own columns plus sync_stamp, the same 17 placeholders as the insert string.
		return 17;
	}

	public static String
	getTableNameSTATIC() {
		return "employee_common_reasons_hr1";
	}

	@Override
	protected String
	getDeleteString() {
		return "delete from employee_common_reasons_hr1 where company_id = ? AND employee_id = ? AND reason_id = ? AND row_nr = ?";
	}

	@Override
	protected String
	getExistenceQueryString() {
		return "select exists(select 1 from employee_common_reasons_hr1 where company_id = ? AND employee_id = ? AND reason_id = ? AND row_nr = ? limit 1)";
	}

	@Override
	protected String
	getFullIteratorString() {
		// Filters on company, employee and reason, matching the three parameters of
		// bindFullIterator.
		return "select company_id, employee_id, reason_id, row_nr, description, start_date, end_date, enabled, notes, is_planned_contrib, has_related_subject, allow_rest_days, category_id, allow_multiple_insert, use_rule, is_smartworking, sync_stamp from employee_common_reasons_hr1 WHERE company_id = ? AND employee_id = ? AND reason_id = ?";
	}

	@Override
	protected String
	getInsertString() {
		return "insert into employee_common_reasons_hr1(company_id, employee_id, reason_id, row_nr, description, start_date, end_date, enabled, notes, is_planned_contrib, has_related_subject, allow_rest_days, category_id, allow_multiple_insert, use_rule, is_smartworking, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	@Override
	protected String
	getReplaceString() {
		// Uses the same 17 columns in the same order as getInsertString, so bindAllColumns serves
		// both.
		return "replace into employee_common_reasons_hr1(company_id, employee_id, reason_id, row_nr, description, start_date, end_date, enabled, notes, is_planned_contrib, has_related_subject, allow_rest_days, category_id, allow_multiple_insert, use_rule, is_smartworking, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	@Override
	protected String
	getSelectByPrimaryKeyString() {
		return "select company_id, employee_id, reason_id, row_nr, description, start_date, end_date, enabled, notes, is_planned_contrib, has_related_subject, allow_rest_days, category_id, allow_multiple_insert, use_rule, is_smartworking, sync_stamp from employee_common_reasons_hr1 where company_id = ? AND employee_id = ? AND reason_id = ? AND row_nr = ?";
	}

	@Override
	protected String
	getUpdateString() {
		// Updates every non-key column, so each call writes all twelve fields and sync_stamp from
		// this object.
		return "update employee_common_reasons_hr1 set description = ?, start_date = ?, end_date = ?, enabled = ?, notes = ?, is_planned_contrib = ?, has_related_subject = ?, allow_rest_days = ?, category_id = ?, allow_multiple_insert = ?, use_rule = ?, is_smartworking = ?, sync_stamp = ?  where company_id = ? AND employee_id = ? AND reason_id = ? AND row_nr = ?";
	}

}
