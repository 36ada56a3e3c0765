/*
 * Models a planning request as a master record plus detail rows that link a source shift to a
 * destination shift, and turns those rows into calendar events. A new request starts from the
 * user's own shift through factoryNewFromMyEvent, gathers other shifts through addOtherEvent, and
 * is written as a local draft by CreateAndSaveLocalDraft. A stored request is wrapped by
 * createFromRequest or createFromEvent, and its details load lazily through checkDaoDetails. After
 * that, PopulateEvents or MaterializeEventsFromRequestDetail rebuilds my_event and other_events.
 * The same instance serves as calendar provider, events manager and its own single day info, so
 * every list it hands to the calendar contains only itself.
 */
package com.renvalor.hrobjects.HUT;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.renvalor.commoninterfaces.calendar.IZCalendarDayInfo;
import com.renvalor.commoninterfaces.calendar.IZCalendarEvent;
import com.renvalor.commoninterfaces.calendar.IZCalendarEventGroup;
import com.renvalor.commoninterfaces.calendar.IZCalendarEventProvider;
import com.renvalor.commoninterfaces.calendar.IZCalendarEventsMgr;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.error.IErrorInfo;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbContext;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HREmployee;
import com.renvalor.hrobjects.HRSubject;
import com.renvalor.hrobjects.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class HRPlanningRequest implements IZCalendarEventProvider,
IZCalendarEventsMgr, IZCalendarDayInfo {

	/**
	 * Constant UID reported by getProviderUID; it has no per-instance offset.
	 */
	private static final int PROVIDER_UID_BASE = 1200;
	
	/**
	 * Null until createFromRequest or CreateAndSaveLocalDraft sets it; getBoundary, getDate and
	 * getEventsList dereference it without a check.
	 */
	private HRRequest_Planning master;
	/**
	 * Keyed by destination shift uuid for originated requests and by source shift uuid for
	 * received ones; null means not yet loaded or the last load failed.
	 */
	private Map<String, HRRequest_PlanningDetail> details;
	
	/* eventi in RAM usati per il popolamento del calendario */
	private HRPlanningEvent_Shift my_event;
	/**
	 * Keyed by shift row uuid; stays null on instances built by createFromRequest until
	 * PopulateEvents or MaterializeEventsFromRequestDetail creates it.
	 */
	private Map<String, HRPlanningEvent_Shift> other_events;
	
	/**
	 * Acts as a latch: once true, PopulateEvents skips all work and keeps returning true.
	 */
	private boolean event_population_successful = false;
	
	public HRRequest_Planning getDaoMaster(){
		return master;
	}
	
	public List<HRRequest_PlanningDetail> getDaoDetails()
	{
		// Runs the lazy load with a throwaway errorInfo, so load errors are dropped and a failed
		// load just gives an empty list.
		checkDaoDetails(new errorInfo());
		if(details == null)
		{
			return new ArrayList<HRRequest_PlanningDetail>();
		}
		// Returns a copy, so callers cannot change the map through the list.
		return new ArrayList<HRRequest_PlanningDetail>(details.values());
	}
	
	public boolean isDaoPopulated(){
		checkDaoDetails(new errorInfo());
		// A master whose detail query finds no rows counts as not populated.
		if(master != null && details != null && details.size()>0)
		{
			return true;
		}
		return false;
	}
	
	private void checkDaoDetails(errorInfo info){
		// Loads only once: it needs a master and does nothing when details already exist, even if
		// that map is empty.
		if(master!=null && details == null)
		{
			details = new ArrayMap<String, HRRequest_PlanningDetail>();
			HRRequest_PlanningDetail cur = new HRRequest_PlanningDetail();
			cur.setReqSource(master.getReqSource());
			cur.setReqNumber(master.getReqNumber());
			// iterateOnNew walks the rows that share the source and number set on the prototype,
			// and returns null when none are left.
			while((cur = (HRRequest_PlanningDetail) cur.iterateOnNew(info))!=null){
				switch (master.getReqSource()) {
				case Planning_Originated:
					details.put(cur.getDstShiftUuid(), cur);
					break;
				case Planning_Received:
					details.put(cur.getSrcShiftUuid(), cur);
					break;
				// Sources other than the two planning ones add no rows, so the map stays empty.
				default: break;
				}
			}
			// Dropping the partly filled map lets the next call retry the whole load.
			if(!info.isAllOk()){ // in caso di errori azzero i dettagli
				details = null;
			}
		}
	}
	
	public JSONObjectExt serializeToWebService_SendRequest(String att_name) throws JSONException{
		JSONObjectExt result = new JSONObjectExt();
		if(isDaoPopulated()){
			JSONArray shfs = new JSONArray();
			// Sends destination uuids for both sources; when not populated the result is an empty
			// object with no att_name key.
			for(HRRequest_PlanningDetail cur:details.values()){
				shfs.put(cur.getDstShiftUuid());
			}
			result.put(att_name, shfs);
		}
		return result;
	}
	
	/* riempe l'oggetto di proprie informazioni generiche
	 * dall'evento passato come argomento
	 * 
	 * NB: se dall'evento non si può creare una richiesta, restituisce null*/
	public static HRPlanningRequest factoryNewFromMyEvent(HRPlanningEvent_Shift s)
	{
		HRPlanningRequest result = null;
		// Returns null when canCreateRequest is false, so callers must check before addOtherEvent.
		if(s.canCreateRequest())
		{
			result = new HRPlanningRequest();
			result.my_event = s;
			result.other_events = new ArrayMap<String, HRPlanningEvent_Shift>();
		}
		return result;
	}
	
	/* aggiunge la proposta di un ulteriore evento
	 * per la richiesta.
	 * 
	 * Non possono esserci due eventi con il medesimo
	 * row uuid del turno
	 */
	public boolean addOtherEvent(HRPlanningEvent_Shift s)
	{
		boolean result = false;
		// Needs other_events, which factoryNewFromMyEvent or PopulateEvents creates; a second
		// shift with the same row uuid is refused and the first is kept.
		if(!this.other_events.containsKey(s.getShiftObject().getRowUuid()))
		{
			this.other_events.put(s.getShiftObject().getRowUuid(), s);
			result = true;
		}
		return result;
	}
	
	/* rimuove l'evento passato come argomento
	 * dalla proprietà di oggetti remoti
	 * (NB: il riferimento all'evento 
	 * originale non viene coinvolto) 
	 * 
	 * @return true se l'evento è stato trovato
	 * nella collezione degli altri turni e 
	 * quindi rimosso, false altrimenti 
	 */
	public boolean removeOtherEvent(HRPlanningEvent_Shift s)
	{
		return (this.other_events.remove(s.getShiftObject().getRowUuid())!=null);
	}
	
	/* ritorna il numero degli altri eventi incrociati nella richiesta
	 * (escluso l'evento con cui è stata creata)*/
	public int getOtherEventsCount()
	{
		if(this.other_events == null)
		{
			return 0;
		}
		else
		{
			return this.other_events.size();
		}
	}
	
	public void CreateAndSaveLocalDraft(boolean withSendRequest,errorInfo info)
	{
		// Needs an instance from factoryNewFromMyEvent, because my_event and other_events are read
		// below; any existing master and details are replaced.
		this.master = new HRRequest_Planning_Originated();
		this.details = new ArrayMap<String, HRRequest_PlanningDetail>();
		
		this.master.CreateLocalDraft(
				this.my_event.getShiftObject().getEmpIdent(),
				this.my_event.getShiftObject().getItemDate(),
				withSendRequest,
				info);
		this.master.setNextLocalDraftNumber(info);
		
		// Decrementing before use gives -1, -2, -3 for three other events, so each detail gets a
		// distinct row number.
		int curRowNumber = 0; // la PK richiede sempre valori univoci!
		for(HRPlanningEvent_Shift cur:this.other_events.values())
		{
			HRRequest_PlanningDetail cur_d = new HRRequest_PlanningDetail();
			cur_d.emptyValues();
			
			cur_d.setReqSource(master.getReqSource());
			cur_d.setReqNumber(master.getReqNumber());
			
			curRowNumber--;
			cur_d.setReqRowNr(curRowNumber);
			
			// A single shift company id, taken from the own shift's plan company, serves both the
			// source and the destination shift lookups later on.
			cur_d.setShiftCompanyId(this.my_event.getShiftObject().getPlanCompanyId());
			
			// Every detail repeats the same source shift; PopulateEvents depends on this when it
			// builds my_event from only the first detail.
			cur_d.setSrcShiftUuid(this.my_event.getShiftObject().getRowUuid());
			cur_d.setSrcCompanyId(this.my_event.getShiftObject().getCompanyId());
			cur_d.setSrcEmpId(this.my_event.getShiftObject().getEmpId());
			cur_d.setSrcDate(this.my_event.getShiftObject().getItemDate());
			cur_d.setSrcShiftId(this.my_event.getShiftObject().getShiftId());
			
			cur_d.setDstShiftUuid(cur.getShiftObject().getRowUuid());
			cur_d.setDstCompanyId(cur.getShiftObject().getCompanyId());
			cur_d.setDstEmpId(cur.getShiftObject().getEmpId());
			cur_d.setDstDate(cur.getShiftObject().getItemDate());
			cur_d.setDstShiftId(cur.getShiftObject().getShiftId());
			
			cur_d.setStatus(IHRRequest.RequestStatus.LocalDraft);
			
			// Keyed the way checkDaoDetails keys originated requests, so getDetailFromOtherEvent
			// works on both fresh and reloaded requests.
			this.details.put(cur_d.getDstShiftUuid(),cur_d);
		}
		
		// If creating the draft failed, nothing is written, but master and details stay in memory.
		if(info.isAllOk())
		{
			// Master and all details are written inside one transaction, so a failure on any row
			// rolls back the whole draft.
			DbContext.get().beginTransaction(info);
			
			if(info.isAllOk())
			{
				this.master.doReplace(info);
				
				for(HRRequest_PlanningDetail cur:details.values())
				{
					// Stops at the first failed row so the rollback below runs with no further
					// writes.
					if(!info.isAllOk()){break;} // In caso di errori, esco al volo!!!
					
					cur.doReplace(info);

				}
				if(info.isAllOk())
				{
					DbContext.get().commit(info);
				}
				else
				{
					DbContext.get().rollBack(info);
				}
			}
		}
		
	}
	
	public static HRPlanningRequest createFromRequest(HRRequest_Planning master)
	{
		// Details and events are not built here; other_events stays null until one of the populate
		// methods runs.
		HRPlanningRequest result = new HRPlanningRequest();
		result.master = master;
		return result;
	}
	
	public static HRPlanningRequest createFromEvent(HRPlanningEvent_Shift event)
	{
		HRRequest_Planning_Originated master = new HRRequest_Planning_Originated();
		
		// Looks the master up by the event's linked request number alone, with no other key field
		// set on it.
		master.setReqNumber(event.getLinkedReq().getNumber());
		
		// Lookup errors are discarded; a missing record or a request number of zero gives null.
		if(master.getByPrimaryKey(new errorInfo()) && master.getReqNumber()!=0)
		{
			return createFromRequest(master);
		}
		return null;
	}
	
	private HRPlanningEvent_Shift createEvent(
			String uuid,
			IHRDate date,
			String empCmpId,
			String empId,
			String shfCmpId,
			String shfId,
			boolean eventByShift,
			errorInfo info)
	{
		HRPlanningEvent_Shift result = null;
		if(info.isAllOk())
		{
			// Unless the master says events come from the shift, the operator's existing event
			// with this uuid is tried first.
			if(!eventByShift)
			{
				result =  HRPlanningEventsLister.getOperatorPlanningEventByUUID_Shift(uuid, info);
			}
			if(result == null)
			{
				// Clears only the failed lookup's error, which is safe because the method entered
				// this branch with info clean.
				info.reset();
				result = new HRPlanningEvent_Shift();
				result.setIsGhost(true);
				
				HREmployee emp = new HREmployee();

				emp.setCompanyId(empCmpId);
				emp.setEmpId(empId);
				
				// Each lookup runs even after an earlier one fails, so info collects every missing
				// employee, subject or shift before the result is dropped.
				if(emp.getByPrimaryKey(info))
				{
					HRSubject sbj = new HRSubject();
					
					sbj.setCompanyId(emp.getCompanySbjId());
					sbj.setSubjectId(emp.getSubjectId());
					if(sbj.getByPrimaryKey(info))
					{
						result.setSbjInfo(sbj.getSbjInfo());
					}
					else
					{
						info.addError(new errorItem("subject "+sbj.getSbjIdent().toString()+" not found !"));
					}
				}
				else
				{
					info.addError(new errorItem("employee "+ emp.getHREmpIdent().toString()+" not found !"));
				}
				
				HRShiftHUT his_shf = new HRShiftHUT();
				
				his_shf.setCompanyId(shfCmpId);
				his_shf.setShiftId(shfId);
				if(his_shf.getByPrimaryKey(info))
				{
					result.setShift(
							HRPlanningDaoShift.factoryFromShift(
									uuid,
									false,
									his_shf,
									date,
									new HREmpIdent(empCmpId, empId)));
				}
				else
				{
					info.addError(new errorItem("shift "+ his_shf.getShiftId() +" not found !"));
				}	
				
				// Reads master, so this method needs a loaded master.
				result.setLinkedReq(master.getReqIdent());
				
				if(!info.isAllOk())
				{
					result = null;
				}
			}
		}
		if(result==null)
		{
			// Also reached when info already held errors on entry, in which case no lookup is
			// tried.
			info.addError(new errorItem("cannot build event with uuid \"" + uuid + "\""));
		}
		return result;
	}
	private HRPlanningEvent_Shift createSrcEvent(HRRequest_PlanningDetail cur,errorInfo info)
	{
		// The shift is looked up under the detail's shift company id, not the source employee's
		// company.
		return createEvent(cur.getSrcShiftUuid(),
				cur.getSrcDate(),
				cur.getSrcCompanyId(),
				cur.getSrcEmpId(),
				cur.getShiftCompanyId(),
				cur.getSrcShiftId(),
				master.getEventByShift(),
				info);
	}
	
	private HRPlanningEvent_Shift createDstEvent(HRRequest_PlanningDetail cur,errorInfo info)
	{
		return createEvent(cur.getDstShiftUuid(),
				cur.getDstDate(),
				cur.getDstCompanyId(),
				cur.getDstEmpId(),
				cur.getShiftCompanyId(),
				cur.getDstShiftId(),
				master.getEventByShift(),
				info);
	}
	
	public boolean PopulateEvents(errorInfo info)
	{
		// After a success this returns the cached flag; after a failure the events are rebuilt
		// from scratch on the next call.
		if(!this.event_population_successful)
		{
			this.my_event = null;
			this.other_events = new ArrayMap<String, HRPlanningEvent_Shift>();
			
			HRPlanningEvent_Shift cur_ps;
			
			if(info.isAllOk())
			{
				checkDaoDetails(info);

				if(info.isAllOk() && isDaoPopulated())
				{
					HRRequest_PlanningDetail cur;
					switch (master.getReqSource()) {
					case Planning_Originated:
						// Every originated detail shares one source shift, so whichever entry the
						// map iterates first is enough to build my_event.
						cur = details.entrySet().iterator().next().getValue();
						this.my_event = createSrcEvent(cur, info);
						
						for(HRRequest_PlanningDetail cur_d:details.values())
						{
							// Stops building destination events at the first error; the cleanup
							// below then clears the partial result.
							if(!info.isAllOk()){break;}
							cur_ps = createDstEvent(cur_d, info);
							if(cur_ps!=null)
							{
								this.addOtherEvent(cur_ps);
							}
						}
						
						break;
					case Planning_Received:
						// Received requests use only the first detail: the destination becomes
						// my_event and the source becomes the single other event.
						cur = details.entrySet().iterator().next().getValue();
						this.my_event = createDstEvent(cur, info);
						cur_ps = createSrcEvent(cur, info);
						if(cur_ps!=null)
						{
							this.addOtherEvent(cur_ps);
						}
						break;
					default: break;
					}
					
					if(info.isAllOk())
					{
						this.event_population_successful = true;
					}
					else
					{
						// On failure both event fields are emptied and the flag stays false, so
						// the next call tries again.
						this.my_event = null;
						this.other_events.clear();
					}
				}
			}
		}
		return this.event_population_successful;
	}

	
	
	/* Implemento IZCalendarEventProvider */
	
	@Override
	public List<? extends IZCalendarEventsMgr> provideEventsManagerByDateRange(
			Context context, IHRDateRange range, IErrorInfo error) {
		// Ignores context and range and always offers this instance as the only manager.
		List<IZCalendarEventsMgr> result = new ArrayList<IZCalendarEventsMgr>();
		result.add(this);
		return result;
	}
	
	/* Implemento IZCalendarEventsMgr */
	
	@Override
	public int getProviderUID() {
		return PROVIDER_UID_BASE;
	}

	@Override
	public String getProviderTitle() {
		return "Shift_request";
	}

	@Override
	public int getProviderColor(Context context) {
		return 0;
	}

	@Override
	public String getSummary(Context context, boolean shortFormat) {
		return null;
	}

	@Override
	public boolean canModify() {
		return false;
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
	public IHRDateRange getBoundary() {
		// Boundary is the master's date range, so master must be loaded.
		return this.master.getDateRange();
	}

	@Override
	public List<IZCalendarDayInfo> getDaysInfo(IHRDateRange range) {
		List<IZCalendarDayInfo> result = new ArrayList<IZCalendarDayInfo>();
		// The whole request is shown as one day info, namely this instance.
		result.add(this);
		return result;
	}

	@Override
	public List<IZCalendarEvent> getEventsList(IHRDateRange range) {
		List<IZCalendarEvent> result = new ArrayList<IZCalendarEvent>();
		// The range argument is never used, which is why callers below pass null or an empty
		// range; each call also rewrites the events' titles and calendar type.
		if(my_event!=null){
			switch (this.master.getStatus()) {
			case Approved:
			case Pending:
				// Approved or pending requests label my_event as the previous shift and the others
				// as accepted; any other status uses current and proposed.
				my_event.setCustomSummaryTitleResourceIdForRequestCalendar(R.string.previous_shift);
				break;
			default:
				my_event.setCustomSummaryTitleResourceIdForRequestCalendar(R.string.current_shift);
				break;
			}
			my_event.setOnCalendarType(1);
			result.add(my_event);
		}
		// other_events must be non-null here, which holds after either populate method or
		// factoryNewFromMyEvent.
		if(other_events.size()>0){
			for(HRPlanningEvent_Shift other : other_events.values()){
				switch (this.master.getStatus()) {
				case Approved:
				case Pending:
					other.setCustomSummaryTitleResourceIdForRequestCalendar(R.string.accepted_shift);
					break;
				default:
					other.setCustomSummaryTitleResourceIdForRequestCalendar(R.string.proposed_shift);
					break;
				}
				other.setOnCalendarType(1);
				result.add(other);
			}
		}
		return result;
	}

	@Override
	public List<IZCalendarEvent> getAllEvents() {
		
		return getEventsList(new HRDateRange());
	}

	@Override
	public List<IZCalendarEvent> getEventsByGroup(IZCalendarEventGroup group) {
		
		return new ArrayList<IZCalendarEvent>();
	}

	@Override
	public List<IZCalendarEvent> getEventsByDatesAndGroup(IHRDateRange range,
			IZCalendarEventGroup group) {

		return new ArrayList<IZCalendarEvent>();
	}

	@Override
	public List<IZCalendarEvent> getGroupedEvents(IZCalendarEvent proto) {
		return new ArrayList<IZCalendarEvent>();
	}

	/* implemento IZCalendarDayInfo */
	
	@Override
	public boolean hasEvents() {

		// Builds the full event list, with its title updates, just to count it.
		return (getEventsCount() > 0);
	}

	@Override
	public IHRDate getDate() {
		// The day shown is the master's start date, not a date of any event.
		return master.getStartDate();
	}

	@Override
	public List<IZCalendarEvent> getEventsOfDay() {

		return getEventsList(null);
	}

	@Override
	public int getEventsCount() {
		return getEventsList(null).size();
	}

	@Override
	public boolean containsEvent(IZCalendarEvent event) {
		// The range built from the event is ignored by getEventsList, so this checks the whole
		// list, which is never null.
		List<IZCalendarEvent> list = getEventsList(new HRDateRange(event.getStartDate(),event.getEndDate()));
		if(list!=null){
			return list.contains(event);
		}
		return false;
	}

	@Override
	public int getEventsCountByType(int type) {

		return 0;
	}

	/* implemento IZCalendarEventsMgr */
	
	@Override
	public IErrorInfo getErrorState() {
		// Returns a new, empty error info each time; errors from loading or populating are not
		// kept here.
		return new errorInfo();
	}

	public HRPlanningEvent_Shift getMyEvent() {
		return this.my_event;
	}
	
	public List<HRPlanningEvent_Shift> getOtherEvents() {
		// Null tells callers events were never built; otherwise the result is a copy.
		if(this.other_events == null)
		{
			return null;
		}
		return new ArrayList<HRPlanningEvent_Shift>(this.other_events.values());
	}

	public boolean isAgreed() {
		// A missing master reads as not agreed instead of throwing.
		return this.master != null && this.master.getPlanningAgreed();
	}

	public void clearOtherEvents() {
		this.other_events.clear();
	}

	public HRRequest_PlanningDetail getDetailFromOtherEvent(
			String event_shift_uuid) {
		
		// details must already be loaded, for example through getDaoDetails or isDaoPopulated.
		if(this.details.containsKey(event_shift_uuid))
		{
			return this.details.get(event_shift_uuid);
		}
		return null;
	}
	
	
	/* Dopo che un richiesta è stata inviata, e si prova ad aprire da lista richieste,
	 * si inizializzano gli eventi relativi alla richiesta in modo lean,
	 * ovvero con i soli campi significativi, contrariamente
	 * a PopulateEvent che presuppone di partire dal calendario operatore come
	 * base di sviluppo delle nuove richieste*/
	public void MaterializeEventsFromRequestDetail(errorInfo info) {
		// Uses only loaded details and does not load them; it also leaves
		// event_population_successful unchanged, so a later PopulateEvents rebuilds the events.
		if(details!=null && details.values().size()>0){
			HRRequest_PlanningDetail detail = details.values().iterator().next();
			
			// Same orientation as the received case of PopulateEvents: destination is my_event,
			// source is the other event.
			this.my_event = materializeDestinationFromPlanningDetail(detail, info);
			HRPlanningEvent_Shift other = materializeSourceFromPlanningDetail(detail, info);
			if(this.other_events == null){
				this.other_events = new ArrayMap<String, HRPlanningEvent_Shift>();
			}
			if(other!=null){
				this.addOtherEvent(other);
			}
		}
	}

	private HRPlanningEvent_Shift materializeSourceFromPlanningDetail(
			HRRequest_PlanningDetail detail, errorInfo info) {
		
		HRPlanningEvent_Shift result = new HRPlanningEvent_Shift();
		
		HRShiftHUT shf = new HRShiftHUT();
		shf.setCompanyId(detail.getShiftCompanyId());
		shf.setShiftId(detail.getSrcShiftId());
		// A shift or employee lookup that fails leaves that part unset, but the error in info
		// makes the method return null below.
		if(shf.getByPrimaryKey(info)){
			HRPlanningDaoShift daoShift = HRPlanningDaoShift.factoryFromShift(shf, detail.getSrcDate(),detail.getSrcEmpIdent());
			result.setShift(daoShift);
		}
		
		HREmployee emp = new HREmployee();
		emp.setCompanyId(detail.getSrcCompanyId());
		emp.setEmpId(detail.getSrcEmpId());
		if(emp.getByPrimaryKey(info)){
			result.setSbjInfo(emp.getHRSbjInfo());
		}
		
		// Any error already in info, even one from an earlier step, makes this return null.
		if(info.isAllOk()){
			return result;
		}
		return null;
	}
	
	private HRPlanningEvent_Shift materializeDestinationFromPlanningDetail(
			HRRequest_PlanningDetail detail, errorInfo info) {
		
		HRPlanningEvent_Shift result = new HRPlanningEvent_Shift();
		
		HRShiftHUT shf = new HRShiftHUT();
		shf.setCompanyId(detail.getShiftCompanyId());
		shf.setShiftId(detail.getDstShiftId());
		if(shf.getByPrimaryKey(info)){
			HRPlanningDaoShift daoShift = HRPlanningDaoShift.factoryFromShift(shf, detail.getDstDate(),detail.getDstEmpIdent());
			result.setShift(daoShift);
		}
		
		HREmployee emp = new HREmployee();
		emp.setCompanyId(detail.getDstCompanyId());
		emp.setEmpId(detail.getDstEmpId());
		if(emp.getByPrimaryKey(info)){
			result.setSbjInfo(emp.getHRSbjInfo());
		}
		
		if(info.isAllOk()){
			return result;
		}
		return null;
	}

	/* true se uno degli altri eventi cade nello stesso giorno di my_event */
	public boolean hasRequestOnSameDay() {
		// Needs my_event and other_events to be set, as after a populate call; a null other_events
		// makes getOtherEvents return null here.
		for(HRPlanningEvent_Shift ev:getOtherEvents()){
			if(ev.getStartDate().isSameDate(my_event.getStartDate())){
				return true;
			}
		}
		return false;
	}

}
