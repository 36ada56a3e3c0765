/*
 * Builds a travel and expense dashboard of up to six horizontal lists: report totalizers, draft
 * reports, travels, new-style drafts, electronic payments and old-style drafts. Each list is shown
 * only when its module and feature flag are enabled. onCreateView binds the views. onViewCreated
 * reads the app configuration once to set the enabled flags and date ranges, hides the disabled
 * sections, builds the adapters and click listeners, and creates one async loader per list.
 * refreshData then starts the loader for each enabled list, passing its inputs in a Bundle; each
 * loader queries in the background and gives its result to its adapter in onJobExecuted, while
 * taps and add requests go to the host through OnItemActionsListener.
 */
package com.renvalor.hruilib.HTR.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.IHTRCreditCardTrans;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelBO;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.IHRTotalizer;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTRExpense;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTRExpenseElectronicPayments;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTRTravel;
import com.renvalor.hrobjects.HTR.HRTravelHistoryExpenseLister;
import com.renvalor.hrobjects.HTR.HRZTravelExpDraftRow;
import com.renvalor.hrobjects.HTR.workobjects.HTRFilter;
import com.renvalor.hrobjects.HTR.workobjects.HTRLister;
import com.renvalor.hrobjects.HTR.workobjects.HTRRequestStatusFilter;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hruilib.HTR.adapters.DashboardElectronicPaymentsAdapter;
import com.renvalor.hruilib.HTR.adapters.DashboardNewDraftsAdapter;
import com.renvalor.hruilib.HTR.adapters.DashboardOldDraftsAdapter;
import com.renvalor.hruilib.HTR.adapters.DashboardReportsAdapter;
import com.renvalor.hruilib.HTR.adapters.DashboardTravelsAdapter;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.adapters.DashboardTotalizersAdapter;
import com.renvalor.hruilib.asyncjob.AsyncJob;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.adapters.ClickableListRecyclerAdapter;
import com.renvalor.hruilib.hrbase.fragments.DashboardListsFragment;
import com.renvalor.hruilib.hrbase.views.HRSupportedEmptyRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each section is a fixed triple of icon, description and list view, plus an adapter and a loader.
 * Changing a section means keeping its enabled flag, its visibility setup in onViewCreated, its
 * refreshData block and its loader in step.
 */
public class TravelDashboardListsFragment extends DashboardListsFragment {

    /**
     * Bundle keys shared by refreshData and the loaders. A key written on one side must be read
     * with the same constant on the other, or getString and getParcelable return null. The company
     * id travels under COMPANY_ID_TAG.
     */
    private static final String COMPANY_ID_TAG = "filter";
    private static final String USER_ID_TAG = "userId";
    private static final String DATE_RANGE_EXPENSE_TAG = "dateRangeExpense";
    private static final String DATE_RANGE_TRAVEL_TAG = "dateRangeTravel";
    /**
     * Upper bound on the rows handed to the old drafts adapter; OldDraftsLoaderAsyncJob trims the
     * fetched list to this size.
     */
    private static final int MAX_EXPENSES_TO_SHOW = 30;

    /**
     * One member per section in each of the view groups below, all bound from the inflated layout
     * in onCreateView.
     */
    private ImageView
            reportsIcon,
            draftReportsIcon,
            travelsIcon,
            newDraftsIcon,
            electronicPaymentsIcon,
            oldDraftsIcon;

    private TextView
            reportsDescription,
            draftReportsDescription,
            travelsDescription,
            newDraftsDescription,
            electronicPaymentsDescription,
            oldDraftsDescription;

    private CardView
            currentReportCardView;

    private HRSupportedEmptyRecyclerView
            reportsListView,
            draftReportsListView,
            travelsListView,
            newDraftsListView,
            electronicPaymentsListView,
            oldDraftsListView;

