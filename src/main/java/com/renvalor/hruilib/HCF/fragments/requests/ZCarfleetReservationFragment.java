/*
 * Shows one car fleet reservation as a form and sets it beside the booking request it answers:
 * dates, garages, car, request details and attachments. setEvent stores the event as the
 * reservation, onCreateView binds the widgets and wires the map and car toggles, and showDaoData
 * then fills the widgets from the reservation and its booking request. A field whose reservation
 * value matches the request gets a green checkmark, and a field that differs or has no request
 * gets a yellow error icon. The reservation survives memory save and restore under one key, and
 * attachments are read from its booking request.
 */
package com.renvalor.hruilib.HCF.fragments.requests;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HCF.IHRCarFleetHistoryEvent;
import com.renvalor.hrinterfaces.HCF.IHRCarfleetUI;
import com.renvalor.hrinterfaces.HCF.IHRGarage;
import com.renvalor.hrobjects.HCF.HRCarBookingReservation;
import com.renvalor.hrobjects.HRCarFleet;
import com.renvalor.hrobjects.HRCountry;
import com.renvalor.hruilib.HCF.fragments.ZCarfleetWithAttachmentsFragment;
import com.renvalor.hruilib.HCF.views.CarDetailView;
import com.renvalor.hruilib.HCF.views.CarSelectorView;
import com.renvalor.hruilib.R;
import com.renvalor.zcontrolslib.material.layouts.SectionView;
import com.renvalor.zcontrolslib.material.widgets.MaterialDateTimeSelector;
import com.renvalor.zcontrolslib.views.mapviews.ZMapView;
import com.renvalor.zinterfaces.dms.IZDmsContainerProvider;

public class ZCarfleetReservationFragment extends ZCarfleetWithAttachmentsFragment {

    /**
     * Key used to write the reservation in onSaveMemoryData and to read it back in
     * onRestoreMemoryData, so both sides must use this same string.
     */
    private static final String RESERVATION_TAG = "reservation";

    /// + + + FRAGMENT LAYOUT MANAGEMENT + + + ///
    private TextInputLayout requestDateLayout, pickupGarageLayout, returnGarageLayout,
                            reasonLayout, personalPhoneLayout, countryLayout,
                            cityLayout, passengersLayout, notesLayout;
    private TextView        requestDateView, pickupGarageView, returnGarageView,
                            reasonView, personalPhoneView, countryView,
                            cityView, passengerView, notesView;
    /**
     * Their date and time layouts receive the match icons set in showDaoData.
     */
    private MaterialDateTimeSelector pickupDateView, returnDateView;
    private RecyclerView attachmentsView;
    private SectionView pickupGarageSection, returnGarageSection, carSection;
    /**
     * Toggled between VISIBLE and GONE by the garage section actions. showDaoData reads their
     * visibility to decide whether to refresh the shown point.
     */
    private ZMapView pickupMapView, returnMapView;
    private CarSelectorView  carSelectorView;
    private CarDetailView carDetailView;
    /// - - - FRAGMENT LAYOUT MANAGEMENT - - - ///

    private HRCarBookingReservation reservation;

    public ZCarfleetReservationFragment() {
        super();
    }

    /**
     * Keeps the base class copy through super and also a typed reference. The cast throws
     * ClassCastException for any event that is not an HRCarBookingReservation. The listeners,
     * showDaoData and getAttachmentsProvider all read reservation, so it must be set here or by
     * onRestoreMemoryData before they run.
     */
    @Override
    public void setEvent(IHRCarFleetHistoryEvent event) {
        super.setEvent(event);
        reservation = (HRCarBookingReservation) event;
    }

    /**
     * Builds the fragment with its argument bundle, with the integer viewTypeTag set to 1 and the
     * canDeleteTag flag set to false. setArguments is called before the instance is returned,
     * since Android rejects it once fragment state has been saved.
     */
    public static ZCarfleetReservationFragment newInstance() {
        ZCarfleetReservationFragment instance = new ZCarfleetReservationFragment();

        Bundle args = new Bundle();
        args.putInt("viewTypeTag", 1);
        args.putBoolean("canDeleteTag", false);
        instance.setArguments(args);

        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.hcf_fragment_reservation, container, false);

        /// + + + REQUEST DATA MANAGEMENT + + + ///
        requestDateLayout = view.findViewById(R.id.request_date_layout);
        requestDateView = view.findViewById(R.id.request_date);

        pickupDateView = view.findViewById(R.id.pickup_date);
        // Selection is disabled on both selectors, so the reserved dates are shown but cannot be
        // picked here.
        pickupDateView.disableSelection();
        returnDateView = view.findViewById(R.id.return_date);
        returnDateView.disableSelection();

