/*
 * Applies the reply of the expense send-data web service to local storage. The attachments
 * response is handled first, then the report headers, then a fixed chain of travel-report and
 * draft-expense entity groups. For each group after the report headers, the server's error list
 * for that group is converted and passed to processErrorsArray along with a fresh data object and
 * its SE counterpart. Only if iOError is still all-ok are that group's records passed to
 * processProtoArray with the shared DbSyncContext. Every step is nested under an iOError.isAllOk()
 * check, so the first failing step leaves every later group unprocessed.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HTR.HTRDraftDocument;
import com.renvalor.hrobjects.HTR.HTRDraftDocumentAttach;
import com.renvalor.hrobjects.HTR.HTRDraftDocumentAttachSE;
import com.renvalor.hrobjects.HTR.HTRDraftDocumentSE;
import com.renvalor.hrobjects.HTR.HTRDraftExpense;
import com.renvalor.hrobjects.HTR.HTRDraftExpenseAccountingReference;
import com.renvalor.hrobjects.HTR.HTRDraftExpenseAccountingReferenceSE;
import com.renvalor.hrobjects.HTR.HTRDraftExpenseOffer;
import com.renvalor.hrobjects.HTR.HTRDraftExpenseOfferSE;
import com.renvalor.hrobjects.HTR.HTRDraftExpenseSE;
import com.renvalor.hrobjects.HTR.HTRReportHead;
import com.renvalor.hrobjects.HTR.HTRReportHeadSE;
import com.renvalor.hrobjects.HTR.HTRReportTravelAccountingReference;
import com.renvalor.hrobjects.HTR.HTRReportTravelAccountingReferenceSE;
import com.renvalor.hrobjects.HTR.HTRReportTravelAdvance;
import com.renvalor.hrobjects.HTR.HTRReportTravelAdvanceSE;
import com.renvalor.hrobjects.HTR.HTRReportTravelDocument;
import com.renvalor.hrobjects.HTR.HTRReportTravelDocumentAttach;
import com.renvalor.hrobjects.HTR.HTRReportTravelDocumentAttachSE;
import com.renvalor.hrobjects.HTR.HTRReportTravelDocumentSE;
import com.renvalor.hrobjects.HTR.HTRReportTravelExpense;
import com.renvalor.hrobjects.HTR.HTRReportTravelExpenseAccountingReference;
import com.renvalor.hrobjects.HTR.HTRReportTravelExpenseAccountingReferenceSE;
import com.renvalor.hrobjects.HTR.HTRReportTravelExpenseOffer;
import com.renvalor.hrobjects.HTR.HTRReportTravelExpenseOfferSE;
import com.renvalor.hrobjects.HTR.HTRReportTravelExpenseSE;
import com.renvalor.hrobjects.HTR.HTRReportTravelFinancialTransaction;
import com.renvalor.hrobjects.HTR.HTRReportTravelFinancialTransactionSE;
import com.renvalor.hrobjects.HTR.HTRReportTravelHead;
import com.renvalor.hrobjects.HTR.HTRReportTravelHeadSE;
import com.renvalor.hrobjects.HTR.HTRReportTravelRoute;
import com.renvalor.hrobjects.HTR.HTRReportTravelRouteRefund;
import com.renvalor.hrobjects.HTR.HTRReportTravelRouteRefundSE;
import com.renvalor.hrobjects.HTR.HTRReportTravelRouteSE;
import com.renvalor.hrremotedatalib.ws.HRwsHTRSendDataExpenseResponse;

/**
 * Bidirectional protobuf parser whose constructor registers a report-head object and its SE
 * counterpart with the base class. All of its own work is in processDataArray, which receives the
 * decoded response, the sync context and the shared errorInfo.
 */
class HRwsHTRSendDataExpenseParser extends HRWebServiceParserBidirectionalProtobuf<HRwsHTRSendDataExpenseResponse> {
	HRwsHTRSendDataExpenseParser() {
		// Hands the base parser a report-head data object, its SE error object and the short value
		// 3.
		super(new HTRReportHead(), new HTRReportHeadSE(), (short) 3);
	}

