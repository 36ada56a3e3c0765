/*
 * Static yes/no checks that read named feature flags from the model returned by
 * AppConfiguration.getModel(). Most return only whether one feature is enabled. A few also require
 * SSO state from SSOManager, a preference from ZPrefsContext, or per-company settings from the
 * config of the "TMWAPP" or "AP405" module. The TMW checks build on one another: the quantities
 * workflow-groups check requires both the quantity-filling check and the hours workflow-groups
 * check to pass for the same company. Every call reads the model again, and nothing is cached
 * here.
 */
package com.renvalor.hrobjects.app;

import com.renvalor.hrinterfaces.GTL.IHRCompanyConfigTMW;
import com.renvalor.hrobjects.GTL.HRModuleConfigGTL_TMW;
import com.renvalor.hrobjects.GTL.HRModuleConfigGTL_TSH;
import com.renvalor.zobjects.app.SSOManager;
import com.renvalor.zobjects.app.ZPrefsContext;

/**
 * The class has only static methods and no state, so results always reflect the model's current
 * contents.
 */
public class HRfunctions
{
    
    @Deprecated
    public static boolean allowCitiesListDownload()
    {
        // The feature key strings often differ from the method names (here
        // "citiesDownloadOnDemand"). When tracing a flag, search for the key, not the method.
        return AppConfiguration.getModel().getFeature("citiesDownloadOnDemand").isEnabled();
    }

    @Deprecated
    public static boolean backwardPublishPlan()
    {
        return AppConfiguration.getModel().getFeature("backwardPublishPlan").isEnabled();
    }

    @Deprecated
    public static boolean backwardDownloadCommonTables()
    {
        return AppConfiguration.getModel().getFeature("backwardCommonTables").isEnabled();
    }

    @Deprecated
    public static boolean backwardDownloadStampReasons()
    {
        return AppConfiguration.getModel().getFeature("backwardStampReasons").isEnabled();
    }

    @Deprecated
    public static boolean backwardDownloadTimecardGTL()
    {
        return AppConfiguration.getModel().getFeature("backwardTimeCardGTL").isEnabled();
    }
    
    @Deprecated
    public static boolean needEntityTags()
    {
        return AppConfiguration.getModel().getFeature("entitiesTags").isEnabled();
    }
    
    @Deprecated
    public static boolean needSubjectTags()
    {
        return AppConfiguration.getModel().getFeature("subjectsTags").isEnabled();
    }
    
    @Deprecated
    public static boolean needAttendanceReasons()
    {
        return AppConfiguration.getModel().getFeature("attendanceReasons").isEnabled();
    }
    
    @Deprecated
    public static boolean needCommonTables()
    {
        return AppConfiguration.getModel().getFeature("needCommonTables").isEnabled();
    }
    
    @Deprecated
    public static boolean allowChangePIN()
    {
        return AppConfiguration.getModel().getFeature("changePin").isEnabled();
    }
    
    public static boolean allowChangePassword()
    {
        // Both conditions must hold. When SSOManager reports SSO as not disabled, the result is
        // false whatever the "changePassword" flag says.
        return AppConfiguration.getModel().getFeature("changePassword").isEnabled() && SSOManager.get().isDisabled();
    }
    
    public static boolean allowRevokeSSO()
    {
        // The three conditions are evaluated left to right with short-circuiting. When the
        // "erm_sso_revoke_cert" flag is off, neither SSOManager nor ZPrefsContext is consulted.
        return AppConfiguration.getModel().getFeature("erm_sso_revoke_cert").isEnabled() && SSOManager.get().isEnabledSSO() && ZPrefsContext.get().getAllowRevokeSSOCert();
    }

    @Deprecated
    public static boolean needTerminalGroupId()
    {
        return AppConfiguration.getModel().getFeature("needTerminalGroupId").isEnabled();
    }

    @Deprecated
    public static boolean accessDeviceCalendars()
    {
        return AppConfiguration.getModel().getFeature("deviceCalendar").isEnabled();
    }
    
