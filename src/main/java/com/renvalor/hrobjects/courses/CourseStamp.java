/*
 * Maps one row of the course_stamps table to an IHRStamp that records a course stamp: who stamped,
 * for which part and subject, when, in which direction, and optionally with which badge. New
 * records come from factoryRaw, or from factoryManual and factoryByBadge, which build on it.
 * factoryRaw empties every field to a non-null default, opens a local draft whose key is a random
 * row_uid, and fills in the logged user, part, subject, date, time and direction. The bind methods
 * and getDbValues must list columns in the same order as the SQL strings at the end of the class.
 * iterateWebService walks the locally modified rows of the web-service user, and the row_uid
 * doubles as the service queue id.
 */
package com.renvalor.hrobjects.courses;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commonobjects.UUIDUtils;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.geopoint.GeoPoint;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbBidirectionalDao;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrinterfaces.GTL.IHRStamp_Production;
import com.renvalor.hrinterfaces.IHRBadgeInfo;
import com.renvalor.hrinterfaces.IHRIdTag;
import com.renvalor.hrinterfaces.IHRPersonInfo;
import com.renvalor.hrinterfaces.IHRSbjIdent;
import com.renvalor.hrinterfaces.IHRStamp;
import com.renvalor.hrinterfaces.IHRStamp_Position;
import com.renvalor.hrinterfaces.IHRStamp_SendInfo;
import com.renvalor.hrinterfaces.IHRSubject;
import com.renvalor.hrinterfaces.TandA.IHRStamp_Attendance;
import com.renvalor.hrinterfaces.customtypes.IHRSpecializedTime;
import com.renvalor.hrobjects.HRAppBasket;
import com.renvalor.hrobjects.HRBidirectionalQueuableDao;
import com.renvalor.hrobjects.customtypes.HRSpecializedTime;

import org.json.JSONException;

/**
 * Marcaggio Learning come stampa nuova.
 */
public class CourseStamp extends HRBidirectionalQueuableDao implements IHRStamp
{
	/**
	 * Primary key of the row, assigned a random unique identifier by setNextLocalDraftNumber; also
	 * returned as the service queue id.
	 */
	protected String row_uid;
	protected int user_id;
	protected String company_sbj_id;
	protected String subject_id;
	protected IHRDate stamp_date;
	/**
	 * Stored through toDbField and read back through HRSpecializedTime.buildFromDbField.
	 */
	protected IHRSpecializedTime stamp_time;
	/**
	 * Stored as its app code and read back with fromAppCode; stamp_source and tag_type are handled
	 * the same way.
	 */
	protected IHRStamp.Direction stamp_direction;
	protected IHRStamp.StampSource stamp_source;
	protected String geofence_id;
	protected boolean datetime_validated;
	protected long part_id;
	protected String system_id;
	protected String tag_id;
	protected IHRIdTag.TokenType tag_type;
	protected int local_user_id;
	/**
	 * setDateTimeValues derives stamp_date and stamp_time from this value.
	 */
	protected IHRDateTime local_datetime;
	protected String local_timezone;
	protected IGeoPoint local_coordinates;

	/**
	 * Not bound to any column, so it is never written or loaded by the database methods;
	 * cloneValues shares the same reference rather than copying it.
	 */
	protected IHRSubject subject;

	public int getFieldCount()
	{
		return getFieldCountSTATIC();
	}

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

	public String getRowUid()
	{
		return row_uid;
	}

	public void setRowUid( String row_uid )
	{
		this.row_uid = row_uid;
	}

	public int getUserId()
	{
		return user_id;
	}

	public void setUserId( int user_id )
	{
		this.user_id = user_id;
	}

	public String getCompanySbjId()
	{
		return company_sbj_id;
	}

	public void setCompanySbjId( String company_sbj_id )
	{
		this.company_sbj_id = company_sbj_id;
	}

	public String getSubjectId()
	{
		return subject_id;
	}

	public void setSubjectId( String subject_id )
	{
		this.subject_id = subject_id;
	}

