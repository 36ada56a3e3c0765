/*
 * Identifies a communication config for one user by pairing the user id with the protobuf config
 * ident, so it can serve as a map key and travel as an Android Parcelable. Equality compares both
 * parts, the hash comes from the text form, and parceling writes the id and then the serialized
 * ident, which the Parcel constructor reads back in the same order.
 */
package com.renvalor.hrobjects.HRC.workobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HRC.IHRCommunicationConfigIdentWrapper;
import com.renvalor.hrprotobuf.hrc.HrHrcData;

import java.io.Serializable;
import java.util.Arrays;

// wraps IHRCommunicationConfigIdent with the payload (in this case the user_id)
public class HRCommunicationConfigIdentWrapper implements IHRCommunicationConfigIdentWrapper {

    // Parcelable
    public static final Parcelable.Creator<HRCommunicationConfigIdentWrapper> CREATOR = new Parcelable.Creator<HRCommunicationConfigIdentWrapper>() {
        @Override
        public HRCommunicationConfigIdentWrapper createFromParcel(Parcel source) {
            return new HRCommunicationConfigIdentWrapper(source);
        }
        @Override
        public HRCommunicationConfigIdentWrapper[] newArray(int size) {
            return new HRCommunicationConfigIdentWrapper[size];
        }
    };

    public HRCommunicationConfigIdentWrapper(int user_id, HrHrcData.HRCommunicationConfigIdent proto) {
        this.user_id = user_id;
        this.proto = proto;
    }

    protected int user_id;
    protected HrHrcData.HRCommunicationConfigIdent proto;

    @Override
    public int getUserId() {
        return user_id;
    }

    @Override
    public HrHrcData.HRCommunicationConfigIdent getProto() {
        return proto;
    }

    @Override
    public String toString() {
        // Joins the id and the ident's text with a slash, e.g. user 42 gives "42/" followed by the
        // ident text; hashCode is built on this form.
        return StringUtilities.join("/", Arrays.<Serializable>asList(user_id, proto.toString()));
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof HRCommunicationConfigIdentWrapper) {
            HRCommunicationConfigIdentWrapper typed = (HRCommunicationConfigIdentWrapper)other;
            // Only this concrete class can compare equal, and proto must be non-null here.
            return user_id == typed.user_id && proto.equals(typed.proto);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Derived from toString, so it follows both the id and the ident's text.
        return toString().hashCode();
    }

    // Parcelable
    public HRCommunicationConfigIdentWrapper(Parcel source) {
        this.user_id = source.readInt();
        // Reads in the order writeToParcel writes: the int first, then the serializable ident.
        this.proto = (HrHrcData.HRCommunicationConfigIdent)source.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(user_id);
        dest.writeSerializable(proto);
    }

    @Override
    public int describeContents() {
        // Zero marks that the parcel holds no special objects such as file descriptors.
        return 0;
    }
}
