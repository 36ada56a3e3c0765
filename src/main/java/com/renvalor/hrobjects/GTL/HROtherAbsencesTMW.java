/*
 * DAO for a company's "other absence" reason: the key is company id plus HR reason id, with a
 * description and the sync stamp. Rows are filled from JSON or protobuf, then the DbSyncableDao
 * base runs the SQL strings below through the bind methods. Each bind method's positional order
 * must match the placeholder order of its SQL string. The full iterator is scoped to one company,
 * so company_id has to be set before iterating.
 */
package com.renvalor.hrobjects.GTL;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrprotobuf.gtl.HrOtherAbsencesGtlTmw;

import org.json.JSONException;

public class HROtherAbsencesTMW extends DbSyncableDao {

    public static final String JSON_OTHER_ABSENCES = "other_abs";

    /**
     * JSON field names read by fromWebServiceValues.
     */
    private static final String JSON_company_id = "idcompany";
    private static final String JSON_hr_reason_id = "idcaus";
    private static final String JSON_description = "dscaus";
  

	protected String company_id;
    protected String hr_reason_id;
    protected String description;

  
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

    public void setCompanyId(String company_id) {
        this.company_id = company_id;
    }
    
    public String getHrReasonId() {
        return hr_reason_id;
    }

    public void setHrReasonId(String hr_reason_id) {
        this.hr_reason_id = hr_reason_id;
    }
    
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }


    @Override
    protected boolean bindAllColumns(DbStatement stmt, errorInfo err) {
        // Placeholders 1 to 4 follow the column list of both the insert and the replace strings:
        // company_id, hr_reason_id, description, sync_stamp.
        stmt.bind(company_id, 1, err)
                .bind(hr_reason_id, 2, err)
                .bind(description, 3, err)
                .bind(sync_stamp, 4, err);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo err) {
        // Binds the two key columns in the where-clause order of the delete and existence strings.
        stmt.bind(company_id, 1, err)
        .bind(hr_reason_id, 2, err);
    
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo err) {
        // The update string sets description and sync_stamp first, so the key columns come last as
        // placeholders 3 and 4.
        stmt.bind(description, 1, err)
                .bind(sync_stamp, 2, err)
                .bind(company_id, 3, err)
                .bind(hr_reason_id, 4, err);
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo err) {
        // Query parameters are zero-based here, unlike the one-based statement binds above.
        query.setParameter(company_id, 0);
        query.setParameter(hr_reason_id, 1);
        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo err) {
        // Only company_id is bound because the full iterator filters by company alone.
        query.setParameter(company_id, 0);
        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery query) {
        // Column indexes follow the select order of the select strings; the three text values are
        // trimmed, so keys compare without surrounding blanks.
        company_id = query.getValue(0, company_id).trim();
        hr_reason_id = query.getValue(1, hr_reason_id).trim();
        description = query.getValue(2, description).trim();
        sync_stamp = query.getValue(3, sync_stamp);
    }

    @Override
    public DbDao factoryNew() {
        return new HROtherAbsencesTMW();
    }
	
	@Override
	public void emptyValues() {
		// Beyond the base reset only description is set, to an empty string.
		super.emptyValues();
		description = "";
	}

    /**
     * Reads the three fields by key and may throw JSONException, as declared; unlike fromProto the
     * values are not trimmed and sync_stamp is left untouched.
     */
    public void fromWebServiceValues(JSONObjectExt obj) throws JSONException {
        company_id = obj.getString(JSON_company_id);
        hr_reason_id = obj.getString(JSON_hr_reason_id);
        description = obj.getString(JSON_description);
    }

    public void fromProto(HrOtherAbsencesGtlTmw.OtherAbsenceData obj) {
		// Company id comes from the nested employee message; all three values are trimmed, unlike
		// the JSON path.
		company_id = obj.getEmployee().getCompanyId().trim();
		hr_reason_id = obj.getHrReasonId().trim();
		description = obj.getHrReasonDescription().trim();
	}
    //**************************************************** STATIC *****************************************************************
    public static final String getSelectStringSTATIC() {
        return "select company_id, hr_reason_id, description, " +
                "sync_stamp from other_absences_gtl_tmw ";
    }

    public static final String getTableNameSTATIC() {
        return "other_absences_gtl_tmw";
    }

    @Override
    protected String getDeleteString() {
        // Delete, existence and select-by-key strings all filter on the same two key columns,
        // bound by bindStatementByPrimaryKey or bindQueryByPrimaryKey.
        return "delete from other_absences_gtl_tmw where company_id = ? " +
        " AND  hr_reason_id = ? ";
    }

    @Override
    protected String getExistenceQueryString() {
        return "select exists(select 1 from other_absences_gtl_tmw where " +
                "company_id = ? " +
         " AND  hr_reason_id = ?  limit 1)";
    }

    @Override
    protected String getFullIteratorString() {
        return "select company_id, hr_reason_id, description, sync_stamp from other_absences_gtl_tmw WHERE " +
                "company_id = ? ";
    }

    @Override
    protected String getInsertString() {
        return "insert into other_absences_gtl_tmw(" +
                "company_id, hr_reason_id, description, sync_stamp) values(?, ?, ?, ?)";
    }

    @Override
    protected String getReplaceString() {
        // replace into removes any row with the same key before inserting, so it works for both
        // new and existing reasons.
        return "replace into other_absences_gtl_tmw(" +
        "company_id, hr_reason_id, description, sync_stamp) values(?, ?, ?, ?)";
    }
    
    @Override
    protected String getSelectByPrimaryKeyString() {
        return "select company_id, hr_reason_id, description, sync_stamp from other_absences_gtl_tmw where " +
                "company_id = ? " +
                " AND  hr_reason_id = ? ";
    }

    @Override
    protected String getUpdateString() {
        return "update other_absences_gtl_tmw set " +
                "description = ?, " + 
                " sync_stamp = ? " +
                "where company_id = ? " +
                " AND  hr_reason_id = ? ";
    }

}
