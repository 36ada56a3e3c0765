/*
 * A planning step that creates one grid activity for an employee on a date. CanDo and
 * canAddActivity check, before the activity is added as the single target, that the "SCHEDMP"
 * module allows changes on that date and that the date is within the requirement's range. validate
 * checks the resign/hire date, overlaps and missing skills. execute_apply writes the targets and
 * execute_rollback deletes them, and each then hands the targets to the requirement resolver.
 * Sources and targets can also be rebuilt from the "act_planning" JSON array.
 */
package com.renvalor.hrobjects.operations.HUT;

import android.content.Context;

import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.dblib.DbDao;
import com.renvalor.hrinterfaces.operations.IHREmployeeDateIdent;
import com.renvalor.hrinterfaces.operations.IStepObject;
import com.renvalor.hrobjects.HUT.HRActivityRequirementResolver;
import com.renvalor.hrobjects.HUT.HRModuleConfigHUT;
import com.renvalor.hrobjects.HUT.HRPlanningCheckHelper;
import com.renvalor.hrobjects.HUT.HRPlanningGridActivity;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.operations.HUT.optionsgenerators.MissingSkillsOptionGenerator;
import com.renvalor.hrobjects.operations.Step;
import com.renvalor.hrobjects.operations.StepObjectsFactory;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Step_HRPlanningGridActivity_Create extends Step {

	/**
	 * validate uses this for the resign/hire, overlap and skill checks without a null check, so it
	 * must be set through setHelper first.
	 */
	protected HRPlanningCheckHelper helper;
	/**
	 * Both execute_apply and execute_rollback use this without a null check, so it must be set
	 * through setResolver before either runs.
	 */
	protected HRActivityRequirementResolver resolver;

	public Step_HRPlanningGridActivity_Create() {
		// Type code 4 marks this step kind; the update and reason steps use 5 and 7.
		step_type = 4;
	}

	@Override
	protected DbDao factoryNew() {
		return new Step_HRPlanningGridActivity_Create();
	}

	public void setHelper(HRPlanningCheckHelper helper) {
		this.helper = helper;
	}

	public void setResolver(HRActivityRequirementResolver resolver) {
		this.resolver = resolver;
	}

	@Override
	public String getStepDescription(Context context) {
		String resp = "";
		// Only the first target is described; with no target, or a first target of another type,
		// the result is an empty string.
		if(targets!=null && targets.size()>0 && targets.get(0) instanceof HRPlanningGridActivity) {
			HRPlanningGridActivity hutActivity = (HRPlanningGridActivity)targets.get(0);
			resp = String.format(
				context.getString(R.string.planning_step_create_activity_full_description),
					hutActivity.getActivityHUT().getShortDesc(),
					hutActivity.getSbjInfo().getFriendlyFullName(context),
					hutActivity.getGridStartDate().toShortString()
				);
		}
		return resp;
	}

	public static boolean CanDo(IHREmployeeDateIdent objectIdentifier, errorInfo errors) {
		boolean canDo = (objectIdentifier != null && objectIdentifier.getEmpIdent() != null && !objectIdentifier.getEmpIdent().isEmpty());
		// A null identifier or a null or empty employee ident returns false at once; otherwise the
		// result comes only from the "SCHEDMP" module config, cast to HRModuleConfigHUT, for the
		// identifier's date.
		if (!canDo) return canDo;

		//chiedo al modulo se le attivita' possono essere modificate

		canDo = ((HRModuleConfigHUT)AppConfiguration.getModel().getModule("SCHEDMP").getModuleConfig()).canActivityChange(objectIdentifier.getDate());
		return canDo;

	}

	public boolean canAddActivity(HRPlanningGridActivity activity, errorInfo errors) {
		// All three checks run and each adds its own error, so one call can report several
		// problems; a step may hold only one activity.
		if(targets.size()!=0){
			errorItem err = new errorItem();
			err.setNativeErrorMessageId(R.string.hut_planning_cannot_create_more_than_one_activity_error);
			errors.addError(err);
		}

		if (!((HRModuleConfigHUT)AppConfiguration.getModel().getModule("SCHEDMP").getModuleConfig()).canActivityChange(activity.getItemDate())) {
			errorItem err = new errorItem();
			err.setNativeErrorMessageIdWithParams(R.string.hut_planning_can_not_modify_on_date_error, activity.getItemDate().toString());
			errors.addError(err);
		}

		// The activity's date must lie within the range built from its requirement's start and end
		// dates.
		HRDateRange reqRange = new HRDateRange(activity.getRequirement().getStartDate(), activity.getRequirement().getEndDate());
		if (!reqRange.containsDate(activity.getItemDate())) {
			errorItem err = new errorItem();
			err.setNativeErrorMessageIdWithParams(R.string.hut_requirement_not_valid_on_date_error, activity.getItemDate().toString());
			errors.addError(err);
		}

		// The result is errors.isAllOk(), so it is also false when errors already held an error
		// before the call.
		return errors.isAllOk();
	}

	public void addActivity(HRPlanningGridActivity activity) {
		super.addTarget(activity);
	}

	public void removeTargets(){
		clearTargets();
	}

	@Override
	protected void buildSourcesFromJson(JSONObject json) throws JSONException {
		// A missing "act_planning" key leaves sources unchanged; each element gets a fresh type-1
		// step object, which is passed with that element to refreshSourceStepObjectCrc.
		if (json.has("act_planning")) {
			JSONArray array = json.getJSONArray("act_planning");
			for (int i=0; i < array.length(); i++) {
				IStepObject object = StepObjectsFactory.createObject(1);
				this.refreshSourceStepObjectCrc(object, array.getJSONObject(i));
			}
		}
	}

	@Override
	protected void buildTargetsFromJson(JSONObject json) throws JSONException {
		// Same as buildSourcesFromJson, but for targets.
		if (json.has("act_planning")) {
			JSONArray array = json.getJSONArray("act_planning");
			for (int i=0; i < array.length(); i++) {
				IStepObject object = StepObjectsFactory.createObject(1);
				this.refreshTargetStepObjectCrc(object, array.getJSONObject(i));
			}
		}
	}

	@Override
	public boolean canApply(errorInfo err) {
		boolean resp = super.canApply(err);
		// The target check runs only when the base checks passed, so at most one extra error is
		// added here.
		if (resp && (targets == null || targets.size() == 0)) {
			err.addError(new errorItem().setNativeErrorMessageId(R.string.hut_select_a_target));
			resp = false;
		}
		return resp;
	}

	@Override
	protected boolean execute_apply(errorInfo err) {
		boolean resp = false;
		Iterator<IStepObject> i = targets.iterator();
		while (i.hasNext()) {
			HRPlanningGridActivity item = (HRPlanningGridActivity)i.next();
			// err accumulates, so the first failure, or an error present on entry, ends the loop
			// with false; items replaced before it stay in objects_added.
			item.doReplace(err);
			if (err.isAllOk()) objects_added.add(item);
			else return resp;
		}
		// The resolver gets null as its first list and the targets as its second; rollback passes
		// them the other way round.
		resp = resolver.stepPlanningGridActivityReplayMaterialize(null, targets, this, err);
		return resp;
	}

	@Override
	protected boolean execute_rollback(errorInfo err) {
		boolean resp = false;
		Iterator<IStepObject> i = targets.iterator();
		while (i.hasNext()) {
			HRPlanningGridActivity item = (HRPlanningGridActivity) i.next();
			// Mirrors execute_apply: each target is deleted and recorded in objects_removed,
			// stopping at the first error.
			item.doDelete(err);
			if (err.isAllOk()) objects_removed.add(item);
			else return resp;
		}
		resp = resolver.stepPlanningGridActivityReplayMaterialize(targets, null, this, err);
		return resp;
	}

	@Override
	public boolean validate(errorInfo err) {
		boolean isValidated = true;
		Iterator<IStepObject> i = targets.iterator();
		while(i.hasNext()) {
			IStepObject object = i.next();
			// Objects of other types are skipped and keep the previous result.
			if (object.getStepObjectType() == 1) {
				HRPlanningGridActivity activity = (HRPlanningGridActivity)object;
				// The && short-circuits, so overlap is checked only after the resign/hire check
				// passes.
				isValidated =
					helper.checkEmployeeResignHireDate(activity.getEmployeeDate(), err)
					&& helper.checkActivityOverlap(activity, err);
				if (isValidated) {
					// controllo skills di attivita' mancanti
					MissingSkillsOptionGenerator gen = new MissingSkillsOptionGenerator(helper, activity);
					// Missing skills add no error here: a generated option is attached to the step
					// and validation fails, which ends the loop.
					if (gen.needOptionGeneration(this, err)) {
						this.addOption(gen.generateOption());
						isValidated = false;
					}
				}
			}
			if (!isValidated)
				break;
		}

		// With no targets the step counts as validated.
		if (isValidated)
			this.setValidationSuccess();

		return isValidated;
	}

	@Override
	public void cloneValues(Step clone) {
		super.cloneValues(clone);
		// The cast needs the argument to be a step of this class, else a ClassCastException is
		// thrown.
		Step_HRPlanningGridActivity_Create typedClone = (Step_HRPlanningGridActivity_Create)clone;
		helper = typedClone.helper;
		resolver = typedClone.resolver;
	}

}
