/*
 * Maps one row of htr_report_travel_route_se to a DAO, keyed by five columns: company id, year,
 * report number, travel number and route number. It also carries the inherited infos,
 * has_warnings, has_errors and sync_stamp columns. Each SQL-string override has a bind override
 * whose parameter order must match its placeholders, and getDbValues reads columns in select-list
 * order. The static purge deletes rows for given reports, or else rows of reports overlapping a
 * date range together with rows whose parent is missing.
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
import com.renvalor.hrobjects.HTR.workobjects.HTRReportIdentList;
import com.renvalor.hrprotobuf.htr.HrHtrData;

import java.util.Collections;

/**
 * Class that manages persistence of HTRReportTravelRoute
 */
public class HTRReportTravelRouteSE extends HRDbBidirectionalSE
{
  
  /**
   * Default Constructor.
   * 
   */
  public HTRReportTravelRouteSE()
  {
    super();
  }

  /**
   * Returns 9, the number of columns in this table's select, insert and replace strings.
   */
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
     
  /* ====  Getters / Setters for primary keys values  ==== */

  /**
   * @return report_company_id
   */
  public String getReportCompanyId()
  {
    return report_company_id;
  }
   
  /**
   * @param report_company_id
   */
  public void setReportCompanyId(String report_company_id)
  {
    this.report_company_id = report_company_id;
  }

  /**
   * @return report_year
   */
  public int getReportYear()
  {
    return report_year;
  }
   
  /**
   * @param report_year
   */
  public void setReportYear(int report_year)
  {
    this.report_year = report_year;
  }

  /**
   * @return report_nr
   */
  public int getReportNr()
  {
    return report_nr;
  }
   
  /**
   * @param report_nr
   */
  public void setReportNr(int report_nr)
  {
    this.report_nr = report_nr;
  }

  /**
   * @return report_travel_nr
   */
  public int getReportTravelNr()
  {
    return report_travel_nr;
  }
   
  /**
   * @param report_travel_nr
   */
  public void setReportTravelNr(int report_travel_nr)
  {
    this.report_travel_nr = report_travel_nr;
  }

  /**
   * @return report_travel_route_nr
   */
  public int getReportTravelRouteNr()
  {
    return report_travel_route_nr;
  }
   
  /**
   * @param report_travel_route_nr
   */
  public void setReportTravelRouteNr(int report_travel_route_nr)
  {
    this.report_travel_route_nr = report_travel_route_nr;
  }

  @Override
  protected boolean bindAllColumns(DbStatement stmt, errorInfo ei)
  {
    // The 1-based positions follow the insert and replace column lists: five keys, then four data
    // columns.
    stmt.bind(report_company_id, 1, ei).bind(report_year, 2, ei).bind(report_nr, 3, ei).bind(report_travel_nr, 4, ei).bind(report_travel_route_nr, 5, ei).bind(infos, 6, ei).bind(has_warnings, 7, ei).bind(has_errors, 8, ei).bind(sync_stamp, 9, ei);
    return true;
  }

