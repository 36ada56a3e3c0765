/*
 * Maps one row of the telepass table to an object and back. The row is keyed by the text
 * telepass_id and holds a description, a start and end date and the inherited sync_stamp. The
 * get...String methods supply the SQL, and the bind... methods fill its placeholders by position,
 * so each binder must follow the column order of the string it pairs with. getDbValues reads rows
 * back in select-list order, and fromWebServiceValues fills the same fields from JSON under the
 * JSON_ key constants.
 */
package com.renvalor.hrobjects.HCF;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.enums.HRvalues;

import org.json.JSONException;

public class HRTelepass extends DbSyncableDao {

    public static final String JSON_ARRAY = "telepass";
    public static final String JSON_telepass_id = "telepass_id";
    public static final String JSON_description = "telepass_desc";
    public static final String JSON_start_date = "start_date";
    public static final String JSON_end_date = "end_date";

    /**
     * Primary key used by every key-based string: select by key, update, delete and existence.
     */
    protected String telepass_id;
    protected String description;
    protected IHRDate start_date;
    protected IHRDate end_date;

    @Override
    public String getTableName() {
        return getTableNameSTATIC();
    }

    @Override
    public String getSelectString() {
        return getSelectStringSTATIC();
    }

    public String getTelepassId() {
        return telepass_id;
    }

    public void setTelepassId(String telepass_id) {
        this.telepass_id = telepass_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public IHRDate getStartDate() {
        return start_date;
    }

    public void setStartDate(IHRDate start_date) {
        this.start_date = start_date;
    }

    public IHRDate getEndDate() {
        return end_date;
    }

    public void setEndDate(IHRDate end_date) {
        this.end_date = end_date;
    }

    @Override
    protected boolean bindAllColumns(DbStatement stmt, errorInfo einfo) {
        // Positions 1 to 5 follow the column list shared by the insert and replace strings, so
        // reordering either string means reordering these binds too.
        stmt
                .bind(telepass_id, 1, einfo)
                .bind(description, 2, einfo)
                .bind(start_date, 3, einfo)
                .bind(end_date, 4, einfo)
                .bind(sync_stamp, 5, einfo);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo einfo) {
        // Fills the single placeholder of the key-only statements, such as delete; statement
        // positions start at 1 here.
        stmt.bind(telepass_id, 1, einfo);
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo einfo) {
        // The update string sets four columns and then filters on the key, so the id moves from
        // first place to position 5.
        stmt
                .bind(description, 1, einfo)
                .bind(start_date, 2, einfo)
                .bind(end_date, 3, einfo)
                .bind(sync_stamp, 4, einfo)
                .bind(telepass_id, 5, einfo);
        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery q, errorInfo einfo) {
        // The full iterator string has no placeholders, so there is nothing to bind.
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery q, errorInfo einfo) {
        // Query parameters count from 0, unlike the statement binds, which start at 1; select by
        // key has one placeholder.
        q.setParameter(this.telepass_id, 0);
        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery q) {
        getDbValues(q, 0);
    }

    /**
     * Reads five consecutive columns starting at i, so the fields can come from a wider joined
     * row. For example, i = 3 reads columns 3 to 7, and getFieldCountSTATIC gives the width needed
     * to step past them.
     */
    public void getDbValues(DbBaseQuery q, int i) {
        // Passing the current field selects the getValue overload, and so the Java type returned;
        // the id and description are trimmed of surrounding spaces.
        telepass_id = q.getValue(i, telepass_id).trim();
        description = q.getValue(i+1, description).trim();
        start_date = q.getValue(i+2, start_date);
        end_date = q.getValue(i+3, end_date);
        sync_stamp = q.getValue(i+4, sync_stamp);
    }

    @Override
    public DbDao factoryNew() {
        return new HRTelepass();
    }

    @Override
    public void emptyValues() {
        // The base reset runs first, then the description is blanked and both dates become
        // HRDate.zero(); telepass_id is left as it was.
        super.emptyValues();
        description = "";
        start_date = HRDate.zero();
        end_date = HRDate.zero();
    }

    /**
     * Fields are assigned in order, so if a later read throws JSONException the earlier fields
     * already hold new values; sync_stamp is not touched. Both dates pass through the
     * HRvalues.DateTime start and end filters before being stored.
     */
    public void fromWebServiceValues(JSONObjectExt src) throws JSONException {
        telepass_id = src.getString(JSON_telepass_id);
        description = src.getString(JSON_description);
        start_date = HRvalues.DateTime.filterStartDate(src.getHRDate(JSON_start_date));
        end_date = HRvalues.DateTime.filterEndDate(src.getHRDate(JSON_end_date));
    }

    static public int getFieldCountSTATIC() {
        // Matches the five columns read by getDbValues and listed in the select strings.
        return 5;
    }

    static public final String getSelectStringSTATIC() {
        // The trailing space after the table name lets a where or order clause be appended
        // directly.
        return "select telepass_id,"
                + " description,"
                + " start_date,"
                + " end_date,"
                + " sync_stamp"
                + " from telepass ";

    }

    static public final String getTableNameSTATIC() {
        return "telepass";
    }

    @Override
    protected String getFullIteratorString() {
        // Same columns as the select string, with no placeholders, which is why bindFullIterator
        // binds nothing.
        return "select telepass_id,"
                + " description,"
                + " start_date,"
                + " end_date,"
                + " sync_stamp"
                + " from telepass";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select telepass_id,"
                + " description,"
                + " start_date,"
                + " end_date,"
                + " sync_stamp"
                + " from telepass where telepass_id = ? ";

    }

    @Override
    protected String getInsertString() {
        return "insert into telepass("
                + "telepass_id, description, start_date, end_date, sync_stamp) values(?, ?, ?, ?, ?)";
    }

    @Override
    protected String getUpdateString() {
        return "update telepass set "
                + "description = ?, "
                + " start_date = ?, "
                + " end_date = ?, "
                + " sync_stamp = ? where telepass_id = ? ";
    }

    @Override
    protected String getReplaceString() {
        // Uses the same column list and order as the insert string, so bindAllColumns serves both;
        // replace writes over any row with the same key.
        return "replace into telepass("
                + "telepass_id, description, start_date, end_date, sync_stamp) values(?, ?, ?, ?, ?)";
    }

    @Override
    protected String getDeleteString() {
        return "delete from telepass where telepass_id = ? ";
    }

    @Override
    protected String getExistenceQueryString() {
        return "select exists(select 1 from telepass where telepass_id = ?  limit 1)";
    }

}
