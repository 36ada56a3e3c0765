/*
 * Holds one user's HUT configuration on top of the HUTUserConfigDAO base. It fills the inherited
 * fields from either a versioned JSON web-service payload or protobuf config messages, and exposes
 * the stored integer codes as HREventWindow and HRPlanningType enums. The CommonData fromProto
 * sets plan type, workflow flags and company id, while the two PlanUserData overloads set only the
 * publish flags. emptyValues fixes the defaults that stay in place for anything a payload does not
 * set.
 */
package com.renvalor.hrobjects.HUT;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbDao;
import com.renvalor.hrinterfaces.enums.HREventWindow;
import com.renvalor.hrinterfaces.enums.HRPlanningType;
import com.renvalor.hrobjects.dao.HUTUserConfigDAO;
import com.renvalor.hrprotobuf.hut.HrWsHutGetConfig;

import org.json.JSONException;

public class HRUserConfigHUT extends HUTUserConfigDAO {
    public static final String DEFAULT_COMPANY_ID = "~~~~HUT~~~~";

    @Override
    public int getWorkflowDirectBehaviour() {
        return super.getWorkflowDirectBehaviour();
    }

    public HREventWindow getPlanningWindow(){
        return HREventWindow.fromAppCode(getPlanWindow());
    }

    public HRPlanningType getPlanningType(){
        return HRPlanningType.fromAppCode(getPlanType());
    }

    public HREventWindow getGroupCalendarsOnDemandDownloadWindow() {
        return HREventWindow.fromAppCode(getGroupCalendarsOnDemandDownloadWindowValue());
    }

    /**
     * Returns this subclass, so new rows the base DAO creates through the factory are
     * HRUserConfigHUT instances.
     */
    @Override
    protected DbDao factoryNew() {
        return new HRUserConfigHUT();
    }

    /**
     * The -9 given to workflow_direct_behaviour here is the same value fromProto stores for an
     * UNRECOGNIZED direct mode.
     */
    @Override
    public void emptyValues() {
        super.emptyValues();
        plan_type = HREventWindow.Unspecified.getAppCode();
        plan_window = HRPlanningType.ShiftPlan.getAppCode();
        group_calendars_on_demand_download_window_value = HREventWindow.Unspecified.getAppCode();
        workflow_direct_behaviour = -9;
        allow_workflow_shift_swap = true;
    }

    /**
     * Sets only the user id, default company, plan type, publish flags and, from version 2, the
     * approver flag; every other field keeps its current value.
     */
    public void fromWebServiceValues(int jsonVersion, JSONObjectExt jsonData) throws JSONException {
        user_id = jsonData.getInt(JSON_user_id);

        default_company_id = jsonData.getString(JSON_default_company_id);

        // a partire dalla versione 2 CAMBIANO chiavi del json
        if ( ( jsonVersion < 2)){
            // Versions 0 and 1 carry the plan type as one HR code string under the old key, which
            // fromHRcode turns into an HRPlanningType.
            plan_type = HRPlanningType.fromHRcode(jsonData.getString(JSON_operator_plan_type_OLD)).getAppCode();
        } else {
            // Both booleans are tested in turn, so when both are true the activity plan wins; when
            // both are false plan_type keeps its previous value.
            if (jsonData.getBoolean(JSON_is_operator_shift)) {
                plan_type = HRPlanningType.ShiftPlan.getAppCode();
            }
            if (jsonData.getBoolean(JSON_is_operator_activity)) {
                plan_type = HRPlanningType.ActivityPlan.getAppCode();
            }
        }

        // a partire dalla versione 2 CAMBIANO chiavi del json
        if ( jsonVersion == 1){
            // Only exactly version 1 reads the old keys; a version below 1 leaves the three
            // publish flags and is_workflow_approver untouched. From version 2 the flags come from
            // the planner_activity keys, not the planner_shift ones.
            allow_publish_operators = jsonData.getBoolean(JSON_allow_publish_operators_OLD);
            allow_publish_attendance = jsonData.getBoolean(JSON_allow_publish_attendance_OLD);
            allow_publish_timesheet = jsonData.getBoolean(JSON_allow_publish_timesheet_OLD);
        } else if ( jsonVersion >= 2 ){
            allow_publish_operators = jsonData.getBoolean(JSON_planner_activity_grant_publish_operators);
            allow_publish_attendance = jsonData.getBoolean(JSON_planner_activity_grant_publish_attendance);
            allow_publish_timesheet = jsonData.getBoolean(JSON_planner_activity_grant_publish_timesheet);
            // The only read here that uses optBoolean instead of getBoolean.
            is_workflow_approver = jsonData.optBoolean(JSON_is_workflow_approver);
        }
    }

