/*
 * A form element that can be shown, paged and counted. Its visibility follows one
 * VisibilityDependencies record.
 */
package com.renvalor.dynamicforms.interfaces;

import android.content.Context;
import android.view.View;

import com.renvalor.dynamicforms.dependencies.VisibilityDependencies;

import java.util.UUID;

public interface IDynamicObject {
    UUID getUUID();
    /**
     * VisibilityDependencyMap wraps this single record in a one-element list.
     */
    VisibilityDependencies getVisibilityDependency();
    void setVisible(boolean visible);
    boolean isVisible();
    /**
     * Called by VisibilityDependencyMap after the record has received a new value.
     */
    void recalcVisibilityFromDependencies();
    int getPageNumber();
    void setPageNumber(int pageNumber);
    void setOnVisibilityChangedListener(OnVisibilityChangedListener listener);
    View getPage(int pageIndex, int nchild, int nPages, Context context);
    int getOrder();
    boolean isLastLevelObject();
    View getDynamicView(Context context, boolean childrenObject);
    boolean isChildrenVisible(int index);
    int getVisibleChildrenCount();
    IDynamicObject getChildrenAt(int index);
    int getChildrenCount();
    int getNumberOfVisibleObjectInPage(int pageIndex, int nchild);
    int getNumberForCounter();
    boolean hasCurrentValue();
    void resetValue();
    void forceVisibilityDependenciesRecalc();
}
