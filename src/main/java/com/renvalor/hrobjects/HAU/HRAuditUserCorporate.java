/*
 * Maps one row of audit_user_corporates, which links a user to a company and corporate with two
 * boolean flags and a sync stamp, to fields, and supplies the SQL text and parameter binding that
 * the inherited DAO code runs. When rows are listed through iterateForShow, the base class joins
 * this table to the HRAuditCorporate table on company_id and corporate_id. fetchCalculatedFields
 * then reads the joined definition columns into an HRAuditCorporate kept in definition, which
 * getCorporateDesc reads. In every bind method the positions must match the placeholder order of
 * the SQL string that method serves.
 */
package com.renvalor.hrobjects.HAU;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;

import org.json.JSONException;

/**
 * The row key is user_id, company_id and corporate_id, as the WHERE clauses of the delete,
 * existence, select and update strings show.
 */
public class HRAuditUserCorporate extends HRAuditUserModuleDao{
	protected int		user_id;
	
	protected String	company_id;
	
	protected String	corporate_id;
	
	public int getUserId() {
		return user_id;
	}

	/**
	 * Implements the abstract setter declared in HRAuditUserDbSyncableDao.
	 */
	@Override
	public void setUserId(int user_id) {
		this.user_id = user_id;
	}

	public String getCompanyId() {
		return company_id;
	}

	public void setCompanyId( String company_id) {
		this.company_id = company_id;
	}

	public String getCorporateId() {
		return corporate_id;
	}

	public void setCorporateId(String corporate_id) {
		this.corporate_id = corporate_id;
	}

	@Override
	public DbDao factoryNew() {
		return new HRAuditUserCorporate();
	}

	@Override
	public void fromWebServiceValues( JSONObjectExt inValues) throws JSONException {
		company_id		= inValues.getString( "company_id");
		corporate_id	= inValues.getString( "corporate_id");		
		super.fromWebServiceValues( inValues);
	}

	@Override
	protected String getJoinStringWithDefinitionDao(){
		return DEFINITION_TABLE_ALIAS + ".company_id = "  + LINKUSER_TABLE_ALIAS + ".company_id" + " and " +
		       DEFINITION_TABLE_ALIAS + ".corporate_id = " + LINKUSER_TABLE_ALIAS + ".corporate_id";
	}

	@Override
	protected DbDao getDefinitionDaoInstance(){
		return new HRAuditCorporate();
	}

	@Override
	protected void fetchCalculatedFields( DbBaseQuery inPolledQuery){
		int	nNextIdNr;
		
		nNextIdNr	= getFieldCountSTATIC();		
		HRAuditCorporate newDao = new HRAuditCorporate();
		newDao.emptyValues();
		newDao.getDbValues( inPolledQuery, nNextIdNr);
		definition = newDao; 		
	}

	/**
	 * Returns "" when no definition was fetched, for example on a row loaded by primary key rather
	 * than through iterateForShow.
	 */
	public String getCorporateDesc(){
		String s = "";
		
		if( definition!=null)
			s = ((HRAuditCorporate)definition).getCorporateDesc();
		return s;
	}

	@Override
	protected String getOrderByStatement(){
		return " order by lower(" + DEFINITION_TABLE_ALIAS + ".corporate_desc)";		
	}
	
	@Override
	protected boolean bindAllColumns( DbStatement inStmtBound, errorInfo inErrInfo){
		inStmtBound.bind( user_id, 1, inErrInfo)
		.bind( company_id, 2, inErrInfo)
		.bind( corporate_id, 3, inErrInfo)
		.bind( ok_auispe, 4, inErrInfo)
		.bind( ok_auinci, 5, inErrInfo)
		.bind( sync_stamp, 6, inErrInfo);
		
	return true;
	}

	@Override
	protected boolean bindStatementByPrimaryKey( DbStatement	inStmtBound, errorInfo	inErrInfo){

		  inStmtBound.bind( user_id, 1, inErrInfo)
		              .bind( company_id, 2, inErrInfo)
		              .bind( corporate_id, 3, inErrInfo)
		   ;
		 return true;
	}
	
	@Override
	protected boolean bindForFullUpdate( DbStatement inStmtBound, errorInfo inErrInfo){
		inStmtBound.bind( ok_auispe, 1, inErrInfo)
		 .bind( ok_auinci, 2, inErrInfo)
		 .bind( sync_stamp, 3, inErrInfo)
		 .bind( user_id, 4, inErrInfo)
		 .bind( company_id, 5, inErrInfo)
		 .bind( corporate_id, 6, inErrInfo)
		   ;
		
		 return true;
	}

