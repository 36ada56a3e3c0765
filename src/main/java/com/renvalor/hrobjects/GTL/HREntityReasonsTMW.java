/*
 * Maps rows of table entity_hr_reasons_gtl_tmw, keyed by company, entity type and entity value,
 * onto an object whose bind methods and SQL strings the DbSyncableDao base uses to read, write,
 * delete and sync it. Values come in from database rows through getDbValues or from web-service
 * JSON through fromWebServiceValues. getAllEntityReasons lists one company's rows ordered by
 * order_nr, with optional prefilled or arrear filters. getAllEntitiesTupleReasons turns each
 * listed row into an HREntitiesTupleTMW with a positional key. factory looks up one row for an
 * employee's company and retries with company "000000"; failures are reported through errorInfo,
 * not exceptions.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.GTL.IHREntity.EntityType;
import com.renvalor.hrinterfaces.GTL.IHRTimesheetItemData.ItemKind;
import com.renvalor.hrinterfaces.IHREmpIdent;
import com.renvalor.hrinterfaces.IHREntityIdent;
import com.renvalor.hrobjects.app.AppConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;

public class HREntityReasonsTMW  extends DbSyncableDao
{
	protected String company_id;
	/**
	 * Held as the enum but written to and read from the database as its integer HR code, so it
	 * must be set before any bind method runs.
	 */
	protected EntityType entity_type_id;
	protected String entity_value;
	protected boolean is_quantity_absence;
	protected boolean is_prefilled;
	protected String hr_reason_id;
	protected String description;
	protected boolean use_as_arrear;
	/**
	 * Sort key for getAllEntityReasons, which orders rows by this column.
	 */
	protected int order_nr;
	
	public final static String JSON_ARRAY = "absence";
	
	/**
	 * Field names of the web-service JSON read by fromWebServiceValues; they must match the
	 * sender's keys exactly.
	 */
	private final static String JSON_company_id = "idcompany";
	private final static String JSON_entity_type_id = "entity_type_id";
	private final static String JSON_entity_value = "entity_value";
	private final static String JSON_is_quantity = "fltpcmpqta";
	private final static String JSON_is_prefilling = "fluseascmp";
	private final static String JSON_hr_reason_id = "idcaus";
	private final static String JSON_description = "dscaus";
	private final static String JSON_use_as_arrear = "fluseasar";
	private final static String JSON_order_nr = "nrorder";			
	
	@Override
	public String getTableName()
		{ return getTableNameSTATIC(); }
	
	@Override
	public String getSelectString()
		{ return getSelectStringSTATIC(); }	
	
	public String getCompanyId() {
		return company_id;
	}
	public void setCompanyId(String company_id) {
		this.company_id = company_id;
	}
	
	public EntityType getEntityTypeId() {
		return entity_type_id;
	}
	public void setEntityTypeId(EntityType entity_type_id) {
		this.entity_type_id = entity_type_id;
	}
	
	public String getEntityValue() {
		return entity_value;
	}
	public void setEntityValue(String entity_value) {
		this.entity_value = entity_value;
	}
	
	public boolean getIsQuantityAbsence() {
		return is_quantity_absence;
	}
	public void setIsQuantityAbsence(boolean is_quantity_absence) {
		this.is_quantity_absence = is_quantity_absence;
	}
	
	public boolean getIsPrefilled() {
		return is_prefilled;
	}
	public void setIsPrefilled(boolean is_prefilled) {
		this.is_prefilled = is_prefilled;
	}
	
	public String getHrReasonId() {
		return hr_reason_id;
	}
	public void setHrReasonId(String hr_reason_id) {
		this.hr_reason_id = hr_reason_id;
	}
	
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	
	public boolean getUseAsArrear() {
		return use_as_arrear;
	}
	public void setUseAsArrear(boolean use_as_arrear) {
		this.use_as_arrear = use_as_arrear;
	}
	
	public int getOrderNr() {
		return order_nr;
	}
	public void setOrderNr(int order_nr) {
		this.order_nr = order_nr;
	}
		
	/**
	 * Positions 1 to 10 follow the column list of the insert and replace strings, so reordering
	 * either side alone would store values in the wrong columns. It returns true whatever happens;
	 * bind problems are left in info for the caller to check.
	 */
	protected boolean bindAllColumns(DbStatement stmt, errorInfo info) 
	{
	  stmt.
	  	  bind(company_id, 1, info).
		  bind(entity_type_id.getHRcode(), 2, info).
		  bind(entity_value, 3, info).
		  bind(is_quantity_absence, 4, info).
		  bind(is_prefilled, 5, info).
		  bind(hr_reason_id, 6, info).
		  bind(description, 7, info).
		  bind(use_as_arrear, 8, info).
		  bind(order_nr, 9, info).
		  bind(sync_stamp, 10, info);
		
	  return true;
	}
	
	/**
	 * Binds the three key columns in the order of the where clauses of the delete and existence
	 * strings.
	 */
	protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo info) 
	{
	  stmt.
	  	  bind(company_id, 1, info).
		  bind(entity_type_id.getHRcode(), 2, info).
		  bind(entity_value, 3, info);
		
	  return true;
	}
	/**
	 * Follows getUpdateString: the six data columns and sync_stamp fill the SET placeholders 1 to
	 * 7, then the key fills the WHERE placeholders 8 to 10.
	 */
	protected boolean bindForFullUpdate(DbStatement stmt, errorInfo info) 
	{
	  stmt.
	      bind(is_quantity_absence, 1, info).
		  bind(is_prefilled, 2, info).
		  bind(hr_reason_id, 3, info).
		  bind(description, 4, info).
		  bind(use_as_arrear, 5, info).
		  bind(order_nr, 6, info).
		  bind(sync_stamp, 7, info).
		  bind(company_id, 8, info).
		  bind(entity_type_id.getHRcode(), 9, info).
		  bind(entity_value, 10, info);
	  
	  return true;
	}
		
	/**
	 * Query parameters here are zero-based, unlike the one-based statement binds above; the order
	 * matches getSelectByPrimaryKeyString.
	 */
	protected boolean bindQueryByPrimaryKey(DbBaseQuery stmt, errorInfo info) 
	{
	  stmt.
	  	  setParameter(company_id, 0).
		  setParameter(entity_type_id.getHRcode(), 1).
		  setParameter(entity_value, 2);
	  
	  return true;
	}
	
	
	/**
	 * Binds only company and entity type for getFullIteratorString, so iteration yields every
	 * entity value of one type within one company.
	 */
	protected boolean bindFullIterator(DbBaseQuery stmt, errorInfo info) 
	{
	  stmt.
	  	  setParameter(company_id, 0).
		  setParameter(entity_type_id.getHRcode(), 1);
		
	  return true;
	}
		
	/**
	 * Column indexes 0 to 9 follow the column list of the select strings, and the current field
	 * value passed as the second argument picks the type read. String columns are trimmed, so a
	 * padded "AB  " becomes "AB".
	 */
	protected void getDbValues(DbBaseQuery rs) 
	{
	  company_id = rs.getValue(0, company_id).trim();
	  entity_type_id = EntityType.fromHRcode(rs.getValue(1, EntityType.getHRcodeTYPE()));
	  entity_value = rs.getValue(2, entity_value).trim();
	  is_quantity_absence = rs.getValue(3, is_quantity_absence);
	  is_prefilled = rs.getValue(4, is_prefilled);
	  hr_reason_id = rs.getValue(5, hr_reason_id).trim();
	  description = rs.getValue(6, description).trim();
	  use_as_arrear = rs.getValue(7, use_as_arrear);
	  order_nr = rs.getValue(8, order_nr);
	  sync_stamp = rs.getValue(9, sync_stamp);		
	}
	
	public DbDao factoryNew()
	{
		return new HREntityReasonsTMW();
	}
	
	/**
	 * Only the non-key data fields are reset here; factory sets company, entity type and entity
	 * value right after calling it.
	 */
	@Override
	public void emptyValues() 
	{
	    super.emptyValues();
	    
	    is_quantity_absence = false; 
	    is_prefilled = false;
	    hr_reason_id = "";
	    description = "";
	    use_as_arrear = false;
	    order_nr = 0;	    
	}
	
	/**
	 * The entity type arrives as its integer HR code and is turned into the enum. sync_stamp is
	 * not read from JSON.
	 */
	public void fromWebServiceValues(JSONObjectExt obj) throws JSONException 
	{
		company_id = obj.getString(JSON_company_id);
		entity_value = obj.getString(JSON_entity_value);
		entity_type_id = EntityType.fromHRcode(obj.getInt(JSON_entity_type_id));
		is_quantity_absence = obj.getBoolean(JSON_is_quantity);
		is_prefilled = obj.getBoolean(JSON_is_prefilling);
		hr_reason_id = obj.getString(JSON_hr_reason_id);
		description = obj.getString(JSON_description);
		use_as_arrear = obj.getBoolean(JSON_use_as_arrear);
		order_nr = obj.getInt(JSON_order_nr);	
	}
	
	/**
	 * Builds the SQL from the shared select string. Both flags set give "where company_id = ? and
	 * is_prefilled = 1 and use_as_arrear = 1 order by order_nr". An open failure returns an empty
	 * list; an error during iteration returns the rows read so far, with info flagged.
	 */
	public static List<HREntityReasonsTMW> getAllEntityReasons(HRCompanyConfigTMW companyCfg, boolean bRequiresPrefilledOnly, boolean is_arrear, errorInfo info)
	{		
		List<HREntityReasonsTMW> container = new ArrayList<HREntityReasonsTMW>();
		
		DbIteratorContainer entReasonsContainer = new DbIteratorContainer();	
		
		StringBuilder strBuilder = new StringBuilder();
		
		strBuilder.append(getSelectStringSTATIC());
		
		strBuilder.append(" where company_id = ?");
		if(bRequiresPrefilledOnly)
			strBuilder.append(" and is_prefilled = 1");
		
		if(is_arrear)
			strBuilder.append(" and use_as_arrear = 1");		
		
		strBuilder.append("\n order by order_nr");
		
		entReasonsContainer.setQryString(strBuilder.toString());
		
		DbQuery stmt = entReasonsContainer.getStmtIterate();	
		
		stmt.setParameter(companyCfg.getCompanyId(), 0);
	    
		stmt.open(info);
		
		if(info.isAllOk() == false)
			return container;
			
		HREntityReasonsTMW entityReason = new HREntityReasonsTMW();
	    
	    while(true)
    	{
			// Each returned object is both stored and used to fetch the next row; the loop ends on
			// null or on an error in info.
			entityReason = (HREntityReasonsTMW) entityReason.iterateOnNew(entReasonsContainer, info);
			if( (entityReason == null) || (info.isAllOk() == false))
				break;
			
			container.add(entityReason);
    	}
	    
	    return container;
	}
	
	/**
	 * Produces one tuple per reason row from getAllEntityReasons, keeping its order, and returns
	 * an empty list if that lookup failed.
	 */
	public static List<HREntitiesTupleTMW> getAllEntitiesTupleReasons(HRCompanyConfigTMW companyCfg, boolean bRequiresPrefilledOnly, boolean is_arrear, errorInfo info)
	{
		List<HREntitiesTupleTMW> tuple_container = new ArrayList<HREntitiesTupleTMW>();
		List <HREntityReasonsTMW> values = getAllEntityReasons(companyCfg, bRequiresPrefilledOnly, is_arrear, info);
		
		if(info.isAllOk() == false)
			return tuple_container;
		
		for(HREntityReasonsTMW value : values)
		{
			HREntitiesTupleTMW tuple = new HREntitiesTupleTMW();
			List<IHREntityIdent> idents = new ArrayList<IHREntityIdent>();
			StringBuilder strKey = new StringBuilder();
			
			// Keyed by type position; as a TreeMap it keeps entries in ascending HR-code order.
			Map<Integer, IHREntityIdent> entity_idents_map = new TreeMap<Integer, IHREntityIdent>();
			// Walks positions 1 to N, N being the number of GTL entity types. The position equal
			// to the row's type code contributes the entity value and every other position a "|".
			// With three types, type code 2 and value "X12", the key is "|X12|". A type code
			// outside 1..N gives no ident, no item kind, and a key made only of separators.
			for(int i = 1; i <= EntityType.valuesGTL().length; i ++)
			{
				if(i == value.getEntityTypeId().getHRcode())
				{
					IHREntityIdent ent_ident = new HREntityIdent(value.getEntityValue(), value.getDescription(), AppConfiguration.getModel().getModule("TMWAPP"));
					strKey.append(value.getEntityValue());
					idents.add(ent_ident);
					
					if(entity_idents_map.containsKey(i) == false)
						entity_idents_map.put(i, ent_ident);
					
					// A quantity absence becomes an Unproductive item; anything else becomes an
					// Event.
					if(value.is_quantity_absence)
						tuple.setItemKind(ItemKind.Unproductive);
					else
						tuple.setItemKind(ItemKind.Event);
				}
				else
					strKey.append("|");
			}
						
			tuple.setCompanyId(value.getCompanyId());
			tuple.setIdents(idents);
			tuple.setTupleKey(strKey.toString());
			tuple.setIdentsMap(entity_idents_map);
			tuple.getSortedIdents();
			
			
			tuple_container.add(tuple);
		}
		
		return tuple_container;
	}
		
	protected static HREntityReasonsTMW factory(IHREmpIdent emp_ident, EntityType entity_type_id, String entity_value, errorInfo info)
	{
		// The first lookup reports into this private errorInfo, so a missing company-specific row
		// does not flag the caller's info.
		errorInfo inf = new errorInfo();
		HREntityReasonsTMW entity = new HREntityReasonsTMW();
		
		entity.emptyValues();
		entity.setCompanyId(emp_ident.getCompanyId());
		entity.setEntityTypeId(entity_type_id);
		entity.setEntityValue(entity_value);
		
		// fall back to the default company when no company-specific entry exists
		if(entity.getByPrimaryKey(inf) == false)
		{
			entity.emptyValues();
			entity.setCompanyId("000000");
			entity.setEntityTypeId(entity_type_id);
			entity.setEntityValue(entity_value);
			// This retry reports into the caller's info, so a miss here makes the method return
			// null.
			entity.getByPrimaryKey(info);
		}
		
		if(info.isAllOk() == false)
			entity = null;
		
		return entity;
	}

	/**
	 * getDbValues reads columns by position in this list. The trailing space lets callers append a
	 * where clause directly.
	 */
	public final static String getSelectStringSTATIC() 
	{ 
	     return "select company_id, entity_type_id, entity_value, is_quantity_absence, is_prefilled, hr_reason_id, description, use_as_arrear, order_nr, sync_stamp"
	      + " from entity_hr_reasons_gtl_tmw ";
	}

	public final static String getTableNameSTATIC() 
	{ 
	 return "entity_hr_reasons_gtl_tmw"; 
	}
	
	@Override	
	protected String getDeleteString() 
	{ 
		return "delete from entity_hr_reasons_gtl_tmw where company_id = ? AND  entity_type_id = ? AND  entity_value = ? "; 
	}

	@Override
	protected String getExistenceQueryString() 
	{ 
	     // Uses the same three-column key as the delete and select-by-key strings, bound by
	     // bindStatementByPrimaryKey or bindQueryByPrimaryKey.
	     return "select exists(select 1 from entity_hr_reasons_gtl_tmw where company_id = ? AND  entity_type_id = ? AND  entity_value = ?  limit 1)"; 
	}
	
	@Override
	protected String getFullIteratorString() 
	{ 
	     return "select company_id, entity_type_id, entity_value, is_quantity_absence, is_prefilled, hr_reason_id, description, use_as_arrear, order_nr, sync_stamp from entity_hr_reasons_gtl_tmw WHERE company_id = ? AND  entity_type_id = ? "; 
	}
	
	@Override
	protected String getInsertString() 
	{ 
		return "insert into entity_hr_reasons_gtl_tmw(company_id, entity_type_id, entity_value, is_quantity_absence, is_prefilled, hr_reason_id, description, use_as_arrear, order_nr, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"; 
	}
	
	@Override
	protected String getReplaceString()
	{ 
		// replace into inserts the row, or overwrites an existing row with the same key, with the
		// same ten bindings as the insert.
		return "replace into entity_hr_reasons_gtl_tmw(company_id, entity_type_id, entity_value, is_quantity_absence, is_prefilled, hr_reason_id, description, use_as_arrear, order_nr, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)"; 
	}
	
	@Override
	protected String getSelectByPrimaryKeyString() 
	{ 
	     return "select company_id, entity_type_id, entity_value, is_quantity_absence, is_prefilled, hr_reason_id, description, use_as_arrear, order_nr, sync_stamp from entity_hr_reasons_gtl_tmw where company_id = ? AND  entity_type_id = ? AND  entity_value = ? "; 
	}
	
	@Override
	protected String getUpdateString()
	{
	  // Key columns come last in the where clause, matching bindForFullUpdate positions 8 to 10.
	  return "update entity_hr_reasons_gtl_tmw set is_quantity_absence = ?,  is_prefilled = ?,  hr_reason_id = ?,  description = ?,  use_as_arrear = ?,  order_nr = ?,  sync_stamp = ? where company_id = ? AND  entity_type_id = ? AND  entity_value = ? ";
	}
}
