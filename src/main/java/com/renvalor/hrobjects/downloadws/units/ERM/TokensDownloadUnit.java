/*
 * Downloads ERM tokens for a date range within a single job. The range given to the constructor
 * travels as a job parameter. runJob reads it back, widens it into a date-time range, fetches the
 * system id list from HRSystem and passes both to the tokens web service. The requirement is
 * needSubjectTags, as for systems, and TokensProcessor is the named processor.
 */
package com.renvalor.hrobjects.downloadws.units.ERM;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTimeRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.datetime.HRDateTimeRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.ERM.HRSystem;
import com.renvalor.hrobjects.ERM.HRToken;
import com.renvalor.hrobjects.app.HRfunctions;
import com.renvalor.hrobjects.downloadws.processors.ERM.TokensProcessor;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.webservices.HRWS_ERM_GetTokens;

import java.util.Collections;
import java.util.List;

public class TokensDownloadUnit extends HRBaseDownloadUnit {

    public static final String GET_TOKENS_JOB_NAME = "GetTokensJob";

    public static final String DATE_RANGE_PARAM_KEY = "dateRangeKey";
    private IHRDateRange dates;

    public TokensDownloadUnit(IHRDateRange dates) {
        super();
        this.dates = dates;
    }

    @Override
    public List<IDownloadJob> configureJobs(Context context) {
        return Collections.singletonList(createDefaultJobBuilder()
                .ofName(GET_TOKENS_JOB_NAME)
                .onTarget(HRToken.getTableNameSTATIC())
                .withParam(DATE_RANGE_PARAM_KEY, dates)
                .build());
    }

    @Override
    public void setRequirements(IDownloadJob job) {
        switch (job.getJobName()){
            case GET_TOKENS_JOB_NAME:
                job.withRequirement(HRfunctions.needSubjectTags());
                break;
            default:
                break;
        }
    }

    @Override
    public IDownloadJob runJob(Context context, IDownloadJob job, IProgressPublisher progressPublisher, errorInfo errorinfo) {
        if (!errorinfo.isAllOk()) return job;

        switch (job.getJobName()){
            case GET_TOKENS_JOB_NAME:
                // The range is read from the job parameters rather than from the field, so the
                // built job carries everything this branch needs.
                IHRDateRange dateRange = job.getParameters().getDateRange(DATE_RANGE_PARAM_KEY);
                // errorinfo goes to the system-id lookup as well as to execute, so both calls
                // share one error state.
                List<String> systemIdList = HRSystem.getSystemIdList(errorinfo);

                // Day range becomes instants: a range from day A to day B is sent as A at the
                // minimum time of day through B at the maximum time of day.
                IHRDateTimeRange dateTimeRange = new HRDateTimeRange();
                dateTimeRange.setStartInstant(new HRDateTime(dateRange.getStartDate(), HRvalues.DateTime.getMinTime()));
                dateTimeRange.setEndInstant(new HRDateTime(dateRange.getEndDate(), HRvalues.DateTime.getMaxTime()));

                HRWS_ERM_GetTokens wsGetTokens = new HRWS_ERM_GetTokens();
                wsGetTokens.registerProgressPublisher(progressPublisher);
                wsGetTokens.addParameterInjector(dateTimeRange, systemIdList);
                wsGetTokens.execute(errorinfo);

                // Always marked changed, whatever the response holds.
                job.setInfo(errorinfo).setHasChanges(true);
                if (job.shouldWritePayload()) {
                    job.writePayload(context, wsGetTokens.getResponse());
                }
                break;
            default:
                break;
        }

        return job;
    }

    @Override
    public String getProcessorName() {
        return TokensProcessor.class.getName();
    }


}
