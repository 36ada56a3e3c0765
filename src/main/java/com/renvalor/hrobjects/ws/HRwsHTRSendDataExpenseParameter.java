/*
 * Builds one SendDataExpenseParameter protobuf message from database rows for an expense
 * web-service call. putElement takes a report head, reads its child tables in turn (travel heads,
 * route heads, route items, documents with their attachments, expenses, offers and accounting
 * references, then report accounting references, advances and financial transactions), and appends
 * one report operation. putCustom appends one draft operation for each of a user's draft documents
 * not yet in the work queue. Both methods share one builder and one attachment-id set, so
 * successive calls add to the same message, and getAttachments reports DMS ids from both. A
 * failure recorded in err stops further reading and keeps the partly read report or draft out of
 * the message.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.hrobjects.HRQueueTask;
import com.renvalor.hrobjects.HTR.HTRDraftDocument;
import com.renvalor.hrobjects.HTR.HTRDraftDocumentAttach;
import com.renvalor.hrobjects.HTR.HTRDraftExpense;
import com.renvalor.hrobjects.HTR.HTRDraftExpenseAccountingReference;
import com.renvalor.hrobjects.HTR.HTRDraftExpenseOffer;
import com.renvalor.hrobjects.HTR.HTRReportHead;
import com.renvalor.hrobjects.HTR.HTRReportTravelAccountingReference;
import com.renvalor.hrobjects.HTR.HTRReportTravelAdvance;
import com.renvalor.hrobjects.HTR.HTRReportTravelDocument;
import com.renvalor.hrobjects.HTR.HTRReportTravelDocumentAttach;
import com.renvalor.hrobjects.HTR.HTRReportTravelExpense;
import com.renvalor.hrobjects.HTR.HTRReportTravelExpenseAccountingReference;
import com.renvalor.hrobjects.HTR.HTRReportTravelExpenseOffer;
import com.renvalor.hrobjects.HTR.HTRReportTravelFinancialTransaction;
import com.renvalor.hrobjects.HTR.HTRReportTravelHead;
import com.renvalor.hrobjects.HTR.HTRReportTravelRoute;
import com.renvalor.hrobjects.HTR.HTRReportTravelRouteRefund;
import com.renvalor.hrprotobuf.htr.HrWsHtrSendDataExpense;
import com.renvalor.hrprotobuf.htr.HrWsHtrSendDataExpense.SendDataExpenseParameter;
import com.renvalor.hrprotobuf.htr.HrWsHtrSendDataExpense.SendDataExpenseParameter.ReportOperation;
import com.renvalor.hrremotedatalib.ws.HRWebServicePayloadParameterProtobuf;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Collects report and draft operations in a single builder across calls; buildProto and
 * hasElements read that same builder, so one instance describes one outgoing message.
 */
class HRwsHTRSendDataExpenseParameter extends HRWebServicePayloadParameterProtobuf<HrWsHtrSendDataExpense.SendDataExpenseParameter> {

	/**
	 * Never reassigned, so every putElement and putCustom call on this instance appends to the
	 * same message rather than starting a new one.
	 */
	private SendDataExpenseParameter.Builder builder = SendDataExpenseParameter.newBuilder();
	/**
	 * DMS ids of report-document attachments and draft attachments met while reading; being a set,
	 * an id seen more than once is reported once by getAttachments.
	 */
	private HashSet<Integer> attachments_list = new HashSet<Integer>();

	/**
	 * Parses serialized bytes with the generated protobuf parser; malformed input surfaces as the
	 * thrown exception.
	 */
	@Override
	protected SendDataExpenseParameter factoryProtoFromBytes(byte[] bytes) throws Exception
	{
		return SendDataExpenseParameter.parseFrom(bytes);
	}


	/**
	 * Builds from the live builder without clearing it, so operations appended after this call
	 * also appear in any later build.
	 */
	@Override
	protected SendDataExpenseParameter buildProto()
	{
		return builder.build();
	}


