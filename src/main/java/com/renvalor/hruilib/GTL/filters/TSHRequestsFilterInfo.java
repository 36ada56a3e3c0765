/*
 * Provides the requests filter preset for the TSH module. Its default instance offers each request
 * status the module config enables for the UI, keyed by the status app code and labelled with its
 * localized text.
 */
package com.renvalor.hruilib.GTL.filters;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.GTL.HRModuleConfigGTL_TSH;
import com.renvalor.hruilib.apps.activities.filter.RequestsFilterInfo;

public class TSHRequestsFilterInfo extends RequestsFilterInfo {

    /**
     * This creator lets a parcelled filter come back as this subclass rather than as the base
     * filter type.
     */
    public static final Parcelable.Creator<TSHRequestsFilterInfo> CREATOR = new Parcelable.Creator<TSHRequestsFilterInfo>() {
        @Override
        public TSHRequestsFilterInfo createFromParcel(Parcel in) {
            return new TSHRequestsFilterInfo(in);
        }

        @Override
        public TSHRequestsFilterInfo[] newArray(int size) {
            return new TSHRequestsFilterInfo[size];
        }
    };

    protected TSHRequestsFilterInfo(@NonNull Context context) {
        super(context);

        for(IHRRequest.RequestStatus status : HRModuleConfigGTL_TSH.getUIEnabledRequestsStatusFilter()) {
            addAvailableStatus(status.getAppCode());
            setFilterIdentity(status.getAppCode(), status.toString(context));
        }
    }

    /**
     * Restoration is left entirely to the base class; this subclass writes no parcelled fields of
     * its own.
     */
    protected TSHRequestsFilterInfo(Parcel in) {
        super(in);
    }

    public static TSHRequestsFilterInfo getDefault(@NonNull Context context) {
        return new TSHRequestsFilterInfo(context);
    }

}