  @Override
  protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo ei)
  {
    // Binds only the five key columns used by the select-by-key, existence and delete strings.
    stmt.bind(report_company_id, 1, ei).bind(report_year, 2, ei).bind(report_nr, 3, ei).bind(report_travel_nr, 4, ei).bind(report_travel_route_nr, 5, ei);
    return true;
  }

  @Override
  protected boolean bindForFullUpdate(DbStatement stmt, errorInfo ei)
  {
    // The update string puts its set clause first, so the data columns are bound at 1 to 4 and the
    // keys at 5 to 9.
    stmt.bind(infos, 1, ei).bind(has_warnings, 2, ei).bind(has_errors, 3, ei).bind(sync_stamp, 4, ei).bind(report_company_id, 5, ei).bind(report_year, 6, ei).bind(report_nr, 7, ei).bind(report_travel_nr, 8, ei).bind(report_travel_route_nr, 9, ei);
    return true;
  }

  @Override
  protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo ei)
  {
    // Query parameter indexes start at 0, one below the matching statement positions.
    query.setParameter(report_company_id, 0);
    query.setParameter(report_year, 1);
    query.setParameter(report_nr, 2);
    query.setParameter(report_travel_nr, 3);
    query.setParameter(report_travel_route_nr, 4);
    return true;
  }

  @Override
  protected boolean bindFullIterator(DbBaseQuery query, errorInfo ei)
  {
    // Stops at report_travel_nr, so the full iterator yields every route under one travel.
    query.setParameter(report_company_id, 0);
    query.setParameter(report_year, 1);
    query.setParameter(report_nr, 2);
    query.setParameter(report_travel_nr, 3);
    return true;
  }

  @Override
  protected void getDbValues(DbBaseQuery query)
  {
    // Reads by 0-based select-list index; the company id is trimmed, as the ident company ids are
    // in purge.
    report_company_id = query.getValue(0, report_company_id).trim();
    report_year = query.getValue(1, report_year);
    report_nr = query.getValue(2, report_nr);
    report_travel_nr = query.getValue(3, report_travel_nr);
    report_travel_route_nr = query.getValue(4, report_travel_route_nr);
    infos = query.getValue(5, infos);
    has_warnings = query.getValue(6, has_warnings);
    has_errors = query.getValue(7, has_errors);
    sync_stamp = query.getValue(8, sync_stamp);
  }

  @Override
  public DbDao factoryNew()
  {
    // Returns a new instance with no key set.
    return new HTRReportTravelRouteSE();
  }

  /**
   * Copies the primary key from the source DAO.
   */
  @Override
  public void setPrimaryKeyFromSourceDao(DbBidirectionalDao sourceDao)
  {
    // The source must be an HTRReportTravelRoute or the cast throws; its key fields are read
    // directly, and the data columns are not copied.
    HTRReportTravelRoute s = (HTRReportTravelRoute) sourceDao;
    report_company_id = s.report_company_id;
    report_year = s.report_year;
    report_nr = s.report_nr;
    report_travel_nr = s.report_travel_nr;
    report_travel_route_nr = s.report_travel_route_nr;
  }

  /**
   * Delete all HTRReportTravelRouteSE contained in a date range or in a given HTRReport.
   * 
   * The conditions are mutually exclusive : if the HTRReport list is not empty, only that one
   * is used, otherwise the date range.
   * 
   * @param tablePrefix not used.
   * @param dr date range.
   * @param idents List of HTRReportIdent.
   * @param err error info.
   * 
   * @return the number of deleted records.
   */
  public static int purge(int tablePrefix, IHRDateRange dr, HTRReportIdentList idents, errorInfo err)
  {
  	// Counts 1-based placeholders across whichever branch binds.
  	int next = 1;
    DbStatement dbs = DbSelector.get().createStatement();
    StringBuilder sql = new StringBuilder();
    
    sql.append("delete from ");
    sql.append(getTableNameSTATIC());
    sql.append("\nwhere");
    // A null or empty ident list selects the date-range branch instead.
    if(idents != null && !idents.isEmpty())
    {
      sql.append("\n(");
      // Three placeholders are written per ident, joined by "or"; for three idents that is nine,
      // bound below in the same ident order.
      sql.append(StringUtilities.join(" or ", Collections.nCopies(idents.getProtoArray().size(), 
        "(report_company_id = ? and report_year = ? and report_nr = ?)")));
      sql.append("\n)");
    }
    else
    {
      // Rows belonging to reports that overlap the date range.
      sql.append("\nexists (");
      sql.append("\n  select 1 from ");
      sql.append(HTRReportHead.getTableNameSTATIC());
      sql.append(" x");
      sql.append("\n  where x.company_id = ");
      sql.append(getTableNameSTATIC());
      sql.append(".report_company_id");
      sql.append("\n  and x.year = ");
      sql.append(getTableNameSTATIC());
      sql.append(".report_year");
      sql.append("\n  and x.report_nr = ");
      sql.append(getTableNameSTATIC());
      sql.append(".report_nr");
      // Matches any report whose span overlaps the range, including ones that start before it or
      // end after it.
      sql.append("\n  and x.end_date >= ? and x.start_date <= ?");
      sql.append("\n)");

      // Rows whose father HTRReportTravelRoute record is missing.
      sql.append("\nor not exists (");
      sql.append("\n  select 1 from ");
      // A route row is also deleted when the parent table has no row with the same five key
      // columns, independent of the date test.
      sql.append(HTRReportTravelRoute.getTableNameSTATIC());
      sql.append(" y");
      sql.append("\n  where y.report_company_id = ");
      sql.append(getTableNameSTATIC());
      sql.append(".report_company_id");
      sql.append("\n  and y.report_year = ");
      sql.append(getTableNameSTATIC());
      sql.append(".report_year");
      sql.append("\n  and y.report_nr = ");
      sql.append(getTableNameSTATIC());
      sql.append(".report_nr");
      sql.append("\n  and y.report_travel_nr = ");
      sql.append(getTableNameSTATIC());
      sql.append(".report_travel_nr");
      sql.append("\n  and y.report_travel_route_nr = ");
      sql.append(getTableNameSTATIC());
      sql.append(".report_travel_route_nr");
      sql.append("\n)");
    }
    
    dbs.setSqlString(sql.toString());
    // Uses the same test as the SQL branch so that the bind count matches the placeholders.
    if(idents != null && !idents.isEmpty())
    {
      for(HrHtrData.HTRReportIdent ident : idents.getProtoArray())
      {
        dbs.bind(ident.getCompanyId().trim(), next++, err);
        dbs.bind(ident.getYear(), next++, err);
        dbs.bind(ident.getReportNr(), next++, err);
      }
    }
    else
    {
      // Binds the start date to end_date >= ? and then the end date to start_date <= ?; dr must
      // not be null on this path.
      dbs.bind(dr.getStartDate(), next++, err);
      dbs.bind(dr.getEndDate(), next++, err);
    }
    return dbs.executeUpdateDelete(err);
    
  }

  /**
   * Management of constants
   */
  public static final int getFieldCountSTATIC()
  {
    return 9;
  }

  public static final String getSelectStringSTATIC()
  {
    return "select report_company_id, report_year, report_nr, report_travel_nr, report_travel_route_nr, infos, has_warnings, has_errors, sync_stamp from htr_report_travel_route_se ";
  }
	public static final String getTableNameSTATIC()
	{
	  return "htr_report_travel_route_se";
	}
	
	/* ########## SQL STRINGS ########## */

	/**
	 * @return string for finding by primary keys
	 */
	@Override
	protected String getSelectByPrimaryKeyString()
	{
	  // The where clause takes the five key values from bindQueryByPrimaryKey in order.
	  return "select report_company_id, report_year, report_nr, report_travel_nr, report_travel_route_nr, infos, has_warnings, has_errors, sync_stamp from htr_report_travel_route_se where report_company_id = ? AND  report_year = ? AND  report_nr = ? AND  report_travel_nr = ? AND  report_travel_route_nr = ? ";
	}

	/**
	 * @return string for existence query
	 */
	@Override
	protected String getExistenceQueryString()
	{
	  // Yields one boolean; limit 1 ends the inner scan after the first hit.
	  return "select exists(select 1 from htr_report_travel_route_se where report_company_id = ? AND  report_year = ? AND  report_nr = ? AND  report_travel_nr = ? AND  report_travel_route_nr = ?  limit 1)";
	}

	/**
	 * @return string for insert statement
	 */
	@Override
	protected String getInsertString()
	{
	  return "insert into htr_report_travel_route_se(report_company_id, report_year, report_nr, report_travel_nr, report_travel_route_nr, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	/**
	 * @return string for update statement
	 */
	@Override
	protected String getUpdateString()
	{
	  // Only the four data columns change; the keys only select the row.
	  return "update htr_report_travel_route_se set infos = ?,  has_warnings = ?,  has_errors = ?,  sync_stamp = ? where report_company_id = ? AND  report_year = ? AND  report_nr = ? AND  report_travel_nr = ? AND  report_travel_route_nr = ? ";
	}

	/**
	 * @return string for delete statement
	 */
	@Override
	protected String getDeleteString()
	{
	  return "delete from htr_report_travel_route_se where report_company_id = ? AND  report_year = ? AND  report_nr = ? AND  report_travel_nr = ? AND  report_travel_route_nr = ? ";
	}

	@Override 
  protected String getFullIteratorString()
  {
    // Four placeholders, one fewer than the key, filled by bindFullIterator.
    return "select report_company_id, report_year, report_nr, report_travel_nr, report_travel_route_nr, infos, has_warnings, has_errors, sync_stamp from htr_report_travel_route_se WHERE report_company_id = ? AND  report_year = ? AND  report_nr = ? AND  report_travel_nr = ? ";
  }
	
	@Override
	protected String getReplaceString()
	{
	  // Overwrites any existing row with the same key by deleting it and inserting again; it is
	  // bound with bindAllColumns.
	  return "replace into htr_report_travel_route_se(report_company_id, report_year, report_nr, report_travel_nr, report_travel_route_nr, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	// Primary keys fields
  protected String report_company_id;
  /**
   * These four ints and report_company_id make up the five-part key used by every key-based
   * string.
   */
  protected int report_year;
  protected int report_nr;
  protected int report_travel_nr;
  protected int report_travel_route_nr;
}
