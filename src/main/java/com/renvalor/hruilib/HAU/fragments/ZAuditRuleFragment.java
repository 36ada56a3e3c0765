/*
 * Shows an audit rule as a form of pickers, inputs, switches and date fields, lets the user edit
 * it, and saves it in a background task. After the view exists, onViewCreated sets field
 * visibility from the rule, then showDaoData loads the rule's linked records in the background. On
 * success it binds them to the views and, depending on viewType, either locks editing except for
 * the end date, or loads executor companies and attaches change listeners. Listeners write each
 * edit straight into the shared rule object and set hasPendingChanges; changing a higher level of
 * the company, production unit, area and sector chain clears the levels below it. The bottom-bar
 * MAIN button runs validation, which flags only visible empty fields, then saves and notifies the
 * host activity.
 */
package com.renvalor.hruilib.HAU.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HAU.IHRAuditBottomBarButtonsHolder;
import com.renvalor.hrinterfaces.HAU.IHRAuditRule;
import com.renvalor.hrinterfaces.enums.HREventWindow;
import com.renvalor.hrobjects.HAU.EventWindowWrapper;
import com.renvalor.hrobjects.HAU.HRAuditCorporate;
import com.renvalor.hrobjects.HAU.HRAuditRule;
import com.renvalor.hrobjects.HAU.HRSafetyContractor;
import com.renvalor.hrobjects.HAU.HRSafetyProdArea;
import com.renvalor.hrobjects.HAU.HRSafetyProdUnit;
import com.renvalor.hrobjects.HAU.HRSafetySector;
import com.renvalor.hrobjects.HAU.InspTypeWrapper;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRCompany;
import com.renvalor.hrobjects.HRCustomer;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.HAU.activities.ZAuditActivity;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.search.SearchGenericFilterableItemsActivity;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.zcontrolslib.views.BooleanSelectorAndTitleView;
import com.renvalor.zcontrolslib.views.DatePickerView;
import com.renvalor.zcontrolslib.views.InputAndTitleView;
import com.renvalor.zcontrolslib.views.NumberInputAndTitleView;
import com.renvalor.zcontrolslib.views.SearchablePickerView;
import com.renvalor.zcontrolslib.views.TextInputAndTitleView;

import java.util.List;

/**
 * Acts as the bottom-bar holder, so the host shows a single save action; the host context receives
 * saved rules when it implements OnRuleSavedListener.
 */
public class ZAuditRuleFragment extends HRFragment implements IHRAuditBottomBarButtonsHolder {

    /**
     * Values for viewType, set through setViewType. EDIT_ONLY_END_DATE is 0, which is also the int
     * default, so a fragment whose type was never set and not restored opens in that mode.
     */
    public static final int EDIT_ONLY_END_DATE = 0;
    public static final int EDIT_MODE = 1;
    public static final int NEW_MODE = 2;

    /**
     * RULE_TAG is used with the memory bundle, VIEW_TYPE_TAG and PENDING_CHANGES_TAG with the
     * instance-state Bundle, and USER_ID_TAG and DATE_TAG only inside the Bundles handed to
     * background jobs.
     */
    private static final String RULE_TAG = "rule";
    private static final String USER_ID_TAG = "userIdTag";
    private static final String DATE_TAG = "dateTag";
    private static final String VIEW_TYPE_TAG = "viewTypeTag";
    private static final String PENDING_CHANGES_TAG = "hasPendingChanges";

    private TextInputAndTitleView titleView;
    private SearchablePickerView execCompanyView;    // Company in charge of the inspection
    private SearchablePickerView inspLocationView;    // Company, contractor, customer or corporate
    private SearchablePickerView clientView;    // Contractor name, or customer name or companyName
    private SearchablePickerView inspCompanyView;    // The company of the ProdUnit
    private SearchablePickerView inspProdUnitView;    // Production unit subject to inspection
    private SearchablePickerView inspProdAreaView;    // Production Area subject to inspection
    private SearchablePickerView inspProdSectorView;    // Production Sector subject to inspection
    /**
     * Container shown and hidden together with the periodicity fields.
     */
    private View periodicityParentView;
    private SearchablePickerView rulePeriodView;    // Type of recurrence period of the rule, daily, weekly, monthly, etc
    private NumberInputAndTitleView periodQuantityView;    // the amount related to the rulePeriodView unity of measure, e.g 4 - weekly
    /**
     * Switch for the rule's hasDuration flag; toggling it swaps the from-date field for the
     * within-date and days-before-deadline fields and clears every date and the duration.
     */
    private BooleanSelectorAndTitleView manageDeadlineView;
    private DatePickerView compileFromDateView;    // Investigations start date
    private DatePickerView compileWithinDateView;    // Investigations deadlineDate
    private NumberInputAndTitleView daysBeforeDeadlineView;    // number of days that must elapse before the expiration of the investigation (deadlineDate)
    /**
     * Switch for the rule's hasPeriod flag; it controls the periodicity fields and the
     * repeat-until date.
     */
    private BooleanSelectorAndTitleView managePeriodView;
    private DatePickerView repeatUntilDateView;             // Date until which repeat all

    /**
     * Taken from the host context in onAttach; stays null if the host does not implement the
     * interface.
     */
    private OnRuleSavedListener onRuleSavedListener;

    /**
     * The rule being edited; every listener writes into this object directly and saveRule persists
     * it. It survives recreation through the memory bundle, not the instance-state Bundle.
     */
    private HRAuditRule rule;
    /**
     * One of EDIT_ONLY_END_DATE, EDIT_MODE or NEW_MODE; it chooses which listeners get attached,
     * whether the title is prefilled, and whether the save inserts or updates.
     */
    private int viewType;
    /**
     * Set by every edit listener; cleared after the initial bind and when validation passes.
     */
    private boolean hasPendingChanges = false;

