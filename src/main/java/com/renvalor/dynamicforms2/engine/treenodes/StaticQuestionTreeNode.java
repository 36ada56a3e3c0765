/*
 * Extends QuestionTreeNode for a DynamicStaticQuestion and adds a checked state and link
 * resolution. findLinkedObjects records this node's UUID on the nodes its links point to.
 * setNodeChecked and notifyInitialValue send the question's resolved value, together with the
 * checked flag, to the inherited listeners.
 */
package com.renvalor.dynamicforms2.engine.treenodes;

import com.renvalor.dynamicforms2.dependencies.ValueDescriptionObject;
import com.renvalor.dynamicforms2.dependencies.interfaces.IValueDependencyObject;
import com.renvalor.dynamicforms2.dynamicobjects.IDynamicObject;
import com.renvalor.dynamicforms2.dynamicobjects.questions.DynamicStaticQuestion;
import com.renvalor.dynamicforms2.dynamicobjects.questions.links.LinkItem;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;
import com.renvalor.dynamicforms2.engine.dataobservers.IFormNodesStateObserver;

import java.util.UUID;

public class StaticQuestionTreeNode extends QuestionTreeNode{

    private final DynamicStaticQuestion staticQuestion;

    public StaticQuestionTreeNode(IDynamicObject dynamicObject, IFormNodesStateObserver nodeStateObserver) {
        super(dynamicObject, nodeStateObserver);
        this.staticQuestion = (DynamicStaticQuestion) dynamicObject;
    }

    public StaticQuestionTreeNode(IDynamicObject dynamicObject, UUID parentUUID, IFormNodesStateObserver nodeStateObserver) {
        super(dynamicObject, parentUUID, nodeStateObserver);
        this.staticQuestion = (DynamicStaticQuestion) dynamicObject;
    }

    @Override
    public void findLinkedObjects() {
        // For each link item that names a target, the main node's whole subtree is scanned, and
        // the first node whose UUID matches gets this node's UUID added. For example, if two nodes
        // share the target UUID, only the one met first in the subtree order is linked. Items with
        // no target are skipped.
        if(staticQuestion.hasLink()){
            for (LinkItem linkItem : staticQuestion.getLink().getLinkItems()) {
                if(linkItem.getLinkToObject() != null){
                    //iterate in the dynamic form nodes to check if a dynamic object have an id that is equal to this.
                    //If there is one, add this id to the other one "linked to question uuids"
                    for(DynamicObjectTreeNode node : getMainNode().getAllChildrenSubTree()){
                        if(node.getNodeUUID().equals(linkItem.getLinkToObject())){
                            node.addLinkedToQuestionUUID(getNodeUUID());
                            break; //only the first occurrence is linked
                        }
                    }
                }
            }
        }
    }
    public void setNodeChecked (boolean checked) {
        // The checked flag is stored before the listeners run, so any listener reading the node
        // state sees the new value.
        super.getNodeState().setChecked(checked);
        if(onValueChangedListeners != null) {
            for (IValueDependencyObject.OnValueChangedListener onValueChangedListener : onValueChangedListeners) {
                // Each listener gets its own ValueDescriptionObject, holding the resolved value
                // plus the checked flag.
                ValueDescriptionObject v = new ValueDescriptionObject(staticQuestion.getResolvedValue());
                v.setChecked(checked);
                onValueChangedListener.onValueChanged(this, v);
            }
        }
    }

    @Override
    public void notifyInitialValue() {
        // The initial checked state is written to the node state first. Each listener then
        // receives the same object twice, first as a change and then as the initial value.
        getNodeState().setChecked(staticQuestion.getInitialCheckedState());
        for (IValueDependencyObject.OnValueChangedListener onValueChangedListener : onValueChangedListeners) {
            ValueDescriptionObject v = new ValueDescriptionObject(staticQuestion.getResolvedValue());
            v.setChecked(staticQuestion.getInitialCheckedState());
            onValueChangedListener.onValueChanged(this,v);
            onValueChangedListener.setInitialValue(this,v);
        }
    }
}
