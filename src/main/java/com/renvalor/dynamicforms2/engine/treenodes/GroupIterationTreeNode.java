package com.renvalor.dynamicforms2.engine.treenodes;

import com.renvalor.dynamicforms2.dynamicobjects.DynamicGroup;
import com.renvalor.dynamicforms2.dynamicobjects.IDynamicObject;
import com.renvalor.dynamicforms2.dynamicobjects.answers.GroupIterationAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.IAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.QuestionAnswer;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;
import com.renvalor.dynamicforms2.engine.dataobservers.IFormNodesStateObserver;
import com.renvalor.dynamicforms2.factories.ViewHolderFactory;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * One iteration of a repeated group; it holds the GroupIterationAnswer of that iteration.
 */
public class GroupIterationTreeNode extends DynamicObjectTreeNode {
    private final int iterationIndex;

    public GroupIterationTreeNode(IDynamicObject dynamicObject, IFormNodesStateObserver observer, int iterationIndex) {
        // Without an explicit UUID the node takes the id of the dynamic object, so every iteration
        // of a group gets the same node UUID.
        this(dynamicObject, dynamicObject.getId(), observer, iterationIndex);
    }

    public GroupIterationTreeNode(IDynamicObject dynamicObject, UUID nodeUUID, IFormNodesStateObserver observer, int iterationIndex) {
        super(dynamicObject, nodeUUID, observer);
        this.iterationIndex = iterationIndex;
    }

    public int getIterationIndex() {
        return iterationIndex;
    }

    public GroupIterationAnswer getGroupIterationAnswers() {
        return (GroupIterationAnswer) answer;
    }

    public void setGroupIterationAnswer(GroupIterationAnswer groupIterationAnswer) {
        this.answer = groupIterationAnswer;
    }

    /**
     * Under each group iteration we will find answers that belong to that specific iteration. This method will set the proper answers to the
     * proper iteration under the group.
     */
    public void injectChildrenAnswers() {
        // nothing to inject while there is no iteration answer
        if (getGroupIterationAnswers() != null) {
            // collect answers of which related objects (childNodes)
            // cannot be found in the tree
            Set<IAnswer> missingNodes = new HashSet<>();
            // loop on the question answers of this iteration and search the matching nodes under the tree
            for (QuestionAnswer answer : getGroupIterationAnswers().getQuestionAnswers()) {
                // Questions are looked up by answer id in this iteration's subtree only.
                DynamicObjectTreeNode question = getChildNodeFromSubTreeById(answer.getId());
                if (question == null) {
                    missingNodes.add(answer);
                }

                if (question instanceof QuestionTreeNode) {
                    ((QuestionTreeNode) question).setQuestionAnswer(answer);
                }
            }

            // drop answers without a matching node in the tree
            getGroupIterationAnswers().getQuestionAnswers().removeAll(missingNodes);
        }
    }

    @Override
    public void initChildNode(DynamicObjectTreeNode childNode) {
        super.initChildNode(childNode);

        // initializeAnswer must have run first; otherwise the answer is null and this line throws.
        getGroupIterationAnswers().addQuestionReferenceId(childNode.getDynamicObject().getId(), childNode.getNodeUUID());
    }

    @Override
    protected IAnswer determineParentAnswer(IAnswer additionalAnswer) {
        return this.answer;
    }

    @Override
    public IAnswer initializeAnswer() {
        if (answer == null) {
            answer = new GroupIterationAnswer();
            ((GroupIterationAnswer)answer).setIterationNumber(iterationIndex + 1);
        }
        return answer;
    }

    public void removeIteration() {
        GroupTreeNode parentGroup = getParentGroup();
        if (parentGroup != null) {
            parentGroup.removeIteration(this);
        }
    }

    public int getParentIterations() {
        // Counts the answers of all iterations of the parent group, not only those that have
        // nodes, and returns 0 when there is no parent group.
        return getParentGroup() != null ? getParentGroup().getGroupAnswer().getAllGroupIterationsAnswers().size() : 0;
    }

