/*
 * Stores the configuration sent for the "GetConfigHTRJob" download job. A feature flag decides how
 * the payload is read: either a typed response handed whole to a parser, or a JSON payload that
 * processDataJson writes table by table. On the JSON path the user config row is written first,
 * and users with no employee stop there. Otherwise company config, the employee history row,
 * expense, payment and document types and the employee links are replaced, then the tables are
 * handed to a company sync helper and an employee sync helper. Every step shares AOError and ends
 * the work at its first failure, and each table object gets the sync context's stamp before its
 * replace.
 */
package com.renvalor.hrobjects.downloadws.processors.HTR;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HTR.HRCompanyConfigHTR;
import com.renvalor.hrobjects.HTR.HRCompanyDocumentTypeHTR;
import com.renvalor.hrobjects.HTR.HREmployeeExpenseTypeHTR;
import com.renvalor.hrobjects.HTR.HREmployeeHistoryHTR;
import com.renvalor.hrobjects.HTR.HREmployeePaymentTypeHTR;
import com.renvalor.hrobjects.HTR.HRExpenseTypeHTR;
import com.renvalor.hrobjects.HTR.HRExpenseTypeHTRFixedAmount;
import com.renvalor.hrobjects.HTR.HRModuleConfigHTR;
import com.renvalor.hrobjects.HTR.HRPaymentTypeHTR;
import com.renvalor.hrobjects.HTR.HRSyncHelperHTRCompany;
import com.renvalor.hrobjects.HTR.HRSyncHelperHTREmployee;
import com.renvalor.hrobjects.HTR.HRUserConfigHTR;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.ConfigDownloadJobsBaseProcessor;
import com.renvalor.hrobjects.webservices.HRWebAppUserInfoParser;
import com.renvalor.hrobjects.ws.HRwsHTRGetConfigParser;
import com.renvalor.hrprotobuf.htr.HrHtrEnums;
import com.renvalor.hrremotedatalib.ws.HRwsHTRGetConfigResponse;
import com.renvalor.zobjects.dms.ZDms;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;

import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

/**
 * Job processor for the configuration download; it also reports the same module codes that the
 * JSON path passes to the user-info parser.
 */
public class ConfigTablesProcessorHTR extends ConfigDownloadJobsBaseProcessor
{
    /**
     * Dispatches on the job name. Only "GetConfigHTRJob" is handled, and any other name returns
     * without touching AOError or any table.
     */
    @Override
    protected void
    internalProcessJobs(Context context, IDownloadJob job,
        IProgressPublisher progressPublisher, errorInfo AOError)
        throws Exception {
        // A failure already recorded by an earlier job leaves this job with no effect, so the
        // first error stays in AOError.
        if (!AOError.isAllOk()) {
            return;
        }
        String jobName = job.getJobName();
        
        switch (jobName) {
        case "GetConfigHTRJob": {
            // The range under "dateRangeKey" goes to whichever branch runs. On the JSON path it
            // scopes both sync helpers at the end.
            IHRDateRange dateRange = job.getParameters().getDateRange("dateRangeKey");
        
            // The flag fixes the payload's expected class: HRwsHTRGetConfigResponse when enabled,
            // ZWebServiceResponseJSON otherwise. A payload of the other class makes the cast throw
            // ClassCastException.
            if (AppConfiguration.getModel().getFeature("htrProtoTransport1").isEnabled())
            {
                HRwsHTRGetConfigParser parser = new HRwsHTRGetConfigParser(getExecutionUserId(), getExecutionUsername(), dateRange);
                // The parser does all storage and sync itself, so none of processDataJson runs on
                // this branch.
                parser.parseResponse((HRwsHTRGetConfigResponse)job.readPayload(context), getSyncContext(), progressPublisher, AOError);
            }
            else
            {
                ZWebServiceResponseJSON response = (ZWebServiceResponseJSON)job.readPayload(context);
                processDataJson(response, dateRange, AOError);
            }
            
            break;
        }
        }
    }
    
