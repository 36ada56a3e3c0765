/*
 * Abstract base for one budget row of a request, which carries a request number, a row number, a
 * progress number, twenty entity code slots, two day flags and a checksum. fromWebServiceValue and
 * toWebServiceValues convert the row to and from JSON, and they map each GTL EntityType to a slot
 * through its HR code. The query helpers run SQL against getTableName(), which a subclass
 * supplies, and they always filter by the fixed request source and the current req_number. Set
 * req_number, and for row-level calls req_row_nr, before calling them, because they bind those
 * fields rather than taking arguments. The monthly, weekly and daily budget classes are combined
 * when a request is sent and when the next row number is found.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commoninterfaces.datetime.IHRInterval;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbContext;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbSelect;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.GTL.IHREntity.EntityType;
import com.renvalor.hrinterfaces.GTL.IHRRequestTMW_Budget;
import com.renvalor.hrinterfaces.IHREntityIdent;
import com.renvalor.hrinterfaces.IHRRequest.RequestSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The abstract DbDao hooks leave the SQL and column binding to each concrete table class, while
 * the shared helpers below only rely on the columns req_source, req_number, req_row_nr, cprownum,
 * is_dirty, crc and ent_N existing in that table.
 */
abstract public class HRBudgetTMW extends DbSyncableDao
{
	/**
	 * JSON keys used by fromWebServiceValue and toWebServiceValues; the row number, the entity
	 * tags, both day flags and the checksum go in both directions.
	 */
	public  static final String JSON_ROW_BDG       = "row_budget";
    /**
     * cprownum is read from this key when present, otherwise from JSON_IDDAY.
     */
    public  static final String JSON_CPROWNUM      = "cprownum";
    public  static final String JSON_IDDAY         = "idday";
	public  static final String JSON_SUNDAY_AS_HOLIDAY = "sunday_as_holiday";
	public  static final String JSON_IS_POSTPONED  = "is_postponed";

	public static final String JSON_CRC      = "checkcode";
	/**
	 * Only written on output, from local_modified; fromWebServiceValue never reads it.
	 */
	public static final String JSON_MODIFIED = "modified";

	/**
	 * Shared by every instance and bound as the first filter of every query here, so rows of other
	 * sources stored in the same table are never matched.
	 */
	protected static final RequestSource req_source = RequestSource.Teamwork_Budget;

	protected int     req_number;
	protected int     req_row_nr;
	/**
	 * Progress number within a row; getNextProgressNumber produces values counting down from -1.
	 */
	protected int     cprownum;
	protected boolean sunday_as_holiday;
	protected boolean is_postponed;
	/**
	 * Twenty entity slots addressed by EntityType HR codes 1 to 20, which also match the table
	 * columns ent_1 to ent_20 used in deleteByRequestNumberAndTuple.
	 */
	protected String  ent_1;
	protected String  ent_2;
	protected String  ent_3;
	protected String  ent_4;
	protected String  ent_5;
	protected String  ent_6;
	protected String  ent_7;
	protected String  ent_8;
	protected String  ent_9;
	protected String  ent_10;
	protected String  ent_11;
	protected String  ent_12;
	protected String  ent_13;
	protected String  ent_14;
	protected String  ent_15;
	protected String  ent_16;
	protected String  ent_17;
	protected String  ent_18;
	protected String  ent_19;
	protected String  ent_20;

	/**
	 * Exchanged as hex text in JSON; getCRCFromRequest treats 0 as no checksum.
	 */
	protected long crc;

	/**
	 * Sent to the web service as the modified flag and cleared by emptyValues.
	 */
	protected       boolean       local_modified  = false;
	/**
	 * Set by factoryItem; emptyValues leaves it unchanged.
	 */
	protected       boolean       is_new_element  = false;
	protected       boolean       is_dirty        = false;
	protected       int           rowIndex;
	/**
	 * Weekday names in lowercase, index 0 is monday and index 6 is sunday; each instance gets its
	 * own mutable list.
	 */
	protected List<String> days = new ArrayList<>(Arrays.asList("monday","tuesday","wednesday","thursday","friday","saturday","sunday"));

