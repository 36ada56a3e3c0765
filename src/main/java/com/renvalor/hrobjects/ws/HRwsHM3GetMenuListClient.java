/*
 * Client for the menu-list action of one canteen, optionally limited to one date.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.HM3.dataobjects.HM3Canteen;
import com.renvalor.hrobjects.R;
import com.renvalor.zobjects.parametersinjectors.StringParameterInjector;

public class HRwsHM3GetMenuListClient extends HRwsHM3Client
{
    /**
     * Sent as pDate when no date is given.
     */
    public static final String              P_DATE_NULL_VALUE = "0";
    
    String                                  canteen_id;
    IHRDate                                 date; // may be null
    
    public HRwsHM3GetMenuListClient(HM3Canteen canteen, IHRDate date)
    {
        super("hptm_fmogetmenulist");
        
        this.canteen_id = canteen.getCanteenId();
        this.date       = date;
    }
    
    @Override
    public void injectSelfParameters(errorInfo oInfo)
    {
        super.injectSelfParameters(oInfo);
        
        this.addParameterInjector(StringParameterInjector.get(P_CANTEEN_ID, this.canteen_id));
        // With a null date pDate is "0"; otherwise it is the date's ISO-8601 string.
        this.addParameterInjector(StringParameterInjector.get(P_DATE, (this.date != null) ? this.date.toISO8601() : P_DATE_NULL_VALUE));
    }
    
    @Override
    protected int getExecutionStringRes()
    {
        return R.string.hm3_menu_list_data_downloading;
    }
    
    @Override
    protected int getProcessStringRes()
    {
        return R.string.hm3_menu_list_data_processing;
    }
}
