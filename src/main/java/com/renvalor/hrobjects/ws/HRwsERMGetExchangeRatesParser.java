/*
 * Writes the exchange rate records and the company currency records from the reply into their
 * tables, then registers the company currency table as synced for each company ID listed on the
 * response. Each table uses one record object that is cleared, filled, stamped and replaced per
 * entry. An error stops the current loop and skips all later steps, so company currencies are
 * written only after every rate was stored.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.progresspublisher.IProgressPublisher;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.commonobjects.string.StringUtilities;
import com.renvalor.dblib.DbSyncContext;
import com.renvalor.hrobjects.HRCompanyCurrency;
import com.renvalor.hrobjects.HRExchangeRates;
import com.renvalor.hrprotobuf.erm.HrWsErmGetExchangeRates;
import com.renvalor.hrremotedatalib.ws.HRwsERMGetExchangeRatesResponse;
import com.renvalor.zobjects.webservices.ZWebServiceParser;

import java.util.List;

/**
 * parser for HRwsERMGetExchangeRatesResponse.java
 */
public class HRwsERMGetExchangeRatesParser extends ZWebServiceParser<HRwsERMGetExchangeRatesResponse> {

    @Override
    public void parseResponse(HRwsERMGetExchangeRatesResponse p_value, DbSyncContext sync_ctx, IProgressPublisher progress_event, errorInfo error_info) throws Exception {
        HRExchangeRates exchange_rates = new HRExchangeRates() ;
        HRCompanyCurrency companies_currencies = new HRCompanyCurrency() ;

        super.parseResponse(p_value, sync_ctx, progress_event, error_info);
        if (!error_info.isAllOk()) return ;

        for (HrWsErmGetExchangeRates.GetExchangeRatesResponse.ExchangeRateData exchange_rate_data : p_value.getPayload().getExchangeRatesList()) {
            // Cleared first because the same object serves every entry.
            exchange_rates.emptyValues();
            exchange_rates.fromProto(exchange_rate_data);
            sync_ctx.setSyncStamp(exchange_rates);
            exchange_rates.doReplace(error_info);
            if (!error_info.isAllOk()) break ;
        }

        if (!error_info.isAllOk()) return ;

        // Reached only when all exchange rates were written without error.
        for (HrWsErmGetExchangeRates.GetExchangeRatesResponse.CompanyCurrencyData company_currency_data : p_value.getPayload().getCompaniesCurrenciesList()) {
            companies_currencies.emptyValues();
            companies_currencies.fromProto(company_currency_data);
            sync_ctx.setSyncStamp(companies_currencies);
            companies_currencies.doReplace(error_info);
            if (!error_info.isAllOk()) break ;
        }

        if (!error_info.isAllOk()) return ;

        /*
         * register the requested companies as synced for the company currency table
         */
        List<String> companies_ids_for_both_requests = p_value.getCurrenciesCompanyIds() ;

        // A null or empty list registers nothing, and blank IDs in the list are skipped. Only the
        // company currency table is registered here, once per company.
        if (companies_ids_for_both_requests != null && companies_ids_for_both_requests.size() > 0) {
            for (String company_id :companies_ids_for_both_requests) {
                if (!StringUtilities.isEmpty(company_id)) {
                    sync_ctx.getSyncManager().addSyncTable(HRCompanyCurrency.getTableNameSTATIC(), company_id);
                }
            }
        }
    }
}