	public RequestSource getReqSource       () { return HRBudgetTMW.req_source    ; }
	public int           getReqNumber       () { return this.req_number           ; }
	public int           getReqRowNr        () { return this.req_row_nr           ; }
	public int 			 getCprownum		() { return this.cprownum             ; }
	public String        getEnt1            () { return this.ent_1          	  ; }
	public String        getEnt2            () { return this.ent_2          	  ; }
	public String        getEnt3            () { return this.ent_3          	  ; }
	public String        getEnt4            () { return this.ent_4          	  ; }
	public String        getEnt5            () { return this.ent_5          	  ; }
	public String        getEnt6            () { return this.ent_6          	  ; }
	public String        getEnt7            () { return this.ent_7          	  ; }
	public String        getEnt8            () { return this.ent_8          	  ; }
	public String        getEnt9            () { return this.ent_9          	  ; }
	public String        getEnt10           () { return this.ent_10         	  ; }
	public String        getEnt11           () { return this.ent_11         	  ; }
	public String        getEnt12           () { return this.ent_12         	  ; }
	public String        getEnt13           () { return this.ent_13         	  ; }
	public String        getEnt14           () { return this.ent_14         	  ; }
	public String        getEnt15           () { return this.ent_15         	  ; }
	public String        getEnt16           () { return this.ent_16         	  ; }
	public String        getEnt17           () { return this.ent_17         	  ; }
	public String        getEnt18           () { return this.ent_18         	  ; }
	public String        getEnt19           () { return this.ent_19         	  ; }
	public String        getEnt20           () { return this.ent_20         	  ; }
	public long          getCrc             () { return this.crc                  ; }
	public boolean       isLocalModified    () { return this.local_modified       ; }
	public boolean       isDirty            () { return this.is_dirty		     ; }
	public boolean       isNewElement       () { return this.is_new_element       ; }
	public int      	 getRowIndex        () { return this.rowIndex	  	     ; }


	public void setReqNumber     	(int req_number)     	 { this.req_number	  		= req_number			; }
	public void setReqRowNr     	(int ReqRowNr)       	 { this.req_row_nr	  		= ReqRowNr   			; }
	public void setCprownum			(int Cprownum) 		 	 { this.cprownum	  		= Cprownum   			; }
	public void setEnt1				(String Ent1) 			 { this.ent_1		  		= Ent1					; }
	public void setEnt2				(String Ent2) 			 { this.ent_2		  		= Ent2					; }
	public void setEnt3				(String Ent3) 			 { this.ent_3		  		= Ent3					; }
	public void setEnt4				(String Ent4) 			 { this.ent_4		  		= Ent4					; }
	public void setEnt5				(String Ent5) 			 { this.ent_5		  		= Ent5					; }
	public void setEnt6				(String Ent6) 			 { this.ent_6		  		= Ent6					; }
	public void setEnt7				(String Ent7) 			 { this.ent_7		  		= Ent7					; }
	public void setEnt8				(String Ent8) 			 { this.ent_8		  		= Ent8					; }
	public void setEnt9				(String Ent9) 			 { this.ent_9		  		= Ent9					; }
	public void setEnt10			(String Ent10)			 { this.ent_10			 	= Ent10	 				; }
	public void setEnt11			(String Ent11)			 { this.ent_11			 	= Ent11	 				; }
	public void setEnt12			(String Ent12)			 { this.ent_12			 	= Ent12	 				; }
	public void setEnt13			(String Ent13)			 { this.ent_13			 	= Ent13	 				; }
	public void setEnt14			(String Ent14)			 { this.ent_14			 	= Ent14	 				; }
	public void setEnt15			(String Ent15)			 { this.ent_15			 	= Ent15	 				; }
	public void setEnt16			(String Ent16)			 { this.ent_16			 	= Ent16	 				; }
	public void setEnt17			(String Ent17)			 { this.ent_17			 	= Ent17	 				; }
	public void setEnt18			(String Ent18)			 { this.ent_18			 	= Ent18	 				; }
	public void setEnt19			(String Ent19)			 { this.ent_19			 	= Ent19	 				; }
	public void setEnt20			(String Ent20)			 { this.ent_20			 	= Ent20	 				; }
	public void setCrc       		(long crc)               { this.crc				 	= crc         			; }
	public void setIsDirty		 	(boolean is_dirty)       { this.is_dirty			= is_dirty      		; }
	public void setIsNewElement		(boolean is_new_element) { this.is_new_element   = is_new_element  	    ; }
	public void setRowIndex 		(int rowIndex)		     { this.rowIndex		 	= rowIndex				; }

