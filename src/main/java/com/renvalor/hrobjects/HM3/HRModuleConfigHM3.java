/*
 * Holds the canteen list for the logged subject as this module's configuration state. loadConfig
 * fills the list and invalidate clears it. getDefaultCanteen picks one canteen from that list, and
 * checkValidSubjectConfig reports an error when it finds none.
 */
package com.renvalor.hrobjects.HM3;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.hrobjects.HM3.dataobjects.HM3Canteen;
import com.renvalor.hrobjects.HRModuleConfig;
import com.renvalor.hrobjects.R;

import java.util.List;

public class HRModuleConfigHM3 extends HRModuleConfig
{
	private List<HM3Canteen> canteens = null;
	
	
	public List<HM3Canteen> getCanteens() { return(this.canteens); }
	
	
	/**
	 * Returns the first canteen flagged default, or else the first one in list order. With
	 * canteens A (not default) and B (default) it returns B; with neither flagged it returns A;
	 * with a null or empty list it returns null.
	 */
	public HM3Canteen getDefaultCanteen()
	{
		HM3Canteen default_canteen = null;
		if (this.canteens == null || this.canteens.size() <= 0) return(default_canteen);
		for (HM3Canteen canteen : this.canteens)
		{
			if (!canteen.getIsDefault()) continue;
			default_canteen = canteen;
			break;
		}
		if (default_canteen==null) default_canteen = this.canteens.get(0);
		return(default_canteen);
	}
	
	
	@Override
	public boolean checkValidSubjectConfig(errorInfo oError)
	{
		boolean out = true;
		HM3Canteen default_canteen = getDefaultCanteen();
		if (default_canteen == null) 
		{ 
			out=false; 
			oError.addError(new errorItem().setNativeErrorMessageId(R.string.hm3_config_default_canteen_missing));
		}
		return(out);
	}
	

	@Override
	protected void loadConfig(errorInfo oError)
	{
		this.canteens = null;
		if (this.logged_subject != null)
		{
			this.canteens = HM3Canteen.listForSubject(this.logged_subject.getSbjIdent(), oError);
		}
		
	}
	
	
	@Override
	public void invalidate()
	{
		this.canteens = null;
	}
	
	
	public IHRDateRange getReservationsDownloadRange()
    {
    	return(HRDate.today().toDayRange(0,35));
    }

	
}
