/*
 * Keeps one page's node tree as a flat ordered list plus a visible-only list that a position-based
 * list view indexes, and turns node state events into position-based observer calls.
 * flattenMainNode must run first to build the UUID map and the flat order.
 * invalidateItemsVisibility then derives visibleNodes and a map from each node UUID's hashCode to
 * its visible index. Single-node callbacks look up that index and drop the event when the node has
 * no visible position or no observer is set; list callbacks group positions into contiguous ranges
 * first. Added and removed subtrees are spliced into the flat list and map, then reported as a
 * visibility change.
 */
package com.renvalor.dynamicforms2.engine;

import android.util.SparseIntArray;

import com.renvalor.dynamicforms2.dependencies.ValidationDependencies;
import com.renvalor.dynamicforms2.dependencies.interfaces.IValueDependencyObject;
import com.renvalor.dynamicforms2.engine.dataobservers.IPageNodeStateObserver;
import com.renvalor.dynamicforms2.engine.dataobservers.IStateChangedObserver;
import com.renvalor.dynamicforms2.engine.dataobservers.IStateEnabledObserver;
import com.renvalor.dynamicforms2.engine.dataobservers.IStateRequirementObserver;
import com.renvalor.dynamicforms2.engine.dataobservers.IStateValidityObserver;
import com.renvalor.dynamicforms2.engine.dataobservers.IStateValueObserver;
import com.renvalor.dynamicforms2.engine.dataobservers.IStateVisibilityObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.UUID;

/**
 * Nodes report their state changes through the page-node observer interface; coordinators sort by
 * their main nodes.
 */
public class DynamicPageNodesCoordinator implements IPageNodeStateObserver, Comparable<DynamicPageNodesCoordinator> {
    /**
     * Default returned by the SparseIntArray lookups when a node's hash has no visible index;
     * callbacks test for it before notifying.
     */
    private static final int NO_POSITION = -1;

    /**
     * Main node of this page
     */
    private DynamicObjectTreeNode mainNode;
    /**
     * List of nodes in a flatten structure, not only visible ones
     */
    private final List<DynamicObjectTreeNode> flattenNodes;
    /**
     * List of items to show in RecycleView page structure
     */
    private final List<DynamicObjectTreeNode> visibleNodes;
    /**
     * Preserved positions of the visible item in visibleNodes list
     */
    private final SparseIntArray objectIdVisiblePositions;

    /**
     * All tree nodes list for fast searches
     */
    private final HashMap<UUID, DynamicObjectTreeNode> treeNodes;

    // Observers
    private IStateVisibilityObserver stateVisibilityObserver;
    private IStateEnabledObserver stateEnabledObserver;
    private IStateValueObserver stateValueObserver;
    private IStateValidityObserver stateValidityObserver;
    private IStateRequirementObserver stateRequirementObserver;
    /**
     * Any observer may be null, including after being cleared; each notification checks for null
     * first, so an unset observer silently loses that event.
     */
    private IStateChangedObserver stateChangedObserver;

    //region constructor
    public DynamicPageNodesCoordinator(DynamicObjectTreeNode forPageNode) {
        flattenNodes = new ArrayList<>();
        visibleNodes = new ArrayList<>();
        objectIdVisiblePositions = new SparseIntArray();
        treeNodes = new HashMap<>();

        // Only the main node is stored here; all lists stay empty, and the visible count is 0,
        // until flattenMainNode runs.
        mainNode = forPageNode;
    }
    //endregion

    //region getters
    public DynamicObjectTreeNode getMainNode() {
        return mainNode;
    }
    //endregion

    //region setters
    public void setStateVisibilityObserver(IStateVisibilityObserver stateVisibilityObserver) {
        this.stateVisibilityObserver = stateVisibilityObserver;
    }

    public void setStateEnabledObserver(IStateEnabledObserver stateEnabledObserver) {
        this.stateEnabledObserver = stateEnabledObserver;
    }

    public void setStateValueObserver(IStateValueObserver stateValueObserver) {
        this.stateValueObserver = stateValueObserver;
    }

    public void setStateValidityObserver(IStateValidityObserver stateValidityObserver) {
        this.stateValidityObserver = stateValidityObserver;
    }

