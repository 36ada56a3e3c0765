/*
 * Walks every node in the UUID-keyed node map and, for each rule the node carries, resolves the
 * UUIDs referenced by that rule back to source nodes, registering each dependent/source pair with
 * the DependenciesCoordinator. Besides the node's own visibility, value, enabled, requirement and
 * validation rules, it also handles the separate attribute visibility and attribute enabled rule
 * holders, and the value rules of each item of a multi-value question. A UUID with no node in the
 * map is skipped silently, so a rule naming an unknown field registers nothing for that field.
 * Instances come only from getInjector, which sets both fields.
 */
package com.renvalor.dynamicforms2.dependencies;

import com.renvalor.dynamicforms2.dependencies.interfaces.IEnabledDependentObject;
import com.renvalor.dynamicforms2.dependencies.interfaces.IRequirementDependentObject;
import com.renvalor.dynamicforms2.dependencies.interfaces.IValidationDependentObject;
import com.renvalor.dynamicforms2.dependencies.interfaces.IValueDependencyObject;
import com.renvalor.dynamicforms2.dependencies.interfaces.IValueDependentObject;
import com.renvalor.dynamicforms2.dependencies.interfaces.IVisibilityDependentObject;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;
import com.renvalor.dynamicforms2.engine.treenodes.MultiValuesQuestionTreeNode;
import com.renvalor.dynamicforms2.multivalues.DynamicItemValue;

import java.util.Map;
import java.util.UUID;

public class DependenciesInjector
{
    private DependenciesCoordinator coordinator;
    private Map<UUID, DynamicObjectTreeNode> nodes;

    /**
     * Private so that getInjector is the only way to build an injector, which ensures coordinator
     * and nodes are set before injectDependencies runs.
     */
    private DependenciesInjector()
    {
    }

    public static DependenciesInjector getInjector(DependenciesCoordinator coordinator, Map<UUID, DynamicObjectTreeNode> nodes)
    {
        DependenciesInjector injector = new DependenciesInjector();
        injector.coordinator = coordinator;
        injector.nodes = nodes;
        return injector;
    }

    /**
     * Null entries in the map are tolerated: each check tests node != null first, and the
     * instanceof test is false for null. One node can register into several maps in a single pass,
     * since each rule kind is handled independently.
     */
    public void injectDependencies()
    {
        for (DynamicObjectTreeNode node : this.nodes.values())
        {
            if (node != null && node.hasVisibilityDependency())
            {
                this.injectVisibilityDependencies(node);
            }

            // The attribute rule holder, not the node, is passed as the dependent, so its
            // visibility rule is registered separately from the node's own rule.
            if (node != null && node.getAttributesVisibilityDependencies() != null && node.getAttributesVisibilityDependencies().hasVisibilityDependency())
            {
                this.injectVisibilityDependencies(node.getAttributesVisibilityDependencies());
            }

            if (node != null && node.hasValueDependency())
            {
                this.injectValueDependencies(node);
            }

            if (node != null && node.hasEnabledDependency())
            {
                this.injectEnabledDependencies(node);
            }

            if (node != null && node.getAttributesEnableDependencies()!= null && node.getAttributesEnableDependencies().hasEnabledDependency())
            {
                this.injectEnabledDependencies(node.getAttributesEnableDependencies());
            }

            if (node != null && node.hasRequirementDependency())
            {
                this.injectRequirementDependencies(node);
            }

            if (node != null && node.hasValidationDependency())
            {
                this.injectValidationDependencies(node);
            }

            // Items of a multi-value question can carry their own value rules; each such item
            // becomes a dependent, with its sources looked up in the same node map.
            if (node instanceof MultiValuesQuestionTreeNode)
            {
                for (DynamicItemValue dynamicItemValue : ((MultiValuesQuestionTreeNode)node).getDynamicItemValueSet())
                {
                    if (dynamicItemValue.hasValueDependency())
                    {
                        this.injectValueDependencies(dynamicItemValue);
                    }
                }
            }
        }
    }

    /**
     * Each referenced UUID that maps to a node yields one registration. The node is cast to
     * IValueDependencyObject, so every node named by a rule must implement that interface or the
     * cast throws ClassCastException.
     */
    private void injectVisibilityDependencies(IVisibilityDependentObject visibilityDependentObject)
    {
        for (UUID uuid : visibilityDependentObject.getVisibilityDependency().getDependenciesUUID())
        {
            DynamicObjectTreeNode node = this.nodes.get(uuid);

            if (node != null)
            {
                this.coordinator.registerVisibilityDependency(visibilityDependentObject, (IValueDependencyObject) node);
            }
        }
    }

    private void injectValueDependencies(IValueDependentObject valueDependentObject)
    {
        for (UUID uuid : valueDependentObject.getValueDependencies().getDependenciesUUID())
        {
            DynamicObjectTreeNode node = this.nodes.get(uuid);

            if (node != null)
            {
                this.coordinator.registerValueDependency(valueDependentObject, (IValueDependencyObject) node);
            }
        }
    }

    private void injectEnabledDependencies(IEnabledDependentObject enabledDependentObject)
    {
        for (UUID uuid : enabledDependentObject.getEnabledDependencies().getDependenciesUUID())
        {
            DynamicObjectTreeNode node = this.nodes.get(uuid);

            if (node != null)
            {
                this.coordinator.registerEnabledDependency(enabledDependentObject, (IValueDependencyObject) node);
            }
        }
    }

    private void injectRequirementDependencies(IRequirementDependentObject requirementDependentObject)
    {
        for (UUID uuid : requirementDependentObject.getRequirementDependencies().getDependenciesUUID())
        {
            DynamicObjectTreeNode node = this.nodes.get(uuid);

            if (node != null)
            {
                this.coordinator.registerRequirementDependency(requirementDependentObject, (IValueDependencyObject) node);
            }
        }
    }

    /**
     * A dependent with several validation rules gets one registration call per rule per referenced
     * source; for example, two rules that both name field A make two calls for A.
     */
    private void injectValidationDependencies(IValidationDependentObject validationDependentObject)
    {
        for (ValidationDependencies validationDependencies : validationDependentObject.getValidationDependenciesSet())
        {
            for (UUID uuid : validationDependencies.getDependenciesUUID())
            {
                DynamicObjectTreeNode node = this.nodes.get(uuid);

                if (node != null)
                {
                    this.coordinator.registerValidationDependency(validationDependentObject, (IValueDependencyObject) node);
                }
            }
        }
    }
}
