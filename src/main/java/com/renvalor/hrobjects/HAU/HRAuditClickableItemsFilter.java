/*
 * Parcelable filter state for an audit item list, holding a reporting-type flag and an optional
 * reporting-type ident; it is active only while the flag is set. Callers snapshot the state with
 * savePreviousState, then compare with isStateChanged or roll back with restorePreviousState. The
 * snapshot is not written to the Parcel.
 */
package com.renvalor.hrobjects.HAU;

import android.os.Parcel;
import android.os.Parcelable;

@Deprecated
public class HRAuditClickableItemsFilter implements Parcelable {

	public static final Creator<HRAuditClickableItemsFilter> CREATOR = new Creator<HRAuditClickableItemsFilter>() {
		@Override
		public HRAuditClickableItemsFilter createFromParcel(Parcel in) {
			return new HRAuditClickableItemsFilter(in);
		}

		@Override
		public HRAuditClickableItemsFilter[] newArray(int size) {
			return new HRAuditClickableItemsFilter[size];
		}
	};

	private HRAuditReportingTypeIdent ident;

	private boolean filter_by_reporting_type;
	/**
	 * Snapshot for rollback and change detection; null means none was taken, and both users then
	 * fall back to the default filter.
	 */
	HRAuditClickableItemsFilter previousState = null;

	public HRAuditClickableItemsFilter()
	{

	}

	/**
	 * Reads the flag byte and then the ident, the same order writeToParcel uses; any byte other
	 * than 0 means true.
	 */
	protected HRAuditClickableItemsFilter(Parcel in) {
		filter_by_reporting_type = in.readByte() != 0;
		ident = (HRAuditReportingTypeIdent) in.readParcelable(HRAuditReportingTypeIdent.class.getClassLoader());
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte((byte) (filter_by_reporting_type ? 1 : 0));
		dest.writeParcelable(ident, flags);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public HRAuditReportingTypeIdent getReportingTypeIdent() {
		return ident;
	}

	public void setReportingTypeIdent(HRAuditReportingTypeIdent ident) {
		this.ident = ident;
	}

	boolean isFilterByReportingType() {
		return filter_by_reporting_type;
	}

	public void setFilterByReportingType(boolean filter_by_reporting_type) {
		this.filter_by_reporting_type = filter_by_reporting_type;
	}

	public static HRAuditClickableItemsFilter getDefaultFilter() {
		HRAuditClickableItemsFilter defaultFilter = new HRAuditClickableItemsFilter();
		defaultFilter.filter_by_reporting_type = false;
		defaultFilter.ident = null;
		return defaultFilter;
	}

	/**
	 * The snapshot holds the same ident reference as the live filter rather than a copy.
	 */
	public void savePreviousState()
	{
		previousState = new HRAuditClickableItemsFilter();
		previousState.setFilterByReportingType(isFilterByReportingType());
		previousState.setReportingTypeIdent(getReportingTypeIdent());
	}

	public boolean isStateChanged()
	{
		// Without a snapshot the comparison is against the default, so a fresh filter with the
		// flag off and no ident reports no change.
		if (previousState == null)
			previousState = getDefaultFilter();
		return !equals(previousState);
	}

	public void restorePreviousState()
	{
		// Without a snapshot nothing is restored; the default is only stored as the snapshot for
		// later calls.
		if (previousState == null)
			previousState = getDefaultFilter();

		else
		{
			setFilterByReportingType(previousState.isFilterByReportingType());
			setReportingTypeIdent(previousState.getReportingTypeIdent());
		}
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof HRAuditClickableItemsFilter))
			return false;

		HRAuditClickableItemsFilter filter = (HRAuditClickableItemsFilter) o;


		// Idents compare null-safely: both null counts as equal, otherwise the ident's own equals
		// decides.
		return filter.isFilterByReportingType() == isFilterByReportingType()
				&&  (filter.getReportingTypeIdent() == null ? getReportingTypeIdent() == null : filter.getReportingTypeIdent().equals(getReportingTypeIdent()));
	}

	public boolean isActive()
	{
		return isFilterByReportingType();
	}
}
