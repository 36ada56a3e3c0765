/*
 * Maps one row of the system_notifications table, keyed by tag plus id, onto an object, and turns
 * user responses to the matching Android notification into stored status codes. The SQL strings
 * supply the statements for DbDao calls such as getByPrimaryKey, iterateOnNew and doReplace. The
 * bind methods fill each statement's placeholders in that statement's own order, and getDbValues
 * reads the columns back in select-list order. Static finders build objects from queries by tag
 * and id, by linked object id, by type, or by minimum status for a user. manageIntent and
 * dismissReceivedNotifications cancel the shown notification through NotificationManager and then
 * write the new status with doReplace.
 */
package com.renvalor.hrobjects.notifications;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbID;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelect;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrinterfaces.IHRUser;
import com.renvalor.hrinterfaces.notifications.INotificationLink;
import com.renvalor.hrinterfaces.notifications.ISystemNotification;

import java.util.ArrayList;
import java.util.List;

public class SystemNotification extends DbDao implements ISystemNotification{

    private static final String SYSTEM_NOTIFICATION_LOG_TAG = "SystemNotification";
    /**
     * Together with id this forms the key: the update, delete, existence and primary-key select
     * strings all filter on tag and id.
     */
    protected String tag;
    protected int id;
    protected String linked_object_id;
    protected String type;
    /**
     * Values set in this file are 10 on click, 21 to 23 for action1 to action3, -1 on user
     * dismissal and -2 on bulk dismissal; the bulk query picks rows with status of at least 1.
     */
    protected int status;
    protected int silent_status;
    protected int user_id;


    public int getFieldCount() { return getFieldCountSTATIC(); }

    @Override
    public String getTableName() { return getTableNameSTATIC(); }

    @Override
    public String getSelectString() { return getSelectStringSTATIC(); }

    public static final DbID getDbIDSTATIC() { return DbID.Notifications; }

    @Override
    public DbID getDbID() {
        return getDbIDSTATIC();
    }

    @Override
    public String getNotificationTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public int getNotificationId() {
        return id;
    }

    public void setId(int id) { this.id = id; }

    @Override
    public String getLinkedObjectId() { return linked_object_id; }

    public void setLinkedObjectId(String linked_object_id) { this.linked_object_id = linked_object_id; }

    @Override
    public String getType() { return type; }

    public void setType(String type) { this.type = type; }

    @Override
    public int getStatus() { return status; }

    public void setStatus(int status) { this.status = status; }

    @Override
    public int getSilentStatus() {
        return silent_status;
    }

    public void setSilentStatus(int silent_status) { this.silent_status = silent_status; }

    @Override
    public int getUserId() {
        return user_id;
    }

    public void setUserId(int user_id) { this.user_id = user_id; }


