/*
 * Maps one row of employee_hr_reasons_shifts, which ties one shift_id to an employee reason, onto
 * this DbSyncableDao. All four id columns form the key and sync_stamp is the only other column, so
 * an update changes nothing but sync_stamp. SetKeyForParent fills three key parts from an
 * HREmployeeReason, and bindFullIterator lists every shift under that reason.
 * HREmployeeReasonShiftRange takes its own parent key, shift_id included, from objects of this
 * class.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrobjects.HREmployeeReason;

/**
 * DBObject for employee_hr_reasons_shifts table
 */
public class HREmployeeReasonShift extends DbSyncableDao
{
   protected String company_id;
   protected String emp_id;
   protected String hr_reason_id;
   /**
    * Last key column. SetKeyForParent does not set it, so it comes from setShiftId or from
    * getDbValues.
    */
   protected String shift_id;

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

   /**
    * Positions 1 to 5 follow the column order of both the insert and the replace strings.
    */
   @Override
   protected boolean bindAllColumns(DbStatement statement, errorInfo o_error)
   {
      statement.bind(company_id, 1, o_error);
      statement.bind(emp_id, 2, o_error);
      statement.bind(hr_reason_id, 3, o_error);
      statement.bind(shift_id, 4, o_error);
      statement.bind(sync_stamp, 5, o_error);
      return true;
   }
   
   /**
    * Binds the four key parts in the WHERE order of the delete and existence strings.
    */
   @Override
   protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo o_error)
   {
      statement.bind(company_id, 1, o_error);
      statement.bind(emp_id, 2, o_error);
      statement.bind(hr_reason_id, 3, o_error);
      statement.bind(shift_id, 4, o_error);
      return true;
   }
   
   /**
    * getUpdateString has one SET placeholder followed by four WHERE placeholders. sync_stamp
    * therefore binds at 1 and the key at 2 to 5, with shift_id at 5.
    */
   @Override
   protected boolean bindForFullUpdate(DbStatement statement, errorInfo o_error)
   {
      statement.bind(sync_stamp, 1, o_error);
      statement.bind(company_id, 2, o_error);
      statement.bind(emp_id, 3, o_error);
      statement.bind(hr_reason_id, 4, o_error);
      statement.bind(shift_id, 5, o_error);
      return true;
   }
   
   /**
    * Parameters count from 0, so the four key parts take 0 to 3, matching
    * getSelectByPrimaryKeyString.
    */
   @Override
   protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo o_error)
   {
      query.setParameter(company_id, 0);
      query.setParameter(emp_id, 1);
      query.setParameter(hr_reason_id, 2);
      query.setParameter(shift_id, 3);
      return true;
   }
   
   /**
    * Binds the three parent parts only, so the iterator returns every shift_id row under one
    * employee reason.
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
    * Indexes 0 to 4 follow the select list. String keys are trimmed and sync_stamp is read
    * unchanged.
    */
   @Override
   protected void getDbValues(DbBaseQuery query)
   {
      company_id = query.getValue(0, company_id).trim();
      emp_id = query.getValue(1, emp_id).trim();
      hr_reason_id = query.getValue(2, hr_reason_id).trim();
      shift_id = query.getValue(3, shift_id).trim();
      sync_stamp = query.getValue(4, sync_stamp);
   }

   @Override
   public DbDao factoryNew()
   {
      return new HREmployeeReasonShift();
   }
   
   
   /**
    * Calls no JSON getter, which is why, unlike the range classes, it declares no JSONException.
    */
   public void fromWebServiceValues(JSONObjectExt i_jSONObject)
   {
      // no values to read: the key columns come from the parent
   }

   /**
    * The cast throws ClassCastException for any parent that is not an HREmployeeReason. shift_id
    * keeps its current value.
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
      return "select company_id, emp_id, hr_reason_id, shift_id, sync_stamp from employee_hr_reasons_shifts ";
   }
   
   public static final String getTableNameSTATIC()
   {
      return "employee_hr_reasons_shifts";
   }

   @Override
   protected String getDeleteString()
   {
      return "delete from employee_hr_reasons_shifts where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  shift_id = ? ";
   }

   /**
    * The query returns one boolean that is true when some row matches all four key values.
    */
   @Override
   protected String getExistenceQueryString()
   {
      return "select exists(select 1 from employee_hr_reasons_shifts where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  shift_id = ?  limit 1)";
   }

   @Override
   protected String getFullIteratorString()
   {
      return "select company_id, emp_id, hr_reason_id, shift_id, sync_stamp from employee_hr_reasons_shifts WHERE company_id = ? AND  emp_id = ? AND  hr_reason_id = ? ";
   }

   @Override
   protected String getInsertString()
   {
      return "insert into employee_hr_reasons_shifts(company_id, emp_id, hr_reason_id, shift_id, sync_stamp) values(?, ?, ?, ?, ?)";
   }

   @Override
   protected String getReplaceString()
   {
      return "replace into employee_hr_reasons_shifts(company_id, emp_id, hr_reason_id, shift_id, sync_stamp) values(?, ?, ?, ?, ?)";
   }

   @Override
   protected String getSelectByPrimaryKeyString()
   {
      return "select company_id, emp_id, hr_reason_id, shift_id, sync_stamp from employee_hr_reasons_shifts where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  shift_id = ? ";
   }

   @Override
   protected String getUpdateString()
   {
      return "update employee_hr_reasons_shifts set sync_stamp = ? where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  shift_id = ? ";
   }
}