	public void 		setSundayAsHoliday(boolean sa_holiday) { this.sunday_as_holiday   = sa_holiday   ; }
	public boolean      isSundayAsHoliday() { return this.sunday_as_holiday   ; }
	public void 		setPostponed(boolean is_postponed) { this.is_postponed   = is_postponed   ; }
	public boolean      isPostponed() { return this.is_postponed   ; }
	public void setLocalModified(boolean local_modified) { this.local_modified = local_modified ; }

	@Override
	public void emptyValues() {
		// The superclass reset runs first, then the slots become empty strings and crc and both
		// flags are reset; the numbers, is_new_element and the two day flags keep their values.
		super.emptyValues();
		emptyEntitiesValues();
		crc				 = 0;
		local_modified   = false;
		is_dirty		 = false;
	}

	/**
	 * Uses empty strings rather than null, so getEntityByType returns "" for slots never filled
	 * after a reset.
	 */
	private void emptyEntitiesValues() {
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

	@Override abstract public String getTableName();
	@Override abstract protected String getFullIteratorString();
	@Override abstract protected boolean bindFullIterator(DbBaseQuery statement, errorInfo err);
	@Override abstract protected String getSelectByPrimaryKeyString();
	@Override abstract protected boolean bindQueryByPrimaryKey(DbBaseQuery statement, errorInfo err);
	@Override abstract protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo err);
	@Override abstract protected String getInsertString();
	@Override abstract protected boolean bindAllColumns(DbStatement statement, errorInfo err);
	@Override abstract public String getSelectString();
	@Override abstract protected boolean bindForFullUpdate(DbStatement statement, errorInfo err);
	@Override abstract protected void getDbValues(DbBaseQuery query);
	@Override abstract protected DbDao factoryNew();
	@Override abstract protected String getDeleteString();
	@Override abstract protected String getReplaceString();
	@Override abstract protected String getUpdateString();
	@Override abstract protected String getExistenceQueryString();
	abstract public void fillWorkingTable(errorInfo err);
	/**
	 * No-ops in this class, so a date range passed here is ignored unless a subclass overrides
	 * these.
	 */
	public void setStartDate(IHRDate start) {}
	public void setEndDate(IHRDate end) {}
	abstract public boolean hasDateRangeSet() ;
	abstract public IHRDateRange getDateRange ();
	abstract protected boolean iterateWebService(DbIteratorContainer iterContainer, IHRRequestTMW_Budget requestTMW, errorInfo err);
	abstract public JSONArray serializeToWebService(IHRRequestTMW_Budget requestTMW, errorInfo err) throws JSONException ;
	abstract public IHRInterval getMinuteSum();
	abstract public void cleanValues();


	// JSON parse.
	protected void fromWebServiceValue(JSONObjectExt budgetItem) throws JSONException {
		req_row_nr = budgetItem.getInt(JSON_ROW_BDG);
		// If the item has neither key, cprownum keeps whatever value it had before.
		if(budgetItem.has(JSON_CPROWNUM))
			cprownum = budgetItem.getInt(JSON_CPROWNUM);
		else if(budgetItem.has(JSON_IDDAY))
			cprownum = budgetItem.getInt(JSON_IDDAY);

		// Each GTL entity type reads its own tag from the item and stores it in the slot for its
		// HR code; a code outside 1 to 20 matches no case in setEntityByType and the value is
		// dropped.
		for(EntityType entType : EntityType.valuesGTL()) {
			String entValue = entType.getJSONValue(budgetItem);

			setEntityByType(entType,entValue);
		}

		// Both flags and the checksum are read after the entities; the checksum is parsed from hex
		// text.
		sunday_as_holiday = budgetItem.getBoolean(JSON_SUNDAY_AS_HOLIDAY);
		is_postponed  = budgetItem.getBoolean(JSON_IS_POSTPONED);
		crc = budgetItem.getHex(JSON_CRC);	}

