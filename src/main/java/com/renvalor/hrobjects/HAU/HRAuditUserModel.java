/*
 * Maps one row of audit_user_startable_models, which links a user to a model identified by webapp,
 * company and model ids, to fields, and supplies its SQL and binding. It extends
 * HRAuditUserDbSyncableDao directly, so it has no flag fields, and the sync stamp is its only
 * non-key column. The key has four parts with user_id last, and the bind, read and SQL column
 * orders all follow that layout. Listing joins the HRAuditModel table on the three model columns
 * and keeps the joined HRAuditModel in definition for getModelDesc.
 */
package com.renvalor.hrobjects.HAU;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;

import org.json.JSONException;

public class HRAuditUserModel extends HRAuditUserDbSyncableDao
{
	protected String model_webapp_id;
	protected String model_company_id;
	protected String model_id;
	/**
	 * The last of the four key columns, after the three model ids.
	 */
	protected int user_id;
	
public String getModelWebappId(){
  	return model_webapp_id ;
	}
	public void setModelWebappId(String p_model_webapp_id){
  	model_webapp_id = p_model_webapp_id ;
	}
	public String getModelCompanyId(){
	  	return model_company_id ;
		}
		public void setModelCompanyId(String p_model_company_id){
	  	model_company_id = p_model_company_id ;
		}
		public String getModelId(){
		  	return model_id ;
			}
		public void setModelId(String p_model_id){
		  	model_id = p_model_id ;
			}
		public int getUserId()
		{
			return user_id;
		}
		
