/*
 * Builds injectors that send a boolean to the web service as text, using caller-given strings for
 * false and true. The factories choose the pair of strings, and the shared tag/value holder stores
 * the result. inject then passes the chosen text through unchanged.
 */
package com.renvalor.zobjects.parametersinjectors;

import com.renvalor.zinterfaces.webservices.IParameterInjectable;

/**
 * Parameter Injector for Boolean parameters , as string.
 * The actual string send to a Z-Web server can be a number or an actual string
 */

public class BooleanParameterInjector extends GenericParameterInjector<String> {

    @Override
    public void inject(IParameterInjectable injectable) throws Exception {
        injectable.PushParameter(paramTag, param);
    }

    /**
     * The boolean becomes text here, at build time. For example, param=true with false_string "N"
     * and true_string "Y" stores "Y".
     */
    static public BooleanParameterInjector getAsString(String paramTag, boolean param, String false_string, String true_string) {
        BooleanParameterInjector injector = new BooleanParameterInjector();
        injector.setParamTag(paramTag).setParam(param?true_string:false_string);
        return injector;
    }

    static public BooleanParameterInjector getAsBoolean(String paramTag, boolean param) {
        // String.valueOf yields the texts "false" and "true".
        return BooleanParameterInjector.getAsString(paramTag, param, String.valueOf(false), String.valueOf(true));
    }

    static public BooleanParameterInjector getAsNumber(String paramTag, boolean param) {
        // Encodes false as "0" and true as "1".
        return BooleanParameterInjector.getAsString(paramTag, param, "0", "1");
    }

    @Deprecated
    static public BooleanParameterInjector get(String paramTag, boolean param) {
        return BooleanParameterInjector.getAsNumber(paramTag, param);
    }

}
