/*
 * Maps one row of expense_types_htr_detection_route, keyed by company_id, type_id and route_id,
 * onto an object that the inherited DbSyncableDao operations can insert, replace, update, delete,
 * look up and iterate. Each operation pairs an SQL string from a get...String method with a bind
 * method that fills its placeholders from the fields, so the placeholder order in every string
 * must match the bind order. getDbValues copies a result row back into the fields in the column
 * order of the select strings. sync_stamp is inherited, yet it is written and read as the last
 * column throughout.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.Arrays;

public abstract class HRExpenseTypeHTRDetectionDAO extends DbSyncableDao {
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
   * Prefixes each column with "tableName." when a name is given, so "e" yields "e.company_id,
   * e.type_id, ..." and null leaves the names bare; the result ends with a space so a keyword can
   * follow directly.
   */
  public static String getColumnsStringSTATIC(String tableName) {
    String point = tableName!=null ? tableName + "." 
                                      : "";
    return String.format("%1$scompany_id, %1$stype_id, %1$sroute_id, %1$sdescription, %1$sdefault_distance, %1$sdifference_warning_ratio, %1$ssync_stamp ", point);
  }

  public static String getSelectStringSTATIC() {
    return "select " + getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + " ";
  }

  public String getCompanyId() {
    return company_id;
  }

  public void setCompanyId(String newcompany_id) {
    company_id = newcompany_id;
  }

  public String getTypeId() {
    return type_id;
  }

  public void setTypeId(String newtype_id) {
    type_id = newtype_id;
  }

  public String getRouteId() {
    return route_id;
  }

  public void setRouteId(String newroute_id) {
    route_id = newroute_id;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String newdescription) {
    description = newdescription;
  }

  public int getDefaultDistance() {
    return default_distance;
  }

  public void setDefaultDistance(int newdefault_distance) {
    default_distance = newdefault_distance;
  }

  public float getDifferenceWarningRatio() {
    return difference_warning_ratio;
  }

  public void setDifferenceWarningRatio(float newdifference_warning_ratio) {
    difference_warning_ratio = newdifference_warning_ratio;
  }

  /**
   * Uses 1-based positions in the column order of the insert and replace strings, filling all
   * seven placeholders; returns true without inspecting rei.
   */
  @Override
  protected boolean bindAllColumns( DbStatement stmt, errorInfo rei ) {
    stmt.bind( company_id, 1, rei );
    stmt.bind( type_id, 2, rei );
    stmt.bind( route_id, 3, rei );
    stmt.bind( description, 4, rei );
    stmt.bind( default_distance, 5, rei );
    stmt.bind( difference_warning_ratio, 6, rei );
    stmt.bind( sync_stamp, 7, rei );
    return true;
  }

  /**
   * Binds the three key columns in the same order as the WHERE clauses of the delete and existence
   * strings.
   */
  @Override
  protected boolean bindStatementByPrimaryKey( DbStatement stmt, errorInfo rei ) {
    stmt.bind( company_id, 1, rei );
    stmt.bind( type_id, 2, rei );
    stmt.bind( route_id, 3, rei );
    return true;
  }

  /**
   * Follows getUpdateString: the four SET columns take positions 1 to 4 and the keys take 5 to 7
   * for the WHERE clause; reordering would write key values into data columns.
   */
  @Override
  protected boolean bindForFullUpdate( DbStatement stmt, errorInfo rei ) {
    stmt.bind( description, 1, rei );
    stmt.bind( default_distance, 2, rei );
    stmt.bind( difference_warning_ratio, 3, rei );
    stmt.bind( sync_stamp, 4, rei );
    stmt.bind( company_id, 5, rei );
    stmt.bind( type_id, 6, rei );
    stmt.bind( route_id, 7, rei );
    return true;
  }

  /**
   * Query parameters start at index 0, unlike the statement binders, and match the key
   * placeholders of getSelectByPrimaryKeyString.
   */
  @Override
  protected boolean bindQueryByPrimaryKey( DbBaseQuery query, errorInfo rei ) {
   query.setParameter( company_id, 0 );
   query.setParameter( type_id, 1 );
   query.setParameter( route_id, 2 );
   return true;
  }

  /**
   * Only company_id and type_id are bound, matching getFullIteratorString, so iteration returns
   * every route_id row for that company and type.
   */
  @Override
  protected boolean bindFullIterator( DbBaseQuery query, errorInfo rei ) {
   query.setParameter( company_id, 0 );
   query.setParameter( type_id, 1 );
   return true;
  }

  /**
   * Reads seven columns from firstIndex on, so a caller whose row carries these columns after
   * others passes their offset; text columns are trimmed, turning "C1  " into "C1".
   */
  public void getDbValues(DbBaseQuery query, int firstIndex) {
    int col = firstIndex;
    company_id = query.getValue(col++, company_id).trim();
    type_id = query.getValue(col++, type_id).trim();
    route_id = query.getValue(col++, route_id).trim();
    description = query.getValue(col++, description).trim();
    default_distance = query.getValue(col++, default_distance);
    difference_warning_ratio = query.getValue(col++, difference_warning_ratio);
    sync_stamp = query.getValue(col++, sync_stamp);
  }

  @Override
  public void getDbValues(DbBaseQuery query) {
    getDbValues(query, 0);
  }

  /**
   * Only the non-key columns are reset here; keys and sync_stamp are left to super.emptyValues.
   */
  @Override
  public void emptyValues() {
    super.emptyValues();
    description = "";
    default_distance = 0;
    difference_warning_ratio = 0;

  }

  /**
   * Joins the keys with "/", for example "C1/T2/R3"; hashCode hashes this string, so objects equal
   * by key hash alike.
   */
  @Override
  public String toString() {
    return StringUtilities.join("/", Arrays.asList(company_id, type_id, route_id));
  }

  @Override
  public int hashCode() {
    return toString().hashCode();
  }

  /**
   * Only the three keys are compared, so rows differing just in description, distance, ratio or
   * sync_stamp are equal.
   */
  @Override
  public boolean equals(Object obj) {
    boolean equal = false;
    if (obj instanceof HRExpenseTypeHTRDetectionDAO) {
      HRExpenseTypeHTRDetectionDAO rhs = (HRExpenseTypeHTRDetectionDAO) obj;
      equal =  true;
      equal = equal && StringUtilities.Equal(rhs.company_id, company_id);
      equal = equal && StringUtilities.Equal(rhs.type_id, type_id);
      equal = equal && StringUtilities.Equal(rhs.route_id, route_id);

    }
    return equal;
 
  }

  /**
   * Matches the seven columns in the select, insert and replace strings and the positions
   * bindAllColumns fills.
   */
  public static int getFieldCountSTATIC() {
    return 7;
  }

  public static String getTableNameSTATIC() {
    return "expense_types_htr_detection_route";
  }

  @Override
  protected String getDeleteString() {
    return "delete from expense_types_htr_detection_route where company_id = ? AND type_id = ? AND route_id = ?";
  }

  @Override
  protected String getExistenceQueryString() {
    return "select exists(select 1 from expense_types_htr_detection_route where company_id = ? AND type_id = ? AND route_id = ? limit 1)";
  }

  @Override
  protected String getFullIteratorString() {
    return "select company_id, type_id, route_id, description, default_distance, difference_warning_ratio, sync_stamp from expense_types_htr_detection_route WHERE company_id = ? AND type_id = ?";
  }

  @Override
  protected String getInsertString() {
    return "insert into expense_types_htr_detection_route(company_id, type_id, route_id, description, default_distance, difference_warning_ratio, sync_stamp) values(?,?,?,?,?,?,?)";
  }

  @Override
  protected String getReplaceString() {
    return "replace into expense_types_htr_detection_route(company_id, type_id, route_id, description, default_distance, difference_warning_ratio, sync_stamp) values(?,?,?,?,?,?,?)";
  }

  @Override
  protected String getSelectByPrimaryKeyString() {
    return "select company_id, type_id, route_id, description, default_distance, difference_warning_ratio, sync_stamp from expense_types_htr_detection_route where company_id = ? AND type_id = ? AND route_id = ?";
  }

  @Override
  protected String getUpdateString() {
    return "update expense_types_htr_detection_route set description = ?, default_distance = ?, difference_warning_ratio = ?, sync_stamp = ?  where company_id = ? AND type_id = ? AND route_id = ?";
  }


  /**
   * The first three fields form the primary key used in every WHERE clause; the others are the
   * data columns an update overwrites.
   */
  protected String company_id;
  protected String type_id;
  protected String route_id;
  protected String description;
  protected int default_distance;
  protected float difference_warning_ratio;
  
}
