/*
 * Stores and reads attendance stamps for workflow employees and exposes each row as an IHRStamp
 * whose only populated part is attendance. Fields come from web-service JSON or protobuf records,
 * and rows are written through the inherited DAO calls emptyValues, getByPrimaryKey and doReplace
 * on a single reused instance. The static loaders return one employee's rows ordered by date and
 * time, or null when errorInfo reports a failure. The customSyncTable variants delete rows whose
 * sync_stamp is below the sync context level. This lets them clear rows that the protobuf
 * processors did not stamp through the sync context.
 */
package com.renvalor.hrobjects.HRW;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrinterfaces.GTL.IHRStamp_Production;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrinterfaces.IHRStamp_Position;
import com.renvalor.hrinterfaces.IHRStamp_SendInfo;
import com.renvalor.hrinterfaces.IHRWorkflowGroupIdent;
import com.renvalor.hrinterfaces.TandA.IHRAttendanceStampsProvider;
import com.renvalor.hrinterfaces.TandA.IHRStamp_Attendance;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrobjects.HREmpIdent;
import com.renvalor.hrobjects.HREmployeeWorkflowGroups;
import com.renvalor.hrobjects.HRUserManagedWorkflowGroups;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;
import com.renvalor.hrobjects.dao.HRWorkFlowAttendanceStampsDAO;
import com.renvalor.hrobjects.ws.HRProtobufConverters;
import com.renvalor.hrprotobuf.HrCommonData;
import com.renvalor.hrprotobuf.HrEmployee;
import com.renvalor.hrprotobuf.hrw.HrWsHrwGetTimecards;
import com.renvalor.hrremotedatalib.ProtobufConverters;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import org.json.JSONException;

/** Classe proxy relativa a timbrature only workflow */
public class HRWorkFlowAttendanceStamps extends HRWorkFlowAttendanceStampsDAO implements IHRStamp, IHRStamp_Attendance, IHRAttendanceStampsProvider
{
	public static final String JSON_ARRAY_ROUNDED_STAMPS="rounded_stamps";
	public static final String JSON_ARRAY_UNMODIFIED_STAMPS="unmodified_stamps";
	/**
	 * These are the field keys read by the two fromWebServiceValues methods; the GTL variant reads
	 * only instant and direction.
	 */
	public static final String JSON_item_datetime = "instant";
	public static final String JSON_ref_date = "ref_date";
	public static final String JSON_station_id = "station_id";
	public static final String JSON_cause_id = "cause_id";
	public static final String JSON_stamp_source = "source_id";
	public static final String JSON_direction = "direction";
	public static final String JSON_datetime_validated = "datetime_validated";
	public static final String JSON_geofence_id = "geofence_id";

	/**
	 * Supplies a fresh instance of this subclass to the DAO base.
	 */
	@Override protected DbDao factoryNew()
	{ return new HRWorkFlowAttendanceStamps();}

	/**
	 * direction_value holds the HR code, so getDirection decodes it and setDirection encodes with
	 * the same code.
	 */
	@Override public IHRStamp.Direction getDirection()
	{ return IHRStamp.Direction.fromHRcode(this.direction_value);}

	public void setDirection(IHRStamp.Direction dir)
	{ setDirectionValue(dir.getHRcode()); }

	/**
	 * The stored stamp_source_value is an app code, while the JSON and protobuf inputs carry HR
	 * codes that are converted before storing.
	 */
	public StampSource getStampSource()
	{
		return StampSource.fromAppCode(this.stamp_source_value);
	}
	public void setStampSource(StampSource val)
	{
		setStampSourceValue(val.getAppCode());
	}

	public IHREmpIdent getHREmpIdent()
	{
		return new HREmpIdent(company_id,emp_id);
	}
	public void setHREmpIdent(IHREmpIdent ident)
	{
		company_id = ident.getCompanyId();
		emp_id = ident.getEmpId();
	}
	/**
	 * The date is taken from the instant itself and the time is built against that date, while the
	 * source is forced to Server. The station, cause, geofence and validation fields keep whatever
	 * the instance already held.
	 */
	public void fromWebServiceValuesGTL(JSONObjectExt js) throws JSONException
	{
		HRDateTime dt = js.getHRDateTime(JSON_item_datetime);
		this.item_date = dt.getDate();
		this.item_time = HRSpecializedTime.buildFromHRDateTime(dt,this.item_date);
		setDirection(IHRStamp.Direction.fromHRcode(js.getString(JSON_direction)));
		setStampSource(StampSource.Server);
	}

