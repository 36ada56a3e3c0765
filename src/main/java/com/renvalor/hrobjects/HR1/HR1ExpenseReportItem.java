/*
 * Maps one expense row of hr1_attendance_expenses, keyed by company, employee, date and row
 * number, between SQL statements, protobuf messages and Java fields. Incoming sync data arrives as
 * HR1ExpenseReportItemRecord lists: processProtoArray resets this object, fills it through
 * fromProto, stamps it from the sync context and replaces the row. customSyncTable then deletes
 * rows in a date range whose sync_stamp is older than the context's sync level. toProto and
 * getIdent build messages in the other direction, and getFormattedValue renders the value by
 * expense unit. Column order in the SQL strings, the bind methods and getDbValues must match
 * position for position.
 */
package com.renvalor.hrobjects.HR1;

import com.google.protobuf.GeneratedMessageV3;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.HR1.IHREmployeeExpenseTypeHR1;
import com.renvalor.hrobjects.HR1.workobjects.HR1ExpenseReportItemDao;
import com.renvalor.hrobjects.HREmployee;
import com.renvalor.hrobjects.HRSubject;
import com.renvalor.hrprotobuf.HrEmployee;
import com.renvalor.hrprotobuf.hr1.HrHr1Data;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.List;

public class HR1ExpenseReportItem extends HR1ExpenseReportItemDao
{
	// Table fields
	protected String company_id;
	/**
	 * Together with company_id, these three fields form the primary key used in every WHERE clause
	 * below; row_uid, local_modified, server_crc and sync_stamp are inherited.
	 */
	protected String employee_id;
	protected IHRDate date;
	protected int row_nr;
	
	protected String expense_id;
	protected double value;
	protected String notes;
	
	/**
	 * Stored as a column and carried in the proto data, so a deletion travels as a flag on the
	 * row.
	 */
	protected boolean is_deleted;


	public HR1ExpenseReportItem()
	{

	}

	public int getFieldCount()
	{
		return getFieldCountSTATIC();
	}

	/** abstract method implementation. */
	public String getTableName()
	{
		return getTableNameSTATIC();
	}

	/** abstract method implementation. */
	public String getSelectString()
	{
		return getSelectStringSTATIC();
	}

	/** company_id getter method. */
	public String getCompanyId()
	{
		return company_id;
	}

	/**company_id setter method.
	   */
	public void setCompanyId( String value)
	{
		company_id = value;
	}      

	/** employee_id getter method. */
	public String getEmployeeId()
	{
		return employee_id;
	}

	/**employee_id setter method.
	   */
	public void setEmployeeId( String value)
	{
		employee_id = value;
	}      

	/** date getter method.
    */
	public IHRDate getDate()
	{
		return date;
	}

	/** date setter method.
    */
	public void setDate( IHRDate value)
	{
		date = value;
	}

	/** row_nr getter method.
    */
	public int getRowNr()
	{
		return row_nr;
	}

	/** row_nr setter method.
    */
	public void setRowNr( int value)
	{
		row_nr = value;
	}


	/** expense_id getter method.
    */
	public String getExpenseId()
	{
		return expense_id;
	}

	/** expense_id setter method.
    */
	public void setExpenseId( String value)
	{
		expense_id = value;
	}

	/** value getter method.
    */
	public double getValue()
	{
		return value;
	}

	/** value setter method.
    */
	public void setValue( double value)
	{
		this.value = value;
	}

	/** notes getter method.
    */
	public String getNotes()
	{
		return notes;
	}

	/** notes setter method.
    */
	public void setNotes( String value)
	{
		notes = value;
	}

	/** is_deleted getter method.
    */
	public boolean getIsDeleted()
	{
		return is_deleted;
	}

