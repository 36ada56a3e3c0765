/*
 * Builds the travels filter on RequestsFilterInfo. It adds two boolean options, travel services
 * and cash advance refund, each under its own identity key. For non-public travels, the Context
 * constructor registers the TRAVEL module's known request statuses the same way the reports filter
 * does. Each option setter sets its field and its key's enabled state together and returns this
 * for chaining. Only the two booleans are parcelled after the superclass state, and the module
 * config is looked up again in each constructor.
 */
package com.renvalor.hruilib.HTR.activities.filters;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTRTravel;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.filter.RequestsFilterInfo;

public class TravelsFilterInfo extends RequestsFilterInfo
{
    /**
     * Identity keys for the two options. They share the key space with the status app codes
     * registered below.
     */
    private static final int WITH_TRAVEL_SERVICES_FILTER_IDENTITY = 1896;
    private static final int WITH_CASH_ADVANCES_REFUND_FILTER_IDENTITY = 1996;

    private HRModuleConfigHTRTravel configHTRTravel;
    private boolean withTravelServices;
    private boolean withCashAdvancesRefund;

    public static TravelsFilterInfo getDefault(Context context, boolean isPublicTravels)
    {
        return new TravelsFilterInfo(context, isPublicTravels);
    }

    protected TravelsFilterInfo(Context context, boolean isPublicTravels)
    {
        super(context);
        // The module config is not parcelled, so both constructors fetch it.
        this.configHTRTravel = (HRModuleConfigHTRTravel)AppConfiguration.getModel().getModule("TRAVEL").getModuleConfig();

        setFilterIdentity(WITH_TRAVEL_SERVICES_FILTER_IDENTITY, context.getString(R.string.htr_filter_with_travel_services));
        setFilterIdentity(WITH_CASH_ADVANCES_REFUND_FILTER_IDENTITY, context.getString(R.string.htr_filter_with_cash_advances_refund));

        // Public travels still get the two option labels but no statuses.
        if (!isPublicTravels)
        {
            for (IHRRequest.RequestStatus status : configHTRTravel.getKnownRequestStatuses())
            {
                addAvailableStatus(status.getAppCode());
                setFilterIdentity(status.getAppCode(), status.toString(context));
            }
        }
    }

    public boolean isWithTravelServices()
    {
        return withTravelServices;
    }

    /**
     * The field and the key are updated together here. isWithTravelServices reads the field, while
     * isWithTravelServicesFilterSet reads the key.
     */
    public TravelsFilterInfo setWithTravelServices(boolean withTravelServices)
    {
        this.withTravelServices = withTravelServices;
        setFilterIdentityEnabled(WITH_TRAVEL_SERVICES_FILTER_IDENTITY, this.withTravelServices);
        return this;
    }

    public boolean isWithTravelServicesFilterSet()
    {
        return isFilterIdentityEnabled(WITH_TRAVEL_SERVICES_FILTER_IDENTITY);
    }

    public boolean isWithCashAdvancesRefund()
    {
        return withCashAdvancesRefund;
    }

    /**
     * Like setWithTravelServices, this keeps the field and its key in step and returns this.
     */
    public TravelsFilterInfo setWithCashAdvancesRefund(boolean withCashAdvancesRefund)
    {
        this.withCashAdvancesRefund = withCashAdvancesRefund;
        setFilterIdentityEnabled(WITH_CASH_ADVANCES_REFUND_FILTER_IDENTITY, this.withCashAdvancesRefund);
        return this;
    }

    public boolean isWithCashAdvancesRefundFilterSet()
    {
        return isFilterIdentityEnabled(WITH_CASH_ADVANCES_REFUND_FILTER_IDENTITY);
    }

    @Override
    public boolean isStatusFilterSet()
    {
        // Only statuses known to the config are checked, so enabling an option key alone still
        // reports false.
        IHRRequest.RequestStatus[] availableStatuses = configHTRTravel.getKnownRequestStatuses();

        for (IHRRequest.RequestStatus currStatus : availableStatuses)
        {
            if (isFilterIdentityEnabled(currStatus.getAppCode()))
                return true;
        }

        return false;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        super.writeToParcel(dest, flags);

        // Booleans are written as ints, 1 or 0, and read back as != 0.
        dest.writeInt(withTravelServices ? 1 : 0);
        dest.writeInt(withCashAdvancesRefund ? 1 : 0);
    }

    protected TravelsFilterInfo(Parcel source)
    {
        super(source);
        // Restores the config reference, which the Parcel does not carry, before the status checks
        // need it.
        this.configHTRTravel = (HRModuleConfigHTRTravel)AppConfiguration.getModel().getModule("TRAVEL").getModuleConfig();

        // The read order must match writeToParcel: withTravelServices, then
        // withCashAdvancesRefund.
        withTravelServices = (source.readInt() != 0);
        withCashAdvancesRefund = (source.readInt() != 0);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    public static final Parcelable.Creator<TravelsFilterInfo> CREATOR = new Parcelable.Creator<TravelsFilterInfo>()
    {
        @Override
        public TravelsFilterInfo createFromParcel(Parcel source)
        {
            return new TravelsFilterInfo(source);
        }

        @Override
        public TravelsFilterInfo[] newArray(int size)
        {
            return new TravelsFilterInfo[size];
        }
    };
}
