/*
 * Builds the request-status filter for the HUT module on top of RequestsFilterInfo. getDefault
 * creates one whose available statuses come from HRModuleConfigHUT, each registered with its app
 * code and a localized label. The Parcel constructor and CREATOR restore an instance through the
 * superclass, so the statuses are not recomputed after parceling.
 */
package com.renvalor.hruilib.HUT.filters;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.HUT.HRModuleConfigHUT;
import com.renvalor.hruilib.apps.activities.filter.RequestsFilterInfo;

public class HUTRequestsFilterInfo extends RequestsFilterInfo {

    /**
     * Needed so a filter passed through a Parcel comes back as this subclass rather than as the
     * base filter type.
     */
    public static final Parcelable.Creator<HUTRequestsFilterInfo> CREATOR = new Parcelable.Creator<HUTRequestsFilterInfo>() {
        @Override
        public HUTRequestsFilterInfo createFromParcel(Parcel source) {
            return new HUTRequestsFilterInfo(source);
        }

        @Override
        public HUTRequestsFilterInfo[] newArray(int size) {
            return new HUTRequestsFilterInfo[size];
        }
    };

    protected HUTRequestsFilterInfo(Context context, boolean isOnlyEnabled) {
        super(context);

        // isOnlyEnabled is passed straight to the module config, which decides which statuses are
        // returned; each status is added both as available and with its display label.
        for (IHRRequest.RequestStatus status : HRModuleConfigHUT.getUIEnabledRequestsStatusFilter(isOnlyEnabled)) {
            addAvailableStatus(status.getAppCode());
            setFilterIdentity(status.getAppCode(), status.toString(context));
        }
    }

    protected HUTRequestsFilterInfo(Parcel source) {
        super(source);
    }

    public static HUTRequestsFilterInfo getDefault(Context context, boolean isOnlyEnabled) {
        return new HUTRequestsFilterInfo(context, isOnlyEnabled);
    }
}
