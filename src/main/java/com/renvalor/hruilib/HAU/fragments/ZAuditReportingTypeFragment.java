/*
 * Lets the user start a new audit reporting by choosing a company and then a reporting type. When
 * the view is ready, the fragment creates a local draft reporting, loads the user's companies in
 * the background into a searchable picker, and preselects the company set in the AUINCI module
 * configuration. Choosing a company writes its id into the draft, clears any type and refills the
 * type list; tapping a type writes its id and at once validates and saves. A valid draft is marked
 * for insert off the main thread and then passed to the host through OnReportingTypeSavedListener.
 * The bottom bar buttons are all hidden and disabled on this screen.
 */
package com.renvalor.hruilib.HAU.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.adapters.IFilterableItem;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.memoryinstancestate.MemoryBundle;
import com.renvalor.commonobjects.os.AsyncObservableTask;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HAU.IHRAuditBottomBarButtonsHolder;
import com.renvalor.hrobjects.HAU.HRAuditReporting;
import com.renvalor.hrobjects.HAU.HRAuditReportingType;
import com.renvalor.hrobjects.HAU.HRModuleConfigHAUAuinci;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRCompany;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.HAU.adapters.ZAuditReportingTypeAdapter;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.activities.search.SearchGenericFilterableItemsActivity;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.fragments.HRFragment;
import com.renvalor.zcontrolslib.material.layouts.SectionView;
import com.renvalor.zcontrolslib.views.SearchablePickerView;

import java.util.List;

public class ZAuditReportingTypeFragment extends HRFragment implements IHRAuditBottomBarButtonsHolder {

    private static final String PENDING_CHANGES_TAG = "hasPendingChanges";
    /**
     * Key that carries the logged user's id from the UI thread into the background company query.
     */
    private static final String USER_ID_TAG = "userIdTag";

    private SectionView companySectionView;
    private SectionView reportingTypeSectionView;

    /**
     * Set to true by any company or type choice; reset to false at the end of onViewCreated so
     * that the preselected company does not count as a change.
     */
    private boolean hasPendingChanges = false;
    /**
     * Draft being filled; it must exist before any listener or config preselection writes to it,
     * which is why initReporting runs before the other setup steps in onViewCreated.
     */
    private HRAuditReporting reporting;
    private ZAuditReportingTypeAdapter reportingTypeAdapter;
    private SearchablePickerView reportingCompanyView;
    private OnReportingTypeSavedListener onReportingTypeSavedListener;

    private RecyclerView listView;

    /**
     * Implemented by the host context to receive the reporting once it has been marked for insert.
     */
    public interface OnReportingTypeSavedListener {
        void onReportingTypeSaved(HRAuditReporting reporting);
    }

    public ZAuditReportingTypeFragment() {
        super();
        // The adapter is created once here and reattached to the list in each onCreateView.
        reportingTypeAdapter = new ZAuditReportingTypeAdapter();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host that implements the listener is kept; it is the receiver called in
        // onPostExecute of the save task.
        if(context instanceof OnReportingTypeSavedListener) {
            onReportingTypeSavedListener = (OnReportingTypeSavedListener)context;
        }
    }

    public void saveReportType() {
        // Nothing is saved and no callback fires unless both the company id and the type id are
        // set on the draft.
        if(validateRequiredFields()) {
            continueFillingReportingFields();
        }
    }

    private void continueFillingReportingFields() {
        AsyncObservableTask<Void,Void,HRAuditReporting> asyncTask = new AsyncObservableTask<Void, Void, HRAuditReporting>() {
            @Override
            protected HRAuditReporting doInBackground(Void... voids) {
                // Only the local status changes here; the draft itself is returned unchanged, so
                // the listener gets the same object the fragment holds.
                reporting.setLocalStatusInsert();
                return reporting;
            }

            @Override
            protected void onPostExecute(HRAuditReporting reporting) {
                super.onPostExecute(reporting);
                onReportingTypeSavedListener.onReportingTypeSaved(reporting);
            }
        };

        registerAsyncTask(asyncTask);
        asyncTask.execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.hau_fragment_reporting_type, container, false);

        companySectionView = (SectionView) v.findViewById(R.id.company_section);
        reportingTypeSectionView = (SectionView) v.findViewById(R.id.reporting_type_section);
        reportingCompanyView = (SearchablePickerView) v.findViewById(R.id.reporting_company);

        //init list
        listView = v.findViewById(R.id.reporting_type_items_list);
        listView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        listView.setAdapter(reportingTypeAdapter);