    /* ==============================================================================
     * PRIVATE/PROTECTED
     * ============================================================================== */
    private void
    processDataJson(ZWebServiceResponseJSON response,
        IHRDateRange dateRange, errorInfo AOError) throws Exception
    {
        // processDataJson runs its steps in a fixed order, because the company and employee ids
        // used by every later step come from the user-info parser run on the "user" object.
        if (!AOError.isAllOk()) {
            return;
        }
        
        JSONObjectExt retObj;
        // A payload without a "user" object, or a user object without "user_id", returns with
        // AOError untouched and no table written.
        if (!response.getPayload().has(JSON_USER_CONFIG)) {
            return;
        }
        // userObj feeds the user config row, the branches array and the attachment size limit.
        JSONObjectExt userObj = JSONObjectExt.getCopy(response.getPayload().getJSONObject(JSON_USER_CONFIG));
        if (!userObj.has("user_id")) {
            return;
        }
        
        HRWebAppUserInfoParser appUserInfoParser = new HRWebAppUserInfoParser();
        // After this call the parser knows whether the user has an employee, and holds the company
        // id and employee id that key every later row.
        appUserInfoParser.updateTablesFromWebServiceValues(userObj, HRWebApplication.HTR, true, Arrays.asList(HRModuleConfigHTR.MANAGED_MODULES_CODES), AOError);
        if (!AOError.isAllOk()) {
            return;
        }
        // The flag is read once here for the user row. The employee check further down asks the
        // parser again.
        boolean userCtxHasEmp = appUserInfoParser.hasEmployee();
        
        //---------Config ALL USERS : tabella hrUserConfigHTR ----------------------------//
        {
            HRUserConfigHTR hruserConfigHTRtable = new HRUserConfigHTR();
            // emptyValues clears the fresh object before the user object's fields and the API
            // level fill it in. The work-configured flag is true only when the user has an
            // employee.
            hruserConfigHTRtable.emptyValues();
            hruserConfigHTRtable.fromWebServiceValues(userObj, response.APIlevel());
            hruserConfigHTRtable.setWorkIsConfigured(userCtxHasEmp);
            
            getSyncContext().setSyncStamp(hruserConfigHTRtable); //aggiungo il syncStamp prima dell'ultimo doDML...
            // The table is registered with the sync manager right after the replace and before the
            // error check, so it is registered even when the replace fails.
            hruserConfigHTRtable.doReplace(AOError);
            //gestione sync:
            getSyncContext().getSyncManager().addSyncTable(HRUserConfigHTR.getTableNameSTATIC(), getExecutionUserId());
            //------------------------------------------------------------------//
            if (!AOError.isAllOk()) {
                return;
            }
        
            {//attivo l'ID del documento con le spese se presente:
                // Only a positive id counts as a stored document. Zero or a negative value skips
                // the DMS entry.
                int docID = hruserConfigHTRtable.getInvoiceQrDmsId();
                if (docID > 0) {
                    ZDms zDms = new ZDms();
                    zDms.createKnownDmsEntry(docID, null, getExecutionUsername(), AOError);
                }
            }
        
            // The attachment handler is set up only when "max_size_attach" is present. Otherwise
            // it is left as it was.
            if (userObj.has(JSON_max_size_attach))
            { HRModuleConfigHTR.initAttachmentsHandlerManager(userObj.getInt(JSON_max_size_attach)); }
        }
        
        //--------- Config UTENTE COLLEGATO AD EMP ----------------------------//
        if (!appUserInfoParser.hasEmployee()) {
            return;
        }
        
        //---------Config Company : tabella hrCompanyConfigHTR ----------------------------//
        {
            HRCompanyConfigHTR hrCompanyConfigHTR = new HRCompanyConfigHTR();
            getSyncContext().setSyncStamp(hrCompanyConfigHTR);

            hrCompanyConfigHTR.emptyValues();
            // The company id is set before fromWebServiceValues, and it is also passed to that
            // call together with a copy of the "user" object.
            hrCompanyConfigHTR.setCompanyId(appUserInfoParser.getCompanyId());
            hrCompanyConfigHTR.fromWebServiceValues(JSONObjectExt.getCopy(response.getPayload().getJSONObject(JSON_USER_CONFIG)), response.APIlevel(), appUserInfoParser.getCompanyId());
            hrCompanyConfigHTR.doReplace(AOError);
            if (!AOError.isAllOk()) {
                return;
            }
        }
        
        //--------- HRMSEmployeeHistory : tabella hrEmployeeHistoryHTR ----------------------------//
        {
            HREmployeeHistoryHTR hrEmployeeHistoryHTR = new HREmployeeHistoryHTR();
            hrEmployeeHistoryHTR.emptyValues();
            hrEmployeeHistoryHTR.setCompanyId(appUserInfoParser.getCompanyId());
            hrEmployeeHistoryHTR.setEmployeeId(appUserInfoParser.getEmpId());
            hrEmployeeHistoryHTR.setRowNr(1);
            // The stored row keyed by company, employee and row number 1 is read first. Only the
            // attachment flag, the departure location and, at API level above 2, the branch fields
            // are then set before the replace.
            hrEmployeeHistoryHTR.getByPrimaryKey(AOError);
            if (!AOError.isAllOk()) {
                return;
            }
            {
                retObj = JSONObjectExt.getCopy(response.getPayload().getJSONObject(JSON_USER_CONFIG));
                // The stored flag is the negation of the JSON value. For example,
                // "has_disable_mandatory_attachments": true stores false.
                hrEmployeeHistoryHTR.setHasMandatoryAttachments(!retObj.getBoolean("has_disable_mandatory_attachments"));
                // The default departure location is always set to the branch office, whatever the
                // payload says.
                hrEmployeeHistoryHTR.setDefaultDepartureLocation(HrHtrEnums.HTRLocation.LocationBranchOffice);
            }
            // Branch fields are read only from API level 3 up, and only from the first array
            // element. An empty array leaves the branch fields as read from the stored row.
            if (response.APIlevel() > 2) //Valori su Branches
            {
                JSONArray branches = userObj.getJSONArray(JSON_BRANCH);
                if (branches.length() > 0) {
                    // Precondizione: al momento abbiamo un solo branch
                    JSONObjectExt branch = JSONObjectExt.getCopy(branches.getJSONObject(0));
                    hrEmployeeHistoryHTR.setBranchOfficeCityId(branch.getString("city_id"));
                    hrEmployeeHistoryHTR.setBranchOfficeCountryId(branch.getString("country_id"));
                    hrEmployeeHistoryHTR.setBranchOfficeCoordinates(branch.getGeoPoint("coordinates"));
                }
            }            getSyncContext().setSyncStamp(hrEmployeeHistoryHTR);
            hrEmployeeHistoryHTR.doReplace(AOError);
            if (!AOError.isAllOk()) {
                return;
            }
        }
        
        //--------- get all expenses active types : tabella hrExpenseTypeHTR ----------------------------//
        HRExpenseTypeHTR hrExpenseTypeHTR = new HRExpenseTypeHTR();
        // Three row objects are built once and reused for every expense type, and each gets its
        // stamp only here, before the loop.
        getSyncContext().setSyncStamp(hrExpenseTypeHTR);
        HRExpenseTypeHTRFixedAmount hrExpenseTypeHTRFixedAmount = new HRExpenseTypeHTRFixedAmount();
        getSyncContext().setSyncStamp(hrExpenseTypeHTRFixedAmount);
        HREmployeeExpenseTypeHTR hrEmployeeExpenseTypeHTR = new HREmployeeExpenseTypeHTR();
        getSyncContext().setSyncStamp(hrEmployeeExpenseTypeHTR);
        hrEmployeeExpenseTypeHTR.setCompanyId(appUserInfoParser.getCompanyId());
        // The employee-expense link object is never emptied. Company and employee ids are set
        // once, and only its expense-type fields change per item.
        hrEmployeeExpenseTypeHTR.setEmpId(appUserInfoParser.getEmpId());

        JSONArray expensesArray = response.getPayload().getJSONArray(JSON_EXPENSE_TYPE);
        // The loop condition stops at the first error, including a failed link replace, which has
        // no break of its own.
        for (int iExp = 0; iExp < expensesArray.length() && AOError.isAllOk(); iExp++)
        {
            JSONObjectExt exp = JSONObjectExt.getCopy(expensesArray.getJSONObject(iExp));
            //-----------------------------------------------------------------
            hrExpenseTypeHTR.emptyValues();
             
            hrExpenseTypeHTR.fromWebServiceValues(exp, response.APIlevel(), appUserInfoParser.getCompanyId());

            hrExpenseTypeHTR.doReplace(AOError);
            if (!AOError.isAllOk()) {
                break;
            }
            //-----------------------------------------------------------------
            hrExpenseTypeHTRFixedAmount.emptyValues();
            // Each expense type gets a single fixed-amount row, numbered DEFAULT_ROW_NR (1).
            hrExpenseTypeHTRFixedAmount.fromWebServiceValues(exp, response.APIlevel(), appUserInfoParser.getCompanyId(), DEFAULT_ROW_NR);
            hrExpenseTypeHTRFixedAmount.doReplace(AOError);
            if (!AOError.isAllOk()) {
                break;
            }
            //-----------------------------------------------------------------
            hrEmployeeExpenseTypeHTR.setExpenseTypeCompanyId(appUserInfoParser.getCompanyId());
            // The link points at the expense type by the item's "expense_type_id" and at the
            // user's own company id.
            hrEmployeeExpenseTypeHTR.setExpenseTypeId(exp.getString(JSON_expense_type_id));
            hrEmployeeExpenseTypeHTR.doReplace(AOError);
        }
        // A failure in any of the three replaces ends processing before the payment types.
        if (!AOError.isAllOk()) {
            return;
        }
        
        //--------- get all Available Payment Types : tabella hrPaymentTypeHTR ----------------------------//
        HRPaymentTypeHTR hrPaymentTypeHTR = new HRPaymentTypeHTR();
        // Payment types follow the same reuse pattern as expense types. Here, though, the employee
        // link is emptied and fully rebuilt for each item.
        getSyncContext().setSyncStamp(hrPaymentTypeHTR);
        HREmployeePaymentTypeHTR hrEmployeePaymentTypeHTR = new HREmployeePaymentTypeHTR();
        getSyncContext().setSyncStamp(hrEmployeePaymentTypeHTR);
        JSONArray paymentsArray = response.getPayload().getJSONArray(JSON_PAYMENT_TYPE);
        for (int iPayments = 0; iPayments < paymentsArray.length() && AOError.isAllOk(); iPayments++)
        {
            JSONObjectExt payment = JSONObjectExt.getCopy(paymentsArray.getJSONObject(iPayments));
            hrPaymentTypeHTR.emptyValues();
            hrPaymentTypeHTR.fromWebServiceValues(payment, appUserInfoParser.getCompanyId());
            hrPaymentTypeHTR.doReplace(AOError);
            if (!AOError.isAllOk()) {
                break;
            }
            //-----------------------
            hrEmployeePaymentTypeHTR.emptyValues();
            hrEmployeePaymentTypeHTR.setCompanyId(appUserInfoParser.getCompanyId());
            hrEmployeePaymentTypeHTR.setEmployeeId(appUserInfoParser.getEmpId());
            // The link copies the payment type's company and id from the row just filled, not from
            // the JSON, so both rows always match.
            hrEmployeePaymentTypeHTR.setPaymentTypeCompanyId(hrPaymentTypeHTR.getCompanyId());
            hrEmployeePaymentTypeHTR.setPaymentTypeId(hrPaymentTypeHTR.getPaymentTypeId());
            hrEmployeePaymentTypeHTR.doReplace(AOError);
            if (!AOError.isAllOk()) {
                break;
            }
        }
        //fine parse JSON------------------------------------------------------------------------------------------------
        
        if (response.APIlevel() > 2)
        {
            // This check catches a break out of the payment loop before any document row is
            // written.
            if (!AOError.isAllOk())
            { return; }
            
            HRCompanyDocumentTypeHTR hrCompanyDocument = new HRCompanyDocumentTypeHTR();
            getSyncContext().setSyncStamp(hrCompanyDocument);
            
            JSONArray documentArray = response.getPayload().getJSONArray(JSON_DOCUMENT_TYPE);
            JSONObjectExt document;
            // As in the expense loop, a failed replace ends the loop through its condition.
            for (int iDocument = 0; iDocument < documentArray.length() && AOError.isAllOk(); iDocument++)
            {
                document = JSONObjectExt.getCopy(documentArray.getJSONObject(iDocument));
                
                hrCompanyDocument.emptyValues();
                hrCompanyDocument.fromWebServiceValues(document, appUserInfoParser.getCompanyId());
                hrCompanyDocument.doReplace(AOError);
            }
            if (!AOError.isAllOk()) {
                return;
            }
        }
        
        {
            //gestione SYNC tabelle:
            HRSyncHelperHTRCompany syncHelperCompany = new HRSyncHelperHTRCompany(
                getSyncContext(),
                getExecutionUserId(),
                dateRange);
            // The company helper gets the company-level tables, including the document type table
            // even when API level 2 or lower wrote no document rows.
            syncHelperCompany.addSyncTable(HRCompanyConfigHTR.getTableNameSTATIC());
            syncHelperCompany.addSyncTable(HRExpenseTypeHTR.getTableNameSTATIC());
            syncHelperCompany.addSyncTable(HRExpenseTypeHTRFixedAmount.getTableNameSTATIC());
            syncHelperCompany.addSyncTable(HRPaymentTypeHTR.getTableNameSTATIC());
            syncHelperCompany.addSyncTable(HRCompanyDocumentTypeHTR.getTableNameSTATIC());
            syncHelperCompany.doSync(AOError);
            
            // Employee tables are synced only after the company sync succeeds.
            if (!AOError.isAllOk()) {
                return;
            }
            
            HRSyncHelperHTREmployee syncHelperEmployee = new HRSyncHelperHTREmployee(
                getSyncContext(),
                getExecutionUserId(),
                dateRange);
            // The expense link is registered with "emp_id", the history table with true, and the
            // payment link with neither.
            syncHelperEmployee.addSyncTable(HREmployeeExpenseTypeHTR.getTableNameSTATIC(), "emp_id");
            syncHelperEmployee.addSyncTable(HREmployeeHistoryHTR.getTableNameSTATIC(), true);
            syncHelperEmployee.addSyncTable(HREmployeePaymentTypeHTR.getTableNameSTATIC());
            // This is the last step, so any sync error is left in AOError for the caller.
            syncHelperEmployee.doSync(AOError);
        }
    }
    
    @Override
    protected void
    addManagedModulesCodes(List<String> moduleCodesList)
    {
        // These are the same module codes that processDataJson passes to the user-info parser.
        moduleCodesList.addAll(Arrays.asList(HRModuleConfigHTR.MANAGED_MODULES_CODES));
    }
    
    /* ==============================================================================
     * CONSTANTS
     * ============================================================================== */
    private static final int DEFAULT_ROW_NR = 1;
    
    /**
     * Keys of the JSON payload. "user" holds the user config, the branches and the attachment
     * limit, while the expense, payment and document arrays sit at the top level.
     */
    private static final String JSON_USER_CONFIG = "user";
    private static final String JSON_BRANCH = "branches";
    private static final String JSON_EXPENSE_TYPE = "expense_types";
    private static final String JSON_PAYMENT_TYPE = "payment_types";
    private static final String JSON_max_size_attach = "max_size_attach";
    private static final String JSON_DOCUMENT_TYPE = "document_types";

    private static final String JSON_company_id = "company_id";
    private static final String JSON_employee_id = "employee_id";
    /**
     * This key names the expense type inside each expense_types element and feeds the
     * employee-expense link.
     */
    private static final String JSON_expense_type_id = "expense_type_id";
}
