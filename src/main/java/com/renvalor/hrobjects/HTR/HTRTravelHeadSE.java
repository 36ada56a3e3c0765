/*
 * Stores the head row of a travel in table htr_travel_se, keyed by company, employee, year and
 * travel number, with an info text, warning and error flags and a sync stamp. Each SQL string has
 * a bind method with the same placeholder order, and getDbValues reads columns in the order of
 * getColumnsStringSTATIC. processErrorsArray turns error records into these rows by loading,
 * amending and replacing one row per record. purge removes rows either by travel list or by date
 * range. Equality and hashing use the four key fields only.
 */
package com.renvalor.hrobjects.HTR;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.commonprotobuf.CommonEnums;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HRDbBidirectionalSE;
import com.renvalor.hrobjects.HTR.workobjects.HTRTravelIdentList;
import com.renvalor.hrobjects.dao.HTRTravelHeadDAO;
import com.renvalor.hrprotobuf.htr.HrHtrData;
import com.renvalor.hrprotobuf.htr.HrHtrDataTravel;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class HTRTravelHeadSE extends HRDbBidirectionalSE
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

  /**
   * Each column gets the prefix plus a dot, so "h" gives "h.company_id, h.employee_id, ..." and
   * null gives bare names. The list ends with a space so callers can append "from" directly.
   */
  public static String getColumnsStringSTATIC(String prefix)
  {
    return String.format("%1$scompany_id, %1$semployee_id, %1$syear, %1$stravel_nr, %1$sinfos, " +
        "%1$shas_warnings, %1$shas_errors, %1$ssync_stamp ", (prefix != null) ? prefix + "." : "");
  }


  public static String                 getSelectStringSTATIC     ()
  {
    return "select " + getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + " ";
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
  
  protected boolean             bindAllColumns    (DbStatement s, errorInfo info)
  {
    s.bind(company_id, 1, info)
      .bind(employee_id, 2, info)
      .bind(year, 3, info)
      .bind(travel_nr, 4, info)
      .bind(infos, 5, info)
      .bind(has_warnings, 6, info)
      .bind(has_errors, 7, info)
      .bind(sync_stamp, 8, info);
    return true;
  }
  
  /**
   * Binds the four keys to positions 1 to 4, the order of getDeleteString and
   * getExistenceQueryString.
   */
  protected boolean             bindStatementByPrimaryKey (DbStatement s, errorInfo info)
  {
    s.bind(company_id, 1, info)
    .bind(employee_id, 2, info)
    .bind(year, 3, info)
    .bind(travel_nr, 4, info);
    return true;
  }
  
  /**
   * Data columns take positions 1 to 4 and keys take 5 to 8, matching the set-then-where order of
   * getUpdateString.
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
    .bind(travel_nr, 8, info);
    return true;
  }
  /**
   * Uses zero-based slots 0 to 3 for the four key placeholders of getSelectByPrimaryKeyString.
   */
  protected boolean             bindQueryByPrimaryKey (DbBaseQuery s, errorInfo info)
  {
    s.setParameter(company_id, 0);
    s.setParameter(employee_id, 1);
    s.setParameter(year, 2);
    s.setParameter(travel_nr, 3);
    return true;
  }

  /**
   * Binds only company, employee and year, matching the three placeholders of
   * getFullIteratorString. The iteration therefore returns every travel of one employee in one
   * year.
   */
  protected boolean             bindFullIterator(DbBaseQuery s, errorInfo info)
  {
    s.setParameter(company_id, 0);
    s.setParameter(employee_id, 1);
    s.setParameter(year, 2);
    return true;
  }

  /**
   * Reads this row's eight columns from a wider result in which they start at offset. With offset
   * 3, company_id comes from column 3 and sync_stamp from column 10. Both string keys are trimmed.
   */
  public void                getDbValues(DbBaseQuery query, int offset)
  {
    company_id = query.getValue(offset, company_id).trim();
    employee_id = query.getValue(offset + 1, employee_id).trim();
    year = query.getValue(offset + 2, year);
    travel_nr = query.getValue(offset + 3, travel_nr);
    infos = query.getValue(offset + 4, infos);
    has_warnings = query.getValue(offset + 5, has_warnings);
    has_errors = query.getValue(offset + 6, has_errors);
    sync_stamp = query.getValue(offset + 7, sync_stamp);
  }

  /**
   * Offset 0 fits results whose column list is getColumnsStringSTATIC alone.
   */
  @Override
  public void                   getDbValues (DbBaseQuery query)
  {
    getDbValues (query, 0);
  }
  
  @Override
  public final DbDao factoryNew()
  {
    return new HTRTravelHeadSE();
  }

  @Override
  public void emptyValues()
  {
    super.emptyValues();
  }

  /**
   * Takes the key through HTRTravelHeadDAO getters. Any other DAO type fails the cast.
   */
  @Override
  public void setPrimaryKeyFromSourceDao   (DbBidirectionalDao sourceDao)
  {
    HTRTravelHeadDAO source = (HTRTravelHeadDAO) sourceDao;
    company_id = source.getCompanyId();
    employee_id = source.getEmployeeId();
    year = source.getYear();
    travel_nr = source.getTravelNr();
  }
  /**
   * Joins the key parts with slashes. For example, company A, employee 7, year Y and travel 3 give
   * "A/7/Y/3".
   */
  @Override
  public String toString()
  {
    return StringUtilities.join("/", Arrays.asList(company_id, employee_id, String.valueOf(year), String.valueOf(travel_nr)));
  }
  /**
   * Hashes the slash-joined key string, so it depends only on the four fields that equals
   * compares.
   */
  @Override
  public int hashCode()
  {
    return toString().hashCode();
  }

  /**
   * Compares the four key fields. Info text, flags and sync stamp play no part.
   */
  @Override
  public boolean equals(Object obj)
  {
    if (obj instanceof HTRTravelHeadSE)
    {
      HTRTravelHeadSE other = (HTRTravelHeadSE)obj;
      return (StringUtilities.Equal(other.company_id, company_id) &&
              StringUtilities.Equal(other.employee_id, employee_id) &&
              other.year == year &&
              other.travel_nr == travel_nr);
    }
    return false;
  }

  /**
   * A non-empty travelFilter deletes the head rows of the listed travels. Otherwise date_range
   * must be given, and a row is deleted when its travel in the HTRTravelHead table overlaps the
   * range or no row with its four-part key exists there. Returns the result of
   * executeUpdateDelete.
   */
  public static int purge           (int line, IHRDateRange date_range, HTRTravelIdentList travelFilter, errorInfo err_info)
  {
    DbStatement s = DbSelector.get().createStatement();
    StringBuilder sb = new StringBuilder();
    sb.append("delete from ");
    sb.append(HTRTravelHeadSE.getTableNameSTATIC());
    sb.append("\nwhere");

    if (travelFilter != null && !travelFilter.isEmpty())
    {
      sb.append("\n(");
      // Adds one key group per filter entry, joined by or. Three entries give twelve placeholders.
      sb.append(StringUtilities.join(" or ", Collections.nCopies(travelFilter.getProtoArray().size(),
          "(company_id = ? and employee_id = ? and year = ? and travel_nr = ?)")));
      sb.append("\n)");
    } else
    {
      // Overlap test: end_date >= range start and start_date <= range end, bound in that order
      // below.
      sb.append("\nexists (");
      sb.append("\n  select 1 from ");
      sb.append(HTRTravelHead.getTableNameSTATIC());
      sb.append(" x");
      sb.append("\n  where x.company_id = ");
      sb.append(HTRTravelHeadSE.getTableNameSTATIC());
      sb.append(".company_id");
      sb.append("\n  and x.employee_id = ");
      sb.append(HTRTravelHeadSE.getTableNameSTATIC());
      sb.append(".employee_id");
      sb.append("\n  and x.year = ");
      sb.append(HTRTravelHeadSE.getTableNameSTATIC());
      sb.append(".year");
      sb.append("\n  and x.travel_nr = ");
      sb.append(HTRTravelHeadSE.getTableNameSTATIC());
      sb.append(".travel_nr");
      sb.append("\n  and x.end_date >= ? and x.start_date <= ?");
      sb.append("\n)");
      // Also deletes rows whose four-part key has no head row in the HTRTravelHead table, whatever
      // their dates.
      sb.append("\nor not exists (");
      sb.append("\n  select 1 from ");
      sb.append(HTRTravelHead.getTableNameSTATIC());
      sb.append(" y");
      sb.append("\n  where y.company_id = ");
      sb.append(HTRTravelHeadSE.getTableNameSTATIC());
      sb.append(".company_id");
      sb.append("\n  and y.employee_id = ");
      sb.append(HTRTravelHeadSE.getTableNameSTATIC());
      sb.append(".employee_id");
      sb.append("\n  and y.year = ");
      sb.append(HTRTravelHeadSE.getTableNameSTATIC());
      sb.append(".year");
      sb.append("\n  and y.travel_nr = ");
      sb.append(HTRTravelHeadSE.getTableNameSTATIC());
      sb.append(".travel_nr");
      sb.append("\n)");
    }
    s.setSqlString(sb.toString());
    int idx = 1;
    // Binds four values per entry, in the same order as the generated groups. The k-th entry takes
    // positions 4k-3 to 4k.
    if (travelFilter != null && !travelFilter.isEmpty())
    {
      for (HrHtrData.HTRTravelIdent ident : travelFilter.getProtoArray())
      {
        s.bind(ident.getEmployee().getCompanyId().trim(), idx++, err_info);
        s.bind(ident.getEmployee().getEmployeeId().trim(), idx++, err_info);
        s.bind(ident.getYear(), idx++, err_info);
        s.bind(ident.getTravelNr(), idx++, err_info);
      }
    }
    else
    {
      // Start is bound first, for the x.end_date >= ? placeholder; end goes to x.start_date <= ?.
      s.bind(date_range.getStartDate(), idx++, err_info);
      s.bind(date_range.getEndDate(), idx++, err_info);
    }
    return s.executeUpdateDelete(err_info);
  }

  /**
   * For each record, loads the head row by the record's key and appends the trimmed description
   * plus a newline to infos. It then raises has_errors or has_warnings by severity and writes the
   * row back with doReplace. One object is reused, and the loop stops as soon as err_info is no
   * longer all ok. Records for one key accumulate: a warning "A" then an error "B" on a new key
   * give infos "A\n" with has_warnings, then "A\nB\n" with both flags set.
   */
  public static void processErrorsArray(List<HrHtrDataTravel.HTRTravelErrorRecord> inputArray, errorInfo err_info)
  {
    HTRTravelHeadSE head = new HTRTravelHeadSE();
    for (HrHtrDataTravel.HTRTravelErrorRecord err : inputArray)
    {
      head.company_id = err.getKey().getKey().getEmployee().getCompanyId();
      head.employee_id = err.getKey().getKey().getEmployee().getEmployeeId();
      head.year = err.getKey().getKey().getYear();
      head.travel_nr = err.getKey().getKey().getTravelNr();
      boolean ok = head.getByPrimaryKey(err_info);
      if (!err_info.isAllOk())
        break;
      // When getByPrimaryKey returns false, the data fields are reset so that text and flags left
      // in the reused object from the previous record do not carry over to this key.
      if (!ok)
      {
        head.infos = "";
        head.has_warnings = false;
        head.has_errors = false;
      }
      head.infos = head.infos + err.getData().getDescription().trim() + "\n";
      // Flags only switch on. A later record of lower severity, or of another level, leaves an
      // already set flag as it is.
      head.has_errors = head.has_errors || err.getData().getLevel() == CommonEnums.ErrorLevel.SeverityError;
      head.has_warnings = head.has_warnings || err.getData().getLevel() == CommonEnums.ErrorLevel.SeverityWarning;
      head.doReplace(err_info);
      if (!err_info.isAllOk())
        break;
    }
  }

  /**
   * Four-part primary key, in the column order every bind method and SQL string uses.
   */
  protected String              company_id;
  protected String              employee_id;
  protected int                 year;
  protected int                 travel_nr;
  
  /**
   * Eight, one per column of getColumnsStringSTATIC.
   */
  public static int             getFieldCountSTATIC      ()
  {
    return 8;
  }
  
  public static String          getTableNameSTATIC       ()
  {
    return "htr_travel_se";
  }
  @Override
  protected String              getDeleteString          ()
  {
    return "delete from " + getTableNameSTATIC() + " where " + "company_id" + " = ? AND " +  "employee_id" + " = ? AND " + 
           "year" + " = ? AND " +  "travel_nr" + " = ?";
  }
  @Override
  protected String              getExistenceQueryString  ()
  {
    return "select exists(select 1 from " + getTableNameSTATIC() + " where " + "company_id" + " = ? AND " +  "employee_id" + " = ? AND " + 
                     "year" + " = ? AND " +  "travel_nr" + " = ?" +  " limit 1)";
  }
  /**
   * The trailing space of the column list separates it from "from".
   */
  @Override
  protected String              getFullIteratorString    ()
  {
    return "select " + getColumnsStringSTATIC(null) + "from " + getTableNameSTATIC() +
            " WHERE " + "company_id" + " = ? AND " + "employee_id" + " = ? AND " + "year" + " = ?";
  }
  @Override
  protected String              getInsertString          ()
  {
    return "insert into " + getTableNameSTATIC() + "(" + 
                    "company_id, " + 
                    "employee_id, " + 
                    "year, " + 
                    "travel_nr, " + 
                    "infos, " + 
                    "has_warnings, " + 
                    "has_errors, " + 
                    "sync_stamp" + 
            ") values(?,?,?,?,?,?,?,?)";
  }
  /**
   * Inserts the row, or replaces an existing row with the same key. This is how processErrorsArray
   * writes both new and amended rows.
   */
  @Override
  protected String              getReplaceString         ()
  {
    return "replace into " + getTableNameSTATIC() + "(" + 
                    "company_id, " + 
                    "employee_id, " + 
                    "year, " + 
                    "travel_nr, " + 
                    "infos, " + 
                    "has_warnings, " + 
                    "has_errors, " + 
                    "sync_stamp" + 
            ") values(?,?,?,?,?,?,?,?)";
  }
  @Override
  protected String              getSelectByPrimaryKeyString    ()
  {
    return "select " + getColumnsStringSTATIC(null) + ("from " + getTableNameSTATIC()
            + (" where " 
                + "company_id" + " = ? AND " 
                + "employee_id" + " = ? AND " 
        + "year" + " = ? AND " 
       + "travel_nr" + " = ?"));
 }
  /**
   * Changes only the four data columns; the keys serve only to select the row.
   */
  @Override
  protected String              getUpdateString          ()
  {
    return "update " + getTableNameSTATIC()
        + " set " + "infos" + " = ?, "
       + "has_warnings" + " = ?, "
       + "has_errors" + " = ?, "
       + "sync_stamp" + " = ? "
       + " where " + "company_id" + " = ? AND "
       + "employee_id" + " = ? AND "
       + "year" + " = ? AND "
       + "travel_nr" + " = ?";
  }

}
