/*
 * Extends the upload with per-record attachments: each serialized record gets its attachment ids,
 * and payload_attachments is switched on so file data can be inlined. The response's attachments
 * array is processed before the error verdicts. The three DAO classes are read from the concrete
 * subclass's type arguments in declaration order.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HRDbBidirectionalSE;
import com.renvalor.hrobjects.dms.HRDmsLinkDao;

import java.lang.reflect.ParameterizedType;

import org.json.JSONException;

public abstract class HRWebServiceMobileUploadAttach<DataDao extends DbBidirectionalDao,AttachDao extends HRDmsLinkDao, ErrorDao extends HRDbBidirectionalSE> extends HRWebServiceMobileUpload<DataDao,ErrorDao>
{
	protected Class <AttachDao> AttachDaoClass;
	
	public HRWebServiceMobileUploadAttach(HRWebApplication webApp, String WebServiceName) 
	{
		super(webApp, WebServiceName);
		
		payload_attachments = true;
		
		// Reassigns the fields set by the parent constructor, which read only the first two type
		// arguments and so took the attachment DAO as the error DAO.
		ParameterizedType superClass = (ParameterizedType) getClass().getGenericSuperclass();
		int i=0;
		DataDaoClass = (Class<DataDao>) superClass.getActualTypeArguments()[i++];
		AttachDaoClass = (Class<AttachDao>) superClass.getActualTypeArguments()[i++];
		ErrorDaoClass = (Class<ErrorDao>) superClass.getActualTypeArguments()[i++];
	}
	
	@Override
	protected void serialize_record(JSONObjectExt oObj, DataDao oDao, errorInfo Err) throws Exception, JSONException 
	{
		super.serialize_record(oObj, oDao, Err);
		if (Err.isAllOk())
		{
			serialize_attachments(oObj, oDao,AttachDaoClass.newInstance(), Err);
		}
	}

	@Override
	protected void ProcessData(errorInfo Err) throws Exception 
	{
		if (Err.isAllOk())
		{
			// Attachments are handled first, and the error verdicts are processed only if that
			// succeeded.
			process_attachments_array(AttachDaoClass.newInstance(),Err);
		}
		if (Err.isAllOk())
		{
			super.ProcessData(Err);
		}
	}
	
}
