/*
 * Maps one row of the config_gtl table, keyed by environment, to a timesheet entity view format
 * and a set of QR code settings. The row can be filled from a database query or from a web-service
 * JSON object. The SQL strings and bind methods come in pairs, and each binder fills its
 * statement's ? placeholders in that statement's column order. Enum settings are stored as codes:
 * the view format as its HR code and the QR format as its app code, while the JSON supplies the QR
 * format as an HR code.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.GTL.IHRTimesheet;
import com.renvalor.hrinterfaces.GTL.IQrCode;

import org.json.JSONException;

public class HRCommonConfigGTL extends DbSyncableDao {

    /**
     * JSON keys read by fromWebServiceValues; there is none for environment, because the JSON
     * never carries the key.
     */
    public static final String JSON_entity_view_format_TSH = "viewrow";
    public static final String JSON_qr_format              = "qrtype";
    public static final String JSON_qr_field_sep           = "qrseparator";
    public static final String JSON_qr_check_sep           = "qrseparatorkey";
    public static final String JSON_qr_has_descr           = "qrdescr";
    public static final String JSON_qr_has_check           = "qrkey";

    /**
     * Primary key of config_gtl; each key-based statement and query binds only this value.
     */
    protected String environment;
    /**
     * Null until loaded or set; getEntityViewFormat reads a null here as CodeDesc, while
     * getEntityViewFormatTSH returns it as it is.
     */
    protected IHRTimesheet.EntityViewFormat entity_view_format_TSH;
    protected IQrCode.Format qr_format;
    protected String qr_field_sep;
    protected String qr_check_sep;
    protected boolean qr_has_descr;
    protected boolean qr_has_check;


    @Override
    public String getTableName() {
        return getTableNameSTATIC();
    }


    @Override
    public String getSelectString() {
        return getSelectStringSTATIC();
    }


    public String getEnvironment() {
        return environment;
    }

    public void setEnvironment(String environment) {
        this.environment = environment;
    }

    public IHRTimesheet.EntityViewFormat getEntityViewFormatTSH() {
        return entity_view_format_TSH;
    }

    public void setEntityViewFormatTSH(IHRTimesheet.EntityViewFormat entity_view_format) {
        this.entity_view_format_TSH = entity_view_format;
    }

    public IQrCode.Format getQrFormat() {
        return qr_format;
    }

    public void setQrFormat(IQrCode.Format qr_format) {
        this.qr_format = qr_format;
    }

    public String getQrFieldSeparator() {
        return qr_field_sep;
    }

    public void setQrFieldSeparator(String qr_field_sep) {
        this.qr_field_sep = qr_field_sep;
    }

    public String getQrCheckCodeSeparator() {
        return qr_check_sep;
    }

    public void setQrCheckCodeSeparator(String qr_check_sep) {
        this.qr_check_sep = qr_check_sep;
    }

    public boolean getQrHasDescriptions() {
        return qr_has_descr;
    }

    public void setQrHasDescriptions(boolean qr_has_descr) {
        this.qr_has_descr = qr_has_descr;
    }

    public boolean getQrHasCheckCode() {
        return qr_has_check;
    }

    public void setQrHasCheckCode(boolean qr_has_check) {
        this.qr_has_check = qr_has_check;
    }

    @Override
    protected boolean bindAllColumns(DbStatement statement, errorInfo errorBox) {
        // Positions 1 to 7 follow the column list of the insert and replace strings.
        // entity_view_format_TSH and qr_format are dereferenced for their codes, so both must be
        // non-null by this point.
        statement.bind(environment, 1, errorBox);
        statement.bind(entity_view_format_TSH.getHRcode(), 2, errorBox);
        statement.bind(qr_format.getAppCode(), 3, errorBox);
        statement.bind(qr_field_sep, 4, errorBox);
        statement.bind(qr_check_sep, 5, errorBox);
        statement.bind(qr_has_descr, 6, errorBox);
        statement.bind(qr_has_check, 7, errorBox);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo errorBox) {
        // Fills the single environment = ? placeholder of the key-based statements; DbStatement
        // positions start at 1.
        statement.bind(environment, 1, errorBox);
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement statement, errorInfo errorBox) {
        // The update string lists the six set columns first and its where clause last, so
        // environment goes to position 7; binding it first would write the key into a data column.
        statement.bind(entity_view_format_TSH.getHRcode(), 1, errorBox);
        statement.bind(qr_format.getAppCode(), 2, errorBox);
        statement.bind(qr_field_sep, 3, errorBox);
        statement.bind(qr_check_sep, 4, errorBox);
        statement.bind(qr_has_descr, 5, errorBox);
        statement.bind(qr_has_check, 6, errorBox);
        statement.bind(environment, 7, errorBox);
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo errorBox) {
        // DbBaseQuery parameters are indexed from 0, unlike the 1-based DbStatement binds, so the
        // key is parameter 0.
        query.setParameter(environment, 0);
        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery query) {
        // Columns are read by position in select order, and strings are trimmed, so a padded "PROD
        // " becomes "PROD". Enum columns are read as their raw code type and turned back into enum
        // values with fromHRCode and fromAppCode, which mirrors how the binders write them.
        environment                   = query.getValue(0, environment).trim();
        entity_view_format_TSH        = IHRTimesheet.EntityViewFormat.fromHRCode(query.getValue(1, IHRTimesheet.EntityViewFormat.getHRcodeTYPE()));
        qr_format                     = IQrCode.Format.fromAppCode(query.getValue(2, IQrCode.Format.getAppCodeTYPE()));
        qr_field_sep                  = query.getValue(3, qr_field_sep).trim();
        qr_check_sep                  = query.getValue(4, qr_check_sep).trim();
        qr_has_descr                  = query.getValue(5, qr_has_descr);
        qr_has_check                  = query.getValue(6, qr_has_check);
    }


    public void fromWebServiceValues(JSONObjectExt response) throws JSONException {
        // Sets only the six settings and leaves environment as it was, so setEnvironment must
        // supply the key before the object is saved. The QR format arrives as an HR code string
        // and goes through fromHRcode, whereas the database holds its app code. A missing key
        // throws JSONException after the earlier fields have already been overwritten.
        entity_view_format_TSH       = IHRTimesheet.EntityViewFormat.fromHRCode(response.getInt(JSON_entity_view_format_TSH));
        qr_format                    = IQrCode.Format.fromHRcode(response.getString(JSON_qr_format));
        qr_field_sep                 = response.getString(JSON_qr_field_sep);
        qr_check_sep                 = response.getString(JSON_qr_check_sep);
        qr_has_descr                 = response.getBoolean(JSON_qr_has_descr);
        qr_has_check                 = response.getBoolean(JSON_qr_has_check);
    }


    public IHRTimesheet.EntityViewFormat getEntityViewFormat() {
        // Unlike getEntityViewFormatTSH, this never returns null: an unset format reads as
        // CodeDesc.
        if (entity_view_format_TSH == null) return IHRTimesheet.EntityViewFormat.CodeDesc;
        return entity_view_format_TSH;
    }







    @Override
    public DbDao factoryNew() {
        // Returns a fresh instance of the same type; no values are carried over from this one.
        return new HRCommonConfigGTL();
    }


    @Override
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo errorBox) {
        // no parameters to bind
        return true;
    }


    public static final String getSelectStringSTATIC() {
        // Has no where clause and ends with a space, so a clause can be appended directly.
        return "select environment, entity_view_format_TSH, qr_format, qr_field_sep, qr_check_sep, qr_has_descr, qr_has_check from config_gtl ";
    }

    public static final String getTableNameSTATIC() {
        return "config_gtl";
    }



    @Override
    protected String getDeleteString() {
        return "delete from config_gtl where environment = ? ";
    }

    @Override
    protected String getExistenceQueryString() {
        return "select exists(select 1 from config_gtl where environment = ?  limit 1)";
    }

    @Override
    protected String getFullIteratorString() {
        // Reads the whole table with no where clause, which is why bindFullIterator binds nothing.
        return "select environment, entity_view_format_TSH, qr_format, qr_field_sep, qr_check_sep, qr_has_descr, qr_has_check from config_gtl";
    }

    @Override
    protected String getInsertString() {
        return "insert into config_gtl(environment, entity_view_format_TSH, qr_format, qr_field_sep, qr_check_sep, qr_has_descr, qr_has_check) values(?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString() {
        // Shares the insert column order, so the seven-position layout of bindAllColumns fits both
        // statements.
        return "replace into config_gtl(environment, entity_view_format_TSH, qr_format, qr_field_sep, qr_check_sep, qr_has_descr, qr_has_check) values(?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select environment, entity_view_format_TSH, qr_format, qr_field_sep, qr_check_sep, qr_has_descr, qr_has_check from config_gtl where environment = ? ";
    }

    @Override
    protected String getUpdateString() {
        return "update config_gtl set entity_view_format_TSH = ?,  qr_format = ?,  qr_field_sep = ?,  qr_check_sep = ?,  qr_has_descr = ?,  qr_has_check = ? where environment = ? ";
    }


}