	/**
	 * Mirrors fromWebServiceValue but writes no cprownum and adds the modified flag; entity slots
	 * never set since construction are put as null.
	 */
	public void toWebServiceValues(JSONObjectExt budgetItem) throws JSONException {
		budgetItem.put(JSON_ROW_BDG, req_row_nr);

		for (EntityType entType : EntityType.valuesGTL()) {
			budgetItem.put( entType.getJSONtag(), getEntityByType(entType));
		}

		budgetItem.putHRboolean(JSON_SUNDAY_AS_HOLIDAY	, sunday_as_holiday);
		budgetItem.putHRboolean(JSON_IS_POSTPONED	, is_postponed);
		budgetItem.putHRboolean(JSON_MODIFIED, local_modified);
		budgetItem.putHex(JSON_CRC, crc);	}

	/**
	 * Builds the send payload with three arrays under monthly_bdg, weekly_bdg and daily_bdg, each
	 * produced by a fresh instance. The same err is passed to all three, and nothing is checked
	 * between them, so the later serializations still run after an earlier one reports an error.
	 */
	public static JSONObjectExt tooWebServiceValues__SendBudget(final IHRRequestTMW_Budget requestTMW, final errorInfo err) throws JSONException {
		JSONObjectExt requestBudget = new JSONObjectExt();

		HRBudgetTMW_Monthly monthlyBdg = new HRBudgetTMW_Monthly();
		JSONArray monthlyItem = monthlyBdg.serializeToWebService(requestTMW,err);
		requestBudget.put("monthly_bdg",monthlyItem);

		HRBudgetTMW_Weekly weeklyBdg = new HRBudgetTMW_Weekly();
		JSONArray weeklyItem = weeklyBdg.serializeToWebService(requestTMW,err);
		requestBudget.put("weekly_bdg",weeklyItem);

		HRBudgetTMW_Daily dailyBdg = new HRBudgetTMW_Daily();
		JSONArray dailyItem = dailyBdg.serializeToWebService(requestTMW,err);
		requestBudget.put("daily_bdg",dailyItem);

		return requestBudget;
	}

	/**
	 * Stores the value in the slot named by the type's HR code; for example code 7 writes ent_7.
	 */
	private void setEntityByType(EntityType entType, String entValue) {
		switch (entType.getHRcode()){
			case 1  : this.ent_1  = entValue; break;
			case 2  : this.ent_2  = entValue; break;
			case 3  : this.ent_3  = entValue; break;
			case 4  : this.ent_4  = entValue; break;
			case 5  : this.ent_5  = entValue; break;
			case 6  : this.ent_6  = entValue; break;
			case 7  : this.ent_7  = entValue; break;
			case 8  : this.ent_8  = entValue; break;
			case 9  : this.ent_9  = entValue; break;
			case 10 : this.ent_10 = entValue; break;
			case 11 : this.ent_11 = entValue; break;
			case 12 : this.ent_12 = entValue; break;
			case 13 : this.ent_13 = entValue; break;
			case 14 : this.ent_14 = entValue; break;
			case 15 : this.ent_15 = entValue; break;
			case 16 : this.ent_16 = entValue; break;
			case 17 : this.ent_17 = entValue; break;
			case 18 : this.ent_18 = entValue; break;
			case 19 : this.ent_19 = entValue; break;
			case 20 : this.ent_20 = entValue; break;
		}
	}

