/*
 * Holds one employee's timesheet for one request window: it loads day records, hour items,
 * production quantities and attendance from the local database into memory, serves them to a
 * calendar view, saves edits back in one transaction, and builds or consumes web-service JSON. A
 * load call (LoadData, or loadTimesheetsByRange for several windows) fills days, events and
 * quantities. Those collections are then shared by the calendar methods, by SaveData and by
 * serializeToWebService_SendTimesheet. ProcessTimesheetData works straight on database rows from a
 * server reply and does not touch the in-memory collections. Events and quantities get calendar
 * ids from calendar_id_counter, which is seeded from the window's start date during loading.
 */
package com.renvalor.hrobjects.GTL;

import static com.renvalor.hrinterfaces.IHRRequest.WorkflowModule.WF_Teamwork;
import static com.renvalor.hrinterfaces.IHRRequest.WorkflowModule.WF_Timesheet;

import android.util.Log;

import androidx.collection.ArrayMap;

import com.renvalor.commoninterfaces.calendar.IZCalendarDayInfo;
import com.renvalor.commoninterfaces.calendar.IZCalendarEvent;
import com.renvalor.commoninterfaces.calendar.IZCalendarEventGroup;
import com.renvalor.commoninterfaces.calendar.IZCalendarEventsMgr;
import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.datetime.HRDateRangeIterator;
import com.renvalor.commonobjects.datetime.HRNanoTimer;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.error.errorItem;
import com.renvalor.commonobjects.exceptions.IllegalConditionException;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.logger.Logger;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.GTL.IHRRequestGTL;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW;
import com.renvalor.hrinterfaces.GTL.IHRTimesheet;
import com.renvalor.hrinterfaces.GTL.IHRTimesheetItemData;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRRequest;
import com.renvalor.hrobjects.HRW.HRTargetsHRW;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;
import com.renvalor.hrobjects.app.HRfunctions;
import com.renvalor.hrobjects.webservices.HRTimesheetErrorParser;
import com.renvalor.hrobjects.webservices.HRWS_GTL_SendTimesheet;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Acts both as the timesheet model and as the calendar's event manager: the calendar reads days
 * and events through the IZCalendarEventsMgr methods and edits them through addEvent and
 * removeEvent.
 */
public class HRTimesheet implements IHRTimesheet, IZCalendarEventsMgr {
    /**
     * Set only when a load call finishes with no errors; serializeToWebService_SendTimesheet
     * refuses to run while it is false.
     */
    protected boolean loaded = false;
    /**
     * Set by every load path; SaveData, canModify, getDuration and the serializers dereference it
     * without a null check, so a load must come first.
     */
    protected HRRequest_Timesheet request;

    /**
     * False when loading had to create a local draft; SaveData then asks for a new local draft
     * number once and sets this true after a successful save, so later saves reuse that number.
     */
    protected boolean request_found;

    protected IHREmpIdent employee;

    protected IHRDateRange dates;
    /**
     * One entry per date of the window, created up front in internalLoadData, so getDayInfo
     * returns null only for dates outside the window.
     */
    protected TreeMap<IHRDate, HRTimesheetDayInfo> days;
    protected List<HRTimesheetEvent> events;
    protected List<HRProductionQuantityItemData> quantities;
    /**
     * Base for calendar ids: loaded items add it to their own id, and addEvent pre-increments it,
     * so new events get base+1, base+2 and so on.
     */
    protected long calendar_id_counter;

    // used to optimize Timesheet save process.
    private HashMap<IHRDate, HRTimesheetItemData.ServerReferences> references;

    /**
     * Reset at the start of each ProcessTimesheetData run and set when any incoming timesheet or
     * quantity item is flagged as modified locally.
     */
    private boolean local_modified_item_found;

    /**
     * JSON keys used by both the send serializers and ProcessTimesheetData; "quantities" and
     * "note_tw" are written as literals instead.
     */
    public static final String JSON_ERRORS = "errors";
    public static final String JSON_ATTENDANCE = "attendances";
    public static final String JSON_TIMESHEET = "timesheet";
    public static final String JSON_TEAMWORK = "teamwork";
    public static final String JSON_req_number = "idrequest";
    public static final String JSON_req_notes = "noterequest";

    /**
     * Clears the loaded state and the per-load collections but leaves request_found, references
     * and calendar_id_counter as they are; the load paths call it before loading and again on
     * failure, so a failed load leaves null collections.
     */
    private void Invalidate() {
        loaded = false;

        employee = null;

        dates = null;

        request = null;

        days = null;
        events = null;
        quantities = null;
    }

    public IHRDateRange getDateRange() {
        return dates;
    }

    public IHREmpIdent getEmpIdent() {
        return employee;
    }

    public boolean getLocalModifiedItemFound() {
        return local_modified_item_found;
    }

    public IHRRequestGTL.RequestDuration getDuration() {
        return request.getTimesheetDuration();
    }

    public HRRequest_Timesheet getRequest() {
        return request;
    }

    /* *********** timesheet data access *********** */

    public HRTimesheetDayInfo getDayInfo(IHRDate date) {
        // Returns null for a date outside the window; it throws if no load has run, because days
        // is still null then.
        return days.get(date);
    }

    /**
     * Returns a new list in the TreeMap's key order, so callers can change the list without
     * touching the map.
     */
    public List<HRTimesheetDayInfo> getAllDaysInfo() {
        return new ArrayList<>(days.values());
    }

    /* *************************************************************************************** */
    /* ***** data management methods
    /* *************************************************************************************** */

    public void SetData(final IHREmpIdent employee, final IHRDateRange dates) {
        // Only stores the pair; internalLoadData calls it first so that the counter and iterators
        // below read the new range.
        this.employee = employee;
        this.dates = dates;
    }

    /**
     * The range must be exactly the request window that starts on its start date for the given
     * duration; a range that starts on the right day but ends elsewhere fails the equals check and
     * reports an error instead of loading. After that it looks up the stored request, creates a
     * local draft if none exists, and then loads the data, stopping at the first error.
     */
    private boolean LoadData(final IHREmpIdent employee, final IHRDateRange dates, final IHRRequestGTL.RequestDuration duration, errorInfo info) {
        Invalidate();

        try {
            // The window is derived from the start date only, so checking equality with the whole
            // range also checks the end date.
            IHRDateRange requestWindow = HRRequestGTL.getRequestWindowByDate(dates.getStartDate(), duration);
            if (! dates.equals(requestWindow)) {
                errorItem error = new errorItem();
                error.setNativeErrorMessageIdWithParams(R.string.date_range_not_consistent, dates.toString(), duration.toString());
                info.addError(error);
            }

            // Each later step runs only while info has no errors, so one failure skips the search,
            // the draft creation and the loading.
            if (info.isAllOk()) {
                request = new HRRequest_Timesheet();
                this.request_found = request.SearchTimesheet(employee, dates, info);
                if (info.isAllOk()) {
                    if (!this.request_found) {
                        // The draft is only created in memory here; its number is assigned in
                        // SaveData, where request_found is still false.
                        request.CreateLocalDraft(employee, dates, duration, info);
                    }

                    if (info.isAllOk()) {
                        internalLoadData(employee, dates, info);
                    }
                }
            }
        }
        catch (Exception e) {
            Logger.Log(e);
            info.addError(new errorItem(e));
        }

        // Exceptions have already been turned into errors in info, so this single check covers
        // both reported and thrown failures.
        if (info.isAllOk()) {
            loaded = true;
        }
        else {
            Invalidate();
        }
        return loaded;
    }

