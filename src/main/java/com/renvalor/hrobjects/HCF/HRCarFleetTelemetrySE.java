/*
 * Maps rows of the car_fleet_telemetry_se table, keyed by company, car and row number, onto
 * objects handled by the DAO logic in HRDbBidirectionalSE. The string methods supply SQL whose
 * placeholders the bind methods fill in matching order, and getDbValues reads a result row back by
 * the column order of the select strings. setPrimaryKeyFromSourceDao copies the key from an
 * HRCarFleetTelemetry so the matching row here can be addressed, and factoryNew supplies fresh
 * instances.
 */
package com.renvalor.hrobjects.HCF;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HRDbBidirectionalSE;

public class HRCarFleetTelemetrySE extends HRDbBidirectionalSE
{
  /**
   * Together with car_id and row_nr this forms the composite key used by every where clause below.
   */
  protected String company_id;
  protected String car_id;
  protected int row_nr;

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
  public void setCompanyId(String _company_id) {
    company_id = _company_id;
  }

  public String getCarId()
  {
    return car_id;
  }
  public void setCarId(String _car_id) {
    car_id = _car_id;
  }

  public int getRowNr()
  {
    return row_nr;
  }
  public void setRowNr(int _row_nr) {
    row_nr = _row_nr;
  }

  /**
   * Positions 1 to 7 follow the column list of getInsertString and getReplaceString; infos,
   * has_warnings, has_errors and sync_stamp are inherited fields. Returns true regardless of what
   * the binds write to error.
   */
  protected boolean bindAllColumns(DbStatement qw, errorInfo error)
  {
    qw.bind(company_id, 1, error).bind(car_id, 2, error).bind(row_nr, 3, error)
      .bind(infos, 4, error).bind(has_warnings, 5, error).bind(has_errors, 6, error).bind(sync_stamp, 7, error);
    return true;
  }

  protected boolean bindStatementByPrimaryKey(DbStatement qw, errorInfo infoerror)
  {
    qw.bind(company_id, 1, infoerror).bind(car_id, 2, infoerror).bind(row_nr, 3, infoerror);
    return true;
  }

  /**
   * Non-key columns take positions 1 to 4 because they come first in the set clause of
   * getUpdateString, and the key takes 5 to 7 for its where clause; a different order would target
   * the wrong row or none.
   */
  protected boolean bindForFullUpdate(DbStatement qw, errorInfo error)
  {
    qw.bind(infos, 1, error).bind(has_warnings, 2, error).bind(has_errors, 3, error).bind(sync_stamp, 4, error)
      .bind(company_id, 5, error).bind(car_id, 6, error).bind(row_nr, 7, error);
    return true;
  }

  /**
   * Query parameters count from 0, unlike the 1-based DbStatement binds, so the three key parts go
   * to 0, 1 and 2.
   */
  protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo _error)
  {
    query.setParameter(company_id, 0);
    query.setParameter(car_id, 1);
    query.setParameter(row_nr, 2);
    return true;
  }

  /**
   * Only company and car are bound, matching getFullIteratorString, so iteration covers every
   * row_nr of that car.
   */
  protected boolean bindFullIterator(DbBaseQuery query, errorInfo _error)
  {
    query.setParameter(company_id, 0);
    query.setParameter(car_id, 1);  return true;
  }

  /**
   * Indexes 0 to 6 follow the select list of getSelectStringSTATIC; the two string key parts are
   * trimmed, so padded values come back without surrounding blanks.
   */
  protected void getDbValues(DbBaseQuery query)
  {
    company_id = query.getValue(0, company_id).trim();
    car_id = query.getValue(1, car_id).trim();
    row_nr = query.getValue(2, row_nr);
    infos = query.getValue(3, infos);
    has_warnings = query.getValue(4, has_warnings);
    has_errors = query.getValue(5, has_errors);
    sync_stamp = query.getValue(6, sync_stamp);
  }

  public DbDao factoryNew()
  {
    return new HRCarFleetTelemetrySE();
  }

  /**
   * The cast throws ClassCastException unless the source is an HRCarFleetTelemetry; only the three
   * key fields are copied.
   */
  public void setPrimaryKeyFromSourceDao(DbBidirectionalDao _source)
  {
    HRCarFleetTelemetry source = (HRCarFleetTelemetry)_source;
    company_id = source.getCompanyId();
    car_id = source.getCarId();
    row_nr = source.getRowNr();
  }

  public static final String getSelectStringSTATIC()
  {
    return "select company_id, car_id, row_nr, infos, has_warnings, has_errors, sync_stamp from car_fleet_telemetry_se ";
  }

  public static final String getTableNameSTATIC()
  {
    return "car_fleet_telemetry_se";
  }

  protected String getDeleteString()
  {
    return "delete from car_fleet_telemetry_se where company_id = ? AND  car_id = ? AND  row_nr = ? ";
  }

  protected String getExistenceQueryString()
  {
    // Yields a single true-or-false value rather than the record, so presence can be checked
    // without reading infos.
    return "select exists(select 1 from car_fleet_telemetry_se where company_id = ? AND  car_id = ? AND  row_nr = ?  limit 1)";
  }

  protected String getFullIteratorString()
  {
    return "select company_id, car_id, row_nr, infos, has_warnings, has_errors, sync_stamp from car_fleet_telemetry_se WHERE company_id = ? AND  car_id = ? ";
  }

  protected String getInsertString()
  {
    return "insert into car_fleet_telemetry_se(company_id, car_id, row_nr, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)";
  }

  protected String getReplaceString()
  {
    return "replace into car_fleet_telemetry_se(company_id, car_id, row_nr, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)";
  }

  protected String getSelectByPrimaryKeyString()
  {
    return "select company_id, car_id, row_nr, infos, has_warnings, has_errors, sync_stamp from car_fleet_telemetry_se where company_id = ? AND  car_id = ? AND  row_nr = ? ";
  }

  protected String getUpdateString()
  {
    return "update car_fleet_telemetry_se set infos = ?,  has_warnings = ?,  has_errors = ?,  sync_stamp = ? where company_id = ? AND  car_id = ? AND  row_nr = ? ";
  }
}
