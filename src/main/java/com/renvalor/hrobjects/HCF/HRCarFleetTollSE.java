/*
 * Maps one row of car_fleet_tolls_se, keyed by company_id, car_id and row_nr, to an object that
 * the HRDbBidirectionalSE base class drives. The base picks one of the SQL strings below and calls
 * the matching bind method to fill its placeholders, then getDbValues reads a selected row back
 * into the fields. The inherited infos, has_warnings, has_errors and sync_stamp travel with the
 * key in every write. The key can be copied from an HRCarFleetToll through
 * setPrimaryKeyFromSourceDao, which ties this row to that record. Column order in each SQL string
 * must match the bind indexes and read positions exactly.
 */
package com.renvalor.hrobjects.HCF;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HRDbBidirectionalSE;

public class HRCarFleetTollSE extends HRDbBidirectionalSE
{
  protected String     company_id;
  protected String     car_id;
  protected int        row_nr;

  @Override
  public String getTableName()
  {
    return HRCarFleetTollSE.getTableNameSTATIC();
  }


   @Override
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

  public String getCarId()
  {
    return car_id;
  }
  public void setCarId(String car_id)
  {
    this.car_id = car_id;
  }

  public int getRowNr()
  {
    return row_nr;
  }
  public void setRowNr(int row_nr)
  {
    this.row_nr = row_nr;
  }

  @Override
  protected boolean bindAllColumns(DbStatement stm, errorInfo err)
  {
    // Statement positions are 1-based and follow the column list of getInsertString and
    // getReplaceString. The method returns true in every case, so any bind failure is reported
    // only through err.
    stm
    .bind(company_id, 1, err)
    .bind(car_id, 2, err)
    .bind(row_nr, 3, err)
    .bind(infos, 4, err)
    .bind(has_warnings, 5, err)
    .bind(has_errors, 6, err)
    .bind(sync_stamp, 7, err);
    return true;
  }
  @Override
  protected boolean bindStatementByPrimaryKey(DbStatement stm, errorInfo err)
  {
    stm
    .bind(company_id, 1, err)
    .bind(car_id, 2, err)
    .bind(row_nr, 3, err);

    return true;
  }
  @Override
  protected boolean bindForFullUpdate(DbStatement stm, errorInfo err)
  {
    // Follows getUpdateString: the four SET columns take positions 1 to 4 and the key columns of
    // the WHERE clause take 5 to 7. Binding the key first would update the wrong row or none.
    stm
    .bind(infos, 1, err)
    .bind(has_warnings, 2, err)
    .bind(has_errors, 3, err)
    .bind(sync_stamp, 4, err)
    .bind(company_id, 5, err)
    .bind(car_id, 6, err)
    .bind(row_nr, 7, err);
    return true;
  }
  @Override
  protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo err)
  {
    // Query parameters are 0-based, unlike the 1-based statement binds, and fill the three key
    // placeholders of the existence and select-by-key strings.
    qry.setParameter(company_id, 0);
    qry.setParameter(car_id, 1);
    qry.setParameter(row_nr, 2);
    return true;
  }
  @Override
  protected boolean bindFullIterator(DbBaseQuery qry, errorInfo err)
  {
    // Only company and car are bound, so iterating returns every row_nr stored for that one car.
    qry.setParameter(company_id, 0);
    qry.setParameter(car_id, 1);
    return true;
  }
  @Override
  protected void getDbValues(DbBaseQuery qry)
  {
    // Positions follow the column list of getSelectStringSTATIC. The two id strings are trimmed,
    // so padded values read from the table equal the plain ids.
    company_id = qry.getValue(0, company_id).trim();
    car_id = qry.getValue(1, car_id).trim();
    row_nr = qry.getValue(2, row_nr);
    infos = qry.getValue(3, infos);
    has_warnings = qry.getValue(4, has_warnings);
    has_errors = qry.getValue(5, has_errors);
    sync_stamp = qry.getValue(6, sync_stamp);

  }
  @Override
  public DbDao factoryNew()
  {
    return new HRCarFleetTollSE();
  }
  @Override
  public void setPrimaryKeyFromSourceDao(DbBidirectionalDao dao)
  {
    // Throws ClassCastException when dao is not an HRCarFleetToll. Only the three key fields are
    // copied; the status fields keep their current values.
    HRCarFleetToll from = (HRCarFleetToll) dao;
    company_id = from.getCompanyId();
    car_id = from.getCarId();
    row_nr = from.getRowNr();

  }


  public static final String getSelectStringSTATIC()
  {
    return "select company_id, car_id, row_nr, infos, has_warnings, has_errors, sync_stamp from car_fleet_tolls_se ";
  }
  public static final String getTableNameSTATIC()
  {
    return "car_fleet_tolls_se";
  }

  @Override
  protected String getDeleteString()
  {
    return "delete from car_fleet_tolls_se where company_id = ? AND  car_id = ? AND  row_nr = ? ";
  }
  @Override
  protected String getExistenceQueryString()
  {
    return "select exists(select 1 from car_fleet_tolls_se where company_id = ? AND  car_id = ? AND  row_nr = ?  limit 1)";
  }
  @Override
  protected String getFullIteratorString()
  {
    return "select company_id, car_id, row_nr, infos, has_warnings, has_errors, sync_stamp from car_fleet_tolls_se WHERE company_id = ? AND  car_id = ? ";
  }
  @Override
  protected String getInsertString()
  {
    return "insert into car_fleet_tolls_se(company_id, car_id, row_nr, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)";
  }
  @Override
  protected String getReplaceString()
  {
    // REPLACE removes any row with the same key before inserting, so a repeated write overwrites
    // rather than fails.
    return "replace into car_fleet_tolls_se(company_id, car_id, row_nr, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)";
  }
  @Override
  protected String getSelectByPrimaryKeyString()
  {
    return "select company_id, car_id, row_nr, infos, has_warnings, has_errors, sync_stamp from car_fleet_tolls_se where company_id = ? AND  car_id = ? AND  row_nr = ? ";
  }
  @Override
  protected String getUpdateString()
  {
    return "update car_fleet_tolls_se set infos = ?,  has_warnings = ?,  has_errors = ?,  sync_stamp = ? where company_id = ? AND  car_id = ? AND  row_nr = ? ";
  }
}