	public IHRDate getStampDate()
	{
		return stamp_date;
	}

	public void setStampDate( IHRDate stamp_date )
	{
		this.stamp_date = stamp_date;
	}

	public IHRSpecializedTime getStampTime()
	{
		return stamp_time;
	}

	public void setStampTime( IHRSpecializedTime stamp_time )
	{
		this.stamp_time = stamp_time;
	}

	public IHRStamp.Direction getStampDirection()
	{
		return stamp_direction;
	}

	public void setStampDirection( IHRStamp.Direction stamp_direction )
	{
		this.stamp_direction = stamp_direction;
	}

	public IHRStamp.StampSource getStampSource()
	{
		return stamp_source;
	}

	public void setStampSource( IHRStamp.StampSource stamp_source )
	{
		this.stamp_source = stamp_source;
	}

	public String getGeofenceId()
	{
		return geofence_id;
	}

	public void setGeofenceId( String geofence_id )
	{
		this.geofence_id = geofence_id;
	}

	public boolean getDatetimeValidated()
	{
		return datetime_validated;
	}

	public void setDatetimeValidated( boolean datetime_validated )
	{
		this.datetime_validated = datetime_validated;
	}

	public long getPartId()
	{
		return part_id;
	}

	public void setPartId( long part_id )
	{
		this.part_id = part_id;
	}

	public String getSystemId()
	{
		return system_id;
	}

	public void setSystemId( String system_id )
	{
		this.system_id = system_id;
	}

	public String getTagId()
	{
		return tag_id;
	}

	public void setTagId( String tag_id )
	{
		this.tag_id = tag_id;
	}

	public IHRIdTag.TokenType getTagType()
	{
		return tag_type;
	}

	public void setTagType( IHRIdTag.TokenType tag_type )
	{
		this.tag_type = tag_type;
	}

	public int getLocalUserId()
	{
		return local_user_id;
	}

	public void setLocalUserId( int local_user_id )
	{
		this.local_user_id = local_user_id;
	}

	public IHRDateTime getLocalDatetime()
	{
		return local_datetime;
	}

	public void setLocalDatetime( IHRDateTime local_datetime )
	{
		this.local_datetime = local_datetime;
	}

	public String getLocalTimezone()
	{
		return local_timezone;
	}

	public void setLocalTimezone( String local_timezone )
	{
		this.local_timezone = local_timezone;
	}

	public IGeoPoint getLocalCoordinates()
	{
		return local_coordinates;
	}

	public void setLocalCoordinates( IGeoPoint local_coordinates )
	{
		this.local_coordinates = local_coordinates;
	}

	public IHRSubject getSubject()
	{
		return subject;
	}

	@Override
	protected boolean bindAllColumns( DbStatement dbStmt, errorInfo errors )
	{
		// Binds parameters 1 to 21 in the column order of getInsertString and getReplaceString.
		// stamp_time, stamp_direction, stamp_source and tag_type must be non-null because methods
		// are called on them; emptyValues guarantees this for new records. sync_stamp,
		// local_modified and server_crc are fields of the base class.
		dbStmt.bind( row_uid, 1, errors )
			.bind( user_id, 2, errors )
			.bind( company_sbj_id, 3, errors )
			.bind( subject_id, 4, errors )
			.bind( stamp_date, 5, errors )
			.bind( stamp_time.toDbField(), 6, errors )
			.bind( stamp_direction.getAppCode(), 7, errors )
			.bind( stamp_source.getAppCode(), 8, errors )
			.bind( geofence_id, 9, errors )
			.bind( datetime_validated, 10, errors )
			.bind( part_id, 11, errors )
			.bind( system_id, 12, errors )
			.bind( tag_id, 13, errors )
			.bind( tag_type.getAppCode(), 14, errors )
			.bind( local_user_id, 15, errors )
			.bind( local_datetime, 16, errors )
			.bind( local_timezone, 17, errors )
			.bind( local_coordinates, 18, errors )
			.bind( sync_stamp, 19, errors )
			.bind( local_modified, 20, errors )
			.bind( server_crc, 21, errors );

		// Returns true without looking at errors, so callers must check errors themselves.
		return true;
	}

