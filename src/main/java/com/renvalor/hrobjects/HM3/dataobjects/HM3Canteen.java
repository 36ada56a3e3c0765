/*
 * Represents a canteen, filled either from the local database through a join that adds the
 * subject's default flag, or from web service JSON objects. listForSubject runs the join for one
 * company and subject. The fromWebServiceValues methods copy JSON keys into the DAO fields, and
 * the has and can methods expose those fields as canteen permissions and display options.
 */
package com.renvalor.hrobjects.HM3.dataobjects;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.hrinterfaces.HM3.IHM3Canteen;
import com.renvalor.hrinterfaces.IHRCurrency;
import com.renvalor.hrinterfaces.IHRSbjIdent;
import com.renvalor.hrobjects.HRCurrency;
import com.renvalor.hrobjects.dao.HM3CanteenDAO;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.json.JSONException;

public class HM3Canteen extends HM3CanteenDAO implements IHM3Canteen
{
	public static final String JSON_ARRAY 				= "canteenList";
	public static final String JSON_canteen_id 			= "canteenCode";
	public static final String JSON_description 		= "canteenDesc";
	public static final String JSON_is_default 			= "is_default";
	public static final String JSON_can_change_reservation = "can_change_reservation";
	public static final String JSON_can_change_consumed = "can_change_consumed";
	public static final String JSON_can_delete_reservation = "can_delete_reservation";
	public static final String JSON_allow_multi_dish 	= "allow_multi_dish";
	public static final String JSON_view_price			= "view_price";
	public static final String JSON_currency_id			= "currency_id";
	public static final String JSON_view_ingredients	= "view_ingredients";
	public static final String JSON_view_calories		= "view_calories";
	
	
	/**
	 * Selects every canteen column under alias a plus the is_default column of the link table b.
	 * Only canteens linked to the given company (first placeholder) and subject (second
	 * placeholder) come back.
	 */
	public static final String SQL01 = String.format(
		  " select %1$s, b.is_default "
		+ " from   %2$s a "
		+ " join   %3$s b on "
		+ " b.canteen_id = a.canteen_id and "
		+ " b.company_id = ? and "
		+ " b.subject_id = ? "
		, getColumnsStringSTATIC("a")
		, getTableNameSTATIC()
		, HM3SubjectAvailableCanteen.getTableNameSTATIC()
		);
	

	/**
	 * Not one of the DAO columns: it comes from the joined link table or from JSON, and
	 * emptyValues resets it to false.
	 */
	private boolean is_default = false;
	
	
	@Override
	public boolean getIsDefault() { return(this.is_default); }
	
	
	public HM3Canteen() { super(); }
	
	
	/**
	 * Copies each field, including is_default, into a fresh instance; clone relies on it.
	 */
	private HM3Canteen(HM3Canteen src) 
	{
		this();
		this.is_default 			= src.is_default;
		this.canteen_id 			= src.canteen_id;
		this.description			= src.description;
		this.can_change_reservation = src.can_change_reservation;
		this.can_change_consumed	= src.can_change_consumed;
		this.can_delete_reservation = src.can_delete_reservation;
		this.allow_multi_dish		= src.allow_multi_dish;
		this.view_price				= src.view_price;
		this.currency_id			= src.currency_id;
		this.view_ingredients		= src.view_ingredients;
		this.view_calories			= src.view_calories;
	}
	

	@Override
	protected DbDao factoryNew() { return(new HM3Canteen()); }


	@Override
	public void emptyValues()
	{
		super.emptyValues();
		this.is_default = false;
	}
	
	
	/**
	 * Returns the canteens linked to the subject's company and subject ids. The list is empty when
	 * no rows match, and the result is null when opening or reading the query sets an error in
	 * oError.
	 */
	public static List<HM3Canteen> listForSubject(IHRSbjIdent ident, errorInfo oError)
	{
		List<HM3Canteen> results = new ArrayList<HM3Canteen>();
    	
    	DbIteratorContainer query = new DbIteratorContainer();
    	query.setQryString(SQL01);
    	query.getStmtIterate().setParameter(ident.getCompanyId(), 0).setParameter(ident.getSubjectId(), 1);
    	query.getStmtIterate().open(oError);
    	if (oError.isAllOk())
    	{
    		HM3Canteen item = new HM3Canteen();
    		// Each pass takes the instance iterateOnNew hands back, and the loop stops at null or
    		// at the first error.
    		while ((item = (HM3Canteen)item.iterateOnNew(query, oError))!=null && oError.isAllOk())
    		{
    			// is_default is the extra column placed right after the DAO's own columns, so it
    			// is read at position getFieldCount(), with false as the fallback.
    			item.is_default = query.getStmtIterate().getValue(item.getFieldCount(), false);
    			results.add(item);
    		}
    		if (oError.isAllOk()) return(results);
    	}
    	return(null);
	}
	

