/*
 * Stores rows linking a car to a schedule group for a date range, in the table
 * user_car_fleet_schd_groups_hut, keyed by user_id and row_nr. A row is assembled in parts.
 * fromWebServiceValues or fromProto fill the group and dates, setCarIdent fills the car, and
 * user_id and row_nr are set only through their setters. The bind overrides pair with the SQL
 * strings at the end of the class, so positions must stay aligned with the column lists.
 * customSyncTable is a separate static step that deletes a user's rows which overlap a date range
 * and carry an older sync stamp.
 */
package com.renvalor.hrobjects.HUT;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrprotobuf.HrCarFleet;
import com.renvalor.hrprotobuf.hut.HrWsHutGetTables;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import org.json.JSONException;

public class HRUserCarFleetSchdGroupHUT extends DbSyncableDao {

    /*
     *  JSON constants
     */
    public static final String JSON_schd_group_company_id = "schd_group_company_id";
    public static final String JSON_schd_group_id = "schd_group_id";
    public static final String JSON_start_date = "date_start";
    public static final String JSON_end_date = "date_end";
    /*
     *  Members
     */
    protected int user_id;
    protected int row_nr;
    protected String car_company_id;
    protected String car_id;
    protected String schd_group_company_id;
    protected String schd_group_id;
    protected IHRDate start_date;
    protected IHRDate end_date;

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


    public int getUserId() {
        return user_id;
    }


    public void setUserId(int user_id) {
        this.user_id = user_id;
    }


    public int getRowNr() {
        return row_nr;
    }


    public void setRowNr(int row_nr) {
        this.row_nr = row_nr;
    }


    public String getCarCompanyId() {
        return car_company_id;
    }


    public void setCarCompanyId(String car_company_id) {
        this.car_company_id = car_company_id;
    }


    public String getCarId() {
        return car_id;
    }


    public void setCarId(String car_id) {
        this.car_id = car_id;
    }


    public String getSchdGroupCompanyId() {
        return schd_group_company_id;
    }


    public void setSchdGroupCompanyId(String schd_group_company_id) {
        this.schd_group_company_id = schd_group_company_id;
    }


    public String getSchdGroupId() {
        return schd_group_id;
    }


    public void setSchdGroupId(String schd_group_id) {
        this.schd_group_id = schd_group_id;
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


    /**
     * Positions 1 to 9 are one-based and follow the column list of getInsertString and
     * getReplaceString, from user_id through sync_stamp.
     */
    @Override
    protected boolean bindAllColumns(DbStatement dbStatement, errorInfo error) {
        //noinspection UnusedAssignment
        dbStatement
                .bind(user_id, 1, error)
                .bind(row_nr, 2, error)
                .bind(car_company_id, 3, error)
                .bind(car_id, 4, error)
                .bind(schd_group_company_id, 5, error)
                .bind(schd_group_id, 6, error)
                .bind(start_date, 7, error)
                .bind(end_date, 8, error)
                .bind(sync_stamp, 9, error)

        ;
        return true;
    }


    /**
     * Binds user_id then row_nr, the placeholder order in the delete and existence strings.
     */
    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement dbStatement, errorInfo error) {
        //noinspection UnusedAssignment
        dbStatement
                .bind(user_id, 1, error)
                .bind(row_nr, 2, error)

        ;
        return true;
    }


    /**
     * The seven SET values come first at positions 1 to 7, and the key follows at 8 and 9. This
     * mirrors the placeholder order in getUpdateString.
     */
    @Override
    protected boolean bindForFullUpdate(DbStatement dbStatement, errorInfo error) {
        //noinspection UnusedAssignment
        dbStatement
                .bind(car_company_id, 1, error)
                .bind(car_id, 2, error)
                .bind(schd_group_company_id, 3, error)
                .bind(schd_group_id, 4, error)
                .bind(start_date, 5, error)
                .bind(end_date, 6, error)
                .bind(sync_stamp, 7, error)

                .bind(user_id, 8, error)
                .bind(row_nr, 9, error)

        ;
        return true;
    }


