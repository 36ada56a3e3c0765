/*
 * Stores one maintenance deadline of a car as a row of car_fleet_maintenance_deadlines, keyed by
 * company_id, car_id and row_nr, and moves it between SQL statements, web-service JSON and the
 * history/timeline interfaces. The bind methods, getDbValues and the SQL strings at the bottom all
 * rely on one shared column order. Local drafts get a negative row number and a random row UUID.
 * In phase 2 of response processing, the initialize hook creates a sync helper, each record adds
 * its car ident, and the synchronize hook runs it, so the three hooks must run in that order. A
 * closed deadline can be neither updated nor deleted.
 */
package com.renvalor.hrobjects.HCF;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commonobjects.UUIDUtils;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelect;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.HCF.IHRCarFleetHistoryEvent;
import com.renvalor.hrinterfaces.HCF.IHRCarFleetMaintenanceSource;
import com.renvalor.hrinterfaces.HCF.IHRCarfleetIdent;
import com.renvalor.hrinterfaces.HCF.IHRCarsMaintenanceHistory;
import com.renvalor.hrinterfaces.ITimelineItem;
import com.renvalor.hrinterfaces.enums.HRServiceTypeHCF;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.hrobjects.HRBidirectionalQueuableDao;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.app.AppConfiguration;

import java.util.Arrays;

import org.json.JSONException;

public class HRCarFleetMaintenanceDeadline extends HRBidirectionalQueuableDao implements IHRCarFleetHistoryEvent, IHRCarFleetMaintenanceSource
{
	public static final String QUEUE_OBJECT_TAG = "HCF-CAR_MAINTENANCE_DEADLINE";
	public static final String JSON_ARRAY = "cars_deadlines" ;
	public final static String JSON_company_id = "car_comp_id";
	public final static String JSON_car_id = "car_id";
	/**
	 * The row number uses a different JSON key per direction: "prog" when downloading,
	 * "local_prog" when uploading, and "local_prog" or "server_prog" in upload error items.
	 */
	public final static String JSON_row_nr_DOWNLOAD = "prog";
	public final static String JSON_row_nr_UPLOAD_LOCAL = "local_prog";
	public final static String JSON_row_nr_UPLOAD_SERVER = "server_prog";
	public final static String JSON_row_uuid = "row_guid";
	public final static String JSON_service_type = "service_type";
	public final static String JSON_service_id = "service_type_id";
	public final static String JSON_deadline_date = "deadline_date";
	public final static String JSON_deadline_km = "deadline_km";
	/**
	 * Read as true only when the "status" value equals "OK" ignoring case; toWebServiceValues
	 * never writes it.
	 */
	public final static String JSON_closed = "status";
	public final static String JSON_note = "note";

	protected String company_id;
	protected String car_id;
	/**
	 * Third part of the primary key after company_id and car_id; setNextLocalDraftNumber gives
	 * local drafts negative values.
	 */
	protected int row_nr;
	protected String row_uuid;
	protected HRServiceTypeHCF service_type;
	protected String service_id;
	protected IHRDate deadline_date;
	protected int deadline_km;
	protected boolean closed;
	protected String note;

	/**
	 * In-memory flags only: no bind, select or JSON method touches them.
	 */
	protected boolean hasError;
	protected boolean hasWarning;

	/**
	 * Display values that no SQL column list or JSON method includes; callers fill them through
	 * the setters, and they start as empty strings.
	 */
	protected String car_name = "";
	protected String car_license_plate = "";
	protected String service_description = "";

	@Override
	public String getTableName()
	{
		return getTableNameSTATIC();
	}

	@Override
	public String getSelectString()
	{
		return getSelectStringSTATIC();
	}

	public String getCompanyId()
	{
		return company_id;
	}

	public void setCompanyId(String company_id)
	{
		this.company_id = company_id;
	}

	@Override
	public String getCarId()
	{
		return car_id;
	}

	public void setCarId(String car_id)
	{
		this.car_id = car_id;
	}

	public int getRowNr()
	{
		return row_nr;
	}

	public void setRowNr(int row_nr)
	{
		this.row_nr = row_nr;
	}

	@Override
	public String getRowUuid()
	{
		return row_uuid;
	}

