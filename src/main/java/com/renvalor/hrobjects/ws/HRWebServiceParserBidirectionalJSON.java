/*
 * JSON variant of the bidirectional parser. It reads error items from the payload's "errors" array
 * and wraps each one in a BidirectionalErrorItemJSON. The key, lookup and update steps pass that
 * item's JSON payload to the data dao, and the data step hands over the whole payload together
 * with the bulk mode.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HRBidirectionalQueuableDao;
import com.renvalor.hrobjects.HRDbBidirectionalSE;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class HRWebServiceParserBidirectionalJSON extends HRWebServiceParserBidirectional<ZWebServiceResponseJSON>
{
	public static final String JSON_ERRORS = "errors";

	public HRWebServiceParserBidirectionalJSON(HRBidirectionalQueuableDao in_data_dao, HRDbBidirectionalSE in_error_dao, short in_download_bulk_mode)
	{
		super(in_data_dao, in_error_dao, in_download_bulk_mode);
	}
	
	@Override
	protected void setLocalPrimaryKeyFromWebServiceErrorItem(HRBidirectionalQueuableDao in_dao, BidirectionalErrorItem in_error_item) throws Exception
	{
		// The cast relies on the items having been built by getErrors in this class.
		BidirectionalErrorItemJSON error_item = (BidirectionalErrorItemJSON) in_error_item;
		in_dao.setLocalPrimaryKeyFromWebServiceErrorItem(error_item.getPayload());
	}

	@Override
	protected void setServerPrimaryKeyFromWebServiceErrorItem(HRBidirectionalQueuableDao in_dao, BidirectionalErrorItem in_error_item) throws Exception
	{
		BidirectionalErrorItemJSON error_item = (BidirectionalErrorItemJSON) in_error_item;
		in_dao.setServerPrimaryKeyFromWebServiceErrorItem(error_item.getPayload());
	}

	@Override
	protected void updateFromWebServiceErrorItem(HRBidirectionalQueuableDao in_dao,	BidirectionalErrorItem in_error_item, errorInfo in_error_info) throws Exception 
	{
		BidirectionalErrorItemJSON error_item = (BidirectionalErrorItemJSON) in_error_item;
		in_dao.updateFromWebServiceErrorItem(error_item.getPayload(), in_error_info);
	}

	@Override
	protected boolean getByWebServiceErrorItem(HRBidirectionalQueuableDao in_dao, BidirectionalErrorItem in_error_item, errorInfo in_error_info) throws Exception
	{
		// The local key is written into the dao first, so getByPrimaryKey looks up the record the
		// item refers to and returns whether it was found.
		this.setLocalPrimaryKeyFromWebServiceErrorItem(in_dao, in_error_item);
		return in_dao.getByPrimaryKey(in_error_info);
	}

	@Override
	protected void processDataArray(ZWebServiceResponseJSON in_response, DbSyncContext in_tran_context, errorInfo in_error_info) throws Exception
	{
		data_dao.processDataFromWebServiceResponse(in_response.getPayload(), download_bulk_mode, true, in_tran_context, in_error_info);
	}

	@Override
	protected List<BidirectionalErrorItem> getErrors(ZWebServiceResponseJSON in_response, errorInfo in_error_info) throws Exception
	{
		List<BidirectionalErrorItem> errors_item = new ArrayList<BidirectionalErrorItem>();

		// optJSONArray returns null when the key is absent or is not an array.
		JSONArray errors_array = in_response.getPayload().optJSONArray(JSON_ERRORS);

		if (errors_array != null)
		{
			for (int i = 0; i < errors_array.length(); ++i)
			{
				// getJSONObject throws if an element is not an object. Each element is copied
				// before it is wrapped.
				JSONObjectExt error = JSONObjectExt.getCopy(errors_array.getJSONObject(i));
				errors_item.add(new BidirectionalErrorItemJSON(error));
			}
		}
		else
		{
			// A missing array records an error and returns an empty list, so the base parser skips
			// both the error items and the data.
			in_error_info.addError(new errorItem("missing " + StringUtilities.quoteDouble(JSON_ERRORS) + " array in response"));
		}

		return errors_item;
	}
}
