/*
 * Writes the configuration returned by the GTL config download job into local records: global
 * flags, companies, entity types, holidays, employees, workflow groups, entity reasons, production
 * quantities and units of measure. processJSON passes only the "GetConfigGTLJob" response to
 * processConfig, which reads the response sections in a fixed order, most of them only when their
 * key is present. Most records go through the same cycle for each JSON element on a shared
 * prototype: reset, set key, getByPrimaryKey, fill from JSON, doReplace. One errorInfo is passed
 * along the whole chain, and its isAllOk() checks end processing once a step reports an error.
 * Finally processConfig builds empIdentList from the user's managed employees, and
 * getNextDownloadUnit turns that list into a follow-up positions download.
 */
package com.renvalor.hrobjects.downloadws.processors.GTL;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadUnit;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.GTL.IHRTimesheetItemData;
import com.renvalor.hrinterfaces.IHREmpIdentList;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.GTL.HRCommonConfigGTL;
import com.renvalor.hrobjects.GTL.HRCompanyConfigGTL;
import com.renvalor.hrobjects.GTL.HRCompanyConfigTMW;
import com.renvalor.hrobjects.GTL.HRCompanyProductionQuantity;
import com.renvalor.hrobjects.GTL.HRCompanyProductionQuantityProperty;
import com.renvalor.hrobjects.GTL.HRCompanyProductionQuantityPropertyLinked;
import com.renvalor.hrobjects.GTL.HREmployeeConfigGTL;
import com.renvalor.hrobjects.GTL.HREmployeeEntityReason;
import com.renvalor.hrobjects.GTL.HREntityDependenciesConfig;
import com.renvalor.hrobjects.GTL.HREntityTypesConfig;
import com.renvalor.hrobjects.GTL.HREntityTypesConfigTMW;
import com.renvalor.hrobjects.GTL.HRHolidaysTMW;
import com.renvalor.hrobjects.GTL.HRProductionUnitMeasure;
import com.renvalor.hrobjects.GTL.HRServerSourceGTL;
import com.renvalor.hrobjects.GTL.HRUserConfigGTL;
import com.renvalor.hrobjects.GTL.HRUserManagedEmployeesGTL;
import com.renvalor.hrobjects.HRCompany;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HREmpIdentList;
import com.renvalor.hrobjects.HREmployeeWorkflowGroups;
import com.renvalor.hrobjects.HRModuleConfigStamps;
import com.renvalor.hrobjects.HRModuleDefaultEmployee;
import com.renvalor.hrobjects.HRPersonInfo;
import com.renvalor.hrobjects.HRSubject;
import com.renvalor.hrobjects.app.GenericValue;
import com.renvalor.hrobjects.downloadws.processors.ConfigDownloadJobsProcessorJSON;
import com.renvalor.hrobjects.downloadws.units.ERM.HRduERMGetPositionsMulti;
import com.renvalor.hrobjects.webservices.HRWebAppUserInfoParser;
import com.renvalor.hrobjects.webservices.HRWorkflowGroupParser;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

/**
 * getResponse(), getApiLevel(), getSyncContext() and getExecutionUserId() are not declared here
 * and are inherited from the JSON config processor.
 */
public class ConfigTablesProcessorGTL extends ConfigDownloadJobsProcessorJSON {
    // TAGs
    // GLOBAL
    private static final String JSON_GLOBAL = "globalConfig";
    /**
     * Keys inside the "globalConfig" object. The reasons flag and the four attendance show flags
     * are read once and copied onto every employee config written from the "employConfig" and
     * "employConfig_gtl" arrays.
     */
    private static final String JSON_GLOBAL_has_reasons = "usecaus";
    private static final String JSON_GLOBAL_show_attendance_stamps = "showtmb";
    private static final String JSON_GLOBAL_show_attendance_justifications = "showgst";
    private static final String JSON_GLOBAL_show_attendance_anomalies = "showanm";
    private static final String JSON_GLOBAL_show_attendance_requests = "showric";
    // GLOBAL Config TMW
    private static final String JSON_GLOBAL_CONFIG_TMW = "globalConfig_tmw";
    // COMPANY
    private static final String JSON_COMPANY = "companyConfig";
    /**
     * The company id key is the same "idcompany" string as the employee company key, so company
     * and employee elements use the same field name.
     */
    private static final String JSON_COMPANY_company_id = "idcompany";
    private static final String JSON_COMPANY_company_desc = "dscompany";
    /**
     * Read only at API level 9 or above, and stored as a generic boolean value rather than on the
     * company config record.
     */
    private static final String JSON_COMPANY_hide_stamps = "hide_stamps";

    /**
     * These five keys are optional. When an element lacks one, the flags are stored as false and
     * the labels as an empty string.
     */
    private static final String JSON_COMPANY_allow_start_stamp_notes = "flnotest";
    private static final String JSON_COMPANY_allow_end_stamp_notes = "flnotend";
    private static final String JSON_COMPANY_allow_generic_end_stamp_notes = "flnotegd";
    private static final String JSON_COMPANY_tsh_ordinary_label = "dsclmord";
    private static final String JSON_COMPANY_tsh_overtime_label = "dsclmstr";

    // Enabled applications
    private static final String JSON_allow_GTL = "gtl_enabled";
    /**
     * Top-level application flags copied onto the user config. The TMW flag is read only from API
     * level 2.
     */
    private static final String JSON_allow_TSH = "tsh_enabled";
    private static final String JSON_allow_TMW = "tmw_enabled";

