/*
 * Holds the published window idents, built by mergeIdent so that they all belong to one scheduling
 * group. A window for the same group widens the stored range instead of adding a second entry, and
 * toWebServiceValues sends one JSON object per ident in list order.
 */
package com.renvalor.hrobjects.HUT;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.hrinterfaces.HUT.IHRPlanningWindowIdent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

// Lista di finestre pubblicate
public class HRPlanningWindowIdentList {
	private List<IHRPlanningWindowIdent> idents = new ArrayList<IHRPlanningWindowIdent>();
	
	/**
	 * Returns the live list, so changes by the caller affect this object.
	 */
	public List<IHRPlanningWindowIdent> getIdents(){
		return idents;
	}
	
	public void addIdent(IHRPlanningWindowIdent anIdent){
		idents.add(anIdent);
	}
	
	public JSONArray toWebServiceValues() throws JSONException{
		JSONArray jsArray = new JSONArray();
		for(IHRPlanningWindowIdent id:idents){
			jsArray.put(id.toWebServiceValues());
		}
		return jsArray;
	}

	public void mergeIdent(IHRPlanningWindowIdent identToAdd) {
		// An ident already present, as judged by equals, is ignored.
		if(idents.contains(identToAdd))return;
		else{
			for(IHRPlanningWindowIdent eId:idents){
				if(eId.getSchdGroupIdent().equals(identToAdd.getSchdGroupIdent())){
					// Faccio il merge dei range
					IHRDate minDate=HRDate.getMin(eId.getDateRange().getStartDate(), identToAdd.getDateRange().getStartDate());
					IHRDate maxDate=HRDate.getMax(eId.getDateRange().getEndDate(), identToAdd.getDateRange().getEndDate());
					IHRDateRange minRange= new HRDateRange(minDate, maxDate);
					// Every entry is removed, so after a merge only the widened window remains.
					idents.clear();
					idents.add(new HRPlanningWindowIdent(identToAdd.getSchdGroupIdent(),minRange));
					return;
				}
			}
			// A window for a different group is refused whenever the list already holds an entry.
			if(idents.size()>0)throw new IllegalArgumentException("consentito un solo reparto !");
			idents.add(identToAdd);
		}
	}
}
