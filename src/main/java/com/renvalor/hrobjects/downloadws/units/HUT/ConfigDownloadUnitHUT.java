/*
 * Downloads the HUT user and company configuration, managed schedule groups, managed employees and
 * employee planned durations as one job. configureJobs stores the date range and the bit mask's
 * integer value as job parameters. runJob reads them back under the same keys and chooses one of
 * three web service clients by feature flag. The payload then goes to the config tables processor
 * named by getProcessorName.
 */
package com.renvalor.hrobjects.downloadws.units.HUT;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.math.BitMask;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.hrobjects.HUT.HRCompanyConfigHUT;
import com.renvalor.hrobjects.HUT.HREmployeePlannedDurationHUT;
import com.renvalor.hrobjects.HUT.HRUserConfigHUT;
import com.renvalor.hrobjects.HUT.HRUserManagedEmployeeHUT;
import com.renvalor.hrobjects.HUT.HRUserManagedSchdGroupHUT;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.HUT.ConfigTablesProcessorHUT;
import com.renvalor.hrobjects.downloadws.units.HRBaseDownloadUnit;
import com.renvalor.hrobjects.webservices.HRWS_HUT_GetUserConfig;
import com.renvalor.hrobjects.ws.HRwsHUTGetUserConfigClient;
import com.renvalor.hrobjects.ws.HRwsHUTGetUserConfigClient2;

import java.util.Collections;
import java.util.List;

public class ConfigDownloadUnitHUT extends HRBaseDownloadUnit {

	public static final String GET_CONFIG_HUT_JOB   = "GetConfigHUTJob";
	public static final String DATE_RANGE_PARAM_KEY = "dateRangeKey";
	public static final String BEHAVIOUR_PARAM_KEY  = "BehaviourParamKey";

	/**
	 * This range reaches the web service only through the job: runJob reads it back from the job
	 * parameters under DATE_RANGE_PARAM_KEY, not from this field.
	 */
	IHRDateRange dates;
	/**
	 * Only the mask's integer value leaves this unit, as the BEHAVIOUR_PARAM_KEY parameter, and
	 * only the hutProtoTransport2 client receives it.
	 */
	BitMask bitMask;

	public ConfigDownloadUnitHUT(IHRDateRange dates,BitMask bitMask){
		this.dates   = dates;
		this.bitMask = bitMask;
	}

	public ConfigDownloadUnitHUT(IHRDateRange dates){
		// Uses new BitMask(1) as the default mask, so callers that pass only dates still send a
		// behaviour value when the transport2 client runs.
		this(dates,new BitMask(1));
	}

    @Override
    public List<IDownloadJob> configureJobs(Context context) {
        // All five config tables are targets of this single job, and the date range and the mask
        // value are its only parameters.
        return Collections.singletonList(
                createDefaultJobBuilder().ofName(GET_CONFIG_HUT_JOB)
                        .onTarget(HRUserConfigHUT.getTableNameSTATIC())
                        .onTarget(HRCompanyConfigHUT.getTableNameSTATIC())
                        .onTarget(HRUserManagedSchdGroupHUT.getTableNameSTATIC())
                        .onTarget(HRUserManagedEmployeeHUT.getTableNameSTATIC())
						.onTarget(HREmployeePlannedDurationHUT.getTableNameSTATIC())
                        .withParam(DATE_RANGE_PARAM_KEY, dates)
						.withParam(BEHAVIOUR_PARAM_KEY,bitMask.getValue())
                        .build()
        );
    }

    @Override
    public void setRequirements(IDownloadJob job) {
        String jobName = job.getJobName();

        switch (jobName) {
            case GET_CONFIG_HUT_JOB:
                break;
        }

    }

    @Override
    public IDownloadJob runJob(Context context, IDownloadJob job, IProgressPublisher progressPublisher, errorInfo error) {
        // If error already reports a failure, no request is made and the job is returned
        // unchanged.
        if (error.isAllOk()) {
            String jobName = job.getJobName();

            switch (jobName) {
                case GET_CONFIG_HUT_JOB:
                    // The flags are checked in order: hutProtoTransport2 beats hutProtoTransport1,
                    // and the legacy service runs only when neither is enabled. For example, with
                    // both flags on, only the transport2 client runs.
                    if (AppConfiguration.getModel().getFeature("hutProtoTransport2").isEnabled()) {
                        HRwsHUTGetUserConfigClient2 getConfigWS2 = new HRwsHUTGetUserConfigClient2();
                        // Only this client gets the behaviour value, read with getInt from the
                        // mask value stored in configureJobs.
                        getConfigWS2.addParameterInjector(0L, job.getParameters().getDateRange(DATE_RANGE_PARAM_KEY),job.getParameters().getInt(BEHAVIOUR_PARAM_KEY));
                        getConfigWS2.execute(error);
                        job.setInfo(error).setHasChanges(getConfigWS2.hasChanges());
                        // The payload is written only when the job asks for it; otherwise only the
                        // info and the change flag are set.
                        if (job.shouldWritePayload()) {
                            job.writePayload(context, getConfigWS2.getResponseObject());
                        }
                    }else if(AppConfiguration.getModel().getFeature("hutProtoTransport1").isEnabled()) {
						HRwsHUTGetUserConfigClient getConfigWS = new HRwsHUTGetUserConfigClient();
						getConfigWS.addParameterInjector(0L, job.getParameters().getDateRange(DATE_RANGE_PARAM_KEY));
						getConfigWS.execute(error);
						job.setInfo(error).setHasChanges(getConfigWS.hasChanges());
						if (job.shouldWritePayload()) {
							job.writePayload(context, getConfigWS.getResponseObject());
						}
				    }else {
                        HRWS_HUT_GetUserConfig ws = new HRWS_HUT_GetUserConfig();
                        // Only the legacy service gets the progress publisher, so the two client
                        // paths report no progress from here.
                        ws.registerProgressPublisher(progressPublisher);
                        ws.addParameterInjector(0L, job.getParameters().getDateRange(DATE_RANGE_PARAM_KEY));
                        ws.execute(error);
                        job.setInfo(error).setHasChanges(ws.hasChanges());
                        if (job.shouldWritePayload()) {
                            job.writePayload(context, ws.getResponseObject());
                        }
                    }
                    break;
            }

        }
        return job;
    }

    @Override
    public String getProcessorName() {
        // Returns the processor's class name, not an instance, to identify which processor handles
        // this unit's payload.
        return ConfigTablesProcessorHUT.class.getName();
    }
}
