/*
 * Applies a requests allowance reply to local storage in three steps, each run only while the
 * shared errorInfo is clean. processProtoArray writes the returned requests, and customSyncTables
 * reconciles tables for the user, targets and date range given at construction.
 * HRRequestAllowanceTMWSE.purge then runs for that same scope. An error at any step stops the
 * later steps.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.GTL.HRRequestAllowanceTMW;
import com.renvalor.hrobjects.GTL.HRRequestAllowanceTMWSE;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrprotobuf.gtl.HrWsGtlGetRequestsAllowanceTmw;
import com.renvalor.hrremotedatalib.ws.HRwsGTLGetRequestsAllowanceTMWResponse;
import com.renvalor.zobjects.webservices.ZWebServiceParser;

public class HRwsGTLGetRequestsAllowanceTMWParser extends ZWebServiceParser<HRwsGTLGetRequestsAllowanceTMWResponse> {

    private int user_id;
    private HRTargetsHRW targets;
    private IHRDateRange dates;

    public HRwsGTLGetRequestsAllowanceTMWParser(int user_id, HRTargetsHRW targets, IHRDateRange dates) {
        this.user_id= user_id;
        this.targets= targets;
        this.dates= dates;
    }

    @Override
    public void parseResponse(HRwsGTLGetRequestsAllowanceTMWResponse response, DbSyncContext dbSyncContext, IProgressPublisher progressPublisher, errorInfo error) throws Exception {
        super.parseResponse( response, dbSyncContext, progressPublisher, error );
        if(error.isAllOk())
        {
            HRRequestAllowanceTMW hrRequestAllowanceTMW= new HRRequestAllowanceTMW();
            // Whether the later steps run depends only on errorInfo, not on how many requests came
            // back.
            hrRequestAllowanceTMW.processProtoArray( response.getPayload().getRequestsList(), dbSyncContext, error );

            if (error.isAllOk())
            {
                HRRequestAllowanceTMW.customSyncTables( user_id, targets, dates, dbSyncContext, error );

                if (error.isAllOk())
                {
                    HRRequestAllowanceTMWSE hrRequestAllowanceTMWSE= new HRRequestAllowanceTMWSE();
                    hrRequestAllowanceTMWSE.purge( user_id, targets, dates, error );
                }
            }
        }
    }
}
