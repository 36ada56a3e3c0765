/*
 * Wraps a date with its tag and pushes the date object itself, leaving its wire format to the
 * receiving injectable.
 */
package com.renvalor.zobjects.parametersinjectors;

import com.renvalor.commoninterfaces.datetime.IHRDate;
import com.renvalor.zinterfaces.webservices.IParameterInjectable;

/**
 * Parameter Injector for Z.date parameters
 */

public class DateParameterInjector extends GenericParameterInjector<IHRDate> {

    @Override
    public void inject(IParameterInjectable injectable) throws Exception {
        injectable.PushParameter(paramTag, param);
    }

    /**
     * Fills the generic holder through its chained setters, and a null date is stored as is.
     */
    static public DateParameterInjector get(String paramTag, IHRDate param) {
        DateParameterInjector injector = new DateParameterInjector();
        injector.setParamTag(paramTag).setParam(param);
        return injector;
    }

}