    /**
     * Loads from a request already in hand and skips the window check; request_found is true
     * because the request exists.
     */
    public boolean LoadData(final HRRequest_Timesheet request_t, errorInfo info) {
        Invalidate();

        request = request_t;
        this.request_found = true;

        // The employee and range come from the request itself, so the timesheet window is the
        // request's window.
        internalLoadData(request_t.getEmpIdent(), request_t.getDateRange(), info);

        if (info.isAllOk()) {
            loaded = true;
        }
        else {
            Invalidate();
        }
        return loaded;
    }

    /**
     * Fills days, events, quantities and attendance in that order from four separate database
     * iterations. Any iteration that ends with errors stops the method before the next one runs.
     * An IllegalConditionException thrown for a date outside the window, or for a second
     * attendance row on the same day, is caught below and reported as an error.
     */
    private void internalLoadData(final IHREmpIdent p_employee, final IHRDateRange p_dates, final errorInfo info) {
        try {
            // The counter packs the start date into decimal digits: for year 2024, month value 3
            // and day 15 it is ((24*100+3)*100+15)*10000 = 240315*10000 = 2403150000.
            SetData(p_employee, p_dates);

            //calculation of the id_counter_start for calendar_events
            calendar_id_counter = ((dates.getStartDate().getYear() % 100 * 100 + dates.getStartDate().getMonth()) * 100 + dates.getStartDate().getDayOfMonth()) * 10000; // * 10000 to leave space to the event_id (as calendar_id = subscript of the event in list events) for new events

            // The entity list order fixes the column suffix used below: entity at index n takes
            // its description from column "desc_e" plus n, and it fills slot n of each event's
            // entity tuple.
            HRModuleConfigGTL amc = (HRModuleConfigGTL) AppConfiguration.getModel().getModule("AP405").getModuleConfig();

            List<HREntitiesMgr.EntityItem> entities = amc.getEntitiesManager().getEntities();
            int readEntities;

            // day info loading
            days = new TreeMap<>();
            // Creates an empty day record for every date, including days with no data, so the
            // later loops can attach data by date.
            for (HRDateRangeIterator iterator = new HRDateRangeIterator(dates); iterator.hasNext(); ) {
                IHRDate date = iterator.next();

                HRTimesheetDayInfo dd = new HRTimesheetDayInfo();
                dd.date = date;
                dd.owner = this;
                days.put(date, dd);
            }

            // Timesheet event (= ordinary + overtime) loading
            events = new ArrayList<>();

            // refereneces Map(date, serverrefs) to optimize Save
            references = new HashMap<>();

            // The container carries the open statement across calls; iterateTimesheetEvents
            // returns the next row or null at the end, and getStmtIterate below reads extra
            // columns of that same row.
            DbIteratorContainer iteratorTimesheetEvents = new DbIteratorContainer();
            HRTimesheetItemData currentTimesheetItemData = new HRTimesheetItemData();
            HRTimesheetEvent currentEvent = null;

            // items are read one day beyond each end of the range; only in-range items become events
            HRDateRange rangeExt = new HRDateRange(dates.getStartDate().addDays(-1), dates.getEndDate().addDays(1));
            // Rows from the neighbouring days are read only so that mapReferences can record their
            // server references; the date check below keeps them out of events.
            while (true) {
                currentTimesheetItemData = currentTimesheetItemData.iterateTimesheetEvents(iteratorTimesheetEvents, p_employee, rangeExt, info);
                if ((currentTimesheetItemData == null) || !info.isAllOk())
                    break;

                // Marks the row as coming from the database, so SaveData does not ask for a new
                // item number for it.
                currentTimesheetItemData.persistent = true;

                // Only items dated inside the window become events.
                if (dates.containsDate(currentTimesheetItemData.getItemDate())) {

                    // An overtime row is merged into the previous event only when that event has
                    // ordinary hours and no overtime yet, and isSameTimesheetEvent matches. Any
                    // other row opens a new event: for example ordinary then matching overtime
                    // gives one event, while overtime then ordinary gives two.
                    if (currentEvent == null || currentEvent.ordinaryHours == null || currentEvent.overtimeHours != null || currentTimesheetItemData.getWorkedTypeId() != IHRTimesheetItemData.ItemKind.Overtime || !currentTimesheetItemData.isSameTimesheetEvent(currentEvent.ordinaryHours)) {
                        // create a new Timesheet event in order to hold the item data
                        currentEvent = new HRTimesheetEvent();
                        currentEvent.date = currentTimesheetItemData.getItemDate();
                        currentEvent.owner = this;
                        // calendar_id already holds the event's own id, so adding the date-based
                        // counter makes ids unique across windows.
                        currentEvent.calendar_id += calendar_id_counter;

                        switch (currentTimesheetItemData.getWorkedTypeId()) {
                            case Ordinary:
                                currentEvent.ordinaryHours = currentTimesheetItemData;
                                break;
                            case Overtime:
                                currentEvent.overtimeHours = currentTimesheetItemData;
                                break;
                        }

                        // Descriptions are read from the current row of the same statement, so
                        // this must happen before the next iterate call moves the cursor.
                        DbQuery stmt = iteratorTimesheetEvents.getStmtIterate();
                        readEntities = 0;
                        while ((readEntities < entities.size()) && info.isAllOk()) {
                            String entityCode = currentTimesheetItemData.getEntityByType(entities.get(readEntities).getType());
                            String entityDescription = stmt.getValue("desc_e"+readEntities, entityCode);
                            currentEvent.getEntitiesTuple().getIdents().get(readEntities).setCode(entityCode);
                            currentEvent.getEntitiesTuple().getIdents().get(readEntities).setDescription(entityDescription);

                            readEntities++;
                        }
                        // Only new events are added here; the merge branch below changes an event
                        // that is already in the list.
                        events.add(currentEvent);
                    } else {
                        // Reached only for an overtime row that completes an ordinary-only event.
                        currentEvent.overtimeHours = currentTimesheetItemData;
                    }
                }

                // Runs for every row, including the out-of-window neighbours, so SaveData can
                // later copy references onto items that lack them.
                mapReferences(currentTimesheetItemData);
            }
            if (!info.isAllOk())
                return;

            // day data (from timesheet) loading
            DbIteratorContainer iteratorTimesheetDayData = new DbIteratorContainer();
            HRTimesheetDayData currentTimesheetDayData = new HRTimesheetDayData();

            while (true) {
                // Day data is read for the window only; there is at most one record per date, and
                // a later row for the same date overwrites the earlier one.
                currentTimesheetDayData = currentTimesheetDayData.iterateTimesheet(iteratorTimesheetDayData, p_employee, dates, info);
                if ((currentTimesheetDayData == null) || !info.isAllOk())
                    break;

                // A row dated outside the window throws, which the outer catch turns into an error
                // in info.
                if (! days.containsKey(currentTimesheetDayData.getItemDate()))
                    IllegalConditionException.throwNew();

                days.get(currentTimesheetDayData.getItemDate()).day_data = currentTimesheetDayData;
            }
            if (!info.isAllOk())
                return;

            // quantity events data loading
            quantities = new ArrayList<>();
            // When quantity filling is disabled the list stays empty but not null, so the calendar
            // and save code see no quantities.
            if (HRfunctions.allowQuantityFillingGTL_TSH()) {
                DbIteratorContainer iteratorTimesheetQuantityEvents = new DbIteratorContainer();
                HRProductionQuantityItemData currentTimesheetQuantityItemData = new HRProductionQuantityItemData();

                while (true) {
                    currentTimesheetQuantityItemData = currentTimesheetQuantityItemData.iterateTimesheetQuantityEvents(iteratorTimesheetQuantityEvents, p_employee, dates, info);
                    if ((currentTimesheetQuantityItemData == null) || !info.isAllOk())
                        break;

                    currentTimesheetQuantityItemData.owner = this;
                    // Same id scheme as the hour events: the item's own id plus the date-based
                    // base.
                    currentTimesheetQuantityItemData.calendar_id += calendar_id_counter;

                    DbQuery stmt = iteratorTimesheetQuantityEvents.getStmtIterate();
                    readEntities = 0;
                    while ((readEntities < entities.size()) && info.isAllOk()) {
                        String entityCode = currentTimesheetQuantityItemData.getEntityByType(entities.get(readEntities).getType());
                        String entityDescription = stmt.getValue("desc_e"+readEntities, entityCode);
                        currentTimesheetQuantityItemData.getEntitiesTuple().getIdents().get(readEntities).setCode(entityCode);
                        currentTimesheetQuantityItemData.getEntitiesTuple().getIdents().get(readEntities).setDescription(entityDescription);

                        readEntities++;
                    }
                    quantities.add(currentTimesheetQuantityItemData);
                }
            }

            // Guards the attendance step when the quantity loop stopped on an error.
            if (!info.isAllOk())
                return;

            // attendance data loading
            DbIteratorContainer iteratorTimesheetAttendanceData = new DbIteratorContainer();
            HRTimesheetAttendanceData currentTimesheetAttendanceData = new HRTimesheetAttendanceData();

            while (true) {
                // Each date may carry only one attendance record; a second one for a date throws.
                currentTimesheetAttendanceData = currentTimesheetAttendanceData.iterateTimesheet(iteratorTimesheetAttendanceData, p_employee, dates, info);
                if ((currentTimesheetAttendanceData == null) || !info.isAllOk())
                    break;

                if (! days.containsKey(currentTimesheetAttendanceData.getItemDate()))
                    IllegalConditionException.throwNew();

                if (days.get(currentTimesheetAttendanceData.getItemDate()).hasAttendanceData())
                    IllegalConditionException.throwNew();

                days.get(currentTimesheetAttendanceData.getItemDate()).setAttendanceData(currentTimesheetAttendanceData);
            }
        }
        catch (Exception e) {
            Logger.Log(e);
            info.addError(new errorItem(e));
        }
    }

