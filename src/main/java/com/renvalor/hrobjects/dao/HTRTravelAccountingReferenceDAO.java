/*
 * Maps one row of the htr_travel_acc_ref table onto a Java object and supplies the SQL text and
 * parameter binding that the inherited persistence methods run for it. A row is identified by the
 * five-part key company_id, employee_id, year, travel_nr and row_nr; it also carries a percentage,
 * 24 ent_* strings, and the sync columns row_uid, local_modified, server_crc and sync_stamp, which
 * are declared in the superclass. Each SQL string has a matching bind method, and each must list
 * its columns in the same order: bindAllColumns goes with insert and replace, bindForFullUpdate
 * with update, bindQueryByPrimaryKey with the key lookups, and bindFullIterator with the
 * per-travel listing. getDbValues reads columns back in the order used by the select strings.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HTR.workobjects.HTRAccountingReferenceDao;
import com.renvalor.hrobjects.HTR.workobjects.HTRAccountingReferenceMgr;

import java.util.Arrays;

/**
 * Abstract row mapping for travel accounting references; a concrete subclass supplies whatever the
 * superclass still leaves abstract. The five key fields below decide identity in equals, hashCode
 * and toString.
 */
@SuppressWarnings("unused")
public abstract class HTRTravelAccountingReferenceDAO extends HTRAccountingReferenceDao
{
   /**
    * company_id, employee_id, year, travel_nr and row_nr together form the primary key used in
    * every WHERE clause below.
    */
   protected String company_id;
   protected String employee_id;
   protected int year;
   protected int travel_nr;
   protected int row_nr;
   /**
    * Share of the travel assigned to this row; nothing in this class checks its range.
    */
   protected double percentage;
   /**
    * ent_1 to ent_20 and ent_100 to ent_103 each map to the column of the same name. They are
    * reset to "" by emptyValues and trimmed when read from the database.
    */
   protected String ent_1;
   protected String ent_2;
   protected String ent_3;
   protected String ent_4;
   protected String ent_5;
   protected String ent_6;
   protected String ent_7;
   protected String ent_8;
   protected String ent_9;
   protected String ent_10;
   protected String ent_11;
   protected String ent_12;
   protected String ent_13;
   protected String ent_14;
   protected String ent_15;
   protected String ent_16;
   protected String ent_17;
   protected String ent_18;
   protected String ent_19;
   protected String ent_20;
   protected String ent_100;
   protected String ent_101;
   protected String ent_102;
   protected String ent_103;

   /**
    * The manager is handed straight to the superclass; this class keeps no reference of its own.
    */
   protected HTRTravelAccountingReferenceDAO(HTRAccountingReferenceMgr mgr)
   {
      super(mgr);
   }

   /**
    * Delegates to the static count so callers with and without an instance see the same value, 34.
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
   
   /**
    * Builds the 34-column list in the same order as the insert, replace and select strings. A
    * non-null tablename is used as a qualifier, so "r" yields "r.company_id, r.employee_id, ..."
    * for use in joins, while null yields bare names. The result ends with a trailing space.
    */
   public static String getColumnsStringSTATIC(String tablename)
   {
      String apx = "";
      if (tablename != null)
         apx = tablename+".";
      return String.format("%1$scompany_id, %1$semployee_id, %1$syear, %1$stravel_nr, %1$srow_nr, %1$srow_uid, %1$spercentage, %1$sent_1, %1$sent_2, %1$sent_3, %1$sent_4, %1$sent_5, %1$sent_6, %1$sent_7, %1$sent_8, %1$sent_9, %1$sent_10, %1$sent_11, %1$sent_12, %1$sent_13, %1$sent_14, %1$sent_15, %1$sent_16, %1$sent_17, %1$sent_18, %1$sent_19, %1$sent_20, %1$sent_100, %1$sent_101, %1$sent_102, %1$sent_103, %1$slocal_modified, %1$sserver_crc, %1$ssync_stamp ",apx);
   }
   
   /**
    * Calls getColumnsStringSTATIC with null, giving "select company_id, ..., sync_stamp  from
    * htr_travel_acc_ref " with unqualified columns.
    */
   public static String getSelectStringSTATIC()
   {
      return "select "+getColumnsStringSTATIC(null)+" from "+getTableNameSTATIC()+" ";
   }
   
   public String getCompanyId()
   {
      return company_id;
   }
   
   public void setCompanyId(String value)
   {
      company_id = value;
   }
   
   public String getEmployeeId()
   {
      return employee_id;
   }
   
