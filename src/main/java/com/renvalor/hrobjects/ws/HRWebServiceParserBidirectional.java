/*
 * Base for parsers that reconcile locally changed records with the server's per-record verdicts
 * after an upload. parseResponse runs the base parse, starts a fresh parse_info, and asks the
 * subclass for error items through getErrors. processErrorsArray then sets each record's
 * local-modified state and its stored error record, and the API level is copied to the data dao.
 * Unless download_bulk_mode is -1, the response data is passed on to processDataArray. Subclasses
 * decide how an item locates, keys and updates a record. Set user_id and username before parsing,
 * because they are handed to the dao for every item.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.enums.ErrorLevel;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HRBidirectionalQueuableDao;
import com.renvalor.hrobjects.HRDbBidirectionalSE;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;
import com.renvalor.zobjects.webservices.ZWebServiceParser;

import java.util.List;

public abstract class HRWebServiceParserBidirectional<T extends IZWebServiceResponse> extends ZWebServiceParser<T>
{
	/**
	 * Holds per-record errors and warnings reported back to the caller. It is null until a parse
	 * gets past the base checks. It is kept apart from in_error_info, which stops processing.
	 */
	protected errorInfo parse_info;
	protected int user_id;
	protected String username;
	/**
	 * When this is -1, the data array is skipped and accepted records in states 1, 2 or 5 are
	 * reset to 0 instead of being deleted or set to -8.
	 */
	protected short download_bulk_mode;
	protected HRBidirectionalQueuableDao data_dao;
	protected HRDbBidirectionalSE error_dao;
	
	protected HRWebApplication webApplication;
	protected boolean enqueue_attachments = false;

	public HRWebServiceParserBidirectional(HRBidirectionalQueuableDao in_data_dao, HRDbBidirectionalSE in_error_dao, short in_download_bulk_mode)
	{
		data_dao = in_data_dao;
		error_dao = in_error_dao;
		download_bulk_mode = in_download_bulk_mode;
	}

	public void setUserId(int in_user_id) { user_id = in_user_id; }
	public void setUsername(String in_username) { this.username = in_username; }
	public errorInfo getParseInfo() { return parse_info; }	
	public void setEnqueueAttachments(boolean in_enqueue) { enqueue_attachments = in_enqueue; }
	public void setWebApp(HRWebApplication in_webApp) {webApplication = in_webApp; }

	@Override
	public void parseResponse(T in_response, DbSyncContext in_tran_context, IProgressPublisher in_progress_publisher, errorInfo in_error_info) throws Exception
	{
		super.parseResponse(in_response, in_tran_context, in_progress_publisher, in_error_info);

		if (in_error_info.isAllOk())
		{
			// A new instance is made for each response, so getParseInfo shows only this response's
			// record messages.
			parse_info = new errorInfo();

			List<BidirectionalErrorItem> errors = getErrors(in_response, in_error_info);

			if (in_error_info.isAllOk())
			{
				processErrorsArray(errors, data_dao, error_dao, parse_info, in_error_info);

				data_dao.setApiLevel(in_response.APIlevel());

				// For example, with bulk mode 0 the data is processed; with -1 only the error
				// items are applied.
				if(download_bulk_mode != -1)
					processDataArray(in_response, in_tran_context, in_error_info);
			}
		}
	}
	protected abstract List<BidirectionalErrorItem> getErrors(T in_response, errorInfo in_error_info) throws Exception;

	protected abstract void updateFromWebServiceErrorItem(HRBidirectionalQueuableDao in_dao, BidirectionalErrorItem in_error_item, errorInfo in_error_info) throws Exception;

	protected abstract boolean getByWebServiceErrorItem(HRBidirectionalQueuableDao in_dao, BidirectionalErrorItem in_error_item, errorInfo in_error_info) throws Exception;

	protected abstract void setLocalPrimaryKeyFromWebServiceErrorItem(HRBidirectionalQueuableDao in_dao, BidirectionalErrorItem in_error_item) throws Exception;

	protected abstract void setServerPrimaryKeyFromWebServiceErrorItem(HRBidirectionalQueuableDao in_dao, BidirectionalErrorItem in_error_item) throws Exception;

	protected abstract void processDataArray(T in_response, DbSyncContext in_tran_context, errorInfo in_error_info) throws Exception;

	/**
	 * Runs through the error items in order, reusing one data dao and one error dao. For each item
	 * it loads the record, removes any stored error record, sets the local-modified state from the
	 * verdict, and then saves or removes the error record. A failure recorded in in_error_info
	 * ends the loop at the next check.
	 */
	public void processErrorsArray(List<BidirectionalErrorItem> in_errors_items, HRBidirectionalQueuableDao in_dao, HRDbBidirectionalSE in_error_dao, errorInfo out_parse_info, errorInfo in_error_info) throws Exception
	{
		in_dao.setWebServiceUserId(user_id);
		in_dao.setWebServiceUsername(username);
		
		for (BidirectionalErrorItem error_item : in_errors_items)
		{
			if (!in_error_info.isAllOk())
				break;

			// The dao is reused for every item, so the previous item's values are cleared before
			// the lookup.
			in_dao.emptyValues();
			boolean data_found = getByWebServiceErrorItem(in_dao, error_item, in_error_info);
			if (!in_error_info.isAllOk())
				break;

			// The error record is keyed from the data dao. Any existing one is deleted first, so
			// an old message cannot outlive this verdict.
			in_error_dao.setPrimaryKeyFromSourceDao(in_dao);
			in_error_dao.emptyValues();
			boolean delete_error_record = in_error_dao.getByPrimaryKey(in_error_info);
			if (!in_error_info.isAllOk())
				break;

			if (delete_error_record)
				in_error_dao.doDelete(in_error_info);

			if (!in_error_info.isAllOk())
				break;

			// A record not found locally only has its old error record removed.
			if (!data_found)
				continue;

			short original_local_modified = in_dao.getLocalModified();

			// Accepted cases: with bulk mode -1, state 1 becomes 0 and is then updated from the
			// item, and states 2 and 5 become 0. Otherwise, states 1 and 3 are deleted with their
			// dependants and any other state becomes -8. For example, with bulk mode 0, an
			// accepted record in state 2 is stored as -8.
			if (error_item.isAccepted())
			{
				if(download_bulk_mode == -1 && original_local_modified == 1)
				{
					in_dao.setLocalModified((short) 0);
					in_dao.doReplace(in_error_info);

					if (in_error_info.isAllOk())							
						updateFromWebServiceErrorItem(in_dao, error_item, in_error_info);
					
				}
				else if(download_bulk_mode == -1 && (original_local_modified == 2 || original_local_modified == 5))
				{
					in_dao.setLocalModified((short) 0);
					in_dao.doReplace(in_error_info);
				}
				else if(original_local_modified == 1 || original_local_modified == 3)
				{
					in_dao.doCascadeDelete(in_error_info);
				}
				else
				{
					in_dao.setLocalModified((short) -8);
					in_dao.doReplace(in_error_info);
				}
			}
			else
			{
				// rejected by the server: flag the pending state as failed
				switch (original_local_modified)
				{
				case 1:
					in_dao.setLocalModified((short) -1);
					break;
				case 2:
					in_dao.setLocalModified((short) -2);
					break;
				case 3:
					in_dao.setLocalModified((short) -3);
					break;
				case 5:
					in_dao.setLocalModified((short) -5);
					break;
				}

				// States other than 1, 2, 3 and 5 are written back unchanged.
				in_dao.doReplace(in_error_info);
			}

			if (!in_error_info.isAllOk())
				break;

			// The server key is applied only to items that were accepted and had original state 1.
			if (error_item.isAccepted() && original_local_modified == 1)
				setServerPrimaryKeyFromWebServiceErrorItem(in_dao, error_item);

			// The error key is read from in_dao again, after the updates above, and the lookup
			// result decides whether a delete is needed later.
			in_error_dao.setPrimaryKeyFromSourceDao(in_dao);
			in_error_dao.emptyValues();
			delete_error_record = in_error_dao.getByPrimaryKey(in_error_info);
			if (!in_error_info.isAllOk())
				break;

			// ERROR and EXCEPTION count as errors and WARNING as a warning. Any other level sets
			// neither flag, so no error record is kept.
			in_error_dao.setHasErrors(error_item.getErrorLevel() == ErrorLevel.ERROR || error_item.getErrorLevel() == ErrorLevel.EXCEPTION);
			in_error_dao.setHasWarnings(error_item.getErrorLevel() == ErrorLevel.WARNING);
			in_error_dao.setInfos(error_item.getErrorText());

			boolean save_error_record = false;
			if (in_error_dao.hasErrors() || in_error_dao.hasWarnings()) save_error_record = true;

			if (save_error_record)
			{
				in_error_dao.doReplace(in_error_info);
				
				// When both flags are set, the message goes to parse_info as an error.
				if (in_error_dao.hasErrors())
				{
					out_parse_info.addError(new errorItem(in_error_dao.getInfos()));
				}
				else if (in_error_dao.hasWarnings())
				{
					out_parse_info.addWarning(new errorItem(in_error_dao.getInfos()));
				}
			}
			else
			{
				// With no error or warning, a record found by the second lookup is removed.
				if (delete_error_record)
					in_error_dao.doDelete(in_error_info);
			}
		}
	}

}
