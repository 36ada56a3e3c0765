/*
 * Describes one item drawn on a schedule grid. It gives start and end dates, an all-day flag or
 * start and end times with an optional break, a colour, an employee, title and description texts,
 * and a type code.
 */
package com.renvalor.hrinterfaces.HUT;

import android.content.Context;

import androidx.annotation.IntDef;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.hrinterfaces.IHREmpIdent;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressWarnings("unused")
public interface IHRSchdGridItem
{
  boolean drawAsAllday();
  /**
   * Like every interface field this is implicitly public static final, so all implementers share
   * the one value.
   */
  float ALL_DAY_BACKGROUND_ALPHA_FACTOR = 0.1f;
  
  int getColor(Context ctx);
    
  IHRDate getGridStartDate();
  IHRDate getGridEndDate();
  
  boolean isGridAllDay();
  IHRTime getGridStartTime();
  IHRTime getGridEndTime();
  
  /**
   * Pairs with the two break getters below, so callers can tell whether the item has a break.
   */
  boolean hasGridBreak();
  IHRTime getGridBreakStartTime();
  IHRTime getGridBreakEndTime();
  
  boolean spreadOnAllDays();
  
  IHREmpIdent getEmpIdent();
  
  String getGridItemTitle(Context ctx);
  String getGridItemDescription(Context ctx);
  String getResourceDescription(Context ctx);
  
  @Retention(RetentionPolicy.SOURCE)
  @IntDef(
	  {
		PLANNING_SHIFT,
		PLANNING_ACTIVITY,
		PLANNING_REASON,
		EMPLOYEE_UNAVAILABLE,
		PLANNING_REQUIREMENT,
	  })
  public @interface IHRSchdGridItemType {}
    
  /**
   * The codes skip 3, so they are not a contiguous range and must not be used as array indexes.
   */
  int PLANNING_SHIFT          = 0;
  int PLANNING_ACTIVITY       = 1;
  int PLANNING_REASON         = 2;
  int EMPLOYEE_UNAVAILABLE    = 4;
  int PLANNING_REQUIREMENT    = 5;
  
  int getItemType();
}
