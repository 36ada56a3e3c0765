/*
 * Supplies HAU_SendTask with the surveys upload webservice, which the base task prepares, queues
 * and reports on.
 */
package com.renvalor.hrobjects.asynctasks.HAU;

import com.renvalor.hrobjects.webservices.HRWS_HAU_SendSurveys;
import com.renvalor.hrobjects.webservices.HRWebServiceMobileUpload;

/**
 * Async task for <code>HRWS_HAU_SendSurveys</code>
 * @see HRWS_HAU_SendSurveys
 */
public class HAU_SendSurveysTask extends HAU_SendTask {

    @Override
    protected HRWebServiceMobileUpload getWebServiceInstance() {
        // A new instance per call; doLocalOperations requests one per run.
        return new HRWS_HAU_SendSurveys();
    }
}
