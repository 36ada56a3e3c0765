/*
 * Maps the erm_check_answer_se table, which holds infos, has_warnings, has_errors and sync_stamp
 * for one row_uid. Every SQL string lists the columns in the same order, and each bind or read
 * method must follow that order: statements are bound from 1 and queries from 0.
 * setPrimaryKeyFromSourceDao copies the key from an ERMCheckAnswer, so both rows share the same
 * row_uid.
 */
package com.renvalor.hrobjects.ERM;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HRDbBidirectionalSE;

public class ERMCheckAnswerSE extends HRDbBidirectionalSE
{
  protected String row_uid;

  public int getFieldCount(){return(getFieldCountSTATIC());}

  @Override
  public String getTableName(){return(getTableNameSTATIC());}

  @Override
  public String getSelectString(){return(getSelectStringSTATIC());}

  public String getRowUid() {
    return row_uid;
  }

  public void setRowUid(String row_uid) {
    this.row_uid = row_uid;
  }


  /**
   * Binds all five columns in the order used by the insert and replace strings.
   */
  @Override
  protected boolean bindAllColumns(DbStatement oStmt, errorInfo oError)
  {
    oStmt.bind(row_uid,1,oError)
.bind(infos,2,oError)
.bind(has_warnings,3,oError)
.bind(has_errors,4,oError)
.bind(sync_stamp,5,oError);

    return(true);
  }

  @Override
  protected boolean bindStatementByPrimaryKey(DbStatement oStmt, errorInfo oError)
  {
    oStmt.bind(row_uid,1,oError);

    return(true);
  }

  /**
   * Data columns are bound first and row_uid last, matching the set list and then the where clause
   * of getUpdateString.
   */
  @Override
  protected boolean bindForFullUpdate(DbStatement oStmt, errorInfo oError)
  {
    Integer nParCounter = 1;

    oStmt.bind(infos,nParCounter,oError); nParCounter = nParCounter + 1;
oStmt.bind(has_warnings,nParCounter,oError); nParCounter = nParCounter + 1;
oStmt.bind(has_errors,nParCounter,oError); nParCounter = nParCounter + 1;
oStmt.bind(sync_stamp,nParCounter,oError); nParCounter = nParCounter + 1;

oStmt.bind(row_uid,nParCounter,oError); nParCounter = nParCounter + 1;

    return(true);
  }

  @Override
  protected boolean bindQueryByPrimaryKey(DbBaseQuery oQry, errorInfo oError)
  {
    Integer nParCounter = 0;

    oQry.setParameter(row_uid, nParCounter); nParCounter = nParCounter + 1;

    return(true);
  }

  /**
   * Reads the columns in select-string order; row_uid is trimmed so that padding in the stored key
   * does not carry into the field.
   */
  @Override
  protected void getDbValues(DbBaseQuery oRow)
  {
    Integer nParCounter = 0;

    row_uid = oRow.getValue(nParCounter, row_uid).trim(); nParCounter = nParCounter + 1;
infos = oRow.getValue(nParCounter, infos); nParCounter = nParCounter + 1;
has_warnings = oRow.getValue(nParCounter, has_warnings); nParCounter = nParCounter + 1;
has_errors = oRow.getValue(nParCounter, has_errors); nParCounter = nParCounter + 1;
sync_stamp = oRow.getValue(nParCounter, sync_stamp); nParCounter = nParCounter + 1;

  }

  @Override
  public DbDao factoryNew(){ return(new ERMCheckAnswerSE());}


  /**
   * The source must be an ERMCheckAnswer or the cast fails.
   */
  @Override
  public void setPrimaryKeyFromSourceDao(DbBidirectionalDao oSourceDao)
  {
		row_uid = ((ERMCheckAnswer) oSourceDao).getRowUID();
  }

  /**
   * This count must match the number of columns in the select, insert and replace strings.
   */
  public static final int getFieldCountSTATIC(){return(5);}
  public static final String getSelectStringSTATIC(){return("select row_uid, infos, has_warnings, has_errors, sync_stamp from erm_check_answer_se ");}
  public static final String getTableNameSTATIC(){return("erm_check_answer_se");}
  
  /**
   * The full iterator string has no placeholders, so nothing is bound.
   */
  @Override
  protected boolean bindFullIterator(DbBaseQuery oQry,	errorInfo oError)
  {
    return(true);
  }
  
  @Override
  protected String getDeleteString()
  {
    return("delete from erm_check_answer_se where row_uid = ? ");
  }

  @Override
  protected String getExistenceQueryString()
  {
    return ("select exists(select 1 from erm_check_answer_se where row_uid = ?  limit 1)");
  }
  
  @Override
  protected String getFullIteratorString()
  {
    return("select row_uid, infos, has_warnings, has_errors, sync_stamp from erm_check_answer_se");
  }
  
  @Override
  protected String getInsertString()
  {
    return("insert into erm_check_answer_se(row_uid, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?)");
  }
  
  @Override
  protected String getReplaceString()
  {
    return("replace into erm_check_answer_se(row_uid, infos, has_warnings, has_errors, sync_stamp) values(?, ?, ?, ?, ?)");
  }
  
  @Override
  protected String getSelectByPrimaryKeyString()
  {
    return("select row_uid, infos, has_warnings, has_errors, sync_stamp from erm_check_answer_se where row_uid = ? ");
  }
  
  @Override
  protected String getUpdateString()
  {
    return("update erm_check_answer_se set infos = ?,  has_warnings = ?,  has_errors = ?,  sync_stamp = ? where row_uid = ? ");
  }
  
}
