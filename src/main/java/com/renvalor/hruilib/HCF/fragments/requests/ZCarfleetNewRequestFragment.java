package com.renvalor.hruilib.HCF.fragments.requests;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commonobjects.attachments.AttachmentData;
import com.renvalor.commonobjects.attachments.AttachmentHandler;
import com.renvalor.commonobjects.datetime.HRTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.listutils.ListUtils;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HCF.IHRCarBookingBO;
import com.renvalor.hrinterfaces.HCF.IHRGarage;
import com.renvalor.hrinterfaces.IHRSubject;
import com.renvalor.hrinterfaces.IHRUser;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HCF.HRCarBookingRequest;
import com.renvalor.hrobjects.HCF.HRGarage;
import com.renvalor.hrobjects.HCF.HRGarageUserAvailability;
import com.renvalor.hrobjects.HCF.workobjects.HCFFactory;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRCarFleet;
import com.renvalor.hrobjects.HRCity;
import com.renvalor.hrobjects.HRCountry;
import com.renvalor.hruilib.HCF.activities.ZCarfleetCarSearchActivity;
import com.renvalor.hruilib.HCF.adapters.AddPassengersAdapter;
import com.renvalor.hruilib.HCF.dialogs.GarageNotValidDialogFragment;
import com.renvalor.hruilib.HCF.views.CarDetailView;
import com.renvalor.hruilib.HCF.views.CarSelectorView;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.search.SearchGenericFilterableItemsActivity;
import com.renvalor.hruilib.apps.adapters.AttachmentsRecyclerAdapter;
import com.renvalor.hruilib.apps.dialogs.GenericMessageDialogFragment;
import com.renvalor.hruilib.apps.views.CountryCitySelectorView;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.application.DocumentViewer;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.zcontrolslib.attachmentsselector.AttachmentsSelectorManager;
import com.renvalor.zcontrolslib.material.layouts.SectionView;
import com.renvalor.zcontrolslib.material.widgets.MaterialDateSelector;
import com.renvalor.zcontrolslib.material.widgets.MaterialTimeSelector;
import com.renvalor.zcontrolslib.views.SearchablePickerView;
import com.renvalor.zcontrolslib.views.mapviews.ZMapView;
import com.renvalor.zinterfaces.dms.IZDms;
import com.renvalor.zinterfaces.dms.IZDmsContainerProvider;
import com.renvalor.zinterfaces.dms.IZDmsLink;
import com.renvalor.zobjects.app.ZPrefsContext;
import com.renvalor.zobjects.asynctasks.ZDmsDocumentsLoadTask;
import com.renvalor.zobjects.dms.CreateDmsEntryAsyncTask;
import com.renvalor.zobjects.dms.ZDms;

import java.util.ArrayList;
import java.util.List;

/**
 * A fragment subclass to render a request and its detail. The
 * fragment manage the user interaction to create/edit a request
 *
 * Use the {@link ZCarfleetNewRequestFragment#newInstance} factory method to
 * create an instance.
 */
public class ZCarfleetNewRequestFragment extends HRFragment {

    /**
     * Bundle argument representing the subject for the fragment
     */
    private static final String SUBJECT_TAG = "subjectTag";

    /**
     * Bundle argument representing the request for the fragment
     */
    private static final String REQUEST_TAG = "requestTag";

    /**
     * Tag used to save state of {@link ZCarfleetNewRequestFragment#isEditable}
     */
    private static final String IS_EDITABLE_TAG = "isEditableTag";

    /**
     * tag for the generic message fragment
     */
    private static final String GENERIC_MESSAGE_FRAGMENT = "genericMessageFragmentTag";

    /**
     * tag used to save the date associated with the loaded garages
     */
    private static final String GARAGE_DATE_TAG = "garageDateTag";

    /**
     * tag for the garage not valid fragment
     */
    private static final String GARAGE_NOT_VALID_FRAGMENT = "garageNotValidFragment";

    /**
     * Request code for intent to open search activity
     */
    private static final int SEARCH_CAR_REQUEST_CODE = 13394;

    /**
     * Constant string used to determine the context for the attachments
     */
    private static final String CARFLEET_ATTACHMENT = "carfleet";

    private static final String ATTACHMENT_SELECTOR_TAG = "attachmentSelectorRequest";

    private boolean isNew = false;

    /**
     * Label to show the pickup garage selection dialog
     */
    private SectionView pickupGarageSection;

    /**
     * Label to show the return garage selection dialog
     */
    private SectionView returnGarageSection;

    /**
     * Pick over the garages available
     */
    private SearchablePickerView pickupGarageSelector;

    /**
     * Pick over the garages available
     */
    private SearchablePickerView returnGarageSelector;

    /**
     * Pick the date of pick up
     */
    private MaterialDateSelector pickupDateSelector;

    /**
     * Pick up the time of pick up
     */
    private MaterialTimeSelector pickupTimeSelector;

    /**
     * Pick the date of return
     */
    private MaterialDateSelector returnDateSelector;

    /**
     * Pick up the time of return
     */
    private MaterialTimeSelector returnTimeSelector;

    /**
     * Map views for selected pickup garage and selected return garage
     */
    private ZMapView pickupMapView;
    private ZMapView returnMapView;

    /**
     * View to show the details of the car assigned to this reservation
     */
    private CarDetailView carDetailView;

    /**
     * Container for the car selection
     */
    private CarSelectorView carSelectorView;

    /**
     * The section where car is placed. We use this section to display the detail of the car
     */
    private SectionView carSection;

    /**
     * Selection from the countries
     */
    private CountryCitySelectorView countryCitySelectorView;

    /**
     * List and adapter to add passengers
     */
    private RecyclerView passengersRecyclerView;
    private AddPassengersAdapter passengersAdapter;

    /**
     * Button to add a new passenger
     */
    private Button addPassengerButton;

    /**
     * Fields for reason, request notes and personal phone
     */
    private EditText reasonView;
    private EditText requestNotesView;
    private EditText personalPhoneView;

