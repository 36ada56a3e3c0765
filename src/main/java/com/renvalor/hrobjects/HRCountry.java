/*
 * Maps one country row between the local countries table, the web service JSON and the list views,
 * on top of the DbSyncableDao machinery. Two column orders are kept in step by hand: the bind
 * methods follow the insert/replace and update strings, and getDbValues follows the select
 * strings. Static queries load all countries, or those with cities together with a computed
 * downloaded flag from the city table, or one country by iso2. isBanned filters out placeholder or
 * retired entries by id and description patterns.
 */
package com.renvalor.hrobjects;

import android.content.Context;

import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.json.JSONObjectExt;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbBaseQuery;
import com.renvalor.dblib.DbDao;
import com.renvalor.dblib.DbIteratorContainer;
import com.renvalor.dblib.DbQuery;
import com.renvalor.dblib.DbStatement;
import com.renvalor.dblib.DbSyncableDao;
import com.renvalor.hrinterfaces.IHRCountry;
import com.renvalor.hrinterfaces.enums.HRvalues;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import org.json.JSONException;

/**
 * The Class HRCountry.
 */

public class HRCountry extends DbSyncableDao
                       implements IHRCountry {

   /* STATIC CONSTANTS */ 
   public static final String JSON_ARRAY = "countries";

   public static final String JSON_country_id = "id";
   public static final String JSON_description = "desc";
   public static final String JSON_iso2 = "iso1";
   public static final String JSON_iso3 = "iso2";
   public static final String JSON_currency_id = "currency_id";
   public static final String JSON_phone = "phone";
   public static final String JSON_cities_count = "cities_count";
   
   /**
    * Compared by exact, case-sensitive match against country_id in isBanned.
    */
   private static final String[] EXCLUDED_COUNTRIES_ID_LIST = new String[] {"HK","MO","TW"};

   /**
    * Matches the id "NN" exactly, or X, Z or ZZ followed by exactly three digits: "X123" and
    * "ZZ001" match, "X12" and "Y123" do not.
    */
   private static final String EXCLUDED_COUNTRIES_ID_PATTERN = "^NN$|^([XZ]|ZZ)[0-9]{3}$"; 
   /**
    * Matches descriptions starting with "NON USATO" or "NOT USED", or containing "(FINO A" or
    * "(UNTIL" anywhere; matching is case-sensitive, so lowercase text is not caught.
    */
   private static final String EXCLUDED_COUNTRIES_DESC_PATTERN = "^NON USATO.*$|^NOT USED.*$|^.*\\(FINO A.*$|^.*\\(UNTIL.*$";
 
   /* STATIC MAPPING */ 
   protected String country_id;
   protected String description;
   protected String iso2;
   protected String iso3;
   protected String currency_id;
   protected String phone;
   /**
    * The list queries treat a country as having cities only when this count is greater than 1.
    */
   protected int cities_count;

   /**
    * Filled only by getAllCountriesWithCities from the city table; it is not among the bound or
    * selected columns, so it is never stored.
    */
   protected boolean downloaded;
   /**
    * Runtime flag with only a getter and setter here; it is neither stored nor reset by
    * emptyValues.
    */
   private boolean downloadInProgress;

   public int getFieldCount() {
      return getFieldCountSTATIC();
   }
   
   @Override
   public String getTableName() {
      return HRCountry.getTableNameSTATIC();
   }

   @Override
   public String getSelectString() {
      return HRCountry.getSelectStringSTATIC();
   }

   /**
    * Gets the country_id.
    *
    * @return the country_id
    */
   @Override
   public String getCountryId() {
      return country_id;
   }
   /**
    * Sets the country_id.
    *
    * @param p_new_country_id the new country_id
    */
   public void setCountryId(String p_new_country_id) {
      country_id = p_new_country_id;
   }

   /**
    * Gets the description.
    *
    * @return the description
    */
   @Override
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

   /**
    * Gets the iso2.
    *
    * @return the iso2
    */
   @Override
   public String getIso2() {
      return iso2;
   }
   /**
    * Sets the iso2.
    *
    * @param p_new_iso2 the new iso2
    */
   public void setIso2(String p_new_iso2) {
      iso2 = p_new_iso2;
   }

   /**
    * Gets the iso3.
    *
    * @return the iso3
    */
   @Override
   public String getIso3() {
      return iso3;
   }
   /**
    * Sets the iso3.
    *
    * @param p_new_iso3 the new iso3
    */
   public void setIso3(String p_new_iso3) {
      iso3 = p_new_iso3;
   }

   /**
    * Gets the currency_id.
    *
    * @return the currency_id
    */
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
    * Gets the phone.
    *
    * @return the phone
    */
   public String getPhone() {
      return phone;
   }
   /**
    * Sets the phone.
    *
    * @param p_new_phone the new phone
    */
   public void setPhone(String p_new_phone) {
      phone = p_new_phone;
   }

   /**
    * Gets the city count.
    *
    * @return the city count
    */
   public int getCitiesCount() {
      return cities_count;
   }
   /**
    * Sets the city count.
    *
    * @param p_new_cities_count the new city count
    */
   public void setCitiesCount(int p_new_cities_count) {
      cities_count = p_new_cities_count;
   }

   public boolean isDownloaded() {
      return downloaded;
   }

   public void setIsDownloaded(boolean p_downloaded) {
      this.downloaded = p_downloaded;
   }

   public boolean isDownloadInProgress() {
      return this.downloadInProgress;
   }

   public void setDownloadInProgress(boolean p_in_progress) {
      this.downloadInProgress = p_in_progress;
   }

   @Override
   protected boolean bindAllColumns(DbStatement p_statement, errorInfo p_error_info)
   {
      // Positions 1 to 8 follow the column order of getInsertString and getReplaceString, so any
      // column change must touch both places.
      p_statement
         .bind(country_id, 1, p_error_info)
         .bind(description, 2, p_error_info)
         .bind(iso2, 3, p_error_info)
         .bind(iso3, 4, p_error_info)
         .bind(currency_id, 5, p_error_info)
         .bind(phone, 6, p_error_info)
         .bind(cities_count, 7, p_error_info)
         .bind(sync_stamp,  8, p_error_info);
      return true;
   }

    @Override
    protected boolean bindStatementByPrimaryKey(DbStatement p_statement, errorInfo p_error_info)
    {
       p_statement
        .bind(country_id, 1, p_error_info);
       return true;
    }

   @Override
   protected boolean bindForFullUpdate(DbStatement p_statement, errorInfo p_error_info)
   {
      // country_id is bound last, at 8, because getUpdateString uses it in the where clause after
      // the seven set columns.
      p_statement
         .bind(description, 1, p_error_info)
         .bind(iso2, 2, p_error_info)
         .bind(iso3, 3, p_error_info)
         .bind(currency_id, 4, p_error_info)
         .bind(phone, 5, p_error_info)
         .bind(cities_count, 6, p_error_info)
         .bind(sync_stamp,  7, p_error_info)
         .bind(country_id, 8, p_error_info);
      return true;
   }

   @Override
    protected boolean bindQueryByPrimaryKey(DbBaseQuery p_query, errorInfo p_error_info)
   {
      // Query parameters are 0-based, unlike the 1-based positions used by the statement bind
      // calls.
      p_query.setParameter(country_id, 0);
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
      // Reads eight columns in select-string order, trimming the strings; p_first_idx lets a
      // caller read the country columns from a wider row starting at that offset.
      country_id = p_query.getValue(p_first_idx++, country_id).trim();
      description = p_query.getValue(p_first_idx++, description).trim();
      iso2 = p_query.getValue(p_first_idx++, iso2).trim();
      iso3 = p_query.getValue(p_first_idx++, iso3).trim();
      currency_id = p_query.getValue(p_first_idx++, currency_id).trim();
      phone = p_query.getValue(p_first_idx++, phone).trim();
      cities_count = p_query.getValue(p_first_idx++, cities_count);
      sync_stamp = p_query.getValue(p_first_idx++, sync_stamp);
   }

   @Override
   public DbDao factoryNew() {
      return new HRCountry();
   }

   @Override
   public void emptyValues() {
      // country_id is not reset here, nor are the downloaded flags.
      super.emptyValues();
      description = "";
      iso2 = "";
      iso3 = "";
      currency_id = "";
      phone = "";
      cities_count = 0;
   }
   
   /**
    * From web service values.
    *
    * @param p_input_values JSONObjectExt the input values
    * @throws JSONException the jSON exception
    */
   public void fromWebServiceValues(JSONObjectExt p_input_values) throws JSONException {
      country_id = p_input_values.getString(JSON_country_id);
      description = p_input_values.getString(JSON_description);
      iso2 = p_input_values.getString(JSON_iso2);
      iso3 = p_input_values.getString(JSON_iso3);
      currency_id = p_input_values.getString(JSON_currency_id);
      phone = p_input_values.getString(JSON_phone);
      // cities_count is optional in the JSON; when the key is absent the field keeps its previous
      // value, for example 0 after emptyValues.
      if (p_input_values.has(JSON_cities_count)) {
         cities_count = p_input_values.getInt(JSON_cities_count);
      }
   }
   
   //region IFilterableData

   @Override
   public String getFilterTarget() {
      return description;
   }

   //endregion IFilterableData


   //region IIdentifyableData

   @Override
   public String getItemIdentityValue() {
      return country_id;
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
      return iso3;
   }

   @Override
   public String getItemViewTitle(Context context) {
      return description;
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

   /**
    * Gets all countries in db
    *
    * @param p_error_info the error info
    * @return the all countries. Empty list in case of problem.
    */
   static public List<HRCountry> getAllCountries(errorInfo p_error_info) {
      List<HRCountry> result = new ArrayList<>();
      // The select string ends with a space, so the order clause can be appended directly.
      String qry_string = HRCountry.getSelectStringSTATIC() + " order by description";
      DbIteratorContainer iterator = new DbIteratorContainer();
      iterator.setQryString(qry_string);

      DbQuery stmt_iterate = iterator.getStmtIterate();
      stmt_iterate.open(p_error_info);

      HRCountry country_api = new HRCountry();
      // iterateOnNew returns a fresh instance per row, or null at the end; the loop also stops on
      // the first error, so the list may hold only the rows read before it.
      while (p_error_info.isAllOk() && ((country_api = (HRCountry)country_api.iterateOnNew(iterator, p_error_info)) != null)) {
         result.add(country_api);
      }

      return result;
   }

   static public List<HRCountry> getNotDownloadedCountriesWithCities(List<String> p_country_ids_filter, errorInfo p_error_info) {
      List<HRCountry> result = new ArrayList<>();
      // The called method returns null on error; the isAllOk check below keeps the loop from
      // touching it.
      List<HRCountry> list_super_set = getAllCountriesWithCities(true, p_country_ids_filter, p_error_info);
      if (p_error_info.isAllOk()) {
         for (HRCountry country_dao : list_super_set) {
            // Keeps countries whose stored city rows number at most one, even though cities_count
            // says they have more.
            if (!country_dao.downloaded) {
               result.add(country_dao);
            }
         }
      }
      return result;
   }


   /**
    * Gets all countries with cities - order by description
    *
    * @param p_error_info the error info
    * @return the all countries with cities. null in case of error.
    */
   static public List<HRCountry> getAllCountriesWithCities(errorInfo p_error_info) {
      return getAllCountriesWithCities(true, null, p_error_info);
   }

   /**
    * Gets all countries with cities - order by description
    *
    * @param p_only_with_cities boolean
    * @param p_country_ids_filter country ids to keep, null or empty for all
    * @param p_error_info the error info
    * @return the all countries with cities. null in case of error.
    */
   static private List<HRCountry> getAllCountriesWithCities(boolean p_only_with_cities, List<String> p_country_ids_filter, errorInfo p_error_info) {
      List<HRCountry> result = new ArrayList<>();
      DbIteratorContainer iterator = new DbIteratorContainer();

      StringBuilder string_builder = new StringBuilder();
      // a.* has to yield the same eight columns, in the same order, as the select string, because
      // iterateOnNew reads them by position and the computed column is read at index 8.
      string_builder.append(" select a.* ");
      string_builder.append("\n" + ",((select count(*) from ");
      string_builder.append(HRCity.getTableNameSTATIC());
      // True only when the city table holds more than one row for the country: 5 rows gives true,
      // 1 row gives false.
      string_builder.append(" b where b.country_id = a.country_id) > 1");
      string_builder.append("\n ) as downloaded");
      string_builder.append("\n from ");
      string_builder.append(HRCountry.getTableNameSTATIC());
      string_builder.append(" a ");

      List<String> list_dyn_where = new ArrayList<>();
      if (p_only_with_cities) {
         list_dyn_where.add("\n" + "a.cities_count > 1");
      }
      if (( p_country_ids_filter != null) && (p_country_ids_filter.size() > 0)) {
         List<String> list_country_ids_filter_quoted = new ArrayList<>();
         for (String country_id: p_country_ids_filter) {
            // Each id is passed through StringUtilities.quoteSimple, and the results are joined
            // with commas into the in list.
            list_country_ids_filter_quoted.add(StringUtilities.quoteSimple(country_id));
         }
         list_dyn_where.add("\n" + "a.country_id in (" + StringUtilities.join("," , list_country_ids_filter_quoted) + ")");
      }

      // Assemble where clause from dynamic conditions
      if (list_dyn_where.size() > 0) {
         // Conditions are joined with " and "; when there are none, the where clause is left out.
         string_builder.append("\n" + "where ");
         string_builder.append(StringUtilities.join(" and ", list_dyn_where));
      }

      string_builder.append("\n" + " order by a.description");

      iterator.setQryString(string_builder.toString());

      DbQuery stmt_iterate = iterator.getStmtIterate();
      stmt_iterate.open(p_error_info);

      HRCountry country_api = new HRCountry();
      while (p_error_info.isAllOk() && ((country_api = (HRCountry)country_api.iterateOnNew(iterator, p_error_info)) != null)) {
         // The computed column sits at index getFieldCountSTATIC(), which is 8, directly after the
         // eight country columns; false is the default passed to getValue.
         country_api.downloaded = stmt_iterate.getValue(HRCountry.getFieldCountSTATIC(), false);
         result.add(country_api);
      }
      // Any error discards the rows already read and returns null, unlike getAllCountries.
      if (!p_error_info.isAllOk()) {
         return null;
      }

      return result;
   }


   /**
    * HRCountry by iso2.
    *
    * @param p_iso2 the iso2
    * @param p_error_info the error info
    * @return the HRCountry or null if not found
    */
   static public HRCountry getCountryByIso2(String p_iso2, errorInfo p_error_info) {
      HRCountry result = null;
      if (!StringUtilities.isEmpty(p_iso2)) {
         DbIteratorContainer iterator = new DbIteratorContainer();
         iterator.setQryString(HRCountry.getSelectStringSTATIC() + " where iso2 = ?");

         DbQuery stmt_iterate = iterator.getStmtIterate();
         // The input is uppercased, so "it" and "IT" find the same row.
         stmt_iterate.setParameter(p_iso2.toUpperCase(), 0);
         stmt_iterate.open(p_error_info);

         result = new HRCountry();
         // iterateOnSelf fills this instance from the first row; when it returns false (no row or
         // an error), the caller gets null.
         if (!result.iterateOnSelf(iterator, p_error_info)) {
            result = null;
         }
      }
      return result;
   }


   @Override
   public boolean isItemTheSame(IHRCountry p_item2) {
      // Identity is by country_id alone; because isContentTheSame is always true, two items with
      // the same id count as unchanged.
      return this.country_id.equals(p_item2.getCountryId());
   }

   @Override
   public boolean isContentTheSame(IHRCountry p_item2) {
      return true;
   }

   //region CustomMethods

   @Override
   public List<Locale> getLocales() {
      return HRvalues.localization.listLocalesByCountry(iso2);
   }

   @Override
   public String getLanguageId() {
      List<Locale> list_locales = getLocales();
      // Language of the first locale for the country's iso2, for example "it" for Locale("it",
      // "IT"); null when the list is empty.
      return list_locales.size() > 0 ? list_locales.get(0).getLanguage() : null;
   }


   /**
    * HRCountry is banned if country_id is in the excluded list, if country_id is NN, XNNN, ZNNN or ZZNNN,
    * or if the description marks it as not used or no longer valid
    * @return boolean
    */
   public boolean isBanned() {
      // The three checks run in order and stop at the first match; both patterns are compiled
      // again on every call.
      return Arrays.asList(EXCLUDED_COUNTRIES_ID_LIST).contains(country_id)
             || Pattern.compile(EXCLUDED_COUNTRIES_ID_PATTERN).matcher(country_id).matches()
             || Pattern.compile(EXCLUDED_COUNTRIES_DESC_PATTERN).matcher(description).matches();
   }

   //endregion CustomMethods

   /* STATIC INFO */
   public static final int getFieldCountSTATIC() {
      // Must equal the number of columns in the select string; getAllCountriesWithCities also uses
      // it as the index of the extra downloaded column.
      return 8;
   }

   public static final String getSelectStringSTATIC() {
      // The trailing space lets callers append where or order by clauses.
      return "select country_id, description, iso2, iso3, currency_id, phone, cities_count, sync_stamp from countries ";
   }

   public static final String getTableNameSTATIC() {
      return "countries";
   }

   /* OVERRIDES FOR ISYNCABLEDBITEM */

   @Override
   protected boolean bindFullIterator(DbBaseQuery p_query, errorInfo p_error_info) { return true; }

   @Override
   protected String getDeleteString() {
      return "delete from countries where country_id = ? ";
   }

   @Override
   protected String getExistenceQueryString() {
      return "select exists(select 1 from countries where country_id = ?  limit 1)";
   }

   @Override
   protected String getFullIteratorString() {
      // The full iterator has no parameters, so bindFullIterator binds nothing.
      return "select country_id, description, iso2, iso3, currency_id, phone, cities_count, sync_stamp from countries";
   }

   @Override
   protected String getInsertString() {
      // The eight placeholders are filled by bindAllColumns.
      return "insert into countries(country_id, description, iso2, iso3, currency_id, phone, cities_count, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?)";
   }

   @Override
   protected String getReplaceString() {
      // Uses the same column order and binding as the insert string.
      return "replace into countries(country_id, description, iso2, iso3, currency_id, phone, cities_count, sync_stamp) values(?, ?, ?, ?, ?, ?, ?, ?)";
   }

   @Override
    protected String getSelectByPrimaryKeyString() {
      return "select country_id, description, iso2, iso3, currency_id, phone, cities_count, sync_stamp from countries where country_id = ? ";
   }

   @Override
    protected String getUpdateString() {
      // The set columns, and then the where key, follow the positions in bindForFullUpdate.
      return "update countries set description = ?,  iso2 = ?,  iso3 = ?,  currency_id = ?,  phone = ?,  cities_count = ?,  sync_stamp = ? where country_id = ? ";
   }

   /* OVERRIDES FOR ISYNCABLEDBITEM : END */

}
