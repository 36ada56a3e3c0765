/*
 * Maps rows of the garages_user_availability table, each keyed by user, garage and source and
 * holding a date range, a temporary-position flag and a sync stamp. The SQL strings and the
 * positional bindings follow the same pattern as the garage object and must stay in step with
 * their column lists. The source enum is stored as its HR code and turned back into the enum with
 * fromHRcode when a row is read. fromWebServiceValues sets the garage and dates from JSON, while
 * user and source come from the caller; isValidForDate loads the keyed row and then tests a date
 * against its range.
 */
package com.renvalor.hrobjects.HCF;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.HCF.IHRGarage;
import com.renvalor.hrinterfaces.enums.HRvalues;

import org.json.JSONException;

public class HRGarageUserAvailability extends DbSyncableDao {
	public static final String JSON_ARRAY_BOOKING = "garage_pool_booking";
	public static final String JSON_ARRAY_RETURN = "garage_pool_return";
	public static final String JSON_garage_id = "garage_id";
	public static final String JSON_start_date = "start_date";
	public static final String JSON_end_date = "end_date";
	public static final String JSON_temporary_position = "temporary";
	
	/**
	 * user_id, garage_id and source together form the key used by every keyed statement below.
	 */
	protected int user_id;
	protected String garage_id;
	protected IHRGarage.SourceType source;
	protected IHRDate start_date;
	protected IHRDate end_date;
	protected boolean temporary_position;

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.renvalor.dblib.DbDao#getTableName()
	 */
	@Override
	public String getTableName() {
		return getTableNameSTATIC();
	}

	@Override
	protected String getInsertString() {
		return "insert into " + getTableName() +
				"(user_id, garage_id, source, start_date, end_date, temporary_position, sync_stamp) " +
				"values(?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getReplaceString() {
		return "replace into " + getTableName() +
				"(user_id, garage_id, source, start_date, end_date, temporary_position, sync_stamp) " +
				"values(?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getUpdateString() {
		// The three key columns are the last placeholders, positions 5 to 7, after the four SET
		// values.
		return "update " + getTableName() + " set " +
				"start_date = ?, "+
				" end_date = ?, "+
				" temporary_position = ?, "+
				" sync_stamp = ? "+
				"where user_id = ? AND  garage_id = ? AND  source = ? ";
	}

	@Override
	protected String getSelectByPrimaryKeyString() {
		return getSelectStringSTATIC()+
				"where user_id = ? AND  garage_id = ? AND  source = ? ";
	}

	@Override
	protected String getDeleteString() {
		return "delete from " + getTableName() + " where user_id = ? AND  garage_id = ? AND  source = ? ";
	}

	@Override
	public String getSelectString() {
		return getSelectStringSTATIC();
	}

	@Override
	protected String getFullIteratorString() {
		// Filters on user and garage only, so it can return one row per source for that pair.
		return getSelectStringSTATIC()+
				"WHERE user_id = ? AND  garage_id = ? ";
	}

	@Override
	protected String getExistenceQueryString() {
		return "select exists(select 1 from " + getTableName() + " where user_id = ? AND  garage_id = ? AND  source = ?  limit 1)";
	}

	/**
	 * @return the user_id
	 */
	public int getUserId() {
		return user_id;
	}

	/**
	 * @param _user_id the user_id to set
	 */
	public void setUserId(int _user_id) {
		user_id = _user_id;
	}

	/**
	 * @return the garage_id
	 */
	public String getGarageId() {
		return garage_id;
	}

	/**
	 * @param _garage_id the garage_id to set
	 */
	public void setGarageId(String _garage_id) {
		garage_id = _garage_id;
	}

	/**
	 * @return the source
	 */
	public IHRGarage.SourceType getSource() {
		return source;
	}

	/**
	 * @param _source the source to set
	 */
	public void setSource(IHRGarage.SourceType _source) {
		source = _source;
	}

	/**
	 * @return the start_date
	 */
	public IHRDate getStartDate() {
		return start_date;
	}

	/**
	 * @param _start_date the start_date to set
	 */
	public void setStartDate(IHRDate _start_date) {
		start_date = _start_date;
	}

	/**
	 * @return the end_date
	 */
	public IHRDate getEndDate() {
		return end_date;
	}

	/**
	 * @param _end_date the end_date to set
	 */
	public void setEndDate(IHRDate _end_date) {
		end_date = _end_date;
	}

	/**
	 * @return the temporary_position
	 */
	public boolean getTemporaryPosition() {
		return temporary_position;
	}

	/**
	 * @param _temporary_position the temporary_position to set
	 */
	public void setTemporaryPosition(boolean _temporary_position) {
		temporary_position = _temporary_position;
	}

