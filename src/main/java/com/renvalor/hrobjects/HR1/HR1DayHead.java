/*
 * Maps one row of hr1_attendance_days, keyed by company, employee and date, to a syncable DAO and
 * to protobuf messages. The base DbSyncableDao pairs the bind methods with the SQL strings at the
 * bottom of the file, so each binder must fill placeholders in exactly the order its matching
 * string lists them. Protobuf input enters through fromProto, which fills the key and then the
 * data, and getIdent builds the key message back. customSyncTable works on the whole table,
 * deleting a user's rows in a date range whose sync_stamp is lower than the sync context's level.
 */
package com.renvalor.hrobjects.HR1;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HREmployee;
import com.renvalor.hrobjects.HRSubject;
import com.renvalor.hrprotobuf.HrEmployee;
import com.renvalor.hrprotobuf.hr1.HrHr1Data;
import com.renvalor.hrremotedatalib.ProtobufConverters;



public class HR1DayHead extends DbSyncableDao {

  protected String company_id;
  protected String employee_id;
  /**
   * Third part of the primary key, together with company_id and employee_id.
   */
  protected IHRDate date;
  protected boolean can_change_timecard;
  protected boolean can_change_expenses;
  protected boolean is_timecard_payroll_modified;
  /**
   * Set to HRInterval.zero() by emptyValues and converted from the proto value with
   * HRInterval.buildFromWebService_Minutes in SetDataFromProto.
   */
  protected IHRInterval planned_duration;
  protected boolean is_holiday;
  protected boolean is_rest;
  protected boolean is_undefined_shift;

  /**
   * Returns 11: the ten columns declared here plus the inherited sync_stamp, the same count as the
   * select and insert column lists.
   */
  public int getFieldCount() { return getFieldCountSTATIC(); }

  @Override
  public String getTableName() { return getTableNameSTATIC(); }

  @Override
  public String getSelectString() {return getSelectStringSTATIC();}



  public String getCompanyId() { return company_id; }

  public void setCompanyId(final String company_id) {
    this.company_id = company_id;
  };



  public String getEmployeeId() { return employee_id; }

  public void setEmployeeId(final String employee_id) {
    this.employee_id = employee_id;
  };



  public IHRDate getDate() { return date; }

  public void setDate(final IHRDate date) {
    this.date = date;
  };



  public boolean getCanChangeTimecard() { return can_change_timecard; }

  public void setCanChangeTimecard(final boolean can_change_timecard) {
    this.can_change_timecard = can_change_timecard;
  };



  public boolean getCanChangeExpenses() { return can_change_expenses; }

  public void setCanChangeExpenses(final boolean can_change_expenses) {
    this.can_change_expenses = can_change_expenses;
  };



  public boolean getIsTimecardPayrollModified() { return is_timecard_payroll_modified; }

  public void setIsTimecardPayrollModified(final boolean is_timecard_payroll_modified) {
    this.is_timecard_payroll_modified = is_timecard_payroll_modified;
  };



  public IHRInterval getPlannedDuration() { return planned_duration; }

  public void setPlannedDuration(final IHRInterval planned_duration) {
    this.planned_duration = planned_duration;
  };



  public boolean getIsHoliday() { return is_holiday; }

  public void setIsHoliday(final boolean is_holiday) {
    this.is_holiday = is_holiday;
  };



  public boolean getIsRest() { return is_rest; }

  public void setIsRest(final boolean is_rest) {
    this.is_rest = is_rest;
  };



  public boolean getIsUndefinedShift() { return is_undefined_shift; }

  public void setIsUndefinedShift(final boolean is_undefined_shift) {
    this.is_undefined_shift = is_undefined_shift;
  };


  /**
   * Positions 1 to 11 follow the column list of getInsertString and getReplaceString, so adding a
   * column means changing both strings and this chain together. It returns true in every case, and
   * bind problems are reported only through err.
   */
  @Override
  protected boolean bindAllColumns(DbStatement st, errorInfo err) {
    st.bind(company_id, 1, err)
      .bind(employee_id, 2, err)
      .bind(date, 3, err)
      .bind(can_change_timecard, 4, err)
      .bind(can_change_expenses, 5, err)
      .bind(is_timecard_payroll_modified, 6, err)
      .bind(planned_duration, 7, err)
      .bind(is_holiday, 8, err)
      .bind(is_rest, 9, err)
      .bind(is_undefined_shift, 10, err)
      .bind(sync_stamp, 11, err);


    return true;
  }

  /**
   * Fills the three key placeholders shared by getDeleteString and getExistenceQueryString, in the
   * order company, employee, date.
   */
  @Override
  protected boolean bindStatementByPrimaryKey(DbStatement st, errorInfo err) {
    st.bind(company_id, 1, err)
      .bind(employee_id, 2, err)
      .bind(date, 3, err);


    return true;
  }


