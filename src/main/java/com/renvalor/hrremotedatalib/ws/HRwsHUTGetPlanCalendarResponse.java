/*
 * Connects the plan calendar reply to the CRC response base class. extractWebServiceResponseCrc
 * returns the reply's response field unchanged.
 */
package com.renvalor.hrremotedatalib.ws;

import com.renvalor.commonprotobuf.WebServiceResponses;
import com.renvalor.hrprotobuf.hut.HrWsHutGetCalendar;

public class HRwsHUTGetPlanCalendarResponse extends HRWebServiceResponseProtobufCrc<HrWsHutGetCalendar.GetPlanCalendarResponse> {

    @Override
    protected WebServiceResponses.WebServiceResponseCrc extractWebServiceResponseCrc(HrWsHutGetCalendar.GetPlanCalendarResponse response) {
        return response.getResponse();
    }
}
