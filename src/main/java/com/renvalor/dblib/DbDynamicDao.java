/*
 * Persists rows of any table described by run-time metadata instead of a hand-written class.
 * initialize looks the table up in the AppProject metadata and sizes the value buffer to its
 * column count. The statement getters then fetch SQL text for that table from the shared
 * DbDynamicStatementsStore, and the bind methods copy buffered values into statement or query
 * placeholders, choosing the cast from each column's type code. getDbValues works the other way,
 * filling the buffer from the current query row; every other method reads table, so initialize
 * must have found the metadata first.
 */
package com.renvalor.dblib;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.datetime.HRTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.geopoint.GeoPoint;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dblib.AppsDataModel.AppPrimaryKey;
import com.renvalor.dblib.AppsDataModel.AppProject;
import com.renvalor.dblib.AppsDataModel.AppTable;
import com.renvalor.dblib.AppsDataModel.AppTableColumn;

public class DbDynamicDao extends DbSyncableDao {
  /**
   * Metadata of the table this instance handles; it stays null when initialize found no metadata
   * for the name.
   */
  protected AppTable table;

  public void initialize(String tablename) {
    if (AppProject.get().existsTableMetadata(tablename)) {
      table = AppProject.get().getTable(tablename);

      // Each successful initialize creates a new buffer sized by column count, so values of a
      // previously handled table are not kept.
      bufferValues = new DbDaoBufferValues();
      bufferValues.init(table.getColumns().size());
    } else {
      // On missing metadata only an error is logged; table and bufferValues keep whatever they
      // held before.
      Logger.LogError(this.getClass().getSimpleName(), tablename + " metadata do not exist");
    }
  }

  @Override
  protected String getInsertString() {
    return DbDynamicStatementsStore.get().getStatement(table, DbDynamicStatementsStore.STATEMENT_TYPE_INSERT);
  }

  @Override
  protected boolean bindAllColumns(DbStatement pStmt, errorInfo err) {
    errorInfo lerr = new errorInfo();
    int i = 1;
    // Placeholders are 1-based and follow getColumnsNames order, which must be the column order of
    // the generated insert and replace statements; for columns a, b, c the values go to 1, 2 and
    // 3. Bind errors collect in lerr, not in err, and only the returned flag reports them.
    for (String fieldName : table.getColumnsNames()) {
      bindColumnWithBufferValue(pStmt, fieldName, i, lerr);
      i++;
    }
    return lerr.isAllOk();
  }

  @Override
  protected String getReplaceString() {
    return DbDynamicStatementsStore.get().getStatement(table, DbDynamicStatementsStore.STATEMENT_TYPE_REPLACE);
  }


  @Override
  public String getSelectString() {
    return null;
  }

  @Override
  protected String getDeleteString() {
    return DbDynamicStatementsStore.get().getStatement(table, DbDynamicStatementsStore.STATEMENT_TYPE_DELETE);
  }

  @Override
  protected boolean bindStatementByPrimaryKey(DbStatement dbStatement, errorInfo err) {
    AppPrimaryKey key = table.getPrimaryKey();
    errorInfo lerr = new errorInfo();
    int i = 1;
    // With no primary key nothing is bound, isBuffered is left unchanged and the result is true.
    if (key != null) {
      for (String pk : key.getColumnNames()) {
        bindColumnWithBufferValue(dbStatement, pk, i, lerr);
        i++;
      }
      isBuffered = true;
    }
    return lerr.isAllOk();
  }

  @Override
  protected String getUpdateString() {
    return DbDynamicStatementsStore.get().getStatement(table, DbDynamicStatementsStore.STATEMENT_TYPE_UPDATE);
  }

