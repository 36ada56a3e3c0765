/*
 * Maps one row of employee_hr_reasons_ranges, a dated range numbered by row_nr under one employee
 * reason, onto this DbSyncableDao. The base class runs the SQL strings returned at the bottom of
 * the class, calls the bind methods to fill their placeholders, and calls getDbValues to read each
 * result row back into the fields. SetKeyForParent copies three key parts from an
 * HREmployeeReason, and bindFullIterator uses those same three to list every range under that
 * reason. fromWebServiceValues fills only the two dates, so the key has to be set some other way.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrobjects.HREmployeeReason;

import org.json.JSONException;

/**
 * DBObject for employee_hr_reasons_ranges table
 */
public class HREmployeeReasonRange extends DbSyncableDao
{
   protected String company_id;
   protected String emp_id;
   protected String hr_reason_id;
   /**
    * Fourth key column. SetKeyForParent leaves it unchanged, so it has to be set with setRowNr or
    * read by getDbValues before any key-based statement binds it.
    */
   protected int row_nr;
   protected IHRDate start_date;
   protected IHRDate end_date;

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
   public void setCompanyId(String i_value)
   {
         company_id = i_value;
   }
   public String getEmpId()
   {
      return emp_id;
   }
   public void setEmpId(String i_value)
   {
         emp_id = i_value;
   }
   public String getHrReasonId()
   {
      return hr_reason_id;
   }
   public void setHrReasonId(String i_value)
   {
         hr_reason_id = i_value;
   }
   public int getRowNr()
   {
      return row_nr;
   }
   public void setRowNr(int i_value)
   {
         row_nr = i_value;
   }
   public IHRDate getStartDate()
   {
      return start_date;
   }
   public void setStartDate(IHRDate i_value)
   {
         start_date = i_value;
   }
   public IHRDate getEndDate()
   {
      return end_date;
   }
   public void setEndDate(IHRDate i_value)
   {
         end_date = i_value;
   }

   /**
    * Positions 1 to 7 follow the column order of both getInsertString and getReplaceString, so
    * this one method serves both statements.
    */
   @Override
   protected boolean bindAllColumns(DbStatement statement, errorInfo o_error)
   {
      statement.bind(company_id, 1, o_error);
      statement.bind(emp_id, 2, o_error);
      statement.bind(hr_reason_id, 3, o_error);
      statement.bind(row_nr, 4, o_error);
      statement.bind(start_date, 5, o_error);
      statement.bind(end_date, 6, o_error);
      statement.bind(sync_stamp, 7, o_error);
      return true;
   }
   
