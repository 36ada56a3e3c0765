package com.renvalor.hruilib.apps.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.location.Address;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.IntDef;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commoninterfaces.intents.IActivityResultListener;
import com.renvalor.commoninterfaces.intents.IStartActivityDelegate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.location.GeoLocationManager;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundleMap;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrobjects.HRCity;
import com.renvalor.hrobjects.HRCountry;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.search.SearchCityActivity;
import com.renvalor.hruilib.apps.activities.search.SearchCountryActivity;
import com.renvalor.hruilib.asyncjob.AsyncJob;
import com.renvalor.hruilib.asyncjob.AsyncJobManager;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.zcontrolslib.location.RenvalorGeocoder;
import com.renvalor.zcontrolslib.utlis.HostActivityResolver;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 *
 * This view provides a component that shows two selector to let the user pick a country and a city
 */
public class CountryCitySelectorView extends LinearLayout implements IActivityResultListener {

    //region /* Private constants fields. */

    /**
     * Private constants to identify country/city search requests
     */
    private static final int SEARCH_COUNTRY_REQUEST_CODE = 9261;
    /**
     * Request codes identify which search activity replied in onActivityResult; they must differ
     * from each other.
     */
    private static final int SEARCH_CITY_REQUEST_CODE = 9262;


    /**
     * Notification modes.
     */
    @IntDef(value = {NOTIFY_NO, NOTIFY_YES, NOTIFY_AS_PROPOSED})
    @Retention(RetentionPolicy.SOURCE)
    @interface Notify {
    }

    /**
     * Do not notify constant.
     */
    private static final int NOTIFY_NO = 0;

    /**
     * Notify constant.
     */
    private static final int NOTIFY_YES = 1;

    /**
     * As proposed constant.
     */
    private static final int NOTIFY_AS_PROPOSED = 2;

    /**
     * Country id key in the background job arguments.
     */
    private static final String COUNTRY_ID_TAG = "countryId";

    /**
     * City id key in the background job arguments.
     */
    private static final String CITY_ID_TAG = "cityId";

    //endregion

    //region /* Private fields. */

    /* private services: */
    private TextInputLayout countrySelector;
    private EditText countryText;
    private TextInputLayout citySelector;
    private EditText cityText;

    /**
     * Active start activity delegate, used to proxy requests to show other views and to catch the
     * response.
     */
    private IStartActivityDelegate startActivityDelegate;

    /**
     * Host activity.
     */
    private FragmentActivity hostActivity;

    /**
     * Current country (if any).
     */
    private HRCountry currentCountry;

    /**
     * Use country code as description.
     */
    private boolean useCountryCodeAsDescription;

    /**
     * Current city (if any).
     */
    private HRCity currentCity;

    //endregion

    //region /* Public controls access. */

    /**
     * Returns the left selector.
     *
     * @return Countries layout.
     */
    @SuppressWarnings("unused")
    public TextInputLayout getCountriesLayout() {
        return countrySelector;
    }

    /**
     * Returns the right selector.
     *
     * @return Cities layout.
     */
    @SuppressWarnings("unused")
    public TextInputLayout getCitiesLayout() {
        return citySelector;
    }

    //endregion

    //region /* Events. */

    /**
     * {@inheritDoc}
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        countrySelector.setEnabled(enabled);
        citySelector.setEnabled(enabled);
    }

    //endregion

    //region /* Public helpers. */

