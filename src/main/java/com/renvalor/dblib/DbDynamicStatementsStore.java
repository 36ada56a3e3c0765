/*
 * Builds SQL text per table and statement type on first request and keeps it for the process in
 * one shared instance. getStatement keys the cache by table name and type code, asks
 * AppStatementGenerator for the matching string when absent, and stores only non-empty results.
 */
package com.renvalor.dblib;

import com.renvalor.dblib.AppsDataModel.AppStatementGenerator;
import com.renvalor.dblib.AppsDataModel.AppTable;

import java.util.HashMap;

public class DbDynamicStatementsStore {

  /**
   * Cache key; two keys are equal only when both table names are non-null and equal and the type
   * codes match. hashCode just adds the code to the name hash, so colliding pairs are told apart
   * by equals.
   */
  private class InternalKey {
    String tableName;
    int statementType;

    @Override
    public int hashCode() {
      return tableName.hashCode() + statementType;
    }

    @Override
    public boolean equals(Object pOther) {
      boolean result = false;

      if (pOther != null && this.getClass() == pOther.getClass()) {
        InternalKey ioModel = (InternalKey) pOther;
         if (tableName != null && ioModel.tableName != null &&
            this.tableName.equals(ioModel.tableName) &&
            this.statementType == ioModel.statementType) {
          result = true;
        }
      }
      return result;
    }

  }

  public final static int STATEMENT_TYPE_CREATE = 0;
  public final static int STATEMENT_TYPE_INSERT = 1;
  public final static int STATEMENT_TYPE_DELETE = 2;
  public final static int STATEMENT_TYPE_REPLACE= 3;
  public final static int STATEMENT_TYPE_UPDATE= 4;
  public final static int STATEMENT_TYPE_EXISTS= 5;
  public final static int STATEMENT_TYPE_SELECT_BY_KEY= 6;
  public final static int STATEMENT_TYPE_FULL_ITERATOR= 7;

  private static DbDynamicStatementsStore privateInstance = new DbDynamicStatementsStore();

  public static DbDynamicStatementsStore get() {
    return privateInstance;
  }

  private HashMap<InternalKey, String > statements = new HashMap<InternalKey, String>();
  private DbDynamicStatementsStore() {
  }

  public String getStatement(AppTable pTable, int pStmtType) {
    InternalKey stKey = new InternalKey();

    // Keyed by name alone, so two AppTable objects with the same name share cached statements.
    stKey.tableName = pTable.getName();
    stKey.statementType = pStmtType;

    if (!statements.containsKey(stKey)) {
      AppStatementGenerator sg = new AppStatementGenerator(pTable);
      String stmt;
      switch (pStmtType) {
        default:
          stmt = "";
          break;
        case STATEMENT_TYPE_FULL_ITERATOR:
          stmt = sg.generateFullIteratorString();
          break;
        case STATEMENT_TYPE_CREATE:
          stmt = sg.generateCreateTableStatement();
          break;
        case STATEMENT_TYPE_INSERT:
          stmt = sg.generateInsertStatement();
          break;
        case STATEMENT_TYPE_DELETE:
          stmt = sg.generateDeleteStatement();
          break;
        case STATEMENT_TYPE_UPDATE:
          stmt = sg.generateUpdateStatement();
          break;
        case STATEMENT_TYPE_REPLACE:
          stmt = sg.generateReplaceStatement();
          break;
        case STATEMENT_TYPE_SELECT_BY_KEY:
          stmt = sg.generateSelectByPrimaryKeyString();
          break;
        case STATEMENT_TYPE_EXISTS:
          stmt = sg.generateExistsStatement();
          break;
      }
      // An empty result, as from an unknown type code, is not stored, so the generator runs again
      // on each call for that key and the method returns null.
      if (!stmt.equals("")) {
        statements.put(stKey, stmt);
      }
    }

    return statements.get(stKey);
  }
}
