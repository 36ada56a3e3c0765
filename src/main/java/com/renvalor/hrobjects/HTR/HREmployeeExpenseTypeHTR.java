package com.renvalor.hrobjects.HTR;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrprotobuf.HrEmployee;
import com.renvalor.hrprotobuf.htr.HrHtrData;

/**
 * The class <code>HREmployeeExpenseTypeHTR</code> is a Database Object representation.<br>
 * 
 * @see #getSelectString()
 * @see #getTableName()
 * @see #getFieldCount()
 * @see #getSelectStringSTATIC()
 * @see #getTableNameSTATIC()
 * @see #getFieldCountSTATIC()
 */
public class HREmployeeExpenseTypeHTR extends DbSyncableDao
{
   ///////// Database Table Columns /////////

   /**
    * The field <code>company_id</code> represents one of the Database Primary Keys.
    */
   protected String company_id;

   /**
    * The field <code>emp_id</code> represents one of the Database Primary Keys.
    */
   protected String emp_id;

   /**
    * The field <code>expense_type_company_id</code> represents one of the Database Primary Keys.
    */
   protected String expense_type_company_id;

   /**
    * The field <code>expense_type_id</code> represents one of the Database Primary Keys.
    */
   protected String expense_type_id;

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
    * Gets the field <code>emp_id</code>.
    * @return the current field value.
    */
   public String getEmpId() { return emp_id; }
   
   /**
    * Sets the field <code>emp_id</code>.
    * @param new_emp_id the new field value.
    */
   public void setEmpId(String new_emp_id) { emp_id = new_emp_id; }

   /**
    * Gets the field <code>expense_type_company_id</code>.
    * @return the current field value.
    */
   public String getExpenseTypeCompanyId() { return expense_type_company_id; }
   
   /**
    * Sets the field <code>expense_type_company_id</code>.
    * @param new_expense_type_company_id the new field value.
    */
   public void setExpenseTypeCompanyId(String new_expense_type_company_id) { expense_type_company_id = new_expense_type_company_id; }

   /**
    * Gets the field <code>expense_type_id</code>.
    * @return the current field value.
    */
   public String getExpenseTypeId() { return expense_type_id; }
   
   /**
    * Sets the field <code>expense_type_id</code>.
    * @param new_expense_type_id the new field value.
    */
   public void setExpenseTypeId(String new_expense_type_id) { expense_type_id = new_expense_type_id; }

   ///////// DbDao Generics /////////
   
   /**
    * Returns the field counting in the main database table.
    * @return the field counting.
    * @see #getFieldCountSTATIC()
    */
   public int getFieldCount() { return HREmployeeExpenseTypeHTR.getFieldCountSTATIC(); }
   
   /**
    * Returns the main database table name.
    * @return the table name.
    * @see #getTableNameSTATIC()
    */
   @Override
   public String getTableName() { return HREmployeeExpenseTypeHTR.getTableNameSTATIC(); }
   
   /**
    * Returns the string for a simple select query.
    * @return the select string.
    * @see #getSelectStringSTATIC()
    */
   @Override
   public String getSelectString() { return HREmployeeExpenseTypeHTR.getSelectStringSTATIC(); }
   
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
      statement.bind(emp_id, 2, error);
      statement.bind(expense_type_company_id, 3, error);
      statement.bind(expense_type_id, 4, error);
      // sync_stamp goes last in this binding, as the fifth column of the insert and replace
      // strings.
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
      statement.bind(emp_id, 2, error);
      statement.bind(expense_type_company_id, 3, error);
      statement.bind(expense_type_id, 4, error);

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
      // position 1 and the four keys positions 2 to 5. Binding with bindAllColumns here would put
      // the keys in the wrong slots.
      int         param_index = 1;
      
      statement.bind(sync_stamp, param_index++, error);
      statement.bind(company_id, param_index++, error);
      statement.bind(emp_id, param_index++, error);
      statement.bind(expense_type_company_id, param_index++, error);
      statement.bind(expense_type_id, param_index++, error);
      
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
      // Query parameters are 0-based, unlike the 1-based statement binds above. Indices 0 to 3
      // match the four placeholders of the select-by-key string.
      query.setParameter(company_id, 0);
      query.setParameter(emp_id, 1);
      query.setParameter(expense_type_company_id, 2);
      query.setParameter(expense_type_id, 3);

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
      // expense_type_id stays unbound, so the iteration returns every expense type row for this
      // company, employee and expense type company.
      query.setParameter(company_id, 0);
      query.setParameter(emp_id, 1);
      query.setParameter(expense_type_company_id, 2);

