/*
 * Maps one row of the province table, keyed by country_id and prov_id, onto an object driven by
 * the inherited DbSyncableDao operations. SQL strings and bind methods come in pairs whose
 * placeholder order must agree, and getDbValues reads a row back in the order of
 * getColumnsStringSTATIC. Full iteration binds only country_id, returning all provinces of one
 * country.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.Arrays;

public abstract class HRProvinceDAO extends DbSyncableDao {
  public int getFieldCount() {
    return getFieldCountSTATIC();
  }

  @Override
  public String getTableName() {
    return getTableNameSTATIC();
  }

  @Override
  public String getSelectString() {
    return getSelectStringSTATIC();
  }

  /**
   * Gives the five columns in table order, qualified as "p.country_id, p.prov_id, ..." for "p" and
   * unqualified for null.
   */
  public static String getColumnsStringSTATIC(String tableName) {
    String point = tableName!=null ? tableName + "." 
                                      : "";
    return String.format("%1$scountry_id, %1$sprov_id, %1$sprov_desc, %1$sregion_id, %1$ssync_stamp ", point);
  }

  public static String getSelectStringSTATIC() {
    return "select " + getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + " ";
  }

  public String getCountryId() {
    return country_id;
  }

  public void setCountryId(String newcountry_id) {
    country_id = newcountry_id;
  }

  public String getProvId() {
    return prov_id;
  }

  public void setProvId(String newprov_id) {
    prov_id = newprov_id;
  }

  public String getProvDesc() {
    return prov_desc;
  }

  public void setProvDesc(String newprov_desc) {
    prov_desc = newprov_desc;
  }

  public String getRegionId() {
    return region_id;
  }

  public void setRegionId(String newregion_id) {
    region_id = newregion_id;
  }

  /**
   * Positions 1 to 5 match the insert and replace placeholders; the result is always true.
   */
  @Override
  protected boolean bindAllColumns( DbStatement stmt, errorInfo rei ) {
    stmt.bind( country_id, 1, rei );
    stmt.bind( prov_id, 2, rei );
    stmt.bind( prov_desc, 3, rei );
    stmt.bind( region_id, 4, rei );
    stmt.bind( sync_stamp, 5, rei );
    return true;
  }

  @Override
  protected boolean bindStatementByPrimaryKey( DbStatement stmt, errorInfo rei ) {
    stmt.bind( country_id, 1, rei );
    stmt.bind( prov_id, 2, rei );
    return true;
  }

  /**
   * The three SET values occupy positions 1 to 3 and the two keys 4 and 5, matching
   * getUpdateString.
   */
  @Override
  protected boolean bindForFullUpdate( DbStatement stmt, errorInfo rei ) {
    stmt.bind( prov_desc, 1, rei );
    stmt.bind( region_id, 2, rei );
    stmt.bind( sync_stamp, 3, rei );
    stmt.bind( country_id, 4, rei );
    stmt.bind( prov_id, 5, rei );
    return true;
  }

  /**
   * Parameters are 0-based here, country_id at 0 and prov_id at 1, as in
   * getSelectByPrimaryKeyString.
   */
  @Override
  protected boolean bindQueryByPrimaryKey( DbBaseQuery query, errorInfo rei ) {
   query.setParameter( country_id, 0 );
   query.setParameter( prov_id, 1 );
   return true;
  }

  @Override
  protected boolean bindFullIterator( DbBaseQuery query, errorInfo rei ) {
   query.setParameter( country_id, 0 );
   return true;
  }

  /**
   * Starts at firstIndex so the columns can be read after others in a wider row; every text column
   * is trimmed.
   */
  public void getDbValues(DbBaseQuery query, int firstIndex) {
    int col = firstIndex;
    country_id = query.getValue(col++, country_id).trim();
    prov_id = query.getValue(col++, prov_id).trim();
    prov_desc = query.getValue(col++, prov_desc).trim();
    region_id = query.getValue(col++, region_id).trim();
    sync_stamp = query.getValue(col++, sync_stamp);
  }

  @Override
  public void getDbValues(DbBaseQuery query) {
    getDbValues(query, 0);
  }

  /**
   * Clears prov_desc and region_id; the keys are not touched here.
   */
  @Override
  public void emptyValues() {
    super.emptyValues();
    prov_desc = "";
    region_id = "";

  }

  /**
   * Produces "IT/MI" for country_id "IT" and prov_id "MI", and hashCode hashes that string.
   */
  @Override
  public String toString() {
    return StringUtilities.join("/", Arrays.asList(country_id, prov_id));
  }

  @Override
  public int hashCode() {
    return toString().hashCode();
  }

  /**
   * Equality uses only country_id and prov_id, consistent with toString and hashCode.
   */
  @Override
  public boolean equals(Object obj) {
    boolean equal = false;
    if (obj instanceof HRProvinceDAO) {
      HRProvinceDAO rhs = (HRProvinceDAO) obj;
      equal =  true;
      equal = equal && StringUtilities.Equal(rhs.country_id, country_id);
      equal = equal && StringUtilities.Equal(rhs.prov_id, prov_id);

    }
    return equal;
 
  }

  /**
   * Five equals the column count of every select, insert and replace string here.
   */
  public static int getFieldCountSTATIC() {
    return 5;
  }

  public static String getTableNameSTATIC() {
    return "province";
  }

  @Override
  protected String getDeleteString() {
    return "delete from province where country_id = ? AND prov_id = ?";
  }

  @Override
  protected String getExistenceQueryString() {
    return "select exists(select 1 from province where country_id = ? AND prov_id = ? limit 1)";
  }

  @Override
  protected String getFullIteratorString() {
    return "select country_id, prov_id, prov_desc, region_id, sync_stamp from province WHERE country_id = ?";
  }

  @Override
  protected String getInsertString() {
    return "insert into province(country_id, prov_id, prov_desc, region_id, sync_stamp) values(?,?,?,?,?)";
  }

  @Override
  protected String getReplaceString() {
    return "replace into province(country_id, prov_id, prov_desc, region_id, sync_stamp) values(?,?,?,?,?)";
  }

  @Override
  protected String getSelectByPrimaryKeyString() {
    return "select country_id, prov_id, prov_desc, region_id, sync_stamp from province where country_id = ? AND prov_id = ?";
  }

  @Override
  protected String getUpdateString() {
    return "update province set prov_desc = ?, region_id = ?, sync_stamp = ?  where country_id = ? AND prov_id = ?";
  }


  /**
   * country_id and prov_id are the key; prov_desc and region_id are what updates change.
   */
  protected String country_id;
  protected String prov_id;
  protected String prov_desc;
  protected String region_id;
  
}
