/*
 * Database mapping for one row of subject_id_tags, which links a tag to a company subject between
 * a start and an end date-time. Rows are located by system_id, tag_id and item_nr, as in the
 * delete, existence, select-by-key and update statements. The full iterator lists every item
 * number of one tag. Each SQL string has a partner bind method in the DbSyncableDao scheme, and
 * their placeholder orders must stay in step. The tag type is stored as its app code and mapped
 * back through IHRIdTag.TokenType.fromAppCode.
 */
package com.renvalor.hrobjects;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.IHRIdTag;

public class HRSubjectIdTag extends DbSyncableDao {
    protected String system_id;
    protected String tag_id;
    protected int item_nr;
    protected String company_id;
    protected String subject_id;
    protected IHRDateTime start_datetime;
    protected IHRDateTime end_datetime;
    /**
     * Persisted through its app code in every bind, never as the enum itself.
     */
    protected IHRIdTag.TokenType tag_type;

    @Override
    public String getTableName() {
        return getTableNameSTATIC();
    }

    @Override
    public String getSelectString() {
        return getSelectStringSTATIC();
    }

    @Override
    protected boolean bindAllColumns(DbStatement statement, errorInfo err) {
        // One-based positions follow the column list of the insert and replace strings. tag_type
        // must be non-null because its app code is read.
        statement.bind(system_id, 1, err)
                .bind(tag_id, 2, err)
                .bind(item_nr, 3, err)
                .bind(company_id, 4, err)
                .bind(subject_id, 5, err)
                .bind(start_datetime, 6, err)
                .bind(end_datetime, 7, err)
                .bind(tag_type.getAppCode(), 8, err)
                .bind(sync_stamp, 9, err);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo err) {
        // Binds only the three key columns, in the order of the delete and key-lookup WHERE
        // clauses.
        statement.bind(system_id, 1, err)
                .bind(tag_id, 2, err)
                .bind(item_nr, 3, err);
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement statement, errorInfo err) {
        // The six non-key columns come first to fill the SET list, and the key takes positions 7
        // to 9 for the WHERE clause, so adding a column shifts the key positions.
        statement.bind(company_id, 1, err)
                .bind(subject_id, 2, err)
                .bind(start_datetime, 3, err)
                .bind(end_datetime, 4, err)
                .bind(tag_type.getAppCode(), 5, err)
                .bind(sync_stamp, 6, err)
                .bind(system_id, 7, err)
                .bind(tag_id, 8, err)
                .bind(item_nr, 9, err);
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo err) {
            // Zero-based parameters for the three key placeholders; item_nr is bound as an int.
            query.setParameter(system_id, 0);
            query.setParameter(tag_id, 1);
            query.setParameter(item_nr, 2);
        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo err) {
        // Leaving item_nr unbound matches the two-placeholder full iterator, which returns all
        // items of the same system and tag.
        query.setParameter(system_id, 0);
        query.setParameter(tag_id, 1);
        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery query) {
        // Indexes 0 to 8 follow the select column order. Strings are trimmed, while item_nr, the
        // date-times and sync_stamp are read as is.
        system_id = query.getValue(0, system_id).trim();
        tag_id = query.getValue(1, tag_id).trim();
        item_nr = query.getValue(2, item_nr);
        company_id = query.getValue(3, company_id).trim();
        subject_id = query.getValue(4, subject_id).trim();
        start_datetime = query.getValue(5, start_datetime);
        end_datetime = query.getValue(6, end_datetime);
        // A value of the code's type from getAppCodeTYPE selects the matching getValue overload
        // before the code is mapped back to the enum.
        tag_type = IHRIdTag.TokenType.fromAppCode(query.getValue(7, IHRIdTag.TokenType.getAppCodeTYPE()));
        sync_stamp = query.getValue(8, sync_stamp);
    }

    @Override
    public DbDao factoryNew() {
        // Returns a blank instance of this type for the base class to fill.
        return new HRSubjectIdTag();
    }

