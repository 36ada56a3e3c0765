/*
 * Tree node for a linked page. It holds a LinkedPageAnswer that maps group and question ids to
 * answers, and on load hands each stored answer to the matching node in its subtree. Stored
 * answers whose id matches no node in the subtree are dropped from the answer. None of its
 * children are offered to the main container. Enabled and visibility results are applied to this
 * node alone and reported for it.
 */
package com.renvalor.dynamicforms2.engine.treenodes;

import com.renvalor.dynamicforms2.dependencies.EnabledDependencies;
import com.renvalor.dynamicforms2.dependencies.RequirementDependencies;
import com.renvalor.dynamicforms2.dependencies.ValidationDependencies;
import com.renvalor.dynamicforms2.dependencies.ValueDependencies;
import com.renvalor.dynamicforms2.dependencies.VisibilityDependencies;
import com.renvalor.dynamicforms2.dynamicobjects.DynamicLinkedPage;
import com.renvalor.dynamicforms2.dynamicobjects.IDynamicObject;
import com.renvalor.dynamicforms2.dynamicobjects.answers.GroupAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.IAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.LinkedPageAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.QuestionAnswer;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;
import com.renvalor.dynamicforms2.engine.dataobservers.IFormNodesStateObserver;
import com.renvalor.dynamicforms2.factories.ViewHolderFactory;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.UUID;

public class LinkedPageTreeNode extends DynamicObjectTreeNode {

    private final DynamicLinkedPage linkedPage;


    public LinkedPageTreeNode(IDynamicObject dynamicObject, IFormNodesStateObserver nodeStateObserver) {
        super(dynamicObject, nodeStateObserver);
        linkedPage = (DynamicLinkedPage) dynamicObject;
    }

    public LinkedPageTreeNode(IDynamicObject dynamicObject, UUID pageUUID, IFormNodesStateObserver nodeStateObserver) {
        super(dynamicObject, pageUUID, nodeStateObserver);
        linkedPage = (DynamicLinkedPage) dynamicObject;
    }

    // ANSWER:
    public LinkedPageAnswer getLinkedPageAnswer() {
        return (LinkedPageAnswer) this.answer;
    }


    public void setLinkedPageAnswer(LinkedPageAnswer linkedPageAnswer) {
        this.answer = linkedPageAnswer;
    }

    /**
     * Looks up every stored group id and question id in the subtree. A found GroupTreeNode or
     * QuestionTreeNode receives its answer. An id with no node is collected for removal. An id
     * whose node is of another type is kept but receives nothing. Nothing happens when no answer
     * is set.
     */
    public void injectChildrenAnswers() {
        if (getLinkedPageAnswer() != null) {
            //it is used to store the missing IDs (the ids of the groups or questions that requires
            // to be removed from the container
            Set<UUID> groupIdsToClear = new HashSet<>();
            Set<UUID> answerIdsToClear = new HashSet<>();

            for (Map.Entry<UUID, GroupAnswer> groupAnswerEntry : getLinkedPageAnswer().getAllGroupsAnswers().entrySet()) {
                DynamicObjectTreeNode groupNode = getChildNodeFromSubTreeById(groupAnswerEntry.getKey());

                if (groupNode == null)
                    groupIdsToClear.add(groupAnswerEntry.getKey());

                if (groupNode instanceof GroupTreeNode) {
                    ((GroupTreeNode) groupNode).setGroupAnswer(groupAnswerEntry.getValue());
                }
            }

            for (Map.Entry<UUID, QuestionAnswer> questionAnswerEntry : getLinkedPageAnswer().getAllQuestionsAnswers().entrySet()) {
                DynamicObjectTreeNode answerNode = getChildNodeFromSubTreeById(questionAnswerEntry.getKey());
                if (answerNode == null)
                    answerIdsToClear.add(questionAnswerEntry.getKey());

                if (answerNode instanceof QuestionTreeNode) {
                    ((QuestionTreeNode) answerNode).setQuestionAnswer(questionAnswerEntry.getValue());
                }
            }

            // Deletion waits until both loops finish, so neither entry set is modified while it is
            // being iterated.
            for (UUID missingGroupId : groupIdsToClear)
                getLinkedPageAnswer().getAllGroupsAnswers().remove(missingGroupId);

            for (UUID missingQuestionId : answerIdsToClear)
                getLinkedPageAnswer().getAllQuestionsAnswers().remove(missingQuestionId);
        }
    }


    // OVERRIDDEN METHODS:
    @Override
    public IAnswer initializeAnswer() {
        if (this.answer == null)
            this.answer = new LinkedPageAnswer();

        return this.answer;
    }

    /**
     * Children get this node's own answer as their parent answer, whatever is passed in.
     */
    @Override
    protected IAnswer determineParentAnswer(IAnswer parentAnswer)
    {
        return this.answer;
    }

    @Override
    public EnabledDependencies getEnabledDependencies() {
        return linkedPage.getEnabledDependencies();
    }

    /**
     * A linked page has no requirement, validation or value dependencies, so these getters return
     * null.
     */
    @Override
    public RequirementDependencies getRequirementDependencies() {
        return null;
    }

    @Override
    public List<ValidationDependencies> getValidationDependenciesSet() {
        return null;
    }

    @Override
    public ValueDependencies getValueDependencies() {
        return null;
    }

    @Override
    public int getItemViewType() {
        return ViewHolderFactory.VIEW_TYPE_LINKED_PAGE;
    }

    public String getLinkTitle() {
        return linkedPage.getLinkTitle();
    }

    /**
     * Returns a new empty set on every call, so none of this page's children are placed in the
     * main container.
     */
    @Override
    public TreeSet<DynamicObjectTreeNode> getChildrenNodesForMainContainer() {
        return new TreeSet<>();
    }

    @Override
    public int getType() {
        return -1;
    }

    @Override
    public VisibilityDependencies getVisibilityDependency() {
        return linkedPage.getVisibilityDependencies();
    }

    /**
     * Applies and reports the flag on every call, even when it is unchanged, and reports only this
     * node.
     */
    @Override
    public void onEnabledFromDependenciesCalculated(boolean isEnabled) {
        getNodeState().setEnabled(isEnabled);
        if (nodeStateObserver != null)
            nodeStateObserver.onNodeEnabledChanged(pageUUID, this, getNodeState().isEnabled());
    }

    /**
     * Same as the enabled handler: applied and reported on every call, for this node only.
     */
    @Override
    public void onVisibilityFromDependencyCalculated(boolean isVisible) {
        getNodeState().setVisible(isVisible);
        if (nodeStateObserver != null)
            nodeStateObserver.onNodeVisibilityChanged(pageUUID, this, getNodeState().isVisible());
    }

}
