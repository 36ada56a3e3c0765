package com.renvalor.hrobjects.HTR;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrprotobuf.HrEmployee;
import com.renvalor.hrprotobuf.htr.HrHtrData;

/**
 * The class <code>HREmployeePaymentTypeHTR</code> is a Database Object representation.<br>
 * 
 * @see #getSelectString()
 * @see #getTableName()
 * @see #getFieldCount()
 * @see #getSelectStringSTATIC()
 * @see #getTableNameSTATIC()
 * @see #getFieldCountSTATIC()
 */
public class HREmployeePaymentTypeHTR extends DbSyncableDao
{
   ///////// Database Table Columns /////////

   /**
    * The field <code>company_id</code> represents one of the Database Primary Keys.
    */
   protected String company_id;

   /**
    * The field <code>employee_id</code> represents one of the Database Primary Keys.
    */
   protected String employee_id;

   /**
    * The field <code>payment_type_company_id</code> represents one of the Database Primary Keys.
    */
   protected String payment_type_company_id;

   /**
    * The field <code>payment_type_id</code> represents one of the Database Primary Keys.
    */
   protected String payment_type_id;

   ///////// Getters / Setters /////////
  
   /**
    * Gets the field <code>company_id</code>.
    * @return the current field value.
    */
   public String getCompanyId() { return company_id; }
   
   /**
    * Sets the field <code>company_id</code>.
    * @param new_company_id the new field value.
    */
   public void setCompanyId(String new_company_id) { company_id = new_company_id; }

   /**
    * Gets the field <code>employee_id</code>.
    * @return the current field value.
    */
   public String getEmployeeId() { return employee_id; }
   
   /**
    * Sets the field <code>employee_id</code>.
    * @param new_employee_id the new field value.
    */
   public void setEmployeeId(String new_employee_id) { employee_id = new_employee_id; }

   /**
    * Gets the field <code>payment_type_company_id</code>.
    * @return the current field value.
    */
   public String getPaymentTypeCompanyId() { return payment_type_company_id; }
   
   /**
    * Sets the field <code>payment_type_company_id</code>.
    * @param new_payment_type_company_id the new field value.
    */
   public void setPaymentTypeCompanyId(String new_payment_type_company_id) { payment_type_company_id = new_payment_type_company_id; }

   /**
    * Gets the field <code>payment_type_id</code>.
    * @return the current field value.
    */
   public String getPaymentTypeId() { return payment_type_id; }
   
   /**
    * Sets the field <code>payment_type_id</code>.
    * @param new_payment_type_id the new field value.
    */
   public void setPaymentTypeId(String new_payment_type_id) { payment_type_id = new_payment_type_id; }

   ///////// DbDao Generics /////////
   
   /**
    * Returns the field counting in the main database table.
    * @return the field counting.
    * @see #getFieldCountSTATIC()
    */
   public int getFieldCount() { return HREmployeePaymentTypeHTR.getFieldCountSTATIC(); }
   
   /**
    * Returns the main database table name.
    * @return the table name.
    * @see #getTableNameSTATIC()
    */
   @Override
   public String getTableName() { return HREmployeePaymentTypeHTR.getTableNameSTATIC(); }
   
   /**
    * Returns the string for a simple select query.
    * @return the select string.
    * @see #getSelectStringSTATIC()
    */
   @Override
   public String getSelectString() { return HREmployeePaymentTypeHTR.getSelectStringSTATIC(); }
   
   /**
    * Binds all the relevant columns to the given statement.
    * @param statement The <code>DbStatement</code> object where the columns will be binded.
    * @param error The <code>errorInfo</code> storage to be filled by error situations.
    * @return always <code>true</code>.
    */
   @Override
   protected boolean bindAllColumns(DbStatement statement, errorInfo error)
   {
      // Bind positions 1 to 5 follow the column list of the insert and replace strings, so the
      // order here must match that list.
      statement.bind(company_id, 1, error);
      statement.bind(employee_id, 2, error);
      statement.bind(payment_type_company_id, 3, error);
      statement.bind(payment_type_id, 4, error);
      statement.bind(sync_stamp, 5, error);

      return true;
   }
   
