package com.renvalor.hrobjects.HTR;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.HTR.IHRRefundTypeHTR;
import com.renvalor.hrprotobuf.htr.HrHtrData;

/**
 * DAO for table: refund_types_htr
 */
public class HRRefundTypeHTR extends DbSyncableDao implements IHRRefundTypeHTR {

	/** Field: company_id - Primary */
	protected String company_id;	

	/** Field: type_id - Primary */
	protected int type_id;	

	/** Field: description - Not Primary */
	protected String description;	

	/** Field: auto_in_town_refund - Not Primary */
	protected boolean auto_in_town_refund;	

	/** Field: auto_out_town_refund - Not Primary */
	protected boolean auto_out_town_refund;	

	public int getFieldCount() {
		// return the number of columns in this table
		return HRRefundTypeHTR.getFieldCountSTATIC();
	}
	
	public String getTableName() {
		// return the name of the table bound to this DAO
		return HRRefundTypeHTR.getTableNameSTATIC();
	}
	
	public String getSelectString() {
		// return the string used in a "select" sql command
		return HRRefundTypeHTR.getSelectStringSTATIC();
	}
	
	/** Getter of: company_id - Primary */ 
	public String getCompanyId() {
		return company_id;
	}
	
	/** Setter of: company_id - Primary */ 
	public void setCompanyId(String value) {
		company_id = value;
	}

	/** Getter of: type_id - Primary */
	public int getTypeId() {
		return type_id;
	}

	/** Setter of: type_id - Primary */
	public void setTypeId( int type_id ) {
		this.type_id = type_id;
	}

	/** Getter of: description - Not Primary */
	public String getDescription() {
		return description;
	}

	/** Setter of: description - Not Primary */
	public void setDescription( String description ) {
		this.description = description;
	}

	/** Getter of: auto_in_town_refund - Not Primary */
	public boolean getAutoInTownRefund() {
		return auto_in_town_refund;
	}

	/** Setter of: auto_in_town_refund - Not Primary */
	public void setAutoInTownRefund( boolean auto_in_town_refund ) {
		this.auto_in_town_refund = auto_in_town_refund;
	}

	/** Getter of: auto_out_town_refund - Not Primary */
	public boolean getAutoOutTownRefund() {
		return auto_out_town_refund;
	}

	/** Setter of: auto_out_town_refund - Not Primary */
	public void setAutoOutTownRefund( boolean auto_out_town_refund ) {
		this.auto_out_town_refund = auto_out_town_refund;
	}

	/**
	 * Insert the bind sequence to the prepared Statement,
	 * used for insert and replace statement.
	 * The columns must be correctly ordered with getInsertString.
	 * The primary keys are bound at the beginning, in the getInsertString they are specified
	 * at the beginning of each value list.
	 */
	protected boolean bindAllColumns(DbStatement m_statement, errorInfo error_info ) {
		// Positions 1 to 6 follow the column list of getInsertString and getReplaceString. type_id
		// and the two flags are bound as native int and boolean values, not strings.
		m_statement.bind ( company_id, 1, error_info)

			.bind ( type_id, 2, error_info)

			.bind ( description, 3, error_info)

			.bind ( auto_in_town_refund, 4, error_info)

			.bind ( auto_out_town_refund, 5, error_info)

			.bind ( sync_stamp, 6, error_info);
			
		return true;
	};
	
	/**
	 * Insert the binding in the order used in the where primary key match clause.
	 */
	protected boolean bindStatementByPrimaryKey(DbStatement m_statement, errorInfo error_info) {
		m_statement.bind ( company_id, 1, error_info)

			.bind ( type_id, 2, error_info);
			
		return true;
	}
	
	/**
	* Insert the binding in the order used in the update sql command.
	*/
	protected boolean bindForFullUpdate(DbStatement m_statement, errorInfo error_info) {
		// The non-key columns come first at 1 to 4, matching the set clause of getUpdateString,
		// and the key columns follow at 5 and 6 for its where clause.
		m_statement.bind ( description, 1, error_info)

			.bind ( auto_in_town_refund, 2, error_info)

			.bind ( auto_out_town_refund, 3, error_info)

			.bind ( sync_stamp, 4, error_info)

			.bind ( company_id, 5, error_info)

			.bind ( type_id, 6, error_info);
			
		return true;
	}


	/**
	 * Insert the binding in the order used in the where primary key match clause.
	 */
	protected boolean bindQueryByPrimaryKey(DbBaseQuery m_query, errorInfo error_info) {
		m_query.setParameter ( company_id, 0);
		
		m_query.setParameter ( type_id, 1);
			
		return true;
	}
	
	/**
	 * Parameter setter for the iteration of the entire table.
	 * The parameters are those used in the where clause of the sql iteration string.
	 * Associate each value to the corresponding parameter number in the same order used in getFullIteratorString.
	 */
	protected boolean bindFullIterator(DbBaseQuery m_query, errorInfo error_info) {
		// Full iteration filters only by company_id, the single placeholder of
		// getFullIteratorString, so it returns every refund type of that company.
		m_query.setParameter ( company_id, 0);
			
		return true;
	}
	
	protected void getDbValues(DbBaseQuery m_query) {
		company_id =  m_query.getValue(0, company_id ).trim();

		// Only string columns are trimmed; type_id and the two boolean flags are taken as read.
		type_id =  m_query.getValue(1, type_id ); 

		description =  m_query.getValue(2, description ).trim();

		auto_in_town_refund =  m_query.getValue(3, auto_in_town_refund ); 

		auto_out_town_refund =  m_query.getValue(4, auto_out_town_refund ); 

		sync_stamp = m_query.getValue(5, sync_stamp ); 

	}
	
