/*
 * Declares the callbacks through which tree nodes report, per form UUID, changes of value,
 * validity, visibility, enabled state, requirement status and single-attribute visibility or
 * enablement, plus nodes added and removed. Visibility, enabled state and general state also have
 * list forms, so a batch can be reported in one call. Tree node constructors take an
 * implementation of it.
 */
package com.renvalor.dynamicforms2.engine.dataobservers;

import com.renvalor.dynamicforms2.dependencies.ValidationDependencies;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;

import java.util.List;
import java.util.UUID;

/**
 * The interface for all classes observing the state of the nodes of a form.
 */
public interface IFormNodesStateObserver {

    void onNodeValueChanged(UUID formId, DynamicObjectTreeNode node, Object value, int parentId);

    void onNodeValueChanged(UUID formId, DynamicObjectTreeNode node, Object value, int parentId, boolean forceExecute);

    void onNodeValidityChanged(UUID formId, DynamicObjectTreeNode node, boolean validity, ValidationDependencies validationDependencies );

    void onNodeVisibilityChanged(UUID formId, DynamicObjectTreeNode node, boolean visibility);

    void onNodesVisibilityChanged(UUID formId, List<DynamicObjectTreeNode> nodes, boolean visibility);

    void onNodeEnabledChanged(UUID formId, DynamicObjectTreeNode node, boolean enabled);

    void onNodeRequirementStatusChanged(UUID formId, DynamicObjectTreeNode node, boolean requirementStatus);

    void onNodeAttributeVisibilityChanged(UUID formId, DynamicObjectTreeNode node, String attributeName, boolean visible);

    void onNodeAttributeEnableChanged(UUID formId, DynamicObjectTreeNode node, String attributeName, boolean enabled);

    /**
     * Here the new node comes before its parent, while the page-level counterpart takes the parent
     * first.
     */
    void onNewNodeAdded(UUID formId, DynamicObjectTreeNode node, DynamicObjectTreeNode parentNode);

    void onNodeRemoved(UUID formId, DynamicObjectTreeNode node);

    void onNodesEnabledChanged(UUID formId, List<DynamicObjectTreeNode> nodes, boolean enabled);

    /**
     * The batch and single forms of a general state change carry no description of what changed.
     */
    void onNodesStateChanged(UUID formId, List<DynamicObjectTreeNode> nodes);

    void onNodeStateChanged(UUID formId, DynamicObjectTreeNode source);
}
