/*
 * A pagination strategy gets a form to adjust and builds a sorted set of page coordinators from
 * the root of the form tree.
 */
package com.renvalor.dynamicforms2.pagination;

import com.renvalor.dynamicforms2.dynamicobjects.DynamicForm;
import com.renvalor.dynamicforms2.engine.DynamicPageNodesCoordinator;
import com.renvalor.dynamicforms2.engine.treenodes.FormTreeNode;

import java.util.TreeSet;

public interface IPagination {
    void setupForm(DynamicForm form);
    TreeSet<DynamicPageNodesCoordinator> calculatePagesNodeCoordinators(FormTreeNode root);
}
