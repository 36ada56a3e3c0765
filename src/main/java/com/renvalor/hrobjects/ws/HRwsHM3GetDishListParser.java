/*
 * Builds an in-memory list of dishes from the payload's "dishList" without writing to the
 * database. Each dish gets a type object parsed from the same JSON element. The list replaces the
 * stored one only after every element is parsed, and getDishList then attaches the given menu to
 * each dish.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HM3.dataobjects.HM3Dish;
import com.renvalor.hrobjects.HM3.dataobjects.HM3Menu;
import com.renvalor.hrobjects.HM3.dataobjects.HM3Type;
import com.renvalor.zobjects.webservices.ZWebServiceParser;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * parser for dish list.
 */
public class HRwsHM3GetDishListParser extends ZWebServiceParser<ZWebServiceResponseJSON>
{
    /**
     * Stays null until a parse succeeds, so calling getDishList before that throws a
     * NullPointerException in the loop.
     */
    List<HM3Dish>                 dishList;

    /**
     * Sets the menu on each stored dish and returns the stored list itself, not a copy.
     */
    public List<HM3Dish> getDishList(HM3Menu menu)
    {
        // assign menu dao
        for (HM3Dish dish : dishList)
            dish.setMenuDao(menu);

        return dishList;
    }

    @Override
    public void parseResponse(ZWebServiceResponseJSON response, DbSyncContext context, IProgressPublisher publisher, errorInfo info) throws Exception
    {
        super.parseResponse(response, context, publisher, info);

        if (!info.isAllOk())
            return ;

        JSONObjectExt                   oPayload = response.getPayload();
        List<HM3Dish>                   tmpDishList = new ArrayList<HM3Dish>();

        // iterate dishList
        JSONArray                       aDish = oPayload.getJSONArray("dishList");

        for (int i=0; i<aDish.length(); i++)
        {
            JSONObjectExt                   oObject = JSONObjectExt.getCopy(aDish.getJSONObject(i));

            // create hm3_dish row
            HM3Dish                         oDish = new HM3Dish();

            oDish.setReservationId("");
            oDish.emptyValues();
            oDish.fromWebServiceValues_DISHLIST(oObject);

            // create temp type row
            HM3Type                         oType = new HM3Type();

            oType.emptyValues();
            // Type and dish read the same JSON element, so each dish carries the type data sent
            // with it.
            oType.fromWebServiceValues(oObject);
            oDish.setTypeDao(oType);

            // add created dish to list
            tmpDishList.add(oDish);
        }

        if (!info.isAllOk())
            return ;

        // Assigned only at the end, so an exception thrown in the loop leaves any previous list in
        // place.
        this.dishList = tmpDishList;
    }
}
