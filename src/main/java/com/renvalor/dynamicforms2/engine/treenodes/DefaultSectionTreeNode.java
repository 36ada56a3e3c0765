/*
 * Plain section node that wraps a DynamicDefaultSection; beyond the section base, its only
 * behaviour is linking itself to the nodes its section's link items target. Construction fails
 * with ClassCastException for any other dynamic object type.
 */
package com.renvalor.dynamicforms2.engine.treenodes;

import com.renvalor.dynamicforms2.dynamicobjects.IDynamicObject;
import com.renvalor.dynamicforms2.dynamicobjects.questions.links.LinkItem;
import com.renvalor.dynamicforms2.dynamicobjects.sections.DynamicDefaultSection;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;
import com.renvalor.dynamicforms2.engine.dataobservers.IFormNodesStateObserver;

import java.util.UUID;

public class DefaultSectionTreeNode extends SectionTreeNode {
    private final DynamicDefaultSection defaultSection;

    public DefaultSectionTreeNode(IDynamicObject dynamicObject, IFormNodesStateObserver observer) {
        super(dynamicObject, observer);
        defaultSection = (DynamicDefaultSection) dynamicObject;
    }

    public DefaultSectionTreeNode(IDynamicObject dynamicObject, UUID nodeUUID,
                                  IFormNodesStateObserver observer) {
        super(dynamicObject, nodeUUID, observer);
        defaultSection = (DynamicDefaultSection) dynamicObject;
    }

    @Override
    public void findLinkedObjects() {
        if (defaultSection.hasLink()) {
            // Each non-null target triggers a scan of the main node's full subtree; the first node
            // with a matching UUID records this node's UUID and the scan stops, so duplicates
            // later in the subtree are not linked. With three link items and fifty nodes, up to
            // 150 comparisons run.
            for (LinkItem linkItem : defaultSection.getLink().getLinkItems()) {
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

}
