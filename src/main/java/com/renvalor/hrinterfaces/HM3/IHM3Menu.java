package com.renvalor.hrinterfaces.HM3;

import com.renvalor.commoninterfaces.adapters.IIdentitySelectableItem;

/**
 * Selectable menu bound to one meal slot; maySelect says whether the user may pick it now.
 */
public interface IHM3Menu extends IIdentitySelectableItem {

    /**
     * @return mealtime
     */
    IHM3MealTime getMealTime();

    /**
     * @return true se selezionabile
     */
    boolean maySelect();

    /**
     * @return ritorna una istanza clonata
     */
    IHM3Menu clone ();

    /**
     * Value equality is required because menus are compared after cloning.
     */
    boolean equals(Object o);

    int hashCode();

    String toString();

}
