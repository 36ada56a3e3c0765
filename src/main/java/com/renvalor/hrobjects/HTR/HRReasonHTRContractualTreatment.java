package com.renvalor.hrobjects.HTR;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrprotobuf.htr.HrHtrData;

/**
 * DAO for table: reasons_htr_contractual_treatments
 */
public class HRReasonHTRContractualTreatment extends DbSyncableDao {

	/** Field: company_id - Primary */
	protected String company_id;	

	/** Field: selection_tag - Primary */
	protected String selection_tag;	

	/** Field: module_id - Primary */
	protected String module_id;	

	/** Field: process_id - Primary */
	protected String process_id;	

	/** Field: reason_id - Primary */
	protected String reason_id;	

	/** Field: contractual_treatment_company_id - Primary */
	protected String contractual_treatment_company_id;	

	/** Field: contractual_treatment_id - Primary */
	protected String contractual_treatment_id;	

	public int getFieldCount() {
		// return the number of columns in this table
		return HRReasonHTRContractualTreatment.getFieldCountSTATIC();
	}
	
	public String getTableName() {
		// return the name of the table bound to this DAO
		return HRReasonHTRContractualTreatment.getTableNameSTATIC();
	}
	
	public String getSelectString() {
		// return the string used in a "select" sql command
		return HRReasonHTRContractualTreatment.getSelectStringSTATIC();
	}
	
	/** Getter of: company_id - Primary */ 
	public String getCompanyId() {
		return company_id;
	}
	
	/** Setter of: company_id - Primary */ 
	public void setCompanyId(String value) {
		company_id = value;
	}

	/** Getter of: selection_tag - Primary */
	public String getSelectionTag() {
		return selection_tag;
	}

	/** Setter of: selection_tag - Primary */
	public void setSelectionTag( String selection_tag ) {
		this.selection_tag = selection_tag;
	}

	/** Getter of: module_id - Primary */
	public String getModuleId() {
		return module_id;
	}

	/** Setter of: module_id - Primary */
	public void setModuleId( String module_id ) {
		this.module_id = module_id;
	}

	/** Getter of: process_id - Primary */
	public String getProcessId() {
		return process_id;
	}

	/** Setter of: process_id - Primary */
	public void setProcessId( String process_id ) {
		this.process_id = process_id;
	}

	/** Getter of: reason_id - Primary */
	public String getReasonId() {
		return reason_id;
	}

	/** Setter of: reason_id - Primary */
	public void setReasonId( String reason_id ) {
		this.reason_id = reason_id;
	}

	/** Getter of: contractual_treatment_company_id - Primary */
	public String getContractualTreatmentCompanyId() {
		return contractual_treatment_company_id;
	}

	/** Setter of: contractual_treatment_company_id - Primary */
	public void setContractualTreatmentCompanyId( String contractual_treatment_company_id ) {
		this.contractual_treatment_company_id = contractual_treatment_company_id;
	}

	/** Getter of: contractual_treatment_id - Primary */
	public String getContractualTreatmentId() {
		return contractual_treatment_id;
	}

	/** Setter of: contractual_treatment_id - Primary */
	public void setContractualTreatmentId( String contractual_treatment_id ) {
		this.contractual_treatment_id = contractual_treatment_id;
	}

	/**
	 * Insert the bind sequence to the prepared Statement,
	 * used for insert and replace statement.
	 * The columns must be correctly ordered with getInsertString.
	 * The primary keys are bound at the beginning, in the getInsertString they are specified
	 * at the beginning of each value list.
	 */
	protected boolean bindAllColumns(DbStatement m_statement, errorInfo error_info ) {
		// Positions 1 to 8 follow the column list of both getInsertString and getReplaceString, so
		// adding or reordering a column means changing both strings and this chain together.
		m_statement.bind ( company_id, 1, error_info)

			.bind ( selection_tag, 2, error_info)

			.bind ( module_id, 3, error_info)

			.bind ( process_id, 4, error_info)

			.bind ( reason_id, 5, error_info)

			.bind ( contractual_treatment_company_id, 6, error_info)

			.bind ( contractual_treatment_id, 7, error_info)

			.bind ( sync_stamp, 8, error_info);
			
		return true;
	};
	
	/**
	 * Insert the binding in the order used in the where primary key match clause.
	 */
	protected boolean bindStatementByPrimaryKey(DbStatement m_statement, errorInfo error_info) {
		m_statement.bind ( company_id, 1, error_info)

			.bind ( selection_tag, 2, error_info)

			.bind ( module_id, 3, error_info)

			.bind ( process_id, 4, error_info)

			.bind ( reason_id, 5, error_info)

			.bind ( contractual_treatment_company_id, 6, error_info)

			.bind ( contractual_treatment_id, 7, error_info);
			
		return true;
	}
	