    /**
     * Field to display the list of attachments that a user selected
     */
    private RecyclerView attachmentsView;

    /**
     * Adapter that loads data inside visual components and handle user interaction
     */
    private AttachmentsRecyclerAdapter attachmentsAdapter;

    /**
     * Subject and request elements to handle profiles
     */
    private IHRSubject subject;
    private IHRUser user;
    private HRCarBookingRequest request;

    /**
     * This flag allow the user to edit request fields
     */
    private boolean isEditable;

    /**
     * Affordance to handle attachments
     */
    private Button attachmentSelector;

    /**
     * Instance of a listener that communicate with the parent
     */
    private OnNewRequestedListener onNewRequestedListener;

    /**
     * Custom listener for pickup garage not valid to ask user action.
     */
    private GarageNotValidDialogFragment.GarageNotValidCallback pickupGarageNotValidActionListener = new GarageNotValidDialogFragment.GarageNotValidCallback() {
        @Override
        public void onCancelPreviousGarage(IHRDate garageDate) {
            //add time to the date
            request.setPickupDatetime(garageDate.addTime(request.getPickupDatetime().getTime()));
            //clean the previous data like the garage
            request.setPickupGarageId(null);
            // The company and car are cleared along with the garage, so any car chosen before has
            // to be picked again.
            request.setCompanyId(null);
            request.setCarId(null);
            //refresh the view to show again correct values
            refreshViews();
        }

        @Override
        public void onCancelDateChange() {
            //keep untouched the data
        }
    };

    /**
     * Custom listener for return garage not valid to ask user action.
     */
    private GarageNotValidDialogFragment.GarageNotValidCallback returnGarageNotValidActionListener = new GarageNotValidDialogFragment.GarageNotValidCallback() {
        @Override
        public void onCancelPreviousGarage(IHRDate garageDate) {
            //add time to the date
            request.setReturnDatetime(garageDate.addTime(request.getReturnDatetime().getTime()));
            //clean the previous data like the garage
            request.setReturnGarageId(null);
            request.setCompanyId(null);
            request.setCarId(null);
            //refresh the view to show again correct values
            updateGarages();
            // Unlike the pickup callback, this one reloads both garage lists before refreshing,
            // since the return datetime has changed.
            refreshViews();
        }

        @Override
        public void onCancelDateChange() {
            //keep untouched the data
        }
    };

    /**
     * Manager for attachments selection
     */
    private AttachmentsSelectorManager attachmentsSelectorManager;

    /**
     * Receiver of the end of the documents download, registered while the view exists
     */
    private BroadcastReceiver endDequeueBroadcastReceiver;

    /**
     * setter for request. When the fragment is added the views are refreshed with the request values
     *
     * @param request {@link HRCarBookingRequest}
     */
    public void setRequest(HRCarBookingRequest request){
        this.request = request;

        //check the current fragment instance to refresh inner view
        if(request != null && isAdded())
            refreshViews();
    }

    /**
     * Set fragment editability
     * @param isEditable flag to set editability
     */
    public void setEditable(boolean isEditable){
        this.isEditable = isEditable;
    }

    /**
     * Set a flag if the fragment instance is for a new request or for an existing one
     * @param isNew true when the request is new
     */
    public void setNewRequest(boolean isNew){
        this.isNew = isNew;
    }

    /**
     * Tells if the view of this fragment is in edit mode
     * @return true when in edit mode, false otherwise
     */
    public boolean isEditable(){
        return isEditable;
    }

