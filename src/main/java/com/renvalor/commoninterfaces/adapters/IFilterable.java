package com.renvalor.commoninterfaces.adapters;

/**
 * The purpose of this interface is to describe a Filterable field of the object.
 */
public interface IFilterable {
    /**
     * This string delimits the value pieces that can allow filtering in multiple ways:
     * A single By one,
     * B && C by two,
     * D && E && F by three, etc.
     */
    String AND_SEPARATOR = "|&&|";

    /**
     * Returns the value which should be evaluated against the specified filter.
     */
    String getFilterTarget();
}
