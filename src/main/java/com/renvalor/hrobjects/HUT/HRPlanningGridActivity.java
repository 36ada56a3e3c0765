/*
 * Represents one activity row in the planning grid, adding a requirement link, a requirement
 * status and a materialization step counter to the inherited DAO activity. A row can be built
 * empty, copied, read from JSON, or derived from a requirement for a date inside that
 * requirement's range, optionally with an employee whose subject info is then loaded by primary
 * key. The grid reads start, end and break times through the inherited date-time helpers. The
 * step-object methods implement move, copy and delete by checking the operation type, the module's
 * date lock and the requirement range, then saving through doDelete or doReplace with the server
 * CRC reset. Only item type 1 (an assigned employee) yields web-service payloads, and stepDelete
 * and stepReplace act only on that type.
 */
package com.renvalor.hrobjects.HUT;

import android.content.Context;

import androidx.annotation.IntDef;
import androidx.core.content.ContextCompat;

import com.renvalor.commoninterfaces.adapters.IFilterable;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commonobjects.UUIDUtils;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HUT.IHRSchdGridItem;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.operations.IHREmployeeDateIdent;
import com.renvalor.hrinterfaces.operations.IStep;
import com.renvalor.hrinterfaces.operations.IStepObject;
import com.renvalor.hrinterfaces.operations.IStepObject_Delete;
import com.renvalor.hrinterfaces.operations.IStepObject_EmployeeDate_Copy;
import com.renvalor.hrinterfaces.operations.IStepObject_EmployeeDate_Move;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HREmployee;
import com.renvalor.hrobjects.HRSbjInfo;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;
import com.renvalor.hrobjects.operations.HREmployeeDateIdent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class HRPlanningGridActivity extends HRPlanningDaoActivity implements IHRSchdGridItem,
        IStepObject_EmployeeDate_Move,
        IStepObject_Delete,
        IStepObject_EmployeeDate_Copy,
        IFilterable {
    /**
     * Status codes stored in requirement_status; the set is sparse, and 4 and 6 to 8 have no
     * constant.
     */
    public static final int REQUIREMENT_UNKNOWN = 0;
    public static final int REQUIREMENT_OK = 1;
    public static final int REQUIREMENT_ALTERNATE = 2;
    public static final int REQUIREMENT_EXTRA = 3;
    public static final int REQUIREMENT_MISSING = 5;
    public static final int REQUIREMENT_ORPHANED = 9;

    /**
     * With source retention this IntDef lets lint flag ints other than the six constants where the
     * annotation is used; it has no effect at run time.
     */
    @IntDef({
        REQUIREMENT_UNKNOWN,
        REQUIREMENT_OK,
        REQUIREMENT_ALTERNATE,
        REQUIREMENT_EXTRA,
        REQUIREMENT_MISSING,
        REQUIREMENT_ORPHANED
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface HRPlanningGridActivity_RequirementStatus {
    }

    /**
     * Within this class it is set to OK only by the requirement-based constructor and set back to
     * unknown by fillCalculatedFields, moves and copies.
     */
    @HRPlanningGridActivity_RequirementStatus
    protected int requirement_status = REQUIREMENT_UNKNOWN;

    /**
     * Null when the row is built empty, from JSON or from a plain DAO activity; step_CanTargetTo
     * then rejects every target.
     */
    protected HRPlanningDaoRequirement requirement = null;

    /**
     * Copied by the grid copy constructor and reset to 0 by fillCalculatedFields; nothing else in
     * this class reads it.
     */
    protected int materialization_step = 0;

    public HRPlanningGridActivity() {
    }

    /**
     * Copies only the inherited fields, so status stays unknown and the requirement stays null.
     */
    public HRPlanningGridActivity(HRPlanningDaoActivity source) {
        super(source);
    }

    public HRPlanningGridActivity(HRPlanningDaoRequirement requirement_arg, IHRDate new_date_arg) {
        // A date outside the requirement's range throws before any field is touched.
        if (!requirement_arg.getDateRange().containsDate(new_date_arg))
            IllegalConditionException.throwNew();

        // Clears inherited fields, then gives the row a fresh UUID without separators, so it is a
        // new planner record separate from the requirement's own row_uuid.
        emptyValues();
        row_uuid = UUIDUtils.getRandomUniqueIdentifier_WithoutSeparators();
        is_planner = true;
        item_date = new_date_arg.clone();

        // Empty company and employee ids make hasEmployee false, so the row starts as item type 5.
        company_id = "";
        emp_id = "";
        schd_group_id = requirement_arg.schd_group_id;
        // The plan company is taken from the requirement's activity company, the same derivation
        // fromJson uses.
        _plan_company_id = requirement_arg.activity_company_id;
        activity_company_id = requirement_arg.activity_company_id;
        job_order_id = requirement_arg.job_order_id;
        activity_id = requirement_arg.activity_id;
        activity_seq = requirement_arg.activity_seq;
        activity_start = requirement_arg.activity_start;
        activity_end = requirement_arg.activity_end;
        break_start = requirement_arg.break_start;
        break_end = requirement_arg.break_end;
        duration = requirement_arg.duration;

        car_company_id = "";
        car_id = "";

        // The requirement's row_uuid is kept as the link back to it; toJson writes it as
        // req_row_uuid.
        requirement_row_uuid = requirement_arg.row_uuid;
        notes = "";

        // CRC starts at 0, the same value the move and copy paths set before saving a row.
        server_crc = 0;

        // Subject info stays null until an employee is set; the schedule group and activity
        // lookups are the requirement's own objects, shared by reference.
        sbjInfo = null;
        schdGroupHUT = requirement_arg.schdGroupHUT;
        activityHUT = requirement_arg.activityHUT;
        carFleet = null;

        // A row built from a requirement matches it by construction, so its status starts as OK.
        requirement_status = REQUIREMENT_OK;
        requirement = requirement_arg;
    }

    public HRPlanningGridActivity(HRPlanningGridActivity source) {
        // Adds status, the requirement reference (shared, not cloned) and the materialization step
        // on top of the base copy.
        super(source);
        requirement_status = source.getRequirementStatus();
        requirement = source.getRequirement();
        materialization_step = source.materialization_step;
    }

    public HRPlanningGridActivity(HRPlanningDaoRequirement requirement_arg, IHREmpIdent empIdent, IHRDate new_date_arg) {
        this(requirement_arg, new_date_arg);
        // The lookup's errors go into a local errorInfo that the constructor does not pass on; the
        // ids are set even when the lookup fails.
        errorInfo error = new errorInfo();
        setEmployee(empIdent, error);
    }

    /**
     * The type depends only on both ids being non-empty; type 1 gates web-service payloads, delete
     * and replace.
     */
    @Override
    public int getItemType() {
        // 1 = planned (employee assigned), 5 = unplanned
        if (hasEmployee())
            return 1;

        return 5;
    }

    // START - IHRSchdGridItem
    @Override
    public IHRDate getGridStartDate() {
        // Grid dates and times come from the inherited StartDateTime and EndDateTime rather than
        // from item_date directly.
        return StartDateTime().getDate();
    }

    @Override
    public IHRDate getGridEndDate() {
        return EndDateTime().getDate();
    }

    @Override
    public IHRTime getGridStartTime() {
        return StartDateTime().getTime();
    }

    @Override
    public IHRTime getGridEndTime() {
        return EndDateTime().getTime();
    }

    @Override
    public boolean hasGridBreak() {
        // The two grid break getters below do not check this themselves, so their values are
        // meaningful only when it returns true.
        return hasBreakStampPair();
    }

    @Override
    public IHRTime getGridBreakStartTime() {
        return BreakStartDateTime().getTime();
    }

    @Override
    public IHRTime getGridBreakEndTime() {
        return BreakEndDateTime().getTime();
    }

    @Override
    public boolean isGridAllDay() {
        // Planning activities are always timed; drawAsAllday returns this same value.
        return false;
    }

    @Override
    public boolean spreadOnAllDays() {
        return true;
    }

    @Override
    public String getGridItemTitle(Context context) {
        // Each text getter falls back to an empty string when its lookup object is null.
        return activityHUT != null ? activityHUT.getShortDesc() : "";
    }

    @Override
    public String getGridItemDescription(Context context) {
        return carFleet != null ? carFleet.getCarName() : "";
    }

    @Override
    public String getResourceDescription(Context context) {
        return sbjInfo != null ? sbjInfo.getFriendlyFullName(context) : "";
    }

    @Override
    public int getColor(Context context) {
        // Starts from the resource default colour and uses the activity's own colour once the
        // activity lookup is loaded.
        int backcolor = ContextCompat.getColor(context, R.color.planning_event_default);
        if (activityHUT != null) {
            backcolor = activityHUT.getColor(context);
        }
        return backcolor;
    }
    // END - IHRSchdGridItem

    @Override
    public boolean drawAsAllday() {
        return isGridAllDay();
    }

    @Override
    public IHREmpIdent getEmpIdent() {
        // An unassigned row reports an empty ident rather than its blank ids, so getEmployeeDate
        // for an unplanned row carries that empty ident.
        if (hasEmployee())
            return super.getEmpIdent();
        else
            return HREmpIdent.empty();
    }

    protected boolean hasEmployee() {
        // Both ids must be non-empty; a row with only one of them still counts as unplanned.
        return !StringUtilities.isEmpty(company_id) && !StringUtilities.isEmpty(emp_id);
    }

    public void setEmployee(IHREmpIdent empIdent, errorInfo error) {
        // Reloads only when an id is null or the ident differs; setting the same employee again
        // keeps the current sbjInfo and skips the database read.
        if (company_id == null || emp_id == null ||
                !StringUtilities.Equal(company_id, empIdent.getCompanyId()) ||
                !StringUtilities.Equal(emp_id, empIdent.getEmpId())) {

            company_id = empIdent.getCompanyId();
            emp_id = empIdent.getEmpId();

            // Cleared before the lookup so that a failed lookup leaves no info from the previous
            // employee.
            sbjInfo = null;

            HREmployee employee = new HREmployee();
            employee.setCompanyId(company_id);
            employee.setEmpId(emp_id);

            // Subject info is built only when the employee row is found; populateSbjInfo reports
            // into the same errorInfo.
            if (employee.getByPrimaryKey(error)) {
                sbjInfo = new HRSbjInfo(employee.getHRSbjIdent());
                ((HRSbjInfo) sbjInfo).populateSbjInfo(error);
            }
        }
    }

    @HRPlanningGridActivity_RequirementStatus
    public int getRequirementStatus() {
        return requirement_status;
    }

    public void setRequirementStatus(@HRPlanningGridActivity_RequirementStatus int requirement_status_arg) {
        requirement_status = requirement_status_arg;
    }

    public boolean hasRequirement() {
        return requirement != null;
    }

    public HRPlanningDaoRequirement getRequirement() {
        return requirement;
    }

    // ----------
    // START - RECORD METHODS
    // ----------
    @Override
    public IStepObject fromJson(JSONObject json_object) {
        // Builds a new instance instead of filling this one; a missing key or a bad value makes
        // the whole result null after the stack trace is printed.
        HRPlanningGridActivity plan_activity = null;
        try {
            plan_activity = new HRPlanningGridActivity();

            plan_activity.emptyValues();
            plan_activity.row_uuid =json_object.getString("row_uuid");
            plan_activity.is_planner = json_object.getBoolean("is_planner");
            plan_activity.item_date = HRDate.parseISO8601(json_object.getString("date"));

            plan_activity.company_id = json_object.getString("company_id");
            plan_activity.emp_id = json_object.getString("employee_id");

            plan_activity.activity_company_id = json_object.getString("act_company_id");
            plan_activity.schd_group_id = json_object.getString("schd_group_id");
            // The plan company is not in the JSON and is re-derived from the activity company.
            plan_activity._plan_company_id = plan_activity.activity_company_id;
            plan_activity.job_order_id = json_object.getString("act_jobord");
            plan_activity.activity_id = json_object.getString("act_code");

            // Times are read as integer db-field encodings and duration as a long, the same forms
            // toJson writes.
            plan_activity.activity_seq = json_object.getInt("act_nr");

            plan_activity.activity_start = HRSpecializedTime.buildFromDbField(json_object.getInt("act_start"));

            plan_activity.activity_end = HRSpecializedTime.buildFromDbField(json_object.getInt("act_end"));

            plan_activity.break_start = HRSpecializedTime.buildFromDbField(json_object.getInt("break_start"));

            plan_activity.break_end = HRSpecializedTime.buildFromDbField(json_object.getInt("break_end"));

            plan_activity.duration = HRInterval.buildFromDbField(json_object.getLong("duration"));

            plan_activity.car_company_id = json_object.getString("car_comp_id");
            plan_activity.car_id = json_object.getString("car_id");

            // req_row_uuid is the only optional key; without it requirement_row_uuid keeps
            // whatever emptyValues left.
            if (json_object.has("req_row_uuid"))
                plan_activity.requirement_row_uuid = json_object.getString("req_row_uuid");
            plan_activity.notes = json_object.getString("notes");
            plan_activity.server_crc = json_object.getLong("crc");
        } catch (Exception e) {
            e.printStackTrace();
            plan_activity = null;
        }

        return plan_activity;
    }

    @Override
    public JSONObject toJson() {
        // Writes the keys fromJson reads; status, requirement and materialization step are left
        // out, so a round trip gives status unknown and no requirement.
        JSONObject json_object = new JSONObject();

        try {
            json_object.put("row_uuid", row_uuid);
            json_object.put("is_planner", is_planner);
            json_object.put("date", item_date.toISO8601());

            json_object.put("company_id", company_id);
            json_object.put("employee_id", emp_id);

            json_object.put("act_company_id", activity_company_id);
            json_object.put("schd_group_id", schd_group_id);
            json_object.put("act_jobord", job_order_id);
            json_object.put("act_code", activity_id);

            json_object.put("act_nr", activity_seq);

            json_object.put("act_start", activity_start.toDbField());

            json_object.put("act_end", activity_end.toDbField());

            json_object.put("break_start", break_start.toDbField());

            json_object.put("break_end", break_end.toDbField());

            json_object.put("duration", duration.toDbField());

            json_object.put("car_comp_id", car_company_id);
            json_object.put("car_id", car_id);

            // org.json's put removes the key when the value is null, and fromJson accepts the key
            // being absent.
            json_object.put("req_row_uuid", requirement_row_uuid);
            json_object.put("notes", notes);
            json_object.put("crc", server_crc);

        } catch (Exception e) {
            // Any failure returns null instead of a partly filled object.
            json_object = null;
            e.printStackTrace();
        }

        return json_object;
    }
    // ----------
    // END - RECORD METHODS
    // ----------

    // ----------
    // START - IStepObject METHODS
    // ----------
    @Override
    public String getJSONArrayTag() {
        // The array tag and the type code 1 identify this kind of step object.
        return "act_planning";
    }

    @Override
    public int getStepObjectType() {
        return 1;
    }

    @Override
    public JSONObjectExt stepSourceToWebServiceValues() throws JSONException {
        // Only an assigned row (type 1) produces a key payload with its CRC; an unplanned row
        // returns null.
        JSONObjectExt ret_val = null;

        if (getItemType() == 1) {
            ret_val = new JSONObjectExt();

            ret_val.put("row_uuid", row_uuid);
            ret_val.put("employee_id", emp_id);
            ret_val.put("company_id", company_id);
            ret_val.put("act_company_id", activity_company_id);
            ret_val.put("schd_group_id", schd_group_id);
            ret_val.put("date", item_date);
            ret_val.putHex("crc", server_crc);
        }

        return ret_val;
    }

    @Override
    public JSONObjectExt stepTargetToWebServiceValues() throws JSONException {
        JSONObjectExt ret_val = null;
        if (getItemType() == 1) {
            ret_val = toWebServiceValues();
        }

        return ret_val;
    }

    @Override
    public void fromWebServiceSourcePayload(JSONObject source) throws JSONException {
        // The source payload is read with the key-only parser, with the same true flag refreshCrc
        // passes.
        fromWebServiceValues_key(source, true);
    }

    @Override
    public void fromWebServiceTargetPayload(JSONObject target) throws JSONException {
        // Target payloads are planner rows, so the flag is set before parsing.
        setIsPlanner(true);
        fromWebServiceValues(9999, JSONObjectExt.getCopy(target));
    }

    @Override
    public void fillCalculatedFields() {
        // Resets the grid-only state after the base recalculation: status back to unknown and the
        // step counter to 0, so a reloaded row needs its requirement status assigned again.
        super.fillCalculatedFields();

        requirement_status = REQUIREMENT_UNKNOWN;
        materialization_step = 0;
    }

    @Override
    public boolean isUnchanged(errorInfo error) {
        // Reads the stored row by row_uuid and planner flag into a scratch object; this row counts
        // as unchanged only when the read raised no error and the stored CRC equals server_crc.
        HRPlanningGridActivity checkDbStatus = new HRPlanningGridActivity();
        checkDbStatus.setRowUuid(row_uuid);
        checkDbStatus.setIsPlanner(is_planner);
        checkDbStatus.emptyValues();
        checkDbStatus.getByPrimaryKey(error);

        return error.isAllOk() && checkDbStatus.getServerCrc() == server_crc;
    }

    @Override
    public void stepDelete(IStep step, errorInfo error) {
        // Only type 1 rows are deleted; for other types the call does nothing.
        if (getItemType() == 1)
            doDelete(error);
    }

    @Override
    public void refreshCrc(JSONObject changed) {
        try {
            // Parses the key fields of the changed payload into a scratch row and rereads it;
            // server_crc is updated only when that read succeeds.
            HRPlanningGridActivity item_changed = new HRPlanningGridActivity();
            item_changed.fromWebServiceValues_key(changed, true);

            errorInfo error = new errorInfo();

            if (item_changed.getByPrimaryKey(error))
                server_crc = item_changed.getServerCrc();
        } catch (JSONException e) {
            // ignored: the crc is left unchanged
        }
    }

    @Override
    public void refreshCrc() {
        // Rereads by this row's own uuid and planner flag; a failed read leaves server_crc as it
        // was.
        HRPlanningGridActivity item_current = new HRPlanningGridActivity();
        item_current.setRowUuid(row_uuid);
        item_current.setIsPlanner(is_planner);

        errorInfo error = new errorInfo();
        if (item_current.getByPrimaryKey(error))
            server_crc = item_current.getServerCrc();
    }

    @Override
    public void stepReplace(IStep step, errorInfo error) {
        if (getItemType() == 1)
            doReplace(error);
    }
    // ----------
    // END - IStepObject METHODS
    // ----------

    // ----------
    // Interface IStepObject_EmployeeDate_Common
    // ----------
    @Override
    public IHREmployeeDateIdent getEmployeeDate() {
        // Pairs the employee ident, empty for unplanned rows, with the row date.
        return new HREmployeeDateIdent(getEmpIdent(), item_date);
    }

    @Override
    public void setEmployeeDate(IHREmployeeDateIdent employeeDateIdent, errorInfo error) {
        // Sets the employee, with its subject-info lookup, before the date.
        setEmployee(employeeDateIdent.getEmpIdent(), error);
        item_date = employeeDateIdent.getDate().clone();
    }

    @Override
    public String getDescription(Context context) {
        // Needs both the activity lookup and subject info loaded, since both are dereferenced
        // without a fallback.
        String template = context.getString(R.string.planning_activity_description);

        return String.format(template, getActivityHUT().getDescription(), getSbjInfo().getFriendlyFullName(context), getGridStartDate().toShortString());
    }

    // ----------
    // Generic Move/Copy rules
    // ----------
    public boolean step_CanSelect(IStep step, errorInfo error) {
        // Selection is allowed only when the parent operation's type is 1. The result reflects the
        // whole errorInfo, so errors already added by earlier checks also make it false.
        if (step.getFather().getOperType() != 1) {
            errorItem error_item = new errorItem();
            error_item.setNativeErrorMessageId(R.string.hut_not_valid_operation_error);

            error.addError(error_item);
        }

        return error.isAllOk();
    }

    public boolean step_CanModify(errorInfo error) {
        // Asks the SCHEDMP module config whether activities on item_date may still change; a
        // locked date adds an error naming that date.
        HRModuleConfigHUT moduleConfig = (HRModuleConfigHUT) AppConfiguration.getModel().getModule("SCHEDMP").getModuleConfig();

        if (!moduleConfig.canActivityChange(item_date)) {
            errorItem error_item = new errorItem();
            error_item.setNativeErrorMessageIdWithParams(R.string.hut_planning_can_not_modify_on_date_error, item_date.toString());
            error.addError(error_item);
        }

        return error.isAllOk();
    }

    public boolean step_CanTargetTo(IHREmployeeDateIdent targetIdent, errorInfo error) {
        HRModuleConfigHUT moduleConfig = (HRModuleConfigHUT) AppConfiguration.getModel().getModule("SCHEDMP").getModuleConfig();

        // Both checks always run and each can add an error: the target date must be open for
        // changes and inside the linked requirement's range. For example, a requirement covering
        // one week rejects a target on the following Monday, and a row with no requirement rejects
        // every target.
        if (!moduleConfig.canActivityChange(targetIdent.getDate())) {
            errorItem error_item = new errorItem();
            error_item.setNativeErrorMessageIdWithParams(R.string.hut_planning_can_not_modify_on_date_error, targetIdent.getDate().toString());
            error.addError(error_item);
        }

        if (!hasRequirement() || !getRequirement().getDateRange().containsDate(targetIdent.getDate())) {
            errorItem error_item = new errorItem();
            error_item.setNativeErrorMessageIdWithParams(R.string.hut_requirement_not_valid_on_date_error, targetIdent.getDate().toString());
            error.addError(error_item);
        }

        return error.isAllOk();
    }

    // ----------
    // Move rules
    // ----------
    @Override
    public boolean stepCanBeSelectedForMove(IStep step, errorInfo error) {
        // && stops at the first failed check, so a rejected selection adds no date-lock error.
        return step_CanSelect(step, error) && step_CanModify(error);
    }

    @Override
    public boolean stepCanBeMovedTo(IStep step, IHREmployeeDateIdent newEmployeeDate, errorInfo error) {
        return stepCanBeSelectedForMove(step, error) && step_CanTargetTo(newEmployeeDate, error);
    }

    @Override
    public HRPlanningGridActivity stepMoveTo(IStep step, IHREmployeeDateIdent newEmployeeDate, errorInfo error) {
        // Works on a clone: the clone's delete removes the stored row under the shared row_uuid
        // (only when planned), then the clone gets unknown status, the new employee and date, CRC
        // 0, and is saved again under that same row_uuid. The caller gets the clone; this object
        // keeps its old values.
        HRPlanningGridActivity activity_clone = new HRPlanningGridActivity(this);

        activity_clone.stepDelete(step, error);

        activity_clone.setRequirementStatus(REQUIREMENT_UNKNOWN);
        activity_clone.setEmployee(newEmployeeDate.getEmpIdent(), error);
        activity_clone.setItemDate(newEmployeeDate.getDate());

        activity_clone.setServerCrc(0);
        activity_clone.doReplace(error);

        return activity_clone;
    }

    // ----------
    // Copy rules
    // ----------
    @Override
    public boolean stepCanBeSelectedForCopy(IStep step, errorInfo error) {
        // Unlike a move, copying does not require the source date to be modifiable.
        return step_CanSelect(step, error);
    }

    @Override
    public boolean stepCanBeCopiedTo(IStep step, IHREmployeeDateIdent newEmployeeDate, errorInfo error) {
        return stepCanBeSelectedForCopy(step, error) && step_CanTargetTo(newEmployeeDate, error);
    }

    @Override
    public HRPlanningGridActivity stepCopyTo(IStep step, IHREmployeeDateIdent newEmployeeDate, errorInfo error) {
        HRPlanningGridActivity activity_clone = new HRPlanningGridActivity(this);
        // A copy takes a fresh row_uuid and skips the delete, so the source row stays stored; the
        // requirement link is still shared with the source.
        activity_clone.setRowUuid(UUIDUtils.getRandomUniqueIdentifier_WithoutSeparators());
        activity_clone.setRequirementStatus(REQUIREMENT_UNKNOWN);
        activity_clone.setEmployee(newEmployeeDate.getEmpIdent(), error);
        activity_clone.setItemDate(newEmployeeDate.getDate());

        activity_clone.setServerCrc(0);
        activity_clone.doReplace(error);

        return activity_clone;
    }

    // ----------
    // Delete Rules
    // ----------
    @Override
    public boolean stepCanBeSelectedForDelete(IStep step, errorInfo error) {
        // Delete needs selectability, a modifiable date and an assigned employee, checked in that
        // order.
        return step_CanSelect(step, error) && canDoDelete(error);
    }

    @Override
    public boolean canDoDelete(errorInfo error) {
        return step_CanModify(error) && getItemType() == 1;
    }

    // ----------
    // Overrides
    // ----------
    @Override
    public boolean equals(Object obj) {
        // Identity is row_uuid plus the planner flag only, the same two values hashCode uses, so
        // equal rows hash alike; row_uuid must be non-null here.
        if (obj instanceof HRPlanningGridActivity) {
            HRPlanningGridActivity compare_activity = (HRPlanningGridActivity) obj;
            if (row_uuid.equals(compare_activity.row_uuid) && is_planner == compare_activity.is_planner) {
                return true;
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{row_uuid, is_planner});
    }

    /**
     * Compares the values the grid shows and stops at the first difference; unlike equals it
     * ignores the uuid. Example: two rows that agree on date, employee, status and car but whose
     * activity_start differs by 15 minutes return false at the start-time check. Every compared
     * field must be non-null.
     */
    public boolean isSameItemElement(HRPlanningGridActivity compare_activity) {

        if (!item_date.equals(compare_activity.item_date)) {
            // the date has changed
            return false;
        } else if (!company_id.equals(compare_activity.company_id) || !emp_id.equals(compare_activity.emp_id)) {
            // the employee has changed
            return false;
        } else if (requirement_status != compare_activity.requirement_status) {
            // the requirement status has changed
            return false;
        } else if (!car_company_id.equals(compare_activity.car_company_id) || !car_id.equals(compare_activity.car_id)) {
            // the car has changed
            return false;
        } else if (!activity_start.equals(compare_activity.activity_start)) {
            // the start_time has changed
            return false;
        } else if (!activity_end.equals(compare_activity.activity_end)) {
            // the end_time has changed
            return false;
        } else if (!break_start.equals(compare_activity.break_start)) {
            // the break start has changed
            return false;
        } else if (!break_end.equals(compare_activity.break_end)) {
            // the break end has changed
            return false;
        }

        return true;
    }

    @Override
    public String getFilterTarget() {
        // Filtering uses the activity lookup's filter text, so that lookup must be loaded.
        return getActivityHUT().getFilterTarget();
    }
}