    @Deprecated
    public static boolean allowSendLog()
    {
        return AppConfiguration.getModel().getFeature("sendLogs").isEnabled();
    }

    @Deprecated
    public static boolean allowMultipleAttachmentsHTR()
    {
        return AppConfiguration.getModel().getFeature("htrMultipleAttachments").isEnabled();
    }
    
    @Deprecated
    public static boolean allowPostNightGTL()
    {
        return AppConfiguration.getModel().getFeature("gtlPostNocturnal").isEnabled();
    }

    @Deprecated
    public static boolean allowMultiCompaniesGTL_TMW()
    {
        return AppConfiguration.getModel().getFeature("tmwMultiCompanies").isEnabled();
    }

    @Deprecated
    public static boolean allowDownloadUserCompanyCommunicationFromDMS()
    {
        return AppConfiguration.getModel().getFeature("companyCommunicationFromDms").isEnabled();
    }

    @Deprecated
    public static boolean allowOvertimeProcessIdHandledHRW()
    {
        return AppConfiguration.getModel().getFeature("overtimeProcessIdHandled").isEnabled();
    }

    public static boolean allowQuantityFillingGTL_TSH()
    {
        // The "AP405" module config is cast to HRModuleConfigGTL_TSH and fetched twice. A null
        // employee config yields false before getHasQuantities is reached.
        return AppConfiguration.getModel().getFeature("quantityFillingGtlTsh").isEnabled() && ((HRModuleConfigGTL_TSH)AppConfiguration.getModel().getModule("AP405").getModuleConfig()).getEmployeeConfigGTL() != null && ((HRModuleConfigGTL_TSH)AppConfiguration.getModel().getModule("AP405").getModuleConfig()).getEmployeeConfigGTL().getHasQuantities();
    }

    public static boolean allowQuantityFillingGTL_TMW(String sCompany)
    {
        // The module must be enabled and have a non-null config before the cast to
        // HRModuleConfigGTL_TMW. The answer then depends on the given company through
        // isQuantitiesEnabled(sCompany).
        return AppConfiguration.getModel().getFeature("quantityFillingGtlTmw").isEnabled() && AppConfiguration.getModel().getModule("TMWAPP").isEnabled() && AppConfiguration.getModel().getModule("TMWAPP").getModuleConfig() != null && ((HRModuleConfigGTL_TMW)AppConfiguration.getModel().getModule("TMWAPP").getModuleConfig()).isQuantitiesEnabled(sCompany);
    }

    public static boolean allowEmployeeManagedWFGroupsForQuantitiesGTL_TMW(String sCompany)
    {
        // The hours check runs before the last operand, and it has already confirmed that
        // getCompanyConfigTMW(sCompany) is non-null. The result is true only when that company's
        // quantity mode is ByQuantityEmp.
        return allowQuantityFillingGTL_TMW(sCompany) && allowEmployeeManagedWFGroupsForHoursGTL_TMW(sCompany) && ((HRModuleConfigGTL_TMW)AppConfiguration.getModel().getModule("TMWAPP").getModuleConfig()).getCompanyConfigTMW(sCompany).getQuantityMode() == IHRCompanyConfigTMW.QuantityMode.ByQuantityEmp;
    }

    public static boolean allowEmployeeManagedWFGroupsForHoursGTL_TMW(String sCompany)
    {
        // True only when the flag is on, the TMWAPP config exists, the company has a config, and
        // that config does not allow other resources. Unlike allowQuantityFillingGTL_TMW, this
        // check does not consult the module's isEnabled.
        return AppConfiguration.getModel().getFeature("newWorkFlowGroupsManagementGtlTmw").isEnabled() && AppConfiguration.getModel().getModule("TMWAPP").getModuleConfig() != null && ((HRModuleConfigGTL_TMW) AppConfiguration.getModel().getModule("TMWAPP").getModuleConfig()).getCompanyConfigTMW(sCompany) != null && !((HRModuleConfigGTL_TMW) AppConfiguration.getModel().getModule("TMWAPP").getModuleConfig()).getCompanyConfigTMW(sCompany).getAllowOtherResources();
    }
}