    /**
     * Writes the request, the day records, the hour items and, if enabled, the quantities inside
     * one database transaction, then syncs the registered tables. The first error leaves the
     * labelled block, and the transaction is rolled back. The sync context is created first; if
     * that fails, no transaction is opened.
     */
    public void SaveData(errorInfo info) {
        DbSyncContext sync_mgr = new DbSyncContext();
        sync_mgr.create("HR", info);

        if (info.isAllOk()) {
            DbSelector.get().beginTransaction(info);

            // on error, leaves the block and rolls back the transaction
            save:
            if (info.isAllOk()) {
                try {
                    // A local draft gets its number only on its first save; request_found becomes
                    // true at the end, so later saves skip this.
                    if (! this.request_found) {
                        request.setNextLocalDraftNumber(info);
                        if (! info.isAllOk())
                            break save;
                    }

                    // The request is stored before its rows, so a failure here rolls back before
                    // any row is written.
                    request.doReplace(info);
                    if (! info.isAllOk())
                        break save;

                    // Each table is registered with the sync manager for this employee and range
                    // before its rows are stamped and written; syncTables at the end works on
                    // these registrations.
                    sync_mgr.getSyncManager().addSyncTable(HRTimesheetDayData.getTableNameSTATIC(), employee.getCompanyId(), employee.getEmpId(), dates);
                    for (HRTimesheetDayInfo oDi : days.values()) {
                        if (oDi.day_data == null)
                            continue;

                        sync_mgr.setSyncStamp(oDi.day_data);
                        oDi.day_data.doReplace(info);

                        if (!info.isAllOk())
                            break save;
                    }

                    sync_mgr.getSyncManager().addSyncTable(HRTimesheetItemData.getTableNameSTATIC(), employee.getCompanyId(), employee.getEmpId(), dates);
                    // Ordinary and overtime items are saved separately but in the same way: a
                    // number is assigned if the item is new, then it is stamped, given server
                    // references, and replaced.
                    for (int i = 0; i < events.size(); i += 1) {
                        if (events.get(i).ordinaryHours != null) {
                            // Items added in memory are not persistent and have no item number
                            // yet, so they get one before being written.
                            if (!events.get(i).ordinaryHours.persistent) {
                                events.get(i).ordinaryHours.getNextItemNumber(info);
                                if (! info.isAllOk())
                                    break save;
                            }
                            // The stamp is set before doReplace so the stored row carries this
                            // save's sync stamp.
                            sync_mgr.setSyncStamp(events.get(i).ordinaryHours);
                            // optimization: retrieve server references information (loaded separation)
                            updateReferences(events.get(i).ordinaryHours);
                            events.get(i).ordinaryHours.doReplace(info);

                            if (! info.isAllOk())
                                break save;
                        }

                        if (events.get(i).overtimeHours != null) {
                            if (!events.get(i).overtimeHours.persistent) {
                                events.get(i).overtimeHours.getNextItemNumber(info);
                                if (! info.isAllOk())
                                    break save;
                            }
                            sync_mgr.setSyncStamp(events.get(i).overtimeHours);
                            // optimization: retrieve server references information (loaded separation)
                            updateReferences(events.get(i).overtimeHours);

                            events.get(i).overtimeHours.doReplace(info);

                            if (! info.isAllOk())
                                break save;
                        }
                    }

                    // Quantities are saved only when the feature is enabled, which mirrors the
                    // loading step.
                    if (HRfunctions.allowQuantityFillingGTL_TSH()) {
                        sync_mgr.getSyncManager().addSyncTable(HRProductionQuantityItemData.getTableNameSTATIC(), employee.getCompanyId(), employee.getEmpId(), dates);
                        if (quantities != null) {
                            // mappa data item crc (idx minimo per crc)
                            ArrayMap<String, Long> crcs = new ArrayMap<>();
                            // Records, for each ISO date, the crc of the first quantity in list
                            // order that has a positive one: for items on one date with crcs 0, 77
                            // and 90, the map holds 77.
                            for (int i = 0; i < quantities.size(); i += 1) {
                                if (!crcs.containsKey(quantities.get(i).getItemDate().toISO8601())) {
                                    if (quantities.get(i).getCrc() > 0)
                                        crcs.put(quantities.get(i).getItemDate().toISO8601(), quantities.get(i).getCrc());
                                }
                            }

                            // Each quantity not yet serialized gets a new item number, and every
                            // quantity is then stamped and written.
                            for (int i = 0; i < quantities.size(); i += 1) {
                                if (!quantities.get(i).isSerialized()) {
                                    quantities.get(i).getNextItemNumber(info);

                                    if (!info.isAllOk())
                                        break save;
                                }

                                sync_mgr.setSyncStamp(quantities.get(i));

                                // A quantity with crc 0 takes its date's crc from the map, so in
                                // the 0, 77, 90 example the first item is saved with 77; dates
                                // with no positive crc keep 0.
                                if (quantities.get(i).getCrc() == 0 && crcs.containsKey(quantities.get(i).getItemDate().toISO8601())) {
                                    quantities.get(i).setCrc(crcs.get(quantities.get(i).getItemDate().toISO8601()));
                                }

                                quantities.get(i).doReplace(info);

                                if (!info.isAllOk())
                                    break save;
                            }
                        }
                    }

                    // Runs only when every write above succeeded, since each error path leaves the
                    // block before reaching it.
                    sync_mgr.getSyncManager().syncTables(info, false);
                }
                catch (Exception e) {
                    Logger.Log(e);
                    info.addError(new errorItem(e));
                }
            }

            // Errors from the block, from syncTables or from a caught exception all end in a
            // rollback.
            if (info.isAllOk())
                DbSelector.get().commit(info);
            else
                DbSelector.get().rollBack(info);
        }

        // Set after the transaction has been committed, so a failed save keeps the draft numbering
        // for the next attempt.
        if (info.isAllOk() && ! this.request_found) {
            this.request_found = true;
        }
    }

