/*
 * Maps one row of employee_groups_gtl, which links an employee of a company to a group of a given
 * type. All four columns form the key, so an update can only refresh sync_stamp. The inherited
 * syncable DAO runs the SQL strings together with the bind and read methods, whose positions must
 * match those strings. fromProto fills the employee identity from a protobuf message, and
 * customSyncTable deletes a group's rows whose stamp is older than the current sync level.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrprotobuf.HrEmployee;

public class HRGroupEmployeeGTL extends DbSyncableDao
{
/**
 * group_id, group_type, company_id and emp_id together form the primary key of every key-based
 * string.
 */
protected String group_id;
protected int group_type;
protected String company_id;
protected String emp_id;

/*
 * METHOD: getFieldCount()
 */
public int getFieldCount()
{
	// Five columns: the four key columns plus sync_stamp, matching the select string.
	return( getFieldCountSTATIC() );
}

/*
 * METHOD: getTableName()
 */
public String getTableName()
{
	return( getTableNameSTATIC() );
}

/*
 * METHOD: getSelectString()
 */
public String getSelectString()
{
	return( getSelectStringSTATIC() );
}

/*
 * METHOD: getGroupId()
 */
public String getGroupId()
{
    return group_id;
}

/*
 * METHOD: setGroupId( value )
 */
public void setGroupId( String group_id )
{
    this.group_id = group_id;
}

/*
 * METHOD: getGroupType()
 */
public int getGroupType()
{
    return group_type;
}

/*
 * METHOD: setGroupType( value )
 */
public void setGroupType( int group_type )
{
    this.group_type = group_type;
}

/*
 * METHOD: getCompanyId()
 */
public String getCompanyId()
{
    return company_id;
}

/*
 * METHOD: setCompanyId( value )
 */
public void setCompanyId( String company_id )
{
    this.company_id = company_id;
}

/*
 * METHOD: getEmpId()
 */
public String getEmpId()
{
    return emp_id;
}

/*
 * METHOD: setEmpId( value )
 */
public void setEmpId( String emp_id )
{
    this.emp_id = emp_id;
}

/*
 * METHOD: bindAllColumns( stmt, err )
 */
protected boolean bindAllColumns( DbStatement stmt, errorInfo err )
{
	stmt.bind( group_id, 1, err )
			.bind( group_type, 2, err )
			.bind( company_id, 3, err )
			.bind( emp_id, 4, err )
			.bind( sync_stamp, 5, err );
	return( true );
}

/*
 * METHOD: bindStatementByPrimaryKey( stmt, err )
 */
protected boolean bindStatementByPrimaryKey( DbStatement stmt, errorInfo err )
{
	stmt.bind( group_id, 1, err );
	stmt.bind( group_type, 2, err );
	stmt.bind( company_id, 3, err );
	stmt.bind( emp_id, 4, err );
	return( true );
}

/*
 * METHOD: bindForFullUpdate( stmt, err )
 */
protected boolean bindForFullUpdate( DbStatement stmt, errorInfo err )
{
	// The update string sets only sync_stamp at position 1, with the key at 2 to 5, so saving an
	// existing membership again just refreshes its stamp.
	stmt.bind( sync_stamp, 1, err )
			.bind( group_id, 2, err )
			.bind( group_type, 3, err )
			.bind( company_id, 4, err )
			.bind( emp_id, 5, err );
	return( true );
}

/*
 * METHOD: bindQueryByPrimaryKey( query, err )
 */
protected boolean bindQueryByPrimaryKey( DbBaseQuery query, errorInfo err )
{
	query.setParameter( group_id, 0 );
	query.setParameter( group_type, 1 );
	query.setParameter( company_id, 2 );
	query.setParameter( emp_id, 3 );
	return( true );
}

/*
 * METHOD: bindFullIterator( query, err )
 */
protected boolean bindFullIterator( DbBaseQuery query, errorInfo err )
{
	// Lists every employee of one group and type within a company, so emp_id stays unbound.
	query.setParameter( group_id, 0 );
	query.setParameter( group_type, 1 );
	query.setParameter( company_id, 2 );
	return( true );
}

