/*
 * Stores one travel data reply in the local database and then reconciles the local tables against
 * it. Once the base parser has handled the response, parseResponse imports seven kinds of records
 * in a fixed order: headers, routes, tickets, hotels, advances, car rentals and accounting
 * references. It then queues a city download for any country ids. Next it runs a customSyncTable
 * call and a '...SE' purge for each kind. Last, it hands the travel process errors to
 * HTRTravelHeadSE. Every step shares one errorInfo and runs only while that object still reports
 * no error, so the first failure stops every later step.
 */
package com.renvalor.hrobjects.ws;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HTR.HTRTravelAccountingReference;
import com.renvalor.hrobjects.HTR.HTRTravelAccountingReferenceSE;
import com.renvalor.hrobjects.HTR.HTRTravelAdvance;
import com.renvalor.hrobjects.HTR.HTRTravelAdvanceSE;
import com.renvalor.hrobjects.HTR.HTRTravelCarRental;
import com.renvalor.hrobjects.HTR.HTRTravelCarRentalSE;
import com.renvalor.hrobjects.HTR.HTRTravelHead;
import com.renvalor.hrobjects.HTR.HTRTravelHeadSE;
import com.renvalor.hrobjects.HTR.HTRTravelHotel;
import com.renvalor.hrobjects.HTR.HTRTravelHotelSE;
import com.renvalor.hrobjects.HTR.HTRTravelRoute;
import com.renvalor.hrobjects.HTR.HTRTravelRouteSE;
import com.renvalor.hrobjects.HTR.HTRTravelTicket;
import com.renvalor.hrobjects.HTR.HTRTravelTicketSE;
import com.renvalor.hrobjects.HTR.workobjects.HTRTravelIdentList;
import com.renvalor.hrobjects.downloadws.units.ERM.CitiesDownloadUnit;
import com.renvalor.hrremotedatalib.ws.HRwsHTRGetDataTravelResponse;
import com.renvalor.zobjects.webservices.ZWebServiceParser;

public class HRwsHTRGetDataTravelParser extends ZWebServiceParser<HRwsHTRGetDataTravelResponse> {

    /**
     * Logged-in user id. Only the customSyncTable and purge calls receive it; none of the record
     * imports does.
     */
    private int user_id;
    /**
     * Logged-in user name. Of all the imports, only the travel header import receives it.
     */
    private String username;
    /**
     * Date range that, with user_id and targets, bounds each reconciliation and purge. The same
     * three values go to all seven record kinds, so every kind is reconciled over one scope.
     */
    private IHRDateRange dates;
    /**
     * Travel identifiers handed to each reconciliation and purge along with the date range.
     */
    private HTRTravelIdentList targets;
    /**
     * Android context, used by the header import and by the city download request.
     */
    private Context context;

    /**
     * Only stores its arguments. No database or network work happens until parseResponse is
     * called.
     */
    public HRwsHTRGetDataTravelParser(int loggedInUserId, String loggedInUserName, IHRDateRange datesRange, HTRTravelIdentList targetsRange, Context ctx) {
        super();

        this.user_id = loggedInUserId;
        this.username = loggedInUserName;
        this.dates = datesRange;
        this.targets = targetsRange;
        this.context = ctx;
    }

