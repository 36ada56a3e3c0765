/*
 * Maps one row of exchange_rates, keyed by reference date, base currency and rated currency, with
 * the rate and a sync stamp as data. Each SQL-string getter pairs with a bind method whose
 * parameter order must match that string's placeholders, and getDbValues reads columns in
 * select-list order. A row can be filled from a web-service protobuf message through fromProto.
 * Two static queries read the table directly: one returns the latest reference date, the other
 * returns the rate valid at a date in either direction between two currencies.
 */
package com.renvalor.hrobjects;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbSelect;
import com.renvalor.dblib.DbSelector;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.IHRCurrencyConversionRate;
import com.renvalor.hrprotobuf.erm.HrWsErmGetExchangeRates;
import com.renvalor.hrremotedatalib.ProtobufConverters;

public class HRExchangeRates extends DbSyncableDao
{

	public int getFieldCount() { return HRExchangeRates.getFieldCountSTATIC(); }
	@Override
	public String getTableName() { return HRExchangeRates.getTableNameSTATIC(); }
	@Override
	public String getSelectString() { return HRExchangeRates.getSelectStringSTATIC(); }
    
    /**
     * Column order matches positions 1–5 of bindAllColumns.
     */
    @Override
    protected String getInsertString() {
        return "insert into " + getTableName() + "(ref_date, base_currency_id, rated_currency_id, exchange_rate, sync_stamp) values(?, ?, ?, ?, ?)";
    }
    
    @Override
    protected String getReplaceString() {
        return "replace into " + getTableName() + "(ref_date, base_currency_id, rated_currency_id, exchange_rate, sync_stamp) values(?, ?, ?, ?, ?)";
    }

    /**
     * Data columns come first and key columns last, which is why bindForFullUpdate binds rate and
     * stamp at 1–2 and the key at 3–5.
     */
    @Override
    protected String getUpdateString() {
        return "update "+getTableName()+" set exchange_rate = ?,  sync_stamp = ? where ref_date = ? AND  base_currency_id = ? AND  rated_currency_id = ? ";
    }
    
    @Override
    protected String getDeleteString() {
        return "delete from "+getTableName()+" where ref_date = ? AND  base_currency_id = ? AND  rated_currency_id = ? ";
    }
    
    /**
     * getSelectStringSTATIC ends with a space, so the where clause can be appended directly.
     */
    @Override
    protected String getSelectByPrimaryKeyString() {
        return getSelectString() + "where ref_date = ? AND  base_currency_id = ? AND  rated_currency_id = ? ";
    }

    @Override
    protected String getExistenceQueryString() {
        return "select exists(select 1 "
            + "from " + getTableName()+" where ref_date = ? AND  base_currency_id = ? AND  rated_currency_id = ?" + "  limit 1)";
    }
    
    /**
     * Returns every rated currency for one date and base currency; bindFullIterator supplies those
     * two values.
     */
    @Override
    protected String getFullIteratorString() {
        return getSelectString() + "WHERE ref_date = ? AND  base_currency_id = ? ";          //FULL ITERATOR
    }

