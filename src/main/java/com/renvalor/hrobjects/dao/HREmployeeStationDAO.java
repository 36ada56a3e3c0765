/*
 * Maps one row of employee_stations, keyed by company_id, emp_id, terminal_group_id and
 * station_id. It supplies the SQL text and parameter binding that DbSyncableDao uses to insert,
 * replace, update, delete, look up and iterate rows. description and device_type are plain data
 * columns that the update rewrites along with sync_stamp. The full iteration lists every station
 * of one employee within one terminal group. getColumnsStringSTATIC, the insert and replace
 * strings, bindAllColumns and getDbValues share one column order and must be changed together.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.Arrays;

public abstract class HREmployeeStationDAO extends DbSyncableDao {


	protected String	company_id;
	protected String	emp_id;

	protected String	terminal_group_id;
	protected String	station_id;
	protected String	description;
	protected String	device_type;
	public int getFieldCount(){
		return getFieldCountSTATIC();
	}
	@Override
	public String getTableName(){
		return getTableNameSTATIC();
	}
	@Override
	public String getSelectString(){
		return getSelectStringSTATIC();
	}
	public static String getColumnsStringSTATIC(String prefix){
		// For prefix "s" this yields "s.company_id, s.emp_id, …, s.sync_stamp"; for null the names
		// are bare. The order is the one getDbValues reads by offset.
		return String.format("%1$scompany_id, %1$semp_id, %1$sterminal_group_id, %1$sstation_id, %1$sdescription, %1$sdevice_type, %1$ssync_stamp ", prefix!=null ? prefix + "." : "");
	}
	public static String getSelectStringSTATIC(){
		return "select " + getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + " ";
	}
	public String getCompanyId(){return company_id;}
	public void setCompanyId(String company_id){this.company_id = company_id;}

	public String getEmpId(){return emp_id;}
	public void setEmpId(String emp_id){this.emp_id = emp_id;}

	public String getTerminalGroupId(){return terminal_group_id;}
	public void setTerminalGroupId(String terminal_group_id){this.terminal_group_id = terminal_group_id;}

	public String getStationId(){return station_id;}
	public void setStationId(String station_id){this.station_id = station_id;}

	public String getDescription(){return description;}
	public void setDescription(String description){this.description = description;}

	public String getDeviceType(){return device_type;}
	public void setDeviceType(String device_type){this.device_type = device_type;}
	
	@Override
	protected boolean bindAllColumns(DbStatement statement, errorInfo errInfo){
		// Binds 1-based in the insert and replace column order, with sync_stamp as the seventh
		// placeholder.
		statement.bind(company_id, 1,errInfo).bind(emp_id, 2,errInfo).bind(terminal_group_id, 3,errInfo).bind(station_id, 4,errInfo).bind(description, 5,errInfo).bind(device_type, 6,errInfo).bind(sync_stamp, 7,errInfo);
		return true;
	}
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo errInfo){
		// Only the four key columns, filling the placeholders of the delete and existence strings.
		statement.bind(company_id, 1,errInfo).bind(emp_id, 2,errInfo).bind(terminal_group_id, 3,errInfo).bind(station_id, 4,errInfo);
		return true;
	}
	@Override
	protected boolean bindForFullUpdate(DbStatement statement, errorInfo errInfo){
		// Follows getUpdateString: the three set values take positions 1 to 3, then the four key
		// columns fill the where clause at 4 to 7.
		statement.bind(description, 1,errInfo).bind(device_type, 2,errInfo).bind(sync_stamp, 3,errInfo).bind(company_id, 4,errInfo).bind(emp_id, 5,errInfo).bind(terminal_group_id, 6,errInfo).bind(station_id, 7,errInfo);
		return true;
	}
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo errInfo){
		// Query parameters are 0-based and fill the four placeholders of
		// getSelectByPrimaryKeyString.
		query.setParameter(company_id, 0);
	query.setParameter(emp_id, 1);
	query.setParameter(terminal_group_id, 2);
	query.setParameter(station_id, 3);

		return true;
	}
	@Override
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo errInfo){
		// Sets three values and leaves station_id open, so the iteration yields every station of
		// the employee in that terminal group.
		query.setParameter(company_id, 0);
	query.setParameter(emp_id, 1);
	query.setParameter(terminal_group_id, 2);

		return true;
	}
	/**
	 * Reads seven consecutive columns from offset on, so the row can be taken from a joined result
	 * whose columns for this table start later. Strings are trimmed; sync_stamp is stored as
	 * returned.
	 */
	public void getDbValues(DbBaseQuery query, int offset){
		company_id = query.getValue(offset + 0,company_id).trim();
		emp_id = query.getValue(offset + 1,emp_id).trim();
		terminal_group_id = query.getValue(offset + 2,terminal_group_id).trim();
		station_id = query.getValue(offset + 3,station_id).trim();
		description = query.getValue(offset + 4,description).trim();
		device_type = query.getValue(offset + 5,device_type).trim();
		sync_stamp = query.getValue(offset + 6,sync_stamp);

	}
	@Override
	public void getDbValues(DbBaseQuery query){
		getDbValues(query, 0);
	}
	@Override
	public void emptyValues(){
		// After the base reset, the two non-key text columns become empty strings so no earlier
		// row's description or device type carries over.
		super.emptyValues();
		description = "";
		device_type = "";
	}
	@Override
	public String toString(){
		// Only the key columns are joined, e.g. "C1/E7/G2/S5". description, device_type and
		// sync_stamp therefore do not affect hashCode or the text shown.
		return StringUtilities.join("/", Arrays.asList(new String[]{company_id, emp_id, terminal_group_id, station_id}));
	}
	@Override
	public int hashCode(){
		return toString().hashCode();
	}
	@Override
	public boolean equals(Object o){
		if(o instanceof HREmployeeStationDAO){
			HREmployeeStationDAO dao = (HREmployeeStationDAO)o;
			// Compares the key only, so two objects for the same station are equal even if their
			// description or device type differ.
			return  StringUtilities.Equal(dao.company_id, company_id) &&  StringUtilities.Equal(dao.emp_id, emp_id) &&  StringUtilities.Equal(dao.terminal_group_id, terminal_group_id) &&  StringUtilities.Equal(dao.station_id, station_id);
		}else{
			return false;
		}
	}
	/**
	 * Seven: the six fields declared here plus sync_stamp.
	 */
	public static int getFieldCountSTATIC(){return 7;}

	public static String getTableNameSTATIC(){return "employee_stations";}


	@Override
	protected String getDeleteString(){
		return "delete from employee_stations where company_id = ? AND emp_id = ? AND terminal_group_id = ? AND station_id = ?";
	}
	@Override
	protected String getExistenceQueryString(){
		return "select exists(select 1 from employee_stations where company_id = ? AND emp_id = ? AND terminal_group_id = ? AND station_id = ? limit 1)";
	}

	@Override
	protected String getFullIteratorString(){
		return "select company_id, emp_id, terminal_group_id, station_id, description, device_type, sync_stamp from employee_stations WHERE company_id = ? AND emp_id = ? AND terminal_group_id = ?" ;
	}
	@Override
	protected String getInsertString(){
		return "insert into employee_stations(company_id, emp_id, terminal_group_id, station_id, description, device_type, sync_stamp) values(?,?,?,?,?,?,?)";
	}
	@Override
	protected String getReplaceString(){
		return "replace into employee_stations(company_id, emp_id, terminal_group_id, station_id, description, device_type, sync_stamp) values(?,?,?,?,?,?,?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString(){
		return "select company_id, emp_id, terminal_group_id, station_id, description, device_type, sync_stamp from employee_stations where company_id = ? AND emp_id = ? AND terminal_group_id = ? AND station_id = ?";
	}
	@Override
	protected String getUpdateString(){
		// Every non-key column is rewritten, so an update needs description and device_type set as
		// well as the key.
		return "update employee_stations set description = ?, device_type = ?, sync_stamp = ?  where company_id = ? AND emp_id = ? AND terminal_group_id = ? AND station_id = ?";
	}
}
