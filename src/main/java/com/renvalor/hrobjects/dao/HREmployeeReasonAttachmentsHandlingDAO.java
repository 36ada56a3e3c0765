/*
 * Maps one row of employee_hr_reasons_attachments_handling to fields, and supplies the SQL text
 * and parameter binding that DbSyncableDao uses to insert, replace, update, delete, look up and
 * iterate rows. Every column except sync_stamp serves as the row key in the delete, existence,
 * select and update statements, so an update can only change sync_stamp. getColumnsStringSTATIC,
 * the insert and replace strings, bindAllColumns and getDbValues all use one column order. Any
 * added or moved column must change all of them together. The class is abstract, so a subclass
 * supplies the concrete object.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.Arrays;

public abstract class HREmployeeReasonAttachmentsHandlingDAO extends DbSyncableDao {


	protected String	company_id;
	protected String	emp_id;

	protected String	hr_reason_id;

	/**
	 * Both flags are part of the row key, so changing one on a loaded object makes later key-based
	 * calls address a different row.
	 */
	protected boolean	is_approver;
	protected boolean	is_visible;

	protected String	mandatory_behaviour;
	protected String	activate_behaviour;
	protected String	cancel_behaviour;
	public int getFieldCount(){
		return getFieldCountSTATIC();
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
	 * Builds the column list with an optional table alias. For prefix "a" it yields "a.company_id,
	 * a.emp_id, …, a.sync_stamp", and for null the names are bare. The order matches the offsets
	 * getDbValues reads.
	 */
	public static String getColumnsStringSTATIC(String prefix){
		return String.format("%1$scompany_id, %1$semp_id, %1$shr_reason_id, %1$sis_approver, %1$sis_visible, %1$smandatory_behaviour, %1$sactivate_behaviour, %1$scancel_behaviour, %1$ssync_stamp ", prefix!=null ? prefix + "." : "");
	}
	public static String getSelectStringSTATIC(){
		// Produces "select <columns> from employee_hr_reasons_attachments_handling " with no
		// filter. The trailing space lets a clause be appended directly.
		return "select " + getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + " ";
	}
	public String getCompanyId(){return company_id;}
	public void setCompanyId(String company_id){this.company_id = company_id;}

	public String getEmpId(){return emp_id;}
	public void setEmpId(String emp_id){this.emp_id = emp_id;}

	public String getHrReasonId(){return hr_reason_id;}
	public void setHrReasonId(String hr_reason_id){this.hr_reason_id = hr_reason_id;}

	public boolean getIsApprover(){return is_approver;}
	public void setIsApprover(boolean is_approver){this.is_approver = is_approver;}

	public boolean getIsVisible(){return is_visible;}
	public void setIsVisible(boolean is_visible){this.is_visible = is_visible;}

	public String getMandatoryBehaviour(){return mandatory_behaviour;}
	public void setMandatoryBehaviour(String mandatory_behaviour){this.mandatory_behaviour = mandatory_behaviour;}

	public String getActivateBehaviour(){return activate_behaviour;}
	public void setActivateBehaviour(String activate_behaviour){this.activate_behaviour = activate_behaviour;}

	public String getCancelBehaviour(){return cancel_behaviour;}
	public void setCancelBehaviour(String cancel_behaviour){this.cancel_behaviour = cancel_behaviour;}
	
	@Override
	protected boolean bindAllColumns(DbStatement statement, errorInfo errInfo){
		// Binds 1-based in the column order of the insert and replace strings, with sync_stamp as
		// the ninth placeholder.
		statement.bind(company_id, 1,errInfo).bind(emp_id, 2,errInfo).bind(hr_reason_id, 3,errInfo).bind(is_approver, 4,errInfo).bind(is_visible, 5,errInfo).bind(mandatory_behaviour, 6,errInfo).bind(activate_behaviour, 7,errInfo).bind(cancel_behaviour, 8,errInfo).bind(sync_stamp, 9,errInfo);
		return true;
	}
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement statement, errorInfo errInfo){
		// Fills the eight placeholders shared by the delete and existence strings; sync_stamp
		// takes no part in the key.
		statement.bind(company_id, 1,errInfo).bind(emp_id, 2,errInfo).bind(hr_reason_id, 3,errInfo).bind(is_approver, 4,errInfo).bind(is_visible, 5,errInfo).bind(mandatory_behaviour, 6,errInfo).bind(activate_behaviour, 7,errInfo).bind(cancel_behaviour, 8,errInfo);
		return true;
	}
	@Override
	protected boolean bindForFullUpdate(DbStatement statement, errorInfo errInfo){
		// Follows getUpdateString: the new sync_stamp goes first for the set clause, then the
		// eight key columns for the where clause, so positions run 1 to 9.
		statement.bind(sync_stamp, 1,errInfo).bind(company_id, 2,errInfo).bind(emp_id, 3,errInfo).bind(hr_reason_id, 4,errInfo).bind(is_approver, 5,errInfo).bind(is_visible, 6,errInfo).bind(mandatory_behaviour, 7,errInfo).bind(activate_behaviour, 8,errInfo).bind(cancel_behaviour, 9,errInfo);
		return true;
	}
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo errInfo){
		// Query parameters here are 0-based, unlike the 1-based statement binds. Index 0 fills the
		// first placeholder of getSelectByPrimaryKeyString.
		query.setParameter(company_id, 0);
	query.setParameter(emp_id, 1);
	query.setParameter(hr_reason_id, 2);
	query.setParameter(is_approver, 3);
	query.setParameter(is_visible, 4);
	query.setParameter(mandatory_behaviour, 5);
	query.setParameter(activate_behaviour, 6);
	query.setParameter(cancel_behaviour, 7);

		return true;
	}
	@Override
	protected boolean bindFullIterator(DbBaseQuery query, errorInfo errInfo){
		// Binds only seven values because getFullIteratorString filters on every key column except
		// cancel_behaviour. The iteration therefore returns every row that differs only in that
		// column.
		query.setParameter(company_id, 0);
	query.setParameter(emp_id, 1);
	query.setParameter(hr_reason_id, 2);
	query.setParameter(is_approver, 3);
	query.setParameter(is_visible, 4);
	query.setParameter(mandatory_behaviour, 5);
	query.setParameter(activate_behaviour, 6);

		return true;
	}
	/**
	 * Reads nine consecutive columns starting at offset, so this row can be taken from a wider
	 * joined result; with offset 4, company_id comes from column 4 and sync_stamp from column 12.
	 * Strings are trimmed; the flags and sync_stamp are stored as returned.
	 */
	public void getDbValues(DbBaseQuery query, int offset){
		company_id = query.getValue(offset + 0,company_id).trim();
		emp_id = query.getValue(offset + 1,emp_id).trim();
		hr_reason_id = query.getValue(offset + 2,hr_reason_id).trim();
		is_approver = query.getValue(offset + 3,is_approver);
		is_visible = query.getValue(offset + 4,is_visible);
		mandatory_behaviour = query.getValue(offset + 5,mandatory_behaviour).trim();
		activate_behaviour = query.getValue(offset + 6,activate_behaviour).trim();
		cancel_behaviour = query.getValue(offset + 7,cancel_behaviour).trim();
		sync_stamp = query.getValue(offset + 8,sync_stamp);

	}
	@Override
	public void getDbValues(DbBaseQuery query){
		getDbValues(query, 0);
	}
	@Override
	public void emptyValues(){
		super.emptyValues();
	}
	@Override
	public String toString(){
		// Joins the eight key values with "/", e.g. "C1/E7/R2/true/false/M/A/X". sync_stamp is
		// left out, as in equals.
		return StringUtilities.join("/", Arrays.asList(new String[]{company_id, emp_id, hr_reason_id, String.valueOf(is_approver), String.valueOf(is_visible), mandatory_behaviour, activate_behaviour, cancel_behaviour}));
	}
	@Override
	public int hashCode(){
		// Built from the same eight values that equals compares, so rows equal under equals
		// produce the same hash regardless of sync_stamp.
		return toString().hashCode();
	}
	@Override
	public boolean equals(Object o){
		if(o instanceof HREmployeeReasonAttachmentsHandlingDAO){
			HREmployeeReasonAttachmentsHandlingDAO dao = (HREmployeeReasonAttachmentsHandlingDAO)o;
			// Two copies of one row with different sync_stamp values are equal. Any subclass
			// instance can match.
			return  StringUtilities.Equal(dao.company_id, company_id) &&  StringUtilities.Equal(dao.emp_id, emp_id) &&  StringUtilities.Equal(dao.hr_reason_id, hr_reason_id) && dao.is_approver == is_approver && dao.is_visible == is_visible &&  StringUtilities.Equal(dao.mandatory_behaviour, mandatory_behaviour) &&  StringUtilities.Equal(dao.activate_behaviour, activate_behaviour) &&  StringUtilities.Equal(dao.cancel_behaviour, cancel_behaviour);
		}else{
			return false;
		}
	}
	/**
	 * Nine: the eight fields declared here plus sync_stamp.
	 */
	public static int getFieldCountSTATIC(){return 9;}

	public static String getTableNameSTATIC(){return "employee_hr_reasons_attachments_handling";}


	@Override
	protected String getDeleteString(){
		return "delete from employee_hr_reasons_attachments_handling where company_id = ? AND emp_id = ? AND hr_reason_id = ? AND is_approver = ? AND is_visible = ? AND mandatory_behaviour = ? AND activate_behaviour = ? AND cancel_behaviour = ?";
	}
	@Override
	protected String getExistenceQueryString(){
		return "select exists(select 1 from employee_hr_reasons_attachments_handling where company_id = ? AND emp_id = ? AND hr_reason_id = ? AND is_approver = ? AND is_visible = ? AND mandatory_behaviour = ? AND activate_behaviour = ? AND cancel_behaviour = ? limit 1)";
	}

	@Override
	protected String getFullIteratorString(){
		// Unlike getSelectByPrimaryKeyString, this where clause has no cancel_behaviour term,
		// which is why bindFullIterator sets seven parameters.
		return "select company_id, emp_id, hr_reason_id, is_approver, is_visible, mandatory_behaviour, activate_behaviour, cancel_behaviour, sync_stamp from employee_hr_reasons_attachments_handling WHERE company_id = ? AND emp_id = ? AND hr_reason_id = ? AND is_approver = ? AND is_visible = ? AND mandatory_behaviour = ? AND activate_behaviour = ?" ;
	}
	@Override
	protected String getInsertString(){
		return "insert into employee_hr_reasons_attachments_handling(company_id, emp_id, hr_reason_id, is_approver, is_visible, mandatory_behaviour, activate_behaviour, cancel_behaviour, sync_stamp) values(?,?,?,?,?,?,?,?,?)";
	}
	@Override
	protected String getReplaceString(){
		return "replace into employee_hr_reasons_attachments_handling(company_id, emp_id, hr_reason_id, is_approver, is_visible, mandatory_behaviour, activate_behaviour, cancel_behaviour, sync_stamp) values(?,?,?,?,?,?,?,?,?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString(){
		return "select company_id, emp_id, hr_reason_id, is_approver, is_visible, mandatory_behaviour, activate_behaviour, cancel_behaviour, sync_stamp from employee_hr_reasons_attachments_handling where company_id = ? AND emp_id = ? AND hr_reason_id = ? AND is_approver = ? AND is_visible = ? AND mandatory_behaviour = ? AND activate_behaviour = ? AND cancel_behaviour = ?";
	}
	@Override
	protected String getUpdateString(){
		// Only sync_stamp can be set, since every other column is in the where clause that
		// identifies the row.
		return "update employee_hr_reasons_attachments_handling set sync_stamp = ?  where company_id = ? AND emp_id = ? AND hr_reason_id = ? AND is_approver = ? AND is_visible = ? AND mandatory_behaviour = ? AND activate_behaviour = ? AND cancel_behaviour = ?";
	}
}