	@Override
	protected boolean bindStatementByPrimaryKey( DbStatement dbStmt, errorInfo errors )
	{
		dbStmt.bind( row_uid, 1, errors );
		return true;
	}

	@Override
	protected boolean bindForFullUpdate( DbStatement dbStmt, errorInfo errors )
	{
		// The 20 non-key columns take positions 1 to 20 and row_uid comes last at 21, matching the
		// where clause of getUpdateString.
		dbStmt.bind( user_id, 1, errors )
			.bind( company_sbj_id, 2, errors )
			.bind( subject_id, 3, errors )
			.bind( stamp_date, 4, errors )
			.bind( stamp_time.toDbField(), 5, errors )
			.bind( stamp_direction.getAppCode(), 6, errors )
			.bind( stamp_source.getAppCode(), 7, errors )
			.bind( geofence_id, 8, errors )
			.bind( datetime_validated, 9, errors )
			.bind( part_id, 10, errors )
			.bind( system_id, 11, errors )
			.bind( tag_id, 12, errors )
			.bind( tag_type.getAppCode(), 13, errors )
			.bind( local_user_id, 14, errors )
			.bind( local_datetime, 15, errors )
			.bind( local_timezone, 16, errors )
			.bind( local_coordinates, 17, errors )
			.bind( sync_stamp, 18, errors )
			.bind( local_modified, 19, errors )
			.bind( server_crc, 20, errors )
			.bind( row_uid, 21, errors );

		return true;
	}

	@Override
	protected boolean bindQueryByPrimaryKey( DbBaseQuery qry, errorInfo errors )
	{
		// Query parameters are zero-based here, while DbStatement binds start at 1.
		qry.setParameter( row_uid, 0 );
		return true;
	}

	@Override
	protected void getDbValues( DbBaseQuery qry )
	{
		// Reads the columns in the order of the select strings, indexes 0 to 20; string columns
		// are trimmed of padding.
		row_uid = qry.getValue( 0, row_uid ).trim();
		user_id = qry.getValue( 1, user_id );
		company_sbj_id = qry.getValue( 2, company_sbj_id ).trim();
		subject_id = qry.getValue( 3, subject_id ).trim();
		stamp_date = qry.getValue( 4, stamp_date );
		// Reverses the conversions used when binding: the time comes from its db field and the
		// enums from their app codes.
		stamp_time = HRSpecializedTime.buildFromDbField( qry.getValue( 5, HRSpecializedTime.getDbFieldTYPE() ) );
		stamp_direction = IHRStamp.Direction.fromAppCode( qry.getValue( 6, IHRStamp.Direction.getAppCodeTYPE() ) );
		stamp_source = IHRStamp.StampSource.fromAppCode( qry.getValue( 7, IHRStamp.StampSource.getAppCodeTYPE()) );
		geofence_id = qry.getValue( 8, geofence_id ).trim();
		datetime_validated = qry.getValue( 9, datetime_validated );
		part_id = qry.getValue( 10, part_id );
		system_id = qry.getValue( 11, system_id ).trim();
		tag_id = qry.getValue( 12, tag_id ).trim();
		tag_type = IHRIdTag.TokenType.fromAppCode( qry.getValue( 13, IHRIdTag.TokenType.getAppCodeTYPE() ) );
		local_user_id = qry.getValue( 14, local_user_id );
		local_datetime = qry.getValue( 15, local_datetime );
		local_timezone = qry.getValue( 16, local_timezone ).trim();
		local_coordinates = qry.getValue( 17, local_coordinates );
		sync_stamp = qry.getValue( 18, sync_stamp );
		local_modified = qry.getValue( 19, local_modified );
		server_crc = qry.getValue( 20, server_crc );
	}

