/*
 * Parses the downloaded user-configuration payload of the "GetConfigHUTJob" job and can then hand
 * the download manager one follow-up config unit. The "hutProtoTransport2" feature flag chooses
 * between two parser and response pairs, and only the flagged path reads a behaviour bit mask from
 * the job parameters. internalProcessJobs keeps the date range and mask in fields, and
 * getNextDownloadUnit reads them later, so a unit is only returned after a flagged job whose mask
 * value is exactly 1 has been processed.
 */
package com.renvalor.hrobjects.downloadws.processors.HUT;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.math.BitMask;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadJob;
import com.renvalor.downloadmanagerinterfaces.downloadunit.IDownloadUnit;
import com.renvalor.hrobjects.HUT.HRModuleConfigHUT;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.downloadws.processors.ConfigDownloadJobsBaseProcessor;
import com.renvalor.hrobjects.downloadws.units.HUT.ConfigDownloadUnitHUT;
import com.renvalor.hrobjects.ws.HRwsHUTGetUserConfigParser;
import com.renvalor.hrobjects.ws.HRwsHUTGetUserConfigParser2;
import com.renvalor.hrremotedatalib.ws.HRwsHUTGetUserConfigResponse2;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;

import java.util.Arrays;
import java.util.List;

public class ConfigTablesProcessorHUT extends ConfigDownloadJobsBaseProcessor {
    public static final String[] EMPLOYEE_MODULE_CODES = new String[] {"SCHEDAPP", "WFSCHE"};
    /**
     * Module codes passed to the base class through addManagedModulesCodes; the first two also
     * make up EMPLOYEE_MODULE_CODES.
     */
    public static final String[] MANAGED_MODULE_CODES = new String[] {"SCHEDAPP", "WFSCHE", "SCHEDMP", "WFSCHEAPP"};
    /**
     * Set by internalProcessJobs and read by getNextDownloadUnit to build the follow-up unit; it
     * stays null until a config job has run.
     */
    IHRDateRange dates;
    /**
     * Assigned only on the flagged path, so after an unflagged job it keeps its earlier value or
     * stays null.
     */
    BitMask bitMask;

    @Override
    protected void internalProcessJobs(Context context, IDownloadJob iDownloadJob, IProgressPublisher iProgressPublisher, errorInfo result) throws Exception {
        // Any error already held in result skips the whole job.
        if(result.isAllOk()){
            switch (iDownloadJob.getJobName()) {
                case "GetConfigHUTJob":
                    if(AppConfiguration.getModel().getFeature("hutProtoTransport2").isEnabled()){
                        dates = iDownloadJob.getParameters().getDateRange("dateRangeKey");
                        bitMask = new BitMask(iDownloadJob.getParameters().getInt("BehaviourParamKey"));
                        HRwsHUTGetUserConfigParser2 parser = new HRwsHUTGetUserConfigParser2(getExecutionUserId(), dates, bitMask);
                        // The cast assumes the payload was downloaded for the new transport; a
                        // payload of another type throws ClassCastException out of this method.
                        HRwsHUTGetUserConfigResponse2 response = (HRwsHUTGetUserConfigResponse2)iDownloadJob.readPayload(context);
                        parser.parseResponse(response, this.getSyncContext(), iProgressPublisher, result);
                    } else {
                        dates = iDownloadJob.getParameters().getDateRange("dateRangeKey");
                        HRwsHUTGetUserConfigParser parser = new HRwsHUTGetUserConfigParser(dates);
                        ZWebServiceResponseJSON response = (ZWebServiceResponseJSON)iDownloadJob.readPayload(context);
                        parser.parseResponse(response, this.getSyncContext(), iProgressPublisher, result);
                    }
                    break;
            }
        }
    }

    @Override
    protected void addManagedModulesCodes(List<String> modulesList) {
        modulesList.addAll(Arrays.asList(MANAGED_MODULE_CODES));
    }

    @Override
    public IDownloadUnit getNextDownloadUnit() {
        if(AppConfiguration.getModel().getFeature("hutProtoTransport2").isEnabled()){
            // The whole mask value is compared with 1, not a single bit, so a value of 3 (bits 0
            // and 1 set) yields no follow-up unit.
            if(bitMask != null && bitMask.getValue() == 1) {
                errorInfo result = new errorInfo();
                // Module availability errors go into a local errorInfo, so a failure here only
                // means null is returned, with no error put on any job.
                BitMask available_modules = HRModuleConfigHUT.HRWS_Modules(result);
                if(result.isAllOk()){
                    return new ConfigDownloadUnitHUT(dates, available_modules);
                }
            }
        }
        return null;
    }
}
