/*
 * Keeps one audit model as a row of the audit_models table and moves it between that table, the
 * web service JSON and a payload file on disk. The SQL strings in the static zone, the bind
 * methods and getDbValues all share one fixed column order, so a change to any column must be made
 * in each of them. Sync reads the three key fields first and then the data fields. When the
 * payload is new, its file path is built from those keys and the text is written under the app
 * files folder. Callers then read the payload lazily, as text or as parsed JSON, and each instance
 * caches both.
 */
package com.renvalor.hrobjects.HAU;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.adapters.IIconItem;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrobjects.R;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.json.JSONException;

/**
 * The primary key is the triple model_webapp_id, model_company_id, model_id, and every key bind
 * and where clause uses them in that order.
 */
public class HRAuditModel extends DbSyncableDao implements IFilterableItem, IIconItem {
    public static final String JSON_ARRAY = "models";
    public static final String JSON_canceled = "canceled";
    public static final String JSON_end_date = "end_date";
    public static final String JSON_help_notes = "help_notes";
    public static final String JSON_is_user_startable = "is_user_startable";
    public static final String JSON_manage_sys_desc = "manage_sys_desc";
    public static final String JSON_model_company_id = "model_company_id";
    public static final String JSON_model_desc = "model_desc";
    public static final String JSON_model_id = "model_id";
    public static final String JSON_model_webapp_id = "model_webapp_id";
    /**
     * This key holds either the full payload text or the marker no_changes; see
     * fromWebServiceValues_data.
     */
    public static final String JSON_payload = "payload";
    public static final String JSON_reference_notes = "reference_notes";
    public static final String JSON_scope_desc = "scope_desc";
    public static final String JSON_section_desc = "section_desc";
    public static final String JSON_topic_desc = "topic_desc";
    /**
     * This folder, under the app files folder, holds every payload file. It is the first segment
     * of payload_path and the root that getPayloadFile checks against.
     */
    public static final String PAYLOAD_FILES_SUBDIR = "audit_models";

    protected String model_webapp_id;
    protected String model_company_id;
    protected String model_id;
    /**
     * The server sends this checksum as hex under the key crc, and toWebServiceValues_KEYS writes
     * it back the same way.
     */
    protected long server_crc;
    protected boolean is_user_startable;
    protected String model_desc;
    protected String help_notes;
    protected String reference_notes;
    protected String manage_sys_desc;
    protected String section_desc;
    protected String topic_desc;
    protected String scope_desc;
    /**
     * The path is relative to the app files folder and is stored in the table. An empty value
     * means there is no payload file, and getPayload then returns null.
     */
    protected String payload_path;

    protected boolean canceled;
    protected IHRDate end_date;

    private String payload_string;   //payload non parsato, preso dal file associato
    private JSONObjectExt payload_json;  //payload parsato nel momento in cui serve (quando serve...)

    private boolean payload_changed; //Indica se il payload arrivato da webservice e` cambiato

    private HRAuditUserModel dao_user;

    @Override
    public String getTableName() {
        return getTableNameSTATIC();
    }

    @Override
    public String getSelectString() {
        return getSelectStringSTATIC();
    }

    public String getModelWebappId() {
        return model_webapp_id;
    }

    public void setModelWebappId(String value) {
        this.model_webapp_id = value;
    }

    public String getModelCompanyId() {
        return model_company_id;
    }

    public void setModelCompanyId(String value) {
        this.model_company_id = value;
    }

    public String getModelId() {
        return model_id;
    }

    public void setModelId(String value) {
        this.model_id = value;
    }

    public long getServerCrc() {
        return server_crc;
    }

    public void setServerCrc(long value) {
        this.server_crc = value;
    }

    public boolean getIsUserStartable() {
        return is_user_startable;
    }

    public void setIsUserStartable(boolean value) {
        this.is_user_startable = value;
    }

    public String getModelDesc() {
        return model_desc;
    }

    public void setModelDesc(String value) {
        this.model_desc = value;
    }

    public String getHelpNotes() {
        return help_notes;
    }