        pickupGarageSection = view.findViewById(R.id.pickup_garage_section);
        // The action toggles the pickup map: a visible map is hidden. Otherwise the map is shown
        // only when a pickup garage exists and has a valid point. A garage without a valid point
        // raises a toast, and no garage leaves everything unchanged. pickupMapView is assigned a
        // few lines below, which works because the listener reads the field only when clicked.
        pickupGarageSection.setOnMainActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pickupMapView.getVisibility() == View.VISIBLE) {
                    pickupMapView.setVisibility(View.GONE);
                    pickupGarageSection.setActionTitle(R.string.show_map);
                }
                else if (reservation.hasPickupGarage()) {
                    final IHRGarage fleetGarage = reservation.getPickupGarage();
                    if (fleetGarage.isValidPoint()) {
                        pickupMapView.setMapPoint(fleetGarage);
                        pickupMapView.setVisibility(View.VISIBLE);
                        pickupGarageSection.setActionTitle(R.string.hide_map);
                    }
                    else
                        Toast.makeText(getContext(), R.string.map_not_available, Toast.LENGTH_LONG).show();
                }
            }
        });
        pickupGarageLayout = view.findViewById(R.id.pickup_garage_layout);
        pickupGarageView = view.findViewById(R.id.pickup_garage_text);
        pickupMapView = view.findViewById(R.id.pickup_garage_map);

        returnGarageSection = view.findViewById(R.id.return_garage_section);
        // Same toggle as the pickup section, applied to the return garage and its map.
        returnGarageSection.setOnMainActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (returnMapView.getVisibility() == View.VISIBLE) {
                    returnMapView.setVisibility(View.GONE);
                    returnGarageSection.setActionTitle(R.string.show_map);
                }
                else if (reservation.hasReturnGarage()) {
                    final IHRGarage fleetGarage = reservation.getReturnGarage();
                    if (fleetGarage.isValidPoint()) {
                        returnMapView.setMapPoint(fleetGarage);
                        returnMapView.setVisibility(View.VISIBLE);
                        returnGarageSection.setActionTitle(R.string.hide_map);
                    }
                    else
                        Toast.makeText(getContext(), R.string.map_not_available, Toast.LENGTH_LONG).show();
                }
            }
        });
        returnGarageLayout = view.findViewById(R.id.return_garage_layout);
        returnGarageView = view.findViewById(R.id.return_garage_text);
        returnMapView = view.findViewById(R.id.return_garage_map);

        carSection = view.findViewById(R.id.car_section);
        // Toggles the car detail between VISIBLE and GONE. A detail view that is INVISIBLE is left
        // as it is, since neither branch matches that state.
        carSection.setOnMainActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (carDetailView.getVisibility() == View.VISIBLE) {
                    carDetailView.setVisibility(View.GONE);
                }
                else if (carDetailView.getVisibility() == View.GONE) {
                    carDetailView.setVisibility(View.VISIBLE);
                }
            }
        });
        carSelectorView = view.findViewById(R.id.car_selector);
        carDetailView = view.findViewById(R.id.car_detail);

        reasonLayout = view.findViewById(R.id.reason_layout);
        reasonView = view.findViewById(R.id.reason_text);

        personalPhoneLayout = view.findViewById(R.id.personal_phone_layout);
        personalPhoneView = view.findViewById(R.id.personal_phone_text);

        countryLayout = view.findViewById(R.id.country_layout);
        countryView = view.findViewById(R.id.country_text);

        cityLayout = view.findViewById(R.id.city_layout);
        cityView = view.findViewById(R.id.city_text);

        passengersLayout = view.findViewById(R.id.passengers_layout);
        passengerView = view.findViewById(R.id.passengers_text);

        notesLayout = view.findViewById(R.id.notes_layout);
        notesView = view.findViewById(R.id.notes_text);
        /// - - - REQUEST DATA MANAGEMENT - - - ///

        /// + + + ATTACHMENTS MANAGEMENT + + + ///
        attachmentsView = view.findViewById(R.id.attachments_list);
        // A vertical list driven by the inherited attachmentsAdapter.
        attachmentsView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        attachmentsView.setAdapter(attachmentsAdapter);
        /// - - - ATTACHMENTS MANAGEMENT - - - ///

        return view;
    }

    /**
     * Attachments belong to the booking request, not to the reservation itself. This returns null
     * when the reservation has no request, which matches showDaoData: it loads documents only when
     * a request exists.
     */
    @Override
    protected IZDmsContainerProvider getAttachmentsProvider() {
        return reservation.getBookingRequest();
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle toSave) {
        // Base state is saved first, then the reservation under RESERVATION_TAG.
        super.onSaveMemoryData(toSave);

        toSave.put(RESERVATION_TAG, reservation);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle toRestore) {
        super.onRestoreMemoryData(toRestore);

        // Casts the stored object back to HRCarBookingReservation. This gives the listeners and
        // showDaoData the same reservation after a restore without calling setEvent.
        reservation = (HRCarBookingReservation) toRestore.get(RESERVATION_TAG);
    }

    /**
     * Marks one input layout with an end icon. A match with the request (true) gets a green
     * checkmark and anything else gets a yellow error icon. The tint is set before the drawable,
     * and both colours come from resources resolved through the given context.
     */
    private static void switchOnAlert(Context context, TextInputLayout layout, boolean isRequest) {
        // n.b. isRequest == false means user changes
        if (isRequest) {
            layout.setEndIconTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_theme_green)));
            layout.setEndIconDrawable(R.drawable.icon_checkmark);
        }
        else {
            layout.setEndIconTintList(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.color_theme_yellow)));
            layout.setEndIconDrawable(R.drawable.icon_error);
        }
    }

    /**
     * No field is checked, so validation always passes.
     */
    @Override
    protected boolean validateRequiredFields() {
        return true;
    }

    @Override
    protected void onCarChanged(HRCarFleet newCar) {
    }

    @Override
    protected void onCarChangedEditMode(HRCarFleet newCar) {
        super.onCarChangedEditMode(newCar);
    }

    /**
     * Returns the selector bound in onCreateView and ignores thisView, so it is null if called
     * before the view is created.
     */
    @Override
    protected CarSelectorView getCarView(View thisView) {
        return carSelectorView;
    }

    /**
     * Fills the form from reservation and, when there is one, from its booking request.
     * Reservation values are always shown: request date, pickup and return moments, and garages.
     * Request-only values (reason, phone, country, city, passengers, notes) and the attachments
     * load happen only when a booking request exists.
     */
    @Override
    protected void showDaoData() {
        requestDateView.setText(reservation.getReservationDatetime().getDate().toLongString());

        pickupDateView.setCurrentDateTime(reservation.getPickupDatetime());
        returnDateView.setCurrentDateTime(reservation.getReturnDatetime());

        // Garage text is the garage_location_format string applied to description and address. If
        // the map is already open, as on a refresh, it moves to the current garage, or closes when
        // that garage has no valid point. A closed map only resets the action title. A null garage
        // leaves text and title untouched.
        if (reservation.getPickupGarage() != null) {
            pickupGarageView.setText(
                String.format(getContext().getString(R.string.garage_location_format),
                    reservation.getPickupGarage().getDescription(),
                    reservation.getPickupGarage().getAddress()
                )
            );
            if (pickupMapView.getVisibility() == View.VISIBLE) {
                if (reservation.getPickupGarage().isValidPoint()) {
                    pickupGarageSection.setActionTitle(R.string.hide_map);
                    pickupMapView.setMapPoint(reservation.getPickupGarage());
                }
                else {
                    pickupGarageSection.setActionTitle(R.string.show_map);
                    pickupMapView.setVisibility(View.GONE);
                }
            }
            else
                pickupGarageSection.setActionTitle(R.string.show_map);
        }
        // Same handling as the pickup garage, for the return garage and its map.
        if (reservation.getReturnGarage() != null) {
            returnGarageView.setText(
                    String.format(getContext().getString(R.string.garage_location_format),
                            reservation.getReturnGarage().getDescription(),
                            reservation.getReturnGarage().getAddress()
                    )
            );

            if (returnMapView.getVisibility() == View.VISIBLE) {
                if (reservation.getReturnGarage().isValidPoint()) {
                    returnGarageSection.setActionTitle(R.string.hide_map);
                    returnMapView.setMapPoint(reservation.getReturnGarage());
                }
                else {
                    returnGarageSection.setActionTitle(R.string.show_map);
                    returnMapView.setVisibility(View.GONE);
                }
            }
            else
                returnGarageSection.setActionTitle(R.string.show_map);
        }

        if (reservation.getBookingRequest() != null) {
            // Each pickup and return layout turns green when the reservation matches the request.
            // Dates and times are compared with isSameMinute, and garages by equals on the
            // request's garage id. For example, a request for a 09:00 pickup answered with 09:00
            // puts a checkmark on both pickup layouts. A changed return garage puts the yellow
            // icon on the return garage layout.
            switchOnAlert(getContext(), pickupDateView.getDateLayout(), reservation.getBookingRequest().getPickupDatetime().isSameMinute(reservation.getPickupDatetime()));
            switchOnAlert(getContext(), pickupDateView.getTimeLayout(), reservation.getBookingRequest().getPickupDatetime().isSameMinute(reservation.getPickupDatetime()));
            switchOnAlert(getContext(), returnDateView.getDateLayout(), reservation.getBookingRequest().getReturnDatetime().isSameMinute(reservation.getReturnDatetime()));
            switchOnAlert(getContext(), returnDateView.getTimeLayout(), reservation.getBookingRequest().getReturnDatetime().isSameMinute(reservation.getReturnDatetime()));
            switchOnAlert(getContext(), pickupGarageLayout, reservation.getBookingRequest().getPickupGarageId().equals(reservation.getPickupGarageId()));
            switchOnAlert(getContext(), returnGarageLayout, reservation.getBookingRequest().getReturnGarageId().equals(reservation.getReturnGarageId()));

            // The reason field shows the request reason, the notes field below the request notes.
            reasonView.setText(reservation.getBookingRequest().getNotes());
            personalPhoneView.setText(reservation.getBookingRequest().getRefPersonalPhone());

            // The country description is looked up by primary key, and errInfo collects any
            // failure. When the lookup returns false, the country field keeps whatever text it
            // already had. An empty country id clears the field.
            errorInfo errInfo = new errorInfo();
            if ( !StringUtilities.isEmpty(reservation.getBookingRequest().getCountryId())) {
                HRCountry country = new HRCountry();
                country.setCountryId(reservation.getBookingRequest().getCountryId());
                if (country.getByPrimaryKey(errInfo))
                    countryView.setText(country.getDescription());
            }
            else
                countryView.setText("");

            // A missing city shows as an empty string.
            cityView.setText((reservation.getBookingRequest().getCity() != null) ? reservation.getBookingRequest().getCity().getDescription() : "");

            // Joins the non-empty passenger names with ", ". The separator is added only when text
            // already exists, so gaps leave no stray commas. For example, names empty, "Ann",
            // empty, "Bob" give "Ann, Bob".
            StringBuilder strPassengers = new StringBuilder();
            if ( ! StringUtilities.isEmpty(reservation.getBookingRequest().getPassenger1Name()))
                strPassengers.append(reservation.getBookingRequest().getPassenger1Name());
            if ( ! StringUtilities.isEmpty(reservation.getBookingRequest().getPassenger2Name())) {
                if (strPassengers.length() > 0)
                    strPassengers.append(", ");
                strPassengers.append(reservation.getBookingRequest().getPassenger2Name());
            }
            if ( ! StringUtilities.isEmpty(reservation.getBookingRequest().getPassenger3Name())) {
                if (strPassengers.length() > 0)
                    strPassengers.append(", ");
                strPassengers.append(reservation.getBookingRequest().getPassenger3Name());
            }
            if ( ! StringUtilities.isEmpty(reservation.getBookingRequest().getPassenger4Name())) {
                if (strPassengers.length() > 0)
                    strPassengers.append(", ");
                strPassengers.append(reservation.getBookingRequest().getPassenger4Name());
            }
            passengerView.setText(strPassengers.toString());

            notesView.setText(reservation.getBookingRequest().getReqNotes());

            // The document container is prepared before the asynchronous load starts. Both run
            // only here, when a booking request exists to hold the attachments.
            initDocContainer();
            loadDocumentsAsync();
        }
        else {
            // With no booking request nothing can match, so all six layouts get the yellow icon.
            // The request-only fields keep their previous text.
            switchOnAlert(getContext(), pickupDateView.getDateLayout(), false);
            switchOnAlert(getContext(), pickupDateView.getTimeLayout(), false);
            switchOnAlert(getContext(), returnDateView.getDateLayout(), false);
            switchOnAlert(getContext(), returnDateView.getTimeLayout(), false);
            switchOnAlert(getContext(), pickupGarageLayout, false);
            switchOnAlert(getContext(), returnGarageLayout, false);
        }
    }

    @Override
    protected void bindCar(IHRCarfleetUI fleetCar) {
        // The base binding runs first. The detail view is filled only when the car is an
        // HRCarFleet, and any other IHRCarfleetUI type leaves it unchanged.
        super.bindCar(fleetCar);

        if (fleetCar instanceof HRCarFleet)
            carDetailView.setCar((HRCarFleet) fleetCar);
    }

    @Override
    protected int getNotSavedMessageId() {
        return 0;
    }

    @Override
    protected void saveEvent(boolean isAutoSave, errorInfo error) {

    }

    @Override
    protected void disableFormEdit() {

    }

    @Override
    protected void deleteEvent(errorInfo error) {

    }

    @Override
    protected void addListeners() {

    }

    @Override
    protected void sendEvents(boolean success) {

    }
}
