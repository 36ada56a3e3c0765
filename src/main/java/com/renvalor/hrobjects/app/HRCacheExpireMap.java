/*
 * Builds a table of cache expiry values, one for each persisted table and each download unit.
 * Tables are named by their static getTableNameSTATIC() value and download units by their fully
 * qualified class name. Each name is paired with an integer read from the app's integer resources
 * (default_cache_expire_time and the cache_expire_time_* family). The public get method creates
 * and fills a new map on every call. Every name passes through the private getKey helper, which
 * delegates to DbCacheManager.getResourceName, so table keys and class keys end up in one string
 * namespace. Nothing is kept between calls, and a Context is needed because the durations come
 * from resources rather than from code.
 */
package com.renvalor.hrobjects.app;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.renvalor.dblib.DbCacheManager;
import com.renvalor.hrobjects.ERM.HRSystem;
import com.renvalor.hrobjects.ERM.HRToken;
import com.renvalor.hrobjects.ERM.HRUserCompanyCommunication;
import com.renvalor.hrobjects.ERM.HRUserNotification;
import com.renvalor.hrobjects.ERM.HRUserPersonalDocument;
import com.renvalor.hrobjects.GTL.HRArrearsTMW;
import com.renvalor.hrobjects.GTL.HRBalanceTMW;
import com.renvalor.hrobjects.GTL.HRBudgetTMW_Daily;
import com.renvalor.hrobjects.GTL.HRBudgetTMW_Monthly;
import com.renvalor.hrobjects.GTL.HRBudgetTMW_Weekly;
import com.renvalor.hrobjects.GTL.HRCompanyConfigGTL;
import com.renvalor.hrobjects.GTL.HRCompanyProductionQuantity;
import com.renvalor.hrobjects.GTL.HRCompanyProductionQuantityProperty;
import com.renvalor.hrobjects.GTL.HRCompanyProductionQuantityPropertyLinked;
import com.renvalor.hrobjects.GTL.HREmployeeConfigGTL;
import com.renvalor.hrobjects.GTL.HREmployeeEntity;
import com.renvalor.hrobjects.GTL.HREmployeesOtherAbsencesTMW;
import com.renvalor.hrobjects.GTL.HREntitiesIdTag;
import com.renvalor.hrobjects.GTL.HREntitiesWorkflowGroups;
import com.renvalor.hrobjects.GTL.HREntity;
import com.renvalor.hrobjects.GTL.HREntityDependencies;
import com.renvalor.hrobjects.GTL.HREntityDependenciesTMW;
import com.renvalor.hrobjects.GTL.HREntityDetail;
import com.renvalor.hrobjects.GTL.HREntityReasonsTMW;
import com.renvalor.hrobjects.GTL.HREntityTypesConfig;
import com.renvalor.hrobjects.GTL.HROtherAbsencesTMW;
import com.renvalor.hrobjects.GTL.HRProductionQuantityItemData;
import com.renvalor.hrobjects.GTL.HRProductionQuantityItemData2;
import com.renvalor.hrobjects.GTL.HRRequestDiaryDetailTMW;
import com.renvalor.hrobjects.GTL.HRRequestTMW;
import com.renvalor.hrobjects.GTL.HRTimesheetAttendanceData;
import com.renvalor.hrobjects.GTL.HRTimesheetDayData;
import com.renvalor.hrobjects.GTL.HRTimesheetItemData;
import com.renvalor.hrobjects.GTL.HRUserConfigGTL;
import com.renvalor.hrobjects.HAU.HRAuditModel;
import com.renvalor.hrobjects.HAU.HRAuditReporting;
import com.renvalor.hrobjects.HAU.HRAuditRule;
import com.renvalor.hrobjects.HAU.HRAuditSurvey;
import com.renvalor.hrobjects.HAU.HRUserConfigHAU;
import com.renvalor.hrobjects.HCF.HRCarBookingRequest;
import com.renvalor.hrobjects.HCF.HRCarBookingReservation;
import com.renvalor.hrobjects.HCF.HRCarBookingUserAvailability;
import com.renvalor.hrobjects.HCF.HRCarFleetAccident;
import com.renvalor.hrobjects.HCF.HRCarFleetAccidentDetail;
import com.renvalor.hrobjects.HCF.HRCarFleetAttachments;
import com.renvalor.hrobjects.HCF.HRCarFleetConsumption;
import com.renvalor.hrobjects.HCF.HRCarFleetFailure;
import com.renvalor.hrobjects.HCF.HRCarFleetFailureDetail;
import com.renvalor.hrobjects.HCF.HRCarFleetFine;
import com.renvalor.hrobjects.HCF.HRCarFleetMaintenanceDeadline;
import com.renvalor.hrobjects.HCF.HRCarFleetMaintenanceHistory;
import com.renvalor.hrobjects.HCF.HRCarFleetMaintenanceHistoryDetail;
import com.renvalor.hrobjects.HCF.HRCarFleetPermit;
import com.renvalor.hrobjects.HCF.HRCarFleetRefuel;
import com.renvalor.hrobjects.HCF.HRCarFleetTelemetry;
import com.renvalor.hrobjects.HCF.HRCarFleetToll;
import com.renvalor.hrobjects.HCF.HRUserConfigHCF;
import com.renvalor.hrobjects.HRAppUserPreferences;
import com.renvalor.hrobjects.HRCarFleetUnavailability;
import com.renvalor.hrobjects.HRCity;
import com.renvalor.hrobjects.HRCommonReason;
import com.renvalor.hrobjects.HRCompany;
import com.renvalor.hrobjects.HRCountry;
import com.renvalor.hrobjects.HRCurrency;
import com.renvalor.hrobjects.HREmployee;
import com.renvalor.hrobjects.HREmployeeReason;
import com.renvalor.hrobjects.HRExchangeRates;
import com.renvalor.hrobjects.HRProvince;
import com.renvalor.hrobjects.HRRequest;
import com.renvalor.hrobjects.HRStampData;
import com.renvalor.hrobjects.HRSubject;
import com.renvalor.hrobjects.HRUser;
import com.renvalor.hrobjects.HRW.HRCompanyConfigHRW;
import com.renvalor.hrobjects.HRW.HREmployeeConfigHRW;
import com.renvalor.hrobjects.HRW.HREmployeeTotalizer;
import com.renvalor.hrobjects.HRW.HRUserConfigHRW;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceAnomalies;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceOvertimes;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceReasons;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceStamps;
import com.renvalor.hrobjects.HRW.HRWorkFlowAttendanceTotalizer;
import com.renvalor.hrobjects.HRZipCode;
import com.renvalor.hrobjects.HTR.HRZTravelExpDraftRow;
import com.renvalor.hrobjects.HTR.HRZTravelExpPreference;
import com.renvalor.hrobjects.HTR.HRZTravelExpenseGenericItem;
import com.renvalor.hrobjects.HUT.HRActivityAltCarTypeHUT;
import com.renvalor.hrobjects.HUT.HRActivityAvailableShiftHUT;
import com.renvalor.hrobjects.HUT.HRActivityEmployeeHUT;
import com.renvalor.hrobjects.HUT.HRActivityHUT;
import com.renvalor.hrobjects.HUT.HRActivitySchdGroupHUT;
import com.renvalor.hrobjects.HUT.HRCompanyConfigHUT;
import com.renvalor.hrobjects.HUT.HREmployeePlannedDurationHUT;
import com.renvalor.hrobjects.HUT.HRJobOrderHUT;
import com.renvalor.hrobjects.HUT.HRJobOrderSchdGroupHUT;
import com.renvalor.hrobjects.HUT.HRPlanningDaoActivity;
import com.renvalor.hrobjects.HUT.HRPlanningDaoReason;
import com.renvalor.hrobjects.HUT.HRPlanningDaoRequirement;
import com.renvalor.hrobjects.HUT.HRPlanningDaoShift;
import com.renvalor.hrobjects.HUT.HRPlanningDaoShiftTask;
import com.renvalor.hrobjects.HUT.HRPlanningProcessedHUT;
import com.renvalor.hrobjects.HUT.HRPlanningPublishedHUT;
import com.renvalor.hrobjects.HUT.HRRequestWorkflowActionHUT;
import com.renvalor.hrobjects.HUT.HRRequest_PlanningDetail;
import com.renvalor.hrobjects.HUT.HRRequirementHUT;
import com.renvalor.hrobjects.HUT.HRSchdGroupHUT;
import com.renvalor.hrobjects.HUT.HRShiftHUT;
import com.renvalor.hrobjects.HUT.HRTaskHUT;
import com.renvalor.hrobjects.HUT.HRUserCarFleetSchdGroupHUT;
import com.renvalor.hrobjects.HUT.HRUserConfigHUT;
import com.renvalor.hrobjects.HUT.HRUserManagedEmployeeHUT;
import com.renvalor.hrobjects.HUT.HRUserManagedSchdGroupHUT;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.TandA.HRStampCause;
import com.renvalor.hrobjects.courses.CourseSession;
import com.renvalor.hrobjects.courses.CourseStamp;
import com.renvalor.hrobjects.downloadws.units.ERM.ConfigDownloadUnitERM;
import com.renvalor.hrobjects.downloadws.units.ERM.HRduERMGetCheckAnswers;
import com.renvalor.hrobjects.downloadws.units.ERM.HRduERMGetPositionsMulti;
import com.renvalor.hrobjects.downloadws.units.ERM.HRduERMGetPositionsUser;
import com.renvalor.hrobjects.downloadws.units.ERM.HRduERMGetStampsHistory;
import com.renvalor.hrobjects.downloadws.units.ERM.HRduERMGetStampsToday;
import com.renvalor.hrobjects.downloadws.units.ERM.HRduERMGetUserData;
import com.renvalor.hrobjects.downloadws.units.ERM.UserImgDownloadUnit;
import com.renvalor.hrobjects.downloadws.units.GTL.HRduGetReasonsTMW;
import com.renvalor.hrobjects.downloadws.units.GTL.HRduGetRequestsAllowanceTMW;
import com.renvalor.hrobjects.downloadws.units.HCF.StartupDownloadUnitHCF;
import com.renvalor.hrobjects.downloadws.units.HM3.HRduHM3GetReservations;
import com.renvalor.hrobjects.downloadws.units.HM3.HRduHM3GetUserConfig;
import com.renvalor.hrobjects.downloadws.units.HR1.HRduHR1GetDataTimecard;
import com.renvalor.hrobjects.downloadws.units.HR1.HRduHR1StartupUserConfig;
import com.renvalor.hrobjects.downloadws.units.HRC.HRduHRCGetCommunicationConfig;
import com.renvalor.hrobjects.downloadws.units.HRC.HRduHRCGetRequests;
import com.renvalor.hrobjects.downloadws.units.HRW.HRduHRWGetReasons;
import com.renvalor.hrobjects.downloadws.units.HRW.HRduHRWGetTimecards;
import com.renvalor.hrobjects.downloadws.units.HTR.ConfigDownloadUnitHTR;
import com.renvalor.hrobjects.downloadws.units.HTR.HRduHTRGetCreditCardTransactions;
import com.renvalor.hrobjects.downloadws.units.HTR.HRduHTRGetDataExpense;
import com.renvalor.hrobjects.downloadws.units.HTR.HRduHTRGetDataTravel;
import com.renvalor.hrobjects.downloadws.units.HTR.HRduHTRGetDistances;
import com.renvalor.hrobjects.downloadws.units.HTR.HRduHTRGetRequestsExpense;
import com.renvalor.hrobjects.downloadws.units.HTR.HRduHTRGetRequestsTravel;
import com.renvalor.hrobjects.downloadws.units.HTR.HRduHTRStartupData;

