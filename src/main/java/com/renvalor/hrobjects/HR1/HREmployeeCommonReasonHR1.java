/*
 * Holds one HR1 reason row for an employee, read from the local database or filled from a remote
 * config response, and shows it as a list item. Remote data enters through fromProto, which sets
 * the key and then the data columns, while customSyncTable removes stale rows for one employee
 * over a date range during sync. Reading goes through iterateOnEmployee, which opens one query on
 * the first call and then steps it through a shared DbIteratorContainer; doList drives that loop
 * to collect the rows of one employee. List identity comes from a reason ident built over company,
 * employee and reason id.
 */
package com.renvalor.hrobjects.HR1;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.HR1.IHREmployeeCommonReasonHR1;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.dao.HR1EmployeeCommonReasonDAO;
import com.renvalor.hrprotobuf.HrEmployee;
import com.renvalor.hrprotobuf.hr1.HrHr1Enums;
import com.renvalor.hrprotobuf.hr1.HrWsHr1GetConfig;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.ArrayList;
import java.util.List;

public class HREmployeeCommonReasonHR1 extends HR1EmployeeCommonReasonDAO implements IHREmployeeCommonReasonHR1 {
  @Override
  public HrHr1Enums.HR1ReasonUseRule getUseRuleProto(){
    // forNumber returns null when use_rule holds a number the enum does not define, so callers get
    // null rather than an exception.
    return HrHr1Enums.HR1ReasonUseRule.forNumber(use_rule);
  }

  @Override
  public DbDao factoryNew() {
    return new HREmployeeCommonReasonHR1();
  }

  /**
   * The first call, on an uninitialized container, builds and opens the query with this instance's
   * company_id and employee_id, so those must be set beforehand; later calls only advance the open
   * query and ignore the keys on the instance they are called on. Each call returns the next row
   * as a new instance, or null when iterateOnNew yields nothing more.
   */
  public HREmployeeCommonReasonHR1 iterateOnEmployee(DbIteratorContainer itContainer, errorInfo err) {
    if (itContainer.isInitialized() == false) {
      itContainer.setQryString(getSelectString()+" where company_id = ? and employee_id = ?");
      DbQuery qry = itContainer.getStmtIterate();
      // Query parameters are zero-based, unlike the one-based bind positions used with DbStatement
      // below.
      qry.setParameter(company_id, 0).setParameter(employee_id, 1);
      qry.open(err);
    }
    HREmployeeCommonReasonHR1 instance = (HREmployeeCommonReasonHR1) iterateOnNew(itContainer, err);
    return instance;
  }

  @Override
  public void emptyValues() {
    super.emptyValues();
    this.description = "";
    this.start_date = HRvalues.DateTime.getMinDate();
    this.end_date = HRvalues.DateTime.getMinDate();
    this.enabled = false;
    this.notes = "";
    this.is_planned_contrib = false;
    this.has_related_subject = false;
    this.category_id = 0;
    this.allow_rest_days = false;
    this.is_smartworking = false;
  }

  public void SetKeyFromProto(HrEmployee.HREmployeeIdent employeeIdent, HrWsHr1GetConfig.GetConfigResponse.Employee.Reason proto, int row_nr){
    this.company_id = employeeIdent.getCompanyId().trim();
    this.employee_id = employeeIdent.getEmployeeId().trim();
    this.reason_id = proto.getReasonId().trim();
    this.row_nr = row_nr;
  }

  public void SetDataFromProto(HrWsHr1GetConfig.GetConfigResponse.Employee.Reason proto){
    this.description  = proto.getDescription().trim();
    // Dates are stored as parsed, with no start or end filtering.
    this.start_date = ProtobufConverters.parse(proto.getStartDate());
    this.end_date = ProtobufConverters.parse(proto.getEndDate());
    this.enabled = proto.getEnabled();
    this.notes = proto.getNotes().trim();
    this.is_planned_contrib = proto.getIsPlannedContrib();
    this.has_related_subject = proto.getHasRelatedSubject();
    this.allow_rest_days = proto.getAllowRestDays();
    this.allow_multiple_insert = proto.getAllowMultipleInsert();
    // The enum is kept as its wire number; getUseRuleProto turns it back into the enum.
    this.use_rule = proto.getUseRule().getNumber();
    this.is_smartworking = proto.getIsSmartworking();
  }

