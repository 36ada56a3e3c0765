package com.renvalor.commoninterfaces.adapters;

/**
 * Selectable item that can also be filtered.
 *
 * @see ISelectableItem
 * @see IFilterable
 */
public interface IFilterableItem extends ISelectableItem, IFilterable {
}
