/*
 * Checked exception for an invalid form object, naming its class and id; unlike the unchecked
 * exceptions beside it, callers must catch or declare it.
 */
package com.renvalor.dynamicforms2.exceptions;

import com.renvalor.dynamicforms2.dynamicobjects.IDynamicObject;

public class InvalidFormDefinitionException extends Exception {

  public InvalidFormDefinitionException(IDynamicObject obj){
    super(String.format("Invalid object %1$s with uuid %2$s", obj.getClass().getSimpleName(), obj.getId()));
  }

}
