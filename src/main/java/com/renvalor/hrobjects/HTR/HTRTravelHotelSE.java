/*
 * Maps rows of table htr_travel_hotel_se to fields and back, for the HRDbBidirectionalSE base
 * class. Each row is keyed by company, employee, year, travel number, month and row number. The
 * get...String overrides supply the SQL text, and each bind override fills that text's
 * placeholders in the same column order, while getDbValues reads columns back in select-list
 * order. setPrimaryKeyFromSourceDao takes the key from an HTRTravelHotel. The static purge builds
 * one delete, either for listed travels or for travels overlapping a date range plus rows with no
 * counterpart in HTRTravelHotel's table.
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

public class HTRTravelHotelSE extends HRDbBidirectionalSE
{
	/**
	 * The six fields from company_id to row_nr form the primary key used by every where clause
	 * below; infos, has_warnings, has_errors and sync_stamp come from the base class.
	 */
	protected String 		company_id;
	protected String 		employee_id;
	protected int 			year;
	protected int 			travel_nr;
	protected int 			month;
	protected int 			row_nr;
	
	// overrides nothing
	public int getFieldCount()
	{
		return getFieldCountSTATIC();
	}
	
	@Override
	public String getTableName()
	{
		return getTableNameSTATIC();
	}
	
	@Override
	public String getSelectString()
	{
   		return getSelectStringSTATIC();
	}

	public	String		getCompanyId() {return(company_id);}
	public	void		setCompanyId(String value) {	company_id = value;	}
	public	String		getEmployeeId() {return(employee_id);}
	public	void		setEmployeeId(String value) {	employee_id = value;	}
	public	int		getYear() {return(year);}
	public	void		setYear(int value) {	year = value;	}
	public	int		getTravelNr() {return(travel_nr);}
	public	void		setTravelNr(int value) {	travel_nr = value;	}
	public	int		getMonth() {return(month);}
	public	void		setMonth(int value) {	month = value;	}
	public	int		getRowNr() {return(row_nr);}
	public	void		setRowNr(int value) {	row_nr = value;	}
    
	@Override
	protected boolean bindAllColumns(DbStatement		stmt, errorInfo ei)
	{
		
		// Positions 1 to 10 follow the column list of getInsertString and getReplaceString, so one
		// binding serves both statements; true is returned whatever the binds do, with ei handed
		// to each bind.
		stmt.bind(company_id,1,ei)
  			.bind(employee_id,2,ei)
  			.bind(year,3,ei)
  			.bind(travel_nr,4,ei)
  			.bind(month,5,ei)
  			.bind(row_nr,6,ei)
  			.bind(infos,7,ei)
  			.bind(has_warnings,8,ei)
  			.bind(has_errors,9,ei)
  			.bind(sync_stamp,10,ei);
  			return(true);
	}
	    
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement		stmt, errorInfo ei)
	{
		    // Binds the six key fields to positions 1 to 6, matching the placeholders of
		    // getDeleteString and getExistenceQueryString.
		    stmt.bind(company_id,1,ei)
  			.bind(employee_id,2,ei)
  			.bind(year,3,ei)
  			.bind(travel_nr,4,ei)
  			.bind(month,5,ei)
  			.bind(row_nr,6,ei);
   			return(true);
	}
	    
	@Override
	protected boolean bindForFullUpdate(DbStatement		stmt, errorInfo ei)
	{
		    // The four data columns come first because getUpdateString has its set list before its
		    // where clause; the key then fills positions 5 to 10.
		    stmt.bind(infos,1,ei)
  			.bind(has_warnings,2,ei)
  			.bind(has_errors,3,ei)
  			.bind(sync_stamp,4,ei)
  			.bind(company_id,5,ei)
  			.bind(employee_id,6,ei)
  			.bind(year,7,ei)
  			.bind(travel_nr,8,ei)
  			.bind(month,9,ei)
  			.bind(row_nr,10,ei);
		
   			return(true);
	}
	    
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery		qry, errorInfo ei)
	{
		    // Query parameters count from 0, unlike the statement binds above, which count from 1.
		    qry.setParameter(company_id,0);
  			qry.setParameter(employee_id,1);
  			qry.setParameter(year,2);
  			qry.setParameter(travel_nr,3);
  			qry.setParameter(month,4);
  			qry.setParameter(row_nr,5);
		
	    
   			return(true);
	}
	    
	@Override
	protected boolean bindFullIterator(DbBaseQuery		qry, errorInfo ei)
	{
		    // Only five key parts are bound because getFullIteratorString leaves row_nr out of its
		    // where clause, so the iterator yields every row of one travel's month.
		    qry.setParameter(company_id,0);
  			qry.setParameter(employee_id,1);
  			qry.setParameter(year,2);
  			qry.setParameter(travel_nr,3);
  			qry.setParameter(month,4);
		
	    
   			return(true);
	}

	@Override
	protected void getDbValues(DbBaseQuery		qry)
	{
     	// Indexes 0 to 9 follow the select list; the string keys are trimmed, as purge also trims
     	// the ident values it binds.
     	company_id = qry.getValue(0,company_id).trim();
     	employee_id = qry.getValue(1,employee_id).trim();
     	year = qry.getValue(2,year);
     	travel_nr = qry.getValue(3,travel_nr);
     	month = qry.getValue(4,month);
     	row_nr = qry.getValue(5,row_nr);
     	infos = qry.getValue(6,infos);
     	has_warnings = qry.getValue(7,has_warnings);
     	has_errors = qry.getValue(8,has_errors);
     	sync_stamp = qry.getValue(9,sync_stamp);
 	}

	@Override
    public DbDao factoryNew()
    {   
        return new HTRTravelHotelSE();
    }
    
	
	@Override
	public void setPrimaryKeyFromSourceDao(DbBidirectionalDao dbDao)
	{
		// The cast throws ClassCastException for any other DbBidirectionalDao; only the key fields
		// are copied, and the four data fields keep their current values.
		HTRTravelHotel sourceDao = (HTRTravelHotel)dbDao;
     	company_id = sourceDao.company_id;
     	employee_id = sourceDao.employee_id;
     	year = sourceDao.year;
     	travel_nr = sourceDao.travel_nr;
     	month = sourceDao.month;
     	row_nr = sourceDao.row_nr;
	}
	
	/*
	 * Purge Operations
	 */
	
	public static int purge(int authorizedToEmpAccCode, IHRDateRange authorizedDateRange, HTRTravelIdentList identList, errorInfo ei)
	{	
		// Builds the text first and binds afterwards, because the number of placeholders depends
		// on which branch is taken.
		DbStatement stmt = DbSelector.get().createStatement();
		
		StringBuilder sqlString = new StringBuilder();
		sqlString.append("delete from ");
		sqlString.append(getTableNameSTATIC());
		sqlString.append('\n');
		sqlString.append("where");
		
		if(identList != null && !identList.isEmpty())
		{
			sqlString.append('\n');
			sqlString.append('(');
			
			// One clause per ident joined by " or ", each holding four placeholders; with 3 idents
			// the text has 12 placeholders. Month and row_nr are not compared, so every hotel row
			// of a listed travel is deleted.
			String joinedDeleteRowWHERE = StringUtilities.join(" or "
					,Collections.nCopies(identList.getProtoArray().size(), "(company_id = ? and employee_id = ? and year = ? and travel_nr = ?)"));
			
			sqlString.append(joinedDeleteRowWHERE);
			
			sqlString.append('\n');
			sqlString.append(')');
		}
		else
		{
			// Rows of travels overlapping the date range, or rows without a matching source row
			sqlString.append('\n');
			// Deletes rows whose travel head overlaps the range: a travel spanning days 10 to 20
			// matches a range of days 15 to 30, since 20 >= 15 and 10 <= 30.
			sqlString.append("exists (");
			
			sqlString.append("\n  select 1 from ");
			sqlString.append(HTRTravelHead.getTableNameSTATIC());		
			sqlString.append(" x");
			sqlString.append("\n  where x.company_id = ");
			sqlString.append(getTableNameSTATIC());
			sqlString.append(".company_id");
			sqlString.append("\n  and x.employee_id = ");
			sqlString.append(getTableNameSTATIC());
			sqlString.append(".employee_id");
			sqlString.append("\n  and x.year = ");
			sqlString.append(getTableNameSTATIC());
			sqlString.append(".year");				
			sqlString.append("\n  and x.travel_nr = ");
			sqlString.append(getTableNameSTATIC());
			sqlString.append(".travel_nr");				
			
			// The first placeholder takes the range start and the second its end, so the range
			// start is compared with x.end_date and the range end with x.start_date.
			sqlString.append("\n  and x.end_date >= ? and x.start_date <= ?");
			
			sqlString.append("\n)");
			sqlString.append('\n');
			// Also deletes rows that have no row with the same six key values in HTRTravelHotel's
			// table, whatever their dates.
			sqlString.append("or not exists (");
			
			sqlString.append("\n  select 1 from ");
			sqlString.append(HTRTravelHotel.getTableNameSTATIC());		
			sqlString.append(" y");
			sqlString.append("\n  where y.company_id = ");
			sqlString.append(getTableNameSTATIC());
			sqlString.append(".company_id");
			sqlString.append("\n  and y.employee_id = ");
			sqlString.append(getTableNameSTATIC());
			sqlString.append(".employee_id");
			sqlString.append("\n  and y.year = ");
			sqlString.append(getTableNameSTATIC());
			sqlString.append(".year");
			sqlString.append("\n  and y.travel_nr = ");
			sqlString.append(getTableNameSTATIC());
			sqlString.append(".travel_nr");	
			
			sqlString.append("\n  and y.month = ");
			sqlString.append(getTableNameSTATIC());
			sqlString.append(".month");	
			sqlString.append("\n  and y.row_nr = ");
			sqlString.append(getTableNameSTATIC());
			sqlString.append(".row_nr");	
						
			sqlString.append("\n)");
		}
		
		stmt.setSqlString(sqlString.toString());
		
		// THIRD: Bind parameters
		int nextParameter = 1;
		// The test must match the one used to build the text, or the bound values will not line up
		// with the placeholders.
		if(identList != null && !identList.isEmpty())
		{
			for (HrHtrData.HTRTravelIdent objIdent : identList.getProtoArray()) 
			{
				// nextParameter keeps counting across idents, so the second ident fills positions
				// 5 to 8.
				stmt.bind(objIdent.getEmployee().getCompanyId().trim(), nextParameter++, ei)
					.bind(objIdent.getEmployee().getEmployeeId().trim(), nextParameter++, ei)
					.bind(objIdent.getYear(), nextParameter++, ei)
					.bind(objIdent.getTravelNr(), nextParameter++, ei);
			}
		}
		else
		{
			// Fixed positions 1 and 2, because this branch's text holds exactly two placeholders.
			stmt
				.bind(authorizedDateRange.getStartDate(), 1, ei)
				.bind(authorizedDateRange.getEndDate(), 2, ei);
		}
		
		// Returns whatever count executeUpdateDelete reports for the one delete.
		return stmt.executeUpdateDelete(ei);
	}
	
	
	public static final int getFieldCountSTATIC()
	{
		// Equals the ten columns of the select, insert and replace strings.
		return (10);
	}
	
     
	public static final String getSelectStringSTATIC()
   	{
   		return ("select company_id, employee_id, year, travel_nr, month, row_nr, infos, has_warnings, has_errors, sync_stamp from htr_travel_hotel_se ");
   	}
  
	public static final String getTableNameSTATIC()
	{
		return("htr_travel_hotel_se");
	}
	
	@Override
	protected String getDeleteString()
	{
    	// Removes exactly one row, addressed by the full six-part key.
    	return("delete from htr_travel_hotel_se where company_id = ? AND  employee_id = ? AND  year = ? AND  travel_nr = ? AND  month = ? AND  row_nr = ? ");
	}
	
	@Override
	protected String getExistenceQueryString()
	{
		
   		// Yields a single exists flag; limit 1 stops the inner search at the first hit.
   		return("select exists(select 1 from htr_travel_hotel_se where company_id = ? AND  employee_id = ? AND  year = ? AND  travel_nr = ? AND  month = ? AND  row_nr = ?  limit 1)");
	}
	
	@Override
	protected String getFullIteratorString()
	{
   		// Matches on five key parts only; bindFullIterator supplies them.
   		return("select company_id, employee_id, year, travel_nr, month, row_nr, infos, has_warnings, has_errors, sync_stamp from htr_travel_hotel_se WHERE company_id = ? AND  employee_id = ? AND  year = ? AND  travel_nr = ? AND  month = ? ");
	}
	
	@Override
	protected String getInsertString()
	{
   		return("insert into htr_travel_hotel_se(company_id, employee_id, year, travel_nr, month, row_nr, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
	}
	
	@Override
	protected String getReplaceString()
	{
		// replace into inserts the row or, where one with the same unique key exists, puts this
		// one in its place.
		return("replace into htr_travel_hotel_se(company_id, employee_id, year, travel_nr, month, row_nr, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
	}

	@Override
	protected String getSelectByPrimaryKeyString()
	{
   		return("select company_id, employee_id, year, travel_nr, month, row_nr, infos, has_warnings, has_errors, sync_stamp from htr_travel_hotel_se where company_id = ? AND  employee_id = ? AND  year = ? AND  travel_nr = ? AND  month = ? AND  row_nr = ? ");
	}

	@Override
	protected String getUpdateString()
	{
    	// Only the four data columns change; key values identify the row and are never updated.
    	return("update htr_travel_hotel_se set infos = ?,  has_warnings = ?,  has_errors = ?,  sync_stamp = ? where company_id = ? AND  employee_id = ? AND  year = ? AND  travel_nr = ? AND  month = ? AND  row_nr = ? ");
	}

}
