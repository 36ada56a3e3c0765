/*
 * A callback with no arguments, registered through IDynamicObject.setOnVisibilityChangedListener.
 */
package com.renvalor.dynamicforms.interfaces;

public interface OnVisibilityChangedListener {
    void onVisibilityChanged();
}
