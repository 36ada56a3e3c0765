/*
 * Client for the exchange rates service. injectSelfParameters works out the date range to request
 * from the last stored rate date and today. It also fetches the company IDs for the executing user
 * from HRCompanyCurrency and adds both as parameters. It keeps both in fields, which are set only
 * there, and deserialize passes them into the response for the parser, so injection has to happen
 * before deserialize.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.commonobjects.datetime.HRDate;
import com.renvalor.commonobjects.datetime.HRDateRange;
import com.renvalor.commonobjects.error.errorInfo;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.HRCompanyCurrency;
import com.renvalor.hrobjects.HRExchangeRates;
import com.renvalor.hrobjects.R;
import com.renvalor.hrobjects.parametersinjectors.DateRangeParameterInjector;
import com.renvalor.hrprotobuf.erm.HrWsErmGetExchangeRates;
import com.renvalor.hrremotedatalib.ws.HRwsERMGetExchangeRatesResponse;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;
import com.renvalor.zobjects.parametersinjectors.ParameterInjectorJSON;
import com.renvalor.zobjects.parametersinjectors.StringArrayParameterJSON;

import java.util.List;

public class HRwsERMGetExchangeRatesClient extends HRWebServiceMobileClientCrc {

    private IHRDateRange exchange_rates_date_range ;
    private List<String> currencies_company_ids ;

    public HRwsERMGetExchangeRatesClient() {
        super(HRWebApplication.ERM, "usws_fwbmogetexchangerates") ;
    }

    @Override
    public void injectSelfParameters(errorInfo error_info) {
        super.injectSelfParameters(error_info);
        if (!error_info.isAllOk()) return ;

        // The last stored rate date decides where the requested range starts.
        IHRDate exchange_rates_last_date = HRExchangeRates.getLastDate(error_info) ;
        if (!error_info.isAllOk()) return ;

        // The start is the later of the day after the last stored rate and the first day of last
        // month, and the end is today. If the last rate is from three months ago, the request
        // starts on the first of last month. If it is from yesterday, it starts today.
        exchange_rates_date_range = new HRDateRange(
                HRDate.getMax( // date = max
                        exchange_rates_last_date.addDays(1), // last date plus one day ..
                        HRDate.today().getFirstDayOfMonth().addMonths(-1) // beginning of last month
                ),
                HRDate.today()  // today
        ) ;
        addParameterInjector(new DateRangeParameterInjector().setDateRange(exchange_rates_date_range));

        // Company IDs linked to the executing user; they go out as a JSON string array "companies"
        // under pLISTCOMPANY.
        currencies_company_ids = HRCompanyCurrency.getCompaniesByUserHTR(getExecutionUserId(), error_info);
        if (!error_info.isAllOk()) return ;

        addParameterInjector(new ParameterInjectorJSON(
                "pLISTCOMPANY",
                new StringArrayParameterJSON("companies", currencies_company_ids)
        ));

    }

    @Override
    protected IZWebServiceResponse deserialize(String p_value) throws Exception {
        // Gives the response the same range and company IDs that were sent, for use when the reply
        // is parsed.
        HRwsERMGetExchangeRatesResponse response = new HRwsERMGetExchangeRatesResponse(exchange_rates_date_range, currencies_company_ids);
        response.setRawResponse(p_value);
        response.writePayload(HrWsErmGetExchangeRates.GetExchangeRatesResponse.parseFrom(response.decodeAsProtobufByteArray()));
        return response;
    }

    @Override
    protected int getExecutionStringRes() {
        return R.string.erm_exchange_rate_downloading ;
    }

    @Override
    protected int getProcessStringRes() {
        return R.string.erm_exchange_rate_processing ;
    }
}