	/**
	 * The date comes from the separate ref_date and the time is built against it, so a stamp's
	 * instant can fall on a calendar day other than its reference date.
	 */
	public void fromWebServiceValuesHRW(JSONObjectExt js) throws JSONException
	{
		this.item_date = js.getHRDate(JSON_ref_date);
		this.item_time = HRSpecializedTime.buildFromHRDateTime(js.getHRDateTime(JSON_item_datetime),item_date);
		setDirection(IHRStamp.Direction.fromHRcode(js.getString(JSON_direction)));
		this.station_id = js.getString(JSON_station_id);
		setStampSource(StampSource.fromHRcode(js.getString(JSON_stamp_source)));
		this.cause_id = js.getString(JSON_cause_id);
		this.geofence_id = js.getString(JSON_geofence_id);
		this.datetime_validated = js.getBoolean(JSON_datetime_validated);
	}
	
	/**
	 * Inserts only records whose key is not yet stored, leaving existing rows untouched and not
	 * re-stamped. It stops at the first error, including one raised by the lookup.
	 */
	public void processProtoArrayERM(final List<HrCommonData.HRAttendanceStampRecord> data, final DbSyncContext syncContext, final errorInfo err)
	{
		for(final HrCommonData.HRAttendanceStampRecord current : data)
		{
			if(!err.isAllOk()) break;
			// The same instance is reused for every record, so the previous record's values are
			// cleared before the new key is set.
			emptyValues();
			setKeyFromProto(current.getKey());
			final boolean found=getByPrimaryKey(err);
			if(!err.isAllOk()) break;
			if(!found)
			{
				setDataFromProto(current.getData());
				syncContext.setSyncStamp(this);
				doReplace(err);
			}
		}
	}
	/**
	 * Each record is looked up by key first, so doReplace overwrites the stored row. Statuses
	 * other than deleted, inserted and updated write nothing.
	 */
	public void processProtoArrayHRW(final List<HrWsHrwGetTimecards.HRWGetTimecardsResponse.Payload.AttendanceStamp> data, final DbSyncContext syncContext, final errorInfo err)
	{
		for(final HrWsHrwGetTimecards.HRWGetTimecardsResponse.Payload.AttendanceStamp arrayElement : data)
		{
			if(!err.isAllOk()) break;
			emptyValues();
			setKeyFromProto(arrayElement.getRecord().getKey());
			getByPrimaryKey(err);
			if(!err.isAllOk()) break;
			switch (arrayElement.getStatus())
			{
				case RecordStatusDeleted:
					// non trasferiamo le cancellazioni dal server al device!
					setSyncStamp(-1);
					doReplace(err);
					if(!err.isAllOk()) break;
					break;
				case RecordStatusInserted:
				case RecordStatusUpdated:
					setDataFromProto(arrayElement.getRecord().getData());
					// This overrides the source that setDataFromProto just decoded from the
					// record.
					setStampSource(StampSource.Local);
					syncContext.setSyncStamp(this);
					doReplace(err);
					if(!err.isAllOk()) break;
					break;
			}
		}
	}
	/**
	 * The primary key is company, employee, reference date and time.
	 */
	private void setKeyFromProto(final HrCommonData.HRAttendanceStampIdent key)
	{
		setEmployeeFromProto(key.getEmployee());
		setItemDate(ProtobufConverters.parse(key.getRefDate()));
		setItemTime(HRProtobufConverters.parse(key.getTime()));
	}
	/**
	 * Both is_rounded and is_original are set true, so the row matches either filter used by
	 * loadByRange and loadByDateSet.
	 */
	private void setDataFromProto(final HrCommonData.HRAttendanceStampData data)
	{
		setDirection(HRProtobufConverters.parse(data.getDirection()));
		this.cause_id = data.getCauseId().trim();
		this.station_id = data.getStationId().trim();
		setStampSource(IHRStamp.StampSource.fromHRcode(data.getSourceId().trim()));
		this.is_rounded = true;
		this.is_original = true;
		this.geofence_id = data.getGeofenceId().trim();
		this.datetime_validated = data.getIsDatetimeValidated();
	}
	private void setEmployeeFromProto(final HrEmployee.HREmployeeIdent employee)
	{
		this.company_id = employee.getCompanyId().trim();
		this.emp_id = employee.getEmployeeId().trim();
	}
	/**
	 * loadRounded chooses which flag column must be true, and the date range is inclusive at both
	 * ends through SQL between. DbQuery parameters are 0-based, unlike the 1-based
	 * DbStatement.bind used in customSyncTable.
	 */
	public static ArrayList<HRWorkFlowAttendanceStamps> loadByRange(final IHREmpIdent empIdent,final IHRDateRange range,final boolean loadRounded,final errorInfo err)
	{
		final ArrayList<HRWorkFlowAttendanceStamps> ret = new ArrayList<>();

		final DbIteratorContainer container = new DbIteratorContainer();

		if(!container.isInitialized())
		{
			final String whereRS = loadRounded ? "is_rounded = ?" : "is_original = ?";
			container.setQryString(getSelectStringSTATIC()+
					" where company_id = ? and emp_id = ?"+
					" and item_date between ? and ?"+
					" and "+whereRS+
					" order by item_date, item_time");
			final DbQuery iteratorQry = container.getStmtIterate();
			iteratorQry.setParameter(empIdent.getCompanyId(),0);
			iteratorQry.setParameter(empIdent.getEmpId(),1);
			iteratorQry.setParameter(range.getStartDate(),2);
			iteratorQry.setParameter(range.getEndDate(),3);
			iteratorQry.setParameter(true,4);
			iteratorQry.open(err);
		}

		// iterateOnNew returns each next row as a new instance and null after the last one. A
		// failure returns null rather than the partial list.
		HRWorkFlowAttendanceStamps current = new HRWorkFlowAttendanceStamps();
		while(err.isAllOk())
		{
			current = (HRWorkFlowAttendanceStamps) current.iterateOnNew(container, err);
			if (current == null) break;
			ret.add(current);
		}

	    return err.isAllOk() ? ret : null;
	}

