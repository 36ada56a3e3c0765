/*
 * Presents one section of a travel service form (start leg, end leg, or notes only), chosen by a
 * styleable attribute, and moves values both ways between its input widgets and an
 * IHTRTravelServiceUI object. setTravelService stores the object, registers the error-bound fields
 * with TextInputErrorBinderHelper, and fills the widgets through bindData. Listeners created in
 * the constructor write each user edit back into the same object and raise the dataChanged flag.
 * Which setter a widget calls, and which widgets are shown, depend on both viewType and the
 * service's behaviour (single country/city or start/end countries and cities). bindError and
 * resetErrorStatus pass validation results to the helper built during setTravelService.
 */
package com.renvalor.hruilib.HTR.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelServiceBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelServiceUI;
import com.renvalor.hrobjects.HRCity;
import com.renvalor.hrobjects.HRCountry;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.views.CountryCitySelectorView;
import com.renvalor.hruilib.hrbase.helpers.TextInputErrorBinderHelper;
import com.renvalor.zcontrolslib.inputfilters.SimpleTextWatcher;
import com.renvalor.zcontrolslib.material.layouts.SectionView;
import com.renvalor.zcontrolslib.material.widgets.MaterialDateSelector;
import com.renvalor.zcontrolslib.material.widgets.MaterialTimeSelector;

/**
 * Each section of the form is a separate instance, with its role fixed at construction through the
 * serviceViewType attribute.
 */
public class TravelServiceView extends SectionView
{
    private static final int VIEW_TYPE_START = 0;
    private static final int VIEW_TYPE_END = 1;
    private static final int VIEW_TYPE_NOTES = 2;

    /**
     * Holds one of the three VIEW_TYPE constants read from XML and never changes afterwards; the
     * listeners and bindData all branch on it.
     */
    private int viewType;
    private CountryCitySelectorView countryCitySelectorView;
    private TextInputLayout detailsLayout;
    private EditText detailsText;
    private MaterialDateSelector dateSelector;
    private MaterialTimeSelector timeSelector;
    private TextInputLayout notesLayout;
    private EditText notesText;
    private IHTRTravelServiceBO travelServiceBO;
    private IHTRTravelServiceUI travelService;
    private TextInputErrorBinderHelper textInputErrorBinderHelper;
    /**
     * Becomes true on user edits that reach the service object and stays true until the instance
     * is discarded, since no code here clears it.
     */
    private boolean dataChanged;

    /**
     * The listeners built in the constructor dereference travelService, so this must run before
     * the user can edit any field. The helper is built before the widgets are filled.
     */
    public void setTravelService(IHTRTravelServiceBO travelServiceBO)
    {
        this.travelServiceBO = travelServiceBO;
        this.travelService = travelServiceBO.getServiceUI();
        setupErrorBinder();
        // bindData calls setText on both EditTexts, and Android fires afterTextChanged for
        // programmatic text changes, so binding alone could set dataChanged. Saving and restoring
        // the flag keeps a purely programmatic load from counting as an edit. For example, false
        // before the call stays false even if the details watcher set it to true.
        boolean wasChanged = dataChanged;
        bindData();
        dataChanged = wasChanged;
    }

    /**
     * Reports only changes made through the listeners since construction; reloads through
     * setTravelService keep whatever value the flag had before.
     */
    public boolean isDataChanged()
    {
        return dataChanged;
    }

    /**
     * Each resource-id overload resolves the string through the view's Context and delegates to
     * its String twin. Hints only change labels and never touch the service object.
     */
    public void setCountryHint(int countryHintResId)
    {
        setCountryHint(getContext().getString(countryHintResId));
    }

    public void setCountryHint(String countryHint)
    {
        countryCitySelectorView.getCountriesLayout().setHint(countryHint);
    }

    public void setCityHint(int cityHintResId)
    {
        setCityHint(getContext().getString(cityHintResId));
    }

    public void setCityHint(String cityHint)
    {
        countryCitySelectorView.getCitiesLayout().setHint(cityHint);
    }

    public void setDetailsHint(int detailsHintResId)
    {
        setDetailsHint(getContext().getString(detailsHintResId));
    }

