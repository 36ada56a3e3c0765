/*
 * Maps rows of user_managed_employees_gtl and adds two static reports over that table. Each row
 * links a numeric user id to a company and employee pair, with three boolean flags and the
 * inherited sync stamp. The instance methods pair SQL text with binders whose positions follow
 * each statement's placeholders, and getDbValues reads columns in select-list order.
 * countManagedEmployeesGTL and getManagedPersonsInfoGTL each join the table with the subject and
 * employee tables for one user, keep only rows with is_GTL set to 1, and close their query before
 * returning.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelect;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HRCompany;
import com.renvalor.hrobjects.HRCompanyInfo;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HREmpInfo;
import com.renvalor.hrobjects.HREmployee;
import com.renvalor.hrobjects.HRPersonInfo;
import com.renvalor.hrobjects.HRSbjIdent;
import com.renvalor.hrobjects.HRSbjInfo;
import com.renvalor.hrobjects.HRSubject;

import java.util.ArrayList;
import java.util.List;

public class HRUserManagedEmployeesGTL extends DbSyncableDao
{
  public HRUserManagedEmployeesGTL()
  {
  }

  /**
   * Delegates to the static count of 7, the number of columns in the select and insert lists.
   */
  public int getFieldCount()
  {
    return getFieldCountSTATIC();
  }

  public String getTableName() {
    return getTableNameSTATIC();
  }

  public String getSelectString()
  {
    return getSelectStringSTATIC();
  }

  protected int user_id;

  public int getUserId()
  {
    return user_id;
  }

  public void setUserId(int user_id)
  {
    this.user_id = user_id;
  }

  protected String company_id;

  public String getCompanyId()
  {
    return company_id;
  }

  public void setCompanyId(String company_id)
  {
    this.company_id = company_id;
  }

  protected String emp_id;

  public String getEmpId()
  {
    return emp_id;
  }

  public void setEmpId(String emp_id)
  {
    this.emp_id = emp_id;
  }

  protected boolean is_GTL;

  public boolean getIsGTL()
  {
    return is_GTL;
  }

  public void setIsGTL(boolean is_GTL)
  {
    this.is_GTL = is_GTL;
  }

  protected boolean is_TSH;

  public boolean getIsTSH()
  {
    return is_TSH;
  }

  public void setIsTSH(boolean is_TSH)
  {
    this.is_TSH = is_TSH;
  }

  protected boolean is_TMW;

  public boolean getIsTMW()
  {
    return is_TMW;
  }

  public void setIsTMW(boolean is_TMW)
  {
    this.is_TMW = is_TMW;
  }

  /**
   * user_id is bound as an int at 1, ahead of the string key parts; positions 1 to 7 follow the
   * insert column list.
   */
  protected boolean bindAllColumns(DbStatement aDbStatement, errorInfo retInfo)
  {
    aDbStatement.bind(this.user_id, 1, retInfo)
    .bind(this.company_id, 2, retInfo)
    .bind(this.emp_id, 3, retInfo)
    .bind(this.is_GTL, 4, retInfo)
    .bind(this.is_TSH, 5, retInfo)
    .bind(this.is_TMW, 6, retInfo)
    .bind(this.sync_stamp, 7, retInfo);
    return true;
  }

  protected boolean bindStatementByPrimaryKey(DbStatement aDbStatement, errorInfo retInfo)
  {
    aDbStatement.bind(this.user_id, 1, retInfo)
    .bind(this.company_id, 2, retInfo)
    .bind(this.emp_id, 3, retInfo);
    return true;
  }

  /**
   * Flags and sync_stamp fill the SET placeholders 1 to 4, then the three key parts take 5 to 7 of
   * the WHERE clause.
   */
  protected boolean bindForFullUpdate(DbStatement aDbStatement, errorInfo retInfo)
  {
    aDbStatement.bind(this.is_GTL, 1, retInfo)
    .bind(this.is_TSH, 2, retInfo)
    .bind(this.is_TMW, 3, retInfo)
    .bind(this.sync_stamp, 4, retInfo)
    .bind(this.user_id, 5, retInfo)
    .bind(this.company_id, 6, retInfo)
    .bind(this.emp_id, 7, retInfo);
    return true;
  }

  protected boolean bindQueryByPrimaryKey(DbBaseQuery aDbQuery, errorInfo retInfo)
  {
    aDbQuery.setParameter(this.user_id, 0);
    aDbQuery.setParameter(this.company_id, 1);
    aDbQuery.setParameter(this.emp_id, 2);
    return true;
  }

  /**
   * Binds user and company only, so the full iterator walks every employee row of one user within
   * one company.
   */
  protected boolean bindFullIterator(DbBaseQuery aDbQuery, errorInfo retInfo)
  {
    aDbQuery.setParameter(this.user_id, 0);
    aDbQuery.setParameter(this.company_id, 1);
    return true;
  }

  /**
   * Indexes follow the select list; the string key parts are trimmed and user_id is read as an
   * int.
   */
  protected void getDbValues(DbBaseQuery aDbQuery)
  {
    this.user_id = aDbQuery.getValue(0, this.user_id);
    this.company_id = aDbQuery.getValue(1, this.company_id).trim();
    this.emp_id = aDbQuery.getValue(2, this.emp_id).trim();
    this.is_GTL = aDbQuery.getValue(3, this.is_GTL);
    this.is_TSH = aDbQuery.getValue(4, this.is_TSH);
    this.is_TMW = aDbQuery.getValue(5, this.is_TMW);
    this.sync_stamp = aDbQuery.getValue(6, this.sync_stamp);
  }

  public DbDao factoryNew()
  {
    return new HRUserManagedEmployeesGTL();
  }

  /**
   * Only the three flags are cleared here after the base reset.
   */
  public void emptyValues()
  {
    super.emptyValues();
    this.is_GTL = false;
    this.is_TSH = false;
    this.is_TMW = false;
  }

  public HREmpIdent getHREmpIdent() {
    return new HREmpIdent(company_id, emp_id);
  }

  /**
   * Copies company and employee id from the ident; user_id and the flags keep their values.
   */
  public void setHREmpIdent(IHREmpIdent empIdent) {
    company_id = empIdent.getCompanyId();
    emp_id = empIdent.getEmpId();
  }

  /**
   * For example, a user with three flagged rows, one of which is an employee linked to a subject
   * of that same user, gets a count of 2.
   */
  public static int countManagedEmployeesGTL(int userId, errorInfo retError)
  {
    String usertable = getTableNameSTATIC();
    String sbjTable = HRSubject.getTableNameSTATIC();
    String empTable = HREmployee.getTableNameSTATIC();

    DbSelect select = DbContext.get().createSelect();

    // Counts the user's rows with is_GTL set to 1 for which the subquery finds no employee joined to
    // a subject with the same user and the same company and employee.
    select.setSqlString("SELECT count(*) nr " + " FROM " + usertable + " u" + " WHERE u.user_id = ? and u.is_GTL = 1" + " and NOT exists ( " + " select 1 " + " from " + sbjTable + " s " + " join " + empTable + " e " + "  on e.company_sbj_id = s.company_id and e.subject_id = s.subject_id  " + " where s.user_id=u.user_id and e.company_id=u.company_id and e.emp_id=u.emp_id )");

    select.setParameter(userId, 0);

    int mveCount = 0;
    // The count is read only when the select succeeds and retError stays clean; otherwise 0 is
    // returned, so callers must check retError to tell a failure from a real count of 0.
    if ((select.select(retError)) && (retError.isAllOk()))
    {
      mveCount = select.getValue(0, 0);
    }

    // Closed on both paths, before the count is returned.
    select.close(retError);
    return mveCount;
  }

  /**
   * Lists one HRPersonInfo per employee row that is joined to its subject and to a flagged is_GTL
   * row of this user, and whose employment overlaps the range. The company join is a left join, so
   * an employee without a company row still appears.
   */
  public static List<HRPersonInfo> getManagedPersonsInfoGTL(int userId, IHRDateRange dateRange, errorInfo retError) {
    List<HRPersonInfo> personsList = new ArrayList<HRPersonInfo>();

    String empTable = HREmployee.getTableNameSTATIC();
    String sbjTable = HRSubject.getTableNameSTATIC();
    String usertable = getTableNameSTATIC();
    String cmpTable = HRCompany.getTableNameSTATIC();

    DbQuery dbQuery = DbContext.get().createQuery();
    dbQuery.setSqlString("SELECT e.company_id, e.emp_id, e.company_sbj_id, e.subject_id, s.name, s.surname, ce.description, e.hire_date, e.resign_date FROM " + empTable + " e " + "INNER JOIN " + sbjTable + " s " + " on e.company_sbj_id=s.company_id and e.subject_id=s.subject_id " + "INNER JOIN " + usertable + " me " + " on e.company_id=me.company_id and e.emp_id=me.emp_id " + " LEFT JOIN " + cmpTable + " ce " + " on e.company_id=ce.company_id " + " WHERE me.user_id = ?  " + " and e.resign_date >= ? and e.hire_date <= ? " + " and me.is_GTL = 1");

    // Parameter 1 is compared with resign_date and parameter 2 with hire_date, which keeps any
    // overlap. An employee hired before the range end and resigned after its start is kept, while
    // one who resigned before the start is dropped.
    dbQuery.setParameter(userId, 0).setParameter(dateRange.getStartDate(), 1).setParameter(dateRange.getEndDate(), 2);
    dbQuery.open(retError);
    // Stops at the first error or as soon as ReadNext no longer reports Ready; rows read before an
    // error stay in the list.
    while ((retError.isAllOk()) && (dbQuery.ReadNext(retError) == DbQuery.QueryStatus.Ready)) {
      // Column 0, the employee's company, serves both the employee ident and the company info,
      // where it is paired with the description from column 6.
      HREmpIdent empIdent = new HREmpIdent(dbQuery.getValue(0, ""), dbQuery
        .getValue(1, ""));
      // Hire and resign dates fall back to the minimum date value given as the getValue default.
      HREmpInfo empInfo = new HREmpInfo(empIdent, dbQuery.getValue(7, HRvalues.DateTime.getMinDate()), dbQuery
        .getValue(8, HRvalues.DateTime.getMinDate()));
      HRCompanyInfo cmpInfo = new HRCompanyInfo(dbQuery.getValue(0, ""), dbQuery
        .getValue(6, ""));
      // Columns 2 and 3 are the subject's own company and id, which come from columns separate
      // from the employee's company.
      HRSbjIdent sbjIdent = new HRSbjIdent(dbQuery.getValue(2, ""), dbQuery.getValue(3, ""));
      HRSbjInfo sbjInfo = new HRSbjInfo(sbjIdent, dbQuery.getValue(4, ""), dbQuery
        .getValue(5, ""));
      HRPersonInfo personInfo = new HRPersonInfo(empInfo, cmpInfo, sbjInfo, null);
      personsList.add(personInfo);
    }
    // Closed whether or not the loop ended on an error.
    dbQuery.close(retError);
    return personsList;
  }

  /**
   * Must equal the seven columns bound by bindAllColumns and read by getDbValues.
   */
  public static final int getFieldCountSTATIC() {
    return 7;
  }
  public static final String getSelectStringSTATIC() {
    return "select user_id, company_id, emp_id, is_GTL, is_TSH, is_TMW, sync_stamp from user_managed_employees_gtl ";
  }

  public static final String getTableNameSTATIC()
  {
    return "user_managed_employees_gtl";
  }

  protected String getDeleteString()
  {
    return "delete from user_managed_employees_gtl where user_id = ? AND  company_id = ? AND  emp_id = ? ";
  }

  protected String getExistenceQueryString()
  {
    return "select exists(select 1 from user_managed_employees_gtl where user_id = ? AND  company_id = ? AND  emp_id = ?  limit 1)";
  }

  protected String getFullIteratorString()
  {
    return "select user_id, company_id, emp_id, is_GTL, is_TSH, is_TMW, sync_stamp from user_managed_employees_gtl WHERE user_id = ? AND  company_id = ? ";
  }

  protected String getInsertString()
  {
    return "insert into user_managed_employees_gtl(user_id, company_id, emp_id, is_GTL, is_TSH, is_TMW, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)";
  }

  protected String getReplaceString()
  {
    return "replace into user_managed_employees_gtl(user_id, company_id, emp_id, is_GTL, is_TSH, is_TMW, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)";
  }

  protected String getSelectByPrimaryKeyString()
  {
    return "select user_id, company_id, emp_id, is_GTL, is_TSH, is_TMW, sync_stamp from user_managed_employees_gtl where user_id = ? AND  company_id = ? AND  emp_id = ? ";
  }

  protected String getUpdateString()
  {
    return "update user_managed_employees_gtl set is_GTL = ?,  is_TSH = ?,  is_TMW = ?,  sync_stamp = ? where user_id = ? AND  company_id = ? AND  emp_id = ? ";
  }
}
