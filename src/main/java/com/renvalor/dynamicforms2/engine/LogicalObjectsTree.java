package com.renvalor.dynamicforms2.engine;

import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dynamicforms2.WellKnownValuesMap;
import com.renvalor.dynamicforms2.dynamicobjects.DynamicForm;
import com.renvalor.dynamicforms2.dynamicobjects.IDynamicObject;
import com.renvalor.dynamicforms2.dynamicobjects.answers.FormAnswer;
import com.renvalor.dynamicforms2.engine.dataobservers.IFormNodesStateObserver;
import com.renvalor.dynamicforms2.engine.treenodes.FormTreeNode;
import com.renvalor.dynamicforms2.factories.PaginationFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the tree of nodes of a dynamic form, starting from a main form node.
 */
public class LogicalObjectsTree {
    /**
     * Built lazily by initializeTree; null until then.
     */
    private FormTreeNode mainNode;
    private WellKnownValuesMap wellKnownValuesMap;

    private IFormNodesStateObserver nodeStateObserver;
    private boolean isInitialized = false;
    private final DynamicForm form;

    //region constructor
    public LogicalObjectsTree(DynamicForm form) {
        this.form = form;
    }
    //endregion

    //region getters
    public FormTreeNode getMainNode() {
        return mainNode;
    }
    //endregion

    //region setters
    public void setWellKnownValuesMap(WellKnownValuesMap wellKnownValuesMap) {
        this.wellKnownValuesMap = wellKnownValuesMap;
    }
    //endregion

    public void initializeTree(IFormNodesStateObserver nodeStateObserver, FormAnswer formAnswer) {
        if (!isInitialized) {
            this.nodeStateObserver = nodeStateObserver;
            List<IDynamicObject> allChildrens = new ArrayList<>();

            // create main node
            mainNode = new FormTreeNode(form, nodeStateObserver);

            // set or create answer
            if (formAnswer == null)
                mainNode.initializeAnswer();
            else
                mainNode.setFormAnswer(formAnswer);

            // Set wellknown values
            mainNode.setWellKnownValuesMap(wellKnownValuesMap);

            // Pagination setup runs before the children are collected, since the collection reads
            // the form's pages, sections, groups and questions.
            PaginationFactory.createPagination(form).setupForm(form);

            // create a tree structure
            // collect all children
            allChildrens.addAll(form.getDynamicPages());
            allChildrens.addAll(form.getDynamicSections());
            allChildrens.addAll(form.getDynamicLinkedPages());
            allChildrens.addAll(form.getDynamicGroups());
            allChildrens.addAll(form.getDynamicQuestions());

            // add elements to tree
            int allNodesSize = allChildrens.size();
            // Repeated passes let a child be added once its parent has been attached in an earlier
            // pass, so the order of the collected objects does not matter.
            while (allChildrens.size() > 0) {

                for (IDynamicObject childDynamicItem : new ArrayList<>(allChildrens)) {
                    if (mainNode.addChildObject(childDynamicItem))
                        allChildrens.remove(childDynamicItem);
                }

                // check if will be added no more items to tree
                if (allChildrens.size() == allNodesSize) {
                    Logger.LogWarning("LOG_TAG_UI", String.format("%1$d dynamic items has invalid parent uid and will be discarded", allChildrens.size()));
                    break;
                }
                allNodesSize = allChildrens.size();
            }

            // if a formAnswer was provided inject it in child tree nodes
            if (formAnswer != null) {
                // A supplied answer is pushed down only after every node exists, so each child can
                // find its part.
                mainNode.injectChildrenAnswer();
            }

            // Link nodes to answers
            mainNode.linkChildrenAnswersToParent(mainNode.getFormAnswer());

            // Resolve linked objects
            mainNode.findLinkedObjects();

            // if a formAnswer was provided while creating the tree
            if (formAnswer != null) {
                // Only needed when an existing answer was loaded.
                mainNode.ensureQuestionAttributes();
            }

            isInitialized = true;
        }
    }
}
