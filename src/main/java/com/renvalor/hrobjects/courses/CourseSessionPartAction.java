/*
 * Stores one change to a course session part made on this device (a notes edit, an open or a
 * close) as a row of course_session_part_actions keyed by a random row_uid. CourseSessionPart
 * creates these as local drafts and calls doOpen, doClose or doChangeNotes. Each of those sets the
 * action code, stamps the current time, marks the row as locally updated and writes it. The
 * columns local_modified, server_crc and sync_stamp travel with the row, and getServiceQueueId
 * exposes row_uid as the queue identifier.
 */
package com.renvalor.hrobjects.courses;

import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.UUIDUtils;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HRBidirectionalQueuableDao;

import org.json.JSONException;

public class CourseSessionPartAction extends HRBidirectionalQueuableDao
{
	protected String		row_uid;
	protected long			part_id;
	/**
	 * emptyValues sets this to -1, which matches none of these codes, so CourseSessionPart sees a
	 * fresh draft as carrying no action.
	 */
	protected int			action;		// 0 = modifica note, 1 = apertura, 2 = chiusura
	protected IHRDateTime	effective_datetime;
	protected String		notes;

	public int getFieldCount() { return getFieldCountSTATIC(); }
	@Override public String getTableName() { return getTableNameSTATIC(); }
	@Override public String getSelectString() { return getSelectStringSTATIC(); }

	public String getRowUid() { return row_uid; }
	public void setRowUid(String row_uid) { this.row_uid = row_uid; }

	public long getPartId() { return part_id; }
	public void setPartId(long part_id) { this.part_id = part_id; }

	public int getAction() { return action; }
	public void setAction(int action) { this.action = action; }

	public IHRDateTime getEffectiveDatetime() { return effective_datetime; }
	public void setEffectiveDatetime(IHRDateTime effective_datetime) { this.effective_datetime = effective_datetime; }

	public String getNotes() { return notes; }
	public void setNotes(String notes) { this.notes = notes; }

	/**
	 * Eight columns: the five fields declared here plus sync_stamp, local_modified and server_crc
	 * inherited from the base classes.
	 */
	public static final int getFieldCountSTATIC() { return 8; }

	// ********************************************************************************************************************************************************************************
	// Override per generazione query
	@Override protected String getSelectByPrimaryKeyString() { return "select row_uid, part_id, action, effective_datetime, notes, sync_stamp, local_modified, server_crc from course_session_part_actions where row_uid = ? "; }
	public static final String getSelectStringSTATIC() { return "select row_uid, part_id, action, effective_datetime, notes, sync_stamp, local_modified, server_crc from course_session_part_actions "; }
	@Override protected String getFullIteratorString() { return "select row_uid, part_id, action, effective_datetime, notes, sync_stamp, local_modified, server_crc from course_session_part_actions"; }
	@Override protected boolean bindFullIterator(DbBaseQuery query, errorInfo error_info) { return true; }
	@Override protected String getReplaceString() { return "replace into course_session_part_actions(row_uid, part_id, action, effective_datetime, notes, sync_stamp, local_modified, server_crc) values(?, ?, ?, ?, ?, ?, ?, ?)"; }
	/**
	 * row_uid is the last placeholder because it is the where-clause key; bindForFullUpdate binds
	 * it at position 8.
	 */
	@Override protected String getUpdateString() { return "update course_session_part_actions set part_id = ?,  action = ?,  effective_datetime = ?,  notes = ?,  sync_stamp = ?,  local_modified = ?,  server_crc = ? where row_uid = ? "; }
	@Override protected String getInsertString() { return "insert into course_session_part_actions(row_uid, part_id, action, effective_datetime, notes, sync_stamp, local_modified, server_crc) values(?, ?, ?, ?, ?, ?, ?, ?)"; }
	@Override protected String getDeleteString() { return "delete from course_session_part_actions where row_uid = ? "; }
	@Override protected String getExistenceQueryString() { return "select exists(select 1 from course_session_part_actions where row_uid = ?  limit 1)"; }

	public static final String getTableNameSTATIC() { return "course_session_part_actions"; }