    /**
     * Runs the whole import-then-reconcile sequence synchronously with the caller's sync context.
     * Errors are reported through e, not by return value, and any exception from a step propagates
     * because the method declares throws Exception. This method undoes nothing written by an
     * earlier step when a later step fails. The deep nesting expresses one rule: each step sits
     * inside the success check of the step before it.
     */
    @Override
    public void parseResponse(HRwsHTRGetDataTravelResponse response, DbSyncContext syncContext, IProgressPublisher progressPublisher, errorInfo e) throws Exception {

        // The base parser sees the response first and may already flag e. In that case no record
        // is imported and nothing is reconciled.
        super.parseResponse(response, syncContext, progressPublisher, e);

        // processes travel headers
        if (e.isAllOk()) {

            // Headers are imported first. This is the only import that also gets the user name,
            // the context and the response's API level; the other imports get just their payload
            // list, the sync context and e.
            HTRTravelHead head = new HTRTravelHead();
            head.processProtoArray(response.getPayload().getTravelHeadersList(), username, syncContext, context, response.APIlevel(), e);

            // processes travel routes
            if (e.isAllOk()) {

                // Routes are imported only after the header import left e clean. They take the
                // routes list from the same payload.
                HTRTravelRoute route = new HTRTravelRoute();
                route.processProtoArray(response.getPayload().getTravelRoutesList(), syncContext, e);

                // processes tickets
                if (e.isAllOk()) {

                    // Tickets, hotels, advances, car rentals and accounting references follow the
                    // same pattern. Each one is a fresh record object built with a null argument,
                    // fed its own payload list, and gated on e after the import before it.
                    HTRTravelTicket ticket = new HTRTravelTicket(null);
                    ticket.processProtoArray(response.getPayload().getTravelTicketsList(), syncContext, e);

                    // processes hotels
                    if (e.isAllOk()) {

                        HTRTravelHotel hotel = new HTRTravelHotel(null);
                        hotel.processProtoArray(response.getPayload().getTravelHotelsList(), syncContext, e);

                        // processes advances
                        if (e.isAllOk()) {

                            HTRTravelAdvance advance = new HTRTravelAdvance(null);
                            advance.processProtoArray(response.getPayload().getTravelAdvancesList(), syncContext, e);


                            // processes carRentals
                            if (e.isAllOk()) {

                                HTRTravelCarRental carRental = new HTRTravelCarRental(null);
                                carRental.processProtoArray(response.getPayload().getTravelCarRentalsList(), syncContext, e);

                                // processes accounting references
                                if (e.isAllOk()) {

                                    HTRTravelAccountingReference accountingReference = new HTRTravelAccountingReference(null);
                                    accountingReference.processProtoArray(response.getPayload().getTravelAccrefsList(), syncContext, e);

                                    // Reached only when all seven imports succeeded. From here on
                                    // the reply's records are not read again, except for the
                                    // country ids and the process errors.
                                    if(e.isAllOk()) {

                                        // downloads cities
                                        if (response.getPayload().getCountryIdsCount() > 0)
                                            CitiesDownloadUnit.EnqueueCall(context, response.getPayload().getCountryIdsList(), e);

                                        // Runs only if the city request, when there was one, was
                                        // queued without error. Each kind gets a customSyncTable
                                        // call followed by its '...SE' purge. The order matches
                                        // the imports except that car rentals come before advances
                                        // here. For example, if the hotel purge flags e, then the
                                        // car rental, advance and accounting reference
                                        // reconciliations stay undone, and so does the error
                                        // processing.
                                        if (e.isAllOk()) {
                                            // reconciliates
                                            // the tables
                                            HTRTravelHead.customSyncTable(user_id, dates, targets, syncContext, e);

                                            // only if no error occurred
                                            if (e.isAllOk()) {

                                                // purges this item
                                                // (then reconciliates
                                                // the '...SE' table)
                                                HTRTravelHeadSE.purge(user_id, dates, targets, e);

                                                // only if no error occurred
                                                if (e.isAllOk()) {

                                                    // reconciliates
                                                    // the tables
                                                    HTRTravelRoute.customSyncTable(user_id, dates, targets, syncContext, e);

                                                    // only if no error occurred
                                                    if (e.isAllOk()) {

                                                        // purges this item
                                                        // (then reconciliates
                                                        // the '...SE' table)
                                                        HTRTravelRouteSE.purge(user_id, dates, targets, e);

                                                        // only if no error occurred
                                                        if (e.isAllOk()) {
                                                            // reconciliates
                                                            // the tables
                                                            HTRTravelTicket.customSyncTable(user_id, dates, targets, syncContext, e);

                                                            // only if no error occurred
                                                            if (e.isAllOk()) {
                                                                // purges this item
                                                                // (then reconciliates
                                                                // the '...SE' table)
                                                                HTRTravelTicketSE.purge(user_id, dates, targets, e);

                                                                // only if no error occurred
                                                                if (e.isAllOk()) {
                                                                    // reconciliates
                                                                    // the tables
                                                                    HTRTravelHotel.customSyncTable(user_id, dates, targets, syncContext, e);

                                                                    // only if no error occurred
                                                                    if (e.isAllOk()) {
                                                                        // purges this item
                                                                        // (then reconciliates
                                                                        // the '...SE' table)
                                                                        HTRTravelHotelSE.purge(user_id, dates, targets, e);

                                                                        // only if no error occurred
                                                                        if (e.isAllOk()) {
                                                                            // reconciliates
                                                                            // the tables
                                                                            HTRTravelCarRental.customSyncTable(user_id, dates, targets, syncContext, e);
                                                                            // only if no error occurred
                                                                            if (e.isAllOk()) {
                                                                                // purges this item
                                                                                // (then reconciliates
                                                                                // the '...SE' table)
                                                                                HTRTravelCarRentalSE.purge(user_id, dates, targets, e);
                                                                                // only if no error occurred
                                                                                if (e.isAllOk()) {
                                                                                    // reconciliates
                                                                                    // the tables
                                                                                    HTRTravelAdvance.customSyncTable(user_id, dates, targets, syncContext, e);
                                                                                    // only if no error occurred
                                                                                    if (e.isAllOk()) {
                                                                                        // purges this item
                                                                                        // (then reconciliates
                                                                                        // the '...SE' table)
                                                                                        HTRTravelAdvanceSE.purge(user_id, dates, targets, e);
                                                                                        // only if no error occurred
                                                                                        if (e.isAllOk()) {
                                                                                            // reconciliates
                                                                                            // the tables
                                                                                            HTRTravelAccountingReference.customSyncTable(user_id, dates, targets, syncContext, e);
                                                                                            // only if no error occurred
                                                                                            if (e.isAllOk()) {
                                                                                                // purges this item
                                                                                                // (then reconciliates
                                                                                                // the '...SE' table)
                                                                                                HTRTravelAccountingReferenceSE.purge(user_id, dates, targets, e);

                                                                                                // only if no error occurred
                                                                                                if (e.isAllOk()) {
                                                                                                    // The server's travel processing errors are handed
                                                                                                    // over last, and only after every reconciliation and
                                                                                                    // purge succeeded. The list is passed without an
                                                                                                    // emptiness check, unlike the country ids.
                                                                                                    HTRTravelHeadSE.processErrorsArray(response.getPayload().getTravelProcessErrorsList(), e);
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

                }

            }

        }

    }


}