    /**
     * Adapters are created in onViewCreated only for enabled sections, so the adapter of a
     * disabled section stays null. Every later use sits behind the same enabled flag, either
     * directly or because that section's loader is never executed.
     */
    private DashboardTotalizersAdapter
            reportsAdapter;
    private DashboardReportsAdapter
            draftReportsAdapter;
    private DashboardTravelsAdapter
            travelsAdapter;
    private DashboardNewDraftsAdapter
            newDraftsAdapter;
    /**
     * Set in onAttach only when the host context implements the interface. Every forwarding
     * callback null-checks it, so without it taps are silently ignored.
     */
    private OnItemActionsListener
            onItemActionsListener;
    private DashboardElectronicPaymentsAdapter
            electronicPaymentsAdapter;
    private DashboardOldDraftsAdapter
            oldDraftsAdapter;

    /**
     * All six loaders are assigned at the end of onViewCreated, whatever the flags say, and are
     * reused on every refreshData call.
     */
    private AsyncJob<List<IHRTotalizer>>
            totalizersLoader;
    private AsyncJob<List<IHTRReportBO>>
            draftReportsLoader;
    private AsyncJob<List<IHTRTravelBO>>
            travelsLoader;
    private AsyncJob<List<IHTRDocumentManagerBO>>
            newDraftsLoader;
    private AsyncJob<List<IHTRCreditCardTrans>>
            electronicPaymentsLoader;
    private AsyncJob<List<HRZTravelExpDraftRow>>
            oldDraftsLoader;

    /**
     * Dashboard download ranges taken from each module's config, or a fresh HRDateRange when the
     * module is disabled, so each field is assigned on both paths before refreshData reads it.
     */
    private IHRDateRange
            dateRangeExpenses,
            dateRangeTravels,
            dateRangeExpensesElectronicPayments;

    /**
     * Computed once in onViewCreated from module and feature state. refreshData uses them to
     * decide which loaders to run, so a configuration change only takes effect when the view is
     * recreated.
     */
    private boolean
            expensesOldEnabled,
            expensesNewEnabled,
            travelsEnabled,
            electronicPaymentsEnabled;