    /* *************************************************************************************** */
    /* ***** json serialization methods
    /* *************************************************************************************** */

    public JSONObjectExt serializeToWebService_SendTimesheet() throws Exception {
        // Needs a completed load, because it reads events, days and request.
        if (! loaded)
            IllegalConditionException.throwNew();

        JSONObjectExt jso = new JSONObjectExt();

        JSONArray ttitms = new JSONArray();
        // Each event adds one JSON item for ordinary hours and one for overtime where they exist;
        // both carry the daily notes of the event's date.
        for (int i = 0; i < events.size(); i += 1) {
            HRTimesheetEvent event = events.get(i);
            String notes = days.get(event.date).getDailyNotes();

            if (event.ordinaryHours != null)
                ttitms.put(event.ordinaryHours.serializeToWebService(getEmpIdent(), IHRRequest.WorkflowModule.WF_Timesheet, notes));

            if (event.overtimeHours != null)
                ttitms.put(event.overtimeHours.serializeToWebService(getEmpIdent(), IHRRequest.WorkflowModule.WF_Timesheet, notes));
        }
        jso.put(JSON_TIMESHEET, ttitms);

        if (HRfunctions.allowQuantityFillingGTL_TSH()) {
            JSONArray jarr_quantities = new JSONArray();
            errorInfo oError = new errorInfo();
            // Quantities are listed again from the database for the window, not taken from the
            // in-memory list, so unsaved quantity edits are not included.
            List<HRProductionQuantityItemData> all_quantities = HRProductionQuantityLister.list(getEmpIdent(), dates, oError);
            for (final HRProductionQuantityItemData qty : all_quantities) {
                jarr_quantities.put(qty.serializeToWebService());
            }
            jso.put("quantities", jarr_quantities);
        }

        errorInfo info = new errorInfo();
        // Day crcs are added for the window plus one day on each side, the same extended range
        // that loading reads items from.
        HRDateRange rangeExt = new HRDateRange(dates.getStartDate().addDays(-1), dates.getEndDate().addDays(1));
        HRTimesheetDayCrc.serializeWebServiceArrayTSH(jso, employee, rangeExt, info);

        if (!info.isAllOk())
            throw new Exception(info.toString());

        // The request notes are added last, under the noterequest key.
        jso.put(JSON_req_notes, request.getNotes());

        return jso;
    }

    /**
     * Builds the send-request payload for a stored request from database crcs only, without
     * loading a timesheet object; the same errorInfo is reused, so any earlier error stops at the
     * next check.
     */
    public static JSONObjectExt serializeToWebService_SendRequest(HRRequest_Timesheet timesheet) throws Exception {
        final IHREmpIdent employee = timesheet.getEmpIdent();
        final IHRDateRange dates = timesheet.getDateRange();

        JSONObjectExt jso = new JSONObjectExt();

        errorInfo info = new errorInfo();

        // Per-item crcs go under the timesheet key, in place of the full items that the timesheet
        // payload sends.
        JSONArray crcs = HRTimesheetItemData.getCRCsArraySerializedToWebService(employee, dates, info);
        if (!info.isAllOk())
            throw new Exception(info.toString());
        jso.put(JSON_TIMESHEET, crcs);

        if (HRfunctions.allowQuantityFillingGTL_TSH()) {
            crcs = HRProductionQuantityItemData.getCRCsArraySerializedToWebService(employee, dates, info);
            if (!info.isAllOk())
                throw new Exception(info.toString());

            jso.put("quantities", crcs);
        }

        // Uses the same one-day-wider range as the timesheet payload for day crcs.
        HRDateRange rangeExt = new HRDateRange(dates.getStartDate().addDays(-1), dates.getEndDate().addDays(1));
        HRTimesheetDayCrc.serializeWebServiceArrayTSH(jso, employee, rangeExt, info);

        if (!info.isAllOk())
            throw new Exception(info.toString());

        jso.put(JSON_req_notes, timesheet.getNotes());

        return jso;
    }

    /* *************************************************************************************** */
    /* ***** json de-serialization methods
    /* *************************************************************************************** */

    public void ProcessTimesheetData(JSONObjectExt data, boolean rebuild_all, IHRRequest.WorkflowModule module, DbSyncContext sync, errorInfo info) throws JSONException {
        // Timesheet path: no teamwork request, no targets and no progress publisher; the private
        // overload uses hrw only in teamwork branches, so passing null here stays on the timesheet
        // paths.
        ProcessTimesheetData(data, rebuild_all, module, null, null, null, sync, info);
    }

    /**
     * Teamwork path driven by a target set; its employee list decides which employees' rows are
     * deleted before inserting.
     */
    public void ProcessTimesheetDataTMW(JSONObjectExt data, boolean rebuild_all, HRTargetsHRW hrw, IProgressPublisher oPublisher, DbSyncContext sync, errorInfo info) throws JSONException {
        ProcessTimesheetData(data, rebuild_all, IHRRequest.WorkflowModule.WF_Teamwork, null, hrw, oPublisher, sync, info);
    }

    /**
     * Teamwork path for one request: it passes an empty HRTargetsHRW, and the deletes work through
     * the request instead of an employee list.
     */
    public void ProcessTimesheetDataTMW(JSONObjectExt data, boolean rebuild_all, IHRRequestTMW request, DbSyncContext sync, errorInfo info) throws JSONException {
        ProcessTimesheetData(data, rebuild_all, IHRRequest.WorkflowModule.WF_Teamwork, request, new HRTargetsHRW(), null, sync, info);
    }

