/*
 * Maps each child entity to the relation that links it to a parent, and decides whether the
 * parent's dependencies on those children hold. The relation's dependency type picks the rule:
 * type 0 children must pass, and type 5 children must not. Type 1 children form one group in which
 * at least one must pass whenever the group exists, and any other type is ignored. Passing is
 * decided by the two overridable check_relation hooks. The quick check returns only a boolean,
 * while full discovery also collects localized errors.
 */
package com.renvalor.hrobjects.appmodel.relations;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.hrinterfaces.appmodel.IBuildContext;
import com.renvalor.hrinterfaces.appmodel.IDeviceContext;
import com.renvalor.hrinterfaces.appmodel.IModelEntity;
import com.renvalor.hrinterfaces.appmodel.IModelRelation;
import com.renvalor.hrobjects.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Being a HashMap keyed by child, the child's equals and hashCode define identity. Putting an
 * equal child again replaces its relation, and iteration order, and therefore error order, is
 * unspecified.
 */
public class ModelRelationsMap<Child extends IModelEntity, Relation extends IModelRelation> extends HashMap<Child, Relation> {
    /**
     * Default quick predicate: the child's cached enabled state.
     */
    protected boolean check_relation(Relation relation, IModelEntity parentEntity, Child child) {
        return child.isEnabled();
    }

    /**
     * Default full predicate: the child re-evaluates itself and may add its own errors.
     */
    protected boolean check_relation_full_discover(Relation relation, IModelEntity parentEntity, Child child, IDeviceContext deviceContext, IBuildContext buildContext, errorInfo error) {
        return child.isEnabledFullDiscover(deviceContext, buildContext, error);
    }

    public boolean checkRelationsAgainstParent(IModelEntity parentEntity) {
        boolean ok = true;

        boolean hasOneOrNoneOfRequired = false;

        boolean oneOrNoneOfRequiredIsEnabled = false;

        for (Map.Entry<Child, Relation> entry : entrySet())
        {
            Child child = entry.getKey();
            Relation relation = entry.getValue();

            // dependency type: 0 required, 1 one or none of, 5 not required
            int dependencyType = relation.getDependencyType();
            switch (dependencyType) {
                case 0:
                    if (!check_relation(relation, parentEntity, child)) {
                        ok = false;
                    }
                    break;
                case 1:
                    hasOneOrNoneOfRequired = true;

                    if (check_relation(relation, parentEntity, child)) {
                        oneOrNoneOfRequiredIsEnabled = true;
                    }
                    break;
                case 5:
                    if (check_relation(relation, parentEntity, child)) {
                        ok = false;
                    }
                    break;
                default:
                    break;
            }

            // Stops at the first type-0 or type-5 failure, leaving later children unevaluated.
            // This cannot change the result, since a false ok already makes the final value false.
            // Type-1 misses never clear ok, so they never stop the loop.
            if (!ok) {
                break;
            }
        }

        // Example: one enabled type-0 child plus two disabled type-1 children leaves ok true, but
        // the group exists with none enabled, so the result is false. With no type-1 children the
        // group term is simply true.
        ok = ok &&
                (!hasOneOrNoneOfRequired || oneOrNoneOfRequiredIsEnabled);

        return ok;
    }

    public boolean checkRelationsAgainstParentFullDiscover(IModelEntity parentEntity, String entityFullCode, IDeviceContext deviceContext, IBuildContext buildContext, errorInfo error) {
        boolean ok = true;

        boolean hasOneOrNoneOfRequired = false;

        boolean oneOrNoneOfRequiredIsEnabled = false;

        boolean requiredOK = true;

        boolean notRequiredOK = true;

        // There is no early exit here, so every child is visited and every failure gets its own
        // error.
        for (Map.Entry<Child, Relation> entry : entrySet())
        {
            Child child = entry.getKey();
            Relation relation = entry.getValue();

            int dependencyType = relation.getDependencyType();
            switch (dependencyType) {
                case 0:
                    // The predicate may already have added the child's own errors; this adds the
                    // relation-level error on top.
                    if (!check_relation_full_discover(relation, parentEntity, child, deviceContext, buildContext, error)) {
                        errorItem item = new errorItem();
                        item.setNativeErrorMessageIdWithParams(
                                R.string.relation_required_disabled,
                                parentEntity.getEntityDescription(),
                                child.getEntityDescription(),
                                parentEntity.getCode(),
                                child.getCode()
                        );
                        error.addError(item);

                        requiredOK = false;
                    }
                    break;
                case 1:
                    hasOneOrNoneOfRequired = true;

                    if (check_relation_full_discover(relation, parentEntity, child, deviceContext, buildContext, error)) {
                        oneOrNoneOfRequiredIsEnabled = true;
                    }
                    break;
                case 5:
                    // Type 5 uses the quick predicate even during full discovery, so a present
                    // child adds only this relation error and none from its own discovery.
                    if (check_relation(relation, parentEntity, child)) {
                        errorItem item = new errorItem();
                        item.setNativeErrorMessageIdWithParams(
                                R.string.relation_missing_is_present,
                                parentEntity.getEntityDescription(),
                                child.getEntityDescription(),
                                parentEntity.getCode(),
                                child.getCode()
                        );
                        error.addError(item);

                        notRequiredOK = false;
                    }
                    break;
                default:
                    break;
            }
        }

        // Added once after the loop, and it names the parent and entityFullCode rather than any
        // single child.
        if (hasOneOrNoneOfRequired && !oneOrNoneOfRequiredIsEnabled) {
            errorItem item = new errorItem();
            item.setNativeErrorMessageIdWithParams(
                    R.string.relation_none_of_required_is_enabled,
                    parentEntity.getEntityDescription(),
                    entityFullCode,
                    parentEntity.getCode()
            );
            error.addError(item);
        }

        ok = ok &&
                requiredOK &&
                (!hasOneOrNoneOfRequired || oneOrNoneOfRequiredIsEnabled) &&
                notRequiredOK;

        return ok;
    }
}
