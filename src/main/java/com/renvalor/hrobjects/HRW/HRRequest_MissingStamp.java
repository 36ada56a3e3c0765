/*
 * Models a request to record a missing attendance stamp, filling a stamp time and direction from
 * three inputs: GTL web-service JSON, ISO 8601 JSON, or a protobuf record. Each load path first
 * runs the parent loader, then sets behaviour to 11 and the missing-stamp fields. During
 * synchronisation, after a request row is replaced, the employee's reason row with the fixed id
 * "~~~~MS~~~~" is loaded and replaced under the same sync stamp. processProtoArray drives the
 * protobuf path: initialize, then per record load and replace, then synchronize, stopping at the
 * first error.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.commonprotobuf.CommonEnums;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;
import com.renvalor.hrobjects.ws.HRProtobufConverters;
import com.renvalor.hrprotobuf.hrw.HrHrwData;

import java.util.List;

import org.json.JSONException;

@SuppressWarnings("serial")
public class HRRequest_MissingStamp extends HRRequestHRW
{
	public static final String JSON_ARRAY = "missingstamp_requests";

	public static final String JSON_GTL_start_time = "hourstart";
	public static final String JSON_GTL_end_time   = "hourend";


//  constructors
    public HRRequest_MissingStamp()
	{
	    super();
		req_source = IHRRequest.RequestSource.Attendance_MissingStamp;
	}


//  construction
	@Override
	public DbDao factoryNew()
	{
		return new HRRequest_MissingStamp();
	}


//	Custom management / Client-server
	@Override
	protected void fromWebServiceValues_GTL(JSONObjectExt req) throws JSONException
	{
		super.fromWebServiceValues_GTL(req);

		// Every load path sets this same value 11 after the parent loader has run, so the parent
		// cannot overwrite it.
		behaviour = 11;

	//GTL specific
		if (!StringUtilities.isEmpty(req.getString(JSON_GTL_start_time)))
		{
			missingstamp_time = HRSpecializedTime.buildFromWebService(req.getInt(JSON_GTL_start_time));
			missingstamp_direction = IHRStamp.Direction.Enter;
		}
		else
		if (!StringUtilities.isEmpty(req.getString(JSON_GTL_end_time)))
		{
			missingstamp_time = HRSpecializedTime.buildFromWebService(req.getInt(JSON_GTL_end_time));
			missingstamp_direction = IHRStamp.Direction.Exit;
		}
	}

	@Override
	public void fromWebServiceValues(JSONObjectExt req) throws JSONException
	{
		super.fromWebServiceValues(req);

		behaviour = 11;
		// The ISO string supplies only the time. The separate is_pre_not and is_post_not booleans
		// mark whether the stamp falls on the previous or next day.
		missingstamp_time = HRSpecializedTime.buildFromWebServiceISO8601(req.getString("time"));
		missingstamp_time.setPreNot(req.getBoolean("is_pre_not"));
		missingstamp_time.setPostNot(req.getBoolean("is_post_not"));
		missingstamp_direction = IHRStamp.Direction.fromHRcode(req.getString("direction"));
	}


//	Protobuf transfer
	@Override
	protected void setDataFromProto(HrHrwData.MissingStampRequestData proto)
	{
		super.setDataFromProto(proto);

		behaviour = 11;
		missingstamp_time = HRProtobufConverters.parse(proto.getTime());
		// Both setters run on every record, so both flags are reassigned. StampDayPrev sets only
		// the pre flag, StampDayNext only the post flag, and any other day position clears both.
		missingstamp_time.setPreNot(proto.getTime().getDayPosition() == CommonEnums.StampDayPosition.StampDayPrev);
		missingstamp_time.setPostNot(proto.getTime().getDayPosition() == CommonEnums.StampDayPosition.StampDayNext);
		missingstamp_direction = HRProtobufConverters.parse(proto.getDirection());
	}


//  WebService: processDataFromWebServiceResponse methods
	@Override
	protected void processDataFromWebServiceResponse_processAdditionalArrays(JSONObjectExt json, short idStampType, boolean nativeServices, DbSyncContext dbContext, errorInfo err) throws JSONException
	{
	}

	@Override
	protected void processDataFromWebServiceResponse_record(JSONObjectExt json, short idStampType, DbSyncContext dbContext, errorInfo err) throws JSONException
	{
		super.processDataFromWebServiceResponse_record(json, idStampType, dbContext, err);

		if (err.isAllOk())
		{
			// The shared reason object is cleared before its key is set, so fields left from an
			// earlier record cannot carry into this lookup.
			reason.emptyValues();
			reason.setHREmpIdent(new HREmpIdent(json.getString("company_id"), json.getString("employee_id")));
			reason.setHrReasonId("~~~~MS~~~~");
			// The reason row is stamped and replaced only when the lookup leaves err clear. A
			// failed lookup leaves err set for the caller.
			reason.getByPrimaryKey(err);

			if (err.isAllOk())
			{
				dbContext.setSyncStamp(reason);
				reason.doReplace(err);
			}
		}
	}

	/**
	 * The protobuf twin of the JSON handler above. It does not pass idStampType to the parent, and
	 * it trims the company and employee ids before building the reason key, which the JSON version
	 * does not do.
	 */
	protected void processDataFromWebServiceResponse_record(HrHrwData.MissingStampRequestData dataDetail, short idStampType, DbSyncContext dbContext, errorInfo err)
	{
		super.processDataFromWebServiceResponse_record(dataDetail, dbContext, err);

		if (err.isAllOk())
		{
			reason.emptyValues();
			reason.setHREmpIdent(new HREmpIdent(dataDetail.getEmployee().getCompanyId().trim(), dataDetail.getEmployee().getEmployeeId().trim()));
			reason.setHrReasonId("~~~~MS~~~~");
			reason.getByPrimaryKey(err);

			if (err.isAllOk())
			{
				dbContext.setSyncStamp(reason);
				reason.doReplace(err);
			}
		}
	}

	public void processProtoArray(List<HrHrwData.MissingStampRequestRecord> records, short idStampType, DbSyncContext dbContext, errorInfo err)
	{
		processDataFromWebServiceResponse_initialize(idStampType, dbContext, err);

		if (err.isAllOk())
		{
			// The sync stamp is set once on this object, which is then reused for every record
			// through emptyValues and fromProto.
			dbContext.setSyncStamp(this);
			for (HrHrwData.MissingStampRequestRecord record : records)
			{
				emptyValues();
				fromProto(record);
				doReplace(err);

				if (err.isAllOk())
				{
					processDataFromWebServiceResponse_record(record.getData(), idStampType, dbContext, err);

					// The first failing replace or reason update ends the loop with err set, so
					// the synchronize step below is skipped.
					if (!err.isAllOk())
						break;
				}
				else
					break;
			}
		}

		if (err.isAllOk())
			processDataFromWebServiceResponse_synchronize(idStampType, dbContext, err);
	}

	@Override
	protected boolean isSameEvent(HRRequestHRW req)
	{
		boolean isSame = super.isSameEvent(req);
		// Two missing-stamp requests are the same event only if the parent agrees, the times are
		// equal and the directions are identical.
		isSame = isSame && missingstamp_time.equals(req.missingstamp_time);
		isSame = isSame && (missingstamp_direction == req.missingstamp_direction);
		return isSame;
	}


//	Validation
	@Override
	protected boolean validate(boolean insertCase, errorInfo err)
	{
		boolean validated = super.validate(insertCase, err);
		// The return value of check_reason is not used. Any effect it has on the outcome comes
		// through err, which is read only after it runs.
		check_reason();
		return validated && err.isAllOk();
	}

	@Override
	protected boolean hasDate()
	{
		return true;
	}

	@Override
	protected boolean hasTime()
	{
		return true;
	}

	@Override
	protected boolean hasPrePostNotBehaviour()
	{
		return true;
	}

	@Override
	public String getJSONArrayTag()
	{
		// Returns the same text as JSON_ARRAY.
		return "missingstamp_requests";
	}
}
