/*
 * Stores a decoded expense-data response in two phases and stops at the first step that leaves
 * errinfo not all OK. First, each report list of the protobuf payload is passed to
 * processProtoArray on a new entity instance, sharing one DbSyncContext; the five draft lists are
 * added only when targets is empty. Next, a city download is queued if the payload names
 * countries. Then the static customSyncTable of the same entities runs in the same order, mostly
 * paired with a purge on the matching SE class. Finally the payload's report process errors go to
 * HTRReportHeadSE.processErrorsArray.
 */
package com.renvalor.hrobjects.ws;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HTR.HTRDraftDocument;
import com.renvalor.hrobjects.HTR.HTRDraftDocumentAttach;
import com.renvalor.hrobjects.HTR.HTRDraftDocumentAttachSE;
import com.renvalor.hrobjects.HTR.HTRDraftDocumentSE;
import com.renvalor.hrobjects.HTR.HTRDraftExpense;
import com.renvalor.hrobjects.HTR.HTRDraftExpenseAccountingReference;
import com.renvalor.hrobjects.HTR.HTRDraftExpenseAccountingReferenceSE;
import com.renvalor.hrobjects.HTR.HTRDraftExpenseGuestNr;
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
import com.renvalor.hrobjects.HTR.HTRReportTravelExpenseGuestNr;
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
import com.renvalor.hrobjects.HTR.workobjects.HTRReportIdentList;
import com.renvalor.hrobjects.downloadws.units.ERM.CitiesDownloadUnit;
import com.renvalor.hrprotobuf.htr.HrWsHtrGetDataExpense;
import com.renvalor.hrremotedatalib.ws.HRwsHTRGetDataExpenseResponse;
import com.renvalor.zobjects.webservices.ZWebServiceParser;

/**
 * The type argument ties this parser to HRwsHTRGetDataExpenseResponse, the object
 * HRwsHTRGetDataExpenseClient.deserialize builds and fills with writePayload, so the payload lists
 * read below are the ones decoded there.
 */
public class HRwsHTRGetDataExpenseParser extends ZWebServiceParser<HRwsHTRGetDataExpenseResponse> {

    /**
     * Android context, used only by the report-head processProtoArray call and by
     * CitiesDownloadUnit.EnqueueCall.
     */
    private Context context;
    /**
     * User key passed to every customSyncTable and purge call of phase two; no phase-one call
     * receives it.
     */
    private int user_id;
    /**
     * Passed only to the processProtoArray calls for report heads and for the two attachment
     * lists, report and draft.
     */
    private String username;
    /**
     * Date range given to every report customSyncTable and purge, and to the draft expense, offer
     * and accounting-reference purges. The draft customSyncTable calls and the draft document and
     * attachment purges do not receive it.
     */
    private IHRDateRange dates;
    /**
     * Report identifiers; isEmpty() is called on it, so it must not be null. An empty list turns
     * on the draft steps of both phases, while a non-empty one skips them but is still passed to
     * each report customSyncTable and purge.
     */
    private HTRReportIdentList targets;