   public void setEmployeeId(String value)
   {
      employee_id = value;
   }
   
   public int getYear()
   {
      return year;
   }
   
   public void setYear(int value)
   {
      year = value;
   }
   
   public int getTravelNr()
   {
      return travel_nr;
   }
   
   public void setTravelNr(int value)
   {
      travel_nr = value;
   }
   
   /**
    * Overrides the superclass accessor so shared code can read the row position within a travel.
    */
   @Override
   public int getRowNr()
   {
      return row_nr;
   }
   
   public void setRowNr(int value)
   {
      row_nr = value;
   }
   
   @Override
   public double getPercentage()
   {
      return percentage;
   }
   
   @Override
   public void setPercentage(double value)
   {
      percentage = value;
   }
   
   public String getEnt1()
   {
      return ent_1;
   }
   
   public void setEnt1(String value)
   {
      ent_1 = value;
   }
   
   public String getEnt2()
   {
      return ent_2;
   }
   
   public void setEnt2(String value)
   {
      ent_2 = value;
   }
   
   public String getEnt3()
   {
      return ent_3;
   }
   
   public void setEnt3(String value)
   {
      ent_3 = value;
   }
   
   public String getEnt4()
   {
      return ent_4;
   }
   
   public void setEnt4(String value)
   {
      ent_4 = value;
   }
   
   public String getEnt5()
   {
      return ent_5;
   }
   
   public void setEnt5(String value)
   {
      ent_5 = value;
   }
   
   public String getEnt6()
   {
      return ent_6;
   }
   
   public void setEnt6(String value)
   {
      ent_6 = value;
   }
   
   public String getEnt7()
   {
      return ent_7;
   }
   
   public void setEnt7(String value)
   {
      ent_7 = value;
   }
   
   public String getEnt8()
   {
      return ent_8;
   }
   
   public void setEnt8(String value)
   {
      ent_8 = value;
   }
   
   public String getEnt9()
   {
      return ent_9;
   }
   
   public void setEnt9(String value)
   {
      ent_9 = value;
   }
   
   public String getEnt10()
   {
      return ent_10;
   }
   
   public void setEnt10(String value)
   {
      ent_10 = value;
   }
   
   public String getEnt11()
   {
      return ent_11;
   }
   
   public void setEnt11(String value)
   {
      ent_11 = value;
   }
   
   public String getEnt12()
   {
      return ent_12;
   }
   
   public void setEnt12(String value)
   {
      ent_12 = value;
   }
   
   public String getEnt13()
   {
      return ent_13;
   }
   
   public void setEnt13(String value)
   {
      ent_13 = value;
   }
   
   public String getEnt14()
   {
      return ent_14;
   }
   
   public void setEnt14(String value)
   {
      ent_14 = value;
   }
   
   public String getEnt15()
   {
      return ent_15;
   }
   
   public void setEnt15(String value)
   {
      ent_15 = value;
   }
   
   public String getEnt16()
   {
      return ent_16;
   }
   
   public void setEnt16(String value)
   {
      ent_16 = value;
   }
   
   public String getEnt17()
   {
      return ent_17;
   }
   
   public void setEnt17(String value)
   {
      ent_17 = value;
   }
   
   public String getEnt18()
   {
      return ent_18;
   }
   
   public void setEnt18(String value)
   {
      ent_18 = value;
   }
   
   public String getEnt19()
   {
      return ent_19;
   }
   
   public void setEnt19(String value)
   {
      ent_19 = value;
   }
   
   public String getEnt20()
   {
      return ent_20;
   }
   
   public void setEnt20(String value)
   {
      ent_20 = value;
   }
   
   public String getEnt100()
   {
      return ent_100;
   }
   
   public void setEnt100(String value)
   {
      ent_100 = value;
   }
   
   public String getEnt101()
   {
      return ent_101;
   }
   
   public void setEnt101(String value)
   {
      ent_101 = value;
   }
   
   public String getEnt102()
   {
      return ent_102;
   }
   
   public void setEnt102(String value)
   {
      ent_102 = value;
   }
   
   public String getEnt103()
   {
      return ent_103;
   }
   
   public void setEnt103(String value)
   {
      ent_103 = value;
   }
   