	@Override
	public DbDao factoryNew()
	{
		return new CourseStamp();
	}

	@Override
	public void emptyValues()
	{
		// row_uid is not assigned here; factoryRaw obtains it from CreateLocalDraft afterwards.
		super.emptyValues();

		user_id = 0;
		company_sbj_id = "";
		subject_id = "";
		// Zero or empty objects are used instead of null so that binding an emptied record can
		// still call toDbField and getAppCode.
		stamp_date = HRDate.zero();
		stamp_time = HRSpecializedTime.zero();
		stamp_direction = Direction.Unspecified;
		stamp_source = StampSource.Local;
		geofence_id = "";
		datetime_validated = false;
		part_id = 0;
		system_id = "";
		tag_id = "";
		tag_type = IHRIdTag.TokenType.Unspecified;
		local_user_id = 0;
		local_datetime = HRDateTime.zero();
		local_timezone = "";
		local_coordinates = new GeoPoint();
	}

	/**
	 * Keeps the local date and time together with the split fields. For example, a localDateTime
	 * whose date is D and whose time is T gives stamp_date D and stamp_time T wrapped in an
	 * HRSpecializedTime. localDateTime must be non-null because its getters are called.
	 */
	public void setDateTimeValues( IHRDateTime localDateTime, String timeZoneId )
	{
		local_datetime = localDateTime;
		local_timezone = timeZoneId;

		stamp_date = local_datetime.getDate();
		stamp_time = new HRSpecializedTime( local_datetime.getTime() );
	}

	public void setSbjIdent( IHRSbjIdent sbjIdent )
	{
		company_sbj_id = sbjIdent.getCompanyId();
		subject_id = sbjIdent.getSubjectId();
	}

	public void setBadge( IHRBadgeInfo badgeInfo )
	{
		system_id = badgeInfo.getSystemId();
		tag_id = badgeInfo.getTagId();
		tag_type = badgeInfo.getTagType();
	}

	/**
	 * A course stamp carries none of the optional IHRStamp sections: each has method returns false
	 * and each matching getter returns null.
	 */
	@Override
	public boolean hasAttendance()
	{
		return false;
	}

	@Override
	public IHRStamp_Attendance getAttendance()
	{
		return null;
	}

	@Override
	public boolean hasProduction()
	{
		return false;
	}

	@Override
	public IHRStamp_Production getProduction()
	{
		return null;
	}

	@Override
	public boolean hasPosition()
	{
		return false;
	}

	@Override
	public IHRStamp_Position getPosition()
	{
		return null;
	}

	@Override
	public boolean hasSendInfo()
	{
		return false;
	}

	@Override
	public IHRStamp_SendInfo getSendInfo()
	{
		return null;
	}

	@Override
	public IHRPersonInfo getPersonInfo()
	{
		return null;
	}

	@Override
	public String getJSONArrayTag()
	{
		throw new UnsupportedOperationException();
	}

	@Override
	public void cloneValues( DbBidirectionalDao sourceRecord )
	{
		// Throws ClassCastException if sourceRecord is not a CourseStamp. The date, time, local
		// datetime and coordinates are cloned so the copy does not share these objects with the
		// source; strings and enums are shared. sync_stamp, local_modified and server_crc are not
		// copied here.
		CourseStamp src = (CourseStamp)sourceRecord;

		this.row_uid = src.row_uid;
		this.user_id = src.user_id;
		this.company_sbj_id = src.company_sbj_id;
		this.subject_id = src.subject_id;
		this.stamp_date = src.stamp_date.clone();
		this.stamp_time = src.stamp_time.clone();
		this.stamp_direction = src.stamp_direction;
		this.stamp_source = src.stamp_source;
		this.geofence_id = src.geofence_id;
		this.datetime_validated = src.datetime_validated;
		this.part_id = src.part_id;
		this.system_id = src.system_id;
		this.tag_id = src.tag_id;
		this.tag_type = src.tag_type;
		this.local_user_id = src.local_user_id;
		this.local_datetime = src.local_datetime.clone();
		this.local_timezone = src.local_timezone;
		this.local_coordinates = src.local_coordinates.clone();
		this.subject = src.subject;
	}

