/*
 * Holds the electronic payments filter in AbsFilterInfo's identity table. Besides the to-be-linked
 * status key, it has a date range key and a key for a credit card wrapper whose label comes from
 * the caller. Each setter keeps its field and the enabled state of its key in step: the key is
 * enabled exactly when the value is non-null. Both objects are parcelled after the superclass
 * state and read back in the same order.
 */
package com.renvalor.hruilib.HTR.activities.filters;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.hrinterfaces.HTR.IHRCreditCardHTRWrapper;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.filter.AbsFilterInfo;

public class ElectronicPaymentsFilterInfo extends AbsFilterInfo
{
    /**
     * Public so that callers can pass it to the status methods. It is the only status key this
     * class registers.
     */
    public static final int STATUS_TO_BE_LINKED         = 2312;

    private static final int DATE_RANGE_FILTER_IDENTITY = 9999;
    private static final int EXPENSE_TYPE_FILTER_IDENTITY = 2311;

    private IHRDateRange dateRange;
    private IHRCreditCardHTRWrapper creditCardHTRWrapper;

    public IHRDateRange getDateRange()
    {
        return dateRange;
    }

    public void setDateRange(IHRDateRange dateRange)
    {
        this.dateRange = dateRange;
        // A null range keeps the old label and just disables the key.
        if (this.dateRange != null)
            setFilterIdentity(DATE_RANGE_FILTER_IDENTITY, this.dateRange.toString());

        setFilterIdentityEnabled(DATE_RANGE_FILTER_IDENTITY, dateRange != null);
    }

    public IHRCreditCardHTRWrapper getCreditCardHTRWrapper()
    {
        // Hides the stored wrapper by returning null whenever its key is disabled.
        return isFilterIdentityEnabled(EXPENSE_TYPE_FILTER_IDENTITY) ? creditCardHTRWrapper : null;
    }

    /**
     * filterTitle becomes the key's label only when the wrapper is non-null. Otherwise the label
     * is cleared and the key is disabled.
     */
    public void setCreditCardHTRWrapper(IHRCreditCardHTRWrapper creditCardHTRWrapper, String filterTitle)
    {
        this.creditCardHTRWrapper = creditCardHTRWrapper;
        if (this.creditCardHTRWrapper != null)
            setFilterIdentity(EXPENSE_TYPE_FILTER_IDENTITY, filterTitle);
        else
            setFilterIdentity(EXPENSE_TYPE_FILTER_IDENTITY, "");

        setFilterIdentityEnabled(EXPENSE_TYPE_FILTER_IDENTITY, creditCardHTRWrapper != null);
    }

    public boolean isDateRangeFilterSet()
    {
        return isFilterIdentityEnabled(DATE_RANGE_FILTER_IDENTITY);
    }

    public boolean isToLinkStatusFilterSet()
    {
        // Same key as STATUS_TO_BE_LINKED, so this agrees with
        // isStatusActive(STATUS_TO_BE_LINKED).
        return isFilterIdentityEnabled(STATUS_TO_BE_LINKED);
    }

    public boolean isStatusActive(int statusID)
    {
        return isFilterIdentityEnabled(statusID);
    }

    public void addActiveStatus(int statusID)
    {
        setFilterIdentityEnabled(statusID, true);
    }

    public void removeActiveStatus(int statusID)
    {
        setFilterIdentityEnabled(statusID, false);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);

        dest.writeParcelable(dateRange, flags);
        // The Parcel constructor reads these in the same order: dateRange, then the wrapper.
        dest.writeParcelable(creditCardHTRWrapper, flags);
    }

    public static ElectronicPaymentsFilterInfo getDefault(Context context)
    {
        return new ElectronicPaymentsFilterInfo(context);
    }

    protected ElectronicPaymentsFilterInfo(Context context)
    {
        // Only the to-be-linked label is registered; the date range and wrapper start as null.
        setFilterIdentity(STATUS_TO_BE_LINKED, context.getString(R.string.electronic_payments_to_link));
    }

    protected ElectronicPaymentsFilterInfo(Parcel source)
    {
        super(source);

        dateRange = source.readParcelable(IHRDateRange.class.getClassLoader());
        // The wrapper is rebuilt with its interface's class loader.
        creditCardHTRWrapper = source.readParcelable(IHRCreditCardHTRWrapper.class.getClassLoader());
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Parcelable.Creator<ElectronicPaymentsFilterInfo> CREATOR = new Parcelable.Creator<ElectronicPaymentsFilterInfo>()
    {
        @Override
        public ElectronicPaymentsFilterInfo createFromParcel(Parcel source)
        {
            return new ElectronicPaymentsFilterInfo(source);
        }

        @Override
        public ElectronicPaymentsFilterInfo[] newArray(int size)
        {
            return new ElectronicPaymentsFilterInfo[size];
        }
    };
}
