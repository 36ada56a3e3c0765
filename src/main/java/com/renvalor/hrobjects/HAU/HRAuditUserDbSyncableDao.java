/*
 * Base for tables that link a user to a definition row. It builds a join query that lists the
 * logged user's links together with each joined definition and walks it row by row. Subclasses
 * supply the definition DAO and table, the ON clause and any ordering, and they turn the joined
 * columns into a definition object.
 */
package com.renvalor.hrobjects.HAU;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.hrobjects.HRAppBasket;

public abstract class HRAuditUserDbSyncableDao extends HRAuditDbSyncableDao{	
	protected static final String DEFINITION_TABLE_ALIAS = "definition";
	protected static final String LINKUSER_TABLE_ALIAS 	 = "linkuser";
	protected abstract DbDao getDefinitionDaoInstance();	
	protected abstract void fetchCalculatedFields( DbBaseQuery polledQuery);	
	protected abstract String getJoinStringWithDefinitionDao();
	
	@Override
	public String getJSONArrayTag(){
		return null;
	}
	
	protected String getJoinStringWithLinkDao(){
		return "";
	}
	
	/**
	 * For example, with logged user 7 and no extra filter or order: "select linkuser.*,
	 * definition.* from <definition table> definition inner join <link table> linkuser on <join>
	 * where linkuser.user_id = 7". The user id is concatenated into the text rather than bound.
	 */
	private String getQueryText(){
		return "select " + LINKUSER_TABLE_ALIAS + ".*, " + DEFINITION_TABLE_ALIAS + ".* " +
			   "from " + getDefinitionDaoInstance().getTableName() + " " + DEFINITION_TABLE_ALIAS + " " +
			   "inner join " + getTableName() + " " + LINKUSER_TABLE_ALIAS + " on " + getJoinStringWithDefinitionDao() + getJoinStringWithLinkDao() + " "+
			   "where " + LINKUSER_TABLE_ALIAS + ".user_id = " + HRAppBasket.get().getLoggedUser().getUserId() +
		       getExtraFilterCondition() +
			   getOrderByStatement();
	}
			
	protected String getExtraFilterCondition(){
		return "";
	}	
	
	protected String getOrderByStatement(){
		return "";
	}
	
	/**
	 * One open iterator over the joined query, shared between this object and each row object it
	 * returns.
	 */
	private DbIteratorContainer work_iterator	= null;

	@Override
	public DbDao iterateForShow(errorInfo inErrInfo){
		HRAuditUserDbSyncableDao WorkDao	= null;
		if( work_iterator==null)
		{
			work_iterator = new DbIteratorContainer();
			
			String qString = getQueryText();
			work_iterator.setQryString( qString);
			work_iterator.getStmtIterate().open(inErrInfo);
		}
		WorkDao = (HRAuditUserDbSyncableDao)iterateOnNew( work_iterator, inErrInfo);
		if( WorkDao!=null && inErrInfo.isAllOk()){
			WorkDao.fetchCalculatedFields( work_iterator.getStmtIterate());
			WorkDao.work_iterator	= work_iterator;
			return WorkDao;
		}
		work_iterator	= null;
	  
		return null;
	}		

	protected DbDao definition;	
	public abstract void setUserId( int userId);
}
