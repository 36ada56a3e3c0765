/*
 * Stores a travel requests reply and reconciles the travel workflow table. After the base parser
 * runs, it imports the requests through HTRTravelWorkflow, then the routes, advances and
 * accounting references. It then queues a city download for any country ids. Finally it reconciles
 * the workflow table and purges its '...SE' counterpart for the stored user, date range and travel
 * identifiers. One errorInfo is shared by every step, and each later step runs only while it
 * reports no error.
 */
package com.renvalor.hrobjects.ws;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HTR.HTRTravelAccountingReference;
import com.renvalor.hrobjects.HTR.HTRTravelAdvance;
import com.renvalor.hrobjects.HTR.HTRTravelRoute;
import com.renvalor.hrobjects.HTR.HTRTravelWorkflow;
import com.renvalor.hrobjects.HTR.HTRTravelWorkflowSE;
import com.renvalor.hrobjects.HTR.workobjects.HTRTravelIdentList;
import com.renvalor.hrobjects.downloadws.units.ERM.CitiesDownloadUnit;
import com.renvalor.hrremotedatalib.ws.HRwsHTRGetRequestsTravelResponse;
import com.renvalor.zobjects.webservices.ZWebServiceParser;

public class HRwsHTRGetRequestsTravelParser extends ZWebServiceParser<HRwsHTRGetRequestsTravelResponse> {

    private int user_id;
    private String username;
    /**
     * With user_id, these values bound the workflow reconciliation and purge.
     */
    private IHRDateRange dates;
    private HTRTravelIdentList targets;
    private Context context;

    /**
     * Only stores its arguments; all work happens in parseResponse.
     */
    public HRwsHTRGetRequestsTravelParser(int loggedInUserId, String loggedInUserName, IHRDateRange datesRange, HTRTravelIdentList targetsRange, Context ctx) {
        super();

        this.user_id = loggedInUserId;
        this.username = loggedInUserName;
        this.dates = datesRange;
        this.targets = targetsRange;
        this.context = ctx;
    }

    @Override
    public void parseResponse(HRwsHTRGetRequestsTravelResponse response, DbSyncContext syncContext, IProgressPublisher progressPublisher, errorInfo e) throws Exception {

        super.parseResponse(response, syncContext, progressPublisher, e);
        if (e.isAllOk()) {
            // request
            HTRTravelWorkflow request = new HTRTravelWorkflow();
            // Requests are imported first. This is the only import here that gets the user id, the
            // user name and the context.
            request.processProtoArray(response.getPayload().getRequestsList(), user_id, username, syncContext, context, e);

            if (e.isAllOk()) {
                // routes
                HTRTravelRoute route = new HTRTravelRoute();
                route.processProtoArray(response.getPayload().getTravelRoutesList(), syncContext, e);

                if (e.isAllOk()) {
                    // advances
                    HTRTravelAdvance advance = new HTRTravelAdvance(null);
                    advance.processProtoArray(response.getPayload().getTravelAdvancesList(), syncContext, e);

                    if (e.isAllOk()) {
                        // accounting references
                        HTRTravelAccountingReference accountingReference = new HTRTravelAccountingReference(null);
                        accountingReference.processProtoArray(response.getPayload().getTravelAccrefsList(), syncContext, e);
                        if(e.isAllOk()) {

                            // downloads cities
                            if (response.getPayload().getCountryIdsCount() > 0) {
                                CitiesDownloadUnit.EnqueueCall(context, response.getPayload().getCountryIdsList(), e);
                            }

                            if (e.isAllOk()) {
                                // reconciliates the
                                // record
                                HTRTravelWorkflow.customSyncTable(user_id, dates, targets, syncContext, e);

                                // only if no error occurred
                                if (e.isAllOk())
                                    // purges this item
                                    // (then reconciliates
                                    // the '...SE' table)
                                    HTRTravelWorkflowSE.purge(user_id, dates, targets, e);
                            }
                        }
                    }
                }
            }
        }

    }
}
