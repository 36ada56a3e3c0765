/*
 * Client for the dish-list action of one menu under one rule. The constructor reads canteen id,
 * date and menu id from the menu and the rule id from the rule. injectSelfParameters sends those
 * four values after the common HM3 parameters.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrobjects.HM3.dataobjects.HM3Menu;
import com.renvalor.hrobjects.HM3.dataobjects.HM3Rule;
import com.renvalor.hrobjects.R;
import com.renvalor.zobjects.parametersinjectors.DateParameterInjector;
import com.renvalor.zobjects.parametersinjectors.StringParameterInjector;

public class HRwsHM3GetDishListClient extends HRwsHM3Client
{
    String          canteen_id;
    IHRDate         date;
    String          menu_id;
    String          rule_id;

    /**
     * Both arguments must be non-null, since their getters are called here.
     */
    public HRwsHM3GetDishListClient(HM3Menu menu, HM3Rule rule)
    {
        super("hptm_fmogetdishlist");

        this.canteen_id = menu.getCanteenId();
        this.date       = menu.getMenuDate();
        this.menu_id    = menu.getMenuId();
        this.rule_id    = rule.getRuleId();
    }

    @Override
    public void injectSelfParameters(errorInfo oInfo)
    {
        super.injectSelfParameters(oInfo);

        this.addParameterInjector(StringParameterInjector.get(P_CANTEEN_ID, this.canteen_id));
        this.addParameterInjector(StringParameterInjector.get(P_MENU_ID, this.menu_id));
        this.addParameterInjector(StringParameterInjector.get(P_RULE_ID, this.rule_id));
        // The date is passed as an IHRDate to DateParameterInjector; the menu list client instead
        // sends an ISO-8601 string.
        this.addParameterInjector(DateParameterInjector.get(P_DATE, this.date));
    }

    @Override
    protected int getExecutionStringRes()
    {
        return R.string.hm3_dish_list_data_downloading;
    }

    @Override
    protected int getProcessStringRes()
    {
        return R.string.hm3_dish_list_data_processing;
    }
}
