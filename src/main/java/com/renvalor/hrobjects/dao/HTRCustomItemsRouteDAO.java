/*
 * Maps one row of the htr_custom_items_route table, keyed by company_id plus item_id, onto fields,
 * and supplies the SQL strings and bind hooks that the DbSyncableDao base class runs. Each bind
 * method fills the placeholders of one SQL string in that string's order, and getDbValues reads
 * columns in the order the column list gives. Equality, hashing and toString use only the two key
 * fields, so objects that differ only in description or sync_stamp count as the same row.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.Arrays;

public abstract class HTRCustomItemsRouteDAO extends DbSyncableDao {

    public int getFieldCount() {
        return getFieldCountSTATIC();
    }

    public String getTableName() {
        return getTableNameSTATIC();
    }

    public String getSelectString() {
        return getSelectStringSTATIC();
    }

    /**
     * Prefixes each column with the table name and a dot for use in joins: "r" gives
     * "r.company_id, r.item_id, ...", while null gives bare names.
     */
    public static String getColumnsStringSTATIC(String tablename) {
        return String.format("%1$scompany_id, %1$sitem_id, %1$sdescription, %1$ssync_stamp ",
                tablename != null ? tablename + "." : "");
    }

    /**
     * Has no where clause, so it reads the whole table in the column order getDbValues expects.
     */
    public static String getSelectStringSTATIC() {
        return "select " + getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + " ";
    }

    protected String company_id;
    protected String item_id;
    protected String description;

    public String getCompanyId() {
        return company_id;
    }

    public void setCompanyId(String _company_id) {
        this.company_id = _company_id;
    }

    public String getItemId() {
        return item_id;
    }

    public void setItemId(String _item_id) {
        this.item_id = _item_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String _description) {
        this.description = _description;
    }

    /**
     * Positions 1 to 4 follow the column list of the insert and replace strings; sync_stamp is
     * inherited from the base class.
     */
    @Override
    protected boolean bindAllColumns(DbStatement statement, errorInfo errInfo) {
        statement.bind(company_id, 1, errInfo).bind(item_id, 2, errInfo).bind(description, 3, errInfo).bind(sync_stamp, 4, errInfo);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo errInfo) {
        statement.bind(company_id, 1, errInfo).bind(item_id, 2, errInfo);
        return true;
    }

    /**
     * The update string sets description and sync_stamp before its where clause, so those take
     * positions 1 and 2 and the key takes 3 and 4.
     */
    @Override
    protected boolean bindForFullUpdate(DbStatement statement, errorInfo errInfo) {
        statement.bind(description, 1, errInfo).bind(sync_stamp, 2, errInfo).bind(company_id, 3, errInfo).bind(item_id, 4, errInfo);
        return true;
    }

    /**
     * Query parameters count from 0, while statement binds count from 1.
     */
    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo errInfo) {
        query.setParameter(company_id, 0);
        query.setParameter(item_id, 1);
        return true;
    }

    /**
     * Binds only company_id because the full iterator filters by company alone, listing every item
     * of one company.
     */
    @Override
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo errInfo) {
        query.setParameter(company_id, 0);
        return true;
    }

    /**
     * Reads four consecutive columns from first_col, so a wider select can pass an offset; strings
     * are trimmed, sync_stamp is not.
     */
    public void getDbValues(DbBaseQuery query, int first_col) {
        company_id = query.getValue(first_col++, company_id).trim();
        item_id = query.getValue(first_col++, item_id).trim();
        description = query.getValue(first_col++, description).trim();
        sync_stamp = query.getValue(first_col++, sync_stamp);
    }

    @Override
    public void getDbValues(DbBaseQuery query) {
        getDbValues(query, 0);
    }

    /**
     * Resets only description after the base reset; this override leaves the key fields as they
     * were.
     */
    @Override
    public void emptyValues() {
        super.emptyValues();
        description = "";
    }

    /**
     * For example company "01" and item "A7" give "01/A7", which hashCode also hashes.
     */
    @Override
    public String toString() {
        return StringUtilities.join("/", Arrays.asList(company_id, item_id));
    }

    public int hashCode() {
        return this.toString().hashCode();
    }

    public boolean equals(Object obj) {
        if (obj instanceof HTRCustomItemsRouteDAO) {
            HTRCustomItemsRouteDAO cmp = (HTRCustomItemsRouteDAO) obj;
            return StringUtilities.Equal(cmp.company_id, this.company_id) &&
                    StringUtilities.Equal(cmp.item_id, this.item_id);
        }
        return false;
    }

    public static int getFieldCountSTATIC() {
        return 4;
    }

    public static String getTableNameSTATIC() {
        return "htr_custom_items_route";
    }

    protected String getDeleteString() {
        return "delete from htr_custom_items_route where company_id = ? AND item_id = ?";
    }

    protected String getExistenceQueryString() {
        return "select exists(select 1 from htr_custom_items_route where company_id = ? AND item_id = ? limit 1)";
    }

    protected String getFullIteratorString() {
        return "select company_id, item_id, description, sync_stamp from htr_custom_items_route WHERE company_id = ?";
    }

    protected String getInsertString() {
        return "insert into htr_custom_items_route(company_id, item_id, description, sync_stamp) values(?,?,?,?)";
    }

    protected String getReplaceString() {
        return "replace into htr_custom_items_route(company_id, item_id, description, sync_stamp) values(?,?,?,?)";
    }

    protected String getSelectByPrimaryKeyString() {
        return "select company_id, item_id, description, sync_stamp from htr_custom_items_route where company_id = ? AND item_id = ?";
    }

    protected String getUpdateString() {
        return "update htr_custom_items_route set description = ?, sync_stamp = ?  where company_id = ? AND item_id = ?";
    }

}
