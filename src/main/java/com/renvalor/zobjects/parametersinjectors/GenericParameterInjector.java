/*
 * Base holder for a tag and a typed value that subclasses push in inject. The setters return this,
 * so a factory can chain setParamTag and setParam.
 */
package com.renvalor.zobjects.parametersinjectors;

import com.renvalor.zinterfaces.parametersinjectors.IGenericParameterInjector;

abstract public class GenericParameterInjector<ParamType> implements IGenericParameterInjector<ParamType> {

    protected String paramTag;
    protected ParamType param;

    @Override
    public IGenericParameterInjector<ParamType> setParamTag(String paramTag) {
        this.paramTag = paramTag;
        return this;
    }

    @Override
    public IGenericParameterInjector<ParamType> setParam(ParamType param) {
        this.param = param;
        return this;
    }

    @Override
    public ParamType getParam() {
        return this.param;
    }

    /**
     * Prints "tag = value", and throws if the value is null because toString is called on it.
     */
    public String toString() {
        return this.paramTag + " = " +
               this.param.toString();
    }
}