    public void setStateRequirementObserver(IStateRequirementObserver stateRequirementObserver) {
        this.stateRequirementObserver = stateRequirementObserver;
    }

    public void setStateChangedObserver(IStateChangedObserver stateChangedObserver) {
        this.stateChangedObserver = stateChangedObserver;
    }
    //endregion

    //region flattening
    public void flattenMainNode() {
        flattenMainNode(true);
    }

    /**
     * With removeCurrentNode true, the default, the page node itself is dropped from the flat list
     * so it never becomes an item, though it stays in the UUID map.
     */
    public void flattenMainNode(boolean removeCurrentNode) {
        // Create a map of all tree nodes
        treeNodes.clear();
        // The map walks getChildrenNodes while the flat list walks getCoordinatorChildrenNodes, so
        // the map can hold nodes that the flat list lacks.
        treeNodes.putAll(childNodes(mainNode));

        flattenNodes.clear();
        // Create flatten list
        flattenNodes.addAll(flattenNode(mainNode));

        // Remove current node
        if (removeCurrentNode)
            flattenNodes.remove(mainNode);
    }

    /**
     * Create a map of all tree nodes
     * @param nodes tree node to flat
     * @return all children nodes
     */
    private Map<UUID, DynamicObjectTreeNode> childNodes(DynamicObjectTreeNode nodes) {
        Map<UUID, DynamicObjectTreeNode> childrensNodeMap = new HashMap<>();
        childrensNodeMap.put(nodes.getNodeUUID(), nodes);
        // Depth-first recursion builds a new map per level; a UUID seen twice keeps the entry that
        // is put last.
        for (DynamicObjectTreeNode node: nodes.getChildrenNodes())  childrensNodeMap.putAll(childNodes(node));
        return childrensNodeMap;
    }

    /**
     * Recursive flattening: each node goes before or after its flattened children. For root R with
     * leaf children A and B, the default gives [R, A, B] and the bottom behavior gives [A, B, R];
     * child order is the TreeSet's order.
     */
    private List<DynamicObjectTreeNode> flattenNode(DynamicObjectTreeNode rootNode) {
        List<DynamicObjectTreeNode> flatNodes = new ArrayList<>();
        for (DynamicObjectTreeNode node : getCoordinatorChildrenNodes(rootNode)) {
            flatNodes.addAll(flattenNode(node));
        }
        // Flatten behavior 1 places the node after its children, otherwise before them
        if (rootNode.getFlattenBehavior() != DynamicObjectTreeNode.FLATTEN_TO_BOTTOM_BEHAVIOR)
            flatNodes.add(0, rootNode);
        else
            flatNodes.add(rootNode);
        return flatNodes;
    }

    /**
     * Trigger to avoid overriding {@link DynamicObjectTreeNode#getChildrenNodesForMainContainer()}
     *
     * @param rootNode the main node
     * @return all the children node based on type
     */
    protected TreeSet<DynamicObjectTreeNode> getCoordinatorChildrenNodes(DynamicObjectTreeNode rootNode) {
        // Protected hook so subclasses can choose which children enter the flat list.
        return rootNode.getChildrenNodesForMainContainer();
    }
    //endregion

    //region visible items methods
    public void invalidateItemsVisibility() {
        // Rebuilds both structures from scratch in flat order: flat [A hidden, B, C] gives B at 0
        // and C at 1.
        visibleNodes.clear();
        objectIdVisiblePositions.clear();
        for (DynamicObjectTreeNode node: flattenNodes) {
            if (node.getNodeState().isVisible()) {
                objectIdVisiblePositions.put(node.getNodeUUID().hashCode(), visibleNodes.size());
                visibleNodes.add(node);
            }
        }
    }

    /**
     * Only nodes in the flat list that implement IValueDependencyObject are notified, in flat
     * order.
     */
    public void invalidateDependenciesInitialValues() {
        for (DynamicObjectTreeNode node: flattenNodes) {
            if (node instanceof IValueDependencyObject) {
                ((IValueDependencyObject)node).notifyInitialValue();
            }
        }
    }

