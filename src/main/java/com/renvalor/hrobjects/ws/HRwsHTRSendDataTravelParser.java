/*
 * Applies a travel-send response to local tables in a fixed order: head records first, then
 * routes, tickets, hotels, car rentals, advances and accounting references. For each child
 * section, the server's error list for that section goes to processErrorsArray together with a new
 * table and its SE object, and only then are the section's records processed. Every step runs only
 * while retval reports all ok, so the first failure stops the chain and leaves later sections
 * untouched. All steps share one sync context and one errorInfo, which carries the outcome back to
 * the caller.
 */
package com.renvalor.hrobjects.ws;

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
import com.renvalor.hrprotobuf.htr.HrWsHtrSendDataTravel;
import com.renvalor.hrremotedatalib.ws.HRwsHTRSendDataTravelResponse;

/**
 * Parser for the bidirectional protobuf travel-send service; all of its work happens in
 * processDataArray.
 */
class HRwsHTRSendDataTravelParser extends HRWebServiceParserBidirectionalProtobuf<HRwsHTRSendDataTravelResponse>
{
	/**
	 * Registers the head table and its SE object with the base parser, together with the short
	 * value 3.
	 */
	HRwsHTRSendDataTravelParser()
	{
		super(new HTRTravelHead(), new HTRTravelHeadSE(), (short) 3);
	}

	@Override
	protected void processDataArray(HRwsHTRSendDataTravelResponse UpdResponse, DbSyncContext sync_context, errorInfo retval) throws Exception
	{
		//HEAD______________________________________________________
		HTRTravelHead HEAD_sync_table = new HTRTravelHead();
		// Head records are processed with the inherited username, the response's API level and
		// null as the fourth argument. The child sections further down pass neither a username nor
		// an API level.
		HEAD_sync_table.processProtoArray(UpdResponse.getRecords(), username, sync_context, null, UpdResponse.APIlevel(), retval);

		// If the head fails, no child section is touched, so errors and records for routes and
		// later sections are never applied.
		if (retval.isAllOk()) //continue only if ok
		{		
			//ROUTES_____________________________________________________
			HTRTravelRoute routesTable = new HTRTravelRoute();
			HTRTravelRouteSE routeSE = new HTRTravelRouteSE();
			// Route errors reported by the server are applied before the route records. If this
			// step leaves retval not ok, the route records themselves are not written.
			processErrorsArray(convertErrors(UpdResponse.getPayload().getErrorsRoutesList()), routesTable,  routeSE,  getParseInfo(), retval);
			if (retval.isAllOk()) //continue only if ok
			{
				// Route records are written only after their errors were handled without failure,
				// and tickets wait on this result.
				routesTable.processProtoArray(UpdResponse.getPayload().getTravelRoutesList(), sync_context, retval);
				if (retval.isAllOk()) //continue only if ok
				{
					//TICKETS__________________________________________________
					HTRTravelTicket ticketsTable = new HTRTravelTicket(null);
					HTRTravelTicketSE ticketSE = new HTRTravelTicketSE();
					// Same two-step pattern as routes: ticket errors first, then ticket records,
					// each guarded by retval.
					processErrorsArray(convertErrors(UpdResponse.getPayload().getErrorsTicketsList()), ticketsTable, ticketSE, getParseInfo(), retval);
					if (retval.isAllOk()) //continue only if ok
					{
						ticketsTable.processProtoArray(UpdResponse.getPayload().getTravelTicketsList(), sync_context, retval);
						if (retval.isAllOk()) //continue only if ok
						{
							///HOTELS__________________________________________________
							HTRTravelHotel hotelTable = new HTRTravelHotel(null);
							HTRTravelHotelSE hotelSE = new HTRTravelHotelSE() ;
							// Hotel errors are handled only after tickets succeeded completely.
							processErrorsArray(convertErrors(UpdResponse.getPayload().getErrorsHotelsList()), hotelTable, hotelSE, getParseInfo(), retval);
							if (retval.isAllOk()) //continue only if ok
							{
								hotelTable.processProtoArray(UpdResponse.getPayload().getTravelHotelsList(), sync_context, retval);
								if (retval.isAllOk()) //continue only if ok
								{
									//CAR_RENTALS______________________________________
									HTRTravelCarRental carrentalTable = new HTRTravelCarRental(null);
									HTRTravelCarRentalSE carrentalSE = new HTRTravelCarRentalSE() ;
									// Car rentals follow hotels with the same error-then-records
									// order.
									processErrorsArray(convertErrors(UpdResponse.getPayload().getErrorsCarRentalsList()), carrentalTable, carrentalSE, getParseInfo(), retval);
									if (retval.isAllOk()) //continue only if ok
									{
										carrentalTable.processProtoArray(UpdResponse.getPayload().getTravelCarRentalsList(), sync_context, retval);
										if (retval.isAllOk()) //continue only if ok
										{
											//ADVANCES_________________________________________
											HTRTravelAdvance advanceTable = new HTRTravelAdvance(null);
											HTRTravelAdvanceSE advanceSE = new HTRTravelAdvanceSE() ;
											// Advances are reached only if every earlier section,
											// head included, ended all ok.
											processErrorsArray(convertErrors(UpdResponse.getPayload().getErrorsAdvancesList()), advanceTable, advanceSE, getParseInfo(), retval);
											if (retval.isAllOk()) //continue only if ok
											{
												advanceTable.processProtoArray(UpdResponse.getPayload().getTravelAdvancesList(), sync_context, retval);
												if (retval.isAllOk()) //continue only if ok
												{
													//ACC_REFS__________________________________________
													HTRTravelAccountingReference accrefTable = new HTRTravelAccountingReference(null);
													HTRTravelAccountingReferenceSE accrefSE = new HTRTravelAccountingReferenceSE() ;
													// Accounting references are the last section; their
													// errors are applied before their records.
													processErrorsArray(convertErrors(UpdResponse.getPayload().getErrorsAccrefsList()), accrefTable, accrefSE, getParseInfo(), retval);
													if (retval.isAllOk()) //continue only if ok
													{														
														// This last step's outcome stays in retval for the
														// caller, because nothing runs after it.
														accrefTable.processProtoArray(UpdResponse.getPayload().getTravelAccrefsList(), sync_context, retval);
														retval.isAllOk();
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