    /**
     * Applies a server reply to the local database in a fixed order: attendance, errors, timesheet
     * or teamwork items with day notes, teamwork notes, then quantities. Each section deletes the
     * local rows it replaces and then inserts the incoming ones. pRebuild_all decides whether the
     * whole range is cleared up front or only the days that changed. The fields employee and dates
     * must already be set for the timesheet module, because both are used without null checks.
     */
    private void ProcessTimesheetData(JSONObjectExt pData, boolean pRebuild_all, IHRRequest.WorkflowModule module, IHRRequestTMW hr_req_tmw, HRTargetsHRW hrw, final IProgressPublisher oPublisher, DbSyncContext sync_mgr, errorInfo info) throws JSONException {
        // Progress is published on every 50th element, starting with element 0.
        final int publish_frequency = 50;
        // ausiliario per teamwork
        ArrayList<Integer> days_processed = new ArrayList<>();

        // The timer only feeds the timing log lines and does not change processing.
        HRNanoTimer timer = new HRNanoTimer();
        timer.Start();
        Log.i("ProcessTimesheetData ", "Time" + timer.getCurrentMSecs());

        // process Attendance data
        if (pData.has(JSON_ATTENDANCE)) {
            HRTimesheetAttendanceData ld_att = new HRTimesheetAttendanceData();
            // Attendance is replaced for the whole range: one employee in timesheet mode, every
            // target employee in teamwork mode, and then the rows are inserted.
            if (module == WF_Timesheet) {
                ld_att.setHREmpIdent(employee);
                HRTimesheetAttendanceData.deleteByEmployeeDateRange(employee, dates, module, info);
            } else if (module == WF_Teamwork) {
                HRTimesheetAttendanceData.deleteByEmployeesDateRange(hrw.getEmpIdentList(), dates, module, info);
            }
            JSONArray jarr_att = pData.getJSONArray(JSON_ATTENDANCE);
            int len = jarr_att.length();

            // The loop stops at the first error; the progress value i*5/len stays below 5, for
            // example 100*5/200 = 2.
            for (int i = 0; (i < len) && info.isAllOk(); i += 1) {
                ld_att.fromWebServiceValues(JSONObjectExt.getCopy(jarr_att.getJSONObject(i)), module);
                ld_att.doReplace(info);
                if (i % publish_frequency == 0 && oPublisher != null)
                    oPublisher.publishProgressInfo(R.string.gtl_timesheet_data_processing, i * 5 / len);
            }
            Log.i("ProcessTimesheetData ", "Attendance" + timer.getCurrentMSecs());
        }

        final HRTimesheetSendErrors errorsItem = new HRTimesheetSendErrors();
        // In teamwork mode company and employee come from each error entry instead.
        if (module == WF_Timesheet)
            errorsItem.setHREmpIdent(employee);

        // Old error rows are cleared when rebuilding or when new errors arrive, so stale errors do
        // not stay next to fresh ones.
        if (pRebuild_all || pData.has(JSON_ERRORS)) {
            if (module == WF_Timesheet) {
                HRTimesheetSendErrors.deleteByEmployeeDateRange(employee, dates, module, info);
            } else if (module == WF_Teamwork && dates != null) {
                HRTimesheetSendErrors.deleteByEmployeesDateRange(hrw.getEmpIdentList(), dates, module, info);
            }
        }

        // Several entries for the same employee and day are merged into one row: the messages are
        // joined with newlines, and the warning and error flags are combined with OR.
        if (pData.has(JSON_ERRORS)) {
            JSONArray jarr_errors = pData.getJSONArray(JSON_ERRORS);
            int len = jarr_errors.length();

            for (int i = 0; ((i < len) && info.isAllOk()); i += 1) {
                // errorsItem is reused for every entry, so its key fields are set again before
                // each lookup.
                HRTimesheetErrorParser err_item = HRTimesheetErrorParser.parse(JSONObjectExt.getCopy(jarr_errors.getJSONObject(i)));

                if (module == WF_Teamwork) {
                    errorsItem.setCompanyId(err_item.getCompanyId());
                    errorsItem.setEmpId(err_item.getEmployId());
                }

                errorsItem.setItemDate(err_item.Date());
                errorsItem.setWfModuleId(module);

                // Loads the existing row for this key, if there is one, so the new message is
                // appended to it.
                boolean found = errorsItem.getByPrimaryKey( info);
                if (!info.isAllOk())
                    break;

                // When no row exists, the leftovers from the previous entry are reset so they are
                // not carried into this key.
                if (!found) {
                    errorsItem.setInfos("");
                    errorsItem.setHasWarnings(false);
                    errorsItem.setHasErrors(false);
                }

                // For example, two entries for the same day with messages A (warning) and B
                // (error) produce infos "A\nB\n" with both flags true.
                errorsItem.setInfos(errorsItem.getInfos() + err_item.ErrorMessage() + "\n");
                errorsItem.setHasWarnings(errorsItem.getHasWarnings() || err_item.isWarning());
                errorsItem.setHasErrors(errorsItem.getHasErrors() || err_item.isError());

                errorsItem.doReplace(info);

                if (i % publish_frequency == 0 && oPublisher != null)
                    oPublisher.publishProgressInfo(R.string.gtl_teamwork_data_processing, i * 10 / len);
            }
            Log.i("ProcessTimesheetData ", "Errors " + timer.getCurrentMSecs());
        }

        // Reset here so the flag reflects only this reply.
        local_modified_item_found = false;
        // The item array is read from the timesheet key in timesheet mode and from the teamwork
        // key otherwise.
        String data_json_tag = module == WF_Timesheet ? JSON_TIMESHEET : JSON_TEAMWORK;
        if (pData.has(data_json_tag)) {
            HRTimesheetDayData ld = new HRTimesheetDayData();
            HRTimesheetItemData ld_tsh = new HRTimesheetItemData();
            ld_tsh.emptyValues();

            List<IHRDate> updated_crc_dates = null;

            // Day crcs are processed first; the returned dates are the days whose crc is new or
            // changed, and those days are cleared below.
            if (module == WF_Timesheet) {
                ld.setHREmpIdent(employee);
                ld_tsh.setHREmpIdent(employee);
                // retrieve the crc - new and updated - list of the days which have been changed
                updated_crc_dates = HRTimesheetDayCrc.processWebServiceArrayTSH(pData, employee, info);
            } else if (module == WF_Teamwork) {
                updated_crc_dates = HRTimesheetDayCrc.processWebServiceArrayTMW(pData, info);
            }

            // Three cases: rebuild clears the whole range; otherwise, the crc-changed dates are
            // cleared one day at a time; if no crc list came back, teamwork mode clears the range
            // and timesheet mode clears nothing up front.
            if (pRebuild_all) {
                if (module == WF_Timesheet) {
                    // removes requested dates TSHDays
                    ld.deleteDayRangeData(dates, info);

                    if (info.isAllOk())
                        HRTimesheetItemData.deleteDayRangeData(employee, dates, false, info);
                } else {
                    if (hr_req_tmw != null)
                        HRTimesheetItemData.deleteDayRangeDataByRequestTMW(dates, hr_req_tmw, false, info);
                    else
                        HRTimesheetItemData.deleteDayRangeDataTMW(hrw.getEmpIdentList(), dates, false, info);
                }
            } else if (updated_crc_dates != null) {
                // The third argument is true for dates outside this timesheet's range, so
                // neighbouring days are deleted in a different mode from in-range days.
                for (IHRDate solar_date : updated_crc_dates) {
                    if (! info.isAllOk())
                        break;

                    // Per-day deletes here use the employee in timesheet mode; in teamwork mode
                    // they run only for a single request.
                    if (module == WF_Timesheet) {
                        // removes the modified days TSHDays
                        boolean delete_local = dates.containsDate(solar_date);
                        HRTimesheetItemData.deleteDayRangeData(employee, solar_date.toOneDayRange(), !delete_local, info);
                    } else {
                        // removes the modified days TMWDays
                        if (hr_req_tmw != null) {
                            boolean delete_local = dates.containsDate(solar_date);
                            HRTimesheetItemData.deleteDayRangeDataByRequestTMW(solar_date.toOneDayRange(), hr_req_tmw, !delete_local, info);
                        }
                    }
                }
            } else {
                // Teamwork deletes either the request's days or, without a request, the days of
                // every target employee.
                if (module == WF_Teamwork) {
                    if (hr_req_tmw != null)
                        HRTimesheetItemData.deleteDayRangeDataByRequestTMW(dates, hr_req_tmw, false, info); //cancella i giorni della richiesta in TMWDays
                    else
                        HRTimesheetItemData.deleteDayRangeDataTMW(hrw.getEmpIdentList(), dates, false, info); // richieste massive: cancella tutti i giorni dei dipendenti
                }
            }

            JSONArray jarr_items = pData.getJSONArray(data_json_tag);
            int len = jarr_items.length();
            String db_note = null;
            IHRDate last_updated_date = null;

            // One reused item object is filled from each entry. The first time a date appears, the
            // previous date's note is stored, the day's old rows are deleted if not rebuilding,
            // and a starting item number is taken. Every item, including that first one, is then
            // written with its number plus one.
            for (int i = 0; (i < len) && info.isAllOk(); i += 1) {
                JSONObjectExt item = JSONObjectExt.getCopy(jarr_items.getJSONObject(i));

                ld_tsh.fromWebServiceValues(item, module);
                // Becomes true once any incoming item is marked as modified locally, and stays
                // true for the rest of the run.
                local_modified_item_found = local_modified_item_found || ld_tsh.local_modified;

                // se il giorno non e' stato trattato, cancella quello a db e salva il nuovo indice
                if (! days_processed.contains(ld_tsh.getItemDate().getJulianDay())) {
                    // when a new date is found, saves the notes of the previous date
                    if (module == WF_Timesheet && last_updated_date != null && db_note.trim().length() > 0) {
                        ld.setItemDate(last_updated_date);
                        ld.setNotes(db_note);
                        ld.doReplace(info);

                        if (!info.isAllOk())
                            break;
                    }

                    // When rebuilding, the whole range was already cleared above, so no per-day
                    // delete is needed.
                    if (!pRebuild_all) {
                        if (module == WF_Timesheet) {
                            boolean delete_local = dates.containsDate(ld_tsh.getItemDate());
                            HRTimesheetItemData.deleteDayRangeData(employee, ld_tsh.getItemDate().toOneDayRange(), !delete_local, info); //cancella quello a db se presente
                        } else if (hr_req_tmw != null) {
                            boolean delete_local = dates.containsDate(ld_tsh.getItemDate());
                            HRTimesheetItemData.deleteDayRangeDataByRequestTMW(ld_tsh.getItemDate().toOneDayRange(), hr_req_tmw, !delete_local, info);
                        }

                        if (!info.isAllOk())
                            break;
                    }

                    // Runs only for the first item of a date; later items of the same date keep
                    // counting up from here through the increment below.
                    ld_tsh.getNextItemNumber(info);
                }

                // Julian day numbers are used as the processed-date key, so each date is handled
                // as new only once per run.
                last_updated_date = ld_tsh.getItemDate();
                days_processed.add(ld_tsh.getItemDate().getJulianDay());
                // For example, if getNextItemNumber sets 4, the date's items are written as 5, 6,
                // 7.
                ld_tsh.setItemNr(ld_tsh.getItemNr() + 1);
                ld_tsh.doReplace(info);

                // db_note ends up holding the note of the last item read, so a date's stored note
                // is the one on its last item before a new date begins.
                if (item.has("noteday"))
                    db_note = item.getString("noteday");
                else
                    db_note = "";
            }
            // Writes the note of the final date, which the in-loop write never reaches; empty or
            // blank notes are not written.
            if (module == WF_Timesheet && last_updated_date != null && db_note.trim().length() > 0) {
                ld.setItemDate(last_updated_date);
                ld.setNotes(db_note);
                ld.doReplace(info);
            }
            Log.i("ProcessTimesheetData ", "Timesheet " + timer.getCurrentMSecs());
        }
        Log.i("ProcessTimesheetData ", "End Time " + timer.Stop());


        // Teamwork entity notes are handled only when the feature flag is on and the reply
        // contains note_tw.
        if (module == WF_Teamwork && AppConfiguration.getModel().getFeature("gtlNewRequestEntitiesNotesTmw").isEnabled()) {
            if (pData.has("note_tw")) {

                // Without rebuild, the request's old notes are deleted first; with rebuild, the
                // table is registered for sync after the inserts instead.
                if (!pRebuild_all && hr_req_tmw != null)
                    HRRequestEntitiesNotesTMW.deleteByRequest(hr_req_tmw, info);

                HRRequestEntitiesNotesTMW notesItem = new HRRequestEntitiesNotesTMW();
                // The sync stamp is set once on the reused item before the loop.
                sync_mgr.setSyncStamp(notesItem);

                JSONArray jarr_items = pData.getJSONArray("note_tw");

                for (int i = 0; i < jarr_items.length() && info.isAllOk(); i++) {
                    JSONObjectExt item = JSONObjectExt.getCopy(jarr_items.getJSONObject(i));

                    notesItem.emptyValues();
                    notesItem.fromWebServiceValues(item);
                    notesItem.doReplace(info);
                }

                // Registers the notes table with the sync manager only in rebuild mode.
                if (pRebuild_all)
                    sync_mgr.getSyncManager().addSyncTable(HRRequestEntitiesNotesTMW.getTableNameSTATIC());
            }
        }

        // process Quantity data
        if (HRfunctions.allowQuantityFillingGTL_TSH() && pData.has("quantities")) {
            // The processed-dates list is reused for quantities, so it is emptied first.
            days_processed.clear();

            // Rebuild clears all of this employee's quantities in the range before inserting.
            if (pRebuild_all)
                HRProductionQuantityItemData.deleteDayRangeData(employee, dates, info);

            HRProductionQuantityItemData ip_qty = new HRProductionQuantityItemData();
            JSONArray jarr_items = pData.getJSONArray("quantities");
            for (int i = 0; i < jarr_items.length() && info.isAllOk(); i++) {
                JSONObjectExt oItem = JSONObjectExt.getCopy(jarr_items.getJSONObject(i));

                ip_qty.emptyValues();
                ip_qty.fromWebServiceValues(oItem);
                local_modified_item_found = local_modified_item_found || ip_qty.local_modified > 0;

                // The first quantity of each date clears that date's stored rows for the item's
                // own employee and restarts numbering; a failed delete ends the whole method.
                if (! days_processed.contains(ip_qty.getItemDate().getJulianDay())) {
                    if (!pRebuild_all) { // delete everything to clear possible orphan rows
                        HRProductionQuantityItemData.deleteDayRangeData(ip_qty.getHREmpIdent(), ip_qty.getItemDate().toOneDayRange(), info);
                    }

                    if (!info.isAllOk())
                        return;

                    // Numbering restarts at 0 for each date, so with the increment below a date's
                    // quantities are written as 1, 2, 3.
                    ip_qty.setItemNr(0);
                    days_processed.add(ip_qty.getItemDate().getJulianDay());
                }

                if (info.isAllOk()) {
                    // Every quantity, including the first of its date, is written with the
                    // incremented number.
                    ip_qty.setItemNr(ip_qty.getItemNr() + 1);
                    ip_qty.doReplace(info);
                }
            }
        }
    }

