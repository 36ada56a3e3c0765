/*
 * Maps one day of an employee's attendance shift in workflow_attendance_shifts, keyed by
 * company_id, emp_id and item_date, onto fields. The row also holds a shift id, four start/end
 * time pairs, a forced-stamps flag, two further ids and sync_stamp. Times go to the database
 * through toDbField and come back through HRSpecializedTime.buildFromDbField, so each time field
 * must be non-null when a bind method runs. The bind methods and getDbValues all follow the single
 * column order of the statement strings, and in updates the three key parts move to the end. The
 * full iterator is filtered by company and employee, so company_id and emp_id must be set before
 * bindFullIterator to list that employee's rows.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;

import java.util.Arrays;

public abstract class HRWorkFlowAttendanceShiftsDAO extends DbSyncableDao
{
	public int getFieldCount()
	{
		return HRWorkFlowAttendanceShiftsDAO.getFieldCountSTATIC();
	}

	@Override
	public String getTableName() {
		return HRWorkFlowAttendanceShiftsDAO.getTableNameSTATIC();
	}

	@Override
	public String getSelectString()
	{
		return HRWorkFlowAttendanceShiftsDAO.getSelectStringSTATIC();
	}

	/**
	 * A prefix such as "s" gives "s.company_id, s.emp_id, ..." for joins; null gives bare names.
	 * The list has 16 columns and ends with a space.
	 */
	public static String getColumnsStringSTATIC(String prefix)
	{
		return String.format(
			"%1$scompany_id, %1$semp_id, %1$sitem_date, %1$sshift_id, %1$sstart_time_1, %1$send_time_1, %1$sstart_time_2, %1$send_time_2, %1$sstart_time_3, %1$send_time_3, %1$sstart_time_4, %1$send_time_4, %1$shas_stamps_forced, %1$splantb_id, %1$spresgrp_id, %1$ssync_stamp ",
			prefix != null ? prefix+"." : ""
		);
	}

	public static String getSelectStringSTATIC()
	{
		return "select " + getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + " ";
	}

  // Attributes
	protected String company_id;
	protected String emp_id;
	/**
	 * item_date is the third key part. toString calls item_date.toString() and equals calls
	 * item_date.equals(), so it must be non-null when either runs.
	 */
	protected IHRDate item_date;
	protected String shift_id;
	/**
	 * emptyValues sets all eight time fields to HRSpecializedTime.zero(), so an emptied object can
	 * be bound without a null time.
	 */
	protected IHRSpecializedTime start_time_1;
	protected IHRSpecializedTime end_time_1;
	protected IHRSpecializedTime start_time_2;
	protected IHRSpecializedTime end_time_2;
	protected IHRSpecializedTime start_time_3;
	protected IHRSpecializedTime end_time_3;
	protected IHRSpecializedTime start_time_4;
	protected IHRSpecializedTime end_time_4;
	/**
	 * has_stamps_forced is bound and read as a boolean column and reset to false by emptyValues.
	 */
	protected boolean has_stamps_forced;
	protected String plantb_id;
	protected String presgrp_id;

	public String getCompanyId() {
		return company_id;
	}

	public void setCompanyId(String value) {
		this.company_id = value;
	}

	public String getEmpId() {
		return emp_id;
	}

	public void setEmpId(String value) {
		this.emp_id = value;
	}

	public IHRDate getItemDate() {
		return item_date;
	}

	public void setItemDate(IHRDate value) {
		this.item_date = value;
	}

	public String getShiftId() {
		return shift_id;
	}

	public void setShiftId(String value) {
		this.shift_id = value;
	}

	public IHRSpecializedTime getStartTime1() {
		return start_time_1;
	}

	public void setStartTime1(IHRSpecializedTime value) {
		this.start_time_1 = value;
	}

	public IHRSpecializedTime getEndTime1() {
		return end_time_1;
	}

	public void setEndTime1(IHRSpecializedTime value) {
		this.end_time_1 = value;
	}

	public IHRSpecializedTime getStartTime2() {
		return start_time_2;
	}

	public void setStartTime2(IHRSpecializedTime value) {
		this.start_time_2 = value;
	}

	public IHRSpecializedTime getEndTime2() {
		return end_time_2;
	}

	public void setEndTime2(IHRSpecializedTime value) {
		this.end_time_2 = value;
	}

	public IHRSpecializedTime getStartTime3() {
		return start_time_3;
	}

	public void setStartTime3(IHRSpecializedTime value) {
		this.start_time_3 = value;
	}

	public IHRSpecializedTime getEndTime3() {
		return end_time_3;
	}

	public void setEndTime3(IHRSpecializedTime value) {
		this.end_time_3 = value;
	}

	public IHRSpecializedTime getStartTime4() {
		return start_time_4;
	}

	public void setStartTime4(IHRSpecializedTime value) {
		this.start_time_4 = value;
	}

	public IHRSpecializedTime getEndTime4() {
		return end_time_4;
	}

	public void setEndTime4(IHRSpecializedTime value) {
		this.end_time_4 = value;
	}

	public boolean getHasStampsForced() {
		return has_stamps_forced;
	}

	public void setHasStampsForced(boolean value) {
		this.has_stamps_forced = value;
	}

	public String getPlantbId() {
		return plantb_id;
	}

	public void setPlantbId(String value) {
		this.plantb_id = value;
	}

	public String getPresgrpId() {
		return presgrp_id;
	}

	public void setPresgrpId(String value) {
		this.presgrp_id = value;
	}

  // Methods
	@Override
	protected boolean bindAllColumns(DbStatement stmt, errorInfo info) {
		// Positions 1 to 16 follow the column order of the insert and replace strings, with the
		// key first.
		stmt.bind(company_id, 1, info);
		stmt.bind(emp_id, 2, info);
		stmt.bind(item_date, 3, info);
		stmt.bind(shift_id, 4, info);
		// Each time is bound in the form given by toDbField, which buildFromDbField in getDbValues
		// reverses.
		stmt.bind(start_time_1.toDbField(), 5, info);
		stmt.bind(end_time_1.toDbField(), 6, info);
		stmt.bind(start_time_2.toDbField(), 7, info);
		stmt.bind(end_time_2.toDbField(), 8, info);
		stmt.bind(start_time_3.toDbField(), 9, info);
		stmt.bind(end_time_3.toDbField(), 10, info);
		stmt.bind(start_time_4.toDbField(), 11, info);
		stmt.bind(end_time_4.toDbField(), 12, info);
		stmt.bind(has_stamps_forced, 13, info);
		stmt.bind(plantb_id, 14, info);
		stmt.bind(presgrp_id, 15, info);
		stmt.bind(sync_stamp, 16, info);
		return true;
	}

	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo info) {
		// The three key parts fill the where placeholders of the delete and existence strings, in
		// their written order.
		stmt.bind(company_id, 1, info);
		stmt.bind(emp_id, 2, info);
		stmt.bind(item_date, 3, info);
		return true;
	}

	@Override
	protected boolean bindForFullUpdate(DbStatement stmt, errorInfo info) {
		// The thirteen non-key values fill the set clause of getUpdateString in order. The key
		// parts take positions 14 to 16, matching the where clause.
		stmt.bind(shift_id, 1, info);
		stmt.bind(start_time_1.toDbField(), 2, info);
		stmt.bind(end_time_1.toDbField(), 3, info);
		stmt.bind(start_time_2.toDbField(), 4, info);
		stmt.bind(end_time_2.toDbField(), 5, info);
		stmt.bind(start_time_3.toDbField(), 6, info);
		stmt.bind(end_time_3.toDbField(), 7, info);
		stmt.bind(start_time_4.toDbField(), 8, info);
		stmt.bind(end_time_4.toDbField(), 9, info);
		stmt.bind(has_stamps_forced, 10, info);
		stmt.bind(plantb_id, 11, info);
		stmt.bind(presgrp_id, 12, info);
		stmt.bind(sync_stamp, 13, info);
		stmt.bind(company_id, 14, info); // Where clause PK
		stmt.bind(emp_id, 15, info); // Where clause PK
		stmt.bind(item_date, 16, info); // Where clause PK

		return true;
	}

	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery q, errorInfo info) {
		// Query parameters are 0-based here, unlike the 1-based statement binds, but they keep the
		// same key order.
		q.setParameter(company_id, 0);
		q.setParameter(emp_id, 1);
		q.setParameter(item_date, 2);
		return true;
	}

	@Override
	protected boolean bindFullIterator(DbBaseQuery incompleteFullIterator, errorInfo info)
	{
		// Only the first two key parts are bound because the full iterator's where clause has two
		// placeholders. One iteration therefore returns every item_date for that company and
		// employee.
		incompleteFullIterator.setParameter(company_id, 0);
		incompleteFullIterator.setParameter(emp_id, 1);
		return true;
	}

	public void getDbValues(DbBaseQuery q, int columnIndex)
	{
		// columnIndex is the offset of company_id in the row, which allows reading from a joined result.
		// The string columns are trimmed; item_date and the flag are taken as read.
		company_id = q.getValue(columnIndex++, company_id).trim(); 
		emp_id = q.getValue(columnIndex++, emp_id).trim(); 
		// item_date is read as a date value and is not trimmed, unlike the string columns around
		// it.
		item_date = q.getValue(columnIndex++, item_date); 
		shift_id = q.getValue(columnIndex++, shift_id).trim(); 
		// Each time column is read as the type given by getDbFieldTYPE and rebuilt with
		// buildFromDbField, which reverses toDbField. That makes eight consecutive columns, from
		// start_time_1 to end_time_4.
		start_time_1 = HRSpecializedTime.buildFromDbField(q.getValue(columnIndex++, HRSpecializedTime.getDbFieldTYPE())); 
		end_time_1 = HRSpecializedTime.buildFromDbField(q.getValue(columnIndex++, HRSpecializedTime.getDbFieldTYPE())); 
		start_time_2 = HRSpecializedTime.buildFromDbField(q.getValue(columnIndex++, HRSpecializedTime.getDbFieldTYPE())); 
		end_time_2 = HRSpecializedTime.buildFromDbField(q.getValue(columnIndex++, HRSpecializedTime.getDbFieldTYPE())); 
		start_time_3 = HRSpecializedTime.buildFromDbField(q.getValue(columnIndex++, HRSpecializedTime.getDbFieldTYPE())); 
		end_time_3 = HRSpecializedTime.buildFromDbField(q.getValue(columnIndex++, HRSpecializedTime.getDbFieldTYPE())); 
		start_time_4 = HRSpecializedTime.buildFromDbField(q.getValue(columnIndex++, HRSpecializedTime.getDbFieldTYPE())); 
		end_time_4 = HRSpecializedTime.buildFromDbField(q.getValue(columnIndex++, HRSpecializedTime.getDbFieldTYPE())); 
		has_stamps_forced = q.getValue(columnIndex++, has_stamps_forced); 
		plantb_id = q.getValue(columnIndex++, plantb_id).trim(); 
		presgrp_id = q.getValue(columnIndex++, presgrp_id).trim(); 
		sync_stamp = q.getValue(columnIndex++, sync_stamp); 
	}

	@Override
	public void getDbValues(DbBaseQuery q)
	{
		// Offset 0 fits the select-by-key and full iterator strings, which both begin with
		// company_id.
		getDbValues(q, 0); 
	}

	@Override
	public void emptyValues()
	{
		// The three key fields are left unchanged, so an emptied object still points at the same
		// row.
		super.emptyValues();

		shift_id = "";
		start_time_1 = HRSpecializedTime.zero();
		end_time_1 = HRSpecializedTime.zero();
		start_time_2 = HRSpecializedTime.zero();
		end_time_2 = HRSpecializedTime.zero();
		start_time_3 = HRSpecializedTime.zero();
		end_time_3 = HRSpecializedTime.zero();
		start_time_4 = HRSpecializedTime.zero();
		end_time_4 = HRSpecializedTime.zero();
		has_stamps_forced = false;
		plantb_id = "";
		presgrp_id = "";
	}

	@Override
	public String toString()
	{
		// For example, company "C1" and employee "E7" give "C1/E7/" followed by item_date's text.
		return StringUtilities.join("/", Arrays.asList(company_id, emp_id, item_date.toString())); 
	}

	@Override
	public int hashCode()
	{
		// Deriving the hash from the three-part toString text keeps it consistent with equals,
		// which compares the same three fields.
		return this.toString().hashCode();
	}

	@Override
	public boolean equals(Object obj)
	{
		if (obj instanceof HRWorkFlowAttendanceShiftsDAO)
		{
			HRWorkFlowAttendanceShiftsDAO o = (HRWorkFlowAttendanceShiftsDAO)obj;
			// item_date is compared with this object's equals, so a null item_date on the left
			// side throws instead of returning false.
			return	StringUtilities.Equal(o.company_id, company_id) &&
				StringUtilities.Equal(o.emp_id, emp_id) &&
				item_date.equals(o.item_date);
		}
		return false;
	}

	// Statics-related getters
	public static int getFieldCountSTATIC() {
		// Sixteen is the fifteen declared attributes plus sync_stamp, matching every column and
		// placeholder list.
		return 16;
	}

	public static String getTableNameSTATIC()
	{ 
		return "workflow_attendance_shifts"; 
	}

	@Override
	protected String getDeleteString() {
		return "delete from workflow_attendance_shifts where company_id = ? AND emp_id = ? AND item_date = ?";
	}

	@Override
	protected String getExistenceQueryString() {
		return "select exists(select 1 from workflow_attendance_shifts where company_id = ? AND emp_id = ? AND item_date = ? limit 1)";
	}

	@Override
	protected String getFullIteratorString() {
		// The where clause restricts the rows to one company and employee; bindFullIterator fills
		// its two placeholders.
		return "select company_id, emp_id, item_date, shift_id, start_time_1, end_time_1, start_time_2, end_time_2, start_time_3, end_time_3, start_time_4, end_time_4, has_stamps_forced, plantb_id, presgrp_id, sync_stamp from workflow_attendance_shifts WHERE company_id = ? AND emp_id = ?";
	}

	@Override
	protected String getInsertString() {
		return "insert into workflow_attendance_shifts(company_id, emp_id, item_date, shift_id, start_time_1, end_time_1, start_time_2, end_time_2, start_time_3, end_time_3, start_time_4, end_time_4, has_stamps_forced, plantb_id, presgrp_id, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	@Override
	protected String getReplaceString() {
		// The replace string uses the same sixteen columns and placeholder order as the insert, so
		// bindAllColumns serves both.
		return "replace into workflow_attendance_shifts(company_id, emp_id, item_date, shift_id, start_time_1, end_time_1, start_time_2, end_time_2, start_time_3, end_time_3, start_time_4, end_time_4, has_stamps_forced, plantb_id, presgrp_id, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString()
	{
		return "select company_id, emp_id, item_date, shift_id, start_time_1, end_time_1, start_time_2, end_time_2, start_time_3, end_time_3, start_time_4, end_time_4, has_stamps_forced, plantb_id, presgrp_id, sync_stamp from workflow_attendance_shifts where company_id = ? AND emp_id = ? AND item_date = ?";
	}

	@Override
	protected String getUpdateString() {
		return "update workflow_attendance_shifts set shift_id = ?, start_time_1 = ?, end_time_1 = ?, start_time_2 = ?, end_time_2 = ?, start_time_3 = ?, end_time_3 = ?, start_time_4 = ?, end_time_4 = ?, has_stamps_forced = ?, plantb_id = ?, presgrp_id = ?, sync_stamp = ?  where company_id = ? AND emp_id = ? AND item_date = ?";
	}


}