    public void setHelpNotes(String value) {
        this.help_notes = value;
    }

    public String getReferenceNotes() {
        return reference_notes;
    }

    public void setReferenceNotes(String value) {
        this.reference_notes = value;
    }

    public String getManageSysDesc() {
        return manage_sys_desc;
    }

    public void setManageSysDesc(String value) {
        this.manage_sys_desc = value;
    }

    public String getSectionDesc() {
        return section_desc;
    }

    public void setSectionDesc(String value) {
        this.section_desc = value;
    }

    public String getTopicDesc() {
        return topic_desc;
    }

    public void setTopicDesc(String value) {
        this.topic_desc = value;
    }

    public String getScopeDesc() {
        return scope_desc;
    }

    public void setScopeDesc(String value) {
        this.scope_desc = value;
    }

    public String getPayloadPath() {
        return payload_path;
    }

    public void setPayloadPath(String value) {
        this.payload_path = value;
    }

    public boolean getCanceled() {
        return canceled;
    }

    public void setCanceled(boolean value) {
        this.canceled = value;
    }

    public IHRDate getEndDate() {
        return end_date;
    }

    public void setEndDate(IHRDate value) {
        this.end_date = value;
    }

    /**
     * Binds positions 1 to 16 in the column order of getInsertString and getReplaceString. The
     * result is always true, so a bind problem can only show through err.
     */
    @Override
    protected boolean bindAllColumns(DbStatement dbs, errorInfo err) {
        dbs.bind(model_webapp_id, 1, err)
                .bind(model_company_id, 2, err)
                .bind(model_id, 3, err)
                .bind(server_crc, 4, err)
                .bind(is_user_startable, 5, err)
                .bind(model_desc, 6, err)
                .bind(help_notes, 7, err)
                .bind(reference_notes, 8, err)
                .bind(manage_sys_desc, 9, err)
                .bind(section_desc, 10, err)
                .bind(topic_desc, 11, err)
                .bind(scope_desc, 12, err)
                .bind(payload_path, 13, err)
                .bind(canceled, 14, err)
                .bind(end_date, 15, err)
                .bind(sync_stamp, 16, err);

        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement dbs, errorInfo err) {
        // Key order matches the where clauses of getDeleteString and getExistenceQueryString.
        dbs.bind(model_webapp_id, 1, err)
                .bind(model_company_id, 2, err)
                .bind(model_id, 3, err);

        return true;
    }

    /**
     * Binds the 13 non-key columns at 1 to 13 and the three keys at 14 to 16. This matches the set
     * list and then the where clause of getUpdateString.
     */
    @Override
    protected boolean bindForFullUpdate(DbStatement dbs, errorInfo err) {
        dbs.bind(server_crc, 1, err)
                .bind(is_user_startable, 2, err)
                .bind(model_desc, 3, err)
                .bind(help_notes, 4, err)
                .bind(reference_notes, 5, err)
                .bind(manage_sys_desc, 6, err)
                .bind(section_desc, 7, err)
                .bind(topic_desc, 8, err)
                .bind(scope_desc, 9, err)
                .bind(payload_path, 10, err)
                .bind(canceled, 11, err)
                .bind(end_date, 12, err)
                .bind(sync_stamp, 13, err)
                .bind(model_webapp_id, 14, err)
                .bind(model_company_id, 15, err)
                .bind(model_id, 16, err);

        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo err) {
        // Query parameters start at 0, while statement binds start at 1. The order matches the
        // where clause of getSelectByPrimaryKeyString.
        qry.setParameter(model_webapp_id, 0);
        qry.setParameter(model_company_id, 1);
        qry.setParameter(model_id, 2);

        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery qry, errorInfo err) {
        // Only webapp and company are bound, so the full iterator yields every model of that pair.
        qry.setParameter(model_webapp_id, 0);
        qry.setParameter(model_company_id, 1);

        return true;
    }

