/*
 * Stores one task, a code and description within a company, in the table tasks_hut, keyed by
 * company_id and task_id. fromWebServiceValues fills all three fields from JSON, and getDbValues
 * fills them and sync_stamp from a query row. Each bind override pairs with one of the SQL strings
 * at the end of the class, so column positions in the strings and bind indexes must change
 * together. sync_stamp is inherited from DbSyncableDao.
 */
package com.renvalor.hrobjects.HUT;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import org.json.JSONException;

public class HRTaskHUT extends DbSyncableDao {

    /*
     *  JSON constants
     */
    public static final String JSON_ARRAY = "tasks";
    /**
     * Unlike the other keys, the task identifier is read from "task_code", not from a key named
     * after task_id.
     */
    public static final String JSON_task_company_id = "task_company_id";
    public static final String JSON_task_id = "task_code";
    public static final String JSON_task_desc = "task_desc";
    /*
     *  Members
     */
    protected String company_id;
    /**
     * Together with company_id this forms the primary key in the delete, existence, select-by-key
     * and update strings.
     */
    protected String task_id;
    protected String description;

    /*
     *	Base implementation methods
     */

    @Override
    public String getTableName() {
        return getTableNameSTATIC();
    }


    @Override
    public String getSelectString() {
        return getSelectStringSTATIC();
    }


    public String getCompanyId() {
        return company_id;
    }


    public void setCompanyId(String company_id) {
        this.company_id = company_id;
    }


    public String getTaskId() {
        return task_id;
    }


    public void setTaskId(String task_id) {
        this.task_id = task_id;
    }


    public String getDescription() {
        return description;
    }


    public void setDescription(String description) {
        this.description = description;
    }


    /**
     * Positions 1 to 4 are one-based and follow the column list of getInsertString and
     * getReplaceString.
     */
    @Override
    protected boolean bindAllColumns(DbStatement dbStatement, errorInfo error) {
        //noinspection UnusedAssignment
        dbStatement
                .bind(company_id, 1, error)
                .bind(task_id, 2, error)
                .bind(description, 3, error)
                .bind(sync_stamp, 4, error)

        ;
        return true;
    }


    /**
     * Binds company_id then task_id, the placeholder order in the delete and existence strings.
     */
    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement dbStatement, errorInfo error) {
        //noinspection UnusedAssignment
        dbStatement
                .bind(company_id, 1, error)
                .bind(task_id, 2, error)

        ;
        return true;
    }


    /**
     * description and sync_stamp fill the SET placeholders 1 and 2. The key follows at 3 and 4,
     * matching the WHERE clause of getUpdateString.
     */
    @Override
    protected boolean bindForFullUpdate(DbStatement dbStatement, errorInfo error) {
        //noinspection UnusedAssignment
        dbStatement
                .bind(description, 1, error)
                .bind(sync_stamp, 2, error)

                .bind(company_id, 3, error)
                .bind(task_id, 4, error)

        ;
        return true;
    }


    /**
     * Zero-based parameters for the two placeholders of getSelectByPrimaryKeyString.
     */
    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery dbQuery, errorInfo error) {
        dbQuery.setParameter(company_id, 0);
        dbQuery.setParameter(task_id, 1);
        return true;
    }


    /**
     * Binding only company_id makes the full iteration return every task of that company.
     */
    @Override
    protected boolean bindFullIterator(DbBaseQuery dbQuery, errorInfo error) {
        dbQuery.setParameter(company_id, 0);
        return true;
    }


    /**
     * Indexes 0 to 3 follow the select list in getSelectStringSTATIC. Text columns are trimmed as
     * they are read.
     */
    @Override
    protected void getDbValues(DbBaseQuery dbQuery) {
        //noinspection UnusedAssignment
        company_id = dbQuery.getValue(0, company_id).trim();
        task_id = dbQuery.getValue(1, task_id).trim();
        description = dbQuery.getValue(2, description).trim();
        sync_stamp = dbQuery.getValue(3, sync_stamp);

    }

    /*
     *  custom implementation methods
     */

    @Override
    public DbDao factoryNew() {
        return new HRTaskHUT();
    }


    @Override
    public void emptyValues() {
        // Only description is reset here, after the base fields; company_id and task_id keep their
        // values.
        super.emptyValues();
        description = "";

    }

    // import data from the WebService

    public void fromWebServiceValues(JSONObjectExt json_object)
            throws JSONException {

        // Unlike the address class, the key fields also come from the JSON, so the object is fully
        // keyed after this call.
        company_id = json_object.getString(JSON_task_company_id);
        task_id = json_object.getString(JSON_task_id);
        description = json_object.getString(JSON_task_desc);
    }

    /*
     *  static methods
     */

    /**
     * Returns tasks_hut SELECT query string
     * @return tasks_hut SELECT query string
     */
    static public final String getSelectStringSTATIC() {
        // The trailing space lets the full-iterator and select-by-key strings append their WHERE
        // clause.
        return	"select " +
                        "company_id, " +
                        "task_id, " +
                        "description, " +
                        "sync_stamp " +
                "from tasks_hut ";
    }

    /**
     * Returns "tasks_hut" table reference
     * @return "tasks_hut" table reference
     */
    static public final String getTableNameSTATIC() {
        return "tasks_hut";
    }

    /**
     * return the DELETE query string
     * @return the DELETE query string
     */
    @Override
    protected String getDeleteString() {
        return	"delete " +
                "from tasks_hut " +
                "where company_id = ? " +
                    "AND " + " task_id = ? ";
    }


    /**
     * return the Existence Query string
     * @return the Existence Query string
     */
    @Override
    protected String getExistenceQueryString() {
        // Returns one row holding whether a task with this key exists.
        return "select exists(" + "select 1 from tasks_hut where company_id = ? AND  task_id = ? " + " limit 1" + ")";
    }


    /**
     * return the Full Iterator query string
     * @return the Full Iterator query string
     */
    @Override
    protected String getFullIteratorString() {
        return getSelectStringSTATIC() +
                "WHERE " +
                    "company_id = ? ";
    }


    /**
     * return the INSERT Query string
     * @return the INSERT Query string
     */
    @Override
    protected String getInsertString() {
        return	"insert into tasks_hut(" 	+ "company_id, task_id, description, sync_stamp" + ")"
                + " values("
                + "?, ?, ?, ?" + ")";
    }


    /**
     * Returns the REPLACE query string
     * @return the REPLACE query string
     */
    @Override
    protected String getReplaceString() {
        // REPLACE deletes any existing row with the same company_id and task_id, then inserts this
        // one.
        return	"replace into tasks_hut(" 	+ "company_id, task_id, description, sync_stamp" + ")"
                + " values("
                + "?, ?, ?, ?" + ")";
    }


    /**
     * return the Select By Primary Key query string
     *
     * @return the Select By Primary Key query string
     */
    @Override
    protected String getSelectByPrimaryKeyString() {
        return getSelectStringSTATIC() +
                "where " +
                    "company_id = ? " +
                    "AND " + " task_id = ? ";
    }


    /**
     * return the UPDATE query string
     * @return the UPDATE query string
     */
    @Override
    protected String getUpdateString() {
        // The key columns appear only in the WHERE clause, so an update never changes a task's
        // identity.
        return	"update tasks_hut " +
                "set "
                + "description = ?, " + " sync_stamp = ?"
                + " where " + "company_id = ? "
                + "AND " + " task_id = ? ";
    }
}
