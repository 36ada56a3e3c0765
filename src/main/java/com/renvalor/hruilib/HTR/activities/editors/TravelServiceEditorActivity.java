/*
 * Edits one travel service of a travel; a service manager gives access to the travel's route
 * points. getIntent parks the service item and the manager in two separate MemoryBundles and puts
 * only their int keys in the Intent. onCreate takes the manager bundle back out by its key, and
 * the memory-data hooks keep the manager across recreation. For a new ticket, hotel or car rental
 * service, onStart builds candidate routes from the route points and offers them in a bottom
 * dialog. One of the set…ServiceRoute methods copies the chosen route onto the item's service and
 * then refreshes the fragment.
 */
package com.renvalor.hruilib.HTR.activities.editors;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRRoutePointUI;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelServiceBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelServiceMgr;
import com.renvalor.hruilib.HTR.dialogs.NewTravelServiceRouteBottomDialogFragment;
import com.renvalor.hruilib.HTR.fragments.editors.TravelServiceEditorFragment;
import com.renvalor.hruilib.HTR.helpers.ServiceRoute;
import com.renvalor.hruilib.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TravelServiceEditorActivity extends HTREditorActivity<TravelServiceEditorFragment, IHTRTravelServiceBO> {
    private static final String ITEM_MANAGER_TAG = "itemManager";
    private static final String ITEM_MANAGER_KEY_TAG = "itemManagerKey";

    private static final String NEW_SERVICE_DIALOG_TAG = "newServiceDialog";

    /**
     * Gives the travel and its route-point manager to every route builder and setter below; they
     * dereference it without null checks, so it must be set before onStart runs for a new item.
     */
    private IHTRTravelServiceMgr itemManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Skips the Intent lookup when the manager is already set. A missing extra yields -1, and
        // any negative key is ignored, which leaves the manager null.
        if (itemManager == null) {
            int key = getIntent().getIntExtra("itemManagerKey", -1);

            if (key >= 0) {
                // The literal "itemManagerKey" is the same string as ITEM_MANAGER_KEY_TAG, which
                // getIntent writes; a null bundle leaves the manager null.
                MemoryBundle memoryBundle = MemoryBundleMap.getInstance().removeBundle(key);

                if (memoryBundle != null) {
                    itemManager = (IHTRTravelServiceMgr)memoryBundle.get(ITEM_MANAGER_TAG);
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Only a new item asks for a starting route. Choosing or auto-applying a route clears the
        // new-item flag, so the dialog is not shown again on the next onStart.
        if (isNewItem()) {
            // Branches on the service type; a type other than the three handled cases shows no
            // dialog and leaves the new-item flag set.
            int serviceType = item.getServiceUI().getService().getServiceType();

            switch (serviceType) {
                // ticket service
                case IHTRTravelServiceBO.SERVICE_TYPE_TICKET: {
                    NewTravelServiceRouteBottomDialogFragment newTravelServiceRouteBottomDialogFragment = new NewTravelServiceRouteBottomDialogFragment();
                    newTravelServiceRouteBottomDialogFragment.setTitle(getString(R.string.htr_travel_service_route_route_service));
                    newTravelServiceRouteBottomDialogFragment.setOnItemClickedListener(new NewTravelServiceRouteBottomDialogFragment.OnItemClickedListener() {
                        @Override
                        public void onItemClicked(ServiceRoute serviceRoute) {
                            // Clicking any entry clears the new-item flag, even a route that
                            // setTicketServiceRoute skips as empty; closing the dialog without a
                            // click leaves the flag set, so the next onStart offers the routes
                            // again.
                            setTicketServiceRoute(serviceRoute);
                            setNewItem(false);
                        }
                    });
                    newTravelServiceRouteBottomDialogFragment.setServiceRoutes(getTicketServiceRoutes());

                    newTravelServiceRouteBottomDialogFragment.show(getSupportFragmentManager(), NEW_SERVICE_DIALOG_TAG);
                } break;

                // hotel service
                case IHTRTravelServiceBO.SERVICE_TYPE_HOTEL: {
                    // If there is exactly one hotel route, it is applied at once without a dialog.
                    // The new-item flag is cleared here and in the hotel click handler.
                    if (getHotelServiceRoutes().size() == 1) {
                        // getHotelServiceRoutes returns a single entry only when the travel has at
                        // most one intermediate point, because a second point adds a pair plus the
                        // trailing blank entry; each call builds the list afresh.
                        setHotelServiceRoute(getHotelServiceRoutes().get(0));
                        setNewItem(false);
                    }
                    else {
                        NewTravelServiceRouteBottomDialogFragment newTravelServiceRouteBottomDialogFragment = new NewTravelServiceRouteBottomDialogFragment();
                        newTravelServiceRouteBottomDialogFragment.setTitle(getString(R.string.htr_travel_service_route_destination_list));
                        newTravelServiceRouteBottomDialogFragment.setOnItemClickedListener(new NewTravelServiceRouteBottomDialogFragment.OnItemClickedListener() {
                            @Override
                            public void onItemClicked(ServiceRoute serviceRoute) {
                                setHotelServiceRoute(serviceRoute);
                                setNewItem(false);
                            }
                        });
                        // With two intermediate points P1 and P2, the dialog lists P1 until P2's
                        // date, P2 until the arrival point's date, and a blank entry.
                        newTravelServiceRouteBottomDialogFragment.setServiceRoutes(getHotelServiceRoutes());

                        newTravelServiceRouteBottomDialogFragment.show(getSupportFragmentManager(), NEW_SERVICE_DIALOG_TAG);
                    }
                } break;

                // car rental service
                case IHTRTravelServiceBO.SERVICE_TYPE_CAR_RENTAL: {
                    // The car rental list offers each distinct city once; setCarRentalServiceRoute
                    // makes the chosen city both the pick-up place and the drop-off place.
                    NewTravelServiceRouteBottomDialogFragment newTravelServiceRouteBottomDialogFragment = new NewTravelServiceRouteBottomDialogFragment();
                    newTravelServiceRouteBottomDialogFragment.setTitle(getString(R.string.htr_travel_service_route_destination_list));
                    newTravelServiceRouteBottomDialogFragment.setOnItemClickedListener(new NewTravelServiceRouteBottomDialogFragment.OnItemClickedListener() {
                        @Override
                        public void onItemClicked(ServiceRoute serviceRoute) {
                            setCarRentalServiceRoute(serviceRoute);
                            setNewItem(false);
                        }
                    });
                    newTravelServiceRouteBottomDialogFragment.setServiceRoutes(getCarRentalServiceRoutes());

                    newTravelServiceRouteBottomDialogFragment.show(getSupportFragmentManager(), NEW_SERVICE_DIALOG_TAG);
                } break;
            }
        }
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle memoryBundle) {
        super.onSaveMemoryData(memoryBundle);

        // The manager is stored under the same tag that getIntent uses, so both the Intent path
        // and the restore path read it with one key.
        memoryBundle.put(ITEM_MANAGER_TAG, itemManager);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle memoryBundle) {
        super.onRestoreMemoryData(memoryBundle);

        itemManager = (IHTRTravelServiceMgr)memoryBundle.get(ITEM_MANAGER_TAG);
    }

    @Override
    protected void onInvalidateTitle() {
        String title = null;

        // Picks the title by the travel-service id, not by the service type used in onStart: "A"
        // flight, "C" car rental, "H" hotel, "N" ferry, "T" train, each as new, edit or show; any
        // other id leaves the title null.
        switch (item.getServiceUI().getService().getTravelServiceId()) {
            case "A":
                title = getString(canChange() ? (isNewItem() ? R.string.htr_new_flight_travel_service : R.string.htr_edit_flight_travel_service) : R.string.htr_show_flight_travel_service);
                break;
            case "C":
                title = getString(canChange() ? (isNewItem() ? R.string.new_car_rental_travel_service : R.string.edit_car_rental_travel_service) : R.string.show_car_rental_travel_service);
                break;
            case "H":
                title = getString(canChange() ? (isNewItem() ? R.string.new_hotel_travel_service : R.string.edit_hotel_travel_service) : R.string.show_hotel_travel_service);
                break;
            case "N":
                title = getString(canChange() ? (isNewItem() ? R.string.new_ferry_travel_service : R.string.edit_ferry_travel_service) : R.string.show_ferry_travel_service);
                break;
            case "T":
                title = getString(canChange() ? (isNewItem() ? R.string.new_train_travel_service : R.string.edit_train_travel_service) : R.string.show_train_travel_service);
                break;
        }

        setTitle(title);
    }

    @Override
    protected TravelServiceEditorFragment createNewFragment() {
        // The fragment gets the manager as well as the new-item flag, unlike the other editors,
        // which pass only the flag.
        return TravelServiceEditorFragment.newInstance(isNewItem(), itemManager);
    }

    /**
     * The item and the manager go into two separate MemoryBundles; the manager's key travels under
     * ITEM_MANAGER_KEY_TAG and is read back in onCreate, while the item's key uses "itemKey" like
     * the other editors.
     */
    public static Intent getIntent(Context context, IHTRTravelServiceBO data, IHTRTravelServiceMgr itemManager, boolean isNewItem) {
        Intent intent = new Intent(context, TravelServiceEditorActivity.class);

        MemoryBundle memoryBundle = new MemoryBundle();

        memoryBundle.put("item", data);

        intent.putExtra("itemKey", MemoryBundleMap.getInstance().addBundle(memoryBundle));

        memoryBundle = new MemoryBundle();

        memoryBundle.put(ITEM_MANAGER_TAG, itemManager);

        intent.putExtra(ITEM_MANAGER_KEY_TAG, MemoryBundleMap.getInstance().addBundle(memoryBundle));

        intent.putExtra("isNewItem", isNewItem);

        return intent;
    }

    @Override
    protected void onActivityResultDelete() {
        // Forwards a delete result to the fragment; if no fragment exists yet, the result is
        // dropped.
        if (getFragment() != null) {
            getFragment().deleteReturnItem();
        }
    }

    protected String getRoutePointId(IHTRRoutePointUI routePoint) {
        // Two route points count as the same place when their country id followed by city id
        // match; for example, country "X" and city "7" give "X7".
        return routePoint.getCountryId() + routePoint.getCityId();
    }

    protected List<ServiceRoute> getCarRentalServiceRoutes() {
        // LinkedHashMap keeps first-seen order: the depart point, then the intermediate points,
        // then the arrival point, each city only once.
        Map<String, IHTRRoutePointUI> routePoints = new LinkedHashMap<>();

        // The depart point goes in unconditionally; the later checks keep the first point seen for
        // each key.
        routePoints.put(getRoutePointId(itemManager.getTravel().getRoutePointMgr().getDepartPoint()), itemManager.getTravel().getRoutePointMgr().getDepartPoint());

        for (IHTRRoutePointUI routePoint : itemManager.getTravel().getRoutePointMgr().getIntermediatePoints()) {
            if (!routePoints.containsKey(getRoutePointId(routePoint))) {
                routePoints.put(getRoutePointId(routePoint), routePoint);
            }
        }

        if (!routePoints.containsKey(getRoutePointId(itemManager.getTravel().getRoutePointMgr().getArrivalPoint()))) {
            routePoints.put(getRoutePointId(itemManager.getTravel().getRoutePointMgr().getArrivalPoint()), itemManager.getTravel().getRoutePointMgr().getArrivalPoint());
        }

        List<ServiceRoute> serviceRoutes = new ArrayList<>();

        // Example: a depart point in X1, intermediate points in X2 and X1, and an arrival point in
        // X2 give keys X1 and X2, so two routes with only a depart point set, followed by the
        // blank entry.
        for (IHTRRoutePointUI routePoint : routePoints.values()) {
           ServiceRoute serviceRoute = new ServiceRoute();

           serviceRoute.setDepart(routePoint);

           serviceRoutes.add(serviceRoute);
        }

        // A route with no points is always appended as the last choice; each setter ignores a
        // route that reports isEmpty.
        serviceRoutes.add(new ServiceRoute());

        return serviceRoutes;
    }

    protected List<ServiceRoute> getHotelServiceRoutes() {
        // Builds one stay per intermediate point: each stay runs from its point until the next
        // intermediate point's date and time, and the last stay runs until the arrival point's;
        // the travel's depart point is never a stay.
        IHTRRoutePointUI lastRoutePoint = null;

        List<ServiceRoute> serviceRoutes = new ArrayList<>();

        for (IHTRRoutePointUI routePoint : itemManager.getTravel().getRoutePointMgr().getIntermediatePoints()) {
            if (lastRoutePoint != null) {
                ServiceRoute serviceRoute = new ServiceRoute();

                serviceRoute.setDepart(lastRoutePoint);

                serviceRoute.setArrivalDate(routePoint.getDate());
                serviceRoute.setArrivalTime(routePoint.getTime());

                serviceRoutes.add(serviceRoute);
            }

            lastRoutePoint = routePoint;
        }

        IHTRRoutePointUI arrivalRoutePoint = itemManager.getTravel().getRoutePointMgr().getArrivalPoint();

        ServiceRoute serviceRoute = new ServiceRoute();

        // With no intermediate points, lastRoutePoint is still null here, so the only entry has no
        // depart point.
        serviceRoute.setDepart(lastRoutePoint);

        serviceRoute.setArrivalDate(arrivalRoutePoint.getDate());
        serviceRoute.setArrivalTime(arrivalRoutePoint.getTime());

        serviceRoutes.add(serviceRoute);

        // The blank entry is added only when there is more than one stay, because onStart applies
        // a single stay directly without a dialog.
        if (serviceRoutes.size() > 1) {
            serviceRoutes.add(new ServiceRoute());
        }

        return serviceRoutes;
    }

    protected List<ServiceRoute> getTicketServiceRoutes() {
        // Builds consecutive legs from the travel's depart point. Example: depart D, intermediate
        // points I1 and I2, and arrival A give D-I1, I1-I2, I2-A and the blank entry; with no
        // intermediate points the list holds only D-A and the blank entry.
        IHTRRoutePointUI lastRoutePoint = itemManager.getTravel().getRoutePointMgr().getDepartPoint();

        List<ServiceRoute> serviceRoutes = new ArrayList<>();

        for (IHTRRoutePointUI routePoint : itemManager.getTravel().getRoutePointMgr().getIntermediatePoints()) {
            ServiceRoute serviceRoute = new ServiceRoute();

            serviceRoute.setDepart(lastRoutePoint);
            serviceRoute.setArrival(routePoint);

            serviceRoutes.add(serviceRoute);

            lastRoutePoint = routePoint;
        }

        IHTRRoutePointUI arrivalRoutePoint = itemManager.getTravel().getRoutePointMgr().getArrivalPoint();

        ServiceRoute serviceRoute = new ServiceRoute();

        serviceRoute.setDepart(lastRoutePoint);
        serviceRoute.setArrival(arrivalRoutePoint);

        serviceRoutes.add(serviceRoute);

        serviceRoutes.add(new ServiceRoute());

        return serviceRoutes;
    }

    protected void setCarRentalServiceRoute(ServiceRoute serviceRoute) {
        // Both the pick-up city and the drop-off city are set to the chosen city, while the dates
        // and times span the whole travel from the depart point to the arrival point, whichever
        // city was picked.
        if (!serviceRoute.isEmpty()) {
            item.getServiceUI().setStartCityId(serviceRoute.getDepartCity().getCityId());
            item.getServiceUI().setStartCountryId(serviceRoute.getDepartCity().getCountryId());

            item.getServiceUI().setEndCityId(serviceRoute.getDepartCity().getCityId());
            item.getServiceUI().setEndCountryId(serviceRoute.getDepartCity().getCountryId());

            item.getServiceUI().setStartDate(itemManager.getTravel().getRoutePointMgr().getDepartPoint().getDate());
            item.getServiceUI().setStartTime(itemManager.getTravel().getRoutePointMgr().getDepartPoint().getTime());

            item.getServiceUI().setEndDate(itemManager.getTravel().getRoutePointMgr().getArrivalPoint().getDate());
            item.getServiceUI().setEndTime(itemManager.getTravel().getRoutePointMgr().getArrivalPoint().getTime());

            refreshFragment();
        }
    }

    protected void setHotelServiceRoute(ServiceRoute serviceRoute) {
        if (!serviceRoute.isEmpty()) {
            // A hotel has one place, the city of the stay. The start date and time come from the
            // route's depart side, the end date comes from the arrival date set in
            // getHotelServiceRoutes, and no end time is set.
            item.getServiceUI().setCityId(serviceRoute.getDepartCity().getCityId());
            item.getServiceUI().setCountryId(serviceRoute.getDepartCity().getCountryId());

            item.getServiceUI().setStartDate(serviceRoute.getDepartDate());
            item.getServiceUI().setStartTime(serviceRoute.getDepartTime());

            item.getServiceUI().setEndDate(serviceRoute.getArrivalDate());

            refreshFragment();
        }
    }

    protected void setTicketServiceRoute(ServiceRoute serviceRoute) {
        if (!serviceRoute.isEmpty()) {
            // Copies both ends of the leg: the start city and date/time from the depart side, the
            // end city and date/time from the arrival side.
            item.getServiceUI().setStartCityId(serviceRoute.getDepartCity().getCityId());
            item.getServiceUI().setStartCountryId(serviceRoute.getDepartCity().getCountryId());

            item.getServiceUI().setEndCityId(serviceRoute.getArrivalCity().getCityId());
            item.getServiceUI().setEndCountryId(serviceRoute.getArrivalCity().getCountryId());

            item.getServiceUI().setStartDate(serviceRoute.getDepartDate());
            item.getServiceUI().setStartTime(serviceRoute.getDepartTime());

            item.getServiceUI().setEndDate(serviceRoute.getArrivalDate());
            item.getServiceUI().setEndTime(serviceRoute.getArrivalTime());

            // The fragment is refreshed only after a non-empty route has changed the item.
            refreshFragment();
        }
    }

    /**
     * Like RouteRefundEditorActivity, this editor returns false from this hook.
     */
    @Override
    protected boolean needNestedScrollingBehavior() {
        return false;
    }
}