  public void fromProto(HrEmployee.HREmployeeIdent employeeIdent, HrWsHr1GetConfig.GetConfigResponse.Employee.Reason proto, int row_nr){
    // Key first, then data; the two setters can also be called on their own.
    SetKeyFromProto(employeeIdent, proto, row_nr);
    SetDataFromProto(proto);
  }

  static public int customSyncTable(String company_id, String employee_id, IHRDateRange allowedRange, DbSyncContext params, errorInfo err){
    // Delete from the same date range
    DbStatement stmtEmployee = DbSelector.get().createStatement();
    // A row is deleted when its start or end falls inside the allowed range, or when it spans the
    // whole range: with the range at days 10 to 20, rows 12–30, 5–15 and 5–25 go, while row 1–8
    // stays. Rows whose sync_stamp is not below the current sync level also stay, so rows already
    // written in this sync pass survive.
    stmtEmployee.setSqlString(" delete from " + getTableNameSTATIC() + " where company_id =  ? and employee_id = ? " +
            " and ((start_date between ? and ? ) or " +
            "( end_date between ? and ? ) or " +
            "(start_date <= ? and end_date >= ?)) " +
            " and sync_stamp < ?");
    stmtEmployee.bind(company_id, 1, err).bind(employee_id, 2, err)
            .bind(allowedRange.getStartDate(), 3, err).bind(allowedRange.getEndDate(),4, err)
            .bind(allowedRange.getStartDate(), 5, err).bind(allowedRange.getEndDate(), 6, err)
            .bind(allowedRange.getStartDate(), 7, err).bind(allowedRange.getEndDate(), 8, err)
            .bind(params.getSyncLevel(err), 9, err);
    int removed = stmtEmployee.executeUpdateDelete(err);

    // Number of rows deleted, as reported by executeUpdateDelete.
    return removed;
  }

  @Override
  public IHRDateRange getValidRange() {
    return new HRDateRange(start_date, end_date);
  }

  static public List<IHREmployeeCommonReasonHR1> doList(IHREmpIdent user, errorInfo err) {
    DbIteratorContainer itContainer = new DbIteratorContainer();
    List<IHREmployeeCommonReasonHR1> reasons = new ArrayList<IHREmployeeCommonReasonHR1>();
    HREmployeeCommonReasonHR1 dao = new HREmployeeCommonReasonHR1();
    dao.emptyValues();
    dao.setCompanyId(user.getCompanyId());
    dao.setEmployeeId(user.getEmpId());
    // Each step returns a fresh instance that is added whole; the loop ends on null or on the
    // first error, keeping the rows already collected.
    dao = dao.iterateOnEmployee(itContainer, err);
    while ( dao != null && err.isAllOk() ) {
      reasons.add(dao);
      dao = dao.iterateOnEmployee(itContainer, err);
    }

    return reasons;
  }
  @Override
  public HREmployeeCommonReasonHR1Ident getIdent() {
    return new HREmployeeCommonReasonHR1Ident(new HREmpIdent(company_id, employee_id), reason_id);
  }

  @Override
  public String getItemIdentityValue() {
    // Equal idents give equal strings, since the value is the ident's hash.
    return String.valueOf(getIdent().hashCode());
  }

  @Override
  public String getItemViewShortTitle(Context context) {
    // Short title, title, description and filter text all use description; only the subtitle uses
    // notes.
    return description;
  }

 @Override
 public String getItemViewTitle(Context context) {
   return description;
  }

  @Override
  public String getItemViewSubtitle(Context context) {
    return notes;
  }

  @Override
  public String getItemViewDescription(Context context) {
    return description;
  }

  @Override
  public String getFilterTarget() {
    return description;
  }

  @Override
  public boolean hasItemViewDescription() {
    return true;
  }

  @Override
  public boolean hasItemViewSubtitle() {
    return true;
  }
}
