/*
 * Wraps an integer logical status code of a business object. It gives that code a display color,
 * equality by value, and an ordering in which higher codes come first. Because of that ordering,
 * max picks the entry with the highest number from a list. The numeric values of the constants
 * therefore decide which status wins, from rejected (7) down to unknown (0).
 */
package com.renvalor.hrinterfaces.enums;

import android.content.Context;

import com.renvalor.hrinterfaces.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Collections;
import java.util.List;

public class BusinessObjectLogicalStatus implements Comparable<BusinessObjectLogicalStatus> {

    @Retention(RetentionPolicy.SOURCE)
    public @interface LogicalStatus {
    }

    public static final int STATUS_REJECTED = 7;
    public static final int STATUS_DRAFT_ERROR = 6;
    public static final int STATUS_FREEZED = 5;
    public static final int STATUS_PENDING = 4;
    public static final int STATUS_DRAFT_VALID = 3;
    public static final int STATUS_APPROVED = 2;
    public static final int STATUS_CANCELED = 1;
    public static final int STATUS__UNKNOWN = 0;

    /**
     * Holds the raw code as given, without checking it against the constants, so getColor returns
     * 0 for any value not listed. empty() stores STATUS__UNKNOWN here.
     */
    protected int value;

    public BusinessObjectLogicalStatus(int status) {
        this.value = status;
    }

    public static BusinessObjectLogicalStatus empty() {
        return new BusinessObjectLogicalStatus(STATUS__UNKNOWN);
    }

    @LogicalStatus
    public int getValue() {
        return value;
    }

    /**
     * This method returns the color of the status
     *
     * @param context represents the context with which the method is called
     * @return the color of the status, 0 for an unknown status
     */
    public int getColor(Context context) {
        // Each known status maps to a color resource, and draft error shares the rejected color.
        // Any other value, including STATUS__UNKNOWN, leaves color at 0.
        int color;
        switch (value) {
            case STATUS_CANCELED:
                color = context.getResources().getColor(R.color.request_status_canceled);
                break;
            case STATUS_APPROVED:
                color = context.getResources().getColor(R.color.request_status_approved);
                break;
            case STATUS_DRAFT_VALID:
                color = context.getResources().getColor(R.color.request_status_draft);
                break;
            case STATUS_PENDING:
                color = context.getResources().getColor(R.color.request_status_pending);
                break;
            case STATUS_FREEZED:
                color = context.getResources().getColor(R.color.request_status_freezed);
                break;
            case STATUS_REJECTED:
                color = context.getResources().getColor(R.color.request_status_rejected);
                break;
            case STATUS_DRAFT_ERROR:
                color = context.getResources().getColor(R.color.request_status_rejected);
                break;
            default:
                color = 0;
                break;
        }
        return color;
    }

    /**
     * Sorts the caller's list in place with compareTo, which orders by descending code, so the
     * first element holds the highest code. For example, [APPROVED(2), PENDING(4)] becomes
     * [PENDING, APPROVED] and PENDING is returned. An empty list returns defaultValue.
     */
    public static <T extends BusinessObjectLogicalStatus> T max(List<T> children, T defaultValue) {
        Collections.sort(children);
        if (children.size() > 0)
            return children.get(0);
        else
            return defaultValue;
    }

    @Override
    public int compareTo(BusinessObjectLogicalStatus another) {
        // Subtracting this code from the other code gives descending order. With this=2 and
        // another=4 the result is 2, so this sorts after another.
        return another.getValue() - this.getValue();
    }

    @Override
    public boolean equals(Object other) {
        // Equality looks only at the code, matching hashCode, which returns the code itself, so
        // two instances with the same status act as the same key in a map.
        return other instanceof BusinessObjectLogicalStatus
                && this.getValue() == ((BusinessObjectLogicalStatus) other).getValue();
    }

    @Override
    public int hashCode() {
        return this.getValue();
    }

}
