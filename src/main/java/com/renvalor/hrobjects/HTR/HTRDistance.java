/*
 * Stores road mileage between two cities as rows of htr_distances, keyed by departure country and
 * city plus arrival country and city. The inherited database logic reads SQL text from the
 * get...String methods and fills placeholders through the bind methods, so each bind order follows
 * its SQL text, while getDbValues follows the select column order. fromProto fills an instance
 * from sync data, and doGetDistance looks up a city pair in either direction.
 */
package com.renvalor.hrobjects.HTR;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrobjects.HRCity;
import com.renvalor.hrprotobuf.htr.HrHtrData;

public class HTRDistance extends DbSyncableDao {
    protected String     depart_country_id;
    protected String     depart_city_id;
    protected String     arrival_country_id;
    protected String     arrival_city_id;
    /**
     * Mileage is the only data column; emptyValues resets it to 0.
     */
    protected int        mileage_value;


    /**
     * Six, the number of columns in the select and insert strings.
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


    public String getDepartCountryId() {
        return depart_country_id;
    }

    public void setDepartCountryId(String value) {
        depart_country_id = value;
    }

    public String getDepartCityId() {
        return depart_city_id;
    }

    public void setDepartCityId(String value) {
        depart_city_id = value;
    }

    public String getArrivalCountryId() {
        return arrival_country_id;
    }

    public void setArrivalCountryId(String value) {
        arrival_country_id = value;
    }

    public String getArrivalCityId() {
        return arrival_city_id;
    }

    public void setArrivalCityId(String value) {
        arrival_city_id = value;
    }

    public int getMileageValue() {
        return mileage_value;
    }

    public void setMileageValue(int value) {
        mileage_value = value;
    }

    @Override
    protected boolean bindAllColumns(DbStatement stmt, errorInfo error_info) {
        // Positions 1 to 6 follow the insert and replace column order, with the key columns first.
        stmt.bind(depart_country_id, 1, error_info).bind(depart_city_id, 2, error_info).bind(arrival_country_id, 3, error_info).bind(arrival_city_id, 4, error_info).bind(mileage_value, 5, error_info).bind(sync_stamp, 6, error_info);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo error_info) {
        stmt.bind(depart_country_id, 1, error_info).bind(depart_city_id, 2, error_info).bind(arrival_country_id, 3, error_info).bind(arrival_city_id, 4, error_info);
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo error_info) {
        // The update string sets mileage_value and sync_stamp before its where clause, so those
        // come first and the four key parts fill positions 3 to 6.
        stmt.bind(mileage_value, 1, error_info).bind(sync_stamp, 2, error_info).bind(depart_country_id, 3, error_info).bind(depart_city_id, 4, error_info).bind(arrival_country_id, 5, error_info).bind(arrival_city_id, 6, error_info);
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery stmtQry, errorInfo error_info) {
        // Query parameters count from 0, whereas statement binds count from 1.
        stmtQry.setParameter(depart_country_id, 0);
        stmtQry.setParameter(depart_city_id, 1);
        stmtQry.setParameter(arrival_country_id, 2);
        stmtQry.setParameter(arrival_city_id, 3);
        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery stmtQry, errorInfo error_info) {
        // Only three values, because the full iterator string filters on departure country,
        // departure city and arrival country. It yields every arrival city in that country reached
        // from one departure city.
        stmtQry.setParameter(depart_country_id, 0);
        stmtQry.setParameter(depart_city_id, 1);
        stmtQry.setParameter(arrival_country_id, 2);

        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery stmtQry) {
        // Key strings are trimmed on read, matching the trimming fromProto applies on import.
        depart_country_id = stmtQry.getValue(0, depart_country_id).trim();
        depart_city_id = stmtQry.getValue(1, depart_city_id).trim();
        arrival_country_id = stmtQry.getValue(2, arrival_country_id).trim();
        arrival_city_id = stmtQry.getValue(3, arrival_city_id).trim();
        mileage_value = stmtQry.getValue(4, mileage_value);
        sync_stamp = stmtQry.getValue(5, sync_stamp);
    }

    @Override
    public DbDao factoryNew() {
        return new HTRDistance();
    }


    @Override
    public void emptyValues() {
        super.emptyValues();
        mileage_value = 0;
    }



    public void fromProto (HrHtrData.HTRDistanceData _dataProto) {
        // The ident fills the four key fields, trimmed; the mileage comes from the data message
        // itself.
        setHTRDistanceIdent(_dataProto.getId());
        mileage_value = _dataProto.getMileageValue();
    }

    private void setHTRDistanceIdent (HrHtrData.HTRDistanceIdent _proto) {
        this.depart_country_id = _proto.getDepartCountryId().trim();
        this.depart_city_id = _proto.getDepartCityId().trim();
        this.arrival_country_id = _proto.getArrivalCountryId().trim();
        this.arrival_city_id = _proto.getArrivalCityId().trim();
    }



    /**
     * Looks up A to B first. On a miss with no error, it clears the object and tries B to A, so a
     * pair stored in either direction is found, and the returned row then has B as its departure.
     * Returns null when both lookups miss or when either reports an error. For example, with only
     * (IT, Rome) to (IT, Milan) stored, asking for Milan then Rome misses first and then finds the
     * reversed row.
     */
    public static HTRDistance doGetDistance(HRCity _cityA, HRCity _cityB, errorInfo oErrorInfo) {
        HTRDistance distance = new HTRDistance();
        distance.emptyValues();
        distance.setDepartCityId(_cityA.getCityId());
        distance.setDepartCountryId(_cityA.getCountryId());
        distance.setArrivalCityId(_cityB.getCityId());
        distance.setArrivalCountryId(_cityB.getCountryId());
        // getByPrimaryKey returning false while oErrorInfo is still ok means the row was not
        // found; an error instead ends the search with null.
        if (!distance.getByPrimaryKey(oErrorInfo) || !oErrorInfo.isAllOk()) {
            if (oErrorInfo.isAllOk()) {
                distance.emptyValues();
                distance.setDepartCityId(_cityB.getCityId());
                distance.setDepartCountryId(_cityB.getCountryId());
                distance.setArrivalCityId(_cityA.getCityId());
                distance.setArrivalCountryId(_cityA.getCountryId());
                if (!distance.getByPrimaryKey(oErrorInfo) || !oErrorInfo.isAllOk()) {
                    distance = null;
                }
            } else {
                distance = null;
            }
        }
        return distance;
    }