    /**
     * Tells if the view has the request new
     * @return true when the request is new, false otherwise
     */
    public boolean isNewRequest(){
        return isNew;
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param subject {@link IHRSubject}
     *
     * @return A new instance of fragment ZCarfleetNewRequestFragment.
     */
    public static ZCarfleetNewRequestFragment newInstance(IHRSubject subject) {
        //initialize fragment instance
        ZCarfleetNewRequestFragment fragment = new ZCarfleetNewRequestFragment();

        //initialize arguments with input parameters
        Bundle arguments = new Bundle();
        arguments.putParcelable(SUBJECT_TAG, subject);
        fragment.setArguments(arguments);

        //return instance
        return fragment;
    }

    /**
     * Retrieves the listener for the communication with the parent activity
     * @param context context instance
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The listener is taken only from a context that implements it; otherwise saves are not
        // reported to the parent.
        if (context instanceof OnNewRequestedListener) {
            onNewRequestedListener = (OnNewRequestedListener) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //retrieve the arguments
        if(savedInstanceState != null){
            // After a restore, subject and editability come from the saved state, not from the
            // arguments.
            subject =  savedInstanceState.getParcelable(SUBJECT_TAG);
            isEditable = savedInstanceState.getBoolean(IS_EDITABLE_TAG);
        }else {
            if (getArguments() != null)
                subject = getArguments().getParcelable(SUBJECT_TAG);
        }

        // The user is always read from the app basket on create and is not saved with the state.
        user = HRAppBasket.get().getLoggedUser();

        // The manager is built only when none was restored, so a pending selection survives a
        // restore.
        if(attachmentsSelectorManager == null)
            attachmentsSelectorManager = new AttachmentsSelectorManager.Builder(getContext()).forContext(CARFLEET_ATTACHMENT).build();

        // Initialize is called on every create, so the manager is bound to the current child
        // fragment manager.
        attachmentsSelectorManager.initialize(getChildFragmentManager());
    }

    @Override
    public void onStart() {
        super.onStart();

        //set current item owner
        attachmentsAdapter.setDmsContainerProvider(request);

        // Containers with attachments are set up in the background, and the document list is
        // reloaded after that.
        initDocContainer();

        //check and load documents
        loadDocumentsAsync();

        //refresh view
        refreshViews();
    }

    @Override
    public String getActivityTitleOverride(Context context ) {
        return context.getString(R.string.new_car_booking);
    }

    /**
     * On document delete, removes the reference from the request container
     *
     * @param doc {@link IZDms}
     */
    protected void removeAttachmentToProvider(IZDms doc){
        if(request != null) {
            IZDmsLink toRemove = null;
            for(IZDmsLink link: request.getDmsContainer().getLinks()){
                // Ids are compared with ==; both are taken as primitive numbers here.
                if(link.getDmsId() == doc.getId()){
                    toRemove = link;
                    break;
                }
            }

            if(toRemove != null){
                request.getDmsContainer().removeDocument(toRemove);
            }

            // The menu is refreshed because its state can depend on the attachments.
            invalidateOptionsMenu();

            //reload the state of the recycler
            loadDocumentsAsync();
        }
    }

    /**
     * Initialize the DMS container of the request
     */
    protected void initDocContainer(){
        if(request != null && request.hasAttachments()) {

            AsyncObservableTask<IZDmsContainerProvider, Void, errorInfo> task = new AsyncObservableTask<IZDmsContainerProvider, Void, errorInfo>() {

                @Override
                protected errorInfo doInBackground(IZDmsContainerProvider... providers) {
                    //initialize error info to detect issue
                    errorInfo saveInfo = new errorInfo();

                    //try to initialize the container
                    providers[0].initContainer(saveInfo);

                    return saveInfo;
                }

                @Override
                protected void onPostExecute(errorInfo errorInfo) {
                    super.onPostExecute(errorInfo);

                    //reload the container
                    loadDocumentsAsync();
                }
            };

            // The task is registered with the fragment before it runs, so its lifetime is tied to
            // the fragment.
            registerAsyncTask(task);

            //start the container initialization
            task.execute(request);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        //put subject and editability inside the bundle
        outState.putParcelable(SUBJECT_TAG, subject);
        outState.putBoolean(IS_EDITABLE_TAG, isEditable);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.hcf_fragment_new_request, container, false);

        //retrieve views
        pickupDateSelector = rootView.findViewById(R.id.pickup_date_selector);
        pickupDateSelector.setEnabled(isEditable);
        pickupDateSelector.setOnDateChangedListener(new MaterialDateSelector.OnDateChangedListener() {
            @Override
            public void onDateChanged(IHRDate date) {
                //cast new date to a datetime to check validation and compare with return date
                IHRDateTime newPickupDatetime = date.addTime(request.getPickupTime().buildHRTime());

                //check if pickup and returns are correct. If not the return date is moved
                //to the new pickup date
                if(newPickupDatetime.before(request.getReturnDatetime())) {
                    checkCarForDatesAndGarages(newPickupDatetime, request.getPickupGarageId(), request.getReturnDatetime(), request.getReturnGarageId());
                }else {
                     checkCarForDatesAndGarages(newPickupDatetime, request.getPickupGarageId(), newPickupDatetime, request.getReturnGarageId());
                }
            }
        });

        //get pick up time selector
        pickupTimeSelector = rootView.findViewById(R.id.pickup_time_selector);
        pickupTimeSelector.setEnabled(isEditable);
        pickupTimeSelector.setOnTimeChangedListener(new MaterialTimeSelector.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(IHRTime time) {
                //cast new date to a datetime to check validation and compare with return date
                IHRDateTime newPickupDatetime = request.getPickupDate().addTime(time)
                        .setTime(((HRTime)time).roundMinutesToNearestInterval(15));//set time rounded for 15 minutes

                //check if pickup and returns are correct. If not the return date is moved
                //to the new pickup date
                if(newPickupDatetime.before(request.getReturnDatetime())) {
                    checkCarForDatesAndGarages(newPickupDatetime, request.getPickupGarageId(), request.getReturnDatetime(), request.getReturnGarageId());
                }else{
                    checkCarForDatesAndGarages(newPickupDatetime, request.getPickupGarageId(), newPickupDatetime, request.getReturnGarageId());
                }
            }
        });


        //retrieve view and set up all listeners and interactions
        returnDateSelector = rootView.findViewById(R.id.return_date_selector);
        returnDateSelector.setEnabled(isEditable);
        returnDateSelector.setOnDateChangedListener(new MaterialDateSelector.OnDateChangedListener() {
            @Override
            public void onDateChanged(IHRDate date) {

                //cast new date to a datetime to check validation and compare with pickup date
                IHRDateTime newReturnDatetime = date.addTime(request.getReturnTime().buildHRTime());

                //check if return and pickup are correct. If not inform the user that
                //return date must be after the pickup date
                if(newReturnDatetime.after(request.getPickupDatetime())) {
                    checkCarForDatesAndGarages(request.getPickupDatetime(), request.getPickupGarageId(), newReturnDatetime, request.getReturnGarageId());
                }else{
                    Toast.makeText(getContext(), R.string.pickup_date_after_return, Toast.LENGTH_LONG).show();
                }
            }
        });

        //get return time selector
        returnTimeSelector = rootView.findViewById(R.id.return_time_selector);
        returnTimeSelector.setEnabled(isEditable);
        returnTimeSelector.setOnTimeChangedListener(new MaterialTimeSelector.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(IHRTime time) {
                //cast new date to a datetime to check validation and compare with pickup date
                IHRDateTime newReturnDatetime = request.getReturnDate().addTime(time)
                        .setTime(((HRTime)time).roundMinutesToNearestInterval(15));//set time rounded for 15 minutes

                //check if pickup and returns are correct. If not inform the user that
                //pickup date must be before the return date
                if(newReturnDatetime.after(request.getPickupDatetime())) {
                    checkCarForDatesAndGarages(request.getPickupDatetime(), request.getPickupGarageId(), newReturnDatetime, request.getReturnGarageId());
                }else{
                    Toast.makeText(getContext(), R.string.pickup_date_after_return, Toast.LENGTH_LONG).show();
                }
            }
        });


        //retrieve all pickup garage views
        pickupGarageSection = rootView.findViewById(R.id.pickup_garage_section);
        pickupGarageSelector = rootView.findViewById(R.id.pickup_garage_selector);