   /**
    * Binds the key in the order the WHERE clauses of the delete and existence strings list it,
    * with company_id at 1 and row_nr at 4.
    */
   @Override
   protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo o_error)
   {
      statement.bind(company_id, 1, o_error);
      statement.bind(emp_id, 2, o_error);
      statement.bind(hr_reason_id, 3, o_error);
      statement.bind(row_nr, 4, o_error);
      return true;
   }
   
   /**
    * getUpdateString puts its three SET placeholders before its four WHERE placeholders. The
    * changed columns therefore take positions 1 to 3 and the key takes 4 to 7: start_date at 1,
    * row_nr at 7. Reordering only here or only in the SQL would write values into the wrong
    * columns or match the wrong row.
    */
   @Override
   protected boolean bindForFullUpdate(DbStatement statement, errorInfo o_error)
   {
      statement.bind(start_date, 1, o_error);
      statement.bind(end_date, 2, o_error);
      statement.bind(sync_stamp, 3, o_error);
      statement.bind(company_id, 4, o_error);
      statement.bind(emp_id, 5, o_error);
      statement.bind(hr_reason_id, 6, o_error);
      statement.bind(row_nr, 7, o_error);
      return true;
   }
   
   /**
    * Query parameters count from 0, unlike statement binds, which count from 1, so the four key
    * parts take 0 to 3.
    */
   @Override
   protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo o_error)
   {
      query.setParameter(company_id, 0);
      query.setParameter(emp_id, 1);
      query.setParameter(hr_reason_id, 2);
      query.setParameter(row_nr, 3);
      return true;
   }
   
   /**
    * Only the three parent key parts are bound, matching the three placeholders of
    * getFullIteratorString, so the query returns every row_nr under one employee reason.
    */
   @Override
   protected boolean bindFullIterator(DbBaseQuery query, errorInfo o_error)
   {
      query.setParameter(company_id, 0);
      query.setParameter(emp_id, 1);
      query.setParameter(hr_reason_id, 2);
      return true;
   }
   
   
   /**
    * Indexes 0 to 6 follow the select list. The type of the field passed with each index picks the
    * getValue overload. String key columns are trimmed before they are stored.
    */
   @Override
   protected void getDbValues(DbBaseQuery query)
   {
      company_id = query.getValue(0, company_id).trim();
      emp_id = query.getValue(1, emp_id).trim();
      hr_reason_id = query.getValue(2, hr_reason_id).trim();
      row_nr = query.getValue(3, row_nr);
      start_date = query.getValue(4, start_date);
      end_date = query.getValue(5, end_date);
      sync_stamp = query.getValue(6, sync_stamp);
   }

   @Override
   public DbDao factoryNew()
   {
      return new HREmployeeReasonRange();
   }
   
   public final static String JSON_start_date = "start_date";
   public final static String JSON_end_date = "end_date";
   
   /**
    * After the base reset, both dates are set to HRDate.zero(), so a cleared object holds and
    * binds zero dates.
    */
   @Override
   public void emptyValues()
   {
      super.emptyValues();
      start_date = HRDate.zero();
      end_date = HRDate.zero();
   }
   
   /**
    * Reads only the two date keys. The key fields are not touched, and any JSONException from
    * getHRDate passes to the caller.
    */
   public void fromWebServiceValues(JSONObjectExt i_jSONObject) throws JSONException
   {
      start_date = i_jSONObject.getHRDate(JSON_start_date);
      end_date = i_jSONObject.getHRDate(JSON_end_date);
      
   }

   /**
    * The cast throws ClassCastException for any parent that is not an HREmployeeReason. row_nr
    * keeps whatever value it already had.
    */
   @Override
   public boolean SetKeyForParent(DbDao i_parent)
   {
      HREmployeeReason parentObject = (HREmployeeReason)i_parent;
      company_id = parentObject.getCompanyId();
      emp_id = parentObject.getEmpId();
      hr_reason_id = parentObject.getHrReasonId();
      return true;
   }
   
   public static final String getSelectStringSTATIC()
   {
      return "select company_id, emp_id, hr_reason_id, row_nr, start_date, end_date, sync_stamp from employee_hr_reasons_ranges ";
   }
   
   public static final String getTableNameSTATIC()
   {
      return "employee_hr_reasons_ranges";
   }

   @Override
   protected String getDeleteString()
   {
      return "delete from employee_hr_reasons_ranges where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  row_nr = ? ";
   }

   @Override
   protected String getExistenceQueryString()
   {
      return "select exists(select 1 from employee_hr_reasons_ranges where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  row_nr = ?  limit 1)";
   }

   @Override
   protected String getFullIteratorString()
   {
      return "select company_id, emp_id, hr_reason_id, row_nr, start_date, end_date, sync_stamp from employee_hr_reasons_ranges WHERE company_id = ? AND  emp_id = ? AND  hr_reason_id = ? ";
   }

   @Override
   protected String getInsertString()
   {
      return "insert into employee_hr_reasons_ranges(company_id, emp_id, hr_reason_id, row_nr, start_date, end_date, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)";
   }

   @Override
   protected String getReplaceString()
   {
      return "replace into employee_hr_reasons_ranges(company_id, emp_id, hr_reason_id, row_nr, start_date, end_date, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)";
   }

   @Override
   protected String getSelectByPrimaryKeyString()
   {
      return "select company_id, emp_id, hr_reason_id, row_nr, start_date, end_date, sync_stamp from employee_hr_reasons_ranges where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  row_nr = ? ";
   }

   @Override
   protected String getUpdateString()
   {
      return "update employee_hr_reasons_ranges set start_date = ?,  end_date = ?,  sync_stamp = ? where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  row_nr = ? ";
   }
}