	/** is_deleted setter method.
    */
	public void setIsDeleted( boolean value)
	{
		is_deleted = value;
	}

	
	/**
	 * Positions 1 to 12 follow the column list of getInsertString and getReplaceString. The result
	 * is always true; bind failures are only recorded in err_obj, so callers must check err_obj.
	 */
	protected boolean bindAllColumns( DbStatement st, errorInfo err_obj)
	{
		st.bind(company_id,1,err_obj); 
		st.bind(employee_id,2,err_obj); 
		st.bind(date,3,err_obj);
		st.bind(row_nr,4,err_obj);
		st.bind(row_uid,5,err_obj); 
		st.bind(expense_id,6,err_obj); 
		st.bind(value,7,err_obj); 
		st.bind(notes,8,err_obj); 
		st.bind(is_deleted,9,err_obj);
		st.bind(local_modified,10,err_obj);
		st.bind(server_crc,11,err_obj);
		st.bind(sync_stamp,12,err_obj);
		
		return true;
    }

	/**
	 * Binds the four key columns to positions 1 to 4, matching the placeholders of
	 * getDeleteString.
	 */
	protected boolean bindStatementByPrimaryKey( DbStatement st, errorInfo err_obj)
	{
		st.bind(company_id,1,err_obj); 
		st.bind(employee_id,2,err_obj); 
		st.bind(date,3,err_obj);
		st.bind(row_nr,4,err_obj);
		return true;
	}
	
	/**
	 * Follows getUpdateString: the eight SET values take positions 1 to 8 and the four key columns
	 * fill the WHERE placeholders 9 to 12. Reordering either side writes values into the wrong
	 * columns.
	 */
	protected boolean bindForFullUpdate( DbStatement st, errorInfo err_obj)
	{
		st.bind(row_uid,1,err_obj); 
		st.bind(expense_id,2,err_obj); 
		st.bind(value,3,err_obj); 
		st.bind(notes,4,err_obj);
		st.bind(is_deleted,5,err_obj);
		st.bind(local_modified,6,err_obj);
		st.bind(server_crc,7,err_obj);
		st.bind(sync_stamp,8,err_obj); 
				
		st.bind(company_id,9,err_obj); 
		st.bind(employee_id,10,err_obj);
		st.bind(date,11,err_obj); 
		st.bind(row_nr,12,err_obj); 

		return true;
	}
	
	/**
	 * setParameter is zero-based, unlike the one-based bind, so the key takes indexes 0 to 3.
	 */
	protected boolean bindQueryByPrimaryKey( DbBaseQuery q, errorInfo err_obj)
	{ 
		q.setParameter(company_id, 0);
		q.setParameter(employee_id, 1);
		q.setParameter(date, 2);
		q.setParameter(row_nr, 3);
		return true;
	}
	
	/**
	 * Binds only three key parts, so the iterator returns every row of one employee's day, as
	 * getFullIteratorString expects.
	 */
	protected boolean bindFullIterator( DbBaseQuery q, errorInfo err_obj)
	{
		q.setParameter(company_id, 0);
		q.setParameter(employee_id, 1);
		q.setParameter(date,2);

		return true;
	}
	
	/**
	 * Reads columns in the order of the select strings: index 0 is company_id, index 6 is value,
	 * index 11 is sync_stamp. String columns are trimmed.
	 */
	protected void getDbValues( DbBaseQuery dbmbq)
	{
		int ndx=0;
		company_id = dbmbq.getValue(ndx,  company_id).trim();      ++ndx;
		employee_id = dbmbq.getValue(ndx,  employee_id).trim();      ++ndx;
		date = dbmbq.getValue(ndx, date);    ++ndx;
		row_nr = dbmbq.getValue(ndx, row_nr);    ++ndx;   
		row_uid  = dbmbq.getValue(ndx, row_uid).trim();  ++ndx;
		expense_id = dbmbq.getValue(ndx, expense_id).trim();      ++ndx;
		value = dbmbq.getValue(ndx, value);    ++ndx;   
		notes = dbmbq.getValue(ndx, notes).trim();      ++ndx;
		is_deleted = dbmbq.getValue(ndx, is_deleted);    ++ndx;   
		local_modified = dbmbq.getValue(ndx, local_modified); ++ndx;
		server_crc = dbmbq.getValue(ndx, server_crc); ++ndx;
		sync_stamp = dbmbq.getValue(ndx, sync_stamp);

	}
	
	public DbDao factoryNew()
	{ 
		return new HR1ExpenseReportItem(); 
	}
	
