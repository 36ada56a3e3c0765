/*
 * Maps rows of the zipcodes table to Java fields, keyed by country, city and a row number within
 * that city. The SQL strings and the bind methods work in pairs: key placeholders are bound for
 * delete, existence and select, and all columns for insert and replace. For update, the data
 * columns are bound first and the key last. The full iterator lists every row of one country and
 * city. Identity (equals, hashCode, toString) uses only the three key fields.
 */
package com.renvalor.hrobjects.dao;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;

import java.util.Arrays;

public abstract class HRZipCodeDAO extends DbSyncableDao
{
    /**
     * country_id, city_id and row_nr are the key, so several zip code rows can exist per city,
     * told apart by row_nr.
     */
    protected String country_id;
    protected String city_id;
    protected int row_nr;
    protected String zip_code;
    protected String address;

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
        // With prefix "z" the result is "z.country_id, z.city_id, ..., z.sync_stamp ". With null
        // the names are bare. getDbValues relies on this order.
        return String.format("%1$scountry_id, %1$scity_id, %1$srow_nr, %1$szip_code, %1$saddress, %1$ssync_stamp ", prefix==null?"":(prefix+"."));
    }

    public static String getSelectStringSTATIC()
    {
        return "select " + getColumnsStringSTATIC(null) + " from " +
                   getTableNameSTATIC() + " ";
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

    public String getZipCode()
    {
        return zip_code;
    }

    public void setZipCode(String zipCode)
    {
        zip_code = zipCode;
    }

    public String getAddress()
    {
        return address;
    }

    public void setAddress(String address)
    {
        this.address = address;
    }

    @Override
    protected boolean bindAllColumns(DbStatement stmt, errorInfo err)
    {
        // Positions 1 to 6 follow the column order of the insert and replace strings.
        stmt	.bind(country_id, 1, err)
                .bind(city_id, 2, err)
                .bind(row_nr, 3, err)
                .bind(zip_code, 4, err)
                .bind(address, 5, err)
                .bind(sync_stamp, 6, err)
                ;
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo err)
    {
        stmt	.bind(country_id, 1, err)
                .bind(city_id, 2, err)
                .bind(row_nr, 3, err)
                ;
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo err)
    {
        // The update string sets zip_code, address and sync_stamp before its WHERE clause. So the
        // key fields are bound at positions 4 to 6.
        stmt	.bind(zip_code, 1, err)
                .bind(address, 2, err)
                .bind(sync_stamp, 3, err)
                .bind(country_id, 4, err)
                .bind(city_id, 5, err)
                .bind(row_nr, 6, err)
                ;
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo err)
    {
        // Query parameters are 0-based, unlike the 1-based statement binds above.
        query.setParameter(country_id, 0);
        query.setParameter(city_id, 1);
        query.setParameter(row_nr, 2);
        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo err)
    {
        // row_nr is left unbound, so the iterator yields every row number for the given country
        // and city.
        query.setParameter(country_id, 0);
        query.setParameter(city_id, 1);
        return true;
    }

    public void getDbValues(DbBaseQuery qry, int offset)
    {
        // The offset lets the six columns be read from a wider result row. String fields are
        // trimmed as they are read.
        country_id = qry.getValue(offset+0, country_id).trim();
        city_id = qry.getValue(offset+1, city_id).trim();
        row_nr = qry.getValue(offset+2, row_nr);
        zip_code = qry.getValue(offset+3, zip_code).trim();
        address = qry.getValue(offset+4, address).trim();
        sync_stamp = qry.getValue(offset+5, sync_stamp);
    }

    @Override
    public void getDbValues(DbBaseQuery qry)
    {
        getDbValues(qry, 0);
    }

    @Override
    public void emptyValues()
    {
        // Only zip_code and address are reset here; the key fields keep their values.
        super.emptyValues();
        zip_code = "";
        address = "";
    }

    @Override
    public String toString()
    {
        // For example country "NL", city "AMS" and row 3 give "NL/AMS/3". This string is also the
        // basis of hashCode.
        return StringUtilities.join("/", Arrays.asList(country_id, city_id, String.valueOf(row_nr)));
    }

    @Override
    public int hashCode()
    {
        return this.toString().hashCode();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (obj instanceof HRZipCodeDAO)
        {
            HRZipCodeDAO other = (HRZipCodeDAO)obj;
            // Compares only the key, matching the fields toString joins, so equal objects share a
            // hash code.
            return  (StringUtilities.Equal(other.country_id, country_id)) &&
                    (StringUtilities.Equal(other.city_id, city_id)) &&
                    (other.row_nr == row_nr) ;
        }
        else
        {
            return false;
        }
    }

    public static int getFieldCountSTATIC()
    {
        // Six columns: the five fields plus sync_stamp.
        return 6;
    }

    public static String getTableNameSTATIC()
    {
        return "zipcodes";
    }

    @Override
    protected String getDeleteString()
    {
        return "delete from zipcodes where country_id = ? AND city_id = ? AND row_nr = ?";
    }

    @Override
    protected String getExistenceQueryString()
    {
        return "select exists(select 1 from zipcodes where country_id = ? AND city_id = ? AND row_nr = ? limit 1)";
    }

    @Override
    protected String getFullIteratorString()
    {
        return "select country_id, city_id, row_nr, zip_code, address, sync_stamp from zipcodes WHERE country_id = ? AND city_id = ?";
    }

    @Override
    protected String getInsertString()
    {
        return "insert into zipcodes(country_id, city_id, row_nr, zip_code, address, sync_stamp) values(?,?,?,?,?,?)";
    }

    @Override
    protected String getReplaceString()
    {
        return "replace into zipcodes(country_id, city_id, row_nr, zip_code, address, sync_stamp) values(?,?,?,?,?,?)";
    }

    @Override
    protected String getSelectByPrimaryKeyString()
    {
        return "select country_id, city_id, row_nr, zip_code, address, sync_stamp from zipcodes where country_id = ? AND city_id = ? AND row_nr = ?";
    }

    @Override
    protected String getUpdateString()
    {
        // Only zip_code and address can change through update; changing a key field requires a
        // delete and an insert.
        return "update zipcodes set zip_code = ?, address = ?, sync_stamp = ?  where country_id = ? AND city_id = ? AND row_nr = ?";
    }

}
