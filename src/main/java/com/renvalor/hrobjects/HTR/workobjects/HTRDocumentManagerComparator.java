/*
 * Orders document managers by their document's date, descending by default. Managers with equal
 * dates are then ordered by item identity. The base class applies the direction by swapping the
 * arguments, so the tie-break follows the same direction.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerUI;

class HTRDocumentManagerComparator extends HTRComparator<IHTRDocumentManagerUI> {

    int orderField;

    HTRDocumentManagerComparator() {
        // ordinamento per data, tipo ordinamento 2
        this(ORDER_BY_DOC_REF_DATE,
                ORDER_TYPE_DESC);
    }

    private HTRDocumentManagerComparator(int order_field,
                                         int order_type) {
        super(order_type);
        orderField = order_field;
    }

    @Override
    int internalCompare(IHTRDocumentManagerUI first,
                        IHTRDocumentManagerUI second) {
        int ret = 0;
        switch (orderField) {
            case ORDER_BY_DOC_REF_DATE: // per data, a parità di data per identità
                ret = first.getDocument().getDate().compareTo(second.getDocument().getDate());
                // Example: two documents dated the same day give 0 from the date comparison, so
                // their item identities decide. Under the default descending order the arguments
                // were already swapped, so identities also sort in reverse.
                if (ret == 0) {
                    ret = first.getItemIdentity().compareTo(second.getItemIdentity());
                }
                break;
            // Any other field makes all managers compare as equal.
            default:
                break;
        }
        return ret;
    }
}
