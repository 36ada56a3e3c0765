package com.renvalor.dynamicforms2.pagination;

import com.renvalor.dynamicforms2.dynamicobjects.DynamicForm;
import com.renvalor.dynamicforms2.engine.DynamicPageNodesCoordinator;
import com.renvalor.dynamicforms2.engine.treenodes.FormTreeNode;
import com.renvalor.dynamicforms2.engine.treenodes.PageTreeNode;

import java.util.TreeSet;

/**
 * Items-per-page pagination; each Page of the Form gets its own page coordinator
 */
public class PaginationTypeItemsPerPage implements IPagination {
    @Override
    public void setupForm(DynamicForm form) {
        // Nothing to set up for this pagination
    }

    @Override
    public TreeSet<DynamicPageNodesCoordinator> calculatePagesNodeCoordinators(FormTreeNode root) {
        // Same as fixed pagination: coordinators are ordered by their natural ordering and a page
        // comparing equal to another is dropped.
        TreeSet<DynamicPageNodesCoordinator> ret = new TreeSet<>();
        // One coordinator per page node, so an empty root gives an empty set.
        for (PageTreeNode page : root.getChildrenPages()) {
            ret.add(new DynamicPageNodesCoordinator(page));
        }
        return ret;
    }
}
