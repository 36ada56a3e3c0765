/*
 * A stamp cause record made of an id and a description. Its DAO base handles storage. It can load
 * itself from web-service JSON using either of two key sets, and it shows itself in selectable
 * lists titled as "id-description".
 */
package com.renvalor.hrobjects.TandA;

import android.content.Context;

import com.renvalor.commoninterfaces.adapters.ISelectableItem;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbDao;
import com.renvalor.hrobjects.dao.HRStampCauseDAO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HRStampCause extends HRStampCauseDAO implements ISelectableItem {
	public static final String JSON_ARRAY = "causes";
	public static final String JSON_ARRAY_OLD = "causali";
	public static final String JSON_cause_id_OLD = "IDCAUSALE";
	public static final String JSON_cause_id = "idcause";
	public static final String JSON_description_OLD = "DSCAUSALE";
	public static final String JSON_description = "dscause";

	@Override
	protected DbDao factoryNew() {
		return new HRStampCause();
	}

	/**
	 * bOldVersion selects the uppercase key names. getString throws JSONException on a missing
	 * key, which can leave cause_id set while description is not.
	 */
	public void fromWebServiceValues(JSONObject item, boolean bOldVersion) throws JSONException {
		if(bOldVersion){
			cause_id = item.getString(JSON_cause_id_OLD);
			description = item.getString(JSON_description_OLD);
		}
		else{
			cause_id = item.getString(JSON_cause_id);
			description = item.getString(JSON_description);
		}
	}

	/**
	 * Walks the table with iterateOnNew, which returns the next record as a new object each time.
	 * It stops at null or at the first error, returns the rows gathered so far and reports no
	 * error.
	 */
	public static List<HRStampCause> getAllItems(){
		List<HRStampCause> retItems = new ArrayList<HRStampCause>();
		errorInfo cErrorInfo = new errorInfo();
		HRStampCause anItem = new HRStampCause();
		while (true){
			anItem = (HRStampCause) anItem.iterateOnNew(cErrorInfo);
			if (anItem == null || !cErrorInfo.isAllOk()) {
				break;
			}
			retItems.add(anItem);
		}
		return retItems;
	}

	@Override
	public String getItemViewTitle(Context cContext) {
		// For example, id "A1" with description "Sick" gives the title "A1-Sick".
		return cause_id+"-"+description;
	}

	@Override
	public String getItemViewSubtitle(Context cContext) {
		return null;
	}

	@Override
	public String getItemViewDescription(Context cContext) {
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