    /**
     * Sets the current country and the current city by loading them from their ids.
     *
     * @param countryId Country id of the country to load.
     * @param cityId    City id of the city to load.
     */
    public void setCurrentCountryAndCity(final String countryId, final String cityId) {
        Bundle args = new Bundle();
        args.putString(COUNTRY_ID_TAG, countryId);
        args.putString(CITY_ID_TAG, cityId);

        errorInfo error = new errorInfo();

        AsyncJobManager.create(hostActivity,
                args,
                new AsyncJob<Pair<HRCountry, HRCity>>() {

                    @Override
                    public Pair<HRCountry, HRCity> onExecuteInBackground(Bundle args, errorInfo error) {
                        String countryId = args.getString(COUNTRY_ID_TAG);
                        String cityId = args.getString(CITY_ID_TAG);

                        HRCountry country = null;
                        HRCity city = null;

                        if (countryId != null) {
                            // Reuses the already loaded country when the id matches, skipping a
                            // lookup in the background.
                            if (currentCountry != null && currentCountry.getCountryId().equals(countryId)) {
                                country = currentCountry;
                            } else {
                                country = new HRCountry();
                                country.setCountryId(countryId);
                                // A failed lookup with no recorded error means not found, so the
                                // country becomes null; a failure with an error keeps the unloaded
                                // object.
                                if (!country.getByPrimaryKey(error) && error.isAllOk()) {
                                    country = null;
                                }
                            }
                        }

                        // A city is only looked up together with its country id, since HRCity is
                        // keyed by both.
                        if (countryId != null && cityId != null) {
                            if (currentCity != null && currentCity.getCityId().equals(cityId)
                                    && countryId.equals(currentCity.getCountryId())) {
                                city = currentCity;
                            } else {
                                city = new HRCity();
                                city.setCountryId(countryId);
                                city.setCityId(cityId);
                                if (!city.getByPrimaryKey(error) && error.isAllOk()) {
                                    city = null;
                                }
                            }
                        }
                        return new Pair<>(country, city);
                    }

                    @Override
                    public void onJobExecuted(Pair<HRCountry, HRCity> result) {
                        // Cities are not loaded and no listener is notified; the city comes from
                        // the same result instead.
                        setCurrentCountry(result.first, true, /*City must be set below*/ false, NOTIFY_NO);
                        // NOTIFY_NO == NOTIFY_YES is always false, so no city event is raised.
                        setCurrentCity(result.second, true, NOTIFY_NO == NOTIFY_YES);
                    }

                    @Override
                    public void onNullResult() {
                        // setCurrentCountry only clears when clearAllowed is true, so passing
                        // false leaves the current selection unchanged.
                        setCurrentCountry(null, false, /*City must be set below*/ false, NOTIFY_NO);
                        setCurrentCity(null, false, NOTIFY_NO == NOTIFY_YES);
                    }

                    @Override
                    public void onJobError(errorInfo errorInfo) {
                        setCurrentCountry(null, false, /*City must be set below*/ false, NOTIFY_NO);
                        setCurrentCity(null, false, NOTIFY_NO == NOTIFY_YES);
                    }
                },
                error).execute();
    }

    /**
     * Set to current country the new given entity.
     *
     * @param country      New country to apply. If null it corresponds to a request to clear
     *                     the control.
     * @param clearAllowed Flag that indicates if country can be cleared.
     * @param loadCities   Flag that indicates if cities must be loaded.
     * @param notify       Flag that indicates if when (really) changed the listener event
     *                     should be issued to notify country changed.
     */
    private void setCurrentCountry(HRCountry country, boolean clearAllowed, boolean loadCities, @Notify int notify) {
        boolean changed;

        if (currentCountry == null && country == null) {
            changed = false;
        } else if (currentCountry == null) {
            currentCountry = country;
            changed = true;
        } else {
            // With clearAllowed false an existing country is never replaced or cleared; only an
            // empty selection can be filled.
            if (country == null && clearAllowed) {
                currentCountry = null;
                changed = true;
            } else if (country != null && !currentCountry.getCountryId().equals(country.getCountryId()) && clearAllowed) {
                currentCountry = country;
                changed = true;
            } else {
                changed = false;
            }
        }

        if (changed) {
            if (currentCountry == null) {
                countryText.setText(null);
            } else {
                //Change: useCountryCodeAsDescription
                if (useCountryCodeAsDescription && !StringUtilities.isEmpty(currentCountry.getIso2())) {
                    countryText.setText(currentCountry.getIso2());
                } else {
                    countryText.setText(currentCountry.getDescription());
                }
            }

            // Loading cities happens after the text update; with exactly one city it is selected
            // automatically, otherwise the city is cleared.
            if (currentCountry != null && loadCities) {
                Bundle args = new Bundle();
                args.putString(COUNTRY_ID_TAG, currentCountry.getCountryId());

                errorInfo error = new errorInfo();

                AsyncJobManager.create(hostActivity,
                        args,
                        new AsyncJob<List<HRCity>>() {

                            @Override
                            public List<HRCity> onExecuteInBackground(Bundle args, errorInfo error) {
                                return HRCity.getAllCitiesByCountry(args.getString(COUNTRY_ID_TAG), error);
                            }

                            @Override
                            public void onJobExecuted(List<HRCity> result) {
                                if (result.size() == 1) {
                                    setCurrentCity(result.get(0), true, notify == NOTIFY_YES);
                                } else {
                                    setCurrentCity(null, true, notify == NOTIFY_YES);
                                }
                            }

                            @Override
                            public void onJobError(errorInfo errorInfo) {
                                setCurrentCity(null, false, notify == NOTIFY_YES);
                            }

                            @Override
                            public void onNullResult() {
                                setCurrentCity(null, false, notify == NOTIFY_YES);
                            }
                        },
                        error).execute();
            } else {
                // When cities are not loaded the city is cleared, subject to clearAllowed, so it
                // cannot point to another country.
                setCurrentCity(null, clearAllowed, notify == NOTIFY_YES);
            }

            // NOTIFY_YES and NOTIFY_AS_PROPOSED go to different listeners; an empty string
            // replaces the id when the country was cleared.
            if (notify == NOTIFY_YES && onCountrySelectedListener != null) {
                onCountrySelectedListener.onCountrySelected(currentCountry,
                        currentCountry != null ? currentCountry.getCountryId() : "");
            } else if (notify == NOTIFY_AS_PROPOSED && onCountryProposedListener != null) {
                onCountryProposedListener.onCountryProposed(currentCountry,
                        currentCountry != null ? currentCountry.getCountryId() : "");
            }
        }
    }

