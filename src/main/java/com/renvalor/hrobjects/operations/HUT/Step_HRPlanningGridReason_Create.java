/*
 * A planning step that creates one grid reason, a type-3 step object, for an employee from a start
 * date. canAddReason limits the step to one reason and asks the "SCHEDMP" module whether changes
 * are allowed on the start date. validate checks the employee's resign/hire date at that start
 * date. execute_apply writes each target and execute_rollback deletes them, with no requirement
 * resolver involved. JSON data comes from the "reasons_planning" array.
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
import com.renvalor.hrobjects.HUT.HRPlanningGridReason;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.operations.HREmployeeDateIdent;
import com.renvalor.hrobjects.operations.Step;
import com.renvalor.hrobjects.operations.StepObjectsFactory;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Step_HRPlanningGridReason_Create extends Step {

	/**
	 * Used only by validate, without a null check, so it must be set first.
	 */
	protected HRPlanningCheckHelper helper;

	public Step_HRPlanningGridReason_Create() {
		// Type code 7 marks this step kind.
		step_type = 7;
	}

	@Override
	protected DbDao factoryNew() {
		return new Step_HRPlanningGridReason_Create();
	}

	public void setHelper(HRPlanningCheckHelper helper) {
		this.helper = helper;
	}

	@Override
	public String getStepDescription(Context context) {
		String resp = "";
		// Only the first target is described; with no target, or a first target of another type,
		// the result is an empty string.
		if(targets!=null && targets.size()>0 && targets.get(0) instanceof HRPlanningGridReason) {
			HRPlanningGridReason hutReason = (HRPlanningGridReason)targets.get(0);
			resp = String.format(
				context.getString(R.string.planning_step_create_reason_full_description),
				hutReason.getCommonReason().getShortDescHut(),
				hutReason.getSbjInfo().getFriendlyFullName(context),
				hutReason.getStartDate().toShortString()
			);
		}
		return resp;
	}

	public static boolean CanDo(IHREmployeeDateIdent objectIdentifier, errorInfo errors) {
		boolean canDo = (objectIdentifier != null && objectIdentifier.getEmpIdent() != null && !objectIdentifier.getEmpIdent().isEmpty());
		// Same gate as activity creation: a null identifier or an empty employee ident returns
		// false, otherwise the module's canActivityChange rule for the date decides.
		if (!canDo) return canDo;

		//chiedo al modulo se le attivita' possono essere modificate

		canDo = ((HRModuleConfigHUT)AppConfiguration.getModel().getModule("SCHEDMP").getModuleConfig()).canActivityChange(objectIdentifier.getDate());
		return canDo;

	}

	public boolean canAddReason(HRPlanningGridReason reason, errorInfo errors) {
		// Both checks run and each adds its own error; there is no requirement-range check for
		// reasons.
		if(targets.size()!=0){
			errorItem err = new errorItem();
			err.setNativeErrorMessageId(R.string.hut_planning_cannot_create_more_than_one_reason_error);
			errors.addError(err);
		}

		if (!((HRModuleConfigHUT)AppConfiguration.getModel().getModule("SCHEDMP").getModuleConfig()).canActivityChange(reason.getStartDate())) {
			//La modifica non e' consentita nella data indicata
			errorItem err = new errorItem();
			err.setNativeErrorMessageIdWithParams(R.string.hut_planning_can_not_modify_on_date_error, reason.getStartDate().toString());
			errors.addError(err);
		}

		// The result is errors.isAllOk(), so it is also false when errors already held an error
		// before the call.
		return errors.isAllOk();
	}

	public void addReason(HRPlanningGridReason reason) {
		super.addTarget(reason);
	}

	public void removeReasons(){
		clearTargets();
	}

	@Override
	protected void buildSourcesFromJson(JSONObject json) throws JSONException {
		// A missing key leaves sources unchanged; each element becomes a fresh type-3 step object
		// passed to refreshSourceStepObjectCrc.
		if (json.has("reasons_planning")) {
			JSONArray array = json.getJSONArray("reasons_planning");
			for (int i=0; i < array.length(); i++) {
				IStepObject object = StepObjectsFactory.createObject(3);
				this.refreshSourceStepObjectCrc(object, array.getJSONObject(i));
			}
		}
	}

	@Override
	protected void buildTargetsFromJson(JSONObject json) throws JSONException {
		// Same as buildSourcesFromJson, but for targets.
		if (json.has("reasons_planning")) {
			JSONArray array = json.getJSONArray("reasons_planning");
			for (int i=0; i < array.length(); i++) {
				IStepObject object = StepObjectsFactory.createObject(3);
				this.refreshTargetStepObjectCrc(object, array.getJSONObject(i));
			}
		}
	}

	@Override
	public boolean canApply(errorInfo err) {
		boolean resp = super.canApply(err);
		// The target check runs only when the base checks passed.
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
			HRPlanningGridReason item = (HRPlanningGridReason)i.next();
			item.doReplace(err);
			// The first failure, or an error already in err, returns false; items written before
			// it stay in objects_added.
			if (err.isAllOk()) objects_added.add(item);
			else return resp;
		}
		// Success needs no resolver replay, unlike the activity steps.
		resp = true;
		return resp;
	}

	@Override
	protected boolean execute_rollback(errorInfo err) {
		boolean resp = false;
		Iterator<IStepObject> i = targets.iterator();
		while (i.hasNext()) {
			HRPlanningGridReason item = (HRPlanningGridReason) i.next();
			item.doDelete(err);
			// Mirrors execute_apply: targets are deleted and recorded in objects_removed, stopping
			// at the first error.
			if (err.isAllOk()) objects_removed.add(item);
			else return resp;
		}
		resp = true;
		return resp;
	}

	@Override
	public boolean validate(errorInfo err) {
		boolean isValidated = true;
		Iterator<IStepObject> i = targets.iterator();
		while(i.hasNext()) {
			IStepObject object = i.next();
			// Objects of other types are skipped and keep the previous result.
			if (object.getStepObjectType() == 3) {
				HRPlanningGridReason reason = (HRPlanningGridReason)object;
				// The employee-date identifier is built from the reason's employee ident and start
				// date, the only date checked here.
				isValidated =
					helper.checkEmployeeResignHireDate(new HREmployeeDateIdent(reason.getEmpIdent(), reason.getStartDate()), err);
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
		Step_HRPlanningGridReason_Create typedClone = (Step_HRPlanningGridReason_Create)clone;
		helper = typedClone.helper;
	}

}
