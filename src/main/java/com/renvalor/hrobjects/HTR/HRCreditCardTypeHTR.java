/*
 * Maps a row of credit_card_types_htr, a lookup table keyed by card_type_id that holds a
 * description, onto the DbSyncableDao base through the SQL strings and bind methods below. Its
 * column reader takes a starting column, so HRCreditCardHTR.doList can read a type's three columns
 * out of a wider joined row.
 */
package com.renvalor.hrobjects.HTR;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.HTR.IHRCreditCardTypeHTR;

public class HRCreditCardTypeHTR extends DbSyncableDao implements IHRCreditCardTypeHTR {
    protected String card_type_id;
    protected String description;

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

    public String getCardTypeId() {
        return card_type_id;
    }

    public void setCardTypeId(String card_type_id) {
        this.card_type_id = card_type_id;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Placeholders 1 to 3 follow the insert and replace column lists.
     */
    @Override
    protected boolean bindAllColumns(DbStatement stmt, errorInfo err) {
        stmt.bind(card_type_id, 1, err)
            .bind(description, 2, err)
            .bind(sync_stamp, 3, err);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo err) {
        stmt.bind(card_type_id, 1, err);
        return true;
    }

    /**
     * description and sync_stamp fill the set clause and card_type_id fills the where clause, in
     * that order.
     */
    @Override
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo err) {
        stmt.bind(description, 1, err)
            .bind(sync_stamp, 2, err)
            .bind(card_type_id, 3, err);
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery stmt, errorInfo err) {
        stmt.setParameter(card_type_id, 0);
        return true;
    }

    /**
     * The full iterator string has no placeholders, so nothing is bound and iteration covers every
     * card type.
     */
    @Override
    protected boolean bindFullIterator(DbBaseQuery stmt, errorInfo err) {
        return true;
    }

    /**
     * Reads three columns starting at col and trims the strings. In doList col is 8, after the
     * card's own columns, so this reads columns 8, 9 and 10.
     */
    protected void getDbValues(DbBaseQuery record, int col) {
        card_type_id = record.getValue(col, card_type_id).trim(); ++col;
        description = record.getValue(col, description).trim(); ++col;
        sync_stamp = record.getValue(col, sync_stamp); ++col;
    }

    @Override
    protected void getDbValues(DbBaseQuery record) {
        getDbValues(record, 0);
    }

    @Override
    public DbDao factoryNew() {
        return new HRCreditCardTypeHTR();
    }

    /**
     * Only the description is reset to empty; card_type_id keeps its value here.
     */
    @Override
    public void emptyValues() {
        super.emptyValues();
        description = "";
    }

    /**
     * Must match the columns getDbValues reads; doList adds it to find where the payment type's
     * columns begin.
     */
    public static final int getFieldCountSTATIC() {
        return 3;
    }

    public static final String getSelectStringSTATIC() {
        return "select card_type_id, description, sync_stamp from credit_card_types_htr ";
    }

    public static final String getTableNameSTATIC() {
        return "credit_card_types_htr";
    }

    @Override
    protected String getDeleteString() {
        return "delete from credit_card_types_htr where card_type_id = ? ";
    }

    @Override
    protected String getExistenceQueryString() {
        return "select exists(select 1 from credit_card_types_htr where card_type_id = ?  limit 1)";
    }

    @Override
    protected String getFullIteratorString() {
        return "select card_type_id, description, sync_stamp from credit_card_types_htr";
    }

    @Override
    protected String getInsertString() {
        return "insert into credit_card_types_htr(card_type_id, description, sync_stamp) values(?, ?, ?)";
    }

    @Override
    protected String getReplaceString() {
        return "replace into credit_card_types_htr(card_type_id, description, sync_stamp) values(?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select card_type_id, description, sync_stamp from credit_card_types_htr where card_type_id = ? ";
    }

    @Override
    protected String getUpdateString() {
        return "update credit_card_types_htr set description = ?,  sync_stamp = ? where card_type_id = ? ";
    }
}
