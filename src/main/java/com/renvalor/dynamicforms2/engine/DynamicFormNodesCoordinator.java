/*
 * Holds one page coordinator per form page, keyed by the UUID of each page's main node, and acts
 * as the form-level node state observer. Form-wide operations such as dependency evaluation and
 * visibility refresh are passed on to every registered page coordinator. Each observer callback is
 * routed by its page UUID to the one matching page coordinator, without the page argument. Page
 * coordinators must be registered through addAllPageCoordinator or addPageCoordinator before
 * events arrive, because events for an unregistered page are dropped without notice.
 */
package com.renvalor.dynamicforms2.engine;

import androidx.annotation.NonNull;

import com.renvalor.dynamicforms2.dependencies.ValidationDependencies;
import com.renvalor.dynamicforms2.engine.dataobservers.IFormNodesStateObserver;
import com.renvalor.dynamicforms2.engine.dataobservers.IPageNodeStateObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

@SuppressWarnings("unused")
public class DynamicFormNodesCoordinator implements IFormNodesStateObserver {

    /**
     * Registered page coordinators; each one also serves as the page-level observer that
     * getObserver returns.
     */
    private final Map<UUID, DynamicPageNodesCoordinator> pagesCoordinators;

    public DynamicFormNodesCoordinator() {
        pagesCoordinators = new HashMap<>();
    }

    public void addAllPageCoordinator(List<DynamicPageNodesCoordinator> pagesCoordinatorsToAdd) {
        // Clearing first makes this call replace the whole registration rather than add to it, and
        // an empty list leaves no pages registered.
        pagesCoordinators.clear();
        for (DynamicPageNodesCoordinator pagesCoordinator: pagesCoordinatorsToAdd) {
            addPageCoordinator(pagesCoordinator);
        }
    }

    public void addPageCoordinator(DynamicPageNodesCoordinator pagesCoordinator) {
        // A later coordinator whose main node has the same UUID replaces the earlier one.
        pagesCoordinators.put(pagesCoordinator.getMainNode().getNodeUUID(), pagesCoordinator);
    }

    /**
     * Merges the node maps of all pages into a new map. If two pages share a node UUID, the one
     * seen later wins, and HashMap iteration order does not define which one that is.
     */
    public Map<UUID, DynamicObjectTreeNode> getAllMapNodes() {
        Map<UUID, DynamicObjectTreeNode> allNodesMap = new HashMap<>();
        for (DynamicPageNodesCoordinator coordinator: pagesCoordinators.values()) {
            allNodesMap.putAll(coordinator.getAllMapNodes());
        }
        return allNodesMap;
    }

    /**
     * Passes the call to each page. Pages are visited in HashMap order, so no page order can be
     * relied on here or in the two loops below.
     */
    public void invalidateDependenciesInitialValues() {
        for (DynamicPageNodesCoordinator coordinator: pagesCoordinators.values()) {
            coordinator.invalidateDependenciesInitialValues();
        }
    }

    public void evaluateDependencies() {
        for (DynamicPageNodesCoordinator coordinator: pagesCoordinators.values()) {
            coordinator.evaluateDependencies();
        }
    }

    public void invalidateItemsVisibility() {
        for (DynamicPageNodesCoordinator coordinator: pagesCoordinators.values()) {
            coordinator.invalidateItemsVisibility();
        }
    }

    /**
     * Routes the event to the page coordinator registered for pageUUID and drops it when none is
     * registered; every callback below follows the same pattern.
     */
    @Override
    public void onNewNodeAdded(@NonNull UUID pageUUID, @NonNull DynamicObjectTreeNode originator, DynamicObjectTreeNode addedNode) {
        IPageNodeStateObserver obs = getObserver(pageUUID);
        if (obs != null)
            obs.onNewNodeAdded(originator, addedNode);
    }

    @Override
    public void onNodeRemoved(@NonNull UUID pageUUID, @NonNull DynamicObjectTreeNode removedNode) {
        IPageNodeStateObserver obs = getObserver(pageUUID);
        if (obs != null)
            obs.onNodeRemoved(removedNode);
    }

    @Override
    public void onNodeEnabledChanged(@NonNull UUID pageUUID, @NonNull DynamicObjectTreeNode changedNode, boolean enabled) {
        IPageNodeStateObserver obs = getObserver(pageUUID);
        if (obs != null)
            obs.onNodeEnabledChanged(changedNode, enabled);
    }

