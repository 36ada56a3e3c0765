/*
 * Defines a step that creates one planning grid shift for an employee and date. CanDo and
 * canAddShift decide whether a shift may be created, and addShift and removeShift fill the target
 * list. validate runs the helper's hire/resign and overlap checks. execute_apply writes each
 * target with doReplace, and execute_rollback removes each target with doDelete. Targets can also
 * be rebuilt from the "shift_planning" JSON array as step objects of type 2, the type that
 * validate casts to HRPlanningGridShift. The helper must be set through setHelper or cloneValues
 * before validate runs.
 */
package com.renvalor.hrobjects.operations.HUT;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.dblib.DbDao;
import com.renvalor.hrinterfaces.operations.IHREmployeeDateIdent;
import com.renvalor.hrinterfaces.operations.IStepObject;
import com.renvalor.hrobjects.HUT.HRModuleConfigHUT;
import com.renvalor.hrobjects.HUT.HRPlanningCheckHelper;
import com.renvalor.hrobjects.HUT.HRPlanningGridShift;
import com.renvalor.hrobjects.HUT.HRPlanningLister;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.operations.Step;
import com.renvalor.hrobjects.operations.StepObjectsFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Step_HRPlanningGridShift_Create extends Step {
    protected HRPlanningCheckHelper helper;

    public Step_HRPlanningGridShift_Create() {
        super();
        // The step type code is fixed here for every instance, including those built by
        // factoryNew.
        step_type = 6;
    }

    public void setHelper(HRPlanningCheckHelper helper) {
        this.helper = helper;
    }

    //region DB methods

    @Override
    protected DbDao factoryNew() {
        return new Step_HRPlanningGridShift_Create();
    }

    //endregion

    //region Step overridden methods

    @Override
    public String getStepDescription(Context context) {

        String description = "";

        // Only the first target is described; with no targets, or a first target that is not a
        // shift, the description stays empty.
        if (targets != null && targets.size() > 0 && targets.get(0) instanceof HRPlanningGridShift) {
            HRPlanningGridShift shift = (HRPlanningGridShift)targets.get(0);

            description = String.format(context.getString(R.string.planning_step_create_shift_full_description),
                    shift.getShortDesc(), shift.getSbjInfo().getFriendlyFullName(context), shift.getGridStartDate().toShortString());
        }

        return description;
    }

    //endregion

    //region Create methods

    public static boolean CanDo(IHREmployeeDateIdent targets, errorInfo info) {
        boolean canDo = true;

        // Conditions short-circuit in order, so a null ident or an empty employee ident stops
        // before the module configuration is read, and checkAvailableShift, the only check here
        // that receives info, runs only when the date can still be changed.
        if (targets == null || targets.getEmpIdent() == null || targets.getEmpIdent().isEmpty() ||
            !((HRModuleConfigHUT) AppConfiguration.getModel().getModule("SCHEDMP").getModuleConfig()).canActivityChange(targets.getDate()) ||
            !HRPlanningLister.checkAvailableShift(targets, info))
            canDo = false;

        return canDo;
    }

    public boolean canAddShift(HRPlanningGridShift shift, errorInfo info) {
        // An existing target blocks another shift, so a step holds at most one shift when callers
        // check here first; the date check below still runs, so both errors can be reported
        // together.
        if (targets.size() != 0) {
            errorItem item = new errorItem();
            item.setNativeErrorMessageId(R.string.hut_planning_cannot_create_more_than_one_shift_error);

            info.addError(item);
        }

        if(!((HRModuleConfigHUT)AppConfiguration.getModel().getModule("SCHEDMP").getModuleConfig()).canActivityChange(shift.getItemDate())) {
            errorItem item = new errorItem();
            item.setNativeErrorMessageIdWithParams(R.string.hut_planning_can_not_modify_on_date_error, shift.getItemDate().toString());

            info.addError(item);
        }

        // The result reflects every error in info, including errors added before this call, not
        // only the two checks above.
        return info.isAllOk();
    }

    public void addShift(HRPlanningGridShift shift) {
        super.addTarget(shift);
    }

    public void removeShift(HRPlanningGridShift shift) {
        super.removeTarget(shift);
    }

    //endregion

    //region Serialization methods

    @Override
    protected void buildSourcesFromJson(JSONObject jsonConfig) throws JSONException {
        if (jsonConfig.has("shift_planning")) {
            JSONArray jsonArray = jsonConfig.getJSONArray("shift_planning");
            for (int i = 0; i < jsonArray.length(); i++) {
                refreshSourceStepObjectCrc(StepObjectsFactory.createObject(2), jsonArray.getJSONObject(i));
            }
        }
    }

    @Override
    protected void buildTargetsFromJson(JSONObject jsonConfig) throws JSONException {
        if (jsonConfig.has("shift_planning")) {
            JSONArray jsonArray = jsonConfig.getJSONArray("shift_planning");
            for (int i = 0; i < jsonArray.length(); i++) {
                refreshTargetStepObjectCrc(StepObjectsFactory.createObject(2), jsonArray.getJSONObject(i));
            }
        }
    }

    //endregion

    //region Validation methods

    @Override
    public boolean canApply(errorInfo info) {
        boolean canDo = super.canApply(info);

        if (canDo) {
            if (targets == null || targets.size() == 0) {
                info.addError(new errorItem().setNativeErrorMessageId(R.string.hut_select_a_target));

                canDo = false;
            }
        }
        return canDo;
    }

    @Override
    protected boolean execute_apply(errorInfo info) {
        boolean apply_ok = true;

        // Targets are written in list order and the loop stops at the first failure, so
        // objects_added lists only the shifts written before it; because isAllOk covers all errors
        // in info, an error already in info makes the first target count as failed.
        for(IStepObject obj: targets) {
            HRPlanningGridShift action = (HRPlanningGridShift)obj;
            // Create the shift on the database
            action.doReplace(info);
            if (!info.isAllOk()) {
                apply_ok = false;
                break;
            }

            objects_added.add(action);
        }

        return apply_ok;
    }

    @Override
    protected boolean execute_rollback(errorInfo info) {
        boolean apply_ok = true;

        // Mirrors execute_apply: each target shift is deleted and recorded in objects_removed
        // until the first failure.
        for(IStepObject obj: targets) {
            HRPlanningGridShift action = (HRPlanningGridShift)obj;
            // Delete the shift from the database
            action.doDelete(info);
            if (!info.isAllOk()) {
                apply_ok = false;
                break;
            }

            objects_removed.add(action);
        }

        return apply_ok;
    }

    @Override
    public boolean validate(errorInfo info) {

        boolean validation_ok = true;

        for (IStepObject object: targets) {
            // Targets of any other object type are skipped without checks.
            if (object.getStepObjectType() == 2) {
                HRPlanningGridShift shift = (HRPlanningGridShift)object;
                boolean checkDate = helper.checkEmployeeResignHireDate(shift.getEmployeeDate(), info);
                // The overlap check runs only when the hire/resign check passed, so a bad date
                // reports a single error, and the loop stops at the first failing shift.
                boolean checkOverlap = checkDate && helper.checkShiftOverlap(shift, info);
                boolean check = checkDate && checkOverlap;
                if (!check) {
                    validation_ok = false;
                    break;
                }
            }
        }

        // Success is recorded only when every shift passed; on failure setValidationSuccess is not
        // called.
        if (validation_ok) {
            setValidationSuccess();
        }

        return validation_ok;
    }

    //endregion

    //region Clone methods

    @Override
    public void cloneValues(Step step) {
        super.cloneValues(step);

        Step_HRPlanningGridShift_Create create = (Step_HRPlanningGridShift_Create)step;
        // The helper is shared by reference with the given step, and step must be of this class
        // for the cast to succeed.
        helper = create.helper;
    }

    //endregion
}
