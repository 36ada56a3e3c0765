/*
 * Base class for attachments of a request. It converts the stored integer source to the enum and
 * takes its key from a parent HRRequest. iterateWebService walks the attachments of this request
 * whose local_modified is above zero.
 */
package com.renvalor.hrobjects;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.dao.HRRequestAttachmentDAO;

public abstract class HRRequestAttachment extends HRRequestAttachmentDAO {

	public IHRRequest.RequestSource getReqSourceValue() {
		return IHRRequest.RequestSource.fromAppCode(super.getReqSource());
	}
	public void setReqSourceValue(IHRRequest.RequestSource p_req_source) {
		super.setReqSource(p_req_source.getAppCode());
	}

	@Override
	public boolean SetKeyForParent(DbDao p_parent) {
		// The parent must be an HRRequest; its source and number become this attachment's key.
		HRRequest parent = (HRRequest) p_parent;
		setReqSourceValue(parent.getReqSource());
		setReqNumber(parent.getReqNumber());
		return true;
	}

	@Override
	public boolean iterateWebService(DbIteratorContainer p_qry_to_sync, errorInfo p_error) {
		// The query is built and opened only on the first call; later calls go on with the same
		// open query.
		if (!p_qry_to_sync.isInitialized()) {
			// The parameters are bound from this object's current req_source and req_number, so
			// the key must be set before the first call.
			p_qry_to_sync.setQryString(getSelectString() + " where local_modified > 0 and req_source = ? and req_number = ?");
			DbQuery qry_iterate = p_qry_to_sync.getStmtIterate();
			qry_iterate.setParameter(req_source, 0).setParameter(req_number, 1);
			qry_iterate.open(p_error);
		}
		return iterateOnSelf(p_qry_to_sync, p_error);
	}
}
