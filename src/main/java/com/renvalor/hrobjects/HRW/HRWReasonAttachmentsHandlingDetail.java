/*
 * A detail row of an attachment-handling entry: its key comes from a parent
 * HRWReasonAttachmentsHandling, and its user type and three behaviour fields come from a proto
 * detail entry.
 */
package com.renvalor.hrobjects.HRW;

import com.renvalor.dblib.DbDao;
import com.renvalor.hrobjects.dao.HRWReasonAttachmentsHandlingDetailDAO;
import com.renvalor.hrprotobuf.hrw.HrWsHrwGetReasons;

public class HRWReasonAttachmentsHandlingDetail extends HRWReasonAttachmentsHandlingDetailDAO{



	@Override
	protected DbDao factoryNew() {
		return new HRWReasonAttachmentsHandlingDetail();
	}
	
	/**
	 * After the superclass reset, user_type defaults to "C" and the three behaviour fields to
	 * empty strings; setDataFromProto overwrites all four.
	 */
	public void emptyValues() {
		super.emptyValues();
		super.user_type = "C";
		super.mandatory_behaviour = "";
		super.activate_behaviour = "";
		super.cancel_behaviour = "";
	}
	
	public String getMandatoryBehaviourValue() {	  
		return super.getMandatoryBehaviour();
	}
	
	public String getActivateBehaviourValue() {	  
		return super.getActivateBehaviour();
	}
   
	public String getCancelBehaviourValue() {	  
		return super.getCancelBehaviour();
	}

	
	/**
	 * Takes the four key fields from the parent's current values, so the parent must be filled
	 * first. A parent that is not an HRWReasonAttachmentsHandling fails the cast with
	 * ClassCastException. Always returns true.
	 */
	public boolean SetKeyForParent(DbDao clnParent) {
		HRWReasonAttachmentsHandling reason = (HRWReasonAttachmentsHandling)clnParent;
		
		super.fk_company_id = reason.getFkCompanyId();
		super.plantb_id = reason.getPlantbId();
		super.presgrp_id = reason.getPresgrpId();
		super.attachments_handling_id = reason.getAttachmentsHandlingId();
		
		return true;
	}
	
	public void setDataFromProto(com.renvalor.hrprotobuf.hrw.HrWsHrwGetReasons.GetReasonsResponse.Payload.AttachmentsHandling.Data.Detail protoData){
		this.user_type = protoData.getUserType().trim();
		this.mandatory_behaviour = protoData.getMandatoryBehaviour().trim();
		this.activate_behaviour = protoData.getActivateBehaviour().trim();
		this.cancel_behaviour = protoData.getCancelBehaviour().trim();
		
	}
}
