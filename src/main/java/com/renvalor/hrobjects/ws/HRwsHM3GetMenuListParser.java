/*
 * Turns a successful menu-list response into in-memory HM3Menu objects tied to the canteen given
 * at construction, and writes nothing to the database. The caller builds the parser with a canteen
 * and lets parseResponse run, then reads getMenuList. The list stays null until a parse finishes
 * with err still OK.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HM3.dataobjects.HM3Canteen;
import com.renvalor.hrobjects.HM3.dataobjects.HM3Menu;
import com.renvalor.zobjects.webservices.ZWebServiceParser;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class HRwsHM3GetMenuListParser
extends ZWebServiceParser<ZWebServiceResponseJSON>
{
	/**
	 * Assigned only at the end of a parse that kept err OK, so a failed or unrun parse leaves the
	 * earlier value, which starts as null.
	 */
	List<HM3Menu> menuList;
	
	HM3Canteen canteen;
	
	public HRwsHM3GetMenuListParser( HM3Canteen canteen_ )
	{
		canteen = canteen_;
	}

    public List<HM3Menu> getMenuList()
    {
    	return menuList;
    }
		
	
	@Override
	public void parseResponse(ZWebServiceResponseJSON response, DbSyncContext errContext, IProgressPublisher progressPublisher, errorInfo err)
			throws Exception
	{
		super.parseResponse(response, errContext, progressPublisher, err);
		
        if ( err.isAllOk() == false )
        	return;
        
        JSONObjectExt payload = response.getPayload();
        List<HM3Menu> list = new ArrayList<HM3Menu>();
        	
        // Each element of "mnuList" becomes one menu in array order, so an empty array gives an
        // empty list rather than null.
        JSONArray menuListJSONArray = payload.getJSONArray( "mnuList" );
        for ( int common_ix=0; common_ix<menuListJSONArray.length(); ++common_ix )
        {
            JSONObjectExt singleJSONObject = JSONObjectExt.getCopy( menuListJSONArray.getJSONObject(common_ix) );
            HM3Menu menu = new HM3Menu();
            menu.emptyValues();
            menu.fromWebServiceValues_MENULIST(singleJSONObject);
            // The canteen id and reference come from the constructor's canteen and not from the
            // JSON, so every menu in one response shares the same canteen.
            menu.setCanteenId( canteen.getCanteenId() );
            menu.setCanteenDao( canteen );
            
            list.add( menu );
        }
        
        if ( err.isAllOk() ) this.menuList = list;
		return;

	}
	
}
