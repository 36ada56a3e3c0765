/*
 * Maps rows of the htr_biohazard_levels table to Java fields and exposes risk level, HTML text and
 * DMS id through IHTRBiohazardTravelLevel. Unlike the location-keyed tables, a row is identified
 * by row_uid alone. Country, city, row number and company are therefore ordinary columns,
 * rewritten by update. The full iterator has no filter and binds nothing, so it walks the whole
 * table. Column order is shared by the column list, insert, replace and getDbValues.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.HTR.IHTRBiohazardTravelLevel;

import java.util.Arrays;

public abstract class HTRBiohazardTravelLevelDAO extends DbSyncableDao implements IHTRBiohazardTravelLevel
{
    /**
     * row_uid is the whole key: the only WHERE column in delete, existence, select and update, and
     * the only field used by equals, hashCode and toString.
     */
    protected String row_uid;
    protected String country_id;
    protected String city_id;
    protected int row_nr;
    protected String company_id;
    /**
     * Start and end dates default to HRDate.zero() after emptyValues rather than null.
     */
    protected IHRDate start_date;
    protected IHRDate end_date;
    protected int risk_level;
    protected String html_text;
    protected int dms_id;

    public int getFieldCount()
    {
        return getFieldCountSTATIC();
    }

    @Override
    public String getTableName()
    {
        return getTableNameSTATIC();
    }

    @Override
    public String getSelectString()
    {
        return getSelectStringSTATIC();
    }

    public static String getColumnsStringSTATIC(String prefix)
    {
        // With prefix "h", every column becomes "h.row_uid" and so on, ending in sync_stamp. A
        // null prefix yields bare names in the order getDbValues reads.
        return String.format("%1$srow_uid, %1$scountry_id, %1$scity_id, %1$srow_nr, %1$scompany_id, %1$sstart_date, %1$send_date, %1$srisk_level, %1$shtml_text, %1$sdms_id, %1$ssync_stamp ", prefix==null?"":(prefix+"."));
    }

    public static String getSelectStringSTATIC()
    {
        return "select " + getColumnsStringSTATIC(null) + " from " +
                   getTableNameSTATIC() + " ";
    }

    public String getRowUid()
    {
        return row_uid;
    }

    public void setRowUid(String rowUid)
    {
        row_uid = rowUid;
    }

    public String getCountryId()
    {
        return country_id;
    }

    public void setCountryId(String countryId)
    {
        country_id = countryId;
    }

    public String getCityId()
    {
        return city_id;
    }

    public void setCityId(String cityId)
    {
        city_id = cityId;
    }

    public int getRowNr()
    {
        return row_nr;
    }

    public void setRowNr(int rowNr)
    {
        row_nr = rowNr;
    }

    public String getCompanyId()
    {
        return company_id;
    }

    public void setCompanyId(String companyId)
    {
        company_id = companyId;
    }

    public IHRDate getStartDate()
    {
        return start_date;
    }

    public void setStartDate(IHRDate startDate)
    {
        start_date = startDate;
    }

    public IHRDate getEndDate()
    {
        return end_date;
    }

    public void setEndDate(IHRDate endDate)
    {
        end_date = endDate;
    }

    @Override
    public int getRiskLevel()
    {
        return risk_level;
    }

    public void setRiskLevel(int riskLevel)
    {
        risk_level = riskLevel;
    }

    @Override
    public String getHtmlText()
    {
        return html_text;
    }

    public void setHtmlText(String htmlText)
    {
        html_text = htmlText;
    }

    @Override
    public int getDmsId()
    {
        return dms_id;
    }

    public void setDmsId(int dmsId)
    {
        dms_id = dmsId;
    }

    @Override
    protected boolean bindAllColumns(DbStatement stmt, errorInfo err)
    {
        // Positions 1 to 11 match the column order of the insert and replace strings.
        stmt	.bind(row_uid, 1, err)
                .bind(country_id, 2, err)
                .bind(city_id, 3, err)
                .bind(row_nr, 4, err)
                .bind(company_id, 5, err)
                .bind(start_date, 6, err)
                .bind(end_date, 7, err)
                .bind(risk_level, 8, err)
                .bind(html_text, 9, err)
                .bind(dms_id, 10, err)
                .bind(sync_stamp, 11, err)
                ;
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo err)
    {
        // One placeholder only, because the delete and existence strings filter on row_uid alone.
        stmt	.bind(row_uid, 1, err)
                ;
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo err)
    {
        // Because only row_uid is the key, country, city, row number and company are updated like
        // any data column. row_uid binds last, at position 11, for the WHERE clause.
        stmt	.bind(country_id, 1, err)
                .bind(city_id, 2, err)
                .bind(row_nr, 3, err)
                .bind(company_id, 4, err)
                .bind(start_date, 5, err)
                .bind(end_date, 6, err)
                .bind(risk_level, 7, err)
                .bind(html_text, 8, err)
                .bind(dms_id, 9, err)
                .bind(sync_stamp, 10, err)
                .bind(row_uid, 11, err)
                ;
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo err)
    {
        // The single 0-based parameter fills the row_uid placeholder of the select-by-key and
        // existence strings.
        query.setParameter(row_uid, 0);
        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo err)
    {
        // The full iterator string has no placeholders, so nothing is bound and every row of the
        // table is returned.
        return true;
    }

    public void getDbValues(DbBaseQuery qry, int offset)
    {
        // Identifier strings are trimmed as they are read, but html_text is taken as stored. Any
        // leading or trailing whitespace in the markup is kept.
        row_uid = qry.getValue(offset+0, row_uid).trim();
        country_id = qry.getValue(offset+1, country_id).trim();
        city_id = qry.getValue(offset+2, city_id).trim();
        row_nr = qry.getValue(offset+3, row_nr);
        company_id = qry.getValue(offset+4, company_id).trim();
        start_date = qry.getValue(offset+5, start_date);
        end_date = qry.getValue(offset+6, end_date);
        risk_level = qry.getValue(offset+7, risk_level);
        html_text = qry.getValue(offset+8, html_text);
        dms_id = qry.getValue(offset+9, dms_id);
        sync_stamp = qry.getValue(offset+10, sync_stamp);
    }

    @Override
    public void getDbValues(DbBaseQuery qry)
    {
        getDbValues(qry, 0);
    }

    @Override
    public void emptyValues()
    {
        // Every field except row_uid is reset here, so a cleared object keeps its identity.
        super.emptyValues();
        country_id = "";
        city_id = "";
        row_nr = 0;
        company_id = "";
        start_date = HRDate.zero();
        end_date = HRDate.zero();
        risk_level = 0;
        html_text = "";
        dms_id = 0;
    }

    @Override
    public String toString()
    {
        // A one-element join, so the result is just row_uid. hashCode is therefore the hash of the
        // uid string.
        return StringUtilities.join("/", Arrays.asList(row_uid));
    }

    @Override
    public int hashCode()
    {
        return this.toString().hashCode();
    }

    @Override
    public boolean equals(Object obj)
    {
        // Two objects are equal when their row_uid values match, whatever their other columns
        // hold.
        return
            (obj instanceof HTRBiohazardTravelLevelDAO) &&
            (StringUtilities.Equal(((HTRBiohazardTravelLevelDAO)obj).row_uid, row_uid));
    }

    public static int getFieldCountSTATIC()
    {
        // Eleven is the ten fields plus sync_stamp.
        return 11;
    }

    public static String getTableNameSTATIC()
    {
        return "htr_biohazard_levels";
    }

    @Override
    protected String getDeleteString()
    {
        return "delete from htr_biohazard_levels where row_uid = ?";
    }

    @Override
    protected String getExistenceQueryString()
    {
        return "select exists(select 1 from htr_biohazard_levels where row_uid = ? limit 1)";
    }

    @Override
    protected String getFullIteratorString()
    {
        // With no WHERE clause, this selects every row in the table in the standard column order.
        return "select row_uid, country_id, city_id, row_nr, company_id, start_date, end_date, risk_level, html_text, dms_id, sync_stamp from htr_biohazard_levels";
    }

    @Override
    protected String getInsertString()
    {
        return "insert into htr_biohazard_levels(row_uid, country_id, city_id, row_nr, company_id, start_date, end_date, risk_level, html_text, dms_id, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    protected String getReplaceString()
    {
        return "replace into htr_biohazard_levels(row_uid, country_id, city_id, row_nr, company_id, start_date, end_date, risk_level, html_text, dms_id, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString()
    {
        return "select row_uid, country_id, city_id, row_nr, company_id, start_date, end_date, risk_level, html_text, dms_id, sync_stamp from htr_biohazard_levels where row_uid = ?";
    }

    @Override
    protected String getUpdateString()
    {
        // All ten non-key columns, including the location and company fields, are rewritten. Only
        // row_uid in the WHERE clause stays fixed.
        return "update htr_biohazard_levels set country_id = ?, city_id = ?, row_nr = ?, company_id = ?, start_date = ?, end_date = ?, risk_level = ?, html_text = ?, dms_id = ?, sync_stamp = ?  where row_uid = ?";
    }

}