	@Override
	public void putElement(DbDao to_sync_object, errorInfo err) {
			
		// The cast assumes the synced object is a report head; any other DbDao subtype throws
		// ClassCastException here, before anything is read.
		HTRReportHead report = (HTRReportHead) to_sync_object;
		
		// Prepare the list of ReportOperations (one per Report, so just 1 at most as for now)
		List<ReportOperation.ReportTravelHeadOperation> 	   report_head_operation_list = new ArrayList<ReportOperation.ReportTravelHeadOperation>();
		// One list per child table, each empty when its table has no rows; they reach the builder
		// only at the end, and only if no error was recorded.
		List<ReportOperation.ReportTravelRouteHeadOperation> route_header_operation_list = new ArrayList<ReportOperation.ReportTravelRouteHeadOperation>();
		List<ReportOperation.ReportTravelRouteItemOperation> route_items_operation_list = new ArrayList<ReportOperation.ReportTravelRouteItemOperation>();
		List<ReportOperation.Document>                    document_operation_list = new ArrayList<ReportOperation.Document>();
		List<ReportOperation.ReportTravelAccRefOperation>             accref_operation_list = new ArrayList<ReportOperation.ReportTravelAccRefOperation>();
		List<ReportOperation.ReportTravelAdvanceOperation>            advance_operation_list = new ArrayList<ReportOperation.ReportTravelAdvanceOperation>();
		List<ReportOperation.ReportTravelFinTransOperation>           fintrans_operation_list = new ArrayList<ReportOperation.ReportTravelFinTransOperation>();
		
		
		// 1) Build the Travel Header
		DbIteratorContainer iterator_context_travel_head = new DbIteratorContainer();
		// The entity object doubles as the cursor row: emptyValues resets it, SetKeyForParent ties
		// it to the report, and each successful iterateWebService loads the next row into it.
		HTRReportTravelHead travel_head = new HTRReportTravelHead();
		travel_head.emptyValues();

		// Read the travel header for each parent report
		travel_head.SetKeyForParent(report);
		// Reading stops when rows run out or as soon as err records a failure, whichever comes
		// first.
		while (travel_head.iterateWebService(iterator_context_travel_head, err) && err.isAllOk())
		{
            // toProto is taken inside the loop because the next iteration overwrites the entity;
            // each operation pairs the row with its own send status.
            ReportOperation.ReportTravelHeadOperation operation = ReportOperation.ReportTravelHeadOperation.newBuilder()
                    .setRecord(travel_head.toProto())
                    .setStatus(travel_head.getProto_RecordSendStatus())
                    .build();
            
            report_head_operation_list.add(operation);
       }
		
    	// Every later table is read only while err is still clean, so a failure skips all
    	// remaining reads and the final block adds nothing to the builder.
    	if (err.isAllOk()) 
    		{
    			// 2) Build the Route Headers of the report
    			DbIteratorContainer iterator_context_route_header = new DbIteratorContainer();
    			// Each table gets a fresh iterator context so its read starts from its own cursor
    			// instead of continuing another table's.
    			HTRReportTravelRoute route_head = new HTRReportTravelRoute();
    			route_head.emptyValues();
    			
    			// Read the route headers for each parent report
    			route_head.SetKeyForParent(report);
    			while (route_head.iterateWebService(iterator_context_route_header, err) && err.isAllOk())
    			{
                    ReportOperation.ReportTravelRouteHeadOperation operation = ReportOperation.ReportTravelRouteHeadOperation.newBuilder()
                            .setRecord(route_head.toProto())
                            .setStatus(route_head.getProto_RecordSendStatus())
                            .build();

                    route_header_operation_list.add(operation);
    			}
    			
    			// Same gate as above: route items are read only if every route header was read
    			// without error.
    			if (err.isAllOk()) 
    			{
        			// 3) Build the Route Items of the report
        			DbIteratorContainer iterator_context_route_items = new DbIteratorContainer();
        			HTRReportTravelRouteRefund route_item = new HTRReportTravelRouteRefund(null);
        			route_item.emptyValues();

        			// Read the route items for each parent report
        			route_item.SetKeyForParent(report);
        			while (route_item.iterateWebService(iterator_context_route_items, err) && err.isAllOk())
        			{
                        ReportOperation.ReportTravelRouteItemOperation operation = ReportOperation.ReportTravelRouteItemOperation.newBuilder()
                                .setRecord(route_item.toProto())
                                .setStatus(route_item.getProto_RecordSendStatus())
                                .build();
                        
        				route_items_operation_list.add(operation);
        			}
        			
        			// Documents are read before the report-level accounting references, advances
        			// and financial transactions below.
        			if (err.isAllOk()) 
        			{
        				// 7) Build the Documents of the report
        				DbIteratorContainer iterator_context_document = new DbIteratorContainer();
        				// Unlike the other report tables, documents are keyed on the report
        				// identifier through SetReportIdentFromProto rather than through
        				// SetKeyForParent.
        				HTRReportTravelDocument document = new HTRReportTravelDocument(null);
        				document.emptyValues();

        				// Read the documents for the parent report
        				document.SetReportIdentFromProto(report.getHTRReportIdent());
        				// For each document row, its attachments, expenses, and each expense's
        				// offers and accounting references are gathered first; only then is the
        				// document itself wrapped.
        				while (document.iterateWebService(iterator_context_document, err) && err.isAllOk())
        				{
        					// contains all Attachments, Expenses, Offers and Accounting References for a Document
        					List<ReportOperation.Document.ReportTravelDocumentAttachOperation> document_attachment_operation_list = 
        							new ArrayList<ReportOperation.Document.ReportTravelDocumentAttachOperation>();
                			// Created anew for every document, so child operations stay with the
                			// document they belong to.
                			List<ReportOperation.Document.ReportTravelExpenseOperation> document_expense_operation_list = 
                					new ArrayList<ReportOperation.Document.ReportTravelExpenseOperation>();

                			// Offers of every expense of this document share this one list instead
                			// of being nested under their expense.
                			List<ReportOperation.Document.ReportTravelExpenseOfferOperation> document_expense_offer_operation_list = 
                					new ArrayList<ReportOperation.Document.ReportTravelExpenseOfferOperation>();
                			
                			List<ReportOperation.Document.ReportTravelExpenseAccRefOperation> document_expense_accref_operation_list = 
                					new ArrayList<ReportOperation.Document.ReportTravelExpenseAccRefOperation>();
                			
                			// Get the Document Attachments
                			{
		   			    		DbIteratorContainer iterator_context_document_attachments = new DbIteratorContainer();
		   			    		HTRReportTravelDocumentAttach  document_attach = new HTRReportTravelDocumentAttach ();
		   			    		document_attach.emptyValues();
		   			    		// Attachments are keyed on the document row currently loaded, so
		   			    		// they must be read before the document loop advances.
		   			    		document_attach.SetKeyForParent(document);
		   			    		while (document_attach.iterateWebService(iterator_context_document_attachments, err) && err.isAllOk())
		   			    		{
		   			    			// Adds the DMS id to the instance-wide set that putCustom also
		   			    			// fills, so getAttachments covers report attachments too.
		   			    			attachments_list.add(document_attach.getDmsId());
		   			    			
                                    ReportOperation.Document.ReportTravelDocumentAttachOperation operation = ReportOperation.Document.ReportTravelDocumentAttachOperation.newBuilder()
                                            .setRecord(document_attach.toProto())
                                            .setStatus(document_attach.getProto_RecordSendStatus())
                                            .build();
		   			    			
		   			    			document_attachment_operation_list.add(operation);
		   			    		}                				
                			}
                			
                			// When attachment reading failed, the else branch below leaves the
                			// document loop without adding this document.
                			if (err.isAllOk()) 
            				{
    	        				// 8) Build the Expense for each read Document
    			   			    	DbIteratorContainer iterator_context_document_expenses = new DbIteratorContainer();
    			   			    	HTRReportTravelExpense  document_expense = new HTRReportTravelExpense (null);
    			   			    	document_expense.emptyValues();
    			   			    	// Expenses are keyed on the current document row.
    			   			    	document_expense.SetKeyForParent(document);
    	        				// The err check in the condition also catches a failure raised by
    	        				// the nested offer or accounting-reference reads of the previous
    	        				// expense, ending this loop.
    	        				while (document_expense.iterateWebService(iterator_context_document_expenses, err) && err.isAllOk())
    		   					{
    	                             ReportOperation.Document.ReportTravelExpenseOperation operation = ReportOperation.Document.ReportTravelExpenseOperation.newBuilder()
    	                                     .setRecord(document_expense.toProto())
    	                                     .setStatus(document_expense.getProto_RecordSendStatus())
    	                                     .build();

    		   							document_expense_operation_list.add(operation);
                             					
    		   							// 9) Build the offers for each read Expense
   			   			    			{
   			   			    				DbIteratorContainer iterator_context_expense_offers = new DbIteratorContainer();
   			   			    				HTRReportTravelExpenseOffer  expense_offer = new HTRReportTravelExpenseOffer (null);
   			   			    				expense_offer.emptyValues();
   			   			    				// Offers and accounting references are keyed on the
   			   			    				// expense row currently loaded, so they are read
   			   			    				// inside the expense loop, before the next iteration
   			   			    				// replaces that row.
   			   			    				expense_offer.SetKeyForParent(document_expense);
   			   			    				
   			   			    				while (expense_offer.iterateWebService(iterator_context_expense_offers, err) && err.isAllOk())
   			   			    				{
   			   			    	    			ReportOperation.Document.ReportTravelExpenseOfferOperation operation2 = ReportOperation.Document.ReportTravelExpenseOfferOperation.newBuilder()
   			   			    	    					.setRecord(expense_offer.toProto())
   			   			    	    					.setStatus(expense_offer.getProto_RecordSendStatus())
   			   			    	    					.build();
   			   			    	    			
   			   			    	    			document_expense_offer_operation_list.add(operation2);                				
   			   			    				}                				
   			   			    			}

                             				// 10) Build the accounting reference for each read expense
		  			   			    			{
		  			   			    				DbIteratorContainer iterator_context_expense_accrefs = new DbIteratorContainer();
		  			   			    				HTRReportTravelExpenseAccountingReference expense_accref = new HTRReportTravelExpenseAccountingReference(null);
		  			   			    				expense_accref.emptyValues();
		  			   			    				// Each expense's accounting references are appended
		  			   			    				// to the same per-document list, after that
		  			   			    				// expense's offers.
		  			   			    				expense_accref.SetKeyForParent(document_expense);
		  			   			    				
		  			   		                             while (expense_accref.iterateWebService(iterator_context_expense_accrefs, err) && err.isAllOk())
		  			   			    				{
		  			   		                            	ReportOperation.Document.ReportTravelExpenseAccRefOperation operation3 =  ReportOperation.Document.ReportTravelExpenseAccRefOperation.newBuilder()
	   			   			    	    					.setRecord(expense_accref.toProto())
	   			   			    	    					.setStatus(expense_accref.getProto_RecordSendStatus())
	   			   			    	    					.build();
   			   			    	    			
	   			   			    	    			document_expense_accref_operation_list.add(operation3);                				
		  			   			    				}                				
		  			   			    			}							
   			   			    			}  			
   			   							
    			            			// The document joins the report only when every one of its
    			            			// children was read cleanly; otherwise the loop breaks and
    			            			// the lists gathered for it are dropped.
    			            			if (err.isAllOk())//all document is ok!
    			        				{                		           		
    			            				//the operation box the current document
	            				   			ReportOperation.Document.ReportTravelDocumentOperation document_operation = 
	            				   					ReportOperation.Document.
	            				   					ReportTravelDocumentOperation.newBuilder()
				        				        	.setStatus(document.getProto_RecordSendStatus())
				        				        	.setRecord(document.toProto())
	                               					.build();
	            				   			
	            				   			// Example: a document with 2 expenses, each having 1
	            				   			// offer and 3 accounting references, yields one
	            				   			// Document holding 2 expense, 2 offer and 6
	            				   			// accounting-reference operations.
	            				   			ReportOperation.Document doc = ReportOperation.Document.newBuilder()
                               					.setReportTravelDocuments(document_operation)
                               					.addAllReportTravelDocumentAttachments(document_attachment_operation_list)
                               					.addAllReportTravelExpenses(document_expense_operation_list)
                               					.addAllReportTravelExpenseOffers(document_expense_offer_operation_list)
                               					.addAllReportTravelExpenseAccrefs(document_expense_accref_operation_list)
                               					.build();
	            				   			
	           				   			    document_operation_list.add(doc);  
    			        				}
    			            			else
    			            			{
    			            				// Leaves the document loop; the err failure then also
    			            				// skips the report-level reads and the final block.
    			            				break;
    			            			}
		   					}
                			else
                			{
                				break;
                			}
                			
        				}
        				// Report accounting references, advances and financial transactions are
        				// read only after all documents were gathered without error.
        				if (err.isAllOk()) 
        				{
        					// 4) Build the Accounting References of the Report
        					DbIteratorContainer iterator_context_report_accrefs = new DbIteratorContainer();
        					HTRReportTravelAccountingReference report_accref = new HTRReportTravelAccountingReference(null);
        					report_accref.emptyValues();
        					
        					// Read the accounting references for the parent report
        					report_accref.SetKeyForParent(report);
        					while (report_accref.iterateWebService(iterator_context_report_accrefs, err) && err.isAllOk())
        					{
        						ReportOperation.ReportTravelAccRefOperation operation = ReportOperation.ReportTravelAccRefOperation.newBuilder()
        								.setRecord(report_accref.toProto())
   			 					        .setStatus(report_accref.getProto_RecordSendStatus())
        								.build();
        						
        						accref_operation_list.add(operation);
        						
        					}
        					
        					// Advances are read only if the report accounting references were read
        					// cleanly.
        					if (err.isAllOk()) 
        					{
        						// 5) Build the Advances of the Report
        						DbIteratorContainer iterator_context_report_advances = new DbIteratorContainer();
        						HTRReportTravelAdvance report_advance = new HTRReportTravelAdvance(null);
        						report_advance.emptyValues();
        						
        						// Read the advances for the parent report
        						report_advance.SetKeyForParent(report);
        						while (report_advance.iterateWebService(iterator_context_report_advances, err) && err.isAllOk())
        						{
        							ReportOperation.ReportTravelAdvanceOperation operation = ReportOperation.ReportTravelAdvanceOperation.newBuilder()
        									.setRecord(report_advance.toProto())
        									.setStatus(report_advance.getProto_RecordSendStatus())
        									.build();
	   			        			advance_operation_list.add(operation);
        						}
        					
	        					// Financial transactions come last; a failure here still keeps the
	        					// whole report out of the builder.
	        					if (err.isAllOk()) 
	        					{
	        						// 6) Build the Financial Transactions of the Report
	        						DbIteratorContainer iterator_context_report_fintrans = new DbIteratorContainer();
	        						HTRReportTravelFinancialTransaction report_fintrans = new HTRReportTravelFinancialTransaction(null);
	        						report_fintrans.emptyValues();
	        						
	        						// Read the financial transactions for the parent report
	        						report_fintrans.SetKeyForParent(report);
	        						while (report_fintrans.iterateWebService(iterator_context_report_fintrans, err) && err.isAllOk())
	        						{
	        							ReportOperation.ReportTravelFinTransOperation operation = ReportOperation.ReportTravelFinTransOperation.newBuilder()
	        									.setRecord(report_fintrans.toProto())
	        									.setStatus(report_fintrans.getProto_RecordSendStatus())
	        									.build();
		   			        			fintrans_operation_list.add(operation);
	        						}
	        					}
        					}
        				}
        			}
    			}
       }
    	
    	// Only a clean err adds the report; a failure anywhere leaves this report out, while
    	// operations appended by earlier calls stay in the builder.
    	if (err.isAllOk())
    	{
	    	// Remember we set only list of 1 unique report -> (1 header + 1 list(n) lines) 
            builder
                .setApiLevel(2)
                .addReportOperations(SendDataExpenseParameter.ReportOperation.newBuilder()
	    		.setReportHeader(SendDataExpenseParameter.ReportOperation.ReportHeadOperation.newBuilder()
                                 .setStatus(report.getProto_RecordSendStatus())
                                        .setRecord(report.toProto()))

                .addAllReportTravelHeaders(report_head_operation_list)
                .addAllReportTravelRouteHeaders(route_header_operation_list) 
	            .addAllReportTravelRouteItems(route_items_operation_list)  
	            .addAllDocuments(document_operation_list)
	            .addAllReportTravelAccrefs(accref_operation_list)
	            .addAllReportTravelAdvances(advance_operation_list)
	            .addAllReportTravelFintrans(fintrans_operation_list)
	    		);        
    	}
	}

	
	