	/**
	 * Runs the import as one long dependency chain in which each stage creates its own objects, so
	 * the only state shared between stages is zResponse, zSyncContext and iOError. iOError is both
	 * input and output. A stage that finds it not all-ok ends the chain, and this method does not
	 * itself undo records written by earlier stages. For example, if the travel-document error
	 * list yields an error, the routes and refunds already processed stay, while documents,
	 * attachments, expenses and all draft groups are skipped. Exceptions from any step reach the
	 * caller unchanged.
	 */
	@Override
	protected void processDataArray(HRwsHTRSendDataExpenseResponse zResponse, DbSyncContext zSyncContext, errorInfo iOError)
			throws Exception {
		// Attachment results are handled before anything else, so an error there stops all record
		// processing; this is the only step that reads the attachments response instead of a
		// record list.
		processAttachmentsResponse(zResponse.getPayload().getAttachmentsResponse(), iOError);
		if (iOError.isAllOk()) {
			// HTR REPORT HEADERS PROCESSING
			HTRReportHead topObjectReportHeaders = new HTRReportHead();
			// Report headers come from zResponse.getRecords() rather than from the payload,
			// receive the username field and a null argument, and have no server error list
			// applied to them here, unlike every later group.
			topObjectReportHeaders.processProtoArray(zResponse.getRecords(), username, zSyncContext, null, iOError);
			if (iOError.isAllOk()) {
				// HTR TRAVEL REPORT HEADERS PROCESSING
				HTRReportTravelHead zObjectReportTravelHeaders = new HTRReportTravelHead();
				HTRReportTravelHeadSE zObjectReportTravelHeadersError = new HTRReportTravelHeadSE();
				// Server-side errors for travel headers are converted and applied before the
				// headers themselves; if that marks iOError, the header records are skipped along
				// with every later group.
				processErrorsArray(convertErrors(zResponse.getPayload()
						.getErrorsTravelHeadersList()), zObjectReportTravelHeaders, zObjectReportTravelHeadersError, getParseInfo(),
						iOError);
				// processErrorsArray reports its outcome only through iOError, which is why every
				// call is followed by an isAllOk() check instead of a test of a return value.
				if (iOError.isAllOk()) {
					// Travel headers are the only group given zResponse.APIlevel(), so their proto
					// conversion can depend on the level that the response reports.
					zObjectReportTravelHeaders.processProtoArray(zResponse.getPayload()
							.getReportTravelHeadersList(), zSyncContext, zResponse.APIlevel(), iOError);
					if (iOError.isAllOk()) {
						// HTR TRAVEL REPORT ITINERATIES PROCESSING
						HTRReportTravelRoute zObjectReportTravelRoutes = new HTRReportTravelRoute();
						HTRReportTravelRouteSE zObjectReportTravelRoutesError = new HTRReportTravelRouteSE();
						// Routes follow travel headers and precede route refunds; the same
						// errors-then-records pattern repeats for every group below.
						processErrorsArray(convertErrors(zResponse.getPayload()
								.getErrorsTravelRouteHeadersList()), zObjectReportTravelRoutes, zObjectReportTravelRoutesError,
								getParseInfo(), iOError);
						if (iOError.isAllOk()) {
							zObjectReportTravelRoutes.processProtoArray(zResponse.getPayload()
									.getReportTravelRouteHeadersList(), zSyncContext, iOError);
							if (iOError.isAllOk()) {
								// HTR TRAVEL REPORT ROUTE REFUNDS PROCESSING
								HTRReportTravelRouteRefund zObjectReportTravelRouteRefunds = new HTRReportTravelRouteRefund(null);
								HTRReportTravelRouteRefundSE zObjectReportTravelRouteRefundsError = new HTRReportTravelRouteRefundSE();
								// Route refunds take both their error list and their record list
								// from the payload's route-items entries.
								processErrorsArray(convertErrors(zResponse.getPayload()
										.getErrorsTravelRouteItemsList()), zObjectReportTravelRouteRefunds,
										zObjectReportTravelRouteRefundsError, getParseInfo(), iOError);
								if (iOError.isAllOk()) {
									zObjectReportTravelRouteRefunds.processProtoArray(zResponse.getPayload()
											.getReportTravelRouteItemsList(), zSyncContext, iOError);
									if (iOError.isAllOk()) {
										// HTR TRAVEL REPORT TRAVEL DOCUMENTS PROCESSING
										HTRReportTravelDocument zObjectReportTravelDocuments = new HTRReportTravelDocument(null);
										HTRReportTravelDocumentSE zObjectReportTravelDocumentsError = new HTRReportTravelDocumentSE();
										processErrorsArray(convertErrors(zResponse.getPayload()
												.getErrorsTravelDocumentsList()), zObjectReportTravelDocuments,
												zObjectReportTravelDocumentsError, getParseInfo(), iOError);
										if (iOError.isAllOk()) {
											// Travel document records are written before the
											// travel-document attachment stage begins, following
											// the order that the nesting enforces throughout this
											// chain.
											zObjectReportTravelDocuments.processProtoArray(zResponse.getPayload()
													.getReportTravelDocumentsList(), zSyncContext, iOError);
											if (iOError.isAllOk()) {
												// HTR TRAVEL REPORT TRAVEL DOCUMENT ATTACHMENTS PROCESSING
												HTRReportTravelDocumentAttach zObjectReportTravelDocumentAttachments = new HTRReportTravelDocumentAttach();
												HTRReportTravelDocumentAttachSE zObjectReportTravelDocumentAttachmentsError = new HTRReportTravelDocumentAttachSE();
												processErrorsArray(convertErrors(zResponse.getPayload()
														.getErrorsTravelDocumentAttachmentsList()),
														zObjectReportTravelDocumentAttachments,
														zObjectReportTravelDocumentAttachmentsError, getParseInfo(), iOError);
												if (iOError.isAllOk()) {
													// Travel-document attachments, like the report
													// headers and the draft-document attachments further
													// down, receive username in addition to the records
													// and the context.
													zObjectReportTravelDocumentAttachments.processProtoArray(zResponse
															.getPayload().getReportTravelDocumentAttachmentsList(), username,
															zSyncContext, iOError);
													if (iOError.isAllOk()) {
														// HTR TRAVEL REPORT TRAVEL EXPENSES PROCESSING
														HTRReportTravelExpense zObjectReportTravelExpenses = new HTRReportTravelExpense(
																null);
														HTRReportTravelExpenseSE zObjectReportTravelExpensesError = new HTRReportTravelExpenseSE();
														processErrorsArray(convertErrors(zResponse.getPayload()
																.getErrorsTravelExpensesList()), zObjectReportTravelExpenses,
																zObjectReportTravelExpensesError, getParseInfo(), iOError);
														if (iOError.isAllOk()) {
															// Travel expenses run before the expense offers and
															// the expense accounting references, which follow in
															// that order.
															zObjectReportTravelExpenses.processProtoArray(zResponse.getPayload()
																	.getReportTravelExpensesList(), zSyncContext, iOError);
															if (iOError.isAllOk()) {
																// HTR REPORT TRAVEL EXPENSE OFFERS PROCESSING
																HTRReportTravelExpenseOffer zObjectReportTravelExpenseOffers = new HTRReportTravelExpenseOffer(
																		null);
																HTRReportTravelExpenseOfferSE zObjectReportTravelExpenseOffersError = new HTRReportTravelExpenseOfferSE();
																processErrorsArray(convertErrors(zResponse.getPayload()
																		.getErrorsDraftExpenseOffersList()),
																		zObjectReportTravelExpenseOffers,
																		zObjectReportTravelExpenseOffersError, getParseInfo(),
																		iOError);
																if (iOError.isAllOk()) {
																	zObjectReportTravelExpenseOffers.processProtoArray(zResponse
																			.getPayload()
																			.getReportTravelExpenseOffersList(), zSyncContext,
																			iOError);
																	if (iOError.isAllOk()) {
																		// HTR REPORT TRAVEL EXPENSE ACCOUNTING REFERENCES PROCESSING
																		HTRReportTravelExpenseAccountingReference zObjectReportTravelExpenseAccountingReferences = new HTRReportTravelExpenseAccountingReference(
																				null);
																		HTRReportTravelExpenseAccountingReferenceSE zObjectReportTravelExpenseAccountingReferencesError = new HTRReportTravelExpenseAccountingReferenceSE();
																		// Expense-level accounting references are handled
																		// here; report-level accounting references follow as
																		// a separate group with their own error and record
																		// lists.
																		processErrorsArray(convertErrors(zResponse.getPayload()
																				.getErrorsTravelExpenseAccrefsList()),
																				zObjectReportTravelExpenseAccountingReferences,
																				zObjectReportTravelExpenseAccountingReferencesError,
																				getParseInfo(), iOError);
																		if (iOError.isAllOk()) {
																			zObjectReportTravelExpenseAccountingReferences
																					.processProtoArray(zResponse.getPayload()
																							.getReportTravelExpenseAccrefsList(),
																							zSyncContext, iOError);
																			if (iOError.isAllOk()) {
																				// HTR REPORT TRAVEL ACCOUNTING REFERENCES PROCESSING
																				HTRReportTravelAccountingReference zObjectReportTravelAccountingReferences = new HTRReportTravelAccountingReference(
																						null);
																				HTRReportTravelAccountingReferenceSE zObjectReportTravelAccountingReferencesError = new HTRReportTravelAccountingReferenceSE();
																				// Report-level accounting references use the
																				// payload's travel accref lists, which are distinct
																				// from the expense accref lists of the previous
																				// stage.
																				processErrorsArray(convertErrors(zResponse
																						.getPayload()
																						.getErrorsTravelAccrefsList()),
																						zObjectReportTravelAccountingReferences,
																						zObjectReportTravelAccountingReferencesError,
																						getParseInfo(), iOError);
																				if (iOError.isAllOk()) {
																					zObjectReportTravelAccountingReferences
																							.processProtoArray(zResponse
																									.getPayload()
																									.getReportTravelAccrefsList(),
																									zSyncContext, iOError);
																					if (iOError.isAllOk()) {
																						// HTR REPORT TRAVEL ADVANCES PROCESSING
																						HTRReportTravelAdvance zObjectReportTravelAdvances = new HTRReportTravelAdvance(
																								null);
																						HTRReportTravelAdvanceSE zObjectReportTravelAdvancesError = new HTRReportTravelAdvanceSE();
																						// Advances and then financial transactions complete
																						// the travel-report part of the chain.
																						processErrorsArray(convertErrors(zResponse
																								.getPayload()
																								.getErrorsTravelAdvancesList()),
																								zObjectReportTravelAdvances,
																								zObjectReportTravelAdvancesError,
																								getParseInfo(), iOError);
																						if (iOError.isAllOk()) {
																							zObjectReportTravelAdvances
																									.processProtoArray(zResponse
																											.getPayload()
																											.getReportTravelAdvancesList(),
																											zSyncContext, iOError);
																							if (iOError.isAllOk()) {
																								// HTR REPORT TRAVEL FINANCIAL TRANSACTIONS PROCESSING
																								HTRReportTravelFinancialTransaction zObjectReportTravelFinancialTransactions = new HTRReportTravelFinancialTransaction(
																										null);
																								HTRReportTravelFinancialTransactionSE zObjectReportTravelFinancialTransactionsError = new HTRReportTravelFinancialTransactionSE();
																								// Financial transactions map to the payload's
																								// fintrans error and record lists.
																								processErrorsArray(convertErrors(zResponse
																												.getPayload()
																												.getErrorsTravelFintransList()),
																												zObjectReportTravelFinancialTransactions,
																												zObjectReportTravelFinancialTransactionsError,
																												getParseInfo(), iOError);
																								if (iOError.isAllOk()) {
																									zObjectReportTravelFinancialTransactions
																											.processProtoArray(zResponse
																													.getPayload()
																													.getReportTravelFintransList(),
																													zSyncContext,
																													iOError);
																									if (iOError.isAllOk()) {
																										// HTR DRAFT DOCUMENT HEADERS PROCESSING
																										HTRDraftDocument zObjectDraftDocumentHeaders = new HTRDraftDocument(
																												null);
																										HTRDraftDocumentSE zObjectDraftDocumentHeadersError = new HTRDraftDocumentSE();
																										// The draft groups start here and are reached only
																										// when every travel-report group above succeeded, so
																										// a failure in any travel-report stage leaves all
																										// draft data from this response unapplied.
																										processErrorsArray(convertErrors(zResponse
																												.getPayload()
																												.getErrorsDraftDocumentList()),
																												zObjectDraftDocumentHeaders,
																												zObjectDraftDocumentHeadersError,
																												getParseInfo(), iOError);
																										if (iOError.isAllOk()) {
																											zObjectDraftDocumentHeaders
																													.processProtoArray(zResponse
																															.getPayload()
																															.getDraftDocumentsList(),
																															zSyncContext,
																															iOError);
																											if (iOError.isAllOk()) {
																												// HTR DRAFT DOCUMENT ATTACHMENTS PROCESSING
																												HTRDraftDocumentAttach zObjectDraftDocumentAttachments = new HTRDraftDocumentAttach();
																												HTRDraftDocumentAttachSE zObjectDraftDocumentAttachmentsError = new HTRDraftDocumentAttachSE();
																												// Draft-document attachment errors are applied
																												// before the attachment records, mirroring the
																												// travel-document attachment stage.
																												processErrorsArray(convertErrors(zResponse
																														.getPayload()
																														.getErrorsDraftDocumentAttachmentsList()),
																														zObjectDraftDocumentAttachments,
																														zObjectDraftDocumentAttachmentsError,
																														getParseInfo(),
																														iOError);
																												if (iOError.isAllOk()) {
																													zObjectDraftDocumentAttachments
																															.processProtoArray(zResponse
																																	.getPayload()
																																	.getDraftDocumentAttachmentsList(),
																																	username,
																																	zSyncContext,
																																	iOError);
																													if (iOError.isAllOk()) {
																														// HTR DRAFT EXPENSES PROCESSING
																														HTRDraftExpense zObjectDraftExpenses = new HTRDraftExpense(
																																null);
																														HTRDraftExpenseSE zObjectDraftExpensesError = new HTRDraftExpenseSE();
																														// Draft expenses are processed first, then their
																														// offers, then their accounting references, and
																														// these are the last groups of the chain.
																														processErrorsArray(convertErrors(zResponse
																																.getPayload()
																																.getErrorsDraftExpensesList()),
																																zObjectDraftExpenses,
																																zObjectDraftExpensesError,
																																getParseInfo(),
																																iOError);
																														if (iOError
																																.isAllOk()) {
																															zObjectDraftExpenses
																																	.processProtoArray(zResponse
																																			.getPayload()
																																			.getDraftExpensesList(),
																																			zSyncContext,
																																			iOError);
																															if (iOError
																																	.isAllOk()) {
																																// HTR DRAFT EXPENSE OFFERS PROCESSING
																																HTRDraftExpenseOffer zObjectDraftExpenseOffers = new HTRDraftExpenseOffer(
																																		null);
																																HTRDraftExpenseOfferSE zObjectDraftExpenseOffersError = new HTRDraftExpenseOfferSE();
																																processErrorsArray(convertErrors(zResponse
																																		.getPayload()
																																		.getErrorsDraftExpenseOffersList()),
																																		zObjectDraftExpenseOffers,
																																		zObjectDraftExpenseOffersError,
																																		getParseInfo(),
																																		iOError);
																																if (iOError
																																		.isAllOk()) {
																																	zObjectDraftExpenseOffers
																																			.processProtoArray(zResponse
																																					.getPayload()
																																					.getDraftExpenseOffersList(),
																																					zSyncContext,
																																					iOError);
																																	if (iOError
																																			.isAllOk()) {
																																		// HTR DRAFT EXPENSE ACCOUNTING REFERENCES PROCESSING
																																		HTRDraftExpenseAccountingReference zObjectDraftExpenseAccountingReferences = new HTRDraftExpenseAccountingReference(
																																				null);
																																		HTRDraftExpenseAccountingReferenceSE zObjectDraftExpenseAccountingReferencesError = new HTRDraftExpenseAccountingReferenceSE();
																																		processErrorsArray(
																																				convertErrors(zResponse
																																						.getPayload()
																																						.getErrorsDraftExpenseAccrefsList()),
																																				zObjectDraftExpenseAccountingReferences,
																																				zObjectDraftExpenseAccountingReferencesError,
																																				getParseInfo(),
																																				iOError);
																																		if (iOError
																																				.isAllOk()) {
																																			// Draft expense accounting references are the final
																																			// processProtoArray call; no stage follows the check
																																			// after it, so its outcome stays in iOError for the
																																			// caller.
																																			zObjectDraftExpenseAccountingReferences
																																					.processProtoArray(zResponse
																																							.getPayload()
																																							.getDraftExpenseAccrefsList(),
																																							zSyncContext,
																																							iOError);
																																			if (iOError
																																					.isAllOk()) {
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
