/*
 * Defines a step that copies planning grid activities from one employee date to one or more target
 * employee dates, building on the employee-date copy step. All sources must share one employee
 * date. validate checks each source against each target date through the helper and can attach a
 * missing-skills option, which also fails validation. After the base copy, apply and rollback ask
 * the resolver to replay requirement materialization, passing the copied targets in opposite
 * argument positions. Activities come from the "act_planning" JSON array as step objects of type
 * 1, which validate casts to HRPlanningGridActivity; helper and resolver must be set before
 * validate or apply.
 */
package com.renvalor.hrobjects.operations.HUT;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbDao;
import com.renvalor.hrinterfaces.operations.IHREmployeeDateIdent;
import com.renvalor.hrinterfaces.operations.IStepObject;
import com.renvalor.hrinterfaces.operations.IStepObject_EmployeeDate_Copy;
import com.renvalor.hrobjects.HUT.HRActivityRequirementResolver;
import com.renvalor.hrobjects.HUT.HRPlanningCheckHelper;
import com.renvalor.hrobjects.HUT.HRPlanningGridActivity;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.operations.HUT.optionsgenerators.MissingSkillsOptionGenerator;
import com.renvalor.hrobjects.operations.Step;
import com.renvalor.hrobjects.operations.StepObjectsFactory;
import com.renvalor.hrobjects.operations.Step_EmployeeDate_Copy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Step_HRPlanningGrid_Copy extends Step_EmployeeDate_Copy {

    //region Members and getter / setter

    protected HRPlanningCheckHelper helper;
    protected HRActivityRequirementResolver resolver;

    public void setHelper(HRPlanningCheckHelper helper) {
        this.helper = helper;
    }

    public HRActivityRequirementResolver getResolver() {
        return resolver;
    }

    public void setResolver(HRActivityRequirementResolver resolver) {
        this.resolver = resolver;
    }

    //endregion

    //region constructors

    public Step_HRPlanningGrid_Copy() {
        super();
        step_type = 3;
    }

    //endregion

    //region Step DAO's methods

    @Override
    protected DbDao factoryNew() {
        return new Step_HRPlanningGrid_Copy();
    }

    //endregion

    //region Step overridden methods

    @Override
    public String getStepDescription(Context context) {

        String description = "";

        String activityDescription = null;
        String employeeName = null;
        String sourceActivityDate = null;
        String targetActivityDate = null;
        boolean fromRequirements = false;

        // The source date, the requirement flag and the employee name come from the first source
        // only; activity names come from every source that is an activity.
        if (sources != null && sources.size() > 0) {
            if (sources.get(0) instanceof HRPlanningGridActivity) {
                sourceActivityDate = ((HRPlanningGridActivity)sources.get(0)).getGridStartDate().toShortString();

                // Item type 5: copy from requirements
                if (((HRPlanningGridActivity)sources.get(0)).getItemType() == 5)
                    fromRequirements = true;
                else
                    employeeName = ((HRPlanningGridActivity) sources.get(0)).getSbjInfo().getFriendlyFullName(context);
            }

            List<String> activitiesDescriptions = new ArrayList<>();
            for(IStepObject activity : sources) {
                if (activity instanceof HRPlanningGridActivity)
                    activitiesDescriptions.add(((HRPlanningGridActivity)activity).getActivityHUT().getShortDesc());
            }
            // For example, sources with short descriptions "A" and "B" give "A, B".
            activityDescription = StringUtilities.join(", ", activitiesDescriptions);
        }

        if (step_targets != null && step_targets.size() > 0) {
            List<String> targetDescriptions = new ArrayList<>();

            // Each target employee date gets its own text. Its employee name comes from the first
            // copied activity with the same employee ident, and it stays empty when none matches,
            // as when targets has no entries yet.
            for(IHREmployeeDateIdent target:step_targets) {
                String empFullName = "";
                for(int i=0; targets != null && i<targets.size(); i++) {
                    if (targets.get(i) instanceof HRPlanningGridActivity &&
                        ((HRPlanningGridActivity)targets.get(i)).getEmpIdent().equals(target.getEmpIdent())) {
                        empFullName = ((HRPlanningGridActivity) targets.get(i)).getSbjInfo().getFriendlyFullName(context);
                        break;
                    }
                }
                String targetDescription = String.format(context.getString(R.string.planning_step_copy_target_description),
                        empFullName, target.getDate().toShortString());
                targetDescriptions.add(targetDescription);
            }
            targetActivityDate = StringUtilities.join(", ", targetDescriptions);
        }

        // The description stays empty unless both a source date and target text exist; a copy from
        // another employee also needs that employee's name, which is set whenever the first source
        // is an activity not taken from requirements.
        if (sourceActivityDate != null && targetActivityDate != null) {
            if (fromRequirements)
                description = String.format(context.getString(R.string.planning_step_copy_from_requirements_full_description),
                        activityDescription, sourceActivityDate, targetActivityDate);
            else
                if (employeeName != null)
                    description = String.format(context.getString(R.string.planning_step_copy_full_description),
                            activityDescription, employeeName, sourceActivityDate, targetActivityDate);
        }

        return description;
    }
    //endregion

    //region CanDo methods

    public static boolean CanDo(List<IStepObject_EmployeeDate_Copy> sources, errorInfo info)
    {
        boolean canDo = true;

        // Only a null list is rejected; an empty list passes, and each item is checked later in
        // canAddSource.
        if (sources == null)
                canDo = false;

        return canDo;
    }

    @Override
    public boolean canAddSource(IStepObject_EmployeeDate_Copy source, errorInfo info) {

        // Be sure all sources are at the same date
        boolean canDo = super.canAddSource(source, info);

        // Compares the whole employee date value of every existing source with the new one; with
        // no sources yet, any source passes this check.
        if (canDo) {
            boolean bSameDate = true;
            for(IStepObject object : sources) {
                IStepObject_EmployeeDate_Copy activity = (IStepObject_EmployeeDate_Copy)object;
                if(!activity.getEmployeeDate().equals(source.getEmployeeDate())) {
                    bSameDate = false;
                    break;
                }
            }
            canDo = bSameDate;
        }
        return canDo;
    }

    @Override
    public boolean validate(errorInfo info) {
        boolean validation_ok = true;
        // Every source is checked against every target employee date, so two sources and three
        // targets give up to six checks.
        for(IStepObject object : sources) {
            for(IHREmployeeDateIdent targ : step_targets) {
                // The hire/resign check applies to every source type; only type 1 objects, the
                // activities, get the overlap and skills checks below.
                boolean checkDate = helper.checkEmployeeResignHireDate(targ, info);
                if (!checkDate) {
                    validation_ok = false;
                    break;
                }
                if (object.getStepObjectType() == 1) {
                    HRPlanningGridActivity activeActivity = (HRPlanningGridActivity)object;
                    // The overlap check runs on a new activity built from the source and moved to
                    // the target employee date; setEmployeeDate can add errors, so isAllOk is
                    // tested before the overlap check.
                    HRPlanningGridActivity targetActivity = new HRPlanningGridActivity(activeActivity);
                    targetActivity.setEmployeeDate(targ, info);
                    checkDate = info.isAllOk() && helper.checkActivityOverlap(targetActivity, info);

                    if (!checkDate) {
                        validation_ok = false;
                    }
                    else {
                        MissingSkillsOptionGenerator optionGenerator = new MissingSkillsOptionGenerator(helper, targetActivity);
                        // Missing skills fail validation by adding an option to the step rather
                        // than through the overlap result.
                        if (optionGenerator.needOptionGeneration(this, info)) {
                            addOption(optionGenerator.generateOption());
                            validation_ok = false;
                        }
                    }
                }
                // This break ends only the target loop; the outer loop goes on to the next source,
                // whose first target is still checked before the loop breaks again.
                if (!validation_ok) {
                    break;
                }
            }
        }

        if (validation_ok) {
            setValidationSuccess();
        }

        return validation_ok;
    }

    //endregion

    //region Serialization methods

    @Override
    protected void buildSourcesFromJson(JSONObject jsonConfig) throws JSONException {
        if (jsonConfig.has("act_planning")) {
            JSONArray jsonArray = jsonConfig.getJSONArray("act_planning");
            for (int i = 0; i < jsonArray.length(); i++) {
                refreshSourceStepObjectCrc(StepObjectsFactory.createObject(1), jsonArray.getJSONObject(i));
            }
        }
    }

    @Override
    protected void buildTargetsFromJson(JSONObject jsonConfig) throws JSONException {
        if (jsonConfig.has("act_planning")) {
            JSONArray jsonArray = jsonConfig.getJSONArray("act_planning");
            for (int i = 0; i < jsonArray.length(); i++) {
                refreshTargetStepObjectCrc(StepObjectsFactory.createObject(1), jsonArray.getJSONObject(i));
            }
        }
    }

    //endregion

    //region Apply / Rollback methods

    @Override
    protected boolean execute_apply(errorInfo info) {
        // The resolver runs only after the base copy succeeds and receives the copied targets as
        // its second argument; rollback passes them as the first argument, after the base rollback
        // succeeds.
        boolean apply_ok = super.execute_apply(info);

        if (apply_ok) {
            apply_ok = resolver.stepPlanningGridActivityReplayMaterialize(null, targets, this, info);
        }

        return apply_ok;
    }

    @Override
    protected boolean execute_rollback(errorInfo info) {
        boolean rollback_ok = super.execute_rollback(info);

        if (rollback_ok) {
            rollback_ok = resolver.stepPlanningGridActivityReplayMaterialize(targets, null, this, info);
        }

        return rollback_ok;
    }

    @Override
    protected boolean execute_reapply(errorInfo info) {
        // First empty the target list
        targets.clear();
        // Then invoke base class
        return super.execute_reapply(info);
    }

    //endregion

    //region Clone methods

    @Override
    public void cloneValues(Step step) {
        super.cloneValues(step);

        // Helper and resolver are shared by reference with the given step, which must be of this
        // class for the cast to succeed.
        Step_HRPlanningGrid_Copy create = (Step_HRPlanningGrid_Copy)step;
        helper = create.helper;
        resolver = create.resolver;
    }

    //endregion
}