    /**
     * Arguments are an empty Bundle; everything the fragment needs is read later from
     * AppConfiguration and HRAppBasket.
     */
    public static TravelDashboardListsFragment newInstance() {
        Bundle args = new Bundle();
        TravelDashboardListsFragment fragment = new TravelDashboardListsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // region lifecycleCallbacks ----------------------------------------------------------------------------------------------
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement OnItemActionsListener still gets the dashboard, but no
        // click or add action is forwarded.
        if (context instanceof OnItemActionsListener) {
            onItemActionsListener = (OnItemActionsListener) context;
        }
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the returned view is attached by the fragment framework
        // itself.
        View layout = inflater.inflate(R.layout.htr_fragment_dashboard_lists, container, false);

        this.reportsIcon = layout.findViewById(R.id.reports_icon);
        this.reportsDescription = layout.findViewById(R.id.reports_description);
        this.reportsListView = layout.findViewById(R.id.reports_graphic_view);
        this.currentReportCardView = layout.findViewById(R.id.current_report_card_view);

        this.travelsIcon = layout.findViewById(R.id.travels_icon);
        this.travelsDescription = layout.findViewById(R.id.travels_description);
        this.travelsListView = layout.findViewById(R.id.travels_list_view);

        this.draftReportsIcon = layout.findViewById(R.id.draft_reports_icon);
        this.draftReportsDescription = layout.findViewById(R.id.draft_reports_description);
        this.draftReportsListView = layout.findViewById(R.id.draft_reports_list_view);

        this.newDraftsIcon = layout.findViewById(R.id.drafts_icon);
        this.newDraftsDescription = layout.findViewById(R.id.drafts_description);
        this.newDraftsListView = layout.findViewById(R.id.drafts_list_view);

        this.electronicPaymentsIcon = layout.findViewById(R.id.electronic_payments_icon);
        this.electronicPaymentsDescription = layout.findViewById(R.id.electronic_payments_description);
        this.electronicPaymentsListView = layout.findViewById(R.id.electronic_payments_list_view);

        this.oldDraftsIcon = layout.findViewById(R.id.old_draft_icon);
        this.oldDraftsDescription = layout.findViewById(R.id.old_draft_description);
        this.oldDraftsListView = layout.findViewById(R.id.old_drafts_list_view);
        return layout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The modules are looked up by key and isEnabled is called on them directly, so all three
        // keys must resolve to a module in the app model.
        IModule expensesModule = AppConfiguration.getModel().getModule("EXPENSE");
        IModule travelsModule = AppConfiguration.getModel().getModule("TRAVEL");
        IModule electronicPaymentsModule = AppConfiguration.getModel().getModule("PAYIMP");

        // Both expense lists need the EXPENSE module but check different features. Electronic
        // payments reuse the htrExpenseFull feature, so turning that feature off hides four
        // sections: totalizers, draft reports, new drafts and electronic payments.
        this.expensesOldEnabled = expensesModule.isEnabled() && AppConfiguration.getModel().getFeature("htrExpenseOld").isEnabled();
        this.expensesNewEnabled = expensesModule.isEnabled() && AppConfiguration.getModel().getFeature("htrExpenseFull").isEnabled();
        this.travelsEnabled = travelsModule.isEnabled() && AppConfiguration.getModel().getFeature("htrTravel").isEnabled();
        this.electronicPaymentsEnabled = electronicPaymentsModule.isEnabled() && AppConfiguration.getModel().getFeature("htrExpenseFull").isEnabled();

        // The cast requires the EXPENSE module config to be an HRModuleConfigHTRExpense whenever
        // the module is enabled, or a ClassCastException is thrown here.
        if(expensesModule.isEnabled())
            this.dateRangeExpenses = ((HRModuleConfigHTRExpense)expensesModule.getModuleConfig()).getDashboardDownloadRange();
        else
            this.dateRangeExpenses = new HRDateRange();

        if(travelsModule.isEnabled())
            this.dateRangeTravels = ((HRModuleConfigHTRTravel)travelsModule.getModuleConfig()).getDashboardDownloadRange();
        else
            this.dateRangeTravels = new HRDateRange();

        // Electronic payments keep their own range, separate from dateRangeExpenses, although
        // refreshData passes it under the expense key.
        if(electronicPaymentsModule.isEnabled())
            this.dateRangeExpensesElectronicPayments = ((HRModuleConfigHTRExpenseElectronicPayments)electronicPaymentsModule.getModuleConfig()).getDashboardDownloadRange();
        else
            this.dateRangeExpensesElectronicPayments = new HRDateRange();

        // A disabled section hides its icon, description and list. The negated flag forces the
        // list's empty view gone exactly when the section is off, so a switched-off section takes
        // no space.
        this.reportsIcon.setVisibility(this.expensesNewEnabled ? View.VISIBLE : View.GONE);
        this.reportsDescription.setVisibility(this.expensesNewEnabled ? View.VISIBLE : View.GONE);
        this.reportsListView.setVisibility(this.expensesNewEnabled ? View.VISIBLE : View.GONE);
        this.reportsListView.setForceEmptyViewVisibilityGone(!this.expensesNewEnabled);

        if(this.expensesNewEnabled) {
            // Each list scrolls horizontally and uses the base class's default item decoration.
            // The same setup repeats for every enabled section.
            this.reportsListView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            this.reportsListView.addItemDecoration(this.getDefaultItemDecoration());
            this.reportsAdapter = new DashboardTotalizersAdapter();
            // Only single taps reach the host; the long-click handler is intentionally empty.
            this.reportsAdapter.setOnItemClickListener(new ClickableListRecyclerAdapter.OnItemClickListener<IHRTotalizer>() {
                @Override
                public void onItemClick(IHRTotalizer item) {
                    if (TravelDashboardListsFragment.this.onItemActionsListener != null)
                        TravelDashboardListsFragment.this.onItemActionsListener.onReportTotalizerClicked(item);
                }

                @Override
                public void onItemLongClick(IHRTotalizer item) { }
            });
            this.reportsListView.setAdapter(this.reportsAdapter);
        }

        this.draftReportsIcon.setVisibility(this.expensesNewEnabled ? View.VISIBLE : View.GONE);
        this.draftReportsDescription.setVisibility(this.expensesNewEnabled ? View.VISIBLE : View.GONE);
        this.draftReportsListView.setVisibility(this.expensesNewEnabled ? View.VISIBLE : View.GONE);
        this.draftReportsListView.setForceEmptyViewVisibilityGone(!this.expensesNewEnabled);

        // The draft reports adapter is built and wired here but not attached. refreshData sets its
        // add-permission and then calls setAdapter, so the list stays without an adapter until the
        // first refresh.
        if(this.expensesNewEnabled) {
            this.draftReportsListView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            this.draftReportsListView.addItemDecoration(this.getDefaultItemDecoration());
            this.draftReportsAdapter = new DashboardReportsAdapter();
            // Tapping a report forwards it with onReportClicked, and the add tile forwards
            // onNewReportRequested.
            this.draftReportsAdapter.setOnReportManagerActionListener(new DashboardReportsAdapter.OnReportManagerActionListener() {
                @Override
                public void onReportManagerClick(IHTRReportBO reportManager) {
                    if(onItemActionsListener != null)
                        onItemActionsListener.onReportClicked(reportManager);
                }

                @Override
                public void onAddNewReportManager() {
                    if(onItemActionsListener != null)
                        onItemActionsListener.onNewReportRequested();
                }
            });
        }

        this.travelsIcon.setVisibility(this.travelsEnabled ? View.VISIBLE : View.GONE);
        this.travelsDescription.setVisibility(this.travelsEnabled ? View.VISIBLE : View.GONE);
        this.travelsListView.setVisibility(this.travelsEnabled ? View.VISIBLE : View.GONE);
        this.travelsListView.setForceEmptyViewVisibilityGone(!this.travelsEnabled);

        if(this.travelsEnabled) {
            this.travelsListView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            this.travelsListView.addItemDecoration(this.getDefaultItemDecoration());
            this.travelsAdapter = new  DashboardTravelsAdapter();
            // The travel add tile maps to onNewTravelRequested and a tapped travel to
            // onTravelClicked.
            this.travelsAdapter.setOnTravelManagerActionListener(new  DashboardTravelsAdapter.OnTravelManagerActionListener() {
                @Override
                public void onTravelManagerClick(IHTRTravelBO travel) {
                    if(onItemActionsListener != null)
                        onItemActionsListener.onTravelClicked(travel);
                }

                @Override
                public void onAddNewTravelManager() {
                    if(onItemActionsListener != null)
                        onItemActionsListener.onNewTravelRequested();
                }
            });
            // Whether the add-travel tile is offered is read once from the TRAVEL module config.
            // This relies on that config being an HRModuleConfigHTRTravel, as in the date range
            // lookup above.
            this.travelsAdapter.setCanAddTravels(((HRModuleConfigHTRTravel)travelsModule.getModuleConfig()).canCreateNewTravels());
            this.travelsListView.setAdapter(travelsAdapter);
        }

        this.newDraftsIcon.setVisibility(this.expensesNewEnabled ? View.VISIBLE : View.GONE);
        this.newDraftsDescription.setVisibility(this.expensesNewEnabled ? View.VISIBLE : View.GONE);
        this.newDraftsListView.setVisibility(this.expensesNewEnabled ? View.VISIBLE : View.GONE);
        this.newDraftsListView.setForceEmptyViewVisibilityGone(!this.expensesNewEnabled);

        if(this.expensesNewEnabled) {
            this.newDraftsListView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            this.newDraftsListView.addItemDecoration(this.getDefaultItemDecoration());
            this.newDraftsAdapter = new DashboardNewDraftsAdapter();
            // A tapped document manager goes to onNewDraftClicked, and the add tile goes to
            // onNewNewDraftRequestedFromFavourites.
            this.newDraftsAdapter.setOnDocumentManagerActionListener(new DashboardNewDraftsAdapter.OnDocumentManagerActionListener() {
                @Override
                public void onDocumentManagerClick(IHTRDocumentManagerBO documentManager) {
                    if(onItemActionsListener != null)
                        onItemActionsListener.onNewDraftClicked(documentManager);
                }

                @Override
                public void onAddNewDocumentManager() {
                    if(onItemActionsListener != null)
                        onItemActionsListener.onNewNewDraftRequestedFromFavourites();
                }
            });
            this.newDraftsListView.setAdapter(this.newDraftsAdapter);
        }

        this.electronicPaymentsIcon.setVisibility(this.electronicPaymentsEnabled ? View.VISIBLE : View.GONE);
        this.electronicPaymentsDescription.setVisibility(this.electronicPaymentsEnabled ? View.VISIBLE : View.GONE);
        this.electronicPaymentsListView.setVisibility(this.electronicPaymentsEnabled ? View.VISIBLE : View.GONE);
        this.electronicPaymentsListView.setForceEmptyViewVisibilityGone(!this.electronicPaymentsEnabled);

        if(this.electronicPaymentsEnabled) {
            this.electronicPaymentsListView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            this.electronicPaymentsListView.addItemDecoration(this.getDefaultItemDecoration());
            this.electronicPaymentsAdapter = new  DashboardElectronicPaymentsAdapter();
            // Electronic payments use the generic clickable adapter listener, like the totalizers,
            // so only onItemClick forwards anything.
            this.electronicPaymentsAdapter.setOnItemClickListener(new ClickableListRecyclerAdapter.OnItemClickListener<IHTRCreditCardTrans>() {
                @Override
                public void onItemClick(IHTRCreditCardTrans item) {
                    if (TravelDashboardListsFragment.this.onItemActionsListener != null)
                        TravelDashboardListsFragment.this.onItemActionsListener.onElectronicPaymentClicked(item);
                }

                @Override
                public void onItemLongClick(IHTRCreditCardTrans item) { }
            });
            this.electronicPaymentsListView.setAdapter(this.electronicPaymentsAdapter);
        }

        this.oldDraftsIcon.setVisibility(this.expensesOldEnabled ? View.VISIBLE : View.GONE);
        this.oldDraftsDescription.setVisibility(this.expensesOldEnabled ? View.VISIBLE : View.GONE);
        this.oldDraftsListView.setVisibility(this.expensesOldEnabled ? View.VISIBLE : View.GONE);
        this.oldDraftsListView.setForceEmptyViewVisibilityGone(!this.expensesOldEnabled);

        if(this.expensesOldEnabled) {
            this.oldDraftsListView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
            this.oldDraftsListView.addItemDecoration(this.getDefaultItemDecoration());
            this.oldDraftsAdapter = new DashboardOldDraftsAdapter();
            // Old drafts use HRZTravelExpDraftRow rows rather than business objects. Both tap and
            // add actions are forwarded to the host.
            this.oldDraftsAdapter.setOnExpenseActionListener(new DashboardOldDraftsAdapter.OnExpenseActionListener() {
                @Override
                public void onExpenseClick(HRZTravelExpDraftRow expense) {
                    if(TravelDashboardListsFragment.this.onItemActionsListener != null)
                        TravelDashboardListsFragment.this.onItemActionsListener.onOldDraftClicked(expense);
                }

                @Override
                public void onAddNewExpense() {
                    if(TravelDashboardListsFragment.this.onItemActionsListener != null)
                        TravelDashboardListsFragment.this.onItemActionsListener.onNewOldDraftRequested();
                }
            });
            this.oldDraftsListView.setAdapter(this.oldDraftsAdapter);
        }

        // Created last, after the adapters they feed, so a loader's onJobExecuted finds its
        // adapter set for an enabled section.
        this.totalizersLoader = new TotalizersLoaderAsyncJob();
        this.draftReportsLoader = new DraftReportsLoaderAsyncJob();
        this.travelsLoader = new TravelsLoaderAsyncJob();
        this.newDraftsLoader = new NewDraftsLoaderAsyncJob();
        this.electronicPaymentsLoader = new ElectronicPaymentsLoaderAsyncJob();
        this.oldDraftsLoader = new OldDraftsLoaderAsyncJob();
    }

