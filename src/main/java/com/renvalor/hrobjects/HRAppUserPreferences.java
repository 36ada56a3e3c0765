/*
 * Maps one row of the user_prefs table, keyed by user id and option name, onto a DbSyncableDao,
 * supplying the SQL strings and the parameter binding the base class runs. The bind methods must
 * match the placeholder order of the matching SQL, and getDbValues follows the column order of the
 * selects. The JSON methods exchange only the name and value with the web service.
 */
package com.renvalor.hrobjects;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import org.json.JSONException;

/**
 * Entity class for the <b>user_prefs</b> table.
 */
public class HRAppUserPreferences extends DbSyncableDao {

    /**
     * Key names used in the web-service payload; JSON_ARRAY names the array holding the options.
     */
    public static final String JSON_ARRAY = "user_options";
    public static final String JSON_value = "value";
    public static final String JSON_name = "name";

    /**
     * Together with name forms the primary key used by select, delete, existence and update.
     */
    protected int user_id;  // lookup on parent: user;
    protected String name;
    protected String value;

    @Override
    public String getTableName() {
        return getTableNameSTATIC();
    }

    @Override
    public String getSelectString() {
        return getSelectStringSTATIC();
    }
    // database columns

    public int getUserId() {
        return user_id;
    }
    public void setUserId(int user_id) {
        this.user_id = user_id;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public String getValue() {
        return value;
    }
    public void setValue(String value) {
        this.value = value;
    }
    // bind methods


    @Override
    protected boolean bindAllColumns(DbStatement st, errorInfo err) {
        // Order follows the column list of the insert and replace statements: user_id, name,
        // value, sync_stamp.
        st.bind(user_id,1,err);
        st.bind(name,2,err);
        st.bind(value,3,err);
        st.bind(sync_stamp,4,err);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement st, errorInfo err) {
        // Binds only the key pair, matching the two placeholders of the delete and existence
        // queries.
        st.bind(user_id,1,err);
        st.bind(name,2,err);
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement st, errorInfo err) {
        // The update puts the set columns first and the where keys last, so value and sync_stamp
        // come before user_id and name.
        st.bind(value,1,err);
        st.bind(sync_stamp,2,err);
        st.bind(user_id,3,err);
        st.bind(name,4,err);
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery st, errorInfo err) {
        // Query parameters are zero-based here, while statement binds above start at 1.
        st.setParameter(user_id,0);
        st.setParameter(name,1);
        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery st, errorInfo err) {
        // The full iterator filters by user only, so it returns every option of that user.
        st.setParameter(user_id,0);
        return true;
    }
    // values from db

    @Override
    protected void getDbValues(DbBaseQuery st) {
        // Indexes follow the select column order; name and value are trimmed of surrounding
        // spaces.
        user_id = st.getValue(0,user_id);
        name = st.getValue(1,name).trim();
        value = st.getValue(2,value).trim();
        sync_stamp = st.getValue(3,sync_stamp);
    }

    @Override
    public DbDao factoryNew() {
        return new HRAppUserPreferences();
    }


    public void fromWebServiceValues(JSONObjectExt jsonobj) throws JSONException {
        // Only name and value come from the payload; user_id and sync_stamp keep whatever they
        // already held.
        name = jsonobj.getString(JSON_name);
        value = jsonobj.getString(JSON_value);
    }


    public JSONObjectExt serializeToWebService() throws JSONException {

        // The payload carries name and value only, without user id or sync stamp.
        JSONObjectExt aData = new JSONObjectExt();

        aData.put(JSON_name,name);
        aData.put(JSON_value,value);

        return aData;
    }

    public static String getSelectStringSTATIC() {
        return "select user_id, name, value, sync_stamp from user_prefs ";
    }
    public static String getTableNameSTATIC() {
        return "user_prefs";
    }

    @Override
    protected String getReplaceString() {
        return "replace into user_prefs(user_id, name, value, sync_stamp) values(?, ?, ?, ?)";
    }


    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select user_id, name, value, sync_stamp from user_prefs where user_id = ? AND  name = ? ";
    }


    @Override
    protected String getDeleteString() {
        return "delete from user_prefs where user_id = ? AND  name = ? ";
    }


    @Override
    protected String getExistenceQueryString() {
        return "select exists(select 1 from user_prefs where user_id = ? AND  name = ?  limit 1)";
    }


    @Override
    protected String getFullIteratorString() {
        return "select user_id, name, value, sync_stamp from user_prefs WHERE user_id = ? ";
    }


    @Override
    protected String getInsertString() {
        return "insert into user_prefs(user_id, name, value, sync_stamp) values(?, ?, ?, ?)";
    }


    @Override
    protected String getUpdateString() {
        return "update user_prefs set value = ?,  sync_stamp = ? where user_id = ? AND  name = ? ";
    }
}
