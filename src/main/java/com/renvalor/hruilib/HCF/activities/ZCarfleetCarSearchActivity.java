/*
 * Lets the user pick one car from a filterable list and returns its ids to the caller as an
 * activity result. getIntentForRequest sets up a booking search with user, garages and pickup and
 * return times, while getIntentForDate sets up a single-date search. onCreate reads these values
 * from the saved state or the intent. onPostCreate then builds the list and calls refreshCars,
 * which runs one of two HRCarFleet queries in the background, chosen by searchForDate. Typing in
 * the toolbar search box filters the adapter, and tapping a row returns RESULT_OK with the
 * company, car and car-type ids, then finishes.
 */
package com.renvalor.hruilib.HCF.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHRSubject;
import com.renvalor.hrinterfaces.IHRUser;
import com.renvalor.hrobjects.HCF.HRCarBookingRequest;
import com.renvalor.hrobjects.HRCarFleet;
import com.renvalor.hruilib.HCF.adapters.CarSelectionAdapter;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.decorations.InsetDividerItemDecoration;
import com.renvalor.hruilib.hrbase.activities.HRToolbarActivity;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.zcontrolslib.inputfilters.SimpleTextWatcher;

import java.util.List;

public class ZCarfleetCarSearchActivity extends HRToolbarActivity implements ClickableListRecyclerAdapter.OnItemClickListener<HRCarFleet> {

