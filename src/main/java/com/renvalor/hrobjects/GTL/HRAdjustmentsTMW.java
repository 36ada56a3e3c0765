/*
 * Maps one row of the adjustments_gtl_tmw table to an object and supplies the SQL texts and
 * parameter bindings that the DbSyncableDao base class uses to insert, replace, update, delete,
 * check for and look up rows. A row is keyed by the pair adjustment_id and type_id, and type_id is
 * stored as the enum's code. Each binding method must place values in the same order as the
 * placeholders in its matching SQL string, or values land in the wrong columns.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.GTL.IHRBalanceTMW;

public class HRAdjustmentsTMW extends DbSyncableDao
{

	protected String adjustment_id;
	/**
	 * Written to the table as its code and turned back into the enum with fromCode when a row is
	 * read.
	 */
	protected IHRBalanceTMW.AdjustmentType type_id;
	protected String description;

	@Override
	public String getTableName() { return getTableNameSTATIC(); }

	@Override
	public String getSelectString() { return getSelectStringSTATIC(); }

	public String getAdjustmentId() {
		return adjustment_id;
	}

	public void setAdjustmentId(String adjustment_id) {
		this.adjustment_id = adjustment_id;
	}

	public IHRBalanceTMW.AdjustmentType getTypeId() {
		return type_id;
	}

	public void setTypeId(IHRBalanceTMW.AdjustmentType type_id) {
		this.type_id = type_id;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}


	/**
	 * Placeholders are 1-based and follow the column order of the insert and replace strings;
	 * type_id must be set, as its code is read. True is returned whatever the binds did, so
	 * failures show only in err.
	 */
	@Override
	protected boolean bindAllColumns(DbStatement stmt, errorInfo err) {
		//adjustment_id
		stmt.bind(this.adjustment_id, 1,err);
		//type_id
		stmt.bind(this.type_id.getCode(), 2,err);
		//description
		stmt.bind(this.description, 3,err);
		//sync_stamp
		stmt.bind(this.sync_stamp, 4,err);
		return true;
	}

	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo err) {
		//adjustment_id
		stmt.bind(this.adjustment_id, 1,err);
		//type_id
		stmt.bind(this.type_id.getCode(), 2,err);
		return true;
	}

	/**
	 * The two updated columns come first and the key after, as in getUpdateString, so description
	 * goes to 1 and the type code to 4.
	 */
	@Override
	protected boolean bindForFullUpdate(DbStatement stmt, errorInfo err) {
		//description
		stmt.bind(this.description, 1,err);
		//sync_stamp
		stmt.bind(this.sync_stamp, 2,err);
		//WHERE clause
		//adjustment_id
		stmt.bind(this.adjustment_id, 3,err);
		//type_id
		stmt.bind(this.type_id.getCode(), 4,err);
		return true;
	}

	/**
	 * Query parameters are 0-based, unlike the statement binds above, so the same key pair goes to
	 * 0 and 1.
	 */
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery q, errorInfo err) {
		//adjustment_id
		q.setParameter(this.adjustment_id, 0);
		//type_id
		q.setParameter(this.type_id.getCode(), 1);
		return true;
	}

	/**
	 * Only adjustment_id is bound, so the full iterator yields the rows of every type for that id.
	 */
	@Override
	protected boolean bindFullIterator(DbBaseQuery q, errorInfo err) {
		//adjustment_id
		q.setParameter(this.adjustment_id, 0);
		return true;
	}

	/**
	 * Indexes follow the column order of the select strings; both text columns are trimmed of
	 * surrounding spaces.
	 */
	@Override
	protected void getDbValues(DbBaseQuery q) {
		//adjustment_id
		this.adjustment_id = q.getValue(0, this.adjustment_id).trim();
		//type_id
		this.type_id = IHRBalanceTMW.AdjustmentType.fromCode(q.getValue(1, IHRBalanceTMW.AdjustmentType.getCodeTYPE()));
		//description
		this.description = q.getValue(2, this.description).trim();
		//sync_stamp
		this.sync_stamp = q.getValue(3,this.sync_stamp);
	}

	@Override
	public DbDao factoryNew() { return new HRAdjustmentsTMW();  }

	@Override
	public void emptyValues()
	{
		super.emptyValues();
		this.description = "";
	}

	/**
	 * The trailing space lets a where or order clause be appended directly.
	 */
	static final public String getSelectStringSTATIC() {
		return "select adjustment_id, type_id, description, sync_stamp from adjustments_gtl_tmw ";
	}

	static final public String getTableNameSTATIC() {
		return "adjustments_gtl_tmw";
	}

	@Override
	protected String getDeleteString() {
		return "delete from adjustments_gtl_tmw where adjustment_id = ? AND  type_id = ? ";
	}
	@Override
	protected String getExistenceQueryString() {
		return "select exists(select 1 from adjustments_gtl_tmw where adjustment_id = ? AND  type_id = ?  limit 1)";
	}
	@Override
	protected String getFullIteratorString() {
		return "select adjustment_id, type_id, description, sync_stamp from adjustments_gtl_tmw WHERE adjustment_id = ? ";
	}
	@Override
	protected String getInsertString() {
		return "insert into adjustments_gtl_tmw(adjustment_id, type_id, description, sync_stamp) values(?, ?, ?, ?)";
	}
	@Override
	protected String getReplaceString() {
		return "replace into adjustments_gtl_tmw(adjustment_id, type_id, description, sync_stamp) values(?, ?, ?, ?)";
	}
	@Override
	protected String getSelectByPrimaryKeyString() {
		return "select adjustment_id, type_id, description, sync_stamp from adjustments_gtl_tmw where adjustment_id = ? AND  type_id = ? ";
	}
	@Override
	protected String getUpdateString() {
		return "update adjustments_gtl_tmw set description = ?,  sync_stamp = ? where adjustment_id = ? AND  type_id = ? ";
	}
}
