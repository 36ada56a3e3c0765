/*
 * Maps rows of user_modules, one per user and module pair, holding that module's license status
 * and expiration date. The key is the composite (user_id, module_id). Every keyed statement binds
 * or sets these two values in that order. The full iterator is scoped to a single user, so user_id
 * has to be set before iterating. emptyValues gives the status and date defaults so the enum and
 * date fields are not null when they are bound.
 */
package com.renvalor.hrobjects;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.enums.HRLicenseStatus;

public class HRUserModule extends DbSyncableDao
{
	protected int					user_id;
	protected String				module_id;
	protected HRLicenseStatus		license_status;
	protected IHRDate				expiration_date;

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

	public int getUserId()
	{
		return(user_id);
	}

	public void setUserId(int user_id)
	{
		this.user_id = user_id;
	}

	public String getModuleId()
	{
		return(module_id);
	}

	public void setModuleId(String module_id)
	{
		this.module_id = module_id;
	}

	public HRLicenseStatus getLicenseStatus()
	{
		return(license_status);
	}

	public void setLicenseStatus(HRLicenseStatus license_status)
	{
		this.license_status = license_status;
	}

	public IHRDate getExpirationDate()
	{
		return(expiration_date);
	}
	
	public void setExpirationDate(IHRDate expiration_date)
	{
		this.expiration_date = expiration_date;
	}

	/**
	 * Only the non-key fields are reset; user_id and module_id keep whatever they held.
	 */
	@Override
	public void emptyValues()
	{
		license_status = HRLicenseStatus.Unknown;
		expiration_date = HRDate.zero();
	}

	@Override
	protected boolean bindAllColumns(DbStatement stmtRes, errorInfo err)
	{
		// Positions 1 to 5 match the column order shared by getInsertString and getReplaceString,
		// so this bind serves both statements.
		stmtRes.bind(user_id, 1, err)
			.bind(module_id, 2, err)
			.bind(license_status.getAppCode(), 3, err)
			.bind(expiration_date, 4, err)
			.bind(sync_stamp, 5, err);
		return(true);
	}

	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement stmtRes, errorInfo err)
	{
		stmtRes.bind(user_id, 1, err)
			.bind(module_id, 2, err);
		return(true);
	}

	@Override
	protected boolean bindForFullUpdate(DbStatement stmtRes, errorInfo err)
	{
	    // The changed columns come first at positions 1 to 3, then the key at positions 4 and 5,
	    // matching the order in the where clause of getUpdateString.
	    stmtRes.bind(license_status.getAppCode(), 1, err)
		    .bind(expiration_date, 2, err)
		    .bind(sync_stamp, 3, err)
		    .bind(user_id, 4, err)
		    .bind(module_id, 5, err);
		return(true);
	}

	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery qryRes, errorInfo err)
	{
		// Zero-based parameters 0 and 1 fill the user_id and module_id placeholders of the keyed
		// select.
		qryRes.setParameter(user_id, 0);
		qryRes.setParameter(module_id, 1);
		return(true);
	}

	@Override
	protected boolean bindFullIterator(DbBaseQuery qryRes, errorInfo err)
	{
		// Restricts the full iteration to the current user_id, filling the single placeholder of
		// getFullIteratorString.
		qryRes.setParameter(user_id, 0);
		return(true);
	}

	@Override
	protected void getDbValues(DbBaseQuery qryRes)
	{
		user_id = qryRes.getValue(0, user_id);
		module_id = qryRes.getValue(1, module_id);
		license_status = HRLicenseStatus.fromAppCode(qryRes.getValue(2, HRLicenseStatus.getAppCodeTYPE()));
		// The date is read directly with the field as the type hint; no code conversion is needed,
		// unlike license_status.
		expiration_date = qryRes.getValue(3, expiration_date);
		sync_stamp = qryRes.getValue(4, sync_stamp);
	}

	@Override
	public DbDao factoryNew()
	{
		return(new HRUserModule());
	}

	public static final String getSelectStringSTATIC()
	{
		return("select user_id, module_id, license_status, expiration_date, sync_stamp from "+getTableNameSTATIC()+" ");
	}
	public static final String getTableNameSTATIC()
	{
		return("user_modules");
	}

	@Override
	protected String getExistenceQueryString()
	{
		return("select exists(select 1 from user_modules where user_id = ? AND  module_id = ?  limit 1)");
	}

	@Override
	protected String getSelectByPrimaryKeyString()
	{
		return("select user_id, module_id, license_status, expiration_date, sync_stamp from user_modules where user_id = ? AND  module_id = ? ");
	}

	@Override
	protected String getFullIteratorString()
	{
		return ("select user_id, module_id, license_status, expiration_date, sync_stamp from user_modules WHERE user_id = ? ");
	}
	
	@Override
	protected String getDeleteString()
	{
		return("delete from user_modules where user_id = ? AND  module_id = ? ");
	}

	@Override
	protected String getInsertString()
	{
		return("insert into user_modules(user_id, module_id, license_status, expiration_date, sync_stamp) values(?, ?, ?, ?, ?)");
	}

	@Override
	protected String getUpdateString()
	{
		return("update user_modules set license_status = ?,  expiration_date = ?,  sync_stamp = ? where user_id = ? AND  module_id = ? ");
	}

	@Override
	protected String getReplaceString()
	{
		// A replace inserts the row, or overwrites the existing row with the same user_id and
		// module_id, using the same bind as the insert.
		return("replace into user_modules(user_id, module_id, license_status, expiration_date, sync_stamp) values(?, ?, ?, ?, ?)");
	}
}
