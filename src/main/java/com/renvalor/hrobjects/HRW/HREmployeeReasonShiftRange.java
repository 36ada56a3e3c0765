/*
 * Maps one row of employee_hr_reasons_shifts_ranges, a dated range numbered by row_nr under one
 * employee reason shift, onto this DbSyncableDao. Its five-part key is the HREmployeeReasonShift
 * key plus row_nr. SetKeyForParent copies the four parent parts, so bindFullIterator can then list
 * every range of that shift. The bind methods fill placeholders in the order of the SQL strings at
 * the bottom, and getDbValues reads rows back in select-list order.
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

import org.json.JSONException;

/**
 * DbSyncableDao for employee_hr_reasons_shifts_ranges table
 */
public class HREmployeeReasonShiftRange extends DbSyncableDao
{
   protected String company_id;
   protected String emp_id;
   protected String hr_reason_id;
   protected String shift_id;
   /**
    * Fifth key column. SetKeyForParent leaves it unchanged, so it comes from setRowNr or from
    * getDbValues.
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
   public String getShiftId()
   {
      return shift_id;
   }
   public void setShiftId(String i_value)
   {
         shift_id = i_value;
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
    * Positions 1 to 8 follow the column order of both the insert and the replace strings.
    */
   @Override
   protected boolean bindAllColumns(DbStatement statement, errorInfo o_error)
   {
      statement.bind(company_id, 1, o_error);
      statement.bind(emp_id, 2, o_error);
      statement.bind(hr_reason_id, 3, o_error);
      statement.bind(shift_id, 4, o_error);
      statement.bind(row_nr, 5, o_error);
      statement.bind(start_date, 6, o_error);
      statement.bind(end_date, 7, o_error);
      statement.bind(sync_stamp, 8, o_error);
      return true;
   }
   
   /**
    * Key order for the delete and existence strings: company_id at 1, then emp_id, hr_reason_id
    * and shift_id, with row_nr at 5.
    */
   @Override
   protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo o_error)
   {
      statement.bind(company_id, 1, o_error);
      statement.bind(emp_id, 2, o_error);
      statement.bind(hr_reason_id, 3, o_error);
      statement.bind(shift_id, 4, o_error);
      statement.bind(row_nr, 5, o_error);
      return true;
   }
   
   /**
    * getUpdateString places three SET placeholders before five WHERE placeholders. start_date
    * binds at 1, sync_stamp at 3, company_id at 4 and row_nr at 8. Changing the order in only one
    * of the two places would write wrong columns or update the wrong row.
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
      statement.bind(shift_id, 7, o_error);
      statement.bind(row_nr, 8, o_error);
      return true;
   }
   
   /**
    * Parameters count from 0, so the five key parts take 0 to 4 for getSelectByPrimaryKeyString.
    */
   @Override
   protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo o_error)
   {
      query.setParameter(company_id, 0);
      query.setParameter(emp_id, 1);
      query.setParameter(hr_reason_id, 2);
      query.setParameter(shift_id, 3);
      query.setParameter(row_nr, 4);
      return true;
   }
   
   /**
    * Four parts are bound here, one more than HREmployeeReasonRange binds, because shift_id
    * belongs to the parent key and getFullIteratorString filters on it.
    */
   @Override
   protected boolean bindFullIterator(DbBaseQuery query, errorInfo o_error)
   {
      query.setParameter(company_id, 0);
      query.setParameter(emp_id, 1);
      query.setParameter(hr_reason_id, 2);
      query.setParameter(shift_id, 3);
      return true;
   }
   
   
   /**
    * Indexes 0 to 7 follow the select list, and the four string keys are trimmed before they are
    * stored.
    */
   @Override
   protected void getDbValues(DbBaseQuery query)
   {
      company_id = query.getValue(0, company_id).trim();
      emp_id = query.getValue(1, emp_id).trim();
      hr_reason_id = query.getValue(2, hr_reason_id).trim();
      shift_id = query.getValue(3, shift_id).trim();
      row_nr = query.getValue(4, row_nr);
      start_date = query.getValue(5, start_date);
      end_date = query.getValue(6, end_date);
      sync_stamp = query.getValue(7, sync_stamp);
   }

   @Override
   public DbDao factoryNew()
   {
      return new HREmployeeReasonShiftRange();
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
    * Sets only the two dates. The key fields are left alone, and any JSONException from getHRDate
    * passes to the caller.
    */
   public void fromWebServiceValues(JSONObjectExt i_jSONObject) throws JSONException
   {
      start_date = i_jSONObject.getHRDate(JSON_start_date);
      end_date = i_jSONObject.getHRDate(JSON_end_date);
      
   }

   /**
    * The parent must be an HREmployeeReasonShift, not an HREmployeeReason, or the cast throws
    * ClassCastException. Four key parts are copied, and row_nr keeps its current value.
    */
   @Override
   public boolean SetKeyForParent(DbDao i_parent)
   {
      HREmployeeReasonShift parentObject = (HREmployeeReasonShift)i_parent;
      company_id = parentObject.getCompanyId();
      emp_id = parentObject.getEmpId();
      hr_reason_id = parentObject.getHrReasonId();
      shift_id = parentObject.getShiftId();
      return true;
   }
   
   public static final String getSelectStringSTATIC()
   {
      return "select company_id, emp_id, hr_reason_id, shift_id, row_nr, start_date, end_date, sync_stamp from employee_hr_reasons_shifts_ranges ";
   }
   
   public static final String getTableNameSTATIC()
   {
      return "employee_hr_reasons_shifts_ranges";
   }

   @Override
   protected String getDeleteString()
   {
      return "delete from employee_hr_reasons_shifts_ranges where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  shift_id = ? AND  row_nr = ? ";
   }

   @Override
   protected String getExistenceQueryString()
   {
      return "select exists(select 1 from employee_hr_reasons_shifts_ranges where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  shift_id = ? AND  row_nr = ?  limit 1)";
   }

   /**
    * Filters on the four parent key columns, without row_nr, so all ranges of one shift come back.
    */
   @Override
   protected String getFullIteratorString()
   {
      return "select company_id, emp_id, hr_reason_id, shift_id, row_nr, start_date, end_date, sync_stamp from employee_hr_reasons_shifts_ranges WHERE company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  shift_id = ? ";
   }

   @Override
   protected String getInsertString()
   {
      return "insert into employee_hr_reasons_shifts_ranges(company_id, emp_id, hr_reason_id, shift_id, row_nr, start_date, end_date, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?)";
   }

   @Override
   protected String getReplaceString()
   {
      return "replace into employee_hr_reasons_shifts_ranges(company_id, emp_id, hr_reason_id, shift_id, row_nr, start_date, end_date, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?)";
   }

   @Override
   protected String getSelectByPrimaryKeyString()
   {
      return "select company_id, emp_id, hr_reason_id, shift_id, row_nr, start_date, end_date, sync_stamp from employee_hr_reasons_shifts_ranges where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  shift_id = ? AND  row_nr = ? ";
   }

   /**
    * Only start_date, end_date and sync_stamp change. The key columns in the WHERE clause are
    * never rewritten.
    */
   @Override
   protected String getUpdateString()
   {
      return "update employee_hr_reasons_shifts_ranges set start_date = ?,  end_date = ?,  sync_stamp = ? where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  shift_id = ? AND  row_nr = ? ";
   }
}
