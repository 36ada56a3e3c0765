/*
 * Maps one row of the viacard table to an object and back. The row is keyed by the text viacard_id
 * and holds a description, a start and end date and the inherited sync_stamp. The SQL comes from
 * the get...String methods, and the bind... methods fill its placeholders by position, so each
 * binder must track the column order of its string. getDbValues reads rows back in select-list
 * order, and fromWebServiceValues fills the fields from JSON named by the JSON_ constants.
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

public class HRViacard extends DbSyncableDao {

    public static final String JSON_ARRAY = "viacard";
    public static final String JSON_viacard_id = "viacard_id";
    public static final String JSON_description = "viacard_desc";
    public static final String JSON_start_date = "start_date";
    public static final String JSON_end_date = "end_date";

    /**
     * Primary key used by select by key, update, delete and existence.
     */
    protected String viacard_id;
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

    public String getViacardId() {
        return viacard_id;
    }

    public void setViacardId(String viacard_id) {
        this.viacard_id = viacard_id;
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
        // Positions 1 to 5 follow the column list shared by the insert and replace strings;
        // changing one order without the other sends values to the wrong columns.
        stmt
                .bind(viacard_id, 1, einfo)
                .bind(description, 2, einfo)
                .bind(start_date, 3, einfo)
                .bind(end_date, 4, einfo)
                .bind(sync_stamp, 5, einfo);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo einfo) {
        // Fills the one key placeholder of statements such as delete, counting from 1.
        stmt.bind(viacard_id, 1, einfo);
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo einfo) {
        // The update filters on the key after setting four columns, so viacard_id binds last at
        // position 5.
        stmt
                .bind(description, 1, einfo)
                .bind(start_date, 2, einfo)
                .bind(end_date, 3, einfo)
                .bind(sync_stamp, 4, einfo)
                .bind(viacard_id, 5, einfo);
        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery q, errorInfo einfo) {
        // No placeholders exist in the full iterator string, so nothing is bound.
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery q, errorInfo einfo) {
        // Query parameters start at 0, unlike statement positions, which start at 1.
        q.setParameter(this.viacard_id, 0);
        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery q) {
        getDbValues(q, 0);
    }

    /**
     * Reads five consecutive columns from index i onward so the fields can be taken from a wider
     * joined row. For example, i = 2 reads columns 2 to 6, and getFieldCountSTATIC returns the
     * width 5.
     */
    public void getDbValues(DbBaseQuery q, int i) {
        // The current field picks the getValue overload and the returned type; the text values are
        // trimmed of surrounding spaces.
        viacard_id = q.getValue(i, viacard_id).trim();
        description = q.getValue(i+1, description).trim();
        start_date = q.getValue(i+2, start_date);
        end_date = q.getValue(i+3, end_date);
        sync_stamp = q.getValue(i+4, sync_stamp);
    }

    @Override
    public DbDao factoryNew() {
        return new HRViacard();
    }

    @Override
    public void emptyValues() {
        // After the base reset, the description becomes blank and both dates become HRDate.zero();
        // viacard_id is left unchanged.
        super.emptyValues();
        description = "";
        start_date = HRDate.zero();
        end_date = HRDate.zero();
    }

    /**
     * Assignments run in order, so a JSONException part way leaves earlier fields updated and
     * later ones as they were; sync_stamp is not touched. The dates go through the
     * HRvalues.DateTime start and end filters first.
     */
    public void fromWebServiceValues(JSONObjectExt src) throws JSONException {
        viacard_id = src.getString(JSON_viacard_id);
        description = src.getString(JSON_description);
        start_date = HRvalues.DateTime.filterStartDate(src.getHRDate(JSON_start_date));
        end_date = HRvalues.DateTime.filterEndDate(src.getHRDate(JSON_end_date));
    }

    static public int getFieldCountSTATIC() {
        // Equals the number of columns getDbValues reads and the select strings list.
        return 5;
    }

    static public final String getSelectStringSTATIC() {
        // The trailing space lets a clause be appended straight after the table name.
        return "select viacard_id,"
                + " description,"
                + " start_date,"
                + " end_date,"
                + " sync_stamp"
                + " from viacard ";

    }

    static public final String getTableNameSTATIC() {
        return "viacard";
    }

    @Override
    protected String getFullIteratorString() {
        // Lists the same columns as the select string without placeholders, matching the empty
        // bindFullIterator.
        return "select viacard_id,"
                + " description,"
                + " start_date,"
                + " end_date,"
                + " sync_stamp"
                + " from viacard";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select viacard_id,"
                + " description,"
                + " start_date,"
                + " end_date,"
                + " sync_stamp"
                + " from viacard where viacard_id = ? ";

    }

    @Override
    protected String getInsertString() {
        return "insert into viacard("
                + "viacard_id, description, start_date, end_date, sync_stamp) values(?, ?, ?, ?, ?)";
    }

    @Override
    protected String getUpdateString() {
        return "update viacard set "
                + "description = ?, "
                + " start_date = ?, "
                + " end_date = ?, "
                + " sync_stamp = ? where viacard_id = ? ";
    }

    @Override
    protected String getReplaceString() {
        // Uses the same column order as the insert string so one binder fills both; replace writes
        // over any row sharing the key.
        return "replace into viacard("
                + "viacard_id, description, start_date, end_date, sync_stamp) values(?, ?, ?, ?, ?)";
    }

    @Override
    protected String getDeleteString() {
        return "delete from viacard where viacard_id = ? ";
    }

    @Override
    protected String getExistenceQueryString() {
        return "select exists(select 1 from viacard where viacard_id = ?  limit 1)";
    }

}
