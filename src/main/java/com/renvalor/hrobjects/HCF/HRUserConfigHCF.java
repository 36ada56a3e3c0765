/*
 * Maps one row of user_config_hcf to an object and back, keyed by the integer user_id. The row
 * holds two maintenance permission flags, a fringe description and two amounts, a credit card id
 * and description, a driver type and the inherited sync_stamp. The get...String methods supply the
 * SQL, and the bind... methods fill its placeholders by position, each following the column order
 * of the string it pairs with. getDbValues reads rows back in select-list order, and
 * fromWebServiceValues fills the same fields from JSON whose key names partly differ from the
 * column names. The driver type is stored in the database as an app code but arrives from JSON as
 * an HR code.
 */
package com.renvalor.hrobjects.HCF;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.HCF.IHRUserConfigHCF;

import org.json.JSONException;

public class HRUserConfigHCF extends DbSyncableDao implements IHRUserConfigHCF {

    public static final String JSON_ARRAY = "user_profile";
    public static final String JSON_user_id = "user_id";
    /**
     * The JSON keys do not match the field names: "allow_maintenance" feeds
     * allow_maintenance_history and "allow_expiration" feeds allow_maintenance_deadline.
     */
    public static final String JSON_allow_maintenance_history = "allow_maintenance";
    public static final String JSON_allow_maintenance_deadline = "allow_expiration";
    public static final String JSON_fringe_desc = "fringe_desc";
    public static final String JSON_fringe_amount = "fringe_amount";
    public static final String JSON_fringe_direct = "fringe_direct";
    /**
     * The JSON keys spell "credit_card_", while the fields and columns spell "creditcard_".
     */
    public static final String JSON_credit_card_id = "credit_card_id";
    public static final String JSON_credit_card_desc = "credit_card_desc";
    /**
     * The driver type arrives under "driver_pool" as an HR code, and DriverType.fromHRcode
     * converts it.
     */
    public static final String JSON_driver_type = "driver_pool";

    /**
     * Primary key used by select by key, update, delete and existence; it is bound and set as a
     * number.
     */
    protected int user_id;
    protected boolean allow_maintenance_history;
    protected boolean allow_maintenance_deadline;
    protected String fringe_desc;
    protected double fringe_amount;
    protected double fringe_direct;
    protected String creditcard_id;
    protected String creditcard_desc;
    /**
     * Must hold a value before bindAllColumns or bindForFullUpdate runs, since both call
     * getAppCode on it; emptyValues sets it to DriverType.Disabled.
     */
    protected DriverType driver_type;

    @Override
    public String getTableName() {
        return getTableNameSTATIC();
    }

    @Override
    public String getSelectString() {
        return getSelectStringSTATIC();
    }

    public int getUserId() {
        return user_id;
    }

    public void setUserId(int user_id) {
        this.user_id = user_id;
    }

    public boolean getAllowMaintenanceHistory() {
        return allow_maintenance_history;
    }

    public void setAllowMaintenanceHistory(boolean allow_maintenance_history) {
        this.allow_maintenance_history = allow_maintenance_history;
    }

    public boolean getAllowMaintenanceDeadline() {
        return allow_maintenance_deadline;
    }

    public void setAllowMaintenanceDeadline(boolean allow_maintenance_deadline) {
        this.allow_maintenance_deadline = allow_maintenance_deadline;
    }

    public String getFringeDesc() {
        return fringe_desc;
    }

    public void setFringeDesc(String fringe_desc) {
        this.fringe_desc = fringe_desc;
    }

    public double getFringeAmount() {
        return fringe_amount;
    }

    public void setFringeAmount(double fringe_amount) {
        this.fringe_amount = fringe_amount;
    }

    public double getFringeDirect() {
        return fringe_direct;
    }

    public void setFringeDirect(double fringe_direct) {
        this.fringe_direct = fringe_direct;
    }

    public String getCreditcardId() {
        return creditcard_id;
    }