    /**
     * Must be called before onViewCreated unless the rule comes back from the memory bundle,
     * because setViewsVisibility reads the rule at once.
     */
    public void setRule(HRAuditRule rule) {
        this.rule = rule;
    }

    /**
     * Registers the host as the save listener only when it implements OnRuleSavedListener.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof ZAuditRuleFragment.OnRuleSavedListener)
            onRuleSavedListener = (ZAuditRuleFragment.OnRuleSavedListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the dirty flag and the mode are read back from the Bundle; the rule itself is
        // restored separately in onRestoreMemoryData.
        if (savedInstanceState != null) {
            hasPendingChanges = savedInstanceState.getBoolean(PENDING_CHANGES_TAG, false);
            viewType = savedInstanceState.getInt(VIEW_TYPE_TAG);
        }
    }

    /**
     * If any visible required field is empty, nothing is saved and the flag is left as it was.
     * Otherwise the flag is cleared before the save starts and is not set back if the background
     * save fails.
     */
    public void validateAndSave() {
        if (validateRequiredFields()) {
            hasPendingChanges = false;
            saveRule();
        }
    }

    /**
     * Only inflates the layout and caches the child views; visibility, binding and listeners
     * follow in onViewCreated.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.hau_fragment_rule, container, false);
        titleView = v.findViewById(R.id.rule_title);
        execCompanyView = v.findViewById(R.id.rule_exec_company);
        inspLocationView = v.findViewById(R.id.rule_insp_location);
        clientView = v.findViewById(R.id.rule_client);
        inspCompanyView = v.findViewById(R.id.rule_insp_company);
        inspProdUnitView = v.findViewById(R.id.rule_insp_prod_unit);
        inspProdAreaView = v.findViewById(R.id.rule_insp_prod_area);
        inspProdSectorView = v.findViewById(R.id.rule_insp_prod_sect);
        periodicityParentView = v.findViewById(R.id.periodicity_container);
        rulePeriodView = v.findViewById(R.id.rule_periodicity);
        periodQuantityView = v.findViewById(R.id.rule_period_quantity);
        manageDeadlineView = v.findViewById(R.id.rule_manage_deadline);
        compileFromDateView = v.findViewById(R.id.rule_compile_from_date);
        compileWithinDateView = v.findViewById(R.id.rule_compile_within_date);
        repeatUntilDateView = v.findViewById(R.id.rule_repeat_until);
        daysBeforeDeadlineView = v.findViewById(R.id.rule_duration_days);
        managePeriodView = v.findViewById(R.id.rule_manage_period);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Visibility comes from the rule before the background load starts, so the form already
        // has the right layout while the lookup runs.
        setViewsVisibility();
        showDaoData();
    }

    @Override
    public String getActivityTitleOverride(Context context) {
        return context.getString(R.string.rule_data);
    }

    /**
     * Derives which location and period fields show from the rule's inspection type and its
     * hasPeriod and hasDuration flags.
     */
    private void setViewsVisibility() {
        setVisibleInspLocationViews(rule.getInspType());
        setVisibleByPeriodAndDuration(rule.getHasPeriod(), rule.getHasDuration());
    }

