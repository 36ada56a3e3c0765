/*
 * Shows a summary of one travel item as a set of areas that are shown or hidden: route,
 * contractual details, accounting references, advances, expenses, financial transactions, mileage
 * refunds, totals, services, a linked DMS document and approver notes. onCreateView caches every
 * view. initViews decides for each area whether it is shown and wires its click handlers and list
 * adapters, and bindViews fills the shown areas from the item. Several bind helpers use adapters
 * that only initViews creates, so initViews must run before bindViews for the same item. Which
 * areas appear is decided by protected has... predicates, several of which return false here so
 * that subclasses turn areas on by overriding them. Taps on an area or its add button go to an
 * OnTravelPartSelectedListener taken from the host context, which receives the matching manager
 * object.
 */
package com.renvalor.hruilib.HTR.fragments.summaries;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.renvalor.commoninterfaces.enums.MeasurementUnits;
import com.renvalor.commoninterfaces.error.IErrorItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.HTR.IHRContractualTreatmentHTR;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAccountingReferenceMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAdvanceBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRAdvanceMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRDocumentManagerContainer;
import com.renvalor.hrinterfaces.HTR.IHRExpenseTypeHTR;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseUI;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportFinancialTransactionBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportFinancialTransactionMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportTravel;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportTravelRouteRefundBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportTravelRouteRefundMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRReportTravelSummaryUI;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRRequest;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRRoutePointMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRRoutePointUI;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravel;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelBO;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelServiceMgr;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRTravelSummaryUI;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRCountryCityHelper;
import com.renvalor.hrobjects.HTR.workobjects.HTRExpenseTypeComparator;
import com.renvalor.hruilib.HTR.adapters.AccountingReferencesMiniListAdapter;
import com.renvalor.hruilib.HTR.adapters.ExpensesTypesIconsAdapter;
import com.renvalor.hruilib.HTR.adapters.RoutePointsMiniListAdapter;
import com.renvalor.hruilib.HTR.adapters.ServicesCounterAdapter;
import com.renvalor.hruilib.HTR.fragments.editors.HTREditorFragment;
import com.renvalor.hruilib.R;
import com.renvalor.hruilib.apps.adapters.SimpleArrayAdapter;
import com.renvalor.hruilib.apps.dialogs.GenericMessageDialogFragment;
import com.renvalor.hruilib.asyncjob.SimpleAsyncJob;
import com.renvalor.hruilib.hrbase.application.DocumentViewer;
import com.renvalor.hruilib.hrbase.helpers.TextInputErrorBinderHelper;
import com.renvalor.hruilib.hrbase.views.HRSupportedEmptyRecyclerView;
import com.renvalor.zcontrolslib.inputfilters.SimpleTextWatcher;
import com.renvalor.zcontrolslib.utlis.ThemeColorHelper;
import com.renvalor.zinterfaces.dms.IZDms;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/**
 * Generic over the travel type so that common IHTRTravel data is read directly from item.
 * Report-only and BO-only data is reached through instanceof checks on item and is skipped for
 * other types.
 */