    /* *************************************************************************************** */
    /* ***** interface immplementations methods
    /* *************************************************************************************** */

    @Override
    public IHRDateRange getBoundary() {
        // The calendar boundary is the loaded window, or null before SetData.
        return dates;
    }

    /**
     * Returns one entry per date of the range in date order; dates outside the window come from
     * days.get and are added as null entries.
     */
    @Override
    public List<IZCalendarDayInfo> getDaysInfo(IHRDateRange range) {
        ArrayList<IZCalendarDayInfo> result = new ArrayList<>();
        for (HRDateRangeIterator iterator = new HRDateRangeIterator(range); iterator.hasNext(); ) {
            IHRDate date = iterator.next();
            // Throws if called before loading, since days is null then.
            HRTimesheetDayInfo dd = days.get(date);
            result.add(dd);
        }
        return result;
    }

    /**
     * Filters getAllEvents by reference date, so zero-hour events and zero quantities never appear
     * here either.
     */
    @Override
    public List<IZCalendarEvent> getEventsList(IHRDateRange range) {
        List<IZCalendarEvent> result = new ArrayList<>();
        for (IZCalendarEvent ev : getAllEvents()) {
            if (range.containsDate(ev.getReferenceDate()))
                result.add(ev);
        }
        return result;
    }

