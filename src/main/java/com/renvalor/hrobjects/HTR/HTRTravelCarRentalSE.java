/*
 * Stores one row of table htr_travel_car_rental_se, keyed by company, employee, year, travel
 * number, month and row number, with an info text, warning and error flags and a sync stamp. Each
 * SQL string below has a bind method that fills its placeholders in the same column order. A
 * column change must therefore be made in the string, its bind method, getDbValues and the field
 * count together. Statement binds count from 1, query parameters from 0. The static purge deletes
 * rows either for listed travels or by date range plus a check for rows with no counterpart.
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

public class HTRTravelCarRentalSE extends HRDbBidirectionalSE
{
  public int                    getFieldCount       ()
  {
    return getFieldCountSTATIC ();
  }
  @Override
  public String                 getTableName        ()
  {
    return getTableNameSTATIC ();
  }
  @Override
  public
  String                        getSelectString     ()
  {
    return getSelectStringSTATIC ();
  }

  
  public String                 getCompanyId        ()
  {
    return company_id;
  }
  public void                   setCompanyId        (String company_id)
  {
    this.company_id = company_id;
  }
  
  public String                 getEmployeeId       ()
  {
    return employee_id;
  }
  public void                   setEmployeeId       (String employee_id)
  {
    this.employee_id = employee_id;
  }
  
  public int                    getYear             ()
  {
    return year;
  }
  public void                   setYear             (int year)
  {
    this.year = year;
  }
  
  public int                    getTravelNr         ()
  {
    return travel_nr;
  }
  public void                   setTravelNr         (int travel_nr)
  {
    this.travel_nr = travel_nr;
  }
  
  public int                    getMonth            ()
  {
    return month;
  }
  public void                   setMonth            (int month)
  {
    this.month = month;
  }
  
  public int                    getRowNr            ()
  {
    return row_nr;
  }
  public void                   setRowNr            (int row_nr)
  {
    this.row_nr = row_nr;
  }
  
  /**
   * Fills the ten placeholders of getInsertString and getReplaceString in their column order, keys
   * first and data columns after. The result is always true, so the outcome of each bind is left
   * to the bind calls and info.
   */
  protected boolean             bindAllColumns    (DbStatement s, errorInfo info)
  {
    s.bind(company_id, 1, info)
      .bind(employee_id, 2, info)
      .bind(year, 3, info)
      .bind(travel_nr, 4, info)
      .bind(month, 5, info)
      .bind(row_nr, 6, info)
      .bind(infos, 7, info)
      .bind(has_warnings, 8, info)
      .bind(has_errors, 9, info)
      .bind(sync_stamp, 10, info);
    return true;
  }
  
  /**
   * Binds the six key columns to positions 1 to 6, the placeholder order of getDeleteString and
   * getExistenceQueryString.
   */
  protected boolean             bindStatementByPrimaryKey (DbStatement s, errorInfo info)
  {
    s.bind(company_id, 1, info)
    .bind(employee_id, 2, info)
    .bind(year, 3, info)
    .bind(travel_nr, 4, info)
    .bind(month, 5, info)
    .bind(row_nr, 6, info);
    return true;
  }
  
  /**
   * Data columns come first because getUpdateString sets infos, has_warnings, has_errors and
   * sync_stamp before its where clause. The six key columns then take positions 5 to 10.
   */
  protected boolean             bindForFullUpdate (DbStatement s, errorInfo info)
  {
    s.bind(infos, 1, info)
    .bind(has_warnings, 2, info)
    .bind(has_errors, 3, info)
    .bind(sync_stamp, 4, info)
    .bind(company_id, 5, info)
    .bind(employee_id, 6, info)
    .bind(year, 7, info)
    .bind(travel_nr, 8, info)
    .bind(month, 9, info)
    .bind(row_nr, 10, info);
    return true;
  }
  /**
   * Uses zero-based slots 0 to 5 for the six key placeholders of getSelectByPrimaryKeyString.
   */
  protected boolean             bindQueryByPrimaryKey (DbBaseQuery s, errorInfo info)
  {
    s.setParameter(company_id, 0);
    s.setParameter(employee_id, 1);
    s.setParameter(year, 2);
    s.setParameter(travel_nr, 3);
    s.setParameter(month, 4);
    s.setParameter(row_nr, 5);
    return true;
  }

  /**
   * Binds only five key parts and leaves out row_nr, to match the five placeholders of
   * getFullIteratorString. The iteration therefore returns every row of one month of one travel.
   */
  protected boolean             bindFullIterator(DbBaseQuery s, errorInfo info)
  {
    s.setParameter(company_id, 0);
    s.setParameter(employee_id, 1);
    s.setParameter(year, 2);
    s.setParameter(travel_nr, 3);
    s.setParameter(month, 4);
    return true;
  }

  /**
   * Reads columns in select order, index 0 being company_id. Both string keys are trimmed of
   * surrounding whitespace as they are read.
   */
  protected void                getDbValues (DbBaseQuery query)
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
    return new HTRTravelCarRentalSE();
  }
  /**
   * Copies only the six key fields from an HTRTravelCarRental. Any other DAO type fails the cast
   * with a ClassCastException.
   */
  @Override
  public void setPrimaryKeyFromSourceDao   (DbBidirectionalDao sourceDao)
  {
    HTRTravelCarRental source = (HTRTravelCarRental) sourceDao;
    company_id = source.company_id;
    employee_id = source.employee_id;
    year = source.year;
    travel_nr = source.travel_nr;
    month = source.month;
    row_nr = source.row_nr;
  }

  /**
   * The where clause depends on travelFilter. A non-empty filter deletes every row of the listed
   * travels across all months and rows. Otherwise date_range must be given, and a row is deleted
   * when its travel head overlaps the range or its full key has no row in the HTRTravelCarRental
   * table. Returns the result of executeUpdateDelete.
   */
  public static int purge           (int line, IHRDateRange date_range, HTRTravelIdentList travelFilter, errorInfo err_info)
  {
    DbStatement s = DbSelector.get().createStatement();
    StringBuilder sb = new StringBuilder();
    sb.append("delete from ");
    sb.append(HTRTravelCarRentalSE.getTableNameSTATIC());
    sb.append("\nwhere");

    // Adds one parenthesised key group per filter entry, joined by or. For example, two travels
    // give "(...) or (...)" with eight placeholders.
    if (travelFilter != null && !travelFilter.isEmpty())
    {
      sb.append("\n(");
      sb.append(StringUtilities.join(" or ", Collections.nCopies(travelFilter.getProtoArray().size(),
          "(company_id = ? and employee_id = ? and year = ? and travel_nr = ?)")));
      sb.append("\n)");
    } else
    {
      // Overlap test on the travel head: end_date >= range start and start_date <= range end. A
      // travel from the 28th of one month to the 3rd of the next overlaps a range covering the
      // whole second month, so its rows are deleted.
      sb.append("\nexists (");
      sb.append("\n  select 1 from ");
      sb.append(HTRTravelHead.getTableNameSTATIC());
      sb.append(" x");
      sb.append("\n  where x.company_id = ");
      sb.append(HTRTravelCarRentalSE.getTableNameSTATIC());
      sb.append(".company_id");
      sb.append("\n  and x.employee_id = ");
      sb.append(HTRTravelCarRentalSE.getTableNameSTATIC());
      sb.append(".employee_id");
      sb.append("\n  and x.year = ");
      sb.append(HTRTravelCarRentalSE.getTableNameSTATIC());
      sb.append(".year");
      sb.append("\n  and x.travel_nr = ");
      sb.append(HTRTravelCarRentalSE.getTableNameSTATIC());
      sb.append(".travel_nr");
      sb.append("\n  and x.end_date >= ? and x.start_date <= ?");
      sb.append("\n)");
      // Also deletes rows whose six-part key matches no row of the HTRTravelCarRental table, even
      // when they lie outside the date range.
      sb.append("\nor not exists (");
      sb.append("\n  select 1 from ");
      sb.append(HTRTravelCarRental.getTableNameSTATIC());
      sb.append(" y");
      sb.append("\n  where y.company_id = ");
      sb.append(HTRTravelCarRentalSE.getTableNameSTATIC());
      sb.append(".company_id");
      sb.append("\n  and y.employee_id = ");
      sb.append(HTRTravelCarRentalSE.getTableNameSTATIC());
      sb.append(".employee_id");
      sb.append("\n  and y.year = ");
      sb.append(HTRTravelCarRentalSE.getTableNameSTATIC());
      sb.append(".year");
      sb.append("\n  and y.travel_nr = ");
      sb.append(HTRTravelCarRentalSE.getTableNameSTATIC());
      sb.append(".travel_nr");
      sb.append("\n  and y.month = ");
      sb.append(HTRTravelCarRentalSE.getTableNameSTATIC());
      sb.append(".month");
      sb.append("\n  and y.row_nr = ");
      sb.append(HTRTravelCarRentalSE.getTableNameSTATIC());
      sb.append(".row_nr");
      sb.append("\n)");
    }
    s.setSqlString(sb.toString());
    // The bind loop walks travelFilter in the same order the clause groups were generated. With
    // two entries, the second entry's company, employee, year and travel number take positions 5
    // to 8.
    int idx = 1;
    if (travelFilter != null && !travelFilter.isEmpty())
    {
      for (HrHtrData.HTRTravelIdent ident : travelFilter.getProtoArray())
      {
        // Company and employee ids are trimmed before binding. Year and travel number are bound as
        // given.
        s.bind(ident.getEmployee().getCompanyId().trim(), idx++, err_info);
        s.bind(ident.getEmployee().getEmployeeId().trim(), idx++, err_info);
        s.bind(ident.getYear(), idx++, err_info);
        s.bind(ident.getTravelNr(), idx++, err_info);
      }
    }
    else
    {
      // Start is bound first because the first placeholder in the text is x.end_date >= ? and the
      // second is x.start_date <= ?.
      s.bind(date_range.getStartDate(), idx++, err_info);
      s.bind(date_range.getEndDate(), idx++, err_info);
    }
    return s.executeUpdateDelete(err_info);
  }

  
  /**
   * Six-part primary key, in the column order every bind method and SQL string uses.
   */
  protected String              company_id;
  protected String              employee_id;
  protected int                 year;
  protected int                 travel_nr;
  protected int                 month;
  protected int                 row_nr;
  
  /**
   * Ten, one per column in the select, insert and replace lists.
   */
  public static final int       getFieldCountSTATIC      ()
  {
    return 10;
  }
  public static final String    getSelectStringSTATIC    ()
  {
    return "select " 
            + "company_id, "
            + "employee_id, "
            + "year, "
            + "travel_nr, "
            + "month, "
            + "row_nr, "
            + "infos, "
            + "has_warnings, "
            + "has_errors, "
            + "sync_stamp "
            + "from "
            + getTableNameSTATIC()
            + " ";
  }
  public static final String    getTableNameSTATIC       ()
  {
    return "htr_travel_car_rental_se";
  }
  /**
   * Uses the same six key placeholders, in the same order, as bindStatementByPrimaryKey.
   */
  @Override
  protected String              getDeleteString          ()
  {
    return "delete from " + getTableNameSTATIC() + " where " + "company_id" + " = ? AND  " +  "employee_id" + " = ? AND  " + 
           "year" + " = ? AND  " +  "travel_nr" + " = ? AND  " +  "month" + " = ? AND  " +  "row_nr" + " = ? ";
  }
  /**
   * Yields a single 1 or 0 stating whether the keyed row exists. limit 1 stops the inner scan at
   * the first hit.
   */
  @Override
  protected String              getExistenceQueryString  ()
  {
    return "select exists(select 1 from " + getTableNameSTATIC() + " where " + "company_id" + " = ? AND  " +  "employee_id" + " = ? AND  " + 
                     "year" + " = ? AND  " +  "travel_nr" + " = ? AND  " +  "month" + " = ? AND  " +  "row_nr" + " = ? " +  " limit 1)";
  }
  /**
   * Stops after month and leaves out row_nr, so it lists all rows of one month of one travel.
   */
  @Override
  protected String              getFullIteratorString    ()
  {
    return "select " 
            + "company_id, "
            + "employee_id, "
            + "year, "
            + "travel_nr, "
            + "month, "
            + "row_nr, "
            + "infos, "
            + "has_warnings, "
            + "has_errors, "
            + "sync_stamp "
            + "from " + getTableNameSTATIC()
            + " WHERE " 
       + "company_id" + " = ? AND  " 
       + "employee_id" + " = ? AND  " 
       + "year" + " = ? AND  " 
       + "travel_nr" + " = ? AND  " 
       + "month" + " = ? ";
  }
  @Override
  protected String              getInsertString          ()
  {
    return "insert into " + getTableNameSTATIC() + "(" + 
                    "company_id, " + 
                    "employee_id, " + 
                    "year, " + 
                    "travel_nr, " + 
                    "month, " + 
                    "row_nr, " + 
                    "infos, " + 
                    "has_warnings, " + 
                    "has_errors, " + 
                    "sync_stamp" + 
            ") values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }
  /**
   * replace into inserts the row, or replaces an existing row with the same key, using the same
   * ten binds as the insert.
   */
  @Override
  protected String              getReplaceString         ()
  {
    return "replace into " + getTableNameSTATIC() + "(" + 
                    "company_id, " + 
                    "employee_id, " + 
                    "year, " + 
                    "travel_nr, " + 
                    "month, " + 
                    "row_nr, " + 
                    "infos, " + 
                    "has_warnings, " + 
                    "has_errors, " + 
                    "sync_stamp" + 
            ") values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
  }
  @Override
  protected String              getSelectByPrimaryKeyString    ()
  {
    return "select " 
            + "company_id, "
            + "employee_id, "
            + "year, "
            + "travel_nr, "
            + "month, "
            + "row_nr, "
            + "infos, "
            + "has_warnings, "
            + "has_errors, "
            + "sync_stamp "
            + "from " + getTableNameSTATIC()
            + " where " 
       + "company_id" + " = ? AND  " 
       + "employee_id" + " = ? AND  " 
       + "year" + " = ? AND  " 
       + "travel_nr" + " = ? AND  " 
       + "month" + " = ? AND  " 
       + "row_nr" + " = ? ";
 }
  /**
   * Changes only the four data columns; the key columns serve only to select the row.
   */
  @Override
  protected String              getUpdateString          ()
  {
    return "update " + getTableNameSTATIC() + " set "
       + "infos" + " = ?, " 
       + " has_warnings" + " = ?, " 
       + " has_errors" + " = ?, " 
       + " sync_stamp" + " = ? "
       + "where " + "company_id" + " = ? AND  " 
       + "employee_id" + " = ? AND  " 
       + "year" + " = ? AND  " 
       + "travel_nr" + " = ? AND  " 
       + "month" + " = ? AND  " 
       + "row_nr" + " = ? ";
  }

}
