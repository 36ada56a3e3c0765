/*
 * Loads zip-code rows from protobuf records and, for one country, deletes the rows whose
 * sync_stamp is below the sync context's level. fromProto sets the key fields and then the zip
 * code and address, trimming each string.
 */
package com.renvalor.hrobjects;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.dao.HRZipCodeDAO;
import com.renvalor.hrprotobuf.HrCommonData;

public class HRZipCode extends HRZipCodeDAO
{
  @Override
  protected DbDao factoryNew()
  {
    return (new HRZipCode());
  }


  /**
   * Key and data are copied separately; row_nr is part of the key alongside country and city.
   */
  public void fromProto(HrCommonData.HRZipCodeRecord oRecord)
  {
    setKeyFromProto(oRecord.getKey());
    setDataFromProto(oRecord.getData());
  }


  private void setKeyFromProto(HrCommonData.HRZipCodeIdent oKey)
  {
    country_id = oKey.getCountryId().trim();
    city_id    = oKey.getCityId().trim();
    row_nr     = oKey.getRowNr();
  }


  private void setDataFromProto(HrCommonData.HRZipCodeData oData)
  {
    zip_code = oData.getZipCode().trim();
    address  = oData.getAddress().trim();
  }


  /**
   * Statement binds are 1-based, and the result of executeUpdateDelete is returned unchanged.
   */
  public static int customSyncTable(String sCountryID, DbSyncContext oCtx, errorInfo oError)
  {
    DbStatement oStmt = DbSelector.get().createStatement();

    oStmt.setSqlString(" delete from " + getTableNameSTATIC() + "\n" + "where " + "country_id = ?" + "\n" + "and "
        + "sync_stamp < ?");

    oStmt.bind(sCountryID, 1, oError).bind(oCtx.getSyncLevel(oError), 2, oError);

    return (oStmt.executeUpdateDelete(oError));
  }

}
