/*
 * Unchecked argument exception for placing one form object inside another where that nesting is
 * not allowed.
 */
package com.renvalor.dynamicforms2.exceptions;

import com.renvalor.dynamicforms2.dynamicobjects.IDynamicObject;

public class InvalidParentTreeException extends IllegalArgumentException {

  public InvalidParentTreeException(IDynamicObject parent, IDynamicObject child){
    // Arguments are passed child first, and the indexed format specifiers reorder them so the
    // message gives the child's id and type before the parent's.
    super(String.format("Object %2$s of type %1$s cannot be nested in object %4$s of type %3$s",
            child.getClass().getSimpleName(), child.getId().toString(), parent.getClass().getSimpleName(), parent.getId().toString()));
  }

}
