/*
 * Stores one subject's start address and coordinates in the table subject_addresses_hut, keyed by
 * company_id and subject_id, and exposes them as a map point. Values come in from web-service JSON
 * through fromWebServiceValues, from either of two protobuf employee messages through fromProto,
 * or from a query row through getDbValues. They go out through the bind overrides. Each bind
 * override is paired with one of the SQL strings at the end of the class, so a column's position
 * in a string and its bind index must always change together. sync_stamp is inherited from
 * DbSyncableDao.
 */
package com.renvalor.hrobjects.HUT;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commoninterfaces.geopoint.IMapPoint;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.geopoint.GeoPoint;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrprotobuf.hut.HrWsHutGetConfig;

import org.json.JSONException;

public class HRSubjectAddressHUT extends DbSyncableDao implements IMapPoint {

    /*
     *  JSON constants
     */
    public static final String JSON_start_address = "start_address";
    public static final String JSON_start_coordinates = "start_coordinates";
    /**
     * Older key names; fromWebServiceValues reads these when the server version is below 1.
     */
    public static final String JSON_OLD_start_address = "home_address";
    public static final String JSON_OLD_start_coordinates = "home_coordinates";
    /*
     *  Members
     */
    protected String company_id;
    /**
     * Together with company_id this forms the primary key used by the delete, existence,
     * select-by-key and update strings.
     */
    protected String subject_id;
    protected String start_address;
    /**
     * Null, or a point that reports itself inconsistent, makes isValidPoint return false.
     */
    protected IGeoPoint start_coordinates;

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


    public String getSubjectId() {
        return subject_id;
    }


    public void setSubjectId(String subject_id) {
        this.subject_id = subject_id;
    }


    public String getStartAddress() {
        return start_address;
    }


    public void setStartAddress(String start_address) {
        this.start_address = start_address;
    }


    public IGeoPoint getStartCoordinates() {
        return start_coordinates;
    }


    public void setStartCoordinates(IGeoPoint start_coordinates) {
        this.start_coordinates = start_coordinates;
    }


    /**
     * Statement positions are one-based. Positions 1 to 5 follow the column list of
     * getInsertString and getReplaceString: company_id, subject_id, start_address,
     * start_coordinates, sync_stamp.
     */
    @Override
    protected boolean bindAllColumns(DbStatement dbStatement, errorInfo error) {
        //noinspection UnusedAssignment
        dbStatement
                .bind(company_id, 1, error)
                .bind(subject_id, 2, error)
                .bind(start_address, 3, error)
                .bind(start_coordinates, 4, error)
                .bind(sync_stamp, 5, error)

        ;
        return true;
    }


