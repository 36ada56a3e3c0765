/*
 * Keeps a per-row status record (infos, warnings and errors) for expense items in
 * hr1_attendance_expenses_se, keyed by the same four columns as HR1ExpenseReportItem.
 * setPrimaryKeyFromSourceDao copies that key from an item, so a status row lines up with its item
 * row. purge removes status rows by date range alone. As in the item class, the column order in
 * the SQL strings, the bind methods and getDbValues must match.
 */
package com.renvalor.hrobjects.HR1;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HRDbBidirectionalSE;

public class HR1ExpenseReportItemSE extends HRDbBidirectionalSE
{
	// Table fields
	protected String company_id;
	/**
	 * Together with company_id, these form the key shared with HR1ExpenseReportItem; infos,
	 * has_warnings, has_errors and sync_stamp are inherited.
	 */
	protected String employee_id;
	protected IHRDate date;
	protected int row_nr;

	public HR1ExpenseReportItemSE() { }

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

	/**
	 * Overrides the base accessors and reads and writes the inherited infos field directly.
	 */
	@Override
	public String getInfos()
	{
		return infos;
	}

	@Override
	public void setInfos(String infos)
	{
		this.infos = infos;
	}

	public boolean getHasWarnings()
	{
		return has_warnings;
	}

	@Override
	public void setHasWarnings(boolean hasWarnings)
	{
		has_warnings = hasWarnings;
	}

	public boolean getHasErrors()
	{
		return has_errors;
	}

	@Override
	public void setHasErrors(boolean hasErrors)
	{
		has_errors = hasErrors;
	}
	
	/**
	 * Positions 1 to 8 follow the column list of getInsertString and getReplaceString. The result
	 * is always true, and errors are recorded in err_obj.
	 */
	protected boolean bindAllColumns( DbStatement st, errorInfo err_obj)
	{
		st.bind(company_id,1,err_obj); 
		st.bind(employee_id,2,err_obj); 
		st.bind(date,3,err_obj);
		st.bind(row_nr,4,err_obj);
		st.bind(infos,5,err_obj);
		st.bind(has_warnings,6,err_obj);
		st.bind(has_errors,7,err_obj);
		st.bind(sync_stamp,8,err_obj);
		
		return true;
    }

	protected boolean bindStatementByPrimaryKey( DbStatement st, errorInfo err_obj)
	{
		st.bind(company_id,1,err_obj); 
		st.bind(employee_id,2,err_obj); 
		st.bind(date,3,err_obj);
		st.bind(row_nr,4,err_obj);
		return true;
    }
	
	/**
	 * The four status values fill the SET placeholders 1 to 4 and the key fills the WHERE
	 * placeholders 5 to 8, as in getUpdateString.
	 */
	protected boolean bindForFullUpdate( DbStatement st, errorInfo err_obj)
	{
		st.bind(infos,1,err_obj);
		st.bind(has_warnings,2,err_obj);
		st.bind(has_errors,3,err_obj);
		st.bind(sync_stamp,4,err_obj); 
		
		st.bind(company_id,5,err_obj); 
		st.bind(employee_id,6,err_obj);
		st.bind(date,7,err_obj); 
		st.bind(row_nr,8,err_obj); 

		return true;
	}
	
	protected boolean bindQueryByPrimaryKey( DbBaseQuery q, errorInfo err_obj)
	{ 
		q.setParameter(company_id, 0);
		q.setParameter(employee_id, 1);
		q.setParameter(date, 2);
		q.setParameter(row_nr, 3);
		return true;
	}
	
	/**
	 * Three key parts select all status rows of one employee's day.
	 */
	protected boolean bindFullIterator( DbBaseQuery q, errorInfo err_obj)
	{
		q.setParameter(company_id, 0);
		q.setParameter(employee_id, 1);
		q.setParameter(date,2);

		return true;
	}
	
	/**
	 * Same order as the select strings. Only the key strings are trimmed, and infos is kept as
	 * read.
	 */
	protected void getDbValues( DbBaseQuery dbmbq)
	{
		int ndx=0;
		company_id = dbmbq.getValue(ndx,  company_id).trim();      ++ndx;
		employee_id = dbmbq.getValue(ndx,  employee_id).trim();      ++ndx;
		date = dbmbq.getValue(ndx, date);    ++ndx;
		row_nr = dbmbq.getValue(ndx, row_nr);    ++ndx; 
		
		infos = dbmbq.getValue(ndx, infos);    ++ndx;
		has_warnings = dbmbq.getValue(ndx, has_warnings);    ++ndx;
		has_errors = dbmbq.getValue(ndx, has_errors);    ++ndx;
		
		sync_stamp = dbmbq.getValue(ndx, sync_stamp);

	}
	
