/*
 * Maps one row of contractual_treatments_htr, keyed by company and contractual treatment id, with
 * a description. The DbSyncableDao base runs the SQL strings below while the bind hooks and
 * getDbValues keep their placeholder and column orders. fromProto takes both key parts from the
 * message through setIdent, so company_id is filled as well. equals compares only the two key
 * fields, and the description doubles as list title and filter text.
 */
package com.renvalor.hrobjects.HTR;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.HTR.IHRContractualTreatmentHTR;
import com.renvalor.hrprotobuf.htr.HrHtrData;

public class HRContractualTreatmentHTR extends DbSyncableDao implements IHRContractualTreatmentHTR  {

	protected String company_id;

	protected String contractual_treatment_id;

	protected String description;

    public HRContractualTreatmentHTR() {
        super();
    }

	public int getFieldCount() {
		return getFieldCountSTATIC();
	}

	public String getTableName() {
		return getTableNameSTATIC();
	}

	public String getSelectString() {
		return getSelectStringSTATIC();
	}

	public String getCompanyId() {
		return company_id;
	}

	public void setCompanyId(String value) {
		company_id = value;
	}

	public String getContractualTreatmentId() {
		return contractual_treatment_id;
	}

	public void setContractualTreatmentId(String value) {
		contractual_treatment_id = value;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String value) {
		description = value;
	}

	/**
	 * Binds 1 to 4 in the insert and replace column order; true is returned without checking
	 * error.
	 */
	protected boolean bindAllColumns(DbStatement statementObj, errorInfo error) {
		statementObj.bind(company_id, 1, error).bind(contractual_treatment_id, 2, error).bind(description, 3, error).bind(sync_stamp, 4, error);
		return true;
	}

	protected boolean bindStatementByPrimaryKey(DbStatement statementObj, errorInfo error) {
		statementObj.bind(company_id, 1, error).bind(contractual_treatment_id, 2, error);
		return true;
	}

	/**
	 * Set-clause values come first, then the keys at 3 and 4 for the where clause of the update
	 * string.
	 */
	protected boolean bindForFullUpdate(DbStatement statementObj, errorInfo error) {
		statementObj.bind(description, 1, error).bind(sync_stamp, 2, error).bind(company_id, 3, error).bind(contractual_treatment_id, 4, error);
		return true;
	}

	/**
	 * Zero-based parameters for the two key placeholders of the key select.
	 */
	protected boolean bindQueryByPrimaryKey(DbBaseQuery queryObj, errorInfo error) {
		queryObj.setParameter(company_id, 0);
		queryObj.setParameter(contractual_treatment_id, 1);
		return true;
	}

	/**
	 * Only company_id is bound, so the full iterator yields every treatment of one company.
	 */
	protected boolean bindFullIterator(DbBaseQuery queryObj, errorInfo error) {
		queryObj.setParameter(company_id, 0);
		return true;
	}

	/**
	 * Reads the four columns starting at offset, so a row whose treatment columns begin at index 5
	 * is read with offset 5, taking indexes 5 to 8; the text columns are trimmed, sync_stamp is
	 * not.
	 */
	protected void getDbValues(DbBaseQuery queryObj, int offset) {
		company_id = queryObj.getValue(offset + 0, company_id).trim();
		contractual_treatment_id = queryObj.getValue(offset + 1, contractual_treatment_id).trim();
		description = queryObj.getValue(offset + 2, description).trim();
		sync_stamp = queryObj.getValue(offset + 3, sync_stamp);
	}

	/**
	 * The plain select strings put these columns first, so offset 0 reads indexes 0 to 3.
	 */
	protected void getDbValues(DbBaseQuery queryObj) {
		getDbValues(queryObj, 0);
	}

	public DbDao factoryNew() {
		return new HRContractualTreatmentHTR();
	}

	/**
	 * Resets only description; the keys are not touched here.
	 */
	public void emptyValues() {
		super.emptyValues();
		description = "";
	}

	/**
	 * The key comes from the message's id, so company_id is set too; both key strings and the
	 * description are trimmed.
	 */
	public void fromProto(HrHtrData.HTRContractualTreatmentData item) {
		setIdent(item.getId());
		description = item.getDescription().trim();
	}

	public HrHtrData.HTRContractualTreatmentIdent getIdent() {
		return HrHtrData.HTRContractualTreatmentIdent.newBuilder().setCompanyId(company_id).setContractualTreatmentId(contractual_treatment_id).build();
	}

	/**
	 * Counterpart of getIdent: copies both key parts, trimmed, from the ident message.
	 */
	public void setIdent(HrHtrData.HTRContractualTreatmentIdent ident) {
		company_id = ident.getCompanyId().trim();
		contractual_treatment_id = ident.getContractualTreatmentId().trim();
	}

	public boolean hasItemViewSubtitle() {
		return false;
	}

	public String getFilterTarget() {
		return description;
	}

	public String getItemViewSubtitle(Context context) {
		return null;
	}

	public boolean hasItemViewDescription() {
		return false;
	}

	public String getItemViewDescription(Context context) {
		return null;
	}

	/**
	 * Text of the key message's hash, equal for equal keys.
	 */
	public String getItemIdentityValue() {
		return String.valueOf(getIdent().hashCode());
	}

	public String getItemViewTitle(Context context) {
		return description;
	}

	public String getItemViewShortTitle(Context context) {
		return description;
	}

	/**
	 * Two objects are equal when both company and treatment ids match through
	 * StringUtilities.Equal; description and sync_stamp are ignored, and an object of any other
	 * type gives false.
	 */
	public boolean equals(Object obj) {
		boolean result = false;

		if (obj instanceof HRContractualTreatmentHTR) {
			HRContractualTreatmentHTR item = (HRContractualTreatmentHTR)obj;
			result = StringUtilities.Equal(item.getCompanyId(), getCompanyId()) && StringUtilities.Equal(item.getContractualTreatmentId(), getContractualTreatmentId());
		}
		return result;
	}


	/**
	 * Must equal the four select columns and bind positions.
	 */
	static public final int getFieldCountSTATIC() {
		return 4;
	}

	static public final String getSelectStringSTATIC() {
		return "select company_id, contractual_treatment_id, description, sync_stamp from contractual_treatments_htr ";
	}

	static public final String getTableNameSTATIC() {
		return "contractual_treatments_htr";
	}

	protected String getDeleteString() {
		return "delete from contractual_treatments_htr where company_id = ? AND  contractual_treatment_id = ? ";
	}

	protected String getExistenceQueryString() {
		return "select exists(select 1 from contractual_treatments_htr where company_id = ? AND  contractual_treatment_id = ?  limit 1)";
	}

	protected String getFullIteratorString() {
		return "select company_id, contractual_treatment_id, description, sync_stamp from contractual_treatments_htr WHERE company_id = ? ";
	}

	protected String getInsertString() {
		return "insert into contractual_treatments_htr(company_id, contractual_treatment_id, description, sync_stamp) values(?, ?, ?, ?)";
	}

	protected String getReplaceString() {
		return "replace into contractual_treatments_htr(company_id, contractual_treatment_id, description, sync_stamp) values(?, ?, ?, ?)";
	}

	protected String getSelectByPrimaryKeyString() {
		return "select company_id, contractual_treatment_id, description, sync_stamp from contractual_treatments_htr where company_id = ? AND  contractual_treatment_id = ? ";
	}

	protected String getUpdateString() {
		return "update contractual_treatments_htr set description = ?,  sync_stamp = ? where company_id = ? AND  contractual_treatment_id = ? ";
	}

}
