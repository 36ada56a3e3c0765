/*
 * Maps one row of hm3_type, keyed by type_id alone, to fields and back, with the same layout as
 * the other DAOs here: SQL text from the get...String methods, placeholders filled by the bind...
 * methods in matching order, and columns read back by getDbValues in select order. Equality and
 * hashing depend on type_id only.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.ArrayList;
import java.util.List;

public abstract class HM3TypeDAO extends DbSyncableDao {

	protected String type_id;
	protected String description;

	public int getFieldCount() {
		return getFieldCountSTATIC();
	}

	@Override
	public String getTableName() {
		return getTableNameSTATIC();
	}

	@Override
	public String getSelectString() {
		return getSelectStringSTATIC();
	}

	/**
	 * Prefix "t" gives "t.type_id, t.description, t.sync_stamp "; null gives the bare column
	 * names.
	 */
	public static String getColumnsStringSTATIC(String prefix) {
		return String.format(
			"%1$stype_id, %1$sdescription, %1$ssync_stamp ",
			prefix != null ? prefix + "." : ""
		);
	}

	public static String getSelectStringSTATIC() {
		return "select " + getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + " ";
	}


	public String
	getTypeId() {
		return this.type_id;
	};
	public void
	setTypeId(String aValue) {
		this.type_id = aValue;
	};

	public String
	getDescription() {
		return this.description;
	};
	public void
	setDescription(String aValue) {
		this.description = aValue;
	};

	@Override
	protected boolean
	bindAllColumns(DbStatement s, errorInfo info) {
		s.bind(this.type_id, 1, info);
		s.bind(this.description, 2, info);
		s.bind(this.sync_stamp, 3, info);

		return true;
	}

	@Override
	protected boolean
	bindStatementByPrimaryKey(DbStatement s, errorInfo info) {
		// Binds the key at position 1 for the delete and existence statements.
		s.bind(this.type_id, 1, info);

		return true;
	}

	@Override
	protected boolean
	bindForFullUpdate(DbStatement s, errorInfo info) {
		// Update order is description 1, sync_stamp 2, then the key type_id 3, mirroring
		// getUpdateString.
		int i=1; s.bind(this.description, i++, info);
		s.bind(this.sync_stamp, i++, info);
		s.bind(this.type_id, i++, info);

		return true;
	}

	@Override
	protected boolean
	bindQueryByPrimaryKey(DbBaseQuery q, errorInfo info) {
		// Parameter 0 is the single placeholder of getSelectByPrimaryKeyString.
		q.setParameter(this.type_id, 0);
		return true;
	}

	@Override
	protected boolean
	bindFullIterator(DbBaseQuery q, errorInfo info) {

		// Nothing is bound because getFullIteratorString has no where clause and returns every
		// type.
		return true;
	}

	public void getDbValues(DbBaseQuery q, int c) {
		// Reads three columns from offset c; both strings are trimmed, sync_stamp is not.
		this.type_id = q.getValue(c++, this.type_id).trim();
		this.description = q.getValue(c++, this.description).trim();
		this.sync_stamp = q.getValue(c++, this.sync_stamp);
	}

	@Override
	public void getDbValues(DbBaseQuery q) {
		getDbValues(q, 0);
	}

	@Override
	public void
	emptyValues() {
		// Only description is reset here; type_id is not touched.
		super.emptyValues();
		this.description = "";
	}

	@Override
	public String toString() {
		List<String> obj_desc = new ArrayList<String>();
		obj_desc.add(this.type_id);
		// The single key makes the description just the id, for example "T5", which hashCode then
		// hashes.
		return StringUtilities.join("/", obj_desc);
	}

	@Override
	public int
	hashCode() {
		return toString().hashCode();
	}

	@Override
	public boolean
	equals(Object obj) {
		if(!(obj instanceof HM3TypeDAO))
			return false;

		HM3TypeDAO item = (HM3TypeDAO) obj;

		if (!StringUtilities.Equal(item.type_id, this.type_id)) return false;

		return true;
	}

	public static int
	getFieldCountSTATIC() {
		// type_id, description and sync_stamp.
		return 3;
	}

	public static String
	getTableNameSTATIC() {
		return "hm3_type";
	}

	@Override
	protected String
	getDeleteString() {
		return "delete from hm3_type where type_id = ?";
	}

	@Override
	protected String
	getExistenceQueryString() {
		return "select exists(select 1 from hm3_type where type_id = ? limit 1)";
	}

	@Override
	protected String
	getFullIteratorString() {
		return "select type_id, description, sync_stamp from hm3_type";
	}

	@Override
	protected String
	getInsertString() {
		return "insert into hm3_type(type_id, description, sync_stamp) values(?,?,?)";
	}

	@Override
	protected String
	getReplaceString() {
		return "replace into hm3_type(type_id, description, sync_stamp) values(?,?,?)";
	}

	@Override
	protected String
	getSelectByPrimaryKeyString() {
		return "select type_id, description, sync_stamp from hm3_type where type_id = ?";
	}

	@Override
	protected String
	getUpdateString() {
		return "update hm3_type set description = ?, sync_stamp = ?  where type_id = ?";
	}

}