    // COMPANY Config
    private static final String JSON_COMPANY_CONFIG_TMW = "companyConfig_tmw";
    /**
     * "cfg" holds the entity-type array in both TMW and GTL company elements. In the TMW section,
     * each entry's order id and entity type code are set as key fields before the lookup.
     */
    private static final String JSON_COMPANY_ENTITY_CONFIG = "cfg";
    private static final String JSON_ENTITY_CFG_ORDER_ID = "idorder";
    private static final String JSON_ENTITY_CFG_ENTITY_TYPE = "idtpent";
    /**
     * Array of entity dependency entries. Each one is written as a dependency config for the
     * current company.
     */
    private static final String JSON_COMPANY_ENTITY_RELATIONS = "relation";

    // EMPLOYEE
    private static final String JSON_EMPLOYEE_TSH = "employConfig";
    /**
     * Read from TSH and GTL employee elements and passed to the user-info parser as
     * modules_for_current_user.
     */
    private static final String JSON_EMPLOYEE_TSH_is_webservice_running_user = "currentuser";
    private static final String JSON_EMPLOYEE__company_id = "idcompany";
    private static final String JSON_EMPLOYEE__employ_id = "idemploy";
    private static final String JSON_EMPLOYEE_TSH_DEFAULTS = "valueDefault";

    // EMPLOYEE Config GTL
    private static final String JSON_EMPLOYEE_GTL = "employConfig_gtl";

    // EMPLOYEE Config TMW
    private static final String JSON_EMPLOYEE_TMW = "employConfig_tmw";
    /**
     * Same key as the TSH one, but it is read with optBoolean, so a TMW element without it counts
     * as false.
     */
    private static final String JSON_EMPLOYEE_TMW_is_webservice_running_user = "currentuser";
    /**
     * Top-level array of workflow groups linked to userId rather than to an employee.
     */
    private static final String JSON_GROUPS_TMW = "groups_tmw";

    // Employee entity reasons
    private static final String JSON_EMPLOYEE_ENTITY_REASONS = "employee_entity_reasons";

    // USER
    private static final String JSON_USER = "userProfile";
    /**
     * The user id read here keys the user config, the user-managed-employee rows, the TMW user
     * groups and the subject lookup near the end.
     */
    private static final String JSON_USER__user_id = "userid";
    private static final String JSON_USER__is_approver = "approver";
    private static final String JSON_USER__is_manager = "manager";

    /**
     * From API level 8 a TMW employee carries an array of groups under "groups". Below that level
     * it carries a single group id under "group".
     */
    private static final String JSON_WF_GROUPS_EMPLOYEE_ARRAY = "groups";
    private static final String JSON_GROUPS__group_id = "group";

    // HOLIDAYS TMW
    private static final String JSON_HOLIDAYS = "holidays";

    // Server Source
    private static final String JSON_SERVER_SOURCE = "origmov";
    /**
     * The module code goes through fromHRcode and the source code through fromCode; both enums are
     * set before the server-source lookup.
     */
    private static final String JSON_SERVER_SOURCE_WF_MODULE_ID = "module";
    private static final String JSON_SERVER_SOURCE_SOURCE_ID = "id";


    // The employees
    IHREmpIdentList empIdentList;

    /**
     * Module codes handled here. They match the codes passed to the user-info parser below:
     * "AP405" for TSH employees, "AP400" and "AP401" for GTL employees, and "TMWAPP" for TMW
     * employees.
     */
    @Override
    protected void addManagedModulesCodes(List<String> managedModulesCodes) {

        managedModulesCodes.add("AP400");
        managedModulesCodes.add("AP401");
        managedModulesCodes.add("AP405");
        managedModulesCodes.add("TMWAPP");

    }

    /**
     * Does nothing if an earlier step already recorded an error. Any job name other than
     * "GetConfigGTLJob" falls through the switch without work or error.
     */
    @Override
    protected void processJSON(Context context, IDownloadJob downloadJob, IProgressPublisher progressPublisher, errorInfo errorInfo) throws Exception {
        if (!errorInfo.isAllOk())
            return;

        // switch (job name)
        switch (downloadJob.getJobName()){
            case "GetConfigGTLJob":
                processConfig(context, downloadJob, errorInfo);
                break;
        }
    }

