/*
 * Holds one period in which a car, named by company_id and car_id, is assigned to a user, stored
 * in car_fleet_user_assigned under user_id and row_nr, and shows it as a car fleet history and
 * timeline event. Database access pairs each SQL string with a bind method and getDbValues, and
 * fromWebServiceValues fills the car and dates from a web service JSON object. One record can
 * stand for two events: setAsEventEnd switches the title and the date between the start and the
 * end of the assignment. A static flag caches whether an assignment exists until invalidateStatus
 * clears it.
 */
package com.renvalor.hrobjects.HCF;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelect;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.HCF.IHRCarFleetHistoryEvent;
import com.renvalor.hrinterfaces.HCF.IHRCarfleetIdent;
import com.renvalor.hrinterfaces.ITimelineItem;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.R;

import org.json.JSONException;

public class HRCarFleetUserAssigned extends DbSyncableDao implements IHRCarFleetHistoryEvent
{
  public static final String JSON_ARRAY = "assigned_cars";
  /**
   * Key names read by fromWebServiceValues; the company id arrives under "car_comp_id", not under
   * its column name.
   */
  public static final String JSON_company_id = "car_comp_id";
  public static final String JSON_car_id = "car_id";
  public static final String JSON_start_date = "start_date";
  public static final String JSON_end_date = "end_date";
  protected int user_id;
  protected int row_nr;
  protected String company_id;
  protected String car_id;
  protected IHRDate start_date;
  protected IHRDate end_date;
  /**
   * Neither field is in any SQL string or in getDbValues, so they are filled only through the
   * setters and start empty, not null.
   */
  protected String car_name="";
  protected String car_license_plate="";
  /**
   * null means not yet queried; once set, hasAssignedCar returns this value for any userId and
   * date until invalidateStatus resets it.
   */
  private static Boolean hasAssignedCar = null;  //cache used to reduce queries for HasAssignedCar() checks
  /**
   * Defaults to false, so a record reports its start date and assignment title until
   * setAsEventEnd(true) is called.
   */
  private boolean asEventEnd;  // Property used by getHistoryTitle and getHistoryDateTime

  @Override
  public String getTableName() { return HRCarFleetUserAssigned.getTableNameSTATIC(); }

  @Override
  public String getSelectString() { return getSelectStringSTATIC(); }

  public int getUserId() { return user_id; }
  public void setUserId(int user_id) { this.user_id = user_id; }

  public int getRowNr() { return row_nr; }
  public void setRowNr(int row_nr) { this.row_nr = row_nr; }

  public String getCompanyId() { return company_id; }
  public void setCompanyId(String comp_id) { this.company_id = comp_id; }

  public String getCarId() { return car_id; }
  public void setCarId(String car_id) { this.car_id = car_id; }

  public IHRDate getStartDate() { return start_date; }
  public void setStartDate(IHRDate start_date) { this.start_date = start_date; }

  public IHRDate getEndDate() { return end_date; }
  public void setEndDate(IHRDate end_date) { this.end_date = end_date; }

  @Override
  protected boolean bindAllColumns(DbStatement stm, errorInfo err)
  {
    // 1-based positions follow the column list of the insert and replace strings.
    stm.bind(user_id, 1, err).bind(row_nr, 2, err).bind(company_id, 3, err).bind(car_id, 4, err)
        .bind(start_date, 5, err).bind(end_date, 6, err).bind(sync_stamp, 7, err);
    return true;
  }

  @Override
  protected boolean bindStatementByPrimaryKey(DbStatement stm, errorInfo err)
  {
    stm.bind(user_id, 1, err).bind(row_nr, 2, err);
    return true;
  }

  @Override
  protected boolean bindForFullUpdate(DbStatement stm, errorInfo err)
  {
    // The four data columns and sync_stamp fill the SET clause at 1 to 5; user_id and row_nr fill
    // the WHERE clause at 6 and 7.
    stm.bind(company_id, 1, err).bind(car_id, 2, err).bind(start_date, 3, err).bind(end_date, 4, err)
       .bind(sync_stamp, 5, err).bind(user_id, 6, err).bind(row_nr, 7, err);
    return true;
  }

