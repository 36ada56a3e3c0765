/*
 * Maps one row of the expense_types_htr_multiguest_types table, a numbered multi-guest type entry
 * under an expense type, between fields, SQL and protobuf. Rows are keyed by company_id, type_id
 * and row_nr. The SQL strings at the end must agree with the bind and read methods on column order
 * and placeholder positions. Data comes in from a query through getDbValues, or from a protobuf
 * message through fromProto, which also derives the row number. The three guest_mode flags travel
 * together as one HTRExpenseGuestsHandling message and also decide which categories are listed for
 * the GUI.
 */
package com.renvalor.hrobjects.HTR;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRMultiGuestCategory;
import com.renvalor.hrinterfaces.HTR.workinterfaces.IHTRMultiGuestType;
import com.renvalor.hrobjects.HTR.workobjects.HTRMultiGuestCategory;
import com.renvalor.hrprotobuf.htr.HrHtrData;

import java.util.List;

public class HRExpenseTypeHTRMultiGuestType extends DbSyncableDao implements IHTRMultiGuestType
{
    /**
     * company_id, type_id and row_nr together form the primary key; the other fields are the row's
     * data.
     */
    protected String     company_id;
    protected String     type_id;
    protected int        row_nr;
    protected int        multiguest_type_id;
    protected String     description;
    protected boolean    guest_mode_allow_internal;
    protected boolean    guest_mode_allow_external;
    protected boolean    guest_mode_has_external_mandatory_fields;


    public int getFieldCount()
    {
        return getFieldCountSTATIC();
    }

    public String getTableName()
    {
        return getTableNameSTATIC();
    }
    public String getSelectString()
    {
        return getSelectStringSTATIC();
    }