    @Override
    public void refreshData() {
        errorInfo info;
        Bundle extras;

        // Totalizers and draft reports both query the EXPENSE module over the same range, but run
        // as separate jobs feeding separate adapters.
        if(this.expensesNewEnabled) {
            info = new errorInfo();
            extras = new Bundle();
            extras.putString("module", "EXPENSE");
            extras.putParcelable(DATE_RANGE_EXPENSE_TAG, this.dateRangeExpenses);
            this.createAsyncJobManager(extras, this.totalizersLoader, info).execute();
        }

        if(this.expensesNewEnabled) {
            info = new errorInfo();
            extras = new Bundle();
            extras.putString("module", "EXPENSE");
            extras.putParcelable(DATE_RANGE_EXPENSE_TAG, this.dateRangeExpenses);
            this.createAsyncJobManager(extras, this.draftReportsLoader, info).execute();
			// The add-report permission is re-read from the EXPENSE module config on every
			// refresh. The adapter is then reattached, so the list picks up the current permission
			// and its first adapter here.
			this.draftReportsAdapter.setCanAddReports(((HRModuleConfigHTRExpense)AppConfiguration.getModel().getModule("EXPENSE").getModuleConfig()).canCreateNewReportsDashboard());
            this.draftReportsListView.setAdapter(this.draftReportsAdapter);
        }

        if(this.travelsEnabled) {
            info = new errorInfo();
            extras = new Bundle();
            extras.putString("module", "TRAVEL");
            extras.putParcelable(DATE_RANGE_TRAVEL_TAG, this.dateRangeTravels);
            this.createAsyncJobManager(extras, this.travelsLoader, info).execute();
        }

        if(this.expensesNewEnabled) {
            info = new errorInfo();
            extras = new Bundle();
            // No module string is passed; NewDraftsLoaderAsyncJob reads only the date range.
            extras.putParcelable(DATE_RANGE_EXPENSE_TAG, this.dateRangeExpenses);
            this.createAsyncJobManager(extras, this.newDraftsLoader, info).execute();
        }

        if(this.expensesOldEnabled) {
            info = new errorInfo();
            extras = new Bundle();
            // The old drafts query is keyed by the logged person's company id from the EXPENSE
            // config and the logged user's id, not by a date range. Any null link in this chain
            // throws here on the calling thread.
            extras.putString(COMPANY_ID_TAG, AppConfiguration.getModel().getModule("EXPENSE").getModuleConfig().getLoggedPersonInfo().getEmpInfo().getEmpIdent().getCompanyId());
            extras.putInt(USER_ID_TAG, HRAppBasket.get().getLoggedUser().getUserId());
            this.createAsyncJobManager(extras, this.oldDraftsLoader, info).execute();
        }

        if(this.electronicPaymentsEnabled) {
            info = new errorInfo();
            extras = new Bundle();
            extras.putString("module", "PAYIMP");
            // The payments range goes under DATE_RANGE_EXPENSE_TAG because
            // ElectronicPaymentsLoaderAsyncJob reads that key; using another key would give it a
            // null range.
            extras.putParcelable(DATE_RANGE_EXPENSE_TAG, this.dateRangeExpensesElectronicPayments);
            this.createAsyncJobManager(extras, this.electronicPaymentsLoader, info).execute();
        }
    }
    // endregion

