/*
 * Maps one row of the employee_geofences table to fields and back, and supplies the SQL text and
 * parameter binding that the DbSyncableDao base uses to insert, replace, update, delete, check and
 * look up rows. A row is identified by four string columns: company_id, emp_id,
 * geofence_company_id and geofence_id. The full iterator filters on the first three, so it lists
 * every geofence_id stored for one employee under one geofence company. The SQL strings,
 * bindAllColumns and getDbValues all use one 18-column order ending in the inherited sync_stamp,
 * so a column change must be made in every one of them.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.Arrays;

/**
 * Declared abstract, so only subclasses can be instantiated; they get the whole mapping below.
 */
public abstract class HREmployeeGeoFenceDAO extends DbSyncableDao
{
	/**
	 * First of the four key parts; equals, hashCode, toString and every where clause in this class
	 * use only these four fields.
	 */
	protected String company_id;
	protected String emp_id;
	protected String geofence_company_id;
	protected String geofence_id;
	protected String description;
	protected String notes;
	/**
	 * The numeric fields below are stored and bound exactly as given; nothing in this class checks
	 * their ranges or that each max is at least its min.
	 */
	protected int geo_type;
	protected double latitude;
	protected double longitude;
	protected double distance;
	protected double latitude_max;
	protected double latitude_min;
	protected double longitude_max;
	protected double longitude_min;
	protected String nfc_tag_id;
	protected int stamp_direction_value;
	protected int stamp_type_value;

	public int getFieldCount()
	{
		return HREmployeeGeoFenceDAO.getFieldCountSTATIC();
	}

	public String getTableName()
	{
		return HREmployeeGeoFenceDAO.getTableNameSTATIC();
	}

	public String getSelectString()
	{
		return HREmployeeGeoFenceDAO.getSelectStringSTATIC();
	}

	/**
	 * The %1$s specifier reuses the single argument before every column, so a prefix of "g" yields
	 * "g.company_id, g.emp_id, ..., g.sync_stamp " and null yields the bare names; the order
	 * matches getDbValues, so a joined query can read these columns by offset.
	 */
	public static String getColumnsStringSTATIC(final String tablePrefix)
	{
		return String.format(
			"%1$scompany_id, %1$semp_id, %1$sgeofence_company_id, %1$sgeofence_id, %1$sdescription, %1$snotes, %1$sgeo_type, %1$slatitude, %1$slongitude, %1$sdistance, %1$slatitude_max, %1$slatitude_min, %1$slongitude_max, %1$slongitude_min, %1$snfc_tag_id, %1$sstamp_direction_value, %1$sstamp_type_value, %1$ssync_stamp ",
			(tablePrefix != null ? tablePrefix + "." : ""));
	}

	/**
	 * Has no where clause and ends with a space, so callers can append their own conditions or
	 * ordering directly.
	 */
	public static String getSelectStringSTATIC()
	{
		return "select " + HREmployeeGeoFenceDAO.getColumnsStringSTATIC(null) + " from " +
			HREmployeeGeoFenceDAO.getTableNameSTATIC() + " ";
	}

	public String getCompanyId()
	{
		return company_id;
	}

	public void setCompanyId(final String company_id)
	{
		this.company_id = company_id;
	}

	public String getEmpId()
	{
		return emp_id;
	}

	public void setEmpId(final String emp_id)
	{
		this.emp_id = emp_id;
	}

	public String getGeofenceCompanyId()
	{
		return geofence_company_id;
	}

	public void setGeofenceCompanyId(final String geofence_company_id)
	{
		this.geofence_company_id = geofence_company_id;
	}

	public String getGeofenceId()
	{
		return geofence_id;
	}