    public void setCreditcardId(String creditcard_id) {
        this.creditcard_id = creditcard_id;
    }

    public String getCreditcardDesc(){
        return creditcard_desc;
    }

    public void setCreditcardDesc(String creditcard_desc){
        this.creditcard_desc = creditcard_desc;
    }

    public DriverType getDriverType() {
        return driver_type;
    }

    public void setDriverType(DriverType driver_type) {
        this.driver_type = driver_type;
    }

    @Override
    protected boolean bindAllColumns(DbStatement stmt, errorInfo einfo) {
        // The ten positions follow the column list of both insert and replace. The driver type is
        // bound as its app code, the form that getDbValues turns back into a DriverType through
        // fromAppCode.
        stmt
                .bind(user_id, 1, einfo)
                .bind(allow_maintenance_history, 2, einfo)
                .bind(allow_maintenance_deadline, 3, einfo)
                .bind(fringe_desc, 4, einfo)
                .bind(fringe_amount, 5, einfo)
                .bind(fringe_direct, 6, einfo)
                .bind(creditcard_id, 7, einfo)
                .bind(creditcard_desc, 8, einfo)
                .bind(driver_type.getAppCode(), 9, einfo)
                .bind(sync_stamp, 10, einfo);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo einfo) {
        // Fills the single key placeholder of statements such as delete.
        stmt.bind(user_id, 1, einfo);
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo einfo) {
        // The update string sets nine columns and then filters on user_id, so every value sits one
        // position lower than in bindAllColumns and the key binds at 10.
        stmt
                .bind(allow_maintenance_history, 1, einfo)
                .bind(allow_maintenance_deadline, 2, einfo)
                .bind(fringe_desc, 3, einfo)
                .bind(fringe_amount, 4, einfo)
                .bind(fringe_direct , 5, einfo)
                .bind(creditcard_id, 6, einfo)
                .bind(creditcard_desc, 7, einfo)
                .bind(driver_type.getAppCode(), 8, einfo)
                .bind(sync_stamp, 9, einfo)
                .bind(user_id, 10, einfo);
        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery q, errorInfo einfo) {
        // The full iterator string has no placeholders.
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery q, errorInfo einfo) {
        // Query parameters count from 0, unlike the statement binds, which start at 1.
        q.setParameter(this.user_id, 0);
        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery q) {
        // Indexes 0 to 9 are fixed to the select-list order; unlike the telepass and viacard
        // classes, there is no offset variant for reading from a wider row. Passing each current
        // field selects the getValue overload and thus the returned type.
        user_id = q.getValue(0, user_id);
        allow_maintenance_history = q.getValue(1, allow_maintenance_history);
        allow_maintenance_deadline = q.getValue(2, allow_maintenance_deadline);
        // The text columns are trimmed of surrounding spaces.
        fringe_desc = q.getValue(3, fringe_desc).trim();
        fringe_amount = q.getValue(4, fringe_amount);
        fringe_direct = q.getValue(5, fringe_direct);
        creditcard_id = q.getValue(6, creditcard_id).trim();
        creditcard_desc = q.getValue(7, creditcard_desc).trim();
        // getAppCodeTYPE() fills the argument slot where the other reads pass the field, so the
        // getValue overload returns a value of the app-code type that fromAppCode expects.
        driver_type = HRUserConfigHCF.DriverType.fromAppCode(q.getValue(8, HRUserConfigHCF.DriverType.getAppCodeTYPE()));
        sync_stamp = q.getValue(9, sync_stamp);
    }

    @Override
    public DbDao factoryNew() {
        return new HRUserConfigHCF();
    }

    @Override
    public void emptyValues() {
        // The base reset runs first, and user_id keeps its value. The flags become false, texts
        // blank and amounts 0.0, and the driver type becomes Disabled, so the binders never meet a
        // null driver type.
        super.emptyValues();
        allow_maintenance_history = false;
        allow_maintenance_deadline = false;
        fringe_desc = "";
        fringe_amount = 0.0;
        fringe_direct = 0.0;
        creditcard_id = "";
        creditcard_desc = "";
        driver_type = DriverType.Disabled;
    }