    static public final int getFieldCountSTATIC() {
        return 6;
    }

    static public final String getSelectStringSTATIC() {
        return "select depart_country_id, depart_city_id, arrival_country_id, arrival_city_id, mileage_value, sync_stamp from htr_distances ";
    }

    static public final String getTableNameSTATIC() {
        return "htr_distances";
    }

    @Override
    protected String getDeleteString() {
        return "delete from htr_distances where depart_country_id = ? AND  depart_city_id = ? AND  arrival_country_id = ? AND  arrival_city_id = ? ";
    }

    @Override
    protected String getExistenceQueryString() {
        return "select exists(select 1 from htr_distances where depart_country_id = ? AND  depart_city_id = ? AND  arrival_country_id = ? AND  arrival_city_id = ?  limit 1)";
    }

    @Override
    protected String getFullIteratorString() {
        // There is no placeholder for arrival_city_id; see bindFullIterator.
        return "select depart_country_id, depart_city_id, arrival_country_id, arrival_city_id, mileage_value, sync_stamp from htr_distances WHERE depart_country_id = ? AND  depart_city_id = ? AND  arrival_country_id = ? ";
    }

    @Override
    protected String getInsertString() {
        return "insert into htr_distances(depart_country_id, depart_city_id, arrival_country_id, arrival_city_id, mileage_value, sync_stamp) values(?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString() {
        return "replace into htr_distances(depart_country_id, depart_city_id, arrival_country_id, arrival_city_id, mileage_value, sync_stamp) values(?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select depart_country_id, depart_city_id, arrival_country_id, arrival_city_id, mileage_value, sync_stamp from htr_distances where depart_country_id = ? AND  depart_city_id = ? AND  arrival_country_id = ? AND  arrival_city_id = ? ";
    }

    @Override
    protected String getUpdateString() {
        // Only the mileage and sync stamp change; the key columns are matched, never rewritten.
        return "update htr_distances set mileage_value = ?,  sync_stamp = ? where depart_country_id = ? AND  depart_city_id = ? AND  arrival_country_id = ? AND  arrival_city_id = ? ";
    }


}
