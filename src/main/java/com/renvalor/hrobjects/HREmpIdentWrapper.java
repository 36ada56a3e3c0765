/*
 * Wraps one employee-identity protobuf as a web-service list item. It can be built from a domain
 * ident, parsed from raw bytes, or carried across Android parcels. For parcels, the proto is
 * written as a single Serializable and read back with a cast. The null-proto constructor supplies
 * blank items for the base class.
 */
package com.renvalor.hrobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHREmpIdentWrapper;
import com.renvalor.hrprotobuf.HrEmployee;
import com.renvalor.zobjects.webservices.ObjectListParameterItem;
import com.renvalor.zobjects.webservices.ObjectListParameterProtobufItem;

public class HREmpIdentWrapper extends ObjectListParameterProtobufItem<HrEmployee.HREmployeeIdent> implements IHREmpIdentWrapper {

    public HREmpIdentWrapper(HrEmployee.HREmployeeIdent value) {
        super(value);
    }

    public static HREmpIdentWrapper factoryFromEmpIdent(IHREmpIdent empIdent) {
        // Company and employee ids are copied exactly as the ident returns them, with no trimming;
        // HREmployee.SetKeyFromProto trims them on the way back.
        return new HREmpIdentWrapper(HrEmployee.HREmployeeIdent.newBuilder().setCompanyId(empIdent.getCompanyId()).setEmployeeId(empIdent.getEmpId()).build());
    }

    @Override
    protected HrEmployee.HREmployeeIdent parseProto(byte[] protoByteArray) throws InvalidProtocolBufferException {
        return HrEmployee.HREmployeeIdent.parseFrom(protoByteArray);
    }

    @Override
    public ObjectListParameterItem factoryObjectListParameterItem() {
        return new HREmpIdentWrapper((HrEmployee.HREmployeeIdent)null);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must mirror the Parcel constructor below: exactly one Serializable is written, and it is
        // read back in the same position.
        dest.writeSerializable( getProto() ) ;
    }

    protected HREmpIdentWrapper(Parcel in) {
        // The cast requires the parcelled object to be the identity proto written by
        // writeToParcel.
        this( (HrEmployee.HREmployeeIdent)in.readSerializable() );
    }

    public static final Parcelable.Creator<HREmpIdentWrapper> CREATOR = new Parcelable.Creator<HREmpIdentWrapper>() {
        @Override
        public HREmpIdentWrapper createFromParcel(Parcel in) {
            return new HREmpIdentWrapper(in);
        }

        @Override
        public HREmpIdentWrapper[] newArray(int size) {
            return new HREmpIdentWrapper[size];
        }
    };

    @Override
    public int describeContents() {
        // Nothing written here is a file descriptor, so no content flags are reported.
        return 0;
    }
}
