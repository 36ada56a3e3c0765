/*
 * Repeats the form-level callback set without the form UUID, so a receiver needs no form
 * identifier. Argument names differ from the form-level interface, but the order matches except
 * for node addition.
 */
package com.renvalor.dynamicforms2.engine.dataobservers;

import com.renvalor.dynamicforms2.dependencies.ValidationDependencies;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;

import java.util.List;

/**
 * Interface to enable to Page {@link DynamicObjectTreeNode} to observe the state on nodes and propagates upward events.
 *
 */
public interface IPageNodeStateObserver {

    void onNodeValueChanged(DynamicObjectTreeNode node, Object value, int parentId);

    void onNodeValueChanged(DynamicObjectTreeNode node, Object value, int parentId, boolean forceExecute);

    void onNodeValidityChanged(DynamicObjectTreeNode node, boolean validity, ValidationDependencies validationDependencies);

    void onNodeVisibilityChanged(DynamicObjectTreeNode node, boolean isVisible);

    void onNodesVisibilityChanged(List<DynamicObjectTreeNode> nodes, boolean isVisible);

    void onNodeEnabledChanged(DynamicObjectTreeNode node, boolean enabledStatus);

    void onNodeRequirementStatusChanged(DynamicObjectTreeNode node, boolean requirementStatus);

    /**
     * The string argument sits where attributeName sits at form level.
     */
    void onNodeAttributeVisibilityChanged(DynamicObjectTreeNode node, String qAnswerGuid, boolean isDescriptionvisible);

    void onNodeAttributeEnableChanged(DynamicObjectTreeNode node, String qAnswerGuid, boolean isEnabled);

    /**
     * The parent comes before the new node, the reverse of the form-level onNewNodeAdded; swapping
     * them still compiles because both are tree nodes.
     */
    void onNewNodeAdded(DynamicObjectTreeNode parent, DynamicObjectTreeNode newNode);

    void onNodeRemoved(DynamicObjectTreeNode removedNode);

    void onNodesEnabledChanged(List<DynamicObjectTreeNode> nodes, boolean isEnabled);

    void onNodeStateChanged(DynamicObjectTreeNode treeNode);

    void onNodesStateChanged(List<DynamicObjectTreeNode> nodesToChange);

}