    /**
     * List events hand the same list object to the page coordinator, not a copy.
     */
    @Override
    public void onNodesEnabledChanged(@NonNull UUID pageUUID, @NonNull List<DynamicObjectTreeNode> changedNodes, boolean enabled) {
        IPageNodeStateObserver obs = getObserver(pageUUID);
        if (obs != null)
            obs.onNodesEnabledChanged(changedNodes, enabled);
    }

    @Override
    public void onNodeVisibilityChanged(@NonNull UUID pageUUID, @NonNull DynamicObjectTreeNode changedNode, boolean visible) {
        IPageNodeStateObserver obs = getObserver(pageUUID);
        if (obs != null)
            obs.onNodeVisibilityChanged(changedNode, visible);
    }

    @Override
    public void onNodesVisibilityChanged(@NonNull UUID pageUUID, @NonNull List<DynamicObjectTreeNode> changedNodes, boolean visible) {
        IPageNodeStateObserver obs = getObserver(pageUUID);
        if (obs != null)
            obs.onNodesVisibilityChanged(changedNodes, visible);
    }

    /**
     * The regex result and the validation dependencies are forwarded as given, without being
     * checked here.
     */
    @Override
    public void onNodeValidityChanged(@NonNull UUID pageUUID, @NonNull DynamicObjectTreeNode changedNode, boolean isRegexValid, ValidationDependencies dependencies) {
        IPageNodeStateObserver obs = getObserver(pageUUID);
        if (obs != null)
            obs.onNodeValidityChanged(changedNode, isRegexValid, dependencies);
    }

    @Override
    public void onNodeRequirementStatusChanged(@NonNull UUID pageUUID, @NonNull DynamicObjectTreeNode changedNode, boolean isRequired) {
        IPageNodeStateObserver obs = getObserver(pageUUID);
        if (obs != null)
            obs.onNodeRequirementStatusChanged(changedNode, isRequired);
    }

    @Override
    public void onNodeValueChanged(@NonNull UUID pageUUID, @NonNull DynamicObjectTreeNode changedNode, Object newValue, int requestorCode) {
        IPageNodeStateObserver obs = getObserver(pageUUID);
        if (obs != null)
            obs.onNodeValueChanged(changedNode, newValue, requestorCode);
    }

    /**
     * This overload also forwards whether a null value counts as valid, and reaches the page
     * coordinator's matching overload.
     */
    @Override
    public void onNodeValueChanged(@NonNull UUID pageUUID, @NonNull DynamicObjectTreeNode changedNode, Object newValue, int requestorCode, boolean isNullValueValid) {
        IPageNodeStateObserver obs = getObserver(pageUUID);
        if (obs != null)
            obs.onNodeValueChanged(changedNode, newValue, requestorCode, isNullValueValid);
    }

    @Override
    public void onNodeStateChanged(@NonNull UUID pageUUID, @NonNull DynamicObjectTreeNode node) {
        IPageNodeStateObserver obs = getObserver(pageUUID);
        if (obs != null)
            obs.onNodeStateChanged(node);
    }

    @Override
    public void onNodesStateChanged(@NonNull UUID pageUUID, @NonNull List<DynamicObjectTreeNode> changedNodes) {
        IPageNodeStateObserver obs = getObserver(pageUUID);
        if (obs != null)
            obs.onNodesStateChanged(changedNodes);
    }

    @Override
    public void onNodeAttributeEnableChanged(@NonNull UUID pageUUID, @NonNull DynamicObjectTreeNode changedNode, String attributeName, boolean enabled) {
        IPageNodeStateObserver obs = getObserver(pageUUID);
        if (obs != null)
            obs.onNodeAttributeEnableChanged(changedNode, attributeName, enabled);
    }

    @Override
    public void onNodeAttributeVisibilityChanged(@NonNull UUID pageUUID, @NonNull DynamicObjectTreeNode changedNode, String attributeName, boolean visible) {
        IPageNodeStateObserver obs = getObserver(pageUUID);
        if (obs != null)
            obs.onNodeAttributeVisibilityChanged(changedNode, attributeName, visible);
    }

    /**
     * A null result means no page coordinator is registered for that UUID. The map holds
     * DynamicPageNodesCoordinator values, which are returned as page observers.
     */
    private IPageNodeStateObserver getObserver(@NonNull UUID pageUUID) {
        return pagesCoordinators.get(pageUUID);
    }
}
