/*
 * Unchecked exception for a circular dependency that keeps the offending dependency object so
 * catchers can read it back through getObject.
 */
package com.renvalor.dynamicforms2.exceptions;

import com.renvalor.dynamicforms2.dependencies.interfaces.IValueDependencyObject;

public class CircularDependencyException extends IllegalStateException {

  private final IValueDependencyObject object;

  public IValueDependencyObject getObject() {
    return object;
  }

  public CircularDependencyException(IValueDependencyObject obj){
    // The message is built from obj's class and id, so a null obj throws NullPointerException
    // here.
    super(String.format("Circular dependency on %1$s with uuid %2$s", obj.getClass().getSimpleName(), obj.getId()));
    object = obj;
  }

}
