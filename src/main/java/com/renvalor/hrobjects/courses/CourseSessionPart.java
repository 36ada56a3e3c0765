/*
 * Maps one row of course_session_parts to fields, and supplies the SQL strings and bind orders the
 * base DAO uses to select, insert, replace, update and delete that row by part_id. Opening,
 * closing and note edits are not written to this row. They go through lazily created
 * CourseSessionPartAction drafts, and the getCurrent... methods prefer a pending action's values
 * over the stored ones. getCurrentStatus drives canOpen, canClose and the status caption, so a
 * pending action is checked before the stored datetimes. The owning CourseSession is loaded by
 * session_id on first request and then cached.
 */
package com.renvalor.hrobjects.courses;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.courses.ICourseSessionPart;
import com.renvalor.hrobjects.R;

public class CourseSessionPart extends DbSyncableDao implements ICourseSessionPart
{
	protected long			part_id;
	/**
	 * This is the key checkSession uses to load session_dao; changing it after the session has
	 * been loaded does not reload the cached session.
	 */
	protected int			session_id;		// Incapsulato dentro CourseSession
	protected String		part_title;
	protected IHRDateTime	scheduled_start_datetime;
	protected IHRDateTime	scheduled_end_datetime;
	protected IHRDateTime	effective_start_datetime;
	protected IHRDateTime	effective_end_datetime;
	protected String		location;
	protected String		city;
	protected String		address;
	protected String		notes;

	// Helper
	protected CourseSession				session_dao;
	/**
	 * Draft for open and close actions, created on first need with this part's id; if creation
	 * fails the field stays null and the next check tries again.
	 */
	protected CourseSessionPartAction	action_dao;
	/**
	 * A separate draft for note edits, so changing notes does not overwrite the open or close
	 * action held in action_dao.
	 */
	protected CourseSessionPartAction	changeNotesActionDao;

	public int getFieldCount() { return getFieldCountSTATIC(); }
	@Override public String getTableName() { return getTableNameSTATIC(); }
	@Override public String getSelectString() { return getSelectStringSTATIC(); }

	public long getPartId() { return part_id; }
	public void setPartId(long part_id) { this.part_id = part_id; }

	public int getSessionId() { return session_id; }
	public void setSessionId(int session_id) { this.session_id = session_id; }

	public String getPartTitle() { return part_title; }
	public void setPartTitle(String part_title) { this.part_title = part_title; }

	public IHRDateTime getScheduledStartDatetime() { return scheduled_start_datetime; }
	public void setScheduledStartDatetime(IHRDateTime scheduled_start_datetime) { this.scheduled_start_datetime = scheduled_start_datetime; }

	public IHRDateTime getScheduledEndDatetime() { return scheduled_end_datetime; }
	public void setScheduledEndDatetime(IHRDateTime scheduled_end_datetime) { this.scheduled_end_datetime = scheduled_end_datetime; }

	public IHRDateTime getEffectiveStartDatetime() { return effective_start_datetime; }
	public void setEffectiveStartDatetime(IHRDateTime effective_start_datetime) { this.effective_start_datetime = effective_start_datetime; }

	public IHRDateTime getEffectiveEndDatetime() { return effective_end_datetime; }
	public void setEffectiveEndDatetime(IHRDateTime effective_end_datetime) { this.effective_end_datetime = effective_end_datetime; }

	public String getLocation() { return location; }
	public void setLocation(String location) { this.location = location; }