	public void setRowUuid(String row_uuid)
	{
		this.row_uuid = row_uuid;
	}

	public HRServiceTypeHCF getServiceType()
	{
		return service_type;
	}

	public void setServiceType(HRServiceTypeHCF service_type)
	{
		this.service_type = service_type;
	}

	public String getServiceId()
	{
		return service_id;
	}

	/**
	 * Delegates to CheckRowUUID, so both spellings fill in an empty UUID in the same way.
	 */
	public void checkRowUUID()
	{
		this.CheckRowUUID();
	}

	public void setServiceId(String service_id)
	{
		this.service_id = service_id;
	}

	public IHRDate getDeadlineDate()
	{
		return deadline_date;
	}

	public void setDeadlineDate(IHRDate deadline_date)
	{
		this.deadline_date = deadline_date;
	}

	public int getDeadlineKm()
	{
		return deadline_km;
	}

	public void setDeadlineKm(int deadline_km)
	{
		this.deadline_km = deadline_km;
	}

	public boolean getClosed() { return closed; }

	public void setClosed(boolean closed)
	{
		this.closed = closed;
	}

	public String getNote()
	{
		return note;
	}

	public void setNote(String note)
	{
		this.note = note;
	}

	/**
	 * Positions 1 to 13 follow the column list of getInsertString and getReplaceString;
	 * service_type is stored as its HR code, so it must not be null (emptyValues sets Unknown).
	 */
	@Override
	protected boolean bindAllColumns(DbStatement stmt, errorInfo err_info)
	{
		stmt.bind(company_id, 1, err_info);
		stmt.bind(car_id, 2, err_info);
		stmt.bind(row_nr, 3, err_info);
		stmt.bind(row_uuid, 4, err_info);
		stmt.bind(service_type.getHRcode(), 5, err_info) ;
		stmt.bind(service_id, 6, err_info);
		stmt.bind(deadline_date, 7, err_info);
		stmt.bind(deadline_km, 8, err_info);
		stmt.bind(closed, 9, err_info);
		stmt.bind(note, 10, err_info);
		stmt.bind(sync_stamp, 11, err_info);
		stmt.bind(local_modified, 12, err_info);
		stmt.bind(server_crc, 13, err_info);
		return true;
	}