    public GroupTreeNode getParentGroup() {
        // Returns null when the parent is not a GroupTreeNode.
        return parentNode instanceof GroupTreeNode ? (GroupTreeNode) parentNode : null;
    }

    @Override
    protected boolean isChildElevated(DynamicObjectTreeNode childNode) {
        // for children of this group iteration the layout is decided by the parent group's appearance
        if (childNode != this) {
            GroupTreeNode groupNode = getParentGroup();
            if (groupNode != null) {
                DynamicGroup group = groupNode.getGroup();
                // When the parent is a group, the group's appearance alone decides the result; a
                // null group gives false, not the default.
                return group != null && group.getGroupAppearance() == DynamicGroup.GROUP_APPEARANCE_ELEVATED;
            }
        }
        return super.isChildElevated(childNode);
    }

    @Override
    protected boolean childHasBackground(DynamicObjectTreeNode childNode) {
        // for children of this group iteration the layout is decided by the parent group's appearance
        if (childNode != this) {
            GroupTreeNode groupNode = getParentGroup();
            if (groupNode != null) {
                DynamicGroup group = groupNode.getGroup();
                return group != null && group.getGroupAppearance() == DynamicGroup.GROUP_APPEARANCE_BACKGROUND;
            }
        }
        return super.childHasBackground(childNode);
    }

    @Override
    protected boolean childHasInnerMargin(DynamicObjectTreeNode childNode) {
        // for children of this group iteration the layout is decided by the parent group's appearance
        if (childNode != this) {
            GroupTreeNode groupNode = getParentGroup();
            if (groupNode != null) {
                DynamicGroup group = groupNode.getGroup();
                return group != null && (group.getGroupAppearance() == DynamicGroup.GROUP_APPEARANCE_ELEVATED || group.getGroupAppearance() == DynamicGroup.GROUP_APPEARANCE_BACKGROUND);
            }
        }
        return super.childHasInnerMargin(childNode);
    }

    @Override
    protected boolean childHasVerticalMarginTop(DynamicObjectTreeNode childNode) {
        DynamicGroup group;
        boolean hasVerticalMargin = false;
        // for children of this group iteration the layout is decided by the parent group's appearance
        if (childNode != null) {
            GroupTreeNode groupNode = getParentGroup();
            if (groupNode != null) {
                group = groupNode.getGroup();
                // Only the child at the top of the parent gets a top margin, and only for
                // appearance 2 or 3.
                if (childNode.isOnParentTop() && group != null) {
                    boolean groupAppearVerticalMargin = group.getGroupAppearance() == DynamicGroup.GROUP_APPEARANCE_ELEVATED || group.getGroupAppearance() == DynamicGroup.GROUP_APPEARANCE_BACKGROUND;
                    hasVerticalMargin = groupAppearVerticalMargin;
                }
            }
        }
        return hasVerticalMargin;
    }

    @Override
    protected boolean childHasVerticalMarginBottom(DynamicObjectTreeNode childNode) {
        DynamicGroup group;
        boolean hasVerticalMargin = false;
        if (childNode != null) {
            GroupTreeNode groupNode = getParentGroup();
            if (groupNode != null) {
                group = groupNode.getGroup();
                // Only the child at the bottom of the parent gets a bottom margin, and only for
                // appearance 2 or 3.
                if (childNode.isOnParentBottom() && group != null) {
                    boolean groupAppearVerticalMargin = group.getGroupAppearance() == DynamicGroup.GROUP_APPEARANCE_ELEVATED || group.getGroupAppearance() == DynamicGroup.GROUP_APPEARANCE_BACKGROUND;
                    hasVerticalMargin = groupAppearVerticalMargin;
                }
            }
        }
        return hasVerticalMargin;
    }

    @Override
    public int getItemViewType() {
        return ViewHolderFactory.VIEW_TYPE_GROUP_ITERATION;
    }
}