  @Override
  protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo err)
  {
    qry.setParameter(user_id, 0);
    qry.setParameter(row_nr, 1);
    return true;
  }

  @Override
  protected boolean bindFullIterator(DbBaseQuery qry, errorInfo err)
  {
    // Binding only user_id makes the iterator return every assignment row of that user.
    qry.setParameter(user_id, 0);
    return true;
  }

  /**
   * startIdx lets the seven columns be read where they begin later in a wider row; with startIdx
   * 3, user_id comes from position 3 and sync_stamp from 9.
   */
  public void getDbValues(DbBaseQuery qry, int startIdx)
  {
    user_id = qry.getValue(startIdx, user_id);
    row_nr = qry.getValue(startIdx + 1, row_nr);
    company_id = qry.getValue(startIdx + 2, company_id).trim();
    car_id = qry.getValue(startIdx + 3, car_id).trim();
    start_date = qry.getValue(startIdx + 4, start_date);
    end_date = qry.getValue(startIdx + 5, end_date);
    sync_stamp = qry.getValue(startIdx + 6, sync_stamp);
  }

  @Override
  protected void getDbValues(DbBaseQuery qry) { getDbValues(qry, 0); }

  @Override
  public DbDao factoryNew() { return new HRCarFleetUserAssigned(); }

  /**
   * Must equal the seven columns read by getDbValues, so a caller can find where the following
   * columns of a wider row begin.
   */
  public static int getFieldCountSTATIC() { return 7; }

  public static final String getSelectStringSTATIC() { return "select user_id, row_nr, company_id, car_id, start_date, end_date, sync_stamp from car_fleet_user_assigned "; }

  public static final String getTableNameSTATIC() { return "car_fleet_user_assigned"; }

  @Override
  protected String getDeleteString() { return "delete from car_fleet_user_assigned where user_id = ? AND  row_nr = ? "; }

  @Override
  protected String getExistenceQueryString() { return "select exists(select 1 from car_fleet_user_assigned where user_id = ? AND  row_nr = ?  limit 1)"; }

  @Override
  protected String getFullIteratorString() { return "select user_id, row_nr, company_id, car_id, start_date, end_date, sync_stamp from car_fleet_user_assigned WHERE user_id = ? "; }

  @Override
  protected String getInsertString() { return "insert into car_fleet_user_assigned(user_id, row_nr, company_id, car_id, start_date, end_date, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)"; }

  @Override
  protected String getReplaceString() { return "replace into car_fleet_user_assigned(user_id, row_nr, company_id, car_id, start_date, end_date, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)"; }

  @Override
  protected String getSelectByPrimaryKeyString() { return "select user_id, row_nr, company_id, car_id, start_date, end_date, sync_stamp from car_fleet_user_assigned where user_id = ? AND  row_nr = ? "; }

  @Override
  protected String getUpdateString() { return "update car_fleet_user_assigned set company_id = ?,  car_id = ?,  start_date = ?,  end_date = ?,  sync_stamp = ? where user_id = ? AND  row_nr = ? "; }

  @Override
  public void emptyValues()
  {
    // Dates are set to HRDate.zero() rather than null, so getHistoryDateTime can call toDateTime
    // on either of them.
    super.emptyValues();
    company_id = "";
    car_id = "";
    start_date = HRDate.zero();
    end_date = HRDate.zero();
  }

  public void fromWebServiceValues(JSONObjectExt jObj) throws JSONException
  {
    // user_id and row_nr are left untouched, so the caller must set the key before the record is
    // stored; a missing key is reported as JSONException.
    company_id = jObj.getString(HRCarFleetUserAssigned.JSON_company_id);
    car_id = jObj.getString(HRCarFleetUserAssigned.JSON_car_id);
    start_date = HRvalues.DateTime.filterStartDate(jObj.getHRDate(HRCarFleetUserAssigned.JSON_start_date));
    end_date = HRvalues.DateTime.filterEndDate(jObj.getHRDate(HRCarFleetUserAssigned.JSON_end_date));
  }

  @Override
  public int getEventType()
  {
    // The same constant is returned for every record of this class.
    return 8;
  }
  @Override
  public boolean canChange()
  {
    return false;
  }

  @Override
  public boolean canDelete()
  {
    return false;
  }

  @Override
  public void disableContextActions()
  {
    //NOP
  }

  @Override
  public String getFilterTarget()
  {
    return null;
  }

  @Override
  public boolean hasDisabledContextActions()
  {
    return false;
  }

  @Override
  public boolean hasError()
  {
    return false;
  }
  @Override
  public void setHasError(boolean value)
  {
    //NOP
  }

  @Override
  public boolean hasWarning()
  {
    return false;
  }
  @Override
  public void setHasWarning(boolean value)
  {
    //NOP
  }

  @Override
  public String getServiceDescription() { return null; }

  @Override
  public void setServiceDescription(String serviceDescription) {}  //NOP

  /**
   * Reports equal content for any item, including null.
   */
  @Override
  public boolean isSameContent(ITimelineItem anotherItem) { return true; }

  @Override
  public boolean hasHistoryDateTime() { return true; }

  /**
   * asEventEnd chooses which date is shown; both dates must be non-null, which emptyValues and
   * getDbValues provide.
   */
  @Override
  public IHRDateTime getHistoryDateTime() { return (asEventEnd ? end_date : start_date).toDateTime(); }

  @Override
  public int getHistoryDetection() { return 0; }

  @Override
  public boolean hasHistoryDetection() { return false; }

  @Override
  public boolean hasHistoryGeoPoint() { return false; }

  @Override
  public IGeoPoint getHistoryGeoPoint() { return null; }

  @Override
  public String getHistoryEventDescription(Context ctx) { return car_name; }

  /**
   * The title comes from string resources, so the text follows the device language.
   */
  @Override
  public String getHistoryTitle(Context ctx) { return ctx.getString(asEventEnd ? R.string.car_end_of_user_assignment : R.string.car_user_assignment); }

  @Override
  public IHRCarfleetIdent getHRCarIdent()
  {
    // A new identifier object is built on each call from the current company and car id.
    return new HRCarFleetIdent(this.company_id, this.car_id);
  }

  public void setAsEventEnd(boolean newAsEventEnd) { this.asEventEnd = newAsEventEnd; }

  @Override
  public String getCarName() { return car_name; }
  @Override
  public void setCarName(String newCarName) { car_name = newCarName; }

  @Override
  public String getCarLicensePlate() { return car_license_plate; }
  @Override
  public void setCarLicensePlate(String newLicensePlate) { car_license_plate = newLicensePlate; }

  public static void invalidateStatus() { hasAssignedCar = null; }

  /**
   * The first call decides the cached answer; BETWEEN is inclusive, so a date equal to start_date
   * or end_date counts as assigned.
   */
  public static boolean hasAssignedCar(int userId, HRDate date)
  {
    if(hasAssignedCar == null)
    {
      errorInfo err;
      String tableName = getTableNameSTATIC();

      err = new errorInfo();
      DbSelect dbSelect = DbContext.get().createSelect();
      dbSelect.setSqlString("select 1 from " + tableName + " a where a.user_id = ? and  ? between a.start_date and a.end_date");
      dbSelect.setParameter(userId, 0).setParameter(date, 1);
      // True only when select reports a row and err shows no error, so a failing query is cached
      // as false until invalidateStatus.
      hasAssignedCar = (dbSelect.select(err) && err.isAllOk());
      // Closed after the result is stored, so a close error does not change the cached answer.
      dbSelect.close(err);
    }
    return hasAssignedCar;
  }

  // ********************  Methods related to the Timeline usage  ********************
  @Override
  public boolean hasTimelineDateTimeReference() { return hasHistoryDateTime(); }

  /**
   * Delegates to the history date, so setAsEventEnd also moves the item on the timeline.
   */
  @Override
  public IHRDateTime getTimelineDateTimeReference() { return getHistoryDateTime(); }

  @Override
  public boolean equals(Object other)
  {
    // Equality uses only the key user_id and row_nr; two records with different cars or dates but
    // the same key compare equal.
    boolean isEqual = false;

    if(other instanceof HRCarFleetUserAssigned)
      if((user_id == ((HRCarFleetUserAssigned)other).user_id) && (row_nr == ((HRCarFleetUserAssigned)other).row_nr))
        isEqual = true;

    return isEqual;
  }
}
