/*
 * Builds the reports filter on RequestsFilterInfo, using the expense module's configured request
 * statuses. For non-public reports, the constructor registers each known status with its app code
 * as the identity key and its localized text as the label. isStatusFilterSet checks those same
 * configured codes. No fields of its own are parcelled.
 */
package com.renvalor.hruilib.HTR.activities.filters;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTRExpense;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.apps.activities.filter.RequestsFilterInfo;

public class ReportsFilterInfo extends RequestsFilterInfo
{
    /**
     * The initializer runs after the super constructor and before either constructor body, so
     * every instance, including parcel-restored ones, looks up the EXPENSE module config.
     */
    private HRModuleConfigHTRExpense configHTRExpense = (HRModuleConfigHTRExpense)AppConfiguration.getModel().getModule("EXPENSE").getModuleConfig();

    protected ReportsFilterInfo(Context context, boolean isPublicReports)
    {
        super(context);

        // Public reports register no statuses, so their status list stays empty.
        if (!isPublicReports)
        {
            for (IHRRequest.RequestStatus status : configHTRExpense.getKnownRequestStatuses())
            {
                addAvailableStatus(status.getAppCode());
                setFilterIdentity(status.getAppCode(), status.toString(context));
            }
        }
    }

    @Override
    public boolean isStatusFilterSet()
    {
        // Walks the statuses known to the config, not the ones registered. The result is true as
        // soon as one of their codes is enabled.
        IHRRequest.RequestStatus[] availableStatuses = configHTRExpense.getKnownRequestStatuses();

        for (IHRRequest.RequestStatus currStatus : availableStatuses)
        {
            if (isFilterIdentityEnabled(currStatus.getAppCode()))
                return true;
        }

        return false;
    }

    public static ReportsFilterInfo getDefault(Context context, boolean isPublicReports)
    {
        return new ReportsFilterInfo(context, isPublicReports);
    }

    /**
     * Only superclass state is restored; configHTRExpense comes from the field initializer.
     */
    protected ReportsFilterInfo(Parcel source)
    {
        super(source);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Parcelable.Creator<ReportsFilterInfo> CREATOR = new Parcelable.Creator<ReportsFilterInfo>()
    {
        @Override
        public ReportsFilterInfo createFromParcel(Parcel source)
        {
            return new ReportsFilterInfo(source);
        }

        @Override
        public ReportsFilterInfo[] newArray(int size)
        {
            return new ReportsFilterInfo[size];
        }
    };
}
