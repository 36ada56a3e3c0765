/*
 * Maps rows of car_fleet_unavailability, keyed by company, car and row number, each holding a date
 * period and notes. The bind and getDbValues methods must follow the column and placeholder order
 * of the SQL strings at the end of the file. ProcessDataFromWebServiceResponse loads a nested JSON
 * payload of cars and their periods by reusing one instance and replacing row by row.
 * customSyncTable removes stale rows for a scheduling group and planning window once a sync is
 * done.
 */
package com.renvalor.hrobjects;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.HUT.IHRPlanningWindowIdent;
import com.renvalor.hrinterfaces.HUT.IHRSchdGroupIdent;
import com.renvalor.hrobjects.HUT.HRPlanningWindowIdentList;
import com.renvalor.hrobjects.HUT.HRUserCarFleetSchdGroupHUT;
import com.renvalor.hrprotobuf.HrCarFleetUnavailable;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import org.json.JSONArray;
import org.json.JSONException;

/**
 Contains Dao for car_fleet_unavailability table.
 It's used for display a list of unavailabilities for each car.
 */
public class HRCarFleetUnavailability extends DbSyncableDao {

    public static final String JSON_ARRAY = "cars_unavailables"; //array cars
    public static final String JSON_ARRAY_DATE_RANGES = "car_unav_periods"; //periodi
    public static final String JSON_car_company_id = "car_comp_id";
    public static final String JSON_car_id = "car_id";
    public static final String JSON_end_date = "dtendvl";
    public static final String JSON_start_date = "dtstartvl";
    public static final String JSON_notes = "mmmainten";

    protected String car_id;
    protected int row_nr;
    protected String company_id;
    protected IHRDate end_date;
    protected IHRDate start_date;
    protected String notes;

    @Override
    public String getTableName() {
        return getTableNameSTATIC();
    }

    @Override
    public String getSelectString()	{
        return getSelectStringSTATIC();
    }

    public HRCarFleetUnavailability() {}

    /**
     Returns Car Company ID
     @return            String: Car Company ID
     */
    public String getCompanyId() {
        return company_id;
    }
    /**
     Sets Car Company ID
     @param nCarCompanyID                       String: Car Company ID
     */
    public void setCompanyId(String nCarCompanyID)	{
        this.company_id = nCarCompanyID;
    }

    /**
     Returns car ID
     @return            String: car ID
     */
    public String getCarId() {
        return car_id;
    }

    /**
     Sets car ID
     @param nCarID                       String: car ID
     */
    public void setCarId(String nCarID)	{
        this.car_id = nCarID;
    }
    /**
     Returns row nr
     @return            int: row nr
     */
    public int getRowNr() {
        return row_nr;
    }
    /**
     Sets row nr
     @param nrownr                       int: row nr
     */
    public void setRowNr(int nrownr)	{
        this.row_nr = nrownr;
    }

    /**
     Returns unavailability start_date
     @return            IHRDate: unavailability start_date
     */
    public IHRDate getStartDate() {
        return start_date;
    }
    /**
     Sets unavailability start_date
     @param nStartDate                       IHRDate: Start date
     */
    public void setStartDate(IHRDate nStartDate) {
        this.start_date = nStartDate;
    }

    /**
     Returns unavailability end_date
     @return            IHRDate: unavailability end_date
     */
    public IHRDate getEndDate() {
        return end_date;
    }
    /**
     Sets car unavailability end_date
     @param nEndate                       IHRDate: end date
     */
    public void setEndDate(IHRDate nEndate) {
        this.end_date = nEndate;
    }

    /**
     Returns Notes (description)
     @return            String: unavailability notes
     */
    public String getNotes() {
        return notes;
    }
    /**
     Sets car unavailability notes
     @param nNotes                       String: Notes
     */
    public void setNotes(String nNotes) {
        this.notes = nNotes;
    }