    private class TotalizersLoaderAsyncJob extends SimpleAsyncJob<List<IHRTotalizer>> {
        @Override
        public List<IHRTotalizer> onExecuteInBackground(Bundle params, errorInfo cioRetInfo) {
            // Starts as an empty list, so a failed query or a null result still hands the adapter
            // an empty list rather than null.
            List<IHRTotalizer> totalizers = new ArrayList<>();
            String module = params.getString("module");
            IHRDateRange dateRange = params.getParcelable(DATE_RANGE_EXPENSE_TAG);
            HTRFilter htrFilter = new HTRFilter(module, false);
            htrFilter.setDates(dateRange);

            // Totals are computed only when the listing reported no error and returned a list.
            // Otherwise the empty list from above is returned.
            List<IHTRReportBO> reportBOS = HTRLister.doListReportBO(htrFilter, 2, cioRetInfo);
            if(cioRetInfo.isAllOk() && reportBOS != null)
                totalizers = HTRLister.CalculateReportTotalizers(reportBOS);

            return totalizers;
        }

        @Override
        public void onJobExecuted(List<IHRTotalizer> result) {
            // Runs after the background work; it reaches the outer fragment's adapter, which
            // exists only because this job is started for enabled sections.
            TravelDashboardListsFragment.this.reportsAdapter.setItems(result);
        }
    }

