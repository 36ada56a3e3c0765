/*
 * Maps one row of company_production_quantity_linked_groups_gtl, which links a company's
 * production quantity to a group, onto four key fields plus the inherited sync_stamp. It also
 * supplies the SQL text for each statement kind, with bind methods that fill the placeholders in
 * the same order. Statement binds count from 1 and query parameters count from 0. Rows come back
 * through getDbValues in select-list order. fromProto fills only group_id, so the other key fields
 * must be set through setters first. customSyncTable removes rows of one company and quantity that
 * a sync pass did not re-stamp.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrprotobuf.gtl.HrGtlData;

/**
 * All four columns form the key, so a row carries no payload besides sync_stamp, and changing any
 * key field makes the object address a different row.
 */
public class HRCompanyProductionQuantityLinkedGroup extends DbSyncableDao {
    protected  String company_id;
    protected  String quantity_id;
    protected  String group_id;
    protected  int group_type;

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

    public String getGroupId() {
        return group_id;
    }

    public void setGroupId(String group_id) {
        this.group_id = group_id;
    }

    public int getGroupType() {
        return group_type;
    }

    public void setGroupType(int group_type) {
        this.group_type = group_type;
    }


    /**
     * Positions 1 to 5 follow the column list of the insert and replace strings and end with
     * sync_stamp, which is inherited because this class does not declare it.
     */
    protected boolean bindAllColumns(DbStatement statement, errorInfo errInfo){
        statement
            .bind(company_id, 1, errInfo)
            .bind(quantity_id, 2, errInfo)
            .bind(group_id, 3, errInfo)
            .bind(group_type, 4, errInfo)
            .bind(sync_stamp, 5, errInfo);
        return true;
    }

    protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo errInfo){
        statement
            .bind(company_id, 1, errInfo)
            .bind(quantity_id, 2, errInfo)
            .bind(group_id, 3, errInfo)
            .bind(group_type, 4, errInfo);
        return true;
    }

    /**
     * sync_stamp is bound first because the update string's SET placeholder comes before its four
     * WHERE placeholders, and the stamp is the only column an update changes.
     */
    protected boolean bindForFullUpdate(DbStatement statement, errorInfo errInfo){
        statement
            .bind(sync_stamp, 1, errInfo)
            .bind(company_id, 2, errInfo)
            .bind(quantity_id, 3, errInfo)
            .bind(group_id, 4, errInfo)
            .bind(group_type, 5, errInfo);
        return true;
    }

    /**
     * Indexes 0 to 3 fill the four WHERE placeholders of the select-by-key string; unlike
     * statement binds, these count from zero.
     */
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo errInfo){
        query.setParameter(company_id, 0);
        query.setParameter(quantity_id, 1);
        query.setParameter(group_id, 2);
        query.setParameter(group_type, 3);
        return true;
    }

    /**
     * Binds only three parameters, matching the iterator string, which leaves group_type open so
     * that every type linked to one group is returned.
     */
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo errInfo){
        query.setParameter(company_id, 0);
        query.setParameter(quantity_id, 1);
        query.setParameter(group_id, 2);
        return true;
    }

    /**
     * Column indexes follow the select list, and the three strings are trimmed, so a stored "G1  "
     * comes back as "G1"; group_type and sync_stamp are taken as read.
     */
    protected void getDbValues(DbBaseQuery query){
        company_id = query.getValue(0, company_id).trim();
        quantity_id = query.getValue(1, quantity_id).trim();
        group_id = query.getValue(2, group_id).trim();
        group_type = query.getValue(3, group_type);
        sync_stamp = query.getValue(4, sync_stamp);
    }

    public DbDao factoryNew(){
        return new HRCompanyProductionQuantityLinkedGroup();
    }

    /**
     * Only group_id comes from the message; company_id, quantity_id and group_type keep their
     * previous values, so they must be set before any bind.
     */
    public void fromProto(HrGtlData.GroupIdent hgi){
        group_id = hgi.getGroupId().trim();
    }

/*--------- Syncable part ----------*/

    public static int customSyncTable(String companyId, String quantityId, DbSyncContext syncContext, errorInfo errorInfo) {
        // Deletes the company's and quantity's rows whose sync_stamp is below the context's sync
        // level, meaning rows not rewritten at the current level. With level 7, rows stamped 6 or
        // lower are removed and rows stamped 7 stay. Returns whatever executeUpdateDelete reports.
        final DbStatement dbStatement = DbSelector.get().createStatement();
        final String query = " delete from " + HRCompanyProductionQuantityLinkedGroup.getTableNameSTATIC() +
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
        return "select company_id, quantity_id, group_id, group_type, sync_stamp from company_production_quantity_linked_groups_gtl ";
    }

    /*------------------------ object get strings -----------------------------------------*/

    static public final  String getTableNameSTATIC() {
        return "company_production_quantity_linked_groups_gtl";
    }

   protected String getDeleteString() {
        return "delete from company_production_quantity_linked_groups_gtl where company_id = ? AND  quantity_id = ? AND  group_id = ? AND  group_type = ? ";
    }

   protected String getExistenceQueryString() {
        return "select exists(select 1 from company_production_quantity_linked_groups_gtl where company_id = ? AND  quantity_id = ? AND  group_id = ? AND  group_type = ?  limit 1)";
    }

   protected String getFullIteratorString() {
        return "select company_id, quantity_id, group_id, group_type, sync_stamp from company_production_quantity_linked_groups_gtl WHERE company_id = ? AND  quantity_id = ? AND  group_id = ? ";
    }

   protected String getInsertString() {
        return "insert into company_production_quantity_linked_groups_gtl(company_id, quantity_id, group_id, group_type, sync_stamp) values(?, ?, ?, ?, ?)";
    }

   protected String getReplaceString() {
        return "replace into company_production_quantity_linked_groups_gtl(company_id, quantity_id, group_id, group_type, sync_stamp) values(?, ?, ?, ?, ?)";
    }

   protected String getSelectByPrimaryKeyString() {
        return "select company_id, quantity_id, group_id, group_type, sync_stamp from company_production_quantity_linked_groups_gtl where company_id = ? AND  quantity_id = ? AND  group_id = ? AND  group_type = ? ";
    }

   protected String getUpdateString() {
        return "update company_production_quantity_linked_groups_gtl set sync_stamp = ? where company_id = ? AND  quantity_id = ? AND  group_id = ? AND  group_type = ? ";
    }
}
