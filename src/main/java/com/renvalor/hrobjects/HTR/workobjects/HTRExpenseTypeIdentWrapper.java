/*
 * Wraps an expense type's protobuf identity so it can travel in an Android Parcel and serve as a
 * map or set key, with equality and hash taken from the wrapped message.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseTypeIdentWrapper;
import com.renvalor.hrprotobuf.htr.HrHtrData;

public class HTRExpenseTypeIdentWrapper implements IHTRExpenseTypeIdentWrapper{

    HrHtrData.HTRExpenseTypeIdent proto;

    public HTRExpenseTypeIdentWrapper(HrHtrData.HTRExpenseTypeIdent v) {
        this.proto = v;
    }

    @Override
    public HrHtrData.HTRExpenseTypeIdent getProto() {
        return proto;
    }

    protected HTRExpenseTypeIdentWrapper(Parcel in) {
        // Reads back what writeToParcel wrote with writeSerializable; the cast requires the parcel
        // to hold this message type.
        this.proto = (HrHtrData.HTRExpenseTypeIdent) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(proto);
    }

    public static final Parcelable.Creator<HTRExpenseTypeIdentWrapper> CREATOR = new Parcelable.Creator<HTRExpenseTypeIdentWrapper>() {
        @Override
        public HTRExpenseTypeIdentWrapper createFromParcel(Parcel in) {
            return new HTRExpenseTypeIdentWrapper(in);
        }

        @Override
        public HTRExpenseTypeIdentWrapper[] newArray(int size) {
            return new HTRExpenseTypeIdentWrapper[size];
        }
    };

    @Override
    public boolean equals(Object object) {
        // Two wrappers are equal when their messages are equal, which matches hashCode, since it
        // also uses only the message.
        return object instanceof HTRExpenseTypeIdentWrapper && this.proto.equals(((HTRExpenseTypeIdentWrapper) object).proto);
    }

    @Override
    public int hashCode() {
        return proto.hashCode();
    }
}
