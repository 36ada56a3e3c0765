package com.renvalor.zobjects.parametersinjectors;

import com.renvalor.zinterfaces.webservices.IParameterInjectable;

/**
 * Generic parameter injector that can be used to inject encrypted string parameters
 */

public class ParameterInjectorEncrypted extends GenericParameterInjector<String> {

    /**
     * Only toString reads this; inject always sends the encrypted string instead.
     */
    protected Object source_object;     //just stored for debugging purposes

    public ParameterInjectorEncrypted(String paramTag, String encryptedInput, Object source_object) {
        setParamTag(paramTag).setParam(encryptedInput);
        this.source_object = source_object;
    }

    @Override
    public void inject(IParameterInjectable injectable) throws Exception {
        injectable.PushParameter(paramTag, param);
    }

    /**
     * Prints the source object rather than the encrypted value; source_object must be non-null.
     */
    public String toString() {
        return  this.paramTag + " = [" + source_object.getClass().getSimpleName() + "]\n" +
                this.source_object.toString();
    }
}
