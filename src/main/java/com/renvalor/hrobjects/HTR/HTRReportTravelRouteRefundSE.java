/*
 * Maps one row of htr_report_travel_route_refund_se to a DAO, keyed by six columns: company id,
 * year, report number, travel number, route number and row number. Beside the key it carries four
 * inherited columns: infos, has_warnings, has_errors and sync_stamp. The SQL-string overrides and
 * the bind overrides come in pairs. Each bind method must set parameters in the placeholder order
 * of its partner string, and getDbValues must read columns in the order of the select list. The
 * static purge deletes rows in bulk, either by report identity or by date overlap plus removal of
 * rows with no parent.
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
 * Class that manages persistence of HTRReportTravelRouteRefund
 */
public class HTRReportTravelRouteRefundSE extends HRDbBidirectionalSE
{
  
  /**
   * Default Constructor.
   * 
   */
  public HTRReportTravelRouteRefundSE()
  {
    super();
  }

  /**
   * Returns 10, the number of columns in the select, insert and replace strings; it must change
   * whenever a column is added or removed.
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

  /**
   * @return row_nr
   */
  public int getRowNr()
  {
    return row_nr;
  }
   
  /**
   * @param row_nr
   */
  public void setRowNr(int row_nr)
  {
    this.row_nr = row_nr;
  }

  @Override
  protected boolean bindAllColumns(DbStatement stmt, errorInfo ei)
  {
    // Statement parameters are 1-based and follow the column list of getInsertString and
    // getReplaceString, keys first and then the four data columns.
    stmt.bind(report_company_id, 1, ei).bind(report_year, 2, ei).bind(report_nr, 3, ei).bind(report_travel_nr, 4, ei).bind(report_travel_route_nr, 5, ei).bind(row_nr, 6, ei).bind(infos, 7, ei).bind(has_warnings, 8, ei).bind(has_errors, 9, ei).bind(sync_stamp, 10, ei);
    return true;
  }