	/**
	 * Code, description and is_default are required and throw JSONException when absent. The
	 * change, delete, multi dish and price flags default to true, and ingredients and calories
	 * default to false. The currency id takes optString's default when missing.
	 */
	public void fromWebServiceValues (JSONObjectExt JSONobj) throws JSONException
	{
		try 
		{
			this.canteen_id = JSONobj.getString(JSON_canteen_id);
			this.description = JSONobj.getString(JSON_description);
			this.is_default = JSONobj.getBoolean(JSON_is_default);
			this.can_change_reservation = JSONobj.optBoolean(JSON_can_change_reservation, true);
			this.can_change_consumed = JSONobj.optBoolean(JSON_can_change_consumed, true);
			this.can_delete_reservation = JSONobj.optBoolean(JSON_can_delete_reservation, true);
			this.allow_multi_dish = JSONobj.optBoolean(JSON_allow_multi_dish, true);
			this.view_price = JSONobj.optBoolean(JSON_view_price, true);
			this.currency_id = JSONobj.optString(JSON_currency_id);
			this.view_ingredients = JSONobj.optBoolean(JSON_view_ingredients, false);
			this.view_calories = JSONobj.optBoolean(JSON_view_calories, false);
		}
		catch (JSONException e) { throw(e); }
	}
	

	/**
	 * Reservation payloads split the canteen in two: a key part carrying only the code, and a data
	 * part carrying only the description.
	 */
	public void fromWebServiceValues_RESERVATIONS_key (JSONObjectExt JSONobj) throws JSONException
	{
		try 
		{
			this.canteen_id = JSONobj.getString(JSON_canteen_id);
		}
		catch (JSONException e) { throw(e); }
	}
	
	
	public void fromWebServiceValues_RESERVATIONS_data (JSONObjectExt JSONobj) throws JSONException
	{
		try 
		{
			this.description	= JSONobj.getString(JSON_description);
		}
		catch (JSONException e) { throw(e); }
	}
	
	
	@Override
	public String getItemIdentityValue() { return(super.toString()); }
	@Override
	public String getItemViewShortTitle(Context context) { return(this.getItemViewTitle(context)); }
	@Override
	public String getItemViewTitle(Context context) { return(this.getDescription()); }

	@Override
	public HM3Canteen clone() { return(new HM3Canteen(this)); }

	
	/**
	 * Orders canteens by canteen_id alone, in String order.
	 */
	public static Comparator<HM3Canteen> getComparator()
    {
    	return new Comparator<HM3Canteen>()
    	{
    		public int compare(HM3Canteen left, HM3Canteen right)
    		{
    			return(left.canteen_id.compareTo(right.canteen_id));
    		}
    	};
    }


	/**
	 * These helpers read the flags stored from JSON; getCurrency turns the stored currency id into
	 * a currency object through factoryCurrencyOrDefault.
	 */
	public boolean hasAmount() 					{ return(this.getViewPrice()); }
	public boolean hasQuantity() 				{ return(this.getAllowMultiDish()); }
	public IHRCurrency getCurrency() 			{ return(HRCurrency.factoryCurrencyOrDefault(this.getCurrencyId())); }
	public boolean canDeleteReservations() 		{ return(this.getCanDeleteReservation()); }
	public boolean canChangeReservations() 		{ return(this.getCanChangeReservation()); }
	public boolean canChangeReservationsConsumed()
												{ return(this.getCanChangeConsumed()); }
	public boolean hasIngredients()				{ return(this.getViewIngredients()); }
	public boolean hasCalories()				{ return(this.getViewCalories()); }
}