	/**
	 * Returns null when the HR code is outside 1 to 20.
	 */
	private String getEntityByType(EntityType entType) {
		String entValue = null;
		switch (entType.getHRcode()){
			case 1  :
				entValue =  this.ent_1  ; break;
			case 2  :
				entValue =  this.ent_2  ; break;
			case 3  :
				entValue =  this.ent_3  ; break;
			case 4  :
				entValue =  this.ent_4  ; break;
			case 5  :
				entValue =  this.ent_5  ; break;
			case 6  :
				entValue =  this.ent_6  ; break;
			case 7  :
				entValue =  this.ent_7  ; break;
			case 8  :
				entValue =  this.ent_8  ; break;
			case 9  :
				entValue =  this.ent_9  ; break;
			case 10 :
				entValue =  this.ent_10 ; break;
			case 11 :
				entValue =  this.ent_11 ; break;
			case 12 :
				entValue =  this.ent_12 ; break;
			case 13 :
				entValue =  this.ent_13 ; break;
			case 14 :
				entValue =  this.ent_14 ; break;
			case 15 :
				entValue =  this.ent_15 ; break;
			case 16 :
				entValue =  this.ent_16 ; break;
			case 17 :
				entValue =  this.ent_17 ; break;
			case 18 :
				entValue =  this.ent_18 ; break;
			case 19 :
				entValue =  this.ent_19 ; break;
			case 20 :
				entValue =  this.ent_20 ; break;
		}
		return entValue;
	}

	/**
	 * Copies one slot into the same numbered slot of the detail; callers pick which types to copy.
	 */
	protected void setDetailEntityByType(EntityType entType, HRRequestBudgetDetailTMW budgetDetail) {
		switch (entType.getHRcode()){
			case 1  : budgetDetail.setEnt1(this.ent_1); break;
			case 2  : budgetDetail.setEnt2(this.ent_2); break;
			case 3  : budgetDetail.setEnt3(this.ent_3); break;
			case 4  : budgetDetail.setEnt4(this.ent_4); break;
			case 5  : budgetDetail.setEnt5(this.ent_5); break;
			case 6  : budgetDetail.setEnt6(this.ent_6); break;
			case 7  : budgetDetail.setEnt7(this.ent_7); break;
			case 8  : budgetDetail.setEnt8(this.ent_8); break;
			case 9  : budgetDetail.setEnt9(this.ent_9); break;
			case 10 : budgetDetail.setEnt10(this.ent_10); break;
			case 11 : budgetDetail.setEnt11(this.ent_11); break;
			case 12 : budgetDetail.setEnt12(this.ent_12); break;
			case 13 : budgetDetail.setEnt13(this.ent_13); break;
			case 14 : budgetDetail.setEnt14(this.ent_14); break;
			case 15 : budgetDetail.setEnt15(this.ent_15); break;
			case 16 : budgetDetail.setEnt16(this.ent_16); break;
			case 17 : budgetDetail.setEnt17(this.ent_17); break;
			case 18 : budgetDetail.setEnt18(this.ent_18); break;
			case 19 : budgetDetail.setEnt19(this.ent_19); break;
			case 20 : budgetDetail.setEnt20(this.ent_20); break;
		}
	}


	/**
	 * Removes every row of this source with the given request number, over all row numbers;
	 * returns the count reported by executeUpdateDelete. DbStatement bind positions start at 1,
	 * while DbSelect parameters below start at 0.
	 */
	public int deleteByRequestNumber(final int ReqNumber, final errorInfo err) {
		final String sql = "delete from " + getTableName() + " where req_source = ? and req_number = ?";
		DbStatement stmt = DbContext.get().createStatement();

		stmt.setSqlString(sql);
		stmt.bind(req_source.getAppCode() , 1, err)
			.bind(ReqNumber  , 2, err);
		return stmt.executeUpdateDelete(err);
	}

