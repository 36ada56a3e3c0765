/*
 * Holds a card's two-part protobuf key so that it can act as a value compared and hashed by key,
 * and travel between Android components as a Parcelable.
 */
package com.renvalor.hrobjects.HTR;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvalor.hrinterfaces.HTR.IHRCreditCardHTRWrapper;
import com.renvalor.hrprotobuf.htr.HrHtrData;

public class HRCreditCardWrapper implements IHRCreditCardHTRWrapper {

    protected HrHtrData.HTRCreditCardIdent ident;

    @Override
    public HrHtrData.HTRCreditCardIdent getProto() {
        return ident;
    }

    public HRCreditCardWrapper(HrHtrData.HTRCreditCardIdent ident) {
        this.ident = ident;
    }

    /**
     * Two wrappers are equal when their key messages are equal, and protobuf messages decide that
     * by field values.
     */
    @Override
    public boolean equals(Object obj) {
        return (obj instanceof HRCreditCardWrapper) &&
            ident.equals(((HRCreditCardWrapper)obj).ident);
    }

    @Override
    public int hashCode() {
        return ident.hashCode();
    }

    /**
     * Reads back what writeToParcel wrote; the cast expects the serialized object to be a card key
     * message.
     */
    protected HRCreditCardWrapper(Parcel in) {
        ident = (HrHtrData.HTRCreditCardIdent) in.readSerializable();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(ident);
    }

    /**
     * Android uses this static CREATOR to rebuild wrappers from a Parcel.
     */
    public static final Parcelable.Creator<HRCreditCardWrapper> CREATOR = new Parcelable.Creator<HRCreditCardWrapper>() {
        @Override
        public HRCreditCardWrapper createFromParcel(Parcel in) {
            return new HRCreditCardWrapper(in);
        }

        @Override
        public HRCreditCardWrapper[] newArray(int size) {
            return new HRCreditCardWrapper[size];
        }
    };
}