    /**
     * Returns hour events with a non-null, non-zero ordinary or overtime duration, followed by
     * quantities with a value above zero; events whose hours were cleared by removeEvent therefore
     * drop out of the calendar.
     */
    @Override
    public List<IZCalendarEvent> getAllEvents() {
        List<IZCalendarEvent> events = new ArrayList<>();
        if (this.events != null) {
            for (IZCalendarEvent event : this.events) {
                // The local list shadows the field; this.events refers to the stored events.
                if (event instanceof HRTimesheetEvent && ((((HRTimesheetEvent)event).getOrdinaryDuration() != null && !((HRTimesheetEvent)event).getOrdinaryDuration().isZero()) || (((HRTimesheetEvent)event).getOvertimeDuration() != null && !((HRTimesheetEvent)event).getOvertimeDuration().isZero()))) {
                    events.add(event);
                }
            }
        }
        if (this.quantities != null) {
            for (IZCalendarEvent event : this.quantities) {
                // Zero and negative quantities are left out.
                if (event instanceof HRProductionQuantityItemData && ((HRProductionQuantityItemData)event).getQuantityValue() > 0.0)
                    events.add(event);
            }
        }
        return events;
    }

    /**
     * Matches groups by id against the visible events only.
     */
    @Override
    public List<IZCalendarEvent> getEventsByGroup(IZCalendarEventGroup group) {
        List<IZCalendarEvent> result = new ArrayList<>();
        for (IZCalendarEvent ev : getAllEvents()) {
            // Ids are compared with ==, so this is a value comparison only when the id type is a
            // primitive.
            if (ev.getGroupId() == group.getCalendarEventGroupId())
                result.add(ev);
        }
        return result;
    }

    @Override
    public List<IZCalendarEvent> getEventsByDatesAndGroup(IHRDateRange range, IZCalendarEventGroup group) {
        List<IZCalendarEvent> result = new ArrayList<>();
        for (IZCalendarEvent ev : getEventsList(range)) {
            if (ev.getGroupId() == group.getCalendarEventGroupId())
                result.add(ev);
        }
        return result;
    }

    @Override
    public List<IZCalendarEvent> getGroupedEvents(IZCalendarEvent event) {
        // Returns the visible events of the same day and group as the given event, and includes
        // that event itself when it is visible.
        return getEventsByDatesAndGroup(event.getReferenceDate().toOneDayRange(), event.getGroup());
    }

    /**
     * Accepts only timesheet events and quantity items dated inside the window; any other type
     * throws. Each accepted event gets the next calendar id, even when it is already in the list.
     */
    @Override
    public boolean addEvent(IZCalendarEvent event) throws IllegalArgumentException {
        // Rejects the event when no window has been set.
        if (this.dates == null)
            throw new IllegalArgumentException("event date was not set.");
        if (!this.dates.containsDate(event.getReferenceDate()))
            throw new IllegalArgumentException("event date does not fall in timesheet dates boundary.");

        boolean modified = false;
        if (event instanceof HRTimesheetEvent) {
            ((HRTimesheetEvent) event).owner = this;
            ((HRTimesheetEvent)event).calendar_id = ++this.calendar_id_counter;

            // When the list was never created, a new request object is also created and replaces
            // the current one before the event is added.
            if (this.events == null) {
                this.events = new ArrayList<>();
                this.request = new HRRequest_Timesheet();
            }

            // contains relies on the event's equals; a duplicate is left out and returns false
            // without marking the request.
            if (!this.events.contains(event)) {
                this.events.add((HRTimesheetEvent) event);
                modified = true;
            }
        }
        else if (event instanceof HRProductionQuantityItemData) {
            ((HRProductionQuantityItemData) event).owner = this;
            ((HRProductionQuantityItemData)event).calendar_id = ++this.calendar_id_counter;

            if (this.quantities == null) {
                this.quantities = new ArrayList<>();
                this.request = new HRRequest_Timesheet();
            }

            if (!this.quantities.contains(event)) {
                this.quantities.add((HRProductionQuantityItemData) event);
                modified = true;
            }
        }
        else
            throw new IllegalArgumentException("cannot attach this kind of event here.");

        // Only an actual change marks the request as modified locally.
        if (modified)
            this.request.setLocalModifiedOLD(true);

        return modified;
    }

    /**
     * With the gtlResetItems feature on, events are cleared instead of removed when they have a
     * server row (cprownum above 0) or are quantities; they are removed when only serialized, and
     * left alone otherwise. With the feature off, the event is simply removed from its list. The
     * return value tells whether anything changed.
     */
    @Override
    public boolean removeEvent(IZCalendarEvent event) {
        boolean modified = false;
        if (event instanceof HRTimesheetEvent) {
            HRTimesheetEvent timesheet_event = (HRTimesheetEvent) event;
            // The feature flag is read on every call, so it can change between calls.
            if (AppConfiguration.getModel().getFeature("gtlResetItems").isEnabled()) {
                // Clearing keeps the rows in the list so SaveData writes them back with empty
                // hours; getAllEvents then hides them because their durations are zero.
                if ((timesheet_event.ordinaryHours != null && timesheet_event.ordinaryHours.getCprownum() > 0) || (timesheet_event.overtimeHours != null && timesheet_event.overtimeHours.getCprownum() > 0)) {
                    //clears data but keeps the item in the request
                    timesheet_event.owner = null;
                    timesheet_event.clearHours();
                    modified = true;
                }
                // serialized item without server row: removes it
                else if ((timesheet_event.ordinaryHours != null && timesheet_event.ordinaryHours.isSerialized())
                        || (timesheet_event.overtimeHours != null && timesheet_event.overtimeHours.isSerialized())) {
                    // A missing event leaves modified false, and the request is then not marked.
                    if (this.events.remove(timesheet_event)) {
                        timesheet_event.owner = null;
                        modified = true;
                    }
                }
                // if items have not been serialized yet, don't do anything (nothing to do)
            } else {
                if (this.events.remove(timesheet_event)) {
                    timesheet_event.owner = null;
                    modified = true;
                }
            }
        }
        else if (event instanceof HRProductionQuantityItemData) {
            HRProductionQuantityItemData quantity_event = (HRProductionQuantityItemData) event;
            // Under the feature every quantity is cleared in place, whether or not it is in the
            // list, and modified becomes true.
            if (AppConfiguration.getModel().getFeature("gtlResetItems").isEnabled()) {
                //clears data but keeps the item in the request
                quantity_event.owner = null;
                quantity_event.clear();
                modified = true;
            } else {
                if (this.quantities.remove(event)) {
                    quantity_event.owner = null;
                    modified = true;
                }
            }
        }
        else
            throw new IllegalArgumentException("cannot detach this kind of event here.");

        if (modified)
            this.request.setLocalModifiedOLD(true);

        return modified;
    }

