/*
 * Stores a successful reservations response in local tables and then limits which rows the sync
 * treats as covered. Reservation entries are replaced as HM3Menu and HM3Canteen rows, and dish
 * entries as HM3Dish and HM3Type rows. Each loop reuses one stamped entity per table. After each
 * loop a custom where clause goes to the sync manager. Menus are limited to the constructor's date
 * range, and dishes to those whose reservation has no menu row.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HM3.dataobjects.HM3Canteen;
import com.renvalor.hrobjects.HM3.dataobjects.HM3Dish;
import com.renvalor.hrobjects.HM3.dataobjects.HM3Menu;
import com.renvalor.hrobjects.HM3.dataobjects.HM3Type;
import com.renvalor.zobjects.webservices.ZWebServiceParser;
import com.renvalor.zobjects.webservices.ZWebServiceResponseJSON;

import org.json.JSONArray;

public class HRwsHM3GetReservationsParser
extends ZWebServiceParser<ZWebServiceResponseJSON>
{
	// selects dishes whose reservation has no menu left
	static final String CUSTOM_WHERE_HM3_DISH = 
			"not exists ( " +
			"select 1 from "+HM3Menu.getTableNameSTATIC()+" where "+
			HM3Menu.getTableNameSTATIC()+".reservation_id = "+HM3Dish.getTableNameSTATIC()+".reservation_id"+
			" )";
	
	
	/**
	 * Its start and end dates become the inclusive bounds of the menu_date filter passed to the
	 * sync manager.
	 */
	IHRDateRange dates;
	
	public HRwsHM3GetReservationsParser( IHRDateRange dates_ )
	{
		this.dates = dates_;
	}
	
	
	
	@Override
	public void parseResponse(ZWebServiceResponseJSON response, DbSyncContext errContext, IProgressPublisher progressPublisher, errorInfo err)
			throws Exception
	{
		super.parseResponse(response, errContext, progressPublisher, err);
		
        if ( err.isAllOk() == false )
        	return;
        
        JSONObjectExt payload = response.getPayload();
        
        HM3Menu menu = new HM3Menu();
        HM3Canteen canteen = new HM3Canteen();
        
        // The stamps are set once on the reused objects before the loop, not once per row.
        errContext.setSyncStamp( menu );
        errContext.setSyncStamp( canteen );
        
        JSONArray reservationJSONArray = payload.getJSONArray( "reservationsList" );
        for ( int rev_ix=0; rev_ix<reservationJSONArray.length(); ++rev_ix )
        {
            JSONObjectExt singleJSONObject = JSONObjectExt.getCopy( reservationJSONArray.getJSONObject(rev_ix) );
            menu.emptyValues();
            menu.fromWebServiceValues_RESERVATIONSLIST( singleJSONObject );
            
            // The menu row is replaced before the canteen is handled. A failure stops only this
            // loop, and the filter registration and dish loop below still run with err set.
            menu.doReplace( err );
            if ( err.isAllOk() == false )
            	break;
            
            canteen.emptyValues();
            // The canteen's key fields are set and its stored row is looked up by that key before
            // the entry's data fields are applied and the row is replaced.
            canteen.fromWebServiceValues_RESERVATIONS_key(singleJSONObject);
            canteen.getByPrimaryKey(err);
            if ( err.isAllOk() == false )
            	break;
            
            canteen.fromWebServiceValues_RESERVATIONS_data( singleJSONObject );            
            canteen.doReplace(err);
            if ( err.isAllOk() == false )
            	break;
        }

        {
        	// Both ends are converted with toDbField and put into an SQL BETWEEN, so rows on the
        	// start and end dates are included.
        	int from = dates.getStartDate().toDbField();
        	int to = dates.getEndDate().toDbField();
        	String custom_where = "menu_date between "+from+" and "+to;
        	errContext.getSyncManager().addSyncTable_CustomWhere(HM3Menu.getTableNameSTATIC(), custom_where);
        }
        
        
        // The dish and type objects are also reused across iterations, and each is stamped once
        // before its loop.
        HM3Dish dish = new HM3Dish();
        HM3Type type = new HM3Type();
        
        errContext.setSyncStamp( dish );
        errContext.setSyncStamp( type );
        
        JSONArray dishesJSONArray = payload.getJSONArray( "dishesList" );
        for ( int ds_ix=0; ds_ix<dishesJSONArray.length(); ++ds_ix )
        {
            JSONObjectExt singleJSONObject = JSONObjectExt.getCopy( dishesJSONArray.getJSONObject(ds_ix) );
            // For each entry the dish row is replaced first and the type row second, both filled
            // from the same JSON object, and the first failure ends the loop.
            dish.emptyValues();
            dish.fromWebServiceValues_RESERVATIONS( singleJSONObject );
            dish.doReplace( err );
            if ( err.isAllOk() == false )
            	break;
            
            type.emptyValues();
            type.fromWebServiceValues( singleJSONObject );
            type.doReplace(err);
            if ( err.isAllOk() == false )
            	break;
        }

        {
        	// This filter is registered after the dish rows are written and is the constant
        	// defined at the top of the class.
        	errContext.getSyncManager().addSyncTable_CustomWhere(HM3Dish.getTableNameSTATIC(), CUSTOM_WHERE_HM3_DISH);  
        }
        
        
		return;
	}
	
}