    /**
     * Zero-based parameters for the two placeholders of getSelectByPrimaryKeyString.
     */
    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery dbQuery, errorInfo error) {
        dbQuery.setParameter(user_id, 0);
        dbQuery.setParameter(row_nr, 1);
        return true;
    }


    /**
     * Only user_id is bound, so the full iteration returns every row of that user.
     */
    @Override
    protected boolean bindFullIterator(DbBaseQuery dbQuery, errorInfo error) {
        dbQuery.setParameter(user_id, 0);
        return true;
    }


    /**
     * Indexes 0 to 8 follow getSelectStringSTATIC. Only the four text columns are trimmed; the
     * integers, dates and stamp are stored as read.
     */
    @Override
    protected void getDbValues(DbBaseQuery dbQuery) {
        //noinspection UnusedAssignment
        user_id = dbQuery.getValue(0, user_id);
        row_nr = dbQuery.getValue(1, row_nr);
        car_company_id = dbQuery.getValue(2, car_company_id).trim();
        car_id = dbQuery.getValue(3, car_id).trim();
        schd_group_company_id = dbQuery.getValue(4, schd_group_company_id).trim();
        schd_group_id = dbQuery.getValue(5, schd_group_id).trim();
        start_date = dbQuery.getValue(6, start_date);
        end_date = dbQuery.getValue(7, end_date);
        sync_stamp = dbQuery.getValue(8, sync_stamp);

    }

    /*
     *  custom implementation methods
     */

    @Override
    public DbDao factoryNew() {
        return new HRUserCarFleetSchdGroupHUT();
    }


    @Override
    public void emptyValues() {
        // The text fields become empty and both dates become HRDate.zero() rather than null.
        // user_id and row_nr are not reset by this override.
        super.emptyValues();
        car_company_id = "";
        car_id = "";
        schd_group_company_id = "";
        schd_group_id = "";
        start_date = HRDate.zero();
        end_date = HRDate.zero();

    }

    // import data from the WebService

    public void fromWebServiceValues(JSONObjectExt json_object)
            throws JSONException {

        // Fills only the group and its dates. The car comes from setCarIdent and the key from
        // setUserId and setRowNr.
        schd_group_company_id = json_object.getString(JSON_schd_group_company_id);
        schd_group_id = json_object.getString(JSON_schd_group_id);
        start_date = json_object.getHRDate(JSON_start_date);
        end_date = json_object.getHRDate(JSON_end_date);
    }

    //PROTO
    public void fromProto(HrWsHutGetTables.HUTGetTablesResponse.Payload.Car.LinkedSchdGroup proto_linked_schd_group) {
        // Same fields as fromWebServiceValues. The group identifier is trimmed, and the protobuf
        // dates are converted with ProtobufConverters.parse.
        schd_group_company_id = proto_linked_schd_group.getId().getCompanyId().trim();
        schd_group_id = proto_linked_schd_group.getId().getGroupId().trim();
        start_date = ProtobufConverters.parse(proto_linked_schd_group.getStartDate());
        end_date = ProtobufConverters.parse(proto_linked_schd_group.getEndDate());
    }

    /**
     * Sets the car half of the link, trimming both identifiers. It is kept separate from fromProto
     * because the linked-group message carries no car identifier.
     */
    public void setCarIdent(HrCarFleet.CarFleetIdent car_ident) {
        car_company_id = car_ident.getCompanyId().trim();
        car_id = car_ident.getCarId().trim();
    }

    /**
     * Custom synchronization: deletes the user's records overlapping the given range
     * whose sync stamp is lower than the current sync level.
     *
     * @param HRSpanWS date range of the synchronization
     * @param user_id user whose records are deleted
     * @param sync_context synchronization context providing the sync level
     * @param error error info
     * @return result of the delete statement
     */
    static public int customSyncTable(IHRDateRange HRSpanWS, int user_id, DbSyncContext sync_context, errorInfo error) {

        // A plain statement from DbSelector is used instead of this class's delete string, because
        // rows are chosen by a date overlap and a stamp, not by key.
        DbStatement delete_statement = DbSelector.get().createStatement();
        // A row is deleted when its dates overlap the range and its stamp is older than the
        // current level. For a range from day 10 to day 20, a row from day 5 to day 12 matches,
        // since 12 is at least 10 and 5 is at most 20. A row from day 21 to day 25 does not, since
        // 21 is after 20. A row whose sync_stamp is equal to or above the level is kept.
        delete_statement.setSqlString(" delete from " + HRUserCarFleetSchdGroupHUT.getTableNameSTATIC() +
                                      " where end_date >= ? and start_date <= ? and user_id = ? and sync_stamp < ?");
        // Positions follow the placeholders: range start is compared with end_date, range end with
        // start_date, then user_id, then the sync level from the context.
        delete_statement
                .bind(HRSpanWS.getStartDate(), 1, error)
                .bind(HRSpanWS.getEndDate(), 2, error)
                .bind(user_id, 3, error)
                .bind(sync_context.getSyncLevel(error), 4, error);
        // Returns whatever executeUpdateDelete reports for the statement.
        return (delete_statement.executeUpdateDelete(error));
    }


    /*
     *  static methods
     */

    /**
     * Returns user_car_fleet_schd_groups_hut SELECT query string
     * @return user_car_fleet_schd_groups_hut SELECT query string
     */
    static public final String getSelectStringSTATIC() {
        // The column order here fixes the indexes read in getDbValues. The trailing space lets the
        // full-iterator and select-by-key strings append their WHERE clause.
        return	"select " +
                        "user_id, " +
                        "row_nr, " +
                        "car_company_id, " +
                        "car_id, " +
                        "schd_group_company_id, " +
                        "schd_group_id, " +
                        "start_date, " +
                        "end_date, " +
                        "sync_stamp " +
                "from user_car_fleet_schd_groups_hut ";
    }

    /**
     * Returns "user_car_fleet_schd_groups_hut" table reference
     * @return "user_car_fleet_schd_groups_hut" table reference
     */
    static public final String getTableNameSTATIC() {
        return "user_car_fleet_schd_groups_hut";
    }

    /**
     * return the DELETE query string
     * @return the DELETE query string
     */
    @Override
    protected String getDeleteString() {
        // Deletes by key only, unlike the range-based delete in customSyncTable.
        return	"delete " +
                "from user_car_fleet_schd_groups_hut " +
                "where user_id = ? " +
                    "AND " + " row_nr = ? ";
    }


    /**
     * return the Existence Query string
     * @return the Existence Query string
     */
    @Override
    protected String getExistenceQueryString() {
        // Returns one row holding whether a row with this user_id and row_nr exists.
        return "select exists(" + "select 1 from user_car_fleet_schd_groups_hut where user_id = ? AND  row_nr = ? " + " limit 1" + ")";
    }


    /**
     * return the Full Iterator query string
     * @return the Full Iterator query string
     */
    @Override
    protected String getFullIteratorString() {
        // Lists every row of one user, whatever its car, group or dates.
        return getSelectStringSTATIC() +
                "WHERE " +
                    "user_id = ? ";
    }


    /**
     * return the INSERT Query string
     * @return the INSERT Query string
     */
    @Override
    protected String getInsertString() {
        return	"insert into user_car_fleet_schd_groups_hut(" 	+ "user_id, row_nr, car_company_id, car_id, schd_group_company_id, schd_group_id, start_date, end_date, sync_stamp" + ")"
                + " values("
                + "?, ?, ?, ?, ?, ?, ?, ?, ?" + ")";
    }


    /**
     * Returns the REPLACE query string
     * @return the REPLACE query string
     */
    @Override
    protected String getReplaceString() {
        // REPLACE deletes any existing row with the same user_id and row_nr, then inserts this one
        // with all nine columns.
        return	"replace into user_car_fleet_schd_groups_hut(" 	+ "user_id, row_nr, car_company_id, car_id, schd_group_company_id, schd_group_id, start_date, end_date, sync_stamp" + ")"
                + " values("
                + "?, ?, ?, ?, ?, ?, ?, ?, ?" + ")";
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
                    "user_id = ? " +
                    "AND " + " row_nr = ? ";
    }


    /**
     * return the UPDATE query string
     * @return the UPDATE query string
     */
    @Override
    protected String getUpdateString() {
        // Every non-key column is overwritten, including both dates. The key columns appear only
        // in the WHERE clause.
        return	"update user_car_fleet_schd_groups_hut " +
                "set "
                + "car_company_id = ?, " + " car_id = ?, " + " schd_group_company_id = ?, " + " schd_group_id = ?, " + " start_date = ?, " + " end_date = ?, " + " sync_stamp = ?"
                + " where " + "user_id = ? "
                + "AND " + " row_nr = ? ";
    }
}
