/*
 * Applies the sort direction before the subclass compares any fields. Descending swaps the two
 * arguments. Any order type other than ascending or descending clears both arguments, so every
 * pair compares as equal.
 */
package com.renvalor.hrobjects.HTR.workobjects;

abstract class HTRComparator<T> implements IHTRComparator<T> {

    int orderType;

    HTRComparator(int order_type) {
        orderType = order_type;
    }

    @Override
    public int compare(T first,
                       T second) {
        int ret = 0;

        switch (orderType) {
            case ORDER_TYPE_ASC: // ascendente
                break;
            case ORDER_TYPE_DESC: // descendente
                T supp = first;
                first = second;
                second = supp;
                break;
            default: // ordina per niente
                first = null;
                second = null;
                break;
        }
        // If either element is null, or the order type was unknown, the result stays 0 and
        // internalCompare is not called from here.
        if ((first != null) && (second != null)) {
            ret = internalCompare(first, second);
        }

        return ret;
    }

    abstract int internalCompare(T first,
                                 T second);
}