    @Override
    protected boolean bindAllColumns(DbStatement dbStatement, errorInfo errorInfo) {
        // Positions 1 to 7 follow the column list of getInsertString and getReplaceString.
        dbStatement.bind(company_id, 1, errorInfo).bind(car_id, 2, errorInfo).bind(row_nr, 3, errorInfo)
                .bind(start_date, 4, errorInfo).bind(end_date, 5, errorInfo).bind(notes, 6, errorInfo)
                .bind(sync_stamp, 7, errorInfo);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement dbStatement, errorInfo errorInfo) {
        dbStatement.bind(company_id, 1, errorInfo).bind(car_id, 2, errorInfo).bind(row_nr, 3, errorInfo);
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement dbStatement, errorInfo errorInfo) {
        // Non-key columns come first to fill the SET list, then the three key columns for the
        // WHERE clause of getUpdateString.
        dbStatement.bind(start_date, 1, errorInfo).bind(end_date, 2, errorInfo).bind(notes, 3, errorInfo)
                .bind(sync_stamp, 4, errorInfo).bind(company_id, 5, errorInfo).bind(car_id, 6, errorInfo)
                .bind( row_nr, 7, errorInfo);
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery dbBaseQuery,	errorInfo errorInfo) {
        // Query parameters are zero-based, unlike the one-based bind positions of DbStatement.
        dbBaseQuery.setParameter(company_id, 0);
        dbBaseQuery.setParameter(car_id,  1);
        dbBaseQuery.setParameter(row_nr, 2);
        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery dbBaseQuery,	errorInfo errorInfo) {
        // The full iterator filters by company and car only, so it returns every row number for
        // one car.
        dbBaseQuery.setParameter(company_id,  0);
        dbBaseQuery.setParameter(car_id,  1);
        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery dbBaseQuery) {
        // Indexes follow the column order of the select strings; the ids are trimmed.
        company_id = (dbBaseQuery.getValue( 0, company_id)).trim();
        car_id = (dbBaseQuery.getValue( 1, car_id)).trim();
        row_nr = dbBaseQuery.getValue( 2, row_nr);
        start_date = dbBaseQuery.getValue( 3, start_date);
        end_date = dbBaseQuery.getValue( 4, end_date);
        notes = dbBaseQuery.getValue( 5, notes);
        sync_stamp = dbBaseQuery.getValue( 6, sync_stamp);
    }

    @Override
    public DbDao factoryNew()  {
        return new HRCarFleetUnavailability();
    }

    @Override
    public void emptyValues() {
        super.emptyValues();
        // This override resets dates and notes only; ProcessDataFromWebServiceResponse sets
        // company, car and row number itself after calling it.
        start_date = HRDate.zero();
        end_date = HRDate.zero();
        notes = "";
    }

    public void fromWebServiceValues(JSONObjectExt jsonObjectExt) throws JSONException {
        // Reads only the period fields; key fields are set by the caller.
        start_date = jsonObjectExt.getHRDate(JSON_start_date);
        end_date = jsonObjectExt.getHRDate(JSON_end_date);
        notes = jsonObjectExt.getString(JSON_notes);
    }

    public void fromProto(HrCarFleetUnavailable.CarFleetUnavailableData carFleetUnavailability) {
        // Sets neither row_nr nor sync_stamp, so those keep whatever values the object already
        // holds.
        company_id = carFleetUnavailability.getCar().getCompanyId().trim();
        car_id = carFleetUnavailability.getCar().getCarId().trim();
        start_date = ProtobufConverters.parse(carFleetUnavailability.getStartDate());
        end_date = ProtobufConverters.parse(carFleetUnavailability.getEndDate());
        notes = carFleetUnavailability.getNotes().trim();
    }

    /**
     * Expects an outer array of cars, each with an optional array of periods; a car without
     * periods writes nothing. Both loops stop once result reports an error. row_nr is the period's
     * index, so a car with three periods gets rows 0, 1 and 2, and doReplace overwrites any stored
     * row with the same key.
     */
    public static void ProcessDataFromWebServiceResponse(JSONObjectExt cars_unavailablesJson, DbSyncContext syncContext, errorInfo result) throws JSONException {
        if (cars_unavailablesJson.has(JSON_ARRAY)) {
            // A single instance is reused for every row, so its sync stamp is set once.
            HRCarFleetUnavailability hrCarFleetUnavailability = new HRCarFleetUnavailability();

            syncContext.setSyncStamp(hrCarFleetUnavailability);

            JSONArray cars_jsonArray = cars_unavailablesJson.getJSONArray(JSON_ARRAY);
            for (int i = 0; i < cars_jsonArray.length() && result.isAllOk(); i++) {
                // Each array element is wrapped through getCopy to get a JSONObjectExt with its
                // typed getters.
                JSONObjectExt carJsonObjectExt = JSONObjectExt.getCopy(cars_jsonArray.getJSONObject(i));
                hrCarFleetUnavailability.emptyValues();
                hrCarFleetUnavailability.setCompanyId(carJsonObjectExt.getString(JSON_car_company_id));
                hrCarFleetUnavailability.setCarId(carJsonObjectExt.getString(JSON_car_id));
                if (carJsonObjectExt.has(JSON_ARRAY_DATE_RANGES)) {
                    JSONArray periods_jsonArray = carJsonObjectExt.getJSONArray(JSON_ARRAY_DATE_RANGES);
                    for (int j = 0; j < periods_jsonArray.length() && result.isAllOk(); j++) {
                        JSONObjectExt periodObjectExt = JSONObjectExt.getCopy(periods_jsonArray.getJSONObject(j));
                        hrCarFleetUnavailability.setRowNr(j);
                        hrCarFleetUnavailability.fromWebServiceValues(periodObjectExt);
                        hrCarFleetUnavailability.doReplace(result);
                    }
                }
            }
        }
    }

