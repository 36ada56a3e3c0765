/*
 * Wraps a dynamic form object in an ordered tree. The tree grows through addChildObject, which
 * walks down to the node whose UUID matches the object's parent id, builds the child through
 * NodeFactory and wires it up in initChildNode. Children sit in a TreeSet ordered by node order
 * and then by injection order. Recursive passes over the subtree check requirements, run
 * validation, force nodes disabled and flatten nodes for the shared IFormNodesStateObserver,
 * reporting each change with the node's page UUID. Dependency getters return null here, so a node
 * has no dependencies until a subclass supplies them, and layout queries climb the parent chain
 * until a subclass answers.
 */
package com.renvalor.dynamicforms2.engine;

import com.renvalor.commonobjects.UUIDUtils;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.types.variant.Variant;
import com.renvalor.dynamicforms2.ValuesConverters;
import com.renvalor.dynamicforms2.WellKnownValuesMap;
import com.renvalor.dynamicforms2.dependencies.EnabledDependencies;
import com.renvalor.dynamicforms2.dependencies.RequirementDependencies;
import com.renvalor.dynamicforms2.dependencies.ValidationDependencies;
import com.renvalor.dynamicforms2.dependencies.ValueDependencies;
import com.renvalor.dynamicforms2.dependencies.VisibilityDependencies;
import com.renvalor.dynamicforms2.dependencies.interfaces.IAttributeEnabledDependentObject;
import com.renvalor.dynamicforms2.dependencies.interfaces.IAttributeVisibilityDependentObject;
import com.renvalor.dynamicforms2.dependencies.interfaces.IEnabledDependentObject;
import com.renvalor.dynamicforms2.dependencies.interfaces.IRequirementDependentObject;
import com.renvalor.dynamicforms2.dependencies.interfaces.IValidationDependentObject;
import com.renvalor.dynamicforms2.dependencies.interfaces.IValueDependentObject;
import com.renvalor.dynamicforms2.dependencies.interfaces.IVisibilityDependentObject;
import com.renvalor.dynamicforms2.dynamicobjects.IDynamicObject;
import com.renvalor.dynamicforms2.dynamicobjects.answers.IAnswer;
import com.renvalor.dynamicforms2.engine.dataobservers.IFormNodesStateObserver;
import com.renvalor.dynamicforms2.factories.NodeFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class DynamicObjectTreeNode implements Comparable<DynamicObjectTreeNode>, IValueDependentObject, IVisibilityDependentObject, IRequirementDependentObject, IEnabledDependentObject, IValidationDependentObject{
    /**
     * Values returned by getFlattenBehavior; they decide whether getAllChildrenSubTree puts a node
     * before or after its descendants.
     */
    public final static int FLATTEN_TO_TOP_BEHAVIOR = 0;
    public final static int FLATTEN_TO_BOTTOM_BEHAVIOR = 1;
    /**
     * Static and shared by every node; each initChildNode call takes the next value, so a sibling
     * attached later sorts after an earlier one with the same node order.
     */
    private static final AtomicInteger injectionCounter = new AtomicInteger();
    /**
     * Weight of 1,000,000 that puts node order ahead of injection order in comparatorValue; node
     * order 3 with injection order 42 gives 3,000,042. Node order stays the primary key only while
     * injection orders stay below this weight.
     */
    private static final int ORDER_WEIGHT = (int) Math.pow(10, 6);
    /**
     * Ordered and de-duplicated through compareTo, so two nodes with equal comparatorValue count
     * as one element; contains and add both rely on it.
     */
    protected final TreeSet<DynamicObjectTreeNode> childrenNodes = new TreeSet<>();
    private final IDynamicObject dynamicObject;
    /**
     * Any entry here keeps the node out of getChildrenNodesForMainContainer and therefore out of
     * getAllChildrenSubTree.
     */
    private final List<UUID> linkedToQuestionUUIDS = new java.util.ArrayList<>();
    protected DynamicObjectTreeNode parentNode;
    protected IAnswer answer;
    private WellKnownValuesMap wellKnownValuesMap;
    private UUID nodeUUID;
    private int nestingLevel = 0;
    private DynamicObjectState nodeState;
    protected IFormNodesStateObserver nodeStateObserver;
    /**
     * Set in initChildNode once parentNode is known, and passed to every observer callback this
     * class makes.
     */
    protected UUID pageUUID; 
    /**
     * Keeps track of the order each node is injected in the tree
     */
    private int injectionOrder;

    /**
     * Null unless a subclass assigns it; evaluateStateDependencies checks for null before use.
     */
    protected IAttributeVisibilityDependentObject attributesVisibilityDependencies;

    protected IAttributeEnabledDependentObject attributesEnableDependencies;

    public IVisibilityDependentObject getAttributesVisibilityDependencies() {
        return attributesVisibilityDependencies;
    }

    public IEnabledDependentObject getAttributesEnableDependencies() {
        return attributesEnableDependencies;
    }

    /**
     * Only the object, UUID, observer and a fresh state are set here; parent, answer, nesting
     * level, page UUID and injection order stay unset until initChildNode attaches the node.
     */
    public DynamicObjectTreeNode(IDynamicObject dynamicObject, UUID nodeUUID, IFormNodesStateObserver formNodesStateObserver) {
        this.dynamicObject = dynamicObject;
        this.nodeUUID = nodeUUID;
        nodeState = new DynamicObjectState();
        nodeStateObserver = formNodesStateObserver;
        attributesVisibilityDependencies = null;
        attributesEnableDependencies = null;
    }

    /**
     * Uses the dynamic object's own id as the node UUID.
     */
    public DynamicObjectTreeNode(IDynamicObject dynamicObject, IFormNodesStateObserver formNodesStateObserver){
        this(dynamicObject, dynamicObject.getId(), formNodesStateObserver);
    }

    public UUID getNodeUUID() {
        return nodeUUID;
    }

    /**
     * Changes the id that getChildNodeFromSubTreeById and the parent match in addChildObject
     * compare against; the TreeSet position does not depend on the UUID, so it is unaffected.
     */
    public void overriderNodeUUID(UUID newNodeId) {
        nodeUUID = newNodeId;
    }

    /**
     * Returns the live set, so changes made by callers change the tree itself.
     */
    public final TreeSet<DynamicObjectTreeNode> getChildrenNodes() {
        return childrenNodes;
    }

    public IFormNodesStateObserver getNodeStateObserver() {
        return nodeStateObserver;
    }

    /**
     * Builds a new ordered set holding only the children that have no linked question UUIDs.
     */
    public TreeSet<DynamicObjectTreeNode> getChildrenNodesForMainContainer() {
        TreeSet<DynamicObjectTreeNode> retVal = new TreeSet<>();
        for (DynamicObjectTreeNode node : childrenNodes) {
            if (node.linkedToQuestionUUIDS.isEmpty()) {
                retVal.add(node);
            }
        }
        return retVal;
    }

    /**
     * Climbs the parent chain; the root returns UUID_UNSET unless a subclass override at some
     * level ends the walk with its own value.
     */
    protected UUID determinePageId() {
        return parentNode == null ?
                UUIDUtils.UUID_UNSET:
                parentNode.determinePageId();
    }

    public void setWellKnownValuesMap(WellKnownValuesMap map) {
        wellKnownValuesMap = map;
    }
    public DynamicObjectState getNodeState() {
        return nodeState;
    }
    public IDynamicObject getDynamicObject() {
        return dynamicObject;
    }
    public void findLinkedObjects() {} // Default empty implementation. Can be overridden.

    public void addLinkedToQuestionUUID(UUID linkedToQuestionUUID) {
        linkedToQuestionUUIDS.add(linkedToQuestionUUID);
    }

    public IAnswer getAnswer() { return answer; }

    /**
     * Follows parentNode up to the node that has no parent.
     */
    public DynamicObjectTreeNode getMainNode() {
        return parentNode == null ? this : parentNode.getMainNode();
    }

    public void evaluateValueDependencies() {
        // Do nothing by default; override in subclasses if necessary
    }

    /**
     * Applies only the dependencies that exist: the node's own visibility and enabled flags first,
     * then the attribute-level dependencies evaluate themselves; with none present the state is
     * left unchanged.
     */
    public void evaluateStateDependencies() {
        if (hasVisibilityDependency())
            nodeState.setVisible(getVisibilityDependency().isVisible());

        if (hasEnabledDependency())
            nodeState.setEnabled(getEnabledDependencies().isEnabled());

        if (attributesEnableDependencies != null && attributesEnableDependencies.hasEnabledDependency()) {
            attributesEnableDependencies.evaluateEnabled();
        }

        if (attributesVisibilityDependencies != null && attributesVisibilityDependencies.hasVisibilityDependency()) {
            attributesVisibilityDependencies.evaluateVisibility();
        }
    }

    /**
     * The base version only forwards the call depth-first through the children in sort order.
     */
    public void ensureQuestionAttributes() {
        for (DynamicObjectTreeNode node : childrenNodes) {
            node.ensureQuestionAttributes();
        }
    }

    /**
     * Enforced in order to keep the instances of TreeSet consistent
     */
    @Override
    public int compareTo(DynamicObjectTreeNode o) {
        // Two nodes compare equal only when both node order and injection order match.
        return Long.compare(comparatorValue(), o.comparatorValue());
    }

    long comparatorValue() {
        // Widens to long before multiplying so a large node order times the weight does not
        // overflow int.
        return (long) dynamicObject.getNodeOrder() * (long) ORDER_WEIGHT + injectionOrder;
    }

    /**
     * Returns true once the object is attached somewhere in this subtree. A parent id equal to
     * this node's UUID, or a zero parent id, attaches the object here, so a zero id lands on
     * whichever node the call starts from. Otherwise children are tried in sort order and the
     * search stops at the first success; false means no node matched.
     */
    public boolean addChildObject(IDynamicObject dynamicObject){
        boolean nodeAdded = false;
        if (dynamicObject.getParentId().equals(getNodeUUID()) || UUIDUtils.isZero(dynamicObject.getParentId())) {
            DynamicObjectTreeNode newNode = NodeFactory.createNode(dynamicObject, nodeStateObserver);
            initChildNode(newNode);
            // Runs after initChildNode so the hook already sees the parent, answer, nesting level
            // and page UUID.
            newNode.onNodeInitialized();
            nodeAdded = true;
        } else {
            for (DynamicObjectTreeNode child : childrenNodes) {
                nodeAdded = child.addChildObject(dynamicObject);
                if (nodeAdded) {
                    break;
                }
            }
        }

        return nodeAdded;
    }

    public void initChildNode(DynamicObjectTreeNode newNode) {
        // A node that compares equal to an existing child is skipped entirely, so it gets no
        // answer, parent or injection order.
        if (!childrenNodes.contains(newNode)) {
            IAnswer newAnswer = newNode.initializeAnswer();
            newNode.answer = newAnswer;
            // initializeAnswer may return null; the answer id is then left unset.
            if (newNode.answer != null) {
                newAnswer.setId(newNode.getNodeUUID());
            }

            newNode.nodeState.setParentNodeState(nodeState);
            newNode.setWellKnownValuesMap(wellKnownValuesMap);
            newNode.nestingLevel = nestingLevel + 1;
            newNode.parentNode = this;
            // Must follow the parentNode assignment because determinePageId climbs the parent
            // chain.
            newNode.pageUUID = newNode.determinePageId();
            // Assigned before the add because the TreeSet positions the node by comparatorValue at
            // insertion time.
            newNode.injectionOrder = injectionCounter.incrementAndGet();
            childrenNodes.add(newNode);
        }
    }

    /**
     * Updates the required flag across the subtree and returns false if any required node lacks a
     * value, adding one error per failing node. Children are checked even when this node fails, so
     * every error is collected. Only nodes with a requirement dependency report to the observer;
     * the rest are marked not required silently.
     */
    public boolean checkNodeRequirement(errorInfo errInfo) {
        boolean result = true;
        if (hasRequirementDependency()) {
            boolean isRequired = evaluateRequirement();
            nodeState.setRequired(isRequired);
            if (isRequired) {
                // Relies on answer being set whenever a requirement dependency exists.
                result &= answer.hasValue();
            }

            nodeStateObserver.onNodeRequirementStatusChanged(pageUUID, this, result);
        } else {
            nodeState.setRequired(false);
        }

        if (!result) {
            errInfo.addError(String.format("Object required %1$s", nodeUUID.toString()));
        }

        for (DynamicObjectTreeNode child:childrenNodes) {
            result &= child.checkNodeRequirement(errInfo);
        }

        return result;
    }

    /**
     * Stops at the first failing validation dependency, adding one error for this node. The
     * observer hears only about changes: valid to invalid with the failing dependency, invalid to
     * valid with null. Children are validated even when this node fails.
     */
    public boolean validateNode(errorInfo errInfo) {
        boolean currentNodeHasPassedValidation = true;
        if (hasValidationDependency()) {
            Iterator<ValidationDependencies> valIt = getValidationDependenciesSet().iterator();
            while (currentNodeHasPassedValidation && valIt.hasNext()) {
                ValidationDependencies validationDeps = valIt.next();
                currentNodeHasPassedValidation &= validationDeps.isValid();
                if (!currentNodeHasPassedValidation) {
                    errInfo.addError( String.format("Object %1$s not valid", nodeUUID.toString()) );
                    if (nodeState.isValid()) {
                        nodeState.setValid(false);
                        nodeStateObserver.onNodeValidityChanged(pageUUID, this, false, validationDeps);
                    }
                }
            }

            if (currentNodeHasPassedValidation && (!nodeState.isValid())) {
                nodeState.setValid(true);
                nodeStateObserver.onNodeValidityChanged(pageUUID, this, true, null);
            }
        } else
            nodeState.setValid(true);

        // Reads the stored flag, which the branches above have just brought up to date.
        boolean canSubmit = nodeState.isValid();
        for (DynamicObjectTreeNode child : childrenNodes) {
            canSubmit &= child.validateNode(errInfo);
        }

        return canSubmit;
    }

    @Override
    public boolean hasValidationDependency() {
        // Calls the getter twice, so an override should return the same list each time.
        return getValidationDependenciesSet() != null && !getValidationDependenciesSet().isEmpty();
    }

    @Override
    public int getType() {
        // -1 is the base type passed to ValuesConverters when a subclass does not override it.
        return -1;
    }

    @Override
    public Object getValueFromVariant(Variant variant) throws Variant.InvalidInternalTypeException {
        return ValuesConverters.getValueFromVariant(getType(), variant);
    }

    @Override
    public boolean hasInitialValue() {
        // Relies on the answer assigned in initChildNode.
        return getAnswer().hasValue();
    }

    @Override
    public boolean hasVisibilityDependency() {
        return getVisibilityDependency() != null;
    }

    @Override
    public boolean hasEnabledDependency() {
        return getEnabledDependencies() != null;
    }

    @Override
    public boolean hasRequirementDependency() {
        return getRequirementDependencies() != null;
    }

    @Override
    public boolean hasValueDependency() {
        return getValueDependencies() != null;
    }

    public boolean evaluateRequirement() {
        // False whenever there is no requirement dependency.
        return hasRequirementDependency() && getRequirementDependencies().isRequired();
    }

    @Override
    public void onValueFromDependencyCalculated(int dependencyId, Object value) {
        // Do nothing by default; override in subclasses if necessary
    }

    @Override
    public List<ValidationDependencies> getValidationDependenciesSet() {
        // The null defaults below are what the has... methods read as no dependency.
        return null;
    }

    @Override
    public RequirementDependencies getRequirementDependencies() {
        return null;
    }

    @Override
    public EnabledDependencies getEnabledDependencies() {
        return null;
    }

    @Override
    public VisibilityDependencies getVisibilityDependency() {
        return null;
    }

    @Override
    public ValueDependencies getValueDependencies() {
        return null;
    }

    @Override
    public void onEnabledFromDependenciesCalculated(boolean isEnable) {
        // Acts only when the reported flag differs from the current state; the stored value comes
        // from evaluating the enabled dependencies again, and the observer receives the flattened
        // subtree including this node.
        if (getNodeState().isEnabled() != isEnable) {
            getNodeState().setEnabled(getEnabledDependencies().isEnabled());
            if (nodeStateObserver != null) {
                nodeStateObserver.onNodesEnabledChanged(pageUUID, getAllChildrenSubTree(), getNodeState().isEnabled());
            }
        }
    }

    @Override
    public void onVisibilityFromDependencyCalculated(boolean isVisible) {
        // On hide, every node in the flattened subtree, this one included, is hidden; on show,
        // nodes with their own visibility dependency take its result and the rest become visible.
        // Showing a parent whose child's dependency says false leaves that child hidden. Nodes
        // linked to a question are outside the subtree and untouched.
        List<DynamicObjectTreeNode> subTree = getAllChildrenSubTree();
        if (isVisible != getNodeState().isVisible()) {
            for (DynamicObjectTreeNode node : subTree) {
                node.getNodeState().setVisible(isVisible && node.hasVisibilityDependency() ? node.getVisibilityDependency().isVisible() : isVisible);
            }

            if (this.nodeStateObserver != null) {
                nodeStateObserver.onNodesVisibilityChanged(pageUUID, subTree, isVisible);
            }
        }
    }

    /**
     * Flattens recursively; with A having children B and C and top behavior the list is A, B, C,
     * while bottom behavior on A gives B, C, A. Each node applies its own flatten behavior.
     */
    public List<DynamicObjectTreeNode> getAllChildrenSubTree() {
        List<DynamicObjectTreeNode> retList = new ArrayList<>();
        for (DynamicObjectTreeNode node : getChildrenNodesForMainContainer()){
            retList.addAll(node.getAllChildrenSubTree());
        }

        if (getFlattenBehavior() == FLATTEN_TO_BOTTOM_BEHAVIOR) {
            retList.add(this);
        } else {
            retList.add(0, this);
        }
        return retList;
    }

    public int getFlattenBehavior() {
        return FLATTEN_TO_TOP_BEHAVIOR;
    }

    /**
     * Depth-first search in sort order returning the first match or null; nodeId must not be null
     * because equals is called on it.
     */
    public DynamicObjectTreeNode getChildNodeFromSubTreeById(UUID nodeId) {
        if (nodeId.equals(nodeUUID)) {
            return this;
        }

        for (DynamicObjectTreeNode node : childrenNodes) {
            DynamicObjectTreeNode selectedNode = node.getChildNodeFromSubTreeById(nodeId);
            if (selectedNode != null) return selectedNode;
        }
        return null;
    }

    /**
     * The subclass picks, through determineParentAnswer, the answer each child attaches to, and
     * that choice becomes the parent for the child's own children. Since the variable is
     * reassigned, one child's choice is also the input for the next sibling.
     */
    public void linkChildrenAnswersToParent(IAnswer parentAnswer) {
        for (DynamicObjectTreeNode child : childrenNodes) {
            parentAnswer = determineParentAnswer(parentAnswer);
            parentAnswer.addChildAnswer(child.answer);
            child.linkChildrenAnswersToParent(parentAnswer);
        }
    }

    protected abstract IAnswer determineParentAnswer(IAnswer parentAnswer);

    /**
     * Called once per node by initChildNode; returning null leaves the node without an answer id.
     */
    public abstract IAnswer initializeAnswer();

    @Override
    public String toString() {
        return String.format("Node %1$s id %2$s", getClass().getSimpleName(), nodeUUID);
    }

    /**
     * Forces a node to be enabled or disabled.
     *
     * @param isForcedDisabled sets whether the node is disabled
     */
    public void setForceDisabled(boolean isForcedDisabled) {
        // Notifies the observer only when the forced flag actually changes, yet always recurses,
        // so the whole subtree ends with the same forced flag.
        if (isForcedDisabled != nodeState.isForcedDisabled()) {
            nodeState.setForcedDisabled(isForcedDisabled);
            nodeStateObserver.onNodeEnabledChanged(pageUUID, this, nodeState.isEnabled());
        }

        for (DynamicObjectTreeNode childNode : childrenNodes) {
            childNode.setForceDisabled(isForcedDisabled);
        }
    }

    /**
     * Returns whether to apply the elevation to a given node
     *
     * @return true if the parent marks this node as elevated
     */
    public final boolean shouldApplyElevation() {
        return parentNode != null && parentNode.isChildElevated(this);
    }

    /**
     * The base version passes the question up with the original node, so the first ancestor whose
     * subclass overrides it answers; if none does, the root returns false.
     */
    protected boolean isChildElevated(DynamicObjectTreeNode node) {
        return parentNode != null && parentNode.isChildElevated(node);
    }

    public final boolean shouldApplyBackground() {
        return parentNode != null && parentNode.childHasBackground(this);
    }

    /**
     * Same upward delegation as isChildElevated, for the background flag.
     */
    protected boolean childHasBackground(DynamicObjectTreeNode node) {
        return parentNode != null && parentNode.childHasBackground(node);
    }

    public final boolean shouldApplyInnerMargin() {
        return parentNode != null && parentNode.childHasInnerMargin(this);
    }

    /**
     * Same upward delegation, for the inner margin flag.
     */
    protected boolean childHasInnerMargin(DynamicObjectTreeNode dynamicObjectTreeNode) {
        return parentNode != null && parentNode.childHasInnerMargin(dynamicObjectTreeNode);
    }

    public final boolean shouldApplyVerticalMarginTop() {
        return parentNode != null && parentNode.childHasVerticalMarginTop(this);
    }

    /**
     * Same upward delegation, for the top vertical margin.
     */
    protected boolean childHasVerticalMarginTop(DynamicObjectTreeNode dynamicObjectTreeNode) {
        return parentNode != null && parentNode.childHasVerticalMarginTop(dynamicObjectTreeNode);
    }

    public final boolean shouldApplyVerticalMarginBottom() {
        return parentNode != null && parentNode.childHasVerticalMarginBottom(this);
    }

    /**
     * Same upward delegation, for the bottom vertical margin.
     */
    protected boolean childHasVerticalMarginBottom(DynamicObjectTreeNode dynamicObjectTreeNode) {
        return parentNode != null && parentNode.childHasVerticalMarginBottom(dynamicObjectTreeNode);
    }

    /**
     * @return Whether this node is the visible parent's top-most visible child.
     */
    public boolean isOnParentTop() {
        return parentNode != null && parentNode.isFirstVisibleChild(this);
    }

    /**
     * @return Whether this node is the visible parent's bottom-most visible child.
     */
    public boolean isOnParentBottom() {
        return parentNode != null && parentNode.isLastVisibleChild(this);
    }

    /**
     * Finds the first visible child in sort order and compares it with the candidate using equals;
     * false when no child is visible or when another visible child comes first.
     */
    protected boolean isFirstVisibleChild(DynamicObjectTreeNode candidate) {
        if (!childrenNodes.isEmpty()) {
            Iterator<DynamicObjectTreeNode> iterator = childrenNodes.iterator();
            DynamicObjectTreeNode node;
            while (iterator.hasNext()) {
                node = iterator.next();
                if (node.nodeState.isVisible()) {
                    return node.equals(candidate);
                }
            }
        }
        return false;
    }

    /**
     * Mirrors isFirstVisibleChild by walking the children from the end with descendingIterator.
     */
    protected boolean isLastVisibleChild(DynamicObjectTreeNode candidate) {
        if (!childrenNodes.isEmpty()) {
            Iterator<DynamicObjectTreeNode> iterator = childrenNodes.descendingIterator();
            DynamicObjectTreeNode node;
            while (iterator.hasNext()) {
                node = iterator.next();
                if (node.nodeState.isVisible()) {
                    return node.equals(candidate);
                }
            }
        }
        return false;
    }

    /**
     * Hook called by addChildObject right after initChildNode.
     */
    public void onNodeInitialized() {
        // Do nothing by default; override in subclasses if necessary
    }

    /**
     * Implemented by subclasses to report their view type.
     */
    public abstract int getItemViewType();

    public final void copyNodeStateFrom(DynamicObjectTreeNode other) {
        // Swaps in a clone of the other node's state instead of sharing the other node's object.
        this.nodeState = other.nodeState.clone();
    }
}