    /**
     * Sections are written in the order below, and the checks between them return once errorInfo
     * reports an error. Sections already written before a failure therefore stay stored.
     */
    private void processConfig(Context context, IDownloadJob downloadJob, errorInfo errorInfo) throws Exception {
        if (!errorInfo.isAllOk())
            return ;

        // The date range is required even though only the workflow-group sync after the TSH
        // employees uses it. Without the range nothing at all is written.
        IHRDateRange dateRange = downloadJob.getParameters().getDateRange("dateRangeKey");
        if (dateRange == null) {
            errorInfo.addError(new errorItem("date range must not be null"));
            return;
        }

        /**********************/
        /*** OBJ PROTOTYPES ***/
        /**********************/
        HRCompany mCompany = new HRCompany();
        HRWebAppUserInfoParser mParser = new HRWebAppUserInfoParser();
        HRCompanyConfigGTL mCompanyConfig = new HRCompanyConfigGTL();
        HREntityTypesConfig mEntityTypeConfig = new HREntityTypesConfig();
        HREntityDependenciesConfig mEntityDependenciesConfig = new HREntityDependenciesConfig();
        HREmployeeConfigGTL mEmployeeConfig = new HREmployeeConfigGTL();
        HRCommonConfigGTL mCommonConfig = new HRCommonConfigGTL();
        HRUserConfigGTL userConfig = new HRUserConfigGTL();
        HRUserManagedEmployeesGTL mUMEmployees = new HRUserManagedEmployeesGTL();
        // TMW specific configurations
        HRCompanyConfigTMW mCompanyConfigTMW = new HRCompanyConfigTMW();
        HREntityTypesConfigTMW mEntityTypeConfigTMW = new HREntityTypesConfigTMW();
        HRHolidaysTMW mHolidaysTMW = new HRHolidaysTMW();
        // GNSC specific configurations
        HRServerSourceGTL mServerSourceGTL = new HRServerSourceGTL();
        GenericValue genericValue = new GenericValue();
        /**********************/

        // is allowed?
        boolean allowGTL = getResponse().getBoolean(JSON_allow_GTL);
        boolean allowTSH = getResponse().getBoolean(JSON_allow_TSH);
        // Example: at API level 1 allowTMW is false and "tmw_enabled" is never read; from level 2
        // the response value is used.
        boolean allowTMW = (getApiLevel() >= 2) ? getResponse().getBoolean(JSON_allow_TMW) : false;

        // global config
        JSONObjectExt globalConfig = JSONObjectExt.getCopy(getResponse().getJSONObject(JSON_GLOBAL));
        // global config - has_reasons
        boolean has_reasons = globalConfig.getBoolean(JSON_GLOBAL_has_reasons);
        boolean show_stamps = globalConfig.getBoolean(JSON_GLOBAL_show_attendance_stamps);
        boolean show_justifications = globalConfig.getBoolean(JSON_GLOBAL_show_attendance_justifications);
        boolean show_anomalies = globalConfig.getBoolean(JSON_GLOBAL_show_attendance_anomalies);
        boolean show_requests = globalConfig.getBoolean(JSON_GLOBAL_show_attendance_requests);
        // common config

        mCommonConfig.setEnvironment(ZPrefsContext.get().getSiteEnvironment());
        mCommonConfig.fromWebServiceValues(globalConfig);
        mCommonConfig.doReplace(errorInfo);
        if (!errorInfo.isAllOk())
            return;

        // Get user record to save its config
        int userId = 0;
        if (getResponse().has(JSON_USER)) {
            // JSON - user profile
            JSONObjectExt userProfile = JSONObjectExt.getCopy(getResponse().getJSONObject(JSON_USER));

            userId = userProfile.getInt(JSON_USER__user_id);
            boolean isUserApprover = userProfile.getBoolean(JSON_USER__is_approver);
            boolean isUserManager = userProfile.getBoolean(JSON_USER__is_manager);

            // 1) reading user config
            userConfig.setUserId(userId);
            // The key is set and getByPrimaryKey runs before the flags are applied, the same order
            // used for the keyed records below. Response values are therefore set on top of
            // whatever the lookup loaded.
            userConfig.getByPrimaryKey(errorInfo);
            if (errorInfo.isAllOk()) {
                userConfig.setAllowGTL(allowGTL);
                userConfig.setAllowTSH(allowTSH);
                userConfig.setAllowTMW(allowTMW);
                userConfig.setIsApprover(isUserApprover);
                userConfig.setIsManager(isUserManager);
                userConfig.doReplace(errorInfo);
            }
            if (!errorInfo.isAllOk())
                return;
        }

        // GNSC - global config
        if (globalConfig.has(JSON_SERVER_SOURCE)) {
            JSONArray ServerSources = globalConfig.getJSONArray(JSON_SERVER_SOURCE);
            // The loop condition stops at the first failed element, and the check after the loop
            // turns that into a return.
            for (int i = 0; i < ServerSources.length() && errorInfo.isAllOk(); i++) {
                JSONObjectExt element = JSONObjectExt.getCopy(ServerSources.getJSONObject(i));

                mServerSourceGTL.emptyValues();
                mServerSourceGTL.setWfModule(IHRRequest.WorkflowModule.fromHRcode(element.getString(JSON_SERVER_SOURCE_WF_MODULE_ID)));
                mServerSourceGTL.setSourceId(IHRTimesheetItemData.ServerSource.fromCode(element.getString(JSON_SERVER_SOURCE_SOURCE_ID)));

                mServerSourceGTL.getByPrimaryKey(errorInfo);

                if (errorInfo.isAllOk()) {
                    mServerSourceGTL.fromWebServiceValues(element);
                    mServerSourceGTL.doReplace(errorInfo);
                }
            }
            if (!errorInfo.isAllOk())
                return;
        }

        // Global TMW config, if present
        JSONObjectExt elementGlobalConfigTmw = null;
        if (getResponse().has(JSON_GLOBAL_CONFIG_TMW)) {
            elementGlobalConfigTmw = JSONObjectExt.getCopy(getResponse().getJSONObject(JSON_GLOBAL_CONFIG_TMW));
        }

        // For each TMW company element, the company row, its TMW config, its TMW entity types and
        // its holidays are written in that order.
        if (getResponse().has(JSON_COMPANY_CONFIG_TMW)) {
            // TMW - common - Company Config
            JSONArray companiesConfigTMW = getResponse().getJSONArray(JSON_COMPANY_CONFIG_TMW);
            for (int i = 0; (i < companiesConfigTMW.length()) && errorInfo.isAllOk(); i++) {
                JSONObjectExt element = JSONObjectExt.getCopy(companiesConfigTMW.getJSONObject(i));

                // READING companies
                mCompany.emptyValues();
                mCompany.setCompany_id(element.getString(JSON_COMPANY_company_id));
                mCompany.getByPrimaryKey(errorInfo);

                if (errorInfo.isAllOk()) {
                    mCompany.setDescription(element.getString(JSON_COMPANY_company_desc));
                    mCompany.doReplace(errorInfo);
                }

                // TMW - common - Company Config
                mCompanyConfigTMW.emptyValues();
                mCompanyConfigTMW.setCompanyId(element.getString(JSON_COMPANY_company_id));
                mCompanyConfigTMW.getByPrimaryKey(errorInfo);
                if (errorInfo.isAllOk()) {
                    mCompanyConfigTMW.fromWebServiceValues(element);
                    // Apply the global TMW environment values to the company config
                    if(elementGlobalConfigTmw != null)
                        mCompanyConfigTMW.fromWebserviceEnvironmentValues(elementGlobalConfigTmw);
                    mCompanyConfigTMW.doReplace(errorInfo);
                }
                if (!errorInfo.isAllOk())
                    return;


                // TMW - entity types config
                JSONArray profileEntityTypes = element.getJSONArray(JSON_COMPANY_ENTITY_CONFIG);
                for (int j = 0; (j < profileEntityTypes.length()) && errorInfo.isAllOk(); j++) {
                    JSONObjectExt elementEntityType = JSONObjectExt.getCopy(profileEntityTypes.getJSONObject(j));

                    mEntityTypeConfigTMW.emptyValues();
                    // The company id comes from the parent company element, while the order id and
                    // entity type come from the entry; the entity type code is converted through
                    // fromHRcode.
                    mEntityTypeConfigTMW.setCompanyId(element.getString(JSON_COMPANY_company_id));
                    mEntityTypeConfigTMW.setOrderId(elementEntityType.getInt(JSON_ENTITY_CFG_ORDER_ID));
                    mEntityTypeConfigTMW.setEntityTypeId(IHREntity.EntityType.fromHRcode(elementEntityType.getInt(JSON_ENTITY_CFG_ENTITY_TYPE)));
                    mEntityTypeConfigTMW.getByPrimaryKey(errorInfo);
                    if (errorInfo.isAllOk()) {
                        mEntityTypeConfigTMW.fromWebServiceValues(elementEntityType);
                        mEntityTypeConfigTMW.doReplace(errorInfo);
                    }
                    if (!errorInfo.isAllOk())
                        return;
                }

                // Holidays
                JSONArray holidays = element.getJSONArray(JSON_HOLIDAYS);
                for (int k = 0; (k < holidays.length()) && errorInfo.isAllOk(); k++) {
                    JSONObjectExt elementHoliday = JSONObjectExt.getCopy(holidays.getJSONObject(k));
                    mHolidaysTMW.emptyValues();
                    mHolidaysTMW.fromWebServiceValues(elementHoliday);
                    mHolidaysTMW.doReplace(errorInfo);
                }

            }
            if (!errorInfo.isAllOk())
                return;
        }

        // Collects each company id in companies, so the entity-type custom sync can run once per
        // company after all companies are written.
        if (getResponse().has(JSON_COMPANY)) {
            // GTL: company config
            List<String> companies = new ArrayList<>();
            JSONArray profileCompanies = getResponse().getJSONArray(JSON_COMPANY);
            for (int i = 0; (i < profileCompanies.length()) && errorInfo.isAllOk(); i++) {
                JSONObjectExt element = JSONObjectExt.getCopy(profileCompanies.getJSONObject(i));

                mCompany.emptyValues();
                mCompany.setCompany_id(element.getString(JSON_COMPANY_company_id));
                mCompany.getByPrimaryKey(errorInfo);
                if (errorInfo.isAllOk()) {
                    mCompany.setDescription(element.getString(JSON_COMPANY_company_desc));
                    mCompany.doReplace(errorInfo);
                }

                if (!errorInfo.isAllOk())
                    return;

                // Company Config
                mCompanyConfig.fromWebServiceValues(element, getApiLevel());
                mCompanyConfig.doReplace(errorInfo);
                if (!errorInfo.isAllOk())
                    return;
                // The id is read back from the company config after the replace, not taken from
                // the JSON element.
                companies.add(mCompanyConfig.getCompanyId());

                // For each company entity type of the company
                mEntityTypeConfig.setCompanyId(mCompanyConfig.getCompanyId());
                getSyncContext().setSyncStamp(mEntityTypeConfig);

                JSONArray profileEntityTypes = element.getJSONArray(JSON_COMPANY_ENTITY_CONFIG);
                for (int j = 0; (j < profileEntityTypes.length()) && errorInfo.isAllOk(); j++) {
                    JSONObjectExt elementEntityType = JSONObjectExt.getCopy(profileEntityTypes.getJSONObject(j));
                    // Company Entities
                    for (String section_id : new String[] { "GTL_GTL", "GTL_TSH" }) {
                        mEntityTypeConfig.emptyValues();
                        mEntityTypeConfig.setSectionId(section_id);

                        mEntityTypeConfig.fromWebServiceValues(elementEntityType);
                        mEntityTypeConfig.doReplace(errorInfo);
                    }
                }

                if (!errorInfo.isAllOk())
                    return;

                // Entity dependencies
                getSyncContext().getSyncManager().addSyncTable(HREntityDependenciesConfig.getTableNameSTATIC(), mCompanyConfig.getCompanyId());
                mEntityDependenciesConfig.setCompanyId(mCompanyConfig.getCompanyId());
                getSyncContext().setSyncStamp(mEntityDependenciesConfig);

                // For each company entity relation of the company
                JSONArray profileRelations = element.getJSONArray(JSON_COMPANY_ENTITY_RELATIONS);
                for (int k = 0; (k < profileRelations.length()) && errorInfo.isAllOk(); k++) {
                    JSONObjectExt elementRelation = JSONObjectExt.getCopy(profileRelations.getJSONObject(k));
                    // The company id is set again for every relation, after the prototype was
                    // filled by the previous relation.
                    mEntityDependenciesConfig.setCompanyId(mCompanyConfig.getCompanyId());
                    mEntityDependenciesConfig.fromWebServiceValues(elementRelation);
                    mEntityDependenciesConfig.doReplace(errorInfo);
                }


                // Written only at API level 9 or above, keyed by the "configuration" scope, the
                // GTL application code and the company ident taken from mCompany after its
                // replace.
                if (getApiLevel() >= 9) {
                    genericValue.writeValueBoolean(
                            "configuration", HRWebApplication.GTL.getCode(), mCompany.getIdent(),
                            "hide_stamps",
                            element.getBoolean(JSON_COMPANY_hide_stamps),
                            errorInfo);
                    if (!errorInfo.isAllOk())
                        break;
                }

                if (!errorInfo.isAllOk())
                    break;

                // for each company, save the generic configuration values
                genericValue.writeValueBoolean("configuration", HRWebApplication.GTL.getCode(), mCompany.getIdent(), "allow_prod_notes_start", element.has(JSON_COMPANY_allow_start_stamp_notes) ? element.getBoolean(JSON_COMPANY_allow_start_stamp_notes) : false, errorInfo);
                if (!errorInfo.isAllOk())
                    break;

                genericValue.writeValueBoolean("configuration", HRWebApplication.GTL.getCode(), mCompany.getIdent(), "allow_prod_notes_end", element.has(JSON_COMPANY_allow_end_stamp_notes) ? element.getBoolean(JSON_COMPANY_allow_end_stamp_notes) : false, errorInfo);
                if (!errorInfo.isAllOk())
                    break;

                genericValue.writeValueBoolean("configuration", HRWebApplication.GTL.getCode(), mCompany.getIdent(), "allow_prod_notes_generic_end", element.has(JSON_COMPANY_allow_generic_end_stamp_notes) ? element.getBoolean(JSON_COMPANY_allow_generic_end_stamp_notes) : false, errorInfo);
                if (!errorInfo.isAllOk())
                    break;

                genericValue.writeValueString("configuration", HRWebApplication.GTL.getCode(), mCompany.getIdent(), "tsh_ordinary_label", element.has(JSON_COMPANY_tsh_ordinary_label) ? element.getString(JSON_COMPANY_tsh_ordinary_label) : "", errorInfo);
                if (!errorInfo.isAllOk())
                    break;
                // No check follows this last write. The loop condition and the check after the
                // loop pick up its error.
                genericValue.writeValueString("configuration", HRWebApplication.GTL.getCode(), mCompany.getIdent(), "tsh_overtime_label", element.has(JSON_COMPANY_tsh_overtime_label) ? element.getString(JSON_COMPANY_tsh_overtime_label) : "", errorInfo);
            }

            if (!errorInfo.isAllOk())
                return;

            // Runs the entity-type custom sync once per collected company, in response order, and
            // stops at the first error.
            for(String company_id : companies) {
                if (!errorInfo.isAllOk())
                    break;

                HREntityTypesConfig.customSyncTableGTL(company_id, getSyncContext(), errorInfo);
            }

            if (!errorInfo.isAllOk())
                return;
        }

        // GTL: employ // tsh: employ
        if (getResponse().has(JSON_EMPLOYEE_TSH)) {
            JSONArray profileConfigs = getResponse().getJSONArray(JSON_EMPLOYEE_TSH);

            HRWorkflowGroupParser workflowGroupParser = new HRWorkflowGroupParser();

            for (int i = 0; (i < profileConfigs.length()) && errorInfo.isAllOk(); i++) {
                JSONObjectExt element = JSONObjectExt.getCopy(profileConfigs.getJSONObject(i));

                // The employee key is built from the element's company id and employee id, and the
                // same ident is passed to the workflow-group step.
                HREmpIdent empIdent = new HREmpIdent(
                        element.getString(JSON_EMPLOYEE__company_id),
                        element.getString(JSON_EMPLOYEE__employ_id));

                // 1) reading employee config
                mEmployeeConfig.emptyValues();
                mEmployeeConfig.setHREmpIdent(empIdent);
                mEmployeeConfig.getByPrimaryKey(errorInfo);
                if (errorInfo.isAllOk()) {
                    // The global flags are set before fromWebServiceValues_TSH, so anything that
                    // method reads from the element is applied after them.
                    mEmployeeConfig.setHasReasons(has_reasons);
                    // I write the value read from the globalConfig section of the attendance attributes
                    mEmployeeConfig.setShowAttendanceStamps(show_stamps);
                    mEmployeeConfig.setShowAttendanceJustifications(show_justifications);
                    mEmployeeConfig.setShowAttendanceAnomalies(show_anomalies);
                    mEmployeeConfig.setShowAttendanceRequests(show_requests);

                    mEmployeeConfig.fromWebServiceValues_TSH(element);
                    mEmployeeConfig.doReplace(errorInfo);
                }
                if (!errorInfo.isAllOk())
                    return;



                // 2) employee belongs to a workflow group
                if (getApiLevel() >= 2) {
                    // From API level 2 the "group" key is read. An empty group id skips the
                    // update, and a non-empty one is linked under the timesheet workflow module.
                    String EMP_GROUP = element.getString(JSON_GROUPS__group_id);
                    if (!StringUtilities.isEmpty(EMP_GROUP)) {
                        workflowGroupParser.updateTablesFromWebServiceValues(element,
                                HRWebApplication.GTL,
                                IHRRequest.WorkflowModule.WF_Timesheet, empIdent,
                                getSyncContext(), errorInfo);
                    }
                }

                if (!errorInfo.isAllOk())
                    return;

                // 3) is the current user
                boolean modules_for_current_user = element.getBoolean(JSON_EMPLOYEE_TSH_is_webservice_running_user);
                // enable the modules
                mParser.updateTablesFromWebServiceValues(element,
                        HRWebApplication.GTL,
                        modules_for_current_user,
                        "AP405", errorInfo);
                if (!errorInfo.isAllOk())
                    return;
            }

            // Runs once after all TSH employees have been written, for the timesheet module and
            // the required date range.
            HREmployeeWorkflowGroups.customSyncTable(dateRange, IHRRequest.WorkflowModule.WF_Timesheet, getSyncContext(), errorInfo);

            if (!errorInfo.isAllOk())
                return;
        }

        // GTL: employ // gtl: employ
        if (getResponse().has(JSON_EMPLOYEE_GTL)) {
            // Registers the user-managed-employees table for userId before the relationship rows
            // below are written.
            getSyncContext().getSyncManager().addSyncTable(HRUserManagedEmployeesGTL.getTableNameSTATIC(), userId);

            JSONArray profileConfigs = getResponse().getJSONArray(JSON_EMPLOYEE_GTL);

            for (int i = 0; (i < profileConfigs.length()) && errorInfo.isAllOk(); i++) {
                JSONObjectExt element = JSONObjectExt.getCopy(profileConfigs.getJSONObject(i));

                HREmpIdent empIdent = new HREmpIdent(
                        element.getString(JSON_EMPLOYEE__company_id),
                        element.getString(JSON_EMPLOYEE__employ_id));

                // 1) reading employee config
                mEmployeeConfig.emptyValues();
                mEmployeeConfig.setHREmpIdent(empIdent);
                mEmployeeConfig.getByPrimaryKey(errorInfo);
                if (errorInfo.isAllOk()) {
                    mEmployeeConfig.setHasReasons(has_reasons);
                    // I write the value read from the globalConfig section of the attendance attributes
                    mEmployeeConfig.setShowAttendanceStamps(show_stamps);
                    mEmployeeConfig.setShowAttendanceJustifications(show_justifications);
                    mEmployeeConfig.setShowAttendanceAnomalies(show_anomalies);
                    mEmployeeConfig.setShowAttendanceRequests(show_requests);

                    // Same flag order as in the TSH section, but the employee values come from
                    // fromWebServiceValues_GTL.
                    mEmployeeConfig.fromWebServiceValues_GTL(element);
                    mEmployeeConfig.doReplace(errorInfo);
                }
                if (!errorInfo.isAllOk())
                    return;

                // 2) is the current user
                boolean modules_for_current_user = element.getBoolean(JSON_EMPLOYEE_TSH_is_webservice_running_user);
                // enable the modules
                mParser.updateTablesFromWebServiceValues(element,
                        HRWebApplication.GTL,
                        modules_for_current_user,
                        Arrays.asList(new String[]{"AP400", "AP401"}),
                        errorInfo);
                if (!errorInfo.isAllOk())
                    return;

                // 3.a) empl. per se: create the user-employees relationship
                mUMEmployees.emptyValues();
                mUMEmployees.setUserId(userId);
                mUMEmployees.setHREmpIdent(empIdent);
                mUMEmployees.getByPrimaryKey(errorInfo);
                if (errorInfo.isAllOk()) {
                    getSyncContext().setSyncStamp(mUMEmployees);
                    mUMEmployees.setIsGTL(true);

                    mUMEmployees.doReplace(errorInfo);
                }
                if (!errorInfo.isAllOk())
                    return;
            }
        }

        // TMW employ
        if (getResponse().has(JSON_EMPLOYEE_TMW)) {
            // Same registration as the GTL section, so the table is registered for userId once per
            // employee array present in the response.
            getSyncContext().getSyncManager().addSyncTable(HRUserManagedEmployeesGTL.getTableNameSTATIC(), userId);

            JSONArray profileConfigs = getResponse().getJSONArray(JSON_EMPLOYEE_TMW);

            HRWorkflowGroupParser workflowGroupParser = new HRWorkflowGroupParser();
            boolean modules_for_current_user;

            for (int i = 0; (i < profileConfigs.length()); i++) {
                JSONObjectExt element = JSONObjectExt.getCopy(profileConfigs.getJSONObject(i));

                HREmpIdent empIdent = new HREmpIdent(
                        element.getString(JSON_EMPLOYEE__company_id),
                        element.getString(JSON_EMPLOYEE__employ_id));

                // api < 8: a single workflow group per employee
                if(getApiLevel() < 8){
                    if(getApiLevel() >= 2) {
                        String EMP_GROUP = element.getString(JSON_GROUPS__group_id);
                        if (!StringUtilities.isEmpty(EMP_GROUP)) {
                            workflowGroupParser.updateTablesFromWebServiceValues(element,
                                    HRWebApplication.GTL,
                                    IHRRequest.WorkflowModule.WF_Teamwork, empIdent,
                                    getSyncContext(), errorInfo);
                        }
                    }
                }
                else{
                    // the "groups" key holds an array with all the workflow groups of the employee
                    JSONArray workflowGroups = element.optJSONArray(JSON_WF_GROUPS_EMPLOYEE_ARRAY);
                    if(workflowGroups != null){
                        for(int w=0; w<workflowGroups.length() && errorInfo.isAllOk(); w++){
                            // Each array entry, not the employee element, is passed to the parser,
                            // with the teamwork workflow module and the employee ident.
                            JSONObjectExt workflowGroup = JSONObjectExt.getCopy(workflowGroups.getJSONObject(w));
                            workflowGroupParser.updateTablesFromWebServiceValues(workflowGroup,
                                    HRWebApplication.GTL,
                                    IHRRequest.WorkflowModule.WF_Teamwork, empIdent,
                                    getSyncContext(), errorInfo);
                        }
                    }
                }



                if (!errorInfo.isAllOk())
                    return;

                // 3) is the current user ?
                modules_for_current_user = element.optBoolean(JSON_EMPLOYEE_TMW_is_webservice_running_user, false);

                // enable the modules
                mParser.updateTablesFromWebServiceValues(element,
                        HRWebApplication.GTL,
                        modules_for_current_user,
                        "TMWAPP", errorInfo);
                if (!errorInfo.isAllOk())
                    return;

                // 3.a) employ per se: create the user-employees relationship
                mUMEmployees.emptyValues();
                mUMEmployees.setUserId(userId);
                mUMEmployees.setHREmpIdent(empIdent);
                mUMEmployees.getByPrimaryKey(errorInfo);

                if (errorInfo.isAllOk()) {
                    getSyncContext().setSyncStamp(mUMEmployees);
                    mUMEmployees.setIsTMW(true);

                    mUMEmployees.doReplace(errorInfo);
                }
            }
        }

        // These groups are linked through the parser overload that takes userId instead of an
        // employee ident, under the teamwork module. The error check runs before each entry.
        if(getResponse().has(JSON_GROUPS_TMW)){
            HRWorkflowGroupParser workflowGroupParser = new HRWorkflowGroupParser();
            JSONArray groups = getResponse().getJSONArray(JSON_GROUPS_TMW);
            for(int g=0; g<groups.length();g++){
                if (!errorInfo.isAllOk())
                    return;
                JSONObjectExt element = JSONObjectExt.getCopy(groups.getJSONObject(g));
                // workflow groups of the user
                workflowGroupParser.updateTablesFromWebServiceValues(element,
                        HRWebApplication.GTL,
                        IHRRequest.WorkflowModule.WF_Teamwork,
                        userId,
                        getSyncContext(), errorInfo);
            }
        }

        // Employee entity reasons
        if (getResponse().has(JSON_EMPLOYEE_ENTITY_REASONS)){
            // One prototype and one sync stamp serve every reason entry.
            HREmployeeEntityReason mEmployeeEntityReason = new HREmployeeEntityReason();
            getSyncContext().setSyncStamp(mEmployeeEntityReason);

            JSONArray profileEmployeeEntityReasons = getResponse().getJSONArray(JSON_EMPLOYEE_ENTITY_REASONS);
            for (int i = 0; i < profileEmployeeEntityReasons.length(); i++) {
                if (!errorInfo.isAllOk())
                    return;
                JSONObjectExt element = JSONObjectExt.getCopy(profileEmployeeEntityReasons.getJSONObject(i));

                mEmployeeEntityReason.emptyValues();
                // The item number is the array position, so the first reason gets 0 and the third
                // gets 2.
                mEmployeeEntityReason.setItemNr(i);
                mEmployeeEntityReason.fromWebServiceValues(element);
                mEmployeeEntityReason.doReplace(errorInfo);
                if (!errorInfo.isAllOk())
                    return;

                // Registered after each written reason, keyed by the company id and employee id
                // read back from the record.
                getSyncContext().getSyncManager().addSyncTable(HREmployeeEntityReason.getTableNameSTATIC(), mEmployeeEntityReason.getCompanyId(), mEmployeeEntityReason.getEmpId());
            }
        }

        // Company Production Quantity
        if (getResponse().has("company_production_quantities")) {
            HRCompanyProductionQuantity mCompanyProductionQuantity = new HRCompanyProductionQuantity();
            getSyncContext().setSyncStamp(mCompanyProductionQuantity);

            JSONArray profileCompanyProductionQuantity = getResponse().getJSONArray("company_production_quantities");
            for (int i = 0; i < profileCompanyProductionQuantity.length(); i++) {
                if (!errorInfo.isAllOk())
                    return;
                JSONObjectExt element = JSONObjectExt.getCopy(profileCompanyProductionQuantity.getJSONObject(i));

                mCompanyProductionQuantity.emptyValues();
                mCompanyProductionQuantity.fromWebServiceValues(element);
                mCompanyProductionQuantity.doReplace(errorInfo);
                if (!errorInfo.isAllOk())
                    return;

                // Company Production Quantity properties
                if (element.has("properties")) {
                    HRCompanyProductionQuantityProperty mCompanyProductionQuantityProperty = new HRCompanyProductionQuantityProperty();
                    HRCompanyProductionQuantityPropertyLinked mCompanyProductionQuantityPropertyLinked = new HRCompanyProductionQuantityPropertyLinked();

                    getSyncContext().setSyncStamp(mCompanyProductionQuantityProperty);
                    getSyncContext().setSyncStamp(mCompanyProductionQuantityPropertyLinked);

                    JSONArray QuantityProperties = element.getJSONArray("properties");
                    for (int j = 0; (j < QuantityProperties.length()) && errorInfo.isAllOk(); j++) {
                        JSONObjectExt elementProperty = JSONObjectExt.getCopy(QuantityProperties.getJSONObject(j));

                        // CompanyProductionQuantityProperty
                        mCompanyProductionQuantityProperty.emptyValues();
                        mCompanyProductionQuantityProperty.setCompanyId(mCompanyProductionQuantity.getCompanyId());
                        mCompanyProductionQuantityProperty.fromWebServiceValues(elementProperty);
                        mCompanyProductionQuantityProperty.doReplace(errorInfo);
                        if (!errorInfo.isAllOk())
                            break;

                        // CompanyProductionQuantityPropertyLinked
                        mCompanyProductionQuantityPropertyLinked.emptyValues();
                        mCompanyProductionQuantityPropertyLinked.setCompanyId(mCompanyProductionQuantity.getCompanyId());
                        mCompanyProductionQuantityPropertyLinked.setQuantityId(mCompanyProductionQuantity.getQuantityId());

                        mCompanyProductionQuantityPropertyLinked.fromWebServiceValues(elementProperty);
                        mCompanyProductionQuantityPropertyLinked.doReplace(errorInfo);
                    }
                }
                if (!errorInfo.isAllOk())
                    return;

                // Called after every quantity, so a company with two quantities gets these three
                // registrations twice with the same key.
                getSyncContext().getSyncManager().addSyncTable(HRCompanyProductionQuantityProperty.getTableNameSTATIC(), mCompanyProductionQuantity.getCompanyId());
                getSyncContext().getSyncManager().addSyncTable(HRCompanyProductionQuantity.getTableNameSTATIC(), mCompanyProductionQuantity.getCompanyId());
                getSyncContext().getSyncManager().addSyncTable(HRCompanyProductionQuantityPropertyLinked.getTableNameSTATIC(), mCompanyProductionQuantity.getCompanyId());
            }
        }

        // Entity Production Unit of Measure
        if (getResponse().has("production_unit_of_measures")) {
            HRProductionUnitMeasure mProductionUnitMeasure = new HRProductionUnitMeasure();
            getSyncContext().setSyncStamp(mProductionUnitMeasure);

            JSONArray profileProductionUnitMeasure = getResponse().getJSONArray("production_unit_of_measures");
            for (int i = 0; i < profileProductionUnitMeasure.length(); i++) {
                if (!errorInfo.isAllOk())
                    return;
                JSONObjectExt element = JSONObjectExt.getCopy(profileProductionUnitMeasure.getJSONObject(i));

                mProductionUnitMeasure.emptyValues();
                mProductionUnitMeasure.fromWebServiceValues(element);
                mProductionUnitMeasure.doReplace(errorInfo);
                if (errorInfo.isAllOk())
                    getSyncContext().getSyncManager().addSyncTable(HRProductionUnitMeasure.getTableNameSTATIC());
                else
                    return;
            }
        }


        // Looks up the subject of userId. Only when it is found does the default-employee step for
        // "TMWAPP" run.
        HRSubject mSubject = new HRSubject();
        if(mSubject.fillByUserId(userId, errorInfo)){
            HRModuleDefaultEmployee mModuleDefaultEmployee = new HRModuleDefaultEmployee();
            mModuleDefaultEmployee.setSbjCompanyId(mSubject.getCompanyId());
            mModuleDefaultEmployee.setSubjectId(mSubject.getSubjectId());
            mModuleDefaultEmployee.setModuleCode("TMWAPP");

            // Example: with no "TMWAPP" record but one stored under the tilde module code, that
            // record is loaded, its module code is switched to "TMWAPP" and it is written under
            // that code.
            if(!mModuleDefaultEmployee.getByPrimaryKey(errorInfo)){
                if(errorInfo.isAllOk()) {
                    // No TMW record: copy the default-module record under the TMW module code
                    mModuleDefaultEmployee.setModuleCode("~~~~~~~~~~");

                    if(mModuleDefaultEmployee.getByPrimaryKey(errorInfo)){
                        if(errorInfo.isAllOk()) {
                            mModuleDefaultEmployee.setModuleCode("TMWAPP");
                            mModuleDefaultEmployee.doReplace(errorInfo);
                        }
                    }
                }
            }
        }


        // read the employees managed by the user
        List<HRPersonInfo> modishpart;
        // Uses getExecutionUserId() rather than the userId from the response, together with the
        // history download range from the module stamps.
        modishpart = HRUserManagedEmployeesGTL.getManagedPersonsInfoGTL(getExecutionUserId(), HRModuleConfigStamps.getHistoryDownloadRange(), errorInfo);
        // An error or an empty result leaves empIdentList as it was. Persons without employee info
        // are skipped when the list is built.
        if (errorInfo.isAllOk() && modishpart.size() > 0){
            // Creating the list of managed employees
            empIdentList = new HREmpIdentList();
            for (IHRPersonInfo person : modishpart) {
                if(person.getEmpInfo() != null)
                    empIdentList.addEmpIdent(person.getEmpInfo().getEmpIdent());
            }
        }
    }

    /**
     * Returns a positions download over the managed employees while the list is populated, and
     * null otherwise, so no further unit follows.
     */
    @Override
    public IDownloadUnit getNextDownloadUnit() {
        if (empIdentList != null && empIdentList.isPopulated()){
            return new HRduERMGetPositionsMulti(empIdentList);
        }
        return null;
    }
}
