/*
 * Injects a date range into a web-service call as two parameters, pDTSTART and pDTEND, and can
 * list them as ISO 8601 text.
 */
package com.renvalor.hrobjects.parametersinjectors;

import com.renvalor.commoninterfaces.datetime.IHRDateRange;
import com.renvalor.hrinterfaces.enums.HRvalues;
import com.renvalor.zinterfaces.parametersinjectors.IParameterInjector;
import com.renvalor.zinterfaces.webservices.IParameterInjectable;

public class DateRangeParameterInjector implements IParameterInjector{

    private static final String PARAM_START_DATE = "pDTSTART";
    private static final String PARAM_END_DATE = "pDTEND";

    private IHRDateRange dateRange;

    /**
     * Returns this so the injector can be built in one chained expression. The range must be set
     * before inject or toString is called.
     */
    public DateRangeParameterInjector setDateRange(IHRDateRange dateRange) {
        this.dateRange = dateRange;
        return this;
    }

    /**
     * Builds an injector whose range runs from the minimum to the maximum date given by HRvalues.
     */
    public static DateRangeParameterInjector getMinMaxRangeInjector() {
        return new DateRangeParameterInjector().setDateRange( HRvalues.DateTime.getMinMaxDateRange() );
    }

    @Override
    public void inject(IParameterInjectable parametersTarget) throws Exception {
        parametersTarget.PushParameter(PARAM_START_DATE, dateRange.getStartDate());
        parametersTarget.PushParameter(PARAM_END_DATE, dateRange.getEndDate());
    }

        @Override
        public String toString() {
            return  PARAM_START_DATE + " = " + dateRange.getStartDate().toISO8601() + "\n" +
                    PARAM_END_DATE + " = " + dateRange.getEndDate().toISO8601();
        }

}