	/**
	 * Deletes the request's rows whose entity columns match every ident in the tuple. For a map {3
	 * -> A, 7 -> B} the SQL ends with "and ent_3 = ? and ent_7 = ?", and A and B are bound at
	 * positions 3 and 4. An empty map deletes the whole request, like deleteByRequestNumber.
	 */
	public int deleteByRequestNumberAndTuple( final int ReqNumber,final HREntitiesTupleTMW pTuple, final errorInfo err){
		final StringBuilder sql = new StringBuilder();
		sql.append("delete from ");
		sql.append(getTableName());
		sql.append(" where req_source = ? and req_number = ?");

		// Create Where with only valorized idents.
		for (Integer entType : pTuple.getIdentsMap().keySet())
		{
			sql.append(" and ent_");
			sql.append(entType);
			sql.append(" = ?");
		}

		// Binding relies on keySet() and values() of the same unchanged map iterating in matching
		// order, so that each code lands on its own ent_N placeholder.
		final DbStatement stmt = DbContext.get().createStatement();

		stmt.setSqlString(sql.toString());

		stmt.bind ( req_source.getAppCode(), 1, err)
			.bind ( ReqNumber, 2, err);

		// Bind only valorized idents.
		int idx = 3;
		for (IHREntityIdent ident : pTuple.getIdentsMap().values())
		{
			stmt.bind ( ident.getCode(), idx, err);
			idx += 1;
		}
		return stmt.executeUpdateDelete(err);
	}

	/**
	 * Limits the update to the current req_row_nr; the ByRequest variant below flags every row of
	 * the request.
	 */
	public int updateDirtyElementFlag(final boolean dirty_flag, final errorInfo err) {
		return updateDirtyElementFlag(dirty_flag,true,err);
	}

	public int updateDirtyElementFlagByRequest(final boolean dirty_flag, final errorInfo err) {
		return updateDirtyElementFlag(dirty_flag,false,err);
	}

	/**
	 * Both public variants share this builder; the row clause and its fourth parameter are added
	 * together so the placeholders stay in step with the binds.
	 */
	private int updateDirtyElementFlag(boolean dirty_flag, boolean withRowNr, errorInfo err) {
		DbStatement stmt = DbContext.get().createStatement();
		StringBuilder sql = new StringBuilder();

		sql.append("update ");
		sql.append(getTableName());
		sql.append(" set is_dirty = ?");
		sql.append(" where req_source = ? and req_number = ?");
		if(withRowNr)
			sql.append(" and req_row_nr = ?");

		stmt.setSqlString(sql.toString());

		// Binds the flag, the source and this instance's req_number in placeholder order; the row
		// number is bound as parameter 4 only when the row clause was appended.
		stmt.bind(dirty_flag,1,err)
			.bind(req_source.getAppCode(),2,err)
			.bind(req_number,3,err);
		if(withRowNr)
			stmt.bind(req_row_nr,4,err);

		return stmt.executeUpdateDelete(err);
	}

	public void getNextProgressNumber(final errorInfo err)
	{
		final String tableName = getTableName();
		// Takes the smallest negative cprownum in this row and subtracts one. With no negative
		// rows, coalesce gives 0 and the result is -1; if the minimum is -3, the result is -4.
		// Locally numbered entries therefore always stay below zero.
		final String sqlString = "select coalesce(min(cprownum),0)-1 as nr from "+tableName+" where req_source = ? and req_number = ? and req_row_nr = ? and cprownum < 0";
		final DbSelect select = DbContext.get().createSelect();
		select.setSqlString(sqlString);
		select.setParameter ( req_source.getAppCode(),0 )
			  .setParameter ( req_number,1 )
			  .setParameter ( req_row_nr ,2 );
		select.select(err);
		if ( err.isAllOk() )
			this.cprownum = select.getValue(0, this.cprownum);
		// Closed whether or not the select succeeded.
		select.close(err);
	}