    /**
     * Set to current city the new given entity.
     *
     * @param city         New city to apply. If null it corresponds to a request to clear
     *                     the control.
     * @param clearAllowed Flag that indicates if city can be cleared.
     * @param notify       Flag that indicates if, when (really) changed the listener event
     *                     should be issued to notify city changed.
     */
    private void setCurrentCity(HRCity city, boolean clearAllowed, boolean notify) {
        boolean changed;

        if (currentCity == null && city == null) {
            changed = false;
        } else if (currentCity == null) {
            currentCity = city;
            changed = true;
        } else {
            if (city == null && clearAllowed) {
                currentCity = null;
                changed = true;
            } else if (city != null && !currentCity.getCityId().equals(city.getCityId()) && clearAllowed) {
                currentCity = city;
                changed = true;
            } else {
                changed = false;
            }
        }

        if (changed) {
            if (currentCity == null) {
                cityText.setText(null);
            } else {
                cityText.setText(currentCity.getDescription());
            }
        }

        // The combined listener fires only when the city value actually changes and notify is
        // true.
        if (changed && notify && onCountryCitySelectedListener != null) {
            onCountryCitySelectedListener.onCountryCitySelected(currentCountry, currentCity,
                    currentCountry == null ? "" : currentCountry.getCountryId(), currentCity != null ? currentCity.getCityId() : "");
        }
    }

    //endregion

    //region /* Country/City select events. */

    /**
     * Country city selected listener
     */
    public interface OnCountryCitySelectedListener {

        /**
         * Called when the selected country/city changes.
         *
         * @param country   Country selected
         * @param city      City selected
         * @param countryId Country id
         * @param cityId    City id
         */
        void onCountryCitySelected(HRCountry country, HRCity city, String countryId, String cityId);
    }

    /**
     * Active on country city selected listener.
     */
    private OnCountryCitySelectedListener onCountryCitySelectedListener;

    /**
     * Sets current listener for country city selected event.
     *
     * @param onCountryCitySelectedListener New listener to apply.
     */
    public void setOnCountryCitySelectedListener(OnCountryCitySelectedListener onCountryCitySelectedListener) {
        this.onCountryCitySelectedListener = onCountryCitySelectedListener;
    }

    /**
     * Country selected listener
     */
    public interface OnCountrySelectedListener {

        /**
         * Called when the selected country changes.
         *
         * @param country   Country selected
         * @param countryId Country id
         */
        void onCountrySelected(HRCountry country, String countryId);
    }

    /**
     * Active on country selected listener.
     */
    private OnCountrySelectedListener onCountrySelectedListener;

    /**
     * Sets current listener for country selected event.
     *
     * @param onCountrySelectedListener New listener to apply.
     */
    public void setOnCountrySelectedListener(OnCountrySelectedListener onCountrySelectedListener) {
        this.onCountrySelectedListener = onCountrySelectedListener;
    }

    /**
     * Country proposed listener.
     */
    public interface OnCountryProposedListener {

        /**
         * Called when a country is proposed.
         *
         * @param country   Country proposed
         * @param countryId Country id
         */
        void onCountryProposed(HRCountry country, String countryId);
    }

    /**
     * Active on country proposed listener.
     */
    private OnCountryProposedListener onCountryProposedListener;

    /**
     * Sets current listener for country proposed event.
     *
     * @param onCountryProposedListener New proposed country listener to apply.
     */
    public CountryCitySelectorView setOnCountryProposedListener(
            OnCountryProposedListener onCountryProposedListener) {
        this.onCountryProposedListener = onCountryProposedListener;

        return this;
    }

    //endregion

