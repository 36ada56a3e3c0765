/*
 * Maps rows of planning_calendar_change_notification_links, keyed by linked_object_id, through the
 * DbDao bind, read and SQL-string overrides, and acts as the INotificationLink whose id ties it to
 * a SystemNotification. That notification is loaded lazily by getNotification, or it is filled
 * directly by the static query, which joins each link with its notification row so that no second
 * lookup is needed. The static query reads the link columns through the standard iterator and then
 * reads the notification columns starting at getFieldCountSTATIC().
 */
package com.renvalor.hrobjects.HUT;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbID;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrinterfaces.notifications.INotificationLink;
import com.renvalor.hrinterfaces.notifications.ISystemNotification;
import com.renvalor.hrobjects.HRUser;
import com.renvalor.hrobjects.notifications.SystemNotification;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents an Object that links a planning calendar change to a {@link com.renvalor.hrobjects.notifications.SystemNotification} object.
 */
public class PlanningCalendarChangeNotificationLink extends DbDao implements INotificationLink {

    protected int acknowledgement_type;
    protected IHRDate date_end;
    protected IHRDate date_start;
    /**
     * The static query below returns only links whose is_feedback_sent column is 0.
     */
    protected boolean is_feedback_sent;
    protected String linked_object_id;
    protected String operations_token;

    /**
     * Cached notification, not a table column, so no bind or getDbValues touches it; it is set
     * either by getNotification on its first call or by the joined static query.
     */
    private SystemNotification systemNotification;

    /**
     * Six, the number of link columns, which the static query also uses as the index where the
     * joined notification columns begin.
     */
    public int getFieldCount() {return getFieldCountSTATIC();}
    //dao overrides
    public String getTableName() {return getTableNameSTATIC();}
    //dao overrides
    public String getSelectString() {return getSelectStringSTATIC();}
    /**
     * The static query uses this id as well to obtain its iterator.
     */
    public static final DbID getDbIDSTATIC() {return DbID.Notifications;}
    //dao overrides
    public DbID getDbID() { return getDbIDSTATIC(); }

    public String getLinkedObjectId() { return linked_object_id; }
    public void setLinkedObjectId(String valueToSet) { this.linked_object_id=valueToSet; }

    public String getOperationsToken() { return operations_token; }
    public void setOperationsToken(String valueToSet) { this.operations_token=valueToSet; }

    public int getAcknowledgementType() { return acknowledgement_type; }
    public void setAcknowledgementType(int valueToSet) { this.acknowledgement_type=valueToSet; }

    public IHRDate getDateStart() { return date_start; }
    public void setDateStart(IHRDate valueToSet) { this.date_start=valueToSet; }

    public IHRDate getDateEnd() { return date_end; }
    public void setDateEnd(IHRDate valueToSet) { this.date_end=valueToSet; }

    public boolean getIsFeedbackSent() { return is_feedback_sent; }
    public void setIsFeedbackSent(boolean valueToSet) { this.is_feedback_sent=valueToSet; }