    public void setDetailsHint(String detailsHint)
    {
        detailsLayout.setHint(detailsHint);
    }

    public void setDateHint(int dateHintResId)
    {
        setDateHint(getContext().getString(dateHintResId));
    }

    public void setDateHint(String dateHint)
    {
        dateSelector.setHint(dateHint);
    }

    public void setTimeHint(int timeHintResId)
    {
        setTimeHint(getContext().getString(timeHintResId));
    }

    public void setTimeHint(String timeHint)
    {
        timeSelector.setHint(timeHint);
    }

    public void setNotesHint(int notesHintResId)
    {
        setNotesHint(getContext().getString(notesHintResId));
    }

    public void setNotesHint(String notesHint)
    {
        notesLayout.setHint(notesHint);
    }

    public TravelServiceView(Context context)
    {
        this(context, null);
    }

    public TravelServiceView(Context context, AttributeSet attrs)
    {
        this(context, attrs, R.attr.sectionViewStyle);
    }

    /**
     * Reads viewType first, then inflates, then wires the listeners, so viewType is already fixed
     * when any listener can run. Without the attribute the section behaves as a start section.
     */
    public TravelServiceView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        // The TypedArray is recycled as soon as the one integer is read, because it is not used
        // after this point.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TravelServiceView);
        viewType = typedArray.getInteger(R.styleable.TravelServiceView_serviceViewType, VIEW_TYPE_START);
        typedArray.recycle();

        // Inflating with this as the root attaches the layout's children directly, which is why
        // the findViewById calls below can resolve them.
        inflate(context, R.layout.htr_layout_travel_service_section, this);

        countryCitySelectorView = findViewById(R.id.country_city_selector);
        detailsLayout = findViewById(R.id.details_layout);
        detailsText = findViewById(R.id.details_text);
        dateSelector = findViewById(R.id.date_selector);
        timeSelector = findViewById(R.id.time_selector);
        notesLayout = findViewById(R.id.notes_layout);
        notesText = findViewById(R.id.notes_text);

        countryCitySelectorView.setOnCountryCitySelectedListener(new CountryCitySelectorView.OnCountryCitySelectedListener()
        {
            @Override
            public void onCountryCitySelected(HRCountry selectedCountry, HRCity selectedCity, String newCountryCode, String newCityCode)
            {
                switch(viewType)
                {
                    case VIEW_TYPE_START:
                        // A start section writes to the plain country/city fields in single mode
                        // and to the start fields in start/end mode. Any other behaviour value
                        // matches neither case, yet dataChanged is still set below.
                        switch(travelService.getBehaviour())
                        {
                            case IHTRTravelServiceUI.SERVICE_BEHAVIOUR_SINGLE_COUNTRY_CITY:
                                travelService.setCountryId(newCountryCode);
                                travelService.setCityId(newCityCode);
                                break;
                            case IHTRTravelServiceUI.SERVICE_BEHAVIOUR_START_END_COUNTRIES_CITIES:
                                travelService.setStartCountryId(newCountryCode);
                                travelService.setStartCityId(newCityCode);
                                break;
                        }
                        break;
                    // An end section always writes the end fields and does not check the
                    // behaviour. In single mode the selector is hidden by bindData, so normally no
                    // selection arrives from it.
                    case VIEW_TYPE_END:
                        travelService.setEndCountryId(newCountryCode);
                        travelService.setEndCityId(newCityCode);
                        break;
                    case VIEW_TYPE_NOTES:
                        travelService.setCountryId(newCountryCode);
                        travelService.setCityId(newCityCode);
                        break;
                }

                // Set after every selection, whichever branch ran and including a viewType outside
                // the three constants.
                dataChanged = true;
            }
        });