        reportingTypeAdapter.setOnItemClickListener(new ZAuditReportingTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(IFilterableItem reportingType, int position) {
                HRAuditReportingType type = (HRAuditReportingType)reportingType;
                reporting.setReportingTypeId(type.getReportingTypeId());
                hasPendingChanges = true;
                // A type tap both selects and saves, so there is no separate confirm step; if no
                // company is set, validation fails and the company picker is marked in error.
                saveReportType();
            }
        });

        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The picker starts empty; the configured company, if any, is filled in later by
        // initCompanyFromConfig.
        reportingCompanyView.setText("");
        reportingCompanyView.setTitle(R.string.reporting_type_company);

        companySectionView.setTitle(HRAuditReporting.getCompanyDescriptionSTATIC());
        reportingTypeSectionView.setTitle(HRAuditReporting.getReportingTypeDescriptionSTATIC());

        //prepare the reporting object
        initReporting();

        loadCompaniesAsync();
        addViewsListeners();
        initCompanyFromConfig();
        // Cleared last because preselecting the configured company goes through
        // updateDepVarsFromCompany, which sets the flag to true.
        hasPendingChanges = false;
    }

    @Override
    public String getActivityTitleOverride(Context context) {
        return context.getString(R.string.audit_reporting);
    }

    private void initReporting() {
        //initialize the reporting object as a new local draft
        errorInfo errInfo = new errorInfo();
        reporting = new HRAuditReporting();
        reporting.emptyValues();
        reporting.CreateLocalDraft(errInfo);
    }

    private void addViewsListeners() {
        reportingCompanyView.setOnItemSelectedListener(new SearchablePickerView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(IFilterableItem item, TextView selectedView) {
                HRCompany company = (HRCompany) item;
                selectedView.setText(company.getDescription());
                updateDepVarsFromCompany(company);
            }

            @Override
            public void onNoSelection(TextView selectedView) {
            }
        });
    }

    private void updateDepVarsFromCompany(HRCompany company) {
        reporting.setReportingCompanyId(company.getCompanyId());
        //reset previous type
        reporting.setReportingTypeId("");
        hasPendingChanges = true;

        // The type list is fetched synchronously on the calling thread for the logged user and
        // today's date; the errorInfo passed here is not checked afterwards.
        reportingTypeAdapter.setItems(HRAuditReporting.zoomReportingTypes(HRAppBasket.get().getLoggedUser().getUserId(), HRDate.today(), company, new errorInfo()));
    }

    private void loadCompaniesAsync() {
        Bundle extras = new Bundle();
        // The user id travels through the extras Bundle and is read back in onExecuteInBackground.
        extras.putInt(USER_ID_TAG, HRAppBasket.get().getLoggedUser().getUserId());

        errorInfo errInfo = new errorInfo();
        SimpleAsyncJob<List<IFilterableItem>> companiesJob = new SimpleAsyncJob<List<IFilterableItem>>() {

            @Override
            public List<IFilterableItem> onExecuteInBackground(Bundle extras, errorInfo errInfo) {
                int userId = extras.getInt(USER_ID_TAG);
                return HRAuditReporting.zoomCompanies(userId, errInfo);
            }

            @Override
            public void onJobExecuted(List<IFilterableItem> result) {
                // Runs after the background query and gives the picker both the company list and
                // the intent for the search screen it opens.
                reportingCompanyView.setSearchableData(result, SearchGenericFilterableItemsActivity.getIntent(getContext(), reportingCompanyView));
            }
        };

        createAsyncJobManager(extras, companiesJob, errInfo).execute();
    }

    private void initCompanyFromConfig() {
        HRModuleConfigHAUAuinci moduleConfig = (HRModuleConfigHAUAuinci) AppConfiguration.getModel().getModule("AUINCI").getModuleConfig();
        String companyId = moduleConfig.getUserConfig().getCompanyId();
        // A null id skips preselection; otherwise the company is loaded by primary key and applied
        // only if the lookup reports no error.
        if(companyId != null) {
            errorInfo errInfo = new errorInfo();
            HRCompany company = new HRCompany();
            company.emptyValues();
            company.setCompany_id(companyId);
            company.getByPrimaryKey(errInfo);
            if(errInfo.isAllOk()) {
                reportingCompanyView.setSelectedItem(company);
                updateDepVarsFromCompany(company);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the flag goes into the Bundle; the reporting object is kept through the memory
        // bundle below.
        outState.putBoolean(PENDING_CHANGES_TAG, hasPendingChanges);
    }

    @Override
    protected void onSaveMemoryData(MemoryBundle memoryBundle) {
        super.onSaveMemoryData(memoryBundle);

        memoryBundle.put("reporting", reporting);
    }

    @Override
    protected void onRestoreMemoryData(MemoryBundle memoryBundle) {
        super.onRestoreMemoryData(memoryBundle);

        // Replaces the current draft with the object stored under the same key in
        // onSaveMemoryData.
        reporting = (HRAuditReporting) memoryBundle.get("reporting");
    }

    /**
     * check if the given view is 'invalid' (ie. null string, null date) and mark it as in error
     *
     * @param fieldValueIsEmpty true if the value bound to the view is empty
     * @param v                 is the view to check
     * @return false if the view is visible and its value is empty; true otherwise
     */
    private boolean checkView(boolean fieldValueIsEmpty, View v) {
        boolean isValid = true;

        // A null or non-visible view counts as valid, so a hidden required field never blocks the
        // save.
        if (v != null) {
            if (v.getVisibility() == View.VISIBLE) {
                if (fieldValueIsEmpty) {
                    isValid = false;
                    setErrorConditionOnView(v);
                }
            }
        }

        return isValid;
    }

    private boolean validateRequiredFields() {
        // Clears the previous error scroll state before this round of checks marks any views.
        resetErrorScrollStatus();

        String companyId = reporting.getReportingCompanyId();

        boolean valid = checkView(StringUtilities.isEmpty(companyId), reportingCompanyView);

        String typeId = reporting.getReportingTypeId();

        // Example: with a company id set and an empty type id, checkView returns true and this
        // test turns valid to false, so the save is skipped without any view being marked; only
        // the company picker can be flagged in error, never the type list.
        valid &= !StringUtilities.isEmpty(typeId);

        return valid;
    }

    /**
     * This screen exposes no bottom bar action: taps do nothing, and every button is reported as
     * hidden and disabled, with no icon or description.
     */
    @Override
    public void execAction(ButtonType buttonType) {

    }

    @Override
    public String getActionDescription(ButtonType buttonType, Context context) {
        return null;
    }

    @Override
    public Drawable getActionIcon(ButtonType buttonType, Context context) {
        return null;
    }

    @Override
    public boolean isEnabledAction(ButtonType buttonType) {
        return false;
    }

    @Override
    public boolean isVisibleAction(ButtonType buttonType) {
        return false;
    }
}
