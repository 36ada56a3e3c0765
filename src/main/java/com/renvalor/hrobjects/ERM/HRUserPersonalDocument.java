/*
 * Represents one personal document of a user, stored in user_personal_documents and keyed by
 * user_id and item_id. It is filled from web-service JSON, from the local database, or from a
 * notification Intent, and exposed through IHRDocument as a PDF item that can only be marked as
 * read. Marking as read sets local flags and replaces the row, so that iterateWebService later
 * selects it for sending. Static finders list a user's documents newest first, optionally filtered
 * by read state and capped by the module's configured limit. The SQL strings, the bind methods and
 * getDbValues must all keep the same 13-column order.
 */
package com.renvalor.hrobjects.ERM;

import android.content.Context;
import android.content.Intent;
import android.webkit.MimeTypeMap;

import com.renvalor.commoninterfaces.adapters.IDiffUtilsTarget;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.enums.ErrorLevel;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrinterfaces.ERM.IHRDocument;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HRBidirectionalQueuableDaoUID;
import com.renvalor.hrobjects.HRUser;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrprotobuf.erm.HrPersonalDocument;
import com.renvalor.zinterfaces.IZTask;
import com.renvalor.zinterfaces.dms.IZDms;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

/**
 * row_uid, sync_stamp, local_modified, server_crc and ws_user_id are used here but declared in the
 * base class.
 */
public class HRUserPersonalDocument extends HRBidirectionalQueuableDaoUID implements IHRDocument, IDiffUtilsTarget<HRUserPersonalDocument> {
    protected int user_id;
    protected String item_id;
    protected String item_title;
    protected IHRDateTime item_date;
    protected String item_link;
    protected boolean is_read;
    /**
     * Stored as its code in both bind methods, so it must be non-null when a row is written.
     * emptyValues sets it to Pending.
     */
    protected IZTask.TaskStatus send_status;
    protected IHRDateTime read_datetime;
    /**
     * doMarkAsRead sets 1, the value iterateWebService selects on. emptyValues resets it to 0.
     */
    protected int local_action;

    /**
     * Keys of the web-service JSON. fromWebServiceValues reads title, date, link and the read flag
     * through them.
     */
    public static final String JSON_ARRAY = "documenti";
    public static final String JSON_item_id = "id";
    public static final String JSON_item_title = "title";
    public static final String JSON_item_date = "data";
    public static final String JSON_item_link = "link";
    public static final String JSON_item_read = "chkread";

    /**
     * Intent extra names read by createFromNotificationIntent to build a document from a
     * notification.
     */
    public static final String NOTIFICATION_USER_ID_TAG = "user_id";
    public static final String NOTIFICATION_ITEM_ID_TAG = "item_id";
    public static final String NOTIFICATION_ITEM_TITLE_TAG = "item_title";
    public static final String NOTIFICATION_ITEM_DATE_TAG = "item_date";
    public static final String NOTIFICATION_ITEM_LINK_TAG = "item_link";

    /**
     * The fallback queue id in getServiceQueueId starts with this tag.
     */
    public static final String QUEUE_OBJECT_TAG = "ERM_USER_PERSONAL_DOCUMENT"; // uid of object on web service queue

    public HRUserPersonalDocument() {
        super();
    }

    public int getFieldCount() {
        return getFieldCountSTATIC();
    }

    public String getTableName() {
        return getTableNameSTATIC();
    }

    public String getSelectString() {
        return getSelectStringSTATIC();
    }

    public int getUserId() {
        return user_id;
    }

    public void setUserId(int user_id) {
        this.user_id = user_id;
    }

    public String getItemId() {
        return item_id;
    }

    public void setItemId(String item_id) {
        this.item_id = item_id;
    }

    public String getItemTitle() {
        return item_title;
    }

    public void setItemTitle(String value) {
        item_title = value;
    }

    public IHRDateTime getItemDate() {
        return item_date;
    }

    public void setItemDate(IHRDateTime value) {
        item_date = value;
    }

    public String getItemLink() {
        return item_link;
    }

    public void setItemLink(String value) {
        item_link = value;
    }

    public boolean getIsRead() {
        return is_read;
    }

