/*
 * Collects car booking entries for one subject and time range by passing the filter on to
 * HRCarBookingRequest.listRequests. getMyCurrentCarBookingItem builds a filter for in-progress
 * approved requests at the current moment for the logged-in subject, then keeps only the booking
 * with the latest pickup time.
 */
package com.renvalor.hrobjects.HCF;

import com.renvalor.commoninterfaces.datetime.IHRDateTimeRange;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.datetime.HRDateTimeRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HCF.IHRCarBookingBO;
import com.renvalor.hrinterfaces.IHRSbjIdent;
import com.renvalor.hrobjects.app.AppConfiguration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HRCarBookingLister {

    public static List<IHRCarBookingBO> list(IHRSbjIdent sbjIdent, IHRDateTimeRange dateTimeRange, HRCarBookingFilter filter, errorInfo err){

        ArrayList<IHRCarBookingBO> bookings = new ArrayList<>();

        // Requests are fetched only when the filter asks for pending, approved or all requests, so
        // a filter built by filterReservations alone yields an empty list.
        if (err.isAllOk() && (filter.okPendingRequests() || filter.okApprovedRequests() || filter.isAllRequests())){
            bookings.addAll(HRCarBookingRequest.listRequests(filter, sbjIdent, dateTimeRange, err));
        }

        // On any error, including one already set before this call, the caller gets an empty list
        // instead of partial results.
        if (!err.isAllOk())
            bookings.clear();

        return bookings;
    }

    public static List<IHRCarBookingBO> getMyCurrentCarBookingItem(errorInfo err){

        List<IHRCarBookingBO> result = new ArrayList<>();

        // The module config is looked up under CARAPP and cast; without a config or a logged
        // subject the result stays empty.
        HRModuleConfigHCF config = (HRModuleConfigHCF)AppConfiguration.getModel().getModule("CARAPP").getModuleConfig();

        if (config != null && config.getLoggedSubject() != null) {
            IHRSbjIdent sbjIdent = config.getLoggedSubject().getSbjIdent();
            // Start and end are both the current time, so the range covers a single instant.
            HRDateTimeRange timeRange = new HRDateTimeRange(HRDateTime.now(), HRDateTime.now());
            HRCarBookingFilter filter = new HRCarBookingFilter();
            filter.setInProgressRequests(true);
            filter.includeApprovedRequests();

            List<IHRCarBookingBO> items = HRCarBookingLister.list(sbjIdent, timeRange, filter, err);

            if (err.isAllOk() && items.size() > 0) {
                // Sorts ascending by pickup time, so the last element has the latest pickup.
                Collections.sort(items, new Comparator<IHRCarBookingBO>() {
                    @Override
                    public int compare(IHRCarBookingBO lhs, IHRCarBookingBO rhs) {
                        return lhs.getItem().getPickupDatetime().compareTo(rhs.getItem().getPickupDatetime());
                    }
                });
                // Keeps only the last element, so the result holds at most one booking; for
                // example, pickups at 08:00 and 10:00 yield the 10:00 booking, and the list
                // returned is a view backed by items.
                result = items.subList(items.size()-1, items.size());
            }
        }

        return result;
    }
}