	/**
	 * Reads every draft document of currentUserId, skips those already in the work queue, and
	 * appends one draft operation for each remaining draft; returns the service-queue ids of
	 * exactly the drafts appended, in the same order.
	 */
	@Override
	public List<String> putCustom(int currentUserId, errorInfo err) {
		
		List<String> tasks_id_list = new ArrayList<String>(); 
		
		HTRDraftDocument draft = new HTRDraftDocument(null);
		draft.emptyValues();
		// The user id is the only key set before iterating, so every draft document of that user
		// is visited.
		draft.setWebServiceUserId(currentUserId);
		
		DbIteratorContainer iterator_context = new DbIteratorContainer();
		
		while (draft.iterateWebService(iterator_context, err) && err.isAllOk())
		{
			// Captured before the child reads so it can be returned once this draft's operation
			// has been appended.
			final String draft_id =  draft.getServiceQueueId();
			// The queue lookup can itself fail; the check that follows then stops the whole scan
			// rather than treating the draft as not queued.
			final boolean is_draft_already_queued = HRQueueTask.isObjectQueued(draft, err);
			
			if (!err.isAllOk()) break;
			
			// An already queued draft contributes nothing: no operation, no returned id and no
			// attachment ids.
			if (is_draft_already_queued)
			{
				//skip the current document
				continue;
			}

			// lists of header operations
   	    	List<SendDataExpenseParameter.DraftOperation.DraftDocumentAttachOperation> draft_operation_attachment_list = new ArrayList<SendDataExpenseParameter.DraftOperation.DraftDocumentAttachOperation>();
			// Fresh lists for each draft, so child operations stay with their own draft.
			List<SendDataExpenseParameter.DraftOperation.DraftExpenseOperation> draft_operation_expense_list            = new ArrayList<SendDataExpenseParameter.DraftOperation.DraftExpenseOperation>();
			
			List<SendDataExpenseParameter.DraftOperation.DraftExpenseOfferOperation> draft_operation_expense_offer_list    = new ArrayList<SendDataExpenseParameter.DraftOperation.DraftExpenseOfferOperation>();
			List<SendDataExpenseParameter.DraftOperation.DraftExpenseAccRefOperation> draft_operation_expense_accref_list   = new ArrayList<SendDataExpenseParameter.DraftOperation.DraftExpenseAccRefOperation>();

			DbIteratorContainer iterator_context_attachments = new DbIteratorContainer();
			HTRDraftDocumentAttach draft_attachment = new HTRDraftDocumentAttach();
			draft_attachment.emptyValues();
			// Attachments and expenses are keyed on the draft row currently loaded by the outer
			// loop.
			draft_attachment.SetKeyForParent(draft);

			while (draft_attachment.iterateWebService(iterator_context_attachments, err) && err.isAllOk()) 
			{
				// Draft attachment ids join the same set as report attachment ids.
				attachments_list.add(draft_attachment.getDmsId());

                SendDataExpenseParameter.DraftOperation.DraftDocumentAttachOperation operation = SendDataExpenseParameter.DraftOperation.DraftDocumentAttachOperation.newBuilder()
     					.setRecord(draft_attachment.toProto())
     					.setStatus(draft_attachment.getProto_RecordSendStatus())
     					.build();
				
				// NOTE: The DMS Attachment Id will be added later on at the same level of report attachments
	   			draft_operation_attachment_list.add(operation);
			}

			// A failure ends the scan over all drafts; drafts appended earlier stay in the builder
			// and their ids are still returned.
			if (!err.isAllOk()) break;

			DbIteratorContainer iterator_context_expenses = new DbIteratorContainer();
			HTRDraftExpense draft_expense = new HTRDraftExpense(null);
			draft_expense.emptyValues();
			draft_expense.SetKeyForParent(draft);
			  	
           	while (draft_expense.iterateWebService(iterator_context_expenses, err) && err.isAllOk()) {
           		
                SendDataExpenseParameter.DraftOperation.DraftExpenseOperation operation = SendDataExpenseParameter.DraftOperation.DraftExpenseOperation.newBuilder()
   					.setRecord(draft_expense.toProto())
   					.setStatus(draft_expense.getProto_RecordSendStatus())
   					.build();
   			
   				draft_operation_expense_list.add(operation);
			}

			// Same rule for expenses: a read failure ends the scan and this draft is not added.
			if (!err.isAllOk()) break;
                         					
   			// Build the offers keyed on the draft expense
			{
   				// Offers are read after the expense loop has ended, keyed on draft_expense as it
   				// stands at that point, and gathered into one list for the draft.
   				DbIteratorContainer iterator_context_expense_offers = new DbIteratorContainer();
   				HTRDraftExpenseOffer  expense_offer = new HTRDraftExpenseOffer (null);
   				expense_offer.emptyValues();
   				expense_offer.SetKeyForParent(draft_expense);
   				
   				while (expense_offer.iterateWebService(iterator_context_expense_offers, err) && err.isAllOk())
   				{
   	    			SendDataExpenseParameter.DraftOperation.DraftExpenseOfferOperation operation_offer = SendDataExpenseParameter.DraftOperation.DraftExpenseOfferOperation.newBuilder()
   	    					.setRecord(expense_offer.toProto())
   	    					.setStatus(expense_offer.getProto_RecordSendStatus())
   	    					.build();
   	    			
   	    			draft_operation_expense_offer_list.add(operation_offer);                				
   				}                				
   			}

 			// Build the accounting references keyed on the draft expense
    		{
    			// Accounting references follow the same pattern as offers, with draft_expense as
    			// their parent key.
    			DbIteratorContainer iterator_context_expense_accrefs = new DbIteratorContainer();
    			HTRDraftExpenseAccountingReference expense_accref = new HTRDraftExpenseAccountingReference(null);
    			expense_accref.emptyValues();
    			expense_accref.SetKeyForParent(draft_expense);
    			
    			while (expense_accref.iterateWebService(iterator_context_expense_accrefs, err) && err.isAllOk())
    			{
    				SendDataExpenseParameter.DraftOperation.DraftExpenseAccRefOperation operation_accref = SendDataExpenseParameter.DraftOperation.DraftExpenseAccRefOperation.newBuilder()
    						.setRecord(expense_accref.toProto())
    						.setStatus(expense_accref.getProto_RecordSendStatus())
    						.build();
		        			
    				draft_operation_expense_accref_list.add(operation_accref);                				
    			}                				
    		}							
           			
            // If the offer or accounting-reference read failed, this draft is dropped and the
            // outer while condition ends the scan on its next check.
            if (err.isAllOk())//all document is ok!
            {                		           		
    			//the operation box the current document
	   			SendDataExpenseParameter.DraftOperation.DraftDocumentOperation document_operation = SendDataExpenseParameter.DraftOperation.DraftDocumentOperation.newBuilder()
		        	.setStatus(draft.getProto_RecordSendStatus())
		        	.setRecord(draft.toProto())
					.build();
	   			
	   			// Example: a draft with 1 attachment, 2 expenses, 0 offers and 1 accounting
	   			// reference yields one DraftOperation holding 1, 2, 0 and 1 operations in those
	   			// lists.
	   			SendDataExpenseParameter.DraftOperation doc = SendDataExpenseParameter.DraftOperation.newBuilder()
                   	.setDraftDocument(document_operation)
                   	.addAllDraftDocumentAttachments(draft_operation_attachment_list)
                   	.addAllDraftExpenses(draft_operation_expense_list)
                   	.addAllDraftExpenseOffers(draft_operation_expense_offer_list)
                   	.addAllDraftExpenseAccrefs(draft_operation_expense_accref_list)
                   	.build();
	   			
	   			// The builder and the returned id list are only appended together here, which
	   			// keeps them in step draft for draft.
	   			builder.addDraftOperations(doc);
	   			
	   			//register the bounded object in the workmodel queue
	   			tasks_id_list.add(draft_id);
			}
		}
		
		// Empty when the user has no drafts, when all of them are already queued, or when the
		// first draft fails.
		return tasks_id_list;
	}


	/**
	 * Covers ids gathered by both putElement and putCustom on this instance.
	 */
	@Override
    public List<Integer> getAttachments() {
		// Returns a new list built from the set, so callers cannot change the set; order follows
		// HashSet iteration, not the order in which ids were met.
		return new ArrayList<Integer>(attachments_list);
    }
	

	/**
	 * True once at least one report or draft operation was appended; a putElement that failed and
	 * a putCustom that skipped or lost every draft leave it false.
	 */
	@Override
	public boolean hasElements() {
        if(builder != null && ((builder.getReportOperationsList() != null &&
                builder.getReportOperationsList().size() > 0) ||
                (builder.getDraftOperationsList() != null &&
                        builder.getDraftOperationsList().size() > 0))){
			return true;
		}else{
			return false;
		}
	}
}