	public void setGeofenceId(final String geofence_id)
	{
		this.geofence_id = geofence_id;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(final String description)
	{
		this.description = description;
	}

	public String getNotes()
	{
		return notes;
	}

	public void setNotes(final String notes)
	{
		this.notes = notes;
	}

	public int getGeoType()
	{
		return geo_type;
	}

	public void setGeoType(final int geo_type)
	{
		this.geo_type = geo_type;
	}

	public double getLatitude()
	{
		return latitude;
	}

	public void setLatitude(final double latitude)
	{
		this.latitude = latitude;
	}

	public double getLongitude()
	{
		return longitude;
	}

	public void setLongitude(final double longitude)
	{
		this.longitude = longitude;
	}

	public double getDistance()
	{
		return distance;
	}

	public void setDistance(final double distance)
	{
		this.distance = distance;
	}

	public double getLatitudeMax()
	{
		return latitude_max;
	}

	public void setLatitudeMax(final double latitude_max)
	{
		this.latitude_max = latitude_max;
	}

	public double getLatitudeMin()
	{
		return latitude_min;
	}

	public void setLatitudeMin(final double latitude_min)
	{
		this.latitude_min = latitude_min;
	}

	public double getLongitudeMax()
	{
		return longitude_max;
	}

	public void setLongitudeMax(final double longitude_max)
	{
		this.longitude_max = longitude_max;
	}

	public double getLongitudeMin()
	{
		return longitude_min;
	}

	public void setLongitudeMin(final double longitude_min)
	{
		this.longitude_min = longitude_min;
	}

	public String getNfcTagId()
	{
		return nfc_tag_id;
	}

	public void setNfcTagId(final String nfc_tag_id)
	{
		this.nfc_tag_id = nfc_tag_id;
	}

	public int getStampDirectionValue()
	{
		return stamp_direction_value;
	}

	public void setStampDirectionValue(final int stamp_direction_value)
	{
		this.stamp_direction_value = stamp_direction_value;
	}

	public int getStampTypeValue()
	{
		return stamp_type_value;
	}

	public void setStampTypeValue(final int stamp_type_value)
	{
		this.stamp_type_value = stamp_type_value;
	}

	/**
	 * Binds all 18 values at 1-based positions in the same order as the column lists of
	 * getInsertString and getReplaceString.
	 */
	protected boolean bindAllColumns(final DbStatement stmt, final errorInfo error_return)
	{
		stmt.bind(company_id, 1, error_return);
		stmt.bind(emp_id, 2, error_return);
		stmt.bind(geofence_company_id, 3, error_return);
		stmt.bind(geofence_id, 4, error_return);
		stmt.bind(description, 5, error_return);
		stmt.bind(notes, 6, error_return);
		stmt.bind(geo_type, 7, error_return);
		stmt.bind(latitude, 8, error_return);
		stmt.bind(longitude, 9, error_return);
		stmt.bind(distance, 10, error_return);
		stmt.bind(latitude_max, 11, error_return);
		stmt.bind(latitude_min, 12, error_return);
		stmt.bind(longitude_max, 13, error_return);
		stmt.bind(longitude_min, 14, error_return);
		stmt.bind(nfc_tag_id, 15, error_return);
		stmt.bind(stamp_direction_value, 16, error_return);
		stmt.bind(stamp_type_value, 17, error_return);
		stmt.bind(sync_stamp, 18, error_return);
		return true;
	}

	/**
	 * Fills the four placeholders that getDeleteString, getExistenceQueryString and
	 * getSelectByPrimaryKeyString share, in their where-clause order.
	 */
	protected boolean bindStatementByPrimaryKey(final DbStatement stmt, final errorInfo error_return)
	{
		stmt.bind(company_id, 1, error_return);
		stmt.bind(emp_id, 2, error_return);
		stmt.bind(geofence_company_id, 3, error_return);
		stmt.bind(geofence_id, 4, error_return);
		return true;
	}

	/**
	 * The 14 set values take positions 1 to 14 and the key parts 15 to 18, because getUpdateString
	 * puts its set placeholders before its where clause; this order therefore differs from
	 * bindAllColumns.
	 */
	protected boolean bindForFullUpdate(final DbStatement stmt, final errorInfo error_return)
	{
		stmt.bind(description, 1, error_return);
		stmt.bind(notes, 2, error_return);
		stmt.bind(geo_type, 3, error_return);
		stmt.bind(latitude, 4, error_return);
		stmt.bind(longitude, 5, error_return);
		stmt.bind(distance, 6, error_return);
		stmt.bind(latitude_max, 7, error_return);
		stmt.bind(latitude_min, 8, error_return);
		stmt.bind(longitude_max, 9, error_return);
		stmt.bind(longitude_min, 10, error_return);
		stmt.bind(nfc_tag_id, 11, error_return);
		stmt.bind(stamp_direction_value, 12, error_return);
		stmt.bind(stamp_type_value, 13, error_return);
		stmt.bind(sync_stamp, 14, error_return);
		stmt.bind(company_id, 15, error_return);
		stmt.bind(emp_id, 16, error_return);
		stmt.bind(geofence_company_id, 17, error_return);
		stmt.bind(geofence_id, 18, error_return);
		return true;
	}

	/**
	 * DbBaseQuery parameters are passed 0-based indices here, whereas the DbStatement binds above
	 * start at 1.
	 */
	protected boolean bindQueryByPrimaryKey(final DbBaseQuery query, final errorInfo error_return)
	{
		query.setParameter(company_id, 0);
		query.setParameter(emp_id, 1);
		query.setParameter(geofence_company_id, 2);
		query.setParameter(geofence_id, 3);
		return true;
	}

	/**
	 * Only three key parts are set because getFullIteratorString filters without geofence_id, and
	 * so returns all of that employee's geofences for the company.
	 */
	protected boolean bindFullIterator(final DbBaseQuery iterator, final errorInfo error_return)
	{
		iterator.setParameter(company_id, 0);
		iterator.setParameter(emp_id, 1);
		iterator.setParameter(geofence_company_id, 2);
		return true;
	}

	/**
	 * Reads 18 consecutive columns starting at index, in getColumnsStringSTATIC order; for
	 * example, if these columns follow five columns of another table in a join, passing 5 reads
	 * company_id from column 5 and sync_stamp from column 22. Each current field value is passed
	 * so that the getValue overload matching the field type is chosen.
	 */
	public void getDbValues(final DbBaseQuery query, int index)
	{
		company_id = query.getValue(index, company_id).trim();
		index++;
		emp_id = query.getValue(index, emp_id).trim();
		index++;
		geofence_company_id = query.getValue(index, geofence_company_id).trim();
		index++;
		geofence_id = query.getValue(index, geofence_id).trim();
		index++;
		// The key strings, description and nfc_tag_id are trimmed after reading, but notes is kept
		// exactly as returned.
		description = query.getValue(index, description).trim();
		index++;
		notes = query.getValue(index, notes);
		index++;
		geo_type = query.getValue(index, geo_type);
		index++;
		latitude = query.getValue(index, latitude);
		index++;
		longitude = query.getValue(index, longitude);
		index++;
		distance = query.getValue(index, distance);
		index++;
		latitude_max = query.getValue(index, latitude_max);
		index++;
		latitude_min = query.getValue(index, latitude_min);
		index++;
		longitude_max = query.getValue(index, longitude_max);
		index++;
		longitude_min = query.getValue(index, longitude_min);
		index++;
		nfc_tag_id = query.getValue(index, nfc_tag_id).trim();
		index++;
		stamp_direction_value = query.getValue(index, stamp_direction_value);
		index++;
		stamp_type_value = query.getValue(index, stamp_type_value);
		index++;
		sync_stamp = query.getValue(index, sync_stamp);
	}

	/**
	 * Index 0 fits the select strings of this class, whose first column is company_id.
	 */
	public void getDbValues(final DbBaseQuery query)
	{
		getDbValues(query, 0);
	}

	/**
	 * Resets only the non-key fields, after super.emptyValues() has run; this override leaves the
	 * four key fields and sync_stamp untouched.
	 */
	public void emptyValues()
	{
		super.emptyValues();
		this.description = "";
		this.notes = "";
		this.geo_type = 0;
		this.latitude = 0;
		this.longitude = 0;
		this.distance = 0;
		this.latitude_max = 0;
		this.latitude_min = 0;
		this.longitude_max = 0;
		this.longitude_min = 0;
		this.nfc_tag_id = "";
		this.stamp_direction_value = 0;
		this.stamp_type_value = 0;
	}

	public String toString()
	{
		// Joins the four key parts with "/", for example "C1/E7/C1/G3"; hashCode depends on this
		// exact text.
		return StringUtilities.join("/", Arrays.asList(company_id, emp_id, geofence_company_id, geofence_id));
	}

	public int hashCode()
	{
		// Depends only on the key fields, like equals, so two objects with equal keys hash alike
		// even when their geofence data differs.
		return toString().hashCode();
	}

	public boolean equals(final Object obj)
	{
		// Any subclass instance can be equal, since only the key strings are compared and the
		// runtime class is not.
		if (obj instanceof HREmployeeGeoFenceDAO)
		{
			final HREmployeeGeoFenceDAO ex = (HREmployeeGeoFenceDAO) obj;
			if (StringUtilities.Equal(ex.company_id, this.company_id) && StringUtilities.Equal(ex.emp_id, this.emp_id) &&
				StringUtilities.Equal(ex.geofence_company_id, this.geofence_company_id) &&
				StringUtilities.Equal(ex.geofence_id, this.geofence_id))
			{
				return true;
			}
		}
		return false;
	}

	public static int getFieldCountSTATIC()
	{
		// Must match the 18 columns in the select, insert and replace strings and the 18 values
		// read by getDbValues.
		return 18;
	}

	public static String getTableNameSTATIC()
	{
		return "employee_geofences";
	}

	protected String getDeleteString()
	{
		// Removes at most the one row addressed by the full four-part key bound by
		// bindStatementByPrimaryKey.
		return "delete from employee_geofences where company_id = ? AND emp_id = ? AND geofence_company_id = ? AND geofence_id = ?";
	}

	protected String getExistenceQueryString()
	{
		// The inner select stops at the first match, and the outer select yields one
		// boolean-valued row whether or not a match exists.
		return "select exists(select 1 from employee_geofences where company_id = ? AND emp_id = ? AND geofence_company_id = ? AND geofence_id = ? limit 1)";
	}

	protected String getFullIteratorString()
	{
		// Same column list as getSelectByPrimaryKeyString but without the geofence_id filter;
		// parameters come from bindFullIterator.
		return "select company_id, emp_id, geofence_company_id, geofence_id, description, notes, geo_type, latitude, longitude, distance, latitude_max, latitude_min, longitude_max, longitude_min, nfc_tag_id, stamp_direction_value, stamp_type_value, sync_stamp from employee_geofences WHERE company_id = ? AND emp_id = ? AND geofence_company_id = ?";
	}

	protected String getInsertString()
	{
		// Placeholder order is that of bindAllColumns; keep the column list and the 18 question
		// marks in step with it.
		return "insert into employee_geofences(company_id, emp_id, geofence_company_id, geofence_id, description, notes, geo_type, latitude, longitude, distance, latitude_max, latitude_min, longitude_max, longitude_min, nfc_tag_id, stamp_direction_value, stamp_type_value, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	protected String getReplaceString()
	{
		// REPLACE, as MySQL and SQLite define it, removes a row that clashes on a unique key
		// before inserting, so if the four key columns form that key, this overwrites an existing
		// row where the insert would fail.
		return "replace into employee_geofences(company_id, emp_id, geofence_company_id, geofence_id, description, notes, geo_type, latitude, longitude, distance, latitude_max, latitude_min, longitude_max, longitude_min, nfc_tag_id, stamp_direction_value, stamp_type_value, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	protected String getSelectByPrimaryKeyString()
	{
		return "select company_id, emp_id, geofence_company_id, geofence_id, description, notes, geo_type, latitude, longitude, distance, latitude_max, latitude_min, longitude_max, longitude_min, nfc_tag_id, stamp_direction_value, stamp_type_value, sync_stamp from employee_geofences where company_id = ? AND emp_id = ? AND geofence_company_id = ? AND geofence_id = ?";
	}

	protected String getUpdateString()
	{
		// The key columns are absent from the set list, so an update can never move a row to
		// another key; giving a row a new key takes a delete and an insert.
		return "update employee_geofences set description = ?, notes = ?, geo_type = ?, latitude = ?, longitude = ?, distance = ?, latitude_max = ?, latitude_min = ?, longitude_max = ?, longitude_min = ?, nfc_tag_id = ?, stamp_direction_value = ?, stamp_type_value = ?, sync_stamp = ?  where company_id = ? AND emp_id = ? AND geofence_company_id = ? AND geofence_id = ?";
	}
}
