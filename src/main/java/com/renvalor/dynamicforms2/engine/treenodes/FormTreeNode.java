/*
 * Root node of the form tree, holding a FormAnswer as its answer. It declares no dependencies of
 * any kind, creates its FormAnswer lazily from its node UUID and the form's language, and returns
 * its own answer as the parent answer whatever argument it is given. findLinkedObjects fans
 * linking out to all descendants. injectChildrenAnswer matches the stored page, group and question
 * answers by id to nodes in its subtree, passes each answer to its node and drops answers that
 * have no node. getChildrenPages lists the page nodes among its direct children.
 */
package com.renvalor.dynamicforms2.engine.treenodes;

import com.renvalor.dynamicforms2.dependencies.EnabledDependencies;
import com.renvalor.dynamicforms2.dependencies.RequirementDependencies;
import com.renvalor.dynamicforms2.dependencies.ValidationDependencies;
import com.renvalor.dynamicforms2.dependencies.ValueDependencies;
import com.renvalor.dynamicforms2.dependencies.VisibilityDependencies;
import com.renvalor.dynamicforms2.dynamicobjects.DynamicForm;
import com.renvalor.dynamicforms2.dynamicobjects.IDynamicObject;
import com.renvalor.dynamicforms2.dynamicobjects.answers.FormAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.GroupAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.IAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.LinkedPageAnswer;
import com.renvalor.dynamicforms2.dynamicobjects.answers.QuestionAnswer;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;
import com.renvalor.dynamicforms2.engine.dataobservers.IFormNodesStateObserver;
import com.renvalor.dynamicforms2.factories.ViewHolderFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class FormTreeNode extends DynamicObjectTreeNode {
    public FormTreeNode(IDynamicObject dynamicObject, IFormNodesStateObserver observer) {
        super(dynamicObject, observer);
    }

    public FormTreeNode(IDynamicObject dynamicObject, UUID nodeUUID, IFormNodesStateObserver observer) {
        super(dynamicObject, nodeUUID, observer);
    }

    public FormAnswer getFormAnswer() {
        // Null until initializeAnswer or setFormAnswer has run; the cast throws if answer holds
        // another IAnswer type.
        return (FormAnswer) answer;
    }

    public void setFormAnswer(FormAnswer formAnswer) {
        this.answer = formAnswer;
    }

    @Override
    public int getType() {
        return -1;
    }

    @Override
    public VisibilityDependencies getVisibilityDependency() {
        // The root has no visibility rule, and null is returned rather than an empty dependency
        // object, as with the other dependency getters below.
        return null;
    }

    @Override
    public ValueDependencies getValueDependencies() {
        return null;
    }

    @Override
    public EnabledDependencies getEnabledDependencies() {
        return null;
    }

    @Override
    public RequirementDependencies getRequirementDependencies() {
        return null;
    }

    @Override
    public List<ValidationDependencies> getValidationDependenciesSet() {
        // Null rather than an empty list, so iterating the result without a check throws
        // NullPointerException.
        return null;
    }

    @Override
    protected IAnswer determineParentAnswer(IAnswer additionalAnswer) {
        // Whatever additionalAnswer is, the form's own answer is returned as the parent answer.
        return this.answer;
    }

    @Override
    public IAnswer initializeAnswer() {
        // The answer is created only once; later calls return the same instance with the language
        // set at creation, even if the form's language changes. The cast assumes the wrapped
        // object is a DynamicForm.
        if (answer == null) {
            answer = new FormAnswer();
            answer.setId(getNodeUUID());
            ((FormAnswer) answer).setLanguage(((DynamicForm) getDynamicObject()).getLanguage());
        }
        return answer;
    }

    @Override
    public int getItemViewType() {
        return ViewHolderFactory.VIEW_TYPE_UNKNOWN;
    }

    @Override
    public void findLinkedObjects() {
        // Skipping this node stops the method from calling itself, which would recurse without end
        // if the subtree list contains the root.
        for (DynamicObjectTreeNode childObject : getAllChildrenSubTree()) {
            if (childObject != this) {
                childObject.findLinkedObjects();
            }
        }
    }

    /**
     * Under each page we will find answers that belong to that page. This method will set the proper answer to the
     * proper page.
     */
    public void injectChildrenAnswer() {
        // nothing to inject while there is no form answer
        if (getFormAnswer() != null) {
            // collect answers of which related objects (childNodes)
            // cannot be found in the tree
            Set<UUID> pageAnswersMissingNode = new HashSet<>();
            Set<UUID> groupAnswersMissingNode = new HashSet<>();
            Set<UUID> questionAnswerMissingNode = new HashSet<>();

            // find all pages in the form answer, loop on them and search for pages under the tree
            for (Map.Entry<UUID, LinkedPageAnswer> pageAnswerEntry : getFormAnswer().getAllLinkedPageAnswers().entrySet()) {
                // A node found under that id but of a different type gets no answer and is not
                // pruned, so the answer stays in the form answer unassigned.
                DynamicObjectTreeNode pageTreeNode = getChildNodeFromSubTreeById(pageAnswerEntry.getKey());
                if (pageTreeNode == null) {
                    pageAnswersMissingNode.add(pageAnswerEntry.getKey());
                }

                // The page receives its answer first and then distributes that page's nested
                // answers itself.
                if (pageTreeNode instanceof LinkedPageTreeNode) {
                    ((LinkedPageTreeNode) pageTreeNode).setLinkedPageAnswer(pageAnswerEntry.getValue());
                    ((LinkedPageTreeNode) pageTreeNode).injectChildrenAnswers();
                }
            }
            for (Map.Entry<UUID, GroupAnswer> groupAnswerEntry : getFormAnswer().getAllGroupsAnswers().entrySet()) {
                DynamicObjectTreeNode groupTreeNode = getChildNodeFromSubTreeById(groupAnswerEntry.getKey());
                if (groupTreeNode == null) {
                    groupAnswersMissingNode.add(groupAnswerEntry.getKey());
                }

                if (groupTreeNode instanceof GroupTreeNode) {
                    ((GroupTreeNode) groupTreeNode).setGroupAnswer(groupAnswerEntry.getValue());
                    ((GroupTreeNode) groupTreeNode).injectChildrenAnswers();
                }
            }
            // Question answers are assigned directly, with no nested injection step.
            for (Map.Entry<UUID, QuestionAnswer> questionAnswerEntry : getFormAnswer().getAllQuestionsAnswers().entrySet()) {
                DynamicObjectTreeNode questionObject = getChildNodeFromSubTreeById(questionAnswerEntry.getKey());
                if (questionObject == null) {
                    questionAnswerMissingNode.add(questionAnswerEntry.getKey());
                }

                if (questionObject instanceof QuestionTreeNode) {
                    ((QuestionTreeNode) questionObject).setQuestionAnswer(questionAnswerEntry.getValue());
                }
            }

            // remove answers without a matching node in the tree
            for (UUID pageGuid : pageAnswersMissingNode) {
                // Removal waits until every loop has finished, because removing from a standard
                // map while iterating its entry set throws ConcurrentModificationException. For
                // example, page answers for two ids where only the first has a node leave one
                // entry after this loop.
                getFormAnswer().getAllLinkedPageAnswers().remove(pageGuid);
            }
            for (UUID groupGuid : groupAnswersMissingNode) {
                getFormAnswer().getAllGroupsAnswers().remove(groupGuid);
            }
            for (UUID questionGuid : questionAnswerMissingNode) {
                getFormAnswer().getAllQuestionsAnswers().remove(questionGuid);
            }
        }
    }

    public List<PageTreeNode> getChildrenPages() {
        List<PageTreeNode> pageTreeNodes = new ArrayList<>();
        // Only direct children are checked, so pages nested deeper are not returned; child order
        // is kept.
        for (DynamicObjectTreeNode node : childrenNodes) {
            if (node instanceof PageTreeNode) {
                pageTreeNodes.add((PageTreeNode) node);
            }
        }
        return pageTreeNodes;
    }
}
