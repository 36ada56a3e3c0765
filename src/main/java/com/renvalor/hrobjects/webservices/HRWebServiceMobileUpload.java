/*
 * Builds an upload call that sends locally modified records to a mobile web service and then
 * applies the server's verdict for each record back to the local database. serialize walks the
 * data DAO's web-service iterator, skips records already queued and stops at
 * serialize_block_count; PrepareCall stores the resulting JSON in p_payload. PushCallParameters
 * can then inline attachment file contents before it pushes the pOPERATIONS parameter. After the
 * call, ProcessData reads the "errors" array and, for each item, updates, replaces or deletes the
 * main record and keeps one error record in step with it. The DAO classes come from the concrete
 * subclass's generic type arguments, read in the constructor.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commoninterfaces.enums.ErrorLevel;
import com.renvalor.commoninterfaces.sync.IQueuableObject;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.dmslib.DmsDao;
import com.renvalor.hrinterfaces.IHRDmsUploadSendHelper;
import com.renvalor.hrinterfaces.enums.ErrorLevelParserHR;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HRDbBidirectionalSE;
import com.renvalor.hrobjects.HRQueueTask;
import com.renvalor.hrobjects.dms.HRDmsLinkDao;
import com.renvalor.hrobjects.ws.HRWebServiceMobileClientQueueableAttachments;

import java.lang.reflect.ParameterizedType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class HRWebServiceMobileUpload<DataDao extends DbBidirectionalDao,ErrorDao extends HRDbBidirectionalSE> extends HRWebServiceMobileQueueAble
{
	public static final String JSON_PAYLOAD = "operations";
	public static final String JSON_PAYLOAD_DETAIL = "operations_d";          //only for advanced classes (HRWebServiceMobileUploadDetails)
	public static final String JSON_DETAILS = "details";          //only for advanced classes (HRWebServiceMobileUploadDetails)
	public static final String JSON_ERRORS = "errors";
	public static final String JSON_ERRORS_DETAIL = "errors_d";               //only for advanced classes (HRWebServiceMobileUploadDetails)
	
	public static final String JSON_attachments_api_level = "api_level";       //only for advanced classes (HRWebServiceMobileUploadAttach)
	
	public static final String JSON_accepted = "accepted";
	public static final String JSON_error_type = "error_type";
	public static final String JSON_error_code_int = "error_code";
	public static final String JSON_error_code_str = "error_code_str";
	public static final String JSON_error_message = "error_message";
	/**
	 * Set to true by the attachment subclass; together with attachments_serialization it decides
	 * whether PushCallParameters inlines attachment data.
	 */
	protected boolean payload_attachments = false;
	/**
	 * -1 means no bulk mode: accepted inserts and replacements are applied locally, and the
	 * response's data array is not processed. Any other value is passed on to
	 * processDataFromWebServiceResponse.
	 */
	protected short download_bulk_mode = -1; 
	protected boolean send_all_attachments = false;
	protected boolean attachments_serialization = true;
	/**
	 * Maximum number of records per serialize call; 0 or less means no limit.
	 */
	protected int serialize_block_count = 0;
	protected boolean attachments_injected = false;
	/**
	 * Holds the payload once attachment data has been inlined; PushCallParameters writes it only
	 * when at least one attachment was injected.
	 */
	protected String p_payload_with_attachments = null;
	
	protected boolean has_more_pending_records = false;	
	protected int serialized_records = 0;
	
	protected Class <DataDao> DataDaoClass;
	protected Class <ErrorDao> ErrorDaoClass;
	
	public HRWebServiceMobileUpload(HRWebApplication webApp, String WebServiceName) 
	{
		super(webApp, WebServiceName);
		
		// getGenericSuperclass gives the concrete subclass's direct parameterized parent, so that
		// subclass must extend a generic upload class directly with concrete DAO classes.
		// Subclasses with more type arguments reassign these fields in their own constructors.
		ParameterizedType superClass = (ParameterizedType) getClass().getGenericSuperclass();
		int i=0;
		DataDaoClass = (Class<DataDao>) superClass.getActualTypeArguments()[i++];
		ErrorDaoClass = (Class<ErrorDao>) superClass.getActualTypeArguments()[i++];
	}
	
	
	public String getPayloadWithAttachments()
	{
		return p_payload_with_attachments;
	}
	protected void serialize_record(JSONObjectExt oObj,DataDao oDao,errorInfo Err) throws Exception,JSONException
	{
		oDao.toWebServiceValues(oObj);
	}
	protected void serialize_details(JSONObjectExt oObj,DbBidirectionalDao oDao,DbBidirectionalDao oDaoDetail,errorInfo Err) throws Exception,JSONException
	{
		// Detail rows are the ones keyed to the parent through SetKeyForParent; rows already in
		// the service queue are left out, and an error from the queue check stops the loop.
		DbIteratorContainer i=new DbIteratorContainer();
		JSONArray oArray = new JSONArray();
		oDaoDetail.SetKeyForParent(oDao);
		
		while(oDaoDetail.iterateWebService(i, Err) && Err.isAllOk())
		{
			boolean exclude=false;
			String objectId=null;
			if (oDaoDetail instanceof IQueuableObject)
			{
				IQueuableObject q = (IQueuableObject) oDaoDetail;
				objectId = q.getServiceQueueId();
				exclude = HRQueueTask.isObjectQueued(q,Err);
				if (!Err.isAllOk())
				{
					break;
				}
			}
			if (!exclude)
			{
				JSONObjectExt oObjDetail = new JSONObjectExt();
				oDaoDetail.toWebServiceValues(oObjDetail);
				oArray.put(oObjDetail);
				addObjectId(objectId);
			}
		}
		// The details array is put even when it is empty, and also when the loop stopped on an
		// error.
		oObj.put(JSON_DETAILS, oArray);
	}
	protected void serialize_attachments(JSONObjectExt oObj,DbBidirectionalDao oDao,HRDmsLinkDao oAttachDao,errorInfo Err) throws JSONException
	{
		JSONArray oArray = new JSONArray();
		oAttachDao.SetKeyForParent(oDao);
		// Passes the negation of send_all_attachments to getIds; only ids go into the payload
		// here, and PushCallParameters adds the contents later.
		for(Integer id : oAttachDao.getIds(Err,!send_all_attachments))
		{
			if (!Err.isAllOk())
			{
				break;
			}
			JSONObjectExt oObjAttachment = new JSONObjectExt();
			oObjAttachment.put("local_vf_code_id",id);
			oArray.put(oObjAttachment);
		}
		// With attachments_serialization off, the record is flagged with api_level 1 and
		// PushCallParameters adds no file data.
		if (!attachments_serialization)
		{
			oObj.put(JSON_attachments_api_level,1);  //set attachments api level to 1
		}
		
		oObj.put("attachments",oArray);
	}
	protected JSONObjectExt serialize(errorInfo Err) throws Exception,JSONException
	{
		boolean atLeastOne=false;
		has_more_pending_records = false;
		serialized_records = 0;
		JSONObjectExt oObj=new JSONObjectExt();
		
		DbIteratorContainer i=new DbIteratorContainer();
		DataDao oDao = DataDaoClass.newInstance(); 
		oDao.setWebServiceUserId(getExecutionUserId());
		oDao.setWebServiceUsername(getExecutionUsername());
		JSONArray oArray = new JSONArray();
		
		while(oDao.iterateWebService(i, Err) && Err.isAllOk())
		{
			boolean exclude=false;
			String objectId = null;
			if (oDao instanceof IQueuableObject)
			{
				IQueuableObject q = (IQueuableObject) oDao;
				objectId = q.getServiceQueueId(); 
				exclude = HRQueueTask.isObjectQueued(q,Err);
				if (!Err.isAllOk())
				{
					break;
				}
			}
			// Queued records are skipped before the block limit is checked, so they neither count
			// toward it nor set has_more_pending_records.
			if (exclude)
				continue;
			
			// Example: with serialize_block_count 50, after 50 records the next non-queued record
			// sets has_more_pending_records and ends the loop, leaving that record for a later
			// batch.
			if (serialize_block_count > 0 && serialized_records >= serialize_block_count)					
			{
				has_more_pending_records=true;
				break;
			}
			
			JSONObjectExt oObjLine = new JSONObjectExt();
			serialize_record(oObjLine,oDao,Err);
			if (!Err.isAllOk())
			{
				break;
			}
			
			// The object id is registered only after serialize_record succeeded, so a record that
			// failed is not marked as sent.
			addObjectId(objectId);
			oArray.put(oObjLine);
			serialized_records++;
		}
		if (Err.isAllOk())
		{
			oObj.put(JSON_PAYLOAD,oArray);
			
			atLeastOne=serialize_custom(oObj,Err);
			if (Err.isAllOk())
			{
			}
		}
		// On any error the caller gets null; PrepareCall reads the result only when Err is clean.
		if (!Err.isAllOk())
		{
			oObj=null;
		}
		// When there is nothing to send, the execution is skipped, even though the object was
		// built.
		if (serialized_records <1 && !atLeastOne)
		{
			SkipExecution();
		}
		return oObj;
	}

	@Deprecated
	@Override
	public void PrepareCall(errorInfo Err)
	{
		// Uploads need a sync context, so callers must use the two-argument overload.
		IllegalConditionException.throwNew("do not use this method !");
	}
	
	public void PrepareCall(DbSyncContext ctx,errorInfo Err)
	{
		checkUserId(Err);
		if (!Err.isAllOk())
		{
			return;
		}
		try
		{
			// Exceptions from serialization or from the reflective DAO creation become entries in
			// Err instead of being thrown.
			JSONObjectExt oObj = serialize(Err);
			if (Err.isAllOk())
			{
				p_payload=oObj.toString();
			}
		}
		catch (Exception e)
		{
			Err.addError(QualifyException(e));
		}
		// The sync context is set and the parent's preparation runs even when serialization
		// failed.
		setSyncx(ctx);
		super.PrepareCall(Err);
	}
	
	@Override
	protected void PushCallParameters() throws Exception 
	{
		super.PushCallParameters();
		
		// The local copy starts as the plain payload and is replaced by the injected JSON only
		// when an attachment received data; only in that case is the field
		// p_payload_with_attachments written.
		String p_payload_with_attachments = p_payload;
		if (payload_attachments && !StringUtilities.isEmpty(p_payload_with_attachments) && attachments_serialization)
		{
			errorInfo err=new errorInfo();
			JSONObjectExt jPayload=new JSONObjectExt(p_payload_with_attachments);
			
			// Both the main operations array and the detail array may carry attachment lists.
			String operations[]={JSON_PAYLOAD,JSON_PAYLOAD_DETAIL};
			
			operations_loop:
			for(String opKey : operations)
			{
				if (!jPayload.has(opKey))
				{
					continue;
				}
				JSONArray jOperations = jPayload.getJSONArray(opKey);
				for(int inx_records=0;inx_records<jOperations.length();inx_records++)
				{
					JSONObject jRecord = jOperations.getJSONObject(inx_records);
					if (jRecord.has("attachments"))
					{
						JSONArray jArray = jRecord.getJSONArray("attachments");
						for(int inx_att=0;inx_att<jArray.length();inx_att++)
						{
							JSONObject jAttach = jArray.getJSONObject(inx_att);
							if (jAttach.has("local_vf_code_id"))
							{
								// Ids below zero are looked up in the DMS table and receive their
								// file as base64 plus its extension; other ids get empty data and
								// ext.
								int vf_code_id = jAttach.getInt("local_vf_code_id");
								String ext="";
								String data="";
								if (vf_code_id<0)  //it's a DMS entry !
								{
									DmsDao dmsDao=new DmsDao();
									dmsDao.setId(vf_code_id);
									boolean found = dmsDao.getByPrimaryKey(err);
									if (!err.isAllOk())
									{
										// The label leaves all three loops at once; the collected
										// error is thrown after the loops end.
										break operations_loop;
									}
									if (!found)
									{
										err.addError(new errorItem("unexpected condition: DMS id="+vf_code_id+" entry not found in dms table !"));
										break operations_loop;
									}
									data = dmsDao.getDocumentStringBase64();
									if (StringUtilities.isEmpty(data))
									{
										err.addError(new errorItem("unexpected condition: DMS id="+vf_code_id+" file="+StringUtilities.quoteDouble(dmsDao.getRelativePath())+" not found !"));
										break operations_loop;								
									}
									ext=dmsDao.getDocumentExtension();
								}
								jAttach.put("data",data);
								jAttach.put("ext",ext);		
								// Set for every attachment entry that has a local id, including
								// entries left with empty data.
								attachments_injected=true;
							}
						}
					}
				}
			}
			if (!err.isAllOk())
				throw new Exception(err.toString());
			if(attachments_injected)
			{
				this.p_payload_with_attachments = jPayload.toString();
				p_payload_with_attachments = this.p_payload_with_attachments;
			}
		}
		PushParameter("pOPERATIONS",p_payload_with_attachments);
	}
	
	protected void process_response_arrays(DbBidirectionalDao mainDao,HRDbBidirectionalSE errorDao,String jsonArray,errorInfo Err) throws Exception
	{					
		if (getResponse().has(jsonArray))
		{
			JSONArray jArray=getResponse().getJSONArray(jsonArray);
			for(int inx=0;inx<jArray.length() && Err.isAllOk();inx++)
			{
				JSONObjectExt job=JSONObjectExt.getCopy(jArray.getJSONObject(inx));
				boolean accepted=job.getBoolean(JSON_accepted);
				ErrorLevel errorLevel = ErrorLevelParserHR.parse(job.getString(JSON_error_type)); 
				
				String error="";
				// Example: an old-format error_code of 0 leaves error empty, while 42 becomes "42"
				// before formatError joins it with the message.
				if (job.has(JSON_error_code_int)) //old <int-string> error format
				{
					int error_code = job.getInt(JSON_error_code_int);	
					if (error_code > 0)
					{
						error = Integer.toString(error_code);
					}
				}
				else if (job.has(JSON_error_code_str))  //new <string> error code format
				{
					error = job.getString(JSON_error_code_str).trim();
				}
				
				String msg=job.getString(JSON_error_message);
				error=StringUtilities.formatError(error,msg);
				
				// The response item holds the local key; values are cleared before the lookup so
				// nothing from the previous item remains.
				mainDao.setLocalPrimaryKeyFromWebServiceErrorItem(job);
				mainDao.emptyValues();
															
				boolean ThereIsMainRecord = mainDao.getByPrimaryKey(Err);
				if (!Err.isAllOk())
				{
					break;
				}
				errorDao.setPrimaryKeyFromSourceDao(mainDao);
				errorDao.emptyValues();
				
				boolean ThereIsErrorRecord = errorDao.getByPrimaryKey(Err);	
				if (!Err.isAllOk())
				{
					break;
				}
				// Any existing error record for this key is deleted before the verdict is applied,
				// even when the main record no longer exists.
				if (ThereIsErrorRecord)
				{
					errorDao.doDelete(Err);
				}
				if (!Err.isAllOk())
				{
					break;
				}
				
				if (ThereIsMainRecord)
				{
					short modif = mainDao.getLocalModified();
										
					// Accepted and not in bulk mode: modif 1 is updated straight from the response
					// item, and modif 2 or 5 is reset to 0 and saved. In every other accepted
					// case, modif 1 or 3 deletes the record with its children, and any other value
					// is saved as -8.
					if (accepted)
					{
						if (download_bulk_mode==-1 && modif==1)
						{
							mainDao.updateFromWebServiceErrorItem(job,Err);  //all in one single update 	!
						}
						else if (download_bulk_mode==-1 && (modif==2 || modif==5))
						{
							mainDao.setLocalModified((short)0);
							mainDao.doReplace(Err);
						}
						else if (modif==1 ||  modif==3)
						{
							mainDao.doCascadeDelete(Err);
						}
						else
						{
							mainDao.setLocalModified((short)-8);
							mainDao.doReplace(Err);
						}
					}
					else
					{
						// rejected: mark the local modification as refused
						switch(modif)
						{
							// Example: a rejected record with modif 2 is saved as -2; values other
							// than 1, 2, 3 and 5 are saved unchanged.
							case 1: 
								mainDao.setLocalModified((short)-1);
								break;
							case 2: 
								mainDao.setLocalModified((short)-2);
								break;
							case 3:
								mainDao.setLocalModified((short)-3);
								break;
							case 5: 
								mainDao.setLocalModified((short)-5);
								break;
						}
						mainDao.doReplace(Err);
					}
					if (!Err.isAllOk())
					{
						break;
					}
					// Only an accepted record with modif 1 takes the server key from the response,
					// after the local save, so the error record below is keyed to the new key.
					if (accepted && modif==1)
					{
						mainDao.setServerPrimaryKeyFromWebServiceErrorItem(job);  
					}
					// The error record is read again under whatever key the main record now has.
					errorDao.setPrimaryKeyFromSourceDao(mainDao);
					errorDao.emptyValues();
					ThereIsErrorRecord = errorDao.getByPrimaryKey(Err);
					if (!Err.isAllOk())
					{
						break;
					}
					errorDao.setHasErrors(errorLevel==ErrorLevel.ERROR);
					errorDao.setHasWarnings(errorLevel==ErrorLevel.WARNING);
					errorDao.setInfos(error);
					
					// Only an ERROR or WARNING level keeps an error record and reports it through
					// putWebServiceErrorInfo; for other levels, a record found under the current
					// key is deleted.
					boolean IsValid = errorDao.hasErrors() || errorDao.hasWarnings();
					
					if (IsValid)
					{
						errorDao.doReplace(Err);
						errorInfo eInfo = new errorInfo();
						if (errorDao.hasErrors())
						{
							eInfo.addError(new errorItem(errorDao.getInfos()));
						}
						else if (errorDao.hasWarnings())
						{
							eInfo.addWarning(new errorItem(errorDao.getInfos()));
						}
						putWebServiceErrorInfo(eInfo);
					}
					else if (ThereIsErrorRecord)
					{
						errorDao.doDelete(Err);
					}
					if (!Err.isAllOk())
					{
						break;
					}
				}
			}
			// In bulk mode the whole response is handed to the DAO once all items have been
			// handled.
			if (Err.isAllOk() && download_bulk_mode!=-1)
			{
				process_data_array(mainDao,Err);
			}
		}
		else
		{
			// A response without the expected array fails the whole processing.
			Err.addError(new errorItem("missing "+StringUtilities.quoteDouble(jsonArray)+" array in response"));
		}
	}
	
	protected void process_data_array(DbBidirectionalDao mainDao,errorInfo Err) throws JSONException
	{
		mainDao.processDataFromWebServiceResponse(getResponse(),download_bulk_mode,true,getSyncContext(),Err);	
	}
	
	protected void process_attachments_array(HRDmsLinkDao AttachDao,errorInfo err) throws JSONException
	{
		// If the response has no "attachments" array, nothing is done.
		if (getResponse().has("attachments"))
		{
			DmsDao DmsDao = new DmsDao();
			JSONArray jArray = getResponse().getJSONArray("attachments");
			for(int i=0;i<jArray.length() && err.isAllOk();i++)
			{
				JSONObjectExt job = JSONObjectExt.getCopy(jArray.getJSONObject(i));
				
				int id_old=job.getInt("local_vf_code_id");
				// With serialization on, each entry carries an old and a new id; DMS adjusts its
				// own row first and reports whether the id changed.
				if (attachments_serialization)
				{
					int id_new=job.getInt("vf_code_id");
					
					//1) check if DMS changes new id on already inserted records
					boolean idChanged = DmsDao.HandleWebServiceIdChange(id_old,id_new,err);
					if (!err.isAllOk())
					{
						break;
					}
					
					String sqlReplaceDmsId="update "+AttachDao.getTableName()+" set dms_id = ?";
					sqlReplaceDmsId+=" where dms_id = ?";
					
					// Either branch must affect exactly one link row; any other count is an error
					// and stops the loop.
					if (idChanged)  // id changed: point the link record to the new DMS id
					{
						DbStatement replaceDmsId = DbSelector.get().createStatement();
						replaceDmsId.setSqlString(sqlReplaceDmsId);
						replaceDmsId
							.bind(id_new,1,err)
							.bind(id_old,2,err);
						int affected = replaceDmsId.executeUpdateDelete(err);
						if (!err.isAllOk())
						{
							break;
						}
						if (affected!=1)
						{
							err.addError(new errorItem(sqlReplaceDmsId+" ( "+id_new+" , "+id_old+" ) has affected "+affected+" records"));
							break;
						}
					}
					else 	// id unchanged: delete the link entry
					{
						String sqlDeleteDmsEntry="delete from "+AttachDao.getTableName()+" where dms_id = ?";
						
						DbStatement deleteDmsEntry = DbSelector.get().createStatement();
						deleteDmsEntry.setSqlString(sqlDeleteDmsEntry);
						deleteDmsEntry
							.bind(id_old,1,err);
						int affected = deleteDmsEntry.executeUpdateDelete(err);
						if (!err.isAllOk())
						{
							break;
						}
						if (affected!=1)
						{
							err.addError(new errorItem(sqlDeleteDmsEntry+" ( "+id_old+" ) has affected "+affected+" records"));
							break;
						}
					}
				}
				else
				{
					// With serialization off, each link row for the old DMS id gets a send helper
					// for this web application, which is prepared with the response's queue_uid
					// and queued as a separate task.
					AttachDao.emptyValues();
					DbIteratorContainer iter=new DbIteratorContainer();
					while(AttachDao.iterateOnDmsId(iter, id_old, err) && err.isAllOk())
					{
						IHRDmsUploadSendHelper helper = HRQueueableSendHelperFactory.factoryWebService(WebApp);
						if(helper==null)
						{
							err.addError("unknown send attachments webservice for webapp "+WebApp.getCode());
							continue;
						}
						if (helper instanceof HRWebServiceMobileClientQueueableAttachments)
						{
							((HRWebServiceMobileClientQueueableAttachments)helper).PrepareCall(job.getString("queue_uid"), AttachDao, err);
							if (err.isAllOk())
							{
								helper.QueueWebserviceTask(err);
							}
						}	
					}
				}
			}
		}
	}
	
	@Override
	protected void ProcessData(errorInfo Err) throws Exception 
	{
		// A fresh data DAO is built for the execution user and given the response's API level
		// before the "errors" array is processed.
		if (Err.isAllOk())
		{
			DataDao oDao = DataDaoClass.newInstance(); 
			oDao.setWebServiceUserId(getExecutionUserId());
			oDao.setWebServiceUsername(getExecutionUsername());
			oDao.setApiLevel(getResponseObject().APIlevel());
			ErrorDao oErrorDao = ErrorDaoClass.newInstance();	
			process_response_arrays(oDao,oErrorDao,JSON_ERRORS,Err);
		}
	}

	@Override
	public boolean hasMorePendingRecords()
	{
		return has_more_pending_records;
	}

	@Override
	public int getSerializedRecordsCount()
	{
		return serialized_records;
	}
	
	protected boolean serialize_custom(JSONObjectExt oObj,errorInfo Err) throws Exception, JSONException
	{
		return false;
	}
}