  @Override
  protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo ei)
  {
    // Binds the six key columns only, for the where clauses of getSelectByPrimaryKeyString,
    // getExistenceQueryString and getDeleteString.
    stmt.bind(report_company_id, 1, ei).bind(report_year, 2, ei).bind(report_nr, 3, ei).bind(report_travel_nr, 4, ei).bind(report_travel_route_nr, 5, ei).bind(row_nr, 6, ei);
    return true;
  }

  @Override
  protected boolean bindForFullUpdate(DbStatement stmt, errorInfo ei)
  {
    // The set clause comes before the where clause in getUpdateString, so the data columns take
    // positions 1 to 4 and the keys 5 to 10; binding keys first would write key values into the
    // data columns.
    stmt.bind(infos, 1, ei).bind(has_warnings, 2, ei).bind(has_errors, 3, ei).bind(sync_stamp, 4, ei).bind(report_company_id, 5, ei).bind(report_year, 6, ei).bind(report_nr, 7, ei).bind(report_travel_nr, 8, ei).bind(report_travel_route_nr, 9, ei).bind(row_nr, 10, ei);
    return true;
  }

  @Override
  protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo ei)
  {
    // Query parameters are 0-based, unlike the 1-based statement binds above, and follow the six
    // placeholders of the select-by-key string.
    query.setParameter(report_company_id, 0);
    query.setParameter(report_year, 1);
    query.setParameter(report_nr, 2);
    query.setParameter(report_travel_nr, 3);
    query.setParameter(report_travel_route_nr, 4);
    query.setParameter(row_nr, 5);
    return true;
  }

  @Override
  protected boolean bindFullIterator(DbBaseQuery query, errorInfo ei)
  {
    // Only the first five keys are bound, matching getFullIteratorString, so the query returns
    // every row_nr under one travel route.
    query.setParameter(report_company_id, 0);
    query.setParameter(report_year, 1);
    query.setParameter(report_nr, 2);
    query.setParameter(report_travel_nr, 3);
    query.setParameter(report_travel_route_nr, 4);
    return true;
  }

  @Override
  protected void getDbValues(DbBaseQuery query)
  {
    // Column indexes follow the select list; the company id is trimmed on read, which matches the
    // trim applied to ident company ids in purge.
    report_company_id = query.getValue(0, report_company_id).trim();
    report_year = query.getValue(1, report_year);
    report_nr = query.getValue(2, report_nr);
    report_travel_nr = query.getValue(3, report_travel_nr);
    report_travel_route_nr = query.getValue(4, report_travel_route_nr);
    row_nr = query.getValue(5, row_nr);
    infos = query.getValue(6, infos);
    has_warnings = query.getValue(7, has_warnings);
    has_errors = query.getValue(8, has_errors);
    sync_stamp = query.getValue(9, sync_stamp);
  }

  @Override
  public DbDao factoryNew()
  {
    // Returns a new instance with no key set, for callers that need another DAO of the same type.
    return new HTRReportTravelRouteRefundSE();
  }

  /**
   * Copies the primary key from the source DAO.
   */
  @Override
  public void setPrimaryKeyFromSourceDao(DbBidirectionalDao sourceDao)
  {
    // The cast throws ClassCastException unless sourceDao is an HTRReportTravelRouteRefund; all
    // six key parts are copied, and the data columns are left alone.
    HTRReportTravelRouteRefund s = (HTRReportTravelRouteRefund) sourceDao;
    report_company_id = s.getReportCompanyId();
    report_year = s.getReportYear();
    report_nr = s.getReportNr();
    report_travel_nr = s.getReportTravelNr();
    report_travel_route_nr = s.getReportTravelRouteNr();
    row_nr = s.getRowNr();
  }

  /**
   * Delete all HTRReportTravelRouteRefundSE contained in a date range or in a given HTRReport.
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
  	// Next is the 1-based placeholder counter, advanced once for each bind in whichever branch
  	// runs.
  	int next = 1;
    DbStatement dbs = DbSelector.get().createStatement();
    StringBuilder sql = new StringBuilder();
    
    sql.append("delete from ");
    sql.append(getTableNameSTATIC());
    sql.append("\nwhere");
    // An empty or null ident list falls through to the date branch; it never produces an empty
    // where clause.
    if(idents != null && !idents.isEmpty())
    {
      sql.append("\n(");
      // One parenthesised triple is written per ident, joined by "or"; two idents give six
      // placeholders, so three binds per ident are needed below.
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
      // This is an overlap test, not containment: for a range of 10 to 20, a report from 15 to 25
      // matches because 25 >= 10 and 15 <= 20.
      sql.append("\n  and x.end_date >= ? and x.start_date <= ?");
      sql.append("\n)");
      
    	// Rows whose father HTRReportTravelRouteRefund record is missing.
      sql.append("\nor not exists (");
      sql.append("\n  select 1 from ");
      // The parent row must match all six key columns. Any row with no such parent is deleted
      // whatever its dates, because this test is joined to the overlap test by "or".
      sql.append(HTRReportTravelRouteRefund.getTableNameSTATIC());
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
      sql.append("\n  and y.row_nr = ");
      sql.append(getTableNameSTATIC());
      sql.append(".row_nr");
      sql.append("\n)");
    }
    
    dbs.setSqlString(sql.toString());
    // Repeats the branch test above so that the binds match the SQL text already chosen.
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
      // The start date fills end_date >= ? and the end date fills start_date <= ?; dr must be
      // non-null here because its dates are read.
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
    return 10;
  }

  public static final String getSelectStringSTATIC()
  {
    return "select report_company_id, report_year, report_nr, report_travel_nr, report_travel_route_nr, row_nr, infos, has_warnings, has_errors, sync_stamp from htr_report_travel_route_refund_se ";
  }
	public static final String getTableNameSTATIC()
	{
	  return "htr_report_travel_route_refund_se";
	}
	
	/* ########## SQL STRINGS ########## */

	/**
	 * @return string for finding by primary keys
	 */
	@Override
	protected String getSelectByPrimaryKeyString()
	{
	  // The six placeholders follow the order of bindQueryByPrimaryKey.
	  return "select report_company_id, report_year, report_nr, report_travel_nr, report_travel_route_nr, row_nr, infos, has_warnings, has_errors, sync_stamp from htr_report_travel_route_refund_se where report_company_id = ? AND  report_year = ? AND  report_nr = ? AND  report_travel_nr = ? AND  report_travel_route_nr = ? AND  row_nr = ? ";
	}

	/**
	 * @return string for existence query
	 */
	@Override
	protected String getExistenceQueryString()
	{
	  // Returns a single boolean row; limit 1 lets the inner select stop at the first match.
	  return "select exists(select 1 from htr_report_travel_route_refund_se where report_company_id = ? AND  report_year = ? AND  report_nr = ? AND  report_travel_nr = ? AND  report_travel_route_nr = ? AND  row_nr = ?  limit 1)";
	}

	/**
	 * @return string for insert statement
	 */
	@Override
	protected String getInsertString()
	{
	  return "insert into htr_report_travel_route_refund_se(report_company_id, report_year, report_nr, report_travel_nr, report_travel_route_nr, row_nr, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	/**
	 * @return string for update statement
	 */
	@Override
	protected String getUpdateString()
	{
	  // Only the four data columns are updated; the key columns are used only to find the row.
	  return "update htr_report_travel_route_refund_se set infos = ?,  has_warnings = ?,  has_errors = ?,  sync_stamp = ? where report_company_id = ? AND  report_year = ? AND  report_nr = ? AND  report_travel_nr = ? AND  report_travel_route_nr = ? AND  row_nr = ? ";
	}

	/**
	 * @return string for delete statement
	 */
	@Override
	protected String getDeleteString()
	{
	  return "delete from htr_report_travel_route_refund_se where report_company_id = ? AND  report_year = ? AND  report_nr = ? AND  report_travel_nr = ? AND  report_travel_route_nr = ? AND  row_nr = ? ";
	}

	@Override 
  protected String getFullIteratorString()
  {
    // The where clause stops before row_nr, so the five placeholders are filled by
    // bindFullIterator.
    return "select report_company_id, report_year, report_nr, report_travel_nr, report_travel_route_nr, row_nr, infos, has_warnings, has_errors, sync_stamp from htr_report_travel_route_refund_se WHERE report_company_id = ? AND  report_year = ? AND  report_nr = ? AND  report_travel_nr = ? AND  report_travel_route_nr = ? ";
  }
	
	@Override
	protected String getReplaceString()
	{
	  // Replace into deletes any row with the same key and then inserts, so it serves as an insert
	  // or overwrite and uses the bindAllColumns order.
	  return "replace into htr_report_travel_route_refund_se(report_company_id, report_year, report_nr, report_travel_nr, report_travel_route_nr, row_nr, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	// Primary keys fields
  protected String report_company_id;
  /**
   * Together with report_company_id, these five ints form the six-part primary key shared by all
   * the key-based SQL strings.
   */
  protected int report_year;
  protected int report_nr;
  protected int report_travel_nr;
  protected int report_travel_route_nr;
  protected int row_nr;
}
