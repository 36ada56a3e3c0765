/*
 * Maps a row of car_types_htr onto a DbSyncableDao record; a row is a car type identified by
 * company and type id, with a description and an enabled flag. Through IHRCarTypeHTR the same
 * record serves as a list item. As with the refund table, the SQL strings and bind methods line up
 * placeholder by placeholder, and getDbValues reads by select-list position. fromProto fills the
 * record from a protobuf message, and getIdent rebuilds the protobuf key, which is the car type
 * identifier HRCarRefundHTR.doGetRefund takes.
 */
package com.renvalor.hrobjects.HTR;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.HTR.IHRCarTypeHTR;
import com.renvalor.hrprotobuf.htr.HrHtrData;

public class HRCarTypeHTR extends DbSyncableDao implements IHRCarTypeHTR {
    /**
     * company_id and type_id are the key; description is both the list title and the filter text.
     */
    protected String company_id;
    protected String type_id;
    protected String description;
    protected boolean enabled;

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

    public void setCompanyId(String val) {
        company_id = val;
    }

    public String getTypeId() {
        return type_id;
    }

    public void setTypeId(String val) {
        type_id = val;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String val) {
        description = val;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean val) {
        enabled = val;
    }

    @Override
    protected boolean bindAllColumns(DbStatement stmt, errorInfo err) {
        stmt
                .bind(company_id, 1, err)
                .bind(type_id, 2, err)
                .bind(description, 3, err)
                .bind(enabled, 4, err)
                .bind(sync_stamp, 5, err)
        ;
        return true;
    }

    /**
     * Binds the two key columns at 1-based positions 1 and 2, the where-clause order of the
     * key-only statements.
     */
    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo err) {
        stmt
                .bind(company_id, 1, err)
                .bind(type_id, 2, err)
        ;
        return true;
    }

    /**
     * Order follows getUpdateString: the three set columns at 1 to 3, then the key at 4 and 5.
     */
    @Override
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo err) {
        stmt
                .bind(description, 1, err)
                .bind(enabled, 2, err)
                .bind(sync_stamp, 3, err)
                .bind(company_id, 4, err)
                .bind(type_id, 5, err)
        ;
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo err) {
        query.setParameter(company_id, 0);
        query.setParameter(type_id, 1);
        return true;
    }

    /**
     * Binds only company_id because getFullIteratorString filters on the company alone, so
     * iteration yields every car type of that company.
     */
    @Override
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo err) {
        query.setParameter(company_id, 0);
        return true;
    }

    /**
     * Zero-based positions follow getSelectStringSTATIC; both key columns and description are
     * trimmed after reading.
     */
    @Override
    protected void getDbValues(DbBaseQuery query) {
        company_id = query.getValue(0, company_id);
        company_id = company_id.trim();
        type_id = query.getValue(1, type_id);
        type_id = type_id.trim();
        description = query.getValue(2, description);
        description = description.trim();
        enabled = query.getValue(3, enabled);

        sync_stamp = query.getValue(4, sync_stamp);
    }

    @Override
    public DbDao factoryNew() {
        return new HRCarTypeHTR();
    }

    /**
     * Resets description to an empty string and enabled to false; key fields are not touched here.
     */
    @Override
    public void emptyValues() {
        super.emptyValues();

        description = "";
        enabled = false;
    }

    /**
     * Trims both parts of the identifier, the same as getDbValues does for values read from the
     * table.
     */
    public void SetKeyFromProto(HrHtrData.HTRCarTypeIdent carTypeIdent) {
        company_id = carTypeIdent.getCompanyId().trim();
        type_id = carTypeIdent.getTypeId().trim();
    }

    public void fromProto(HrHtrData.HTRCarTypeData carType) {
        SetKeyFromProto(carType.getId());
        description = carType.getDescription().trim();
        enabled = carType.getEnabled();
    }

    public HrHtrData.HTRCarTypeIdent getIdent() {
        return
                HrHtrData.HTRCarTypeIdent
                .newBuilder()
                .setCompanyId(company_id)
                .setTypeId(type_id)
                .build();
    }

    /**
     * Uses the hash of the identifier built from company_id and type_id, so records with equal
     * keys get the same identity string.
     */
    @Override
    public String getItemIdentityValue() {
        return String.valueOf(getIdent().hashCode());
    }

    @Override
    public String getItemViewShortTitle(Context context) {
        return description;
    }

    @Override
    public String getItemViewTitle(Context context) {
        return description;
    }

    @Override
    public String getFilterTarget() {
        return this.description;
    }

    /**
     * No subtitle or description is shown; the matching has methods return false alongside these
     * null values.
     */
    @Override
    public String getItemViewSubtitle(Context context) {
        return null;
    }

    @Override
    public boolean hasItemViewSubtitle() {
        return false;
    }

    @Override
    public String getItemViewDescription(Context context) {
        return null;
    }

    @Override
    public boolean hasItemViewDescription() {
        return false;
    }

    /**
     * 5 counts the columns of the select, insert and replace lists, sync_stamp included.
     */
    public final static int getFieldCountSTATIC() { return 5; }
    public final static String getSelectStringSTATIC() {
        return "select company_id, type_id, description, enabled, sync_stamp from car_types_htr ";
    }
    public final static String getTableNameSTATIC() { return "car_types_htr"; }

    @Override
    protected String getDeleteString() { return "delete from car_types_htr where company_id = ? AND  type_id = ? "; }

    @Override
    protected String getExistenceQueryString() {
        return "select exists(select 1 from car_types_htr where company_id = ? AND  type_id = ?  limit 1)";
    }

    @Override
    protected String getFullIteratorString() {
        return "select company_id, type_id, description, enabled, sync_stamp from car_types_htr WHERE company_id = ? ";
    }

    @Override
    protected String getInsertString() {
        return "insert into car_types_htr(company_id, type_id, description, enabled, sync_stamp) values(?, ?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString() {
        return "replace into car_types_htr(company_id, type_id, description, enabled, sync_stamp) values(?, ?, ?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select company_id, type_id, description, enabled, sync_stamp from car_types_htr where company_id = ? AND  type_id = ? ";
    }

    @Override
    protected String getUpdateString() { return "update car_types_htr set description = ?,  enabled = ?,  sync_stamp = ? where company_id = ? AND  type_id = ? "; }
}