    /**
     * Reads 16 columns starting at iStartIndex, in getSelectStringSTATIC order; the offset lets a
     * caller read them when they do not begin at index 0. The keys, model_desc and payload_path
     * are trimmed, but the notes and the other description fields are kept exactly as stored.
     */
    protected void getDbValues(DbBaseQuery qry, int iStartIndex) {
        model_webapp_id = qry.getValue(iStartIndex + 0, model_webapp_id).trim();
        model_company_id = qry.getValue(iStartIndex + 1, model_company_id).trim();
        model_id = qry.getValue(iStartIndex + 2, model_id).trim();
        server_crc = qry.getValue(iStartIndex + 3, server_crc);
        is_user_startable = qry.getValue(iStartIndex + 4, is_user_startable);
        model_desc = qry.getValue(iStartIndex + 5, model_desc).trim();
        help_notes = qry.getValue(iStartIndex + 6, help_notes);
        reference_notes = qry.getValue(iStartIndex + 7, reference_notes);
        manage_sys_desc = qry.getValue(iStartIndex + 8, manage_sys_desc);
        section_desc = qry.getValue(iStartIndex + 9, section_desc);
        topic_desc = qry.getValue(iStartIndex + 10, topic_desc);
        scope_desc = qry.getValue(iStartIndex + 11, scope_desc);
        payload_path = qry.getValue(iStartIndex + 12, payload_path).trim();
        canceled = qry.getValue(iStartIndex + 13, canceled);
        end_date = qry.getValue(iStartIndex + 14, end_date);
        sync_stamp = qry.getValue(iStartIndex + 15, sync_stamp);
    }

    @Override
    protected void getDbValues(DbBaseQuery qry) {
        // A plain row from any of this class's own select strings starts at column 0.
        this.getDbValues(qry, 0);
    }

    @Override
    public DbDao factoryNew() {
        return new HRAuditModel();
    }

    /*-----------------------------------------------------------------------------*\
	                names generation
	\*-----------------------------------------------------------------------------*/
    private void calculatePayloadPath() {
        // The three key fields must already be set. For example, keys W1, C2 and M3 give the name
        // W1_C2_M3.json and, with the Android separator, the payload_path
        // audit_models/W1_C2_M3.json.
        String name = StringUtilities.join("_", Arrays.asList(model_webapp_id, model_company_id, model_id)) + ".json";
        payload_path = StringUtilities.join(File.separator, Arrays.asList(PAYLOAD_FILES_SUBDIR, name));
    }

    /*-----------------------------------------------------------------------------*\
	                payload string\json management
	\*-----------------------------------------------------------------------------*/

    private File getFile() {
        // Resolves payload_path against the files folder of the context held by ZPrefsContext,
        // with no check at this step.
        return new File(ZPrefsContext.get().getFilesDir(), payload_path);
    }

    private File getPayloadFile() throws IOException {
        File file = getFile();
        // Both sides are made canonical, so dot segments and links are resolved before the prefix
        // test.
        File base = new File(ZPrefsContext.get().getFilesDir(), PAYLOAD_FILES_SUBDIR).getCanonicalFile();
        // The appended separator makes a path fail if it only shares the folder name as a prefix,
        // such as audit_models2, or if it names the folder itself.
        if (!file.getCanonicalPath().startsWith(base.getPath() + File.separator)) {
            throw new IOException("Invalid payload path: " + payload_path);
        }
        return file;
    }

    public String getPayload() throws Exception {
        // The file is read only once per instance, and later calls return the cached text even if
        // the file has changed. With an empty payload_path and nothing cached, the result is null.
        if (payload_string == null && !StringUtilities.isEmpty(payload_path)) {
            payload_string = FileUtils.readFileToString(getPayloadFile(), Charset.forName("UTF-8"));
        }

        return payload_string;
    }

    private void setPayload(String value) throws Exception {
        // Throws before anything is written if the path leaves the payload folder.
        File file = getPayloadFile();

        // Parent folders are created first. The results of mkdirs and createNewFile are ignored,
        // and writeStringToFile replaces any old content.
        File folder = new File(FilenameUtils.getFullPath(file.toString()));
        folder.mkdirs();
        file.createNewFile();
        FileUtils.writeStringToFile(file, value, Charset.forName("UTF-8"));

        // The cache takes the new text, and the parsed JSON is dropped so the next getPayloadJSON
        // parses it again.
        payload_string = value;
        payload_json = null;
    }