    private class DraftReportsLoaderAsyncJob extends SimpleAsyncJob<List<IHTRReportBO>> {
        @Override
        public List<IHTRReportBO> onExecuteInBackground(Bundle params, errorInfo cioRetInfo) {
            List<IHTRReportBO> reportBOS;
            String module = params.getString("module");
            IHRDateRange dateRange = params.getParcelable(DATE_RANGE_EXPENSE_TAG);
            HTRFilter htrFilter = new HTRFilter(module, false);
            htrFilter.setDates(dateRange);
            // Cancelled requests are dropped before the status filter narrows the result further.
            htrFilter.setWithoutCancelledRequests(true);
            // only local and server drafts
            HTRRequestStatusFilter statusFilter = new  HTRRequestStatusFilter(getContext());
            // All statuses are disabled first and then only LocalDraft and ServerDraft are
            // re-enabled. Reversing the order would let setAllEnabled(false) clear the two enabled
            // statuses again.
            statusFilter.setAllEnabled(false);
            statusFilter.setEnabledFilterItem(IHRRequest.RequestStatus.LocalDraft, true);
            statusFilter.setEnabledFilterItem(IHRRequest.RequestStatus.ServerDraft, true);
            htrFilter.setRequestStatusFilter(statusFilter);
            // The lister's result is returned as is, without checking cioRetInfo, so the adapter
            // receives whatever the lister gives on failure.
            reportBOS = HTRLister.doListReportBO(htrFilter, 5, cioRetInfo);

            return reportBOS;
        }

