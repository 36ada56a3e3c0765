/*
 * Writes the tables of a JSON get-tables web service response into local database tables, one
 * section after another. The sections are scheduling groups, shifts, requirements, tasks, reasons,
 * job orders, activities with their alternative car types, job-order and activity scheduling-group
 * links, car types, and cars with per-user scheduling-group links. Each section reuses one record
 * object per table: it clears the object, fills it from a JSON row and replaces the stored row.
 * The response's API level picks the payload keys and some field mappings, and a few sections run
 * only at level 1 or above. The shared errorInfo ends the current loop at the first failure, and
 * the method then returns before any later section.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HRCarFleet;
import com.renvalor.hrobjects.HRCarType;
import com.renvalor.hrobjects.HRCommonReason;
import com.renvalor.hrobjects.HUT.HRActivityAltCarTypeHUT;
import com.renvalor.hrobjects.HUT.HRActivityHUT;
import com.renvalor.hrobjects.HUT.HRActivitySchdGroupHUT;
import com.renvalor.hrobjects.HUT.HRJobOrderHUT;
import com.renvalor.hrobjects.HUT.HRJobOrderSchdGroupHUT;
import com.renvalor.hrobjects.HUT.HRRequirementHUT;
import com.renvalor.hrobjects.HUT.HRSchdGroupHUT;
import com.renvalor.hrobjects.HUT.HRShiftHUT;
import com.renvalor.hrobjects.HUT.HRTaskHUT;
import com.renvalor.hrobjects.HUT.HRUserCarFleetSchdGroupHUT;
import com.renvalor.zobjects.webservices.ZWebServiceParser;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;

import org.json.JSONArray;

public class HRwsHUTGetTablesParser extends ZWebServiceParser<ZWebServiceResponseJSON> {

    /**
     * Goes on every user car scheduling-group row, and is also passed when that table is
     * registered for sync.
     */
    int user_id;
    IHRDateRange dates;

    public HRwsHUTGetTablesParser(int user_id, IHRDateRange dates) {
        this.user_id = user_id;
        this.dates = dates;
    }

    @Override
    public void parseResponse(ZWebServiceResponseJSON response,
                              DbSyncContext ctx,
                              IProgressPublisher publisher,
                              errorInfo err) throws Exception {
        super.parseResponse(response, ctx, publisher, err);
        if (err.isAllOk()) {
            HRSchdGroupHUT sgHUT;
            HRShiftHUT shiftHUT;
            HRRequirementHUT requirHUT;
            HRTaskHUT taskHUT;
            HRCommonReason reason ;
            HRCarType carT;
            HRCarFleet car;
            HRUserCarFleetSchdGroupHUT usercarsg;
            HRJobOrderHUT jobOrderHUT;
            HRJobOrderSchdGroupHUT jobOrderSchdGroupHUT;
            HRActivityHUT actHUT;
            HRActivitySchdGroupHUT actSchdGroupHUT;
            HRActivityAltCarTypeHUT actAltCarTypeHUT;

            // These stay null when the payload lacks the key, and the later null checks then skip
            // the section.
            JSONArray listRowSchGroup = null;
            JSONArray listRowshift = null;
            JSONArray listRowrequir = null;
            JSONArray listRowtask = null;
            JSONArray listRowoverreason = null;

            JSONArray listRowVehicles = null;
            JSONArray listRowSchGroupForMultVec = null;


            // Level 0 reads "departments" and level 1 reads "schd_groups", each only if present.
            // Any other level reads "schd_groups_activity" with optJSONArray, which gives null
            // when the key is absent. The same record class maps all three, given the level.
            if(response.APIlevel() == 0){
                if(response.getPayload().has("departments")) {
                    listRowSchGroup = response.getPayload().getJSONArray("departments");
                }
            } else if (response.APIlevel() == 1) {
                if(response.getPayload().has("schd_groups")) {
                    listRowSchGroup = response.getPayload().getJSONArray("schd_groups");
                }
            } else {
                listRowSchGroup = response.getPayload().optJSONArray("schd_groups_activity");
            }
            // The table is registered and stamped only when there are rows, so an absent or empty
            // list leaves it unregistered.
            if (listRowSchGroup != null && listRowSchGroup.length() > 0) {
                sgHUT = new HRSchdGroupHUT();
                ctx.getSyncManager().addSyncTable(HRSchdGroupHUT.getTableNameSTATIC());
                // The stamp is set once on the object that is then reused for every row.
                ctx.setSyncStamp(sgHUT);
                // The loop condition reads err, so the first failed replace stops the loop and the
                // rest of the rows are not written.
                for (int i = 0; i < listRowSchGroup.length() && err.isAllOk(); i++) {
                    JSONObjectExt rowSchdGroup = JSONObjectExt.getCopy(listRowSchGroup.getJSONObject(i));
                    // The object is reused, so it is cleared first; otherwise fields that one row
                    // lacks would keep the previous row's values.
                    sgHUT.emptyValues();
                    sgHUT.fromWebServiceValues(response.APIlevel(), rowSchdGroup);
                    sgHUT.doReplace(err);
                }
            }
            // The same guard follows every section, so a failure returns quietly and leaves all
            // later tables unwritten.
            if (!err.isAllOk())
                return;

            // Unlike scheduling groups, shifts are registered and stamped whenever the key is
            // present, even if the array is empty.
            if(response.getPayload().has("shifts")) {
                shiftHUT = new HRShiftHUT();
                ctx.getSyncManager().addSyncTable(HRShiftHUT.getTableNameSTATIC());
                ctx.setSyncStamp(shiftHUT);

                listRowshift = response.getPayload().getJSONArray("shifts");

                for (int i = 0; i < listRowshift.length() && err.isAllOk(); i++) {
                    JSONObjectExt rowShift = JSONObjectExt.getCopy(listRowshift.getJSONObject(i));

                    shiftHUT.emptyValues();
                    shiftHUT.fromWebServiceValues(response.APIlevel(),rowShift);
                    shiftHUT.doReplace(err);
                }
            }
            if (!err.isAllOk())
                return;

            if(response.getPayload().has("requirements")) {
                requirHUT = new HRRequirementHUT();
                ctx.getSyncManager().addSyncTable(HRRequirementHUT.getTableNameSTATIC());
                ctx.setSyncStamp(requirHUT);

                listRowrequir = response.getPayload().getJSONArray("requirements");

                for (int i = 0; i < listRowrequir.length() && err.isAllOk(); i++) {
                    JSONObjectExt rowRequir = JSONObjectExt.getCopy(listRowrequir.getJSONObject(i));

                    requirHUT.emptyValues();
                    // Requirements and tasks are mapped the same way at every API level, since no
                    // level is passed.
                    requirHUT.fromWebServiceValues(rowRequir);
                    requirHUT.doReplace(err);
                }
            }
            if (!err.isAllOk())
                return;

            if(response.getPayload().has("tasks")) {
                taskHUT = new HRTaskHUT();
                ctx.getSyncManager().addSyncTable(HRTaskHUT.getTableNameSTATIC());
                ctx.setSyncStamp(taskHUT);

                listRowtask = response.getPayload().getJSONArray("tasks");

                for (int i = 0; i < listRowtask.length() && err.isAllOk(); i++) {
                    JSONObjectExt rowTask = JSONObjectExt.getCopy(listRowtask.getJSONObject(i));

                    taskHUT.emptyValues();
                    taskHUT.fromWebServiceValues(rowTask);
                    taskHUT.doReplace(err);
                }
            }
            if (!err.isAllOk())
                return;

            // Level 1 and above read "reasons", and level 0 reads "overtime_reasons". The level is
            // passed to the mapper so it can read either form.
            if (response.APIlevel() >= 1) {
                if(response.getPayload().has("reasons")) {
                    listRowoverreason = response.getPayload().getJSONArray("reasons");
                }
            } else {
                if(response.getPayload().has("overtime_reasons")) {
                    listRowoverreason = response.getPayload().getJSONArray("overtime_reasons");
                }
            }
            if (listRowoverreason != null && listRowoverreason.length() > 0) {
                reason = new HRCommonReason();
                ctx.getSyncManager().addSyncTable(HRCommonReason.getTableNameSTATIC());
                ctx.setSyncStamp(reason);
                for (int i = 0; i < listRowoverreason.length() && err.isAllOk(); i++) {
                    JSONObjectExt rowReason = JSONObjectExt.getCopy(listRowoverreason.getJSONObject(i));

                    reason.emptyValues();
                    reason.fromWebServiceValuesHUT_GetTables(response.APIlevel(), rowReason);
                    reason.doReplace(err);
                }
            }
            if (!err.isAllOk())
                return;

            // Job orders are mapped without the API level.
            if( response.getPayload().has("joborders")){
                jobOrderHUT = new HRJobOrderHUT();
                ctx.getSyncManager().addSyncTable(HRJobOrderHUT.getTableNameSTATIC());
                ctx.setSyncStamp(jobOrderHUT);

                JSONArray rowJobOrders = response.getPayload().getJSONArray("joborders");
                for (int i = 0; i < rowJobOrders.length() && err.isAllOk(); i++) {
                    JSONObjectExt rowJobOrder = JSONObjectExt.getCopy(rowJobOrders.getJSONObject(i));

                    jobOrderHUT.emptyValues();
                    jobOrderHUT.fromWebServiceValues(rowJobOrder);
                    jobOrderHUT.doReplace(err);
                }
            }
            if (!err.isAllOk())
                return;

            // Both activity tables are registered and stamped whenever "activities" is present,
            // even at level 0, where no alternative car type rows are written.
            if(response.getPayload().has("activities") ){
                actHUT = new HRActivityHUT();
                actAltCarTypeHUT = new HRActivityAltCarTypeHUT();
                ctx.getSyncManager().addSyncTable(HRActivityHUT.getTableNameSTATIC());
                ctx.getSyncManager().addSyncTable(HRActivityAltCarTypeHUT.getTableNameSTATIC());
                ctx.setSyncStamp(actHUT);
                ctx.setSyncStamp(actAltCarTypeHUT);

                JSONArray rowActivities = response.getPayload().getJSONArray("activities");
                for (int i = 0; i < rowActivities.length() && err.isAllOk(); i++) {
                    JSONObjectExt rowActivity = JSONObjectExt.getCopy(rowActivities.getJSONObject(i));

                    actHUT.emptyValues();
                    actHUT.fromWebServiceValues(response.APIlevel(), rowActivity);
                    actHUT.doReplace(err);

                    // Alternative car types are nested in each activity row and read only at level
                    // 1 and above. The key comes from the parent activity row and the data from
                    // the nested entry. For example, an activity with three alt_car_types entries
                    // writes three rows that share that activity's key.
                    if( response.APIlevel() >= 1 && rowActivity.has("alt_car_types")) {
                        JSONArray rowAltCarTypes  = rowActivity.getJSONArray("alt_car_types");
                        for (int j = 0; j < rowAltCarTypes.length() && err.isAllOk(); j++) {
                            JSONObjectExt rowCarType = JSONObjectExt.getCopy(rowAltCarTypes.getJSONObject(j));

                            actAltCarTypeHUT.emptyValues();
                            actAltCarTypeHUT.fromWebServiceValues_key(rowActivity);
                            actAltCarTypeHUT.fromWebServiceValues_data(rowCarType);
                            actAltCarTypeHUT.doReplace(err);
                        }
                    }
                }
            }
            if (!err.isAllOk())
                return;

            // The next three sections exist only at API level 1 and above.
            if( response.APIlevel() >= 1 ){
                if( response.getPayload().has("joborder_schd_groups")){
                    jobOrderSchdGroupHUT = new HRJobOrderSchdGroupHUT();
                    ctx.getSyncManager().addSyncTable(HRJobOrderSchdGroupHUT.getTableNameSTATIC());
                    ctx.setSyncStamp(jobOrderSchdGroupHUT);

                    JSONArray rowJobOrdSG = response.getPayload().getJSONArray("joborder_schd_groups");
                    for (int i = 0; i < rowJobOrdSG.length() && err.isAllOk(); i++) {
                        JSONObjectExt rowJobOrdGS = JSONObjectExt.getCopy(rowJobOrdSG.getJSONObject(i));

                        jobOrderSchdGroupHUT.emptyValues();
                        jobOrderSchdGroupHUT.fromWebServiceValues(rowJobOrdGS);
                        jobOrderSchdGroupHUT.doReplace(err);
                    }
                }
                if (!err.isAllOk())
                    return;

                if( response.getPayload().has("activity_schd_groups")){
                    actSchdGroupHUT = new HRActivitySchdGroupHUT();
                    ctx.getSyncManager().addSyncTable(HRActivitySchdGroupHUT.getTableNameSTATIC());
                    ctx.setSyncStamp(actSchdGroupHUT);

                    JSONArray rowActivitySchdGroups = response.getPayload().getJSONArray("activity_schd_groups");
                    for (int i = 0; i < rowActivitySchdGroups.length() && err.isAllOk(); i++) {
                        JSONObjectExt rowActivitySchdGroup = JSONObjectExt.getCopy(rowActivitySchdGroups.getJSONObject(i));

                        actSchdGroupHUT.emptyValues();
                        actSchdGroupHUT.fromWebServiceValues(rowActivitySchdGroup);
                        actSchdGroupHUT.doReplace(err);
                    }
                }
                if (!err.isAllOk())
                    return;

                // Car types are stamped here but not registered through addSyncTable.
                if( response.getPayload().has("car_types")){
                    carT = new HRCarType();
                    ctx.setSyncStamp(carT);

                    JSONArray rowCarTypes = response.getPayload().getJSONArray("car_types");
                    for (int i = 0; i < rowCarTypes.length() && err.isAllOk(); i++) {
                        JSONObjectExt rowCarType = JSONObjectExt.getCopy(rowCarTypes.getJSONObject(i));
                        carT.emptyValues();
                        carT.setCarTypeId(rowCarType.getString("car_type_id"));
                        // The stored row is looked up by car_type_id before the payload fields are
                        // merged in. If the lookup reports an error, this row is not written and
                        // the loop stops.
                        carT.getByPrimaryKey(err);
                        if(err.isAllOk()) {
                            carT.fromWebServiceValuesHUT(rowCarType);
                            carT.doReplace(err);
                        }
                    }
                }
            }
            if (!err.isAllOk())
                return;

            // Level 1 and above read "cars", and level 0 reads "equipments".
            if( response.APIlevel() >= 1 ){
                if( response.getPayload().has("cars")) {
                    listRowVehicles = response.getPayload().getJSONArray("cars");
                }
            }else {
                if( response.getPayload().has("equipments")) {
                    listRowVehicles = response.getPayload().getJSONArray("equipments");
                }
            }
            if (listRowVehicles != null && listRowVehicles.length() > 0) {
                car = new HRCarFleet();

                // row numbers keep counting across all cars
                int usercarsgRowIdx = 0;
                for (int i = 0; i < listRowVehicles.length() && err.isAllOk(); i++) {
                    JSONObjectExt rowCar = JSONObjectExt.getCopy(listRowVehicles.getJSONObject(i));

                    car.emptyValues();

                    // At level 1 and above the key comes from car_comp_id and car_id, and the
                    // car's "schd_groups" array is taken for the link rows. At level 0 the key
                    // comes from equ_company_id and equ_code, and no link list is read.
                    if (response.APIlevel() >= 1) {
                        car.setCompanyId(rowCar.getString("car_comp_id"));
                        car.setCarId(rowCar.getString("car_id"));
                        listRowSchGroupForMultVec = rowCar.getJSONArray("schd_groups");
                    } else {
                        car.setCompanyId(rowCar.getString("equ_company_id"));
                        car.setCarId(rowCar.getString("equ_code"));
                    }

                    // The car is looked up by its key and filled from the payload, and only then
                    // replaced.
                    car.getByPrimaryKey(err);
                    if (err.isAllOk()) {
                        car.fromWebServiceValuesHUT(response.APIlevel(), rowCar);
                        car.doReplace(err);
                        // Link rows are written only after the car itself was replaced, and only
                        // when it has scheduling groups at level 1 or above.
                        if (err.isAllOk() && listRowSchGroupForMultVec != null && listRowSchGroupForMultVec.length() > 0
                                && response.APIlevel() >= 1) {
                            usercarsg = new HRUserCarFleetSchdGroupHUT();
                            // The link table is registered with the user id, once for each car
                            // that has links.
                            ctx.getSyncManager().addSyncTable(HRUserCarFleetSchdGroupHUT.getTableNameSTATIC(), user_id);
                            for (int j = 0; j < listRowSchGroupForMultVec.length() && err.isAllOk(); j++) {
                                JSONObjectExt rowSchGroupForMultVec = JSONObjectExt.getCopy(listRowSchGroupForMultVec.getJSONObject(j));

                                usercarsg.emptyValues();

                                usercarsg.setUserId(user_id);
                                // The counter is raised before use, so numbering starts at 1 and
                                // runs on from car to car. Two cars with 2 and 3 groups give rows
                                // 1, 2 and then 3, 4, 5.
                                usercarsgRowIdx++;
                                usercarsg.setRowNr(usercarsgRowIdx);
                                // The key for the lookup is the user id and the row number only.
                                // The car and group fields are set afterwards.
                                usercarsg.getByPrimaryKey(err);

                                if (err.isAllOk()) {
                                    // The car key comes from the car record just written, before
                                    // the group's own fields are applied.
                                    usercarsg.setCarCompanyId(car.getCompanyId());
                                    usercarsg.setCarId(car.getCarId());
                                    usercarsg.fromWebServiceValues(rowSchGroupForMultVec);

                                    // Each link row is stamped separately, because the object is
                                    // created for each car and not stamped ahead of the loop.
                                    ctx.setSyncStamp(usercarsg);
                                    usercarsg.doReplace(err);
                                }
                            }
                        }
                    }
                }
            }

        }
    }
}
