package com.renvalor.hrobjects;

import android.content.Context;

import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.hrinterfaces.IHRCity;
import com.renvalor.hrinterfaces.IHRCountry;

import java.util.ArrayList;
import java.util.List;

public class HRCountryCityHelper {


   /**
    * Get description of city or default
    * @param p_context          Context, may be null
    * @param p_include_city     boolean select city, may be false
    * @param p_city             IHRCity may be null
    * @param p_include_country  boolean select country, may be false
    * @param p_country          IHRCountry may be null
    * @param p_default_value    String default value may be empty
    * @return String, p_default_value in case of no city, no country or no description both
    */
   static public String getCityOrCountryDescription(Context p_context, boolean p_include_city, IHRCity p_city, boolean p_include_country, IHRCountry p_country, String p_default_value) {
      // The first non-empty description wins, with the city checked before the country. p_context
      // is unused.
      String result = null;
      if (result == null) {
         if (p_include_city && (p_city != null) &&
             !StringUtilities.isEmpty(p_city.getDescription())) {
            result = p_city.getDescription();
         }
      }
      if (result == null) {
         if (p_include_country && (p_country != null) &&
             !StringUtilities.isEmpty(p_country.getDescription())) {
            result = p_country.getDescription();
         }
      }
      if (result == null) {
         // p_default_value is returned as it is, even when it is null.
         result = p_default_value;
      }
      return result;
   }

   /**
    * Get description of city or default
    * @param p_context          Context, may be null
    * @param p_city             IHRCity may be null
    * @param p_country          IHRCountry may be null
    * @param p_default_value    String default value may be empty
    * @return String, p_default_value in case of no city, no country or no description both
    */
   static public String getCityOrCountryDescription(Context p_context, IHRCity p_city, IHRCountry p_country, String p_default_value) {
      return getCityOrCountryDescription(p_context, true, p_city, true, p_country, p_default_value);
   }

   /**
    * Get description of city or default
    * @param p_context          Context, may be null
    * @param p_city             IHRCity may be null
    * @param p_country          IHRCountry may be null
    * @return String empty in case of no city, no country or no description both
    */
   static public String getCityOrCountryDescription(Context p_context, IHRCity p_city, IHRCountry p_country) {
      return getCityOrCountryDescription(p_context, true, p_city, true, p_country, "");
   }


   /**
    * Get description of city or country
    * @param p_context          Context, may be null
    * @param p_include_city     boolean select city, may be false
    * @param p_city             IHRCity may be null
    * @param p_include_country  boolean select country, may be false
    * @param p_country          IHRCountry may be null
    * @param p_default_value    String default value may be empty
    * @return String, p_default_value in case of no city, no country or no description both
    */
   static public String getCityOrCountryDescriptionWithCountryCode(Context p_context, boolean p_include_city, IHRCity p_city, boolean p_include_country, IHRCountry p_country, String p_default_value) {
      // Despite its name, result_city falls back to the country description when the city has
      // none.
      String result_city = null;
      // Despite its name, this holds the country id and not iso3. The id from p_country takes
      // priority over the id from p_city.
      String result_country_iso3 = null;
      if (p_include_city && (p_city != null) &&
          !StringUtilities.isEmpty(p_city.getDescription())) {
         result_city = p_city.getDescription();
      } else if (p_include_country && (p_country != null) &&
                 !StringUtilities.isEmpty(p_country.getDescription())) {
         result_city = p_country.getDescription();
      }
      // When only p_city is given and included, its description and its own country id are still
      // combined. For example, this gives "Milano, IT".
      if (p_include_country && (p_country != null) &&
          !StringUtilities.isEmpty(p_country.getCountryId())) {
         result_country_iso3 = p_country.getCountryId();
      } else if (p_include_city && (p_city != null) &&
                 !StringUtilities.isEmpty(p_city.getCountryId())) {
         result_country_iso3 = p_city.getCountryId();
      }

      List<String> list_items = new ArrayList<>();
      if (!StringUtilities.isEmpty(result_city)) {
         list_items.add(result_city);
      }
      if (!StringUtilities.isEmpty(result_country_iso3)) {
         list_items.add(result_country_iso3);
      }

      // The non-empty parts are joined with ", ". For example, a city "Roma" with country id "IT"
      // gives "Roma, IT". When both parts are empty, the default is returned.
      return (list_items.size() == 0) ? p_default_value : StringUtilities.join(", ", list_items);
   }

   /**
    * Get description of city or country
    * @param p_context          Context, may be null
    * @param p_city             IHRCity may be null
    * @param p_country          IHRCountry may be null
    * @param p_default_value    String default value may be empty
    * @return String, p_default_value in case of no city, no country or no description both
    */
   static public String getCityOrCountryDescriptionWithCountryCode(Context p_context, IHRCity p_city, IHRCountry p_country, String p_default_value) {
      return getCityOrCountryDescriptionWithCountryCode(p_context, true, p_city, true, p_country, p_default_value);
   }

   /**
    * Get description of city or country
    * @param p_context          Context, may be null
    * @param p_city             IHRCity may be null
    * @param p_country          IHRCountry may be null
    * @return String empty in case of no city, no country or no description both
    */
   static public String getCityOrCountryDescriptionWithCountryCode(Context p_context, IHRCity p_city, IHRCountry p_country) {
      return getCityOrCountryDescriptionWithCountryCode(p_context, true, p_city, true, p_country, "");
   }





}