	/**
    * Factory for table-starter-item used in iterators,
    * the members of this el are initialized with default values.
    */
    public DbDao factoryNew() {
       return new HRRefundTypeHTR();
    }	

	/**
	* Empty the fields related to the object.
	*/
	public void emptyValues() {
		// Only the non-key fields are reset here: description becomes an empty string and both
		// flags become false, while company_id and type_id keep their values.
		super.emptyValues();

		this.description = "";
		this.auto_in_town_refund = false;
		this.auto_out_town_refund = false;
	}

	
	/**
	* Sets the key of this DAO from the passed proto
	*/
	public void SetKeyFromProto(HrHtrData.HTRRefundTypeIdent p) 	{
		// company_id is trimmed to match the trimmed value read by getDbValues; type_id is an int
		// and is copied as it is.
		this.company_id = p.getCompanyId().trim();
		this.type_id = p.getTypeId();
	}

	
	public void fromProto(HrHtrData.HTRRefundTypeData p)	{

		// The key comes from the nested ident message and the other fields from the data message
		// itself.
		SetKeyFromProto(p.getId());
	
		this.description = p.getDescription().trim();
	
		this.auto_in_town_refund = p.getAutoInTownRefund();
	
		this.auto_out_town_refund = p.getAutoOutTownRefund();
	}
	
	/** Create a pb message with current ident values */
	@Override
	public HrHtrData.HTRRefundTypeIdent getIdent() {
        HrHtrData.HTRRefundTypeIdent.Builder builder = HrHtrData.HTRRefundTypeIdent.newBuilder();
		// If company_id is null, the protobuf builder's setter throws NullPointerException, so the
		// key must be set before calling this.
		builder.setCompanyId(this.company_id).setTypeId(this.type_id);
		return builder.build();
	}

	/**
	* Identity value used to compare items
	*/
	@Override
	public String getItemIdentityValue() {
		// The identity is the hash of the ident message written as decimal text. Two distinct keys
		// can share the same hash, so the value serves to compare items and is not a unique key.
		HrHtrData.HTRRefundTypeIdent ident =  this.getIdent();
		return Integer.toString(ident.hashCode());
	}

	/**
	* Texts shown in the item view
	*/
	@Override
	public String getItemViewShortTitle(Context context) {
		// Both titles and the filter target all return description, so an item with a null or
		// empty description shows and filters as blank.
		return this.description;
	}

	@Override
	public String getItemViewTitle(Context context) {
		return  this.description;
	}

	/**
	 * There is no subtitle or description, so each has method returns false and its matching
	 * getter returns null.
	 */
	@Override
	public boolean hasItemViewSubtitle() {
		return false;
	}

	@Override
	public String getItemViewSubtitle(Context context) {
		return null;
	}

	@Override
	public boolean hasItemViewDescription() {
		return false;
	}

	@Override
	public String getItemViewDescription(Context context) {
		return null;
	}

	@Override
	public String getFilterTarget() {
		return this.description;
	}

	// *************** STATIC string values depending on table structure and table name *************** //
	//***************** static called to retrieve class info avoiding istantiation********************* //
	
	/** Return the number of columns in this table (static)*/
	public static final int getFieldCountSTATIC () { return 6;}
		
	/** Return the string [select COL1, COL2, ... from refund_types_htr] */
	public static final String getSelectStringSTATIC() {
		return "select company_id, type_id, description, auto_in_town_refund, auto_out_town_refund, sync_stamp from refund_types_htr ";
	}
	
	/** Return a copy of the table name (static) */
	public static final String getTableNameSTATIC() {
		return "refund_types_htr";
	}
	
	/** query string for delete */
	protected String getDeleteString() {
		return "delete from refund_types_htr where company_id = ? AND  type_id = ? ";
	}
	
	/** query string for check of existence of record */
	protected String getExistenceQueryString() {
		return "select exists(select 1 from refund_types_htr where company_id = ? AND  type_id = ?  limit 1)";
	}
	
	/** query string to iterate all records */
	protected String getFullIteratorString() {
		return "select company_id, type_id, description, auto_in_town_refund, auto_out_town_refund, sync_stamp from refund_types_htr WHERE company_id = ? ";
	}
	
		/** query string for insertion of new records */
	protected String getInsertString() {
		return "insert into refund_types_htr(company_id, type_id, description, auto_in_town_refund, auto_out_town_refund, sync_stamp) values(?, ?, ?, ?, ?, ?)";
	}
	
	/** query string for replace of new records */
	protected String getReplaceString() {
		return "replace into refund_types_htr(company_id, type_id, description, auto_in_town_refund, auto_out_town_refund, sync_stamp) values(?, ?, ?, ?, ?, ?)";
	}
	
	/** query string for select record */
	protected String getSelectByPrimaryKeyString() {
		return "select company_id, type_id, description, auto_in_town_refund, auto_out_town_refund, sync_stamp from refund_types_htr where company_id = ? AND  type_id = ? ";
	}
	
	/** query string for update all fields of table except primary key */		
	protected String getUpdateString() {
		return "update refund_types_htr set description = ?,  auto_in_town_refund = ?,  auto_out_town_refund = ?,  sync_stamp = ? where company_id = ? AND  type_id = ? ";
	}
}
