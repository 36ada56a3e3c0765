/*
 * Search result for one guest candidate: fromProto fills in the person and the guest type ids the
 * candidate may be used with, and the item view methods render them. The object moves between
 * Android components as a Parcel, and writeToParcel and the Parcel constructor must use the same
 * field order.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseIdentifiedGuestCandidate;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrobjects.HRPersonInfo;
import com.renvalor.hrprotobuf.htr.HrWsHtrSearchGuestsExpense;

import java.util.ArrayList;
import java.util.List;

public class HTRGuestExpense implements IHTRExpenseIdentifiedGuestCandidate {

    private IHRPersonInfo person_info;
    private List<Integer> multi_guest_type_ids;

    /**
     * Leaves both fields null until fromProto is called.
     */
    public HTRGuestExpense() {
    }

    public void fromProto(HrWsHtrSearchGuestsExpense.SearchGuestExpenseResponse.GuestBlock proto) {

        this.person_info=HRPersonInfo.buildFromProto(proto.getUser(), false);
        // The id list is kept as the message returns it; it is not copied into a new list here.
        this.multi_guest_type_ids=proto.getMultiGuestTypeIdsList();
    }

    /* IHTRExpenseIdentifiedGuestCandidate */

    @Override
    public IHRPersonInfo getPersonInfo() {
        return person_info;
    }

    @Override
    public List<Integer> getMultiGuestTypeIds() {
        return multi_guest_type_ids;
    }

    /* Parcelable */

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(person_info, flags);
        dest.writeList(multi_guest_type_ids);
    }

    public static final Parcelable.Creator<HTRGuestExpense> CREATOR = new Parcelable.Creator<HTRGuestExpense>() {
        @Override
        public HTRGuestExpense createFromParcel(Parcel in) {
            return new HTRGuestExpense(in);
        }

        @Override
        public HTRGuestExpense[] newArray(int size) {
            return new HTRGuestExpense[size];
        }
    };

    protected HTRGuestExpense(Parcel in) {
        // Fields are read in the order writeToParcel wrote them, person first, and the id list is
        // rebuilt into a new ArrayList.
        this.person_info = in.readParcelable(IHRPersonInfo.class.getClassLoader());
        this.multi_guest_type_ids = new ArrayList<>();
        in.readList(this.multi_guest_type_ids, Integer.class.getClassLoader());
    }

    /* IHRItemView */

    @Override
    public boolean hasItemViewSubtitle() {
        return person_info.getCompanyInfo() != null;
    }

    @Override
    public String getItemViewTitle(Context context) {
        return person_info.getSbjInfo().getFriendlyFullName(context);
    }

    @Override
    public boolean hasItemViewDescription() {
        return false;
    }

    @Override
    public String getItemViewDescription(Context context) {
        return null;
    }

    @Override
    public String getItemViewSubtitle(Context context) {
        // Reads the company description directly, so callers check hasItemViewSubtitle first to
        // avoid a null company.
        return person_info.getCompanyInfo().getDescription();
    }

}
