package com.renvalor.hrobjects.HCF;

import android.content.Context;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.geopoint.GeoPoint;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrobjects.HRCity;
import com.renvalor.hrobjects.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Local row of table car_helpcenters, keyed by helpcenter_company_id plus helpcenter_id and filled
 * from the web service array named by JSON_ARRAY.
 */
public class HRCarHelpCenter extends DbSyncableDao implements IFilterableItem {

    //region Static part
    public static final String JSON_ARRAY = "car_helpcenters";
    /**
     * JSON keys read by fromWebServiceValues; each maps to the field of the same suffix, except
     * that country_id is read from "state_id".
     */
    public static final String JSON_helpcenter_company_id = "helpcenter_comp_id";
    public static final String JSON_helpcenter_id = "helpcenter_id";
    public static final String JSON_helpcenter_type_id = "helpcenter_type_id";
    public static final String JSON_helpcenter_description = "helpcenter_desc";
    public static final String JSON_country_id = "state_id";
    public static final String JSON_city_id = "city_id";
    public static final String JSON_address = "address";
    public static final String JSON_phone = "telephone";
    public static final String JSON_email = "email";
    public static final String JSON_coordinates = "coordinates";
    public static final String JSON_contract = "contract";


    //endregion

    //region Private members
    protected String helpcenter_company_id;

    protected String helpcenter_id;

    protected int helpcenter_type_id;

    protected String helpcenter_description;

    protected String country_id;

    protected String city_id;

    protected String address;

    protected String phone;

    protected String email;

    protected IGeoPoint coordinates;

    protected String contract;

    //------------------------------------------------------------------
    // Calculated values coming from joined tables
    protected String helpcenter_type_description = "";     // Value coming from the help center type description ex. "ROAD SERVICE"
    /**
     * Filled only by getAllHelpCenters through fetchCalculatedFields; it stays null on rows loaded
     * any other way, and emptyValues does not reset it.
     */
    protected String city_description;                     // Value coming from city description ex. "MONZA"
    //--------------------------------------------------------------


    //endregion

    //region Constructors
    //------------------------------------------------------------------------------------------
    //Parameterless constructor
    public HRCarHelpCenter(){
        super();
    }
    //endregion

    //region Getter / Setter methods
    //------------------------------------------------------------------------------------------
    public String getHelpcenterCompanyId(){
        return helpcenter_company_id;
    }
    public void setHelpcenterCompanyId(String helpcenter_company_id){
        this.helpcenter_company_id = helpcenter_company_id;
    }

    public String getHelpcenterId(){
        return helpcenter_id;
    }
    public void setHelpcenterId(String helpcenter_id){
        this.helpcenter_id = helpcenter_id;
    }

    public int getHelpcenterTypeId(){return helpcenter_type_id; }
    public void setHelpcenterTypeId(int helpcenter_type_id){
        this.helpcenter_type_id = helpcenter_type_id;
    }

    public String getHelpcenterDescription(){
        return helpcenter_description;
    }
    public void setHelpcenterDescription(String helpcenter_description){
        this.helpcenter_description = helpcenter_description;
    }

    public String getCountryId(){
        return country_id;
    }
    public void setCountryId(String country_id){
        this.country_id = country_id;
    }

    public String getCityId(){return city_id; }
    public void setCityId(String city_id){
        this.city_id = city_id;
    }

    public String getAddress(){
        return address;
    }
    public void setAddress(String address){
        this.address = address;
    }

    public String getPhone(){
        return phone;
    }
    public void setPhone(String phone){
        this.phone = phone;
    }

    public String getEmail(){
        return email;
    }
    public void setEmail(String email){
        this.email = email;
    }

    public IGeoPoint getCoordinates(){ return coordinates; }
    public void setCoordinates(IGeoPoint coordinates){
        this.coordinates = coordinates;
    }

    public String getContract(){ return contract; }
    public void setContract(String contract){
        this.contract = contract;
    }

    /**
     * Returns the joined help center type description, which is "" unless the row came from
     * getAllHelpCenters.
     */
    public String getMaintenanceDesc(){ return helpcenter_type_description; }
    //endregion