import java.util.Map;

/**
 * Has no fields, so it keeps no state between calls; get is the only public entry point and getKey
 * is its sole helper.
 */
public class HRCacheExpireMap {
    /**
     * Reads every expiry value through mContext.getResources().getInteger, so mContext must be
     * non-null or the first put throws a NullPointerException. The result is a new, mutable map
     * owned by the caller, and changes to it do not affect later calls. Looking up a name that has
     * no entry returns null, and unboxing that null into an int throws. Callers therefore need a
     * fallback for tables or units not listed below.
     */
    public static Map<String,Integer> get(Context mContext) {
        // ArrayMap keeps its keys in arrays sorted by hash code and finds them by binary search.
        // Iteration follows that hash order, not insertion order, so the numbered groups below
        // only help reading and do not affect lookups. Each put may shift the arrays, a cost paid
        // once per call while the map is built.
        Map<String, Integer> expireMap = new ArrayMap<>();

        // 1. Tabelle comuni + download unit ERM
        expireMap.put(getKey(HRCompany.getTableNameSTATIC()),               mContext.getResources().getInteger(R.integer.default_cache_expire_time));
        expireMap.put(getKey(HRUser.getTableNameSTATIC()),                  mContext.getResources().getInteger(R.integer.default_cache_expire_time));
        expireMap.put(getKey(HRSubject.getTableNameSTATIC()),               mContext.getResources().getInteger(R.integer.default_cache_expire_time));
        expireMap.put(getKey(HREmployee.getTableNameSTATIC()),              mContext.getResources().getInteger(R.integer.default_cache_expire_time));
        // The lifetime is whatever the named resource defines in the resource files. Nothing here
        // checks that a resource's value matches the duration its name suggests, so read the
        // resource, not the name, when judging how long an entry lasts.
        expireMap.put(getKey(HRStampCause.getTableNameSTATIC()),            mContext.getResources().getInteger(R.integer.cache_expire_time_one_week));
        // This is the only entry that reads cache_expire_time_one_year; every other table in this
        // group uses a shorter-named resource.
        expireMap.put(getKey(HRCity.getTableNameSTATIC()),                  mContext.getResources().getInteger(R.integer.cache_expire_time_one_year));
        expireMap.put(getKey(HRCountry.getTableNameSTATIC()),               mContext.getResources().getInteger(R.integer.cache_expire_time_one_week));
        expireMap.put(getKey(HRCurrency.getTableNameSTATIC()),              mContext.getResources().getInteger(R.integer.cache_expire_time_one_week));
        expireMap.put(getKey(HRZipCode.getTableNameSTATIC()),               mContext.getResources().getInteger(R.integer.cache_expire_time_one_month));
        expireMap.put(getKey(HRProvince.getTableNameSTATIC()),              mContext.getResources().getInteger(R.integer.cache_expire_time_one_month));
        // Notifications, personal documents and company communications share
        // cache_expire_time_one_hour, the resource used by most of the map. Changing that resource
        // shifts the lifetime of the bulk of the tables and units below.
        expireMap.put(getKey(HRUserNotification.getTableNameSTATIC()),      mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRUserPersonalDocument.getTableNameSTATIC()),  mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRUserCompanyCommunication.getTableNameSTATIC()),  mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        // Stamp data goes back to default_cache_expire_time, the same resource as the company,
        // user, subject and employee tables at the top of this group.
        expireMap.put(getKey(HRStampData.getTableNameSTATIC()),             mContext.getResources().getInteger(R.integer.default_cache_expire_time));
        expireMap.put(getKey(HRAppUserPreferences.getTableNameSTATIC()),    mContext.getResources().getInteger(R.integer.cache_expire_time_one_week));
        // The system table and the token table share cache_expire_time_one_day, so a change to
        // that resource moves both together, along with the other one_day entries further down.
        expireMap.put(getKey(HRSystem.getTableNameSTATIC()),                mContext.getResources().getInteger(R.integer.cache_expire_time_one_day));
        expireMap.put(getKey(HRToken.getTableNameSTATIC()),                 mContext.getResources().getInteger(R.integer.cache_expire_time_one_day));
        // cache_expire_time_half_day is read here and for ConfigDownloadUnitERM,
        // HRduERMGetStampsHistory and CourseStamp, so those four entries share a single lifetime.
        expireMap.put(getKey(HRExchangeRates.getTableNameSTATIC()),         mContext.getResources().getInteger(R.integer.cache_expire_time_half_day));
        // From here on, some keys come from Class.getName(), which returns the fully qualified
        // name, for example com.renvalor.hrobjects.downloadws.units.ERM.UserImgDownloadUnit.
        // Because the string is computed from the class, a rename or package move updates it
        // automatically. Any caller that builds the same key from a literal string would then stop
        // matching.
        expireMap.put(getKey(UserImgDownloadUnit.class.getName()),         mContext.getResources().getInteger(R.integer.cache_expire_time_one_week));
        // Class-name keys and table-name keys share one map. If getResourceName ever returns the
        // same string for a table name and a class name, the later put silently replaces the
        // earlier value and the map holds one entry instead of two.
        expireMap.put(getKey(ConfigDownloadUnitERM.class.getName()),       mContext.getResources().getInteger(R.integer.cache_expire_time_half_day));
        expireMap.put(getKey(HRduERMGetCheckAnswers.class.getName()),      mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRduERMGetPositionsUser.class.getName()),     mContext.getResources().getInteger(R.integer.cache_expire_time_one_week));
        expireMap.put(getKey(HRduERMGetPositionsMulti.class.getName()),    mContext.getResources().getInteger(R.integer.cache_expire_time_one_week));
        // This is the only use of cache_expire_time_05_minutes, giving today's stamps the
        // shortest-named lifetime in the map. The history unit two lines below reads half_day
        // instead.
        expireMap.put(getKey(HRduERMGetStampsToday.class.getName()),       mContext.getResources().getInteger(R.integer.cache_expire_time_05_minutes));
        // History and today's stamps are separate units with separate keys, so each expires on its
        // own schedule even though both concern stamps.
        expireMap.put(getKey(HRduERMGetStampsHistory.class.getName()),     mContext.getResources().getInteger(R.integer.cache_expire_time_half_day));
        // The user-data unit reads cache_expire_time_one_day, the same resource as the system and
        // token tables above.
        expireMap.put(getKey(HRduERMGetUserData.class.getName()),          mContext.getResources().getInteger(R.integer.cache_expire_time_one_day));

        // 2. Tabelle GTL/TMW
        expireMap.put(getKey(HRUserConfigGTL.getTableNameSTATIC()),                  mContext.getResources().getInteger(R.integer.cache_expire_time_one_week));
        expireMap.put(getKey(HRCompanyConfigGTL.getTableNameSTATIC()),               mContext.getResources().getInteger(R.integer.cache_expire_time_one_week));
        expireMap.put(getKey(HREmployeeConfigGTL.getTableNameSTATIC()),              mContext.getResources().getInteger(R.integer.cache_expire_time_one_week));
        expireMap.put(getKey(HREntityTypesConfig.getTableNameSTATIC()),              mContext.getResources().getInteger(R.integer.cache_expire_time_one_week));
        expireMap.put(getKey(HRCompanyProductionQuantity.getTableNameSTATIC()),      mContext.getResources().getInteger(R.integer.cache_expire_time_one_week));
        expireMap.put(getKey(HRCompanyProductionQuantityProperty.getTableNameSTATIC()),  mContext.getResources().getInteger(R.integer.cache_expire_time_one_week));
        expireMap.put(getKey(HRCompanyProductionQuantityPropertyLinked.getTableNameSTATIC()),  mContext.getResources().getInteger(R.integer.cache_expire_time_one_week));
        // Every remaining table of this group, from the entity tables through
        // HRProductionQuantityItemData2, reads cache_expire_time_one_hour. A new table added to
        // this block should pick its resource on purpose rather than copying a neighbour's line.
        expireMap.put(getKey(HREntity.getTableNameSTATIC()),                         mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HREmployeeEntity.getTableNameSTATIC()),                 mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HREntityDependencies.getTableNameSTATIC()),             mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HREntitiesIdTag.getTableNameSTATIC()),                  mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HREntityDetail.getTableNameSTATIC()),                   mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HREntitiesWorkflowGroups.getTableNameSTATIC()),         mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HREntityDependenciesTMW.getTableNameSTATIC()),          mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HREntityReasonsTMW.getTableNameSTATIC()),               mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRRequestTMW.getTableNameSTATIC()),                     mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRRequestDiaryDetailTMW.getTableNameSTATIC()),          mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        // The monthly, weekly and daily budget tables all use the same resource, so the budget
        // period has no effect on how long the cached rows are kept.
        expireMap.put(getKey(HRBudgetTMW_Monthly.getTableNameSTATIC()),              mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRBudgetTMW_Weekly.getTableNameSTATIC()),               mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRBudgetTMW_Daily.getTableNameSTATIC()),                mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        // The three timesheet tables (attendance, day and item data) share one lifetime, so none
        // of them can expire ahead of the others because of this map.
        expireMap.put(getKey(HRTimesheetAttendanceData.getTableNameSTATIC()),        mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRTimesheetDayData.getTableNameSTATIC()),               mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRTimesheetItemData.getTableNameSTATIC()),              mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRArrearsTMW.getTableNameSTATIC()),                     mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HROtherAbsencesTMW.getTableNameSTATIC()),               mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HREmployeesOtherAbsencesTMW.getTableNameSTATIC()),      mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRBalanceTMW.getTableNameSTATIC()),                     mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        // Both production-quantity item tables are listed separately because each
        // getTableNameSTATIC() value yields its own key. A table missing from this map has no
        // entry, even when a similarly named one is present.
        expireMap.put(getKey(HRProductionQuantityItemData.getTableNameSTATIC()),     mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRProductionQuantityItemData2.getTableNameSTATIC()),    mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));

        // 3. Download unit GTL/TMW
        expireMap.put(getKey(HRduGetReasonsTMW.class.getName()),                     mContext.getResources().getInteger(R.integer.cache_expire_time_one_week));
        expireMap.put(getKey(HRduGetRequestsAllowanceTMW.class.getName()),           mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));

        // 4. Tabelle + download unit HCF
        expireMap.put(getKey(HRUserConfigHCF.getTableNameSTATIC()),                     mContext.getResources().getInteger(R.integer.cache_expire_time_one_week));
        // The startup unit is keyed by class name among table-name keys and reads
        // cache_expire_time_one_day.
        expireMap.put(getKey(StartupDownloadUnitHCF.class.getName()),                   mContext.getResources().getInteger(R.integer.cache_expire_time_one_day));
        // Every car-fleet and car-booking table from here through HRCarFleetConsumption reads
        // cache_expire_time_one_hour.
        expireMap.put(getKey(HRCarFleetRefuel.getTableNameSTATIC()),                    mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRCarFleetTelemetry.getTableNameSTATIC()),                 mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRCarFleetMaintenanceDeadline.getTableNameSTATIC()),       mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRCarFleetMaintenanceHistory.getTableNameSTATIC()),        mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRCarFleetMaintenanceHistoryDetail.getTableNameSTATIC()),  mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRCarFleetFailure.getTableNameSTATIC()),                   mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRCarFleetFailureDetail.getTableNameSTATIC()),             mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRCarFleetAccident.getTableNameSTATIC()),                  mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRCarFleetAccidentDetail.getTableNameSTATIC()),            mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRCarFleetToll.getTableNameSTATIC()),                      mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRCarFleetFine.getTableNameSTATIC()),                      mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        // The three car-booking tables (request, reservation and user availability) are listed
        // individually. Each getTableNameSTATIC() value produces its own key, so every one needs
        // its own line.
        expireMap.put(getKey(HRCarBookingRequest.getTableNameSTATIC()),                 mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRCarBookingReservation.getTableNameSTATIC()),             mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRCarBookingUserAvailability.getTableNameSTATIC()),        mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRCarFleetPermit.getTableNameSTATIC()),                    mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRCarFleetAttachments.getTableNameSTATIC()),               mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRCarFleetConsumption.getTableNameSTATIC()),               mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));

        // 5. Tabelle + download unit HRW
        expireMap.put(getKey(HRUserConfigHRW.getTableNameSTATIC()),                     mContext.getResources().getInteger(R.integer.cache_expire_time_one_week));
        expireMap.put(getKey(HRCompanyConfigHRW.getTableNameSTATIC()),                  mContext.getResources().getInteger(R.integer.cache_expire_time_one_week));
        expireMap.put(getKey(HREmployeeConfigHRW.getTableNameSTATIC()),                 mContext.getResources().getInteger(R.integer.cache_expire_time_one_week));
        expireMap.put(getKey(HREmployeeReason.getTableNameSTATIC()),                    mContext.getResources().getInteger(R.integer.cache_expire_time_one_week));
        // Both download units of this group, reasons and timecards, read cache_expire_time_one_day
        // and are keyed by fully qualified class name.
        expireMap.put(getKey(HRduHRWGetReasons.class.getName()),                        mContext.getResources().getInteger(R.integer.cache_expire_time_one_day));
        expireMap.put(getKey(HRduHRWGetTimecards.class.getName()),                      mContext.getResources().getInteger(R.integer.cache_expire_time_one_day));
        // HRRequest, the five workflow-attendance tables and HREmployeeTotalizer all read
        // cache_expire_time_one_hour.
        expireMap.put(getKey(HRRequest.getTableNameSTATIC()),                           mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRWorkFlowAttendanceStamps.getTableNameSTATIC()),          mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRWorkFlowAttendanceReasons.getTableNameSTATIC()),         mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRWorkFlowAttendanceAnomalies.getTableNameSTATIC()),       mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRWorkFlowAttendanceOvertimes.getTableNameSTATIC()),       mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRWorkFlowAttendanceTotalizer.getTableNameSTATIC()),       mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HREmployeeTotalizer.getTableNameSTATIC()),                 mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));

        // 6. Tabelle + download unit HTR
        expireMap.put(getKey(ConfigDownloadUnitHTR.class.getName()),                    mContext.getResources().getInteger(R.integer.cache_expire_time_one_day));
        expireMap.put(getKey(HRduHTRStartupData.class.getName()),                       mContext.getResources().getInteger(R.integer.cache_expire_time_one_day));
        expireMap.put(getKey(HRduHTRGetDataTravel.class.getName()),                     mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRduHTRGetDataExpense.class.getName()),                    mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRduHTRGetCreditCardTransactions.class.getName()),         mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRduHTRGetRequestsTravel.class.getName()),                 mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRduHTRGetRequestsExpense.class.getName()),                mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        // The distances unit is the only one in this group reading cache_expire_time_one_week.
        expireMap.put(getKey(HRduHTRGetDistances.class.getName()),                mContext.getResources().getInteger(R.integer.cache_expire_time_one_week));
        // The three tables closing this group are keyed by table name and read
        // cache_expire_time_one_hour, like the data units above them.
        expireMap.put(getKey(HRZTravelExpDraftRow.getTableNameSTATIC()),                mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRZTravelExpenseGenericItem.getTableNameSTATIC()),                mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRZTravelExpPreference.getTableNameSTATIC()),                mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));

        // 7. Tabelle HUT
        expireMap.put(getKey(HRUserConfigHUT.getTableNameSTATIC()),                     mContext.getResources().getInteger(R.integer.cache_expire_time_one_week));
        expireMap.put(getKey(HRCompanyConfigHUT.getTableNameSTATIC()),                  mContext.getResources().getInteger(R.integer.cache_expire_time_one_week));
        expireMap.put(getKey(HRUserManagedSchdGroupHUT.getTableNameSTATIC()),           mContext.getResources().getInteger(R.integer.cache_expire_time_one_week));
        expireMap.put(getKey(HRUserManagedEmployeeHUT.getTableNameSTATIC()),            mContext.getResources().getInteger(R.integer.cache_expire_time_one_week));
        expireMap.put(getKey(HREmployeePlannedDurationHUT.getTableNameSTATIC()),        mContext.getResources().getInteger(R.integer.cache_expire_time_one_week));
        // From here through HRRequestWorkflowActionHUT, every entry reads
        // cache_expire_time_one_hour except HRActivityEmployeeHUT. HRCommonReason and
        // HRCarFleetUnavailability are imported from the root package but listed in this block.
        // Since lookup goes by key alone, which block an entry sits in makes no difference.
        expireMap.put(getKey(HRSchdGroupHUT.getTableNameSTATIC()),        mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRShiftHUT.getTableNameSTATIC()),        mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRRequirementHUT.getTableNameSTATIC()),        mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRTaskHUT.getTableNameSTATIC()),        mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRCommonReason.getTableNameSTATIC()),        mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRJobOrderHUT.getTableNameSTATIC()),        mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRActivityHUT.getTableNameSTATIC()),        mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRActivityAltCarTypeHUT.getTableNameSTATIC()),        mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRJobOrderSchdGroupHUT.getTableNameSTATIC()),        mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRActivitySchdGroupHUT.getTableNameSTATIC()),        mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRUserCarFleetSchdGroupHUT.getTableNameSTATIC()),        mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        // The planning tables from here through HRPlanningProcessedHUT all share one resource, so
        // the shift, task, activity, requirement, published and processed planning data are kept
        // for the same length of time.
        expireMap.put(getKey(HRPlanningDaoShift.getTableNameSTATIC()),        mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRPlanningDaoShiftTask.getTableNameSTATIC()),        mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRPlanningDaoActivity.getTableNameSTATIC()),        mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRPlanningDaoRequirement.getTableNameSTATIC()),        mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRPlanningPublishedHUT.getTableNameSTATIC()),        mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRPlanningProcessedHUT.getTableNameSTATIC()),        mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRCarFleetUnavailability.getTableNameSTATIC()),        mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRPlanningDaoReason.getTableNameSTATIC()),        mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRActivityAvailableShiftHUT.getTableNameSTATIC()),        mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRRequest_PlanningDetail.getTableNameSTATIC()),        mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        // HRActivityEmployeeHUT reads cache_expire_time_one_day, unlike the
        // cache_expire_time_one_hour used by the entries around it.
        expireMap.put(getKey(HRActivityEmployeeHUT.getTableNameSTATIC()),        mContext.getResources().getInteger(R.integer.cache_expire_time_one_day));
        expireMap.put(getKey(HRRequestWorkflowActionHUT.getTableNameSTATIC()),        mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));

        // 8. Tabelle HAU
        expireMap.put(getKey(HRUserConfigHAU.getTableNameSTATIC()),        mContext.getResources().getInteger(R.integer.cache_expire_time_one_day));
        expireMap.put(getKey(HRAuditModel.getTableNameSTATIC()),        mContext.getResources().getInteger(R.integer.cache_expire_time_one_day));
        expireMap.put(getKey(HRAuditRule.getTableNameSTATIC()),        mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRAuditSurvey.getTableNameSTATIC()),        mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(HRAuditReporting.getTableNameSTATIC()),        mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));


        // CORSI
        expireMap.put(getKey(CourseSession.getTableNameSTATIC()),        mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));
        expireMap.put(getKey(CourseStamp.getTableNameSTATIC()),        mContext.getResources().getInteger(R.integer.cache_expire_time_half_day));

        // 9. Download unit HR1
        expireMap.put(getKey(HRduHR1StartupUserConfig.class.getName()),        mContext.getResources().getInteger(R.integer.cache_expire_time_one_day));
        expireMap.put(getKey(HRduHR1GetDataTimecard.class.getName()),        mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));

        // 10. Download unit HM3
        expireMap.put(getKey(HRduHM3GetUserConfig.class.getName()),        mContext.getResources().getInteger(R.integer.cache_expire_time_one_day));
        expireMap.put(getKey(HRduHM3GetReservations.class.getName()),        mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));

        // 11. Download unit HRC
        expireMap.put(getKey(HRduHRCGetCommunicationConfig.class.getName()),    mContext.getResources().getInteger(R.integer.cache_expire_time_one_day));
        expireMap.put(getKey(HRduHRCGetRequests.class.getName()),               mContext.getResources().getInteger(R.integer.cache_expire_time_one_hour));

        // The returned map holds one entry per distinct key that getKey produced. If two names
        // collapse to the same key, it has fewer entries than put calls, and the value from the
        // later line wins.
        return expireMap;
    }

    /**
     * This is the single place where a raw table name or class name becomes a map key. Routing
     * both kinds of name through it keeps them in one namespace, and changing the key scheme only
     * requires changing this method.
     */
    private static String getKey(String tableName) {
        // The string returned by DbCacheManager.getResourceName is stored unchanged as the key. A
        // lookup matches an entry only if the caller supplies exactly that same string.
        return DbCacheManager.getResourceName(tableName);
    }
}