	public DbDao factoryNew()
	{ 
		return new HR1ExpenseReportItemSE(); 
	}
	
	/**
	 * The source must be an HR1ExpenseReportItem, or the cast throws. All four key parts are
	 * copied, including row_nr.
	 */
	public void setPrimaryKeyFromSourceDao(DbBidirectionalDao source_dao)
	{
		HR1ExpenseReportItem h_source_dao = (HR1ExpenseReportItem) source_dao;
		company_id = h_source_dao.company_id;
		employee_id = h_source_dao.employee_id;
		date = h_source_dao.date;
		row_nr = h_source_dao.row_nr;
	}

	/**
	 * Deletes every status row dated within the range, for any employee and any sync stamp, and
	 * returns the result of executeUpdateDelete.
	 */
	public static int purge(IHRDateRange dte_range, errorInfo err_obj)
	{
		DbStatement st = DbContext.get().createStatement();

		StringBuilder builder = new StringBuilder();

		builder.append("delete from ").append(getTableNameSTATIC()).
				append(" where date between ? and ?");

		st.setSqlString(builder.toString());

		st.bind(dte_range.getStartDate(), 1, err_obj).
				bind(dte_range.getEndDate(), 2, err_obj);

		return st.executeUpdateDelete(err_obj);
	}

	public static final int getFieldCountSTATIC()
	{
		// Must equal the eight columns in the select, insert and replace strings and the reads in
		// getDbValues.
		return 8;
	}	

	public static final String getSelectStringSTATIC()
	{
		return 
				"select " + 
						"company_id, " +
						"employee_id, " + 
						"date, " +
						"row_nr, " +  
						
						"infos, " + 
						"has_warnings, " + 
						"has_errors, " +
						"sync_stamp " +  
						"from " + HR1ExpenseReportItemSE.getTableNameSTATIC() + " " ;
	}

	public static final String getTableNameSTATIC()
	{
		return "hr1_attendance_expenses_se";
	}
	
	protected String getDeleteString()
	{
		return 
				"delete from hr1_attendance_expenses_se where company_id = ? AND " +
						" employee_id = ? AND " +
						" date = ? AND " +
						" row_nr = ? ";
	} 	

	protected String getExistenceQueryString()
	{
		return 
				"select exists(select 1 from hr1_attendance_expenses_se where company_id = ? AND " +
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
						
						+ "infos, " 
						+ "has_warnings, " 
						+ "has_errors, " 
						
						+ "sync_stamp "  
						+ "from hr1_attendance_expenses_se WHERE " +
						"company_id = ? AND " +
						" employee_id = ? AND " +
						" date = ? ";
	} 	

	protected String getInsertString()
	{
		return 
				"insert into hr1_attendance_expenses_se(" +
						"company_id, " +
						"employee_id, " +
						"date, " +
						"row_nr, " +
						
						"infos, " +
						"has_warnings, " + 
						"has_errors, " + 
						"sync_stamp) " +
						"values(?, ?, ?, ?, ?, ?, ?, ?)";
	} 	

	protected String getReplaceString()
	{
		// REPLACE overwrites an existing status row with the same key instead of failing on a
		// duplicate.
		return 
				"replace into hr1_attendance_expenses_se(" +
						"company_id, " +
						"employee_id, " +
						"date, " +
						"row_nr, " +
						
						"infos, " +
						"has_warnings, " + 
						"has_errors, " + 
						"sync_stamp) " +
						"values(?, ?, ?, ?, ?, ?, ?, ?)";
	} 	

	protected String getSelectByPrimaryKeyString()
	{
		return 
				"select "   
						+ "company_id, "
						+ "employee_id, " 
						+ "date, " 
						+ "row_nr, " 
						
						+ "infos, " 
						+ "has_warnings, " 
						+ "has_errors, " 
						
						+ "sync_stamp "  

						+ "from hr1_attendance_expenses_se where " +
						"company_id = ? AND " +
						" employee_id = ? AND " +
						" date = ? AND " +
						" row_nr = ? ";
	} 	

	protected String getUpdateString()
	{
		// SET columns come first and key columns last, matching bindForFullUpdate.
		return 
				"update hr1_attendance_expenses_se set " +
						"infos = ?, "+
						" has_warnings = ?, "+
						" has_errors = ?, "+
						" sync_stamp = ? where " +
						"company_id = ? AND " +
						" employee_id = ? AND " +
						" date = ? AND " +
						" row_nr = ? ";
	} 

}
