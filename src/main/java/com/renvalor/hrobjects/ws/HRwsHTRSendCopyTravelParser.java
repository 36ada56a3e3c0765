/*
 * Writes a copied travel returned by the service into local storage through the sync context. The
 * payload lists are handled strictly in order: headers, routes, tickets, hotels, car rentals,
 * advances and accounting references. Each step runs only while info reports no errors. For
 * example, if hotels fail, then car rentals, advances and accounting references are not processed,
 * while headers, routes and tickets have already been handled.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HTR.HTRTravelAccountingReference;
import com.renvalor.hrobjects.HTR.HTRTravelAdvance;
import com.renvalor.hrobjects.HTR.HTRTravelCarRental;
import com.renvalor.hrobjects.HTR.HTRTravelHead;
import com.renvalor.hrobjects.HTR.HTRTravelHotel;
import com.renvalor.hrobjects.HTR.HTRTravelRoute;
import com.renvalor.hrobjects.HTR.HTRTravelTicket;
import com.renvalor.hrprotobuf.htr.HrWsHtrSendCopyDataTravel;
import com.renvalor.hrremotedatalib.ws.HRwsHTRSendCopyTravelResponse;
import com.renvalor.zobjects.webservices.ZWebServiceParser;

public class HRwsHTRSendCopyTravelParser extends ZWebServiceParser<HRwsHTRSendCopyTravelResponse> {

    /**
     * Id of the executing user, set by the constructor from the client.
     */
    private int user_id;
    /**
     * Name of the executing user, passed on when travel headers are processed.
     */
    private String username;

    public HRwsHTRSendCopyTravelParser(int user_id, String username) {
        this.user_id = user_id;
        this.username = username;
    }

    @Override
    public void parseResponse(HRwsHTRSendCopyTravelResponse obj_response_data,
                              DbSyncContext sync_context,
                              IProgressPublisher publisher,
                              errorInfo info) throws Exception {
        // The base parse runs first, and its result in info gates the whole chain below.
        super.parseResponse(obj_response_data, sync_context, publisher, info);
        if (info.isAllOk()) {
            // Headers are processed first, with the username, a null argument and the response's
            // API level; no other list receives the API level.
            new HTRTravelHead().processProtoArray(obj_response_data.getPayload().getTravelHeadersList(),
                                                    username,
                                                    sync_context,
                                                    null,
                                                    obj_response_data.APIlevel(),
                                                    info);
            if (info.isAllOk()) {
                // Routes run only after the headers succeed.
                new HTRTravelRoute().processProtoArray(obj_response_data.getPayload().getTravelRoutesList(),
                                                        sync_context,
                                                        info);
                if (info.isAllOk()) {
                    // Tickets are third, reached only if both headers and routes succeeded.
                    new HTRTravelTicket(null).processProtoArray(obj_response_data.getPayload().getTravelTicketsList(),
                                                            sync_context,
                                                            info);
                    if (info.isAllOk()) {
                        // Hotels run after tickets, under the same error gate.
                        new HTRTravelHotel(null).processProtoArray(obj_response_data.getPayload().getTravelHotelsList(),
                                                                sync_context,
                                                                info);
                        if (info.isAllOk()) {
                            // Car rentals follow hotels, so any earlier error leaves them
                            // unprocessed.
                            new HTRTravelCarRental(null).processProtoArray(obj_response_data.getPayload().getTravelCarRentalsList(),
                                                                        sync_context,
                                                                        info);

                            if (info.isAllOk()) {
                                // Advances run only after all five earlier lists have succeeded.
                                new HTRTravelAdvance(null).processProtoArray(obj_response_data.getPayload().getTravelAdvancesList(),
                                                                        sync_context,
                                                                        info);
                                if (info.isAllOk()) {
                                    // Accounting references come last, only when every earlier
                                    // list has been processed without error.
                                    new HTRTravelAccountingReference(null).processProtoArray(obj_response_data.getPayload().getTravelAccrefsList(),
                                            sync_context,
                                            info);
                                    if (info.isAllOk()) {

                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