	@Override
	public void setLocalPrimaryKeyFromWebServiceErrorItem( JSONObjectExt jsonItem ) throws JSONException
	{
		throw new UnsupportedOperationException(); //here means it's a bug
	}

	@Override
	public void setServerPrimaryKeyFromWebServiceErrorItem( JSONObjectExt jsonItem ) throws JSONException
	{
		throw new UnsupportedOperationException(); //here means it's a bug
	}

	@Override
	protected void setNextLocalDraftNumber( errorInfo errors )
	{
		//local drafts get a random unique id instead of a sequential number
		row_uid = UUIDUtils.getRandomUniqueIdentifier();
	}

	@Override
	public boolean iterateWebService( DbIteratorContainer iterCont, errorInfo errors )
	{
		// On the first call the iterator is prepared with a query for rows having local_modified >
		// 0 that belong to ws_user_id. Later calls skip this block and only advance through
		// iterateOnSelf.
		if( !iterCont.isInitialized() )
		{
			// Relies on the trailing space in getSelectStringSTATIC to separate the table name
			// from the where clause.
			iterCont.setQryString( getSelectString() + " where local_modified > 0 and local_user_id = ?" );

			DbQuery qry = iterCont.getStmtIterate();
			qry.setParameter( ws_user_id, 0 );

			qry.open( errors );
		}

		return iterateOnSelf( iterCont, errors );
	}

	@Override
	public String getServiceQueueId()
	{
		return row_uid;
	}

	@Override
	public StampType getStampType()
	{
		return StampType.Unknown; //CourseStamps have no type
	}

	@Override
	public Direction getDirection()
	{
		return getStampDirection();
	}

	@Override
	public IHRDate getItemDate()
	{
		return getStampDate();
	}

	@Override
	public IHRSpecializedTime getItemTime()
	{
		return getStampTime();
	}

	@Override
	public IHRDateTime getItemDateTime()
	{
		// Combines the stamp time with the stamp date into a single date-time.
		return getItemTime().getDateTime( getItemDate() );
	}

	/**
	 * Steps run in a fixed order: emptyValues first gives every field a non-null default, then
	 * CreateLocalDraft opens the draft, then the values are filled in. partId is unboxed into the
	 * long field, so passing null throws NullPointerException.
	 */
	public static CourseStamp factoryRaw( IHRDateTime stampDateTime, Long partId, IHRSbjIdent sbjIdent, Direction direction, errorInfo errors )
	{
		CourseStamp newStamp = new CourseStamp();
		newStamp.emptyValues();

		newStamp.CreateLocalDraft( errors );

		// Both user fields take the logged user's id; local_user_id is the column that
		// iterateWebService filters on.
		newStamp.local_user_id = HRAppBasket.get().getLoggedUser().getUserId();
		newStamp.user_id = HRAppBasket.get().getLoggedUser().getUserId();

		newStamp.part_id = partId;

		newStamp.company_sbj_id = sbjIdent.getCompanyId();
		newStamp.subject_id = sbjIdent.getSubjectId();

		// The timezone is stored as an empty string.
		newStamp.setDateTimeValues( stampDateTime, "" ); //TODO: add timezone
		newStamp.stamp_direction = direction;

		// Already the default from emptyValues; it is set again explicitly here.
		newStamp.stamp_source = StampSource.Local;

		return newStamp;
	}

	public static CourseStamp factoryManual(IHRDateTime stamp_datetime, CourseLearnerSessionPart session_learner, Direction direction, errorInfo errors)
	{
		// Takes the part id from the session part and the subject identity from its learner, then
		// delegates to factoryRaw.
		return CourseStamp.factoryRaw( stamp_datetime, session_learner.getPart().getPartId(), session_learner.getLearner().getSubjectIdent(), direction, errors );
	}

