/*
 * Lets a planning change or exchange request appear in a calendar as a read-only event source.
 * doCreateFromRequest loads the request's data first, because doLoadEventData reads the source and
 * destination shift events from the request and casts them to HRPlanningEvent_Shift. Each event
 * found is wrapped in its own PlanningItem. provideEventsManagerByDateRange then returns whichever
 * of the two items fall in the asked range. The same errorInfo is passed down the whole chain, so
 * an error at any step leaves later fields null and the provider yields no managers.
 */
package com.renvalor.hrobjects.HUT;

import android.content.Context;

import com.renvalor.commoninterfaces.calendar.IZCalendarDayInfo;
import com.renvalor.commoninterfaces.calendar.IZCalendarEvent;
import com.renvalor.commoninterfaces.calendar.IZCalendarEventGroup;
import com.renvalor.commoninterfaces.calendar.IZCalendarEventProvider;
import com.renvalor.commoninterfaces.calendar.IZCalendarEventsMgr;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.error.IErrorInfo;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/*
	Class to inside planning list to view
	Users requests to change / Exchange
*/
public class HRPlanningRequestApprover implements IZCalendarEventProvider{
	public static final String CALENDAR_PROVIDER_TITLE = "Shift_request_approver";
	public static final int PROVIDER_UID_BASE = 1500;
	/**
	 * Must be set before doLoadEventData runs; a null request passed to doCreateFromRequest fails
	 * with a NullPointerException at the doLoadData call.
	 */
	private HRRequest_Planning_Approver request=null;
	private HRPlanningEvent_Shift src_event=null;
	private HRPlanningEvent_Shift dst_event=null;
	
	/**
	 * Calendar wrappers of src_event and dst_event; they stay null when their event is null or an
	 * error occurred during loading.
	 */
	private PlanningItem src_mgr=null;
	private PlanningItem dst_mgr=null;
	
	public HRPlanningEvent_Shift getSrcEvent() {
		return 	src_event;
	}
	public HRPlanningEvent_Shift getDstEvent() {
		return 	dst_event;
	}
	protected HRPlanningRequestApprover(){
		
	}
	// Creo l'oggetto a partire dalla richiesta
	public static HRPlanningRequestApprover doCreateFromRequest(HRRequest_Planning_Approver anRequest, errorInfo errStatus){
		HRPlanningRequestApprover retVal=new HRPlanningRequestApprover();
		retVal.request=anRequest;
		// Loading comes first because the event getters used in doLoadEventData read data filled
		// here.
		retVal.request.doLoadData(errStatus);
		retVal.doLoadEventData(errStatus);
		return retVal;
	}
	
	private void doLoadEventData(errorInfo errStatus){
		// Each step is skipped once errStatus holds an error, so a failed load leaves both events
		// and both managers null.
		if(errStatus.isAllOk())src_event=(HRPlanningEvent_Shift)request.getSrcEvent();
		if(errStatus.isAllOk())dst_event=(HRPlanningEvent_Shift)request.getDstEvent();
		if(errStatus.isAllOk()){
			if(src_event!=null){
				// Both events get the same calendar type before they are wrapped.
				src_event.setOnCalendarType(2);
				src_mgr = new PlanningItem(src_event);
			}
			
			if(dst_event!=null){
				dst_event.setOnCalendarType(2);
				dst_mgr = new PlanningItem(dst_event);
			}
		}
	}
	
	@Override
	public int getProviderUID() {
		return PROVIDER_UID_BASE;
	}
	
	@Override
	public String getProviderTitle() {
		return CALENDAR_PROVIDER_TITLE;
	}
	
	@Override
	public List<? extends IZCalendarEventsMgr> provideEventsManagerByDateRange(Context context, IHRDateRange range, IErrorInfo errStatus) {
		List<IZCalendarEventsMgr> retVal=new ArrayList<IZCalendarEventsMgr>();
		// Mi chiedono i manager dell'evento in questione
		boolean condition;
		// An item is returned only if its one-day boundary overlaps the range. For example, a
		// source shift on the 3rd and a destination shift on the 9th, asked for the 1st to the
		// 5th, give a list with only the source item; when both match, source comes before
		// destination.
		condition = (src_mgr!=null)&&src_mgr.getBoundary()!=null&&(src_mgr.getBoundary().intersectRange(range));
		if(condition)retVal.add(src_mgr);
		
		condition = (dst_mgr!=null)&&dst_mgr.getBoundary()!=null&&(dst_mgr.getBoundary().intersectRange(range));
		if(condition)retVal.add(dst_mgr);
		
		return retVal;
	}
	
