/*
 * Describes a payload by type, location and tag, carries it across components as a Parcelable, and
 * supplies the strategy that reads and writes it. A storage location gets a file-backed strategy,
 * JSON or raw depending on the type, and any other location gets the in-memory map. Only the three
 * fields go into the parcel, so a descriptor rebuilt from a parcel creates its strategy afresh on
 * first use.
 */
package com.renvalor.downloadmanager.payloads;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.renvalor.downloadmanager.payloads.resolutionstrategies.MemoryResolutionStrategy;
import com.renvalor.downloadmanager.payloads.resolutionstrategies.StorageJsonResolutionStrategy;
import com.renvalor.downloadmanager.payloads.resolutionstrategies.StorageRawResolutionStrategy;
import com.renvalor.downloadmanagerinterfaces.payloads.IPayloadDescriptor;
import com.renvalor.downloadmanagerinterfaces.payloads.IPayloadResolutionStrategy;

public class PayloadDescriptor implements IPayloadDescriptor {

    private int type;
    private int location;
    private String tag;
    /**
     * Never written to the parcel; it stays null until getResolutionStrategy first runs and is
     * cached after that.
     */
    private IPayloadResolutionStrategy resolutionStrategy = null;

    public PayloadDescriptor(){}

    /**
     * Fields are read in the same order writeToParcel writes them (type, location, tag); changing
     * the order on one side only would put values in the wrong fields.
     */
    protected PayloadDescriptor(Parcel in) {
        type = in.readInt();
        location = in.readInt();
        tag = in.readString();
    }

    @Override
    public int getPayloadType() {
        return type;
    }

    @Override
    public int getPayloadLocation() {
        return location;
    }

    @Override
    public String getPayloadTag() {
        return tag;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLocation(int location) {
        this.location = location;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    @Override
    public IPayloadResolutionStrategy getResolutionStrategy(Context context) {
        // The strategy is built once and reused, so it keeps the Context from the first call and
        // ignores contexts passed later. Changing type, location or tag after that first call does
        // not switch the strategy.
        if(resolutionStrategy==null) {
            // location 1 is storage, anything else is memory; type 1 is a JSON payload
            if (location==PAYLOAD_LOCATION_STORAGE)
                if (this.type != PAYLOAD_TYPE_JSON)
                    resolutionStrategy = new StorageRawResolutionStrategy(context, tag);
                else
                    resolutionStrategy = new StorageJsonResolutionStrategy(context, tag);
            else
                resolutionStrategy = new MemoryResolutionStrategy(context,tag);
        }
        return resolutionStrategy;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeInt(location);
        dest.writeString(tag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<PayloadDescriptor> CREATOR = new Parcelable.Creator<PayloadDescriptor>() {
        @Override
        public PayloadDescriptor createFromParcel(Parcel in) {
            return new PayloadDescriptor(in);
        }

        @Override
        public PayloadDescriptor[] newArray(int size) {
            return new PayloadDescriptor[size];
        }
    };
}
