/*
 * Holds the string codes the app uses for modules, licenses and configuration feature flags. It
 * also holds the outcomes of a module check, each with a numeric error level, and a lookup that
 * turns a module or license code into a localized name. The Modules and Licenses @StringDef
 * annotations let lint limit which constants are passed where those strings are expected. With
 * source retention they leave nothing at runtime, so strings built at runtime are not checked.
 * getMobileModuleDescription reads Android string resources through the caller's Context, so it
 * needs a live Context and the R resource ids.
 */
package com.renvalor.hrinterfaces.enums;

import android.content.Context;

import androidx.annotation.StringDef;

import com.renvalor.hrinterfaces.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class HRMobile
{
    @StringDef({Module.HRW_user, Module.HRW_approver,
                Module.GTL_Teamwork, Module.GTL_stamp, Module.GTL_Timesheet, Module.GTL_stamp_multi,
                Module.HTR_expense, Module.HTR_travel, Module.HTR_electronic_payments,
                Module.ERM_personal_documents, Module.ERM_company_communications, Module.ERM_stamp, Module.ERM_stamp_multi, Module.ERM_view_stamps, Module.ERM_notifications,Module.ERM_GreenPass_check, Module.ERM_health_check,
                Module.HM3, Module.HR1, Module.HUT_operator, Module.HUT_planner, Module.HUT_WorkFlow, Module.HUT_WorkFlow_approver,
                Module.HAU_auinci, Module.HAU_auinf, Module.HAU_auispe,
                Module.HRC, Module.HCF, Module.courses
                })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Modules {
    }

    /**
     * Provides the available modules for HRMobile.
     */
    public final class Module
    {
        /**
         * Module codes come in two styles, numbered "AP..." codes and word codes. Several equal a
         * License code: HTR_travel and License.HTR_travel are both "TRAVEL", for example. So a
         * code string alone does not show whether it came from Module or License.
         */
        public static final String HRW_user     = "AP100";
        public static final String HRW_approver = "AP110";

        public static final String GTL_Teamwork        = "TMWAPP";
        public static final String GTL_stamp           = "AP400";
        public static final String GTL_stamp_multi     = "AP401";
        public static final String GTL_Timesheet       = "AP405";

        public static final String HTR_expense             = "EXPENSE";
        public static final String HTR_travel              = "TRAVEL";
        public static final String HTR_electronic_payments = "PAYIMP";

        /**
         * ERM numbers do not follow declaration order: ERM_health_check is "AP030" and
         * ERM_notifications is "AP025". The lookup below compares whole strings, so their order
         * here has no effect.
         */
        public static final String ERM_personal_documents      = "AP015";
        public static final String ERM_company_communications  = "AP005";
        public static final String ERM_stamp                   = "AP010";
        public static final String ERM_stamp_multi             = "AP011";
        public static final String ERM_view_stamps             = "AP012";
        public static final String ERM_health_check            = "AP030";
        public static final String ERM_notifications           = "AP025";
        /**
         * Holds the same value as License.ERM_LICENSE_GreenPass_Check, so the one Module case in
         * getMobileModuleDescription also answers for that license.
         */
        public static final String ERM_GreenPass_check         = "ZTGRE";

        public static final String HM3 = "MENAP";
        public static final String HR1 = "PWAP1";

        public static final String HUT_operator      = "SCHEDAPP";
        public static final String HUT_planner       = "SCHEDMP";
        public static final String HUT_WorkFlow      = "WFSCHE";
        public static final String HUT_WorkFlow_approver = "WFSCHEAPP";

        public static final String HAU_auinf = "AUINF";
        public static final String HAU_auinci = "AUINCI";
        public static final String HAU_auispe = "AUISPE";

        public static final String HRC = "WFCOM";

        public static final String HCF = "CARAPP";

        public static final String courses = "COURSES";
    }

    @StringDef({License.HTR, License.HRW_LICENSE, License.GTL_LICENSE,
            License.HTR_travel, License.HTR_expense, License.HTR_electronic_payments,
            License.ERM_LICENSE_comms, License.ERM_LICENSE_stamp, License.ERM_LICENSE_GreenPass_Check,
            License.HM3, License.HR1, License.HUT_operator, License.HUT_planner, License.HUT_WorkFlow,
            License.HAU_auinci, License.HAU_auinf, License.HAU_auispe,
            License.HRC, License.HCF, License.courses
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Licenses{}

    /**
     * Provides the available licenses for HRMobile.
     */
    public final class License
    {
        /**
         * Of the License values, only TAWFAP, TMSHAPP, ZTAPP, TPAPP and CLOAPP differ from every
         * Module value. Every other License code reaches getMobileModuleDescription through the
         * Module case that holds the same string.
         */
        public static final String HRW_LICENSE  = "TAWFAP";
        public static final String GTL_LICENSE  = "TMSHAPP";
        /**
         * getMobileModuleDescription has no case for this value, so passing it returns an empty
         * string.
         */
        public static final String HTR          = "ZTAPP";
        public static final String HTR_travel   = "TRAVEL";
        public static final String HTR_expense  = "EXPENSE";
        public static final String HTR_electronic_payments = "PAYIMP";

        public static final String ERM_LICENSE_comms = "TPAPP";
        public static final String ERM_LICENSE_stamp = "CLOAPP";
        public static final String ERM_LICENSE_GreenPass_Check = "ZTGRE";
        public static final String HM3  = "MENAP";
        public static final String HR1  = "PWAP1";
        public static final String HUT_operator  = "SCHEDAPP";
        public static final String HUT_planner   = "SCHEDMP";
        public static final String HUT_WorkFlow  = "WFSCHE";

        public static final String GTL_Teamwork  = "TMWAPP";
        public static final String courses = "COURSES";

        public static final String HAU_auinf = "AUINF";
        public static final String HAU_auinci = "AUINCI";
        public static final String HAU_auispe = "AUISPE";

        public static final String HRC = "WFCOM";

        public static final String HCF = "CARAPP";
    }

    /**
     * HRMobile configuration features
     * They describe various features handled with flags
     */
    public final class Feature
    {
        /**
         * Each value is a flag key, and a string comparison sees the value, not the constant name.
         * Names and values differ in places: NEED_EXCHANGE_RATES holds "erm_daily_changes". So
         * trace a flag by its value, and note that editing a value changes the key, while renaming
         * a constant does not.
         */
        public static final String BACKWARD_COMMON_TABLES = "backwardCommonTables";
        public static final String GTL_TMW_NEW_CONFIGURATION_FLAGS = "gtlTmwNewConfigurationFlags";
        public static final String HTR_RECEIPTS_TEXT_RECOGNITION = "htrRecepitsTextRecognition";
        public static final String HTR_SEND_CREDIT_CARD_TRANSACTIONS = "htrSendCreditCardTrans";
        public static final String NEED_EXCHANGE_RATES = "erm_daily_changes";
        public static final String BACKWARD_STAMP_REASONS = "backwardStampReasons";
        public static final String HR1_RELATED_SUBJECT_NOT_MANDATORY = "hr1_related_subject_not_mandatory";
        public static final String GTL_RESET_ITEMS = "gtlResetItems";
        public static final String CITIES_DOWNLOAD_ON_DEMAND = "citiesDownloadOnDemand";

        public static final String GTL_TMW_NEW_REQUEST_ENTITIES_NOTES = "gtlNewRequestEntitiesNotesTmw";
        public static final String GTL_TMW_GET_EMPLOYEE_ON_DEMAND = "getEmployeeOnDemandGtlTmw";
        public static final String GTL_TMW_REQUESTS_ALLOWANCE_MANAGEMENT = "gtlTmwRequestsAllowanceMgmt";
        public static final String BACKWARD_PUBLISH_PLAN = "backwardPublishPlan";
        public static final String ERM_HEALTH_CHECK_2 = "ermHealthCheck2" ;

        public static final String HRW_OVERTIME_PROCESS_ID_HANDLED = "overtimeProcessIdHandled";

        public static final String GTL_TMW_NEW_WF_GROUPS_MANAGEMENT = "newWorkFlowGroupsManagementGtlTmw";
        public static final String GTL_TMW_QUANTITY_FILLING = "quantityFillingGtlTmw";
        public static final String GTL_TSH_QUANTITY_FILLING = "quantityFillingGtlTsh";
        public static final String GTL_POST_NOCTURNAL = "gtlPostNocturnal";
        public static final String GTL_GET_TABLES_PROTO_TRANSPORT = "gtlGetTablesProtoTransport";

        public static final String GTL_TMW_SEND_ONLY_MODIFIED_RECORD = "gtlTmwSendOnlyModifiedRecord";
        public static final String GTL_TMW_REFRESH_DATA_BEFORE_LOCK = "gtlTmwRefreshDataBeforeLock";
        public static final String HTR_MULTIPLE_ATTACHMENTS = "htrMultipleAttachments";
        public static final String HUT_OPERATOR_AND_SHIFT_NOTE_MANAGEMENT = "hutOperatorAndShiftNotesMgmt";
        public static final String GTL_TMW_ARREARS_BIDIRECTIONAL = "gtlTmwSendArrearsBidirectional";

        /**
         * Numbered keys such as HRW_PROTOBUF_TRANSPORT_1 and HRW_PROTOBUF_TRANSPORT_2 are separate
         * strings, so each one is its own flag.
         */
        public static final String GTL_TMW_PROTOTRASPORT_1 = "gtlTmwProtoTransport1";
        public static final String HRW_PROTOBUF_TRANSPORT_1 = "hrwProtoTransport1";
        public static final String HRW_PROTOBUF_TRANSPORT_2 = "hrwProtoTransport2";
        public static final String HTR_PROTOBUF_TRANSPORT_1 = "htrProtoTransport1";
        public static final String HUT_PROTOBUF_TRANSPORT_1 = "hutProtoTransport1";
        public static final String HUT_PROTOBUF_TRANSPORT_2 = "hutProtoTransport2";


        public static final String HTR_FATTURA_ELETTRONICA = "htrFatturaElettronica";
        public static final String HTR_APPROVER_EXPENSE = "htrApproverExpense";
        public static final String HTR_APPROVER_TRAVEL = "htrApproverTravel";
        public static final String HTR_TRAVEL = "htrTravel";
        public static final String HTR_EXPENSE_FULL = "htrExpenseFull";
        public static final String HTR_EXPENSE_ELECTRONIC_PAYMENTS = "htrExpenseElectronicPayments";

        public static final String NEED_COMMON_TABLES = "needCommonTables";
        public static final String ERM_DOWNLOAD_USER_COMMUNICATION_SLIDER_FLAG = "erm_download_communication_slider_flag";

        public static final String HTR_EXPENSE_OLD = "htrExpenseOld";
        public static final String NEED_ATTENDANCE_REASONS = "attendanceReasons";
        public static final String NEED_TERMINAL_GROUP_ID = "needTerminalGroupId";
        public static final String CHANGE_PASSWORD = "changePassword";
        public static final String ENTITIES_TAGS = "entitiesTags";
        public static final String SUBJECTS_TAGS = "subjectsTags";
        public static final String SEND_LOGS = "sendLogs";
        public static final String CHANGE_PIN = "changePin";
        public static final String HAU_SEND_ATTACHMENTS_SERVICE = "hau_send_attachments_service";
        public static final String ERM_REGISTER_NOTIFICATION_TOKEN_2 = "ermNotifyTokenV2";
        public static final String ERM_MARK_COMPANY_COMMUNICATIONS = "erm_mark_company_communications";
        public static final String TMW_MULTI_COMPANIES = "tmwMultiCompanies";
        public static final String ERM_SSO_REVOKE_CERT = "erm_sso_revoke_cert";
        public static final String ERM_ATTENDANCE_STAMPS_DOWNLOAD = "erm_attendance_stamps_download";
        public static final String ERM_MARK_USER_NOTIFICATIONS = "erm_mark_user_notifications";
        public static final String HCF_INFO_CAR = "hcfInfoCar";
        public static final String ERM_DOWNLOAD_PROVINCE = "erm_download_province";
        public static final String BACKWARD_GTL_TIMECARDS = "backwardTimeCardGTL";
        public static final String BACKWARD_SEND_ATTENDANCE_STAMPS = "backwardSendAttendanceStamps";
        public static final String DEVICE_CALENDARS = "deviceCalendar";
        public static final String COMPANY_COMMUNICATION_DOWNLOAD_FROM_DMS = "companyCommunicationFromDms";
        public static final String HRW_CHANGESHIFT_STAMPS_NOTES = "hrw_changeshift_stamps_notes";
        public static final String ERM_MARK_PERSONAL_DOCUMENTS = "erm_mark_personal_documents";

        public static final String ERM_POSITIONS_DOWNLOAD = "erm_positions_download";
        public static final String ERM_DOWNLOAD_ZIP_CODES = "erm_download_zip_codes";
        public static final String ERM_DOWNLOAD_USER_IMG = "erm_download_user_img";
        public static final String ERM_DOWNLOAD_USER_DATA = "erm_download_user_data";
        public static final String ERM_DOWNLOAD_USER_DATA_2 = "erm_download_user_data2";
        public static final String ERM_ARCHIVE_COMPANY_COMMUNICATIONS = "erm_archive_company_communications";
    }


    /**
     * Outcomes of a module check, each tied to a fixed error level. OK is 0 and GENERIC_ERROR is
     * 9999. Levels from 2010 up cover app-wide problems and the first four module errors, and 1010
     * to 1070 cover the remaining module, user, subject/employee and custom errors.
     */
    public enum ModuleCheckResponse
    {
        GENERIC_ERROR(9999),
        
        /** APP errors */
        auth_app_NOT_AUTHENTICATED (2100),
        auth_app_DEVICE_NOT_YET_REGISTERED (2090),
        auth_app_DEVICE_IS_LOCKED (2080),
        auth_app_DEVICE_NOT_CONFIGURED (2070),
        auth_app_ALL_WEBAPPS_MISSING_OR_INCOMPATIBLE (2060),
        auth_app_ALL_LICENSES_MISSING (2050),
        auth_app_NO_MODULES_ENABLED_FOR_USER (2040),
        auth_app_ALL_SERVER_CONFIG_NOT_DOWNLOADED(2035),

        /** MODULE errors */
        auth_module_MODULE_NOT_PROVIDED(2030),
        auth_module_TABLET_DEVICE_REQUIRED(2025),
        auth_module_WEBAPP_MISSING (2020),
        auth_module_WEBAPP_VERSION_INVALID (2010),
        auth_module_MODULE_NOT_LICENSED (1070),
        auth_module_SERVER_CONFIG_NOT_DOWNLOADED (1065),
        /**
         * Declared after auth_module_SERVER_CONFIG_NOT_DOWNLOADED even though its level is higher
         * (1066 against 1065). So ordinal() and compareTo do not follow error level; rank outcomes
         * by comparing getErrorLevel() values.
         */
        auth_module_STARTUP_DATA_NOT_DOWNLOADED (1066),

        /** USER errors */
        auth_user_MODULE_NOT_ENABLED_FOR_USER(1060),
        auth_user_MISSING_CONFIGURATION_FOR_USER(1050),

        /** {Subject,Employee} errors */
        auth_current_SUBJECT_REQUIRED (1040),
        /**
         * Shares level 1040 with auth_current_SUBJECT_REQUIRED, so getErrorLevel cannot tell them
         * apart. The same holds for the three 1030 entries and the three 1020 entries below. Any
         * lookup from an int back to a constant would need a rule for which one to return.
         */
        auth_current_EMPLOYEE_REQUIRED (1040),
        auth_current_MISSING_CONFIGURATION_FOR_USER (1030),
        auth_current_MISSING_CONFIGURATION_FOR_SUBJECT (1030),
        auth_current_MISSING_CONFIGURATION_FOR_EMPLOYEE (1030),

        /** CUSTOM errors */
        auth_custom_CONFIG_NOT_VALID_FOR_USER (1020),
        auth_custom_CONFIG_NOT_VALID_FOR_SUBJECT (1020),
        auth_custom_CONFIG_NOT_VALID_FOR_EMPLOYEE (1020),

        auth_custom_CONFIG_NOT_VALID_FOR_MODULE (1010),
        OK(0);

        private int errorlevel;
        ModuleCheckResponse(int errorlevel){this.errorlevel = errorlevel;}

        /**
         * Returns the int given in the constant's declaration; for example,
         * auth_module_WEBAPP_MISSING gives 2020.
         */
        public int getErrorLevel(){
            return this.errorlevel;
        }
    }

    /**
     * Returns the localized name for a module or license code. Any code without a case, such as
     * Module.courses or License.HTR, gets an empty string. A null module throws
     * NullPointerException, because a Java switch on a String calls hashCode on it.
     */
    public static String getMobileModuleDescription(@Modules String module, Context context)
    {
        // Case labels must be distinct constant values, so only one constant of each equal
        // Module/License pair may appear. Adding License.HTR_travel beside Module.HTR_travel would
        // fail to compile as a duplicate label.
        switch(module){
            case Module.HRW_user:                  return context.getString(R.string.hrw_user_module);
            case Module.HRW_approver:              return context.getString(R.string.hrw_approver_module);
            // The four License constants in this switch are the ones whose values match no Module
            // case, so they need labels of their own.
            case License.HRW_LICENSE:              return context.getString(R.string.hrw_license_module);
            case Module.GTL_Teamwork:              return context.getString(R.string.gtl_teamwork_module);
            case Module.GTL_stamp:                 return context.getString(R.string.gtl_stamp_module);
            case Module.GTL_stamp_multi:           return context.getString(R.string.gtl_stamp_multi_module);
            case Module.GTL_Timesheet:             return context.getString(R.string.gtl_timesheet_module);
            case License.GTL_LICENSE:              return context.getString(R.string.gtl_license_module);
            case Module.HTR_travel:                return context.getString(R.string.htr_module_travel);
            case Module.HTR_expense:               return context.getString(R.string.htr_module_expense);
            case Module.HTR_electronic_payments:   return context.getString(R.string.htr_module_electronic_payments);
            case Module.ERM_personal_documents:    return context.getString(R.string.erm_personal_documents_module);
            case Module.ERM_company_communications:return context.getString(R.string.erm_company_communications_module);
            case Module.ERM_stamp:                 return context.getString(R.string.erm_stamp_module);
            case Module.ERM_stamp_multi:           return context.getString(R.string.erm_stamp_multi_module);
            case Module.ERM_view_stamps:           return context.getString(R.string.erm_view_stamps_module);
            case Module.ERM_health_check:          return context.getString(R.string.erm_health_check_module);
            case Module.ERM_notifications:         return context.getString(R.string.erm_notifications_module);
            // Also matches License.ERM_LICENSE_GreenPass_Check, since both hold "ZTGRE".
            case Module.ERM_GreenPass_check:       return context.getString(R.string.green_pass_check_module);
            case License.ERM_LICENSE_comms:        return context.getString(R.string.erm_license_comms_module);
            case License.ERM_LICENSE_stamp:        return context.getString(R.string.erm_license_stamp_module);
            case Module.HM3:                       return context.getString(R.string.hm3_module);
            case Module.HR1:                       return context.getString(R.string.hr1_module);
            case Module.HUT_planner:               return context.getString(R.string.hut_panner_module);
            case Module.HUT_operator:              return context.getString(R.string.hut_operator_module);
            case Module.HUT_WorkFlow:              return context.getString(R.string.hut_workflow_operator_module);
            case Module.HUT_WorkFlow_approver:     return context.getString(R.string.hut_workflow_approver_module);
            case Module.HAU_auinf:                 return context.getString(R.string.hau_module_auinf);
            case Module.HAU_auinci:                return context.getString(R.string.hau_module_auinci);
            case Module.HAU_auispe:                return context.getString(R.string.hau_module_auispe);
            case Module.HRC:                       return context.getString(R.string.hrc_module);
            case Module.HCF:                       return context.getString(R.string.hcf_module);
            default: return "";
        }
    }

}
