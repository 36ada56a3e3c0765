/*
 * Represents a menu offer or a reservation for one date and time, read from two JSON shapes that
 * use different date and time keys. Beyond the DAO columns it keeps a rule id, a rule flag and a
 * count of available places. It also links a canteen and a meal time that is built lazily from
 * this menu alone. Selection and ordering rely on the date, time and description fields.
 */
package com.renvalor.hrobjects.HM3.dataobjects;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbDao;
import com.renvalor.hrinterfaces.HM3.IHM3Menu;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;
import com.renvalor.hrobjects.dao.HM3MenuDAO;

import java.util.Comparator;

import org.json.JSONException;

public class HM3Menu extends HM3MenuDAO implements IHM3Menu
{
	public static final String JSON_ARRAY_RESERVATIONS 	= "reservationsList";
	public static final String JSON_RESERVATIONS_menu_date = "mnuDate";
	public static final String JSON_RESERVATIONS_menu_time = "mnuHour";
	
	public static final String JSON_ARRAY_MENULIST 	= "mnuList";
	public static final String JSON_MENULIST_menu_date = "reservationDate";
	public static final String JSON_MENULIST_menu_time = "reservationTime";
	
	public static final String JSON_reservation_id = "transactionCode";
	public static final String JSON_menu_id = "mnuCode";
	public static final String JSON_description = "mnuDesc";
	public static final String JSON_is_consumed = "is_consumed";
	public static final String JSON_rule_id = "ruleCode";
	public static final String JSON_has_rules = "hasRule";
	public static final String JSON_avail_places = "availPlaces";
	
	
	/**
	 * These are not DAO columns. emptyValues resets them to an empty rule id, false and -1, where
	 * -1 means no count of places.
	 */
	private String 	rule_id;
	private boolean has_rules;
	private int		avail_places;
	
	HM3Canteen 	canteen_dao;
	HM3MealTime	mealTime;
	
	int getAvailPlaces() 		{ return(this.avail_places); }
	public String getRuleId() 	{ return(this.rule_id); }
	public boolean getHasRules() { return(this.has_rules); }
	
	public HM3Canteen getCanteenDao() 			{ return(this.canteen_dao); }
	public void setCanteenDao(HM3Canteen dao) 	{ this.canteen_dao = dao; }
	
	/**
	 * Built on the first call from this menu only, then cached. The copy constructor sets it back
	 * to null, so each copy builds its own.
	 */
	@Override
	public HM3MealTime getMealTime()
	{
		if (this.mealTime == null)
		{
			this.mealTime = new HM3MealTime();
			this.mealTime.setMenuData(this);
		}
		return(this.mealTime);
	}

	
	public HM3Menu() { super(); }
	
	
	/**
	 * Deep copies the date, time and canteen through clone and keeps the other fields as values.
	 */
	private HM3Menu(HM3Menu src) 
	{
		this.reservation_id = src.reservation_id; 
		this.canteen_id = src.canteen_id;
		this.menu_id = src.menu_id;
		this.description = src.description;
		this.menu_date = src.menu_date.clone();
		this.menu_time = src.menu_time.clone();
		this.is_consumed = src.is_consumed;
		this.rule_id = src.rule_id;
		this.has_rules = src.has_rules;
		this.avail_places = src.avail_places;
		this.canteen_dao = src.canteen_dao.clone();
		this.mealTime = null;
	}
	

	@Override
	protected DbDao factoryNew() { return(new HM3Menu()); }
	

	@Override
	public void emptyValues()
	{
		super.emptyValues();
		this.rule_id = "";
		this.has_rules = false;
		this.avail_places = -1;
	}
	
	
	@Override
	public HM3Menu clone() { return(new HM3Menu(this)); }
	
	
	/**
	 * Menu list entries use reservationDate and reservationTime, with the time parsed as ISO 8601
	 * text. The rule id, the rule flag and availPlaces are required.
	 */
	public void fromWebServiceValues_MENULIST(JSONObjectExt JSONobj) throws JSONException
	{
		try 
		{
			this.reservation_id	= JSONobj.getString(JSON_reservation_id);
			this.menu_id 		= JSONobj.getString(JSON_menu_id);
			this.description 	= JSONobj.getString(JSON_description);
			this.menu_date 		= JSONobj.getHRDate(JSON_MENULIST_menu_date);
			this.menu_time 		= HRSpecializedTime.buildFromWebServiceISO8601(JSONobj.getString(JSON_MENULIST_menu_time));
			this.rule_id 		= JSONobj.getString(JSON_rule_id);
			this.has_rules 		= JSONobj.getBoolean(JSON_has_rules);
			this.avail_places	= JSONobj.getInt(JSON_avail_places); 
		}
		catch (JSONException e) { throw(e); }
	}
	

	/**
	 * Reservation entries use mnuDate and mnuHour instead, add the canteen code and the consumed
	 * flag, and carry no rule or place data.
	 */
	public void fromWebServiceValues_RESERVATIONSLIST (JSONObjectExt JSONobj) throws JSONException
	{
		try 
		{
			this.reservation_id	= JSONobj.getString(JSON_reservation_id);
			this.canteen_id 	= JSONobj.getString(HM3Canteen.JSON_canteen_id);
			this.menu_id 		= JSONobj.getString(JSON_menu_id);
			this.description 	= JSONobj.getString(JSON_description);
			this.menu_date 		= JSONobj.getHRDate(JSON_RESERVATIONS_menu_date);
			this.menu_time 		= HRSpecializedTime.buildFromWebServiceISO8601(JSONobj.getString(JSON_RESERVATIONS_menu_time));
			this.is_consumed	= JSONobj.getBoolean(JSON_is_consumed);
		}
		catch (JSONException e) { throw(e); }
	}
	
	
	@Override
	public String getItemIdentityValue() { return(super.toString()); }
	@Override
	public String getItemViewShortTitle(Context context) { return(this.getItemViewTitle(context)); }
	@Override
	public String getItemViewTitle(Context context) { return(this.getDescription()); }

	
	/**
	 * Orders by date, then time, then description ignoring case. Two 12:00 menus on one day
	 * therefore sort as apple before Pasta.
	 */
	public static Comparator<HM3Menu> getComparator()
    {
    	return new Comparator<HM3Menu>()
    	{
    		public int compare(HM3Menu left, HM3Menu right)
    		{
    			int result = left.menu_date.compareTo(right.menu_date);
    			if (result == 0) result = left.menu_time.compareTo(right.menu_time);
    			if (result == 0) result = left.description.toLowerCase().compareTo(right.description.toLowerCase());
    			return(result); 
    		}
    	};
    }


	/**
	 * Delegates to the meal time built from this menu, so this menu's place count and reservation
	 * id decide.
	 */
	@Override
	public boolean maySelect() { return(this.getMealTime().maySelect()); }
	
	
	public IHRDateTime getMenuDateTime() 
	{
		return(this.getMenuTime().getDateTime(this.getMenuDate()));
	} 	
	
	
	/**
	 * Builds an empty menu that holds only the reservation id, hands it to doDelete and returns
	 * its result.
	 */
	static public boolean deleteById(String reservationId, errorInfo oError)
    {
    	HM3Menu obj = new HM3Menu();
    	obj.setReservationId(reservationId);
    	return(obj.doDelete(oError));
    }
}
