/*
 * Maps one row of table employee_hr_reasons_users to an object whose key is company, employee,
 * reason and user, and whose only data besides the inherited sync_stamp is changeshift_behaviour.
 * Each SQL string has a bind method that fills its placeholders in the same order. Statements are
 * bound from index 1 and queries from index 0. SetKeyForParent copies three key parts from an
 * HREmployeeReason, so user_id has to be set by the caller. Web service JSON and protobuf data set
 * only changeshift_behaviour and leave the key fields as they are.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrobjects.HREmployeeReason;
import com.renvalor.hrprotobuf.hrw.HrWsHrwGetReasons;

import org.json.JSONException;

public class HREmployeeReasonUser 
     extends DbSyncableDao
{
    protected String company_id; 
    protected String emp_id; 
    protected String hr_reason_id; 
    protected int user_id; 
    /**
     * Filled from the JSON key "type" or from the protobuf changeshift mode, and reset to 0 by
     * emptyValues.
     */
    protected int changeshift_behaviour; 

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

    public void setCompanyId(String value) 
    {
        company_id = value;
    }

    public String getEmpId() 
    {
        return emp_id;
    }

    public void setEmpId(String value) 
    {
        emp_id = value;
    }

    public String getHrReasonId() 
    {
        return hr_reason_id;
    }

    public void setHrReasonId(String value) 
    {
        hr_reason_id = value;
    }

    public int getUserId() 
    {
        return user_id;
    }

    public void setUserId(int value) 
    {
        user_id = value;
    }

    public int getChangeShiftBehaviour() 
    {
        return changeshift_behaviour;
    }

    public void setChangeShiftBehaviour(int value) 
    {
        changeshift_behaviour = value;
    }

    /**
     * Positions 1 to 6 follow the column order of getInsertString and getReplaceString. It always
     * returns true, so any binding problem can only be reported through errInfo.
     */
    protected boolean bindAllColumns(DbStatement stmt, errorInfo errInfo) 
    { 
       stmt
          .bind(company_id, 1, errInfo)
          .bind(emp_id, 2, errInfo)
          .bind(hr_reason_id, 3, errInfo)
          .bind(user_id, 4, errInfo)
          .bind(changeshift_behaviour, 5, errInfo)
          .bind(sync_stamp, 6, errInfo)
          ;
       return true; 
    } 

    /**
     * Fills the four key placeholders of getDeleteString and getExistenceQueryString, which test
     * the key columns in this same order.
     */
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo errInfo)
    {
       stmt
          .bind(company_id, 1, errInfo)
          .bind(emp_id, 2, errInfo)
          .bind(hr_reason_id, 3, errInfo)
          .bind(user_id, 4, errInfo)
          ;
       return true;
    }

    /**
     * getUpdateString lists the SET columns before the WHERE keys, so the data values take
     * positions 1 and 2 and the keys take 3 to 6.
     */
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo errInfo)
    {
       stmt
          .bind(changeshift_behaviour, 1, errInfo)
          .bind(sync_stamp, 2, errInfo)
          .bind(company_id, 3, errInfo)
          .bind(emp_id, 4, errInfo)
          .bind(hr_reason_id, 5, errInfo)
          .bind(user_id, 6, errInfo)
          ;
       return true;
    }

    /**
     * Query parameters start at 0, unlike the statement binds. This matches the four placeholders
     * of getSelectByPrimaryKeyString.
     */
    protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo errInfo)
    {
       qry.setParameter(company_id, 0);
       qry.setParameter(emp_id, 1);
       qry.setParameter(hr_reason_id, 2);
       qry.setParameter(user_id, 3);
       return true;
    }

    /**
     * user_id is left out, so the iterator returns every user row for one employee and reason, as
     * the three-placeholder getFullIteratorString expects.
     */
    protected boolean bindFullIterator(DbBaseQuery qry, errorInfo errInfo)
    {
       qry.setParameter(company_id, 0);
       qry.setParameter(emp_id, 1);
       qry.setParameter(hr_reason_id, 2);
       return true;
    }

    /**
     * Column indexes follow the column order of getSelectStringSTATIC. The three string keys are
     * trimmed of surrounding spaces after they are read.
     */
    protected void getDbValues(DbBaseQuery qry)
    {
       company_id = qry.getValue(0, company_id);
       company_id=company_id.trim();
       emp_id = qry.getValue(1, emp_id);
       emp_id=emp_id.trim();
       hr_reason_id = qry.getValue(2, hr_reason_id);
       hr_reason_id=hr_reason_id.trim();
       user_id = qry.getValue(3, user_id);
       changeshift_behaviour = qry.getValue(4, changeshift_behaviour);
       sync_stamp = qry.getValue(5, sync_stamp);
    }

    public DbDao factoryNew()
    {
        return new HREmployeeReasonUser();
    }

    /**
     * Only changeshift_behaviour is reset here. The other fields get whatever super.emptyValues
     * sets.
     */
    public void emptyValues()
    {
        super.emptyValues(); 
        changeshift_behaviour = 0; 
    }

    /**
     * parent must be an HREmployeeReason or the cast throws ClassCastException. user_id is not
     * touched.
     */
    public boolean SetKeyForParent(DbDao parent)
    {
        HREmployeeReason p=(HREmployeeReason) parent;
        this.company_id = p.getCompanyId();
        this.emp_id = p.getEmpId();
        this.hr_reason_id = p.getHrReasonId();
        return true;
    }
    public final static String JSON_changeshift_behaviour = "type"; 

    /**
     * org.json getInt throws JSONException when "type" is missing or is not a number. In that case
     * changeshift_behaviour keeps its old value.
     */
    public void fromWebServiceValues(JSONObjectExt values) throws JSONException
    {
        changeshift_behaviour = values.getInt(JSON_changeshift_behaviour); 
    }

    public void fromProto(HrWsHrwGetReasons.GetReasonsResponse.Payload.ChangeShiftReason.Data values)
    {
        changeshift_behaviour = values.getChangeshiftMode();
    }

    /**
     * Must equal the six columns of the select, insert and replace strings.
     */
    static public final int getFieldCountSTATIC() 
    {return 6;

    }

    static public final String getSelectStringSTATIC() 
    { 
        return "select company_id, emp_id, hr_reason_id, user_id, changeshift_behaviour, sync_stamp from employee_hr_reasons_users ";
    } 

    static public final String getTableNameSTATIC() 
    {
        return "employee_hr_reasons_users";

    }

    protected String getDeleteString()
    { 
        return "delete from employee_hr_reasons_users where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  user_id = ? ";
    } 

    protected String getExistenceQueryString()
    { 
        // Returns a single row with one boolean-like column, and LIMIT 1 stops the inner scan at
        // the first match.
        return "select exists(select 1 from employee_hr_reasons_users where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  user_id = ?  limit 1)";
    } 

    protected String getFullIteratorString()
    { 
        return "select company_id, emp_id, hr_reason_id, user_id, changeshift_behaviour, sync_stamp from employee_hr_reasons_users WHERE company_id = ? AND  emp_id = ? AND  hr_reason_id = ? ";
    } 

    protected String getInsertString()
    { 
        return "insert into employee_hr_reasons_users(company_id, emp_id, hr_reason_id, user_id, changeshift_behaviour, sync_stamp) values(?, ?, ?, ?, ?, ?)";
    } 

    protected String getReplaceString()
    { 
        // REPLACE INTO removes any row that conflicts on a unique key and inserts the new one, so
        // it works as an upsert on the four key columns.
        return "replace into employee_hr_reasons_users(company_id, emp_id, hr_reason_id, user_id, changeshift_behaviour, sync_stamp) values(?, ?, ?, ?, ?, ?)";
    } 

    protected String getSelectByPrimaryKeyString()
    { 
        return "select company_id, emp_id, hr_reason_id, user_id, changeshift_behaviour, sync_stamp from employee_hr_reasons_users where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  user_id = ? ";
    } 

    protected String getUpdateString()
    { 
        // Key columns are never changed by an update. They only select the row.
        return "update employee_hr_reasons_users set changeshift_behaviour = ?,  sync_stamp = ? where company_id = ? AND  emp_id = ? AND  hr_reason_id = ? AND  user_id = ? ";
    } 


}