    /**
     * Only stores its arguments. Nothing is checked here, so a null targets surfaces as a
     * NullPointerException at the first isEmpty() call, after all twelve report lists have already
     * been processed.
     */
    public HRwsHTRGetDataExpenseParser(int _user_id,
                                      String _username,
                                      IHRDateRange _dates,
                                      HTRReportIdentList targets,
                                      Context _context){
        user_id = _user_id;
        username = _username;
        dates = _dates;
        this.targets = targets;
        context = _context;
    }
    /**
     * Step outcomes are read from errinfo, and each step sits behind an errinfo.isAllOk() check,
     * so once one step reports a problem no later step runs. Exceptions thrown by any callee leave
     * the method as they are, since it declares throws Exception.
     */
    @Override
    public void parseResponse(HRwsHTRGetDataExpenseResponse webResponse,
                              DbSyncContext syncContext,
                              IProgressPublisher progressPublisher,
                              errorInfo errinfo) throws Exception {
        // The base parser runs first and shares the same errinfo; if it marks a problem, none of
        // the calls below is made.
        super.parseResponse(webResponse, syncContext, progressPublisher, errinfo);
        if(errinfo.isAllOk()){
            // Phase one begins with report headers. This is the only processProtoArray call that
            // gets the Android context, and, like the two attachment calls, it also gets the
            // username.
            new HTRReportHead().processProtoArray(webResponse.getPayload().getReportHeadersList(), username, syncContext, context, errinfo );
            if(errinfo.isAllOk()){
                // Travel heads are the only list processed with webResponse.APIlevel(), passed
                // alongside the sync context.
                new HTRReportTravelHead().processProtoArray(webResponse.getPayload().getReportTravelHeadersList(), syncContext, webResponse.APIlevel(), errinfo);
                if(errinfo.isAllOk()){
                    // Routes come before their refund items and before documents; the same
                    // ordering is repeated in phase two.
                    new HTRReportTravelRoute().processProtoArray(webResponse.getPayload().getReportTravelRouteHeadersList(), syncContext, errinfo);
                    if(errinfo.isAllOk()) {
                        // From here on the report entities are built with a null constructor
                        // argument, except the document-attachment entity, which uses its
                        // no-argument constructor and gets the username.
                        new HTRReportTravelRouteRefund(null).processProtoArray(webResponse.getPayload().getReportTravelRouteItemsList(), syncContext, errinfo);
                        if(errinfo.isAllOk()){
                            // Trace: if documents leave errinfo not OK, the attachment through
                            // expense-accounting-reference lists are skipped, no city download is
                            // queued, and no customSyncTable, purge or processErrorsArray call is
                            // made.
                            new HTRReportTravelDocument(null).processProtoArray(webResponse.getPayload().getReportTravelDocumentsList(), syncContext, errinfo);
                            if(errinfo.isAllOk()) {
                                new HTRReportTravelDocumentAttach().processProtoArray(webResponse.getPayload().getReportTravelDocumentAttachmentsList(), username, syncContext, errinfo);
                                if(errinfo.isAllOk()){
                                    // Expenses precede their offers and accounting references,
                                    // matching the sync order further down.
                                    new HTRReportTravelExpense(null).processProtoArray(webResponse.getPayload().getReportTravelExpensesList(), syncContext, errinfo);
                                    if(errinfo.isAllOk()){
                                        new HTRReportTravelExpenseOffer(null).processProtoArray(webResponse.getPayload().getReportTravelExpenseOffersList(), syncContext, errinfo);
                                        if(errinfo.isAllOk()){
                                            new HTRReportTravelAccountingReference(null).processProtoArray(webResponse.getPayload().getReportTravelAccrefsList(), syncContext, errinfo);
                                            if(errinfo.isAllOk()){
                                                new HTRReportTravelAdvance(null).processProtoArray(webResponse.getPayload().getReportTravelAdvancesList(), syncContext, errinfo);
                                                if(errinfo.isAllOk()){
                                                    new HTRReportTravelFinancialTransaction(null).processProtoArray(webResponse.getPayload().getReportTravelFintransList(), syncContext, errinfo);
                                                    if(errinfo.isAllOk()){
                                                        // Last of the twelve report lists. Everything that
                                                        // follows sits inside this success check, including
                                                        // the draft lists and the city download.
                                                        new HTRReportTravelExpenseAccountingReference(null).processProtoArray(webResponse.getPayload().getReportTravelExpenseAccrefsList(), syncContext, errinfo);

                                                        if(errinfo.isAllOk()){
                                                            // An empty targets list adds the five draft lists,
                                                            // for seventeen processProtoArray calls in all; a
                                                            // list with, say, two report ids gives only the
                                                            // twelve report calls and no draft call, and the
                                                            // draft steps of phase two are skipped as well.
                                                            if(targets.isEmpty()) {
                                                                // Draft expenses
                                                                new HTRDraftDocument(null).processProtoArray(webResponse.getPayload().getDraftDocumentsList(), syncContext, errinfo);
                                                                // Draft steps use early returns instead of nesting:
                                                                // a failure at any of them leaves the method at
                                                                // once, so neither the city download nor any
                                                                // phase-two step runs.
                                                                if(!errinfo.isAllOk()) return;
                                                                new HTRDraftDocumentAttach().processProtoArray(webResponse.getPayload().getDraftDocumentAttachmentsList(), username, syncContext, errinfo);
                                                                if(!errinfo.isAllOk()) return;
                                                                new HTRDraftExpense(null).processProtoArray(webResponse.getPayload().getDraftExpensesList(), syncContext, errinfo);
                                                                if(!errinfo.isAllOk()) return;
                                                                new HTRDraftExpenseOffer(null).processProtoArray(webResponse.getPayload().getDraftExpenseOffersList(), syncContext, errinfo);
                                                                if(!errinfo.isAllOk()) return;
                                                                new HTRDraftExpenseAccountingReference(null).processProtoArray(webResponse.getPayload().getDraftExpenseAccrefsList(), syncContext, errinfo);
                                                                if(!errinfo.isAllOk()) return;
                                                            }

                                                            // Reached only when every earlier step succeeded,
                                                            // through the nested checks or because a draft
                                                            // failure has already returned. With a country id
                                                            // count of zero, nothing is queued.
                                                            if(webResponse.getPayload().getCountryIdsCount() > 0) {
                                                                // EnqueueCall is handed errinfo, so the check below
                                                                // also stops phase two when enqueueing reports a
                                                                // problem.
                                                                CitiesDownloadUnit.EnqueueCall(context, webResponse.getPayload().getCountryIdsList(), errinfo);
                                                            }

                                                            if(errinfo.isAllOk()) {
                                                                // Phase two begins only after every payload list has
                                                                // been handed over, so each customSyncTable sees the
                                                                // complete result of phase one. The report entities
                                                                // follow the phase-one order, each getting user_id,
                                                                // dates, targets and the shared syncContext.
                                                                HTRReportHead.customSyncTable(user_id, dates, targets, syncContext, errinfo);
                                                                if (errinfo.isAllOk()) {
                                                                    // Pattern for the report entities: customSyncTable,
                                                                    // then purge on the SE class with the same user,
                                                                    // dates and targets but no sync context. With
                                                                    // targets non-empty this gives thirteen
                                                                    // customSyncTable and twelve purge calls.
                                                                    HTRReportHeadSE.purge(user_id, dates, targets, errinfo);
                                                                    if (errinfo.isAllOk()) {
                                                                        HTRReportTravelHead.customSyncTable(user_id, dates, targets, syncContext, errinfo);
                                                                        if (errinfo.isAllOk()) {
                                                                            HTRReportTravelHeadSE.purge(user_id, dates, targets, errinfo);
                                                                            if (errinfo.isAllOk()) {
                                                                                // Route headers sync before route refunds, and
                                                                                // travel heads before both, keeping the
                                                                                // parent-before-child order of phase one.
                                                                                HTRReportTravelRoute.customSyncTable(user_id, dates, targets, syncContext, errinfo);
                                                                                if (errinfo.isAllOk()) {
                                                                                    HTRReportTravelRouteSE.purge(user_id, dates, targets, errinfo);
                                                                                    if (errinfo.isAllOk()) {
                                                                                        HTRReportTravelRouteRefund.customSyncTable(user_id, dates, targets, syncContext, errinfo);
                                                                                        if (errinfo.isAllOk()) {
                                                                                            HTRReportTravelRouteRefundSE.purge(user_id, dates, targets, errinfo);
                                                                                            if (errinfo.isAllOk()) {
                                                                                                HTRReportTravelDocument.customSyncTable(user_id, dates, targets, syncContext, errinfo);
                                                                                                if (errinfo.isAllOk()) {
                                                                                                    HTRReportTravelDocumentSE.purge(user_id, dates, targets, errinfo);
                                                                                                    if (errinfo.isAllOk()) {
                                                                                                        // Attachments are synced and purged right after
                                                                                                        // their documents, as in phase one.
                                                                                                        HTRReportTravelDocumentAttach.customSyncTable(user_id, dates, targets, syncContext, errinfo);
                                                                                                        if (errinfo.isAllOk()) {
                                                                                                            HTRReportTravelDocumentAttachSE.purge(user_id, dates, targets, errinfo);
                                                                                                            if (errinfo.isAllOk()) {
                                                                                                                HTRReportTravelExpense.customSyncTable(user_id, dates, targets, syncContext, errinfo);
                                                                                                                if (errinfo.isAllOk()) {
                                                                                                                    HTRReportTravelExpenseSE.purge(user_id, dates, targets, errinfo);
                                                                                                                    if (errinfo.isAllOk()) {
                                                                                                                        // Guest numbers have no list in phase one and no
                                                                                                                        // purge here; only customSyncTable runs for them,
                                                                                                                        // between expenses and offers.
                                                                                                                        HTRReportTravelExpenseGuestNr.customSyncTable(user_id, dates, targets, syncContext, errinfo);
                                                                                                                        if (errinfo.isAllOk()) {
                                                                                                                            HTRReportTravelExpenseOffer.customSyncTable(user_id, dates, targets, syncContext, errinfo);
                                                                                                                            if (errinfo.isAllOk()) {
                                                                                                                                HTRReportTravelExpenseOfferSE.purge(user_id, dates, targets, errinfo);
                                                                                                                                if (errinfo.isAllOk()) {
                                                                                                                                    HTRReportTravelAccountingReference.customSyncTable(user_id, dates, targets, syncContext, errinfo);
                                                                                                                                    if (errinfo.isAllOk()) {
                                                                                                                                        HTRReportTravelAccountingReferenceSE.purge(user_id, dates, targets, errinfo);
                                                                                                                                        if (errinfo.isAllOk()) {
                                                                                                                                            HTRReportTravelAdvance.customSyncTable(user_id, dates, targets, syncContext, errinfo);
                                                                                                                                            if (errinfo.isAllOk()) {
                                                                                                                                                HTRReportTravelAdvanceSE.purge(user_id, dates, targets, errinfo);
                                                                                                                                                if (errinfo.isAllOk()) {
                                                                                                                                                    HTRReportTravelFinancialTransaction.customSyncTable(user_id, dates, targets, syncContext, errinfo);
                                                                                                                                                    if (errinfo.isAllOk()) {
                                                                                                                                                        HTRReportTravelFinancialTransactionSE.purge(user_id, dates, targets, errinfo);
                                                                                                                                                        if (errinfo.isAllOk()) {
                                                                                                                                                            // Last report entity; its purge is the final report
                                                                                                                                                            // step before the draft and process-error steps.
                                                                                                                                                            HTRReportTravelExpenseAccountingReference.customSyncTable(user_id, dates, targets, syncContext, errinfo);
                                                                                                                                                            if (errinfo.isAllOk()) {
                                                                                                                                                                HTRReportTravelExpenseAccountingReferenceSE.purge(user_id, dates, targets, errinfo);
                                                                                                                                                                if (errinfo.isAllOk()) {
                                                                                                                                                                    // Draft syncing mirrors the draft processing of
                                                                                                                                                                    // phase one and is likewise skipped when targets is
                                                                                                                                                                    // non-empty. With targets empty, phase two grows to
                                                                                                                                                                    // nineteen customSyncTable and seventeen purge
                                                                                                                                                                    // calls.
                                                                                                                                                                    if (targets.isEmpty()) {
                                                                                                                                                                        // Draft customSyncTable calls take only user_id and
                                                                                                                                                                        // syncContext; neither dates nor targets is passed
                                                                                                                                                                        // to them.
                                                                                                                                                                        HTRDraftDocument.customSyncTable(user_id, syncContext, errinfo);
                                                                                                                                                                        if(!errinfo.isAllOk()) return;
                                                                                                                                                                        // Draft document and attachment purges are scoped by
                                                                                                                                                                        // user alone, while the expense, offer and
                                                                                                                                                                        // accounting-reference purges below also receive
                                                                                                                                                                        // dates.
                                                                                                                                                                        HTRDraftDocumentSE.purge(user_id, errinfo);
                                                                                                                                                                        if(!errinfo.isAllOk()) return;
                                                                                                                                                                        HTRDraftDocumentAttach.customSyncTable(user_id, syncContext, errinfo);
                                                                                                                                                                        if(!errinfo.isAllOk()) return;
                                                                                                                                                                        HTRDraftDocumentAttachSE.purge(user_id, errinfo);
                                                                                                                                                                        if(!errinfo.isAllOk()) return;
                                                                                                                                                                        HTRDraftExpense.customSyncTable(user_id, syncContext, errinfo);
                                                                                                                                                                        if (!errinfo.isAllOk()) return;
                                                                                                                                                                        HTRDraftExpenseSE.purge(user_id, dates, errinfo);
                                                                                                                                                                        if(!errinfo.isAllOk()) return;
                                                                                                                                                                        // As with reports, draft guest numbers are synced
                                                                                                                                                                        // but not purged and have no list in phase one.
                                                                                                                                                                        HTRDraftExpenseGuestNr.customSyncTable(user_id, syncContext, errinfo);
                                                                                                                                                                        if(!errinfo.isAllOk()) return;
                                                                                                                                                                        HTRDraftExpenseOffer.customSyncTable(user_id, syncContext, errinfo);
                                                                                                                                                                        if(!errinfo.isAllOk()) return;
                                                                                                                                                                        HTRDraftExpenseOfferSE.purge(user_id, dates, errinfo);
                                                                                                                                                                        if(!errinfo.isAllOk()) return;
                                                                                                                                                                        HTRDraftExpenseAccountingReference.customSyncTable(user_id, syncContext, errinfo);
                                                                                                                                                                        if(!errinfo.isAllOk()) return;
                                                                                                                                                                        HTRDraftExpenseAccountingReferenceSE.purge(user_id, dates, errinfo);
                                                                                                                                                                        // A failure at any draft step returns here or
                                                                                                                                                                        // earlier, so the report process errors below are
                                                                                                                                                                        // then left unread.
                                                                                                                                                                        if(!errinfo.isAllOk()) return;
                                                                                                                                                                    }

                                                                                                                                                                    // Reached with targets empty only after all draft
                                                                                                                                                                    // steps succeed, and with targets non-empty right
                                                                                                                                                                    // after the last report purge. The payload's report
                                                                                                                                                                    // process errors are passed with the same errinfo.
                                                                                                                                                                    HTRReportHeadSE.processErrorsArray( webResponse.getPayload().getReportProcessErrorsList(), errinfo );
                                                                                                                                                                    if( errinfo.isAllOk() )
                                                                                                                                                                    {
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
                    }
                }
            }
        }
    }
}