   @Override
   protected boolean bindAllColumns(DbStatement st, errorInfo error)
   {
      // Binds all 34 columns to 1-based positions in the column order of getInsertString and
      // getReplaceString. Adding a column means updating both strings, this chain, getDbValues and
      // getFieldCountSTATIC together.
      st
         .bind(company_id, 1, error)
         .bind(employee_id, 2, error)
         .bind(year, 3, error)
         .bind(travel_nr, 4, error)
         .bind(row_nr, 5, error)
         .bind(row_uid, 6, error)
         .bind(percentage, 7, error)
         .bind(ent_1, 8, error)
         .bind(ent_2, 9, error)
         .bind(ent_3, 10, error)
         .bind(ent_4, 11, error)
         .bind(ent_5, 12, error)
         .bind(ent_6, 13, error)
         .bind(ent_7, 14, error)
         .bind(ent_8, 15, error)
         .bind(ent_9, 16, error)
         .bind(ent_10, 17, error)
         .bind(ent_11, 18, error)
         .bind(ent_12, 19, error)
         .bind(ent_13, 20, error)
         .bind(ent_14, 21, error)
         .bind(ent_15, 22, error)
         .bind(ent_16, 23, error)
         .bind(ent_17, 24, error)
         .bind(ent_18, 25, error)
         .bind(ent_19, 26, error)
         .bind(ent_20, 27, error)
         .bind(ent_100, 28, error)
         .bind(ent_101, 29, error)
         .bind(ent_102, 30, error)
         .bind(ent_103, 31, error)
         .bind(local_modified, 32, error)
         .bind(server_crc, 33, error)
         .bind(sync_stamp, 34, error)
      ;
      // Returns true whatever the binds did; any problems are passed through the error argument of
      // each bind call.
      return true;
   }
   
   @Override
   protected boolean bindStatementByPrimaryKey(DbStatement st, errorInfo error)
   {
      // Fills the five placeholders of the key-only WHERE clause, in the same order as in
      // getDeleteString.
      st
         .bind(company_id, 1, error)
         .bind(employee_id, 2, error)
         .bind(year, 3, error)
         .bind(travel_nr, 4, error)
         .bind(row_nr, 5, error)
      ;
      return true;
   }
   
   @Override
   protected boolean bindForFullUpdate(DbStatement st, errorInfo error)
   {
      // Follows the layout of getUpdateString: the 29 SET columns come first at positions 1 to 29,
      // and the five key columns follow at 30 to 34 for the WHERE clause. The key itself is never
      // changed by an update; row_uid is updated like any data column.
      st
         .bind(row_uid, 1, error)
         .bind(percentage, 2, error)
         .bind(ent_1, 3, error)
         .bind(ent_2, 4, error)
         .bind(ent_3, 5, error)
         .bind(ent_4, 6, error)
         .bind(ent_5, 7, error)
         .bind(ent_6, 8, error)
         .bind(ent_7, 9, error)
         .bind(ent_8, 10, error)
         .bind(ent_9, 11, error)
         .bind(ent_10, 12, error)
         .bind(ent_11, 13, error)
         .bind(ent_12, 14, error)
         .bind(ent_13, 15, error)
         .bind(ent_14, 16, error)
         .bind(ent_15, 17, error)
         .bind(ent_16, 18, error)
         .bind(ent_17, 19, error)
         .bind(ent_18, 20, error)
         .bind(ent_19, 21, error)
         .bind(ent_20, 22, error)
         .bind(ent_100, 23, error)
         .bind(ent_101, 24, error)
         .bind(ent_102, 25, error)
         .bind(ent_103, 26, error)
         .bind(local_modified, 27, error)
         .bind(server_crc, 28, error)
         .bind(sync_stamp, 29, error)
         .bind(company_id, 30, error)
         .bind(employee_id, 31, error)
         .bind(year, 32, error)
         .bind(travel_nr, 33, error)
         .bind(row_nr, 34, error)
      ;
      return true;
   }
   
   @Override
   protected boolean bindQueryByPrimaryKey(DbBaseQuery q, errorInfo error)
   {
      // DbBaseQuery parameters start at index 0, unlike the 1-based DbStatement binds above, so
      // the counter begins at 0 and runs from 0 to 4 for the five key parts.
      int nextidx;
      nextidx = 0;
      q.setParameter(company_id, nextidx++);
      q.setParameter(employee_id, nextidx++);
      q.setParameter(year, nextidx++);
      q.setParameter(travel_nr, nextidx++);
      q.setParameter(row_nr, nextidx++);
      return true;
   }
   