	/**
	 * Binds the three key columns in the order used by the where clauses of the delete and
	 * existence strings.
	 */
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo err_info)
	{
		stmt.bind(company_id, 1, err_info);
		stmt.bind(car_id, 2, err_info);
		stmt.bind(row_nr, 3, err_info);
		return true;
	}

	/**
	 * The ten SET columns come first (1 to 10) and the key follows (11 to 13), matching
	 * getUpdateString; the key columns themselves are never changed by an update.
	 */
	@Override
	protected boolean bindForFullUpdate(DbStatement stmt, errorInfo err_info)
	{
		int i;

		i = 1;
		stmt.bind(row_uuid, i++, err_info);
		stmt.bind(service_type.getHRcode(), i++, err_info) ;
		stmt.bind(service_id, i++, err_info);
		stmt.bind(deadline_date, i++, err_info);
		stmt.bind(deadline_km, i++, err_info);
		stmt.bind(closed, i++, err_info);
		stmt.bind(note, i++, err_info);
		stmt.bind(sync_stamp, i++, err_info);
		stmt.bind(local_modified, i++, err_info);
		stmt.bind(server_crc, i++, err_info);
		stmt.bind(company_id, i++, err_info);
		stmt.bind(car_id, i++, err_info);
		stmt.bind(row_nr, i++, err_info);
		return true;
	}

	/**
	 * Query parameters are zero-based here, unlike the one-based statement binds above.
	 */
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo err_info)
	{
		query.setParameter(company_id, 0);
		query.setParameter(car_id, 1);
		query.setParameter(row_nr, 2);
		return true;
	}

	/**
	 * Binds only company and car, so the full iterator returns every deadline row of one car.
	 */
	@Override
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo err_info)
	{
		query.setParameter(company_id, 0);
		query.setParameter(car_id, 1);
		return true;
	}

	/**
	 * Reads columns in select-string order; key, UUID and service id are trimmed but note is not,
	 * and the service type is read as a code, then mapped to the enum.
	 */
	@Override
	protected void getDbValues(DbBaseQuery query)
	{
		int i = 0;

		company_id = query.getValue(i++, company_id).trim();
		car_id = query.getValue(i++, car_id).trim();
		row_nr = query.getValue(i++, row_nr);
		row_uuid = query.getValue(i++, row_uuid).trim();
		service_type = HRServiceTypeHCF.fromHRcode(query.getValue(i++, HRServiceTypeHCF.getHRcodeTYPE()).trim());
		service_id = query.getValue(i++, service_id).trim();
		deadline_date = query.getValue(i++, deadline_date);
		deadline_km = query.getValue(i++, deadline_km);
		closed = query.getValue(i++, closed);
		note = query.getValue(i++, note);
		sync_stamp = query.getValue(i++, sync_stamp);
		local_modified = query.getValue(i++, local_modified);
		server_crc = query.getValue(i++, server_crc);
	}

	@Override
	public DbDao factoryNew()
	{
		return new HRCarFleetMaintenanceDeadline();
	}

	/**
	 * Resets only the content fields here; the key fields are not touched in this method. A zero
	 * deadline_date counts as no date for hasHistoryDateTime and getEventDate.
	 */
	@Override
	public void emptyValues()
	{
		super.emptyValues();

		row_uuid = "";
		service_type = HRServiceTypeHCF.Unknown;
		service_id = "";
		deadline_date = HRDate.zero();
		deadline_km = 0;
		closed = false;
		note = "";
	}

	@Override
	public void cloneValues(DbBidirectionalDao source_dao)
	{
		// The source must be an HRCarFleetMaintenanceDeadline or the cast throws
		// ClassCastException; only content is copied, while key and row UUID stay as they are.
		HRCarFleetMaintenanceDeadline source_event = (HRCarFleetMaintenanceDeadline)source_dao;

		service_type = source_event.service_type;
		service_id = source_event.service_id;
		// Cloned so that the two objects do not share one date instance; the source's date must
		// not be null.
		deadline_date = source_event.deadline_date.clone() ;
		deadline_km = source_event.deadline_km;
		closed = source_event.closed;
		note = source_event.note;
	}

	/**
	 * Fills the key from "prog" and the rest from the server fields; a missing key makes the JSON
	 * getters throw JSONException.
	 */
	@Override
	public void fromWebServiceValues(JSONObjectExt json) throws JSONException
	{
		super.fromWebServiceValues(json);

		company_id = json.getString(JSON_company_id);
		car_id = json.getString(JSON_car_id);
		row_nr = json.getInt(JSON_row_nr_DOWNLOAD);
		row_uuid = json.getString(JSON_row_uuid);
		service_type = HRServiceTypeHCF.fromHRcode(json.getString(JSON_service_type));
		service_id = json.getString(JSON_service_id);
		deadline_date = json.getHRDate(JSON_deadline_date);
		deadline_km = json.getInt(JSON_deadline_km);
		closed = json.getString(JSON_closed).equalsIgnoreCase("OK");
		note = json.getString(JSON_note);
	}

	/**
	 * Sends the row number under "local_prog" and never sends the closed flag.
	 */
	@Override
	public void toWebServiceValues(JSONObjectExt json) throws JSONException
	{
		super.toWebServiceValues(json);

		json.put(JSON_company_id, company_id);
		json.put(JSON_car_id, car_id);
		json.put(JSON_row_nr_UPLOAD_LOCAL, row_nr);
		json.put(JSON_row_uuid, row_uuid);
		json.put(JSON_service_type, service_type.getHRcode());
		json.put(JSON_service_id, service_id);
		json.putHRDate(JSON_deadline_date, deadline_date);
		json.put(JSON_deadline_km, deadline_km);
		json.put(JSON_note, note);
	}

	/**
	 * Rebuilds the key from an upload error item using the local row number, so the matching local
	 * row can be found.
	 */
	@Override
	public void setLocalPrimaryKeyFromWebServiceErrorItem(JSONObjectExt json_iterator) throws JSONException
	{
		company_id = json_iterator.getString(JSON_company_id).trim();
		car_id = json_iterator.getString(JSON_car_id).trim();
		row_nr = json_iterator.getInt(JSON_row_nr_UPLOAD_LOCAL);
	}

	/**
	 * Same as above, but with the row number the server assigned.
	 */
	@Override
	public void setServerPrimaryKeyFromWebServiceErrorItem(JSONObjectExt json_iterator) throws JSONException
	{
		company_id = json_iterator.getString(JSON_company_id).trim();
		car_id = json_iterator.getString(JSON_car_id).trim();
		row_nr = json_iterator.getInt(JSON_row_nr_UPLOAD_SERVER);
	}

	/**
	 * Takes the smallest negative row_nr already used for this car and subtracts 1. With no
	 * negative rows, coalesce(null, 0) - 1 gives -1; with rows -1 and -3, min is -3 and the result
	 * is -4.
	 */
	@Override
	protected void setNextLocalDraftNumber(errorInfo err_info)
	{
		final String TABLE_NAME = getTableNameSTATIC();

		DbSelect select = DbContext.get().createSelect();
		select.setSqlString("select coalesce(min(row_nr),0)-1 as nr from " + TABLE_NAME + " where company_id = ? and car_id = ? and row_nr < 0");
		select.setParameter(company_id, 0);
		select.setParameter(car_id, 1);
		// If the select fails, row_nr keeps its previous value; the select is closed in both
		// cases.
		if ((select.select(err_info) && err_info.isAllOk()))
		{
			row_nr = select.getValue(0, row_nr);
		}
		select.close(err_info);
	}

	/**
	 * Once the base draft is created, the type defaults to Technical. The UUID is cleared first so
	 * that CheckRowUUID always makes a new one instead of keeping a value copied from elsewhere.
	 */
	public boolean CreateLocalDraft(errorInfo err_info)
	{
		boolean result;

		result = super.CreateLocalDraft(err_info);
		if ((result))
		{
			service_type = HRServiceTypeHCF.Technical;
			row_uuid = "";
			this.CheckRowUUID();
		}
		return result;
	}

	/**
	 * Fills row_uuid only when it is empty, so an existing UUID is never replaced.
	 */
	public void CheckRowUUID()
	{
		if (StringUtilities.isEmpty(row_uuid))
		{
			row_uuid = UUIDUtils.getRandomUniqueIdentifier();
		}
	}

	public HRCarFleetIdent getCarIdent()
	{
		return new HRCarFleetIdent(company_id, car_id);
	}

	@Override
	public boolean hasService()
	{
		return true;
	}

	/**
	 * Exists only after the phase-2 initialize hook; the phase-2 record and synchronize hooks use
	 * it and need initialize to have run first.
	 */
	private HRCarFleetIdentSyncHelper sync_helper;

	@Override
	protected void processDataFromWebServiceResponse_initialize(short phase, DbSyncContext sync_db, errorInfo err_info)
	{
		super.processDataFromWebServiceResponse_initialize(phase, sync_db, err_info);

		// creo l'oggetto helper per la sincronizzazione se necessario
		if (phase == 2)
			sync_helper = new HRCarFleetIdentSyncHelper(sync_db, getTableName());
	}

	@Override
	protected void processDataFromWebServiceResponse_record(JSONObjectExt json_iterator, short phase, DbSyncContext sync_db, errorInfo err_info) throws JSONException
	{
		super.processDataFromWebServiceResponse_record(json_iterator, phase, sync_db, err_info);

		// aggiungo l'identificativo del veicolo proveniente dalla chiave della riga tra quelli da sincronizzare
		if (phase == 2)
			sync_helper.AddCarIdent(this.getCarIdent());
	}

	@Override
	protected void processDataFromWebServiceResponse_synchronize(short phase, DbSyncContext sync_db, errorInfo err_info)
	{
		super.processDataFromWebServiceResponse_synchronize(phase, sync_db, err_info);

		// sincronizzo, se necessario, le tabelle specificate negli oggetti sche le richiedono
		if (phase == 2)
			sync_helper.Sync();
	}

	@Override
	public String getJSONArrayTag()
	{
		return JSON_ARRAY;
	}

	@Override
	public boolean canInsert()
	{
		if (!super.canInsert())
			return false;

		// Looks up the "CARAPP" module and casts its config to HRModuleConfigHCF; inserting also
		// needs the user setting that allows maintenance deadlines.
		HRModuleConfigHCF config = (HRModuleConfigHCF)AppConfiguration.getModel().getModule("CARAPP").getModuleConfig() ;
		return config.getUserConfigHCF().getAllowMaintenanceDeadline() ;
	}

	@Override
	public boolean canUpdate()
	{
		if (!super.canUpdate())
			return false;

		// A closed deadline is read-only; canDelete and canChange apply the same rule.
		return !closed;
	}

	@Override
	public boolean canDelete()
	{
		if (!super.canDelete())
			return false;

		return !closed;
	}

	// IHRCarfleetIdent

	@Override
	public IHRCarfleetIdent getHRCarIdent()
	{
		return new HRCarFleetIdent(company_id, car_id);
	}

	// IHRCarFleetHistoryEvent

	@Override
	public String getHistoryTitle(Context ctx)
	{
		return ctx.getResources().getQuantityString(R.plurals.car_deadline, 1);
	}

	@Override
	public IHRDateTime getHistoryDateTime()
	{
		// With no usable date, returns HRvalues' maximum date-time instead of a converted deadline
		// date.
		return hasHistoryDateTime() ? deadline_date.toDateTime() : HRvalues.DateTime.getMaxDateTime();
	}

	@Override
	public boolean hasHistoryDateTime()
	{
		// Null and zero dates both count as having no date.
		return this.deadline_date != null && !this.deadline_date.isZero() ;
	}

	@Override
	public int getHistoryDetection()
	{
		return deadline_km;
	}

	public boolean hasHistoryDetection()
	{
		// Zero or negative kilometres count as no detection value.
		return deadline_km > 0;
	}

	@Override
	public String getHistoryEventDescription(Context ctx)
	{
		// With a positive km, fills the localized format with the service description and the km
		// as a string (e.g. 15000 becomes "15000"); otherwise returns the description alone.
		return deadline_km > 0 ? String.format(ctx.getString(R.string.carfleet_deadline_description_format), service_description, String.valueOf(deadline_km)) : service_description;
	}

	// NON DISPONIBILE
	@Override
	public IGeoPoint getHistoryGeoPoint()
	{
		return null;
	}

	// NON DISPONIBILE
	@Override
	public boolean hasHistoryGeoPoint()
	{
		return false;
	}



	// IHRCarFleetMaintenanceSource

	@Override
	public int getEventType()
	{
		return 3;
	}

	@Override
	public String getCarName()
	{
		return car_name;
	}

	@Override
	public void setCarName(String car_name)
	{
		this.car_name = car_name;
	}

	@Override
	public String getCarLicensePlate()
	{
		return car_license_plate;
	}

	@Override
	public void setCarLicensePlate(String car_license_plate)
	{
		this.car_license_plate = car_license_plate;
	}

	@Override
	public String getServiceDescription()
	{
		return service_description;
	}

	@Override
	public void setServiceDescription(String service_description)
	{
		this.service_description = service_description;
	}

	@Override
	public void setHasError(boolean value)
	{
		hasError = value;
	}

	@Override
	public void setHasWarning(boolean value)
	{
		hasWarning = value;
	}

	@Override
	public boolean hasError()
	{
		return hasError;
	}

	@Override
	public boolean hasWarning()
	{
		return hasWarning;
	}

	@Override
	public String getFilterTarget()
	{
		return null;
	}

	@Override
	public boolean canChange()
	{
		// Follows canUpdate, so closed deadlines cannot be changed through this interface either.
		return canUpdate();
	}

	// NON DISPONIBILE
	@Override
	public void disableContextActions()
	{
		return ;
	}

	// NON DISPONIBILE
	@Override
	public boolean hasDisabledContextActions()
	{
		return false ;
	}


	// IHRCarsMaintenanceHistory

	@Override
	public IHRCarsMaintenanceHistory.Origin getOrigin()
	{
		return IHRCarsMaintenanceHistory.Origin.Deadline;
	}

	@Override
	public IHRDate getEventDate()
	{
		// A zero deadline date is reported as today's date; unlike hasHistoryDateTime, this calls
		// isZero directly on deadline_date.
		return deadline_date.isZero() ? HRDate.today() : deadline_date;
	}

	@Override
	public String getServiceQueueId()
	{
		// Joins tag, company, car and row number with "/", e.g. company "C1", car "42", row -2
		// gives "HCF-CAR_MAINTENANCE_DEADLINE/C1/42/-2".
		return StringUtilities.join("/", Arrays.asList(QUEUE_OBJECT_TAG, company_id, car_id, Integer.toString(row_nr)));
	}

	@Override
	public boolean hasTimelineDateTimeReference()
	{
		return hasHistoryDateTime();
	}

	@Override
	public IHRDateTime getTimelineDateTimeReference()
	{
		return getHistoryDateTime();
	}

	@Override
	public boolean equals(Object obj)
	{
		// Equality uses only the three key fields and ignores content; company_id must be
		// non-null.
		if (obj instanceof HRCarFleetMaintenanceDeadline)
		{
			HRCarFleetMaintenanceDeadline item = (HRCarFleetMaintenanceDeadline)obj;

			return company_id.equals(item.company_id) && car_id.equals(item.car_id) && row_nr == item.row_nr;
		}
		else
			return false;
	}

	@Override
	public boolean isSameContent(ITimelineItem source_item)
	{
		// DA VALUTARE SE IMPLEMENTARE
		return true;
	}

	//------------------------------------------------------------------------
	// metodi STATIC per ottenere stringhe relative a questo oggetto
	//------------------------------------------------------------------------
	public final static String getSelectStringSTATIC()
	{
		// Column order here is the order getDbValues reads in.
		return "select company_id, car_id, row_nr, row_uuid, service_type, service_id, deadline_date, deadline_km, closed, note, sync_stamp, local_modified, server_crc from car_fleet_maintenance_deadlines ";
	}

	public final static String getTableNameSTATIC()
	{
		return "car_fleet_maintenance_deadlines";
	}
	//------------------------------------------------------------------------

	@Override
	protected String getInsertString()
	{
		// Its thirteen placeholders match positions 1 to 13 in bindAllColumns.
		return "insert into car_fleet_maintenance_deadlines(company_id, car_id, row_nr, row_uuid, service_type, service_id, deadline_date, deadline_km, closed, note, sync_stamp, local_modified, server_crc) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getReplaceString()
	{
		// Same column order as the insert, so bindAllColumns serves both statements.
		return "replace into car_fleet_maintenance_deadlines(company_id, car_id, row_nr, row_uuid, service_type, service_id, deadline_date, deadline_km, closed, note, sync_stamp, local_modified, server_crc) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getDeleteString()
	{
		return "delete from car_fleet_maintenance_deadlines where company_id = ? AND  car_id = ? AND  row_nr = ? ";
	}

	@Override
	protected String getUpdateString()
	{
		// SET comes before WHERE, which is why bindForFullUpdate binds the key last.
		return "update car_fleet_maintenance_deadlines set row_uuid = ?,  service_type = ?,  service_id = ?,  deadline_date = ?,  deadline_km = ?,  closed = ?,  note = ?,  sync_stamp = ?,  local_modified = ?,  server_crc = ? where company_id = ? AND  car_id = ? AND  row_nr = ? ";
	}

	@Override
	protected String getExistenceQueryString()
	{
		return "select exists(select 1 from car_fleet_maintenance_deadlines where company_id = ? AND  car_id = ? AND  row_nr = ?  limit 1)";
	}

	@Override
	protected String getFullIteratorString()
	{
		// Filtered by company and car only, matching the two parameters in bindFullIterator.
		return "select company_id, car_id, row_nr, row_uuid, service_type, service_id, deadline_date, deadline_km, closed, note, sync_stamp, local_modified, server_crc from car_fleet_maintenance_deadlines WHERE company_id = ? AND  car_id = ? ";
	}

	@Override
	protected String getSelectByPrimaryKeyString()
	{
		return "select company_id, car_id, row_nr, row_uuid, service_type, service_id, deadline_date, deadline_km, closed, note, sync_stamp, local_modified, server_crc from car_fleet_maintenance_deadlines where company_id = ? AND  car_id = ? AND  row_nr = ? ";
	}
}