    public JSONObjectExt getPayloadJSON() throws JSONException, Exception {
        // A parse error propagates and leaves payload_json null, so the next call tries again. If
        // there is no payload at all, the result is null.
        if (payload_json == null) {
            //Parsiamo il payload nel json corrispondete nel momento in cui serve
            if (payload_string == null)
                getPayload(); //Se prima non lo abbiamo gia` preso da file, facciamolo qui.
            if (payload_string != null) {
                //Se effettivamente abbiamo il payload a sto punto possiamo parsarlo
                payload_json = new JSONObjectExt(payload_string);
            }
        }

        return payload_json;
    }

    public JSONObjectExt getPayloadJSON(errorInfo err) {
        // Does no work and returns null when err already holds an error. Otherwise any exception
        // from reading or parsing is added to err and null is returned. A null result with err
        // still clean means there is no payload.
        if (err.isAllOk()) {
            try {
                return getPayloadJSON();
            } catch (Exception e) {
                err.addError(e);
            }
        }

        return null;
    }

    /*-----------------------------------------------------------------------------*\
    	                Web Service data transport
    	\*-----------------------------------------------------------------------------*/
    public void fromWebServiceValues_key(JSONObjectExt jsn) throws JSONException {
        // This must run before fromWebServiceValues_data whenever the payload changes, because the
        // file path is built from these three keys.
        model_webapp_id = jsn.getString(JSON_model_webapp_id);
        model_company_id = jsn.getString(JSON_model_company_id);
        model_id = jsn.getString(JSON_model_id);
    }

    public void fromWebServiceValues_data(JSONObjectExt jsn) throws JSONException, Exception {
        // crc is read with getHex, the same encoding that toWebServiceValues_KEYS uses to write
        // it.
        server_crc = jsn.getHex("crc");
        is_user_startable = jsn.getBoolean(JSON_is_user_startable);
        model_desc = jsn.getString(JSON_model_desc);
        help_notes = jsn.getString(JSON_help_notes);
        reference_notes = jsn.getString(JSON_reference_notes);
        manage_sys_desc = jsn.getString(JSON_manage_sys_desc);
        section_desc = jsn.getString(JSON_section_desc);
        topic_desc = jsn.getString(JSON_topic_desc);
        scope_desc = jsn.getString(JSON_scope_desc);

        canceled = jsn.getBoolean(JSON_canceled);
        end_date = jsn.getHRDate(JSON_end_date);

        //"no_changes" indica che il payload non e` cambiato: si tiene il file gia` salvato
        String newPayloadStr = jsn.getString(JSON_payload);
        // Any other value, including an empty string, counts as a new payload. On no_changes,
        // payload_path keeps whatever this instance already holds, such as the value loaded from
        // the table.
        payload_changed = !StringUtilities.Equal(newPayloadStr, "no_changes");
        if (payload_changed) {
            // The path must be computed before setPayload, which writes to it. If writing fails,
            // the exception leaves payload_path already changed on this instance.
            calculatePayloadPath();
            setPayload(newPayloadStr);
        }
    }

    /**
     * Writes the three keys plus server_crc as hex under crc, mirroring the keys that the two read
     * methods above take.
     */
    public void toWebServiceValues_KEYS(JSONObjectExt jsn) throws JSONException {
        jsn.put(JSON_model_webapp_id, model_webapp_id);
        jsn.put(JSON_model_company_id, model_company_id);
        jsn.put(JSON_model_id, model_id);
        jsn.putHex("crc", server_crc);
    }

    @Override
    public void emptyValues() {
        // The three keys and server_crc are not reset in this method. end_date becomes the zero
        // date rather than null.
        super.emptyValues();
        is_user_startable = false;
        model_desc = "";
        help_notes = "";
        reference_notes = "";
        manage_sys_desc = "";
        section_desc = "";
        topic_desc = "";
        scope_desc = "";
        payload_path = "";
        canceled = false;
        end_date = HRDate.zero();
    }

