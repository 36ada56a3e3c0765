/*
 * Resolves a queued send operation to a new helper object. A string code or a web application is
 * looked up in a code-to-class map, and the matching class is instantiated reflectively through
 * its no-argument constructor. The maps are rebuilt on every lookup and keep no state between
 * calls. An unknown code, or any failure while creating the instance, makes the factory return
 * null, so callers must check the result.
 */
package com.renvalor.hrobjects.webservices;

import androidx.collection.ArrayMap;

import com.renvalor.hrinterfaces.IHRDmsUploadSendHelper;
import com.renvalor.hrinterfaces.IHRQueuableSendHelper;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.ws.HRqshAdvanceCourseSessionPart;
import com.renvalor.hrobjects.ws.HRqshSendCourseStamps;
import com.renvalor.hrobjects.ws.HRwsERMArchiveCompanyCommunicationsClient;
import com.renvalor.hrobjects.ws.HRwsERMMarkCompanyCommunicationsClient;
import com.renvalor.hrobjects.ws.HRwsERMMarkPersonalDocumentsClient;
import com.renvalor.hrobjects.ws.HRwsERMMarkUserNotificationsClient;
import com.renvalor.hrobjects.ws.HRwsERMSendCheckAnswerClient;
import com.renvalor.hrobjects.ws.HRwsGTLSendArrearsTMWClient;
import com.renvalor.hrobjects.ws.HRwsGTLSendRequestsAllowanceTMWClient;
import com.renvalor.hrobjects.ws.HRwsGTLSendTeamworkQuantitiesClient;
import com.renvalor.hrobjects.ws.HRwsHAUSendAttachmentsClient;
import com.renvalor.hrobjects.ws.HRwsHR1SendDataTimecardClient;
import com.renvalor.hrobjects.ws.HRwsHRCSendRequestClient;
import com.renvalor.hrobjects.ws.HRwsHRWAdvanceRequestsClient;
import com.renvalor.hrobjects.ws.HRwsHRWSendRequestsClient;
import com.renvalor.hrobjects.ws.HRwsHTRAdvanceRequestsExpenseClient;
import com.renvalor.hrobjects.ws.HRwsHTRAdvanceRequestsTravelClient;
import com.renvalor.hrobjects.ws.HRwsHTRSendCopyTravelClient;
import com.renvalor.hrobjects.ws.HRwsHTRSendDataExpenseClient;
import com.renvalor.hrobjects.ws.HRwsHTRSendDataTravelClient;
import com.renvalor.hrobjects.ws.HRwsHUTAdvanceApproverRequestsClient;
import com.renvalor.hrobjects.ws.HRwsHUTSendRequestsDirectUserClient;

import java.util.Map;

