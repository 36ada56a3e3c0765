/*
 * Maps rows of employees_config_erm onto fields for the DbSyncableDao base class, keyed by the
 * pair company_id and employee_id. Bind helpers fill the SQL strings below in matching positions.
 * Full iteration is limited to the single company held in company_id. The update statement binds
 * the two key columns last for its where clause. getDbValues reads seven consecutive columns in
 * the same order as getColumnsStringSTATIC.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.Arrays;

public abstract class HREmployeeConfigERMDAO extends DbSyncableDao
{
	/**
	 * First part of the composite key. It also filters full iteration, so it must be set before
	 * iterating.
	 */
	protected String company_id;
	protected String employee_id;
	protected int geofence_check_behaviour;
	protected int time_check_behaviour;
	protected int nfc_read_behaviour;
	/**
	 * Bound and read as a boolean; emptyValues resets it to false.
	 */
	protected boolean geofence_warning_message;


	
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
	
	public static String getColumnsStringSTATIC(String als)
	{
		// Example: alias "e" gives "e.company_id, e.employee_id, … e.sync_stamp "; null gives the
		// plain names.
		return String.format("%1$scompany_id, %1$semployee_id, %1$sgeofence_check_behaviour, %1$stime_check_behaviour, %1$snfc_read_behaviour, %1$sgeofence_warning_message, %1$ssync_stamp ", als != null ? als + "." : "");
	}
	
	public static String getSelectStringSTATIC()
	{
		return "select " + getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + " ";
	}
	
	public String getCompanyId()
	{
		return company_id;
	}
	
	public void setCompanyId(String v)
	{
		company_id = v;
	}
	
	public String getEmployeeId()
	{
		return employee_id;
	}
	
	public void setEmployeeId(String v)
	{
		employee_id = v;
	}
	
	public int getGeofenceCheckBehaviour()
	{
		return geofence_check_behaviour;
	}
	
	public void setGeofenceCheckBehaviour(int v)
	{
		geofence_check_behaviour = v;
	}
	
	public int getTimeCheckBehaviour()
	{
		return time_check_behaviour;
	}
	
	public void setTimeCheckBehaviour(int v)
	{
		time_check_behaviour = v;
	}
	
	public int getNfcReadBehaviour()
	{
		return nfc_read_behaviour;
	}
	
	public void setNfcReadBehaviour(int v)
	{
		nfc_read_behaviour = v;
	}
	
	public boolean getGeofenceWarningMessage()
	{
		return geofence_warning_message;
	}
	
	public void setGeofenceWarningMessage(boolean v)
	{
		geofence_warning_message = v;
	}
	
	@Override
	protected boolean bindAllColumns(DbStatement ins, errorInfo err)
	{
		ins
			.bind(company_id, 1, err)
			.bind(employee_id, 2, err)
			.bind(geofence_check_behaviour, 3, err)
			.bind(time_check_behaviour, 4, err)
			.bind(nfc_read_behaviour, 5, err)
			.bind(geofence_warning_message, 6, err)
			.bind(sync_stamp, 7, err)
		;
		return true;
	}
	
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement sel, errorInfo err)
	{
		// The key order must match the where clause: company_id first, then employee_id.
		sel.bind(company_id, 1, err);
		sel.bind(employee_id, 2, err);
		return true;
	}
	
	@Override
	protected boolean bindForFullUpdate(DbStatement upd, errorInfo err)
	{
		// Four value columns and sync_stamp fill positions 1 to 5, then the two key parts fill
		// positions 6 and 7 for the where clause of getUpdateString.
		upd
			.bind(geofence_check_behaviour, 1, err)
			.bind(time_check_behaviour, 2, err)
			.bind(nfc_read_behaviour, 3, err)
			.bind(geofence_warning_message, 4, err)
			.bind(sync_stamp, 5, err)
			.bind(company_id, 6, err)
			.bind(employee_id, 7, err)
		;
		return true;
	}
	
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery q, errorInfo errorInfo)
	{
		// Both key parts are set as 0-based query parameters, in the same order as the where
		// clause.
		q.setParameter(company_id, 0);
		q.setParameter(employee_id, 1);
		return true;
	}
	
	
	@Override
	protected boolean bindFullIterator(DbBaseQuery q, errorInfo errorInfo)
	{
		// Fills the one placeholder in getFullIteratorString. Iteration then returns only rows of
		// this company; an unset company_id gives whatever that filter matches.
		q.setParameter(company_id, 0);
		return true;
	}
	
	@Override
	protected String getDeleteString()
	{
		return "delete from employees_config_erm where company_id = ? AND employee_id = ?";
	}
	
	
	@Override
	protected String getExistenceQueryString()
	{
		return "select exists(select 1 from employees_config_erm where company_id = ? AND employee_id = ? limit 1)";
	}
	
	@Override
	protected String getFullIteratorString()
	{
		return "select company_id, employee_id, geofence_check_behaviour, time_check_behaviour, nfc_read_behaviour, geofence_warning_message, sync_stamp from employees_config_erm WHERE company_id = ?";
	}
	
	@Override
	protected String getInsertString()
	{
		return "insert into employees_config_erm(company_id, employee_id, geofence_check_behaviour, time_check_behaviour, nfc_read_behaviour, geofence_warning_message, sync_stamp) values(?,?,?,?,?,?,?)";
	}
	
	@Override
	protected String getReplaceString()
	{
		return "replace into employees_config_erm(company_id, employee_id, geofence_check_behaviour, time_check_behaviour, nfc_read_behaviour, geofence_warning_message, sync_stamp) values(?,?,?,?,?,?,?)";
	}
	
	@Override
	protected String getSelectByPrimaryKeyString()
	{
		return "select company_id, employee_id, geofence_check_behaviour, time_check_behaviour, nfc_read_behaviour, geofence_warning_message, sync_stamp from employees_config_erm where company_id = ? AND employee_id = ?";
	}
	
	@Override
	protected String getUpdateString()
	{
		return "update employees_config_erm set geofence_check_behaviour = ?, time_check_behaviour = ?, nfc_read_behaviour = ?, geofence_warning_message = ?, sync_stamp = ?  where company_id = ? AND employee_id = ?";
	}
	
	/**
	 * Reads seven columns from offset onward. For example, offset 3 reads company_id from column 3
	 * and sync_stamp from column 9. The two key strings are trimmed.
	 */
	public void getDbValues(DbBaseQuery q, int offset)
	{
		company_id = q.getValue(offset++, company_id).trim();
		employee_id = q.getValue(offset++, employee_id).trim();
		geofence_check_behaviour = q.getValue(offset++, geofence_check_behaviour);
		time_check_behaviour = q.getValue(offset++, time_check_behaviour);
		nfc_read_behaviour = q.getValue(offset++, nfc_read_behaviour);
		geofence_warning_message = q.getValue(offset++, geofence_warning_message);
		sync_stamp = q.getValue(offset++, sync_stamp);
	}
	
	
	@Override
	public void getDbValues(DbBaseQuery q)
	{
		getDbValues(q, 0);
	}
	
	
	@Override
	public void emptyValues()
	{
		// Only the four behaviour columns are reset. company_id and employee_id keep their values,
		// so the identity and the full-iterator filter survive.
		super.emptyValues();
		geofence_check_behaviour = 0;
		time_check_behaviour = 0;
		nfc_read_behaviour = 0;
		geofence_warning_message = false;
	}
	
	
	@Override
	public String toString()
	{
		// Gives "C1/E7" for company C1 and employee E7. The separator keeps the two key parts
		// apart in the text used by hashCode.
		return StringUtilities.join("/", Arrays.asList(company_id, employee_id));
	}
	
	@Override
	public int hashCode()
	{
		// Equal key pairs give the same joined text, so equal objects hash alike.
		return toString().hashCode();
	}
	
	@Override
	public boolean equals(Object other)
	{
		if (other instanceof HREmployeeConfigERMDAO)
		{
			HREmployeeConfigERMDAO dao = (HREmployeeConfigERMDAO) other;
			// Both key parts must match. Value columns such as the behaviours are ignored.
			if (StringUtilities.Equal(dao.company_id, company_id) && StringUtilities.Equal(dao.employee_id, employee_id)) return true;
		}
		return false;
	}
	
	public static int getFieldCountSTATIC()
	{
		// Matches the seven columns listed and read above, sync_stamp included.
		return 7;
	}
	
	public static String getTableNameSTATIC()
	{
		return "employees_config_erm";
	}
	
}