	public static CourseStamp factoryByBadge(IHRDateTime stamp_datetime, CourseLearnerSessionPart session_learner, IHRBadgeInfo badge, Direction direction, errorInfo errors)
	{
		// Builds the stamp as factoryManual does, then copies the badge's system id, tag id and
		// tag type, the same three fields that setBadge sets.
		CourseStamp stamp = CourseStamp.factoryManual( stamp_datetime, session_learner, direction, errors );
		stamp.tag_type = badge.getTagType();
		stamp.system_id = badge.getSystemId();
		stamp.tag_id = badge.getTagId();

		return stamp;
	}

	public static final int getFieldCountSTATIC()
	{
		// Must equal the number of columns in the select, insert and replace strings and the
		// number of positions bound by bindAllColumns.
		return 21;
	}

	public static final String getSelectStringSTATIC()
	{
		return "select row_uid, user_id, company_sbj_id, subject_id, stamp_date, stamp_time, stamp_direction, stamp_source, geofence_id, datetime_validated, part_id, system_id, tag_id, tag_type, local_user_id, local_datetime, local_timezone, local_coordinates, sync_stamp, local_modified, server_crc from course_stamps ";
	}

	public static final String getTableNameSTATIC()
	{
		return "course_stamps";
	}

	@Override
	protected boolean bindFullIterator( DbBaseQuery dbQry, errorInfo errors )
	{
		// Binds nothing because getFullIteratorString takes no parameters.
		return true;
	}

	@Override
	protected String getDeleteString()
	{
		return "delete from course_stamps where row_uid = ? ";
	}

	@Override
	protected String getExistenceQueryString()
	{
		return "select exists(select 1 from course_stamps where row_uid = ?  limit 1)";
	}

	@Override
	protected String getFullIteratorString()
	{
		return "select row_uid, user_id, company_sbj_id, subject_id, stamp_date, stamp_time, stamp_direction, stamp_source, geofence_id, datetime_validated, part_id, system_id, tag_id, tag_type, local_user_id, local_datetime, local_timezone, local_coordinates, sync_stamp, local_modified, server_crc from course_stamps";
	}

	@Override
	protected String getInsertString()
	{
		return "insert into course_stamps(row_uid, user_id, company_sbj_id, subject_id, stamp_date, stamp_time, stamp_direction, stamp_source, geofence_id, datetime_validated, part_id, system_id, tag_id, tag_type, local_user_id, local_datetime, local_timezone, local_coordinates, sync_stamp, local_modified, server_crc) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getReplaceString()
	{
		// Replace into removes any existing row with the same row_uid before inserting, so it
		// works whether or not the row already exists.
		return "replace into course_stamps(row_uid, user_id, company_sbj_id, subject_id, stamp_date, stamp_time, stamp_direction, stamp_source, geofence_id, datetime_validated, part_id, system_id, tag_id, tag_type, local_user_id, local_datetime, local_timezone, local_coordinates, sync_stamp, local_modified, server_crc) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString()
	{
		return "select row_uid, user_id, company_sbj_id, subject_id, stamp_date, stamp_time, stamp_direction, stamp_source, geofence_id, datetime_validated, part_id, system_id, tag_id, tag_type, local_user_id, local_datetime, local_timezone, local_coordinates, sync_stamp, local_modified, server_crc from course_stamps where row_uid = ? ";
	}

	@Override
	protected String getUpdateString()
	{
		// The parameter order must match bindForFullUpdate, with row_uid last.
		return "update course_stamps set user_id = ?,  company_sbj_id = ?,  subject_id = ?,  stamp_date = ?,  stamp_time = ?,  stamp_direction = ?,  stamp_source = ?,  geofence_id = ?,  datetime_validated = ?,  part_id = ?,  system_id = ?,  tag_id = ?,  tag_type = ?,  local_user_id = ?,  local_datetime = ?,  local_timezone = ?,  local_coordinates = ?,  sync_stamp = ?,  local_modified = ?,  server_crc = ? where row_uid = ? ";
	}
}