    /**
     * Binds only the key, company_id then subject_id, which is the placeholder order in the delete
     * and existence strings.
     */
    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement dbStatement, errorInfo error) {
        //noinspection UnusedAssignment
        dbStatement
                .bind(company_id, 1, error)
                .bind(subject_id, 2, error)

        ;
        return true;
    }


    /**
     * The three SET values come first at positions 1 to 3, and the key follows at 4 and 5. This
     * mirrors getUpdateString, where the WHERE placeholders come after the SET placeholders.
     */
    @Override
    protected boolean bindForFullUpdate(DbStatement dbStatement, errorInfo error) {
        //noinspection UnusedAssignment
        dbStatement
                .bind(start_address, 1, error)
                .bind(start_coordinates, 2, error)
                .bind(sync_stamp, 3, error)

                .bind(company_id, 4, error)
                .bind(subject_id, 5, error)

        ;
        return true;
    }


    /**
     * Query parameters are zero-based, unlike the one-based DbStatement positions. They fill the
     * two placeholders of getSelectByPrimaryKeyString.
     */
    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery dbQuery, errorInfo error) {
        dbQuery.setParameter(company_id, 0);
        dbQuery.setParameter(subject_id, 1);
        return true;
    }


    /**
     * Only company_id is bound, so getFullIteratorString returns the rows of every subject in that
     * company.
     */
    @Override
    protected boolean bindFullIterator(DbBaseQuery dbQuery, errorInfo error) {
        dbQuery.setParameter(company_id, 0);
        return true;
    }


    /**
     * Column indexes 0 to 4 follow the select list in getSelectStringSTATIC. Text columns are
     * trimmed as they are read.
     */
    @Override
    protected void getDbValues(DbBaseQuery dbQuery) {
        //noinspection UnusedAssignment
        company_id = dbQuery.getValue(0, company_id).trim();
        subject_id = dbQuery.getValue(1, subject_id).trim();
        start_address = dbQuery.getValue(2, start_address).trim();
        start_coordinates = dbQuery.getValue(3, start_coordinates);
        sync_stamp = dbQuery.getValue(4, sync_stamp);

    }

    /*
     *  custom implementation methods
     */

    @Override
    public DbDao factoryNew() {
        return new HRSubjectAddressHUT();
    }


    @Override
    public void emptyValues() {
        // The base fields are reset first. The address then becomes empty and the coordinates
        // become a new GeoPoint rather than null. The key fields are not reset by this override.
        super.emptyValues();
        start_address = "";
        start_coordinates = new GeoPoint();

    }

    // import data from the WebService

    public void fromWebServiceValues(int invServer_version, JSONObjectExt json_object)
            throws JSONException {

        // A version of 1 or more reads the start_* keys: version 2 reads "start_address" and
        // "start_coordinates". Version 0 or a negative version reads "home_address" and
        // "home_coordinates". Neither branch sets company_id or subject_id, so the caller must set
        // them.
        if(invServer_version >= 1) {
            start_address = json_object.getString(JSON_start_address);
            start_coordinates = json_object.getGeoPoint(JSON_start_coordinates);
        }
        else {
            start_address = json_object.getString(JSON_OLD_start_address);
            start_coordinates = json_object.getGeoPoint(JSON_OLD_start_coordinates);
        }
    }

    //PROTO
    public void fromProto(HrWsHutGetConfig.HUTGetConfigResponse.Payload.PlannerShiftData.Employee pb_subject) {
        // The key comes from the nested user subject identifier. The coordinates arrive as text
        // and are parsed with GeoPoint.parseISO6709 after trimming.
        company_id = pb_subject.getUser().getSubject().getId().getCompanyId().trim();
        subject_id = pb_subject.getUser().getSubject().getId().getSubjectId().trim();
        start_address = pb_subject.getStartAddress().trim();
        start_coordinates = GeoPoint.parseISO6709(pb_subject.getStartCoordinates().trim());
    }

    //PROTO
    public void fromProto(HrWsHutGetConfig.HUTGetConfigResponse.Payload.PlannerActivityData.Employee pb_subject) {
        // Same mapping as the shift-planner overload, applied to the activity-planner employee
        // message.
        company_id = pb_subject.getUser().getSubject().getId().getCompanyId().trim();
        subject_id = pb_subject.getUser().getSubject().getId().getSubjectId().trim();
        start_address = pb_subject.getStartAddress().trim();
        start_coordinates = GeoPoint.parseISO6709(pb_subject.getStartCoordinates().trim());
    }

    /*
     *  IMapPoint interface
     */
    
    @Override
    public String getPOITitle(Context context) {
        // No title or subtitle is provided; getPOIFullAddress supplies the start address instead.
        return null;
    }

    @Override
    public String getPOISubtitle(Context context) {
        return null;
    }

    @Override
    public String getPOIFullAddress(Context context) {
        return start_address;
    }

    @Override
    public boolean isValidPoint() {
        // Both conditions are needed: the null check stops isConsistent being called on a missing
        // point.
        return (start_coordinates != null && start_coordinates.isConsistent());
    }

    @Override
    public IGeoPoint getGeoPoint() {
        return start_coordinates;
    }

    @Override
    public boolean hasTimeCoordinate() {
        // Kept consistent with getMapPointDateTime, which returns null.
        return false;
    }

    @Override
    public IHRDateTime getMapPointDateTime() {
        return null;
    }

    /*
     *  static methods
     */

    /**
     * Returns subject_addresses_hut SELECT query string
     * @return subject_addresses_hut SELECT query string
     */
    static public final String getSelectStringSTATIC() {
        // The column order here fixes the indexes read in getDbValues. The trailing space lets
        // getFullIteratorString and getSelectByPrimaryKeyString append a WHERE clause directly.
        return	"select " +
                        "company_id, " +
                        "subject_id, " +
                        "start_address, " +
                        "start_coordinates, " +
                        "sync_stamp " +
                "from subject_addresses_hut ";
    }

    /**
     * Returns "subject_addresses_hut" table reference
     * @return "subject_addresses_hut" table reference
     */
    static public final String getTableNameSTATIC() {
        return "subject_addresses_hut";
    }

    /**
     * return the DELETE query string
     * @return the DELETE query string
     */
    @Override
    protected String getDeleteString() {
        return	"delete " +
                "from subject_addresses_hut " +
                "where company_id = ? " +
                    "AND " + " subject_id = ? ";
    }


    /**
     * return the Existence Query string
     * @return the Existence Query string
     */
    @Override
    protected String getExistenceQueryString() {
        // Returns one row holding the truth value of whether a row with this key exists.
        return "select exists(" + "select 1 from subject_addresses_hut where company_id = ? AND  subject_id = ? " + " limit 1" + ")";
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
        return	"insert into subject_addresses_hut(" 	+ "company_id, subject_id, start_address, start_coordinates, sync_stamp" + ")"
                + " values("
                + "?, ?, ?, ?, ?" + ")";
    }


    /**
     * Returns the REPLACE query string
     * @return the REPLACE query string
     */
    @Override
    protected String getReplaceString() {
        // Same columns and placeholders as the insert. REPLACE deletes any row that has the same
        // key and inserts this one in its place.
        return	"replace into subject_addresses_hut(" 	+ "company_id, subject_id, start_address, start_coordinates, sync_stamp" + ")"
                + " values("
                + "?, ?, ?, ?, ?" + ")";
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
                    "AND " + " subject_id = ? ";
    }


    /**
     * return the UPDATE query string
     * @return the UPDATE query string
     */
    @Override
    protected String getUpdateString() {
        // Only non-key columns are set, so an update can never move a row to another company or
        // subject.
        return	"update subject_addresses_hut " +
                "set "
                + "start_address = ?, " + " start_coordinates = ?, " + " sync_stamp = ?"
                + " where " + "company_id = ? "
                + "AND " + " subject_id = ? ";
    }

}
