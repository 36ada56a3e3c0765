package com.renvalor.hrobjects.HUT;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrobjects.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HRPlanningRequestCandidatesMgr {
	private HRPlanningEvent_Shift src_event;
	private Map<Integer,List<HRPlanningEvent_Shift>> dst_events;
	
	//Definisce l'evento sorgente per calcolare i guaranteed shifts
	public void setSrcEventByUUID(String src_event_uuid){
		src_event=null;
		HRPlanningEvent_Shift evt = HRPlanningEventsLister.getOperatorPlanningEventByUUID_Shift(src_event_uuid, new errorInfo());
		if(evt!=null)src_event=evt;
		dst_events=new HashMap<Integer,List<HRPlanningEvent_Shift>>();
		
	}
	
	/**
	 * Changing the source resets the cache, because cached candidates belong to the previous
	 * source.
	 */
	public void setSrcEvent(HRPlanningEvent_Shift anEvent){
		src_event=anEvent;
		dst_events=new HashMap<Integer,List<HRPlanningEvent_Shift>>();
	}
	
	/**
	 * Fills the cache for one day, keyed by Julian day, at most once; a null or empty result is
	 * not cached, so that day is queried again on the next call.
	 */
	private void checkList(IHRDate atDate){
		if(src_event!=null && dst_events!=null){
			if(dst_events.containsKey(atDate.getJulianDay()))return;
			// Popolo la lista per quella data
			List<HRPlanningEvent_Shift> list = HRPlanningEventsLister.getEvents_Shift_Candidates(src_event.getShiftObject().getRowUuid(), atDate, false, new errorInfo());
			if(list!=null){
				if(list.size()>0){
					dst_events.put(atDate.getJulianDay(),list);
				}
				
			}
		}
	}
	
	private boolean isDstListPopulatedAtDate(IHRDate atDate){
		checkList(atDate);
		// True only when a non-empty candidate list exists for that day.
		return dst_events!=null && dst_events.containsKey(atDate.getJulianDay());
	}
	
	public List<HRPlanningEvent_Shift> getDstEventsList(IHRDate atDate,HRPlanningDaoShift restrictByShift){
		List<HRPlanningEvent_Shift> retVal=new ArrayList<HRPlanningEvent_Shift>();
		// controllo se posso ottenere la lista
		
		if(isDstListPopulatedAtDate(atDate)){
			for(HRPlanningEvent_Shift c:dst_events.get(atDate.getJulianDay())){
				// With a shift filter, only candidates whose shift id matches are kept.
				if(restrictByShift!=null)
					if(!StringUtilities.Equal(restrictByShift.getShiftId(), c.getShiftObject().getShiftId()))continue;
				// Candidates are validated lazily and then kept only if valid.
				if(c.needValidation())validate(c);
				if(c.isValid())retVal.add(c);
			}
		}
		return retVal;
	}
	
	public List<HRPlanningDaoShift> getDstShiftsList(IHRDate atDate){
		List<HRPlanningDaoShift> retVal=new ArrayList<HRPlanningDaoShift>();
		Map<String,HRPlanningDaoShift> list = new HashMap<String, HRPlanningDaoShift>();
		if(isDstListPopulatedAtDate(atDate)){
			for(HRPlanningEvent_Shift s:dst_events.get(atDate.getJulianDay())){
				// Deduplicates shifts by trimmed upper-case description, so "Morning " and
				// "MORNING" count as one; the first seen wins.
				String desc = s.getShiftObject().getDescription().trim().toUpperCase();
				if(!list.containsKey(desc))list.put(desc, s.getShiftObject());
			}
		}
		if(!list.isEmpty())retVal.addAll(list.values());
		
		return retVal;
	}
	
	/**
	 * Marks the event as valid with an empty error set; no constraint is checked here.
	 */
	public void validate(HRPlanningEvent_Shift anEvent){
		if(anEvent.needValidation()){
			errorInfo errStatus=new errorInfo();
			anEvent.setNeedValidation(false);
			anEvent.setValidationResult(true);
			anEvent.setValidationErrors(errStatus);
		}
		
		
	}
	
	// Controllo che l'evento request rispetti i vincoli con gli eventuali turni non riposo precedenti e successivi
	// quello dell'eventuale riposo che seguono e precedono esso stesso
	private boolean validateDifferentialIntervalBetweenShift(HRPlanningEvent_Shift request, HRPlanningEvent_Shift anEvent, IHRInterval diffTimeInterval,errorInfo errStatus){
		boolean retVal=true;
		// A zero interval disables the check.
		if(!diffTimeInterval.isZero()){
			HRPlanningDaoShift nextNotRestShift=HRPlanningDaoShift.getNextNotRestShift(request.getShiftObject().getEmpIdent(), anEvent.getRefDate(), errStatus);
			HRPlanningDaoShift beforeNotRestShift=HRPlanningDaoShift.getBeforeNotRestShift(request.getShiftObject().getEmpIdent(), anEvent.getRefDate(),errStatus);
			// For a working shift the gaps to both neighbouring working shifts must exceed the
			// interval; for a rest shift only the gap between the two neighbours is checked, and
			// only when both exist.
			if(!anEvent.isRestShift()){
				if(nextNotRestShift!=null){
					retVal=nextNotRestShift.StartDateTime().subtract(anEvent.getShiftObject().EndDateTime()).isGreaterThan(diffTimeInterval);
				}
				
				if(retVal){
					// Controllo che, nell'eventuale turno precedente, la differenza
					// con l'inizio di questo turno sia > del periodo di offset
					if(beforeNotRestShift!=null){
						retVal=anEvent.getShiftObject().StartDateTime().subtract(beforeNotRestShift.EndDateTime()).isGreaterThan(diffTimeInterval);
					}
				}
			}
			else{
				// C'è sia il precedente che il successivo
				if(nextNotRestShift!=null&&beforeNotRestShift!=null){
					retVal=nextNotRestShift.StartDateTime().subtract(beforeNotRestShift.EndDateTime()).isGreaterThan(diffTimeInterval);
				}
			}
			
			if(!retVal){
				errorItem item=new errorItem();
				item.setNativeErrorMessageId(R.string.shift_differential_interval_not_respected);
				errStatus.addError(item);
			}
		}
		return retVal;
	}
	
	
	/* Controllo su turni continui lavorati: */
	private boolean validateConsecutiveWorkedDays(IHREmpIdent empIdent,IHRDate atDate, int max_worked_days,errorInfo errStatus){
		boolean retVal=true;
		if(max_worked_days>0){
			HRPlanningDaoShift dao=new HRPlanningDaoShift();
			DbIteratorContainer iter=new DbIteratorContainer();
			// Considero la mappa dei gg lavorati o meno per quella data all'interno di un intervallo +-max_worked_days gg
			Map<Integer,Boolean> mapWorked=new HashMap<Integer, Boolean>();
			// With max_worked_days 3 and atDate day 100 the range spans days 97 to 103.
			IHRDateRange range = new HRDateRange(atDate.addDays(-max_worked_days), atDate.addDays(max_worked_days));
			while(dao.iterateByRange(iter, empIdent, range, errStatus)){
				if(!errStatus.isAllOk()){
					retVal=false;
					break;
				}
				// Inserisco atDate come lavorato!!!!
				if(dao.getItemDate().equals(atDate))mapWorked.put(atDate.getJulianDay(), new Boolean(true));
				else{
					// il giorno è lavorato se è un turno o uno straordinario che non è un riposo
					if(dao.isShift()||dao.isOvertime())mapWorked.put(dao.getItemDate().getJulianDay(), new Boolean(!dao.isRestShift()));
					else mapWorked.put(dao.getItemDate().getJulianDay(), new Boolean(false));
				}
				
			}
			if(errStatus.isAllOk()){
				// Analizzo l'intervallo e tengo il conteggio dei gg di lavoro consecutivi
				int consecutiveWorkedDays=0;
				// The end date is excluded by the strict less-than, so day 103 in the example
				// above is never counted.
				for(int dateDayIndex=range.getStartDate().getJulianDay();dateDayIndex<range.getEndDate().getJulianDay(); dateDayIndex++){
					Boolean b=mapWorked.get(dateDayIndex);
					
					if(b!=null && b.booleanValue()){
						consecutiveWorkedDays++;
						// Returns as soon as the run exceeds the limit.
						if(consecutiveWorkedDays>max_worked_days)return false;
					}
					else consecutiveWorkedDays=0;
				}
			}
			
		}
		

		return retVal;
	}
}
