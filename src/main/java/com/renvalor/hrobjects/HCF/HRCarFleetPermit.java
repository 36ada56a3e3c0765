/*
 * Maps a row of car_fleet_permits, which links a car, identified by company_id and car_id, to a
 * permit_id with a start and end date, and keeps it in sync through DbSyncableDao. Rows reach it
 * either from the database through the inherited load and iterate paths, driven by the SQL strings
 * and bind methods below, or from a JSON object through fromWebServiceValues. list() runs a join
 * with HRCarPermit's table and attaches to each result the HRCarPermit read from the same row
 * after this table's own columns. getFieldCountSTATIC tells the permit where those columns begin,
 * so it has to stay equal to the number of columns this class reads.
 */
package com.renvalor.hrobjects.HCF;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.HCF.IHRCarfleetIdent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class HRCarFleetPermit extends DbSyncableDao {
	
	/**
	 * Instance access to the column count, for code that holds an object rather than the class.
	 */
	public int  getFieldCount() { return getFieldCountSTATIC(); }
	@Override
	public String getTableName() {
		return getTableNameSTATIC();
	}
	@Override
	public String getSelectString() { return getSelectStringSTATIC(); }

	protected String	company_id;

	protected String	car_id;

	protected int	row_nr;

	protected int	permit_id;

	protected IHRDate	start_date;

	protected IHRDate	end_date;

	public String getCompanyId() { return company_id; }
	public void setCompanyId(String value) { company_id = value; }

	public String getCarId() { return car_id; }
	public void setCarId(String value) { car_id = value; }

	public int getRowNr() { return row_nr; }
	public void setRowNr(int value) { row_nr = value; }

	public int getPermitId() { return permit_id; }
	public void setPermitId(int value) { permit_id = value; }

	public IHRDate getStartDate() { return start_date; }
	public void setStartDate(IHRDate value) { start_date = value; }

	public IHRDate getEndDate() { return end_date; }
	public void setEndDate(IHRDate value) { end_date = value; }

	/**
	 * Filled only by list(); an object loaded or iterated any other way returns null from
	 * getPermitDAO.
	 */
	private HRCarPermit permit;

	public HRCarPermit getPermitDAO() {
		return permit;
	}

	@Override
	protected boolean bindAllColumns(DbStatement stmtInsert, errorInfo refErrorInfo) {
		stmtInsert.bind(company_id, 1, refErrorInfo)
			.bind(car_id, 2, refErrorInfo)
			.bind(row_nr, 3, refErrorInfo)
			.bind(permit_id, 4, refErrorInfo)
			.bind(start_date, 5, refErrorInfo)
			.bind(end_date, 6, refErrorInfo)
			.bind(sync_stamp, 7, refErrorInfo);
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
		stmt.bind(permit_id, 1, refErrorInfo)
			.bind(start_date, 2, refErrorInfo)
			.bind(end_date, 3, refErrorInfo)
			.bind(sync_stamp, 4, refErrorInfo)
			.bind(company_id, 5, refErrorInfo)
			.bind(car_id, 6, refErrorInfo)
			.bind(row_nr, 7, refErrorInfo);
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
		permit_id = aQuery.getValue(3, permit_id);
		start_date = aQuery.getValue(4, start_date);
		end_date = aQuery.getValue(5, end_date);
		sync_stamp = aQuery.getValue(6, sync_stamp);
	}

	@Override
	public DbDao factoryNew() {
		return new HRCarFleetPermit();
	}

	@Override
	public void emptyValues() {
		super.emptyValues();
		start_date = HRDate.zero();
		end_date = HRDate.zero();
	}


	public static final String JSON_ARRAY = "car_permits";
	public static final String JSON_company_id = "car_comp_id";
	public static final String JSON_car_id = "car_id";
	public static final String JSON_row_nr = "cprownum";
	public static final String JSON_permit_id = "permit_id";
	public static final String JSON_start_date = "start_date";
	public static final String JSON_end_date = "end_date";

	/**
	 * JSON keys differ from column names, for example company_id is read from "car_comp_id" and
	 * row_nr from "cprownum"; sync_stamp is not touched here.
	 */
	public void fromWebServiceValues(JSONObjectExt aJsonObject) throws JSONException {
		company_id = aJsonObject.getString(JSON_company_id);
		car_id = aJsonObject.getString(JSON_car_id);
		row_nr = aJsonObject.getInt(JSON_row_nr);
		permit_id = aJsonObject.getInt(JSON_permit_id);
		start_date = aJsonObject.getHRDate(JSON_start_date);
		end_date = aJsonObject.getHRDate(JSON_end_date);
	}


	/**
	 * Returns every permit row of the car named by ident, each with its joined HRCarPermit, or
	 * null when err reports a problem at any point; a car with no permits yields an empty list.
	 */
	public static List<HRCarFleetPermit> list(IHRCarfleetIdent ident, errorInfo err) {
		List<HRCarFleetPermit> permits = new ArrayList<>();
		DbIteratorContainer iterator = new DbIteratorContainer();
		iterator.setQryString(
				"select a.*, b.*" + "\n" +
				"from " + HRCarFleetPermit.getTableNameSTATIC() + " a " + "\n" +
				"join " + HRCarPermit.getTableNameSTATIC() + " b on b.permit_id = a.permit_id" + "\n" +
				"where a.company_id = ? and a.car_id = ?");

		DbQuery query = iterator.getStmtIterate();
		query.setParameter(ident.getCompanyId(), 0).setParameter(ident.getCarId(), 1);
		query.open(err);

		HRCarFleetPermit vehicle = new HRCarFleetPermit();
		// Each pass takes the object returned by iterateOnNew; the loop stops at null or as soon
		// as err is not all OK, and in that case the object just read is not added.
		while ((vehicle = (HRCarFleetPermit) vehicle.iterateOnNew(iterator, err)) != null && err.isAllOk()) {
			// the joined permit columns follow this table's own columns in the row
			HRCarPermit permit = new HRCarPermit();
			permit.emptyValues();
			// The count 7 marks where this table's columns end in the joined row, so the permit's
			// own columns are read after them.
			permit.getDbValues(query,HRCarFleetPermit.getFieldCountSTATIC());
			vehicle.permit = permit;
			permits.add(vehicle);
		}

		return !err.isAllOk() ? null : permits;
	}


	public static final String getSelectStringSTATIC() { return "select company_id, car_id, row_nr, permit_id, start_date, end_date, sync_stamp from car_fleet_permits "; }
	public static final String getTableNameSTATIC() { return "car_fleet_permits"; }
	/**
	 * Must equal the number of car_fleet_permits columns, here 7, because list() passes it as the
	 * position of the joined permit columns.
	 */
	public static final int getFieldCountSTATIC() { return 7; }

	@Override
	protected String getDeleteString() {return "delete from car_fleet_permits where company_id = ? AND  car_id = ? AND  row_nr = ? ";}
	@Override
	protected String getExistenceQueryString() {return "select exists(select 1 from car_fleet_permits where company_id = ? AND  car_id = ? AND  row_nr = ?  limit 1)";}
	@Override
	protected String getFullIteratorString() {return "select company_id, car_id, row_nr, permit_id, start_date, end_date, sync_stamp from car_fleet_permits WHERE company_id = ? AND  car_id = ? ";}
	@Override
	protected String getInsertString() {return "insert into car_fleet_permits(company_id, car_id, row_nr, permit_id, start_date, end_date, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)";}
	@Override
	protected String getReplaceString() {return "replace into car_fleet_permits(company_id, car_id, row_nr, permit_id, start_date, end_date, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)";}
	@Override
	protected String getSelectByPrimaryKeyString() {return "select company_id, car_id, row_nr, permit_id, start_date, end_date, sync_stamp from car_fleet_permits where company_id = ? AND  car_id = ? AND  row_nr = ? ";}
	@Override
	protected String getUpdateString() {return "update car_fleet_permits set permit_id = ?,  start_date = ?,  end_date = ?,  sync_stamp = ? where company_id = ? AND  car_id = ? AND  row_nr = ? ";}

}
