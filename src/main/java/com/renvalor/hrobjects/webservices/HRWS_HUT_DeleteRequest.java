/*
 * Cancels a planning-originated request on the server. PrepareCall checks that the request is
 * loaded, planning-originated and cancelable. It then takes company and request number from its
 * first detail row and marks the local master as queued. PushCallParameters sends those two
 * values. ProcessData then marks the stored request as Canceled and locks it.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HUT.HRPlanningRequest;
import com.renvalor.hrobjects.HUT.HRRequest_PlanningDetail;
import com.renvalor.hrobjects.HUT.HRRequest_Planning_Originated;

public class HRWS_HUT_DeleteRequest extends HRWebServiceMobileQueueAble {
	
	public HRWS_HUT_DeleteRequest() {
		super(HRWebApplication.HUT, "huws_fmodeleterequest");
	}

	/**
	 * Each failed check adds its own error message instead of throwing.
	 */
	public void PrepareCall(HRPlanningRequest req, errorInfo err) {
		if (err.isAllOk()) {
			try {
				if (req.isDaoPopulated()) {
					if (req.getDaoMaster().getReqSource() == IHRRequest.RequestSource.Planning_Originated) {
						if (req.getDaoMaster().canCancel()) {
							// Uses the first detail row only; an empty detail list throws here,
							// and the catch below turns that into an error in err.
							p_str_1 = req.getDaoDetails().get(0).getShiftCompanyId();
							p_int_2 = req.getDaoDetails().get(0).getReqNumber();
							
							// Forzo lo status a ServiceQueued
							req.getDaoMaster().forceServiceQueued();
						}
						else err.addError(new errorItem("request may not be canceled"));
					}
					else err.addError(new errorItem("Wrong request type"));
				}
				else err.addError(new errorItem("request object is not initialized"));
			} catch (Exception e) {
				err.addError(QualifyException(e));
			}
		}			
		// Called even after a failed check, so the base class receives err with the error already
		// recorded.
		super.PrepareCall(err);
	}
	
	@Override
	protected void PushCallParameters() throws Exception {
		super.PushCallParameters();
		PushParameter("pIDCOMPANY", p_str_1);
		PushParameter("pIDREQUEST", p_int_2);
	}

	@Override
	protected void ProcessData(errorInfo err) throws Exception {
		HRRequest_Planning_Originated request = new HRRequest_Planning_Originated();
		// Looks the request up by the number sent as pIDREQUEST; if it is not found locally,
		// nothing changes.
		request.setReqNumber(p_int_2);
		if (request.getByPrimaryKey(err) && err.isAllOk()) {
			request.setStatus(IHRRequest.RequestStatus.Canceled);
			request.setAllowModify(false);
			request.doReplace(err);
		}
	}
	
}
