/*
 * Maps one row of companies_config_erm, keyed by company_id, onto a syncable DAO whose base class
 * runs the SQL through the overridden string and bind hooks. The five columns are bound and read
 * in fixed positions. Insert and replace bind them 1 to 5 in table order, update binds the four
 * data columns first and company_id last for the WHERE, and query parameters are zero-based.
 * health_check_form stores a protobuf CheckForm as a string, which is parsed lazily into a cached
 * object and written back through ProtobufUtils when the object is set.
 */
package com.renvalor.hrobjects.ERM;

import com.google.protobuf.InvalidProtocolBufferException;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrprotobuf.erm.CheckFormData;
import com.renvalor.hrprotobuf.erm.HrWsErmGetCheckConfig;
import com.renvalor.zobjects.webservices.ProtobufUtils;

public class HRCompanyConfigERM extends DbSyncableDao {

    protected String company_id;
    protected boolean enabled;
    protected int disclaimer_dms_id;
    /**
     * Serialized CheckForm as produced by ProtobufUtils.raw_serialize; this string, not the cached
     * object, is what the bind methods write to the database.
     */
    protected String health_check_form;

    /**
     * Cached parse of health_check_form; it is cleared whenever the string is set, emptied or
     * reloaded, so the next get parses the current string again.
     */
    private CheckFormData.CheckForm health_check_form_proto;

    /**
     * Must stay equal to the number of columns in every select, insert and replace string,
     * currently 5.
     */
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

    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getDisclaimerDmsId() {
        return disclaimer_dms_id;
    }

    public void setDisclaimerDmsId(int disclaimer_dms_id) {
        this.disclaimer_dms_id = disclaimer_dms_id;
    }

    public String getHealthCheckForm() {
        return health_check_form;
    }

    public void setHealthCheckForm(String health_check_form) {
        this.health_check_form = health_check_form;
        this.health_check_form_proto = null;
    }

    /**
     * Parses on first access and caches the result, and an empty string yields null. A parse
     * failure is logged and returns null, leaving the cache empty so the next call tries again.
     */
    public CheckFormData.CheckForm getHealthCheckFormProto() {
        if (health_check_form_proto == null
                && !StringUtilities.isEmpty(health_check_form)) {
            try {
                health_check_form_proto = CheckFormData.CheckForm.parseFrom(
                        ProtobufUtils.raw_deserialize(health_check_form));
            } catch (InvalidProtocolBufferException e) {
                Logger.Log(e);
            }
        }

        return health_check_form_proto;
    }

    /**
     * Sets the object and its serialized string together, so the string written to the database
     * matches the cache.
     */
    public void setHealthCheckFormProto(CheckFormData.CheckForm healthCheckFormProto) {
        health_check_form_proto = healthCheckFormProto;
        health_check_form = ProtobufUtils.raw_serialize(healthCheckFormProto);
    }


    @Override
    protected boolean bindAllColumns(DbStatement stmt, errorInfo error) {
        // Positions follow the column list of the insert and replace strings; sync_stamp is
        // inherited from the base class.
        stmt.bind(company_id, 1, error)
                .bind(enabled, 2, error)
                .bind(disclaimer_dms_id, 3, error)
                .bind(health_check_form, 4, error)
                .bind(sync_stamp, 5, error);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo error) {
        stmt.bind(company_id, 1, error);
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo error) {
        // Update binds the SET columns first, then company_id at 5 for the WHERE clause.
        stmt.bind(enabled, 1, error)
                .bind(disclaimer_dms_id, 2, error)
                .bind(health_check_form, 3, error)
                .bind(sync_stamp, 4, error)
                .bind(company_id, 5, error);
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo error) {
        // Query parameters start at 0, unlike statement binds, which start at 1.
        qry.setParameter(company_id, 0);
        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery dbi) {
        // Reads by the column order of the select strings; company_id is trimmed, matching the
        // trim in fromProto.
        company_id = dbi.getValue(0, company_id).trim();
        enabled = dbi.getValue(1, enabled);
        disclaimer_dms_id = dbi.getValue(2, disclaimer_dms_id);
        health_check_form = dbi.getValue(3, health_check_form);
        health_check_form_proto = null;
        sync_stamp = dbi.getValue(4, sync_stamp);
    }

    @Override
    public DbDao factoryNew() {
        return new HRCompanyConfigERM();
    }

    @Override
    public void emptyValues() {
        super.emptyValues();
        enabled = false;
        disclaimer_dms_id = 0;
        health_check_form = "";
        health_check_form_proto = null;
    }

    /**
     * Copies only company_id (trimmed), enabled and disclaimer_dms_id; health_check_form, its
     * cached object and sync_stamp keep their current values.
     */
    public void fromProto(HrWsErmGetCheckConfig.GetCheckConfigResponse.CompanyConfig proto_config) {
        company_id = proto_config.getCompanyId().trim();
        enabled = proto_config.getEnabled();
        disclaimer_dms_id = proto_config.getDisclaimerDmsId();
    }

    private static final String aqStr_VAR_0 = "select company_id, enabled, disclaimer_dms_id, health_check_form, sync_stamp from companies_config_erm ";

    private static final String aqStr_VAR_1 = "select company_id, enabled, disclaimer_dms_id, health_check_form, sync_stamp from companies_config_erm where company_id = ? ";

    private static final String aqStr_VAR_2 = "insert into companies_config_erm(company_id, enabled, disclaimer_dms_id, health_check_form, sync_stamp) values(?, ?, ?, ?, ?)";

    private static final String aqStr_VAR_3 = "update companies_config_erm set enabled = ?,  disclaimer_dms_id = ?,  health_check_form = ?,  sync_stamp = ? where company_id = ? ";

    private static final String aqStr_VAR_4 = "replace into companies_config_erm(company_id, enabled, disclaimer_dms_id, health_check_form, sync_stamp) values(?, ?, ?, ?, ?)";

    private static final String aqStr_VAR_5 = "select exists(select 1 from companies_config_erm where company_id = ?  limit 1)";

    public static final int getFieldCountSTATIC() {
        return 5;
    }

    public static final String getSelectStringSTATIC() {
        return aqStr_VAR_0;
    }

    public static final String getTableNameSTATIC() {
        return "companies_config_erm";
    }

    /**
     * The full iterator string has no placeholders, so nothing is bound.
     */
    @Override
    protected boolean bindFullIterator(DbBaseQuery qry, errorInfo error) {
        return true;
    }

    @Override
    protected String getDeleteString() {
        return "delete from companies_config_erm where company_id = ? ";
    }

    @Override
    protected String getExistenceQueryString() {
        return aqStr_VAR_5;
    }

    @Override
    protected String getFullIteratorString() {
        return "select company_id, enabled, disclaimer_dms_id, health_check_form, sync_stamp from companies_config_erm";
    }

    @Override
    protected String getInsertString() {
        return aqStr_VAR_2;
    }

    @Override
    protected String getReplaceString() {
        return aqStr_VAR_4;
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return aqStr_VAR_1;
    }

    @Override
    protected String getUpdateString() {
        return aqStr_VAR_3;
    }

}
