/*
 * Keeps the links between an attendance workflow request, keyed by req_source and req_number, and
 * an attendance object id. Links arrive as JSON arrays, protobuf lists or timecard responses. Each
 * entry goes through the same steps: clear the row, copy the parent request's key with
 * SetKeyForParent, fill object_id, then doReplace, with loops stopping once err reports a failure.
 * doList reads links back joined to employee reasons and sets type_id to overtime (1), anomaly (2)
 * or other (0). Timecard processing also updates the linked request's processed flag and status.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.HRW.IHRRequestHRW;
import com.renvalor.hrinterfaces.HRW.IHRWorkFlowAttendance;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.HREmployeeReason;
import com.renvalor.hrobjects.dao.HRRequestHRWAttendanceLinkDAO;
import com.renvalor.hrobjects.ws.HRProtobufConverters;
import com.renvalor.hrprotobuf.HrCommonData;
import com.renvalor.hrprotobuf.hrw.HrHrwData;
import com.renvalor.hrprotobuf.hrw.HrWsHrwGetTimecards;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HRRequestHRWAttendanceLink extends HRRequestHRWAttendanceLinkDAO

{
	/**
	 * Keys of the JSON arrays read by the Replace methods: requests for timecards, overtimes for
	 * type 1, anomalies for type 2.
	 */
	public static final String JSON_ARRAY_REQUESTS = "linked_requests";
	public static final String JSON_ARRAY_OVERTIMES = "linked_overtimes";
	public static final String JSON_ARRAY_ANOMALIES = "linked_anomalies";

	
	public static final String JSON_object_id_overtime = "overtime_id";
	public static final String JSON_object_id_anomaly = "anomaly_id";


	/**
	 * Kind of linked object, set only by doList from the joined reason (1 overtime, 2 anomaly, 0
	 * other); emptyValues resets it to 0.
	 */
	private int type_id;

	
	@Override	
	public void emptyValues()
	{
		super.emptyValues();
		type_id = 0; //By default "other" reasons are managed
		
	}	
	
	@Override
	protected DbDao factoryNew()
	{
		return new HRRequestHRWAttendanceLink();
	}		
	
	public IHRRequest.RequestSource getRequestSource()
	{
		return IHRRequest.RequestSource.fromAppCode( req_source );
	}

	public void setRequestSource(IHRRequest.RequestSource source)
	{
		this.req_source = source.getAppCode();
	}
	
	@Override
	public boolean SetKeyForParent(DbDao obj_dao)
	{
		// The cast assumes the parent is an HRRequestHRW, so any other DbDao throws
		// ClassCastException. Only the request key is copied and object_id is left alone, so
		// callers set it afterwards.
		HRRequestHRW obj_req = (HRRequestHRW) obj_dao;
		
		this.req_source = obj_req.getReqSource().getAppCode();
		this.req_number = obj_req.getReqNumber();
		
		return true;
	}


	public void setRequest(IHRRequest req)
	{
		this.setReqSource(req.getReqSource().getAppCode());
		this.setReqNumber(req.getReqNumber());
	}	
	
	
	
	
	//Type of linked object
	//0 - Undefined
	//1 - Overtime
	//2 - Anomaly
	public int getLinkedObjectTypeId()
	{
		return type_id;
	}	



	public void setWorkflowAttendance(IHRWorkFlowAttendance wf)
	{
		this.setObjectId(wf.getObjectId());
	}

	
	/**
	 * object_id is read from the key that matches type_id. With any other type_id, object_id keeps
	 * its previous value, which is the emptied one when called after emptyValues.
	 */
	public void fromWebServiceValues(JSONObjectExt row, int type_id) throws JSONException 
	{
		if (type_id==1)
			object_id = row.getString(JSON_object_id_overtime);
		else if (type_id==2)
			object_id = row.getString(JSON_object_id_anomaly);
	}	


	public void fromProto(HrHrwData.LinkedAnomalies row)
	{
		object_id =row.getAnomalyId().trim();
	}
	
	public void fromProto(HrHrwData.LinkedOvertimes row)
	{
		object_id = row.getOvertimeId().trim();
	}
	
	public HrHrwData.LinkedOvertimes toProtoOvertime()
	{
		return HrHrwData.LinkedOvertimes.newBuilder().setOvertimeId(object_id).build();
	}
	
	public HrHrwData.LinkedAnomalies toProtoAnomaly()
	{
		return HrHrwData.LinkedAnomalies.newBuilder().setAnomalyId(object_id).build();
	}
	
	
	
	
	/**
	 * Any type_id other than 1 or 2 yields an empty JSON object.
	 */
	public JSONObjectExt toWebServiceValues(int type_id) throws JSONException 
	{
		JSONObjectExt json = new JSONObjectExt(); 
		//Only managed types of objects are exported
		if (type_id==1)
			json.put(JSON_object_id_overtime, object_id);
		else if (type_id==2)
			json.put(JSON_object_id_anomaly, object_id);
		return json;

	}	
	

	

	
	/**
	 * Loads the parent's key into this instance, overwriting its current fields, so the two values
	 * can be bound. Every link of that request is then deleted, and the result of
	 * executeUpdateDelete is returned.
	 */
	public int doDeleteChildren(DbDao parent, errorInfo err)
	{
		this.emptyValues();
		this.SetKeyForParent(parent);

		DbStatement stmt = DbSelector.get().createStatement();
		stmt.setSqlString("delete from "+getTableNameSTATIC()+" where req_source = ? and req_number = ?");
		stmt.bind(this.req_source,1,err).bind(this.req_number,2,err);
		
		return stmt.executeUpdateDelete(err);
	}		

	
	
	
	
	public static List<HRRequestHRWAttendanceLink> doList(IHRRequestHRW parent, errorInfo err) 
	{
		List<HRRequestHRWAttendanceLink> rows = new ArrayList<HRRequestHRWAttendanceLink>();
		
		//Tables to join
		String link_table = HRRequestHRWAttendanceLink.getTableNameSTATIC(); 
		String request_reason_table = HRWorkflowAttendanceReason.getTableNameSTATIC();
		String reason_table = HREmployeeReason.getTableNameSTATIC();

		
		//Query to Read correct data
		DbIteratorContainer iter = new DbIteratorContainer();
		// Inner joins keep only links whose object_id matches a request-reason row_id of the
		// parent's employee that also has a matching employee reason. Other links are not
		// returned. Parameters are bound 0-based in the order company, employee, source, number.
		String sql = 
		"select a.*,c.* from "+link_table+" a \n"+
		"join "+request_reason_table+" b on b.row_id = a.object_id and b.company_id =? and b.emp_id = ?\n"+
		"join "+reason_table+" c on c.company_id = b.company_id and c.emp_id = b.emp_id and c.hr_reason_id = b.hr_reason_id\n"+ 		
		"where a.req_source = ? and a.req_number = ?";

		iter.setQryString(sql);
		
		DbQuery query = iter.getStmtIterate();        
		query.setParameter(parent.getEmpIdent().getCompanyId(),0);
		query.setParameter(parent.getEmpIdent().getEmpId(),1);		
		query.setParameter(parent.getReqSource().getAppCode(),2);
		query.setParameter(parent.getReqNumber(),3);	
		
		query.open(err);
		
		HRRequestHRWAttendanceLink elem_link = new HRRequestHRWAttendanceLink();
		// Reads until iterateOnNew returns null at the end of the rows, or until an error is
		// reported.
		while(err.isAllOk())
		{
			elem_link = (HRRequestHRWAttendanceLink) elem_link.iterateOnNew(iter, err); 
			if (elem_link==null)
				break;
			
			
			// The select is a.* followed by c.*, so the reason columns start right after the link
			// table's columns.
			int pos = HRRequestHRWAttendanceLink.getFieldCountSTATIC();

			HREmployeeReasonHRW emp_reason = new HREmployeeReasonHRW();
			emp_reason.emptyValues();
			emp_reason.getDbValues(query, pos);			
			
			// Anomalies are tested first, so a reason valid for both anomalies and overtimes gives
			// type 2.
			if (emp_reason.isValidForAnomalies())
				elem_link.type_id = 2;
			else if (emp_reason.isValidForOvertimes())
				elem_link.type_id = 1;
			else
				elem_link.type_id = 0;
						
			rows.add(elem_link);
		}
		
		// On any error the partial rows are dropped, so the caller gets either every row or an
		// empty list.
		if (!err.isAllOk())
			rows.clear();
		
		return rows;
	
	}	
	

	
	
	

    /**
     * The array is chosen by type_id; a missing key or another type_id does nothing. Existing
     * links are not deleted here, only replaced row by row. Rows written before an error stay
     * written.
     */
    public void ReplaceFromWebServiceValues(JSONObjectExt json, HRRequestHRW request, int type_id, errorInfo err) throws JSONException
    {
    	
    	JSONArray ja = null;
    	
		if (type_id==1)
		{
		   if (json.has(JSON_ARRAY_OVERTIMES))
			   ja = json.getJSONArray(JSON_ARRAY_OVERTIMES);
		}
		else if (type_id==2)
		{
		   if (json.has(JSON_ARRAY_ANOMALIES))
			   ja = json.getJSONArray(JSON_ARRAY_ANOMALIES);
		}   
    	
    	if (ja != null)
    	{
	    	for (int i =0; i<ja.length() && err.isAllOk(); i++)
	    	{
	    		JSONObject obj =  ja.getJSONObject(i); 
	    		// Each element is copied into a JSONObjectExt so it can be passed to
	    		// fromWebServiceValues.
	    		JSONObjectExt json_row = JSONObjectExt.getCopy(obj);
	            this.emptyValues();
	            this.SetKeyForParent(request);
	            this.fromWebServiceValues(json_row, type_id);
	            this.doReplace(err);
	    	}
    	}    	
		
    }


    /**
     * Same per-row pattern as the JSON variant; the fromProto overload is chosen by the element
     * type.
     */
    public void ReplaceLinkedAnomaliesFromProto(List<HrHrwData.LinkedAnomalies> list, HRRequestHRW parent, errorInfo err)
    {
    	for (int i =0; i<list.size() && err.isAllOk(); i++)
    	{
            this.emptyValues();
            this.SetKeyForParent(parent);
            this.fromProto(list.get(i));
            this.doReplace(err);
    	}
    }
    
    
    public void ReplaceLinkedOvertimesFromProto(List<HrHrwData.LinkedOvertimes> list, HRRequestHRW parent, errorInfo err)
    {
    	for (int i =0; i<list.size() && err.isAllOk(); i++)
    	{
            this.emptyValues();
            this.SetKeyForParent(parent);
            this.fromProto(list.get(i));
            this.doReplace(err);
    	}
    }
    
    

    /**
     * For each linked_requests entry, the request class is chosen from request_type and the
     * request is loaded by request_id. Its processed flag and status are updated and saved, and it
     * is then linked to att's object id. A failed load sets err, which ends the loop.
     */
    public void ReplaceFromWebServiceValues_GetTimecard(JSONObjectExt json, IHRWorkFlowAttendance att, errorInfo err) throws JSONException
    {
    	
    	JSONArray ja = null;
    	
		if (json.has(JSON_ARRAY_REQUESTS))
			ja = json.getJSONArray(JSON_ARRAY_REQUESTS);
    	
    	if (ja != null)
    	{
	    	for (int i =0; i<ja.length() && err.isAllOk(); i++)
	    	{
	    		JSONObject obj =  ja.getJSONObject(i); 
	    		JSONObjectExt json_row = JSONObjectExt.getCopy(obj);
	    					
				HRRequestHRW req = (HRRequestHRW) HRRequestHRW.factoryRequest(  IHRRequest.RequestSource.fromHRcodeHRW (json_row.getInt("request_type")) ); 	    			
				req.emptyValues();
				req.setReqNumber(json_row.getInt("request_id")); //Request Number
				req.setLocalModified((short) 0); //No replace local
				req.getByPrimaryKey(err);
				
				if (err.isAllOk())
				{
					req.setWorkflowProcessed(json_row.getBoolean("processed")); //Processed
					req.setStatus(IHRRequest.RequestStatus.fromHRcodeHRW( json_row.getString("status"))); //Status
					req.doReplace(err);

					if (err.isAllOk())
					{
						//Link the request to attendance
				        this.emptyValues();
				        this.SetKeyForParent(req);
				        this.setObjectId(att.getObjectId());
				        this.doReplace(err);
					}
				}
	    	}
			
			
    	}    	
		
    }
    


    
	/**
	 * Each linked request is loaded by its key, and the method returns as soon as err reports a
	 * failure. Deleted records are stored with sync stamp -1. Inserted or updated ones take the
	 * context's stamp, are saved, and then update the parent request's processed flag and status.
	 * Other statuses are skipped.
	 */
	public void processProtoArray(List<HrWsHrwGetTimecards.HRWGetTimecardsResponse.Payload.LinkedRequest> list, DbSyncContext context, errorInfo err)
	{
		for (HrWsHrwGetTimecards.HRWGetTimecardsResponse.Payload.LinkedRequest r: list)
		{
			this.emptyValues();
			this.setKeyFromProto(r.getKey());
			this.getByPrimaryKey(err);
			
			if (!err.isAllOk())
				return;
			
			
			switch (r.getStatus()) 
			{
				case RecordStatusDeleted: 
					this.setSyncStamp(-1);
					this.doReplace(err);
					break;
				case RecordStatusUpdated:
				case RecordStatusInserted:  
				{
					context.setSyncStamp(this);
					this.doReplace(err);
					if (!err.isAllOk())
						break;

					// The request class comes from the req_source that setKeyFromProto took from
					// the proto key.
					HRRequestHRW req = (HRRequestHRW) HRRequestHRW.factoryRequest(getRequestSource());
					req.emptyValues();
					req.setReqNumber(this.req_number);
					req.setLocalModified((short) 0); //No replace local
					req.getByPrimaryKey(err);
					
					if (err.isAllOk())
					{
						req.setWorkflowProcessed(r.getData().getIsProcessed()); //Processed
						req.setStatus(HRProtobufConverters.parse(r.getData().getRequestStatus())); //Status
						req.doReplace(err);			
					}
					break;
				}
				default: continue;
			}
			
		}
	}

	/**
	 * The key consists of the request identity plus the trimmed object id.
	 */
	private void setKeyFromProto(HrWsHrwGetTimecards.HRWGetTimecardsResponse.Payload.LinkedRequest.Key k)
	{
		this.setRequestIdentProto(k.getRequest());
		this.object_id = k.getId().trim();
	}

	private void setRequestIdentProto(HrCommonData.WorkflowRequestIdent p)
	{
		this.setRequestSource(HRProtobufConverters.parse(p.getRequestType()));
		this.req_number = p.getRequestNr();
	}
	
	

	
	public static int customSyncTable(errorInfo err)
    {
    	
    	return 0;
    }
	

}
