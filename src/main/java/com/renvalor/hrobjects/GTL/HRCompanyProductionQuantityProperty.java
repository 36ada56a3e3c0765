/*
 * Maps a row of company_production_quantity_properties_gtl, a numbered property with a description
 * and a unit of measure for each company. It supplies the SQL strings, with bind methods in the
 * same placeholder order. Values arrive from the database through getDbValues, from a JSON
 * web-service object through fromWebServiceValues, or from a protobuf message through fromProto.
 * Neither of the last two sets company_id, which must be set separately. The key is company_id
 * plus property_nr, and the full iterator filters on company_id alone, listing every property of
 * one company.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrprotobuf.gtl.HrGtlData;

import org.json.JSONException;

public class HRCompanyProductionQuantityProperty extends DbSyncableDao
{
    protected  String company_id;
    protected  int property_nr;
    protected  String description;
    protected  String unit_of_measure_id;

    public int getFieldCount(){
        return getFieldCountSTATIC();
    }

    public String getTableName(){
        return getTableNameSTATIC();
    }

    public String getSelectString(){
        return getSelectStringSTATIC();
    }

    public String getCompanyId() {
        return company_id;
    }

    public void setCompanyId(String company_id) {
        this.company_id = company_id;
    }

    public int getPropertyNr() {
        return property_nr;
    }

    public void setPropertyNr(int property_nr) {
        this.property_nr = property_nr;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUnitOfMeasureId() {
        return unit_of_measure_id;
    }

    public void setUnitOfMeasureId(String unit_of_measure_id) {
        this.unit_of_measure_id = unit_of_measure_id;
    }


    protected boolean bindAllColumns(DbStatement statement, errorInfo errInfo){
        statement
            .bind(company_id, 1, errInfo)
            .bind(property_nr, 2, errInfo)
            .bind(description, 3, errInfo)
            .bind(unit_of_measure_id, 4, errInfo)
            .bind(sync_stamp, 5, errInfo);
        return true;
    }

    /**
     * Binds the two key columns for the delete and existence strings, whose WHERE clauses have
     * exactly two placeholders.
     */
    protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo errInfo){
        statement
            .bind(company_id, 1, errInfo)
            .bind(property_nr, 2, errInfo);
        return true;
    }

    /**
     * The two non-key columns and sync_stamp fill SET placeholders 1 to 3, then the key fills
     * WHERE placeholders 4 and 5, as laid out in the update string.
     */
    protected boolean bindForFullUpdate(DbStatement statement, errorInfo errInfo){
        statement
            .bind(description, 1, errInfo)
            .bind(unit_of_measure_id, 2, errInfo)
            .bind(sync_stamp, 3, errInfo)
            .bind(company_id, 4, errInfo)
            .bind(property_nr, 5, errInfo);
        return true;
    }

    /**
     * Indexes 0 and 1 fill the two placeholders of the select-by-key string.
     */
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo errInfo){
        query.setParameter(company_id, 0);
        query.setParameter(property_nr, 1);
        return true;
    }

    /**
     * A single parameter, so iteration returns every property of the company whatever its
     * property_nr.
     */
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo errInfo){
        query.setParameter(company_id, 0);
        return true;
    }

    /**
     * Index order matches the select list; description and the unit id are trimmed, while
     * property_nr and sync_stamp are taken as read.
     */
    protected void getDbValues(DbBaseQuery query){
        company_id = query.getValue(0, company_id).trim();
        property_nr = query.getValue(1, property_nr);
        description = query.getValue(2, description).trim();
        unit_of_measure_id = query.getValue(3, unit_of_measure_id).trim();
        sync_stamp = query.getValue(4, sync_stamp);
    }

    public DbDao factoryNew(){
        return new HRCompanyProductionQuantityProperty();
    }

    /**
     * Runs the base reset first, then sets both text columns to empty strings so a reused object
     * does not keep earlier text.
     */
    public void emptyValues()
    {
        super.emptyValues();
        description = "";
        unit_of_measure_id = "";
    }

/*-------------Web Service part------------*/
    public static final String JSON_ARRAY = "properties";
    /**
     * JSON keys for the web-service form; the company key is "idcompany" rather than the column
     * name.
     */
    public static final String JSON_property_nr = "property_nr";
    public static final String JSON_description = "description";
    public static final String JSON_unit_of_measure_id = "unit_of_measure_id";
    public static final String JSON_company_id = "idcompany";
    public static final String JSON_quantity_id = "quantity_id";

    /**
     * Reads three keys in order and may throw the declared JSONException. If a later read throws,
     * the fields assigned before it are already changed. Unlike getDbValues and fromProto, this
     * path does not trim the strings.
     */
    public void fromWebServiceValues(JSONObjectExt jsonObject) throws JSONException
    {
        property_nr = jsonObject.getInt(JSON_property_nr);
        description = jsonObject.getString(JSON_description);
        unit_of_measure_id = jsonObject.getString(JSON_unit_of_measure_id);
    }

    /**
     * The unit of measure is taken from the id inside the nested ident message, and both text
     * values are trimmed.
     */
    public void fromProto(HrGtlData.CompanyPropertyData.ProductionQuantityProperty prop)  {
        property_nr = prop.getPropertyNr();
        description = prop.getPropertyDesc().trim();
        unit_of_measure_id = prop.getUnitOfMeasureIdent().getId().trim();
    }

    /*------------------------ Static -----------------------------------------*/
    static public final int getFieldCountSTATIC() {
        // Five matches the columns in the select list and the indexes read in getDbValues.
        return 5;
    }

    static public final String getSelectStringSTATIC() {
        return "select company_id, property_nr, description, unit_of_measure_id, sync_stamp from company_production_quantity_properties_gtl ";
    }

    /*------------------------ object get strings -----------------------------------------*/

    static public final  String getTableNameSTATIC() {
        return "company_production_quantity_properties_gtl";
    }

   protected String getDeleteString() {
        return "delete from company_production_quantity_properties_gtl where company_id = ? AND  property_nr = ? ";
    }

   protected String getExistenceQueryString() {
        return "select exists(select 1 from company_production_quantity_properties_gtl where company_id = ? AND  property_nr = ?  limit 1)";
    }

   protected String getFullIteratorString() {
        return "select company_id, property_nr, description, unit_of_measure_id, sync_stamp from company_production_quantity_properties_gtl WHERE company_id = ? ";
    }

   protected String getInsertString() {
        return "insert into company_production_quantity_properties_gtl(company_id, property_nr, description, unit_of_measure_id, sync_stamp) values(?, ?, ?, ?, ?)";
    }

   protected String getReplaceString() {
        return "replace into company_production_quantity_properties_gtl(company_id, property_nr, description, unit_of_measure_id, sync_stamp) values(?, ?, ?, ?, ?)";
    }

   protected String getSelectByPrimaryKeyString() {
        return "select company_id, property_nr, description, unit_of_measure_id, sync_stamp from company_production_quantity_properties_gtl where company_id = ? AND  property_nr = ? ";
    }

   protected String getUpdateString() {
        return "update company_production_quantity_properties_gtl set description = ?,  unit_of_measure_id = ?,  sync_stamp = ? where company_id = ? AND  property_nr = ? ";
    }
}
