/*
 * Common base for the request download units. It holds the date range given at construction and
 * names RequestsProcessorHRW as the processor. Both job-name constants are declared here, and each
 * subclass returns one of them from getName.
 */
package com.renvalor.hrobjects.downloadws.units.HRW;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.downloadws.processors.HRW.RequestsProcessorHRW;

public abstract class DataDownloadUnitHRWRequests extends DataDownloadUnitHRW {

    //
    // Attributes

    protected IHRDateRange dates;

    // Constants

    public static final String GET_REQUESTS_USER_JOB_NAME = "GetRequestsHRWUserJob";
    public static final String GET_REQUESTS_APPROVER_JOB_NAME = "GetRequestsApproverHRWJob";

    //
    // Constructors

    DataDownloadUnitHRWRequests(HRTargetsHRW targets, IHRDateRange dates) {
        super(targets);

        // Subclasses read this field when building job parameters in getAllJobs.
        this.dates = dates;
    }

    @Override
    public String getProcessorName() {
        return RequestsProcessorHRW.class.getName();
    }
}