   @Override
   protected boolean bindFullIterator(DbBaseQuery q, errorInfo error)
   {
      // Binds only the first four key parts and leaves out row_nr, so getFullIteratorString
      // returns every row of one travel for one employee, year and company.
      int nextidx;
      nextidx = 0;
      q.setParameter(company_id, nextidx++);
      q.setParameter(employee_id, nextidx++);
      q.setParameter(year, nextidx++);
      q.setParameter(travel_nr, nextidx++);
      return true;
   }
   
   /**
    * Reads the 34 columns of one row starting at result column pos, in the same order as
    * getColumnsStringSTATIC. A pos other than 0 lets this row be read from a wider joined result;
    * for example, if two other columns come first, pos 2 reads company_id from column 2 and
    * sync_stamp from column 35. Each current field value is passed to getValue, which picks the
    * typed overload. String results are trimmed of surrounding whitespace before being stored.
    */
   public void getDbValues(DbBaseQuery q, int pos)
   {
      company_id=q.getValue(pos, company_id).trim();
      pos++;
      employee_id=q.getValue(pos, employee_id).trim();
      pos++;
      year=q.getValue(pos, year);
      pos++;
      travel_nr=q.getValue(pos, travel_nr);
      pos++;
      row_nr=q.getValue(pos, row_nr);
      pos++;
      row_uid=q.getValue(pos, row_uid).trim();
      pos++;
      percentage=q.getValue(pos, percentage);
      pos++;
      ent_1=q.getValue(pos, ent_1).trim();
      pos++;
      ent_2=q.getValue(pos, ent_2).trim();
      pos++;
      ent_3=q.getValue(pos, ent_3).trim();
      pos++;
      ent_4=q.getValue(pos, ent_4).trim();
      pos++;
      ent_5=q.getValue(pos, ent_5).trim();
      pos++;
      ent_6=q.getValue(pos, ent_6).trim();
      pos++;
      ent_7=q.getValue(pos, ent_7).trim();
      pos++;
      ent_8=q.getValue(pos, ent_8).trim();
      pos++;
      ent_9=q.getValue(pos, ent_9).trim();
      pos++;
      ent_10=q.getValue(pos, ent_10).trim();
      pos++;
      ent_11=q.getValue(pos, ent_11).trim();
      pos++;
      ent_12=q.getValue(pos, ent_12).trim();
      pos++;
      ent_13=q.getValue(pos, ent_13).trim();
      pos++;
      ent_14=q.getValue(pos, ent_14).trim();
      pos++;
      ent_15=q.getValue(pos, ent_15).trim();
      pos++;
      ent_16=q.getValue(pos, ent_16).trim();
      pos++;
      ent_17=q.getValue(pos, ent_17).trim();
      pos++;
      ent_18=q.getValue(pos, ent_18).trim();
      pos++;
      ent_19=q.getValue(pos, ent_19).trim();
      pos++;
      ent_20=q.getValue(pos, ent_20).trim();
      pos++;
      ent_100=q.getValue(pos, ent_100).trim();
      pos++;
      ent_101=q.getValue(pos, ent_101).trim();
      pos++;
      ent_102=q.getValue(pos, ent_102).trim();
      pos++;
      ent_103=q.getValue(pos, ent_103).trim();
      pos++;
      local_modified=q.getValue(pos, local_modified);
      pos++;
      server_crc=q.getValue(pos, server_crc);
      pos++;
      sync_stamp=q.getValue(pos, sync_stamp);
      pos++;
   }
   
   @Override
   public void getDbValues(DbBaseQuery q)
   {
      // Plain select strings put this table's columns first, so reading starts at column 0.
      getDbValues(q, 0);
   }
   
   @Override
   public void emptyValues()
   {
      // The superclass resets its own fields first. This method then clears percentage to 0.0 and
      // every ent_* field to an empty string, and it does not assign the key fields or the sync
      // columns itself.
      super.emptyValues();
      percentage=0.0;
      ent_1="";
      ent_2="";
      ent_3="";
      ent_4="";
      ent_5="";
      ent_6="";
      ent_7="";
      ent_8="";
      ent_9="";
      ent_10="";
      ent_11="";
      ent_12="";
      ent_13="";
      ent_14="";
      ent_15="";
      ent_16="";
      ent_17="";
      ent_18="";
      ent_19="";
      ent_20="";
      ent_100="";
      ent_101="";
      ent_102="";
      ent_103="";
   }
   
   @Override
   public String toString()
   {
      // primary key values joined by "/"
      return StringUtilities.join("/", Arrays.asList(new String[]{company_id, employee_id, String.valueOf(year), String.valueOf(travel_nr), String.valueOf(row_nr)}));
   }

