/*
 * Adapts an approver record and its subject info to the list item interface. The user id comes
 * from the record, and the title and filter text come from the subject's full names. No
 * description or subtitle is offered.
 */
package com.renvalor.hrobjects.HRW;

import android.content.Context;

import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonHRW_ApproverInfo;
import com.renvalor.hrinterfaces.IHRSbjInfo;
import com.renvalor.hrobjects.HRSbjInfo;

public class HREmployeeReasonHRW_ApproverInfo implements IHREmployeeReasonHRW_ApproverInfo
{
	private HREmployeeReasonApprover dao;
	
	private HRSbjInfo sbj;
	
	public HREmployeeReasonHRW_ApproverInfo(HREmployeeReasonApprover xDao, HRSbjInfo xSbjInfo)
	{
		dao = xDao;
		sbj = xSbjInfo;	
	}
	
	@Override
	public int getUserId() {
		return dao.getUserId();
	}

	@Override
	public IHRSbjInfo getSbjInfo() {
		return sbj;
	}

	@Override
	public String getItemViewTitle(Context context) {
		return sbj.getFriendlyFullName(context);
	}
	
	@Override
	public String getFilterTarget() {
		return sbj.getFilterFullName();
	}	

	/**
	 * Returns null, which matches hasItemViewDescription reporting false; the subtitle methods
	 * form the same pair.
	 */
	@Override
	public String getItemViewDescription(Context context) {
		return null;
	}

	@Override
	public String getItemViewSubtitle(Context context) {
		return null;
	}

	@Override
	public boolean hasItemViewDescription() {
		return false;
	}

	@Override
	public boolean hasItemViewSubtitle() {
		return false;
	}


}
