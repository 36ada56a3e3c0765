/*
 * Describes one table for DbSyncManager.syncTables: its name plus optional filters on company,
 * employee, item date range, user id, validity range or a raw custom condition. Each has* check
 * decides both whether a clause is added and whether its values are bound. A filter counts as set
 * when it is non-null, or, for the user id, when it is above zero. toString, hashCode and getHash
 * all build on the same name-plus-filters sequence.
 */
package com.renvalor.dblib;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;

import java.util.zip.CRC32;

public class DbSyncTable {
	protected String tableName;
	protected String companyID;
	protected String employeeID;
	protected IHRDateRange dtRange;
	/**
	 * -1 means no user filter; zero and other negative ids are treated the same way.
	 */
	protected int user_id = -1;
	protected IHRDateRange dtValidity;
	/**
	 * Raw SQL condition, set only through the DbSyncTable_CustomWhere factory.
	 */
	protected String customWhere;

	public DbSyncTable() {
	}

	public DbSyncTable(String tableName) {
		this.tableName = tableName;
	}

	public DbSyncTable(String tableName, int user_id) {
		this.tableName = tableName;
		this.user_id = user_id;
	}

	public DbSyncTable(String tableName, int userId, IHRDateRange dtValidity) {
		this.tableName = tableName;
		this.user_id = userId;
		this.dtValidity = dtValidity;
	}

	public DbSyncTable(String tableName, String companyID) {
		this.tableName = tableName;
		this.companyID = companyID;
	}

	public DbSyncTable(String tableName, String companyID, IHRDateRange dtValidity) {
		this.tableName = tableName;
		this.companyID = companyID;
		this.dtValidity = dtValidity;
	}

	public DbSyncTable(String tableName, String companyID, String employeeID) {
		this.tableName = tableName;
		this.companyID = companyID;
		this.employeeID = employeeID;
	}

	public DbSyncTable(String tableName, String companyID, String employeeID, IHRDateRange dtRange) {
		this.tableName = tableName;
		this.companyID = companyID;
		this.employeeID = employeeID;
		this.dtRange = dtRange;
	}
	
	public boolean hasCompanyID() {
		return (this.companyID != null);
	}
	public boolean hasValidity() {
		return (this.dtValidity != null);
	}
	public boolean hasEmployeeID() {
		return (this.employeeID != null);
	}
	public boolean hasDateRange() {
		return (this.dtRange != null);
	}
	public boolean hasUserId() {
		return (this.user_id > 0);
	}

	public String getTableName() {
		return this.tableName;
	}
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getCompanyID() {
		return this.companyID;
	}
	/**
	 * An empty id is stored as null, so no company clause is added for it.
	 */
	public void setCompanyID(String companyId) {
		if (companyId != null && companyId.length() > 0)
			this.companyID = companyId;
		else
			this.companyID = null;
	}

	public String getEmployeeID() {
		return this.employeeID;
	}
	/**
	 * Same rule as setCompanyID, applied to the employee clause.
	 */
	public void setEmployeeID(String employeeID) {
		if (employeeID != null && employeeID.length() > 0)
			this.employeeID = employeeID;
		else
			this.employeeID = null;
	}

	public IHRDateRange getDtRange() {
		return this.dtRange;
	}
	public void setDtRange(IHRDateRange dtRange) {
		this.dtRange = dtRange;
	}

	public int getUserId() {
		return this.user_id;
	}
	public void setUserId(int user_id) {
		this.user_id = user_id;
	}

	public IHRDateRange getDtValidity() {
		return this.dtValidity;
	}
	public void setDtValidity(IHRDateRange dtValidity) {
		this.dtValidity = dtValidity;
	}

	/**
	 * Feeds the name and each set filter to CRC32 as bytes in the platform default charset;
	 * tableName must not be null.
	 */
	public long getHash() {
		 CRC32 crc32 = new CRC32();

		 crc32.update(this.tableName.getBytes());
		if (this.hasCompanyID()) crc32.update(this.companyID.getBytes());
		if (this.hasEmployeeID()) crc32.update(this.employeeID.getBytes());
		if (this.hasDateRange()) crc32.update(this.dtRange.toString().getBytes());
		if (this.hasValidity()) crc32.update(this.dtValidity.toString().getBytes());
		if (this.hasUserId()) crc32.update(Integer.toString(this.user_id).getBytes());
		if (this.hasCustomWhere()) crc32.update(this.customWhere.getBytes());

		return crc32.getValue();
	}

	@Override
	public String toString() {
		// Parts are joined without separators, so table T with company 7 and user 5 gives T75.
		StringBuilder strRet = new StringBuilder();

		strRet.append(this.tableName);
		if (this.hasCompanyID()) strRet.append(this.companyID);
		if (this.hasEmployeeID()) strRet.append(this.employeeID);
		if (this.hasDateRange()) strRet.append(this.dtRange.toString());
		if (this.hasValidity()) strRet.append(this.dtValidity.toString());
		if (this.hasUserId()) strRet.append(Integer.toString(this.user_id));
		if (this.hasCustomWhere()) strRet.append(this.customWhere);

		return strRet.toString();
	}

	@Override
	public int hashCode() {
		// Descriptors whose parts join to the same text share a hash code.
		return this.toString().hashCode();
	}

	public static DbSyncTable DbSyncTable_CustomWhere(String tableName, String customWhere) {
		DbSyncTable table = new DbSyncTable(tableName);
		table.customWhere = customWhere;
		return table;
	}

	public boolean hasCustomWhere() {
		return (this.customWhere != null);
	}

	public String getCustomWhere() {
		return customWhere;
	}
}