    /**
     * Shows each level of the production unit, area and sector chain only when the level above has
     * an id, and never touches the company picker itself. E.g. company id set and unit id empty:
     * the unit picker shows, area and sector are hidden.
     */
    private void menageSequentialInspViewsVisibility() {
        if (TextUtils.isEmpty(rule.getInspCompanyId())) {
            inspProdUnitView.setVisibility(View.GONE);
            inspProdAreaView.setVisibility(View.GONE);
            inspProdSectorView.setVisibility(View.GONE);
        } else {
            inspProdUnitView.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(rule.getProdunitId())) {
                inspProdAreaView.setVisibility(View.GONE);
                inspProdSectorView.setVisibility(View.GONE);
            } else {
                inspProdAreaView.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(rule.getProdareaId()))
                    inspProdSectorView.setVisibility(View.GONE);
                else
                    inspProdSectorView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Company shows the company picker and the cascading chain and hides the client picker.
     * Customer and Corporate show only the client picker. Contractor with no contractor id shows
     * the client picker, otherwise it only recomputes the chain and leaves the company and client
     * pickers as they are. Any other type hides all five pickers.
     */
    private void setVisibleInspLocationViews(IHRAuditRule.InspType inspType) {
        switch (inspType) {
            case Company:
                inspCompanyView.setVisibility(View.VISIBLE);
                menageSequentialInspViewsVisibility();
                clientView.setVisibility(View.GONE);
                break;
            case Contractor:
                if (TextUtils.isEmpty(rule.getContractorId()))
                    clientView.setVisibility(View.VISIBLE);
                else {
                    menageSequentialInspViewsVisibility();
                }
                break;
            case Customer:
            case Corporate:
                inspCompanyView.setVisibility(View.GONE);
                inspProdUnitView.setVisibility(View.GONE);
                inspProdAreaView.setVisibility(View.GONE);
                inspProdSectorView.setVisibility(View.GONE);
                clientView.setVisibility(View.VISIBLE);
                break;
            default:
                inspCompanyView.setVisibility(View.GONE);
                inspProdUnitView.setVisibility(View.GONE);
                inspProdAreaView.setVisibility(View.GONE);
                inspProdSectorView.setVisibility(View.GONE);
                clientView.setVisibility(View.GONE);
        }
    }

    /**
     * Clears every location picker's selection, hides all five, and blanks the company, unit, area
     * and sector ids and their company ids in the rule.
     */
    private void resetInspRule() {
        inspCompanyView.setSelectedItem(null);
        inspProdUnitView.setSelectedItem(null);
        inspProdAreaView.setSelectedItem(null);
        inspProdSectorView.setSelectedItem(null);
        clientView.setSelectedItem(null);
        inspCompanyView.setVisibility(View.GONE);
        inspProdUnitView.setVisibility(View.GONE);
        inspProdAreaView.setVisibility(View.GONE);
        inspProdSectorView.setVisibility(View.GONE);
        clientView.setVisibility(View.GONE);
        rule.setInspCompanyId("");
        rule.setProdunitId("");
        rule.setProdunitCompanyId("");
        rule.setProdareaId("");
        rule.setProdareaCompanyId("");
        rule.setSectorId("");
        rule.setSectorCompanyId("");
    }

    /**
     * The two groups touch disjoint views, so calling them in either order gives the same result.
     */
    private void setVisibleByPeriodAndDuration(boolean hasPeriod, boolean hasDuration) {
        setVisibleByPeriod(hasPeriod);
        setVisibleByDuration(hasDuration);
    }

    /**
     * The date fields are mutually exclusive: with a duration, the within-date and
     * days-before-deadline fields show and the from-date hides; without one, only the from-date
     * shows. Both date fields write the same firstReferenceDate in the rule.
     */
    private void setVisibleByDuration(boolean hasDuration) {
        compileWithinDateView.setVisibility(hasDuration ? View.VISIBLE : View.GONE);
        compileFromDateView.setVisibility(hasDuration ? View.GONE : View.VISIBLE);
        daysBeforeDeadlineView.setVisibility(hasDuration ? View.VISIBLE : View.GONE);
    }

    /**
     * All four periodicity views follow hasPeriod together, including the repeat-until date.
     */
    private void setVisibleByPeriod(boolean hasPeriod) {
        periodicityParentView.setVisibility(hasPeriod ? View.VISIBLE : View.GONE);
        rulePeriodView.setVisibility(hasPeriod ? View.VISIBLE : View.GONE);
        periodQuantityView.setVisibility(hasPeriod ? View.VISIBLE : View.GONE);
        repeatUntilDateView.setVisibility(hasPeriod ? View.VISIBLE : View.GONE);
    }

    /**
     * Attached only outside EDIT_ONLY_END_DATE and only after bindDaoData, so values set during
     * binding do not reach these listeners. Each listener copies the new value into rule and marks
     * hasPendingChanges.
     */
    private void addViewsListeners() {
        titleView.setOnTextChange(new InputAndTitleView.OnInputTextChange() {
            @Override
            public void onTextChange(String data) {
                rule.setInspTitle(data);
                hasPendingChanges = true;
            }
        });
        // Casts to HRCompany, so this picker must be fed company items only, as
        // loadExecCompaniesAsync does.
        execCompanyView.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(IFilterableItem item, TextView descriptionView) {
                HRCompany company = (HRCompany) item;
                descriptionView.setText(company.getDescription());
                rule.setExecutor(company);
                hasPendingChanges = true;
            }

            @Override
            public void onNoSelection(TextView descriptionView) {

            }
        });
        // Picking the same type again only marks the form dirty and keeps the current target. A
        // new type wipes the location chain, stores the type, updates visibility, starts loading
        // the matching candidate list for the company or client picker, retitles the client
        // picker, then calls clearTarget on the rule for that type.
        inspLocationView.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(IFilterableItem item, TextView descriptionView) {
                // Items that are not InspTypeWrapper are ignored, since only those carry a type.
                if (item instanceof InspTypeWrapper) {
                    IHRAuditRule.InspType inspType = ((InspTypeWrapper) item).getInspType();
                    hasPendingChanges = true;
                    if (rule.getInspType().equals(inspType))
                        return;
                    resetInspRule();
                    rule.setInspType(inspType);
                    setVisibleInspLocationViews(inspType);
                    switch (inspType) {
                        case Company:
                            loadInspCompaniesAsync();
                            break;
                        case Contractor:
                            loadContractorsAsync();
                            break;
                        case Customer:
                            loadCustomersAsync();
                            break;
                        case Corporate:
                            loadCorporatesAsync();
                            break;
                        default: // none, nothing to do
                            break;
                    }
                    updateClientView();
                    rule.clearTarget(inspType);
                }
            }