    public DynamicObjectTreeNode getVisibleNodeAtPosition(int position) {
        return visibleNodes.get(position);
    }

    public int getPositionOfVisibleNode(UUID nodeUUID) {
        // Returns NO_POSITION for hidden nodes and for nodes this page does not hold.
        return objectIdVisiblePositions.get(nodeUUID.hashCode(), NO_POSITION);
    }

    public int getVisibleChildrenCount() {
        return visibleNodes.size();
    }

    //endregion


    public Map<UUID, DynamicObjectTreeNode> getAllMapNodes() {
        // The live map is returned, so later adds and removals show through it.
        return treeNodes;
    }

    //region IPageNodeStateObserver interface
    @Override
    public void onNewNodeAdded(DynamicObjectTreeNode toTreeNode, DynamicObjectTreeNode addedNode) {
        // When the parent is not in the flat list, for example a removed main node, the whole add,
        // including map updates and notification, is skipped.
        int positionToInserAt = flattenNodes.indexOf(toTreeNode);

        if (positionToInserAt >= 0) {
            if (toTreeNode.getFlattenBehavior() != DynamicObjectTreeNode.FLATTEN_TO_BOTTOM_BEHAVIOR) {
                // For a parent placed before its children, the insertion point moves past its
                // earlier descendants: a parent at 3 whose subtree, the added leaf included,
                // counts 3 nodes, plus a leaf with an empty subtree, gives 3 + 3 - 0 = 6. A
                // bottom-placed parent keeps its own index, so the new nodes land just before it.
                positionToInserAt += toTreeNode.getAllChildrenSubTree().size() - addedNode.getAllChildrenSubTree().size();
            }

            List<DynamicObjectTreeNode> subTreeNodes = flattenNode(addedNode);
            // The splice shifts later entries; it must precede the visibility rebuild so new nodes
            // receive positions.
            flattenNodes.addAll(positionToInserAt, subTreeNodes);

            // update tree nodes
            for (DynamicObjectTreeNode node: subTreeNodes) {
                treeNodes.put(node.getNodeUUID(), node);
            }

            // Rebuilds visible positions first, then reports the new nodes as shown, in contiguous
            // ranges.
            onNodesVisibilityChanged(subTreeNodes, true);
        }
    }

    @Override
    public void onNodeRemoved(DynamicObjectTreeNode node) {
        // The node is put at the head of its subtree so that both are removed from the flat list
        // and the map.
        List<DynamicObjectTreeNode> subTreeNodes = node.getAllChildrenSubTree();
        subTreeNodes.add(0, node);
        flattenNodes.removeAll(subTreeNodes);

        // update tree nodes
        for (DynamicObjectTreeNode n: subTreeNodes) {
            treeNodes.remove(n.getNodeUUID());
        }

        // Positions are read before the rebuild, so the observer gets the slots the nodes held;
        // their answers are also reset.
        onNodesVisibilityChanged(subTreeNodes, false);
    }

    @Override
    public void onNodeEnabledChanged(DynamicObjectTreeNode node, boolean enabled) {
        int position = objectIdVisiblePositions.get(node.getNodeUUID().hashCode(), NO_POSITION);
        if (position != NO_POSITION && stateEnabledObserver != null) {
            stateEnabledObserver.onEnabledStatusChanged(position, enabled);
        }
    }

    @Override
    public void onNodesEnabledChanged(List<DynamicObjectTreeNode> nodes, boolean enabled) {
        // Ranges are computed only when an observer will receive them.
        if (stateEnabledObserver != null) {
            List<PositionsData> positionsDataList = getPositionsDataFromNodes(nodes);
            for (PositionsData pd : positionsDataList) {
                stateEnabledObserver.onEnabledStatusChanged(pd.startPosition, pd.objectsCount, enabled);
            }
        }
    }