	/**
	* Insert the binding in the order used in the update sql command.
	*/
	protected boolean bindForFullUpdate(DbStatement m_statement, errorInfo error_info) {
		// The update string sets only sync_stamp, since every other column is part of the primary
		// key, so sync_stamp is bound first at 1 and the seven key columns follow at 2 to 8 in
		// where-clause order.
		m_statement.bind ( sync_stamp, 1, error_info)

			.bind ( company_id, 2, error_info)

			.bind ( selection_tag, 3, error_info)

			.bind ( module_id, 4, error_info)

			.bind ( process_id, 5, error_info)

			.bind ( reason_id, 6, error_info)

			.bind ( contractual_treatment_company_id, 7, error_info)

			.bind ( contractual_treatment_id, 8, error_info);
			
		return true;
	}


	/**
	 * Insert the binding in the order used in the where primary key match clause.
	 */
	protected boolean bindQueryByPrimaryKey(DbBaseQuery m_query, errorInfo error_info) {
		// Query parameters are zero-based (0 to 6), while statement binds in the methods above
		// start at 1, so indexes cannot be copied between the two kinds of method.
		m_query.setParameter ( company_id, 0);
		
		m_query.setParameter ( selection_tag, 1);
		
		m_query.setParameter ( module_id, 2);
		
		m_query.setParameter ( process_id, 3);
		
		m_query.setParameter ( reason_id, 4);
		
		m_query.setParameter ( contractual_treatment_company_id, 5);
		
		m_query.setParameter ( contractual_treatment_id, 6);
			
		return true;
	}
	
	/**
	 * Parameter setter for the iteration of the entire table.
	 * The parameters are those used in the where clause of the sql iteration string.
	 * Associate each value to the corresponding parameter number in the same order used in getFullIteratorString.
	 */
	protected boolean bindFullIterator(DbBaseQuery m_query, errorInfo error_info) {
		// Only six parameters are set, matching the six placeholders of getFullIteratorString;
		// contractual_treatment_id is left out, so the full iteration returns every treatment
		// under one reason and treatment company.
		m_query.setParameter ( company_id, 0);
		
		m_query.setParameter ( selection_tag, 1);
		
		m_query.setParameter ( module_id, 2);
		
		m_query.setParameter ( process_id, 3);
		
		m_query.setParameter ( reason_id, 4);
		
		m_query.setParameter ( contractual_treatment_company_id, 5);
			
		return true;
	}
	
	protected void getDbValues(DbBaseQuery m_query) {
		// Column indexes 0 to 7 follow the column order of getSelectStringSTATIC. The key strings
		// are trimmed so they compare equal to keys trimmed in the proto setters.
		company_id =  m_query.getValue(0, company_id ).trim();

		selection_tag =  m_query.getValue(1, selection_tag ).trim();

		module_id =  m_query.getValue(2, module_id ).trim();

		process_id =  m_query.getValue(3, process_id ).trim();

		reason_id =  m_query.getValue(4, reason_id ).trim();

		contractual_treatment_company_id =  m_query.getValue(5, contractual_treatment_company_id ).trim();

		contractual_treatment_id =  m_query.getValue(6, contractual_treatment_id ).trim();

		// sync_stamp is read untrimmed from the last column, index 7; getFieldCountSTATIC returns
		// 8 to cover it.
		sync_stamp = m_query.getValue(7, sync_stamp ); 

	}
	
	/**
    * Factory for table-starter-item used in iterators,
    * the members of this el are initialized with default values.
    */
    public DbDao factoryNew() {
       return new HRReasonHTRContractualTreatment();
    }	

	/**
	 * SetKeyForParent
	 * Used by iterators to specify the parent of a child table
	 * @param m_parent
	 * @return true if the parent key is set
	 */
	public boolean SetKeyForParent(DbDao m_parent) {
		// The cast throws ClassCastException when the parent is not an HRReasonHTR. Only the five
		// reason key fields are copied, so both contractual treatment fields keep their current
		// values.
		HRReasonHTR parent=(HRReasonHTR) m_parent;
		this.company_id = parent.company_id;
		this.selection_tag = parent.selection_tag;
		this.module_id = parent.module_id;
		this.process_id = parent.process_id;
		this.reason_id = parent.reason_id;
		return true;
	}

	/**
	* Sets the parent's key of this DAO from the passed proto
	*/
	public void SetParentKeyFromProto(HrHtrData.HTRReasonIdent p) 	{
		// Trimming here keeps proto keys consistent with values read back by getDbValues, which
		// are trimmed too.
		this.company_id = p.getCompanyId().trim();
		this.selection_tag = p.getSelectionTag().trim();
		this.module_id = p.getModuleId().trim();
		this.process_id = p.getProcessId().trim();
		this.reason_id = p.getReasonId().trim();
	}

	
	/**
	 * Fills only the two contractual treatment key columns and leaves the reason key fields as
	 * they are.
	 */
	public void SetContractualTreatmentFromProto(HrHtrData.HTRContractualTreatmentIdent p) 	{
		this.contractual_treatment_company_id = p.getCompanyId().trim();
		this.contractual_treatment_id = p.getContractualTreatmentId().trim();
	}
	
