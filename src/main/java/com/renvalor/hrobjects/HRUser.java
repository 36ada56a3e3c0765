/*
 * Maps one row of the users table onto an in-memory user and gives the base DAO the SQL text and
 * positional bindings it runs. Statement binds start at position 1 and query parameters at 0.
 * getDbValues reads columns by zero-based index in the order of the select strings, so column
 * lists and binding order must change together. Lookup by name goes through fillByUsername and the
 * static helpers built on it. The DMS image is fetched once on demand and cached behind a checked
 * flag until it is invalidated.
 */
package com.renvalor.hrobjects;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelect;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.IHRUser;
import com.renvalor.hrinterfaces.IHRUserIdent;
import com.renvalor.hrinterfaces.enums.HRPwdStatus;
import com.renvalor.zinterfaces.dms.IZDms;
import com.renvalor.zobjects.app.ZPrefsContext;
import com.renvalor.zobjects.dms.ZDms;

/**
 * Application user POJO
 */
public class HRUser extends DbSyncableDao implements IHRUser {

    /**
     * Primary key of the row; equals and hashCode compare and hash only this value.
     */
    protected int user_id;
    protected String user_name;
    /**
     * Holds the encoded text as stored in the table. setPassword encodes through the preferences
     * context and getPassword decodes, while getDbValues and the binds move the stored form
     * unchanged.
     */
    protected String password;
    protected HRPwdStatus pin_status;
    protected HRPwdStatus password_status;
    protected int img_dms_id;
    protected String company_img_path;

    /**
     * Cached result of getDmsImage; stays null when no image could be loaded.
     */
    protected IZDms dms_image; // memory only
    /**
     * Set after the first load attempt whether or not it succeeded, so a missing image is not
     * looked up again until invalidateDmsImage or emptyValues clears the flag.
     */
    protected boolean dms_image_checked; // memory only

    public int getFieldCount() {
        return getFieldCountSTATIC();
    }

    public String getTableName() {
        return getTableNameSTATIC();
    }

    @Override
    public String getSelectString() {
        return getSelectStringSTATIC();
    }

    /**
     * Column order here fixes the placeholder positions that bindAllColumns fills, user_id first
     * and sync_stamp eighth.
     */
    protected String getInsertString() {
        return
            "insert into users(" +
                "user_id, " +
                "user_name, " +
                "password, " +
                "pin_status, " +
                "password_status, " +
                "img_dms_id, " +
                "company_img_path, " +
                "sync_stamp" +
            ") values(" +
                "?, " +
                "?, " +
                "?, " +
                "?, " +
                "?, " +
                "?, " +
                "?, " +
                "?" +
            ")";
    }

    /**
     * The key is the last placeholder, which is why bindForFullUpdate binds user_id at position 8,
     * after the seven data columns.
     */
    protected String getUpdateString() {
        return
            "update users set " +
                "user_name = ?, " +
                " password = ?, " +
                " pin_status = ?, " +
                " password_status = ?, " +
                " img_dms_id = ?, " +
                " company_img_path = ?, " +
                " sync_stamp = ? " +
            "where user_id = ? ";
    }

    /**
     * Same column order as the insert text, so the bindAllColumns positions fit it as well.
     */
    protected String getReplaceString() {
        return
            "replace into users(" +
                "user_id, " +
                "user_name, " +
                "password, " +
                "pin_status, " +
                "password_status, " +
                "img_dms_id, " +
                "company_img_path, " +
                "sync_stamp" +
            ") values(" +
                "?, " +
                "?, " +
                "?, " +
                "?, " +
                "?, " +
                "?, " +
                "?, " +
                "?" +
            ")";
    }

    protected String getExistenceQueryString() {
        return
            "select exists(" +
            "select 1 from users where " +
                "user_id = ?  limit 1)";
    }

    protected String getSelectByPrimaryKeyString() {
        return
            "select " +
                "user_id, " +
                "user_name, " +
                "password, " +
                "pin_status, " +
                "password_status, " +
                "img_dms_id, " +
                "company_img_path, " +
                "sync_stamp " +
            "from users where " +
                "user_id = ? ";
    }

    protected String getDeleteString() {
        return
            "delete from users where " +
                "user_id = ? ";
    }

