/*
 * Receives page item changes: the whole list, or ranges given by start position and item count.
 */
package com.renvalor.dynamicforms2.engine;

public interface PageItemsDataObserver {
    void onChanged();

    void onItemRangeChanged(int positionStart, int itemCount);

    void onItemRangeInserted(int positionStart, int itemCount);

    void onItemRangeRemoved(int positionStart, int itemCount);
}
