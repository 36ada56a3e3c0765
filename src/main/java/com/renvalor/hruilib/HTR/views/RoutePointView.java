/*
 * Displays one route point inside a section and writes every user edit straight into the point's
 * UI object. setRoutePointUI must come first: it stores the point, builds an error helper for the
 * point type, fills the fields in bindData, then calls loadChoices, which lists customer offices
 * and reasons in the background. An owner can then use validate, bindError and resetErrorStatus to
 * run the point's checks and show or clear errors on these inputs. All listeners share the
 * dataChanged and binding flags.
 */
package com.renvalor.hruilib.HTR.views;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.IHRReasonHTR;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRRoutePointUI;
import com.renvalor.hrinterfaces.IHRCustomerOffice;
import com.renvalor.hrobjects.HRCity;
import com.renvalor.hrobjects.HRCountry;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.search.SearchGenericFilterableItemsActivity;
import com.renvalor.hruilib.apps.views.CountryCitySelectorView;
import com.renvalor.hruilib.asyncjob.AsyncJobManager;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.helpers.TextInputErrorBinderHelper;
import com.renvalor.zcontrolslib.inputfilters.SimpleTextWatcher;
import com.renvalor.zcontrolslib.material.layouts.SectionView;
import com.renvalor.zcontrolslib.material.widgets.MaterialDateSelector;
import com.renvalor.zcontrolslib.material.widgets.MaterialTimeSelector;
import com.renvalor.zcontrolslib.utlis.HostActivityResolver;
import com.renvalor.zcontrolslib.views.SearchablePickerView;

import java.util.List;

/**
 * Section editing one route point (departure, arrival or intermediate): customer office, country
 * and city, date, time, partial day, reason and notes. Fields the point does not have are hidden,
 * and every edit is written straight into the point's UI object.
 */
public class RoutePointView extends SectionView
{
    // Error tags set by the route point validation, keyed by the point type as error source.
    private static final int REASON_ERROR_TAG = 303;
    private static final int NOTES_ERROR_TAG = 304;
    private static final int CUSTOMER_OFFICE_ERROR_TAG = 305;
    private static final int COUNTRY_ERROR_TAG = 306;
    private static final int CITY_ERROR_TAG = 307;
    private static final int DATE_ERROR_TAG = 308;
    private static final int TIME_ERROR_TAG = 309;

    private SearchablePickerView customerOfficeSelector;
    private CountryCitySelectorView countryCitySelectorView;
    private MaterialDateSelector dateSelector;
    private MaterialTimeSelector timeSelector;
    private CheckBox partialDayBox;
    private SearchablePickerView reasonSelector;
    private TextInputLayout notesLayout;
    private EditText notesText;

    /**
     * This is null until setRoutePointUI. Only the notes watcher checks for null, so the other
     * fields must not be edited before a point is set.
     */
    private IHTRRoutePointUI routePoint;
    /**
     * Created anew for each point in setRoutePointUI. Until then, bindError and resetErrorStatus
     * do nothing.
     */
    private TextInputErrorBinderHelper textInputErrorBinderHelper;
    private boolean dataChanged;
    // True while the fields are filled from the point, so the listeners do not count it as an edit.
    private boolean binding;

    public RoutePointView(Context context)
    {
        this(context, null);
    }

    public RoutePointView(Context context, AttributeSet attrs)
    {
        // Uses the section style attribute as the default style for all constructors without one.
        this(context, attrs, R.attr.sectionViewStyle);
    }

    public RoutePointView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        // The layout is inflated into this section itself, so the findViewById calls below find
        // its children.
        inflate(context, R.layout.htr_layout_route_point_section, this);

        customerOfficeSelector = findViewById(R.id.customer_office_selector);
        countryCitySelectorView = findViewById(R.id.country_city_selector);
        dateSelector = findViewById(R.id.date_selector);
        timeSelector = findViewById(R.id.time_selector);
        partialDayBox = findViewById(R.id.partial_day_checkbox);
        reasonSelector = findViewById(R.id.reason_selector);
        notesLayout = findViewById(R.id.notes_layout);
        notesText = findViewById(R.id.notes_text);

        // The picker listeners do not check binding; they write every selection or clearing into
        // the point.
        customerOfficeSelector.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(IFilterableItem selectedItem, TextView sender)
            {
                routePoint.setCustomerOffice((IHRCustomerOffice) selectedItem);
                dataChanged = true;
            }

