package com.renvalor.hrinterfaces.HM3;

import com.renvalor.commoninterfaces.adapters.IIdentitySelectableItem;

/**
 * Canteen entry usable as a selectable item; implementations must also override equals, hashCode
 * and clone because callers compare and copy canteens.
 */
public interface IHM3Canteen extends IIdentitySelectableItem {

    /**
     * @return true se mensa di default
     */
    boolean getIsDefault();

    /**
     * @return ritorna una istanza clonata
     */
    IHM3Canteen clone ();

    /**
     * Declared again so every implementation compares by value and not by reference.
     */
    boolean equals(Object o);

    int hashCode();

    String toString();

}