   /**
    * Binds the primary-key columns to the given statement.
    * @param statement The <code>DbStatement</code> object where the columns will be binded.
    * @param error The <code>errorInfo</code> storage to be filled by error situations.
    * @return always <code>true</code>.
    */
   @Override
   protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo error)
   {
      // These 1-based positions fill the four key placeholders of the delete, existence and
      // select-by-key strings, in the same order as their where clauses.
      statement.bind(company_id, 1, error);
      statement.bind(employee_id, 2, error);
      statement.bind(payment_type_company_id, 3, error);
      statement.bind(payment_type_id, 4, error);

      return true;
   }
   
   /**
    * Binds all the columns to the given statement for full update.
    * @param statement The <code>DbStatement</code> object where the columns will be binded.
    * @param error The <code>errorInfo</code> storage to be filled by error situations.
    * @return always <code>true</code>.
    */
   @Override
   protected boolean bindForFullUpdate(DbStatement statement, errorInfo error)
   {
      // The update string sets sync_stamp before its where clause, so sync_stamp must take
      // position 1 and the four keys positions 2 to 5.
      int         param_index = 1;
      
      statement.bind(sync_stamp, param_index++, error);
      statement.bind(company_id, param_index++, error);
      statement.bind(employee_id, param_index++, error);
      statement.bind(payment_type_company_id, param_index++, error);
      statement.bind(payment_type_id, param_index++, error);
      
      return true;
   }
   
   /**
    * Binds query parameters for a primary-key lookup or update.
    * @param query The <code>DbBaseQuery</code> object where the columns will be binded.
    * @param error The <code>errorInfo</code> storage to be filled by error situations.
    * @return always <code>true</code>.
    */
   @Override
   protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo error)
   {
      // Query parameters are 0-based, unlike the 1-based statement binds. Indices 0 to 3 match the
      // four placeholders of the select-by-key string.
      query.setParameter(company_id, 0);
      query.setParameter(employee_id, 1);
      query.setParameter(payment_type_company_id, 2);
      query.setParameter(payment_type_id, 3);

      return true;
   }
   
   /**
    * Binds query parameters for a full table iteration (using the first three key columns).
    * @param query The <code>DbBaseQuery</code> object where the columns will be binded.
    * @param error The <code>errorInfo</code> storage to be filled by error situations.
    * @return always <code>true</code>.
    */
   @Override
   protected boolean bindFullIterator(DbBaseQuery query, errorInfo error)
   {
      // Only three parameters are set because the full iterator string has three placeholders.
      // payment_type_id stays unbound, so every payment type row for this company, employee and
      // payment type company is returned.
      query.setParameter(company_id, 0);
      query.setParameter(employee_id, 1);
      query.setParameter(payment_type_company_id, 2);

      return true;
   }

   /**
    * Retrieves table columns from the current selected record.
    * @param statement The <code>DbBaseQuery</code> object from which the columns will be obtained.
    */
   @Override
   protected void getDbValues(DbBaseQuery statement)
   {
      // Columns are read at fixed positions 0 to 4 in the order of the select strings. Key strings
      // are trimmed and sync_stamp is not.
      company_id = statement.getValue(0, company_id).trim();
      employee_id = statement.getValue(1, employee_id).trim();
      payment_type_company_id = statement.getValue(2, payment_type_company_id).trim();
      payment_type_id = statement.getValue(3, payment_type_id).trim();

      sync_stamp = statement.getValue(4, sync_stamp);
   }

   /**
    * Creates a new empty instance of this class.
    */
   @Override
   public DbDao factoryNew() { return new HREmployeePaymentTypeHTR(); }

   ///////// Proto-buffers /////////
   
   /**
    * Sets the employee key columns from a protobuffer identifier.
    * @param employee_ident Employee protobuffer identifier
    */
   public void SetEmployeeFromProto(HrEmployee.HREmployeeIdent employee_ident)
   {
      // Only the key columns are set here, and sync_stamp keeps its current value. The strings are
      // trimmed to match the values read back by getDbValues.
      company_id = employee_ident.getCompanyId().trim();
      employee_id = employee_ident.getEmployeeId().trim();
   }

   /**
    * Sets the payment type key columns from a protobuffer identifier.
    * @param payment_type_ident HTR payment type protobuffer identifier
    */
   public void SetPaymentTypeFromProto(HrHtrData.HTRPaymentTypeIdent payment_type_ident)
   {
      payment_type_company_id = payment_type_ident.getCompanyId().trim();
      payment_type_id = payment_type_ident.getTypeId().trim();
   }

   /**
    * Fills the key columns of this object from the given protobuffer identifiers.
    * @param employee_ident Employee protobuffer identifier
    * @param payment_type_ident HTR payment type protobuffer identifier
    */
   public void fromProto(HrEmployee.HREmployeeIdent employee_ident, HrHtrData.HTRPaymentTypeIdent payment_type_ident)
   {
      // Both halves of the four-column key are filled here, which makes the object ready for the
      // by-key statements.
      SetEmployeeFromProto(employee_ident);
      SetPaymentTypeFromProto(payment_type_ident);
   }

   ///////// Serialization Statics /////////
   
   /**
    * Returns the field counting in the main database table.
    * @return the field counting.
    */
   public static final int getFieldCountSTATIC() { return 5; }
   
   /**
    * Returns the string for a simple select query.
    * @return the select string.
    */
   public static final String getSelectStringSTATIC() { return "select company_id, employee_id, payment_type_company_id, payment_type_id, sync_stamp from employees_payment_types_htr "; }
   
   /**
    * Returns the main database table name.
    * @return the table name.
    */
   public static final String getTableNameSTATIC() { return "employees_payment_types_htr"; }

   ///////// SQL Statements Generics /////////
   
   /**
    * Returns the delete string.
    * @return the SQL string.
    */
   @Override
   protected String getDeleteString()
   {
      // The where clause order must stay the same as bindStatementByPrimaryKey, positions 1 to 4.
      return "delete from employees_payment_types_htr where company_id = ? AND  employee_id = ? AND  payment_type_company_id = ? AND  payment_type_id = ? ";
   }

   /**
    * Returns the check existence string.
    * @return the SQL string.
    */
   @Override
   protected String getExistenceQueryString()
   {
      return "select exists(select 1 from employees_payment_types_htr where company_id = ? AND  employee_id = ? AND  payment_type_company_id = ? AND  payment_type_id = ?  limit 1)";
   }

   /**
    * Returns the full iterator string.
    * @return the SQL string.
    */
   @Override
   protected String getFullIteratorString()
   {
      // This string has three placeholders, which must line up with the three parameters set in
      // bindFullIterator.
      return "select company_id, employee_id, payment_type_company_id, payment_type_id, sync_stamp from employees_payment_types_htr WHERE company_id = ? AND  employee_id = ? AND  payment_type_company_id = ? ";
   }
   
   /**
    * Returns the insert string.
    * @return the SQL string.
    */
   @Override
   protected String getInsertString()
   {
      return "insert into employees_payment_types_htr(company_id, employee_id, payment_type_company_id, payment_type_id, sync_stamp) values(?, ?, ?, ?, ?)";
   }

   /**
    * Returns the replace string.
    * @return the SQL string.
    */
   @Override
   protected String getReplaceString()
   {
      return "replace into employees_payment_types_htr(company_id, employee_id, payment_type_company_id, payment_type_id, sync_stamp) values(?, ?, ?, ?, ?)";
   }

   /**
    * Returns the select-by-primary key string.
    * @return the SQL string.
    */
   @Override
   protected String getSelectByPrimaryKeyString()
   {
      return "select company_id, employee_id, payment_type_company_id, payment_type_id, sync_stamp from employees_payment_types_htr where company_id = ? AND  employee_id = ? AND  payment_type_company_id = ? AND  payment_type_id = ? ";
   }

   /**
    * Returns the update string.
    * @return the SQL string.
    */
   @Override
   protected String getUpdateString()
   {
      // The placeholder order here is sync_stamp first and then the four keys, and
      // bindForFullUpdate follows that order.
      return "update employees_payment_types_htr set sync_stamp = ? where company_id = ? AND  employee_id = ? AND  payment_type_company_id = ? AND  payment_type_id = ? ";
   }
}