    /**
     *   GET SELECT STRING STATIC
     */
    public static final String getSelectStringSTATIC() {
        // The trailing space leaves room for an appended WHERE clause.
        return "select system_id, tag_id, item_nr, company_id, subject_id, start_datetime, end_datetime, tag_type, sync_stamp from subject_id_tags ";
    }

    /**
     *   GET TABLE NAME STATIC
     */
    public static final String getTableNameSTATIC() {
        return "subject_id_tags";
    }

    @Override
    protected String getDeleteString() {
        return "delete from subject_id_tags where system_id = ? AND  tag_id = ? AND  item_nr = ? ";
    }

    @Override
    protected String getExistenceQueryString() {
        return "select exists(select 1 from subject_id_tags where system_id = ? AND  tag_id = ? AND  item_nr = ?  limit 1)";
    }

    @Override
    protected String getFullIteratorString() {
        // Same columns as the select string, filtered by system and tag only.
        return "select system_id, tag_id, item_nr, company_id, subject_id, start_datetime, end_datetime, tag_type, sync_stamp from subject_id_tags WHERE system_id = ? AND  tag_id = ? ";
    }

    @Override
    protected String getInsertString() {
        return "insert into subject_id_tags(system_id, tag_id, item_nr, company_id, subject_id, start_datetime, end_datetime, tag_type, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString() {
        // Same columns and order as the insert string, so the same nine-position bind applies.
        return "replace into subject_id_tags(system_id, tag_id, item_nr, company_id, subject_id, start_datetime, end_datetime, tag_type, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select system_id, tag_id, item_nr, company_id, subject_id, start_datetime, end_datetime, tag_type, sync_stamp from subject_id_tags where system_id = ? AND  tag_id = ? AND  item_nr = ? ";
    }

    @Override
    protected String getUpdateString() {
        // Only the six non-key columns change; system_id, tag_id and item_nr just locate the row.
        return "update subject_id_tags set company_id = ?,  subject_id = ?,  start_datetime = ?,  end_datetime = ?,  tag_type = ?,  sync_stamp = ? where system_id = ? AND  tag_id = ? AND  item_nr = ? ";
    }

    /**
     *   GET SYSTEM_ID
     */
    public String getSystemId() {
        return system_id;
    }

    /**
     *   SET SYSTEM_ID
     */
    public void setSystemId(String value) {
        system_id = value;
    }

    /**
     *   GET TAG_ID
     */
    public String getTagId() {
        return tag_id;
    }

    /**
     *   SET TAG_ID
     */
    public void setTagId(String value) {
        tag_id = value;
    }

    /**
     *   GET ITEM_NR
     */
    public int getItemNr() {
        return item_nr;
    }

    /**
     *   SET ITEM_NR
     */
    public void setItemNr(int value) {
        item_nr = value;
    }

    /**
     *   GET COMPANY_ID
     */
    public String getCompanyId() {
        return company_id;
    }

    /**
     *   SET COMPANY_ID
     */
    public void setCompanyId(String value) {
        company_id = value;
    }

    /**
     *   GET SUBJECT_ID
     */
    public String getSubjectId() {
        return subject_id;
    }

    /**
     *   SET SUBJECT_ID
     */
    public void setSubjectId(String value) {
        subject_id = value;
    }

    /**
     *   GET START_DATETIME
     */
    public IHRDateTime getStartDatetime() {
        return start_datetime;
    }

    /**
     *   SET START_DATETIME
     */
    public void setStartDatetime(IHRDateTime value) {
        start_datetime = value;
    }

    /**
     *   GET END_DATETIME
     */
    public IHRDateTime getEndDatetime() {
        return end_datetime;
    }

    /**
     *   SET END_DATETIME
     */
    public void setEndDatetime(IHRDateTime value) {
        end_datetime = value;
    }

    /**
     *   GET TAG_TYPE
     */
    public IHRIdTag.TokenType getTagType() {
        return tag_type;
    }

    /**
     *   SET TAG_TYPE
     */
    public void setTagType(IHRIdTag.TokenType value) {
        tag_type = value;
    }
}
