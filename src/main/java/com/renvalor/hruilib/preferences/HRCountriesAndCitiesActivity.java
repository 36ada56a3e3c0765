/*
 * Screen listing the countries that have cities, with a filter box and a download button for each
 * country. While the screen is started it observes the city table, and each change reported
 * through update reloads the list on the UI thread. loadCountries reads the countries in a
 * background task, then sets them on the adapter and applies the filter text again. The download
 * button only queues a CitiesDownloadUnit at UI priority; the list is refreshed by the observer,
 * not by the click.
 */
package com.renvalor.hruilib.preferences;

import android.os.Bundle;
import android.text.Editable;
import android.view.MenuItem;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.observablemanager.IObservableTarget;
import com.renvalor.commoninterfaces.observablemanager.IObserver;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.observablemanager.ObservableManager;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.downloadmanager.downloadmanager.DownloadManager;
import com.renvalor.hrobjects.HRCity;
import com.renvalor.hrobjects.HRCountry;
import com.renvalor.hrobjects.downloadws.units.ERM.CitiesDownloadUnit;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.hrbase.activities.HRBottomComponentsActivity;
import com.renvalor.hruilib.preferences.adapters.HRCountriesListAdapter;
import com.renvalor.zcontrolslib.inputfilters.SimpleTextWatcher;

import java.util.Collections;
import java.util.List;

/**
 * Lists the countries that have cities, each with a button that downloads its cities; the list
 * is read again whenever the cities change.
 */
public class HRCountriesAndCitiesActivity extends HRBottomComponentsActivity implements IObserver {

    private HRCountriesListAdapter countriesAdapter;
    private EditText filterEditText;
    /**
     * The one table whose changes cause a reload.
     */
    private final List<String> targets = Collections.singletonList(HRCity.getTableNameSTATIC());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_countries_and_cities);
        setTitle(R.string.countries_and_cities_title);
        setDisplayHomeAsUpEnabled(true);

        RecyclerView countriesList = findViewById(R.id.countries_list);
        countriesAdapter = new HRCountriesListAdapter(this);
        countriesAdapter.setListener(new HRCountriesListAdapter.OnItemActionClickListener() {
            @Override
            public void onCitiesDownloadClick(HRCountry hrCountry) {
                // Queues the download and returns at once, with no reload here.
                DownloadManager.get().addDownloadUnitUIPriority(HRCountriesAndCitiesActivity.this, new CitiesDownloadUnit(hrCountry.getCountryId()));
            }
        });
        countriesList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        countriesList.setAdapter(countriesAdapter);

        filterEditText = findViewById(R.id.countries_filter_edit_text);
        filterEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                super.afterTextChanged(s);
                // The adapter is filtered again after every edit of the box.
                countriesAdapter.filter(s.toString());
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering before the first load means a change that comes during loading still
        // triggers another load.
        ObservableManager.get().addObserver(targets, this);
        // Loads again on every start, because no observer was registered while the screen was
        // stopped.
        loadCountries();
    }

    @Override
    protected void onStop() {
        // Pairs with onStart, so the manager never holds this activity while it is stopped.
        ObservableManager.get().removeObserver(targets, this);
        super.onStop();
    }

    @Override
    public void update(IObservableTarget observable, List<String> observed) {
        // update may arrive off the main thread. runOnUiThread runs the code at once on the UI
        // thread and otherwise posts it there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadCountries();
            }
        });
    }

    private void loadCountries() {
        AsyncObservableTask<Void, Void, List<HRCountry>> task = new AsyncObservableTask<Void, Void, List<HRCountry>>() {
            @Override
            protected List<HRCountry> doInBackground(Void... params) {
                // Errors go into a fresh errorInfo that is then dropped, so a failed read is not
                // reported.
                return HRCountry.getAllCountriesWithCities(new errorInfo());
            }

            @Override
            protected void onPostExecute(List<HRCountry> countries) {
                super.onPostExecute(countries);
                countriesAdapter.setData(countries);
                // Applies the typed filter to the new data; an empty box skips this.
                if (filterEditText.getText().length() > 0) {
                    countriesAdapter.filter(filterEditText.getText().toString());
                }
            }
        };
        registerAsyncTask(task);
        task.execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up behaves like back, leaving the screen.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected boolean needNestedScrollingBehavior() {
        return false;
    }
}
