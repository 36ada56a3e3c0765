/*
 * Downloads personal documents as one job that carries a record limit and a document id as string
 * parameters. setRequirements ties the job to module AP015 and, outside demo mode, to there being
 * no queued mark task of the named type. runJob reads the parameters back, calls the
 * personal-documents web service and always marks the job changed. UserPersonalDocumentsProcessor
 * is the named processor.
 */
package com.renvalor.hrobjects.downloadws.units.ERM;

import android.content.Context;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.ERM.HRUserPersonalDocument;
import com.renvalor.hrobjects.HRQueueTask;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.ERM.UserPersonalDocumentsProcessor;
import com.renvalor.hrobjects.webservices.HRWS_ERM_HandleUserDocuments_GetPersonalDocuments;
import com.renvalor.zobjects.app.ZPrefsContext;

import java.util.Collections;
import java.util.List;

public class UserDocumentsUnit_PersonalDocuments extends UserDocumentsUnit {

    /**
     * Its text is "MinDateTimeParamKey"; configureJobs and runJob both go through this constant,
     * so the stored limit is found again under that text.
     */
    private static final String MAX_RECORD_PARAM_KEY = "MinDateTimeParamKey";
    private static final String MAX_RECORD = "9999";

    /**
     * Fixed at construction; the public constructor supplies an empty string.
     */
    private String idDoc;

    private UserDocumentsUnit_PersonalDocuments(String idDoc){
        this.idDoc = idDoc;
    }

    public UserDocumentsUnit_PersonalDocuments(){
        this("");
    }

    @Override
    public List<IDownloadJob> configureJobs(Context context) {
        return Collections.singletonList(createDefaultJobBuilder()
                .ofName(GET_PERSONAL_DOCUMENTS_JOB_NAME)
                .onTarget(HRUserPersonalDocument.getTableNameSTATIC())
                .withParam(MAX_RECORD_PARAM_KEY,MAX_RECORD)
                .withParam(IDDOC_PARAM_KEY,idDoc)
                .build());
    }

    @Override
    public void setRequirements(IDownloadJob job) {
        // Failures from the queue lookup stay in this local object and are not passed on to
        // runJob.
        errorInfo errorInfo = new errorInfo();

        switch (job.getJobName()){
            case GET_PERSONAL_DOCUMENTS_JOB_NAME:
                // In demo mode the queue is not queried; otherwise a queued mark task makes this
                // requirement false.
                job.withRequirement(AppConfiguration.getModel().getModule("AP015").isEnabled())
                        .withRequirement((ZPrefsContext.get().isInDemoMode() || !HRQueueTask.isTaskQueuedByType("HRwsERMMarkPersonalDocumentsClient", errorInfo)));
                break;
            default:
                break;
        }
    }

    @Override
    public IDownloadJob runJob(Context context, IDownloadJob job, IProgressPublisher progressPublisher, errorInfo errorinfo) {
        if (!errorinfo.isAllOk()) return job;

        switch (job.getJobName()){
            case GET_PERSONAL_DOCUMENTS_JOB_NAME:
                HRWS_ERM_HandleUserDocuments_GetPersonalDocuments wsGetPersonalDocs = new HRWS_ERM_HandleUserDocuments_GetPersonalDocuments();
                wsGetPersonalDocs.registerProgressPublisher(progressPublisher);
                // Values are read back as the strings stored in configureJobs.
                wsGetPersonalDocs.addParameterInjector(job.getParameters().getString(MAX_RECORD_PARAM_KEY),job.getParameters().getString(IDDOC_PARAM_KEY));
                wsGetPersonalDocs.execute(errorinfo);

                job.setInfo(errorinfo).setHasChanges(true);
                if (job.shouldWritePayload()) {
                    job.writePayload(context, wsGetPersonalDocs.getResponse());
                }
                break;
            default:
                break;
        }

        return job;
    }

    @Override
    public String getProcessorName() {
        return UserPersonalDocumentsProcessor.class.getName();
    }
}
