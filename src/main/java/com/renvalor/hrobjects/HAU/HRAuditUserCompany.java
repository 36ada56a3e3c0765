/*
 * Maps one row of audit_user_companies, a user's link to a company with three permission flags and
 * a sync stamp, to and from SQL statements and web-service JSON. The bind methods, getDbValues and
 * the SQL strings share one column order: user_id, company_id, the three flags, then sync_stamp.
 * user_id and company_id form the primary key. A linked HRCompany row can be joined in as the
 * definition, and its description is used for display and ordering.
 */
package com.renvalor.hrobjects.HAU;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HRCompany;

import org.json.JSONException;

public class HRAuditUserCompany extends HRAuditUserDbSyncableDao {
	/* DATABASE ATTRIBUTES*/
	protected int user_id;
	protected String company_id;
	protected boolean ok_executor;
	protected boolean ok_insp;
	protected boolean ok_reporting;

	/* JSON ATTRIBUTES*/
	public static final String JSON_company_id = "company_id";
	public static final String JSON_company_desc = "company_desc";
	public static final String JSON_ok_executor = "ok_executor";
	public static final String JSON_ok_insp = "ok_insp";
	public static final String JSON_ok_reporting = "ok_reporting";

	
	/* GETTER/SETTER */
	@Override
	public String getTableName(){
		return getTableNameSTATIC();
	}
	@Override
	public String getSelectString(){
		return getSelectStringSTATIC();
	}
	public int getUserId(){
		return this.user_id;
	}
	@Override
	public void setUserId( int user_id ){
		this.user_id = user_id;
	}
	public String getCompanyId(){
		return this.company_id;
	}
	public void setCompanyId( String company_id ){
		this.company_id = company_id;
	}
	public boolean getOkExecutor(){
		return this.ok_executor;
	}
	public void setOkExecutor( boolean ok_executor ){
		this.ok_executor = ok_executor;
	}
	public boolean getOkInsp(){
		return this.ok_insp;
	}
	public void setOkInsp( boolean ok_insp ){
		this.ok_insp = ok_insp;
	}
	public boolean getOkReporting(){
		return this.ok_reporting;
	}
	public void setOkReporting( boolean ok_reporting ){
		this.ok_reporting = ok_reporting;
	}
	
	
	
	/* HRAuditUserCompany - INSTANCE FUNCTIONS */
	@Override
	protected boolean bindAllColumns( DbStatement stmt, errorInfo info ){
		// Positions 1 to 6 follow the column list of the insert and replace strings.
		stmt.bind(  this.user_id, 1, info)
			.bind(  this.company_id, 2, info)
			.bind(  this.ok_executor, 3, info)
			.bind(  this.ok_insp, 4, info)
			.bind(  this.ok_reporting, 5, info)
			.bind(  this.sync_stamp, 6, info);
			
		return true;
	}
	
	@Override
	protected boolean bindStatementByPrimaryKey( DbStatement stmt, errorInfo info ){
		stmt.bind(  this.user_id, 1, info)
			.bind(  this.company_id, 2, info);
			
		return true;
	}

	@Override
	protected boolean bindForFullUpdate( DbStatement stmt, errorInfo info ){
		// Non-key columns come first and the key columns last, matching the set and where clauses
		// of the update string.
		stmt.bind(  this.ok_executor, 1, info)
			.bind(  this.ok_insp, 2, info)
			.bind(  this.ok_reporting, 3, info)
			.bind(  this.sync_stamp, 4, info)
			.bind(  this.user_id, 5, info)
			.bind(  this.company_id, 6, info);
			
		return true;
	}
	
	@Override
	protected boolean bindQueryByPrimaryKey( DbBaseQuery iterator, errorInfo info ){
		// Query parameters are zero-based, unlike the one-based statement binds above.
		iterator.setParameter( this.user_id, 0);
		iterator.setParameter( this.company_id, 1);
			
		return true;
	}
	
	@Override
	protected boolean bindFullIterator( DbBaseQuery iterator, errorInfo info ){
		// Only the user is bound, so the full iterator returns every company linked to this user.
		iterator.setParameter( this.user_id, 0);
			
		return true;
	}
	
	@Override
	protected void getDbValues( DbBaseQuery stmt){
		
		// Indices 0 to 5 follow the select strings; getFieldCountSTATIC must stay equal to this
		// count.
		this.user_id = stmt.getValue( 0, this.user_id );
		
		// Leading and trailing blanks in the stored company_id are removed.
		this.company_id = stmt.getValue(1, this.company_id ).trim();
		
		this.ok_executor = stmt.getValue( 2, this.ok_executor );
		
		this.ok_insp = stmt.getValue( 3, this.ok_insp );
		
		this.ok_reporting = stmt.getValue( 4, this.ok_reporting );
		
		this.sync_stamp = stmt.getValue( 5, this.sync_stamp );
	}