	@Override
	protected boolean bindQueryByPrimaryKey( DbBaseQuery inQryUsed, errorInfo inErrInfo){
		inQryUsed.setParameter( user_id, 0);
		inQryUsed.setParameter( company_id, 1);
		inQryUsed.setParameter( corporate_id, 2);
		 return true;
	}
	
	@Override
	protected boolean bindFullIterator(DbBaseQuery inQryUsed, errorInfo inErrInfo)
	  {
	    inQryUsed.setParameter( user_id, 0);
	    inQryUsed.setParameter( company_id, 1);
	    return true;
	  }
	
	@Override
	protected void getDbValues( DbBaseQuery inPolledQuery){
		user_id			= inPolledQuery.getValue( 0, user_id);
		company_id		= inPolledQuery.getValue( 1, company_id).trim();				
		corporate_id	= inPolledQuery.getValue( 2, corporate_id).trim();		
		ok_auispe		= inPolledQuery.getValue( 3, ok_auispe);
		ok_auinci		= inPolledQuery.getValue( 4, ok_auinci);
		sync_stamp		= inPolledQuery.getValue( 5, sync_stamp);
	}

	@Override
	public String getTableName(){
		return getTableNameSTATIC();
	}

	@Override
	public String getSelectString(){
		return getSelectStringSTATIC();
	}

	/**
	 * Must equal the number of columns in SELECT_STRING, because fetchCalculatedFields uses it as
	 * the index where the definition columns begin.
	 */
	public static final int getFieldCountSTATIC(){
		return 6;
	}
	
	private static final String SELECT_STRING = "select user_id, company_id, corporate_id, ok_auispe, ok_auinci, sync_stamp from audit_user_corporates ";

	public static final String getSelectStringSTATIC(){
		return SELECT_STRING;
	}
	
	public static final String getTableNameSTATIC(){
		return "audit_user_corporates";
	}
	
	@Override
	protected String getDeleteString(){
		return DELETE_STRING;
	}
	
	private static final String DELETE_STRING = "delete from audit_user_corporates where user_id = ? AND  company_id = ? AND  corporate_id = ? ";
	
	@Override
	protected String getExistenceQueryString(){
		return EXISTENCE_QUERY_STRING;
	}
	
	private static final String EXISTENCE_QUERY_STRING = "select exists(select 1 from audit_user_corporates where user_id = ? AND  company_id = ? AND  corporate_id = ?  limit 1)";
	
	@Override
	protected String getFullIteratorString(){
		return FULLITERATOR_STRING;
	}
	
	private static final String FULLITERATOR_STRING = "select user_id, company_id, corporate_id, ok_auispe, ok_auinci, sync_stamp from audit_user_corporates WHERE user_id = ? AND  company_id = ? ";
	
	@Override
	protected String getInsertString(){
		return INSERT_STRING;
	}
	   
	private static final String INSERT_STRING = "insert into audit_user_corporates(user_id, company_id, corporate_id, ok_auispe, ok_auinci, sync_stamp) values(?, ?, ?, ?, ?, ?)";
		
	@Override
	  protected String getReplaceString(){
	    return REPLACE_STRING;
	  }

	  /**
	   * A statement of the same shape as INSERT_STRING, so bindAllColumns serves both.
	   */
	  private static final String REPLACE_STRING = "replace into audit_user_corporates(user_id, company_id, corporate_id, ok_auispe, ok_auinci, sync_stamp) values(?, ?, ?, ?, ?, ?)";
	  
	  @Override
		protected String getSelectByPrimaryKeyString(){
			return SELECTBYPRIMARYKEY_STRING;
		}
		
		private static final String SELECTBYPRIMARYKEY_STRING = "select user_id, company_id, corporate_id, ok_auispe, ok_auinci, sync_stamp from audit_user_corporates where user_id = ? AND  company_id = ? AND  corporate_id = ? ";
	  
	  @Override
		protected String getUpdateString(){
			return UPDATE_STRING;
		}
		
		private static final String UPDATE_STRING = "update audit_user_corporates set ok_auispe = ?,  ok_auinci = ?,  sync_stamp = ? where user_id = ? AND  company_id = ? AND  corporate_id = ? ";
			
}