    //region /* Ctor and initialization. */

    /**
     * Contextual constructor.
     *
     * @param context Parent control context.
     */
    public CountryCitySelectorView(Context context) {
        this(context, null);
    }

    /**
     * Contextual-with-attributes constructor.
     *
     * @param context Parent control context.
     * @param attrSet Attributes to use to initialize the layout.
     */
    public CountryCitySelectorView(Context context, AttributeSet attrSet) {
        this(context, attrSet, 0);
    }

    /**
     * Contextual-with-attributes-and-defStyle constructor.
     *
     * @param context  Parent control context.
     * @param attrSet  Attributes to use to initialize the layout.
     * @param defStyle Style resource id to use for the theme.
     */
    public CountryCitySelectorView(Context context, AttributeSet attrSet, int defStyle) {
        super(context, attrSet, defStyle);

        // Inflated before the findViewById calls below, which need the layout's children.
        inflate(context, R.layout.apps_layout_city_selector, this);

        // Store the host activity.
        hostActivity = HostActivityResolver.getFragmentActivityOrThrow(context, getClass());

        // Store the activity start proxy delegate.
        startActivityDelegate = HostActivityResolver.getActivityDelegateOrThrow(context, getClass());

        //region /* Setup controls. */

        countrySelector = findViewById(R.id.country_selector);
        countryText = findViewById(R.id.country_text);
        View.OnClickListener countryClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                countrySelector.requestFocus();
                Intent regionLookupIntent = new Intent(
                        getContext(),
                        SearchCountryActivity.class);

                // The listener is registered before each launch and removed in onActivityResult,
                // so only one request per code is pending.
                startActivityDelegate.registerResultListener(SEARCH_COUNTRY_REQUEST_CODE, CountryCitySelectorView.this);
                startActivityDelegate.proxyStartActivityForResult(SEARCH_COUNTRY_REQUEST_CODE,
                        regionLookupIntent);
            }
        };
        countrySelector.setEndIconOnClickListener(countryClick);
        countryText.setOnClickListener(countryClick);

        citySelector = findViewById(R.id.city_selector);
        cityText = findViewById(R.id.city_text);
        View.OnClickListener cityClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                citySelector.requestFocus();
                // With no country chosen the city search is not opened.
                if (currentCountry != null) {
                    Intent regionLookupIntent = SearchCityActivity
                            .getSearchCityIntent(getContext(), currentCountry);

                    startActivityDelegate.registerResultListener(SEARCH_CITY_REQUEST_CODE, CountryCitySelectorView.this);
                    startActivityDelegate.proxyStartActivityForResult(SEARCH_CITY_REQUEST_CODE,
                            regionLookupIntent);
                }
            }
        };
        citySelector.setEndIconOnClickListener(cityClick);
        cityText.setOnClickListener(cityClick);

        View.OnLongClickListener resetClick = new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                resetFields();

                return true;
            }
        };
        countrySelector.setOnLongClickListener(resetClick);
        countryText.setOnLongClickListener(resetClick);
        citySelector.setOnLongClickListener(resetClick);
        cityText.setOnLongClickListener(resetClick);

        //endregion

        //region /* Apply styles. */

        boolean useDefaultCountryGeolocation = true;

        if (attrSet != null) {
            TypedArray a = context.obtainStyledAttributes(attrSet, R.styleable.CountryCitySelectorView);
            useDefaultCountryGeolocation = a.getBoolean(R.styleable.CountryCitySelectorView_useDefaultCountryGeolocation, true);
            // The attribute defaults to true, but without an attribute set the field stays false.
            useCountryCodeAsDescription = a.getBoolean(R.styleable.CountryCitySelectorView_useCountryCodeAsDescription, true);
            if (a.hasValue(R.styleable.CountryCitySelectorView_countryHint)) {
                countrySelector.setHint(a.getString(R.styleable.CountryCitySelectorView_countryHint));
            }
            if (a.hasValue(R.styleable.CountryCitySelectorView_cityHint)) {
                citySelector.setHint(a.getString(R.styleable.CountryCitySelectorView_cityHint));
            }
            a.recycle();
        }

        //endregion

        if (useDefaultCountryGeolocation) {
            //Updates country based on last known GPS position and Geo Decoder service
            GeoLocationManager geoLocationManager = new GeoLocationManager();
            geoLocationManager.initialize(getContext(), RenvalorGeocoder.get(getContext()), null,
                    new GeoLocationManager.AccessLocationPermissionListener() {
                        @Override
                        public void onAccessLocationPermissionGranted() {
                            /* We try fast country resolution by using the last known
                            position (if available). */
                            if (geoLocationManager.hasLastKnown()) {
                                // The last known position gives a quick answer; the async
                                // resolution below may propose again through the listener.
                                updateCountryFromAddress(geoLocationManager.getLastKnown());
                            }
                            /* Anyway we continue asynchronously trying to update the persisted position
                            and trying to resolve the country code asynchronously. */
                            geoLocationManager.resolveLastKnownAsync();
                        }

                        @Override
                        public void onAccessLocationPermissionDenied() {
                            /* Nothing to do */
                        }
                    });
            geoLocationManager.setListener(new GeoLocationManager.OnGeoLocationResolvedListener() {
                @Override
                public void onGeoLocationResolved(IGeoPoint position, Address address) {
                    /* Updates country if required. */
                    updateCountryFromAddress(address);
                }

                @Override
                public void onGeoLocationNotResolved() {
                    /* Nothing to do */
                }
            });
        }
    }

    /**
     * Tries to update the country object based on the given address country code to an action
     * that loads the real country object and proposes it.
     * @param address Address to use to update country.
     */
    private void updateCountryFromAddress(Address address) {
        // Geolocation only fills an empty selection, never overriding a country already chosen.
        if (currentCountry == null) {
            /* We try updating asynchronously the country  by launching an
            asynchronous loading based on the given address values. Only if
            successfully resolved we set the country as currently
            selected. */
            Bundle args = new Bundle();
            args.putString(COUNTRY_ID_TAG, address.getCountryCode());

            errorInfo error = new errorInfo();
            AsyncJobManager.create(hostActivity,
                    args,
                    new SimpleAsyncJob<HRCountry>() {
                        @Override
                        public HRCountry onExecuteInBackground(Bundle args, errorInfo error) {
                            return HRCountry
                                    .getCountryByIso2(args.getString(COUNTRY_ID_TAG),
                                            /* error */ error);
                        }

                        @Override
                        public void onJobExecuted(HRCountry result) {
                            /* Propose the country only while visible, without clearing
                            and without loading cities. */
                            if (getVisibility() == View.VISIBLE) {
                                // clearAllowed false means the proposal is ignored if the user
                                // picked a country meanwhile.
                                setCurrentCountry(result, false, false, NOTIFY_AS_PROPOSED);
                            }
                        }
                    },
                    /* error */ error)
                    .execute();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Immediately unregisters.
        startActivityDelegate.unregisterResultListener(requestCode);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SEARCH_COUNTRY_REQUEST_CODE) {
                if (intent != null) {
                    // Collects the selected country.
                    MemoryBundleMap map = MemoryBundleMap.getInstance();
                    // The result is passed through the in-memory bundle map; removing it frees it
                    // after a single read.
                    MemoryBundle bundle = map.removeBundle(intent.getIntExtra("selectedItemsDataKey", 0));
                    if (bundle != null) {
                        HRCountry value = (HRCountry) bundle.get(intent.getStringExtra("selectedItemsObjectKey"));
                        if (value != null) {
                            // A country picked by the user replaces the current one, loads its
                            // cities and notifies listeners.
                            setCurrentCountry(value, true, true, NOTIFY_YES);
                        }
                    }
                }
            } else if (requestCode == SEARCH_CITY_REQUEST_CODE) {
                if (intent != null) {
                    // Collects the selected city.
                    MemoryBundleMap map = MemoryBundleMap.getInstance();
                    MemoryBundle bundle = map.removeBundle(intent.getIntExtra("selectedItemsDataKey", 0));
                    if (bundle != null) {
                        HRCity value = (HRCity) bundle.get(intent.getStringExtra("selectedItemsObjectKey"));
                        if (value != null) {
                            setCurrentCity(value, true, true);
                        }
                    }
                }
            }
        }
    }

    //endregion

    //region /* Helpers. */

    /**
     * Clears all the fields and notifies the listeners
     */
    private void resetFields() {
        //Init
        boolean clearCountry = currentCountry != null;
        boolean clearCity = currentCity != null;
        //Set as null
        currentCountry = null;
        currentCity = null;
        //Clean textboxes
        countryText.setText(null);
        cityText.setText(null);
        //Notify events performing clear
        if ((clearCountry || clearCity) && onCountryCitySelectedListener != null) {
            onCountryCitySelectedListener.onCountryCitySelected(null, null, "", "");
        } else if (clearCountry && onCountrySelectedListener != null) {
            onCountrySelectedListener.onCountrySelected(null, "");
        }
    }

    //endregion

}