	@SuppressWarnings("unused")
	@Override
	protected boolean bindAllColumns(DbStatement stmt, errorInfo err) {
		// source must be set before binding, since its HR code is what gets stored in the source
		// column.
		stmt.bind(user_id, 1, err)
			.bind(garage_id, 2, err)
			.bind(source.getHRcode(), 3, err)
			.bind(start_date, 4, err)
			.bind(end_date, 5, err)
			.bind(temporary_position, 6, err)
			.bind(sync_stamp, 7, err);
		return true;
	}

	@SuppressWarnings("unused")
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo err) {
		stmt.bind(user_id, 1, err)
			.bind(garage_id, 2, err)
			.bind(source.getHRcode(), 3, err);
		return true;
	}

	@SuppressWarnings("unused")
	@Override
	protected boolean bindForFullUpdate(DbStatement stmt, errorInfo err) {
		// SET values first (positions 1 to 4), then the key as user, garage, source to match the
		// WHERE clause.
		stmt.bind(start_date, 1, err)
			.bind(end_date, 2, err)
			.bind(temporary_position, 3, err)
			.bind(sync_stamp, 4, err)
			.bind(user_id, 5, err)
			.bind(garage_id, 6, err)
			.bind(source.getHRcode(), 7, err);
		return true;
	}

	@SuppressWarnings("unused")
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo err) {
		// 0-based parameter indexes for the three key placeholders of the select by key.
		qry.setParameter(user_id, 0);
		qry.setParameter(garage_id, 1);
		qry.setParameter(source.getHRcode(), 2);
		return true;
	}

	@SuppressWarnings("unused")
	@Override
	protected boolean bindFullIterator(DbBaseQuery qry, errorInfo err) {
		// Binds only the two placeholders of the full iterator's WHERE clause; source is not part
		// of that filter.
		qry.setParameter(user_id, 0);
		qry.setParameter(garage_id, 1);
		return true;
	}

	@Override
	protected void getDbValues(DbBaseQuery qry) {
		int Field = 0;
		user_id = qry.getValue(Field++, user_id);
		garage_id = qry.getValue(Field++, garage_id).trim();
		// The raw column value is read as the code type the enum declares and then mapped back to
		// a SourceType.
		source = IHRGarage.SourceType.fromHRcode(qry.getValue(Field++, IHRGarage.SourceType.getCodeTYPE()));
		start_date = qry.getValue(Field++, start_date);
		end_date = qry.getValue(Field++, end_date);
		temporary_position = qry.getValue(Field++, temporary_position);
		sync_stamp = qry.getValue(Field++, sync_stamp);
	}
	
	@Override
	public DbDao factoryNew() {
		return new HRGarageUserAvailability();
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.renvalor.dblib.DbSyncableDao#emptyValues()
	 */
	@Override
	public void emptyValues() {
		// Dates reset to HRDate.zero() rather than null; the key fields user_id, garage_id and
		// source are kept.
		super.emptyValues();
		start_date = HRDate.zero();
		end_date = HRDate.zero();
		temporary_position = false;
	}
	
	public void fromWebServiceValues(JSONObjectExt service_values) throws JSONException {
		// user_id and source are not read from JSON, so the caller sets them before binding. Both
		// dates pass through the HRvalues start and end filters, and the temporary flag keeps its
		// current value when the key is absent.
		garage_id = service_values.getString(JSON_garage_id);
		start_date = HRvalues.DateTime.filterStartDate(service_values.getHRDate(JSON_start_date));
		end_date = HRvalues.DateTime.filterEndDate(service_values.getHRDate(JSON_end_date));
		if(service_values.has(JSON_temporary_position))
			temporary_position = service_values.getBoolean(JSON_temporary_position);
	}
	
	/**
	 * Needs user_id, garage_id and source set. getByPrimaryKey loads the row into this object, so
	 * the date test uses the stored range; a missing row or failed lookup gives false.
	 */
	public boolean isValidForDate(IHRDate date, errorInfo err) {
		boolean result;
		
		result = getByPrimaryKey(err);
		
		if (result)
			result = date.between(start_date, end_date);
		
		return result;
	}

	
	/**
	 * Column order here is the order getDbValues reads them.
	 */
	public static final String getSelectStringSTATIC() {
		return "select "+
			"user_id, "+
			"garage_id, "+
			"source, "+
			"start_date, "+
			"end_date, "+
			"temporary_position, "+
			"sync_stamp "+
			"from "+ getTableNameSTATIC() + " ";
	}
	
	public static final String getTableNameSTATIC() {
		return "garages_user_availability";
	}
}