    public void setIsRead(boolean value) {
        is_read = value;
    }

    public IZTask.TaskStatus getSendStatus() {
        return send_status;
    }

    public void setSendStatus(IZTask.TaskStatus value) {
        send_status = value;
    }

    public IHRDateTime getReadDatetime() {
        return read_datetime;
    }

    public void setReadDatetime(IHRDateTime value) {
        read_datetime = value;
    }

    public int getLocalAction() {
        return local_action;
    }

    public void setLocalAction(int value) {
        local_action = value;
    }

    protected boolean bindAllColumns(DbStatement sql, errorInfo ErrorInfo) {
        // The 13 positions follow the column list of getInsertString and getReplaceString, with
        // send_status written as its code.
        sql.bind(user_id, 1, ErrorInfo)
                .bind(item_id, 2, ErrorInfo)
                .bind(row_uid, 3, ErrorInfo)
                .bind(item_title, 4, ErrorInfo)
                .bind(item_date, 5, ErrorInfo)
                .bind(item_link, 6, ErrorInfo)
                .bind(is_read, 7, ErrorInfo)
                .bind(send_status.getCode(), 8, ErrorInfo)
                .bind(read_datetime, 9, ErrorInfo)
                .bind(local_action, 10, ErrorInfo)
                .bind(sync_stamp, 11, ErrorInfo)
                .bind(local_modified, 12, ErrorInfo)
                .bind(server_crc, 13, ErrorInfo);
        return true;
    }

    protected boolean bindStatementByPrimaryKey(DbStatement sql, errorInfo ErrorInfo) {
        sql.bind(user_id, 1, ErrorInfo);
        sql.bind(item_id, 2, ErrorInfo);
        return true;
    }

