/*
 * Pushes a plain string under a tag. The factory fills the generic holder through its chained
 * setters, and inject sends the value unchanged.
 */
package com.renvalor.zobjects.parametersinjectors;

import com.renvalor.zinterfaces.webservices.IParameterInjectable;

/**
 * Parameter Injector for string parameters
 */

public class StringParameterInjector extends GenericParameterInjector<String> {

    @Override
    public void inject(IParameterInjectable injectable) throws Exception {
        injectable.PushParameter(paramTag, param);
    }

    static public StringParameterInjector get(String paramTag, String param) {
        StringParameterInjector injector = new StringParameterInjector();
        injector.setParamTag(paramTag).setParam(param);
        return injector;
    }

}
