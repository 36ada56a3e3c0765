/*
 * Pushes an int under a tag, and the factory boxes the int into the generic holder.
 */
package com.renvalor.zobjects.parametersinjectors;

import com.renvalor.zinterfaces.webservices.IParameterInjectable;

/**
 * Parameter Injector for integer parameters
 */

public class IntegerParameterInjector extends GenericParameterInjector<Integer> {

    @Override
    public void inject(IParameterInjectable injectable) throws Exception {
        // intValue unboxes before the push, so a param left null would throw here.
        injectable.PushParameter(paramTag, param.intValue());
    }

    static public IntegerParameterInjector get(String paramTag, int param) {
        IntegerParameterInjector injector = new IntegerParameterInjector();
        injector.setParamTag(paramTag).setParam(param);
        return injector;
    }

}