	/**
	 * Resets the data columns after the base reset. processProtoArray calls this before each
	 * record so that fields absent from a message do not keep the previous record's values.
	 */
	public void emptyValues()
	{  
		super.emptyValues();

		expense_id = "";
		value = 0.0;
		notes = "";
		is_deleted = false;

	}
	
	public void cloneValues(DbBidirectionalDao source_dao)
	{
		throw new RuntimeException("NOT IMPLEMENTED !");
	}

	protected void setNextLocalDraftNumber( errorInfo pError )
	{
		super.setNextLocalDraftNumber(pError);
	}
	
	/**
	 * The employee and date come from the nested day key and row_nr from the outer ident. The date
	 * is converted from its proto form.
	 */
	public void SetKeyFromProto( HrHr1Data.HR1DayItemIdent key)
	{
		company_id = key.getKey().getEmployee().getCompanyId().trim();
		employee_id = key.getKey().getEmployee().getEmployeeId().trim();
		date = ProtobufConverters.parse(key.getKey().getDate());
		row_nr = key.getRowNr();
	}
	
	/**
	 * Copies only the day key from an HR1DayHead and leaves row_nr unchanged, so the caller must
	 * set it. Any other DAO type fails the cast with ClassCastException.
	 */
	public boolean SetKeyForParent(DbDao dao)
	{
		HR1DayHead sourceDao = (HR1DayHead) dao;
		company_id = sourceDao.company_id;
		employee_id = sourceDao.employee_id;
		date = sourceDao.date;		
		return true;
	}	
	
	public void SetDataFromProto( HrHr1Data.HR1ExpenseReportData data)
	{
		expense_id = data.getExpenseId().trim();
		value = data.getValue();
		notes = data.getNotes().trim();	
		is_deleted = data.getIsDeleted();
	}
		
	/**
	 * The base class reads its part first. The CRC arrives as hex text and is parsed into
	 * server_crc, then the key and the data parts are applied.
	 */
	@Override
	public void fromProto(GeneratedMessageV3 protoRecord)
	{
		super.fromProto(protoRecord);

		HrHr1Data.HR1ExpenseReportItemRecord record = (HrHr1Data.HR1ExpenseReportItemRecord) protoRecord;
		
		row_uid = record.getRowUid().trim();
		server_crc = ProtobufConverters.parseCrcHex(record.getCrc().trim());
		
		SetKeyFromProto(record.getKey());
		SetDataFromProto(record.getData());
	}
	
	/**
	 * Reuses this one object for every record. The sync stamp is set before doReplace so that each
	 * written row carries the current sync level, which customSyncTable later compares against.
	 * The first error stops the loop, and the remaining records are not written.
	 */
	public void processProtoArray(List<HrHr1Data.HR1ExpenseReportItemRecord> records, DbSyncContext context, errorInfo err_obj)
	{
		for( HrHr1Data.HR1ExpenseReportItemRecord rec: records )
		{
			this.emptyValues();
			fromProto(rec);
			context.setSyncStamp(this);
			this.doReplace(err_obj);
			
			if(!err_obj.isAllOk())
				break;
		}
	}
	
	/**
	 * Inverse of fromProto.
	 */
	public HrHr1Data.HR1ExpenseReportItemRecord toProto()
	{
		// The CRC is encoded back to hex, and getIdent and getHR1ExpenseReportItemData supply the
		// key and data parts.
		return HrHr1Data.HR1ExpenseReportItemRecord.newBuilder()
												.setRowUid(row_uid)
												.setCrc(ProtobufConverters.buildCrcHex(server_crc))
												.setKey(getIdent())
												.setData(getHR1ExpenseReportItemData())
												.build();
	}	

	/**
	 * is_deleted is set, so a deleted flag is carried in the message.
	 */
	public HrHr1Data.HR1ExpenseReportData getHR1ExpenseReportItemData()
	{
		return HrHr1Data.HR1ExpenseReportData.newBuilder()
				.setExpenseId(expense_id)
				.setNotes(notes)
				.setValue(value)
				.setIsDeleted(is_deleted)
				.build();
	}	
	
