package com.renvalor.commoninterfaces.adapters;

import android.content.Context;
import android.os.Parcelable;

/**
 * Unique identity for example inside a list of items, usually DBEntity classes.
 */
public interface IIdentityItem extends IUniqueIdentifiable, Parcelable, IFilterable {
    /**
     * The item long description to be visualized by the user.
     * The content to be shown has to combine all the information
     * fields contained in the item itself and be translated.
     */
    String getItemDescription(Context context);

    /**
     * The item short description to be visualized
     * by the user in the item viewer by default.
     */
    String getItemShortDescription(Context context);

    /**
     * The item long description to be visualized by the user when selected.
     * The content to be shown has to combine all the information
     * fields contained in the item itself and be translated, but here there is the addition
     * that if there are more fields that can be selected in the same item, then a description
     * has to be provided for each of them.
     * An example with Contract: the two fields are ExternalId for the contract id and CustomerName
     * for the customer name, so the long selected description should be
     * ({@link Context#getString(int)} translated strings):
     * <p>ContractDescription: CustomerName + ' ('+ ExternalId + ')'</p>
     * <p>ContractId: ExternalId</p>
     * <p>Customer: CustomerName</p>
     */
    String getItemSelectedDescription(Context context);
}