        // The pickup garage is editable only for new requests, while the return garage below
        // follows isEditable.
        pickupGarageSection.setEnabled(isNew);
        pickupGarageSelector.setEnabled(isNew);
        pickupGarageSelector.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(IFilterableItem item, TextView layout ) {
                //set selected garage id to the request
                String pickupGarageId = ((HRGarage)item).getGarageId();

                //set return garage if available correct id
                if(!request.hasReturnGarage()
                        && validateGarage(pickupGarageId, request.getReturnDatetime().getDate(), IHRGarage.SourceType.Return)){
                    request.setReturnGarageId(pickupGarageId);
                }

                checkCarForDatesAndGarages(request.getPickupDatetime(), pickupGarageId, request.getReturnDatetime(), request.getReturnGarageId());
            }

            @Override
            public void onNoSelection(TextView layout) {

            }
        });

        pickupGarageSection.setOnMainActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The map works as a toggle; it is shown only when the garage has a point that can
                // be drawn.
                if(pickupMapView.getVisibility() == View.VISIBLE){
                    pickupMapView.setVisibility(View.GONE);
                    pickupGarageSection.setActionTitle(R.string.show_map);
                }else if(request.hasPickupGarage()){
                    //cast and check garage
                    IHRGarage garage = request.getPickupGarage();
                    if(garage.isValidPoint()) {
                        //set the selected garage on the map and show it
                        pickupMapView.setMapPoint(garage);
                        pickupMapView.setVisibility(View.VISIBLE);

                        pickupGarageSection.setActionTitle(R.string.hide_map);
                    }else{
                        Toast.makeText(getContext(), R.string.map_not_available, Toast.LENGTH_LONG).show();
                    }

                }
            }
        });

        //retrieve the maps
        pickupMapView = rootView.findViewById(R.id.pickup_garage_map);

        returnGarageSection = rootView.findViewById(R.id.return_garage_section);
        returnGarageSelector = rootView.findViewById(R.id.return_garage_selector);

        returnGarageSection.setEnabled(isEditable);
        returnGarageSelector.setEnabled(isEditable);
        returnGarageSelector.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(IFilterableItem item, TextView layout ) {

                checkCarForDatesAndGarages(request.getPickupDatetime(), request.getPickupGarageId(), request.getReturnDatetime(), ((HRGarage)item).getGarageId());
            }

            @Override
            public void onNoSelection(TextView layout) {

            }
        });

        returnGarageSection.setOnMainActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(returnMapView.getVisibility() == View.VISIBLE){
                    returnMapView.setVisibility(View.GONE);
                    returnGarageSection.setActionTitle(R.string.show_map);
                }else if(request.hasReturnGarage()){
                    //cast and check garage
                    IHRGarage garage = request.getReturnGarage();
                    if(garage.isValidPoint()) {
                        //set the selected garage on the map and show it
                        returnMapView.setMapPoint(garage);
                        returnMapView.setVisibility(View.VISIBLE);

                        returnGarageSection.setActionTitle(R.string.hide_map);
                    }else{
                        Toast.makeText(getContext(), R.string.map_not_available, Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        //retrieve the map for the return garage
        returnMapView = rootView.findViewById(R.id.return_garage_map);

        //handle show or hide car detail
        carSection = rootView.findViewById(R.id.car_section);
        carSection.setEnabled(isEditable);
        //for no managed booking the user can show the car detail and assign a car
        carSection.setOnMainActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //change visibility of the car detail
                if(carDetailView.getVisibility() == View.VISIBLE){
                    carDetailView.setVisibility(View.GONE);
                }else if (carDetailView.getVisibility() == View.GONE){
                    carDetailView.setVisibility(View.VISIBLE);
                }
            }
        });

        //hide car section when request car is managed from the application (company, carfleet, resources)
        carSection.setVisibility( request.hasManagedReservationCar() ? View.GONE : View.VISIBLE );

        //retrieve car detail view
        carDetailView = rootView.findViewById(R.id.car_detail);

        //select car id
        carSelectorView = rootView.findViewById(R.id.car_selector);
        carSelectorView.setOnCarActionListener(new CarSelectorView.OnCarActionListener() {
            @Override
            public void onEmptyViewClicked() {
                if(isEditable)
                   openSearchCarActivity();
            }

            @Override
            public void onCarRemoved() {
                // Removing the car sets empty strings, not null; hasCar and validate are expected
                // to treat both as no car.
                request.setCompanyId("");
                request.setCarId("");
                request.setCarTypeId("");

                //show changes
                refreshViews();
            }
        });
        carSelectorView.setRemovable(isEditable);

        //hide car selector when request car is managed from the application (company, carfleet, resources)
        carSelectorView.setVisibility( request.hasManagedReservationCar() ? View.GONE : View.VISIBLE );

        //add click listener
        carSelectorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isEditable)
                   openSearchCarActivity();
            }
        });

        //set up editable and text watcher for notes
        reasonView = rootView.findViewById(R.id.reason_notes);
        reasonView.setEnabled(isEditable);
        reasonView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                request.setNotes(editable.toString());
            }
        });

        //retrieve countries and cities
        countryCitySelectorView = rootView.findViewById(R.id.country_city_selector);
        countryCitySelectorView.setEnabled(isEditable);
        countryCitySelectorView.setOnCountryCitySelectedListener(new CountryCitySelectorView.OnCountryCitySelectedListener() {
            @Override
            public void onCountryCitySelected(HRCountry selectedCountry, HRCity selectedCity, String countryId, String cityId) {
                //save values inside the request
                request.setCountryId(countryId);
                request.setCityId(cityId);
            }
        });

        //update when only the country is selected
        countryCitySelectorView.setOnCountrySelectedListener(new CountryCitySelectorView.OnCountrySelectedListener() {
            @Override
            public void onCountrySelected(HRCountry selectedCountry, String countryId) {
                request.setCountryId(countryId);
            }
        });


        //retrieve passengers recycler and adapter
        passengersRecyclerView = rootView.findViewById(R.id.passengers_list);
        passengersRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        passengersAdapter = new AddPassengersAdapter();
        passengersRecyclerView.setAdapter(passengersAdapter);

        addPassengerButton = rootView.findViewById(R.id.add_passenger_button);
        addPassengerButton.setVisibility(isEditable ? View.VISIBLE : View.GONE);
        addPassengerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //add a new line to the passengers adapter
                //check if we can add a passenger, if not inform the user that he has passed the number of passengers
                if(passengersAdapter.getItemCount() < 4){
                    passengersAdapter.addNewPassenger();
                }else{
                    Toast.makeText(getContext(), getContext().getString(R.string.max_passenger_reached, 4), Toast.LENGTH_SHORT).show();
                }
            }
        });

        requestNotesView = rootView.findViewById(R.id.request_notes);
        requestNotesView.setEnabled(isEditable);
        requestNotesView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                request.setReqNotes(editable.toString());
            }
        });

        personalPhoneView = rootView.findViewById(R.id.request_personal_phone);
        personalPhoneView.setEnabled(isEditable);
        personalPhoneView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                request.setRefPersonalPhone(editable.toString());
            }
        });

        //BroadcastReceiver to catch end of file download task
        IntentFilter hrlogFilter = new IntentFilter("com.renvalor.dmslib.END_DEQUEUE_DMS");
        // The receiver is registered on every view creation and unregistered when the view is
        // destroyed.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(endDequeueBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //get downloaded documents ids, we will reload view only if one of this id
                //is part of current container
                if(intent.hasExtra("downloadedDocumentsIds")){
                    int[] ids = intent.getIntArrayExtra("downloadedDocumentsIds");

                    if(ids != null){
                        //convert the array into an integer list and check if contains intersection
                        List<Integer> idsList = new ArrayList<>();
                        for (int id : ids) {idsList.add(id);}
                        // Documents are reloaded only when one of the downloaded ids is in this
                        // request's container, so downloads for other items do not reload the
                        // list.
                        if(ListUtils.intersected(idsList, request.getDmsContainer().getIds()))
                            loadDocumentsAsync();
                    }
                }
            }
        }, hrlogFilter);

        //retrieve the list of attachments that a user selected
        attachmentsView = rootView.findViewById(R.id.attachments_list);
        attachmentsAdapter = new AttachmentsRecyclerAdapter();
        attachmentsAdapter.setDisplayImagesPreview(true);
        attachmentsAdapter.setOnDocumentActionListener(new AttachmentsRecyclerAdapter.OnDocumentActionListener() {
            @Override
            public void onDocumentSelected(IZDms document, String mimeType) {
                //set as last document open by the user
                document.markAsLastRecentlyUsed();

                //try to open the file, in case the file is not present
                //we implicitly activate a download
                if(document.checkDocumentAvailable()){
                    //show document through the dedicated application intent
                    DocumentViewer.viewDocument(getContext(), document.getDocumentFile(), document.getTitle(), mimeType);
                }else if(!document.isInQueue(HRAppBasket.get().getLoggedUser().getUserName())){
                    document.markToDownload(getContext());
                }

                //refresh view
                attachmentsAdapter.invalidateDocStatus(document);
            }

            @Override
            public void onDocumentRemoved(IZDms document) {
                removeAttachmentToProvider(document);
            }
        });

        attachmentsView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        attachmentsView.setAdapter(attachmentsAdapter);
        attachmentsView.setNestedScrollingEnabled(false);

        //set the only one action
        attachmentSelector = rootView.findViewById(R.id.add_attachment_button);
        attachmentSelector.setVisibility(isEditable ? View.VISIBLE : View.GONE);
        attachmentSelector.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new attachment is started only when the container still accepts documents;
                // otherwise the click does nothing.
                if(request.getDmsContainer().canAddDocument())
                    attachmentsSelectorManager.startAttachmentSelection();
            }
        });

        //returns root view
        return rootView;
    }

    /**
     * View created, here we load the garages and set up the attachments listener
     * @param view root view
     * @param savedInstanceState bundle for save instance
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //prepare garage lists for both pickup and return
        updateGarages();

        //set up manager for attachments
        attachmentsSelectorManager.setOnAttachmentSelectedListener(new AttachmentsSelectorManager.OnAttachmentSelectedListener() {
            @Override
            public void onAttachmentSelected(AttachmentData attachmentData, AttachmentHandler handler) {
                //save the information that we need
                if(getContext() != null) {

                    CreateDmsEntryAsyncTask createDocTask = new CreateDmsEntryAsyncTask();
                    createDocTask.setOnDocumentSavedCallback(new CreateDmsEntryAsyncTask.OnDocumentSavedCallback() {
                        @Override
                        public void onDocumentSaved(ZDms zDms) {
                            //add reference doc inside the request
                            request.getDmsContainer().addDocument(zDms.getId());

                            loadDocumentsAsync();
                        }

                        @Override
                        public void onDocumentSaveError(errorInfo error) {
                            if(getContext() != null)
                                Toast.makeText(getContext(), R.string.document_save_error, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onDocumentCannotHandleAttachment(errorInfo error) {
                            if(getContext() != null)
                                Toast.makeText(getContext(), getContext().getString(R.string.cannot_handle_attachment, error.toString(getContext())), Toast.LENGTH_SHORT).show();
                        }
                    });

                    createDocTask.execute(new CreateDmsEntryAsyncTask.DocumentData()
                            .setAttachmentData(attachmentData)
                            .setAttachmentHandler(handler)
                            .setOriginator(ZPrefsContext.get().getCredentials().getUsername())
                            .setUserId(HRAppBasket.get().getLoggedUser().getUserId()));
                }
            }

            @Override
            public void onAttachmentSelectedError(Uri attachment, String internalCode, String description) {
                Toast.makeText(getContext(), R.string.attachment_selection_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(endDequeueBroadcastReceiver);
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle memoryBundle) {
        super.onSaveMemoryData(memoryBundle);

        // The request and the attachment manager are kept in the memory bundle, not in the saved
        // state, because they are not saved as parcelables there.
        memoryBundle.put(REQUEST_TAG, request);
        memoryBundle.put(ATTACHMENT_SELECTOR_TAG, attachmentsSelectorManager);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle memoryBundle) {
        super.onRestoreMemoryData(memoryBundle);

        request = (HRCarBookingRequest) memoryBundle.get(REQUEST_TAG);
        // A restored manager is kept by onCreate, which builds a new one only when this is null.
        attachmentsSelectorManager = (AttachmentsSelectorManager) memoryBundle.get(ATTACHMENT_SELECTOR_TAG);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case SEARCH_CAR_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    //save selected company and car id inside the request and refresh the view
                    request.setCompanyId(data.getStringExtra("selectedCompany"));
                    request.setCarId(data.getStringExtra("selectedCar"));
                    request.setCarTypeId(data.getStringExtra("selectedCarTypeId"));

                    refreshViews();
                }
        }
    }

    /**
     * Checks the given garages for the given dates and, when the request has a car, its availability.
     * Invalid garages are reported to the user through a dialog
     */
    protected void checkCarForDatesAndGarages(IHRDateTime newPickupDateTime, String newPickupGarageId,
                                              IHRDateTime newReturnDateTime, String newReturnGarageId){

        //we need to execute different case of control to make sure actions
        // like set empty data or skip action are executed depending on fields value

        boolean resetCarValues = false;

        //here we check pickup garage, we need to check availability through a business object
        if(!StringUtilities.isEmpty(newPickupGarageId)) {

            //check garage pickup and in case the garage is not valid ask the user what to do
            boolean garageAvailable = validateGarage(newPickupGarageId, newPickupDateTime.getDate(), IHRGarage.SourceType.Pickup);
            if (!garageAvailable) {
                // An invalid garage only opens the dialog; the flow goes on and the new values can
                // still be written below, while the dialog callbacks may later clear garage and
                // car.
                GarageNotValidDialogFragment fragment = GarageNotValidDialogFragment.newInstance(newPickupDateTime.getDate());
                fragment.setCallback(pickupGarageNotValidActionListener);
                // Both dialogs share one tag, so when both garages fail two dialogs with the same
                // tag can be shown at once.
                fragment.show(getChildFragmentManager(), GARAGE_NOT_VALID_FRAGMENT);
            }else{
                //when pickup garage is ok the car availability must be checked if the request has a car
                resetCarValues = request.hasCar();
            }
        }

        //we need to check if the return data is valid
        if(!StringUtilities.isEmpty(newReturnGarageId)) {

            //check garage return and in case the garage is not valid ask the user what to do
            boolean garageAvailable = validateGarage(newReturnGarageId, newReturnDateTime.getDate(), IHRGarage.SourceType.Return);
            if (!garageAvailable) {

                GarageNotValidDialogFragment fragment = GarageNotValidDialogFragment.newInstance(newReturnDateTime.getDate());
                fragment.setCallback(returnGarageNotValidActionListener);
                fragment.show(getChildFragmentManager(), GARAGE_NOT_VALID_FRAGMENT);

            }else{
                //when return garage is ok the car availability must be checked if the request has a car
                resetCarValues = request.hasCar();
            }
        }

        //after the garage we have to check if the car is available. But we need to check this operation
        //only when the request has a car
        if(resetCarValues){

            //create a new carfleet to check the availability and pass values
            // pickup garage, pick up time, return garage and return time
            HRCarFleet car = new HRCarFleet();
            car.setCompanyId(request.getCompanyId());
            car.setCarId(request.getCarId());

            errorInfo checkErrorInfo = new errorInfo();
            // Availability is checked against the new garages and times, not the ones stored in
            // the request; the request is updated only after this call.
            boolean canReserve = car.checkBookingAvailable(user.getUserId(), newPickupGarageId, newPickupDateTime, newReturnGarageId, newReturnDateTime, checkErrorInfo);

            // When the car cannot be reserved, it is removed from the request so another one can
            // be chosen; the new times and garages are stored and the views refreshed as below.
            if(!canReserve){
                //remove the car, as when the user removes it
                request.setCompanyId("");
                request.setCarId("");
                request.setCarTypeId("");

                //set new interval and garages to the request
                request.setPickupDatetime(newPickupDateTime);
                request.setPickupGarageId(newPickupGarageId);
                request.setReturnDatetime(newReturnDateTime);
                request.setReturnGarageId(newReturnGarageId);

                //refresh views
                updateGarages();
                refreshViews();
            }else{
                //set new garages information
                request.setPickupDatetime(newPickupDateTime);
                request.setPickupGarageId(newPickupGarageId);
                request.setReturnDatetime(newReturnDateTime);
                request.setReturnGarageId(newReturnGarageId);

                //refresh views
                updateGarages();
                refreshViews();
            }

        }else {
            //set new garages information
            request.setPickupDatetime(newPickupDateTime);
            request.setPickupGarageId(newPickupGarageId);
            request.setReturnDatetime(newReturnDateTime);
            request.setReturnGarageId(newReturnGarageId);

            //refresh views
            updateGarages();
            refreshViews();
        }
    }

    /**
     * Set view data depending on the request content
     */
    private void refreshViews(){
        //set data for pick up garage view
        pickupDateSelector.setCurrentDate(request.getPickupDate());
        // The pickup time is rebuilt as an HRTime before it is passed to the selector.
        pickupTimeSelector.setCurrentTime(request.getPickupTime().buildHRTime());

        //check if request has pick up garage
        if(request.hasPickupGarage()) {
            IHRGarage pickUpGarage = request.getPickupGarage();

            // The selector is set before the null check, so it may get a null garage.
            pickupGarageSelector.setSelectedItem(pickUpGarage);

            if (pickUpGarage != null) {
                //update map if the user already see it
                if(pickupMapView.getVisibility() == View.VISIBLE){
                    //check if garage includes points
                    if(pickUpGarage.isValidPoint()) {
                        //set garage as marker and show it the user
                        pickupGarageSection.setActionTitle(R.string.hide_map);
                        pickupMapView.setMapPoint(pickUpGarage);
                    }else{
                        //hide map if garage is not valid to be represented on map
                        pickupGarageSection.setActionTitle(R.string.show_map);
                        pickupMapView.setVisibility(View.GONE);
                    }
                }else{
                    //reset action title
                    pickupGarageSection.setActionTitle(R.string.show_map);
                }
            }else{
                //reset action title
                pickupGarageSection.setActionTitle(R.string.show_map);

                //hide map
                pickupMapView.setVisibility(View.GONE);
            }

        }else{
            //hide map components
            pickupMapView.setVisibility(View.GONE);
        }

        returnDateSelector.setCurrentDate(request.getReturnDate());
        returnTimeSelector.setCurrentTime(request.getReturnTime().buildHRTime());

        //check if request has return garage
        if(request.hasReturnGarage()) {
            IHRGarage returnGarage = request.getReturnGarage();
            returnGarageSelector.setSelectedItem(returnGarage);

            if (returnGarage != null) {
                //update map if the user already see it
                if (returnMapView.getVisibility() == View.VISIBLE) {
                    //check if garage includes points
                    if (returnGarage.isValidPoint()) {
                        //set garage as marker and show it the user
                        returnGarageSection.setActionTitle(R.string.hide_map);
                        returnMapView.setMapPoint(returnGarage);
                    } else {
                        //hide map if garage is not valid to be represented on map
                        returnGarageSection.setActionTitle(R.string.show_map);
                        returnMapView.setVisibility(View.GONE);
                    }
                } else {
                    //reset action title
                    returnGarageSection.setActionTitle(R.string.show_map);
                }
            }else{
                //reset action title
                returnGarageSection.setActionTitle(R.string.show_map);

                //hide map
                returnMapView.setVisibility(View.GONE);
            }
        }else{
            //hide map components
            returnMapView.setVisibility(View.GONE);
        }

        //set data for car detail view
        if(request.hasCar()) {
            //retrieve the carfleets
            errorInfo getCarInfo = new errorInfo();
            HRCarFleet currentCar = new HRCarFleet();
            currentCar.setCompanyId(request.getCompanyId());
            currentCar.setCarId(request.getCarId());

            // The car is shown only when it can be loaded by its key; if not, the views keep the
            // car shown before.
            if(currentCar.getByPrimaryKey(getCarInfo)){
                carSelectorView.setCarFleet(currentCar);
                carDetailView.setCar(currentCar);
                carSection.setActionEnabled(true);
            }
        }else{
            //disable section and clear data from the section and the car selector view
            carSection.setActionEnabled(false);
            carDetailView.setCar(null);
            carSelectorView.setCarFleet(null);
        }

        //set data for country and city selector
        countryCitySelectorView.setCurrentCountryAndCity(request.getCountryId(), request.getCityId());

        // Setting the text fires the watchers, which write the same values back into the request.
        reasonView.setText(request.getNotes());

        requestNotesView.setText(request.getReqNotes());
        personalPhoneView.setText(request.getRefPersonalPhone());

        //update adapter to show current passengers
        passengersAdapter.setRequest(request);
    }

    /**
     * Load documents asynchronously
     */
    private void loadDocumentsAsync(){
        // With no request there is no container to load, so nothing happens.
        if(request != null) {
            ZDmsDocumentsLoadTask loadTask = new ZDmsDocumentsLoadTask();
            loadTask.setUserId(user.getUserId());
            loadTask.setDocumentsLoadedListener(new ZDmsDocumentsLoadTask.OnDocumentsLoadedListener() {
                @Override
                public void onDocumentsLoaded(List<IZDms> documents) {
                    // A null result leaves the list as it was; a non-null result replaces all
                    // items.
                    if (documents != null) {
                        attachmentsAdapter.clearItems();
                        attachmentsAdapter.addItems(documents);

                    }
                }
            });

            registerAsyncTask(loadTask);

            loadTask.execute(request.getDmsContainer());
        }
    }

    /**
     * Method to update and save carbookingRequest to entity
     *
     */
    public void sendRequest(){

        //first of all validate data before saving the entity
        if(validate()) {

            //mark the request as modified unless it has local modified flag 1
            if(request.getLocalModified() != 1) {
                request.setLocalModified((short) 2);
            }

            errorInfo saveInfo = new errorInfo();

            SimpleAsyncJob<IHRCarBookingBO> sendRequestJob = new SimpleAsyncJob<IHRCarBookingBO>() {
                @Override
                public IHRCarBookingBO onExecuteInBackground(Bundle bundle, errorInfo errorInfo) {
                    //create the BO for the API
                    IHRCarBookingBO request = HCFFactory.factoryCarBookingBO(ZCarfleetNewRequestFragment.this.request);

                    //save request as draft
                    request.doUserSaveDraft(saveInfo);
                    return request;
                }

                @Override
                public void onJobExecuted(IHRCarBookingBO bo) {
                    //show a toast to inform the user that request is been saved
                    Toast.makeText(getContext(), R.string.car_reservation_saved, Toast.LENGTH_LONG).show();

                    //call to inform parent
                    if(bo != null && onNewRequestedListener != null)
                        onNewRequestedListener.onNewRequested(bo);
                }
            };

            createAsyncJobManager(sendRequestJob, saveInfo).execute();
        }
    }

    /**
     * Open activity to search for a car
     */
    protected void  openSearchCarActivity(){
        //check dates and garages to open activity
        if(request.hasPickupDatetime() && request.hasReturnDatetime() && request.hasPickupGarage() && request.hasReturnGarage()){

            startActivityForResult(ZCarfleetCarSearchActivity.getIntentForRequest(getContext(), request, subject), SEARCH_CAR_REQUEST_CODE);

        }else{
            //show message to the user
            GenericMessageDialogFragment dialogFragment = GenericMessageDialogFragment.newInstance(0, R.string.select_dates_and_garages);
            dialogFragment.show(getChildFragmentManager(), GENERIC_MESSAGE_FRAGMENT);
        }
    }

    /**
     * Validate a single garage for the logged user
     *
     * @param garageId id of garage to validate
     *
     * @param controllingDate date on which we perform validation {@link IHRDate}
     *
     * @param type type value for {@link IHRGarage.SourceType}
     *
     * @return true if the garage is available, false otherwise
     */
    protected boolean validateGarage(String garageId, IHRDate controllingDate, IHRGarage.SourceType type) {
        //create an information class to get information about exception
        errorInfo info = new errorInfo();

        //check if selected garage is valid or not
        HRGarageUserAvailability userAvailability = new HRGarageUserAvailability();
        userAvailability.setUserId(user.getUserId());
        userAvailability.setGarageId(garageId);
        userAvailability.setSource(type);

        // The info object is local, so failure details are dropped and only the result is
        // returned.
        return userAvailability.isValidForDate(controllingDate, info);
    }

    /**
     * Loads the user garages available for the pickup and return dates and sets them in the selectors
     */
    protected void updateGarages(){

        Bundle jobParams = new Bundle();
        // The pickup list is loaded for the pickup date, and the return list below for the return
        // date, so a garage can appear in one list and not in the other.
        jobParams.putParcelable(GARAGE_DATE_TAG, request.getPickupDatetime().getDate());
        errorInfo loadInfo = new errorInfo();
        SimpleAsyncJob<List<HRGarage>> job = new SimpleAsyncJob<List<HRGarage>>() {
            @Override
            public List<HRGarage> onExecuteInBackground(Bundle bundle, errorInfo errorInfo) {

                //the date to check user availability
                IHRDate startDate = bundle.getParcelable(GARAGE_DATE_TAG);

                //load pickup garages
                return HRGarage.getAllUserGarages(user, startDate, IHRGarage.SourceType.Pickup, errorInfo);
            }

            @Override
            public void onJobExecuted(List<HRGarage> result) {

                //configure the searchable picker view (for both LIST Of values and the click behaviour)
                pickupGarageSelector.setSearchableData(result, SearchGenericFilterableItemsActivity.getIntent(getContext(), pickupGarageSelector));
            }
        };

        // The two loads are started one after the other without waiting, so they can finish in any
        // order.
        createAsyncJobManager(jobParams, job, loadInfo).execute();


        //do the same for the return dates
        Bundle params = new Bundle();
        params.putParcelable(GARAGE_DATE_TAG, request.getReturnDatetime().getDate());
        errorInfo returnLoadInfo = new errorInfo();
        SimpleAsyncJob<List<HRGarage>> returnJob = new SimpleAsyncJob<List<HRGarage>>() {
            @Override
            public List<HRGarage> onExecuteInBackground(Bundle bundle, errorInfo errorInfo) {
                //the date to check user availability
                IHRDate startDate = bundle.getParcelable(GARAGE_DATE_TAG);

                //load return garages
                return HRGarage.getAllUserGarages(user, startDate, IHRGarage.SourceType.Return, errorInfo);
            }

            @Override
            public void onJobExecuted(List<HRGarage> result) {

                //configure the searchable picker view (for both LIST Of values and the click behaviour)
                returnGarageSelector.setSearchableData(result, SearchGenericFilterableItemsActivity.getIntent(getContext(), returnGarageSelector));
            }
        };

        createAsyncJobManager(params, returnJob, returnLoadInfo).execute();
    }

    /**
     * Checks every rule without stopping at the first failure, so all invalid fields are marked at
     * once.
     */
    private boolean validate(){

        //first of all we have to reset all error status to allow view check correct bounds
        resetErrorScrollStatus();

        boolean validated = true;

        //pickup date and time must be informed
        if(request.getPickupDate() == null || request.getPickupDate().isSameDate(HRvalues.DateTime.getMinDate())) {
            setErrorConditionOnView(pickupDateSelector);
            setErrorConditionOnView(pickupTimeSelector);
            validated = false;
        }

        //return date must be valid
        if(request.getReturnDate() == null || request.getReturnDate().isSameDate(HRvalues.DateTime.getMinDate())) {
            setErrorConditionOnView(returnDateSelector);
            setErrorConditionOnView(returnTimeSelector);
            validated = false;
        }

        //car company and car id are mandatory unless the car is managed
        if((StringUtilities.isEmpty(request.getCompanyId()) || StringUtilities.isEmpty(request.getCarId())) && !request.hasManagedReservationCar()) {
            setErrorConditionOnView(carSelectorView);
            validated = false;
        }

        //pickup and return garage must be informed
        if(StringUtilities.isEmpty(request.getPickupGarageId())) {
            setErrorConditionOnView(pickupGarageSelector);
            validated = false;
        }

        if(StringUtilities.isEmpty(request.getReturnGarageId())) {
            setErrorConditionOnView(returnGarageSelector);
            validated = false;
        }

        //country and city must be selected and informed to the form
        if(StringUtilities.isEmpty(request.getCountryId())) {
            setErrorConditionOnView(countryCitySelectorView.getCountriesLayout());
            validated = false;
        }

        if(StringUtilities.isEmpty(request.getCityId())) {
            setErrorConditionOnView(countryCitySelectorView.getCitiesLayout());
            validated = false;
        }

        return validated;
    }

    /**
     * Interface to communicate with the parent activity
     */
    public interface OnNewRequestedListener{

        /**
         * Called when the request has been saved
         */
        void onNewRequested(IHRCarBookingBO request);
    }
}
