/*
 * Maps one row of user_locked_entities_errors to a syncable DAO. The row is keyed by company,
 * entity type, entity value and filling mode, and also holds an info text, warning and error flags
 * and the inherited sync stamp. The get...String methods give the SQL for each operation and the
 * bind... methods fill its placeholders, so each binder's positions must follow the placeholder
 * order of the statement it serves. getDbValues reads columns back in select-list order. The two
 * enum fields travel as codes, converted whenever they are bound or read. customSyncTable deletes
 * stale rows of one mode in bulk, and getHREntity hands out the entity part of the key.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.GTL.IHREntityList;
import com.renvalor.hrinterfaces.GTL.IHRFillingModeTMW;

import java.util.Collections;

public class HRUserLockedEntitiesErrorsTMW extends DbSyncableDao
{
  /**
   * Must be set before any bind method runs, since each of them calls getHRcode on it; emptyValues
   * does not assign it.
   */
  protected IHREntity.EntityType entity_type_id;

  /**
   * Converted to a code in each binder except bindFullIterator; emptyValues sets it to Diary.
   */
  protected IHRFillingModeTMW.Mode filling_mode;

  public HRUserLockedEntitiesErrorsTMW()
  {
  }

  public String getTableName() {
    return getTableNameSTATIC();
  }

  public String getSelectString()
  {
    return getSelectStringSTATIC();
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

  public IHREntity.EntityType getEntityTypeId()
  {
    return entity_type_id;
  }

  public void setEntityTypeId(IHREntity.EntityType entity_type_id)
  {
    this.entity_type_id = entity_type_id;
  }

  protected String entity_value;

  public String getEntityValue()
  {
    return entity_value;
  }

  public void setEntityValue(String entity_value)
  {
    this.entity_value = entity_value;
  }

  public IHRFillingModeTMW.Mode getFillingMode()
  {
    return filling_mode;
  }

  public void setFillingMode(IHRFillingModeTMW.Mode filling_mode)
  {
    this.filling_mode = filling_mode;
  }

  protected String infos;

  public String getInfos()
  {
    return infos;
  }

  public void setInfos(String infos)
  {
    this.infos = infos;
  }

  protected boolean has_warnings;

  public boolean getHasWarnings()
  {
    return has_warnings;
  }

  public void setHasWarnings(boolean has_warnings)
  {
    this.has_warnings = has_warnings;
  }

  protected boolean has_errors;

  public boolean getHasErrors()
  {
    return has_errors;
  }

  public void setHasErrors(boolean has_errors)
  {
    this.has_errors = has_errors;
  }

  /**
   * Fills the eight placeholders of the insert and replace statements, positions 1 to 8 in their
   * column-list order, with both enums turned into codes. It returns true without looking at
   * retInfo.
   */
  protected boolean bindAllColumns(DbStatement aDbStatement, errorInfo retInfo)
  {
    aDbStatement.bind(this.company_id, 1, retInfo)
    .bind(this.entity_type_id.getHRcode(), 2, retInfo)
    .bind(this.entity_value, 3, retInfo)
    .bind(this.filling_mode.getAppCode(), 4, retInfo)
    .bind(this.infos, 5, retInfo)
    .bind(this.has_warnings, 6, retInfo)
    .bind(this.has_errors, 7, retInfo)
    .bind(this.sync_stamp, 8, retInfo);
    return true;
  }

  /**
   * Binds only the four key parts at positions 1 to 4, the order used by the where clauses of the
   * delete and existence statements.
   */
  protected boolean bindStatementByPrimaryKey(DbStatement aDbStatement, errorInfo retInfo)
  {
    aDbStatement.bind(this.company_id, 1, retInfo)
    .bind(this.entity_type_id.getHRcode(), 2, retInfo)
    .bind(this.entity_value, 3, retInfo)
    .bind(this.filling_mode.getAppCode(), 4, retInfo);
    return true;
  }

  /**
   * The update statement lists the SET columns before the WHERE key, so the four data values take
   * positions 1 to 4 and the key parts 5 to 8; for example infos goes to 1 and company_id to 5.
   */
  protected boolean bindForFullUpdate(DbStatement aDbStatement, errorInfo retInfo)
  {
    aDbStatement.bind(this.infos, 1, retInfo)
    .bind(this.has_warnings, 2, retInfo)
    .bind(this.has_errors, 3, retInfo)
    .bind(this.sync_stamp, 4, retInfo)
    .bind(this.company_id, 5, retInfo)
    .bind(this.entity_type_id.getHRcode(), 6, retInfo)
    .bind(this.entity_value, 7, retInfo)
    .bind(this.filling_mode.getAppCode(), 8, retInfo);
    return true;
  }

  /**
   * Query parameters here are indexed from 0, unlike the 1-based statement binds, so company_id is
   * 0 and the filling mode code is 3 for the select-by-key statement.
   */
  protected boolean bindQueryByPrimaryKey(DbBaseQuery aDbQuery, errorInfo retInfo)
  {
    aDbQuery.setParameter(this.company_id, 0);
    aDbQuery.setParameter(this.entity_type_id.getHRcode(), 1);
    aDbQuery.setParameter(this.entity_value, 2);
    aDbQuery.setParameter(this.filling_mode.getAppCode(), 3);
    return true;
  }

  /**
   * Binds three of the four key parts: the full iterator's WHERE has no filling_mode condition, so
   * it yields the rows of one entity across every filling mode.
   */
  protected boolean bindFullIterator(DbBaseQuery aDbQuery, errorInfo retInfo)
  {
    aDbQuery.setParameter(this.company_id, 0);
    aDbQuery.setParameter(this.entity_type_id.getHRcode(), 1);
    aDbQuery.setParameter(this.entity_value, 2);
    return true;
  }

  /**
   * Indexes 0 to 7 follow the column order of the select strings. The two string key parts are
   * trimmed, infos is not; the enum columns are read with the code type each enum reports and
   * converted back to constants.
   */
  protected void getDbValues(DbBaseQuery aDbQuery)
  {
    this.company_id = aDbQuery.getValue(0, this.company_id).trim();
    this.entity_type_id = IHREntity.EntityType.fromHRcode(aDbQuery.getValue(1, IHREntity.EntityType.getHRcodeTYPE()));
    this.entity_value = aDbQuery.getValue(2, this.entity_value).trim();
    this.filling_mode = IHRFillingModeTMW.Mode.fromHRCode(aDbQuery.getValue(3, IHRFillingModeTMW.Mode.getHRcodeTYPE()));
    this.infos = aDbQuery.getValue(4, this.infos);
    this.has_warnings = aDbQuery.getValue(5, this.has_warnings);
    this.has_errors = aDbQuery.getValue(6, this.has_errors);
    this.sync_stamp = aDbQuery.getValue(7, this.sync_stamp);
  }

  public DbDao factoryNew()
  {
    return new HRUserLockedEntitiesErrorsTMW();
  }

  /**
   * Resets the row after the base reset, with Diary as the default mode; entity_type_id is left as
   * it was.
   */
  public void emptyValues()
  {
    super.emptyValues();
    this.company_id = "";
    this.entity_value = "";
    this.filling_mode = IHRFillingModeTMW.Mode.Diary;
    this.infos = "";
    this.has_warnings = false;
    this.has_errors = false;
  }

  /**
   * Builds a new HREntity from company, entity type and entity value only; filling mode, infos and
   * the flags are not carried over.
   */
  public IHREntity getHREntity() {
    HREntity entity = new HREntity();
    entity.setCompanyId(this.company_id);
    entity.setEntityType(this.entity_type_id);
    entity.setEntityValue(this.entity_value);
    return entity;
  }

  // Deletes rows of the given mode older than the current sync level, limited to the listed entities when any are given
  public static int customSyncTable(DbSyncContext dbSyncContext, IHRFillingModeTMW.Mode mode, IHREntityList entities, errorInfo retError)
  {
    // The fixed part holds two placeholders, the mode code at 1 and the sync level at 2; any
    // entity filter follows them.
    StringBuilder sqlBuilder = new StringBuilder();
    sqlBuilder.append("delete from ").append(getTableNameSTATIC());
    sqlBuilder.append(" where filling_mode = ?");
    sqlBuilder.append(" and sync_stamp < ?");
    // One copy per entity, joined with " or " inside an outer pair of brackets; two entities give
    // two copies and placeholders 3 to 8.
    String singleEntityCondition = "(company_id = ? and entity_type_id = ? and entity_value = ? )";
    // A null wrapper, a null list or an empty list adds no filter at all, so the delete then
    // covers every row of the mode older than the sync level.
    if ((entities != null) && (entities.getEntities() != null) && (entities.getEntities().size() > 0)) {
      sqlBuilder.append(" and (");
      sqlBuilder.append(StringUtilities.join(" or ", Collections.nCopies(entities.getEntities().size(), singleEntityCondition)));
      sqlBuilder.append(" )");
    }
    DbStatement st = DbContext.get().createStatement();
    st.setSqlString(sqlBuilder.toString());
    st.bind(mode.getAppCode(), 1, retError)
    .bind(dbSyncContext.getSyncLevel(retError), 2, retError);
    // Repeats the test above so the number of bound values matches the placeholders written. Each
    // entity takes three consecutive positions from 3 on: the second entity uses 6, 7 and 8.
    if ((entities != null) && (entities.getEntities() != null) && (entities.getEntities().size() > 0)) {
      int index = 3;
      for (IHREntity entity : entities.getEntities()) {
        st.bind(entity.getCompanyId(), index++, retError)
        .bind(entity.getEntityType().getHRcode(), index++, retError)
        .bind(entity.getEntityValue(), index++, retError);
      }
    }
    return st.executeUpdateDelete(retError);
  }

  /**
   * Column order here matches the getDbValues indexes 0 to 7; the string ends in a space so a
   * clause can be appended directly.
   */
  public static final String getSelectStringSTATIC() {
    return "select company_id, entity_type_id, entity_value, filling_mode, infos, has_warnings, has_errors, sync_stamp from user_locked_entities_errors ";
  }

  public static final String getTableNameSTATIC()
  {
    return "user_locked_entities_errors";
  }

  protected String getDeleteString()
  {
    return "delete from user_locked_entities_errors where company_id = ? AND  entity_type_id = ? AND  entity_value = ? AND  filling_mode = ? ";
  }

  protected String getExistenceQueryString()
  {
    return "select exists(select 1 from user_locked_entities_errors where company_id = ? AND  entity_type_id = ? AND  entity_value = ? AND  filling_mode = ?  limit 1)";
  }

  protected String getFullIteratorString()
  {
    return "select company_id, entity_type_id, entity_value, filling_mode, infos, has_warnings, has_errors, sync_stamp from user_locked_entities_errors WHERE company_id = ? AND  entity_type_id = ? AND  entity_value = ? ";
  }

  protected String getInsertString()
  {
    return "insert into user_locked_entities_errors(company_id, entity_type_id, entity_value, filling_mode, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?)";
  }

  protected String getReplaceString()
  {
    return "replace into user_locked_entities_errors(company_id, entity_type_id, entity_value, filling_mode, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?)";
  }

  protected String getSelectByPrimaryKeyString()
  {
    return "select company_id, entity_type_id, entity_value, filling_mode, infos, has_warnings, has_errors, sync_stamp from user_locked_entities_errors where company_id = ? AND  entity_type_id = ? AND  entity_value = ? AND  filling_mode = ? ";
  }

  /**
   * Only infos, the two flags and sync_stamp are set; the four key columns appear solely in the
   * WHERE clause, so a changed key value cannot be written by this statement.
   */
  protected String getUpdateString()
  {
    return "update user_locked_entities_errors set infos = ?,  has_warnings = ?,  has_errors = ?,  sync_stamp = ? where company_id = ? AND  entity_type_id = ? AND  entity_value = ? AND  filling_mode = ? ";
  }
}