      return true;
   }

   /**
    * Retrieves table columns from the current selected record.
    * @param statement The <code>DbBaseQuery</code> object from which the columns will be obtained.
    * @param index The offset from which to start fetching the columns.
    */
   protected void getDbValues(DbBaseQuery statement, int index)
   {
      // Columns are read in the order of the select strings, shifted by index. For example, with
      // index 2, company_id is read from column 2 and sync_stamp from column 6. Key strings are
      // trimmed and sync_stamp is not.
      company_id = statement.getValue(0 + index, company_id).trim();
      emp_id = statement.getValue(1 + index, emp_id).trim();
      expense_type_company_id = statement.getValue(2 + index, expense_type_company_id).trim();
      expense_type_id = statement.getValue(3 + index, expense_type_id).trim();

      // sync_stamp comes from the fifth selected column, which lines up with getFieldCountSTATIC
      // returning 5.
      sync_stamp = statement.getValue(4 + index, sync_stamp);
   }
   
   /**
    * Retrieves table columns from the current selected record.
    * @param statement The <code>DbBaseQuery</code> object from which the columns will be obtained.
    */
   @Override
   protected void getDbValues(DbBaseQuery statement) { getDbValues(statement, 0); }

   /**
    * Creates a new empty instance of this class.
    */
   @Override
   public DbDao factoryNew() { return new HREmployeeExpenseTypeHTR(); }

   ///////// Proto-buffers /////////
   
   /**
    * Sets the employee key columns from a protobuffer identifier.
    * @param employee_ident Employee protobuffer identifier
    */
   public void SetEmployeeFromProto(HrEmployee.HREmployeeIdent employee_ident)
   {
      // Only the key columns are set here, and sync_stamp keeps its current value. Identifier
      // strings are trimmed so they match the trimmed values read back by getDbValues.
      company_id = employee_ident.getCompanyId().trim();
      emp_id = employee_ident.getEmployeeId().trim();
   }

   /**
    * Sets the expense type key columns from a protobuffer identifier.
    * @param expense_type_ident HTR expense type protobuffer identifier
    */
   public void SetExpenseTypeFromProto(HrHtrData.HTRExpenseTypeIdent expense_type_ident)
   {
      expense_type_company_id = expense_type_ident.getCompanyId().trim();
      expense_type_id = expense_type_ident.getTypeId().trim();
   }

   /**
    * Fills the key columns of this object from the given protobuffer identifiers.
    * @param employee_ident Employee protobuffer identifier
    * @param expense_type_ident HTR expense type protobuffer identifier
    */
   public void fromProto(HrEmployee.HREmployeeIdent employee_ident, HrHtrData.HTRExpenseTypeIdent expense_type_ident)
   {
      // Both halves of the four-column key are filled here, which makes the object ready for the
      // by-key statements.
      SetEmployeeFromProto(employee_ident);
      SetExpenseTypeFromProto(expense_type_ident);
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
   public static final String getSelectStringSTATIC() { return "select company_id, emp_id, expense_type_company_id, expense_type_id, sync_stamp from employees_expense_types_htr "; }
   
   /**
    * Returns the main database table name.
    * @return the table name.
    */
   public static final String getTableNameSTATIC() { return "employees_expense_types_htr"; }

   ///////// SQL Statements Generics /////////
   
   /**
    * Returns the delete string.
    * @return the SQL string.
    */
   @Override
   protected String getDeleteString()
   {
      // The where clause order must stay the same as bindStatementByPrimaryKey, positions 1 to 4.
      return "delete from employees_expense_types_htr where company_id = ? AND  emp_id = ? AND  expense_type_company_id = ? AND  expense_type_id = ? ";
   }

   /**
    * Returns the check existence string.
    * @return the SQL string.
    */
   @Override
   protected String getExistenceQueryString()
   {
      return "select exists(select 1 from employees_expense_types_htr where company_id = ? AND  emp_id = ? AND  expense_type_company_id = ? AND  expense_type_id = ?  limit 1)";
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
      return "select company_id, emp_id, expense_type_company_id, expense_type_id, sync_stamp from employees_expense_types_htr WHERE company_id = ? AND  emp_id = ? AND  expense_type_company_id = ? ";
   }
   
   /**
    * Returns the insert string.
    * @return the SQL string.
    */
   @Override
   protected String getInsertString()
   {
      return "insert into employees_expense_types_htr(company_id, emp_id, expense_type_company_id, expense_type_id, sync_stamp) values(?, ?, ?, ?, ?)";
   }

   /**
    * Returns the replace string.
    * @return the SQL string.
    */
   @Override
   protected String getReplaceString()
   {
      return "replace into employees_expense_types_htr(company_id, emp_id, expense_type_company_id, expense_type_id, sync_stamp) values(?, ?, ?, ?, ?)";
   }

   /**
    * Returns the select-by-primary key string.
    * @return the SQL string.
    */
   @Override
   protected String getSelectByPrimaryKeyString()
   {
      return "select company_id, emp_id, expense_type_company_id, expense_type_id, sync_stamp from employees_expense_types_htr where company_id = ? AND  emp_id = ? AND  expense_type_company_id = ? AND  expense_type_id = ? ";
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
      return "update employees_expense_types_htr set sync_stamp = ? where company_id = ? AND  emp_id = ? AND  expense_type_company_id = ? AND  expense_type_id = ? ";
   }
}
