/*
 * Merges one or more menus that share a time slot into one selectable entry, which is compared and
 * hashed by date time alone. setMenuData folds in each menu: it overwrites the date time, and
 * has_reservations turns true once any menu has a reservation id. Available places keep the
 * highest value seen, with -1 meaning the menus gave no count.
 */
package com.renvalor.hrobjects.HM3.dataobjects;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.HM3.IHM3MealTime;
import com.renvalor.hrobjects.R;

import java.util.Comparator;

public class HM3MealTime implements IHM3MealTime
{
	IHRDateTime datetime;
	boolean 	has_reservations;
	int			avail_places = -1;
	
	public void setMenuData(HM3Menu menu) 
	{ 
		this.datetime = menu.getMenuDateTime();
		this.has_reservations = this.has_reservations || !StringUtilities.isEmpty(menu.getReservationId());
		// Starting from -1, menus with 3 and -1 places leave 3. Menus all at -1 keep -1, so
		// hasAvailPlaces is false.
		this.avail_places = Math.max(this.avail_places, menu.getAvailPlaces());
	}
	
	@Override
	public IHRDateTime getDateTime() 	{ return(this.datetime); }
	@Override
	public boolean hasReservations()	{ return(this.has_reservations); }
	@Override
	public boolean hasAvailPlaces() 	{ return(this.avail_places != -1); }
	@Override
	public int getAvailPlaces() 		{ return(this.hasAvailPlaces()?this.avail_places:0); }

	@Override
	public int hashCode() 				{ return(this.datetime.hashCode()); }
	@Override
	public boolean equals(Object obj) 	{ return(obj instanceof HM3MealTime && ((HM3MealTime)obj).datetime.equals(this.datetime)); }
	@Override
	public String toString() 			{ return(this.datetime.toString()); }
	
	public static Comparator<HM3MealTime> getComparator()
    {
    	return new Comparator<HM3MealTime>()
    	{
    		public int compare(HM3MealTime left, HM3MealTime right)
    		{
    			return(left.datetime.compareTo(right.datetime));
    		}
    	};
    }

	/**
	 * With a count of 0 the slot is selectable only if a reservation exists; without any count it
	 * is always selectable.
	 */
	@Override
	public boolean maySelect()
	{
		return(!this.hasAvailPlaces() // there is no indication of available places
				|| this.getAvailPlaces() > 0 // there is room
				|| this.hasReservations()); // you already have reservations
	}

	@Override
	public String getAvailPlacesString(Context context)
	{
		return(context.getResources().getQuantityString(R.plurals.hm3_meal_time_avail_places, this.getAvailPlaces(), this.getAvailPlaces()));
	}
}