	/*-----------------------------------------------------------------------------*\
	                            Iteratori
	\*-----------------------------------------------------------------------------*/

    public boolean iterateKEYS(DbIteratorContainer ctr, errorInfo err) {
        // The query is opened only when the container is not yet initialized; each later call just
        // moves to the next row. getSelectString has no where clause, so every row of the table is
        // visited.
        if (!ctr.isInitialized()) {
            ctr.setQryString(getSelectString());
            ctr.getStmtIterate().open(err);
        }

        // Once err holds an error, this returns false without moving.
        return err.isAllOk() ? this.iterateOnSelf(ctr, err) : false;
    }

    /*-----------------------------------------------------------------------------*\
	                       IFilterableItem methods
	 \*-----------------------------------------------------------------------------*/
    @Override
    public String getFilterTarget() {
        // Only model_desc and the four description fields are searched; help_notes and
        // reference_notes are left out.
        List<String> arr = new ArrayList<String>();
        arr.add(model_desc);
        arr.add(manage_sys_desc);
        arr.add(section_desc);
        arr.add(topic_desc);
        arr.add(scope_desc);
        return StringUtilities.join4filter(arr);
    }

    /*-----------------------------------------------------------------------------*\
	                       List methods
	\*-----------------------------------------------------------------------------*/

    public static List<HRAuditModel> listUserStartableModels(int userId, errorInfo err) {
        // Returns the models that have a matching row in the user model table for userId, sorted
        // by model_desc. After an error, the list holds the rows read so far and err holds the
        // error.
        List<HRAuditModel> list = new ArrayList<>();


        DbIteratorContainer ctr = new DbIteratorContainer();
        // select a.* relies on the table's column order matching the order in which getDbValues
        // reads.
        ctr.setQryString("select a.* " +
                "from " + getTableNameSTATIC() + " a " +
                "join " + HRAuditUserModel.getTableNameSTATIC() + " b " +
                "on a.model_webapp_id = b.model_webapp_id " +
                "and a.model_company_id = b.model_company_id " +
                "and a.model_id = b.model_id " +
                "and b.user_id = ? " +
                "order by a.model_desc");

        DbQuery qry = ctr.getStmtIterate();
        qry.setParameter(userId, 0);
        qry.open(err);

        HRAuditModel dao = new HRAuditModel();
        // The loop stops at the first null from iterateOnNew or as soon as err holds an error. dao
        // is reassigned with each returned object, and every non-null one is added.
        while (err.isAllOk() && (dao = (HRAuditModel) dao.iterateOnNew(ctr, err)) != null) {
            list.add(dao);
        }

        return list;
    }

    /*-----------------------------------------------------------------------------*\
        		                   IIconItem methods
     \*-----------------------------------------------------------------------------*/

    @Override
    public String getItemViewTitle(Context ctx) {
        // The title is the model description. Description and subtitle are null, matching the
        // false returned by the has methods below.
        return getModelDesc();
    }

    @Override
    public String getItemViewDescription(Context ctx) {
        return null;
    }

    @Override
    public String getItemViewSubtitle(Context ctx) {
        return null;
    }

    @Override
    public Drawable getIcon(Context ctx) {
        // Every model shows the same document icon, tinted by default.
        return ContextCompat.getDrawable(ctx, R.drawable.icon_document);
    }

    @Override
    public boolean hasDefaultTint() {
        return true;
    }

    @Override
    public boolean hasItemViewDescription() {
        return false;
    }

    @Override
    public boolean hasItemViewSubtitle() {
        return false;
    }

    /*-----------------------------------------------------------------------------*\    
                        			  STATIC ZONE  
	\*-----------------------------------------------------------------------------*/


    //QueryStatics
    public static int getFieldCount() {
        // Must equal the column count used by every select string and bind method, which is 16.
        return 16;
    }

