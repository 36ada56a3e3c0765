/*
 * Identifies a subject by company id plus subject id and serves as a value key: equals compares
 * both strings, and hashCode hashes the "company-subject" text, so equal idents hash alike. It has
 * no setters, and it is parcelled as the two strings in a fixed order.
 */
package com.renvalor.hrobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.IHRSbjIdent;

public class HRSbjIdent implements IHRSbjIdent {
    private String company_id;
    private String subject_id;

    /**
     * The combination of the 2 fields is a unifying identifier for a company + subject,
     * written as "companyId-subjectId".
     */
    public HRSbjIdent(String company_id, String subject_id) {
        this.company_id = company_id;
        this.subject_id = subject_id;
    }

    /**
     * Takes employee information from a HREmployee instance to create the subject identifier
     * @param e HREmployee instance to get the information from
     */
    public HRSbjIdent(HREmployee e) {
        // Takes the company id from the employee's company subject id, not from any other company
        // field.
        this(e.getCompanySbjId(), e.getSubjectId());
    }

    @Override
    public String getCompanyId() {
        return company_id;
    }

    @Override
    public String getSubjectId() {
        return subject_id;
    }

    @Override
    public boolean isEmpty() {
        // Empty only when both ids are empty; an ident with just one id set is not empty.
        return StringUtilities.isEmpty(company_id) &&
                StringUtilities.isEmpty(subject_id);
    }

    @Override
    public String toString() {
        // For example "C1" and "S9" give "C1-S9"; hashCode depends on this exact format.
        return getCompanyId() + "-" + getSubjectId();
    }

    @Override
    public boolean equals(Object obj) {
        // Accepts only instances of this object's runtime class; null is never an instance, so it
        // yields false.
        if (!this.getClass().isInstance(obj)) {
            return false;
        }

        IHRSbjIdent other = (IHRSbjIdent) obj;

        return (this.company_id.equals(other.getCompanyId())
                && this.subject_id.equals(other.getSubjectId()));
    }

    @Override
    public int hashCode() {
        return this.toString().hashCode();
    }

    @Override
    public String getGenericValueCompanyId() {
        return getCompanyId();
    }

    @Override
    public String getGenericValueSubjectId() {
        return getSubjectId();
    }

    @Override
    public int getGenericValueUserId() {
        // The generic user and employee ids are 0 and "", since this ident carries only company
        // and subject ids.
        return 0;
    }

    @Override
    public String getGenericValueEmployeeId() {
        return "";
    }


    /**
     * Reads company then subject, the same order writeToParcel writes them.
     */
    protected HRSbjIdent(Parcel in) {
        company_id = in.readString();
        subject_id = in.readString();
    }

    public static final Parcelable.Creator<HRSbjIdent> CREATOR = new Parcelable.Creator<HRSbjIdent>() {
        @Override
        public HRSbjIdent createFromParcel(Parcel in) {
            return new HRSbjIdent(in);
        }

        @Override
        public HRSbjIdent[] newArray(int size) {
            return new HRSbjIdent[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(company_id);
        dest.writeString(subject_id);
    }
}