    protected String getFullIteratorString() {
        return
            "select " +
                "user_id, " +
                "user_name, " +
                "password, " +
                "pin_status, " +
                "password_status, " +
                "img_dms_id, " +
                "company_img_path, " +
                "sync_stamp " +
            "from users";
    }

    /**
     * Enum statuses are written as their app codes; the method returns true unconditionally.
     */
    protected boolean bindAllColumns(DbStatement stmtIterate, errorInfo info) {
        stmtIterate
            .bind(user_id, 1, info)
            .bind(user_name, 2, info)
            .bind(password, 3, info)
            .bind(pin_status.getAppCode(), 4, info)
            .bind(password_status.getAppCode(), 5, info)
            .bind(img_dms_id, 6, info)
            .bind(company_img_path, 7, info)
            .bind(sync_stamp, 8, info);
        return true;
    }

    /**
     * The full iterator text has no placeholders, so there is nothing to bind.
     */
    protected boolean bindFullIterator(DbBaseQuery stmtIterate, errorInfo info) {
        return true;
    }

    /**
     * Query parameters are zero-based, unlike the one-based statement binds, so the single key
     * goes to index 0.
     */
    protected boolean bindQueryByPrimaryKey(DbBaseQuery stmtPK, errorInfo info) {
        stmtPK
            .setParameter(user_id, 0);

        return true;
    }

    protected boolean bindStatementByPrimaryKey(DbStatement stmtPK, errorInfo info) {
        stmtPK
            .bind(user_id, 1, info);
        return true;
    }

    protected boolean bindForFullUpdate(DbStatement stmtIterate, errorInfo info) {
        stmtIterate
            .bind(user_name, 1, info)
            .bind(password, 2, info)
            .bind(pin_status.getAppCode(), 3, info)
            .bind(password_status.getAppCode(), 4, info)
            .bind(img_dms_id, 5, info)
            .bind(company_img_path, 6, info)
            .bind(sync_stamp, 7, info)
            .bind(user_id, 8, info);

        return true;
    }

    /**
     * Indexes 0 to 7 follow the column order of the select strings; passing the current field
     * value picks the getValue overload for that type. User name and password are trimmed, so
     * padding stored in those columns is dropped.
     */
    protected void getDbValues(DbBaseQuery stmtIterate) {
        user_id = stmtIterate.getValue(0, user_id);
        user_name = stmtIterate.getValue(1, user_name).trim();
        password = stmtIterate.getValue(2, password).trim();
        pin_status = HRPwdStatus.fromAppCode(stmtIterate.getValue(3, HRPwdStatus.getAppCodeTYPE()));
        password_status = HRPwdStatus.fromAppCode(stmtIterate.getValue(4, HRPwdStatus.getAppCodeTYPE()));
        img_dms_id = stmtIterate.getValue(5, img_dms_id);
        company_img_path = stmtIterate.getValue(6, company_img_path);
        sync_stamp = stmtIterate.getValue(7, sync_stamp);
    }

    public DbDao factoryNew() {
        return new HRUser();
    }

    /**
     * Resets data fields to defaults with both statuses Valid. user_id is not touched here, and
     * clearing the image flag makes the next getDmsImage load again.
     */
    public void emptyValues() {
        super.emptyValues();

        user_name = "";
        password = "";
        pin_status = HRPwdStatus.Valid;
        password_status = HRPwdStatus.Valid;
        img_dms_id = 0;
        company_img_path = "";

        dms_image_checked = false;
        dms_image = null;
    }

    /**
     * Runs the shared select with a user_name filter appended, which relies on the select string
     * ending in a space. When select reports a row, its values overwrite this object's fields and
     * the statement is closed; the result says whether a row was read.
     */
    public boolean fillByUsername(String username, errorInfo info) {
        boolean found = false;

        DbSelect stmtSelect = DbContext.get().createSelect();
        stmtSelect.setSqlString(getSelectString() + " where user_name = ?");

        stmtSelect.setParameter(username, 0);
        if (stmtSelect.select(info)) {
            getDbValues(stmtSelect);
            stmtSelect.close(info);

            found = true;
        }

        return found;
    }

