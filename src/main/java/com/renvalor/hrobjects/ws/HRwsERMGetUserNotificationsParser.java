/*
 * Stores the notification records of one user from a parsed notifications response. The user id
 * comes from the constructor because the protobuf records are written with it already set before
 * fromProto fills the rest. A single record object is cleared and reused for every row.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.ERM.HRUserNotification;
import com.renvalor.hrprotobuf.erm.HrUserNotification;
import com.renvalor.hrprotobuf.erm.HrWsErmGetUserNotifications;
import com.renvalor.hrremotedatalib.ws.HRwsERMGetUserNotificationsResponse;
import com.renvalor.zobjects.webservices.ZWebServiceParser;

import java.util.Iterator;

public class HRwsERMGetUserNotificationsParser extends ZWebServiceParser<HRwsERMGetUserNotificationsResponse> {
    int user_id;

    public HRwsERMGetUserNotificationsParser(int _user_id) {
        super();
        user_id=_user_id;
    }

    @Override
    public void parseResponse(HRwsERMGetUserNotificationsResponse _response, DbSyncContext _sync_ctx, IProgressPublisher _publisher, errorInfo _error) throws Exception {
        super.parseResponse(_response, _sync_ctx, _publisher, _error);
        if (!_error.isAllOk()) return;

        HRUserNotification notification_rec = new HRUserNotification();
        HrWsErmGetUserNotifications.GetUserNotificationsResponse notifications_protobuf = _response.getPayload();

        // The sync stamp is set once on the reused record before the loop, so every row written
        // from it carries that stamp.
        _sync_ctx.setSyncStamp(notification_rec);
        Iterator<HrUserNotification.HRUserNotificationRecord> recIter = notifications_protobuf.getRecordsList().iterator();

        // The loop stops at the first failing write, and rows written before it stay stored.
        while (recIter.hasNext() && _error.isAllOk()) {
            HrUserNotification.HRUserNotificationRecord rec = recIter.next();
            notification_rec.emptyValues();
            notification_rec.setUserId(user_id);
            notification_rec.fromProto(rec);
            notification_rec.doReplace(_error);
        }

        // The notification table for this user is passed to the sync manager only when every row
        // was written without error.
        if (_error.isAllOk())
            _sync_ctx.getSyncManager().addSyncTable(HRUserNotification.getTableNameSTATIC(),user_id);
    }
}
