/*
 * Maps one row of user_locked_errors, keyed by company and employee id, to a syncable DAO holding
 * an info text, warning and error flags and the inherited sync stamp. The SQL text methods and the
 * bind methods form matched pairs: each binder fills placeholders in the exact order its statement
 * names them, and getDbValues reads columns in select-list order.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

public class HRUserLockedErrorsTMW extends DbSyncableDao
{
  protected String company_id;

  protected String emp_id;

  public HRUserLockedErrorsTMW()
  {
  }

  public String getTableName() {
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

  public void setCompanyId(String company_id)
  {
    this.company_id = company_id;
  }

  public String getEmpId()
  {
    return emp_id;
  }

  public void setEmpId(String emp_id)
  {
    this.emp_id = emp_id;
  }

  protected String infos;

  public String getInfos()
  {
    return infos;
  }

  public void setInfos(String infos)
  {
    this.infos = infos;
  }

  protected boolean has_warnings;

  public boolean getHasWarnings()
  {
    return has_warnings;
  }

  public void setHasWarnings(boolean has_warnings)
  {
    this.has_warnings = has_warnings;
  }

  protected boolean has_errors;

  public boolean getHasErrors()
  {
    return has_errors;
  }

  public void setHasErrors(boolean has_errors)
  {
    this.has_errors = has_errors;
  }

  /**
   * Positions 1 to 6 follow the column list of the insert and replace statements.
   */
  protected boolean bindAllColumns(DbStatement aDbStatement, errorInfo retInfo)
  {
    aDbStatement.bind(this.company_id, 1, retInfo)
    .bind(this.emp_id, 2, retInfo)
    .bind(this.infos, 3, retInfo)
    .bind(this.has_warnings, 4, retInfo)
    .bind(this.has_errors, 5, retInfo)
    .bind(this.sync_stamp, 6, retInfo);
    return true;
  }

  protected boolean bindStatementByPrimaryKey(DbStatement aDbStatement, errorInfo retInfo)
  {
    aDbStatement.bind(this.company_id, 1, retInfo)
    .bind(this.emp_id, 2, retInfo);
    return true;
  }

  /**
   * SET values come first in the update text, so infos, the flags and sync_stamp take 1 to 4 and
   * the key parts take 5 and 6.
   */
  protected boolean bindForFullUpdate(DbStatement aDbStatement, errorInfo retInfo)
  {
    aDbStatement.bind(this.infos, 1, retInfo)
    .bind(this.has_warnings, 2, retInfo)
    .bind(this.has_errors, 3, retInfo)
    .bind(this.sync_stamp, 4, retInfo)
    .bind(this.company_id, 5, retInfo)
    .bind(this.emp_id, 6, retInfo);
    return true;
  }

  /**
   * Query parameters start at 0, whereas statement binds start at 1.
   */
  protected boolean bindQueryByPrimaryKey(DbBaseQuery aDbQuery, errorInfo retInfo)
  {
    aDbQuery.setParameter(this.company_id, 0);
    aDbQuery.setParameter(this.emp_id, 1);
    return true;
  }

  /**
   * Only the company is bound, matching the full iterator's single condition, so iteration returns
   * every employee row of that company.
   */
  protected boolean bindFullIterator(DbBaseQuery aDbQuery, errorInfo retInfo)
  {
    aDbQuery.setParameter(this.company_id, 0);
    return true;
  }

  /**
   * Indexes follow the select list; company and employee ids are trimmed, infos is kept as read.
   */
  protected void getDbValues(DbBaseQuery aDbQuery)
  {
    this.company_id = aDbQuery.getValue(0, this.company_id).trim();
    this.emp_id = aDbQuery.getValue(1, this.emp_id).trim();
    this.infos = aDbQuery.getValue(2, this.infos);
    this.has_warnings = aDbQuery.getValue(3, this.has_warnings);
    this.has_errors = aDbQuery.getValue(4, this.has_errors);
    this.sync_stamp = aDbQuery.getValue(5, this.sync_stamp);
  }

  public DbDao factoryNew()
  {
    return new HRUserLockedErrorsTMW();
  }

  /**
   * The column order here matches the getDbValues indexes 0 to 5.
   */
  public static final String getSelectStringSTATIC() {
    return "select company_id, emp_id, infos, has_warnings, has_errors, sync_stamp from user_locked_errors ";
  }

  public static final String getTableNameSTATIC()
  {
    return "user_locked_errors";
  }

  protected String getDeleteString()
  {
    return "delete from user_locked_errors where company_id = ? AND  emp_id = ? ";
  }

  protected String getExistenceQueryString()
  {
    return "select exists(select 1 from user_locked_errors where company_id = ? AND  emp_id = ?  limit 1)";
  }

  protected String getFullIteratorString()
  {
    return "select company_id, emp_id, infos, has_warnings, has_errors, sync_stamp from user_locked_errors WHERE company_id = ? ";
  }

  protected String getInsertString()
  {
    return "insert into user_locked_errors(company_id, emp_id, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?)";
  }

  protected String getReplaceString()
  {
    return "replace into user_locked_errors(company_id, emp_id, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?)";
  }

  protected String getSelectByPrimaryKeyString()
  {
    return "select company_id, emp_id, infos, has_warnings, has_errors, sync_stamp from user_locked_errors where company_id = ? AND  emp_id = ? ";
  }

  /**
   * Only infos, the two flags and sync_stamp are set; company_id and emp_id only select the row.
   */
  protected String getUpdateString()
  {
    return "update user_locked_errors set infos = ?,  has_warnings = ?,  has_errors = ?,  sync_stamp = ? where company_id = ? AND  emp_id = ? ";
  }
}