		public void setUserId( int userId)
		{
			this.user_id = userId;
		}
/**
 * Positions 1 to 5 match the column lists of INSERT_STRING and REPLACE_STRING: the three model
 * ids, then user, then stamp.
 */
protected boolean bindAllColumns(com.renvalor.dblib.DbStatement inStmtBound,
            com.renvalor.commonobjects.error.errorInfo inErrInfo)
  {
  inStmtBound.bind( model_webapp_id , 1, inErrInfo).
  bind( model_company_id , 2, inErrInfo).
  bind( model_id , 3, inErrInfo).
  bind( user_id , 4, inErrInfo).
  bind( sync_stamp , 5, inErrInfo);
  return true;
  }

/**
 * Binds all four key parts in the order of DELETE_STRING and EXISTENCE_QUERY_STRING.
 */
protected boolean bindStatementByPrimaryKey(DbStatement inStmtBound, errorInfo inErrInfo)
	{
		 inStmtBound.bind( model_webapp_id , 1, inErrInfo).
	                  bind( model_company_id , 2, inErrInfo).
	                  bind( model_id , 3, inErrInfo).
	                  bind( user_id , 4, inErrInfo)
	                  ;
	                  
	 return true;
	}

/**
 * sync_stamp is the only SET value in UPDATE_STRING, so it takes position 1, and the four key
 * parts take 2 to 5.
 */
protected boolean bindForFullUpdate(DbStatement inStmtBound, errorInfo inErrInfo)
	{
		inStmtBound.bind( sync_stamp , 1, inErrInfo).
		
		 bind( model_webapp_id , 2, inErrInfo).
		                  bind( model_company_id , 3, inErrInfo).		                  
		 bind( model_id , 4, inErrInfo).
		 bind( user_id , 5, inErrInfo)
		   ;
		
		 return true;
	}

/**
 * Zero-based indexes 0 to 3 for the four key columns.
 */
protected boolean bindQueryByPrimaryKey(DbBaseQuery inQryUsed, errorInfo inErrInfo)
{
	inQryUsed.setParameter( model_webapp_id, 0);
	inQryUsed.setParameter(model_company_id,1);
	inQryUsed.setParameter( model_id, 2);
	inQryUsed.setParameter( user_id, 3);
	 return true;
}
/**
 * Filters on the three model ids and not on the user, so the iterator returns one row for each
 * user linked to this model.
 */
protected boolean bindFullIterator(DbBaseQuery inQryUsed, errorInfo inErrInfo)
{
	inQryUsed.setParameter(model_webapp_id, 0);
	inQryUsed.setParameter(model_company_id,1);
	inQryUsed.setParameter( model_id, 2);
    
	return true;
}

/**
 * Indexes 0 to 4 follow SELECT_STRING. The three model ids are trimmed, and user_id and sync_stamp
 * are read as stored.
 */
protected void getDbValues(DbBaseQuery inPolledQuery)
  { model_webapp_id = inPolledQuery.getValue( 0, model_webapp_id).trim();
    model_company_id = inPolledQuery.getValue( 1, model_company_id).trim();
    model_id = inPolledQuery.getValue( 2, model_id).trim();
    user_id = inPolledQuery.getValue( 3, user_id);
    sync_stamp = inPolledQuery.getValue( 4, sync_stamp);
  }

public String getTableName( ){
	return getTableNameSTATIC();
}

public String getSelectString()
{
return getSelectStringSTATIC();
}

public com.renvalor.dblib.DbDao factoryNew( )
  { return new HRAuditUserModel(); }

/**
 * Reads only the three model ids. There is no super call and user_id is not read, so both have to
 * be set by other means.
 */
public void fromWebServiceValues(JSONObjectExt inValues) throws JSONException
	{
		model_webapp_id = inValues.getString("model_webapp_id");
	    model_company_id = inValues.getString("model_company_id");
	    model_id = inValues.getString("model_id");
	}

/**
 * The HRAuditModel columns follow the five link columns in the joined row, so the read starts at
 * index 5, the value of getFieldCountSTATIC.
 */
protected void fetchCalculatedFields(DbBaseQuery inPolledQuery)
{
	int	nNextIdNr;
	
	nNextIdNr	= getFieldCountSTATIC();		
	HRAuditModel newDao = new HRAuditModel();
	newDao.emptyValues();
	newDao.getDbValues( inPolledQuery, nNextIdNr);
	definition = newDao;
}

/**
 * Joins on all three model ids: "definition.model_webapp_id = linkuser.model_webapp_id and
 * definition.model_company_id = linkuser.model_company_id and definition.model_id =
 * linkuser.model_id".
 */
protected String getJoinStringWithDefinitionDao(){
	return DEFINITION_TABLE_ALIAS + ".model_webapp_id = "  + LINKUSER_TABLE_ALIAS + ".model_webapp_id" + " and " 
			+ DEFINITION_TABLE_ALIAS + ".model_company_id = "  + LINKUSER_TABLE_ALIAS + ".model_company_id" + " and "
			+ DEFINITION_TABLE_ALIAS + ".model_id = "  + LINKUSER_TABLE_ALIAS + ".model_id";
}
protected DbDao getDefinitionDaoInstance(){
	return new HRAuditModel();
}
/**
 * Returns "" unless a definition was fetched by iterateForShow.
 */
public String getModelDesc(){
	String s = "";
	
	if( definition!=null)
		s = ((HRAuditModel)definition).getModelDesc();
	return s;
}

/**
 * Must match the five columns of SELECT_STRING, because it is also the start index of the joined
 * definition columns.
 */
public static final int getFieldCountSTATIC( ){
	return 5;
}

/**
* complete select string
*/
private static final String SELECT_STRING = "select model_webapp_id, model_company_id, model_id, user_id, sync_stamp from audit_user_startable_models ";

public static final String getSelectStringSTATIC(){
	return SELECT_STRING;
}

public static final String getTableNameSTATIC(){
	return "audit_user_startable_models";
}

@Override
protected String getDeleteString(){
	return DELETE_STRING;
}

private static final String DELETE_STRING = "delete from audit_user_startable_models where model_webapp_id = ? AND  model_company_id = ? AND  model_id = ? AND  user_id = ? ";

@Override
protected String getExistenceQueryString(){
	return EXISTENCE_QUERY_STRING;
}

private static final String EXISTENCE_QUERY_STRING = "select exists(select 1 from audit_user_startable_models where model_webapp_id = ? AND  model_company_id = ? AND  model_id = ? AND  user_id = ?  limit 1)";

@Override
protected String getFullIteratorString(){
	return FULLITERATOR_STRING;
}

private static final String FULLITERATOR_STRING = "select model_webapp_id, model_company_id, model_id, user_id, sync_stamp from audit_user_startable_models WHERE model_webapp_id = ? AND  model_company_id = ? AND  model_id = ? ";

@Override
protected String getInsertString(){
	return INSERT_STRING;
}
   
private static final String INSERT_STRING = "insert into audit_user_startable_models(model_webapp_id, model_company_id, model_id, user_id, sync_stamp) values(?, ?, ?, ?, ?)";
	
@Override
  protected String getReplaceString(){
    return REPLACE_STRING;
  }

  /**
   * Has the same column order as INSERT_STRING, so bindAllColumns serves both.
   */
  private static final String REPLACE_STRING = "replace into audit_user_startable_models(model_webapp_id, model_company_id, model_id, user_id, sync_stamp) values(?, ?, ?, ?, ?)";
  
  @Override
	protected String getSelectByPrimaryKeyString(){
		return SELECTBYPRIMARYKEY_STRING;
	}
	
	private static final String SELECTBYPRIMARYKEY_STRING = "select model_webapp_id, model_company_id, model_id, user_id, sync_stamp from audit_user_startable_models where model_webapp_id = ? AND  model_company_id = ? AND  model_id = ? AND  user_id = ? ";
  
  @Override
	protected String getUpdateString(){
		return UPDATE_STRING;
	}
	
	private static final String UPDATE_STRING = "update audit_user_startable_models set sync_stamp = ? where model_webapp_id = ? AND  model_company_id = ? AND  model_id = ? AND  user_id = ? ";
}
