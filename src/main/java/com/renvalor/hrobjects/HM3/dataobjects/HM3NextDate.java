/*
 * Pairs a date with a flag telling whether it has reservations. Two entries count as equal, hash
 * and sort by their date only, ignoring the flag.
 */
package com.renvalor.hrobjects.HM3.dataobjects;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.hrinterfaces.HM3.IHM3NextDate;

import java.util.Comparator;

public class HM3NextDate implements IHM3NextDate
{
	IHRDate 	date;
	boolean		reserved;
	
	public HM3NextDate(IHRDate date, boolean reserved) 
	{ 
		this.date = date; 
		this.reserved = reserved;
	}
	
	/**
	 * Used by clone; copies the date through its own clone and keeps the flag.
	 */
	private HM3NextDate(HM3NextDate src) 
	{
		this(src.date.clone(), src.reserved);
	}
	
	@Override
	public IHRDate getDate() 			{ return(this.date); }
	@Override
	public boolean hasReservations()	{ return(this.reserved); }
	@Override
	public int hashCode() 				{ return(this.date.hashCode()); }
	@Override
	public boolean equals(Object obj) 	{ return(obj instanceof HM3NextDate && ((HM3NextDate)obj).date.equals(this.date)); }
	@Override
	public String toString() 			{ return(this.date.toString()); }
	
	@Override
	public HM3NextDate clone() 			{ return(new HM3NextDate(this)); }
	
	public static Comparator<HM3NextDate> getComparator()
    {
    	return new Comparator<HM3NextDate>()
    	{
    		public int compare(HM3NextDate left, HM3NextDate right)
    		{
    			return(left.date.compareTo(right.date));
    		}
    	};
    }
}
