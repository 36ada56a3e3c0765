/*
 * Orders credit card transactions by reference date, descending by default. The public constructor
 * fixes both the field and the direction, so the base class swaps the two arguments before
 * internalCompare compares their reference dates.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import com.renvalor.hrinterfaces.HTR.IHTRCreditCardTrans;

public class HTRCreditCardTransComparator extends HTRComparator<IHTRCreditCardTrans> {

    int orderField;

    public HTRCreditCardTransComparator() {
        // ordinamento per data, tipo ordinamento 2
        this(ORDER_BY_CREDIT_CARD_TRANS_REF_DATE,
             ORDER_TYPE_DESC);
    }

    /**
     * Only the no-argument constructor reaches this, so the field and direction cannot be chosen
     * from outside the class.
     */
    private HTRCreditCardTransComparator(int order_field,
                                         int order_type) {
        super(order_type);
        orderField = order_field;
    }

    @Override
    int internalCompare(IHTRCreditCardTrans first,
                        IHTRCreditCardTrans second) {
        int ret = 0;
        switch (orderField) {
            case ORDER_BY_CREDIT_CARD_TRANS_REF_DATE: // per data
                ret = first.getRefDate().compareTo(second.getRefDate());
                break;
            // Any other field makes all transactions compare as equal.
            default:
                break;
        }
        return ret;
    }
}
