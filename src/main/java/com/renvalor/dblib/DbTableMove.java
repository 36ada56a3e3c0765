/*
 * Moves tables from the App database into the database named by dbID, which a subclass must set
 * before execute. Subclasses register each table under a database id, together with a select run
 * against App and an insert run against the target. For a table not yet moved, execute copies
 * every row inside one target transaction. In one App transaction it then drops the source table
 * and runs execOtherActionOnApplicationDb. Finally it records a flag in shared preferences so the
 * table is skipped on later runs.
 */
package com.renvalor.dblib;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.renvalor.commoninterfaces.error.IErrorInfo;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class DbTableMove {
    private static final String SHARED_PREFERENCE_FILENAME = "tables_moved";

    protected DbID dbID;
    /**
     * Table names kept per DbID value, in registration order.
     */
    private HashMap<Integer,List<String>> tables_map = new HashMap<Integer, List<String>>();
    /**
     * Keyed by table name; a later addSelect or addInsert for the same table replaces the earlier
     * SQL.
     */
    private HashMap<String,String> select_statements_map = new HashMap<String, String>();
    private HashMap<String,String> insert_statements_map = new HashMap<String, String>();


    protected void addTable(DbID db_ID, String table){
        List<String> list_table;
        if (tables_map.containsKey(db_ID.getValue())) {
            list_table = tables_map.get(db_ID.getValue());
        }else {
            list_table = new ArrayList<String>();
            tables_map.put(db_ID.getValue(), list_table);
        }



        list_table.add(table);

    }

    protected void addSelect(String table, String sql){
        select_statements_map.put(table, sql);
    }

    protected void addInsert(String table, String sql){
        insert_statements_map.put(table, sql);
    }

    /**
     * Binds column j of the current row at parameter j+1, so the insert SQL must list its
     * placeholders in the select's column order. NULL and blob columns are left unbound, which
     * SQLite stores as NULL. A new statement is created and compiled for each row.
     */
    private void InsertTable(Cursor cursor, DbID db_ID, String tableName, errorInfo error) {
        if(error.isAllOk()) {
            DbStatement dbStatement = DbSelector.get(db_ID).createStatement();
            dbStatement.setSqlString(insert_statements_map.get(tableName));
            for (int j = 0; j < cursor.getColumnCount() && error.isAllOk(); j++) {
                switch (cursor.getType(j)) {
                    case Cursor.FIELD_TYPE_NULL:
                        break;
                    case Cursor.FIELD_TYPE_INTEGER:
                        dbStatement.bind(cursor.getLong(j), j + 1, error);
                        break;
                    case Cursor.FIELD_TYPE_FLOAT:
                        // Reading as double keeps the stored value at full precision.
                        dbStatement.bind(cursor.getDouble(j), j + 1, error);
                        break;
                    case Cursor.FIELD_TYPE_STRING:
                        dbStatement.bind(cursor.getString(j), j + 1, error);
                        break;
                    case Cursor.FIELD_TYPE_BLOB:
                        break;
                }
            }

            if (error.isAllOk())
                dbStatement.executeInsert(error);
        }
    }

    private static void DropTable(String tableName, errorInfo error){
        DbStatement dbStatement = DbSelector.get(DbID.App).createStatement();
        dbStatement.setSqlString("DROP TABLE IF EXISTS " + tableName);
        dbStatement.execute(error);
    }

    /**
     * Checks sqlite_master of the App database by table name; the answer stays false when the
     * query fails or returns no row.
     */
    private static boolean existsTable(String table_name, errorInfo error) {
        boolean bRet = false;
        DbQuery dbQuery = DbSelector.get(DbID.App).createQuery();
        dbQuery.setSqlString("select exists (select 1 from sqlite_master where tbl_name = " + StringUtilities.quoteSimple(table_name) + ")");
        dbQuery.open(error);
        if (error.isAllOk()&&dbQuery.ReadNext(error) == DbQuery.QueryStatus.Ready ){
            bRet = dbQuery.getValue(0,false);

        }
        dbQuery.close(error);
        return bRet;
    }

    /**
     * The error object is cast to errorInfo throughout, so callers must pass that type.
     */
    public void execute(Context context, IErrorInfo error) {
        if (error.isAllOk()&&tables_map.containsKey(dbID.getValue())) {
            List<String> tables = tables_map.get(dbID.getValue());
            for (String table : tables) {
                if(!error.isAllOk())
                    break;
                // Per-table flag key: table orders uses orders_moved in the tables_moved
                // preferences file.
                String shared_preference_table = table + "_moved";
                SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENCE_FILENAME,Context.MODE_PRIVATE);
                // Tables already flagged, tables absent from App, and tables without a registered
                // select are skipped.
                if (!sp.getBoolean(shared_preference_table,false)&&existsTable(table,(errorInfo)error)) {

                    if (select_statements_map.containsKey(table)) {
                        DbQuery dbQuery = DbSelector.get(DbID.App).createQuery();
                        dbQuery.setSqlString(select_statements_map.get(table));
                        if (dbQuery.open((errorInfo) error) && error.isAllOk()) {

                            // All inserts for one table share a target transaction, committed only
                            // when every row went in.
                            DbSelector.get(dbID).beginTransaction((errorInfo) error);
                            while (dbQuery.ReadNext((errorInfo) error) == DbQuery.QueryStatus.Ready && error.isAllOk()) {
                                InsertTable(dbQuery.currentCursor, dbID, table, (errorInfo) error);
                            }

                            if (error.isAllOk()) {
                                DbSelector.get(dbID).commit((errorInfo) error);
                            } else {
                                DbSelector.get(dbID).rollBack((errorInfo) error);
                            }

                        }
                        // The source is dropped only when copying left no errors, so a failed copy
                        // keeps the data in App.
                        if(error.isAllOk()){
                            DbSelector.get(DbID.App).beginTransaction((errorInfo) error);
                            DropTable(table,(errorInfo) error);
                            if(error.isAllOk()){
                                execOtherActionOnApplicationDb((errorInfo) error);
                            }
                            if (error.isAllOk()) {
                                DbSelector.get(DbID.App).commit((errorInfo) error);
                            } else {
                                DbSelector.get(DbID.App).rollBack((errorInfo) error);
                            }
                            // The flag is written only after the drop and the hook committed;
                            // apply stores it asynchronously.
                            if(error.isAllOk()){
                                sp.edit().putBoolean(shared_preference_table,true).apply();
                            }
                        }
                    }
                }
            }
        }
    }



    /**
     * Runs inside the App transaction right after the drop; adding an error to error rolls back
     * the drop as well.
     */
    protected abstract void execOtherActionOnApplicationDb(errorInfo error);
}