    /**
     * Returns a filled user only when no error is recorded, the name is not empty and a row
     * matched. With an empty name or no match, a not-found error naming userName is added to info.
     * If info already holds an error, nothing is added and null is returned.
     */
    public static HRUser getUserByName(String userName, errorInfo info) {
        HRUser user = new HRUser();

        boolean existName = user.fillByUsername(userName, info);

        if (info.isAllOk()) {
            if (!StringUtilities.isEmpty(userName) && existName) {
                return user;
            } else {
                info.addError(new errorItem().setNativeErrorMessageIdWithParams(R.string.user_not_found_by_name, userName));
            }
        }

        return null;
    }

    /**
     * Yields 0 whenever getUserByName returns null or info reports an error, so 0 doubles as the
     * not-found result.
     */
    public static int getUserIdByName(String userName, errorInfo info) {
        HRUser user = getUserByName(userName, info);
        return (user != null && info.isAllOk()) ? user.getUserId() : 0;
    }

    /**
     * Two users are equal when their ids match, regardless of every other field; for example, two
     * empty() users, both with id -1, are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof HRUser)) {
            return false;
        }
        HRUser dao = (HRUser) obj;
        return this.user_id == dao.user_id;
    }

    @Override
    public int hashCode() {
        return this.user_id;
    }

    @Override
    public int getUserId() {
        return user_id;
    }

    @Override
    public void setUserId(int user_id) {
        this.user_id = user_id;
    }

    @Override
    public String getUserName() {
        return user_name;
    }

    public void setUserName(String user_name) {
        this.user_name = user_name;
    }

    /**
     * Decodes the stored form through the preferences context on each call.
     */
    public String getPassword() {
        return ZPrefsContext.get().decode(password);
    }

    public void setPassword(String password) {
        this.password = ZPrefsContext.get().encode(password);
    }

    public HRPwdStatus getPinStatus() {
        return pin_status;
    }

    public void setPinStatus(HRPwdStatus pin_status) {
        this.pin_status = pin_status;
    }

    public HRPwdStatus getPasswordStatus() {
        return password_status;
    }

    public void setPasswordStatus(HRPwdStatus password_status) {
        this.password_status = password_status;
    }

    public int getImgDmsId() {
        return img_dms_id;
    }

    public void setImgDmsId(int img_dms_id) {
        this.img_dms_id = img_dms_id;
    }

    /**
     * On the first call it asks ZDms for the image by img_dms_id and user_id. Errors from that
     * lookup go to a local errorInfo and are not passed on. Later calls return the cached value
     * until the flag is cleared.
     */
    @Override
    public IZDms getDmsImage() {
        if (!dms_image_checked) {
            ZDms myImage = new ZDms();
            errorInfo info = new errorInfo();
            if (myImage.get(img_dms_id, user_id, true, info)) {
                dms_image = myImage;
            }
            dms_image_checked = true;
        }
        return dms_image;
    }

    /**
     * Only the flag is cleared, so the earlier image stays in dms_image and is still returned if
     * the next load fails.
     */
    @Override
    public void invalidateDmsImage() {
        dms_image_checked = false;
    }

    /**
     * Builds a new identifier holding only the user id on every call.
     */
    @Override
    public IHRUserIdent getIdent() {
        HRUserIdent userId = new HRUserIdent(user_id);
        return userId;
    }

    /**
     * Builds a defaulted user whose id is set to -1 after emptyValues runs.
     */
    public static HRUser empty() {
        HRUser dao = new HRUser();
        dao.emptyValues();
        dao.user_id = -1;
        return dao;
    }

    /**
     * Matches the eight columns in the select strings.
     */
    public static final int getFieldCountSTATIC() {
        return 8;
    }

    /**
     * The trailing space after the table name lets callers such as fillByUsername append a where
     * clause directly.
     */
    public static final String getSelectStringSTATIC() {
        return
            "select " +
                "user_id, " +
                "user_name, " +
                "password, " +
                "pin_status, " +
                "password_status, " +
                "img_dms_id, " +
                "company_img_path, " +
                "sync_stamp " +
            "from users ";
    }

    public static final String getTableNameSTATIC() {
        return "users";
    }
}
