/*
 * Stores one row of htr_travel_ticket_se per object, keyed by company, employee, year, travel
 * number, month and row number, and supplies the SQL strings and parameter binding that the
 * inherited bidirectional DAO machinery runs. Every binding method must place values in the same
 * order as the placeholders of its matching SQL string. Loaded rows pass through getDbValues in
 * select-list order. The static purge deletes rows in bulk, either for a list of travels or for a
 * date range plus rows with no counterpart in the HTRTravelTicket table.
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

public class HTRTravelTicketSE extends HRDbBidirectionalSE
{

	/**
	 * These six fields form the primary key; infos, has_warnings, has_errors and sync_stamp are
	 * inherited.
	 */
	protected String 	company_id; //char
	protected String 	employee_id; //char
	protected int 	year = 0; //int
	protected int 	travel_nr = 0; //int
	protected int 	month = 0; //int
	protected int 	row_nr = 0; //int

	/**
	 * Instance accessors delegate to static versions so that static code such as purge can use the
	 * same values without an instance.
	 */
	public int getFieldCount()
		{
			return getFieldCountSTATIC();
		}

		public String getTableName()
		{
			return getTableNameSTATIC();
		}

		public String getSelectString()
		{
			return getSelectStringSTATIC();
		}

	public String getCompanyId()
	{
		return company_id;
	}
	public void setCompanyId(String newVal)
	{
		company_id = newVal;
	}
	
	public String getEmployeeId()
	{
		return employee_id;
	}
	public void setEmployeeId(String newVal)
	{
		employee_id = newVal;
	}
	
	public int getYear()
	{
		return year;
	}
	public void setYear(int newVal)
	{
		year = newVal;
	}
	
	public int getTravelNr()
	{
		return travel_nr;
	}
	public void setTravelNr(int newVal)
	{
		travel_nr = newVal;
	}
	
	public int getMonth()
	{
		return month;
	}
	public void setMonth(int newVal)
	{
		month = newVal;
	}
	
	public int getRowNr()
	{
		return row_nr;
	}
	public void setRowNr(int newVal)
	{
		row_nr = newVal;
	}
	

	/**
	 * Positions 1 to 10 follow the column order of getInsertString and getReplaceString; it
	 * returns true regardless, so bind failures are reported only through ei.
	 */
	@Override
	protected boolean bindAllColumns(DbStatement statement, errorInfo ei)
	{
		statement
			.bind(company_id, 1, ei)
			.bind(employee_id, 2, ei)
			.bind(year, 3, ei)
			.bind(travel_nr, 4, ei)
			.bind(month, 5, ei)
			.bind(row_nr, 6, ei)
			.bind(infos, 7, ei)
			.bind(has_warnings, 8, ei)
			.bind(has_errors, 9, ei)
			.bind(sync_stamp, 10, ei);
		return true;
	}

	/**
	 * Binds the six key columns at 1 to 6, the placeholder order of getDeleteString and
	 * getExistenceQueryString.
	 */
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo ei)
	{
		statement
		.bind(company_id, 1, ei)
		.bind(employee_id, 2, ei)
		.bind(year, 3, ei)
		.bind(travel_nr, 4, ei)
		.bind(month, 5, ei)
		.bind(row_nr, 6, ei);
		return true;
	}

	/**
	 * Payload columns come first at 1 to 4 and the key at 5 to 10, because getUpdateString lists
	 * its set clauses before its where clause.
	 */
	@Override
	protected boolean bindForFullUpdate(DbStatement statement, errorInfo ei)
	{
		statement.bind(infos, 1, ei)
			.bind(has_warnings, 2, ei)
			.bind(has_errors, 3, ei)
			.bind(sync_stamp, 4, ei)
			.bind(company_id, 5, ei)
			.bind(employee_id, 6, ei)
			.bind(year, 7, ei)
			.bind(travel_nr, 8, ei)
			.bind(month, 9, ei)
			.bind(row_nr, 10, ei);
		return true;
	}

	/**
	 * Query parameters are zero-based, unlike statement binds; the order matches the where clause
	 * of getSelectByPrimaryKeyString.
	 */
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo ei)
	{
		query.setParameter(company_id, 0);
		query.setParameter(employee_id, 1);
		query.setParameter(year, 2);
		query.setParameter(travel_nr, 3);
		query.setParameter(month, 4);
		query.setParameter(row_nr, 5);
		return true;
	}

	/**
	 * row_nr is left out, so getFullIteratorString returns every row of one company, employee,
	 * year, travel and month.
	 */
	@Override
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo ei)
	{
		query.setParameter(company_id, 0);
		query.setParameter(employee_id, 1);
		query.setParameter(year, 2);
		query.setParameter(travel_nr, 3);
		query.setParameter(month, 4);
		return true;
	}

	/**
	 * Indexes 0 to 9 follow the select list; the char key columns are trimmed so padded database
	 * values compare equal to unpadded values set from Java.
	 */
	@Override
	protected void getDbValues(DbBaseQuery query)
	{
		company_id = query.getValue(0, company_id).trim();
		employee_id = query.getValue(1, employee_id).trim();
		year = query.getValue(2, year);
		travel_nr = query.getValue(3, travel_nr);
		month = query.getValue(4, month);
		row_nr = query.getValue(5, row_nr);
		infos = query.getValue(6, infos);
		has_warnings = query.getValue(7, has_warnings);
		has_errors = query.getValue(8, has_errors);
		sync_stamp = query.getValue(9, sync_stamp);
	}

	@Override
	public DbDao factoryNew()
	{
		return new HTRTravelTicketSE();
	}


	/**
	 * The cast throws ClassCastException for any other DAO type; only the key is copied, so this
	 * row takes the source row's identity but not its payload.
	 */
	@Override
	public void setPrimaryKeyFromSourceDao(DbBidirectionalDao sourceDao)
	{
		HTRTravelTicket source = (HTRTravelTicket)sourceDao;
		company_id = source.company_id;
		employee_id = source.employee_id;
		year = source.year;
		travel_nr = source.travel_nr;
		month = source.month;
		row_nr = source.row_nr;
	}

	public static int purge(int masterOperation, IHRDateRange dateRange, HTRTravelIdentList travelIdents, errorInfo ei)
	{
		DbStatement statement = DbSelector.get().createStatement();
		StringBuilder q = new StringBuilder();
		q.append("delete from ").append(getTableNameSTATIC());
		q.append("\nwhere");
		// With no travel list, a row is deleted if its travel head overlaps the date range, or if
		// no HTRTravelTicket row shares all six key parts.
		if (travelIdents == null || travelIdents.isEmpty())
		{
			q.append("\nexists (");
			q.append("\n  select 1 from ").append(HTRTravelHead.getTableNameSTATIC()).append(" x");
			q.append("\n  where x.company_id = ").append(getTableNameSTATIC()).append(".company_id");
			q.append("\n  and x.employee_id = ").append(getTableNameSTATIC()).append(".employee_id");
			q.append("\n  and x.year = ").append(getTableNameSTATIC()).append(".year");
			q.append("\n  and x.travel_nr = ").append(getTableNameSTATIC()).append(".travel_nr");
			// Overlap test: for a range of March 1 to March 31, a head running February 20 to
			// March 3 matches, since March 3 >= March 1 and February 20 <= March 31.
			q.append("\n  and x.end_date >= ? and x.start_date <= ?");
			q.append("\n)");
			q.append("\nor not exists (");
			q.append("\n  select 1 from ").append(HTRTravelTicket.getTableNameSTATIC()).append(" y");
			q.append("\n  where y.company_id = ").append(getTableNameSTATIC()).append(".company_id");
			q.append("\n  and y.employee_id = ").append(getTableNameSTATIC()).append(".employee_id");
			q.append("\n  and y.year = ").append(getTableNameSTATIC()).append(".year");
			q.append("\n  and y.travel_nr = ").append(getTableNameSTATIC()).append(".travel_nr");
			q.append("\n  and y.month = ").append(getTableNameSTATIC()).append(".month");
			q.append("\n  and y.row_nr = ").append(getTableNameSTATIC()).append(".row_nr");
			q.append("\n)");
		}
		else 
		{
			// One parenthesized group per travel, joined by or; two travels give two groups and
			// eight placeholders; month and row_nr are not compared, so all months and rows of a
			// listed travel go.
			q.append("\n(");
			q.append(StringUtilities.join(
					" or ", Collections.nCopies(travelIdents.getProtoArray().size(), "(company_id = ? and employee_id = ? and year = ? and travel_nr = ?)")
			));
			q.append("\n)");
		}
		statement.setSqlString(q.toString());
		int cnt = 1;
		// This must repeat the branch test above so the bound values match the placeholders that
		// were written.
		if (travelIdents == null || travelIdents.isEmpty())
		{
			// The start date fills end_date >= ? and the end date fills start_date <= ?; dateRange
			// is read only in this branch.
			statement.bind(dateRange.getStartDate(), cnt++, ei);
			statement.bind(dateRange.getEndDate(), cnt++, ei);
		}
		else
		{
			for (HrHtrData.HTRTravelIdent travelIdent : travelIdents.getProtoArray())
			{
				// Company and employee ids are trimmed, in line with the trimmed values
				// getDbValues reads.
				statement.bind(travelIdent.getEmployee().getCompanyId().trim(), cnt++, ei);
				statement.bind(travelIdent.getEmployee().getEmployeeId().trim(), cnt++, ei);
				statement.bind(travelIdent.getYear(), cnt++, ei);
				statement.bind(travelIdent.getTravelNr(), cnt++, ei);
			}
		}
		// Returns the int result of executeUpdateDelete.
		return statement.executeUpdateDelete(ei);
	}
	/**
	 * This count of 10 matches the columns in the select strings and the indexes read in
	 * getDbValues.
	 */
	public static final int getFieldCountSTATIC()
	{
		return 10;
	}

	public static final String getSelectStringSTATIC()
	{
		return "select company_id, employee_id, year, travel_nr, month, row_nr, infos, has_warnings, has_errors, sync_stamp from htr_travel_ticket_se ";
	}

	public static final String getTableNameSTATIC()
	{
		return "htr_travel_ticket_se";
	}

	
	@Override
	protected String getDeleteString()
	{
		return "delete from htr_travel_ticket_se where company_id = ? AND  employee_id = ? AND  year = ? AND  travel_nr = ? AND  month = ? AND  row_nr = ? ";
	}

	/**
	 * Yields a single row with one truth value; limit 1 lets the inner scan stop at the first
	 * match.
	 */
	@Override
	protected String getExistenceQueryString()
	{
		return "select exists(select 1 from htr_travel_ticket_se where company_id = ? AND  employee_id = ? AND  year = ? AND  travel_nr = ? AND  month = ? AND  row_nr = ?  limit 1)";
	}

	/**
	 * Its five placeholders are the ones filled by bindFullIterator.
	 */
	@Override
	protected String getFullIteratorString()
	{
		return "select company_id, employee_id, year, travel_nr, month, row_nr, infos, has_warnings, has_errors, sync_stamp from htr_travel_ticket_se WHERE company_id = ? AND  employee_id = ? AND  year = ? AND  travel_nr = ? AND  month = ? ";
	}

	@Override
	protected String getInsertString()
	{
		return "insert into htr_travel_ticket_se(company_id, employee_id, year, travel_nr, month, row_nr, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	/**
	 * replace into first removes any row with the same key and then inserts, so an existing row is
	 * overwritten instead of causing a duplicate-key failure.
	 */
	@Override
	protected String getReplaceString()
	{
		return "replace into htr_travel_ticket_se(company_id, employee_id, year, travel_nr, month, row_nr, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString()
	{
		return "select company_id, employee_id, year, travel_nr, month, row_nr, infos, has_warnings, has_errors, sync_stamp from htr_travel_ticket_se where company_id = ? AND  employee_id = ? AND  year = ? AND  travel_nr = ? AND  month = ? AND  row_nr = ? ";
	}

	@Override
	protected String getUpdateString()
	{
		return "update htr_travel_ticket_se set infos = ?,  has_warnings = ?,  has_errors = ?,  sync_stamp = ? where company_id = ? AND  employee_id = ? AND  year = ? AND  travel_nr = ? AND  month = ? AND  row_nr = ? ";
	}

}
