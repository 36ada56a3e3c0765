/*
 * Represents a dish, taken either from the dish list or from a reservation, and stored by
 * reservation id. Display answers such as quantity, amount, ingredients and calories go through
 * the owning menu's canteen, so menu_dao and its canteen must be set before they are called.
 * customSyncTable removes the stored dish rows of every reservation id that has no menu row left,
 * and deleteById removes those of one reservation id.
 */
package com.renvalor.hrobjects.HM3.dataobjects;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrinterfaces.HM3.IHM3Dish;
import com.renvalor.hrinterfaces.HM3.IHM3Type;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.dao.HM3DishDAO;

import java.util.Comparator;

import org.json.JSONException;

public class HM3Dish extends HM3DishDAO implements IHM3Dish
{
	public static final String JSON_ARRAY_DISHLIST 		= "dishList";
	public static final String JSON_ARRAY_RESERVATIONS 	= "dishesList";
	public static final String JSON_reservation_id 		= "transactionCode";
	public static final String JSON_dish_id 			= "dishCode";
	public static final String JSON_description 		= "dishDesc";
	public static final String JSON_quantity 			= "dishQty";
	public static final String JSON_price 				= "dishPrice";
	public static final String JSON_notes 				= "dishDesc2";
	public static final String JSON_ingredients			= "ingredients";
	public static final String JSON_calories			= "calories";
	
	
	public static final String SQL_DELETE_BY_RESERVATION_ID = String.format(
			  " delete from %1$s "
			+ " where reservation_id = ?"
			, getTableNameSTATIC()
			);
	
	
	/**
	 * These linked objects are set from outside through the setters. menu_dao starts null in the
	 * constructor and supplies the canteen behind most display methods.
	 */
	HM3Type type_dao;
	HM3Menu menu_dao;
	
	public HM3Type getTypeDao()					{ return(this.type_dao); }
	public void setTypeDao(HM3Type type) 		{ this.type_dao = type; }
	public void setMenuDao(HM3Menu menu)		{ this.menu_dao = menu; }

	
	public HM3Dish() { super(); this.menu_dao = null; }
	
	
	private HM3Dish(HM3Dish src) 
	{
		this();
		this.reservation_id = src.reservation_id;
		this.dish_id 		= src.dish_id;
		this.type_id 		= src.type_id;
		this.description 	= src.description;
		this.quantity 		= src.quantity;
		this.price 			= src.price;
		this.type_dao 		= src.type_dao.clone();
		this.menu_dao 		= src.menu_dao.clone();
		this.notes 			= src.notes;
		this.ingredients	= src.ingredients;
		this.calories		= src.calories;
	}
	

	@Override
	protected DbDao factoryNew() { return(new HM3Dish()); }
	
	
	/**
	 * Dish, type, description, quantity and price are required. Notes and ingredients default to
	 * empty, and calories takes optInt's default.
	 */
	public void fromWebServiceValues_DISHLIST (JSONObjectExt JSONobj) throws JSONException
	{
		try 
		{
			this.dish_id 		= JSONobj.getString(JSON_dish_id);
			this.type_id 		= JSONobj.getString("typeCode");
			this.description 	= JSONobj.getString(JSON_description);
			this.quantity 		= JSONobj.getInt(JSON_quantity);
			this.price 			= JSONobj.getFloat(JSON_price);
			// Notes go through sanitizeRenvalorMarkdown before storing, while ingredients are
			// stored as received.
			this.notes 			= StringUtilities.sanitizeRenvalorMarkdown(JSONobj.optString(JSON_notes, ""));
			this.ingredients 	= JSONobj.optString(JSON_ingredients, "");
			this.calories 		= JSONobj.optInt(JSON_calories);
		}
		catch (JSONException e) { throw(e); }
	}

	/**
	 * Reservation payloads add the transaction code as reservation id and carry no notes,
	 * ingredients or calories.
	 */
	public void fromWebServiceValues_RESERVATIONS(JSONObjectExt JSONobj) throws JSONException
	{
		try 
		{
			this.reservation_id 	= JSONobj.getString(JSON_reservation_id);
			this.type_id 			= JSONobj.getString("typeCode");
			this.dish_id 			= JSONobj.getString(JSON_dish_id);
			this.description 		= JSONobj.getString(JSON_description);
			this.quantity 			= JSONobj.getInt(JSON_quantity);
			this.price 				= JSONobj.getFloat(JSON_price);
		}
		catch (JSONException e) { throw(e); }
	}
	

