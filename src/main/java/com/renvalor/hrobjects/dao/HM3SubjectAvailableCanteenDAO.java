/*
 * Maps one row of hm3_subject_available_canteen, identified by company, subject and canteen, onto
 * fields and back. The get...String methods supply each SQL statement, and the matching bind...
 * method fills its placeholders, so every bind method must set values in the exact order its SQL
 * names them. getDbValues reads rows back in the column order of the select strings. Equality,
 * hashing and toString use only the three key fields, so rows that differ only in is_default or
 * sync_stamp compare equal.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.ArrayList;
import java.util.List;

public abstract class HM3SubjectAvailableCanteenDAO extends DbSyncableDao {

	protected String company_id;
	protected String subject_id;
	protected String canteen_id;
	protected boolean is_default;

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
	 * The %1$s index repeats one prefix before every column: prefix "s" gives "s.company_id,
	 * s.subject_id, ..., s.sync_stamp " and null gives bare names, as getSelectStringSTATIC uses;
	 * the trailing space lets a clause follow directly.
	 */
	public static String getColumnsStringSTATIC(String prefix) {
		return String.format(
			"%1$scompany_id, %1$ssubject_id, %1$scanteen_id, %1$sis_default, %1$ssync_stamp ",
			prefix != null ? prefix + "." : ""
		);
	}

	public static String getSelectStringSTATIC() {
		return "select " + getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + " ";
	}


	/**
	 * company_id, subject_id and canteen_id form the key, so setting them changes which row the
	 * key-based statements address and how equals and hashCode treat this object.
	 */
	public String
	getCompanyId() {
		return this.company_id;
	};
	public void
	setCompanyId(String aValue) {
		this.company_id = aValue;
	};

	public String
	getSubjectId() {
		return this.subject_id;
	};
	public void
	setSubjectId(String aValue) {
		this.subject_id = aValue;
	};

	public String
	getCanteenId() {
		return this.canteen_id;
	};
	public void
	setCanteenId(String aValue) {
		this.canteen_id = aValue;
	};

	public boolean
	getIsDefault() {
		return this.is_default;
	};
	public void
	setIsDefault(boolean aValue) {
		this.is_default = aValue;
	};

	@Override
	protected boolean
	bindAllColumns(DbStatement s, errorInfo info) {
		// Positions are 1-based and follow the column list of the insert and replace strings; the
		// method always returns true.
		s.bind(this.company_id, 1, info);
		s.bind(this.subject_id, 2, info);
		s.bind(this.canteen_id, 3, info);
		s.bind(this.is_default, 4, info);
		s.bind(this.sync_stamp, 5, info);

		return true;
	}

	@Override
	protected boolean
	bindStatementByPrimaryKey(DbStatement s, errorInfo info) {
		s.bind(this.company_id, 1, info);
		s.bind(this.subject_id, 2, info);
		s.bind(this.canteen_id, 3, info);

		return true;
	}

	@Override
	protected boolean
	bindForFullUpdate(DbStatement s, errorInfo info) {
		// Set columns come before the key to match getUpdateString: is_default 1, sync_stamp 2,
		// company_id 3, subject_id 4, canteen_id 5; moving a line would write values into the
		// wrong columns.
		int i=1; s.bind(this.is_default, i++, info);
		s.bind(this.sync_stamp, i++, info);
		s.bind(this.company_id, i++, info);
		s.bind(this.subject_id, i++, info);
		s.bind(this.canteen_id, i++, info);

		return true;
	}

	@Override
	protected boolean
	bindQueryByPrimaryKey(DbBaseQuery q, errorInfo info) {
		// Query parameters are 0-based, unlike the 1-based statement binds above, and follow the
		// where clause of getSelectByPrimaryKeyString.
		q.setParameter(this.company_id, 0);
		q.setParameter(this.subject_id, 1);
		q.setParameter(this.canteen_id, 2);
		return true;
	}

	@Override
	protected boolean
	bindFullIterator(DbBaseQuery q, errorInfo info) {
		// Only company and subject are bound, matching the two placeholders of
		// getFullIteratorString, so iteration yields every canteen row for one subject.
		q.setParameter(this.company_id, 0);
		q.setParameter(this.subject_id, 1);

		return true;
	}

	public void getDbValues(DbBaseQuery q, int c) {
		// Starts at column c so a caller whose select puts getColumnsStringSTATIC after other
		// columns can pass that offset; the five reads must stay in column order, and the three
		// key strings are trimmed.
		this.company_id = q.getValue(c++, this.company_id).trim();
		this.subject_id = q.getValue(c++, this.subject_id).trim();
		this.canteen_id = q.getValue(c++, this.canteen_id).trim();
		this.is_default = q.getValue(c++, this.is_default);
		this.sync_stamp = q.getValue(c++, this.sync_stamp);
	}

	@Override
	public void getDbValues(DbBaseQuery q) {
		getDbValues(q, 0);
	}

	@Override
	public void
	emptyValues() {
		// The key fields are not touched here.
		super.emptyValues();
		this.is_default = false;
	}

	@Override
	public String toString() {
		List<String> obj_desc = new ArrayList<String>();
		obj_desc.add(this.company_id);
		obj_desc.add(this.subject_id);
		obj_desc.add(this.canteen_id);
		// Keys joined by "/": company C1, subject S4, canteen K2 give "C1/S4/K2".
		return StringUtilities.join("/", obj_desc);
	}

	@Override
	public int
	hashCode() {
		return toString().hashCode();
	}

	@Override
	public boolean
	equals(Object obj) {
		// Checked against the abstract base, so instances of any subclass compare by key alone;
		// null fails the instanceof test and returns false.
		if(!(obj instanceof HM3SubjectAvailableCanteenDAO))
			return false;

		HM3SubjectAvailableCanteenDAO item = (HM3SubjectAvailableCanteenDAO) obj;

		if (!StringUtilities.Equal(item.company_id, this.company_id)) return false;
		if (!StringUtilities.Equal(item.subject_id, this.subject_id)) return false;
		if (!StringUtilities.Equal(item.canteen_id, this.canteen_id)) return false;

		return true;
	}

	public static int
	getFieldCountSTATIC() {
		// Four own columns plus sync_stamp; must match getColumnsStringSTATIC and getDbValues.
		return 5;
	}

	public static String
	getTableNameSTATIC() {
		return "hm3_subject_available_canteen";
	}

	@Override
	protected String
	getDeleteString() {
		return "delete from hm3_subject_available_canteen where company_id = ? AND subject_id = ? AND canteen_id = ?";
	}

	@Override
	protected String
	getExistenceQueryString() {
		return "select exists(select 1 from hm3_subject_available_canteen where company_id = ? AND subject_id = ? AND canteen_id = ? limit 1)";
	}

	@Override
	protected String
	getFullIteratorString() {
		return "select company_id, subject_id, canteen_id, is_default, sync_stamp from hm3_subject_available_canteen WHERE company_id = ? AND subject_id = ?";
	}

	@Override
	protected String
	getInsertString() {
		return "insert into hm3_subject_available_canteen(company_id, subject_id, canteen_id, is_default, sync_stamp) values(?,?,?,?,?)";
	}

	@Override
	protected String
	getReplaceString() {
		return "replace into hm3_subject_available_canteen(company_id, subject_id, canteen_id, is_default, sync_stamp) values(?,?,?,?,?)";
	}

	@Override
	protected String
	getSelectByPrimaryKeyString() {
		return "select company_id, subject_id, canteen_id, is_default, sync_stamp from hm3_subject_available_canteen where company_id = ? AND subject_id = ? AND canteen_id = ?";
	}

	@Override
	protected String
	getUpdateString() {
		return "update hm3_subject_available_canteen set is_default = ?, sync_stamp = ?  where company_id = ? AND subject_id = ? AND canteen_id = ?";
	}

}