	// ********************************************************************************************************************************************************************************
	// Binding operations
	@Override protected boolean bindAllColumns(DbStatement	sql_statement, errorInfo error_info) { sql_statement.bind(row_uid, 1, error_info).bind(part_id, 2, error_info).bind(action, 3, error_info).bind(effective_datetime, 4, error_info).bind(notes, 5, error_info).bind(sync_stamp, 6, error_info).bind(local_modified, 7, error_info).bind(server_crc, 8, error_info); return true; }
	@Override protected boolean bindStatementByPrimaryKey(DbStatement sql_statement, errorInfo error_info) { sql_statement.bind(row_uid, 1, error_info); return true; }
	@Override protected boolean bindForFullUpdate(DbStatement sql_statement, errorInfo error_info) { sql_statement.bind(part_id, 1, error_info).bind(action, 2, error_info).bind(effective_datetime, 3, error_info).bind(notes, 4, error_info).bind(sync_stamp, 5, error_info).bind(local_modified, 6, error_info).bind(server_crc, 7, error_info).bind(row_uid, 8, error_info);  return true; }
	/**
	 * Query parameters are 0-based, unlike the statement binds above.
	 */
	@Override protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo error_info) { query.setParameter(row_uid, 0); return true; }

	/**
	 * Reads eight consecutive columns starting at first_idx, so the same mapping works when these
	 * columns do not begin at index 0 of a query; only row_uid is trimmed.
	 */
	protected void getDbValues(DbBaseQuery query, int first_idx)
	{
		row_uid = query.getValue(first_idx + 0, row_uid).trim();
		part_id = query.getValue(first_idx + 1, part_id);
		action = query.getValue(first_idx + 2, action);
		effective_datetime = query.getValue(first_idx + 3, effective_datetime);
		notes = query.getValue(first_idx + 4, notes);
		sync_stamp = query.getValue(first_idx + 5, sync_stamp);
		local_modified = query.getValue(first_idx + 6, local_modified);
		server_crc = query.getValue(first_idx + 7, server_crc);
	}

	@Override
	protected void getDbValues(DbBaseQuery query)
	{
		getDbValues(query, 0);
	}

	// ********************************************************************************************************************************************************************************
	// Singleton, inizializzazione
	@Override public DbDao factoryNew() { return new CourseSessionPartAction(); }

	@Override
	public void emptyValues()
	{
		super.emptyValues();
		part_id = 0L;
		// row_uid is not reset here; a new key comes from setNextLocalDraftNumber.
		action = -1;
		effective_datetime = HRDateTime.zero();
		notes = "";
	}

	// ********************************************************************************************************************************************************************************
	// Comandi
	protected void doOpen(errorInfo error_info)
	{
		// Each command overwrites the previous action code and time on this object before writing,
		// so one object holds only its latest command.
		forceServiceChecked();
		action = 1;
		effective_datetime = HRDateTime.now();
		setLocalStatusUpdate();
		doReplace(error_info);
	}

	protected void doClose(errorInfo error_info)
	{
		forceServiceChecked();
		action = 2;
		effective_datetime = HRDateTime.now();
		setLocalStatusUpdate();
		doReplace(error_info);
	}

	protected void doChangeNotes(String new_notes, errorInfo error_info)
	{
		forceServiceChecked();
		action = 0;
		effective_datetime = HRDateTime.now();
		// Only a notes change sets notes; open and close leave whatever text the object already
		// holds.
		notes = new_notes;
		setLocalStatusUpdate();
		doReplace(error_info);
	}

	// ********************************************************************************************************************************************************************************
	// Sincronizzazione
	@Override public String getJSONArrayTag() { throw new UnsupportedOperationException(); }

	@Override
	public void cloneValues(DbBidirectionalDao _other)
	{
		// The cast assumes the other object is the same type; a different DAO type throws
		// ClassCastException.
		CourseSessionPartAction other = (CourseSessionPartAction) _other;

		row_uid = other.row_uid;
		part_id = other.part_id;
		action = other.action;
		// The datetime is cloned so later changes to the other object's time do not alter this
		// one; the sync fields are not copied.
		effective_datetime = other.effective_datetime.clone();
		notes = other.notes;
	}

	// ********************************************************************************************************************************************************************************
	// Errori
	@Override public void setLocalPrimaryKeyFromWebServiceErrorItem(JSONObjectExt json_error) throws JSONException { throw new UnsupportedOperationException(); }
	/**
	 * Draft keys are random unique identifiers rather than a sequence, so no counter has to be
	 * read from the table.
	 */
	@Override protected void setNextLocalDraftNumber(errorInfo error_info) { row_uid = UUIDUtils.getRandomUniqueIdentifier(); }
	@Override public void setServerPrimaryKeyFromWebServiceErrorItem(JSONObjectExt json_error) throws JSONException { throw new UnsupportedOperationException(); }
	/**
	 * row_uid doubles as the queue identifier, so each action row is queued under its own key.
	 */
	@Override public String getServiceQueueId() { return row_uid; }
}
