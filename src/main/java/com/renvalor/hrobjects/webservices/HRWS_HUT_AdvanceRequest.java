/*
 * Sends an accept, reject or revert decision on one received planning request row to the server.
 * PrepareCall copies company, request number, row number and operation code into the inherited
 * parameter fields. PushCallParameters then reads those fields. After the call, ProcessData sets
 * the local request to ServerDraft and blocks further edits.
 */
package com.renvalor.hrobjects.webservices;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HUT.HRRequest_Planning_Received;
import com.renvalor.hrobjects.HUT.IHUTPlanningRequestAdvanceDataProvider;

public class HRWS_HUT_AdvanceRequest extends HRWebServiceMobileQueueAble {

	public enum Operation {
		Accept, Reject, Revert;
		
		/**
		 * Maps each operation to the one-letter code the server expects in pTPOPERATION; Revert
		 * uses "C", not "R".
		 */
		public String getHRcode() {
			switch (this) {
				case Accept: return "A";
				case Reject: return "R";
				case Revert: return "C";
			}
			// Reached only by a constant with no case above; the three current constants all
			// return earlier.
			return null;
		}
	}
	
	public HRWS_HUT_AdvanceRequest() {
		super(HRWebApplication.HUT, "huws_fmoacceptrequest");
	}
	
	/**
	 * Must run before PushCallParameters, which sends these fields; if err already holds an error,
	 * nothing is set and the base PrepareCall is skipped.
	 */
	public void PrepareCall(IHUTPlanningRequestAdvanceDataProvider reqAdvDataProvider, Operation op, errorInfo err) {
		if (err.isAllOk()) {
			p_str_1 = reqAdvDataProvider.getShiftCompanyId();
			p_int_2 = reqAdvDataProvider.getReqNumber();
			p_int_1 = reqAdvDataProvider.getReqRowNr(); 
			p_str_2 = op.getHRcode(); 
			super.PrepareCall(err);
		}
	}
		
	@Override
	protected void PushCallParameters() throws Exception {
		super.PushCallParameters();
		PushParameter("pIDCOMPANY", p_str_1);
		PushParameter("pIDREQUEST", p_int_2);
		PushParameter("pIDROW", p_int_1);
		PushParameter("pTPOPERATION", p_str_2);
	}

	@Override
	protected void ProcessData(errorInfo err) throws Exception {
		HRRequest_Planning_Received request = new HRRequest_Planning_Received();
		// Looks the request up by the number sent as pIDREQUEST; if it is not found locally,
		// nothing changes.
		request.setReqNumber(p_int_2);
		if (request.getByPrimaryKey(err) && err.isAllOk()) {
			request.setStatus(IHRRequest.RequestStatus.ServerDraft);
			request.setAllowModify(false);
			request.doReplace(err);
		}
	}
	
}
