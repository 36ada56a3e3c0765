/*
 * Writes a refund-calculation reply into local storage through the sync context. It handles three
 * payload lists in a fixed order: report travel headers, then their routes, then the route refund
 * items. Each step runs only while info still reports no errors, so the first failure stops every
 * later list.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HTR.HTRReportTravelHead;
import com.renvalor.hrobjects.HTR.HTRReportTravelRoute;
import com.renvalor.hrobjects.HTR.HTRReportTravelRouteRefund;
import com.renvalor.hrprotobuf.htr.HrWsHtrSendCalculationRefundExpense;
import com.renvalor.hrremotedatalib.ws.HRwsHTRSendCalculationRefundExpenseResponse;
import com.renvalor.zobjects.webservices.ZWebServiceParser;

public class HRwsHTRSendCalculationRefundExpenseParser extends ZWebServiceParser<HRwsHTRSendCalculationRefundExpenseResponse> {

    @Override
    public void parseResponse(HRwsHTRSendCalculationRefundExpenseResponse obj_response_data,
                              DbSyncContext sync_context,
                              IProgressPublisher publisher,
                              errorInfo info) throws Exception {
        // The base parse runs first, and its result in info decides whether any list is processed.
        super.parseResponse(obj_response_data, sync_context, publisher, info);
        if (info.isAllOk()) {
            // Headers go first so that the routes and route items written after them follow their
            // report; only this step receives the response's API level.
            new HTRReportTravelHead().processProtoArray(obj_response_data.getPayload().getReportTravelHeadersList(),
                    sync_context,
                    obj_response_data.APIlevel(),
                    info);
            if (info.isAllOk()) {
                // Routes run only if the headers succeeded, so a header error leaves routes and
                // items untouched.
                new HTRReportTravelRoute().processProtoArray(obj_response_data.getPayload().getReportTravelRoutesList(),
                        sync_context,
                        info);
                if (info.isAllOk()) {
                    // Route refund items come last and run only after headers and routes are both
                    // recorded without error.
                    new HTRReportTravelRouteRefund(null).processProtoArray(obj_response_data.getPayload().getReportTravelRouteItemsList(),
                            sync_context,
                            info);
                    if (info.isAllOk()) {

                    }
                }
            }
        }
    }
}