  @Override
  protected boolean bindForFullUpdate(DbStatement dbStatement, errorInfo err) {
    errorInfo lerr = new errorInfo();
    int i = 1;
    // Non-key columns are bound first, numbered from 1, so their order must match the SET list
    // of the generated update statement; the key columns of its WHERE clause follow.
    for (String col : this.table.getNoPrimaryKeyColumnNames()) {
      bindColumnWithBufferValue(dbStatement, col, i, lerr);
      i++;
    }
    // A full update requires the table to have a primary key, since its columns are read here
    // directly. Example: non-key columns name, qty and key id bind as name=1, qty=2, id=3.
    for (String col : this.table.getPrimaryKey().getColumnNames()) {
      bindColumnWithBufferValue(dbStatement, col, i, lerr);
      i++;
    }

    isBuffered = true;
    return lerr.isAllOk();
  }

  @Override
  protected String getSelectByPrimaryKeyString() {
    return DbDynamicStatementsStore.get().getStatement(table, DbDynamicStatementsStore.STATEMENT_TYPE_SELECT_BY_KEY);
  }

  @Override
  protected boolean bindQueryByPrimaryKey(DbBaseQuery qy, errorInfo err) {
    // Query parameters are 0-based, unlike statement positions, so key columns a, b bind at 0 and
    // 1.
    int c = 0;
    if (table.getPrimaryKey() != null)
      for( int i = 0; i < table.getPrimaryKey().getColumnNames().size(); i++ ) {
        String col = table.getPrimaryKey().getColumnNames().get(i);

        bindColumnWithBufferValue(qy, col, c);
        c++;
      }

    // The query binder records no errors, so the result only reflects errors already present in
    // the caller's err.
    return err.isAllOk();
  }

  @Override
  protected String getFullIteratorString() {
    return DbDynamicStatementsStore.get().getStatement(table, DbDynamicStatementsStore.STATEMENT_TYPE_FULL_ITERATOR);
  }

  @Override
  protected boolean bindFullIterator(DbBaseQuery qy, errorInfo err) {
    AppPrimaryKey key = this.table.getPrimaryKey();
    errorInfo lerr = new errorInfo();
    if (key != null) {
      // Query parameters are 0-based; the iterator filters on every key column but the last.
      for (int i = 0; i < key.getColumnNames().size() - 1; i++) {
        // For a key (a, b, c) this binds a at 0 and b at 1; a one-column key sets no parameter.
        bindColumnWithBufferValue(qy, key.getColumnNames().get(i), i);
      }
    }
    return lerr.isAllOk();
  }

  @Override
  protected String getExistenceQueryString() {
    return DbDynamicStatementsStore.get().getStatement(table, DbDynamicStatementsStore.STATEMENT_TYPE_EXISTS);
  }

  @Override
  protected DbDao factoryNew() {
    // A fresh instance for the same table, with its own buffer, so it shares no values with this
    // one.
    DbDynamicDao result = new DbDynamicDao();
    result.initialize(this.table.getName());
    return result;
  }

  @Override
  public String getTableName() {
    return table.getName();
  }

  @Override
  public boolean isDynamic() {
    return true;
  }

  @Override
  protected void getDbValues(DbBaseQuery qy) {
    // Columns are visited in metadata order, and each one is put in the buffer under its column
    // name.
    for (AppTableColumn column : table.getColumns()) {
      String name = column.getColumnName();

      Object value = null;
      // The second argument of getValue, picked by the column's type code, selects which overload
      // runs and so the Java type stored; type 2 passes a short, types 3 and 20 an int. Codes not
      // listed fall to the default branch and are read with a String argument.
      switch (column.getColumnType()) {
        case -1:
          // columns of this type are not read into the buffer
          break;
        default:
          value = qy.getValue(name, "");
          break;
        case 9:
          value = qy.getValue(name, HRDateTime.zero());
          break;
        case 10:
          value = qy.getValue(name, HRDate.zero());
          break;
        case 11:
          value = qy.getValue(name, HRTime.midnight());
          break;
        case 12:
          value = qy.getValue(name, HRInterval.zero());
          break;
        case 2:
          value = qy.getValue(name, Short.MIN_VALUE);
          break;
        case 1:
          value = qy.getValue(name, true);
          break;
        case 3:
        case 20:
          value = qy.getValue(name, Integer.MIN_VALUE);
          break;
        case 4:
          value = qy.getValue(name, Long.MIN_VALUE);
          break;
        case 5:
          value = qy.getValue(name, Float.MIN_VALUE);
          break;
        case 6:
        case 7:
        case 8:
          value = qy.getValue(name, Double.MIN_VALUE);
          break;
        case 15:
        case 19:
          value = qy.getValue(name, new byte[0]);
          break;
        case 21:
          value = qy.getValue(name, new GeoPoint());
          break;
      }

      // Null values are put too, so a later bind finds the column, skips it and leaves its
      // placeholder unset.
      bufferValues.putValue(name, column.getColumnType(), value);
    }
  }