    /**
     * Fields are assigned in order, so if a read throws JSONException the earlier fields hold new
     * values and the later ones keep their old values; sync_stamp is not touched.
     */
    public void fromWebServiceValues(JSONObjectExt src) throws JSONException {
        user_id = src.getInt(JSON_user_id);
        allow_maintenance_history = src.getBoolean(JSON_allow_maintenance_history);
        allow_maintenance_deadline = src.getBoolean(JSON_allow_maintenance_deadline);
        fringe_desc = src.getString(JSON_fringe_desc);
        fringe_amount = src.getDouble(JSON_fringe_amount);
        fringe_direct = src.getDouble(JSON_fringe_direct);
        creditcard_id = src.getString(JSON_credit_card_id);
        creditcard_desc = src.getString(JSON_credit_card_desc);
        driver_type = HRUserConfigHCF.DriverType.fromHRcode(src.getString(JSON_driver_type));
    }

    static public final String getSelectStringSTATIC() {
        // The trailing space after the table name lets a where or order clause be appended
        // directly.
        return "select user_id,"
                + " allow_maintenance_history,"
                + " allow_maintenance_deadline,"
                + " fringe_desc,"
                + " fringe_amount,"
                + " fringe_direct,"
                + " creditcard_id,"
                + " creditcard_desc,"
                + " driver_type,"
                + " sync_stamp"
                + " from user_config_hcf ";

    }

    static public final String getTableNameSTATIC() {
        return "user_config_hcf";
    }

    @Override
    protected String getFullIteratorString() {
        // Same ten columns with no placeholders, which is why bindFullIterator binds nothing.
        return "select user_id,"
                + " allow_maintenance_history,"
                + " allow_maintenance_deadline,"
                + " fringe_desc,"
                + " fringe_amount,"
                + " fringe_direct,"
                + " creditcard_id,"
                + " creditcard_desc,"
                + " driver_type,"
                + " sync_stamp"
                + " from user_config_hcf";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select user_id,"
                + " allow_maintenance_history,"
                + " allow_maintenance_deadline,"
                + " fringe_desc,"
                + " fringe_amount,"
                + " fringe_direct,"
                + " creditcard_id,"
                + " creditcard_desc,"
                + " driver_type,"
                + " sync_stamp"
                + " from user_config_hcf where user_id = ? ";

    }

    @Override
    protected String getInsertString() {
        return "insert into user_config_hcf("
                + "user_id, allow_maintenance_history, allow_maintenance_deadline, fringe_desc, fringe_amount, fringe_direct, creditcard_id, creditcard_desc, driver_type, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getUpdateString() {
        // The key comes last, after the nine set columns, matching position 10 in
        // bindForFullUpdate.
        return "update user_config_hcf set "
                + "allow_maintenance_history = ?, "
                + " allow_maintenance_deadline = ?, "
                + " fringe_desc = ?, "
                + " fringe_amount = ?, "
                + " fringe_direct = ?, "
                + " creditcard_id = ?, "
                + " creditcard_desc = ?, "
                + " driver_type = ?, "
                + " sync_stamp = ? where user_id = ? ";
    }

    @Override
    protected String getReplaceString() {
        // Uses the same column list and order as the insert string, so bindAllColumns fills both;
        // replace writes over any row with the same user_id.
        return "replace into user_config_hcf("
                + "user_id, allow_maintenance_history, allow_maintenance_deadline, fringe_desc, fringe_amount, fringe_direct, creditcard_id, creditcard_desc, driver_type, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getDeleteString() {
        return "delete from user_config_hcf where user_id = ? ";
    }

    @Override
    protected String getExistenceQueryString() {
        // Returns one row with one value telling whether a row with the bound user_id exists.
        return "select exists(select 1 from user_config_hcf where user_id = ?  limit 1)";
    }

}
