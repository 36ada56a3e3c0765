/*
 * Maps a row of car_fleet_positions, keyed by company_id, car_id and row_nr, holding a garage_id
 * with a start and an end moment, for the DbSyncableDao load, save and sync paths. Each moment is
 * held as a separate date and time, matching separate date and time columns, and the datetime
 * accessors join or split them. The SQL strings and bind methods share one column order, and
 * getDbValues reads result columns in that same order. fromWebServiceValues fills the object from
 * a JSON object whose start and end come as combined datetimes, passed through HRvalues filters
 * before being split.
 */
package com.renvalor.hrobjects.HCF;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateTime;
import com.renvalor.commoninterfaces.datetime.IHRTime;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRTime;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.enums.HRvalues;

import org.json.JSONException;

public class HRCarFleetPosition  extends DbSyncableDao {
	
	@Override
	public String getTableName() {
		return getTableNameSTATIC();
	}
	@Override
	public String getSelectString() { return getSelectStringSTATIC(); }

	protected String	company_id;

	protected String	car_id;

	protected int	row_nr;

	protected String	garage_id;

	protected IHRDate	start_date;

	protected IHRTime	start_time;

	protected IHRDate	end_date;

	protected IHRTime	end_time;

	public String getCompanyId() { return company_id; }
	public void setCompanyId(String value) { company_id = value; }

	public String getCarId() { return car_id; }
	public void setCarId(String value) { car_id = value; }

	public int getRowNr() { return row_nr; }
	public void setRowNr(int value) { row_nr = value; }

	public String getGarageId() { return garage_id; }
	public void setGarageId(String value) { garage_id = value; }

	public IHRDate getStartDate() { return start_date; }
	public void setStartDate(IHRDate value) { start_date = value; }

	public IHRTime getStartTime() {
		return start_time;
	}

	public void setStartTime(IHRTime start_time) {
		this.start_time = start_time;
	}

	public IHRDate getEndDate() { return end_date; }
	public void setEndDate(IHRDate value) { end_date = value; }

	public IHRTime getEndTime() {
		return end_time;
	}

	public void setEndTime(IHRTime end_time) {
		this.end_time = end_time;
	}

	/**
	 * Combines the stored date and time through addTime; after emptyValues both parts hold zero
	 * values rather than null.
	 */
	public IHRDateTime getStartDatetime() {
		return start_date.addTime(start_time);
	}
	/**
	 * Splits the datetime into the two fields so both match the columns they are stored in.
	 */
	public void setStartDatetime(IHRDateTime aDateTime) {
		 start_date = aDateTime.getDate();
		 start_time = aDateTime.getTime();
	}

	public IHRDateTime getEndDatetime() {
		return end_date.addTime(end_time);
	}
	public void setEndDatetime(IHRDateTime aDateTime) {
		end_date = aDateTime.getDate();
		end_time = aDateTime.getTime();
	}

