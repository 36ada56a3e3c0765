/*
 * Maps rows of the companies_document_types_htr table, keyed by company id and document type id,
 * to a syncable DAO that also serves as a list item for views. The SQL strings at the end and the
 * bind and read methods must keep their columns in the same order, because values are placed and
 * read purely by position. Records are filled from web-service JSON or from a protobuf document
 * type, and the stored type code drives the invoice, "EFA" and "NDO" checks.
 */
package com.renvalor.hrobjects.HTR;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.HTR.IHRCompanyDocumentTypeHTR;
import com.renvalor.hrprotobuf.htr.HrHtrData;
import com.renvalor.hrprotobuf.htr.HrWsHtrGetConfigTravel;

import org.json.JSONException;

public class HRCompanyDocumentTypeHTR extends DbSyncableDao implements IHRCompanyDocumentTypeHTR {
    protected String company_id;
    protected String type_id;
    protected String description;

    public static final String JSON_document_type_id = "document_type_id";
    public static final String JSON_description = "description";

    public int getFieldCount() {
        return getFieldCountSTATIC();
    }

    @Override
    public String getTableName() {
        return getTableNameSTATIC();
    }

    @Override
    public String getSelectString() {
        return getSelectStringSTATIC();
    }

    public String getCompanyId() {
        return company_id;
    }

    public void setCompanyId(String value) {
        company_id = value;
    }

    public String getTypeId() {
        return type_id;
    }

    public void setTypeId(String value) {
        type_id = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String value) {
        description = value;
    }

    /**
     * Positions 1 to 4 follow the column list of the insert and replace strings, so changing the
     * order in one requires the same change in the other.
     */
    @Override
    protected boolean bindAllColumns(DbStatement stmt, errorInfo err_info) {
        stmt.bind(company_id, 1, err_info)
            .bind(type_id, 2, err_info)
            .bind(description, 3, err_info)
            .bind(sync_stamp, 4, err_info);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo err_info) {
        // The two key columns at positions 1 and 2 match the where clauses of the delete and
        // existence strings.
        stmt.bind(company_id, 1, err_info)
            .bind(type_id, 2, err_info);
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo err_info) {
        // The update string sets the two non-key columns first and names the keys last in its
        // where clause, so this order differs from bindAllColumns.
        stmt.bind(description, 1, err_info)
            .bind(sync_stamp, 2, err_info)
            .bind(company_id, 3, err_info)
            .bind(type_id, 4, err_info);
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo err_info) {
        // Query parameters are numbered from 0 here, unlike the 1-based statement binds above.
        query.setParameter(company_id, 0);
        query.setParameter(type_id, 1);
        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo err_info) {
        // Only the company id is bound, so the full iterator lists the document types of a single
        // company.
        query.setParameter(company_id, 0);
        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery query) {
        // Columns are read in the order of every select string here; the three text columns are
        // trimmed, so padded stored values come back without surrounding spaces.
        company_id = query.getValue(0, company_id).trim();
        type_id = query.getValue(1, type_id).trim();
        description = query.getValue(2, description).trim();
        sync_stamp = query.getValue(3, sync_stamp);
    }

    @Override
    public DbDao factoryNew() {
        return new HRCompanyDocumentTypeHTR();
    }

    @Override
    public void emptyValues() {
        super.emptyValues();
        // After the base reset, description is set to an empty string rather than left null.
        description = "";
    }

    public void fromWebServiceValues(JSONObjectExt values,String company_id) throws JSONException {
        setCompanyId(company_id);
        // Values are stored as sent, without the trimming that fromProto applies.
        type_id = values.getString(JSON_document_type_id);
        description = values.getString(JSON_description);
    }

    public void fromProto(HrWsHtrGetConfigTravel.GetConfigTravelResponse.Company.DocumentType proto) {
        // Sets only the type id and description, both trimmed; company_id keeps whatever value it
        // already had, so the caller sets it separately.
        type_id = proto.getId().trim();
        description = proto.getDescription().trim();
    }

    @Override
    public HrHtrData.HTRDocumentTypeIdent getIdent() {
        // Protobuf builder setters reject null, so this throws NullPointerException unless both
        // company_id and type_id are set.
        return HrHtrData.HTRDocumentTypeIdent.newBuilder()
                .setCompanyId(company_id)
                .setTypeId(type_id)
                .build();
    }

    @Override
    public String getItemViewTitle(Context ctx) {
        return description;
    }

    @Override
    public String getFilterTarget() {
        return description;
    }

    @Override
    public String getItemIdentityValue() {
        // The identity string is the hash of the ident message, so two records with the same
        // company and type id produce the same value.
        return String.valueOf(getIdent().hashCode());
    }

    @Override
    public String getItemViewShortTitle(Context ctx) {
        return description;
    }

    public boolean isInvoice() {
        return StringUtilities.Equal(type_id, "FAT");
    }

    public boolean isFatturaElettronica() {
        return StringUtilities.Equal(type_id, "EFA");
    }

    public boolean isUnspecified() {
        return StringUtilities.Equal(type_id, "NDO");
    }

    public boolean hasAttachments() {
        // Every type code other than "NDO" allows attachments.
        return !isUnspecified();
    }

    public static final int getFieldCountSTATIC() {
        // Matches the four columns named in the select, insert and replace strings.
        return 4;
     } 

    public static final String getSelectStringSTATIC() {
        return "select company_id, type_id, description, sync_stamp from companies_document_types_htr ";
     } 

    public static final String getTableNameSTATIC() {
        return "companies_document_types_htr";
     } 

    @Override
    protected String getDeleteString() { 
        return "delete from companies_document_types_htr where company_id = ? AND  type_id = ? ";
    } 

    @Override
    protected String getExistenceQueryString() { 
        return "select exists(select 1 from companies_document_types_htr where company_id = ? AND  type_id = ?  limit 1)";
    } 

    @Override
    protected String getFullIteratorString() { 
        return "select company_id, type_id, description, sync_stamp from companies_document_types_htr WHERE company_id = ? ";
    } 

    @Override
    protected String getInsertString() { 
        return "insert into companies_document_types_htr(company_id, type_id, description, sync_stamp) values(?, ?, ?, ?)";
    } 

    @Override
    public boolean hasItemViewSubtitle() {
        return false;
    } 

    @Override
    public String getItemViewSubtitle(Context ctx) {
        return "";
    } 

    @Override
    public boolean hasItemViewDescription() {
        return false;
    } 

    @Override
    public String getItemViewDescription(Context ctx) {
        return "";
    } 

    @Override
    protected String getReplaceString() { 
        return "replace into companies_document_types_htr(company_id, type_id, description, sync_stamp) values(?, ?, ?, ?)";
    } 

    @Override
    protected String getSelectByPrimaryKeyString() { 
        return "select company_id, type_id, description, sync_stamp from companies_document_types_htr where company_id = ? AND  type_id = ? ";
    } 

    @Override
    protected String getUpdateString() { 
        return "update companies_document_types_htr set description = ?,  sync_stamp = ? where company_id = ? AND  type_id = ? ";
    } 

} //End Of public class HRCompanyDocumentTypeHTR