    /**
     * Visibility change handler
     * @param node the visibility status owner node
     * @param visible new visibility
     */
    @Override
    public void onNodeVisibilityChanged(DynamicObjectTreeNode node, boolean visible) {
        int position;

        // Order matters: on show, rebuild first so the node has a position; on hide, read its
        // position first, since after the rebuild it has none.
        if (visible) {
            invalidateItemsVisibility();
            position = objectIdVisiblePositions.get(node.getNodeUUID().hashCode(), NO_POSITION);
        } else {
            position = objectIdVisiblePositions.get(node.getNodeUUID().hashCode(), NO_POSITION);
            invalidateItemsVisibility();
        }

        if (position != NO_POSITION && stateVisibilityObserver != null) {
            stateVisibilityObserver.onVisibilityChanged(position, visible);
        }

        /*
         * Clean hidden nodes data on invisibility
         */
        if (!visible && node.getAnswer() != null)
            node.getAnswer().reset();
    }

    @Override
    public void onNodesVisibilityChanged(List<DynamicObjectTreeNode> nodes, boolean visible) {
        // Same ordering as the single-node case, applied to the whole list of nodes.
        List<PositionsData> positionsDataList = null;
        if (visible) {
            invalidateItemsVisibility();
            positionsDataList = getPositionsDataFromNodes(nodes);
        } else {
            positionsDataList = getPositionsDataFromNodes(nodes);
            invalidateItemsVisibility();
        }

        if (stateVisibilityObserver != null) {
            for (PositionsData pd : positionsDataList) {
                stateVisibilityObserver.onVisibilityChanged(pd.startPosition, pd.objectsCount, visible);
            }
        }

        /*
         * Clean hidden nodes data on invisibility
         */
        for (DynamicObjectTreeNode node: nodes) {
            // Answers are reset on hide even when no observer is set or a node was already hidden.
            if (!visible && node.getAnswer() != null)
                node.getAnswer().reset();
        }
    }

    @Override
    public void onNodeValidityChanged(DynamicObjectTreeNode node, boolean validity, ValidationDependencies validationDependencies) {
        int position = objectIdVisiblePositions.get(node.getNodeUUID().hashCode(), NO_POSITION);
        if (position != NO_POSITION && stateValidityObserver != null) {
            stateValidityObserver.onValidityChanged(position, validity, validationDependencies);
        }

    }

    @Override
    public void onNodeRequirementStatusChanged(DynamicObjectTreeNode node, boolean isRequired) {
        int position = objectIdVisiblePositions.get(node.getNodeUUID().hashCode(), NO_POSITION);
        if (position != NO_POSITION && stateRequirementObserver != null) {
            stateRequirementObserver.onRequirementChanged(position, isRequired);
        }
    }

    @Override
    public void onNodeValueChanged(DynamicObjectTreeNode node, Object value, int rowIndex) {
        int position = objectIdVisiblePositions.get(node.getNodeUUID().hashCode(), NO_POSITION);
        if (position != NO_POSITION && stateValueObserver != null) {
            stateValueObserver.onValueChanged(position, value, rowIndex);
        }
    }

    @Override
    public void onNodeValueChanged(DynamicObjectTreeNode node, Object value, int rowIndex, boolean fromQuestionDependency) {
        // Same lookup as the overload above, forwarding fromQuestionDependency as well.
        int position = objectIdVisiblePositions.get(node.getNodeUUID().hashCode(), NO_POSITION);
        if (position != NO_POSITION && stateValueObserver != null) {
            stateValueObserver.onValueChanged(position, value, rowIndex, fromQuestionDependency);
        }
    }

    @Override
    public void onNodeStateChanged(DynamicObjectTreeNode node) {
        int position = objectIdVisiblePositions.get(node.getNodeUUID().hashCode(), NO_POSITION);
        if (position != NO_POSITION && stateChangedObserver != null) {
            stateChangedObserver.onStateChanged(position);
        }
    }

    @Override
    public void onNodesStateChanged(List<DynamicObjectTreeNode> nodes) {
        if (stateChangedObserver != null) {
            List<PositionsData> positionsDataList = getPositionsDataFromNodes(nodes);
            for (PositionsData pd : positionsDataList) {
                stateChangedObserver.onStateChanged(pd.startPosition, pd.objectsCount);
            }
        }
    }