            @Override
            public void onNoSelection(TextView descriptionView) {

            }
        });
        // Choosing a company makes it the rule's target, starts loading its production units, and
        // clears unit, area and sector; only the unit picker stays visible, so the user fills the
        // chain one level at a time.
        inspCompanyView.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(IFilterableItem item, TextView descriptionView) {
                HRCompany company = (HRCompany) item;
                descriptionView.setText(company.getDescription());
                rule.setTarget(company);
                loadProdUnitsAsync(company);

                rule.setProdunitId("");
                rule.setProdunitCompanyId("");
                inspProdUnitView.setSelectedItem(null);
                inspProdUnitView.setVisibility(View.VISIBLE);

                rule.setProdareaId("");
                rule.setProdareaCompanyId("");
                inspProdAreaView.setSelectedItem(null);
                inspProdAreaView.setVisibility(View.GONE);

                rule.setSectorId("");
                rule.setSectorCompanyId("");
                inspProdSectorView.setSelectedItem(null);
                inspProdSectorView.setVisibility(View.GONE);
                hasPendingChanges = true;
            }

            @Override
            public void onNoSelection(TextView descriptionView) {

            }
        });

        // Stores the unit and its company id, loads its areas, clears area and sector, and shows
        // the area picker while the sector picker stays hidden until an area is chosen.
        inspProdUnitView.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(IFilterableItem item, TextView descriptionView) {
                HRSafetyProdUnit produnit = (HRSafetyProdUnit) item;
                descriptionView.setText(produnit.getProdunitDesc());
                rule.setProdunitCompanyId(produnit.getCompanyId());
                rule.setProdunitId(produnit.getProdunitId());
                loadInspProdAreasAsync(produnit);

                rule.setProdareaId("");
                rule.setProdareaCompanyId("");
                inspProdAreaView.setSelectedItem(null);
                inspProdAreaView.setVisibility(View.VISIBLE);

                rule.setSectorId("");
                rule.setSectorCompanyId("");
                inspProdSectorView.setSelectedItem(null);
                inspProdSectorView.setVisibility(View.GONE);
                hasPendingChanges = true;
            }

            @Override
            public void onNoSelection(TextView descriptionView) {

            }
        });

        // Stores the area and its company id, loads its sectors, clears any sector already chosen
        // and shows the sector picker.
        inspProdAreaView.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(IFilterableItem item, TextView descriptionView) {
                HRSafetyProdArea prodArea = (HRSafetyProdArea) item;
                descriptionView.setText(prodArea.getProdareaDesc());
                rule.setProdareaCompanyId(prodArea.getCompanyId());
                rule.setProdareaId(prodArea.getProdareaId());
                loadProdSectorsAsync(prodArea);

                rule.setSectorId("");
                rule.setSectorCompanyId("");
                inspProdSectorView.setSelectedItem(null);
                inspProdSectorView.setVisibility(View.VISIBLE);
                hasPendingChanges = true;
            }

            @Override
            public void onNoSelection(TextView descriptionView) {

            }
        });

        // Last level of the chain, so nothing below it needs clearing.
        inspProdSectorView.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(IFilterableItem item, TextView descriptionView) {
                HRSafetySector sector = (HRSafetySector) item;
                descriptionView.setText(sector.getSectorDesc());
                rule.setSectorCompanyId(sector.getCompanyId());
                rule.setSectorId(sector.getSectorId());
                hasPendingChanges = true;
            }

            @Override
            public void onNoSelection(TextView descriptionView) {

            }
        });

        // Stores the contractor, customer or corporate as target and shows the rule's description
        // of it. Only when the feature checked here is enabled is the company picker reloaded and
        // shown and the whole company chain cleared, so a client-based rule can also pick a
        // company.
        clientView.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(IFilterableItem item, TextView descriptionView) {
                hasPendingChanges = true;
                rule.setTarget(item);
                descriptionView.setText(rule.getTargetDescription(getContext()));
                if(AppConfiguration.getModel().getFeature("hau_send_attachments_service").isEnabled()) {
                    loadInspCompaniesAsync();
                    rule.setInspCompanyId("");
                    inspCompanyView.setSelectedItem(null);
                    inspCompanyView.setVisibility(View.VISIBLE);

                    rule.setProdunitId("");
                    rule.setProdunitCompanyId("");
                    inspProdUnitView.setSelectedItem(null);
                    inspProdUnitView.setVisibility(View.GONE);

                    rule.setProdareaId("");
                    rule.setProdareaCompanyId("");
                    inspProdAreaView.setSelectedItem(null);
                    inspProdAreaView.setVisibility(View.GONE);

                    rule.setSectorId("");
                    rule.setSectorCompanyId("");
                    inspProdSectorView.setSelectedItem(null);
                    inspProdSectorView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNoSelection(TextView descriptionView) {

            }
        });

        // Toggling periodicity in either direction discards the period type and amount, so
        // switching it off and on again leaves both empty and validation asks for them again.
        managePeriodView.setOnDataChangedListener(new BooleanSelectorAndTitleView.OnSelectorDataChange() {
            @Override
            public void onChange(boolean hasPeriod) {
                hasPendingChanges = true;
                rule.setHasPeriod(hasPeriod);
                setVisibleByPeriodAndDuration(rule.getHasPeriod(), rule.getHasDuration());
                rule.setPeriodType(HREventWindow.Unspecified);
                rulePeriodView.setText("");
                rule.setPeriodAmount(0);
                periodQuantityView.reset();
            }
        });

        // Any selection marks the form dirty, but only an EventWindowWrapper changes the period
        // type.
        rulePeriodView.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(IFilterableItem item, TextView descriptionView) {
                hasPendingChanges = true;
                if (item instanceof EventWindowWrapper) {
                    HREventWindow repetitionPeriod = ((EventWindowWrapper) item).getEventWindow();
                    rule.setPeriodType(repetitionPeriod);
                }
            }

            @Override
            public void onNoSelection(TextView descriptionView) {

            }
        });

        // The cast truncates toward zero, e.g. 2.7 becomes 2 and 0.5 becomes 0, which validation
        // rejects as not greater than zero.
        periodQuantityView.setOnValueChangedListener(new NumberInputAndTitleView.OnValueChangedListener() {
            @Override
            public void onValueChanged(double data) {
                hasPendingChanges = true;
                rule.setPeriodAmount((int) data);
            }
        });

        // Either toggle resets the first reference date, the period end date and the duration to
        // zero values in both the rule and the views, so no date entered under the previous mode
        // remains in the shared firstReferenceDate.
        manageDeadlineView.setOnDataChangedListener(new BooleanSelectorAndTitleView.OnSelectorDataChange() {
            @Override
            public void onChange(boolean hasDuration) {
                hasPendingChanges = true;
                rule.setHasDuration(hasDuration);
                setVisibleByPeriodAndDuration(rule.getHasPeriod(), hasDuration);

                compileFromDateView.setDate(HRDate.zero());
                rule.setFirstReferenceDate(HRDate.zero());
                rule.setPeriodEndDate(HRDate.zero());
                compileWithinDateView.setDate(HRDate.zero());
                repeatUntilDateView.setDate(HRDate.zero());
                daysBeforeDeadlineView.reset();
                rule.setDurationAmount(0);
            }
        });

        // Writes firstReferenceDate, the same field the within-date picker writes, then shows the
        // date back in the view.
        compileFromDateView.setOnDateChangedListener(new DatePickerView.OnDateChangedListener() {
            @Override
            public void onDateChanged(HRDate hrDate) {
                hasPendingChanges = true;
                rule.setFirstReferenceDate(hrDate);
                compileFromDateView.setDate(hrDate);
            }
        });

        compileWithinDateView.setOnDateChangedListener(new DatePickerView.OnDateChangedListener() {
            @Override
            public void onDateChanged(HRDate hrDate) {
                hasPendingChanges = true;
                rule.setFirstReferenceDate(hrDate);
                compileWithinDateView.setDate(hrDate);
            }
        });

        // Registered through the shared helper because EDIT_ONLY_END_DATE mode attaches this
        // listener alone.
        addEndDateListener();

        // Same truncating cast as the period amount; e.g. 3.9 stores 3.
        daysBeforeDeadlineView.setOnValueChangedListener(new NumberInputAndTitleView.OnValueChangedListener() {
            @Override
            public void onValueChanged(double data) {
                hasPendingChanges = true;
                rule.setDurationAmount((int) data);
            }
        });
    }

    /**
     * The only listener attached in EDIT_ONLY_END_DATE mode; it stores the repeat-until date as
     * the rule's period end date.
     */
    private void addEndDateListener() {
        repeatUntilDateView.setOnDateChangedListener(new DatePickerView.OnDateChangedListener() {
            @Override
            public void onDateChanged(HRDate hrDate) {
                hasPendingChanges = true;
                rule.setPeriodEndDate(hrDate);
                repeatUntilDateView.setDate(hrDate);
            }
        });
    }

    /**
     * Locks every input except repeatUntilDateView, which keeps the end date editable in
     * EDIT_ONLY_END_DATE mode.
     */
    private void disableViewsEdit() {
        titleView.disableEdit();
        execCompanyView.disableEdit();
        inspLocationView.disableEdit();
        clientView.disableEdit();
        inspCompanyView.disableEdit();
        inspProdUnitView.disableEdit();
        inspProdAreaView.disableEdit();
        inspProdSectorView.disableEdit();
        rulePeriodView.disableEdit();
        periodQuantityView.disableEdit();
        manageDeadlineView.disableEdit();
        compileFromDateView.disableEdit();
        daysBeforeDeadlineView.disableEdit();
        managePeriodView.disableEdit();
        compileWithinDateView.disableEdit();
    }

    /**
     * Calls each linked-record getter on the rule in the background and returns whether errInfo
     * stayed clean. If any getter reported an error, nothing is bound and no listeners are
     * attached, so the form stays empty and read-only to edits.
     */
    private void showDaoData() {
        errorInfo errInfo = new errorInfo();
        createAsyncJobManager(new SimpleAsyncJob<Boolean>() {
            @Override
            public Boolean onExecuteInBackground(Bundle bundle, errorInfo errInfo) {
                rule.getExecutorDao(errInfo);
                rule.getInspCompanyDao(errInfo);
                rule.getProdUnitDao(errInfo);
                rule.getProdAreaDao(errInfo);
                rule.getSectorDao(errInfo);
                rule.getSafetyContractorDao(errInfo);
                rule.getAuditCorporateDao(errInfo);
                rule.getCustomerDao(errInfo);
                return errInfo.isAllOk();
            }

            @Override
            public void onJobExecuted(Boolean output) {
                // Binding comes before listeners so the bound values never trigger them; the flag
                // is cleared last, after the NEW_MODE title prefill.
                if (output) {
                    bindDaoData();
                    if (viewType == EDIT_ONLY_END_DATE) {
                        addEndDateListener();
                        disableViewsEdit();
                    } else {
                        loadExecCompaniesAsync();
                        addViewsListeners();
                    }
                    // A new rule takes its default title from its model description.
                    if (viewType == NEW_MODE)
                        titleView.setText(rule.getModel().getModelDesc());
                    hasPendingChanges = false;
                }
            }
        }, errInfo).execute();
    }

    /**
     * Fills every view from the rule: title, executor, the inspection-type list and choice, the
     * chain or client for that type, then periodicity and duration. Candidate lists load
     * asynchronously while selections are set at once, so a picker can show its selection before
     * its list arrives. A null rule leaves the views untouched.
     */
    private void bindDaoData() {
        if (rule != null) {
            errorInfo errInfo = new errorInfo();
            titleView.setText(rule.getInspTitle());
            execCompanyView.setSelectedItem(rule.getExecutorDao(errInfo));
            inspLocationView.setSearchableData(InspTypeWrapper.get(getContext(), HRAuditRule.getAllowedInspTypes()),
                    SearchGenericFilterableItemsActivity.getIntent(getContext(), inspLocationView));
            inspLocationView.setSelectedItem(new InspTypeWrapper(getContext(), rule.getInspType()));
            // For Company, each level's list is requested only when the level above resolved to a
            // record; e.g. a null production unit means no area list is loaded.
            switch (rule.getInspType()) {
                case Company:
                    loadInspCompaniesAsync();
                    HRCompany company = rule.getInspCompanyDao(errInfo);
                    inspCompanyView.setSelectedItem(company);
                    if(company != null)
                        loadProdUnitsAsync(company);

                    HRSafetyProdUnit produnit = rule.getProdUnitDao(errInfo);
                    inspProdUnitView.setSelectedItem(produnit);
                    if(produnit != null)
                        loadInspProdAreasAsync(produnit);

                    HRSafetyProdArea prodArea = rule.getProdAreaDao(errInfo);
                    inspProdAreaView.setSelectedItem(prodArea);
                    if(prodArea != null)
                        loadProdSectorsAsync(prodArea);

                    HRSafetySector sector = rule.getSectorDao(errInfo);
                    inspProdSectorView.setSelectedItem(sector);

                    break;
                case Contractor:
                    loadContractorsAsync();
                    clientView.setSelectedItem(rule.getSafetyContractorDao(errInfo));
                    updateClientView();
                    break;
                case Customer:
                    loadCustomersAsync();
                    clientView.setSelectedItem(rule.getCustomerDao(errInfo));
                    updateClientView();
                    break;
                case Corporate:
                    loadCorporatesAsync();
                    clientView.setSelectedItem(rule.getAuditCorporateDao(errInfo));
                    updateClientView();
                    break;
                default:
                    break;
            }
            managePeriodView.setChecked(rule.getHasPeriod());
            rulePeriodView.setSearchableData(EventWindowWrapper.get(getContext(), HRAuditRule.getAllowedHREventWindows()),
                    SearchGenericFilterableItemsActivity.getIntent(getContext(), rulePeriodView));
            // Period type and amount are shown only for periodic rules; an amount of zero or less
            // is shown as 0.
            if (rule.getHasPeriod()) {
                rulePeriodView.setSelectedItem(new EventWindowWrapper(getContext(), rule.getPeriodType()));
                if (rule.getPeriodAmount() > 0)
                    periodQuantityView.setValue(rule.getPeriodAmount());
                else
                    periodQuantityView.setValue(0.0);
            }

            manageDeadlineView.setChecked(rule.getHasDuration());
            // Both date pickers get firstReferenceDate; hasDuration decides which one is visible.
            compileFromDateView.setDate(rule.getFirstReferenceDate());
            compileWithinDateView.setDate(rule.getFirstReferenceDate());
            repeatUntilDateView.setDate(rule.getPeriodEndDate());
            if (rule.getDurationAmount() > 0)
                daysBeforeDeadlineView.setValue(rule.getDurationAmount());
            else
                daysBeforeDeadlineView.setValue(0.0);
        }
    }

    /**
     * Uses the inspection-location picker's current selection as the client picker's title.
     */
    private void updateClientView() {
        clientView.setTitle(inspLocationView.getSelected());
    }

    /**
     * Reads the logged-in user id on the calling thread, passes it through the Bundle, looks up
     * executor companies in the background and hands them to the executor picker with a search
     * intent.
     */
    private void loadExecCompaniesAsync() {
        Bundle bundle = new Bundle();
        bundle.putInt(USER_ID_TAG, HRAppBasket.get().getLoggedUser().getUserId());
        errorInfo errInfo = new errorInfo();
        createAsyncJobManager(bundle, new SimpleAsyncJob<List<HRCompany>>() {
            @Override
            public List<HRCompany> onExecuteInBackground(Bundle bundle, errorInfo errInfo) {
                return HRAuditRule.zoomExecutorCompanies(bundle.getInt(USER_ID_TAG), errInfo);
            }

            @Override
            public void onJobExecuted(List<HRCompany> hrCompanies) {
                execCompanyView.setSearchableData(hrCompanies,
                        SearchGenericFilterableItemsActivity.getIntent(getContext(), execCompanyView));
            }
        }, errInfo).execute();
    }

    /**
     * Same pattern for inspection target companies; it runs when the type becomes Company, when
     * binding a Company rule, and when a client is picked with the feature enabled.
     */
    private void loadInspCompaniesAsync() {
        Bundle bundle = new Bundle();
        bundle.putInt(USER_ID_TAG, HRAppBasket.get().getLoggedUser().getUserId());
        errorInfo errInfo = new errorInfo();
        createAsyncJobManager(bundle, new SimpleAsyncJob<List<HRCompany>>() {
            @Override
            public List<HRCompany> onExecuteInBackground(Bundle bundle, errorInfo errInfo) {
                return HRAuditRule.zoomTargetCompanies(bundle.getInt(USER_ID_TAG), errInfo);
            }

            @Override
            public void onJobExecuted(List<HRCompany> hrCompanies) {
                inspCompanyView.setSearchableData(hrCompanies,
                        SearchGenericFilterableItemsActivity.getIntent(getContext(), inspCompanyView));
            }
        }, errInfo).execute();
    }

    /**
     * Today's date is taken when the load starts, not when it runs, and the company is captured by
     * the job. If the date cannot be read back from the Bundle, the job returns null instead of
     * querying.
     */
    private void loadProdUnitsAsync(HRCompany company) {
        Bundle bundle = new Bundle();
        bundle.putInt(USER_ID_TAG, HRAppBasket.get().getLoggedUser().getUserId());
        bundle.putParcelable(DATE_TAG, HRDate.today());
        errorInfo errInfo = new errorInfo();
        createAsyncJobManager(bundle, new SimpleAsyncJob<List<HRSafetyProdUnit>>() {
            @Override
            public List<HRSafetyProdUnit> onExecuteInBackground(Bundle bundle, errorInfo errorInfo) {
                int userId = bundle.getInt(USER_ID_TAG);
                HRDate today = bundle.getParcelable(DATE_TAG);
                if (today != null)
                    return HRAuditRule.zoomSafetyProdUnits(userId, today, company, errorInfo);
                else
                    return null;
            }

            @Override
            public void onJobExecuted(List<HRSafetyProdUnit> output) {
                inspProdUnitView.setSearchableData(output,
                        SearchGenericFilterableItemsActivity.getIntent(getContext(), inspProdUnitView));
            }
        }, errInfo).execute();
    }

    /**
     * Same pattern for the areas of the chosen production unit.
     */
    private void loadInspProdAreasAsync(HRSafetyProdUnit produnit) {
        Bundle bundle = new Bundle();
        bundle.putInt(USER_ID_TAG, HRAppBasket.get().getLoggedUser().getUserId());
        bundle.putParcelable(DATE_TAG, HRDate.today());
        errorInfo errInfo = new errorInfo();
        createAsyncJobManager(bundle, new SimpleAsyncJob<List<HRSafetyProdArea>>() {
            @Override
            public List<HRSafetyProdArea> onExecuteInBackground(Bundle bundle, errorInfo errorInfo) {
                int userId = bundle.getInt(USER_ID_TAG);
                HRDate today = bundle.getParcelable(DATE_TAG);
                if (today != null)
                    return HRAuditRule.zoomSafetyProdAreas(userId, today, produnit, errorInfo);
                else
                    return null;
            }

            @Override
            public void onJobExecuted(List<HRSafetyProdArea> output) {
                inspProdAreaView.setSearchableData(output,
                        SearchGenericFilterableItemsActivity.getIntent(getContext(), inspProdAreaView));
            }
        }, errInfo).execute();
    }

    /**
     * Same pattern for the sectors of the chosen production area.
     */
    private void loadProdSectorsAsync(HRSafetyProdArea prodarea) {
        Bundle bundle = new Bundle();
        bundle.putInt(USER_ID_TAG, HRAppBasket.get().getLoggedUser().getUserId());
        bundle.putParcelable(DATE_TAG, HRDate.today());
        errorInfo errInfo = new errorInfo();
        createAsyncJobManager(bundle, new SimpleAsyncJob<List<HRSafetySector>>() {
            @Override
            public List<HRSafetySector> onExecuteInBackground(Bundle bundle, errorInfo errorInfo) {
                int userId = bundle.getInt(USER_ID_TAG);
                HRDate today = bundle.getParcelable(DATE_TAG);
                if (today != null)
                    return HRAuditRule.zoomSafetySectors(userId, today, prodarea, errorInfo);
                return null;
            }

            @Override
            public void onJobExecuted(List<HRSafetySector> output) {
                inspProdSectorView.setSearchableData(output,
                        SearchGenericFilterableItemsActivity.getIntent(getContext(), inspProdSectorView));
            }
        }, errInfo).execute();
    }

    /**
     * Fills the shared client picker with the user's corporates.
     */
    private void loadCorporatesAsync() {
        Bundle bundle = new Bundle();
        bundle.putInt(USER_ID_TAG, HRAppBasket.get().getLoggedUser().getUserId());
        errorInfo errInfo = new errorInfo();
        createAsyncJobManager(bundle, new SimpleAsyncJob<List<HRAuditCorporate>>() {
            @Override
            public List<HRAuditCorporate> onExecuteInBackground(Bundle bundle, errorInfo errInfo) {
                return HRAuditRule.zoomCorporates(bundle.getInt(USER_ID_TAG), errInfo);
            }

            @Override
            public void onJobExecuted(List<HRAuditCorporate> hrAuditCorporates) {
                clientView.setSearchableData(hrAuditCorporates,
                        SearchGenericFilterableItemsActivity.getIntent(getContext(), clientView));
            }
        }, errInfo).execute();
    }

    /**
     * Fills the shared client picker with the user's contractors.
     */
    private void loadContractorsAsync() {
        Bundle bundle = new Bundle();
        bundle.putInt(USER_ID_TAG, HRAppBasket.get().getLoggedUser().getUserId());
        errorInfo errInfo = new errorInfo();
        createAsyncJobManager(bundle, new SimpleAsyncJob<List<HRSafetyContractor>>() {
            @Override
            public List<HRSafetyContractor> onExecuteInBackground(Bundle bundle, errorInfo errInfo) {
                return HRAuditRule.zoomContractors(bundle.getInt(USER_ID_TAG), errInfo);
            }

            @Override
            public void onJobExecuted(List<HRSafetyContractor> hrSafetyContractors) {
                clientView.setSearchableData(hrSafetyContractors,
                        SearchGenericFilterableItemsActivity.getIntent(getContext(), clientView));
            }
        }, errInfo).execute();
    }

    /**
     * Unlike the contractor and corporate lookups, the customer lookup also takes today's date.
     */
    private void loadCustomersAsync() {
        Bundle bundle = new Bundle();
        bundle.putInt(USER_ID_TAG, HRAppBasket.get().getLoggedUser().getUserId());
        bundle.putParcelable(DATE_TAG, HRDate.today());
        errorInfo errInfo = new errorInfo();
        createAsyncJobManager(bundle, new SimpleAsyncJob<List<HRCustomer>>() {
            @Override
            public List<HRCustomer> onExecuteInBackground(Bundle bundle, errorInfo errInfo) {
                int userId = bundle.getInt(USER_ID_TAG);
                HRDate today = bundle.getParcelable(DATE_TAG);
                if (today != null)
                    return HRAuditRule.zoomCustomers(userId, today, errInfo);
                return null;
            }

            @Override
            public void onJobExecuted(List<HRCustomer> hrCustomers) {
                clientView.setSearchableData(hrCustomers,
                        SearchGenericFilterableItemsActivity.getIntent(getContext(), clientView));
            }
        }, errInfo).execute();
    }

    /**
     * Only the flag and the mode go into the Bundle; the rule object travels in the memory bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(PENDING_CHANGES_TAG, hasPendingChanges);
        outState.putInt(VIEW_TYPE_TAG, viewType);
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle bundle) {
        super.onSaveMemoryData(bundle);
        bundle.put(RULE_TAG, rule);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle bundle) {
        super.onRestoreMemoryData(bundle);
        rule = (HRAuditRule) bundle.get(RULE_TAG);
    }

    /**
     * Fails only when the view exists, is VISIBLE and its value is empty, and then marks the view
     * with an error state; hidden or missing views pass.
     */
    private boolean checkView(boolean isEmpty, View view) {
        if (view != null && view.getVisibility() == View.VISIBLE && isEmpty) {
            setErrorConditionOnView(view);
            return false;
        }
        return true;
    }

    /**
     * Every check runs even after one fails, because allOk sits on the right of &&, so each empty
     * visible field is flagged in one pass. E.g. an empty title and no executor: both views are
     * marked and false is returned.
     */
    private boolean validateRequiredFields() {
        boolean allOk = checkView(StringUtilities.isEmpty(rule.getInspTitle()), titleView);
        allOk = checkView(StringUtilities.isEmpty(rule.getExecutorCompanyId()), execCompanyView) && allOk;
        allOk = checkView(rule.getInspType() == IHRAuditRule.InspType.Unspecified, inspLocationView) && allOk;
        // Company, Customer, Corporate and Contractor add target checks here. Unspecified falls
        // through with no extra check, and checkView already ignores hidden views, so a hidden
        // picker never blocks a save.
        switch (rule.getInspType()) {
            case Company:
                allOk = checkView(StringUtilities.isEmpty(rule.getInspCompanyId()), inspCompanyView) && allOk;
                break;
            case Customer:
                allOk = checkView(StringUtilities.isEmpty(rule.getCustomerId()), clientView) && allOk;
                // With the feature off, the company picker is hidden for Customer and Corporate
                // rules and this check passes; with it on, picking a client shows the picker and
                // an empty company blocks the save.
                allOk = checkView(StringUtilities.isEmpty(rule.getInspCompanyId()), inspCompanyView) && allOk;
                break;
            case Corporate:
                allOk = checkView(StringUtilities.isEmpty(rule.getCorporateId()), clientView) && allOk;
                allOk = checkView(StringUtilities.isEmpty(rule.getInspCompanyId()), inspCompanyView) && allOk;
                break;
            case Contractor:
                allOk = checkView(StringUtilities.isEmpty(rule.getContractorId()), clientView) && allOk;
                break;
        }
        // Period and duration checks depend on visibility too: without a period, the type, amount
        // and end-date pickers are hidden and pass. Both reference-date checks test the same
        // field; only the picker visible for the current hasDuration can fail.
        allOk = checkView(rule.getPeriodType() == HREventWindow.Unspecified, rulePeriodView) && allOk;
        allOk = checkView(rule.getPeriodAmount() <= 0, periodQuantityView) && allOk;
        allOk = checkView(rule.getFirstReferenceDate().isZero(), compileWithinDateView) && allOk;
        allOk = checkView(rule.getPeriodEndDate().isZero(), repeatUntilDateView) && allOk;
        allOk = checkView(rule.getDurationAmount() <= 0, daysBeforeDeadlineView) && allOk;
        allOk = checkView(rule.getFirstReferenceDate().isZero(), compileFromDateView) && allOk;
        return allOk;
    }

    /**
     * Marks the rule for insert in NEW_MODE and for update otherwise. A rule without a period gets
     * its end date set equal to its first reference date before saving.
     */
    private void saveRule() {
        if (viewType == NEW_MODE)
            rule.setLocalStatusInsert();
        else
            rule.setLocalStatusUpdate();

        if (!rule.getHasPeriod())
            rule.setPeriodEndDate(rule.getFirstReferenceDate());

        AsyncObservableTask<Void, Void, errorInfo> task = new AsyncObservableTask<Void, Void, errorInfo>() {
            @Override
            protected errorInfo doInBackground(Void... voids) {
                errorInfo errInfo = new errorInfo();
                // clearNoMoreExistingSurveys runs only when doReplace left errInfo clean, and both
                // report into the same errInfo that is returned.
                rule.doReplace(errInfo);
                if (errInfo.isAllOk())
                    rule.clearNoMoreExistingSurveys(ZAuditActivity.DOWNLOAD_RANGE, errInfo);
                return errInfo;
            }

            @Override
            protected void onPostExecute(errorInfo errInfo) {
                super.onPostExecute(errInfo);
                // On success the host is told first, then a toast is shown, and the screen is left
                // only when hasDetailBehaviour is false. On failure only an error toast appears
                // and the form stays open.
                if (errInfo.isAllOk()) {
                    onRuleSavedListener.onRuleSaved(rule);
                    Toast.makeText(getContext(), R.string.rule_saved, Toast.LENGTH_SHORT).show();
                    if (!hasDetailBehaviour())
                        getActivity().onBackPressed();
                } else
                    Toast.makeText(getContext(), R.string.save_rule_error, Toast.LENGTH_SHORT).show();
            }
        };
        registerAsyncTask(task);
        task.execute();
    }

    public boolean hasPendingChanges() {
        return hasPendingChanges;
    }

    /**
     * Must be called before the background load in showDaoData completes, since its result reads
     * viewType; after recreation the value comes from the saved Bundle.
     */
    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    /**
     * Reloads the rule by primary key on the calling thread; if the lookup fails the reference is
     * set to null.
     */
    public void refreshRuleFromDB() {
        if (rule != null) {
            errorInfo errInfo = new errorInfo();
            if (!rule.getByPrimaryKey(errInfo))
                rule = null;
        }
    }

    /**
     * Implemented by the host context to receive the rule after a successful save.
     */
    public interface OnRuleSavedListener {
        void onRuleSaved(HRAuditRule rule);
    }

    /**
     * Only the MAIN button is enabled and visible; every other button type gets false.
     */
    @Override
    public boolean isEnabledAction(ButtonType type) {
        switch (type) {
            case MAIN:
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean isVisibleAction(ButtonType type) {
        switch (type) {
            case MAIN:
                return true;
            default:
                return false;
        }
    }

    /**
     * MAIN runs validation and the save; other types do nothing.
     */
    @Override
    public void execAction(ButtonType type) {
        switch (type) {
            case MAIN:
                validateAndSave();
                break;
            default:
                break;
        }
    }

    /**
     * MAIN uses the save icon and the save text; every other type gets null.
     */
    @Override
    public Drawable getActionIcon(ButtonType type, Context context) {
        switch (type) {
            case MAIN:
                return ContextCompat.getDrawable(context, R.drawable.icon_save);
            default:
                return null;
        }
    }

    @Override
    public String getActionDescription(ButtonType type, Context context) {
        switch (type) {
            case MAIN:
                return context.getString(R.string.save_data);
            default:
                return null;
        }
    }
}