        @Override
        public void onJobExecuted(List<IHTRReportBO> result) {
            // The list goes straight to setReports; the add-report tile setting was already
            // applied in refreshData.
            TravelDashboardListsFragment.this.draftReportsAdapter.setReports(result);
        }
    }

    private class TravelsLoaderAsyncJob extends SimpleAsyncJob<List<IHTRTravelBO>> {
        @Override
        public List<IHTRTravelBO> onExecuteInBackground(Bundle params, errorInfo cioRetInfo) {
            List<IHTRTravelBO> travels;
            String module = params.getString("module");
            IHRDateRange dateRange = params.getParcelable(DATE_RANGE_TRAVEL_TAG);
            HTRFilter htrFilter = new HTRFilter(module, false);
            htrFilter.setDates(dateRange);
            // Travels drop cancelled requests but, unlike draft reports, apply no request status
            // filter.
            htrFilter.setWithoutCancelledRequests(true);

            // As with draft reports, the result is not checked against cioRetInfo before being
            // returned.
            travels = HTRLister.doListTravelBO(htrFilter, 2, cioRetInfo);
            return travels;
        }

        @Override
        public void onJobExecuted(List<IHTRTravelBO> result) {
            TravelDashboardListsFragment.this.travelsAdapter.setTravels(result);
        }
    }

