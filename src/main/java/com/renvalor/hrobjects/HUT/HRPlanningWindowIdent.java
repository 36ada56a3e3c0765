/*
 * Identifies a published planning window by a scheduling group ident plus a date range. toJson and
 * fromJson convert it to and from a JSON object with four keys, giving the dates as ISO 8601 text;
 * toWebServiceValues writes the same keys through putHRDate. Equality compares both parts, and the
 * hash comes from the joined text of toString.
 */
package com.renvalor.hrobjects.HUT;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HUT.IHRPlanningWindowIdent;
import com.renvalor.hrinterfaces.HUT.IHRSchdGroupIdent;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

// ident di una HRPlanningPublishedHUT
public class HRPlanningWindowIdent implements IHRPlanningWindowIdent{
	private IHRSchdGroupIdent ident;
	private IHRDateRange dates; 
	
	public static final String jsSchdGroupCompanyId = "schd_group_company_id";
	public static final String jsSchdGroupId = "schd_group_id";
	public static final String jsStartDate = "start_date";
	public static final String jsEndDate = "end_date";

	
	/**
	 * Leaves both fields null, so fromJson must fill them before toJson, toString or equals are
	 * called, or those calls throw NullPointerException.
	 */
	public HRPlanningWindowIdent(){
		
	}
	
	public HRPlanningWindowIdent(IHRSchdGroupIdent anIdent,IHRDateRange range){
		ident=anIdent;
		dates=range;
	}

	@Override
	public IHRSchdGroupIdent getSchdGroupIdent() {
		return ident;
	}

	@Override
	public IHRDateRange getDateRange() {
		return dates;
	}

	/**
	 * Returns null instead of throwing when building the object fails.
	 */
	@Override
	public JSONObject toJson() {
		try {
			JSONObject retVal = new JSONObject();
			retVal.put(jsSchdGroupCompanyId, ident.getCompanyId());
			retVal.put(jsSchdGroupId, ident.getSchdGroupId());
			retVal.put(jsStartDate, dates.getStartDate().toISO8601());
			retVal.put(jsEndDate, dates.getEndDate().toISO8601());
			return retVal;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public void fromJson(JSONObject ident) {
		try {
			String id_company_from_json=ident.getString(jsSchdGroupCompanyId);
			String id_schd_group_from_json=ident.getString(jsSchdGroupId);
			// The group ident is replaced before the dates are parsed, so a JSONException on a
			// date key leaves a new group with the old range.
			this.ident=new HRSchdGroupIdent(id_company_from_json,id_schd_group_from_json);
			HRDate sDate=HRDate.parseISO8601(ident.getString(jsStartDate));
			HRDate eDate=HRDate.parseISO8601(ident.getString(jsEndDate));
			this.dates=new HRDateRange(sDate, eDate);
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		
	}

	@Override
	public JSONObjectExt toWebServiceValues() throws JSONException {
		JSONObjectExt retVal = new JSONObjectExt();
		retVal.put(jsSchdGroupCompanyId, ident.getCompanyId());
		retVal.put(jsSchdGroupId, ident.getSchdGroupId());
		retVal.putHRDate(jsStartDate, dates.getStartDate());
		retVal.putHRDate(jsEndDate, dates.getEndDate());
		return  retVal;
	}

	@Override
	public String toString() {
		// Joins the group ident's text and the range's text with "/"; hashCode uses this string.
		List<String> idList=Arrays.asList(new String[]{ident.toString(),dates.toString()});
		return StringUtilities.join("/",idList);
		
	}

	@Override
	public int hashCode() {
		return toString().hashCode();
	}

	@Override
	public boolean equals(Object o) {
		if(o instanceof HRPlanningWindowIdent){
			HRPlanningWindowIdent ident2=(HRPlanningWindowIdent)o;
			return ident.equals(ident2.ident)&&dates.equals(ident2.dates);
		}
		return false;
	}
	
}
