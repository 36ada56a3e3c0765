/*
 * Holds the criteria for listing measures: a tag name plus a start and an end date and time. It
 * can be passed between Android components as a Parcelable, and getDefaultFilter builds the
 * starting filter covering the last three months. equals and hashCode compare the dates only
 * through getDate().
 */
package com.renvalor.hruilib.hrbase.activities.tools.filters;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.datetime.HRDateTime;

public class HRMeasuresFilter implements Parcelable {

    /**
     * Tag name set by the default filter.
     */
    private static final String DEFAULT_TAG = "all tags";

    private String tagName;
    private IHRDateTime startDate;
    private IHRDateTime endDate;

    /**
     * Package-private; outside the package, filters come from getDefaultFilter, the copy
     * constructor or a Parcel.
     */
    HRMeasuresFilter() {
    }

    /**
     * Takes the tag and the two date references from the other filter, so both filters share the
     * same date objects.
     */
    public HRMeasuresFilter(HRMeasuresFilter filter) {
        this.tagName = filter.getTagName();
        this.startDate = filter.getStartDate();
        this.endDate = filter.getEndDate();
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public IHRDateTime getStartDate() {
        return startDate;
    }

    public void setStartDate(IHRDateTime startDate) {
        this.startDate = startDate;
    }

    public IHRDateTime getEndDate() {
        return endDate;
    }

    public void setEndDate(IHRDateTime endDate) {
        this.endDate = endDate;
    }

    /**
     * Reads fields in the order writeToParcel writes them (tag, start date, end date); changing
     * one order requires changing the other.
     */
    protected HRMeasuresFilter(Parcel in) {
        tagName = in.readString();
        startDate = in.readParcelable(IHRDate.class.getClassLoader());
        endDate = in.readParcelable(IHRDate.class.getClassLoader());
    }

    public static final Creator<HRMeasuresFilter> CREATOR = new Creator<HRMeasuresFilter>() {
        @Override
        public HRMeasuresFilter createFromParcel(Parcel in) {
            return new HRMeasuresFilter(in);
        }

        @Override
        public HRMeasuresFilter[] newArray(int size) {
            return new HRMeasuresFilter[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.tagName);
        parcel.writeParcelable(this.startDate, flags);
        parcel.writeParcelable(this.endDate, flags);
    }

    public static HRMeasuresFilter getDefaultFilter() {
        HRMeasuresFilter filter = new HRMeasuresFilter();

        // Start is three months before the moment of the call and end is the current time, taken
        // by two separate now() calls.
        filter.setStartDate(HRDateTime.now().addMonths(-3));
        filter.setEndDate(HRDateTime.now());
        filter.setTagName(DEFAULT_TAG);

        return filter;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HRMeasuresFilter filter = (HRMeasuresFilter) o;

        // tagName and both dates must be non-null here.
        if (!tagName.equals(filter.tagName)) return false;
        if (!startDate.getDate().equals(filter.startDate.getDate())) return false;
        return endDate.getDate().equals(filter.endDate.getDate());
    }

    @Override
    public int hashCode() {
        // Hashes only getDate() of each date, as equals compares only getDate(). Keep the two
        // consistent when changing either one.
        int result = tagName != null ? tagName.hashCode() : 0;
        result = 31 * result + (startDate != null ? startDate.getDate().hashCode() : 0);
        result = 31 * result + (endDate != null ? endDate.getDate().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Dates are printed as year-month-day only.
        return "HRMeasuresFilter{" +
                "tagName='" + tagName + '\'' +
                ", startDate=" + startDate.toString("yyyy-MM-dd") +
                ", endDate=" + endDate.toString("yyyy-MM-dd") +
                '}';
    }
}
