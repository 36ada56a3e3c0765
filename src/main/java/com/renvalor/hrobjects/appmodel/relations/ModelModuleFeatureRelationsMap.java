/*
 * Specializes relation checks from a parent to modules so that each feature-module relation's
 * dependency behaviour picks which module property counts as satisfied. Handling of dependency
 * types stays in ModelRelationsMap; only the per-relation predicate changes.
 */
package com.renvalor.hrobjects.appmodel.relations;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.appmodel.IBuildContext;
import com.renvalor.hrinterfaces.appmodel.IDeviceContext;
import com.renvalor.hrinterfaces.appmodel.IFeatureModule;
import com.renvalor.hrinterfaces.appmodel.IModelEntity;
import com.renvalor.hrinterfaces.appmodel.IModule;

public class ModelModuleFeatureRelationsMap extends ModelRelationsMap<IModule, IFeatureModule> {
    @Override
    protected boolean check_relation(IFeatureModule relation, IModelEntity parentEntity, IModule module) {
        boolean check;

        // dependency behaviour: 0 on enabled, 1 on available, 2 on current application
        switch (relation.getDependencyBehaviour()) {
            case 0:
                check = module.isEnabled();
                break;
            case 1:
                check = module.isAvailable();
                break;
            case 2:
                check = module.isProvidedByCurrentApp();
                break;
            // Any other behaviour value counts as unsatisfied.
            default:
                check = false;
                break;
        }

        return check;
    }

    @Override
    protected boolean check_relation_full_discover(IFeatureModule relation, IModelEntity parentEntity, IModule module, IDeviceContext deviceContext, IBuildContext buildContext, errorInfo error) {
        boolean check;

        // Only behaviour 0 runs the module's full discovery and may add the module's own errors.
        // Behaviours 1 and 2 read plain flags that add none, exactly as in the quick check.
        switch (relation.getDependencyBehaviour()) {
            case 0:
                check = module.isEnabledFullDiscover(deviceContext, buildContext, error);
                break;
            case 1:
                check = module.isAvailable();
                break;
            case 2:
                check = module.isProvidedByCurrentApp();
                break;
            default:
                check = false;
                break;
        }

        return check;
    }
}
