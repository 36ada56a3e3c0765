/*
 * Maps one VAT rate record of a company between the vat_rates_htr table, protobuf messages and
 * list views. The bind methods and getDbValues follow the column order of the SQL strings at the
 * end of the class, so the key is company_id plus vat_rate_id and sync_stamp always comes last.
 * doList is the only path here that also loads the linked country, by reading the joined HRCountry
 * columns that follow the seven vat rate columns of each result row. The view and filter methods
 * fall back to an empty country text when that link was not loaded.
 */
package com.renvalor.hrobjects.HTR;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.HTR.IHRVatRateHTR;
import com.renvalor.hrobjects.HRCountry;
import com.renvalor.hrprotobuf.htr.HrHtrData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HRVatRateHTR extends DbSyncableDao implements IHRVatRateHTR
{
    protected String company_id;
    protected int vat_rate_id;
    protected String description;
    protected boolean is_tax_free;
    protected String country_id;
    protected double value;
    /**
     * The joined country, assigned only by doList in this class; it stays null for records loaded
     * by key or by full iteration, so the subtitle and filter text then use "".
     */
    HRCountry country;

    public int getFieldCount() {return getFieldCountSTATIC();}
    @Override
    public String getTableName() {return getTableNameSTATIC();}
    @Override
    public String getSelectString() {return getSelectStringSTATIC();}

    public String getCompanyId() {return company_id;}
    public void setCompanyId(String v) {company_id = v;}
    public int getVatRateId() {return vat_rate_id;}
    public void setVatRateId(int v) {vat_rate_id = v;}
    public String getDescription() {return description;}
    public void setDescription(String v) {description = v;}
    public boolean getIsTaxFree() {return is_tax_free;}
    public void setIsTaxFree(boolean v) {is_tax_free = v;}
    public String getCountryId() {return country_id;}
    public void setCountryId(String v) {country_id = v;}
    public double getValue() {return value;}
    public void setValue(double v) {value = v;}

    @Override
    protected boolean bindAllColumns(DbStatement stmt, errorInfo err_info)
    {
        // Statement positions are 1-based and follow the column list of getInsertString and
        // getReplaceString, with sync_stamp last.
        stmt
            .bind(company_id,1, err_info)
            .bind(vat_rate_id,2, err_info)
            .bind(description,3, err_info)
            .bind(is_tax_free,4, err_info)
            .bind(country_id,5, err_info)
            .bind(value,6, err_info)
            .bind(sync_stamp,7, err_info);
        return true;
    }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo err_info)
    {
        stmt
            .bind(company_id,1, err_info)
            .bind(vat_rate_id,2, err_info);
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo err_info)
    {
        // Positions 1-5 fill the set clause of getUpdateString and 6-7 its where clause, so an
        // update never rewrites the key columns.
        stmt
            .bind(description,1, err_info)
            .bind(is_tax_free,2, err_info)
            .bind(country_id,3, err_info)
            .bind(value,4, err_info)
            .bind(sync_stamp,5, err_info)
          // by pk
            .bind(company_id,6, err_info)
            .bind(vat_rate_id,7, err_info);
        return true;
    }

    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo err_info)
    {
        // Query parameters are 0-based, unlike the 1-based statement positions above.
        query.setParameter(company_id,0);
        query.setParameter(vat_rate_id,1);
        return true;
    }

    @Override
    protected boolean bindFullIterator(DbBaseQuery query, errorInfo err_info)
    {
        // Only company_id is bound to the single placeholder of getFullIteratorString, so a full
        // iteration lists one company's rates and company_id must be set first.
        query
            .setParameter(company_id,0);
        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery query)
    {
        // Indexes 0-6 follow the column order of getSelectString. Strings are trimmed so that keys
        // read here compare equal to keys set through fromProto.
        company_id = query.getValue(0,company_id).trim();
        vat_rate_id = query.getValue(1,vat_rate_id);
        description = query.getValue(2,description).trim();
        is_tax_free = query.getValue(3,is_tax_free);
        country_id = query.getValue(4,country_id).trim();
        value = query.getValue(5,value);
        sync_stamp = query.getValue(6,sync_stamp);
    }

    @Override
    public DbDao factoryNew()
    {
        return new HRVatRateHTR();
    }

    @Override 
    public void emptyValues() {
        // Only the data fields are reset here; company_id, vat_rate_id, sync_stamp and country are
        // not touched by this method.
        super.emptyValues();
        description = "";
        is_tax_free = false;
        country_id = "";
        value = 0.0;
    }

    
    //DTO
    public void SetKeyFromProto(HrHtrData.HTRVatRateIdent primaryKey )
    {
        // Trimmed the same way getDbValues trims, so a key taken from a protobuf message matches
        // the same key read back from the table.
        company_id = primaryKey.getCompanyId().trim();
        vat_rate_id = primaryKey.getVatRateId();
    }
    public void fromProto(HrHtrData.HTRVatRateData protoObj )
    {
        // Sets the key and the data fields but leaves sync_stamp and country as they were.
        SetKeyFromProto( protoObj.getId() );
        description = protoObj.getDescription().trim();
        is_tax_free = protoObj.getIsTaxFree();
        country_id = protoObj.getCountryId().trim();
        value = protoObj.getValue();
    }

    /**
     * @return a brand new instance of HTRVatRateIdent
     */
    @Override
    public HrHtrData.HTRVatRateIdent getIdent() {
    	return HrHtrData.HTRVatRateIdent
    		.newBuilder()
    		.setCompanyId(company_id)
    		.setVatRateId(vat_rate_id)
    		.build();
    }
    
    /**
     * @return the hashcode of the HTRVatRateIdent
     */
    @Override
    public String getItemIdentityValue() {
    	// Equal keys give equal strings, but two different keys can still give the same string
    	// because the value is only a hash.
    	HrHtrData.HTRVatRateIdent ident = getIdent();
    	return String.valueOf(ident.hashCode());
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
    public boolean hasItemViewSubtitle() {
        return true; 
    }

    @Override
    public String getItemViewTitle(Context context) {
        return description; 
    }

    @Override
    public String getItemViewShortTitle(Context context) {
        return description; 
    }

    @Override
    public String getItemViewSubtitle(Context context) {
        // The country description is shown only when doList attached a country.
        return (country != null) ? country.getDescription() : ""; 
    }

    @Override
    public String getFilterTarget() {
        // Joins the description and the country description into one text that list filtering
        // searches.
        return StringUtilities.join4filter(Arrays.asList(
            description, (country != null) ? country.getDescription() : ""
        ));
    }
    

    /**
     * The left join keeps vat rates that have no matching country, and a.* puts the vat rate
     * columns before the country columns in every result row.
     */
    public static final String SQL_LIST_BY_COMPANY = 
        "select a.*,b.*\n" +
        "from " + getTableNameSTATIC() + " a\n" +
        "left join " + HRCountry.getTableNameSTATIC() + " b\n" +
        "  on b.country_id = a.country_id\n" +
        "where a.company_id = ?";  
  
    /**
     * Returns the rates of one company with their countries, or an empty list when any step fails.
     */
    public static List<HRVatRateHTR> doList(String company_id, errorInfo err_info)
    {
        List<HRVatRateHTR> ret = new ArrayList<HRVatRateHTR>();
        DbIteratorContainer iterator = new DbIteratorContainer();
        DbQuery stmtIterator = iterator.getStmtIterate();
        stmtIterator.setSqlString(SQL_LIST_BY_COMPANY);
        stmtIterator.setParameter(company_id,0);
        stmtIterator.open(err_info);
        HRVatRateHTR item = new HRVatRateHTR();
        while ( (item = (HRVatRateHTR) item.iterateOnNew(iterator,err_info)) != null && err_info.isAllOk() && err_info.isAllOk() ) {
            // Offset of the first joined column: with seven vat rate columns, index 7 is read as
            // the joined country_id, and the same offset is passed to HRCountry.getDbValues.
            int i = getFieldCountSTATIC();
            // the joined country columns follow the vat rate columns
            String country_id = stmtIterator.getValue(i, "");
            // Without a matching country the left join gives an empty country_id, and the item
            // keeps no country.
            if ( !StringUtilities.isEmpty(country_id) ) {
                HRCountry country = new HRCountry();
                country.getDbValues(stmtIterator, i);
                item.country = country;
            }
            i += HRCountry.getFieldCountSTATIC();
            ret.add(item);            
        }
        stmtIterator.close(err_info);
        // A failure drops the rows read so far, so callers never see a partial list. An empty list
        // can mean either an error or a company with no rates.
        if (!err_info.isAllOk()) {
            ret.clear();
        }
        return ret;
    }
    
    /**
     * Must equal the number of columns in getSelectStringSTATIC and the indexes read in
     * getDbValues. doList also uses it as the offset of the country columns, so adding a column
     * means changing all three.
     */
    public static final int getFieldCountSTATIC() {return 7;}
    public static final String getSelectStringSTATIC() { return "select company_id, vat_rate_id, description, is_tax_free, country_id, value, sync_stamp from vat_rates_htr "; }
    public static final String getTableNameSTATIC() { return "vat_rates_htr"; }
    
    @Override protected String getDeleteString(){return "delete from vat_rates_htr where company_id = ? AND  vat_rate_id = ? "; }
    @Override protected String getExistenceQueryString(){return "select exists(select 1 from vat_rates_htr where company_id = ? AND  vat_rate_id = ?  limit 1)"; }
    @Override protected String getFullIteratorString(){return "select company_id, vat_rate_id, description, is_tax_free, country_id, value, sync_stamp from vat_rates_htr WHERE company_id = ? "; }
    @Override protected String getInsertString(){return "insert into vat_rates_htr(company_id, vat_rate_id, description, is_tax_free, country_id, value, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)"; }
    @Override protected String getReplaceString(){return "replace into vat_rates_htr(company_id, vat_rate_id, description, is_tax_free, country_id, value, sync_stamp) values(?, ?, ?, ?, ?, ?, ?)"; }
    @Override protected String getSelectByPrimaryKeyString(){return "select company_id, vat_rate_id, description, is_tax_free, country_id, value, sync_stamp from vat_rates_htr where company_id = ? AND  vat_rate_id = ? "; }
    @Override protected String getUpdateString(){return "update vat_rates_htr set description = ?,  is_tax_free = ?,  country_id = ?,  value = ?,  sync_stamp = ? where company_id = ? AND  vat_rate_id = ? "; }
}
