/*
 * Stores an expense requests reply and reconciles the report workflow table. After the base parser
 * runs, the requests are imported through HTRReportWorkflow and a city download is queued for any
 * country ids. The table is then reconciled and its '...SE' counterpart purged for the stored
 * user, date range and report identifiers. All steps share one errorInfo, and each runs only while
 * it reports no error.
 */
package com.renvalor.hrobjects.ws;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HTR.HTRReportWorkflow;
import com.renvalor.hrobjects.HTR.HTRReportWorkflowSE;
import com.renvalor.hrobjects.HTR.workobjects.HTRReportIdentList;
import com.renvalor.hrobjects.downloadws.units.ERM.CitiesDownloadUnit;
import com.renvalor.hrremotedatalib.ws.HRwsHTRGetRequestsExpenseResponse;
import com.renvalor.zobjects.webservices.ZWebServiceParser;

public class HRwsHTRGetRequestsExpenseParser extends ZWebServiceParser<HRwsHTRGetRequestsExpenseResponse> {

    private int user_id;
    private String username;
    /**
     * Date range and report identifiers that, with user_id, bound both the reconciliation and the
     * purge.
     */
    private IHRDateRange dates;
    private HTRReportIdentList targets;
    private Context context;

    public HRwsHTRGetRequestsExpenseParser(int loggedInUserId, String loggedInUserName, IHRDateRange datesRange, HTRReportIdentList targetsRange, Context ctx) {
        super();

        this.user_id = loggedInUserId;
        this.username = loggedInUserName;
        this.dates = datesRange;
        this.targets = targetsRange;
        this.context = ctx;
    }

    @Override
    public void parseResponse(HRwsHTRGetRequestsExpenseResponse response, DbSyncContext syncContext, IProgressPublisher progressPublisher, errorInfo e) throws Exception {

        // The base parser may flag e first, which skips every step below.
        super.parseResponse(response, syncContext, progressPublisher, e);
        if (e.isAllOk()) {
            // reports
            HTRReportWorkflow report = new HTRReportWorkflow();
            // Unlike the travel imports, this import gets both the user id and the user name, plus
            // the context.
            report.processProtoArray(response.getPayload().getRequestsList(), user_id, username, syncContext, context, e);

            if (e.isAllOk()) {

                // downloads cities
                if (response.getPayload().getCountryIdsCount() > 0) {

                    CitiesDownloadUnit.EnqueueCall(context, response.getPayload().getCountryIdsList(), e);
                }

                if (e.isAllOk()) {
                    // reconciliates the tables
                    HTRReportWorkflow.customSyncTable(user_id, dates, targets, syncContext, e);

                    // only if no error occurred
                    if (e.isAllOk())
                        // purges this item (then reconciliates the '...SE' table)
                        HTRReportWorkflowSE.purge(user_id, dates, targets, e);
                }
            }
        }

    }

}