    @Override
    public void onNodeAttributeEnableChanged(DynamicObjectTreeNode owner, String tag, boolean enabled) {
        // Attribute enable and visibility changes are both sent as a tagged state change; the
        // boolean is not forwarded.
        int position = objectIdVisiblePositions.get(owner.getNodeUUID().hashCode(), NO_POSITION);
        if (position != NO_POSITION && stateChangedObserver != null) {
            stateChangedObserver.onStateChanged(position, tag);
        }
    }

    @Override
    public void onNodeAttributeVisibilityChanged(DynamicObjectTreeNode owner, String tag, boolean visible) {
        int position = objectIdVisiblePositions.get(owner.getNodeUUID().hashCode(), NO_POSITION);
        if (position != NO_POSITION && stateChangedObserver != null) {
            stateChangedObserver.onStateChanged(position, tag);
        }
    }

    //endregion

    //region private classes and methods
    private static class PositionsData {
        /**
         * A run of objectsCount consecutive visible positions starting at startPosition; isMerged
         * marks a run absorbed into another.
         */
        int startPosition;
        int objectsCount = 0;
        boolean isMerged = false;

        boolean canMerge(PositionsData other) {
            // Mergeable when other starts where this one ends: {start 2, count 3} and {start 5,
            // count 1} match since 2 + 3 = 5.
            return !isMerged && !other.isMerged && (startPosition + objectsCount) == other.startPosition;
        }

        void merge(PositionsData other) {
            if (canMerge(other)) {
                other.isMerged = true;
                objectsCount += other.objectsCount;
            }
        }

        static List<PositionsData> mergeAllPositionsData(List<PositionsData> allData) {
            List<PositionsData> mergedData = new ArrayList<>();

            // Compares every pair in list order, so merges chain only forward: A(0,2), B(2,1),
            // C(3,1) end as A(0,4), while the order A, C, B leaves A(0,3) and C(3,1).
            for (PositionsData one : allData) {
                for (PositionsData another : allData) {
                    if (one.canMerge(another))
                        one.merge(another);
                }
            }

            // Only runs that were not absorbed are returned, in input order.
            for (PositionsData one : allData) {
                if (!one.isMerged)
                    mergedData.add(one);
            }

            return mergedData;
        }
    }

    /**
     * Splits nodes, in list order, into runs of consecutive visible positions. Positions 4, 5, 9
     * give runs {4,2} and {9,1}. Hidden nodes end a run and are skipped.
     */
    private List<PositionsData> getPositionsDataFromNodes(List<DynamicObjectTreeNode> nodes) {
        List<Integer> allPositions = new ArrayList<>();
        List<PositionsData> allPositionData = new ArrayList<>();
        for (int i = 0; i < nodes.size(); i++) {
            DynamicObjectTreeNode node = nodes.get(i);

            int startPosition = objectIdVisiblePositions.get(node.getNodeUUID().hashCode(), NO_POSITION);

            // A position can be added only if it is contiguous to the last collected one
            boolean canAddPosition = allPositions.isEmpty() || allPositions.get(allPositions.size() - 1) == (startPosition - 1);

            // NO_POSITION is never collected, so hidden nodes add nothing.
            if (startPosition != NO_POSITION && canAddPosition)
                allPositions.add(startPosition);
            // A run is emitted at the last node or when contiguity breaks; the list is non-empty
            // here, because an empty list always allows adding.
            if ((i == nodes.size() - 1 && !allPositions.isEmpty()) || !canAddPosition) {
                PositionsData pd = new PositionsData();
                pd.startPosition = allPositions.get(0);
                pd.objectsCount = allPositions.size();
                allPositionData.add(pd);
                allPositions.clear();
                // Read this node again so it can start the next run
                if (!canAddPosition)
                    i--;
            }

        }

        // Joins runs that line up but came from nodes that were not next to each other in the
        // input.
        return PositionsData.mergeAllPositionsData(allPositionData);
    }

    //endregion

    public void evaluateDependencies() {
        // Only flat-list nodes are evaluated, so a removed main node is skipped.
        for (DynamicObjectTreeNode node: flattenNodes) {
            node.evaluateStateDependencies();
        }
    }

    @Override
    public int compareTo(DynamicPageNodesCoordinator other) {
        // Coordinators order, and compare equal, exactly as their main nodes do.
        return mainNode.compareTo(other.mainNode);
    }
}
