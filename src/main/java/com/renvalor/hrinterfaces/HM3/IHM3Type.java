/*
 * Describes the type returned by IHM3Dish.getType as a selectable identity item; implementers must
 * override clone publicly, returning an IHM3Type.
 */
package com.renvalor.hrinterfaces.HM3;

import com.renvalor.commoninterfaces.adapters.IIdentitySelectableItem;

public interface IHM3Type extends IIdentitySelectableItem {

    /**
     * @return ritorna una istanza clonata
     */
    IHM3Type clone ();

    boolean equals(Object o);

    int hashCode();

    String toString();

}