public final class HRQueueableSendHelperFactory
{
    /**
     * Each key is the simple name of the class it maps to, so a stored application code must match
     * a class name exactly, case included; for example "HRwsHRCSendRequestClient" yields a new
     * HRwsHRCSendRequestClient.
     */
    private static Map<String, Class<? extends IHRQueuableSendHelper>> getQueueAbleMap()
    {
        // ArrayMap keeps its entries in compact arrays; this map is built fresh on every call and
        // dropped after the lookup.
        Map<String, Class<? extends IHRQueuableSendHelper>> ret = new ArrayMap<>();

        // Entries are grouped by the application code embedded in each name, GTL first; a repeated
        // key would replace the earlier class, because put overwrites.
        ret.put("HRWS_GTL_SendRequest", HRWS_GTL_SendRequest.class);
        ret.put("HRWS_GTL_SendTimesheet", HRWS_GTL_SendTimesheet.class);
        ret.put("HRWS_GTL_SendStamps", HRWS_GTL_SendStamps.class);
        ret.put("HRWS_GTL_SendArrears", HRWS_GTL_SendArrears.class);
        ret.put("HRWS_GTL_SendBudget", HRWS_GTL_SendBudget.class);
        ret.put("HRWS_GTL_SendRequestTMW_Diary", HRWS_GTL_SendRequestTMW_Diary.class);
        ret.put("HRWS_GTL_SendRequestTMW_Budget", HRWS_GTL_SendRequestTMW_Budget.class);
        ret.put("HRWS_GTL_SendTeamworkDiary", HRWS_GTL_SendTeamworkDiary.class);
        ret.put("HRWS_GTL_SendTeamworkDiaryDetails", HRWS_GTL_SendTeamworkDiaryDetails.class);
        ret.put("HRwsGTLSendTeamworkQuantitiesClient", HRwsGTLSendTeamworkQuantitiesClient.class);
        ret.put("HRwsGTLSendRequestsAllowanceTMWClient", HRwsGTLSendRequestsAllowanceTMWClient.class);
        ret.put("HRwsGTLSendArrearsTMWClient", HRwsGTLSendArrearsTMWClient.class);

        ret.put("HRWS_HUT_SendRequest", HRWS_HUT_SendRequest.class);
        ret.put("HRWS_HUT_AdvanceRequest", HRWS_HUT_AdvanceRequest.class);
        ret.put("HRWS_HUT_DeleteRequest", HRWS_HUT_DeleteRequest.class);
        ret.put("HRWS_HUT_Operations", HRWS_HUT_Operations.class);
        ret.put("HRWS_HUT_CalendarNotificationConfirmation", HRWS_HUT_CalendarNotificationConfirmation.class);
        ret.put("HRwsHUTAdvanceApproverRequestsClient", HRwsHUTAdvanceApproverRequestsClient.class);
        ret.put("HRwsHUTSendRequestsDirectUserClient", HRwsHUTSendRequestsDirectUserClient.class);

        ret.put("HRWS_ERM_SendStamps", HRWS_ERM_SendStamps.class);
        ret.put("HRwsERMMarkCompanyCommunicationsClient", HRwsERMMarkCompanyCommunicationsClient.class);
        ret.put("HRwsERMMarkPersonalDocumentsClient", HRwsERMMarkPersonalDocumentsClient.class);
        ret.put("HRwsERMArchiveCompanyCommunicationsClient", HRwsERMArchiveCompanyCommunicationsClient.class);
        ret.put("HRwsERMSendCheckAnswerClient", HRwsERMSendCheckAnswerClient.class);
        ret.put("HRwsERMMarkUserNotificationsClient", HRwsERMMarkUserNotificationsClient.class);

        ret.put("HRWS_HCF_SendTelemetries", HRWS_HCF_SendTelemetries.class);
        ret.put("HRWS_HCF_SendRefuels", HRWS_HCF_SendRefuels.class);
        ret.put("HRWS_HCF_SendDeadlines", HRWS_HCF_SendDeadlines.class);
        ret.put("HRWS_HCF_SendTolls", HRWS_HCF_SendTolls.class);
        ret.put("HRWS_HCF_AdvanceFines", HRWS_HCF_AdvanceFines.class);
        ret.put("HRWS_HCF_SendMaintenances", HRWS_HCF_SendMaintenances.class);
        ret.put("HRWS_HCF_SendFailures", HRWS_HCF_SendFailures.class);
        ret.put("HRWS_HCF_SendAccidents", HRWS_HCF_SendAccidents.class);
        ret.put("HRWS_HCF_SendBookingRequest", HRWS_HCF_SendBookingRequest.class);

        ret.put("HRWS_HTR_SendExpGenItems", HRWS_HTR_SendExpGenItems.class);
        ret.put("HRWS_HTR_SendExpDraftRows", HRWS_HTR_SendExpDraftRows.class);
        ret.put("HRWS_HTR_SendExpPreferences", HRWS_HTR_SendExpPreferences.class);
        ret.put("HRwsHTRSendDataExpenseClient", HRwsHTRSendDataExpenseClient.class);
        ret.put("HRwsHTRSendDataTravelClient", HRwsHTRSendDataTravelClient.class);
        ret.put("HRwsHTRAdvanceRequestsExpenseClient", HRwsHTRAdvanceRequestsExpenseClient.class);
        ret.put("HRwsHTRAdvanceRequestsTravelClient", HRwsHTRAdvanceRequestsTravelClient.class);
        ret.put("HRwsHTRSendCopyTravelClient", HRwsHTRSendCopyTravelClient.class);

        ret.put("HRWS_HAU_SendSurveys", HRWS_HAU_SendSurveys.class);
        ret.put("HRWS_HAU_SendReportings", HRWS_HAU_SendReportings.class);
        ret.put("HRWS_HRW_SendRequest", HRWS_HRW_SendRequest.class);
        ret.put("HRWS_HRW_AdvanceRequest", HRWS_HRW_AdvanceRequest.class);
        ret.put("HRwsHRWSendRequestsClient", HRwsHRWSendRequestsClient.class);
        ret.put("HRwsHRWAdvanceRequestsClient", HRwsHRWAdvanceRequestsClient.class);

        // These entries carry different codes but keep the same rule that the key equals the class
        // name.
        ret.put("HRqshAdvanceCourseSessionPart", HRqshAdvanceCourseSessionPart.class);
        ret.put("HRqshSendCourseStamps", HRqshSendCourseStamps.class);
        ret.put("HRwsHR1SendDataTimecardClient", HRwsHR1SendDataTimecardClient.class);
        ret.put("HRwsHRCSendRequestClient", HRwsHRCSendRequestClient.class);

        return ret;

    }

    /**
     * Only HAU has an upload helper, so for every other HRWebApplication the factory below returns
     * null.
     */
    private static Map<HRWebApplication, Class<? extends IHRDmsUploadSendHelper>> getQueueAbleMapDMS()
    {
        Map<HRWebApplication, Class<? extends IHRDmsUploadSendHelper>> ret = new ArrayMap<>();

        ret.put(HRWebApplication.HAU, HRwsHAUSendAttachmentsClient.class);

        return ret;
    }

    /**
     * Overload for queued sends identified by a stored string code.
     */
    public static IHRQueuableSendHelper factoryWebService(String application_code)
    {
        Class<? extends IHRQueuableSendHelper> classInstance = null;
        // result stays null unless newInstance completes.
        IHRQueuableSendHelper result = null;

        try
        {
            // A code missing from the map gives a null class; the NullPointerException from
            // calling newInstance on it is caught, so the method returns null.
            classInstance = getQueueAbleMap().get(application_code);
            // Class.newInstance needs an accessible no-argument constructor; instantiation errors
            // and exceptions thrown by the constructor are caught below and also yield null.
            result = classInstance.newInstance();
        }
        catch (Exception ignored)
        {

        }

        return result;
    }

    /**
     * Overload for DMS attachment uploads, keyed by web application rather than by a string code.
     */
    public static IHRDmsUploadSendHelper factoryWebService(HRWebApplication hrWebApplication)
    {
        Class<? extends IHRDmsUploadSendHelper> classInstance = null;
        IHRDmsUploadSendHelper result = null;

        try
        {
            // Null handling is the same as in the string overload: an unmapped application, null
            // included, yields null.
            classInstance = getQueueAbleMapDMS().get(hrWebApplication);
            result = classInstance.newInstance();
        }
        catch (Exception ignored)
        {

        }

        return result;
    }

}