	// Next request row number is calculated over the monthly, weekly and daily budgets
	public void setNextRequestRowNumber(final errorInfo err)
	{
		final String monthlyTable = HRBudgetTMW_Monthly.getTableNameSTATIC() ;
		final String weeklyTable  = HRBudgetTMW_Weekly.getTableNameSTATIC() ;
		final String dailyTable   = HRBudgetTMW_Daily.getTableNameSTATIC() ;

		final DbSelect select = DbContext.get().createSelect();

		// Unions the row numbers of this request across the monthly, weekly and daily tables and
		// takes the largest plus one; for example monthly rows 1 and 2 and a weekly row 4 give 5.
		// Each sub-select needs its own source and number pair, hence six parameters.
		final String nextReqRowSql = "select max(d.req_row_nr)+1 as nr from( "+
									 "select a.req_row_nr from "+monthlyTable+" a where a.req_source = ? and a.req_number = ? union " +
									 "select b.req_row_nr from "+weeklyTable+" b where b.req_source = ? and b.req_number = ? union "+
									 "select c.req_row_nr from "+dailyTable+" c where c.req_source = ? and c.req_number = ?) d";
		select.setSqlString(nextReqRowSql);

		select.setParameter ( req_source.getAppCode(),0 )
			  .setParameter ( req_number,1 )
			  .setParameter ( req_source.getAppCode(),2 )
			  .setParameter ( req_number,3 )
			  .setParameter ( req_source.getAppCode(),4 )
			  .setParameter ( req_number,5 );
		select.select(err);
		// req_row_nr changes only when the select reported no error.
		if ( err.isAllOk() )
			this.req_row_nr = select.getValue(0, this.req_row_nr);
		select.close(err);
	}

	/**
	 * True when at least one row of the current request has is_dirty set; false on error, because
	 * result keeps its default.
	 */
	protected boolean isDirtyByRequest(errorInfo err){
		final String tableName = getTableName();
		final String sqlString = "select exists( select 1 from "+tableName+" where req_source = ? and req_number = ? and is_dirty = ? limit 1)";
		final DbSelect select = DbContext.get().createSelect();
		select.setSqlString(sqlString);
		select.setParameter ( req_source.getAppCode(),0 )
			.setParameter ( req_number,1 )
			.setParameter ( true,2 );
		select.select(err);
		boolean result = false;
		if ( err.isAllOk() )
			result = select.getValue(0, false);
		select.close(err);
		return result;
	}

	/**
	 * Uses the request number passed in rather than the field, and reads through DbSelector.get()
	 * instead of DbContext.get(). It reads only the first distinct non-zero crc. If the request
	 * holds several distinct values, which one is returned depends on the database's row order. It
	 * returns 0 when there is none or the query fails.
	 */
	public long getCRCFromRequest(final int req_num, errorInfo err)
	{
		long result       = 0;
		DbContext selector  												= DbSelector.get();
		final String       tableName      = getTableName();

		final String sql = "select distinct crc from " + tableName + " where req_source = ? and req_number = ? and crc <> 0";

		DbQuery query = selector.createQuery();
		query.setSqlString(sql);
		query.setParameter( getReqSource().getAppCode(), 0 )
			.setParameter( req_num				, 1);

		query.open(err);
		// Short-circuit order means ReadNext runs only after a clean open, and the value is taken
		// only when that read also left err clean.
		if (err.isAllOk() && query.ReadNext(err) == DbQuery.QueryStatus.Ready && err.isAllOk())
		{
			result = query.getValue(0, result);
		}
		query.close(err);
		return result;
	}

	/**
	 * Prepares a new row for the request: copies the request number, clears all slots to "", then
	 * fills only the slots whose HR code is a key in the tuple's map. req_row_nr and cprownum are
	 * not set here.
	 */
	public void factoryItem(IHRRequestTMW_Budget requestTMW, HREntitiesTupleTMW idents) {
		// Set request data to budget
		this.req_number		 = requestTMW.getReqNumber();

		// Reset entities
		emptyEntitiesValues();

		// Types absent from the map keep the empty string from the reset.
		for (EntityType type : EntityType.valuesGTL()) {
			if(idents.getIdentsMap().containsKey(type.getHRcode())) {
				// Fill with idents
				setEntityByType(type,idents.getIdentsMap().get(type.getHRcode()).getCode());
			}
		}

		this.is_new_element = true;
	}

	/**
	 * Identifies the row by source, request number and row number; for example source S, request
	 * 12 and row 3 give "S|12|3".
	 */
	@Override public String toString(){
		return this.req_source +"|"+
			   this.req_number +"|"+
			   this.req_row_nr;
	}

	/**
	 * Derived from toString, so instances with the same source, request number and row number
	 * share a hash code; this class does not override equals.
	 */
	@Override public int hashCode(){
		return toString().hashCode();
	}
}
