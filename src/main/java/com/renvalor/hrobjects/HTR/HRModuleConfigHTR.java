/*
 * Loads and caches the expense and travel configuration for the logged user and answers lookups
 * against it. loadConfig fills the fields in a fixed order: the user configuration and invoice
 * address, the set of companies, one list per company for each kind of lookup data, one list per
 * valid employee ident, the currency table, and the associations from expense types to reasons,
 * contractual treatments and route detections. Most accessors then scan these cached lists
 * linearly, matching an ident or testing a date or date range, and return a fresh list or null.
 * Methods named doList... and the credit card transaction queries report failures through the
 * passed errorInfo. Subclasses supply the entity manager sections, workflow process id, selection
 * tag, module code and download ranges; invalidate drops the cached fields.
 */
package com.renvalor.hrobjects.HTR;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.attachments.AttachmentHandlerManager;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.GTL.IHRTimesheet;
import com.renvalor.hrinterfaces.HTR.IHRCarModelHTR;
import com.renvalor.hrinterfaces.HTR.IHRCarTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHRCompanyAdvanceSupplyModeHTR;
import com.renvalor.hrinterfaces.HTR.IHRCompanyDocumentTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHRCompanyFinancialTransactionTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHRCompanyTravelServiceHTR;
import com.renvalor.hrinterfaces.HTR.IHRContractualTreatmentHTR;
import com.renvalor.hrinterfaces.HTR.IHRCreditCardHTR;
import com.renvalor.hrinterfaces.HTR.IHRExpenseTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHRExpenseTypeHTRDetection;
import com.renvalor.hrinterfaces.HTR.IHRPaymentTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHRReasonHTR;
import com.renvalor.hrinterfaces.HTR.IHRRefundTypeHTR;
import com.renvalor.hrinterfaces.HTR.IHRSuppliersHTR;
import com.renvalor.hrinterfaces.HTR.IHRVatRateHTR;
import com.renvalor.hrinterfaces.HTR.IHTRCreditCardTrans;
import com.renvalor.hrinterfaces.HTR.IHTRCustomItemsRoute;
import com.renvalor.hrinterfaces.HTR.IHTREmployeeTravelAssignedCar;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRExpenseTypeIdentWrapper;
import com.renvalor.hrinterfaces.IHRCompanyDataProvider;
import com.renvalor.hrinterfaces.IHRCurrency;
import com.renvalor.hrinterfaces.IHRCustomerOffice;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHREmployee;
import com.renvalor.hrinterfaces.IHREntitiesTuple;
import com.renvalor.hrinterfaces.IHREntityIdent;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.appmodel.IModule;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.GTL.HREntitiesMgr;
import com.renvalor.hrobjects.GTL.HREntity;
import com.renvalor.hrobjects.GTL.HREntityIdent;
import com.renvalor.hrobjects.HRCity;
import com.renvalor.hrobjects.HRCompanyCurrency;
import com.renvalor.hrobjects.HRCountry;
import com.renvalor.hrobjects.HRCountryCityHelper;
import com.renvalor.hrobjects.HRCurrency;
import com.renvalor.hrobjects.HRCustomerOffice;
import com.renvalor.hrobjects.HREmployee;
import com.renvalor.hrobjects.HREmployeeHistory;
import com.renvalor.hrobjects.HRModuleConfig;
import com.renvalor.hrobjects.HTR.workobjects.HREntitiesTupleHTR;
import com.renvalor.hrobjects.HTR.workobjects.HTRCreditCardTransComparator;
import com.renvalor.hrobjects.HTR.workobjects.IHTRAccountingReferenceContainer;
import com.renvalor.hrobjects.IHRModuleEntitiesProvider;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrprotobuf.htr.HrHtrData;
import com.renvalor.zinterfaces.dms.IZDms;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public abstract class HRModuleConfigHTR extends HRModuleConfig implements IHRCompanyDataProvider, IHRModuleEntitiesProvider {

    /**
     * List containing the module codes managed by the HTR module
     */
    public static final String[] MANAGED_MODULES_CODES = new String [] { "EXPENSE", "TRAVEL", "PAYIMP" };

    /**
     * View format passed to the entities manager whenever doListAllowedEntities asks it to list
     * entities.
     */
    public static final IHRTimesheet.EntityViewFormat ENTITY_VIEW_FORMAT = IHRTimesheet.EntityViewFormat.Desc;


    /**
     * Fixed set of request statuses this module reports; getKnownRequestStatuses returns this same
     * array instance, so a caller that writes into it changes what every later caller sees.
     */
    private static final IHRRequest.RequestStatus[] KNOWN_REQUEST_STATUSES = new IHRRequest.RequestStatus[] {
            IHRRequest.RequestStatus.LocalDraft,
            IHRRequest.RequestStatus.ServerDraft,
            IHRRequest.RequestStatus.Pending,
            IHRRequest.RequestStatus.Approved,
            IHRRequest.RequestStatus.Rejected,
            IHRRequest.RequestStatus.Canceled,
            IHRRequest.RequestStatus.ServerLocked };

    /**
     * Workflow module passed to the reason queries in doListAllowedReasons and
     * doGetDefaultReasonHTR; subclasses may override it to target a different workflow.
     */
    protected IHRRequest.WorkflowModule getWorkflowModule() {
        return IHRRequest.WorkflowModule.WF_Travel;
    }

    public IHRRequest.RequestStatus[] getKnownRequestStatuses () {
        return KNOWN_REQUEST_STATUSES;
    }

    /**
     * Per-user, per-company and per-employee caches filled by loadConfig; each map keyed by
     * company id holds only companies whose HTR configuration exists.
     */
    HRUserConfigHTR user_config;                                                // User configuration on HTR module
    HashSet<String> companies;                                                  // List of involved companies
    Map<String, HRCompanyConfigHTR> company_configs;                              // Configuration for each company
    Map<String,List<HRCompanyCurrency>> company_currencies;                       // Company currencies for each company
    Map<String,HashSet<String>> company_banned_currencies;                       // Company banned currencies for each company
    Map<String,List<HRCompanyDocumentTypeHTR>> company_document_types;            // Company document types for each company
    Map<String,List<HRVatRateHTR>> company_vat_rates;                             // VAT rate for each company
    Map<String,List<HRCompanyTravelServiceHTR>> company_travel_services;          // HTRTravelService list for each company
    Map<String,List<HRContractualTreatmentHTR>> company_contractual_treatments;   // HRContractualTreatmentHTR list for each company
    Map<String,List<HRCompanyFinancialTransactionTypeHTR>> company_financial_transaction_types;   // HRCompanyFinancialTransactionTypeHTR list for each company
    Map<String,List<HRCompanyAdvanceSupplyModeHTR>> company_advance_supply_modes;   // HRCompanyAdvanceSupplyModeHTR list for each company
    Map<String,List<HRCarTypeHTR>> company_car_types;   // HRCarTypeHTR list for each company
    Map<String,List<HRCarModelHTR>> company_car_models;   // HRCarModelHTR list for each company
    Map<String,List<HRRefundTypeHTR>> company_refund_types;   // HRRefundTypeHTR list for each company
    Map<String,List<HTRBiohazardTravelLevel>> company_biohazard_levels;               // BiohazardTravelLevel list for each company

    /**
     * Two-level lookup: company id, then section name, to the entities manager configured for that
     * pair; read through getEntitiesMgr.
     */
    Map<String, Map<String, HREntitiesMgr>> company_entities_managers;          // HREntitiesMgr for the specific company and section
    /**
     * Keyed by employee ident; each list keeps the order in which records were read, and the
     * date-based getters return the first row whose range matches.
     */
    Map<IHREmpIdent,List<HREmployeeHistoryHTR>> employee_histories_htr;           // Employee travel history
    Map<IHREmpIdent,List<HREmployeeHistory>> employee_histories;                  // Employee job history
    Map<IHREmpIdent,List<HTREmployeeHistoryAccRefDefault>> employee_histories_acc_ref_default;    // Employee travel history for accounting reference default
    Map<IHREmpIdent,List<HRCreditCardHTR>> employee_credit_cards;                 // Credit card list for each employee
    Map<IHREmpIdent,List<HRExpenseTypeHTR>> employee_expense_types;         // Expense types available for each employee
    Map<IHREmpIdent,List<HRPaymentTypeHTR>> employee_payment_types;              // Employee payment types

    Map<IHREmpIdent,List<HTREmployeeTravelAssignedCar>> employee_travel_assigned_car;          // Cars assigned to employee
    Map<String,HRCurrency> currencies;		                                    // List of possible currencies
    /**
     * Keyed by the expense type objects built while loading the associations, so a lookup with
     * another instance finds an entry only as far as HRExpenseTypeHTR's equals and hashCode allow.
     */
    Map<HRExpenseTypeHTR,List<IHRReasonHTR>> expense_types_reasons;              // Reasons allowed for specific expense types

    Map<HRExpenseTypeHTR,List<IHRContractualTreatmentHTR>> expense_types_contractual_treatments;              // Contractual Treatments allowed for specific expense types
    /**
     * Null when the invoice country was not found; the city below is loaded only when the country
     * was found.
     */
    HRCountry user_config_invoice_country;	//user_config.getInvoiceAddrCountryId()
    HRCity user_config_invoice_city;        //user_config.getInvoiceAddrCityId()

    Map<HRExpenseTypeHTR,List<IHRExpenseTypeHTRDetection>> expense_types_detection;             // Automatic routes detections for specific expense types

    Map<String, List<HTRCustomItemsRoute>> company_custom_items_route;  // HTRCustomItemsRoute list for each company

    /**
     * Nulls the cached fields listed here; until loadConfig runs again, accessors that read one of
     * these maps dereference a null field.
     */
    @Override
    public void invalidate () {
        user_config = null;
        companies = null;
        company_configs = null;
        company_currencies = null;
        company_banned_currencies = null;
        company_document_types = null;
        company_vat_rates = null;
        company_travel_services = null;
        company_financial_transaction_types = null;
        company_advance_supply_modes = null;
        company_car_types = null;
        company_car_models = null;
        company_refund_types = null;
        company_biohazard_levels = null;
        company_entities_managers = null;
        employee_expense_types = null;
        employee_payment_types = null;
        employee_histories_htr = null;
        employee_histories = null;
        employee_credit_cards = null;
        employee_travel_assigned_car = null;
        currencies = null;
        user_config_invoice_country = null;
        user_config_invoice_city = null;
        employee_histories_acc_ref_default = null;
        expense_types_reasons = null;
        expense_types_contractual_treatments = null;
        expense_types_detection = null;

    }

    /**
     * Builds the caches step by step; every database step reports through info, and on the first
     * failure the method returns with later fields left as they were, so accessors may only be
     * used after a fully successful run.
     */
    @Override
    protected void loadConfig(errorInfo info) {

        // The user configuration is read by primary key, the logged user id, and is the first
        // record loaded because everything else depends on it being present.
        user_config = new HRUserConfigHTR();
        user_config.setUserId(logged_user.getUserId());

        // Load user configuration
        boolean exists_config = user_config.getByPrimaryKey(info);
        // A database error and a missing row are told apart: the first leaves info already set,
        // the second pushes a dedicated not-found error.
        if ( !info.isAllOk() )
            return;
        if ( !exists_config ) {
            PushUserConfigurationNotFoundError(info);
            return;
        }

        // nothing else is loaded without a logged subject
        if( logged_subject == null )
            return;

        // load the country for user's invoice address
        HRCountry country = new HRCountry();
        // Country and city lookups are optional: a missing row just leaves the cached value null,
        // and only a database error stops the load at the next check.
        country.setCountryId(user_config.getInvoiceAddrCountryId());
        boolean exists_country = country.getByPrimaryKey(info);
        if (exists_country && info.isAllOk()) {
            user_config_invoice_country = country;

            // load the city for user's invoice address
            HRCity city = new HRCity();
            city.setCountryId(country.getCountryId());
            city.setCityId(user_config.getInvoiceAddrCityId());
            boolean exists_city = city.getByPrimaryKey(info);
            if (exists_city && info.isAllOk())
                user_config_invoice_city = city;
        }
        if ( !info.isAllOk ())
            return;


        // check QR photo existence
        user_config.doCheckQrImage(info);
        // The QR image check runs after the invoice address so that an error in either stops the
        // company loading below.
        if( !info.isAllOk() ) {
            return;
        }

        // Load companies
        companies = new HashSet<String>();
        for (IHREmpIdent ident : getValidEmpIdents()) {
            companies.add(ident.getCompanyId());
        }
        // add the valid companies not already in the list
        List<String> validCompanies=HRCompanyConfigHTR.listValidCompany(info);
        for(String company:validCompanies)
            if (!companies.contains(company)) {
                companies.add(company);
            }

        // All per-company and association maps are created before the loop, so a company that
        // fails midway leaves them partly filled rather than null.
        company_configs = new HashMap<String, HRCompanyConfigHTR>();
        company_currencies = new HashMap<String,List<HRCompanyCurrency>>();
        company_banned_currencies = new HashMap<String,HashSet<String>>();
        company_document_types = new HashMap<String,List<HRCompanyDocumentTypeHTR>>();
        company_vat_rates = new HashMap<String,List<HRVatRateHTR>>();
        company_travel_services = new HashMap<String,List<HRCompanyTravelServiceHTR>>();
        company_contractual_treatments = new HashMap<String,List<HRContractualTreatmentHTR>>();
        company_financial_transaction_types = new HashMap<String,List<HRCompanyFinancialTransactionTypeHTR>>();
        company_advance_supply_modes = new HashMap<String,List<HRCompanyAdvanceSupplyModeHTR>>();
        company_car_types = new HashMap<String,List<HRCarTypeHTR>>();
        company_car_models = new HashMap<String,List<HRCarModelHTR>>();
        company_refund_types = new HashMap<String,List<HRRefundTypeHTR>>();
        company_entities_managers = new HashMap<String,Map<String, HREntitiesMgr>>();
        expense_types_reasons = new HashMap<HRExpenseTypeHTR,List<IHRReasonHTR>>();
        company_biohazard_levels = new HashMap<String,List<HTRBiohazardTravelLevel>>();
        expense_types_contractual_treatments = new HashMap<HRExpenseTypeHTR,List<IHRContractualTreatmentHTR>>();
        company_custom_items_route = new HashMap<String,List<HTRCustomItemsRoute>>();
        expense_types_detection = new HashMap<HRExpenseTypeHTR,List<IHRExpenseTypeHTRDetection>>();

        // Load objects for each company
        for (String company_id : companies) {

            // Company configuration on HTR module
            HRCompanyConfigHTR company_config = new HRCompanyConfigHTR();
            // The config object is cleared and seeded with the company id before the lookup; a
            // company without an HTR configuration is skipped with continue and gets no entries in
            // any per-company map, so the list accessors return empty lists or null for it.
            company_config.emptyValues();
            company_config.setCompanyId(company_id);
            boolean exists_company_config = company_config.getByPrimaryKey(info);
            // A database error stops the whole company loop with break; the check after the loop
            // then returns.
            if (!info.isAllOk())
                break;
            if (!exists_company_config)
                continue;
            company_configs.put(company_id,company_config);

            // Company currencies
            List<HRCompanyCurrency> company_currency_list = new ArrayList<HRCompanyCurrency>();
            // The seeded object acts as the filter for iterateOnNew; each call yields the next
            // matching record as a new object, and the loop ends on null or on an error.
            HRCompanyCurrency company_currency = new HRCompanyCurrency();
            company_currency.emptyValues();
            company_currency.setCompanyId(company_id);
            do {
                company_currency = (HRCompanyCurrency)company_currency.iterateOnNew(info);
                if (company_currency == null || !info.isAllOk())
                    break;
                company_currency_list.add(company_currency);
            } while (true);
            if (!info.isAllOk())
                break;
            // The list is stored even when empty, so a configured company always has an entry here
            // once this step completes.
            company_currencies.put(company_id,company_currency_list);

            //Company banned currencies
            HashSet<String> company_currency_bans_list = new HashSet<String>();
            HRCompanyBannedCurrencyHTR company_currency_ban = new HRCompanyBannedCurrencyHTR();
            company_currency_ban.emptyValues();
            company_currency_ban.setCompanyId(company_id);
            do {
                company_currency_ban = (HRCompanyBannedCurrencyHTR)company_currency_ban.iterateOnNew(info);
                if (company_currency_ban == null || !info.isAllOk())
                    break;
                // Only the currency ids of banned rows are kept, as a set, so isBannedCurrency and
                // listCurrencies test membership by id.
                company_currency_bans_list.add(company_currency_ban.getCurrencyId());
            } while (true);
            if (!info.isAllOk())
                break;
            company_banned_currencies.put(company_id,company_currency_bans_list);


            // Company document types
            List<HRCompanyDocumentTypeHTR> company_document_type_list = new ArrayList<HRCompanyDocumentTypeHTR>();
            HRCompanyDocumentTypeHTR company_document_type = new HRCompanyDocumentTypeHTR();
            company_document_type.emptyValues();
            company_document_type.setCompanyId(company_id);
            do {
                company_document_type = (HRCompanyDocumentTypeHTR)company_document_type.iterateOnNew(info);
                if (company_document_type == null || !info.isAllOk())
                    break;
                company_document_type_list.add(company_document_type);
            } while (true);
            // The document type list is stored before any error check; an error raised while
            // reading it is caught by a later check in this iteration.
            company_document_types.put(company_id,company_document_type_list);

            // VAT rate
            List<HRVatRateHTR> company_default_vat_rates = HRVatRateHTR.doList(company_id, info);
            // The VAT rates come from a static list query rather than the iterate loop; an error
            // here stops loading before the list is stored.
            if (!info.isAllOk())
                break;
            company_vat_rates.put(company_id, company_default_vat_rates);

            // Company travel services
            List<HRCompanyTravelServiceHTR> company_travel_services_list = new ArrayList<HRCompanyTravelServiceHTR>();
            HRCompanyTravelServiceHTR company_travel_service = new HRCompanyTravelServiceHTR();
            company_travel_service.emptyValues();
            company_travel_service.setCompanyId(company_id);
            do {
                company_travel_service = (HRCompanyTravelServiceHTR)company_travel_service.iterateOnNew(info);
                if (company_travel_service == null || !info.isAllOk())
                    break;
                company_travel_services_list.add(company_travel_service);
            } while (true);
            company_travel_services.put(company_id, company_travel_services_list);
            if (!info.isAllOk())
                break;

            // Contractual treatments
            List<HRContractualTreatmentHTR> company_contractual_treatment_list = new ArrayList<HRContractualTreatmentHTR>();
            HRContractualTreatmentHTR contractual_treatment = new HRContractualTreatmentHTR();
            contractual_treatment.emptyValues();
            contractual_treatment.setCompanyId(company_id);
            do {
                contractual_treatment = (HRContractualTreatmentHTR)contractual_treatment.iterateOnNew(info);
                if (contractual_treatment == null || !info.isAllOk())
                    break;
                company_contractual_treatment_list.add(contractual_treatment);
            } while (true);
            company_contractual_treatments.put(company_id, company_contractual_treatment_list);
            if (!info.isAllOk())
                break;

            // Financial transaction types
            List<HRCompanyFinancialTransactionTypeHTR> company_financial_transaction_types_list = new ArrayList<HRCompanyFinancialTransactionTypeHTR>();
            HRCompanyFinancialTransactionTypeHTR company_financial_transaction_type = new HRCompanyFinancialTransactionTypeHTR();
            company_financial_transaction_type.emptyValues();
            company_financial_transaction_type.setCompanyId(company_id);
            do {
                company_financial_transaction_type = (HRCompanyFinancialTransactionTypeHTR)company_financial_transaction_type.iterateOnNew(info);
                if (company_financial_transaction_type == null || !info.isAllOk())
                    break;
                company_financial_transaction_types_list.add(company_financial_transaction_type);
            } while (true);
            company_financial_transaction_types.put(company_id, company_financial_transaction_types_list);

            //company advance supply modes
            List<HRCompanyAdvanceSupplyModeHTR> company_advance_supply_modes_list = new ArrayList<HRCompanyAdvanceSupplyModeHTR>();
            HRCompanyAdvanceSupplyModeHTR company_advance_supply_mode = new HRCompanyAdvanceSupplyModeHTR();
            company_advance_supply_mode.emptyValues();
            company_advance_supply_mode.setCompanyId(company_id);
            do {
                company_advance_supply_mode = (HRCompanyAdvanceSupplyModeHTR)company_advance_supply_mode.iterateOnNew(info);
                if (company_advance_supply_mode == null || !info.isAllOk())
                    break;
                company_advance_supply_modes_list.add(company_advance_supply_mode);
            } while (true);
            company_advance_supply_modes.put(company_id, company_advance_supply_modes_list);

            //company car types list
            List<HRCarTypeHTR> company_car_types_list = new ArrayList<HRCarTypeHTR>();
            HRCarTypeHTR company_car_type = new HRCarTypeHTR();
            company_car_type.emptyValues();
            company_car_type.setCompanyId(company_id);
            do {
                company_car_type = (HRCarTypeHTR)company_car_type.iterateOnNew(info);
                if (company_car_type == null || !info.isAllOk())
                    break;
                company_car_types_list.add(company_car_type);
            } while (true);
            company_car_types.put(company_id, company_car_types_list);

            //company car models list
            List<HRCarModelHTR> company_car_models_list = new ArrayList<HRCarModelHTR>();
            HRCarModelHTR company_car_model = new HRCarModelHTR();
            company_car_model.emptyValues();
            company_car_model.setCompanyId(company_id);
            do {
                company_car_model = (HRCarModelHTR)company_car_model.iterateOnNew(info);
                if (company_car_model == null || !info.isAllOk())
                    break;
                company_car_models_list.add(company_car_model);
            } while (true);
            company_car_models.put(company_id, company_car_models_list);

            //company refund types
            List<HRRefundTypeHTR> company_refund_types_list = new ArrayList<HRRefundTypeHTR>();
            HRRefundTypeHTR company_refund_type = new HRRefundTypeHTR();
            company_refund_type.emptyValues();
            company_refund_type.setCompanyId(company_id);
            do {
                company_refund_type = (HRRefundTypeHTR)company_refund_type.iterateOnNew(info);
                if (company_refund_type == null || !info.isAllOk())
                    break;
                company_refund_types_list.add(company_refund_type);
            } while (true);
            company_refund_types.put(company_id, company_refund_types_list);


            // biohazard levels
            List<HTRBiohazardTravelLevel> viaggi_alto_rischio = new ArrayList<HTRBiohazardTravelLevel>();
            // Biohazard rows are kept with their own validity ranges; listBiohazardLevels filters
            // them by date on each call.
            HTRBiohazardTravelLevel temp_viaggio_alto_rischio = new HTRBiohazardTravelLevel();
            temp_viaggio_alto_rischio.emptyValues();
            temp_viaggio_alto_rischio.setCompanyId(company_id);
            do {
                // get the next record
                temp_viaggio_alto_rischio = (HTRBiohazardTravelLevel)temp_viaggio_alto_rischio.iterateOnNew(info);
                if (temp_viaggio_alto_rischio == null || !info.isAllOk())
                    break;
                viaggi_alto_rischio.add(temp_viaggio_alto_rischio);
            } while (true);
            company_biohazard_levels.put(company_id,viaggi_alto_rischio);


            // Company entities managers
            for (String section : getEntitiesManagerSections()) {
                HREntitiesMgr entitiesMgr = new HREntitiesMgr(module, section);
                entitiesMgr.configure(company_id, info);
                if (!info.isAllOk())
                    break;

                // The section map is created on first use, so a company whose first section fails
                // to configure has no entry at all and getEntitiesMgr returns null for it.
                Map<String, HREntitiesMgr> sectionMap = company_entities_managers.get(company_id);
                if (sectionMap == null) {
                    sectionMap = new HashMap<String, HREntitiesMgr>();
                    company_entities_managers.put(company_id, sectionMap);
                }
                sectionMap.put(section, entitiesMgr);
            }


            //automatic routes
            List<HTRCustomItemsRoute> company_automatic_routes_list = new ArrayList<HTRCustomItemsRoute>();
            // Custom route items are read for each company; their list is returned by
            // listCustomItemsRoute.
            HTRCustomItemsRoute company_custom_route_item = new HTRCustomItemsRoute();
            company_custom_route_item.emptyValues();
            company_custom_route_item.setCompanyId(company_id);
            do {
                company_custom_route_item = (HTRCustomItemsRoute)company_custom_route_item.iterateOnNew(info);
                if (company_custom_route_item == null || !info.isAllOk())
                    break;
                company_automatic_routes_list.add(company_custom_route_item);
            } while (true);
            company_custom_items_route.put(company_id,company_automatic_routes_list);

            // Catches errors from the steps above that have no check of their own, including the
            // entities manager loop.
            if (!info.isAllOk())
                break;
        }
        if (!info.isAllOk())
            return;


        // Load objects for each employee in all companies

        employee_histories_htr	    = new HashMap<IHREmpIdent,List<HREmployeeHistoryHTR>>();
        // Employee maps are keyed by employee ident, so the same employee in two companies has two
        // separate entries.
        employee_histories	        = new HashMap<IHREmpIdent,List<HREmployeeHistory>>();
        employee_credit_cards		= new HashMap<IHREmpIdent,List<HRCreditCardHTR>>();
        employee_expense_types		= new HashMap<IHREmpIdent,List<HRExpenseTypeHTR>>();
        employee_payment_types		= new HashMap<IHREmpIdent,List<HRPaymentTypeHTR>>();
        employee_travel_assigned_car = new HashMap<IHREmpIdent,List<HTREmployeeTravelAssignedCar>>();
        employee_histories_acc_ref_default = new HashMap<IHREmpIdent,List<HTREmployeeHistoryAccRefDefault>>();

        // Load objects for each employee in all companies
        for (IHREmpIdent empIdent :getValidEmpIdents()) {

            // Load the travel history for the employee and current company
            List<HREmployeeHistoryHTR> employee_history_htr_list = new ArrayList<HREmployeeHistoryHTR>();
            // The travel history is seeded with company and employee id so that only that
            // employee's rows are returned.
            HREmployeeHistoryHTR temp_employee_history_htr = new HREmployeeHistoryHTR();
            temp_employee_history_htr.emptyValues();
            temp_employee_history_htr.setCompanyId(empIdent.getCompanyId());
            temp_employee_history_htr.setEmployeeId(empIdent.getEmpId());
            do {
                // Get the next record
                temp_employee_history_htr = (HREmployeeHistoryHTR)temp_employee_history_htr.iterateOnNew(info);
                if (temp_employee_history_htr == null || !info.isAllOk())
                    break;
                employee_history_htr_list.add(temp_employee_history_htr);
            } while (true);
            employee_histories_htr.put(empIdent,employee_history_htr_list);


            // Load the employee history for the employee and current company
            List<HREmployeeHistory> employee_history_list = new ArrayList<HREmployeeHistory>();
            HREmployeeHistory temp_employee_history = new HREmployeeHistory();
            temp_employee_history.emptyValues();
            temp_employee_history.setCompanyId(empIdent.getCompanyId());
            temp_employee_history.setEmployeeId(empIdent.getEmpId());
            do {
                // Get the next record
                temp_employee_history = (HREmployeeHistory)temp_employee_history.iterateOnNew(info);
                if (temp_employee_history == null || !info.isAllOk())
                    break;
                employee_history_list.add(temp_employee_history);
            } while (true);
            employee_histories.put(empIdent,employee_history_list);



            // Load the credit card list for the employee and current company
            List<HRCreditCardHTR> credit_cards = HRCreditCardHTR.doList(empIdent, info);
            // An error on any per-employee list stops the employee loop; the check after the loop
            // then returns before currencies are loaded.
            if (!info.isAllOk())
                break;
            employee_credit_cards.put(empIdent,credit_cards);

            // Load the expense type list for the employee and current company
            List<HRExpenseTypeHTR> expense_types = HRExpenseTypeHTR.doList(empIdent, info);
            if (!info.isAllOk())
                break;
            employee_expense_types.put(empIdent,expense_types);

            // Load the payment type list for the employee and current company
            List<HRPaymentTypeHTR> employee_payment_types_list = HRPaymentTypeHTR.doList(empIdent, info);
            if (!info.isAllOk())
                break;
            employee_payment_types.put(empIdent,employee_payment_types_list);

            // Load the assigned car list for each employee
            List<HTREmployeeTravelAssignedCar> employee_assigned_cars_list = new ArrayList<HTREmployeeTravelAssignedCar>();
            // Assigned cars are filtered later by date range in listTravelAssignedCar.
            HTREmployeeTravelAssignedCar temp_assigned_car = new HTREmployeeTravelAssignedCar();
            temp_assigned_car.emptyValues();
            temp_assigned_car.setCompanyId(empIdent.getCompanyId());
            temp_assigned_car.setEmployeeId(empIdent.getEmpId());
            do {
                // Get the next record
                temp_assigned_car = (HTREmployeeTravelAssignedCar)temp_assigned_car.iterateOnNew(info);
                if (temp_assigned_car == null || !info.isAllOk())
                    break;
                employee_assigned_cars_list.add(temp_assigned_car);
            } while (true);
            employee_travel_assigned_car.put(empIdent,employee_assigned_cars_list);


            // Load the accouting reference default for each employee and the first default travel history row
            List<HTREmployeeHistoryAccRefDefault> emp_acc_ref_default_list = new ArrayList<HTREmployeeHistoryAccRefDefault>();
            HTREmployeeHistoryAccRefDefault emp_acc_ref_default = new HTREmployeeHistoryAccRefDefault();
            emp_acc_ref_default.emptyValues();
            emp_acc_ref_default.setCompanyId(empIdent.getCompanyId());
            emp_acc_ref_default.setEmployeeId(empIdent.getEmpId());
            // The seed fixes history row number 1, so only accounting reference defaults attached
            // to that row are loaded.
            emp_acc_ref_default.setHistoryRowNr(1);
            do {
                // get the next record
                emp_acc_ref_default = (HTREmployeeHistoryAccRefDefault)emp_acc_ref_default.iterateOnNew(info);
                if (emp_acc_ref_default == null || !info.isAllOk())
                    break;
                emp_acc_ref_default_list.add(emp_acc_ref_default);
            } while (true);
            employee_histories_acc_ref_default.put(empIdent, emp_acc_ref_default_list);

        }
        if (!info.isAllOk())
            return;

        // The currency table holds all currencies regardless of company; bans are applied per
        // company when listing.
        List<HRCurrency> currencies_list = HRCurrency.getAllCurrencies(info);
        if (!info.isAllOk())
            return;
        // Keyed by currency id; if two rows share an id the later one replaces the earlier.
        currencies = new HashMap<String,HRCurrency>();
        for (HRCurrency currency : currencies_list) {
            String currencyId = currency.getCurrencyId();
            currencies.put(currencyId,currency);
        }


        // Each reason association resolves both its reason and its expense type before the error
        // check, and groups the reasons under the expense type, creating the list on first use.
        for (HRExpenseTypeHTRReason assoc : HRExpenseTypeHTRReason.list(info)) {
            HRReasonHTR reason = assoc.getReason(info);
            HRExpenseTypeHTR expenseType = assoc.getExpenseType(info);
            if (!info.isAllOk())
                return;
            List<IHRReasonHTR> reasons = expense_types_reasons.get(expenseType);
            if (reasons == null) {
                reasons = new ArrayList<IHRReasonHTR>();
                expense_types_reasons.put(expenseType, reasons);
            }
            reasons.add(reason);
        }

        // Same grouping for contractual treatments; an expense type without any association has no
        // entry, which listExpenseTypes reads as no restriction.
        for (HRExpenseTypeHTRContractualTreatment assoc : HRExpenseTypeHTRContractualTreatment.list(info)) {
            HRContractualTreatmentHTR treatment = assoc.getContractualTreatment(info);
            HRExpenseTypeHTR expenseType = assoc.getExpenseType(info);
            if (!info.isAllOk())
                return;
            List<IHRContractualTreatmentHTR> treatments = expense_types_contractual_treatments.get(expenseType);
            if (treatments == null) {
                treatments = new ArrayList<IHRContractualTreatmentHTR>();
                expense_types_contractual_treatments.put(expenseType, treatments);
            }
            treatments.add(treatment);
        }

        // The detection association itself is stored as the detection object; only its expense
        // type is resolved.
        for (HRExpenseTypeHTRDetection assoc : HRExpenseTypeHTRDetection.list(info)) {
            HRExpenseTypeHTR expenseType = assoc.getExpenseType(info);
            if (!info.isAllOk())
                return;
            List<IHRExpenseTypeHTRDetection> detections = expense_types_detection.get(expenseType);
            if (detections == null) {
                detections = new ArrayList<IHRExpenseTypeHTRDetection>();
                expense_types_detection.put(expenseType, detections);
            }
            detections.add(assoc);
        }
    }

    /**
     * Ignores info and reads the configured flag from the user configuration loaded by loadConfig.
     */
    @Override
    public boolean checkValidUserConfig(errorInfo info) {
        // check if the user is configured on the HTR module
        return user_config.getWorkIsConfigured();
    }

    /**
     * Built from today's date on each call with month offsets -12 and 6, so the range moves with
     * the device clock.
     */
    public static IHRDateRange getConfigurationDownloadRange () {
        return HRDate.today().toMonthRange(-12,6);
    }

    public HRUserConfigHTR getUserConfig () {
        return user_config;
    }

    /**
     * Returns null for a null id or for a company that had no HTR configuration when loaded.
     */
    public HRCompanyConfigHTR getCompanyConfig(String companyId) {
        if (companyId != null && company_configs.containsKey(companyId))
            return company_configs.get(companyId);
        return null;
    }

    /**
     * Returns a new empty set when the company has no entry, so callers can call contains without
     * a null check.
     */
    private HashSet<String> getCompanyBannedCurrencies(String companyId) {
        if (companyId != null && company_banned_currencies.containsKey(companyId))
            return company_banned_currencies.get(companyId);
        return new HashSet<String>();
    }


    abstract protected String [] getEntitiesManagerSections ();
    abstract protected boolean isApprover ();

    /**
     * Walks the logged employees from the superclass and returns the first whose ident equals the
     * logged employee and whose validity range contains the document date; null when none matches.
     */
    public HREmployee getNewObjectEmployee(IHRDate documentDate) {
        for (IHREmployee employee : logged_employees)
            if (employee.getEmpIdent().equals(logged_employee))
                if (employee.getValidRange().containsDate(documentDate))
                    return (HREmployee)employee;
        return null;
    }

    /**
     * Returns the first travel history row, in load order, whose validity range contains the date;
     * null for a null ident, an unknown ident or no matching row.
     */
    public HREmployeeHistoryHTR getEmployeeHistoryHTR(IHREmpIdent empIdent, IHRDate documentDate) {
        if (empIdent != null) {
            List<HREmployeeHistoryHTR> history_list = employee_histories_htr.get(empIdent);
            if (history_list != null)
                for (HREmployeeHistoryHTR history_row : history_list)
                    if (history_row.getValidRange().containsDate(documentDate))
                        return history_row;
        }
        return null;
    }

    public HREmployeeHistory getEmployeeHistory(IHREmpIdent empIdent, IHRDate documentDate) {
        if (empIdent != null) {
            List<HREmployeeHistory> history_list = employee_histories.get(empIdent);
            if (history_list != null)
                for (HREmployeeHistory history_row : history_list)
                    if (history_row.getValidRange().containsDate(documentDate))
                        return history_row;
        }
        return null;
    }

    /**
     * Picks the first company currency whose validity range contains the date; for example with
     * ranges covering last year and this year, a date this year returns the second row's currency
     * id. Null when no row matches.
     */
    public String getDomesticCurrencyId(String companyId, IHRDate documentDate) {

        HRCompanyCurrency company_currency = null;
        if (company_currencies.containsKey(companyId)) {
            List<HRCompanyCurrency> company_currencies_list = company_currencies.get(companyId);
            if (company_currencies_list != null)
                for (HRCompanyCurrency currency : company_currencies_list)
                    if (currency.getValidRange().containsDate(documentDate)) {
                        company_currency = currency;
                        break;
                    }
        }
        return (company_currency != null ? company_currency.getCurrencyId() : null);
    }

    public String getDomesticCurrencyIdWithDefault(String company_id, IHRDate document_date) {
        String currency_id = getDomesticCurrencyId(company_id,document_date);
        // Fallback used when the company has no currency valid on that date.
        if ( currency_id == null )
            currency_id = "EUR";
        return currency_id;
    }

    /**
     * The list is chosen by companyId, but each entry must also match typeCompanyId and typeId;
     * null when no entry matches.
     */
    public HRCompanyDocumentTypeHTR getDocumentType(String companyId, String typeCompanyId, String typeId) {

        List<HRCompanyDocumentTypeHTR> company_document_type_list = company_document_types.get(companyId);
        if (company_document_type_list != null)
            for (HRCompanyDocumentTypeHTR company_document_type : company_document_type_list)
                if (company_document_type.getCompanyId().equals(typeCompanyId) &&
                        company_document_type.getTypeId().equals(typeId))
                    return company_document_type;
        return null;
    }

    /**
     * Returns a new list, so callers may add or remove items without changing the cached list.
     */
    public List<IHRCompanyDocumentTypeHTR> listDocumentTypes(String companyId) {
        List<IHRCompanyDocumentTypeHTR> list = new ArrayList<IHRCompanyDocumentTypeHTR>();
        List<HRCompanyDocumentTypeHTR> document_type_list = company_document_types.get(companyId);
        if (document_type_list != null)
            list.addAll(document_type_list);
        return list;
    }


    abstract protected String getWorkflowProcessId ();
    abstract protected String getSelectionTag (HREmployeeHistoryHTR history_htr);
    abstract protected Boolean getReasonAllowTravelOnlyExpense ();

    /**
     * Queries suppliers live rather than from the cache, loading each supplier's country before
     * adding it; on an error the records read so far are returned, so callers must check info.
     */
    public List<IHRSuppliersHTR> doListSuppliers(String companyId, errorInfo info) {
        List<IHRSuppliersHTR> list = new ArrayList<IHRSuppliersHTR>();
        HRSupplierHTR supplier = new HRSupplierHTR();
        supplier.setCompanyId(companyId);

        do {
            supplier = (HRSupplierHTR)supplier.iterateOnNew(info);
            if (supplier == null || !info.isAllOk())
                break;

            // load country
            supplier.getCountryDao(info);

            if (!info.isAllOk())
                break;

            list.add(supplier);
        } while (true);
        return list;
    }

    /**
     * Returns an empty list when the query fails or yields null.
     */
    public List<IHRSuppliersHTR> doListSuppliersByVatNumber(String companyId, String vatNumber, errorInfo info) {
        List<IHRSuppliersHTR> list = new ArrayList<IHRSuppliersHTR>();
        List<HRSupplierHTR> suppliers_list = HRSupplierHTR.listByVatNumber(companyId, vatNumber, info);
        if (suppliers_list != null && info.isAllOk())
            list.addAll(suppliers_list);

        return list;
    }

    public List<IHRCustomerOffice> doListCustomerOffices(String companyId, IHRDate documentDate, errorInfo info) {
        return HRCustomerOffice.listHTR(companyId, documentDate, info);
    }

    /**
     * When viewAllowed is false every currency is returned; when true, currencies banned for the
     * company are dropped. The result is sorted by currency id, e.g. USD, EUR, CHF become CHF,
     * EUR, USD.
     */
    public List<IHRCurrency> listCurrencies(String companyId, boolean viewAllowed) {

        List<IHRCurrency> list = new ArrayList<IHRCurrency>();
        HashSet<String> companyCurrencyBansList = getCompanyBannedCurrencies(companyId);
        for (HRCurrency curr : currencies.values()) {
            if ((!viewAllowed || !companyCurrencyBansList.contains(curr.getCurrencyId())))
                list.add(curr);
        }
        Collections.sort(list, new Comparator<IHRCurrency>() {
            @Override public int compare(IHRCurrency currency1, IHRCurrency currency2) {
                return currency1.getCurrencyId().compareTo(currency2.getCurrencyId());}});
        return list;
    }

    /**
     * Matches both company id and payment type id from the proto ident; unlike listPaymentTypes it
     * does not filter on isAllowed.
     */
    public HRPaymentTypeHTR getPaymentType(IHREmpIdent empIdent, HrHtrData.HTRPaymentTypeIdent identForFind) {
        List<HRPaymentTypeHTR> payment_type_list = employee_payment_types.get(empIdent);
        if ( payment_type_list != null )
            for (HRPaymentTypeHTR employee_payment_type : payment_type_list)
                if(employee_payment_type.getCompanyId().equals(identForFind.getCompanyId()) &&
                        employee_payment_type.getPaymentTypeId().equals(identForFind.getTypeId()))
                    return employee_payment_type;
        return null;
    }

    /**
     * Only payment types flagged as allowed are returned, in load order.
     */
    public List<IHRPaymentTypeHTR> listPaymentTypes(IHREmpIdent empIdent) {
        List<IHRPaymentTypeHTR> list = new ArrayList<IHRPaymentTypeHTR>();
        List<HRPaymentTypeHTR> payment_type_list = employee_payment_types.get(empIdent);
        if ( payment_type_list != null )
            for (HRPaymentTypeHTR payment_type : payment_type_list)
                if(payment_type.isAllowed())
                    list.add(payment_type);
        return list;
    }


    /**
     * A null payment type matches every card; otherwise both payment type fields must match. In
     * either case the card's validity range must contain the date.
     */
    public List<IHRCreditCardHTR> listCreditCards(IHREmpIdent empIdent, HrHtrData.HTRPaymentTypeIdent payment_type, IHRDate date) {
        List<IHRCreditCardHTR> list = new ArrayList<IHRCreditCardHTR>();
        List<HRCreditCardHTR> credit_card_list = employee_credit_cards.get(empIdent);
        if ( credit_card_list != null )
            for (HRCreditCardHTR credit_card : credit_card_list)
                if (  (payment_type == null || (StringUtilities.Equal(credit_card.payment_type_company_id,payment_type.getCompanyId()) &&
                        StringUtilities.Equal(credit_card.payment_type_id,payment_type.getTypeId())) ) &&
                        credit_card.getValidRange().containsDate(date))
                    list.add(credit_card);
        return list;
    }

    /**
     * Covers all valid employee idents and keeps cards whose validity range overlaps the range,
     * not only those that contain it.
     */
    public List<IHRCreditCardHTR> listCreditCards(IHRDateRange range) {
        List<IHRCreditCardHTR> list = new ArrayList<IHRCreditCardHTR>();
        for ( IHREmpIdent empIdent : getValidEmpIdents() ) {

            List<HRCreditCardHTR> employee_credit_card_list = employee_credit_cards.get(empIdent);
            if (employee_credit_card_list != null)
                for (HRCreditCardHTR employee_credit_card : employee_credit_card_list)
                    if (employee_credit_card.getValidRange().intersectRange(range))
                        list.add(employee_credit_card);
        }
        return list;
    }

    /**
     * Keeps assigned cars whose validity range overlaps the requested range; empty for an unknown
     * ident.
     */
    public List<IHTREmployeeTravelAssignedCar> listTravelAssignedCar(IHREmpIdent empIdent, IHRDateRange range) {
        List<IHTREmployeeTravelAssignedCar> list = new ArrayList<IHTREmployeeTravelAssignedCar>();
        List<HTREmployeeTravelAssignedCar> travel_assigned_cars_list = employee_travel_assigned_car.get(empIdent);
        if ( travel_assigned_cars_list != null )
            for (HTREmployeeTravelAssignedCar travel_assigned_car : travel_assigned_cars_list)
                if(travel_assigned_car.getValidRange().intersectRange(range))
                    list.add(travel_assigned_car);
        return list;
    }

    /**
     * Returns the first default row whose range overlaps the given range and whose reason id
     * equals reasonId; null when none does.
     */
    public HTREmployeeHistoryAccRefDefault getAccRefDefault(IHREmpIdent empIdent, IHRDateRange range, String reasonId) {
        HTREmployeeHistoryAccRefDefault acc_ref_default = null;

        List<HTREmployeeHistoryAccRefDefault> employee_histories_acc_ref_default_list = employee_histories_acc_ref_default.get(empIdent);
        if ( employee_histories_acc_ref_default_list != null )
            for (HTREmployeeHistoryAccRefDefault default_row : employee_histories_acc_ref_default_list)
                if(default_row.getValidRange().intersectRange(range) && default_row.getReasonId().equals(reasonId)) {
                    acc_ref_default = default_row;
                    break;
                }
        return acc_ref_default;
    }

    /**
     * Both the card ident and the date must match; a card valid on other dates only is not
     * returned.
     */
    public IHRCreditCardHTR getCreditCard(IHREmpIdent empIdent, IHRDate date, HrHtrData.HTRCreditCardIdent ccIdent) {
        List<HRCreditCardHTR> credit_card_list = employee_credit_cards.get(empIdent);
        if (credit_card_list != null)
            for (HRCreditCardHTR credit_card : credit_card_list)
                if (credit_card.getIdent().equals(ccIdent) && credit_card.getValidRange().containsDate(date))
                    return credit_card;
        return null;
    }



    /**
     * Shorthand that applies no reason or contractual treatment filter.
     */
    public List<IHRExpenseTypeHTR> listExpenseTypes(IHREmpIdent empIdent, final IHRCompanyDocumentTypeHTR documentType, boolean autoForSupplyOnly) {
        return listExpenseTypes(empIdent,documentType,null,null,autoForSupplyOnly);
    }
    /**
     * Filters the employee's expense types and then sorts them; see the steps below for how each
     * condition decides.
     */
    public List<IHRExpenseTypeHTR> listExpenseTypes(IHREmpIdent empIdent, final IHRCompanyDocumentTypeHTR documentType, final IHRReasonHTR htr_reason, final IHRContractualTreatmentHTR contractualTreatment, boolean autoForSupplyOnly) {
        List<HRExpenseTypeHTR> list = new ArrayList<HRExpenseTypeHTR>();
        List<HRExpenseTypeHTR> expense_type_list = employee_expense_types.get(empIdent);
        if( expense_type_list != null )
            for (HRExpenseTypeHTR expense_type : expense_type_list) {
                // Null when the expense type has no associations; the reason and treatment checks
                // below treat null as allowing any value.
                List<IHRReasonHTR> allowedExpenseReasons = getExpenseTypeReasons(expense_type);
                List<IHRContractualTreatmentHTR> allowedExpenseContractualTreatments = getExpenseTypeContractualTreatments(expense_type);

                // Kept when allowed, when the document type fits (editable document type, no
                // document type given, or default type id equal to the given one), and when it has
                // neither a fixed amount nor detection or autoForSupplyOnly is set. By precedence,
                // a fixed-amount type with autoForSupplyOnly false is dropped, while
                // autoForSupplyOnly true keeps it.
                if ((expense_type.isAllowed() &&
                        (
                         expense_type.getHasEditableTypeDoc() || documentType==null ||
                                            StringUtilities.Equal(expense_type.getDefaultDocumentType(),documentType.getIdent().getTypeId())) &&
                        (!expense_type.getHasFixedAmount() && !expense_type.getHasDetection() || autoForSupplyOnly))){
                    // A given reason or treatment must appear in the type's association list; a
                    // null argument or a type without associations passes that check.
                    if( (htr_reason == null || allowedExpenseReasons==null || (allowedExpenseReasons!=null && allowedExpenseReasons.contains(htr_reason))) &&
                            (contractualTreatment == null || allowedExpenseContractualTreatments==null || (allowedExpenseContractualTreatments!=null && allowedExpenseContractualTreatments.contains(contractualTreatment))) )
                        list.add(expense_type);
                }
            }

        // Orders by view order, then by upper-cased description, then company id, then type id;
        // e.g. view orders 3 and 1 give 3 - 1 = 2, so the type with 1 comes first.
        Collections.sort(list, new Comparator<HRExpenseTypeHTR>() {
            @Override public int compare(HRExpenseTypeHTR exptyp1, HRExpenseTypeHTR exptyp2) {
                int compareResult = 0;
                compareResult = exptyp1.getViewOrder() - exptyp2.getViewOrder();
                if (compareResult == 0)
                    compareResult = exptyp1.getDescription().toUpperCase().compareTo(exptyp2.getDescription().toUpperCase());
                if (compareResult == 0)
                    compareResult = exptyp1.getCompanyId().compareTo(exptyp2.getCompanyId());
                if (compareResult == 0)
                    compareResult = exptyp1.getTypeId().compareTo(exptyp2.getTypeId());
                return compareResult;
            }});
        // Copies into a list of the interface type so the sorted list can be returned under that
        // element type.
        return new ArrayList<IHRExpenseTypeHTR>(list);
    }

    /**
     * Returns the cached list itself or null, so a caller that changes the list changes the cache.
     */
    public List<IHRReasonHTR> getExpenseTypeReasons (IHRExpenseTypeHTR expenseType) {
        List<IHRReasonHTR> list = expense_types_reasons.get(expenseType);
        return list;
    }

    public List<IHRContractualTreatmentHTR> getExpenseTypeContractualTreatments (IHRExpenseTypeHTR expenseType) {
        List<IHRContractualTreatmentHTR> list = expense_types_contractual_treatments.get(expenseType);
        return list;
    }

    /**
     * Unwraps the proto ident and searches the employee's expense types.
     */
    public IHRExpenseTypeHTR getExpenseTypeByWrapper(IHREmpIdent empIdent, IHTRExpenseTypeIdentWrapper wrapper) {
        return getExpenseType(empIdent,wrapper.getProto());
    }


    /**
     * Searches only the expense types loaded for this employee; null when the ident is unknown.
     */
    public IHRExpenseTypeHTR getExpenseType(IHREmpIdent empIdent, HrHtrData.HTRExpenseTypeIdent ident) {
        List<HRExpenseTypeHTR> expense_type_list = employee_expense_types.get(empIdent);
        if (expense_type_list != null)
            for (HRExpenseTypeHTR expense_type : expense_type_list)
                if (expense_type.getExpenseTypeIdent().equals(ident))
                    return expense_type;
        return null;
    }

    /**
     * Matches the VAT rate ident against the company's cached rates; null when absent.
     */
    public IHRVatRateHTR getVatRate(String companyId, HrHtrData.HTRVatRateIdent vatRateIdent) {
        List<HRVatRateHTR> vat_rate_list = company_vat_rates.get(companyId);
        if (vat_rate_list != null)
            for (HRVatRateHTR vat_rate : vat_rate_list)
                if (vat_rate.getIdent().equals(vatRateIdent))
                    return vat_rate;
        return null;
    }

    public List<IHRVatRateHTR> listVatRates(String companyId) {
        List<IHRVatRateHTR> list = new ArrayList<IHRVatRateHTR>();
        List<HRVatRateHTR> vat_rate_list = company_vat_rates.get(companyId);
        if (vat_rate_list != null)
            for (HRVatRateHTR vat_rate : vat_rate_list)
                list.add(vat_rate);
        return list;
    }

    public IHRCompanyTravelServiceHTR getTravelService(String companyId, HrHtrData.HTRTravelServiceIdent travelServiceIdent) {
        List<HRCompanyTravelServiceHTR> travel_service_list = company_travel_services.get(companyId);
        if (travel_service_list != null)
            for (HRCompanyTravelServiceHTR travel_service : travel_service_list)
                if (travel_service.getIdent().equals(travelServiceIdent))
                    return travel_service;
        return null;
    }

    /**
     * Output follows TRAVEL_SERVICE_ID_ORDER, not load order: with order A, B and cached services
     * B, A, C the result is A, B, and services whose id is not in that order are left out.
     */
    public List<IHRCompanyTravelServiceHTR> listTravelServices(String companyId) {
        List<IHRCompanyTravelServiceHTR> list = new ArrayList<IHRCompanyTravelServiceHTR>();
        List<HRCompanyTravelServiceHTR> travel_service_list = company_travel_services.get(companyId);
        if (travel_service_list != null)
            for( String type : IHRCompanyTravelServiceHTR.TRAVEL_SERVICE_ID_ORDER)
                for (HRCompanyTravelServiceHTR travel_service : travel_service_list)
                    if ( StringUtilities.Equal(travel_service.getTravelServiceId(),type) )
                        list.add(travel_service);
        return list;
    }

    /**
     * Matches the contractual treatment ident within the company's cached list; null when absent.
     */
    public IHRContractualTreatmentHTR getContractualTreatment(String companyId, HrHtrData.HTRContractualTreatmentIdent contractualTreatment) {
        List<HRContractualTreatmentHTR> treatments_list = company_contractual_treatments.get(companyId);
        if (treatments_list != null)
            for (HRContractualTreatmentHTR treatment : treatments_list)
                if (treatment.getIdent().equals(contractualTreatment))
                    return treatment;
        return null;
    }

    public List<IHRContractualTreatmentHTR> listContractualTreatments(String companyId) {
        List<IHRContractualTreatmentHTR> list = new ArrayList<IHRContractualTreatmentHTR>();
        List<HRContractualTreatmentHTR> treatments_list = company_contractual_treatments.get(companyId);
        if (treatments_list!=null && treatments_list.size()>0)
            list.addAll(treatments_list);
        return list;
    }

    /**
     * Returns a copy of the company's custom route items, empty when the company has none.
     */
    public List<IHTRCustomItemsRoute> listCustomItemsRoute (String companyId) {
        List<IHTRCustomItemsRoute> list = new ArrayList<IHTRCustomItemsRoute>();
        List<HTRCustomItemsRoute> auto0_list = company_custom_items_route.get(companyId);
        if (auto0_list!=null && auto0_list.size()>0)
            list.addAll(auto0_list);
        return list;
    }

    /**
     * Matches the financial transaction type ident within the company's cached list; null when
     * absent.
     */
    public IHRCompanyFinancialTransactionTypeHTR getFinancialTransactionType(String companyId, HrHtrData.HTRFinancialTransactionTypeIdent financialTransactionTypeIdent) {
        List<HRCompanyFinancialTransactionTypeHTR> financial_transaction_type_list = company_financial_transaction_types.get(companyId);
        if (financial_transaction_type_list != null)
            for (HRCompanyFinancialTransactionTypeHTR financial_transaction_type : financial_transaction_type_list)
                if (financial_transaction_type.getIdent().equals(financialTransactionTypeIdent))
                    return financial_transaction_type;
        return null;
    }

    public List<IHRCompanyFinancialTransactionTypeHTR> listFinancialTransactionTypes(String companyId) {
        List<IHRCompanyFinancialTransactionTypeHTR> list = new ArrayList<IHRCompanyFinancialTransactionTypeHTR>();
        List<HRCompanyFinancialTransactionTypeHTR> financial_transaction_type_list = company_financial_transaction_types.get(companyId);
        if (financial_transaction_type_list != null)
            for (HRCompanyFinancialTransactionTypeHTR financial_transaction_type : financial_transaction_type_list)
                list.add(financial_transaction_type);
        return list;
    }

    /**
     * Returns the company's biohazard levels whose validity range contains the date, in load
     * order.
     */
    public List<HTRBiohazardTravelLevel> listBiohazardLevels(String companyId, IHRDate dateForCheck) {
        List<HTRBiohazardTravelLevel> viaggi_rischio=new ArrayList<HTRBiohazardTravelLevel>();
        List<HTRBiohazardTravelLevel> tmpList=company_biohazard_levels.get(companyId);
        if(tmpList!=null)
            for ( HTRBiohazardTravelLevel tmpRow:tmpList)
                if(tmpRow.getValidRange().containsDate(dateForCheck))
                    viaggi_rischio.add(tmpRow);
        return viaggi_rischio;
    }

    /**
     * Null for an id missing from the currency table.
     */
    public IHRCurrency getCurrency(String curr_id) {
        return currencies.get(curr_id);
    }

    /**
     * For an unknown id a currency object is built by HRCurrency.factoryCurrency instead of
     * returning null.
     */
    public IHRCurrency getCurrencyWithDefault(String curr_id) {
        IHRCurrency curr = currencies.get(curr_id);
        return (curr == null ? HRCurrency.factoryCurrency(curr_id) : curr);
    }


    /**
     * Bans are looked up by the employee's company, so the same currency can be banned for one
     * ident and not another.
     */
    public boolean isBannedCurrency(IHREmpIdent empIdent, IHRCurrency currency) {
        HashSet<String> companyCurrencyBansList = getCompanyBannedCurrencies(empIdent.getCompanyId());
        return (companyCurrencyBansList.contains(currency.getCurrencyId()));
    }

    /**
     * False when no manager exists for the company and section or the entity type is not
     * configured in it.
     */
    public boolean isEntityMandatory(IHREmpIdent empIdent, IHREntity.EntityType entityType, String section) {
        boolean isMandatory = false;
        HREntitiesMgr mgr = getEntitiesMgr(empIdent.getCompanyId(), section);

        if (mgr != null) {
            int entityIndex = mgr.getEntityIndexByType(entityType);
            if (entityIndex >= 0)
                isMandatory = mgr.isEntityMandatoryByIndex(entityIndex);
        }
        return isMandatory;
    }

    /**
     * Same lookup as isEntityMandatory, reading the auto-fill flag instead; false on any missing
     * piece.
     */
    public boolean isEntityEnabledAutoFill(IHREmpIdent empIdent, IHREntity.EntityType entityType, String section) {
        boolean isEnableAutoFill = false;
        HREntitiesMgr mgr = getEntitiesMgr(empIdent.getCompanyId(), section);

        if (mgr != null) {
            int entityIndex = mgr.getEntityIndexByType(entityType);
            if (entityIndex >= 0)
                isEnableAutoFill = mgr.isEntityEnableAutoFillByIndex(entityIndex);
        }
        return isEnableAutoFill;
    }


    /**
     * Lists entities the manager allows for the type given the tuple's other values; the company
     * comes from the tuple container's employee ident. Empty when there is no manager or the type
     * is not configured.
     */
    public List<IHREntityIdent> doListAllowedEntities(Context context, IHREntity.EntityType type, IHREntitiesTuple tuple, String filter, String section, errorInfo info) {
        List<IHREntityIdent> list = new ArrayList<IHREntityIdent>();
        // The tuple must be an HREntitiesTupleHTR; any other implementation fails this cast with a
        // ClassCastException.
        HREntitiesTupleHTR entitiesTupleHTR = (HREntitiesTupleHTR)tuple;
        IHTRAccountingReferenceContainer tupleContainer = entitiesTupleHTR.getTupleContainer();

        HREntitiesMgr entitiesMgr = getEntitiesMgr(tupleContainer.getEmpIdent().getCompanyId(), section);

        if (entitiesMgr != null) {
            int entityIndex = entitiesMgr.getEntityIndexByType(type);
            if (entityIndex >= 0) {
                // When the manager checks validity for this entity, the tuple's date range
                // restricts the list; otherwise the min-max range is used so no entity is excluded
                // by date.
                IHRDateRange dateRange = entitiesMgr.isEntityCheckValidityByIndex(entityIndex) ?
                        tupleContainer.getEntitiesDateRange() : HRvalues.DateTime.getMinMaxDateRange();

                ArrayList<IHREntityIdent> entities;
                entities = entitiesMgr.doListEntitiesByIndex(context, entitiesTupleHTR, entityIndex, filter, tupleContainer.getEmpIdent(),
                        dateRange,
                        ENTITY_VIEW_FORMAT, null, true, entitiesTupleHTR.getEntityMandatoryBehaviour(type), info);

                if (entities != null && entities.size() > 0)
                    list.addAll(entities);
            }
        }
        return list;
    }

    /**
     * Lists every entity of the type for the company, with an empty ident always first so the
     * caller can offer no selection.
     */
    public List<IHREntityIdent> doListGenericEntities(Context context, IHREntity.EntityType type, String companyId, String section, IHRDate referenceDate, errorInfo info) {
        List<IHREntityIdent> list = new ArrayList<IHREntityIdent>();

        list.add(HREntityIdent.empty(context, module));


        boolean checkValidity = false;
        HREntity entity = new HREntity();
        entity.emptyValues();
        entity.setCompanyId(companyId);
        entity.setEntityType(type);

        HREntitiesMgr mgr = getEntitiesMgr(companyId, section);
        if (mgr != null) {
            // Date filtering applies only when the manager has entities and flags validity
            // checking for this type; otherwise every entity read is added.
            checkValidity = !mgr.getEntities().isEmpty() && mgr.isEntityCheckValidityByIndex(mgr.getEntityIndexByType(type));
        }

        do {
            // Reads entities one by one through iterateForShow; a null result ends the loop.
            entity = (HREntity) entity.iterateForShow(info);

            if (entity == null || !info.isAllOk())
                break;
            IHREntityIdent idEntity = entity.getHREntityIdent(section);
            // An error while building an ident returns the entries collected so far, with info
            // carrying the error.
            if (!info.isAllOk())
                return list;

            // With validity checking on, only entities whose start and end dates enclose the
            // reference date are added.
            if (!checkValidity || referenceDate.between(entity.getStartDate(), entity.getEndDate()))
                list.add(idEntity);

        } while (true);

        return list;
    }


    /**
     * Resolves the module from the application model by the subclass's module code on each call.
     */
    @Override
    public IModule getModule() {
        return AppConfiguration.getModel().getModule(getModuleCode());
    }

    public abstract String getModuleCode();

    /**
     * Null when the company or the section has no configured manager; callers treat null as no
     * entity configuration.
     */
    @Override
    public HREntitiesMgr getEntitiesMgr(String company_id, String section) {
        if (company_entities_managers.containsKey(company_id) && company_entities_managers.get(company_id).containsKey(section))
            return company_entities_managers.get(company_id).get(section);
        return null;
    }

    /**
     * Builds the reason query from the employee's travel history row valid on the document date;
     * without such a row the result is empty.
     */
    public List<IHRReasonHTR> doListAllowedReasons(IHREmpIdent empIdent, IHRDate documentDate, HrHtrData.HTRContractualTreatmentIdent contractualTreatmentIdent, errorInfo info) {
        List<IHRReasonHTR> reasons = new ArrayList<IHRReasonHTR>();
        HREmployeeHistoryHTR employee_history_htr = getEmployeeHistoryHTR(empIdent, documentDate);
        if (employee_history_htr != null) {
            // The subclass derives the selection tag from the history row; it narrows which
            // reasons the query returns.
            String selection_tag = getSelectionTag(employee_history_htr);
            List<HrHtrData.HTRContractualTreatmentIdent> contractualTreatmentIdentList= new ArrayList<HrHtrData.HTRContractualTreatmentIdent>();
            // An explicit contractual treatment wins; otherwise the history row's default
            // treatment is used when its id is not empty, and with neither the list stays empty.
            if(contractualTreatmentIdent!=null)
                contractualTreatmentIdentList.add(contractualTreatmentIdent);
            else if(contractualTreatmentIdentList.size()==0 && !StringUtilities.isEmpty(employee_history_htr.getDefaultContractualTreatmentIdent().getContractualTreatmentId()))
                contractualTreatmentIdentList.add(employee_history_htr.getDefaultContractualTreatmentIdent());

            reasons = HRReasonHTR.doList(empIdent, selection_tag, getWorkflowModule(), getWorkflowProcessId(), contractualTreatmentIdentList,null,getReasonAllowTravelOnlyExpense(),info);
        }
        // On error the partial result is dropped, so callers get an empty list and the error in
        // info.
        if (!info.isAllOk())
            reasons.clear();
        return reasons;
    }

    /**
     * Passes this configuration to the transaction query, then sorts with
     * HTRCreditCardTransComparator; on error the list is cleared so no partial result escapes.
     */
    public List<IHTRCreditCardTrans> doListCreditCardTransactions(List<IHREmpIdent> empIdents, IHRDateRange dateRange, boolean requestConfigurationOnly, errorInfo info) {

        List<IHTRCreditCardTrans> transactions = new ArrayList<IHTRCreditCardTrans>();

        List<IHTRCreditCardTrans> found_transactions = HTRCreditCardTrans.doList(empIdents, dateRange, this, requestConfigurationOnly, info);
        if (info.isAllOk()) {
            transactions.addAll(found_transactions);
            Collections.sort(transactions, new HTRCreditCardTransComparator());

        }
        if (!info.isAllOk())
            transactions.clear();

        return transactions;
    }

    /**
     * Queries transactions for every valid employee ident at once.
     */
    public List<IHTRCreditCardTrans> doListCreditCardTransactions(IHRDateRange dateRange, boolean requestConfigurationOnly, errorInfo info) {
        List<IHTRCreditCardTrans> transactions = doListCreditCardTransactions(getValidEmpIdents(), dateRange, requestConfigurationOnly, info);

        return transactions;
    }

    /**
     * Wraps the single ident in a one-element list and reuses the list overload.
     */
    public List<IHTRCreditCardTrans> doListCreditCardTransactions(IHREmpIdent empIdent, IHRDateRange dateRange, boolean requestConfigurationOnly, errorInfo info) {
        List<IHREmpIdent> empIdentList = Collections.singletonList(empIdent);

        List<IHTRCreditCardTrans> single_transactions = doListCreditCardTransactions(empIdentList, dateRange, requestConfigurationOnly, info);

        return single_transactions;
    }

    /**
     * Returns the first reason matching the history row's default reason id and default
     * contractual treatment; null when there is no history row, no default reason, an error, or no
     * match.
     */
    public IHRReasonHTR doGetDefaultReasonHTR(IHREmpIdent empIdent, IHRDate documentDate, errorInfo info) {
        HREmployeeHistoryHTR employee_history_htr = getEmployeeHistoryHTR(empIdent, documentDate);
        if (employee_history_htr != null) {
            if(!StringUtilities.isEmpty(employee_history_htr.getDefaultReasonId())){
                String selection_tag = getSelectionTag(employee_history_htr);
                List<IHRReasonHTR> resultList = HRReasonHTR.doList(empIdent, selection_tag, getWorkflowModule(), getWorkflowProcessId(), Collections.singletonList(employee_history_htr.getDefaultContractualTreatmentIdent()), employee_history_htr.getDefaultReasonId(),getReasonAllowTravelOnlyExpense() ,info);
                if(info.isAllOk() && resultList.size()>0){
                    return  resultList.get(0);
                }else{
                    return null;
                }
            }else{
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Produces a short date text: one date for a one-day range, "start - end" otherwise, and an
     * empty string when isConsistent returns anything but 0.
     */
    public static String getFormattedDateRangeShort(Context context, IHRDateRange rangeDate){
        String stringDateRangeFormatted="";
        if(rangeDate.isConsistent()==0){
            if(rangeDate.getDays()==1){
                stringDateRangeFormatted=rangeDate.getStartDate().toShortString();
            }else{
                stringDateRangeFormatted=rangeDate.getStartDate().toShortString() + " - " +rangeDate.getEndDate().toShortString();
            }
        }
        return stringDateRangeFormatted;
    }

    /**
     * Sets the same size cap for images and PDFs in the shared attachment handler; the cap is the
     * smaller of the argument and 1024, e.g. 3000 gives "1024KB" and 500 gives "500KB".
     */
    public static void initAttachmentsHandlerManager(int maxAttachmentSize){

        int imageMaxSize = Math.min(maxAttachmentSize, 1024);
        String imageMaxSizeString = imageMaxSize+"KB";


        AttachmentHandlerManager.get().setString("HTR_expense", "image", "max_size", imageMaxSizeString);
        AttachmentHandlerManager.get().setString("HTR_expense", "pdf", "max_size", imageMaxSizeString);
    }

    /**
     * Matches the advance supply mode ident within the company's cached list; null when absent.
     */
    public IHRCompanyAdvanceSupplyModeHTR getAdvancedSupplyMode(String companyId, HrHtrData.HTRAdvanceSupplyModeIdent supplyModeIdent) {
        List<HRCompanyAdvanceSupplyModeHTR> supply_mode_list = company_advance_supply_modes.get(companyId);
        if (supply_mode_list != null)
            for (HRCompanyAdvanceSupplyModeHTR supply_mode : supply_mode_list)
                if (supply_mode.getIdent().equals(supplyModeIdent))
                    return supply_mode;
        return null;
    }

    public List<IHRCompanyAdvanceSupplyModeHTR> listAdvanceSupplyModes(String companyId) {
        List<IHRCompanyAdvanceSupplyModeHTR> list = new ArrayList<IHRCompanyAdvanceSupplyModeHTR>();
        List<HRCompanyAdvanceSupplyModeHTR> supply_mode_list = company_advance_supply_modes.get(companyId);
        if (supply_mode_list != null)
            for (HRCompanyAdvanceSupplyModeHTR supply_mode : supply_mode_list)
                list.add(supply_mode);
        return list;
    }

    public IHRCarTypeHTR getCarType(String companyId, HrHtrData.HTRCarTypeIdent carTypeIdent) {
        List<HRCarTypeHTR> car_type_list = company_car_types.get(companyId);
        if (car_type_list != null)
            for (HRCarTypeHTR car_type : car_type_list)
                if (car_type.getIdent().equals(carTypeIdent))
                    return car_type;
        return null;
    }

    /**
     * Only car types whose enabled flag is set are returned.
     */
    public List<IHRCarTypeHTR> listCarTypes(String companyId) {
        List<IHRCarTypeHTR> list = new ArrayList<IHRCarTypeHTR>();
        List<HRCarTypeHTR> car_type_list = company_car_types.get(companyId);
        if (car_type_list != null)
            for (HRCarTypeHTR car_type : car_type_list)
                if(car_type.getEnabled())
                    list.add(car_type);
        return list;
    }

    public IHRCarModelHTR getCarModel(String companyId, HrHtrData.HTRCarModelIdent carModelIdent) {
        List<HRCarModelHTR> car_model_list = company_car_models.get(companyId);
        if (car_model_list != null)
            for (HRCarModelHTR car_model : car_model_list)
                if (car_model.getIdent().equals(carModelIdent))
                    return car_model;
        return null;
    }

    /**
     * Keeps car models whose date range contains the document date.
     */
    public List<IHRCarModelHTR> listCarModels(String companyId, IHRDate documentDate) {
        List<IHRCarModelHTR> list = new ArrayList<IHRCarModelHTR>();
        List<HRCarModelHTR> car_model_list = company_car_models.get(companyId);
        if (car_model_list != null)
            for (HRCarModelHTR car_model : car_model_list)
                if(car_model.getDateRange().containsDate(documentDate))
                    list.add(car_model);
        return list;
    }

    /**
     * Queries car models for the type on the single day of docDate; with a null car type no query
     * runs and the list is empty.
     */
    public List<IHRCarModelHTR> doListAllowedCarModels(String companyId, IHRDate docDate, HrHtrData.HTRCarTypeIdent carTypeIdent, errorInfo info) {
        List<IHRCarModelHTR> list = new ArrayList<IHRCarModelHTR>();
        if(carTypeIdent!=null) {
            list = HRCarModelHTR.doList(companyId, docDate.toOneDayRange(), carTypeIdent, info);
        }
        return list;
    }

    /**
     * Matches the refund type ident within the company's cached list; null when absent.
     */
    public IHRRefundTypeHTR getRefundType(String companyId, HrHtrData.HTRRefundTypeIdent refundTypeIdent) {
        List<HRRefundTypeHTR> refund_type_list = company_refund_types.get(companyId);
        if (refund_type_list != null)
            for (HRRefundTypeHTR refund_type : refund_type_list)
                if (refund_type.getIdent().equals(refundTypeIdent))
                    return refund_type;
        return null;
    }

    public List<IHRRefundTypeHTR> listRefundTypes(String companyId) {
        List<IHRRefundTypeHTR> list = new ArrayList<IHRRefundTypeHTR>();
        List<HRRefundTypeHTR> refund_type_list = company_refund_types.get(companyId);
        if (refund_type_list != null)
            for (HRRefundTypeHTR refund_type : refund_type_list)
                list.add(refund_type);
        return list;
    }

    public abstract IHRDateRange getDownloadRange();
    public abstract IHRDateRange getDashboardDownloadRange();

    /**
     * Returns the cached list itself, or null when the expense type has no detections, so callers
     * must handle null.
     */
    public List<IHRExpenseTypeHTRDetection> listAllowedRoutes(IHRExpenseTypeHTR expenseType) {
        List<IHRExpenseTypeHTRDetection> routes = expense_types_detection.get(expenseType);
        return routes;
    }


    /**
     * Null when the invoice country was not found during loadConfig; the city getter below has the
     * same rule.
     */
    public HRCountry getInvoiceAddrCountry() {
        return user_config_invoice_country;
    }

    public HRCity getInvoiceAddrCity() {
        return user_config_invoice_city;
    }

    /**
     * The IHRCompanyDataProvider methods below read the invoice fields of the user configuration,
     * so they need a user configuration that loadConfig has already loaded.
     */
    @Override
    public IZDms getQrPhotoDms() {
        return user_config.getQRImageDms();
    }

    @Override
    public String getVatNumber() {
        return user_config.getInvoiceVatNumber();
    }

    @Override
    public String getCompanyDesc() {
        return user_config.getInvoiceCompanyDesc();
    }

    /**
     * Null when the country was not loaded; the city description below follows the same rule.
     */
    @Override
    public String getCountryDescription() {
        return getInvoiceAddrCountry()!=null?getInvoiceAddrCountry().getDescription():null;
    }

    @Override
    public String getCityDescription() {
        return getInvoiceAddrCity()!=null?getInvoiceAddrCity().getDescription():null;
    }

    /**
     * Delegates to the helper with the cached city and country and null as the last argument.
     */
    @Override
    public String getCityOrCountryDescription(Context context) {
        return HRCountryCityHelper.getCityOrCountryDescription(context,getInvoiceAddrCity(), getInvoiceAddrCountry(), null);
    }

    @Override
    public String getAddrLocation() {
        return user_config.getInvoiceAddrAddress();
    }

    @Override
    public String getFiscalCode() {
        return user_config.getInvoiceFiscalCode();
    }

    @Override
    public String getAddrStreetNr() {
        return user_config.getInvoiceAddrStreetNr();
    }

    @Override
    public String getAddrZipCode() {
        return user_config.getInvoiceAddrZipCode();
    }

    @Override
    public String getSdiCode() {
        return user_config.getInvoiceSdiCode();
    }

    @Override
    public String getSdiPec() {
        return user_config.getInvoicePecMail();
    }
}
