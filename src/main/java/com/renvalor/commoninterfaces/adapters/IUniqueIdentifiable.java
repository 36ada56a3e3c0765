package com.renvalor.commoninterfaces.adapters;

/**
 * Unique identity for example inside a list of items, usually DBEntity classes.
 */
public interface IUniqueIdentifiable {
    /**
     * The identity string used to tell items apart within a list.
     */
    String getItemIdentity();
}
