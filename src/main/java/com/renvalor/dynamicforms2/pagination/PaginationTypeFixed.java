package com.renvalor.dynamicforms2.pagination;

import com.renvalor.dynamicforms2.dynamicobjects.DynamicForm;
import com.renvalor.dynamicforms2.engine.DynamicPageNodesCoordinator;
import com.renvalor.dynamicforms2.engine.treenodes.FormTreeNode;
import com.renvalor.dynamicforms2.engine.treenodes.PageTreeNode;

import java.util.TreeSet;

/**
 * In this pagination, each Page of the Form gets its own page coordinator
 */
public class PaginationTypeFixed implements IPagination {
    @Override
    public void setupForm(DynamicForm form) {
        // Nothing to set up for this pagination
    }

    @Override
    public TreeSet<DynamicPageNodesCoordinator> calculatePagesNodeCoordinators(FormTreeNode root) {
        // The TreeSet orders coordinators by their natural ordering, and any two that compare as
        // equal keep only one.
        TreeSet<DynamicPageNodesCoordinator> ret = new TreeSet<>();
        // One coordinator per page node; a root with no pages gives an empty set.
        for (PageTreeNode page : root.getChildrenPages()) {
            ret.add(new DynamicPageNodesCoordinator(page));
        }
        return ret;
    }
}
