/*
 * Exposes a credit card as a filterable, selectable item with its payment type, card type, a short
 * description built from a Context, and a Parcelable key wrapper.
 */
package com.renvalor.hrinterfaces.HTR;

import android.content.Context;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.adapters.IIdentitySelectableItem;

public interface IHRCreditCardHTR extends IFilterableItem, IIdentitySelectableItem {
    String getShortDescription(Context context);
    IHRPaymentTypeHTR getPaymentType();
    IHRCreditCardTypeHTR getCreditCardType();
    IHRCreditCardHTRWrapper getKey();
}
