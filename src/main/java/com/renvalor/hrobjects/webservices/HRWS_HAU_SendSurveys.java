/*
 * Uploads HAU audit rules and surveys through hiws_fsendsurveys. Details serialization and the
 * base attachment hook are emptied; surveys are serialized in serialize_custom instead. That
 * method skips surveys already queued, records each sent survey's queue id, adds its attachments,
 * and writes the array under "operations_d".
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HAU.HRAuditRule;
import com.renvalor.hrobjects.HAU.HRAuditRuleSE;
import com.renvalor.hrobjects.HAU.HRAuditSurvey;
import com.renvalor.hrobjects.HAU.HRAuditSurveyAttach;
import com.renvalor.hrobjects.HAU.HRAuditSurveySE;
import com.renvalor.hrobjects.HRQueueTask;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.dms.HRDmsLinkDao;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Web service that sends the audit surveys to server
 */
public class HRWS_HAU_SendSurveys extends HRWebServiceMobileUploadDetailsAttach
        <HRAuditRule, HRAuditSurvey, HRAuditSurveyAttach,
                HRAuditRuleSE, HRAuditSurveySE> {
    public HRWS_HAU_SendSurveys() {
        super(HRWebApplication.HAU, "hiws_fsendsurveys");
        this.download_bulk_mode = 2;
        this.attachments_serialization = !AppConfiguration.getModel().getFeature("hau_send_attachments_service").isEnabled();
    }

    @Override
    protected void serialize_details(JSONObjectExt json_data, DbBidirectionalDao surveyDao, DbBidirectionalDao surveyDetailsDao, errorInfo err_object) throws Exception, JSONException {
        // intentionally empty: the survey details are not serialized
    }

    /**
     * Returns true only if at least one survey was added. After any error the loop breaks and
     * "operations_d" is not written, so a partly built array is never sent.
     */
    @Override
    protected boolean serialize_custom(JSONObjectExt json_data, errorInfo err_object) throws Exception, JSONException {
        boolean something = false;
        DbIteratorContainer surveyCont = new DbIteratorContainer();
        HRAuditSurvey survey = new HRAuditSurvey();
        // The web-service user id and name narrow iterateWebService to the executing user's
        // surveys.
        survey.setWebServiceUserId(getExecutionUserId());
        survey.setWebServiceUsername(getExecutionUsername());
        HRAuditSurveyAttach surveyAttach = new HRAuditSurveyAttach();
        JSONArray array = new JSONArray();

        while (survey.iterateWebService(surveyCont, err_object) && err_object.isAllOk()) {
            // The queue id is read before serializing, so addObjectId below gets the id of this
            // same row.
            String webServiceQueueId = survey.getServiceQueueId();
            boolean isObjectQueued = HRQueueTask.isObjectQueued(survey, err_object);
            if (!err_object.isAllOk())
                break;
            // Surveys that already have a queued task are skipped, so they are not sent twice.
            if (isObjectQueued)
                continue;

            JSONObjectExt surveyJson = new JSONObjectExt();
            HRWS_HAU_SendSurveys.this.serialize_record(surveyJson, survey, err_object);
            if (!err_object.isAllOk())
                break;
            HRWS_HAU_SendSurveys.this.addObjectId(webServiceQueueId);
            // Calls the base attachment serializer directly, which bypasses the empty override
            // below.
            HRWS_HAU_SendSurveys.super.serialize_attachments(surveyJson, survey, surveyAttach, err_object);
            if (!err_object.isAllOk())
                break;
            array.put(surveyJson);
            something = true;
        }
        if (err_object.isAllOk())
            json_data.put("operations_d", array);

        return something;
    }

    @Override
    protected void serialize_attachments(JSONObjectExt json_data, DbBidirectionalDao surveyAttachDao, HRDmsLinkDao dmsLDao, errorInfo err_object) throws JSONException {
        // intentionally empty: the attachments are serialized in serialize_custom
    }

    public static boolean thereIsDataToSend() {
        errorInfo objerr = new errorInfo();
        return countPendingData(objerr) > 0;
    }

    /**
     * Both counts share one errorInfo. The total is rules plus surveys; for example, 2 pending
     * rules and 3 pending surveys give 5.
     */
    public static Integer countPendingData(errorInfo err_object) {
        return HRAuditRule.getCountOfPendingData(err_object) + HRAuditSurvey.getCountOfPendingData(err_object);
    }
}