    // fill simpleType
    public String getCompanyId() { return company_id; }
    public void setCompanyId(String company_id) { this.company_id = company_id;     }
    public String getTypeId() { return type_id; }
    public void setTypeId(String type_id) { this.type_id = type_id;     }
    public int getRowNr() { return row_nr; }
    public void setRowNr(int row_nr) { this.row_nr = row_nr;     }
    public int getMultiGuestTypeId() { return multiguest_type_id; }
    public void setMultiGuestTypeId(int multiguest_type_id) { this.multiguest_type_id = multiguest_type_id;     }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description;     }
    public boolean getGuestModeAllowInternal() { return guest_mode_allow_internal; }
    public boolean getGuestModeAllowExternal() { return guest_mode_allow_external; }
    public boolean getGuestModeHasExternalMandatoryFields() { return guest_mode_has_external_mandatory_fields; }

    /**
     * Binds all nine columns at positions 1 to 9 in the column order of getInsertString and
     * getReplaceString, ending with sync_stamp, which is inherited rather than declared here. Each
     * bind reports into info, but the method returns true in every case.
     */
    protected boolean bindAllColumns(DbStatement stmt, errorInfo info)
    {
        stmt.bind(company_id, 1, info);
        stmt.bind(type_id, 2, info);
        stmt.bind(row_nr, 3, info);
        stmt.bind(multiguest_type_id, 4, info);
        stmt.bind(description, 5, info);
        stmt.bind(guest_mode_allow_internal, 6, info);
        stmt.bind(guest_mode_allow_external, 7, info);
        stmt.bind(guest_mode_has_external_mandatory_fields, 8, info);
        stmt.bind(sync_stamp, 9, info);
        return true;
    }
    /**
     * Binds only the three key columns at positions 1 to 3, matching the where clauses of
     * getDeleteString, getExistenceQueryString and getSelectByPrimaryKeyString.
     */
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo info)
    {
        stmt.bind(company_id, 1, info);
        stmt.bind(type_id, 2, info);
        stmt.bind(row_nr, 3, info);
        return true;
    }
    /**
     * Positions follow the placeholders of getUpdateString: the six updatable columns come first,
     * then the three key columns for its where clause, so the key binds at 7 to 9, not 1 to 3.
     */
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo info)
    {
        stmt.bind(multiguest_type_id, 1, info);
        stmt.bind(description, 2, info);
        stmt.bind(guest_mode_allow_internal, 3, info);
        stmt.bind(guest_mode_allow_external, 4, info);
        stmt.bind(guest_mode_has_external_mandatory_fields, 5, info);
        stmt.bind(sync_stamp, 6, info);
        stmt.bind(company_id, 7, info);
        stmt.bind(type_id, 8, info);
        stmt.bind(row_nr, 9, info);
        return true;
    }

    /**
     * Query parameters are zero-based, unlike the one-based statement binds above, so the same
     * three key columns go to indexes 0 to 2.
     */
    protected boolean bindQueryByPrimaryKey(DbBaseQuery qry, errorInfo info)
    {
        qry.setParameter(company_id, 0);
        qry.setParameter(type_id, 1);
        qry.setParameter(row_nr, 2);
        return true;
    }
    /**
     * Binds only company_id and type_id to match the two placeholders of getFullIteratorString, so
     * iterating returns every row_nr under one expense type.
     */
    protected boolean bindFullIterator(DbBaseQuery qry, errorInfo info)
    {
        qry.setParameter(company_id, 0);
        qry.setParameter(type_id, 1);
        return true;
    }
    /**
     * Reads indexes 0 to 8 in the column order of getSelectStringSTATIC; all three string columns
     * are trimmed on the way in.
     */
    protected void getDbValues(DbBaseQuery qry)
    {
        company_id =  qry.getValue(0, company_id).trim();
        type_id =  qry.getValue(1, type_id).trim();
        row_nr =  qry.getValue(2, row_nr);
        multiguest_type_id =  qry.getValue(3, multiguest_type_id);
        description =  qry.getValue(4, description).trim();
        guest_mode_allow_internal =  qry.getValue(5, guest_mode_allow_internal);
        guest_mode_allow_external =  qry.getValue(6, guest_mode_allow_external);
        guest_mode_has_external_mandatory_fields =  qry.getValue(7, guest_mode_has_external_mandatory_fields);
        sync_stamp =  qry.getValue(8, sync_stamp);
    }




    /**
     * Builds a new message from the three flags on every call; built protobuf messages are
     * immutable, so changes must go through setGuestMode.
     */
    public HrHtrData.HTRExpenseGuestsHandling getGuestMode() {

        return HrHtrData.HTRExpenseGuestsHandling.newBuilder()
                .setAllowExternal( this.guest_mode_allow_external )
                .setAllowInternal( this.guest_mode_allow_internal )
                .setHasExternalMandatoryFields( this.guest_mode_has_external_mandatory_fields )
                .build();
    }

    public void setGuestMode(HrHtrData.HTRExpenseGuestsHandling val) {
        this.guest_mode_allow_internal = val.getAllowInternal();
        this.guest_mode_allow_external = val.getAllowExternal();
        this.guest_mode_has_external_mandatory_fields = val.getHasExternalMandatoryFields();
    }

    public DbDao factoryNew() 
    {
        return new HRExpenseTypeHTRMultiGuestType();
    }
    /**
     * Resets only the data columns after the superclass reset; company_id, type_id and row_nr are
     * not touched here.
     */
    public void emptyValues()
    {
        super.emptyValues();
        this.multiguest_type_id = 0;
        this.description = "";
        this.guest_mode_allow_internal = false;
        this.guest_mode_allow_external = false;
        this.guest_mode_has_external_mandatory_fields = false;
    }

    /**
     * Copies company_id and type_id from the parent, which must be an HRExpenseTypeHTR or the cast
     * throws ClassCastException. row_nr is not set, so the caller must assign it to complete the
     * key.
     */
    public boolean SetKeyForParent(DbDao parentClass) {
        HRExpenseTypeHTR row = (HRExpenseTypeHTR) parentClass;
        this.setCompanyId(row.getCompanyId());
        this.setTypeId ( row.getTypeId());
        return true;
    }

    private void setParentKeyFromProto(  HrHtrData.HTRExpenseTypeIdent parent ) {
        this.company_id = parent.getCompanyId().trim();
        this.type_id = parent.getTypeId().trim();
    }

    /**
     * pos becomes row_nr, so a message at pos 2 under company C and type T gets the key (C, T, 2),
     * and two entries given the same pos for one parent share a key. The message's type id fills
     * multiguest_type_id; the expense type_id comes from parent.
     */
    public void fromProto(HrHtrData.HTRExpenseTypeIdent parent, int pos, HrHtrData.HTRExpenseTypeData.MultiGuestType msg ){
        setParentKeyFromProto(parent);
        this.row_nr = pos;
        this.multiguest_type_id = msg.getTypeId();
        this.description = msg.getDescription().trim();
        setGuestMode( msg.getGuestMode() );
    }

    /** GUI Adapter method **/
    public String getItemIdentityValue() {
        // Identity is the multi-guest type id as text, e.g. 7 gives "7"; row_nr plays no part.
        return String.valueOf(getMultiGuestTypeId());
    }
    /**
     * No description or subtitle is offered: both return null, and their has methods return false.
     */
    public String getItemViewDescription(Context ctx) {
        return null;
    }
    public String getItemViewTitle(Context ctx) {
        return this.getDescription();
    }
    public String getItemViewSubtitle(Context ctx) {
        return null;
    }
    public boolean hasItemViewDescription() {
        return false;
    }
    public boolean hasItemViewSubtitle() {
        return false;
    }


    /**
     * Passes the internal flag first and the external flag second; the mandatory-fields flag does
     * not affect the list.
     */
    @Override
    public List<IHTRMultiGuestCategory> listAllowedMultiGuestCategories() {
        return HTRMultiGuestCategory.list(this.guest_mode_allow_internal,
                                          this.guest_mode_allow_external );
    }

    /** GUI Filterable **/
    public String getItemViewShortTitle(Context ctx){
        return this.getDescription();
    }
    public String getFilterTarget() {
        return this.getDescription();
    }


    // statics
    public static final int getFieldCountSTATIC() {return 9;}
    public static final String getSelectStringSTATIC()
    {
        return "select company_id, type_id, row_nr, multiguest_type_id, description, guest_mode_allow_internal, guest_mode_allow_external, guest_mode_has_external_mandatory_fields, sync_stamp from expense_types_htr_multiguest_types ";
    }

    public static final String getTableNameSTATIC(){
        return "expense_types_htr_multiguest_types";
    }

    protected String getDeleteString()
    {
        return "delete from expense_types_htr_multiguest_types where company_id = ? AND  type_id = ? AND  row_nr = ? ";
    }

    protected String getExistenceQueryString()
    {
        return "select exists(select 1 from expense_types_htr_multiguest_types where company_id = ? AND  type_id = ? AND  row_nr = ?  limit 1)";
    }

    protected String getFullIteratorString()
    {
        return "select company_id, type_id, row_nr, multiguest_type_id, description, guest_mode_allow_internal, guest_mode_allow_external, guest_mode_has_external_mandatory_fields, sync_stamp from expense_types_htr_multiguest_types WHERE company_id = ? AND  type_id = ? ";
    }

    protected String getInsertString()
    {
        return "insert into expense_types_htr_multiguest_types(company_id, type_id, row_nr, multiguest_type_id, description, guest_mode_allow_internal, guest_mode_allow_external, guest_mode_has_external_mandatory_fields, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    /**
     * Same columns and order as getInsertString, so bindAllColumns serves both; replace overwrites
     * an existing row with the same key instead of failing on it.
     */
    protected String getReplaceString()
    {
        return "replace into expense_types_htr_multiguest_types(company_id, type_id, row_nr, multiguest_type_id, description, guest_mode_allow_internal, guest_mode_allow_external, guest_mode_has_external_mandatory_fields, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?)";
    }

    protected String getSelectByPrimaryKeyString()
    {
        return "select company_id, type_id, row_nr, multiguest_type_id, description, guest_mode_allow_internal, guest_mode_allow_external, guest_mode_has_external_mandatory_fields, sync_stamp from expense_types_htr_multiguest_types where company_id = ? AND  type_id = ? AND  row_nr = ? ";
    }

    protected String getUpdateString()
    {
        return "update expense_types_htr_multiguest_types set multiguest_type_id = ?,  description = ?,  guest_mode_allow_internal = ?,  guest_mode_allow_external = ?,  guest_mode_has_external_mandatory_fields = ?,  sync_stamp = ? where company_id = ? AND  type_id = ? AND  row_nr = ? ";
    }
}