    public static final String getSelectStringSTATIC() {
        // Has no where clause; iterateKEYS uses this string to walk the whole table.
        return "select " +
                "model_webapp_id, " +
                "model_company_id, " +
                "model_id, " +
                "server_crc, " +
                "is_user_startable, " +
                "model_desc, " +
                "help_notes, " +
                "reference_notes, " +
                "manage_sys_desc, " +
                "section_desc, " +
                "topic_desc, " +
                "scope_desc, " +
                "payload_path, " +
                "canceled, " +
                "end_date, " +
                "sync_stamp from audit_models ";
    }

    public static final String getTableNameSTATIC() {
        return "audit_models";
    }

    //DaoStatics
    @Override
    protected String getDeleteString() {
        return "delete from audit_models where model_webapp_id = ? " +
                "AND  model_company_id = ? " +
                "AND  model_id = ? ";
    }

    @Override
    protected String getExistenceQueryString() {
        return "select exists(select 1 from audit_models where model_webapp_id = ? " +
                "AND  model_company_id = ? " +
                "AND  model_id = ?  limit 1)";
    }

    @Override
    protected String getFullIteratorString() {
        // Filters by webapp and company only, matching the two parameters bound by
        // bindFullIterator.
        return "select " +
                "model_webapp_id, " +
                "model_company_id, " +
                "model_id, " +
                "server_crc, " +
                "is_user_startable, " +
                "model_desc, " +
                "help_notes, " +
                "reference_notes, " +
                "manage_sys_desc, " +
                "section_desc, " +
                "topic_desc, " +
                "scope_desc, " +
                "payload_path, " +
                "canceled, " +
                "end_date, " +
                "sync_stamp from audit_models WHERE model_webapp_id = ? " +
                "AND  model_company_id = ? ";
    }

    @Override
    protected String getInsertString() {
        return "insert into audit_models(" +
                "model_webapp_id, " +
                "model_company_id, " +
                "model_id, " +
                "server_crc, " +
                "is_user_startable, " +
                "model_desc, " +
                "help_notes, " +
                "reference_notes, " +
                "manage_sys_desc, " +
                "section_desc, " +
                "topic_desc, " +
                "scope_desc, " +
                "payload_path, " +
                "canceled, " +
                "end_date, " +
                "sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString() {
        // Under SQLite, replace into deletes any row with the same key before inserting, so one
        // statement covers both a new row and a changed one.
        return "replace into audit_models(" +
                "model_webapp_id, " +
                "model_company_id, " +
                "model_id, " +
                "server_crc, " +
                "is_user_startable, " +
                "model_desc, " +
                "help_notes, " +
                "reference_notes, " +
                "manage_sys_desc, " +
                "section_desc, " +
                "topic_desc, " +
                "scope_desc, " +
                "payload_path, " +
                "canceled, " +
                "end_date, " +
                "sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select " +
                "model_webapp_id, " +
                "model_company_id, " +
                "model_id, " +
                "server_crc, " +
                "is_user_startable, " +
                "model_desc, " +
                "help_notes, " +
                "reference_notes, " +
                "manage_sys_desc, " +
                "section_desc, " +
                "topic_desc, " +
                "scope_desc, " +
                "payload_path, " +
                "canceled, " +
                "end_date, " +
                "sync_stamp from audit_models where model_webapp_id = ? " +
                "AND  model_company_id = ? " +
                "AND  model_id = ? ";
    }

    @Override
    protected String getUpdateString() {
        // The keys appear only in the where clause, so an update can never change a row's
        // identity.
        return "update audit_models set " +
                "server_crc = ?, " +
                " is_user_startable = ?, " +
                " model_desc = ?, " +
                " help_notes = ?, " +
                " reference_notes = ?, " +
                " manage_sys_desc = ?, " +
                " section_desc = ?, " +
                " topic_desc = ?, " +
                " scope_desc = ?, " +
                " payload_path = ?, " +
                " canceled = ?, " +
                " end_date = ?, " +
                " sync_stamp = ? where model_webapp_id = ? " +
                "AND  model_company_id = ? " +
                "AND  model_id = ? ";
    }
}
