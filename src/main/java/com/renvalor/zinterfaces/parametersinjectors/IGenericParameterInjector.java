/*
 * Typed parameter injector that carries a tagged value; its setters return the injector for
 * chaining.
 */
package com.renvalor.zinterfaces.parametersinjectors;

public interface IGenericParameterInjector<ParamType> extends IParameterInjector {

    IGenericParameterInjector<ParamType> setParamTag(String paramTag);
    IGenericParameterInjector<ParamType> setParam(ParamType param);
    ParamType getParam();
}
