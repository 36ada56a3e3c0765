/*
 * Writes a protobuf get-tables response into local tables in a fixed order: shifts, reasons, cars
 * with user scheduling-group links, job orders with their group links, and activities with their
 * group and alternative car type links. One record object per table is created and stamped up
 * front, then cleared, filled from a proto message and replaced for each element. Every loop
 * checks the shared errorInfo at its top, and a guard after each section returns, so the first
 * failure ends the work. Three link tables are registered, and the user car links are synced
 * through the date range, only after all sections have succeeded.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HRCarFleet;
import com.renvalor.hrobjects.HRCommonReason;
import com.renvalor.hrobjects.HUT.HRActivityAltCarTypeHUT;
import com.renvalor.hrobjects.HUT.HRActivityHUT;
import com.renvalor.hrobjects.HUT.HRActivitySchdGroupHUT;
import com.renvalor.hrobjects.HUT.HRJobOrderHUT;
import com.renvalor.hrobjects.HUT.HRJobOrderSchdGroupHUT;
import com.renvalor.hrobjects.HUT.HRShiftHUT;
import com.renvalor.hrobjects.HUT.HRUserCarFleetSchdGroupHUT;
import com.renvalor.hrprotobuf.HrCarFleet;
import com.renvalor.hrprotobuf.hut.HrWsHutGetTables;
import com.renvalor.hrprotobuf.hut.HutPlanning;
import com.renvalor.hrprotobuf.hut.HutPlanningActivity;
import com.renvalor.hrremotedatalib.ws.HRwsHUTGetTablesResponse2;
import com.renvalor.zobjects.webservices.ZWebServiceParser;

public class HRwsHUTGetTablesParser2 extends ZWebServiceParser<HRwsHUTGetTablesResponse2> {

    /**
     * Both fields are used at the end to sync the user's car scheduling-group links, and user_id
     * also goes on each link row.
     */
    int user_id;
    IHRDateRange dates;

    public HRwsHUTGetTablesParser2(int user_id, IHRDateRange dates) {
        this.user_id = user_id;
        this.dates = dates;
    }

    @Override
    public void parseResponse(HRwsHUTGetTablesResponse2 response,
                              DbSyncContext ctx,
                              IProgressPublisher publisher,
                              errorInfo err) throws Exception {
        super.parseResponse(response, ctx, publisher, err);

        if (err.isAllOk()) {
            // Each object is reused for every row of its table, so its stamp is set once here,
            // before any loop.
            HRShiftHUT shiftHUT = new HRShiftHUT();
            HRCommonReason reason = new HRCommonReason();
            HRCarFleet car = new HRCarFleet();
            HRUserCarFleetSchdGroupHUT usercarsg = new HRUserCarFleetSchdGroupHUT();
            HRJobOrderHUT jobOrderHUT = new HRJobOrderHUT();
            HRJobOrderSchdGroupHUT jobOrderSchdGroupHUT = new HRJobOrderSchdGroupHUT();
            HRActivityHUT actHUT = new HRActivityHUT();
            HRActivitySchdGroupHUT actSchdGroupHUT = new HRActivitySchdGroupHUT();
            HRActivityAltCarTypeHUT actAltCarTypeHUT = new HRActivityAltCarTypeHUT();

            ctx.setSyncStamp(shiftHUT);
            ctx.setSyncStamp(reason);
            ctx.setSyncStamp(usercarsg);
            ctx.setSyncStamp(jobOrderHUT);
            ctx.setSyncStamp(jobOrderSchdGroupHUT);
            ctx.setSyncStamp(actHUT);
            ctx.setSyncStamp(actSchdGroupHUT);
            ctx.setSyncStamp(actAltCarTypeHUT);
                
            // Each loop checks err at its top. An element after a failed replace breaks out, and
            // the guard below then returns.
            for (HrWsHutGetTables.HUTGetTablesResponse.Payload.Shift shift : response.getPayload().getData().getShiftsList()) {

                if (!err.isAllOk()) {
                    break;
                }

                shiftHUT.emptyValues();
                shiftHUT.fromProto(shift.getShift());
                // The workflow flag sits on the wrapper message, not the shift record, so it is
                // set after fromProto.
                shiftHUT.setIsWorkflowAvailable(shift.getIsWorkflowAvailable());
                shiftHUT.doReplace(err);
            }

            if (!err.isAllOk())
                return;

            for (HutPlanning.HUTReasonRecord reasonR : response.getPayload().getData().getReasonsList()) {

                if (!err.isAllOk()) {
                    break;
                }

                reason.emptyValues();
                reason.fromProto(reasonR);
                reason.doReplace(err);
            }

            if (!err.isAllOk())
                return;

            // Numbering starts at 0, and the counter is raised after each write, running on from
            // car to car. Two cars with 2 and 3 groups give rows 0, 1 and then 2, 3, 4.
            int userCarsgRowIdx = 0;
            for (HrWsHutGetTables.HUTGetTablesResponse.Payload.Car car1 : response.getPayload().getData().getCarsList()) {
                if (!err.isAllOk()) {
                    break;
                }

                car.emptyValues();
                // The key is set and the stored row loaded before the proto data is applied. A
                // failed lookup or replace stops all car processing.
                car.setKeyFromProto(car1.getCar().getKey());
                car.getByPrimaryKey(err);
                if (!err.isAllOk()) {
                    break;
                }

                car.setDataFromProto(car1.getCar().getData());
                // The car object was not stamped with the others, so it is stamped for each car
                // after its data is set.
                ctx.setSyncStamp(car);
                car.doReplace(err);
                if (!err.isAllOk()) {
                    break;
                }

                for (HrWsHutGetTables.HUTGetTablesResponse.Payload.Car.LinkedSchdGroup schdGroup : car1.getSchdGroupsList()) {
                    if (!err.isAllOk()) {
                        break;
                    }

                    usercarsg.emptyValues();
                    usercarsg.setUserId(user_id);
                    usercarsg.setRowNr(userCarsgRowIdx);
                    // Each link row takes its car identity from the parent car's key.
                    usercarsg.setCarIdent(car1.getCar().getKey());
                    usercarsg.fromProto(schdGroup);
                    usercarsg.doReplace(err);
                    userCarsgRowIdx++;
                }
            }

            if (!err.isAllOk())
                return;

            for (HrWsHutGetTables.HUTGetTablesResponse.Payload.JobOrder jobOrder : response.getPayload().getData().getJobOrdersList()){
                if (!err.isAllOk()) {
                    break;
                }

                jobOrderHUT.emptyValues();
                jobOrderHUT.fromProto(jobOrder.getJobOrder());
                jobOrderHUT.doReplace(err);

                if (!err.isAllOk()) {
                    break;
                }

                for (HutPlanningActivity.SchdGroupActivityIdent schdIdent : jobOrder.getSchdGroupsList()) {
                    if ( !err.isAllOk()) {
                        break;
                    }

                    jobOrderSchdGroupHUT.emptyValues();
                    // Each scheduling-group link repeats the parent job order's key.
                    jobOrderSchdGroupHUT.setJobOrderIdent(jobOrder.getJobOrder().getKey());
                    jobOrderSchdGroupHUT.fromProto(schdIdent);
                    jobOrderSchdGroupHUT.doReplace(err);
                }
            }

            if (!err.isAllOk())
                return;

            for (HrWsHutGetTables.HUTGetTablesResponse.Payload.Activity activity : response.getPayload().getData().getActivitiesList()) {
                if (!err.isAllOk()) {
                    break;
                }

                actHUT.emptyValues();
                actHUT.fromProto(activity.getActivity());
                actHUT.doReplace(err);

                if (!err.isAllOk()) {
                    break;
                }

                for (HutPlanningActivity.SchdGroupActivityIdent schdIdent : activity.getSchdGroupsList()) {
                    if (!err.isAllOk()) {
                        break;
                    }

                    actSchdGroupHUT.emptyValues();
                    // Group links and alternative car type links both take the parent activity's
                    // key.
                    actSchdGroupHUT.setActivityIdent(activity.getActivity().getKey());
                    actSchdGroupHUT.fromProto(schdIdent);
                    actSchdGroupHUT.doReplace(err);
                }

                if (!err.isAllOk()) {
                    break;
                }

                for (HrCarFleet.CarFleetTypeIdent cfIdent : activity.getAltCarTypesList()) {
                    if (!err.isAllOk()) {
                        break;
                    }

                    actAltCarTypeHUT.emptyValues();
                    actAltCarTypeHUT.setActivityIdent(activity.getActivity().getKey());
                    actAltCarTypeHUT.fromProto(cfIdent);
                    actAltCarTypeHUT.doReplace(err);
                }
            }

            if (!err.isAllOk())
                return;

            // These tables are registered only after every section has succeeded.
            ctx.getSyncManager().addSyncTable(HRJobOrderSchdGroupHUT.getTableNameSTATIC());
            ctx.getSyncManager().addSyncTable(HRActivitySchdGroupHUT.getTableNameSTATIC());
            ctx.getSyncManager().addSyncTable(HRActivityAltCarTypeHUT.getTableNameSTATIC());

            // The user's car scheduling-group links are synced through a custom routine that uses
            // the date range and user id.
            HRUserCarFleetSchdGroupHUT.customSyncTable(dates, user_id, ctx, err);
        }
    }
}
