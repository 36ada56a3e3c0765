/*
 * Handles the reply to a queued attachment upload by moving a document from its old id to the id
 * the server assigned. After the base parse succeeds, it opens a database transaction and reads
 * the old id from the dao and the new id from the response payload. If the new id is positive, the
 * dao applies the id change and then an overridable hook runs with the payload's CRC. An exception
 * rolls the transaction back and is rethrown. Otherwise the transaction is committed or rolled
 * back depending on whether in_error_info is still clean.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrremotedatalib.ProtobufConverters;
import com.renvalor.hrremotedatalib.ws.HRWebServiceResponseProtobufCrcAttachmentsQueued;
import com.renvalor.zinterfaces.dms.IZDmsQueuedLinkDao;
import com.renvalor.zobjects.webservices.ZWebServiceParser;

public class HRWebServiceParserAttachmentsQueued extends ZWebServiceParser<HRWebServiceResponseProtobufCrcAttachmentsQueued>
{
	errorInfo webservice_error_info;
	IZDmsQueuedLinkDao dao;

	public HRWebServiceParserAttachmentsQueued (IZDmsQueuedLinkDao in_dao)
	{
		dao = in_dao;
		webservice_error_info = new errorInfo();
	}
	@Override
	public void parseResponse(HRWebServiceResponseProtobufCrcAttachmentsQueued in_response, DbSyncContext in_tran_context, IProgressPublisher in_progress_publisher, errorInfo in_error_info) throws Exception
	{
		super.parseResponse(in_response, in_tran_context, in_progress_publisher, in_error_info);

		if (in_error_info.isAllOk())
		{
			DbSelector.get().beginTransaction(in_error_info);
			try
			{
			int old_dms_id = dao.getDmsId();
			int new_dms_id = in_response.getPayload().getId();
			// A zero or negative id is recorded as an error, so the check below rolls the
			// transaction back and no id change is applied.
			if(new_dms_id > 0)
			{
				dao.HandleWebServiceIdChange(old_dms_id, new_dms_id, in_error_info);

				if (in_error_info.isAllOk())
					customHandleWebServiceIdChange(dao, old_dms_id, new_dms_id, ProtobufConverters.parseCrcHex(in_response.getPayload().getCrc().trim()), in_error_info);
			}
			else
			{
				in_error_info.addError("Invalid dms id: " + new_dms_id + " must be greater than zero");
			}
			}
			catch (Exception e)
			{
				// The rollback comes before the rethrow so the transaction is not left open. The
				// commit or rollback step below is then skipped.
				DbSelector.get().rollBack(in_error_info);
				throw e;
			}
			
			// Any error added above, including an invalid id, turns the end of the transaction
			// into a rollback.
			if (in_error_info.isAllOk())
				DbSelector.get().commit(in_error_info);
			else
				DbSelector.get().rollBack(in_error_info);

		}

	}
	public errorInfo getParseInfo() { return webservice_error_info; }

	/**
	 * Does nothing by default, so subclasses add extra work inside the same transaction only when
	 * they override it.
	 */
	protected void customHandleWebServiceIdChange(IZDmsQueuedLinkDao dao, int old_dms_id, int new_dms_id, long crc, errorInfo webservice_error_info) throws Exception {}
}