    //dao overrides
    protected boolean bindAllColumns(DbStatement stmt, errorInfo info)
    {
        // Positions 1 to 6 follow getInsertString and getReplaceString; bind errors remain in info
        // and the method returns true.
        stmt
                .bind(linked_object_id,1,info)
                .bind(operations_token,2,info)
                .bind(acknowledgement_type,3,info)
                .bind(date_start,4,info)
                .bind(date_end,5,info)
                .bind(is_feedback_sent,6,info)
        ;
        return true;
    }
    //dao overrides
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo info)
    {
        stmt
                .bind(linked_object_id,1,info)
        ;
        return true;
    }
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo info)
    {
        // The five SET placeholders of getUpdateString come first, and linked_object_id fills the
        // WHERE placeholder at position 6.
        stmt
                .bind(operations_token,1,info)
                .bind(acknowledgement_type,2,info)
                .bind(date_start,3,info)
                .bind(date_end,4,info)
                .bind(is_feedback_sent,5,info)
                .bind(linked_object_id,6,info);
        return true;
    }

    //dao overrides
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo info) {
        // Zero-based index, unlike the one-based statement positions above.
        query.setParameter(linked_object_id,0);

        return true;
    }

    //dao overrides
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo info) {
        // Binds nothing because getFullIteratorString has no placeholders and returns every link.
        return true;
    }

    //dao overrides
    protected void getDbValues(DbBaseQuery query)
    {
        // Indexes 0 to 5 follow getSelectStringSTATIC; the static query lists the same six columns
        // first, so this method also reads its joined rows.
        linked_object_id = query.getValue(0, linked_object_id).trim();
        operations_token = query.getValue(1, operations_token).trim();
        acknowledgement_type = query.getValue(2, acknowledgement_type);
        date_start = query.getValue(3, date_start);
        date_end = query.getValue(4, date_end);
        is_feedback_sent = query.getValue(5, is_feedback_sent);
    }

    //dao overrides
    public DbDao factoryNew()
    {
        return new PlanningCalendarChangeNotificationLink();
    }

    @Override
    public String getObjectLinkId() { return linked_object_id; }

    @Override
    public ISystemNotification getNotification(errorInfo info) {
        // Looks the notification up once and caches it; if the lookup yields null, the next call
        // queries again.
        if(systemNotification == null) {
            systemNotification = SystemNotification.getNotificationByLinkedObject(this, info);
        }
        return systemNotification;
    }

    /**
     * Retrieves the list of changes (of the specified user, for the specified date) that were not sent before.
     *
     * @param user The user to check.
     * @param date The date to check against.
     * @param info An errorInfo object.
     * @return A list of changes made on the specified user's planning, for the specified date, that were not sent.
     */
    public static List<PlanningCalendarChangeNotificationLink> getPlanningCalendarChangesNotSentNotificationsLinks(HRUser user, IHRDate date, errorInfo info) {
        List<PlanningCalendarChangeNotificationLink> retval = new ArrayList<>();

        StringBuilder queryText = new StringBuilder();
        // the link columns must match getDbValues, the notification columns follow at getFieldCountSTATIC()
        queryText.append("select a.linked_object_id, a.operations_token, a.acknowledgement_type, a.date_start, a.date_end, a.is_feedback_sent, b.tag, b.id, b.type, b.status, b.silent_status, b.user_id");
        queryText.append("\nfrom planning_calendar_change_notification_links a");
        queryText.append("\ninner join system_notifications b");
        queryText.append("\non a.linked_object_id = b.linked_object_id");
        queryText.append("\nwhere b.user_id = ?");
        // The date matches when it lies within date_start..date_end inclusive, because SQL between
        // includes both ends.
        queryText.append("\nand ? between a.date_start and a.date_end");
        queryText.append("\nand is_feedback_sent = 0");

        DbIteratorContainer cnt = new DbIteratorContainer();
        cnt.setQryString(queryText.toString());
        DbQuery qry = cnt.getStmtIterate(getDbIDSTATIC());
        // Zero-based parameters: the user id goes to the first placeholder and the date, as a db
        // field, to the second.
        qry.setParameter(user.getUserId(), 0);
        qry.setParameter(date.toDbField(), 1);
        qry.open(info);

        // The seed object is only used to call iterateOnNew; each call yields the next row's
        // object, or null once the rows run out, which ends the loop.
        PlanningCalendarChangeNotificationLink instance = new PlanningCalendarChangeNotificationLink();
        // The loop also stops as soon as info reports an error.
        while(info.isAllOk()){
            instance = (PlanningCalendarChangeNotificationLink) instance.iterateOnNew(cnt,info) ;
            if (instance==null) {
                break;
            }
            // Notification columns start right after the six link columns, so tag is read at 6, id
            // at 7, type at 8, status at 9, silent_status at 10 and user_id at 11, matching the
            // select list.
            int idx = getFieldCountSTATIC();
            // Built here from the joined columns, so later getNotification calls return it without
            // another query.
            instance.systemNotification = new SystemNotification();
            instance.systemNotification.setLinkedObjectId(instance.linked_object_id);
            instance.systemNotification.setTag(cnt.getStmtIterate(PlanningCalendarChangeNotificationLink.getDbIDSTATIC()).getValue(idx++, instance.systemNotification.getNotificationTag()));
            instance.systemNotification.setId(cnt.getStmtIterate(PlanningCalendarChangeNotificationLink.getDbIDSTATIC()).getValue(idx++, instance.systemNotification.getNotificationId()));
            instance.systemNotification.setType(cnt.getStmtIterate(PlanningCalendarChangeNotificationLink.getDbIDSTATIC()).getValue(idx++, instance.systemNotification.getType()));
            instance.systemNotification.setStatus(cnt.getStmtIterate(PlanningCalendarChangeNotificationLink.getDbIDSTATIC()).getValue(idx++, instance.systemNotification.getStatus()));
            instance.systemNotification.setSilentStatus(cnt.getStmtIterate(PlanningCalendarChangeNotificationLink.getDbIDSTATIC()).getValue(idx++, instance.systemNotification.getSilentStatus()));
            instance.systemNotification.setUserId(cnt.getStmtIterate(PlanningCalendarChangeNotificationLink.getDbIDSTATIC()).getValue(idx++, instance.systemNotification.getUserId()));
            retval.add(instance);
        }
        // Any error, even after some rows were read, discards the partial list and returns null;
        // an empty list means that no unsent changes matched.
        if (!info.isAllOk()){
            return null;
        }
        return retval;
    }
    //table-specific implementation
    public static final int getFieldCountSTATIC() {return 6;}
    //table-specific implementation
    public static final String getSelectStringSTATIC() {
        return "select linked_object_id, operations_token, acknowledgement_type, date_start, date_end, is_feedback_sent from planning_calendar_change_notification_links ";
    }
    //table-specific implementation
    public static final String getTableNameSTATIC() {
        return "planning_calendar_change_notification_links";
    }
    protected String getDeleteString() {
        return "delete from planning_calendar_change_notification_links where linked_object_id = ? ";
    }
    protected String getExistenceQueryString() {
        return "select exists(select 1 from planning_calendar_change_notification_links where linked_object_id = ?  limit 1)";
    }
    protected String getFullIteratorString() {
        return "select linked_object_id, operations_token, acknowledgement_type, date_start, date_end, is_feedback_sent from planning_calendar_change_notification_links";
    }
    protected String getInsertString() {
        return "insert into planning_calendar_change_notification_links(linked_object_id, operations_token, acknowledgement_type, date_start, date_end, is_feedback_sent) values(?, ?, ?, ?, ?, ?)";
    }
    protected String getReplaceString() {
        return "replace into planning_calendar_change_notification_links(linked_object_id, operations_token, acknowledgement_type, date_start, date_end, is_feedback_sent) values(?, ?, ?, ?, ?, ?)";
    }
    protected String getSelectByPrimaryKeyString() {
        return "select linked_object_id, operations_token, acknowledgement_type, date_start, date_end, is_feedback_sent from planning_calendar_change_notification_links where linked_object_id = ? ";
    }
    protected String getUpdateString() {
        // Five SET placeholders are followed by the key, matching the positions in
        // bindForFullUpdate.
        return "update planning_calendar_change_notification_links set operations_token = ?,  acknowledgement_type = ?,  date_start = ?,  date_end = ?,  is_feedback_sent = ? where linked_object_id = ? ";
    }

}