  /**
   * The data columns take positions 1 to 8 and the key takes 9 to 11 because getUpdateString puts
   * the SET list before the WHERE clause. Moving the key binds first would write key values into
   * data columns and match the wrong row.
   */
  @Override
  protected boolean bindForFullUpdate(DbStatement st, errorInfo err) {
    st.bind(can_change_timecard, 1, err)
      .bind(can_change_expenses, 2, err)
      .bind(is_timecard_payroll_modified, 3, err)
      .bind(planned_duration, 4, err)
      .bind(is_holiday, 5, err)
      .bind(is_rest, 6, err)
      .bind(is_undefined_shift, 7, err)
      .bind(sync_stamp, 8, err);



    st.bind(company_id, 9, err)
      .bind(employee_id, 10, err)
      .bind(date, 11, err);

    return true;
  }


  /**
   * Query parameters are zero-based (0 to 2), unlike the one-based DbStatement binds above. They
   * match the WHERE clause of getSelectByPrimaryKeyString.
   */
  @Override
  protected boolean bindQueryByPrimaryKey(DbBaseQuery q, errorInfo err) {
    q.setParameter(company_id, 0);
    q.setParameter(employee_id, 1);
    q.setParameter(date, 2);
    return true;
  }

  /**
   * Binds only company and employee, so the iterator from getFullIteratorString returns every date
   * stored for that employee.
   */
  @Override
  protected boolean bindFullIterator(DbBaseQuery q, errorInfo err) {
    q.setParameter(company_id, 0);
    q.setParameter(employee_id, 1);
    return true;
  }


  /**
   * Indexes 0 to 10 follow the select list order. Both ids are trimmed, as in SetKeyFromProto, so
   * a key read from the database and one read from a proto compare equal.
   */
  @Override
  protected void getDbValues(DbBaseQuery q) {
    company_id = q.getValue(0, company_id).trim();
    employee_id = q.getValue(1, employee_id).trim();
    date = q.getValue(2, date);
    can_change_timecard = q.getValue(3, can_change_timecard);
    can_change_expenses = q.getValue(4, can_change_expenses);
    is_timecard_payroll_modified = q.getValue(5, is_timecard_payroll_modified);
    planned_duration = q.getValue(6, planned_duration);
    is_holiday = q.getValue(7, is_holiday);
    is_rest = q.getValue(8, is_rest);
    is_undefined_shift = q.getValue(9, is_undefined_shift);
    sync_stamp = q.getValue(10, sync_stamp);
  }

  @Override
  public DbDao factoryNew() { return new HR1DayHead(); }



  /**
   * Only the data columns are reset here. The three key fields are not touched by this method.
   */
  @Override
  public void emptyValues() {
    super.emptyValues();
    can_change_timecard = false;
    can_change_expenses = false;
    is_timecard_payroll_modified = false;
    planned_duration = HRInterval.zero();
    is_holiday = false;
    is_rest = false;
    is_undefined_shift = false;
  }


  // -----------------------------------------------
  // Proto Support
  // -----------------------------------------------

  public void SetKeyFromProto(HrHr1Data.HR1DayIdent key_proto) {
    // Trims the ids the same way getDbValues does, so keys match no matter where they came from.
    this.company_id = key_proto.getEmployee().getCompanyId().trim();
    this.employee_id = key_proto.getEmployee().getEmployeeId().trim();
    this.date = ProtobufConverters.parse(key_proto.getDate());
  }

  public HrHr1Data.HR1DayIdent getIdent() {
    // Reverses SetKeyFromProto: the nested employee ident carries company and employee, and the
    // date goes through the other ProtobufConverters.parse overload.
    return HrHr1Data.HR1DayIdent.newBuilder()
      .setEmployee(HrEmployee.HREmployeeIdent.newBuilder()
        .setCompanyId(this.company_id)
        .setEmployeeId(this.employee_id)
      )
      .setDate(ProtobufConverters.parse(this.date))
      .build();
  }

  public IHREmpIdent getHREmpIdent() {
    // Builds the employee identity from the first two key fields only, without the date.
    return new HREmpIdent(this.company_id, this.employee_id);
  }

  // SetDataFromProto non modifica le chiavi.
  public void SetDataFromProto(HrHr1Data.HR1DayHeadData data_proto) {
    this.can_change_timecard = data_proto.getCanChangeTimecard();
    this.can_change_expenses = data_proto.getCanChangeExpenses();
    this.is_timecard_payroll_modified = data_proto.getIsTimecardPayrollModified();
    // The planned duration is the only data field converted instead of copied directly.
    this.planned_duration = HRInterval.buildFromWebService_Minutes(data_proto.getPlannedDuration());
    this.is_holiday = data_proto.getIsHoliday();
    this.is_rest = data_proto.getIsRest();
    this.is_undefined_shift = data_proto.getIsUndefinedShift();
  }

  public void fromProto(HrHr1Data.HR1DayHeadRecord record) {
    // The key comes from record.getKey() and the data from record.getData(). SetDataFromProto
    // leaves the key alone, so calling both gives a complete row.
    SetKeyFromProto(record.getKey());
    SetDataFromProto(record.getData());
  }