    @Override
    protected boolean bindAllColumns(DbStatement stmt, errorInfo errInfo) 
    {
        stmt.bind(getRefDate(), 1, errInfo)
        	.bind(getBaseCurrencyId(), 2, errInfo)
        	.bind(getRatedCurrencyId(), 3, errInfo)
            .bind(getExchangeRate(), 4, errInfo)
            .bind(sync_stamp, 5, errInfo);
        return true;
    }
    
    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement stmt, errorInfo errInfo) 
    {
        stmt.bind(getRefDate(), 1, errInfo)
        	.bind(getBaseCurrencyId(), 2, errInfo)
        	.bind(getRatedCurrencyId(), 3, errInfo);
        return true;
    }

    @Override
    protected boolean bindForFullUpdate(DbStatement stmt, errorInfo errInfo) {
        stmt.bind(getExchangeRate(), 1, errInfo)
        	.bind(sync_stamp, 2, errInfo)
            .bind(getRefDate(), 3, errInfo)
            .bind(getBaseCurrencyId(), 4, errInfo)
        	.bind(getRatedCurrencyId(), 5, errInfo);
        return true;
    }
    
    @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery query, errorInfo errInfo) {
        // Query parameters are 0-based, unlike the 1-based statement binds above.
        query.setParameter(getRefDate(), 0);
        query.setParameter(getBaseCurrencyId(), 1);
    	query.setParameter(getRatedCurrencyId(), 2);
        return true;
    }
                                                 		//FULL ITERATOR
    @Override
    protected boolean bindFullIterator(DbBaseQuery q, errorInfo errInfo)
    {    	
        q.setParameter(this.getRefDate(), 0);
    	q.setParameter(this.getBaseCurrencyId(), 1);
        return true;
    }

    @Override
    protected void getDbValues(DbBaseQuery query) {
    	// pos advances in select-list order: ref_date, base, rated, rate, stamp; the two currency
    	// ids are trimmed.
    	int pos = 0;
        ref_date = query.getValue(pos++, ref_date);
    	base_currency_id = query.getValue(pos++, base_currency_id).trim();
        rated_currency_id = query.getValue(pos++, rated_currency_id).trim();
        exchange_rate = query.getValue(pos++, exchange_rate);
        sync_stamp = query.getValue(pos++, sync_stamp);
    }
    
    @Override
    public DbDao factoryNew()
    {
        return (DbDao) (new HRExchangeRates());
    }

    @Override
    public void emptyValues()
    {
        // The base class clears its part first; the rate is then set to 0 here.
        super.emptyValues();
        this.exchange_rate = 0;
    }
    
    /**
     * Sets only the three key fields; the date goes through ProtobufConverters.parse to become an
     * IHRDate.
     */
    public void SetKeyFromProto(HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateData er)
	{
		this.ref_date = ProtobufConverters.parse(er.getRefDate()); 	
		this.base_currency_id = er.getBaseCurrencyId();
		this.rated_currency_id = er.getRatedCurrencyId();
	}
    
    public void SetDataFromProto(HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateData er)
	{
    	this.exchange_rate= er.getExchangeRate();
	}
	
	/**
	 * Key first, then data; sync_stamp is not touched.
	 */
	public void fromProto(HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateData er)
	{
		this.SetKeyFromProto(er);
		this.SetDataFromProto(er);
	}

	// fields
	protected IHRDate ref_date;
	protected String base_currency_id;
	protected String rated_currency_id;
	protected double exchange_rate;
	
			



	public IHRDate getRefDate() {
		return ref_date;
	}
	public void setRefDate(IHRDate value) {
		ref_date = value;
	}
	public String getBaseCurrencyId() {
		return base_currency_id;
	}
	public void setBaseCurrencyId(String value) {
		base_currency_id = value;
	}
	public String getRatedCurrencyId() {
		return rated_currency_id;
	}
	public void setRatedCurrencyId(String value) {
		rated_currency_id = value;
	}
	public double getExchangeRate() {
		return exchange_rate;
	}
	public void setExchangeRate(double value) {
		exchange_rate = value;
	}
	/**
	 * Maximum ref_date over the whole table; stays null when the select fails.
	 */
	public static IHRDate getLastDate(errorInfo errInfo) {
        IHRDate resDBDate = null;
		DbSelect sel = DbSelector.get().createSelect();
        sel.setSqlString("select max(ref_date) as max_date from " + getTableNameSTATIC());
        if(sel.select(errInfo))
        {
            resDBDate = sel.getValue(0, (IHRDate)null);
        }
	    return resDBDate;
	}
	
	/**
	 * Looks up a rate in either direction. The ten parameters follow the order of the placeholders
	 * in SQL_CONVERSION_RATE_BY_DATE: target and source twice, then the date, once per branch.
	 * Returns null when no row matches. The select is closed in both cases.
	 */
	public static IHRCurrencyConversionRate doGetConversionRateByDate(String sourceCurrencyId, String targetCurrencyId, IHRDate atDate, errorInfo errInfo)
    {
		DbSelect sel = DbSelector.get().createSelect();
        sel.setSqlString(SQL_CONVERSION_RATE_BY_DATE);
        sel.setParameter(targetCurrencyId, 0).setParameter(sourceCurrencyId, 1).setParameter(targetCurrencyId, 2).setParameter(sourceCurrencyId, 3).setParameter(atDate, 4)
        .setParameter(targetCurrencyId, 5).setParameter(sourceCurrencyId, 6).setParameter(targetCurrencyId, 7).setParameter(sourceCurrencyId, 8).setParameter(atDate, 9);
        
        sel.open(errInfo);
        // Requires errInfo to carry no errors, including any left by open or by the caller's
        // earlier work on the same errInfo.
        if(sel.select(errInfo) && errInfo.isAllOk())
        {
        	// Columns are read by position from the select * result: 0 ref_date, 1
        	// conversion_rate, 2 reverse.
        	double   conversion_rate = sel.getValue(1, 0.0);
        	IHRDate validity_date = sel.getValue(0, HRDate.zero());
        	boolean  is_reverse = sel.getValue(2, false);
            sel.close(errInfo);
            // The source currency becomes the foreign id and the target becomes the domestic id.
            return new ConversionRate(conversion_rate, sourceCurrencyId, targetCurrencyId, validity_date, is_reverse);
        }
        sel.close(errInfo);
        return null;
    }

	/**
	 * Five matches the select list and the five bind positions.
	 */
	public static final int getFieldCountSTATIC() { return 5; }
	public static final String getSelectStringSTATIC()
	{
		return "select ref_date, base_currency_id, rated_currency_id, exchange_rate, sync_stamp from exchange_rates ";
	}
	public static final String getTableNameSTATIC()
	{
		return "exchange_rates";
	}
	
	/**
	 * The first branch takes the row with base = target and rated = source at the latest date on
	 * or before the given date, and returns its rate with reverse 0. The second branch takes the
	 * opposite pair and returns 1/rate with reverse 1. The "exchange_rate > 0" filter keeps
	 * non-positive rates out, so the division is defined. Rows are ordered by date descending,
	 * then reverse ascending, so on a tie the direct rate wins. For example, with source USD and
	 * target EUR: EUR→USD 1.1 at D1 and USD→EUR 0.9 at a later D2 give 1/0.9 at D2, reverse.
	 */
	public final static String SQL_CONVERSION_RATE_BY_DATE = 
		"select *\n" + 
		"from (\n" + 
        "\n" + 
		"select ref_date, exchange_rate as conversion_rate, 0 as reverse\n" + 
	    "from " + HRExchangeRates.getTableNameSTATIC() + " a\n" + 
	    "where a.base_currency_id = ? and a.rated_currency_id = ?\n" +
	    "and ref_date = ( select max(b.ref_date)\n" + "\n" +
	    "  from " + HRExchangeRates.getTableNameSTATIC() + " b\n" + "\n" +
	    "  where b.base_currency_id = ? and b.rated_currency_id = ?\n" +
	    "  and b.ref_date <= ?\n" +
	    "  and b.exchange_rate > 0\n" +
	    ")\n" + 
	    "\n" +
	    "union all\n" + 
	    "\n" +
	    "select ref_date, 1/exchange_rate as conversion_rate, 1 as reverse\n" + 
	    "from " + HRExchangeRates.getTableNameSTATIC() + " a\n" + 
	    "where a.rated_currency_id = ? and a.base_currency_id = ?\n" +
	    "and ref_date = ( select max(b.ref_date)\n" + "\n" +
	    "  from " + HRExchangeRates.getTableNameSTATIC() + " b\n" + "\n" +
	    "  where b.rated_currency_id = ? and b.base_currency_id = ?\n" +
	    "  and b.ref_date <= ?\n" +
	    "  and b.exchange_rate > 0\n" +
	    ")\n" + 
		"\n" +
		") x\n" +
		"order by 1 desc, 3\n" +
		"limit 1";
    
    /**
     * Value returned by doGetConversionRateByDate, with no setters. The foreign id is the source
     * currency and the domestic id is the target; is_reverse_rate says the rate was derived as
     * 1/rate from the opposite pair.
     */
    public static class ConversionRate implements IHRCurrencyConversionRate
	{
		private double   conversion_rate;
		private String   foreign_currency_id;
		private String   domestic_currency_id;
		private IHRDate  rating_date; 
		private boolean  is_reverse_rate;
		
		public ConversionRate(double conversion_rate, String foreign_currency_id, String domestic_currency_id, IHRDate rating_date, boolean is_reverse)
		{
			this.conversion_rate     = conversion_rate;
			this.foreign_currency_id = foreign_currency_id;
			this.domestic_currency_id = domestic_currency_id;
			this.rating_date         = rating_date;
			this.is_reverse_rate     = is_reverse; 
		}
		
		@Override
		public double getConversionRate() {
			return conversion_rate;
		}

		@Override
		public String getforeignCurrencyId() {
			return foreign_currency_id;
		}
		
		@Override
		public String getDomesticCurrencyId() {
			return domestic_currency_id;
		}
		
		@Override
		public IHRDate getRatingDate() {
			return rating_date;
		}

		@Override
		public boolean isReverseRate() {
			return is_reverse_rate;
		}

	}
}
