/*
 * Maps one row of the "garages" table to an object and gives the DbSyncableDao base the SQL text
 * and positional bindings for insert, replace, update, delete, lookup by garage_id and existence
 * checks. Rows are read back by getDbValues in the fixed order garage_id, description, country_id,
 * city_id, address, coordinates, sync_stamp, which is the order the insert and select strings
 * list. fromWebServiceValues fills the same fields from JSON instead. The object also answers
 * list-item and map-point queries using country and city descriptions that are not table columns;
 * in this file only getAllUserGarages fills them, from a join filtered by user, source and date.
 */
package com.renvalor.hrobjects.HCF;

import android.content.Context;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.geopoint.IGeoPoint;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.geopoint.GeoPoint;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.HCF.IHRGarage;
import com.renvalor.hrinterfaces.IHRUser;
import com.renvalor.hrobjects.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class HRGarage extends DbSyncableDao implements IHRGarage {
	public static final String JSON_ARRAY = "garages";
	public static final String JSON_garage_id = "garage_id";
	public static final String JSON_description = "garage_desc";
	/**
	 * The country id is read from the "state_id" JSON key, not a key named after countries.
	 */
	public static final String JSON_country_id = "state_id";
	public static final String JSON_city_id = "city_id";
	public static final String JSON_address = "address";
	public static final String JSON_coordinates = "coordinates";
	
	/**
	 * These two descriptions are not stored in or bound to the garages table; they default to
	 * empty strings and stay so unless a caller such as getAllUserGarages sets them.
	 */
	protected String country_desc = "";
	protected String city_desc = "";
	protected String garage_id;
	protected String description;
	protected String country_id;
	protected String city_id;
	protected String address;
	protected IGeoPoint coordinates;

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
		// The seven columns here must stay in the order bindAllColumns binds positions 1 to 7.
		return "insert into " + getTableName() +
				"(garage_id, description, country_id, city_id, address, coordinates, sync_stamp) " +
				"values(?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getReplaceString() {
		// Lists the same seven columns in the same order as the insert, so one positional binding
		// fits both statements.
		return "replace into " + getTableName() +
				"(garage_id, description, country_id, city_id, address, coordinates, sync_stamp) " +
				"values(?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getUpdateString() {
		// garage_id is the last placeholder (position 7), which is why bindForFullUpdate binds the
		// key after the six data columns.
		return "update " + getTableName() + " set " +
				"description = ?, "+
				" country_id = ?, "+
				" city_id = ?, "+
				" address = ?, "+
				" coordinates = ?, "+
				" sync_stamp = ? "+
				"where garage_id = ? ";
	}

	@Override
	protected String getSelectByPrimaryKeyString() {
		return getSelectStringSTATIC()+
				"where garage_id = ? ";
	}

	@Override
	protected String getDeleteString() {
		return "delete from " + getTableName() + " where garage_id = ? ";
	}

	@Override
	public String getSelectString() {
		return getSelectStringSTATIC();
	}

	@Override
	protected String getFullIteratorString() {
		return getSelectStringSTATIC();
	}

	@Override
	protected String getExistenceQueryString() {
		// Takes the single garage_id placeholder, the same key bound by bindStatementByPrimaryKey
		// and bindQueryByPrimaryKey.
		return "select exists(select 1 from " + getTableName() + " where garage_id = ?  limit 1)";
	}

	/**
	 * @return the country_desc
	 */
	public String getCountryDesc() {
		return country_desc;
	}

	/**
	 * @param _country_desc the country_desc
	 */
	public void setCountryDesc(String _country_desc) {
		country_desc = _country_desc;
	}

	/**
	 * @return the city_desc
	 */
	public String getCityDesc() {
		return city_desc;
	}

	/**
	 * @param _city_desc the city_desc
	 */
	public void setCityDesc(String _city_desc) {
		city_desc = _city_desc;
	}

	/* (non-Javadoc)
	 * @see com.renvalor.hrinterfaces.HCF.IHRGarage#getGarageId()
	 */
	@Override
	public String getGarageId() {
		return garage_id;
	}

	/**
	 * @param _garage_id the garage_id to set
	 */
	public void setGarageId(String _garage_id) {
		garage_id = _garage_id;
	}

	/* (non-Javadoc)
	 * @see com.renvalor.hrinterfaces.HCF.IHRGarage#getDescription()
	 */
	@Override
	public String getDescription() {
		return description;
	}

	/**
	 * @param _description the description to set
	 */
	public void setDescription(String _description) {
		description = _description;
	}

	/**
	 * @return the country_id
	 */
	public String getCountryId() {
		return country_id;
	}

	/**
	 * @param _country_id the country_id to set
	 */
	public void setCountryId(String _country_id) {
		country_id = _country_id;
	}

	/**
	 * @return the city_id
	 */
	public String getCityId() {
		return city_id;
	}

	/**
	 * @param _city_id the city_id to set
	 */
	public void setCityId(String _city_id) {
		city_id = _city_id;
	}

	/* (non-Javadoc)
	 * @see com.renvalor.hrinterfaces.HCF.IHRGarage#getAddress()
	 */
	@Override
	public String getAddress() {
		return address;
	}

	/**
	 * @param _address the address to set
	 */
	public void setAddress(String _address) {
		address = _address;
	}

	/**
	 * @return the coordinates
	 */
	public IGeoPoint getCoordinates() {
		return coordinates;
	}

	/**
	 * @param _coordinates the coordinates to set
	 */
	public void setCoordinates(IGeoPoint _coordinates) {
		coordinates = _coordinates;
	}

	@SuppressWarnings("unused")
	@Override
	protected boolean bindAllColumns(DbStatement stmt, errorInfo err) {
		// DbStatement positions are 1-based and follow the insert/replace column list exactly.
		stmt.bind(garage_id, 1, err)
			.bind(description, 2, err)
			.bind(country_id, 3, err)
			.bind(city_id, 4, err)
			.bind(address, 5, err)
			.bind(coordinates, 6, err)
			.bind(sync_stamp, 7, err);
		// Binding problems are reported through err; the return value is true in every case.
		return true;
	}

	@SuppressWarnings("unused")
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo err) {
		stmt.bind(garage_id, 1, err);
		return true;
	}

	@SuppressWarnings("unused")
	@Override
	protected boolean bindForFullUpdate(DbStatement stmt, errorInfo err) {
		// Order follows the update text: six SET values first, then the garage_id key in the WHERE
		// clause at position 7.
		stmt.bind(description, 1, err)
			.bind(country_id, 2, err)
			.bind(city_id, 3, err)
			.bind(address, 4, err)
			.bind(coordinates, 5, err)
			.bind(sync_stamp, 6, err)
			.bind(garage_id, 7, err);
		return true;
	}

	@SuppressWarnings("unused")
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo err) {
		// DbBaseQuery parameters are 0-based, unlike the 1-based DbStatement bind above.
		qry.setParameter(garage_id, 0);
		return true;
	}

	@SuppressWarnings("unused")
	@Override
	protected boolean bindFullIterator(DbBaseQuery qry, errorInfo err) {
		// The full iterator select has no WHERE placeholders, so there is nothing to bind.
		return true;
	}

	@Override
	protected void getDbValues(DbBaseQuery qry) {
		getDbValues(qry, 0);
	}

	/**
	 * Reads the garage columns from the query, starting at the given column index.
	 * @param qry the query to read from
	 * @param Field index of the first garage column
	 */
	public void getDbValues(DbBaseQuery qry, int Field) {
		// Field is post-incremented, so a caller can start past other columns in a wider row;
		// starting at 0 reads columns 0 to 6 and leaves 7 and 8 for the joined descriptions in
		// getAllUserGarages. The four string columns are trimmed; coordinates and sync_stamp are
		// taken as read.
		garage_id = qry.getValue(Field++, garage_id).trim();
		description = qry.getValue(Field++, description).trim();
		country_id = qry.getValue(Field++, country_id).trim();
		city_id = qry.getValue(Field++, city_id).trim();
		address = qry.getValue(Field++, address).trim();
		coordinates = qry.getValue(Field++, coordinates);
		sync_stamp = qry.getValue(Field++, sync_stamp);
	}
	
	@Override
	public DbDao factoryNew() {
		// Gives the base class a fresh instance of this same type.
		return new HRGarage();
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.renvalor.dblib.DbSyncableDao#emptyValues()
	 */
	@Override
	public void emptyValues() {
		// garage_id and the two descriptions are left untouched; coordinates become a new GeoPoint
		// rather than null, so isValidPoint then depends on that point's own consistency check.
		super.emptyValues();
		description = "";
		country_id = "";
		city_id = "";
		address = "";
		coordinates = new GeoPoint();
	}
	
	public void fromWebServiceValues(JSONObjectExt service_values) throws JSONException {
		// Each read can raise the declared JSONException; sync_stamp and the country and city
		// descriptions are not set from JSON.
		garage_id = service_values.getString(JSON_garage_id);
		description = service_values.getString(JSON_description);
		country_id = service_values.getString(JSON_country_id);
		city_id = service_values.getString(JSON_city_id);
		address = service_values.getString(JSON_address);
		coordinates = service_values.getGeoPoint(JSON_coordinates);
	}

	@Override
	public IHRDateTime getMapPointDateTime() {
		return null;
	}

	@Override
	public boolean hasTimeCoordinate() {
		return false;
	}

	@Override
	public boolean hasItemViewDescription() {
		return false;
	}

	@Override
	public boolean hasItemViewSubtitle() {
		return true;
	}

	@Override
	public String getItemViewTitle(Context context) {
		return description;
	}

	@Override
	public String getItemViewDescription(Context context) {
		return null;
	}

	@Override
	public String getItemViewSubtitle(Context context) {
		// A null city description becomes empty text, so the format always receives two arguments;
		// address is passed as it stands.
		String locality = city_desc == null ? "" : city_desc;
		return String.format(context.getString(R.string.garage_location_format),
				address,
				locality);
	}

	@Override
	public boolean isValidPoint() {
		// A missing point is invalid; otherwise the point decides for itself.
		return coordinates != null && coordinates.isConsistent();
	}

	@Override
	public String getPOITitle(Context context) {
		return description;
	}

	@Override
	public String getPOISubtitle(Context context) {
		return city_desc != null ? city_desc : "";
	}
	
	@Override
	public String getPOIFullAddress(Context context) {
		return address;
	}

	@Override
	public IGeoPoint getGeoPoint() {
		return coordinates;
	}

	@Override
	public String getFilterTarget() {
		// Plain concatenation with no separator: description "North", address "Main 1" and city
		// "Town" give "NorthMain 1Town".
		String result = description +
				address +
				city_desc;
		return result;
	}

	/**
	 * Returns every garage available to the user for the given source on the given date, with
	 * country and city descriptions filled; an empty list when nothing matches, or null when err
	 * ends with an error.
	 */
	public static List<HRGarage> getAllUserGarages(IHRUser user, IHRDate date, SourceType sourceType, errorInfo err) {
		List<HRGarage> result = new ArrayList<>();
		DbIteratorContainer container = new DbIteratorContainer();				

		// The query is built and opened only when the container is not already set up.
		if (!container.isInitialized()) {
			String qryStr = 
					"\n" + "from " + getTableNameSTATIC() + " a \n" +
					"inner join garages_user_availability b on a.garage_id = b.garage_id \n"+
					"left join countries c on a.country_id = c.country_id \n" +
					"left join cities d on a.city_id = d.city_id and a.country_id = d.country_id \n"+
					"WHERE b.user_id = ? and b.source = ? and ? between b.start_date and b.end_date";

			// The garage columns come first, so getDbValues reads them from index 0 and the
			// country and city descriptions land at indexes 7 and 8; this holds only while a.*
			// yields exactly the seven garage columns in select order.
			container.setQryString("select a.*, c.description, d.description" + qryStr);
			DbQuery iteratorStmt = container.getStmtIterate();
			// Parameter order follows the placeholders: user id, source code, then the date tested
			// against the availability range.
			iteratorStmt.setParameter(user.getUserId(), 0);
			iteratorStmt.setParameter(sourceType.getHRcode(), 1);
			iteratorStmt.setParameter(date, 2);
			iteratorStmt.open(err);
		}

		HRGarage garage = new HRGarage();
		// Each pass takes the next row as a new HRGarage; the loop ends when no row is returned or
		// err reports a problem.
		while (err.isAllOk() && ((garage = (HRGarage) garage.iterateOnNew(container, err)) != null)) {
			// country and city descriptions follow the garage columns
			garage.setCountryDesc(container.getStmtIterate().getValue(getFieldCount(), garage.getCountryDesc()));
			// getFieldCount() + 1 is 8, the city description column after the country description
			// at 7.
			garage.setCityDesc(container.getStmtIterate().getValue(getFieldCount() + 1, garage.getCityDesc()));
			result.add(garage);
		}

		// On error the partial list is discarded and null returned.
		return !err.isAllOk() ? null : result;
	}

	/**
	 * Seven is the number of garage columns in the select list, used as the offset of the first
	 * joined column.
	 */
	private static int getFieldCount() {
		return 7;
	}
	
	public static int getFieldCountSTATIC() {
		return 7;
	}
	
	/**
	 * Column order here is the order getDbValues reads; the trailing space lets callers append a
	 * WHERE clause directly.
	 */
	public static final String getSelectStringSTATIC() {
		return "select "+
			"garage_id, "+
			"description, "+
			"country_id, "+
			"city_id, "+
			"address, "+
			"coordinates, "+
			"sync_stamp "+
			"from "+ getTableNameSTATIC() + " ";
	}
	
	public static final String getTableNameSTATIC() {
		return "garages";
	}
}