	public void fromProto(HrHtrData.HTRReasonIdent _pHTRReason, HrHtrData.HTRContractualTreatmentIdent _pHTRContractualTreatment)	{

		// The parent key is set first and the treatment fields second; the two calls touch
		// separate fields, so together they fill all seven key columns.
		SetParentKeyFromProto(_pHTRReason);
		SetContractualTreatmentFromProto(_pHTRContractualTreatment);
	}

	/**
	* Iterates the rows belonging to the current parent reason
	*/

	public HRReasonHTRContractualTreatment iterateOnReasonHTR(DbIteratorContainer tmpIterator,errorInfo error_info) {	
		// The query string and its parameters are set only on the first call; later calls reuse
		// the open cursor, so the key fields must be set before the first call and changing them
		// afterwards has no effect.
		if(!tmpIterator.isInitialized()) {
			tmpIterator.setQryString(getSelectString()+ " where company_id = ? and selection_tag = ? and module_id = ? and process_id = ? and reason_id = ?");
			DbQuery stmtIterate = tmpIterator.getStmtIterate();
			// Parameter indexes 0 to 4 follow the five placeholders in the where clause built just
			// above.
			stmtIterate
			 .setParameter(company_id,0)
			
				.setParameter(selection_tag,1)
			
				.setParameter(module_id,2)
			
				.setParameter(process_id,3)
			
				.setParameter(reason_id,4);
			stmtIterate.open(error_info);
		}
		return ( HRReasonHTRContractualTreatment ) iterateOnNew(tmpIterator, error_info);				
	}
	
	// *************** STATIC string values depending on table structure and table name *************** //
	//***************** static called to retrieve class info avoiding istantiation********************* //
	
	/** Return the number of columns in this table (static)*/
	public static final int getFieldCountSTATIC () { return 8;}
		
	/** Return the string [select COL1, COL2, ... from reasons_htr_contractual_treatments] */
	public static final String getSelectStringSTATIC() {
		// The trailing space lets callers append a where clause directly, as iterateOnReasonHTR
		// does.
		return "select company_id, selection_tag, module_id, process_id, reason_id, contractual_treatment_company_id, contractual_treatment_id, sync_stamp from reasons_htr_contractual_treatments ";
	}
	
	/** Return a copy of the table name (static) */
	public static final String getTableNameSTATIC() {
		return "reasons_htr_contractual_treatments";
	}
	
	/** query string for delete */
	protected String getDeleteString() {
		return "delete from reasons_htr_contractual_treatments where company_id = ? AND  selection_tag = ? AND  module_id = ? AND  process_id = ? AND  reason_id = ? AND  contractual_treatment_company_id = ? AND  contractual_treatment_id = ? ";
	}
	
	/** query string for check of existence of record */
	protected String getExistenceQueryString() {
		return "select exists(select 1 from reasons_htr_contractual_treatments where company_id = ? AND  selection_tag = ? AND  module_id = ? AND  process_id = ? AND  reason_id = ? AND  contractual_treatment_company_id = ? AND  contractual_treatment_id = ?  limit 1)";
	}
	
	/** query string to iterate all records */
	protected String getFullIteratorString() {
		return "select company_id, selection_tag, module_id, process_id, reason_id, contractual_treatment_company_id, contractual_treatment_id, sync_stamp from reasons_htr_contractual_treatments WHERE company_id = ? AND  selection_tag = ? AND  module_id = ? AND  process_id = ? AND  reason_id = ? AND  contractual_treatment_company_id = ? ";
	}
	
		/** query string for insertion of new records */
	protected String getInsertString() {
		return "insert into reasons_htr_contractual_treatments(company_id, selection_tag, module_id, process_id, reason_id, contractual_treatment_company_id, contractual_treatment_id, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?)";
	}
	
	/** query string for replace of new records */
	protected String getReplaceString() {
		return "replace into reasons_htr_contractual_treatments(company_id, selection_tag, module_id, process_id, reason_id, contractual_treatment_company_id, contractual_treatment_id, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?)";
	}
	
	/** query string for select record */
	protected String getSelectByPrimaryKeyString() {
		return "select company_id, selection_tag, module_id, process_id, reason_id, contractual_treatment_company_id, contractual_treatment_id, sync_stamp from reasons_htr_contractual_treatments where company_id = ? AND  selection_tag = ? AND  module_id = ? AND  process_id = ? AND  reason_id = ? AND  contractual_treatment_company_id = ? AND  contractual_treatment_id = ? ";
	}
	
	/** query string for update all fields of table except primary key */		
	protected String getUpdateString() {
		// This table has no non-key column except sync_stamp, so a full update rewrites only the
		// stamp and cannot change any key value.
		return "update reasons_htr_contractual_treatments set sync_stamp = ? where company_id = ? AND  selection_tag = ? AND  module_id = ? AND  process_id = ? AND  reason_id = ? AND  contractual_treatment_company_id = ? AND  contractual_treatment_id = ? ";
	}
}
