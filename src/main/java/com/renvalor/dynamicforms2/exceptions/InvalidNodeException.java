/*
 * Unchecked argument exception for a tree node that a given view holder cannot display; the
 * message names the node's class and the class of the holder instance passed.
 */
package com.renvalor.dynamicforms2.exceptions;

import com.renvalor.dynamicforms2.dynamicobjects.IDynamicObject;
import com.renvalor.dynamicforms2.dynamicviewholders.DynamicItemViewHolder;
import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;

public class InvalidNodeException extends IllegalArgumentException {

  public InvalidNodeException(DynamicItemViewHolder holderType, DynamicObjectTreeNode node){
    super(String.format("Node of type %1$s cannot be hosted by %2$s view holder",
            node.getClass().getSimpleName(), holderType.getClass().getSimpleName()));
  }

  /**
   * This overload adds the class of obj to the message; all three arguments must be non-null.
   */
  public InvalidNodeException(DynamicItemViewHolder holderType, DynamicObjectTreeNode node, IDynamicObject obj){
    super(String.format("Node of type %1$s having object type of %2$s, cannot be hosted by %3$s view holder",
            node.getClass().getSimpleName(), obj.getClass().getSimpleName(), holderType.getClass().getSimpleName()));
  }

}
