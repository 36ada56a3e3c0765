/*
 * Tree node for a repeatable group. It keeps one template iteration node, created when the first
 * child definition arrives, and adds further iteration nodes either on request or from stored
 * answers. Child definitions are attached under the template, and every other iteration clones the
 * template's children through NodeFactory with fresh UUIDs. The group's GroupAnswer is handed to
 * children as their parent answer and holds one GroupIterationAnswer per iteration, keyed by the
 * one-based iteration number; removal uses that key to delete an iteration's answer. A nested
 * dependent object tracks the separate enabled and visible state of the add/remove-iteration
 * controls and reports changes for the group and each child.
 */
package com.renvalor.dynamicforms2.engine.treenodes;

import com.renvalor.dynamicforms2.WellKnownValuesMap;
import com.renvalor.dynamicforms2.dependencies.EnabledDependencies;
import com.renvalor.dynamicforms2.dependencies.RequirementDependencies;
import com.renvalor.dynamicforms2.dependencies.ValidationDependencies;
import com.renvalor.dynamicforms2.dependencies.ValueDependencies;
import com.renvalor.dynamicforms2.dependencies.VisibilityDependencies;
import com.renvalor.dynamicforms2.dependencies.interfaces.IAttributeEnabledDependentObject;
import com.renvalor.dynamicforms2.dependencies.interfaces.IAttributeVisibilityDependentObject;
import com.renvalor.dynamicforms2.dynamicobjects.DynamicGroup;
import com.renvalor.dynamicforms2.dynamicobjects.IDynamicObject;
import com.renvalor.dynamicforms2.dynamicobjects.answers.GroupAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.GroupIterationAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.IAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.QuestionAnswer;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;
import com.renvalor.dynamicforms2.engine.dataobservers.IFormNodesStateObserver;
import com.renvalor.dynamicforms2.factories.NodeFactory;
import com.renvalor.dynamicforms2.factories.ViewHolderFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class GroupTreeNode extends DynamicObjectTreeNode {

    /**
     * Definition wrapped by this node, cast from the constructor argument; passing any other kind
     * of object throws ClassCastException.
     */
    private final DynamicGroup group;

    //This dependent object is used to hold all dependencies which has effect on the whole
    // iteration addition\removal feature.
    private final GroupAddRemoveIterationDependentObject addRemoveIterationDependentObject;

    /**
     * Iteration at index 0 whose children are the prototypes for every later iteration. It stays
     * null until addChildObject first accepts a child, so an iteration created before that gets no
     * children.
     */
    private GroupIterationTreeNode templateIterationNode;


    public GroupTreeNode(IDynamicObject dynamicObject, IFormNodesStateObserver nodeStateObserver) {
        super(dynamicObject, nodeStateObserver);
        this.group = (DynamicGroup) dynamicObject;

        addRemoveIterationDependentObject = new GroupAddRemoveIterationDependentObject(group, this);
    }

    /**
     * Also points the base class's attribute visibility and enabled dependency fields at the
     * add/remove dependent object.
     */
    public GroupTreeNode(IDynamicObject dynamicObject, UUID pageUUID, IFormNodesStateObserver nodeStateObserver) {
        super(dynamicObject, pageUUID, nodeStateObserver);
        this.group = (DynamicGroup) dynamicObject;

        addRemoveIterationDependentObject = new GroupAddRemoveIterationDependentObject(group, this);
        this.attributesVisibilityDependencies = addRemoveIterationDependentObject;
        this.attributesEnableDependencies = addRemoveIterationDependentObject;
    }

    @Override
    public EnabledDependencies getEnabledDependencies() {
        return this.group.getEnableDependencies();
    }

    /**
     * A group holds no value, so this getter and the requirement and validation getters below
     * return null.
     */
    @Override
    public ValueDependencies getValueDependencies() {
        return null;
    }

    @Override
    public void onValueFromDependencyCalculated(int questionType, Object value) {
        //This method will not be useful. A group does not hold a value.
    }

    @Override
    public RequirementDependencies getRequirementDependencies() {
        return null;
    }

    @Override
    public List<ValidationDependencies> getValidationDependenciesSet() {
        return null;
    }


    @Override
    public VisibilityDependencies getVisibilityDependency() {
        return group.getVisibilityDependencies();
    }

    /**
     * Acts only when the incoming flag differs from the current state. The new state is read from
     * the group's enable dependencies, and one observer call covers the whole child subtree, so
     * descendants follow the group.
     */
    @Override
    public void onEnabledFromDependenciesCalculated(boolean isEnabled) {
        if (this.getNodeState().isEnabled() != isEnabled) {
            this.getNodeState().setEnabled(this.getEnabledDependencies().isEnabled());

            if (nodeStateObserver != null)
                nodeStateObserver.onNodesEnabledChanged(pageUUID, getAllChildrenSubTree(), getNodeState().isEnabled());
        }
    }

    @Override
    public int getFlattenBehavior() {
        return FLATTEN_TO_BOTTOM_BEHAVIOR;
    }

    @Override
    public int getItemViewType() {
        return ViewHolderFactory.VIEW_TYPE_GROUP;
    }

    public DynamicGroup getGroup() {
        return group;
    }

    public GroupAddRemoveIterationDependentObject getAddRemoveIterationDependentObject() {
        return addRemoveIterationDependentObject;
    }

    public GroupAnswer getGroupAnswer() {
        return (GroupAnswer) this.answer;
    }

    public void setGroupAnswer(GroupAnswer groupAnswer) {
        this.answer = groupAnswer;
    }

    /**
     * Binds a loaded GroupAnswer to iteration nodes. The first entry the map yields goes to the
     * existing template node; each further entry gets a new node from createIterationFromAnswer.
     * Each of these nodes then pushes answers down to its own children. Nothing happens when no
     * answer is set.
     */
    public void injectChildrenAnswers() {
        if (getGroupAnswer() != null) {
            boolean firstIteration = true;
            for (Map.Entry<Integer, GroupIterationAnswer> groupIterationAnswerEntry : getGroupAnswer().getAllGroupIterationsAnswers().entrySet()) {
                if (firstIteration && templateIterationNode != null) {
                    templateIterationNode.setGroupIterationAnswer(groupIterationAnswerEntry.getValue());
                    //It is required to set the questions reference ids, otherwise the template model UUIDs will be used.
                    for(DynamicObjectTreeNode childNode : templateIterationNode.getChildrenNodes()) {
                        // Template children keep their own UUIDs, so each one is mapped to itself.
                        groupIterationAnswerEntry.getValue().addQuestionReferenceId(childNode.getNodeUUID(), childNode.getNodeUUID());
                    }

                    templateIterationNode.injectChildrenAnswers();
                    firstIteration = false;
                } else {
                    GroupIterationTreeNode iterationNode = createIterationFromAnswer(groupIterationAnswerEntry.getValue());
                    iterationNode.injectChildrenAnswers();
                }
            }
        }
    }

    @Override
    protected IAnswer determineParentAnswer(IAnswer parentAnswer) {
        //A group will always inject a reference of the group answer to children nodes.
        return this.answer;
    }

    /**
     * Creates the GroupAnswer only once and returns the same instance afterwards. addChildObject
     * and createNewGroupIteration dereference getGroupAnswer(), so this must run before them.
     */
    @Override
    public IAnswer initializeAnswer() {
        if (this.answer == null)
            this.answer = new GroupAnswer();

        return this.answer;
    }

    /**
     * Accepts only objects whose parent id equals this group's id, and returns false otherwise so
     * the caller can offer the object elsewhere. The first accepted child creates the template
     * iteration at index 0 and registers its answer in the group answer. Every accepted child is
     * built by NodeFactory and placed under the template, not directly under the group.
     */
    @Override
    public boolean addChildObject(IDynamicObject childObject) {
        if (childObject.getParentId().equals(group.getId())) {

            if (templateIterationNode == null) { //If the group iteration node was not created yet:
                GroupIterationVirtualObject virtualIteration = new GroupIterationVirtualObject(group, 0);
                templateIterationNode = new GroupIterationTreeNode(virtualIteration, nodeStateObserver, 0);

                initChildNode(templateIterationNode); //the method also initialize the child

                getGroupAnswer().addChildAnswer(templateIterationNode.getGroupIterationAnswers());
            }

            DynamicObjectTreeNode childNode = NodeFactory.createNode(childObject, nodeStateObserver);
            templateIterationNode.initChildNode(childNode);
            childNode.onNodeInitialized();
            return true;
        }
        return false;
    }

    /**
     * Appends an iteration with its own answer and clones each template child under a random UUID.
     * It then links the clones' answers to the iteration answer and notifies the observer of the
     * new node and of a state change for each other child. The observer is called here without a
     * null check, so one must be set.
     */
    public void createNewGroupIteration() {
        // The index is one past the highest existing iteration index, so with iterations 0 to 2
        // the new one gets index 3.
        int newIndex = nextIterationIndex();
        GroupIterationVirtualObject newIterationVirtualObject = new GroupIterationVirtualObject(group,
                newIndex);
        GroupIterationTreeNode newIteration = new GroupIterationTreeNode(newIterationVirtualObject,
                nodeStateObserver, newIndex);

        initChildNode(newIteration);

        getGroupAnswer().addChildAnswer(newIteration.getGroupIterationAnswers());

        //initializing new children:
        if (templateIterationNode != null) {
            for (DynamicObjectTreeNode templateChild : templateIterationNode.getChildrenNodes()) {
                DynamicObjectTreeNode iterationChildNode = NodeFactory.createNode(templateChild.getDynamicObject(),
                        UUID.randomUUID(), nodeStateObserver);

                // Each clone's state dependencies are evaluated before it joins the iteration.
                iterationChildNode.evaluateStateDependencies();

                newIteration.initChildNode(iterationChildNode);
            }
        }

        newIteration.linkChildrenAnswersToParent(newIteration.getGroupIterationAnswers());

        nodeStateObserver.onNewNodeAdded(pageUUID, this, newIteration);

        // childrenNodes holds the iteration nodes, including the template, because initChildNode
        // on this node added them.
        for (DynamicObjectTreeNode child : childrenNodes) {
            if (!child.equals(newIteration)) {
                nodeStateObserver.onNodeStateChanged(pageUUID, child);
            }
        }
    }

    /**
     * Takes the larger of the highest stored iteration number and one past the highest index among
     * the iteration nodes. For example, answers keyed 1 and 2 plus a node at index 4 give max(2,
     * 5) = 5. With no answers and no iterations the result is 0.
     */
    private int nextIterationIndex() {
        int next = 0;
        // Stored iteration numbers are one-based, so number n holds index n - 1.
        for (Integer number : getGroupAnswer().getAllGroupIterationsAnswers().keySet())
            next = Math.max(next, number);
        for (DynamicObjectTreeNode child : childrenNodes) {
            if (child instanceof GroupIterationTreeNode)
                next = Math.max(next, ((GroupIterationTreeNode) child).getIterationIndex() + 1);
        }
        return next;
    }

    /**
     * Builds an iteration node for one stored iteration answer. For example, iteration number 3
     * becomes index 2. Each template child is cloned under a fresh UUID. The answer records the
     * mapping from template UUID to new UUID, and the question answer carrying the template
     * child's id is renamed and handed to the clone.
     */
    private GroupIterationTreeNode createIterationFromAnswer(GroupIterationAnswer iterationAnswer) {
        // The index follows the stored iteration number, so removal deletes this iteration's answer.
        GroupIterationVirtualObject newIterationVirtualObject = new GroupIterationVirtualObject(group,
                iterationAnswer.getIterationNumber() - 1);
        GroupIterationTreeNode newIteration = new GroupIterationTreeNode(newIterationVirtualObject,
                nodeStateObserver, iterationAnswer.getIterationNumber() - 1);

        initChildNode(newIteration);

        newIteration.setGroupIterationAnswer(iterationAnswer);

        if (templateIterationNode != null) {
            for (DynamicObjectTreeNode templateChild : templateIterationNode.getChildrenNodes()) {

                UUID newUUID = UUID.randomUUID();
                iterationAnswer.addQuestionReferenceId(templateChild.getNodeUUID(), newUUID);

                DynamicObjectTreeNode iterationChildNode = NodeFactory.createNode(templateChild.getDynamicObject(),
                        newUUID, nodeStateObserver);

                // Only the first question answer whose id matches the template child is taken.
                // When none matches, the clone starts without a stored answer.
                for (QuestionAnswer answer : iterationAnswer.getQuestionAnswers()) {
                    if (!templateChild.getNodeUUID().equals(answer.getId())) continue;

                    // The stored answer now carries the clone's UUID instead of the template
                    // child's. It is attached only when the clone is a question node.
                    answer.setId(newUUID);
                    if (iterationChildNode instanceof QuestionTreeNode) {
                        ((QuestionTreeNode) iterationChildNode).setQuestionAnswer(answer);
                    }
                    break;
                }

                newIteration.initChildNode(iterationChildNode);
            }
        }

        return newIteration;
    }

    /**
     * Acts only when the node was a direct child. It then deletes the answer under the one-based
     * key: index 2 removes key 3. The observer gets the removal and a state change for a copy of
     * the remaining children, so it is not handed the live list.
     */
    public void removeIteration(GroupIterationTreeNode node) {
        if (childrenNodes.remove(node)) {
            getGroupAnswer().getAllGroupIterationsAnswers().remove(Integer.valueOf(node.getIterationIndex() + 1));

            nodeStateObserver.onNodeRemoved(pageUUID, node);
            nodeStateObserver.onNodesStateChanged(pageUUID, new ArrayList<>(childrenNodes));
        }
    }


    @Override
    public int getType() {
        return -1;
    }

    /**
     * Enabled and visible state of the add/remove-iteration controls, driven by the group's
     * iteration-change dependencies rather than the group's own. Both flags start true.
     */
    public static class GroupAddRemoveIterationDependentObject implements IAttributeVisibilityDependentObject,
            IAttributeEnabledDependentObject {

        /**
         * Sent with attribute change notifications to identify the add/remove-iteration attribute.
         */
        public static final String PAYLOAD_TAG = "addRemoveIteration";

        private boolean isEnabled = true;
        private boolean isVisible = true;

        private final DynamicGroup group;
        private final GroupTreeNode groupTreeNode;

        public GroupAddRemoveIterationDependentObject(DynamicGroup group, GroupTreeNode groupTreeNode) {
            this.group = group;
            this.groupTreeNode = groupTreeNode;
        }

        public boolean isEnabled() {
            return isEnabled;
        }

        public boolean isVisible() {
            return isVisible;
        }

        @Override
        public boolean hasEnabledDependency() {
            return group.getIterationChangesEnableDependencies() != null;
        }

        @Override
        public EnabledDependencies getEnabledDependencies() {
            return group.getIterationChangesEnableDependencies();
        }

        /**
         * Ignores a repeat of the current value. On a change it notifies the group node's
         * observer, then each direct child through that child's own observer, all tagged with
         * PAYLOAD_TAG.
         */
        @Override
        public void onEnabledFromDependenciesCalculated(boolean isEnabled) {
            if (this.isEnabled == isEnabled) return;

            this.isEnabled = isEnabled;

            groupTreeNode.nodeStateObserver.onNodeAttributeEnableChanged(groupTreeNode.pageUUID, groupTreeNode,
                    GroupAddRemoveIterationDependentObject.PAYLOAD_TAG, isEnabled);

            for(DynamicObjectTreeNode child : groupTreeNode.childrenNodes)
                child.getNodeStateObserver().onNodeAttributeEnableChanged(groupTreeNode.pageUUID, child,
                        GroupAddRemoveIterationDependentObject.PAYLOAD_TAG,
                        isEnabled);
        }

        @Override
        public boolean hasVisibilityDependency() {
            return group.getIterationChangesVisibilityDependencies() != null;
        }

        @Override
        public VisibilityDependencies getVisibilityDependency() {
            return group.getIterationChangesVisibilityDependencies();
        }

        /**
         * Same flow as the enabled handler, applied to visibility.
         */
        @Override
        public void onVisibilityFromDependencyCalculated(boolean isVisible) {
            if (this.isVisible == isVisible) return;

            this.isVisible = isVisible;

            groupTreeNode.nodeStateObserver.onNodeAttributeVisibilityChanged(groupTreeNode.pageUUID, groupTreeNode,
                    GroupAddRemoveIterationDependentObject.PAYLOAD_TAG, isVisible);

            for(DynamicObjectTreeNode child : groupTreeNode.childrenNodes)
                child.getNodeStateObserver().onNodeAttributeVisibilityChanged(
                        groupTreeNode.pageUUID, child,
                        GroupAddRemoveIterationDependentObject.PAYLOAD_TAG,
                        isVisible);
        }

        /**
         * Recomputes the flag without notifying anyone. With no iteration-change enable
         * dependency, the controls are enabled.
         */
        @Override
        public void evaluateEnabled() {
            if (hasEnabledDependency()) {
                isEnabled = getEnabledDependencies().isEnabled();
            } else isEnabled = true;
        }

        /**
         * Recomputes without notifying. With no iteration-change visibility dependency, the
         * controls are visible.
         */
        @Override
        public void evaluateVisibility() {
            if (hasVisibilityDependency()) {
                isVisible = getVisibilityDependency().isVisible();
            } else isVisible = true;
        }
    }


    /**
     * Object that stands for one iteration in the tree. Its page id, parent id and well-known
     * values all come from the group. Its id is a new random UUID per instance, so two objects for
     * the same index still differ.
     */
    public static class GroupIterationVirtualObject implements IDynamicObject {

        private final DynamicGroup parentGroup;
        private final int iteration;
        private final UUID id;

        public GroupIterationVirtualObject(DynamicGroup parentGroup, int iteration) {
            this.parentGroup = parentGroup;
            this.iteration = iteration;

            this.id = UUID.randomUUID();
        }


        public DynamicGroup getParentGroup() {
            return parentGroup;
        }

        @Override
        public UUID getId() {
            return this.id;
        }

        /**
         * The zero-based iteration index doubles as the node order.
         */
        @Override
        public int getNodeOrder() {
            return iteration;
        }

        /**
         * Reports the group's parent as its parent, not the group itself.
         */
        @Override
        public UUID getParentId() {
            return parentGroup.getParentId();
        }

        @Override
        public WellKnownValuesMap getWellKnownValues() {
            return parentGroup.getWellKnownValues();
        }

        @Override
        public UUID getPageId(){
            return parentGroup.getPageId();
        }

        @Override
        public void forcePageUUID(UUID uuid)
        {

        }

        @Override
        public void injectWellKnownValues(WellKnownValuesMap wellKnownValuesMap)
        {

        }

        public boolean isFirstIteration() {
            return iteration == 0;
        }

        /**
         * Index 0 gives number 1, matching the keys used in the group answer.
         */
        public int getIterationNumber() {
            return iteration + 1;
        }
    }
}