	/**
	 * Deletes each dish whose reservation_id matches no row of the menu table, and returns the
	 * count executeUpdateDelete reports.
	 */
	static public int customSyncTable(errorInfo oError)
	{
		//delete dishes of deleted menus
		DbStatement stmt = DbSelector.get().createStatement();
		stmt.setSqlString(
			  " delete from " + getTableNameSTATIC()
			+ " where  not exists ("
			+ "       select 1 from " + HM3Menu.getTableNameSTATIC()
			+ " x       where x.reservation_id = " + getTableNameSTATIC() + ".reservation_id )"
			);
		return(stmt.executeUpdateDelete(oError));
	}

	
	/**
	 * Orders by type_id, then by dish_id when the types are equal.
	 */
	public static Comparator<HM3Dish> getComparator()
    {
    	return new Comparator<HM3Dish>()
    	{
    		public int compare(HM3Dish left, HM3Dish right)
    		{
    			int result = left.type_id.compareTo(right.type_id);
    			return(result==0?left.dish_id.compareTo(right.dish_id):result);
    		}
    	};
    }


	@Override
	public String getItemIdentityValue() { return(super.toString()); }
	@Override
	public String getItemViewShortTitle(Context context) { return(this.getItemViewTitle(context)); }
	@Override
	public String getItemViewTitle(Context context) { return(this.getDescription()); }
	@Override
	public IHM3Type getType() 										{ return(this.type_dao); }
	@Override
	public boolean hasQuantity() 									{ return(this.menu_dao.canteen_dao.hasQuantity()); }
	@Override
	public boolean hasAmount() 										{ return(this.menu_dao.canteen_dao.hasAmount()); }
	/**
	 * Formats the unit price in the canteen currency, while getFormattedAmount formats price times
	 * quantity; for example, 4.5 and 2 give 9.0.
	 */
	@Override
	public String getFormattedPrice(Context context)				{ return(this.menu_dao.canteen_dao.getCurrency().getFormattedValueWithSymbolOrId(context, this.price)); }
	@Override
	public String getFormattedAmount(Context context)				{ return(this.menu_dao.canteen_dao.getCurrency().getFormattedValueWithSymbolOrId(context, this.price*(float)this.quantity)); }
	/**
	 * When quantities are on, the plural resource receives the quantity twice: once to choose the
	 * plural form and once as the format argument after the description. Otherwise only the
	 * description is shown.
	 */
	@Override
	public String getDishWithQuantity(Context context) 
	{ 
		return(this.hasQuantity()?
			   context.getResources().getQuantityString(R.plurals.hm3_dish_with_quantity, this.quantity, this.description, this.quantity):
			   this.description);
	}
	@Override
	public boolean hasInfos() 										{ return(this.hasNotes() || this.hasIngredients() || this.hasCalories()); }
	@Override
	public boolean hasNotes() 										{ return(!StringUtilities.isEmpty(this.getNotes())); }
	/**
	 * Ingredients and calories count only when the dish has them and the canteen flag allows
	 * showing them. A dish with 350 calories in a canteen with view_calories false has no calories
	 * to show.
	 */
	@Override
	public boolean hasIngredients() 								{ return(!StringUtilities.isEmpty(this.getIngredients()) && this.menu_dao.canteen_dao.hasIngredients()); }
	@Override
	public boolean hasCalories() 									{ return(this.getCalories() > 0 && this.menu_dao.canteen_dao.hasCalories()); }
	@Override
	public HM3Dish clone() 											{ return(new HM3Dish(this)); }
	/**
	 * Takes the key from a parent that must be an HM3Menu, copying its reservation id; it always
	 * returns true.
	 */
	@Override
	public boolean SetKeyForParent(DbDao parent_DAO) 
	{ 
		this.reservation_id = ((HM3Menu)parent_DAO).getReservationId();
		return(true); 
	}
	
	/**
	 * Binds the reservation id to the single placeholder at position 1, and reports success only
	 * when oError holds no error after the delete.
	 */
	static public boolean deleteById(String reservationId, errorInfo oError)
    {
    	DbStatement stmt = DbSelector.get().createStatement();
    	stmt.setSqlString(SQL_DELETE_BY_RESERVATION_ID);
    	stmt.bind(reservationId, 1, oError);
    	stmt.executeUpdateDelete(oError);
    	return(oError.isAllOk());
    }
}
