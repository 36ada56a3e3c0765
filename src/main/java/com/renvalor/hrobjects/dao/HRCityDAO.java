/*
 * Maps one row of the cities table, keyed by country_id and city_id, onto fields and supplies the
 * SQL and parameter binding that DbSyncableDao works with. The get...String methods return
 * statements whose placeholders the bind... methods fill, so each binder must list fields in the
 * same order as the question marks of its matching statement. Rows are read back by getDbValues,
 * which reads columns by position in the order given by getColumnsStringSTATIC. Text form, hashing
 * and equality depend only on the two key fields.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.Arrays;

public abstract class HRCityDAO
        extends DbSyncableDao
{
    protected String country_id;
    protected String city_id;
    protected String description;
    protected String region_id;
    protected String province_id;
    protected IHRDate start_date;
    protected IHRDate end_date;
    /**
     * A primitive, so it starts as false, the same value emptyValues restores.
     */
    protected boolean expired;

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

    //columns...

    public static String getColumnsStringSTATIC(String table_prefix)
    {
        // A prefix of "c" gives "c.country_id, c.city_id, ..., c.sync_stamp " so the columns can
        // be qualified inside a join, and null gives bare names. This order is the order
        // getDbValues reads, so a change here must be mirrored there and in getFieldCountSTATIC.
        return String.format("%1$scountry_id, %1$scity_id, %1$sdescription, %1$sregion_id, %1$sprovince_id, %1$sstart_date, %1$send_date, %1$sexpired, %1$ssync_stamp ", (table_prefix != null) ? (table_prefix + ".") : "");
    }

    public static String getSelectStringSTATIC()
    {
        // Selects every row with no where clause and ends with a space, so a caller can append a
        // condition directly.
        return "select " + getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + " ";
    }

    //setters and getters....

    public String getCountryId()
    {
        return country_id;
    }

    public void setCountryId(String country_id)
    {
        this.country_id = country_id;
    }

    public String getCityId()
    {
        return city_id;
    }

    public void setCityId(String city_id)
    {
        this.city_id = city_id;
    }

    public String getDescription()
    {
        return description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public String getRegionId()
    {
        return region_id;
    }

    public void setRegionId(String region_id)
    {
        this.region_id = region_id;
    }

    public String getProvinceId()
    {
        return province_id;
    }

    public void setProvinceId(String province_id)
    {
        this.province_id = province_id;
    }

    public IHRDate getStartDate()
    {
        return start_date;
    }

    public void setStartDate(IHRDate start_date)
    {
        this.start_date = start_date;
    }

    public IHRDate getEndDate()
    {
        return end_date;
    }

    public void setEndDate(IHRDate end_date)
    {
        this.end_date = end_date;
    }

    public boolean getExpired()
    {
        return expired;
    }

    public void setExpired(boolean expired)
    {
        this.expired = expired;
    }

    //virtual methods...

    @Override
    protected boolean bindAllColumns(DbStatement stmt, errorInfo info)
    {
        // Positions are 1-based and follow the column list of the insert and replace statements;
        // the method returns true whatever the binds do.
        stmt.bind(country_id, 1, info).bind(city_id, 2, info).bind(description, 3, info).bind(region_id, 4, info).bind(province_id, 5, info).bind(start_date, 6, info).bind(end_date, 7, info).bind(expired, 8, info).bind(sync_stamp, 9, info);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo info)
    {
        // Matches the key placeholders of the delete and existence statements, country first.
        stmt.bind(country_id, 1, info).bind(city_id, 2, info);
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo info)
    {
        // The update statement sets the seven non-key columns first and names the key in its where
        // clause, so the key fields come last, at positions 8 and 9.
        stmt.bind(description, 1, info).bind(region_id, 2, info).bind(province_id, 3, info).bind(start_date, 4, info).bind(end_date, 5, info).bind(expired, 6, info).bind(sync_stamp, 7, info).bind(country_id, 8, info).bind(city_id, 9, info);
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery stmt, errorInfo info)
    {
        // Query parameters are 0-based, unlike the 1-based statement binds above.
        stmt.setParameter(country_id, 0);
        stmt.setParameter(city_id, 1);
        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery stmt, errorInfo info)
    {
        // Only the country is bound, so the full iterator walks every city of one country.
        stmt.setParameter(country_id, 0);
        return true;
    }

    @Override
    public void getDbValues(DbBaseQuery stmt)
    {
        getDbValues(stmt, 0);
    }

    public void getDbValues(DbBaseQuery stmt, int firstIndex)
    {
        // firstIndex lets a row be read out of a wider result such as a join: with firstIndex 3,
        // country_id comes from column 3 and sync_stamp from column 11. The text columns are
        // trimmed of surrounding blanks.
        country_id = stmt.getValue(firstIndex + 0, country_id).trim();
        city_id = stmt.getValue(firstIndex + 1, city_id).trim();
        description = stmt.getValue(firstIndex + 2, description).trim();
        region_id = stmt.getValue(firstIndex + 3, region_id).trim();
        province_id = stmt.getValue(firstIndex + 4, province_id).trim();
        start_date = stmt.getValue(firstIndex + 5, start_date);
        end_date = stmt.getValue(firstIndex + 6, end_date);
        expired = stmt.getValue(firstIndex + 7, expired);
        sync_stamp = stmt.getValue(firstIndex + 8, sync_stamp);
    }

    @Override
    public void emptyValues()
    {
        super.emptyValues();
        // Key fields are not touched in this override; the dates become HRDate.zero() rather than
        // null.
        description = "";
        region_id = "";
        province_id = "";
        start_date = HRDate.zero();
        end_date = HRDate.zero();
        expired = false;
    }

    @Override
    public String toString()
    {
        // The key joined with a slash, so country "IT" and city "058" give "IT/058".
        return StringUtilities.join("/", Arrays.asList(country_id, city_id));
    }

    @Override
    public int hashCode()
    {
        // Built from the same two key fields that equals compares.
        return toString().hashCode();
    }

    @Override
    public boolean equals(Object o)
    {
        // Any HRCityDAO, subclasses included, compares by the two key fields alone; description,
        // dates and the rest are ignored.
        if (o instanceof HRCityDAO)
        {
            HRCityDAO other = (HRCityDAO)o;
            return StringUtilities.Equal(other.country_id, country_id) && StringUtilities.Equal(other.city_id, city_id);
        }
        return false;
    }

    public static int getFieldCountSTATIC()
    {
        // Must equal the number of columns in the lists above and of binds in bindAllColumns.
        return 9;
    }

    public static String getTableNameSTATIC()
    {
        return "cities";
    }

    @Override
    protected String getDeleteString()
    {
        return "delete from cities where country_id = ? AND city_id = ?";
    }

    @Override
    protected String getExistenceQueryString()
    {
        return "select exists(select 1 from cities where country_id = ? AND city_id = ? limit 1)";
    }

    @Override
    protected String getFullIteratorString()
    {
        // Same column order as getColumnsStringSTATIC, so getDbValues can read its rows;
        // bindFullIterator fills the single placeholder.
        return "select country_id, city_id, description, region_id, province_id, start_date, end_date, expired, sync_stamp from cities WHERE country_id = ?";
    }

    @Override
    protected String getInsertString()
    {
        return "insert into cities(country_id, city_id, description, region_id, province_id, start_date, end_date, expired, sync_stamp) values(?,?,?,?,?,?,?,?,?)";
    }

    @Override
    protected String getReplaceString()
    {
        // Same nine columns and binding as the insert, but replace into overwrites a row that
        // already has the key instead of failing.
        return "replace into cities(country_id, city_id, description, region_id, province_id, start_date, end_date, expired, sync_stamp) values(?,?,?,?,?,?,?,?,?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString()
    {
        return "select country_id, city_id, description, region_id, province_id, start_date, end_date, expired, sync_stamp from cities where country_id = ? AND city_id = ?";
    }

    @Override
    protected String getUpdateString()
    {
        return "update cities set description = ?, region_id = ?, province_id = ?, start_date = ?, end_date = ?, expired = ?, sync_stamp = ?  where country_id = ? AND city_id = ?";
    }
}
