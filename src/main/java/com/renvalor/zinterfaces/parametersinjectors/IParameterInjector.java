/*
 * Contract for objects that write their parameters into an IParameterInjectable target when inject
 * is called.
 */
package com.renvalor.zinterfaces.parametersinjectors;

import com.renvalor.zinterfaces.webservices.IParameterInjectable;

public interface IParameterInjector {

    void inject(IParameterInjectable parameterInjectable) throws Exception;
    @Override
    String toString();
}