            @Override
            public void onNoSelection(TextView sender)
            {
                // Clearing the picker stores null in the point rather than keeping the previous
                // office.
                routePoint.setCustomerOffice(null);
                dataChanged = true;
            }
        });

        countryCitySelectorView.setOnCountryCitySelectedListener(new CountryCitySelectorView.OnCountryCitySelectedListener()
        {
            @Override
            public void onCountryCitySelected(HRCountry country, HRCity city, String countryId, String cityId)
            {
                if (binding)
                    return;
                // Both ids are written on every selection, so a new country also replaces the
                // stored city id.
                routePoint.setCountryId(countryId);
                routePoint.setCityId(cityId);
                dataChanged = true;
            }
        });

        dateSelector.setOnDateChangedListener(new MaterialDateSelector.OnDateChangedListener()
        {
            @Override
            public void onDateChanged(IHRDate newDate)
            {
                routePoint.setDate(newDate);
                dataChanged = true;
            }
        });

        timeSelector.setOnTimeChangedListener(new MaterialTimeSelector.OnTimeChangedListener()
        {
            @Override
            public void onTimeChanged(IHRTime newTime)
            {
                // The point stores times as HRSpecializedTime, so the picked time is wrapped; a
                // cleared time stays null. bindData converts it back with buildHRTime.
                routePoint.setTime(newTime != null ? new HRSpecializedTime(newTime) : null);
                dataChanged = true;
            }
        });

        partialDayBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
            {
                // setChecked in bindData fires this listener, and the flag stops that from
                // counting as an edit.
                if (binding)
                    return;
                routePoint.setPartialDay(isChecked);
                dataChanged = true;
            }
        });

        reasonSelector.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(IFilterableItem selectedItem, TextView sender)
            {
                routePoint.setReason((IHRReasonHTR) selectedItem);
                dataChanged = true;
            }

            @Override
            public void onNoSelection(TextView sender)
            {
                routePoint.setReason(null);
                dataChanged = true;
            }
        });

        notesText.addTextChangedListener(new SimpleTextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                super.afterTextChanged(s);
                // Text set by bindData is ignored. The null check also covers text changes before
                // any point is set.
                if (binding || routePoint == null)
                    return;
                routePoint.setNotes(s.toString());
                dataChanged = true;
            }
        });
    }

    public void setDateSelectorHint(String hint)
    {
        dateSelector.setHint(hint);
    }

    public void setTimeSelectorHint(String hint)
    {
        timeSelector.setHint(hint);
    }

    /**
     * Set by the listeners once an edit reaches the point; nothing clears it.
     */
    public boolean isDataChanged()
    {
        return dataChanged;
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        // Each child is switched as well. Afterwards bindData narrows date, time and partial day
        // further, using isEnabled together with the point's own rules.
        super.setEnabled(enabled);
        customerOfficeSelector.setEnabled(enabled);
        countryCitySelectorView.setEnabled(enabled);
        dateSelector.setEnabled(enabled);
        timeSelector.setEnabled(enabled);
        partialDayBox.setEnabled(enabled);
        reasonSelector.setEnabled(enabled);
        // The layout around the notes is disabled, not the EditText directly.
        notesLayout.setEnabled(enabled);
    }

    public void setRoutePointUI(IHTRRoutePointUI routePoint)
    {
        this.routePoint = routePoint;
        setTitle(routePoint.getPointSubtitle(getContext()));

        // Each call builds a fresh helper, so the mappings of an earlier point are not kept. The
        // point type given here is the source the error tags are matched against.
        textInputErrorBinderHelper = new TextInputErrorBinderHelper(routePoint.getPointType());
        textInputErrorBinderHelper.addTextInput(REASON_ERROR_TAG, reasonSelector);
        textInputErrorBinderHelper.addTextInput(NOTES_ERROR_TAG, notesLayout);
        textInputErrorBinderHelper.addTextInput(CUSTOMER_OFFICE_ERROR_TAG, customerOfficeSelector);
        textInputErrorBinderHelper.addTextInput(COUNTRY_ERROR_TAG, countryCitySelectorView.getCountriesLayout());
        textInputErrorBinderHelper.addTextInput(CITY_ERROR_TAG, countryCitySelectorView.getCitiesLayout());
        textInputErrorBinderHelper.addTextInput(DATE_ERROR_TAG, dateSelector);
        textInputErrorBinderHelper.addTextInput(TIME_ERROR_TAG, timeSelector);

        // bindData shows the current selections right away. The pickers' choice lists only arrive
        // later, when the background job of loadChoices finishes.
        bindData();
        loadChoices();
    }

    private void bindData()
    {
        // The flag stays set until the last field is filled, so the listeners that check it ignore
        // these changes.
        binding = true;

        // Hidden fields are still filled, so their values are in place if the point later shows
        // them.
        customerOfficeSelector.setVisibility(routePoint.hasCustomerOffice() ? VISIBLE : GONE);
        customerOfficeSelector.setTitle(routePoint.getCustomerLabel(getContext()));
        customerOfficeSelector.setSelectedItem(routePoint.getCustomerOffice());

        countryCitySelectorView.setVisibility(routePoint.hasCountry() ? VISIBLE : GONE);
        countryCitySelectorView.setCurrentCountryAndCity(routePoint.getCountryId(), routePoint.getCityId());

        // The allowed range is set before the date, so the date is checked against it.
        dateSelector.setAllowedDateRange(routePoint.getAllowedDates());
        dateSelector.setCurrentDate(routePoint.getDate());
        // Date, time and partial day stay disabled while the whole section is, even when the point
        // allows the change.
        dateSelector.setEnabled(isEnabled() && routePoint.canChangeDate());

        timeSelector.setVisibility(routePoint.hasTime() ? VISIBLE : GONE);
        // The stored time is converted back for the selector. A null time clears the selector.
        timeSelector.setCurrentTime(routePoint.getTime() != null ? routePoint.getTime().buildHRTime() : null);
        timeSelector.setEnabled(isEnabled() && routePoint.canChangeTime());

        partialDayBox.setVisibility(routePoint.hasPartialDay() ? VISIBLE : GONE);
        partialDayBox.setChecked(routePoint.getPartialDay());
        partialDayBox.setEnabled(isEnabled() && routePoint.canChangePartialDay());

        reasonSelector.setVisibility(routePoint.hasReason() ? VISIBLE : GONE);
        reasonSelector.setSelectedItem(routePoint.getReason());

        notesLayout.setVisibility(routePoint.hasNotes() ? VISIBLE : GONE);
        notesText.setText(routePoint.getNotes());

        binding = false;
    }

    /**
     * Customer offices and reasons come from the database, so they are listed in the background
     * and handed to their pickers when ready.
     */
    private void loadChoices()
    {
        // No job is started when the point has neither list.
        if (!routePoint.hasCustomerOffice() && !routePoint.hasReason())
            return;

        // The point is captured, so the result can be compared with whatever point the section
        // shows when the job finishes.
        final IHTRRoutePointUI point = routePoint;
        // Carries the results from the background thread to the UI thread: index 0 holds customer
        // offices, index 1 reasons. A null entry means the point has no such field.
        final List<?>[] lists = new List<?>[2];
        // A FragmentActivity host is needed to run the job. The resolver throws when the context
        // does not lead to one.
        FragmentActivity hostActivity = HostActivityResolver.getFragmentActivityOrThrow(getContext(), RoutePointView.class);
        AsyncJobManager.create(hostActivity, new SimpleAsyncJob<Boolean>()
        {
            @Override
            public Boolean onExecuteInBackground(Bundle bundle, errorInfo error)
            {
                // Each list is requested only when the point shows that field.
                lists[0] = point.hasCustomerOffice() ? point.doListCustomerOffices(error) : null;
                lists[1] = point.hasReason() ? point.doListAllowedReasons(error) : null;
                return true;
            }

            @Override
            @SuppressWarnings("unchecked")
            public void onJobExecuted(Boolean result)
            {
                // A point replaced meanwhile keeps the pickers it has now.
                if (point != routePoint)
                    return;
                // A null entry leaves that picker's current data unchanged.
                if (lists[0] != null)
                    customerOfficeSelector.setSearchableData((List<? extends IFilterableItem>) lists[0],
                        SearchGenericFilterableItemsActivity.getIntent(getContext(), customerOfficeSelector));
                if (lists[1] != null)
                    reasonSelector.setSearchableData((List<? extends IFilterableItem>) lists[1],
                        SearchGenericFilterableItemsActivity.getIntent(getContext(), reasonSelector));
            }
        }, new errorInfo()).execute();
    }

    /**
     * Runs the point's own validation; the errors it adds are shown by bindError.
     */
    public boolean validate(Context context, errorInfo validationInfo)
    {
        // A section with no point counts as valid, and any errors are added to validationInfo.
        return routePoint == null || routePoint.validate(context, validationInfo);
    }

    public void bindError(errorInfo error)
    {
        // Before setRoutePointUI there is no helper, so nothing is bound.
        if (textInputErrorBinderHelper != null)
            textInputErrorBinderHelper.bindError(getContext(), error, IErrorItem.errorType.Validation);
    }

    public void resetErrorStatus()
    {
        if (textInputErrorBinderHelper != null)
            textInputErrorBinderHelper.resetErrorStatus();
    }
}
