/*
 * Base for mobile upload web services whose records carry a detail part and attachments besides
 * the main record. The constructor reads the five DAO classes from the concrete subclass's type
 * arguments and turns on attachment payloads. Sending serializes the main record, then the
 * details, then the attachments. Processing the reply handles attachments before the main data and
 * then the detail error arrays. Each step runs only while errInfo still reports no error.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HRDbBidirectionalSE;
import com.renvalor.hrobjects.dms.HRDmsLinkDao;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONException;

public abstract class HRWebServiceMobileUploadDetailsAttach<DataDao extends DbBidirectionalDao, DataDaoDetail extends DbBidirectionalDao, AttachDao extends HRDmsLinkDao, ErrorDao extends HRDbBidirectionalSE, ErrorDaoDetail extends HRDbBidirectionalSE>
		extends HRWebServiceMobileUpload<DataDao, ErrorDao> {
	protected Class<DataDaoDetail> DataDaoDetailClass;
	protected Class<AttachDao> AttachDaoClass;
	protected Class<ErrorDaoDetail> ErrorDaoDetailClass;

	public HRWebServiceMobileUploadDetailsAttach(HRWebApplication webapp,String MobileEntryPointUrl) {
		super(webapp,MobileEntryPointUrl);
		
		payload_attachments=true;

		// dao classes are taken from the concrete subclass type arguments
		Type[] superType=((ParameterizedType)getClass().getGenericSuperclass()).getActualTypeArguments();
		// getGenericSuperclass only gives a ParameterizedType when the concrete class extends this
		// one directly with all five arguments filled in; indexes 0 to 4 follow the order of the
		// type parameters above.
		DataDaoClass=(Class<DataDao>)superType[0];
		DataDaoDetailClass=(Class<DataDaoDetail>)superType[1];
		AttachDaoClass=(Class<AttachDao>)superType[2];
		ErrorDaoClass=(Class<ErrorDao>)superType[3];
		ErrorDaoDetailClass=(Class<ErrorDaoDetail>)superType[4];
	}

	@Override
	protected void serialize_record(JSONObjectExt payload, DbBidirectionalDao d,errorInfo errInfo) throws Exception, JSONException {
		super.serialize_record(payload, (DataDao) d, errInfo);
		if(errInfo.isAllOk()) {
			// newInstance needs a no-argument constructor on each DAO class; the detail DAO gets
			// the executing web service user before serialization, as in ProcessData.
			DataDaoDetail detail=DataDaoDetailClass.newInstance();
			detail.setWebServiceUserId(getExecutionUserId());
			detail.setWebServiceUsername(getExecutionUsername());
			serialize_details(payload, d, detail,errInfo);
		}
		if(errInfo.isAllOk()) {
			AttachDao attach=AttachDaoClass.newInstance();
			serialize_attachments(payload, d, attach, errInfo);
		}
	}

	@Override
	protected void ProcessData(errorInfo errInfo) throws Exception {

		if(errInfo.isAllOk()) {
			AttachDao attach=AttachDaoClass.newInstance();
			process_attachments_array(attach,errInfo);
		}
		if(errInfo.isAllOk())
			super.ProcessData(errInfo);
		if(errInfo.isAllOk()) {
			DataDaoDetail detail=DataDaoDetailClass.newInstance();
			detail.setWebServiceUserId(getExecutionUserId());
			detail.setWebServiceUsername(getExecutionUsername());
			ErrorDaoDetail err=ErrorDaoDetailClass.newInstance();
			// Detail results are read from the reply array named errors_d, using a fresh
			// error-detail DAO.
			process_response_arrays(detail,err, "errors_d", errInfo);
		}//fine process_response_array dettagli
	}
}
