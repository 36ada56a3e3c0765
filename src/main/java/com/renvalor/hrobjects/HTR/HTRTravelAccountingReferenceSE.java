/*
 * Maps one row of the htr_travel_acc_ref_se table onto a syncable object: a key of company,
 * employee, year, travel number and row number, plus the inherited infos, has_warnings, has_errors
 * and sync_stamp columns. The base class pairs each get...String override with a bind method that
 * fills its placeholders, so each bind method's order must mirror the column order of its SQL
 * string. Rows read back pass through getDbValues, whose indices follow the select column order.
 * The static purge builds its own delete statement, either from an explicit travel list or from a
 * date range.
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

/**
 * Syncable data object for the {@link HTRTravelAccountingReference} DAOs.
 */
public class HTRTravelAccountingReferenceSE
extends HRDbBidirectionalSE
{
  /**
   * These five fields form the primary key. Every key-based SQL string filters on all five in this
   * order, except the full iterator, which omits row_nr.
   */
  protected String company_id;
  protected String employee_id;
  protected int year;
  protected int travel_nr;
  protected int row_nr;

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

  public String getCompanyId()
  {
    return company_id;
  }

  public void setCompanyId(String value)
  {
    this.company_id = value;
  }

  public String getEmployeeId()
  {
    return employee_id;
  }

  public void setEmployeeId(String value)
  {
    this.employee_id = value;
  }

  public int getYear()
  {
    return year;
  }

  public void setYear(int value)
  {
    this.year = value;
  }

  public int getTravelNr()
  {
    return travel_nr;
  }

  public void setTravelNr(int value)
  {
    this.travel_nr = value;
  }

  public int getRowNr()
  {
    return row_nr;
  }

  public void setRowNr(int value)
  {
    this.row_nr = value;
  }

  /**
   * Fills the nine placeholders of the insert and replace strings, which list the key columns
   * first and the four status columns after them.
   */
  @Override
  protected boolean bindAllColumns(DbStatement statement, errorInfo errInfo)
  {
    statement
      .bind(company_id, 1, errInfo)
      .bind(employee_id, 2, errInfo)
      .bind(year, 3, errInfo)
      .bind(travel_nr, 4, errInfo)
      .bind(row_nr, 5, errInfo)
      .bind(infos, 6, errInfo)
      .bind(has_warnings, 7, errInfo)
      .bind(has_errors, 8, errInfo)
      .bind(sync_stamp, 9, errInfo);

    return true;
  }

  /**
   * Matches the delete and existence strings, whose five placeholders are the key columns in
   * declaration order.
   */
  @Override
  protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo errInfo)
  {
    statement
      .bind(company_id, 1, errInfo)
      .bind(employee_id, 2, errInfo)
      .bind(year, 3, errInfo)
      .bind(travel_nr, 4, errInfo)
      .bind(row_nr, 5, errInfo);
    
    return true;
  }

  /**
   * The update string sets the four status columns before its where clause, so they take positions
   * 1 to 4 and the key columns take 5 to 9. Swapping the groups would write key values into status
   * columns.
   */
  @Override
  protected boolean bindForFullUpdate(DbStatement statement, errorInfo errInfo)
  {
    statement
      .bind(infos, 1, errInfo)
      .bind(has_warnings, 2, errInfo)
      .bind(has_errors, 3, errInfo)
      .bind(sync_stamp, 4, errInfo)
      .bind(company_id, 5, errInfo)
      .bind(employee_id, 6, errInfo)
      .bind(year, 7, errInfo)
      .bind(travel_nr, 8, errInfo)
      .bind(row_nr, 9, errInfo);

    return true;
  }

  /**
   * Query parameters are zero-based, unlike the one-based statement positions above; these five
   * fill the select-by-primary-key string.
   */
  @Override
  protected boolean bindQueryByPrimaryKey(DbBaseQuery q, errorInfo errInfo)
  {
    q.setParameter(company_id, 0);
    q.setParameter(employee_id, 1);
    q.setParameter(year, 2);
    q.setParameter(travel_nr, 3);
    q.setParameter(row_nr, 4);
    
    return true;
  }

  /**
   * Binds only four key parts because the full iterator string leaves out row_nr, so the query
   * returns every row of one travel.
   */
  @Override
  protected boolean bindFullIterator(DbBaseQuery q, errorInfo errInfo)
  {
    q.setParameter(company_id, 0);
    q.setParameter(employee_id, 1);
    q.setParameter(year, 2);
    q.setParameter(travel_nr, 3);

    return true;
  }

  @Override
  protected void getDbValues(DbBaseQuery q)
  {
    // Column indices 0 to 8 follow the order of the select strings. The two string keys are
    // trimmed of surrounding whitespace, while the numeric and status columns are taken as read.
    company_id = q.getValue(0, company_id).trim();
    employee_id = q.getValue(1, employee_id).trim();
    year = q.getValue(2, year);
    travel_nr = q.getValue(3, travel_nr);
    row_nr = q.getValue(4, row_nr);
    infos = q.getValue(5, infos);
    has_warnings = q.getValue(6, has_warnings);
    has_errors = q.getValue(7, has_errors);
    sync_stamp = q.getValue(8, sync_stamp);
  }

  @Override
  public DbDao factoryNew()
  {
    return new HTRTravelAccountingReferenceSE();
  }

  @Override
  public void setPrimaryKeyFromSourceDao(DbBidirectionalDao src)
  {
    // The cast throws ClassCastException if the source is any other DAO type. Only the five key
    // fields are copied, leaving this object's status columns unchanged.
    HTRTravelAccountingReference td = (HTRTravelAccountingReference)src;

    company_id = td.getCompanyId();
    employee_id = td.getEmployeeId();
    year = td.getYear();
    travel_nr = td.getTravelNr();
    row_nr = td.getRowNr();
  }

  /**
   * Purges records. If a list of travels is given, exactly the records of those travels are deleted.
   * Otherwise the records of travels overlapping the given date range are deleted, together with
   * the records that have no corresponding {@link HTRTravelAccountingReference}.
   * 
   * @param opId         Operation ID (not used)
   * @param dateRange    The date range of the travels to purge (used only when no list is given)
   * @param selectedList List of travels to purge (can be null or empty)
   * @param errInfo      Error info structure
   * @return             Number of deleted records
   */
  public static int purge(
    int opId, IHRDateRange dateRange, HTRTravelIdentList selectedList, errorInfo errInfo)
  {
    DbStatement s = DbSelector.get().createStatement();

    StringBuilder sb = new StringBuilder();
    sb.append("delete from ").append(getTableNameSTATIC());
    sb.append("\nwhere");

    // The same emptiness test is repeated when parameters are bound, so the SQL text and the bound
    // values always come from the same branch.
    if (selectedList == null || selectedList.isEmpty())
    {
      // Criterion:
      // Exists a corresponding HTR Travel
      //  where that travel's end_date is >= the dateRange startDate
      //    and whose start_date is <= dateRange endDate
      sb.append("\nexists (");
      // The delete carries no alias, so the correlated subqueries reach the outer row through the
      // full table name.
      sb.append("\n  select 1 from ").append(HTRTravelHead.getTableNameSTATIC()).append(" x");
      sb.append("\n  where x.company_id = ").append(getTableNameSTATIC()).append(".company_id");
      sb.append("\n  and x.employee_id = ").append(getTableNameSTATIC()).append(".employee_id");
      sb.append("\n  and x.year = ").append(getTableNameSTATIC()).append(".year");
      sb.append("\n  and x.travel_nr = ").append(getTableNameSTATIC()).append(".travel_nr");
      // This is an overlap test. A travel from day 5 to day 12 matches a range from day 10 to day
      // 20 because 12 >= 10 and 5 <= 20; a travel ending on day 9 does not match.
      sb.append("\n  and x.end_date >= ? and x.start_date <= ?");
      sb.append("\n)");
      // Or: not exists corresponding HTRTravelAccountingReference
      sb.append("\nor not exists (");
      sb.append("\n  select 1 from ").append(HTRTravelAccountingReference.getTableNameSTATIC()).append(" y");
      sb.append("\n  where y.company_id = ").append(getTableNameSTATIC()).append(".company_id");
      sb.append("\n  and y.employee_id = ").append(getTableNameSTATIC()).append(".employee_id");
      sb.append("\n  and y.year = ").append(getTableNameSTATIC()).append(".year");
      sb.append("\n  and y.travel_nr = ").append(getTableNameSTATIC()).append(".travel_nr");
      // Unlike the travel-head check, this match includes row_nr, so a row is purged once its own
      // accounting reference row is gone, even if other rows of the same travel remain.
      sb.append("\n  and y.row_nr = ").append(getTableNameSTATIC()).append(".row_nr");
      sb.append("\n)");
    }
    else
    {
      // Travel explicitly selected for removal
      sb.append("\n(");
      // Builds one bracketed group of four placeholders per travel, joined by or. For two travels
      // the where clause reads (...) or (...) and needs eight parameters.
      sb.append(StringUtilities.join(" or ", Collections.nCopies(selectedList.getProtoArray().size(),
        "(company_id = ? and employee_id = ? and year = ? and travel_nr = ?)")));
      sb.append("\n)");
    }

    s.setSqlString(sb.toString());

    int pos = 1;

    if (selectedList == null || selectedList.isEmpty())
    {
      // The start date fills the first placeholder, compared with x.end_date, and the end date
      // fills the second, compared with x.start_date.
      s.bind(dateRange.getStartDate(), pos++, errInfo);
      s.bind(dateRange.getEndDate(), pos++, errInfo);
    }
    else
    {
      // Iterates the same proto array whose size set the placeholder count, so with two travels
      // positions 1 to 4 take the first travel and 5 to 8 the second. Company and employee IDs are
      // trimmed before binding.
      for (HrHtrData.HTRTravelIdent proto : selectedList.getProtoArray())
      {
        s.bind(proto.getEmployee().getCompanyId().trim(), pos++, errInfo);
        s.bind(proto.getEmployee().getEmployeeId().trim(), pos++, errInfo);
        s.bind(proto.getYear(), pos++, errInfo);
        s.bind(proto.getTravelNr(), pos++, errInfo);
      }
    }

    return s.executeUpdateDelete(errInfo);
  }

  /**
   * Returns number of fields in this table.
   */
  public static final int getFieldCountSTATIC()
  {
    // Equals the number of columns in the select, insert and replace strings and the highest bind
    // position in bindAllColumns.
    return 9;
  }

  /**
   * Returns the base SELECT string for this table.
   */
  public static final String getSelectStringSTATIC()
  {
    return "select company_id, employee_id, year, travel_nr, row_nr, infos, "
           + "has_warnings, has_errors, sync_stamp from htr_travel_acc_ref_se ";
  }

  /**
   * Returns the table name.
   */
  public static final String getTableNameSTATIC()
  {
    return "htr_travel_acc_ref_se";
  }

  @Override
  protected String getDeleteString()
  {
    // The key columns here must stay in the order in which bindStatementByPrimaryKey binds them.
    return "delete from htr_travel_acc_ref_se where company_id = ? AND  "
           + "employee_id = ? AND  year = ? AND  travel_nr = ? AND  row_nr = ? ";
  }

  @Override
  protected String getExistenceQueryString()
  {
    // Yields a single exists value instead of table rows; limit 1 lets the subquery stop at the
    // first match.
    return "select exists(select 1 from htr_travel_acc_ref_se where"
           + " company_id = ? AND  employee_id = ? AND  year = ? AND  travel_nr = ? AND  row_nr = ?"
           + "  limit 1)";
  }

  @Override
  protected String getFullIteratorString()
  {
    return "select company_id, employee_id, year, travel_nr, row_nr, "
           + "infos, has_warnings, has_errors, sync_stamp from"
           + " htr_travel_acc_ref_se WHERE company_id = ? "
           + "AND  employee_id = ? AND  year = ? AND "
           + " travel_nr = ? ";
  }

  @Override
  protected String getInsertString()
  {
    return "insert into htr_travel_acc_ref_se(company_id, employee_id, year, travel_nr, "
           + "row_nr, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }

  @Override
  protected String getReplaceString()
  {
    // Unlike the insert string, replace into overwrites an existing row with the same key. It
    // takes the same nine parameters from bindAllColumns.
    return "replace into htr_travel_acc_ref_se(company_id, employee_id, year, "
           + "travel_nr, row_nr, infos, has_warnings, has_errors, sync_stamp)"
           + " values(?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }
 
  @Override
  protected String getSelectByPrimaryKeyString()
  {
    return "select company_id, employee_id, year, travel_nr, row_nr, "
           + "infos, has_warnings, has_errors, sync_stamp from"
           + " htr_travel_acc_ref_se where company_id = ? AND  employee_id = ? AND "
           + " year = ? AND  travel_nr = ? AND  row_nr = ? ";
  }
  
  @Override
  protected String getUpdateString()
  {
    // Status columns come first and key columns last, which is why bindForFullUpdate binds in that
    // order.
    return "update htr_travel_acc_ref_se set infos "
            + "= ?,  has_warnings = ?,  has_errors "
            + "= ?,  sync_stamp = ? where company_id "
            + "= ? AND  employee_id = ? AND  year = ? "
            + "AND  travel_nr = ? AND  row_nr = ? ";
  }
}
