/*
 * Defines a step that deletes planning grid objects, building on the generic delete step. CanDo
 * asks each object whether it can be deleted, validate always succeeds, and the description lists
 * each deletable source. Sources and targets are rebuilt from up to three JSON arrays,
 * "act_planning", "reasons_planning" and "shift_planning", read as step object types 1, 3 and 2.
 * After the base delete or its rollback succeeds, the resolver replays requirement
 * materialization. It receives the sources as its first argument on apply and its second on
 * rollback, so resolver must be set before either runs.
 */
package com.renvalor.hrobjects.operations.HUT;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbDao;
import com.renvalor.hrinterfaces.operations.IStepObject;
import com.renvalor.hrinterfaces.operations.IStepObject_Delete;
import com.renvalor.hrobjects.HUT.HRActivityRequirementResolver;
import com.renvalor.hrobjects.HUT.HRPlanningCheckHelper;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.operations.Step;
import com.renvalor.hrobjects.operations.StepObjectsFactory;
import com.renvalor.hrobjects.operations.Step_Delete;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Step_HRPlanningGrid_Delete extends Step_Delete {
    protected HRPlanningCheckHelper helper;
    protected HRActivityRequirementResolver resolver;

    public void setHelper(HRPlanningCheckHelper helper) {
        this.helper = helper;
    }

    public void setResolver(HRActivityRequirementResolver resolver) {
        this.resolver = resolver;
    }

    //region Constructors

    public Step_HRPlanningGrid_Delete() {
        super();
        step_type = 2;
    }

    //endregion

    //region CanDo methods

    public static boolean CanDo(List<IStepObject_Delete> objectsToDelete, errorInfo info)
    {
        // A null list is refused and an empty list passes; otherwise objects are asked in order,
        // and the first refusal stops the loop, so later objects are not asked.
        boolean canDo = objectsToDelete != null;

        if (canDo) {
            for (IStepObject_Delete object : objectsToDelete) {
                if (!canDo || !object.canDoDelete(info)) {
                    canDo = false;
                    break;
                }
            }
        }

        return canDo;
    }

    //endregion


    //region Step DAO's methods

    @Override
    protected DbDao factoryNew() {
        return new Step_HRPlanningGrid_Delete();
    }

    //endregion

    //region Step overridden methods

    @Override
    public String getStepDescription(Context context) {
        String description = "";

        String objectDescription = null;

        if (sources != null && sources.size() > 0) {
            StringBuilder builder = new StringBuilder();
            // Only sources that implement IStepObject_Delete contribute, each followed by a
            // newline; if none do, the text is empty but not null, so the formatted description is
            // still produced.
            for (IStepObject object : sources) {
                if (object instanceof IStepObject_Delete) {
                    builder.append(((IStepObject_Delete) object).getDescription(context));
                    builder.append("\n");
                }
            }
            objectDescription = builder.toString();
        }

        if (objectDescription != null) {
            description = String.format(context.getString(R.string.planning_step_delete_full_description),
                    objectDescription);
        }

        return description;
    }

    //endregion

    //region Validation methods

    @Override
    public boolean validate(errorInfo info) {
        // No checks are made here: validation always succeeds and is marked successful, so this
        // step's validation never uses helper.
        boolean validation_ok = true;

        setValidationSuccess();

        return validation_ok;
    }

    //endregion

    //region Serialization methods

    @Override
    protected void buildSourcesFromJson(JSONObject jsonConfig) throws JSONException {
        // Each key is optional and a missing one is skipped; every array element is loaded into a
        // new object of the type matching its key.
        if (jsonConfig.has("act_planning")) {
            JSONArray jsonArray = jsonConfig.getJSONArray("act_planning");
            for (int i = 0; i < jsonArray.length(); i++) {
                refreshSourceStepObjectCrc(StepObjectsFactory.createObject(1), jsonArray.getJSONObject(i));
            }
        }

        if (jsonConfig.has("reasons_planning")) {
            JSONArray jsonArray = jsonConfig.getJSONArray("reasons_planning");
            for (int i = 0; i < jsonArray.length(); i++) {
                refreshSourceStepObjectCrc(StepObjectsFactory.createObject(3), jsonArray.getJSONObject(i));
            }
        }

        if (jsonConfig.has("shift_planning")) {
            JSONArray jsonArray = jsonConfig.getJSONArray("shift_planning");
            for (int i = 0; i < jsonArray.length(); i++) {
                refreshSourceStepObjectCrc(StepObjectsFactory.createObject(2), jsonArray.getJSONObject(i));
            }
        }
    }

    @Override
    protected void buildTargetsFromJson(JSONObject jsonConfig) throws JSONException {
        // Targets are rebuilt from the same keys and object types as the sources above.
        if (jsonConfig.has("act_planning")) {
            JSONArray jsonArray = jsonConfig.getJSONArray("act_planning");
            for (int i = 0; i < jsonArray.length(); i++) {
                refreshTargetStepObjectCrc(StepObjectsFactory.createObject(1), jsonArray.getJSONObject(i));
            }
        }

        if (jsonConfig.has("reasons_planning")) {
            JSONArray jsonArray = jsonConfig.getJSONArray("reasons_planning");
            for (int i = 0; i < jsonArray.length(); i++) {
                refreshTargetStepObjectCrc(StepObjectsFactory.createObject(3), jsonArray.getJSONObject(i));
            }
        }

        if (jsonConfig.has("shift_planning")) {
            JSONArray jsonArray = jsonConfig.getJSONArray("shift_planning");
            for (int i = 0; i < jsonArray.length(); i++) {
                refreshTargetStepObjectCrc(StepObjectsFactory.createObject(2), jsonArray.getJSONObject(i));
            }
        }

    }

    //endregion

    //region Apply / Rollback methods

    @Override
    protected boolean execute_apply(errorInfo info) {
        boolean apply_ok = super.execute_apply(info);

        if (apply_ok) {
            // The resolver is called only after the base delete succeeded; a failed base delete
            // returns false without calling it.
            apply_ok = resolver.stepPlanningGridActivityReplayMaterialize(sources, null, this, info);
        }

        return apply_ok;
    }

    @Override
    protected boolean execute_rollback(errorInfo info) {
        boolean rollback_ok = super.execute_rollback(info);

        if (rollback_ok) {
            // Rollback passes the sources in the second argument position, the reverse of apply.
            rollback_ok = resolver.stepPlanningGridActivityReplayMaterialize(null, sources, this, info);
        }

        return rollback_ok;
    }
    //endregion

    //region Clone methods

    @Override
    public void cloneValues(Step step) {
        super.cloneValues(step);

        // Helper and resolver are shared by reference, and step must be a
        // Step_HRPlanningGrid_Delete for the cast to succeed.
        Step_HRPlanningGrid_Delete delete = (Step_HRPlanningGrid_Delete)step;
        helper = delete.helper;
        resolver = delete.resolver;
    }

    //endregion
}
