/*
 * Maps one currency row between the local currencies table, the web service JSON and list views,
 * with the same bind and select ordering pattern as the other DbSyncableDao types. Display text
 * comes from java.util.Currency when the stored code is a known ISO 4217 code. It uses the
 * context's first locale, or the system locale when there is no context, and falls back to the
 * stored description. Symbol, decimals and formatted amounts are derived the same way, and static
 * factories build unsaved instances from a code, with EUR as the default.
 */
package com.renvalor.hrobjects;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.IHRCurrency;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

/**
 * The Class HRCurrency.
 */

public class HRCurrency extends DbSyncableDao
                        implements IHRCurrency {

   /* STATIC CONSTANTS */ 
   public static final String JSON_ARRAY = "currencies";
   /**
    * JSON key read into currency_id by fromWebServiceValues.
    */
   public static final String JSON_currency_id = "id";
   public static final String JSON_description = "desc";
 
   /* STATIC MAPPING */ 
   protected String currency_id;
   protected String description;
   
   @Override
   public String getTableName() {
      return HRCurrency.getTableNameSTATIC();
   }

   @Override
   public String getSelectString() {
      return HRCurrency.getSelectStringSTATIC();
   }

   @Override
   public String getCurrencyId() {
      return currency_id;
   }
   /**
    * Sets the currency_id.
    *
    * @param p_new_currency_id the new currency_id
    */
   public void setCurrencyId(String p_new_currency_id) {
      currency_id = p_new_currency_id;
   }

   /**
    * Gets the description.
    *
    * @return the description
    */
   public String getDescription() {
      return description;
   }
   /**
    * Sets the description.
    *
    * @param p_new_description the new description
    */
   public void setDescription(String p_new_description) {
      description = p_new_description;
   }

   @Override
   protected boolean bindAllColumns(DbStatement p_statement, errorInfo p_error_info)
   {
      // Positions follow the column order of getInsertString and getReplaceString.
      p_statement
         .bind(currency_id, 1, p_error_info)
         .bind(description, 2, p_error_info)
         .bind(sync_stamp,  3, p_error_info);
      return true;
   }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement p_statement, errorInfo p_error_info)
    {
       p_statement
        .bind(currency_id, 1, p_error_info);
       return true;
    }

   @Override
   protected boolean bindForFullUpdate(DbStatement p_statement, errorInfo p_error_info)
   {
      // currency_id is bound last because it is the where parameter of getUpdateString.
      p_statement
         .bind(description, 1, p_error_info)
         .bind(sync_stamp,  2, p_error_info)
         .bind(currency_id, 3, p_error_info);
      return true;
   }

   @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery p_query, errorInfo p_error_info)
   {
      p_query.setParameter(currency_id, 0);
      return true;
   }

   @Override
   protected void getDbValues(DbBaseQuery p_query) {
      getDbValues(p_query, 0);
   }

   /**
    * Gets the db values.
    *
    * @param p_query the query
    * @param p_first_idx the first Idx
    */
   public void getDbValues(DbBaseQuery p_query, int p_first_idx) {
      // Reads three columns in select-string order, starting at p_first_idx, and trims the two
      // strings.
      currency_id = p_query.getValue(p_first_idx++, currency_id).trim();
      description = p_query.getValue(p_first_idx++, description).trim();
      sync_stamp = p_query.getValue(p_first_idx++, sync_stamp);
   }

   @Override
   public DbDao factoryNew() {
      return new HRCurrency();
   }

   
   /**
    * From web service values.
    *
    * @param p_input_values JSONObjectExt the input values
    * @throws JSONException the jSON exception
    */
   public void fromWebServiceValues(JSONObjectExt p_input_values) throws JSONException {
      currency_id = p_input_values.getString(JSON_currency_id);
      description = p_input_values.getString(JSON_description);
   }
   
   //region Custom Methods
   
   static public List<HRCurrency> getAllCurrencies(errorInfo p_error_info) {
      List<HRCurrency> result = new ArrayList<>();
      // Sorted by code; on error the rows read so far are returned, not null.
      String qry_string = HRCurrency.getSelectStringSTATIC() + " order by currency_id";
      DbIteratorContainer iterator = new DbIteratorContainer();
      iterator.setQryString(qry_string);
      iterator.getStmtIterate().open(p_error_info);
      
      HRCurrency item_api = new HRCurrency();
      while (p_error_info.isAllOk() && ((item_api = (HRCurrency)item_api.iterateOnNew(iterator, p_error_info)) != null)) {
         result.add(item_api);
      }
      
      return result;
   }
   
   
   
   //endregion CustomMethods

   //region IFilterableData

   @Override
   public String getFilterTarget() {
      // Both the code and the description go into the filter text, so typing either one finds the
      // currency.
      return StringUtilities.join4filter(
          Arrays.asList(new String[] {currency_id, description})
      );
   }

   //endregion IFilterableData

   //region IIdentifyableData
   
   @Override
   public String getItemIdentityValue() {
      return currency_id;
   }
   
   //endregion IIdentifyableData

   //region IViewableItemData

   @Override
   public boolean hasItemViewSubtitle() {
      return false;
   }

   @Override
   public boolean hasItemViewDescription() {
      return false;
   }

   @Override
   public String getItemViewShortTitle(Context context) {
      String symbol = this.getSymbolOrEmpty(context);
      String id = this.getCurrencyId();
      // With a symbol, the code and symbol are put through the currency_symbol_code_format
      // resource; without one, the bare code is shown.
      return !StringUtilities.isEmpty(symbol) ? context.getString(R.string.currency_symbol_code_format, symbol, id) : id;
   }

   @Override
   public String getItemViewTitle(Context context) {
      String description = this.getDescriptionOrSystemDefault(context);
      String symbol = this.getSymbolOrEmpty(context);
      String id = this.getCurrencyId();
      // Builds the code, then " - description", then " (symbol)", leaving out empty parts; for
      // example "EUR - Euro (€)" in a locale with that name and symbol.
      return id + (StringUtilities.isEmpty(description) ? "" : " - " + description) + (StringUtilities.isEmpty(symbol) ? "" : " (" + symbol + ")");
   }

   @Override
   public String getItemViewSubtitle(Context context) {
      return null;
   }

   @Override
   public String getItemViewDescription(Context context) {
      return null;
   }

   //endregion IViewableItemData

   //region IHRCurrency

   @Override
   public boolean isItemTheSame(IHRCurrency item2) {
      // A null item2 gives false; otherwise only the codes are compared.
      return item2 != null && this.getCurrencyId().equals(item2.getCurrencyId());
   }


   @Override
   public boolean equals(Object a){
      // Equality follows isItemTheSame, so two instances with the same code are equal whatever
      // their descriptions.
      return (a instanceof HRCurrency) && this.isItemTheSame((HRCurrency)a);
   }

   @Override
   public boolean isContentTheSame(IHRCurrency item2) {
      return true;
   }

   protected Currency getCurrency() {

      Currency currency = null;
      try {
         // Currency.getInstance throws for a null code or one that is not ISO 4217; the catch
         // turns both into null.
         currency = Currency.getInstance(currency_id);
      } catch (Exception ex) {
         // not a known ISO 4217 code: no currency
      }
      return currency;
   }

   @Override
   public String getDescriptionOrSystemDefault(Context context) {

      String result = "";
      Currency currency = this.getCurrency();

      if(currency != null) {
         Locale locale = null;
         if (context != null) {
            // From API 24 the first entry of the configuration's LocaleList is used; older
            // versions read the single locale field.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
               locale = context.getResources().getConfiguration().getLocales().get(0);
            } else {
               locale = context.getResources().getConfiguration().locale;
            }
         }
         // Without a context, or with no locale in it, the device-wide system configuration is
         // used.
         if(locale == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
               locale = Resources.getSystem().getConfiguration().getLocales().get(0);
            } else {
               locale = Resources.getSystem().getConfiguration().locale;
            }
         }
         result = (locale != null) ? currency.getDisplayName(locale): currency.getDisplayName();
      }

      // The stored description is used when the code is unknown or the display name comes back
      // empty.
      return StringUtilities.isEmpty(result) ? this.description : result;
   }

   @Override
   public String getSymbolOrEmpty(Context context) {

      String result = "";
      Currency currency = this.getCurrency();

      if(currency != null) {
         Locale locale = null;
         if (context != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
               locale = context.getResources().getConfiguration().getLocales().get(0);
            } else {
               locale = context.getResources().getConfiguration().locale;
            }
         }
         if(locale == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
               locale = Resources.getSystem().getConfiguration().getLocales().get(0);
            } else {
               locale = Resources.getSystem().getConfiguration().locale;
            }
         }
         result = (locale != null)?currency.getSymbol(locale):currency.getSymbol();
      }
      // Currency.getSymbol returns the code itself when the locale has no symbol for it; that case
      // becomes "", so callers never show the code twice.
      return StringUtilities.Equal(result, this.getCurrencyId()) ? "":result;
   }

   @Override
   public String getSymbolOrId(Context context) {
      String result = this.getSymbolOrEmpty(context);
      // Falls back to the code, so the result is not empty while currency_id is set.
      return StringUtilities.isEmpty(result) ? this.getCurrencyId() : result;
   }

   @Override
   public int getDecimals() {
      Currency currency = this.getCurrency();
      // Takes the ISO default fraction digits, for example 0 for JPY and 2 for EUR; an unknown
      // code gets 2.
      return (currency != null) ? currency.getDefaultFractionDigits()  : 2;
   }

   @Override
   public String getFormattedValue(double amount) {
      return StringUtilities.FormatDecimalValue(amount, this.getDecimals());
   }

   @Override
   public String getFormattedValueWithSymbolOrId(Context context, double amount) {
      // The formatted number, a space, then the symbol or, when there is no symbol, the code.
      return this.getFormattedValue(amount) + " " + this.getSymbolOrId(context);
   }

   //endregion IHRCurrency

   static public IHRCurrency factoryCurrency(String currencyId) {
      HRCurrency currency = new HRCurrency();
      // emptyValues runs first so every field has a value before the code is set; the instance is
      // not loaded from or saved to the database.
      currency.emptyValues();
      currency.setCurrencyId(currencyId);
      return currency;
   }

   static public IHRCurrency defaultCurrency() {
      return factoryCurrency("EUR");
   }

   static public IHRCurrency factoryCurrencyOrDefault(String currencyId) {
      // A null or empty code gives the same EUR currency as defaultCurrency.
      return factoryCurrency(StringUtilities.isEmpty(currencyId) ? "EUR" : currencyId);
   }

   /* STATIC INFO */ 
   public static final int getFieldCountSTATIC() {
      // Must equal the number of columns in the select string and in getDbValues.
      return 3;
   }

   public static final String getSelectStringSTATIC() {
      // The trailing space lets getAllCurrencies append its order clause.
      return "select currency_id, description, sync_stamp from currencies ";
   }

   public static final String getTableNameSTATIC() {
      return "currencies";
   }

   /* OVERRIDES FOR ISYNCABLEDBITEM */ 

   @Override
   protected boolean bindFullIterator(DbBaseQuery p_query, errorInfo p_error_info) { return true; }

   @Override
   protected String getDeleteString() {
      return "delete from currencies where currency_id = ? ";
   }
   
   @Override
   protected String getExistenceQueryString() {
      return "select exists(select 1 from currencies where currency_id = ?  limit 1)";
   }

   @Override
   protected String getFullIteratorString() {
      return "select currency_id, description, sync_stamp from currencies";
   }

   @Override
   protected String getInsertString() {
      return "insert into currencies(currency_id, description, sync_stamp) values(?, ?, ?)";
   }

   @Override
   protected String getReplaceString() {
      // Binds the same three columns, in the same order, as the insert string.
      return "replace into currencies(currency_id, description, sync_stamp) values(?, ?, ?)";
   }

   @Override
    protected String getSelectByPrimaryKeyString() {
      return "select currency_id, description, sync_stamp from currencies where currency_id = ? ";
   }

   @Override
    protected String getUpdateString() {
      // The set columns and the where key follow the positions in bindForFullUpdate.
      return "update currencies set description = ?,  sync_stamp = ? where currency_id = ? ";
   }

   /* OVERRIDES FOR ISYNCABLEDBITEM : END */

}
