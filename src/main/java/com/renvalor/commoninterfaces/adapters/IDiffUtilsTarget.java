package com.renvalor.commoninterfaces.adapters;

/**
 * Any object or data structure to be compared for the diff utils.
 * Allows to separately specify if two items can be compared (i.e. an order and an invoice), and
 * if their content is equal, thus being able to implement strategies that could ensure more
 * readable updates for the user (i.e. when one order has its description updated, will be
 * rewritten fully only that item view, and in a separate way).
 */
public interface IDiffUtilsTarget<T> {
    /**
     * Returns true if both the objects represent the same item.
     */
    boolean isItemTheSame(T otherObject);

    /**
     * Returns true if both the objects content are considered the same, so they don't need
     * to be updated in the data structure.
     */
    boolean isContentTheSame(T otherObject);
}