public abstract class AbsTravelSummaryFragment<T extends IHTRTravel> extends HTREditorFragment<T> {
    /**
     * Host callback for taps. It is set only in onAttach when the context implements the interface
     * and is otherwise null; every click handler checks it for null, so in that case taps do
     * nothing.
     */
    private OnTravelPartSelectedListener onTravelPartSelectedListener;
    private ColorStateList defaultColor;
    /**
     * Theme error color, resolved on the first bindDetailsData call and then kept.
     */
    private ColorStateList errorColor;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only a host context that implements the interface is used. A listener offered any other
        // way, such as by a parent fragment, is not picked up here.
        if (context instanceof OnTravelPartSelectedListener) {
            onTravelPartSelectedListener = (OnTravelPartSelectedListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the summary layout and caches each area's views in fields. The init and bind
        // methods later use these fields without null checks, so every id looked up here has to
        // exist in the layout.
        View view = inflater.inflate(R.layout.htr_fragment_report_travel_summary, container, false);
        employeeArea = view.findViewById(R.id.employee_area);
        employeeLabel = view.findViewById(R.id.employee_label);
        employeeText = view.findViewById(R.id.employee_text);
        employeeDivider = view.findViewById(R.id.employee_divider);
        routeArea = view.findViewById(R.id.route_clickable_area);
        routeLabel = view.findViewById(R.id.route_points_label);
        routePointsView = view.findViewById(R.id.route_points_list);
        addRouteCoordinatesButton = view.findViewById(R.id.add_route_point_button);
        routeDivider = view.findViewById(R.id.route_points_divider);
        contractualTreatmentArea = view.findViewById(R.id.contractual_treatment_area);
        contractualTreatmentLabel = view.findViewById(R.id.contractual_treatment_label);
        contractualTreatmentText = view.findViewById(R.id.contractual_treatment_text);
        privateCarUsageLabel = view.findViewById(R.id.private_car_usage_label);
        privateCarUsageText = view.findViewById(R.id.private_car_usage_text);
        otherTransportLabel = view.findViewById(R.id.other_transport_label);
        otherTransportText = view.findViewById(R.id.other_transport_text);
        customToggleRouteLabel = view.findViewById(R.id.custom_toggle_route_label);
        customToggleRouteText = view.findViewById(R.id.custom_toggle_route_text);
        contractualTreatmentDivider = view.findViewById(R.id.contractual_treatment_divider);
        accountingReferenceArea = view.findViewById(R.id.accounting_reference_area);
        accountingReferenceLabel = view.findViewById(R.id.accounting_reference_label);
        accountingReferencesListView = view.findViewById(R.id.accounting_reference_text);
        addAccountingReferenceButton = view.findViewById(R.id.add_accounting_reference_button);
        accountingReferenceDivider = view.findViewById(R.id.accounting_references_divider);
        moreDivision = view.findViewById(R.id.more_division);
        advancesArea = view.findViewById(R.id.travel_advances_area);
        advancesLabel = view.findViewById(R.id.travel_advances_label);
        advancesListView = view.findViewById(R.id.travel_advances_text);
        addAdvanceButton = view.findViewById(R.id.add_advance_button);
        advancesDivider = view.findViewById(R.id.advances_divider);
        expensesArea = view.findViewById(R.id.expenses_area);
        expensesCategoriesLabel = view.findViewById(R.id.expenses_categories_label);
        expensesCategoriesList = view.findViewById(R.id.expenses_categories_list);
        addExpenseButton = view.findViewById(R.id.add_expense_button);
        expensesTotalLabel = view.findViewById(R.id.expenses_total_amount_label);
        expensesTotalText = view.findViewById(R.id.expenses_total_amount_text);
        expensesDivider = view.findViewById(R.id.expenses_divider);
        financialTransactionsArea = view.findViewById(R.id.financial_transactions_area);
        financialTransactionsLabel = view.findViewById(R.id.financial_transactions_label);
        financialTransactionsList = view.findViewById(R.id.financial_transactions_text);
        addFinancialTransactionButton = view.findViewById(R.id.add_financial_transaction_button);
        financialTransactionsDivider = view.findViewById(R.id.financial_transactions_divider);
        routeRefundsArea = view.findViewById(R.id.mileage_refunds_area);
        routeRefundLabel = view.findViewById(R.id.mileage_refunds_label);
        routeRefundsList = view.findViewById(R.id.mileage_refunds_text);
        routeTotalRefundsLabel = view.findViewById(R.id.total_mileage_refunds_label);
        routeTotalRefundsText = view.findViewById(R.id.total_mileage_refunds_text);
        addRouteRefundButton = view.findViewById(R.id.add_mileage_refund_button);
        routeRefundsDivider = view.findViewById(R.id.mileage_refunds_divider);
        totalsArea = view.findViewById(R.id.totals_area);
        totalCostLabel = view.findViewById(R.id.travel_total_amount_label);
        totalCostValueText = view.findViewById(R.id.travel_total_amount_text);
        totalAdvancesLabel = view.findViewById(R.id.travel_total_advances_label);
        totalAdvancesValueText = view.findViewById(R.id.travel_total_advances_text);
        totalsSummaryDivider = view.findViewById(R.id.totals_divider);
        travelTotalsArea = view.findViewById(R.id.travel_total_area);
        totalNetValueLabel = view.findViewById(R.id.travel_total_label);
        totalNetValueText = view.findViewById(R.id.travel_total_text);
        travelServicesArea = view.findViewById(R.id.travel_services_area);
        travelServicesLabel = view.findViewById(R.id.travel_services_label);
        travelServicesRecapView = view.findViewById(R.id.travel_services_list);
        dmsLinkContainer = view.findViewById(R.id.dms_id_link_container);
        dmsDocumentLinkButton = view.findViewById(R.id.show_linked_dms_id_button);
        dmsDocDownload = view.findViewById(R.id.document_download);
        approverContainer = view.findViewById(R.id.approver_container);
        approverNotesSection = view.findViewById(R.id.approver_notes_section);
        approverNotesLayout = view.findViewById(R.id.approver_notes_layout);
        approverNotesText = view.findViewById(R.id.approver_notes_text);
        return view;
    }

    /*********** EMPLOYEE AREA *****************/
    private View employeeArea;
    private TextView employeeLabel;
    private TextView employeeText;
    private View employeeDivider;

    /********** ROUTE AREA ***************/
    private View routeArea;
    private TextView routeLabel;
    private RecyclerView routePointsView;
    private Button addRouteCoordinatesButton;
    private View routeDivider;
    /**
     * Recreated on each initViews call with a view. bindRoutePointsData feeds it unconditionally,
     * so binding route points before initViews would reach a null adapter.
     */
    private RoutePointsMiniListAdapter routePointsAdapter;

    /*********** TRAVEL DETAILS AREA ***********/
    private View contractualTreatmentArea;
    private TextView contractualTreatmentText;
    private TextView contractualTreatmentLabel;
    private TextView privateCarUsageLabel;
    private TextView privateCarUsageText;
    private TextView otherTransportLabel;
    private TextView otherTransportText;
    private TextView customToggleRouteLabel;
    private TextView customToggleRouteText;
    private View contractualTreatmentDivider;

    /**************** ACCOUNTING REFERENCE AREA ***********/
    private View accountingReferenceArea;
    private TextView accountingReferenceLabel;
    private RecyclerView accountingReferencesListView;
    private Button addAccountingReferenceButton;
    private View accountingReferenceDivider;
    private TextView moreDivision;
    /**
     * Built anew on every bindAccountingReferencesData call, so a rebind replaces the list rather
     * than adding to it.
     */
    private AccountingReferencesMiniListAdapter accountingReferencesAdapter;

    /************ ADVANCES AREA ************/
    private View advancesArea;
    private TextView advancesLabel;
    private ListView advancesListView;
    private Button addAdvanceButton;
    private View advancesDivider;
    /**
     * Created only when hasAdvances holds and otherwise stays null. bindViews reaches
     * bindAdvancesData under the same predicate.
     */
    private ArrayAdapter<IHTRAdvanceBO> advancesAdapter;

    /************ EXPENSES AREA ************/
    private View expensesArea;
    private TextView expensesCategoriesLabel;
    private HRSupportedEmptyRecyclerView expensesCategoriesList;
    private Button addExpenseButton;
    private TextView expensesTotalLabel;
    private TextView expensesTotalText;
    private View expensesDivider;

    /************ TRANSACTIONS AREA ************/
    private View financialTransactionsArea;
    private TextView financialTransactionsLabel;
    private ListView financialTransactionsList;
    private Button addFinancialTransactionButton;
    private View financialTransactionsDivider;
    /**
     * Like the advances adapter, created only under hasFinancialTransactions and filled by
     * bindFinancialTransactionsData.
     */
    private ArrayAdapter<IHTRReportFinancialTransactionBO> financialTransactionsAdapter;

    /********** ROUTE REFUNDS AREA ************/
    private View routeRefundsArea;
    private TextView routeRefundLabel;
    private ListView routeRefundsList;
    private TextView routeTotalRefundsLabel;
    private TextView routeTotalRefundsText;
    private Button addRouteRefundButton;
    private View routeRefundsDivider;
    /**
     * Created only under hasRouteRefunds and filled by bindRouteRefundsData.
     */
    private ArrayAdapter<IHTRReportTravelRouteRefundBO> routeRefundsAdapter;

    /******** TOTALS AREA ******************/
    private View totalsArea;
    private TextView totalCostLabel;
    private TextView totalCostValueText;
    private TextView totalAdvancesLabel;
    private TextView totalAdvancesValueText;
    private View totalsSummaryDivider;
    private View travelTotalsArea;
    private TextView totalNetValueLabel;
    private TextView totalNetValueText;

    /**
     * Created only when hasExpenses holds. bindExpensesData gives it the sorted, de-duplicated
     * expense types.
     */
    private ExpensesTypesIconsAdapter expensesTypesIconsAdapter;

    /************ SERVICES AREA **********/
    private View travelServicesArea;
    private TextView travelServicesLabel;
    private RecyclerView travelServicesRecapView;
    /**
     * Created only when hasServices holds. bindServicesData feeds it either the live service
     * manager or the summary data.
     */
    private ServicesCounterAdapter travelServicesAdapter;

    /************ DMS AREA ***************/
    private View dmsLinkContainer;
    private ProgressBar dmsDocDownload;
    private Button dmsDocumentLinkButton;

    /********** APPROVER AREA **********/
    private View approverContainer;
    private View approverNotesSection;
    private TextInputLayout approverNotesLayout;
    private EditText approverNotesText;
    /**
     * Watcher that pushes edited approver notes into the item. Null means no watcher is attached
     * to approverNotesText.
     */
    private SimpleTextWatcher approverNotesTextChangedListener;

    /**
     * Created on the first initViews call and reused afterwards. onApproverNotValid calls it
     * without a null check, so validation errors can only be bound after initViews has run.
     */
    private TextInputErrorBinderHelper approverTextInputErrorBinderHelper;

    @Override
    protected void initViews() {
        // Every step that touches views is skipped while the fragment has no view. Only the error
        // helper set up at the end runs regardless.
        if(getView() != null) {
            // The employee area follows hasEmployee: it is shown only for a BO item that asks to
            // show person info.
            if(hasEmployee()) {
                employeeArea.setVisibility(View.VISIBLE);
                employeeDivider.setVisibility(View.VISIBLE);
            }
            else {
                employeeArea.setVisibility(View.GONE);
                employeeDivider.setVisibility(View.GONE);
            }
            // The route area is always shown and clickable, and a tap hands the route point
            // manager to the host.
            routeArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(onTravelPartSelectedListener != null)
                        onTravelPartSelectedListener.onRouteSelected(item.getRoutePointMgr());
                }
            });

