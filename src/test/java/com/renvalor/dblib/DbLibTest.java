/*
 * Robolectric tests of dblib running against real SQLite. Before each test, App and Cache
 * databases are opened and their contexts are placed in the static DbSelector.dbContexts array by
 * id, which is where DbSelector.get finds them. The tests cover bound statements, selects and
 * cursor queries, GO-separated scripts, and a dynamic DAO described by a JSON table file. They
 * also cover the cache manager and its params hash, and the moves of zsync_cache and the queue
 * tables into their own databases. The exec and count helpers assert success through an errorInfo,
 * so a failing statement fails the test at once.
 */
package com.renvalor.dblib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.AppsDataModel.AppProject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * dblib over Robolectric's SQLite: statements and queries, scripts, the cache table and the move
 * of tables out of the application database.
 */
@RunWith(RobolectricTestRunner.class)
public class DbLibTest {

    /**
     * The same DDL is used in the App and Cache databases because the move copies rows between
     * them. The composite key allows one row per table name and params hash.
     */
    private static final String ZSYNC_CACHE_DDL = "create table zsync_cache (table_name text not null, params_hash integer not null, "
            + "result_crc integer, last_update text, primary key (table_name, params_hash))";

    private Context context;

    @Before
    public void openDatabases() {
        context = RuntimeEnvironment.getApplication();
        // Each test gets fresh contexts at version 1, with the file name taken from the id plus
        // ".db".
        for (DbID id : new DbID[] { DbID.App, DbID.Cache }) {
            DbConfig config = new DbConfig();
            config.name = id.getName() + ".db";
            config.dbID = id;
            config.requiredVersion = 1;
            DbContext ctx = DbContext.createContext();
            assertTrue(ctx.initialize(config, context));
            // Stored at the id's index, which is what DbSelector.get(id) reads.
            DbSelector.dbContexts[id.getValue()] = ctx;
        }
    }

    private static void exec(DbID id, String sql) {
        errorInfo ei = new errorInfo();
        DbStatement st = DbSelector.get(id).createStatement();
        st.setSqlString(sql);
        st.execute(ei);
        // A failed execute is reported only through ei, so the assertion is what turns it into a
        // test failure.
        assertTrue(ei.isAllOk());
    }

    private static long count(DbID id, String table) {
        errorInfo ei = new errorInfo();
        DbSelect sel = DbSelector.get(id).createSelect();
        sel.setSqlString("select count(*) from " + table);
        assertTrue(sel.select(ei));
        // getValue(row, column, default) reads column 0 of the single row, and the long default
        // fixes the result type.
        return sel.getValue(0, 0L);
    }

    @Test
    public void createInsertQueryUpdateDelete() {
        exec(DbID.App, "create table person (id integer primary key, name text)");
        errorInfo ei = new errorInfo();
        DbContext app = DbSelector.get(DbID.App);

        DbStatement ins = app.createStatement();
        ins.setSqlString("insert into person (id, name) values (?, ?)");
        // Statement bind positions start at 1, while the select's setParameter below uses 0 for
        // its first placeholder.
        ins.bind(7, 1, ei).bind("Ann", 2, ei);
        // executeInsert returns the new rowid, which here equals the integer primary key 7.
        assertEquals(7L, ins.executeInsert(ei));

        DbSelect sel = app.createSelect();
        sel.setSqlString("select name from person where id = ?");
        sel.setParameter(7, 0);
        assertTrue(sel.select(ei));
        assertEquals("Ann", sel.getValue(0, ""));

        DbStatement upd = app.createStatement();
        upd.setSqlString("update person set name = ? where id = ?");
        upd.bind("Bea", 1, ei).bind(7, 2, ei);
        assertEquals(1, upd.executeUpdateDelete(ei));

        DbQuery qry = app.createQuery();
        qry.setSqlString("select name from person");
        assertTrue(qry.open(ei));
        // ReadNext gives Ready for each row and AtEnd after the last one.
        assertEquals(DbQuery.QueryStatus.Ready, qry.ReadNext(ei));
        assertEquals("Bea", qry.getValue(0, ""));
        assertEquals(DbQuery.QueryStatus.AtEnd, qry.ReadNext(ei));
        qry.close(ei);

        DbStatement del = app.createStatement();
        del.setSqlString("delete from person where id = ?");
        del.bind(7, 1, ei);
        assertEquals(1, del.executeUpdateDelete(ei));
        // Re-running the earlier select after the delete finds no row and returns false, yet
        // leaves ei without an error.
        assertFalse(sel.select(ei));
        assertTrue(ei.isAllOk());
    }

