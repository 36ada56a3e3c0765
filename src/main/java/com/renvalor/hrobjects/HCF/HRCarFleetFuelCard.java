/*
 * Maps one row of the car_fleet_fuelcards table (company, car, row number, fuel card maker and
 * card id, validity dates, sync stamp) to fields, and binds those fields to the positional
 * parameters of the SQL strings at the end of the class. Rows can also be filled from a web
 * service JSON object. Two read paths join the maker table and the fuel card table. iterateForShow
 * filters by a date and hands one shared cursor from each returned item to the next.
 * getCarFuelCards reads every row of a car with no date filter. The joined columns are turned into
 * maker and description objects, whose descriptions feed the filterable list texts.
 */
package com.renvalor.hrobjects.HCF;

import android.content.Context;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.HCF.IHRCarfleetIdent;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HRCarFleet;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class HRCarFleetFuelCard extends DbSyncableDao implements IFilterableItem
{

    /* json identifiers */
    public static final String JSON_ARRAY = "cars_fuelcards";
    /**
     * JSON keys read by fromWebServiceValues; the row number key differs from the column name
     * row_nr.
     */
    public static final String JSON_company_id = "car_comp_id";
    public static final String JSON_car_id = "car_id";
    public static final String JSON_row_nr = "cprownum";
    public static final String JSON_fuelcard_maker_id = "fuelcard_maker_id";
    public static final String JSON_fuelcard_id = "fuelcard_id";
    public static final String JSON_start_date = "start_date";
    public static final String JSON_end_date = "end_date";


    /* table fields */
    protected String company_id;
    protected String car_id;
    /**
     * Third part of the key: company_id, car_id and row_nr together select one row in the delete,
     * existence, select and update strings.
     */
    protected int row_nr;
    protected int fuelcard_maker_id;
    protected String fuelcard_id;
    protected IHRDate start_date;
    protected IHRDate end_date;

    /* work */
    protected IHRDate date;
    /**
     * Joined rows are set only by fetchCalculatedFields or getCarFuelCards; each stays null when
     * its joined block starts with 0, so readers must check for null as the list texts do.
     */
    private HRFuelCardMaker     fuelCardMaker;
    private HRFuelCard          fuelCardDescriptionDao;

    /**
     * Cursor shared along a chain of items: iterateForShow opens it on the first call and copies
     * it into each item it returns.
     */
    protected DbIteratorContainer   work_iterator   = null;

    @Override
    public String getTableName(){ return getTableNameSTATIC();};
    @Override
    public String getSelectString(){ return getSelectStringSTATIC();};

    /* getters */
    public String   getCompanyId() { return company_id; }
    public String   getCarId() { return car_id; }
    public int      getRowNr() { return row_nr; }
    public int      getFuelcardMakerId() { return fuelcard_maker_id; }
    public String   getFuelcardId() { return fuelcard_id; }
    public IHRDate  getStartDate() { return start_date; }
    public IHRDate  getEndDate() { return end_date; }

    /* setters */
    public void  setCompanyId(String p_value) { this.company_id = p_value; }
    public void  setCarId(String p_value) { this.car_id = p_value; }
    public void  setRowNr(int p_value) { this.row_nr = p_value; }
    public void  setFuelcardMakerId(int p_value) { this.fuelcard_maker_id = p_value; }
    public void  setFuelcardId(String p_value) { this.fuelcard_id = p_value; }
    public void  setStartDate(IHRDate p_value) { this.start_date = p_value; }
    public void  setEndDate(IHRDate p_value) { this.end_date = p_value; }
    /**
     * This date fills both date placeholders of the filtered query, so it must be set before the
     * first iterateForShow call.
     */
    public void  setDate(IHRDate p_date) { this.date = p_date; }
    public HRFuelCardMaker getFuelCardMaker(){ return fuelCardMaker; }
    public HRFuelCard getFuelCardDescriptionDao(){ return fuelCardDescriptionDao; }

    /* bind statement */
    protected boolean bindAllColumns(DbStatement statement, errorInfo p_error)
    {
        // Statement positions start at 1 and follow the column order of getInsertString and
        // getReplaceString; reordering either side swaps stored values.
        statement
                .bind(company_id,           1, p_error)
                .bind(car_id,               2, p_error)
                .bind(row_nr,               3, p_error)
                .bind(fuelcard_maker_id,    4, p_error)
                .bind(fuelcard_id,          5, p_error)
                .bind(start_date,           6, p_error)
                .bind(end_date,             7, p_error)
                .bind(sync_stamp,           8, p_error)
        ;
        return true;
    }

    /* bind by primary key */
    protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo p_error)
    {
        // Positions 1 to 3 match the where clause of the delete, existence and select-by-key
        // strings.
        statement
                .bind(company_id,   1, p_error)
                .bind(car_id    ,   2, p_error)
                .bind(row_nr    ,   3, p_error)
        ;
        return true;
    }

    /* bind for full update */
    protected boolean bindForFullUpdate(DbStatement statement, errorInfo p_error)
    {
        // getUpdateString lists the five set columns before the three key columns of its where
        // clause, so the key fields bind last at positions 6 to 8.
        statement
                .bind(fuelcard_maker_id,   1, p_error)
                .bind(fuelcard_id,         2, p_error)
                .bind(start_date,          3, p_error)
                .bind(end_date,            4, p_error)
                .bind(sync_stamp,          5, p_error)
                .bind(company_id,          6, p_error)
                .bind(car_id,              7, p_error)
                .bind(row_nr,              8, p_error)
        ;
        return true;
    }

    /* bind query by primary key */
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo p_error)
    {
        // Query parameters are zero-based, unlike the one-based statement binds above.
        query
                .setParameter(company_id,   0)
                .setParameter(car_id,       1)
                .setParameter(row_nr,       2)
        ;
        return true;
    }

    /* bind full iterator (w/o orderby)*/
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo p_error)
    {
        // Only the two placeholders of getFullIteratorString are filled, so the iterator returns
        // every row number of the car.
        query
                .setParameter(company_id,  0)
                .setParameter(car_id,      1)
        ;
        return true;
    }

    /* get values from cursor */
    protected void getDbValues(DbBaseQuery query)
    {
        // Cursor indexes 0 to 7 follow the column order of the select strings; the current field
        // value is passed with each index, and string columns are trimmed of surrounding
        // whitespace.
        company_id        = query.getValue(0, company_id).trim();
        car_id            = query.getValue(1, car_id).trim();
        row_nr            = query.getValue(2, row_nr);
        fuelcard_maker_id = query.getValue(3, fuelcard_maker_id);
        fuelcard_id       = query.getValue(4, fuelcard_id).trim();
        start_date        = query.getValue(5, start_date);
        end_date          = query.getValue(6, end_date);
        sync_stamp        = query.getValue(7, sync_stamp);
        return;
    }

    @Override
    public DbDao factoryNew()
    {
        return new HRCarFleetFuelCard();
    }

    @Override
    public void emptyValues()
    {
        // Only the non-key fields are reset here, after the superclass reset; the maker and
        // description references are left as they are.
        super.emptyValues();
        fuelcard_maker_id = 0;
        fuelcard_id       = "";
        start_date        = HRDate.zero();
        end_date          = HRDate.zero();
    }


    /**
     * Fills the key and card fields from the JSON, with both dates passed through the HRvalues
     * start and end filters; sync_stamp and the joined objects are not set here.
     */
    public void fromWebServiceValues (JSONObjectExt p_object) throws JSONException
    {
        this.company_id         = p_object.getString(JSON_company_id);
        this.car_id             = p_object.getString(JSON_car_id);
        this.row_nr             = p_object.getInt(JSON_row_nr);
        this.fuelcard_maker_id  = p_object.getInt(JSON_fuelcard_maker_id);
        this.fuelcard_id        = p_object.getString(JSON_fuelcard_id);
        this.start_date         = HRvalues.DateTime.filterStartDate(p_object.getHRDate(JSON_start_date));
        this.end_date           = HRvalues.DateTime.filterEndDate(p_object.getHRDate(JSON_end_date));
    }

    /**
     * a.* comes first, so the table's 8 columns occupy indexes 0 to 7, followed by the maker
     * columns and then the card columns; fetchCalculatedFields depends on that layout.
     */
    private static String getQueryText(boolean byPrimaryKey){
        StringBuilder sb = new StringBuilder()
                .append("select a.*")
                .append(",b.*")
                .append(",c.*")
                .append(" from ").append(getTableNameSTATIC()     )   .append(" a")
                .append(" left join ").append(HRFuelCardMaker.getTableNameSTATIC()).append(" b" )
                    .append(" on b.fuelcard_maker_id = a.fuelcard_maker_id")
                .append(" left join ").append(HRFuelCard.getTableNameSTATIC()     ).append(" c" )
                    .append(" on c.fuelcard_maker_id = a.fuelcard_maker_id")
                    .append(" and c.fuelcard_id = a.fuelcard_id")
                .append(" where a.company_id = ?")
                .append(" and a.car_id = ?");
        if(byPrimaryKey)
        {
            // Adds the third placeholder, which setQueryParameters fills with row_nr.
            sb.append(" and row_nr = ?");
        }
        else
        {
            // Both placeholders take the same date, so a row is kept only when the date lies in
            // its own validity range and in that of its joined card; results are ordered by row
            // number.
            sb.append(" and ? between a.start_date and a.end_date")
            .append(" and ? between c.start_date and c.end_date")
            .append(" order by a.row_nr");
        }
        return sb.toString();
    }

    /**
     * Parameter indexes follow the placeholders of getQueryText for the same flag: two keys, then
     * either row_nr or the date twice.
     */
    private void setQueryParameters(boolean byPrimaryKey, DbBaseQuery query)
    {
        query.setParameter(company_id,0);
        query.setParameter(car_id,1);
        if(byPrimaryKey){
            query.setParameter(row_nr,2);
        }else{
            query.setParameter(date,2);
            query.setParameter(date,3);
        }
    }

    /**
     * Joined blocks begin after the table's columns: with 8 own fields the maker block starts at
     * index 8, and the card block starts at 8 plus the maker field count. A block whose first
     * column reads 0 creates no object.
     */
    private void fetchCalculatedFields(DbBaseQuery query){
        int index = getFieldCountSTATIC();
        if(query.getValue(index,0)!=0){
            HRFuelCardMaker maker = new HRFuelCardMaker();
            maker.emptyValues();
            maker.getDbValues(query,index);
            this.fuelCardMaker=maker;
        }
        index+=HRFuelCardMaker.getFieldCountSTATIC();
        if(query.getValue(index,0)!=0){
            HRFuelCard description = new HRFuelCard();
            description.emptyValues();
            description.getDbValues(query,index);
            this.fuelCardDescriptionDao = description;
        }
    }

    /**
     * The first call opens the date-filtered query with this object's company, car and date. Each
     * later call must be made on the item returned last, because only that item carries the open
     * cursor. When the cursor ends or an error occurs, the cursor reference is cleared on the
     * object called and null is returned.
     */
    @Override
    public DbDao iterateForShow(errorInfo p_error)
    {
        final boolean byPrimaryKey = false;
        if(work_iterator == null)
        {
            work_iterator = new DbIteratorContainer();
            work_iterator.setQryString(getQueryText(byPrimaryKey));
            DbQuery query = work_iterator.getStmtIterate();
            setQueryParameters(byPrimaryKey,query);
            query.open(p_error);
        }
        // iterateOnNew reads the next row from the shared cursor into the object it returns.
        HRCarFleetFuelCard out = (HRCarFleetFuelCard)iterateOnNew(work_iterator,p_error);
        if(out!=null && p_error.isAllOk()){
            // Fetch calculated fields
            out.fetchCalculatedFields(work_iterator.getStmtIterate());
            // pass the iterator on to the next item
            out.work_iterator=work_iterator;
            return out;
        }else{
            // Clearing the reference lets a later call on this object start a fresh query.
            work_iterator = null;
        }
        return null;
    }

    /**
     * Seeds a finder with the fleet's keys and the date, then replaces it with each returned item
     * so the chain keeps the cursor. The loop ends on null or on error, so after an error the list
     * holds only the rows read before it.
     */
    public static List<HRCarFleetFuelCard> getAllFuelCardsWithDescriptionData(errorInfo errorInfo,HRCarFleet fleet,IHRDate date){
        List<HRCarFleetFuelCard> list = new ArrayList<>();
        HRCarFleetFuelCard dao = new HRCarFleetFuelCard();
        dao.setCompanyId(fleet.getCompanyId());
        dao.setCarId(fleet.getCarId());
        dao.setDate(date);
        while(errorInfo.isAllOk()){
            dao = (HRCarFleetFuelCard)dao.iterateForShow(errorInfo);
            if(dao==null) {break;}
            list.add(dao);
        }
        return list;
    }

    /**
     * Same joins as getQueryText but with no date filter and no order by, so every row of the car
     * is returned, each with its maker and card objects when present.
     */
    public static List<HRCarFleetFuelCard> getCarFuelCards(IHRCarfleetIdent carIdent,errorInfo error){
        List<HRCarFleetFuelCard> list = new ArrayList<>();
        DbIteratorContainer iterator = new DbIteratorContainer();
        iterator.setQryString(
                "select a.*" +
                    ",b.*" +
                    ",c.*" +
                " from " + getTableNameSTATIC() + " a" +
                " left join " + HRFuelCardMaker.getTableNameSTATIC()    +
                    " b on b.fuelcard_maker_id = a.fuelcard_maker_id" +
                " left join " + HRFuelCard.getTableNameSTATIC()    +
                " c on c.fuelcard_maker_id = a.fuelcard_maker_id" +
                " and c.fuelcard_id = a.fuelcard_id" +
                " where a.company_id = ?" +
                " and a.car_id = ?"
        );
        DbQuery query = iterator.getStmtIterate();
        query.setParameter(carIdent.getCompanyId(),0);
        query.setParameter(carIdent.getCarId(),1);
        query.open(error);
        HRCarFleetFuelCard fuelCard = new HRCarFleetFuelCard();
        // The loop stops at the end of the cursor or at the first error; the iterator is passed
        // explicitly, so calling iterateOnNew on the previous result continues the same cursor.
        while((fuelCard = (HRCarFleetFuelCard)fuelCard.iterateOnNew(iterator,error)) != null && error.isAllOk()){
            // Same column offsets as fetchCalculatedFields: own columns first, then the maker
            // block, then the card block.
            int index = getFieldCountSTATIC();
            if(query.getValue(index,0)!=0){
                HRFuelCardMaker maker = new HRFuelCardMaker();
                maker.emptyValues();
                maker.getDbValues(query,index);
                fuelCard.fuelCardMaker=maker;
            }
            index+=HRFuelCardMaker.getFieldCountSTATIC();
            if(query.getValue(index,0)!=0){
                HRFuelCard description = new HRFuelCard();
                description.emptyValues();
                description.getDbValues(query,index);
                fuelCard.fuelCardDescriptionDao = description;
            }
            list.add(fuelCard);
        }
        return list;
    }

    // Filtrable item implementation
    @Override
    public String getFilterTarget() {
        String maker;
        String description;

        // Missing joined objects yield empty strings, so the filter text is the card description
        // joined directly to the maker description, with no separator.
        maker = (fuelCardMaker != null) ? fuelCardMaker.getFuelcardMakerDescription() : "";
        description = (fuelCardDescriptionDao != null) ? fuelCardDescriptionDao.getDescription() : "";
        return description + maker;
    }

    @Override
    public String getItemViewTitle(Context context) {
        String maker;
        String description;

        maker = (fuelCardMaker != null) ? fuelCardMaker.getFuelcardMakerDescription() : "";
        description = (fuelCardDescriptionDao != null) ? fuelCardDescriptionDao.getDescription() : "";
        // Title uses the same two texts, with the card description on the first line and the maker
        // description on the second.
        return description + "\n" + maker;
    }

    @Override
    public String getItemViewDescription(Context context) {
        // No description or subtitle is provided, consistent with the has methods returning false.
        return null;
    }

    @Override
    public String getItemViewSubtitle(Context context) {
        return null;
    }

    @Override
    public boolean hasItemViewSubtitle() {
        return false;
    }

    @Override
    public boolean hasItemViewDescription() {
        return false;
    }




    public static int getFieldCount() {return getFieldCountSTATIC(); };
    /**
     * Must equal the number of columns in the select strings; it is also the cursor offset of the
     * first joined column.
     */
    private static int getFieldCountSTATIC() { return 8;}
    public static final String getSelectStringSTATIC () {return "select company_id, car_id, row_nr, fuelcard_maker_id, fuelcard_id, start_date, end_date, sync_stamp from car_fleet_fuelcards ";}
    public static final String getTableNameSTATIC() {return "car_fleet_fuelcards";}
    /**
     * Placeholder order in these strings must match the bind methods above: key columns only for
     * delete, existence and select by key; all eight columns for insert and replace.
     */
    protected String getDeleteString() {return "delete from car_fleet_fuelcards where company_id = ? AND  car_id = ? AND  row_nr = ? ";}
    protected String getExistenceQueryString() {return "select exists(select 1 from car_fleet_fuelcards where company_id = ? AND  car_id = ? AND  row_nr = ?  limit 1)";}
    protected String getFullIteratorString() {return "select company_id, car_id, row_nr, fuelcard_maker_id, fuelcard_id, start_date, end_date, sync_stamp from car_fleet_fuelcards WHERE company_id = ? AND  car_id = ? ";}
    protected String getInsertString() {return "insert into car_fleet_fuelcards(company_id, car_id, row_nr, fuelcard_maker_id, fuelcard_id, start_date, end_date, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?)";}
    protected String getReplaceString() {return "replace into car_fleet_fuelcards(company_id, car_id, row_nr, fuelcard_maker_id, fuelcard_id, start_date, end_date, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?)";}
    protected String getSelectByPrimaryKeyString() {return "select company_id, car_id, row_nr, fuelcard_maker_id, fuelcard_id, start_date, end_date, sync_stamp from car_fleet_fuelcards where company_id = ? AND  car_id = ? AND  row_nr = ? ";}
    protected String getUpdateString() {return "update car_fleet_fuelcards set fuelcard_maker_id = ?,  fuelcard_id = ?,  start_date = ?,  end_date = ?,  sync_stamp = ? where company_id = ? AND  car_id = ? AND  row_nr = ? ";}

}
