package com.renvalor.hrinterfaces.HM3;

import android.content.Context;

import com.renvalor.commoninterfaces.adapters.IIdentitySelectableItem;

/**
 * Dish shown in a menu or reservation; each optional field has a has-check that callers test
 * before reading it.
 */
public interface IHM3Dish extends IIdentitySelectableItem {

    /**
     * @return type
     */
    IHM3Type getType();

    /**
     * @return true se ha notes
     */
    boolean hasNotes();

    /**
     * @return note
     */
    String getNotes();

    /**
     * @return true se ha ingredients
     */
    boolean hasIngredients();

    /**
     * @return ingredients
     */
    String getIngredients();

    /**
     * @return true se ha calories
     */
    boolean hasCalories();

    /**
     * @return calories
     */
    int getCalories();

    /**
     * @return true se ha infos
     */
    boolean hasInfos();

    /**
     * @return true se ha quantity
     */
    boolean hasQuantity();

    /**
     * @return quantity
     */
    int getQuantity();

    /**
     * @return true se ha amount
     */
    boolean hasAmount();

    /**
     * @param context global context
     * @return amount in a localized string
     */
    String getFormattedAmount(Context context);

    /**
     * @param context global context
     * @return price in a localized string
     */
    String getFormattedPrice(Context context);

    /**
     * @param context global context
     * @return quantity/title in a localized string
     */
    String getDishWithQuantity(Context context);

    /**
     * @return ritorna una istanza clonata
     */
    IHM3Dish clone ();

    /**
     * Redeclared so that equals and hashCode stay consistent across implementations, which lets
     * dishes act as list or map keys.
     */
    boolean equals(Object o);

    int hashCode();

    String toString();

}