	/**
	 * Builds the nested ident: employee ident inside the day ident, with row_nr on the outer
	 * message.
	 */
	@Override
	public HrHr1Data.HR1DayItemIdent getIdent()
	{		
		return HrHr1Data.HR1DayItemIdent.newBuilder()
				.setRowNr(row_nr)
				.setKey(
						HrHr1Data.HR1DayIdent.newBuilder()
						.setDate(ProtobufConverters.parse(date))
						.setEmployee(
								HrEmployee.HREmployeeIdent.newBuilder()
								.setCompanyId(company_id)
								.setEmployeeId(employee_id)
								.build()
								).build()	
						).build();
	}	
	
	/**
	 * Deletes rows in the date range that this sync did not refresh, and only for employees joined
	 * through HREmployee and HRSubject to c.user_id, which is bound from subject_id. Example: with
	 * sync level 5, a matching row stamped 4 is deleted and one stamped 5 is kept. Returns the
	 * result of executeUpdateDelete.
	 */
	static public int customSyncTable(int subject_id, IHRDateRange dte_range, DbSyncContext context, errorInfo err_obj)
	{
		DbStatement st = DbSelector.get().createStatement();
		
		StringBuilder builder = new StringBuilder();
		
		builder.append(" delete from ").append(getTableNameSTATIC()).
				append(" where date between ? and ? ").
				append(" and sync_stamp < ?").
				append(" and exists").
				append(" ( select 1 from ").append(HREmployee.getTableNameSTATIC()).append(" b").
				append(" join ").append(HRSubject.getTableNameSTATIC()).append(" c").
				append(" on c.company_id = b.company_sbj_id").
				append(" and c.subject_id = b.subject_id").
				append(" where b.company_id = ").append(getTableNameSTATIC()).append(".company_id").
				append(" and b.emp_id = ").append(getTableNameSTATIC()).append(".employee_id").
				append(" and c.user_id = ?").
				append(" )");
		
		st.setSqlString(builder.toString());

		// Bind positions follow the placeholders in order: start date, end date, sync level, then
		// subject_id.
		st.bind(dte_range.getStartDate(), 1, err_obj).
		bind(dte_range.getEndDate(), 2, err_obj).
		bind(context.getSyncLevel(err_obj), 3, err_obj).
		bind(subject_id, 4, err_obj);
		
		return st.executeUpdateDelete(err_obj);
	}
	
	@Override
	public String getFormattedValue()
	{
		// Yields an empty string when expenseReportItemType has not been set.
		String formatted = expenseReportItemType != null ? getFormattedValue(value, expenseReportItemType.getExpenseUnit()) : "";
		return formatted;
	}
	
	/**
	 * Days and kilometers are truncated to an int, so 12.7 becomes "12" followed by the unit.
	 * Hours and minutes become an HRInterval from 0 to (long) value. Amounts use two decimals plus
	 * the unit. A unit with no case here gives an empty string.
	 */
	public static String getFormattedValue(double value, IHREmployeeExpenseTypeHR1.HR1ExpenseUnitApp expenseUnit)
	{
        StringBuilder sb = new StringBuilder();
		
        switch (expenseUnit)
		{	 
		case HR1ExpenseUnitDays:
		case HR1ExpenseUnitKilometers:
			sb.append((int) value).append(" ").append(expenseUnit.getMeasureUnit());
			break;

		case HR1ExpenseUnitHours:
		case HR1ExpenseUnitMinutes:							
			sb.append(new HRInterval(0L, (long)value).toString());
			break;

		case HR1ExpenseUnitAmount:
			sb.append(StringUtilities.FormatDecimalValue(value, 2)).append(" ").append(expenseUnit.getMeasureUnit());
			break;
		}
		return sb.toString();
	}	
	
	@Override
	public String getItemIdentity()
	{
		return getIdent().toString();
	}
	
	/**
	 * Two items are equal when the text forms of their idents match, which means they are equal
	 * when all four key parts match.
	 */
	@Override
	public boolean equals(Object o)
	{
		if((o != null) && (o instanceof HR1ExpenseReportItem))
		{
			return this.getItemIdentity().equals(((HR1ExpenseReportItem)o).getItemIdentity());
		}
		return false;
	}