  /*
     custom sync: cancellazione dei giorni orfani dell'utente nel periodo
     returns: esito di executeUpdateDelete
  */
  public static int customSyncTable(final int user_id,
                                         final IHRDateRange date_range,
                                         final DbSyncContext sync_ctx,
                                         errorInfo err) {
    //
    // delete di tutti gli orfani a QUEL FILTRO.
    //
    final DbStatement st = DbSelector.get().createStatement();
    // Deletes rows whose date lies inclusively inside the range and whose sync_stamp is below the
    // current level. The correlated EXISTS subquery limits this to rows whose company and employee
    // join through HREmployee to an HRSubject owned by user_id. For example, at sync level 5 a row
    // stamped 3 in the range is deleted and a row stamped 5 is kept.
    st.setSqlString(" delete from "+getTableNameSTATIC()+
                    " where date between ? and ? and sync_stamp < ? "+
                    "and exists ( select 1 from "+HREmployee.getTableNameSTATIC()+" b join "+
                                  HRSubject.getTableNameSTATIC()+" c on c.company_id = b.company_sbj_id "+
                                  "and c.subject_id = b.subject_id "+
                                  "where b.company_id = "+getTableNameSTATIC()+".company_id "+
                                  "and b.emp_id = "+getTableNameSTATIC()+".employee_id "+
                                  "and c.user_id = ? )");
    // The bind order follows the four placeholders: start date, end date, sync level, user id.
    st.bind(date_range.getStartDate(), 1, err)
      .bind(date_range.getEndDate(), 2, err)
      .bind(sync_ctx.getSyncLevel(err), 3, err)
      .bind(user_id, 4, err);

    return st.executeUpdateDelete(err);
  }



  /**
   * Must stay equal to the number of columns in getSelectStringSTATIC and the insert column list.
   */
  public static final int getFieldCountSTATIC() { return 11; }

  /**
   * Lists the same eleven columns in the order getDbValues reads them by index.
   */
  public static final String getSelectStringSTATIC() {
    return
      "select company_id, "
      +"employee_id, "
      +"date, "
      +"can_change_timecard, "
      +"can_change_expenses, "
      +"is_timecard_payroll_modified, "
      +"planned_duration, "
      +"is_holiday, "
      +"is_rest, "
      +"is_undefined_shift, "
      +"sync_stamp "
      +"from hr1_attendance_days ";
  }

  public static final String getTableNameSTATIC() {
    return "hr1_attendance_days";
  }
  
@Override
protected String getDeleteString() {
    // Its key placeholders are filled by bindStatementByPrimaryKey.
    return "delete from hr1_attendance_days where company_id = ? AND  employee_id = ? AND  date = ? ";
}
@Override
protected String getExistenceQueryString() {
    // Wrapping the check in EXISTS with limit 1 returns a single true or false value, not the
    // matching rows.
    return "select exists(select 1 from hr1_attendance_days where company_id = ? AND  employee_id = ? AND  date = ?  limit 1)";
}
@Override
protected String getFullIteratorString() {
    // Same column order as getSelectStringSTATIC, filtered by the two keys bound in
    // bindFullIterator.
    return "select company_id, employee_id, date, can_change_timecard, can_change_expenses, is_timecard_payroll_modified, planned_duration, is_holiday, is_rest, is_undefined_shift, sync_stamp from hr1_attendance_days WHERE company_id = ? AND  employee_id = ? ";
}
@Override
protected String getInsertString() {
    return "insert into hr1_attendance_days(company_id, employee_id, date, can_change_timecard, can_change_expenses, is_timecard_payroll_modified, planned_duration, is_holiday, is_rest, is_undefined_shift, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
}
@Override
protected String getReplaceString() {
    // REPLACE INTO removes any row with the same key before inserting, so the bindings from
    // bindAllColumns serve both this string and the insert.
    return "replace into hr1_attendance_days(company_id, employee_id, date, can_change_timecard, can_change_expenses, is_timecard_payroll_modified, planned_duration, is_holiday, is_rest, is_undefined_shift, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
}
@Override
protected String getSelectByPrimaryKeyString() {
    return "select company_id, employee_id, date, can_change_timecard, can_change_expenses, is_timecard_payroll_modified, planned_duration, is_holiday, is_rest, is_undefined_shift, sync_stamp from hr1_attendance_days where company_id = ? AND  employee_id = ? AND  date = ? ";
}
@Override
protected String getUpdateString() {
    // The eight SET placeholders come before the three key placeholders, which is the order
    // bindForFullUpdate follows.
    return "update hr1_attendance_days set can_change_timecard = ?,  can_change_expenses = ?,  is_timecard_payroll_modified = ?,  planned_duration = ?,  is_holiday = ?,  is_rest = ?,  is_undefined_shift = ?,  sync_stamp = ? where company_id = ? AND  employee_id = ? AND  date = ? ";
}


}