    //region DbBindable overridden methods
    //------------------------------------------------------------------------------------------
    @Override
    protected boolean bindAllColumns(DbStatement stmt, errorInfo err) {
        // Positions 1 to 12 must follow the column order of getInsertString and getReplaceString
        // exactly; adding a column means renumbering here and in both strings.
        stmt.bind(helpcenter_company_id, 1, err).
                bind(helpcenter_id, 2, err).
                bind(helpcenter_type_id, 3, err).
                bind(helpcenter_description, 4, err).
                bind(country_id, 5, err).
                bind(city_id, 6, err).
                bind(address, 7, err).
                bind(phone, 8, err).
                bind(email, 9, err).
                bind(coordinates, 10, err).
                bind(contract, 11, err).
                bind(sync_stamp, 12, err);
        return true;
    }

    /**
     * Binds the two key parts in the order they appear in the where clause of getDeleteString.
     */
    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo err){
        stmt.bind(helpcenter_company_id, 1, err).
                bind(helpcenter_id, 2, err);
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo err){
        // Data columns come first (1 to 10) and the key last (11, 12) to match the set list and
        // then the where clause of getUpdateString.
        stmt.bind(helpcenter_type_id, 1, err).
                bind(helpcenter_description, 2, err).
                bind(country_id, 3, err).
                bind(city_id, 4, err).
                bind(address, 5, err).
                bind(phone, 6, err).
                bind(email, 7, err).
                bind(coordinates, 8, err).
                bind(contract, 9, err).
                bind(sync_stamp, 10, err).
                bind(helpcenter_company_id, 11, err).
                bind(helpcenter_id, 12, err);
        return true;
    }

    /**
     * Query parameters are zero based, unlike DbStatement binds, which start at 1.
     */
    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery q, errorInfo err){
        q.setParameter(helpcenter_company_id, 0);
        q.setParameter(helpcenter_id, 1);
        return true;
    }

    /**
     * The full iterator filters by company only, so helpcenter_company_id must be set before
     * iterating.
     */
    @Override
    protected boolean bindFullIterator(DbBaseQuery q, errorInfo err){
        q.setParameter(helpcenter_company_id, 0);
        return true;
    }

    /**
     * Indexes 0 to 11 follow the column list of the select strings, and "a.*" in getAllHelpCenters
     * relies on the table having that same column order. The trim calls assume getValue returns a
     * non null string for text columns.
     */
    @Override
    protected void getDbValues(DbBaseQuery q){
        helpcenter_company_id = q.getValue(0, helpcenter_company_id).trim();
        helpcenter_id = q.getValue(1, helpcenter_id).trim();
        helpcenter_type_id = q.getValue(2, helpcenter_type_id);
        helpcenter_description = q.getValue(3, helpcenter_description).trim();
        country_id = q.getValue(4, country_id).trim();
        city_id = q.getValue(5, city_id).trim();
        address = q.getValue(6, address).trim();
        phone = q.getValue(7, phone).trim();
        email = q.getValue(8, email).trim();
        coordinates = q.getValue(9, coordinates);
        contract = q.getValue(10, contract).trim();
        sync_stamp = q.getValue(11, sync_stamp);
    }

    @Override
    public DbDao factoryNew(){ return new HRCarHelpCenter(); }

    /**
     * Key fields are left untouched and city_description is not cleared;
     * helpcenter_type_description keeps any earlier value too.
     */
    @Override
    public void emptyValues(){
        super.emptyValues();
        helpcenter_type_id = 0;
        helpcenter_description = "";
        country_id = "";
        city_id = "";
        address = "";
        phone = "";
        email = "";
        coordinates = new GeoPoint();
        contract = "";
    }

    //endregion

    //region DbSyncableDao methods
    //------------------------------------------------------------------------------------------
    public void fromWebServiceValues(JSONObjectExt jsonVals) throws JSONException {
        // Every key is required: a missing key makes the getter throw JSONException, and fields
        // already assigned keep their new values.
        this.helpcenter_company_id = jsonVals.getString(JSON_helpcenter_company_id);
        this.helpcenter_type_id = jsonVals.getInt(JSON_helpcenter_type_id);
        this.helpcenter_id = jsonVals.getString(JSON_helpcenter_id);
        this.helpcenter_description = jsonVals.getString(JSON_helpcenter_description);
        this.country_id = jsonVals.getString(JSON_country_id);
        this.city_id = jsonVals.getString(JSON_city_id);
        this.address = jsonVals.getString(JSON_address);
        this.phone = jsonVals.getString(JSON_phone);
        this.email = jsonVals.getString(JSON_email);
        this.coordinates = jsonVals.getGeoPoint(JSON_coordinates);
        this.contract = jsonVals.getString(JSON_contract);
    }

    /**
     * Reads the joined columns (type description and city description) that follow the table columns.
     */
    private void fetchCalculatedFields(DbQuery q) {
        // Indexes 12 and 13 are the two joined aliases that follow the twelve table columns of
        // "a.*"; they shift if the table gains columns.
        helpcenter_type_description = q.getValue(12, helpcenter_type_description);
        city_description = q.getValue(13, city_description);
    }
    /**
     * Uses this instance only as a holder for the company id; each row becomes a new object. The
     * left joins keep help centers with no matching type or city, whose joined values then come
     * back as the passed defaults. The result is empty, not null, when an error occurs or no rows
     * match.
     */
    public List<HRCarHelpCenter> getAllHelpCenters(errorInfo err) {
        String tableHelpCenters = HRCarHelpCenter.getTableNameSTATIC();
        String tableHelpCenterType = HRCarHelpCenterType.getTableNameSTATIC();
        String tableCities = HRCity.getTableNameSTATIC();
        List<HRCarHelpCenter> list = new ArrayList<>();

        DbIteratorContainer container = new DbIteratorContainer();
        container.setQryString("select a.*, b.helpcenter_type_desc as helpcenter_type_desc, c.description as city_desc from " + tableHelpCenters + " a " +
                    "left join " + tableHelpCenterType + " b on b.helpcenter_type_id = a.helpcenter_type_id " +
                    "left join " + tableCities + " c on c.country_id = a.country_id and c.city_id = a.city_id where a.helpcenter_company_id = ?");

        DbQuery q = container.getStmtIterate();
        // The parameter must be set before open, and the company id must be set on this instance
        // first.
        q.setParameter(helpcenter_company_id, 0);
        q.open(err);
        // Stops on the first error reported in err; rows read before it are still returned.
        while (err.isAllOk()) {
            HRCarHelpCenter helpCenter = (HRCarHelpCenter) iterateOnNew(container, err);
            if (helpCenter == null)
                break;

            // Reads from the same iterator cursor that iterateOnNew just advanced, so it must run
            // before the next iteration step.
            helpCenter.fetchCalculatedFields(container.getStmtIterate());
            list.add(helpCenter);
        }

        return list;

    }
    //endregion

    //region IFilterableItem interface implementations
    public String getFilterTarget() { return helpcenter_description + helpcenter_type_description; }
    //endregion

    //region Item view implementation
    public boolean hasItemViewSubtitle() { return !StringUtilities.isEmpty(helpcenter_type_description); }
    /**
     * A row with only a city still has a description; getItemViewDescription then returns the city
     * alone.
     */
    public boolean hasItemViewDescription() { return !StringUtilities.isEmpty(address) || !StringUtilities.isEmpty(city_description); }

    // Methods to implement:
    // 1) Title is the helpCenter Description;
    // 2) Subtitle is helpCenterType Description;
    // 3) Description is the address (+) if city description is available "address, city_description}.
    public String getItemViewTitle(Context ctx) { return helpcenter_description; }
    /**
     * Returns "" rather than null when no type was joined, because the field starts as "".
     */
    public String getItemViewSubtitle(Context ctx) { return helpcenter_type_description; }
    /**
     * Combines address and city through a localized format resource only when both are present,
     * otherwise returns whichever one exists, or "" when neither does.
     */
    public String getItemViewDescription(Context ctx) {
        if (!StringUtilities.isEmpty(address) && !StringUtilities.isEmpty(city_description))
            return String.format(ctx.getString(R.string.helpcenter_location_format), address, city_description);
        if (!StringUtilities.isEmpty(address))
            return address;
        if (!StringUtilities.isEmpty(city_description))
            return city_description;
        return "";
    }
    //endregion

    //region DbBindable abstract methods
    /* NOTE: abstract methods of DbBindable need to be implemented. Regard it comments and code gen */
    /**
     * Get the select string from database.
     *
     * @return the string to use in DbStatement that retrieves data from database. in sql syntax.
     */
    public static final String getSelectStringSTATIC(){
        // The trailing space lets callers append a where clause directly.
        return
                "select helpcenter_company_id, helpcenter_id, helpcenter_type_id, helpcenter_description, " +
                        "country_id, city_id, address, phone, email, coordinates, contract, sync_stamp from car_helpcenters ";
    }

    /**
     * Returns the table name
     *
     * @return the table name
     */
    public static final String getTableNameSTATIC(){ return "car_helpcenters"; }
    public String getTableName(){
        return getTableNameSTATIC();
    }

    public String getSelectString(){
        return getSelectStringSTATIC();
    }
    //endregion

    //region DbSyncableDao abstract methods
    /* NOTE: abstract methods of DbSyncableDao need to be implemented. Regard it comments. */
    /**
     * Returns the insert string statement. Use COLUMNS name and standard '?' for statement
     *
     * @return the sql string to insert into the table
     */
    protected String getInsertString(){
        return "insert into car_helpcenters(helpcenter_company_id, helpcenter_id, helpcenter_type_id, helpcenter_description, " +
                "country_id, city_id, address, phone, email, coordinates, contract, sync_stamp) " +
                "values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    /**
     * Returns the replace string statement. Use COLUMNS name and standard '?' for statement
     *
     * @return the sql string to replace into the table
     */
    protected String getReplaceString(){
        return "replace into car_helpcenters(helpcenter_company_id, helpcenter_id, helpcenter_type_id, helpcenter_description, " +
                "country_id, city_id, address, phone, email, coordinates, contract, sync_stamp) " +
                "values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    /**
     * Returns the select string statement based for a primary key. Use COLUMNS name and standard '?' for statement
     *
     * @return the sql string to select by primary key from the table
     */
    protected String getSelectByPrimaryKeyString(){
        return
                "select helpcenter_company_id, helpcenter_id, helpcenter_type_id, helpcenter_description, " +
                        "country_id, city_id, address, phone, email, coordinates, contract, sync_stamp from car_helpcenters "+
                        "where helpcenter_company_id = ? AND  helpcenter_id = ? ";
    }

    /**
     * Returns the update string statement based for a primary key. Use COLUMNS name and standard '?' for statement
     *
     * @return the sql string to update a row by primary key
     */
    protected String getUpdateString(){
        return "update car_helpcenters set "+
                "helpcenter_type_id = ?,  helpcenter_description = ?,  country_id = ?,  city_id = ?,  " +
                "address = ?,  phone = ?,  email = ?,  coordinates = ?,  contract = ?,  sync_stamp = ? "+
                "where helpcenter_company_id = ? AND  helpcenter_id = ? ";
    }

    /**
     * Returns the 'delete' statement string based for a primary key. Use COLUMNS name and standard '?' for statement
     *
     * @return the sql string to delete a row by primary key
     */
    protected String getDeleteString(){
        return "delete from car_helpcenters "+
                "where helpcenter_company_id = ? AND  helpcenter_id = ? ";
    }

    /**
     * Returns the 'select exist' string based for a primary key. Use COLUMNS name and standard '?' for statement
     *
     * @return the sql string to check whether a row exists by primary key
     */
    protected String getExistenceQueryString(){
        // Primary key order must match bindStatementByPrimaryKey.
        return "select exists(select 1 from car_helpcenters where helpcenter_company_id = ? AND  helpcenter_id = ?  limit 1)";
    }

    /**
     * Returns the string for full iteration of the table consumer. Use COLUMNS name and standard '?' for statement
     *
     * @return the sql to iterate on all the table
     */
    protected String getFullIteratorString(){
        // A single parameter bound by bindFullIterator at index 0.
        return "select helpcenter_company_id, helpcenter_id, helpcenter_type_id, helpcenter_description" +
                ", country_id, city_id, address, phone, email, coordinates, contract, sync_stamp from car_helpcenters WHERE helpcenter_company_id = ? ";
    }
    //endregion

}
