/*
 * Client for the GTL "htws_fgettables_mb" call, built on HRWebServiceMobileClientCrc, that
 * downloads GTL table data. Callers add a date range and a module number through the two-argument
 * addParameterInjector before running it. deserialize parses the decoded reply as a
 * GetTableResponseGTL, and the string resources label the two progress phases.
 */
package com.renvalor.hrobjects.ws;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.hrinterfaces.enums.HRWebApplication;
import com.renvalor.hrobjects.R;
import com.renvalor.hrprotobuf.gtl.HrWsGtlGetTables;
import com.renvalor.hrremotedatalib.ws.HRwsGTLGetTablesResponse;
import com.renvalor.zinterfaces.webservices.IParameterInjectable;
import com.renvalor.zinterfaces.webservices.IZWebServiceResponse;
import com.renvalor.zobjects.parametersinjectors.IntegerParameterInjector;

public class HRwsGTLGetTablesClient extends HRWebServiceMobileClientCrc
{

    public HRwsGTLGetTablesClient() {
        super(HRWebApplication.GTL,"htws_fgettables_mb");
    }

    /**
     * Adds the date range injector first and then an integer "pMODULE" injector, and returns this
     * client so calls can be chained.
     */
    public IParameterInjectable addParameterInjector(IHRDateRange date_range, int user_module) {
        addParameterInjector(date_range);
        addParameterInjector( IntegerParameterInjector.get("pMODULE", user_module));
        return this;
    }

    @Override
    protected IZWebServiceResponse deserialize(String _ws_response) throws Exception {
        HRwsGTLGetTablesResponse response= new HRwsGTLGetTablesResponse();
        response.setRawResponse(_ws_response);
        response.writePayload(HrWsGtlGetTables.GetTableResponseGTL.parseFrom(response.decodeAsProtobufByteArray()));
        return response;
    }

    @Override
    protected int getExecutionStringRes() {
        return R.string.gtl_tables_data_downloading;
    }

    @Override
    protected int getProcessStringRes() {
        return R.string.gtl_tables_data_processing;
    }

}
