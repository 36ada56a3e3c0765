package com.renvalor.hrobjects;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.IHRSbjIdent;
import com.renvalor.hrinterfaces.IHRSbjInfo;
import com.renvalor.hrinterfaces.enums.HRAddressType;

import java.util.HashMap;
import java.util.Map;

/**
 * Lazily loads a subject's names and addresses from the db and caches them for later calls.
 */
public class HRSbjInfo implements IHRSbjInfo {

    private String name = "";
    private String surname = "";

    private IHRSbjIdent sbjIdent;
    private Map<HRAddressType, String> map;

    /**
     * name__checked means the lookup was attempted; name__loaded means it found the subject. A
     * failed lookup is not retried, and the names stay empty.
     */
    private boolean name__checked = false;
    private boolean name__loaded = false;
    /**
     *
     * Fetches subject name and surname from db in the first getName *or* getSurname call, they are
     * cached so further calls don't trigger db calls. Address details are fetched on the first
     * address call and cached as well.
     *
     * @param sbjIdent subject identifier instance
     */
    public HRSbjInfo(IHRSbjIdent sbjIdent) {
        this.sbjIdent = sbjIdent;
    }

    /**
     * Doesn't fetch the db when getName*() are called first, since you init'd it
     * with them.
     */
    public HRSbjInfo(IHRSbjIdent sbjIdent, String name, String surname) {
        this(sbjIdent);

        // Marking both flags stops populateSbjInfo from overwriting the given names with db
        // values.
        name__checked = true;
        name__loaded = true;
        setName(name);
        setSurname(surname);
    }

    @Override
    public IHRSbjIdent getSbjIdent() {
        return sbjIdent;
    }

    /**
     * Runs the db query at most once per instance, whether it succeeds or fails.
     */
    public void populateSbjInfo(errorInfo ri) {
        if (!name__checked) {
            HRSubject employee = new HRSubject();

            employee.setCompanyId(this.sbjIdent.getCompanyId());
            employee.setSubjectId(this.sbjIdent.getSubjectId());

            // Names are taken only when the row is found and no error was reported.
            if (employee.getByPrimaryKey(ri) && ri.isAllOk()) {
                this.setName(employee.getName());
                this.setSurname(employee.getSurname());
                this.name__loaded = true;
            }

            this.name__checked = true;
        }
    }

    private void populateSubjAddresses(errorInfo ri) {
        // A null map means addresses were never loaded. After the first attempt the map stays
        // non-null, even if empty, so no new query is made.
        if (this.map == null) {
            this.map = new HashMap<>();
            HRSubjectAddress employee = new HRSubjectAddress();

            employee.setCompanyId(this.sbjIdent.getCompanyId());
            employee.setSubjectId(this.sbjIdent.getSubjectId());

            while (employee.iterateOnSelf(ri) && ri.isAllOk()) {
                // When a subject has several addresses of one type, the first row read wins.
                if (!map.containsKey(employee.getAddrType())) {
                    this.map.put(employee.getAddrType(), employee.getAddress());
                }
            }

        }
    }

    /**
     * The first time it fetches db, successive calls are cached.
     */
    @Override
    public String getName() {
        populateSbjInfo(new errorInfo());
        return name;
    }

    private void setName(String name) {
        // Stored names are never null; null input becomes an empty string.
        this.name = StringUtilities.emptyOrTrim(name);
    }

    /**
     * The first time it fetches db, successive calls are cached.
     */
    @Override
    public String getSurname() {
        populateSbjInfo(new errorInfo());
        return surname;
    }

    private void setSurname(String surname) {
        this.surname = StringUtilities.emptyOrTrim(surname);
    }

    @SuppressWarnings("TypeACM353")
    @Override
    public String getFriendlyFullName(Context context) {
        // The friendly format receives name then surname, while the formal format receives surname
        // then name.
        return String.format(context.getString(R.string.friendly_full_name), getName(), getSurname());
    }

    @SuppressWarnings("TypeACM353")
    @Override
    public String getFormalFullName(Context context) {
        return String.format(context.getString(R.string.formal_full_name), getSurname(), getName());
    }

    /**
     * calls getName and getSurname
     */
    @Override
    public String getFilterFullName() {
        return getSurname() + " " + getName();
    }

    @Override
    public String getWorkEmail() {
        populateSubjAddresses(new errorInfo());
        return (map.containsKey(HRAddressType.WorkEmail))
                ? map.get(HRAddressType.WorkEmail)
                : "";
    }

    @Override
    public String getWorkMobilePhone() {
        populateSubjAddresses(new errorInfo());
        return (map.containsKey(HRAddressType.WorkMobilePhone))
                ? map.get(HRAddressType.WorkMobilePhone)
                : "";
    }

    @Override
    public String getHomeAddress() {
        populateSubjAddresses(new errorInfo());
        return (map.containsKey(HRAddressType.DomicileAddress))
                ? map.get(HRAddressType.DomicileAddress)
                : "";
    }

    @Override
    public String getMobilePhone() {
        populateSubjAddresses(new errorInfo());
        return (map.containsKey(HRAddressType.ResidencyMobilePhone))
                ? map.get(HRAddressType.ResidencyMobilePhone)
                : "";
    }


    public static final Parcelable.Creator<IHRSbjInfo> CREATOR = new Parcelable.Creator<IHRSbjInfo>() {
        @Override
        public IHRSbjInfo createFromParcel(Parcel inParcel) {
            String localName = inParcel.readString();
            String localSurname = inParcel.readString();
            // Read order must match writeToParcel: name, surname, then identifier. Restoring
            // through the three-argument constructor keeps the parcelled names and skips the db.
            IHRSbjIdent localIdent = inParcel.readParcelable(IHRSbjIdent.class.getClassLoader());

            return new HRSbjInfo(localIdent, localName, localSurname);
        }

        @Override
        public IHRSbjInfo[] newArray(int i) {
            return new IHRSbjInfo[i];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel outParcel, int flags) {
        outParcel.writeString(getName());
        outParcel.writeString(getSurname());
        outParcel.writeParcelable(sbjIdent, flags);
    }

    /**
     * Calls the constructor with this subject identifier and then queries db to see if the
     * subject exists.
     * If it exists, returns the instance, else returns null.
     * @param sbjIdent subject identifier
     * @return null if the subject could not be loaded from db
     */
    public static IHRSbjInfo createFromDbIfExists(IHRSbjIdent sbjIdent) {
        // Returns the instance only when the db row was found. Empty but found names still count
        // as loaded.
        HRSbjInfo tmpObj = new HRSbjInfo(sbjIdent);

        tmpObj.populateSbjInfo(new errorInfo());

        if (tmpObj.name__loaded)
            return tmpObj;

        return null;
    }
}
