/*
 * Holds the drafts list filter as entries in AbsFilterInfo's int-keyed identity table. Keys 0 to 4
 * carry the status labels set by the Context constructor, and three fixed keys carry the date
 * range, expense type and payment type. Each setter stores its value and enables its key only when
 * the value is present, and the type getters hide the stored value while the key is disabled. The
 * object is parcelled as the superclass state followed by the three own fields, in the order the
 * Parcel constructor reads them back.
 */
package com.renvalor.hruilib.HTR.activities.filters;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.filter.AbsFilterInfo;

public class DraftsFilterInfo extends AbsFilterInfo
{
    /**
     * Keys for the non-status filters. They share one key space with the status ids 0 to 4, so
     * they must not collide with those or with each other.
     */
    private static final int DATE_RANGE_FILTER_IDENTITY = 9999;
    private static final int EXPENSE_TYPE_FILTER_IDENTITY = 2311;
    private static final int PAYMENT_TYPE_FILTER_IDENTITY = 2312;

    private IHRDateRange dateRange;
    private String expenseTypeFilter;
    private String paymentTypeFilter;

    public IHRDateRange getDateRange()
    {
        return dateRange;
    }

    public void setDateRange(IHRDateRange dateRange)
    {
        this.dateRange = dateRange;
        // A null range leaves the previous label in place and only disables the key.
        if (this.dateRange != null)
            setFilterIdentity(DATE_RANGE_FILTER_IDENTITY, this.dateRange.toString());

        setFilterIdentityEnabled(DATE_RANGE_FILTER_IDENTITY, dateRange != null);
    }

    public String getExpenseTypeFilter()
    {
        // Returns "" rather than the stored string whenever the key is disabled, even if a value
        // is still stored.
        return isFilterIdentityEnabled(EXPENSE_TYPE_FILTER_IDENTITY) ? expenseTypeFilter : "";
    }

    public void setExpenseTypeFilter(String expenseTypeFilter)
    {
        this.expenseTypeFilter = expenseTypeFilter;
        // A null or empty type is still stored, but its label is cleared to "" and the key is
        // disabled on the next line.
        if (!StringUtilities.isEmpty(this.expenseTypeFilter))
            setFilterIdentity(EXPENSE_TYPE_FILTER_IDENTITY, this.expenseTypeFilter);
        else
            setFilterIdentity(EXPENSE_TYPE_FILTER_IDENTITY, "");

        setFilterIdentityEnabled(EXPENSE_TYPE_FILTER_IDENTITY, !StringUtilities.isEmpty(expenseTypeFilter));
    }

    public String getPaymentTypeFilter()
    {
        return isFilterIdentityEnabled(PAYMENT_TYPE_FILTER_IDENTITY) ? paymentTypeFilter : "";
    }

    public void setPaymentTypeFilter(String paymentTypeFilter)
    {
        this.paymentTypeFilter = paymentTypeFilter;
        if (!StringUtilities.isEmpty(this.paymentTypeFilter))
            setFilterIdentity(PAYMENT_TYPE_FILTER_IDENTITY, this.paymentTypeFilter);
        else
            setFilterIdentity(PAYMENT_TYPE_FILTER_IDENTITY, "");

        setFilterIdentityEnabled(PAYMENT_TYPE_FILTER_IDENTITY, !StringUtilities.isEmpty(paymentTypeFilter));
    }

    public boolean isDateRangeFilterSet()
    {
        return isFilterIdentityEnabled(DATE_RANGE_FILTER_IDENTITY);
    }

    public boolean isStatusFilterSet()
    {
        // Checks only keys 0 to 3, so a filter with only status 4 enabled reports false here.
        return isFilterIdentityEnabled(0) ||
                isFilterIdentityEnabled(1) ||
                isFilterIdentityEnabled(2) ||
                isFilterIdentityEnabled(3);
    }

    /**
     * statusID is used directly as the identity key. The status keys registered by the constructor
     * are 0 to 4.
     */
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

        // The write order must match the reads in the Parcel constructor: dateRange,
        // expenseTypeFilter, paymentTypeFilter.
        dest.writeParcelable(dateRange, flags);
        dest.writeString(expenseTypeFilter);
        dest.writeString(paymentTypeFilter);
    }

    public static DraftsFilterInfo getDefault(Context context)
    {
        return new DraftsFilterInfo(context);
    }

    /**
     * Registers the five status labels under keys 0 to 4. The date and type fields start as null.
     */
    protected DraftsFilterInfo(Context context)
    {
        setFilterIdentity(0, context.getString(R.string.draft));
        setFilterIdentity(1, context.getString(R.string.document_manager_to_link));
        setFilterIdentity(2, context.getString(R.string.document_manager_incomplete));
        setFilterIdentity(3, context.getString(R.string.document_manager_to_send));
        setFilterIdentity(4, context.getString(R.string.document_manager_linked));
    }

    protected DraftsFilterInfo(Parcel source)
    {
        super(source);

        // The interface's class loader is used to rebuild whatever Parcelable was written for
        // dateRange.
        dateRange = source.readParcelable(IHRDateRange.class.getClassLoader());
        expenseTypeFilter = source.readString();
        paymentTypeFilter = source.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Used by Android to rebuild the filter through the Parcel constructor.
     */
    public static final Parcelable.Creator<DraftsFilterInfo> CREATOR = new Parcelable.Creator<DraftsFilterInfo>()
    {
        @Override
        public DraftsFilterInfo createFromParcel(Parcel source)
        {
            return new DraftsFilterInfo(source);
        }

        @Override
        public DraftsFilterInfo[] newArray(int size)
        {
            return new DraftsFilterInfo[size];
        }
    };
}
