/*
 * Maps a row of company_production_quantity_properties_linked_gtl, which holds one numeric value
 * for a numbered property of a company's production quantity. It supplies the SQL strings, with
 * bind methods whose order matches each string's placeholders. The key is company_id, quantity_id
 * and property_nr, and item_value and the inherited sync_stamp are the payload.
 * fromWebServiceValues and fromProto fill only property_nr and item_value, so the company and
 * quantity ids must be set through setters beforehand. customSyncTable clears rows of one company
 * and quantity that the current sync level did not reach.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrprotobuf.gtl.HrGtlData;

import org.json.JSONException;

public class HRCompanyProductionQuantityPropertyLinked extends DbSyncableDao
{
    protected  String company_id;
    protected  String quantity_id;
    protected  int property_nr;
    protected  double item_value;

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

    public String getQuantityId() {
        return quantity_id;
    }

    public void setQuantityId(String quantity_id) {
        this.quantity_id = quantity_id;
    }

    public int getPropertyNr() {
        return property_nr;
    }

    public void setPropertyNr(int property_nr) {
        this.property_nr = property_nr;
    }

    public double getItemValue() {
        return item_value;
    }

    public void setItemValue(double item_value) {
        this.item_value = item_value;
    }


    /**
     * Five positions in insert and replace column order; item_value is bound as a double.
     */
    protected boolean bindAllColumns(DbStatement statement, errorInfo errInfo){
        statement
            .bind(company_id, 1, errInfo)
            .bind(quantity_id, 2, errInfo)
            .bind(property_nr, 3, errInfo)
            .bind(item_value, 4, errInfo)
            .bind(sync_stamp, 5, errInfo);
        return true;
    }

    /**
     * The three key columns fill the three WHERE placeholders of the delete and existence strings.
     */
    protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo errInfo){
        statement
            .bind(company_id, 1, errInfo)
            .bind(quantity_id, 2, errInfo)
            .bind(property_nr, 3, errInfo);
        return true;
    }

    /**
     * item_value and sync_stamp fill SET placeholders 1 and 2, and the key fills WHERE
     * placeholders 3 to 5.
     */
    protected boolean bindForFullUpdate(DbStatement statement, errorInfo errInfo){
        statement
            .bind(item_value, 1, errInfo)
            .bind(sync_stamp, 2, errInfo)
            .bind(company_id, 3, errInfo)
            .bind(quantity_id, 4, errInfo)
            .bind(property_nr, 5, errInfo);
        return true;
    }

    /**
     * Zero-based indexes 0 to 2 match the three placeholders of the select-by-key string.
     */
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo errInfo){
        query.setParameter(company_id, 0);
        query.setParameter(quantity_id, 1);
        query.setParameter(property_nr, 2);
        return true;
    }

    /**
     * Two parameters, so iteration yields every property value stored for one company and
     * quantity.
     */
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo errInfo){
        query.setParameter(company_id, 0);
        query.setParameter(quantity_id, 1);
        return true;
    }

    /**
     * Only the two id strings are trimmed; property_nr, item_value and sync_stamp are taken as
     * read, in select-list order.
     */
    protected void getDbValues(DbBaseQuery query){
        company_id = query.getValue(0, company_id).trim();
        quantity_id = query.getValue(1, quantity_id).trim();
        property_nr = query.getValue(2, property_nr);
        item_value = query.getValue(3, item_value);
        sync_stamp = query.getValue(4, sync_stamp);
    }

    public DbDao factoryNew(){
        return new HRCompanyProductionQuantityPropertyLinked();
    }

    /**
     * After the base reset the value is zeroed, so a reused object does not carry a previous
     * number into the next row.
     */
    public void emptyValues()
    {
        super.emptyValues();
        item_value = 0;
    }

/*------------- Web Service part-----------*/

    public final static String JSON_property_nr = "property_nr";
    /**
     * The JSON key is "value" even though the column is item_value.
     */
    public final static String JSON_item_value = "value";

    /**
     * Reads property_nr before item_value; if reading the value throws the declared JSONException,
     * property_nr has already been overwritten.
     */
    public void fromWebServiceValues(JSONObjectExt jsonObject) throws JSONException
    {
        property_nr = (jsonObject.getInt(JSON_property_nr));
        item_value = jsonObject.getDouble(JSON_item_value);
    }

    /**
     * Both fields are numeric, so nothing is trimmed, and the ids are left as they were.
     */
    public void fromProto(HrGtlData.CompanyProductionQuantityData.Property prop)  {
        property_nr = prop.getPropertyNr();
        item_value = prop.getItemValue();
    }

/*--------- Syncable part----------*/

    public static int customSyncTable(String companyId, String quantityId, DbSyncContext syncContext, errorInfo errorInfo) {
        // Deletes the company's and quantity's rows whose sync_stamp is below the context's sync
        // level. With level 12, rows stamped 11 or lower are removed and rows stamped 12 are kept.
        // The table name comes from the static getter, so the statement always targets this table.
        // Returns what executeUpdateDelete reports.
        final DbStatement dbStatement = DbSelector.get().createStatement();
        final String query = " delete from " + HRCompanyProductionQuantityPropertyLinked.getTableNameSTATIC() +
                " where company_id = " + " ? and quantity_id = " + " ? " + " and sync_stamp < " + "?";
        dbStatement.setSqlString(query);
        dbStatement
                .bind(companyId, 1, errorInfo)
                .bind(quantityId, 2, errorInfo)
                .bind(syncContext.getSyncLevel(errorInfo), 3, errorInfo);
        return dbStatement.executeUpdateDelete(errorInfo);
    }

    /*------------------------ Static -----------------------------------------*/
    static public final int getFieldCountSTATIC() {
        // Five matches the columns in the select list and the indexes read in getDbValues.
        return 5;
    }

    static public final String getSelectStringSTATIC() {
        return "select company_id, quantity_id, property_nr, item_value, sync_stamp from company_production_quantity_properties_linked_gtl ";
    }

    /*------------------------ object get strings -----------------------------------------*/

    static public final  String getTableNameSTATIC() {
        return "company_production_quantity_properties_linked_gtl";
    }

   protected String getDeleteString() {
        return "delete from company_production_quantity_properties_linked_gtl where company_id = ? AND  quantity_id = ? AND  property_nr = ? ";
    }

   protected String getExistenceQueryString() {
        return "select exists(select 1 from company_production_quantity_properties_linked_gtl where company_id = ? AND  quantity_id = ? AND  property_nr = ?  limit 1)";
    }

   protected String getFullIteratorString() {
        return "select company_id, quantity_id, property_nr, item_value, sync_stamp from company_production_quantity_properties_linked_gtl WHERE company_id = ? AND  quantity_id = ? ";
    }

   protected String getInsertString() {
        return "insert into company_production_quantity_properties_linked_gtl(company_id, quantity_id, property_nr, item_value, sync_stamp) values(?, ?, ?, ?, ?)";
    }

   protected String getReplaceString() {
        return "replace into company_production_quantity_properties_linked_gtl(company_id, quantity_id, property_nr, item_value, sync_stamp) values(?, ?, ?, ?, ?)";
    }

   protected String getSelectByPrimaryKeyString() {
        return "select company_id, quantity_id, property_nr, item_value, sync_stamp from company_production_quantity_properties_linked_gtl where company_id = ? AND  quantity_id = ? AND  property_nr = ? ";
    }

   protected String getUpdateString() {
        return "update company_production_quantity_properties_linked_gtl set item_value = ?,  sync_stamp = ? where company_id = ? AND  quantity_id = ? AND  property_nr = ? ";
    }
}
