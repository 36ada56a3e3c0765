/*
 * Holds filter state for request lists: a date range and a list of request status app codes that
 * can be turned on and off. Status codes and the date-range key share the enabled set of
 * AbsFilterInfo, so enabling a status is recorded the same way as setting a range.
 * toRequestStatusFilter converts the state into an HTRRequestStatusFilter. Parcelling appends the
 * range and the status list after the base state.
 */
package com.renvalor.hruilib.apps.activities.filter;

import android.content.Context;
import android.os.Parcel;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.HTR.workobjects.HTRRequestStatusFilter;

import java.util.ArrayList;
import java.util.List;

public class RequestsFilterInfo extends AbsFilterInfo {

    /**
     * Key for the date-range entry in the base class collections; it shares one key space with the
     * status app codes.
     */
    private static final int DATE_RANGE_FILTER_IDENTITY = 1721;
    /**
     * Statuses the filter can offer; whether each one is active is held in the base enabled set,
     * not in this list.
     */
    private List<Integer> availableStatuses = new ArrayList<>();
    private IHRDateRange dateRange;

    protected RequestsFilterInfo(Context context) {
        super();
    }

    /**
     * Reads in the order writeToParcel writes: base state, then date range, then status list.
     */
    protected RequestsFilterInfo(Parcel in) {
        super(in);
        dateRange = in.readParcelable(IHRDateRange.class.getClassLoader());
        availableStatuses = new ArrayList<>();
        in.readList(availableStatuses, Integer.class.getClassLoader());
    }

    public List<Integer> getAvailableStatuses() {
        // Returns the live list, so changes made by callers affect this filter.
        return availableStatuses;
    }

    public IHRDateRange getDateRange() {
        return dateRange;
    }

    /**
     * A non-null range registers its short string as the description and enables the key; null
     * only disables the key and keeps the last description registered.
     */
    public void setDateRange(IHRDateRange dateRange) {
        this.dateRange = dateRange;
        if (dateRange != null) {
            setFilterIdentity(DATE_RANGE_FILTER_IDENTITY, dateRange.toShortString());
        }
        setFilterIdentityEnabled(DATE_RANGE_FILTER_IDENTITY, dateRange != null);
    }

    public boolean isDateRangeFilterSet() {
        return isFilterIdentityEnabled(DATE_RANGE_FILTER_IDENTITY);
    }

    public int getNumberOfAvailableStatuses() {
        return availableStatuses.size();
    }

    /**
     * Unboxes the stored Integer; a position outside 0 to size-1 throws IndexOutOfBoundsException.
     */
    public int getStatusAtPosition(int position) {
        return availableStatuses.get(position);
    }

    public boolean isStatusFilterSet() {
        return false;
    }

    public boolean isStatusActive(int requestStatusAppCode) {
        return isFilterIdentityEnabled(requestStatusAppCode);
    }

    protected void addAvailableStatus(int requestStatusAppCode) {
        availableStatuses.add(requestStatusAppCode);
    }

    /**
     * Enables the code without checking that it is available; setEnabledFilterItem is the checked
     * way to do this.
     */
    public void addActiveStatus(int requestStatusAppCode) {
        setFilterIdentityEnabled(requestStatusAppCode, true);
    }

    public void removeActiveStatus(int requestStatusAppCode) {
        setFilterIdentityEnabled(requestStatusAppCode, false);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(dateRange, flags);
        dest.writeList(availableStatuses);
    }

    /**
     * Returns an empty filter with no statuses, no date range and nothing enabled.
     */
    public static RequestsFilterInfo getDefault(Context context) {
        RequestsFilterInfo requestsFilterInfo =
                new RequestsFilterInfo(context);
        return requestsFilterInfo;
    }

    public HTRRequestStatusFilter toRequestStatusFilter(Context context) {
        HTRRequestStatusFilter requestStatusFilter =
                new HTRRequestStatusFilter(context);

        // Only available statuses are copied across, and codes with no matching RequestStatus are
        // skipped. Items for other statuses keep the state the new filter gave them.
        for (int i = 0; i < getNumberOfAvailableStatuses(); i++) {
            int statusCode = getStatusAtPosition(i);
            IHRRequest.RequestStatus requestStatus = IHRRequest.RequestStatus.fromAppCode(statusCode);
            if (requestStatus != null) {
                requestStatusFilter.getItem(requestStatus).setEnabled(isStatusActive(statusCode));
            }
        }
        return requestStatusFilter;
    }

    /**
     * Returns false and changes nothing when the status is not in availableStatuses.
     */
    public boolean setEnabledFilterItem(IHRRequest.RequestStatus status, boolean enabled) {
        if (hasItem(status)) {
            setFilterIdentityEnabled(status.getAppCode(), enabled);
            return true;
        }
        return false;
    }

    public boolean hasItem(IHRRequest.RequestStatus status) {
        return hasItem(status.getAppCode());
    }

    public boolean hasItem(int requestStatusAppCode) {
        // Calling contains on a List<Integer> boxes the int and compares with equals, so statuses
        // match by value.
        return availableStatuses.contains(requestStatusAppCode);
    }
}
