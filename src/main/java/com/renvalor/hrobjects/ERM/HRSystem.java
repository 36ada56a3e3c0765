/*
 * Maps the systems table, where each row is a system with its token type and token usage. Rows
 * arrive from web-service JSON through fromWebServiceValues and are persisted through the
 * inherited DbSyncableDao machinery, driven by the SQL strings and bind methods here.
 * getSystemList returns only systems whose usage is one of the two NFC token types. The column
 * order is shared by the select, insert and replace strings and by getDbValues, so a column change
 * must update all of them together.
 */
package com.renvalor.hrobjects.ERM;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.IHRIdTag;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class HRSystem extends DbSyncableDao
{
  /**
   * Key of the JSON array that holds the system objects.
   */
  public static final String JSON_ARRAY = "systems";

  /**
   * Field names expected in each web-service system object.
   */
  private static final String JSON_system_id = "idsystem";
  private static final String JSON_system_description = "dssystem";
  private static final String JSON_token_type_id = "idtpticket";
  private static final String JSON_token_type_description = "dstpticket";
  private static final String JSON_token_usage = "tpnature";

  protected String system_id;
  protected String system_description;
  protected String token_type_id;
  protected String token_type_description;
  /**
   * Persisted as the enum's app code and rebuilt from it when read.
   */
  protected IHRIdTag.TokenType token_usage;

  ////////////////////////////////////////////////////////////////////////////////////////////
  @Override
  public String getTableName()
  {
    return getTableNameSTATIC();
  }

  @Override
  public String getSelectString()
  {
    return getSelectStringSTATIC();
  }

  public String getSystemId()
  {
    return system_id;
  }

  public void setSystemId(String system_id)
  {
    this.system_id = system_id;
  }

  public String getSystemDescription()
  {
    return system_description;
  }

  public void setSystemDescription(String system_description)
  {
    this.system_description = system_description;
  }

  public String getTokenTypeId()
  {
    return token_type_id;
  }

  public void setTokenTypeId(String token_type_id)
  {
    this.token_type_id = token_type_id;
  }

  public String getTokenTypeDescription()
  {
    return token_type_description;
  }

  public void setTokenTypeDescription(String token_type_description)
  {
    this.token_type_description = token_type_description;
  }

  public IHRIdTag.TokenType getTokenUsage()
  {
    return token_usage;
  }

  public void setTokenUsage(IHRIdTag.TokenType token_usage)
  {
    this.token_usage = token_usage;
  }

  @Override
  protected boolean bindAllColumns(DbStatement stmt, errorInfo err)
  {
    // Positions 1 to 6 follow the insert and replace column order. token_usage must be non-null
    // because its app code is read here; emptyValues and getDbValues both set it.
    stmt.bind(system_id, 1, err)
      .bind(system_description, 2, err)
      .bind(token_type_id, 3, err)
      .bind(token_type_description, 4, err)
      .bind(token_usage.getAppCode(), 5, err)
      .bind(sync_stamp, 6, err);
    return true;
  }

  @Override
  protected boolean bindStatementByPrimaryKey(DbStatement st, errorInfo err)
  {
    // Statement bind positions start at 1, whereas query parameters in bindQueryByPrimaryKey start
    // at 0.
    st.bind(system_id, 1, err);
    return true;
  }

  @Override
  protected boolean bindForFullUpdate(DbStatement u, errorInfo err)
  {
    // Follows the update string: five SET columns first, then system_id for the WHERE clause.
    u.bind(system_description, 1, err)
      .bind(token_type_id, 2, err)
      .bind(token_type_description, 3, err)
      .bind(token_usage.getAppCode(), 4, err)
      .bind(sync_stamp, 5, err)
      .bind(system_id, 6, err);
    return true;
  }

  @Override
  protected boolean bindFullIterator(DbBaseQuery q, errorInfo err)
  {
    // The full iterator string has no placeholders, so nothing is bound.
    return true;
  }

  @Override
  protected boolean bindQueryByPrimaryKey(DbBaseQuery q, errorInfo err)
  {
    q.setParameter(system_id, 0);
    return true;
  }

  @Override
  protected void getDbValues(DbBaseQuery q)
  {
    // Columns are read in select order, with i advancing once per column; text values are trimmed,
    // and token_usage is read as its app-code type and then mapped back to the enum.
    int i = 0;
    system_id = q.getValue(i++, system_id).trim();
    system_description = q.getValue(i++, system_description).trim();
    token_type_id = q.getValue(i++, token_type_id).trim();
    token_type_description = q.getValue(i++, token_type_description).trim();
    token_usage = IHRIdTag.TokenType.fromAppCode(
      q.getValue(i++, IHRIdTag.TokenType.getAppCodeTYPE())
    );
    sync_stamp = q.getValue(i++, sync_stamp);
  }

  @Override
  public DbDao factoryNew()
  {
    return new HRSystem();
  }

  @Override
  public void emptyValues()
  {
    // system_id is left untouched because it is the key.
    system_description = "";
    token_type_id = "";
    token_type_description = "";
    token_usage = IHRIdTag.TokenType.Unspecified;
  }

  @Override
  protected String getExistenceQueryString()
  {
    return "select exists(select 1 from systems where system_id = ?  limit 1)";
  }

  @Override
  protected String getFullIteratorString()
  {
    return "select system_id, system_description, token_type_id, token_type_description, token_usage, sync_stamp from systems";
  }

  @Override
  protected String getDeleteString()
  {
    return "delete from systems where system_id = ? ";
  }

  @Override
  protected String getInsertString()
  {
    return "insert into systems(system_id, system_description, token_type_id, token_type_description, token_usage, sync_stamp) values(?, ?, ?, ?, ?, ?)";
  }

  @Override
  protected String getReplaceString()
  {
    return "replace into systems(system_id, system_description, token_type_id, token_type_description, token_usage, sync_stamp) values(?, ?, ?, ?, ?, ?)";
  }

  @Override
  protected String getSelectByPrimaryKeyString()
  {
    // Relies on the trailing space in the select string so that "systems where" stays separated.
    return getSelectStringSTATIC() + "where system_id = ? ";
  }

  @Override
  protected String getUpdateString()
  {
    return "update systems set system_description = ?,  token_type_id = ?,  token_type_description = ?,  token_usage = ?,  sync_stamp = ? where system_id = ? ";
  }

  /**
   * Values are stored as received, untrimmed, unlike getDbValues; sync_stamp is not set here.
   */
  public void fromWebServiceValues(JSONObjectExt systemObj) throws JSONException
  {
    system_id = systemObj.getString(JSON_system_id);
    system_description = systemObj.getString(JSON_system_description);
    token_type_id = systemObj.getString(JSON_token_type_id);
    token_type_description = systemObj.getString(JSON_token_type_description);
    // The usage comes as an HR code and is mapped to the enum.
    token_usage = IHRIdTag.TokenType.fromHRcodeERM(systemObj.getString(JSON_token_usage));
  }

  ////////////////////////////////////////////////////////////////////////////////////////////
  public static List<HRSystem> getSystemList(errorInfo err)
  {
    // If open fails, the loop never fetches and an empty list is returned.
    List<HRSystem> ret = new ArrayList<HRSystem>();
    DbIteratorContainer itc = new DbIteratorContainer();
    itc.setQryString(SQL_LIST);
    itc.getStmtIterate().open(err);

    HRSystem s = new HRSystem();
    // err is checked before each fetch, so reading stops at the first error or at end of data.
    while (err.isAllOk() && (s = (HRSystem)s.iterateOnNew(itc, err)) != null)
      ret.add(s);

    return ret;
  }
  /**
   * Ids keep the list order, and any error yields an empty list even if some systems were read.
   */
  public static List<String > getSystemIdList(errorInfo err)
  {
    List<String > ret = new ArrayList<String>();
    List<HRSystem> systems = getSystemList(err);
    if (err.isAllOk())
    {
      for (HRSystem s: systems)
      {
        ret.add(s.getSystemId());
      }
    }
    return ret;
  }

  ////////////////////////////////////////////////////////////////////////////////////////////
	public static final String getTableNameSTATIC() { return "systems"; }
	public static final String getSelectStringSTATIC() { return "select system_id, system_description, token_type_id, token_type_description, token_usage, sync_stamp from systems "; }

  /**
   * Built once at class load as the select string plus "where token_usage in (a,b)", where a and b
   * are the app codes of the two NFC token types joined by a comma.
   */
  public static final String SQL_LIST = getSelectStringSTATIC()
    + " where token_usage in ("
    + StringUtilities.join(",",
      String.valueOf(IHRIdTag.TokenType.NFC.getAppCode()),
      String.valueOf(IHRIdTag.TokenType.NFC_decimal_axesstmc.getAppCode())) + ")";
}