	/**
	 * Builds one placeholder per date, so with 3 dates the clause reads "in (?,?,?)" and the
	 * parameters are company at 0, employee at 1 and the dates at 2 to 4 in the TreeSet's sorted
	 * order. A kind other than Original or Rounded adds no flag filter.
	 */
	public static List<HRWorkFlowAttendanceStamps> loadByDateSet(final IHREmpIdent ident, final TreeSet<IHRDate> dates, final IHRStamp.StampKind kind, final errorInfo err)
	{
		final ArrayList<HRWorkFlowAttendanceStamps> ret = new ArrayList<>();

		final DbIteratorContainer container = new DbIteratorContainer();

		if(!container.isInitialized())
		{
			final String whereRS;
			switch(kind)
			{
				case Original:
					whereRS = "is_original = 1";
					break;
				case Rounded:
					whereRS = "is_rounded = 1";
					break;
				default:
					whereRS = "";
			}
			final StringBuilder sql = new StringBuilder();
			sql.append(getSelectStringSTATIC()).append("\n")
					.append("where company_id = ? and emp_id = ? ").append("\n")
					.append("and item_date in (").append(StringUtilities.join(",", Collections.nCopies(dates.size(), "?"))).append(" ) ");
			if(!StringUtilities.isEmpty(whereRS)) sql.append("\nand ").append(whereRS);
			sql.append("\norder by item_date, item_time");
			container.setQryString(sql.toString());
			DbQuery stmtIter = container.getStmtIterate();
			int i = 0;
			stmtIter.setParameter(ident.getCompanyId(), i++)
					.setParameter(ident.getEmpId(), i++);
			for(IHRDate d : dates)
			{
				stmtIter.setParameter(d, i++);
			}
			stmtIter.open(err);
		}

		HRWorkFlowAttendanceStamps current = new HRWorkFlowAttendanceStamps();
		while(err.isAllOk())
		{
			current = (HRWorkFlowAttendanceStamps) current.iterateOnNew(container, err);
			if (current == null) break;
			ret.add(current);
		}

		return err.isAllOk() ? ret : null;
	}
	/**
	 * Deletes stale rows in the inclusive range for every employee. Bind positions are 1-based.
	 */
	public static int customSyncTable(final IHRDateRange range, final DbSyncContext syncContext, final errorInfo err)
	{
		DbStatement stmt = DbContext.get().createStatement();
		StringBuilder sql = new StringBuilder();
		sql.append(" delete from ")
				.append(getTableNameSTATIC())
				.append(" where item_date between ? and ?  ");
		sql.append(" and sync_stamp < ?");
		stmt.setSqlString(sql.toString());
		stmt.bind(range.getStartDate(),1,err)
				.bind(range.getEndDate(),2,err)
				.bind(syncContext.getSyncLevel(err),3,err);
		return stmt.executeUpdateDelete(err);
	}
	/**
	 * Deletes stale rows in the range for employees who today belong to the given workflow group,
	 * which the user bound from syncLevel also manages today. It skips the employee whose subject
	 * is that same user.
	 */
	public static int customSyncTable(final IHRWorkflowGroupIdent wfGroup,
									  final IHRDateRange range, final int syncLevel,
									  final DbSyncContext syncContext, final errorInfo err)
	{
		final DbStatement stmt = DbSelector.get().createStatement();
		final StringBuilder sql = new StringBuilder();
		sql.append(" delete from ").append(getTableNameSTATIC()).append("\n");
		sql.append("where item_date between ? and ? ").append("\n");
		sql.append("and exists ( select 1").append("\n");
		sql.append("  from ").append(HRUserManagedWorkflowGroups.getTableNameSTATIC()).append(" e").append("\n");
		sql.append("  join ").append(HREmployeeWorkflowGroups.getTableNameSTATIC())
				.append(" f on f.wf_module_id = e.wf_module_id and f.process_id = e.process_id and f.group_id = e.group_id and e.user_id = ?").append("\n");
		sql.append("  where f.company_id = ").append(getTableNameSTATIC()).append(".company_id and f.emp_id = ")
				.append(getTableNameSTATIC()).append(".emp_id and e.end_date >= ? and e.start_date <= ? and f.end_date >= ? and f.start_date <= ?").append("\n");
		sql.append("  and f.wf_module_id = ? ").append("\n");
		sql.append("  and f.process_id = ? ").append("\n");
		sql.append("  and f.group_id = ? ").append("\n");
		sql.append("  and not exists( select 1").append("\n");
		sql.append("  from employees emp").append("\n");
		sql.append("  join subjects sbj on sbj.company_id = emp.company_sbj_id and sbj.subject_id = emp.subject_id").append("\n");
		sql.append("  where emp.company_id = f.company_id and emp.emp_id = f.emp_id and sbj.user_id = e.user_id").append("\n");
		sql.append("  )").append("\n");
		sql.append(" ) ").append("\n");
		sql.append("and sync_stamp < ?");
		stmt.setSqlString(sql.toString());
		// The bind order must follow the placeholders: range start and end, the user id
		// (syncLevel), today four times for the two validity windows, the module HR code, process,
		// group, and finally the context's sync level.
		int col = 1;
		stmt.bind(range.getStartDate(), col++, err)
				.bind(range.getEndDate(), col++, err)
				.bind(syncLevel, col++, err)
				.bind(HRDate.today(), col++, err)
				.bind(HRDate.today(), col++, err)
				.bind(HRDate.today(), col++, err)
				.bind(HRDate.today(), col++, err)
				.bind(wfGroup.getWorkflowModuleId().getHRcode(), col++, err)
				.bind(wfGroup.getProcessId(), col++, err)
				.bind(wfGroup.getGroupId(), col++, err)
				.bind(syncContext.getSyncLevel(err), col++, err)
		;

		return stmt.executeUpdateDelete(err);
	}
	/**
	 * Same stale-row delete as above, restricted to one employee.
	 */
	public static int customSyncTable(IHREmpIdent ident, IHRDateRange range, DbSyncContext syncContext, errorInfo err)
	{
		DbStatement stmt = DbSelector.get().createStatement();
		StringBuilder sql = new StringBuilder();
		sql.append(" delete from ")
				.append(getTableNameSTATIC())
				.append(" where item_date between ? and ? ")
				.append(" and company_id = ? and emp_id = ? ")
				.append(" and sync_stamp < ?");
		stmt.setSqlString(sql.toString());
		stmt.bind(range.getStartDate(),1,err)
				.bind(range.getEndDate(),2,err)
				.bind(ident.getCompanyId(),3,err)
				.bind(ident.getEmpId(),4,err)
				.bind(syncContext.getSyncLevel(err),5,err);
		return stmt.executeUpdateDelete(err);
	}
	/**
	 * Deletes every row outside the inclusive range unless its source is Local, with no sync_stamp
	 * condition. The source is compared by app code, matching how setStampSource stores it.
	 */
	public static int customSyncTableERM(final IHRDateRange range, final errorInfo err)
	{
		DbStatement stmt = DbSelector.get().createStatement();
		StringBuilder sql = new StringBuilder();
		sql.append(" delete from ").append(getTableNameSTATIC()).append("\n");
		sql.append("where item_date NOT between ? and ? ").append("\n");
		sql.append("and stamp_source_value <> ?");
		stmt.setSqlString(sql.toString());
		int col = 1;
		stmt.bind(range.getStartDate(), col++, err)
				.bind(range.getEndDate(), col++, err)
				.bind(IHRStamp.StampSource.Local.getAppCode(), col++, err);
		return stmt.executeUpdateDelete(err);
	}
	@Override
	public StampType getStampType()
	{
		return StampType.Attendance;
	}