    private static DbDao readNote(Context context, String body) throws Exception {
        // The table description goes into files/tables, the directory that AppProject.initialize
        // is pointed at.
        File tables = new File(context.getFilesDir(), "tables");
        assertTrue(tables.isDirectory() || tables.mkdirs());
        // The %s is filled with the column name and the %d with the column type code used in the
        // description.
        String column = "{\"ColumnName\":\"%s\",\"ColumnType\":%d,\"Length\":0,\"Precision\":0,\"Scale\":0,"
                + "\"Nullable\":true,\"IsSyncStamp\":false,\"IsI18n\":false}";
        Files.write(new File(tables, "note.table").toPath(), ("{\"Name\":\"note\",\"Description\":\"\","
                + "\"HasI18n\":false,\"HasSyncCleanup\":false,\"WithoutRowID\":false,\"Version\":1,\"Columns\":["
                + String.format(column, "id", 3) + "," + String.format(column, "body", 0) + "],"
                + "\"PKey\":{\"Name\":\"pk_note\",\"Columns\":[\"id\"]}}").getBytes(StandardCharsets.UTF_8));
        AppProject.initialize(context, "tables");
        assertTrue(AppProject.get().addTable("note", true));
        // The description tells the DAO about the columns, but the table itself is still created
        // with SQL.
        exec(DbID.App, "create table note (id integer primary key, body text)");
        // body is pasted into the SQL as it is, so callers pass a quoted literal or the word null.
        exec(DbID.App, "insert into note (id, body) values (1, " + body + ")");
        errorInfo ei = new errorInfo();
        DbDynamicDao reader = new DbDynamicDao();
        reader.initialize("note");
        DbIteratorContainer rows = new DbIteratorContainer();
        rows.setQryString("select id, body from note");
        // iterateOnNew reads the first row into a new DAO, then the iterator's statement is closed
        // before the row is returned.
        DbDao row = reader.iterateOnNew(rows, ei);
        rows.getStmtIterate().close(ei);
        assertTrue(ei.isAllOk());
        return row;
    }

    @Test
    public void dynamicRowWithANullColumnIsSavedAgain() throws Exception {
        errorInfo ei = new errorInfo();
        // A row read with a null body can be written back by replace, and the table still holds a
        // single row.
        assertTrue(readNote(context, "null").doReplace(ei));
        assertTrue(ei.isAllOk());
        assertEquals(1, count(DbID.App, "note"));
    }

    @Test
    public void dynamicRowIsUpdatedByItsKey() throws Exception {
        errorInfo ei = new errorInfo();
        // The row read back is updated by its primary key id.
        assertTrue(readNote(context, "'draft'").doUpdate(ei));
        assertTrue(ei.isAllOk());
    }

    @Test
    public void scriptRunsStatementsBetweenSeparatorsAndStopsAtTheFirstError() {
        // Four statements separated by GO lines; the third inserts into a table that does not
        // exist.
        String script = "create table s (v integer)\nGO\ninsert into s values (1)\nGO\ninsert into missing values (2)\nGO\ninsert into s values (3)\nGO\n";
        errorInfo stopping = new errorInfo();
        // The default run stops at the first failure, so only the insert of 1 has been done.
        DbSelector.get(DbID.App).run_script(new ByteArrayInputStream(script.getBytes(StandardCharsets.UTF_8)), stopping);
        assertFalse(stopping.isAllOk());
        assertEquals(1, count(DbID.App, "s"));

        exec(DbID.App, "drop table s");
        errorInfo going = new errorInfo();
        // Passing the separator and false lets the run continue past the failure: 1 and 3 are
        // inserted, giving 2 rows, and the error is still recorded.
        DbSelector.get(DbID.App).run_script(new ByteArrayInputStream(script.getBytes(StandardCharsets.UTF_8)), "GO", false, going);
        assertFalse(going.isAllOk());
        assertEquals(2, count(DbID.App, "s"));
    }

