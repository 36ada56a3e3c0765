/*
 * Section node whose checked flag acts as a value that other form objects can depend on. Each
 * listener is registered once; setNodeChecked and notifyInitialValue store the flag in the node
 * state and then hand every listener a fresh ValueDescriptionObject that carries the placeholder
 * answer and that flag. findLinkedObjects, run separately, registers this node's UUID on the nodes
 * that its section's links point to.
 */
package com.renvalor.dynamicforms2.engine.treenodes;

import com.renvalor.dynamicforms2.dependencies.ValueDescriptionObject;
import com.renvalor.dynamicforms2.dependencies.interfaces.IDependentObject;
import com.renvalor.dynamicforms2.dependencies.interfaces.IValueDependencyObject;
import com.renvalor.dynamicforms2.dynamicobjects.IDynamicObject;
import com.renvalor.dynamicforms2.dynamicobjects.questions.links.LinkItem;
import com.renvalor.dynamicforms2.dynamicobjects.sections.DynamicCompactSection;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;
import com.renvalor.dynamicforms2.engine.dataobservers.IFormNodesStateObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class CompactSectionTreeNode extends SectionTreeNode implements IValueDependencyObject {
    /**
     * Kept in registration order with no duplicates by equals, so notifications follow that order.
     */
    protected final List<OnValueChangedListener> onValueChangedListeners = new ArrayList<>();
    private final DynamicCompactSection compactSection;
    private static final String DUMMY_ANSWER_VALUE = "";

    public CompactSectionTreeNode(IDynamicObject dynamicObject, IFormNodesStateObserver observer) {
        super(dynamicObject, observer);
        // The cast fails with ClassCastException unless the object is a DynamicCompactSection.
        compactSection = (DynamicCompactSection) dynamicObject;
    }

    public CompactSectionTreeNode(IDynamicObject dynamicObject, UUID nodeUUID,
                                  IFormNodesStateObserver observer) {
        super(dynamicObject, nodeUUID, observer);
        compactSection = (DynamicCompactSection) dynamicObject;
    }

    /**
     * The flag is stored before listeners run, so a listener that reads this node's state already
     * sees it.
     */
    public void setNodeChecked(boolean checked) {
        getNodeState().setChecked(checked);
        if (onValueChangedListeners != null) {
            for (OnValueChangedListener listener : onValueChangedListeners) {
                // Each listener gets its own object, so a change one listener makes to it does not
                // reach the next.
                ValueDescriptionObject valueDescriptionObject = new ValueDescriptionObject(DUMMY_ANSWER_VALUE);
                valueDescriptionObject.setChecked(checked);
                listener.onValueChanged(this, valueDescriptionObject);
            }
        }
    }

    @Override
    public void addOnQuestionValueChangedListener(IDependentObject dependentObject,
                                                  OnValueChangedListener onValueChangedListener) {
        // The dependentObject argument is ignored; only the listener itself is recorded.
        if (!onValueChangedListeners.contains(onValueChangedListener)) {
            onValueChangedListeners.add(onValueChangedListener);
        }
    }

    @Override
    public void findLinkedObjects() {
        if (compactSection.hasLink()) {
            // For each non-null link target the main node's whole subtree is scanned, and only the
            // first node with an equal UUID is linked.
            for (LinkItem linkItem : compactSection.getLink().getLinkItems()) {
                UUID linkToObject = linkItem.getLinkToObject();
                if (linkToObject != null) {
                    for (DynamicObjectTreeNode treeObject : getMainNode().getAllChildrenSubTree()) {
                        if (treeObject.getNodeUUID().equals(linkToObject)) {
                            treeObject.addLinkedToQuestionUUID(getNodeUUID());
                            break;
                        }
                    }
                }
            }
        }
    }

    @Override
    public UUID getId() {
        // This is the wrapped section's id, which need not equal this node's UUID.
        return compactSection.getId();
    }

    @Override
    public void notifyInitialValue() {
        getNodeState().setChecked(compactSection.getInitialCheckedState());
        // Each listener receives the value change before setInitialValue, and both calls get the
        // same object.
        for(OnValueChangedListener onValueChangedListener : onValueChangedListeners) {
            ValueDescriptionObject valueDescriptionObject = new ValueDescriptionObject(DUMMY_ANSWER_VALUE);
            valueDescriptionObject.setChecked(compactSection.getInitialCheckedState());
            onValueChangedListener.onValueChanged(this, valueDescriptionObject);
            onValueChangedListener.setInitialValue(this, valueDescriptionObject);
        }
    }

    @Override
    public int getFrameworkType() {
        return -1;
    }
}
