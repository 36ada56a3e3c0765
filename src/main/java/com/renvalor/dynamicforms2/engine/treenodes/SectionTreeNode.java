/*
 * Adapts a DynamicSection to the form tree as a grouping node without an answer. It offers only
 * the section's enabled and visibility dependencies, returns null for the other dependency kinds,
 * and ignores value results. Its item view type is derived from the section's view type, so the
 * matching section view holder type can be chosen.
 */
package com.renvalor.dynamicforms2.engine.treenodes;

import com.renvalor.dynamicforms2.dependencies.EnabledDependencies;
import com.renvalor.dynamicforms2.dependencies.RequirementDependencies;
import com.renvalor.dynamicforms2.dependencies.ValidationDependencies;
import com.renvalor.dynamicforms2.dependencies.ValueDependencies;
import com.renvalor.dynamicforms2.dependencies.VisibilityDependencies;
import com.renvalor.dynamicforms2.dynamicobjects.DynamicSection;
import com.renvalor.dynamicforms2.dynamicobjects.IDynamicObject;
import com.renvalor.dynamicforms2.dynamicobjects.answers.IAnswer;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;
import com.renvalor.dynamicforms2.engine.dataobservers.IFormNodesStateObserver;
import com.renvalor.dynamicforms2.factories.ViewHolderFactory;

import java.util.List;
import java.util.UUID;

public class SectionTreeNode extends DynamicObjectTreeNode{

    private final DynamicSection section;

    /**
     * The cast requires the dynamic object to be a DynamicSection; any other object makes
     * construction throw ClassCastException.
     */
    public SectionTreeNode(IDynamicObject dynamicObject, IFormNodesStateObserver nodeStateObserver) {
        super(dynamicObject, nodeStateObserver);
        section = (DynamicSection) dynamicObject;
    }

    public SectionTreeNode(IDynamicObject dynamicObject, UUID parentUUID, IFormNodesStateObserver nodeStateObserver) {
        super(dynamicObject, parentUUID, nodeStateObserver);
        section = (DynamicSection) dynamicObject;
    }

    @Override
    public int getItemViewType() {
        // Elevated and compact sections map to their own view types, and any other value,
        // including one not listed here, falls back to the default section view type.
        switch (section.getViewType()){
            case DynamicSection.VIEW_TYPE_ELEVATED:
                return ViewHolderFactory.VIEW_TYPE_ELEVATED_SECTION;
            case DynamicSection.VIEW_TYPE_COMPACT:
                return ViewHolderFactory.VIEW_TYPE_COMPACT_SECTION;
            default:
                return ViewHolderFactory.VIEW_TYPE_DEFAULT_SECTION;
        }
    }

    @Override
    public IAnswer initializeAnswer() {
        return null; //no answer associated
    }

    @Override
    protected IAnswer determineParentAnswer(IAnswer currentAnswer) {
        return currentAnswer;
    }

    @Override
    public EnabledDependencies getEnabledDependencies() {
        return section.getEnabledDependencies();
    }

    /**
     * A section takes no part in requirement, value or validation dependencies, so these getters
     * return null.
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
    public VisibilityDependencies getVisibilityDependency() {
        return section.getVisibilityDependencies();
    }

    /**
     * Left empty because a section has no answer to receive a computed value.
     */
    @Override
    public void onValueFromDependencyCalculated(int frameworkType, Object internalValue) {

    }

    /**
     * Returns -1, as PageTreeNode does, since a section has no answer type.
     */
    @Override
    public int getType() {
        return -1;
    }
}
