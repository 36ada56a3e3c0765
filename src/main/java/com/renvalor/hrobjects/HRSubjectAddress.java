/*
 * Database mapping for one row of subject_addresses. Company, subject and address type locate the
 * row in the delete, existence, select-by-key and update statements. The bind and SQL methods come
 * in matching pairs for the DbSyncableDao base, and each SQL string's placeholders must line up
 * with the bind order of its partner. The address type is stored as its app code and converted
 * back with HRAddressType.fromAppCode when read.
 */
package com.renvalor.hrobjects;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.enums.HRAddressType;

public class HRSubjectAddress extends DbSyncableDao {
    protected String company_id;
    protected String subject_id;
    protected HRAddressType addr_type;
    protected String address;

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
        // DbStatement positions are one-based and follow the column order of the insert and
        // replace strings. addr_type must be set, since its app code is read here.
        statement.bind(company_id, 1, err)
                .bind(subject_id, 2, err)
                .bind(addr_type.getAppCode(), 3, err)
                .bind(address, 4, err)
                .bind(sync_stamp, 5, err);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo err) {
        statement.bind(company_id, 1, err)
                .bind(subject_id, 2, err)
                .bind(addr_type.getAppCode(), 3, err);
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement statement, errorInfo err) {
        // Order follows the update string: the two SET columns come first, then the three key
        // columns of the WHERE clause.
        statement.bind(address, 1, err)
                .bind(sync_stamp, 2, err)
                .bind(company_id, 3, err)
                .bind(subject_id, 4, err)
                .bind(addr_type.getAppCode(), 5, err);
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo err) {
            // Query parameters are zero-based, unlike statement binds, and fill the three key
            // placeholders in WHERE-clause order.
            query.setParameter(company_id, 0);
            query.setParameter(subject_id, 1);
            query.setParameter(addr_type.getAppCode(), 2);
        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo err) {
        // Only company and subject are bound, so the full iterator returns every address type of
        // one subject.
        query.setParameter(company_id, 0);
        query.setParameter(subject_id, 1);
        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery query) {
        // Indexes follow the column order of the select strings; string columns are trimmed and
        // sync_stamp is taken as is.
        company_id = query.getValue(0, company_id).trim();
        subject_id = query.getValue(1, subject_id).trim();
        // getAppCodeTYPE supplies a value of the code's type, which selects the matching getValue
        // overload before the code is mapped back to the enum.
        addr_type = HRAddressType.fromAppCode(query.getValue(2, HRAddressType.getAppCodeTYPE()));
        address = query.getValue(3, address).trim();
        sync_stamp = query.getValue(4, sync_stamp);
    }

    @Override
    public DbDao factoryNew() {
        return new HRSubjectAddress();
    }

    @Override
    public void emptyValues() {
        // Only the address is cleared; key fields and addr_type are left as they are.
        address = "";
    }

    /**
     *   GET SELECT STRING STATIC
     */
    public static final String getSelectStringSTATIC() {
        // The trailing space lets callers append a WHERE clause directly.
        return "select company_id, subject_id, addr_type, address, sync_stamp from subject_addresses ";
    }

    /**
     *   GET TABLE NAME STATIC
     */
    public static final String getTableNameSTATIC() {
        return "subject_addresses";
    }

    @Override
    protected String getDeleteString() {
        return "delete from subject_addresses where company_id = ? AND  subject_id = ? AND  addr_type = ? ";
    }

    @Override
    protected String getExistenceQueryString() {
        return "select exists(select 1 from subject_addresses where company_id = ? AND  subject_id = ? AND  addr_type = ?  limit 1)";
    }

    @Override
    protected String getFullIteratorString() {
        return "select company_id, subject_id, addr_type, address, sync_stamp from subject_addresses WHERE company_id = ? AND  subject_id = ? ";
    }

    @Override
    protected String getInsertString() {
        return "insert into subject_addresses(company_id, subject_id, addr_type, address, sync_stamp) values(?, ?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString() {
        // Writes the same five columns in the same order as insert, matching the bindAllColumns
        // positions.
        return "replace into subject_addresses(company_id, subject_id, addr_type, address, sync_stamp) values(?, ?, ?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select company_id, subject_id, addr_type, address, sync_stamp from subject_addresses where company_id = ? AND  subject_id = ? AND  addr_type = ? ";
    }

    @Override
    protected String getUpdateString() {
        // Only address and sync_stamp change; the key columns serve only to find the row.
        return "update subject_addresses set address = ?,  sync_stamp = ? where company_id = ? AND  subject_id = ? AND  addr_type = ? ";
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
     *   GET ADDR_TYPE
     */
    public HRAddressType getAddrType() {
        return addr_type;
    }

    /**
     *   SET ADDR_TYPE
     */
    public void setAddrType(HRAddressType value) {
        addr_type = value;
    }

    /**
     *   GET ADDRESS
     */
    public String getAddress() {
        return address;
    }

    /**
     *   SET ADDRESS
     */
    public void setAddress(String value) {
        address = value;
    }
}
