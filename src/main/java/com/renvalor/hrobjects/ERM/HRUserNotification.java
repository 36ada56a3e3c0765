/*
 * Represents a user notification shown as a document. It fills its fields from a web-service JSON
 * object or a protobuf record and exposes them through IHRDocument as a title, a published-on
 * subtitle and an HTML body. Local read and delete actions are stored in local_action and
 * local_modified. iterateWebService later walks rows with positive local_modified for ws_user_id,
 * and getDocumentActionProto turns local_action into the protobuf action. Static helpers list and
 * bulk-update one user's rows while skipping local_modified 3 and -8. List diffing matches items
 * by user_id and item_nr.
 */
package com.renvalor.hrobjects.ERM;

import android.content.Context;

import com.google.protobuf.GeneratedMessageV3;
import com.renvalor.commoninterfaces.adapters.IDiffUtilsTarget;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.enums.ErrorLevel;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonprotobuf.CommonEnums;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrinterfaces.ERM.IHRDocument;
import com.renvalor.hrinterfaces.enums.ErrorLevelParserHR;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HRUser;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.dao.HRUserNotificationDAO;
import com.renvalor.hrprotobuf.erm.HrUserNotification;
import com.renvalor.hrremotedatalib.ProtobufConverters;
import com.renvalor.zinterfaces.dms.IZDms;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class HRUserNotification extends HRUserNotificationDAO implements IHRDocument,
        IDiffUtilsTarget<HRUserNotification> {
	//<editor-fold desc="constants">
	public static final String JSON_ARRAY = "notifiche";
	public static final String JSON_item_date = "data";
	public static final String JSON_item_level = "level";
	public static final String JSON_item_nr = "id";
	public static final String JSON_item_text = "text";
	public static final String JSON_item_title = "title";
	//</editor-fold>
	@Override
	protected DbDao factoryNew() {
		return new HRUserNotification();
	}

	@Override
	public int getLocalAction() {
		return super.getLocalAction();
	}

	@Override
	public void fromWebServiceValues(JSONObjectExt obj) throws JSONException {
		item_title = obj.getString(JSON_item_title); 
		IHRDateTime dt = obj.getHRDateTime(JSON_item_date);
		// Dates not after the minimum date are stored as zero, which getSubTitle turns into an
		// empty subtitle.
		if (dt.getDate().after(HRvalues.DateTime.getMinDate())) { 
			item_date = dt; 
		} else {
			item_date = HRDateTime.zero();
		}
		item_text = obj.getString(JSON_item_text); 
		// The level text is parsed to an error level and kept as its numeric code, which
		// getErrorLevel converts back with fromCode.
		item_level = ErrorLevelParserHR.parseHRUserNotification(obj.getString(JSON_item_level)).getCode();
	}

    @Override
    public void fromProto(GeneratedMessageV3 msg) {
        super.fromProto(msg);
        // The cast assumes a notification record; any other message type throws
        // ClassCastException.
        HrUserNotification.HRUserNotificationRecord rec = (HrUserNotification.HRUserNotificationRecord) msg;
        setKeyFromProto(rec.getKey());
        setDataFromProto(rec.getData());
    }

    private void setDataFromProto(HrUserNotification.HRUserNotificationData data) {
        item_title = data.getTitle().trim();
        // Markers are turned into line breaks, e.g. "a |HTML| b" becomes "a<br>b", so the body
        // renders as HTML.
        item_text = data.getBody().trim().replace(" |HTML| ", "<br>");
        item_date = ProtobufConverters.parse(data.getPublishDateTime());
        item_level = ProtobufConverters.parse(data.getLevel()).getCode();
        is_read = data.getIsRead();
    }

    private void setKeyFromProto(HrUserNotification.HRUserNotificationIdent ident) {
        item_nr = ident.getId();
    }

    /**
     * The key message carries only item_nr; the user is not part of it.
     */
    public HrUserNotification.HRUserNotificationIdent getKeyProto() {
        return HrUserNotification.HRUserNotificationIdent.newBuilder()
                .setId(item_nr)
                .build();
    }

    public CommonEnums.DocumentAction getDocumentActionProto() {
        // Any other value, including 0, maps to DocumentActionUnchanged.
        int action = getLocalAction();
        // local action 2 = archive, 1 = marked as read
        switch (action) {
            case 2:
                return CommonEnums.DocumentAction.DocumentActionArchive;
            case 1:
                return CommonEnums.DocumentAction.DocumentActionMarkAsRead;
        }
        return CommonEnums.DocumentAction.DocumentActionUnchanged;
    }

    //<editor-fold desc="IDocumentInterface">
    @Override
    public String getTitle(Context context) {
        return item_title;
    }

    @Override
    public String getSubTitle(Context context) {
        // A zero date gives ""; otherwise the published_on resource is formatted with the short
        // date string.
        return item_date.isZero() ? "" : context.getString(R.string.published_on, item_date.getDate().toShortString());
    }

    @Override
    public int getDmsId() {
        return 0;
    }

    @Override
    public IZDms getDmsItem() {
        return null;
    }

    @Override
    public File getLocalFileReference() {
        return null;
    }

    @Override
    public String getDownloadURL() {
        return null;
    }

    @Override
    public String getExternalLink() {
        return null;
    }

    @Override
    public boolean isRead() {
        return is_read;
    }

    @Override
    public ErrorLevel getErrorLevel() {
        return ErrorLevel.fromCode(item_level);
    }

    @Override
    public int getPayloadType() {
        // 1 when the body has text, 0 when it is empty.
        return item_text.length() > 0 ? 1 : 0;
    }

    @Override
    public String getEmbeddedPayload() {
        // Repeats the marker replacement so text filled from JSON, which is not converted on load,
        // still renders line breaks.
        return item_text.replace(" |HTML| ", "<br>");
    }

    @Override
	public String getMimeType() {
		return "text/html";
	}
    //</editor-fold>

    //<editor-fold desc="database_methods">
    public static List<HRUserNotification> getUserNotifications(HRUser user, errorInfo err) {
        return getUserNotificationsByIsRead(user, null, err);
    }

    public static List<HRUserNotification> getUserNotificationsByIsRead(HRUser user, Boolean isRead, errorInfo err) {
        List<HRUserNotification> notifications = new ArrayList<>();
        // When isRead is null the is_read placeholder is left out, so only index 0 is bound. Rows
        // with local_modified 3 or -8 are hidden, so rows markAllAsDeleted sets to 3 drop out.
        // Results are newest first, with ties ordered by item_nr.
        String qry = getSelectStringSTATIC() +
                "\nwhere user_id = ?" +
                (isRead == null ? "" : "\nand is_read = ?") +
                "\nand not local_modified in (3,-8)" +
                "\norder by item_date desc, item_nr";
        DbIteratorContainer cnt = new DbIteratorContainer();
        cnt.setQryString(qry);
        DbQuery iterator = cnt.getStmtIterate();
        iterator.setParameter(user.getUserId(), 0);
        if (isRead != null)
            iterator.setParameter(isRead, 1);
        iterator.open(err);
        // iterateOnNew returns a fresh instance per row and null at the end; an error also stops
        // the loop, returning the rows read so far.
        HRUserNotification notification = new HRUserNotification();
        while (err.isAllOk()) {
            notification = (HRUserNotification) notification.iterateOnNew(cnt, err);
            if (notification == null) break;
            notifications.add(notification);
        }
        return notifications;
    }

    public static void markAllAsDeleted(HRUser user, errorInfo err) {
        DbStatement stmt = DbSelector.get().createStatement();
        // Sets local_modified to 3 with the current time for rows in states 0, 2, 5, -2, -3 or -5,
        // which removes them from getUserNotificationsByIsRead.
        stmt.setSqlString("update " + getTableNameSTATIC() +
                " set   local_action_datetime = ? " +
                ",local_modified = ? " +
                "where user_id = ? " +
                " and not local_modified in (3,-8) and local_modified in (0,2,5,-2,-3,-5)");
        stmt.bind(HRDateTime.now(), 1, err)
                .bind((short) 3, 2, err)
                .bind(user.getUserId(), 3, err);
        stmt.executeUpdateDelete(err);
    }

    public static void markAllAsRead(HRUser user, errorInfo err) {
        DbStatement stmt = DbSelector.get().createStatement();
        // Only unread rows with local_modified at most 0 and no pending action (local_action below
        // 1) are changed. Parameters bind in order: now, local_modified 2, local_action 1, the
        // user id, and the local_action limit 1.
        stmt.setSqlString("update " + getTableNameSTATIC() +
                " set is_read = 1 " +
                ",local_action_datetime = ? " +
                ",local_modified = ? " +
                ",local_action = ? " +
                "where user_id = ? " +
                "and local_modified <= 0 " +
                "and is_read = 0 " +
                "and local_action < ?");
        stmt.bind(HRDateTime.now(), 1, err)
                .bind((short) 2, 2, err)
                .bind(1, 3, err)
                .bind(user.getUserId(), 4, err)
                .bind(1, 5, err);
        stmt.executeUpdateDelete(err);
    }

    @Override
    public boolean iterateWebService(DbIteratorContainer iterator, errorInfo err) {
        // The query is opened only on the first call; later calls continue the same cursor,
        // loading each row into this object.
        if (!iterator.isInitialized()) {
            iterator.setQryString(getSelectString() + " where local_modified > 0 and user_id = ?");
            DbQuery qry = iterator.getStmtIterate();
            qry.setParameter(this.ws_user_id, 0);
            qry.open(err);
        }
        return iterateOnSelf(iterator, err);
    }

    //</editor-fold>

    //<editor-fold desc="IDiffUtilsTarget">
    @Override
    public String getFilterTarget() {
        return item_title;
    }

    @Override
    public boolean isItemTheSame(HRUserNotification item) {
        if (item == null) return false;
        // null is never the same item; otherwise identity is the pair user_id and item_nr.
        return (this.user_id == item.user_id) && (this.item_nr == item.item_nr);
    }

    @Override
    public boolean isContentTheSame(HRUserNotification item) {
        // Content is treated as equal for any pair, so diffing is driven only by isItemTheSame.
        return true;
    }
    //</editor-fold>

    //<editor-fold desc="IDocumentAction">
    @Override
    public boolean canMarkAsDelete() {
        // Needs both the erm_mark_user_notifications feature and the base delete permission.
        return AppConfiguration.getModel().getFeature("erm_mark_user_notifications").isEnabled() &&
                super.canDelete();
    }

    @Override
    public void doMarkAsDelete(errorInfo err) {
        // The timestamp and status are set before doReplace so the stored row carries both.
        local_action_datetime = HRDateTime.now();
        setLocalStatusDelete();
        doReplace(err);
    }

    @Override
    public boolean canMarkAsRead() {
        // Blocked once read or once any action is pending, since local_action 1 or higher fails
        // the check.
        return !is_read && local_action < 1 && super.canUpdate();
    }

    @Override
    public void doMarkAsRead(errorInfo err) {
        is_read = true;
        local_action_datetime = HRDateTime.now();
        setLocalStatusUpdate();
        // local_action 1 is what getDocumentActionProto reports as DocumentActionMarkAsRead.
        local_action = 1;
        doReplace(err);
    }

    @Override
    public boolean canArchive() {
        // Archiving is never offered, and doArchive does nothing.
        return false;
    }

    @Override
    public void doArchive(errorInfo err) {
    }
    //</editor-fold>
}