	/**
	 * Combines the stored time with its reference date, as getItemDateTime does.
	 */
	public IHRDateTime getStampDateTime()
	{
		return this.item_time.getDateTime(this.item_date);
	}

	/**
	 * Only the attendance view is provided: the person, position, production and send-info parts
	 * return null and report false.
	 */
	@Override
	public IHRPersonInfo getPersonInfo()
	{
		return null;
	}

	@Override
	public IHRStamp_Position getPosition()
	{
		return null;
	}

	@Override
	public IHRStamp_Production getProduction()
	{
		return null;
	}

	@Override
	public IHRStamp_Attendance getAttendance()
	{
		return this;
	}

	@Override
	public IHRStamp_SendInfo getSendInfo()
	{
		return null;
	}

	@Override
	public boolean hasPosition()
	{
		return false;
	}

	@Override
	public boolean hasProduction()
	{
		return false;
	}

	@Override
	public boolean hasAttendance()
	{
		return true;
	}

	@Override
	public boolean hasSendInfo()
	{
		return false;
	}

	@Override
	public IHRDate getItemDate()
	{
		return this.item_date;
	}

	@Override
	public IHRSpecializedTime getItemTime()
	{
		return this.item_time;
	}

	@Override
	public IHRDateTime getItemDateTime()
	{
		return getItemTime().getDateTime(getItemDate());
	}

	@Override
	public boolean hasCause()
	{
		return !StringUtilities.isEmpty(this.cause_id);
	}

	/**
	 * The context is not used, and the raw cause id is returned as the description.
	 */
	@Override
	public String getCauseDescription(final Context context)
	{
		return getCauseId();
	}

	/**
	 * Failures are reported only through errorInfo, and the caller then receives an empty or
	 * partial list, never null.
	 */
	@Override
	public List<IHRStamp> getAttendanceStamps(IHREmpIdent empIdent, TreeSet<IHRDate> datesToLoad, StampKind stampKind, errorInfo errorInfo)
	{
		List<IHRStamp> stamps = new ArrayList<>();
		List<HRWorkFlowAttendanceStamps> allContent = HRWorkFlowAttendanceStamps.loadByDateSet(empIdent,datesToLoad, stampKind, errorInfo);
		// null when loading failed
		if (allContent == null) return stamps;
		for (HRWorkFlowAttendanceStamps current : allContent)
		{
			if (!errorInfo.isAllOk()) return stamps;
			stamps.add(current);
		}
		return stamps;
	}
}
