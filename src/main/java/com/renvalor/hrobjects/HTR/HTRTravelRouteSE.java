/*
 * Maps rows of table htr_travel_route_se, keyed by company, employee, year, travel number and
 * route number, to fields and back for the HRDbBidirectionalSE base class. The get...String
 * overrides provide the SQL, and each bind override fills its placeholders in that SQL's column
 * order, while getDbValues reads results in select-list order. setPrimaryKeyFromSourceDao copies
 * the key from an HTRTravelRoute. The static purge deletes routes of listed travels or, without a
 * list, routes of travels overlapping a date range together with routes having no counterpart in
 * HTRTravelRoute's table.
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

public class HTRTravelRouteSE extends HRDbBidirectionalSE
{
	/**
	 * Key fields company_id to route_nr address one row; infos, has_warnings, has_errors and
	 * sync_stamp are inherited.
	 */
	protected String 		company_id;
	protected String 		employee_id;
	protected int 			year;
	protected int 			travel_nr;
	protected int 			route_nr;
	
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
	public	int		getRouteNr() {return(route_nr);}
	public	void		setRouteNr(int value) {	route_nr = value;	}
    
	@Override
	protected boolean bindAllColumns(DbStatement		stmt, errorInfo ei)
	{
		
		// Positions 1 to 9 match the column list shared by getInsertString and getReplaceString;
		// true is returned regardless of the bind results.
		stmt.bind(company_id,1,ei)
  			.bind(employee_id,2,ei)
  			.bind(year,3,ei)
  			.bind(travel_nr,4,ei)
  			.bind(route_nr,5,ei)
  			.bind(infos,6,ei)
  			.bind(has_warnings,7,ei)
  			.bind(has_errors,8,ei)
  			.bind(sync_stamp,9,ei);
  			return(true);
	}
	    
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement		stmt, errorInfo ei)
	{
		    // The five key fields fill the placeholders of the delete and existence strings in
		    // order.
		    stmt.bind(company_id,1,ei)
  			.bind(employee_id,2,ei)
  			.bind(year,3,ei)
  			.bind(travel_nr,4,ei)
  			.bind(route_nr,5,ei);
   			return(true);
	}
	    
	@Override
	protected boolean bindForFullUpdate(DbStatement		stmt, errorInfo ei)
	{
		    // Data columns take positions 1 to 4 to match getUpdateString's set list; the key
		    // follows in positions 5 to 9.
		    stmt.bind(infos,1,ei)
  			.bind(has_warnings,2,ei)
  			.bind(has_errors,3,ei)
  			.bind(sync_stamp,4,ei)
  			.bind(company_id,5,ei)
  			.bind(employee_id,6,ei)
  			.bind(year,7,ei)
  			.bind(travel_nr,8,ei)
  			.bind(route_nr,9,ei);
		
   			return(true);
	}
	    
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery		qry, errorInfo ei)
	{
		    // Query parameters are indexed from 0, while statement binds start at 1.
		    qry.setParameter(company_id,0);
  			qry.setParameter(employee_id,1);
  			qry.setParameter(year,2);
  			qry.setParameter(travel_nr,3);
  			qry.setParameter(route_nr,4);
		
	    
   			return(true);
	}
	    
	@Override
	protected boolean bindFullIterator(DbBaseQuery		qry, errorInfo ei)
	{
		    // route_nr is left out because getFullIteratorString has only four key conditions, so
		    // every route of one travel is returned.
		    qry.setParameter(company_id,0);
  			qry.setParameter(employee_id,1);
  			qry.setParameter(year,2);
  			qry.setParameter(travel_nr,3);
		
	    
   			return(true);
	}

	@Override
	protected void getDbValues(DbBaseQuery		qry)
	{
     	// Read indexes 0 to 8 follow the select list; the string keys are trimmed to line up with
     	// the trimmed values purge binds.
     	company_id = qry.getValue(0,company_id).trim();
     	employee_id = qry.getValue(1,employee_id).trim();
     	year = qry.getValue(2,year);
     	travel_nr = qry.getValue(3,travel_nr);
     	route_nr = qry.getValue(4,route_nr);
     	infos = qry.getValue(5,infos);
     	has_warnings = qry.getValue(6,has_warnings);
     	has_errors = qry.getValue(7,has_errors);
     	sync_stamp = qry.getValue(8,sync_stamp);
 	}

	@Override
    public DbDao factoryNew()
    {   
        return new com.renvalor.hrobjects.HTR.HTRTravelRouteSE();
    }
    
	@Override
	public void setPrimaryKeyFromSourceDao(DbBidirectionalDao dbDao)
	{
		// Passing a dao of another type throws ClassCastException; infos and the other data fields
		// stay as they were.
		com.renvalor.hrobjects.HTR.HTRTravelRoute sourceDao = (com.renvalor.hrobjects.HTR.HTRTravelRoute)dbDao;
     	company_id = sourceDao.company_id;
     	employee_id = sourceDao.employee_id;
     	year = sourceDao.year;
     	travel_nr = sourceDao.travel_nr;
     	route_nr = sourceDao.route_nr;
	}
	
	/*
	 * Purge Operations
	 */
	
	public static int purge(int authorizedToEmpAccCode, IHRDateRange authorizedDateRange, HTRTravelIdentList identList, errorInfo ei)
	{	
		// The text is built in full before any bind, since its placeholder count depends on the
		// branch.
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
			
			// Each ident adds a four-placeholder clause, joined by " or "; 2 idents give 8
			// placeholders. route_nr is not tested, so all routes of each listed travel go.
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
			// Selects routes whose travel head overlaps the authorised range on the head's start
			// and end dates, boundaries included.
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
			
			// Range start is bound to the first placeholder and tested against x.end_date; range
			// end to the second, tested against x.start_date.
			sqlString.append("\n  and x.end_date >= ? and x.start_date <= ?");
			
			sqlString.append("\n)");
			sqlString.append('\n');
			// Also deletes routes with no row of identical five-part key in HTRTravelRoute's
			// table, regardless of dates.
			sqlString.append("or not exists (");
			
			sqlString.append("\n  select 1 from ");
			sqlString.append(HTRTravelRoute.getTableNameSTATIC());		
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
			
			sqlString.append("\n  and y.route_nr = ");
			sqlString.append(getTableNameSTATIC());
			sqlString.append(".route_nr");	
						
			sqlString.append("\n)");
		}
		
		stmt.setSqlString(sqlString.toString());
		
		// THIRD: Bind parameters
		int nextParameter = 1;
		// Repeats the text-building test so the bound values match the placeholders written.
		if(identList != null && !identList.isEmpty())
		{
			for (HrHtrData.HTRTravelIdent objIdent : identList.getProtoArray()) 
			{
				// nextParameter runs on across idents: the first ident uses 1 to 4, the second 5
				// to 8.
				stmt.bind(objIdent.getEmployee().getCompanyId().trim(), nextParameter++, ei)
					.bind(objIdent.getEmployee().getEmployeeId().trim(), nextParameter++, ei)
					.bind(objIdent.getYear(), nextParameter++, ei)
					.bind(objIdent.getTravelNr(), nextParameter++, ei);
			}
		}
		else
		{
			// The range branch has exactly two placeholders, hence the fixed positions.
			stmt
				.bind(authorizedDateRange.getStartDate(), 1, ei)
				.bind(authorizedDateRange.getEndDate(), 2, ei);
		}
		
		// Returns the count executeUpdateDelete gives for the delete.
		return stmt.executeUpdateDelete(ei);
	}
	
	
	public static final int getFieldCountSTATIC()
	{
		// Matches the nine columns listed in the select, insert and replace strings.
		return (9);
	}
	
     
	public static final String getSelectStringSTATIC()
   	{
   		return ("select company_id, employee_id, year, travel_nr, route_nr, infos, has_warnings, has_errors, sync_stamp from htr_travel_route_se ");
   	}
  
	public static final String getTableNameSTATIC()
	{
		return("htr_travel_route_se");
	}
	
	@Override
	protected String getDeleteString()
	{
    	// Removes a single route addressed by all five key parts.
    	return("delete from htr_travel_route_se where company_id = ? AND  employee_id = ? AND  year = ? AND  travel_nr = ? AND  route_nr = ? ");
	}
	
	@Override
	protected String getExistenceQueryString()
	{
		
   		// Returns one exists flag; limit 1 ends the inner search at the first match.
   		return("select exists(select 1 from htr_travel_route_se where company_id = ? AND  employee_id = ? AND  year = ? AND  travel_nr = ? AND  route_nr = ?  limit 1)");
	}
	
	@Override
	protected String getFullIteratorString()
	{
   		return("select company_id, employee_id, year, travel_nr, route_nr, infos, has_warnings, has_errors, sync_stamp from htr_travel_route_se WHERE company_id = ? AND  employee_id = ? AND  year = ? AND  travel_nr = ? ");
	}
	
	@Override
	protected String getInsertString()
	{
   		return("insert into htr_travel_route_se(company_id, employee_id, year, travel_nr, route_nr, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?)");
	}
	
	@Override
	protected String getReplaceString()
	{
		// replace into inserts, or, where a row with the same unique key exists, puts this row in
		// its place.
		return("replace into htr_travel_route_se(company_id, employee_id, year, travel_nr, route_nr, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?)");
	}

	@Override
	protected String getSelectByPrimaryKeyString()
	{
   		return("select company_id, employee_id, year, travel_nr, route_nr, infos, has_warnings, has_errors, sync_stamp from htr_travel_route_se where company_id = ? AND  employee_id = ? AND  year = ? AND  travel_nr = ? AND  route_nr = ? ");
	}

	@Override
	protected String getUpdateString()
	{
    	// Only the data columns are set; the five key values serve solely to find the row.
    	return("update htr_travel_route_se set infos = ?,  has_warnings = ?,  has_errors = ?,  sync_stamp = ? where company_id = ? AND  employee_id = ? AND  year = ? AND  travel_nr = ? AND  route_nr = ? ");
	}

}
