/*
 * Declares a typed Comparator together with int constants for the sort direction and for the
 * sortable field of each record kind: travels, requests, credit card transactions, services and
 * documents. Each group has an IntDef annotation with source retention. Lint checks these
 * annotations at compile time, and they are gone at runtime. Zero means an unknown field in every
 * field group, and the values restart in each group, so a number only makes sense next to its
 * annotation.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Comparator;

public interface IHTRComparator<T> extends Comparator<T> {

    // ORDER BY TYPE //

    int ORDER_TYPE_ASC = 1;
    int ORDER_TYPE_DESC = 2;

    @IntDef({ ORDER_TYPE_ASC, ORDER_TYPE_DESC })
    @Retention(RetentionPolicy.SOURCE)
    public @interface OrderByType {}

    // TRAVEL FIELD //

    int ORDER_BY_TRAVEL_UNKNOWN = 0;
    int ORDER_BY_TRAVEL_REF_DATE = 1;

    @IntDef({ ORDER_BY_TRAVEL_UNKNOWN, ORDER_BY_TRAVEL_REF_DATE })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ReportTravelField {}

    // REQUEST FIELD //

    int ORDER_BY_REQ_UNKNOWN = 0;
    /**
     * Values here do not follow declaration order: status is 1, last modify is 2 and ref date is
     * 3.
     */
    int ORDER_BY_REQ_REF_DATE = 3;
    int ORDER_BY_REQ_STATUS = 1;
    int ORDER_BY_REQ_LAST_MODIFY = 2;

    @IntDef({ ORDER_BY_REQ_UNKNOWN, ORDER_BY_REQ_REF_DATE, ORDER_BY_REQ_STATUS, ORDER_BY_REQ_LAST_MODIFY })
    @Retention(RetentionPolicy.SOURCE)
    public @interface RequestField {}

    // CREDIT CARD TRANSACTION FIELD //

    int ORDER_BY_CREDIT_CARD_TRANS_UNKNOWN = 0;
    int ORDER_BY_CREDIT_CARD_TRANS_REF_DATE = 1;

    @IntDef({ ORDER_BY_CREDIT_CARD_TRANS_UNKNOWN, ORDER_BY_CREDIT_CARD_TRANS_REF_DATE })
    @Retention(RetentionPolicy.SOURCE)
    public @interface CreditCardTransField {}

    // SERVICE FIELD //

    int ORDER_BY_SERVICE_UNKNOWN = 0;
    /**
     * Ref date is 2 and id is 1, so new values must not reuse either.
     */
    int ORDER_BY_SERVICE_REF_DATE = 2;
    int ORDER_BY_SERVICE_ID = 1;

    @IntDef({ ORDER_BY_SERVICE_UNKNOWN, ORDER_BY_SERVICE_REF_DATE, ORDER_BY_SERVICE_ID })
    @Retention(RetentionPolicy.SOURCE)
    public @interface ServiceField {}

    // DOCUMENT FIELD //

    int ORDER_BY_DOC_UNKNOWN = 0;
    int ORDER_BY_DOC_REF_DATE = 1;

    @IntDef({ ORDER_BY_DOC_UNKNOWN, ORDER_BY_DOC_REF_DATE })
    @Retention(RetentionPolicy.SOURCE)
    public @interface DocumentField {}
}
