/*
 * Holds the text filters and the date range for a list of audit items, keeping each value both in
 * its own field and as a labelled filter identity in the inherited AbsFilterInfo state. Values go
 * in through setFieldFilter and setDateRange, which update the field, the identity label and its
 * enabled flag together. Each getter returns the stored value only while its identity is enabled;
 * otherwise it returns "" or, for the date range, null. Parcel support writes and reads the
 * superclass part first, then the date range, then the seven strings, and both sides must keep
 * that exact order.
 */
package com.renvalor.hruilib.HAU.activities.filters;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hruilib.apps.activities.filter.AbsFilterInfo;

/**
 * Informazioni sui filtri degli elementi dell'audit
 */
public class ZAuditClickableItemsFilterInfo extends AbsFilterInfo
{
	/**
	 * Rebuilds an instance through the parcel constructor, so reading stays in step with
	 * writeToParcel.
	 */
	public static final Parcelable.Creator<ZAuditClickableItemsFilterInfo> CREATOR = new Parcelable.Creator<ZAuditClickableItemsFilterInfo>()
	{
		@Override
		public ZAuditClickableItemsFilterInfo createFromParcel(Parcel parcel)
		{
			return new ZAuditClickableItemsFilterInfo(parcel);
		}

		@Override
		public ZAuditClickableItemsFilterInfo[] newArray(int i)
		{
			return new ZAuditClickableItemsFilterInfo[i];
		}
	};

	/**
	 * Keys shared by setFieldFilter, the getters and the inherited identity state; each of the
	 * seven text filters has its own key.
	 */
	public static final int COMPANY_FILTER_IDENTITY = 6311;
	public static final int TYPE_FILTER_IDENTITY = 6312;
	public static final int SUBTYPE_FILTER_IDENTITY = 6313;
	public static final int DESCRIPTION_FILTER_IDENTITY = 6314;
	public static final int PLACE_FILTER_IDENTITY = 6315;
	public static final int CUSTOMER_FILTER_IDENTITY = 6316;
	public static final int PRIORITY_FILTER_IDENTITY = 6317;

	public static final int DATE_RANGE_FILTER_IDENTITY = 9999;

	private IHRDateRange dateRange;
	private String companyFilter;
	private String typeFilter;
	private String subTypeFilter;
	private String descriptionFilter;
	private String placeFilter;
	private String customerFilter;
	private String priorityFilter;

	/**
	 * All fields start null until a setter or the parcel constructor fills them.
	 */
	protected ZAuditClickableItemsFilterInfo()
	{

	}

	protected ZAuditClickableItemsFilterInfo(Parcel parcel)
	{
		super(parcel);
		// Reads in the same order writeToParcel writes: date range, then company, type, subtype,
		// description, place, customer and priority.
		dateRange = parcel.readParcelable(IHRDateRange.class.getClassLoader());
		companyFilter = parcel.readString();
		typeFilter = parcel.readString();
		subTypeFilter = parcel.readString();
		descriptionFilter = parcel.readString();
		placeFilter = parcel.readString();
		customerFilter = parcel.readString();
		priorityFilter = parcel.readString();
	}

	public String getCompanyFilter()
	{
		// A disabled identity yields "" even if the field still holds text; for example,
		// setFieldFilter(COMPANY_FILTER_IDENTITY, "") stores "" and disables the identity.
		return isFilterIdentityEnabled(COMPANY_FILTER_IDENTITY) ? companyFilter : "";
	}

	public String getTypeFilter()
	{
		return isFilterIdentityEnabled(TYPE_FILTER_IDENTITY) ? typeFilter : "";
	}

	public String getSubTypeFilter()
	{
		return isFilterIdentityEnabled(SUBTYPE_FILTER_IDENTITY) ? subTypeFilter : "";
	}

	public String getDescriptionFilter()
	{
		return isFilterIdentityEnabled(DESCRIPTION_FILTER_IDENTITY) ? descriptionFilter : "";
	}

	public String getPlaceFilter()
	{
		return isFilterIdentityEnabled(PLACE_FILTER_IDENTITY) ? placeFilter : "";
	}

	public String getCustomerFilter()
	{
		return isFilterIdentityEnabled(CUSTOMER_FILTER_IDENTITY) ? customerFilter : "";
	}

	public String getPriorityFilter()
	{
		return isFilterIdentityEnabled(PRIORITY_FILTER_IDENTITY) ? priorityFilter : "";
	}

	public IHRDateRange getDateRange()
	{
		// Returns null rather than a stale range when the date identity is disabled.
		return isFilterIdentityEnabled(DATE_RANGE_FILTER_IDENTITY) ? dateRange : null;
	}

	public void setDateRange(IHRDateRange dateRange)
	{
		this.dateRange = dateRange;
		// On a null range the field becomes null and the label is left as it was, but the identity
		// is disabled, so getDateRange returns null.
		if (dateRange != null)
		{
			setFilterIdentity(DATE_RANGE_FILTER_IDENTITY, dateRange.toShortString());
		}

		setFilterIdentityEnabled(DATE_RANGE_FILTER_IDENTITY, dateRange != null);
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i)
	{
		// The superclass state goes first, matching the read order in the parcel constructor.
		super.writeToParcel(parcel, i);
		parcel.writeParcelable(dateRange, i);
		parcel.writeString(companyFilter);
		parcel.writeString(typeFilter);
		parcel.writeString(subTypeFilter);
		parcel.writeString(descriptionFilter);
		parcel.writeString(placeFilter);
		parcel.writeString(customerFilter);
		parcel.writeString(priorityFilter);
	}

	public static ZAuditClickableItemsFilterInfo getDefault()
	{
		return new ZAuditClickableItemsFilterInfo();
	}

	/**
	 * An identity outside the seven cases changes no field but is still passed on to setField,
	 * which updates the inherited identity state.
	 */
	public void setFieldFilter(int filterIdentity, String filter)
	{
		switch (filterIdentity)
		{
			case COMPANY_FILTER_IDENTITY:
				companyFilter = filter;
				break;
			case TYPE_FILTER_IDENTITY:
				typeFilter = filter;
				break;
			case SUBTYPE_FILTER_IDENTITY:
				subTypeFilter = filter;
				break;
			case DESCRIPTION_FILTER_IDENTITY:
				descriptionFilter = filter;
				break;
			case PLACE_FILTER_IDENTITY:
				placeFilter = filter;
				break;
			case CUSTOMER_FILTER_IDENTITY:
				customerFilter = filter;
				break;
			case PRIORITY_FILTER_IDENTITY:
				priorityFilter = filter;
				break;

		}

		setField(filterIdentity, filter);
	}

	/**
	 * Keeps the label and the enabled flag consistent with the value: "North" for the place filter
	 * gives label "North" and enabled, while a value StringUtilities.isEmpty treats as empty gives
	 * label "" and disabled.
	 */
	private void setField(int filterIdentity, String filterValue)
	{
		if (!StringUtilities.isEmpty(filterValue))
		{
			setFilterIdentity(filterIdentity, filterValue);
		}
		else
		{
			setFilterIdentity(filterIdentity, "");
		}

		setFilterIdentityEnabled(filterIdentity, !StringUtilities.isEmpty(filterValue));
	}

}