  /**
   * Binds one buffered value at 1-based position i of a statement. A null value, or a type code
   * the switch does not list, binds nothing and leaves the placeholder unset. The buffered object
   * must match the code, such as a Short for type 2 or a byte array for 15, or the cast throws
   * ClassCastException.
   */
  private void bindColumnWithBufferValue(DbStatement stmt, String pName, int i, errorInfo err) {
    Object value = this.bufferValues.getValue(pName);
    if (value != null) {
      // The type comes from table metadata rather than from the buffer, so pName must be a column
      // of table.
      int vType = this.table.getColumn(pName).getColumnType();
      switch (vType) {
        case 0:
        case 13:
        case 14:
        case 16:
        case 17:
        case 18:
        case 22:
          stmt.bind((String)value, i, err);
          break;
        case 10:
          stmt.bind((IHRDate)value, i, err);
          break;
        case 11:
          stmt.bind((IHRTime)value, i, err);
          break;
        case 9:
          stmt.bind((IHRDateTime)value, i, err);
          break;
        case 2:
          stmt.bind((short)value, i, err);
          break;
        case 1:
          stmt.bind((boolean)value, i, err);
          break;
        case 3:
        case 20:
          stmt.bind((int)value, i, err);
          break;
        case 12:
          stmt.bind((IHRInterval)value, i, err);
          break;
        case 5:
          stmt.bind((float)value, i, err);
          break;
        case 4:
          stmt.bind((long)value, i, err);
          break;
        case 6:
        case 7:
        case 8:
          stmt.bind((double)value, i, err);
          break;
        case 15:
        case 19:
          stmt.bind((byte[])value, i, err);
          break;
        case 21:
          stmt.bind((IGeoPoint)value, i, err);
          break;
      }
    }
  }

  /**
   * Query counterpart of the statement binder, with a 0-based index i; here any unlisted type code
   * takes the default branch and is cast to String.
   */
  private void bindColumnWithBufferValue(DbBaseQuery query, String pName, int i) {
    Object value = this.bufferValues.getValue(pName);
    if (value != null) {
      int vType = this.table.getColumn(pName).getColumnType();
      switch (vType) {
        default:
        case 0:
        case 13:
        case 14:
        case 16:
        case 17:
        case 18:
        case 22:
          query.setParameter((String)value, i);
          break;
        case 15:
        case 19:
          query.setParameter((byte[])value, i);
          break;
        case 10:
          query.setParameter((IHRDate)value, i);
          break;
        case 11:
          query.setParameter((IHRTime)value, i);
          break;
        case 9:
          query.setParameter((IHRDateTime)value, i);
          break;
        case 2:
          query.setParameter((short)value, i);
          break;
        case 1:
          query.setParameter((boolean)value, i);
          break;
        case 3:
        case 20:
          query.setParameter((int)value, i);
          break;
        case 12:
          query.setParameter((IHRInterval)value, i);
          break;
        case 5:
          query.setParameter((Float)value, i);
          break;
        case 4:
          query.setParameter((long)value, i);
          break;
        case 6:
        case 7:
        case 8:
          query.setParameter((Double)value, i);
          break;
        case 21:
          query.setParameter((IGeoPoint)value, i);
          break;
      }
    }
  }
}