        // The details field maps to start or end notes only in start/end mode. In single mode
        // bindData fills it from getNotes(), but edits are not written back and do not set
        // dataChanged. A notes-only section ignores it entirely.
        detailsText.addTextChangedListener(new SimpleTextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                super.afterTextChanged(s);

                switch(viewType)
                {
                    case VIEW_TYPE_START:
                        if (travelService.getBehaviour() == IHTRTravelServiceUI.SERVICE_BEHAVIOUR_START_END_COUNTRIES_CITIES)
                        {
                            travelService.setStartNotes(s.toString());
                            dataChanged = true;
                        }
                        break;
                    case VIEW_TYPE_END:
                        if (travelService.getBehaviour() == IHTRTravelServiceUI.SERVICE_BEHAVIOUR_START_END_COUNTRIES_CITIES)
                        {
                            travelService.setEndNotes(s.toString());
                            dataChanged = true;
                        }
                        break;
                }
            }
        });

        // A date change sets dataChanged unconditionally, unlike the text watchers, which set it
        // only when they store something.
        dateSelector.setOnDateChangedListener(new MaterialDateSelector.OnDateChangedListener()
        {
            @Override
            public void onDateChanged(IHRDate newDate)
            {
                switch(viewType)
                {
                    case VIEW_TYPE_START:
                        travelService.setStartDate(newDate);
                        break;
                    case VIEW_TYPE_END:
                        travelService.setEndDate(newDate);
                        break;
                    // A notes section hides the date selector in bindData but still routes any
                    // date it reports to the start date.
                    case VIEW_TYPE_NOTES:
                        travelService.setStartDate(newDate);
                        break;
                }

                dataChanged = true;
            }
        });

        // The selector's IHRTime is wrapped in HRSpecializedTime before storing. Start and notes
        // sections share the start-time setter.
        timeSelector.setOnTimeChangedListener(new MaterialTimeSelector.OnTimeChangedListener()
        {
            @Override
            public void onTimeChanged(IHRTime newTime)
            {
                switch(viewType)
                {
                    case VIEW_TYPE_START:
                    case VIEW_TYPE_NOTES:
                        travelService.setStartTime(new HRSpecializedTime(newTime));
                        dataChanged = true;
                        break;
                    case VIEW_TYPE_END:
                        travelService.setEndTime(new HRSpecializedTime(newTime));
                        dataChanged = true;
                        break;
                    // An unknown viewType stores nothing but still marks the data as changed.
                    default:
                        dataChanged = true;
                        break;
                }
            }
        });

        // The notes field is written back only if the service has notes and the behaviour matches
        // the section: start/end mode for a start section, single mode for a notes section. End
        // sections never store notes; bindData also clears and hides that field for them.
        notesText.addTextChangedListener(new SimpleTextWatcher()
        {
            @Override
            public void afterTextChanged(Editable s)
            {
                super.afterTextChanged(s);

                switch(viewType)
                {
                    case VIEW_TYPE_START:
                        // Check the actual availability of the notes before setting them
                        if (travelService.hasNotes() && travelService.getBehaviour() == IHTRTravelServiceUI.SERVICE_BEHAVIOUR_START_END_COUNTRIES_CITIES)
                        {
                            travelService.setNotes(s.toString());
                            dataChanged = true;
                        }
                        break;
                    case VIEW_TYPE_NOTES:
                        // Same thing as above...
                        if (travelService.hasNotes() && travelService.getBehaviour() == IHTRTravelServiceUI.SERVICE_BEHAVIOUR_SINGLE_COUNTRY_CITY)
                        {
                            travelService.setNotes(s.toString());
                            dataChanged = true;
                        }
                        break;
                }
            }
        });
    }

    /**
     * Does nothing until a service is attached. A fresh helper replaces any previous one on each
     * call, so fields registered for an earlier service are dropped.
     */
    private void setupErrorBinder()
    {
        if (travelService != null)
        {
            textInputErrorBinderHelper = new TextInputErrorBinderHelper(travelService.getErrorSource());

            // Each call registers a widget with the helper under a numeric key. The notes layout
            // uses the same key, 406, in all three section types.
            switch(viewType)
            {
                case VIEW_TYPE_START:
                    switch(travelService.getBehaviour())
                    {
                        case IHTRTravelServiceUI.SERVICE_BEHAVIOUR_SINGLE_COUNTRY_CITY:
                            // The same country and city layouts get different keys depending on
                            // the behaviour, so they are registered under the keys for plain
                            // location in single mode and for start location in start/end mode.
                            textInputErrorBinderHelper.addTextInput(407, countryCitySelectorView.getCountriesLayout());
                            textInputErrorBinderHelper.addTextInput(408, countryCitySelectorView.getCitiesLayout());
                            break;
                        case IHTRTravelServiceUI.SERVICE_BEHAVIOUR_START_END_COUNTRIES_CITIES:
                            textInputErrorBinderHelper.addTextInput(409, countryCitySelectorView.getCountriesLayout());
                            textInputErrorBinderHelper.addTextInput(410, countryCitySelectorView.getCitiesLayout());
                            break;
                    }

                    textInputErrorBinderHelper.addTextInput(404, detailsLayout);
                    textInputErrorBinderHelper.addTextInput(400, dateSelector);
                    textInputErrorBinderHelper.addTextInput(401, timeSelector);
                    textInputErrorBinderHelper.addTextInput(406, notesLayout);
                    break;
                // The end section registers its selector only in start/end mode, matching
                // bindData, which hides it in single mode.
                case VIEW_TYPE_END:
                    if (travelService.getBehaviour() == IHTRTravelServiceUI.SERVICE_BEHAVIOUR_START_END_COUNTRIES_CITIES)
                    {
                        textInputErrorBinderHelper.addTextInput(411, countryCitySelectorView.getCountriesLayout());
                        textInputErrorBinderHelper.addTextInput(412, countryCitySelectorView.getCitiesLayout());
                    }
                    textInputErrorBinderHelper.addTextInput(405, detailsLayout);
                    textInputErrorBinderHelper.addTextInput(402, dateSelector);
                    textInputErrorBinderHelper.addTextInput(403, timeSelector);
                    textInputErrorBinderHelper.addTextInput(406, notesLayout);
                    break;
                case VIEW_TYPE_NOTES:
                    textInputErrorBinderHelper.addTextInput(406, notesLayout);
                    break;
            }
        }
    }

    /**
     * Fills and shows or hides the widgets from travelService; it does nothing while no service is
     * attached. Because setText fires the text watchers, this may write the same values straight
     * back into the service; setTravelService restores dataChanged afterwards.
     */
    private void bindData()
    {
        if (travelService != null)
        {
            // Every input shares one editable state taken from canChange(), whatever the section
            // type.
            countryCitySelectorView.setEnabled(travelService.canChange());
            detailsLayout.setEnabled(travelService.canChange());
            // The date range is applied for every section, including the notes section whose date
            // selector is hidden below.
            dateSelector.setMinDate(travelService.getAllowedDates().getStartDate());
            dateSelector.setMaxDate(travelService.getAllowedDates().getEndDate());
            dateSelector.setEnabled(travelService.canChange());
            timeSelector.setEnabled(travelService.canChange());
            notesLayout.setEnabled(travelService.canChange());

            // For example, an end section in single mode hides the selector, clears it to
            // null/null, puts getNotes() into the details field, hides the notes layout, and shows
            // the time selector only if hasEndTime() is true.
            switch(viewType)
            {
                case VIEW_TYPE_START:
                    switch(travelService.getBehaviour())
                    {
                        case IHTRTravelServiceUI.SERVICE_BEHAVIOUR_SINGLE_COUNTRY_CITY:
                            // We have only "real" start data on the object: use those
                            countryCitySelectorView.setCurrentCountryAndCity(travelService.getCountryId(), travelService.getCityId());
                            countryCitySelectorView.setVisibility(VISIBLE);
                            detailsText.setText(travelService.getNotes());
                            break;
                        case IHTRTravelServiceUI.SERVICE_BEHAVIOUR_START_END_COUNTRIES_CITIES:
                            // We have end data on the object: use start one
                            countryCitySelectorView.setCurrentCountryAndCity(travelService.getStartCountryId(), travelService.getStartCityId());
                            countryCitySelectorView.setVisibility(VISIBLE);
                            detailsText.setText(travelService.getStartNotes());
                            break;
                    }

                    // The start section always shows the date. It shows time and details only when
                    // the service reports them, and shows the notes layout only in start/end mode
                    // with notes present.
                    dateSelector.setVisibility(VISIBLE);
                    timeSelector.setVisibility(travelService.hasStartTime() ? VISIBLE : GONE);
                    detailsLayout.setVisibility(travelService.hasStartNotes() ? VISIBLE : GONE);
                    notesLayout.setVisibility(travelService.getBehaviour() == IHTRTravelServiceUI.SERVICE_BEHAVIOUR_START_END_COUNTRIES_CITIES && travelService.hasNotes() ? VISIBLE : GONE);
                    dateSelector.setCurrentDate(new HRDate(travelService.getStartDate()));
                    // The time is read only when hasStartTime() is true; otherwise the selector is
                    // cleared with null.
                    timeSelector.setCurrentTime(travelService.hasStartTime() ? travelService.getStartTime().buildHRTime() : null);
                    notesText.setText(travelService.getNotes());
                    break;
                case VIEW_TYPE_END:
                    switch(travelService.getBehaviour())
                    {
                        case IHTRTravelServiceUI.SERVICE_BEHAVIOUR_SINGLE_COUNTRY_CITY:
                            // No end location: hide the selector and use the plain notes
                            countryCitySelectorView.setVisibility(GONE);
                            // Clearing the hidden selector keeps it from showing a location left
                            // over from an earlier binding.
                            countryCitySelectorView.setCurrentCountryAndCity(null, null);
                            detailsText.setText(travelService.getNotes());
                            break;
                        case IHTRTravelServiceUI.SERVICE_BEHAVIOUR_START_END_COUNTRIES_CITIES:
                            // Ok, we have end data: use them
                            countryCitySelectorView.setVisibility(VISIBLE);
                            countryCitySelectorView.setCurrentCountryAndCity(travelService.getEndCountryId(), travelService.getEndCityId());
                            detailsText.setText(travelService.getEndNotes());
                            break;
                    }

                    dateSelector.setVisibility(VISIBLE);
                    timeSelector.setVisibility(travelService.hasEndTime() ? VISIBLE : GONE);
                    detailsLayout.setVisibility(travelService.hasEndNotes() ? VISIBLE : GONE);
                    // End sections never show the notes layout, and notesText is emptied below to
                    // match.
                    notesLayout.setVisibility(GONE);
                    dateSelector.setCurrentDate(new HRDate(travelService.getEndDate()));
                    timeSelector.setCurrentTime(travelService.hasEndTime() ? travelService.getEndTime().buildHRTime() : null);
                    notesText.setText(null);
                    break;
                // The notes section hides every input except the notes layout.
                case VIEW_TYPE_NOTES:
                    countryCitySelectorView.setVisibility(GONE);
                    dateSelector.setVisibility(GONE);
                    timeSelector.setVisibility(GONE);
                    detailsLayout.setVisibility(GONE);
                    notesLayout.setVisibility(travelService.hasNotes() ? VISIBLE : GONE);
                    // Hides the whole section, not just the field, unless the behaviour is single
                    // mode and notes exist. In start/end mode the start section shows the notes
                    // instead.
                    setVisibility(travelService.getBehaviour() == IHTRTravelServiceUI.SERVICE_BEHAVIOUR_SINGLE_COUNTRY_CITY && travelService.hasNotes() ? VISIBLE : GONE);
                    // Reset the data of the hidden fields
                    countryCitySelectorView.setCurrentCountryAndCity(null, null);
                    dateSelector.setCurrentDate(null);
                    timeSelector.setCurrentTime(null);
                    detailsText.setText(null);
                    notesText.setText(travelService.getNotes());
            }
        }
    }

    /**
     * Ignored until setTravelService has built the helper. Errors are always passed to it as
     * Validation type.
     */
    public void bindError(errorInfo error)
    {
        if (textInputErrorBinderHelper != null)
        {
            textInputErrorBinderHelper.bindError(getContext(), error, IErrorItem.errorType.Validation);
        }
    }

    /**
     * Does nothing when no helper exists yet, for example before setTravelService or when the
     * service UI was null.
     */
    public void resetErrorStatus()
    {
        if (textInputErrorBinderHelper != null)
        {
            textInputErrorBinderHelper.resetErrorStatus();
        }
    }
}
