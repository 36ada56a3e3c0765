/*
 * Holds an employee identity with its hire and resign dates and exposes them as a validity range.
 * Builder creates instances with the generic min/max dates, or loads the employee row by primary
 * key and copies its dates. Parcelling writes just the identity. Reading a parcel reloads the row
 * and falls back to generic dates when the row can't be loaded, so the dates may differ from the
 * ones held when written.
 */
package com.renvalor.hrobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHREmpInfo;
import com.renvalor.hrinterfaces.enums.HRvalues;

public class HREmpInfo implements IHREmpInfo {

    public static class Builder {
        public static IHREmpInfo createWithGenericDates(IHREmpIdent empIdent) {
            // Min to max date makes the employee valid for any date a range check receives.
            return new HREmpInfo(empIdent, HRvalues.DateTime.getMinDate(), HRvalues.DateTime.getMaxDate());
        }

        public static IHREmpInfo createFromDbIfExists(IHREmpIdent empIdent) {
            // Both the boolean result and ei must report success; a failed lookup or a recorded
            // error gives null instead of an exception, so callers must check.
            errorInfo ei = new errorInfo();
            HREmployee employer = new HREmployee();
            // Only the two key fields are set; getByPrimaryKey fills hire and resign dates from
            // the row.
            employer.setEmpId(empIdent.getEmpId());
            employer.setCompanyId(empIdent.getCompanyId());
            if (employer.getByPrimaryKey(ei) && ei.isAllOk()){
                return new HREmpInfo(employer.getHREmpIdent(), employer.getHireDate(), employer.getResignDate());
            } else {
                return null;
            }
        }

        // Only the identity is parcelled; the dates are reloaded from the db when available
        private static IHREmpInfo createFromParcel(Parcel in) {
            IHREmpIdent empIdent = in.readParcelable(IHREmpIdent.class.getClassLoader());
            IHREmpInfo res = createFromDbIfExists(empIdent);
            // Never returns null: a missing row yields an info with the generic min/max dates.
            return (res != null) ? res : createWithGenericDates(empIdent);
        }
    }

    private IHREmpIdent empIdent;
    private IHRDate hireDate;
    private IHRDate resignDate;

    public HREmpInfo(IHREmpIdent empIdent, IHRDate hireDate, IHRDate resignDate) {
        this.empIdent = empIdent;
        this.hireDate = hireDate;
        this.resignDate = resignDate;
    }

    @Override
    public IHREmpIdent getEmpIdent() {
        return empIdent;
    }

    @Override
    public IHRDate getHireDate() {
        return hireDate;
    }

    @Override
    public IHRDate getResignDate() {
        return resignDate;
    }

    @Override
    public IHRDateRange getValidRange() {
        // A new range is built on each call from the stored date objects.
        return new HRDateRange(hireDate, resignDate);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags are passed through to the identity's own writeToParcel; the dates are never
        // written.
        dest.writeParcelable(empIdent, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Typed to the interface, so unparcelling always goes through Builder and its database lookup.
     */
    public static final Parcelable.Creator<IHREmpInfo> CREATOR = new Parcelable.Creator<IHREmpInfo>() {
        @Override
        public IHREmpInfo createFromParcel(Parcel in) {
            return Builder.createFromParcel(in);
        }

        @Override
        public IHREmpInfo[] newArray(int size) {
            return new IHREmpInfo[size];
        }
    };
}
