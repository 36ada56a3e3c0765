/*
 * Adapts a DynamicPage to the form tree. The node offers only the page's enabled and visibility
 * dependencies, and returns null for the requirement, value and validation dependencies and for
 * its answer. Its page id is fixed to the page's own UUID. A change of enabled state is sent to
 * the observer together with every node in the page's subtree, so one call covers the whole page
 * content, while visibility and value results are ignored.
 */
package com.renvalor.dynamicforms2.engine.treenodes;

import com.renvalor.dynamicforms2.dependencies.EnabledDependencies;
import com.renvalor.dynamicforms2.dependencies.RequirementDependencies;
import com.renvalor.dynamicforms2.dependencies.ValidationDependencies;
import com.renvalor.dynamicforms2.dependencies.ValueDependencies;
import com.renvalor.dynamicforms2.dependencies.VisibilityDependencies;
import com.renvalor.dynamicforms2.dynamicobjects.DynamicPage;
import com.renvalor.dynamicforms2.dynamicobjects.IDynamicObject;
import com.renvalor.dynamicforms2.dynamicobjects.answers.IAnswer;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;
import com.renvalor.dynamicforms2.engine.dataobservers.IFormNodesStateObserver;
import com.renvalor.dynamicforms2.factories.ViewHolderFactory;

import java.util.List;
import java.util.UUID;

public class PageTreeNode extends DynamicObjectTreeNode{

    private final DynamicPage page;

    public PageTreeNode(IDynamicObject dynamicObject, IFormNodesStateObserver nodeStateObserver) {
        super(dynamicObject, nodeStateObserver);
        this.page = (DynamicPage) dynamicObject;
        // pageUUID is the inherited field that determinePageId returns, so both constructors set
        // it right after the cast.
        this.pageUUID = page.getPageUUID();
    }

    public PageTreeNode(IDynamicObject dynamicObject, UUID parentID, IFormNodesStateObserver nodeStateObserver) {
        super(dynamicObject,parentID,nodeStateObserver);
        this.page = (DynamicPage) dynamicObject;
        this.pageUUID = page.getPageUUID();
    }

    @Override
    public EnabledDependencies getEnabledDependencies() {
        return page.getEnabledDependencies();
    }

    @Override
    public VisibilityDependencies getVisibilityDependency() {
        return page.getVisibilityDependencies();
    }

    /**
     * A page takes part only in enabled and visibility dependencies, so this getter and the next
     * two return null.
     */
    @Override
    public RequirementDependencies getRequirementDependencies() {
        return null;
    }

    @Override
    public ValueDependencies getValueDependencies() {
        return null;
    }

    @Override
    public List<ValidationDependencies> getValidationDependenciesSet() {
        return null;
    }

    @Override
    public DynamicPage getDynamicObject() {
        return page;
    }

    @Override
    public int getItemViewType() {
        return ViewHolderFactory.VIEW_TYPE_PAGE;
    }

    @Override
    public IAnswer initializeAnswer() {
        return null;
    }

    @Override
    protected IAnswer determineParentAnswer(IAnswer currentAnswer) {
        return currentAnswer;
    }

    @Override
    public void onEnabledFromDependenciesCalculated(boolean enabled) {
        // Acts only when the calculated value differs from the stored state, so a recalculation
        // giving the same result sends nothing; for example, stored true and calculated false
        // stores false and reports false with the whole subtree.
        if(enabled != getNodeState().isEnabled()){
            getNodeState().setEnabled(enabled);
            if(nodeStateObserver != null){
                nodeStateObserver.onNodesEnabledChanged(this.pageUUID,getAllChildrenSubTree(),getNodeState().isEnabled());
            }
        }
    }

    @Override
    public void onVisibilityFromDependencyCalculated(boolean visible) {

    }

    @Override
    public void onValueFromDependencyCalculated(int type, Object internalValue) {

    }

    /**
     * Returns -1, the same value SectionTreeNode uses, because a page has no answer
     * (initializeAnswer returns null).
     */
    @Override
    public int getType() {
        return -1;
    }

    @Override
    protected UUID determinePageId() {
        return this.pageUUID;
    }
}