	public String getCity() { return city; }
	public void setCity(String city) { this.city = city; }

	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }

	public String getNotes() { return notes; }
	public void setNotes(String notes) { this.notes = notes; }

	public CourseSession getSessionDao() { checkSession(); return session_dao; }
	public CourseSessionPartAction getActionDao() { checkAction(); return action_dao; }

	/**
	 * Thirteen columns, matching the select lists and the replace and insert placeholders below;
	 * they must change together.
	 */
	public static final int getFieldCountSTATIC() { return 13; }

	// ********************************************************************************************************************************************************************************
	// Override per generazione query
	@Override protected String getSelectByPrimaryKeyString() { return "select part_id, session_id, part_title, scheduled_start_datetime, scheduled_end_datetime, effective_start_datetime, effective_end_datetime, location, city, address, notes, status, sync_stamp from course_session_parts where part_id = ? "; }
	public static final String getSelectStringSTATIC() { return "select part_id, session_id, part_title, scheduled_start_datetime, scheduled_end_datetime, effective_start_datetime, effective_end_datetime, location, city, address, notes, status, sync_stamp from course_session_parts "; }
	@Override protected String getFullIteratorString() { return "select part_id, session_id, part_title, scheduled_start_datetime, scheduled_end_datetime, effective_start_datetime, effective_end_datetime, location, city, address, notes, status, sync_stamp from course_session_parts"; }
	@Override protected boolean bindFullIterator(DbBaseQuery query, errorInfo info) { return true; }
	/**
	 * The column order here is the order bindAllColumns follows, binding positions 1 to 13.
	 */
	@Override protected String getReplaceString() { return "replace into course_session_parts(part_id, session_id, part_title, scheduled_start_datetime, scheduled_end_datetime, effective_start_datetime, effective_end_datetime, location, city, address, notes, status, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"; }
	/**
	 * part_id is the last placeholder because it sits in the where clause, so bindForFullUpdate
	 * binds it at position 13.
	 */
	@Override protected String getUpdateString() { return "update course_session_parts set session_id = ?,  part_title = ?,  scheduled_start_datetime = ?,  scheduled_end_datetime = ?,  effective_start_datetime = ?,  effective_end_datetime = ?,  location = ?,  city = ?,  address = ?,  notes = ?,  status = ?,  sync_stamp = ? where part_id = ? "; }
	@Override protected String getInsertString() { return "insert into course_session_parts(part_id, session_id, part_title, scheduled_start_datetime, scheduled_end_datetime, effective_start_datetime, effective_end_datetime, location, city, address, notes, status, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"; }
	@Override protected String getDeleteString() { return "delete from course_session_parts where part_id = ? "; }
	@Override protected String getExistenceQueryString() { return "select exists(select 1 from course_session_parts where part_id = ?  limit 1)"; }

	public static final String getTableNameSTATIC() { return "course_session_parts"; }

	// ********************************************************************************************************************************************************************************
	// Binding operations
	@Override protected boolean bindAllColumns(DbStatement	sql_statement, errorInfo error_info) { sql_statement.bind(part_id, 1, error_info).bind(session_id, 2, error_info).bind(part_title, 3, error_info).bind(scheduled_start_datetime, 4, error_info).bind(scheduled_end_datetime, 5, error_info).bind(effective_start_datetime, 6, error_info).bind(effective_end_datetime, 7, error_info).bind(location, 8, error_info).bind(city, 9, error_info).bind(address, 10, error_info).bind(notes, 11, error_info).bind(999999, 12, error_info).bind(sync_stamp, 13, error_info); return true; }
	@Override protected boolean bindStatementByPrimaryKey(DbStatement sql_statement, errorInfo error_info) { sql_statement.bind(part_id, 1, error_info); return true; }
	@Override protected boolean bindForFullUpdate(DbStatement sql_statement, errorInfo error_info) { sql_statement.bind(session_id, 1, error_info).bind(part_title, 2, error_info).bind(scheduled_start_datetime, 3, error_info).bind(scheduled_end_datetime, 4, error_info).bind(effective_start_datetime, 5, error_info).bind(effective_end_datetime, 6, error_info).bind(location, 7, error_info).bind(city, 8, error_info).bind(address, 9, error_info).bind(notes, 10, error_info).bind(999999, 11, error_info).bind(sync_stamp, 12, error_info).bind(part_id, 13, error_info);  return true; }
	/**
	 * Query parameters are 0-based, unlike the 1-based statement binds above.
	 */
	@Override protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo error_info) { query.setParameter(part_id, 0); return true; }

	/**
	 * Reads by select-list index; index 11 is the status column, which has no field here, so it is
	 * skipped. Title, location, city and address are trimmed, and notes are kept as stored.
	 */
	@Override
	protected void getDbValues(DbBaseQuery query)
	{
		part_id = query.getValue(0, part_id);
		session_id = query.getValue(1, session_id);
		part_title = query.getValue(2, part_title).trim();
		scheduled_start_datetime = query.getValue(3, scheduled_start_datetime);
		scheduled_end_datetime = query.getValue(4, scheduled_end_datetime);
		effective_start_datetime = query.getValue(5, effective_start_datetime);
		effective_end_datetime = query.getValue(6, effective_end_datetime);
		location = query.getValue(7, location).trim();
		city = query.getValue(8, city).trim();
		address = query.getValue(9, address).trim();
		notes = query.getValue(10, notes);
		sync_stamp = query.getValue(12, sync_stamp);
	}

	// ********************************************************************************************************************************************************************************
	// Singleton, inizializzazione
	@Override public DbDao factoryNew() { return new CourseSessionPart(); }

	/**
	 * Dates start as HRDateTime.zero() rather than null, which getCurrentStatus treats as unset,
	 * so a fresh part reports status 0; part_id is not reset here.
	 */
	@Override
	public void emptyValues()
	{
		super.emptyValues();
		session_id = 0;
		part_title = "";
		scheduled_start_datetime = HRDateTime.zero();
		scheduled_end_datetime = HRDateTime.zero();
		effective_start_datetime = HRDateTime.zero();
		effective_end_datetime = HRDateTime.zero();
		location = "";
		city = "";
		address = "";
		notes = "";
	}

	// ********************************************************************************************************************************************************************************
	// Accesso all'oggetto associato
	private boolean checkAction(errorInfo error_info)
	{
		// Allocates only once; the draft is not looked up in the action table but starts from
		// emptyValues (action -1) and CreateLocalDraft.
		if (action_dao == null)
		{
			// Allocazione dao
			CourseSessionPartAction the_dao;
			the_dao = new CourseSessionPartAction();
			the_dao.emptyValues();
			the_dao.CreateLocalDraft(error_info);
			if (error_info.isAllOk())
			{
				// part_id is copied when the draft is created, so a later setPartId on this part
				// does not reach an already cached draft.
				the_dao.setPartId(part_id);
				action_dao = the_dao;
			}
		}
		return (action_dao != null);
	}
	/**
	 * Errors from draft creation are dropped here; callers can only tell whether action_dao ended
	 * up non-null.
	 */
	private void checkAction() { checkAction(new errorInfo()); }
	/**
	 * A draft counts only when isPendingCondition says so; a created but unused draft leaves the
	 * stored datetimes in charge.
	 */
	protected boolean use_action_dao()
	{
		checkAction();
		return ((action_dao != null) && (action_dao.isPendingCondition()));
	}

	private boolean checkNotesAction(errorInfo error_info)
	{
		if (changeNotesActionDao == null)
		{
			// Allocazione dao
			CourseSessionPartAction the_dao;
			the_dao = new CourseSessionPartAction();
			the_dao.emptyValues();
			the_dao.CreateLocalDraft(error_info);
			if (error_info.isAllOk())
			{
				the_dao.setPartId(part_id);
				changeNotesActionDao = the_dao;
			}
		}
		return (changeNotesActionDao != null);
	}
	private void checkNotesAction() { checkNotesAction(new errorInfo()); }
	/**
	 * Returns true only after doChangeNotes has created changeNotesActionDao and that draft
	 * reports a pending condition.
	 */
	protected boolean useNotesActionDao()
	{
		checkAction();
		return ((changeNotesActionDao != null) && (changeNotesActionDao.isPendingCondition()));
	}

	private boolean checkSession(errorInfo error_info)
	{
		if (session_dao == null)
		{
			// Allocazione dao
			CourseSession the_dao;
			the_dao = new CourseSession();
			the_dao.emptyValues();
			the_dao.setSessionId(session_id);
			// The session is cached only if the lookup returns true and error_info is all-ok;
			// otherwise the next call retries, and getSessionDao returns null meanwhile.
			if (the_dao.getByPrimaryKey(error_info))
			{
				if (error_info.isAllOk())
					session_dao = the_dao;
			}
		}
		return (session_dao != null);
	}
	private void checkSession() { checkSession(new errorInfo()); }

	// ********************************************************************************************************************************************************************************
	// Stato (0 = idle, 1 = open, 2 = closed; azioni: 1 = apertura, 2 = chiusura)
	public int getCurrentStatus()
	{
		// A pending action wins: action 1 gives 1 and action 2 gives 2. Otherwise, if either
		// scheduled date is unset the result is 0, even when effective dates exist. Example:
		// scheduled 09:00 to 11:00, effective start 09:05 and effective end zero gives 1; with
		// both effective dates set the result is 2.
		if (use_action_dao() && (action_dao.getAction() == 1))
			return 1;
		else if (use_action_dao() && (action_dao.getAction() == 2))
			return 2;
		else if ((scheduled_start_datetime == null) || (scheduled_end_datetime == null) || (scheduled_start_datetime.isZero()) || (scheduled_end_datetime.isZero()))
			return 0;
		else if ((effective_start_datetime == null) || (effective_start_datetime.isZero()))
			return 0;
		else if ((effective_end_datetime == null) || (effective_end_datetime.isZero()))
			return 1;
		else
			return 2;
	}

	public String getCurrentStatusCaption(Context context) { return getStatusCaption(getCurrentStatus(), context); }

	public static String getStatusCaption(int status, Context context)
	{
		// Unknown values fall to the default branch and show as IDLE; context is not used for any
		// value.
		switch (status)
		{
			default:
			case 0:
				return "IDLE";
			case 1:
				return "OPEN";
			case 2:
				return "CLOSED";
		}
	}

	// ********************************************************************************************************************************************************************************
	// Effettivi
	public String getCurrentNotes()
	{
		// Azione 0 = modifica note
		if (useNotesActionDao() && (changeNotesActionDao.getAction() == 0))
			return changeNotesActionDao.getNotes();
		else
			return getNotes();
	}

	/**
	 * Returns the pending open action's timestamp, which doOpen set to now, ahead of the stored
	 * effective start, so an open made here shows at once.
	 */
	public IHRDateTime getCurrentEffectiveStartDatetime()
	{
		if (use_action_dao() && (action_dao.getAction() == 1))
			return action_dao.getEffectiveDatetime();
		else
			return getEffectiveStartDatetime();
	}

	/**
	 * Same rule as the start time, but only a pending close action (code 2) overrides the stored
	 * effective end.
	 */
	public IHRDateTime getCurrentEffectiveEndDatetime()
	{
		if (use_action_dao() && (action_dao.getAction() == 2))
			return action_dao.getEffectiveDatetime();
		else
			return getEffectiveEndDatetime();
	}

	// ********************************************************************************************************************************************************************************
	// Controlli sullo stato
	public boolean canChangeNotes(IHRDateTime now, HRModuleConfigCourses configuration, errorInfo error_info) { return true; }

	public boolean canOpen(IHRDateTime now, HRModuleConfigCourses configuration, errorInfo error_info)
	{
		// Example with a 15 minute window, start 09:00 and end 11:00: now 08:50 passes, 08:40
		// fails the window check, and 11:05 fails the end check; any status other than 0 fails
		// first.
		if (getCurrentStatus() != 0)
			return false;
		else if (!now.afterOrEqual(scheduled_start_datetime.subtractInterval(configuration.getSessionOpeningWindow())))				// Possibilità di aprire una sessione N minuti prima dell'apertura
			return false;
		else if (!now.beforeOrEqual(scheduled_end_datetime))								// Se è passata la fine, NON è più possibile aprire la sessione!
			return false;
		else
			return true;
	}

	/**
	 * Only an open part (status 1) can be closed; time and configuration are not checked.
	 */
	public boolean canClose(IHRDateTime now, HRModuleConfigCourses configuration, errorInfo error_info)
	{
		if (getCurrentStatus() != 1)
			return false;
		else
			return true;
	}

	// ********************************************************************************************************************************************************************************
	// Comandi
	public void doOpen(errorInfo error_info)
	{
		// checkAction must create the draft first; the action object then sets code 1 and the
		// current time and writes its own row, leaving this part's row untouched.
		checkAction();
		action_dao.doOpen(error_info);
	}

	public void doClose(errorInfo error_info)
	{
		checkAction();
		action_dao.doClose(error_info);
	}

	public void doChangeNotes(String new_notes, errorInfo error_info)
	{
		// Note edits use their own draft, so an open or close already pending in action_dao keeps
		// its action code.
		checkNotesAction();
		changeNotesActionDao.doChangeNotes(new_notes, error_info);
	}

	// ********************************************************************************************************************************************************************************
	// Override Object
	@Override
	public boolean equals(Object obj) { return ((obj instanceof CourseSessionPart) && (part_id == ((CourseSessionPart) obj).part_id)); }

	// ********************************************************************************************************************************************************************************
	// Utilità
	public boolean hasErrorStatus()
	{
		// This can create the open/close draft as a side effect; only that draft's error status is
		// checked, not the notes draft.
		checkAction();
		return ((action_dao != null) && (action_dao.hasErrorStatus()));
	}

	public String getShortDateTimesDescription(Context context)
	{
		// Same-day parts show one date with start and end times, and parts spanning days show two
		// full date-times. Example: 09:00 to 11:00 on one date shows the date once and both times.
		if (getScheduledStartDatetime().getDate().isSameDate(getScheduledEndDatetime().getDate()))
			return context.getString(R.string.course_part_date_times, getScheduledStartDatetime().getDate().toShortString(), getScheduledStartDatetime().getTime().toShortString(), getScheduledEndDatetime().getTime().toShortString());
		else
			return context.getString(R.string.course_part_dates_times, getScheduledStartDatetime().toShortString(), getScheduledEndDatetime().toShortString());
	}

	/**
	 * Shows times only, so for a part spanning days the dates are dropped.
	 */
	public String getShortTimesDescription(Context context)
	{
		return context.getString(R.string.course_part_times, getScheduledStartDatetime().getTime().toShortString(), getScheduledEndDatetime().getTime().toShortString());
	}
}