    private class NewDraftsLoaderAsyncJob extends SimpleAsyncJob<List<IHTRDocumentManagerBO>> {
        @Override
        public List<IHTRDocumentManagerBO> onExecuteInBackground(Bundle params, errorInfo cioRetInfo) {
            IHRDateRange dateRange = params.getParcelable(DATE_RANGE_EXPENSE_TAG);
            // The date range from the Bundle is passed directly, and the lister result goes to the
            // adapter unchanged.
            return HTRLister.doListConcreteDocumentManagerBO(dateRange, true, true, cioRetInfo);
        }

        @Override
        public void onJobExecuted(List<IHTRDocumentManagerBO> result) {
            TravelDashboardListsFragment.this.newDraftsAdapter.setDocumentManagers(result);
        }
    }

    private class ElectronicPaymentsLoaderAsyncJob extends SimpleAsyncJob<List<IHTRCreditCardTrans>> {
        @Override
        public List<IHTRCreditCardTrans> onExecuteInBackground(Bundle params, errorInfo cioRetInfo) {
            List<IHTRCreditCardTrans> reportBOS;
            IHRDateRange dateRange = params.getParcelable(DATE_RANGE_EXPENSE_TAG);
            String module = params.getString("module");
            // The module string comes from refreshData as PAYIMP, and the filter carries only that
            // module and the payments date range.
            HTRFilter htrFilter = new HTRFilter(module, false);
            htrFilter.setDates(dateRange);
            // The transaction list is returned without an error check, and onJobExecuted hands it
            // to setItems.
            reportBOS = HTRLister.doListCreditCardTransactions(htrFilter, true, cioRetInfo);
            return reportBOS;
        }

        @Override
        public void onJobExecuted(List<IHTRCreditCardTrans> result) {
            TravelDashboardListsFragment.this.electronicPaymentsAdapter.setItems(result);
        }
    }

    private class OldDraftsLoaderAsyncJob extends SimpleAsyncJob<List<HRZTravelExpDraftRow>> {
        @Override
        public List<HRZTravelExpDraftRow> onExecuteInBackground(Bundle params, errorInfo cioRetInfo) {
            // The second argument is passed as null. The company id and user id come from the
            // Bundle keys written in refreshData.
            List<HRZTravelExpDraftRow> items = HRTravelHistoryExpenseLister.getExpenses(params.getString(COMPANY_ID_TAG), null, params.getInt(USER_ID_TAG), cioRetInfo);
            // Reverses the fetched rows and keeps the first MAX_EXPENSES_TO_SHOW of them. Example:
            // 45 rows are reversed and rows 0 to 29 of the reversed list are kept, which are the
            // last 30 of the original order, last first; 12 rows are all kept, reversed; null or
            // empty gives a new empty list.
            if(items != null && items.size() > 0) {
                int size = Math.min(items.size(), MAX_EXPENSES_TO_SHOW);
                Collections.reverse(items);
                // subList returns a view backed by the reversed list, which is then passed to the
                // adapter.
                items = items.subList(0, size);
            } else {
                items = new ArrayList<>();
            }
            return items;
        }

        @Override
        public void onJobExecuted(List<HRZTravelExpDraftRow> result) {
            // Receives at most MAX_EXPENSES_TO_SHOW rows and never null, because of the trimming
            // above.
            TravelDashboardListsFragment.this.oldDraftsAdapter.setExpenses(result);
        }
    }

    /**
     * Implemented by the host context and picked up in onAttach. The first group forwards a tapped
     * item from one of the lists, and the second group forwards requests to create a new item.
     */
    public interface OnItemActionsListener {
        void onReportTotalizerClicked(IHRTotalizer totalizer);
        void onTravelClicked(IHTRTravelBO travel);
        void onReportClicked(IHTRReportBO report);
        void onNewDraftClicked(IHTRDocumentManagerBO draft);
        void onElectronicPaymentClicked(IHTRCreditCardTrans payment);
        void onOldDraftClicked(HRZTravelExpDraftRow draft);

        void onNewReportRequested();
        void onNewTravelRequested();
        void onNewNewDraftRequestedFromFavourites();
        void onNewNewDraftRequested();
        void onNewOldDraftRequested();
    }
}
