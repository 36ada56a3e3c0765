/*
 * Maps one row of the car_booking_user_availability table, keyed by user id and row number, to a
 * company, car and garage id plus a start and end date. The protected overrides give the
 * DbSyncableDao base class the SQL text for each operation and fill that SQL's placeholders, so
 * each bind order must follow the column order of its matching string. Rows come back through
 * getDbValues in select-column order. Values can also come from a web-service JSON object through
 * fromWebServiceValues, which fills only the descriptive columns and leaves the key fields to the
 * caller.
 */
package com.renvalor.hrobjects.HCF;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.enums.HRvalues;

import org.json.JSONException;

public class HRCarBookingUserAvailability extends DbSyncableDao {

    public static final String JSON_ARRAY = "car_positions";

    public static final String JSON_car_id = "car_id";
    /**
     * The company id is read from the JSON key car_comp_id, not company_id, so this key must match
     * what the web service sends.
     */
    public static final String JSON_company_id = "car_comp_id";
    public static final String JSON_end_date = "end_date";
    public static final String JSON_garage_id = "garage_id";
    public static final String JSON_start_date = "start_date";

    protected String car_id;
    protected String company_id;
    protected IHRDate end_date;
    protected String garage_id;
    protected IHRDate start_date;

    /**
     * Together with user_id, row_nr forms the two-part key that every delete, existence,
     * select-by-key and update string filters on.
     */
    protected int row_nr;
    protected int user_id;

    @Override
    public String getTableName() {
        return getTableNameSTATIC();
    }

    @Override
    public String getSelectString() {
        return getSelectStringSTATIC();
    }

//region GETTERS SETTERS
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
    public String getCompanyId() {
        return company_id;
    }

    public void setCompanyId(String company_id) {
        this.company_id = company_id;
    }
    public String getCarId() {
        return car_id;
    }

    public void setCarId(String car_id) {
        this.car_id = car_id;
    }
    public String getGarageId() {
        return garage_id;
    }

    public void setGarageId(String garage_id) {
        this.garage_id = garage_id;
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
//endregion

    @Override
    protected boolean bindAllColumns(DbStatement statement, errorInfo error) {
        // Positions 1 to 8 follow the column list of the insert and replace strings; sync_stamp is
        // the field inherited from the base class.
        statement
        .bind(user_id, 1, error)
        .bind(row_nr, 2, error)
        .bind(company_id, 3, error)
        .bind(car_id, 4, error)
        .bind(garage_id, 5, error)
        .bind(start_date, 6, error)
        .bind(end_date, 7, error)
        .bind(sync_stamp, 8, error);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo error) {
        // Fills the two placeholders of the delete and existence strings, user_id first and row_nr
        // second, as their WHERE clauses expect.
        statement
                .bind(user_id, 1, error)
                .bind(row_nr, 2, error)
        ;
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement statement, errorInfo error) {
        // The update string lists the SET columns before the WHERE key, so company_id takes 1
        // through sync_stamp at 6, then user_id takes 7 and row_nr 8; swapping these would update
        // the wrong row or none.
        statement
                .bind(company_id, 1, error)
                .bind(car_id, 2, error)
                .bind(garage_id, 3, error)
                .bind(start_date, 4, error)
                .bind(end_date, 5, error)
                .bind(sync_stamp, 6, error)
                .bind(user_id, 7, error)
                .bind(row_nr, 8, error)
        ;
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo error) {
        // Query parameters here are numbered from 0, unlike the statement binds above, which start
        // at 1.
        query.setParameter(user_id, 0);
        query.setParameter(row_nr, 1);
        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo error) {
        // The full iterator is limited to one user, so only user_id fills its single placeholder
        // and every row for that user is returned.
        query.setParameter(user_id, 0);
        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery query) {
        // Indices 0 to 7 follow the column order of the select strings; the current field value is
        // passed as the second argument, which picks the getValue overload for that field's type.
        user_id = query.getValue(0, user_id);
        row_nr = query.getValue(1, row_nr);
        // The three id columns are trimmed so that padding stored in the table is not carried into
        // comparisons.
        company_id = query.getValue(2, company_id).trim();
        car_id = query.getValue(3, car_id).trim();
        garage_id = query.getValue(4, garage_id).trim();
        start_date = query.getValue(5, start_date);
        end_date = query.getValue(6, end_date);
        sync_stamp = query.getValue(7, sync_stamp);
    }

    @Override
    public void emptyValues() {
        company_id = "";
        car_id = "";
        garage_id = "";
        // Without dates, the range defaults to the widest span, from the minimum to the maximum
        // date the HRvalues helpers supply.
        start_date = HRvalues.DateTime.getMinDate();
        end_date = HRvalues.DateTime.getMaxDate();
    }

    @Override
    public DbDao factoryNew() {
        return new HRCarBookingUserAvailability();
    }

    /**
     * Reads only the five descriptive fields, so user_id, row_nr and sync_stamp keep their earlier
     * values and must be set before the object is written. It is declared to throw JSONException.
     */
    public void fromWebServiceValues(JSONObjectExt json) throws JSONException {
        company_id = json.getString(JSON_company_id);
        car_id = json.getString(JSON_car_id);
        garage_id = json.getString(JSON_garage_id);
        start_date = json.getHRDate(JSON_start_date);
        end_date = json.getHRDate(JSON_end_date);
    }

    public final static String getSelectStringSTATIC() {
        return "select user_id, row_nr, company_id, car_id, garage_id, start_date, end_date, sync_stamp from car_booking_user_availability ";
    }

    public final static String getTableNameSTATIC() {
        return "car_booking_user_availability";
    }


    @Override
    protected String getDeleteString() {
        return "delete from car_booking_user_availability where user_id = ? AND  row_nr = ? ";
    }

    @Override
    protected String getExistenceQueryString() {
        // The EXISTS test stops at the first match and yields a single 0 or 1 value for the key
        // bound by bindStatementByPrimaryKey.
        return "select exists(select 1 from car_booking_user_availability where user_id = ? AND  row_nr = ?  limit 1)";
    }

    @Override
    protected String getFullIteratorString() {
        return "select user_id, row_nr, company_id, car_id, garage_id, start_date, end_date, sync_stamp from car_booking_user_availability WHERE user_id = ? ";
    }

    @Override
    protected String getInsertString() {
        return "insert into car_booking_user_availability(user_id, row_nr, company_id, car_id, garage_id, start_date, end_date, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString() {
        // REPLACE INTO removes any row that conflicts on a unique key and inserts this one, and it
        // binds through the same eight-column order as the insert.
        return "replace into car_booking_user_availability(user_id, row_nr, company_id, car_id, garage_id, start_date, end_date, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select user_id, row_nr, company_id, car_id, garage_id, start_date, end_date, sync_stamp from car_booking_user_availability where user_id = ? AND  row_nr = ? ";
    }

    @Override
    protected String getUpdateString() {
        return "update car_booking_user_availability set company_id = ?,  car_id = ?,  garage_id = ?,  start_date = ?,  end_date = ?,  sync_stamp = ? where user_id = ? AND  row_nr = ? ";
    }

}
