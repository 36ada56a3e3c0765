/*
 * Maps one row of company_production_quantities_gtl, keyed by company id plus quantity id. The row
 * holds a production quantity's descriptions, order number, unit of measure, usage flags, digit
 * and decimal counts, attribution flags and a sync stamp. Rows come in from a database query, a
 * web-service JSON object or a protobuf message. They go out through the insert, replace and
 * update strings and their matching bind methods. The unit of measure is looked up lazily by its
 * id and cached. Equality and hashing rest on the two key fields, and the same object also serves
 * as a filterable item and as a coordinate object with an integer identifier.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commoninterfaces.adapters.IFilterable;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.GTL.IHRCoordinateObjectTMW;
import com.renvalor.hrinterfaces.GTL.IHRQuantityIdentGTL;
import com.renvalor.hrprotobuf.gtl.HrGtlData;

import org.json.JSONException;

import java.util.Objects;

public class HRCompanyProductionQuantity extends DbSyncableDao implements IFilterable, IHRCoordinateObjectTMW {

    public  static final String JSON_ARRAY               = "company_production_quantities";
    /**
     * Keys read by fromWebServiceValues. There are none for the attribution flags or sync_stamp,
     * which that method leaves unchanged.
     */
    public  static final String JSON_company_id          = "idcompany";
    public  static final String JSON_quantity_id         = "quantity_id";
    public  static final String JSON_description         = "quantity_description";
    public  static final String JSON_short_desc          = "quantity_short_description";
    public  static final String JSON_order_nr            = "order_nr";
    public  static final String JSON_unit_of_measure_id  = "unit_of_measure_id";
    public  static final String JSON_is_tmw              = "use_tmw_teamwork";
    public  static final String JSON_is_tmw_bdg          = "use_tmw_budget";
    public  static final String JSON_is_tmw_bdg_coefficient = "use_as_coefficient_tmw_budget";
    public  static final String JSON_is_tsh              = "use_tsh";
    public  static final String JSON_number_of_digits    = "number_of_digits";
    public  static final String JSON_number_of_decimals  = "number_of_decimals";


    protected String company_id;
    protected String quantity_id;
    protected String description;
    protected String short_desc;
    protected int order_nr;
    protected String unit_of_measure_id;
    protected boolean is_tmw;
    protected boolean is_tmw_bdg;
    protected boolean is_tmw_bdg_coefficient;
    protected boolean is_tsh;
    protected int number_of_digits;
    protected int number_of_decimals;

    /**
     * Set only from the database, from fromProto or through the setters, never from the JSON.
     */
    protected boolean has_employee_attributions;
    protected boolean has_entity_attributions;


    /**
     * Cache for getUnitMeasureDao; stays null until a lookup succeeds.
     */
    protected HRProductionUnitMeasure unitMeasure_dao;


    /**
     * Equals the 15 columns of the select string and the 15 placeholders of the insert and replace
     * strings, so adding or removing a column means changing this count too.
     */
    public static final int getFieldCountSTATIC() {
        return 15;
    }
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


    public String getCompanyId() {
        return company_id;
    }

    public void setCompanyId(String company_id) {
        this.company_id = company_id;
    }

    public String getQuantityId() {
        return quantity_id;
    }

    public void setQuantityId(String quantity_id) {
        this.quantity_id = quantity_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShortDesc() {
        return short_desc;
    }

    public void setShortDesc(String short_desc) {
        this.short_desc = short_desc;
    }

    public int getOrderNr() {
        return order_nr;
    }

    public void setOrderNr(int order_nr) {
        this.order_nr = order_nr;
    }

    public String getUnitOfMeasureId() {
        return unit_of_measure_id;
    }

    public void setUnitOfMeasureId(String unit_of_measure_id) {
        this.unit_of_measure_id = unit_of_measure_id;
    }

    public boolean getIsTmw() {
        return is_tmw;
    }

    public void setIsTmw(boolean is_tmw) {
        this.is_tmw = is_tmw;
    }

    public boolean getIsTmwBdg() {
        return is_tmw_bdg;
    }

    public void setIsTmwBdg(boolean is_tmw_bdg) {
        this.is_tmw_bdg = is_tmw_bdg;
    }

    public boolean getIsTmwBdgCoefficient() {
        return is_tmw_bdg_coefficient;
    }

    public void setIsTmwBdgCoefficient(boolean is_tmw_bdg_coefficient) {
        this.is_tmw_bdg_coefficient = is_tmw_bdg_coefficient;
    }

    public boolean getIsTsh() {
        return is_tsh;
    }

    public void setIsTsh(boolean is_tsh) {
        this.is_tsh = is_tsh;
    }

    public int getNumberOfDigits() {
        return number_of_digits;
    }

    public void setNumberOfDigits(int number_of_digits) {
        this.number_of_digits = number_of_digits;
    }

    public int getNumberOfDecimals() {
        return number_of_decimals;
    }

    public void setNumberOfDecimals(int number_of_decimals) {
        this.number_of_decimals = number_of_decimals;
    }


    public boolean getHasEmployeeAttributions() {
        return has_employee_attributions;
    }

    public void setHasEmployeeAttributions(boolean has_employee_attributions) {
        this.has_employee_attributions = has_employee_attributions;
    }

    public boolean getHasEntityAttributions() {
        return has_entity_attributions;
    }

    public void setHasEntityAttributions(boolean has_entity_attributions) {
        this.has_entity_attributions = has_entity_attributions;
    }


    /**
     * Looks up the unit of measure by its id on first use and caches it only when getByPrimaryKey
     * returns true and errorBox reports all ok. On failure it returns null and the next call tries
     * again. Once a unit is cached, a later setUnitOfMeasureId does not reload it.
     */
    public HRProductionUnitMeasure getUnitMeasureDao(errorInfo errorBox) {
        if (unitMeasure_dao == null) {
            HRProductionUnitMeasure local_unitMeasure_dao = new HRProductionUnitMeasure();
            local_unitMeasure_dao.setUnitOfMeasureId(unit_of_measure_id);
            if (local_unitMeasure_dao.getByPrimaryKey(errorBox) && errorBox.isAllOk()) {
                unitMeasure_dao = local_unitMeasure_dao;
            }
        }
        return unitMeasure_dao;
    }

    @Override
    protected boolean bindAllColumns(DbStatement statement, errorInfo errorBox) {
        // Positions 1 to 15 follow the insert and replace column lists and end with sync_stamp.
        statement.bind(company_id, 1, errorBox);
        statement.bind(quantity_id, 2, errorBox);
        statement.bind(description, 3, errorBox);
        statement.bind(short_desc, 4, errorBox);
        statement.bind(order_nr, 5, errorBox);
        statement.bind(unit_of_measure_id, 6, errorBox);
        statement.bind(is_tmw, 7, errorBox);
        statement.bind(is_tmw_bdg, 8, errorBox);
        statement.bind(is_tmw_bdg_coefficient, 9, errorBox);
        statement.bind(is_tsh, 10, errorBox);
        statement.bind(number_of_digits,11, errorBox);
        statement.bind(number_of_decimals,12, errorBox);
        statement.bind(has_employee_attributions,13, errorBox);
        statement.bind(has_entity_attributions, 14, errorBox);
        statement.bind(sync_stamp, 15, errorBox);
        return true;
    }


    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo errorBox) {
        // The two-key where clause takes company id then quantity id, at 1-based positions.
        statement.bind(company_id, 1, errorBox);
        statement.bind(quantity_id, 2, errorBox);
        return true;
    }


    @Override
    protected boolean bindForFullUpdate(DbStatement statement, errorInfo errorBox) {
        // The update string sets thirteen columns and then filters by the keys, so sync_stamp sits
        // at 13 and the keys take positions 14 and 15.
        statement.bind(description, 1, errorBox);
        statement.bind(short_desc, 2, errorBox);
        statement.bind(order_nr, 3, errorBox);
        statement.bind(unit_of_measure_id, 4, errorBox);
        statement.bind(is_tmw, 5, errorBox);
        statement.bind(is_tmw_bdg, 6, errorBox);
        statement.bind(is_tmw_bdg_coefficient, 7, errorBox);
        statement.bind(is_tsh, 8, errorBox);
        statement.bind(number_of_digits,9, errorBox);
        statement.bind(number_of_decimals,10, errorBox);
        statement.bind(has_employee_attributions,11, errorBox);
        statement.bind(has_entity_attributions, 12, errorBox);
        statement.bind(sync_stamp, 13, errorBox);
        statement.bind(company_id, 14, errorBox);
        statement.bind(quantity_id, 15, errorBox);
        return true;
    }


    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo errorBox) {
        // Query parameters are 0-based, so the same two keys go to 0 and 1.
        query.setParameter(company_id, 0);
        query.setParameter(quantity_id, 1);
        return true;
    }


    @Override
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo errorBox) {
        // The full iterator string filters by company, so company_id must be set before iterating,
        // and only that company's quantities are listed.
        query.setParameter(company_id, 0);
        return true;
    }



    // Reads the columns in select order, starting at the given column offset.
    protected void getDbValues(DbBaseQuery query, int offset) {
        // With offset 0, as the one-argument overload passes, column 0 is company_id and column 14
        // is sync_stamp. With offset 3, for a row that starts with three other columns, company_id
        // comes from 3 and sync_stamp from 17. String columns are trimmed.
        company_id                   = query.getValue(offset + 0, company_id).trim();
        quantity_id                  = query.getValue(offset + 1, quantity_id).trim();
        description                  = query.getValue(offset + 2, description).trim();
        short_desc                   = query.getValue(offset + 3, short_desc).trim();
        order_nr                     = query.getValue(offset + 4, order_nr);
        unit_of_measure_id           = query.getValue(offset + 5, unit_of_measure_id).trim();
        is_tmw                       = query.getValue(offset + 6, is_tmw);
        is_tmw_bdg                   = query.getValue(offset + 7, is_tmw_bdg);
        is_tmw_bdg_coefficient       = query.getValue(offset + 8, is_tmw_bdg_coefficient);
        is_tsh                       = query.getValue(offset + 9, is_tsh);
        number_of_digits             = query.getValue(offset + 10, number_of_digits);
        number_of_decimals           = query.getValue(offset + 11, number_of_decimals);
        has_employee_attributions    = query.getValue(offset + 12, has_employee_attributions);
        has_entity_attributions      = query.getValue(offset + 13, has_entity_attributions);
        sync_stamp                   = query.getValue(offset + 14, sync_stamp);
    }


    @Override
    protected void getDbValues(DbBaseQuery query) {
        // A plain select on this table puts its columns first, hence offset 0.
        getDbValues(query, 0);
    }


    @Override
    public DbDao factoryNew() {
        return new HRCompanyProductionQuantity();
    }


    @Override
    public void emptyValues() {
        // super.emptyValues() runs first. After it, every non-key data field is reset to an empty
        // string, zero or false, while company_id, quantity_id and sync_stamp are not touched
        // here.
        super.emptyValues();
        description                  = "";
        short_desc                   = "";
        order_nr                     = 0;
        unit_of_measure_id           = "";
        is_tmw                       = false;
        is_tmw_bdg                   = false;
        is_tmw_bdg_coefficient       = false;
        is_tsh                       = false;
        number_of_digits             = 0;
        number_of_decimals           = 0;
        has_employee_attributions    = false;
        has_entity_attributions      = false;
    }


    public static final String getSelectStringSTATIC() {
        // Column order matches what getDbValues reads. The string ends with a space, so a clause
        // can follow directly.
        return "select company_id, quantity_id, description, short_desc, order_nr, unit_of_measure_id, is_tmw, is_tmw_bdg, is_tmw_bdg_coefficient, is_tsh, number_of_digits, number_of_decimals, has_employee_attributions, has_entity_attributions, sync_stamp from company_production_quantities_gtl ";
    }
    
    public static final String getTableNameSTATIC() {
        return "company_production_quantities_gtl";
    }
    
    

    



    @Override
    protected String getDeleteString() {
        return "delete from company_production_quantities_gtl where company_id = ? AND  quantity_id = ? ";
    }

    @Override
    protected String getExistenceQueryString() {
        return "select exists(select 1 from company_production_quantities_gtl where company_id = ? AND  quantity_id = ?  limit 1)";
    }

    @Override
    protected String getFullIteratorString() {
        return "select company_id, quantity_id, description, short_desc, order_nr, unit_of_measure_id, is_tmw, is_tmw_bdg, is_tmw_bdg_coefficient, is_tsh, number_of_digits, number_of_decimals, has_employee_attributions, has_entity_attributions, sync_stamp from company_production_quantities_gtl WHERE company_id = ? ";
    }

    @Override
    protected String getInsertString() {
        return "insert into company_production_quantities_gtl(company_id, quantity_id, description, short_desc, order_nr, unit_of_measure_id, is_tmw, is_tmw_bdg, is_tmw_bdg_coefficient, is_tsh, number_of_digits, number_of_decimals, has_employee_attributions, has_entity_attributions, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString() {
        // replace shares the insert column list, so the fifteen positions of bindAllColumns fit it
        // as well.
        return "replace into company_production_quantities_gtl(company_id, quantity_id, description, short_desc, order_nr, unit_of_measure_id, is_tmw, is_tmw_bdg, is_tmw_bdg_coefficient, is_tsh, number_of_digits, number_of_decimals, has_employee_attributions, has_entity_attributions, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select company_id, quantity_id, description, short_desc, order_nr, unit_of_measure_id, is_tmw, is_tmw_bdg, is_tmw_bdg_coefficient, is_tsh, number_of_digits, number_of_decimals, has_employee_attributions, has_entity_attributions, sync_stamp from company_production_quantities_gtl where company_id = ? AND  quantity_id = ? ";
    }

    @Override
    protected String getUpdateString() {
        // Thirteen set columns, then the two keys, in the order bindForFullUpdate binds them.
        return "update company_production_quantities_gtl set description = ?,  short_desc = ?,  order_nr = ?,  unit_of_measure_id = ?,  is_tmw = ?,  is_tmw_bdg = ?,  is_tmw_bdg_coefficient = ?,  is_tsh = ?,  number_of_digits = ?,  number_of_decimals = ?,  has_employee_attributions = ?,  has_entity_attributions = ?,  sync_stamp = ? where company_id = ? AND  quantity_id = ? ";
    }



    public void fromWebServiceValues(JSONObjectExt response) throws JSONException {
        // Fills the twelve fields the JSON carries, without trimming. The attribution flags and
        // sync_stamp keep their earlier values. A missing key throws JSONException, and the fields
        // assigned before it stay overwritten.
        company_id                   = response.getString(JSON_company_id);
        quantity_id                  = response.getString(JSON_quantity_id);
        description                  = response.getString(JSON_description);
        short_desc                   = response.getString(JSON_short_desc);
        order_nr                     = response.getInt(JSON_order_nr);
        unit_of_measure_id           = response.getString(JSON_unit_of_measure_id);
        is_tmw                       = response.getBoolean(JSON_is_tmw);
        is_tmw_bdg                   = response.getBoolean(JSON_is_tmw_bdg);
        is_tmw_bdg_coefficient       = response.getBoolean(JSON_is_tmw_bdg_coefficient);
        is_tsh                       = response.getBoolean(JSON_is_tsh);
        number_of_digits             = response.getInt(JSON_number_of_digits);
        number_of_decimals           = response.getInt(JSON_number_of_decimals);
    }


    public void fromProto(HrGtlData.CompanyProductionQuantityData proto) {
        // Unlike fromWebServiceValues, this trims every string. The keys are read from the nested
        // ident message, and the unit id from its own ident. The proto getter
        // getHasEntitiesAttributions feeds has_entity_attributions, and sync_stamp is not set.
        company_id                   = proto.getIdent().getCompanyId().trim();
        quantity_id                  = proto.getIdent().getQuantityId().trim();
        description                  = proto.getDescription().trim();
        short_desc                   = proto.getShortDesc().trim();
        order_nr                     = proto.getOrderNr();
        unit_of_measure_id           = proto.getUnitOfMeasureIdent().getId().trim();
        is_tmw                       = proto.getIsTmw();
        is_tmw_bdg                   = proto.getIsTmwBdg();
        is_tmw_bdg_coefficient       = proto.getIsTmwBdgCoefficient();
        is_tsh                       = proto.getIsTsh();
        number_of_digits             = proto.getNumberOfDigits();
        number_of_decimals           = proto.getNumberOfDecimals();
        has_employee_attributions    = proto.getHasEmployeeAttributions();
        has_entity_attributions      = proto.getHasEntitiesAttributions();
    }


    public IHRQuantityIdentGTL getQuantityIdent() {
        // Builds a new ident from the current key fields on each call, so it always reflects the
        // latest keys.
        return new HRQuantityIdentGTL(company_id, quantity_id);
    }


    // implementation IFilterable interface
    // -------------------------------------


    @Override
    public String getFilterTarget() {
        // Joins both descriptions with a $, so description "Hours worked" and short_desc "Hrs"
        // give "Hours worked$Hrs", and a single filter string covers both.
        return description + "$" + short_desc;
    }


    // implementation IHRCoordinateObjectTMW interface
    // ------------------------------------------------


    @Override
    public int getUniqueIdentifier() {
        // Same value as hashCode, since both hash a fresh HRQuantityIdentGTL built from the two
        // keys.
        return getQuantityIdent().hashCode();
    }


    // Object methods
    // ---------------


    @Override
    public int hashCode() {
        // Depends only on company_id and quantity_id, the same two fields that equals compares.
        return getQuantityIdent().hashCode();
    }


    /**
     * instanceof is false for null, so equals(null) returns false, while an instance of a subclass
     * with the same keys counts as equal.
     */
    @Override
    public boolean equals(Object other) {
        // Equality compares the key, that is the company id and the quantity id.
        return (other instanceof HRCompanyProductionQuantity)
                && Objects.equals(company_id, ((HRCompanyProductionQuantity) other).company_id)
                && Objects.equals(quantity_id, ((HRCompanyProductionQuantity) other).quantity_id);
    }




}
