/*
 * Stores the geofence and station records of the positions reply, then registers both tables as
 * synced for each employee in the list given to the constructor. Each table reuses one record
 * object, stamped once before its loop and cleared and refilled per entry. An error stops the
 * geofence loop and makes the station loop break on its first check, so no station is written. It
 * also skips the sync registration.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHREmpIdentList;
import com.renvalor.hrobjects.ERM.HREmployeeGeoFence;
import com.renvalor.hrobjects.ERM.HREmployeeStation;
import com.renvalor.hrprotobuf.erm.HrErmData;
import com.renvalor.hrprotobuf.erm.HrWsErmGetPositions;
import com.renvalor.zobjects.webservices.ZWebServiceParser;

public class HRwsERMGetPositionsParser extends ZWebServiceParser<HRwsERMGetPositionsResponse> {

    /**
     * Supplies the company and employee ID pairs registered as synced at the end.
     */
    IHREmpIdentList employees;

    public HRwsERMGetPositionsParser(IHREmpIdentList p_empIdentList) {
        employees = p_empIdentList;
    }

    @Override
    public void parseResponse(HRwsERMGetPositionsResponse value, DbSyncContext sync_ctx, IProgressPublisher progress_event, errorInfo error_info) throws Exception {
        super.parseResponse(value, sync_ctx, progress_event, error_info);
        if (!error_info.isAllOk()) return ;

        HrWsErmGetPositions.ERMGetPositionsResponse payload = value.getPayload();

        HREmployeeGeoFence geoFence = new HREmployeeGeoFence();
        sync_ctx.setSyncStamp(geoFence);
        for (HrErmData.ERMGeoFenceRecord protoGeoFence : payload.getGeofencesList()) {
            if (!error_info.isAllOk()) break;
            // Cleared per entry because one object serves all geofences.
            geoFence.emptyValues();
            geoFence.fromProto(protoGeoFence);
            geoFence.doReplace(error_info);
        }

        HREmployeeStation station = new HREmployeeStation();
        sync_ctx.setSyncStamp(station);
        for (HrErmData.ERMStationRecord protoStation : payload.getStationsList()) {
            if (!error_info.isAllOk()) break;
            station.emptyValues();
            station.fromProto(protoStation);
            station.doReplace(error_info);
        }

        // Sync registration is skipped if any write failed.
        if (!error_info.isAllOk()) return;

        // Registration is per employee and covers both tables, even for employees with no rows in
        // the reply. Two employees give four registrations.
        for (IHREmpIdent ident : employees.getEmpIdents()) {
            sync_ctx.getSyncManager().addSyncTable(HREmployeeGeoFence.getTableNameSTATIC(), ident.getCompanyId(), ident.getEmpId());
            sync_ctx.getSyncManager().addSyncTable(HREmployeeStation.getTableNameSTATIC(), ident.getCompanyId(), ident.getEmpId());
        }
    }
}