	@Override
	public int getProviderColor(Context ctx) {
		return 0;
	}
	
	/**
	 * Calendar manager and day info built around a single event or none. Grouping and
	 * count-by-type queries return empty lists or 0, and add and remove always return false, so
	 * the calendar cannot edit it.
	 */
	private class PlanningItem implements IZCalendarEventsMgr, IZCalendarDayInfo{
		private IZCalendarEvent evt;
			
			PlanningItem(IZCalendarEvent anEvent){
				evt=anEvent;
			}
			
			@Override
			public IHRDateRange getBoundary() {
				// Without an event or reference date, the boundary falls back to the one-day range
				// of HRDate.zero() instead of null.
				return ((evt!=null)&&(evt.getReferenceDate()!=null))?evt.getReferenceDate().toOneDayRange():HRDate.zero().toOneDayRange();
			}
			@Override
			public List<IZCalendarDayInfo> getDaysInfo(IHRDateRange range) {
				List<IZCalendarDayInfo> retVal=new ArrayList<IZCalendarDayInfo>();
				// The item reports itself as the only day info, and only when its date lies in the
				// range.
				if(range.containsDate(getDate()))retVal.add(this);
				return retVal;
			}
			@Override
			public List<IZCalendarEvent> getEventsList(IHRDateRange range) {
				List<IZCalendarEvent> retVal = new ArrayList<IZCalendarEvent>();
				for(IZCalendarEvent ev :getAllEvents()){
					if(range.containsDate(ev.getReferenceDate()))retVal.add(ev);
				}
				
				return retVal;
			}
			@Override
			public List<IZCalendarEvent> getAllEvents() {
				return evt!=null?Collections.singletonList(evt):new ArrayList<IZCalendarEvent>();
			}
			@Override
			public List<IZCalendarEvent> getEventsByGroup(IZCalendarEventGroup group) {
				return new ArrayList<IZCalendarEvent>();
			}
			@Override
			public List<IZCalendarEvent> getEventsByDatesAndGroup(
					IHRDateRange range, IZCalendarEventGroup anEventGroup) {
				return new ArrayList<IZCalendarEvent>();
			}
			@Override
			public List<IZCalendarEvent> getGroupedEvents(IZCalendarEvent event) {
				return new ArrayList<IZCalendarEvent>();
			}
			@Override
			public int getEventsCountByType(int event_type) {
				return 0;
			}
			@Override
			public boolean addEvent(IZCalendarEvent event) {
				return false;
			}
			@Override
			public boolean removeEvent(IZCalendarEvent event) {
				return false;
			}
			@Override
			public boolean canModify() {
				return false;
			}
			@Override
			public IHRDate getDate() {
				return evt!=null?evt.getReferenceDate():HRDate.zero();
			}
			
			@Override
			public List<IZCalendarEvent> getEventsOfDay() {
				return evt!=null?Collections.singletonList(evt):new ArrayList<IZCalendarEvent>();
			}
			@Override
			public boolean containsEvent(IZCalendarEvent anEvent) {
				// The search range is built from anEvent's own start and end dates, so anEvent
				// must not be null. The result is true only when the wrapped event's reference
				// date falls in that span and the list holds anEvent.
				List<IZCalendarEvent> eventsList=this.getEventsList(new HRDateRange(anEvent.getStartDate(),anEvent.getEndDate()));
	        	boolean containsEvent= eventsList != null? eventsList.contains(anEvent):false;
	        	return containsEvent;
			}
			
			@Override
			public int getEventsCount() {
				return evt!=null?1:0;
			}
			
			@Override
			public boolean hasEvents() {
				return getAllEvents()!=null && getAllEvents().size()>0;
			}
			@Override
			public IErrorInfo getErrorState() {
				return new errorInfo();
			}
			@Override
			public String getSummary(Context context, boolean addRelatedGroups) {
				// Uses the event's summary title, or an empty string when there is no event.
				return evt!=null?evt.getSummaryViewInfo(context).getTitle(context):"";
			}
	}
}
