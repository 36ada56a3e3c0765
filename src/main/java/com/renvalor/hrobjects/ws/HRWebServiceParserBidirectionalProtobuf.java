/*
 * Protobuf variant of the bidirectional parser. Error messages are turned into RecordErrorResponse
 * objects by the response and wrapped in BidirectionalErrorItemProtobuf. Records are found by row
 * uid instead of by local key. The key-setting hooks do nothing here. A helper applies document id
 * changes from an attachments response and, when enabled, queues attachment sends for the entries
 * linked to each document.
 */
package com.renvalor.hrobjects.ws;

import com.google.protobuf.GeneratedMessageV3;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonprotobuf.Dms;
import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.dmslib.DmsDao;
import com.renvalor.hrinterfaces.IHRDmsUploadSendHelper;
import com.renvalor.hrobjects.HRBidirectionalQueuableDao;
import com.renvalor.hrobjects.HRBidirectionalQueuableDaoUID;
import com.renvalor.hrobjects.HRDbBidirectionalSE;
import com.renvalor.hrobjects.dms.HRDmsEntryLinkDao;
import com.renvalor.hrobjects.webservices.HRQueueableSendHelperFactory;
import com.renvalor.hrremotedatalib.ws.HRWebServiceResponseProtobufBidirectionalOLD;

import java.util.ArrayList;
import java.util.List;

public abstract class HRWebServiceParserBidirectionalProtobuf<T extends HRWebServiceResponseProtobufBidirectionalOLD> extends HRWebServiceParserBidirectional<T>
{

	/**
	 * The dao must be an HRBidirectionalQueuableDaoUID, because the lookup and update steps cast
	 * data_dao to that type.
	 */
	public HRWebServiceParserBidirectionalProtobuf(HRBidirectionalQueuableDaoUID in_data_dao, HRDbBidirectionalSE in_error_dao,
			short in_download_bulk_mode)
	{
		super(in_data_dao, in_error_dao, in_download_bulk_mode);
	}

	/**
	 * Does nothing, because getByWebServiceErrorItem locates the record by row uid instead.
	 */
	@Override
	@Deprecated
	protected void setLocalPrimaryKeyFromWebServiceErrorItem(HRBidirectionalQueuableDao in_dao, BidirectionalErrorItem in_error_item) throws Exception
	{

	}

	/**
	 * Does nothing, so accepted new records get no server key unless a subclass overrides this.
	 */
	@Override
	protected void setServerPrimaryKeyFromWebServiceErrorItem(HRBidirectionalQueuableDao in_dao, BidirectionalErrorItem in_error_item) throws Exception
	{
	}

	@Override
	protected void updateFromWebServiceErrorItem(HRBidirectionalQueuableDao in_dao, BidirectionalErrorItem in_error_item, errorInfo in_error_info)
			throws Exception
	{
		((HRBidirectionalQueuableDaoUID) in_dao).updateFromWebServiceErrorItem(in_error_item, in_error_info);
	}

	@Override
	protected boolean getByWebServiceErrorItem(HRBidirectionalQueuableDao in_dao, BidirectionalErrorItem in_error_item, errorInfo in_error_info)
			throws Exception
	{
		BidirectionalErrorItemProtobuf error_item_pro = (BidirectionalErrorItemProtobuf) in_error_item;

		// The item's identifier is used as the row uid. The result tells whether a local record
		// was found.
		return ((HRBidirectionalQueuableDaoUID) in_dao).getByRowUid(error_item_pro.getPayload().getIdentifier(), in_error_info);
	}

	@Override
	protected void processDataArray(T in_response, DbSyncContext in_tran_context, errorInfo in_error_info) throws Exception
	{
		// The whole response is handed over, not only its payload.
		data_dao.processDataFromWebServiceResponse(in_response, download_bulk_mode, true, in_tran_context, in_error_info);
	}

	@Override
	protected List<BidirectionalErrorItem> getErrors(T in_response, errorInfo in_error_info) throws Exception
	{
		List<WebServiceResponses.RecordErrorResponse> errors = new ArrayList<WebServiceResponses.RecordErrorResponse>();

		// The raw list is cast without a check. Each message is converted by the response into a
		// RecordErrorResponse.
		for (GeneratedMessageV3 error_raw : (List<GeneratedMessageV3>) in_response.getErrors())
			errors.add(in_response.getErrorResponse(error_raw));

		return convertErrors(errors);
	}

	/**
	 * Keeps the input order. An empty list gives an empty result.
	 */
	public static List<BidirectionalErrorItem> convertErrors(List<WebServiceResponses.RecordErrorResponse> in_errors) throws Exception
	{
		List<BidirectionalErrorItem> errors_items = new ArrayList<BidirectionalErrorItem>();

		for (WebServiceResponses.RecordErrorResponse in_error : in_errors)
			errors_items.add(new BidirectionalErrorItemProtobuf(in_error));

		return errors_items;
	}

	protected void processAttachmentsResponse(Dms.SendAttachmentsResponse in_response, errorInfo out_error_info)
	{
		// A null link dao turns off the queueing branch.
		processAttachmentsResponse(null, in_response, out_error_info);
	}

	protected void processAttachmentsResponse(HRDmsEntryLinkDao in_dms_dao, Dms.SendAttachmentsResponse in_response, errorInfo out_error_info)
	{
	    // One DmsDao applies the id change for every document in the response.
	    DmsDao hr_dms_dao = new DmsDao();
	    
		next_elem:
		for (Dms.SendAttachmentsResponse.Data elem : in_response.getDmsDocsList())
		{
			// The loop stops at the first document after an error has been recorded.
			if (!out_error_info.isAllOk())
				break;
			
			if(enqueue_attachments && in_dms_dao != null)
			{
				DbIteratorContainer dms_it = new DbIteratorContainer();
				// The link dao is set to the old id, and the iterator then walks the entries
				// linked to that id.
				in_dms_dao.setDmsId(elem.getOldId());

				while(true)
				{
					// The iteration result is kept apart so in_dms_dao stays usable for later
					// documents.
					HRDmsEntryLinkDao link_dao = in_dms_dao.iterateOnDmsId(dms_it, out_error_info);

					// end of the linked entries: the id change of this element is not handled here
					if(link_dao == null)
						continue next_elem;

					// A helper is looked up for each linked entry from the configured web
					// application. Only helpers of the mobile-client attachments type are prepared
					// and queued.
					IHRDmsUploadSendHelper send_helper = HRQueueableSendHelperFactory.factoryWebService(webApplication);
					
					if(send_helper == null)
						out_error_info.addError("unknown send attachments webservice for webapp " + webApplication.getCode());					
					else if(send_helper instanceof HRWebServiceMobileClientQueueableAttachments)
					{
						// The trimmed queue uid from the response is passed to the helper along
						// with the linked entry.
						String queue_uid = elem.getQueueUid().trim();
						
						((HRWebServiceMobileClientQueueableAttachments)send_helper).PrepareCall(
								queue_uid, link_dao, out_error_info);
										
						// The task is queued only if preparing the call succeeded.
						if(out_error_info.isAllOk())
							send_helper.QueueWebserviceTask(out_error_info);
					}
				}
			}
			
			// This line is reached only when the queueing branch is skipped. It moves the document
			// from its old id to its new id.
			hr_dms_dao.HandleWebServiceIdChange(elem.getOldId(), elem.getNewId(), out_error_info);
		}
	}
}
