/*
 * Extends the upload with detail rows: each serialized main record gets a details array of its
 * non-queued child rows. After the main errors are processed, the errors_d array is applied to the
 * detail DAO and its error DAO. The four DAO classes come from the concrete subclass's type
 * arguments in the order data, detail, error, detail error.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HRDbBidirectionalSE;

import java.lang.reflect.ParameterizedType;

import org.json.JSONException;

public abstract class HRWebServiceMobileUploadDetails<DataDao extends DbBidirectionalDao,DataDaoDetail extends DbBidirectionalDao, ErrorDao extends HRDbBidirectionalSE,ErrorDaoDetail extends HRDbBidirectionalSE> extends HRWebServiceMobileUpload <DataDao,ErrorDao>
{
	protected Class <DataDaoDetail> DataDaoDetailClass;
	protected Class <ErrorDaoDetail> ErrorDaoDetailClass;

	public HRWebServiceMobileUploadDetails(HRWebApplication webApp, String WebServiceName) 
	{
		super(webApp, WebServiceName);
		ParameterizedType superClass = (ParameterizedType) getClass().getGenericSuperclass();
		int i=0;
		// The parent constructor read only the first two arguments and took the detail DAO as the
		// error DAO, so all four fields are set again here.
		DataDaoClass = (Class<DataDao>) superClass.getActualTypeArguments()[i++];
		DataDaoDetailClass = (Class<DataDaoDetail>) superClass.getActualTypeArguments()[i++]; 
		ErrorDaoClass = (Class<ErrorDao>) superClass.getActualTypeArguments()[i++];
		ErrorDaoDetailClass = (Class<ErrorDaoDetail>) superClass.getActualTypeArguments()[i++];
	}

	@Override
	protected void serialize_record(JSONObjectExt oObj, DataDao oDao, errorInfo Err) throws Exception, JSONException
	{
		super.serialize_record(oObj, oDao, Err);
		if (Err.isAllOk())
		{
			// A new detail DAO is created for each main record and carries the same execution user
			// as the main DAO.
			DataDaoDetail oDaoDetail=DataDaoDetailClass.newInstance();
			oDaoDetail.setWebServiceUserId(getExecutionUserId());
			oDaoDetail.setWebServiceUsername(getExecutionUsername());
			serialize_details(oObj, oDao, oDaoDetail, Err);
		}
	}
	@Override
	protected void ProcessData(errorInfo Err) throws Exception 
	{
		// Detail verdicts are processed after the main ones, and only if those succeeded.
		super.ProcessData(Err);
		if (Err.isAllOk())
		{
			DataDaoDetail oDao = DataDaoDetailClass.newInstance(); 
			oDao.setWebServiceUserId(getExecutionUserId());
			oDao.setWebServiceUsername(getExecutionUsername());
			ErrorDaoDetail oErrorDao = ErrorDaoDetailClass.newInstance();
			process_response_arrays(oDao,oErrorDao,JSON_ERRORS_DETAIL,Err);
		}
	}
	
}
