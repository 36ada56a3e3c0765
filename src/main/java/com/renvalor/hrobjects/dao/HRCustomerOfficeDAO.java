/*
 * Maps one row of the customers_offices table onto protected fields and supplies, through
 * overrides of DbSyncableDao, the SQL text and the parameter bindings for insert, replace, update,
 * delete, existence, select-by-key and iteration. The key is company_id, customer_id and
 * office_id, in that order, and every key-based string and binder uses that order. The iterator
 * filters only on company_id and customer_id, so it returns all offices of one customer. Bind
 * positions must match the placeholder order of the matching SQL string, and getDbValues reads
 * columns in the same order as the select lists.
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

/// <para>
/// Contains data records for customer offices [customers_offices]
/// </para>
public abstract class HRCustomerOfficeDAO extends DbSyncableDao
{
	public HRCustomerOfficeDAO()
	{
		super();
	}
	
	/// <summary>
	/// Number of columns
	/// </summary>
	public int getFieldCount()
	{
		return getFieldCountSTATIC();
	}

	/// <summary>
	/// Table name [customers_offices]
	/// </summary>
	@Override
	public String getTableName()
	{
		return getTableNameSTATIC();
	}

	/// <summary>
	/// Base select string
	/// </summary>
	@Override
	public String getSelectString()
	{
		return getSelectStringSTATIC();
	}

	/// <summary>
	/// Comma separated columns string
	/// </summary>
	public static String getColumnsStringSTATIC(String tablePrefix)
	{
		// The %1$s index reuses the single prefix argument for every column. For example, prefix
		// "o" gives "o.company_id, o.customer_id, ..." and null gives bare names. The list holds
		// 15 columns, the value returned by getFieldCountSTATIC.
		return String.format("%1$scompany_id, %1$scustomer_id, %1$soffice_id, %1$soffice_desc, %1$soffice_address, %1$saddress, %1$sstreet_nr, %1$szip_code, %1$scountry_id, %1$scity_id, %1$scoordinates_value, %1$sstart_date, %1$send_date, %1$sis_htr, %1$ssync_stamp ", (tablePrefix != null) ? tablePrefix + "." : "");
	}


	/// <summary>
	/// Base Select string
	/// </summary>
	public static String getSelectStringSTATIC()
	{
		// With a null prefix the columns carry no table qualifier. The string ends in a space so a
		// caller can append a where clause directly.
		return "select " +getColumnsStringSTATIC(null) + " from " + getTableNameSTATIC() + " ";
	}

	/**
	 * First key column. Key fields are not reset by emptyValues, so a cleared record keeps its
	 * identity.
	 */
	protected String company_id;
	/// <summary>
	/// Company
	/// </summary>
	public String getCompanyId()
	{
		return company_id;
	}
	public void setCompanyId(String inVal)
	{
		company_id = inVal;
	}

	protected String customer_id;
	/// <summary>
	/// Customer
	/// </summary>
	public String getCustomerId()
	{
		return customer_id;
	}
	public void setCustomerId(String inVal)
	{
		customer_id = inVal;
	}

	protected String office_id;
	/// <summary>
	/// Customer office
	/// </summary>
	public String getOfficeId()
	{
		return office_id;
	}
	public void setOfficeId(String inVal)
	{
		office_id = inVal;
	}

	protected String office_desc;
	/// <summary>
	/// Customer office description
	/// </summary>
	public String getOfficeDesc()
	{
		return office_desc;
	}
	public void setOfficeDesc(String inVal)
	{
		office_desc = inVal;
	}

	protected String office_address;
	/// <summary>
	/// Customer address
	/// </summary>
	public String getOfficeAddress()
	{
		return office_address;
	}
	public void setOfficeAddress(String inVal)
	{
		office_address = inVal;
	}

	protected String address;
	/// <summary>
	/// Address 
	/// </summary>
	public String getAddress()
	{
		return address;
	}
	public void setAddress(String inVal)
	{
		address = inVal;
	}

	protected String street_nr;
	/// <summary>
	/// Street number
	/// </summary>
	public String getStreetNr()
	{
		return street_nr;
	}
	public void setStreetNr(String inVal)
	{
		street_nr = inVal;
	}

	protected String zip_code;
	/// <summary>
	/// Zip code
	/// </summary>
	public String getZipCode()
	{
		return zip_code;
	}
	public void setZipCode(String inVal)
	{
		zip_code = inVal;
	}

	protected String country_id;
	/// <summary>
	/// Country
	/// </summary>
	public String getCountryId()
	{
		return country_id;
	}
	public void setCountryId(String inVal)
	{
		country_id = inVal;
	}

	protected String city_id;
	/// <summary>
	/// City
	/// </summary>
	public String getCityId()
	{
		return city_id;
	}
	public void setCityId(String inVal)
	{
		city_id = inVal;
	}

	protected String coordinates_value;
	/// <summary>
	/// Coordinates
	/// </summary>
	public String getCoordinatesValue()
	{
		return coordinates_value;
	}
	public void setCoordinatesValue(String inVal)
	{
		coordinates_value = inVal;
	}

	/**
	 * Dates use IHRDate rather than String. emptyValues sets them to HRDate.zero() rather than an
	 * empty string.
	 */
	protected IHRDate start_date;
	/// <summary>
	/// Start date
	/// </summary>
	public IHRDate getStartDate()
	{
		return start_date;
	}
	public void setStartDate(IHRDate inVal)
	{
		start_date = inVal;
	}

	protected IHRDate end_date;
	/// <summary>
	/// End date
	/// </summary>
	public IHRDate getEndDate()
	{
		return end_date;
	}
	public void setEndDate(IHRDate inVal)
	{
		end_date = inVal;
	}

	protected boolean is_htr;
	/// <summary>
	/// Definitesse sede stranieri
	/// </summary>
	public boolean getIsHtr()
	{
		return is_htr;
	}
	public void setIsHtr(boolean inVal)
	{
		is_htr = inVal;
	}

	/// <summary>
	/// Bind all columns to statement
	/// </summary>
	@Override
	protected boolean bindAllColumns(DbStatement dbStatement, errorInfo pErrorInfo)
	{
		// Positions 1 to 15 follow the column order of getInsertString and getReplaceString.
		// sync_stamp is inherited and goes last. Adding a column means changing this chain, those
		// strings, the select strings, getDbValues and getFieldCountSTATIC together.
		dbStatement.bind(company_id,1, pErrorInfo).bind(customer_id,2, pErrorInfo).bind(office_id,3, pErrorInfo).bind(office_desc,4, pErrorInfo).bind(office_address,5, pErrorInfo).bind(address,6, pErrorInfo).bind(street_nr,7, pErrorInfo).bind(zip_code,8, pErrorInfo).bind(country_id,9, pErrorInfo).bind(city_id,10, pErrorInfo).bind(coordinates_value,11, pErrorInfo).bind(start_date,12, pErrorInfo).bind(end_date,13, pErrorInfo).bind(is_htr,14, pErrorInfo).bind(sync_stamp,15, pErrorInfo);
		return true;
	}

	/// <summary>
	/// Bind primary key to statement
	/// </summary>
	@Override
	protected boolean bindStatementByPrimaryKey(DbStatement dbStatement, errorInfo pErrorInfo)
	{
		// Fills the three placeholders of the key-only strings such as getDeleteString.
		// DbStatement positions start at 1, while the DbBaseQuery parameters below start at 0.
		dbStatement.bind(company_id,1, pErrorInfo).bind(customer_id,2, pErrorInfo).bind(office_id,3, pErrorInfo);
		return true;
	}

	/// <summary>
	/// Bind for full update
	/// </summary>
	@Override
	protected boolean bindForFullUpdate(DbStatement dbStatement, errorInfo pErrorInfo)
	{
		// The twelve non-key values fill the SET clause of getUpdateString at positions 1 to 12.
		// The key fills its WHERE clause at 13 to 15, so this update never changes key columns.
		dbStatement.bind(office_desc,1, pErrorInfo).bind(office_address,2, pErrorInfo).bind(address,3, pErrorInfo).bind(street_nr,4, pErrorInfo).bind(zip_code,5, pErrorInfo).bind(country_id,6, pErrorInfo).bind(city_id,7, pErrorInfo).bind(coordinates_value,8, pErrorInfo).bind(start_date,9, pErrorInfo).bind(end_date,10, pErrorInfo).bind(is_htr,11, pErrorInfo).bind(sync_stamp,12, pErrorInfo).bind(company_id,13, pErrorInfo).bind(customer_id,14, pErrorInfo).bind(office_id,15, pErrorInfo);
		return true;
	}

	/// <summary>
	/// Bind query by primary key
	/// </summary>
	@Override
	protected boolean bindQueryByPrimaryKey(DbBaseQuery dbQuery, errorInfo pErrorInfo)
	{
		// DbBaseQuery parameters are indexed from 0. This fills the three key placeholders of
		// getSelectByPrimaryKeyString and getExistenceQueryString.
		dbQuery.setParameter(company_id, 0);
		dbQuery.setParameter(customer_id, 1);
		dbQuery.setParameter(office_id, 2);
		return true;
	}

	/// <summary>
	/// Bind query by full iterator
	/// </summary>
	@Override
	protected boolean bindFullIterator(DbBaseQuery dbQuery, errorInfo pErrorInfo)
	{
		// Only two parameters, because getFullIteratorString filters on company and customer and
		// not on office.
		dbQuery.setParameter(company_id, 0);
		dbQuery.setParameter(customer_id, 1);
		return true;
	}

	/// <summary>
	/// Read values from DB queries. Might be overridden in derived classes to handle custom DB queries.
	/// </summary>
	/// <param name="dbQuery"></param>
	/// <param name="firstColumn"></param>
	public void getDbValues(DbBaseQuery dbQuery, int firstColumn)
	{
		// Each read takes the column at firstColumn and then advances it, so the order here must
		// match the select lists. firstColumn lets a query that places other columns first read
		// this record from an offset: with firstColumn 3, company_id comes from column 3 and
		// sync_stamp from column 17. trim drops surrounding whitespace from text values.
		company_id =dbQuery.getValue(firstColumn++,company_id).trim();
		customer_id =dbQuery.getValue(firstColumn++,customer_id).trim();
		office_id =dbQuery.getValue(firstColumn++,office_id).trim();
		office_desc =dbQuery.getValue(firstColumn++,office_desc).trim();
		office_address =dbQuery.getValue(firstColumn++,office_address).trim();
		address =dbQuery.getValue(firstColumn++,address).trim();
		street_nr =dbQuery.getValue(firstColumn++,street_nr).trim();
		zip_code =dbQuery.getValue(firstColumn++,zip_code).trim();
		country_id =dbQuery.getValue(firstColumn++,country_id).trim();
		city_id =dbQuery.getValue(firstColumn++,city_id).trim();
		coordinates_value =dbQuery.getValue(firstColumn++,coordinates_value).trim();
		start_date =dbQuery.getValue(firstColumn++,start_date);
		end_date =dbQuery.getValue(firstColumn++,end_date);
		is_htr =dbQuery.getValue(firstColumn++,is_htr);
		sync_stamp = dbQuery.getValue(firstColumn++,sync_stamp);
	}

	/// <summary>
	/// Base overload
	/// </summary>
	/// <param name="dbQuery"></param>
	@Override
	public void getDbValues(DbBaseQuery dbQuery)
	{
		// Starts at column 0, which matches the strings returned by getSelectString,
		// getFullIteratorString and getSelectByPrimaryKeyString, since each lists this record's
		// columns first.
		getDbValues(dbQuery,0);
	}

	/// <summary>
	/// Set all values to empty
	/// </summary>
	@Override
	public void emptyValues()
	{
		// Only non-key columns are cleared here. Text becomes "", dates become the zero date and
		// is_htr becomes false, while the three key fields keep their values.
		super.emptyValues();
		office_desc ="";
		office_address ="";
		address ="";
		street_nr ="";
		zip_code ="";
		country_id ="";
		city_id ="";
		coordinates_value ="";
		start_date = HRDate.zero();
		end_date = HRDate.zero();
		is_htr =false;
	}

	/// <summary>
	/// String conversion
	/// </summary>
	@Override
	public String toString()
	{
		// Joins only the key with "/", so company "C1", customer "K7" and office "O2" give
		// "C1/K7/O2". Non-key fields do not affect the result.
		return StringUtilities.join("/", Arrays.asList(  new String[]{company_id, customer_id, office_id} ) );
	}

	/// <summary>
	/// Hashcode
	/// </summary>
	@Override
	public int hashCode()
	{
		// Derived from the key string, so two records that equal() calls equal give the same hash,
		// and changing a non-key field does not move the record within a hash set.
		return this.toString().hashCode();
	}

	/// <summary>
	/// Equality
	/// </summary>
	@Override
	public boolean equals(Object i_other)
	{
		// instanceof returns false for null, and it lets records of different subclasses compare
		// equal when their three key fields match.
		if (i_other instanceof HRCustomerOfficeDAO)
		{
			HRCustomerOfficeDAO other = (HRCustomerOfficeDAO)i_other;
			return StringUtilities.Equal(other.company_id,company_id) && StringUtilities.Equal(other.customer_id,customer_id) && StringUtilities.Equal(other.office_id,office_id);
		}
		return false;
	}

	/// <summary>
	/// Number of columns
	/// </summary>
	public static int getFieldCountSTATIC()
	{
		// Must equal the number of columns in getColumnsStringSTATIC and the number of values read
		// by getDbValues, which is 15.
		return 15;
	}

	/// <summary>
	/// Table name
	/// </summary>
	public static String getTableNameSTATIC()
	{
		return "customers_offices";
	}


	/// <summary>
	/// Delete statement string
	/// </summary>
	@Override
	protected String getDeleteString()
	{
		// The placeholders follow the key order used by bindStatementByPrimaryKey.
		return "delete from customers_offices where company_id = ? AND customer_id = ? AND office_id = ?";
	}

	/// <summary>
	/// Exist statement string
	/// </summary>
	@Override
	protected String getExistenceQueryString()
	{
		return "select exists(select 1 from customers_offices where company_id = ? AND customer_id = ? AND office_id = ? limit 1)";
	}

	/// <summary>
	/// Full iterator statement string
	/// </summary>
	@Override
	protected String getFullIteratorString()
	{
		// Returns every office of one customer, and its two placeholders match bindFullIterator.
		return "select company_id, customer_id, office_id, office_desc, office_address, address, street_nr, zip_code, country_id, city_id, coordinates_value, start_date, end_date, is_htr, sync_stamp from customers_offices WHERE company_id = ? AND customer_id = ?";
	}

	/// <summary>
	/// Insert statement string
	/// </summary>
	@Override
	protected String getInsertString()
	{
		return "insert into customers_offices(company_id, customer_id, office_id, office_desc, office_address, address, street_nr, zip_code, country_id, city_id, coordinates_value, start_date, end_date, is_htr, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	/// <summary>
	/// Replace statement string
	/// </summary>
	@Override
	protected String getReplaceString()
	{
		// A replace statement inserts the row, first dropping any row with the same key, so it
		// needs all 15 values bound by bindAllColumns, just like the insert.
		return "replace into customers_offices(company_id, customer_id, office_id, office_desc, office_address, address, street_nr, zip_code, country_id, city_id, coordinates_value, start_date, end_date, is_htr, sync_stamp) values(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
	}

	/// <summary>
	/// Select statement string
	/// </summary>
	@Override
	protected String getSelectByPrimaryKeyString()
	{
		return "select company_id, customer_id, office_id, office_desc, office_address, address, street_nr, zip_code, country_id, city_id, coordinates_value, start_date, end_date, is_htr, sync_stamp from customers_offices where company_id = ? AND customer_id = ? AND office_id = ?";
	}

	/// <summary>
	/// Update statement string
	/// </summary>
	@Override
	protected String getUpdateString()
	{
		// Has 12 SET placeholders followed by 3 key placeholders, which gives the order
		// bindForFullUpdate must follow.
		return "update customers_offices set office_desc = ?, office_address = ?, address = ?, street_nr = ?, zip_code = ?, country_id = ?, city_id = ?, coordinates_value = ?, start_date = ?, end_date = ?, is_htr = ?, sync_stamp = ?  where company_id = ? AND customer_id = ? AND office_id = ?";
	}


}