    /**
     * Handles one planning window after another and stops at the first one that leaves an error.
     */
    public static void customSyncTable(HRPlanningWindowIdentList hrPlanningWindowIdentList, DbSyncContext syncContext, errorInfo result) {
        //                                                    //Identificativo gruppo schedulazione   //Periodo di pianificazione
        for (IHRPlanningWindowIdent ident : hrPlanningWindowIdentList.getIdents()) {
            customSyncTable(ident.getSchdGroupIdent(), ident.getDateRange(), syncContext, result);
            if(!result.isAllOk())
                break;
        }
    }

    /**
     * Deletes this table's rows whose period overlaps dateRange, for cars that are linked, for the
     * logged user, to the given scheduling group over an overlapping window, and whose sync_stamp
     * is below the sync level. Overlap means start_date <= range end and end_date >= range start:
     * with a range of days 10 to 20, a row from 15 to 25 matches, and one from 21 to 25 does not.
     * Returns the value of executeUpdateDelete.
     */
    public static int customSyncTable(IHRSchdGroupIdent group_ident, IHRDateRange dateRange, DbSyncContext syncContext, errorInfo errorInfo) {
        DbStatement dbStatement = DbContext.get().createStatement();
        dbStatement.setSqlString(" delete from " + getTableNameSTATIC() + " where start_date <= ? and end_date >= ? " +
                " and exists " +
                " (select 1 from " + HRUserCarFleetSchdGroupHUT.getTableNameSTATIC() + " x " +
                " where x.car_company_id = " + getTableNameSTATIC() + ".company_id and x.car_id = " + getTableNameSTATIC() + ".car_id " +
                " and x.schd_group_company_id = ? and x.schd_group_id = ? " +
                " and x.start_date <= ? and x.end_date >= ? " +
                " and x.user_id = ? ) " +
                " and sync_stamp < ?");

        // The range end is bound before the start because each pair of placeholders reads
        // "start_date <= ? and end_date >= ?".
        dbStatement
                .bind(dateRange.getEndDate(), 1, errorInfo)
                .bind(dateRange.getStartDate(), 2, errorInfo)
                .bind(group_ident.getCompanyId(), 3, errorInfo)
                .bind(group_ident.getSchdGroupId(), 4, errorInfo)
                .bind(dateRange.getEndDate(), 5, errorInfo)
                .bind(dateRange.getStartDate(), 6, errorInfo)
                .bind(HRAppBasket.get().getLoggedUser().getUserId(), 7, errorInfo)
                .bind(syncContext.getSyncLevel(errorInfo), 8, errorInfo);

        return dbStatement.executeUpdateDelete(errorInfo);
    }

    /**
     * @return static select string
     */
    public static final String getSelectStringSTATIC() {
        // The trailing space lets a where clause be appended directly.
        return "select company_id, car_id, row_nr, start_date, end_date, notes, sync_stamp from car_fleet_unavailability ";
    }

    /**
     * @return static table name
     */
    public static final String getTableNameSTATIC() {
        return "car_fleet_unavailability";
    }

    @Override
    protected String getDeleteString() {
        // Delete, existence, select-by-key and update statements all identify a row by the three
        // key columns, in the order bindStatementByPrimaryKey and bindQueryByPrimaryKey supply
        // them.
        return "delete from car_fleet_unavailability where company_id = ? AND  car_id = ? AND  row_nr = ? ";
    }

    @Override
    protected String getExistenceQueryString()	{
        return "select exists(select 1 from car_fleet_unavailability where company_id = ? AND  car_id = ? AND  row_nr = ?  limit 1)";
    }

    @Override
    protected String getFullIteratorString() {
        return "select company_id, car_id, row_nr, start_date, end_date, notes, sync_stamp from car_fleet_unavailability WHERE company_id = ? AND  car_id = ? ";
    }

    @Override
    protected String getInsertString() {
        return "insert into car_fleet_unavailability(company_id, car_id, row_nr, start_date, end_date, notes, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString() {
        // "replace into" overwrites an existing row with the same key instead of failing, which
        // lets the import write rows unconditionally.
        return "replace into car_fleet_unavailability(company_id, car_id, row_nr, start_date, end_date, notes, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select company_id, car_id, row_nr, start_date, end_date, notes, sync_stamp from car_fleet_unavailability where company_id = ? AND  car_id = ? AND  row_nr = ? ";
    }

    @Override
    protected String getUpdateString()	 {
        return "update car_fleet_unavailability set start_date = ?,  end_date = ?,  notes = ?,  sync_stamp = ? where company_id = ? AND  car_id = ? AND  row_nr = ? ";
    }
}