    /**
     * These three keys name the result extras set in onItemClick, which the caller reads.
     */
    public static final String SELECTED_COMPANY_ID_TAG = "selectedCompany";
    public static final String SELECTED_CAR_ID_TAG = "selectedCar";
    public static final String SELECTED_CAR_TYPE_ID = "selectedCarTypeId";
    /**
     * The keys from here on serve both as intent extras and as saved-state keys, so the two
     * sources read the same names.
     */
    public static final String USER_ID = "userId";
    public static final String PICKUP_DATETIME = "pickupDateTime";
    public static final String RETURN_DATETIME = "returnDateTime";
    public static final String CAR_COMPANY = "carCompany";
    public static final String PICKUP_GARAGE_ID = "pickupGarage";
    public static final String RETURN_GARAGE_ID = "returnGarage";
    public static final String SEARCH_FOR_DATE = "searchForDate";
    public static final String DATE_SEARCH = "dateSearchTag";
    /**
     * Read only when searchForDate is true.
     */
    private IHRDate dateSearch;
    private boolean searchForDate;
    /**
     * Defaults to 0 when the intent does not carry it.
     */
    private int userId;
    private IHRDateTime pickupDate;
    private IHRDateTime returnDate;
    private String carCompany;
    private String pickupGarageId;
    private String returnGarageId;
    /**
     * Created in onPostCreate, so it is null until then.
     */
    private CarSelectionAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.hcf_activity_car_search);

        setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.select_a_car);

        // Saved state takes precedence over the intent, so values restored after recreation win
        // over the original extras.
        if (savedInstanceState != null) {
            searchForDate = savedInstanceState.getBoolean(SEARCH_FOR_DATE);
            dateSearch = savedInstanceState.getParcelable(DATE_SEARCH);
            userId = savedInstanceState.getInt(USER_ID);
            carCompany = savedInstanceState.getString(CAR_COMPANY);
            pickupDate = savedInstanceState.getParcelable(PICKUP_DATETIME);
            returnDate = savedInstanceState.getParcelable(RETURN_DATETIME);
            pickupGarageId = savedInstanceState.getString(PICKUP_GARAGE_ID);
            returnGarageId = savedInstanceState.getString(RETURN_GARAGE_ID);
        } else if (getIntent() != null) {
            // getIntentForRequest never sets this extra, so its searches use the
            // booking-availability query.
            searchForDate = getIntent().getBooleanExtra(SEARCH_FOR_DATE, false);
            dateSearch = getIntent().getParcelableExtra(DATE_SEARCH);
            userId = getIntent().getIntExtra(USER_ID, 0);
            carCompany = getIntent().getStringExtra(CAR_COMPANY);
            pickupDate = getIntent().getParcelableExtra(PICKUP_DATETIME);
            returnDate = getIntent().getParcelableExtra(RETURN_DATETIME);
            pickupGarageId = getIntent().getStringExtra(PICKUP_GARAGE_ID);
            returnGarageId = getIntent().getStringExtra(RETURN_GARAGE_ID);
        }

    }

    @Override
    protected void inflateToolbarChildren(LayoutInflater inflater, ViewGroup toolbarLayout) {
        super.inflateToolbarChildren(inflater, toolbarLayout);

        inflater.inflate(R.layout.base_layout_toolbar_search_box, toolbarLayout);
        EditText searchInput = toolbarLayout.findViewById(R.id.search_input);
        searchInput.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                // Text changes that arrive before the adapter exists are dropped rather than
                // queued.
                if (adapter != null)
                    adapter.filter(editable.toString());
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        RecyclerView carRecyclerView = findViewById(R.id.car_recycler_view);
        carRecyclerView.addItemDecoration(new InsetDividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        carRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        adapter = new CarSelectionAdapter();
        adapter.setOnItemClickListener(this);
        carRecyclerView.setAdapter(adapter);

        // The cars are loaded here, after the adapter is attached, so the result callback always
        // has an adapter to fill.
        refreshCars();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(SEARCH_FOR_DATE, searchForDate);
        outState.putParcelable(DATE_SEARCH, dateSearch);
        outState.putInt(USER_ID, userId);
        outState.putString(CAR_COMPANY, carCompany);
        outState.putParcelable(PICKUP_DATETIME, pickupDate);
        outState.putParcelable(RETURN_DATETIME, returnDate);
        outState.putString(PICKUP_GARAGE_ID, pickupGarageId);
        outState.putString(RETURN_GARAGE_ID, returnGarageId);
    }

    /**
     * Android calls this after onStart and before onPostCreate, so the same values that onCreate
     * read are set again before refreshCars runs.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        searchForDate = savedInstanceState.getBoolean(SEARCH_FOR_DATE, false);
        dateSearch = savedInstanceState.getParcelable(DATE_SEARCH);
        userId = savedInstanceState.getInt(USER_ID);
        carCompany = savedInstanceState.getString(CAR_COMPANY);
        pickupDate = savedInstanceState.getParcelable(PICKUP_DATETIME);
        returnDate = savedInstanceState.getParcelable(RETURN_DATETIME);
        pickupGarageId = savedInstanceState.getString(PICKUP_GARAGE_ID);
        returnGarageId = savedInstanceState.getString(RETURN_GARAGE_ID);
    }

    protected void refreshCars() {
        //Reset Error Info
        errorInfo errInfo = new errorInfo();
        //New Job Manager
        createAsyncJobManager(new SimpleAsyncJob<List<HRCarFleet>>() {
            @Override
            public List<HRCarFleet> onExecuteInBackground(Bundle resultBundle, errorInfo outErrInfo) {
                // A date search uses only userId and dateSearch. The booking search uses the user
                // plus the pickup and return garages and times.
                if (searchForDate) {
                    return HRCarFleet.listSelectableCarsByDate(userId, dateSearch, outErrInfo);
                } else {
                    return HRCarFleet.listBookingAvailable(userId, pickupGarageId, pickupDate, returnGarageId, returnDate, outErrInfo);
                }
            }

            @Override
            public void onJobExecuted(List<HRCarFleet> result) {
                //Refresh models in adapter.
                adapter.clearItems();
                adapter.addItems(result);
            }
        }, errInfo).execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Closing via the up arrow sets no result, so the caller receives RESULT_CANCELED.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onItemClick(HRCarFleet hrCarFleet) {
        // The result carries only ids, not the HRCarFleet object.
        Intent carSelectedIntent = new Intent();
        carSelectedIntent.putExtra(SELECTED_COMPANY_ID_TAG, hrCarFleet.getCompanyId());
        carSelectedIntent.putExtra(SELECTED_CAR_ID_TAG, hrCarFleet.getCarId());
        carSelectedIntent.putExtra(SELECTED_CAR_TYPE_ID, hrCarFleet.getCarTypeId());
        setResult(RESULT_OK, carSelectedIntent);
        finish();
    }

    @Override
    public void onItemLongClick(HRCarFleet hrCarFleet) {
        //No functionality.
    }

    /**
     * No SEARCH_FOR_DATE extra is set, so onCreate falls back to false and the
     * booking-availability query runs.
     */
    public static Intent getIntentForRequest(Context context, HRCarBookingRequest hrCarBookingRequest, IHRSubject hrUser) {
        Intent carSearchIntent = new Intent(context, ZCarfleetCarSearchActivity.class);
        carSearchIntent.putExtra(USER_ID, hrUser.getUserId());
        carSearchIntent.putExtra(CAR_COMPANY, hrUser.getCompanyId());
        carSearchIntent.putExtra(PICKUP_DATETIME, hrCarBookingRequest.getPickupDatetime());
        carSearchIntent.putExtra(RETURN_DATETIME, hrCarBookingRequest.getReturnDatetime());
        carSearchIntent.putExtra(PICKUP_GARAGE_ID, hrCarBookingRequest.getPickupGarageId());
        carSearchIntent.putExtra(RETURN_GARAGE_ID, hrCarBookingRequest.getReturnGarageId());
        return carSearchIntent;
    }

    /**
     * Only the date and user are set, so the garage, time and company fields stay null in the
     * search.
     */
    public static Intent getIntentForDate(Context context, IHRDate date, IHRUser user) {
        Intent carSearchIntent = new Intent(context, ZCarfleetCarSearchActivity.class);
        carSearchIntent.putExtra(SEARCH_FOR_DATE, true);
        carSearchIntent.putExtra(DATE_SEARCH, date);
        carSearchIntent.putExtra(USER_ID, user.getUserId());
        return carSearchIntent;
    }
}
