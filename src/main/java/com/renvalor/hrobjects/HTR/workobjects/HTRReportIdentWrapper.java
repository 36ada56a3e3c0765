/*
 * Wraps a report identifier protobuf (company id, year, report number) so that it can be an item
 * of an object-list parameter and be passed through an Android Parcel. Parcel writing and reading
 * both use Java serialization of the protobuf message, so the two must stay symmetric. Byte
 * buffers are parsed with the protobuf parser.
 */
package com.renvalor.hrobjects.HTR.workobjects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.protobuf.InvalidProtocolBufferException;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportIdentWrapper;
import com.renvalor.hrprotobuf.htr.HrHtrData;
import com.renvalor.zobjects.webservices.ObjectListParameterItem;
import com.renvalor.zobjects.webservices.ObjectListParameterProtobufItem;

public class HTRReportIdentWrapper extends ObjectListParameterProtobufItem<HrHtrData.HTRReportIdent> implements IHTRReportIdentWrapper {

    /**
     * Builds the identifier from its three parts; e.g. createIdent("X", 2020, 7) yields report
     * number 7 of year 2020 for company "X".
     */
    public static HTRReportIdentWrapper createIdent(String companyId, int year, int number) {
        HrHtrData.HTRReportIdent prot = HrHtrData.HTRReportIdent.newBuilder().setCompanyId(companyId).setYear(year).setReportNr(number).build();
        return new HTRReportIdentWrapper(prot);
    }

    public HTRReportIdentWrapper(HrHtrData.HTRReportIdent data) {
        super(data);
    }

    /**
     * Must read exactly what writeToParcel writes, which is a single serializable protobuf
     * message.
     */
    protected HTRReportIdentWrapper(Parcel in) {
        this((HrHtrData.HTRReportIdent) in.readSerializable());
    }

    public static final Parcelable.Creator<HTRReportIdentWrapper> CREATOR = new Parcelable.Creator<HTRReportIdentWrapper>() {
        @Override
        public HTRReportIdentWrapper createFromParcel(Parcel in) {
            return new HTRReportIdentWrapper(in);
        }

        @Override
        public HTRReportIdentWrapper[] newArray(int size) {
            return new HTRReportIdentWrapper[size];
        }
    };

    @Override
    protected HrHtrData.HTRReportIdent parseProto(byte[] buf) throws InvalidProtocolBufferException {
        return HrHtrData.HTRReportIdent.parseFrom(buf);
    }

    @Override
    public ObjectListParameterItem factoryObjectListParameterItem() {
        return new HTRReportIdentWrapper((HrHtrData.HTRReportIdent)null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Protobuf generated messages are Serializable, so the whole message is written as one
        // object.
        dest.writeSerializable(getProto());
    }


}