	@Override
	protected boolean bindAllColumns(DbStatement stmtInsert, errorInfo refErrorInfo) {
		stmtInsert.bind(company_id, 1, refErrorInfo)
			.bind(car_id, 2, refErrorInfo)
			.bind(row_nr, 3, refErrorInfo)
			.bind(garage_id, 4, refErrorInfo)
			.bind(start_date, 5, refErrorInfo)
			.bind(start_time, 6, refErrorInfo)
			.bind(end_date, 7, refErrorInfo)
			.bind(end_time, 8, refErrorInfo)
			.bind(sync_stamp, 9, refErrorInfo);
		return true;
	}

	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo refErrorInfo) {
		stmt.bind(company_id, 1, refErrorInfo)
			.bind(car_id, 2, refErrorInfo)
			.bind(row_nr, 3, refErrorInfo);
		return true;
	}

	@Override
	protected boolean bindForFullUpdate(DbStatement stmt, errorInfo refErrorInfo) {
		stmt.bind(garage_id, 1, refErrorInfo)
			.bind(start_date, 2, refErrorInfo)
			.bind(start_time, 3, refErrorInfo)
			.bind(end_date, 4, refErrorInfo)
			.bind(end_time, 5, refErrorInfo)
			.bind(sync_stamp, 6, refErrorInfo)
			.bind(company_id, 7, refErrorInfo)
			.bind(car_id, 8, refErrorInfo)
			.bind(row_nr, 9, refErrorInfo);
		return true;
	}

	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery aQuery, errorInfo refErrorInfo) {
		aQuery.setParameter( company_id, 0 );
		aQuery.setParameter( car_id, 1 );
		aQuery.setParameter( row_nr, 2 );
		return true;
	}

	@Override
	protected boolean bindFullIterator(DbBaseQuery aQuery, errorInfo refErrorInfo) {
		aQuery.setParameter( company_id, 0 );
		aQuery.setParameter( car_id, 1 );
		return true;
	}

	@Override
	protected void getDbValues(DbBaseQuery aQuery) {
		company_id = aQuery.getValue(0, company_id).trim();
		car_id = aQuery.getValue(1, car_id).trim();
		row_nr = aQuery.getValue(2, row_nr);
		garage_id = aQuery.getValue(3, garage_id).trim();
		start_date = aQuery.getValue(4, start_date);
		start_time = aQuery.getValue(5, start_time);
		end_date = aQuery.getValue(6, end_date);
		end_time = aQuery.getValue(7, end_time);
		sync_stamp = aQuery.getValue(8, sync_stamp);
	}

	@Override
	public DbDao factoryNew() {
		return new HRCarFleetPosition();
	}

	@Override
	public void emptyValues() {
		super.emptyValues();
		garage_id = "";
		start_date = HRDate.zero();
		start_time = HRTime.zero();
		end_date = HRDate.zero();
		end_time = HRTime.zero();
	}


	public static final String JSON_ARRAY = "cars_positions";
	public static final String JSON_company_id = "car_comp_id";
	public static final String JSON_car_id = "car_id";
	public static final String JSON_row_nr = "cprownum";
	public static final String JSON_garage_id = "garage_id";
	public static final String JSON_start_datetime = "start_date";
	public static final String JSON_end_datetime = "end_date";

	/**
	 * Start and end each come from a single JSON datetime under the keys "start_date" and
	 * "end_date", filtered by HRvalues.DateTime and then split into date and time, with the filter
	 * run once for the date and again for the time. row_nr is read from "cprownum" and company_id
	 * from "car_comp_id"; sync_stamp is left as it was.
	 */
	public void fromWebServiceValues(JSONObjectExt aJsonObject) throws JSONException {
		company_id = aJsonObject.getString(JSON_company_id);
		car_id = aJsonObject.getString(JSON_car_id);
		row_nr = aJsonObject.getInt(JSON_row_nr);
		garage_id = aJsonObject.getString(JSON_garage_id);
		start_date = HRvalues.DateTime.filterStartDateTime(aJsonObject.getHRDateTime(JSON_start_datetime)).getDate();
		start_time = HRvalues.DateTime.filterStartDateTime(aJsonObject.getHRDateTime(JSON_start_datetime)).getTime();
		end_date = HRvalues.DateTime.filterEndDateTime(aJsonObject.getHRDateTime(JSON_end_datetime)).getDate();
		end_time = HRvalues.DateTime.filterEndDateTime(aJsonObject.getHRDateTime(JSON_end_datetime)).getTime();
	}

	public static final String getSelectStringSTATIC() { return "select company_id, car_id, row_nr, garage_id, start_date, start_time, end_date, end_time, sync_stamp from car_fleet_positions "; }
	public static final String getTableNameSTATIC() { return "car_fleet_positions"; }
	@Override
	protected String getDeleteString() {return "delete from car_fleet_positions where company_id = ? AND  car_id = ? AND  row_nr = ? ";}
	@Override
	protected String getExistenceQueryString() {return "select exists(select 1 from car_fleet_positions where company_id = ? AND  car_id = ? AND  row_nr = ?  limit 1)";}
	@Override
	protected String getFullIteratorString() {return "select company_id, car_id, row_nr, garage_id, start_date, start_time, end_date, end_time, sync_stamp from car_fleet_positions WHERE company_id = ? AND  car_id = ? ";}
	@Override
	protected String getInsertString() {return "insert into car_fleet_positions(company_id, car_id, row_nr, garage_id, start_date, start_time, end_date, end_time, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?)";}
	@Override
	protected String getReplaceString() {return "replace into car_fleet_positions(company_id, car_id, row_nr, garage_id, start_date, start_time, end_date, end_time, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?)";}
	@Override
	protected String getSelectByPrimaryKeyString() {return "select company_id, car_id, row_nr, garage_id, start_date, start_time, end_date, end_time, sync_stamp from car_fleet_positions where company_id = ? AND  car_id = ? AND  row_nr = ? ";}
	@Override
	protected String getUpdateString() {return "update car_fleet_positions set garage_id = ?,  start_date = ?,  start_time = ?,  end_date = ?,  end_time = ?,  sync_stamp = ? where company_id = ? AND  car_id = ? AND  row_nr = ? ";}

}