/*
 * METHOD: getDbValues( query )
 */
protected void getDbValues( DbBaseQuery query )
{
	// String columns are trimmed on read, so comparisons in Java see no padding.
	group_id = query.getValue( 0, group_id ).trim();
	group_type = query.getValue( 1, group_type );
	company_id = query.getValue( 2, company_id ).trim();
	emp_id = query.getValue( 3, emp_id ).trim();
	sync_stamp = query.getValue( 4, sync_stamp );
}

/*
 * METHOD: factoryNew()
 */
@Override
public DbDao factoryNew()
{
	return( new HRGroupEmployeeGTL() );
}

public void fromProto(HrEmployee.HREmployeeIdent emp){
    // Only the company and employee ids are filled, trimmed; group_id and group_type must be set
    // separately before the row is bound.
    company_id = emp.getCompanyId().trim();
    emp_id = emp.getEmployeeId().trim();
}

// removes the group's rows that were not touched by the current sync
public static int customSyncTable(String group_id, DbSyncContext context, errorInfo err)
{
	DbStatement statement = DbSelector.get().createStatement();
	// The filter uses group_id alone, so rows of that id are removed across every group_type and
	// company. Example: at sync level 7, rows stamped 5 are deleted and rows stamped 7 remain.
	statement.setSqlString(" delete from "+getTableNameSTATIC()+" where group_id =  ?  and sync_stamp < ?");
	// Statement positions are one-based: the group id at 1, the sync level at 2.
	statement.bind(group_id,1,err).bind(context.getSyncLevel(err),2,err);
// Returns whatever executeUpdateDelete reports for the delete.
return(statement.executeUpdateDelete(err));
}

/*
 * METHOD: getFieldCountSTATIC()
 */
public static final int getFieldCountSTATIC(){ return( 5 ); }

/*
 * METHOD: getSelectStringSTATIC()
 */
public static final String getSelectStringSTATIC(){ return( "select group_id, group_type, company_id, emp_id, sync_stamp from employee_groups_gtl " ); }

/*
 * METHOD: getTableNameSTATIC()
 */
public static final String getTableNameSTATIC(){ return( "employee_groups_gtl" ); }

/*
 * METHOD: getDeleteString()
 */
protected String getDeleteString(){ return( "delete from employee_groups_gtl where group_id = ? AND  group_type = ? AND  company_id = ? AND  emp_id = ? " ); }

/*
 * METHOD: getExistenceQueryString()
 */
protected String getExistenceQueryString(){ return( "select exists(select 1 from employee_groups_gtl where group_id = ? AND  group_type = ? AND  company_id = ? AND  emp_id = ?  limit 1)" ); }

/*
 * METHOD: getFullIteratorString()
 */
protected String getFullIteratorString(){ return( "select group_id, group_type, company_id, emp_id, sync_stamp from employee_groups_gtl WHERE group_id = ? AND  group_type = ? AND  company_id = ? " ); }

/*
 * METHOD: getInsertString()
 */
protected String getInsertString(){ return( "insert into employee_groups_gtl(group_id, group_type, company_id, emp_id, sync_stamp) values(?, ?, ?, ?, ?)" ); }

/*
 * METHOD: getReplaceString()
 */
protected String getReplaceString(){ return( "replace into employee_groups_gtl(group_id, group_type, company_id, emp_id, sync_stamp) values(?, ?, ?, ?, ?)" ); }

/*
 * METHOD: getSelectByPrimaryKeyString()
 */
protected String getSelectByPrimaryKeyString(){ return( "select group_id, group_type, company_id, emp_id, sync_stamp from employee_groups_gtl where group_id = ? AND  group_type = ? AND  company_id = ? AND  emp_id = ? " ); }

/*
 * METHOD: getUpdateString()
 */
protected String getUpdateString(){ return( "update employee_groups_gtl set sync_stamp = ? where group_id = ? AND  group_type = ? AND  company_id = ? AND  emp_id = ? " ); }

}
