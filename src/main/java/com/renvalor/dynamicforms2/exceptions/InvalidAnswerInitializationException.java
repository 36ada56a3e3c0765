/*
 * Unchecked exception for a tree node whose answer was set up wrongly; its message names the
 * node's class and UUID, so the node must not be null.
 */
package com.renvalor.dynamicforms2.exceptions;

import com.renvalor.dynamicforms2.engine.DynamicObjectTreeNode;

public class InvalidAnswerInitializationException extends IllegalStateException {

  public InvalidAnswerInitializationException(DynamicObjectTreeNode arg){
    super(String.format("Node of type %1$s with id %2$s has invalid answer initialization",
            arg.getClass().getSimpleName(), arg.getNodeUUID().toString()));
  }

}