    @Test
    public void cacheIsValidUntilItExpiresOrIsInvalidated() throws Exception {
        exec(DbID.Cache, ZSYNC_CACHE_DDL);
        // The expire times stay from the first initialize in the process (the app's start in another test): none, as in a new process.
        java.lang.reflect.Field kept = DbCacheManager.class.getDeclaredField("resource_expire_times");
        kept.setAccessible(true);
        // Setting the static field to null lets the initialize call below install this map.
        kept.set(null, null);
        Map<String, Integer> expireTimes = new HashMap<>();
        // An expire time of 0 makes any entry for this resource stale as soon as it is written.
        expireTimes.put(DbCacheManager.getResourceName("expired_at_once"), 0);
        DbCacheManager.initialize(expireTimes);

        DbCacheManager cache = new DbCacheManager().addCacheTable("orders");
        // Before any update, params hash 42 has neither a valid entry nor earlier data.
        assertFalse(cache.isValidCache(42L));
        assertFalse(cache.hasPreviousData(42L));

        cache.updateCache(42L, 1234L);
        assertTrue(cache.isValidCache(42L));
        assertFalse(cache.isValidCache(43L));
        // The CRC stored with hash 42 can be read back; hash 43 has no row at all.
        assertEquals(1234L, cache.getCurrentCrc("orders", 42L));

        DbCacheManager shortLived = new DbCacheManager().addCacheTable("expired_at_once");
        shortLived.updateCache(42L);
        assertFalse(shortLived.isValidCache(42L));
        // The expired entry is invalid, but its data still counts as earlier data.
        assertTrue(shortLived.hasPreviousData(42L));

        errorInfo ei = new errorInfo();
        // invalidate is static and clears every table, so even the "orders" entry loses both
        // answers.
        DbCacheManager.invalidate(ei);
        assertTrue(ei.isAllOk());
        assertFalse(cache.isValidCache(42L));
        assertFalse(cache.hasPreviousData(42L));
    }

    @Test
    public void intParamsOfDifferentValueGiveDifferentCacheKeys() {
        DbCacheParamsHash one = new DbCacheParamsHash();
        one.updateHash(1);
        DbCacheParamsHash other = new DbCacheParamsHash();
        other.updateHash(257);
        // 257 is 256 + 1, so it shares its low byte with 1; equal hashes would mean the int had
        // been cut to one byte.
        assertFalse(one.getParamsHashValue() == other.getParamsHashValue());
    }

    @Test
    public void tableMoveCopiesRowsToTheTargetDatabaseAndDropsTheSource() {
        exec(DbID.App, ZSYNC_CACHE_DDL);
        exec(DbID.App, "insert into zsync_cache values ('orders', 42, 7, '20240101120000')");
        exec(DbID.Cache, ZSYNC_CACHE_DDL);

        errorInfo ei = new errorInfo();
        // The move copies the rows into the Cache database, drops the App table and sets a flag in
        // the "tables_moved" preferences.
        new DbTableMoveCache().execute(context, ei);

        assertTrue(ei.isAllOk());
        assertEquals(1, count(DbID.Cache, "zsync_cache"));
        // getTableCrc now finds CRC 7 in the Cache database.
        assertEquals(7L, DbCacheManager.getTableCrc("orders", 42L));
        // count appends its text after "from", so a where clause on sqlite_master checks that the
        // App table is gone.
        assertEquals(0, count(DbID.App, "sqlite_master where tbl_name = 'zsync_cache'"));
        assertTrue(context.getSharedPreferences("tables_moved", 0).getBoolean("zsync_cache_moved", false));
    }

    @Test
    public void queueMoveKeepsTheTaskIdsOfTheLinkedObjectRows() {
        // The Queue slot of the shared static array is saved so it can be restored in finally.
        DbContext previous = DbSelector.dbContexts[DbID.Queue.getValue()];
        DbConfig config = new DbConfig();
        config.name = DbID.Queue.getName() + ".db";
        config.dbID = DbID.Queue;
        config.requiredVersion = 1;
        DbContext queue = DbContext.createContext();
        assertTrue(queue.initialize(config, context));
        DbSelector.dbContexts[DbID.Queue.getValue()] = queue;
        try {
            for (DbID id : new DbID[] { DbID.App, DbID.Queue }) {
                // Both databases get the same schema so the move can copy rows column for column.
                exec(id, "create table app_queue (row_id integer primary key, task_type text, priority integer, user_name text, password text, "
                        + "p_company_id text, p_emp_id text, p_start_date integer, p_end_date integer, p_payload text, p_int_1 integer, p_int_2 integer, "
                        + "p_bool_1 integer, p_bool_2 integer, p_str_1 text, p_str_2 text, p_crc integer, p_targets text, submitted integer, "
                        + "last_run integer, retries integer, status integer, last_info text, is_payload_compressed integer default 0)");
                exec(id, "create table app_queue_obj (task_id integer, obj_id text, primary key (task_id, obj_id))");
            }
            // the third task is the only one left in the queue, with an object linked to it
            exec(DbID.App, "insert into app_queue (row_id, task_type, priority, status) values (3, 'send', 1, 0)");
            exec(DbID.App, "insert into app_queue_obj values (3, 'request-7')");

            errorInfo ei = new errorInfo();
            new DbTableMoveQueue().execute(context, ei);

            assertTrue(ei.isAllOk());
            // The join counts links whose task_id still points at the moved "send" task.
            assertEquals(1, count(DbID.Queue, "app_queue_obj a join app_queue b on b.row_id = a.task_id where b.task_type = 'send'"));
        } finally {
            DbSelector.dbContexts[DbID.Queue.getValue()] = previous;
        }
    }
}