            // Vertical list for the depart, intermediate and arrival points, which
            // bindRoutePointsData fills.
            routePointsView.setLayoutManager(new LinearLayoutManager(getContext()));
            routePointsAdapter = new RoutePointsMiniListAdapter();
            routePointsView.setAdapter(routePointsAdapter);


            addRouteCoordinatesButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

            // The details area appears when the item has a contractual treatment or a personal-car
            // flag. In the hidden branch the inner rows are hidden as well, and bindViews then
            // skips bindDetailsData, so they stay hidden.
            if (hasDetails(item)) {
                contractualTreatmentArea.setVisibility(View.VISIBLE);
                contractualTreatmentDivider.setVisibility(View.VISIBLE);
                contractualTreatmentArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onTravelPartSelectedListener != null) {
                            onTravelPartSelectedListener.onDetailsSelected(item);
                        }
                    }
                });
            } else {
                contractualTreatmentArea.setVisibility(View.GONE);
                contractualTreatmentDivider.setVisibility(View.GONE);
            /* Hide fields inside the contractual treatment area */
                contractualTreatmentLabel.setVisibility(View.GONE);
                contractualTreatmentText.setVisibility(View.GONE);
                privateCarUsageLabel.setVisibility(View.GONE);
                privateCarUsageText.setVisibility(View.GONE);
                otherTransportLabel.setVisibility(View.GONE);
                otherTransportText.setVisibility(View.GONE);
                customToggleRouteLabel.setVisibility(View.GONE);
                customToggleRouteText.setVisibility(View.GONE);
            }
            // Also called from bindViews. The method rebuilds its adapter and listeners each time,
            // so the second call replaces the first call's state instead of stacking on it.
            bindAccountingReferencesData();
            // When advances are shown, tapping the area opens the list and the add button asks for
            // a new advance. Both hand the host the item's advance manager.
            if (hasAdvances(item)) {
                advancesArea.setVisibility(View.VISIBLE);
                advancesDivider.setVisibility(View.VISIBLE);
                advancesArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onTravelPartSelectedListener != null) {
                            onTravelPartSelectedListener.onAdvancesSelected(item.getAdvanceMgr());
                        }
                    }
                });
                addAdvanceButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onTravelPartSelectedListener != null) {
                            onTravelPartSelectedListener.onNewAdvanceRequested(item.getAdvanceMgr());
                        }
                    }
                });
                // Each advance row shows its formatted amount. When the advance has a supply mode,
                // the row is advance_short_description_format filled with the mode's short title
                // and that amount.
                advancesAdapter = new SimpleArrayAdapter<IHTRAdvanceBO>(getContext()) {
                    @Override
                    protected String getDescription(Context context, IHTRAdvanceBO item) {
                        String amount = item.getAdvance().AmountBlock().getAmountCurrency().getFormattedValueWithSymbolOrId(context, item.getAdvance().AmountBlock().getAmountValue());
                        // Both the has-flag and a non-null mode are required. An advance flagged
                        // with a supply mode whose value is null still shows only the amount.
                        if(item.getAdvance().hasAdvanceSupplyMode() && item.getAdvance().getAdvanceSupplyMode() != null)
                            return context.getString(R.string.advance_short_description_format,
                                    item.getAdvance().getAdvanceSupplyMode().getItemViewShortTitle(context),
                                    amount);
                        else
                            return amount;
                    }

                    @Override
                    protected TextUtils.TruncateAt getEllipsize() {
                        // Truncating at the start keeps the tail of a long description visible in
                        // the narrow row. The other two lists below do the same.
                        return TextUtils.TruncateAt.START;
                    }

                    @Override
                    protected int getTextAlignment() {
                        return View.TEXT_ALIGNMENT_VIEW_END;
                    }
                };
                advancesListView.setAdapter(advancesAdapter);
            } else {
                advancesArea.setVisibility(View.GONE);
                advancesDivider.setVisibility(View.GONE);
        /* Hide fields inside advances area */
                advancesLabel.setVisibility(View.GONE);
                advancesListView.setVisibility(View.GONE);
                addAdvanceButton.setVisibility(View.GONE);
            }

            // The handlers are wired for any item but act only when the item is an
            // IHTRReportTravel, the only type here that exposes a financial transaction manager.
            if (hasFinancialTransactions(item)) {
                financialTransactionsArea.setVisibility(View.VISIBLE);
                financialTransactionsDivider.setVisibility(View.VISIBLE);
                financialTransactionsArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item instanceof IHTRReportTravel && onTravelPartSelectedListener != null) {
                            onTravelPartSelectedListener.onFinancialTransactionsSelected(((IHTRReportTravel) item).getFinancialTransactionMgr());
                        }
                    }
                });
                addFinancialTransactionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item instanceof IHTRReportTravel && onTravelPartSelectedListener != null) {
                            onTravelPartSelectedListener.onNewFinancialTransactionRequested(((IHTRReportTravel) item).getFinancialTransactionMgr());
                        }
                    }
                });
                // A transaction row is the transaction type's short title joined with the
                // formatted amount through financial_transaction_short_description_format. Without
                // a type, the row is just the amount.
                financialTransactionsAdapter = new SimpleArrayAdapter<IHTRReportFinancialTransactionBO>(getContext()) {
                    @Override
                    protected String getDescription(Context context, IHTRReportFinancialTransactionBO item) {
                        String amount = item.getReportFinancialTransaction().AmountBlock().getAmountCurrency().getFormattedValueWithSymbolOrId(context, item.getReportFinancialTransaction().AmountBlock().getAmountValue());
                        if(item.getReportFinancialTransaction().getTransactionType() != null)
                            return context.getString(R.string.financial_transaction_short_description_format,
                                    item.getReportFinancialTransaction().getTransactionType().getItemViewShortTitle(context),
                                    amount);
                        else
                            return amount;
                    }

                    @Override
                    protected TextUtils.TruncateAt getEllipsize() {
                        return TextUtils.TruncateAt.START;
                    }

                    @Override
                    protected int getTextAlignment() {
                        return View.TEXT_ALIGNMENT_VIEW_END;
                    }
                };
                financialTransactionsList.setAdapter(financialTransactionsAdapter);
            } else {
                financialTransactionsArea.setVisibility(View.GONE);
                financialTransactionsDivider.setVisibility(View.GONE);
        /* Hide fields inside transactions area */
                financialTransactionsLabel.setVisibility(View.GONE);
                financialTransactionsList.setVisibility(View.GONE);
            }

            // Refund handlers follow the same pattern as transactions: area and add button pass
            // the refund manager, and only for an IHTRReportTravel.
            if (hasRouteRefunds(item)) {
                routeRefundsArea.setVisibility(View.VISIBLE);
                routeRefundsDivider.setVisibility(View.VISIBLE);
                routeRefundsArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item instanceof IHTRReportTravel && onTravelPartSelectedListener != null) {
                            onTravelPartSelectedListener.onRouteRefundsSelected(((IHTRReportTravel) item).getRouteRefundMgr());
                        }
                    }
                });
                addRouteRefundButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item instanceof IHTRReportTravel && onTravelPartSelectedListener != null) {
                            onTravelPartSelectedListener.onNewRouteRefundRequested(((IHTRReportTravel) item).getRouteRefundMgr());
                        }
                    }
                });
                // Unlike the advances and transactions lists, this adapter is given an explicit
                // small item layout.
                routeRefundsAdapter = new SimpleArrayAdapter<IHTRReportTravelRouteRefundBO>(getContext(), R.layout.base_layout_summary_list_small_item) {
                    @Override
                    protected String getDescription(Context context, IHTRReportTravelRouteRefundBO item) {
                        String departPoint;
                        String arrivalPoint;
                        // Each endpoint prefers the customer office title. Without an office, it
                        // falls back to HRCountryCityHelper's description built from the city and
                        // the country.
                        if(item.getReportTravelRouteRefund().getDepartCustomerOffice() != null)
                            departPoint = item.getReportTravelRouteRefund().getDepartCustomerOffice().getItemViewTitle(context);
                        else
                            departPoint = HRCountryCityHelper.getCityOrCountryDescription(context, item.getReportTravelRouteRefund().getDepartCity(), item.getReportTravelRouteRefund().getDepartCountry());

                        if(item.getReportTravelRouteRefund().getArrivalCustomerOffice() != null)
                            arrivalPoint = item.getReportTravelRouteRefund().getArrivalCustomerOffice().getItemViewTitle(context);
                        else
                            arrivalPoint = HRCountryCityHelper.getCityOrCountryDescription(context, item.getReportTravelRouteRefund().getArrivalCity(), item.getReportTravelRouteRefund().getArrivalCountry());
                        String citiesString = context.getString(R.string.depart_arrival_cities_format, departPoint, arrivalPoint);
                        // The refund part combines the mileage, the short distance-unit caption
                        // and the formatted amount. It is parsed with Html.fromHtml and turned
                        // back into a plain string, dropping any markup, before it is joined with
                        // the route part.
                        String refundString = context.getString(R.string.route_refund_amount_format, item.getReportTravelRouteRefund().getMileage(),
                                MeasurementUnits.getDistanceUnitCaptionShort(context, item.getReportTravelRouteRefund().getDistanceUnit()),
                                item.getReportTravelRouteRefund().getCurrency().getFormattedValueWithSymbolOrId(context, item.getReportTravelRouteRefund().getRefundAmount()));
                        return context.getString(R.string.depart_arrival_cities_route_refund_amount_format, citiesString, Html.fromHtml(refundString).toString());
                    }

                    @Override
                    protected TextUtils.TruncateAt getEllipsize() {
                        return TextUtils.TruncateAt.START;
                    }

                    @Override
                    protected int getTextAlignment() {
                        return View.TEXT_ALIGNMENT_VIEW_END;
                    }
                };
                routeRefundsList.setAdapter(routeRefundsAdapter);
            } else {
                routeRefundsArea.setVisibility(View.GONE);
                routeRefundsDivider.setVisibility(View.GONE);
        /* Hide fields inside route refunds area */
                routeRefundLabel.setVisibility(View.GONE);
                routeRefundsList.setVisibility(View.GONE);
                routeTotalRefundsLabel.setVisibility(View.GONE);
                routeTotalRefundsText.setVisibility(View.GONE);
            }

            // Tapping the area, or the categories list's empty view, opens the expenses, and the
            // add button asks for a new one. All three need an IHTRReportTravel to act.
            if (hasExpenses(item)) {
                expensesArea.setVisibility(View.VISIBLE);
                expensesDivider.setVisibility(View.VISIBLE);
                expensesArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item instanceof IHTRReportTravel && onTravelPartSelectedListener != null) {
                            onTravelPartSelectedListener.onExpensesSelected(((IHTRReportTravel) item).getDocumentManagerContainer());
                        }
                    }
                });
                expensesCategoriesList.setOnEmptyViewClickedListener(new HRSupportedEmptyRecyclerView.OnEmptyViewClickedListener() {
                    @Override
                    public void onEmptyViewClicked() {
                        if (item instanceof IHTRReportTravel && onTravelPartSelectedListener != null) {
                            onTravelPartSelectedListener.onExpensesSelected(((IHTRReportTravel) item).getDocumentManagerContainer());
                        }
                    }
                });
                addExpenseButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item instanceof IHTRReportTravel && onTravelPartSelectedListener != null) {
                            onTravelPartSelectedListener.onNewExpenseRequested(((IHTRReportTravel) item).getDocumentManagerContainer());
                        }
                    }
                });
                // Expense type icons sit in a single horizontal scrolling row.
                expensesCategoriesList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
                expensesTypesIconsAdapter = new ExpensesTypesIconsAdapter();
                expensesCategoriesList.setAdapter(expensesTypesIconsAdapter);
            } else {
                expensesArea.setVisibility(View.GONE);
                // Unlike the other hidden branches, the add button is hidden here explicitly
                // together with the area.
                addExpenseButton.setVisibility(View.GONE);
                expensesDivider.setVisibility(View.GONE);
        /* Hide fields inside the expenses area */
                expensesCategoriesLabel.setVisibility(View.GONE);
                expensesCategoriesList.setVisibility(View.GONE);
                expensesTotalLabel.setVisibility(View.GONE);
                expensesTotalText.setVisibility(View.GONE);
            }

            // Totals appear when expenses or transactions do, under the default hasTotals. Inside
            // the area, the cost row follows hasExpenses and the advances row follows
            // hasFinancialTransactions. For example, with expenses but no transactions, the cost
            // row is shown and the advances row is gone.
            if (hasTotals(item)) {
                travelTotalsArea.setVisibility(View.VISIBLE);
                totalsArea.setVisibility(View.VISIBLE);
                totalsSummaryDivider.setVisibility(View.VISIBLE);
                totalCostLabel.setVisibility(hasExpenses(item) ? View.VISIBLE : View.GONE);
                totalCostValueText.setVisibility(hasExpenses(item) ? View.VISIBLE : View.GONE);
                totalAdvancesLabel.setVisibility(hasFinancialTransactions(item) ? View.VISIBLE : View.GONE);
                totalAdvancesValueText.setVisibility(hasFinancialTransactions(item) ? View.VISIBLE : View.GONE);
            } else {
                // The hidden branch also hides the net total rows, which the visible branch leaves
                // as laid out.
                travelTotalsArea.setVisibility(View.GONE);
                totalsArea.setVisibility(View.GONE);
                totalCostLabel.setVisibility(View.GONE);
                totalCostValueText.setVisibility(View.GONE);
                totalAdvancesLabel.setVisibility(View.GONE);
                totalAdvancesValueText.setVisibility(View.GONE);
                totalNetValueLabel.setVisibility(View.GONE);
                totalNetValueText.setVisibility(View.GONE);
                totalsSummaryDivider.setVisibility(View.GONE);
            }

            // The area is tappable only for an IHTRTravelBO whose summary carries full detail
            // data; otherwise a tap does nothing.
            if (hasServices(item)) {
                travelServicesArea.setVisibility(View.VISIBLE);
                travelServicesArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item instanceof IHTRTravelBO && ((IHTRTravelBO) item).getSummary().hasFullDetailData() && onTravelPartSelectedListener != null)
                            onTravelPartSelectedListener.onTravelServicesRequested(((IHTRTravelBO) item).getServiceMgr());
                    }
                });
                // The layout manager is set later in bindServicesData, once the column count is
                // known.
                travelServicesAdapter = new ServicesCounterAdapter();
                travelServicesRecapView.setAdapter(travelServicesAdapter);
            } else {
                travelServicesArea.setVisibility(View.GONE);
        /* Hide fields inside services area */
                travelServicesRecapView.setVisibility(View.GONE);
                travelServicesLabel.setVisibility(View.GONE);
            }

            // Without a summary document the container is hidden outright. Otherwise its
            // visibility is left to loadDmsDocument, which shows or hides it once the load
            // finishes.
            if (hasSummaryDmsDoc(item)) {
                dmsDocumentLinkButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // On a tap, a valid file opens in the viewer. Otherwise the document is
                        // marked for download and the area is rebound so that the queue state and
                        // progress bar are read again. With no document at all, a dialog says it
                        // is not available.
                        if (item instanceof IHTRTravelBO) {
                            IHTRTravelSummaryUI summary = ((IHTRTravelBO) item).getSummary();
                            if (summary.getDmsDocument() != null) {
                                if (summary.getDmsDocument().hasValidFile()) {
                                    DocumentViewer.viewDocument(getContext(), summary.getDmsDocument());
                                } else {
                                    String currentUser = HRAppBasket.get().getLoggedUser().getUserName();
                                    // The queue check uses the logged-in user's name, so a
                                    // repeated tap while that user's download is pending does not
                                    // mark it again.
                                    if (!summary.getDmsDocument().isInQueue(currentUser)) {
                                        summary.getDmsDocument().markToDownload(getContext());
                                        bindDmsDoc(false);
                                    }
                                }
                            } else {
                                GenericMessageDialogFragment dialog = GenericMessageDialogFragment.newInstance(0, R.string.document_not_available);
                                dialog.show(getChildFragmentManager(), "documentNotAvailableDialog");
                            }
                        }
                    }
                });
            } else {
                this.dmsLinkContainer.setVisibility(View.GONE);
            }
    
            // The approver container follows isApprover, which needs the item to be an IHTRRequest
            // that reports its user as approver.
            if(isApprover()) {
                approverContainer.setVisibility(View.VISIBLE);
            } else {
                approverContainer.setVisibility(View.GONE);
            }
            // The watcher is attached or detached before the notes section is shown, so after this
            // call its attachment matches hasApproverNotes for the current item.
            initApproverNotesTextChangedListener();
            if(hasApproverNotes(item)) {
                approverNotesSection.setVisibility(View.VISIBLE);
            } else {
                approverNotesSection.setVisibility(View.GONE);
            }
        }
        // This block runs even without a view. The null check keeps one helper for the fragment,
        // with approverNotesLayout registered under 6002 so onApproverNotValid can bind errors to
        // it.
        if(approverTextInputErrorBinderHelper == null) {
            approverTextInputErrorBinderHelper = new TextInputErrorBinderHelper();
            approverTextInputErrorBinderHelper.addTextInput(6002, approverNotesLayout);
        }
    }
    
    /**
     * Adds the notes watcher only once, and only while the item has approver notes. It detaches
     * the watcher when notes are no longer shown and clears the reference, so a later call with
     * notes adds it again.
     */
    private void initApproverNotesTextChangedListener() {
        if(approverNotesTextChangedListener == null && hasApproverNotes(item)) {
            approverNotesTextChangedListener = new SimpleTextWatcher() {
                @Override
                public void afterTextChanged(Editable editable) {
                    // Every change, including a programmatic setText, is written straight into the
                    // item. The cast holds for the item checked when the watcher was attached,
                    // because hasApproverNotes requires isApprover, which requires an IHTRRequest.
                    super.afterTextChanged(editable);
                    ((IHTRRequest)item).setApproverNotes(editable.toString());
                }
            };
            approverNotesText.addTextChangedListener(approverNotesTextChangedListener);
        } else if(approverNotesTextChangedListener != null && !hasApproverNotes(item)) {
            approverNotesText.removeTextChangedListener(approverNotesTextChangedListener);
            approverNotesTextChangedListener = null;
        }
    }
    
    /**
     * Saving is delegated to the item, which reports problems through errInfo. Success is read
     * back from errInfo rather than from a return value.
     */
    @Override
    protected boolean saveItem(T item, errorInfo errInfo) {
        item.doSave(errInfo);
        return errInfo.isAllOk();
    }

    /**
     * There are no fragment-level checks: every item passes, so any rejection comes from doSave
     * during saveItem.
     */
    @Override
    protected boolean validateItem(Context context, T item, errorInfo errInfo) {
        return true;
    }

    /**
     * Left empty, since validateItem here never rejects an item.
     */
    @Override
    protected void onItemNotValid(T item, errorInfo errInfo) {

    }

    /**
     * Fills each area behind the same predicate that initViews used to show it. Route points and
     * accounting references are bound unconditionally, and the latter checks for itself. The
     * advances, transactions, refunds, expenses and services helpers use adapters created in
     * initViews.
     */
    @Override
    protected void bindViews() {
        if(hasEmployee())
            bindEmployeeData();
        bindRoutePointsData();
        if (hasDetails(item))
            bindDetailsData();
        bindAccountingReferencesData();
        if (hasAdvances(item))
            bindAdvancesData();
        if (hasExpenses(item))
            bindExpensesData();
        if (hasFinancialTransactions(item))
            bindFinancialTransactionsData();
        if (hasRouteRefunds(item))
            bindRouteRefundsData();
        if (hasTotals(item))
            bindTotalsData();
        if (hasServices(item))
            bindServicesData();
        if (hasSummaryDmsDoc(item))
            bindDmsDoc(false);
        if(hasApproverNotes(item))
            bindApproverNotes();
        
    }

    private void bindEmployeeData() {
        // Writes the person title only when the item is a BO that shows person info and is also a
        // request. If only the first two hold, the area is visible but its text stays as laid out.
        if(item instanceof IHTRTravelBO && ((IHTRTravelBO)item).showPersonInfo() && item instanceof IHTRRequest) {
            employeeText.setText(((IHTRRequest)item).getPersonInfoViewTitle(getContext()));
        }
    }

    private void bindRoutePointsData() {
        // Builds the list as depart, then the intermediates in order, then arrival. With two
        // intermediate stops, the adapter gets four points. The add-coordinates button is hidden
        // every time.
        List<IHTRRoutePointUI> routePoints = new ArrayList<>();
        routePoints.add(item.getRoutePointMgr().getDepartPoint());
        routePoints.addAll(item.getRoutePointMgr().getIntermediatePoints());
        routePoints.add(item.getRoutePointMgr().getArrivalPoint());
        routePointsAdapter.setRoutePoints(routePoints);
        addRouteCoordinatesButton.setVisibility(View.GONE);
    }

    private void bindDetailsData() {
        // Each row's visibility follows its own has-flag, so rows missing from the additional data
        // stay hidden inside a visible area. A null treatment shows an empty string.
        contractualTreatmentLabel.setVisibility(item.getAdditionalData().getAdditionalData().hasContractualTreatment() ? View.VISIBLE: View.GONE);
        contractualTreatmentText.setVisibility(item.getAdditionalData().getAdditionalData().hasContractualTreatment() ? View.VISIBLE: View.GONE);
        IHRContractualTreatmentHTR contractualTreatment = item.getAdditionalData().getAdditionalData().getContractualTreatment();
        contractualTreatmentText.setText(contractualTreatment != null ? contractualTreatment.getItemViewTitle(getContext()): "");
        
        privateCarUsageLabel.setVisibility(item.getAdditionalData().getAdditionalData().hasIsPersonalCar() ? View.VISIBLE : View.GONE);
        privateCarUsageText.setVisibility(item.getAdditionalData().getAdditionalData().hasIsPersonalCar() ? View.VISIBLE : View.GONE);
        if(item.getAdditionalData().getAdditionalData().hasIsPersonalCar()) {
            // An active detailed personal car takes precedence over the plain flag. With
            // hasIsPersonalCar and getDetailPersonalCar both true, the row reads
            // htr_detail_car_active whatever getIsPersonalCar returns.
            if(item.getAdditionalData().getAdditionalData().getDetailPersonalCar())
                privateCarUsageText.setText(R.string.htr_detail_car_active);
            else
                privateCarUsageText.setText(item.getAdditionalData().getAdditionalData().getIsPersonalCar() ? R.string.yes: R.string.no);
        }
        
        otherTransportLabel.setVisibility(item.getAdditionalData().getAdditionalData().hasOtherTransport() ? View.VISIBLE : View.GONE);
        otherTransportText.setVisibility(item.getAdditionalData().getAdditionalData().hasOtherTransport() ? View.VISIBLE : View.GONE);
        if(item.getAdditionalData().getAdditionalData().hasOtherTransport()) {
            otherTransportText.setText(item.getAdditionalData().getAdditionalData().getOtherTransport() ? R.string.yes: R.string.no);
        }
        
        // The row shows when either the custom toggle or a custom item route exists, and both use
        // getIsCustomToggleRouteText as the label. The toggle wins and shows yes or no; otherwise
        // the item route's description is shown, or an empty string when it is null.
        customToggleRouteLabel.setVisibility(item.getAdditionalData().getAdditionalData().hasIsCustomToggleRoute() || item.getAdditionalData().getAdditionalData().hasCustomItemRoute() ? View.VISIBLE : View.GONE);
        customToggleRouteText.setVisibility(item.getAdditionalData().getAdditionalData().hasIsCustomToggleRoute() || item.getAdditionalData().getAdditionalData().hasCustomItemRoute() ? View.VISIBLE : View.GONE);
        if(item.getAdditionalData().getAdditionalData().hasIsCustomToggleRoute()) {
            customToggleRouteLabel.setText(item.getAdditionalData().getAdditionalData().getIsCustomToggleRouteText());
            customToggleRouteText.setText(item.getAdditionalData().getAdditionalData().getIsCustomToggleRoute() ? R.string.yes : R.string.no);
        } else if (item.getAdditionalData().getAdditionalData().hasCustomItemRoute()) {
            customToggleRouteLabel.setText(item.getAdditionalData().getAdditionalData().getIsCustomToggleRouteText());
            customToggleRouteText.setText(item.getAdditionalData().getAdditionalData().getCustomItemRoute() != null ?
                    item.getAdditionalData().getAdditionalData().getCustomItemRoute().getItemViewDescription(getContext()):
                    "");
        }
        // Resolved only once, whatever the number of later rebinds.
        if (errorColor == null) {
            errorColor = ThemeColorHelper.getThemeColorStateList(getContext(), R.attr.colorError);
        }
    }

    private void bindAccountingReferencesData() {
        // When the item has a reference, the area, its tap and the add button all hand the host
        // the item's accounting reference manager.
        if(hasAccountingReference(item)) {
            accountingReferenceArea.setVisibility(View.VISIBLE);
            accountingReferenceDivider.setVisibility(View.VISIBLE);
            accountingReferenceArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTravelPartSelectedListener != null) {
                        onTravelPartSelectedListener.onAccountingReferencesSelected(item.getAccountingReference());
                    }
                }
            });
            addAccountingReferenceButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTravelPartSelectedListener != null) {
                        onTravelPartSelectedListener.onNewAccountingReferenceRequested(item.getAccountingReference());
                    }
                }
            });
            accountingReferencesListView.setLayoutManager(new LinearLayoutManager(getContext()));

            accountingReferencesAdapter = new AccountingReferencesMiniListAdapter();
            accountingReferencesListView.setAdapter(accountingReferencesAdapter);
            // The add button shows only when adding is allowed and no reference exists yet. With
            // adding allowed and one reference, it is hidden.
            addAccountingReferenceButton.setVisibility(item.getAccountingReference().canAddAccountingReference() && item.getAccountingReference().getAccountingReferences().size() == 0 ? View.VISIBLE: View.GONE);

            accountingReferencesAdapter.setAccountingReferences(item.getAccountingReference().getAccountingReferences());
            // Zero or one reference is listed inline. Two or more hide the list and show
            // moreDivision instead.
            if (item.getAccountingReference().getAccountingReferences().size() > 1) {
                accountingReferencesListView.setVisibility(View.GONE);
                moreDivision.setVisibility(View.VISIBLE);
            } else {
                accountingReferencesListView.setVisibility(View.VISIBLE);
                moreDivision.setVisibility(View.GONE);
            }
        }
        else {
            // The hidden branch also clears the listeners and the adapter, so an area that was
            // shown for an earlier bind keeps no handlers or rows when the item has no reference.
            accountingReferenceArea.setVisibility(View.GONE);
            accountingReferenceDivider.setVisibility(View.GONE);
        /* Hide fields inside the accounting reference area */
            accountingReferenceLabel.setVisibility(View.GONE);
            accountingReferencesListView.setVisibility(View.GONE);
            addAccountingReferenceButton.setVisibility(View.GONE);
            accountingReferenceArea.setOnClickListener(null);
            addAccountingReferenceButton.setOnClickListener(null);
            accountingReferencesListView.setAdapter(null);
        }
    }

    private void bindAdvancesData() {
        // Same add-button rule as accounting references: adding must be allowed and the list must
        // be empty. All advances then go into the adapter through addAll.
        addAdvanceButton.setVisibility(item.getAdvanceMgr().canAddAdvance() && item.getAdvanceMgr().getAdvances().size() == 0 ? View.VISIBLE : View.GONE);
        advancesAdapter.addAll(item.getAdvanceMgr().getAdvances());
    }

    private void bindExpensesData() {
        if(item instanceof IHTRReportTravel) {
            // A TreeSet with HTRExpenseTypeComparator both orders the types and drops those it
            // compares as equal. For example, three expenses of one type spread over two document
            // managers give one icon. Expenses without a type are skipped.
            TreeSet<IHRExpenseTypeHTR> expenseTypes = new TreeSet<>(new HTRExpenseTypeComparator());
            for (IHTRDocumentManagerBO docManager : ((IHTRReportTravel) item).getDocumentManagerContainer().getDocumentManagers())
                for (IHTRExpenseUI expense : docManager.getExpenses())
                    if(expense.getExpenseType() != null)
                        expenseTypes.add(expense.getExpenseType());
    
            // The add button needs permission to add a document manager and no managers yet. Once
            // one exists, adding goes through the expenses area instead.
            boolean addExpenseButtonVisible = ((IHTRReportTravel) item).getDocumentManagerContainer().canAddDocumentManager() && ((IHTRReportTravel) item).getDocumentManagerContainer().getDocumentManagers().size() == 0;
            addExpenseButton.setVisibility(addExpenseButtonVisible ? View.VISIBLE : View.GONE);
    
            expensesTypesIconsAdapter.setExpensesTypes(new ArrayList<IHRExpenseTypeHTR>(expenseTypes));
            // The total comes from the report summary's expense amount in the summary currency,
            // not from summing the listed expenses.
            expensesTotalText.setText(((IHTRReportTravel) item).getSummary().getCurrency().getFormattedValueWithSymbolOrId(getContext(), ((IHTRReportTravel) item).getSummary().getExpenseAmount()));
        }
    }

    private void bindFinancialTransactionsData() {
        if(item instanceof IHTRReportTravel) {
            // The add button needs a changeable report with no transactions yet.
            addFinancialTransactionButton.setVisibility(((IHTRReportTravel) item).canChange() && ((IHTRReportTravel) item).getFinancialTransactionMgr().getFinancialTransactions().size() == 0 ? View.VISIBLE : View.GONE);
            financialTransactionsAdapter.addAll(((IHTRReportTravel) item).getFinancialTransactionMgr().getFinancialTransactions());
        }
    }

    private void bindRouteRefundsData() {
        if (item instanceof IHTRReportTravel) {
            IHTRReportTravelRouteRefundMgr routeRefundMgr = ((IHTRReportTravel) item).getRouteRefundMgr();
            // One flag drives the add button and the total rows in opposite ways. A changeable
            // report with no refunds shows only the button. Any refund, or a report that cannot
            // change, shows the totals instead. For example, canChange false with zero refunds
            // hides the button and shows totals built from the summary.
            boolean addRouteRefundButtonVisible = ((IHTRReportTravel) item).canChange() && routeRefundMgr.getRouteRefunds().size() == 0;
            addRouteRefundButton.setVisibility(addRouteRefundButtonVisible ? View.VISIBLE: View.GONE);
            routeRefundsAdapter.addAll(routeRefundMgr.getRouteRefunds());
            routeTotalRefundsLabel.setVisibility(addRouteRefundButtonVisible ? View.GONE: View.VISIBLE);
            routeTotalRefundsText.setVisibility(addRouteRefundButtonVisible ? View.GONE: View.VISIBLE);
            IHTRReportTravelSummaryUI summary = ((IHTRReportTravel) item).getSummary();
            // The total uses the same format resource as each row, but is set as HTML-styled text
            // instead of being flattened to a plain string.
            routeTotalRefundsText.setText(Html.fromHtml(getContext().getString(R.string.route_refund_amount_format,
                    summary.getMileageValue(),
                    MeasurementUnits.getDistanceUnitCaptionShort(getContext(), summary.getMileageDistanceUnit()),
                    summary.getCurrency().getFormattedValueWithSymbolOrId(getContext(), summary.getMileageAmount()))
            ));
        }
    }

    private void bindTotalsData() {
        // Fills the cost and advances values only under the predicates that made them visible in
        // initViews. The net total is written for every report. All three use the summary
        // currency.
        if (item instanceof IHTRReportTravel) {
            if(hasExpenses(item))
                totalCostValueText.setText(((IHTRReportTravel) item).getSummary().getCurrency().getFormattedValueWithSymbolOrId(getContext(), ((IHTRReportTravel) item).getSummary().getExpenseAmount()));
            if(hasFinancialTransactions(item))
                totalAdvancesValueText.setText(((IHTRReportTravel) item).getSummary().getCurrency().getFormattedValueWithSymbolOrId(getContext(), ((IHTRReportTravel) item).getSummary().getAdvancesAmount()));
            totalNetValueText.setText(((IHTRReportTravel) item).getSummary().getCurrency().getFormattedValueWithSymbolOrId(getContext(), ((IHTRReportTravel) item).getSummary().getTotalAmount()));
        }
    }

    private void bindServicesData() {
        if (item instanceof IHTRTravelBO) {
            // Columns equal the number of allowed company services, with a floor of 1. Three
            // allowed services give three columns, and a missing manager or an empty list gives
            // one, since GridLayoutManager rejects a span count below 1.
            int spanCount = ((IHTRTravelBO) item).getServiceMgr() != null ? ((IHTRTravelBO) item).getServiceMgr().listAllowedCompanyTravelServices().size() : 0;
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), Math.max(1, spanCount));
            travelServicesRecapView.setLayoutManager(layoutManager);
            // With full detail data and a manager, the adapter reads the live services. Otherwise
            // it falls back to the summary and the item's allowed service list.
            if(((IHTRTravelBO) item).getSummary().hasFullDetailData() && ((IHTRTravelBO) item).getServiceMgr() != null)
                travelServicesAdapter.setTravelServiceMgr(((IHTRTravelBO) item).getServiceMgr());
            else
                travelServicesAdapter.setTravelSummaryUI(((IHTRTravelBO) item).getSummary(), ((IHTRTravelBO) item).listAllowedTravelServices());
        }
    }
    
    /**
     * Protected and final, so subclasses can trigger a reload but not change how it loads. Passing
     * true opens the file once a valid one is available.
     */
    protected final void bindDmsDoc(boolean open) {
        loadDmsDocument(open);
    }
    
    private void loadDmsDocument(final boolean open) {
        // Does nothing for items that are not BOs. For those, the container keeps whatever
        // visibility initViews gave it.
        if (item instanceof IHTRTravelBO) {
            errorInfo errInfo = new errorInfo();
            createAsyncJobManager(new SimpleAsyncJob<IZDms>() {
                
                @Override
                public IZDms onExecuteInBackground(Bundle data, errorInfo errInfo) {
                    // The background step returns the document only when it exists and get(false,
                    // errInfo) reports success. Any other case yields null.
                    if(((IHTRTravelBO) item).getSummary().getDmsDocument() != null &&
                            ((IHTRTravelBO) item).getSummary().getDmsDocument().get(false, errInfo)) {
                        return ((IHTRTravelBO) item).getSummary().getDmsDocument();
                    }
                    else {
                        return null;
                    }
                }
                
                @Override
                public void onJobExecuted(IZDms result) {
                    // Shows the link area, mirrors in the progress bar whether the logged-in user
                    // has the document queued, and opens a valid file straight away when open is
                    // set. The button caption is the document title.
                    dmsLinkContainer.setVisibility(View.VISIBLE);
                    if(result.isInQueue(HRAppBasket.get().getLoggedUser().getUserName())) {
                        dmsDocDownload.setVisibility(View.VISIBLE);
                    }
                    else {
                        dmsDocDownload.setVisibility(View.GONE);
                    }
                    if(open && result.hasValidFile()) {
                        DocumentViewer.viewDocument(getContext(), result);
                    }
                    dmsDocumentLinkButton.setText(result.getTitle());
                }
                
                @Override
                public void onNullResult() {
                    super.onNullResult();
                    dmsLinkContainer.setVisibility(View.GONE);
                }
            }, errInfo).execute();
        }
    }
    
    protected final void bindApproverNotes() {
        // The field is enabled only when the item is also a request and the approver may change
        // notes; otherwise the notes are shown but disabled. If the watcher is attached, setText
        // fires it and writes the same text back into the item.
        if(item instanceof IHTRTravelBO && ((IHTRTravelBO) item).hasApproverNotes()) {
            approverNotesLayout.setEnabled(item instanceof IHTRRequest && ((IHTRTravelBO) item).canApproverChangeApproverNotes());
            approverNotesText.setText(((IHTRTravelBO) item).getApproverNotes());
        }
    }
    
    protected boolean hasAccountingReference(T item) {
        return item.hasAccountingReference();
    }

    protected boolean hasAdvances(T item) {
        return item.hasAdvances();
    }

    /**
     * Returns false here. A subclass overrides this, and the other predicates that return false,
     * to turn on its areas; hasTotals follows from the expenses and transactions predicates.
     */
    protected boolean hasFinancialTransactions(T item) {
        return false;
    }
    
    protected boolean hasApproverNotes(T item) {
        // Needs an approver, a BO item and notes present. Being an approver already implies the
        // item is an IHTRRequest.
        return isApprover() && item instanceof IHTRTravelBO && ((IHTRTravelBO)item).hasApproverNotes();
    }

    protected boolean hasRouteRefunds(T item) {
        return false;
    }

    protected boolean hasExpenses(T item) {
        return false;
    }
    
    protected boolean hasEmployee() {
        // Shares its condition with bindEmployeeData, which also requires an IHTRRequest before
        // writing any text.
        return item instanceof IHTRTravelBO && ((IHTRTravelBO) item).showPersonInfo();
    }
    
    protected boolean isApprover() {
        return item instanceof IHTRRequest && ((IHTRRequest)item).isApprover();
    }

    protected boolean hasTotals(T item) {
        // With both defaults false this is false too, so the totals area stays hidden unless a
        // subclass enables expenses or transactions.
        return hasExpenses(item) || hasFinancialTransactions(item);
    }

    protected boolean hasDetails(T item) {
        // Only a contractual treatment or a personal-car flag opens the details area.
        // Other-transport or custom-route data on its own leaves it hidden, because
        // bindDetailsData is then never called.
        return item.getAdditionalData().getAdditionalData().hasContractualTreatment() ||
                item.getAdditionalData().getAdditionalData().hasIsPersonalCar();
    }

    protected boolean hasSummaryDmsDoc(T item) {
        return false;
    }

    protected boolean hasServices(T item) {
        return false;
    }

    /**
     * Package-private and abstract, so only subclasses in this package can implement it. Its
     * answer is applied in both setItem and onViewCreated.
     */
    abstract boolean hasOptionMenu();

    @Override
    public void setItem(T item) {
        super.setItem(item);
        // Applied again on each item change, so an item set after the view exists also updates the
        // options-menu flag.
        setHasOptionsMenu(hasOptionMenu());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Also applied here, so the flag holds when the view is created after setItem.
        setHasOptionsMenu(hasOptionMenu());
    }
    
    protected void onApproverNotValid(errorInfo errInfo) {
        // Marks the approver container in error, then binds the validation errors in errInfo to
        // the notes field through the helper registered in initViews.
        setErrorConditionOnView(approverContainer);
        approverTextInputErrorBinderHelper.bindError(getContext(), errInfo, IErrorItem.errorType.Validation);
    }
    
    /**
     * Implemented by the host context to receive taps on summary areas. Each area's manager is
     * passed once for a tap on the area and once for its add button. onDetailsSelected gets the
     * whole item instead, and the services and route areas have no add counterpart.
     */
    public interface OnTravelPartSelectedListener {
        void onRouteSelected(IHTRRoutePointMgr routePointMgr);
        void onDetailsSelected(IHTRTravel item);
        void onAdvancesSelected(IHTRAdvanceMgr advanceMgr);
        void onExpensesSelected(IHTRDocumentManagerContainer documentMgrContainer);
        void onTravelServicesRequested(IHTRTravelServiceMgr serviceMgr);
        void onFinancialTransactionsSelected(IHTRReportFinancialTransactionMgr transactionMgr);
        void onRouteRefundsSelected(IHTRReportTravelRouteRefundMgr refundMgr);
        void onAccountingReferencesSelected(IHTRAccountingReferenceMgr accountingReferenceMgr);
        void onNewAdvanceRequested(IHTRAdvanceMgr advanceMgr);
        void onNewExpenseRequested(IHTRDocumentManagerContainer documentMgrContainer);
        void onNewFinancialTransactionRequested(IHTRReportFinancialTransactionMgr transactionMgr);
        void onNewRouteRefundRequested(IHTRReportTravelRouteRefundMgr refundMgr);
        void onNewAccountingReferenceRequested(IHTRAccountingReferenceMgr accountingReferenceMgr);
    }
}
