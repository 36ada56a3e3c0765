/*
 * Builds the protobuf request for sending travels. Each putElement call reads one travel head's
 * route, ticket, hotel, car rental, advance and accounting-reference rows. If all those reads
 * succeed, it appends one Operation holding the head and all its children to a shared builder.
 * buildProto turns everything appended so far into one message, and hasElements reports whether
 * anything was appended. The builder lives as long as the object, so operations accumulate across
 * putElement calls.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.hrobjects.HTR.HTRTravelAccountingReference;
import com.renvalor.hrobjects.HTR.HTRTravelAdvance;
import com.renvalor.hrobjects.HTR.HTRTravelCarRental;
import com.renvalor.hrobjects.HTR.HTRTravelHead;
import com.renvalor.hrobjects.HTR.HTRTravelHotel;
import com.renvalor.hrobjects.HTR.HTRTravelRoute;
import com.renvalor.hrobjects.HTR.HTRTravelTicket;
import com.renvalor.hrprotobuf.htr.HrWsHtrSendDataTravel;
import com.renvalor.hrremotedatalib.ws.HRWebServicePayloadParameterProtobuf;

import java.util.ArrayList;
import java.util.List;

class HRwsHTRSendDataTravelParameter extends HRWebServicePayloadParameterProtobuf<HrWsHtrSendDataTravel.SendDataTravelParameter> {

	/**
	 * Gains one Operation for each successful putElement call; it is created once here and never
	 * replaced in this class, so buildProto includes every head added so far.
	 */
	private HrWsHtrSendDataTravel.SendDataTravelParameter.Builder builder = HrWsHtrSendDataTravel.SendDataTravelParameter.newBuilder();

	@Override
	protected HrWsHtrSendDataTravel.SendDataTravelParameter factoryProtoFromBytes(byte[] protofBytes) throws Exception {
		// Rebuilds a parameter from serialized bytes; malformed bytes make parseFrom throw.
		return HrWsHtrSendDataTravel.SendDataTravelParameter.parseFrom(protofBytes);
	}

	@Override
	protected HrWsHtrSendDataTravel.SendDataTravelParameter buildProto() {
		// build() produces a message from the operations appended so far, and the builder keeps
		// accepting later putElement calls.
		return builder.build();
	}

	@Override
	public void putElement(DbDao iObject, errorInfo iOError) {
		// The cast assumes callers pass an HTRTravelHead; any other DbDao throws
		// ClassCastException.
		HTRTravelHead zTravelHead = (HTRTravelHead) iObject;
		// Child operations are first collected in these local lists and attached to the builder
		// only at the end, so a failure part-way leaves the builder unchanged for this head.
		List<HrWsHtrSendDataTravel.SendDataTravelParameter.Operation.TravelRouteOperation> zRoutes = new ArrayList<>();
		List<HrWsHtrSendDataTravel.SendDataTravelParameter.Operation.TravelTicketOperation> zTickets = new ArrayList<>();
		List<HrWsHtrSendDataTravel.SendDataTravelParameter.Operation.TravelHotelOperation> zHotels = new ArrayList<>();
		List<HrWsHtrSendDataTravel.SendDataTravelParameter.Operation.TravelCarRentalOperation> zCarRentals = new ArrayList<>();
		List<HrWsHtrSendDataTravel.SendDataTravelParameter.Operation.TravelAdvanceOperation> zAdvances = new ArrayList<>();
		List<HrWsHtrSendDataTravel.SendDataTravelParameter.Operation.TravelAccRefOperation> zMiscellaneousAccReferences = new ArrayList<>();

		// TRAVEL ROUTE PROCESSING
		DbIteratorContainer zItrRouteContainer = new DbIteratorContainer();
		// Each child type uses a fresh DbIteratorContainer and a fresh object, which is emptied
		// and then given the head through SetKeyForParent before iteration starts.
		HTRTravelRoute zTravelRoute = new HTRTravelRoute();
		zTravelRoute.emptyValues();
		zTravelRoute.SetKeyForParent(zTravelHead);
		// The same object is reused for every row, so toProto and getProto_RecordSendStatus are
		// read inside the loop to capture the current row; the loop ends when iterateWebService
		// returns false or iOError is no longer all-ok.
		while (zTravelRoute.iterateWebService(zItrRouteContainer, iOError) && iOError.isAllOk()) {
			zRoutes.add(HrWsHtrSendDataTravel.SendDataTravelParameter.Operation.TravelRouteOperation.newBuilder()
					.setRecord(zTravelRoute.toProto())
					.setStatus(zTravelRoute.getProto_RecordSendStatus())
					.build());
		}

		// Each later child type is read only when every earlier one succeeded. For example, an
		// error while reading hotels skips car rentals, advances and accounting references, and
		// drops all the lists gathered for this head.
		if(iOError.isAllOk()) {
			// TRAVEL TICKET PROCESSING
			DbIteratorContainer zItrTicketContainer = new DbIteratorContainer();
			HTRTravelTicket zTravelTicket = new HTRTravelTicket(null);
			zTravelTicket.emptyValues();
			zTravelTicket.SetKeyForParent(zTravelHead);
			while (zTravelTicket.iterateWebService(zItrTicketContainer, iOError) && iOError.isAllOk()) {
				zTickets.add(HrWsHtrSendDataTravel.SendDataTravelParameter.Operation.TravelTicketOperation.newBuilder()
						.setRecord(zTravelTicket.toProto())
						.setStatus(zTravelTicket.getProto_RecordSendStatus())
						.build());
			}

			if(iOError.isAllOk()) {
				// TRAVEL HOTEL PROCESSING
				DbIteratorContainer zItrHotelContainer = new DbIteratorContainer();
				HTRTravelHotel zTravelHotel = new HTRTravelHotel(null);
				zTravelHotel.emptyValues();
				zTravelHotel.SetKeyForParent(zTravelHead);
				while (zTravelHotel.iterateWebService(zItrHotelContainer, iOError) && iOError.isAllOk()) {
					zHotels.add(HrWsHtrSendDataTravel.SendDataTravelParameter.Operation.TravelHotelOperation.newBuilder()
							.setRecord(zTravelHotel.toProto())
							.setStatus(zTravelHotel.getProto_RecordSendStatus())
							.build());
				}

				if(iOError.isAllOk()) {
					// TRAVEL CAR RENTAL PROCESSING
					DbIteratorContainer zItrCarRentalContainer = new DbIteratorContainer();
					HTRTravelCarRental zTravelCarRental = new HTRTravelCarRental(null);
					zTravelCarRental.emptyValues();
					zTravelCarRental.SetKeyForParent(zTravelHead);
					while (zTravelCarRental.iterateWebService(zItrCarRentalContainer, iOError) && iOError.isAllOk()) {
						zCarRentals.add(HrWsHtrSendDataTravel.SendDataTravelParameter.Operation.TravelCarRentalOperation.newBuilder()
								.setRecord(zTravelCarRental.toProto())
								.setStatus(zTravelCarRental.getProto_RecordSendStatus())
								.build());
					}

					if(iOError.isAllOk()) {
						// TRAVEL ADVANCE PROCESSING
						DbIteratorContainer zItrAdvanceContainer = new DbIteratorContainer();
						HTRTravelAdvance zTravelAdvance = new HTRTravelAdvance(null);
						zTravelAdvance.emptyValues();
						zTravelAdvance.SetKeyForParent(zTravelHead);
						while (zTravelAdvance.iterateWebService(zItrAdvanceContainer, iOError) && iOError.isAllOk()) {
							zAdvances.add(HrWsHtrSendDataTravel.SendDataTravelParameter.Operation.TravelAdvanceOperation.newBuilder()
									.setRecord(zTravelAdvance.toProto())
									.setStatus(zTravelAdvance.getProto_RecordSendStatus())
									.build());
						}

						if(iOError.isAllOk()) {
							// MISCELLANEOUS ACCOUNTING REFERENCES PROCESSING
							DbIteratorContainer zItrMiscellaneousAccReferenceContainer = new DbIteratorContainer();
							HTRTravelAccountingReference zMiscellaneousAccReference = new HTRTravelAccountingReference(null);
							zMiscellaneousAccReference.emptyValues();
							zMiscellaneousAccReference.SetKeyForParent(zTravelHead);
							while (zMiscellaneousAccReference.iterateWebService(zItrMiscellaneousAccReferenceContainer, iOError) && iOError.isAllOk()) {
								zMiscellaneousAccReferences.add(HrWsHtrSendDataTravel.SendDataTravelParameter.Operation.TravelAccRefOperation.newBuilder()
										.setRecord(zMiscellaneousAccReference.toProto())
										.setStatus(zMiscellaneousAccReference.getProto_RecordSendStatus())
										.build());
							}
						}

					}
				}
			}
		}
		// The head is appended only on full success, as one Operation holding the header and all
		// six child lists; setApiLevel(2) is repeated on every call with the same value.
		if(iOError.isAllOk())
			builder.setApiLevel(2)
					.addOperations(HrWsHtrSendDataTravel.SendDataTravelParameter.Operation.newBuilder()
							.setTravelHeader(
									HrWsHtrSendDataTravel.SendDataTravelParameter.Operation.TravelHeadOperation.newBuilder()
											.setStatus(zTravelHead.getProto_RecordSendStatus())
											.setRecord(zTravelHead.toProto())
							)
							.addAllTravelRoutes(zRoutes)
							.addAllTravelTickets(zTickets)
							.addAllTravelHotels(zHotels)
							.addAllTravelCarRentals(zCarRentals)
							.addAllTravelAdvances(zAdvances)
							.addAllTravelAccrefs(zMiscellaneousAccReferences)
					);
	}

	@Override
	public boolean hasElements() {
		// True once at least one putElement call has finished all-ok, since that is the only place
		// where operations are added.
		return builder!=null && builder.getOperationsList() != null && builder.getOperationsList().size() > 0;
	}

}
