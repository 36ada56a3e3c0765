/*
 * Moves one or more planning activities to another employee and date, extending the generic
 * employee-date move step that holds the sources and targets. Validation checks each source
 * against each target using the helper. It can attach a missing-skills option that makes
 * validation fail until that option is answered. Apply and rollback first run the superclass logic
 * and then ask the resolver to materialize the activities in the matching direction. Helper and
 * resolver must therefore be set, or copied by cloneValues, before those calls.
 */
package com.renvalor.hrobjects.operations.HUT;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbDao;
import com.renvalor.hrinterfaces.HUT.IHRSchdGridItem;
import com.renvalor.hrinterfaces.operations.IHREmployeeDateIdent;
import com.renvalor.hrinterfaces.operations.IStepObject;
import com.renvalor.hrinterfaces.operations.IStepObject_EmployeeDate_Move;
import com.renvalor.hrobjects.HUT.HRActivityRequirementResolver;
import com.renvalor.hrobjects.HUT.HRModuleConfigHUT;
import com.renvalor.hrobjects.HUT.HRPlanningCheckHelper;
import com.renvalor.hrobjects.HUT.HRPlanningGridActivity;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.operations.HUT.optionsgenerators.MissingSkillsOptionGenerator;
import com.renvalor.hrobjects.operations.Step;
import com.renvalor.hrobjects.operations.StepObjectsFactory;
import com.renvalor.hrobjects.operations.Step_EmployeeDate_Move;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Classe definente il singolo step per lo spostamento di una (o più) attività
 * (nella griglia di lavoro).
 */
public class Step_HRPlanningGrid_Move extends Step_EmployeeDate_Move {

    /**
     * Used by validate for the hire and resignation date, overlap and skills checks, so it must be
     * set before validate runs.
     */
    protected HRPlanningCheckHelper helper;
    /**
     * Used by apply and rollback to materialize the moved activities, so it must be set before
     * either runs.
     */
    protected HRActivityRequirementResolver resolver;

    public Step_HRPlanningGrid_Move() {
        this.step_type = 1;
    }

    public void setHelper(HRPlanningCheckHelper helper) {
        this.helper = helper;
    }

    public HRActivityRequirementResolver getResolver() {
        return resolver;
    }

    public void setResolver(HRActivityRequirementResolver resolver) {
        this.resolver = resolver;
    }

    /**
     * Returns false for a null list and true for an empty one. Otherwise every source date must
     * pass the SCHEDMP module's activity-change check, and the loop stops at the first date that
     * fails.
     */
    public static boolean CanDo(List<IStepObject_EmployeeDate_Move> sources, errorInfo err) {
        boolean result = (sources != null);
        if (result) {
            for (IStepObject_EmployeeDate_Move source : sources) {
                HRModuleConfigHUT moduleConfig = (HRModuleConfigHUT) AppConfiguration.getModel().getModule(
                        "SCHEDMP").getModuleConfig();

                result = moduleConfig.canActivityChange(source.getEmployeeDate().getDate());
                if (!result) {
                    break;
                }
            }
        }
        return result;
    }

    /**
     * Returns a new instance of this subclass, so copies made through the factory keep the grid
     * move behaviour.
     */
    @Override
    protected DbDao factoryNew() {
        return new Step_HRPlanningGrid_Move();
    }

    /**
     * Builds the text from the first source and the first target only, though every activity
     * source adds its short description, joined with ", ". Returns "" when the start date, target
     * employee or target date is unknown, or when a normal move has no source employee name.
     */
    @Override
    public String getStepDescription(Context context) {
        String sourcesDescription = null;
        String targetEmployee = null;
        String startDate = null;
        String targetDate = null;
        List<String> activitiesDesc = new ArrayList<String>();
        boolean backFromRequirements = false;

        if (sources != null && sources.size() > 0) {
            if (sources.get(0) instanceof HRPlanningGridActivity) {
                startDate = ((HRPlanningGridActivity)sources.get(0)).getGridStartDate().toShortString();
                // Item type 5 marks an activity coming back from requirements, which has no source
                // employee, so only its start date is kept.
                if (((HRPlanningGridActivity) sources.get(0)).getItemType() == 5) {
                    backFromRequirements = true;
                } else {
                    sourcesDescription = ((HRPlanningGridActivity) sources.get(0)).getSbjInfo().getFriendlyFullName(context);
                }
            }
            for (IStepObject source : sources) {
                if (source instanceof HRPlanningGridActivity) {
                    activitiesDesc.add(((HRPlanningGridActivity) source).getActivityHUT().getShortDesc());
                }
            }
        }

        if (targets != null && targets.size() > 0) {
            if (targets.get(0) instanceof HRPlanningGridActivity) {
                targetDate = ((HRPlanningGridActivity)targets.get(0)).getGridStartDate().toShortString();
                targetEmployee = ((HRPlanningGridActivity)targets.get(0)).getSbjInfo().getFriendlyFullName(context);
            }
        }

        if (startDate != null && targetEmployee != null && targetDate != null) {
            String formatString = context.getString(R.string.planning_step_move_full_description);
            String activities = StringUtilities.join(", ", activitiesDesc);
            // The requirements format takes four arguments, and the normal one takes five, with
            // the source employee placed between the activities and the start date.
            if (backFromRequirements) {
                formatString = context.getString(R.string.planning_step_move_from_requirements_full_description);
                return String.format(formatString, activities, startDate, targetEmployee, targetDate);
            } else if (sourcesDescription != null) {
                return String.format(formatString, activities, sourcesDescription, startDate, targetEmployee, targetDate);
            }
        }
        return "";
    }

