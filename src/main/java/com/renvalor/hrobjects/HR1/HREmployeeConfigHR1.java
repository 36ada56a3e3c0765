/*
 * Maps one employee_config_hr1 row, keyed by company and employee and holding hire and resign
 * dates and two feature switches, onto the DbSyncableDao machinery. The base class runs the SQL
 * text supplied here and calls the matching bind method for each statement, so the column order in
 * each string must match the positions in the bind methods and in getDbValues. Rows arrive from
 * the remote config through fromProto and are read back by doList, which finds the config rows
 * linked to one user through the employee and subject tables.
 */
package com.renvalor.hrobjects.HR1;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HREmployee;
import com.renvalor.hrobjects.HRSubject;
import com.renvalor.hrprotobuf.hr1.HrWsHr1GetConfig;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.ArrayList;
import java.util.List;

public class HREmployeeConfigHR1 extends DbSyncableDao {
  protected String company_id;
  protected String employee_id;
  /**
   * Hire and resign dates bound getValidRange; emptyValues sets both to the minimum date.
   */
  protected IHRDate hire_date;
  protected IHRDate resign_date;
  protected boolean enable_timecard;
  protected boolean enable_expense_report;

  // Lifecycle
  public HREmployeeConfigHR1() {
  }

  // Accessors
  public String getCompanyId() {
    return company_id;
  }
  public void setCompanyId(String company_id) {
    this.company_id = company_id;
  }

  public String getEmployeeId() {
    return employee_id;
  }
  public void setEmployeeId(String employee_id) {
    this.employee_id = employee_id;
  }

  public IHRDate getHireDate() {
    return hire_date;
  }
  public void setHireDate(IHRDate hire_date) {
    this.hire_date = hire_date;
  }

  public IHRDate getResignDate() {
    return resign_date;
  }
  public void setResignDate(IHRDate resign_date) {
    this.resign_date = resign_date;
  }

  public boolean getEnableTimecard() {
    return enable_timecard;
  }
  public void setEnableTimecard(boolean enable_timecard) {
    this.enable_timecard = enable_timecard;
  }

  public boolean getEnableExpenseReport() {
    return enable_expense_report;
  }
  public void setEnableExpenseReport(boolean enable_expense_report) {
    this.enable_expense_report = enable_expense_report;
  }
  // API to be managed by the SyncTable Object
  public int getFieldCount() { return getFieldCountSTATIC(); }

  @Override
  public String getTableName() {
    return getTableNameSTATIC();
  }

  @Override
  public String getSelectString() {
    return getSelectStringSTATIC();
  }

  @Override
  protected String getExistenceQueryString() {
    // Checks for a row with this key; exists with limit 1 stops at the first match.
    return "select exists(select 1 from employee_config_hr1 where company_id = ? AND  employee_id = ?  limit 1)";
  }

  @Override
  protected String getDeleteString() {
    return "delete from employee_config_hr1 where company_id = ? AND  employee_id = ? ";
  }

  @Override
  protected String getInsertString() {
    return "insert into employee_config_hr1(company_id, employee_id, hire_date, resign_date, enable_timecard, enable_expense_report, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)";
  }

  /**
   * replace into removes a row that clashes on a unique key and inserts this one, where the insert
   * string would fail instead.
   */
  @Override
  protected String getReplaceString() { return "replace into employee_config_hr1(company_id, employee_id, hire_date, resign_date, enable_timecard, enable_expense_report, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)"; }

  @Override
  protected String getUpdateString() {
    // Key columns come last in this statement, which is why bindForFullUpdate binds data at 1 to 5
    // and keys at 6 and 7.
    return "update employee_config_hr1 set hire_date = ?,  resign_date = ?,  enable_timecard = ?,  enable_expense_report = ?,  sync_stamp = ? where company_id = ? AND  employee_id = ? ";
  }

  @Override
  protected String getFullIteratorString() {
    // Selects every config row of one company; bindFullIterator supplies company_id as its only
    // parameter.
    return "select company_id, employee_id, hire_date, resign_date, enable_timecard, enable_expense_report, sync_stamp from employee_config_hr1 WHERE company_id = ? ";
  }

  @Override
  protected String getSelectByPrimaryKeyString() {
    return "select company_id, employee_id, hire_date, resign_date, enable_timecard, enable_expense_report, sync_stamp from employee_config_hr1 where company_id = ? AND  employee_id = ? ";
  }

  @Override
  protected boolean bindAllColumns(DbStatement updateStatement, errorInfo err) {
    // Positions follow the column list of the insert and replace strings, 1 through 7.
    updateStatement.bind(this.company_id, 1, err)
            .bind(this.employee_id, 2, err)
            .bind(this.hire_date, 3, err)
            .bind(this.resign_date, 4, err)
            .bind(this.enable_timecard, 5, err)
            .bind(this.enable_expense_report, 6, err)
            .bind(this.sync_stamp, 7, err);
    return true;
  }

  @Override
  protected boolean bindStatementByPrimaryKey(DbStatement updateStatement, errorInfo err) {
    // Binds the two key columns used by the existence and delete strings.
    updateStatement.bind(this.company_id, 1, err)
            .bind(this.employee_id, 2, err);
    return true;
  }

  @Override
  protected boolean bindForFullUpdate(DbStatement updateStatement, errorInfo err) {
    updateStatement.bind(this.hire_date, 1, err)
            .bind(this.resign_date, 2, err)
            .bind(this.enable_timecard, 3, err)
            .bind(this.enable_expense_report, 4, err)
            .bind(this.sync_stamp, 5, err)
            .bind(this.company_id, 6, err)
            .bind(this.employee_id, 7, err);
    return true;
  }

