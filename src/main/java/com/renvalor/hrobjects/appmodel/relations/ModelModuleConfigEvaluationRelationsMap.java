/*
 * Extends the module relations check with one more rule for relations of dependency type 2, which
 * the base map ignores: any module that reports itself available must also have a configuration.
 * Both methods run the base check first. The quick method returns early on the first failure. Full
 * discovery walks every entry so that base errors and missing-config errors all land in the same
 * errorInfo.
 */
package com.renvalor.hrobjects.appmodel.relations;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.hrinterfaces.appmodel.IBuildContext;
import com.renvalor.hrinterfaces.appmodel.IDeviceContext;
import com.renvalor.hrinterfaces.appmodel.IModelEntity;
import com.renvalor.hrinterfaces.appmodel.IModelRelation;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrobjects.R;

import java.util.Map;

public class ModelModuleConfigEvaluationRelationsMap<Relation extends IModelRelation> extends ModelRelationsMap<IModule, Relation> {
    @Override
    public boolean checkRelationsAgainstParent(IModelEntity parentEntity) {
        boolean parentCheckOK = super.checkRelationsAgainstParent(parentEntity);

        if (!parentCheckOK) {
            return false;
        }

        // Type-2 modules that are not available are skipped, so a module without config passes as
        // long as isAvailable is false.
        for (Map.Entry<IModule, Relation> entry : entrySet())
        {
            IModule module = entry.getKey();
            Relation moduleRelation = entry.getValue();

            // dependency type 2: an available module must have its configuration
            if (moduleRelation.getDependencyType() == 2 &&
                    module.isAvailable()) {
                if (!module.hasConfig()) {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    public boolean checkRelationsAgainstParentFullDiscover(IModelEntity parentEntity, String entityFullCode, IDeviceContext deviceContext, IBuildContext buildContext, errorInfo error) {
        // The base result is held until the end, so missing-config errors are still collected
        // after a base failure.
        boolean ok = super.checkRelationsAgainstParentFullDiscover(parentEntity, entityFullCode, deviceContext, buildContext, error);

        boolean oneOrNoneOfRequiredIsEnabledModuleAvailableConfigEvaluationOK = true;

        boolean hasRequiredModuleAvailableConfigEvaluation = false;

        for (Map.Entry<IModule, Relation> entry : entrySet())
        {
            IModule module = entry.getKey();
            Relation moduleRelation = entry.getValue();

            if (moduleRelation.getDependencyType() == 2 &&
                    module.isAvailable()) {
                if (module.hasConfig()) {
                    hasRequiredModuleAvailableConfigEvaluation = true;
                } else {
                    errorItem item = new errorItem();
                    item.setNativeErrorMessageIdWithParams(
                            R.string.relation_module_depends_on_config,
                            parentEntity.getEntityDescription(),
                            entityFullCode,
                            parentEntity.getCode(),
                            module.getModuleCode()
                    );
                    error.addError(item);

                    hasRequiredModuleAvailableConfigEvaluation = true;
                    oneOrNoneOfRequiredIsEnabledModuleAvailableConfigEvaluationOK = false;
                }
            }
        }

        // The has-flag is set for every available type-2 module, and the OK flag is cleared only
        // alongside it. So this reduces to requiring every available type-2 module to have config.
        // Example: A and B are both available with type 2 and only A is configured, which gives
        // one error for B and false.
        ok = ok &&
                (!hasRequiredModuleAvailableConfigEvaluation || oneOrNoneOfRequiredIsEnabledModuleAvailableConfigEvaluationOK);

        return ok;
    }
}