   @Override
   public int hashCode()
   {
      // Hashing the key string keeps hashCode consistent with equals, since two objects with equal
      // key fields produce the same string.
      return toString().hashCode();
   }
   
   @Override
   public boolean equals(Object obj)
   {
      // instanceof also rejects null, so equals(null) is false.
      if (!(obj instanceof HTRTravelAccountingReferenceDAO))
         return false;
      HTRTravelAccountingReferenceDAO d = (HTRTravelAccountingReferenceDAO)obj;
      // Only the five key fields are compared, so two objects for the same row are equal even if
      // their percentage or ent_* values differ.
      return StringUtilities.Equal(d.company_id, company_id) && StringUtilities.Equal(d.employee_id, employee_id) && d.year == year && d.travel_nr == travel_nr && d.row_nr == row_nr;
   }
   
   public static int getFieldCountSTATIC()
   {
      // Must match the 34 columns in the select, insert and replace strings and the 34 positions
      // bound in bindAllColumns.
      return 34;
   }
   
   public static String getTableNameSTATIC()
   {
      return "htr_travel_acc_ref";
   }
   
   @Override
   public void cloneValues(DbBidirectionalDao source)
   {
   }
   
   @Override
   protected String getDeleteString()
   {
      // The placeholders follow the key order that bindStatementByPrimaryKey binds.
      return "delete from htr_travel_acc_ref where company_id = ? AND employee_id = ? AND year = ? AND travel_nr = ? AND row_nr = ?";
   }
   
   @Override
   protected String getExistenceQueryString()
   {
      // Yields a single row holding one true or false value; the inner limit 1 stops the scan
      // after the first match.
      return "select exists(select 1 from htr_travel_acc_ref where company_id = ? AND employee_id = ? AND year = ? AND travel_nr = ? AND row_nr = ? limit 1)";
   }
   
   @Override
   protected String getFullIteratorString()
   {
      // The four-placeholder WHERE clause leaves out row_nr, matching bindFullIterator; no ORDER
      // BY is given, so row order is whatever the database returns.
      return "select company_id, employee_id, year, travel_nr, row_nr, row_uid, percentage, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, ent_100, ent_101, ent_102, ent_103, local_modified, server_crc, sync_stamp from htr_travel_acc_ref WHERE company_id = ? AND employee_id = ? AND year = ? AND travel_nr = ?";
   }
   
   @Override
   protected String getInsertString()
   {
      // Thirty-four placeholders, filled by bindAllColumns in this column order.
      return "insert into htr_travel_acc_ref(company_id, employee_id, year, travel_nr, row_nr, row_uid, percentage, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, ent_100, ent_101, ent_102, ent_103, local_modified, server_crc, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   }
   
   @Override
   protected String getReplaceString()
   {
      // Same column list and binding as the insert string; REPLACE writes the row whether or not a
      // row with the same key already exists, replacing the existing one.
      return "replace into htr_travel_acc_ref(company_id, employee_id, year, travel_nr, row_nr, row_uid, percentage, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, ent_100, ent_101, ent_102, ent_103, local_modified, server_crc, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   }
   
   @Override
   protected String getSelectByPrimaryKeyString()
   {
      // The column order matches what getDbValues expects when it reads from position 0.
      return "select company_id, employee_id, year, travel_nr, row_nr, row_uid, percentage, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, ent_100, ent_101, ent_102, ent_103, local_modified, server_crc, sync_stamp from htr_travel_acc_ref where company_id = ? AND employee_id = ? AND year = ? AND travel_nr = ? AND row_nr = ?";
   }
   
   @Override
   protected String getUpdateString()
   {
      // The SET columns come before the WHERE key columns, which is the order bindForFullUpdate
      // follows when numbering its 34 positions.
      return "update htr_travel_acc_ref set row_uid = ?, percentage = ?, ent_1 = ?, ent_2 = ?, ent_3 = ?, ent_4 = ?, ent_5 = ?, ent_6 = ?, ent_7 = ?, ent_8 = ?, ent_9 = ?, ent_10 = ?, ent_11 = ?, ent_12 = ?, ent_13 = ?, ent_14 = ?, ent_15 = ?, ent_16 = ?, ent_17 = ?, ent_18 = ?, ent_19 = ?, ent_20 = ?, ent_100 = ?, ent_101 = ?, ent_102 = ?, ent_103 = ?, local_modified = ?, server_crc = ?, sync_stamp = ?  where company_id = ? AND employee_id = ? AND year = ? AND travel_nr = ? AND row_nr = ?";
   }
   
}
