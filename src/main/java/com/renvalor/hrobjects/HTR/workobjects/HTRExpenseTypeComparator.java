/*
 * Compares expense types for HTRComparator, ascending by default; the private constructor is the
 * only place the order kind is chosen.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import com.renvalor.hrinterfaces.HTR.IHRExpenseTypeHTR;

public class HTRExpenseTypeComparator extends HTRComparator<IHRExpenseTypeHTR> {

    public HTRExpenseTypeComparator() {
        this(ORDER_TYPE_ASC);
    }
    private HTRExpenseTypeComparator(int kind_of_order) {
        super(kind_of_order);
    }

    @Override
    int internalCompare(IHRExpenseTypeHTR item_1, IHRExpenseTypeHTR item_2) {

        int result;

        // Equal items give 0 and any other pair gives 1, whichever item comes first.
        if(item_1.equals(item_2)) {
            result = 0;
        }
        else {
            result = 1;
        }
        return result;
    }
}
