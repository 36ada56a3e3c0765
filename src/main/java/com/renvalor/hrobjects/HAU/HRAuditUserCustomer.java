/*
 * Maps one row of audit_user_customers, which links a user to a company's customer with two
 * boolean flags and a sync stamp, to fields, and supplies the SQL strings and positional bindings
 * the inherited DAO code runs. For listing, the base class joins the HRCustomer table on
 * company_id and customer_id. fetchCalculatedFields turns the joined columns into an HRCustomer
 * kept in definition, and getCustomerDesc reads its description from there. The bind positions in
 * each method must follow the placeholder order of the SQL it is paired with.
 */
package com.renvalor.hrobjects.HAU;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.hrobjects.HRCustomer;

import org.json.JSONException;

/**
* HRAuditUserCustomer define the enabled customer for the user
*
* @see DbDao
*/
public class HRAuditUserCustomer extends HRAuditUserModuleDao
{
  /**
   * Forms the row key together with company_id and customer_id.
   */
  protected int user_id;
  protected String company_id;
  protected String customer_id;

public int getUserId() {
	
	return this.user_id;
}
public void setUserId(int userId) {
	this.user_id = userId;
}
public String getCompanyId(){
  	return company_id ;
	}
public void setCompanyId(String p_company_id){
  	company_id = p_company_id ;
	}
public String getCustomerId(){
  	return customer_id ;
	}
public void setCustomerId(String p_customer_id){
  	customer_id = p_customer_id ;
	}

/**
 * Positions 1 to 6 follow the column lists of INSERT_STRING and REPLACE_STRING. The method always
 * returns true.
 */
protected boolean bindAllColumns(com.renvalor.dblib.DbStatement inStmtBound,
            com.renvalor.commonobjects.error.errorInfo inErrInfo)
  {
  inStmtBound.bind( user_id , 1, inErrInfo).
  bind( company_id , 2, inErrInfo).
  bind( customer_id , 3, inErrInfo).
  bind( ok_auispe , 4, inErrInfo).
  bind( ok_auinci , 5, inErrInfo).
  bind( sync_stamp , 6, inErrInfo);
  return true;
  }

/**
 * Binds the key in the order of DELETE_STRING and EXISTENCE_QUERY_STRING: user, company, customer.
 */
protected boolean bindStatementByPrimaryKey(DbStatement inStmtBound, errorInfo inErrInfo)
	{
		 inStmtBound.bind( user_id , 1, inErrInfo).
	                  bind( company_id , 2, inErrInfo).
	                  bind( customer_id , 3, inErrInfo)
	   ;
	 
	 return true;
	}

/**
 * The flags and stamp fill the SET placeholders 1 to 3 of UPDATE_STRING, and the key fills the
 * WHERE placeholders 4 to 6.
 */
protected boolean bindForFullUpdate(DbStatement inStmtBound, errorInfo inErrInfo)
	{
		inStmtBound.bind( ok_auispe , 1, inErrInfo).		                  
		 bind( ok_auinci , 2, inErrInfo).		                  
		 bind( sync_stamp , 3, inErrInfo).
		 bind( user_id , 4, inErrInfo).		                  
		 bind(company_id , 5, inErrInfo).
		 bind( customer_id , 6, inErrInfo)
				   ;
		
		 return true;
	}

/**
 * Uses zero-based indexes, unlike the one-based statement binds above.
 */
protected boolean bindQueryByPrimaryKey(DbBaseQuery inQryUsed, errorInfo inErrInfo)
{
	inQryUsed.setParameter(user_id,0);
	inQryUsed.setParameter(company_id,1);
	inQryUsed.setParameter( customer_id, 2);
	 return true;
}

/**
 * Binds only the two placeholders of FULLITERATOR_STRING, so iteration yields every customer row
 * of one user in one company.
 */
protected boolean bindFullIterator(DbBaseQuery inQryUsed, errorInfo inErrInfo)
  {
    inQryUsed.setParameter(user_id,0);
    inQryUsed.setParameter(company_id,1);
	  return true;
  }

/**
 * Indexes 0 to 5 follow SELECT_STRING. company_id and customer_id are trimmed after reading.
 */
protected void getDbValues(DbBaseQuery inPolledQuery)
  { user_id = inPolledQuery.getValue( 0, user_id);
    company_id = inPolledQuery.getValue( 1, company_id).trim();
    customer_id = inPolledQuery.getValue( 2, customer_id).trim();
    ok_auispe = inPolledQuery.getValue( 3, ok_auispe);
    ok_auinci = inPolledQuery.getValue( 4, ok_auinci);
    sync_stamp = inPolledQuery.getValue( 5, sync_stamp);
  }

public String getTableName( ){
	return getTableNameSTATIC();
}

public String getSelectString()
{
return getSelectStringSTATIC();
}

public com.renvalor.dblib.DbDao factoryNew( )
  { return new HRAuditUserCustomer(); }

/**
 * user_id is not taken from the JSON. super runs last and sets both flags, defaulting each to
 * true.
 */
public void fromWebServiceValues(JSONObjectExt inValues) throws JSONException
	{
		company_id = inValues.getString("company_id");
	    customer_id = inValues.getString("customer_id");
		super.fromWebServiceValues(inValues);
	}

/**
 * The definition columns come after the link columns in the joined row, so HRCustomer reads from
 * offset 6, the value of getFieldCountSTATIC.
 */
protected void fetchCalculatedFields(DbBaseQuery inPolledQuery)
{
	int	nNextIdNr;
	
	nNextIdNr	= getFieldCountSTATIC();		
	HRCustomer newDao = new HRCustomer();
	newDao.emptyValues();
	newDao.getDbValues( inPolledQuery, nNextIdNr);
	definition = newDao;
}

/**
 * Produces "definition.company_id = linkuser.company_id and definition.customer_id =
 * linkuser.customer_id" for the base class's ON clause.
 */
protected String getJoinStringWithDefinitionDao(){
	return DEFINITION_TABLE_ALIAS + ".company_id = "  + LINKUSER_TABLE_ALIAS + ".company_id" + " and " +
	       DEFINITION_TABLE_ALIAS + ".customer_id = " + LINKUSER_TABLE_ALIAS + ".customer_id";
}
protected DbDao getDefinitionDaoInstance(){
	return new HRCustomer();
}
/**
 * Gives "" when definition is null, which is the case unless the row came from iterateForShow.
 */
public String getCustomerDesc(){
	String s = "";
	
	if( definition!=null)
		s = ((HRCustomer)definition).getCustomerDesc();
	return s;
}
/**
 * Orders the listing by customer description, ignoring case.
 */
protected String getOrderByStatement(){
	return " order by lower(" + DEFINITION_TABLE_ALIAS + ".customer_desc)";		
}

/**
 * Counts the columns of SELECT_STRING and doubles as the start index of the joined HRCustomer
 * columns.
 */
public static final int getFieldCountSTATIC( ){
	return 6;
}

/**
* complete select string
*/
private static final String SELECT_STRING = "select user_id, company_id, customer_id, ok_auispe, ok_auinci, sync_stamp from audit_user_customers ";

public static final String getSelectStringSTATIC(){
	return SELECT_STRING;
}

public static final String getTableNameSTATIC(){
	return "audit_user_customers";
}

@Override
protected String getDeleteString(){
	return DELETE_STRING;
}

private static final String DELETE_STRING = "delete from audit_user_customers where user_id = ? AND  company_id = ? AND  customer_id = ? ";

@Override
protected String getExistenceQueryString(){
	return EXISTENCE_QUERY_STRING;
}

private static final String EXISTENCE_QUERY_STRING = "select exists(select 1 from audit_user_customers where user_id = ? AND  company_id = ? AND  customer_id = ?  limit 1)";

@Override
protected String getFullIteratorString(){
	return FULLITERATOR_STRING;
}

private static final String FULLITERATOR_STRING = "select user_id, company_id, customer_id, ok_auispe, ok_auinci, sync_stamp from audit_user_customers WHERE user_id = ? AND  company_id = ? ";

@Override
protected String getInsertString(){
	return INSERT_STRING;
}
   
private static final String INSERT_STRING = "insert into audit_user_customers(user_id, company_id, customer_id, ok_auispe, ok_auinci, sync_stamp) values(?, ?, ?, ?, ?, ?)";
	
@Override
  protected String getReplaceString(){
    return REPLACE_STRING;
  }

  /**
   * Has the same column order as INSERT_STRING, so bindAllColumns binds both.
   */
  private static final String REPLACE_STRING = "replace into audit_user_customers(user_id, company_id, customer_id, ok_auispe, ok_auinci, sync_stamp) values(?, ?, ?, ?, ?, ?)";
  
  @Override
	protected String getSelectByPrimaryKeyString(){
		return SELECTBYPRIMARYKEY_STRING;
	}
	
	private static final String SELECTBYPRIMARYKEY_STRING = "select user_id, company_id, customer_id, ok_auispe, ok_auinci, sync_stamp from audit_user_customers where user_id = ? AND  company_id = ? AND  customer_id = ? ";
  
  @Override
	protected String getUpdateString(){
		return UPDATE_STRING;
	}
	
	private static final String UPDATE_STRING = "update audit_user_customers set ok_auispe = ?,  ok_auinci = ?,  sync_stamp = ? where user_id = ? AND  company_id = ? AND  customer_id = ? ";
}