	@Override
	public DbDao factoryNew(){
		return new HRAuditUserCompany();
	}
	
	@Override
	public void emptyValues(){
		// Resets the three flags after the base reset; the key fields are not touched here.
		super.emptyValues();
		
		this.ok_executor = false;
		this.ok_insp = false;
		this.ok_reporting = false;
	}
	@Override
	public void fromWebServiceValues( JSONObjectExt row ) throws JSONException{
		// Only the three flags are read, and the user and company keys keep their current values.
		// ok_reporting uses optBoolean while the other two use getBoolean, so ok_reporting is the
		// only one that may be missing from the row.
		this.ok_executor = row.getBoolean( HRAuditUserCompany.JSON_ok_executor );
		
		this.ok_insp = row.getBoolean( HRAuditUserCompany.JSON_ok_insp );
		
		this.ok_reporting = row.optBoolean( HRAuditUserCompany.JSON_ok_reporting );
	}
	
	
	
	/* HRAuditUserCompany - DEFINITION DAO METHODS */
	@Override
	protected void fetchCalculatedFields( DbBaseQuery stmt ){
		// The company's columns start right after this table's six columns, so the joined select
		// must list this table's fields first.
		int start_pos = getFieldCountSTATIC();
		
		HRCompany dao = new HRCompany();
		dao.emptyValues();
		dao.getDbValues( stmt, start_pos );
		definition = dao;
	}
	@Override
	protected String getJoinStringWithDefinitionDao(){
		StringBuilder stmt = new StringBuilder();
		// Join condition that matches company_id between the aliases definition and linkuser.
		stmt.append( "definition" ); stmt.append( ".company_id = " ); stmt.append( "linkuser" ); stmt.append( ".company_id" );
		return stmt.toString();
	}
	@Override
	protected DbDao getDefinitionDaoInstance(){
		return new HRCompany();
	}
	
	
	public String getDescription(){
		// Empty when no definition company has been loaded.
		String ret = "";
		
		if( this.definition != null )
			ret = ((HRCompany)this.definition).getDescription();
		
		return ret;
	}
	
	
	
	@Override
	protected String getOrderByStatement(){
		StringBuilder stmt = new StringBuilder(); 
		// Sorts by the linked company's description, ignoring case.
		stmt.append(" order by lower(");	stmt.append( "definition" );	stmt.append( ".description)" );
		return stmt.toString();
	}
	
	
	/* STATIC */
	public static final int getFieldCountSTATIC(){
		// Must match the number of columns in the select strings and the number read by
		// getDbValues.
		return 6;
	}
	
	public static final String getSelectStringSTATIC(){
		return "select user_id, company_id, ok_executor, ok_insp, ok_reporting, sync_stamp from audit_user_companies ";
	}
	
	public static final String getTableNameSTATIC(){
		return "audit_user_companies";
	}
	
	
	/* OVERRIDE */
	@Override
	protected String getDeleteString(){
		return "delete from audit_user_companies where user_id = ? AND  company_id = ? " ;
	}
	
	@Override
	protected String getExistenceQueryString(){
		return "select exists(select 1 from audit_user_companies where user_id = ? AND  company_id = ?  limit 1)" ;
	}
	
	@Override
	protected String getFullIteratorString(){
		return "select user_id, company_id, ok_executor, ok_insp, ok_reporting, sync_stamp from audit_user_companies WHERE user_id = ? " ;
	}
			
	@Override
	protected String getInsertString(){
		return "insert into audit_user_companies(user_id, company_id, ok_executor, ok_insp, ok_reporting, sync_stamp) values(?, ?, ?, ?, ?, ?)" ;
	}
	
	@Override
	protected String getReplaceString(){
		return "replace into audit_user_companies(user_id, company_id, ok_executor, ok_insp, ok_reporting, sync_stamp) values(?, ?, ?, ?, ?, ?)" ;
	}
	
	@Override
	protected String getSelectByPrimaryKeyString(){
		return "select user_id, company_id, ok_executor, ok_insp, ok_reporting, sync_stamp from audit_user_companies where user_id = ? AND  company_id = ? " ;
	}
	
	@Override
	protected String getUpdateString(){
		return "update audit_user_companies set ok_executor = ?,  ok_insp = ?,  ok_reporting = ?,  sync_stamp = ? where user_id = ? AND  company_id = ? " ;
	}
	
}
