/*
 * Maps one row of table entity_groups_gtl to an object: a three-part key (group id, group type,
 * row number), twenty string entity slots and the inherited sync stamp. The SQL-string getters and
 * the bind methods come in pairs, so the bind positions in each bind method must match the
 * placeholders of its SQL string, and getDbValues must read columns in the order of the select
 * strings. Entity slots can also be reached by entity type code through getEntityByType and
 * setEntityByType, which fromProto uses to fill a row from a protobuf tuple. customSyncTable
 * removes a group's rows whose sync stamp is older than the context's sync level.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrobjects.ws.HRProtobufConverters;
import com.renvalor.hrprotobuf.gtl.HrEntitiesGtl;
import com.renvalor.hrprotobuf.gtl.HrGtlData;

public class HRGroupEntityGTL extends DbSyncableDao {

	/**
	 * First key column, compared by equality in every where clause here and the only column
	 * customSyncTable filters on besides sync_stamp.
	 */
	protected String group_id;
	protected int group_type;
	/**
	 * Third key column; bindFullIterator leaves it out, so the full iterator returns every row
	 * number of one group id and type.
	 */
	protected int row_nr;
	/**
	 * ent_1 to ent_20 are the entity slots; the digit in each name equals the entity type code
	 * that getEntityByType and setEntityByType map to it.
	 */
	protected String ent_1;
	protected String ent_2;
	protected String ent_3;
	protected String ent_4;
	protected String ent_5;
	protected String ent_6;
	protected String ent_7;
	protected String ent_8;
	protected String ent_9;
	protected String ent_10;
	protected String ent_11;
	protected String ent_12;
	protected String ent_13;
	protected String ent_14;
	protected String ent_15;
	protected String ent_16;
	protected String ent_17;
	protected String ent_18;
	protected String ent_19;
	protected String ent_20;

	/** Simple Constructor. */ 
	public 	HRGroupEntityGTL()
	{
		super();
	}
	
	/** Gets the number of columns managed by this object. */
	public int getFieldCount()
	{
		// Delegates to the static form so the count is also available without an instance; 24 is 3
		// key columns plus 20 slots plus sync_stamp.
		return getFieldCountSTATIC();
	}
	/** Gets the table name managed by this object. */
	public String getTableName()
	{
		return getTableNameSTATIC();
	}
	public String getSelectString()
	{
		return getSelectStringSTATIC();
	}
	
	public String getGroupId()
	{
		return group_id;
	}
	public void setGroupId(String aValue)
	{
		this.group_id = aValue;
	}
	public int getGroupType()
	{
		return group_type;
	}
	public void setGroupType(int aValue)
	{
		this.group_type = aValue;
	}
	public int getRowNr()
	{
		return row_nr;
	}
	public void setRowNr(int aValue)
	{
		this.row_nr = aValue;
	}
	public String getEnt1()
	{
		return ent_1;
	}
	public void setEnt1(String aValue)
	{
		this.ent_1 = aValue;
	}
	public String getEnt2()
	{
		return ent_2;
	}
	public void setEnt2(String aValue)
	{
		this.ent_2 = aValue;
	}
	public String getEnt3()
	{
		return ent_3;
	}
	public void setEnt3(String aValue)
	{
		this.ent_3 = aValue;
	}
	public String getEnt4()
	{
		return ent_4;
	}
	public void setEnt4(String aValue)
	{
		this.ent_4 = aValue;
	}
	public String getEnt5()
	{
		return ent_5;
	}
	public void setEnt5(String aValue)
	{
		this.ent_5 = aValue;
	}
	public String getEnt6()
	{
		return ent_6;
	}
	public void setEnt6(String aValue)
	{
		this.ent_6 = aValue;
	}
	public String getEnt7()
	{
		return ent_7;
	}
	public void setEnt7(String aValue)
	{
		this.ent_7 = aValue;
	}
	public String getEnt8()
	{
		return ent_8;
	}
	public void setEnt8(String aValue)
	{
		this.ent_8 = aValue;
	}
	public String getEnt9()
	{
		return ent_9;
	}
	public void setEnt9(String aValue)
	{
		this.ent_9 = aValue;
	}
	public String getEnt10()
	{
		return ent_10;
	}
	public void setEnt10(String aValue)
	{
		this.ent_10 = aValue;
	}
	public String getEnt11()
	{
		return ent_11;
	}
	public void setEnt11(String aValue)
	{
		this.ent_11 = aValue;
	}
	public String getEnt12()
	{
		return ent_12;
	}
	public void setEnt12(String aValue)
	{
		this.ent_12 = aValue;
	}
	public String getEnt13()
	{
		return ent_13;
	}
	public void setEnt13(String aValue)
	{
		this.ent_13 = aValue;
	}
	public String getEnt14()
	{
		return ent_14;
	}
	public void setEnt14(String aValue)
	{
		this.ent_14 = aValue;
	}
	public String getEnt15()
	{
		return ent_15;
	}
	public void setEnt15(String aValue)
	{
		this.ent_15 = aValue;
	}
	public String getEnt16()
	{
		return ent_16;
	}
	public void setEnt16(String aValue)
	{
		this.ent_16 = aValue;
	}
	public String getEnt17()
	{
		return ent_17;
	}
	public void setEnt17(String aValue)
	{
		this.ent_17 = aValue;
	}
	public String getEnt18()
	{
		return ent_18;
	}
	public void setEnt18(String aValue)
	{
		this.ent_18 = aValue;
	}
	public String getEnt19()
	{
		return ent_19;
	}
	public void setEnt19(String aValue)
	{
		this.ent_19 = aValue;
	}
	public String getEnt20()
	{
		return ent_20;
	}
	public void setEnt20(String aValue)
	{
		this.ent_20 = aValue;
	}

	/** Binds all the columns in order to perform an insert or replace. */
	protected boolean bindAllColumns(DbStatement statement, errorInfo error)
	{
		// Positions are 1-based and follow the column list of both getInsertString and
		// getReplaceString, so either string can use this binding; sync_stamp comes last at 24.
		statement.bind(this.group_id, 1, error)
		.bind(this.group_type, 2, error)
		.bind(this.row_nr, 3, error)
		.bind(this.ent_1, 4, error)
		.bind(this.ent_2, 5, error)
		.bind(this.ent_3, 6, error)
		.bind(this.ent_4, 7, error)
		.bind(this.ent_5, 8, error)
		.bind(this.ent_6, 9, error)
		.bind(this.ent_7, 10, error)
		.bind(this.ent_8, 11, error)
		.bind(this.ent_9, 12, error)
		.bind(this.ent_10, 13, error)
		.bind(this.ent_11, 14, error)
		.bind(this.ent_12, 15, error)
		.bind(this.ent_13, 16, error)
		.bind(this.ent_14, 17, error)
		.bind(this.ent_15, 18, error)
		.bind(this.ent_16, 19, error)
		.bind(this.ent_17, 20, error)
		.bind(this.ent_18, 21, error)
		.bind(this.ent_19, 22, error)
		.bind(this.ent_20, 23, error)
		.bind(this.sync_stamp, 24, error);
		return true;
	}
	/** Binds the primary key to the statement. */
	protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo error)
	{
		// The three key parts fill the three placeholders of the where clause shared by
		// getDeleteString, getSelectByPrimaryKeyString and getExistenceQueryString.
		statement.bind(this.group_id, 1, error)
		.bind(this.group_type, 2, error)
		.bind(this.row_nr, 3, error);
		return true;
	}
	/** Binds all the columns but the primary keys in order to perform an update. */
	protected boolean bindForFullUpdate(DbStatement statement, errorInfo error)
	{
		// Follows getUpdateString: the 21 set-list values come first (slots, then sync_stamp at
		// 21), and the key fills the where clause at 22 to 24, so the key columns themselves are
		// never changed by an update.
		statement.bind(this.ent_1, 1, error)
		.bind(this.ent_2, 2, error)
		.bind(this.ent_3, 3, error)
		.bind(this.ent_4, 4, error)
		.bind(this.ent_5, 5, error)
		.bind(this.ent_6, 6, error)
		.bind(this.ent_7, 7, error)
		.bind(this.ent_8, 8, error)
		.bind(this.ent_9, 9, error)
		.bind(this.ent_10, 10, error)
		.bind(this.ent_11, 11, error)
		.bind(this.ent_12, 12, error)
		.bind(this.ent_13, 13, error)
		.bind(this.ent_14, 14, error)
		.bind(this.ent_15, 15, error)
		.bind(this.ent_16, 16, error)
		.bind(this.ent_17, 17, error)
		.bind(this.ent_18, 18, error)
		.bind(this.ent_19, 19, error)
		.bind(this.ent_20, 20, error)
		.bind(this.sync_stamp, 21, error)
		.bind(this.group_id, 22, error)
		.bind(this.group_type, 23, error)
		.bind(this.row_nr, 24, error);
		return true;
	}
	/** Binds the primary keys to the query. */
	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo error)
	{
		// Query parameters here are 0-based, unlike the 1-based statement binds above, so key
		// parts sit at 0, 1 and 2.
		query.setParameter(this.group_id, 0);
		query.setParameter(this.group_type, 1);
		query.setParameter(this.row_nr, 2);
		return true;
	}
	/** Binds part of the primary key (group id and type) to the query. */
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo error)
	{
		// Only two parameters, matching the two placeholders of getFullIteratorString; row_nr is
		// left free so all rows of the group and type are selected.
		query.setParameter(this.group_id, 0);
		query.setParameter(this.group_type, 1);
		return true;
	}
	/** Gets the result of the query. */
	protected void getDbValues(DbBaseQuery query)
	{
		// Column indexes are 0-based in select order: key at 0 to 2, slots at 3 to 22, sync_stamp
		// at 23. String columns are trimmed on read, so padded values come back without
		// surrounding whitespace.
		this.group_id = query.getValue(0, this.group_id).trim();
		this.group_type = query.getValue(1, this.group_type);
		this.row_nr = query.getValue(2, this.row_nr);
		this.ent_1 = query.getValue(3, this.ent_1).trim();
		this.ent_2 = query.getValue(4, this.ent_2).trim();
		this.ent_3 = query.getValue(5, this.ent_3).trim();
		this.ent_4 = query.getValue(6, this.ent_4).trim();
		this.ent_5 = query.getValue(7, this.ent_5).trim();
		this.ent_6 = query.getValue(8, this.ent_6).trim();
		this.ent_7 = query.getValue(9, this.ent_7).trim();
		this.ent_8 = query.getValue(10, this.ent_8).trim();
		this.ent_9 = query.getValue(11, this.ent_9).trim();
		this.ent_10 = query.getValue(12, this.ent_10).trim();
		this.ent_11 = query.getValue(13, this.ent_11).trim();
		this.ent_12 = query.getValue(14, this.ent_12).trim();
		this.ent_13 = query.getValue(15, this.ent_13).trim();
		this.ent_14 = query.getValue(16, this.ent_14).trim();
		this.ent_15 = query.getValue(17, this.ent_15).trim();
		this.ent_16 = query.getValue(18, this.ent_16).trim();
		this.ent_17 = query.getValue(19, this.ent_17).trim();
		this.ent_18 = query.getValue(20, this.ent_18).trim();
		this.ent_19 = query.getValue(21, this.ent_19).trim();
		this.ent_20 = query.getValue(22, this.ent_20).trim();
		// sync_stamp is read last and not trimmed; it is the value customSyncTable compares
		// against the sync level.
		this.sync_stamp = query.getValue(23, this.sync_stamp);	
	}
	/** Gets the prepared statement for deleting the object. */
	protected String getDeleteString()
	{
		return "delete from entity_groups_gtl where group_id = ? AND  group_type = ? AND  row_nr = ? ";
	}
	/** Gets the prepared statement for the full iterator query. */
	protected String getFullIteratorString()
	{
		return "select group_id, group_type, row_nr, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, sync_stamp from entity_groups_gtl WHERE group_id = ? AND  group_type = ? ";
	}
	/** Gets the prepared statement for insertion. */
	protected String getInsertString()
	{
		return "insert into entity_groups_gtl(group_id, group_type, row_nr, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}
	/** Gets the prepared statement for insertion or replacement. */
	protected String getReplaceString()
	{
		// REPLACE INTO inserts the row or, when a row with the same key already exists, replaces
		// it; it takes the same 24 bindings as the insert.
		return "replace into entity_groups_gtl(group_id, group_type, row_nr, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}
	/** Gets the prepared statement for selecting the object. */
	protected String getSelectByPrimaryKeyString()
	{
		return "select group_id, group_type, row_nr, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, sync_stamp from entity_groups_gtl where group_id = ? AND  group_type = ? AND  row_nr = ? ";
	}
	/** Gets the prepared statement for existence query. */
	protected String getExistenceQueryString()
	{
		// Returns a single 0 or 1 value rather than row data, using the same three key bindings as
		// delete and select.
		return "select exists(select 1 from entity_groups_gtl where group_id = ? AND  group_type = ? AND  row_nr = ?  limit 1)";
	}
	/** Gets the prepared statement for the update. */
	protected String getUpdateString()
	{
		return "update entity_groups_gtl set ent_1 = ?,  ent_2 = ?,  ent_3 = ?,  ent_4 = ?,  ent_5 = ?,  ent_6 = ?,  ent_7 = ?,  ent_8 = ?,  ent_9 = ?,  ent_10 = ?,  ent_11 = ?,  ent_12 = ?,  ent_13 = ?,  ent_14 = ?,  ent_15 = ?,  ent_16 = ?,  ent_17 = ?,  ent_18 = ?,  ent_19 = ?,  ent_20 = ?,  sync_stamp = ? where group_id = ? AND  group_type = ? AND  row_nr = ? ";
	}
	/** Gets a new instance of this class. */
	public DbDao factoryNew()
	{
		// Returns a new blank instance of this same class.
		return new HRGroupEntityGTL();
	}

	/**
	 * After the base reset, sets every entity slot to an empty string; the key fields are not
	 * touched here.
	 */
	public void emptyValues() {
		super.emptyValues();
		this.ent_1 = "";
		this.ent_2 = "";
		this.ent_3 = "";
		this.ent_4 = "";
		this.ent_5 = "";
		this.ent_6 = "";
		this.ent_7 = "";
		this.ent_8 = "";
		this.ent_9 = "";
		this.ent_10 = "";
		this.ent_11 = "";
		this.ent_12 = "";
		this.ent_13 = "";
		this.ent_14 = "";
		this.ent_15 = "";
		this.ent_16 = "";
		this.ent_17 = "";
		this.ent_18 = "";
		this.ent_19 = "";
		this.ent_20 = "";
	}

	/**
	 * Sets only the slots named in the tuple, each value trimmed; key fields and sync stamp are
	 * left as they were, and slots absent from the tuple keep their previous values, so call
	 * emptyValues first to start from a clean row. Types whose code falls outside 1 to 20 are
	 * dropped by setEntityByType.
	 */
	public void fromProto(HrGtlData.EntityGroupData.Tuple aTuple) {
		for (HrEntitiesGtl.EntityIdent aEnt : aTuple.getEntitiesList()) {
			setEntityByType(HRProtobufConverters.parse(aEnt.getTypeId()), aEnt.getValue().trim());
		}
	}

	 /**
	  * Deletes, across all group types of the given group id, each row whose sync_stamp is below
	  * the context's sync level, and returns the count deleted. Example: with sync level 5, rows
	  * stamped 3 and 5 leave only the row stamped 5.
	  */
	 public static int customSyncTable(final String aGroupId, DbSyncContext aContext, final errorInfo aErrInfo) {
		  
		  DbStatement sync_stm = DbSelector.get().createStatement();
		  // Only the table name is concatenated into the SQL; the group id and sync level go in
		  // through the two placeholders bound next.
		  sync_stm.setSqlString("  DELETE FROM " +  getTableNameSTATIC() + " " + " WHERE " + " group_id = " +  " ? " + " AND " + " sync_stamp < ? ");
		  
		  //bind group id and sync level
		  sync_stm.bind(aGroupId, 1, aErrInfo).bind(aContext.getSyncLevel(aErrInfo), 2, aErrInfo);
		  
		  //execute query
		  int num_deleted = sync_stm.executeUpdateDelete(aErrInfo);		  
		  return num_deleted;
	 }

	/**
	 * Maps the type's HR code to the slot with the same number, for example code 7 returns ent_7;
	 * any code outside 1 to 20 returns null.
	 */
	public String getEntityByType(IHREntity.EntityType aEntityType) {
		switch (aEntityType.getHRcode()) {
		    case 1: return this.ent_1;
		    case 2: return this.ent_2;
		    case 3: return this.ent_3;
		    case 4: return this.ent_4;
		    case 5: return this.ent_5;
		    case 6: return this.ent_6;
		    case 7: return this.ent_7;
		    case 8: return this.ent_8;
		    case 9: return this.ent_9;
		    case 10: return this.ent_10;
		    case 11: return this.ent_11;
		    case 12: return this.ent_12;
		    case 13: return this.ent_13;
		    case 14: return this.ent_14;
		    case 15: return this.ent_15;
		    case 16: return this.ent_16;
		    case 17: return this.ent_17;
		    case 18: return this.ent_18;
		    case 19: return this.ent_19;
		    case 20: return this.ent_20;
			default: return null;
		}
	}

	/**
	 * Same code-to-slot mapping as getEntityByType; a code outside 1 to 20 matches no case, so the
	 * call changes nothing and reports nothing.
	 */
	public void setEntityByType(IHREntity.EntityType aEntityType, String aValue) {
		switch (aEntityType.getHRcode()) {
		    case 1: this.ent_1 = aValue; break;
		    case 2: this.ent_2 = aValue; break;
		    case 3: this.ent_3 = aValue; break;
		    case 4: this.ent_4 = aValue; break;
		    case 5: this.ent_5 = aValue; break;
		    case 6: this.ent_6 = aValue; break;
		    case 7: this.ent_7 = aValue; break;
		    case 8: this.ent_8 = aValue; break;
		    case 9: this.ent_9 = aValue; break;
		    case 10: this.ent_10 = aValue; break;
		    case 11: this.ent_11 = aValue; break;
		    case 12: this.ent_12 = aValue; break;
		    case 13: this.ent_13 = aValue; break;
		    case 14: this.ent_14 = aValue; break;
		    case 15: this.ent_15 = aValue; break;
		    case 16: this.ent_16 = aValue; break;
		    case 17: this.ent_17 = aValue; break;
		    case 18: this.ent_18 = aValue; break;
		    case 19: this.ent_19 = aValue; break;
		    case 20: this.ent_20 = aValue; break;
		}
	}
	
	 /** Gets the number of columns managed by this object. */
	public static final int getFieldCountSTATIC()
	{
		// Must equal the number of columns in the select, insert and replace strings, which list
		// 24 each.
		return 24;
	}
	/** Gets the prepared statement for selection of all the entities. */
	public static final String getSelectStringSTATIC()
	{
		// Has no where clause, so it selects every row of the table; the instance getSelectString
		// returns this same text.
		return "select group_id, group_type, row_nr, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, sync_stamp from entity_groups_gtl ";
	}
	/** Gets the table name managed by this object. */
	public static final String getTableNameSTATIC()
	{
		// customSyncTable builds its delete statement from this name, so it and the literal table
		// name in the other SQL strings must stay the same.
		return "entity_groups_gtl";
	}
}
