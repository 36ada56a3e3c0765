/*
 * Wraps the exchange-rates protobuf reply and also carries the date range and company id list
 * passed to the constructor. Callers handling the result can read these back next to the CRC
 * status block that the parsing hook returns.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.erm.HrWsErmGetExchangeRates;

import java.util.List;

public class HRwsERMGetExchangeRatesResponse extends HRWebServiceResponseProtobufCrc<HrWsErmGetExchangeRates.GetExchangeRatesResponse>
{
   /**
    * Both fields are assigned as given, with no copy or null check, so the getters return the same
    * references.
    */
   IHRDateRange exchange_rates_date_range;
   List<String> currencies_company_ids;

   public HRwsERMGetExchangeRatesResponse(IHRDateRange p_exchange_rates_date_range,
                                          List<String> p_currencies_company_ids)
   {
      super();

      exchange_rates_date_range = p_exchange_rates_date_range;
      currencies_company_ids    = p_currencies_company_ids;
   }

   public IHRDateRange getExchangeRatesDateRange()
   {
      return exchange_rates_date_range;
   }

   public List<String> getCurrenciesCompanyIds()
   {
      return currencies_company_ids;
   }

   @Override
   protected WebServiceResponses.WebServiceResponseCrc extractWebServiceResponseCrc(HrWsErmGetExchangeRates.GetExchangeRatesResponse p_object)
   {
      return p_object.getResponse();
   }
}