    protected boolean bindForFullUpdate(DbStatement sql, errorInfo ErrorInfo) {
        // The order follows getUpdateString: eleven SET values first, then user_id and item_id at
        // 12 and 13 for the WHERE clause.
        sql.bind(row_uid, 1, ErrorInfo)
                .bind(item_title, 2, ErrorInfo)
                .bind(item_date, 3, ErrorInfo)
                .bind(item_link, 4, ErrorInfo)
                .bind(is_read, 5, ErrorInfo)
                .bind(send_status.getCode(), 6, ErrorInfo)
                .bind(read_datetime, 7, ErrorInfo)
                .bind(local_action, 8, ErrorInfo)
                .bind(sync_stamp, 9, ErrorInfo)
                .bind(local_modified, 10, ErrorInfo)
                .bind(server_crc, 11, ErrorInfo)
                .bind(user_id, 12, ErrorInfo)
                .bind(item_id, 13, ErrorInfo);
        return true;
    }

    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo ErrorInfo) {
        // The 0-based positions match the two placeholders of getSelectByPrimaryKeyString.
        query.setParameter(user_id, 0);
        query.setParameter(item_id, 1);
        return true;
    }

    protected boolean bindFullIterator(DbBaseQuery query, errorInfo ErrorInfo) {
        // Only user_id is bound, so the full iterator walks every document of one user.
        query.setParameter(user_id, 0);
        return true;
    }



    /**
     * Indices 0–12 follow the column order of getSelectStringSTATIC. item_id, row_uid and
     * item_title are trimmed, so comparisons and queue ids use the value without surrounding
     * whitespace.
     */
    protected void getDbValues(DbBaseQuery query) {
        user_id = query.getValue(0, user_id);
        item_id = query.getValue(1, item_id).trim();
        row_uid = query.getValue(2, row_uid).trim();
        item_title = query.getValue(3, item_title).trim();
        item_date = query.getValue(4, item_date);
        item_link = query.getValue(5, item_link);
        is_read = query.getValue(6, is_read);
        // The stored code is read with the type given by getCodeTYPE and turned back into the
        // enum, mirroring getCode in the binds.
        send_status = IZTask.TaskStatus.fromCode(query.getValue(7, IZTask.TaskStatus.getCodeTYPE()));
        read_datetime = query.getValue(8, read_datetime);
        local_action = query.getValue(9, local_action);
        sync_stamp = query.getValue(10, sync_stamp);
        local_modified = query.getValue(11, local_modified);
        server_crc = query.getValue(12, server_crc);
    }

    @Override
    public DbDao factoryNew() {
        return new HRUserPersonalDocument();
    }

    /**
     * Resets the descriptive and state fields to empty strings, zero dates, not read, action 0 and
     * Pending. user_id and item_id are not touched here.
     */
    public void emptyValues() {
        super.emptyValues();
        item_title = "";
        item_date = HRDateTime.zero();
        item_link = "";
        is_read = false;
        read_datetime = HRDateTime.zero();
        local_action = 0;
        send_status = IZTask.TaskStatus.Pending;
    }

    public void cloneValues(DbBidirectionalDao sourceDao) {
        throw new RuntimeException("NOT IMPLEMENTED !");
    }

    public void fromWebServiceValues(JSONObjectExt value) throws JSONException {
        super.fromWebServiceValues(value);
        item_title = value.getString(JSON_item_title);
        // A date not after HRvalues' minimum date is stored as zero, which makes getSubTitle show
        // no date.
        final IHRDateTime item_datetime = value.getHRDateTime(JSON_item_date);
        if (item_datetime.getDate().after(HRvalues.DateTime.getMinDate()))
            item_date = item_datetime;
        else
            item_date = HRDateTime.zero();
        item_link = value.getString(JSON_item_link);
        // A true chkread from the server always marks the document read. Otherwise a locally set
        // read flag survives only while the "erm_mark_personal_documents" feature is disabled. For
        // example, with local is_read true, chkread false and the feature enabled, the result is
        // false.
        is_read = value.optBoolean(JSON_item_read, false) ||
                (is_read && !AppConfiguration.getModel().getFeature("erm_mark_personal_documents").isEnabled());
    }

    public HrPersonalDocument.HRPersonalDocumentIdent getHRPersonalDocumentIdent() {
        // The identifier sent to the service carries only item_id.
        HrPersonalDocument.HRPersonalDocumentIdent token = HrPersonalDocument.HRPersonalDocumentIdent.newBuilder()
                .setId(item_id).build();
        return token;
    }

    /* begin IHRDocument methods */

    public boolean canMarkAsRead() {
        // Only an unread document can be marked, and only when the inherited canUpdate allows
        // changes.
        return !is_read && super.canUpdate();
    }

    public void doMarkAsRead(errorInfo ErrorInfo) {
        // local_modified 2 and local_action 1 make the row match iterateWebService's filter.
        // doReplace then writes the full row with the replace statement.
        is_read = true;
        read_datetime = HRDateTime.now();
        local_modified = 2;
        local_action = 1;
        doReplace(ErrorInfo);
    }

    public boolean iterateWebService(DbIteratorContainer iterator, errorInfo ErrorInfo) {
        // The query is built and opened only on the first call. Later calls keep reading from the
        // same open cursor through iterateOnSelf.
        if (!iterator.isInitialized()) {
            iterator.setQryString(
                    getSelectString() + " where local_modified > 0 and local_action = ? and user_id = ?"
            );
            DbQuery qry = iterator.getStmtIterate();
            // Parameter 0 is the literal 1 for local_action, and parameter 1 is ws_user_id for
            // user_id.
            qry
                    .setParameter(1, 0)
                    .setParameter(ws_user_id, 1);
            qry.open(ErrorInfo);
        }
        return iterateOnSelf(iterator, ErrorInfo);
    }

    public boolean canArchive() {
        return false;
    }

    public boolean canMarkAsDelete() {
        return false;
    }

    public void doArchive(errorInfo ErrorInfo) {
        //NOP
    }

    public void doMarkAsDelete(errorInfo ErrorInfo) {
        //NOP
    }

    public int getDmsId() {
        return 0;
    }

    public IZDms getDmsItem() {
        return null;
    }

    @Override
    public String getExternalLink(){
        return null;
    }

    public String getTitle(Context context) {
        return item_title;
    }

    public String getSubTitle(Context context) {
        // Empty when the date is zero. Otherwise the date's short form is inserted into the
        // published_on string.
        return (item_date.isZero() ? "" : context.getString(R.string.published_on, item_date.getDate().toShortString()));
    }

    public boolean isRead() {
        return is_read;
    }

    public ErrorLevel getErrorLevel() {
        return ErrorLevel.NONE;
    }

    public File getLocalFileReference() {
        // User 7 and item "A12" give "7.A12." followed by the extension MimeTypeMap returns for
        // application/pdf, placed in a cache folder named after the table.
        final String fileName = String.valueOf(user_id) + "." + item_id + "." +
                MimeTypeMap.getSingleton().getExtensionFromMimeType("application/pdf");

        return ZPrefsContext.get().resolveCacheFileName(StringUtilities.AddTrailingDelimiter(getTableNameSTATIC()) + fileName);
    }

    public String getDownloadURL() {
        return null;
    }

    public int getPayloadType(){
        return 3;
    }
    public String getEmbeddedPayload() {
        return null;
    }

    public String getMimeType() {
        return "application/pdf";
    }

    /**
     * Null until setPublishedNotificationLink is called, and hasPublishedNotificationLink reports
     * this.
     */
    protected PublishedDocumentNotificationLink publishedDocumentNotificationLink;


    public boolean hasPublishedNotificationLink() {
        return (publishedDocumentNotificationLink != null);
    }

    public PublishedDocumentNotificationLink getPublishedNotificationLink() {
        return publishedDocumentNotificationLink;
    }

    public void setPublishedNotificationLink(PublishedDocumentNotificationLink link) {
        publishedDocumentNotificationLink = link;
    }

    public static List<HRUserPersonalDocument> getLastUserPersonalDocuments(HRUser user, errorInfo ErrorInfo) {
        // Passing true caps the list at the ERM module's personal document limit.
        // getUserPersonalDocuments passes false and returns all rows.
        return getUserPersonalDocumentsByIsRead(user, null, ErrorInfo, true);
    }

    public static List<HRUserPersonalDocument> getUserPersonalDocuments(HRUser user, errorInfo ErrorInfo) {
        return getUserPersonalDocumentsByIsRead(user, null, ErrorInfo, false);
    }

    /**
     * A null isRead means no read-state filter, and then only parameter 0 is bound. Rows come
     * newest item_date first, with ties broken by item_id descending.
     */
    public static List<HRUserPersonalDocument> getUserPersonalDocumentsByIsRead(HRUser user, Boolean isRead, errorInfo ErrorInfo, boolean limit) {

        final List<HRUserPersonalDocument> ret = new ArrayList<HRUserPersonalDocument>();

        DbIteratorContainer iterator = new DbIteratorContainer();
        StringBuilder query = new StringBuilder();
        query.append(getSelectStringSTATIC());
        query.append("\nwhere user_id = ?");
        query.append((isRead == null ? "" : "\nand is_read = ?"));
        query.append("\norder by item_date desc, item_id desc");
        if(limit) {
            query.append("\nlimit ");
            // The limit is taken from module "AP015", whose config must be an HRModuleConfigERM,
            // or the cast fails.
            HRModuleConfigERM moduleConfigERM = (HRModuleConfigERM) AppConfiguration.getModel().getModule("AP015").getModuleConfig();
            query.append(moduleConfigERM.getPersonalDocumentLimit());
        }

        iterator.setQryString(query.toString());

        DbQuery qry = iterator.getStmtIterate();
        qry.setParameter(user.getUserId(), 0);
        if (isRead != null) qry.setParameter(isRead.booleanValue(), 1);
        qry.open(ErrorInfo);

        HRUserPersonalDocument thisDocument = new HRUserPersonalDocument();
        while (ErrorInfo.isAllOk() && (thisDocument = (HRUserPersonalDocument) thisDocument.iterateOnNew(iterator, ErrorInfo)) != null) ret.add(thisDocument);
        return ret;
    }


    /**
     * Starts from emptyValues defaults, so a missing title, date or link stays empty or zero. A
     * missing user_id becomes 0, and the date is parsed as ISO 8601.
     */
    public static HRUserPersonalDocument createFromNotificationIntent(Intent intent) {

        HRUserPersonalDocument ret = new HRUserPersonalDocument();
        ret.emptyValues();

        ret.setItemId(intent.getStringExtra(NOTIFICATION_ITEM_ID_TAG));
        ret.setUserId(intent.getIntExtra(NOTIFICATION_USER_ID_TAG, 0));

        String tempData = intent.getStringExtra(NOTIFICATION_ITEM_TITLE_TAG);
        if (!StringUtilities.isEmpty(tempData))
            ret.setItemTitle(tempData);

        tempData = intent.getStringExtra(NOTIFICATION_ITEM_DATE_TAG);
        if (!StringUtilities.isEmpty(tempData))
            ret.setItemDate(HRDateTime.parseISO8601(tempData));

        tempData = intent.getStringExtra(NOTIFICATION_ITEM_LINK_TAG);
        if (!StringUtilities.isEmpty(tempData))
            ret.setItemLink(tempData);

        return ret;
    }

    /* IDiffUtilsTarget support */
    @Override
    public String getFilterTarget() {
        return item_title;
    }

    @Override
    public boolean isItemTheSame(HRUserPersonalDocument other) {
        // Two items are the same when user_id and item_id match, with two null item_ids counting
        // as equal. Because isContentTheSame always returns true, a matched item is never treated
        // as changed.
        return  other != null && this.user_id == other.user_id
                && (this.item_id == null ? other.item_id == null : this.item_id.equals(other.item_id));
    }

    @Override
    public boolean isContentTheSame(HRUserPersonalDocument other) {
        return true;
    }

    @Override
    public String getServiceQueueId() {
        // Uses row_uid when set. Otherwise it builds the key from tag, user and item, for example
        // "ERM_USER_PERSONAL_DOCUMENT/7/A12".
        if (!StringUtilities.isEmpty(row_uid)) {
            return getRowUID();
        } else {
            return StringUtilities.join("/",  Arrays.asList(
                    QUEUE_OBJECT_TAG,
                    Integer.toString(this.user_id),
                    this.item_id
            ));
        }
    }

    public static final int getFieldCountSTATIC() {
        // Must equal the 13 columns listed in the SQL strings and bound in bindAllColumns.
        return 13;
    }

	public static final String getSelectStringSTATIC() {
		return "select user_id, item_id, row_uid, item_title, item_date, item_link, is_read, send_status, read_datetime, local_action, sync_stamp, local_modified, server_crc from user_personal_documents ";
	}

	public static final String getTableNameSTATIC() {
		return "user_personal_documents";
	}

	protected String getDeleteString() {
		return "delete from user_personal_documents where user_id = ? AND  item_id = ? " ;
	}
	protected String getExistenceQueryString() {
		return "select exists(select 1 from user_personal_documents where user_id = ? AND  item_id = ?  limit 1)" ;
	}
	protected String getFullIteratorString() {
		return "select user_id, item_id, row_uid, item_title, item_date, item_link, is_read, send_status, read_datetime, local_action, sync_stamp, local_modified, server_crc from user_personal_documents WHERE user_id = ? " ;
	}
	protected String getInsertString() {
		return "insert into user_personal_documents(user_id, item_id, row_uid, item_title, item_date, item_link, is_read, send_status, read_datetime, local_action, sync_stamp, local_modified, server_crc) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)" ;
	}
	protected String getReplaceString() {
		return "replace into user_personal_documents(user_id, item_id, row_uid, item_title, item_date, item_link, is_read, send_status, read_datetime, local_action, sync_stamp, local_modified, server_crc) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)" ;
	}
	protected String getSelectByPrimaryKeyString() {
		return "select user_id, item_id, row_uid, item_title, item_date, item_link, is_read, send_status, read_datetime, local_action, sync_stamp, local_modified, server_crc from user_personal_documents where user_id = ? AND  item_id = ? " ;
	}
	protected String getUpdateString() {
		// The key columns come last, matching positions 12 and 13 in bindForFullUpdate.
		return "update user_personal_documents set row_uid = ?,  item_title = ?,  item_date = ?,  item_link = ?,  is_read = ?,  send_status = ?,  read_datetime = ?,  local_action = ?,  sync_stamp = ?,  local_modified = ?,  server_crc = ? where user_id = ? AND  item_id = ? " ;
	}

}
