/*
 * Maps one driving-licence record between the drivers table and a DbSyncableDao subclass, keyed by
 * company and subject ids, and the base class calls the bind methods and SQL strings defined here.
 * Each bind method must list values in the placeholder order of its paired SQL string, and
 * getDbValues reads the ten columns at fixed positions in the order of the select string. Records
 * can also be filled from a web-service JSON object whose keys differ from the column names.
 * Unlike the car version class it has no offset reader, so it cannot decode a block inside a
 * joined row.
 */
package com.renvalor.hrobjects.HCF;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import org.json.JSONException;

public class HRDriver extends DbSyncableDao {
    public static final String JSON_ARRAY = "drivers";

    public final static String JSON_sbj_company_id = "sbj_company_id";
    protected String sbj_company_id;

    public final static String JSON_subject_id = "subject_id";
    protected String subject_id;

    /**
     * The JSON keys spell license, while the licence_type and licence_number fields and columns
     * spell licence; each string must stay as written to match its source.
     */
    public final static String JSON_licence_type = "license_type";
    protected String licence_type;

    public final static String JSON_licence_number = "license_number";
    protected String licence_number;

    public final static String JSON_license_release_date = "license_rel_date";
    /**
     * The date fields hold IHRDate values; emptyValues sets them to HRDate.zero(), and getDbValues
     * reads them without trimming.
     */
    protected IHRDate license_release_date;

    public final static String JSON_license_expiration_date = "license_exp_date";
    protected IHRDate license_expiration_date;

    /**
     * The JSON key license_state fills license_country, so country data arrives under that key.
     */
    public final static String JSON_license_country = "license_state";
    protected String license_country;

    public final static String JSON_license_city = "license_city";
    protected String license_city;

    public final static String JSON_license_issuer = "license_issuer";
    protected String license_issuer;


    @Override
    public String getTableName() {
        return this.getTableNameSTATIC();
    }

    @Override
    public String getSelectString() {
        return this.getSelectStringSTATIC();
    }

    public String getSbjCompanyId() {
        return sbj_company_id;
    }

    public void setSbjCompanyId(String inSbj_company_id) {
        sbj_company_id = inSbj_company_id;
    }

    public String getSubjectId() {
        return subject_id;
    }

    public void setSubjectId(String inSubject_id) {
        subject_id = inSubject_id;
    }

    public String getLicenceType() {
        return licence_type;
    }

    public void setLicenceType(String inLicence_type) {
        licence_type = inLicence_type;
    }

    public String getLicenceNumber() {
        return licence_number;
    }

    public void setLicenceNumber(String inLicence_number) {
        licence_number = inLicence_number;
    }

    public IHRDate getLicenseReleaseDate() {
        return license_release_date;
    }

    public void setLicenseReleaseDate(IHRDate inLicense_release_date) {
        license_release_date = inLicense_release_date;
    }

    public IHRDate getLicenseExpirationDate() {
        return license_expiration_date;
    }

    public void setLicenseExpirationDate(IHRDate inLicense_expiration_date) {
        license_expiration_date = inLicense_expiration_date;
    }

    public String getLicenseCountry() {
        return license_country;
    }

    public void setLicenseCountry(String inLicense_country) {
        license_country = inLicense_country;
    }

    public String getLicenseCity() {
        return license_city;
    }

    public void setLicenseCity(String inLicense_city) {
        license_city = inLicense_city;
    }

    public String getLicenseIssuer() {
        return license_issuer;
    }

    public void setLicenseIssuer(String inLicense_issuer) {
        license_issuer = inLicense_issuer;
    }



    @Override
    protected boolean bindAllColumns(DbStatement inQuery, errorInfo inError) {
        // Ten one-based positions follow the column list of getInsertString and getReplaceString,
        // with the keys first and sync_stamp last.
        inQuery.bind(sbj_company_id, 1, inError)
                .bind(subject_id, 2, inError)
                .bind(licence_type, 3, inError)
                .bind(licence_number, 4, inError)
                .bind(license_release_date, 5, inError)
                .bind(license_expiration_date, 6, inError)
                .bind(license_country, 7, inError)
                .bind(license_city, 8, inError)
                .bind(license_issuer, 9, inError)
                .bind(sync_stamp, 10, inError);


        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement inQuery, errorInfo inError) {
        // Fills positions 1 and 2 with the key, which is the shape of the key-only strings such as
        // getDeleteString.
        inQuery.bind(sbj_company_id, 1, inError)
                .bind(subject_id, 2, inError);

        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement inQuery, errorInfo inError) {
        // The seven licence columns and sync_stamp take positions 1 to 8 and the key takes 9 and
        // 10, matching getUpdateString, so an update never changes the key columns.
        inQuery.bind(licence_type, 1, inError)
                .bind(licence_number, 2, inError)
                .bind(license_release_date, 3, inError)
                .bind(license_expiration_date, 4, inError)
                .bind(license_country, 5, inError)
                .bind(license_city, 6, inError)
                .bind(license_issuer, 7, inError)
                .bind(sync_stamp, 8, inError)

                .bind(sbj_company_id, 9, inError)
                .bind(subject_id, 10, inError);

        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery inQuery, errorInfo inError) {
        // Zero-based query parameters, in the same key order as the where clause of
        // getSelectByPrimaryKeyString.
        inQuery.setParameter(sbj_company_id, 0);
        inQuery.setParameter(subject_id, 1);

        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery inQuery, errorInfo inError) {
        // Only the company id is bound, matching the single placeholder of getFullIteratorString,
        // so iteration returns every driver of one company.
        inQuery.setParameter(sbj_company_id, 0);

        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery inDB) {
        // Positions 0 to 9 are fixed and must follow the column order of getSelectStringSTATIC.
        // String values are trimmed, while the dates and sync_stamp are stored as read.
        sbj_company_id = inDB.getValue(0, sbj_company_id).trim();
        subject_id = inDB.getValue(1, subject_id).trim();
        licence_type = inDB.getValue(2, licence_type).trim();
        licence_number = inDB.getValue(3, licence_number).trim();
        license_release_date = inDB.getValue(4, license_release_date);
        license_expiration_date = inDB.getValue(5, license_expiration_date);
        license_country = inDB.getValue(6, license_country).trim();
        license_city = inDB.getValue(7, license_city).trim();
        license_issuer = inDB.getValue(8, license_issuer).trim();

        sync_stamp = inDB.getValue(9, sync_stamp);
    }

