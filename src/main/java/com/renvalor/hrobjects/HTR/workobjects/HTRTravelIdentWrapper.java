/*
 * Wraps a single HTRTravelIdent proto as an item for protobuf list parameters and makes it
 * Parcelable by writing the proto as one Serializable. createIdent builds the ident from company
 * id, employee id, year and travel number, nesting the first two in an employee ident.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelIdentWrapper;
import com.renvalor.hrprotobuf.HrEmployee;
import com.renvalor.hrprotobuf.htr.HrHtrData;
import com.renvalor.zobjects.webservices.ObjectListParameterItem;
import com.renvalor.zobjects.webservices.ObjectListParameterProtobufItem;

public class HTRTravelIdentWrapper extends ObjectListParameterProtobufItem<HrHtrData.HTRTravelIdent> implements IHTRTravelIdentWrapper {

    /**
     * Parcel round trip: writeToParcel writes the proto with writeSerializable, and the Parcel
     * constructor used here reads it back with readSerializable, so the two must stay in step.
     */
    public static final Parcelable.Creator<HTRTravelIdentWrapper> CREATOR = new Parcelable.Creator<HTRTravelIdentWrapper>() {
        public HTRTravelIdentWrapper createFromParcel(Parcel pIn) {
            return new HTRTravelIdentWrapper(pIn);
        }

        public HTRTravelIdentWrapper[] newArray(int pSize) {
            return new HTRTravelIdentWrapper[pSize];
        }
    };

    /**
     * The company and employee ids go into a nested HREmployeeIdent, while year and travel number
     * sit on the travel ident itself.
     */
    public static HTRTravelIdentWrapper createIdent(String pCompanyId, String pEmployeeId, int pYear, int pTravelNr) {
        HrEmployee.HREmployeeIdent lEmplIdent = HrEmployee.HREmployeeIdent.newBuilder()
                .setCompanyId(pCompanyId)
                .setEmployeeId(pEmployeeId)
                .build();
        HrHtrData.HTRTravelIdent lIdent = HrHtrData.HTRTravelIdent.newBuilder()
                .setEmployee(lEmplIdent)
                .setYear(pYear)
                .setTravelNr(pTravelNr)
                .build();
        return new HTRTravelIdentWrapper(lIdent);
    }

    public HTRTravelIdentWrapper(HrHtrData.HTRTravelIdent pStartParamProto) {
        super(pStartParamProto);
    }

    /**
     * Reads exactly the one Serializable that writeToParcel wrote.
     */
    protected HTRTravelIdentWrapper(Parcel in) {
        this((HrHtrData.HTRTravelIdent) in.readSerializable());
    }


    @Override
    public ObjectListParameterItem factoryObjectListParameterItem() {
        // Returns a fresh wrapper with a null proto.
        return new HTRTravelIdentWrapper((HrHtrData.HTRTravelIdent)null);
    }

    @Override
    protected HrHtrData.HTRTravelIdent parseProto(byte[] pSerializedProto) throws InvalidProtocolBufferException {
        // Rebuilds the ident from its serialized bytes and throws InvalidProtocolBufferException
        // on malformed input.
        return HrHtrData.HTRTravelIdent.parseFrom(pSerializedProto);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(getProto());
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

}