  @Override
  protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo err) {
    // Query parameters are zero-based, while DbStatement bind positions start at 1.
    query.setParameter(this.company_id, 0);
    query.setParameter(this.employee_id, 1);
    return true;
  }

  @Override
  protected boolean bindFullIterator(DbBaseQuery qry, errorInfo err) {
    qry.setParameter(this.company_id, 0);
    return true;
  }

  @Override
  protected void getDbValues(DbBaseQuery query) {
    // Columns are read by position in select-string order; key strings are trimmed, so padded
    // values come back without surrounding spaces.
    this.company_id = query.getValue(0, this.company_id).trim();
    this.employee_id = query.getValue(1, this.employee_id).trim();
    this.hire_date = query.getValue(2, this.hire_date);
    this.resign_date = query.getValue(3, this.resign_date);
    this.enable_timecard = query.getValue(4, this.enable_timecard);
    this.enable_expense_report = query.getValue(5, this.enable_expense_report);
    this.sync_stamp = query.getValue(6, this.sync_stamp);
  }

  @Override
  public DbDao factoryNew() {
    return new HREmployeeConfigHR1();
  }

  @Override
  public void emptyValues() {
    // Only data columns are reset below; company_id and employee_id are not touched here.
    super.emptyValues();
    this.hire_date = HRvalues.DateTime.getMinDate();
    this.resign_date = HRvalues.DateTime.getMinDate();
    this.enable_timecard = false;
    this.enable_expense_report = false;
  }

  private void SetKeyFromProto(HrWsHr1GetConfig.GetConfigResponse.Employee proto){
    this.company_id = proto.getData().getId().getCompanyId().trim();
    this.employee_id = proto.getData().getId().getEmployeeId().trim();
  }

  private void SetDataFromProto(HrWsHr1GetConfig.GetConfigResponse.Employee proto) {
    // The parsed dates pass through filterStartDate and filterEndDate before storage, unlike
    // reason rows, which keep dates as parsed.
    this.hire_date = HRvalues.DateTime.filterStartDate(ProtobufConverters.parse(proto.getData().getHireDate()));
    this.resign_date = HRvalues.DateTime.filterEndDate(ProtobufConverters.parse(proto.getData().getResignDate()));
    this.enable_timecard = proto.getEnableTimecard();
    this.enable_expense_report = proto.getEnableExpenseReport();
  }

  public void fromProto(HrWsHr1GetConfig.GetConfigResponse.Employee proto){
    SetKeyFromProto(proto);
    SetDataFromProto(proto);
  }

  public IHRDateRange getValidRange() {
    // Runs from hire_date to resign_date.
    return new HRDateRange(hire_date, resign_date);
  }

  public static List<HREmployeeConfigHR1> doList(int user_id, errorInfo err){
    List<HREmployeeConfigHR1> docs = new ArrayList<HREmployeeConfigHR1>();

    String tableConfigEmployee = getTableNameSTATIC();
    String tableEmployee = HREmployee.getTableNameSTATIC();
    String tableSubject = HRSubject.getTableNameSTATIC();
    // Config rows (a) are matched to employees (b) on company and emp_id, and employees to
    // subjects (c) on company_sbj_id and subject_id; only subjects with the given user_id pass.
    // Since getDbValues reads positions 0 to 6, the a.* columns listed ahead of b.* are the ones
    // loaded.
    String sqlQuery = "select a.*, b.* from " + tableConfigEmployee + " a "+
                      "join " + tableEmployee + " b "+
                      "on b.company_id = a.company_id" +
                      " and b.emp_id = a.employee_id "+
                      "join " + tableSubject + " c "+
                      "on c.company_id = b.company_sbj_id" +
                      " and c.subject_id = b.subject_id "+
                      "where c.user_id = ?";

    DbIteratorContainer itContainer = new DbIteratorContainer();
    itContainer.setQryString(sqlQuery);
    DbQuery qry = itContainer.getStmtIterate();
    qry.setParameter(user_id, 0);
    qry.open(err);

    HREmployeeConfigHR1 instance = new HREmployeeConfigHR1();
    HREmployeeConfigHR1 tmpInstance;
    while (err.isAllOk()) {
      // Each iterateOnNew call yields a new instance that the next call starts from; null ends the
      // loop.
      tmpInstance = (HREmployeeConfigHR1) instance.iterateOnNew(itContainer, err);
      if (tmpInstance == null) {
        break;
      }
      instance = tmpInstance;
      docs.add(instance);
    }
    // On any error the partial list is dropped, so callers get all rows or none; the query is
    // closed in both cases.
    if( err.isAllOk() == false ) {
      docs.clear();
    }
    qry.close(err);
    return docs;
  }

  public IHREmpIdent getHREmpIdent() {
    return new HREmpIdent(company_id, employee_id);
  }



  /**
   * Seven matches the column count in every statement here, sync_stamp included.
   */
  static public final int getFieldCountSTATIC() { return 7; }

  static public final String getSelectStringSTATIC() {
    // The trailing space lets a where clause be appended directly.
    return "select company_id, employee_id, hire_date, resign_date, enable_timecard, enable_expense_report, sync_stamp from employee_config_hr1 ";
  }

  static public final String getTableNameSTATIC() {
    return "employee_config_hr1";
  }
}