    /**
     * Applies the shared part of a protobuf config response. Plan type follows the same
     * last-flag-wins rule as the JSON path.
     */
    public void fromProto(HrWsHutGetConfig.HUTGetConfigResponse.Payload.CommonData commonData) {
        if (commonData.getIsOperatorShift()){
            plan_type = HRPlanningType.ShiftPlan.getAppCode();
        }
        if (commonData.getIsOperatorActivity()){
            plan_type = HRPlanningType.ActivityPlan.getAppCode();
        }

        is_workflow_approver = commonData.getIsWorkflowApprover();

        // Trimmed so leading or trailing blanks from the payload do not end up in the stored id.
        default_company_id = commonData.getDefaultCompanyId().trim();

        group_calendars_on_demand_download_window_value = commonData.getGroupCalendarsOnDemandDownloadWindow();

        allow_workflow_shift_swap = commonData.getAllowWorkflowShiftSwap();

        allow_workflow_days_swap = commonData.getAllowWorkflowDaysSwap();

        allow_workflow_direct = commonData.getAllowWorkflowDirect();
        // Maps the proto mode to the stored code: ByShift gives 1, ByInterval gives 2,
        // UNRECOGNIZED gives -9.
        switch (commonData.getWorkflowDirectMode()) {
            case HUTRequestWorkFlowDirectModeByShift:
                workflow_direct_behaviour = 1;
                break;
            case HUTRequestWorkFlowDirectModeByInterval:
                workflow_direct_behaviour = 2;
                break;
            case UNRECOGNIZED:
                workflow_direct_behaviour = -9;
                break;
            // Any other mode value leaves workflow_direct_behaviour as it was.
            default:
                break;
        }
    }

    /**
     * The activity and shift overloads write the same three flags, so whichever is called last
     * decides their values.
     */
    public void fromProto(HrWsHutGetConfig.HUTGetConfigResponse.Payload.PlannerActivityData.PlanUserData planUserData) {
        allow_publish_operators = planUserData.getAllowPublishOperators();
        allow_publish_attendance = planUserData.getAllowPublishAttendance();
        allow_publish_timesheet = planUserData.getAllowPublishTimesheet();
    }

    public void fromProto(HrWsHutGetConfig.HUTGetConfigResponse.Payload.PlannerShiftData.PlanUserData planUserData) {
        allow_publish_operators = planUserData.getAllowPublishOperators();
        allow_publish_attendance = planUserData.getAllowPublishAttendance();
        allow_publish_timesheet = planUserData.getAllowPublishTimesheet();
    }

    /**
     * Pairs the inherited window start and end dates into one range object.
     */
    public IHRDateRange getWindowDateRange() {
        return new HRDateRange(window_start_date, window_end_date);
    }

    public static final String JSON_is_operator_shift = "is_operator_shift";
    public static final String JSON_is_operator_activity = "is_operator_activity";
    public static final String JSON_is_workflow_approver = "is_workflow_approver";
    public static final String JSON_default_company_id = "default_company_id";

    public static final String JSON_user_id = "user_id";

    /**
     * The _OLD keys below are read only for JSON versions under 2 (plan type) or exactly 1
     * (publish flags).
     */
    public static final String JSON_operator_plan_type_OLD = "plan_type";

    public static final String JSON_allow_publish_operators_OLD = "allow_publish_operators";
    public static final String JSON_allow_publish_attendance_OLD = "allow_publish_attendance";
    public static final String JSON_allow_publish_timesheet_OLD = "allow_publish_timesheet";

    public static final String JSON_planner_shift_grant_publish_operators = "planner_shift_grant_publish_operators";
    public static final String JSON_planner_shift_grant_publish_attendance = "planner_shift_grant_publish_attendance";
    public static final String JSON_planner_shift_grant_publish_timesheet = "planner_shift_grant_publish_timesheet";

    public static final String JSON_planner_activity_grant_publish_operators = "planner_activity_grant_publish_operators";
    public static final String JSON_planner_activity_grant_publish_attendance = "planner_activity_grant_publish_attendance";
    public static final String JSON_planner_activity_grant_publish_timesheet = "planner_activity_grant_publish_timesheet";
}