    /**
     * Accepts the new source only if the superclass accepts it and every source already present
     * has an equal employee date. Once one date differs, the result stays false. With no sources
     * yet, the superclass result stands.
     */
    @Override
    public boolean canAddSource(IStepObject_EmployeeDate_Move source, errorInfo err) {
        boolean result = super.canAddSource(source, err);

        if (result) {
            for (IStepObject stepObject: sources) {
                IStepObject_EmployeeDate_Move sourceEmpDate = (IStepObject_EmployeeDate_Move) stepObject;
                if (result && sourceEmpDate.getEmployeeDate().equals(source.getEmployeeDate())) {
                    result = true;
                } else {
                    result = false;
                }
            }
        }
        return result;
    }

    /**
     * Each source is checked against each target, and the target loop stops at its first failure.
     * Success is recorded only when no check failed.
     */
    @Override
    public boolean validate(errorInfo err) {
        boolean result = true;

        for (IStepObject source : sources) {
            for (IHREmployeeDateIdent target : step_targets) {
                // A target outside the employee's hire and resignation dates fails the pair before
                // any activity check runs.
                if (!helper.checkEmployeeResignHireDate(target, err)) {
                    result = false;
                    break;
                }
                if (source.getStepObjectType() == 1) {
                    // The checks run on a new activity built from the source and placed on the
                    // target's employee date, so they see the proposed position.
                    HRPlanningGridActivity act = new HRPlanningGridActivity((HRPlanningGridActivity)source);
                    act.setEmployeeDate(target, err);
                    // err is read after setEmployeeDate and before the overlap test, so an error
                    // from placing the activity fails the pair.
                    if (!(err.isAllOk() && helper.checkActivityOverlap(act, err))) {
                        result = false;
                    } else {
                        MissingSkillsOptionGenerator skillsCheck = new MissingSkillsOptionGenerator(helper, act); //Solo per Activities
                        if (skillsCheck.needOptionGeneration(this, err)) {
                            addOption(skillsCheck.generateOption());
                            result = false; // Non e' un errore ma la validate deve comunque fallire
                        }
                    }
                }

                if (!result) {
                    break;
                }
            }
        }

        if (result) {
            setValidationSuccess();
        }
        return result;
    }

    /**
     * Keeps the superclass values, but sets action to create when there are no sources or the
     * first source has item type 5.
     */
    @Override
    public JSONObjectExt toWebServiceValues() throws JSONException {
        JSONObjectExt result = super.toWebServiceValues();
        // Se e' stata creata un'attivita' (Back from Requirements), l'azione sara' di creazione.
        if (sources == null
                || sources.size() == 0
                || ((IHRSchdGridItem)sources.get(0)).getItemType() == 5) {
            result.put("action", "create");
        }
        return result;
    }

    /**
     * Each element of the act_planning array becomes a new factory type 1 object refreshed from
     * that element's JSON. A missing key adds nothing.
     */
    @Override
    protected void buildSourcesFromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("act_planning")) {
            JSONArray jsonActparSources = jsonObject.getJSONArray("act_planning");
            for (int index = 0; index < jsonActparSources.length(); ++index) {
                refreshSourceStepObjectCrc(
                        StepObjectsFactory.createObject(1),
                        jsonActparSources.getJSONObject(index));
            }
        }
    }

    /**
     * Reads the same act_planning key as the source builder but fills the target side.
     */
    @Override
    protected void buildTargetsFromJson(JSONObject jsonObject) throws JSONException {
        if (jsonObject.has("act_planning")) {
            JSONArray jsonActparSources = jsonObject.getJSONArray("act_planning");
            for (int index = 0; index < jsonActparSources.length(); ++index) {
                refreshTargetStepObjectCrc(
                        StepObjectsFactory.createObject(1),
                        jsonActparSources.getJSONObject(index));
            }
        }
    }

    /**
     * The resolver runs only if the superclass apply succeeded, and it moves the activities from
     * sources to targets.
     */
    @Override
    protected boolean execute_apply(errorInfo err) {
        boolean result = super.execute_apply(err);

        return result && resolver.stepPlanningGridActivityReplayMaterialize(sources, targets, this, err);
    }

    /**
     * Mirrors apply with sources and targets swapped, so the resolver moves the activities back.
     * It is skipped if the superclass rollback fails.
     */
    @Override
    protected boolean execute_rollback(errorInfo err) {
        boolean result = super.execute_rollback(err);

        return result && resolver.stepPlanningGridActivityReplayMaterialize(targets, sources, this, err);
    }

    /**
     * Targets are emptied before delegating, so the superclass reapply starts without the targets
     * of the earlier run.
     */
    @Override
    protected boolean execute_reapply(errorInfo err) {
        targets.clear();
        return super.execute_reapply(err);
    }

    /**
     * The given step must be of this class or the cast fails. Its helper and resolver references
     * are shared with this step, not rebuilt.
     */
    @Override
    public void cloneValues(Step step) {
        super.cloneValues(step);

        Step_HRPlanningGrid_Move cloneStep = (Step_HRPlanningGrid_Move)step;
        this.helper = cloneStep.helper;
        this.resolver = cloneStep.resolver;
    }
}