    @Override
    protected boolean bindAllColumns(DbStatement stmt, errorInfo error) {
        // Positions 1 to 7 follow the column order of the insert and replace strings, so
        // reordering either one alone stores values in the wrong columns; bind failures surface
        // only through error, and the method returns true regardless.
        stmt
                .bind(this.tag, 1, error )
                .bind(this.id, 2, error)
                .bind(this.linked_object_id, 3, error)
                .bind(this.type, 4, error)
                .bind(this.status, 5, error)
                .bind(this.silent_status, 6, error)
                .bind(this.user_id, 7, error);
        return true;
    }


    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo error) {
        // Binds the two key parts in the order used by the where clauses of the delete and
        // existence strings.
        stmt
                .bind(this.tag, 1, error)
                .bind(this.id, 2, error);
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo error) {
        // The key goes last (positions 6 and 7) because the update string sets the five non-key
        // columns first and names tag and id only in its where clause.
        stmt
                .bind(this.linked_object_id, 1, error)
                .bind(this.type, 2, error)
                .bind(this.status, 3, error)
                .bind(this.silent_status, 4, error)
                .bind(this.user_id, 5, error)
                .bind(this.tag, 6, error)
                .bind(this.id, 7, error);
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo info) {
        // Query parameters are zero-based, unlike the one-based statement binds above.
        query.setParameter(this.tag, 0);
        query.setParameter(this.id, 1);
        return true;
    }

    @Override
    protected boolean bindFullIterator (DbBaseQuery query, errorInfo error) {
        // Only tag is bound, matching the single placeholder of the full iterator string, so
        // iteration covers every id stored under this object's tag.
        query.setParameter(this.tag, 0);
        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery query) {
        int n = 0;
        // n walks the select-list order tag, id, linked_object_id, type, status, silent_status,
        // user_id; the three text columns are trimmed after reading.
        this.tag = query .getValue(n++, this.tag).trim();
        this.id = query .getValue(n++, this.id);
        this.linked_object_id = query .getValue(n++, this.linked_object_id).trim();
        this.type = query .getValue(n++, this.type).trim();
        this.status = query .getValue(n++, this.status);
        this.silent_status = query .getValue(n++, this.silent_status);
        this.user_id = query .getValue(n++, this.user_id);
    }

    public static final int getFieldCountSTATIC() {
        return 7;
    }

    public static final String getSelectStringSTATIC() {
        return "select tag, id, linked_object_id, type, status, silent_status, user_id from " +
                "system_notifications ";
    }

    public static final String getTableNameSTATIC() {
        return "system_notifications";
    }

    @Override
    protected String getUpdateString() {
        return "update system_notifications set linked_object_id = ?,  type = ?,  status = ?,  " +
                "silent_status = ?,  user_id = ? where tag = ? AND  id = ? ";
    }

    @Override
    protected String getInsertString() {
        return "insert into system_notifications(tag, id, linked_object_id, type, status, " +
                "silent_status, user_id) values(?, ?, ?, ?, ?, ?, ?)";    }

    @Override
    protected String getReplaceString() {
        // replace into inserts the row or, when a row with the same key exists, overwrites it,
        // which lets status writes work whether or not the row is already stored.
        return "replace into system_notifications(tag, id, linked_object_id, type, status, " +
                "silent_status, user_id) values(?, ?, ?, ?, ?, ?, ?)";
    }

    @Override
    protected String getDeleteString() {
        return "delete from system_notifications where tag = ? AND  id = ? ";
    }

    @Override
    protected String getExistenceQueryString() {
        return "select exists(select 1 from system_notifications where tag = ? AND  id = ?  limit " +
                "1)";
    }

    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select tag, id, linked_object_id, type, status, silent_status, user_id from system" +
                "_notifications where tag = ? AND  id = ? ";
    }


    @Override
    protected String getFullIteratorString() {
        return "select tag, id, linked_object_id, type, status, silent_status, user_id from system" +
                "_notifications WHERE tag = ? ";
    }




    /***************************************************************************
     ** Factory method: build a new object of the same class of the
     ** current object.
     ** This is used to construct a "generics" object that do not need a
     ** factory method specific of each object
     **/
    @Override
    public DbDao factoryNew() { return new SystemNotification(); }



    /**
     * when a intent is raised, we need to manage that
     * notification
     */
    @Override
    public void manageIntent(Context ctx, Intent intent, errorInfo error) {

        // The flags are tested one after another rather than exclusively, so a later flag
        // overwrites an earlier status: with isAction set and action2, plus isClick, the status
        // ends at 10, not 22.
        boolean isAction = intent.getBooleanExtra("isAction", false);

        if(isAction) {
            String index = intent.getStringExtra("actionIndex");

            // An actionIndex matching none of the three cases leaves the status unchanged, and
            // dismissal below still happens.
            switch (index) {

                case "action1":
                    setStatus(21);
                    break;

                case "action2":
                    setStatus(22);
                    break;
                case "action3":
                    setStatus(23);
                    break;
            }

            // Action responses cancel the shown notification unless the sender sets
            // shouldDismissNotification to false.
            boolean shouldDismiss = intent.getBooleanExtra("shouldDismissNotification", true);

            if(shouldDismiss) {
                dismiss(ctx);
            }

        }
        boolean isClick = intent.getBooleanExtra("isClick", false);
        if(isClick)
            setStatus(10);

        boolean isUserDismiss = intent.getBooleanExtra("isUserDismiss", false);

        if(isUserDismiss)
            setStatus(-1);

        // The row is written even when no flag matched, storing the current fields as they are.
        doReplace(error);

        if(error.isAllOk())
            Logger.LogDebug(SYSTEM_NOTIFICATION_LOG_TAG,
                    "Notification tag:%1$s status set to:%2$s",
                    this.tag,
                    this.status);
        else {
            // Appends the tag and status to the error before logging it, so the log entry
            // identifies the row that failed to save.
            error.addError(String.format(
                    "Notification tag:%1$s with status:%2$s",
                   this.tag,
                   this.status
                    ));
            Logger.Log(SYSTEM_NOTIFICATION_LOG_TAG, error);

        }
    }


    /**
     * Dismiss System notification from
     * systemNotificationManager
     */
    public void dismiss(Context ctx) {
        // cancel(tag, id) targets the notification posted under the same tag and id pair, so both
        // fields must be loaded before this is called.
        NotificationManager manager = (NotificationManager)ctx.getSystemService(Context.NOTIFICATION_SERVICE);

        if(manager != null) {
            manager.cancel(tag, id);
        }
    }


    /**
     * Returns at once when no user is given; otherwise the query and the writes run on AsyncTask's
     * thread pool, and with no onPostExecute the returned errorInfo is not acted on.
     */
    public static void dismissReceivedNotifications(final Context ctx, final IHRUser loggedUser) {

        if(loggedUser == null)
            return;

        AsyncTask<Void, Void, errorInfo> task = new AsyncTask<Void, Void, errorInfo>() {
            @Override
            protected errorInfo doInBackground(Void... voids) {

                errorInfo error = new errorInfo();

                List<SystemNotification> notifications = SystemNotification.getNotificationsByStatusGreaterThanOrEqualsTo(
                    1,
                    loggedUser,
                    error
                );

                // Each matching notification is cancelled on screen and stored with status -2;
                // since -2 is below the threshold of 1, a later run does not select these rows
                // again.
                for(SystemNotification sn: notifications) {
                    sn.dismiss(ctx);
                    sn.setStatus(-2);
                    sn.doReplace(error);
                }
                return error;
            }


        };
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    public static List<SystemNotification> getNotificationsByType(String type, errorInfo error) {

        DbIteratorContainer container = new DbIteratorContainer();
        if(!container.isInitialized()) {
            // If opening the query fails, error stops being all-ok, the loop below never runs and
            // an empty list is returned.
            container.setQryString(getSelectStringSTATIC() + " where type = ?");
            DbQuery query = container.getStmtIterate(getDbIDSTATIC());
            query.setParameter(type, 0);
            query.open(error);
        }

        List<SystemNotification> notifications = new ArrayList<>();
        SystemNotification sn = new SystemNotification();

        // The loop ends at the first null from iterateOnNew or at the first error, returning the
        // rows gathered up to that point.
        while (error.isAllOk()) {
            sn = (SystemNotification) sn.iterateOnNew(container, error);

            if(sn == null)
                break;
            notifications.add(sn);
        }
        return notifications;
    }

    public static SystemNotification getNotificationByTagId(String tag, int id, errorInfo error) {
        SystemNotification sn = new SystemNotification();
        sn.setTag(tag);
        sn.setId(id);
        // Returns null instead of a half-filled object when the key lookup returns false.
        return sn.getByPrimaryKey(error) ? sn : null;
    }

    public static SystemNotification getNotificationByLinkedObject(INotificationLink link, errorInfo error) {
        SystemNotification sn = new SystemNotification();
        sn.setLinkedObjectId(link.getObjectLinkId());
        // Only linked_object_id is set before the lookup; every other field comes from the row
        // found, and null is returned if none is loaded.
        return sn.getByObjectLinkId(error) ? sn : null;
    }

    public static List<SystemNotification> getNotificationsByStatusGreaterThanOrEqualsTo(int status, IHRUser loggedUser, errorInfo error) {

        DbIteratorContainer container = new DbIteratorContainer();
        if(!container.isInitialized()) {
            // status binds at index 0 and the user's id at index 1; with status 1, rows of status
            // 10 or 21 are returned, while rows of -1 or -2 are not.
            container.setQryString(getSelectStringSTATIC() + " where status >= ? and user_id = ?");
            DbQuery query = container.getStmtIterate(getDbIDSTATIC());
            query.setParameter(status, 0).setParameter(loggedUser.getUserId(), 1);
            query.open(error);
        }

        List<SystemNotification> notifications = new ArrayList<>();
        SystemNotification sn = new SystemNotification();

        while (error.isAllOk()) {
            sn = (SystemNotification) sn.iterateOnNew(container, error);

            if(sn == null)
                break;


            notifications.add(sn);
        }
        return notifications;
    }


    public static SystemNotification getNotificationFromIntent(
            Intent intent,
            errorInfo error) {

        String tag = intent.getStringExtra("localNotificationTag");
        // A missing localNotificationId extra defaults to 0, so the lookup then looks for id 0
        // under the given tag.
        int id = intent.getIntExtra("localNotificationId", 0);

        return getNotificationByTagId(tag, id, error);
    }

	/**
	 * Runs a one-off select on linked_object_id with its own DbSelect, fills the fields from the
	 * result only when select succeeds, and closes the statement in both cases.
	 */
	public boolean getByObjectLinkId(errorInfo error) {
		int n = 0;
		String qryString = getSelectStringSTATIC()
				+ " where linked_object_id = ?";
        DbContext dbObj = DbSelector.get(getDbIDSTATIC());
		DbSelect stmtSelect = dbObj.createSelect();

		boolean ret = false;
		stmtSelect.setSqlString(qryString);
		n = 0;
        stmtSelect.setParameter(this.linked_object_id, n++);
		if(stmtSelect.select(error)) {
			getDbValues(stmtSelect);
			ret = true ;
		}
		stmtSelect.close(error);
		return ret;
	}
}
