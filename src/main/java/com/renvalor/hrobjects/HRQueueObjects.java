/*
 * Maps rows of the app_queue_obj table, each linking a task id to an object id, onto the DbDao
 * persistence base. The base class takes its SQL from the string methods, has the bind methods
 * fill the placeholders, and reads result rows back through getDbValues. task_id and obj_id
 * together select the row for delete, existence and primary-key queries, while the full iterator
 * selects every object of one task.
 */
package com.renvalor.hrobjects;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbID;
import com.renvalor.dblib.DbStatement;

public class HRQueueObjects extends DbDao
{
    /**
     * Together these two values identify one row.
     */
    protected long task_id;
    protected String obj_id;

    /**
     * Instance methods delegate to static versions, so the table name, select string and field
     * count can also be read without an instance.
     */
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

    public static final DbID getDbIDSTATIC() { return DbID.Queue; }
    @Override
    public DbID getDbID() {
        return getDbIDSTATIC();
    }

    public long getTaskId() {
        return task_id;
    }

    public void setTaskId(long task_id) {
        this.task_id = task_id;
    }

    public String getObjId() {
        return obj_id;
    }

    public void setObjId(String obj_id) {
        this.obj_id = obj_id;
    }

    @Override
    protected boolean bindAllColumns(DbStatement dbStatement, errorInfo eiErrors) {
        // Statement bind positions start at 1 here, while query parameters below start at 0.
        dbStatement.bind(task_id, 1, eiErrors)
                .bind(obj_id, 2, eiErrors);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement dbStatement, errorInfo eiErrors) {
        dbStatement.bind(task_id, 1, eiErrors)
                .bind(obj_id, 2, eiErrors);
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement dbStatement, errorInfo eiErrors) {
        // Positions 1 and 2 fill the two WHERE placeholders of the update string.
        dbStatement.bind(task_id, 1, eiErrors)
                .bind(obj_id, 2, eiErrors);
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery dbQuery, errorInfo eiErrors) {
        // Query parameter indexes start at 0, unlike the statement bind positions above.
        dbQuery.setParameter(task_id, 0);
        dbQuery.setParameter(obj_id, 1);
        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery dbQuery, errorInfo eiErrors) {
        // Only task_id is bound, matching the single placeholder of the full iterator string, so
        // iteration returns every obj_id of one task.
        dbQuery.setParameter(task_id, 0);
        return true;

    }

    @Override
    protected void getDbValues(DbBaseQuery dbQuery) {
        // Columns are read by position in select order, task_id then obj_id, and obj_id is trimmed
        // after reading.
        task_id = dbQuery.getValue(0,task_id);
        obj_id = dbQuery.getValue(1,obj_id).trim();
    }

    @Override
    public DbDao factoryNew() {
        return new HRQueueObjects();
    }

    /**
     * Must match the two columns named in the select string.
     */
    public static final int getFieldCountSTATIC(){ return 2; }

    public static final String getSelectStringSTATIC(){ return "select task_id, obj_id from app_queue_obj "; }

    public static final String getTableNameSTATIC(){ return "app_queue_obj"; }

    @Override
    protected String getDeleteString() { return "delete from app_queue_obj where task_id = ? AND  obj_id = ? ";
    }
    @Override
    protected String getExistenceQueryString() { return "select exists(select 1 from app_queue_obj where task_id = ? AND  obj_id = ?  limit 1)";
    }
    @Override
    protected String getFullIteratorString() { return "select task_id, obj_id from app_queue_obj WHERE task_id = ? ";
    }
    @Override
    protected String getInsertString() { return "insert into app_queue_obj(task_id, obj_id) values(?, ?)";
    }

    /**
     * REPLACE INTO is not standard SQL; databases such as MySQL and SQLite accept it.
     */
    @Override
    protected String getReplaceString() { return "replace into app_queue_obj(task_id, obj_id) values(?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString() { return "select task_id, obj_id from app_queue_obj where task_id = ? AND  obj_id = ? ";
    }

    @Override
    protected String getUpdateString() { return "update app_queue_obj set obj_id = obj_id where task_id = ? AND  obj_id = ? ";
    }
}
