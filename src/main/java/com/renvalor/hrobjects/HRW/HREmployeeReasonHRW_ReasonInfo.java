/*
 * Groups one reason info header with its detail rows for display. Details are collected through
 * addDetail and handed out as copies of the list. factoryGeneric builds a free-text, non-mandatory
 * header with empty keys for a section.
 */
package com.renvalor.hrobjects.HRW;

import android.content.Context;

import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonHRW_ReasonInfo;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonInfo;
import com.renvalor.hrinterfaces.HRW.IHREmployeeReasonInfoDetail;
import com.renvalor.hrobjects.R;

import java.util.ArrayList;
import java.util.List;

public class HREmployeeReasonHRW_ReasonInfo implements IHREmployeeReasonHRW_ReasonInfo
{
	private HREmployeeReasonInfo info;
	private List<HREmployeeReasonInfoDetail> info_details;
	
	public HREmployeeReasonHRW_ReasonInfo(HREmployeeReasonInfo xInfo)
	{
		info = xInfo;
		info_details = new ArrayList<HREmployeeReasonInfoDetail>();
	}
	
	protected void addDetail(HREmployeeReasonInfoDetail xInfoDetail)
	{
		info_details.add(xInfoDetail);
	}

	@Override
	public IHREmployeeReasonInfo getInfo() {
		return info;
	}

	@Override
	public List<IHREmployeeReasonInfoDetail> getListedInfos() {
		// Returns a new list on each call, so callers that change it leave info_details alone; the
		// elements themselves are shared.
		List<IHREmployeeReasonInfoDetail> ret = new ArrayList<IHREmployeeReasonInfoDetail>();
		ret.addAll(info_details);
		return ret;
	}
	
	public static HREmployeeReasonHRW_ReasonInfo factoryGeneric(int section_id, Context ctx)
	{
		HREmployeeReasonInfo xInfo = new HREmployeeReasonInfo();
		xInfo.company_id = "";
		xInfo.emp_id = "";
		xInfo.hr_reason_id = "";
		xInfo.section_id = section_id;
		// section_id is substituted into the resource text, so the resource's format specifier
		// must accept an int.
		xInfo.caption = String.format(ctx.getString(R.string.HREmployeeReasonHRW_ReasonInfo_generic_caption), section_id);
		xInfo.is_mandatory = false;
		xInfo.is_freetext = true;
		
		return new HREmployeeReasonHRW_ReasonInfo(xInfo);
	}

}
