package com.renvalor.dynamicforms2.pagination;

import com.renvalor.commonobjects.UUIDUtils;
import com.renvalor.dynamicforms2.dynamicobjects.DynamicForm;
import com.renvalor.dynamicforms2.dynamicobjects.DynamicPage;
import com.renvalor.dynamicforms2.dynamicobjects.IDynamicObject;
import com.renvalor.dynamicforms2.engine.DynamicPageNodesCoordinator;
import com.renvalor.dynamicforms2.engine.treenodes.FormTreeNode;
import com.renvalor.dynamicforms2.engine.treenodes.PageTreeNode;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;
import java.util.UUID;

/**
 * In this pagination, all the Form is shown in one single virtual Page
 */
public class PaginationTypeNone implements IPagination {
    /**
     * Created once per class load, so every form set up with this pagination shares the same
     * virtual page UUID.
     */
    private static final UUID SINGLE_PAGE_UUID = UUID.randomUUID();

    @Override
    public void setupForm(DynamicForm form) {
        // Create the virtual DynamicPage to add all the contents to
        DynamicPage page = new DynamicPage();
        // The fixed UUID lets the root elements below be bound to this page.
        page.forcePageUUID(SINGLE_PAGE_UUID);
        page.injectWellKnownValues(form.getWellKnownValues());
        form.addVirtualPage(page);

        List<IDynamicObject> elems = new ArrayList<>();
        elems.addAll(form.getDynamicSections());
        elems.addAll(form.getDynamicLinkedPages());
        elems.addAll(form.getDynamicGroups());
        // Sections, linked pages, groups and questions are all scanned; any other kind stays
        // unassigned.
        elems.addAll(form.getDynamicQuestions());

        for (IDynamicObject elem : elems) {
            // Only the root elems (null or zero parentId) go in the page directly, the others follow their parents
            if (UUIDUtils.isNullOrZero(elem.getParentId())) {
                // Nested elements keep their own page UUID and reach the page through their parent
                // chain.
                elem.forcePageUUID(page.getPageUUID());
            }
        }
    }

    @Override
    public TreeSet<DynamicPageNodesCoordinator> calculatePagesNodeCoordinators(FormTreeNode root) {
        TreeSet<DynamicPageNodesCoordinator> ret = new TreeSet<>();
        // After setupForm the root normally holds just the single virtual page, giving one
        // coordinator.
        for (PageTreeNode page : root.getChildrenPages()) {
            ret.add(new DynamicPageNodesCoordinator(page));
        }
        return ret;
    }
}