	public static final int getFieldCountSTATIC()
	{
		// Must equal the number of columns in the select, insert and replace strings and the
		// number of reads in getDbValues.
		return 12;
	}	

	public static final String getSelectStringSTATIC()
	{	
		// This column order is the contract with getDbValues.
		return 
				"select "   
						+ "company_id, "
						+ "employee_id, " 
						+ "date, " 
						+ "row_nr, " 
						+ "row_uid, "
						+ "expense_id, "
						+ "value, "
						+ "notes, "
						+ "is_deleted, "
								
						+ "local_modified, "         
						+ "server_crc, "      
						+ "sync_stamp "  
				+ "from " + HR1ExpenseReportItem.getTableNameSTATIC() + " " ;
	}

	public static final String getTableNameSTATIC()
	{
		return "hr1_attendance_expenses";
	}
	
	protected String getDeleteString()
	{
		return 
				"delete from hr1_attendance_expenses where company_id = ? AND " +
						" employee_id = ? AND " +
						" date = ? AND " +
						" row_nr = ? ";
	} 	

	protected String getExistenceQueryString()
	{
		return 
				"select exists(select 1 from hr1_attendance_expenses where company_id = ? AND " +
						" employee_id = ? AND " +
						" date = ? AND " +
						" row_nr = ?  limit 1)";
	} 	

	protected String getFullIteratorString()
	{
		return 
				"select "   
						+ "company_id, "
						+ "employee_id, " 
						+ "date, " 
						+ "row_nr, " 
						+ "row_uid, "
						+ "expense_id, "
						+ "value, "
						+ "notes, "
						+ "is_deleted, "
						+ "local_modified, "    
						
						+ "server_crc, "      
						+ "sync_stamp "  
						+ "from hr1_attendance_expenses WHERE " +
						"company_id = ? AND " +
						" employee_id = ? AND " +
						" date = ? ";
	} 	

	protected String getInsertString()
	{
		// The twelve placeholders are filled by bindAllColumns in this column order.
		return 
				"insert into hr1_attendance_expenses(" +
						"company_id, " +
						"employee_id, " +
						"date, " +
						"row_nr, " +
						"row_uid, "+
						"expense_id, " +
						"value, " +
						"notes, "+
						"is_deleted, "+
						"local_modified, "+
						"server_crc, "+
						"sync_stamp) " +
						"values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	} 	

	protected String getReplaceString()
	{
		// REPLACE removes any existing row with the same key and then inserts, so
		// processProtoArray can write records without checking whether they exist.
		return 
				"replace into hr1_attendance_expenses(" +
						"company_id, " +
						"employee_id, " +
						"date, " +
						"row_nr, " +
						"row_uid, "+
						"expense_id, " +
						"value, " +
						"notes, "+
						"is_deleted, "+
						"local_modified, "+
						"server_crc, "+
						"sync_stamp) " +
						"values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	} 	

	protected String getSelectByPrimaryKeyString()
	{
		return 
				"select "   
						+ "company_id, "
						+ "employee_id, " 
						+ "date, " 
						+ "row_nr, " 
						+ "row_uid, "
						+ "expense_id, "
						+ "value, "
						+ "notes, "
						+ "is_deleted, "
						+ "local_modified, "      

						+ "server_crc, "      
						+ "sync_stamp "  

						+ "from hr1_attendance_expenses where " +
						"company_id = ? AND " +
						" employee_id = ? AND " +
						" date = ? AND " +
						" row_nr = ? ";
	} 	

	protected String getUpdateString()
	{
		// SET columns come first and key columns last, matching bindForFullUpdate.
		return 
				"update hr1_attendance_expenses set " +
						"row_uid = ?, "+
						" expense_id = ?, " +
						" value = ?, " +
						" notes = ?, "+
						" is_deleted = ?, "+
						" local_modified = ?, "+
						" server_crc = ?, "+
						" sync_stamp = ? where " +
						"company_id = ? AND " +
						" employee_id = ? AND " +
						" date = ? AND " +
						" row_nr = ? ";
	} 	
	
}