    @Override
    public DbDao factoryNew() {
        return new HRDriver();
    }


    @Override
    public void emptyValues() {
        // After the base reset, the licence fields become empty strings and both dates become
        // HRDate.zero(); this method does not touch the two key fields.
        super.emptyValues();

        licence_type = "";
        licence_number = "";
        license_release_date = HRDate.zero();
        license_expiration_date = HRDate.zero();
        license_country = "";
        license_city = "";
        license_issuer = "";
    }


    /**
     * Reads nine fields, the dates through getHRDate, and does not take sync_stamp from JSON. If a
     * later key throws the declared JSONException, the fields assigned before it keep their new
     * values.
     */
    public void fromWebServiceValues(JSONObjectExt jsonObj) throws JSONException {
        sbj_company_id = jsonObj.getString(JSON_sbj_company_id);
        subject_id = jsonObj.getString(JSON_subject_id);
        licence_type = jsonObj.getString(JSON_licence_type);
        licence_number = jsonObj.getString(JSON_licence_number);
        license_release_date = jsonObj.getHRDate(JSON_license_release_date);
        license_expiration_date = jsonObj.getHRDate(JSON_license_expiration_date);
        license_country = jsonObj.getString(JSON_license_country);
        license_city = jsonObj.getString(JSON_license_city);
        license_issuer = jsonObj.getString(JSON_license_issuer);
    }


  	static final public String getSelectStringSTATIC()
	{
	    String query_string =
			"select sbj_company_id, subject_id, licence_type, licence_number, license_release_date, license_expiration_date, license_country, license_city, license_issuer, sync_stamp from drivers ";

	    return query_string;
	}



	static final public String getTableNameSTATIC()
	{
		return "drivers";
	}

	@Override
	protected String getDeleteString()
	{
		return "delete from drivers where sbj_company_id = ? AND  subject_id = ? ";
	}

	@Override
	protected String getExistenceQueryString()
	{
		return "select exists(select 1 from drivers where sbj_company_id = ? AND  subject_id = ?  limit 1)";
	}

	@Override
	protected String getFullIteratorString()
	{
		// Filters on company alone, so one call can return many rows.
		return "select sbj_company_id, subject_id, licence_type, licence_number, license_release_date, license_expiration_date, license_country, license_city, license_issuer, sync_stamp from drivers WHERE sbj_company_id = ? ";
	}

	@Override
	protected String getInsertString()
	{
		return "insert into drivers(sbj_company_id, subject_id, licence_type, licence_number, license_release_date, license_expiration_date, license_country, license_city, license_issuer, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getReplaceString()
	{
		// REPLACE takes the same ten values as the insert, and in the dialects that accept it, it
		// overwrites any row with the same key.
		return "replace into drivers(sbj_company_id, subject_id, licence_type, licence_number, license_release_date, license_expiration_date, license_country, license_city, license_issuer, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)";
	}

	@Override
	protected String getSelectByPrimaryKeyString()
	{
		return "select sbj_company_id, subject_id, licence_type, licence_number, license_release_date, license_expiration_date, license_country, license_city, license_issuer, sync_stamp from drivers where sbj_company_id = ? AND  subject_id = ? ";
	}

	@Override
	protected String getUpdateString()
	{
		// The set list and the where list together give ten placeholders, which bindForFullUpdate
		// fills.
		return "update drivers set licence_type = ?,  licence_number = ?,  license_release_date = ?,  license_expiration_date = ?,  license_country = ?,  license_city = ?,  license_issuer = ?,  sync_stamp = ? where sbj_company_id = ? AND  subject_id = ? ";
	}
}