    /**
     * Looks only at visible events of the event's day, so a cleared or zero-hour event counts as
     * not contained.
     */
    @Override
    public boolean containsEvent(IZCalendarEvent event) {
        boolean found = false;
        List<IZCalendarEvent> events = this.getEventsList(event.getReferenceDate().toOneDayRange());
        if (events != null)
            found = events.contains(event);
        return found;
    }

    /**
     * Delegates to the request, so editing rules follow the request's state.
     */
    @Override
    public boolean canModify() {
        return this.request.canModify();
    }

    /**
     * Counts every held event, including cleared and zero-hour ones that getAllEvents hides.
     */
    @Override
    public boolean hasEvents() {
        return ((this.events != null && this.events.size() > 0) ||
                (this.quantities != null && this.quantities.size() > 0));
    }

    /* *************************************************************************************** */
    /* ***** checking methods
    /* *************************************************************************************** */

    public boolean validateDraft(errorInfo info) {
        // Every day is validated even after a failure, because the call comes before && valid, so
        // info collects the errors of all days.
        boolean valid = true;
        for (HRTimesheetDayInfo tsday : this.getAllDaysInfo()) {
            // Putting the call on the left of && keeps it from being skipped once valid is false.
            valid = tsday.validateDayDraft(info) && valid;
        }
        return valid;
    }

    /**
     * The same pattern as validateDraft, using the request-level rules for each day.
     */
    public boolean validateRequest(errorInfo info) {
        boolean valid = true;
        for (HRTimesheetDayInfo tsday : this.getAllDaysInfo()) {
            valid = tsday.validateDayRequest(info) && valid;
        }
        return valid;
    }

    /* *************************************************************************************** */
    /* ***** static application methods
    /* *************************************************************************************** */

    public static ArrayList<HRTimesheet> loadTimesheetsByRange(ArrayList<HRTimesheet> in_timesheets, IHRDateRange range, IHREmpIdent employee, HREmployeeConfigGTL emp_config_gtl, errorInfo info) {
        // all expected timesheets
        ArrayList<HRTimesheet> timesheets = new ArrayList<>();
        // add all the cached timesheets
        if(in_timesheets != null) timesheets.addAll(in_timesheets);
        // all timesheet windows in the range
        ArrayList<IHRDateRange> timesheet_windows = HRRequestGTL.getRequestWindowsByRange(range, emp_config_gtl.getTimesheetDuration());
        // loop over each timesheet
        for (int t = 0; t < timesheet_windows.size() && info.isAllOk(); t++) {
            // searching timesheets already loaded
            HRTimesheet timesheet = null;
            // searching in current timesheet dates range
            for (int i = 0; i < timesheets.size(); i++) if (timesheet_windows.get(t).equals(timesheets.get(i).getDateRange())) { timesheet = timesheets.get(i); break; }
            // Windows that match no cached timesheet by exact date range are loaded from the
            // database; the result keeps every cached timesheet, including ones outside the range,
            // and returns null if any load reports an error.
            if (timesheet == null) {
                // no timesheet already loaded found load the current one
                timesheet = loadTimesheetByRange(timesheet_windows.get(t), employee, emp_config_gtl, info);
                // A load that fails without reporting an error would add nothing; the loop stops
                // only on errors in info.
                if (timesheet != null) timesheets.add(timesheet);
            }
        }

        // check for generic errors loading one or more time sheets
        if (!info.isAllOk()) return null;

        // The list holds the cached timesheets first, then the newly loaded ones in window order.
        return timesheets;
    }

    /**
     * Returns null when loading fails. On success it also runs the draft validation, whose results
     * stay on the day records, while the errorInfo passed to it is thrown away.
     */
    private static HRTimesheet loadTimesheetByRange(IHRDateRange range, IHREmpIdent p_employee, HREmployeeConfigGTL gtl_emp_config, errorInfo info) {
        HRTimesheet timesheet = new HRTimesheet();
        // The window duration comes from the employee's configuration, and it must match the range
        // or LoadData reports an error.
        boolean found = timesheet.LoadData(p_employee, range, gtl_emp_config.getTimesheetDuration(), info);
        // retrieve period data
        if (! found)
            return null;

        // validate timesheet in order to show filed errors to the user in calendar
        timesheet.validateDraft(new errorInfo());

        return timesheet;
    }

    /**
     * Sends the timesheet through the web service inside a transaction, so local changes from the
     * call and the table sync are committed together or rolled back together.
     */
    public static void DoSendTimesheet(HRTimesheet pTimesheet, errorInfo info) {
        // Returns without touching info when the AP405 module is disabled, so callers see success.
        if (!AppConfiguration.getModel().getModule("AP405").isEnabled())
            return;

        DbSyncContext sync_mgr = new DbSyncContext();
        sync_mgr.create("HR", info);

        if (info.isAllOk()) {
            // The transaction is opened before the call is prepared, so rows written while
            // preparing or handling the reply share it.
            DbSelector.get().beginTransaction(info);

            if (info.isAllOk()) {
                HRWS_GTL_SendTimesheet ws = new HRWS_GTL_SendTimesheet();
                // PrepareCall receives the sync context, so tables registered while handling the
                // reply are synced below.
                ws.PrepareCall(pTimesheet, sync_mgr, info);

                ws.ExecuteWebserviceMobile( info);

                if (info.isAllOk())
                    sync_mgr.getSyncManager().syncTables(info, false);

                if (info.isAllOk())
                    DbSelector.get().commit(info);
                else
                    DbSelector.get().rollBack(info);
            }
        }
    }

    /* *************************************************************************************** */
    /* ***** tools
    /* *************************************************************************************** */

    private void mapReferences(HRTimesheetItemData data) {
        // Records, for each date, the references of the first item that has them; later items of
        // the same date do not overwrite them.
        if (! data.hasServerReferences())
            return;

        IHRDate day = data.getItemDate();
        // The map covers the window plus one day on each side, because it is filled during the
        // extended read.
        if (! references.containsKey(day))
            references.put(day, data.getServerReferences());
    }

    /**
     * Items that already have references keep them; others take the ones recorded for their date
     * during loading, if any. This depends on references having been built by internalLoadData.
     */
    private void updateReferences(HRTimesheetItemData data) {
        if (data.hasServerReferences())
            return;

        IHRDate day = data.getItemDate();
        // A date with no recorded references leaves the item unchanged.
        if (references.containsKey(day)) {
            HRTimesheetItemData.ServerReferences refs = references.get(day);
            if (refs != null)
                data.setServerReferences(refs);
        }
    }
}
