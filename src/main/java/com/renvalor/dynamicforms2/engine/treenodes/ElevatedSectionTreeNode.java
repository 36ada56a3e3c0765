/*
 * Section node that overrides only the elevation rule for its children, making it depend on this
 * node's own view type.
 */
package com.renvalor.dynamicforms2.engine.treenodes;

import com.renvalor.dynamicforms2.dynamicobjects.IDynamicObject;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;
import com.renvalor.dynamicforms2.engine.dataobservers.IFormNodesStateObserver;
import com.renvalor.dynamicforms2.factories.ViewHolderFactory;

import java.util.UUID;

public class ElevatedSectionTreeNode extends SectionTreeNode {
    public ElevatedSectionTreeNode(IDynamicObject dynamicObject, IFormNodesStateObserver observer) {
        super(dynamicObject, observer);
    }

    public ElevatedSectionTreeNode(IDynamicObject dynamicObject, UUID nodeUUID,
                                   IFormNodesStateObserver observer) {
        super(dynamicObject, nodeUUID, observer);
    }

    /**
     * The child argument is never consulted, so every child of this node gets the same answer.
     */
    @Override
    protected boolean isChildElevated(DynamicObjectTreeNode childNode) {
        // children are elevated only when this node has view type 21
        return getItemViewType() == ViewHolderFactory.VIEW_TYPE_ELEVATED_SECTION;
    }
}
