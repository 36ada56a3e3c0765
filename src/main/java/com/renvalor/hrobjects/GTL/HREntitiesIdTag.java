/*
 * Maps one row of the entities_id_tags table to a DAO for id tags, and fills it from a web-service
 * JSON object. A row is keyed by tag id, tag type, company id and start date, and also holds an
 * end date, a nickname, twenty entity slots and a sync stamp. The base DAO pairs each SQL string
 * below with a bind method whose parameter order must match the string's placeholders, and
 * getDbValues reads columns in select-list order. Two static helpers search a tag across the
 * employee's company and the fixed company id "000000". For them, a match needs either company id,
 * and only getValidIdTag checks the dates.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelect;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.GTL.IHREntity;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHRIdTag;

import org.json.JSONException;

public class HREntitiesIdTag extends DbSyncableDao{
	//Mapping of JSON structure
	public static final String JSON_ARRAY = "tags";
	/**
	 * JSON key names read by fromWebServiceValues; JSON_ARRAY is not read anywhere in this class.
	 */
	public static final String JSON_tag_id = "code";
	public static final String JSON_tag_type = "type";
	public static final String JSON_company_id= "idcompany";
	public static final String JSON_start_date = "dtstart";
	public static final String JSON_end_date = "dtend";
	public static final String JSON_nickname = "description";

	
	
	//***********************************************************
	//*******************  Fields  ******************************
	//***********************************************************	
	//Key
	protected String tag_id;
	/**
	 * Stored in the database as tag_type.getAppCode() and rebuilt with fromAppCode, so every bind
	 * method needs a non-null value here or it throws a NullPointerException.
	 */
	protected IHRIdTag.TokenType tag_type;
	protected String company_id;
	protected IHRDate start_date;
	//Other
	protected IHRDate end_date;
	/**
	 * The nickname column; its web-service value comes from the JSON "description" key.
	 */
	protected String nickname;
	/**
	 * ent_1 to ent_20 are twenty entity slots, addressed by the HR code 1 to 20 of
	 * IHREntity.EntityType through setEntityByType and getEntityByType.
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
	
	//***********************************************************
	//*******************  Basic overrides **********************
	//***********************************************************
	
	public int getFieldCount() {
		// Always 27: tag_id through ent_20 is 26 columns, plus sync_stamp.
		return HREntitiesIdTag.getFieldCountSTATIC();
	}

	@Override
	public String getTableName() {
		// Delegates to the static form so the static helpers and the instance use the same table
		// name.
		return HREntitiesIdTag.getTableNameSTATIC();
	}
	
	@Override
	public String getSelectString() {
		// Shares the static column list, whose order getDbValues relies on.
		return HREntitiesIdTag.getSelectStringSTATIC();
	}	

	//***********************************************************
	//*******************  Field accessors  ******************************
	//***********************************************************
	public String getTagId() {
		return tag_id;
	}
	public void setTagId(String tag_id) {
		this.tag_id = tag_id;
	}
	public IHRIdTag.TokenType getTagType() {
		return tag_type;
	}
	public void setType(IHRIdTag.TokenType tag_type) {
		this.tag_type = tag_type;
	}
	public String getCompanyId() {
		return company_id;
	}
	public void setCompanyId(String company_id) {
		this.company_id = company_id;
	}
	public IHRDate getStartDate() {
		return start_date;
	}
	public void setStartDate(IHRDate start_date) {
		this.start_date = start_date;
	}
	public IHRDate getEndDate() {
		return end_date;
	}
	public void setEndDate(IHRDate end_date) {
		this.end_date = end_date;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getEnt1() {
		return ent_1;
	}
	public void setEnt1(String ent_1) {
		this.ent_1 = ent_1;
	}
	public String getEnt2() {
		return ent_2;
	}
	public void setEnt2(String ent_2) {
		this.ent_2 = ent_2;
	}
	public String getEnt3() {
		return ent_3;
	}
	public void setEnt3(String ent_3) {
		this.ent_3 = ent_3;
	}
	public String getEnt4() {
		return ent_4;
	}
	public void setEnt4(String ent_4) {
		this.ent_4 = ent_4;
	}
	public String getEnt5() {
		return ent_5;
	}
	public void setEnt5(String ent_5) {
		this.ent_5 = ent_5;
	}
	public String getEnt6() {
		return ent_6;
	}
	
	public void setEnt6(String ent_6) {
		this.ent_6 = ent_6;
	}
	public String getEnt7() {
		return ent_7;
	}
	public void setEnt7(String ent_7) {
		this.ent_7 = ent_7;
	}
	public String getEnt8() {
		return ent_8;
	}
	public void setEnt8(String ent_8) {
		this.ent_8 = ent_8;
	}
	public String getEnt9() {
		return ent_9;
	}
	public void setEnt9(String ent_9) {
		this.ent_9 = ent_9;
	}
	public String getEnt10() {
		return ent_10;
	}
	public void setEnt10(String ent_10) {
		this.ent_10 = ent_10;
	}
	public String getEnt11() {
		return ent_11;
	}
	public void setEnt11(String ent_11) {
		this.ent_11 = ent_11;
	}
	public String getEnt12() {
		return ent_12;
	}
	public void setEnt12(String ent_12) {
		this.ent_12 = ent_12;
	}
	public String getEnt13() {
		return ent_13;
	}
	public void setEnt13(String ent_13) {
		this.ent_13 = ent_13;
	}
	public String getEnt14() {
		return ent_14;
	}
	public void setEnt14(String ent_14) {
		this.ent_14 = ent_14;
	}
	public String getEnt15() {
		return ent_15;
	}
	public void setEnt15(String ent_15) {
		this.ent_15 = ent_15;
	}
	public String getEnt16() {
		return ent_16;
	}
	public void setEnt16(String ent_16) {
		this.ent_16 = ent_16;
	}
	public String getEnt17() {
		return ent_17;
	}
	public void setEnt17(String ent_17) {
		this.ent_17 = ent_17;
	}
	public String getEnt18() {
		return ent_18;
	}
	public void setEnt18(String ent_18) {
		this.ent_18 = ent_18;
	}
	public String getEnt19() {
		return ent_19;
	}
	public void setEnt19(String ent_19) {
		this.ent_19 = ent_19;
	}
	public String getEnt20() {
		return ent_20;
	}
	public void setEnt20(String ent_20) {
		this.ent_20 = ent_20;
	}
	//***********************************************************
	//*******************  Abstract  methods  ***************************
	//**********************************************************
	
	@Override
	protected boolean bindAllColumns(DbStatement stmt, errorInfo err) {
		// Positions 1 to 27 follow the column order of getInsertString and getReplaceString, so a
		// new column must be added to both strings and here at the same place.
		stmt
		.bind(tag_id, 1, err)	
		.bind(tag_type.getAppCode(), 2, err)
		.bind(company_id, 3, err)		
		.bind(start_date, 4, err)	
		.bind(end_date, 5, err)	
		.bind(nickname, 6, err)	
		.bind(ent_1, 7, err)	
		.bind(ent_2, 8, err)	
		.bind(ent_3, 9, err)	
		.bind(ent_4, 10, err)	
		.bind(ent_5, 11, err)	
		.bind(ent_6, 12, err)	
		.bind(ent_7, 13, err)	
		.bind(ent_8, 14, err)	
		.bind(ent_9, 15, err)	
		.bind(ent_10, 16, err)	
		.bind(ent_11, 17, err)	
		.bind(ent_12, 18, err)	
		.bind(ent_13, 19, err)	
		.bind(ent_14, 20, err)	
		.bind(ent_15, 21, err)	
		.bind(ent_16, 22, err)	
		.bind(ent_17, 23, err)	
		.bind(ent_18, 24, err)	
		.bind(ent_19, 25, err)	
		.bind(ent_20, 26, err)
		.bind(sync_stamp, 27, err);
		// Always reports success; the result of each bind is left in err, not in the return value.
		return true;
	}
	
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo err) {
		// The four key values fill the where clause of the delete, existence and select-by-key
		// strings, in the order tag_id, tag_type, company_id, start_date.
		stmt.bind(tag_id, 1, err)	
		.bind(tag_type.getAppCode(), 2, err)
		.bind(company_id, 3, err)		
		.bind(start_date, 4, err);		
		return true;
	}	
	
	@Override
	protected boolean bindForFullUpdate(DbStatement stmt, errorInfo err){
		// The 23 set values come first, end_date through sync_stamp, and the four key fields
		// follow at 24 to 27 for the where clause of getUpdateString. Moving a key field ahead of
		// them would write key values into data columns.
		stmt.bind(end_date, 1, err)	
		.bind(nickname, 2, err)	
		.bind(ent_1, 3, err)	
		.bind(ent_2, 4, err)	
		.bind(ent_3, 5, err)	
		.bind(ent_4, 6, err)	
		.bind(ent_5, 7, err)	
		.bind(ent_6, 8, err)	
		.bind(ent_7, 9, err)	
		.bind(ent_8, 10, err)	
		.bind(ent_9, 11, err)	
		.bind(ent_10, 12, err)	
		.bind(ent_11, 13, err)	
		.bind(ent_12, 14, err)	
		.bind(ent_13, 15, err)	
		.bind(ent_14, 16, err)	
		.bind(ent_15, 17, err)	
		.bind(ent_16, 18, err)	
		.bind(ent_17, 19, err)	
		.bind(ent_18, 20, err)	
		.bind(ent_19, 21, err)	
		.bind(ent_20, 22, err)
		.bind(sync_stamp, 23, err)
		.bind(tag_id, 24, err)	
		.bind(tag_type.getAppCode(), 25, err)
		.bind(company_id, 26, err)		
		.bind(start_date, 27, err);			
		return true;		
	}
	
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo err) {
		// Query parameters are zero-based here, unlike the one-based DbStatement binds above.
		query.setParameter(tag_id, 0);
		query.setParameter(tag_type.getAppCode(), 1);
		query.setParameter(company_id, 2);
		query.setParameter(start_date, 3);
		return true;
	}
	
	@Override
	protected boolean bindFullIterator(DbBaseQuery iterator, errorInfo err) {
		// Only three key parts are bound, so the full iterator returns every start-date period for
		// this tag, type and company.
		iterator.setParameter(tag_id, 0);
		iterator.setParameter(tag_type.getAppCode(), 1);
		iterator.setParameter(company_id, 2);
		return true;
	}	
	
	@Override
	protected void getDbValues(DbBaseQuery query) {
		// Column indexes follow the select list of getSelectStringSTATIC. String columns are
		// trimmed, which drops padding from fixed-width values, while dates and the sync stamp are
		// kept as read.
		tag_id = query.getValue(0, tag_id).trim();
		// Reads the stored app code and turns it back into a TokenType.
		tag_type = IHRIdTag.TokenType.fromAppCode(query.getValue(1, IHRIdTag.TokenType.getAppCodeTYPE()));
		company_id = query.getValue(2, company_id).trim();
		start_date = query.getValue(3, start_date);
		end_date = query.getValue(4, end_date);
		nickname = query.getValue(5, nickname).trim();
		ent_1 = query.getValue(6, ent_1).trim();
		ent_2 = query.getValue(7, ent_2).trim();
		ent_3 = query.getValue(8, ent_3).trim();
		ent_4 = query.getValue(9, ent_4).trim();
		ent_5 = query.getValue(10, ent_5).trim();
		ent_6 = query.getValue(11, ent_6).trim();
		ent_7 = query.getValue(12, ent_7).trim();
		ent_8 = query.getValue(13, ent_8).trim();
		ent_9 = query.getValue(14, ent_9).trim();
		ent_10 = query.getValue(15, ent_10).trim();
		ent_11 = query.getValue(16, ent_11).trim();
		ent_12 = query.getValue(17, ent_12).trim();
		ent_13 = query.getValue(18, ent_13).trim();
		ent_14 = query.getValue(19, ent_14).trim();
		ent_15 = query.getValue(20, ent_15).trim();
		ent_16 = query.getValue(21, ent_16).trim();
		ent_17 = query.getValue(22, ent_17).trim();
		ent_18 = query.getValue(23, ent_18).trim();
		ent_19 = query.getValue(24, ent_19).trim();
		ent_20 = query.getValue(25, ent_20).trim();
		sync_stamp = query.getValue(26, sync_stamp);
	}
	
	@Override
	public DbDao factoryNew() {
		// Gives the base DAO a fresh, unfilled instance of this class, as it needs one to build
		// more rows.
		return new HREntitiesIdTag();
	}
	
	@Override
	public void emptyValues() {
		// Only non-key fields are reset in this override, and tag_id, tag_type, company_id and
		// start_date are left as they were. The end date becomes HRDate.zero() and the string
		// fields become empty strings, not null, so the trims and binds see a value.
		super.emptyValues();
		end_date = HRDate.zero();
		nickname = "";
		ent_1 = "";
		ent_2 = "";
		ent_3 = "";
		ent_4 = "";
		ent_5 = "";
		ent_6 = "";
		ent_7 = "";
		ent_8 = "";
		ent_9 = "";
		ent_10 = "";
		ent_11 = "";
		ent_12 = "";
		ent_13 = "";
		ent_14 = "";
		ent_15 = "";
		ent_16 = "";
		ent_17 = "";
		ent_18 = "";
		ent_19 = "";
		ent_20 = "";
	}
	
	//***********************************************************
	//*******************  Other  methods  ******************************
	//**********************************************************
	
	public static HREntitiesIdTag getValidIdTag(String tag_code, IHRIdTag.TokenType tag_type, IHREmpIdent emp, IHRDate reference_date, errorInfo err) {
		// Stays null when no row is found or the select reports an error.
		HREntitiesIdTag result = null;
		String sql_string = getSelectStringSTATIC();
		// Rows of the employee's own company and rows of this fixed company id both qualify.
		String system_company_id_quoted = StringUtilities.quoteSimple("000000");
		DbSelect select= DbContext.get().createSelect();
		// BETWEEN includes both ends, so a tag is valid on its start and end dates. Sorting by
		// company_id, start_date and end_date, all descending, plus limit 1 keeps a single row
		// when several periods or both companies match.
		sql_string += " where (company_id = ? or company_id =" + system_company_id_quoted + ") and tag_id = ? and tag_type = ? and ? between start_date and end_date order by company_id desc, start_date desc, end_date desc limit 1";
		select.setSqlString(sql_string);
		// Parameter order follows the four placeholders: company, tag code, tag type, reference
		// date.
		select
		.setParameter(emp.getCompanyId(), 0)
		.setParameter(tag_code, 1)
		.setParameter(tag_type.getAppCode(), 2)
		.setParameter(reference_date, 3)
		;
		// A row is taken only when select returns true and err is still clean, so an error
		// recorded earlier in err also yields null.
		boolean entityPresent = select.select(err) && err.isAllOk();		
		if (entityPresent) {
			result = new HREntitiesIdTag();
			// Reading through getDbValues works because the statement starts with
			// getSelectStringSTATIC, which has the same column order.
			result.getDbValues(select);
		}		
		// The select is closed whether or not a row was found.
		select.close(err);
		return result;
	}
	
	/**
	 * Unlike getValidIdTag, no date is checked, so a tag whose every period has ended still counts
	 * as existing.
	 */
	public static boolean existsIdTag(String tag_code, IHRIdTag.TokenType tag_type, IHREmpIdent emp, errorInfo err) {
		boolean result = false;
		String table_name = getTableNameSTATIC();
		String system_company_id_quoted = StringUtilities.quoteSimple("000000");
		DbSelect select= DbContext.get().createSelect();
		// Only "select 1" is needed, as the helper checks just whether any row comes back.
		String query_string = "select 1 from " + table_name;
		query_string += " where (company_id = ? or company_id =" + system_company_id_quoted + ") and tag_id = ? and tag_type = ?";
		select.setSqlString(query_string);
		select.setParameter(emp.getCompanyId(), 0).setParameter(tag_code, 1).setParameter(tag_type.getAppCode(), 2);
		// As in getValidIdTag, an error already present in err makes the result false.
		boolean entityPresent = select.select(err) && err.isAllOk();		
		if (entityPresent) {
			result = true;
		}

		select.close(err);
		return result;
	}
	
	//***********************************************************
	//*******************  Static table description  ************
	//***********************************************************
	
	public static final int getFieldCountSTATIC() {
		// Must equal the number of columns in the select, insert and replace strings, all 27 of
		// them.
		return 27;
	}

	public static final String getSelectStringSTATIC() {
		// The trailing space lets callers add a where clause straight after, as getValidIdTag
		// does.
		return "select tag_id, tag_type, company_id, start_date, end_date, nickname, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, sync_stamp from entities_id_tags ";
	}		
	public static final String getTableNameSTATIC() {
		return "entities_id_tags";
	}

	//***********************************************************
	//*******************  SQL Strings  ******************************
	//***********************************************************		

	@Override
	protected String getDeleteString() {
		// The four placeholders are filled by bindStatementByPrimaryKey.
		return "delete from entities_id_tags where tag_id = ? AND  tag_type = ? AND  company_id = ? AND  start_date = ? ";
	}		

	@Override
	protected String getExistenceQueryString() {
		// Returns a single row that holds the result of EXISTS, and limit 1 stops the inner scan
		// at the first match.
		return "select exists(select 1 from entities_id_tags where tag_id = ? AND  tag_type = ? AND  company_id = ? AND  start_date = ?  limit 1)";
	}

	@Override
	protected String getFullIteratorString() {
		// Same column list as the static select, keyed on three parts, and filled by
		// bindFullIterator.
		return "select tag_id, tag_type, company_id, start_date, end_date, nickname, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, sync_stamp from entities_id_tags WHERE tag_id = ? AND  tag_type = ? AND  company_id = ? ";
	}
	
	@Override
	protected String getInsertString() {		
		// The 27 placeholders are filled by bindAllColumns in column order.
		return "insert into entities_id_tags(tag_id, tag_type, company_id, start_date, end_date, nickname, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getReplaceString() {		
		// Uses the same column list and binder as the insert string. "replace into" writes the row
		// in place of any existing row with the same key.
		return "replace into entities_id_tags(tag_id, tag_type, company_id, start_date, end_date, nickname, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString() {				
		// Filled by bindQueryByPrimaryKey, and its rows are read by getDbValues.
		return "select tag_id, tag_type, company_id, start_date, end_date, nickname, ent_1, ent_2, ent_3, ent_4, ent_5, ent_6, ent_7, ent_8, ent_9, ent_10, ent_11, ent_12, ent_13, ent_14, ent_15, ent_16, ent_17, ent_18, ent_19, ent_20, sync_stamp from entities_id_tags where tag_id = ? AND  tag_type = ? AND  company_id = ? AND  start_date = ? ";
	}

	@Override
	protected String getUpdateString() {
		// Only the non-key columns are written, and the key columns in the where clause pick the
		// row. It is filled by bindForFullUpdate.
		return "update entities_id_tags set end_date = ?,  nickname = ?,  ent_1 = ?,  ent_2 = ?,  ent_3 = ?,  ent_4 = ?,  ent_5 = ?,  ent_6 = ?,  ent_7 = ?,  ent_8 = ?,  ent_9 = ?,  ent_10 = ?,  ent_11 = ?,  ent_12 = ?,  ent_13 = ?,  ent_14 = ?,  ent_15 = ?,  ent_16 = ?,  ent_17 = ?,  ent_18 = ?,  ent_19 = ?,  ent_20 = ?,  sync_stamp = ? where tag_id = ? AND  tag_type = ? AND  company_id = ? AND  start_date = ? ";
		}
	
	//***********************************************************
	//*******************  Web Service stuff  *******************
	//***********************************************************
	
	
	public void fromWebServiceValues(JSONObjectExt jo) throws JSONException {		
		// jo.getString throws JSONException when a key is missing, so a partial object leaves this
		// DAO partly overwritten.
		company_id= jo.getString(JSON_company_id);
		tag_id= jo.getString(JSON_tag_id);
		// The JSON type is an HR code, mapped with fromHRcodeGTL, while the database stores the
		// app code.
		tag_type= IHRIdTag.TokenType.fromHRcodeGTL(jo.getString(JSON_tag_type));
		nickname = jo.getString(JSON_nickname);
		// Each entity type in valuesGTL reads its own value from the JSON object and stores it in
		// the slot chosen by its HR code.
		for (IHREntity.EntityType entity_type : IHREntity.EntityType.valuesGTL()) {
			setEntityByType(entity_type, entity_type.getJSONValue(jo));
		}		
		// The dates are read after the entity slots, so a bad date field throws only after the
		// slots have changed.
		start_date = jo.getHRDate(JSON_start_date);
		end_date = jo.getHRDate(JSON_end_date);
	 }
	
	private void setEntityByType(IHREntity.EntityType entity_type, String new_value) {
		 // HR codes 1 to 20 choose ent_1 to ent_20, and any other code is ignored, leaving every
		 // slot unchanged.
		 switch(entity_type.getHRcode()) {
		 case 1: this.ent_1 = new_value; break;
		 case 2: this.ent_2 = new_value; break;
		 case 3: this.ent_3 = new_value; break;
		 case 4: this.ent_4 = new_value; break;
		 case 5: this.ent_5 = new_value; break;
		 case 6: this.ent_6 = new_value; break;
		 case 7: this.ent_7 = new_value; break;
		 case 8: this.ent_8 = new_value; break;
		 case 9: this.ent_9 = new_value; break;
		 case 10: this.ent_10 = new_value; break;
		 case 11: this.ent_11 = new_value; break;
		 case 12: this.ent_12 = new_value; break;
		 case 13: this.ent_13 = new_value; break;
		 case 14: this.ent_14 = new_value; break;
		 case 15: this.ent_15 = new_value; break;
		 case 16: this.ent_16 = new_value; break;
		 case 17: this.ent_17 = new_value; break;
		 case 18: this.ent_18 = new_value; break;
		 case 19: this.ent_19 = new_value; break;
		 case 20: this.ent_20 = new_value; break;
		 default: break;
		 }
	 }
	
	public String getEntityByType(IHREntity.EntityType entity_type) {
		 // Counterpart of setEntityByType: a code from 1 to 20 returns that slot, and any other
		 // code returns null, not an empty string.
		 switch(entity_type.getHRcode()) {
		 case 1: return ent_1;
		 case 2: return ent_2;
		 case 3: return ent_3;
		 case 4: return ent_4;
		 case 5: return ent_5;
		 case 6: return ent_6;
		 case 7: return ent_7;
		 case 8: return ent_8;
		 case 9: return ent_9;
		 case 10: return ent_10;
		 case 11: return ent_11;
		 case 12: return ent_12;
		 case 13: return ent_13;
		 case 14: return ent_14;
		 case 15: return ent_15;
		 case 16: return ent_16;
		 case 17: return ent_17;
		 case 18: return ent_18;
		 case 19: return ent_19;
		 case 20: return ent_20;
		 default: return null;
		 }
	 }	
}
