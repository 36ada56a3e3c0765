/*
 * A planning step that replaces one grid activity with another for the same employee date. The
 * activity being replaced is the single source and its replacement the single target. canSetSource
 * and canSetTarget guard those slots, and setSource and setTarget overwrite them. execute_apply
 * deletes the source and writes the target, execute_rollback swaps the roles, and both pass the
 * pair to the requirement resolver. validate only checks the target for overlaps.
 */
package com.renvalor.hrobjects.operations.HUT;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.dblib.DbDao;
import com.renvalor.hrinterfaces.operations.IStepObject;
import com.renvalor.hrobjects.HUT.HRActivityRequirementResolver;
import com.renvalor.hrobjects.HUT.HRPlanningCheckHelper;
import com.renvalor.hrobjects.HUT.HRPlanningGridActivity;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.operations.Step;
import com.renvalor.hrobjects.operations.StepObjectsFactory;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Step_HRPlanningGridActivity_Update extends Step {

	protected HRPlanningCheckHelper helper;
	protected HRActivityRequirementResolver resolver;

	public Step_HRPlanningGridActivity_Update() {
		step_type = 5;
	}

	@Override
	protected DbDao factoryNew() {
		return new Step_HRPlanningGridActivity_Update();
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
		// Both a source and a target are needed; the text uses the old activity's short
		// description, the new one's full description, and the old activity's employee name and
		// start date.
		if(targets!=null && targets.size()>0 && targets.get(0) instanceof HRPlanningGridActivity  &&
			sources!=null && sources.size()>0 && sources.get(0) instanceof HRPlanningGridActivity) {
			HRPlanningGridActivity oldActivity = (HRPlanningGridActivity)sources.get(0);
			HRPlanningGridActivity newActivity = (HRPlanningGridActivity)targets.get(0);
			resp = String.format(
				context.getString(R.string.planning_step_update_activity_full_description),
					oldActivity.getActivityHUT().getShortDesc(),
					newActivity.getActivityHUT().getDescription(),
					oldActivity.getSbjInfo().getFriendlyFullName(context),
					oldActivity.getGridStartDate().toShortString()
			);
		}
		return resp;
	}

	public static boolean CanDo(HRPlanningGridActivity item, errorInfo err) {
		// Only items of type 1 that pass step_CanModify qualify, and step_CanModify runs only
		// after the type check passes.
		return item.getItemType() == 1 && item.step_CanModify(err);
	}

	public boolean canSetSource(HRPlanningGridActivity activity, errorInfo err) {
		// A source can be set only while none is held; clearSources or setSource reset the slot.
		return sources.size() == 0 && activity.getItemType() == 1 && activity.step_CanModify(err);
	}

	public void setSource(HRPlanningGridActivity activity){
		// Clearing first keeps at most one source.
		sources.clear();
		super.addSource(activity);
	}

	public boolean canSetTarget(HRPlanningGridActivity activity, errorInfo err) {
		// A source must already be set; the && order returns false before sources.get(0) is
		// reached, and the target must share the source's employee date.
		return activity.getItemType() == 1 && sources.size()>0 && activity.getEmployeeDate().equals(((HRPlanningGridActivity)sources.get(0)).getEmployeeDate());
	}

	public void setTarget(HRPlanningGridActivity activity){
		// Clearing first keeps at most one target.
		targets.clear();
		super.addTarget(activity);
	}

	public void removeTargets(){
		clearTargets();
	}

	@Override
	protected void buildSourcesFromJson(JSONObject json) throws JSONException {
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
		// Both a source and a target are needed, since execute_apply reads sources.get(0) and
		// targets.get(0).
		if (resp && (sources == null || sources.size() == 0)) {
			err.addError(new errorItem().setNativeErrorMessageId(R.string.hut_select_a_source));
			resp = false;
		}
		if (resp && (targets == null || targets.size() == 0)) {
			err.addError(new errorItem().setNativeErrorMessageId(R.string.hut_select_a_target));
			resp = false;
		}
		return resp;
	}

	@Override
	protected boolean execute_apply(errorInfo err) {
		HRPlanningGridActivity oldActivity = (HRPlanningGridActivity)sources.get(0);
		HRPlanningGridActivity newActivity = (HRPlanningGridActivity)targets.get(0);
		// Both objects are recorded and the resolver runs even if doDelete or doReplace fails; the
		// failure shows only in err.isAllOk(), which also reflects errors present before the call.
		oldActivity.doDelete(err);
		objects_removed.add(oldActivity);
		newActivity.doReplace(err);
		objects_added.add(newActivity);
		resolver.stepPlanningGridActivityReplayMaterialize(sources, targets, this, err);

		return err.isAllOk();
	}

	@Override
	protected boolean execute_rollback(errorInfo err) {
		// Roles swap on rollback: the source is written back through doReplace, the target is
		// deleted, and the resolver gets targets first and sources second.
		HRPlanningGridActivity newActivity = (HRPlanningGridActivity)sources.get(0);
		HRPlanningGridActivity oldActivity = (HRPlanningGridActivity)targets.get(0);
		oldActivity.doDelete(err);
		objects_removed.add(oldActivity);
		newActivity.doReplace(err);
		objects_added.add(newActivity);
		resolver.stepPlanningGridActivityReplayMaterialize(targets, sources, this, err);

		return err.isAllOk();
	}

	@Override
	public boolean validate(errorInfo err) {
		boolean isValidated = true;
		Iterator<IStepObject> i = targets.iterator();
		while(i.hasNext()) {
			IStepObject object = i.next();
			if (object.getStepObjectType() == 1) {
				HRPlanningGridActivity activity = (HRPlanningGridActivity)object;
				// Only the overlap check runs; resign/hire dates and skills are not checked on
				// update.
				isValidated =
					//TODO la modifica puo' lasciare scoperti periodi in cui l'attivita' e' necessaria? occorre un controllo?
					helper.checkActivityOverlap(activity, err);
			}
			if (!isValidated)
				break;
		}

		// With no targets, validation succeeds.
		if (isValidated)
			this.setValidationSuccess();

		return isValidated;
	}

	public void clearSources() {
		sources.clear();
	}

	@Override
	public void cloneValues(Step clone) {
		super.cloneValues(clone);
		// The cast needs the argument to be a step of this class, else a ClassCastException is
		// thrown.
		Step_HRPlanningGridActivity_Update typedClone = (Step_HRPlanningGridActivity_Update)clone;
		helper = typedClone.helper;
		resolver = typedClone.resolver;
	}

}
