/*
 * Downloads company communications as one job that carries a record limit and a document id as
 * string parameters. setRequirements ties the job to module AP005 and, outside demo mode, to there
 * being no queued mark or archive task of the named types. runJob reads the two parameters back
 * and calls the communications web service. UserCompanyCommunicationsProcessor is the named
 * processor.
 */
package com.renvalor.hrobjects.downloadws.units.ERM;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.ERM.HRUserCompanyCommunication;
import com.renvalor.hrobjects.HRQueueTask;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.ERM.UserCompanyCommunicationsProcessor;
import com.renvalor.hrobjects.webservices.HRWS_ERM_HandleUserDocuments_GetCompanyCommunications;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.Collections;
import java.util.List;

public class UserDocumentsUnit_CompanyCommunications extends UserDocumentsUnit {

    private static final String MAX_RECORD_PARAM_KEY = "MaxRecordParamKey";
    private static final String MAX_RECORD = "9999";
    /**
     * Set only through the private constructor; the public one passes an empty string, so every
     * instance created outside this class sends an empty id.
     */
    private String idDoc;

    public UserDocumentsUnit_CompanyCommunications() {
        this("");
    }

    private UserDocumentsUnit_CompanyCommunications(String idDoc){
        this.idDoc = idDoc;
    }

    @Override
    public List<IDownloadJob> configureJobs(Context context) {
        return Collections.singletonList(createDefaultJobBuilder()
                .ofName(GET_COMPANY_COMMUNICATIONS_JOB_NAME)
                .onTarget(HRUserCompanyCommunication.getTableNameSTATIC())
                .withParam(MAX_RECORD_PARAM_KEY,MAX_RECORD)
                .withParam(IDDOC_PARAM_KEY,idDoc)
                .build());
    }

    @Override
    public void setRequirements(IDownloadJob job) {
        // Errors from the two queue lookups go into this local object, which is then discarded, so
        // they never reach the errorinfo given to runJob.
        errorInfo errorInfo = new errorInfo();

        switch (job.getJobName()){
            case GET_COMPANY_COMMUNICATIONS_JOB_NAME:
                // The || short-circuits: in demo mode isTaskQueuedByType is not called; otherwise
                // a queued mark or archive task makes the matching requirement false.
                job.withRequirement(AppConfiguration.getModel().getModule("AP005").isEnabled())
                        .withRequirement((ZPrefsContext.get().isInDemoMode() || !HRQueueTask.isTaskQueuedByType("HRwsERMMarkCompanyCommunicationsClient", errorInfo)))
                        .withRequirement((ZPrefsContext.get().isInDemoMode() || !HRQueueTask.isTaskQueuedByType("HRwsERMArchiveCompanyCommunicationsClient", errorInfo)));
                break;
            default:
                break;
        }
    }

    @Override
    public IDownloadJob runJob(Context context, IDownloadJob job, IProgressPublisher progressPublisher, errorInfo errorinfo) {
        if (!errorinfo.isAllOk()) return job;

        switch (job.getJobName()){
            case GET_COMPANY_COMMUNICATIONS_JOB_NAME:
                HRWS_ERM_HandleUserDocuments_GetCompanyCommunications wsCompComms = new HRWS_ERM_HandleUserDocuments_GetCompanyCommunications();
                wsCompComms.registerProgressPublisher(progressPublisher);
                // Both values come back as the strings stored in configureJobs, so MAX_RECORD
                // arrives as the text "9999", not as a number.
                wsCompComms.addParameterInjector(job.getParameters().getString(MAX_RECORD_PARAM_KEY),job.getParameters().getString(IDDOC_PARAM_KEY));
                wsCompComms.execute(errorinfo);
                job.setInfo(errorinfo).setHasChanges(true);

                if (job.shouldWritePayload()) {
                    job.writePayload(context, wsCompComms.getResponse());
                }
                break;
            default:
                break;
        }

        return job;
    }

    @Override
    public String getProcessorName() {
        return UserCompanyCommunicationsProcessor.class.getName();
    }
}
